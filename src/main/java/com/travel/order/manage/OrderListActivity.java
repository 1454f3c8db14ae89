/*
 * Shows the application-wide list of orders as an expandable list, with one group per order and
 * one child row per booked item (flight, hotel or other item). Tapping a child downloads that
 * order's detail on a short-lived HandlerThread, and MyDetailHandler opens the detail screen on
 * the main thread. The delete button asks for confirmation, sends a delete request the same way,
 * and on success MyDeleteHandler removes the order from the list and from the application object.
 * The background runnable and the UI handlers share the progressThread, detail_order and
 * deleteNum_position fields: each is written before or during the download and read when the
 * result message arrives.
 */
package com.travel.order.manage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.FlightOrder;
import com.travel.entity.HotelOrder;
import com.travel.entity.Order;
import com.travel.entity.Sundries;
import com.travel.global.GlobalActivity;
import com.travel.helper.GetStringHelper;
import com.travel.helper.OrderDetailHelper;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.order_manage_list);

		// This must run before findviews, because setAdapter makes the list call getGroupCount,
		// which reads orders.
		getData();

		findviews();

		// A Handler built with no looper binds to the thread running onCreate, so MyDeleteHandler
		// handles the delete result on the UI thread; the download itself runs on a HandlerThread.
		delete_Handler = new MyDeleteHandler();
	}

	private void findviews() {

		adapter = new MyAdapter(this);

		exList = (ExpandableListView) findViewById(R.id.expandable_order_list);
		// Expanding a group collapses every other group, so at most one order is open at a time.
		exList.setOnGroupExpandListener(groupExpandListener);
		exList.setOnChildClickListener(onChildClickListener);
		exList.setAdapter(adapter);
	}

	@Override
	public void btn_home(View v) {

		goHome(this);
	}

	private void getData() {
		orders = ((GlobalActivity) getApplication()).getOrders();

	}

	private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {

			CommMethod.showDialog(OrderListActivity.this);

			// Each tap starts a new HandlerThread for the detail download, which quits once it has
			// run; the result message is handled on the main looper.
			HandlerThread handlerThread2 = new HandlerThread("handler_thread13");
			handlerThread2.start();

			// A new main-looper handler is assigned on each tap; the runnable reads the
			// detail_Handler field when it runs, so the result goes to this handler.
			detail_Handler = new MyDetailHandler(Looper.getMainLooper());

			// Only groupPosition is used, so tapping any child row of an order fetches the detail
			// of the whole order.
			String url = GetDetailUrl(
					"ListDetail",
					orders.get(groupPosition).getOrderNo(),
					((GlobalActivity) getApplication()).getCustomID(),
					((GlobalActivity) getApplication()).getLanguage());

			// The runnable must be stored first, because post reads the progressThread field at
			// the moment of the call.
			setDetailRunnable(url);
			new Handler(handlerThread2.getLooper()).post(progressThread);
			// quitSafely still delivers the runnable already posted, then lets the thread end.
			handlerThread2.quitSafely();

			return true;
		}
	};

	private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {

		@Override
		public void onGroupExpand(int groupPosition) {
			// Compares every group index with the one just expanded; with three orders and group 1
			// expanded, groups 0 and 2 are collapsed.
			for (int i = 0; i < orders.size(); i++) {
				if (groupPosition != i)// 展开的父项和循环的i不相等时，将expandableListView合上。
				{
					exList.collapseGroup(i);
				}
			}
		}
	};

	// 删除确定button点击事件
	private void dialog(final int id) {
		// The id parameter is the group position of the order whose delete button was pressed.
		AlertDialog.Builder builder = new AlertDialog.Builder(OrderListActivity.this);
		builder.setMessage(R.string.alert_sure_to_delete);

		builder.setTitle(R.string.dialog_alert);

		builder.setPositiveButton(R.string.dialog_sure,
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

						// The position is stored before the request starts so that MyDeleteHandler
						// knows which row to remove when the result arrives.
						deleteNum_position = id;

						CommMethod.showDialog(OrderListActivity.this);

						String url = GetDeleteUrl(
								"DeleteOrder",
								orders.get(id).getOrderNo(),
								((GlobalActivity) getApplication())
										.getCustomID());
						HandlerThread handlerThread = new HandlerThread("handler_thread14");
						handlerThread.start();
						setDeleteRunnable(url);
						new Handler(handlerThread.getLooper()).post(progressThread);
						handlerThread.quitSafely();

					}
				});

		builder.setNegativeButton(R.string.dialog_cancel,
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}

	/**
	 * Builds a relative service path; for DeleteOrder, order A1 and customer C9 it returns
	 * "/OrderService.svc/DeleteOrder/A1/C9".
	 */
	private String GetDeleteUrl(String project, String orderNum,
			String customerID) {
		StringBuffer sb = new StringBuffer();
		sb.append("/OrderService.svc/");
		sb.append(project);
		sb.append("/");
		sb.append(orderNum);
		sb.append("/");
		sb.append(customerID);
		return sb.toString();
	}

	/**
	 * Same path as GetDeleteUrl with the language added as a fourth segment, as in
	 * "/OrderService.svc/ListDetail/A1/C9/en".
	 */
	private String GetDetailUrl(String project, String orderNum,
			String customerID, String language) {
		StringBuffer sb = new StringBuffer();
		sb.append("/OrderService.svc/");
		sb.append(project);
		sb.append("/");
		sb.append(orderNum);
		sb.append("/");
		sb.append(customerID);
		sb.append("/");
		sb.append(language);
		return sb.toString();
	}

	/**
	 * Only builds and stores the runnable; the caller posts it to the worker looper.
	 */
	private void setDetailRunnable(final String url) {

		progressThread = new Runnable() {
			@Override
			public void run() {

				String xml = DownLoadXML(url);
				Message msg = new Message();
				Bundle bundle = new Bundle();

				// The download returns this sentinel string when there is no network, and it is
				// checked before the length test.
				if (xml.equals("NET_NUAVAILABLE")) {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else if (xml.length() > 0) {

					// detail_order is written on the worker thread and read by MyDetailHandler
					// after the message arrives. The result counts as finished only if the parsed
					// order has at least one detail order.
					detail_order = OrderDetailHelper.getOrderDetailParse(xml);
					if (detail_order.getDetailOrders().size() > 0) {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
					} else {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
					}
				} else {
					// An empty response is reported as a general error.
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
				}
				msg.setData(bundle);
				detail_Handler.sendMessage(msg);
			}
		};
	}

	/**
	 * Same flow as setDetailRunnable, but the reply is a single parsed string instead of an order.
	 */
	private void setDeleteRunnable(final String url) {

		progressThread = new Runnable() {
			@Override
			public void run() {

				String delete_xml = DownLoadXML(url);
				Message msg = new Message();
				Bundle bundle = new Bundle();

				if (delete_xml.equals("NET_NUAVAILABLE")) {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else if (delete_xml.length() > 0) {

					// The text "error", in any letter case, means the server refused the delete.
					// Any other non-null text counts as success, and null counts as an error.
					delete_result = GetStringHelper.getStringParse(delete_xml);
					if (delete_result != null) {

						if (delete_result.equalsIgnoreCase("error")) {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						} else {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
						}

					} else {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}
				}
				// For an empty response no MESSAGE_INFO is stored, so the handler reads getInt's
				// default of 0.
				msg.setData(bundle);
				delete_Handler.sendMessage(msg);
			}
		};
	}

	private void updateAfterDelete(int position) {

		// Removing by index shifts every later order up by one position.
		orders.remove(position);
		adapter.notifyDataSetChanged();

		((GlobalActivity) getApplication()).setOrders(orders);

	}

	// 详情获取消息处理
		private class MyDetailHandler extends Handler {

			public MyDetailHandler(Looper looper) {
				super(looper);
			}

			@Override
			public void handleMessage(Message msg) {

				detail_Handler.removeCallbacks(progressThread);

				// Dismisses the progress dialog that onChildClick opened, before any result is
				// shown.
				CommMethod.pd.dismiss();
				int result = msg.getData().getInt("MESSAGE_INFO");

				if (result == CommFinal.STATE_FINISH) {

					Bundle b = new Bundle();

					b.putSerializable("ORDER_MANAGE_DETAIL", detail_order);
					// The flag passed with the order is the string "FALSE", not a boolean.
					b.putString("IS_CHECK_ORDER_DETAIL", "FALSE");

					toNextView(OrderListActivity.this,
							OrderListDetailActivity.class, b);

				} else if (result == CommFinal.STATE_FAILURE) {

					CommMethod.ShowAlert(
							getResources().getString(
									R.string.alert_listDetail_none),
							OrderListActivity.this);
					

				} else if (result == CommFinal.STATE_NETWORK) {

					CommMethod.ShowAlert(
							getResources().getString(R.string.network_error),
							OrderListActivity.this);

				} else {

					CommMethod.ShowAlert(getResources()
							.getString(R.string.error), OrderListActivity.this);

				}
			}
		}

	// 删除消息处理
	private class MyDeleteHandler extends Handler {

		/**
		 * Created in onCreate with no looper, so it handles messages on that thread's looper.
		 */
		public MyDeleteHandler() {
		}

		@Override
		public void handleMessage(Message msg) {

			delete_Handler.removeCallbacks(progressThread);

			int result = msg.getData().getInt("MESSAGE_INFO");

			if (result == CommFinal.STATE_FINISH) {

				// Uses the position saved in the confirm dialog, not a value carried in the
				// message.
				updateAfterDelete(deleteNum_position);

			} else if (result == CommFinal.STATE_FAILURE) {

				CommMethod.ShowAlert(
						getResources().getString(R.string.alert_failure),
						OrderListActivity.this);

			} else if (result == CommFinal.STATE_NETWORK) {

				CommMethod.ShowAlert(
						getResources().getString(R.string.network_error),
						OrderListActivity.this);

			} else {

				CommMethod.ShowAlert(
						getResources().getString(R.string.error),
						OrderListActivity.this);

			}

			// Here the progress dialog is dismissed after the outcome alert is shown, the reverse
			// of the order in MyDetailHandler.
			CommMethod.pd.dismiss();
		}
	}

	/**
	 * Holds the views of a group row, found in getGroupView.
	 */
	public final class ViewHolder {
		public TextView txtOrderNum;
		public TextView txtOrderTime;
		public TextView txtOrderState;
		public Button btnDelete;
		public ImageView arrow;
	}

	/**
	 * Holds the place, date and price views of a child row.
	 */
	public final class ChildViewHolder {
		public TextView txt_palace;
		public TextView txt_date;
		public TextView txt_price;
	}

	ExpandableListView exList;
	MyAdapter adapter;
	ArrayList<Order> orders;
	Order order;
	ArrayList<Object> items;
	MyDeleteHandler delete_Handler;
	MyDetailHandler detail_Handler;
	/**
	 * The single slot for whichever runnable setDetailRunnable or setDeleteRunnable last built; a
	 * new request replaces it.
	 */
	Runnable progressThread;
	String delete_result;
	Order detail_order;
	/**
	 * Group index of the order awaiting deletion, set in the confirm dialog.
	 */
	int deleteNum_position;

	/**
	 * Reads the activity's orders list directly: groups are the orders, and each order's children
	 * are the entries of its getList.
	 */
	class MyAdapter extends BaseExpandableListAdapter {

		OrderListActivity orderListActivity;

		public MyAdapter(OrderListActivity activity) {
			orderListActivity = activity;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {

			// Returns null; getChildView reads the item from orders itself.
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {

			return childPosition;
		}

		/**
		 * Inflates a new row on every call instead of reusing convertView, then fills it according
		 * to the item's runtime type.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			ChildViewHolder holder;

			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.order_manage_list_child,
					null);
			holder = new ChildViewHolder();
			holder.txt_palace = (TextView) convertView
					.findViewById(R.id.order_m_palace);
			holder.txt_date = (TextView) convertView
					.findViewById(R.id.order_m_time);
			holder.txt_price = (TextView) convertView
					.findViewById(R.id.order_m_price);

			ArrayList<Object> items = orders.get(groupPosition).getList();
			Object obj = items.get(childPosition);

			// A flight fills place and price only, so its date view keeps the layout's default
			// text.
			if (obj instanceof FlightOrder) {
				FlightOrder flightOrder = (FlightOrder) obj;

				String deAirport = flightOrder.getDeparteAirport();
				String arriAirport = flightOrder.getArriveAirport();
				String price = flightOrder.getPrice();

				holder.txt_palace.setText(deAirport + " - " + arriAirport);
				holder.txt_price.setText(price);

			}
			if (obj instanceof HotelOrder) {
				HotelOrder hotelOrder = (HotelOrder) obj;

				String hotelName = hotelOrder.getHotelName();
				String checkIn = hotelOrder.getCheckIn();
				String checkOut = hotelOrder.getCheckOut();
				String price = hotelOrder.getTotal();

				holder.txt_palace.setText(hotelName);
				holder.txt_date.setText(checkIn + " - " + checkOut);
				holder.txt_price.setText(price);

			}
			if (obj instanceof Sundries) {
				Sundries sundries = (Sundries) obj;

				String u_palace;
				// With no arrival city, the place is just the start city. With start X and arrival
				// Y it reads "X - Y". The date below follows the same rule.
				if (sundries.getArriveCity() == null) {
					u_palace = sundries.getStartCity();
				} else {
					u_palace = sundries.getStartCity() + " - "
							+ sundries.getArriveCity();
				}

				String u_date;
				if (sundries.getArriveDate() == null) {
					u_date = sundries.getStartDate();
				} else {
					u_date = sundries.getStartDate() + " - "
							+ sundries.getArriveDate();
				}

				// For these items the price view shows the type name.
				String price = sundries.getTypeName();

				holder.txt_palace.setText(u_palace);
				holder.txt_date.setText(u_date);
				holder.txt_price.setText(price);

			}

			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {

			return orders.get(groupPosition).getList().size();
		}

		@Override
		public Object getGroup(int groupPosition) {

			// Returns null; getGroupView reads the order from orders itself.
			return null;
		}

		@Override
		public int getGroupCount() {

			return orders.size();
		}

		@Override
		public long getGroupId(int groupPosition) {

			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			// Stored in the shared order field, which is overwritten for each group drawn.
			order = orders.get(groupPosition);

			ViewHolder holder;

			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.order_manage_list_content,
					null);
			holder = new ViewHolder();
			holder.txtOrderNum = (TextView) convertView
					.findViewById(R.id.order_m_orderNum);
			holder.txtOrderTime = (TextView) convertView
					.findViewById(R.id.order_m_CreateTime);
			holder.txtOrderState = (TextView) convertView
					.findViewById(R.id.order_m_state);
			holder.btnDelete = (Button) convertView
					.findViewById(R.id.order_m_delete);
			holder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);

			holder.txtOrderNum.setText(order.getOrderNo());
			holder.txtOrderTime.setText(order.getBookTime());
			holder.txtOrderState.setText(order.getState());

			// The row is freshly inflated, so the button keeps its layout visibility unless the
			// order is not deletable.
			if (!order.getIsDelete()) {
				holder.btnDelete.setVisibility(View.GONE);
			}

			// The listener captures this row's groupPosition, which the confirm dialog passes on
			// as the index to delete.
			holder.btnDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					dialog(groupPosition);

				}
			});

			// The arrow image follows the group's expanded state and is set again on each redraw.
			if (isExpanded) {
				holder.arrow.setBackgroundResource(R.drawable.caratopen);
			} else {
				holder.arrow.setBackgroundResource(R.drawable.carat);
			}

			return convertView;
		}

		@Override
		public boolean hasStableIds() {

			// Ids are the positions themselves, so removing an order changes the ids of every
			// later group.
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {

			return true;
		}

	}
}
