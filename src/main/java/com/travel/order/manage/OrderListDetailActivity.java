/*
 * Shows one order passed in the intent under "ORDER_MANAGE_DETAIL" as an expandable list, and on
 * request fetches its approval data. Each inner list of the order's detail groups is one group:
 * element 0 fills the group row and the rest become child rows. The approve button posts a
 * download runnable to a fresh background looper. That runnable parses the XML reply into an
 * application number and approver map, then messages the same handler. The handler either opens
 * OrderApprovalActivity with an Approver or shows an alert. onCreate must run getData before
 * findviews, because the adapter, the passenger text and the button visibility all read order and
 * show_list.
 */
package com.travel.order.manage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.Approver;
import com.travel.entity.FlightOrder;
import com.travel.entity.HotelOrder;
import com.travel.entity.Item;
import com.travel.entity.Order;
import com.travel.entity.Sundries;
import com.travel.entity.TrainOrder;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.parser.ParserApprovalerHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class OrderListDetailActivity extends BaseActivity{
	private ExpandableListView lv;
	private MyAdapter adapter;
	
	private Order order  ;
	/**
	 * Each inner list holds its header entry at index 0 and its child entries from index 1 on, so
	 * a one-element list is a group with no children.
	 */
	private ArrayList<ArrayList<Object>> show_list ;
	/**
	 * Label prefixed to the start date and time; lbl_back is prefixed the same way to the arrival
	 * date and time.
	 */
	private String lbl_go ;
	private String lbl_back;

	private Button btnPassenger;
	private Button btnApprove;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_manage_detail);
		getData();
		findviews();
		setListener();
	}
	
	public void btn_home(View v) {
		goHome(this);
	}
	
	private void getData() {
		// The cast assumes the starting intent carried a serialized Order under this key.
		order = (Order) getIntent().getSerializableExtra("ORDER_MANAGE_DETAIL");
		show_list = order.getDetailOrders() ;
		lbl_go = getResources().getString(R.string.detail_startTime);
		lbl_back = getResources().getString(R.string.detail_arriveTime);
	}
	
	private void findviews() {
		lv = (ExpandableListView) findViewById(R.id.elv_mange_detail);
		adapter = new MyAdapter(this);
		lv.setAdapter(adapter);
		
		btnPassenger = (Button) findViewById(R.id.btn_passengers);
		// The button reads as the passenger label, one space, then the order's customer.
		btnPassenger.setText(getResources().getString(R.string.order_approval_passenger) + " " + order.getOrderCustomer());
		
		btnApprove = (Button) findViewById(R.id.btn_MyTripApprove);
		
		//隐藏确认的按钮
		if(!order.getIsApproval()) {
			btnApprove.setVisibility(View.INVISIBLE);
		} else {
			btnApprove.setVisibility(View.VISIBLE);
		}
	}
	private void setListener() {
		lv.setOnGroupExpandListener(groupExpandListener);
		lv.setOnChildClickListener(onChildClickListener);
		btnApprove.setOnClickListener(approveListener);
	}
	
	private View.OnClickListener approveListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// The progress dialog opened here is dismissed through CommMethod.pd in
			// MyApprovalHandler.handleMessage once the download finishes.
			CommMethod.showDialog(OrderListDetailActivity.this);
			// Each click starts a new HandlerThread and replaces approval_Handler, so the handler
			// for the latest click is the one the runnable messages.
			HandlerThread handlerThread = new HandlerThread("handler_thread15");
    		handlerThread.start();
			approval_Handler = new MyApprovalHandler(handlerThread.getLooper());
  			String url = getApprovalUrl(order.getOrderNo(), order.getApprovalLevel(), ((GlobalActivity)getApplication()).getCustomID());
  			// setApprovalRunnable must come before the post because it is what assigns
  			// progressThread.
  			setApprovalRunnable(url);
  			approval_Handler.post(progressThread);
		}};
	
	/**
	 * Replaces each null part with an empty string before joining; for example ("Beijing", null,
	 * "08:00") gives "Beijing" plus two spaces, an empty date, one space and "08:00".
	 */
	private String getFormatString (String first , String date , String time) {
		if( first == null ) first = "";
		if( date == null ) date = "";
		if( time == null ) time = "";
		return first + "  " + date + " " + time ;
	}
	
	private HashMap<String, ArrayList<Item>> approval_map;
	private String applicationNo;
	/**
	 * Parses the reply with a namespace-aware SAX reader and returns the handler's application
	 * number. As a side effect it stores the approver map in approval_map; on any exception it
	 * returns null and leaves approval_map as it was.
	 */
	private String getApprovalParse(String info) {
		String application_no = null;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		SAXParser parser = null;
		XMLReader xmlReader = null;
		try {
			parser = factory.newSAXParser();
			xmlReader = parser.getXMLReader();
			ParserApprovalerHandler myContentHandler = new ParserApprovalerHandler();
			xmlReader.setContentHandler(myContentHandler);
			xmlReader.parse(new InputSource(new StringReader(info)));
			application_no = myContentHandler.getApplicationNo();
			approval_map = myContentHandler.getMap();
			return application_no;
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Shared by the click listener, the runnable and the handler: the runnable is built per click,
	 * and the handler both runs it and receives its result.
	 */
	private Runnable progressThread;
	private MyApprovalHandler approval_Handler;
	private void setApprovalRunnable(final String url) {
		progressThread = new Runnable() {
			@Override
			public void run() {
				// Runs on the background looper. A reply equal to "NET_NUAVAILABLE" becomes
				// STATE_NETWORK, an empty reply STATE_ERROR, and otherwise a parse yields
				// STATE_FINISH or STATE_FAILURE.
				String approval_xml = DownLoadXML(url);
				Message msg = new Message();  
	    		Bundle bundle = new Bundle();
	    		if(approval_xml.equals("NET_NUAVAILABLE")) {
	    			bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
	    		} else if(approval_xml.length() > 0) {
		    			// Sets the field that handleMessage later copies into the Approver, so it
		    			// must be assigned before the message is sent.
		    			applicationNo = getApprovalParse(approval_xml);
		    			if(applicationNo != null)
		    				bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
		    			else
		    				bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
	    		} else {
	    			bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
	    		}
				msg.setData(bundle);  
				// The message goes back to the same handler that posted this runnable, so
				// handleMessage runs on that background looper after run returns.
				approval_Handler.sendMessage(msg);  
			}
		};
	}
	
	/**
	 * Bound to the looper passed in from the click listener, and reads the activity's order,
	 * applicationNo and approval_map when building the result.
	 */
	private class MyApprovalHandler extends Handler {     
		public MyApprovalHandler(Looper looper) {
            super(looper);  
       }  
        @Override  
        public void handleMessage(Message msg) {  
       	 	// Drops any still-queued post of the runnable before acting on the result.
       	 	approval_Handler.removeCallbacks(progressThread);  
       	 	CommMethod.pd.dismiss();
    		// Any value other than FINISH, FAILURE or NETWORK, including STATE_ERROR, falls
    		// through to the generic error alert.
    		int msg_info = msg.getData().getInt("MESSAGE_INFO");
    		if(msg_info == CommFinal.STATE_FINISH) {
    			Bundle b = new Bundle();
    			Approver app = new Approver();
    			app.setOrderNo(order.getOrderNo());
    			app.setOrderTotal(order.getOrderFare());
    			app.setApplicationNo(applicationNo);
    			app.setApprover_map(approval_map);
    			// The approval screen receives the order number, the order fare as the total, the
    			// parsed application number and the approver map under "APPROVALS".
    			b.putSerializable("APPROVALS", app);
            	toAboveView(OrderListDetailActivity.this, OrderApprovalActivity.class, 0, b);
    		} else if(msg_info == CommFinal.STATE_FAILURE) {
    			CommMethod.ShowAlert(getResources().getString(R.string.alert_failure), OrderListDetailActivity.this);
    		} else if(msg_info == CommFinal.STATE_NETWORK) {
    			CommMethod.ShowAlert(getResources().getString(R.string.network_error), OrderListDetailActivity.this);
    		} else {
    			CommMethod.ShowAlert(getResources().getString(R.string.error), OrderListDetailActivity.this);
    		}
       }  
	}
	
	/**
	 * Builds a relative path; for example ("A1", 2, "C9") gives
	 * "/OrderService.svc/Approval/A1/2/C9".
	 */
	private String getApprovalUrl(String orderNum, int orderLevel, String customerID) {
		StringBuffer sb = new StringBuffer();
		sb.append("/OrderService.svc/");
		sb.append("Approval");
		sb.append("/");
		sb.append(orderNum);
		sb.append("/");
		sb.append(orderLevel);
		sb.append("/");
		sb.append(customerID);
		return sb.toString();
	}
	
	//每次只展开一个项目
	private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {
    	@Override
		public void onGroupExpand(int groupPosition) {
			// Loops over every group index and collapses each one except the group just expanded.
			for( int i = 0 ; i < show_list.size() ; i++ ) {
				if( groupPosition != i ) {
					lv.collapseGroup(i);
				}
			}
		}
	};
	//点击子项目，显示此项信息
	private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition , int childPosition, long id) {
        	// The whole group list, header included, is passed on rather than the clicked child;
        	// groups with only a header send nothing.
        	ArrayList<Object> obj = show_list.get(groupPosition);
    		if( obj.size() > 1 ) {
    			Bundle b = new Bundle();
    			b.putSerializable("ORDER_MANAGE_DETAIL_ITEM", obj);
            	toNextView(OrderListDetailActivity.this, OrderItemActivity.class , b);
    		}
            // Returning true marks the click as handled whether or not a screen was opened.
            return true;
        }
    };

	/**
	 * Reads show_list directly; getChild and getGroup return null, so rows are built only from
	 * show_list inside the view methods.
	 */
	class MyAdapter extends BaseExpandableListAdapter {
		OrderListDetailActivity orderListDetailActivity ;
		public MyAdapter(OrderListDetailActivity orderDetail ) {
			orderListDetailActivity = orderDetail ;
		}

		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Inflates a new row on every call, ignores convertView and sets no tag. Only FlightOrder
		 * children get text; any other type keeps the layout's defaults.
		 */
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.order_manage_detail_content, null);
			
			ViewHolder holder = new ViewHolder();
			holder.order_palace = (TextView) convertView.findViewById(R.id.order_m_detail_palace);
			holder.order_anything = (TextView) convertView.findViewById(R.id.order_m_detail_item);
			holder.order_date_start = (TextView) convertView.findViewById(R.id.order_m_detail_start);
			holder.order_date_arrive = (TextView) convertView.findViewById(R.id.order_m_detail_arrive);
			//第一列的表头不显示
			
			ArrayList<Object> obj_list = show_list.get(groupPosition);
			// The offset skips the header at index 0; for a group [F0, F1, F2], childPosition 0
			// shows F1.
			Object obj = obj_list.get(childPosition + 1);
			
			if(obj instanceof FlightOrder) {
				FlightOrder flight = (FlightOrder)obj;
				holder.order_palace.setText(flight.getDeparteAirport() + " - " + flight.getArriveAirport());
				holder.order_anything.setText(flight.getFlightNo() + "   " + flight.getCabin());
				holder.order_date_start.setText(lbl_go + flight.getDepartesDate() + " " + flight.getScheduleDepart());
				holder.order_date_arrive.setText(lbl_back + flight.getArrivesDate() + " " +flight.getScheduleArrive());
			}
			
			return convertView;
		}

		public int getChildrenCount(int groupPosition) {
			// Excludes the header entry: a group list of size 3 has 2 children, and a list of size
			// 1 has none.
			return show_list.get(groupPosition).size() - 1;
		}

		public Object getGroup(int groupPosition) {
			return null;
		}

		public int getGroupCount() {
			return show_list.size();
		}

		/**
		 * Ids are the positions themselves, which hasStableIds reports as stable.
		 */
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Reuses convertView through its ViewHolder tag. It uses the child layout but also fills
		 * the price field and the arrow, and picks the text by the type of element 0.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(R.layout.order_manage_detail_content, null);
				holder.order_palace = (TextView) convertView.findViewById(R.id.order_m_detail_palace);
				holder.order_anything = (TextView) convertView.findViewById(R.id.order_m_detail_item);
				holder.order_date_start = (TextView) convertView.findViewById(R.id.order_m_detail_start);
				holder.order_date_arrive = (TextView) convertView.findViewById(R.id.order_m_detail_arrive);
				holder.order_price = (TextView) convertView.findViewById(R.id.order_m_detail_price);
				holder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ArrayList<Object> obj_list = show_list.get(groupPosition);
			Object obj = obj_list.get(0);
			
			if(obj instanceof FlightOrder) {
				FlightOrder flight = (FlightOrder)obj;
				holder.order_palace.setText(flight.getDeparteAirport() + " - " + flight.getArriveAirport());
				holder.order_anything.setText(flight.getFlightNo() + "   " + flight.getCabin());
				holder.order_date_start.setText(lbl_go + flight.getDepartesDate() + " " + flight.getScheduleDepart());
				holder.order_date_arrive.setText(lbl_back + flight.getArrivesDate() + " " +flight.getScheduleArrive());
				holder.order_price.setText(flight.getPrice());
				// The arrow is made visible here only for flight groups that have children; no
				// other branch changes its visibility.
				if(show_list.get(groupPosition).size() > 1) {
					holder.arrow.setVisibility(View.VISIBLE);
				}
			}
			
			if(obj instanceof HotelOrder) {
				HotelOrder hotel = (HotelOrder)obj;
				holder.order_palace.setText(hotel.getHotelName());
				holder.order_anything.setText(hotel.getRoomName());
				// Check-in and check-out get the hotel search labels instead of the departure and
				// arrival labels.
				holder.order_date_start.setText(getResources().getString(R.string.H_search_in) + hotel.getCheckIn());
				holder.order_date_arrive.setText(getResources().getString(R.string.H_search_out) + hotel.getCheckOut());
				holder.order_price.setText(hotel.getTotal());
			}
			
			if(obj instanceof TrainOrder) {
				TrainOrder train = (TrainOrder)obj;
				holder.order_palace.setText(train.getTrainDeparte() + " - " +train.getTrainArrive());
				holder.order_anything.setText(train.getTrainCode() + "    " +train.getTrainSeat());
				holder.order_date_start.setText(lbl_go + train.getTrainDeparteDate() + " " + train.getTrainDeparteTime());
				holder.order_date_arrive.setText(lbl_back + train.getTrainArriveDate() + " " + train.getTrainArriveTime());
				holder.order_price.setText(train.getTrainFare());
			}
			
			if(obj instanceof Sundries) {
				Sundries sundries = (Sundries)obj;
				holder.order_palace.setText(sundries.getTypeName());
				holder.order_anything.setText(getResources().getString(R.string.Other_name) + sundries.getName());
				// Sundries rows join city, date and time through getFormatString so missing parts
				// show as blanks, and their price is cleared.
				String start = getFormatString(sundries.getStartCity() , sundries.getStartDate() , sundries.getStartTime());
				String end = getFormatString(sundries.getArriveCity() , sundries.getArriveDate() , sundries.getEndTime());
				holder.order_date_start.setText(start);
				holder.order_date_arrive.setText(end);
				holder.order_price.setText("");
			}
			
			//改变箭头的方向 
			if (isExpanded) {
				holder.arrow.setBackgroundResource(R.drawable.caratopen);
			} else {
				holder.arrow.setBackgroundResource(R.drawable.carat);
			}
			return convertView;
		}

		public boolean hasStableIds() {
			return true;
		}

		/**
		 * Returning true lets child rows be selected, which onChildClickListener needs in order to
		 * receive clicks.
		 */
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	//整个的ViewHolder
	public final class ViewHolder {
		public TextView order_palace ;
		public TextView order_anything ;
		public TextView order_date_start ;
		public TextView order_date_arrive ;
		public TextView order_price ;
		public ImageView arrow ;
	}
}
