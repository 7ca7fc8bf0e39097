/*
 * Base for the app's activities: onCreate opens the "My Pref" preferences, the same name the
 * fragments use, with an editor and builds an untitled dialog. The other helpers act on views of
 * the current content view by id. They cover tablet checks, click and touch wiring, navigation
 * with reorder-to-front, email checking, toasts, and font or background changes chosen by a
 * language string.
 */
package com.telnero.AlQuran.Translation.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Constants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    int[] q_images=new int[550];

    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The editor comes from this same pref instance, so values it commits are read back
        // through pref.
        pref = getApplicationContext().getSharedPreferences("My Pref",MODE_PRIVATE);
        popupdialod=new Dialog(BaseActivity.this);
        popupdialod.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editor = pref.edit();
    }
    /**
     * Uses the configuration's size bucket: large and xlarge screens count as tablets, normal and
     * small do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Same dp measure as the fragment helper, but the test here is strictly greater than 720, so a
     * 720 dp shortest side returns false; 1600x2560 at density 2 gives 800 dp, which returns true.
     */
    public boolean check_tablet()
    {
        DisplayMetrics metrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height=metrics.heightPixels;
        int width=metrics.widthPixels;
        float yinches= (height/metrics.density);
        float xinches= (width/metrics.density);

        float smallestScreenWidth=Math.min(xinches,yinches);

        return smallestScreenWidth>720;
    }

    public final void attachClickListener(int... i) {
        for (int j = 0; j < i.length; j++)
            findViewById(i[j]).setOnClickListener(this);
    }
    /**
     * The cast needs the subclass to implement View.OnTouchListener, or the first id throws
     * ClassCastException.
     */
    public final void attachtouchlistener(int... i){
        for (int j = 0; j < i.length; j++)
            findViewById(i[j]).setOnTouchListener((View.OnTouchListener) this);

    }

    protected void gotoActivity(Class<?> activity) {
        gotoActivity(activity, false, new Bundle());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
    protected void gotoActivity(Class<?> activity, boolean finish) {
        gotoActivity(activity, finish,new Bundle());
    }
    protected void gotoActivity(Class<?> activity, Bundle bundle) {
        gotoActivity(activity, false, bundle);
    }
    /**
     * When finish is true, this activity is finished before the new one starts;
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the target forward instead of
     * creating another, and the intent is kept in the field.
     */
    protected void gotoActivity(Class<?> activity, boolean finish, Bundle bundle) {
        if(finish)
            finish();
        intent = new Intent(this, activity);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Plays slide_out as the exit animation, with no enter animation for the activity shown next.
     */
    protected void finished() {
        finish();
        overridePendingTransition(0, R.anim.slide_out);
    }
    protected void alert(String title, String message) {}

    protected void alert(String message) {alert("Title", message);}
    public boolean isEmailValid(String email) {

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }


    protected void toast(String message, int length, int gravity) {
        Toast toast = Toast.makeText(this, message, length);
        // Gravity is combined with CENTER_HORIZONTAL, so BOTTOM places the toast at the bottom
        // center.
        toast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
    /**
     * String messages show for LENGTH_SHORT, while the int and double overloads below show for
     * LENGTH_LONG.
     */
    protected void toast(String message) {
        toast(String.valueOf(message), Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }
    protected void toast(int message) {
        toast(String.valueOf(message), Toast.LENGTH_LONG, Gravity.BOTTOM);
    }
    protected void toast(double message) {
        toast(String.valueOf(message), Toast.LENGTH_LONG, Gravity.BOTTOM);
    }
    protected void toast(int message, int length) {
        toast(String.valueOf(message), length, Gravity.BOTTOM);
    }
    protected void toast(float message, int length) {
        toast(String.valueOf(message), length, Gravity.BOTTOM);
    }
    Dialog popupdialod;


    protected static final int TEXT_VIEW = 0;
    protected static final int EDIT_TEXT = 1;

    /**
     * Only "arbi" selects the Arabic Quran font, and every other value, including "urdu", gets
     * NafeesWeb; language must be non-null and the id must be a TextView.
     */
    public void changeFont(int id,String language){
        Typeface UrduFont;

        if(language.equals("arbi")) {
            UrduFont = Typeface.createFromAsset(getAssets(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf");
        }else
        {
            UrduFont = Typeface.createFromAsset(getAssets(), "fonts/NafeesWeb.ttf");
        }

        ((TextView)findViewById(id)).setTypeface(UrduFont);

    }

    public final void EdittextchangeFont(String language,int... i){
        Typeface UrduFont = null;
        if(language.equals("eng")) {
            UrduFont = Typeface.createFromAsset(getAssets(),Constants.fonteng);
        }else
        {
            UrduFont = Typeface.createFromAsset(getAssets(), "fonts/NafeesWeb.ttf");

        }
        for (int j = 0; j < i.length; j++) {

        }

    }

    /**
     * "eng" uses Constants.fonteng, "urdu" uses NafeesWeb, and any other string falls through to
     * the Arabic Quran font; every id must be a TextView.
     */
    public final void TextviewchangeFont2(String language,int... i){
        Typeface UrduFont = null;
        if(language.equals("eng")) {
            UrduFont = Typeface.createFromAsset(getAssets(),Constants.fonteng);
        }else
        if(language.equals("urdu")) {
            UrduFont = Typeface.createFromAsset(getAssets(), "fonts/NafeesWeb.ttf");
        }else
        {
            UrduFont = Typeface.createFromAsset(getAssets(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf");
        }

        for (int j = 0; j < i.length; j++) {
            ((TextView)findViewById(i[j])).setTypeface(UrduFont);

        }

    }

    /**
     * Any language other than "eng" gets NafeesWeb; each id must be a Button or the cast throws.
     */
    public final void changeFontButton(String language,int... i){
        Typeface UrduFont = null;
        if(language.equals("eng")) {
            UrduFont = Typeface.createFromAsset(getAssets(), Constants.fonteng);
        }else
       {
            UrduFont = Typeface.createFromAsset(getAssets(), "fonts/NafeesWeb.ttf");

        }
        for (int j = 0; j < i.length; j++) {
            ((Button)findViewById(i[j])).setTypeface(UrduFont);

        }

    }
    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for unknown strings; each id must be a LinearLayout.
     */
    public final void changelayoutcolor(String color,int... i){

        for (int j = 0; j < i.length; j++) {
            ((LinearLayout)findViewById(i[j])).setBackgroundColor(Color.parseColor(color));

        }
    }
    /**
     * Sets the background of each TextView, not its text color, with the same color parsing as
     * above.
     */
    public final void changetextviewcolor(String color,int... i){

        for (int j = 0; j < i.length; j++) {
            ((TextView)findViewById(i[j])).setBackgroundColor(Color.parseColor(color));

        }
    }
    /**
     * Returns the display metrics of the current resources, giving density and pixel size without
     * querying the window.
     */
    public DisplayMetrics getdensity(){
        DisplayMetrics densityData=getResources().getDisplayMetrics();
        return densityData;

    }


}
