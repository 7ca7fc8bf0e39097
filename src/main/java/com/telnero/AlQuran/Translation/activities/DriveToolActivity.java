/*
 * Backs up bookmarks to the user's Google Drive app-data folder, restores them from there, and
 * stores a reminder interval for scheduled backups. When online, init starts Google sign-in. A
 * successful result in onActivityResult creates the DriveTool; until then driveTool is null and
 * both buttons restart sign-in instead. Backup serialises the bookmarks into a Backup with Gson,
 * and restore parses that JSON and re-adds each bookmark. The activity passes itself as the
 * DriveCallback, so connection, progress and results return through the overridden callback
 * methods, which update the progress dialog, toasts and last-sync labels.
 */
package com.telnero.AlQuran.Translation.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.base.AlQuran;
import com.telnero.AlQuran.Translation.model.Backup;
import com.telnero.AlQuran.Translation.model.Bookmark;
import com.telnero.AlQuran.Translation.schedules.BookmarkScheduleService;
import com.telnero.googledrivebackuptool.DriveTool;
import com.telnero.googledrivebackuptool.Utils.BackupNotificationManager;
import com.telnero.googledrivebackuptool.Utils.BackupType;
import com.telnero.googledrivebackuptool.Utils.DriveCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DriveToolActivity extends AlQuran implements DriveCallback {

    private static final String TAG = "BackupToolActivity";
    /**
     * onActivityResult matches on this code to recognise the sign-in result.
     */
    private static final int REQUEST_CODE_SIGN_IN = 1;
    /**
     * This stays null until sign-in returns RESULT_OK with data, and every Drive action checks it
     * first.
     */
    private DriveTool driveTool;
    private Button btnBackup, btnRestore;
    private TextView tvLastDate, tvLastAccount;
    /**
     * A single non-cancelable dialog serves both push and pull, and showProgress sets its message
     * for each operation.
     */
    private ProgressDialog pDialog;

    @Override
    public void isFileAvailable(boolean hasFile) {

    }

    @Override
    public int getLayout(int itemType) {
        return R.layout.activity_drive_tool;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void init() {
        super.init();

        btnBackup = findViewById(R.id.btn_backup);
        btnRestore = findViewById(R.id.btn_restore);
        tvLastDate = findViewById(R.id.lasDate);
        tvLastAccount = findViewById(R.id.lastEmail);
        // The helper is initialised before any backup or restore reaches its static bookmark
        // methods.
        Bookmark_download_DBHelper.init(this);
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);

        TextView header = findViewById(R.id.header_type);
        header.setText("Backup & Restore");

        findViewById(R.id.menu_icon).setVisibility(View.GONE);

        findViewById(R.id.back_img).setOnClickListener(v -> onBackPressed());

        btnBackup.setOnClickListener(v -> pushJsonToDrive());
        btnRestore.setOnClickListener(v -> pullJsonToDrive());

        // When offline, the screen only shows a toast and calls finished(). When online, sign-in
        // starts at once and the stored interval is reflected in the radio group.
        if (!Utils.isNetworkAvailable(this)) {

            Toast.makeText(this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();

            finished();

        } else {
            requestSignIn();
            populateRadioButton();
            Bundle bundle = new Bundle();
            bundle.clear();
            Utils.setLogEventsForAnalysis(getApplicationContext(), "sync_to_drive_at_start", bundle);
        }

    }

    /**
     * Before sign-in this asks for sign-in again, and without network it only shows a toast.
     * Otherwise the user must confirm in a dialog before anything is uploaded.
     */
    private void pushJsonToDrive() {
        if (driveTool != null) {
            if (Utils.isNetworkAvailable(this)) {
                showPushDialog(this);
            } else {
                showToast("No Internet");
            }
        } else {
            requestSignIn();
        }
    }

    /**
     * This mirrors pushJsonToDrive for restore and ends in the restore confirmation dialog.
     */
    private void pullJsonToDrive() {
        if (driveTool != null) {
            if (Utils.isNetworkAvailable(this)) {
                showPullDialog(this);
            } else {
                showToast("No Internet");
            }
        } else {
            requestSignIn();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SIGN_IN:
                // A cancelled or failed sign-in leaves driveTool null, so the next button press
                // asks for sign-in again. Backup and restore both go through this one DriveTool
                // and its file name.
                if (resultCode == RESULT_OK && data != null) {
                    String fileName = "alquranBookmark.json";
                    driveTool = new DriveTool(this, fileName, data, this);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestSignIn() {
        Log.d(TAG, "Requesting sign-in");
        // The request asks for the email and the Drive app-data scope, and the result comes back
        // to onActivityResult under REQUEST_CODE_SIGN_IN.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata")) // The file will be only visible to our app
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(this, signInOptions);
        startActivityForResult(client.getSignInIntent(), REQUEST_CODE_SIGN_IN);
    }

    /**
     * getSyncDate returns a string that is parsed as epoch milliseconds. For example, "0" fails
     * the > 0 check and leaves the date label unchanged, while a positive value is formatted by
     * getDate. Before sign-in both labels are left as they are.
     */
    private void populateDateAndAccount() {
        if (driveTool != null) {
            long syncTime = Long.parseLong(driveTool.getSyncDate());
            if (syncTime > 0) {
                tvLastDate.setText("Last Sync Date : " + getDate(syncTime));
            }
            tvLastAccount.setText("Drive Account : " + driveTool.getUserId());
        }
    }

    /**
     * The Backup holds the package name, the current time in milliseconds and every bookmark
     * returned for backup. With zero bookmarks the method returns null, and the push dialog shows
     * a toast instead of uploading.
     */
    private String getBookmarkJson() {
        ArrayList<Bookmark> backupBookmarkList = Bookmark_download_DBHelper.getBookmarkDataForBackUp();
        Gson gson = new Gson();
        String appName = "com.telnero.AlQuran.Translation";
        Calendar calendar = Calendar.getInstance();
        Backup backupData = new Backup(appName, calendar.getTimeInMillis(), backupBookmarkList);
        if (backupBookmarkList.size() != 0) {
            return gson.toJson(backupData);
        }
        return null;
    }

    @Override
    public void onDriveConnected() {
        populateDateAndAccount();
    }

    /**
     * The message is chosen by comparing type with the BackupType values. Any other type keeps the
     * previous message but still shows the dialog.
     */
    @Override
    public void showProgress(String type) {
        if (BackupType.PUSH.getValue().equals(type)) {
            pDialog.setMessage("Please wait a moment for bookmark backup to drive.");
        } else if (BackupType.PULL.getValue().equals(type)) {
            pDialog.setMessage("Please wait a moment for bookmark restore from drive.");
        }
        showDialog();

    }

    @Override
    public void hideProgress(String type) {
        // The labels are refreshed after each transfer so that the last sync date reflects the
        // operation that just ended.
        hideDialog();
        populateDateAndAccount();
    }

    @Override
    public void pullJsonContent(String content) {
        Log.e(TAG, content);
        if (!content.isEmpty()) {
            try {
                Gson gson = new Gson();
                Backup loadedBookmark = gson.fromJson(content, Backup.class);
                ArrayList<Bookmark> bookmarkList = loadedBookmark.getBookmarks();
                if (bookmarkList != null) {
                    if (bookmarkList.size() > 0) {
                        for (Bookmark bookmark : bookmarkList) {
                            Bookmark_download_DBHelper.addBookmark(bookmark);
                        }
                        showToast("Restore Successfully");
                    } else {
                        showToast("Data Not Found");
                    }
                } else {
                    showToast("Data Not Found");
                }
            } catch (Exception e) {
                showToast("Data Not Found");
            }
        } else {
            showToast("Data Not Found");
        }
    }

    @Override
    public void pushJsonContent(boolean isComplete) {
        if (isComplete) {
            showToast("Backup Successfully");
        } else {
            showToast("Backup Failed");
        }
    }

    /**
     * The date is formatted with the default locale and time zone as an abbreviated month, day,
     * year and 24-hour time. If formatting throws, "xx" is returned.
     */
    public static String getDate(long milliSeconds) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss");
            return formatter.format(new Date(milliSeconds));
        } catch (Exception ex) {
            return "xx";
        }
    }

    /**
     * Only the branch whose view id matches and whose button is checked runs. It stores sync_days
     * and schedules BookmarkScheduleService with the same day count; for example, radioTwenty
     * stores 20 and calls createJob with 20, and radioNone stores and schedules 0. The analytics
     * event is logged on every call, even if no branch ran.
     */
    public void getRadioView(View view) {

        if (view.getId() == R.id.radioNone && ((RadioButton) findViewById(R.id.radioNone)).isChecked()) {
            editor.putInt("sync_days", 0);
            editor.apply();
            editor.commit();
            BackupNotificationManager backupNotificationManager = new BackupNotificationManager(this);
            backupNotificationManager.createJob(BookmarkScheduleService.class, 0);

        }

        if (view.getId() == R.id.radioTen && ((RadioButton) findViewById(R.id.radioTen)).isChecked()) {
            editor.putInt("sync_days", 15);
            editor.apply();
            editor.commit();

            BackupNotificationManager backupNotificationManager = new BackupNotificationManager(this);
            backupNotificationManager.createJob(BookmarkScheduleService.class, 15);
        }
        if (view.getId() == R.id.radioTwenty && ((RadioButton) findViewById(R.id.radioTwenty)).isChecked()) {
            editor.putInt("sync_days", 20);
            editor.apply();
            editor.commit();
            BackupNotificationManager backupNotificationManager = new BackupNotificationManager(this);
            backupNotificationManager.createJob(BookmarkScheduleService.class, 20);
        }
        if (view.getId() == R.id.radioThirty && ((RadioButton) findViewById(R.id.radioThirty)).isChecked()) {
            editor.putInt("sync_days", 30);
            editor.apply();
            editor.commit();
            BackupNotificationManager backupNotificationManager = new BackupNotificationManager(this);
            backupNotificationManager.createJob(BookmarkScheduleService.class, 30);

        }
        Bundle bundle = new Bundle();
        Utils.setLogEventsForAnalysis(getApplicationContext(), "remiander_to_drive", bundle);

    }

    private void populateRadioButton() {
        // When nothing is stored, the default of 15 checks radioTen. A stored value other than 0,
        // 15, 20 or 30 leaves all four buttons unchecked.
        int pref = this.pref.getInt("sync_days", 15);
        if (pref == 0) {
            ((RadioButton) findViewById(R.id.radioNone)).setChecked(true);
        }
        if (pref == 15) {
            ((RadioButton) findViewById(R.id.radioTen)).setChecked(true);
        }
        if (pref == 20) {
            ((RadioButton) findViewById(R.id.radioTwenty)).setChecked(true);
        }
        if (pref == 30) {
            ((RadioButton) findViewById(R.id.radioThirty)).setChecked(true);
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void showDialog() {
        // show and dismiss are called only when the dialog's state actually changes, so
        // showProgress and hideProgress can safely be called more than once.
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A progress dialog that is still showing is dismissed as the activity is destroyed.
        hideDialog();
    }

    @Override
    public void onBackPressed() {

        // When HomePage is not flagged active, back starts HomePage with CLEAR_TOP and NEW_TASK
        // and finishes this activity. Otherwise the normal back behaviour applies.
        if (!HomePage.isActiveScreen) {
            Intent intent1 = new Intent(DriveToolActivity.this, HomePage.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
            finish();

        } else {
            super.onBackPressed();
        }
    }

    /**
     * The dialog can be closed only with its buttons. Yes logs the event and asks DriveTool for
     * the backup, and the content arrives later in pullJsonContent. If driveTool is null at that
     * moment, sign-in is requested instead.
     */
    private void showPullDialog(final Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        builder.setCancelable(false);
        final View alertView = inflater.inflate(R.layout.restore_dailog, null);

        builder.setView(alertView);

        final AlertDialog dialog = builder.create();

        Button confirmButton = (Button) alertView.findViewById(R.id.btnYes);

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (driveTool != null) {
                    Bundle bundle = new Bundle();
                    bundle.clear();
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "restore_to_drive", bundle);
                    driveTool.getDataToDrive();
                } else {
                    requestSignIn();
                    Log.e(TAG, "fail restoration");
                }
            }

        });
        Button cencelButton = (Button) alertView.findViewById(R.id.btnNo);

        cencelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Yes builds the JSON and uploads it through createFileToDrive, and the outcome comes back in
     * pushJsonContent. The backup_to_drive event is logged even when there are no bookmarks to
     * upload.
     */
    private void showPushDialog(final Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        builder.setCancelable(false);
        final View alertView = inflater.inflate(R.layout.backup_dailog, null);

        builder.setView(alertView);

        final AlertDialog dialog = builder.create();

        Button confirmButton = (Button) alertView.findViewById(R.id.btnYes);

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (driveTool != null) {
                    String content = getBookmarkJson();
                    if (content != null) {
                        driveTool.createFileToDrive(content);
                    } else {
                        showToast("You have not any bookmark");
                    }
                    Bundle bundle = new Bundle();
                    bundle.clear();
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "backup_to_drive", bundle);
                } else {

                    requestSignIn();
                    Log.e(TAG, "fail backup");
                }
            }

        });
        Button cencelButton = (Button) alertView.findViewById(R.id.btnNo);

        cencelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
