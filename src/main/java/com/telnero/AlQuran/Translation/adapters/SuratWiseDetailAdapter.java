/*
 * Supplies a ListView with one card per SurahWiseTopicDetail, showing the topic, a shortened ayat
 * range and the Arabic text rendered as HTML in a WebView. Rows are recycled through convertView.
 * Each getView therefore restores the Arabic section's visibility and the arrow drawable from
 * defaults saved as tags when the row was first inflated, then re-tints the row in a four-colour
 * cycle. Tapping the arrow or the topic toggles the Arabic section. The explanation and meaning
 * buttons open ShowDetail dialogs, and the word-by-word button starts another screen; each is
 * keyed by the row's ayat range and surah id.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.activities.WordbyWord_Text;
import com.telnero.AlQuran.Translation.dialogs.ShowDetail;
import com.telnero.AlQuran.Translation.model.SurahWiseTopicDetail;

import java.util.List;

public class SuratWiseDetailAdapter extends BaseAdapter {
    private List<SurahWiseTopicDetail> detailList;
    private Context context;
    private int size;
    private int offset=7;
    public SuratWiseDetailAdapter(List<SurahWiseTopicDetail> detailList,Context context){
        this.detailList=detailList;
        this.context=context;
        // The font size is read once when the adapter is built; views are sized in getView through
        // Utils.updateSize.
        size=Utils.getFontSize(context);
    }

    @Override
    public int getCount() {
        return detailList.size();
    }

    @Override
    public Object getItem(int position) {
        return detailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if items are added to or removed from
        // detailList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.list_surah_wise_detail, viewGroup, false);
            // The layout's initial visibility and arrow drawable are stored on the new row as
            // tags, so a recycled row that was toggled can be reset to them below.
            convertView.setTag(R.id.layoutArabic, convertView.findViewById(R.id.layoutArabic).getVisibility());
            convertView.setTag(R.id.imgIndicator, ((ImageView) convertView.findViewById(R.id.imgIndicator)).getDrawable());
        }
        final SurahWiseTopicDetail detail=detailList.get(position);
        TextView txtTopic=(TextView) convertView.findViewById(R.id.txtTopic);
        TextView txtRange=(TextView) convertView.findViewById(R.id.txtAyaatRange);
        TextView txtArabic=(TextView) convertView.findViewById(R.id.txtArabic);
        WebView txtArabicText=(WebView) convertView.findViewById(R.id.arabictxt);
        ImageView imgIndicator=(ImageView) convertView.findViewById(R.id.imgIndicator);
        final LinearLayout layoutArabic=(LinearLayout)convertView.findViewById(R.id.layoutArabic);
        // Resetting before binding means a row reused from an earlier item opens as the layout
        // defines, not in the state the previous item left it.
        layoutArabic.setVisibility((Integer) convertView.getTag(R.id.layoutArabic));
        imgIndicator.setImageDrawable((android.graphics.drawable.Drawable) convertView.getTag(R.id.imgIndicator));
        View upperBar=convertView.findViewById(R.id.upperBar);
        LinearLayout buttonLayout=(LinearLayout) convertView.findViewById(R.id.buttonLayout);
        // Rows cycle purple, green, blue, red by position; position 6 gives 6 % 4 = 2, which is
        // blue.
        int num = position % 4;
        switch (num) {
            case 0: {
                colorViews(upperBar, imgIndicator,buttonLayout, R.color.purple);

                break;
            }
            case 1: {
                colorViews(upperBar, imgIndicator,buttonLayout, R.color.green);

                break;
            }
            case 2: {
                colorViews(upperBar, imgIndicator,buttonLayout, R.color.blue);

                break;
            }
            case 3: {
                colorViews(upperBar, imgIndicator,buttonLayout, R.color.red);

                break;
            }
        }

        txtTopic.setText(detail.getTopic());
        txtRange.setText(getRange(detail.getAyaatRange()));
        // The Arabic text is wrapped between the HTML start and end fragments from Utils and
        // loaded with no base URL.
        String htmlArabic=Utils.getStart(context) +detail.getArabic()+  Utils.getEnd(context);
        txtArabicText.loadDataWithBaseURL(null,htmlArabic,"text/html","UTF-8",null);
        imgIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing shows the up arrow and expanding shows the down arrow; the topic
                // title's listener below runs the same toggle.
                if (layoutArabic.getVisibility()== View.VISIBLE){
                    layoutArabic.setVisibility(View.GONE);
                    imgIndicator.setImageResource(R.drawable.ic_arrow_drop_up_white_24dp);
                }else{
                    layoutArabic.setVisibility(View.VISIBLE);
                    imgIndicator.setImageResource(R.drawable.ic_arrow_drop_down_white_24dp);
                }
            }
        });

        txtTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layoutArabic.getVisibility()==View.VISIBLE) {
                    layoutArabic.setVisibility(View.GONE);
                    imgIndicator.setImageResource(R.drawable.ic_arrow_drop_up_white_24dp);
                }else{
                    layoutArabic.setVisibility(View.VISIBLE);
                    imgIndicator.setImageResource(R.drawable.ic_arrow_drop_down_white_24dp);
                }
            }
        });

        convertView.findViewById(R.id.btnExplanation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type string tells ShowDetail which content to load for this ayat range and
                // surah.
                ShowDetail showDetail=new ShowDetail(context,"explanation",detail.getAyaatRange(),detail.getSurahId());
                showDialog(showDetail);
            }
        });

        convertView.findViewById(R.id.btnMeaning).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDetail showDetail=new ShowDetail(context,"meaning",detail.getAyaatRange(),detail.getSurahId());
                showDialog(showDetail);
            }
        });

        convertView.findViewById(R.id.btnWordByWordMeaning).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the application context and passes the range and surah id under the keys
                // ayatrange and surahid.
                Intent intent=new Intent(context.getApplicationContext(), WordbyWord_Text.class).
                        putExtra("ayatrange", detail.getAyaatRange()).
                        putExtra("surahid", detail.getSurahId());
                context.startActivity(intent);
            }
        });
        Utils.updateSize(txtTopic, context);

        Utils.updateSize(txtArabic, context);

        return convertView;
    }
    private boolean reachedEndOfList(int position) {
        return position == detailList.size()-1?true:false;

    }
    private void loadMoreData(int id){
        MainDBHelper dbHelper=MainDBHelper.getInstance(context);
        List<SurahWiseTopicDetail> list=dbHelper.getAyatTopic(id,offset);
        offset+=7;
        detailList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Sets full width with a dimmed background at 0.7 and applies the attributes after show();
     * only the word_by_word type gets full height, while every other type wraps its content.
     */
    private void showDialog(ShowDetail showDetail){
        final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.dimAmount =.7f;
        wmlp.width= WindowManager.LayoutParams.MATCH_PARENT;
        if (showDetail.getType().equals("word_by_word")){
            wmlp.height=WindowManager.LayoutParams.MATCH_PARENT;
        }else{
            wmlp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        }
        showDetail.show();
        showDetail.getWindow().setAttributes(wmlp);
        showDetail.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    /**
     * Collapses a range whose two ends match to one number: "5 - 5" gives "5", while "5 - 9", or a
     * string without " - ", comes back unchanged.
     */
    private String getRange(String range){
        String[] r=range.split(" - ");
        if (r.length>1){
            if (r[0].equals(r[1])){
                return r[0];
            }
            return  range;
        }
        return range;
    }
    /**
     * Tints the bar and the button strip with the same colour and gives the indicator the matching
     * curved drawable, with red as the fallback.
     */
    private void colorViews(View upperBar, ImageView imgIndicator, LinearLayout linearLayout,int color) {
        upperBar.setBackgroundColor(ContextCompat.getColor(context,color));
        linearLayout.setBackgroundColor(ContextCompat.getColor(context,color));
        int resId;
        if(color==R.color.purple){
            resId=R.drawable.bg_curved_from_bottom_purple;
        }else if(color==R.color.green){
            resId=R.drawable.bg_curved_from_bottom_green;
        }else if(color==R.color.blue){
            resId=R.drawable.bg_curved_from_bottom_blue;
        }else{
            resId=R.drawable.bg_curved_from_bottom_red;
        }
        imgIndicator.setBackgroundResource(resId);
    }
}
