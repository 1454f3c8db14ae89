/*
 * Lets the user pick an early and a late time for a hotel booking, checks the pair, then asks the
 * server whether a credit card is needed before opening HotelBookActivity. Both times come from
 * the guarantee_time string array through list dialogs opened by tapping two rows. btn_sure
 * validates the times, builds the IsNeedCreditCard URL and runs the download on a HandlerThread.
 * The result returns as a Message to MyHandler on the main looper, which opens the booking screen
 * or shows an alert. The hotel and room that GetData reads must be in the intent, since the later
 * steps dereference them.
 */
package com.travel.hotel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.HotelDetail;
import com.travel.entity.RoomType;
import com.travel.global.GlobalActivity;
import com.travel.helper.GetStringHelper;
import com.travel.keshi.cn.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HotelGuaranteeActivity extends BaseActivity {
	String[] times;
	TextView rule, tv_early, tv_late;
	RelativeLayout lay_early, lay_late;
	LinearLayout lay_guarantee;
	/**
	 * Indexes into times for the default labels, so the array needs at least 21 entries.
	 */
	private static final int INIT_EARLY = 18; // 初始化保留时间
	private static final int INIT_LATE = 20; // 初始化释放时间
	/**
	 * Dialog ids passed to showDialog and handed back to onCreateDialog to pick which label to
	 * fill.
	 */
	private static final int EARLY = 1;
	private static final int LATE = 2;

	/**
	 * Early plus one minute and late minus one minute as HHMM numbers joined by a comma, sent to
	 * the booking screen as "subGuaratnee".
	 */
	String submitGuarantee;
	String default_guarantee;
	HotelDetail hotelDetail;
	RoomType roomType;
	/**
	 * Written by the worker thread with the parsed answer; "0" makes the booking screen's "need"
	 * flag true.
	 */
	String isNeedCredit = "";

	MyHandler myHandler;
	Runnable progressThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_guarantee);
		GetData();
		findViews();
		setListener();
	}

	public void btn_back(View view) {
		finish();
	}

	public void btn_sure(View view) {
		// A label like "18:00" becomes 1800 by dropping the colon, so every comparison below is on
		// HHMM integers.
		int early = Integer.parseInt(tv_early.getText().toString()
				.replace(":", "")); //$NON-NLS-1$ //$NON-NLS-2$
		int late = Integer.parseInt(tv_late.getText().toString()
				.replace(":", "")); //$NON-NLS-1$ //$NON-NLS-2$

		// 获取系统当前日期
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); //$NON-NLS-1$
		String todayDate = df.format(Calendar.getInstance().getTime());
		// 获取系统当前时间
		SimpleDateFormat df2 = new SimpleDateFormat("HH:mm"); //$NON-NLS-1$
		String todayTime = df2.format(Calendar.getInstance().getTime());
		// Only when CompareHotelDate holds for the check-in and today's date are the chosen times
		// compared with the current clock; a failing check stops before any request.
		if (CommMethod.CompareHotelDate(hotelDetail.getCheckIn(), todayDate)) {
			if (CommMethod.CompareHotelTime(tv_late.getText().toString(),
					todayTime)) { // 释放时间
				CommMethod.ShowAlert(
						getResources().getString(R.string.alert_guarantee3),
						this);
				return;
			}
			if (CommMethod.CompareHotelTime(tv_early.getText().toString(),
					todayTime)) { // 保留时间
				CommMethod.ShowAlert(
						getResources().getString(R.string.alert_guarantee3),
						this);
				return;
			}
		}
		// The early time must be strictly before the late one; 1800 and 1800 gives an alert.
		if (early >= late) {
			CommMethod.ShowAlert(
					getResources().getString(R.string.alert_guarantee2), this);
			return;
		}
		// The gap is measured in HHMM digits, not minutes: 1800 to 2100 gives 300 and passes,
		// while 1800 to 2130 gives 330 and is refused.
		if (late - early > 300) {
			CommMethod.ShowAlert(
					getResources().getString(R.string.alert_guarantee1), this);
			return;
		}
		// One minute inside the chosen times: 1800 and 2100 send "1801,2059", 2130 sends 2129.
		submitGuarantee = (early + 1) + "," + (late % 100 == 0 ? late - 41 : late - 1); // 定向取消规则开始和结束时间//$NON-NLS-1$ //$NON-NLS-2$
		// 获取是否添加信用卡
		HandlerThread handlerThread = new HandlerThread(
				"handler_thread8");
		handlerThread.start();
		// Bound to the main looper, not the worker's, so handleMessage can dismiss the dialog and
		// start activities.
		myHandler = new MyHandler(Looper.getMainLooper());

		CommMethod.showDialog(this);
		String url = isNeedCreditCardUrl(hotelDetail.getCheckIn(),
				hotelDetail.getCheckOut(), hotelDetail.getHotelID(),
				roomType.getHotelRoomType(), roomType.getRatePlanCode(), early,
				late, ((GlobalActivity) getApplication()).getCustomID(),
				((GlobalActivity) getApplication()).getLanguage());
		setRunnable(url);
		new Handler(handlerThread.getLooper()).post(progressThread);
		// quitSafely still runs the runnable already posted and then ends the thread, so each
		// press of the button uses a fresh thread.
		handlerThread.quitSafely();
	}

	private void GetData() {
		hotelDetail = (HotelDetail) getIntent().getSerializableExtra(
				"HOTEL_DETAIL"); //$NON-NLS-1$
		roomType = (RoomType) getIntent().getSerializableExtra(
				"HOTEL_ROOMTYPE"); //$NON-NLS-1$
		default_guarantee = hotelDetail.getPolicy();
		times = getResources().getStringArray(R.array.guarantee_time);
	}

	private void findViews() {
		rule = (TextView) findViewById(R.id.guarantee_rule);
		tv_early = (TextView) findViewById(R.id.guarantee_txtEarly);
		// Initial labels come from fixed positions in the same array the dialogs list.
		tv_early.setText(times[INIT_EARLY]);
		tv_late = (TextView) findViewById(R.id.guarantee_txtLate);
		tv_late.setText(times[INIT_LATE]);
		lay_early = (RelativeLayout) findViewById(R.id.lay_guarantee_early);
		lay_late = (RelativeLayout) findViewById(R.id.lay_guarantee_late);

		lay_guarantee = (LinearLayout) findViewById(R.id.lay_guarantee);
		// Only a null policy keeps the rule block hidden; an empty string still makes it visible.
		if (default_guarantee != null) {
			lay_guarantee.setVisibility(View.VISIBLE);
			rule.setText(default_guarantee);
		}
	}

	private void setListener() {
		lay_early.setOnClickListener(earlyListener);
		lay_late.setOnClickListener(lateListener);
	}

	private OnClickListener earlyListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showDialog(EARLY);
		}
	};

	private OnClickListener lateListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showDialog(LATE);
		}
	};

	@Override
	protected Dialog onCreateDialog(final int index) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.dialog_choice));
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the tapped item's position in the same times array given to setItems.
				if (index == EARLY)
					tv_early.setText(times[which]);
				if (index == LATE)
					tv_late.setText(times[which]);
			}
		};
		builder.setItems(times, listener);
		return builder.create();
	}

	private class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			myHandler.removeCallbacks(progressThread);
			// Dismisses the dialog held in CommMethod.pd before any result branch runs.
			CommMethod.pd.dismiss();
			// 1 means success and 5 means network unavailable. When the parsed answer is empty or
			// missing no code is put, so getInt yields 0 and the generic error is shown.
			int result = msg.getData().getInt("MESSAGE_INFO"); //$NON-NLS-1$
			if (result == CommFinal.STATE_FINISH) {
				Bundle b = new Bundle();
				b.putSerializable("HOTEL_ROOMTYPE", roomType); //$NON-NLS-1$
				b.putSerializable("HOTEL_DETAIL", hotelDetail); //$NON-NLS-1$
				if ("0".equals(isNeedCredit)) { //$NON-NLS-1$
					b.putBoolean("need", true); //$NON-NLS-1$
				} else {
					b.putBoolean("need", false); //$NON-NLS-1$
				}
				// The display text, such as "18:00 - 20:00", travels next to the adjusted submit
				// value.
				b.putString("GUARANTEE", tv_early.getText().toString() + " - " //$NON-NLS-1$ //$NON-NLS-2$
						+ tv_late.getText().toString());
				b.putString("subGuaratnee", submitGuarantee); //$NON-NLS-1$
				toNextView(HotelGuaranteeActivity.this, HotelBookActivity.class,
						b);
			} else if (result == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(
						getResources().getString(R.string.network_error),
						HotelGuaranteeActivity.this);
			} else {
				CommMethod.ShowAlert(
						getResources().getString(R.string.error),
						HotelGuaranteeActivity.this);
			}
		}
	}

	// 线程请求数据
	private void setRunnable(final String url) {
		progressThread = new Runnable() {
			@Override
			public void run() {
				// Runs on the worker thread; DownLoadXML blocks until the answer or the network
				// sentinel comes back.
				Message msg = new Message();
				Bundle bundle = new Bundle();
				String xml = DownLoadXML(url);
				if (xml.equals("NET_NUAVAILABLE")) { // 网络不可用
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else {
					if (xml.length() > 0) {
						// This field is read in handleMessage after the message arrives on the
						// main thread.
						isNeedCredit = GetStringHelper.getStringParse(xml);
						if (isNeedCredit != null && !"".equals(isNeedCredit)) {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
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
	 * Builds e.g.
	 * "/QueryService.svc/IsNeedCreditCard/<checkin>,<checkout>,<hotelID>,<roomType>,<ratePlanCode>,1800,2000/<customId>/<language>",
	 * with the times as HHMM integers and roomType taken from the room's HotelRoomType.
	 */
	private String isNeedCreditCardUrl(String checkin, String checkout,
			String hotelID, String roomType, String ratePlanCode, int early,
			int late, String customId, String language) {
		return "/QueryService.svc/IsNeedCreditCard/" //$NON-NLS-1$
				+ checkin + "," //$NON-NLS-1$
				+ checkout + "," //$NON-NLS-1$
				+ hotelID + "," //$NON-NLS-1$
				+ roomType + "," //$NON-NLS-1$
				+ ratePlanCode + "," //$NON-NLS-1$
				+ early + "," + late + "/" + customId + "/" + language; //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	}
}
