/*
 * Builds a filter screen of three checkbox lists (train types, departure time slots, arrival time
 * slots) and returns the checked rows to the caller. onCreate must run initData before findViews,
 * because the rows are created from the string arrays that initData loads. Each row's icon has its
 * row index as its view id and a tag of 1 (checked) or 0 (unchecked). The group's click listener
 * flips that tag and writes the same value into the group's isSelect list at that index. btn_sure
 * reads those lists, turns them into type codes and range strings, and sends them back through the
 * launching intent.
 */
package com.travel.train;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommMethod;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class TrainFilterActivity extends BaseActivity{
	
	/**
	 * Containers from the layout that each group's generated rows are appended to.
	 */
	LinearLayout lay_type,lay_start,lay_arrive;
	Intent intent;
	/**
	 * Request code read from the launching intent's "request" extra; it is passed back when the
	 * result is sent.
	 */
	int id = 0;
	String trainTypeArrays[];
	String trainStartArrays[];
	String trainArriveArrays[];
	/**
	 * One entry per row: 1 means checked and 0 means unchecked. Entries are indexed by row
	 * position, which is also the icon's view id.
	 */
	ArrayList<Integer> isSelectType;
	ArrayList<Integer> isSelectStart;
	ArrayList<Integer> isSelectArrive;
	
	ArrayList<Integer> selectTypes;//已勾选的车型序号
	ArrayList<String> selectStarts;
	ArrayList<String> selectArrives;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_filter);
		// Must come before findViews, which iterates the arrays loaded here.
		initData();
		findViews();
	}
	@Override
	public void btn_back(final View view) {
		finish();
	}
	
	/**
	 * Gathers the checked rows. Type rows become their codes (row index + 1), and time rows become
	 * range strings. If nothing is checked, the lists are empty rather than null.
	 */
	public void btn_sure(final View view){
		// For example, if rows 0 and 2 of seven are checked, selectTypes becomes [1, 3].
		selectTypes = new ArrayList<Integer>();
		for(int i = 0;i < isSelectType.size();i++){
			if(isSelectType.get(i) == 1){
				//此车型被选中
				selectTypes.add(i + 1);
			}
		}
		selectStarts = getTimeRanges(isSelectStart);
		selectArrives = getTimeRanges(isSelectArrive);
		// The receiver has to read the results under these exact key strings.
		Bundle b = new Bundle();
		b.putIntegerArrayList("TRAIN_Filter_TYPE", selectTypes);
		b.putStringArrayList("TRAIN_Filter_START", selectStarts);
		b.putStringArrayList("TRAIN_Filter_ARRIVE", selectArrives);
		// The extras go onto the intent that started this screen, which is then handed on along
		// with the request code.
		intent.putExtras(b);
		CommMethod.RequestView(id, this, intent);
	}
	
	private void initData(){
		intent = getIntent();
		// Defaults to 0 when the caller supplies no "request" extra.
		id = intent.getIntExtra("request", 0);
		trainTypeArrays = getResources().getStringArray(R.array.train_type);
		trainStartArrays = getResources().getStringArray(R.array.train_time);
		trainArriveArrays = getResources().getStringArray(R.array.train_time);
		// Sizes are fixed at 7, 4 and 4, with every entry starting at 1 to match each icon's
		// initial tag. The listeners call set() by row index, so each list must have at least as
		// many entries as its group has rows.
		isSelectType = new ArrayList<Integer>();
		for(int i=0;i<7;i++){
			isSelectType.add(1);
		}
		isSelectStart = new ArrayList<Integer>();
		for(int i=0;i<4;i++){
			isSelectStart.add(1);
		}
		isSelectArrive = new ArrayList<Integer>();
		for(int i=0;i<4;i++){
			isSelectArrive.add(1);
		}
	}
	
	private void findViews(){
		lay_type = (LinearLayout) findViewById(R.id.train_filter_type);
		lay_start = (LinearLayout) findViewById(R.id.train_filter_start);
		lay_arrive = (LinearLayout) findViewById(R.id.train_filter_arrive);
		for (int i = 0; i < trainTypeArrays.length; i++) {
			RelativeLayout llView = new RelativeLayout(this);
			// Each row is 90 pixels tall and fills the parent's width.
			LayoutParams lay = new LayoutParams(LayoutParams.FILL_PARENT,
					90);
			llView.setLayoutParams(lay);
			// 设置Item的背景图片样式
			if (i == 0) {
				llView.setBackgroundResource(R.drawable.preference_first_item);
			} else if (i < trainTypeArrays.length - 1) {
				llView.setBackgroundResource(R.drawable.preference_item);
			} else {
				llView.setBackgroundResource(R.drawable.preference_last_item);
			}

			llView.setPadding(15, 0, 0, 0);
			llView.setVerticalGravity(Gravity.CENTER_VERTICAL);
			// Item前面的小图标,图标大小设置为50
			MarginLayoutParams mp = new MarginLayoutParams(50,50);
			mp.setMargins(20, 22, 0, 0);
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(mp);
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(relativeParams);
			iv.setAdjustViewBounds(true);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setClickable(true);
			iv.setOnClickListener(selectTypeListener);
			iv.setBackgroundResource(R.drawable.multiple_choice_select);
			// The id is the row index that the listener uses to update isSelectType. All three
			// groups reuse ids 0..n-1, which works because each group has its own listener and its
			// own list.
			iv.setId(i);
			// Starts checked, in step with the all-1 list built in initData.
			iv.setTag(1);// 当前处于勾选状态
			llView.addView(iv);

			// Item的标题TextView
			TextView tvTitle = new TextView(this);
			LayoutParams tp = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			tvTitle.setLayoutParams(tp);
			tvTitle.setTextSize(20);
			// The left padding of 100 moves the title past the 50-wide icon, its 20 margin and the
			// row's 15 padding.
			tvTitle.setPadding(100, 20, 0, 20);
			tvTitle.setTextColor(Color.BLACK);
			tvTitle.setText(trainTypeArrays[i]);
			llView.addView(tvTitle);
			lay_type.addView(llView);
		
		}
		
		for (int i = 0; i < trainStartArrays.length; i++) {
			RelativeLayout llView = new RelativeLayout(this);
			LayoutParams lay = new LayoutParams(LayoutParams.FILL_PARENT,
					90);
			llView.setLayoutParams(lay);
			// 设置Item的背景图片样式
			if (i == 0) {
				llView.setBackgroundResource(R.drawable.preference_first_item);
			} else if (i < trainStartArrays.length - 1) {
				llView.setBackgroundResource(R.drawable.preference_item);
			} else {
				llView.setBackgroundResource(R.drawable.preference_last_item);
			}

			llView.setPadding(15, 0, 0, 0);
			llView.setVerticalGravity(Gravity.CENTER_VERTICAL);
			// Item前面的小图标,图标大小设置为50
			MarginLayoutParams mp = new MarginLayoutParams(50,50);
			mp.setMargins(20, 22, 0, 0);
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(mp);
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(relativeParams);
			iv.setAdjustViewBounds(true);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setClickable(true);
			iv.setOnClickListener(selectStartListener);
			iv.setBackgroundResource(R.drawable.multiple_choice_select);
			iv.setId(i);
			iv.setTag(1);// 当前处于勾选状态
			llView.addView(iv);

			// Item的标题TextView
			TextView tvTitle = new TextView(this);
			LayoutParams tp = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			tvTitle.setLayoutParams(tp);
			tvTitle.setTextSize(18);
			tvTitle.setPadding(100, 20, 0, 20);
			tvTitle.setTextColor(Color.BLACK);
			tvTitle.setText(trainStartArrays[i]);
			llView.addView(tvTitle);
			lay_start.addView(llView);
		
		}
		
		// The loop is bounded by the start array's length. Both arrays come from
		// R.array.train_time in initData, so their counts are equal.
		for (int i = 0; i < trainStartArrays.length; i++) {
			RelativeLayout llView = new RelativeLayout(this);
			LayoutParams lay = new LayoutParams(LayoutParams.FILL_PARENT,
					90);
			llView.setLayoutParams(lay);
			// 设置Item的背景图片样式
			if (i == 0) {
				llView.setBackgroundResource(R.drawable.preference_first_item);
			} else if (i < trainStartArrays.length - 1) {
				llView.setBackgroundResource(R.drawable.preference_item);
			} else {
				llView.setBackgroundResource(R.drawable.preference_last_item);
			}

			llView.setPadding(15, 0, 0, 0);
			llView.setVerticalGravity(Gravity.CENTER_VERTICAL);
			// Item前面的小图标,图标大小设置为50
			MarginLayoutParams mp = new MarginLayoutParams(50,50);
			mp.setMargins(20, 22, 0, 0);
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(mp);
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(relativeParams);
			iv.setAdjustViewBounds(true);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setClickable(true);
			iv.setOnClickListener(selectArriveListener);
			iv.setBackgroundResource(R.drawable.multiple_choice_select);
			iv.setId(i);
			iv.setTag(1);// 当前处于勾选状态
			llView.addView(iv);

			// Item的标题TextView
			TextView tvTitle = new TextView(this);
			LayoutParams tp = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			tvTitle.setLayoutParams(tp);
			tvTitle.setTextSize(20);
			tvTitle.setPadding(100, 20, 0, 20);
			tvTitle.setTextColor(Color.BLACK);
			tvTitle.setText(trainArriveArrays[i]);
			llView.addView(tvTitle);
			lay_arrive.addView(llView);
		
		}
	}
	
	private View.OnClickListener selectTypeListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ImageView image = (ImageView) v;
			// The cast depends on findViews having set an Integer tag on every icon.
			int tag = (Integer) image.getTag();// 0-表示当前状态为未选中,1-表示当前状态为选中
			int id = Integer.valueOf(image.getId());// 获取id
			// Flips the checked state. The icon art, the tag and the list entry are all updated
			// together so they stay in agreement.
			if (tag == 1) {
				image.setBackgroundResource(R.drawable.multiple_choice);
				image.setTag(0);
				isSelectType.set(id, 0);// 未选中列表
			} else {
				image.setBackgroundResource(R.drawable.multiple_choice_select);
				isSelectType.set(id, 1);// 已选中列表
				image.setTag(1);// 将标签设置为选中
			}
		}
	};
	
	/**
	 * Same toggle as the type listener, applied to departure time rows and isSelectStart.
	 */
	private View.OnClickListener selectStartListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ImageView image = (ImageView) v;
			int tag = (Integer) image.getTag();// 0-表示当前状态为未选中,1-表示当前状态为选中
			int id = Integer.valueOf(image.getId());// 获取id
			if (tag == 1) {
				image.setBackgroundResource(R.drawable.multiple_choice);
				image.setTag(0);
				isSelectStart.set(id, 0);// 未选中列表
			} else {
				image.setBackgroundResource(R.drawable.multiple_choice_select);
				isSelectStart.set(id, 1);// 已选中列表
				image.setTag(1);// 将标签设置为选中
			}
		}
	};
	
	
	/**
	 * Same toggle again, for arrival time rows and isSelectArrive.
	 */
	private View.OnClickListener selectArriveListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ImageView image = (ImageView) v;
			int tag = (Integer) image.getTag();// 0-表示当前状态为未选中,1-表示当前状态为选中
			int id = Integer.valueOf(image.getId());// 获取id
			if (tag == 1) {
				image.setBackgroundResource(R.drawable.multiple_choice);
				image.setTag(0);
				isSelectArrive.set(id, 0);// 未选中列表
			} else {
				image.setBackgroundResource(R.drawable.multiple_choice_select);
				isSelectArrive.set(id, 1);// 已选中列表
				image.setTag(1);// 将标签设置为选中
			}
		}
	};
	
	/**
	 * Converts a time-slot selection list into the range strings for its checked slots, kept in
	 * index order. An all-unchecked list gives an empty list.
	 */
	private ArrayList<String> getTimeRanges(ArrayList<Integer> times){
		ArrayList<String> list = new ArrayList<String>();
		for(int i = 0;i<times.size();i++){
			// Only indices 0 to 3 have a string; a checked entry at any higher index adds nothing.
			// For example, [1, 0, 0, 1] yields ["0-600", "1800-2400"].
			if(times.get(i) == 1){
				if(i==0){
					list.add("0-600");
				}
				if(i==1){
					list.add("600-1200");
				}
				if(i==2){
					list.add("1200-1800");
				}
				if(i==3){
					list.add("1800-2400");
				}
			}
		}
		return list;
	}
	
}
