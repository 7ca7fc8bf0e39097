/*
 * Shows an introduction screen for one surah whose topics are switched with four tab boxes, and
 * leaves for a reading screen from a read button. init reads the nested "bundle" extras, wires up
 * the views and click listeners, and starts FetchData. FetchData loads the intro rows from the
 * database in the background, then on the UI thread keeps only three known topic titles in a fixed
 * order and fills the tab labels. Each tab click wraps one topic's HTML in the header built by
 * onResume and loads it into a WebView. setfont then applies the current fontSize to that WebView.
 */
package com.telnero.AlQuran.Translation.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Scene;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Preferences;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.base.AlQuran;
import com.telnero.AlQuran.Translation.dialogs.ZoomDialog;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.IntroDialogModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen built on the AlQuran base class, which takes its layout from getLayout and the init hook
 * overridden here.
 */
public class Animation_Intro_Scren extends AlQuran {
    String range;
    /**
     * Text size in the WebView's own units, passed on by setfont; it is 16 when no size has been
     * saved.
     */
    private int fontSize;
    ImageView header_images, menu_icon;
    Bundle extras;
    TextView read_more;
    ImageView zoom_in;
    RelativeLayout zoom_layout;
    Intent i;
    /**
     * introlist1 holds every intro row the database returns for the surah. introlist holds only
     * the rows kept by FetchData, in display order, and each tab reads it by fixed index.
     */
    ArrayList<IntroDialogModel> introlist,introlist1;
    int surahId;
    TextView header_name,fazail,total,nazool,muzameen;
    LinearLayout first_box,read,second_box,third_box,forth_box;
    CardView fazail_card,total_card,nazool_card,muzameen_card;
    private static final int DELAY = 100;
    static final int TYPE_PROGRAMMATICALLY = 0;
    ImageView surahimg,back_img;
    WebView detail_surah;
    /**
     * Topic titles kept in the same order as introlist, so index n of data labels the tab that
     * shows introlist.get(n).
     */
    List<String> data;
    String name,type,tafsserFont;
    MainDBHelper helper;
    ViewGroup activityRoot;
    ViewGroup sceneRoot;
    private int type1 = 0;
    private final List<View> viewsToAnimate = new ArrayList<>();
    /**
     * HTML prefix set by onResume; every page load puts it before the topic content and puts
     * Utils.getEnd after it.
     */
    String header = null;

    @Override
    protected void onResume() {
        super.onResume();
        // A saved size from Utils takes precedence over the default of 16, and setfont applies it
        // straight away to the WebView.
        if (Utils.isFontSaved(getApplicationContext())) {
            fontSize = Utils.getFontSize(getApplicationContext());
        } else {
            fontSize = 16;
        }
        setfont();

        // Read on every resume, so a tafseer font chosen on another screen takes effect when the
        // user comes back here.
        tafsserFont = Preferences.getFontTafseer(getApplicationContext());
        // Several @font-face families point at the one tafseer font file, so content styled with
        // any of those family names is drawn in the chosen font. Links are made unclickable with
        // pointer-events:none, and paragraphs get a line-height of 2.
        header = "<html>\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "    <head>\n" +
                "        <meta http-equiv=Content-Type content=\"text/html; charset=utf-8\">\n" +
                "        <meta name=Generator content=\"Microsoft Word 14 (filtered)\">\n" +
                "        <meta forua=\"true\" http-equiv=\"Cache-Control\" content=\"max-age=0\"/>\n" +
                "        <style>\n" +
                "           @font-face {\n" +
                "                        font-family: \"Al_Mushaf\";\n" +
                "                        src: url(\"file:///android_asset/fonts/"+ tafsserFont +"\");\n" +
                "                    }\n" +
                "          @font-face {\n" +
                "                        font-family: \"Al Qalam Quran Majeed Web2_D\";\n" +
                "                        src: url(\"file:///android_asset/fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf\");\n" +
                "                    }\n" +
                "           @font-face {\n" +
                "                        font-family: \"Al Qalam Quran Publisher\";\n" +
                "                        src: url(\"file:///android_asset/fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf\");\n" +
                "                    }\n" +
                "\n" +
                "         @font-face {\n" +
                "                        font-family: \"Noori\";\n" +
                "                        src: url(\"file:///android_asset/fonts/"+ tafsserFont +"\");\n" +
                "                    }\n" +
                "           @font-face {\n" +
                "                       font-family: \"Alvi Nastaleeq\";\n" +
                "                       src: url(\"file:///android_asset/fonts/"+tafsserFont+"\");\n" +
                "                                        }\n" +
                "           @font-face {\n" +
                "                font-family: \"Jameel Noori Nastaleeq\";\n" +
                "                src: url(\"file:///android_asset/fonts/"+tafsserFont+"\");\n" +
                "            }\n" +
                "\n" +
                "            @font-face {\n" +
                "                font-family: \"Noori Nastaliq\";\n" +
                "                src: url(\"file:///android_asset/fonts/"+tafsserFont+"\");\n" +
                "            }\n" +
                "\n" +
                "            @font-face {\n" +
                "                font-family: \"Aslam\";\n" +
                "                src: url(\"file:///android_asset/fonts/aslam.ttf\");\n" +
                "            }\n" +
                "\n" +
                "\n" +
                "             @font-face {\n" +
                "                            font-family: \"Nafees Web Naskh\";\n" +
                "                            src: url(\"file:///android_asset/fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf\");\n" +
                "                        }\n" +
                "\n" +
                "\n" +
                "                a {\n" +
                "\t\t\t\t\tpointer-events:none;\n" +
                "\t\t\t\t}\n" +
                "            .heading-tarjuma\n" +
                "                {\n" +
                "\n" +
                "                    padding: 3px 0px;\n" +
                "                    text-align: center;\n" +
                "                    background-color: #dedede;\n" +
                "                }\n" +
                "                p{\n" +
                "\n" +
                "                line-height:2 !important;\n" +
                "                }\n" +
                "\n" +
                "             </style>\n" +
                "\n" +
                "\n" +
                "         </head>\n" +
                "\n" +
                "\n" +
                "\n" +
                "         <body >\n" +
                "\n" +
                "\n" +
                "\n";


    }

    /**
     * Gives the base class its layout; the type argument is ignored, so every type gets the same
     * layout.
     */
    @Override
    public int getLayout(int type) {
        return R.layout.animation_dialog;

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setupWindowAnimations() {
        // Re-enter transition is executed when returning back to this activity
        Fade slideTransition = new Fade();
        getWindow().setReenterTransition(slideTransition);
    }
    private Scene scene0;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void init() {
        super.init();

        i = getIntent();
        // The caller's values travel inside a Bundle stored under the key "bundle", not as
        // top-level extras. This line assumes both the extras and that Bundle are present.
        extras = i.getExtras().getBundle("bundle");
        introlist = new ArrayList<>();

        header_name=(TextView) findViewById(R.id.header_name);

        helper =  MainDBHelper.getInstance(getApplicationContext());

        // A missing id becomes surah 0, and FetchData uses that value for its database query.
        surahId = extras.getInt("id",0);
        range=extras.getString("range");
        type = extras.getString("type");
        zoom_in=(ImageView) findViewById(R.id.zoom_in);
        back_img=(ImageView) findViewById(R.id.back_img);
        zoom_layout=(RelativeLayout) findViewById(R.id.zoom_layout);
        menu_icon= (ImageView) findViewById(R.id.menu_icon);
        header_images=(ImageView) findViewById(R.id.header_images);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        read=(LinearLayout) findViewById(R.id.read);

        menu_icon.setVisibility(View.GONE);
        first_box=(LinearLayout) findViewById(R.id.first_box);
        second_box=(LinearLayout) findViewById(R.id.second_box);
        third_box=(LinearLayout) findViewById(R.id.third_box);
        forth_box=(LinearLayout) findViewById(R.id.forth_box);
        fazail=(TextView) findViewById(R.id.fazail);
        total=(TextView) findViewById(R.id.total);
        nazool=(TextView) findViewById(R.id.nazool);
        muzameen=(TextView) findViewById(R.id.muzameen);
        fazail_card=(CardView) findViewById(R.id.fazail_card);
        total_card=(CardView) findViewById(R.id.total_card);
        nazool_card=(CardView) findViewById(R.id.nazool_card);
        muzameen_card=(CardView) findViewById(R.id.muzameen_card);
        read_more=(TextView) findViewById(R.id.read_more);
        read_more.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        fazail.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        total.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        nazool.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        muzameen.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        header_name.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));

        // Bounces the read-more label for 700 ms per run, with two repeats, to draw the eye to it.
        YoYo.with(Techniques.Bounce)
                .duration(700)
                .repeat(2)
                .playOn(findViewById(R.id.read_more));

        detail_surah=(WebView)findViewById(R.id.detail_surah);
        detail_surah.getSettings().setJavaScriptEnabled(true);
        data=new ArrayList<>();



        // Opens the zoom dialog in "intro" mode and sizes its window through showDialog1.
        zoom_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog1(new ZoomDialog(Animation_Intro_Scren.this, "intro", new ItemClick() {
                    @Override
                    public void onItemClick(String message) {
                        Utils.setLogEventsForAnalysis(getApplicationContext(), "zoom_at_intro_tafseer", new Bundle());
                        // The dialog reports the chosen size as a string. It is parsed and applied
                        // only to the field and the WebView, and the next onResume reads the size
                        // from Utils again.
                        fontSize = Integer.parseInt(message);
                        setfont();

                    }

                    @Override
                    public void getIndex(int index) {
                    }
                }, 0));
            }
        });



        // Each of the four tab boxes follows the same pattern. It scrolls to the top, turns its
        // own card white and the others gray (#687068), loads one introlist entry, and makes its
        // own label black and the others white.
        first_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Scrolling first means the new topic starts at the top rather than at the
                // previous topic's scroll offset.
                detail_surah.scrollTo(0,0);

                fazail_card.setBackgroundColor(Color.parseColor("#ffffff"));
                total_card.setBackgroundColor(Color.parseColor("#687068"));
                nazool_card.setBackgroundColor(Color.parseColor("#687068"));
                muzameen_card.setBackgroundColor(Color.parseColor("#687068"));

                // An index past the end of introlist throws here and the exception is swallowed.
                // The WebView then keeps its previous page, while the colors below still change.
                try {
                    // This box reads index 3. It shows content only when introlist has at least
                    // four entries.
                    String data1 = header + introlist.get(3).getTopic_content() + Utils.getEnd(getApplicationContext());
                    detail_surah.loadDataWithBaseURL(null,data1 , "text/html", "UTF-8", null);
                    // Applied again after each load so the new page uses the current fontSize.
                    setfont();


                } catch (Exception e) {

                }


                fazail.setTextColor(Color.parseColor("#000000"));
                nazool.setTextColor(Color.parseColor("#ffffff"));
                total.setTextColor(Color.parseColor("#ffffff"));
                muzameen.setTextColor(Color.parseColor("#ffffff"));
                Utils.setLogEventsForAnalysis(getApplicationContext(),"surah_benefits",new Bundle());
            }
        });

        second_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail_surah.scrollTo(0,0);

                fazail_card.setBackgroundColor(Color.parseColor("#687068"));
                total_card.setBackgroundColor(Color.parseColor("#ffffff"));
                nazool_card.setBackgroundColor(Color.parseColor("#687068"));
                muzameen_card.setBackgroundColor(Color.parseColor("#687068"));

                try {

                    // Index 1 matches the total label, which FetchData fills from data.get(1).
                    detail_surah.loadDataWithBaseURL(null,header + introlist.get(1).getTopic_content() + Utils.getEnd(getApplicationContext()), "text/html", "UTF-8", null);
                    setfont();

                } catch (Exception e) {
                }


                fazail.setTextColor(Color.parseColor("#ffffff"));
                nazool.setTextColor(Color.parseColor("#ffffff"));
                total.setTextColor(Color.parseColor("#000000"));
                muzameen.setTextColor(Color.parseColor("#ffffff"));
                Utils.setLogEventsForAnalysis(getApplicationContext(),"surah_relevence",new Bundle());
            }
        });
        third_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                detail_surah.scrollTo(0,0);

                fazail_card.setBackgroundColor(Color.parseColor("#687068"));
                total_card.setBackgroundColor(Color.parseColor("#687068"));
                nazool_card.setBackgroundColor(Color.parseColor("#ffffff"));
                muzameen_card.setBackgroundColor(Color.parseColor("#687068"));

                try {
                    // Index 0 is the same topic FetchData loads first, so this box matches the
                    // initial selection.
                    String data1 = header + introlist.get(0).getTopic_content() + Utils.getEnd(getApplicationContext());
                    detail_surah.loadDataWithBaseURL(null, data1, "text/html", "UTF-8", null);
                    setfont();


                } catch (Exception e) {

                }


                fazail.setTextColor(Color.parseColor("#ffffff"));
                nazool.setTextColor(Color.parseColor("#000000"));
                total.setTextColor(Color.parseColor("#ffffff"));
                muzameen.setTextColor(Color.parseColor("#ffffff"));
                Utils.setLogEventsForAnalysis(getApplicationContext(),"surah_intro",new Bundle());
            }
        });
        forth_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail_surah.scrollTo(0,0);

                fazail_card.setBackgroundColor(Color.parseColor("#687068"));
                total_card.setBackgroundColor(Color.parseColor("#687068"));
                nazool_card.setBackgroundColor(Color.parseColor("#687068"));
                muzameen_card.setBackgroundColor(Color.parseColor("#ffffff"));

                try {
                    // Index 2 pairs with the muzameen label, which FetchData fills from
                    // data.get(2).
                    String data1=header+ introlist.get(2).getTopic_content() + Utils.getEnd(getApplicationContext());
                    detail_surah.loadDataWithBaseURL(null,data1 , "text/html", "UTF-8", null);

                    setfont();
                } catch (Exception e) {

                }

                fazail.setTextColor(Color.parseColor("#ffffff"));
                nazool.setTextColor(Color.parseColor("#ffffff"));
                total.setTextColor(Color.parseColor("#ffffff"));
                muzameen.setTextColor(Color.parseColor("#000000"));
                Utils.setLogEventsForAnalysis(getApplicationContext(),"surah_topics",new Bundle());
            }
        });
        // The destination depends on the "type" extra. "surah_tafseer1" and "surah_tafseer2" open
        // ReadAyat with surah-style or parah-style keys, and any other value opens ReadQuranList.
        read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(type.equals("surah_tafseer1")) {
                    Intent i = new Intent(getApplicationContext(), ReadAyat.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Surah", "surah");
                    bundle.putString("SurahName",extras.getString("name"));
                    bundle.putInt("SurahId", surahId);
                    // The color extra is passed on, with R.color.blue used when the caller sent
                    // none.
                    bundle.putInt("color",  extras.getInt("color",R.color.blue));
                    i.putExtra("bundle", bundle);
                    startActivity(i);
                }else  if(type.equals("surah_tafseer2")) {
                    Intent i = new Intent(getApplicationContext(), ReadAyat.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Surah", "");
                    bundle.putString("Topic","");
                    bundle.putString("Parah", "parah");
                    bundle.putInt("SurahId", surahId);
                    // A missing "paraid" extra is passed on as parah 0.
                    bundle.putInt("parahId", extras.getInt("paraid",0));
                    bundle.putString("parahName", name);
                    bundle.putInt("color", extras.getInt("color",R.color.blue));
                    i.putExtra("bundle", bundle);

                    startActivity(i);
                }
                else {
                    Intent i = new Intent(getApplicationContext(), ReadQuranList.class);
                    i.putExtra("type", "surah");
                    i.putExtra("id",surahId);
                    i.putExtra("range",range);
                    // The name is taken from the header label. That label holds the "name" extra
                    // only after FetchData has finished.
                    i.putExtra("name", header_name.getText().toString());
                    startActivity(i);
                }
                Utils.setLogEventsForAnalysis(getApplicationContext(),"surah_translation",new Bundle());
                // Finishing here removes this intro screen, so Back from the reading screen does
                // not return to it.
                finish();
            }
        });
        // Started last, after every view field it uses has been assigned, because onPostExecute
        // touches those views.
        FetchData fetchData = new FetchData();
        fetchData.execute();
        Utils.setLogEventsForAnalysis(getApplicationContext(),"tafseer_intro_at_start",new Bundle());
    }

private void setfont() {
    // Both the initial load and each tab switch call this after loading, so it must run after
    // detail_surah is assigned in init.
    Utils.updateFontSizeHigherAPI(detail_surah.getSettings(), fontSize);
    }

    /**
     * Runs the database query off the UI thread; onPostExecute then does the filtering, view
     * updates and first page load on the UI thread.
     */
    private class FetchData extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The only step done in the background. introlist is reset here so that onPostExecute
            // builds it afresh.
            introlist1=helper.get_Intro_Topic(surahId);
            introlist=new ArrayList<>();

            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            // The header shows the "name" extra only once loading has finished.
            header_name.setText(extras.getString("name"));
            // Collect the intro topics in a fixed display order
            for(int i=0;i<introlist1.size();i++){
                // Every row whose topic equals the first title constant is added. Rows matching
                // none of the three constants are dropped.
                if(introlist1.get(i).getTopic().equals("\u0633\u0648\u0631\u062a \u06a9\u0627 \u062a\u0639\u0627\u0631\u0641")){
                    introlist.add(introlist1.get(i));
                }
            }
            for(int i=0;i<introlist1.size();i++){

                if(introlist1.get(i).getTopic().equals("\u0645\u0636\u0627\u0645\u06cc\u0646")){
                    introlist.add(introlist1.get(i));
                }
            }
            for(int i=0;i<introlist1.size();i++){

                if(introlist1.get(i).getTopic().equals("\u0645\u0646\u0627\u0633\u0628\u062a")){
                    introlist.add(introlist1.get(i));
                }
            }
            // Removes rows whose title is already in data, keeping the first one. The i-- undoes
            // the removal's shift. For titles [A, A, B], A is kept at index 0, and the second A is
            // removed at index 1. i then drops back to 0 and the loop moves it to 1, where B now
            // sits.
            for(int i=0;i<introlist.size();i++){
                if(!data.contains(introlist.get(i).getTopic())) {
                    data.add(introlist.get(i).getTopic());
                } else {
                    // Removing from introlist keeps it aligned with data, so the same index gives
                    // a topic and its title.
                    introlist.remove(i--);
                }

            }


                detail_surah.scrollTo(0,0);

                if(!data.isEmpty() && data.get(0).equals("\u0633\u0648\u0631\u062a \u06a9\u0627 \u062a\u0639\u0627\u0631\u0641")){
                }

                // With no first or second topic, the matching box is hidden instead of showing an
                // empty label.
                try {
                    // data.get(n) throws IndexOutOfBoundsException when fewer than n+1 titles were
                    // found. The catch then hides that tab box, and only boxes that have a title
                    // stay visible.
                    nazool.setText(data.get(0).trim());
                }catch (Exception e){
                    third_box.setVisibility(View.GONE);
                }
                try {
                    total.setText(data.get(1).trim());
                }catch (Exception e){
                    second_box.setVisibility(View.GONE);
                }

                try {
                    muzameen.setText(data.get(2).trim());
                }catch (Exception e){
                    forth_box.setVisibility(View.GONE);
                }
                try {
                    fazail.setText(data.get(3).trim());
                }catch (Exception e){
                    first_box.setVisibility(View.GONE);
                }

                // Initial state marks the third box as selected, because it shows
                // introlist.get(0), the page loaded just below.
                fazail_card.setBackgroundColor(Color.parseColor("#687068"));
                total_card.setBackgroundColor(Color.parseColor("#687068"));
                nazool_card.setBackgroundColor(Color.parseColor("#ffffff"));
                muzameen_card.setBackgroundColor(Color.parseColor("#687068"));




                // Shows the first topic as soon as loading finishes, when there is one.
                if(!introlist.isEmpty())
                detail_surah.loadDataWithBaseURL(null,header + introlist.get(0).getTopic_content() + Utils.getEnd(getApplicationContext()), "text/html", "UTF-8", null);

                // Text colors follow the same selection, with the nazool label black on its white
                // card and the other labels white.
                fazail.setTextColor(Color.parseColor("#ffffff"));
                nazool.setTextColor(Color.parseColor("#000000"));
                total.setTextColor(Color.parseColor("#ffffff"));
                muzameen.setTextColor(Color.parseColor("#ffffff"));


        }
    }
    /**
     * Shows the zoom dialog over a dimmed background, using a dim amount of 0.7.
     */
    private void showDialog1(ZoomDialog zoomDialog) {
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.dimAmount = 0.7f;
        int width;
        // On a tablet, as reported by Utils.istab, the dialog is 800 pixels wide. On other devices
        // it fills the screen width. Its height always wraps its content.
        if (Utils.istab(getApplicationContext()).equals("Tablet")) {
            width = 800;
        } else {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        wmlp.width = width;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The window parameters are set after show(), and they replace the window's current
        // attributes.
        zoomDialog.show();
        zoomDialog.getWindow().setAttributes(wmlp);
        zoomDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
