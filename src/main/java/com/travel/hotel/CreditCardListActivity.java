/*
 * Lists the credit cards stored in the shared profile and returns the chosen one to the screen
 * that started this activity. Tapping a card sends its period, holder name and number as one
 * comma-joined string under CREDIT_SUBMIT. The new-card button opens CreditCardDetailActivity.
 * When that screen answers with the button's id as its result code, the list is re-read from the
 * profile and the adapter is refreshed. The adapter reads the credit_cards field on every call, so
 * replacing that field is enough to change what is shown.
 */
package com.travel.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommMethod;
import com.travel.entity.CreditCard;
import com.travel.entity.Profile;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class CreditCardListActivity extends BaseActivity {

	private ListView lv_creditcard;
	private LayoutInflater layoutInflater;
	private MyAdapter adapter;
	private Button btn_back;
	private Button btn_cardNew;
	Intent intent;
	/**
	 * The "request" extra from the launching Intent (0 if absent), handed to
	 * CommMethod.RequestView when a card is chosen.
	 */
	int which_view;
	/**
	 * Shared by the click handler and MyAdapter; both index it by the same list position.
	 */
	ArrayList<CreditCard> credit_cards;
	CreditCard card;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_creditcard_list);
		layoutInflater = getLayoutInflater();
		getData();
		findView();
		register();
	}

	private void getData() {
		intent = getIntent();
		which_view = intent.getIntExtra("request", 0);
		Profile profile = ((GlobalActivity) getApplication()).getProfile();
		credit_cards = profile.getCreditCards();
	}

	private void findView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_cardNew = (Button) findViewById(R.id.btn_cardNew);
		lv_creditcard = (ListView) findViewById(R.id.lv_creditcard);
		adapter = new MyAdapter();
		lv_creditcard.setAdapter(adapter);
		lv_creditcard.setDividerHeight(0);
	}

	private void register() {
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_cardNew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button's own view id serves as the request code, so the reply for this
				// launch can be told apart from others.
				toAboveView(CreditCardListActivity.this,
						CreditCardDetailActivity.class, v.getId(),
						new Bundle());
			}
		});
		lv_creditcard.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle b = new Bundle();// 创建Bundle对象
				String cardname = credit_cards.get(position).getCustomerName();
				String cardnumber = credit_cards.get(position)
						.getCardNumber();
				String cardperiod = credit_cards.get(position).getPeriod();
				// The value is one string, not the CreditCard object: for a card with period P,
				// name N and number 1234, it is "P,N,1234".
				b.putString("CREDIT_SUBMIT", getCreditCard(cardname, cardnumber, cardperiod));
				// The extras go into the Intent this activity was started with, which is then
				// handed on by RequestView.
				intent.putExtras(b);
				CommMethod.RequestView(which_view,
						CreditCardListActivity.this, intent);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on resultCode, not requestCode: only a result code equal to R.id.btn_cardNew
		// reloads the list.
		switch (resultCode) {
		case R.id.btn_cardNew:
			Profile profile = ((GlobalActivity) getApplication()).getProfile();
			// Re-read from the profile because the detail screen stores the new card in the
			// profile held by GlobalActivity.
			credit_cards = profile.getCreditCards();
			// The adapter reads credit_cards on each call, so after the field is reassigned this
			// redraw shows the updated list.
			adapter.notifyDataSetChanged();
			lv_creditcard.invalidate();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Joins the fields in the order period, name, number with single commas. A null field is
	 * appended as the text "null" by StringBuffer.
	 */
	private String getCreditCard(String cardname, String cardnumber,
			String cardperiod) {
		StringBuffer sb = new StringBuffer();
		sb.append(cardperiod);
		sb.append(",");
		sb.append(cardname);
		sb.append(",");
		sb.append(cardnumber);
		return sb.toString();
	}

	/**
	 * Adapts credit_cards to rows, using the list position as the item id. It picks each row's
	 * background and margins from its place in the list, so the rows look like one grouped block.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return credit_cards.size();
		}

		@Override
		public Object getItem(int position) {
			return credit_cards.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call; convertView is never reused, so no earlier
			// state carries over between rows.
			View view = layoutInflater.inflate(
					R.layout.hotel_creditcard_content, null);
			RelativeLayout rl_creditcard = (RelativeLayout) view
					.findViewById(R.id.rl_creditcard);
			TextView tv_cardnum = (TextView) view.findViewById(R.id.tv_cardnum);
			TextView tv_cardname = (TextView) view
					.findViewById(R.id.tv_cardname);
			TextView tv_cardyear = (TextView) view
					.findViewById(R.id.tv_cardyear);
			// Stored in the activity field, so after drawing, card holds whichever row was
			// rendered last.
			card = credit_cards.get(position);
			tv_cardnum.setText(card.getCardNum());
			tv_cardname.setText(card.getCustomerName());
			tv_cardyear.setText(card.getPeriod());
			// A lone card gets the single-item background with a 10-pixel top margin. With three
			// cards, row 0 gets the first style with a top margin, row 1 the plain style and row 2
			// the last style, both with a 10-pixel bottom margin. With two cards there is no
			// middle row.
			if (credit_cards.size() == 1) {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 10, 0, 0);
				rl_creditcard.setBackgroundResource(R.drawable.ic_preference_single_normal);
				rl_creditcard.setLayoutParams(layoutParams);
			} else {
				if (position == 0) {
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(0, 10, 0, 0);
					rl_creditcard.setBackgroundResource(R.drawable.ic_preference_first_normal);
					rl_creditcard.setLayoutParams(layoutParams);
				} else if (position == credit_cards.size() - 1) {
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(0, 0, 0, 10);
					rl_creditcard.setBackgroundResource(R.drawable.ic_preference_last_normal);
					rl_creditcard.setLayoutParams(layoutParams);
				} else {
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(0, 0, 0, 10);
					rl_creditcard.setBackgroundResource(R.drawable.ic_preference_normal);
					rl_creditcard.setLayoutParams(layoutParams);
				}
			}
			return view;
		}

	}
}
