/*
 * Lets the user choose a default departure city and a default residence city, shows the saved
 * ones, and stores new choices. onCreate looks up the views, fills both labels from the
 * "GLOBAL_SHARED" preferences and wires the click listeners. Tapping a city row opens
 * CityActivity, and the chosen city comes back through onActivityResult, which updates the label
 * and holds the city in a field. Only the confirm button writes the held cities to the preferences
 * before returning to ItemsActivity, so a city picked and then left with the back button is not
 * saved.
 */
package com.travel.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.CityActivity;
import com.travel.ItemsActivity;
import com.travel.entity.DataModel;
import com.travel.keshi.cn.R;

/**
 * 常用差旅信息设置
 * 
 */
public class SettingActivity extends BaseActivity {

	/**
	 * Selectors for setDefaultForSave, telling it which group of keys to write; the values match
	 * its javadoc, 1 for start and 2 for live.
	 */
	private final int LIVE = 2, START = 1;
	
	Button btnSure;
	RelativeLayout lay_defaultFromCity,lay_defaultLiveCity;
	TextView tv_defaultFromCity, tv_defaultLiveCity;
	
	/**
	 * Cities picked during this visit; each stays null until a pick returns, and null means that
	 * stored default is left unchanged on confirm.
	 */
	DataModel setFromCity=null, setLiveCity=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		this.findViews();
		this.setDefaultText();
		this.setListener();
	}

	@Override
	public void btn_back(View view) {
		this.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The branch is chosen by comparing the result code with each row's layout id, and a match
		// reads the city from the extra named for that row.
		if(resultCode ==R.id.lay_default_city_from){
			setFromCity = (DataModel) data.getSerializableExtra("FROM_CITY");
			if (setFromCity != null) {
				tv_defaultFromCity.setText(setFromCity.getName());
			}
		}
		if(resultCode ==R.id.lay_default_city_live){
			setLiveCity = (DataModel) data.getSerializableExtra("LIVE_CITY");
			if (setLiveCity != null) {
				tv_defaultLiveCity.setText(setLiveCity.getName());
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * find each view
	 */
	private void findViews() {
		btnSure = (Button) findViewById(R.id.btn_default_sure);

		tv_defaultFromCity = (TextView) findViewById(R.id.txt_default_FromCity);
		tv_defaultLiveCity = (TextView) findViewById(R.id.txt_default_liveCity);

		lay_defaultFromCity = (RelativeLayout) findViewById(R.id.lay_default_city_from);
		lay_defaultLiveCity = (RelativeLayout) findViewById(R.id.lay_default_city_live);

	}

	/**
	 * when user come in this activity, set the text of default information
	 */
	private void setDefaultText() {
		// The key names must match those written in setDefaultForSave,
		// including "DEFAULT_FORM_CITY".
		SharedPreferences settings = this.getSharedPreferences("GLOBAL_SHARED", MODE_PRIVATE);
		// default from city
		String fromCity = settings.getString("DEFAULT_FORM_CITY", "");
		// An empty string, the fallback for a key never saved, leaves the layout's own label text
		// in place.
		if (fromCity.length() > 0) {
			tv_defaultFromCity.setText(fromCity);
		}
		// default live city
		String liveCity = settings.getString("DEFAULT_LIVE_CITY", "");
		if (liveCity.length() > 0) {
			tv_defaultLiveCity.setText(liveCity);
		}

	}

	/**
	 * set the listener
	 */
	private void setListener() {
		btnSure.setOnClickListener(sureListener);
		lay_defaultFromCity.setOnClickListener(defaultFromCityListener);
		lay_defaultLiveCity.setOnClickListener(defaultLiveCityListener);
	}

	private View.OnClickListener sureListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Each city is saved only if one was picked in this visit, so confirming with no picks
			// keeps both stored defaults as they were.
			if (setFromCity != null)
				setDefaultForSave(START, setFromCity);
			if (setLiveCity != null)
				setDefaultForSave(LIVE, setLiveCity);

			Intent intent = new Intent();
			intent.setClass(SettingActivity.this, ItemsActivity.class);
			// With FLAG_ACTIVITY_CLEAR_TOP, if ItemsActivity is already in the task, the
			// activities above it, including this one, are finished.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	};

	private View.OnClickListener defaultFromCityListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The row id is handed to toAboveView, and onActivityResult tests the returned code
			// against these same ids to tell the two rows apart.
			toAboveView(SettingActivity.this, CityActivity.class, view.getId());
		}
	};

	private View.OnClickListener defaultLiveCityListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			toAboveView(SettingActivity.this, CityActivity.class, view.getId());
		}
	};

	/**
	 * hold the default information while the user click the sureButton
	 * 
	 * @param setWhich
	 *            1-Start, 2-Live
	 * @param item
	 *            the chosen city
	 */
	private void setDefaultForSave(int setWhich, DataModel item) {
		// Writes to the same "GLOBAL_SHARED" file that setDefaultText reads; only the name keys
		// are read back in this class, and the code keys "DEFAULT_FORM_CITY_CODE", "number" and
		// "three" are not read here.
		SharedPreferences uiState = this.getSharedPreferences("GLOBAL_SHARED", MODE_PRIVATE);
		SharedPreferences.Editor editor = uiState.edit();
		// default form city
		if (START == setWhich) {
			editor.putString("DEFAULT_FORM_CITY", item.getName());
			editor.putString("DEFAULT_FORM_CITY_CODE", item.getCode());
		}
		// default live city
		if (LIVE == setWhich) {
			editor.putString("DEFAULT_LIVE_CITY", item.getName());
			editor.putString("number", item.getCode());
			editor.putString("three", item.getThreeCode());
		}
		// commit the information
		editor.commit();
	}
}
