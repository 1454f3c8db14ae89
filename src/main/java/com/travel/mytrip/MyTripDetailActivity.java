/*
 * Shows one trip order: its items and insurances in two lists, plus buttons to issue tickets, send
 * for approval, pay and add products. Item clicks open a detail screen chosen by item type.
 * Deletes, ticketing, approval and payment all go through startRequest, which records the request
 * kind and runs a download on a new HandlerThread. The Runnable parses the answer according to
 * that kind, stores the parsed value in a field and messages MyHandler, which acts on the same
 * kind; changes to the item list are posted to cwjHandler.
 */
package com.travel.mytrip;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.Approver;
import com.travel.entity.FlightOrder;
import com.travel.entity.HotelOrder;
import com.travel.entity.Item;
import com.travel.entity.NewInsurance;
import com.travel.entity.Order;
import com.travel.entity.OrderItem;
import com.travel.entity.Payment;
import com.travel.entity.Sundries;
import com.travel.entity.TrainOrder;
import com.travel.global.GlobalActivity;
import com.travel.helper.GetStringHelper;
import com.travel.keshi.cn.R;
import com.travel.order.manage.OrderApprovalActivity;
import com.travel.other.ScheduleActivity;
import com.travel.parser.ParserApprovalerHandler;
import com.travel.parser.ParserPaymentHandler;
import com.travel.payment.PaymentActivity;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 我的行程明细: 订单项、保险，以及出票、送审、支付、添加其他产品
 */
public class MyTripDetailActivity extends BaseActivity {
	// 订单项类型: 1 机票, 2 酒店, 4 火车, 其他为其他产品
	private static final int TYPE_FLIGHT = 1;
	private static final int TYPE_HOTEL = 2;
	private static final int TYPE_TRAIN = 4;
	// 请求种类
	private static final int REQUEST_DELETE = 1;
	private static final int REQUEST_TICKET = 2;
	private static final int REQUEST_APPROVAL = 3;
	/**
	 * Stored in request by startRequest; the Runnable uses it to pick a parser, and MyHandler uses
	 * it to pick what to do on success.
	 */
	private static final int REQUEST_PAYMENT = 4;

	Order order;
	/**
	 * Backs ItemAdapter; rows are removed from it in place after a delete.
	 */
	ArrayList<OrderItem> orderItems;
	boolean state;// true 表示行程已完成
	TextView tv_orderNo;
	ListView lv_items;
	ListView lv_insurance;
	Button btn_ticket;
	Button btn_approve;
	Button btn_payment;
	Button btn_add;
	ItemAdapter itemAdapter;
	Runnable progressThread;
	MyHandler myHandler;
	int request;// 当前请求种类
	int deletePosition;// 要删除的订单项
	/**
	 * Reply text of delete and ticket requests, set on the request thread.
	 */
	String result;
	/**
	 * payment, applicationNo and approval_map are written on the request thread and read by
	 * MyHandler on that same thread.
	 */
	Payment payment;
	String applicationNo;
	HashMap<String, ArrayList<Item>> approval_map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mytrip_detail);
		getData();
		findViews();
		setListener();
	}

	private void getData() {
		// The order is required, since findViews reads its number and flags right away.
		order = (Order) getIntent().getSerializableExtra("ORDER_MANAGE_DETAIL");
		orderItems = (ArrayList<OrderItem>) getIntent().getSerializableExtra("ORDER_ITEMS");
		// A missing item list becomes an empty one, so the adapter shows no rows instead of
		// failing.
		if (orderItems == null) {
			orderItems = new ArrayList<OrderItem>();
		}
		state = getIntent().getBooleanExtra("STATE", false);
	}

	private void findViews() {
		tv_orderNo = (TextView) findViewById(R.id.tv_MyTripDetail);
		tv_orderNo.setText(order.getOrderNo());
		lv_items = (ListView) findViewById(R.id.lv_myTripDetail);
		itemAdapter = new ItemAdapter(this);
		lv_items.setAdapter(itemAdapter);
		lv_insurance = (ListView) findViewById(R.id.lv_myInsurance);
		lv_insurance.setAdapter(new InsuranceAdapter(this));
		btn_ticket = (Button) findViewById(R.id.btn_MyTripTicket);
		btn_approve = (Button) findViewById(R.id.btn_MyTripApprove);
		btn_payment = (Button) findViewById(R.id.btn_MyTripPayment);
		btn_add = (Button) findViewById(R.id.btn_MyTripAdd);
		// 按订单的标志显示按钮; 已完成的行程不能再添加产品
		boolean displayApprove = "true".equals(((GlobalActivity) getApplication()).getIsDisplayApprove());
		// Boolean.TRUE.equals treats a null flag as false, so missing flags hide the buttons.
		btn_ticket.setVisibility(Boolean.TRUE.equals(order.getIsTicket()) ? View.VISIBLE : View.GONE);
		btn_approve.setVisibility(displayApprove && Boolean.TRUE.equals(order.getIsApproval()) ? View.VISIBLE : View.GONE);
		btn_payment.setVisibility(Boolean.TRUE.equals(order.getIsPayment()) ? View.VISIBLE : View.GONE);
		btn_add.setVisibility(state ? View.GONE : View.VISIBLE);
	}

	private void setListener() {
		lv_items.setOnItemClickListener(itemListener);
		btn_ticket.setOnClickListener(requestListener);
		btn_approve.setOnClickListener(requestListener);
		btn_payment.setOnClickListener(requestListener);
		btn_add.setOnClickListener(addListener);
	}

	/**
	 * 点击订单项, 打开它的明细
	 */
	private AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			OrderItem item = orderItems.get(position);
			Serializable detail = findDetail(item);
			if (detail == null) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_listDetail_none), MyTripDetailActivity.this);
				return;
			}
			Bundle b = new Bundle();
			b.putSerializable("MYTRIP_DETAIL", detail);
			// Types other than 1, 2 and 4 fall to the others screen, matching findDetail's last
			// branch.
			Class<?> cls = MyTripOthersActivity.class;
			if (item.getType() == TYPE_FLIGHT) {
				cls = MyTripFlightsActivity.class;
			} else if (item.getType() == TYPE_HOTEL) {
				cls = MyTripHotelsActivity.class;
			} else if (item.getType() == TYPE_TRAIN) {
				cls = MyTripTrainsActivity.class;
			}
			toNextView(MyTripDetailActivity.this, cls, b);
		}
	};

	/**
	 * 按订单项的类型和编号找到明细: 机票为它所在的航段组, 其余为单个对象
	 */
	private Serializable findDetail(OrderItem item) {
		String id = item.getId();
		if (item.getType() == TYPE_FLIGHT) {
			// A flight item matches one segment, but the whole group containing it is returned;
			// e.g. a group with segments 7 and 8 is returned for item 8, and the first match wins.
			for (ArrayList<FlightOrder> group : order.getFlights()) {
				for (FlightOrder flight : group) {
					if (id.equals(flight.getItemId())) {
						return group;
					}
				}
			}
		} else if (item.getType() == TYPE_HOTEL) {
			for (HotelOrder hotel : order.getHotels()) {
				if (id.equals(hotel.getItemId())) {
					return hotel;
				}
			}
		} else if (item.getType() == TYPE_TRAIN) {
			// Train and sundries orders expose their item ids under their own getters.
			for (TrainOrder train : order.getTrains()) {
				if (id.equals(train.getTrainItemID())) {
					return train;
				}
			}
		} else {
			for (Sundries sundries : order.getSundries()) {
				if (id.equals(sundries.getItemID())) {
					return sundries;
				}
			}
		}
		// Null when no object carries the id; the click listener then shows an alert.
		return null;
	}

	/**
	 * 删除订单项: 确认后发送删除请求
	 */
	private void deleteItem(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_alert);
		builder.setMessage(R.string.alert_sure_to_delete);
		builder.setPositiveButton(R.string.dialog_sure, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Recorded only on confirmation; mUpdateResults later removes this index.
				deletePosition = position;
				OrderItem item = orderItems.get(position);
				String project = "DeleteSundriesItem";
				if (item.getType() == TYPE_FLIGHT) {
					project = "DeleteAirItem";
				} else if (item.getType() == TYPE_HOTEL) {
					project = "DeleteHotelItem";
				} else if (item.getType() == TYPE_TRAIN) {
					project = "DeleteTrainItem";
				}
				// The key is the order number and item id joined by a comma; e.g. order A1 and
				// flight item 9 give "/OrderService.svc/DeleteAirItem/A1,9/" plus the customer id.
				startRequest(REQUEST_DELETE, getUrl(project, order.getOrderNo() + "," + item.getId(), null));
			}
		});
		builder.setNegativeButton(R.string.dialog_cancel, null);
		builder.show();
	}

	/**
	 * 出票、送审、支付
	 */
	private View.OnClickListener requestListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_MyTripTicket) {
				startRequest(REQUEST_TICKET, getUrl("Ticket", order.getOrderNo(), null));
			} else if (v.getId() == R.id.btn_MyTripApprove) {
				// The key carries a slash, so the path becomes order number, approval level, then
				// customer id.
				startRequest(REQUEST_APPROVAL, getUrl("Approval", order.getOrderNo() + "/" + order.getApprovalLevel(), null));
			} else {
				// Payment uses another service and adds the language, so it does not go through
				// getUrl.
				startRequest(REQUEST_PAYMENT, "/SystemService.svc/InitPayment/" + order.getOrderNo() + "/"
						+ ((GlobalActivity) getApplication()).getCustomID() + "/" + ((GlobalActivity) getApplication()).getLanguage());
			}
		}
	};

	/**
	 * 向订单添加其他产品
	 */
	private View.OnClickListener addListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Bundle b = new Bundle();
			b.putBoolean("IS_ADD_OTHER", true);
			b.putString("ORDER_NO", order.getOrderNo());
			toNextView(MyTripDetailActivity.this, ScheduleActivity.class, b);
		}
	};

	/**
	 * 例如 ("Ticket", "A1", null) 得 "/OrderService.svc/Ticket/A1/C2"; lang 不为空时加在最后
	 */
	private String getUrl(String project, String key, String lang) {
		StringBuffer sb = new StringBuffer();
		sb.append("/OrderService.svc/");
		sb.append(project);
		sb.append("/");
		sb.append(key);
		sb.append("/");
		sb.append(((GlobalActivity) getApplication()).getCustomID());
		// Every call in this class passes null, so no language segment is added here.
		if (lang != null) {
			sb.append("/");
			sb.append(lang);
		}
		return sb.toString();
	}

	private void startRequest(int kind, final String url) {
		// Set before the Runnable is posted, because run reads it to choose how to parse the
		// answer.
		request = kind;
		CommMethod.showDialog(this);
		// Each request gets its own thread and handler, and myHandler is replaced before post so
		// the Runnable reports to the new one.
		HandlerThread handlerThread = new HandlerThread("handler_thread_trip");
		handlerThread.start();
		myHandler = new MyHandler(handlerThread.getLooper());
		// 结果码: 5 无网络, 1 成功, 3 失败, 2 空应答或无法解析
		progressThread = new Runnable() {
			public void run() {
				String xml = DownLoadXML(url);
				Message msg = new Message();
				Bundle bundle = new Bundle();
				if (xml.equals("NET_NUAVAILABLE")) {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else if (xml.length() == 0) {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
				} else if (request == REQUEST_PAYMENT) {
					// getPaymentParse turns any exception into null, which is reported as
					// STATE_FAILURE.
					payment = getPaymentParse(xml);
					bundle.putInt("MESSAGE_INFO", payment != null ? CommFinal.STATE_FINISH : CommFinal.STATE_FAILURE);
				} else if (request == REQUEST_APPROVAL) {
					applicationNo = getApprovalParse(xml);
					bundle.putInt("MESSAGE_INFO", applicationNo != null ? CommFinal.STATE_FINISH : CommFinal.STATE_FAILURE);
				} else {
					// For delete and ticket replies, a null parse is an error, "error" in any
					// letter case is a failure, and anything else is success.
					result = GetStringHelper.getStringParse(xml);
					if (result == null) {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					} else if (result.equalsIgnoreCase("error")) {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
					} else {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
					}
				}
				msg.setData(bundle);
				myHandler.sendMessage(msg);
			}
		};
		myHandler.post(progressThread);
	}

	private Payment getPaymentParse(String xml) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Namespace-aware SAX parse of the whole reply; the handler collects the payment data.
			factory.setNamespaceAware(true);
			XMLReader xmlReader = factory.newSAXParser().getXMLReader();
			ParserPaymentHandler handler = new ParserPaymentHandler();
			xmlReader.setContentHandler(handler);
			xmlReader.parse(new InputSource(new StringReader(xml)));
			return handler.getPayment();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 返回申请单号, 同时取得各级审批人 approval_map
	 */
	private String getApprovalParse(String xml) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XMLReader xmlReader = factory.newSAXParser().getXMLReader();
			ParserApprovalerHandler handler = new ParserApprovalerHandler();
			xmlReader.setContentHandler(handler);
			xmlReader.parse(new InputSource(new StringReader(xml)));
			// approval_map is set before the number is returned, so MyHandler can pack both into
			// the Approver.
			approval_map = handler.getMap();
			return handler.getApplicationNo();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 删除成功后在主线程里去掉这一行
	 */
	final Handler cwjHandler = new Handler();
	/**
	 * cwjHandler is created during construction on the main thread's looper, so these Runnables
	 * change the list and the button there rather than on the request thread.
	 */
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			// Removing shifts later rows up by one; notifyDataSetChanged makes the list redraw
			// from the changed data.
			orderItems.remove(deletePosition);
			itemAdapter.notifyDataSetChanged();
		}
	};
	final Runnable mTicketResults = new Runnable() {
		public void run() {
			btn_ticket.setVisibility(View.GONE);
		}
	};

	private class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Drops the Runnable if it is still queued and closes the dialog shown by
			// startRequest.
			myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			int info = msg.getData().getInt("MESSAGE_INFO");
			if (info == CommFinal.STATE_FINISH) {
				if (request == REQUEST_DELETE) {
					cwjHandler.post(mUpdateResults);
				} else if (request == REQUEST_TICKET) {
					cwjHandler.post(mTicketResults);
					CommMethod.ShowAlert(getResources().getString(R.string.alert_success), MyTripDetailActivity.this);
				} else if (request == REQUEST_APPROVAL) {
					// Approver bundles the order with the parsed application number and approver
					// map for OrderApprovalActivity, which is opened with request code 0.
					Approver app = new Approver();
					app.setOrderNo(order.getOrderNo());
					app.setOrderTotal(order.getOrderFare());
					app.setApplicationNo(applicationNo);
					app.setApprover_map(approval_map);
					Bundle b = new Bundle();
					b.putSerializable("APPROVALS", app);
					toAboveView(MyTripDetailActivity.this, OrderApprovalActivity.class, 0, b);
				} else {
					// Any other success is a payment, and the parsed Payment is passed on as
					// paymentInit.
					Bundle b = new Bundle();
					b.putSerializable("paymentInit", payment);
					toNextView(MyTripDetailActivity.this, PaymentActivity.class, b);
				}
			} else if (info == CommFinal.STATE_FAILURE) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_failure), MyTripDetailActivity.this);
			} else if (info == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), MyTripDetailActivity.this);
			} else {
				CommMethod.ShowAlert(getResources().getString(R.string.error), MyTripDetailActivity.this);
			}
		}
	}

	/**
	 * 订单项列表: 名称、价格、日期, 可删除的项显示删除
	 */
	public class ItemAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public ItemAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return orderItems.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			// A row is inflated on every call and convertView is ignored, so the ViewHolder only
			// groups the lookups for this call.
			convertView = mInflater.inflate(R.layout.mytrip_detail_content, null);
			ViewHolder holder = new ViewHolder();
			holder.palace = (TextView) convertView.findViewById(R.id.lbl_tripDetail_palace);
			holder.price = (TextView) convertView.findViewById(R.id.lbl_tripDetail_price);
			holder.time = (TextView) convertView.findViewById(R.id.lbl_tripDetail_time);
			holder.delete = (TextView) convertView.findViewById(R.id.lbl_tripDetail_delete);
			OrderItem item = orderItems.get(position);
			holder.palace.setText(item.getName());
			holder.price.setText(item.getFare());
			holder.time.setText(item.getDate());
			// Only deletable items get a listener; position is captured so the confirm dialog
			// deletes the row that was tapped.
			if (item.getIsDelete()) {
				holder.delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteItem(position);
					}
				});
			} else {
				// Each row is freshly inflated, so a hidden delete label never carries over to
				// another item.
				holder.delete.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	/**
	 * 保险列表: 名称、金额、起止时间
	 */
	public class InsuranceAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public InsuranceAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// Counts the order's insurances directly each time the list asks.
			return order.getInsurances().size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = mInflater.inflate(R.layout.mytrip_detail_content, null);
			NewInsurance insurance = order.getInsurances().get(position);
			((TextView) convertView.findViewById(R.id.lbl_tripDetail_palace)).setText(insurance.getInsuranceName());
			((TextView) convertView.findViewById(R.id.lbl_tripDetail_price)).setText(insurance.getInsuranceAmount());
			((TextView) convertView.findViewById(R.id.lbl_tripDetail_time)).setText(insurance.getDepTime() + " - " + insurance.getArrTime());
			// Insurance rows reuse the item row layout, with the delete label and the arrow
			// hidden.
			convertView.findViewById(R.id.lbl_tripDetail_delete).setVisibility(View.GONE);
			((ImageView) convertView.findViewById(R.id.lbl_trip_arrow)).setVisibility(View.GONE);
			return convertView;
		}
	}

	/**
	 * Not stored as a view tag; it only names a row's four labels.
	 */
	public final class ViewHolder {
		public TextView palace;
		public TextView price;
		public TextView time;
		public TextView delete;
	}
}
