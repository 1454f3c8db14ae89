/*
 * Lists the trips held by the application object and, on a row tap, offers a dialog with Detail,
 * Cancel and, when the row allows it, Delete. Detail and delete each build a service path, point
 * progressThread at a download runnable, post it to a short-lived HandlerThread and get the
 * outcome back as a MESSAGE_INFO code in a main-looper handler. Detail success opens
 * MyTripDetailActivity with the parsed order, the row's items and the completed flag. Delete first
 * asks for confirmation through DialogPopupView, using the row position as request code, and on
 * success removes that row and writes the list back to the application object. Fields such as
 * deleteNum_position, detailOrder and orderItems carry state from the click to the handler that
 * finishes the job.
 */
package com.travel.mytrip;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.DialogPopupView;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.MyTripView;
import com.travel.entity.Order;
import com.travel.entity.OrderItem;
import com.travel.global.GlobalActivity;
import com.travel.helper.GetStringHelper;
import com.travel.helper.TripDetailHelper;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

/**
 * 我的行程列表
 */
public class MyTripListActivity extends BaseActivity {
	// 订单集合
	ArrayList<MyTripView> myTripViews;
	ListView lv;
	MyAdapter adapter;
	/**
	 * Holds whichever runnable setDetailRunnable or setDeleteRunnable built last; each is posted
	 * right after it is set, and the handlers pass it to removeCallbacks.
	 */
	Runnable progressThread;//线程
	MyDetailHandler detail_Handler;
	MyDeleteHandler delete_Handler;
	/**
	 * Written by the detail runnable on the worker thread and read by MyDetailHandler after the
	 * message arrives, so it is set before it is read.
	 */
	Order detailOrder;
	/**
	 * Overwritten by getView with the row being bound; the click listener uses its own local of
	 * the same name.
	 */
	MyTripView view;
	/**
	 * Taken from the clicked row when Detail is pressed and passed on as ORDER_ITEMS.
	 */
	ArrayList<OrderItem> orderItems;
	/**
	 * Parsed reply of the delete call; "error" in any case means failure, any other non-null text
	 * means success.
	 */
	String delete_result;
	/**
	 * Also serves as the request code for the confirmation popup, so onActivityResult and
	 * mUpdateResults both rely on it still holding the clicked row.
	 */
	int deleteNum_position;//点击要删除的行数
	
	/**
	 * Taken from the clicked row when its dialog opens and passed on as "STATE"; true only when
	 * the row state is "完成" or, in an English reply, "Completed".
	 */
	private boolean state = false;// true 表示状态为完成

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mytrip_list);
		// getData must run before findviews, because the adapter set there reads myTripViews in
		// getCount.
		getData();
		findviews();
	}

	/**
	 * 返回键
	 */
	@Override
	public void btn_back(View v) {
		// Back leaves through goHome rather than finish, the same as the home button.
		this.goHome(this);
	}

	/**
	 * 首页
	 */
	@Override
	public void btn_home(View v) {
		this.goHome(this);
	}

	/**
	 * 绑定控件
	 */
	private void findviews() {
		lv = (ListView) this.findViewById(R.id.lv_myTripList);
		adapter = new MyAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(itemListener);
	}

	/**
	 * 获取订单列表
	 */
	private void getData() {
		// Keeps the list reference returned by the application object; updateAfterDelete removes
		// from it and hands it back through setTripViews.
		myTripViews = ((GlobalActivity)getApplication()).getTripViews();
	}

	/**
	 * 订单列表的item点击事件
	 */
	private AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// Row positions map one to one onto myTripViews, as the adapter draws row n from
			// element n.
			final MyTripView view = myTripViews.get(position);
			// A final copy of the position, so the delete listener can still read it later.
			final int id = position;
			// The state text must equal "完成" exactly or "Completed" ignoring case; any other text
			// leaves the flag false.
			if(view.getState().equals("完成") || view.getState().equalsIgnoreCase("Completed")){
				state = true;
			}
			else{
				state = false;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MyTripListActivity.this);
			builder.setTitle(R.string.dialog_choice);
			// 详情
			builder.setPositiveButton(R.string.dialog_detail,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// This progress dialog is dismissed by MyDetailHandler whatever the outcome.
					CommMethod.showDialog(MyTripListActivity.this);
					orderItems = view.getOrderItems();
					// Each detail request starts a new HandlerThread for the download runnable,
					// which quits once it has run; handleMessage runs on the main looper.
					HandlerThread handlerThread2 = new HandlerThread("handler_thread13");
					handlerThread2.start();
					// detail_Handler must exist before the runnable is posted, because run() sends
					// its message to it.
					detail_Handler = new MyDetailHandler(Looper.getMainLooper());
					String url = GetDetailUrl("ListDetail",view.getOrderNo(),
							((GlobalActivity)MyTripListActivity.this.getApplication()).getCustomID(), 
							((GlobalActivity)MyTripListActivity.this.getApplication()).getLanguage());
					// setDetailRunnable replaces progressThread, so it has to run before the post
					// below.
					setDetailRunnable(url);
					new Handler(handlerThread2.getLooper()).post(progressThread);
					// quitSafely still lets the runnable already posted run before the looper
					// stops.
					handlerThread2.quitSafely();
				}
			});
			// 取消
			builder.setNegativeButton(R.string.dialog_cancel, null);
			// 是否能删除
			if (view.getIsDelete()) {
				// The Delete button is added only when the row reports getIsDelete() as true.
				builder.setNeutralButton(R.string.dialog_delete,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								// Recorded before the popup opens; onActivityResult matches the
								// returned request code against it.
								deleteNum_position = id;
								Intent intent = new Intent();
								intent.putExtra("request", id);
								intent.setClass(MyTripListActivity.this,DialogPopupView.class);
								// The row position doubles as the request code; positions are
								// never negative, as request codes must be.
								startActivityForResult(intent, id);
							}
						});
			}
			builder.create();
			// show() builds the dialog itself, so the result of create() above is not needed.
			builder.show();

		}

	};

	/**
	 * 删除时的数据处理
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only for the recorded row and a non-null result; resultCode is not checked, only
		// the DIALOG extra.
		if (requestCode == deleteNum_position && data!=null) {
			if (data.getBooleanExtra("DIALOG", false)) { // 用户选择删除
				CommMethod.showDialog(this);
				HandlerThread handlerThread = new HandlerThread("handler_thread12");
				handlerThread.start();
				// Must be assigned before the post below, because the delete runnable sends to it.
				delete_Handler = new MyDeleteHandler(
						Looper.getMainLooper());
				String url = GetDeleteUrl("DeleteOrder",
						myTripViews.get(deleteNum_position).getOrderNo(),
						((GlobalActivity)getApplication()).getCustomID());
				setDeleteRunnable(url);
				new Handler(handlerThread.getLooper()).post(progressThread);
				handlerThread.quitSafely();
			}
		}
		// The superclass is called for every result, matched or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 连接详情的URl
	 * 
	 * @return url
	 */
	private String GetDetailUrl(String project,String orderNum,String cusID, String lang) {
		// Joins the segments with slashes and no escaping; for example "ListDetail", order "A1",
		// customer "C9" and language "en" give "/OrderService.svc/ListDetail/A1/C9/en".
		StringBuffer sb = new StringBuffer();
		sb.append("/OrderService.svc/");
		sb.append(project);
		sb.append("/");
		sb.append(orderNum);
		sb.append("/");
		sb.append(cusID);
		sb.append("/");
		sb.append(lang);
		return sb.toString();
	}

	/**
	 * 连接删除的URl
	 * 
	 * @return url
	 */
	private String GetDeleteUrl(String project,String orderNum,String cusID) {
		// Same form as the detail path but without the language, e.g.
		// "/OrderService.svc/DeleteOrder/A1/C9".
		StringBuffer sb = new StringBuffer();
		sb.append("/OrderService.svc/");
		sb.append(project);
		sb.append("/");
		sb.append(orderNum);
		sb.append("/");
		sb.append(cusID);
		return sb.toString();
	}

	/**
	 * 删除线程处理
	 * 
	 * @param url
	 */
	private void setDeleteRunnable(final String url) {
		progressThread = new Runnable() {
			public void run() {
				String delete_xml = DownLoadXML(url);
				Message msg = new Message();
				Bundle bundle = new Bundle();
				// "NET_NUAVAILABLE" is the reply DownLoadXML gives for no network and maps to
				// STATE_NETWORK.
				if (delete_xml.equals("NET_NUAVAILABLE")) {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else if (delete_xml.length() > 0) {
					delete_result = GetStringHelper.getStringParse(delete_xml);
					if (delete_result != null) {
						if (delete_result.equalsIgnoreCase("error")) {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						} else {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
						}
					} else {
						// A null parse result counts as STATE_ERROR, apart from an explicit
						// "error" reply.
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}
				}
				msg.setData(bundle);
				delete_Handler.sendMessage(msg);
			}
		};
	}

	/**
	 * 显示详情的线程处理
	 * 
	 * @param url
	 */
	private void setDetailRunnable(final String url) {
		progressThread = new Runnable() {
			public void run() {
				String xml = DownLoadXML(url);
				Message msg = new Message();
				Bundle bundle = new Bundle();
				if (xml.equals("NET_NUAVAILABLE")) {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else if (xml.length() > 0) {
					// Success needs both a parsed order and a non-null order number; anything else
					// is STATE_FAILURE.
					detailOrder = TripDetailHelper.getOrderDetailParse(xml);
					if (detailOrder != null && detailOrder.getOrderNo() != null) {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
					} else {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
					}
				} else {
					// Unlike the delete runnable, an empty reply here is reported as STATE_ERROR.
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
				}
				msg.setData(bundle);
				detail_Handler.sendMessage(msg);
			}
		};
	}

	/**
	 * 刷新删除后
	 */
	final Handler cwjHandler = new Handler();
	/**
	 * Posted through cwjHandler, which binds to the looper of the thread that built the activity,
	 * to remove the row stored in deleteNum_position.
	 */
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			updateAfterDelete(deleteNum_position);
		}
	};

	/**
	 * 更新UI并从id删除
	 * 
	 * @param id
	 */
	private void updateAfterDelete(int id) {
		// remove(int) shifts later rows up by one, so positions taken before the delete no longer
		// match.
		myTripViews.remove(id);
		// The ListView must be notified so it calls getCount again and redraws the rows.
		adapter.notifyDataSetChanged();
		((GlobalActivity)getApplication()).setTripViews(myTripViews);
	}

	/**
	 * adapter
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// Every row comes straight from myTripViews; getItem and getItemId are not used by the
			// click listener.
			return myTripViews.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Also overwrites the activity's view field with this row.
			view = myTripViews.get(position);
			// A fresh row is inflated on every call; convertView is replaced, not reused.
			convertView = mInflater.inflate(R.layout.mytrip_list_content,
					null);
			ViewHolder holder = new ViewHolder();
			holder.passenger = (TextView) convertView
					.findViewById(R.id.lbl_trip_passenger);
			holder.State = (TextView) convertView
					.findViewById(R.id.lbl_trip_state);
			holder.startOn = (TextView) convertView
					.findViewById(R.id.lbl_trip_time);
			holder.amount = (TextView) convertView
					.findViewById(R.id.lbl_trip_amount);
			holder.passenger.setText(view.getPassenger());
			holder.State.setText(view.getState());
			holder.amount.setText(view.getOrderFare());
			holder.startOn.setText(view.getStartOn());
			return convertView;
		}
	}

	/**
	 * Holds the text views getView fills for one row; a new holder is made each call and not kept
	 * as a tag.
	 */
	public final class ViewHolder {
		public TextView passenger;
		public TextView State;
		public TextView startOn;
		public TextView amount;
		public TextView fare;
		public Button btnDelete;
	}

	/**
	 * 删除数据处理
	 * 
	 */
	private class MyDeleteHandler extends Handler {
		public MyDeleteHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			delete_Handler.removeCallbacks(progressThread);
			// The code comes from the delete runnable; any value other than finish, failure or
			// network shows the generic error.
			int result = msg.getData().getInt("MESSAGE_INFO");
			if (result == CommFinal.STATE_FINISH) {
				// Success does not update the list here but posts mUpdateResults, which removes
				// the row.
				cwjHandler.post(mUpdateResults);
			} else if (result == CommFinal.STATE_FAILURE) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_failure),MyTripListActivity.this);
			} else if (result == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(getResources().getString(R.string.network_error),MyTripListActivity.this);
			} else {
				CommMethod.ShowAlert(getResources().getString(R.string.error),MyTripListActivity.this);
			}
			// The progress dialog from onActivityResult is dismissed on every outcome, after any
			// alert is raised.
			CommMethod.pd.dismiss();
		}
	}

	/**
	 * 详情数据处理
	 * 
	 */
	private class MyDetailHandler extends Handler {
		public MyDetailHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			detail_Handler.removeCallbacks(progressThread);
			// Dismissed before branching, so the dialog is gone whether the next screen opens or
			// an alert shows.
			CommMethod.pd.dismiss();
			int result = msg.getData().getInt("MESSAGE_INFO");
			if (result == CommFinal.STATE_FINISH) {
				Bundle b2 = new Bundle();
				// 我的行程明细框显示批准
				((GlobalActivity)getApplication()).setIsDisplayApprove("true");
				// Extras read by MyTripDetailActivity: the parsed order, the clicked row's items
				// and the completed flag taken when the dialog opened.
				b2.putSerializable("ORDER_MANAGE_DETAIL", detailOrder);
				b2.putSerializable("ORDER_ITEMS", orderItems);
				b2.putBoolean("STATE", state);
				toNextView(MyTripListActivity.this, MyTripDetailActivity.class,
						b2);
			} else if (result == CommFinal.STATE_FAILURE) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_listDetail_none),MyTripListActivity.this);
			} else if (result == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(getResources().getString(R.string.network_error),MyTripListActivity.this);
			} else {
				CommMethod.ShowAlert(getResources().getString(R.string.error),MyTripListActivity.this);
			}
		}
	}
}
