/*
 * Shows the return-leg flights of an international search and, when one is tapped, looks up its
 * cabins. onCreate reads the outbound key, the return segments and the search details from the
 * application object and the intent. It can keep only rows flagged "0" as direct, then lists them
 * with date and price sorting that reorders showViews in place. A tap stores the chosen segment in
 * the application, builds a cabin-search path from the outbound key and the row's segment ID, and
 * starts one background thread. That thread downloads and parses XML, filters cabins by class
 * level and posts a code to myHandler, which dismisses the progress dialog, clears the thread and
 * either alerts or opens the cabin screen.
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
import com.travel.entity.InterCabin;
import com.travel.entity.InterSegmentView;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.parser.ParserInterCabinHandler;
import com.travel.util.CustomToast;
import com.travel.util.dialog.ShowDialogUtil;
import com.travel.util.viewHolder.IntlFlightViewHolder;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class IntlFlightResultBackActivity extends BaseActivity implements
		View.OnClickListener {

	// 结果集中往程标题显示
	private TextView tv_flight_title;
	private TextView tv_headline_time;
	// 结果集中展示信息用到的
	private TextView tv_headline_place;
	private TextView tv_headline_num;
	// 具体flight展示
	private ListView lv_intflight_single;
	// 排序
	private Button btn_back;
	private Button btn_sort_comp;
	private Button btn_sort_date;
	private Button btn_sort_price;
	/**
	 * The one list behind the rows: the adapter, the item click (by position) and both sorts all
	 * use it, so a tapped position always matches the segment drawn there.
	 */
	private ArrayList<InterSegmentView> showViews;
	private String backTime;
	private String startCity;
	private String arriveCity;
	private boolean isDirect;
	private String classLevel;
	/**
	 * Prefix of drawable field names looked up by reflection for airline icons, e.g. "airline_"
	 * plus a lower-cased airline code.
	 */
	private static final String AIRLINE = "airline_";
	// 回去传递的值
	private static final String CLASS_LEVEL = "classLevel";
	/**
	 * Message code posted when cabins came back but none fit the requested class level.
	 */
	private static final int SORRY = 0x123;
	// 提供给cabin查询传递值
	private String go;
	private static final String GO = "go";
	private String back;
	/**
	 * Written on the UI thread just before the search thread starts, then read by that thread in
	 * run().
	 */
	private String url;
	/**
	 * Non-null while a search is running, so further taps are ignored until myHandler sets it back
	 * to null.
	 */
	private CabinSearchThread thread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intl_flight_singlelist);
		// Views must be found first, and info() must fill showViews and isDirect before
		// fillAdapters() reads them; the header counts the rows left after its direct filter.
		findViews();
		info();
		fillAdapters();
		titleShowBack();
		register();
	}

	// （额外的）上边是单程信息，下边是具体的结果信息
	private void findViews() {
		btn_back = (Button) findViewById(R.id.btn_back);
		// 单程抬头出来的显示
		tv_flight_title = (TextView) findViewById(R.id.tv_flight_title);
		tv_headline_time = (TextView) findViewById(R.id.tv_headline_time);
		tv_headline_place = (TextView) findViewById(R.id.tv_headline_place);
		tv_headline_num = (TextView) findViewById(R.id.tv_headline_num);
		// 展示具体结果的listview(最主要)
		lv_intflight_single = (ListView) findViewById(R.id.lv_intflight_single);
		// 三种排序
		btn_sort_comp = (Button) findViewById(R.id.btn_sort_comp);
		btn_sort_date = (Button) findViewById(R.id.btn_sort_date);
		btn_sort_price = (Button) findViewById(R.id.btn_sort_price);
	}

	private void register() {
		btn_back.setOnClickListener(this);
		btn_sort_date.setOnClickListener(this);
		btn_sort_price.setOnClickListener(this);
		// listView的点击事件,跟住程不同如下
		lv_intflight_single
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// getItem returns the segment ID string, not the segment object, so the ID
						// becomes the return half of the query.
						back = (String) adapter.getItem(position);
						((GlobalActivity) getApplication())
								.setIntlBack(showViews.get(position));
						url = getCabinSearchUrl(go, back);
						// Only one search at a time; the progress dialog shown here is dismissed
						// by myHandler whatever code comes back.
						if (thread == null) {
							thread = new CabinSearchThread();
							thread.start();
							ShowDialogUtil
									.showDialog(IntlFlightResultBackActivity.this);
						}
					}
				});
	}

	// 填充各种各样的信息
	private void info() {
		go = getIntent().getStringExtra(GO);
		showViews = ((GlobalActivity) getApplication())
				.getSelectBackSegmentViews();
		backTime = ((GlobalActivity) getApplication()).getArriveTime();
		startCity = ((GlobalActivity) getApplication()).getStartCity();
		arriveCity = ((GlobalActivity) getApplication()).getArriveCity();
		// When true, fillAdapters replaces showViews with a filtered list before any view reads
		// it.
		isDirect = ((GlobalActivity) getApplication()).isDirect();
		classLevel = getIntent().getStringExtra(CLASS_LEVEL);
	}

	// 标题信息显示
	private void titleShowBack() {
		tv_headline_time.setText(backTime);
		tv_headline_place.setText(arriveCity + " - " + startCity);
		// Counts showViews after the direct filter, so the header matches the visible rows.
		tv_headline_num.setText(showViews.size()
				+ getResources().getString(R.string.headline_result));
		tv_flight_title
				.setText(getResources().getString(R.string.title_backFlight));
		// The composite-sort button is hidden and gets no click listener in register().
		btn_sort_comp.setVisibility(View.INVISIBLE);
	}

	// 填充listview，没有结果时隐藏列表
	private IntlFlightAdapter adapter;

	private void fillAdapters() {
		if (isDirect) {
			showViews = sortDirectShowViews(showViews);
		}
		// With no rows the adapter is never created and stays null, which is why updateListView
		// checks it before notifying.
		if (showViews.size() != 0) {
			adapter = new IntlFlightAdapter();
			lv_intflight_single.setAdapter(adapter);
			lv_intflight_single.setVisibility(View.VISIBLE);
		} else
			lv_intflight_single.setVisibility(View.INVISIBLE);
	}

	// 获取直达信息
	private ArrayList<InterSegmentView> sortDirectShowViews(
			ArrayList<InterSegmentView> segmentViews) {
		ArrayList<InterSegmentView> res = new ArrayList<InterSegmentView>();
		for (InterSegmentView isv : segmentViews) {
			// Keeps only segments whose direct flag is exactly "0"; other values, including "1",
			// are dropped.
			if (isv.getIsDirect().equals("0")) {
				res.add(isv);
			}
		}
		return res;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:// 退出当前页面
			finish();
			back();
			break;

		case R.id.btn_sort_date:// 时间排序
			// The button label records the order last applied; if it reads the ascending text, the
			// list is sorted descending and the label switches, so each tap flips the order.
			if (btn_sort_date.getText().toString()
					.equals(getResources().getString(R.string.sort_dateAsc))) {
				Collections.sort(showViews, new ComparatorTime(false));
				btn_sort_date.setText(R.string.sort_dateDesc);
			} else {
				Collections.sort(showViews, new ComparatorTime(true));
				btn_sort_date.setText(R.string.sort_dateAsc);
			}
			updateListView();
			break;

		case R.id.btn_sort_price:// 价格排序
			if (btn_sort_price.getText().toString()
					.equals(getResources().getString(R.string.sort_priceAsc))) {
				Collections.sort(showViews, new ComparatorFare(false));
				btn_sort_price.setText(R.string.sort_priceDesc);
			} else {
				Collections.sort(showViews, new ComparatorFare(true));
				btn_sort_price.setText(R.string.sort_priceAsc);
			}
			updateListView();
			break;
		}
	}

	// 排序的时候刷新一下listview
	private void updateListView() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// Sorting changed the list in place, so the header count is rewritten even though the
		// number of rows stays the same.
		lv_intflight_single.invalidate();
		tv_headline_num.setText(showViews.size()
				+ getResources().getString(R.string.headline_result));
	}

	// 机票里面点击文字显示在吐丝里面
	public void textShow(View v) {
		TextView tv = (TextView) v;
		CustomToast.showToast(this, tv.getText().toString(), 0);
	}

	// 适配器
	private class IntlFlightAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return showViews.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the segment ID so the click handler can put it straight into the
			// cabin-search path.
			return showViews.get(position).getSegID();
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; nothing here reads row ids.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			IntlFlightViewHolder holder;
			// Recycled rows reuse the holder stored in the view's tag, so every field below is set
			// again each time to overwrite the old row's values.
			if (convertView == null) {
				convertView = View.inflate(IntlFlightResultBackActivity.this,
						R.layout.intl_flight_item, null);
				holder = new IntlFlightViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (IntlFlightViewHolder) convertView.getTag();
			}
			// 修改内容
			InterSegmentView interSegment = showViews.get(position);
			holder.getTv_intl_go_time().setText(interSegment.getDateStart());
			holder.getTv_intl_go_city().setText(interSegment.getDeparture());
			holder.getTv_intl_use_time().setText(interSegment.getDuration());
			holder.getTv_intl_place().setText(interSegment.getTransit());
			holder.getTv_intl_to_time().setText(interSegment.getDateArrive());
			holder.getTv_intl_to_city().setText(interSegment.getDestination());
			String days = interSegment.getDays();
			TextView tv_addDay = holder.getTv_intl_add_time();
			// A value such as "1" shows "+1" followed by the day string; "0" removes the label
			// from the layout.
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
			tv_tax_gold.setText(getResources().getString(R.string.tax) + " "
					+ interSegment.getTotalTax());
			TextView tv_tax_green = holder.getTv_intl_tax_green();
			tv_tax_green.setText(getResources().getString(R.string.tax) + " "
					+ interSegment.getTotalTax());
			// Fare type "2" shows the green price, currency and tax views; any other value,
			// including null, shows the gold ones, and each pair is toggled so only one is
			// visible.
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
					interSegment.getAirLine()
							+ " | "
							+ interSegment.getCabinName());
			int resId = 0;
			try {
				// Finds the icon by field name, e.g. code "CA" gives R.drawable.airline_ca; when
				// no such field exists the exception is caught and resId stays 0.
				resId = R.drawable.class.getField(
						AIRLINE + interSegment.getAirLineCode().toLowerCase()).getInt(
						null);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			// A resId of 0 means no icon was found, so the image is hidden but still keeps its
			// space.
			if (resId != 0) {
				holder.getImg_intl_airline_icon().setImageResource(resId);
				holder.getImg_intl_airline_icon().setVisibility(View.VISIBLE);
			} else {
				holder.getImg_intl_airline_icon().setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
	}

	// 排序比较器
	private class ComparatorTime implements Comparator<InterSegmentView> {
		// true代表升序，false代表降序
		private boolean ascending;

		public ComparatorTime(boolean ascending) {
			this.ascending = ascending;
		}

		@Override
		public int compare(InterSegmentView lhs, InterSegmentView rhs) {
			int result = 1;
			// Removes colons and reads the time as a number, e.g. "08:30" becomes 830 and "23:05"
			// becomes 2305, so comparing numbers orders the times; any other character makes
			// parseInt throw.
			int time1 = Integer.parseInt(lhs.getDateStart().replace(":", ""));
			int time2 = Integer.parseInt(rhs.getDateStart().replace(":", ""));
			if (ascending) {
				result = time1 > time2 ? 1 : (time1 < time2 ? -1 : 0);
			} else {
				result = time1 > time2 ? -1 : (time1 < time2 ? 1 : 0);
			}
			return result;
		}
	}

	private class ComparatorFare implements Comparator<InterSegmentView> {
		// true代表升序，false代表降序
		private boolean ascending;

		public ComparatorFare(boolean ascending) {
			this.ascending = ascending;
		}

		@Override
		public int compare(InterSegmentView lhs, InterSegmentView rhs) {
			int result = 1;
			// Fares are parsed as doubles, so "1200.5" sorts above "980" even though it comes
			// first as text.
			double fare1 = Double.parseDouble(lhs.getFare());
			double fare2 = Double.parseDouble(rhs.getFare());
			if (ascending) {
				result = fare1 > fare2 ? 1 : (fare1 < fare2 ? -1 : 0);
			} else {
				result = fare1 > fare2 ? -1 : (fare1 < fare2 ? 1 : 0);
			}
			return result;
		}
	}

	// 网络加载类
	private class CabinSearchThread extends Thread {

		@Override
		public void run() {
			String down_xml = DownLoadXML(url);
			// DownLoadXML signals a missing network with this exact string, which maps to code
			// 0x5.
			if (down_xml.equals("NET_NUAVAILABLE")) {
				myHandler.sendEmptyMessage(0x5);
				return;
			} else {
				ArrayList<InterCabin> interCabins = getInterCabins(down_xml);
				if (interCabins != null) {
					if (interCabins.size() != 0) {// 查询成功
						ArrayList<InterCabin> newInterCabins = new ArrayList<InterCabin>();
						for (InterCabin ic : interCabins) {
							// Keeps only cabins whose type equals the class level passed in
							// through the intent.
							if (ic.getCabinType().equals(classLevel)) {
								newInterCabins.add(ic);
							}
						}
						if (newInterCabins.size() != 0) {
							((GlobalActivity) getApplication())
									.setInterCabins(newInterCabins);
							myHandler.sendEmptyMessage(0x1);
						} else if (classLevel.equals(getResources().getString(
								R.string.all_class))) {
							((GlobalActivity) getApplication())
									.setInterCabins(interCabins);
							myHandler.sendEmptyMessage(0x1);
						} else
							myHandler.sendEmptyMessage(SORRY);
						return;
					}
					// Parsed fine but with no cabins, reported as code 0x3; a null from parsing
					// gives 0x2 instead.
					myHandler.sendEmptyMessage(0x3);
				} else {// 解析失败
					myHandler.sendEmptyMessage(0x2);
				}
			}
		}
	}

	private ArrayList<InterCabin> getInterCabins(String xmlStr) {
		// A new factory and reader are built for each call, and the handler collects the cabins as
		// the SAX events arrive.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			XMLReader reader = factory.newSAXParser().getXMLReader();
			// 不加载外部实体
			reader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			ParserInterCabinHandler myContentHandler = new ParserInterCabinHandler();
			reader.setContentHandler(myContentHandler);
			// 解析xml内容
			reader.parse(new InputSource(new StringReader(xmlStr)));
			// Any parser or I/O exception falls through to return null, which the thread reports
			// as code 0x2.
			return myContentHandler.getInterCabins();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Produces a path such as
	 * "/QueryService.svc/InterAirCabinSearch/{go},{back}/{customID}/{language}", with the customer
	 * ID and language read from the application object.
	 */
	private String getCabinSearchUrl(String beginFlightInfo, String backFlightInfo) {
		StringBuffer sb = new StringBuffer();
		sb.append("/QueryService.svc/");
		sb.append("InterAirCabinSearch");
		sb.append("/");
		sb.append(beginFlightInfo);
		sb.append(",");
		sb.append(backFlightInfo);
		sb.append("/");
		sb.append(((GlobalActivity) getApplicationContext()).getCustomID());
		sb.append("/");
		sb.append(((GlobalActivity) getApplicationContext()).getLanguage());
		return sb.toString();
	}

	/**
	 * Created when the activity is built, so it is bound to the main thread's looper and
	 * handleMessage can touch the views and show dialogs.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ShowDialogUtil.pd.dismiss();
			// Clearing the thread here lets the next tap start a new search, whatever the result
			// code was.
			thread = null;
			switch (msg.what) {
			case 0x5:// 网络不可用
				ShowDialogUtil.ShowAlert(
						getResources().getString(R.string.network_error),
						IntlFlightResultBackActivity.this);
				break;

			case 0x2:
				ShowDialogUtil.ShowAlert(
						getResources().getString(R.string.error),
						IntlFlightResultBackActivity.this);
				break;

			case 0x3:
				ShowDialogUtil.ShowAlert(
						getResources().getString(R.string.error_no),
						IntlFlightResultBackActivity.this);
				break;
			case SORRY:// 抱歉
				ShowDialogUtil.ShowAlert(
						getResources().getString(R.string.sorry),
						IntlFlightResultBackActivity.this);
				break;

			case 0x1:// 成功!
				Intent intent = new Intent();
				intent.setClass(IntlFlightResultBackActivity.this,
						IntlFlightCabinSearchActivity.class);
				startActivity(intent);
				into();
				break;
			}
		}
	};

}
