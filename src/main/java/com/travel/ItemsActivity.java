/*
 * Home screen whose tiles open the flight, international flight, hotel and train searches when the
 * matching profile flag is the string "true", and a notice dialog otherwise; other tiles open
 * approvals or fetch the user's trips. The trips tile shows a progress dialog, starts a
 * HandlerThread, builds a Runnable with setRunnable and posts it to MyHandler on that thread's
 * looper. The Runnable downloads XML, parses it into myTripViews and sends a state code to the
 * same handler. handleMessage closes the dialog and either stores the trips in GlobalActivity and
 * opens the trip list or shows an alert.
 */
package com.travel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.MyTripView;
import com.travel.entity.Profile;
import com.travel.flight.FlightSearchActivity;
import com.travel.global.GlobalActivity;
import com.travel.hotel.HotelSearchActivity;
import com.travel.intl_flight.IntlFlightSearchActivity;
import com.travel.keshi.cn.R;
import com.travel.mytrip.MyTripListActivity;
import com.travel.news.NewsSearchActivity;
import com.travel.order.approve.ApplicationItemActivity;
import com.travel.other.ScheduleActivity;
import com.travel.parser.ParserMyTripListHandler;
import com.travel.setting.SettingActivity;
import com.travel.train.TrainSearchActivity;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * @description 首页面
 */
public class ItemsActivity extends BaseActivity {

	private RelativeLayout lay_flight, lay_intl_flight, lay_hotel, lay_train,
			lay_myTrips, lay_approval;
	/**
	 * Read once in findViews; the tile listeners read its flags on each click, so it must be set
	 * before setListener runs.
	 */
	private Profile profile;

	/**
	 * Replaced on each trips click by setRunnable; handleMessage removes any still-queued post of
	 * it.
	 */
	private Runnable progressThread;
	private MyHandler myHandler;
	/**
	 * Written by the download Runnable and read by handleMessage; both run on the same handler
	 * looper, so the list is set before the message is handled.
	 */
	private ArrayList<MyTripView> myTripViews;

	/**
	 * Set to ORDER_MANAGE before the Runnable is built; both the Runnable and handleMessage branch
	 * on it.
	 */
	private String which_item;
	private static final String ORDER_MANAGE = "manage";
	private static final int MENU_NEWS = 3, MENU_OTHERS = 4, MENU_SETTING = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.items);
		findViews();
		setListener();
	}

	/**
	 * 退出程序
	 */

	private void logout() {
		Intent intent = new Intent();
		intent.putExtra("request", 0);
		intent.setClass(ItemsActivity.this, ExitActivity.class);
		startActivity(intent);
	}

	// 返回键
	@Override
	public void btn_back(View view) {
		logout();
	}

	/**
	 * The back key opens ExitActivity and is consumed, so the home stays under it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下返回键，退出程序
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			logout();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取控件
	 */
	private void findViews() {
		profile = ((GlobalActivity) this.getApplication()).getProfile();

		lay_flight = (RelativeLayout) findViewById(R.id.lay_item_flight);
		lay_intl_flight = (RelativeLayout) findViewById(R.id.lay_item_intl_flight);
		lay_hotel = (RelativeLayout) findViewById(R.id.lay_item_hotel);
		lay_train = (RelativeLayout) findViewById(R.id.lay_item_train);
		lay_myTrips = (RelativeLayout) findViewById(R.id.lay_item_myTrips);
		lay_approval = (RelativeLayout) findViewById(R.id.lay_item_approval);
	}

	/**
	 * 是否可以预定的弹出框
	 */

	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.alert_dialog_icon);
		builder.setTitle(R.string.hint)
				.setMessage(R.string.no_this_way)
				.setPositiveButton(R.string.ensure,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_NEWS, 0, R.string.items_flightstatus);
		menu.add(0, MENU_OTHERS, 1, R.string.items_others);
		menu.add(0, MENU_SETTING, 2, R.string.items_setting);
		// CommFinal.EXIT shares the switch below with the ids above, so as a case label its value
		// must differ from 3, 4 and 5.
		menu.add(0, CommFinal.EXIT, 3, R.string.exit);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_NEWS:
			toNextView(ItemsActivity.this, NewsSearchActivity.class, new Bundle());
			break;
		case MENU_OTHERS:
			toNextView(ItemsActivity.this, ScheduleActivity.class, new Bundle());
			break;
		case MENU_SETTING:
			toNextView(ItemsActivity.this, SettingActivity.class, new Bundle());
			break;
		case CommFinal.EXIT:
			logout();
			break;
		}
		// Handled items still return the superclass result.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 设置监听
	 */
	private void setListener() {

		lay_flight.setOnClickListener(flightListener);
		lay_intl_flight.setOnClickListener(intlflightListener);

		lay_hotel.setOnClickListener(hotelListener);
		lay_train.setOnClickListener(trainListener);
		lay_myTrips.setOnClickListener(myTripsListener);
		lay_approval.setOnClickListener(approvalListener);
	}

	/**
	 * 获取更加具体的Url，是在项目的基础上，还需有用户ID和语言
	 * 
	 * @param project
	 *            :可以理解为项目，如城市“City”等
	 * 
	 * @param customerID
	 *            :用户ID
	 * @param language
	 *            :当前语言
	 */
	private String getUrl(String project, String customerID, String language) {
		// E.g. project "MyTripList", customer "42" and language "EN" give
		// "/OrderService.svc/MyTripList/42/EN"; a null part becomes the text "null".
		return "/OrderService.svc/" + project + "/" + customerID + "/"
				+ language;
	}

	private View.OnClickListener flightListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Compared as a string, so only the exact value "true" enables the tile; null or
			// "TRUE" shows the notice instead.
			if ("true".equals(profile.getIsDomesticAir())) {
				toAboveView(ItemsActivity.this, FlightSearchActivity.class, v
						.getId());
			} else {
				showNoticeDialog();
			}
		}
	};

	private View.OnClickListener intlflightListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if ("true".equals(profile.getInterAir())) {
				toAboveView(ItemsActivity.this, IntlFlightSearchActivity.class,
						v.getId());
			} else {
				showNoticeDialog();
			}
		}
	};

	private View.OnClickListener hotelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if ("true".equals(profile.getIsHotel())) {
				toAboveView(ItemsActivity.this, HotelSearchActivity.class, v
						.getId());
			} else {
				showNoticeDialog();
			}
		}
	};

	private View.OnClickListener trainListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if ("true".equals(profile.getIsTrain())) {
				toAboveView(ItemsActivity.this, TrainSearchActivity.class, v
						.getId());
			} else {
				showNoticeDialog();
			}
		}
	};

	private View.OnClickListener myTripsListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CommMethod.showDialog(ItemsActivity.this);
			// A new handler thread is started per click; the download Runnable and handleMessage
			// both run one after the other on its looper.
			HandlerThread handlerThread = new HandlerThread("handler_thread11");
			handlerThread.start();
			myHandler = new MyHandler(handlerThread.getLooper());
			which_item = ORDER_MANAGE;
			String url = getUrl(
					"MyTripList",
					((GlobalActivity) ItemsActivity.this.getApplication())
							.getCustomID(),
					((GlobalActivity) ItemsActivity.this.getApplication())
							.getLanguage());
			setRunnable(url, which_item);
			// Posting lets the click handler return at once while the download runs on the
			// background looper.
			myHandler.post(progressThread);
		}
	};

	private View.OnClickListener approvalListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			toAboveView(ItemsActivity.this, ApplicationItemActivity.class, v
					.getId());
		}
	};

	/**
	 * 解析数据
	 */
	private ArrayList<MyTripView> getListParse(String xmlStr) {
		ArrayList<MyTripView> myTripViews = new ArrayList<MyTripView>();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace-aware parsing hands ParserMyTripListHandler separate namespace URIs and local
		// names.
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
			ParserMyTripListHandler myContentHandler = new ParserMyTripListHandler();
			reader.setContentHandler(myContentHandler);
			reader.parse(new InputSource(new StringReader(xmlStr)));
			myTripViews = myContentHandler.getMyTripViews();
		} catch (Exception e) {
			e.printStackTrace();
			myTripViews = null;
		}

		return myTripViews;
	}

	/**
	 * 连接网络
	 */
	private void setRunnable(final String url, final String which) {
		progressThread = new Runnable() {
			@Override
			public void run() {
				String list_xml = DownLoadXML(url);
				Message msg = new Message();
				Bundle bundle = new Bundle();
				// State mapping: the text "NET_NUAVAILABLE" gives STATE_NETWORK, an empty reply
				// STATE_ERROR, a null parse STATE_ERROR, a non-empty list STATE_FINISH and an
				// empty list STATE_FAILURE; with which other than ORDER_MANAGE no state is put at
				// all.
				if (list_xml.equals("NET_NUAVAILABLE")) {
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else {
					if (list_xml.length() > 0) {
						if (which.equals(ORDER_MANAGE)) {
							// Every "&gt;" is turned back into ">" before parsing.
							myTripViews = getListParse(list_xml.replace("&gt;",
									">"));
							if (myTripViews == null) {
								bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
							} else if (myTripViews.size() > 0) {
								bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
							} else {
								bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
							}
						}
					} else {
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}
				}
				msg.setData(bundle);
				// Queues onto the looper that is running this Runnable, so handleMessage runs only
				// after run returns.
				myHandler.sendMessage(msg);
			}
		};

	}

	private class MyHandler extends Handler {

		public MyHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message msg) {
			// Drops any further queued post of the same Runnable before acting on its result.
			myHandler.removeCallbacks(progressThread);
			// The progress dialog is closed for every outcome, so each branch below only shows its
			// own screen or alert.
			CommMethod.pd.dismiss();
			int result = msg.getData().getInt("MESSAGE_INFO");
			if (result == CommFinal.STATE_FINISH) {
				if (which_item.equals(ORDER_MANAGE)) {

					((GlobalActivity) getApplication())
							.setTripViews(myTripViews);

					((GlobalActivity) getApplication()).setOrderItemIds(null);
					toNextView(ItemsActivity.this, MyTripListActivity.class,
							new Bundle());

				}

			} else if (result == CommFinal.STATE_FAILURE) {
				if (which_item.equals(ORDER_MANAGE)) {
					CommMethod.ShowAlert(getResources().getString(
							R.string.alert_list_none), ItemsActivity.this);
				} else {
					CommMethod.ShowAlert(getResources().getString(
							R.string.alert_approveList_none),
							ItemsActivity.this);
				}
			} else if (result == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(getResources().getString(
						R.string.network_error), ItemsActivity.this);
			} else {
				// Any other code, STATE_ERROR included, shows the generic error text.
				CommMethod.ShowAlert(
						getResources().getString(R.string.error),
						ItemsActivity.this);
			}
		}
	}

	/**
	 * 更多
	 */
	public void moreItems(View view) {
		showMoreDialog();
	}

	private void showMoreDialog() {
		SelectDialog selectDialog = new SelectDialog(this, R.style.dialog);
		Window win = selectDialog.getWindow();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.gravity = Gravity.LEFT;
		// Only this second gravity assignment stands, so the dialog is placed from the top, offset
		// by 300 and 80 pixels.
		params.gravity = Gravity.TOP;
		params.x = 300;
		params.y = 80;
		win.setAttributes(params);
		selectDialog.setCanceledOnTouchOutside(true);
		selectDialog.show();
	}

	/**
	 * Menu dialog inflated from more_items_dialog; its only wired button opens settings through
	 * settingListener.
	 */
	private class SelectDialog extends AlertDialog {

		public SelectDialog(Context context, int theme) {
			super(context, theme);
		}

		public SelectDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.more_items_dialog);
			Button btn_setting = (Button) findViewById(R.id.btn_setting);
			btn_setting.setOnClickListener(settingListener);
		}

	}

	private View.OnClickListener settingListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Passes the tapped button's id to toAboveView, as the home tiles do with their own
			// ids.
			toAboveView(ItemsActivity.this, SettingActivity.class, v.getId());
		}
	};

}
