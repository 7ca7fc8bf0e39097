/*
 * Lists paras and surahs for the tafseer entry, with a header set from the launching intent. It
 * opens the pick in PlainArabicText. It reuses the surah list layout, and its intents use the same
 * extras as the surah list screen. After the base init(), the header is filled. readpara() and
 * readsurah1() then hand PlainArabicText a "type" of "para" or "surah" together with an int "id".
 */
package com.telnero.AlQuran.Translation.activities;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.base.AlQuran;

public class Static_list_tasfeer extends AlQuran{

    RelativeLayout para1, para2, para3, para4, para5, para6, para7, para8, para9, para10, para11,
            para12, para13, para14, para15, para16, para17, para18, para19, para20, para21, para22,
            para23, para24, para25, para26, para27, para28, para29, para30, parent30_1,parent30_2,
            parent30_3,parent30_4,parent30_5,parent30_6,parent30_7,parent30_8,parent30_9,parent30_10,
            parent30_11,parent30_12,parent30_13,parent30_14,parent30_15,parent30_16,parent30_17,
            parent30_18,parent30_19,parent30_20,parent30_21,parent30_22,parent30_23,parent30_24,
            parent30_25,parent30_26,parent30_27,parent30_28,parent30_29,parent30_30,parent30_31,
            parent30_32,parent30_33,parent30_34,parent30_35,parent30_36,parent30_37,
            parent29_1,parent29_2,parent29_3,parent29_4,parent29_5,parent29_6,parent29_7,
            parent29_8,parent29_9,parent29_10,parent29_11,
            parent28_1,parent28_2,parent28_3,parent28_4,parent28_5,parent28_6,parent28_7,
            parent28_8,parent28_9,
            parent27_1,parent27_2,parent27_3,parent27_4,parent27_5,parent27_6,parent27_7,
            parent26_1,parent26_2,parent26_3,parent26_4,parent26_5,parent26_6,
            parent25_1,parent25_2,parent25_3,parent25_4,parent25_5,
            parent24_1,parent24_2,parent24_3,parent24_4,parent24_5,
            parent23_1,parent23_2,parent23_3,parent23_4,
            parent22_1,parent22_2,parent22_3,parent22_4,
            parent21_1,parent21_2,parent21_3,parent21_4,parent21_5,
            parent20_1,parent20_2,parent20_3,
            parent19_1,parent19_2,parent19_3,
            parent18_1,parent18_2,parent18_3,
            parent17_1,parent17_2,
            parent16_1,parent16_2,parent16_3,
            parent15_1,parent15_2,
            parent14_1,parent14_2,
            parent13_1,parent13_2,parent13_3,parent13_4,
            parent12_1,parent12_2,
            parent11_1,parent11_2,parent11_3,
            parent10_1,parent10_2,
            parent9_1,parent9_2,
            parent8_1,parent8_2,
            parent7_1,parent7_2,
            parent6_1,parent6_2,
            parent5_1,
            parent4_1,parent4_2,
            parent3_1,parent3_2,
            parent2_1,parent1_1,parent1_2;

    /**
     * Header label, filled in init() from the caller's "Type" extra.
     */
    TextView header_type;

    public void init() {
        super.init();
        // The lookup needs the layout already in place, which is why it follows super.init().
        header_type = (TextView) findViewById(R.id.header_type);
        // The capitalised "Type" key is case-sensitive and distinct from the outgoing "type". A
        // missing extra gives null.
        header_type.setText(getIntent().getStringExtra("Type"));
    }

    /**
     * number is ignored. Any value returns static_list_surah, the same layout the surah list uses.
     */
    public int getLayout(int number){
        return R.layout.static_list_surah;
    }

    public void readpara(int para_id,String name){
        Intent intent = new Intent(getApplicationContext(), PlainArabicText.class);
        intent.putExtra("type", "para");
        // Sent as an int, so the receiver must read it with an int getter. For example,
        // readpara(12, "Para 12") sends type "para", id 12 and name "Para 12".
        intent.putExtra("id", para_id);
        intent.putExtra("name", name);

        startActivity(intent);
    }

    public void readsurah1(int surah_id,String name,String english_name){
        Intent intent = new Intent(getApplicationContext(), PlainArabicText.class);
        intent.putExtra("type", "surah");
        intent.putExtra("id", surah_id);
        // name lands under the "range" key, and english_name lands under "name". So readsurah1(3,
        // r, e) sends type "surah", id 3, range r and name e.
        intent.putExtra("range", name);
        intent.putExtra("name", english_name);

        // Launched from this activity, so PlainArabicText opens on top of it in the same task.
        startActivity(intent);
    }

}
