/*
 * Shows one hotel order passed under "MYTRIP_DETAIL" by copying its fields into twelve TextViews
 * from the mytrip_hotel layout. onCreate runs getData, findViews and setValue in that order, since
 * setValue needs both the order and the bound views.
 */
package com.travel.mytrip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.HotelOrder;
import com.travel.keshi.cn.R;

public class MyTripHotelsActivity extends BaseActivity{
	
	/**
	 * Filled only by getData; setValue reads every displayed field from this object.
	 */
	HotelOrder hotel;
	
	TextView tv_name;
	TextView tv_address;
	TextView tv_total;
	TextView tv_inTime;
	TextView tv_outTime;
	TextView tv_roomType;
	TextView tv_breakfast;
	TextView tv_dailyFare;
	TextView tv_serviceRate;
	TextView tv_bedType;
	TextView tv_wlan;
	TextView tv_inDays;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mytrip_hotel);
		getData();
		findViews();
		setValue();
	}

	private void getData() {
		// The cast requires the sender to put a HotelOrder under this key; without the extra this
		// is null and setValue cannot run.
		hotel = (HotelOrder)getIntent().getSerializableExtra("MYTRIP_DETAIL");
		
	}

	private void findViews() {
		 tv_name = (TextView)findViewById(R.id.myTrip_hotelName);
		 tv_address = (TextView)findViewById(R.id.myTrip_hotelAddress);
		 tv_total = (TextView)findViewById(R.id.myTrip_hotelTotal);
		 tv_inTime = (TextView)findViewById(R.id.myTrip_checkin);
		 tv_outTime = (TextView)findViewById(R.id.myTrip_checkout);
		 tv_roomType = (TextView)findViewById(R.id.myTrip_roomType);
		 tv_breakfast = (TextView)findViewById(R.id.myTrip_breakfast);
		 tv_dailyFare = (TextView)findViewById(R.id.myTrip_dailyRate);
		 tv_serviceRate = (TextView)findViewById(R.id.myTrip_Hotelservice);
		 tv_bedType = (TextView)findViewById(R.id.myTrip_bedType);
		 tv_wlan = (TextView)findViewById(R.id.myTrip_wlan);
		 tv_inDays = (TextView)findViewById(R.id.myTrip_inDays);
	}
	
	/**
	 * Each getter's result goes straight to its TextView without formatting.
	 */
	private void setValue() {
		tv_name.setText(hotel.getHotelName());
		tv_address.setText(hotel.getHotelAddress());
		tv_total.setText(hotel.getTotal());
		tv_inTime.setText(hotel.getCheckIn());
		tv_outTime.setText(hotel.getCheckOut());
		tv_roomType.setText(hotel.getRoomName());
		tv_breakfast.setText(hotel.getBreakfast());
		tv_dailyFare.setText(hotel.getDailyFare());
		tv_serviceRate.setText(hotel.getServiceFee());
		tv_bedType.setText(hotel.getBedName());
		tv_wlan.setText(hotel.getLan());
		tv_inDays.setText(hotel.getNights());
		
	}

	@Override
	public void btn_back(View v) {
		// Closes this screen and returns to the caller.
		finish();
	}

	@Override
	public void btn_home(View v) {
		// Uses the inherited goHome helper with this activity as context.
		goHome(this);
	}

}
