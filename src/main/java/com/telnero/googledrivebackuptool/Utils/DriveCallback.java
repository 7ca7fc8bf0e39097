/*
 * Lets DriveTool report progress, pulled JSON, push success, file presence and connection to the
 * host app.
 */
package com.telnero.googledrivebackuptool.Utils;

/**
 * Callbacks arrive on the main thread.
 */
public interface DriveCallback {
    void showProgress(String backupType);

    void hideProgress(String backupType);

    void pullJsonContent(String pullJson);

    void pushJsonContent(boolean isInsert);

    void isFileAvailable(boolean isAvailable);

    void onDriveConnected();
}
