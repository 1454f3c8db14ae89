/*
 * Lists the domestic flights of one leg and carries a cabin choice toward booking. The same
 * activity serves the outbound list and, when a chosen outbound flight arrives under GO_FLIGHT,
 * the return list; isBack picks the layout, views and data taken from GlobalActivity. sortList is
 * what the adapter shows: sorting and airline filtering reorder or replace it. Choosing a cabin
 * either opens the return list or downloads cheaper fares on a HandlerThread. showCheapestOrDetail
 * then stores the submit key and the cheapest prices in GlobalActivity and opens the cheaper-fare
 * or detail screen. A cabin's rules link downloads its rules and opens IntlFlightLimitActivity.
 */
package com.travel.flight;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.travel.AirCompanyActivity;
import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommFinalKey;
import com.travel.common.CommMethod;
import com.travel.common.CommURL;
import com.travel.comparator.ComparatorPrice;
import com.travel.comparator.ComparatorTimeAsc;
import com.travel.comparator.ComparatorTimeDesc;
import com.travel.entity.Cabin;
import com.travel.entity.Flight;
import com.travel.global.GlobalActivity;
import com.travel.helper.FlightHelper;
import com.travel.helper.GetStringHelper;
import com.travel.intl_flight.IntlFlightLimitActivity;
import com.travel.keshi.cn.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 国内机票列表: the outbound list (flight_singlelist) or, when started with "FLIGHT_GO", the return
 * list of a round trip (flight_doublelist). Each flight expands to its cabins; choosing a cabin
 * opens the return list or runs the cheaper-fare check (CheapestSegment).
 */
public class FlightListActivity extends BaseActivity {

	/**
	 * Message.what codes: CHEAPEST parses cheaper flights, RULES parses rule text.
	 */
	private static final int CHEAPEST = 1;
	private static final int RULES = 2;
	/**
	 * Prefix of drawable field names; getLogo appends the lower-cased airline code.
	 */
	private final String AIRLINE = "airline_";

	private ExpandableListView elv;
	private TextView tv_headline;
	private Button btnSortDate, btnSortPrice, btnSortComp;
	private MyAdapter adapter;

	/**
	 * True on the return list, set from whether GO_FLIGHT arrived.
	 */
	private boolean isBack;
	/**
	 * sortList starts as this same list object, so date sorting before any filter reorders this
	 * list too.
	 */
	private ArrayList<Flight> flight_list;
	private ArrayList<Flight> sortList;
	private Flight flightGo; // 已选去程 (return list only)
	/**
	 * The return leg chosen on this screen; it is set only when isBack is true.
	 */
	private Flight flightBack;
	/**
	 * Cheaper flights per leg from the CHEAPEST download; showCheapestOrDetail may add the chosen
	 * flight to an empty one.
	 */
	private ArrayList<Flight> cheapGo, cheapBack;
	/**
	 * Rule text from the last RULES download, handed to GlobalActivity.setLimit.
	 */
	private String rules;

	private MyHandler myHandler;
	private Runnable progressThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A GO_FLIGHT extra marks this instance as the return list of a round trip.
		flightGo = (Flight) getIntent().getSerializableExtra(CommFinalKey.GO_FLIGHT);
		isBack = flightGo != null;
		// isBack must be known before InitData and findViews, which both branch on it.
		setContentView(isBack ? R.layout.flight_doublelist : R.layout.flight_singlelist);
		InitData();
		findViews();
		setListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 航空公司筛选: entries read "CODE-Name", the first one "ALL-..."
		if (resultCode == btnSortComp.getId()) {
			// The airline picker's result code is the sort button's id; the code before the first
			// dash is applied to flight_list, so each filter starts from the full list rather than
			// the last filtered one.
			String airline = data.getStringExtra(CommFinalKey.SORT_AIRLINE);
			sortList = CommMethod.filterByAir(flight_list, CommMethod.OperationString(airline, 0));
			adapter.notifyDataSetChanged();
			// The headline count follows sortList, so it is rebuilt after filtering.
			tv_headline.setText(SetHeadLine());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void InitData() {
		GlobalActivity global = (GlobalActivity) getApplication();
		flight_list = isBack ? global.getBackFlights() : global.getGoFlights();
		sortList = flight_list;
	}

	private void findViews() {
		elv = (ExpandableListView) findViewById(isBack ? R.id.expandable_flight_double : R.id.expandable_flight_single);
		tv_headline = (TextView) findViewById(isBack ? R.id.txtFilghtdouble_headline : R.id.txtFilghtsingle_headline);
		btnSortComp = (Button) findViewById(isBack ? R.id.btnSort_comp_back : R.id.btnSort_comp);
		btnSortDate = (Button) findViewById(R.id.btnSort_date);
		btnSortPrice = (Button) findViewById(R.id.btnSort_price);
		// SetHeadLine reads sortList, so InitData must run before findViews.
		tv_headline.setText(SetHeadLine());
		adapter = new MyAdapter();
		elv.setAdapter(adapter);
	}

	private void setListener() {
		elv.setOnChildClickListener(cabinListener);
		btnSortDate.setOnClickListener(sortDateListener);
		btnSortPrice.setOnClickListener(sortPriceListener);
		btnSortComp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toAboveView(FlightListActivity.this, AirCompanyActivity.class, v.getId());
			}
		});
	}

	/** "date  start - arrive  N" + headline_result; the return list runs the other way */
	private String SetHeadLine() {
		GlobalActivity global = (GlobalActivity) getApplication();
		// The return list swaps the cities and uses the return date; for a trip from A to B it
		// reads return date, "B - A", then the count.
		String from = isBack ? global.getArriveCity() : global.getStartCity();
		String to = isBack ? global.getStartCity() : global.getArriveCity();
		return new StringBuilder().append(isBack ? global.getArriveTime() : global.getStartTime()).append("  ")
				.append(from).append(" - ").append(to).append("  ")
				.append(sortList.size()).append(getResources().getString(R.string.headline_result)).toString();
	}

	private View.OnClickListener sortDateListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The label holds the next direction: showing sort_dateAsc sorts ascending and
			// relabels to sort_dateDesc, so taps alternate.
			if (btnSortDate.getText().toString().equals(getResources().getString(R.string.sort_dateAsc))) {
				Collections.sort(sortList, new ComparatorTimeAsc());
				btnSortDate.setText(R.string.sort_dateDesc);
			} else {
				Collections.sort(sortList, new ComparatorTimeDesc());
				btnSortDate.setText(R.string.sort_dateAsc);
			}
			adapter.notifyDataSetChanged();
		}
	};

	private View.OnClickListener sortPriceListener = new View.OnClickListener() {
		public void onClick(View v) {
			boolean asc = btnSortPrice.getText().toString().equals(getResources().getString(R.string.sort_priceAsc));
			// ComparatorPrice returns the list to show, which replaces sortList; the label toggles
			// the same way as the date button.
			sortList = ComparatorPrice.sortPrice(sortList, asc);
			btnSortPrice.setText(asc ? R.string.sort_priceDesc : R.string.sort_priceAsc);
			adapter.notifyDataSetChanged();
		}
	};

	/** 选择舱位: outbound of a round trip opens the return list, otherwise the cheaper-fare check */
	private ExpandableListView.OnChildClickListener cabinListener = new ExpandableListView.OnChildClickListener() {
		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			Flight flight = sortList.get(groupPosition);
			// Later code reads the chosen cabin of the result at cabins index 0.
			Flight chosen = CommMethod.GetNewFlight(flight.getCabins().get(childPosition), flight);
			GlobalActivity global = (GlobalActivity) getApplication();
			String url;
			// Return list: both legs go into the round-trip cheaper-fare query.
			if (isBack) {
				flightBack = chosen;
				Cabin go = flightGo.getCabins().get(0);
				Cabin back = flightBack.getCabins().get(0);
				url = CommMethod.getDoubleCheapestUrl(CommURL.FLIGHT_CHEAP, CommMethod.getDateAndTime(flightGo),
						go.getCabinFareType(), go.getCabinType(), CommMethod.getDateAndTime(flightBack),
						back.getCabinFareType(), back.getCabinType(), global.getCustomID(), global.getLanguage());
			} else if (global.getIs_DoubleRoute()) {
				// Outbound leg of a round trip: a new list instance opens for the return leg,
				// carrying the chosen flight, and no download happens.
				Bundle b = new Bundle();
				b.putSerializable(CommFinalKey.GO_FLIGHT, chosen);
				toNextView(FlightListActivity.this, FlightListActivity.class, b);
				return true;
			} else {
				// One-way: the chosen flight becomes flightGo for showCheapestOrDetail.
				flightGo = chosen;
				Cabin go = flightGo.getCabins().get(0);
				url = CommMethod.getCheapestUrl(CommURL.FLIGHT_CHEAP, CommMethod.getDateAndTime(flightGo),
						go.getCabinFareType(), go.getCabinType(), global.getCustomID(), global.getLanguage());
			}
			download(url, CHEAPEST);
			return true;
		}
	};

	/** 退改签规定 (DomesticRules) of one cabin */
	private View.OnClickListener rulesListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The tag set in getChildView holds the group and child positions; for example, {2, 1}
			// is the second cabin of the third flight in sortList.
			int[] pos = (int[]) v.getTag();
			Flight flight = sortList.get(pos[0]);
			GlobalActivity global = (GlobalActivity) getApplication();
			download(CommURL.QUERY_URL + CommURL.DOMESTIC_RULES + "/" + flight.getSegmentId() + "/"
					+ flight.getCabins().get(pos[1]).getKey() + "/" + global.getCustomID() + "/"
					+ global.getLanguage(), RULES);
		}
	};

	private void download(final String url, final int what) {
		HandlerThread handlerThread = new HandlerThread("handler_thread_flightlist");
		handlerThread.start();
		// Each call starts a new HandlerThread and replaces myHandler and progressThread; the
		// runnable and its reply message both run on that looper.
		myHandler = new MyHandler(handlerThread.getLooper());
		CommMethod.showDialog(this);
		progressThread = new Runnable() {
			public void run() {
				Message msg = new Message();
				msg.what = what;
				Bundle bundle = new Bundle();
				String xml = DownLoadXML(url);
				// NETWORK is tested first; any other non-empty body counts as finished, even if
				// parsing finds nothing.
				if (xml.equals(CommFinal.NETWORK)) {
					bundle.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_NETWORK);
				} else if (xml.length() > 0) {
					if (what == RULES) {
						// Results go into fields that MyHandler and showCheapestOrDetail read
						// after the message arrives.
						rules = GetStringHelper.getStringParse(xml);
					} else {
						FlightHelper helper = new FlightHelper();
						helper.getFlightParse(xml);
						cheapGo = helper.getGo_list();
						cheapBack = helper.getBack_list();
					}
					bundle.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_FINISH);
				} else {
					bundle.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_ERROR);
				}
				msg.setData(bundle);
				myHandler.sendMessage(msg);
			}
		};
		myHandler.post(progressThread);
	}

	/** price of a flight's first cabin */
	private static int price(Flight flight) {
		// Integer.valueOf throws NumberFormatException on a price such as "980.00".
		return Integer.valueOf(flight.getCabins().get(0).getPrice());
	}

	/** lowest first-cabin price of the cheaper fares, the chosen flight's price when there are none */
	static int getLowestPrice(ArrayList<Flight> cheapList, Flight chosen) {
		// Example: a chosen fare of 980 with cheaper fares of 760 and 820 gives 760; an empty list
		// gives 980.
		int lowest = price(chosen);
		for (Flight flight : cheapList) {
			lowest = Math.min(lowest, price(flight));
		}
		return lowest;
	}

	/**
	 * 特价判断: cheaper fares open the cheaper-fare screen; without them the chosen fare goes
	 * straight to the detail within policy. submit_key is "segId-cabinKey[,segId-cabinKey]".
	 */
	private void showCheapestOrDetail() {
		GlobalActivity global = (GlobalActivity) getApplication();
		// Example: segment 12 with cabin key 3 and a return segment 45 with key 7 give
		// "12-3,45-7".
		String key = flightGo.getSegmentId() + "-" + flightGo.getCabins().get(0).getKey();
		int selectPrice = price(flightGo);
		int cheapPrice = getLowestPrice(cheapGo, flightGo);
		global.setCheapestPrice_go(String.valueOf(cheapPrice));
		// On the return list the prices of both legs are summed on each side before the
		// comparison.
		if (isBack) {
			key += "," + flightBack.getSegmentId() + "-" + flightBack.getCabins().get(0).getKey();
			selectPrice += price(flightBack);
			int cheapBackPrice = getLowestPrice(cheapBack, flightBack);
			global.setCheapestPrice_back(String.valueOf(cheapBackPrice));
			cheapPrice += cheapBackPrice;
		}
		global.setSubmit_key(key);
		Bundle b = new Bundle();
		b.putSerializable(CommFinalKey.GO_FLIGHT, flightGo);
		if (isBack) {
			b.putSerializable(CommFinalKey.BACK_FLIGHT, flightBack);
		}
		// isDisplayCheapestView decides from the chosen and cheapest totals; when it returns
		// false, the fare is marked cheap so the booking screen skips the reason.
		if (CommMethod.isDisplayCheapestView(selectPrice, cheapPrice)) {
			// a leg without a cheaper fare keeps the chosen flight in the pairs
			if (cheapGo.size() == 0) {
				// The cheaper-fare screens always receive a non-empty list for every leg.
				cheapGo.add(flightGo);
			}
			b.putSerializable(CommFinalKey.SINGLE_CHEAPEST, cheapGo);
			if (isBack) {
				if (cheapBack.size() == 0) {
					cheapBack.add(flightBack);
				}
				b.putSerializable(CommFinalKey.DOUBLE_CHEAPEST, cheapBack);
			}
			toNextView(this, isBack ? FlightDoubleCheapestActivity.class : FlightSingleCheapestActivity.class, b);
		} else {
			global.setIs_cheap(true);
			toNextView(this, FlightDetailActivity.class, b);
		}
	}

	private class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			int result = msg.getData().getInt(CommFinal.MESSAGE_INFO);
			// A RULES success hands the text to GlobalActivity and opens the rules screen; any
			// other success is a cheaper-fare result.
			if (result == CommFinal.STATE_FINISH && msg.what == RULES) {
				((GlobalActivity) getApplication()).setLimit(rules);
				toNextView(FlightListActivity.this, IntlFlightLimitActivity.class, new Bundle());
			} else if (result == CommFinal.STATE_FINISH) {
				showCheapestOrDetail();
			} else if (result == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), FlightListActivity.this);
			} else {
				CommMethod.ShowAlert(getResources().getString(R.string.error), FlightListActivity.this);
			}
		}
	}

	private int getLogo(String airLineCode) {
		try {
			// Looks up R.drawable by reflection; for example, code "CA" reads the field
			// airline_ca. An unknown or null code returns 0.
			Field field = R.drawable.class.getField(AIRLINE + airLineCode.toLowerCase());
			return field.getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	/** groups: flight_list_content, children: flight_cabin_content */
	private class MyAdapter extends BaseExpandableListAdapter {

		public int getGroupCount() {
			// Groups follow sortList, so calling notifyDataSetChanged after sortList changes is
			// enough to redraw.
			return sortList.size();
		}

		public int getChildrenCount(int groupPosition) {
			return sortList.get(groupPosition).getCabins().size();
		}

		public Object getGroup(int groupPosition) {
			return sortList.get(groupPosition);
		}

		public Object getChild(int groupPosition, int childPosition) {
			return sortList.get(groupPosition).getCabins().get(childPosition);
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public boolean hasStableIds() {
			return false;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			View v = View.inflate(FlightListActivity.this, R.layout.flight_list_content, null);
			Flight flight = sortList.get(groupPosition);
			// The group row shows the first cabin's data; the children list every cabin, including
			// that one.
			Cabin c = flight.getCabins().get(0);
			((ImageView) v.findViewById(R.id.filght_img)).setImageResource(getLogo(flight.getAirLineCode()));
			((TextView) v.findViewById(R.id.lbl_filghtNo)).setText(flight.getFlightNo());
			((TextView) v.findViewById(R.id.lbl_cabinType)).setText(c.getCabin());
			((TextView) v.findViewById(R.id.lbl_startCity)).setText(flight.getAirportDeparte());
			((TextView) v.findViewById(R.id.lbl_arriveCity)).setText(flight.getAirportArrive());
			((TextView) v.findViewById(R.id.lbl_statrTime)).setText(flight.getTimeStart());
			((TextView) v.findViewById(R.id.lbl_arrivreTime)).setText(flight.getTimeArrive());
			((TextView) v.findViewById(R.id.lbl_price)).setText(getResources().getString(R.string.yuan) + c.getPrice());
			((TextView) v.findViewById(R.id.lbl_discount)).setText(c.getDiscount());
			((TextView) v.findViewById(R.id.tv_tax)).setText(getResources().getString(R.string.tax) + c.getTotalTax());
			((ImageView) v.findViewById(R.id.iv_arrow)).setImageResource(isExpanded ? R.drawable.btn_arrow_down : R.drawable.btn_arrow_right);
			return v;
		}

		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			View v = View.inflate(FlightListActivity.this, R.layout.flight_cabin_content, null);
			Cabin c = sortList.get(groupPosition).getCabins().get(childPosition);
			((TextView) v.findViewById(R.id.lbl_cabinNo)).setText(c.getCabin());
			((TextView) v.findViewById(R.id.lbl_cabinPrice)).setText(getResources().getString(R.string.yuan) + c.getPrice());
			((TextView) v.findViewById(R.id.lbl_cabinDiscount)).setText(c.getDiscount());
			TextView tv_rules = (TextView) v.findViewById(R.id.tv_rules);
			// Positions are stored on the rules link so the shared rulesListener can tell which
			// cabin was tapped.
			tv_rules.setTag(new int[] { groupPosition, childPosition });
			tv_rules.setOnClickListener(rulesListener);
			return v;
		}
	}
}
