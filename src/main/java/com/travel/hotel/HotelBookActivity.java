/*
 * Collects the last booking choices for one hotel room, checks them, builds a slash-and-comma
 * service path and submits it on a background thread, then opens the order detail screen on
 * success. Input comes from the launching intent (need flag, guarantee label and code, hotel
 * detail, room type) and from the application profile (remarks, deny reasons, documents). onCreate
 * calls GetData, findviews, setData and setListener in that order, since each later step reads
 * fields the earlier one fills. The remark and credit card sub-screens report back through
 * onActivityResult and flip the check tags that the book listener tests. The download runnable
 * writes order_detail before sending the message that MyHandler reads on the main thread.
 */
package com.travel.hotel;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.DataModel;
import com.travel.entity.HotelDetail;
import com.travel.entity.Order;
import com.travel.entity.Profile;
import com.travel.entity.Remark;
import com.travel.entity.RoomType;
import com.travel.flight.FlightGetRemarkActivity;
import com.travel.global.GlobalActivity;
import com.travel.helper.OrderDetailHelper;
import com.travel.keshi.cn.R;
import com.travel.order.manage.OrderListDetailActivity;

import java.util.ArrayList;

/**
 * 
 * @关联后台的方法 解析下单返回的信息  OrderDetailHelper.getOrderDetailParse(xml)
 *
 */
public class HotelBookActivity extends BaseActivity{
	
	private EditText et_cvv;
	/**
	 * When false, the credit card, document and CVV rows are hidden, their listeners are never
	 * set, and the CVV is submitted as "".
	 */
	private boolean isNeed;
	private Order order_detail;
	private TextView tv_name, tv_roomType,tv_inTime,tv_outTime,tv_guarantee,tv_document,tv_total,tv_reason;
	private String lbl_guarantee,sub_CVV,sub_guarantee,sub_remark;
	private Profile profile;
	/**
	 * DOCUMENT and REASON are the dialog ids passed to showDialog and switched on in
	 * onCreateDialog.
	 */
	private final int DOCUMENT = 1;
	private final int REASON = 2;
	private ArrayList<Remark> remarks;
	private ImageView img_remark;
	private RelativeLayout lay_remark, lay_creditcard, lay_reason, lay_document;
	private ArrayList<DataModel> reasonList;
	private String[] show_reasonList;
	private String[] show_documentList;
	private Button btnBook;
	/**
	 * Stays "non" until the credit card screen returns CREDIT_SUBMIT; without isNeed this default
	 * is what gets submitted.
	 */
	private String sub_creditCard = "non";
	/**
	 * Defaults to "CC", so the reason check passes even if no reason is picked; a dialog pick
	 * replaces it with the chosen DataModel code.
	 */
	private String sub_reason = "CC";
	/**
	 * Set by GetDefaultDocument to the default document shown in tv_document, and by picking from
	 * the DOCUMENT dialog.
	 */
	private String sub_document = "";
	private ImageView img_creditcard;
	private ArrayList<String> documentList;
	/**
	 * Holds the raw entries in the same order as show_documentList, so a dialog position maps
	 * straight to the value submitted.
	 */
	private ArrayList<String> shownDocuments = new ArrayList<String>();// 对话框所列的证件
	private RelativeLayout lay_cvv;
	private HotelDetail hotelDetail;
	private RoomType roomType;
	
	//handler
	private MyHandler myHandler;
	private Runnable progressThread;
	/**
	 * Stored as Integer tags on img_remark and img_creditcard; booking proceeds only when each
	 * required tag equals CHECK.
	 */
	private final static int UNCHECK = 1;
	private final static int CHECK = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_book);
		GetData();
		findviews();
		setData();
		setListener();
	}

	@Override
	public void btn_back(View v) {
		finish();
	}

	@Override
	public void btn_home(View v) {
		goHome(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is matched against the row layout ids, the same ids the remark and
		// credit listeners pass to toAboveView.
		if(resultCode == R.id.lay_book_remark){
			remarks = (ArrayList<Remark>)data.getSerializableExtra("REMARK");
			img_remark.setImageResource(R.drawable.checked);
			img_remark.setTag(CHECK);
		}
		if(resultCode == R.id.lay_book_creditcard){
			sub_creditCard = data.getStringExtra("CREDIT_SUBMIT");
			img_creditcard.setImageResource(R.drawable.checked);
			img_creditcard.setTag(CHECK);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Documents are loaded only when isNeed, so documentList and show_documentList stay null
	 * otherwise.
	 */
	private void GetData(){
		isNeed = getIntent().getBooleanExtra("need", false);
		lbl_guarantee = getIntent().getStringExtra("GUARANTEE");
		sub_guarantee = getIntent().getStringExtra("subGuaratnee");
		hotelDetail = (HotelDetail) getIntent().getSerializableExtra("HOTEL_DETAIL");
		roomType = (RoomType) getIntent().getSerializableExtra("HOTEL_ROOMTYPE");
		profile = ((GlobalActivity) getApplication()).getProfile();
		remarks = profile.getRemarks();
		reasonList = profile.getHotelDenyReasons();
		
		if (isNeed) {
			documentList = profile.getDocuments();
			show_documentList = initDocument(documentList);
		}
	}

	private void findviews(){		
		btnBook = (Button) findViewById(R.id.btn_hotelBook_book);
		tv_name = (TextView)findViewById(R.id.txt_book_hotelName);
		tv_roomType = (TextView)findViewById(R.id.txt_book_roomType);
		tv_inTime = (TextView)findViewById(R.id.txt_book_checkin);
		tv_outTime = (TextView)findViewById(R.id.txt_book_checkout);
		tv_guarantee = (TextView)findViewById(R.id.txt_book_guarantee);
		tv_total = (TextView)findViewById(R.id.txt_book_total);	
		et_cvv = (EditText) findViewById(R.id.et_h_book_cvv);
		lay_reason = (RelativeLayout) findViewById(R.id.lay_book_reason);
		lay_remark = (RelativeLayout) findViewById(R.id.lay_book_remark);
		tv_reason = (TextView) findViewById(R.id.txt_hotelBook_reason);
		img_remark = (ImageView) findViewById(R.id.img_h_remark_state);
		// Starts unchecked; setData may switch it to CHECK when there are no remarks or they
		// already pass validation.
		img_remark.setTag(UNCHECK);
		lay_creditcard = (RelativeLayout) findViewById(R.id.lay_book_creditcard);
		lay_document = (RelativeLayout) findViewById(R.id.lay_book_document);
		lay_cvv = (RelativeLayout) findViewById(R.id.lay_book_cvv);

		// tv_document and img_creditcard are looked up only here, and every later use of them sits
		// behind the same isNeed test.
		if(isNeed){
			tv_document = (TextView) findViewById(R.id.txt_book_document);
			img_creditcard = (ImageView) findViewById(R.id.img_h_creditcard_state);
			img_creditcard.setTag(UNCHECK);
		}else{			
			// With the rows below hidden, the remark row becomes the last visible item and takes
			// that background.
			lay_remark.setBackgroundResource(R.drawable.preference_last_item);
			lay_creditcard.setVisibility(View.GONE);
			lay_document.setVisibility(View.GONE);
			lay_cvv.setVisibility(View.GONE);
		}
	}
	
	private void setData(){	
		// show_reasonList stays null when there are no reasons; reasonListener then never opens
		// the REASON dialog.
		if (reasonList != null && reasonList.size() > 0) {
			show_reasonList = CommMethod.getDisplayItem(reasonList);
		}
		if(isNeed){
			if(documentList != null){
				// GetDefaultDocument also sets sub_document, so the shown default and the
				// submitted value match.
				tv_document.setText(GetDefaultDocument(documentList, profile.getNationality()));
			}
		}
		
		tv_name.setText(hotelDetail.getName());
		tv_roomType.setText(roomType.getRoomTypeName());
		tv_inTime.setText(hotelDetail.getCheckIn());
		tv_outTime.setText (hotelDetail.getCheckOut());
		tv_guarantee.setText(lbl_guarantee);
		// Shows the yuan string followed by the raw fare; a total fare of "680" displays as that
		// string then 680.
		tv_total.setText(new StringBuilder().append(getResources().getString(R.string.yuan))
				.append(roomType.getTotalFare()).toString());
		// With no remarks the row is hidden and tagged CHECK, so the remark check cannot block
		// booking.
		if(remarks == null || remarks.size() == 0){
			lay_remark.setVisibility(View.GONE);
			img_remark.setTag(CHECK);
		}else{
			lay_remark.setVisibility(View.VISIBLE);
			// An empty string from validateRemarkLength counts as remarks already complete.
			if(validateRemarkLength(remarks).equals("")){
				img_remark.setImageResource(R.drawable.checked); 
				img_remark.setTag(CHECK);
			}
		}
	}

	private void setListener() {
		btnBook.setOnClickListener(bookListener);
		lay_reason.setOnClickListener(reasonListener);
		lay_remark.setOnClickListener(remarkListener);
		if(isNeed){
			lay_document.setOnClickListener(documentListener);
			lay_creditcard.setOnClickListener(creditListener);
		}
	}
	
	private View.OnClickListener documentListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(documentList != null && documentList.size() > 0){
				showDialog(DOCUMENT);
			}
		}
	};
	
	private View.OnClickListener creditListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the card list with this row's id; the chosen card comes back through
			// onActivityResult under CREDIT_SUBMIT.
			toAboveView(HotelBookActivity.this, CreditCardListActivity.class, v.getId(), new Bundle());
		}
	};
	
	private View.OnClickListener remarkListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The current remarks are handed over for editing; the edited list returns under the
			// same "REMARK" key.
			Bundle b = new Bundle();
			b.putSerializable("REMARK", remarks);
			toAboveView(HotelBookActivity.this, FlightGetRemarkActivity.class, v.getId(), b);
		}
	};
	
	private View.OnClickListener reasonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(reasonList != null && reasonList.size() > 0){
				showDialog(REASON);
			}
		}
	};
	
	private View.OnClickListener bookListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Checks run in order reason, remarks, credit card, CVV; the first failure shows its
			// alert and returns before any URL is built or thread started.
			if (sub_reason ==""){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_reason), HotelBookActivity.this);
				return;
			}
			if((Integer)(img_remark.getTag()) != CHECK){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_remark), HotelBookActivity.this);
				return;
			}
			// Remarks are flattened, cleaned and encoded; an empty result or the text "null"
			// becomes "NO" so the remark path segment is never empty.
			sub_remark = CommMethod.stringEncode(CommMethod.getCleanString(CommMethod.GetSubmitRemark(remarks)));
			if (TextUtils.isEmpty(sub_remark) || sub_remark.equals("null")) {
				sub_remark = "NO";
			}
			String creditCard = CommMethod.stringEncode(CommMethod.getCleanString(sub_creditCard));
			if(isNeed){
				if ((Integer) img_creditcard.getTag() != CHECK) {
					CommMethod.ShowAlert(getResources().getString(R.string.alert_creditInfo),
							HotelBookActivity.this);
					return;
				}
			}
			
			// The CVV is required only when isNeed; otherwise it is forced to "", leaving the
			// card,document,CVV segment ending in a bare comma.
			sub_CVV = et_cvv.getText().toString();
			if(isNeed){
				if ("".equals(sub_CVV)){
					CommMethod.ShowAlert(getResources().getString(R.string.alert_CVVInfo),
							HotelBookActivity.this);
					return;
				}
			}else{
				sub_CVV = "";
			}
			
			
			// Arguments must stay in getBookURL's parameter order, since that order fixes each
			// value's position in the path.
			String url = getBookURL(hotelDetail.getCheckIn(), hotelDetail.getCheckOut(),
					sub_guarantee, hotelDetail.getHotelID(), roomType.getRatePlanCode(), 
					roomType.getHotelRoomType(), roomType.getGuestType(),
					roomType.getTotalFare(), sub_reason, 
					creditCard, sub_document, sub_CVV, 
					sub_remark, ((GlobalActivity) getApplication()).getCustomID(),
					((GlobalActivity) getApplication()).getLanguage());						
			CommMethod.showDialog(HotelBookActivity.this);
			// Each tap starts a new HandlerThread. The download runnable runs on its looper, which
			// quits once it has run; MyHandler.handleMessage shows the result on the main looper.
			HandlerThread handlerThread = new HandlerThread("handler_thread30");
			handlerThread.start();
			// Bound to the main looper so handleMessage can dismiss the dialog and touch views.
			myHandler = new MyHandler(Looper.getMainLooper());
			// Must run before the post below, because the post sends whatever runnable
			// progressThread holds at that moment.
			setRunnable(url);
			new Handler(handlerThread.getLooper()).post(progressThread);
			handlerThread.quitSafely();
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		String[] items = null;
		String title = null;
		// Copied into a final local so the anonymous click listener can tell which dialog it
		// belongs to.
		final int index = id;
		// Activity.showDialog creates each id's dialog once and reuses it, so the item arrays
		// captured here are those present on first show.
		switch (id) {
		case DOCUMENT:
			items = show_documentList;
			title = getResources().getString(R.string.title_choiceDocument);
			break;
		case REASON:
			items = show_reasonList;
			title = getResources().getString(R.string.title_flight_reason);
			break;
		}
		// An id other than DOCUMENT or REASON leaves items and title null.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		android.content.DialogInterface.OnClickListener listener = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {	
				if(index == DOCUMENT){
					// Index which is applied to show_documentList and shownDocuments, which
					// initDocument fills in the same order.
					tv_document.setText(CommMethod.OperationString(show_documentList[which], 1));
					sub_document = shownDocuments.get(which);
				}
				if(index == REASON){
					// The tapped position indexes both show_reasonList and reasonList, and the
					// code of that DataModel becomes sub_reason.
					tv_reason.setText(show_reasonList[which]);
					sub_reason = reasonList.get(which).getCode();
				}
			}
		};
		builder.setItems(items, listener);
		return builder.create();
	}
	
	/**
	 * Builds "/OrderService.svc/BookHotelForElong/" then check-in, check-out, guarantee, hotel id,
	 * rate plan, room type, guest type, price and reason joined by commas, then
	 * "/card,document,CVV/remark/customerID/language". With CVV "" and remark "NO" the tail reads
	 * "/card,document,/NO/customerID/language". Values are appended as given.
	 */
	private String getBookURL(String inTime, String outTime, String guarantee, String hotelID, 
			String ratePlanCode, String roomType, String guestType, String price, 
			String reasonCode, String creditCard, String document, String CVV, String remark, String customerID,
			String language){
		StringBuffer sb = new StringBuffer();
		sb.append("/OrderService.svc/");
		sb.append("BookHotelForElong");
		sb.append("/");			
		sb.append(inTime).append(",");
		sb.append(outTime).append(",");
		sb.append(guarantee).append(","); 
		sb.append(hotelID).append(",");
		sb.append(ratePlanCode).append(",");
		sb.append(roomType).append(",");
		sb.append(guestType).append(",");
		sb.append(price).append(",");
		sb.append(reasonCode);
		sb.append("/");
		sb.append(creditCard).append(",");
		sb.append(document).append(",");
		sb.append(CVV);
		sb.append("/");
		sb.append(remark);
		sb.append("/");
		sb.append(customerID);
		sb.append("/");
		sb.append(language);
		return sb.toString();
	}
	
	/**
	 * Wraps one download of url into progressThread; it runs on the HandlerThread's looper and
	 * reports one state code to myHandler.
	 */
	private void setRunnable(final String url){
		progressThread = new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				String xml = DownLoadXML(url);
				// The sentinel string maps to STATE_NETWORK; a non-empty reply is parsed and
				// counts as success only if it yields an order with a non-null order number; an
				// empty reply maps to STATE_ERROR.
				if (xml.equals("NET_NUAVAILABLE")) {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else {
					if (xml.length() > 0) {
						// Written on the background thread and read by handleMessage, which runs
						// only after sendMessage below.
						order_detail = OrderDetailHelper.getOrderDetailParse(xml);
						if (order_detail != null && order_detail.getOrderNo() != null) {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
						} else {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						}
					} else {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}
				}
				msg.setData(bundle);
				myHandler.sendMessage(msg);
			}
		};
	}
	
	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}
		/**
		 * Runs on the main looper; it first closes the shared progress dialog that
		 * CommMethod.showDialog opened before the thread started.
		 */
		public void handleMessage(Message msg) {
			myHandler.removeCallbacks(progressThread); // 移除下单线程
			CommMethod.pd.dismiss(); //关闭对话框
			int result = msg.getData().getInt("MESSAGE_INFO");
			switch (result) {
			case CommFinal.STATE_FINISH:
				Bundle b = new Bundle();
				// On success the parsed order and the flag "TRUE" go to the order detail screen.
				b.putSerializable("ORDER_MANAGE_DETAIL", order_detail);
				b.putString("IS_CHECK_ORDER_DETAIL", "TRUE");
				// 下单成功后跳转到订单详情
				toNextView(HotelBookActivity.this, OrderListDetailActivity.class, b);
				break;
			case CommFinal.STATE_NETWORK:
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), HotelBookActivity.this);
				break;
			case CommFinal.STATE_FAILURE:          
				CommMethod.ShowAlert(getResources().getString(R.string.alert_bookFailure), HotelBookActivity.this);
				break;
			// STATE_ERROR, from an empty reply, lands here and shows the same failure alert as
			// STATE_FAILURE.
			default:
				CommMethod.ShowAlert(getResources().getString(R.string.alert_bookFailure), HotelBookActivity.this);
				System.out.println("dsdsd");
				break;
			}
		}
	}
					
	/**
	 * Splits each entry with OperationString into code (index 0) and content (index 1). Codes 1, 2
	 * and 5 become "ID-content", "Passport-content" and "Other-content" using the string
	 * resources. Entries with any other code are dropped; shownDocuments keeps the raw entries
	 * listed.
	 */
	private String[] initDocument(ArrayList<String>  documentList) {
		// Collects display labels; only codes 1, 2 and 5 add to both this list and shownDocuments,
		// so their positions stay aligned.
		ArrayList<String> documents = new ArrayList<String>();
		
		for (String string : documentList) {
			String code = CommMethod.OperationString(string, 0);
			String content = CommMethod.OperationString(string, 1);
			if("1".equals(code) || "2".equals(code) || "5".equals(code)){
				shownDocuments.add(string);
			}
			if("1".equals(code)){
				documents.add(new StringBuilder().append(getResources().getString(R.string.ID)).append("-")
						.append(content).toString());
			}
			if("2".equals(code)){
				documents.add(new StringBuilder().append(getResources().getString(R.string.Passport)).append("-")
						.append(content).toString());
			}
			if("5".equals(code)){
				documents.add(new StringBuilder().append(getResources().getString(R.string.Other)).append("-")
						.append(content).toString());
			}
		}		
		return documents.toArray(new String[documents.size()]);
	}
	
	/**
	 * Nationality "cn", in any case, picks the first code-1 entry's content. Any other nationality
	 * picks the first code-2 entry, which becomes the document submitted. Returns "" when nothing
	 * matches.
	 */
	private String GetDefaultDocument(ArrayList<String> documentList, String nationality) {
		String defaultDocument = "";
		// Stops at the first matching entry, so with two code-1 entries the earlier one wins.
		for(String string : documentList){
			String code = CommMethod.OperationString(string, 0);
			if ("cn".equalsIgnoreCase(nationality)) {
				if ("1".equals(code)) {
					defaultDocument = CommMethod.OperationString(string, 1);
					sub_document = string;
					break;
				}
			} else {
				if ("2".equals(code)) {
					defaultDocument = CommMethod.OperationString(string, 1);
					sub_document = string;
					break;
				}
			} 
		}
		return defaultDocument;
	}

}
