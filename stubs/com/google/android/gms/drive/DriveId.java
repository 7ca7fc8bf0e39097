/*
 * Stand-in for the Drive Android API's DriveId (see Drive): a file's id, the folder <account>/<id>.
 */
package com.google.android.gms.drive;

import java.io.File;

public class DriveId {
    final File folder;

    DriveId(File folder) {
        this.folder = folder;
    }

    public DriveResource asDriveResource() {
        return asDriveFile();
    }

    public DriveFile asDriveFile() {
        return new DriveFile(this);
    }

    @Override
    public String toString() {
        return "DriveId:" + folder.getName();
    }
}
