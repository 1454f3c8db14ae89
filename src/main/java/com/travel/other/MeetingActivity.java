/*
 * Collects a destination city, date, time, name, address, phone and note, plus remarks when not in
 * add mode, and submits them as an AddSundries order request, then opens the returned order's
 * details. onCreate reads the intent extras, binds the views and attaches the listeners. Pickers
 * and child screens fill the text views and the remark list. The confirm button validates the
 * fields, builds comma-separated URL parts and posts a download runnable to a new HandlerThread.
 * The runnable parses the reply into order_detail and messages MyHandler on the main looper, which
 * closes the progress dialog and either opens the order detail or shows an alert.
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
import android.view.View.OnClickListener;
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

public class MeetingActivity extends BaseActivity{
	
	private Button btnSure;
	RelativeLayout lay_city, lay_date, lay_time, lay_remark;
	TextView tv_city, tv_date, tv_time;
	EditText et_name, et_address, et_phone, et_remark;
	ImageView img_remark;
	ArrayList<Remark> remarks;
	Calendar c;
	/**
	 * Tag values kept on img_remark: UNCHECK is set in setListener and CHECK once remarks return
	 * from the remark screen; sureListener requires CHECK unless in add mode.
	 */
	private final int REMARK_CHECK = 2, REMARK_UNCHECK = 1;
	
	String cityCode, submit_remark, base_type, orderNo;
	boolean isAdd;
	
	HandlerThread handlerThread;
	MyHandler myHandler;
	Runnable progressThread;
	/**
	 * Written by the worker runnable before it sends its message, and read in handleMessage only
	 * after that message arrives.
	 */
	Order order_detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_meeting);
		
		// getData has to run before findViews, which branches on isAdd, and setListener needs the
		// views that findViews binds.
		getData();
		findViews();
		setListener();
	}

	@Override
	public void btn_back(View view){
		finish();
	}
	
	@Override
	public void btn_home(View view) {
		goHome(this);
	}	
	
	private OnClickListener sureListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Checks run in this order, so only the first missing field is alerted; phone and note
			// are never checked.
			if(tv_city.length() == 0){     //目的地
				CommMethod.ShowAlert(getResources().getString(R.string.alert_toCity), MeetingActivity.this);
			}else if (!isAdd && (Integer)img_remark.getTag() != REMARK_CHECK){   //备注验证
				CommMethod.ShowAlert(getResources().getString(R.string.alert_remark), MeetingActivity.this);
			}else if(et_name.length() == 0){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_other_name), MeetingActivity.this);
			}else if(et_address.length() == 0){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_other_arriveAds), MeetingActivity.this);
			}else{
				
				if(orderNo == null){	//此处要判断orderNo是否为空，如果为空则定义为“”。以防出错
					orderNo = "";
				}
				// In add mode the literal "no" is sent in place of the encoded remark list.
				if(isAdd){
					submit_remark = "no";
				}else{
					
					submit_remark = CommMethod.stringEncode(CommMethod.getCleanString(CommMethod.GetSubmitRemark(remarks)));
				}
				
				// Four comma-joined fields: order type, order number, a fixed currency code and a
				// zero.
				String baseStr = base_type + "," + orderNo + "," + "CNY" + "," + "0";
				// City code, date and time, followed by three empty fields; colons are stripped
				// when this is passed on, so a time shown as "08:30" is sent as "0830".
				String cityTimeStr = cityCode + "," + tv_date.getText().toString()+","+tv_time.getText().toString()+",,,";
				// Commas are removed from each user field because commas separate the fields, so
				// "Gate 3, Hall B" is sent as "Gate 3 Hall B".
				String urlParam = et_name.getText().toString().replace(",", "")+","+et_address.getText().toString().replace(",", "")+","
									+et_phone.getText().toString().replace(",", "")+","+et_remark.getText().toString().replace(",", "");
				urlParam = CommMethod.stringEncode(CommMethod.getCleanString(urlParam));
								
				String scheduleStr_url = CommMethod.getScheduleUrl("/OrderService.svc/", "AddSundries", baseStr, cityTimeStr.replace(":", ""), 
						urlParam, submit_remark, ((GlobalActivity)getApplication()).getCustomID(), ((GlobalActivity)getApplication()).getLanguage());
				
				// A new thread and handler are made on every tap. The runnable runs on this
				// thread's looper, which quits once it has run; handleMessage runs on the main looper.
				HandlerThread t = new HandlerThread("handler_thread56");  
				t.start();	
				// Bound to the main looper so the alerts and navigation in handleMessage run on
				// the UI thread.
				myHandler = new MyHandler(Looper.getMainLooper());  
				CommMethod.showDialog(MeetingActivity.this);
				
				// 在工作线程中定义任务
				setRunnable(scheduleStr_url);
				// 在工作线程中开始执行任务
				new Handler(t.getLooper()).post(progressThread);
				t.quitSafely();
			}
		}
	};
	
	private OnClickListener cityListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			toAboveView(MeetingActivity.this, CityActivity.class, v.getId());			
		}
	};
	
	private OnClickListener dateListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A fresh Calendar on each tap, so the dialog opens on the current date.
			c = Calendar.getInstance();  
			Dialog dialog = new DatePickerDialog(MeetingActivity.this, new DatePickerDialog.OnDateSetListener(){
				@Override
				public void onDateSet(DatePicker dp, int year, int month, int day) {
					// DatePicker months are zero-based, so January arrives as 0 and is formatted
					// as month 1.
					tv_date.setText(CommMethod.getFormatDate(year, month+1, day));
				}
			}, 
			c.get(Calendar.YEAR), 
			c.get(Calendar.MONTH), 
			c.get(Calendar.DAY_OF_MONTH) );
			
			dialog.show();
		}
	};
	
	private OnClickListener timeListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			c = Calendar.getInstance();  
			// The starting hour and minute come from the GMT+8 clock whatever the device's zone;
			// the final true selects the 24-hour view.
			c.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
			TimePickerDialog dialog = new TimePickerDialog(MeetingActivity.this, new TimePickerDialog.OnTimeSetListener(){
				@Override
				public void onTimeSet(TimePicker dp, int hour, int minute) {
					tv_time.setText(CommMethod.getFormatTime(hour, minute));
				}
			},
			c.get(Calendar.HOUR_OF_DAY),
			c.get(Calendar.MINUTE), true);
			
			dialog.show();
		}
	};
	
	private OnClickListener remarkListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Bundle b = new Bundle();
			// The current remark list is handed to the remark screen; the edited list comes back
			// in onActivityResult.
			b.putSerializable("REMARK", remarks);
			toAboveView(MeetingActivity.this, FlightGetRemarkActivity.class, v.getId(), b);
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Results are told apart by resultCode, compared with the layout id of the tapped row, not
		// by requestCode.
		if(resultCode == R.id.lay_other_toCity){
			DataModel city = (DataModel) data.getSerializableExtra("ARRIVE_CITY");
			tv_city.setText(city.getName());
			cityCode = city.getCode();
		}
		
		if(resultCode == R.id.lay_other_remark){
			remarks = (ArrayList<Remark>)data.getSerializableExtra("REMARK");
			// Marks the remarks as confirmed, which the confirm button's check requires outside
			// add mode.
			img_remark.setImageResource(R.drawable.checked);
			img_remark.setTag(REMARK_CHECK);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * ORDER_NO may be absent; sureListener replaces a null with an empty string before building
	 * the URL.
	 */
	private void getData(){
		Bundle b = getIntent().getExtras();
		isAdd = b.getBoolean("IS_ADD_OTHER");
		base_type = b.getString("TYPE");
		orderNo = b.getString("ORDER_NO");
	}
	
	private void findViews() {
		
		btnSure = (Button) findViewById(R.id.btnOtherMeeting);
		
		lay_city = (RelativeLayout) findViewById(R.id.lay_other_toCity);
		lay_date = (RelativeLayout) findViewById(R.id.lay_other_date);
		lay_time = (RelativeLayout) findViewById(R.id.lay_other_time);
		lay_remark = (RelativeLayout) findViewById(R.id.lay_other_remark);
		
		tv_city = (TextView) findViewById(R.id.txt_other_city);
		tv_date = (TextView) findViewById(R.id.txt_other_date);
		tv_date.setText(CommMethod.SetDate(0));
		tv_time = (TextView) findViewById(R.id.txt_other_time);
		tv_time.setText(CommMethod.SetTime(8));
		img_remark = (ImageView) findViewById(R.id.img_other_remark_state);
		et_name = (EditText) findViewById(R.id.et_other_name);
		et_address = (EditText) findViewById(R.id.et_other_address);
		et_phone = (EditText) findViewById(R.id.et_other_phone);
		et_remark = (EditText) findViewById(R.id.et_other_scheduleRemark);
		
		// Outside add mode, remarks start from the profile's stored list; in add mode the remark
		// row is hidden and the time row takes the last-item background.
		if(!isAdd){
			Profile profile = ((GlobalActivity)getApplication()).getProfile();	//取出预存备注
			remarks = profile.getRemarks();
		}else{
			lay_time.setBackgroundResource(R.drawable.preference_last_item);	
			lay_remark.setVisibility(View.GONE);
		}
	}
	
	private void setListener() {
		
		lay_city.setOnClickListener(cityListener);
		lay_date.setOnClickListener(dateListener);
		lay_time.setOnClickListener(timeListener);
		lay_remark.setOnClickListener(remarkListener);
		
		img_remark = (ImageView) findViewById(R.id.img_other_remark_state);
		// Gives the tag its Integer value before the confirm button gets its listener.
		img_remark.setTag(REMARK_UNCHECK);
		
		btnSure.setOnClickListener(sureListener);
	}
	
	
	//====================================================工作线程执行下载====================================================
	private class MyHandler extends Handler {  
		public MyHandler(Looper looper) {  
			super(looper);  
		}  
		
		@Override
		public void handleMessage(Message msg) {  
			// Drops any pending post of the runnable on this handler, then closes the progress
			// dialog shown before the request.
			myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			
			// Status code set by the runnable; any code not matched below gets the generic error
			// alert.
			int res = msg.getData().getInt("MESSAGE_INFO");
			if (res == CommFinal.STATE_FINISH){
				Bundle b = new Bundle();
				b.putSerializable("ORDER_MANAGE_DETAIL", order_detail);
				b.putString("IS_CHECK_ORDER_DETAIL", "TRUE");
				toNextView(MeetingActivity.this, OrderListDetailActivity.class, b);
			}else if (res == CommFinal.STATE_NETWORK){
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), MeetingActivity.this);
			}else if(res == CommFinal.STATE_FAILURE){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_bookFailure), MeetingActivity.this);
			}else{
				CommMethod.ShowAlert(getResources().getString(R.string.error), MeetingActivity.this);
			}
		}  
	}; 
	
	private void setRunnable(final String url){
		progressThread = new Runnable() {
			@Override
			public void run() {
				// Runs on the worker thread; the reply text alone decides which status code is
				// sent back.
				String xml = DownLoadXML(url);
				
				Message msg = new Message();
				Bundle bundle = new Bundle();
				
				// This marker string means no network; a non-empty reply is parsed, and an empty
				// one yields STATE_ERROR.
				if(xml.equals("NET_NUAVAILABLE")){
					bundle.putInt("MESSAGE_INFO" ,CommFinal.STATE_NETWORK);
				}else if(xml.length() > 0){
					order_detail = OrderDetailHelper.getOrderDetailParse(xml);
					// Success needs a parsed order that carries an order number; anything else
					// counts as a booking failure.
					if(order_detail != null && order_detail.getOrderNo() != null){
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
					}else{
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
					}
				}else{
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
				}
				
				msg.setData(bundle);
				// Hands the status to the main looper, where handleMessage closes the dialog and
				// acts on it.
				myHandler.sendMessage(msg); 
			}
		};	
	}
}
