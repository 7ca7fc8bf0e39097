/*
 * Abstract base activity that gates work on runtime permissions. A subclass calls
 * requestPermission; if checkPermission already passes, onPermissionSuccess runs at once,
 * otherwise the system is asked and the answer arrives in onRequestPermissionsResult. On API level
 * 32 and below, read and write external storage are needed; above 32, only record audio is. A
 * grant shows a toast and calls onPermissionSuccess, while a denial shows a toast and finishes the
 * activity.
 */
package com.telnero.audioplayer.Utilities;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class BasePermissionsActivity extends AppCompatActivity {

    /**
     * Used both when asking and when handling the result, so results carrying any other request
     * code are ignored.
     */
    private static final int REQUEST_PERMISSION_CODE = 1;

    @SuppressLint("NewApi")
    public void requestPermission(Context context) {
        if (!checkPermission(context)) {
            // Must pick the same permission set as checkPermission, or a granted check and a
            // request could disagree.
            if (Build.VERSION.SDK_INT <= 32) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
            } else {
                String[] permissions = new String[]{
                        Manifest.permission.RECORD_AUDIO
                };
                ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_PERMISSION_CODE);
            }
        } else {
            onPermissionSuccess();
        }
    }

    /**
     * @param requestCode  requestCode to check that what was the request for.
     * @param permissions  Permissions that were requested.
     * @param grantResults granted result for all sending permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grant array, as the platform delivers when the request is cancelled, skips all
        // handling.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0) {

            if (Build.VERSION.SDK_INT <= 32) {
                // Index 0 is the read grant and index 1 the write grant, in the order requested in
                // requestPermission; both must be granted to succeed.
                boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean RecordPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (StoragePermission && RecordPermission) {
                    Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_LONG).show();
                    onPermissionSuccess();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_LONG).show();
                    // Closing the activity on denial means a subclass never runs its
                    // permission-dependent work without the grant.
                    finish();
                }
            } else {
                // Only one permission was requested on this path, so its result is at index 0.
                boolean RecordPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (RecordPermission) {
                    Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_LONG).show();
                    onPermissionSuccess();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }

    /**
     * This method will check that passed permission is denied or not.
     *
     * @param context context in which this method will run.
     * @return true if passed permission is granted else return false.
     */

    @SuppressLint("NewApi")
    public boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT <= 32) {
            int result = ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE);
            int result1 = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED &&
                    result1 == PackageManager.PERMISSION_GRANTED;
        } else {
            int recordRes = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
            return recordRes == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * If all permission are granted with successfully then call this function.
     */
    protected abstract void onPermissionSuccess();
}
