/*
 * Stand-in for the Drive Android API's Metadata (see Drive). The folder keeps a file's id and title
 * only: it has no MIME type, and no web links since there is no web server.
 */
package com.google.android.gms.drive;

public class Metadata {
    private final DriveId id;
    private final String title;

    Metadata(DriveId id, String title) {
        this.id = id;
        this.title = title;
    }

    public DriveId getDriveId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMimeType() {
        return null;
    }

    public String getEmbedLink() {
        return null;
    }

    public String getAlternateLink() {
        return null;
    }
}
