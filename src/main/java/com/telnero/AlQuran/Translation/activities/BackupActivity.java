/*
 * Backs up and restores the app's bookmark SQLite database through the Google Drive Android API.
 * On start the activity shows either the backup or the restore button according to the "sync_type"
 * extra, checks runtime permissions, and connects a GoogleApiClient for the account name stored
 * under the "sync_account" preference, asking the user to pick one when none is stored. A backup
 * deletes any earlier Drive app-folder file with the same title, copies the live database into a
 * private backup directory and, after a delay, streams that copy into a new Drive file created in
 * the app folder. A restore looks up the file id in the app folder, downloads it into the backup
 * directory, copies it over the live database and reinserts each bookmark through the bookmark
 * helper. The flags isConnected, option_click and isDelete and the shared mFileId carry state
 * between these asynchronous steps, which run across AsyncTasks, Drive result callbacks and
 * delayed Handler posts.
 */
package com.telnero.AlQuran.Translation.activities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.base.AlQuran;
import com.telnero.AlQuran.Translation.model.Bookmark;
import com.telnero.AlQuran.Translation.model.Item;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.query.Filter;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.material.snackbar.Snackbar;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.GET_ACCOUNTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class BackupActivity extends AlQuran implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Anchor view for every snackbar shown by snackMessage.
     */
    private CoordinatorLayout coordinatorLayout;
    /**
     * Set by exportDatabse to the live database path relative to the data directory; it is only
     * passed on to saveToDrive, which null-checks it but reads the backup copy for the upload.
     */
    private String currentDBPath;
    /**
     * Last Drive file id found or created; written by findAll, pullRequestForDB and the metadata
     * callback in saveToDrive, and read when pullRequestForDB starts the download.
     */
    DriveId mFileId;
    /**
     * Selects the screen mode in init: the exact string "push" means backup, any other string
     * means restore.
     */
    private String intentSting;
    TextView header;
    private static final String TAG = "DatabaseBackupActivity";
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code whose result is passed to the sign-in API in onActivityResult.
     */
    private static final int RC_SIGN_IN = 7;
    /**
     * Request code for the system account picker launched by checkAccountEnable.
     */
    private static final int SOME_REQUEST_CODE = 11;
    private String notFound;
    /**
     * Request code for the connection-failure resolution activity started in onConnectionFailed.
     */
    private static final int REQUEST_CODE_RESOLUTION = 1;
    private ProgressDialog pDialog;
    private String dbName_test = "bookmarkdownlod_test";
    /**
     * One name used three ways: the live database file under the app's databases directory, the
     * local backup copy inside getBackupDirPath(), and the Drive file title searched and created.
     */
    private String dbName = "bookmarkdownlod";
    /**
     * Progress dialog shown while the Drive client connects; created only when
     * intializeGoogleDrive builds a new client, and dismissed by onConnected, onConnectionFailed
     * or onActivityResult.
     */
    ProgressDialog dialog;
    /**
     * Starts true so the first checkGoogleIntailize call proceeds; cleared while a connection is
     * being started and set again by onConnected, so checkGoogleIntailize does not start a second
     * connection in between. pushDBOnDrive and pullDBFromDrive reconnect first when it is false.
     */
    boolean isConnected = true;
    /**
     * Set when the account label is tapped so repeated taps do not open several account choosers;
     * cleared on dialog cancel, after intializeGoogleDrive, and at the end of onActivityResult.
     */
    boolean option_click = false;
    /**
     * Outcome of the most recent Drive delete attempt, written by pushRequestForDB and
     * deleteSyncFile.
     */
    boolean isDelete = false;

    @Override
    public int getLayout(int i) {
        return R.layout.activity_backup;
    }

    @Override
    public void init() {
        super.init();
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        intentSting = getIntent().getStringExtra("sync_type");
        header = (TextView) findViewById(R.id.header_type);
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        // Both buttons start greyed and disabled for five seconds, giving the client time to
        // connect before a first tap.
        pushDisable_temp();
        pullDisable_temp();

        findViewById(R.id.menu_icon).setVisibility(View.GONE);
        // Only the button for the current mode is visible, so a backup screen cannot trigger a
        // restore and the reverse.
        if (intentSting.equals("push")) {
            header.setText("Backup");
            ((Button) findViewById(R.id.createfile)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.download)).setVisibility(View.GONE);
        } else {
            header.setText("Restore");
            ((Button) findViewById(R.id.createfile)).setVisibility(View.GONE);
            ((Button) findViewById(R.id.download)).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.createfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushDBOnDrive();
            }
        });
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pullDBFromDrive();
            }
        });
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.lasAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard is reset by the account dialogs and by intializeGoogleDrive, so a
                // second chooser opens only after the first one has finished.
                if (!option_click) {
                    option_click = true;
                    checkAccountEnable();

                }
            }
        });

        // Below API 23 permissions are granted at install, so the connection starts at once; from
        // 23 on it starts only when both permissions are held, otherwise
        // onRequestPermissionsResult retries after the user grants them.
        if (Build.VERSION.SDK_INT < 23) {
            checkGoogleIntailize();
        } else {
            if (checkPermission(BackupActivity.this)) {
                checkGoogleIntailize();
            } else {
                requestPermission(BackupActivity.this);
            }
        }

    }

    /**
     * On API levels above 21 the system account picker, limited to Google accounts, returns its
     * choice through onActivityResult; on 21 and lower the accounts are listed in this activity's
     * own dialog instead.
     */
    private void checkAccountEnable() {
        if (Build.VERSION.SDK_INT > 21) {
            // The picker path still needs both permissions; without them the request is made and
            // the user must tap again after granting.
            if (checkPermission(BackupActivity.this)) {
                Intent googlePicker = AccountPicker.newChooseAccountIntent(null, null, new String[]{GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE}, false, null, null, null, null);
                startActivityForResult(googlePicker, SOME_REQUEST_CODE);
            } else {
                requestPermission(BackupActivity.this);
            }

        } else {
            // An empty account list means no Google account is on the device, so a snackbar asks
            // the user to add one instead of showing an empty dialog.
            if (getData().size() > 0) {
                customeListDailog(getData());
            } else {
                snackMessage("Please Enable Google Account in your device.");
            }
        }

    }

    /**
     * Uses the stored account when there is one; otherwise asks the user to choose, and the choice
     * later leads back to intializeGoogleDrive.
     */
    private void checkGoogleIntailize() {
        if (isConnected) {
            // Cleared before connecting so a repeated call does nothing until onConnected sets it
            // again.
            isConnected = false;
            // An empty string, the default, means no account has been chosen yet.
            if (!pref.getString("sync_account", "").equals("")) {
                intializeGoogleDrive(pref.getString("sync_account", ""));
            } else {
                checkAccountEnable();
            }
        }
    }

    /**
     * Builds the client only when none exists; later calls reuse it and just call connect again.
     * The account name is fixed when the client is built, which is why onActivityResult drops the
     * client after a new account is picked.
     */
    private void intializeGoogleDrive(String acountName) {
        if (mGoogleApiClient == null) {
            dialog = new ProgressDialog(this);
            dialog.setTitle("Intializing Google Account....");
            dialog.setCanceledOnTouchOutside(false);
            // The dialog stays up until the client reports success or failure through the
            // callbacks on this activity.
            dialog.show();
            // Create the API client and bind it to an instance variable.
            // We use this instance as the callback for connection and connection
            // failures.
            mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Drive.API).addScope(Drive.SCOPE_FILE)
                    .setAccountName(acountName).addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
        }
        // Account setup is finished at this point, so the account label can open a chooser again.
        option_click = false;
        // Connection is asynchronous; onConnected or onConnectionFailed reports the outcome.
        mGoogleApiClient.connect();
    }

    /**
     * Two-step chooser: the user picks an account from a single-choice list, then confirms it in a
     * second dialog before it is saved and connected.
     */
    private void customeListDailog(final ArrayList<Item> accountArray) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("Choose Account");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i < accountArray.size(); i++) {
            // Each row shows the Item's value; getData builds each Item from the account type and
            // the account name.
            arrayAdapter.add(accountArray.get(i).getValue());
        }

        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling must clear the guard, or the account label would stay unresponsive.
                option_click = false;
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the position in the adapter, so it maps straight to the displayed
                // account string.
                final String strName = arrayAdapter.getItem(which);
                final AlertDialog.Builder builderInner = new AlertDialog.Builder(BackupActivity.this);
                builderInner.setMessage(strName);
                builderInner.setTitle("Your Selected Account is");
                builderInner.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Persisted so later launches connect to the same account without asking;
                        // commit writes synchronously before the label reads it back.
                        editor.putString("sync_account", strName);
                        editor.commit();
                        ((TextView) findViewById(R.id.lasAccount)).setText("Drive Account : " + pref.getString("sync_account", ""));
                        intializeGoogleDrive(strName);
                        dialog.dismiss();

                    }
                });

                builderInner.show();
            }
        });


        builder.show();

    }

    /**
     * Lists Google accounts through AccountManager for the older-API chooser. Any exception is
     * logged and the list built so far, usually empty, is returned, which checkAccountEnable
     * treats as no accounts.
     */
    private ArrayList<Item> getData() {
        ArrayList<Item> list = new ArrayList<Item>();
        try {
            AccountManager manager = (AccountManager) AccountManager.get(this);
            Account[] accounts = manager.getAccountsByType("com.google");
            for (Account account : accounts) {
                list.add(new Item(account.type, account.name));
            }

        } catch (Exception e) {
            Log.i("Exception", "Exception:" + e);
        }
        return list;
    }

    /**
     * Refreshes the last sync date, the account label and the selected interval radio button from
     * preferences every time the screen returns to the foreground.
     */
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.lasDate)).setText("Last Sync Date : " + pref.getString("sync_date", ""));
        ((TextView) findViewById(R.id.lasAccount)).setText("Drive Account : " + pref.getString("sync_account", ""));
        isCheckOnSyncDays();

    }

    /**
     * Disconnects the client when the screen is hidden but keeps the object, so the next
     * intializeGoogleDrive call reconnects it with the same account.
     */
    protected void onStop() {
        super.onStop();

        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
            isConnected = false;
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        dialog.dismiss();
        Log.e(TAG, "onConnected");
        isConnected = true;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i(TAG, "GoogleApiClient connection suspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Log.i(TAG, "GoogleApiClient connection failed: " + result.toString());
        dialog.dismiss();
        if (!result.hasResolution()) {
            GoogleApiAvailability.getInstance().getErrorDialog(this, result.getErrorCode(), 0).show();
            return;
        }
        try {
            result.startResolutionForResult(BackupActivity.this, REQUEST_CODE_RESOLUTION);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "Exception while starting resolution activity", e);
        }
    }


    @Override
    public void onDestroy() {
        // The progress dialog is dismissed before the window goes away so it does not outlive the
        // activity.
        hideDialog();
        super.onDestroy();

    }

    /**
     * Handles the sign-in result, the account picker result and any other request code by
     * dismissing the connecting dialog and clearing option_click.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialog != null)
            dialog.dismiss();
        if (requestCode == RC_SIGN_IN) {
            // The sign-in result is parsed but not kept.
            Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        } else if (requestCode == SOME_REQUEST_CODE) {
            // A cancelled picker leaves the stored account and the client unchanged.
            if (resultCode == RESULT_OK) {
                String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                editor.putString("sync_account", accountName);
                editor.commit();
                // After one second intializeGoogleDrive runs for the stored account; by then a
                // client for the new name exists, so this call builds one only if none was built
                // below and otherwise calls connect again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intializeGoogleDrive(pref.getString("sync_account", ""));
                    }
                }, 1000);
                showToast(accountName);
                // Dropping the client forces the next intializeGoogleDrive call to build one for
                // the new account name; checkGoogleIntailize does that at once when isConnected is
                // true, otherwise the delayed call above does it.
                if (mGoogleApiClient != null)
                    mGoogleApiClient.disconnect();
                mGoogleApiClient = null;
                checkGoogleIntailize();
                // Set straight away so pushDBOnDrive and pullDBFromDrive do not start yet another
                // connection.
                isConnected = true;
                // Greys the backup button for five seconds while the client for the new account
                // connects.
                pushDisable_temp();
            }
        }
        option_click = false;
    }

    @Override
    public void onBackPressed() {
        // When Utils reports that HomePage is not running, it is started first so leaving this
        // screen lands on the home page rather than outside the app.
        if (!Utils.isActivityRunning(BackupActivity.this, HomePage.class)) {
            startActivity(new Intent(BackupActivity.this, HomePage.class));
        }
        super.onBackPressed();
    }

    /**
     * Shows a long white-text snackbar and also refreshes the last sync date label, so every
     * status message shows the latest "sync_date".
     */
    private void snackMessage(String message) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        TextView txtv = (TextView) view.findViewById(R.id.snackbar_text);
        txtv.setTextColor(Color.WHITE);
        snackbar.show();
        ((TextView) findViewById(R.id.lasDate)).setText("Last Sync Date : " + pref.getString("sync_date", ""));
    }

    /**
     * Saves the sync interval for the clicked radio button: "-1" for none, or "10", "20" or "30";
     * a value is written only when that button is checked. isCheckOnSyncDays reads these same
     * strings back.
     */
    public void getView(View view) {
        if (view.getId() == R.id.radioNone) {
            if (((RadioButton) findViewById(R.id.radioNone)).isChecked()) {
                editor.putString("sync_option", "-1");
            }
        } else if (view.getId() == R.id.radioTen) {
            if (((RadioButton) findViewById(R.id.radioTen)).isChecked()) {
                editor.putString("sync_option", "10");
            }
        } else if (view.getId() == R.id.radioTwenty) {
            if (((RadioButton) findViewById(R.id.radioTwenty)).isChecked())
                editor.putString("sync_option", "20");
        } else if (view.getId() == R.id.radioThirty) {
            if (((RadioButton) findViewById(R.id.radioThirty)).isChecked())
                editor.putString("sync_option", "30");
        }
        // Committed even when nothing was put, which leaves the stored value as it was.
        editor.commit();

    }

    private void isCheckOnSyncDays() {

        // With no saved option the default "10" checks the ten button; a stored value outside the
        // four known strings checks none.
        if (pref.getString("sync_option", "10").equals("-1")) {
            ((RadioButton) findViewById(R.id.radioNone)).setChecked(true);
        }
        if (pref.getString("sync_option", "10").equals("10")) {
            ((RadioButton) findViewById(R.id.radioTen)).setChecked(true);
        }
        if (pref.getString("sync_option", "10").equals("20")) {
            ((RadioButton) findViewById(R.id.radioTwenty)).setChecked(true);
        }
        if (pref.getString("sync_option", "10").equals("30")) {
            ((RadioButton) findViewById(R.id.radioThirty)).setChecked(true);
        }

    }

    /**
     * Starts a reconnect or the account chooser when not connected, but does not wait for it; the
     * upload below starts only if an account is already stored.
     */
    public void pushDBOnDrive() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (!isConnected) {
            if (!pref.getString("sync_account", "").equals("")) {
                intializeGoogleDrive(pref.getString("sync_account", ""));
            } else {
                checkAccountEnable();
            }
        }

        // Without a stored account nothing is uploaded; the user must tap again after choosing
        // one.
        if (!pref.getString("sync_account", "").equals("")) {
            // Below API 23 permissions need no runtime check, so the upload path starts directly.
            if (currentapiVersion < 23) {
                onClickCreateFile();
            } else {
                if (checkPermission(BackupActivity.this)) {
                    callbackForSync("push");
                } else {
                    requestPermission(BackupActivity.this);
                }
            }
        }
    }

    /**
     * Same reconnect and permission steps as pushDBOnDrive, but the network check comes first
     * here, while the push path checks the network later in onClickCreateFile.
     */
    public void pullDBFromDrive() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (!isConnected) {
            if (!pref.getString("sync_account", "").equals("")) {
                intializeGoogleDrive(pref.getString("sync_account", ""));
            } else {
                checkAccountEnable();
            }
        }

        if (!pref.getString("sync_account", "").equals("")) {

            if (!isNetworkAvailable(BackupActivity.this)) {
                showToast("No internet...");

            } else {
                if (currentapiVersion < 23) {
                    pullRequestForDB();
                } else {
                    if (checkPermission(BackupActivity.this)) {
                        callbackForSync("pull");
                    } else {
                        requestPermission(BackupActivity.this);
                    }

                }
            }
        }
    }

    /**
     * "push" goes to the upload path; any other string starts the restore.
     */
    private void callbackForSync(String type) {
        if (type.equals("push"))
            onClickCreateFile();
        else
            pullRequestForDB();
    }

    /**
     * Shows a toast when offline and returns silently when no client has been built yet. The
     * contents requested here are not written; a successful result only triggers pushRequestForDB,
     * and saveToDrive requests fresh contents for the upload.
     */
    public void onClickCreateFile() {

        if (!isNetworkAvailable(BackupActivity.this)) {
            Toast.makeText(BackupActivity.this, "No internet...", Toast.LENGTH_LONG).show();
        } else {
            if (mGoogleApiClient == null) {
                return;
            }
            Drive.DriveApi.newDriveContents(mGoogleApiClient).setResultCallback(driveContentsCallback);
        }
    }

    /**
     * Upload pipeline: the UI is locked first, the background step removes the previous Drive
     * backup and the local copy, and onPostExecute makes a fresh local copy and schedules the
     * upload.
     */
    private void pushRequestForDB() {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog.setMessage("Sync to Google Drive ...");
                snackMessage("Sync to Google Drive ...");
                showDialog();
                // Locks the backup button for 25 seconds so repeated taps cannot start overlapping
                // uploads.
                pushDisable();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Remove the previous backup from the app folder before uploading a new one
                DriveId id = findAll(dbName, "application/x-sqlite3", Drive.DriveApi.getAppFolder(mGoogleApiClient));
                // No earlier backup found means nothing is deleted and isDelete keeps its previous
                // value.
                if (id != null) {
                    try {
                        com.google.android.gms.common.api.Status status = id.asDriveFile().delete(mGoogleApiClient).await();
                        Thread.sleep(100);
                        if (status.isSuccess()) {
                            Log.e(TAG, "" + status.isSuccess());
                            isDelete = true;
                        } else {
                            Log.e(TAG, "" + status.isSuccess());
                            isDelete = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isDelete = false;
                    }
                }
                // The old local copy is removed so exportDatabse always writes a fresh one.
                deleteMadaniInamat();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // onPostExecute runs on the main thread, so the file copy in exportDatabse runs
                // there as well.
                exportDatabse();

            }
        }.execute();
    }

    /**
     * Copies the live database into the backup directory as dbName, then schedules the Drive
     * upload five seconds later; copy errors are shown as a toast but the upload is still
     * scheduled.
     */
    public void exportDatabse() {
        try {
            String backupPath = getBackupDirPath();

            File backupDir = new File(backupPath);
            // mkdirs creates the backup directory and any missing parents on first use.
            if (!backupDir.exists()) {
                backupDir.mkdirs();
                backupDir = new File(backupPath);
            }

            // When the directory is not writable nothing is copied, yet the upload below is still
            // scheduled.
            if (backupDir.canWrite()) {

                currentDBPath = "//data//" + getPackageName() + "//databases//bookmarkdownlod";
                backupPath = dbName;
                // The live database is the app's own database file, wherever the system keeps it
                // (for the first user /data/data/<package>/databases/bookmarkdownlod).
                File currentDB = getDatabasePath(dbName);
                File backupDB = new File(backupDir, backupPath);

                // If the live database does not exist no copy is made, and the upload's
                // FileInputStream later fails inside saveToDrive's try block.
                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // transferFrom copies src.size() bytes starting at position 0, so the backup
                    // is a byte-for-byte image of the database file.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();

                }
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // The Handler is created inside runOnUiThread so the delayed upload runs on the main
        // looper; the five-second delay comes after the copy.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveToDrive(Drive.DriveApi.getAppFolder(mGoogleApiClient), dbName,
                                "application/x-sqlite3",
                                new File(currentDBPath));
                    }
                }, 5000);


            }
        });


    }

    /**
     * Upload chain of nested callbacks: request new contents, write the local backup copy into
     * them, create a file with the given title and MIME type in the given folder, then read
     * its metadata. Only when that last step succeeds are the id kept, "sync_date" updated, the
     * local copy deleted and success reported; a failed step in the callbacks hides the dialog and
     * reports the failure. Nothing happens when the client or any argument is null.
     */
    void saveToDrive(final DriveFolder folder, final String
            titl, final String mime, final File file) {
        if (mGoogleApiClient != null && titl != null && mime != null && file != null) {
            try {
                Drive.DriveApi.newDriveContents(mGoogleApiClient).setResultCallback(new ResultCallback<DriveApi.DriveContentsResult>() {

                    @Override
                    public void onResult(DriveApi.DriveContentsResult result) {
                        DriveContents mDriveContents = null;
                        if (result != null) {
                            if (result.getStatus().isSuccess()) {
                                mDriveContents = result.getDriveContents();
                            }
                        }
                        result.getDriveContents();
                        if (mDriveContents != null) {
                            try {
                                OutputStream outputStream = null;
                                outputStream = mDriveContents.getOutputStream();
                                if (outputStream != null) {
                                    try {

                                        // Reads from getBackupDirPath() + dbName, the copy made by
                                        // exportDatabse, not from the file argument.
                                        InputStream inputStream = new FileInputStream(getBackupDirPath() + dbName);
                                        try {
                                            byte[] buffer = new byte[4096];
                                            int c;
                                            // read returns -1 at end of file, so the loop stops on any
                                            // value not above zero.
                                            while ((c = inputStream.read(buffer,
                                                    0, buffer.length)) > 0) {
                                                outputStream.write(buffer, 0, c);
                                                outputStream.flush();
                                            }
                                        } finally {
                                            inputStream.close();
                                        }
                                    } finally {
                                        // The stream is closed in finally so the contents are
                                        // finished before createFile hands them to Drive.
                                        outputStream.close();
                                    }
                                }

                                MetadataChangeSet metaData = new MetadataChangeSet.
                                        Builder().setTitle(titl).setMimeType(mime).build();

                                // createFile commits the written contents; its result comes back
                                // asynchronously on the callback below.
                                folder.
                                        createFile(mGoogleApiClient, metaData,
                                                mDriveContents).
                                        setResultCallback(new ResultCallback<DriveFolder.
                                                DriveFileResult>() {

                                            @Override
                                            public void onResult(DriveFolder.DriveFileResult result) {
                                                DriveFile driveFile = null;
                                                if (result != null) {
                                                    if (result.getStatus().isSuccess()) {
                                                        driveFile = result.getDriveFile();
                                                    }
                                                }
                                                if (driveFile != null) {
                                                    try {
                                                        driveFile.getMetadata(mGoogleApiClient).setResultCallback(new ResultCallback<DriveResource.MetadataResult>() {

                                                            @Override
                                                            public void onResult(DriveResource.MetadataResult result) {
                                                                if (result != null
                                                                        && result.getStatus().isSuccess()) {
                                                                        mFileId = result.getMetadata().getDriveId();
                                                                        // The date stamp from Utils is what onResume and
                                                                        // snackMessage show on the last sync date label.
                                                                        editor.putString("sync_date", Utils.getDayStampForBackup());
                                                                        editor.commit();
                                                                        // The local copy is removed once Drive holds the
                                                                        // backup.
                                                                        deleteMadaniInamat();
                                                                        // On a failure anywhere in this chain the progress
                                                                        // dialog is hidden by onSyncToDriveFailed instead.
                                                                        hideDialog();
                                                                        snackMessage("Sync to Google Drive Successfully...");
                                                                    } else {
                                                                        onSyncToDriveFailed();
                                                                    }
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        onSyncToDriveFailed();
                                                    }
                                                } else {
                                                    onSyncToDriveFailed();
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                                onSyncToDriveFailed();
                            }
                        } else {
                            onSyncToDriveFailed();
                        }
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage().toString());
            }
        }
    }

    /**
     * Hides the progress dialog and reports a failed upload.
     */
    private void onSyncToDriveFailed() {
        hideDialog();
        snackMessage("Sync to Google Drive failed...");
    }

    /**
     * Closes the given stream or channel when present; a close error is only printed.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restore pipeline: the background step finds the backup's file id in the app folder, and
     * onPostExecute prepares the backup directory and starts the download.
     */
    private void pullRequestForDB() {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... arg0) {
                try {
                    // findAll also writes mFileId itself; if it throws, mFileId keeps whatever
                    // value it had before.
                    mFileId = findAll(dbName, "application/x-sqlite3", Drive.DriveApi.getAppFolder(mGoogleApiClient));
                } catch (Exception e) {
                    Log.e("TAG", e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog.setMessage("Sync from Google Drive ...");
                showDialog();
                snackMessage("Sync from Google Drive ...");
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // fileName is a directory path ending in "/", so file is the directory, and
                // DownloadFile appends dbName to it.
                String fileName = getBackupDirPath();
                File mainFolder = new File(fileName);
                File file = null;
                if (mainFolder.isDirectory()) {
                    file = new File(fileName);
                    // An existing directory may still hold an old copy, which is removed before
                    // the new download.
                    deleteMadaniInamat();
                } else {
                    mainFolder.mkdirs();
                    file = new File(fileName);
                }
                // A null id makes DownloadFile report that no bookmark backup was found.
                DownloadFile(mFileId, file);
            }
        }.execute();
    }

    /**
     * Backup directory inside the app's internal files directory, for example
     * <files>/Al_Quran_Backup/; the trailing slash lets callers append dbName directly.
     */
    private String getBackupDirPath() {
        return new File(getFilesDir(), "Al_Quran_Backup").getPath() + "/";
    }

    /**
     * Deletes the local backup copy when present; the outcome is only printed, and a missing file
     * is not an error.
     */
    private void deleteMadaniInamat() {
        String backupPath = getBackupDirPath() + dbName;
        File files = new File(backupPath);
        if (files.exists()) {

            if (files.delete()) {
                System.out.println("file Deleted :");
            } else {
                System.out.println("file not Deleted :");
            }
        }
    }

    /**
     * Builds an AND filter of not trashed plus the optional title and MIME type, then queries the
     * folder's children, or all of Drive when folder is null. Every match overwrites mFileId, so
     * with two files of the same title the one iterated last wins. A failed query returns null,
     * while a successful query with no matches leaves and returns the previous mFileId. await
     * blocks, so this must run off the main thread.
     */
    public DriveId findAll(final String title, final String mimeType,
                           DriveFolder folder) {
        List<Filter> filters = new ArrayList<Filter>();
        filters.add(Filters.eq(SearchableField.TRASHED, false));
        if (title != null) {
            filters.add(Filters.eq(SearchableField.TITLE, title));
        }
        if (mimeType != null) {
            filters.add(Filters.eq(SearchableField.MIME_TYPE, mimeType));
        }
        Query.Builder qb = new Query.Builder();
        qb.addFilter(Filters.and(filters));
        Query query = qb.build();
        DriveApi.MetadataBufferResult result = null;
        if (folder == null) {
            result = Drive.DriveApi.query(mGoogleApiClient,
                    query).await();
        } else {
            result = folder.queryChildren(mGoogleApiClient,
                    query).await();
        }
        // A failed query clears the id so callers see it as not found.
        if (result.getStatus().isSuccess()) {
            MetadataBuffer mdb = null;
            try {
                mdb = result.getMetadataBuffer();
                if (mdb != null) {
                    for (Metadata md : mdb) {
                        if (md == null)
                            continue;
                        DriveId did = md.getDriveId();
                        mFileId = did;
                        String tt = md.getTitle();
                        String mt = md.getMimeType();
                        String id = md.getEmbedLink();
                        String te = md.getAlternateLink();
                        Log.d("HSN", "TITLE" + tt + " " + did + "\n id " + id
                                + "\n te " + te);
                    }
                } else {
                    mFileId = null;
                }
            } finally {
                // The metadata buffer is always released in finally, even if iterating it throws.
                if (mdb != null)
                    mdb.close();

            }
        } else {
            mFileId = null;
        }
        return mFileId;
    }

    /**
     * filename is the backup directory, not the database file; the download is written to filename
     * + "/" + dbName. onPostExecute hides the dialog, imports on success, and finishes the screen
     * either way.
     */
    private void DownloadFile(final DriveId driveId, final File filename) {

        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // pullRequestForDB has already created the directory, so this normally does
                // nothing.
                if (!filename.exists()) {
                    try {
                        filename.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                hideDialog();
                // true means the backup was downloaded; open or copy errors in doInBackground
                // return false. importDB replaces the success message if its copy fails.
                if (result) {
                    snackMessage("Sync From Google Drive Successful...");
                    importDB();
                    pullDisable();
                } else
                    snackMessage("Bookmark not found please create profile...");

                // Leaves the screen after either outcome, opening HomePage when it is not running.
                onBackPressed();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // A null id skips the download and returns false, which shows the not-found
                // message.
                if (driveId != null) {
                    DriveFile file = (DriveFile) driveId.asDriveResource();
                    // The metadata callback only checks the status; the download does not depend
                    // on it.
                    file.getMetadata(mGoogleApiClient).setResultCallback(metadataRetrievedCallback);
                    // Opens the Drive file read-only and blocks until its contents are available.
                    DriveApi.DriveContentsResult contentsResult = file.open(mGoogleApiClient,
                            DriveFile.MODE_READ_ONLY, null).await();
                    if (!contentsResult.getStatus().isSuccess() || contentsResult.getDriveContents() == null) {
                        return false;
                    }
                    InputStream initialStream = contentsResult.getDriveContents().getInputStream();
                    FileOutputStream output = null;
                    try {
                        // getBackupDirPath already ends in "/", so the path holds a doubled slash,
                        // for example <files>/Al_Quran_Backup//bookmarkdownlod, which names the
                        // same file.
                        output = new FileOutputStream(filename + "/" + dbName);
                        byte[] buffer = new byte[1024];
                        int bufferLength = 0;
                        while ((bufferLength = initialStream.read(buffer)) > 0) {
                            output.write(buffer, 0, bufferLength);
                        }
                        output.close();
                        initialStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    } finally {
                        closeQuietly(output);
                        closeQuietly(initialStream);
                    }
                    return true;
                }
                return false;
            }
        }
                .execute();

    }

    /**
     * Copies the downloaded backup over the live database file, then reads its bookmarks through
     * Bookmark_download_DBHelper (initialised with this activity when it reports no database) and
     * passes each, converted to a ReadAyatModel with its title, to
     * Bookmark_download_DBHelper.inserBookmark.
     */
    public void importDB() {
        String externalDirName = getBackupDirPath();
        File sourceArchiveFile = new File(externalDirName);

        String externalDBName = dbName;


        File internalDB = new File(sourceArchiveFile, externalDBName);
        // Same path exportDatabse copies from, so restore writes back into the file a backup
        // reads.
        File appDB = getDatabasePath(dbName);


        FileChannel src = null;
        FileChannel dst = null;
        try {
            src = new FileInputStream(internalDB).getChannel();
            dst = new FileOutputStream(appDB).getChannel();
            dst.transferFrom(src, 0, src.size());
            src.close();
            dst.close();
        } catch (IOException e1) {
            e1.printStackTrace();
            snackMessage("Sync From Google Drive failed...");
            return;
        } finally {
            closeQuietly(src);
            closeQuietly(dst);
        }
        if (!Bookmark_download_DBHelper.isDatabaseAvailable()) {
            Bookmark_download_DBHelper.init(this);
        }
        List<Bookmark> Bookmarks = Bookmark_download_DBHelper.getBookmarkData();
        // Fields are copied one by one from Bookmark to ReadAyatModel because inserBookmark takes
        // the model plus the title separately.
        for (Bookmark bookmarks : Bookmarks) {
            ReadAyatModel dataMOdel = new ReadAyatModel();
            dataMOdel.setAyatId(bookmarks.getAyatId());
            dataMOdel.setTarjumaId(bookmarks.getTarjummaId());
            dataMOdel.setGroupId(bookmarks.getGroupId());
            dataMOdel.setParaId(bookmarks.getParaId());
            dataMOdel.setAyatNumber(bookmarks.getayatNumber());
            dataMOdel.setSurahNumber(bookmarks.getSurahId());
            Bookmark_download_DBHelper.inserBookmark(dataMOdel, bookmarks.getTitle());
        }
    }

    /**
     * Blocking delete of one Drive file that records the outcome in isDelete and returns it; an
     * exception counts as failure. await means it must run off the main thread.
     */
    private boolean deleteSyncFile(DriveId fileId) {

        try {
            com.google.android.gms.common.api.Status status = fileId.asDriveFile().delete(mGoogleApiClient).await();
            Thread.sleep(100);
            if (status.isSuccess()) {
                Log.e(TAG, "" + status.isSuccess());
                isDelete = true;
            } else {
                Log.e(TAG, "" + status.isSuccess());
                isDelete = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isDelete = false;
        }
        return isDelete;
    }

    private void showToast(final String message) {
        Toast.makeText(BackupActivity.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Callback for onClickCreateFile's contents request; on success it starts the upload pipeline
     * and otherwise does nothing.
     */
    private final ResultCallback<DriveApi.DriveContentsResult> driveContentsCallback
            = new ResultCallback<DriveApi.DriveContentsResult>() {
        @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
        @Override
        public void onResult(DriveApi.DriveContentsResult result) {
            if (result.getStatus().isSuccess()) {
                pushRequestForDB();
            }
        }
    };
    /**
     * Callback for DownloadFile's metadata request; it checks the status and reads the metadata
     * without storing it.
     */
    final private ResultCallback<DriveResource.MetadataResult> metadataRetrievedCallback = new
            ResultCallback<DriveResource.MetadataResult>() {
                @Override
                public void onResult(DriveResource.MetadataResult result) {
                    if (!result.getStatus().isSuccess()) {
                        return;
                    }
                    Metadata metadata = result.getMetadata();
                }
            };

    /**
     * Returns true as soon as any network reports it is connected; a null context or no connected
     * network gives false.
     */
    private boolean isNetworkAvailable(Context context) {
        boolean retval = false;
        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            for (NetworkInfo networkInfo : networkInfos) {
                if (networkInfo.isConnected()) {
                    return true;
                }
            }
        }
        return retval;
    }

    /**
     * Asks for both permissions at once with request code 1, which onRequestPermissionsResult
     * handles.
     */
    public void requestPermission(Context context) {
        ActivityCompat.requestPermissions((Activity) context, new String[]{GET_ACCOUNTS, WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    boolean ContactsPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean LocationPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (ContactsPermission && LocationPermission) {
                        showToast("Permission Granted");
                        checkGoogleIntailize();
                    } else {
                        showToast("Permission Denied");
                    }
                }
                break;
        }
    }

    /**
     * True only when both GET_ACCOUNTS and WRITE_EXTERNAL_STORAGE are granted; every Drive path
     * checks this on API 23 and above.
     */
    public boolean checkPermission(Context context) {
        int FirstPermissionResult = ContextCompat.checkSelfPermission(context, GET_ACCOUNTS);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED && SecondPermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the shared progress dialog only if it is not already visible, so repeated calls do not
     * stack.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only when showing, so it can be called from onDestroy and the callbacks without
     * checking first.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Greys and disables the backup button for 25 seconds after an upload starts, then restores
     * the primary colour.
     */
    private void pushDisable() {
        findViewById(R.id.createfile).setEnabled(false);
        findViewById(R.id.createfile).setBackgroundColor(Color.GRAY);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.createfile).setEnabled(true);
                findViewById(R.id.createfile).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }, 25000);
    }

    /**
     * Five-second variant used while the client connects on screen open and after a new account is
     * chosen.
     */
    private void pushDisable_temp() {
        findViewById(R.id.createfile).setEnabled(false);
        findViewById(R.id.createfile).setBackgroundColor(Color.GRAY);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.createfile).setEnabled(true);
                findViewById(R.id.createfile).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }, 5000);
    }

    /**
     * Five-second lock on the restore button when the screen opens.
     */
    private void pullDisable_temp() {
        findViewById(R.id.download).setEnabled(false);
        findViewById(R.id.download).setBackgroundColor(Color.GRAY);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.download).setEnabled(true);
                findViewById(R.id.download).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }, 5000);
    }

    /**
     * 25-second lock on the restore button after a successful restore.
     */
    private void pullDisable() {
        findViewById(R.id.download).setEnabled(false);
        findViewById(R.id.download).setBackgroundColor(Color.GRAY);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.download).setEnabled(true);
                findViewById(R.id.download).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }, 25000);
    }
}
