/*
 * Shows a list of airlines, each row pairing an icon from imgsId with the entry at the same
 * position in the air_company string array, and hands the tapped name back through the screen
 * flow. onCreate sets the layout, then findViews attaches the adapter and click listener, then
 * InitData loads the names and reads the "request" extra. The adapter reads air_name only when
 * rows are built during layout, which happens after onCreate returns. On a tap the name is written
 * into the incoming intent under a key chosen by the request id, and CommMethod.RequestView is
 * called with that id, this activity and the intent.
 */
package com.travel;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.common.CommMethod;
import com.travel.keshi.cn.R;

public class AirCompanyActivity extends BaseActivity {

	/**
	 * Holds the "request" extra, the int that BaseActivity.toAboveView writes for the launching
	 * view; it is 0 when the extra is absent, and then neither airline key is written on a tap.
	 */
	private int where_select;
	private Intent intent;
	private ListView lv;
	String[] air_name;
	/**
	 * Row icons by position; getCount uses this array's length (17 entries), so air_name must have
	 * at least 17 entries or getView throws ArrayIndexOutOfBoundsException.
	 */
	int[] imgsId = { R.drawable.all, R.drawable.airline_ca,
			R.drawable.airline_mu, R.drawable.airline_fm,
			R.drawable.airline_hu, R.drawable.airline_cz,
			R.drawable.airline_mf, R.drawable.airline_zh,
			R.drawable.airline_kn, R.drawable.airline_ho,
			R.drawable.airline_sc, R.drawable.airline_zh,
			R.drawable.airline_ky, R.drawable.airline_3u,
			R.drawable.airline_9c, R.drawable.airline_eu,
			R.drawable.airline_iv };

	private BaseAdapter contentAdapter = new BaseAdapter() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// convertView is not reused, so each call inflates a new row.
			View v = View.inflate(AirCompanyActivity.this,
					R.layout.air_list_content, null);
			// 图片
			ImageView img = (ImageView) v.findViewById(R.id.airline_img);
			Drawable draw = getResources().getDrawable(imgsId[position]);
			img.setImageDrawable(draw);

			TextView stv = (TextView) v.findViewById(R.id.airline_name);
			stv.setText(CommMethod.OperationString(air_name[position], 1));
			stv.setId(position);
			return v;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			// The row count comes from the icon array, not from the name array.
			return imgsId.length;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_list);
		findViews();
		InitData();
	}

	/**
	 * Overrides the base handler, closing the screen without the slide transition.
	 */
	public void btn_back(View v) {
		this.finish();
	}

	private void findViews() {
		lv = (ListView) findViewById(R.id.lv_air_content);
		lv.setAdapter(contentAdapter);
		lv.setOnItemClickListener(new listitemClick());
	}

	private void InitData() {
		air_name = AirCompanyActivity.this.getResources().getStringArray(
				R.array.air_company);
		intent = getIntent();
		where_select = intent.getIntExtra("request", 0);
	}

	class listitemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String name = air_name[position];
			// Independent checks on the request id: the search-screen id gets SEARCH_AIRLINE, and
			// either sort id gets SORT_AIRLINE; any other id adds no extra, but RequestView is
			// still called.
			if (where_select == R.id.lay_Air_Company) {
				// 搜索页面,写入到公用的一个地方
				intent.putExtra("SEARCH_AIRLINE", name);
			}
			if (where_select == R.id.btnSort_comp || where_select == R.id.btnSort_comp_back) {
				// 筛选页面,排序 (去程/返程列表)
				intent.putExtra("SORT_AIRLINE", name);
			}
			CommMethod.RequestView(where_select, AirCompanyActivity.this,
					intent);
		}
	}
}
