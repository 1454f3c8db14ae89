/*
 * Shows the airlines held in the application object as a list of icon and name rows, and hands the
 * tapped one back to the caller. onCreate binds the views, then info() loads the items, language
 * and direct-flight flag from GlobalActivity before the adapter is set, since the adapter reads
 * them. A tap stores the checkbox state back in GlobalActivity and ends with result code 2,
 * carrying the airline name and that state.
 */
package com.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.entity.DataItem;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class InterAirCompanyActivity extends BaseActivity {

	private ListView lv_air_content;
	private String airline;
	private CheckBox cb_isdirect;
	/**
	 * Joined with the lowercased item code to form a drawable field name, e.g. code "AB" gives
	 * R.drawable.airline_ab.
	 */
	private final String AIRLINE = "airline_";//资源文件前缀
	private final String CHECKED = "checked";
	private ArrayList<DataItem> dataItems;//结果返回集合
	private boolean checked;
	private String language;//语言

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_list);
		findViews();
		info();
		fillAdapter();
		registers();
	}

	/**
	 * 适配器
	 */
	private void fillAdapter() {
		lv_air_content.setAdapter(new AirLineAdapter());
	}

	/**
	 * 事件
	 */
	private void registers() {
		lv_air_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The returned name is the row's shown text, so it is the English or Chinese name,
				// not the airline code.
				airline = ((TextView) view.findViewById(R.id.airline_name))
						.getText().toString();
				((GlobalActivity) getApplication()).setDirect(cb_isdirect
						.isChecked());
				Intent intent = new Intent();
				intent.putExtra("airline", airline);
				intent.putExtra("checked", cb_isdirect.isChecked());
				setResult(2, intent);
				finish();
				back();
			}
		});
	}

	/**
	 * 获取布局id
	 */
	private void findViews() {
		lv_air_content = (ListView) findViewById(R.id.lv_air_content);
		cb_isdirect = (CheckBox) findViewById(R.id.cb_isdirect);
	}
	/**
	 * 获取数据
	 */
	private void info() {
		dataItems = ((GlobalActivity) this.getApplication()).getDataItems();
		language = ((GlobalActivity) this.getApplication()).getLanguage();
		checked = ((GlobalActivity) this.getApplication()).isDirect();
		// The checkbox starts from the application-level flag, so a state saved by an earlier tap
		// shows again.
		cb_isdirect.setChecked(checked);
	}

	/**
	 * 返回按钮
	 */
	@Override
	public void btn_back(View view) {
		finish();
		back();
	}

	private class AirLineAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return dataItems.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DataItem dataItem = dataItems.get(position);
			viewHolder holder = null;
			// A new row view gets a fresh holder stored as its tag; a recycled view hands back its
			// existing holder.
			if (convertView == null) {
				convertView = View.inflate(InterAirCompanyActivity.this,
						R.layout.air_list_content, null);
				holder = new viewHolder();
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}
			holder.img = (ImageView) convertView.findViewById(R.id.airline_img);
			holder.tv = (TextView) convertView.findViewById(R.id.airline_name);
			int value = 0;
			try {
				// Reflection on the generated R.drawable class; a missing field throws
				// NoSuchFieldException, which is printed and leaves value at 0.
				value = R.drawable.class.getField(
						AIRLINE + dataItem.getCode().toLowerCase()).getInt(
						null);// 得到资源文件
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			// 0 means no icon was found; INVISIBLE hides it but keeps its space, so names stay
			// aligned.
			if (value != 0) {
				holder.img.setImageResource(value);// 设置
				holder.img.setVisibility(View.VISIBLE);
			} else {
				holder.img.setVisibility(View.INVISIBLE);
			}
			// Only the exact string "EN" selects the English name; any other value shows the
			// Chinese name, and a null language throws here.
			if (language.equals("EN")) {
				holder.tv.setText(dataItem.getNameEN());
			} else {
				holder.tv.setText(dataItem.getNameCN());
			}
			return convertView;
		}
	}

	private class viewHolder {
		private ImageView img;
		private TextView tv;
	}
}
