/*
 * Reads a list of flight orders from the launching intent and builds one card per order entirely
 * in code, appending each card to a container from the mytrip_flight layout. Each card stacks five
 * sections separated by one-pixel gray lines from getLine: date, route, airline, cabin; departure;
 * arrival; a tappable passenger row; and the total price. onCreate must run getData before
 * findViews, because the build loop reads the flights list. Every passenger row gets its list
 * index as its view id, and one shared click listener reads that id back to pick the order and
 * open PassengerActivity with its passengers.
 */
package com.travel.mytrip;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.FlightOrder;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class MyTripFlightsActivity extends BaseActivity{
	
	/**
	 * Set once by getData from the intent; findViews and passengerListener both index into it, so
	 * it must be filled before either runs.
	 */
	ArrayList<FlightOrder> flights;
	/**
	 * Parent container from the inflated layout; findViews adds one padded wrapper per flight to
	 * it, in list order.
	 */
	LinearLayout lay;
	
	/**
	 * A single listener instance is shared by every passenger row; it works only because each
	 * row's id equals its flight's position in the list.
	 */
	private OnClickListener passengerListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			
			// The cast holds because this listener is attached only to the RelativeLayout
			// passenger rows built in findViews.
			RelativeLayout rl =(RelativeLayout)v;
			int id =  rl.getId();
			// The id was set to the loop index, so tapping the passenger row of the third card
			// gives id 2 and selects flights.get(2).
			FlightOrder flight = flights.get(id);
			Bundle b = new Bundle();
			// putSerializable requires the passengers value to be Serializable at compile time; it
			// travels under the key "PSG".
			b.putSerializable("PSG", flight.getPassengers());
			// The inherited navigation helper starts PassengerActivity and hands it the bundle.
			toNextView(MyTripFlightsActivity.this, PassengerActivity.class, b);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mytrip_flight);
		// getData must come first, since findViews builds the cards from the flights list it
		// fills.
		getData();
		findViews();
		
	}
	private void getData() {
		// Only the cast to ArrayList is checked at runtime; the element type is not. If the sender
		// stored other objects under "MYTRIP_DETAIL", the failure surfaces later at flights.get.
		flights = (ArrayList<FlightOrder>)getIntent().getSerializableExtra("MYTRIP_DETAIL");
	}

	private void findViews() {
		
		lay = (LinearLayout)findViewById(R.id.lay_myTrip_flight);
		
		
		// One card per order in list order; an empty list adds nothing to the container.
		for(int i = 0; i < flights.size(); i++){
			FlightOrder flight  = flights.get(i);
			// The outer wrapper exists to give each card 10 pixels of top and bottom spacing from
			// its neighbours.
			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			linearLayout.setPadding(0, 10, 0, 10);
			//最底层的布局
			LinearLayout ll_style = new LinearLayout(this);
			ll_style.setOrientation(LinearLayout.VERTICAL);
			ll_style.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_style.setBackgroundResource(R.layout.cell);
			//航段的父容器
			LinearLayout ll_first_parent = new LinearLayout(this);
			ll_first_parent.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_first_parent.setOrientation(LinearLayout.VERTICAL);
			//日期容器
			LinearLayout ll_first_date = new LinearLayout(this);
			ll_first_date.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_first_date.setOrientation(LinearLayout.VERTICAL);
			ll_first_date.setPadding(15, 8, 0, 0);
			//日期文本
			TextView tvDate = new TextView(this);
			tvDate.setTextColor(getResources().getColor(R.color.blue));
			tvDate.setTextSize(18);
			tvDate.setSingleLine();
			tvDate.setText(flight.getDate());
			ll_first_date.addView(tvDate);
			//向父容器加入日期
			ll_first_parent.addView(ll_first_date);
			//航线容器
			LinearLayout ll_first_palace = new LinearLayout(this);
			ll_first_palace.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_first_palace.setOrientation(LinearLayout.VERTICAL);
			ll_first_palace.setPadding(8, 8, 0, 0);
			//航线文本
			TextView tvPalace = new TextView(this);
			tvPalace.setTextSize(20);
			tvPalace.setTextColor(getResources().getColor(R.color.blue));
			tvPalace.setSingleLine();
			tvPalace.setText(flight.getDeparteCity()+" - "+flight.getArriveCity());
			ll_first_palace.addView(tvPalace);
			//向父容器加入航线
			ll_first_parent.addView(ll_first_palace);
			//航司和机场
			LinearLayout ll_first_airline = new LinearLayout(this);
			ll_first_airline.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_first_airline.setOrientation(LinearLayout.HORIZONTAL);
			ll_first_airline.setPadding(0, 8, 0, 0);
			
			// Stays 0 when no drawable matches or reflection throws, which tells the code below to
			// leave the icon empty.
			Integer resId = 0;
			try {
				// The airline code is lower-cased and looked up as a static field on the generated
				// drawable class, so "MU" becomes airline_mu; get(null) works because R fields are
				// static.
				resId = (Integer) R.drawable.class.getField("airline_"+flight.getAirlineCode().toLowerCase()).get(null);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			
			ImageView img = new ImageView(this);
			// The icon slot is a fixed 40 by 40 pixels whether or not an image is found.
			img.setLayoutParams(new AbsListView.LayoutParams(40,40));
			img.setPadding(10, 0, 0, 0);
			img.setAdjustViewBounds(true);
			// With no matching resource, the empty ImageView still takes its slot, so the airline
			// text keeps the same position on every card.
			if(resId!=0){
				img.setImageDrawable(getResources().getDrawable(resId));
			}
			ll_first_airline.addView(img);
			
			TextView tvAirline = new TextView(this);
			tvAirline.setPadding(6, 0, 0, 0);
			tvAirline.setTextSize(16);
			tvAirline.setTextColor(Color.BLACK);
			tvAirline.setSingleLine();
			tvAirline.setText(flight.getAirport()+"  "+flight.getFlightNo());
			ll_first_airline.addView(tvAirline);
			
			ll_first_parent.addView(ll_first_airline);
			
			LinearLayout ll_classCabin = new LinearLayout(this);
			ll_classCabin.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_classCabin.setOrientation(LinearLayout.HORIZONTAL);
			ll_classCabin.setPadding(30, 8, 0, 10);
			
			TextView tvClassCabin = new TextView(this);
			tvClassCabin.setTextSize(15);
			tvClassCabin.setTextColor(Color.BLACK);
			tvClassCabin.setSingleLine();
			// A null meal is replaced with an empty string, but cabin and aircraft are
			// concatenated as they are, so a null there would print as "null".
			tvClassCabin.setText(flight.getCabin()+"      "+flight.getAirCraft()+"      "+(flight.getMeal()==null?"":flight.getMeal()));
			ll_classCabin.addView(tvClassCabin);
			
			ll_first_parent.addView(ll_classCabin);
			
			ll_style.addView(ll_first_parent);
			// Each call returns a new line view, because a view can be attached to only one
			// parent.
			ll_style.addView(getLine());
			
			//起飞时间
			LinearLayout ll_second_parent = new LinearLayout(this);
			ll_second_parent.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_second_parent.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout ll_second_start = new LinearLayout(this);
			ll_second_start.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_second_start.setOrientation(LinearLayout.VERTICAL);
			ll_second_start.setPadding(10, 10, 0, 0);
			
			TextView tvSecondStart = new TextView(this);
			tvSecondStart.setTextColor(Color.BLACK);
			tvSecondStart.setTextSize(15);
			tvSecondStart.setSingleLine();
			tvSecondStart.setText(getResources().getString(R.string.detail_startTime));
			ll_second_start.addView(tvSecondStart);
			
			ll_second_parent.addView(ll_second_start);
			
			LinearLayout ll_second_airport = new LinearLayout(this);
			ll_second_airport.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_second_airport.setOrientation(LinearLayout.VERTICAL);
			ll_second_airport.setPadding(20, 10, 0, 0);
			
			TextView tvSecondStartAirport = new TextView(this);
			tvSecondStartAirport.setTextColor(Color.BLACK);
			tvSecondStartAirport.setTextSize(18);
			tvSecondStartAirport.setSingleLine();
			// A null terminal becomes an empty string, leaving only a trailing space after the
			// airport name.
			tvSecondStartAirport.setText(flight.getDeparteAirport()+" "+(flight.getDeparteTerminal()==null?"":flight.getDeparteTerminal()));
			ll_second_airport.addView(tvSecondStartAirport);
			
			ll_second_parent.addView(ll_second_airport);
			
			RelativeLayout ll_second_Plan = new RelativeLayout(this);
			ll_second_Plan.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_second_Plan.setPadding(10, 10, 0, 0);
			
			// Zero-margin params wrapped as RelativeLayout params with CENTER_HORIZONTAL place the
			// "actual" label in the middle. The "scheduled" label keeps default params and sits at
			// the top left.
			android.view.ViewGroup.MarginLayoutParams mp = new android.view.ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			mp.setMargins(0, 0, 0, 0);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mp);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			TextView tvStartPlan = new TextView(this);
			tvStartPlan.setTextSize(16);
			tvStartPlan.setText(getResources().getString(R.string.lable_scheduled));
			ll_second_Plan.addView(tvStartPlan);
			
			TextView tvStartAut = new TextView(this);
			tvStartAut.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			tvStartAut.setGravity(Gravity.CENTER_VERTICAL);
			tvStartAut.setTextSize(16);
			tvStartAut.setText(getResources().getString(R.string.lable_actual));
			// This replaces the params set a few lines above, so only the centered params take
			// effect.
			tvStartAut.setLayoutParams(lp);
			ll_second_Plan.addView(tvStartAut);
			
			ll_second_parent.addView(ll_second_Plan);
			
			// The value row repeats the header's layout so each time sits under its label:
			// scheduled at the left, actual centered. It needs its own params instance, lp1.
			RelativeLayout ll_second_PlanValue = new RelativeLayout(this);
			ll_second_PlanValue.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_second_PlanValue.setPadding(10, 10, 0, 10);
			
			android.view.ViewGroup.MarginLayoutParams mp1 = new android.view.ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			mp1.setMargins(0, 0, 0, 0);
			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(mp1);
			lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			TextView tvStartPlanValue = new TextView(this);
			tvStartPlanValue.setTextSize(20);
			tvStartPlanValue.setTextColor(getResources().getColor(R.color.blue));
			tvStartPlanValue.setText(flight.getScheduleDepart());
			
			ll_second_PlanValue.addView(tvStartPlanValue);
			
			TextView tvStartAutValue = new TextView(this);
			tvStartAutValue.setGravity(Gravity.CENTER_VERTICAL);
			tvStartAutValue.setTextSize(20);
			tvStartAutValue.setTextColor(getResources().getColor(R.color.blue));
			tvStartAutValue.setText(flight.getDepartes());
			tvStartAutValue.setLayoutParams(lp1);
			ll_second_PlanValue.addView(tvStartAutValue);
			
			ll_second_parent.addView(ll_second_PlanValue);
			
			ll_style.addView(ll_second_parent);
			ll_style.addView(getLine());
			
			//到达时间
			LinearLayout ll_third_parent = new LinearLayout(this);
			ll_third_parent.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_third_parent.setOrientation(LinearLayout.VERTICAL);
		
			LinearLayout ll_third_start = new LinearLayout(this);
			ll_third_start.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_third_start.setOrientation(LinearLayout.VERTICAL);
			ll_third_start.setPadding(10, 10, 0, 0);
			
			TextView tvThirdStart = new TextView(this);
			tvThirdStart.setTextColor(Color.BLACK);
			tvThirdStart.setTextSize(15);
			tvThirdStart.setSingleLine();
			tvThirdStart.setText(getResources().getString(R.string.detail_arriveTime));
			ll_third_start.addView(tvThirdStart);
			
			ll_third_parent.addView(ll_third_start);
			
			LinearLayout ll_third_airport = new LinearLayout(this);
			ll_third_airport.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_third_airport.setOrientation(LinearLayout.VERTICAL);
			ll_third_airport.setPadding(20, 10, 0, 0);
			
			TextView tvThirdStartAirport = new TextView(this);
			tvThirdStartAirport.setTextColor(Color.BLACK);
			tvThirdStartAirport.setTextSize(18);
			tvThirdStartAirport.setSingleLine();
			// The same null-terminal handling as on the departure side.
			tvThirdStartAirport.setText(flight.getArriveAirport()+" "+(flight.getArriveTerminal()==null?"":flight.getArriveTerminal()));
			ll_third_airport.addView(tvThirdStartAirport);
			
			ll_third_parent.addView(ll_third_airport);
			
			RelativeLayout ll_third_Plan = new RelativeLayout(this);
			ll_third_Plan.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			ll_third_Plan.setPadding(10, 10, 0, 0);
			
			android.view.ViewGroup.MarginLayoutParams mp2 = new android.view.ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			mp2.setMargins(0, 0, 0, 0);
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(mp2);
			lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			TextView tvArrivePlan = new TextView(this);
			tvArrivePlan.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			tvArrivePlan.setTextSize(16);
			tvArrivePlan.setText(getResources().getString(R.string.lable_scheduled));
			ll_third_Plan.addView(tvArrivePlan);
			
			TextView tvArriveAut = new TextView(this);
			tvArriveAut.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tvArriveAut.setGravity(Gravity.CENTER_VERTICAL);
			tvArriveAut.setTextSize(16);
			tvArriveAut.setText(getResources().getString(R.string.lable_actual));
			tvArriveAut.setLayoutParams(lp2);
			ll_third_Plan.addView(tvArriveAut);
			
			ll_third_parent.addView(ll_third_Plan);
			
			RelativeLayout ll_third_PlanValue = new RelativeLayout(this);
			ll_third_PlanValue.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_third_PlanValue.setPadding(10, 10, 0, 10);
			
			android.view.ViewGroup.MarginLayoutParams mp3 = new android.view.ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			mp3.setMargins(0, 0, 0, 0);
			RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(mp3);
			lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			TextView tvArrivePlanValue = new TextView(this);
			tvArrivePlanValue.setTextSize(20);
			tvArrivePlanValue.setTextColor(getResources().getColor(R.color.blue));
			tvArrivePlanValue.setText(flight.getScheduleArrive());
			
			ll_third_PlanValue.addView(tvArrivePlanValue);
			
			TextView tvArriveAutValue = new TextView(this);
			tvArriveAutValue.setGravity(Gravity.CENTER_VERTICAL);
			tvArriveAutValue.setTextSize(20);
			tvArriveAutValue.setTextColor(getResources().getColor(R.color.blue));
			tvArriveAutValue.setText(flight.getArrives());
			tvArriveAutValue.setLayoutParams(lp3);
			ll_third_PlanValue.addView(tvArriveAutValue);
			
			ll_third_parent.addView(ll_third_PlanValue);
			
			ll_style.addView(ll_third_parent);
			
			ll_style.addView(getLine());
			
			//乘客
			RelativeLayout ll_passenger = new RelativeLayout(this);
			ll_passenger.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_passenger.setPadding(15, 20, 0, 20);
			// Ids run from 0 to size minus 1 and are read back in passengerListener to index
			// flights.
			ll_passenger.setId(i);
			ll_passenger.setOnClickListener(passengerListener);
			
			TextView tvpassenger = new TextView(this);
			tvpassenger.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			tvpassenger.setTextSize(20);
			tvpassenger.setTextColor(Color.BLACK);
			tvpassenger.setText(getResources().getString(R.string.lable_passenger));
			ll_passenger.addView(tvpassenger);
			
			// A 22-pixel square arrow, pinned to the row's right edge, 14 pixels from the top and
			// 10 from the right.
			android.view.ViewGroup.MarginLayoutParams mpPassenger = new android.view.ViewGroup.MarginLayoutParams(22,22);
			mpPassenger.setMargins(0, 14, 10, 0);
			RelativeLayout.LayoutParams lpPassenger = new RelativeLayout.LayoutParams(mpPassenger);
			lpPassenger.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			
			ImageView imgView = new ImageView(this);
			imgView.setLayoutParams(lpPassenger);
			imgView.setBackgroundResource(R.drawable.retrive_list_arrow);
			ll_passenger.addView(imgView);
			
			ll_style.addView(ll_passenger);
			ll_style.addView(getLine());
			
			//总价
			LinearLayout ll_fifth_parent = new LinearLayout(this);
			ll_fifth_parent.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ll_fifth_parent.setOrientation(LinearLayout.HORIZONTAL);
			ll_fifth_parent.setPadding(15, 20, 0, 20);
			
			TextView tvTotalLbl = new TextView(this);
			tvTotalLbl.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tvTotalLbl.setTextColor(Color.BLACK);
			tvTotalLbl.setTextSize(20);
			tvTotalLbl.setText(getResources().getString(R.string.detail_total));
			ll_fifth_parent.addView(tvTotalLbl);
			
			TextView tvTotal = new TextView(this);
			tvTotal.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tvTotal.setPadding(25, 0, 0, 0);
			tvTotal.setTextColor(Color.BLACK);
			// This second call overrides the black set just above, so the price shows in gold.
			tvTotal.setTextColor(getResources().getColor(R.color.gold));
			tvTotal.setTextSize(22);
			tvTotal.setSingleLine();
			tvTotal.setText(flight.getPrice());
			ll_fifth_parent.addView(tvTotal);
			
			ll_style.addView(ll_fifth_parent);
			// The card goes into its spacing wrapper, and the wrapper into the container; nothing
			// appears until the wrapper is added to lay.
			linearLayout.addView(ll_style);
			lay.addView(linearLayout);
		}
	}

	@Override
	public void btn_back(View v) {
		// Closes only this screen and returns to whatever launched it.
		finish();
	}

	@Override
	public void btn_home(View v) {
		// Delegates to the inherited goHome helper with this activity as context.
		goHome(this);
	}
	
	/**
	 * 返回一条灰色横线
	 */
	public TextView getLine(){
		// A 1-pixel-high, full-width view with a gray background, used as a divider between
		// sections.
		TextView tvLine = new TextView(this);
		tvLine.setBackgroundColor(Color.GRAY);
		tvLine.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 1));
		return tvLine;
	}

}
