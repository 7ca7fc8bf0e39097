/*
 * Backs a ViewPager with a list of ready-made views instead of fragments. instantiateItem attaches
 * the stored view and returns that same view as the page key, which isViewFromObject matches by
 * identity. Views are appended with addView. removeView detaches and reattaches the adapter so the
 * pager rebuilds its pages from the shortened list.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ExplanationPagerAdapter extends PagerAdapter {

    private List<View> viewList = new ArrayList<View>();

    /**
     * Views still in the list report their current index, and removed ones report POSITION_NONE so
     * the pager drops their pages.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = viewList.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View v = viewList.get(position);
        container.addView(v);

        return v;
    }

    public int getCount() {
        return viewList.size();
    }

    /**
     * Returns the index the new view got, which equals the old size; the pager is not notified
     * here.
     */
    public int addView(View v) {
        return addView(v, viewList.size());
    }

    private int addView(View v, int position) {
        viewList.add(position, v);
        return position;
    }

    public int removeView(ViewPager pager, View v) {
        return removeView(pager, viewList.indexOf(v));
    }

    private int removeView(ViewPager pager, int position) {
        // Detach the adapter while the list changes, then attach it again so the pager rebuilds its pages
        pager.setAdapter(null);
        viewList.remove(position);
        pager.setAdapter(this);

        return position;
    }

    public View getView(int position) {
        return viewList.get(position);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
