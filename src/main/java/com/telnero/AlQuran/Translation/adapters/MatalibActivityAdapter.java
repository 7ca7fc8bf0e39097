/*
 * Shows a list of Topic rows, each displaying its matalib name, and opens MatalidDetailActivity
 * for the tapped topic. The adapter keeps a reference to the caller's list rather than a copy, so
 * changes the caller makes to that list appear only once the adapter is notified. Tapping a row
 * sends the topic's number and name as the extras "matalibId" and "matalibName".
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.activities.MatalidDetailActivity;
import com.telnero.AlQuran.Translation.model.Topic;

import java.util.List;

public class MatalibActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<Topic> topicList;
    /**
     * Used to start the detail activity; it is the Context passed to the constructor, not the
     * parent view's context.
     */
    private Context context;

    public MatalibActivityAdapter(List<Topic> topics, Context context) {
        this.topicList = topics;
        this.context = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.matalb_custom, parent, false);
        // Every row uses the same layout and holder type, which is what lets onBindViewHolder cast
        // the generic holder to ListHeaderViewHolder.
        return new ListHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListHeaderViewHolder listHeaderViewHolder = (ListHeaderViewHolder) holder;

        listHeaderViewHolder.textView.setText(topicList.get(position).getMatalibName());

        // The topic is captured when the row is bound, so a tap sends the topic this row was last
        // bound to.
        Topic topic = topicList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,MatalidDetailActivity.class);
                intent.putExtra("matalibId",topic.getMatalibNo());
                intent.putExtra("matalibName",topic.getMatalibName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }

    /**
     * Looks up txtName once per inflated row so that each bind does not search the view tree
     * again.
     */
    private static class ListHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ListHeaderViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.txtName);

        }
    }
}
