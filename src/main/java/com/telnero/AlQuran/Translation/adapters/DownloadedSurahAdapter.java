/*
 * Lists downloaded surahs in a RecyclerView, one download_custom_list row per Download, showing
 * the surah name and its id. Tapping a row opens AudioPlayAndDownload with the surah id and name
 * as extras. onCreateViewHolder replaces the stored context with the RecyclerView's own context,
 * and the click listeners set in onBindViewHolder start the activity from that context.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.activities.AudioPlayAndDownload;
import com.telnero.AlQuran.Translation.model.Download;

import java.util.ArrayList;

public class DownloadedSurahAdapter extends RecyclerView.Adapter<DownloadedSurahAdapter.HomePageViewHolder> {
    Context context;
    ArrayList<Download> downloadList;

    public DownloadedSurahAdapter(Context context, ArrayList<Download> downloadList) {
        this.context = context;

        this.downloadList = downloadList;

    }

    @Override
    public HomePageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwrites the context given to the constructor, so activities are started from the
        // context the list is attached to.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_custom_list, parent, false);
        return new HomePageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomePageViewHolder holder, final int position) {


        holder.surah_name.setText(downloadList.get(position).getSurahName());
        // The id is converted to text first because setText(int) would treat an int as a string
        // resource id.
        holder.count.setText(String.valueOf(downloadList.get(position).getSurahId()));


        holder.parentlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AudioPlayAndDownload.class);

                intent.putExtra("surah_id", downloadList.get(position).getSurahId());
                intent.putExtra("surah_name", downloadList.get(position).getSurahName());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return downloadList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row views, looked up once per inflated row; parentlayout is the click target.
     */
    class HomePageViewHolder extends RecyclerView.ViewHolder {
        private TextView count;

        private TextView surah_name, ayatno;
        private ImageView play_surah, bookmark_img;
        RelativeLayout parentlayout;

        HomePageViewHolder(View itemView) {
            super(itemView);

            count = (TextView) itemView.findViewById(R.id.count);
            surah_name = (TextView) itemView.findViewById(R.id.surah_name);
            play_surah = (ImageView) itemView.findViewById(R.id.play_surah);
            parentlayout = (RelativeLayout) itemView.findViewById(R.id.parentlayout);
        }
    }


}
