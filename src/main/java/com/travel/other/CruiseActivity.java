/*
 * Collects a cruise booking form (cities, dates, times, name, addresses, phone and remarks),
 * checks it and submits it as an AddSundries order request. getData reads the launching intent,
 * findViews fills in default values and shows or hides the remark row based on isAdd, and
 * setListener wires up the clicks. The city and remark pickers report back through
 * onActivityResult, keyed by the clicked row's id. On submit, the URL is built from three
 * comma-joined keys and fetched by DownLoadXML on a one-off HandlerThread. The parsed order or a
 * status code then goes to MyHandler on the main looper, which closes the progress dialog and
 * either opens the order detail or shows an alert.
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

public class CruiseActivity extends BaseActivity {
	private Button btnSure;
	RelativeLayout lay_startCity, lay_arriveCity, lay_startDate, lay_arriveDate, lay_startTime, lay_arriveTime, lay_remark;
	TextView tv_startCity, tv_arriveCity, tv_startDate, tv_arriveDate, tv_startTime, tv_arriveTime;
	ImageView img_remark;
	String startCode, arriveCode, base_type, orderNo, submit_remark;
	EditText et_name, et_start_ads, et_arrive_ads, et_phone, et_remark;
	ArrayList<Remark> remarks;
	/**
	 * These values are stored as img_remark's tag; sureListener compares the tag to REMARK_CHECK
	 * to require remarks when isAdd is false.
	 */
	private final int REMARK_CHECK = 2, REMARK_UNCHECK = 1;
	Order order_detail;
	MyHandler myHandler;
	Runnable progressThread;
	HandlerThread handlerThread;
	/**
	 * Taken from IS_ADD_OTHER. When true, the remark row is hidden, the remark check is skipped
	 * and the literal "no" is sent as the remark.
	 */
	boolean isAdd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.other_cruise);
		getData();
		findViews(); 
		setListener(); 
	}
	@Override
	public void btn_back(View v) {
		finish(); 
	} 
	@Override
	public void btn_home(View v) {
		goHome(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent intent = data;
		// The branch is chosen by resultCode, not requestCode, matched against the row ids passed
		// by the click listeners. Each branch reads extras from data, so these result codes must
		// arrive with an intent.
		if(resultCode == R.id.lay_other_fromCity){
			DataModel city = (DataModel)intent.getSerializableExtra("FROM_CITY");
			tv_startCity.setText(city.getName());	
			startCode = city.getCode();
		}
		if(resultCode == R.id.lay_other_toCity){
			DataModel city = (DataModel)intent.getSerializableExtra("ARRIVE_CITY");
			tv_arriveCity.setText(city.getName());
			arriveCode = city.getCode();
		}
		if(resultCode == R.id.lay_other_remark){
			// Receiving remarks flips the tag to REMARK_CHECK, which is what lets submit
			// validation pass when isAdd is false.
			remarks = (ArrayList<Remark>)data.getSerializableExtra("REMARK");
			img_remark.setImageResource(R.drawable.checked); 
			img_remark.setTag(REMARK_CHECK); 
		}
		super.onActivityResult(requestCode, resultCode, data);
	} 
	private void getData(){
		Bundle b = getIntent().getExtras();
		// The launching intent must carry extras, since b is used without a check.
		isAdd = b.getBoolean("IS_ADD_OTHER");
		base_type = b.getString("TYPE");
		orderNo = b.getString("ORDER_NO");
	}
	private void findViews(){
		btnSure = (Button) findViewById(R.id.btnOtherCruise);
		lay_startCity = (RelativeLayout) findViewById(R.id.lay_other_fromCity);
		lay_arriveCity = (RelativeLayout) findViewById(R.id.lay_other_toCity);
		lay_startDate = (RelativeLayout) findViewById(R.id.lay_other_startDate);
		lay_arriveDate =(RelativeLayout) findViewById(R.id.lay_other_arriveDate);
		lay_startTime = (RelativeLayout) findViewById(R.id.lay_other_startTime);
		lay_arriveTime = (RelativeLayout) findViewById(R.id.lay_other_arriveTime);
		lay_remark = (RelativeLayout) findViewById(R.id.lay_other_remark);
		tv_startCity = (TextView) findViewById(R.id.txt_other_fromCity);
		tv_arriveCity = (TextView) findViewById(R.id.txt_other_toCity);
		tv_startDate = (TextView) findViewById(R.id.txt_other_startDate);
		tv_startDate.setText(CommMethod.SetDate(0));
		tv_arriveDate = (TextView) findViewById(R.id.txt_other_arriveDate);
		tv_arriveDate.setText(CommMethod.SetDate(0));
		tv_startTime = (TextView) findViewById(R.id.txt_other_startTime);
		tv_arriveTime = (TextView) findViewById(R.id.txt_other_arriveTime);
		tv_startTime.setText(CommMethod.SetTime(8));
		tv_arriveTime.setText(CommMethod.SetTime(8)); 
		img_remark = (ImageView) findViewById(R.id.img_other_remark_state);
		et_name =(EditText) findViewById(R.id.et_other_name);
		et_start_ads = (EditText) findViewById(R.id.et_other_startAds);
		et_arrive_ads = (EditText) findViewById(R.id.et_other_arriveAds);
		et_phone = (EditText) findViewById(R.id.et_other_phone);
		et_remark = (EditText) findViewById(R.id.et_other_scheduleRemark);
		// When not adding, remarks start as the profile's list from GlobalActivity. When adding,
		// the remark row is removed and the arrive-time row takes the last-item background.
		if(!isAdd){
			Profile profile = ((GlobalActivity)getApplication()).getProfile();
			remarks = profile.getRemarks();
		}else{
			lay_arriveTime.setBackgroundResource(R.drawable.preference_last_item); 
			lay_remark.setVisibility(View.GONE);
		}
	} 
	private void setListener(){
		lay_startCity.setOnClickListener(cityListener);
		lay_arriveCity.setOnClickListener(cityListener);
		lay_startDate.setOnClickListener(startDateListener);
		lay_arriveDate.setOnClickListener(arriveDateListener);
		lay_startTime.setOnClickListener(startTimeListener);
		lay_arriveTime.setOnClickListener(arriveTimeListener);
		lay_remark.setOnClickListener(remarkListener);
		// The tag starts as REMARK_UNCHECK, so when isAdd is false a new screen fails the remark
		// check until a remark result comes back.
		img_remark = (ImageView) findViewById(R.id.img_other_remark_state); 
		img_remark.setTag(REMARK_UNCHECK);
		btnSure.setOnClickListener(sureListener);		
	} 
	private View.OnClickListener sureListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) { 
			// Checks run in this order, and only the first failure is shown. Phone and schedule
			// remark are never required.
			if(tv_startCity.length() == 0){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_fromCity), CruiseActivity.this);
			}else if(tv_arriveCity.length() == 0){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_toCity), CruiseActivity.this); 
			}else if(!isAdd && (Integer)img_remark.getTag() != REMARK_CHECK){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_remark), CruiseActivity.this);
			}else if(et_name.length() == 0){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_other_name), CruiseActivity.this);
			}else if(et_start_ads.length() == 0){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_other_statrAds), CruiseActivity.this);
			}else if(et_arrive_ads.length() == 0){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_other_arriveAds), CruiseActivity.this);
			}else{
				// A null order number becomes empty so the key never contains the text "null".
				if(orderNo == null)orderNo="";
				if(isAdd) submit_remark = "no";
				else submit_remark = CommMethod.stringEncode(CommMethod.getCleanString(CommMethod.GetSubmitRemark(remarks)));
				// For example, TYPE "5" with no ORDER_NO gives "5,,CNY,0".
				String normalKey= base_type+","+orderNo+","+"CNY"+","+"0";
				// Comma-joined in the order start city, date, time, arrive city, date, time. Every
				// colon is stripped before the URL is built, so a time shown as 08:30 is sent as
				// 0830.
				String basicKey = startCode+","+tv_startDate.getText().toString()+","+tv_startTime.getText().toString()
								+","+arriveCode + "," +tv_arriveDate.getText().toString()+","+ tv_arriveTime.getText().toString();
				// Commas are removed from each user field because the comma is the separator. For
				// example, "Pier 3, Gate B" becomes "Pier 3 Gate B", which keeps the field count
				// at five.
				String queryKey = et_name.getText().toString().replace(",", "") + "," + et_start_ads.getText().toString().replace(",", "")
								+ "," + et_arrive_ads.getText().toString().replace(",", "") +"," +et_phone.getText().toString().replace(",", "")
								+ "," +et_remark.getText().toString().replace(",", "");		
				queryKey = CommMethod.stringEncode(CommMethod.getCleanString(queryKey));
				String url = CommMethod.getScheduleUrl("/OrderService.svc/", "AddSundries", normalKey, basicKey.replace(":", ""), queryKey, submit_remark, ((GlobalActivity) getApplication()).getCustomID(), ((GlobalActivity) getApplication()).getLanguage());				
				// Each submit starts its own thread, so the download in the runnable runs off the
				// main thread; the thread quits once it has run, and the result is handled on the
				// main looper.
				HandlerThread handlerThread = new HandlerThread("handler_thread55");
				handlerThread.start();
				// Bound to the main looper so that handleMessage can touch views and dialogs.
				myHandler = new MyHandler(Looper.getMainLooper());
				// The progress dialog opened here is closed in MyHandler.handleMessage through
				// CommMethod.pd.
				CommMethod.showDialog(CruiseActivity.this);
				setRunnable(url);
				new Handler(handlerThread.getLooper()).post(progressThread);
				// quitSafely lets the runnable already posted above run before the looper stops.
				handlerThread.quitSafely();
			}
		}
	};
	private View.OnClickListener cityListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The clicked row's id is passed along; onActivityResult compares result codes with
			// these same ids.
			toAboveView(CruiseActivity.this, CityActivity.class, v.getId());			
		}
	};
	private View.OnClickListener remarkListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				// The current remarks, either from the profile or chosen earlier, are sent under
				// REMARK, the same key read back in onActivityResult.
				b.putSerializable("REMARK", remarks);
				toAboveView(CruiseActivity.this, FlightGetRemarkActivity.class, v.getId(), b);
			}
		};
	/**
	 * Shared by all four picker listeners and rebuilt on each click, so every picker opens on the
	 * current moment.
	 */
	Calendar c;		
		private View.OnClickListener startDateListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				c = Calendar.getInstance();
				Dialog dialog = new DatePickerDialog(CruiseActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// The picker's month is zero-based, hence the +1. Picking March gives 2,
						// which is formatted as 3.
						tv_startDate.setText(CommMethod.getFormatDate(year, monthOfYear + 1, dayOfMonth));  
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DATE));
			dialog.show();			
			}
		};
		private View.OnClickListener arriveDateListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				c = Calendar.getInstance();
				Dialog dialog = new DatePickerDialog(CruiseActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						tv_arriveDate.setText(CommMethod.getFormatDate(year, monthOfYear + 1, dayOfMonth)); 
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DATE));
				dialog.show();
			}
		};
		private View.OnClickListener startTimeListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				c = Calendar.getInstance(); 
				// The time pickers open on the current time in GMT+8 whatever the device zone,
				// while the date pickers use the device's default zone.
				c.setTimeZone(TimeZone.getTimeZone("GMT+8"));
				new TimePickerDialog(CruiseActivity.this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) { 
						tv_startTime.setText(CommMethod.getFormatTime(hourOfDay, minute));
					}
				}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),true).show(); 
			}
		};
		private View.OnClickListener arriveTimeListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				c = Calendar.getInstance(); 
				c.setTimeZone(TimeZone.getTimeZone("GMT+8"));
				new TimePickerDialog(CruiseActivity.this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) { 
						tv_arriveTime.setText(CommMethod.getFormatTime(hourOfDay, minute));
					}
				}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
			}
		};
		// MESSAGE_INFO: 1 = order created, 2 = empty response, 3 = booking failed, 5 = network unavailable
		private void setRunnable(final String url) {
			// Runs on the worker thread. order_detail is assigned before sendMessage, so
			// handleMessage reads the parsed order only after this write.
			progressThread = new Runnable() {			
				@Override
				public void run() {
					// The result must be non-null, since equals and length are called on it
					// directly.
					String xml = DownLoadXML(url);
					Message msg = new Message();
					Bundle bundle = new Bundle();
					// The network-unavailable marker is tested first, so it is never passed to the
					// parser.
					if (xml.equals("NET_NUAVAILABLE"))
		   				 {
		   					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);		   					
		   				 }
					else if(xml.length() > 0){
						order_detail = OrderDetailHelper.getOrderDetailParse(xml);
						// Success needs both a parsed order and an order number; anything else
						// parsed from a non-empty response counts as a booking failure.
						if (order_detail != null && order_detail.getOrderNo() != null)
						{
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
						}
						else
						{
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						}
					}else {						
						// An empty response is reported as a general error.
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);	 
					}
					msg.setData(bundle);
					myHandler.sendMessage(msg);
				}
			};
		}
		/**
		 * Receives the single status message per submit on the main thread and turns it into
		 * navigation or an alert.
		 */
		private class MyHandler extends Handler{
			public MyHandler(Looper looper) {
				super(looper);
			}
			@Override
			public void handleMessage(Message msg) {
				myHandler.removeCallbacks(progressThread);
				// Dismissed before branching, so every result closes the dialog opened by
				// showDialog.
				CommMethod.pd.dismiss();
				// A missing MESSAGE_INFO reads as 0 and falls through to the generic error branch.
				int result = msg.getData().getInt("MESSAGE_INFO");
				if(result == CommFinal.STATE_FINISH){
					Bundle b = new Bundle();
					// The parsed order goes to OrderListDetailActivity, with IS_CHECK_ORDER_DETAIL
					// set to the string "TRUE".
					b.putSerializable("ORDER_MANAGE_DETAIL", order_detail);
					b.putString("IS_CHECK_ORDER_DETAIL", "TRUE");			
					toNextView(CruiseActivity.this, OrderListDetailActivity.class, b); 
				}else if(result == CommFinal.STATE_NETWORK){
					CommMethod.ShowAlert(getResources().getString(R.string.network_error), CruiseActivity.this);
				}else if(result == CommFinal.STATE_FAILURE){
					CommMethod.ShowAlert(getResources().getString(R.string.alert_bookFailure), CruiseActivity.this);	
				}else{
					// Any other value, including STATE_ERROR for an empty response, shows the
					// generic error text.
					CommMethod.ShowAlert(getResources().getString(R.string.error), CruiseActivity.this); 
				}
			}
		}
}
