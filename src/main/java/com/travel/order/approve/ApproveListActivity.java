/*
 * Lists the pending travel approvals held by the application object. Tapping a row fetches that
 * order's approval detail and opens the detail screen with it. The adapter draws rows straight
 * from the approves list, and the click listener indexes the same list by position. A tap builds
 * the detail path, shows a dialog and runs a download runnable on a worker thread. The runnable
 * parses the XML into the shared approveDetail field and posts a status code to MyHandler, which
 * reads that field and then starts ApproveDetailActivity or shows an alert.
 */
package com.travel.order.approve;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.Approve;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.parser.ParserApproveDetailHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 差旅申请审批列表类
 *
 */

public class ApproveListActivity extends BaseActivity{

	MyAdapter adapter;//适配器
	ListView lv;
	ArrayList<Approve> approves;//差旅申请审批
	Approve approve;
	Approve approveDetail;
	MyHandler myHandler;
	Runnable progressThread;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.order_approve_list);
		// getData must run before findviews, because binding the adapter calls getCount, which
		// reads approves.
		getData();
		findviews();
	}

	
	private void getData(){
		approves = ((GlobalActivity)getApplication()).getApproves();
	}
	
	public void btn_back(View v) { this.finish(); }
	
	public void btn_home(View v) { goHome(this);}
	
	private void findviews(){
		lv = (ListView) findViewById(R.id.expandable_approveList);
		adapter = new MyAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(itemListener);
	}
	
	private AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position maps straight into approves because no header rows are added and the
			// adapter draws row n from approves.get(n).
			String orderNum = approves.get(position).getOrderNum();
			String url = GetDetailUrl(orderNum,((GlobalActivity)getApplication()).getCustomID(),((GlobalActivity)getApplication()).getLanguage());
			
			CommMethod.showDialog(ApproveListActivity.this);
			// Each tap starts a new HandlerThread; the download runnable is posted to a handler on
			// that thread's looper, which quits once it has run, and its result message comes back
			// to myHandler on the main looper.
			HandlerThread handlerThread = new HandlerThread("handler_thread20");
			handlerThread.start();
			// handleMessage dismisses a dialog and starts an activity, so its handler needs the
			// main looper. myHandler is replaced on each tap, and the runnable reads the field
			// only at the moment it sends.
			myHandler = new MyHandler(Looper.getMainLooper());
			setRunnable(url);
			new Handler(handlerThread.getLooper()).post(progressThread);
			handlerThread.quitSafely();
		}
	};
	
	/**
	 * Joins the raw values into a relative path without escaping them; for example ("A1", "U5",
	 * "en") gives "/OrderService.svc/ApproveDetail/A1/U5/en".
	 */
	private String GetDetailUrl(String orderNum,String customID,String language)
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("/OrderService.svc/");
		sb.append("ApproveDetail");
		sb.append("/");
		sb.append(orderNum);
		sb.append("/");
		sb.append(customID);
		sb.append("/");
		sb.append(language);
		
		return sb.toString();
	}
	
	//解析xml
	private Approve getDetailParse(String xmlStr) {
		// Any setup or parse failure is printed and yields null, which the runnable treats as
		// having no result.
		Approve model = null;
		
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			ParserApproveDetailHandler myContentHandler = new ParserApproveDetailHandler();
			reader.setContentHandler(myContentHandler);
			reader.parse(new InputSource(new StringReader(xmlStr)));
			model = myContentHandler.getApprove();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
	
	private void setRunnable(final String url){
		progressThread=new Runnable(){
            @Override
            public void run() {
            	String detail_xml = DownLoadXML(url);
            	
            	Message msg = new Message();
            	Bundle bundle = new Bundle();
            	
            	// The NET_NUAVAILABLE reply maps to a network-error status, a non-empty reply is
            	// parsed, and an empty reply is a general error.
            	if(detail_xml.equals("NET_NUAVAILABLE")){
            		bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
            	}else if (detail_xml.length() > 0) {
        			// approveDetail is written here on the worker thread and read in handleMessage
        			// on the main thread after this message arrives.
        			approveDetail = getDetailParse(detail_xml);
        			// When parsing gives null, no MESSAGE_INFO is stored, so the handler reads
        			// Bundle.getInt's default of 0.
        			if(approveDetail != null){
        				bundle.putInt("MESSAGE_INFO",CommFinal.STATE_FINISH);
        			}          				
        		}else {
        			bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
        		}
            	msg.setData(bundle);
            	myHandler.sendMessage(msg);
            }   
        };		
	}
	
	public class MyAdapter extends BaseAdapter {
		 
		private LayoutInflater mInflater;
		
		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return approves.size();
		}

		/**
		 * The click listener reads approves directly and does not use getItem or getItemId, which
		 * return fixed values.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row and ignores convertView. The approve field ends up
			// holding whichever row was drawn last.
			approve = approves.get(position);
			final View view = mInflater.inflate(R.layout.order_approve_list_content,null);
			
			ViewHolder holder = new ViewHolder();
			
			holder.txtOrderNum = (TextView) view.findViewById(R.id.order_a_orderNum);
			holder.txtOrderPassenger = (TextView) view.findViewById(R.id.order_a_passenger);
			holder.txtOrderTime = (TextView) view.findViewById(R.id.order_a_time);
			holder.txtOrderState = (TextView) view.findViewById(R.id.order_a_state);
			
			holder.txtOrderNum.setText(approve.getOrderNum());
			holder.txtOrderState.setText(approve.getState());
			holder.txtOrderPassenger.setText(approve.getCustomers());
			holder.txtOrderTime.setText(approve.getCreateTime());
			
			return view;
		}
	}
	
	public final class ViewHolder {
		public TextView txtOrderNum;
		public TextView txtOrderState;
		public TextView txtOrderPassenger;
		public TextView txtOrderTime;
	 }
	
	private class MyHandler extends Handler{	
		public MyHandler(Looper looper){
			super(looper);
		}
		
		@Override
		public void handleMessage(Message msg){
			myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			
			Bundle b = new Bundle();
			int result = msg.getData().getInt("MESSAGE_INFO");
			
			if (result == CommFinal.STATE_FINISH) {
				// The detail is passed under ORDER_APPROVE_DETAIL, the same key
				// ApproveSubmitActivity reads its Approve from.
				b.putSerializable("ORDER_APPROVE_DETAIL", approveDetail);
				toNextView(ApproveListActivity.this,ApproveDetailActivity.class, b);
			}else if(result == CommFinal.STATE_NETWORK){
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), ApproveListActivity.this);
			}else{
				CommMethod.ShowAlert(getResources().getString(R.string.error), ApproveListActivity.this);
			}
		}
	}	
}
