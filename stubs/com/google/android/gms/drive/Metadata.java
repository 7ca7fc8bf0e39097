/*
 * Stand-in for the Drive Android API's Metadata (see Drive). The folder keeps a file's id, title and
 * MIME type; it has no web links since there is no web server.
 */
package com.google.android.gms.drive;

public class Metadata {
    private final DriveId id;
    private final String title;
    private final String mimeType;

    Metadata(DriveId id, String title, String mimeType) {
        this.id = id;
        this.title = title;
        this.mimeType = mimeType;
    }

    public DriveId getDriveId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEmbedLink() {
        return null;
    }

    public String getAlternateLink() {
        return null;
    }
}
