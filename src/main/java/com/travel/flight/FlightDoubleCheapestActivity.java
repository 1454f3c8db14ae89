/*
 * Shows a round trip's chosen outbound and return flights above every pairing of the cheapest
 * outbound and cheapest return options, and opens FlightDetailActivity with whichever pair is
 * tapped. onCreate runs InitData before findViews because both adapters read the flights and lists
 * taken from the intent as soon as the lists are bound. The upper list has one row built from
 * flightGo and flightBack. The lower list has one row per pair in cheapestList, and its click
 * listener looks the pair up by that same position. Either click stores in the application object
 * whether a cheap pair was picked, plus a submit key naming both segments and their first cabins.
 */
package com.travel.flight;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.Cabin;
import com.travel.entity.Flight;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class FlightDoubleCheapestActivity extends BaseActivity {

	ListView lv_selected;
	ListView lv_recommend;
	
	MyAdapterSelect    adapter_selected;
	MyAdapterRecommend adapter_recommend;
	
	/**
	 * Cheapest outbound options, read from the intent extra SINGLE_CHEAPEST.
	 */
	ArrayList<Flight> cheapestListGo;
	Flight            flightGo;
	 
	/**
	 * Cheapest return options, read from the intent extra DOUBLE_CHEAPEST.
	 */
	ArrayList<Flight> cheapestListBack;
	Flight            flightBack;
	
	/**
	 * Each inner list holds exactly two flights, index 0 outbound and index 1 return, and the
	 * list's order is also the lower list's row order.
	 */
	ArrayList<ArrayList<Flight>> cheapestList;
	
	ListView lv;
	/**
	 * Prefix of drawable field names, completed with a lowercased airline code to find a logo.
	 */
	private final String AIRLINE = "airline_";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_single_cheapest);
		InitData();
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
	
	/**
	 * Builds every outbound/return combination with the outbound index in the outer loop. With 3
	 * outbound and 2 return flights this gives 6 pairs in the order (g0,b0), (g0,b1), (g1,b0),
	 * (g1,b1), (g2,b0), (g2,b1). If either list is empty there are no pairs; if either extra is
	 * missing, the size() call throws a NullPointerException.
	 */
	private void InitData(){
		cheapestListGo = (ArrayList<Flight>) getIntent()
				.getSerializableExtra("SINGLE_CHEAPEST");
		flightGo=(Flight) getIntent().getSerializableExtra("FLIGHT_GO");
		
		cheapestListBack = (ArrayList<Flight>) getIntent()
				.getSerializableExtra("DOUBLE_CHEAPEST");
		flightBack=(Flight) getIntent().getSerializableExtra("FLIGHT_BACK");
		
		cheapestList=new ArrayList<ArrayList<Flight>>();
		for (int i = 0; i < cheapestListGo.size(); i++) {
			for (int j = 0; j < cheapestListBack.size(); j++) {
				ArrayList<Flight> list = new ArrayList<Flight>();
				list.add(cheapestListGo.get(i));
				list.add(cheapestListBack.get(j));
				cheapestList.add(list);
			}
		}
	}
	
	
	/**
	 * Each adapter reads the fields filled by InitData, so this must run after it.
	 */
	private void findViews(){
		lv_selected =(ListView) findViewById(R.id.lv_cheape_single_selected);
		adapter_selected = new MyAdapterSelect(this);
		lv_selected.setAdapter(adapter_selected);
		
	    lv_recommend =(ListView)findViewById(R.id.lv_cheape_single_recommend);
	    adapter_recommend = new MyAdapterRecommend(this);
	    lv_recommend.setAdapter(adapter_recommend);
	}
	
	private void setListener(){
		lv_selected.setOnItemClickListener(itemListener);
	    lv_recommend.setOnItemClickListener(recommendItemListener);
		
	}
	
	/**
	 * Ignores position because the upper list always has one row. It marks the choice as not cheap
	 * and builds the submit key from the first cabin of each flight. For segments S1 and S2 with
	 * cabin keys K1 and K2, the key is "S1-K1,S2-K2". A flight with no cabins makes get(0) throw.
	 */
	private AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			((GlobalActivity) getApplication()).setIs_cheap(false);
			((GlobalActivity) getApplication()).setSubmit_key(flightGo.getSegmentId() + "-" + flightGo.getCabins().get(0).getKey() + ","
					+ flightBack.getSegmentId() + "-" + flightBack.getCabins().get(0).getKey());
			Bundle b = new Bundle();
			b.putSerializable(("FLIGHT_GO"), flightGo);
			b.putSerializable(("FLIGHT_BACK"), flightBack);
		    toNextView(FlightDoubleCheapestActivity.this, FlightDetailActivity.class, b);
		}
	}; 
	
	/**
	 * Position indexes cheapestList directly, which works because MyAdapterRecommend draws row n
	 * from cheapestList.get(n). The choice is marked as cheap, and the key has the same
	 * "segment-cabinKey,segment-cabinKey" form as in the upper list.
	 */
	private AdapterView.OnItemClickListener recommendItemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ArrayList<Flight> list = cheapestList.get(position);
			Flight flightFrom = list.get(0);
			// This local flightBack hides the field of the same name, so the pair's return flight
			// is the one sent, not the chosen one.
			Flight flightBack = list.get(1);
			Bundle b=new Bundle();
			((GlobalActivity)getApplication()).setIs_cheap(true);
			StringBuffer sb=new StringBuffer();
			sb.append(flightFrom.getSegmentId()).append("-").append(flightFrom.getCabins().get(0).getKey()).append(",");
			sb.append(flightBack.getSegmentId()).append("-").append(flightBack.getCabins().get(0).getKey());
			((GlobalActivity)getApplication()).setSubmit_key(sb.toString());
		    b.putSerializable(("FLIGHT_GO"), flightFrom);
		    b.putSerializable(("FLIGHT_BACK"), flightBack);
		    toNextView(FlightDoubleCheapestActivity.this, FlightDetailActivity.class, b);
		}
	}; 
	
	/**
	 * One row per pair in cheapestList. getItem and getItemId carry no data, so the click
	 * listeners read the pair from cheapestList themselves.
	 */
	public class MyAdapterRecommend extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapterRecommend(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return cheapestList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// The 18 views are found once when a row is inflated and cached in a ViewHolder on the
			// view's tag, so recycled rows skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.flight_cheapestdouble_content, null);
				holder.img = (ImageView) convertView
						.findViewById(R.id.F_Airline);
				holder.flightNo = (TextView) convertView
						.findViewById(R.id.F_filghtNo);
				holder.cabinType = (TextView) convertView
						.findViewById(R.id.F_cabinType);

				holder.startCity = (TextView) convertView
						.findViewById(R.id.F_startCity);
				holder.arriveCity = (TextView) convertView
						.findViewById(R.id.F_arriveCity);
				holder.startTime = (TextView) convertView
						.findViewById(R.id.F_startTime);
				holder.arriveTime = (TextView) convertView
						.findViewById(R.id.F_arriveTime);
				holder.price = (TextView) convertView.findViewById(R.id.F_price);
				holder.discount = (TextView) convertView
						.findViewById(R.id.F_discount);
				
				holder.img_B = (ImageView) convertView
						.findViewById(R.id.B_Airline);
				
				holder.flightNo_B = (TextView) convertView
						.findViewById(R.id.B_filghtNo);
				holder.cabinType_B = (TextView) convertView
						.findViewById(R.id.B_cabinType);
				holder.startCity_B = (TextView) convertView
						.findViewById(R.id.B_startCity);
				holder.arriveCity_B = (TextView) convertView
						.findViewById(R.id.B_arriveCity);
				holder.startTime_B = (TextView) convertView
						.findViewById(R.id.B_startTime);
				holder.arriveTime_B = (TextView) convertView
						.findViewById(R.id.B_arrivreTime);
				holder.price_B = (TextView) convertView
						.findViewById(R.id.B_price);
				holder.discount_B = (TextView) convertView
						.findViewById(R.id.B_discount);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ArrayList<Flight> list = cheapestList.get(position);
			Flight flight_from = list.get(0);
			Flight flight_back = list.get(1);
			
			int resId_F = 0;
			int resId_B = 0;

			// Only the first cabin of each flight is shown. It must exist or get(0) throws.
			Cabin cabinF = flight_from.getCabins().get(0);
			Cabin cabinB = flight_back.getCabins().get(0);
			
			// Resolves each logo by reflection on R.drawable: an airline code "CA" looks up the
			// field airline_ca. A missing field throws NoSuchFieldException, which is only
			// printed. Both lookups share one try, so if the outbound lookup fails the return one
			// is skipped and both ids stay 0.
			try {
				resId_F = (Integer) R.drawable.class.getField(
						AIRLINE + flight_from.getAirLineCode().toLowerCase())
						.get(null);
				resId_B = (Integer) R.drawable.class.getField(
						AIRLINE + flight_back.getAirLineCode().toLowerCase())
						.get(null);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			// An id of 0 here means the logo lookup failed.
			holder.img.setImageResource(resId_F);
			holder.flightNo.setText(flight_from.getFlightNo());
			holder.cabinType.setText(cabinF.getCabin());
			holder.startCity.setText(flight_from.getAirportDeparte());
			holder.arriveCity.setText(flight_from.getAirportArrive());
			holder.startTime.setText(flight_from.getTimeStart());
			holder.arriveTime.setText(flight_from.getTimeArrive());
			// The price is the R.string.yuan text followed by the cabin price.
			holder.price
			.setText(getResources().getString(R.string.yuan)+cabinF.getPrice());
			holder.discount.setText(cabinF.getDiscount());
			
			holder.img_B.setImageResource(resId_B);
			holder.flightNo_B.setText(flight_back.getFlightNo());
			holder.cabinType_B.setText(cabinB.getCabin());
			holder.startCity_B.setText(flight_back.getAirportDeparte());
			holder.arriveCity_B.setText(flight_back.getAirportArrive());
			holder.startTime_B.setText(flight_back.getTimeStart());
			holder.arriveTime_B.setText(flight_back.getTimeArrive());
			holder.price_B
			.setText(getResources().getString(R.string.yuan)+cabinB.getPrice());
			holder.discount_B.setText(cabinB.getDiscount());

			return convertView;
		}
	}
	
	
	
	

    /**
     * Always exactly one row, and getView ignores position: the row always shows flightGo and
     * flightBack, laid out like the recommend rows.
     */
    public class MyAdapterSelect extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapterSelect(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.flight_cheapestdouble_content, null);
				holder.img = (ImageView) convertView
						.findViewById(R.id.F_Airline);
				holder.flightNo = (TextView) convertView
						.findViewById(R.id.F_filghtNo);
				holder.cabinType = (TextView) convertView
						.findViewById(R.id.F_cabinType);

				holder.startCity = (TextView) convertView
						.findViewById(R.id.F_startCity);
				holder.arriveCity = (TextView) convertView
						.findViewById(R.id.F_arriveCity);
				holder.startTime = (TextView) convertView
						.findViewById(R.id.F_startTime);
				holder.arriveTime = (TextView) convertView
						.findViewById(R.id.F_arriveTime);
				holder.price = (TextView) convertView.findViewById(R.id.F_price);
				holder.discount = (TextView) convertView
						.findViewById(R.id.F_discount);
				
				holder.img_B = (ImageView) convertView
						.findViewById(R.id.B_Airline);
				
				holder.flightNo_B = (TextView) convertView
						.findViewById(R.id.B_filghtNo);
				holder.cabinType_B = (TextView) convertView
						.findViewById(R.id.B_cabinType);
				holder.startCity_B = (TextView) convertView
						.findViewById(R.id.B_startCity);
				holder.arriveCity_B = (TextView) convertView
						.findViewById(R.id.B_arriveCity);
				holder.startTime_B = (TextView) convertView
						.findViewById(R.id.B_startTime);
				holder.arriveTime_B = (TextView) convertView
						.findViewById(R.id.B_arrivreTime);
				holder.price_B = (TextView) convertView
						.findViewById(R.id.B_price);
				holder.discount_B = (TextView) convertView
						.findViewById(R.id.B_discount);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			int resId_F = 0;
			int resId_B = 0;

			// Like the recommend rows, only each flight's first cabin is shown.
			Cabin cabinF = flightGo.getCabins().get(0);
			Cabin cabinB = flightBack.getCabins().get(0);
			
			try {
				resId_F = (Integer) R.drawable.class.getField(
						AIRLINE + flightGo.getAirLineCode().toLowerCase())
						.get(null);
				resId_B = (Integer) R.drawable.class.getField(
						AIRLINE + flightBack.getAirLineCode().toLowerCase())
						.get(null);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			holder.img.setImageResource(resId_F);
			holder.flightNo.setText(flightGo.getFlightNo());
			holder.cabinType.setText(cabinF.getCabin());
			holder.startCity.setText(flightGo.getAirportDeparte());
			holder.arriveCity.setText(flightGo.getAirportArrive());
			holder.startTime.setText(flightGo.getTimeStart());
			holder.arriveTime.setText(flightGo.getTimeArrive());
			holder.price
			.setText(getResources().getString(R.string.yuan)+cabinF.getPrice());
			holder.discount.setText(cabinF.getDiscount());
			
			holder.img_B.setImageResource(resId_B);
			holder.flightNo_B.setText(flightBack.getFlightNo());
			holder.cabinType_B.setText(cabinB.getCabin());
			holder.startCity_B.setText(flightBack.getAirportDeparte());
			holder.arriveCity_B.setText(flightBack.getAirportArrive());
			holder.startTime_B.setText(flightBack.getTimeStart());
			holder.arriveTime_B.setText(flightBack.getTimeArrive());
			holder.price_B
			.setText(getResources().getString(R.string.yuan)+cabinB.getPrice());
			holder.discount_B.setText(cabinB.getDiscount());

			return convertView;
		}
	}
	
	
	/**
	 * Holds the views of one flight_cheapestdouble_content row, and both adapters use it because
	 * they inflate the same layout. Plain fields are the outbound half and the _B fields are the
	 * return half.
	 */
	public final class ViewHolder {
		public ImageView img;
		public TextView flightNo;
		public TextView cabinType;
		public TextView startCity;
		public TextView arriveCity;
		public TextView startTime;
		public TextView arriveTime;
		public TextView price;
		public TextView discount;
		
		public ImageView img_B;
		public TextView flightNo_B;
		public TextView cabinType_B;
		public TextView startCity_B;
		public TextView arriveCity_B;
		public TextView startTime_B;
		public TextView arriveTime_B;
		public TextView price_B;
		public TextView discount_B;
	}
  
}
