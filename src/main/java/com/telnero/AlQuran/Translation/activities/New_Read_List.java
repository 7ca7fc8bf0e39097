/*
 * Drives the Quran reading screen: init sets up the header, a two-tab pager of surah and parah
 * lists, search and go-to buttons, and a right-side drawer menu, and logs an analytics event for
 * each user action. The static select_type follows the selected tab and decides which list
 * GotoDialog opens. The static dialog_bool stops a second go-to dialog from opening until onResume
 * or onBackPressed clears it. populateSurahWise and populateParahWise read rows from MainDBHelper
 * and fold consecutive rows that share a non-zero group id into one entry. Back navigation returns
 * to HomePage when that screen is not active.
 */
package com.telnero.AlQuran.Translation.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.activities.introduction.About;
import com.telnero.AlQuran.Translation.activities.search.Search;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.DrawerMenuAdapter;
import com.telnero.AlQuran.Translation.adapters.ReadArabicPagerAdapter;
import com.telnero.AlQuran.Translation.base.AlQuran;
import com.telnero.AlQuran.Translation.dialogs.GotoDialog;
import com.telnero.AlQuran.Translation.dialogs.GotoDialogTafseer;
import com.telnero.AlQuran.Translation.dialogs.LastReadingDialog;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.Menumodel;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;
import com.telnero.featurewatch.WatchFeature;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class New_Read_List extends AlQuran {

	TextView header_type;
	TabLayout tabLayout;
	/**
	 * Static guard shared by both go-to dialogs: set when one opens, and cleared only in
	 * onBackPressed and onResume.
	 */
	public static boolean dialog_bool = false;
	/**
	 * Either "surah" or "parah", kept in step with the selected tab by the tab listener; starts as
	 * "surah" because tab 0 is selected first.
	 */
	public static String select_type = "surah";
	ReadArabicPagerAdapter pagerAdapter;
	/**
	 * Set to true on every onResume; nothing in this class reads it.
	 */
	public static boolean click = true;
	ViewPager viewPager;
	Typeface urdufont;
	GotoDialog gotoDialog;
	LastReadingDialog dialog;
	ImageView main_search;
	ImageView menu_search;
	ImageView menu_icon;
	DrawerLayout drawerLayout;
	ImageView back_img;
	TextView tv;
	TextView tv1;
	Typeface jameelfont;

	@Override
	public int getLayout(int id) {
		return R.layout.activity_read_arabic;
	}

	@Override
	public void init() {
		super.init();
		urdufont = Typeface.createFromAsset(getAssets(), "fonts/NafeesWeb.ttf");
		menu_search = (ImageView) findViewById(R.id.menu_search);
		menu_search.setVisibility(View.VISIBLE);

		header_type = (TextView) findViewById(R.id.header_type);
		back_img = (ImageView) findViewById(R.id.back_img);
		menu_icon = (ImageView) findViewById(R.id.menu_icon);
		// The header text comes from the launching intent's "Type" extra unless the ACTIVITY_ID
		// check below replaces it.
		header_type.setText(getIntent().getStringExtra("Type"));
		try {
			// getIntExtra falls back to 0 when the extra is missing, so only an explicit value of
			// 1 swaps in the fixed header text.
			if (getIntent().getIntExtra("ACTIVITY_ID", 0) == 1) {
				header_type.setText("\u0642\u0631\u0627\u0653\u0646 \u06a9\u0631\u06cc\u0645");
			}
		} catch (Exception e) {
		}
		header_type.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));

		main_search = (ImageView) findViewById(R.id.main_search);
		main_search.setVisibility(View.VISIBLE);
		main_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Utils.setLogEventsForAnalysis(getApplicationContext(), "search_read_quran", new Bundle());
				Intent intent = new Intent(getApplicationContext(), Search.class);

				startActivity(intent);
			}
		});
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		viewPager = (ViewPager) findViewById(R.id.pager);

		pagerAdapter = new ReadArabicPagerAdapter(getSupportFragmentManager());

		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		viewPager.setAdapter(pagerAdapter);
		// setupWithViewPager creates one tab per adapter page, so it must run before getTabAt;
		// indexes 0 and 1 assume the adapter has at least two pages.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.getTabAt(0).setCustomView(R.layout.tab_txt);
		tabLayout.getTabAt(1).setCustomView(R.layout.tab_tax2);

		// These lookups find the TextViews inflated by the two custom tab layouts just set, so
		// they must come after setCustomView.
		tv = (TextView) tabLayout.findViewById(R.id.customtab);
		tv1 = (TextView) tabLayout.findViewById(R.id.customtab1);
		// White marks the selected tab and black the other; tab 0 starts selected, and
		// onTabSelected swaps the colours.
		tv.setTextColor(Color.parseColor("#ffffff"));
		tv1.setTextColor(Color.parseColor("#000000"));

		tv.setText("\u0633\u0648\u0631\u06c3");
		tv1.setText("\u067e\u0627\u0631\u06c1");
		// On tablets both labels are enlarged to 25, which setTextSize treats as scaled pixels.
		if (Utils.istab(getApplicationContext()).equals("Tablet")) {
			tv.setTextSize(25);
			tv1.setTextSize(25);

		}

		tv.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
		tv1.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));

		// Posting defers building the drawer list until the view hierarchy has been laid out,
		// after init returns.
		drawerLayout.post(new Runnable() {

			@Override
			public void run() {
				populateMenuList();

			}
		});
		// Swiping the pager moves the tab indicator, and the listener below turns tab taps into
		// pager moves.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				viewPager.setCurrentItem(tab.getPosition());

				// Besides recolouring the labels, this keeps select_type in step so the go-to
				// dialog opens the list matching the visible tab.
				switch (tab.getPosition()) {
				case 0:
					select_type = "surah";
					tv.setTextColor(Color.parseColor("#ffffff"));
					tv1.setTextColor(Color.parseColor("#000000"));
					Utils.setLogEventsForAnalysis(getApplicationContext(), "surah_tab read_quran", new Bundle());
					break;
				case 1:
					select_type = "parah";

					tv.setTextColor(Color.parseColor("#000000"));
					tv1.setTextColor(Color.parseColor("#ffffff"));
					Utils.setLogEventsForAnalysis(getApplicationContext(), "parah_tab read_quran", new Bundle());

					break;

				}

			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		menu_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.setLogEventsForAnalysis(getApplicationContext(), "menu_read_quran", new Bundle());
				drawerLayout.openDrawer(Gravity.END);
			}
		});
		back_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		menu_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.setLogEventsForAnalysis(getApplicationContext(), "goto_read_quran", new Bundle());
				gotoDialog();

			}
		});
		Utils.setLogEventsForAnalysis(getApplicationContext(), "read_quran_at_start", new Bundle());
		WatchFeature.getInstance(this).build("Recite Quran", 1, 1);
	}




	/**
	 * Opens the tafseer go-to dialog, always for "surah". It shares the dialog_bool guard with
	 * gotoDialog, so only one of the two can be open.
	 */
	private void gotoDialog_tafser() {
		if (!dialog_bool) {
			dialog_bool = true;
			showDialog(new GotoDialogTafseer(this, "surah", new ItemClick() {
				@Override
				public void onItemClick(String itemName) {

				}

				@Override
				public void getIndex(int position) {
				}
			}));

		}

	}

	private void gotoDialog() {
		// A second tap while a dialog is showing does nothing until dialog_bool is reset.
		if (!dialog_bool) {
			dialog_bool = true;

			gotoDialog = new GotoDialog(this, select_type, "Read", new ItemClick() {
				@Override
				public void onItemClick(String itemName) {

				}

				@Override
				public void getIndex(int position) {
				}
			});
			showDialog(gotoDialog);
		}

	}

	/**
	 * Shows a general dialog full screen on a transparent background, with the area behind dimmed
	 * to 0.7.
	 */
	private void showDialog(Dialog dialog) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.dimAmount = 0.7f;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();

	}

	/**
	 * On tablets this uses a fixed width of 800 pixels; elsewhere it uses full width, with height
	 * wrapping the content. The dialog cannot be cancelled by back or an outside touch.
	 */
	private void showDialog(LastReadingDialog dialog) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.dimAmount = 0.7f;
		if (Utils.istab(getApplicationContext()).equals("Tablet")) {
			params.width = 800;
		} else {
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
		}
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.setCancelable(false);
		// Window attributes are applied after show(), so they replace whatever the dialog set
		// while it was being created.
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

	}

	@Override
	public void onBackPressed() {
		// Cleared first so a go-to dialog can open again however this back press is handled.
		dialog_bool = false;
		// An open drawer takes the first back press and only closes; the screen stays.
		if (drawerLayout.isDrawerOpen(Gravity.END)) {
			drawerLayout.closeDrawer(Gravity.END);
		} else {
			// When HomePage is not active, this opens it with CLEAR_TOP and NEW_TASK and finishes,
			// so back lands on the home page and does not leave the task.
			if (!HomePage.isActiveScreen) {
				Intent intent = new Intent(this, HomePage.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			} else {
				super.onBackPressed();
			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		click = true;
		// Clears HomePage's static click flag whenever this screen comes to the front.
		HomePage.click = false;
		dialog_bool = false;
		// The drawer is closed on return, so a screen opened from the menu never comes back to an
		// open drawer.
		if (drawerLayout.isDrawerOpen(Gravity.END)) {
			drawerLayout.closeDrawer(Gravity.END);
		}

	}

	private void populateMenuList() {

		ListView myList = (ListView) findViewById(R.id.lstMenu);
		List<String> titleList = new ArrayList<String>();
		List<String> titleListUrdu = new ArrayList<String>();
		List<Menumodel> menumodels = new ArrayList<>();
		// The two string arrays are paired by index, so menu_list_urdu must have at least as many
		// entries as menu_list or get(x1) throws.
		Collections.addAll(titleList, getResources().getStringArray(R.array.menu_list));
		Collections.addAll(titleListUrdu, getResources().getStringArray(R.array.menu_list_urdu));
		Intent nextScreen = new Intent(getApplicationContext(), ReadTafseer.class);
		for (int x1 = 0; x1 < titleList.size(); x1++) {
			String arabText = titleList.get(x1);
			String urduTxt = titleListUrdu.get(x1);
			menumodels.add(new Menumodel(arabText, urduTxt));
		}

		DrawerMenuAdapter drawerMenuAdapter = new DrawerMenuAdapter(menumodels, this);

		myList.setAdapter(drawerMenuAdapter);

		myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Item positions are tied to the order of the menu_list array; reordering that
				// array changes which screen each row opens.
				if (position == 0) {

					Utils.setLogEventsForAnalysis(getApplicationContext(), "tafseer_menu_read_quran", new Bundle());
					startActivity(new Intent(New_Read_List.this, ParaAndSurah.class)
							.putExtra("Type", "\u062a\u0631\u062c\u0645\u06c1 \u0627\u0648\u0631 \u062a\u0641\u0633\u06cc\u0631"));

				}
				if (position == 1) {
					Utils.setLogEventsForAnalysis(getApplicationContext(), "media_menu_read_quran", new Bundle());
					startActivity(new Intent(New_Read_List.this, MediaCategory.class)
							.putExtra("Type", "\u062a\u0644\u0627\u0648\u062a\u0650 \u0642\u0631\u0622\u0646"));
				}
					 else if (position == 2) {
					Utils.setLogEventsForAnalysis(getApplicationContext(), "goto_ayat_menu_read_quran", new Bundle());
					drawerLayout.closeDrawer(Gravity.END);
					// The drawer is closed before the tafseer go-to dialog opens over the screen.
					gotoDialog_tafser();
				} else if (position == 4) {
					Utils.setLogEventsForAnalysis(getApplicationContext(), "settings_menu_read_quran", new Bundle());
					startActivity(new Intent(New_Read_List.this, Settings.class));
				} else if (position == 5) {
					Utils.setLogEventsForAnalysis(getApplicationContext(), "search_menu_read_quran", new Bundle());
					startActivity(new Intent(New_Read_List.this, Search.class));
				} else if (position == 6) {
					Utils.setLogEventsForAnalysis(getApplicationContext(), "bookmark_menu_read_quran", new Bundle());
					startActivity(new Intent(New_Read_List.this, BookmarkList.class));
				} else if (position == 7) {
					Utils.setLogEventsForAnalysis(getApplicationContext(), "about_menu_read_quran", new Bundle());
					startActivity(new Intent(New_Read_List.this, About.class).putExtra("Type", "aboutUs"));
				} else if (position == 8) {
					Utils.setLogEventsForAnalysis(getApplicationContext(), "contact_menu_read_quran", new Bundle());
					startActivity(new Intent(New_Read_List.this, ContactUs.class));
				} else if (position == 3) {
					Utils.setLogEventsForAnalysis(getApplicationContext(), "intro_menu_read_quran", new Bundle());
					startActivity(new Intent(New_Read_List.this, Introduction_Grid.class));
				} else if (position == 9) {

					// Shares a plain-text message naming the app with a store link built from this
					// package name, through the system chooser; any exception is swallowed, so the
					// tap just does nothing.
					String packagename = getPackageName();
					String sharedData = getResources().getString(R.string.app_name);
					try {

						Intent sendIntent = new Intent();
						sendIntent.setAction(Intent.ACTION_SEND);
						sendIntent.setType("text/plain");
						sendIntent.putExtra(Intent.EXTRA_SUBJECT, sharedData);

						String message = sharedData + " Android App!" + "\nPlease visit it on Play Store;"
								+ "\nhttps://play.google.com/store/apps/details?id=" + packagename;
						String app = "\nLet me recommend you this application"
								+ "\n\nhttps://play.google.com/store/apps/details?id=" + packagename + " \n\n"
								+ message;

						sendIntent.putExtra(Intent.EXTRA_TEXT, message);

						startActivity(Intent.createChooser(sendIntent, "Share Application"));
					} catch (Exception e) {
					}

				} else if (position == 10) {
					Utils.setLogEventsForAnalysis(getApplicationContext(), "more_app_menu_read_quran", new Bundle());
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID&hl=en")));
				}
				return;

			}

		});
	}

	/**
	 * Builds the list for one para and merges consecutive rows that share a non-zero group id into
	 * one entry. The Arabic text is concatenated, translations are joined with a newline, and ayat
	 * numbers are joined with "-". For example, rows 5, 6 and 7 in group 3 become one entry
	 * numbered "5-6-7".
	 */
	ArrayList<ReadAyatModel> populateSurahWise(int para_id) {
		ArrayList<ReadAyatModel> surah_list = new ArrayList<>();
		// Rows come back for this para in the translation chosen through Utils, and they keep the
		// database order, which the merge below relies on.
		ArrayList<ReadAyatModel> ayatList = MainDBHelper.getInstance(getApplicationContext())
				.getTranslationWithArabic(para_id, Utils.getTranslationString(getApplicationContext()),
						Utils.getTranslationInteger(getApplicationContext()));
		// Seeded with 0, so the first row always starts a new entry.
		int groupId = 0;
		for (int i = 0; i < ayatList.size(); i++) {
			// Merging changes the entry already in surah_list, which is the same object as the
			// first row of its group in ayatList, so that row's fields grow in place.
			if (groupId != 0) {
				if (groupId == ayatList.get(i).getGroupId()) {

					// for arabic
					surah_list.get(surah_list.size() - 1)
							.setAyat(surah_list.get(surah_list.size() - 1).getAyat() + ayatList.get(i).getAyat());
					surah_list.get(surah_list.size() - 1).setTarjuma(
							surah_list.get(surah_list.size() - 1).getTarjuma() + "\n" + ayatList.get(i).getTarjuma());
					surah_list.get(surah_list.size() - 1).setAyatNumber(surah_list.get(surah_list.size() - 1)
							.getAyatNumber() + "-" + ayatList.get(i).getAyatNumber());
					// The group id is the same as before, so this only restates it.
					groupId = ayatList.get(i).getGroupId();

				} else {
					// A different group id, zero or not, starts a new entry. For group ids [0, 3,
					// 3, 0] the rows become three entries: row 1 alone, rows 2 and 3 merged, and
					// row 4 alone.
					groupId = ayatList.get(i).getGroupId();
					ReadAyatModel ayatLegend = ayatList.get(i);
					surah_list.add(ayatLegend);

				}
			} else {
				// Reached when the previous row had group id 0, so such rows are never merged with
				// the row that follows.
				groupId = ayatList.get(i).getGroupId();
				ReadAyatModel ayatLegend = ayatList.get(i);
				surah_list.add(ayatLegend);
			}
		}
		return surah_list;

	}

	/**
	 * Folds topic-wise tafseer rows for a para the same way as populateSurahWise, joining text,
	 * translations with a newline and ayat numbers with "-".
	 */
	ArrayList<ReadAyatModel> populateParahWise(int para_id) {
		ArrayList<ReadAyatModel> parah_list = new ArrayList<>();
		List<ReadAyatModel>
				parah_tarjumaList = MainDBHelper.getInstance(getApplicationContext()).getTopicWiseTafseer(para_id);
		// Unlike populateSurahWise, the seed is the first row's own group id, so a first row with
		// a non-zero group goes into the merge branch while parah_list is still empty.
		int group_id = parah_tarjumaList.get(0).getGroupId();

		for (int index = 0; index < parah_tarjumaList.size(); index++) {
			if (group_id != 0) {

				if (group_id == parah_tarjumaList.get(index).getGroupId()) {

					// With an empty list, get(size() - 1) throws and the catch adds the row as the
					// first entry. For group ids [2, 2, 5], row 0 is added that way, row 1 is
					// merged into it, and row 2 starts a second entry.
					try {
						parah_list.get(parah_list.size() - 1).setAyat(
								parah_list.get(parah_list.size() - 1).getAyat() + parah_tarjumaList.get(index).getAyat());
						parah_list.get(parah_list.size() - 1)
								.setTarjuma(parah_list.get(parah_list.size() - 1).getTarjuma() + "\n"
										+ parah_tarjumaList.get(index).getTarjuma());
						parah_list.get(parah_list.size() - 1).setAyatNumber(
								parah_list.get(parah_list.size() - 1).getAyatNumber() + "-" + parah_tarjumaList.get(index).getAyatNumber());

					} catch (Exception e) {
						parah_list.add(parah_tarjumaList.get(index));
					}
					group_id = parah_tarjumaList.get(index).getGroupId();

				} else {
					// A change of group id starts a new entry; the same object is added, so later
					// merges change it in place.
					group_id = parah_tarjumaList.get(index).getGroupId();
					ReadAyatModel item = parah_tarjumaList.get(index);
					parah_list.add(item);

				}
			} else {
				// After a row with group id 0 the next row is always added on its own, matching
				// the zero-group rule in populateSurahWise.
				group_id = parah_tarjumaList.get(index).getGroupId();
				ReadAyatModel ayatLegend = parah_tarjumaList.get(index);
				parah_list.add(ayatLegend);
			}
		}
		return parah_list;

	}
}
