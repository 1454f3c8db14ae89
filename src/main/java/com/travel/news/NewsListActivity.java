/*
 * Lists flights from the application's cached news list and loads live status for one flight when
 * its row is tapped, or reruns the search when refreshed. Each request shows a progress dialog,
 * starts a new HandlerThread, posts a download-and-parse Runnable to it, and lets MyHandler on the
 * main looper act on the status code sent back. A single parsed flight is stored in the
 * application and opens NewsSearchDetailActivity, several flights replace the adapter's list, and
 * network or empty results raise alerts. The fields news, url, progressThread and myHandler are
 * shared across these steps and are overwritten by each new request.
 */
package com.travel.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.News;
import com.travel.global.GlobalActivity;
import com.travel.helper.NewsHelper;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

public class NewsListActivity extends BaseActivity {
    ListView lv;
    TextView tv_date;
    /**
     * The current flight: set by the row click, by getView for each row it binds, and by the
     * download thread when exactly one flight comes back; MyHandler reads it for code 6.
     */
    News news;
    ArrayList<News> list;
    MyHandler myHandler;
    Runnable progressThread;
    /**
     * Prefix of the drawable field names that hold airline logos; getView completes it with the
     * lowercased airline code.
     */
    private final String AIRLINE = "airline_";
    MyAdapter adapter;
    String url = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_search_list);
        getData();
        findViews();
    }

    @Override
    public void btn_back(View v) {
        finish();
    }

    public void btn_Refresh(View v) {
        // Refresh reruns the search from the "NEWS_URL-url" extra, not the last per-flight query
        // url.
        url = this.getIntent().getExtras().getString("NEWS_URL-url");
        HandlerThread handlerThread = new HandlerThread("handler_thread51");
        handlerThread.start();
        // 结果交给主线程的Looper处理
        myHandler = new MyHandler(Looper.getMainLooper());
        // 开启进度条
        CommMethod.showDialog(NewsListActivity.this);
        setRunnable(url);
        // 在后台线程中执行下载
        new Handler(handlerThread.getLooper()).post(progressThread);
        // quitSafely lets messages already queued, including the Runnable just posted, run before
        // the looper stops, so each request's thread ends after its one download.
        handlerThread.quitSafely();
        // This redraws the current list right away; the downloaded list reaches the adapter later,
        // through runOnUiThread in the Runnable.
        adapter.notifyDataSetChanged();
        lv.invalidate();
    }

    private void getData() {
        url = this.getIntent().getExtras().getString("NEWS_URL-url");
        list = ((GlobalActivity) getApplication()).getNewsflights();
    }

    private void findViews() {
        tv_date = (TextView) findViewById(R.id.news_date);
        // The heading date comes from the first flight only, so the cached list must hold at least
        // one element here.
        String date = list.get(0).getDate();
        tv_date.setText(date);
        lv = (ListView) findViewById(R.id.lv_news);
        // 添加并且显示
        adapter = new MyAdapter(this);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                news = list.get(position);
                // Builds a query for the tapped row's flight number, passing two empty arguments
                // along with the user's custom ID and language.
                url = NewsSearchActivity.GetNewsUrl(
                        "QueryActiveFlight",
                        "",
                        "",
                        news.getFlightNo(),
                        ((GlobalActivity) getApplication()).getCustomID(),
                        ((GlobalActivity) getApplication()).getLanguage());
                HandlerThread handlerThread = new HandlerThread(
                        "handler_thread51");
                handlerThread.start();
                // 结果交给主线程的Looper处理
                myHandler = new MyHandler(Looper.getMainLooper());
                // 开启进度条
                CommMethod.showDialog(NewsListActivity.this);
                setRunnable(url);
                // 在后台线程中执行下载
                new Handler(handlerThread.getLooper()).post(progressThread);
                handlerThread.quitSafely();
            }
        });
    }

    /**
     * Stores a new Runnable bound to this url in progressThread; callers must call it before
     * posting, since the post reads that field.
     */
    private void setRunnable(final String url) {
        progressThread = new Runnable() {
            @Override
            public void run() {
                // The result goes back as a "MESSAGE_INFO" int: STATE_NETWORK for the no-network
                // string, 6 for one flight, STATE_FINISH for several, and STATE_ERROR for an empty
                // download.
                Message msg = new Message();
                Bundle bd = new Bundle();
                Log.i("123", "______________" + url);
                // 下载XML
                String result = DownLoadXML(url);
                // 如果没有网络返回错误
                if (result.equals("NET_NUAVAILABLE")) {
                    bd.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
                } else if (result.length() > 0) { // 如果有返回值
                    // 获取航班集合
                    ArrayList<News> listResult = NewsHelper
                            .getNewsParse(result);
                    // A null parse result puts no code in the bundle, so MyHandler reads getInt's
                    // default of 0.
                    if (listResult != null) {
                        if (listResult.size() == 1) {
                            news = listResult.get(0);
                            bd.putInt("MESSAGE_INFO", 6);
                        } else {
                            // Several flights replace the adapter's list on the UI thread, which
                            // then tells the adapter.
                            runOnUiThread(new Runnable() {
                                public void run() { list = listResult; adapter.notifyDataSetChanged(); }
                            });
                            bd.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
                        }
                    }
                } else {
                    bd.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
                }
                msg.setData(bd);
                // Sent to the main-looper handler so that dialog dismissal and navigation happen
                // on the UI thread.
                myHandler.sendMessage(msg);
            }

        };
    }

    /**
     * Reads the list field on every call, so assigning a new list and then calling
     * notifyDataSetChanged is enough to show new results.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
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
            ViewHolder holder;
            // Child views are inflated and looked up only for a new row; a recycled row carries
            // its holder in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.news_search_list_content,
                        null);
                holder.img = (ImageView) convertView
                        .findViewById(R.id.news_flight_img);
                holder.flightNo = (TextView) convertView
                        .findViewById(R.id.news_tv_flightNo);
                holder.term = (TextView) convertView
                        .findViewById(R.id.news_tv_term);
                holder.planStart = (TextView) convertView
                        .findViewById(R.id.news_tv_planStart);
                holder.planArrive = (TextView) convertView
                        .findViewById(R.id.news_tv_planArrive);
                holder.actualStart = (TextView) convertView
                        .findViewById(R.id.news_tv_actualStart);
                holder.actualArrive = (TextView) convertView
                        .findViewById(R.id.news_tv_actualArrive);
                holder.state = (TextView) convertView
                        .findViewById(R.id.news_tv_state);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            news = list.get(position);
            int ImageValue = 0;
            try {
                // Finds the logo by reflection: airline code "XY" reads the static field
                // R.drawable.airline_xy. If no such field exists, the exception is printed and
                // ImageValue stays 0.
                ImageValue = R.drawable.class
                        .getField(AIRLINE + news.getAirlineCode().toLowerCase())
                        .getInt(null);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            // With a resource id of 0 no drawable is loaded, so the row shows no logo.
            holder.img.setImageResource(ImageValue);
            holder.flightNo.setText(news.getFlightNo());
            holder.term.setText(news.getDepTerm());
            holder.planStart.setText(news.getPlanStart());
            holder.planArrive.setText(news.getPlanArrive());
            holder.actualStart.setText(news.getActualStart());
            holder.actualArrive.setText(news.getActualArrive());
            holder.state.setText(news.getState());
            return convertView;
        }
    }

    /**
     * Caches a row's child views so recycled rows skip the findViewById lookups.
     */
    public final class ViewHolder {
        public ImageView img;
        public TextView flightNo;
        public TextView term;
        public TextView planStart;
        public TextView planArrive;
        public TextView actualStart;
        public TextView actualArrive;
        public TextView state;

    }

    /**
     * Built on the main looper for each request; it reads only the status code, while the data
     * itself travels through the news and list fields.
     */
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            myHandler.removeCallbacks(progressThread);
            // The progress dialog is closed first for every result code, including codes that
            // match no branch below.
            CommMethod.pd.dismiss();
            int result = msg.getData().getInt("MESSAGE_INFO");
            // Code 1 takes no action here, since the list is replaced on the UI thread.
            if (result == CommFinal.STATE_FINISH) {
            } else if (result == 6) {
                ((GlobalActivity) getApplication()).setNewsflight(news);
                // The single flight reaches the detail screen through setNewsflight just above,
                // since the Bundle passed here is empty.
                toNextView(NewsListActivity.this, NewsSearchDetailActivity.class,
                        new Bundle());
            } else if (result == CommFinal.STATE_NETWORK) {
                CommMethod.ShowAlert(
                        getResources().getString(R.string.network_error),
                        NewsListActivity.this);
            } else if (result == CommFinal.STATE_ERROR) {
                CommMethod.ShowAlert(
                        getResources().getString(R.string.error),
                        NewsListActivity.this);
            }
        }
    }
}
