/*
 * Collects the last inputs for booking one hotel room through the Abacus service, then submits the
 * booking. onCreate reads the room, the hotel and the user's profile data. The credit card and
 * remark rows open other screens, and their results set the state icons' tags to CHECK; a dialog
 * fills in the deny-reason code. The book button checks those three inputs in order, builds a
 * QueryService path and runs the download on a HandlerThread. MyHandler is bound to that thread's
 * looper, reads the status from the message, and either opens the order detail screen or shows an
 * alert.
 */
package com.travel.hotel;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.CreditCard;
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
 *  酒店Abacus预订界面
 */
public class HotelAbacusBookActivity extends BaseActivity {
	
	/** 是否使用信用卡*/
	private static final int CHECK = 2;
	/** 是否使用信用卡*/
	private static final int UNCHECK = 1;
	
	TextView tv_roomType,tv_bedType,tv_inTime,tv_outTime,tv_totalPrice,tv_reason;
	ImageView img_creditCard,img_remark;
	LinearLayout lay_creditCard, lay_remark, lay_reason;
	Button btnBook;
	
	HotelDetail hotelDetail;
	RoomType  roomType;
	Profile profile;
	Runnable progressThread;
	MyHandler myHandler;
	
	ArrayList<Remark> remarks;
	ArrayList<DataModel> reasonList,creditTypeList;
	
	/**
	 * Holds all saved cards from the profile, plus the single card that is sent; card starts as
	 * the first saved card, or as a blank card named from the profile.
	 */
	ArrayList<CreditCard> creditCard;
	CreditCard card;
	Order order_detail;
	
	/**
	 * Holds the code of the chosen deny reason; it stays null until a dialog item is picked, and a
	 * null value blocks booking.
	 */
	String sub_reason = null;
	String sub_remark,sub_creditCard;
	/**
	 * True when the profile holds at least one saved card; it is passed to the card screen as
	 * HAS_CREDITCARD.
	 */
	boolean is_Card;
	
	/**
	 * Holds the display texts built from reasonList for the reason dialog; it is left null when
	 * the profile has no reason list.
	 */
	String[] show_reasonList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_abacus_book);
		
		// GetData must run first, because setData reads roomType and hotelDetail and the listeners
		// use the card and lists it loads.
		GetData();
		findviews();
		setData();
		setListener();	
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		// The result code, not the request code, is compared with the ids of the two layout rows;
		// a match sets the icon tag to CHECK, which bookListener requires.
		if (resultCode == R.id.lay_hotelAbacus_remark) {
			// Replaces the profile's remarks with the list edited on the remark screen.
			remarks = (ArrayList<Remark>) data.getSerializableExtra("REMARK");
			img_remark.setImageResource(R.drawable.checked);
			img_remark.setTag(CHECK);
		}
		if (resultCode == R.id.lay_hotelAbacus_creditCard) {
			img_creditCard.setImageResource(R.drawable.checked);
			img_creditCard.setTag(CHECK);
			// The card returned by the card screen replaces the default card chosen in
			// setCreditCard.
			card = (CreditCard)data.getExtras().getSerializable("CREDIT_SUBMIT");
			
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void GetData(){
		hotelDetail = (HotelDetail)this.getIntent().getSerializableExtra("HOTEL_DETAIL");
		roomType = (RoomType)this.getIntent().getSerializableExtra("HOTEL_ROOMTYPE");
		
		// profile must be set before setCreditCard runs, because setCreditCard reads the customer
		// name from it when no card is saved.
		profile = ((GlobalActivity)getApplication()).getProfile();
		remarks = profile.getRemarks();
		reasonList = profile.getHotelDenyReasons();
		creditTypeList = profile.getCreditCardType();
		creditCard = profile.getCreditCards();
		card = setCreditCard(creditCard);
	}
	
	private void findviews(){
		tv_roomType = (TextView)findViewById(R.id.txt_hotelAbacus_roomType);
		tv_bedType = (TextView)findViewById(R.id.txt_hotelAbacus_bedType);
		tv_inTime = (TextView)findViewById(R.id.txt_hotelAbacus_inTime);
		tv_outTime = (TextView)findViewById(R.id.txt_hotelAbacus_outTime);
		tv_totalPrice = (TextView)findViewById(R.id.txt_hotelAbacus_price);
		
		img_creditCard = (ImageView)findViewById(R.id.img_abacus_creditCard_state);
		// Both icons start as UNCHECK, so booking is refused until each child screen has returned.
		img_creditCard.setTag(UNCHECK);
		
		img_remark = (ImageView)findViewById(R.id.img_abacus_remark_state);
		img_remark.setTag(UNCHECK);
		
		tv_reason = (TextView)findViewById(R.id.txt_hotelAbacus_reason);
		lay_creditCard = (LinearLayout)findViewById(R.id.lay_hotelAbacus_creditCard);
		lay_remark = (LinearLayout)findViewById(R.id.lay_hotelAbacus_remark);
		lay_reason = (LinearLayout)findViewById(R.id.lay_hotelAbacus_reason);
		btnBook = (Button)findViewById(R.id.btn_hotelAbacus_book);
	}
	
	private void setData(){
		if (reasonList != null){
			// getDisplayItem turns the reason models into dialog texts, and onCreateDialog reads
			// both arrays at the same position.
			show_reasonList = CommMethod.getDisplayItem(reasonList);
		}
		
		tv_roomType.setText(roomType.getRoomTypeName());
		tv_bedType.setText(roomType.getBedType());
		tv_inTime.setText(hotelDetail.getCheckIn());
		tv_outTime.setText(hotelDetail.getCheckOut());
		// The price shows as total fare, a space, then currency; for example, 1200 and CNY give
		// "1200 CNY".
		tv_totalPrice.setText(new StringBuilder().append(roomType.getTotalFare()).append(" ").append(roomType.getCurrency()).toString());
	}
	
	private void setListener(){
		lay_creditCard.setOnClickListener(creditCardListener);
		lay_remark.setOnClickListener(remarkListener);
		lay_reason.setOnClickListener(reasonListener);
		btnBook.setOnClickListener(bookListener);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {

		// create a new dialog which will be shown
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.dialog_choice));
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				// which is the tapped row's index and is read from both the display array and
				// reasonList, so the two arrays must keep the same order.
				tv_reason.setText(show_reasonList[which]);
				sub_reason = reasonList.get(which).getCode();
			}
		};
		builder.setItems(show_reasonList, listener);
		return builder.create();
	}
	
	private View.OnClickListener creditCardListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Bundle b = new Bundle();
			b.putBoolean("HAS_CREDITCARD", is_Card);
			b.putSerializable("CREDIT_CARD_TYPE", creditTypeList);
			b.putSerializable("CREDIT_CARD_INFO", card);
			b.putSerializable("CREDIT_CARD", creditCard);
			// The clicked row's id is handed to toAboveView; onActivityResult compares result
			// codes with these row ids.
			toAboveView(HotelAbacusBookActivity.this, CreditCardDetailActivity.class, v.getId(), b);
		}
	};
	
	private View.OnClickListener remarkListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Bundle b = new Bundle();
			b.putSerializable("REMARK", remarks);
			toAboveView(HotelAbacusBookActivity.this, FlightGetRemarkActivity.class, v.getId(), b);
		}
	};
	
	private View.OnClickListener reasonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// onCreateDialog ignores the id 0 and always builds the reason dialog; the Activity
			// reuses that dialog after its first show.
			showDialog(0);
		}
	};
	
	private View.OnClickListener bookListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The checks run in a fixed order (card, remark, reason), and only the first missing
			// item is reported.
			if (((Integer) img_creditCard.getTag()) != CHECK){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_creditInfo),HotelAbacusBookActivity.this);
			}
			else if (((Integer) img_remark.getTag()) != CHECK){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_remark),HotelAbacusBookActivity.this);
			}
			else if (sub_reason == null){
				CommMethod.ShowAlert(getResources().getString(R.string.alert_reason),HotelAbacusBookActivity.this);
			}
			else{
				// Remarks are joined, cleaned and URL-encoded because they travel as a path
				// segment.
				sub_remark = CommMethod.stringEncode(CommMethod.getCleanString(CommMethod.GetSubmitRemark(remarks)));
				sub_creditCard = CommMethod.stringEncode(GetCreditCardInfo(card));
				// The hotel-card field is passed empty, so the third comma-separated value in the
				// path is blank.
				String url = getAbacus_Url(roomType.getRoomCode(),sub_creditCard,"",sub_reason,sub_remark,((GlobalActivity)getApplication()).getCustomID());
				
				CommMethod.showDialog(HotelAbacusBookActivity.this);
				// A new HandlerThread starts for each booking; MyHandler uses its looper, so both
				// the download and handleMessage run off the main thread.
				HandlerThread handlerThread = new HandlerThread("handler_thread30");
				handlerThread.start();
				myHandler = new MyHandler(handlerThread.getLooper());

				
				setRunnable(url);
				myHandler.post(progressThread);
			}
		}
	};
	
	private CreditCard setCreditCard(ArrayList<CreditCard> creditCard){
		CreditCard card;
		// With saved cards, the first one is chosen. Otherwise a blank card gets only the part of
		// the English name before the slash, so the name must contain '/'; for example, "ABC/DEF"
		// gives "ABC".
		if (creditCard.size() > 0){
			card = creditCard.get(0);
			is_Card = true;
			
		}else{
			is_Card = false;
			card = new CreditCard();
			String name = profile.getCustomerEN();
			int position = name.indexOf("/");	
			card.setCustomerName(name.substring(0, position));
		}
		return card;
	}
	
	private String GetCreditCardInfo(CreditCard card){
	
		// For example, code "VI", number "4111", period "1225" and name "ABC" give
		// "VI4111EXP-1225-ABC".
		return card.getCode() + card.getCardNum() + "EXP-" + card.getPeriod() + "-" + card.getCustomerName();
	}
	
	/**
	 * For example, room "R1", card "X", hotel card "", reason "C1", remark "M" and customer "7"
	 * give "/QueryService.svc/BookHotelForAbacus/R1,X,,C1/M/7".
	 */
	private String getAbacus_Url(String roomCode,String creditCard,String hotelCard,String reasonCode,String remark,String customerID){
		StringBuffer sb = new StringBuffer();
		sb.append("/QueryService.svc/");
		sb.append("BookHotelForAbacus");
		sb.append("/");
		sb.append(roomCode);
		sb.append(",");
		sb.append(creditCard);
		sb.append(",");
		sb.append(hotelCard);
		sb.append(",");
		sb.append(reasonCode);
		sb.append("/");
		sb.append(remark);
		sb.append("/");
		sb.append(customerID);

		return sb.toString();
	}
	
	private void setRunnable(final String url){
		this.progressThread = new Runnable(){
			@Override
			public void run() {
				String xml = DownLoadXML(url);
				Message msg = new Message();
				Bundle bundle = new Bundle();
				// The text "NET_NUAVAILABLE" is treated as a network failure, and an empty
				// response is treated as an error.
				if (xml.equals("NET_NUAVAILABLE")){
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				}
				else if (xml.length() > 0){
					order_detail = OrderDetailHelper.getOrderDetailParse(xml);
					// When parsing yields null, no MESSAGE_INFO is put, so the handler's getInt
					// reads 0.
					if (order_detail != null){
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
					}
				}
				else{
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
				}
				
				msg.setData(bundle);
				// order_detail is written before the message is sent, and handleMessage reads it
				// after the message arrives.
				myHandler.sendMessage(msg);	
			}
		};
	}
	
	private class MyHandler extends Handler{

		public MyHandler(Looper looper){
			super(looper);
		}
		
		@Override
		public void handleMessage(Message msg) {
			// Drops the runnable if it is still queued, and closes the progress dialog opened by
			// CommMethod.showDialog before acting on the status.
			myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			int result = msg.getData().getInt("MESSAGE_INFO");
			if (result == CommFinal.STATE_FINISH){
				//跳到 订单详情页
				Bundle b = new Bundle();
				b.putSerializable("ORDER_MANAGE_DETAIL", order_detail);
				b.putString("IS_CHECK_ORDER_DETAIL", "TRUE");	//是否直接查看订单
				toNextView(HotelAbacusBookActivity.this,OrderListDetailActivity.class,b);	
			}
			else if (result == CommFinal.STATE_NETWORK){
				CommMethod.ShowAlert(getResources().getString(R.string.network_error),HotelAbacusBookActivity.this);
			}
			else{
				CommMethod.ShowAlert(getResources().getString(R.string.error),HotelAbacusBookActivity.this);
			}
		}
	}
}
