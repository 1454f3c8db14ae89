/*
 * Collects the last inputs for a domestic flight order and submits it. onCreate reads the submit
 * key, the cheap flag and the profile from GlobalActivity, binds the views, fills in defaults and
 * wires the listeners. Later choices update the shared fields document, submit_reason, remarks and
 * insuranceKey. Booking runs on a new HandlerThread: a duplicate check first, then the call built
 * by getBookUrl. MyHandler turns the MESSAGE_INFO state into the order detail screen or an alert.
 * Insurance types are downloaded once through the same path before InsuranceActivity opens.
 */
package com.travel.flight;

import android.app.AlertDialog;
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
import com.travel.common.CommURL;
import com.travel.entity.DataModel;
import com.travel.entity.Order;
import com.travel.entity.Profile;
import com.travel.entity.Remark;
import com.travel.global.GlobalActivity;
import com.travel.helper.GetStringHelper;
import com.travel.helper.NewInsuranceHelper;
import com.travel.helper.OrderDetailHelper;
import com.travel.keshi.cn.R;
import com.travel.order.manage.OrderListDetailActivity;

import java.util.ArrayList;

/**
 * 国内机票预订 for the signed-in traveller on flight_book: document, remarks, a reason when a
 * cheaper fare was declined, insurance; then the duplicate-order check and BookNew /
 * BookNewForInsurance, which open the new order.
 */
public class FlightBookActivity extends BaseActivity {
	/**
	 * Tag values stored on img_remark; the book listener accepts the remarks only when the tag
	 * equals REMARK_CHECK.
	 */
	private static final int REMARK_CHECK = 2;
	private static final int REMARK_UNCHECK = 1;
	/**
	 * Message.what codes for download; they pick the parse branch in the worker and the reaction
	 * in MyHandler.
	 */
	private static final int BOOK = 1;
	private static final int INSURANCE = 2;
	/**
	 * Result code that onActivityResult treats as an answer from the insurance screen.
	 */
	private static final int INSURANCE_RESULT = 2000;

	private TextView tv_company, tv_customer, tv_document, tv_reason, tv_insurance;
	private ImageView img_remark;
	private RelativeLayout layDocument, layRemark, layReason, layInsurance;
	private Button btnBook;

	private Profile profile;
	private ArrayList<String> documentList;
	private ArrayList<DataModel> reasonList;
	private ArrayList<Remark> remarks;
	/**
	 * When true, the reason row is hidden and a default reason code is submitted instead.
	 */
	private boolean is_cheap;
	/**
	 * Segment and cabin key string taken from GlobalActivity; it is the first path segment of both
	 * the duplicate check and the booking call.
	 */
	private String submit_key;
	/**
	 * A full document entry from the profile: OperationString(doc, 0) gives its type code and
	 * OperationString(doc, 1) the text that is shown.
	 */
	private String document;
	/**
	 * Stays null until a reason is picked or is_cheap supplies the default; the book listener
	 * refuses to book while it is null.
	 */
	private String submit_reason;
	/**
	 * Empty means no insurance; a non-empty key switches getBookUrl to the insurance endpoint.
	 */
	private String insuranceKey = "";
	/**
	 * Set after the insurance types first load, so later taps open InsuranceActivity without
	 * another request.
	 */
	private boolean insuranceLoaded = false;
	/**
	 * Written by the download runnable and read by MyHandler when the booking succeeds.
	 */
	private Order order_detail;

	private MyHandler myHandler;
	private Runnable progressThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_book);
		// InitData must run before setData, which reads profile, documentList and remarks;
		// findViews must run before setData and setListener, which touch the views.
		InitData();
		findViews();
		setData();
		setListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code equal to the remark row's id carries the edited list under REMARK; it
		// replaces remarks and marks the row checked.
		if (resultCode == R.id.lay_FlightBook_remark) {
			remarks = (ArrayList<Remark>) data.getSerializableExtra("REMARK");
			img_remark.setImageResource(R.drawable.checked);
			img_remark.setTag(REMARK_CHECK);
		}
		if (resultCode == INSURANCE_RESULT) {
			insuranceKey = data.getStringExtra("InsuranceKey");
			String name = data.getStringExtra("InsuranceName");
			// An empty name shows the none_insurance text; the returned key is kept as it is, so
			// an empty key later books without insurance.
			tv_insurance.setText(name.length() > 0 ? name : getResources().getString(R.string.none_insurance));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void InitData() {
		// Every input here comes from the application object, and profile must be non-null or the
		// next lines throw.
		GlobalActivity global = (GlobalActivity) getApplication();
		submit_key = global.getSubmit_key();
		is_cheap = global.getIs_cheap();
		profile = global.getProfile();
		documentList = profile.getDocuments();
		reasonList = profile.getAirDenyReasons();
		remarks = profile.getRemarks();
	}

	private void findViews() {
		tv_company = (TextView) findViewById(R.id.txt_FlightBook_compName);
		tv_customer = (TextView) findViewById(R.id.txt_FlightBook_cusName);
		tv_document = (TextView) findViewById(R.id.txt_FlightBook_document);
		img_remark = (ImageView) findViewById(R.id.img_f_remark_state);
		// The tag starts as REMARK_UNCHECK, so the Integer cast in the book listener always finds
		// a value.
		img_remark.setTag(REMARK_UNCHECK);
		tv_reason = (TextView) findViewById(R.id.txt_FlightBook_reason);
		tv_insurance = (TextView) findViewById(R.id.tv_selected_insurance);
		layDocument = (RelativeLayout) findViewById(R.id.lay_FlightBook_document);
		layRemark = (RelativeLayout) findViewById(R.id.lay_FlightBook_remark);
		layReason = (RelativeLayout) findViewById(R.id.lay_FlightBook_reason);
		layInsurance = (RelativeLayout) findViewById(R.id.rl_insurance);
		btnBook = (Button) findViewById(R.id.btn_FlightBook_book);
		// travel cards belong to the international booking
		findViewById(R.id.lay_FlightBook_travelCard_go).setVisibility(View.GONE);
		findViewById(R.id.lay_FlightBook_travelCard_back).setVisibility(View.GONE);
	}

	private void setData() {
		tv_company.setText(profile.getCompanyName());
		tv_customer.setText(profile.getCustomerCN());
		// 默认证件: the first ID for Chinese nationality, otherwise the first passport
		if (documentList != null && documentList.size() > 0) {
			// Falls back to the first entry when none has the wanted code. For example,
			// nationality "cn" looks for code "1"; with a first entry coded "2" and a second coded
			// "1", the second is chosen.
			document = documentList.get(0);
			String code = "cn".equalsIgnoreCase(profile.getNationality()) ? "1" : "2";
			for (String doc : documentList) {
				if (code.equals(CommMethod.OperationString(doc, 0))) {
					document = doc;
					break;
				}
			}
			tv_document.setText(CommMethod.OperationString(document, 1));
		}
		// 超标原因 only when a cheaper fare was declined
		if (is_cheap) {
			// This default satisfies the null check in the book listener, and with the row hidden
			// the user is never asked for a reason.
			submit_reason = getResources().getString(R.string.F_book_DEF_resonCode);
			layReason.setVisibility(View.GONE);
		}
		// 备注
		if (remarks == null || remarks.size() == 0) {
			// With no remarks the row is hidden, which also skips the remark check at booking
			// time.
			layRemark.setVisibility(View.GONE);
		} else if (validateRemarkLength(remarks).equals("")) {
			img_remark.setImageResource(R.drawable.checked);
			img_remark.setTag(REMARK_CHECK);
		}
		// 保险 (the row is hidden for the international booking)
		layInsurance.setVisibility(View.VISIBLE);
		// Nothing is preselected; insuranceKey stays empty to match.
		tv_insurance.setText(R.string.none_insurance);
	}

	private void setListener() {
		layDocument.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (documentList != null) {
					String[] items = new String[documentList.size()];
					for (int i = 0; i < items.length; i++) {
						String code = CommMethod.OperationString(documentList.get(i), 0);
						// Type code "1" labels ID, "2" Passport and anything else Other, so an
						// item reads as label, dash, document value.
						int label = "1".equals(code) ? R.string.ID : "2".equals(code) ? R.string.Passport : R.string.Other;
						items[i] = getResources().getString(label) + "-" + CommMethod.OperationString(documentList.get(i), 1);
					}
					// Passing true makes showChoice store the picked entry as document.
					showChoice(R.string.title_choiceDocument, items, true);
				}
			}
		});
		layReason.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (reasonList != null) {
					// Items are built from reasonList in the same order, so the dialog index maps
					// straight back to reasonList.
					showChoice(R.string.title_flight_reason, CommMethod.getDisplayItem(reasonList), false);
				}
			}
		});
		layRemark.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle b = new Bundle();
				// The current list goes out under REMARK and comes back through onActivityResult.
				b.putSerializable("REMARK", remarks);
				toAboveView(FlightBookActivity.this, FlightGetRemarkActivity.class, v.getId(), b);
			}
		});
		layInsurance.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The first tap downloads the insurance types; MyHandler then sets insuranceLoaded
				// and opens InsuranceActivity.
				if (insuranceLoaded) {
					toAboveView(FlightBookActivity.this, InsuranceActivity.class, R.id.rl_insurance);
				} else {
					GlobalActivity global = (GlobalActivity) getApplication();
					download(CommURL.QUERY_URL + CommURL.GET_INSURANCE_TYPE + "/" + global.getCustomID() + "/"
							+ global.getLanguage(), INSURANCE);
				}
			}
		});
		btnBook.setOnClickListener(bookListener);
	}

	/**
	 * The index which points into items, documentList and reasonList alike, so these must stay in
	 * the same order.
	 */
	private void showChoice(int title, final String[] items, final boolean isDocument) {
		new AlertDialog.Builder(this).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (isDocument) {
					document = documentList.get(which);
					tv_document.setText(CommMethod.OperationString(document, 1));
				} else {
					tv_reason.setText(items[which]);
					submit_reason = reasonList.get(which).getCode();
				}
			}
		}).create().show();
	}

	private View.OnClickListener bookListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The checks run in order: visible but unchecked remarks first, then a missing reason.
			// Only when both pass is the booking sent.
			if (layRemark.getVisibility() == View.VISIBLE && (Integer) img_remark.getTag() != REMARK_CHECK) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_remark), FlightBookActivity.this);
			} else if (submit_reason == null) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_reason), FlightBookActivity.this);
			} else {
				// Remarks are flattened, cleaned and encoded for use as one URL path segment; an
				// empty result becomes "NO" so that segment is never empty.
				String remark = CommMethod.stringEncode(CommMethod.getCleanString(CommMethod.GetSubmitRemark(remarks)));
				if ("".equals(remark)) {
					remark = "NO";
				}
				GlobalActivity global = (GlobalActivity) getApplication();
				download(getBookUrl(remark, global.getCustomID(), global.getLanguage()), BOOK);
			}
		}
	};

	/**
	 * /OrderService.svc/BookNew/submitKey/reason/document/remark/customerID/language, or
	 * BookNewForInsurance with the insurance codes before the customerID
	 */
	private String getBookUrl(String remark, String customerID, String language) {
		// Example with insurance: ORDER_URL +
		// FLIGHT_BOOK_FOR_INSURANCE/key/reason/document/remark/insuranceKey/customerID/language;
		// without insurance, the insuranceKey segment is left out.
		boolean insured = insuranceKey != null && insuranceKey.length() > 0;
		StringBuffer sb = new StringBuffer();
		sb.append(CommURL.ORDER_URL);
		sb.append(insured ? CommURL.FLIGHT_BOOK_FOR_INSURANCE : CommURL.FLIGHT_BOOK);
		// The segment order is positional, so inserting or swapping one shifts every later
		// parameter.
		sb.append("/").append(submit_key);
		sb.append("/").append(submit_reason);
		sb.append("/").append(document);
		sb.append("/").append(remark);
		if (insured) {
			sb.append("/").append(insuranceKey);
		}
		sb.append("/").append(customerID);
		sb.append("/").append(language);
		return sb.toString();
	}

	/**
	 * MESSAGE_INFO: 1 done, 2 empty response, 3 no order number, 4 the same order exists
	 * (CheckRepeatOrderBook answers "true"), 5 network unavailable, 6 order with an error message
	 */
	private void download(final String url, final int what) {
		// Each call starts a new HandlerThread and replaces myHandler and progressThread; the
		// runnable and its reply message both run on that thread's looper.
		HandlerThread handlerThread = new HandlerThread("handler_thread_flightbook");
		handlerThread.start();
		myHandler = new MyHandler(handlerThread.getLooper());
		// The progress dialog opened here is dismissed in handleMessage through CommMethod.pd.
		CommMethod.showDialog(this);
		progressThread = new Runnable() {
			public void run() {
				Message msg = new Message();
				msg.what = what;
				Bundle data = new Bundle();
				GlobalActivity global = (GlobalActivity) getApplication();
				// Only bookings run the duplicate check; when CheckRepeatOrderBook answers true,
				// the booking URL is never called.
				if (what == BOOK && "true".equalsIgnoreCase(GetStringHelper.getStringParse(DownLoadXML(CommURL.ORDER_URL
						+ CommURL.CHECK_REPEAT + "/" + submit_key + "/" + global.getCustomID() + "/" + global.getLanguage())))) {
					data.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_EXISTS);
				} else {
					String value = DownLoadXML(url);
					// NETWORK is compared before the length, so a network failure is reported as
					// such and not as an empty response.
					if (value.equals(CommFinal.NETWORK)) {
						data.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_NETWORK);
					} else if (value.length() == 0) {
						data.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_ERROR);
					} else if (what == INSURANCE) {
						// Parsed insurance types are stored on the application object; a null
						// parse counts as failure.
						global.setNewInsurances(NewInsuranceHelper.getNewInsuranceParse(value));
						data.putInt(CommFinal.MESSAGE_INFO, global.getNewInsurances() != null
								? CommFinal.STATE_FINISH : CommFinal.STATE_FAILURE);
					} else {
						// A missing order number counts as failure even when parsing succeeded; an
						// order carrying an error message gets STATE_OTHERS.
						order_detail = OrderDetailHelper.getOrderDetailParse(value);
						if (order_detail == null || order_detail.getOrderNo() == null) {
							data.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_FAILURE);
						} else if (order_detail.getErrorMsg() != null) {
							data.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_OTHERS);
						} else {
							data.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_FINISH);
						}
					}
				}
				msg.setData(data);
				myHandler.sendMessage(msg);
			}
		};
		myHandler.post(progressThread);
	}

	private class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message msg) {
			// Drops the finished runnable and closes the dialog before reacting to the result.
			myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			int result = msg.getData().getInt(CommFinal.MESSAGE_INFO);
			// Insurance success opens the picker; booking success hands the parsed order to
			// OrderListDetailActivity under ORDER_MANAGE_DETAIL.
			if (result == CommFinal.STATE_FINISH && msg.what == INSURANCE) {
				insuranceLoaded = true;
				toAboveView(FlightBookActivity.this, InsuranceActivity.class, R.id.rl_insurance);
			} else if (result == CommFinal.STATE_FINISH) {
				Bundle data = new Bundle();
				data.putSerializable("ORDER_MANAGE_DETAIL", order_detail);
				toNextView(FlightBookActivity.this, OrderListDetailActivity.class, data);
			} else if (result == CommFinal.STATE_EXISTS) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_exists), FlightBookActivity.this);
			} else if (result == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), FlightBookActivity.this);
			} else if (result == CommFinal.STATE_FAILURE && msg.what == BOOK) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_bookFailure), FlightBookActivity.this);
			} else if (result == CommFinal.STATE_OTHERS) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_bookErrorMsg), FlightBookActivity.this);
			} else {
				CommMethod.ShowAlert(getResources().getString(R.string.error), FlightBookActivity.this);
			}
		}
	}
}
