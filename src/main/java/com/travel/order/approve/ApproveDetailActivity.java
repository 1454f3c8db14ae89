/*
 * Shows the details of one approval request, passed in through the intent, as an expandable list
 * and lets the user approve or deny it. Each group is one inner list from the request's detail
 * data: its first element is drawn as the group row and any further elements as child rows. Agree
 * and deny build a service path with the application number and run the same background flow. A
 * handler bound to a HandlerThread runs a runnable that downloads and parses an approval list.
 * handleMessage then closes the progress dialog, stores the list in the application object and
 * returns to the approval list screen, or shows an alert.
 */
package com.travel.order.approve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.Approve;
import com.travel.entity.FlightOrder;
import com.travel.entity.HotelOrder;
import com.travel.entity.TrainOrder;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.parser.ParserApproveListHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ApproveDetailActivity extends BaseActivity{
	ExpandableListView exList;
	MyAdapter adapter;
	/**
	 * One entry per group; in each inner list, index 0 is the group header order and indexes 1
	 * onward are its children.
	 */
	ArrayList<ArrayList<Object>> objects;
	Approve approve;
	MyHandler myHandler;
	Runnable progressThread;
	/**
	 * Filled by the background runnable with the approval list returned after agree or deny, then
	 * published by handleMessage.
	 */
	ArrayList<Approve> approves;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_approve_detail);
		
		getData();
		findviews();
	}
	
	public void btn_back(View view){
		finish();
	}
	
	public void btn_home(View view){
		goHome(this);
	}
	
	/**
	 * Sends ApproveAgree for this request's application number; btn_deny differs only in the
	 * operation name.
	 */
	public void btn_agree(View view){
		doWhatOperation("ApproveAgree", approve.getApplicationNo(), ((GlobalActivity)getApplication()).getCustomID(), ((GlobalActivity)getApplication()).getLanguage());
	}
	
	public void btn_deny(View view){
		doWhatOperation("ApproveDeny", approve.getApplicationNo(), ((GlobalActivity)getApplication()).getCustomID(), ((GlobalActivity)getApplication()).getLanguage());
	}
	
	/**
	 * Forwards the same Approve object to the submit screen under the same extra key this screen
	 * reads it from.
	 */
	public void btn_toApprove(View view){
		Bundle b = new Bundle();
		b.putSerializable("ORDER_APPROVE_DETAIL", approve);
		toNextView(this, ApproveSubmitActivity.class, b);
	}
	
	private void getData(){
		// The intent must carry an Approve under this key, since its detail list is read
		// immediately without a null check.
		approve = (Approve) getIntent().getSerializableExtra("ORDER_APPROVE_DETAIL");
		objects = approve.getDetailApprove();
	}
	
	private void findviews(){
		adapter = new MyAdapter(this);
		exList = (ExpandableListView) findViewById(R.id.expandable_approveDetail);
		exList.setOnGroupExpandListener(groupExpandListener);
		exList.setAdapter(adapter);
	}
	
	/**
	 * Keeps at most one group open: expanding a group collapses every other index from 0 to the
	 * group count minus one.
	 */
	private OnGroupExpandListener groupExpandListener = new OnGroupExpandListener() {
		
		@Override
		public void onGroupExpand(int groupPosition) {
			for (int i = 0; i < objects.size(); i++) {
				if(groupPosition != i){
					exList.collapseGroup(i);
				}
			}	
		}
	};
	
	
	//adapter
	class MyAdapter extends BaseExpandableListAdapter{
		ApproveDetailActivity detailActivity;

		public MyAdapter(ApproveDetailActivity detailActivity) {
			this.detailActivity = detailActivity;
		}
		
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view = null;
			ArrayList<Object> objs = objects.get(groupPosition);
			// Child positions are offset by one because index 0 of the inner list is the group
			// header. Example: for a group [A, B, C], the children are B and C, and childPosition
			// 1 reads index 2.
			Object obj = objs.get(childPosition + 1);
			// Only a FlightOrder child gets a row; other types leave view as null, which is what
			// is returned.
			if(obj instanceof FlightOrder){
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.order_approve_detail_content, null);
				holder = new ViewHolder();
				holder.approve_palace = (TextView) view.findViewById(R.id.order_a_detail_palace);
				holder.approve_anything = (TextView) view.findViewById(R.id.order_a_detail_item);
				holder.approve_date = (TextView) view.findViewById(R.id.order_a_detail_time);
				holder.approve_price = (TextView) view.findViewById(R.id.order_a_detail_price);
				holder.approve_selectedPrice = (TextView) view.findViewById(R.id.order_a_detail_selectedPrice);
				holder.approve_lowestPrice = (TextView) view.findViewById(R.id.order_a_detail_lowestPrice);
				holder.approve_reason = (TextView) view.findViewById(R.id.order_a_detail_reason);
				
				FlightOrder flight = (FlightOrder) obj;
				holder.approve_palace.setText(flight.getDeparteAirport() + " - " + flight.getArriveAirport());
				holder.approve_anything.setText(flight.getFlightNo() + "  " + flight.getCabin());
				holder.approve_date.setText(flight.getDepartesDate() + " - " + flight.getArrivesDate());
				// Child flight rows show no price; only the group row of a flight shows getPrice.
				holder.approve_price.setText("");
				holder.approve_selectedPrice.setText(getResources().getString(R.string.order_approval_detail_select) + flight.getSelectFare());
				holder.approve_lowestPrice.setText(getResources().getString(R.string.order_approval_detail_lowest) + flight.getLowFare());
				holder.approve_reason.setText(getResources().getString(R.string.order_approval_detail_resaon) + flight.getReason());
			}
			return view;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			ArrayList<Object> objs = objects.get(groupPosition);
			// The header element is not a child, so a group with n elements has n - 1 children and
			// a group with one element has 0.
			if(objs.size() > 1){
				return objs.size() - 1;
			}else{
				return 0;
			}
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public int getGroupCount() {
			return objects.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is replaced, so the ViewHolder
			// only groups the looked-up views for this call.
			ViewHolder holder;
			ArrayList<Object> objs = objects.get(groupPosition);
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.order_approve_detail_content, null);
			holder.approve_palace = (TextView) convertView.findViewById(R.id.order_a_detail_palace);
			holder.approve_anything = (TextView) convertView.findViewById(R.id.order_a_detail_item);
			holder.approve_date = (TextView) convertView.findViewById(R.id.order_a_detail_time);
			holder.approve_price = (TextView) convertView.findViewById(R.id.order_a_detail_price);
			holder.img_arrow = (ImageView) convertView.findViewById(R.id.order_a_detail_arrow);
			
			// The header element's type picks which fields are filled: only flights fill the fare
			// and reason lines, while hotel and train rows set just the four common text views.
			Object obj = objs.get(0);
			if(obj instanceof FlightOrder){
				holder.approve_selectedPrice = (TextView) convertView.findViewById(R.id.order_a_detail_selectedPrice);
				holder.approve_lowestPrice = (TextView) convertView.findViewById(R.id.order_a_detail_lowestPrice);
				holder.approve_reason = (TextView) convertView.findViewById(R.id.order_a_detail_reason);
				
				FlightOrder flight = (FlightOrder) obj;
				holder.approve_palace.setText(flight.getDeparteAirport() + " - " + flight.getArriveAirport());
				holder.approve_anything.setText(flight.getFlightNo() + "  " + flight.getCabin());
				holder.approve_date.setText(flight.getDepartesDate() + " - " + flight.getArrivesDate());
				holder.approve_price.setText(flight.getPrice());
				holder.approve_selectedPrice.setText(getResources().getString(R.string.order_approval_detail_select) + flight.getSelectFare());
				holder.approve_lowestPrice.setText(getResources().getString(R.string.order_approval_detail_lowest) + flight.getLowFare());
				holder.approve_reason.setText(getResources().getString(R.string.order_approval_detail_resaon) + flight.getReason());
				// The arrow changes only for flight groups with children, showing the open caret
				// when expanded and the closed caret otherwise; other rows keep what the layout
				// shows.
				if(objs.size() > 1){
					if (isExpanded) {
						holder.img_arrow.setBackgroundResource(R.drawable.caratopen);
					} else {
						holder.img_arrow.setBackgroundResource(R.drawable.carat);
					}
				} 
			}else if(obj instanceof HotelOrder){
				HotelOrder hotel = (HotelOrder) obj;
				holder.approve_palace.setText(hotel.getHotelName());
				holder.approve_anything.setText(hotel.getRoomName());
				holder.approve_date.setText(hotel.getCheckIn() + " - " + hotel.getCheckOut());
				holder.approve_price.setText(hotel.getTotal());
			}else if(obj instanceof TrainOrder){
				TrainOrder train = (TrainOrder) obj;
				holder.approve_palace.setText(train.getTrainDeparte() + " - " + train.getTrainArrive());
				holder.approve_anything.setText(train.getTrainCode() + "  " + train.getTrainSeat());
				holder.approve_date.setText(train.getTrainDeparteTime() + " - " + train.getTrainArriveTime());
				holder.approve_price.setText(train.getTrainFare());
			}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// Ids come from positions, and objects is assigned only in getData, so positions keep
			// pointing at the same entries.
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
	}
	
	/**
	 * Plain holder for a row's views; fields that a row type does not use stay null.
	 */
	public final class ViewHolder{
		public TextView approve_palace;
		public TextView approve_anything;
		public TextView approve_date;
		public TextView approve_price;
		public TextView approve_selectedPrice;
		public TextView approve_lowestPrice;
		public TextView approve_reason;
		public ImageView img_arrow;
	}
	
	/**
	 * Example: ApproveAgree with application number A1, customer 1001 and language en gives
	 * /OrderService.svc/ApproveAgree/A1/1001/en.
	 */
	private String getSubmitUrl(String project,String applicationNo, String customerID, String language){
		StringBuffer sb = new StringBuffer();
		sb.append("/OrderService.svc/");
		sb.append(project);
		sb.append("/");
		sb.append(applicationNo);
		sb.append("/");
		sb.append(customerID);
		sb.append("/");
		sb.append(language);
		return sb.toString();
	}
	
	/**
	 * The service's reply to agree or deny is read as an approval list with
	 * ParserApproveListHandler, and any exception yields null.
	 */
	private ArrayList<Approve> getApproveListParse(String xmlStr){
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			//不加载外部实体
			reader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			ParserApproveListHandler myContentHandler = new ParserApproveListHandler();
			reader.setContentHandler(myContentHandler);
			reader.parse(new InputSource(new StringReader(xmlStr)));
			return myContentHandler.getApproves();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private void setRunnable(final String url){
		progressThread = new Runnable() {
			
			@Override
			public void run() {
				String xml = DownLoadXML(url);
				
				Message msg = new Message();
				Bundle bundle = new Bundle();
				
				if(xml.equals("NET_NUAVAILABLE")){
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				}else{
					if(xml.length() > 0){
						approves = getApproveListParse(xml);
						// Any non-null list counts as success, including an empty one; only a
						// parse exception produces FAILURE.
						if(approves != null){
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
						}else{
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						}
					}else{
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}
				}
				
				msg.setData(bundle);
				// Delivered to the handler on the background looper created in doWhatOperation.
				ApproveDetailActivity.this.myHandler.sendMessage(msg);
			}
		};
	}
	
	/**
	 * Shows the progress dialog, starts a new HandlerThread and replaces myHandler before posting,
	 * because the runnable sends its result through myHandler when it finishes.
	 */
	private void doWhatOperation(String project,String applicationNo, String customerID, String language){
		String url = getSubmitUrl(project,applicationNo, customerID, language);
		CommMethod.showDialog(this);
		HandlerThread mythread = new HandlerThread("handler_thread23");
		mythread.start();
		myHandler = new MyHandler(mythread.getLooper());
		setRunnable(url);
		myHandler.post(progressThread);
	}
	
	private class MyHandler extends Handler{
		public MyHandler(Looper looper){
			super(looper);
		}
		
		public void handleMessage(Message msg){
			// Drops the runnable if it is still queued, then closes the dialog opened in
			// doWhatOperation.
			ApproveDetailActivity.this.myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			int result = msg.getData().getInt("MESSAGE_INFO");
			if(result == CommFinal.STATE_FINISH){
				((GlobalActivity)getApplication()).setApproves(approves);
				CommMethod.ShowAlert(getResources().getString(R.string.alert_success), ApproveDetailActivity.this);
				Intent intent = new Intent();
				intent.setClass(ApproveDetailActivity.this, ApproveListActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}else if(result == CommFinal.STATE_FAILURE){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_failure), ApproveDetailActivity.this);
			}else if(result == CommFinal.STATE_NETWORK){
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), ApproveDetailActivity.this);
			}else{
				CommMethod.ShowAlert(getResources().getString(R.string.error), ApproveDetailActivity.this);
			}
		}
	}
}
