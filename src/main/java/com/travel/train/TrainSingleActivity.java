/*
 * Shows the departure trains found by the search as a list, with a headline of date, route and
 * count, and lets the user sort, filter and open one train. train_list holds the list read from
 * GlobalActivity. sortList starts as that same list and is replaced by each sort or filter.
 * MyAdapter reads sortList on every getCount and getView, so notifyDataSetChanged is enough to
 * show a new order. Filters always start from train_list, so a new filter replaces the previous
 * one instead of narrowing it, while sorting works on whatever sortList currently holds.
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
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TrainSingleActivity extends BaseActivity {
	
	/**
	 * Rows whose show type equals this value display the policy icon.
	 */
	private final int POLICY = 3;
	
	ListView lv;
	Button btnSortDate;
	Button btnSortPrice;
	Button btnFilter;
	TextView tv_headline;
	
	ArrayList<Train> train_list;	//原始list
	ArrayList<Train> sortList;	//方便排列的list
	
	MyAdapter adapter; 
	
	String cityStart;
	String cityArrive;
	String date;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.train_singlelist);
        
        // InitData must run before findViews, which reads sortList.size() and the date and cities
        // for the headline. The adapter is created last because it reads sortList too.
        InitData();
        findViews();	//初始化
        setListener();	//监听事件
        
        //ListView
        adapter = new MyAdapter(this);
        lv.setAdapter(adapter);	//绑定Adapter
    }
    
    @Override
	public void btn_back(View v){
		this.finish();
	}
    
    @Override
    public void btn_home(View v){
    	this.goHome(TrainSingleActivity.this);
    }
  
    /**子画面传递返回值方法*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	//筛选
    	if((requestCode == R.id.btnFilter_train) && (data != null))
    	{
    		// This branch only handles results for the filter button's request id that carry data;
    		// the three lists are the choices returned by TrainFilterActivity.
    		ArrayList<Integer> selectType = data.getIntegerArrayListExtra("TRAIN_Filter_TYPE");
    		ArrayList<String> selectStart = data.getStringArrayListExtra("TRAIN_Filter_START");
    		ArrayList<String> selectArrive = data.getStringArrayListExtra("TRAIN_Filter_ARRIVE");
    		
    		sortList = CommMethod.filterByTrain(train_list, selectType, selectStart, selectArrive);
    		
    		UpdateListView();
    		
    		// Only filtering refreshes the headline count, since sorting keeps the same number of
    		// trains.
    		tv_headline.setText(SetHeadLine(sortList.size()));
    	}
		super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void InitData(){
    	//获取车次资料
    	train_list = ((GlobalActivity)getApplication()).getGoTrains();
    	// Both fields point to the same list at first. Later sorting or filtering replaces only
    	// sortList, leaving train_list as the source for filters.
    	sortList = train_list;
    	
    	cityStart = ((GlobalActivity)getApplication()).getTrainStartCity();
    	cityArrive = ((GlobalActivity)getApplication()).getTrainArriveCity();
    	date = ((GlobalActivity)getApplication()).getTrainStartDate();

    }
    
    /**初始化Views*/
	private void findViews(){
		lv = (ListView)findViewById(R.id.lv_train_single);
		btnSortDate = (Button)findViewById(R.id.btnSort_date);
		btnSortPrice = (Button)findViewById(R.id.btnSort_price);
		btnFilter = (Button)findViewById(R.id.btnFilter_train);
		tv_headline = (TextView)findViewById(R.id.txt_H_headline);
		tv_headline.setText(SetHeadLine(sortList.size()));
	}
    
    
    /**设置EventListener*/
	private void setListener(){
		lv.setOnItemClickListener(itemListener);
		btnFilter.setOnClickListener(filterListener);
		btnSortDate.setOnClickListener(sortDateListener);
		btnSortPrice.setOnClickListener(sortPriceListener);
	}
	
	/**
	 * For example, date D, cities A and B and 12 trains give "D  A - B  12" followed by the
	 * headline_result string.
	 */
	private String SetHeadLine(int count){
		return new StringBuilder()
		.append(date).append("  ")
		.append(cityStart).append(" - ")
		.append(cityArrive).append("  ")
		.append(count).append(getResources().getString(R.string.headline_result))
		.toString();
	}
	
	/**填充更新数据*/
	private void UpdateListView(){
		adapter.notifyDataSetChanged();
	}
	
	/**显示list项目*/
	private AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
        	
        	// position indexes sortList, the list the adapter draws, so the tapped row matches
        	// even after sorting or filtering. The Train goes to the detail screen as a
        	// Serializable extra.
        	Train train = sortList.get(position);
        	Bundle b = new Bundle();
			b.putSerializable("train_detail", train);
			toNextView(TrainSingleActivity.this, TrainSingleDetailActivity.class, b);
        }
    };
    
    /**进入车次筛选View Event*/
	private View.OnClickListener filterListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The button id becomes the request code that onActivityResult checks.
			toAboveView(TrainSingleActivity.this, TrainFilterActivity.class, v.getId());
		}
	};
	
	/** 日期排序Event*/
	private View.OnClickListener sortDateListener = new View.OnClickListener() {
		public void onClick(View v) {
			Button btn = (Button) v;
			// The button label carries the current direction. While it reads the ascending text,
			// the list is sorted with true and the label flips to the descending text; the next
			// press does the reverse.
			if(btn.getText().toString().equals(getResources().getString(R.string.sort_dateAsc)))
			{
				sortList = CommMethod.sortDateByTrain(sortList, true);
				btnSortDate.setText(R.string.sort_dateDesc);
			}
			else
			{
				sortList = CommMethod.sortDateByTrain(sortList, false);
				btnSortDate.setText(R.string.sort_dateAsc);
			}
			UpdateListView();
		}
	};
	
	/** 价格排序Event*/
	private View.OnClickListener sortPriceListener = new View.OnClickListener() {
		public void onClick(View v) {
			Button btn = (Button) v;
			// This is the same label-driven toggle as the date sort, applied to price.
			if(btn.getText().toString().equals(getResources().getString(R.string.sort_priceAsc)))
			{
				sortList = CommMethod.sortPriceByTrain(sortList, true);
				btnSortPrice.setText(R.string.sort_priceDesc);
			}
			else
			{
				sortList = CommMethod.sortPriceByTrain(sortList, false);
				btnSortPrice.setText(R.string.sort_priceAsc);
			}
			UpdateListView();
		}
	};
	
	
	/** 宣告view，*/
	public final class ViewHolder{
		public ImageView img_policy;
		public TextView trainCode;
		public TextView startCity;
		public TextView arriveCity;
		public TextView startTime;
		public TextView arriveTime;
		public TextView price;
		public TextView km;
		public TextView useTime;
	}
	
	/**MyAdapter Class*/
	public class MyAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		
		public MyAdapter(Context context){
			this.mInflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			// Counting sortList means filtering changes the number of rows once
			// notifyDataSetChanged runs.
			return sortList.size();
		}

		@Override
		public Object getItem(int position) {
			// Lookups go through sortList by position instead, as the click listener does.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override     
        public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row and fills it from sortList at position; the holder only
			// lives while the row is being filled.
			View rowView = null; 
			if (null == rowView){
				rowView = mInflater.inflate(R.layout.train_list_content, null);
				ViewHolder holder = new ViewHolder();
				
				holder.img_policy = (ImageView)rowView.findViewById(R.id.train_policy);
				holder.trainCode = (TextView)rowView.findViewById(R.id.lbl_trainCode);
				holder.startCity = (TextView)rowView.findViewById(R.id.lbl_startCity);
				holder.arriveCity = (TextView)rowView.findViewById(R.id.lbl_arriveCity);
				holder.startTime = (TextView)rowView.findViewById(R.id.lbl_statrTime);
				holder.arriveTime = (TextView)rowView.findViewById(R.id.lbl_arrivreTime);
				holder.price = (TextView)rowView.findViewById(R.id.lbl_price);
				holder.km = (TextView)rowView.findViewById(R.id.lbl_km);
				holder.useTime = (TextView)rowView.findViewById(R.id.lbl_useTime);
				

				Train train = sortList.get(position);
				int resId;
				//政策车次图标
				try {
					// For policy trains, the icon is found by reflection as the u_policy field of
					// R.drawable. Any reflection error is printed, and the row is shown without
					// the icon.
					if (train.getShowType() == POLICY)
					{
						Class<R.drawable> drawable = R.drawable.class;
						Field field;
						field = drawable.getField("u_policy");
						resId = ((Integer) field.get(null)).intValue();
						holder.img_policy.setImageResource(resId);
					}					
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				}
				
				
				holder.trainCode.setText(train.getTrainCode());
				holder.startCity.setText(train.getStationStart());
				holder.arriveCity.setText(train.getStationArrive());
				holder.startTime.setText(train.getTimeStart());
				holder.arriveTime.setText(train.getTimeArrive());				
				// The price text is the yuan string followed directly by the low fare value.
				holder.price.setText(
						new StringBuilder().append(getResources().getString(R.string.yuan)).append(train.getLowFare()).toString());
				holder.km.setText(train.getKm());
				holder.useTime.setText(train.getUseTime());
			}
			
            
            return rowView;   
        }}
}
