package com.telnero.AlQuran.Translation.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnero.AlQuran.Translation.fragments.ReadArabicPara;
import com.telnero.AlQuran.Translation.fragments.ReadArabicSurah;

/**
 * The two tabs of the older Arabic reading screens: page 0 lists the surahs, page 1 the paras.
 */
public class ReadArabicPagerAdapter extends FragmentPagerAdapter {

    public ReadArabicPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new ReadArabicSurah() : new ReadArabicPara();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
