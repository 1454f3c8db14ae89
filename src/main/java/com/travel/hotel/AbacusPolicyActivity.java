/*
 * Shows a policy text received in the launching Intent and lets the user accept it by tapping an
 * image. On that tap the image is marked selected, and the hotel detail and room type it was given
 * are forwarded to HotelAbacusBookActivity.
 */
package com.travel.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.HotelDetail;
import com.travel.entity.RoomType;
import com.travel.keshi.cn.R;

public class AbacusPolicyActivity extends BaseActivity {

	Intent intent;
	TextView tv_content;
	ImageView img;
	HotelDetail hotelDetail;
	RoomType roomType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_abacus_policy);
		findViews();
		// Must run after findViews, because InitData writes into tv_content, which is looked up
		// there.
		InitData();
	}

	private void InitData() {
		intent = getIntent();
		hotelDetail = (HotelDetail) intent.getSerializableExtra("HOTEL_DETAIL");
		roomType = (RoomType) intent.getSerializableExtra("HOTEL_ROOMTYPE");
		// If no ABACUSPOLICY extra was sent, getStringExtra returns null, which leaves the text
		// view empty.
		tv_content.setText(intent.getStringExtra("ABACUSPOLICY"));
	}

	private void findViews() {
		tv_content = (TextView) findViewById(R.id.txtScrollview_content);
		img = (ImageView) findViewById(R.id.hotel_policy_img);
		img.setOnClickListener(acceptListener);
	}

	/**
	 * Passes the two Serializable extras on unchanged, under the same keys they arrived with, so
	 * the booking screen reads them the same way this screen did.
	 */
	private View.OnClickListener acceptListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			img.setImageResource(R.drawable.selected);
			Bundle b = new Bundle();
			b.putSerializable("HOTEL_ROOMTYPE", roomType);
			b.putSerializable("HOTEL_DETAIL", hotelDetail);
			toNextView(AbacusPolicyActivity.this, HotelAbacusBookActivity.class, b);
		}
	};
}
