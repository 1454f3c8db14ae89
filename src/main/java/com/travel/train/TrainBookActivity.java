/*
 * Books a one-way or round-trip train seat: the user picks an identity document, confirms remarks,
 * then sends the booking and opens the order detail. initData reads the seats and train ids from
 * the Intent and the profile from the application. findViews and setData then fill the screen and
 * pick the default document and remark state, so the order of calls in onCreate matters. The book
 * button checks the remark tag and the chosen document, builds the request path, and downloads it
 * on a HandlerThread. MyHandler on the main looper turns the result, with order_detail written by
 * the background runnable, into navigation or an alert.
 */
package com.travel.train;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.Order;
import com.travel.entity.Profile;
import com.travel.entity.Remark;
import com.travel.entity.TrainSeat;
import com.travel.flight.FlightGetRemarkActivity;
import com.travel.global.GlobalActivity;
import com.travel.helper.OrderDetailHelper;
import com.travel.keshi.cn.R;
import com.travel.order.manage.OrderListDetailActivity;

import java.util.ArrayList;

public class TrainBookActivity extends BaseActivity {


	/**
	 * Values stored as the tag of img_remark, and bookListener allows booking only when the tag
	 * equals REMARK_CHECK.
	 */
	private final int REMARK_CHECK = 2, REMARK_UNCHECK = 1;
	
	TextView  tv_company, tv_customer,tv_document;
	RelativeLayout layDocument, layRemark;
	Button btnsure;
	ImageView img_remark;

	/**
	 * submit_document holds the raw profile document string sent in the request; it stays null
	 * until GetDefaultDocument or the document dialog sets it.
	 */
	String doubleID, singleID,submit_remark,submit_document;

	ArrayList<String> documentList;
	/**
	 * Raw document strings kept parallel to show_documentList: entry i of both describes the same
	 * document, which lets the dialog map a tapped index back to the raw string.
	 */
	ArrayList<String> shownDocuments = new ArrayList<String>();
	String[] show_documentList;
	ArrayList<Remark> remarks;
	TrainSeat singleSeat, doubleSeat;
	Order order_detail;
	Profile profile;
	MyHandler myHandler;
	
	Runnable progressThread;
	
	/**
	 * isBook turns false when the profile has no documents, and then the document row and book
	 * button are hidden.
	 */
	boolean isOneWay,isBook=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_book);
		initData();
		findViews();
		setData();
		setListener();
	}

	@Override
	public void btn_back(View view) {
		this.finish();
	}

	@Override
	public void btn_home(View view) {
		this.goHome(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return with this result code marks the remarks as checked and replaces the list with
		// what the remark screen sent back.
		if (resultCode == R.id.lay_train_remark) {
			remarks = (ArrayList<Remark>) data.getSerializableExtra("REMARK");
			img_remark.setImageResource(R.drawable.checked);
			img_remark.setTag(REMARK_CHECK);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * init the data
	 */
	private void initData() {
		singleSeat = (TrainSeat) getIntent().getSerializableExtra("SEAT_SINGLE");
		singleID = getIntent().getStringExtra("ID_SINGLE");

		doubleSeat = (TrainSeat) getIntent().getSerializableExtra("SEAT_DOUBLE");
		doubleID = getIntent().getStringExtra("ID_DOUBLE");

		// Only the empty string is tested, so a return seat with a null doubleID still counts as a
		// round trip.
		if (doubleSeat == null || "".equals(doubleID)) {
			isOneWay = true;
		}
		// get the user info from the global parament
		profile = ((GlobalActivity) this.getApplication()).getProfile();
		documentList = profile.getDocuments();
		remarks = profile.getRemarks();
		
		// With no documents, show_documentList stays null.
		if(documentList.size()>0)
			show_documentList = initDocument(documentList);
		else
			isBook=false;
	}

	/**
	 * find each view
	 */
	private void findViews() {
		tv_company = (TextView) findViewById(R.id.txt_FlightBook_compName);
		tv_customer = (TextView) findViewById(R.id.txt_FlightBook_cusName);

		tv_document = (TextView) findViewById(R.id.txt_train_document);
		layDocument = (RelativeLayout) findViewById(R.id.lay_train_document);
		layRemark = (RelativeLayout) findViewById(R.id.lay_train_remark);

		btnsure = (Button) findViewById(R.id.btn_trainBook);
		
		// Relies on initData having run first, because isBook, documentList and profile are read
		// here.
		if(!isBook){
			layDocument.setVisibility(View.GONE);
			btnsure.setVisibility(View.GONE);
		}else{
			// GetDefaultDocument also sets submit_document; with no matching document the label is
			// empty and submit_document is left unset until the user picks one.
			tv_document.setText(GetDefaultDocument(documentList, profile.getNationality()));
		}	

		img_remark = (ImageView) findViewById(R.id.img_f_remark_state);
		// The tag starts unchecked, and setData may flip it to checked.
		img_remark.setTag(REMARK_UNCHECK);
	}

	/**
	 * set data to each view
	 */
	private void setData() {
		tv_company.setText(profile.getCompanyName());
		tv_customer.setText(profile.getCustomerCN());
	
		
		// With no remarks the row is hidden and the tag set to checked, so the book button is not
		// blocked by remarks.
		if(remarks==null||remarks.size()==0){
			layRemark.setVisibility(View.GONE);
			img_remark.setTag(REMARK_CHECK);
		}else{
			layRemark.setVisibility(View.VISIBLE);
			// An empty string from validateRemarkLength counts as complete remarks, so the user can
			// book without opening the remark screen.
			if(validateRemarkLength(remarks).equals("")){
				img_remark.setImageResource(R.drawable.checked);
				img_remark.setTag(REMARK_CHECK);
			}
		}

	}


	/**
	 * set the listener
	 */
	private void setListener() {
		layDocument.setOnClickListener(documentListener);
		layRemark.setOnClickListener(remarkListener);

		btnsure.setOnClickListener(bookListener);
	}

	
	private View.OnClickListener documentListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// showDialog is the Activity's managed-dialog call: onCreateDialog builds the list on
			// first use and the same dialog is shown again afterwards.
			if (documentList != null) {
				showDialog(0);
			}
		}
	};


	private View.OnClickListener remarkListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Bundle b = new Bundle();
			// Sends the current remarks so the remark screen starts from them; its result arrives
			// in onActivityResult.
			b.putSerializable("REMARK", remarks);
			toAboveView(TrainBookActivity.this, FlightGetRemarkActivity.class, v.getId(), b);
		}

	};

	
	private View.OnClickListener bookListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is a boxed Integer set by findViews, setData or onActivityResult, and it is
			// unboxed for the comparison.
			if ((Integer) img_remark.getTag() != REMARK_CHECK) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_remark), TrainBookActivity.this);
			}else if (submit_document == null) {
				// No document matched the default and none was picked: "null" must not be booked.
				CommMethod.ShowAlert(getResources().getString(R.string.title_choiceDocument), TrainBookActivity.this);
			}else{
				// The remarks are joined, cleaned and encoded into one path segment; an empty
				// result is sent as "NO" so that segment is never empty.
				submit_remark= CommMethod.stringEncode(CommMethod.getCleanString(CommMethod.GetSubmitRemark(remarks)));
				if(submit_remark.length()==0||submit_remark==null)
					submit_remark="NO";
				
				String orderID;
				//单程
				if (isOneWay) {
                  
					getBookUrl(
							singleID, singleSeat.getClassCode(), singleSeat.getKey(), ((GlobalActivity) TrainBookActivity.this.getApplication()).getTrainStartDate(),
							"0",0,0,"",
							submit_document, submit_remark,
							((GlobalActivity) TrainBookActivity.this.getApplication()).getCustomID(), ((GlobalActivity) TrainBookActivity.this.getApplication()).getLanguage());
					// One-way order id joins three fields with commas: train id "K101", seat id 7
					// and start date d give "K101,7,d".
					StringBuffer sb=new StringBuffer();
					sb.append(singleID).append(",")
					  .append(singleSeat.getSeatID()).append(",")
					  .append(((GlobalActivity) TrainBookActivity.this.getApplication()).getTrainStartDate());
					orderID=sb.toString();
					
				} else {//往返
					getBookUrl(
							singleID, singleSeat.getClassCode(), singleSeat.getKey(), ((GlobalActivity) TrainBookActivity.this.getApplication()).getTrainStartDate(), 
							doubleID, doubleSeat.getClassCode(), doubleSeat.getKey(), ((GlobalActivity) TrainBookActivity.this.getApplication()).getTrainArriveDate(), 
							submit_document, submit_remark,
							((GlobalActivity) TrainBookActivity.this.getApplication()).getCustomID(), ((GlobalActivity) TrainBookActivity.this.getApplication()).getLanguage());
					
					// Round-trip order id appends the return train id, seat id and arrive date,
					// giving six comma-separated fields.
					StringBuffer sb=new StringBuffer();
					sb.append(singleID).append(",")
					  .append(singleSeat.getSeatID()).append(",")
					  .append(((GlobalActivity) TrainBookActivity.this.getApplication()).getTrainStartDate()).append(",")
					  .append(doubleID).append(",")
					  .append(doubleSeat.getSeatID()).append(",")
					  .append(((GlobalActivity) TrainBookActivity.this.getApplication()).getTrainArriveDate());
					orderID=sb.toString();
					
				}
				// 打开线程
				String eTravelURL = getETravelBookUrl(
						orderID, 
						submit_document, submit_remark,
						((GlobalActivity) TrainBookActivity.this.getApplication()).getCustomID(), 
						((GlobalActivity) TrainBookActivity.this.getApplication()).getLanguage());

				// progressThread is posted to a new HandlerThread, so the download runs off the UI
				// thread; its result goes to myHandler on the main looper, which shows it. The thread
				// quits once the posted download has run.
				CommMethod.showDialog(TrainBookActivity.this);
				HandlerThread handlerThread = new HandlerThread("handler_thread104");
				handlerThread.start();
				// Created before the post, because the runnable sends its result through this
				// field.
				myHandler = new MyHandler(Looper.getMainLooper());
				setRunnable(eTravelURL);
				new Handler(handlerThread.getLooper()).post(progressThread);
				handlerThread.quitSafely();
			}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.title_choiceDocument));
		
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Index which lines up in show_documentList and shownDocuments, because
				// initDocument appends to both for the same document types.
				tv_document.setText(CommMethod.OperationString(show_documentList[which], 1));
				submit_document=shownDocuments.get(which);
			}
		};
	
		builder.setItems(show_documentList, listener);
		return builder.create();
	}

	/**
	 * build the display texts of the user's documents
	 * 
	 * @return String[]
	 */
	private String[] initDocument(ArrayList<String> list) {
		ArrayList<String> documents = new ArrayList<String>();

		String type, no = "";

		// Types "1", "2" and "5" are added to both lists with a localized label; any other type
		// adds nothing. A profile holding only such documents therefore yields an empty array
		// while isBook stays true.
		for (String string : list) {
			type = CommMethod.OperationString(string, 0);
			no = CommMethod.OperationString(string, 1);
			if ("1".equals(type))
				documents.add(getResources().getString(R.string.ID) + "-" + no);
			if ("2".equals(type))
				documents.add(getResources().getString(R.string.Passport) + "-" + no);
			if ("5".equals(type))
				documents.add(getResources().getString(R.string.Other) + "-" + no);
			if ("1".equals(type) || "2".equals(type) || "5".equals(type))
				shownDocuments.add(string);
		}
		return documents.toArray(new String[documents.size()]);
	}

	/**
	 * get the default document by the user's nationality
	 * @return
	 */
	private String GetDefaultDocument(ArrayList<String> documents,String nationality) {
		// For nationality "cn", ignoring case, the first type "1" document becomes the default;
		// for any other value, including null, the first type "2" does. As a side effect it sets
		// submit_document, and it returns that document's index-1 part, or "" when none matches.
		String type, value = "";
		
		for(String string:documents){
			type = CommMethod.OperationString(string, 0);
			// China
			if ("cn".equalsIgnoreCase(nationality)) {
				if ("1".equals(type)){
					submit_document=string;
					value = CommMethod.OperationString(string, 1);
					break;
				}
			}else{
				if ("2".equals(type)){
					submit_document=string;
					value = CommMethod.OperationString(string, 1);
					break;
				}
			}
		}
		return value;
	}

	/**
	 * build the book url
	 * @param date	seat info
	 * @param document
	 * @param remark
	 * @param USER_ID
	 * @param lan
	 * @return
	 */
	private String getETravelBookUrl(String date, String document, String remark, String USER_ID, String lan) {
		// Joins the segments with "/": order id "K101,7,d", document x, remark "NO", user u and
		// language l give "/OrderService.svc/BookTrain/K101,7,d/x/NO/u/l".
		StringBuffer sb = new StringBuffer();
		sb.append("/OrderService.svc/");
		sb.append("BookTrain");
		sb.append("/");
		sb.append(date);
		sb.append("/");
		sb.append(document);
		sb.append("/");
		sb.append(remark);
		sb.append("/");
		sb.append(USER_ID);
		sb.append("/");
		sb.append(lan);
		return sb.toString();
	}
	
	/**
	 * 
	 * @param singleId	train id
	 * @param singleSeat	seat class code
	 * @param singleCode	seat key
	 * @param singleDate	date
	 * @param doubleId 	train id
	 * @param doubleSeat	seat class code
	 * @param doubleCode	seat key
	 * @param doubleDate	date
	 * @param document	certificate no
	 * @return url
	 */
	private String getBookUrl(String singleId,int singleSeat,int singleCode,String singleDate,
			String doubleId,int doubleSeat,int doubleCode,String doubleDate,
			String document,String remark,
			String user_id,String lan) {
		// The one-way call passes "0", 0, 0 and "" for the return fields, so the trip segment ends
		// "...,0,0,0,". Seat, key and date fields are joined by commas, and the remaining parts by
		// "/".
		StringBuffer sb = new StringBuffer();
		sb.append("/OrderService.svc/");
		sb.append("BookTrain");
		sb.append("/");
		sb.append(singleId);
		sb.append(",");
		sb.append(singleSeat);
		sb.append(",");
		sb.append(singleCode);
		sb.append(",");
		sb.append(singleDate);
		sb.append(",");
		sb.append(doubleId);
		sb.append(",");
		sb.append(doubleSeat);
		sb.append(",");
		sb.append(doubleCode);
		sb.append(",");
		sb.append(doubleDate);
		sb.append("/");
		sb.append(document);
		sb.append("/");
		sb.append(remark);
		sb.append("/");
		sb.append(user_id);
		sb.append("/");
		sb.append(lan);
		return sb.toString();
	}
	
	/**
	 * set the runnable's content
	 * @param aURlString
	 */
	private void setRunnable(final String aURlString) {
		// Maps the download to a state code. "NET_NUAVAILABLE" gives STATE_NETWORK and an empty
		// reply gives STATE_ERROR. A parsed order with an order number gives STATE_OTHERS if it
		// carries an error message, otherwise STATE_FINISH. Anything else gives STATE_FAILURE.
		// order_detail is assigned before the message is sent, so the handler sees it.
		progressThread = new Runnable() {
			public void run() {
				Message msg = new Message();
				Bundle b = new Bundle();
				String downloadXML = DownLoadXML(aURlString);
				if (downloadXML.equals("NET_NUAVAILABLE")) {
					b.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else {

					if (downloadXML.length() > 0) {
						// 解析XML
						order_detail = OrderDetailHelper.getOrderDetailParse(downloadXML);
						if (order_detail != null && order_detail.getOrderNo() != null) {
							if(order_detail.getErrorMsg()!=null)
								b.putInt("MESSAGE_INFO", CommFinal.STATE_OTHERS);
							else
								b.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
						} else {
							b.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						}
					} else {
						b.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}
				}
				msg.setData(b);
				myHandler.sendMessage(msg);
			}
		};
	}

	private class MyHandler extends Handler {

		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			myHandler.removeCallbacks(progressThread);
			// Closes the progress dialog opened before the download, before any navigation or
			// alert.
			CommMethod.pd.dismiss();
			int i = msg.getData().getInt("MESSAGE_INFO");
			// Only STATE_FINISH opens the order detail, passing order_detail with
			// "IS_CHECK_ORDER_DETAIL" set to "TRUE"; any unlisted code, STATE_ERROR included,
			// falls to the generic error alert.
			if (i == CommFinal.STATE_FINISH) {
				Bundle b = new Bundle();
				b.putSerializable("ORDER_MANAGE_DETAIL", order_detail);
				b.putString("IS_CHECK_ORDER_DETAIL", "TRUE");
				toNextView(TrainBookActivity.this, OrderListDetailActivity.class, b);
			} else if (i == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), TrainBookActivity.this);
			} else if (i == CommFinal.STATE_FAILURE) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_bookFailure), TrainBookActivity.this);
			}else if (i == CommFinal.STATE_OTHERS) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_bookErrorMsg), TrainBookActivity.this);
			}else {
				CommMethod.ShowAlert(getResources().getString(R.string.error), TrainBookActivity.this);
			}
		}
	}

	
}
