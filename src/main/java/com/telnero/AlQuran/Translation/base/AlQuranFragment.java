/*
 * Base for the app's fragments: onCreateView reads the "My Pref" preferences and inflates the
 * layout id a subclass returns from getLayout, then onActivityCreated calls init so subclass setup
 * runs once rootView exists. The other helpers work through rootView or the host activity: routing
 * clicks to this fragment's onClick, setting the Urdu font, starting activities and showing
 * toasts.
 */
package com.telnero.AlQuran.Translation.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.telnero.AlQuran.Translation.R;

public abstract class AlQuranFragment extends Fragment implements View.OnClickListener {

    protected View rootView;
    public SharedPreferences pref;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        pref = getActivity().getSharedPreferences("My Pref",Context.MODE_PRIVATE);
        // A rootView kept from an earlier call is detached from its old parent before a new one is
        // inflated, so the old view is not left attached.
        if(rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null)
                parent.removeView(rootView);
        }
        // If inflation fails, the exception is only printed and the earlier rootView, or null on
        // the first call, is returned.
        try {
            rootView = inflater.inflate(getLayout(), container, false);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    public abstract int getLayout();

    public void init() {

    }

    public void onBackPressed()
    {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Needs rootView inflated, and each id must exist in it, or findViewById returns null and
     * setOnClickListener throws.
     */
    public final void attachClickListener(int... i) {
        for (int j = 0; j < i.length; j++)
            rootView.findViewById(i[j]).setOnClickListener(this);
    }

    public boolean check_tablet()
    {
        // Pixels divided by density give dp, and the smaller side is compared with 720; for
        // 1080x1920 at density 3 that is 360 dp, so the result is false.
        DisplayMetrics metrics=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height=metrics.heightPixels;
        int width=metrics.widthPixels;
        float yinches= (height/metrics.density);
        float xinches= (width/metrics.density);
        float screenInches=Math.min(xinches,yinches);
        return screenInches>=720;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    public void changeFragment(short id ){


    }

    /**
     * Type 1 casts the view to TextView and 2 to EditText; any other type leaves the view
     * unchanged, though the font asset is still loaded.
     */
    public void changeFont(int id,int type){
        Typeface UrduFont =  Typeface.createFromAsset(getActivity().getAssets(), "fonts/NafeesWeb.ttf");
        switch (type) {
            case 1:
                ((TextView)rootView.findViewById(id)).setTypeface(UrduFont);
                break;
            case 2:
                ((EditText)rootView.findViewById(id)).setTypeface(UrduFont);
                break;
        }
    }
    public Activity getHolder() {
        return getActivity();
    }

    public void fragmentChange(Fragment fragment,int tag){

    }

    /**
     * Starts the activity with an empty Bundle, then sets the slide animations on the host
     * activity.
     */
    public void gotoActivity(Class<?> activity) {
        gotoActivity(activity, new Bundle());
        getHolder().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
    public void gotoActivity(Class<?> activity, Bundle bundle) {
        Intent i = new Intent(getHolder(), activity);
        i.putExtras(bundle);
        getHolder().startActivity(i);
    }
    protected void toast(String s) {
        Toast.makeText(rootView.getContext(), s, Toast.LENGTH_LONG).show();
    }

}
