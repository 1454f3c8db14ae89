/*
 * Shows an international flight recommendation screen with an outbound leg and, on round trips, a
 * return leg. The segment views come from the application object and are split into a recommended
 * fare and a selected fare according to the intent's "state". onCreate finds the views, loads the
 * data, fills the texts, attaches the lists and registers listeners, in that order, because the
 * text and list steps read the recommend and selected fields that loading sets. Tapping a leg
 * header collapses or expands that leg's list. The two reserve buttons open the booking screen
 * with the airline codes of the chosen fare.
 */
package com.travel.intl_flight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.InterSegment;
import com.travel.entity.InterSegmentView;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.util.CustomToast;
import com.travel.util.SetListViewHeight;
import com.travel.util.viewHolder.IntlRecommendDetailsViewHolder;

import java.util.ArrayList;

/**
 * 国际机票推荐列表
 */
public class IntlAirRecommendActivity extends BaseActivity implements View.OnClickListener {

	private final String AIRLINE = "airline_";
	/**
	 * Keys of the extras put on the booking intent; CHOOSE carries "1" for the recommended fare
	 * and "0" for the selected one.
	 */
	private final String CHOOSE = "choose";
	private final String IS_CHEAP = "is_cheap";
	private final String AIRLINE_GO = "airline_go";
	private final String AIRLINE_BACK = "airline_back";

	private Button btn_back;
	private TextView tv_go_start_time, tv_go_arrive_time, tv_back_start_time,
			tv_back_arrive_time, tv_go_start_place, tv_go_arrive_place,
			tv_back_start_place, tv_back_arrive_place;

	/** 推荐acitivyt */
	private TextView tv_class_go, tv_price, tv_tax, tv_reserve;
	private TextView tv_class_back;

	/** 选中selectacitivyt */
	private TextView tv_class_choose_go, tv_price_choose, tv_tax_choose,
			tv_reserve_choose;
	private TextView tv_class_choose_back;

	private LinearLayout ll_back_title, ll_back_list, ll_go_title, ll_go_list,
			ll_recommend, ll_selected;
	private ListView lv_go, lv_back;
	private ImageView iv_go, iv_back;

	/**
	 * Both leg lists start expanded, and each flag flips when its header is tapped.
	 */
	private boolean showBackList = true, showGoList = true;

	private IntlRecommendDetailsAdapter goAdapter, backAdapter;

	/**
	 * Flat list of segment views shared through the application object; its order depends on state
	 * and trip type, as laid out in formatInterSegmentView.
	 */
	private ArrayList<InterSegmentView> interAirRecommends;

	/**
	 * True for a round trip; then each outbound view has a matching return view and the return
	 * sections stay visible.
	 */
	private Boolean is_DoubleRoute;

	// go:出去的航程
	private InterSegmentView recommendGo, selectedGo, recommendBack,
			selectedBack;

	/** 1：推荐和选中 2：只有推荐 3：只有选中 */
	private int state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intl_flight_recommend);

		findViews();
		info();
		setTextViews();
		fillAdapters();
		register();
	}

	private void findViews() {
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_reserve = (TextView) findViewById(R.id.tv_reserve);
		tv_reserve_choose = (TextView) findViewById(R.id.tv_reserve_choose);
		tv_go_start_time = (TextView) findViewById(R.id.tv_go_start_time);
		tv_go_arrive_time = (TextView) findViewById(R.id.tv_go_arrive_time);
		tv_back_start_time = (TextView) findViewById(R.id.tv_back_start_time);
		tv_back_arrive_time = (TextView) findViewById(R.id.tv_back_arrive_time);
		tv_go_start_place = (TextView) findViewById(R.id.tv_go_start_place);
		tv_go_arrive_place = (TextView) findViewById(R.id.tv_go_arrive_place);
		tv_back_start_place = (TextView) findViewById(R.id.tv_back_start_place);
		tv_back_arrive_place = (TextView) findViewById(R.id.tv_back_arrive_place);

		tv_class_go = (TextView) findViewById(R.id.tv_class_go);
		tv_class_back = (TextView) findViewById(R.id.tv_class_back);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_tax = (TextView) findViewById(R.id.tv_tax);

		tv_class_choose_go = (TextView) findViewById(R.id.tv_class_choose_go);
		tv_class_choose_back = (TextView) findViewById(R.id.tv_class_choose_back);
		tv_price_choose = (TextView) findViewById(R.id.tv_price_choose);
		tv_tax_choose = (TextView) findViewById(R.id.tv_tax_choose);

		ll_back_title = (LinearLayout) findViewById(R.id.ll_back_title);
		ll_back_list = (LinearLayout) findViewById(R.id.ll_back_list);
		ll_go_title = (LinearLayout) findViewById(R.id.ll_go_title);
		ll_go_list = (LinearLayout) findViewById(R.id.ll_go_list);
		ll_recommend = (LinearLayout) findViewById(R.id.ll_recommend);
		ll_selected = (LinearLayout) findViewById(R.id.ll_selected);

		lv_go = (ListView) findViewById(R.id.lv_go);
		lv_back = (ListView) findViewById(R.id.lv_back);

		iv_go = (ImageView) findViewById(R.id.iv_go);
		iv_back = (ImageView) findViewById(R.id.iv_back);
	}

	private void info() {
		interAirRecommends = ((GlobalActivity) getApplication())
				.getInterAirRecommends();
		is_DoubleRoute = ((GlobalActivity) getApplication()).getIs_DoubleRoute();
		// The state comes from the launching intent and is 0 when absent; 0 matches no case in
		// formatInterSegmentView, so every segment field stays null.
		state = this.getIntent().getIntExtra("state", 0);
		formatInterSegmentView();
	}

	/**
	 * Maps list positions to the four segment fields. For a round trip with state 1, positions 0
	 * to 3 hold recommended go, recommended back, selected go and selected back. A one-way trip
	 * with state 1 uses positions 0 and 1. States 2 and 3 put their go view at 0 and the return
	 * view at 1. The list must be at least that long, or get throws.
	 */
	private void formatInterSegmentView() {

		switch (state) {
		case 1:// 推荐和选中
			if (is_DoubleRoute) {// 往返
				recommendGo = interAirRecommends.get(0);
				recommendBack = interAirRecommends.get(1);
				selectedGo = interAirRecommends.get(2);
				selectedBack = interAirRecommends.get(3);
			} else {
				recommendGo = interAirRecommends.get(0);
				selectedGo = interAirRecommends.get(1);
			}

			break;
		case 2:// 只有推荐
			if (is_DoubleRoute) {// 往返
				recommendGo = interAirRecommends.get(0);
				recommendBack = interAirRecommends.get(1);
			} else {
				recommendGo = interAirRecommends.get(0);
			}
			break;
		case 3:// 只有选中
			if (is_DoubleRoute) {// 往返
				selectedGo = interAirRecommends.get(0);
				selectedBack = interAirRecommends.get(1);
			} else {
				selectedGo = interAirRecommends.get(0);
			}
			break;
		}

	}

	private void setGoTitles(InterSegmentView isv) {

		tv_go_start_time.setText(isv.getDateStart());
		tv_go_arrive_time.setText(isv.getDateArrive());
		tv_go_start_place.setText(isv.getDeparture());
		tv_go_arrive_place.setText(isv.getDestination());
	}

	private void setBackTitles(InterSegmentView isv) {
		tv_back_start_time.setText(isv.getDateStart());
		tv_back_arrive_time.setText(isv.getDateArrive());
		tv_back_start_place.setText(isv.getDeparture());
		tv_back_arrive_place.setText(isv.getDestination());
	}

	/**
	 * Go cabin, price and tax come from the passed view, but the return cabin line reads the
	 * recommendBack field, which is filled for round trips with state 1 or 2.
	 */
	private void setRecommendView(InterSegmentView isv) {
		tv_class_go.setText(getCabinTextShow(isv.getInterSegments()));

		if (is_DoubleRoute) {
			tv_class_back
					.setText(getCabinTextShow(recommendBack.getInterSegments()));
			tv_class_back.setVisibility(View.VISIBLE);
		} else {
			tv_class_back.setVisibility(View.INVISIBLE);
		}

		// Price and tax are shown as the amount followed by the currency, e.g. fare 3200 and
		// currency CNY give "3200 CNY".
		tv_price.setText(isv.getFare() + " " + isv.getCurrency());
		tv_tax.setText(isv.getTaxValue() + " " + isv.getCurrency());
	}

	/**
	 * Same layout as setRecommendView, but it fills the selected block and takes the return cabin
	 * from selectedBack.
	 */
	private void setSelectedView(InterSegmentView isv) {
		tv_class_choose_go.setText(getCabinTextShow(isv.getInterSegments()));
		if (is_DoubleRoute) {
			tv_class_choose_back
					.setText(getCabinTextShow(selectedBack.getInterSegments()));
			tv_class_choose_back.setVisibility(View.VISIBLE);
		} else {
			tv_class_choose_back.setVisibility(View.INVISIBLE);
		}

		tv_price_choose.setText(isv.getFare() + " " + isv.getCurrency());
		tv_tax_choose.setText(isv.getTaxValue() + " " + isv.getCurrency());

	}

	/**
	 * 获取舱位文本
	 */
	private String getCabinTextShow(ArrayList<InterSegment> interSegments) {

		// The first segment contributes its cabin name and code letter, and later segments add
		// only "/" plus their letter. For example, cabins "Economy Y" then "M" give "Economy Y/M",
		// and an empty list gives an empty string.
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < interSegments.size(); i++) {
			if (i == 0) {
				sb.append(interSegments.get(i).getCabin() + " "
						+ interSegments.get(i).getCabinCodeLetter());
			} else {
				sb.append("/");
				sb.append(interSegments.get(i).getCabinCodeLetter());
			}
		}
		return sb.toString();
	}

	/**
	 * Titles come from the recommended leg when there is one, otherwise from the selected leg,
	 * since state 3 has no recommendation.
	 */
	private void setTextViews() {
		if (recommendGo != null)
			setGoTitles(recommendGo);
		else
			setGoTitles(selectedGo);

		if (is_DoubleRoute) {
			if (recommendBack != null)
				setBackTitles(recommendBack);
			else
				setBackTitles(selectedBack);
		} else {
			// One-way trips hide the whole return section, both its header and its list.
			ll_back_title.setVisibility(View.GONE);
			ll_back_list.setVisibility(View.GONE);
		}

		// Only the fare blocks that exist for this state are filled; the block with no data is
		// hidden with GONE so it takes no space.
		switch (state) {
		case 1:// 推荐和选中
			setRecommendView(recommendGo);
			setSelectedView(selectedGo);
			break;
		case 2:// 只有推荐
			setRecommendView(recommendGo);
			ll_selected.setVisibility(View.GONE);
			break;
		case 3:// 只有选中
			setSelectedView(selectedGo);
			ll_recommend.setVisibility(View.GONE);
			break;
		}

	}

	private void register() {
		btn_back.setOnClickListener(this);
		ll_back_title.setOnClickListener(this);
		ll_go_title.setOnClickListener(this);
		tv_reserve.setOnClickListener(this);
		tv_reserve_choose.setOnClickListener(this);
	}

	/**
	 * The go list shows the recommended segments when present and the selected ones otherwise,
	 * matching the titles set in setTextViews.
	 */
	private void fillAdapters() {
		if (recommendGo != null)
			goAdapter = new IntlRecommendDetailsAdapter(
					recommendGo.getInterSegments());
		else
			goAdapter = new IntlRecommendDetailsAdapter(
					selectedGo.getInterSegments());

		lv_go.setAdapter(goAdapter);
		// Called only after setAdapter, so the list already has its rows when the height helper
		// runs.
		SetListViewHeight.setListViewHeightBasedOnChildren(lv_go);

		if (is_DoubleRoute) {
			if (recommendBack != null)
				backAdapter = new IntlRecommendDetailsAdapter(
						recommendBack.getInterSegments());
			else
				backAdapter = new IntlRecommendDetailsAdapter(
						selectedBack.getInterSegments());

			lv_back.setAdapter(backAdapter);
			SetListViewHeight.setListViewHeightBasedOnChildren(lv_back);
		}
	}

	/**
	 * Shows the text of the tapped view as a toast; the view must be a TextView or the cast
	 * throws.
	 */
	public void textShow(View view) {
		TextView tv = (TextView) view;
		CustomToast.showToast(this, tv.getText().toString(), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:// 按返回按钮
			finish();
			back();
			break;
		case R.id.ll_go_title:
			// Each tap flips the go list between hidden and shown and swaps the arrow icon to
			// match.
			if (showGoList) {
				ll_go_list.setVisibility(View.GONE);
				iv_go.setImageResource(R.drawable.close);
				showGoList = false;
			} else {
				ll_go_list.setVisibility(View.VISIBLE);
				iv_go.setImageResource(R.drawable.open);
				showGoList = true;
			}
			break;
		case R.id.ll_back_title:
			if (showBackList) {
				ll_back_list.setVisibility(View.GONE);
				iv_back.setImageResource(R.drawable.close);
				showBackList = false;
			} else {
				ll_back_list.setVisibility(View.VISIBLE);
				iv_back.setImageResource(R.drawable.open);
				showBackList = true;
			}
			break;
		// Books the recommended fare. It always passes IS_CHEAP true, and for one-way trips it
		// sends AIRLINE_BACK as the literal string "null", not a null value.
		case R.id.tv_reserve:// 推荐预定 按钮
			Intent intentReserve = new Intent();
			intentReserve.setClass(this, IntlFlightBookActivity.class);
			intentReserve.putExtra(CHOOSE, "1");
			intentReserve.putExtra(IS_CHEAP, true);
			intentReserve.putExtra(AIRLINE_GO,recommendGo.getAirLineCode());
			if (is_DoubleRoute)
				intentReserve.putExtra(AIRLINE_BACK,recommendBack.getAirLineCode());
			else
				intentReserve.putExtra(AIRLINE_BACK,"null");
			
			startActivity(intentReserve);
			into();
			break;
		case R.id.tv_reserve_choose:// 选中预定
			Intent intentChoose = new Intent();
			intentChoose.setClass(this, IntlFlightBookActivity.class);
			intentChoose.putExtra(CHOOSE, "0");
			// For the selected fare, IS_CHEAP depends on whether a recommendation was also shown;
			// see isCheap.
			intentChoose.putExtra(IS_CHEAP, isCheap());
			intentChoose.putExtra(AIRLINE_GO, selectedGo.getAirLineCode());
			if (is_DoubleRoute)
				intentChoose.putExtra(AIRLINE_BACK, selectedBack.getAirLineCode());
			else
				intentChoose.putExtra(AIRLINE_BACK,"null");
			startActivity(intentChoose);
			into();
			break;
		}
	}
	
	/**
	 * The selected fare counts as cheap only when no separate recommendation is shown (states 2
	 * and 3); with state 1 it is false.
	 */
	private boolean isCheap(){
		return state != 1 ;
	}

	/**
	 * Lists the flight segments of one leg, one row per InterSegment, read by position straight
	 * from res.
	 */
	private class IntlRecommendDetailsAdapter extends BaseAdapter {

		private ArrayList<InterSegment> res;

		public IntlRecommendDetailsAdapter(ArrayList<InterSegment> res) {
			this.res = res;
		}

		@Override
		public int getCount() {
			return res.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			IntlRecommendDetailsViewHolder holder;
			View view = convertView;
			// A new row is inflated only when there is no view to recycle; its view holder is
			// stored in the tag so recycled rows skip the lookups.
			if (view == null) {
				view = View.inflate(IntlAirRecommendActivity.this,
						R.layout.intl_flight_recommend_list_item, null);
				holder = new IntlRecommendDetailsViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (IntlRecommendDetailsViewHolder) view.getTag();
			}

			InterSegment interSegment = res.get(position);

			// 按航空公司代码查找图标资源
			int resId = 0;
			// Finds the airline icon by field name at runtime. For example, marketing code "CA"
			// looks up R.drawable.airline_ca. If the field is missing or cannot be read, the
			// exception is printed and resId stays 0.
			try {
				resId = R.drawable.class.getField(
						"airline_"
								+ interSegment.getMarketingCode().toLowerCase())
						.getInt(null);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}

			ImageView img = holder.getImg_airline_icon();

			// A resId of 0 means no icon matched, so the image is left unchanged.
			if (resId != 0)
				img.setImageResource(resId);

			holder.getTv_airline().setText(interSegment.getMarketing());
			holder.getTv_arrive_place()
					.setText(interSegment.getAirportArrive());
			holder.getTv_arrive_time().setText(interSegment.getTimeArrive());
			holder.getTv_flight_no().setText(interSegment.getFlightNo());
			// The plane type is shown after the localized label string from cabin_plain_type.
			holder.getTv_plane_type().setText(
					getResources().getString(R.string.cabin_plain_type)
							+ interSegment.getPlaneType());
			holder.getTv_start_place().setText(interSegment.getAirportDeparte());
			holder.getTv_start_time().setText(interSegment.getTimeStart());

			return view;
		}

	}

}
