/*
 * Shows the return-leg trains of a round trip as a list that can be filtered and sorted, and
 * passes the chosen train on together with the outbound seat and id. onCreate loads the shared
 * train list and the intent extras, binds views and listeners, then attaches the adapter. The
 * adapter reads sortList directly, so each filter or sort reassigns sortList and then calls
 * notifyDataSetChanged. Filtering happens on a separate screen whose result comes back in
 * onActivityResult. Tapping a row opens TrainDoubleDetailActivity with the train, SEAT_SINGLE and
 * ID_SINGLE.
 */
package com.travel.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommMethod;
import com.travel.entity.Train;
import com.travel.entity.TrainSeat;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 往返火车票－返程车次列表
 * 
 *
 */
public class TrainDoubleActivity extends BaseActivity{
	
	ListView lv;
	MyAdapter      adapter;
	Button btnSortDate,btnSortPrice,btnFilter;
	
	String    singleRid,cityArrive,cityStart,date;
	TextView  tv_headline;
	TrainSeat singleSeat;
	/**
	 * sortList is what the list shows and starts as the same reference as train_list; train_list
	 * is the unfiltered source that each filter starts from.
	 */
	ArrayList<Train> train_list,sortList;
	/**
	 * A showType equal to this value triggers the policy icon lookup in getView.
	 */
	private final int POLICY = 3;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_singlelist);		
		// initData must run before findViews, because the headline set there reads train_list and
		// date; the adapter is created last because it is attached to lv.
		initData();
		findViews();
		setListener();
		adapter = new MyAdapter(this);
		lv.setAdapter(adapter);
		
	}
	@Override
	public void btn_back(View v)
	{
		finish();
	}
	@Override
	public void btn_home(View v)
	{
		goHome(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(requestCode)
		{
		// The filter listener passes the button's id to toAboveView, and this case matches results
		// that come back under that id. A null data leaves the list and headline as they were.
		case R.id.btnFilter_train:
			if(data!=null){
				ArrayList<Integer> type  = data.getIntegerArrayListExtra("TRAIN_Filter_TYPE");
				ArrayList<String> start  = data.getStringArrayListExtra("TRAIN_Filter_START");
				ArrayList<String> arrive = data.getStringArrayListExtra("TRAIN_Filter_ARRIVE");
				// The filter is applied to the full train_list, not the current sortList, so a new
				// filter replaces the previous one and an earlier sort order is not reapplied.
				sortList                 = CommMethod.filterByTrain(train_list, type, start, arrive);
				UpdateListView();
				// The headline count follows the filtered size, not the full list size.
				tv_headline.setText(SetHeadLine(sortList.size()));
			}		
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void findViews()
	{
		lv                 = (ListView) findViewById(R.id.lv_train_single);
		btnSortDate        = (Button) findViewById(R.id.btnSort_date);
		btnSortPrice       = (Button) findViewById(R.id.btnSort_price);
		btnFilter          = (Button) findViewById(R.id.btnFilter_train);
		tv_headline        = (TextView) findViewById(R.id.txt_H_headline);
		
		tv_headline.setText(SetHeadLine(train_list.size()));
	}
	private void initData()
	{
		train_list  = ((GlobalActivity)getApplication()).getBackTrains();
		sortList    = train_list;
		// The outbound seat and id are not used here; they are only carried along to the detail
		// screen.
		singleSeat  = (TrainSeat) getIntent().getSerializableExtra("SEAT_SINGLE");
		singleRid   = getIntent().getStringExtra("ID_SINGLE");
		// For the return leg the cities are read crosswise: this list's start is the trip's arrive
		// city and its arrive is the trip's start city, and the date is the trip's arrive date.
		cityArrive  = ((GlobalActivity)getApplication()).getTrainStartCity();
		cityStart   = ((GlobalActivity)getApplication()).getTrainArriveCity();	
		date        = ((GlobalActivity)getApplication()).getTrainArriveDate();
	}
	
	private void setListener()
	{
		lv.setOnItemClickListener(itemListener);
		btnFilter.setOnClickListener(filterListener);
		btnSortDate.setOnClickListener(sortDateListener);
		btnSortPrice.setOnClickListener(sortPriceListener);
	}
	
	private String SetHeadLine(int count)
	{
		// For a count of 12, this gives the date, two spaces, "start - arrive", two spaces, then
		// "12" followed by the headline_result text.
		String headline = date+"  "+cityStart+" - "+cityArrive+"  "+
		                  count+getResources().getString(R.string.headline_result);
		return headline;
	}
	private AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id)
		{
			// position indexes sortList, the same list the adapter draws, so after filtering or
			// sorting the tapped row still maps to the train shown.
			Train train = sortList.get(position);	
			Bundle b    = new Bundle();
			b.putSerializable("train_detail", train);
			b.putSerializable("SEAT_SINGLE", singleSeat);
			b.putString("ID_SINGLE", singleRid);
			 
			toNextView(TrainDoubleActivity.this, TrainDoubleDetailActivity.class, b);
		}
	};
	
	private View.OnClickListener filterListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			toAboveView(TrainDoubleActivity.this, TrainFilterActivity.class,v.getId());
		}
	};
	private View.OnClickListener sortDateListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			Button btn = (Button) v;
			// The button label holds the sort direction. If it shows the ascending label, the list
			// is sorted ascending and the label switches to descending, and the next tap does the
			// reverse. The sort works on the current sortList, so an active filter is kept.
			if(btn.getText().toString().equals(getResources().getString(R.string.sort_dateAsc)))
			{
				sortList = CommMethod.sortDateByTrain(sortList,true);
				btnSortDate.setText(R.string.sort_dateDesc);
			}
			else
			{
				sortList = CommMethod.sortDateByTrain(sortList,false);
				btnSortDate.setText(R.string.sort_dateAsc);
			}
			UpdateListView();
		}
	};
	private View.OnClickListener sortPriceListener = new View.OnClickListener()
	{
	
		@Override
		public void onClick(View v)
		{
			Button btn = (Button) v;
			// Same label-driven toggle as the date sort, applied to price.
			if(btn.getText().toString().equals(getResources().getString(R.string.sort_priceAsc)))
			{
				sortList = CommMethod.sortPriceByTrain(sortList,true);
				btnSortPrice.setText(R.string.sort_priceDesc);
			}
			else
			{
				sortList = CommMethod.sortPriceByTrain(sortList,false);
				btnSortPrice.setText(R.string.sort_priceAsc);
			}
			UpdateListView();
		}
	};
	
	
	private void UpdateListView()
	{
		// getCount and getView both read sortList, so reassigning it and calling this is all a
		// refresh needs.
		adapter.notifyDataSetChanged();
	}
	/**
	 * 自定义ADAPTER
	 */
	
	public class MyAdapter extends BaseAdapter
	{
		 private LayoutInflater mInflater;

		 public MyAdapter(Context context)
		 {
			 this.mInflater = LayoutInflater.from(context);
		 }

		 @Override
		 public int getCount() 
		 {
			return sortList.size();  
		 }

		 @Override
		 public Object getItem(int position) 
		 {
			 return null;
		 }

		 @Override
		 public long getItemId(int position)
		 {
			 return 0;
		 }

		 @Override
		 public View getView(final int position, View convertView, ViewGroup parent) 
		 {							
			 // 每次都重新生成行视图
			 View row_view = mInflater.inflate(R.layout.train_list_content, null);
			 // The holder only groups the lookups for this one call. It is never set as the row's
			 // tag and convertView is ignored, so every row is inflated and looked up anew.
			 ViewHolder holder = new ViewHolder();
			 holder.img_policy = (ImageView) row_view.findViewById(R.id.train_policy);
			 holder.trainCode  = (TextView) row_view.findViewById(R.id.lbl_trainCode);
			 holder.startCity  = (TextView) row_view.findViewById(R.id.lbl_startCity);
			 holder.arriveCity = (TextView) row_view.findViewById(R.id.lbl_arriveCity);
			 holder.startTime  = (TextView) row_view.findViewById(R.id.lbl_statrTime);
			 holder.arriveTime = (TextView) row_view.findViewById(R.id.lbl_arrivreTime);
			 holder.price      = (TextView) row_view.findViewById(R.id.lbl_price);
			 holder.km         = (TextView) row_view.findViewById(R.id.lbl_km);
			 holder.useTime    = (TextView) row_view.findViewById(R.id.lbl_useTime);
			 
			 Train train = sortList.get(position);			 
			 //policy图标资源
			 int resId   = 0;
			 try {
				// For a POLICY train, the u_policy drawable id is read by reflection. If
				// reflection fails, the stack trace is printed and resId stays 0.
				if(train.getShowType()==POLICY)
				{
					Field field = R.drawable.class.getField("u_policy");
					resId = (Integer) field.get(null);
				}
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (NoSuchFieldException e1) {
				e1.printStackTrace();
			}
			 holder.trainCode.setText(train.getTrainCode());
			 holder.startCity.setText(train.getStationStart());
			 holder.arriveCity.setText(train.getStationArrive());
			 holder.startTime.setText(train.getTimeStart());
			 holder.arriveTime.setText(train.getTimeArrive());
			 // The price is the yuan string followed by the train's lowest fare.
			 holder.price.setText(getResources().getString(R.string.yuan)+train.getLowFare());
			 holder.km.setText(train.getKm());
			 holder.useTime.setText(train.getUseTime());			 
			 return row_view;
		 }
	 }
	/**
	 * 存放控件(Content)
	 */	
	public final class ViewHolder{
		public TextView trainCode;
		public TextView startCity;
		public TextView arriveCity;
		public TextView startTime;
		public TextView arriveTime;
		public TextView useTime;
		public TextView km;
		public TextView price;
		public ImageView img_policy;
	}
}
