/*
 * Lets the user choose one search distance and any subset of star levels, then returns them as the
 * "DISTANCE" and "STAR" extras. getData sets the defaults (500, all six star flags on) before
 * findViews builds one radio row per distance and one toggle image row per star label. Each
 * control's view ID is its row index, which the two listeners use to update distance and
 * starSelected. btn_sure encodes that shared state and hands the launching intent to
 * CommMethod.RequestView.
 */
package com.travel.hotel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommMethod;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class HotelRangeActivity extends BaseActivity {

	LinearLayout ll_distance;
	LinearLayout ll_stars;
	
	Intent intent;
	String[] items;
	int id;
	String distance;
	/**
	 * One flag per star row, 1 for selected and 0 for cleared, indexed by the image's view ID.
	 */
	ArrayList<Integer> starSelected;
	String[] distanceItems;
	String[] submitStars;
	String starCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_range);
		this.getData();
		this.findViews();
	}
	
	@Override
	public void btn_back(View view) {
		finish();
	}
	
	/**
	 * 点击确定按钮
	 * @param view
	 */
	public void btn_sure(View view){
		StringBuilder sb = new StringBuilder();
		int count = 0;
		// Collects the indices of selected rows joined by "-". Flags [1,0,1,0,0,0] give "0-2-",
		// which is trimmed below to "0-2"; the defaults give "0-1-2-3-4-5".
		for (int i = 0; i < starSelected.size(); i++) {
			if(starSelected.get(i) == 1)
			{
				count++;
				sb.append(i+"-");
			}
		}
		// With nothing selected the code "6" is sent instead of an empty string; otherwise the
		// trailing "-" is cut off.
		if(count == 0)
		{
			starCode = "6";
		}else {
			starCode = sb.toString().substring(0, sb.length() - 1);
		}
		
		Bundle b = new Bundle();
		b.putString("STAR", starCode);
		b.putString("DISTANCE", distance);
		intent.putExtras(b);
		CommMethod.RequestView(id, this, intent);
	}
	
	private void getData() {
		intent = getIntent();
		id = intent.getIntExtra("request",0);
		items = getResources().getStringArray(R.array.star_level);
		distance = "500";//默认选择的距离是  500米
		distanceItems = new String[]{"500","1000","2000","4000","6000","8000","10000"};
		starSelected = new ArrayList<Integer>();
		// Six flags, all on, in step with the selected image drawn for each star row. The star
		// listener's set(id) needs every row index below six.
		for(int i = 0;i<6;i++){		
			starSelected.add(1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	private void findViews(){
		ll_distance = (LinearLayout)findViewById(R.id.lay_distance);
		ll_stars  =  (LinearLayout)findViewById(R.id.lay_stars);
		MarginLayoutParams mp;
		RelativeLayout.LayoutParams lp;
		//添加距离的控件
		for (int i = 0; i < distanceItems.length ; i++) {
			RelativeLayout llView = new RelativeLayout(this);
			llView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			// Row backgrounds depend on position: with seven distances, row 0 gets the first-item
			// drawable, rows 1 to 5 the middle one and row 6 the last.
			if(i == 0){
				llView.setBackgroundResource(R.drawable.preference_first_item);
			}else if(i < distanceItems.length - 1){
				llView.setBackgroundResource(R.drawable.preference_item);
			}else {
				llView.setBackgroundResource(R.drawable.preference_last_item);
			}
			llView.setPadding(10, 0, 0, 0);
			llView.setVerticalGravity(Gravity.CENTER_VERTICAL);
			mp = new MarginLayoutParams(68, 68);
			mp.setMargins(20, 16, 0, 0);
			lp = new RelativeLayout.LayoutParams(mp);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			RadioButton rb = new RadioButton(this);
			rb.setLayoutParams(lp);
			rb.setClickable(true);
			rb.setClickable(true);
			rb.setOnClickListener(txtDistanceListener);
			// ID and tag both hold the row index. The distance listener reads the tag to pick from
			// distanceItems and finds the other buttons by ID.
			rb.setId(i);
			rb.setTag(i);
			rb.setGravity(Gravity.CENTER_VERTICAL);
			if(i == 0)
			{
				rb.setChecked(true);
			}
			llView.addView(rb);
			TextView tvTitle= new TextView(this);
			tvTitle.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			tvTitle.setTextSize(20);
			tvTitle.setPadding(110, 20, 0, 20);
			tvTitle.setGravity(Gravity.CENTER_VERTICAL);
			tvTitle.setTextColor(Color.BLACK);
			tvTitle.setText(distanceItems[i]);
			llView.addView(tvTitle);
			ll_distance.addView(llView);
		}
		//添加星级别的控答
		for (int i = 0; i < items.length ; i++) {
			RelativeLayout llView = new RelativeLayout(this);
			llView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			if(i == 0){
				llView.setBackgroundResource(R.drawable.preference_first_item);
			}else if(i < items.length - 1){
				llView.setBackgroundResource(R.drawable.preference_item);
			}else {
				llView.setBackgroundResource(R.drawable.preference_last_item);
			}
			llView.setPadding(10, 0, 0, 0);
			llView.setVerticalGravity(Gravity.CENTER_VERTICAL);
			mp = new MarginLayoutParams(50, 50);
			mp.setMargins(20, 22, 0, 0);
			lp = new RelativeLayout.LayoutParams(mp);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(lp);
			iv.setAdjustViewBounds(true);
			iv.setScaleType(ScaleType.FIT_XY);
			iv.setClickable(true);
			iv.setOnClickListener(txtStarListener);
			iv.setBackgroundResource(R.drawable.multiple_choice_select);
			iv.setId(i);
			// Tag 1 marks the row as selected, in step with starSelected and the selected
			// drawable.
			iv.setTag(1);
			llView.addView(iv);
			TextView tvTitle= new TextView(this);
			tvTitle.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			tvTitle.setTextSize(20);
			tvTitle.setPadding(100, 20, 0, 20);
			tvTitle.setTextColor(Color.BLACK);
			tvTitle.setText(items[i]);
			llView.addView(tvTitle);
			ll_stars.addView(llView);
		}
	}

	private OnClickListener txtDistanceListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			RadioButton btn = ((RadioButton)v);
			int tag = (Integer)btn.getTag();//获取之前存储的tag
			distance = distanceItems[tag];
			// The buttons are not grouped, so this loop unchecks every other distance button by
			// hand. Tapping row 2 leaves distance "2000" and only that button checked.
			for (int i = 0; i < distanceItems.length; i++) {
				RadioButton rb = (RadioButton)findViewById(i);
				if(tag != i){
					rb.setChecked(false);
				}
			}
		}
	};
	
	private OnClickListener txtStarListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			ImageView image = ((ImageView)v);
			int tag = (Integer)image.getTag();//获取之前存储的tag,来判断之前的是否选中状态
			// This local id is the row index and shadows the request-code field of the same name.
			int id = Integer.valueOf(image.getId());//获取控件的id
			// Toggles the row: a selected row gets the plain drawable, tag 0 and flag 0, and a
			// cleared row goes back to selected.
			if(tag == 1) {//当该选中时变为未选中状态
				image.setBackgroundResource(R.drawable.multiple_choice);
				image.setTag(0);
				starSelected.set(id,0);
			}else {
				image.setBackgroundResource(R.drawable.multiple_choice_select);
				starSelected.set(id,1);
				image.setTag(1);
			}
		}
	};
}
