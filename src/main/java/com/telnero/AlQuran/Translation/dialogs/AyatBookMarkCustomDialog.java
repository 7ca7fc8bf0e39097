/*
 * Shows a menu of actions for an ayat and reports the chosen one to an ItemClick as a code: 1
 * bookmark, 2 shaetext, 3 tafseer, 4 play, 5 last seen. The four-argument constructor lets the
 * caller hide the play and last-seen rows by passing a non-empty type, and show the bookmarked
 * icon by passing isBookmark 1. The two-argument constructor keeps the defaults, so every row
 * shows with the plain icon.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;

public class AyatBookMarkCustomDialog extends Dialog {
    LinearLayout bookmark;
    LinearLayout play_aayat;
    LinearLayout shaetext;
    LinearLayout tafseer;
    LinearLayout layout2;
    LinearLayout lastseen;
    int id;
    /**
     * Defaults to empty so the visibility check in onCreate still works for the two-argument
     * constructor, which never sets it.
     */
    String type = "";
    Context context;
    ImageView bookmark_icon;
    ItemClick click;
    /**
     * Only the value 1 counts as bookmarked; any other value keeps the layout's default icon.
     */
    long isBookmark;

    public AyatBookMarkCustomDialog(@NonNull Context context, long isBookmark, String type, ItemClick click) {
        super(context);
        this.context = context;
        this.type = type;
        this.click = click;
        this.id = id;
        this.isBookmark = isBookmark;
    }

    public AyatBookMarkCustomDialog(@NonNull Context context, ItemClick click) {
        super(context);
        this.context = context;
        this.click = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ayat_bookmark_customdialog);

        bookmark = findViewById(R.id.bookmark);
        shaetext = findViewById(R.id.shaetext);
        tafseer = findViewById(R.id.tafseer);
        play_aayat = findViewById(R.id.play_aayat);
        lastseen = findViewById(R.id.lastseen);

        bookmark_icon = findViewById(R.id.bookmark_icon);

        // Any non-empty type, whatever its text, hides the play and last-seen rows, so codes 4 and
        // 5 cannot then be sent.
        if (!type.equals("")) {
            play_aayat.setVisibility(View.GONE);
            lastseen.setVisibility(View.GONE);
        }
        layout2 = findViewById(R.id.layout2);
        if (isBookmark == 1) {
            bookmark_icon.setImageResource(R.drawable.ic_bookmarked);
        }
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every row calls dismiss before reporting its code to the receiver.
                AyatBookMarkCustomDialog.this.dismiss();
                click.getIndex(1);
            }
        });
        shaetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AyatBookMarkCustomDialog.this.dismiss();

                click.getIndex(2);
            }
        });
        tafseer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AyatBookMarkCustomDialog.this.dismiss();

                click.getIndex(3);
            }
        });
        play_aayat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AyatBookMarkCustomDialog.this.dismiss();
                click.getIndex(4);
            }
        });
        lastseen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AyatBookMarkCustomDialog.this.dismiss();
                click.getIndex(5);
            }
        });

    }


}
