/*
 * Shows and saves the reader settings: translation, tafseer font, text size, reciter, and the
 * reminder time with its on/off switch. onCreate fills each control from stored preferences. The
 * translation and font spinners are filled asynchronously through CoroutineTask.ioThenMain, and
 * their rows are kept in temp and fontTemp so that onItemSelected can map a spinner index back to
 * a row. All three spinners share this activity as their listener and are told apart by
 * SettingSpinnerValue values written over their view ids. Most settings are saved at once, while
 * translation and font changes are also recorded and returned to the caller by onBackPressed.
 */
package com.telnero.AlQuran.Translation.activities.setting

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.data.qurandb.fontTypeEntity
import com.telnero.AlQuran.Translation.data.qurandb.translationType
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.getStringPreference
import com.telnero.AlQuran.Translation.managers.getTafseerFont
import com.telnero.AlQuran.Translation.managers.isPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.SettingSpinnerValue
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.telnero.AlQuran.Translation.customization.ArabicTextView
import com.telnero.AlQuran.reusables.MehrFont
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class SettingActivity : AppCompatActivity(), KodeinAware, AdapterView.OnItemSelectedListener,
    RadialTimePickerDialogFragment.OnTimeSetListener {
    override val kodein by kodein()
    /**
     * Resolved through the activity's Kodein container and used for the database reads and for
     * scheduling or cancelling the reminder alarm.
     */
    private val viewModel: MainViewModel by instance()
    /**
     * Becomes true once a font other than the stored one is selected, and stays true for the life
     * of the activity.
     */
    var changeFont = false
    /**
     * Zero means no translation change was recorded; onBackPressed tests against zero.
     */
    var changeTransId = 0
    var typeList: MutableList<String> = ArrayList()
    var fontList: MutableList<String> = ArrayList()
    var qariList: MutableList<String> = ArrayList()
    /**
     * Holds the translation rows in the same order as typeList, so one spinner index addresses
     * both lists.
     */
    var temp: MutableList<translationType> = ArrayList()
    /**
     * Holds the font rows in the same order as fontList, so one spinner index addresses both
     * lists.
     */
    var fontTemp: MutableList<fontTypeEntity> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting)
        populateHeader()
        populateTranslationSpinner()
        populateFontSettingSpinner()
        populateFontSize()
        reminderInit()
        qariSelectListener()
    }

    private fun qariSelectListener() {
        qariList = resources.getStringArray(R.array.qari_list_single_aayat).toMutableList()
        /**
         * Set Reciter Name
         */
        val select_qari = findViewById<View>(R.id.select_qari) as Spinner
        // The stored value minus 2 is used as the spinner index, so the default of 2 selects index
        // 0 and a stored 5 selects index 3.
        val pos = getIntPreference(applicationContext, "select_qari", 2) - 2
        populateQari(select_qari, pos, qariList, SettingSpinnerValue.SELECTQARI.value)
    }

    private fun reminderInit() {
        val toggle = findViewById<View>(R.id.toggle) as SwitchCompat
        // An empty TOGGLE string means the switch was never stored, and that case is shown as on.
        if (getStringPreference(this@SettingActivity, Constant.TOGGLE) == "") {
            toggle.isChecked = true
        } else {
            toggle.isChecked = getStringPreference(this@SettingActivity, Constant.TOGGLE) == "yes"
        }

        setReminderTIme()

        findViewById<View>(R.id.reminder_time).setOnClickListener { view: View? -> showClock() }
        // This listener is attached only after isChecked has been set from preferences, so
        // restoring the switch state does not open the clock or cancel the alarm.
        findViewById<SwitchCompat>(R.id.toggle).setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
            if (b) {
                setPreference(this@SettingActivity, Constant.TOGGLE, "yes")
                showClock()
            } else {
                setPreference(this@SettingActivity, Constant.TOGGLE, "no")
                // The alarm is cancelled with the stored hour and minute, falling back to
                // DEFAULTNOTIFICATION_TIME for each one that was never stored.
                viewModel.CancelAlarm(
                    applicationContext,
                    getIntPreference(
                        this,
                        Constant.NOTIFICATION_HOUR,
                        Constant.DEFAULTNOTIFICATION_TIME
                    ),
                    getIntPreference(
                        this,
                        Constant.NOTIFICATION_MIN,
                        Constant.DEFAULTNOTIFICATION_TIME
                    )
                )
            }
        }
    }

    /**
     * Opens the time picker at the stored reminder time; the chosen time comes back through
     * onTimeSet because this activity is the listener.
     */
    private fun showClock() {
        val radialTimePickerDialogFragment =
            RadialTimePickerDialogFragment()
                .setOnTimeSetListener(this)
        radialTimePickerDialogFragment.setStartTime(
            getIntPreference(
                this,
                Constant.NOTIFICATION_HOUR,
                Constant.DEFAULTNOTIFICATION_TIME
            ), getIntPreference(
                this,
                Constant.NOTIFICATION_MIN,
                Constant.DEFAULTNOTIFICATION_TIME
            )
        )
            .setDoneText("Done")
            .setCancelText("Cancel").show(supportFragmentManager, "Select Date")
    }

    private fun populateFontSize() {
        // Both branches pass the stored size, or the default when none is stored. setSeekbar then
        // writes that size back to the preference.
        if (getIntPreference(application, "font", Constant.DEFAULT_FONT_SIZE) == Constant.DEFAULT_FONT_SIZE) {
            setSeekbar(Constant.DEFAULT_FONT_SIZE)
        } else {
            setSeekbar(
                getIntPreference(
                    application,
                    "font",
                    Constant.DEFAULT_FONT_SIZE
                )
            )
        }
        findViewById<SeekBar>(R.id.seekFontSize).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                // Values below 16 are raised to 16, so the label, preview and stored size never go
                // under 16.
                if (i >= 16) setSeekbar(i) else setSeekbar(16)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * Updates the label, the slider, the preview text size (size plus DEFAULT_FONT_SIZE_INCREASE)
     * and the "font" preference. Setting progress here calls onProgressChanged again with the same
     * value.
     */
    private fun setSeekbar(size: Int) {
        findViewById<TextView>(R.id.txtFontSize).setText(size.toString())
        findViewById<SeekBar>(R.id.seekFontSize).progress = size
        findViewById<ArabicTextView>(R.id.textzoom).textSize = size + Constant.DEFAULT_FONT_SIZE_INCREASE.toFloat()
        setPreference(application, "font", size)
    }

    private fun populateFontSettingSpinner() {
        // Loads the "ur" fonts on the IO side and fills the spinner on the main side. The list
        // must be non-null because of the !! on it.
        CoroutineTask.ioThenMain(
            { viewModel.getFontByLang("ur") },
            { list ->
                fontTemp.addAll(list!!)
                // Stays 0 when no font_name_ext matches the stored tafseer font. When more than
                // one row matches, the last one wins.
                var pos = 0
                var i = 0
                for (fontTmp in fontTemp) {
                    fontList.add(fontTmp.font_name!!)
                    // The spinner shows font_name, but the match and the saved value both use
                    // font_name_ext.
                    if (getTafseerFont(this@SettingActivity, Constant.TAFSEER_FONT)
                            .equals(fontTmp.font_name_ext)
                    ) pos = i
                    i++
                }

                // The selection is the index in fontList, as for the qari.
                populateQari(
                    findViewById<View?>(R.id.fontSetting) as Spinner,
                    pos,
                    fontList,
                    SettingSpinnerValue.FONTTYPE.value
                )
            }
        )
    }

    private fun populateTranslationSpinner() {
        CoroutineTask.ioThenMain(
            { viewModel.getTranslationByName() },
            { list ->
                if (!list.isNullOrEmpty()) {
                    temp.addAll(list)
                    for (name in list) {
                        typeList.add(name.translation_type_native_mobile!!)
                    }
                    // Passes the stored translation id rather than an index;
                    // populateTranslationTypeSpinner turns it into an index.
                    populateTranslationTypeSpinner(
                        findViewById<View?>(R.id.spnTranslation) as Spinner,
                        getIntPreference(
                            applicationContext,
                            "translation_type",
                            Constant.DEFAULT_TRANSLATION_TYPE
                        ), typeList,
                        SettingSpinnerValue.TRANSLATIONTYPE.value
                    )
                }
            }
        )
    }

    /**
     * Shared by the reciter and font spinners; pos must already be a list index.
     */
    private fun populateQari(
        select_qari: Spinner,
        pos: Int,
        typeList: List<String>,
        value: Int
    ) {
        val listAda =
            ArrayAdapter<String>(applicationContext, R.layout.spinner_textview, typeList)
        // The view id is replaced so that onItemSelected can tell the spinners apart, and after
        // this the spinner can no longer be found by its layout id.
        select_qari.id = value
        select_qari.adapter = listAda
        select_qari.setSelection(pos)
        select_qari.onItemSelectedListener = this
        select_qari.gravity = Gravity.CENTER
    }

    private fun populateTranslationTypeSpinner(
        spnTranslation: Spinner,
        pos: Int,
        typeList: List<String>,
        value: Int
    ) {
        val listAda =
            ArrayAdapter<String>(applicationContext, R.layout.spinner_textview, typeList)
        // Selection is the index of the translation whose id matches pos
        val condition = { item: translationType -> item.id == pos }
        spnTranslation.id = value
        spnTranslation.adapter = listAda
        // For a stored id of 3 and temp ids [1, 3, 5], this selects index 1. indexOfFirst gives -1
        // when no id matches.
        spnTranslation.setSelection(temp.indexOfFirst(condition))
        spnTranslation.onItemSelectedListener = this
        spnTranslation.gravity = Gravity.CENTER
    }

    private fun populateHeader() {
        findViewById<View>(R.id.menu_img1).visibility = View.INVISIBLE
        findViewById<View>(R.id.menu_img2).visibility = View.INVISIBLE
        findViewById<View>(R.id.menu_img3).visibility = View.INVISIBLE
        findViewById<MehrFont>(R.id.header_text).text = applyResource(this).getString(
            R.string.setting_header
        )
        // Back goes through the overridden onBackPressed, so recorded changes are returned here as
        // well.
        findViewById<View>(R.id.back_btn).setOnClickListener { v: View? -> onBackPressed() }
    }

    private fun setReminderTIme() {
        // The hour is not padded and the minute is padded to two digits, so 7 and 5 show as
        // "7:05".
        findViewById<TextView>(R.id.reminder_time).text =
            "${getIntPreference(this, Constant.NOTIFICATION_HOUR, Constant.DEFAULTNOTIFICATION_TIME)}" + ":" +
                    String.format("%02d", getIntPreference(this, Constant.NOTIFICATION_MIN, Constant.DEFAULTNOTIFICATION_TIME))
    }

    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        view: View?,
        pos: Int,
        id: Long
    ) {
        // Dispatches on the SettingSpinnerValue id that populateQari or
        // populateTranslationTypeSpinner assigned.
        when (adapterView!!.id) {
            SettingSpinnerValue.TRANSLATIONTYPE.value -> {
                // The stored translation type holds a translation id, so it is compared with the id
                // of the translation at the selected spinner index.
                if (getIntPreference(
                        applicationContext,
                        "translation_type",
                        Constant.DEFAULT_TRANSLATION_TYPE
                    ) != temp[pos].id
                )
                    // changeTransId is set only when the stored id differs from the selected id,
                    // yet the id is stored on every selection, including the initial one made by
                    // setSelection.
                    changeTransId = temp[pos].id
                setPreference(
                    this,
                    "translation_type",
                    temp[pos].id
                )
            }
            SettingSpinnerValue.FONTTYPE.value -> {
                // The comparison and the saved value both use font_name_ext, and the row is taken
                // from fontTemp at the same index as fontList.
                if (!getTafseerFont(this@SettingActivity, Constant.TAFSEER_FONT)
                        .equals(fontTemp[pos].font_name_ext)
                ) changeFont = true
                setPreference(this, Constant.TAFSEER_FONT, fontTemp[pos].font_name_ext!!)
            }
            SettingSpinnerValue.SELECTQARI.value -> {
                // Takes the second space-separated word of the selected entry, parses it as an
                // integer and adds 1; an entry whose second word is 3 is stored as 4. Each entry
                // needs at least two words and a numeric second word, otherwise the indexing or
                // toInt throws.
                val `val` =
                    qariList[pos].split(" ").toTypedArray()[1].toInt() + 1
                setPreference(
                    this,
                    "select_qari", `val`
                )
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
    override fun onTimeSet(
        dialog: RadialTimePickerDialogFragment?,
        hourOfDay: Int,
        minute: Int
    ) {

        // CancelAlarm reads the old time from preferences, so it has to run before the new hour
        // and minute overwrite them below.
        if (isPreference(this, Constant.NOTIFICATION_HOUR) && isPreference(
                this,
                Constant.NOTIFICATION_MIN
            )
        ) {
            viewModel.CancelAlarm(
                applicationContext,
                getIntPreference(
                    this,
                    Constant.NOTIFICATION_HOUR,
                    Constant.DEFAULTNOTIFICATION_TIME
                ),
                getIntPreference(
                    this,
                    Constant.NOTIFICATION_MIN,
                    Constant.DEFAULTNOTIFICATION_TIME
                )
            )
        }
        setPreference(this, Constant.NOTIFICATION_HOUR, hourOfDay)
        setPreference(this, Constant.NOTIFICATION_MIN, minute)
        setReminderTIme()
        // Schedules the alarm only when the switch is on or was never stored. When the switch
        // turns on, its listener stores "yes" before it opens the clock, so this check passes.
        if (getStringPreference(
                this,
                Constant.TOGGLE
            ) == "" ||
            getStringPreference(
                this,
                Constant.TOGGLE
            ) == "yes"
        ) {
            viewModel.setNotification(
                applicationContext,
                getIntPreference(
                    this,
                    Constant.NOTIFICATION_HOUR,
                    Constant.DEFAULTNOTIFICATION_TIME
                ),
                getIntPreference(
                    this,
                    Constant.NOTIFICATION_MIN,
                    Constant.DEFAULTNOTIFICATION_TIME
                )
            )
        }
    }

    override fun onBackPressed() {
        // The result is set only when the translation or the font changed; otherwise the default
        // back handling finishes the activity without setting one.
        if (changeTransId != 0 || changeFont) {
            val intent = Intent()
            // When only the font changed, the extra carries the currently stored translation id,
            // so the caller always receives a valid id.
            if (changeTransId != 0) intent.putExtra(
                Constant.CHANGE_TRANS_ID,
                changeTransId
            ) else intent.putExtra(
                Constant.CHANGE_TRANS_ID,
                getIntPreference(
                    applicationContext,
                    "translation_type",
                    Constant.DEFAULT_TRANSLATION_TYPE
                )
            )
            setResult(RESULT_OK, intent)
            finish()
        } else super.onBackPressed()
    }
}
