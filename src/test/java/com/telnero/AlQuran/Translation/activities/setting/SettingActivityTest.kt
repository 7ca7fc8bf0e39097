/*
 * Opens settings through Home's drawer entry and checks that choices land in preferences and in
 * the readers. It also checks that the reminder switch and time picker schedule or cancel a daily
 * repeating alarm, read through the shadow AlarmManager. `pickReminderAt705` toggles the switch
 * twice so the picker appears, sets 7:05, confirms, and idles the looper so the choice is applied
 * before any assertion. Other tests call MainViewModel.setNotification and AlaramReceiver
 * directly, and the TOGGLE preference decides whether a notification is posted.
 */
package com.telnero.AlQuran.Translation.activities.setting

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.activities.Splash
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaList
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerAayatListWithTranslation
import com.telnero.AlQuran.Translation.activities.tafseerContent.awaitStarted
import com.telnero.AlQuran.Translation.activities.tafseerContent.openTafseerAt
import com.telnero.AlQuran.Translation.fragments.SurahList
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.getStringPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.receivers.AlaramReceiver
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.SettingSpinnerValue
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Settings from Home's drawer, as the readers then use them; the daily reminder and its notification. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @get:Rule val databases = DatabasesRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The getter fetches the shadow afresh on each access, so every read sees the alarms scheduled
     * at that moment.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** Turns the reminder off and on again, and picks 7:05 in the time picker that opens. */
    private fun pickReminderAt705(settings: SettingActivity) {
        val toggle = settings.findViewById<SwitchCompat>(R.id.toggle)
        toggle.performClick()
        // The reminder starts on, so the first click turns it off and the second turns it back on,
        // which is what opens the time picker.
        toggle.performClick()
        // Pending transactions are run so the DialogFragment tagged "Select Date" exists before it
        // is looked up.
        settings.supportFragmentManager.executePendingTransactions()
        // The fragment's dialog is cast to AlertDialog, and its content view is taken as the
        // TimePicker.
        val picker = (settings.supportFragmentManager.findFragmentByTag("Select Date") as DialogFragment).dialog as AlertDialog
        (shadowOf(picker).view as TimePicker).apply { hour = 7; minute = 5 }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openSettings(): SettingActivity {
        val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
        // The drawer entry is chosen by its localized header string, the same text the drawer
        // matches on.
        home.onClickwithIdParameter(home.applyResource().getString(R.string.setting_header))
        return Robolectric.buildActivity(SettingActivity::class.java, awaitStarted(home, SettingActivity::class.java)).setup().get()
    }

    private fun SettingActivity.spinner(which: SettingSpinnerValue): Spinner {
        // The spinner is found by the view id held in SettingSpinnerValue.value, and is used only
        // once its adapter is set.
        waitFor("the $which spinner") { findViewById<Spinner>(which.value)?.adapter != null }
        return findViewById(which.value)
    }

    @Test
    fun chosenTranslationAndFontSizeAreWhatTheReadersUse() {
        val settings = openSettings()
        assertEquals("the stored tafseer font", "جمیل نوری نستعلیق", settings.spinner(SettingSpinnerValue.FONTTYPE).selectedItem)
        settings.spinner(SettingSpinnerValue.TRANSLATIONTYPE).setSelection(2)
        // Choosing index 2 is stored as translation_type 3, one more than the position in the
        // spinner.
        waitFor("the translation saved") { app.getIntPreference("translation_type", 0) == 3 }
        settings.findViewById<SeekBar>(R.id.seekFontSize).progress = 20
        // Setting the seek bar's progress to 20 updates the size label at once.
        assertEquals("20", settings.findViewById<TextView>(R.id.txtFontSize).text.toString())

        val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
        val homeList = home.findViewById<RecyclerView>(R.id.home_list)
        // The list is laid out at 1080x8000 inside the condition so row 1 binds. That row leads to
        // SurahParaList, and its first surah then opens TafseerAayatListWithTranslation.
        waitFor("the home list") { homeList.layout(0, 0, 1080, 8000); homeList.findViewHolderForAdapterPosition(1) != null }
        homeList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.parent_listener).performClick()
        val lists = Robolectric.buildActivity(SurahParaList::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val surahs = lists.supportFragmentManager.fragments.filterIsInstance<SurahList>().first().requireView().findViewById<RecyclerView>(R.id.name_list)
        waitFor("the surahs") { surahs.layout(0, 0, 1080, 8000); surahs.findViewHolderForAdapterPosition(0) != null }
        surahs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val list = Robolectric.buildActivity(TafseerAayatListWithTranslation::class.java, shadowOf(lists).nextStartedActivity).setup().get()
        // The first ayat's translation must start with the English text of the translation chosen
        // above.
        waitFor("the English translation") { list.totalAayat.firstOrNull()?.translation?.startsWith("In the name of Allah") == true }

        // The font size of 20 chosen above must reach the tafseer page as a web view textZoom of
        // 160.
        assertEquals(160, openTafseerAt(1).findViewById<WebView>(R.id.tafseer_webview).settings.textZoom)
    }

    @Test
    fun reminderOnSchedulesTheDailyAlarmAtThePickedTimeAndOffCancelsIt() {
        val settings = openSettings()
        val toggle = settings.findViewById<SwitchCompat>(R.id.toggle)
        assertTrue("on while nothing is stored", toggle.isChecked)
        pickReminderAt705(settings)

        assertEquals("7:05", settings.findViewById<TextView>(R.id.reminder_time).text.toString())
        // After the off-then-on toggling exactly one alarm is scheduled, so switching back on did
        // not add a second one.
        val alarm = alarms.scheduledAlarms.single()
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        // The trigger is read in local time: hour 7, minute 5, repeating every INTERVAL_DAY.
        assertEquals(listOf(7L, 5L, AlarmManager.INTERVAL_DAY), listOf(at.get(Calendar.HOUR_OF_DAY).toLong(), at.get(Calendar.MINUTE).toLong(), alarm.interval))
        // The alarm's pending intent targets AlaramReceiver with the ALARM_ACTION_QURAN action.
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(listOf(AlaramReceiver::class.java.name, "ALARM_ACTION_QURAN"), listOf(fired.component!!.className, fired.action))

        toggle.performClick()
        // Switching off stores "no" under TOGGLE and cancels the scheduled alarm.
        assertEquals("no", app.getStringPreference(Constant.TOGGLE))
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun aReminderTimeAlreadyPastTodayFirstRingsTomorrow() {
        val now = System.currentTimeMillis()
        (app as KodeinAware).kodein.direct.instance<MainViewModel>().setNotification(app, 0, 0)
        // 0:00 today has already passed, so a trigger later than now shows the time was moved to
        // the next day.
        assertTrue(alarms.scheduledAlarms.single().triggerAtTime > now)
    }

    @Test
    fun reminderPostsTheNotificationThatOpensSplashUnlessItIsOff() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        app.setPreference(Constant.TOGGLE, "no")
        AlaramReceiver().onReceive(app, Intent("ALARM_ACTION_QURAN"))
        // With TOGGLE set to "no", the receiver posts nothing.
        assertTrue(notifications.allNotifications.isEmpty())

        app.setPreference(Constant.TOGGLE, "yes")
        AlaramReceiver().onReceive(app, Intent("ALARM_ACTION_QURAN"))
        // With "yes" exactly one notification is posted, and its content intent opens Splash.
        val opens = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(Splash::class.java.name, opens.component!!.className)
    }

    @Test
    fun aReminderTimePickedAfterTheOlderVersionsTimeWasCarriedOverIsKeptAtTheNextStart() {
        // the older version kept its reminder time in a preferences file of its own
        app.getSharedPreferences("notificaion_time", 0).edit().putInt(Constant.NOTIFICATION_HOUR, 9).commit()
        // With hour 9 left in the old file, settings carry that value over on opening. The 7:05
        // picked afterwards must still be what the next settings screen shows.
        pickReminderAt705(openSettings())

        assertEquals("7:05", openSettings().findViewById<TextView>(R.id.reminder_time).text.toString())
    }
}
