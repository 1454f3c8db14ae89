/*
 * Shows one hotel on a Baidu map. onCreate initialises the SDK before inflating the layout that
 * holds the MapView. It then reads the intent extras, binds the views, adds a marker, centres the
 * map on it and registers the marker click listener. The MapView's own lifecycle calls are
 * forwarded from onResume, onPause and onDestroy.
 */
package com.travel.baidumap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.travel.BaseActivity;
import com.travel.entity.HotelDetail;
import com.travel.keshi.cn.R;

/**
 * Shows the hotel passed in "HOTEL_DETAIL" as one marker at "laitude"/"longitude"; tapping the
 * marker shows "address" through MarkerClickListener.
 */
public class BaiduMapNew extends BaseActivity {

	/**
	 * Filled from the "address" extra in getData. Unlike the other fields, it is package-private.
	 */
	String address;
	private double latitude, longitude;
	private HotelDetail hotelDetail;
	private MapView mapView;
	private BaiduMap baiduMap;
	private TextView tv_hotelName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run with the application context before setContentView inflates the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.baidumap_new);
		getData();
		findViews();
		InitData();
		setListener();
	}

	private void getData() {
		Intent intent = getIntent();
		// A missing coordinate defaults to 0, so the marker would land at 0, 0 rather than fail.
		// The caller must use the key "laitude" exactly as spelled here.
		latitude = intent.getDoubleExtra("laitude", 0);
		longitude = intent.getDoubleExtra("longitude", 0);
		address = intent.getStringExtra("address");
		// The extra must be present, because InitData reads its name without a null check.
		hotelDetail = (HotelDetail) intent.getSerializableExtra("HOTEL_DETAIL");
	}

	private void findViews() {
		tv_hotelName = (TextView) findViewById(R.id.h_detail_hotelName);
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
	}

	/**
	 * The marker and the map centre use the doubles from the intent, not HotelDetail's latitude
	 * and longitude strings.
	 */
	private void InitData() {
		tv_hotelName.setText(hotelDetail.getName());
		LatLng point = new LatLng(latitude, longitude);
		baiduMap.addOverlay(new MarkerOptions().position(point)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
	}

	private void setListener() {
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
	}

	@Override
	public void btn_back(View v) {
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		// The map is paused before the activity's own onPause and destroyed before
		// super.onDestroy, the order MapView's lifecycle needs.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
