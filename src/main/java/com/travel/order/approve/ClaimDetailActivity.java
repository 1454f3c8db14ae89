/*
 * Shows one expense claim passed in by intent, with its totals and a list of claim items, and lets
 * the user agree or deny it when its state is 1. Tapping an item opens the matching report, and
 * the reimbursement button opens the claimers' view. Agree and deny share one listener. It builds
 * an audit path from the button's tag, runs the download on a worker thread, and parses the
 * single-string reply into a status code. That code is posted to MyHandler, which shows an alert
 * and, on success, hides both buttons. The adapter and listeners read the intent data, so getData
 * must run before findviews.
 */
package com.travel.order.approve;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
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
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.ClaimItem;
import com.travel.entity.ClaimView;
import com.travel.entity.Report;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.parser.ParserStringHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ClaimDetailActivity extends BaseActivity{

	TextView tv_title,tv_amount,tv_advance,tv_actual;
	ListView lv;
	MyAdapter adapter;
	Button btnAgree,btnDeny;
	ClaimView getClaimView;
	ArrayList<Report> getReport;
	Report report;
	ArrayList<ClaimItem> claimItems;
	MyHandler myHandler;
	Runnable progressThread;
	
	/**
	 * CLAIMSTATE is the state value that enables auditing. SUCCESS and FAILURE serve both as the
	 * button tag values sent to the server and as the reply strings it answers with.
	 */
	private static final int CLAIMSTATE = 1;
	private static final String SUCCESS = "1";
	private static final String FAILURE = "2";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.order_claim_detail);
		getData();
		findviews();
	}

	public void btn_back(View v) { this.finish(); }
	public void btn_home(View v) { goHome(this);}
	
	private void getData(){
		getClaimView = (ClaimView) getIntent().getSerializableExtra("CLAIM_VIEW");
		getReport = (ArrayList<Report>) getIntent().getSerializableExtra("CLAIM_REPORT");
		// claimItems refers to the list inside the ClaimView itself, so the adapter shows exactly
		// those items in their order.
		claimItems = getClaimView.claimItems;
	}
	
	private void findviews(){
		
		tv_title = (TextView) findViewById(R.id.claimDetail_num);
		tv_title.setText(getClaimView.getClaimNo());
		tv_amount = (TextView) findViewById(R.id.txt_report_amount);
		tv_amount.setText(getClaimView.getClaimAmount());
		tv_advance = (TextView) findViewById(R.id.txt_advance_amount);
		tv_advance.setText(getClaimView.getEstimateAmount());
		tv_actual = (TextView) findViewById(R.id.txt_actual_amount);
		tv_actual.setText(getClaimView.getRealPaid());
		
		btnAgree = (Button) findViewById(R.id.btn_claim_agree);
		btnDeny = (Button) findViewById(R.id.btn_claim_deny);
		
		// Only claims in state 1 keep the buttons clickable. Any other state hides both, so no
		// audit request can start from this screen.
		if(getClaimView.getStateValue() == CLAIMSTATE){
			btnAgree.setOnClickListener(approveListener);
			btnDeny.setOnClickListener(approveListener);
		}else{
			btnAgree.setVisibility(View.GONE);
			btnDeny.setVisibility(View.GONE);
		}
		
		lv = (ListView) findViewById(R.id.lv_claim_detail);
		adapter = new MyAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(itemListener);
	}
	
	/**
	 * Opens ClaimReimburseActivity with the claim's claimers under CLAIM_INFO.
	 */
	public void btn_reimbursement(View v){
		Bundle b = new Bundle();
		b.putSerializable("CLAIM_INFO", getClaimView.getClaimers());
		toNextView(this, ClaimReimburseActivity.class, b);
	}
	
	private AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The tapped item's id, passed through Integer.valueOf, is matched against report ids
			// in getReportItem.
			getReportItem(Integer.valueOf(claimItems.get(position).getItemId()));
		}
	};
	
	private View.OnClickListener approveListener = new View.OnClickListener() {	
		public void onClick(View view) {	
			Button btn = (Button) view;
			// The button's tag selects the verdict, and a tag other than "1" or "2" makes the
			// click do nothing. The same text becomes the type field of the audit path.
			String type = btn.getTag().toString();
			if(SUCCESS.equals(type) || FAILURE.equals(type)){
				String url = getSubmitUrl("ClaimAudit", getClaimView.getAppNo(), getClaimView.getClaimNo(), 
						getClaimView.getCurrentLevel(), getClaimView.getMaxLevel(), type,
						((GlobalActivity)getApplication()).getCustomID());
				
				CommMethod.showDialog(ClaimDetailActivity.this);
				HandlerThread handlerThread = new HandlerThread("handler_thread16");
				handlerThread.start();
				// The download runs on the HandlerThread; its result message comes back to
				// myHandler, made on the UI thread, which then changes the buttons. The thread
				// quits once the posted download has run.
				myHandler = new MyHandler();
				setRunnable(url);
				new Handler(handlerThread.getLooper()).post(progressThread);
				handlerThread.quitSafely();
			}
		}
	};
	
	public class MyAdapter extends BaseAdapter {
		 
		private LayoutInflater mInflater;
		
		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return claimItems.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			
			ClaimItem item = claimItems.get(position);
			final View view = mInflater.inflate(R.layout.order_claim_detail_content,null);
			ViewHolder holder = new ViewHolder();
			
			holder.img = (ImageView) view.findViewById(R.id.claimItem_img);
			holder.name = (TextView) view.findViewById(R.id.claimItem_name);
			holder.amount = (TextView) view.findViewById(R.id.claimItem_amount);
			holder.paid = (TextView) view.findViewById(R.id.claimItem_paid);
			holder.date = (TextView) view.findViewById(R.id.claimItem_date);
			
			int resId = 0;
			try {
				// Looks up the drawable id by field name through reflection; for example, item
				// type 2 gives the value of R.drawable.hotel_icon. If there is no such field, the
				// exception is printed and resId stays 0.
				resId = (Integer) R.drawable.class.getField(getImageName(item.getItemType())).get(null);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			
			holder.img.setImageResource(resId);
			holder.name.setText(item.getItemName());
			holder.amount.setText(item.getItemAmount());
			holder.paid.setText(item.getItemPaid());
			holder.date.setText(item.getItemDate());
						
			return view;
		}
	}
	
	/**
	 * Type 4 gives train_icon, 1 gives filght_icon, 2 gives hotel_icon, and any other value gives
	 * other_icon. These strings must match R.drawable field names exactly, because the adapter
	 * resolves them by reflection.
	 */
	public String getImageName(int imgInt){
		final int IsTrain = 4;
		final int IsPlane = 1;
		final int IsHotel = 2;
		
		String resultName = "other_icon";
		switch(imgInt){
		case IsTrain: resultName = "train_icon";break;
		case IsPlane: resultName = "filght_icon";break;
		case IsHotel: resultName = "hotel_icon";break;
		}
		return resultName;
	}
	
	public final class ViewHolder {
		public ImageView img;
		public TextView name;
		public TextView amount;
		public TextView paid;
		public TextView date;
	 }
	
	private void getReportItem(int itemId){
		Bundle b = new Bundle();
		// A linear search takes the first report whose id equals itemId; the local report hides
		// the field of the same name. If none matches, ClaimItemActivity still starts, just
		// without a CLAIM_REPORT extra.
		for (int i = 0; i < getReport.size(); i++) {
			Report report = getReport.get(i);
			if(report.getReportId() == itemId){
				b.putSerializable("CLAIM_REPORT", report);
				break;
			}
		}
		toNextView(this, ClaimItemActivity.class, b);
	}
	
	/**
	 * Example: ("ClaimAudit", "A1", "C9", 2, 3, "1", "U5") gives
	 * "/OrderService.svc/ClaimAudit/A1,C9,2,3,1/NO/U5".
	 */
	private String getSubmitUrl(String project,String applicationNo,String claimNo,int currentLevel,int maxLevel,String type,String customerID)
	{
		StringBuffer sb = new StringBuffer();		
		sb.append("/OrderService.svc/");
		sb.append(project);
		sb.append("/");
		sb.append(applicationNo);
		sb.append(",");
		sb.append(claimNo);
		sb.append(",");
		sb.append(currentLevel);
		sb.append(",");
		sb.append(maxLevel);
		sb.append(",");
		sb.append(type);
		sb.append("/");
		sb.append("NO");
		sb.append("/");
		sb.append(customerID);	
		
		return sb.toString();
	}
	
	private String getSubmitParse(String xmlStr) {
		
		// Any failure, including a null model from the handler, is caught by the catch-all, and
		// the method returns null.
		String result = null;		
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			ParserStringHandler myContentHandler = new ParserStringHandler();
			reader.setContentHandler(myContentHandler);
			reader.parse(new InputSource(new StringReader(xmlStr)));
			result = myContentHandler.getModel().getString();
		} catch (Exception e) {
			e.printStackTrace();
		}
			
		return result;			
	}
	
	private void setRunnable(final String url){
		progressThread=new Runnable(){
            @Override
            public void run() {
            	Message msg = new Message();
            	Bundle bundle = new Bundle();
            	
            	String submit_xml = DownLoadXML(url);
            	if (submit_xml.equals("NET_NUAVAILABLE")) {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else if (submit_xml.length() > 0) {
					String result = getSubmitParse(submit_xml);		
					// Only the replies "2" and "1" set MESSAGE_INFO. A null or any other reply
					// leaves it unset, so handleMessage reads getInt's default of 0.
					if (result != null) {
						if (result.equals(FAILURE)) {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						}
						if (result.equals(SUCCESS)) {
							bundle.putInt("MESSAGE_INFO",CommFinal.STATE_FINISH);
						}
					}					
				} else {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
				}
            	
            	msg.setData(bundle);
            	myHandler.sendMessage(msg);
            }   
        };		
	}
		
	private class MyHandler extends Handler{	
		/**
		 * Handler() takes the looper of the thread that constructs it, so handleMessage runs on
		 * the UI thread only because onClick builds this handler there.
		 */
		public MyHandler(){
		}
		
		@Override
		public void handleMessage(Message msg){
			myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			
			int result = msg.getData().getInt("MESSAGE_INFO");
			if (result == CommFinal.STATE_FINISH) 
			{
				CommMethod.ShowAlert(getResources().getString(R.string.alert_success), ClaimDetailActivity.this);
				// Hiding both buttons ends auditing on this screen, and setCurrentLevel(10)
				// updates the ClaimView held by this activity.
				btnAgree.setVisibility(View.GONE);
				btnDeny.setVisibility(View.GONE);
				getClaimView.setCurrentLevel(10);
			} else if(result == CommFinal.STATE_FAILURE)
			{
				CommMethod.ShowAlert(getResources().getString(R.string.alert_failure), ClaimDetailActivity.this);
			}else if(result == CommFinal.STATE_NETWORK){
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), ClaimDetailActivity.this);
			}else{
				CommMethod.ShowAlert(getResources().getString(R.string.error), ClaimDetailActivity.this);
			}
		}
	}
}
