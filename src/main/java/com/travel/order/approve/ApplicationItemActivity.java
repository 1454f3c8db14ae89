/*
 * Offers two entries, trip approvals and expense claims, and on a tap fetches the matching list
 * from the order service and opens its list screen. Each tap first checks a flag on the user's
 * profile. If the flag is set, it starts a HandlerThread, builds a handler on that thread's looper
 * and posts a runnable that downloads and SAX-parses the XML. The runnable stores the parsed list
 * in a field and sends a status code in a message to the same handler. handleMessage then closes
 * the progress dialog and either hands the list to the application object and navigates, or shows
 * an alert.
 */
package com.travel.order.approve;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.Approve;
import com.travel.entity.ClaimView;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.parser.ParserApproveListHandler;
import com.travel.parser.ParserClaimListHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ApplicationItemActivity extends BaseActivity{
	RelativeLayout lay_trip;
	RelativeLayout lay_claim;
	MyHandler myHandler;
	Runnable progressThread;
	/**
	 * Written by the background runnable and read later in handleMessage on the same looper;
	 * claimViews is used the same way for the claim row.
	 */
	ArrayList<Approve> approves;
	/**
	 * Holds the tag of the last tapped row, TRIP or CLAIM; handleMessage uses it to choose which
	 * list to publish and which screen to open.
	 */
	int whichItem = 0;
	ArrayList<ClaimView> claimViews;
	/**
	 * Tag values for the two rows; both the runnable's project argument and whichItem are compared
	 * against them.
	 */
	private static final int TRIP = 1;
	private static final int CLAIM = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_application_item);
		
		findviews();
	}
	
	public void btn_back(View view){
		finish();
	}
	
	public void btn_home(View view){
		goHome(this);
	}
	
	/**
	 * Tags each row with its constant so the click listeners can read back which row was tapped.
	 */
	private void findviews(){
		lay_trip = (RelativeLayout) findViewById(R.id.lay_approve_trip);
		lay_trip.setTag(TRIP);
		lay_claim = (RelativeLayout) findViewById(R.id.lay_approve_claim);
		lay_claim.setTag(CLAIM);
		lay_trip.setOnClickListener(tripListener);
		lay_claim.setOnClickListener(claimListener);
	}
	
	private OnClickListener tripListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// When the profile does not require approval, no request is made and only an alert is
			// shown.
			boolean is_Approval = ((GlobalActivity)getApplication()).getProfile().getNeedApproval();
			if(is_Approval){
				// Reads back the tag set in findviews, which handleMessage compares with TRIP and CLAIM.
				whichItem = Integer.valueOf(v.getTag().toString());
				CommMethod.showDialog(ApplicationItemActivity.this);
				// A new HandlerThread is started for each tap so the download and parse run off
				// the main thread, and myHandler is replaced with a handler bound to this thread's
				// looper.
				HandlerThread mythread = new HandlerThread("handler_thread11");
				mythread.start();
				myHandler = new MyHandler(mythread.getLooper());
				// Example: with custom ID 1001 and language en this gives
				// /OrderService.svc/ApproveList/1001/en.
				String url = getUrl("ApproveList", ((GlobalActivity)getApplication()).getCustomID(), ((GlobalActivity)getApplication()).getLanguage());
				setRunnable(url, TRIP);
				myHandler.post(progressThread);
			}else{
				CommMethod.ShowAlert(getResources().getString(R.string.alert_needApproval), ApplicationItemActivity.this);
			}
		}
	};
	
	private OnClickListener claimListener = new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// Same flow as the trip row, but gated by the claim flag, requesting ClaimList and
			// parsing with the claim handler.
			boolean is_Claim = ((GlobalActivity)getApplication()).getProfile().getNeedClaim();
			if(is_Claim){
				whichItem = Integer.valueOf(view.getTag().toString());
				CommMethod.showDialog(ApplicationItemActivity.this);
				HandlerThread mythread = new HandlerThread("handler_thread12");
				mythread.start();
				myHandler = new MyHandler(mythread.getLooper());
				String url = getUrl("ClaimList", ((GlobalActivity)getApplication()).getCustomID(), ((GlobalActivity)getApplication()).getLanguage());
				setRunnable(url,CLAIM);
				myHandler.post(progressThread);
			}else{
				CommMethod.ShowAlert(getResources().getString(R.string.alert_needApproval), ApplicationItemActivity.this);
			}
		}
	};
	
	private void setRunnable(final String url, final int project){
		progressThread = new Runnable() {
			
			@Override
			public void run() {
				// The download result is turned into one status code: the NET_NUAVAILABLE marker
				// means no network, an empty string means error, and any other text is parsed for
				// the given project.
				String list_xml = DownLoadXML(url);
				
				Message msg = new Message();
				Bundle bundle = new Bundle();
				
				if(list_xml.equals("NET_NUAVAILABLE")){
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				}else{
					if(list_xml.length() > 0){
						if(project == TRIP){			
							approves = getApproveListParse(list_xml);
							// A null result from a parse exception and an empty list both count as
							// failure, so the user sees the no-entries alert instead of an empty
							// list screen.
							if(approves != null && approves.size() > 0){
								bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
							}else{
								bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
							}
						}    
						
						if(project == CLAIM){
							claimViews = getClaimListParse(list_xml);
							if(claimViews != null && claimViews.size() > 0){
								bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
							}else{
								bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
							}
						}
					}else{
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}	
				}
				
				msg.setData(bundle);
				// Sends through the current myHandler field, whose looper is the background
				// thread, so handleMessage runs there after run returns.
				ApplicationItemActivity.this.myHandler.sendMessage(msg);
			}
		};
	}
	
	private class MyHandler extends Handler{
		public MyHandler(Looper looper){
			super(looper);
		}
		
		public void handleMessage(Message msg){
			// Removes the runnable in case it is still queued, then closes the progress dialog
			// opened by the click listener before reporting the outcome.
			ApplicationItemActivity.this.myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			int result = msg.getData().getInt("MESSAGE_INFO");
			if(result == CommFinal.STATE_FINISH){
				if(whichItem == TRIP){
					((GlobalActivity)getApplication()).setApproves(approves);
					toNextView(ApplicationItemActivity.this, ApproveListActivity.class, new Bundle());
				}
				if(whichItem == CLAIM){
					((GlobalActivity)getApplication()).setClaimViews(claimViews);
					toNextView(ApplicationItemActivity.this, ClaimListActivity.class, new Bundle());
				}
			}else if(result == CommFinal.STATE_FAILURE){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_approveList_none), ApplicationItemActivity.this);
			}else if(result == CommFinal.STATE_NETWORK){
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), ApplicationItemActivity.this);
			}else{
				CommMethod.ShowAlert(getResources().getString(R.string.error), ApplicationItemActivity.this);
			}
		}
	}
	
	//解析出差申请的xml文件
	private ArrayList<Approve> getApproveListParse(String xmlStr){
		// Parses with SAX and a ParserApproveListHandler; any exception during setup or parsing is
		// printed and turned into null, which the runnable reports as failure.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			//不加载外部实体
			reader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// Answers each external entity request with an empty input source instead of
					// fetching the systemId.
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
	
	//解析报销申请的xml文件
	private ArrayList<ClaimView> getClaimListParse(String xmlStr){
		// Same parsing steps as getApproveListParse, but collects ClaimView items through
		// ParserClaimListHandler.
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
			ParserClaimListHandler myContentHandler = new ParserClaimListHandler();
			reader.setContentHandler(myContentHandler);
			reader.parse(new InputSource(new StringReader(xmlStr)));
			return myContentHandler.getClaimViews();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Joins the fixed service prefix, operation name, customer ID and language with slashes; no
	 * escaping is applied to the parts.
	 */
	private String getUrl(String project, String customerID, String language){
		StringBuffer sb = new StringBuffer();
		sb.append("/OrderService.svc/");
		sb.append(project);
		sb.append("/");
		sb.append(customerID);
		sb.append("/");
		sb.append(language);
		return sb.toString();
	}
}
