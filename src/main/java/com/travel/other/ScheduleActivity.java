/*
 * Lists four other booking kinds and opens the matching booking screen, passing on the add flag
 * and order number it received together with a fixed type string for the chosen kind.
 */
package com.travel.other;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.travel.BaseActivity;
import com.travel.keshi.cn.R;

/**
 * 其他业务类型选择界面
 */
public class ScheduleActivity extends BaseActivity {
	/**
	 * Each type is two comma-separated numbers; RailActivity puts TYPE first in its comma-joined
	 * normal key, so RAIL yields a key that starts with 7,2.
	 */
	private static final String CRUISE = "5,4";
	private static final String MEETING = "6,1";
	private static final String RAIL = "7,2";
	private static final String DINNER = "8,3";
	RelativeLayout lay_cruise;// 包车
	RelativeLayout lay_meeting;// 会议
	RelativeLayout lay_rail;// 铁路票
	RelativeLayout lay_dinner;// 订餐
	/**
	 * Taken from the incoming extras and forwarded unchanged to whichever screen is chosen.
	 */
	String orderNum;// 订单号
	boolean isAdd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_schedule_item);
		getData();
		findViews();
		setListener();
	}

	@Override
	public void btn_back(View v) {
		this.finish();
	}

	@Override
	public void btn_home(View v) {
		goHome(this);
	}

	/**
	 * 获取页面之间跳转附带的数据
	 */
	private void getData() {
		// IS_ADD_OTHER defaults to false when absent, and ORDER_NO can be null; RailActivity turns
		// a null number into an empty string.
		Bundle b = this.getIntent().getExtras();
		isAdd = b.getBoolean("IS_ADD_OTHER");
		this.orderNum = b.getString("ORDER_NO");
	}

	/**
	 * 获取页面上的控件
	 */
	private void findViews() {
		lay_cruise = (RelativeLayout) findViewById(R.id.lay_other_cruise);
		lay_meeting = (RelativeLayout) findViewById(R.id.lay_other_meeting);
		lay_rail = (RelativeLayout) findViewById(R.id.lay_other_rail);
		lay_dinner = (RelativeLayout) findViewById(R.id.lay_other_dinner);
	}

	/**
	 * 界面上按钮事件监听
	 */
	private void setListener() {
		lay_cruise.setOnClickListener(cruiseListener);
		lay_meeting.setOnClickListener(meetingListener);
		lay_rail.setOnClickListener(railListener);
		lay_dinner.setOnClickListener(dinnerListener);
	}

	// 包车事件
	private View.OnClickListener cruiseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			toOtherTravel(CruiseActivity.class, CRUISE);
		}
	};

	// 会议事件
	private View.OnClickListener meetingListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			toOtherTravel(MeetingActivity.class, MEETING);
		}
	};

	// 铁路票事件
	private View.OnClickListener railListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			toOtherTravel(RailActivity.class, RAIL);
		}
	};

	// 订餐事件
	private View.OnClickListener dinnerListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			toOtherTravel(DinnerActivity.class, DINNER);
		}
	};

	/**
	 * 根据事件跳转到下一级页面
	 * @param cls 需要跳转的页面
	 * @param item 类型
	 */
	public void toOtherTravel(Class<?> cls,String item) {
		// These three keys are the ones RailActivity.getData reads back, so renaming one here
		// breaks that screen.
		Bundle b = new Bundle();
		b.putBoolean("IS_ADD_OTHER", isAdd);
		b.putString("ORDER_NO", orderNum);
		b.putString("TYPE", item);
		toNextView(this, cls, b);
	}
}
