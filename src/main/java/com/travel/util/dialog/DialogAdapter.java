/*
 * Adapter for a ListDialog's list: each string in the given list becomes one text row, and a row's
 * position also serves as its id.
 */
package com.travel.util.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.travel.keshi.cn.R;

import java.util.List;

/**
 * Rows of a ListDialog: one text per row (layout list_dialog_item).
 */
public class DialogAdapter extends BaseAdapter {

	private List<String> list;
	private Context context;

	public DialogAdapter(List<String> list, Context context) {
		// The list is kept by reference, so rows read its current contents when they are drawn.
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its text is reset; a new row is inflated only when
		// none is passed in.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_dialog_item, null);
		}
		TextView tv_dialog_item = (TextView) convertView.findViewById(R.id.tv_dialog_item);
		tv_dialog_item.setText(list.get(position));
		return convertView;
	}
}
