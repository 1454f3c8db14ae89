/*
 * Turns two seek bars and a multiple-choice star list into search limits. onCreate reads the
 * request code and star names, builds the views with every star ticked, and gives each bar a
 * PriceListener that keeps its price label in step. btn_sure checks the range, collects the ticked
 * stars and returns everything through CommMethod.RequestView.
 */
package com.travel.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommMethod;
import com.travel.keshi.cn.R;

/**
 * Price range and star picker of the hotel search. Answers the row that opened it with "H_PRICE"
 * and "L_PRICE" (ints, 0 = no limit), "STAR" (ticked star indexes joined by "-", "6" when none)
 * and "LABLE" (the text the search form shows).
 */
public class HotelPriceActivity extends BaseActivity {

	/** One seek bar step in yuan. */
	static final int PRICE_STEP = 100;

	SeekBar sb_high, sb_low;
	TextView tv_high, tv_low;
	ListView lv_star;
	String[] items;
	Intent intent;
	/**
	 * Request code taken from the "request" extra, 0 when absent.
	 */
	int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_price);
		getData();
		findViews();
		setListener();
	}

	@Override
	public void btn_back(View v) {
		finish();
	}

	/**
	 * 点击确定按钮
	 */
	public void btn_sure(View v) {
		// Progress is counted in steps, e.g. progress 5 gives 500; progress 0 stays 0, meaning no
		// limit.
		int high = sb_high.getProgress() * PRICE_STEP;
		int low = sb_low.getProgress() * PRICE_STEP;
		// A low limit above the high one is rejected only when the high limit is set: low 800 with
		// high 500 shows the alert and returns nothing, while low 800 with high 0 passes.
		if (high != 0 && low > high) {
			CommMethod.ShowAlert(getResources().getString(R.string.alert_price), this);
			return;
		}
		StringBuilder star = new StringBuilder();
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (lv_star.isItemChecked(i)) {
				// Row indexes are sent, not names; e.g. ticking rows 0, 2 and 3 gives "0-2-3",
				// with those rows' names joined by "/".
				star.append(star.length() > 0 ? "-" : "").append(i);
				names.append(names.length() > 0 ? "/" : "").append(items[i]);
			}
		}
		Bundle b = new Bundle();
		b.putInt("H_PRICE", high);
		b.putInt("L_PRICE", low);
		b.putString("STAR", star.length() > 0 ? star.toString() : "6");
		// Built from the labels as shown, so an unset limit appears as its no-limit text.
		b.putString("LABLE", tv_low.getText() + " - " + tv_high.getText() + " " + names);
		intent.putExtras(b);
		CommMethod.RequestView(id, this, intent);
	}

	private void getData() {
		intent = getIntent();
		id = intent.getIntExtra("request", 0);
		// Row i of the star list shows items[i], so the indexes sent in STAR are positions in this
		// array.
		items = getResources().getStringArray(R.array.star_level);
	}

	private void findViews() {
		sb_high = (SeekBar) findViewById(R.id.seekbar_high);
		sb_low = (SeekBar) findViewById(R.id.seekbar_low);
		tv_high = (TextView) findViewById(R.id.txt_highPrice);
		tv_low = (TextView) findViewById(R.id.txt_lowPrice);
		lv_star = (ListView) findViewById(R.id.starLevelList);
		lv_star.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, items));
		lv_star.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// All star levels start ticked, as the search form's default "0-1-2-3-4-5".
		for (int i = 0; i < items.length; i++) {
			lv_star.setItemChecked(i, true);
		}
		// Both labels start at their no-limit text, matching progress 0.
		showPrice(tv_high, 0, R.string.default_high_price);
		showPrice(tv_low, 0, R.string.default_low_price);
	}

	private void setListener() {
		sb_high.setOnSeekBarChangeListener(new PriceListener(tv_high, R.string.default_high_price));
		sb_low.setOnSeekBarChangeListener(new PriceListener(tv_low, R.string.default_low_price));
	}

	/** Shows a price, or the "no limit" text for 0. */
	private void showPrice(TextView tv, int progress, int noLimit) {
		// E.g. progress 3 shows the yuan text followed by 300.
		tv.setText(progress == 0 ? getResources().getString(noLimit)
				: getResources().getString(R.string.yuan) + progress * PRICE_STEP);
	}

	/**
	 * Each bar gets its own listener bound to its label and no-limit text, so both bars share one
	 * update path.
	 */
	private class PriceListener implements SeekBar.OnSeekBarChangeListener {
		private final TextView tv;
		private final int noLimit;

		PriceListener(TextView tv, int noLimit) {
			this.tv = tv;
			this.noLimit = noLimit;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			showPrice(tv, progress, noLimit);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}
}
