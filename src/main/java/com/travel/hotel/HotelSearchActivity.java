/*
 * Runs the hotel search form: the user picks a city, an optional landmark or hotel name, check-in
 * and check-out dates and a star and price filter, then starts a search. City, keyword and price
 * choices come back from child screens through onActivityResult, which updates the fields that
 * later build the query. Searching and loading landmarks each download XML on a short-lived
 * HandlerThread, parse it with SAX and report a status code to a handler on the main looper. That
 * handler updates views, stores results in the GlobalActivity application object and opens the
 * next screen. Both background jobs share the single progressThread field, so each setter must run
 * just before its post.
 */
package com.travel.hotel;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.CityActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.DataModel;
import com.travel.entity.Hotel;
import com.travel.entity.HotelSearch;
import com.travel.entity.Landmark;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.parser.ParserHotelHandler;
import com.travel.parser.ParserLandmarkHandler;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Form state lives in plain fields that the listeners and the background runnables read when they
 * run, not when they are created.
 */
public class HotelSearchActivity extends BaseActivity {

	/**
	 * Sent unchanged as the page, sort type and ascending flag, both in the query URL and in the
	 * saved HotelSearch.
	 */
	static final String Current_isAsc = "1";// 是否升序
	static final String Current_Type = "1";// 排序类型
	static final String Current_Page = "1";// 当前页

	String cityCode;
	String threeCode;
	String markCode = "";
	String markName = "";
	/**
	 * Default filter covers star levels 0 to 5 and leaves both prices at "0"; the price screen
	 * replaces all three together.
	 */
	String starLevel = "0-1-2-3-4-5";
	String min = "0";
	String max = "0";

	boolean isFirst;
	TextView tv_liveCity, tv_keyword, tv_timeIn, tv_timeOut, tv_price;
	RelativeLayout ll_liveCity, ll_keyword, ll_address, ll_timeIn, ll_timeOut,
			ll_price;
	Button btnSearch;

	MyHandler myHandler;
	MyLandmarkHandler myLandmarkHandler;
	/**
	 * Holds whichever download job was set last; the search and landmark paths both overwrite it
	 * before posting.
	 */
	Runnable progressThread;
	/**
	 * Written on the download thread and read on the main thread only after the handler receives
	 * the finish message.
	 */
	ArrayList<Hotel> hotelList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.hotel_search);

		findViews();
		getData();
		InitData();
		setListener();
	}

	@Override
	public void btn_back(View v) {
		this.finish();
	}

	@Override
	public void btn_home(View v) {
		this.goHome(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is matched against the row ids passed to toAboveView, so each branch
		// handles only the screen that row opened.
		if (resultCode == R.id.lay_h_city_live) {
			DataModel city = (DataModel) data.getSerializableExtra("LIVE_CITY");
			tv_liveCity.setText(city.getName());
			cityCode = city.getCode();
			threeCode = city.getThreeCode();
			// If the city differs from the one whose regions and landmarks are cached, the cache
			// and the chosen keyword are cleared so neither the picker nor the search uses
			// another city's entries.
			if (!cityCode.equals(((GlobalActivity) getApplication())
					.getNumCode())) {
				((GlobalActivity) getApplication()).setRegions(null);
				((GlobalActivity) getApplication()).setLandmarks(null);
				markCode = "";
				markName = "";
				tv_keyword.setText("");
			}
		}
		if (resultCode == R.id.lay_h_keyword) {
			markName = (String) data.getSerializableExtra("name");
			markCode = (String) data.getSerializableExtra("rid");
			tv_keyword.setText(markName);
		}
		if (resultCode == R.id.lay_h_price) {
			Bundle b = data.getExtras();
			// H_PRICE becomes max and L_PRICE becomes min, both as decimal strings, while LABLE is
			// only the text shown in the row.
			max = String.valueOf(b.getInt("H_PRICE"));
			min = String.valueOf(b.getInt("L_PRICE"));
			starLevel = b.getString("STAR");
			tv_price.setText(b.getString("LABLE"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Loads the saved default city; if a key is absent, the code falls back to an empty string so
	 * later length checks never see null.
	 */
	private void getData() {
		SharedPreferences settings = getSharedPreferences("GLOBAL_SHARED", MODE_PRIVATE);
		String city = settings.getString("DEFAULT_LIVE_CITY", "");
		String code = settings.getString("number", "");
		String three = settings.getString("three", "");
		if (city.length() > 0) {
			tv_liveCity.setText(city);
		}
		if (code.length() > 0) {
			cityCode = code;
		} else {
			cityCode = "";
		}
		if (three.length() > 0) {
			threeCode = three;
		} else {
			threeCode = "";
		}
	}

	private void findViews() {
		tv_liveCity = (TextView) findViewById(R.id.h_search_txtCity);
		tv_keyword = (TextView) findViewById(R.id.h_search_keyword);
		tv_timeIn = (TextView) findViewById(R.id.h_search_txtTimeIn);
		tv_timeOut = (TextView) findViewById(R.id.h_search_txtTimeOut);
		tv_price = (TextView) findViewById(R.id.h_search_txtPrice);
		ll_liveCity = (RelativeLayout) findViewById(R.id.lay_h_city_live);
		ll_keyword = (RelativeLayout) findViewById(R.id.lay_h_keyword);
		ll_address = (RelativeLayout) findViewById(R.id.lay_h_address);
		ll_timeIn = (RelativeLayout) findViewById(R.id.lay_h_time_in);
		ll_timeOut = (RelativeLayout) findViewById(R.id.lay_h_time_out);
		ll_price = (RelativeLayout) findViewById(R.id.lay_h_price);
		btnSearch = (Button) findViewById(R.id.btnHotelSearch);
	}

	private void setListener() {
		ll_liveCity.setOnClickListener(cityListener);
		ll_keyword.setOnClickListener(keywordListener);
		ll_address.setOnClickListener(AddressListener);
		ll_timeIn.setOnClickListener(timeInListener);
		ll_timeOut.setOnClickListener(timeOutListener);
		ll_price.setOnClickListener(priceListener);
		btnSearch.setOnClickListener(searchListener);
	}

	private void InitData() {
		tv_timeIn.setText(CommMethod.SetDate(0));
		tv_timeOut.setText(CommMethod.SetDate(1));
	}

	/**
	 * Returns true only when the first date is strictly later than the second. Equal days give
	 * false, so a stay of zero nights fails; text not in yyyy-MM-dd form also gives false instead
	 * of throwing.
	 */
	private Boolean CompareDate(String date, String departureDate) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); // 设置指定格式
		Boolean b;
		try {
			Date d1 = df.parse(date);
			Date d2 = df.parse(departureDate);
			// 比较两个日期
			if (d1.compareTo(d2) > 0) {
				b = true;
			} else {
				b = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			b = false;
		}
		return b;
	}

	/*
	 * 城市
	 */
	private View.OnClickListener cityListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The clicked row's id is used as the request, and CityActivity is expected to return
			// it as the result code handled in onActivityResult.
			toAboveView(HotelSearchActivity.this, CityActivity.class, v.getId());
		}
	};

	/*
	 * 热门地标
	 */
	private View.OnClickListener keywordListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A landmark list makes sense only for a chosen city, so an empty cityCode shows the
			// alert instead.
			if (cityCode != "" && cityCode.length() != 0) {
				String three = ((GlobalActivity) getApplication())
						.getThreeCode();
				String number = ((GlobalActivity) getApplication())
						.getNumCode();
				// Cached landmarks are reused when either the three-letter or the numeric code
				// matches the cached city and the list exists; otherwise they are downloaded
				// first.
				if ((threeCode.equals(three) || cityCode.equals(number))
						&& ((GlobalActivity) getApplication()).getLandmarks() != null) {
					toAboveView(HotelSearchActivity.this,
							HotelLocationActivity.class, R.id.lay_h_keyword);
				} else {
					if (cityCode == null)
						cityCode = "";
					String url = CommMethod.getLandmarkUrl(threeCode, cityCode,
							((GlobalActivity) getApplication()).getCustomID(),
							((GlobalActivity) getApplication()).getLanguage());

					// The download runs off the main thread; the handler is bound to the main
					// looper so its handleMessage may touch views and dismiss the dialog.
					HandlerThread handlerThread = new HandlerThread(
							"handler_thread88");
					handlerThread.start();
					myLandmarkHandler = new MyLandmarkHandler(
							Looper.getMainLooper());

					CommMethod.showDialog(HotelSearchActivity.this);
					setLandmarkRunnable(url);
					new Handler(handlerThread.getLooper()).post(progressThread);
					// quitSafely lets the runnable that is already queued finish before the looper
					// stops, so the thread ends after one download.
					handlerThread.quitSafely();
				}
			} else {
				CommMethod.ShowAlert(
						getResources().getString(R.string.alert_h_liveCity),
						HotelSearchActivity.this);
			}
		}
	};

	/*
	 * 地址
	 */
	private View.OnClickListener AddressListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (cityCode != "" && cityCode.length() != 0) {
				// The current form is saved globally first so the address screen can build on the
				// same criteria.
				SaveSearchModel();
				Bundle b = new Bundle();
				b.putString("HOTEL_CITY", tv_liveCity.getText().toString());
				toNextView(HotelSearchActivity.this, HotelAddressActivity.class,
						b);
			} else {
				CommMethod.ShowAlert(
						getResources().getString(R.string.alert_h_liveCity),
						HotelSearchActivity.this);
			}
		}
	};

	/*
	 * 入住时间
	 */
	private View.OnClickListener timeInListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The dialog opens on today's date.
			Calendar c = Calendar.getInstance();
			DatePickerDialog dialog = new DatePickerDialog(
			/* 管理该对话框的Activity */
			HotelSearchActivity.this,
			/* 对话框上用户按下“设置”按钮时触发的事件 */
			new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					tv_timeIn.setText(CommMethod.getFormatDate(year,
							monthOfYear + 1, dayOfMonth));
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));

			// 实例化SimpleDateFormat对象
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			// 获取今天的日期
			String today = df.format(Calendar.getInstance().getTime());
			// 定义变量
			Date date_today = null;
			// Formatting today and parsing it back drops the time of day, giving midnight today,
			// so the whole current day stays selectable as the minimum.
			try {
				date_today = df.parse(today);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// 转换long类型
			long long_today = date_today.getTime();

			DatePicker datePicker = dialog.getDatePicker();
			datePicker.setMinDate(long_today);
			dialog.show();
		}
	};

	/*
	 * 离店时间
	 */
	private View.OnClickListener timeOutListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// The check-out picker opens on today, but its minimum depends on the check-in text.
			Calendar c = Calendar.getInstance();
			DatePickerDialog dialog = new DatePickerDialog(
			/* 管理该对话框的Activity */
			HotelSearchActivity.this,
			/* 对话框上用户按下“设置”按钮时触发的事件 */
			new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					tv_timeOut.setText(CommMethod.getFormatDate(year,
							monthOfYear + 1, dayOfMonth));
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));

			// 实例化SimpleDateFormat对象
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			// 获取所选入住日期
			String selectDay = tv_timeIn.getText().toString();
			// 定义变量
			Date date_timeIn = null;
			// The check-in text is parsed and then moved forward 86,400,000 ms (24 hours), so the
			// earliest check-out is the day after check-in.
			try {
				date_timeIn = df.parse(selectDay);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// 转换long类型，最早为入住后一天
			long long_minDate = date_timeIn.getTime() + (1000 * 60 * 60 * 24);

			DatePicker datePicker = dialog.getDatePicker();
			datePicker.setMinDate(long_minDate);
			dialog.show();
		}
	};

	/*
	 * 星级价格
	 */
	private View.OnClickListener priceListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			toAboveView(HotelSearchActivity.this, HotelPriceActivity.class,
					v.getId());
		}
	};

	/*
	 * 搜索按钮
	 */
	private View.OnClickListener searchListener = new View.OnClickListener() {
		Boolean result;

		@Override
		public void onClick(View v) {
			// Checks run in order: city chosen, check-in accepted against today, check-out after
			// check-in; only then is the request built.
			if (cityCode != "" && cityCode != null) {
				String systemTime = CommMethod.SetDate(0);
				result = CommMethod.CompareFlightDate(tv_timeIn.getText()
						.toString(), systemTime);
				if (!result) {
					CommMethod.ShowAlert(
							getResources().getString(R.string.alert_h_date2),
							HotelSearchActivity.this);
				} else {
					// Arguments are check-out, then check-in, so this passes only when check-out
					// is strictly later.
					result = CompareDate(tv_timeOut.getText().toString(),
							tv_timeIn.getText().toString());

					if (!result) {
						CommMethod.ShowAlert(
								getResources().getString(
										R.string.alert_h_date1),
								HotelSearchActivity.this);
					} else {
						String hotelName = "";
						// The free-text keyword is sent as a hotel name only when no landmark code
						// was picked; it is cleaned and then encoded for the URL path.
						if ("".equals(markCode)) {
							hotelName = CommMethod
									.stringEncode(CommMethod
											.getCleanString(markName));
						}
						String url = getHotelUrl(cityCode, markCode, hotelName,
								"", tv_timeIn.getText().toString(), tv_timeOut
										.getText().toString(), starLevel, min,
								max, ((GlobalActivity) getApplication())
										.getCustomID(),
								((GlobalActivity) getApplication())
										.getLanguage(), Current_Page,
								Current_Type, Current_isAsc);

						// Each search downloads on its own HandlerThread, which quits once the
						// download has run; the handler shows the result on the main looper.
						HandlerThread handlerThread = new HandlerThread(
								"handler_thread6");
						handlerThread.start();
						// Created before the post, because the runnable sends its result to
						// whatever myHandler holds when it finishes.
						myHandler = new MyHandler(Looper.getMainLooper());

						CommMethod.showDialog(HotelSearchActivity.this);
						setRunnable(url);
						new Handler(handlerThread.getLooper()).post(progressThread);
						handlerThread.quitSafely();
					}
				}
			} else {
				CommMethod.ShowAlert(
						getResources().getString(R.string.alert_h_liveCity),
						HotelSearchActivity.this);
			}
		}
	};

	/*
	 * 搜索方法
	 */
	private void setRunnable(final String url) {
		// Turns the download into a status code: the NET_NUAVAILABLE marker means a network
		// failure, an empty body means an error, a null or empty parse result means no hotels, and
		// anything else means finish.
		progressThread = new Runnable() {
			@Override
			public void run() {

				Message msg = new Message();
				Bundle bundle = new Bundle();
				String xml = DownLoadXML(url);
				if (xml.equals("NET_NUAVAILABLE"))

					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				else {
					if (xml.length() > 0) {
						// Fills the shared hotelList field that MyHandler stores globally on
						// success.
						hotelList = getHotelListParse(xml);
						if (hotelList == null || hotelList.size() <= 0)
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						else
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);

					} else {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}
				}
				msg.setData(bundle);
				myHandler.sendMessage(msg);
			}
		};
	}

	/* 解析 */
	private ArrayList<Hotel> getHotelListParse(String xmlStr) {
		// 1. 得到SAX解析器工厂
		ArrayList<Hotel> hotelList = null;
		// Namespace-aware SAX parse using ParserHotelHandler. The total hotel count is stored
		// globally as a side effect, and any exception returns null, which the caller reports as
		// no hotels.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			// 2.得到SAX解析器
			SAXParser parser = factory.newSAXParser();
			// 3.得到解析的读取工具
			XMLReader reader = parser.getXMLReader();
			// 4.设置内容解析器
			ParserHotelHandler myContentHandler = new ParserHotelHandler();
			reader.setContentHandler(myContentHandler);

			// 5.开始解析
			reader.parse(new InputSource(new StringReader(xmlStr)));
			hotelList = myContentHandler.getHotels();
			((GlobalActivity) getApplication()).setHotelCounts(myContentHandler
					.getHotelCounts());

		} catch (Exception e) {
			e.printStackTrace();
			hotelList = null;
		}
		return hotelList;

	}

	/**
	 * Handles the search status on the main thread; the progress dialog shown before posting is
	 * dismissed first in every case.
	 */
	private class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			int result = msg.getData().getInt("MESSAGE_INFO");

			// Only on success is the form saved and the hotel list stored globally; the city and
			// dates also go to HotelListActivity as extras.
			if (result == CommFinal.STATE_FINISH) {
				SaveSearchModel();
				((GlobalActivity) getApplication()).setHotels(hotelList);
				Bundle b = new Bundle();
				b.putString("citycode", cityCode);
				b.putString("HOTEL_CITY", tv_liveCity.getText().toString());
				b.putString("HOTEL_IN_TIME", tv_timeIn.getText().toString());
				b.putString("HOTEL_OUT_TIME", tv_timeOut.getText().toString());
				toNextView(HotelSearchActivity.this, HotelListActivity.class, b);
			} else if (result == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(
						getResources().getString(R.string.network_error),
						HotelSearchActivity.this);
			} else if (result == CommFinal.STATE_ERROR) {
				CommMethod.ShowAlert(
						getResources().getString(R.string.error),
						HotelSearchActivity.this);
			} else {
				CommMethod.ShowAlert(
						getResources().getString(R.string.alert_hotelFailure),
						HotelSearchActivity.this);
			}
		}

	}

	/**
	 * Snapshots the form into a HotelSearch and stores it in the application object for later
	 * screens. The hotel name is kept only when no landmark code is set, matching the URL logic.
	 * Radius "0", address "", search type "0" and filter mode true are fixed here.
	 */
	private void SaveSearchModel() {
		HotelSearch hotel = new HotelSearch();
		hotel.setThreeCode(threeCode);
		hotel.setCityCode(cityCode);
		hotel.setLandMark(markCode);
		if ("".equals(markCode)) {
			hotel.setHotelName(CommMethod.getCleanString(markName));
		} else {
			hotel.setHotelName("");
		}
		hotel.setRadius("0");
		hotel.setAddress("");
		hotel.setCheckin(tv_timeIn.getText().toString());
		hotel.setCheckout(tv_timeOut.getText().toString());
		hotel.setMin(min);
		hotel.setMax(max);
		hotel.setStar(starLevel);
		hotel.setPage(Current_Page);
		hotel.setSortType(Current_Type);
		hotel.setIsAsc(Current_isAsc);
		hotel.setSearchType("0");
		hotel.setFilterMode(true);

		((GlobalActivity) getApplication()).setHotelSearch(hotel);
	}

	/**
	 * On success it records the current city's codes next to the landmarks just cached, so the
	 * keyword listener can reuse them next time.
	 */
	private class MyLandmarkHandler extends Handler {

		public MyLandmarkHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			myLandmarkHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			int result = msg.getData().getInt("MESSAGE_INFO");

			if (result == CommFinal.STATE_FINISH) {
				((GlobalActivity) getApplication()).setThreeCode(threeCode);
				((GlobalActivity) getApplication()).setNumCode(cityCode);
				toAboveView(HotelSearchActivity.this,
						HotelLocationActivity.class, R.id.lay_h_keyword);
			} else if (result == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(
						getResources().getString(R.string.network_error),
						HotelSearchActivity.this);
			} else if (result == CommFinal.STATE_ERROR) {
				CommMethod.ShowAlert(
						getResources().getString(R.string.error),
						HotelSearchActivity.this);
			} else {
				CommMethod.ShowAlert(
						getResources().getString(R.string.alert_noLandmark),
						HotelSearchActivity.this);
			}
		}

	}

	/**
	 * Uses the same status mapping as the hotel search, except that success means getLandmarkParse
	 * stored both lists.
	 */
	private void setLandmarkRunnable(final String url) {
		progressThread = new Runnable() {
			@Override
			public void run() {

				Message msg = new Message();
				Bundle bundle = new Bundle();
				String xml = DownLoadXML(url);
				if (xml.equals("NET_NUAVAILABLE"))

					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				else {
					if (xml.length() > 0) {
						if (getLandmarkParse(xml)) {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
						} else {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						}

					} else {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}
				}
				msg.setData(bundle);
				myLandmarkHandler.sendMessage(msg);
			}
		};
	}

	/* 解析 */
	private boolean getLandmarkParse(String xmlStr) {
		// Succeeds only when the response has at least one region and at least one landmark; then
		// both lists replace the global cache. Otherwise the cache stays as it was, and parse
		// exceptions also return false.
		ArrayList<Landmark> regions = new ArrayList<Landmark>();
		ArrayList<Landmark> landmarks = new ArrayList<Landmark>();
		boolean result = false;
		// 1. 得到SAX解析器工厂
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			// 2.得到SAX解析器
			SAXParser parser = factory.newSAXParser();
			// 3.得到解析的读取工具
			XMLReader reader = parser.getXMLReader();
			// 4.设置内容解析器
			ParserLandmarkHandler myContentHandler = new ParserLandmarkHandler();
			reader.setContentHandler(myContentHandler);

			// 5.开始解析
			reader.parse(new InputSource(new StringReader(xmlStr)));
			regions = myContentHandler.getRegionArrays();
			landmarks = myContentHandler.getLandmarkArrays();
			if (regions.size() > 0 && landmarks.size() > 0) {
				((GlobalActivity) getApplication()).setRegions(regions);
				((GlobalActivity) getApplication()).setLandmarks(landmarks);
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Builds a relative path of the form /QueryService.svc/QueryHotel/ followed by a
	 * comma-separated list, then customer id and language. For example, city "1", no landmark and
	 * no name give "1,,," before the dates. Radius "0" and filter "true" are appended after isAsc,
	 * and customerID and language follow as separate path segments.
	 */
	private String getHotelUrl(String city, String landmark,
			String hotelname,String address, String inTime,
			String outTime, String level, String minPrice, String maxPrice,
			String customerID, String language, String page, String type,
			String isAsc) {
		StringBuffer sb = new StringBuffer();
		sb.append("/QueryService.svc/");
		sb.append("QueryHotel");
		sb.append("/");
		sb.append(city);
		sb.append(",");
		sb.append(landmark);
		sb.append(",");
		sb.append(hotelname);
		sb.append(",");
		sb.append(address);
		sb.append(",");
		sb.append(inTime);
		sb.append(",");
		sb.append(outTime);
		sb.append(",");
		sb.append(level);
		sb.append(",");
		sb.append(minPrice);
		sb.append(",");
		sb.append(maxPrice);
		sb.append(",");
		sb.append(page);
		sb.append(",");
		sb.append(type);
		sb.append(",");
		sb.append(isAsc);
		sb.append(",");
		sb.append("0");
		sb.append(",");
		sb.append("true");
		sb.append("/");
		sb.append(customerID);
		sb.append("/");
		sb.append(language);
		return sb.toString();
	}

}
