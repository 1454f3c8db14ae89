/*
 * Shows every leg of one flight group as a list row, taken from the serialized list passed in the
 * intent. getData loads the legs and two localized time labels, then findViews attaches an adapter
 * that builds each row from those fields.
 */
package com.travel.order.manage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.FlightOrder;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

/**
 * 一个航班组的各航段
 */
public class OrderItemActivity extends BaseActivity {
	/**
	 * Each element is cast to FlightOrder when its row is drawn, so the extra must hold only
	 * FlightOrder objects.
	 */
	ArrayList<Object> legs;
	ListView lv;
	String lbl_go;
	String lbl_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_manage_detail_item);
		getData();
		findViews();
	}

	private void getData() {
		legs = (ArrayList<Object>) getIntent().getSerializableExtra("ORDER_MANAGE_DETAIL_ITEM");
		// The labels are read once here and put in front of every row's departure and arrival
		// times.
		lbl_go = getResources().getString(R.string.detail_startTime);
		lbl_back = getResources().getString(R.string.detail_arriveTime);
	}

	private void findViews() {
		lv = (ListView) findViewById(R.id.lv_myTripDetail);
		lv.setAdapter(new MyAdapter(this));
	}

	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// The row count is the number of legs, taken straight from the intent extra.
			return legs.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, so convertView is never reused.
			convertView = mInflater.inflate(R.layout.order_manage_detail_item_content, null);
			TextView palace = (TextView) convertView.findViewById(R.id.order_m_detail_travel_palace);
			TextView item = (TextView) convertView.findViewById(R.id.order_m_detail_travel_item);
			TextView start = (TextView) convertView.findViewById(R.id.order_m_detail_travel_start_time);
			TextView arrive = (TextView) convertView.findViewById(R.id.order_m_detail_travel_arrive_time);
			FlightOrder flight = (FlightOrder) legs.get(position);
			// For example, airports "PEK" and "SHA" give "PEK - SHA"; the next line puts three
			// spaces between the flight number and the cabin.
			palace.setText(flight.getDeparteAirport() + " - " + flight.getArriveAirport());
			item.setText(flight.getFlightNo() + "   " + flight.getCabin());
			start.setText(lbl_go + flight.getDepartesDate() + " " + flight.getScheduleDepart());
			arrive.setText(lbl_back + flight.getArrivesDate() + " " + flight.getScheduleArrive());
			return convertView;
		}
	}
}
