/*
 * Runs a flight-status search, either by departure and arrival city or by flight number, and opens
 * a detail or list screen with the results. Tapping a city row opens CityActivity, and
 * onActivityResult stores the chosen name and code. The search button builds a query path with
 * GetNewsUrl, then starts a new HandlerThread whose handler runs the download Runnable. That
 * Runnable parses the reply into the shared news field and sends a state code back through the
 * same handler. handleMessage then picks a screen or an alert from that code.
 */
package com.travel.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.CityActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.DataModel;
import com.travel.entity.News;
import com.travel.global.GlobalActivity;
import com.travel.helper.NewsHelper;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class NewsSearchActivity extends BaseActivity {

	RelativeLayout lay_start, lay_arrive;
	RadioGroup radioGroup, rdo;
	RadioButton radioButton_route, radioButton_flight;
	TextView tv_start, tv_arrive;
	LinearLayout ll_route, ll_flight;
	EditText et_flightNo;
	Button btnSearch;
	boolean is_domestic = true;
	/**
	 * fromCode and arriveCode start empty and are set only by onActivityResult, and the search
	 * listener treats an empty code as a city not yet chosen. url keeps the last query so
	 * handleMessage can pass it to the list screen.
	 */
	String fromCode = "", arriveCode = "", flight_number = "", url = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_search);
		findViews();
		setListener();
	}

	@Override
	public void btn_back(View view) {
		finish();
	}

	@Override
	public void btn_home(View view) {
		goHome(NewsSearchActivity.this);
	}

	/** 城市名称和编号 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Each branch runs only when resultCode equals one of the two city layout ids, the same
		// ids cityListener passes to toAboveView, so the extra read matches the row that was
		// tapped.
		if (resultCode == R.id.lay_news_start) {
			DataModel flightStart = (DataModel) data.getSerializableExtra("FROM_CITY");
			tv_start.setText(flightStart.getName());
			fromCode = flightStart.getCode();
		}
		if (resultCode == R.id.lay_news_arrive) {
			DataModel flightArrive = (DataModel) data.getSerializableExtra("ARRIVE_CITY");
			tv_arrive.setText(flightArrive.getName());
			arriveCode = flightArrive.getCode();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void findViews() {
		lay_start = (RelativeLayout) findViewById(R.id.lay_news_start);
		lay_arrive = (RelativeLayout) findViewById(R.id.lay_news_arrive);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioButton_route = (RadioButton) findViewById(R.id.radio_route);
		radioButton_flight = (RadioButton) findViewById(R.id.radio_flight);
		tv_start = (TextView) findViewById(R.id.news_start);
		tv_arrive = (TextView) findViewById(R.id.news_arrive);
		ll_route = (LinearLayout) findViewById(R.id.ll_route);
		ll_flight = (LinearLayout) findViewById(R.id.ll_flight);
		et_flightNo = (EditText) findViewById(R.id.news_flightNo);
		btnSearch = (Button) findViewById(R.id.btnNewsSearch);

	}

	private void setListener() {
		lay_start.setOnClickListener(cityListener);
		lay_arrive.setOnClickListener(cityListener);
		btnSearch.setOnClickListener(searchListener);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == radioButton_route.getId()) {
					ll_route.setVisibility(View.VISIBLE);
					// Clearing the flight number matters because any non-empty flight number takes
					// priority over the chosen cities when searching.
					et_flightNo.setText("");
					ll_flight.setVisibility(View.GONE);
				}
				if (checkedId == radioButton_flight.getId()) {
					ll_route.setVisibility(View.GONE);
					ll_flight.setVisibility(View.VISIBLE);
				}

			}
		});
	}

	/** search listener */
	private View.OnClickListener searchListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			flight_number = et_flightNo.getText().toString();
			// A typed flight number skips the city checks entirely; only an empty one requires
			// both codes.
			if (flight_number.length() == 0) {
				if (fromCode.length() == 0) {
					CommMethod.ShowAlert(getResources().getString(R.string.alert_news_start), NewsSearchActivity.this);
					return;
				}
				if (arriveCode.length() == 0) {
					CommMethod.ShowAlert(getResources().getString(R.string.alert_news_arrive), NewsSearchActivity.this);
					return;
				}
				// The cities go in the first two comma slots and the flight slot stays empty, so
				// the path ends ",/"+customer+"/"+language after the two codes.
				url = GetNewsUrl("QueryActiveFlight", fromCode, arriveCode, "", ((GlobalActivity) getApplication()).getCustomID(), ((GlobalActivity) getApplication()).getLanguage());
			} else {
				url = GetNewsUrl("QueryActiveFlight", "", "", flight_number, ((GlobalActivity) getApplication()).getCustomID(), ((GlobalActivity) getApplication()).getLanguage());
			}

			// Each tap creates a fresh HandlerThread and binds myHandler to its looper, so the
			// download Runnable and handleMessage both run on that thread rather than the UI
			// thread.
			handlerThread = new HandlerThread("handler_thread50");
			handlerThread.start();
			myHandler = new MyHandler(handlerThread.getLooper());

			CommMethod.showDialog(NewsSearchActivity.this);
			setRunnable(url);
			myHandler.post(progressThread);
		}
	};

	/** 选择出发城市和到达城市 */
	private View.OnClickListener cityListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			toAboveView(NewsSearchActivity.this, CityActivity.class, v.getId());
		}
	};

	/** 二级页面地址，项目名称,始发地,目的地,航班号,客户标识,语言 */
	public static String GetNewsUrl(String ProjectName, String strFromCode, String strArriveCode, String strFlightNo, String customerId, String language) {
		// The path puts the three search fields, separated by commas, between slashes. With
		// project P, flight F, customer C and language L and no cities, the result is
		// "/QueryService.svc/P/,,F/C/L".
		StringBuffer urlString = new StringBuffer();
		urlString.append("/QueryService.svc/");
		urlString.append(ProjectName);
		urlString.append("/");
		urlString.append(strFromCode);
		urlString.append(",");
		urlString.append(strArriveCode);
		urlString.append(",");
		urlString.append(strFlightNo);
		urlString.append("/");
		urlString.append(customerId);
		urlString.append("/");
		urlString.append(language);
		return urlString.toString();
	}

	HandlerThread handlerThread;
	MyHandler myHandler;
	Runnable progressThread;
	ArrayList<News> news;

	private void setRunnable(final String url) {

		// The reply maps to four states. The sentinel string gives STATE_NETWORK and an empty
		// reply gives STATE_ERROR. A parse that yields null or no items gives STATE_FAILURE, and
		// at least one item gives STATE_FINISH.
		progressThread = new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				Bundle bd = new Bundle();
				String xml = DownLoadXML(url);
				if (xml.equals("NET_NUAVAILABLE")) {
					bd.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else {
					if (xml.length() > 0) {
						// The parsed list is kept in the field, not the message, so handleMessage
						// reads it from there. It is only non-empty when STATE_FINISH was sent.
						news = NewsHelper.getNewsParse(xml);
						if (news != null && news.size() > 0) {
							bd.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
						} else {
							bd.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						}
					} else {
						bd.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}
				}
				msg.setData(bd);
				myHandler.sendMessage(msg);
			}
		};
	}

	private class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			myHandler.removeCallbacks(progressThread);
			// The dialog is dismissed before the branch is chosen, so it closes on every outcome,
			// including errors.
			CommMethod.pd.dismiss();
			int messageInfo = msg.getData().getInt("MESSAGE_INFO");

			if (messageInfo == CommFinal.STATE_FINISH) {
				// A single result goes straight to the detail screen through the application's
				// single-flight slot. Several results go to the list screen along with the query
				// url.
				if (news.size() == 1) {
					((GlobalActivity) getApplication()).setNewsflight(news.get(0));
					toNextView(NewsSearchActivity.this, NewsSearchDetailActivity.class, new Bundle());
				} else {
					((GlobalActivity) getApplication()).setNewsflights(news);
					Bundle bd = new Bundle();
					bd.putString("NEWS_URL-url", url);
					toNextView(NewsSearchActivity.this, NewsListActivity.class, bd);
				}
			}
			else if (messageInfo == CommFinal.STATE_FAILURE) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_news_error), NewsSearchActivity.this);

			} else if (messageInfo == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), NewsSearchActivity.this);
			} else {
				CommMethod.ShowAlert(getResources().getString(R.string.error), NewsSearchActivity.this);
			}
		}
	}
}
