/*
 * Lets the user pick a month and a year with two NumberPickers, then returns them through
 * CommMethod.RequestView under the request code it was started with.
 */
package com.travel.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.travel.BaseActivity;
import com.travel.common.CommMethod;
import com.travel.keshi.cn.R;

import java.util.Calendar;

/**
 * Card validity picker: a month and a year, answered under the caller's request code as
 * "PERIOD" in the "MM-yyyy" form of CommMethod.getFormatMonth.
 */
public class HotelPeriodActivity extends BaseActivity {

	NumberPicker np_month, np_year;
	Intent intent;
	/**
	 * Request code from the "request" extra, 0 when absent; RequestView answers with it.
	 */
	int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_period);
		getData();
		findViews();
	}

	@Override
	public void btn_back(View v) {
		finish();
	}

	public void btn_sure(View v) {
		// The year comes first in the call, the month second.
		intent.putExtra("PERIOD", CommMethod.getFormatMonth(np_year.getValue(), np_month.getValue()));
		CommMethod.RequestView(id, this, intent);
	}

	private void getData() {
		intent = getIntent();
		id = intent.getIntExtra("request", 0);
	}

	private void findViews() {
		Calendar c = Calendar.getInstance();
		np_month = (NumberPicker) findViewById(R.id.hour);
		np_month.setMinValue(1);
		np_month.setMaxValue(12);
		// Calendar.MONTH is 0-based, so adding 1 matches the picker's 1 to 12 range.
		np_month.setValue(c.get(Calendar.MONTH) + 1);
		np_year = (NumberPicker) findViewById(R.id.mins);
		// Years run from the current year to ten years ahead, giving 11 choices.
		np_year.setMinValue(c.get(Calendar.YEAR));
		np_year.setMaxValue(c.get(Calendar.YEAR) + 10);
		np_year.setValue(c.get(Calendar.YEAR));
	}
}
