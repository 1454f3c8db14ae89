/*
 * Sets its list layout in the constructor, so getView can return the ListView as soon as the
 * dialog exists; callers set the adapter on it.
 */
package com.travel.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.travel.keshi.cn.R;

/**
 * A dialog holding one list (layout list_dialog); the caller fills it through getView().
 */
public class ListDialog extends Dialog {

	private ListView lv_dialog;

	public ListDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.list_dialog);
		lv_dialog = (ListView) findViewById(R.id.lv_dialog);
	}

	public ListView getView() {
		return lv_dialog;
	}
}
