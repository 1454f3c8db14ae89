/*
 * Builds the passenger screen in code from the list passed in under PSG. For each passenger,
 * findViews makes a vertical card with the cell background and four rows in a fixed order: name,
 * frequent-traveller card, seat number and ticket number. Each row pairs a black label read from
 * string resources with a dark gray value from the Passenger. getLine adds a one-pixel gray
 * separator after every row but the last. The cards are appended to lay_passengers in list order,
 * so an empty list leaves it empty. getData must run before findViews, which reads psg.
 */
package com.travel.mytrip;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.Passenger;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class PassengerActivity extends BaseActivity {
    LinearLayout lay;
    ArrayList<Passenger> psg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passenger);
		getData();
		findViews();
	}

	@Override
	public void btn_back(View v) {
		finish();
	}

	@Override
	public void btn_home(View v) {
		goHome(this);
	}
	private void getData(){
	    // The extra must be an ArrayList of Passenger; the cast is unchecked, and findViews calls
	    // size() on the result.
	    psg = (ArrayList<Passenger>)this.getIntent().getSerializableExtra("PSG");
	}
	private void findViews(){
	    lay = (LinearLayout)findViewById(R.id.lay_passengers);
	    for (int i = 0; i < psg.size(); i++) {
	        Passenger passenger = psg.get(i);
			/* 定义大线性布局 */
			LinearLayout ll_style = new LinearLayout(this);
			ll_style.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			ll_style.setOrientation(LinearLayout.VERTICAL);
			ll_style.setBackgroundResource(R.layout.cell);
			
			// 乘机人姓名
			{
				/* 定义线性布局 */
				LinearLayout ll_name = new LinearLayout(this);
				ll_name.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				ll_name.setGravity(android.view.Gravity.CENTER_VERTICAL);
				// setPadding takes pixels: 10 on the left and 15 above and below.
				ll_name.setPadding(10, 15, 0, 15);
				/* 定义控件 */
				TextView lbl_name = new TextView(this);
				lbl_name.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				lbl_name.setTextColor(Color.BLACK);
				// setTextSize with a bare float is in scaled pixels, so 20 follows the user's font
				// setting.
				lbl_name.setTextSize(20f);
				lbl_name.setGravity(android.view.Gravity.CENTER_VERTICAL);
				lbl_name.setText(getResources().getString(R.string.passenger_name));
				ll_name.addView(lbl_name);
				TextView tvName = new TextView(this);
				tvName.setPadding(10, 0, 0, 0);
				// The value uses the dark_gray color resource, while the label stays black.
				tvName.setTextColor(getResources().getColor(R.color.dark_gray));
				tvName.setTextSize(20f);
				tvName.setText(passenger.getName());
				ll_name.addView(tvName);
				
				ll_style.addView(ll_name);
				// Each separator is a fresh view from getLine, as one view cannot be added to two
				// parents.
				ll_style.addView(getLine());
			}
			
			// 常旅客卡
			{
				/* 定义线性布局 */
				LinearLayout ll_card = new LinearLayout(this);
				ll_card.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				ll_card.setGravity(android.view.Gravity.CENTER_VERTICAL);
				ll_card.setPadding(10, 15, 0, 15);
				/* 定义控件 */
				TextView lbl_card = new TextView(this);
				lbl_card.setTextColor(Color.BLACK);
				lbl_card.setTextSize(20f);
				// setHeight is in pixels; the card, seat and ticket labels have a fixed height of
				// 50, but the name label does not.
				lbl_card.setHeight(50);
				lbl_card.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				lbl_card.setGravity(android.view.Gravity.CENTER_VERTICAL);
				lbl_card.setText(getResources().getString(R.string.travel_card));
				ll_card.addView(lbl_card);
				TextView tvCard = new TextView(this);
				tvCard.setPadding(10, 0, 0, 0);
				tvCard.setTextColor(getResources().getColor(R.color.dark_gray));
				tvCard.setTextSize(20f);
				tvCard.setText(passenger.getAirCard());
				ll_card.addView(tvCard);
				ll_style.addView(ll_card);
				ll_style.addView(getLine());
			}
			
			// 席位号
			{
				/* 定义线性布局 */
				LinearLayout ll_seat = new LinearLayout(this);
				ll_seat.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				ll_seat.setGravity(android.view.Gravity.CENTER_VERTICAL);
				ll_seat.setPadding(10, 15, 0, 15);
				/* 定义控件 */
				TextView lbl_seat = new TextView(this);
				lbl_seat.setTextColor(Color.BLACK);
				lbl_seat.setTextSize(20f);
				lbl_seat.setHeight(50);
				lbl_seat.setGravity(Gravity.CENTER_VERTICAL);
				lbl_seat.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				lbl_seat.setText(getResources().getString(R.string.myTrip_trainSeat));
				ll_seat.addView(lbl_seat);
				TextView tvSeat = new TextView(this);
				tvSeat.setPadding(10, 0, 0, 0);
				tvSeat.setTextColor(getResources().getColor(R.color.dark_gray));
				tvSeat.setTextSize(20f);
				tvSeat.setText(passenger.getSeatNum());
				ll_seat.addView(tvSeat);
				ll_style.addView(ll_seat);
				ll_style.addView(getLine());
			}
			
			// 票号
			{
				/* 定义线性布局 */
				LinearLayout ll_ticket = new LinearLayout(this);
				ll_ticket.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				ll_ticket.setGravity(android.view.Gravity.CENTER_VERTICAL);
				ll_ticket.setPadding(10, 15, 0, 15);
				/* 定义控件 */
				TextView lbl_ticket = new TextView(this);
				lbl_ticket.setTextColor(Color.BLACK);
				lbl_ticket.setTextSize(20f);
				lbl_ticket.setHeight(50);
				lbl_ticket.setGravity(Gravity.CENTER_VERTICAL);
				lbl_ticket.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				lbl_ticket.setText(getResources().getString(R.string.lable_ticketNo));
				ll_ticket.addView(lbl_ticket);
				TextView tvTicket = new TextView(this);
				tvTicket.setPadding(10, 0, 0, 0);
				tvTicket.setTextColor(getResources().getColor(R.color.dark_gray));
				tvTicket.setTextSize(20f);
				tvTicket.setText(passenger.getTicketNo());
				ll_ticket.addView(tvTicket);
				// The ticket row is last, so no separator follows it.
				ll_style.addView(ll_ticket);
			}
			
			// Cards are appended to lay_passengers in the same order as psg.
			lay.addView(ll_style);
		}
	}
	/**
	 * Returns a new full-width TextView one pixel high with a gray background, used as a separator
	 * line.
	 */
	public TextView getLine() {
	    /* 灰线 */
        TextView tvLine = new TextView(this);
        tvLine.setBackgroundColor(Color.GRAY);
        tvLine.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 1));
        return tvLine;
    }

}
