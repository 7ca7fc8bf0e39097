/*
 * Stand-in for the Drive Android API's DriveResource (see Drive): what DriveFile's callers ask of
 * any resource, its metadata.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Metadata is read from the device's folder at once, not fetched from Drive as in the real API.
 */
public abstract class DriveResource {
    abstract Metadata metadata();

    public PendingResult<MetadataResult> getMetadata(GoogleApiClient client) {
        Metadata metadata = metadata();
        return PendingResults.immediatePendingResult(new MetadataResult(metadata == null ? Status.RESULT_INTERNAL_ERROR : Status.RESULT_SUCCESS, metadata));
    }

    public static class MetadataResult implements Result {
        private final Status status;
        private final Metadata metadata;

        MetadataResult(Status status, Metadata metadata) {
            this.status = status;
            this.metadata = metadata;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public Metadata getMetadata() {
            return metadata;
        }
    }
}
