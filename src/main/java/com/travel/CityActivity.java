/*
 * City picker that loads one app-wide map of grouped cities or airports, chosen by the "request"
 * id of the launching view, and shows one list row per group key with all of that group's items.
 * Typing in the box rebuilds mapShow, the filtered view of map, and refreshes the list. A tapped
 * item becomes a DataModel stored under FROM_CITY, ARRIVE_CITY or LIVE_CITY and is passed on with
 * CommMethod.RequestView. onCreate must run GetRouteType before init, because init reads
 * route_type. init must run before findViews, because IndexView reads keys and is_hot. The
 * adapter, the click listener and IndexView all index into the same keys list, so index slots line
 * up with rows.
 */
package com.travel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.common.CommMethod;
import com.travel.entity.DataModel;
import com.travel.entity.Item;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityActivity extends BaseActivity {

	/**
	 * Full data from GlobalActivity; filtering builds new lists in mapShow and never changes this
	 * map.
	 */
	private Map<String, List<Item>> map;
	/**
	 * Always holds the same key set as map (search adds every key, even with an empty list), so
	 * getCount equals keys.size() and position-to-key lookups stay valid.
	 */
	private Map<String, List<Item>> mapShow = new HashMap<String, List<Item>>();
	/**
	 * Fixed group order taken once from map.keySet(); IndexView reads this same list.
	 */
	public List<String> keys;
	private LinearLayout ll_index;
	private EditText et_cityname;
	private Button btn_delete;
	public ListView lvContent;
	private Intent intent;
	private int route_type;
	Boolean is_en = false;
	/**
	 * True only for the air-ticket from/to views; IndexView reads it to label the first slot
	 * "hot".
	 */
	Boolean is_hot = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);
		GetRouteType();
		init();
		findViews();
	}

	/**
	 * 返回按钮点击事件
	 * */
	public void btn_back(View v) {
		this.finish();
	}

	private void GetRouteType() {
		intent = getIntent();
		route_type = intent.getIntExtra("request", 0);
		if (route_type == R.id.lay_city_from
				|| route_type == R.id.lay_city_to) {// 如果是机票城市选择
			is_hot = true;// hot城市
		}
	}

	private void findViews() {
		ll_index = (LinearLayout) findViewById(R.id.lay_city_index);
		et_cityname = (EditText) findViewById(R.id.et_cityname);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		// 初始化索引
		IndexView iv = new IndexView(this, ll_index, is_en);
		ll_index.addView(iv);
		// 初始化内容
		lvContent = (ListView) findViewById(R.id.lv_city_content);
		lvContent.setDivider(null);
		lvContent.setAdapter(contentAdapter);

		btn_delete.setOnClickListener(new View.OnClickListener() {// 删除文本框
					@Override
					public void onClick(View v) {
						et_cityname.setText("");
					}
				});

		et_cityname.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// mapShow is rebuilt from scratch on every change; input of only spaces, e.g. "
				// ", counts as empty and restores every group.
				mapShow.clear();// 清空所有的数据
				if (et_cityname.getText().toString().replace(" ", "")
						.equals("")) {// 如果输入框内为空
					mapShow.putAll(map);
				} else {
					// Search uses the raw text, spaces included.
					search(et_cityname.getText());
				}
				contentAdapter.notifyDataSetChanged();// 重新加载全部数据
				lvContent.invalidate();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

	}

	/**
	 * Each item is matched by a case-insensitive "contains" against nameCn, nameEn, code, then
	 * three letter code, and the else-if chain adds it at most once. For example, "sha" matches
	 * nameEn "Shanghai". Every key gets an entry, even an empty list, so rows keep their
	 * positions.
	 */
	private void search(CharSequence s) {
		for (int i = 0; i < keys.size(); i++) {
			List<Item> list = map.get(keys.get(i));
			List<Item> listShow = new ArrayList<Item>();
			for (int j = 0; j < list.size(); j++) {
				if (null != list.get(j).getNameCn()
						&& list.get(j).getNameCn().toUpperCase()
								.contains(s.toString().toUpperCase())) {
					listShow.add(list.get(j));
				} else if (null != list.get(j).getNameEn()
						&& list.get(j).getNameEn().toUpperCase()
								.contains(s.toString().toUpperCase())) {
					listShow.add(list.get(j));
				} else if (null != list.get(j).getCode()
						&& list.get(j).getCode().toUpperCase()
								.contains(s.toString().toUpperCase())) {
					listShow.add(list.get(j));
				} else if (null != list.get(j).getThree()
						&& list.get(j).getThree().toUpperCase()
								.contains(s.toString().toUpperCase())) {
					listShow.add(list.get(j));
				}
			}
			mapShow.put(keys.get(i), listShow);
		}
	}

	/**
	 * route_type picks the data source: hotel, train or airport maps for their views, and the
	 * general city map for every other id, including lay_city_from and lay_default_city_from.
	 */
	private void init() {
		if (route_type == R.id.lay_h_city_live
				|| route_type == R.id.lay_default_city_live) {
			map = ((GlobalActivity) getApplication()).getHotelCitys();
		} else if (route_type == R.id.lay_trainCity_from
				|| route_type == R.id.lay_trainCity_to) {
			map = ((GlobalActivity) getApplication()).getTrainCitys();
		} else if (route_type == R.id.lay_news_start
				|| route_type == R.id.lay_news_arrive) {
			map = ((GlobalActivity) getApplication()).getAirports();
		} else if (route_type == R.id.lay_intl_city_from
				|| route_type == R.id.lay_intl_city_to) {
			map = ((GlobalActivity) getApplication()).getAirports();
		} else {
			map = ((GlobalActivity) getApplication()).getCitys();
		}
		mapShow.putAll(map);
		// 取到所有的字符串
		keys = new ArrayList<String>(map.keySet());
		String currentLanguage = ((GlobalActivity) getApplication())
				.getLanguage();
		// is_en is set only when the language equals "en", ignoring case.
		if (currentLanguage.equalsIgnoreCase("en")) {
			is_en = true;
		}
	}

	/**
	 * One row per group key; each row builds a title and a stacked list of item TextViews from
	 * scratch.
	 */
	private BaseAdapter contentAdapter = new BaseAdapter() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout llView = new LinearLayout(CityActivity.this);
			llView.setOrientation(LinearLayout.VERTICAL);
			llView.setPadding(5, 5, 5, 5);
			llView.setId(position);

			// 把每个map的key中的list数据给拿出来
			List<Item> list = mapShow.get(keys.get(position));
			if (list.size() > 0) {
				// 第一部分的内容
				TextView tvTitle = new TextView(CityActivity.this);
				tvTitle.setTextSize(25);
				tvTitle.setTextColor(Color.DKGRAY);
				tvTitle.setText(keys.get(position).toString());
				// In English on the air-ticket views, the first group's title becomes "hot"
				// whatever its key.
				if (is_en && position == 0) {// 英文的hot,是否是hot
					if (route_type == R.id.lay_city_from
							|| route_type == R.id.lay_city_to) {
						tvTitle.setText("hot");
					}
				}
				llView.addView(tvTitle);
				// 第二部分
				LinearLayout llContent = new LinearLayout(CityActivity.this);
				llContent.setOrientation(LinearLayout.VERTICAL);
				llContent.setBackgroundResource(R.layout.cell);
				llContent.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				// 每个分组第一个item占一行
				TextView tvContent = new TextView(CityActivity.this);
				tvContent.setTextSize(22);
				tvContent.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				tvContent.setGravity(Gravity.CENTER_VERTICAL);
				tvContent.setTextColor(Color.BLACK);
				// The id is the item's index within the group and the tag is the row position;
				// txtListener uses both. For example, id 2 with tag 4 selects the third item of
				// keys.get(4).
				tvContent.setId(0);
				tvContent.setTag(position);
				if (is_en) {// 英文显示
					tvContent.setText(list.get(0).getNameEn());
				} else {
					tvContent.setText(list.get(0).getNameCn());
				}
				tvContent.setPadding(10, 10, 0, 10);
				tvContent.setOnClickListener(txtListener);
				llContent.addView(tvContent);
				
				
				// Items after the first get a 1-pixel gray separator before them.
				for (int i = 1; i < list.size(); i++) {
					// 分割线
					TextView tvLine = new TextView(CityActivity.this);
					tvLine.setBackgroundColor(Color.GRAY);
					tvLine.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT, 1));
					llContent.addView(tvLine);

					TextView tvName = new TextView(CityActivity.this);
					tvName.setTextSize(22);
					tvName.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					tvName.setId(i);
					tvName.setTag(position);
					tvName.setGravity(Gravity.CENTER_VERTICAL);
					tvName.setTextColor(Color.BLACK);
					if (is_en) {// 英文显示
						tvName.setText(list.get(i).getNameEn());
					} else {
						tvName.setText(list.get(i).getNameCn());
					}
					tvName.setPadding(10, 10, 0, 10);
					tvName.setOnClickListener(txtListener);
					llContent.addView(tvName);
				}
				llView.addView(llContent);
			} else {
				// Groups with no matching item show an empty, unpadded layout and no title.
				llView.setPadding(0, 0, 0, 0);
			}
			return llView;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			// Equals keys.size(), because mapShow always has every key.
			return mapShow.size();
		}
	};

	private View.OnClickListener txtListener = new View.OnClickListener() {
		public void onClick(View v) {
			TextView tv = (TextView) v;
			// 获取是哪行哪列
			String key = keys.get(Integer.parseInt(tv.getTag().toString()));
			Item city = mapShow.get(key).get(tv.getId());
			DataModel model = new DataModel();
			if (route_type == R.id.lay_trainCity_from
					|| route_type == R.id.lay_trainCity_to
					) { // 如果是火车城市选择
				// For train stations the Chinese name is stored as the code; other views use the
				// item's code.
				model.setCode(city.getNameCn());
			} else {
				model.setCode(city.getCode());
			}
			model.setThreeCode(city.getThree());
			// cnName always gets the Chinese name; only the display name follows the language.
			if (is_en) {// 如果是英文的语言包
				model.setName(city.getNameEn());
				model.setCnName(city.getNameCn());
			} else {
				model.setName(city.getNameCn());
				model.setCnName(city.getNameCn());
			}
			
			// The bundle key depends on route_type; an id that matches none of these leaves the
			// bundle empty.
			Bundle b = new Bundle();
			if (route_type == R.id.lay_city_from) {
				b.putSerializable("FROM_CITY", model);
			}
			if (route_type == R.id.lay_city_to) {
				b.putSerializable("ARRIVE_CITY", model);
			}
			if (route_type == R.id.lay_intl_city_from) {// 国际机票初始vo
				b.putSerializable("FROM_CITY", model);
			}
			if (route_type == R.id.lay_intl_city_to) {// 国际机票初始vo
				b.putSerializable("ARRIVE_CITY", model);
			}
			if (route_type == R.id.lay_h_city_live) {
				b.putSerializable("LIVE_CITY", model);
			}
			if (route_type == R.id.lay_default_city_from) { // 缺省机票出发城市
				b.putSerializable("FROM_CITY", model);
			}
			if (route_type == R.id.lay_default_city_live) { // 缺省入住地点城市
				b.putSerializable("LIVE_CITY", model);
			}
			if (route_type == R.id.lay_other_fromCity) {// 出发城市
				b.putSerializable("FROM_CITY", model);
			}
			if (route_type == R.id.lay_other_toCity) {// 到达城市
				b.putSerializable("ARRIVE_CITY", model);
			}
			if (route_type == R.id.lay_trainCity_from) {// 火车票始发地
				b.putSerializable("FROM_CITY", model);
			}
			if (route_type == R.id.lay_trainCity_to) {// 火车终点站
				b.putSerializable("ARRIVE_CITY", model);
			}
			if (route_type == R.id.lay_news_start) {//航班跟踪首次vo
				b.putSerializable("FROM_CITY", model);
			}
			if (route_type == R.id.lay_news_arrive) {//航班跟踪首到达地vo
				b.putSerializable("ARRIVE_CITY", model);
			}
			if (route_type == R.id.lay_intl_city_from) {// 国际机票初始vo
				b.putSerializable("FROM_CITY", model);
			}
			if (route_type == R.id.lay_intl_city_to) {// 国际机票初始vo
				b.putSerializable("ARRIVE_CITY", model);
			}
			// The extras are added to the incoming intent, which already carries "request".
			intent.putExtras(b);
			CommMethod.RequestView(route_type, CityActivity.this, intent);
		}
	};
}
