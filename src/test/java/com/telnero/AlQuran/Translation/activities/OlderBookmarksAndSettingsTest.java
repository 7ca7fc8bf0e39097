/*
 * Covers the bookmark list, the bookmark detail and the Settings screens through the bookmark
 * store that they and the test share. Before each test the store is opened on the application
 * context, folders the file provider remembered are cleared, and external storage is pointed at
 * the parent of Constants.MEDIA_PATH. Tests seed an ayat bookmark with bookmarkFatiha2, drive a
 * screen, then read the store back through Bookmark_download_DBHelper. Two tests import bookmark
 * files, one shared from the list and one picked in the Settings chooser. findList digs the
 * chooser's ListView out of its dialog.
 */
package com.telnero.AlQuran.Translation.activities;

import org.robolectric.shadows.ShadowEnvironment;
import com.telnero.AlQuran.Translation.Utilities.Constants;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telnero.AlQuran.Translation.DatabasesRule;
import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.TestSupport;
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper;
import com.telnero.AlQuran.Translation.Utilities.Preferences;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.fragments.TafseerDetail;
import com.telnero.AlQuran.Translation.model.Bookmark;
import com.telnero.AlQuran.Translation.model.JsonBookmarkList;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;
import com.telnero.AlQuran.Translation.receivers.AlaramReceiver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.List;

/** The older bookmark screens and Settings, started as the older home starts them. */
@RunWith(RobolectricTestRunner.class)
public class OlderBookmarksAndSettingsTest {
    /**
     * The application context is used for the store, the preferences and the system services in
     * every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public DatabasesRule databases = new DatabasesRule();

    @Before
    public void openTheBookmarkDatabaseAsTheOlderStartDoes() {
        // Must run before any store call in a test, including the seeding helpers.
        Bookmark_download_DBHelper.init(context);
        // Drops folders the provider kept from an earlier test before the storage root is set
        // again.
        TestSupport.INSTANCE.forgetFileProviderFolders();
        // Constants.MEDIA_PATH is fixed at the first test's storage folder; the provider must serve that folder
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.MEDIA_PATH).getParentFile().toPath());
    }

    /** Al-Fatiha 2, as the older readers pass an ayat. */
    private static ReadAyatModel fatiha2() {
        // Ayat id 2, group 2, para 1, surah 1 and ayat number "2" describe the same ayat. Tarjuma
        // id 0 is the value checkBookMark_Ayat is later queried with.
        ReadAyatModel ayat = new ReadAyatModel();
        ayat.setAyatId(2);
        ayat.setGroupId(2);
        ayat.setParaId(1);
        ayat.setSurahNumber(1);
        ayat.setAyatNumber("2");
        ayat.setTarjumaId(0);
        return ayat;
    }

    /** Al-Fatiha 2, as the older readers bookmark an ayat. */
    private static void bookmarkFatiha2() {
        // The second argument becomes the bookmark's title, which the import test reads back.
        Bookmark_download_DBHelper.inserBookmark(fatiha2(), "الحمد");
    }

    /**
     * Idles the main looper so the screen's fragments are added. Then it finds the first
     * TafseerDetail page and lays its bookmark list out at 480 × 800 so rows exist as children.
     */
    private static RecyclerView tafseerBookmarks(BookmarkList activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof TafseerDetail) {
                RecyclerView list = page.requireView().findViewById(R.id.bookmark_list);
                list.measure(0, 0);
                list.layout(0, 0, 480, 800);
                return list;
            }
        }
        // Reached only when no fragment is a TafseerDetail.
        throw new AssertionError("no tafseer bookmark page");
    }

    @Test
    public void bookmarkListShowsABookmarkAndOpensItsAyatWithTafseer() {
        bookmarkFatiha2();
        BookmarkList activity = Robolectric.buildActivity(BookmarkList.class).setup().get();
        RecyclerView list = tafseerBookmarks(activity);
        // The single seeded bookmark gives one row.
        assertEquals(1, list.getAdapter().getItemCount());

        // The ripple layout hands its click listener to the card inside it.
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.parentlayout)).getChildAt(0).performClick();
        // The tapped row starts BookMark_Detail, and its intent is then built as a fresh activity.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookMark_Detail.class.getName(), opened.getComponent().getClassName());

        BookMark_Detail detail = Robolectric.buildActivity(BookMark_Detail.class, opened).setup().get();
        // The surah header carries the ayat number 2 inside its ornate brackets.
        assertTrue(((TextView) detail.findViewById(R.id.surah_name)).getText().toString().contains("﴿2﴾"));
        WebView page = detail.findViewById(R.id.txtExplanation);
        // Waits for the first loadDataWithBaseURL call on the web view before reading its data.
        TestSupport.INSTANCE.waitFor("the ayat page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("اَلْحَمْدُ"));
    }

    @Test
    public void anAyatBookmarkedInTheTranslationListStillTakesAnAyatBookmark() {
        // As ReadAyat's menu bookmarks the ayat in the translation list, then ReadTafseer's bookmark button
        Bookmark_download_DBHelper.insertTafseerListBookmark(fatiha2(), 1, "surah", 0, "اَلْفَاتِحَة", 1, "translation");
        // The ayat bookmark is added after a translation-list bookmark for the same ayat.
        // checkBookMark_Ayat(2, 0) must still find it by ayat id 2 and tarjuma id 0.
        bookmarkFatiha2();
        assertTrue(Bookmark_download_DBHelper.checkBookMark_Ayat(2, 0));
    }

    @Test
    public void aSharedBookmarkFileImportsBackIntoTheList() {
        bookmarkFatiha2();
        // Write permission is granted before the screen starts, so the share runs with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BookmarkList activity = Robolectric.buildActivity(BookmarkList.class).setup().get();
        RecyclerView list = tafseerBookmarks(activity);
        // Ticking the row's box selects the bookmark for sharing.
        list.getChildAt(0).findViewById(R.id.checkBox).performClick();
        ((View) list.getParent()).getRootView().findViewById(R.id.btnShareBookmark).performClick();

        // Sharing starts a chooser whose EXTRA_INTENT is the send intent, and that intent's stream
        // is the file imported below.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);

        // Deletes the only bookmark by its row id, so only the import can bring it back.
        Bookmark_download_DBHelper.delBookmark(Bookmark_download_DBHelper.getBookmarkData().get(0).getId());
        assertEquals(0, Bookmark_download_DBHelper.getBookmarkData().size());

        // Opening BookmarkList with ACTION_VIEW on the shared file is the import path. One row,
        // ayat id 2 and the original title show the file round-tripped.
        Intent view = new Intent(Intent.ACTION_VIEW, file, context, BookmarkList.class);
        BookmarkList opened = Robolectric.buildActivity(BookmarkList.class, view).setup().get();
        assertEquals(1, tafseerBookmarks(opened).getAdapter().getItemCount());
        Bookmark imported = Bookmark_download_DBHelper.getBookmarkData().get(0);
        assertEquals(2, imported.getAyatId());
        assertEquals("الحمد", imported.getTitle());
    }

    @Test
    public void settingsSaveFontAndKeyboardAndArmTheDailyReminder() {
        Settings activity = Robolectric.buildActivity(Settings.class).setup().get();
        // Setting the seek bar's progress saves 20 as the font size.
        activity.seekFont.setProgress(20);
        assertEquals(20, Utils.getFontSize(context));

        activity.findViewById(R.id.btnKeyboard).performClick();
        // The g_board row of the keyboard dialog saves "gboard" under the keyboard preference.
        ShadowDialog.getLatestDialog().findViewById(R.id.g_board).performClick();
        assertEquals("gboard", Preferences.getPreference(context, "keyboard", ""));

        // The toggle is turned on and the looper idled, then onTimeSet is called directly with 7
        // and 5 instead of going through a picker.
        activity.toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onTimeSet(null, 7, 5);
        // Minutes are zero-padded, so 5 shows as 05.
        assertEquals("7:05", activity.reminder_time.getText().toString());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The reminder repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The alarm's PendingIntent targets AlaramReceiver. Running that receiver by hand must
        // post exactly one notification.
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlaramReceiver.class.getName(), reminder.getComponent().getClassName());

        new AlaramReceiver().onReceive(context, reminder);
        assertEquals(1, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());

        // Turning the toggle off cancels the alarm, leaving none scheduled.
        activity.toggle.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void settingsImportABookmarkFilePickedInTheChooser() throws Exception {
        // Builds one bookmark as a Gson-encoded JsonBookmarkList and writes it to the storage root
        // under an .enc name, which the chooser then lists.
        JsonBookmarkList file = new JsonBookmarkList();
        file.setBookmarkList(Collections.singletonList(new Bookmark().setayatId(2).setsurahId(1).setparaId(1)
                .setayatNumber("2").setGroupid(2).setTitle("الحمد")));
        File picked = new File(Environment.getExternalStorageDirectory(), "bookmarks.enc");
        try (FileWriter writer = new FileWriter(picked)) {
            writer.write(new Gson().toJson(file));
        }

        Settings activity = Robolectric.buildActivity(Settings.class).setup().get();
        // The browse button opens a dialog listing files by name, and clicking the matching entry
        // imports it.
        activity.findViewById(R.id.btnBrowse).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView files = findList(chooser.getWindow().getDecorView());
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if ("bookmarks.enc".equals(files.getAdapter().getItem(i))) files.performItemClick(null, i, i);
        }

        List<Bookmark> bookmarks = Bookmark_download_DBHelper.getBookmarkData();
        // Exactly one bookmark, with ayat id 2, is imported from the file.
        assertEquals(1, bookmarks.size());
        assertEquals(2, bookmarks.get(0).getAyatId());
    }

    @Test
    public void settingsLeavesAnEmptyFilePickedInTheChooserUnimported() throws Exception {
        // Creates a zero-length .enc file for the chooser to list.
        new File(Environment.getExternalStorageDirectory(), "empty.enc").createNewFile();
        Settings activity = Robolectric.buildActivity(Settings.class).setup().get();
        activity.findViewById(R.id.btnBrowse).performClick();
        ListView files = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        boolean picked = false;
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            // performItemClick returns true only when a listener handled the click, so picked
            // shows the entry was listed and clicked.
            if ("empty.enc".equals(files.getAdapter().getItem(i))) picked = files.performItemClick(null, i, i);
        }
        assertTrue(picked);
        // Nothing is stored from an empty file.
        assertTrue(Bookmark_download_DBHelper.getBookmarkData().isEmpty());
    }

    /**
     * Depth-first search from a view for the first ListView. Returns null when none is in the
     * tree.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
