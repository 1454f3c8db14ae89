/*
 * Shows the departure and arrival details of one flight taken from application state, and lets the
 * user jump to that flight's preceding flight. getData, findView, setText and register must run in
 * that order, because each step uses what the previous one set. The preceding-flight button builds
 * a flight-number query, downloads and parses it on a new HandlerThread, and stores the first
 * result as the application's current flight. It then finishes this screen and opens a fresh
 * instance, which reads that stored flight.
 */
package com.travel.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.News;
import com.travel.global.GlobalActivity;
import com.travel.helper.NewsHelper;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class NewsSearchDetailActivity extends BaseActivity {

	private Button btn_back, btn_preflight;

	private TextView tv_flightnum,dep_tv_depdate,dep_tv_term,dep_tv_plantime,dep_tv_auttime,dep_tv_boradingGatenum;
	
	private TextView dst_tv_depdate,dst_tv_term,dst_tv_plantime,dst_tv_auttime,dst_tv_carouselnum;
	

	News news;
	String url = null;
	ArrayList<News> list;
	
	HandlerThread handlerThread;
	MyHandler myHandler;
	Runnable progressThread;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_search_detail);
		getData();
		findView();
		setText();
		register();
	}
	
	private void getData() {
		// The flight must already be set in application state, because setText and register use
		// it without a null check.
		news = ((GlobalActivity) getApplication()).getNewsflight();
	}

	private void findView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_preflight = (Button) findViewById(R.id.btn_preflight);

		tv_flightnum = (TextView) findViewById(R.id.tv_flightnum);
		
		dep_tv_depdate = (TextView) findViewById(R.id.dep_tv_depdate);
		dep_tv_term = (TextView) findViewById(R.id.dep_tv_term);
		dep_tv_plantime = (TextView) findViewById(R.id.dep_tv_plantime);
		dep_tv_auttime = (TextView) findViewById(R.id.dep_tv_auttime);
		dep_tv_boradingGatenum = (TextView) findViewById(R.id.dep_tv_boradingGatenum);
		
		dst_tv_depdate = (TextView) findViewById(R.id.dst_tv_depdate);
		dst_tv_term = (TextView) findViewById(R.id.dst_tv_term);
		dst_tv_plantime = (TextView) findViewById(R.id.dst_tv_plantime);
		dst_tv_auttime = (TextView) findViewById(R.id.dst_tv_auttime);
		dst_tv_carouselnum = (TextView) findViewById(R.id.dst_tv_carouselnum);
		
	}
	
	private void setText() {
		tv_flightnum.setText(news.getFlightNo());
		
		dep_tv_depdate.setText(news.getDepDate());
		// A null terminal becomes an empty string, so only the airport name and a trailing space
		// are shown. This applies to both the departure and arrival lines.
		dep_tv_term.setText(news.getDepAirport()+" "+(news.getDepTerm()==null?"":news.getDepTerm()));
		dep_tv_plantime.setText(news.getPlanStart());
		dep_tv_auttime.setText(news.getActualStart());
		dep_tv_boradingGatenum.setText(news.getBoardingGate());
	
		dst_tv_depdate.setText(news.getArriveDate());
		dst_tv_term.setText(news.getArriveAirport() + " "+(news.getArriveTerm()==null?"":news.getArriveTerm()));
		dst_tv_plantime.setText(news.getPlanArrive());
		dst_tv_auttime.setText(news.getActualArrive());
		dst_tv_carouselnum.setText(news.getCarousel());
	}

	private void register() {
		btn_back.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		btn_preflight.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The query fills only the flight-number slot, with the preceding flight's
					// number, and leaves both city codes empty.
					url = NewsSearchActivity.GetNewsUrl("QueryActiveFlight", "","",news.getPreFlightNo(), ((GlobalActivity) getApplication()).getCustomID(), ((GlobalActivity) getApplication()).getLanguage());
					
					// Each press starts a new HandlerThread, and myHandler runs both the download
					// and handleMessage on its looper.
					handlerThread = new HandlerThread("handler_thread52");
					handlerThread.start();
					myHandler = new MyHandler(handlerThread.getLooper());

					CommMethod.showDialog(NewsSearchDetailActivity.this);
					setRunnable(url);
					myHandler.post(progressThread);
				
			}
		});
		// This check must come after setOnClickListener, because setting a listener makes the view
		// clickable again. With a null or empty preceding-flight number, the button is greyed out
		// and ignores taps.
		if (news.getPreFlightNo()==null||news.getPreFlightNo().equals("")) {
			btn_preflight.setClickable(false);
			btn_preflight.setTextColor(getResources().getColor(R.color.gray));
		}
	}
	
	private void setRunnable(final String url) {

		progressThread = new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				Bundle bd = new Bundle();
				String xml = DownLoadXML(url);
				if (xml.equals("NET_NUAVAILABLE")) {
					bd.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				} else {
					if (xml.length() > 0) {
						list = NewsHelper.getNewsParse(xml);
						if (list != null && list.size() > 0) {
							// Only the first parsed flight is used, and it overwrites news. A
							// failed or empty parse leaves the current flight in place.
							news=list.get(0);
							bd.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
						} else {
							bd.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						}
					} else {
						bd.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}
				}
				msg.setData(bd);
				myHandler.sendMessage(msg);
			}
		};
	}
	
	private class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			int messageInfo = msg.getData().getInt("MESSAGE_INFO");
			if (messageInfo == CommFinal.STATE_FINISH) {
				
				((GlobalActivity) getApplication()).setNewsflight(news);
				finish();
				toNextView(NewsSearchDetailActivity.this,  NewsSearchDetailActivity.class, new Bundle());
				
			} 
			else if (messageInfo == CommFinal.STATE_FAILURE) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_news_error), NewsSearchDetailActivity.this);
			} else if (messageInfo == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(getResources().getString(R.string.network_error),NewsSearchDetailActivity.this);
			} else {
				CommMethod.ShowAlert(getResources().getString(R.string.error),NewsSearchDetailActivity.this);
			}
		}
	}
}
