/*
 * Shows the seat classes of one return-leg train and starts booking with both legs' choices.
 * onCreate reads the train and the outbound seat and id from the intent, then fills the header and
 * attaches an expandable list. Each group of that list is one of the train's seats, and no group
 * has children. Each group's book button sends SEAT_SINGLE, ID_SINGLE, SEAT_DOUBLE and ID_DOUBLE
 * to TrainBookActivity.
 */
package com.travel.train;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.Train;
import com.travel.entity.TrainSeat;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

/**
 * 往返火车票－返程车次席位列表
 * 
 *
 */
public class TrainDoubleDetailActivity extends BaseActivity{
	
	MyAdapter  adapter;
	ExpandableListView lv;
	TextView   tv_title,tv_org,tv_dst,tv_orgTime,tv_dstTime,tv_trainType;
    
	Train          train;
	TrainSeat      singleSeat,doubleSeat;
	ArrayList<TrainSeat> trainSeats;
	String         singleRid,doubleRid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_singledetail);	
		// InitData must come first, because findViews reads train and the adapter it attaches
		// reads trainSeats.
		InitData();
		findViews();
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
	private void InitData()
	{
		singleSeat  = (TrainSeat) getIntent().getSerializableExtra("SEAT_SINGLE");
		singleRid   = getIntent().getStringExtra("ID_SINGLE");
		train       = (Train) getIntent().getSerializableExtra("train_detail");  
		// The intent must carry train_detail. Its seat list sets the group count, one row per seat
		// class.
		trainSeats  = train.getTrainSeats();
	}
	private void findViews()
	{
		tv_title   = (TextView) findViewById(R.id.t_detail_trainCode);
		tv_title.setText(train.getTrainCode());
		tv_org     = (TextView) findViewById(R.id.t_detail_org);
		tv_org.setText(train.getStationStart());
		tv_dst     = (TextView) findViewById(R.id.t_detail_dst);	
		tv_dst.setText(train.getStationArrive());
		tv_orgTime = (TextView) findViewById(R.id.t_detail_orgTime);
		tv_dstTime = (TextView) findViewById(R.id.t_detail_dstTime);
		tv_orgTime.setText(train.getTimeStart());
		tv_dstTime.setText(train.getTimeArrive());
		tv_trainType    = (TextView) findViewById(R.id.t_detail_trainType);
		tv_trainType.setText(train.getTrainType());
		
		adapter = new MyAdapter(this);	
		lv      = (ExpandableListView) findViewById(R.id.exlv_train_detail); 
		lv.setAdapter(adapter);
		
	}

	class MyAdapter extends BaseExpandableListAdapter
	{		
		TrainDoubleDetailActivity detailActivity;
		
		public MyAdapter(TrainDoubleDetailActivity activity)
		{
			detailActivity = activity;
			
		}
		@Override
		public Object getChild(int groupPosition, int childPosition) 
		{
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) 
		{
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) 
		{
			return null;
		}

		@Override
		public int getChildrenCount(int groupPosition) 
		{
			// Every group reports zero children, so the groups act as flat rows with nothing to
			// expand.
			return 0;
		}

		@Override
		public Object getGroup(int groupPosition) 
		{
			return null;
		}

		@Override
		public int getGroupCount() 
		{
			return trainSeats.size();
		}

		@Override
		public long getGroupId(int groupPosition) 
		{
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) 
		{
			ViewHolder holder=null;
			// Rows are recycled. A new row has its views looked up once and stored as its tag, and
			// a recycled row gets that holder back from the tag.
			if(convertView==null)
			{
				holder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.train_seat_content, null);
				holder.seatClass = (TextView) convertView.findViewById(R.id.trainSeat_seatClass);	
				holder.price     = (TextView) convertView.findViewById(R.id.trainSeat_price);
				holder.btnBook   = (ImageView) convertView.findViewById(R.id.trainSeat_book);
				convertView.setTag(holder);
			}
			else{
				holder = (ViewHolder) convertView.getTag();
			}
			// groupPosition is copied to a final so the click listener books this row's seat. The
			// listener is replaced on each bind, so a recycled row does not keep an older
			// position.
			final int id      = groupPosition;
			final ViewHolder v = holder;
			TrainSeat seat      = trainSeats.get(groupPosition);
			v.seatClass.setText(seat.getSeatType());
			v.price.setText(getResources().getString(R.string.yuan)+seat.getPrice());			
			holder.btnBook.setOnClickListener(new View.OnClickListener() 
			{	
				@Override
				public void onClick(View v)
				{
				    // The tapped seat and this train's rid become the return-leg values and are
				    // sent next to the unchanged outbound seat and id.
				    doubleSeat = trainSeats.get(id);
				    doubleRid  = train.getRid();
				    
				    Bundle b = new Bundle();
				    b.putSerializable("SEAT_SINGLE", singleSeat);
				    b.putString("ID_SINGLE", singleRid);
				    b.putSerializable("SEAT_DOUBLE", doubleSeat);
				    b.putString("ID_DOUBLE", doubleRid);
				    toNextView(TrainDoubleDetailActivity.this,TrainBookActivity.class, b);
					 
				}
			});		
			return convertView;
		}

		@Override
		public boolean hasStableIds() 
		{
			// Stable ids hold because group ids are simply their positions.
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) 
		{
			return true;
		}	
	}
	/**
	 * 存放控件(Content)
	 */	
	public final class ViewHolder{
		public ImageView btnBook;
		public TextView seatClass;
		public TextView price;
	}
	
}
