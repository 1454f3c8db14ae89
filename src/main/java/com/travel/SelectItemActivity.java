/*
 * Shows eight feature tiles in a grid and routes each tap. Six tiles open their screen at once.
 * The trips tile, and the approval tile when the profile needs approval, show a progress dialog
 * and download an XML list on a new HandlerThread. They parse the list with SAX and send a status
 * code to MyHandler, which is bound to that same thread's looper. On success the handler stores
 * the list in the application object and opens the list screen; otherwise it shows an alert for an
 * empty list, no network, or another error.
 */
package com.travel;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.Approve;
import com.travel.entity.Order;
import com.travel.flight.FlightSearchActivity;
import com.travel.global.GlobalActivity;
import com.travel.hotel.HotelSearchActivity;
import com.travel.keshi.cn.R;
import com.travel.news.NewsSearchActivity;
import com.travel.order.approve.ApproveListActivity;
import com.travel.order.manage.OrderListActivity;
import com.travel.other.ScheduleActivity;
import com.travel.parser.ParserApproveListHandler;
import com.travel.parser.ParserOrderHandler;
import com.travel.setting.SettingActivity;
import com.travel.train.TrainSearchActivity;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class SelectItemActivity extends BaseActivity {
/**
 * Three columns lay the eight tiles out in rows of 3, 3 and 2.
 */
private static final int GV_COLUMNS = 3;
	
	/**
	 * These tags are stored in which_item and passed to setRunnable. They choose the parser, the
	 * application setter and the result screen.
	 */
	private static final String ORDER_MANAGE = "manage";
	private static final String ORDER_APPROVE = "approve";
	
	//图标
	private int[] images = {R.drawable.filght_icon,
							R.drawable.hotel_icon,
							R.drawable.train_icon,
							R.drawable.mytrips_icon,
							R.drawable.approve_icon,
							R.drawable.state_icon,
							R.drawable.other_icon,
							R.drawable.setup_icon
							};

	/**
	 * Binds lstImageItem to the grid cells; rebuilt only in findViews.
	 */
	private SimpleAdapter adapter;
	private GridView gridview;
	List<HashMap<String,Object>> lstImageItem;
	/**
	 * 显示所有子系统属性
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview);
		findViews();  
	} 
	
	/**
	 * Must run after setContentView, because the GridView is looked up from the inflated gridview
	 * layout.
	 */
	private void findViews() {
	    gridview = (GridView)findViewById(R.id.gv_Main);  
		// Maps the key IMG to the gv_img view and TXT to gv_txt, so both keys must match the ones
		// data() puts into each map.
		adapter = new SimpleAdapter(SelectItemActivity.this,
									data(),  
									R.layout.gridviewitem,
									new String[] { "IMG", "TXT"},
									new int[] { R.id.gv_img, R.id.gv_txt });  
		gridview.setAdapter(adapter); 
		gridview.setNumColumns(GV_COLUMNS); 
		// Positions delivered to the listener follow the order of the images array.
		gridview.setOnItemClickListener(new ItemClickListener());
	}
	/**
	 * 获取显示数据源
	 */
	private List<HashMap<String,Object>> data() {
		// Tile i pairs images[i] with entry i of the item_name array, so that array needs at least
		// eight entries or this loop throws.
		lstImageItem = new ArrayList<HashMap<String,Object>>();
		for (int i = 0; i < images.length; i++) {
			HashMap<String,Object> map = new HashMap<>();
			map.put("IMG", images[i]);
			map.put("TXT", getResources().getStringArray(R.array.item_name)[i]);
			lstImageItem.add(map);
		}		
		return lstImageItem;
	}   
	
	/**
	 * 监听点击事件
	 *
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener{
		/**
		 * position is the grid position, 0 to 7, in the same order as images.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			//航班搜索
			if (position == 0) toNextView(SelectItemActivity.this, FlightSearchActivity.class, new Bundle());
			//酒店搜索
			else if (position == 1) toNextView(SelectItemActivity.this, HotelSearchActivity.class, new Bundle());
			else if (position == 2) toNextView(SelectItemActivity.this, TrainSearchActivity.class, new Bundle());
			// MyTrips
			if (position == 3) { 			
				// The dialog shown here is dismissed by MyHandler through CommMethod.pd when the
				// result message arrives.
				CommMethod.showDialog(SelectItemActivity.this);
				// Each tap starts a new worker thread, so the download runs off the UI thread.
				HandlerThread handlerThread = new HandlerThread("handler_thread11");
	            handlerThread.start();
	            // myHandler is replaced before the post, because the runnable sends its result to
	            // whichever handler this field holds when it finishes.
	            myHandler = new MyHandler(handlerThread.getLooper());
	            // Set before posting, because handleMessage reads which_item to pick the result
	            // screen and alert.
	            which_item = ORDER_MANAGE;
	            String url = getUrl("MyTripList",((GlobalActivity)getApplication()).getCustomID(),
	            		((GlobalActivity)getApplication()).getLanguage());
	            // Rebuilds progressThread for this URL; the post below uses the new runnable.
	            setRunnable(url,ORDER_MANAGE);
	            myHandler.post(progressThread);
			}
			// Approval
			if (position == 4) {
				// Only profiles that need approval may load the approval list; others get an alert
				// and no request is made.
				boolean is_Approval = ((GlobalActivity)getApplication()).getProfile().getNeedApproval();
				if (is_Approval) {
					CommMethod.showDialog(SelectItemActivity.this);
					HandlerThread handlerThread = new HandlerThread("handler_thread11");
		            handlerThread.start();
		            myHandler = new MyHandler(handlerThread.getLooper());
		            which_item = ORDER_APPROVE;
		            String url = getUrl("ApproveList",
		            		((GlobalActivity)getApplication()).getCustomID(),
		            		((GlobalActivity)getApplication()).getLanguage());
		            setRunnable(url,ORDER_APPROVE);
		            myHandler.post(progressThread);
				}
				else CommMethod.ShowAlert(SelectItemActivity.this.getResources().getString(R.string.alert_needApproval), SelectItemActivity.this);
			}
			//新闻
			if (position == 5) toNextView(SelectItemActivity.this, NewsSearchActivity.class, new Bundle());
			else if (position == 6) toNextView(SelectItemActivity.this, ScheduleActivity.class, new Bundle());
			//设置界面
			else if (position == 7) toNextView(SelectItemActivity.this, SettingActivity.class, new Bundle());
		}
	}
	
	/**
	 * 拼接订单服务请求地址
	 */ 
	private String getUrl(String project,String id,String lang) {
		 // For example, project "ApproveList", id "42" and lang "en" give
		 // "/OrderService.svc/ApproveList/42/en".
		 return "/OrderService.svc/" + project 
		 		+ "/" + id + "/" + lang;		
	}
	
	/**
	 * 解析订单列表，解析失败返回null
	 */
	private ArrayList<Order> getListParse(String Xml) {
		// Returns whatever ParserOrderHandler collected, or null when any step throws, including
		// malformed XML.
		ArrayList<Order> list = new ArrayList<>();
		SAXParserFactory spf = null;
		spf = SAXParserFactory.newInstance();  
		spf.setNamespaceAware(true);
		SAXParser saxParser;  
		try {
			saxParser = spf.newSAXParser();
			XMLReader xmlReader = saxParser.getXMLReader();				
			// 禁止解析外部实体
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			ParserOrderHandler myContentHandler = new ParserOrderHandler();
			xmlReader.setContentHandler(myContentHandler);
			InputSource inStream = new InputSource(new StringReader(Xml));  
			xmlReader.parse(inStream);
			list = myContentHandler.getOrders();
			
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}			
			return list;
	}
	
	/**
	 * 解析审批列表，解析失败返回null
	 */
	private ArrayList<Approve> getApproveListParse(String Xml) {
		// Same steps as getListParse, with ParserApproveListHandler collecting Approve items
		// instead of orders.
		ArrayList<Approve> list = new ArrayList<>();
		SAXParserFactory spf = null;
		spf = SAXParserFactory.newInstance();  
		spf.setNamespaceAware(true);
		SAXParser saxParser;  
		try {
			saxParser = spf.newSAXParser();
			XMLReader xmlReader = saxParser.getXMLReader();				
			// 禁止解析外部实体
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			ParserApproveListHandler myContentHandler = new ParserApproveListHandler();
			xmlReader.setContentHandler(myContentHandler);
			InputSource inStream = new InputSource(new StringReader(Xml));  
			xmlReader.parse(inStream);
			list = myContentHandler.getApproves();
			
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}			
			return list;
	}
	
	// 下载订单/审批列表
	Runnable progressThread;
	/**
	 * Written on the worker thread and read by MyHandler when the status is STATE_FINISH.
	 */
	ArrayList<Order> orders;
	ArrayList<Approve> approves;
	private String which_item;
	/**
	 * Status rules: the NETWORK sentinel gives STATE_NETWORK, an empty body gives STATE_ERROR, a
	 * null or empty parsed list gives STATE_FAILURE, and a list with items gives STATE_FINISH.
	 */
	private void setRunnable(final String url,final String project){
		progressThread = new Runnable() {
	        @Override
	        public void run() {
	        	// The body is compared with the CommFinal.NETWORK sentinel before anything is
	        	// parsed.
	        	String list_xml = DownLoadXML(url);
	        	Message msg = new Message();
	        	Bundle bundle = new Bundle();
	        	// 网络不可用
	        	if(list_xml.equals(CommFinal.NETWORK)) bundle.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_NETWORK);
	        	else{
	        		if (list_xml.length() > 0) {
	        			if(project.equals(ORDER_MANAGE)){							
							orders = getListParse(list_xml);
							if (orders != null && orders.size() > 0)
								bundle.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_FINISH);
							else 
								bundle.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_FAILURE);
	        			}
	        			// For a project that matches neither tag, no status is put in the bundle.
	        			// handleMessage then reads 0, which matches no state, and shows the
	        			// generic error alert.
	        			if(project.equals(ORDER_APPROVE)){	
	        				approves = getApproveListParse(list_xml);
	        				
	        				if (approves != null && approves.size() > 0) 
	        					bundle.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_FINISH);
	        				else 
	        					bundle.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_FAILURE);
	        			}
	        		// 获取数据错误 
		        	} else  bundle.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_ERROR);
	        	}		        	
	        	msg.setData(bundle);  
	            // The message goes to the handler on the worker looper, where handleMessage runs.
	            myHandler.sendMessage(msg); 
	        }
	    };
	}
	
	MyHandler myHandler;
	private class MyHandler extends Handler {
		 
	     public MyHandler(Looper looper) {
	         super(looper);
	     }

	     @Override
	     public void handleMessage(Message msg) {
	    	 // Drops any still-queued copy of progressThread so the download does not run again.
	    	 myHandler.removeCallbacks(progressThread); 
	    	 CommMethod.pd.dismiss();    	  		  
	    	 Bundle data = msg.getData();
	    	 // getInt returns 0 when the key is absent, so such a message ends in the last else
	    	 // branch.
	    	 int result = data.getInt(CommFinal.MESSAGE_INFO) ;  
	    	 if (result == CommFinal.STATE_FINISH) {
	    		 if(which_item.equals(ORDER_MANAGE)) {
	    			((GlobalActivity)getApplication()).setOrders(orders);
	    			toNextView(SelectItemActivity.this, OrderListActivity.class, new Bundle());
	    		 }
	    		 else {
		    		 ((GlobalActivity)getApplication()).setApproves(approves);
		    		 toNextView(SelectItemActivity.this, ApproveListActivity.class, new Bundle());
	    		 }
		     }
	    	 else if (result == CommFinal.STATE_FAILURE) {
	    		 // On failure the alert depends on which list was requested: the trips list or the
	    		 // approval list.
	    		 if(which_item.equals(ORDER_MANAGE)) {
	    			 CommMethod.ShowAlert(getResources().getString(R.string.alert_list_none), SelectItemActivity.this);	    	    	
	    		 }
	    		 else{
	    			 CommMethod.ShowAlert(getResources().getString(R.string.alert_approveList_none), SelectItemActivity.this);	   
	    		 }
	    	 }
	    	 else if (result == CommFinal.STATE_NETWORK)  	 
   			     CommMethod.ShowAlert(getResources().getString(R.string.network_error), SelectItemActivity.this);
	    	 else CommMethod.ShowAlert(getResources().getString(R.string.error), SelectItemActivity.this);
	     }
	}	 
	
}
