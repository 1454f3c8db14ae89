/*
 * Shows the outbound international flights for a search as a list, with an airline filter, sort
 * buttons and a per-row booking step that differs for one-way and round trips. On create, the
 * activity reads the flight list and search settings from the shared GlobalActivity application
 * object and splits them into outbound and return lists. It then keeps a filtered view of the
 * outbound list in showViews, which the adapter, the sort buttons and the filter result all read
 * and replace. The airline list and cabin queries run on worker threads that report to myHandler
 * by message code; the handler closes the progress dialog and opens the next screen or an error
 * alert. Results the next screens need are stored back on GlobalActivity.
 */
package com.travel.intl_flight;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.InterAirCompanyActivity;
import com.travel.entity.DataItem;
import com.travel.entity.InterCabin;
import com.travel.entity.InterSegmentView;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.parser.ParserDataItemHandler;
import com.travel.parser.ParserInterCabinHandler;
import com.travel.util.CustomToast;
import com.travel.util.dialog.ShowDialogUtil;
import com.travel.util.viewHolder.IntlFlightViewHolder;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 国际机票结果界面
 */
public class IntlFlightResultActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * 返回按钮
	 */
	private Button btn_back;
	/**
	 * 标题
	 */
	private TextView tv_flight_title;
	/**
	 * 时间
	 */
	private TextView tv_headline_time;
	/**
	 * 行程出发地与目的地
	 */
	private TextView tv_headline_place;
	/**
	 * 共计航班数
	 */
	private TextView tv_headline_num;
	/**
	 * 结果list列表
	 */
	private ListView lv_intflight_single;
	/**
	 * 航空公司筛选
	 */
	private Button btn_sort_comp;
	/**
	 * 起飞时间筛选
	 */
	private Button btn_sort_date;
	/**
	 * 价格筛选
	 */
	private Button btn_sort_price;
	/**
	 * 航空公司
	 */
	private String airline;
	/**
	 * 是否下载航空公司接口标记
	 */
	private boolean isDownAirlines;
	/**
	 * 选择的 是否为直飞标记
	 */
	private boolean isDirect;
	/**
	 * 航空公司图标资源前缀
	 */
	private final String AIRLINE = "airline_";
	/**
	 * 选择舱位级别
	 */
	private final String CLASS_LEVEL = "classLevel";
	/**
	 * 是否下载航空公司数据
	 */
	private final String IS_DOWN_AIRLINES = "isDownLoadAirlines";
	/**
	 * 没有数据
	 */
	private final int SORRY = 291;
	/**
	 * 全局存储数据的索引
	 */
	private final String GO = "go";
	/**
	 * 是否直飞
	 */
	private final String CHECKED = "checked";
	/**
	 * 航班list
	 */
	private ArrayList<InterSegmentView> interSegmentViews;
	/**
	 * 去程showView
	 */
	private ArrayList<InterSegmentView> goSegmentViews;
	/**
	 * 返程showView
	 */
	private ArrayList<InterSegmentView> backSegmentViews;

	/**
	 * 是否为往返标志
	 */
	private boolean is_DoubleRoute;
	/**
	 * 国际去程list适配器
	 */
	private IntlFlightAdapter adapter;

	/**
	 * 出发日期
	 */
	private String goTime;
	/**
	 * 国际出发地
	 */
	private String startCity;
	/**
	 * 国际目的地
	 */
	private String arriveCity;
	/**
	 * 舱位请求URL
	 */
	private String url;
	/**
	 * 选择舱位级别
	 */
	private String classLevel;
	/**
	 * 选择的去程航班ID
	 */
	private String go;
	/**
	 * 显示界面list
	 */
	private ArrayList<InterSegmentView> showViews;
	/**
	 * 舱位查询线程
	 */
	private CabinSearchThread thread;

	/**
	 * The order matters: views must be found before info() writes the header texts, and showViews
	 * must be built by info() before fillAdapters() reads its size; listeners are attached last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intl_flight_singlelist);
		findViews();
		info();
		fillAdapters();
		register();
	}

	/**
	 * 找View
	 */
	private void findViews() {
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_flight_title = (TextView) findViewById(R.id.tv_flight_title);
		tv_headline_time = (TextView) findViewById(R.id.tv_headline_time);
		tv_headline_place = (TextView) findViewById(R.id.tv_headline_place);
		tv_headline_num = (TextView) findViewById(R.id.tv_headline_num);
		lv_intflight_single = (ListView) findViewById(R.id.lv_intflight_single);
		btn_sort_comp = (Button) findViewById(R.id.btn_sort_comp);
		btn_sort_date = (Button) findViewById(R.id.btn_sort_date);
		btn_sort_price = (Button) findViewById(R.id.btn_sort_price);
	}

	/**
	 * 注册监听器
	 */
	private void register() {
		btn_back.setOnClickListener(this);
		btn_sort_comp.setOnClickListener(this);
		btn_sort_date.setOnClickListener(this);
		btn_sort_price.setOnClickListener(this);
		// A row click stores the chosen outbound segment globally and branches on is_DoubleRoute:
		// round trips go straight to the return-flight screen, and one-way trips first fetch
		// cabins.
		lv_intflight_single.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 当为往返的时候，直接进入返程数据
				if (is_DoubleRoute) {
					((GlobalActivity) getApplication())
							.setIntlGo(showViews.get(position));
					// getItem returns the row's SegID string rather than the segment, hence the
					// cast; position indexes showViews, which the adapter also reads.
					go = (String) adapter.getItem(position);
					// Only return segments with the same airline code as the chosen outbound are
					// offered, so a round trip stays on one carrier.
					ArrayList<InterSegmentView> selectBackSegmentViews = getBackSegmentViews(showViews
							.get(position).getAirLineCode());
					((GlobalActivity) getApplication())
							.setSelectBackSegmentViews(selectBackSegmentViews);
					Intent intent = new Intent();
					intent.setClass(IntlFlightResultActivity.this,
							IntlFlightResultBackActivity.class);
					// The return screen gets the outbound SegID and the cabin class that this
					// screen received in its own intent.
					intent.putExtra(GO, go);
					intent.putExtra(CLASS_LEVEL, classLevel);
					startActivity(intent);
					into();
				}
				// 单程情况
				else {
					go = (String) adapter.getItem(position);
					((GlobalActivity) getApplication())
							.setIntlGo(showViews.get(position));
					url = getCabinSearchUrl(go);
					// thread is non-null while a cabin search is running and is cleared by
					// myHandler, so rapid repeat clicks start at most one search at a time.
					if (thread == null) {
						thread = new CabinSearchThread();
						thread.start();
						ShowDialogUtil
								.showDialog(IntlFlightResultActivity.this);
					}

				}

			}
		});

	}

	/**
	 * 传过来的数据
	 */
	private void info() {
		// All search input comes from the application object and not from the intent, apart from
		// the two extras read at the end.
		interSegmentViews = ((GlobalActivity) getApplication())
				.getInterSegmentViews();
		is_DoubleRoute = ((GlobalActivity) getApplication())
				.getIs_DoubleRoute();
		// 拆成两个list，去程与返程
		sortInterSegmentView();
		goTime = ((GlobalActivity) getApplication()).getStartTime();
		startCity = ((GlobalActivity) getApplication()).getStartCity();
		arriveCity = ((GlobalActivity) getApplication()).getArriveCity();
		isDirect = ((GlobalActivity) getApplication()).isDirect();
		// With the direct-only option set, only segments whose isDirect value is "0" are listed;
		// otherwise showViews is the outbound list object itself, so later in-place sorts also
		// reorder goSegmentViews.
		if (isDirect) {
			showViews = sortDirectShowViews(goSegmentViews);
		} else {
			showViews = goSegmentViews;
		}
		titleShowGo();
		// If the IS_DOWN_AIRLINES extra is absent it defaults to false, so the first
		// airline-filter click downloads the airline list.
		classLevel = getIntent().getStringExtra(CLASS_LEVEL);
		isDownAirlines = getIntent().getBooleanExtra(IS_DOWN_AIRLINES, false);
	}

	/**
	 * 从航班列表里面筛选直达
	 * 
	 * @param segmentViews
	 * @return
	 */
	private ArrayList<InterSegmentView> sortDirectShowViews(
			ArrayList<InterSegmentView> segmentViews) {
		// Builds a new list and leaves the input unchanged; for example, three segments with
		// isDirect "0", "1", "0" give a two-item result.
		ArrayList<InterSegmentView> res = new ArrayList<InterSegmentView>();
		for (InterSegmentView isv : segmentViews) {
			if (isv.getIsDirect().equals("0")) {
				res.add(isv);
			}
		}
		return res;
	}

	/**
	 * 显示标题的数据
	 */
	private void titleShowGo() {
		tv_headline_time.setText(goTime);
		tv_headline_place.setText(startCity + " - " + arriveCity);
		// The count is the number of shown rows followed by a localized suffix, e.g. 12 rows gives
		// "12" plus the headline_result text.
		tv_headline_num.setText(showViews.size()
				+ getResources().getString(R.string.headline_result));
		tv_flight_title.setText(getResources().getString(R.string.title_goFlight));
		btn_sort_comp.setVisibility(View.VISIBLE);
	}

	/**
	 * 加载适配器
	 */
	private void fillAdapters() {
		// With no flights, the list is hidden and adapter stays null; updateListView creates it
		// later if a filter change yields rows.
		if (showViews.size() == 0 || showViews == null) {
			lv_intflight_single.setVisibility(View.INVISIBLE);
		} else {
			adapter = new IntlFlightAdapter();
			lv_intflight_single.setAdapter(adapter);

		}
	}

	/**
	 * 获取去程和返程 list
	 */
	private void sortInterSegmentView() {
		// Segments with routeType "1" are outbound; every other value, including unexpected ones,
		// goes to the return list.
		goSegmentViews = new ArrayList<InterSegmentView>();
		backSegmentViews = new ArrayList<InterSegmentView>();
		InterSegmentView isv;
		for (int i = 0; i < interSegmentViews.size(); i++) {
			isv = interSegmentViews.get(i);
			if (isv.getRouteType().equals("1"))
				goSegmentViews.add(isv);
			else
				backSegmentViews.add(isv);
		}
	}

	/**
	 * 通过航空公司代码获取对应的返程航班
	 * 
	 * @param airLineCode
	 * @return
	 */
	private ArrayList<InterSegmentView> getBackSegmentViews(String airLineCode) {
		// Matches airLineCode exactly; if no return segment matches, the result is an empty list,
		// which is still stored globally.
		ArrayList<InterSegmentView> res = new ArrayList<InterSegmentView>();
		InterSegmentView isv;
		for (int i = 0; i < backSegmentViews.size(); i++) {
			isv = backSegmentViews.get(i);
			if (isv.getAirLineCode().equals(airLineCode))
				res.add(isv);
		}
		return res;
	}

	@Override
	public void onClick(View v) {
		Message msg;
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			back();
			break;
		case R.id.btn_sort_comp:
			// The airline list is downloaded once; after that, the flag lets a click reuse the
			// same handler path the download thread uses.
			if (!isDownAirlines) {
				ShowDialogUtil.showDialog(IntlFlightResultActivity.this);
				// 获取航空公司数据
				new AirLineThread().start();
			}
			// 已经将航空公司数据加载到了内存中
			else {
				// arg1 1000 tells myHandler to open the airline picker, not the cabin screen.
				msg = new Message();
				msg.what = 1;
				msg.arg1 = 1000;
				myHandler.sendMessage(msg);
			}
			break;
		case R.id.btn_sort_date:
			// 根据时间进行排序
			if (btn_sort_date.getText().toString()
					.equals(getResources().getString(R.string.sort_dateAsc))) {
				// A label equal to sort_dateAsc triggers a descending sort and switches the label
				// to sort_dateDesc; any other label sorts ascending. The sort reorders showViews
				// in place.
				Collections.sort(showViews, new ComparatorTime(false));
				btn_sort_date.setText(R.string.sort_dateDesc);
			} else {
				Collections.sort(showViews, new ComparatorTime(true));
				btn_sort_date.setText(R.string.sort_dateAsc);
			}
			updateListView();
			break;
		case R.id.btn_sort_price:
			// 根据价格进行排序
			if (btn_sort_price.getText().toString()
					.equals(getResources().getString(R.string.sort_priceAsc))) {
				// Same toggle as the date button, but it compares fares as decimal numbers.
				Collections.sort(showViews, new ComparatorFare(false));
				btn_sort_price.setText(R.string.sort_priceDesc);
			} else {
				Collections.sort(showViews, new ComparatorFare(true));
				btn_sort_price.setText(R.string.sort_priceAsc);
			}
			updateListView();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the airline picker started by myHandler, and result code 2 is the
		// only result acted on; the intent must then carry an "airline" string.
		if (requestCode == 1 && resultCode == 2) {
			airline = data.getStringExtra("airline");
			isDirect = data.getBooleanExtra(CHECKED, false);
			// Both the localized "all" label and "All" match the first entry that AirLineThread
			// adds to the picker list, so either restores the full outbound list.
			if (airline.equals(getResources().getString(R.string.all_selected))
					|| airline.equals("All")) {
				if (isDirect)
					showViews = sortDirectShowViews(goSegmentViews);
				else
					showViews = goSegmentViews;
				updateListView();
			} else {
				// Filters by display airline name (getAirLine), not by code, always starting from
				// the full outbound list so filters do not stack; the direct-only filter is
				// applied after it.
				ArrayList<InterSegmentView> newRes = new ArrayList<InterSegmentView>();
				for (int i = 0; i < goSegmentViews.size(); i++) {
					if (goSegmentViews.get(i).getAirLine().equals(airline))
						newRes.add(goSegmentViews.get(i));
				}
				if (isDirect)
					showViews = sortDirectShowViews(newRes);
				else
					showViews = newRes;
				updateListView();
			}
		}

	}

	/**
	 * 更新listview界面
	 */
	private void updateListView() {
		// Keeps the count header in step with showViews; on an empty result it shows "0" plus the
		// suffix and hides the list.
		if (showViews.size() == 0 || showViews == null) {
			tv_headline_num.setText(showViews.size()
					+ getResources().getString(R.string.headline_result));
			lv_intflight_single.setVisibility(View.INVISIBLE);
		} else {
			lv_intflight_single.setVisibility(View.VISIBLE);
			// The adapter is created here when fillAdapters skipped it because the first list was
			// empty; otherwise existing rows are refreshed.
			if (adapter == null) {
				adapter = new IntlFlightAdapter();
				lv_intflight_single.setAdapter(adapter);
			} else
				adapter.notifyDataSetChanged();
			lv_intflight_single.invalidate();
			tv_headline_num.setText(showViews.size()
					+ getResources().getString(R.string.headline_result));
		}

	}

	/**
	 * 显示 弹出吐司
	 * 
	 * @param view
	 */
	public void textShow(View view) {
		// Shows the text of the clicked TextView as a toast, passing 0 as the duration argument.
		TextView tv = (TextView) view;
		CustomToast.showToast(this, tv.getText().toString(), 0);
	}

	/**
	 * 关闭外部实体解析，不支持时忽略
	 * 
	 * @param reader
	 */
	private static void disableExternalEntities(XMLReader reader) {
		// Turns off resolution of external general and parameter entities on the reader; a
		// SAXException from a parser that does not recognize a feature is ignored, so parsing goes
		// on with that reader's defaults.
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
		}
	}

	/**
	 * 
	 * 解析返回的XML 获取InterCabins
	 * 
	 * @param xmlStr
	 * @return
	 */
	private ArrayList<InterCabin> getInterCabins(String xmlStr) {
		// Parses the cabin-search response into InterCabin objects with ParserInterCabinHandler;
		// any parse or setup error is printed and null is returned, which CabinSearchThread
		// reports as message 2.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		SAXParser parser;
		ArrayList<InterCabin> interCabins = null;
		try {
			parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			disableExternalEntities(reader);
			ParserInterCabinHandler myContentHandler = new ParserInterCabinHandler();
			reader.setContentHandler(myContentHandler);
			reader.parse(new InputSource(new StringReader(xmlStr)));
			interCabins = myContentHandler.getInterCabins();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return interCabins;
	}

	/**
	 * 解析获取DataItems 航空公司
	 * 
	 * @param xmlStr
	 * @return
	 */
	private ArrayList<DataItem> getDataItems(String xmlStr) {
		// Same parsing setup as getInterCabins but with ParserDataItemHandler; errors are dropped
		// without logging and give null, which AirLineThread turns into message 2.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		ArrayList<DataItem> list = null;
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			disableExternalEntities(reader);
			ParserDataItemHandler myhandler = new ParserDataItemHandler();
			reader.setContentHandler(myhandler);
			reader.parse(new InputSource(new StringReader(xmlStr)));
			list = myhandler.getDataItems();
		} catch (Exception e) {

		}
		return list;
	}

	/**
	 * 获取舱位查询url
	 * 
	 * @param go
	 * @return
	 */
	private String getCabinSearchUrl(String go) {
		// /QueryService.svc/InterAirCabinSearch/{SegID}/{CustomID}/{Language}
		StringBuffer sb = new StringBuffer();
		// Builds a relative service path from the segment ID, the global custom ID and language;
		// the result is stored in url and read by CabinSearchThread.
		sb.append("/QueryService.svc/");
		sb.append("InterAirCabinSearch");
		sb.append("/");
		sb.append(go);
		sb.append("/");
		sb.append(((GlobalActivity) getApplicationContext()).getCustomID());
		sb.append("/");
		sb.append(((GlobalActivity) getApplicationContext()).getLanguage());
		return sb.toString();
	}

	/**
	 * 查询航空公司 url
	 * 
	 * @return
	 */
	private String getInterAirLineUrl() {
		// /QueryService.svc/InterAirLine/{customid}
		StringBuffer sb = new StringBuffer();
		// Relative path of the airline list for the current custom ID, fetched by AirLineThread.
		sb.append("/QueryService.svc/");
		sb.append("InterAirLine");
		sb.append("/");
		sb.append(((GlobalActivity) getApplicationContext()).getCustomID());
		return sb.toString();
	}

	/**
	 * 航空公司筛选
	 */
	private class AirLineThread extends Thread {
		@Override
		public void run() {
			// Runs off the UI thread; a response equal to the "NET_NUAVAILABLE" string means the
			// network was not available and is reported as message 5.
			String down_xml = DownLoadXML(getInterAirLineUrl());
			Message msg;
			if (down_xml.equals("NET_NUAVAILABLE"))
				myHandler.sendEmptyMessage(5);
			else {
				ArrayList<DataItem> dataItems = getDataItems(down_xml);
				if (dataItems != null) {
					if (dataItems.size() != 0) {
						// An "all airlines" entry with code "NONE" is put at index 0, so the
						// picker lists it first, ahead of the downloaded airlines.
						DataItem di = new DataItem();
						di.setCode("NONE");
						di.setNameCN(getResources().getString(
								R.string.all_selected));
						di.setNameEN("All");
						dataItems.add(0, di);
						((GlobalActivity) getApplication())
								.setDataItems(dataItems);
						// Set on this worker thread and read by onClick on the UI thread, so later
						// clicks skip the download.
						isDownAirlines = true;// 已经下载到内存中
						msg = new Message();
						msg.what = 1;
						msg.arg1 = 1000;
						myHandler.sendMessage(msg);
					} else
						myHandler.sendEmptyMessage(3);
				} else {
					myHandler.sendEmptyMessage(2);
				}
			}
		}
	}

	/**
	 * 舱位查询
	 */
	private class CabinSearchThread extends Thread {
		@Override
		public void run() {
			// Downloads the cabins for the chosen segment using url, which the click handler sets
			// before starting this thread.
			String down_xml = DownLoadXML(url);
			if (down_xml.equals("NET_NUAVAILABLE"))
				myHandler.sendEmptyMessage(5);
			else {
				ArrayList<InterCabin> interCabins = getInterCabins(down_xml);
				ArrayList<InterCabin> newInterCabins;
				if (interCabins != null) {
					if (interCabins.size() != 0) {
						// 获取相应的舱位
						newInterCabins = new ArrayList<InterCabin>();
						// Keeps only cabins whose type equals the class chosen on the search
						// screen.
						for (InterCabin ic : interCabins) {
							if (ic.getCabinType().equals(classLevel))
								newInterCabins.add(ic);
						}
						// 根据用户选择的舱位处理数据
						if (newInterCabins.size() != 0) {
							((GlobalActivity) getApplication())
									.setInterCabins(newInterCabins);
							myHandler.sendEmptyMessage(1);
						} else {
							// With no cabin of that class, the full list is used only when the
							// chosen class is the "all classes" label; otherwise message SORRY
							// reports no match.
							if (classLevel.equals(getResources().getString(
									R.string.all_class))) {
								((GlobalActivity) getApplication())
										.setInterCabins(interCabins);
								myHandler.sendEmptyMessage(1);
							} else
								myHandler.sendEmptyMessage(SORRY);
						}
					} else
						myHandler.sendEmptyMessage(3);
				} else
					myHandler.sendEmptyMessage(2);
			}
		}
	}

	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply from either thread ends the wait, so the shared progress dialog is
			// closed and thread is cleared before acting on the code.
			ShowDialogUtil.pd.dismiss();
			thread = null;
			switch (msg.what) {
			case 1:
				// arg1 is set to 1000 only for the airline-list path; sendEmptyMessage(1) from the
				// cabin search leaves arg1 at 0, which opens the cabin screen.
				if (msg.arg1 == 1000) {
					Intent intent = new Intent();
					intent.setClass(IntlFlightResultActivity.this,
							InterAirCompanyActivity.class);
					startActivityForResult(intent, 1);
					into();
				} else {
					Intent intent = new Intent();
					intent.setClass(IntlFlightResultActivity.this,
							IntlFlightCabinSearchActivity.class);
					startActivity(intent);
					into();
				}
				break;
			// Codes: 2 means parsing returned null, 3 an empty result, 5 a network failure, and
			// SORRY no cabin of the chosen class.
			case 2:
				ShowDialogUtil.ShowAlert(
						getResources().getString(R.string.error),
						IntlFlightResultActivity.this);
				break;
			case 3:
				ShowDialogUtil.ShowAlert(
						getResources().getString(R.string.error_no),
						IntlFlightResultActivity.this);
				break;
			case 5:
				ShowDialogUtil.ShowAlert(
						getResources().getString(R.string.network_error),
						IntlFlightResultActivity.this);
				break;
			case SORRY:
				ShowDialogUtil.ShowAlert(
						getResources().getString(R.string.sorry),
						IntlFlightResultActivity.this);
				break;
			}
		}
	};

	/**
	 * 国际去程服务适配器
	 */
	private class IntlFlightAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The adapter reads the showViews field on each call, so reassigning that field and
			// calling notifyDataSetChanged is enough to show a new list.
			return showViews.size();
		}

		@Override
		public Object getItem(int position) {
			return showViews.get(position).getSegID();
		}

		@Override
		public long getItemId(int position) {
			// Item IDs are not used, since row clicks rely on position and getItem.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			IntlFlightViewHolder holder;
			// Rows are recycled: a new row is inflated only when none is passed in, and its view
			// holder is kept in the view tag for reuse.
			if (convertView == null) {
				view = View.inflate(IntlFlightResultActivity.this,
						R.layout.intl_flight_item, null);
				holder = new IntlFlightViewHolder(view);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (IntlFlightViewHolder) view.getTag();
			}
			InterSegmentView interSegment = showViews.get(position);
			// 显示出发地和目的地
			holder.getTv_intl_go_time().setText(interSegment.getDateStart());
			holder.getTv_intl_go_city()
					.setText(interSegment.getDeparture());// 出发机场
			holder.getTv_intl_use_time().setText(interSegment.getDuration());// 飞行时长
			holder.getTv_intl_place().setText(interSegment.getTransit());// 中转地点
			holder.getTv_intl_to_time().setText(interSegment.getDateArrive());// 到达时间
			holder.getTv_intl_to_city().setText(
					interSegment.getDestination());// 目的地机场
			String days = interSegment.getDays();
			TextView tv_addDay = holder.getTv_intl_add_time();
			// Any value other than "0" is shown as a plus-day marker, e.g. "1" gives "+1" followed
			// by the day string.
			if (!days.equals("0")) {
				tv_addDay.setText("+" + days
						+ getResources().getString(R.string.day));
				tv_addDay.setVisibility(View.VISIBLE);
			} else
				tv_addDay.setVisibility(View.GONE);
			TextView tv_gold = holder.getTv_intl_money();
			tv_gold.setText(interSegment.getFare());
			TextView tv_green = holder.getTv_intl_money_green();
			tv_green.setText(interSegment.getFare());
			TextView tv_gold_curreny = holder.getTv_intl_curreny();
			tv_gold_curreny.setText(interSegment.getCurrency());
			TextView tv_gold_curreny_green = holder.getTv_intl_curreny_green();
			tv_gold_curreny_green.setText(interSegment.getCurrency());
			TextView tv_tax_gold = holder.getTv_intl_tax();
			tv_tax_gold
					.setText(getResources().getString(R.string.tax) + " "
							+ interSegment.getTotalTax());
			TextView tv_tax_green = holder.getTv_intl_tax_green();
			tv_tax_green.setText(getResources().getString(R.string.tax) + " "
					+ interSegment.getTotalTax());
			// Fare type "2" shows the green price, currency and tax views; any other or null type
			// shows the gold ones. Both sets are always filled, so only visibility changes.
			if (interSegment.getFareType() != null
					&& interSegment.getFareType().equals("2")) {
				tv_gold.setVisibility(View.INVISIBLE);
				tv_green.setVisibility(View.VISIBLE);
				tv_gold_curreny.setVisibility(View.INVISIBLE);
				tv_gold_curreny_green.setVisibility(View.VISIBLE);
				tv_tax_gold.setVisibility(View.INVISIBLE);
				tv_tax_green.setVisibility(View.VISIBLE);
			} else {
				tv_green.setVisibility(View.INVISIBLE);
				tv_gold.setVisibility(View.VISIBLE);
				tv_gold_curreny_green.setVisibility(View.INVISIBLE);
				tv_gold_curreny.setVisibility(View.VISIBLE);
				tv_tax_green.setVisibility(View.INVISIBLE);
				tv_tax_gold.setVisibility(View.VISIBLE);
			}
			holder.getTv_intl_airline_and_class().setText(
					interSegment.getAirLine() + " | "
							+ interSegment.getCabinName());
			int resId = 0;
			try {
				// Looks up the static drawable field named "airline_" plus the lowercased airline
				// code, e.g. code "CA" gives "airline_ca"; getInt(null) reads the static field.
				resId = R.drawable.class.getField(
						AIRLINE
								+ interSegment.getAirLineCode().toLowerCase())
						.getInt(null);
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (NoSuchFieldException e1) {
				e1.printStackTrace();
			}
			// A missing drawable leaves resId at 0, and the icon is hidden instead of keeping a
			// recycled row's old image.
			if (resId != 0) {
				holder.getImg_intl_airline_icon().setImageResource(resId);
				holder.getImg_intl_airline_icon().setVisibility(View.VISIBLE);
			} else {
				holder.getImg_intl_airline_icon().setVisibility(View.INVISIBLE);
			}
			return view;
		}

	}

	/**
	 * 按出发时间 进行排序
	 */
	private class ComparatorTime implements Comparator<InterSegmentView> {
		/**
		 * 判断是升序还是降序
		 */
		private boolean ascending;

		/**
		 * @param ascending
		 */
		public ComparatorTime(boolean ascending) {
			super();
			this.ascending = ascending;
		}

		@Override
		public int compare(InterSegmentView lhs, InterSegmentView rhs) {
			// Removes the colon so the start time compares as an integer, e.g. "09:10" becomes 910
			// and "13:05" becomes 1305, so 09:10 sorts first in ascending order.
			int time1 = Integer.parseInt(lhs.getDateStart().replace(":", ""));
			int time2 = Integer.parseInt(rhs.getDateStart().replace(":", ""));
			if (ascending) {
				if (time1 > time2)
					return 1;
				else if (time1 < time2)
					return -1;
				else
					return 0;
			} else {
				if (time1 > time2)
					return -1;
				else if (time1 < time2)
					return 1;
				else
					return 0;
			}
		}
	}

	/**
	 * 航班按照高低价排序
	 */
	private class ComparatorFare implements Comparator<InterSegmentView> {
		/**
		 * 判断是升序还是降序
		 */
		private boolean ascending;

		/**
		 * @param ascending
		 */
		public ComparatorFare(boolean ascending) {
			super();
			this.ascending = ascending;
		}

		@Override
		public int compare(InterSegmentView lhs, InterSegmentView rhs) {
			// Fares are parsed as decimal numbers, so "980" sorts below "1200", which would not
			// hold for a plain string comparison.
			double fare1 = Double.parseDouble(lhs.getFare());
			double fare2 = Double.parseDouble(rhs.getFare());
			if (ascending) {
				if (fare1 > fare2)
					return 1;
				else if (fare1 < fare2)
					return -1;
				else
					return 0;
			} else {
				if (fare1 > fare2)
					return -1;
				else if (fare1 < fare2)
					return 1;
				else
					return 0;
			}
		}
	}

}
