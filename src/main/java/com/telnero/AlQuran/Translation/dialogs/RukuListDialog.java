/*
 * Lists ruku numbers from 1 up to lastRuku in a vertical RecyclerView and forwards the chosen
 * index to the caller. The adapter's callback dismisses the dialog first and then calls the
 * caller's getIndex with the index the adapter supplies. onItemClick calls from the adapter are
 * ignored. The type string is passed to the adapter unchanged.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.adapters.RukuListAdapter;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;

import java.util.ArrayList;
import java.util.List;

public class RukuListDialog extends Dialog {
    Context context;
    RecyclerView ruku_list;
    List<Integer> rukuList;
    int lastRukuNo;
    RukuListAdapter adapter;
    String type;
    ItemClick click;

    public RukuListDialog(@NonNull Context context, int lastRuku, String type, ItemClick click) {
        super(context);
        this.click = click;
        this.context = context;
        this.type = type;
        lastRukuNo = lastRuku;
        rukuList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ruku_dialog);
        ruku_list = findViewById(R.id.ruku_list);
        ruku_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The numbers are 1-based. For lastRuku 5 the list is [1, 2, 3, 4, 5]; zero or a negative
        // value leaves it empty.
        for (int i = 0; i < lastRukuNo; i++) {
            rukuList.add(i + 1);
        }
        adapter = new RukuListAdapter(context, rukuList, type, new ItemClick() {
            @Override
            public void onItemClick(String name) {

            }

            @Override
            public void getIndex(int index) {
                // The dialog closes before the caller gets the index, so the caller can open other
                // UI without this dialog on top.
                dismiss();
                click.getIndex(index);
            }
        });
        ruku_list.setAdapter(adapter);
    }
}
