/*
 * Click callbacks for list rows: one gives the position, the other gives a flag and a description.
 */
package com.telnero.AlQuran.Translation.interfaces;

import android.view.View;

public interface RecyclerViewClickListener {
    void onClick(View view , int position);
    void onClickwithParam(View view, int flag , String desc);
}
