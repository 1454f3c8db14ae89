/*
 * Shows the text sections of a HotelDetail received under "HOTEL_DETAIL" as a vertical list of
 * headed blocks. InitData maps each non-null section to its localized heading in a fixed order.
 * findViews then walks the saved key list to build a heading plus a bordered text block for each
 * entry, so InitData must run first.
 */
package com.travel.hotel;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.HotelDetail;
import com.travel.keshi.cn.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HotelOverviewActivity extends BaseActivity {

	LinearLayout ll;
	HotelDetail hotelDetail;
	Map<String, String> map;
	public List<String> keys;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_overview);
		this.InitData();
		this.findViews();
	}
	
	@Override
	public void btn_back(View view) {
		finish();
	}

	/**
	 * 初始化数据
	 */
	private void InitData()
	{
		hotelDetail = (HotelDetail)(getIntent()).getSerializableExtra("HOTEL_DETAIL"); 
		// A LinkedHashMap keeps insertion order, so blocks appear as overview, traffic, leisure,
		// food, meeting, hotel service. If two headings were equal, the later text would replace
		// the earlier one but keep the first slot.
		map = new LinkedHashMap<String, String>();
		// Only null sections are skipped; an empty string still yields a block with its heading.
		if(hotelDetail.getDetail() != null)
		{
			map.put(getResources().getString(R.string.key_overview), hotelDetail.getDetail());
		}	
		if(hotelDetail.getTraffic()!= null)
		{
			map.put(getResources().getString(R.string.key_traffic), hotelDetail.getTraffic());
		}	
		if(hotelDetail.getLeisure() != null)
		{
			map.put(getResources().getString(R.string.key_leisure), hotelDetail.getLeisure());
		}	
		if(hotelDetail.getFood() != null)
		{
			map.put(getResources().getString(R.string.key_food), hotelDetail.getFood());
		}	
		if(hotelDetail.getMeeting() != null)
		{
			map.put(getResources().getString(R.string.key_meeting), hotelDetail.getMeeting());
		}	
		if(hotelDetail.getHotelservice() != null)
		{
			Log.i("123",map.size()+"___;");
			map.put(getResources().getString(R.string.key_hotelservice), hotelDetail.getHotelservice());
		}
		Log.i("123",map.size()+"___;");
		// Copies the key order into a list so findViews can index it by position.
		keys = new ArrayList<String>(map.keySet());
	}
	
	
	/**
	 * 组装综述页面字典
	 * key
	 * value
	 */
	private void findViews(){
		ll = (LinearLayout)findViewById(R.id.lay_hotel_Overview);
		// map.size() equals keys.size(); for example, with traffic and food null, four blocks are
		// added.
		for (int i = 0; i < map.size(); i++) {
			String key =keys.get(i);
			// Each entry becomes a vertical block: the heading text on top, then the section text
			// inside a padded, full-width container.
			LinearLayout llView = new LinearLayout(this);
			llView.setOrientation(LinearLayout.VERTICAL);
			llView.setPadding(5, 5, 5, 5);
			TextView tvKey = new TextView(this);
			tvKey.setTextSize(20);
			tvKey.setTextColor(Color.DKGRAY);
			tvKey.setText(key);
			
			LinearLayout llContent = new LinearLayout(this);
			llContent.setPadding(15, 15, 15, 15);
			llContent.setOrientation(LinearLayout.VERTICAL);
			llContent.setBackgroundResource(R.layout.cell);
			llContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			TextView tvTitle = new TextView(this);
			tvTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			tvTitle.setTextSize(16);
			tvTitle.setPadding(10, 0, 0, 0);
			tvTitle.setGravity(Gravity.CENTER_VERTICAL);
			tvTitle.setTextColor(Color.BLACK);
			tvTitle.setText(map.get(key));	
			llContent.addView(tvTitle);
			
			llView.addView(tvKey);
			llView.addView(llContent);
			ll.addView(llView);
		}
	}
}
