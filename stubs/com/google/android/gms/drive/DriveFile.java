/*
 * Stand-in for the Drive Android API's DriveFile (see Drive): the one file in its id's folder, beside
 * the file MIME_TYPE that holds its MIME type.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads and deletes the file in the id's folder at once, ignoring open's mode and listener, while
 * the real API fetches contents through Google Play services.
 */
public class DriveFile extends DriveResource {
    public static final int MODE_READ_ONLY = 1;
    static final String MIME_TYPE = ".mimetype";

    private final DriveId id;

    DriveFile(DriveId id) {
        this.id = id;
    }

    /** The stored file, or null when the id's folder holds none. */
    private File stored() {
        File[] files = id.folder.listFiles(file -> !file.getName().equals(MIME_TYPE));
        return files == null || files.length != 1 ? null : files[0];
    }

    @Override
    Metadata metadata() {
        File file = stored();
        if (file == null) {
            return null;
        }
        try {
            File mimeType = new File(id.folder, MIME_TYPE);
            return new Metadata(id, file.getName(), mimeType.exists() ? new String(Files.readAllBytes(mimeType.toPath()), StandardCharsets.UTF_8) : null);
        } catch (IOException e) {
            return null;
        }
    }

    public PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, int mode, DownloadProgressListener listener) {
        File file = stored();
        try {
            if (file != null) {
                return PendingResults.immediatePendingResult(new DriveApi.DriveContentsResult(Status.RESULT_SUCCESS, new DriveContents(Files.readAllBytes(file.toPath()))));
            }
        } catch (IOException e) {
        }
        return PendingResults.immediatePendingResult(new DriveApi.DriveContentsResult(Status.RESULT_INTERNAL_ERROR, null));
    }

    public PendingResult<Status> delete(GoogleApiClient client) {
        File file = stored();
        new File(id.folder, MIME_TYPE).delete();
        boolean deleted = file != null && file.delete() && id.folder.delete();
        return PendingResults.immediatePendingResult(deleted ? Status.RESULT_SUCCESS : Status.RESULT_INTERNAL_ERROR);
    }

    /** Download progress; the callers pass none. */
    public interface DownloadProgressListener {
    }
}
