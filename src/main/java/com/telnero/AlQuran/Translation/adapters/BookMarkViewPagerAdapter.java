package com.telnero.AlQuran.Translation.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnero.AlQuran.Translation.fragments.BookmarkQuran;
import com.telnero.AlQuran.Translation.fragments.TafseerAyat;
import com.telnero.AlQuran.Translation.fragments.TafseerDetail;

/**
 * The three pages of BookmarkList, in the order of its tabs: tafseer bookmarks (TafseerDetail),
 * translation bookmarks (TafseerAyat) and Quran bookmarks (BookmarkQuran).
 */
public class BookMarkViewPagerAdapter extends FragmentPagerAdapter {

    public BookMarkViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TafseerDetail();
            case 1:
                return new TafseerAyat();
            default:
                return new BookmarkQuran();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
