/*
 * Collects a domestic flight query (route type, two cities, one or two dates, airline filter),
 * checks it, and fetches matching flights off the main thread. Cities and the airline come back
 * from picker screens through onActivityResult, keyed by result code. Dates come from a
 * DatePickerDialog, and the default departure city from shared preferences. A search stores the
 * query in GlobalActivity, builds the service URL and posts a Runnable to a fresh HandlerThread.
 * The Runnable downloads and parses, then messages MyHandler on that same thread, which opens
 * FlightListActivity or shows an alert; the route flag and the two flight lists are the fields
 * these steps share.
 */
package com.travel.flight;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.AirCompanyActivity;
import com.travel.BaseActivity;
import com.travel.CityActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommFinalKey;
import com.travel.common.CommMethod;
import com.travel.common.CommURL;
import com.travel.entity.DataModel;
import com.travel.entity.Flight;
import com.travel.global.GlobalActivity;
import com.travel.helper.FlightHelper;
import com.travel.keshi.cn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 国内机票查询页面: one-way or round trip, cities, dates and airline; the search result opens the
 * outbound list (FlightListActivity).
 */
public class FlightSearchActivity extends BaseActivity {

	private RadioGroup rdoRoute;
	private TextView tvFromCity, tvToCity, tvStartTime, tvBackTime, tvAirComp;
	private RelativeLayout llFromCity, llToCity, llStartTime, llBackTime, llAirComp;
	private Button btnSearch;

	/**
	 * Set only by radioListener; it decides whether the return date is validated and whether an
	 * empty return list fails the search.
	 */
	private Boolean is_DoubleRoute = false;
	/**
	 * Service codes that go into the URL, while the TextViews hold display names; fromCityCode may
	 * be preset by getData.
	 */
	public String fromCityCode, toCityCode;
	/**
	 * Airline filter placed in the URL; it stays "ALL" until an airline is picked.
	 */
	private String airCode = "ALL";

	/**
	 * Filled by the background Runnable and handed to GlobalActivity by MyHandler only when the
	 * search succeeds.
	 */
	private ArrayList<Flight> goFlights;
	private ArrayList<Flight> backFlights;

	/**
	 * Replaced on every search, since each search starts its own thread and handler.
	 */
	private HandlerThread handlerThread;
	private MyHandler myHandler;
	private Runnable progressThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_search);
		// findViews must run first, because getData writes into tvFromCity and setListener
		// attaches to the views it finds.
		findViews();
		getData();
		setListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// CityActivity and AirCompanyActivity answer with the clicked row's id as result code.
		if (resultCode == R.id.lay_city_from) {
			DataModel fromCity = (DataModel) data.getSerializableExtra(CommFinalKey.START_CITY);
			tvFromCity.setText(fromCity.getName());
			fromCityCode = fromCity.getCode();
		}
		if (resultCode == R.id.lay_city_to) {
			DataModel toCity = (DataModel) data.getSerializableExtra(CommFinalKey.ARRIVE_CITY);
			tvToCity.setText(toCity.getName());
			toCityCode = toCity.getCode();
		}
		if (resultCode == R.id.lay_Air_Company) {
			// entries read "CODE-Name"
			String airline = data.getStringExtra(CommFinalKey.SELECTED_AIRLINE);
			// Part 0 (the code) goes into the search URL; part 1 (the name) is only shown.
			airCode = CommMethod.OperationString(airline, 0);
			tvAirComp.setText(CommMethod.OperationString(airline, 1));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void getData() {
		// 默认出发城市 (SettingActivity)
		SharedPreferences settings = getSharedPreferences(CommFinalKey.GLOBAL_SHARED, MODE_PRIVATE);
		String city = settings.getString(CommFinalKey.DEFAULT_FROM_CITY, "");
		String code = settings.getString(CommFinalKey.DEFAULT_FROM_CITY_CODE, "");
		// Both name and code must be stored; if either is missing, the field keeps its layout text
		// and fromCityCode stays null until a city is picked.
		if (city.length() > 0 && code.length() > 0) {
			tvFromCity.setText(city);
			fromCityCode = code;
		}
	}

	private void findViews() {
		rdoRoute = (RadioGroup) findViewById(R.id.gpFilght);
		tvFromCity = (TextView) findViewById(R.id.txtCityFrom);
		tvToCity = (TextView) findViewById(R.id.txtCityTo);
		llFromCity = (RelativeLayout) findViewById(R.id.lay_city_from);
		llToCity = (RelativeLayout) findViewById(R.id.lay_city_to);
		tvStartTime = (TextView) findViewById(R.id.txtTimeStart);
		// The departure date starts at the default offset; the return date stays empty until round
		// trip is chosen.
		tvStartTime.setText(CommMethod.SetDate(CommFinal.DEFAULT_START_DATE));
		tvBackTime = (TextView) findViewById(R.id.txtTimeArrive);
		llStartTime = (RelativeLayout) findViewById(R.id.lay_time_start);
		llBackTime = (RelativeLayout) findViewById(R.id.lay_time_back);
		llAirComp = (RelativeLayout) findViewById(R.id.lay_Air_Company);
		tvAirComp = (TextView) findViewById(R.id.txtAirComp);
		btnSearch = (Button) findViewById(R.id.btnFilghtSearch);
	}

	private void setListener() {
		rdoRoute.setOnCheckedChangeListener(radioListener);
		llFromCity.setOnClickListener(cityListener);
		llToCity.setOnClickListener(cityListener);
		llStartTime.setOnClickListener(timeListener);
		llBackTime.setOnClickListener(timeListener);
		llAirComp.setOnClickListener(airCompListener);
		btnSearch.setOnClickListener(searchListener);
	}

	private RadioGroup.OnCheckedChangeListener radioListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == R.id.radDouble) {
				// Each switch to round trip resets the return date to its default, discarding a
				// date picked earlier.
				llBackTime.setVisibility(View.VISIBLE);
				llStartTime.setBackgroundResource(R.drawable.preference_first_item);
				tvBackTime.setText(CommMethod.SetDate(CommFinal.DEFAULT_BACK_DATE));
				is_DoubleRoute = true;
			}
			if (checkedId == R.id.radSingle) {
				llBackTime.setVisibility(View.GONE);
				llStartTime.setBackgroundResource(R.drawable.preference_single_item);
				// Clearing the text matters, because GetFlightUrl adds the return segment only
				// when this text is non-empty.
				tvBackTime.setText("");
				is_DoubleRoute = false;
			}
		}
	};

	private View.OnClickListener cityListener = new View.OnClickListener() {
		public void onClick(View v) {
			toAboveView(FlightSearchActivity.this, CityActivity.class, v.getId());
		}
	};

	private View.OnClickListener airCompListener = new View.OnClickListener() {
		public void onClick(View v) {
			toAboveView(FlightSearchActivity.this, AirCompanyActivity.class, v.getId());
		}
	};

	/** 出发/返程日期: not before today, the return not before the departure */
	private View.OnClickListener timeListener = new View.OnClickListener() {
		public void onClick(View v) {
			// One listener serves both rows; the clicked row's id picks the TextView to fill.
			final TextView tv = v.getId() == R.id.lay_time_back ? tvBackTime : tvStartTime;
			Calendar c = Calendar.getInstance();
			DatePickerDialog dialog = new DatePickerDialog(FlightSearchActivity.this,
					new DatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
							// DatePicker months are 0-based, so month + 1 gives the calendar
							// month, e.g. 0 becomes 1.
							tv.setText(CommMethod.getFormatDate(year, month + 1, dayOfMonth));
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			// The return date cannot be earlier than the current departure text, and the departure
			// cannot be earlier than SetDate(0); both strings are parsed as yyyy-MM-dd.
			String min = tv == tvBackTime ? tvStartTime.getText().toString() : CommMethod.SetDate(0);
			try {
				dialog.getDatePicker().setMinDate(new SimpleDateFormat("yyyy-MM-dd").parse(min).getTime());
			} catch (Exception e) {
				e.printStackTrace();
			}
			dialog.show();
		}
	};

	private View.OnClickListener searchListener = new View.OnClickListener() {
		public void onClick(View v) {
			String start = tvStartTime.getText().toString();
			String back = tvBackTime.getText().toString();
			// Checks run in order and only the first failure is shown; the return date is checked
			// only for round trips.
			if (tvFromCity.length() == 0) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_fromCity), FlightSearchActivity.this);
			} else if (tvToCity.length() == 0) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_toCity), FlightSearchActivity.this);
			} else if (!CommMethod.CompareFlightDate(start, CommMethod.SetDate(0))) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_date2), FlightSearchActivity.this);
			} else if (is_DoubleRoute && !CommMethod.CompareFlightDate(back, start)) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_date1), FlightSearchActivity.this);
			} else {
				// The query is stored before the download starts, so later screens can read the
				// cities, dates and airline from GlobalActivity.
				GlobalActivity global = (GlobalActivity) getApplication();
				global.setStartCity(tvFromCity.getText().toString());
				global.setStartCityCode(fromCityCode);
				global.setStartTime(start);
				global.setArriveCity(tvToCity.getText().toString());
				global.setArriveCityCode(toCityCode);
				global.setArriveTime(back);
				global.setAirCode(airCode);
				// clear results of any previous search
				global.setGoFlights(null);
				global.setBackFlights(null);
				global.setCheapestPrice_go("");
				global.setCheapestPrice_back("");

				// In one-way mode back is empty here, so the URL carries only the departure date.
				String url = GetFlightUrl(fromCityCode, toCityCode, start, back, airCode,
						global.getCustomID(), global.getLanguage());
				// myHandler must exist before the Runnable runs, because the Runnable sends its
				// result to it.
				handlerThread = new HandlerThread("handler_thread_flight");
				handlerThread.start();
				myHandler = new MyHandler(handlerThread.getLooper());
				CommMethod.showDialog(FlightSearchActivity.this);
				// setRunnable fills progressThread, which the next line posts, so the download
				// runs on handler_thread_flight and not on the UI thread.
				setRunnable(url);
				myHandler.post(progressThread);
			}
		}
	};

	/**
	 * /QueryService.svc/DomesticSegmentsSearch/from,to,startDate[,backDate]/airCode/customerId/lan
	 */
	private String GetFlightUrl(String from, String to, String startDate, String backDate,
			String airCode, String customerId, String lan) {
		// For from F, to T, start S, an empty back date, airCode ALL, customer C and language L,
		// the result is QUERY_URL + FLIGHT_SEARCH + "/F,T,S/ALL/C/L"; a back date B turns the
		// first segment into "F,T,S,B".
		StringBuffer sb = new StringBuffer();
		sb.append(CommURL.QUERY_URL);
		sb.append(CommURL.FLIGHT_SEARCH);
		sb.append("/");
		sb.append(from).append(",").append(to).append(",").append(startDate);
		if (backDate.length() > 0) {
			sb.append(",").append(backDate);
		}
		sb.append("/");
		sb.append(airCode);
		sb.append("/");
		sb.append(customerId);
		sb.append("/");
		sb.append(lan);
		return sb.toString();
	}

	/**
	 * MESSAGE_INFO: 1 flights found, 2 empty response, 3 no flights (for a round trip: on either
	 * leg), 5 network unavailable
	 */
	private void setRunnable(final String url) {
		progressThread = new Runnable() {
			public void run() {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				// Blocking download, run on the handler thread; its string result is classified
				// below before any parsing.
				String flight_xml = DownLoadXML(url);
				if (flight_xml.equals(CommFinal.NETWORK)) {
					bundle.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_NETWORK);
				} else if (flight_xml.length() > 0) {
					FlightHelper helper = new FlightHelper();
					helper.getFlightParse(flight_xml);
					goFlights = helper.getGo_list();
					backFlights = helper.getBack_list();
					// A round trip needs both lists non-empty, a one-way trip only the outbound
					// list; e.g. 4 outbound and 0 return flights succeed one-way but fail a round
					// trip.
					if (goFlights.size() > 0 && (!is_DoubleRoute || backFlights.size() > 0)) {
						bundle.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_FINISH);
					} else {
						bundle.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_FAILURE);
					}
				} else {
					bundle.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_ERROR);
				}
				msg.setData(bundle);
				// The message goes to the same HandlerThread, so handleMessage runs after run
				// returns.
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
			// Drops the posted Runnable if it is still queued, then closes the progress dialog
			// opened in searchListener.
			myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			int result = msg.getData().getInt(CommFinal.MESSAGE_INFO);
			if (result == CommFinal.STATE_FINISH) {
				GlobalActivity global = (GlobalActivity) getApplication();
				// The Bundle passed on is empty, so the route flag and both lists reach
				// FlightListActivity only through these GlobalActivity setters.
				global.setIs_DoubleRoute(is_DoubleRoute);
				global.setGoFlights(goFlights);
				global.setBackFlights(backFlights);
				toNextView(FlightSearchActivity.this, FlightListActivity.class, new Bundle());
			} else if (result == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), FlightSearchActivity.this);
			} else if (result == CommFinal.STATE_FAILURE) {
				CommMethod.ShowAlert(getResources().getString(R.string.error_noflight), FlightSearchActivity.this);
			} else {
				CommMethod.ShowAlert(getResources().getString(R.string.error), FlightSearchActivity.this);
			}
		}
	}
}
