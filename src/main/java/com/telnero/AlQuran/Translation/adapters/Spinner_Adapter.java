/*
 * Feeds a list of strings to a spinner. Each row is a custom layout whose text view shows one
 * string, and each item's id is its position.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.telnero.AlQuran.Translation.R;

import java.util.List;

public class Spinner_Adapter extends BaseAdapter implements SpinnerAdapter {

	List<String> qarilist;
	Context context;

	public Spinner_Adapter(Context context, List<String> qarilist) {
		this.context=context;
		this.qarilist=qarilist;
	}

	@Override
	public int getCount() {
		return qarilist.size();
	}

	@Override
	public Object getItem(int position) {
		return qarilist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// BaseAdapter builds drop-down rows through getView, so they use the same custom layout.
		return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vi;
		// A recycled view already carries its holder as its tag, set in the ViewHolder
		// constructor. This way findViewById runs only once per inflated view.
		if(convertView==null){
			// Inflated with no parent, so the layout's root layout parameters are not applied.
			convertView = View.inflate(context,R.layout.custom_adapter_list,null);
			vi=new ViewHolder(convertView);
		}

		else{
			vi=(ViewHolder) convertView.getTag();
		}
		vi.qariname.setText(qarilist.get(position));
		return convertView;
	}


	private class ViewHolder{
		TextView qariname;
		public ViewHolder(View v){
			qariname = (TextView)v.findViewById(R.id.qarinamelist);
			v.setTag(this);
		}
	}

}
