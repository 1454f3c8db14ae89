/*
 * Shows the booking form for an international flight and submits the booking. onCreate reads the
 * intent extras and the global profile (InitData), binds views, fills the company, guest,
 * document, travel card, over-standard reason and remark rows (setData), then wires click
 * listeners. Row taps open list dialogs built in onCreateDialog, or the remark screen, and each
 * choice updates both the row text and the field that the book button later reads. Booking checks
 * remarks and reason, builds a service path with getBookUrl and downloads it on a HandlerThread.
 * MyHandler, on the main looper, then either opens the order detail screen or shows an alert.
 */
package com.travel.intl_flight;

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
import com.travel.entity.DataModel;
import com.travel.entity.Order;
import com.travel.entity.Profile;
import com.travel.entity.Remark;
import com.travel.flight.FlightGetRemarkActivity;
import com.travel.global.GlobalActivity;
import com.travel.helper.OrderDetailHelper;
import com.travel.keshi.cn.R;
import com.travel.order.manage.OrderListDetailActivity;

import java.util.ArrayList;

public class IntlFlightBookActivity extends BaseActivity {
	private TextView tv_company;// 公司信息
	private TextView tv_customer;// 客人姓名
	private TextView tv_document;// 证件信息
	private ImageView img_remark;// 备注
	private TextView tv_reason;// 原因
	private TextView tv_travelCardGo;// 旅行卡
	private TextView tv_travelCardBack;// 旅行卡
	private RelativeLayout layDocument;// 证件
	private RelativeLayout layRemark;// 备注
	private RelativeLayout layReason;// 原因
	private RelativeLayout layTravelCardGo;// 旅行卡
	private RelativeLayout layTravelCardBack;// 旅行卡
	private Button btnBook;

	private MyHandler myHandler;
	private Runnable progressThread;
	/**
	 * Intent extra keys; CHOOSE holds the leading path segment of the booking URL, and a missing
	 * IS_CHEAP counts as true.
	 */
	private static final String CHOOSE = "choose";
	private static final String IS_CHEAP = "is_cheap";
	private static final String AIRLINE_GO = "airline_go";
	private static final String AIRLINE_BACK = "airline_back";
	/**
	 * Tags stored on img_remark; the book button refuses to submit while visible remarks are
	 * tagged REMARK_UNCHECK.
	 */
	private static final int REMARK_CHECK = 2;
	private static final int REMARK_UNCHECK = 1;

	/**
	 * Dialog ids passed to showDialog and switched on in onCreateDialog and its item listener.
	 */
	private static final int DOCUMENT = 1;
	private static final int REASON = 2;
	private static final int AIRCARD_GO = 3;
	private static final int AIRCARD_BACK = 4;

	/**
	 * Display arrays for the dialogs; show_documentList is index-aligned with shownDocuments, and
	 * show_reasonList with reasonList.
	 */
	private String[] show_documentList;
	private String[] show_reasonList;
	private String[] show_travelCards;

	/**
	 * Stays null for an over-standard fare until a reason is picked, which blocks booking;
	 * otherwise setData fills it with the default reason code.
	 */
	private String submit_reason = null;
	/**
	 * Full profile entry, code and content together, sent as a URL segment.
	 */
	private String document;
	private String submit_remark;
	private String submit_phone;
	private String submit_key;
	// 网络交互
	private Order order_detail;
	// 个人资料
	private Profile profile;
	private ArrayList<String> documentList;// 证件List
	private ArrayList<String> shownDocuments = new ArrayList<String>();// 对话框所列的证件
	private ArrayList<DataModel> reasonList;// 原因List
	private ArrayList<String> airCardList;
	private ArrayList<Remark> remarks;// 备注List
	private String airline_go;
	private String airline_back;
	private boolean is_cheap;
	private boolean isCard_go = false;// 去程有无旅行卡
	private boolean isCard_back = false;// 返程有无旅行卡
	/**
	 * Set when both legs use the same airline and it has a card; the outbound card is then sent
	 * for both legs.
	 */
	private boolean isEqual = false;// 去程与返程旅行卡相同

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_book);
		InitData();
		findView();
		setData();
		setListener();
	}

	@Override
	public void btn_back(View view) {
		finish();
		back();
	}

	@Override
	public void btn_home(View view) {
		goHome(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The remark screen is recognized by a result code equal to the remark row's view id; its
		// edited list replaces remarks and the row is tagged checked, so booking passes the remark
		// check.
		if (resultCode == R.id.lay_FlightBook_remark) {
			remarks = (ArrayList<Remark>) data.getSerializableExtra("REMARK");
			img_remark.setImageResource(R.drawable.checked);
			img_remark.setTag(REMARK_CHECK);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void InitData() {
		submit_key = ((GlobalActivity) this.getApplication()).getSubmit_key();
		airline_go = getIntent().getStringExtra(AIRLINE_GO);
		airline_back = getIntent().getStringExtra(AIRLINE_BACK);
		is_cheap = getIntent().getBooleanExtra(IS_CHEAP, true);
		profile = ((GlobalActivity) this.getApplication()).getProfile();
		documentList = profile.getDocuments();
		show_documentList = initDocument(documentList);
		// A missing card list becomes empty, so findTravelCard and getTravelCards can loop without
		// a null check.
		airCardList = profile.getAirCard() != null ? profile.getAirCard() : new ArrayList<String>();
	}

	private void findView() {
		tv_company = (TextView) findViewById(R.id.txt_FlightBook_compName);
		tv_customer = (TextView) findViewById(R.id.txt_FlightBook_cusName);
		tv_document = (TextView) findViewById(R.id.txt_FlightBook_document);
		img_remark = (ImageView) findViewById(R.id.img_f_remark_state);
		// Starts unchecked; setData or onActivityResult may switch it to REMARK_CHECK.
		img_remark.setTag(REMARK_UNCHECK);
		tv_reason = (TextView) findViewById(R.id.txt_FlightBook_reason);

		layDocument = (RelativeLayout) findViewById(R.id.lay_FlightBook_document);
		layRemark = (RelativeLayout) findViewById(R.id.lay_FlightBook_remark);
		layReason = (RelativeLayout) findViewById(R.id.lay_FlightBook_reason);
		btnBook = (Button) findViewById(R.id.btn_FlightBook_book);
		layTravelCardGo = (RelativeLayout) findViewById(R.id.lay_FlightBook_travelCard_go);
		layTravelCardBack = (RelativeLayout) findViewById(R.id.lay_FlightBook_travelCard_back);
		tv_travelCardGo = (TextView) findViewById(R.id.txt_FlightBook_travelCard_go);
		tv_travelCardBack = (TextView) findViewById(R.id.txt_FlightBook_travelCard_back);
		lbl_travelCardGo = (TextView) findViewById(R.id.lbl_FlightBook_travelCard_go);
		lbl_travelCardBack = (TextView) findViewById(R.id.lbl_FlightBook_travelCard_back);
	}

	private void setData() {
		// ======公司信息======
		tv_company.setText(profile.getCompanyName());
		// ======客人姓名======
		tv_customer.setText(profile.getCustomerCN());
		// ======证件信息=====
		if (documentList != null && documentList.size() > 0) {
			// The document shown is the one submitted (GetDefaultDocument sets it). With none
			// shown, Chinese nationality sends the first document; other nationalities the second
			// one when there is one, otherwise the first.
			if ("cn".equalsIgnoreCase(profile.getNationality())) {// 是中国国籍
				document = documentList.get(0);
			} else {
				if (documentList.size() > 1) {
					document = documentList.get(1);
				} else {
					document = documentList.get(0);
				}
			}
			tv_document.setText(GetDefaultDocument(documentList,
					profile.getNationality()));
		}
		// ====旅行卡====
		if (airline_back.equals("null")) {
			String card = findTravelCard(airCardList, airline_go);
			tv_travelCardGo.setText(card);
			layTravelCardBack.setVisibility(View.GONE);
			if (card.length() > 0) {
				layTravelCardGo
						.setBackgroundResource(R.drawable.preference_last_item);
				lbl_travelCardGo.setText(getResources().getString(
						R.string.travel_card));
			} else {
				layTravelCardGo.setVisibility(View.GONE);
				layDocument
						.setBackgroundResource(R.drawable.preference_single_item);
			}
		} else {
			String card_go = findTravelCard(airCardList, airline_go);
			String card_back = findTravelCard(airCardList, airline_back);
			if (card_go.length() > 0)// 如果去程航空公司有旅行卡
				isCard_go = true;
			if (card_back.length() > 0)// 如果返程航空公司有旅行卡
				isCard_back = true;
			// Four layouts: same airline with an outbound card shows one row with the plain travel
			// card label and sets isEqual; cards on two different airlines show two rows; a card
			// on one leg only shows that row alone; no card hides both rows. E.g. go "CA", back
			// "ca" and a card "CA-123" take the first branch.
			if (airline_go.equalsIgnoreCase(airline_back) && isCard_go) {
				layTravelCardGo
						.setBackgroundResource(R.drawable.preference_last_item);
				layTravelCardBack.setVisibility(View.GONE);
				lbl_travelCardGo.setText(getResources().getString(
						R.string.travel_card));
				tv_travelCardGo.setText(card_go);
				isEqual = true;
			} else if (isCard_go && isCard_back) {// 去程与返程都有旅行卡且航空公司不同
				lbl_travelCardGo.setText(getResources().getString(
						R.string.travelCard_go));
				tv_travelCardGo.setText(card_go);
				lbl_travelCardBack.setText(getResources().getString(
						R.string.travelCard_back));
				tv_travelCardBack.setText(card_back);
			} else if (isCard_go) {
				layTravelCardGo
						.setBackgroundResource(R.drawable.preference_last_item);
				layTravelCardBack.setVisibility(View.GONE);
				lbl_travelCardGo.setText(getResources().getString(
						R.string.travelCard_go));
				tv_travelCardGo.setText(card_go);
			} else if (isCard_back) {
				layTravelCardBack
						.setBackgroundResource(R.drawable.preference_last_item);
				layTravelCardGo.setVisibility(View.GONE);
				lbl_travelCardBack.setText(getResources().getString(
						R.string.travelCard_back));
				tv_travelCardBack.setText(card_back);
			} else {
				layDocument
						.setBackgroundResource(R.drawable.preference_single_item);
				layTravelCardBack.setVisibility(View.GONE);
				layTravelCardGo.setVisibility(View.GONE);
			}
		}
		// ====超标原因=====
		if (is_cheap == false) {// 超标 ：原因按钮可选
			reasonList = profile.getAirDenyReasons();
			if (reasonList != null) {
				show_reasonList = CommMethod.getDisplayItem(reasonList);
			}
		} else {
			submit_reason = this.getResources().getString(
					R.string.F_book_DEF_resonCode);
			layRemark
					.setBackgroundResource(R.drawable.preference_single_item);
			layReason.setVisibility(View.GONE);
		}
		// =======备注=======
		remarks = profile.getRemarks();
		if (remarks != null) {// 判断Remark.size()控制是否显示备注
			if (remarks.size() != 0) {
				layRemark.setVisibility(View.VISIBLE);
				// An empty result from validateRemarkLength marks the remarks as already complete,
				// so booking is not blocked on them.
				if (validateRemarkLength(remarks).equals("")) {
					img_remark.setImageResource(R.drawable.checked);
					img_remark.setTag(REMARK_CHECK);
				}
			} else {
				layRemark.setVisibility(View.GONE);
			}
		} else {
			layRemark.setVisibility(View.GONE);
		}
		// =====电话=======
		submit_phone = profile.getPhone();
	}

	private void setListener() {
		layTravelCardGo.setOnClickListener(travelCardGoListener);
		layTravelCardBack.setOnClickListener(travelCardBackListener);
		layDocument.setOnClickListener(documentListener);
		layRemark.setOnClickListener(remarkListener);
		layReason.setOnClickListener(reasonListener);
		btnBook.setOnClickListener(bookListener);
		// The remark row stays hidden whenever the list is null or empty, matching setData.
		if (remarks == null || remarks.size() == 0) {
			layRemark.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener travelCardGoListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The card list is rebuilt for the tapped leg's airline just before the dialog is
			// requested.
			show_travelCards = getTravelCards(airCardList, airline_go);
			showDialog(AIRCARD_GO);
		}
	};
	private View.OnClickListener travelCardBackListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			show_travelCards = getTravelCards(airCardList, airline_back);
			showDialog(AIRCARD_BACK);
		}
	};
	private View.OnClickListener documentListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (documentList != null) {
				showDialog(DOCUMENT);
			}
		}
	};

	private View.OnClickListener remarkListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Sends the current remarks to the remark screen; its result comes back through
			// onActivityResult.
			Bundle b = new Bundle();
			b.putSerializable("REMARK", remarks);
			toAboveView(IntlFlightBookActivity.this,
					FlightGetRemarkActivity.class, v.getId(), b);
		}
	};
	private View.OnClickListener reasonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (reasonList != null) {
				showDialog(REASON);
			}
		}
	};

	private View.OnClickListener bookListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 判断数据,并且传递
			if (layRemark.getVisibility() == View.VISIBLE
					&& remarks.size() > 0
					&& (Integer) img_remark.getTag() != REMARK_CHECK) {
				// Reached when the remark row is shown with remarks still tagged unchecked;
				// booking waits until the remark screen returns.
				CommMethod.ShowAlert(
						getResources().getString(R.string.alert_remark),
						IntlFlightBookActivity.this);
			} else {
				// Over-standard fares with no chosen reason stop here.
				if (is_cheap == false && submit_reason == null) {
					CommMethod.ShowAlert(
							getResources().getString(R.string.alert_reason),
							IntlFlightBookActivity.this);
				} else {
					// The remarks are joined, cleaned and encoded into one URL segment; an empty
					// or "null" result becomes "NO", so the segment is never blank.
					submit_remark = CommMethod.GetSubmitRemark(remarks);
					submit_remark = CommMethod.stringEncode(CommMethod
							.getCleanString(submit_remark));
					if (submit_remark == null || "".equals(submit_remark)
							|| "null".equals(submit_remark)) {
						submit_remark = "NO";
					}
					// Row texts become card numbers via getTravelCard, and the pair is sent as
					// "go,back". E.g. "CA123,MU456", or "CA123,CA123" when isEqual; a leg with no
					// card gives an empty part, as in "CA123,".
					String sub_travelGo = getTravelCard(tv_travelCardGo
							.getText().toString());
					String sub_travelBack = getTravelCard(tv_travelCardBack
							.getText().toString());
					String submit_travelCard;
					if (isEqual) {
						submit_travelCard = sub_travelGo + "," + sub_travelGo;
					} else {
						submit_travelCard = sub_travelGo + "," + sub_travelBack;
					}
					String urlString = getBookUrl(
							document,
							submit_reason,
							submit_travelCard,
							submit_remark,
							((GlobalActivity) IntlFlightBookActivity.this
									.getApplication()).getCustomID(),
							((GlobalActivity) IntlFlightBookActivity.this
									.getApplication()).getLanguage());
					// The progress dialog opened here is dismissed by MyHandler when the result
					// message arrives.
					CommMethod.showDialog(IntlFlightBookActivity.this);
					// Each booking starts its own HandlerThread. The download runs on its looper,
					// which quits once it has run; handleMessage runs on the main looper.
					HandlerThread handlerThread = new HandlerThread(
							"handler_thread20");
					handlerThread.start();
					// Created for each booking on the main looper, so the result is handled on the
					// UI thread.
					myHandler = new MyHandler(Looper.getMainLooper());
					setRunnable(urlString);
					new Handler(handlerThread.getLooper()).post(progressThread);
					handlerThread.quitSafely();
				}
			}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		// Copied into a final local so the item listener can tell which dialog it belongs to.
		final int index = id;
		String title = null;
		String[] items = null;
		if (id == DOCUMENT) {
			items = show_documentList;
			title = getResources().getString(R.string.title_choiceDocument);
		}
		if (id == REASON) {
			items = show_reasonList;
			title = getResources().getString(R.string.title_flight_reason);
		}
		if (id == AIRCARD_GO || id == AIRCARD_BACK) {
			items = show_travelCards;
			title = getResources().getString(R.string.title_flight_travelCard);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (index == DOCUMENT) {
					// The row shows only the content part of the chosen entry, while document
					// takes the full entry from the list aligned with show_documentList.
					tv_document.setText(CommMethod.OperationString(
							show_documentList[which], 1));
					document = shownDocuments.get(which);
				}
				if (index == REASON) {
					tv_reason.setText(show_reasonList[which]);
					// The submitted value is the reason's code, not its display text.
					submit_reason = reasonList.get(which).getCode();
				}
				// Card choices only change the row text; getTravelCard reads that text back at
				// booking time.
				if (index == AIRCARD_GO) {
					tv_travelCardGo.setText(show_travelCards[which]);
				}
				if (index == AIRCARD_BACK) {
					tv_travelCardBack.setText(show_travelCards[which]);
				}
			}
		};
		builder.setItems(items, listener);
		return builder.create();
	}

	private String[] initDocument(ArrayList<String> list) {
		ArrayList<String> documents = new ArrayList<String>();
		String code;
		String content;
		// OperationString splits each entry into a code (part 0) and content (part 1). Only codes
		// 1, 2 and 5 are listed, labeled ID, passport and other. E.g. code 2 with content E123
		// shows as the passport label plus "-E123", and an entry with code 3 is left out of both
		// lists.
		for (String document : list) {
			code = CommMethod.OperationString(document, 0);
			content = CommMethod.OperationString(document, 1);
			if ("1".equals(code) || "2".equals(code) || "5".equals(code))
				shownDocuments.add(document);
			if ("1".equals(code)) {
				documents
						.add(getResources().getString(R.string.ID) + "-" + content);
			}
			if ("2".equals(code)) {
				documents.add(getResources().getString(R.string.Passport) + "-"
						+ content);
			}
			if ("5".equals(code)) {
				documents
						.add(getResources().getString(R.string.Other) + "-" + content);
			}
		}
		return documents.toArray(new String[documents.size()]);
	}

	/**
	 * Returns the content of the first ID (for Chinese nationality) or the first passport
	 * (otherwise), and makes it the document submitted, or "" when there is none.
	 */
	private String GetDefaultDocument(ArrayList<String> list,
			String Nationality) {
		// Only the first matching entry counts; with no match, content stays "" and document keeps
		// the value chosen in setData.
		String code;
		String content = "";
		for (String data : list) {
			code = CommMethod.OperationString(data, 0);
			if ("cn".equalsIgnoreCase(Nationality)) {// 是中国国籍
				if ("1".equals(code)) {
					content = CommMethod.OperationString(data, 1);
					document = data;
					break;
				}
			} else {
				if ("2".equals(code)) {
					content = CommMethod.OperationString(data, 1);
					document = data;
					break;
				}
			}
		}
		return content;
	}

	private String getBookUrl(String document, String reason,
			String travelCard, String remark, String customerID, String language) {
		// Path segments in order: the CHOOSE extra and the reason joined by a comma, then
		// document, travel card pair, remark, customer id and language.
		return ("/OrderService.svc/BookInter/"
				+ getIntent().getStringExtra(CHOOSE) + "," + reason + "/"
				+ document + "/" + travelCard + "/" + remark + "/" + customerID
				+ "/" + language);
	}

	private void setRunnable(final String url) {
		progressThread = new Runnable() {
			@Override
			public void run() {
				// Runs on the HandlerThread and reports as MESSAGE_INFO: the NET_NUAVAILABLE
				// marker gives STATE_NETWORK, an empty reply gives STATE_ERROR, a parsed order
				// with an order number gives STATE_FINISH, and any other reply gives
				// STATE_FAILURE.
				String value = DownLoadXML(url);
				Message msg = new Message();
				Bundle data = new Bundle();
				if (value.equals("NET_NUAVAILABLE")) {
					data.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else if (value.length() > 0) {
					// order_detail is written on the worker thread before the message is sent, and
					// handleMessage reads it after the message arrives.
					order_detail = OrderDetailHelper.getOrderDetailParse(value);
					if (order_detail != null && order_detail.getOrderNo() != null) {
						data.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
					} else {
						data.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
					}
				} else {
					data.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
				}
				msg.setData(data);
				myHandler.sendMessage(msg);
			}
		};
	}

	private class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message msg) {
			myHandler.removeCallbacks(progressThread);
			// Closes the progress dialog opened by CommMethod.showDialog before the download was
			// posted.
			CommMethod.pd.dismiss();
			// 从网络获得数据
			int result = msg.getData().getInt("MESSAGE_INFO");
			// Success opens the order detail screen with the parsed order; every other state shows
			// an alert and leaves the form open for another try.
			if (result == CommFinal.STATE_FINISH) {
				Bundle data = new Bundle();
				// 进入另一个页面
				data.putSerializable("ORDER_MANAGE_DETAIL", order_detail);
				data.putString("IS_CHECK_ORDER_DETAIL", "TRUE");
				toNextView(IntlFlightBookActivity.this,
						OrderListDetailActivity.class, data);
			} else if (result == CommFinal.STATE_NETWORK) {
				CommMethod
						.ShowAlert(
								getResources().getString(R.string.network_error),
								IntlFlightBookActivity.this);
			} else if (result == CommFinal.STATE_FAILURE) {
				CommMethod
						.ShowAlert(
								getResources().getString(
										R.string.alert_bookFailure),
								IntlFlightBookActivity.this);
			} else {
				CommMethod.ShowAlert(
						getResources().getString(R.string.error),
						IntlFlightBookActivity.this);
			}
		}
	}

	private TextView lbl_travelCardGo;
	private TextView lbl_travelCardBack;

	/**
	 * Returns the first card whose first two characters match the airline code, ignoring case, or
	 * "" when none does; e.g. cards "CA-1", "MU-2" with code "mu" give "MU-2".
	 */
	private String findTravelCard(ArrayList<String> airCard, String aircode) {
		String card;
		for (int i = 0; i < airCard.size(); i++) {
			card = airCard.get(i);
			if (card.substring(0, 2).equalsIgnoreCase(aircode)) {
				return card;
			}
		}
		return "";
	}

	/**
	 * Turns a shown card "code-number" into the submitted number, adding the code only when the
	 * number doesn't already start with it: "CA-CA123" and "CA-123" both give "CA123", and text
	 * with no hyphen gives "".
	 */
	private String getTravelCard(String string) {
		if (string != "") {
			if (string.indexOf("-") == -1) {
				return "";// string 不含 “-”
			} else {
				String[] strings = string.split("-");
				String code = strings[0];
				String number = strings[1];
				if (number.substring(0, 2).equalsIgnoreCase(code)) {
					return number;
				} else {
					return code + number;
				}
			}
		} else {
			return "";// string = ""
		}
	}

	/**
	 * The F_book_noTravelCard text is always item 0; after it come the airline's cards, matched as
	 * in findTravelCard.
	 */
	private String[] getTravelCards(ArrayList<String> airCard, String aircode) {
		ArrayList<String> cards = new ArrayList<String>();
		cards.add(getResources().getString(R.string.F_book_noTravelCard));
		String card;
		for (int i = 0; i < airCard.size(); i++) {
			card = airCard.get(i);
			if (card.substring(0, 2).equalsIgnoreCase(aircode)) {
				cards.add(card);
			}
		}
		return cards.toArray(new String[cards.size()]);
	}
}
