/*
 * Searches for hotels around an address the user types, then opens the hotel list with the
 * results. The button handler resets the HotelSearch model from the application to address-only
 * filters and builds a QueryHotel path. It then posts a download runnable to a short-lived
 * HandlerThread. The runnable parses the XML with a SAX handler, stores the list in hotelList and
 * sends a status to MyHandler on the main looper. MyHandler either saves the list in the
 * application and opens the list screen, or shows an alert.
 */
package com.travel.hotel;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.Hotel;
import com.travel.entity.HotelSearch;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.parser.ParserHotelHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class HotelAddressActivity extends BaseActivity {
	Button searchBtn;
	AutoCompleteTextView contentTxt;
	HotelSearch hotel;
	String city;
	/**
	 * Replaced by each parse result, and null after a parse exception.
	 */
	ArrayList<Hotel> hotelList = new ArrayList<Hotel>();
	/** 线程 */
	Runnable progressThread;
	/** 联系主线程和子线程传递数据 */
	MyHandler myHandler;

	/**
	 * These fill the page, type and sort-flag fields of the query path; the URL takes the page
	 * from this constant, not from the model's page.
	 */
	static final String Current_Page = "1";
	static final String Current_Type = "1";
	static final String Current_isAsc = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_address);

		InitData();
		findviews();
	}

	@Override
	public void btn_back(View v) {
		finish();
	}

	
	private void InitData() {
		// City code and dates come from the application's HotelSearch, and only the address comes
		// from this screen; the intent must carry extras with HOTEL_CITY, which is passed on to
		// the list screen.
		hotel = ((GlobalActivity) this.getApplication()).getHotelSearch();
		city = this.getIntent().getExtras().getString("HOTEL_CITY");
	}

	private void findviews() {
		searchBtn = (Button) findViewById(R.id.location_searchBtn);
		contentTxt = (AutoCompleteTextView) findViewById(R.id.searchTextView);
		searchBtn.setOnClickListener(sureListener);
	}

	private void setRunnable(final String url) {
		progressThread = new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				Bundle bundle = new Bundle();

				String xml = DownLoadXML(url);
				// "NET_NUAVAILABLE" maps to a network alert, any other non-empty text is parsed,
				// and empty text is an error.
				if (xml.equals("NET_NUAVAILABLE")) {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else if (xml.length() > 0) {
					hotelList = getHotelListParse(xml);
					// A null list from a parse exception and an empty list both become
					// STATE_FAILURE, which shows the no-hotel alert.
					if (hotelList != null && hotelList.size() > 0) {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
					} else {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
					}
				} else {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
				}
				msg.setData(bundle);
				myHandler.sendMessage(msg);
			}
		};
	}

	private View.OnClickListener sureListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (contentTxt.getText().toString().length() == 0) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_h_address),
						HotelAddressActivity.this);
			} else {
				setHotelSearchModel(contentTxt.getText().toString());
				// Only the address is encoded here; the other fields go into the path as stored.
				String url = getHotelUrl(hotel.getCityCode(), hotel.getLandMark(), hotel.getHotelName(),
						CommMethod.stringEncode(hotel.getAddress()), hotel.getCheckin(), hotel.getCheckout(), hotel.getStar(), hotel.getMin(), hotel
						.getMax(), hotel.getRadius(), ((GlobalActivity) getApplication()).getCustomID(),
						((GlobalActivity) getApplication()).getLanguage(), Current_Page, Current_Type,
						Current_isAsc);
				Log.i("123", url);

				HandlerThread handlerThread = new HandlerThread("handler_thread101");
				handlerThread.start();
				// MyHandler is bound to the main looper, so handleMessage can show dialogs and
				// start the next screen while the download runs on the HandlerThread.
				myHandler = new MyHandler(Looper.getMainLooper());
				CommMethod.showDialog(HotelAddressActivity.this);

				setRunnable(url);
				new Handler(handlerThread.getLooper()).post(progressThread);
				// quitSafely still runs messages that are already due, so the runnable just posted
				// executes before the thread's looper stops.
				handlerThread.quitSafely();
			}
		}
	};

	private ArrayList<Hotel> getHotelListParse(String xmlStr) {
		ArrayList<Hotel> list;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			XMLReader reader = factory.newSAXParser().getXMLReader();
			// external entities resolve to empty content
			reader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			// ParserHotelHandler gathers the hotels and a total count while the reader walks the
			// document, and the count is then stored in the application.
			ParserHotelHandler myContentHandler = new ParserHotelHandler();
			reader.setContentHandler(myContentHandler); // 为Reader指定一个ContentHandler对象
			reader.parse(new InputSource(new StringReader(xmlStr)));
			list = myContentHandler.getHotels();
			((GlobalActivity) getApplication()).setHotelCounts(myContentHandler.getHotelCounts());
		} catch (Exception e) {
			e.printStackTrace();
			// Any setup or parse exception returns null, which the runnable reports as
			// STATE_FAILURE.
			list = null;
		}
		return list;
	}

	private void setHotelSearchModel(String address) {
		// Resets every filter except city and dates to a fixed address search: page 1, radius
		// 2000, empty landmark and hotel name, stars 0 to 5, and both price bounds 0.
		hotel.setPage("1");
		hotel.setRadius("2000");
		hotel.setLandMark("");
		hotel.setHotelName("");
		hotel.setStar("0-1-2-3-4-5");
		hotel.setMax("0");
		hotel.setMin("0");
		hotel.setFilterMode(false);
		// Commas are removed because the URL uses commas between fields. For example, "1 Main St,
		// Apt 2" becomes "1 Main St Apt 2" before cleaning; the URL encodes it.
		hotel.setAddress(CommMethod.getCleanString(address.replace(",", "")));
	}

	/**
	 * The path order differs from the parameter order: page, type and sort flag come before
	 * radius. For example, city "C", empty landmark and name, address "A", dates "D1" and "D2",
	 * level "L", prices 0 and 0, flags 1, radius 2000, customer "7" and language "en" give
	 * "/QueryService.svc/QueryHotel/C,,,A,D1,D2,L,0,0,1,1,1,2000/7/en".
	 */
	private String getHotelUrl(String city, String landmark, String hotelname, String address, String inTime,
			String outTime, String level, String minPrice, String maxPrice, String radius, String customerID,
			String language, String page, String type, String isAsc) {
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
		sb.append(radius);
		sb.append("/");
		sb.append(customerID);
		sb.append("/");
		sb.append(language);

		return sb.toString();

	}

	private class MyHandler extends Handler {

		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Removes the pending runnable and closes the progress dialog before reading the
			// status.
			myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			int result = msg.getData().getInt("MESSAGE_INFO");
			// On success, the list is saved in the application before the list screen opens, and
			// the city and dates go along in the bundle.
			if (result == CommFinal.STATE_FINISH) {
				((GlobalActivity) getApplication()).setHotels(hotelList);

				Bundle b = new Bundle();
				b.putString("citycode", hotel.getCityCode());
				b.putString("HOTEL_CITY", city);
				b.putString("HOTEL_IN_TIME", hotel.getCheckin());
				b.putString("HOTEL_OUT_TIME", hotel.getCheckout());
				toNextView(HotelAddressActivity.this, HotelListActivity.class, b);
			} else if (result == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), HotelAddressActivity.this);
			} else if (result == CommFinal.STATE_ERROR) {
				CommMethod.ShowAlert(getResources().getString(R.string.error), HotelAddressActivity.this);
			} else
				CommMethod.ShowAlert(getResources().getString(R.string.alert_hotelFailure), HotelAddressActivity.this);
		}
	}
}
