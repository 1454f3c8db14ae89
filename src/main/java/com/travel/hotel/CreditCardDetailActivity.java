/*
 * Collects a new credit card (holder name, number and expiry month) and adds it to the profile
 * held by GlobalActivity. It then returns the card to whichever screen started this one. onCreate
 * loads the profile and the request code first, then binds views, then attaches the expiry picker.
 * btn_sure validates the input, updates the shared profile and attaches the card to the launching
 * Intent before handing control to CommMethod.RequestView.
 */
package com.travel.hotel;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommMethod;
import com.travel.entity.CreditCard;
import com.travel.entity.Profile;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CreditCardDetailActivity extends BaseActivity {

	EditText ed_nameofcard;
	EditText ed_cardNum;
	TextView tv_cardPeriod;
	Profile profile;
	CreditCard card;
	ArrayList<CreditCard> credit_cards;
	Calendar c;
	Intent intent;
	/**
	 * Taken from the "request" extra (0 if absent) and passed to CommMethod.RequestView when the
	 * card is submitted.
	 */
	int which_view;
	RelativeLayout lay_cardPeriod;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_creditcard);
		// Runs before findView and register, so profile and credit_cards are set before any button
		// can use them.
		GetData();
		findView();
		register();
	}

	@Override
	public void btn_back(View v) {
		this.finish();
	}

	public void btn_sure(View v) {
		// Rejects an empty name, a card number shorter than 16 characters, or no chosen expiry.
		// For example, a 15-digit number shows the alert, while 16 or more passes.
		if (ed_nameofcard.getText().toString().length() == 0
				|| ed_cardNum.getText().toString().length() < 16
				|| tv_cardPeriod.getText().toString().length() == 0) {
			CommMethod.ShowAlert(
					getResources().getString(R.string.alert_creditInfo), this);
		} else {
			Bundle b = new Bundle();
			card = new CreditCard();
			card.setCardNum(ed_cardNum.getText().toString());
			// The same number is stored under both cardNum and cardNumber. The list screen
			// displays cardNum but sends cardNumber when a card is picked.
			card.setCardNumber(ed_cardNum.getText().toString());
			card.setCustomerName(ed_nameofcard.getText().toString());
			card.setPeriod(tv_cardPeriod.getText().toString());
			// Appends to the list read from the profile, then sets it back and re-stores the
			// profile on the application, so other screens reading GlobalActivity see the new
			// card.
			credit_cards.add(card);
			profile.setCreditCards(credit_cards);
			((GlobalActivity) getApplication()).setProfile(profile);
			// The card is put into the launching Intent, so the next step receives it along with
			// any extras that were already there.
			b.putSerializable("CREDIT_SUBMIT", card);
			intent.putExtras(b);
			CommMethod.RequestView(which_view, this, intent);
		}
	}

	private void GetData() {
		intent = getIntent();
		which_view = intent.getIntExtra("request", 0);
		profile = ((GlobalActivity) getApplication()).getProfile();
		credit_cards = profile.getCreditCards();
	}

	private void findView() {
		ed_nameofcard = (EditText) findViewById(R.id.txt_creditCard_nameOfCard);
		ed_cardNum = (EditText) findViewById(R.id.txt_creditCard_cardNum);
		tv_cardPeriod = (TextView) findViewById(R.id.txt_creditCard_Period);
		lay_cardPeriod = (RelativeLayout) findViewById(R.id.lay_credit_Period);
	}

	private void register() {
		lay_cardPeriod.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Refreshed on each tap so the dialog opens on the current date, not the date of
				// the first tap.
				c = Calendar.getInstance();
				DatePickerDialog dialog = new DatePickerDialog(
						CreditCardDetailActivity.this, AlertDialog.THEME_HOLO_LIGHT,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// DatePicker months are zero-based, so adding 1 gives the calendar
								// month. Picking March gives monthOfYear 2, and 3 is passed to
								// getFormatMonth.
								tv_cardPeriod.setText(CommMethod
										.getFormatMonth(year, monthOfYear + 1));
							}
						}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
						c.get(Calendar.DAY_OF_MONTH));
				DatePicker datePicker = dialog.getDatePicker();
				// Formatting today as yyyy-MM-dd and parsing it back drops the time of day. At
				// 14:30 this yields 00:00 of the same day, so the minimum date still allows today.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				String today = df.format(Calendar.getInstance().getTime());
				Date ds = null;
				try {
					ds = df.parse(today);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				datePicker.setMinDate(ds.getTime());
				// The Holo theme shows spinners; the day spinner is hidden by its framework id, so
				// only year and month are picked whatever the column order of the locale.
				datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"))
						.setVisibility(View.GONE);
				dialog.show();
			}
		});
	}
}
