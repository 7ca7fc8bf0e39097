/*
 * Shows a list of paras in which each row shows the para name and number and holds a nested
 * vertical RecyclerView. That nested list is driven by a SurahAdapter over the surahs that
 * MainDBHelper.getSurahNames returns for the para id. The same type string is passed to the nested
 * adapter, so taps on the para header and taps on its surah rows both route by the same rule. The
 * rule is: "read_arabic" goes to ReadQuranList, "Surah_Muzameen" goes to SurahWiseDetail, and
 * anything else goes to ReadAyat. The context is taken from the parent in onCreateViewHolder,
 * before any bind or tap uses it.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.activities.ReadAyat;
import com.telnero.AlQuran.Translation.activities.ReadQuranList;
import com.telnero.AlQuran.Translation.activities.SurahWiseDetail;
import com.telnero.AlQuran.Translation.model.Para;

import java.util.List;

public class SurahAndParaListAdapter extends RecyclerView.Adapter<SurahAndParaListAdapter.SurahAndParaViewHolder> {

    private Context context;
    private List<Para> paraList;
    /**
     * Compared with equals on each header tap and passed unchanged to every nested SurahAdapter.
     */
    private String type;
    Activity activity;
    public SurahAndParaListAdapter(List<Para> paraList, String type){
        this.paraList = paraList;
        this.type = type;
    }

    @NonNull
    @Override
    public SurahAndParaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.list_surah_and_para,viewGroup,false);
        return new SurahAndParaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final SurahAndParaViewHolder holder, int i) {
        final Para para = paraList.get(i);
        holder.txtParaName.setText(para.getName());
        holder.txtParaNumber.setText(String.valueOf(para.getId()));
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SurahAndParaListAdapter.this.type.equals("read_arabic"))
                {
                   Intent intent = new Intent(context, ReadQuranList.class);
                   // The "para" type together with the para id tells ReadQuranList to open a whole
                   // para rather than a surah.
                   intent.putExtra("type", "para");
                   intent.putExtra("id", para.getId());
                   intent.putExtra("name", para.getName());
                   context.startActivity(intent);
                }
                else if (SurahAndParaListAdapter.this.type.equals("Surah_Muzameen"))
                {
                    Intent intent = new Intent(context, SurahWiseDetail.class);
                    intent.putExtra("type", "para");
                    intent.putExtra("id", para.getId());
                    intent.putExtra("name", para.getName());
                    context.startActivity(intent);
                }
                else {

                    // Uses the marker "parah1", unlike the "parah" sent by SurahAdapter's first
                    // row, and sends neither SurahId nor a colour.
                    Intent intent = new Intent(context, ReadAyat.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Surah", "");
                    bundle.putString("Topic", "");
                    bundle.putString("Parah","parah1");
                    bundle.putString("parahName",para.getName());
                    bundle.putInt("parahId",para.getId());
                    intent.putExtra("bundle", bundle);
                    context.startActivity(intent);
                }
            }
        });

        // Each bind builds a new layout manager and a new nested adapter and queries the helper
        // again. A recycled row therefore shows only the surahs of the para it is now bound to,
        // and the nested row count is whatever that query returns.
        MainDBHelper mainDBHelper = MainDBHelper.getInstance(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        SurahAdapter surahAdapter = new SurahAdapter(mainDBHelper.getSurahNames(para.getId()),type);
        holder.rcySurahList.setLayoutManager(layoutManager);
        holder.rcySurahList.setAdapter(surahAdapter);
    }

    @Override
    public int getItemCount() {
        return paraList.size();
    }

    /**
     * Holds the para header views and the nested RecyclerView. Each view is found once per holder,
     * and a cast throws if the layout uses a different widget type.
     */
    class SurahAndParaViewHolder extends RecyclerView.ViewHolder{
        private TextView txtParaName;
        private TextView txtParaNumber;
        private LinearLayout parent;
        private RecyclerView rcySurahList;
        private LinearLayout isotops;
        private LinearLayout header;
        ImageView paraImg;
        SurahAndParaViewHolder(View itemView) {
            super(itemView);
            txtParaName = (TextView) itemView.findViewById(R.id.txtParaName);
            txtParaNumber= (TextView) itemView.findViewById(R.id.txtParaNumber);
            parent = (LinearLayout) itemView.findViewById(R.id.parent);
            rcySurahList = (RecyclerView) itemView.findViewById(R.id.rcySurahList);
            isotops = (LinearLayout) itemView.findViewById(R.id.isotops);
            header = (LinearLayout) itemView.findViewById(R.id.isotops);
            paraImg = (ImageView) itemView.findViewById(R.id.paraImg);
        }
    }
}
