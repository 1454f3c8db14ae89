/*
 * Shows a paged list of hotel search results and lets the user re-sort it, filter it and open one
 * hotel. The application object supplies a shared HotelSearch that holds every query parameter.
 * The sort, filter and scroll handlers each change it, reset or advance the page, set a search
 * type and then call getMoreHotels. getMoreHotels builds the query URL, downloads it with
 * DownLoadAsyncTask and passes the parsed hotels to update, which appends to or replaces the
 * adapter's list according to the search type. Opening a hotel and loading landmarks instead run a
 * Runnable on a short-lived HandlerThread, which posts a status code to a main-looper handler that
 * dismisses the progress dialog and then navigates or alerts.
 */
package com.travel.hotel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.asynctask.DownLoadAsyncTask;
import com.travel.asynctask.listener.OnDownLoadFinishListener;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.download.AsyncImagesLoader;
import com.travel.entity.Hotel;
import com.travel.entity.HotelDetail;
import com.travel.entity.HotelSearch;
import com.travel.entity.Landmark;
import com.travel.entity.RoomType;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.parser.ParserHotelDetailHandler;
import com.travel.parser.ParserHotelHandler;
import com.travel.parser.ParserLandmarkHandler;
import com.travel.util.listView.AutoLoadListView;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 酒店列表页
 */
public class HotelListActivity extends BaseActivity {
	/**
	 * Fires the load listener when the list is scrolled to its footer; setResultSize decides
	 * whether the footer keeps loading (20) or stops (0).
	 */
	private AutoLoadListView lv;
	private Button btnSort, btnFilter;
	/**
	 * Written by the detail Runnable on the background thread and read by MyHandler only after the
	 * status message arrives on the main thread.
	 */
	private HotelDetail hotelDetail;

	private AsyncImagesLoader imageLoader;

	private String city, in_time, out_time;
	private String cityNumberCode;
	private MyHandler myHandler;
	private MyLandmarkHandler myLandmarkHandler;
	/**
	 * Holds whichever background job, detail or landmark, was set most recently; each is posted
	 * right after being set, and both handlers remove it again.
	 */
	private Runnable progressThread;
	private MyAdapter adapter;
	private HotelSearch hotelSearch;
	/**
	 * Rows shown by the adapter; it starts as the application's hotel list and is then appended to
	 * or swapped by update.
	 */
	private List<Hotel> hotel_list;
	private List<Hotel> filterHotelsList = new ArrayList<Hotel>();// 缓存排序结果

	private int hotel_all_Count;// 此次查询的酒店总数
	/**
	 * Page currently requested; sort and filter reset it to 1, and each scroll-triggered load adds
	 * 1.
	 */
	private int page = 1;
	/*
	 * 排序规则 0 asc 1 desc
	 */
	private static final String ASC = "0";
	private static final String DESC = "1";
	/**
	 * Sort type codes for price and star, written into the query URL by getSortHotelUrl.
	 */
	private static final String SORT_PRICE = "2";
	private static final String SORT_STAR = "1";

	private TextView tv_headline;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_list);
		// InitData must run first, because findviews reads hotelSearch and hotel_all_Count to tag
		// the filter button and write the headline, and the adapter reads hotel_list.
		InitData();
		findviews();
		addFooter();
		setlistener();
		adapter = new MyAdapter(this);
		lv.setAdapter(adapter);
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
		// Only results whose code equals the filter button's id are handled; the button tag set in
		// findviews tells whether the landmark screen or the range screen answered.
		if (resultCode == R.id.btnFilter_hotel) {
			if (Integer.valueOf(btnFilter.getTag().toString()) == 1000) {
				String markName = (String) data.getSerializableExtra("name");
				String markCode = (String) data.getSerializableExtra("rid");

				// With no landmark code, the chosen name becomes a hotel-name search within radius
				// 2000; with a code, the name is cleared and the landmark code alone narrows the
				// search.
				if ("".equals(markCode)) {
					hotelSearch.setHotelName(CommMethod.getCleanString(markName));
					hotelSearch.setRadius("2000");
				}
				else {
					hotelSearch.setHotelName("");
				}
				hotelSearch.setLandMark(markCode);
				// Search type 3 makes update replace the list and refresh the headline count;
				// resetting page to 1 means the next scroll load asks for page 2.
				hotelSearch.setPage("1");
				hotelSearch.setSearchType("3");
				page = 1;
				getMoreHotels();
			}
			else {
				Bundle b = data.getExtras();
				hotelSearch.setPage("1");
				// Distance and star come back from the range screen as strings and go into the
				// query unchanged.
				hotelSearch.setRadius(b.getString("DISTANCE"));
				hotelSearch.setStar(b.getString("STAR"));
				hotelSearch.setSearchType("3");
				page = 1;
				getMoreHotels();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void InitData() {
		// Both objects come from the application object, so the query parameters and results from
		// the previous screen carry over here.
		hotelSearch = ((GlobalActivity) getApplication()).getHotelSearch();
		hotel_list = ((GlobalActivity) getApplication()).getHotels();
		Bundle b = getIntent().getExtras();
		city = b.getString("HOTEL_CITY");
		cityNumberCode = b.getString("citycode");
		in_time = b.getString("HOTEL_IN_TIME");
		out_time = b.getString("HOTEL_OUT_TIME");
		// A missing count is treated as 0, which also keeps scroll loading off (see addFooter).
		if (((GlobalActivity) getApplication()).getHotelCounts() != null)
			hotel_all_Count = Integer.parseInt(((GlobalActivity) getApplication()).getHotelCounts());
		else
			hotel_all_Count = 0;
		imageLoader = new AsyncImagesLoader();
	}

	private void findviews() {
		lv = (AutoLoadListView) findViewById(R.id.lv_hotel_list);
		btnSort = (Button) findViewById(R.id.btnSort_hotel);
		btnFilter = (Button) findViewById(R.id.btnFilter_hotel);
		// The tag stays fixed for the activity's life: 1000 sends filter clicks down the landmark
		// path, and 2000 sends them to the range screen.
		if (hotelSearch.isFilterMode()) {
			btnFilter.setTag(1000);// 1000代表地址
		}
		else {
			btnFilter.setTag(2000);// 2000代表距离和星级
		}
		/*
		 * 显示在listview顶端的信息提示 北京 入住2012-6-21 离店2012-6-22 共有558家酒店
		 */
		tv_headline = (TextView) findViewById(R.id.txt_H_headline);
		tv_headline.setText(SetHeadLine(city, in_time, out_time, hotel_all_Count));
	}

	private void addFooter() {
		lv.setOnLoadListener(new AutoLoadListView.OnLoadListener() {

			@Override
			public void onLoad() {
				// page advances on every footer load, even when no request is sent.
				page = page + 1;
				hotelSearch.setPage(String.valueOf(page));
				hotelSearch.setSearchType("1");// 1代表滑动增减
				// Fetches another page only when the current total is above 20; for example, a
				// total of 15 sets result size 0, so the footer stops asking.
				if (hotel_all_Count > 20) {
					getMoreHotels();
				}
				else {
					lv.setResultSize(0);
				}
			}
		});
	}

	private void setlistener() {
		lv.setOnItemClickListener(itemListener);
		btnFilter.setOnClickListener(filterListener);
		btnSort.setOnClickListener(sortListener);
	}

	// Button的点击listener，用来排序
	private Button.OnClickListener sortListener = new Button.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Id 0 reaches onCreateDialog, which builds the list of sort choices.
			showDialog(0);
		}
	};

	// Button的点击listener，用来筛选
	private Button.OnClickListener filterListener = new Button.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (Integer.valueOf(v.getTag().toString()) == 1000) {
				// Landmarks and regions are downloaded only when neither is cached in the
				// application object; otherwise the location screen opens at once.
				if (((GlobalActivity) getApplication()).getLandmarks() == null
						&& ((GlobalActivity) getApplication()).getRegions() == null) {
					String url = CommMethod.getLandmarkUrl(hotelSearch.getThreeCode(), hotelSearch.getCityCode(),
							((GlobalActivity) getApplication()).getCustomID(),
							((GlobalActivity) getApplication()).getLanguage());

					// The handler uses the main looper so handleMessage can touch views, while the
					// Runnable runs on the new thread; the handler is assigned before posting
					// because the Runnable sends to myLandmarkHandler.
					HandlerThread handlerThread = new HandlerThread("handler_thread87");
					handlerThread.start();
					myLandmarkHandler = new MyLandmarkHandler(Looper.getMainLooper());
					CommMethod.showDialog(HotelListActivity.this);
					setLandmarkRunnable(url);
					new Handler(handlerThread.getLooper()).post(progressThread);
					handlerThread.quitSafely();
				}
				else {
					toAboveView(HotelListActivity.this, HotelLocationActivity.class, v.getId());
				}

			}
			else {
				toAboveView(HotelListActivity.this, HotelRangeActivity.class, v.getId());

			}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {

		// Every choice resets to page 1 with search type 2, so update replaces the list instead of
		// appending.
		final String[] item = getResources().getStringArray(R.array.hotel_sort);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.dialog_choice));
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				hotelSearch.setPage("1");
				hotelSearch.setSearchType("2");
				// Dialog positions map to codes: 0 is price ascending, 1 price descending, 2 star
				// ascending and 3 star descending.
				if (which == 0) {
					hotelSearch.setSortType(SORT_PRICE);
					hotelSearch.setIsAsc(ASC);
				}
				if (which == 1) {
					hotelSearch.setSortType(SORT_PRICE);
					hotelSearch.setIsAsc(DESC);
				}
				if (which == 2) {
					hotelSearch.setSortType(SORT_STAR);
					hotelSearch.setIsAsc(ASC);

				}
				if (which == 3) {
					hotelSearch.setSortType(SORT_STAR);
					hotelSearch.setIsAsc(DESC);
				}
				dialog.dismiss();
				page = 1;// 排序或过滤，应该重新置页码
				getMoreHotels();
			}
		};
		builder.setItems(item, listener);
		return builder.create();
	}

	// listView的点击事件
	private AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Ignores a position past the end of the list, such as a footer row.
			if (hotel_list != null && hotel_list.size() > position) {
				Hotel hotel = hotel_list.get(position);

				// A hotel id of "0" shows the detail-failure alert without sending any request.
				if ("0".equals(hotel.getId())) {
					CommMethod.ShowAlert(getResources().getString(R.string.alert_hotelDetailFailure),
							HotelListActivity.this);
				}
				else {
					String url = getHotelDetailUrl(in_time, out_time, hotel.getId(), cityNumberCode,
							((GlobalActivity) getApplication()).getCustomID(),
							((GlobalActivity) getApplication()).getLanguage(), hotel.getHoteltype());

					// 开启一个新的线程专门用来获取数据
					HandlerThread handlerThread = new HandlerThread("handler_thread7");
					handlerThread.start();
					// Same thread split as the landmark fetch; myHandler must be assigned before
					// posting, because the Runnable sends to it when it finishes.
					myHandler = new MyHandler(Looper.getMainLooper());
					CommMethod.showDialog(HotelListActivity.this);

					setRunnable(url);
					// 执行
					new Handler(handlerThread.getLooper()).post(progressThread);
					handlerThread.quitSafely();
				}
			}

		}
	};

	public String SetHeadLine(String city, String in_time, String out_time, int count) {

		// String.valueOf turns a null city into the text "null" instead of throwing; for example,
		// city A, check-in X, check-out Y and count 5 give A, check-in label X, check-out label Y,
		// then 5 and the results label.
		return new StringBuilder(String.valueOf(city)).append(" ")
				.append(getResources().getString(R.string.Lable_checkin)).append(in_time).append(" ")
				.append(getResources().getString(R.string.Lable_checkout)).append(out_time).append(" ").append(count)
				.append(getResources().getString(R.string.Lable_results)).toString();

	}

	private void getMoreHotels() {
		// The URL is read from hotelSearch at call time, so callers must set page, sort type and
		// search type before calling.
		String url = getSortHotelUrl(hotelSearch);
		// When offline, only the network alert is shown and nothing is requested; page keeps
		// whatever value the caller already set.
		if (isNetworkAvailable()) {
			new DownLoadAsyncTask(new OnDownLoadFinishListener() {

				@Override
				public void downLoadfinish(String resultXml) {
					// An empty response shows the generic error. A failed parse (null) stops the
					// footer with result size 0. An empty answer empties the list on a sort or
					// filter, adds nothing on a later page, and stops the footer too.
					if (resultXml.length() > 0) {
						// Parsing also stores the new total in the application object, and update
						// reads that total next, so the parse must come first.
						filterHotelsList = getHotelListParse(resultXml);
						if (filterHotelsList != null) {
							update();
							if (lv != null) {
								lv.onLoadComplete();
								if (filterHotelsList != null && filterHotelsList.size() != 0)
									lv.setResultSize(20);// 更新完数据后，加载更多数据的脚步可以启用了，设置结果数为20
								else {
									lv.setResultSize(0);
								}
							}
						}
						else {
							if (lv != null) {
								lv.onLoadComplete();
								lv.setResultSize(0);
							}

						}
					}
					else {
						CommMethod.ShowAlert(getResources().getString(R.string.error), HotelListActivity.this);
					}
				}
			}, url).execute();
		}
		else {
			CommMethod.ShowAlert(getResources().getString(R.string.network_error), this);
		}
	}

	/*
	 * 滑动后更换数据
	 */
	private void update() {
		// Parses the total that the list parser just stored; a null or non-numeric value throws
		// NumberFormatException here.
		hotel_all_Count = Integer.parseInt(((GlobalActivity) getApplication()).getHotelCounts());
		// Search type 1 (scroll) appends the new page; 2 (sort) and 3 (filter) clear the old list
		// and show only the new results, and 3 also rewrites the headline count.
		if (hotelSearch.getSearchType() == "1") {
			hotel_list.addAll(filterHotelsList);
		}
		if (hotelSearch.getSearchType() == "2") {
			hotel_list.clear();
			hotel_list = filterHotelsList;
		}
		if (hotelSearch.getSearchType() == "3") {
			tv_headline.setText(SetHeadLine(city, in_time, out_time, hotel_all_Count));
			hotel_list.clear();
			hotel_list = filterHotelsList;
		}
		adapter.notifyDataSetChanged();
		// After a replace, the list jumps back to its first row.
		if (hotelSearch.getSearchType() == "2" || hotelSearch.getSearchType() == "3") {
			lv.setSelection(0);

		}

	}

	/**
	 * Reads the activity's hotel_list field directly, so notifyDataSetChanged must follow any
	 * change to that field.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			return (hotel_list != null) ? hotel_list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int posi) {
			return 0;
		}

		@Override
		public View getView(int posi, View convertView, ViewGroup parent) {
			View view = convertView;
			final Hotel hotel = hotel_list.get(posi);
			ViewHolder holder;
			// A row is inflated and its child views cached in a ViewHolder tag only when no
			// recycled view is offered.
			if (view == null) {
				view = mInflater.inflate(R.layout.hotel_list_content, null);
				holder = new ViewHolder();
				holder.hotelPic = (ImageView) view.findViewById(R.id.hotel_img);
				holder.name = (TextView) view.findViewById(R.id.txt_h_name);
				holder.price = (TextView) view.findViewById(R.id.txt_h_price);
				holder.star = (ImageView) view.findViewById(R.id.img_h_star);
				holder.img_company_price = (ImageView) view.findViewById(R.id.img_company_price);
				view.setTag(holder);
			}
			else {
				holder = (ViewHolder) view.getTag();
			}

			// Only URLs containing ".jpg" are loaded. A recycled row shows the placeholder until its
			// own picture arrives; a late picture for the row's earlier hotel is dropped.
			holder.hotelPic.setImageResource(R.drawable.nopic);
			holder.hotelPic.setTag(hotel.getImageUrl());
			if (hotel.getImageUrl() != null && hotel.getImageUrl().indexOf(".jpg") != -1) {

				class ImageCallBackListener implements AsyncImagesLoader.ImageCallback {

					private ViewHolder viewHolder;

					public ImageCallBackListener(ViewHolder viewHolder) {
						this.viewHolder = viewHolder;
					}

					@Override
					public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
						if (imageBitmap != null && imageUrl.equals(viewHolder.hotelPic.getTag())) {
							viewHolder.hotelPic.setImageBitmap(imageBitmap);
						}
					}
				}
				imageLoader.loadBitmap(hotel.getImageUrl(), new ImageCallBackListener(holder));
			}
			int starId = 0;
			try {
				// Resolves drawable star plus level by reflection; for example, level 4 looks up
				// R.drawable.star4, and if no such field exists, starId stays 0.
				starId = (Integer) R.drawable.class.getField("star" + hotel.getStarLevel()).get(null);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			holder.name.setText(hotel.getName());
			holder.price.setText(new StringBuilder(getResources().getString(R.string.yuan)).append(hotel.getPrice())
					.toString());
			holder.star.setImageResource(starId);
			// Hotel type "2" shows the company-price badge; INVISIBLE rather than GONE keeps the
			// space, so row layout does not shift.
			if ("2".equals(hotel.getHoteltype())) {
				holder.img_company_price.setVisibility(View.VISIBLE);
			}
			else {
				holder.img_company_price.setVisibility(View.INVISIBLE);
			}
			return view;
		}
	}

	/**
	 * Caches one row's views so that recycled rows skip findViewById.
	 */
	public class ViewHolder {
		ImageView hotelPic;
		TextView name;
		TextView price;
		ImageView star;
		ImageView img_company_price;
	}

	/*
	 * handler部分的代码
	 */
	private void setRunnable(final String url) {

		// Runs on the background looper, sorts the download into one status code and always sends
		// exactly one message.
		progressThread = new Runnable() {
			public void run() {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				String result = DownLoadXML(url);
				// The download helper's network-unavailable marker is checked before the length
				// test.
				if (result.equals("NET_NUAVAILABLE")) {
					// 网络异常，请检查后重试
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				}
				else {
					// An empty body gives STATE_ERROR; a parse that fails or throws yields null
					// and gives STATE_FAILURE.
					if (result.length() > 0) {
						hotelDetail = getHotelDetailParse(result);
						if (hotelDetail != null) {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
						}
						else {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						}
					}
					else {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}
				}
				msg.setData(bundle);
				myHandler.sendMessage(msg);
			}
		};
	}

	// 关闭外部实体解析
	private void disableExternalEntities(XMLReader xr) {
		// Turns off SAX external general and parameter entities; if the reader rejects a feature,
		// the exception is printed and parsing goes ahead anyway.
		try {
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 解析酒店详情
	 */
	private HotelDetail getHotelDetailParse(String result) {
		// Returns null if the parser cannot be created or the XML fails to parse.
		HotelDetail hotel = null;
		SAXParserFactory spf = SAXParserFactory.newInstance();// 创建SAXParserFactory
		spf.setNamespaceAware(true);

		try {
			SAXParser sp = spf.newSAXParser(); // 创建SAXParser

			XMLReader xr = sp.getXMLReader(); // 获取XMLReader
			disableExternalEntities(xr);

			ParserHotelDetailHandler myContentHandler = new ParserHotelDetailHandler(); // 创建自定义的handler

			xr.setContentHandler(myContentHandler); // 设置自定义handler

			xr.parse(new InputSource(new StringReader(result))); // 解析xml

			hotel = myContentHandler.getHotel(); // 获取自定义handler
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hotel;
	}

	// 解析酒店列表
	private ArrayList<Hotel> getHotelListParse(String result) {
		// Returns null on any exception, which downLoadfinish handles by stopping the footer; on
		// success, the total count is also saved.
		ArrayList<Hotel> hotelList = new ArrayList<Hotel>();
		SAXParserFactory spf = SAXParserFactory.newInstance();// 创建SAXParserFactory
		spf.setNamespaceAware(true);

		try {
			SAXParser sp = spf.newSAXParser(); // 创建SAXParser

			XMLReader xr = sp.getXMLReader(); // 获取XMLReader
			disableExternalEntities(xr);

			ParserHotelHandler myContentHandler = new ParserHotelHandler(); // 创建自定义的handler

			xr.setContentHandler(myContentHandler); // 设置自定义handler

			xr.parse(new InputSource(new StringReader(result))); // 解析xml

			hotelList = myContentHandler.getHotels(); // 获取自定义handler
			((GlobalActivity) getApplication()).setHotelCounts(myContentHandler.getHotelCounts());// 设置此次搜索的总数
		} catch (Exception e) {
			e.printStackTrace();
			hotelList = null;
		}
		return hotelList;
	}

	private void setLandmarkRunnable(final String url) {
		progressThread = new Runnable() {
			public void run() {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				String result = DownLoadXML(url);
				if (result.equals("NET_NUAVAILABLE")) {
					// 网络异常，请检查后重试
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				}
				else {
					if (result.length() > 0) {
						// Success requires both regions and landmarks to be non-empty; anything
						// else becomes STATE_FAILURE, which MyLandmarkHandler reports as no
						// landmarks.
						if (getLandmarkParse(result)) {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
						}
						else {
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						}
					}
					else {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}
				}
				msg.setData(bundle);
				myLandmarkHandler.sendMessage(msg);
			}
		};
	}

	private boolean getLandmarkParse(String result) {
		ArrayList<Landmark> regions = new ArrayList<Landmark>();
		ArrayList<Landmark> landmarks = new ArrayList<Landmark>();
		boolean stored = false;
		SAXParserFactory spf = SAXParserFactory.newInstance();// 创建SAXParserFactory
		spf.setNamespaceAware(true);

		try {
			SAXParser sp = spf.newSAXParser(); // 创建SAXParser

			XMLReader xr = sp.getXMLReader(); // 获取XMLReader
			disableExternalEntities(xr);

			ParserLandmarkHandler myContentHandler = new ParserLandmarkHandler(); // 创建自定义的handler

			xr.setContentHandler(myContentHandler); // 设置自定义handler

			xr.parse(new InputSource(new StringReader(result))); // 解析xml

			regions = myContentHandler.getRegionArrays();
			landmarks = myContentHandler.getLandmarkArrays();
			// Caches only when both lists have entries; partial data leaves the cache untouched,
			// so the next filter click downloads again.
			if (regions.size() > 0 && landmarks.size() > 0) {
				((GlobalActivity) getApplication()).setRegions(regions);
				((GlobalActivity) getApplication()).setLandmarks(landmarks);
				stored = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stored;
	}

	/*
	 * 用于显示房间列表的handler
	 */
	private class MyHandler extends Handler {

		public MyHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message msg) {
			// Dismisses the progress dialog opened in itemListener before branching; each status
			// then ends in navigation or exactly one alert.
			myHandler.removeCallbacks(progressThread); // 从消息队列移除progressThread
			CommMethod.pd.dismiss();
			Bundle bundle = msg.getData();
			int info = bundle.getInt("MESSAGE_INFO");
			if (info == CommFinal.STATE_FINISH) {
				// The detail screen opens only if at least one room type came back; an empty list
				// shows the same failure alert as hotel id 0.
				List<RoomType> roomList = hotelDetail.getRoomTypes();

				if (roomList.size() > 0) {
					Bundle b = new Bundle();
					b.putSerializable("HOTEL_DETAIL", hotelDetail);
					toNextView(HotelListActivity.this, HotelDetailActivity.class, b);
				}
				else {
					// 获取酒店详细失败
					CommMethod.ShowAlert(getResources().getString(R.string.alert_hotelDetailFailure),
							HotelListActivity.this);
				}
			}
			else if (info == CommFinal.STATE_FAILURE) {
				// 查询不到结果
				CommMethod.ShowAlert(getResources().getString(R.string.alert_hotelFailure), HotelListActivity.this);
			}
			else if (info == CommFinal.STATE_NETWORK) {
				// 网络异常，请检查后重试
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), HotelListActivity.this);
			}
			else {
				CommMethod.ShowAlert(getResources().getString(R.string.error), HotelListActivity.this);
			}
		}
	};

	/*
	 * 用于显示地理位置列表的handler
	 */
	private class MyLandmarkHandler extends Handler {

		public MyLandmarkHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message msg) {
			// STATE_FINISH means the cache was just filled, so the location screen opens;
			// STATE_FAILURE falls through to the last branch.
			myLandmarkHandler.removeCallbacks(progressThread); // 从消息队列移除progressThread
			CommMethod.pd.dismiss();
			Bundle bundle = msg.getData();
			int info = bundle.getInt("MESSAGE_INFO");
			if (info == CommFinal.STATE_FINISH) {
				toAboveView(HotelListActivity.this, HotelLocationActivity.class, R.id.btnFilter_hotel);
			}
			else if (info == CommFinal.STATE_NETWORK) {
				// 网络异常，请检查后重试
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), HotelListActivity.this);
			}
			else if (info == CommFinal.STATE_ERROR) {
				CommMethod.ShowAlert(getResources().getString(R.string.error), HotelListActivity.this);
			}
			else {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_noLandmark), HotelListActivity.this);
			}
		}
	};

	private String getHotelDetailUrl(String inTime, String outTime, String hotelID, String cityNumCode,
			String customerID, String language, String hoteltype) {
		// Produces a path such as
		// /QueryService.svc/QueryHotelDetail/in,out,id,city,type/customer/language; fields are
		// positional inside the comma list.
		StringBuffer sb = new StringBuffer();
		sb.append("/QueryService.svc/");
		sb.append("QueryHotelDetail");
		sb.append("/");
		sb.append(inTime);
		sb.append(",");
		sb.append(outTime);
		sb.append(",");
		sb.append(hotelID);
		sb.append(",");
		sb.append(cityNumCode);
		sb.append(",");
		sb.append(hoteltype);
		sb.append("/");
		sb.append(customerID);
		sb.append("/");
		sb.append(language);
		return sb.toString();
	}

	private String getSortHotelUrl(HotelSearch hotelSearch) {
		StringBuffer sb = new StringBuffer();
		sb.append("/QueryService.svc/");
		sb.append("QueryHotel");
		sb.append("/");
		sb.append(hotelSearch.getCityCode());
		sb.append(",");
		// Only landmark, hotel name and address go through stringEncode, while other fields are
		// appended as they are; the comma list is positional, ending with a fixed true.
		sb.append(CommMethod.stringEncode(hotelSearch.getLandMark()));
		sb.append(",");
		sb.append(CommMethod.stringEncode(hotelSearch.getHotelName()));
		sb.append(",");
		sb.append(CommMethod.stringEncode(hotelSearch.getAddress()));
		sb.append(",");
		sb.append(hotelSearch.getCheckin());
		sb.append(",");
		sb.append(hotelSearch.getCheckout());
		sb.append(",");
		sb.append(hotelSearch.getStar());
		sb.append(",");
		sb.append(hotelSearch.getMin());
		sb.append(",");
		sb.append(hotelSearch.getMax());
		sb.append(",");
		sb.append(hotelSearch.getPage());
		sb.append(",");
		sb.append(hotelSearch.getSortType());
		sb.append(",");
		sb.append(hotelSearch.getIsAsc());
		sb.append(",");
		sb.append(hotelSearch.getRadius());
		sb.append(",");
		sb.append("true");
		sb.append("/");
		sb.append(((GlobalActivity) getApplication()).getCustomID());
		sb.append("/");
		sb.append(((GlobalActivity) getApplication()).getLanguage());
		return sb.toString();
	}

}
