/*
 * Collects a dinner booking (destination city, start and arrival dates and times, name, address,
 * phone and an optional note) and submits it as an "AddSundries" order request. The launch extras
 * are read first, because isAdd decides in findViews whether the remark row is shown and whether
 * profile remarks are loaded. The city and remark rows open other screens, and their results come
 * back through onActivityResult to set cityCode, remarks and the remark tag that the submit check
 * reads. Submitting builds a URL and posts a Runnable to a background HandlerThread. The Runnable
 * downloads and parses the reply into order_detail, and MyHandler then opens the order detail
 * screen or shows an alert based on the status code.
 */
package com.travel.other;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.travel.BaseActivity;
import com.travel.CityActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.DataModel;
import com.travel.entity.Order;
import com.travel.entity.Profile;
import com.travel.entity.Remark;
import com.travel.flight.FlightGetRemarkActivity;
import com.travel.global.GlobalActivity;
import com.travel.helper.OrderDetailHelper;
import com.travel.keshi.cn.R;
import com.travel.order.manage.OrderListDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 晚餐
 * 
 */
public class DinnerActivity extends BaseActivity {

	private Button btnSure;
	/**
	 * Tag values stored on img_remark; when not adding, sureListener refuses to submit until the
	 * tag equals REMARK_CHECK.
	 */
	private final int REMARK_CHECK = 2;
	private final int REMARK_UNCHECK = 1;
	
	HandlerThread handlerThread;
	/**
	 * True from IS_ADD_OTHER: hides the remark row, skips the remark check and sends "no" as the
	 * submit remark.
	 */
	boolean isAdd;
	String orderNo;
	ArrayList<Remark> remarks;
	String base_type;
	
	Runnable progressThread;
	/**
	 * Written by the background Runnable before it sends its message, then read by handleMessage
	 * to pass to the detail screen.
	 */
	Order order_detail;
	
	RelativeLayout lay_city,
					lay_startDate,
					lay_arriveDate,
					lay_startTime,
					lay_arriveTime,
					lay_remark;
	
	TextView tv_city,
				tv_startDate,
				tv_arriveDate,
				tv_startTime,
				tv_arriveTime;
	
	EditText et_name,
				et_address,
				et_phone,
				et_remark;
	
	ImageView img_remark;
	Calendar calendar;
	
	MyHandler myHandler;
	/**
	 * Set only in onActivityResult, in the same branch that fills tv_city, so a non-empty city
	 * text implies a chosen code.
	 */
	String cityCode;
	
	String submit_remark;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_dinner);
		
		// getData must run before findViews, since findViews branches on isAdd.
		getData();
		findViews();
		setListener();
	}
	
	/** 取得调转值*/
	private void getData(){
		Bundle bundle = this.getIntent().getExtras();
		isAdd = bundle.getBoolean("IS_ADD_OTHER");
		base_type = bundle.getString("TYPE");
		orderNo = bundle.getString("ORDER_NO");
	}
	
	/** FindViews*/
	private void findViews(){
		btnSure = (Button)findViewById(R.id.btnOtherDinner);
		lay_city = (RelativeLayout)findViewById(R.id.lay_other_toCity);
		lay_startDate = (RelativeLayout)findViewById(R.id.lay_other_startDate);
		lay_arriveDate = (RelativeLayout)findViewById(R.id.lay_other_arriveDate);
		lay_startTime = (RelativeLayout)findViewById(R.id.lay_other_startTime);
		lay_arriveTime = (RelativeLayout)findViewById(R.id.lay_other_arriveTime);
		lay_remark = (RelativeLayout)findViewById(R.id.lay_other_remark);
		
		tv_city = (TextView)findViewById(R.id.txt_other_toCity);
		tv_startDate = (TextView)findViewById(R.id.txt_other_startDate);
		tv_startDate.setText(CommMethod.SetDate(0));
		tv_arriveDate = (TextView)findViewById(R.id.txt_other_arriveDate);
		tv_arriveDate.setText(CommMethod.SetDate(0));
		
		tv_startTime = (TextView)findViewById(R.id.txt_other_startTime);
		tv_arriveTime = (TextView)findViewById(R.id.txt_other_arriveTime);
		tv_startTime.setText(CommMethod.SetTime(8));
		tv_arriveTime.setText(CommMethod.SetTime(8));
		
		img_remark = (ImageView)findViewById(R.id.img_other_remark_state);
		
		et_name = (EditText)findViewById(R.id.et_other_name);
		et_address = (EditText)findViewById(R.id.et_other_arriveAds);
		et_phone = (EditText)findViewById(R.id.et_other_phone);
		et_remark = (EditText)findViewById(R.id.et_other_scheduleRemark);
		
		// Editing an existing booking loads the profile remarks so the remark screen and the
		// submit string have a list to work from.
		if(!isAdd){
			Profile profile = ((GlobalActivity)getApplication()).getProfile();
			remarks = profile.getRemarks();
		}else{
			// With the remark row hidden, the arrival time row becomes the last visible row and
			// takes the last-item background.
			lay_arriveTime.setBackgroundResource(R.drawable.preference_last_item);
			lay_remark.setVisibility(View.GONE);
		}
	}
	
	/** Set Listener*/
	private void setListener(){
		lay_city.setOnClickListener(cityListener);
		lay_startDate.setOnClickListener(startDateListener);
		lay_arriveDate.setOnClickListener(arriveDateListener);
		lay_startTime.setOnClickListener(startTimeListener);
		lay_arriveTime.setOnClickListener(arriveTimeListener);
		lay_remark.setOnClickListener(remarkListener);
		
		img_remark = (ImageView)findViewById(R.id.img_other_remark_state);
		// Starts unchecked; sureListener casts this tag to Integer, so it must be set before the
		// button can be pressed.
		img_remark.setTag(REMARK_UNCHECK);
		
		btnSure.setOnClickListener(sureListener);
	}
	
	@Override
	public void btn_back(View v) {
		finish();
	}

	@Override
	public void btn_home(View v) {
		goHome(this);
	}

	
	private View.OnClickListener sureListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			
			
			// Checks run in order and the first failure shows its alert and stops; phone and note
			// are not required.
			if(tv_city.length() == 0)
			{
				CommMethod.ShowAlert(getResources().getString(R.string.alert_toCity), DinnerActivity.this);
			}
			else if(!isAdd && (Integer)img_remark.getTag() != REMARK_CHECK){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_remark), DinnerActivity.this);
			}
			else if(et_name.length() == 0)
			{
				CommMethod.ShowAlert(getResources().getString(R.string.alert_other_name), DinnerActivity.this);
			}
			else if(et_address.length() == 0)
			{
				CommMethod.ShowAlert(getResources().getString(R.string.alert_other_arriveAds), DinnerActivity.this);
			}
			else
			{
				// An absent order number becomes empty so baseInfo does not carry the text "null".
				if(orderNo == null)
					orderNo = "";
				
				if(isAdd){
					submit_remark = "no";
				}
				else
				{
					submit_remark = CommMethod.stringEncode(CommMethod.getCleanString(CommMethod.GetSubmitRemark(remarks)));
				}
				
				// Four comma-separated fields: type, order number, currency "CNY" and "0".
				String baseInfo = base_type + "," +
						orderNo + "," +
						"CNY" + "," +
						"0" ;
				
				// Six fields with an empty fourth slot; every colon is later stripped from the
				// whole string, so a time shown as 08:30 would be sent as 0830.
				String orderTime = cityCode + "," +
						tv_startDate.getText().toString() + "," +
						tv_startTime.getText().toString() + "," +
						"" + "," +
						tv_arriveDate.getText().toString() + "," +
						tv_arriveTime.getText().toString() ;
				
				// Commas are removed from user input so it cannot add fields, e.g. "Main St, 5"
				// becomes "Main St 5".
				String queryInfo = et_name.getText().toString().replace(",", "") + "," +
						et_address.getText().toString().replace(",", "") + "," +
						et_phone.getText().toString().replace(",", "") + "," +
						et_remark.getText().toString().replace(",", "") ;
				
				// Cleaning and encoding run after joining, so the separator commas go through the
				// same encoding as the text.
				queryInfo = CommMethod.stringEncode(CommMethod.getCleanString(queryInfo));
				
				String urlStr = null;
				
				urlStr = CommMethod.getScheduleUrl("/OrderService.svc/", // 封装一个请求的方法
						"AddSundries", baseInfo, 
						orderTime.replace(":", ""), 
						queryInfo, submit_remark,
						((GlobalActivity)getApplication()).getCustomID(),
						((GlobalActivity)getApplication()).getLanguage());
				
				// A new HandlerThread is started on each submit; MyHandler is bound to its looper,
				// so both the Runnable and handleMessage run on that thread.
				HandlerThread handlerThread = new HandlerThread("handler_thread57"); // 新建一个线程对象
				handlerThread.start(); // 启动线程对象
				myHandler = new MyHandler(handlerThread.getLooper());
				// handleMessage dismisses CommMethod.pd once a reply has been handled.
				CommMethod.showDialog(DinnerActivity.this);
				// setRunnable must come first because post uses the progressThread field it
				// assigns.
				setRunnable(urlStr);
				myHandler.post(progressThread);
				
			}
		}
	};

	/**
	 *  选择目的地
	 */
	private View.OnClickListener cityListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			toAboveView(DinnerActivity.this,CityActivity.class,v.getId());
		}
	};
	
	/** 出发日期*/
	private android.view.View.OnClickListener startDateListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The picker opens on today's date; Calendar months are zero-based, which is why the
			// set listener adds one.
			calendar = Calendar.getInstance();
			@SuppressWarnings("deprecation")
			Dialog dialog = new DatePickerDialog(DinnerActivity.this, mStartDateListener, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
			dialog.show();
		}
	};
	
	private DatePickerDialog.OnDateSetListener mStartDateListener=new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Choosing March gives monthOfYear 2, so 3 is passed for formatting.
			tv_startDate.setText(CommMethod.getFormatDate(year, (monthOfYear+1), dayOfMonth));
			
			
		}
		
	};
	
	/** 抵达日期*/
	private android.view.View.OnClickListener arriveDateListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			calendar = Calendar.getInstance();
			@SuppressWarnings("deprecation")
			Dialog dialog = new DatePickerDialog(DinnerActivity.this, mArriveDateListener, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
			dialog.show();
		}
	};
	
	private DatePickerDialog.OnDateSetListener mArriveDateListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			tv_arriveDate.setText(CommMethod.getFormatDate(year, (monthOfYear+1), dayOfMonth));
		}
	};
	
	/** 时间*/
	private android.view.View.OnClickListener startTimeListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			calendar = Calendar.getInstance();
			// The picker opens on the current time in GMT+8 whatever the device zone is, in
			// 24-hour mode.
			calendar.setTimeZone(TimeZone.getTimeZone("GMT+8")); // 设置做GMT+8时区
			TimePickerDialog dialog = new TimePickerDialog(DinnerActivity.this,mStartTimeListener,
					calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
			dialog.show();
		}
	};
	
	private TimePickerDialog.OnTimeSetListener mStartTimeListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			tv_startTime.setText(CommMethod.getFormatTime(hourOfDay, minute));
		}
	};
	
	/**  时间*/
	private android.view.View.OnClickListener arriveTimeListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			calendar = Calendar.getInstance();
			calendar.setTimeZone(TimeZone.getTimeZone("GMT+8")); // 设置做GMT+8时区
			TimePickerDialog dialog = new TimePickerDialog(DinnerActivity.this,mArriveTimeListener,
					calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
			dialog.show();
		}
	};
	
	private TimePickerDialog.OnTimeSetListener mArriveTimeListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			
			tv_arriveTime.setText(CommMethod.getFormatTime(hourOfDay, minute));
			
		}
	};
	
	private View.OnClickListener remarkListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			// Passes the current remark list so the remark screen can show and edit it; the edited
			// list returns through onActivityResult.
			bundle.putSerializable("REMARK", remarks);
			toAboveView(DinnerActivity.this,FlightGetRemarkActivity.class,v.getId(),bundle);
		}
	};
	
	private class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {

			// Drops the Runnable if it is still queued, so one submit is not run twice.
			myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			
			// The status set by the Runnable picks one of four outcomes; any code other than
			// finish, network or failure shows the generic error.
			int info = msg.getData().getInt("MESSAGE_INFO");
			if (info == CommFinal.STATE_FINISH) {

				Bundle bundle = new Bundle();
				// The parsed order opens the detail screen with the check flag set to "TRUE".
				bundle.putSerializable("ORDER_MANAGE_DETAIL", order_detail);
				bundle.putString("IS_CHECK_ORDER_DETAIL", "TRUE");
				toNextView(DinnerActivity.this, OrderListDetailActivity.class,bundle);
			}
			else if(info == CommFinal.STATE_NETWORK)
			{
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), DinnerActivity.this);
			}
			else if(info == CommFinal.STATE_FAILURE)
			{
				CommMethod.ShowAlert(getResources().getString(R.string.alert_bookFailure), DinnerActivity.this);
			}
			else
			{
				CommMethod.ShowAlert(getResources().getString(R.string.error), DinnerActivity.this);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode,  int resultCode, Intent data) {
		
		// The branch is chosen by matching resultCode, not requestCode, against the layout ids
		// passed to toAboveView when the screens were opened.
		if(resultCode == R.id.lay_other_toCity){
			DataModel city = (DataModel)data.getSerializableExtra("ARRIVE_CITY");
			tv_city.setText(city.getName());
			cityCode = city.getCode();
		}
		
		if(resultCode == R.id.lay_other_remark){
			
			// Receiving remarks marks the row checked and sets the tag, which satisfies the submit
			// check.
			remarks = (ArrayList<Remark>)data.getSerializableExtra("REMARK");
			img_remark.setImageResource(R.drawable.checked);
			img_remark.setTag(REMARK_CHECK);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void setRunnable(final String url){
		
		progressThread = new Runnable() {

			@Override
			public void run() {

				// The reply is sorted three ways. The "NET_NUAVAILABLE" marker means a network
				// failure, any other non-empty text is parsed as an order, and empty text gives
				// STATE_ERROR.
				String result = DownLoadXML(url);
				
				Message msg = new Message();
				Bundle bundle = new Bundle();
				
				if(result.equals("NET_NUAVAILABLE"))
				{
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				}
				else if (result.length() > 0) {
					
					order_detail = OrderDetailHelper.getOrderDetailParse(result);
					// Success needs both a parsed order and an order number; a reply that parses
					// without a number counts as a booking failure.
					if(order_detail != null && order_detail.getOrderNo()!= null){
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
					}
					else
					{
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
					}
				}
				else
				{
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
				}
				
				msg.setData(bundle); 
				// The message goes to the same handler, so handleMessage runs on the background
				// thread after this Runnable returns.
				myHandler.sendMessage(msg); 
			}

		};
	}
	
}
