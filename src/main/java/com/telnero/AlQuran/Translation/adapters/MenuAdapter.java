/*
 * Fills a ListView menu with one text row per string, reusing the recycled row view when one is
 * supplied. The adapter also holds two helpers. One shares a store link built from the package
 * name as plain text through a chooser. The other opens a market URL and shows a toast when no app
 * can handle it.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnero.AlQuran.Translation.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
	private Context context;
	private List<String> items;
	private TextView menuData;
	private Bundle bundle;

	private SharedPreferences preferences;

	private ImageView menuImage;

	private LinearLayout parentLayout;
	private Intent intent;
	private String color;
	private Typeface font;
	mClick mclick;

	public MenuAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
		bundle = new Bundle();
		preferences = context.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so an item's id changes whenever the list order
		// changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View menuView = convertView;
		// Only a null convertView is inflated; a recycled row is reused and just gets new text.
		if(convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing parent with attachToRoot false applies menu_layout's layout params without
			// adding the row to the parent here.
			menuView = inflater.inflate(R.layout.menu_layout, parent, false);
		}
		TextView menuItem = (TextView)menuView.findViewById(R.id.txtMenuItem);
		menuItem.setText(items.get(position));

		return menuView;
	}


	/**
	 * Puts the package's store link in the subject and a fixed description in the body;
	 * createChooser lets the user pick the receiving app.
	 */
	private void share(){
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "I.T Majlis of Dawat-e- Islami has developed and designed this app " +
				"in order to facilitate Muslims. The App contains three different categories of Madani Inamat " +
				"(intent.e 72 for Islamic Brothers, 63 for Islamic Sisters &amp; 92 for Male Students). " +
				"It is simple to use and has pleasing interface. Make use of it and let others know about it.");
		this.context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	/**
	 * The url is parsed as given into an ACTION_VIEW intent. If no installed activity handles it,
	 * ActivityNotFoundException is caught and a long toast is shown through the application
	 * context.
	 */
	private void launchMarket(String url) {
		Uri uri = Uri.parse(url);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context.getApplicationContext(),
					"Unable to find market app", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * A callback type with a single no-argument method; the adapter's mclick field has this type.
	 */
	public interface mClick{
		void mOnclick();
	}


}
