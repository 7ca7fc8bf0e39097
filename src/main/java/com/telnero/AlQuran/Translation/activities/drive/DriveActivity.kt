/*
 * Runs the backup-and-restore screen that copies the user's bookmarks to and from a JSON file in
 * Google Drive, and sets how often a scheduled backup job runs. On launch it checks the network,
 * starts Google sign-in and ticks the radio button for the saved interval. A successful sign-in
 * result creates the DriveTool, and every later Drive step depends on it. Backup reads all
 * bookmarks, wraps them in a Backup object and uploads it as JSON. Restore receives JSON through
 * the DriveCallback methods here, normalises each bookmark and inserts only those not already
 * stored.
 */
package com.telnero.AlQuran.Translation.activities.drive

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.data.fav_Database.bookMarKEntitry
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.schedules.BookmarkScheduleService
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.BookmarkType
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.telnero.AlQuran.reusables.MehrFont
import com.telnero.googledrivebackuptool.DriveTool
import com.telnero.googledrivebackuptool.Utils.BackupNotificationManager
import com.telnero.googledrivebackuptool.Utils.BackupType
import com.telnero.googledrivebackuptool.Utils.Common
import com.telnero.googledrivebackuptool.Utils.DriveCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

/**
 * Implements DriveCallback, so DriveTool reports connection, progress, downloaded content and
 * upload status back to this activity.
 */
class DriveActivity : AppCompatActivity(), KodeinAware, DriveCallback {

    /**
     * Holds the sign-in client built in requestSignIn; it stays null if the device was offline.
     */
    private var client: GoogleSignInClient? = null
    override val kodein by kodein()
    private val mainViewModel: MainViewModel by instance()
    private val bookmarkViewModel: BookmarkViewModel by instance()

    /**
     * Stays null until onActivityResult receives a successful sign-in; the backup and restore
     * paths check it and call requestSignIn again while it is null.
     */
    var driveTool: DriveTool? = null
    /**
     * Created once in onCreate and made non-cancelable, so the user cannot dismiss it while a
     * Drive transfer is running. showDialog and hideDialog assume it is non-null.
     */
    private var pDialog: ProgressDialog? = null
    private val TAG = "BackupToolActivity"

    /**
     * Matched in onActivityResult to recognise the result of the sign-in intent.
     */
    private val REQUEST_CODE_GOOGLE_DRIVE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drive_activity)

        pDialog = ProgressDialog(this)
        pDialog!!.setCancelable(false)

        populateHeader()
        listener()

        // When offline, the activity shows a toast and closes, so sign-in is never started and the
        // radio buttons keep their layout defaults.
        val isNetwork = Common.isOnline(applicationContext)
        if (!isNetwork) {
            Toast.makeText(
                this, applyResource().getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        } else {
            requestSignIn()
            // Setting isChecked in code does not fire the click listeners attached in listener(),
            // so restoring the saved choice does not schedule the job again.
            populateRadioButton()
        }
    }

    private fun populateHeader() {
        findViewById<MehrFont>(R.id.header_text).setText(application.applyResource().getString(R.string.backup_and_restore))
        findViewById<MehrFont>(R.id.header_text).setTextSize(24f)
        // The three menu icons are hidden, but click handlers are still attached below; only the
        // first one does anything, opening the drawer at the end edge.
        findViewById<ImageView>(R.id.menu_img1).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img2).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img3).visibility = View.INVISIBLE

        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.menu_img1).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(
                GravityCompat.END)
        }

        findViewById<ImageView>(R.id.menu_img2).setOnClickListener {
        }

        findViewById<ImageView>(R.id.menu_img3).setOnClickListener {
        }
    }

    private fun listener() {
        findViewById<Button>(R.id.btn_backup).setOnClickListener {
            pushJsonToDrive()
        }

        findViewById<Button>(R.id.btn_restore).setOnClickListener {
            pullJsonToDrive()
        }

        // The application context is used for saving the preference, while the job scheduler is
        // given the activity.
        radioListener(applicationContext)
    }

    /**
     * Each radio button saves its interval under Constant.SYNC and passes the same number to
     * createJob for BookmarkScheduleService. "None" saves and passes 0, and radioTen saves 15. The
     * value is written only if the clicked button ends up checked.
     */
    private fun radioListener(context: Context) {
        findViewById<RadioButton>(R.id.radioNone).setOnClickListener {
            if (findViewById<RadioButton>(R.id.radioNone).isChecked()) {
                context.setPreference(Constant.SYNC, 0)
                BackupNotificationManager(this).createJob(BookmarkScheduleService::class.java, 0)
            }
        }

        findViewById<RadioButton>(R.id.radioTen).setOnClickListener {
            if (findViewById<RadioButton>(R.id.radioTen).isChecked()) {
                context.setPreference(Constant.SYNC, 15)
                BackupNotificationManager(this).createJob(BookmarkScheduleService::class.java, 15)
            }
        }

        findViewById<RadioButton>(R.id.radioTwenty).setOnClickListener {
            if (findViewById<RadioButton>(R.id.radioTwenty).isChecked()) {
                context.setPreference(Constant.SYNC, 20)
                BackupNotificationManager(this).createJob(BookmarkScheduleService::class.java, 20)
            }
        }

        findViewById<RadioButton>(R.id.radioThirty).setOnClickListener {
            if (findViewById<RadioButton>(R.id.radioThirty).isChecked()) {
                context.setPreference(Constant.SYNC, 30)
                BackupNotificationManager(this).createJob(BookmarkScheduleService::class.java, 30)
            }
        }

    }

    /**
     * Requests the email and the Drive app-data scope, so the backup file lives in the app's
     * hidden Drive folder and not among the user's visible files. Nothing happens when offline. If
     * launching the intent throws, the exception is ignored and driveTool stays null.
     */
    private fun requestSignIn() {
        if (Common.isOnline(applicationContext)) {
            Log.d(TAG, "Requesting sign-in")

            val signInOptions =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata"))
                    .build()

            client = GoogleSignIn.getClient(this, signInOptions)

            // The result of the sign-in Intent is handled in onActivityResult.
            try {
                startActivityForResult(client!!.signInIntent, REQUEST_CODE_GOOGLE_DRIVE)
            } catch (e: Exception) {
            }
        }
    }

    private fun populateRadioButton() {
        // Falls back to 15 when no interval has been saved yet. Any stored value other than 0, 15,
        // 20 or 30 leaves every radio button unchecked.
        val data = getIntPreference(Constant.SYNC, 15)
        if (data == 0) {
            findViewById<RadioButton>(R.id.radioNone).isChecked = true
        }
        if (data == 15) {
            findViewById<RadioButton>(R.id.radioTen).isChecked = true
        }
        if (data == 20) {
            findViewById<RadioButton>(R.id.radioTwenty).isChecked = true
        }
        if (data == 30) {
            findViewById<RadioButton>(R.id.radioThirty).isChecked = true
        }
    }

    // connecting drive
    override fun onDriveConnected() {
        // Called by DriveTool once it is connected, so the last sync date and account can be shown
        // straight away.
        populateDateAndAccount()
    }

    /**
     * Chooses the wait message by comparing backupType with the PUSH and PULL values. Any other
     * value keeps whatever message the dialog already has.
     */
    override fun showProgress(backupType: String?) {
        if (BackupType.PUSH.value == backupType)
            pDialog!!.setMessage("Please wait a moment for bookmark backup to drive.")
        else if (BackupType.PULL.value == backupType)
            pDialog!!.setMessage("Please wait a moment for bookmark restore from drive.")
        showDialog()
    }

    /**
     * The isShowing checks keep repeated progress callbacks from showing or dismissing the dialog
     * twice.
     */
    private fun showDialog() {
        if (!pDialog!!.isShowing) pDialog!!.show()
    }

    private fun hideDialog() {
        if (pDialog!!.isShowing) pDialog!!.dismiss()
    }

    override fun hideProgress(backupType: String?) {
        // Hides the dialog and then refreshes the labels, so a finished upload shows its new sync
        // date.
        hideDialog()
        populateDateAndAccount()
    }

    // shows the last sync date and the drive account
    private fun populateDateAndAccount() {
        // Does nothing before sign-in has created driveTool. A sync date of zero or less leaves
        // the date label unchanged, while the account label is always rewritten.
        if (driveTool != null) {
            val date = driveTool!!.syncDate
            val myDate = date.toLong()
            if (myDate > 0) {
                findViewById<TextView>(R.id.lasDate).setText("Last Sync Date : " + getDate(myDate))
            }

            val textView = findViewById<TextView>(R.id.lastEmail)
            textView.text = "Drive Account : " + driveTool!!.userId
        }
    }

    /**
     * Formats epoch milliseconds with an English locale. For example, 0 becomes "Jan 01, 1970 …",
     * with the hour depending on the device time zone. If formatting throws, "xx" is returned.
     */
    fun getDate(timeStamp: Long): String {
        try {
            val sdf = SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale("en"))
            val netDate = Date(timeStamp)
            Log.d("HSN", sdf.format(netDate))
            return sdf.format(netDate)
        } catch (e: Exception) {
            return "xx"
        }

    }

    // pulling data from drive
    override fun pullJsonContent(content: String?) {
        // Any exception, such as malformed JSON or a Backup with no bookmarks list (the !! below),
        // ends in the same data_not_found toast as empty content.
        try {
            if (content != null && content.isNotEmpty()) {
                val gson = Gson()
                val backup = gson.fromJson(
                    content,
                    Backup::class.java
                )
                Log.d("HSN", backup.toString())
                if (backup.bookmarks!!.size > 0) {
                    for (element in backup.bookmarks!!) {
                        // Maps the text types to stored codes: "surah" becomes "0", "para" becomes
                        // "1" and null becomes "". Any other value is kept as it is.
                        if (element.type.equals("surah")) {
                            element.type = "0"
                        } else if (element.type.equals("para")) {
                            element.type = "1"
                        } else if (element.type == null) {
                            element.type = ""
                        }
                        // A missing bookmark type defaults to TAFSEER. A TAFSEER value is
                        // reassigned to itself, and all other types pass through unchanged.
                        if (element.bookmarkType == null || element.bookmarkType == BookmarkType.TAFSEER.value) element.bookmarkType =
                            BookmarkType.TAFSEER.value
                        // Null name and title become empty strings before convertToBookMarkEntity
                        // runs.
                        if (element.name == null) element.name = ""
                        if (element.title == null) element.title = ""

                        val updateModel = bookmarkViewModel.convertToBookMarkEntity(element)
                        // For each bookmark, a lookup by ayatId, bookmark_type and tarjumaId runs
                        // on the IO thread. The entity is inserted, as a new row (id 0), only when
                        // that lookup finds nothing, so restoring the same backup twice adds no
                        // duplicates and another phone's rows keep their ids.
                        CoroutineTask.ioThenMain(
                            {
                                bookmarkViewModel.getItemById(
                                    updateModel.ayatId!!,
                                    updateModel.bookmark_type!!,
                                    updateModel.tarjumaId.toString()
                                ) },
                            { result ->
                                if (result!!.size <= 0) {
                                    CoroutineTask.ioThenMain(
                                        { bookmarkViewModel.insertTafseerBookmark(updateModel.copy(id = 0)) }
                                    ) { userId ->
                                        Log.d("HSn", userId.toString())
                                    }
                                }
                            }
                        )
                    }

                    // This toast appears as soon as the loop has queued its lookups, before any
                    // insert has finished, so it does not confirm that rows were written.
                    val message = this@DriveActivity.applyResource().getString(R.string.restore_successfully)
                    mainViewModel.Toast(applicationContext, message)
                } else {
                    val error = this@DriveActivity.applyResource().getString(R.string.data_not_found)
                    mainViewModel.Toast(applicationContext, error)
                }


            } else {
                val error = this@DriveActivity.applyResource().getString(R.string.data_not_found)
                mainViewModel.Toast(applicationContext, error)
            }
        } catch (e: Exception) {
            val error = this@DriveActivity.applyResource().getString(R.string.data_not_found)
            mainViewModel.Toast(applicationContext, error)
            Log.e("DRIVE", (e.message).toString())
        }

    }

    /**
     * Reports the upload result with a toast. Success uses the backup_restore string.
     */
    override fun pushJsonContent(status: Boolean) {
        if (status) {
            val message = this@DriveActivity.applyResource().getString(R.string.backup_restore)
            mainViewModel.Toast(applicationContext, message)
        } else {
            val error = this@DriveActivity.applyResource().getString(R.string.backup_failed)
            mainViewModel.Toast(applicationContext, error)
        }
    }

    /**
     * Ignored here; this screen does not react to whether the backup file exists.
     */
    override fun isFileAvailable(isExists: Boolean) {}

    // Google sign in
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        // DriveTool is built only for this request code when the result is RESULT_OK and carries
        // data. A cancelled sign-in leaves driveTool null, so the next backup or restore tap
        // starts sign-in again. The activity is passed as the callback, which routes DriveTool's
        // events to the overrides above.
        when (requestCode) {
            REQUEST_CODE_GOOGLE_DRIVE -> if (resultCode == Activity.RESULT_OK && resultData != null) {
                driveTool = DriveTool(this, "alquranBookmark.json", resultData, this)
            }
        }
        super.onActivityResult(requestCode, resultCode, resultData)
    }

    /**
     * Needs both a signed-in driveTool and a network connection before the confirmation dialog is
     * shown. Without a driveTool it starts sign-in instead.
     */
    private fun pushJsonToDrive() {

        if (driveTool != null) {
            val isNetwork = Common.isOnline(this)
            if (isNetwork) {
                showPushDialog(this)
            } else {
                val message = this@DriveActivity.applyResource().getString(R.string.no_internet)
                mainViewModel.Toast(applicationContext, message)
            }
        } else {
            requestSignIn()
        }
    }

    /**
     * Same guard as for backup, leading to the restore confirmation dialog.
     */
    private fun pullJsonToDrive() {
        if (driveTool != null) {
            val isNetwork = Common.isOnline(this)
            if (isNetwork) {
                showPullDialog(this)
            } else {
                mainViewModel.Toast(applicationContext, "No Internet")
            }
        } else {
            requestSignIn()
        }
    }

    /**
     * Non-cancelable confirmation: Yes dismisses the dialog and asks driveTool for the stored
     * data, and No only dismisses it. driveTool is checked again at tap time, and sign-in is
     * started if it is null.
     */
    private fun showPullDialog(activity: DriveActivity) {
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        builder.setCancelable(false)
        val dialogView = inflater.inflate(R.layout.restore_dailog, null)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        val button: Button = dialogView.findViewById(R.id.btnYes)
        button.setOnClickListener {
            alertDialog.dismiss()
            if (driveTool != null) driveTool!!.getDataToDrive() else requestSignIn()

        }
        val cancelButton: Button = dialogView.findViewById(R.id.btnNo)
        cancelButton.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }

    /**
     * Non-cancelable confirmation for backup. Only Yes goes on to read the bookmarks and upload
     * them.
     */
    private fun showPushDialog(driveActivity: DriveActivity) {
        val builder = AlertDialog.Builder(driveActivity)
        val inflater = layoutInflater
        builder.setCancelable(false)
        val dialogView = inflater.inflate(R.layout.backup_dailog, null)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        val button: Button = dialogView.findViewById(R.id.btnYes)
        button.setOnClickListener {
            alertDialog.dismiss()
            if (driveTool != null) {
                // Replaced with the full list loaded by getAllBookMark; a null result would fail
                // at the !! below.
                var bookmarks: List<bookMarKEntitry> = ArrayList()
                val gson = Gson()
                val backup = Backup()
                // getting bookmark details
                CoroutineTask.ioThenMain(
                    { bookmarkViewModel.getAllBookMark() }) { users ->
                    bookmarks = users!!
                    // The current time is written as syncDate inside the uploaded JSON, and
                    // populateDateAndAccount later formats the date that DriveTool reports.
                    val c = Calendar.getInstance()
                    backup.appId = "com.telnero.AlQuran.Translation"
                    backup.syncDate = c.timeInMillis
                    backup.bookmarks = bookmarkViewModel.convertFromBookMarkEntity(bookmarks)
                    // With zero bookmarks nothing is uploaded, so an existing Drive backup is not
                    // overwritten by an empty one, and the user sees the noBookMark toast instead.
                    val json = if (bookmarks.size == 0) {
                        null
                    } else {
                        gson.toJson(backup)
                    }
                    if (json != null) {
                        // Uploads the serialized Backup, holding appId, syncDate and the converted
                        // bookmark list, to the file named in onActivityResult.
                        driveTool!!.createFileToDrive(json)
                    } else {
                        val error = this@DriveActivity.applyResource().getString(R.string.noBookMark)
                        mainViewModel.Toast(applicationContext, error)
                    }
                }
            } else {
                requestSignIn()
            }
        }
        val cancelButton: Button = dialogView.findViewById(R.id.btnNo)
        cancelButton.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }

}
