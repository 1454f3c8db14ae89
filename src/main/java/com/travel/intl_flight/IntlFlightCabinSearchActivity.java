/*
 * Shows the outbound and, for a round trip, the return flight segments with the cabins offered for
 * them, and lets the user ask the server for recommended flights or for a cabin's fare rules.
 * onCreate binds the views, reads the route flag, segments and cabins held by the GlobalActivity
 * application object, then fills three list adapters. A tap in a cabin row builds a service path
 * and starts a worker thread, which downloads XML, parses it with SAX, stores the result on the
 * application object and posts a code to myHandler. The handler runs on the main thread, closes
 * the progress dialog, clears the thread fields and either opens the next activity or shows an
 * error alert.
 */
package com.travel.intl_flight;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.entity.InterCabin;
import com.travel.entity.InterSegment;
import com.travel.entity.InterSegmentView;
import com.travel.entity.StringModel;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.parser.ParserInterSegmentsHandler;
import com.travel.parser.ParserStringHandler;
import com.travel.util.CustomToast;
import com.travel.util.SetListViewHeight;
import com.travel.util.dialog.ShowDialogUtil;
import com.travel.util.viewHolder.IntlCabinViewHolder;
import com.travel.util.viewHolder.IntlFlightDetailViewHolder;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 国际航班舱位信息
 * 
 */

public class IntlFlightCabinSearchActivity extends BaseActivity implements View.OnClickListener{
	// 返回
	private Button btn_back;
	// 去程时间
	private TextView tv_go_time;
	// 去程信息
	private TextView tv_go_place;
	// 去程航班概况信息
	private ListView lv_go_plane;
	// 返程情况
	private LinearLayout ll_back_layout;
	// 返程时间
	private TextView tv_back_time;
	// 返程城市
	private TextView tv_back_place;
	// 返程概况
	private ListView lv_back_plane;
	// 舱位信息
	private ListView lv_cabin;

	// 是否是往返
	private Boolean is_DoubleRoute;

	// 舱位信息
	private ArrayList<InterCabin> interCabins;
	// 去程机票信息
	private InterSegmentView intlGo;
	// 返回机票信息
	private InterSegmentView intlBack;

	/**
	 * Set as arg1 of a success message (what == 1) so the handler can tell a fare-rules result
	 * from a recommendation result, which leaves arg1 at 0.
	 */
	private final int LIMIT = 10;

	// 标示出发航班和返回航班的结果
	// 1 代表既有推荐航班又有可选航班
	// 2 代表只有推荐过的
	// 3 表示无推荐航班
	private int state = 0;
	/**
	 * Non-null only while a request of that kind is running, so repeated taps start no second
	 * thread; myHandler sets both fields back to null on every message it handles.
	 */
	private InterAirRecommendThread thread; 
	private LimitThread limitThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.intl_flight_cabin_search);

		// findViews must run first because info writes into the bound views, and fillAdapters
		// relies on the fields that info loads.
		findViews();
		info();
		register();
		fillAdapters();
	}

	private void findViews() {
		btn_back = (Button) this.findViewById(R.id.btn_back);

		tv_go_time = (TextView) this.findViewById(R.id.tv_go_time);
		tv_go_place = (TextView) this.findViewById(R.id.tv_go_place);
		lv_go_plane = (ListView) this.findViewById(R.id.lv_go_plane);

		ll_back_layout = (LinearLayout) this
				.findViewById(R.id.ll_back_layout);

		tv_back_time = (TextView) this.findViewById(R.id.tv_back_time);
		tv_back_place = (TextView) this.findViewById(R.id.tv_back_place);
		lv_back_plane = (ListView) this.findViewById(R.id.lv_back_plane);

		lv_cabin = (ListView) this.findViewById(R.id.lv_cabin);
	}

	private void register() {
		btn_back.setOnClickListener(this);
	}

	private void info() {
		// intlGo is read with no null check, so the application object must already hold the
		// outbound segment; intlBack is read only when the trip is a round trip.
		is_DoubleRoute = ((GlobalActivity) this.getApplication())
				.getIs_DoubleRoute();
		// 无返程
		if (!is_DoubleRoute) {
			ll_back_layout.setVisibility(View.GONE);
		} else {
			ll_back_layout.setVisibility(View.VISIBLE);
		}
		interCabins = ((GlobalActivity) this.getApplication())
				.getInterCabins();
		intlGo = ((GlobalActivity) this.getApplication()).getIntlGo();
		intlBack = ((GlobalActivity) this.getApplication()).getIntlBack();

		tv_go_time.setText(intlGo.getDate());
		tv_go_place.setText(intlGo.getPalace());

		if (is_DoubleRoute) {
			tv_back_time.setText(intlBack.getDate());
			tv_back_place.setText(intlBack.getPalace());
		}
	}

	private void fillAdapters() {
		if (is_DoubleRoute) {

			lv_back_plane.setAdapter(new IntlFlightDetailAdapter(intlBack));

			SetListViewHeight.setListViewHeightBasedOnChildren(lv_back_plane);
		}
		lv_go_plane.setAdapter(new IntlFlightDetailAdapter(intlGo));

		SetListViewHeight.setListViewHeightBasedOnChildren(lv_go_plane);

		lv_cabin.setAdapter(new IntlCabinAdapter(interCabins));
		SetListViewHeight.setListViewHeightBasedOnChildren(lv_cabin);
	}
	/**
	 * 舱位信息适配器
	 */
	private class IntlCabinAdapter extends BaseAdapter {
		/**
		 * The list from the application object itself, not a copy, so its size decides the row
		 * count.
		 */
		private ArrayList<InterCabin> res;
		@Override
		public int getCount() {
			return res.size();
		}

		public IntlCabinAdapter(ArrayList<InterCabin> res) {
			this.res = res;
		}
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			IntlCabinViewHolder intlCabinHolder;
			// Inflates and tags a holder only for a new row; a recycled row reuses the holder
			// stored in its tag.
			if (convertView == null) {
				convertView = convertView.inflate(
						IntlFlightCabinSearchActivity.this,
						R.layout.intl_flight_cabin_item, null);
				intlCabinHolder = new IntlCabinViewHolder(convertView);
				convertView.setTag(intlCabinHolder);
			} else {
				intlCabinHolder = (IntlCabinViewHolder) convertView.getTag();
			}
			final InterCabin interCabin =res.get(position);
			//剩余
			intlCabinHolder.getTv_cabin_num()
					.setText(
							interCabin.getSeats()
									+ getResources().getString(R.string.num));
			TextView tv = intlCabinHolder.getTv_cabin_price();
			TextView tv_green = intlCabinHolder.getTv_cabin_price_green();
			// A null fare type code or "2" shows the price in the normal text view; any other
			// code, for example "1", shows it in the green view and hides the other, so exactly
			// one of the two is visible.
			if (interCabin.getFareTypeCode() == null
					|| interCabin.getFareTypeCode().equals("2")) {
				tv.setText(interCabin.getCabinFare() + " "+interCabin.getCabinCurrency());
				tv.setVisibility(View.VISIBLE);
				tv_green.setVisibility(View.GONE);
			} else {
				tv_green.setText(interCabin.getCabinFare() + " "+interCabin.getCabinCurrency());
				tv_green.setVisibility(View.VISIBLE);
				tv.setVisibility(View.GONE);
			}
			intlCabinHolder.getTv_cabin_fare_type().setText(
					interCabin.getFareType());
			intlCabinHolder.getTv_cabin_type().setText(
					interCabin.getCabinType()+" "+interCabin.getCabinCode());
			//智能推荐
			intlCabinHolder.getBtn_cabin_select().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//智能推荐
							String url ;
							// A round trip sends both segment IDs and the one-way case sends only
							// the outbound ID; both use the outbound airline code.
							if (is_DoubleRoute) {
								url =  getInterAirRecommend(
										intlGo.getSegID(), intlBack.getSegID(),
										interCabin.getCabinID(),intlGo.getAirLineCode());
							}else {
								url = getInterAirRecommend(intlGo.getSegID(),interCabin.getCabinID(),intlGo.getAirLineCode());
							}
							// If a recommendation request is already running, the tap is ignored
							// and no second progress dialog opens.
							if (thread==null) {
								thread = new InterAirRecommendThread(url);
								ShowDialogUtil.showDialog(IntlFlightCabinSearchActivity.this);
								thread.start();
							}
						}
					});
			//限制条件
			intlCabinHolder.getTv_limiting_condition().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String url ;
					if (is_DoubleRoute) {
						// The fare-rules path uses the return segment's ID on a round trip and the
						// outbound segment's ID otherwise, always with this row's cabin ID.
						url = getLimitUrl(intlBack.getSegID(), interCabin.getCabinID());
					} else {
						url = getLimitUrl(intlGo.getSegID(), interCabin.getCabinID());
					}
					if (limitThread==null) {
						limitThread = new LimitThread(url);
						ShowDialogUtil.showDialog(IntlFlightCabinSearchActivity.this);
						limitThread.start();
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * 国际机票概况适配器
	 * 
	 */
	private class IntlFlightDetailAdapter extends BaseAdapter {
		private ArrayList<InterSegment> res;
		private InterSegmentView interSegmentView;
		/**
		 * 
		 * @param interSegmentView
		 *            是InterSegmentView类 实例
		 */
		public IntlFlightDetailAdapter(InterSegmentView interSegmentView) {
			// Rows come from the segment view's own segment list, while the day offset is read
			// from the segment view for every row.
			this.res = interSegmentView.getInterSegments();
			this.interSegmentView = interSegmentView;
		}

		@Override
		public int getCount() {
			return res.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			IntlFlightDetailViewHolder detailHolder;
			if (convertView == null) {
				convertView = convertView.inflate(
						IntlFlightCabinSearchActivity.this,
						R.layout.intl_flight_detail_item, null);
				detailHolder = new IntlFlightDetailViewHolder(convertView);
				convertView.setTag(detailHolder);
			} else {
				detailHolder = (IntlFlightDetailViewHolder) convertView.getTag();
			}
			InterSegment interSegment = res.get(position);
			detailHolder.getTv_airline().setText(
					interSegment.getMarketing());
			detailHolder.getTv_arrive_place().setText(
					interSegment.getAirportArrive());
			detailHolder.getTv_arrive_time().setText(
					interSegment.getTimeArrive());
			detailHolder.getTv_flight_no().setText(
					interSegment.getFlightNo());
			detailHolder.getTv_plane_type().setText(
					getResources().getString(R.string.cabin_plain_type)
							+ interSegment.getPlaneType());
			detailHolder.getTv_start_place().setText(
					interSegment.getAirportDeparte());
			detailHolder.getTv_start_time().setText(
					interSegment.getTimeStart());
			
			TextView tv_day = detailHolder.getTv_day();
			String day = interSegmentView.getDays();
			
			// The first row and a days value of "0" show no offset; otherwise every later row
			// shows the same value, e.g. days "1" at position 2 gives "+1" followed by the day
			// string.
			if (day.equals("0")||position==0) {
				tv_day.setText("");
			}else {
				tv_day.setText("+"+day+getResources().getString(R.string.day));
			}
			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Finishes this screen and then calls the base class back(), so the order of finishing
			// and of any effect back() applies stays as written.
			this.finish();
			back();
			break;

		default:
			break;
		}
	}
	/**
	 * Returns null when creating the parser, parsing or the handler fails, because every exception
	 * is swallowed; the caller treats null as an error (code 2).
	 */
	private ArrayList<InterSegmentView> getInterSegmentViews(String xmlStr){
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		ArrayList<InterSegmentView> list = null;
		try {
			XMLReader reader = factory.newSAXParser().getXMLReader();
			// 禁止解析外部实体
			try {
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
				// 解析器不支持该特性时照常解析
			}
			ParserInterSegmentsHandler myContentHandler = new ParserInterSegmentsHandler();
			reader.setContentHandler(myContentHandler);
			reader.parse(new InputSource(new StringReader(xmlStr)));
			list = myContentHandler.getInterSegmentViews();
		} catch (Exception e) {
		}
		return list;
	}
	/**
	 * Works like getInterSegmentViews, but uses the string handler and returns null on any
	 * failure.
	 */
	private StringModel getLimitView (String xmlStr) {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		StringModel model =null;
		try {
			XMLReader reader = factory.newSAXParser().getXMLReader();
			// 禁止解析外部实体
			try {
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
				// 解析器不支持该特性时照常解析
			}
			ParserStringHandler myContentHandler = new ParserStringHandler();
			reader.setContentHandler(myContentHandler);
			reader.parse(new InputSource(new StringReader(xmlStr)));
			model = myContentHandler.getModel();
		} catch (Exception e) {
		}
		return model;
	}
	private class InterAirRecommendThread extends Thread {
		private String url;

		public InterAirRecommendThread(String url) {
			this.url = url;
		}

		@Override
		public void run() {
			String down_xml = DownLoadXML(url);
			// DownLoadXML returns this marker string when no network is available; code 5 leads to
			// the network-error alert.
			if (down_xml.equals("NET_NUAVAILABLE")) {
				myHandler.sendEmptyMessage(5);
				return;
			}
			ArrayList<InterSegmentView> interSegmentViews = getInterSegmentViews(down_xml);
			// Null means the parse failed (code 2); an empty list means the server sent no flights
			// (code 3). Only a non-empty list is stored on the application object.
			if (interSegmentViews== null) {
				myHandler.sendEmptyMessage(2);
				return;
			}
			if (interSegmentViews.size() == 0) {
				myHandler.sendEmptyMessage(3);
				return;
			}
			((GlobalActivity) getApplication()).setInterAirRecommends(interSegmentViews);
			// 判断显示结果
			boolean recomm = false;
			boolean choose = false;
			// recomm records that some entry has recommend "1", choose that some entry has "0";
			// other values change neither flag.
			for (InterSegmentView isv : interSegmentViews) {
				String recommend = isv.getRecommend();
				if (recommend.equals("1")) {
					recomm = true;
				}
				if (recommend.equals("0")) {
					choose = true;
				}
			}

			// Flags ("1" and "0") give state 1, only "1" gives state 2, and no "1" gives state 3
			// even when some entries are "0". state is written on this worker thread before the
			// message is sent and read later by the handler.
			if (recomm&&choose) {
				state = 1;
			} else if (recomm) {
				state = 2;
			} else {
				state = 3;
			}
			myHandler.sendEmptyMessage(1);
		}
	}
	private class LimitThread extends Thread {
		private String url;

		public LimitThread(String url) {
			this.url = url;
		}


		@Override
		public void run() {
			String down_xml = DownLoadXML(url);
			if (down_xml.equals("NET_NUAVAILABLE")) {
				myHandler.sendEmptyMessage(5);
				return;
			}
			StringModel stringLimit = getLimitView(down_xml);
			if (stringLimit == null) {
				myHandler.sendEmptyMessage(2);
				return;
			}
			((GlobalActivity) getApplication()).setLimit(stringLimit.getString());
			// what = 1 marks success and arg1 = LIMIT sends the handler to the fare-rules screen;
			// the rule text itself goes through the application object, not the message.
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = LIMIT;
			myHandler.sendMessage(msg);
		}
	}
	/**
	 * One-way path, e.g. segment S1, cabin C9, airline XX gives
	 * /QueryService.svc/InterAirRecommend/S1-C9/XX/OW/ followed by the custom ID and the language.
	 */
	private String getInterAirRecommend(String goSegID, String cabinID,
			String airLineCode) {
		// /QueryService.svc/InterAirRecommend/SegID-CabinID/AirLine/TripType/CustomCode/LanguageCode
		StringBuffer sb = new StringBuffer();
		sb.append("/QueryService.svc/");
		sb.append("InterAirRecommend");
		sb.append("/");
		sb.append(goSegID + "-" + cabinID);
		sb.append("/");
		sb.append(airLineCode);
		sb.append("/");
		sb.append("OW");
		sb.append("/");
		sb.append(((GlobalActivity) getApplicationContext()).getCustomID());
		sb.append("/");
		sb.append(((GlobalActivity) getApplicationContext()).getLanguage());
		return sb.toString();
	}

	/**
	 * Round-trip path joins the two segment IDs with a comma before the cabin, e.g. S1, S2, C9, XX
	 * gives /QueryService.svc/InterAirRecommend/S1,S2-C9/XX/RT/ followed by the custom ID and the
	 * language.
	 */
	private String getInterAirRecommend(String goSegID, String backSegID,
			String cabinID, String airLineCode) {
		StringBuffer sb = new StringBuffer();
		sb.append("/QueryService.svc/");
		sb.append("InterAirRecommend");
		sb.append("/");
		sb.append(goSegID + ",");
		sb.append(backSegID + "-" + cabinID);
		sb.append("/");
		sb.append(airLineCode);
		sb.append("/");
		sb.append("RT");
		sb.append("/");
		sb.append(((GlobalActivity) getApplicationContext()).getCustomID());
		sb.append("/");
		sb.append(((GlobalActivity) getApplicationContext()).getLanguage());
		return sb.toString();
	}
	/**
	 * Builds /QueryService.svc/InterRules/ followed by the segment ID, the cabin ID, the custom ID
	 * and the language, each separated by a slash.
	 */
	private String getLimitUrl(String segID,String cabinID) {
		StringBuffer sb = new StringBuffer();
		sb.append("/QueryService.svc/");
		sb.append("InterRules");
		sb.append("/");
		sb.append(segID);
		sb.append("/");
		sb.append(cabinID);
		sb.append("/");
		sb.append(((GlobalActivity) this.getApplicationContext()).getCustomID());
		sb.append("/");	
		sb.append(((GlobalActivity) this.getApplicationContext()).getLanguage());
		return sb.toString();
	}
	// 提示后不跳转
	public void textShow(View view) {
		TextView tv = (TextView) view;
		// 默认是短显示
		CustomToast.showToast(this, tv.getText().toString(), 0);
	}
	/**
	 * Receives each worker thread's result code on the main thread, where dialogs and activity
	 * starts are made.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Every code first closes the shared progress dialog and clears both thread fields, so
			// new requests of either kind can start again.
			ShowDialogUtil.pd.dismiss();
			thread = null;
			limitThread= null;
			switch (msg.what) {
			case 1:
				if (msg.arg1 == LIMIT) {
					Intent intent = new Intent();
					intent.setClass(IntlFlightCabinSearchActivity.this, IntlFlightLimitActivity.class);
					startActivity(intent);
				}else {
					// With only recommended flights (state 2), a notice must be confirmed before
					// IntlAirRecommendActivity opens; states 1 and 3 open it at once. Both paths
					// pass state as the "state" extra and then call into().
					if (state == 2) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								IntlFlightCabinSearchActivity.this);
						builder.setIcon(R.drawable.alert_dialog_icon);
						builder.setTitle(

								getResources().getString(R.string.hint))
								.setMessage(
										getResources().getString(R.string.no_inter_cabin))
								.setPositiveButton(
										getResources().getString(R.string.ensure),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,
													int whichButton) {
												Intent intent = new Intent();
												intent.setClass(
														IntlFlightCabinSearchActivity.this,
														IntlAirRecommendActivity.class);
												intent.putExtra("state", state);
												startActivity(intent);
												into();
											}
										});
						AlertDialog alert = builder.create();
						alert.show();
					} else {
						Intent intent = new Intent();
						intent.setClass(IntlFlightCabinSearchActivity.this, IntlAirRecommendActivity.class);
						intent.putExtra("state", state);
						startActivity(intent);
						into();
					}
				}
				break;
			case 2:
				ShowDialogUtil.ShowAlert(getResources().getString(R.string.error),IntlFlightCabinSearchActivity.this);
				break;
			case 3:
				ShowDialogUtil.ShowAlert(getResources().getString(R.string.error_no),IntlFlightCabinSearchActivity.this);
				break;
			case 5:
				ShowDialogUtil.ShowAlert(getResources().getString(R.string.network_error),IntlFlightCabinSearchActivity.this);
				break;
			default:
				break;
			}
		};
	};
}
