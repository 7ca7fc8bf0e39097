/*
 * Home screen of the Quran translation app. onCreate builds a six-card list, an end-side
 * navigation drawer and four animated GIF shortcuts, then starts an update check and, on first
 * run, schedules a periodic bookmark job. Drawer rows and shortcuts either launch other activities
 * or open dialogs. The last-reading dialog calls back into openRecent, which reads stored reading
 * positions from SharedPreferences or the bookmark database and resumes the matching reader
 * screen. The static click flag stops a second dialog from opening and is cleared in onResume,
 * which also closes the drawer whenever the screen comes back.
 */
package com.telnero.AlQuran.Translation.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.activities.introduction.About;
import com.telnero.AlQuran.Translation.activities.search.Search;
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.DrawerMenuAdapter;
import com.telnero.AlQuran.Translation.adapters.HomePageAdapter;
import com.telnero.AlQuran.Translation.dialogs.AppVersionDailog;
import com.telnero.AlQuran.Translation.dialogs.GotoDialogTafseer;
import com.telnero.AlQuran.Translation.dialogs.LastReadingDialog;
import com.telnero.AlQuran.Translation.firebase.ForceUpdateChecker;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.Bookmark;
import com.telnero.AlQuran.Translation.model.LatestUpdate;
import com.telnero.AlQuran.Translation.model.Menumodel;
import com.telnero.AlQuran.Translation.model.Para;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;
import com.telnero.AlQuran.Translation.model.Surah;
import com.telnero.AlQuran.Translation.schedules.BookmarkScheduleService;
import com.telnero.googledrivebackuptool.Utils.BackupNotificationManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ForceUpdateChecker.OnUpdateNeededListener so that the checker started in onCreate can
 * report back through onUpdateNeeded.
 */
public class HomePage extends AppCompatActivity implements ForceUpdateChecker.OnUpdateNeededListener {


    public static final int RequestPermissionCode = 1;
    Toolbar toolbar;
    Animation fadeIn, fadeOut;
    RecyclerView rcyHomePage;
    DrawerLayout drawerLayout;
    HomePageAdapter adapter;

    ImageView imgSearch, imgSetting, imgToolbarLogo;
    FloatingActionButton floating_lastrading;
    AppBarLayout appBarLayout;
    boolean isFirst = true;


    /**
     * Holds the most recent LastReadingDialog; each open replaces it with a new instance.
     */
    LastReadingDialog dialog;
    /**
     * pref and editor both point at the private "My Pref" file, which also holds the last-reading
     * keys read by lastReadingQuran and lastReadingTafseer.
     */
    SharedPreferences pref;
    public SharedPreferences.Editor editor;

    /**
     * Static, so every instance shares it; it is set to true in onStart, and nothing in this class
     * sets it back to false.
     */
    public static boolean isActiveScreen = false;
    private GifImageView homeAnimation;
    private GifImageView readAnimation;
    private GifImageView favourite;
    private GifImageView markAnimation;
    Drawable searchItem;
    MenuItem settingItem;

    List<Surah> surahList;
    List<Para> paraList;
    /**
     * Static guard that stops the last-reading dialog from opening twice. It is set before the
     * dialog is built and cleared in onResume, so any further tap is ignored until this screen
     * resumes.
     */
    public static boolean click = false;


    /**
     * Clearing first stops any running animation, so the new one starts from its beginning even
     * when this is called repeatedly.
     */
    private void animateView(Animation animation) {

        imgToolbarLogo.clearAnimation();
        imgToolbarLogo.startAnimation(animation);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the dialog guard, because it stays true after the dialog's choice has launched
        // another screen.
        click=false;
        // Closing the drawer here means a return from any screen launched from the drawer shows
        // the plain home list again.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        }
        adapter.enalbe();

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        // Uses the application context so this is the same named preferences file that other
        // screens open by that name.
        pref = this.getApplicationContext().getSharedPreferences("My Pref",MODE_PRIVATE);
        editor=pref.edit();
        drawerLayout = findViewById(R.id.drawerLayout);
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        imgSearch = findViewById(R.id.imgSearch);
        imgSetting = findViewById(R.id.imgSettings);

        // Search is reached both from this icon and from drawer position 3, and each path logs a
        // different analytics event name.
        findViewById(R.id.imgSearch).setOnClickListener(v -> {
            Utils.setLogEventsForAnalysis(getApplicationContext(), "home_search", new Bundle());
            startActivity(new Intent(HomePage.this, Search.class));

        });

        findViewById(R.id.imgSettings).setOnClickListener(v -> {
            Utils.setLogEventsForAnalysis(getApplicationContext(), "home_menu", new Bundle());
            drawerLayout.openDrawer(GravityCompat.END);

        });


        // The three lists below are built in the same order, six entries each, and passed side by
        // side to HomePageAdapter. A new card needs a matching entry at the same index in all
        // three.
        List<String> ParentItem = new ArrayList<String>();

        ParentItem.add("قرا\u0653ن کریم");
        ParentItem.add("ترجمہ اور تفسیر");
        ParentItem.add("سنئے");
        ParentItem.add("مشہور سورتیں");
        ParentItem.add("قرآن سے متعلق سلسلے");
        ParentItem.add("سورتوں کا تعارف");

        List<String> ChildItem = new ArrayList<String>();

        ChildItem.add("تلاوت کیجئے");
        ChildItem.add("ترجمہ کنزالایمان ، ترجمہ کنزالعرفان ،\n" + " تفسیر صراط الجنان");
        ChildItem.add("تلاوتِ قرآن ، ترجمہ اور تفسیر سنئے");
        ChildItem.add("روزانہ تلاوت کرنے والی سورتیں");
        ChildItem.add("قرآن سے متعلق مفتی محمد قاسم عطاری مدظلہ العالی کے سلسلے");
        ChildItem.add("سورت کا تعارف، مضامین اور مناسبت");


        List<Integer> recyclerViewImages1 = new ArrayList<>();

        recyclerViewImages1.add(R.drawable.readquran_icon);
        recyclerViewImages1.add(R.drawable.surahmazameen_icon);
        recyclerViewImages1.add(R.drawable.tilawat);
        recyclerViewImages1.add(R.drawable.famous_surah);
        recyclerViewImages1.add(R.drawable.mufti);
        recyclerViewImages1.add(R.drawable.intro_surah);


        rcyHomePage = findViewById(R.id.rcyHomePage);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcyHomePage.setLayoutManager(layoutManager1);
        adapter = new HomePageAdapter(ParentItem, recyclerViewImages1, ChildItem, rcyHomePage);
        rcyHomePage.setAdapter(adapter);
        populateMenuList();
        homeAnimation = findViewById(R.id.home_img);
        gifAnimation(homeAnimation,"home.gif");
        readAnimation = findViewById(R.id.read_img);
        gifAnimation(readAnimation,"reading.gif");
        // Wraps openRecent in an ItemClick callback. The string the dialog passes to onItemClick
        // decides which reading point is resumed, and getIndex is left empty.
        readAnimation.setOnClickListener(v -> {
            if(!click) {
                click=true;
                ItemClick itemClick = new ItemClick() {
                    @Override
                    public void onItemClick(String regex) {
                        openRecent(regex);
                    }


                    @Override
                    public void getIndex(int postion) {

                    }
                };


                dialog = new LastReadingDialog(HomePage.this, itemClick);
                Utils.setLogEventsForAnalysis(getApplicationContext(), "home_bottom_continue", new Bundle());
                showDialog(dialog);
            }

        });
        markAnimation = findViewById(R.id.mark_img);
        gifAnimation(markAnimation,"bookmark.gif");
        markAnimation.setOnClickListener(v -> {
            Utils.setLogEventsForAnalysis(getApplicationContext(), "home_bottom_bookmark", new Bundle());
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing BookmarkList instance forward
            // instead of stacking a new one.
            startActivity(new Intent(HomePage.this, BookmarkList.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        });
        favourite = findViewById(R.id.favourite);
        gifAnimation(favourite,"fav.gif");
        favourite.setOnClickListener(v -> {
            Utils.setLogEventsForAnalysis(getApplicationContext(), "home_quran_favorite", new Bundle());
            Intent intent = new Intent(getApplicationContext(), Favourite.class);
            // Favourite is started with an empty "type" extra from this entry point.
            intent.putExtra("type", "");
            startActivity(intent);


        });
        // Registers this activity as the listener before the check starts, so onUpdateNeeded
        // receives the result.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();

        // The job is created only while "sync_days" has never been stored, so the interval passed
        // here is always the default of 15. Once the key exists, this block is skipped on every
        // later launch.
        if(!pref.contains("sync_days")) {
            BackupNotificationManager manager = new BackupNotificationManager(this);
            manager.createJob(BookmarkScheduleService.class, pref.getInt("sync_days", 15));
        }

        Utils.setLogEventsForAnalysis(this, "home_deshboard", new Bundle());

    }

    /**
     * Loads a GIF from the assets "animation/" folder and starts it on the given view. If the
     * asset cannot be read, the IOException is printed and the view keeps whatever drawable its
     * layout gave it.
     */
    private void gifAnimation(GifImageView anImageView, String file) {
        try {
            GifDrawable gifDrawable = new GifDrawable(getAssets(), "animation/"+file);
            anImageView.setImageDrawable(gifDrawable);
            gifDrawable.start();
            Log.e("GIF",String.valueOf(gifDrawable.getDuration()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * showViews and hideViews mirror each other: they fade the toolbar logo, swap the navigation
     * icon on Lollipop and later, and toggle the settings item. The null check covers calls made
     * before onCreateOptionsMenu has created that item.
     */
    private void showViews() {
        animateView(fadeIn);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setNavigationIcon(R.drawable.search);
        }
        if (settingItem != null)
            settingItem.setVisible(true);

    }


    private void hideViews() {
        animateView(fadeOut);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setNavigationIcon(null);
        }
        if (settingItem != null)
            settingItem.setVisible(false);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home_page, menu);
        // Kept in a field so that showViews and hideViews can toggle it later; it starts hidden.
        settingItem = menu.findItem(R.id.action_setting);
        settingItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every options item, whatever its id, opens the end drawer before default handling runs.
        drawerLayout.openDrawer(GravityCompat.END);

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {

        // Back closes an open drawer first; only when the drawer is shut does it ask for
        // confirmation to leave.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            new AlertDialog.Builder(this).setTitle("Close Application").setMessage("Do you want to close this App?").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // finishAffinity finishes this activity and every activity below it in the
                    // task that shares its affinity, so the whole app stack closes, not just the
                    // home screen.
                    ActivityCompat.finishAffinity(HomePage.this);

                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();
        }
    }

    /**
     * Fills the end drawer from two string arrays paired by index. menu_list3_urdu must have at
     * least as many entries as menu_list3, or the loop throws IndexOutOfBoundsException.
     */
    private void populateMenuList() {
        final ListView lstMenu = findViewById(R.id.lstMenu);

        List<String> menuList = new ArrayList<>();
        List<String> menuIconList = new ArrayList<>();
        List<Menumodel> menumodels = new ArrayList<>();
        Collections.addAll(menuList, getResources().getStringArray(R.array.menu_list3));
        Collections.addAll(menuIconList, getResources().getStringArray(R.array.menu_list3_urdu));
        final Intent intent = new Intent(this, ReadQuranList.class);
        for (int i = 0; i < menuList.size(); i++) {
            menumodels.add(new Menumodel(menuList.get(i), menuIconList.get(i)));
        }
        lstMenu.setAdapter(new DrawerMenuAdapter(menumodels, this));
        lstMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Actions are chosen by row position, so reordering the string arrays changes
                // which action each row triggers. Positions 0 and 1 form one if-chain and
                // positions 2 onward a second, and any position matches in only one of them.
                if (i == 0) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "menu_home_introduction", new Bundle());
                    startActivity(new Intent(getApplicationContext(), Introduction_Grid.class));
                } else if (i == 1) {
                    // Only this row closes the drawer itself before acting; for the other rows,
                    // onResume closes it when the launched screen returns.
                    drawerLayout.closeDrawer(GravityCompat.END);
                    gotoDialog("surah");
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "goto_ayat_menu_home", new Bundle());

                }
                if (i == 2) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "menu_home_settings", new Bundle());
                    startActivity(new Intent(HomePage.this, Settings.class));
                } else if (i == 3) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "menu_home_search", new Bundle());
                    startActivity(new Intent(HomePage.this, Search.class));
                } else if (i == 4) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "menu_home_bookmark", new Bundle());
                    startActivity(new Intent(HomePage.this, BookmarkList.class));
                } else if (i==5) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "menu_home_save_bookmark", new Bundle());
                    startActivity(new Intent(HomePage.this, DriveToolActivity.class).putExtra("sync_type", "push").addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                } else if (i == 6) {
                    // Same guarded last-reading dialog as the reading shortcut in onCreate, but
                    // logged under a menu event name.
                    if(!click) {
                        click=true;
                        ItemClick service = new ItemClick() {
                            @Override
                            public void onItemClick(String regex) {
                                openRecent(regex);
                            }


                            @Override
                            public void getIndex(int index) {

                            }
                        };
                        dialog = new LastReadingDialog(HomePage.this, service);
                        Utils.setLogEventsForAnalysis(getApplicationContext(), "menu_home_continue", new Bundle());
                        showDialog(dialog);
                    }
                } else if (i == 7) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "menu_home_about", new Bundle());
                    startActivity(new Intent(HomePage.this, About.class).putExtra("Type", "aboutUs"));
                } else if (i == 8) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "menu_home_contact", new Bundle());
                    startActivity(new Intent(HomePage.this, ContactUs.class));
                } else if (i == 9) {
                    // Builds a plain-text share message from the app name and a store link made
                    // from this package's name, and lets the user pick the target app through a
                    // chooser. Any exception on this path is ignored.
                    String shareBody;
                    final String appPackageName = getPackageName();
                    final String appName = HomePage.this.getResources().getString(R.string.app_name);
                    try {
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
                        shareBody = appName + " Android App!"
                                + "\nPlease visit it on Play Store;"
                                + "\n" + "https://play.google.com/store/apps/details?id=" + appPackageName;

                        String recommendBody = "\nLet me recommend you this application" +
                                "\n\n" + "https://play.google.com/store/apps/details?id=" + appPackageName + " \n\n" + shareBody;
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share Application"));

                    } catch (Exception e) {
                    }
                } else if (i == 10) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "menu_home_more_app", new Bundle());
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=8340986430788462719&hl=en")));
                }


            }
        });
    }


    /**
     * Opens the goto dialog for the given type with a callback whose methods are empty, so this
     * screen takes no action on the dialog's result.
     */
    private void gotoDialog(String type) {

        GotoDialogTafseer s = new GotoDialogTafseer(this, type, new ItemClick() {
            @Override
            public void onItemClick(String regex) {

            }


            @Override
            public void getIndex(int index) {

            }
        });

        showDialog(s);

    }

    /**
     * Full-screen, non-cancelable presentation for the goto dialog: a window dim of 0.7,
     * match-parent width and height, and a transparent window background so only the dialog's own
     * layout shows. The fresh LayoutParams replace the window's attributes as a whole.
     */
    private void showDialog(GotoDialogTafseer dialog) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.dimAmount = (float) 0.7;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * Routes a last-reading choice. A string containing "translation" resumes from the bookmark
     * database's tafseer last-seen record. Otherwise the "last_reading_type" key must exist, and
     * "read" resumes Quran reading while any other value resumes tafseer.
     */
    private void openRecent(String regex) {
        if(regex.contains("translation")){
            // The helper is initialised on every call, before its static last-seen query is used.
            Bookmark_download_DBHelper.init(getApplicationContext());
            // ParaAndSurah.click is cleared on this path but set to true in lastReadingTafseer, so
            // the two resume paths leave it in opposite states.
            ParaAndSurah.click =false;
            Bookmark download = Bookmark_download_DBHelper.getTafsserAyatLastSeen();
            if(download != null){
                Intent intent = new Intent(getApplicationContext(), ReadAyat.class);
                Bundle args = new Bundle();
                args.putString("type",download.isType());
                args.putString("Topic","");
                args.putInt("color",0xffa78cd3);
                args.putString("name",download.getName());
                // A "para" record opens by para id; a record of any other type opens by surah id.
                if(download.isType().equals("para"))
                    args.putInt("id",download.getParaId());
                else
                    args.putInt("id",download.getSurahId());
                args.putInt("scrollPosition",download.getScrollPosition());
                intent.putExtra("bundle",args);
                startActivity(intent);

            }else{
                Toast.makeText(getApplicationContext(), "No last seen found!", Toast.LENGTH_SHORT).show();
            }
        } else{
            if (pref.contains("last_reading_type")) {
                if (regex.equals("read")) {
                    lastReadingQuran();
                } else {
                    lastReadingTafseer();
                }

            } else {
                Toast.makeText(getApplicationContext(), "No last reading point found!", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Resumes Quran reading only when a para reading point was saved. It first marks the state as
     * para with synchronous commits, then starts ReadQuranList with the stored type, id, range,
     * name and x/y offsets. Each value falls back to 0 or an empty string when missing.
     */
    private void lastReadingQuran() {


        if (pref.contains("lastr_type_para")) {

            Intent paraList = new Intent(this, ReadQuranList.class);
            editor.putString("lastr_type", "para").commit();
            editor.putString("current_State_para", "para").commit();

            paraList.putExtra("type", pref.getString("lastr_type_para", ""));
            paraList.putExtra("from_lastread", true);
            paraList.putExtra("id", pref.getInt("lastr_id_para", 0));
            paraList.putExtra("range", pref.getInt("lastr_range_para", 0));
            paraList.putExtra("name", pref.getString("lastr_name_para", ""));
            paraList.putExtra("lastr_x", pref.getInt("lastr_x_para", 0));
            paraList.putExtra("lastr_y", pref.getInt("lastr_y_para", 0));


            startActivity(paraList);
        } else {
            Toast.makeText(getApplicationContext(), "No Para last reading point found!", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Proceeds only when the stored tafseer marker is "tafseer". It rebuilds the whole reader list
     * for the saved parah or surah and hands that list, with the saved item, to the ReadAyatModel
     * singleton before starting ReadTafseer. A type of "Parah" uses topic-wise tafseer rows; any
     * other type is treated as a surah.
     */
    private void lastReadingTafseer() {
        if (pref.getString("last_reading_type_tafseer", "").equals("tafseer")) {
            Intent intent = new Intent(getApplicationContext(), ReadTafseer.class);
            if (pref.getString("type", "").equals("Parah")) {
                ArrayList<ReadAyatModel> surahBySurah = populateParahWise(pref.getInt("id", 0));
                // A blank model is inserted at index 0, shifting every real entry up by one. The
                // saved position then indexes the list directly, while the Position extra is one
                // less. Example: for lastview_position 3, Position is 2 and the model set is list
                // entry 3, the third real row.
                surahBySurah.add(0,new ReadAyatModel());
                intent.putExtra("Position", pref.getInt("lastview_position", 0)-1);
                ReadAyatModel.getInstance().setAllResourceModel(surahBySurah).
                        setModel(surahBySurah.get(pref.getInt("lastview_position", 0)));

            } else {
                ArrayList<ReadAyatModel> surahBySurah = populateSurahWise(pref.getInt("id", 0));
                surahBySurah.add(0,new ReadAyatModel());
                intent.putExtra("Position", pref.getInt("lastview_position", 0)-1);
                ReadAyatModel.getInstance().setAllResourceModel(surahBySurah).setModel(surahBySurah.get(pref.getInt("lastview_position", 0)));

            }
            ParaAndSurah.click=true;
            startActivity(intent);

        } else {
            Toast.makeText(getApplicationContext(), "No last reading point found!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Same styling as the goto dialog, except that the height wraps content. The width is a fixed
     * 800 when Utils.istab reports "Tablet" and match-parent otherwise. Cancelable is set after
     * the attributes but still before show, so both overloads behave alike once visible.
     */
    private void showDialog(LastReadingDialog dialog) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.dimAmount = (float) 0.7;
        if (Utils.istab(getApplicationContext()).equals("Tablet")) {
            layoutParams.width = 800;
        } else {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Collapses consecutive rows that share a non-zero group id into one entry. Ayat text is
     * concatenated, translations are joined by newlines and ayat numbers by dashes, and a row with
     * group id 0 always stays separate. Example: group ids 0, 5, 5, 5 for ayat 1 to 4 give two
     * entries, ayat 1 and one numbered "2-3-4".
     */
    ArrayList<ReadAyatModel> populateSurahWise(int id) {
        ArrayList<ReadAyatModel> arrayList = new ArrayList<>();
        ArrayList<ReadAyatModel> translation = MainDBHelper.getInstance(getApplicationContext()).getTranslationWithArabic(id, Utils.getTranslationString(getApplicationContext()),Utils.getTranslationInteger(getApplicationContext()));
        // The running group id starts at 0, so the first row always starts an entry.
        int id1 = 0;
        for (int i = 0; i < translation.size(); i++) {
            if (id1 != 0) {
                if (id1 == translation.get(i).getGroupId()) {
                    // Merges into the last entry, which is the same object the query returned, so
                    // that row inside translation is changed in place as well.
                    arrayList.get(arrayList.size() - 1).setAyat(arrayList.get(arrayList.size() - 1).getAyat() + translation.get(i).getAyat());
                    arrayList.get(arrayList.size() - 1).setTarjuma(arrayList.get(arrayList.size() - 1).getTarjuma() + "\n" + translation.get(i).getTarjuma());
                    arrayList.get(arrayList.size() - 1).setAyatNumber(arrayList.get(arrayList.size() - 1).getAyatNumber() + "-" + translation.get(i).getAyatNumber());
                    id1 = translation.get(i).getGroupId();
                } else {
                    id1 = translation.get(i).getGroupId();
                    arrayList.add(translation.get(i));

                }

            } else {
                id1 = translation.get(i).getGroupId();
                arrayList.add(translation.get(i));

            }
        }
        return arrayList;

    }

    /**
     * Applies the same grouping as populateSurahWise to the topic-wise tafseer rows of a parah.
     */
    ArrayList<ReadAyatModel> populateParahWise(int id) {
        ArrayList<ReadAyatModel> arrayList = new ArrayList<>();
        List<ReadAyatModel> translation = MainDBHelper.getInstance(getApplicationContext()).getTopicWiseTafseer(id);
        int id1 = translation.get(0).getGroupId();
        for (int i = 0; i < translation.size(); i++) {
            if (id1 != 0) {
                if (id1 == translation.get(i).getGroupId()) {
                    // When the first row already carries a non-zero group id, the result list is
                    // still empty. Looking up its last entry then throws, and the catch appends
                    // the row instead, so later matching rows merge into it.
                    try {
                        arrayList.get(arrayList.size() - 1).setAyat(arrayList.get(arrayList.size() - 1).getAyat() + translation.get(i).getAyat());
                        arrayList.get(arrayList.size() - 1).setTarjuma(arrayList.get(arrayList.size() - 1).getTarjuma() + "\n" + translation.get(i).getTarjuma());
                        arrayList.get(arrayList.size() - 1).setAyatNumber(arrayList.get(arrayList.size() - 1).getAyatNumber() + "-" + translation.get(i).getAyatNumber());
                    } catch (Exception e) {
                        arrayList.add(translation.get(i));
                    }
                    id1 = translation.get(i).getGroupId();
                } else {
                    id1 = translation.get(i).getGroupId();
                    arrayList.add(translation.get(i));

                }

            } else {
                id1 = translation.get(i).getGroupId();
                arrayList.add(translation.get(i));

            }
        }
        return arrayList;

    }

    /**
     * Shows the version dialog with the checker's message, update link and latest-update data.
     * Exceptions from show are discarded, so a failed display leaves the home screen as it was.
     */
    @Override
    public void onUpdateNeeded(final String updateUrl, final String message, LatestUpdate latestUpdate) {
        AppVersionDailog app = new AppVersionDailog(this,message,updateUrl,latestUpdate);
        try {
            app.show();
        }catch (Exception e){

        }
    }

    @Override
    public void onStart() {
        // Marks the home screen as active every time it becomes visible, including on return from
        // other screens.
        super.onStart();
        isActiveScreen=true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
