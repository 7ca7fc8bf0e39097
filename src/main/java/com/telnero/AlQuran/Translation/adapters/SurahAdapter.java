/*
 * Shows a list of surahs as rows with the surah number, its name, a colour and a Makki or Madani
 * icon, and turns a tap on a row into an Activity launch. The type string given to the constructor
 * picks the target: "read_arabic" goes to ReadQuranList, "Surah_Muzameen" goes to SurahWiseDetail,
 * and any other value goes to ReadAyat with a Bundle of extras. The context is taken from the
 * parent in onCreateViewHolder, so binding and click handling depend on a view holder having been
 * created first. The ReadAyat routes also parse the row's view tag as an integer colour.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.activities.ReadAyat;
import com.telnero.AlQuran.Translation.activities.ReadQuranList;
import com.telnero.AlQuran.Translation.activities.SurahWiseDetail;
import com.telnero.AlQuran.Translation.model.Surah;
import com.telnero.AlQuran.Translation.transition.TransitionHelper;

import java.util.List;

class SurahAdapter extends RecyclerView.Adapter<SurahAdapter.SurahViewHolder>{
    private List<Surah> surahList;
    /**
     * Assigned in onCreateViewHolder and null before that; bind, the click handlers and the
     * transition helpers all use it.
     */
    private Context context;
    /**
     * Each tap compares it with equals, so a null type throws when any row is tapped.
     */
    private String type;
    SurahAdapter(List<Surah> surahList,String type){
        this.surahList = surahList;
        this.type = type;
    }

    @NonNull
    @Override
    public SurahViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.list_surah,viewGroup,false);
        return new SurahViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final SurahViewHolder holder, int i) {
        final Surah surah = surahList.get(i);

        // Runs before the click handler is attached; the ReadAyat branches later parse
        // holder.parent's tag as an integer, so by click time the tag must hold a decimal integer
        // string.
        Utils.setColor(context,surah.getSurahId(),holder.parent);

        holder.txtSurahNumber.setText(String.valueOf(surah.getSurahId()));
        holder.txtSurahName.setText(surah.getSurahName());

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MainDBHelper.getInstance( context);
                // Position is read at click time, not bind time, so a recycled or moved row routes
                // by its current adapter position. Position 0 takes a para-level route in the
                // default branch.
                if(holder.getAdapterPosition() == 0) {

                    if (SurahAdapter.this.type.equals("read_arabic")) {
                        Intent intent = new Intent(context, ReadQuranList.class);
                        intent.putExtra("type", "surah");
                        intent.putExtra("id", surah.getSurahId());
                        intent.putExtra("range", surah.getRange());
                        intent.putExtra("name", surah.getSurahName());
                        context.startActivity(intent);
                    } else if (SurahAdapter.this.type.equals("Surah_Muzameen")) {
                        Intent intent = new Intent(context, SurahWiseDetail.class);
                        intent.putExtra("type", "surah");
                        // Like the other rows, this sends the surah id under "id".
                        intent.putExtra("id", surah.getSurahId());
                        intent.putExtra("name", surah.getSurahName());
                        context.startActivity(intent);
                    }
                    else {


                        // For the first row, the bundle marks a para read, with Parah set to
                        // "parah" and Surah and Topic empty, and sends this surah's para id and
                        // name as the para identity.
                        Intent intent = new Intent(context, ReadAyat.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Surah", "");
                        bundle.putString("Topic", "");
                        bundle.putString("Parah", "parah");
                        bundle.putInt("SurahId", surah.getSurahId());
                        bundle.putInt("parahId", surah.getParaId());
                        bundle.putString("parahName", surah.getSurahName());
                        // Integer.valueOf throws NumberFormatException if the tag text is not a
                        // decimal integer, and toString throws if the tag is null.
                        bundle.putInt("color", Integer.valueOf(holder.parent.getTag().toString()));

                        intent.putExtra("bundle", bundle);
                        context.startActivity(intent);
                    }
                } else {
                    // For rows other than the first, the "read_arabic" and "Surah_Muzameen" routes
                    // send the same extras as in the first-row branch; only the ReadAyat route
                    // differs.
                    if (SurahAdapter.this.type.equals("read_arabic")) {

                        Intent intent = new Intent(context, ReadQuranList.class);
                        intent.putExtra("type", "surah");
                        intent.putExtra("range", surah.getRange());
                        intent.putExtra("id", surah.getSurahId());
                        intent.putExtra("name", surah.getSurahName());
                        context.startActivity(intent);
                    } else if (SurahAdapter.this.type.equals("Surah_Muzameen")) {
                        Intent intent = new Intent(context, SurahWiseDetail.class);
                        intent.putExtra("type", "surah");
                        intent.putExtra("id", surah.getSurahId());
                        intent.putExtra("name", surah.getSurahName());
                        context.startActivity(intent);
                    }
                    else {

                        final String txtSurahName = surah.getSurahName();

                        // Other rows mark a surah read, with Surah set to "surah", and send no
                        // para fields.
                        Intent intent = new Intent(context, ReadAyat.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Surah", "surah");
                        bundle.putString("SurahName", txtSurahName);
                        bundle.putInt("SurahId", surah.getSurahId());
                        bundle.putInt("color", Integer.valueOf(holder.parent.getTag().toString()));
                        intent.putExtra("bundle", bundle);
                        context.startActivity(intent);
                    }
                }
            }
        });

        // The helper is queried again on every bind. Both branches set an image, so a recycled row
        // never keeps the previous surah's icon.
        MainDBHelper db = MainDBHelper.getInstance(context);
        if (db.isSurahMakkiyah(surah.getSurahId())) {
            holder.imgPlace.setImageResource(R.drawable.makki_icon);
        } else {
            holder.imgPlace.setImageResource(R.drawable.madani_icon);
        }
    }

    @Override
    public int getItemCount() {
        return surahList.size();
    }

    /**
     * Each view is found once per holder. A cast throws ClassCastException if list_surah uses a
     * different widget type for an id.
     */
    class SurahViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout parent;
        private TextView txtSurahNumber,txtAyaatRange,txtSurahName;
        private ImageView surahimg;
        private ImageView imgPlace;
        SurahViewHolder(View itemView) {
            super(itemView);
            parent = (RelativeLayout) itemView.findViewById(R.id.parent);
            txtSurahNumber  = (TextView) itemView.findViewById(R.id.txtSurahNumber);
            txtAyaatRange  = (TextView) itemView.findViewById(R.id.txtAyaatRange);
            txtSurahName  = (TextView) itemView.findViewById(R.id.txtSurahName);
            imgPlace  = (ImageView) itemView.findViewById(R.id.imgPlace);
            surahimg = (ImageView) itemView.findViewById(R.id.surahimg);
        }
    }

    /**
     * Uses the string resource `name` as the shared-element name for holder.parent. It casts
     * context to Activity, so the adapter must be inflated under an Activity for this path to
     * work.
     */
    private void transitionToActivity(SurahAdapter.SurahViewHolder holder, int name, Intent intent)
    {
        startActivity(TransitionHelper.createSafeTransitionParticipants((Activity) context, false, new Pair<View, String>(holder.parent, context.getString(name))), intent);
    }

    /**
     * From JELLY_BEAN on, the scene-transition options are passed as a Bundle; on older versions
     * the Activity starts without them.
     */
    private void startActivity(Pair<View, String>[] pairs, Intent i)
    {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, pairs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            context.startActivity(i, options.toBundle());
        else
            context.startActivity(i);
    }
}
