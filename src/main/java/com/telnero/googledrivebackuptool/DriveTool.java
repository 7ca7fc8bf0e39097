/*
 * Backs up one JSON document to the signed-in account's Drive app-data folder, reads it back, and
 * reports progress and results through a DriveCallback. The constructor turns a sign-in result
 * Intent into a Drive client and calls onDriveConnected. Every other Drive request needs that
 * client, so callers should wait for that callback. The backup's Drive id is kept in shared
 * preferences under FILE_ID: a push records the new id, a list finds it again by name, and a pull
 * downloads by it. Each Drive request runs in its own AsyncTask, and callbacks are delivered on
 * the main thread.
 */
package com.telnero.googledrivebackuptool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.telnero.googledrivebackuptool.Utils.BackupType;
import com.telnero.googledrivebackuptool.Utils.Common;
import com.telnero.googledrivebackuptool.Utils.Constants;
import com.telnero.googledrivebackuptool.Utils.DriveCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.FileContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;

public class DriveTool {
    private static final String TAG = "BackupToolLibrary";
    /**
     * Null until sign-in succeeds. Methods called before then either skip their request or fail
     * inside their catch blocks.
     */
    private Drive googleDriveService;
    private Activity activity;
    private DriveCallback callback;
    /**
     * The same name is used for the private local copy in the app files directory and for the
     * Drive file. List, pull and duplicate deletion recognise the backup by matching this name.
     */
    private String fileName = "";

    /**
     * Expects the Intent returned by the Google sign-in activity. Sign-in is resolved
     * asynchronously, so the Drive client is not ready yet when the constructor returns.
     */
    public DriveTool(Activity activity, String fileName, Intent intent, DriveCallback callback) {
        this.activity = activity;
        this.fileName = fileName;
        this.callback = callback;

        handleSignInResult(intent);
    }

    private void handleSignInResult(Intent result) {
        Task<GoogleSignInAccount> googleSignInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(result);
        // On success the account email is saved as USER_ID. A credential limited to the Drive
        // app-data scope is then bound to that account before the client is built.
        googleSignInAccountTask.addOnSuccessListener(googleSignInAccount -> {
            Log.e(TAG, "Signed in as " + googleSignInAccount.getEmail());
            Common.setPreference(activity, Constants.USER_ID, googleSignInAccount.getEmail());

            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(activity, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
            credential.setSelectedAccount(googleSignInAccount.getAccount());

            googleDriveService = new Drive.Builder(
                    AndroidHttp.newCompatibleTransport(),
                    new GsonFactory(),
                    credential)
                    .setApplicationName("Drive backup tool for application data")
                    .build();

            // onDriveConnected fires only on success. A failed sign-in is just logged, which
            // leaves googleDriveService null and gives the caller no callback.
            if (callback != null) {
                callback.onDriveConnected();
            }
        })
                .addOnFailureListener(e -> Log.e(TAG, "Unable to sign in.", e));
    }

    /**
     * Writes content with the platform default charset into the private files directory, replacing
     * any earlier copy. Failures are printed and ignored, so the upload then sends whatever file
     * is already there, if any.
     */
    private void writeFileLocally(String content) {
        try {
            FileOutputStream fos = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createFileToDrive(String json) {
        // The local file must be written first, because the upload below streams it from disk
        // through FileContent rather than sending json directly.
        writeFileLocally(json);

        new AsyncTask<String, Void, String>() {
            com.google.api.services.drive.model.File googleFile = null;
            // This initialiser runs when the task object is built, before doInBackground stores
            // the new id. It therefore holds the previous backup's id, or an empty string if none
            // was recorded.
            private final String oldFileId = getFileId();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (callback != null) {
                    callback.showProgress(BackupType.PUSH.getValue());
                }

            }

            @Override
            protected String doInBackground(String... values) {
                try {
                    // A new file is created on every push, with the app-data folder as parent. The
                    // old backup is not overwritten here; it is deleted afterwards.
                    com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File()
                            .setParents(Collections.singletonList(Constants.DRIVE_TYPE))
                            .setMimeType(Constants.FILE_TYPE)
                            .setName(fileName);

                    // This is the same path openFileOutput wrote to, since openFileOutput places
                    // files in getFilesDir().
                    java.io.File filePath = new java.io.File(activity.getFilesDir() + "/" + fileName);
                    FileContent mediaContent = new FileContent(Constants.FILE_TYPE, filePath);

                    googleFile = googleDriveService.files().create(fileMetadata, mediaContent)
                            .setFields("id")
                            .execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Any failure, including a missing Drive client, leaves googleFile null and
                // reports no id. On success the new id replaces FILE_ID here on the background
                // thread, so the deletions in onPostExecute see it.
                if (googleFile != null) {
                    Common.setPreference(activity, Constants.FILE_ID, googleFile.getId());
                    return googleFile.getId();
                } else {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String fileId) {
                super.onPostExecute(fileId);

                if (fileId != null) {
                    // The previous file is removed only after the new one is created; the deletes
                    // run as separate tasks and are not awaited, and the delay only posts a log
                    // message.
                    if(!oldFileId.isEmpty()){
                        // This runs after FILE_ID already holds the new id. Deleting by name
                        // therefore spares the new file and removes the other same-named files on
                        // the listed page, the old one included.
                        deleteFileToDriveByName();
                        // The old id is also deleted directly. If the by-name task has already
                        // removed it, this second delete fails inside its own catch.
                        deleteFileToDriveById(oldFileId);
                        delayTimeForDeletation();
                    }
                    if (callback != null) {
                        // The sync date is recorded only on a successful push with a callback set,
                        // as milliseconds since the epoch.
                        Common.setPreference(activity, Constants.SYNC_DATE, String.valueOf(Common.dateLong()));
                        callback.pushJsonContent(true);
                        callback.hideProgress(BackupType.PUSH.getValue());
                        Log.e(TAG, "File Created...");
                    } else {
                        if (callback != null) {
                            callback.pushJsonContent(false);
                            callback.hideProgress(BackupType.PUSH.getValue());
                        }
                        Log.e(TAG, "No File Created");
                    }
                } else {
                    // A null id means the create request failed. The callback still receives
                    // false, and the PUSH progress is closed.
                    if (callback != null) {
                        callback.pushJsonContent(false);
                        callback.hideProgress(BackupType.PUSH.getValue());
                    }
                    Log.e(TAG, "No File Created");
                }
            }
        }.execute(json);
    }

    /**
     * Fire-and-forget delete with no callback. An unknown id makes the request throw, and the
     * error is only printed.
     */
    public void deleteFileToDriveById(String fileId) {
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... values) {
                try {
                    googleDriveService.files().delete(values[0].toString()).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }.execute(fileId);
    }

    /**
     * Overwrites the name and content of the file at the stored FILE_ID in place. The json is sent
     * from memory rather than from the local copy, and no callbacks are raised.
     */
    public void updateDataToDrive(String json) {
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... values) {
                try {
                    com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();
                    fileMetadata.setName(fileName);
                    fileMetadata.setMimeType(Constants.FILE_TYPE);

                    ByteArrayContent mediaContent = ByteArrayContent.fromString(Constants.FILE_TYPE, values[0]);

                    Log.e(TAG, "File ID: " + getFileId());
                    com.google.api.services.drive.model.File result = googleDriveService.files().update(getFileId(), fileMetadata, mediaContent)
                            .setFields("id")
                            .execute();

                    Log.e(TAG, "File ID: " + result.getId() + ", File Name: " + result.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // onPostExecute is not overridden, so this result is not used; it is the same
                // whether or not the update succeeded.
                return "Success";
            }
        }.execute(json);
    }

    /**
     * Scans the first page of app data files and stores the id of any file whose name matches
     * fileName. isFileAvailable is called once, on the main thread, after the page is scanned.
     */
    public void fileListToDrive() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (callback != null) {
                    callback.showProgress(BackupType.LIST.getValue());
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Without a Drive client nothing is listed and isFileAvailable is never
                    // called. The LIST progress is still hidden in onPostExecute.
                    if (googleDriveService != null) {
                        FileList fileList = googleDriveService.files()
                                .list()
                                .setSpaces(Constants.DRIVE_TYPE)
                                .setFields("nextPageToken, files(id,name)")
                                .execute();

                        Log.e(TAG, fileList.getFiles().size() + "");
                        boolean found = false;
                        for (com.google.api.services.drive.model.File file : fileList.getFiles()) {
                            // When several files share the name, each match overwrites FILE_ID, so
                            // the last one in the listing wins. For example, matches with ids A
                            // then B leave B stored.
                            if(fileName.equals(file.getName())){
                                found = true;

                                Common.setPreference(activity, Constants.FILE_ID, file.getId());
                            }

                            Log.e(TAG + "_LIST", "File ID: " + file.getId() + ", File Name: " + file.getName());
                        }
                        final boolean available = found;
                        if (callback != null) {
                            // This is posted from the background thread before doInBackground
                            // returns. It is queued on the main thread ahead of this task's
                            // result, so isFileAvailable runs before hideProgress.
                            activity.runOnUiThread(() -> callback.isFileAvailable(available));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (callback != null) {
                    callback.hideProgress(BackupType.LIST.getValue());
                }
            }
        }.execute();
    }

    /**
     * Downloads the backup at FILE_ID and passes its text to pullJsonContent, or an empty string
     * when nothing usable was read.
     */
    public void getDataToDrive() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (callback != null) {
                    callback.showProgress(BackupType.PULL.getValue());
                }

                // When no id is stored, a list task is started to look it up, and that task also
                // shows LIST progress and calls isFileAvailable. execute() runs this onPreExecute
                // before queuing the current task. On AsyncTask's default serial executor the list
                // therefore runs first, and its FILE_ID write is seen by the get below.
                if(getFileId().isEmpty()){
                    fileListToDrive();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                String jsonContent = "";
                try {
                    // Metadata is fetched first, so content is downloaded only when the file at
                    // that id still has the expected name. Otherwise the result stays empty.
                    com.google.api.services.drive.model.File file = googleDriveService.files().get(getFileId()).execute();

                    Log.e(TAG + "_GET", "File ID: " + file.getId() + ", File Name: " + file.getName());

                    if(fileName.equals(file.getName())){
                        InputStream inputStream = googleDriveService.files().get(getFileId()).executeMediaAsInputStream();
                        // readLine strips line terminators and the lines are appended with no
                        // separator, so the returned text contains no newline characters.
                        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            jsonContent = stringBuilder.toString();
                        }
                        Log.e(TAG + "JSON", jsonContent);
                    }
                } catch (Exception e) {
                    // Any failure, including a missing client, leaves the empty string as the
                    // result.
                    e.printStackTrace();
                }

                return jsonContent;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);

                if (callback != null) {

                    // The sync date is updated on every pull with a callback set, even when
                    // nothing was read.
                    Common.setPreference(activity, Constants.SYNC_DATE, String.valueOf(Common.dateLong()));

                    // Text that Gson cannot parse is replaced by an empty string before reaching
                    // the callback.
                    if (isJSONValid(json)) {
                        callback.pullJsonContent(json);
                    } else {
                        callback.pullJsonContent("");
                    }

                    delayTimeForDeletation();

                    callback.hideProgress(BackupType.PULL.getValue());
                }
            }
        }.execute();
    }

    /**
     * Deletes every file on the first listed page whose name equals fileName, except the one at
     * the stored FILE_ID, so duplicates made by earlier pushes are removed as well.
     */
    private void deleteFileToDriveByName() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    if (googleDriveService != null) {
                        FileList fileList = googleDriveService.files()
                                .list()
                                .setSpaces(Constants.DRIVE_TYPE)
                                .setFields("nextPageToken, files(id,name)")
                                .execute();

                        for (com.google.api.services.drive.model.File file : fileList.getFiles()) {
                            // A failed delete throws out of the loop into the catch, which leaves
                            // any later matches on the page in place.
                            if(fileName.equals(file.getName()) && !file.getId().equals(getFileId())){
                                googleDriveService.files().delete(file.getId()).execute();
                                Log.e(TAG, "Delete File ID :" + file.getId());
                            }else{
                                Log.e(TAG, "File Name :" + file.getName());
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }
        }.execute();
    }

    /**
     * Each getter reads shared preferences on every call. FILE_ID and USER_ID default to an empty
     * string when unset.
     */
    public String getFileId() {
        return Common.getPreference(activity, Constants.FILE_ID, "");
    }

    public String getUserId() {
        return Common.getPreference(activity, Constants.USER_ID, "");
    }

    /**
     * Returns a millisecond timestamp as text, or "0" before the first recorded sync.
     */
    public String getSyncDate() {
        return Common.getPreference(activity, Constants.SYNC_DATE, "0");
    }

    /**
     * Returns the days between backup jobs as text, as stored by
     * BackupNotificationManager.createJob, or "15" when never set.
     */
    public String getNotifyDays() {
        return Common.getPreference(activity, Constants.NOTIFY_DAYS, "15");
    }

    /**
     * Marks the service as invoked in the preferences.
     */
    public static void setServiceInvoke(Context context) {
        Common.setPreference(context, Constants.IS_SERVICE_CREATE, "Yes");
    }

    /**
     * Marks the service as not invoked in the preferences.
     */
    public static void setServiceNotInvoke(Context context) {
        Common.setPreference(context, Constants.IS_SERVICE_CREATE, "No");
    }

    /**
     * This function check boolean value form Preferences.
     *
     * @return true or false
     */
    public static boolean isServiceInvoke(Context context) {
        // Only the exact text Yes counts. An unset key reads as empty, which gives false.
        return Common.getPreference(context, Constants.IS_SERVICE_CREATE, "").equals("Yes");
    }

    /**
     * This function checks whether the content is valid JSON.
     */
    public static boolean isJSONValid(String json) {
        // A new Gson instance is built on each call, and only JsonSyntaxException is turned into
        // false.
        try {
            Gson gson = new Gson();
            gson.fromJson(json, Object.class);
            return true;
        } catch (JsonSyntaxException e) {
            return false;
        }
    }

    /**
     * Posts to a Handler bound to the calling thread's looper, so it must be called on a thread
     * that has one. Both callers run it in onPostExecute on the main thread.
     */
    private void delayTimeForDeletation(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "Delay 1.5 sec");
            }
        }, 1500);
    }
}
