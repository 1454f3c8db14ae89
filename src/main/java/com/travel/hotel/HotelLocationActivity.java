/*
 * Lets the user set a hotel location either by typing in a search box or by picking a region or
 * landmark in HotelCityRegionActivity, whose result fills the matching label and rid. Touching the
 * box clears both labels and opening a picker clears the box, which keeps one source active.
 * Confirm puts name and rid on the launching intent and hands it to CommMethod.RequestView.
 */
package com.travel.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommMethod;
import com.travel.entity.Landmark;
import com.travel.keshi.cn.R;

public class HotelLocationActivity extends BaseActivity {

	private TextView tv_landmark;//输入框中的中心标识
	private TextView tv_region;
	private RelativeLayout ll_region,ll_landmark;
	private Button searchBtn;
	private AutoCompleteTextView contentTxt;
	private String rid =""; //地标机商圈的ID
	private Intent intent;
	/**
	 * Taken from the "request" extra, 0 when absent, and passed unchanged to RequestView on
	 * confirm.
	 */
	private int route_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_location);
		// The listeners are attached to the views that findviews looks up, so this order must
		// hold.
		this.InitData();
		this.findviews();
		this.setlistener();
	}
	
	@Override
	public void btn_back(View view) {
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is compared with the two row IDs. A region result clears the landmark
		// label and a landmark result clears the region label, so rid belongs to the one name
		// shown.
		if(resultCode==R.id.lay_h_region){
			Landmark ld=(Landmark)data.getSerializableExtra("region");
			rid = ld.getRid();
			tv_region.setText(ld.getName());
			tv_landmark.setText("");
		}
		if(resultCode==R.id.lay_h_landmark){
			Landmark ld=(Landmark)data.getSerializableExtra("landmark");
			rid = ld.getRid();
			tv_landmark.setText(ld.getName());
			tv_region.setText("");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void InitData() {
		intent = getIntent();
		route_type = intent.getIntExtra("request", 0);
	}

	private void findviews() {
		tv_region = (TextView)findViewById(R.id.location_region);
		tv_landmark = (TextView)findViewById(R.id.location_landmark);
		ll_region = (RelativeLayout)findViewById(R.id.lay_h_region);
		ll_landmark = (RelativeLayout) findViewById(R.id.lay_h_landmark);
		searchBtn = (Button)findViewById(R.id.location_searchBtn);
		contentTxt = (AutoCompleteTextView)findViewById(R.id.searchTextView);
	}
	
	private void setlistener() {
		ll_region.setOnClickListener(regionListener);
		ll_landmark.setOnClickListener(landmarkListener);
		searchBtn.setOnClickListener(sureListener);
		contentTxt.setOnTouchListener(cleanListener);
	}

	//清除监听
	private OnTouchListener cleanListener = new OnTouchListener(){
		// Returning false lets the search box still handle the touch, so it takes focus after the
		// labels are emptied.
		public boolean onTouch(View v, MotionEvent event) {
			if(tv_region.getText().toString() !=""||tv_region.getText().toString() !=null){
				tv_region .setText("");
			}
			if(tv_landmark.getText().toString() !=""||tv_landmark.getText().toString() !=null){
				tv_landmark .setText("");
			}
			return false;
		}
		
	};
	
	//商圈的监听
	private OnClickListener regionListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(contentTxt.getText().toString() !=""||contentTxt.getText().toString() !=null){
				contentTxt.setText("");
			}
			// Passes this row's view ID, the same value onActivityResult compares with the result
			// code.
			toAboveView(HotelLocationActivity.this, HotelCityRegionActivity.class, v.getId());
		}
	};
	
	//地标的监听
	private OnClickListener landmarkListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(contentTxt.getText().toString() !=""||contentTxt.getText().toString() !=null){
				contentTxt.setText("");
			}
			toAboveView(HotelLocationActivity.this, HotelCityRegionActivity.class, v.getId());
		}
	};
	
	//确定监听
	private OnClickListener sureListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Bundle b=new Bundle();
			String name="";
			// Later checks overwrite name, so region beats landmark beats typed text. Typed text
			// also empties rid; for example, "Airport" with both labels empty sends name "Airport"
			// and rid "".
			if(contentTxt.getText().toString().length()>0){
				name=contentTxt.getText().toString();
				rid="";
			}
			if(tv_landmark.getText().toString().length()>0){
				name=tv_landmark.getText().toString();
			}
			if(tv_region.getText().toString().length()>0){
				name=tv_region.getText().toString();
			}
			b.putSerializable("name", name);
			b.putString("rid", rid);
			intent.putExtras(b);
			CommMethod.RequestView(route_type,HotelLocationActivity.this,intent);
		}
		
	};

}
