/*
 * Shows one train from the search results (code, stations, times and type) and lists its seat
 * classes as groups of an expandable list, each row with a book button. onCreate reads the
 * serialized train from the intent, then binds the views, and the adapter reads the seat list
 * straight from the activity. If the application's arrival date is empty, a book click opens the
 * booking screen with the chosen seat and rid. Otherwise the click swaps the two city codes and
 * downloads the return trains on a background looper thread. A handler on the main looper then
 * stores the trains and opens the return list, or shows an alert for empty data, no network or
 * another error. The selected seat, the rid and the parsed trains sit in fields shared by the
 * click listener, the runnable and the handler.
 */
package com.travel.train;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.Train;
import com.travel.entity.TrainSeat;
import com.travel.global.GlobalActivity;
import com.travel.helper.TrainHelper;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

/**
 * 单程车票查询结果详情的Activity
 */
public class TrainSingleDetailActivity extends BaseActivity {

	TextView tv_title;
	TextView tv_org;
	TextView tv_dst;
	TextView tv_orgTime;
	TextView tv_dstTime;
	TextView tv_trainType;
	ExpandableListView lv;
	/**
	 * Return-trip trains parsed by the download runnable; the handler passes them to the
	 * application only on STATE_FINISH.
	 */
	ArrayList<Train> getTrains;
	/**
	 * Seats of the shown train; the list has one group per entry and binds each row from it.
	 */
	ArrayList<TrainSeat> trainSeats;
	MyAdapter adapter;
	Train train;

	TrainSeat selectSeat;// 选中座位对象
	String singleRid;// 选中的rid
	boolean isOneWay;// 是否单程

	Runnable progressThread; // 子线程
	HandlerThread handlerThread; // 后台线程
	MyHandler myHandler; // 消息处理器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_singledetail);
		// GetData must run first, because findViews reads train and the adapter reads trainSeats;
		// swapping the calls leaves train null and throws NullPointerException.
		GetData();
		findViews();
	}

	@Override
	public void btn_back(View v) {
		finish();
	}

	@Override
	public void btn_home(View v) {
		goHome(this);
	}

	private void GetData() {
		train = (Train) getIntent().getSerializableExtra("train_detail");
		trainSeats = train.getTrainSeats();
		// Putting "" first means a null arrival date gives false instead of throwing, so isOneWay
		// stays false and the click takes the return-trip path.
		if ("".equals(((GlobalActivity) getApplication()).getTrainArriveDate())) {
			isOneWay = true;
		}
	}

	private void findViews() {
		tv_title = (TextView) findViewById(R.id.t_detail_trainCode);
		tv_title.setText(train.getTrainCode());
		tv_org = (TextView) findViewById(R.id.t_detail_org);
		tv_org.setText(train.getStationStart());
		tv_dst = (TextView) findViewById(R.id.t_detail_dst);
		tv_dst.setText(train.getStationArrive());
		tv_orgTime = (TextView) findViewById(R.id.t_detail_orgTime);
		tv_dstTime = (TextView) findViewById(R.id.t_detail_dstTime);
		tv_orgTime.setText(train.getTimeStart());
		tv_dstTime.setText(train.getTimeArrive());
		tv_trainType = (TextView) findViewById(R.id.t_detail_trainType);
		tv_trainType.setText(train.getTrainType());

		adapter = new MyAdapter(this);
		lv = (ExpandableListView) findViewById(R.id.exlv_train_detail);
		lv.setAdapter(adapter);
	}

	/**
	 * 根据输入的参数拼接车次查询URL
	 * 
	 * @param startCity
	 *            出发的城市名称
	 * @param arriveCity
	 *            到达的城市名称
	 * @param date
	 *            出发的日期
	 * @param trainCode
	 *            车次号
	 * @param customerId
	 *            用户ID
	 * @param lan
	 *            语言
	 */
	private String GetETravelTrainUrl(String startCity, String arriveCity,
			String date, String trainCode, String customerId, String lan) {
		// Example: arguments X, Y, d, "", c, l give "/QueryService.svc/QueryTrains/X,Y,d,/2/c/l";
		// an empty train code leaves a trailing comma.
		StringBuffer sb = new StringBuffer();
		sb.append("/QueryService.svc/");
		sb.append("QueryTrains");
		sb.append("/");
		sb.append(startCity); // 出发
		sb.append(",");
		sb.append(arriveCity); // 到达
		sb.append(",");
		sb.append(date); // 出发时间
		sb.append(",");
		sb.append(trainCode);
		sb.append("/");
		sb.append("2"); // 类型
		sb.append("/");
		sb.append(customerId);
		sb.append("/");
		sb.append(lan); // 语言
		return sb.toString();
	}

	/**
	 * 根据输入的参数拼接URL
	 * 
	 * @param startCity
	 *            出发的城市
	 * @param arriveCity
	 *            到达的城市
	 * @param trainCode
	 *            车次号
	 * @param project
	 *            服务方法名
	 * @param customerId
	 *            用户ID
	 * @param lan
	 *            语言
	 */
	private String GetTrainUrl(String startCity, String arriveCity,
			String trainCode, String project, String customerId, String lan) {
		// Same shape as GetETravelTrainUrl, but with no date and no fixed "2" segment; project
		// becomes the service method, e.g. P with X, Y, T, c, l gives
		// "/QueryService.svc/P/X,Y,T/c/l".
		StringBuffer sb = new StringBuffer();
		sb.append("/QueryService.svc/");
		sb.append(project);
		sb.append("/");
		sb.append(startCity); // 出发
		sb.append(",");
		sb.append(arriveCity); // 到达
		sb.append(",");
		sb.append(trainCode);
		sb.append("/");
		sb.append(customerId);
		sb.append("/");
		sb.append(lan); // 语言
		return sb.toString();
	}

	/** 下载并解析返程车次，结果通过消息发给处理器 */
	private void setRunnable(final String url) {
		// A new runnable is built for each url and replaces progressThread, so it must be built
		// before it is posted.
		progressThread = new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				String trains_xml = DownLoadXML(url);
				// Outcomes map as follows: the network marker gives STATE_NETWORK, an empty
				// download gives STATE_ERROR, parsed but empty gives STATE_FAILURE, and at least
				// one train gives STATE_FINISH.
				if (trains_xml.equals("NET_NUAVAILABLE")) {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else {
					if (trains_xml.length() > 0) {
						TrainHelper help = new TrainHelper();
						help.getTrainParse(trains_xml);
						// Written on the download thread before the message is sent, so
						// handleMessage reads it on the main looper after that.
						getTrains = help.getTrains();
						if (getTrains != null && getTrains.size() > 0) {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
						} else {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE); // 数据为空
						}
					} else {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}
				}
				msg.setData(bundle);
				// myHandler is bound to the main looper, so handleMessage runs on the UI thread
				// even though this send comes from the background thread.
				myHandler.sendMessage(msg);
			}
		};
	}

	/** BaseExpandableListAdapter 的扩展 */
	class MyAdapter extends BaseExpandableListAdapter {

		TrainSingleDetailActivity trainSingleDetailActivity;

		public MyAdapter(TrainSingleDetailActivity trainSingleDetailActivity) {
			this.trainSingleDetailActivity = trainSingleDetailActivity;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			return null;
		}

		/**
		 * Every group has zero children, so each seat is a flat row and the list does not need the
		 * child methods.
		 */
		@Override
		public int getChildrenCount(int groupPosition) {
			return 0;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public int getGroupCount() {
			return trainSeats.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder holder;
			// The holder is created and tagged only when a row is inflated; recycled rows get it
			// back from the tag and skip the findViewById lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = ((LayoutInflater) TrainSingleDetailActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.train_seat_content, null); // 导入layout
				holder.seatClass = (TextView) convertView
						.findViewById(R.id.trainSeat_seatClass);
				holder.price = (TextView) convertView
						.findViewById(R.id.trainSeat_price);
				holder.btnBook = (ImageView) convertView
						.findViewById(R.id.trainSeat_book);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final int id = groupPosition;
			final TrainSeat seat = trainSeats.get(groupPosition);
			holder.seatClass.setText(seat.getSeatType());
			holder.price.setText(getResources().getString(R.string.yuan)
					+ seat.getPrice());
			// A new listener replaces the old one on each bind, so a recycled row always books the
			// seat it currently shows.
			holder.btnBook.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Saved in fields because the handler reads them later to build the bundle for
					// the return-trip list.
					selectSeat = trainSeats.get(id);
					singleRid = train.getRid();
					if (isOneWay) {
						Bundle b = new Bundle();
						// Same keys, "SEAT_SINGLE" and "ID_SINGLE", as the bundle the handler
						// sends to TrainDoubleActivity.
						b.putSerializable("SEAT_SINGLE",
								selectSeat);
						b.putString("ID_SINGLE", singleRid);
						toNextView(TrainSingleDetailActivity.this,
								TrainBookActivity.class, b); // 进入一程预订界面
					} else {
						// For the return query the arrival code becomes the start and the start
						// code becomes the arrival, and the arrival date is used.
						String startCode = ((GlobalActivity) getApplication()).getTrainStartCityCode();
						String arriveCode = ((GlobalActivity) getApplication()).getTrainArriveCityCode();
						GetTrainUrl(arriveCode, startCode,
								((GlobalActivity) getApplication()).getTrainCode(),
								"QueryTrains", 
								((GlobalActivity) getApplication()).getCustomID(), 
								((GlobalActivity) getApplication()).getLanguage());

						// 返程车次列表URL的获取
						String url = GetETravelTrainUrl(
								arriveCode,
								startCode,
								((GlobalActivity) getApplication()).getTrainArriveDate(),
								"",
								((GlobalActivity) getApplication()).getCustomID(),
								((GlobalActivity) getApplication()).getLanguage());
						// Each return-trip click starts its own looper thread for the download
						// runnable, which quits once it has run; the reply runs on the main looper.
						handlerThread = new HandlerThread("handler_thread102"); // 线程名
						handlerThread.start();
						// Assigned before the post, because the runnable sends its result through
						// myHandler.
						myHandler = new MyHandler(Looper.getMainLooper());// 实例化消息处理者
						// The dialog stays up until handleMessage dismisses it, whatever the
						// result.
						CommMethod.showDialog(TrainSingleDetailActivity.this);
						setRunnable(url);
						// Posts whatever progressThread holds at this moment, which is why
						// setRunnable(url) comes first.
						new Handler(handlerThread.getLooper()).post(progressThread);
						handlerThread.quitSafely();
					}
				}
			});
			
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are the positions, from getGroupId and getChildId.
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	/**
	 * 消息处理者内部类
	 */
	private class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			myHandler.removeCallbacks(progressThread);
			// Dismissed before branching, so every result closes the dialog opened by the click.
			CommMethod.pd.dismiss();
			int result = msg.getData().getInt("MESSAGE_INFO");
			if (result == CommFinal.STATE_FINISH) {
				// 保存得到的返程数据
				((GlobalActivity) getApplication())
						.setBackTrains(getTrains);
				Bundle b = new Bundle();
				b.putSerializable("SEAT_SINGLE", selectSeat);
				b.putString("ID_SINGLE", singleRid);
				toNextView(TrainSingleDetailActivity.this,
						TrainDoubleActivity.class, b); // 成功获取值进入返程车票查询列表
			} else if (result == CommFinal.STATE_FAILURE) {
				// 数据为空
				CommMethod.ShowAlert(
						getResources().getString(R.string.alert_news_error),
						TrainSingleDetailActivity.this);
			} else if (result == CommFinal.STATE_NETWORK) {
				// 没有网络
				CommMethod.ShowAlert(
						getResources().getString(R.string.network_error),
						TrainSingleDetailActivity.this);
			} else {
				// Covers STATE_ERROR (empty download) and any other code.
				CommMethod.ShowAlert(
						getResources().getString(R.string.error),
						TrainSingleDetailActivity.this);
			}
		}
	}

	/**
	 * Caches the seat-class, price and book views of one seat row.
	 */
	public final class ViewHolder {
		public TextView seatClass;
		public TextView price;
		public ImageView btnBook;
	}
}
