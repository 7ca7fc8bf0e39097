/*
 * Stand-in for the Drive Android API's DriveFolder (see Drive): the account's app folder, where
 * files are found and created.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.query.Query;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Lists and writes files in the account's folder on this device at once, while the real API works
 * through Google Play services and the Drive server.
 */
public class DriveFolder {
    private final File folder;

    DriveFolder(File folder) {
        this.folder = folder;
    }

    public PendingResult<DriveApi.MetadataBufferResult> queryChildren(GoogleApiClient client, Query query) {
        List<Metadata> found = new ArrayList<>();
        File[] ids = folder.listFiles();
        if (ids != null) {
            for (File id : ids) {
                Metadata metadata = new DriveId(id).asDriveFile().metadata();
                if (metadata != null && query.matches(metadata)) {
                    found.add(metadata);
                }
            }
        }
        return PendingResults.immediatePendingResult(new DriveApi.MetadataBufferResult(Status.RESULT_SUCCESS, new MetadataBuffer(found)));
    }

    public PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet changeSet, DriveContents contents) {
        DriveId id = new DriveId(new File(folder, UUID.randomUUID().toString()));
        File target = new File(id.folder, changeSet.title);
        try {
            Files.createDirectories(id.folder.toPath());
            Files.write(target.toPath(), contents.written.toByteArray());
            if (changeSet.mimeType != null) {
                Files.write(new File(id.folder, DriveFile.MIME_TYPE).toPath(), changeSet.mimeType.getBytes(StandardCharsets.UTF_8));
            }
            return PendingResults.immediatePendingResult(new DriveFileResult(Status.RESULT_SUCCESS, id.asDriveFile()));
        } catch (IOException e) {
            return PendingResults.immediatePendingResult(new DriveFileResult(Status.RESULT_INTERNAL_ERROR, null));
        }
    }

    public static class DriveFileResult implements Result {
        private final Status status;
        private final DriveFile file;

        DriveFileResult(Status status, DriveFile file) {
            this.status = status;
            this.file = file;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public DriveFile getDriveFile() {
            return file;
        }
    }
}
