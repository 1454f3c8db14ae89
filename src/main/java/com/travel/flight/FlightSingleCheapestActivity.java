/*
 * Shows the one-way flight the user already picked in a one-row list, with a second list of
 * cheaper recommended flights under it; both come from the launching Intent. Tapping a row in
 * either list sets a cheap-fare flag and a submit key on the application object, then opens
 * FlightDetailActivity with that flight under "FLIGHT_GO". onCreate must call InitData before
 * findViews, because the adapters read cheapestList and selectflight when the lists draw their
 * rows. Both adapters fill the same row layout through ViewHolder and find the airline icon by
 * reflection.
 */
package com.travel.flight;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.Cabin;
import com.travel.entity.Flight;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 特价机票单程列表预订页面
 * 
 * 
 */
public class FlightSingleCheapestActivity extends BaseActivity {

	/**
	 * Prefix for drawable field names. It is joined with the lowercased airline code, so a code of
	 * "CA" looks up the field "airline_ca" in R.drawable.
	 */
	private final String AIRLINE = "airline_";
	ListView lv_selected;
	ListView lv_recommend;

	MyAdapterSelect adapter_selected;
	MyAdapterRecommend adapter_recommend;

	/**
	 * Recommended cheap flights from the "SINGLE_CHEAPEST" extra. Its size sets the recommend
	 * list's row count, and its indexes match that list's row positions.
	 */
	ArrayList<Flight> cheapestList;
	/**
	 * The flight from the "FLIGHT_GO" extra. It fills the one row of the selected list and is used
	 * when that row is tapped.
	 */
	Flight selectflight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_single_cheapest);
		// The launching Intent must carry both extras, because the adapters and listeners use
		// these fields without null checks.
		InitData();
		findViews();
		setListener();
	}

	@Override
	public void btn_back(View v) {
		this.finish();
	}

	@Override
	public void btn_home(View v) {
		goHome(this);
	}

	private void InitData() {
		cheapestList = (ArrayList<Flight>) getIntent().getSerializableExtra("SINGLE_CHEAPEST");
		selectflight = (Flight) getIntent().getSerializableExtra("FLIGHT_GO");
	}

	private void findViews() {
		lv_selected = (ListView) findViewById(R.id.lv_cheape_single_selected);
		adapter_selected = new MyAdapterSelect(this);
		lv_selected.setAdapter(adapter_selected);

		lv_recommend = (ListView) findViewById(R.id.lv_cheape_single_recommend);
		adapter_recommend = new MyAdapterRecommend(this);
		lv_recommend.setAdapter(adapter_recommend);

	}

	/*
	 * ListView事件监听
	 */
	private void setListener() {
		lv_selected.setOnItemClickListener(itemListener);
		lv_recommend.setOnItemClickListener(recommendItemListener);
	}

	/**
	 * A tap here marks the booking as a cheap fare. The submit key is the tapped flight's segment
	 * id and its first cabin's key, so segment "S1" with cabin key "Y" gives "S1-Y".
	 */
	private OnItemClickListener recommendItemListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position indexes cheapestList directly, since the recommend adapter draws row i
			// from element i.
			Flight flight = cheapestList.get(position);
			Bundle b = new Bundle();
			((GlobalActivity) getApplication()).setIs_cheap(true);
			StringBuffer sb = new StringBuffer();
			sb.append(flight.getSegmentId());
			sb.append("-");
			sb.append(flight.getCabins().get(0).getKey());
			((GlobalActivity) getApplication()).setSubmit_key(sb.toString());
			b.putSerializable("FLIGHT_GO", flight);
			toNextView(FlightSingleCheapestActivity.this, FlightDetailActivity.class, b);
		}
	};

	/**
	 * The selected list has one row, so position is ignored. This listener clears the cheap flag
	 * and builds the same segment-cabin key from selectflight.
	 */
	private OnItemClickListener itemListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			Bundle b = new Bundle();

			((GlobalActivity) getApplication()).setIs_cheap(false);
			((GlobalActivity) getApplication()).setSubmit_key(selectflight.getSegmentId() + "-" + selectflight.getCabins().get(0).getKey());

			b.putSerializable("FLIGHT_GO", selectflight);
			toNextView(FlightSingleCheapestActivity.this, FlightDetailActivity.class, b);

		}
	};

	/**
	 * Always draws one row from selectflight. getItem and getItemId return placeholders, so the
	 * click listeners read the fields rather than the adapter.
	 */
	public class MyAdapterSelect extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapterSelect(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return 1;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Views are inflated and looked up only when no recycled row is passed in. A recycled
			// row brings its ViewHolder back through its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.flight_list_content, null);
				holder.img = (ImageView) convertView.findViewById(R.id.filght_img);
				holder.flightNo = (TextView) convertView.findViewById(R.id.lbl_filghtNo);
				holder.cabinType = (TextView) convertView.findViewById(R.id.lbl_cabinType);
				holder.startCity = (TextView) convertView.findViewById(R.id.lbl_startCity);
				holder.arriveCity = (TextView) convertView.findViewById(R.id.lbl_arriveCity);
				holder.startTime = (TextView) convertView.findViewById(R.id.lbl_statrTime);
				holder.arriveTime = (TextView) convertView.findViewById(R.id.lbl_arrivreTime);
				holder.price = (TextView) convertView.findViewById(R.id.lbl_price);
				holder.discount = (TextView) convertView.findViewById(R.id.lbl_discount);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Cabin cabin = selectflight.getCabins().get(0);
			// Stays 0 when no R.drawable field matches the airline code, and that 0 is then passed
			// to setImageResource.
			int iconRid = 0;
			try {
				// The drawable id is chosen by name at run time. A new airline icon needs only a
				// drawable named with the AIRLINE prefix and the lowercased code.
				Field field = R.drawable.class.getField(AIRLINE + selectflight.getAirLineCode().toLowerCase());
				// R.drawable fields are static, so get(null) reads the int id. It is boxed, turned
				// into text and parsed back to an int.
				iconRid = Integer.valueOf(field.get(null).toString());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}

			// Only the first cabin is shown, so each flight must have at least one cabin.
			Cabin c = selectflight.getCabins().get(0);
			holder.img.setImageResource(iconRid);
			holder.flightNo.setText(selectflight.getFlightNo());
			holder.cabinType.setText(c.getCabin());
			holder.startCity.setText(selectflight.getAirportDeparte());
			holder.arriveCity.setText(selectflight.getAirportArrive());
			holder.startTime.setText(selectflight.getTimeStart());
			holder.arriveTime.setText(selectflight.getTimeArrive());
			// The price text is the currency string from resources followed by the cabin price.
			holder.price.setText(getResources().getString(R.string.yuan) + c.getPrice());
			holder.discount.setText(c.getDiscount());
			return convertView;
		}
	}

	/**
	 * Draws one row per cheapestList entry, with the same layout and binding as MyAdapterSelect
	 * but a different flight for each position.
	 */
	public class MyAdapterRecommend extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapterRecommend(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return cheapestList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.flight_list_content, null);
				holder.img = (ImageView) convertView.findViewById(R.id.filght_img);
				holder.flightNo = (TextView) convertView.findViewById(R.id.lbl_filghtNo);
				holder.cabinType = (TextView) convertView.findViewById(R.id.lbl_cabinType);
				holder.startCity = (TextView) convertView.findViewById(R.id.lbl_startCity);
				holder.arriveCity = (TextView) convertView.findViewById(R.id.lbl_arriveCity);
				holder.startTime = (TextView) convertView.findViewById(R.id.lbl_statrTime);
				holder.arriveTime = (TextView) convertView.findViewById(R.id.lbl_arrivreTime);
				holder.price = (TextView) convertView.findViewById(R.id.lbl_price);
				holder.discount = (TextView) convertView.findViewById(R.id.lbl_discount);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Flight flight = cheapestList.get(position);

			Cabin cabin = flight.getCabins().get(0);
			int iconRid = 0;
			try {
				Field field = R.drawable.class.getField(AIRLINE + flight.getAirLineCode().toLowerCase());
				iconRid = Integer.valueOf(field.get(null).toString());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}

			// As in the click listener, the first cabin decides the cabin type, price and discount
			// shown.
			Cabin c = flight.getCabins().get(0);

			holder.img.setImageResource(iconRid);
			holder.flightNo.setText(flight.getFlightNo());
			holder.cabinType.setText(c.getCabin());
			holder.startCity.setText(flight.getAirportDeparte());
			holder.arriveCity.setText(flight.getAirportArrive());
			holder.startTime.setText(flight.getTimeStart());
			holder.arriveTime.setText(flight.getTimeArrive());
			holder.price.setText(getResources().getString(R.string.yuan) + c.getPrice());
			holder.discount.setText(c.getDiscount());
			return convertView;
		}
	}

	/**
	 * Holds a row's child views in the row's tag, so findViewById runs once per inflated row. Both
	 * adapters share it.
	 */
	public final class ViewHolder {
		public ImageView img;
		public TextView flightNo;
		public TextView cabinType;
		public TextView startCity;
		public TextView startTime;
		public TextView arriveCity;
		public TextView arriveTime;
		public TextView price;
		public TextView discount;
	}

}
