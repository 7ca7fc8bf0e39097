/*
 * Builds the home screen menu: each row shows a header string, an icon resource and a detail
 * string, taken from three parallel lists at the same position. A tap goes to the private onClick,
 * which starts a different screen for each position from 0 to 5. Some cases first store the
 * position with Utils.setType and log an analytics event. The click flag accepts one tap and then
 * blocks every row until enalbe() is called, so the caller must call it to make the menu respond
 * again.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Constants;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.activities.Favourite;
import com.telnero.AlQuran.Translation.activities.MediaCategory;
import com.telnero.AlQuran.Translation.activities.New_Read_List;
import com.telnero.AlQuran.Translation.activities.ParaAndSurah;

import java.util.List;

public class HomePageAdapter extends RecyclerView.Adapter<HomePageAdapter.HomePageViewHolder> {

    private List<String> stringList;
    private List<Integer> iconList;
    private List<String> detail_stringList;
    RecyclerView recyclerView;
    private Context context;
    private boolean click = true;

    /**
     * The three lists are read by the same index, so iconList and detail_stringList need at least
     * as many entries as stringList, which sets the row count.
     */
    public HomePageAdapter(List<String> stringList, List<Integer> iconList, List<String> detail_stringList, RecyclerView recyclerView) {
        this.stringList = stringList;
        this.iconList = iconList;
        this.recyclerView = recyclerView;
        this.detail_stringList = detail_stringList;
    }

    @Override
    public HomePageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent here rather than from the constructor, so onClick has
        // none until the first holder is created.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_home_page, parent, false);
        return new HomePageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomePageViewHolder holder, final int position) {

        holder.txtHeader.setText(stringList.get(position));

        holder.txtHeader.setTypeface(TypeFace.get(context,"fonts/Mehr_Nastaliq_Web_3.ttf"));
        holder.txtDetail.setTypeface(TypeFace.get(context,"fonts/Mehr_Nastaliq_Web_3.ttf"));


        holder.imgIcon.setImageResource(iconList.get(position));
        holder.txtDetail.setText(detail_stringList.get(position));

        holder.material_effectl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore further taps until enalbe() is called
                if (click) {
                    click = false;
                    // The holder's current adapter position is read at tap time;
                    // RecyclerView.NO_POSITION (-1) matches no case, so nothing opens and the flag
                    // stays false.
                    HomePageAdapter.this.onClick(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    class HomePageViewHolder extends RecyclerView.ViewHolder {
        private TextView txtHeader, txtDetail;
        private ImageView imgIcon;
        LinearLayout main_container;
        MaterialRippleLayout material_effectl;

        HomePageViewHolder(View itemView) {
            super(itemView);

            txtHeader = (TextView) itemView.findViewById(R.id.txtHeader);
            txtDetail = (TextView) itemView.findViewById(R.id.txtDetail);
            imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
            main_container = (LinearLayout) itemView.findViewById(R.id.main_container);
            material_effectl = (MaterialRippleLayout) itemView.findViewById(R.id.material_effect);
        }
    }

    private void onClick(int position) {

        // Positions are fixed to screens; any position above 5 matches no case, starts nothing and
        // still leaves click false.
        switch (position) {

            case 0:
                //Read Quran
                context.startActivity(new Intent(context, New_Read_List.class).putExtra("Type", stringList.get(position)));
                Utils.setLogEventsForAnalysis(context,"home_read_quran",new Bundle());
                break;

            case 1:
                //Read Quran Tafseer
                Utils.setType(context, position);
                Utils.setLogEventsForAnalysis(context,"home_read_tafsser",new Bundle());
                context.startActivity(new Intent(context, ParaAndSurah.class).putExtra("Type", stringList.get(position)));
                break;

            case 2:
                //Media
                Utils.setType(context, position);
                Utils.setLogEventsForAnalysis(context,"home_media_quran",new Bundle());
                context.startActivity(new Intent(context, MediaCategory.class).putExtra("Type", stringList.get(position)));
                break;

            case 3:
                //Famous Surahs
                Utils.setLogEventsForAnalysis(context,"home_famous_quran",new Bundle());
                Intent intent = new Intent(context,Favourite.class);
                intent.putExtra("type","famous");
                context.startActivity(intent);
                break;

            case 4:
                //Quranic Program
                Utils.setLogEventsForAnalysis(context,"home_quranic_program",new Bundle());
                // Sends the fixed type "muftiqasim" rather than the row's header string, unlike
                // the other MediaCategory launch.
                context.startActivity(new Intent(context, MediaCategory.class).putExtra("Type", "muftiqasim"));
                break;

            case 5:
                Utils.setType(context, position);
                // Sets the static Constants.isIntro flag before ParaAndSurah is started; only this
                // case sets it here.
                Constants.isIntro = true;
                context.startActivity(new Intent(context, ParaAndSurah.class).putExtra("Type", stringList.get(position)));
                break;

        }
    }

    /**
     * Re-arms the single-tap guard; without this call no row responds after the first accepted
     * tap.
     */
    public void enalbe() {
        click = true;
    }
}
