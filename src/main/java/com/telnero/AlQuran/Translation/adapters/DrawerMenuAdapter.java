/*
 * Feeds a drawer list with Menumodel items; each list_text row shows an English and an Urdu menu
 * name and a colored side bar. getView reuses a recycled row when given one and rebinds both
 * texts. It applies the Mehr Nastaliq typeface to both texts and colors the side bar by position,
 * so the four colors repeat down the list.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.model.Menumodel;

import java.util.List;

public class DrawerMenuAdapter extends BaseAdapter {

    private List<Menumodel> menuItems;
    Context context;
    Typeface urdufont;
    /**
     * Keeps the caller's list by reference. Typeface.createFromAsset throws if NafeesWeb.ttf
     * cannot be loaded from the app assets, so construction fails in that case.
     */
    public DrawerMenuAdapter(List<Menumodel> menuItems, Context context) {
        this.menuItems = menuItems;
        this.context = context;
        urdufont= Typeface.createFromAsset(context.getAssets(), "fonts/NafeesWeb.ttf");
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_text, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.txtMenuItem)).setText(menuItems.get(position).getMenuName());

        // An empty Urdu name clears the Urdu text of a recycled row;
        // a null name throws.
        if (!menuItems.get(position).getMenuNameUrdu().equals(""))
            ((TextView) convertView.findViewById(R.id.txtMenuItem_urdu)).setText(menuItems.get(position).getMenuNameUrdu());
        else
            ((TextView) convertView.findViewById(R.id.txtMenuItem_urdu)).setText("");




        ((TextView) convertView.findViewById(R.id.txtMenuItem_urdu)).setTypeface(TypeFace.get(context,"fonts/Mehr_Nastaliq_Web_3.ttf"));
        ((TextView) convertView.findViewById(R.id.txtMenuItem)).setTypeface(TypeFace.get(context,"fonts/Mehr_Nastaliq_Web_3.ttf"));

        View sideBar = convertView.findViewById(R.id.sideBar);

        // position % 4 cycles purple, green, blue, red; position 5 gives 1, so the sixth row is
        // green. Every case sets a color, so a recycled row never keeps the old one.
        switch (position % 4) {
            case 0:
                sideBar.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.purple));
                break;
            case 1:
                sideBar.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.green));
                break;
            case 2:
                sideBar.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.blue));
                break;
            case 3:
                sideBar.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.red));
                break;
        }

        return convertView;
    }
}
