/*
 * Shows the city's regions or its landmarks, taken from the application object, as a single-choice
 * list and sends the tapped item back to the caller. The mode comes from the "request" extra: the
 * region row id selects regions, any other value selects landmarks. A tap marks that row, puts the
 * Landmark into the launching intent under "region" or "landmark", and passes it to
 * CommMethod.RequestView with the same id.
 */
package com.travel.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommMethod;
import com.travel.entity.Landmark;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class HotelCityRegionActivity extends BaseActivity {
	MyAdapter adapter;
	ListView lv;
	TextView tv_title;
	/**
	 * -1 means no row is marked; getView compares each position against it to pick the drawable.
	 */
	int checkPosition = -1;
	ArrayList<Landmark> arrays;
	int route_type;
	boolean is_region;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_city_region);
		InitData();
		findViews();
	}

	@Override
	public void btn_back(View v) {
		finish();
	}

	private void findViews(){
		lv = (ListView) findViewById(R.id.lv_city_region);
		tv_title = (TextView) findViewById(R.id.cityRegion_name);
		if (is_region) {
			tv_title.setText(getResources().getString(R.string.title_region));
		} else {
			tv_title.setText(getResources().getString(R.string.title_landmark));
		}		
		adapter = new MyAdapter(HotelCityRegionActivity.this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(ItemListener);
	}
	
	private AdapterView.OnItemClickListener ItemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Landmark landmark = arrays.get(position);
			checkPosition = position;
			// Redraws the list so only the newly tapped row shows the selected drawable.
			adapter.notifyDataSetChanged();
			Bundle b = new Bundle();
			// The key depends on route_type; if it matches neither row id, the bundle added to the
			// intent is empty.
			if(route_type == R.id.lay_h_region){
				b.putSerializable("region", landmark);
			}
			if(route_type == R.id.lay_h_landmark){
				b.putSerializable("landmark", landmark);
			}
			// Reuses the intent that started this screen, so its existing extras travel back along
			// with the chosen item.
			intent.putExtras(b);
			CommMethod.RequestView(route_type, HotelCityRegionActivity.this, intent);
		}
	};

	private void InitData() {
		intent = getIntent();
		route_type = intent.getIntExtra("request", 0);
		is_region = getIntent().getBooleanExtra("REGION", false);
		// is_region follows route_type alone: true only for the region row id, so the title and
		// data source both come from the "request" extra.
		if(route_type == R.id.lay_h_region){
			is_region = true;
		}else{
			is_region = false;
		}
		if (is_region) {
			arrays = ((GlobalActivity) getApplication()).getRegions();
		} else {
			arrays = ((GlobalActivity) getApplication()).getLandmarks();
		}
	}
	
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
		return arrays.size();
		}

		/**
		 * Returns null and 0 here; the click listener reads arrays by position directly instead.
		 */
		public Object getItem(int position) {
		return null;
		}

		public long getItemId(int position) {
		return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row inflates the layout and stores its views in a ViewHolder tag; a recycled
			// row reuses that holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.square_item_view, null);
				holder.img = (ImageView) convertView.findViewById(R.id.tvItemImg);

				holder.tv_item = (TextView) convertView
						.findViewById(R.id.tvItemName);
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}
			Landmark landmark = arrays.get(position);
			
			holder.tv_item.setText(landmark.getName());
			// Every other row is reset to the plain drawable, since recycled rows may still carry
			// the selected one.
			if (position == checkPosition) {
				holder.img.setBackgroundResource(R.drawable.multiple_choice_select);
			} else {
				holder.img.setBackgroundResource(R.drawable.multiple_choice);
			}
		return convertView;
	}
}
	public final class ViewHolder {
		public ImageView img;
		public TextView tv_item;
	}
}
