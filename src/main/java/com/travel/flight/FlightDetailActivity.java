/*
 * Shows the legs of a trip chosen on the list screen with the fare lines summed over both legs,
 * then starts booking. The legs arrive as Serializable intent extras, and showFlight and the
 * totals both read the chosen cabin at index 0 of each leg. The radio group switches which leg
 * fills the shared fields. The book button opens FlightBookActivity with an empty bundle, because
 * the booking inputs already sit in GlobalActivity.
 */
package com.travel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinalKey;
import com.travel.entity.Cabin;
import com.travel.entity.Flight;
import com.travel.keshi.cn.R;

/**
 * 国内机票详情: the chosen flight(s), each carrying its chosen cabin at cabins[0], with fare, taxes
 * and total of the whole trip; book opens FlightBookActivity (is_cheap and submit_key are already
 * set in GlobalActivity).
 */
public class FlightDetailActivity extends BaseActivity {

	private RadioGroup gp_flightDetail;
	private TextView tv_info, tv_place, tv_comp, tv_flightNo, tv_planeType, tv_cabin, tv_duration;
	private TextView tv_startTime, tv_depart, tv_arriveTime, tv_arrive;
	private TextView tv_allTax, tv_serviceTax, tv_net, tv_total;
	private Button btn_book;

	private Flight flightGo;
	private Flight flightBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_detail);
		// flightGo is required; flightBack is null on a one-way trip.
		flightGo = (Flight) getIntent().getSerializableExtra(CommFinalKey.GO_FLIGHT);
		flightBack = (Flight) getIntent().getSerializableExtra(CommFinalKey.BACK_FLIGHT);
		findViews();
		setData();
		setListener();
	}

	private void findViews() {
		gp_flightDetail = (RadioGroup) findViewById(R.id.gp_flightDetail);
		tv_info = (TextView) findViewById(R.id.txt_flightDetail_info);
		tv_place = (TextView) findViewById(R.id.txt_flightPalace);
		tv_comp = (TextView) findViewById(R.id.txt_flightDetail_comp);
		tv_flightNo = (TextView) findViewById(R.id.txt_flightDetail_flightNo);
		tv_planeType = (TextView) findViewById(R.id.txt_flightDetail_planeType);
		tv_cabin = (TextView) findViewById(R.id.txt_flightDetail_cabin);
		tv_duration = (TextView) findViewById(R.id.txt_flightDetail_duration);
		tv_startTime = (TextView) findViewById(R.id.txt_flightDetail_startTime);
		tv_depart = (TextView) findViewById(R.id.txt_flightDetail_depart);
		tv_arriveTime = (TextView) findViewById(R.id.txt_flightDetail_arriveTime);
		tv_arrive = (TextView) findViewById(R.id.txt_flightDetail_arrive);
		tv_allTax = (TextView) findViewById(R.id.txt_flightdetail_allTax);
		tv_serviceTax = (TextView) findViewById(R.id.txt_flightdetail_serviceTax);
		tv_net = (TextView) findViewById(R.id.txt_flightdetail_net);
		tv_total = (TextView) findViewById(R.id.txt_flightdetail_total);
		btn_book = (Button) findViewById(R.id.btn_flightdetail_book);
	}

	private void setData() {
		// one-way: no leg switch
		if (flightBack == null) {
			gp_flightDetail.setVisibility(View.GONE);
		}
		showFlight(flightGo, R.string.detail_go);
		// Amounts are truncated to int before summing. For example, a go total of "1280.50" and a
		// back total of "990" give 1280 + 990 = 2270.
		int tax = 0, service = 0, net = 0, total = 0;
		// The null check skips the missing return leg of a one-way trip.
		for (Flight flight : new Flight[] { flightGo, flightBack }) {
			if (flight != null) {
				Cabin c = flight.getCabins().get(0);
				tax += toInt(c.getTotalTax());
				service += toInt(c.getServiceFare());
				net += toInt(c.getNetFare());
				total += toInt(c.getTotalFare());
			}
		}
		String yuan = getResources().getString(R.string.yuan);
		// Each line is the yuan label followed by the summed integer.
		tv_allTax.setText(yuan + tax);
		tv_serviceTax.setText(yuan + service);
		tv_net.setText(yuan + net);
		tv_total.setText(yuan + total);
	}

	/** amounts come as "1280" or "1280.00" */
	private int toInt(String amount) {
		// Null or empty gives 0; a decimal is truncated, so "1280.99" yields 1280; a non-numeric
		// string throws NumberFormatException.
		return amount == null || amount.length() == 0 ? 0 : (int) Double.parseDouble(amount);
	}

	private void showFlight(Flight flight, int routeType) {
		// Every field is filled from a single leg, so switching legs overwrites all of them.
		tv_info.setText(getResources().getString(routeType) + "  " + flight.getDateStart() + "  " + flight.getWeek());
		tv_place.setText(flight.getAirportDeparte() + " - " + flight.getAirportArrive());
		tv_comp.setText(flight.getAirLine());
		tv_flightNo.setText(flight.getFlightNo());
		tv_planeType.setText(flight.getPlaneType());
		tv_cabin.setText(flight.getCabins().get(0).getCabin());
		tv_duration.setText(flight.getDuration());
		tv_startTime.setText(flight.getTimeStart());
		tv_depart.setText(flight.getAirportDeparte());
		tv_arriveTime.setText(flight.getTimeArrive());
		tv_arrive.setText(flight.getAirportArrive());
	}

	private void setListener() {
		gp_flightDetail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Reachable only when the group is visible, which needs flightBack to be set.
				if (checkedId == R.id.rad_flightDetail_return) {
					showFlight(flightBack, R.string.detail_back);
				} else {
					showFlight(flightGo, R.string.detail_go);
				}
			}
		});
		btn_book.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// FlightBookActivity reads submit_key and is_cheap from GlobalActivity, so nothing
				// is passed here.
				toNextView(FlightDetailActivity.this, FlightBookActivity.class, new Bundle());
			}
		});
	}
}
