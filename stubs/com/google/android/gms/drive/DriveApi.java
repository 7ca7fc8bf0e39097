/*
 * Stand-in for the Drive Android API's DriveApi (see Drive). The stand-in's Drive holds only the
 * app folder, so a query of all of Drive is a query of that folder. Results come as the served
 * play-services-base's pending results, delivered on the main looper.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.query.Query;

public class DriveApi {
    DriveApi() {
    }

    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        return PendingResults.immediatePendingResult(new DriveContentsResult(Status.RESULT_SUCCESS, new DriveContents(new byte[0])));
    }

    public DriveFolder getAppFolder(GoogleApiClient client) {
        return new DriveFolder(client.getClient(Drive.CLIENT_KEY).folder);
    }

    public PendingResult<MetadataBufferResult> query(GoogleApiClient client, Query query) {
        return getAppFolder(client).queryChildren(client, query);
    }

    public static class DriveContentsResult implements Result {
        private final Status status;
        private final DriveContents contents;

        DriveContentsResult(Status status, DriveContents contents) {
            this.status = status;
            this.contents = contents;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public DriveContents getDriveContents() {
            return contents;
        }
    }

    public static class MetadataBufferResult implements Result {
        private final Status status;
        private final MetadataBuffer buffer;

        MetadataBufferResult(Status status, MetadataBuffer buffer) {
            this.status = status;
            this.buffer = buffer;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public MetadataBuffer getMetadataBuffer() {
            return buffer;
        }
    }
}
