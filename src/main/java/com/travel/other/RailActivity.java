/*
 * Collects a rail booking, either as a new order or as an addition to an existing order number,
 * and submits it to the AddSundries order service. The station and remark pickers report back
 * through onActivityResult, and the date and time come from picker dialogs. The confirm listener
 * checks the fields in a fixed order, then joins them into comma-separated keys inside a URL. The
 * download runs as a Runnable on a one-shot HandlerThread, and its outcome goes as a MESSAGE_INFO
 * state to MyHandler on the main thread, which either opens the order detail or shows an alert.
 * The isAdd flag from the intent decides whether booking remarks are required.
 */
package com.travel.other;

import android.app.DatePickerDialog;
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

public class RailActivity extends BaseActivity {
	/**
	 * Tag values kept on img_remark; the confirm check requires REMARK_CHECK, which only a
	 * returned remark result sets.
	 */
	private final int REMARK_CHECK = 2;
	private final int REMARK_UNCHECK = 1;
	/**
	 * True when adding to an existing order, in which case the remark row is hidden and remarks
	 * are not required.
	 */
	boolean isAdd;
	Calendar c;
	
	RelativeLayout lay_startCity;// 出发铁路站
	RelativeLayout lay_arriveCity;// 到达铁路站
	RelativeLayout lay_date;// 出发日期
	RelativeLayout lay_time;// 上车时间
	RelativeLayout lay_remark;// 高级预定要求
	TextView tv_startCity;
	TextView tv_arriveCity;
	TextView tv_date;
	TextView tv_time;
	ImageView img_remark;
	EditText et_name;// 乘客姓名
	EditText et_start_ads;// 上车地点
	EditText et_arrive_ads;// 下车地点
	EditText et_phone;// 联系人电话
	EditText et_remark;// 预订其他信息

	String base_type;// 类型
	String orderNo;// 订单号
	/**
	 * Set only when a departure station result comes back; it is joined into the base key as is.
	 */
	String startCode;// 出发铁路站CODE
	String arriveCode;// 到达铁路站CODE
	/**
	 * Starts as the profile's remarks for a new order and is replaced by the list returned from
	 * the remark screen.
	 */
	ArrayList<Remark> remarks; 
	String submit_remark;
	/**
	 * Written on the worker thread before the message is sent, then read by MyHandler on the main
	 * thread.
	 */
	Order order_detail;
	
	MyHandler myHandler;
	Runnable progressThread;
	HandlerThread handlerThread;

	private Button btnSure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_rail);
		// getData must run first because findViews reads isAdd to choose the layout, and
		// setListener needs the views that findViews looks up.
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

	// 返回选择的页面的值
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is compared with the id of the layout that opened the picker, since the
		// click listeners pass v.getId() to toAboveView.
		if (resultCode == R.id.lay_other_fromCity) {
			DataModel city = (DataModel) data.getSerializableExtra("FROM_CITY");
			tv_startCity.setText(city.getName());
			startCode = city.getCode();
		}

		if (resultCode == R.id.lay_other_toCity) {
			DataModel city = (DataModel) data.getSerializableExtra("ARRIVE_CITY");
			tv_arriveCity.setText(city.getName());
			arriveCode = city.getCode();
		}

		// A returned remark list marks remarks as filled in, which satisfies the remark check in
		// the confirm listener.
		if (resultCode == R.id.lay_other_remark) {
			remarks = (ArrayList<Remark>) data.getSerializableExtra("REMARK");
			img_remark.setImageResource(R.drawable.checked);
			img_remark.setTag(REMARK_CHECK);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 获取页面之间跳转附带的数据
	 */
	private void getData() {
		Bundle b = this.getIntent().getExtras();
		// getBoolean yields false when the extra is missing, so a screen started without it
		// behaves as a new order.
		isAdd = b.getBoolean("IS_ADD_OTHER");
		this.base_type = b.getString("TYPE");
		this.orderNo = b.getString("ORDER_NO");
	}

	/**
	 * 获取页面上的控件
	 */
	private void findViews() {
		btnSure = (Button) findViewById(R.id.btnOtherRail);
		lay_startCity = (RelativeLayout) findViewById(R.id.lay_other_fromCity);
		lay_arriveCity = (RelativeLayout) findViewById(R.id.lay_other_toCity);
		lay_date = (RelativeLayout) findViewById(R.id.lay_other_startDate);
		lay_time = (RelativeLayout) findViewById(R.id.lay_other_startTime);
		lay_remark = (RelativeLayout) findViewById(R.id.lay_other_remark);
		tv_startCity = (TextView) findViewById(R.id.txt_other_fromCity);
		tv_arriveCity = (TextView) findViewById(R.id.txt_other_toCity);
		tv_date = (TextView) findViewById(R.id.txt_other_startDate);
		tv_date.setText(CommMethod.SetDate(0));
		tv_time = (TextView) findViewById(R.id.txt_other_startTime);
		tv_time.setText(CommMethod.SetTime(8));
		img_remark = (ImageView) findViewById(R.id.img_other_remark_state);
		et_name = (EditText) findViewById(R.id.et_other_name);
		et_start_ads = (EditText) findViewById(R.id.et_other_startAds);
		et_arrive_ads = (EditText) findViewById(R.id.et_other_arriveAds);
		et_phone = (EditText) findViewById(R.id.et_other_phone);
		et_remark = (EditText) findViewById(R.id.et_other_scheduleRemark);

		// A new order takes its default remarks from the profile; an added item hides the remark
		// row and gives the time row the last-item background.
		if (isAdd == false) {
			Profile profile = ((GlobalActivity) getApplication()).getProfile();
			remarks = profile.getRemarks();
		} else {
			lay_time.setBackgroundResource(R.drawable.preference_last_item);
			lay_remark.setVisibility(View.GONE);
		}
	}

	/**
	 * 界面上按钮事件监听
	 */
	private void setListener() {
		lay_startCity.setOnClickListener(cityListener);
		lay_arriveCity.setOnClickListener(cityListener);
		lay_date.setOnClickListener(dateListener);
		lay_time.setOnClickListener(timeListener);
		lay_remark.setOnClickListener(remarkListener);
		img_remark = (ImageView) findViewById(R.id.img_other_remark_state);
		// The tag must exist before any submit, because the confirm check casts it to Integer.
		img_remark.setTag(REMARK_UNCHECK);
		btnSure.setOnClickListener(sureListener);
	}

	// 确认按钮事件
	private View.OnClickListener sureListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Checks run top to bottom and only the first empty or unmet field raises an alert;
			// the phone and remark fields are never required.
			if (tv_startCity.length() == 0) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_fromCity), RailActivity.this);
			} else if (tv_arriveCity.length() == 0) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_toCity), RailActivity.this);
			} else if (isAdd == false && (Integer) img_remark.getTag() != REMARK_CHECK) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_remark), RailActivity.this);
			} else if (et_name.length() == 0) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_other_name), RailActivity.this);
			} else if (et_start_ads.length() == 0) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_other_statrAds), RailActivity.this);
			} else if (et_arrive_ads.length() == 0) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_other_arriveAds), RailActivity.this);
			} else {
				// Without this, string concatenation would put the word null into the key.
				if (orderNo == null) {
					orderNo = "";
				}
				
				if(isAdd){
					submit_remark = "no";
				}else{
					// 获取预定要求
					submit_remark = CommMethod.stringEncode(CommMethod.getCleanString(CommMethod.GetSubmitRemark(remarks)));
				}
			
				// 获取预定需要的数据
				String normalKey = "", baseKey = "", orderDetailKey = "";
				// With TYPE 7,2 from the schedule screen and no order number this gives
				// 7,2,,CNY,0, so the type itself adds two comma fields.
				normalKey = base_type + "," + orderNo + "," + "CNY" + "," + "0";
				baseKey = startCode + "," + tv_date.getText().toString() + "," + tv_time.getText().toString() + ","
						+ arriveCode + "," + "," ;
				// Commas are stripped from each field so the five values stay separable by comma;
				// for example, a name typed as Li, Wei is sent as Li Wei.
				orderDetailKey = et_name.getText().toString().replace(",", "") + "," + et_start_ads.getText().toString().replace(",", "") + ","
						+ et_arrive_ads.getText().toString().replace(",", "") + "," + et_phone.getText().toString().replace(",", "") + ","
						+ et_remark.getText().toString().replace(",", "");
				
				orderDetailKey = CommMethod.stringEncode(CommMethod.getCleanString(orderDetailKey));
				
				// Colons are removed from the whole base key, so a time shown as 08:30 is sent as
				// 0830, and any colon in the date or station codes is dropped as well.
				String url = CommMethod.getScheduleUrl("/OrderService.svc/", "AddSundries", normalKey, baseKey.replace(":", ""),
						orderDetailKey, submit_remark,
						((GlobalActivity) RailActivity.this.getApplication()).getCustomID(),
						((GlobalActivity) RailActivity.this.getApplication()).getLanguage());
				// Each submit starts its own thread, and the download runs on its looper rather
				// than the UI thread; the thread quits once it has run.
				HandlerThread handlerThread = new HandlerThread("handler_thread58");
				handlerThread.start();
				// Results are handled on the main looper so the handler can dismiss the dialog and
				// touch views.
				myHandler = new MyHandler(Looper.getMainLooper());
				CommMethod.showDialog(RailActivity.this);
				// progressThread has to be rebuilt with this URL before it is posted on the next
				// line.
				setRunnable(url);
				new Handler(handlerThread.getLooper()).post(progressThread);
				handlerThread.quitSafely();
			}
		}
	};

	/**
	 * 出发城市到达城市监听 点击出发到达城市显示城市列表页面
	 */
	private View.OnClickListener cityListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			toAboveView(RailActivity.this, CityActivity.class, v.getId());
		}
	};

	/**
	 * 出发日期监听 点击出发日期显示日期选择框
	 */
	private View.OnClickListener dateListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			c = Calendar.getInstance();
			DatePickerDialog dateDialog = new DatePickerDialog(RailActivity.this,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							// DatePicker months count from zero, so one is added; picking January
							// gives monthOfYear 0, which is formatted as month 1.
							tv_date.setText(CommMethod.getFormatDate(year, monthOfYear + 1, dayOfMonth));
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			dateDialog.show();
		}
	};

	/**
	 * 上车时间监听 点击上车时间 显示时分
	 */
	private View.OnClickListener timeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			c = Calendar.getInstance();
			// The dialog's starting hour and minute are read in GMT+8, whatever the device's own
			// zone is.
			c.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			TimePickerDialog timePicker = new TimePickerDialog(RailActivity.this,
					new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
							tv_time.setText(CommMethod.getFormatTime(hourOfDay, minute));
						}
					}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
			timePicker.show();
		}
	};

	// 高级预订要求监听事件 点击高级预定要求显示高级预定要求页面
	private View.OnClickListener remarkListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Bundle b = new Bundle();
			// The current list is passed along so the remark screen opens with the existing
			// choices.
			b.putSerializable("REMARK", remarks);
			toAboveView(RailActivity.this, FlightGetRemarkActivity.class, v.getId(), b);
		}
	};

	private void setRunnable(final String url) {
		progressThread = new Runnable() {
			@Override
			public void run() {
				String xml_Result = DownLoadXML(url);
				Message msg = new Message();
				Bundle bundle = new Bundle();
				// The state is chosen in this order: the network sentinel string, then a non-empty
				// reply that parses to an order number (finish) or does not (failure), then an
				// empty reply (error).
				if (xml_Result.equals("NET_NUAVAILABLE")) {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else {
					if (xml_Result.length() > 0) {
						order_detail = OrderDetailHelper.getOrderDetailParse(xml_Result);
						if (order_detail != null && order_detail.getOrderNo() != null) {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
						} else {
							// 预定失败
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						}
					} else {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}
				}
				msg.setData(bundle);
				myHandler.sendMessage(msg);
			}
		};
	}

	/**
	 * Built on the main looper, so handleMessage runs on the main thread, not the submit
	 * thread.
	 */
	private class MyHandler extends Handler {

		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// The progress dialog shown at submit is dismissed before any result is acted on.
			RailActivity.this.myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			int result = msg.getData().getInt("MESSAGE_INFO");
			// Only a parsed order with a number opens the detail screen; every other state shows
			// an alert and leaves the form in place for another attempt.
			if (result == CommFinal.STATE_FINISH) {
				Bundle b = new Bundle();
				b.putSerializable("ORDER_MANAGE_DETAIL", order_detail);
				b.putString("IS_CHECK_ORDER_DETAIL", "TRUE");
				toNextView(RailActivity.this, OrderListDetailActivity.class, b);
			} else if (result == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), RailActivity.this);
			} else if (result == CommFinal.STATE_FAILURE) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_bookFailure), RailActivity.this);
			} else {
				CommMethod.ShowAlert(getResources().getString(R.string.error), RailActivity.this);
			}
		}
	}
}
