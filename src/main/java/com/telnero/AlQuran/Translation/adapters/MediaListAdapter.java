/*
 * Lists Media items as rows with play, download and share controls. Each control forwards to
 * PlayerInterface.playAudio with the row's views, position and an action string: "play",
 * "Download" or "share". The row that shows a pause icon is decided by the "media_playing" integer
 * in the "My Pref" shared preferences, which the play click writes. The download icon and label
 * come from CheckIsDownload.CheckStatus, keyed by the item's title, and are switched as soon as
 * the user taps, before the player is called. Items whose file type is "No Media" show a no-media
 * panel instead of the player menu.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.interfaces.CheckIsDownload;
import com.telnero.AlQuran.Translation.interfaces.ListMediaInterface;
import com.telnero.AlQuran.Translation.interfaces.PlayerInterface;
import com.telnero.AlQuran.Translation.model.Media;

import java.util.List;

public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.ViewHolder> {
    /**
     * Replaced with the RecyclerView's own context in onCreateViewHolder; the click handlers cast
     * it to Activity for playAudio.
     */
    Context context;
    List<Media> datalist;
    PlayerInterface play;
    ImageView play_iamge;

    /**
     * Returns a download state string for each title; binding handles "downloading", "downloaded"
     * and "" as the three known states.
     */
    CheckIsDownload status;
    int color;
    String check_status;
    /**
     * Both constructors open it on the "My Pref" file. The editor writes the playing position that
     * onBindViewHolder reads back.
     */
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    String url;
    ListMediaInterface itemClick;

    public MediaListAdapter(Context context, List<Media> datalist, PlayerInterface play, CheckIsDownload status) {
        this.status = status;
        this.play = play;
        this.context = context;
        this.datalist = datalist;
        pref = context.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        editor = pref.edit();
    }


    public MediaListAdapter(Context context, int color, List<Media> datalist, PlayerInterface play, CheckIsDownload status) {
        this.status = status;
        this.color = color;
        this.play = play;
        this.context = context;
        this.datalist = datalist;
        pref = context.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        editor = pref.edit();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwriting the field means later casts to Activity use the context hosting the list,
        // whatever context the constructor was given.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_media_list, parent, false);
        return new ViewHolder(view);
    }

    public void changePlayButton(String id) {

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.categoy_name.setText(datalist.get(position).getTitle());
        // The stored value is an adapter position, so the pause icon follows a position rather
        // than an item: after row 3 is played, whichever item sits at position 3 shows pause.
        // contains is checked first because otherwise getInt's default of 0 would mark row 0 as
        // playing.
        if (pref.contains("media_playing") && pref.getInt("media_playing", 0) == position) {
            holder.play_iamge.setImageResource(R.drawable.pause_normal);
        } else {
            holder.play_iamge.setImageResource(R.drawable.new_play);
        }

        // Any status other than the three handled strings leaves the icon and label as the
        // recycled holder last had them.
        check_status = status.CheckStatus(datalist.get(position).getTitle());
        if (check_status.equals("downloading")) {
            holder.download_img.setImageResource(R.drawable.new_cancel);
            holder.download_text.setText("Cancel");
        } else if (check_status.equals("downloaded")) {
            holder.download_img.setImageResource(R.drawable.new_delete);
            holder.download_text.setText("Delete");
        } else if (check_status.equals("")) {
            holder.download_img.setImageResource(R.drawable.new_download);
            holder.download_text.setText("Download");
        }
        // The file type is compared by calling equals on it, so the value must be non-null.
        if (datalist.get(position).getFileType().equals("No Media")) {
            holder.plyer_menu.setVisibility(View.GONE);
            holder.no_media.setVisibility(View.VISIBLE);
        } else {
            holder.plyer_menu.setVisibility(View.VISIBLE);
            holder.no_media.setVisibility(View.GONE);
        }

        // The icon swap runs before playAudio and shows the expected next state. A download that
        // is in progress or finished goes back to "Download", and an idle item changes to
        // "Cancel".
        holder.download_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception, including a failed cast of context to Activity, is caught and
                // only logged under the tag "HSN". Any icon change already made stays, and the
                // user sees nothing else.
                try {
                    check_status = status.CheckStatus(datalist.get(position).getTitle());
                    if (check_status.equals("downloading")) {
                        holder.download_img.setImageResource(R.drawable.new_download);
                        holder.download_text.setText("Download");

                    } else if (check_status.equals("downloaded")) {
                        holder.download_img.setImageResource(R.drawable.new_download);
                        holder.download_text.setText("Download");
                    } else if (check_status.equals("")) {
                        holder.download_img.setImageResource(R.drawable.new_cancel);
                        holder.download_text.setText("Cancel");
                    }

                    // The same playAudio entry point serves download, play and share; only the
                    // action string tells them apart.
                    play.playAudio((Activity) context, holder.pla_btn_container, holder.categoy_name, holder.play_iamge, "", datalist.get(holder.getAdapterPosition()).getUrl(), "Download", holder.getAdapterPosition());
                } catch (Exception e) {
                    Log.d("HSN", "Exception" + e.getMessage());
                }

            }
        });


        // An empty listener still makes the whole row clickable, so taps outside the three
        // controls do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.play_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // commit writes synchronously, so the position is stored before playAudio runs.
                // Other rows change their icon only when they are rebound, for example after
                // notifyDataSetChanged.
                editor.putInt("media_playing", holder.getAdapterPosition()).commit();
                play.playAudio((Activity) context, holder.pla_btn_container, holder.categoy_name, holder.play_iamge, "", datalist.get(holder.getAdapterPosition()).getUrl(), "play", holder.getAdapterPosition());
            }
        });

        holder.share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Share calls playAudio with the action "share"; unlike play, it leaves the stored
                // playing position alone.
                play.playAudio((Activity) context, holder.pla_btn_container, holder.categoy_name, holder.play_iamge, "", datalist.get(holder.getAdapterPosition()).getUrl(), "share", holder.getAdapterPosition());

            }
        });


    }


    @Override
    public int getItemCount() {
        return datalist.size();
    }

    /**
     * Swaps in the new list and rebinds every row, which also refreshes the play and download
     * icons from preferences and CheckStatus.
     */
    public void updateListquestion(List<Media> data) {
        this.datalist = data;
        notifyDataSetChanged();
    }


    /**
     * Looks up each control of custom_media_list once per inflated row; pla_btn_container,
     * categoy_name and play_iamge are the views handed to playAudio.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView categoy_name;
        TextView download_text;
        LinearLayout download_layout;
        ImageView download_img;
        View upperBar;
        LinearLayout play_layout;
        SeekBar seekbar;
        RelativeLayout pla_btn_container;

        LinearLayout plyer_menu;
        LinearLayout share_layout;
        TextView total_time;
        ImageView play_iamge;
        LinearLayout no_media;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            categoy_name = itemView.findViewById(R.id.categoy_name);
            download_text = itemView.findViewById(R.id.download_text);
            download_layout = itemView.findViewById(R.id.download_layout);
            download_img = itemView.findViewById(R.id.download_img);
            upperBar = itemView.findViewById(R.id.upperBar);
            play_layout = itemView.findViewById(R.id.play_layout);
            seekbar = itemView.findViewById(R.id.seekbar);
            pla_btn_container = itemView.findViewById(R.id.pla_btn_container);
            share_layout = itemView.findViewById(R.id.share_layout);
            total_time = itemView.findViewById(R.id.total_time);
            play_iamge = itemView.findViewById(R.id.play_iamge);

            plyer_menu = itemView.findViewById(R.id.plyer_menu);
            no_media = itemView.findViewById(R.id.no_media);

        }
    }
}
