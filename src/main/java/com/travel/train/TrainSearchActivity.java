/*
 * Collects a train search and runs it: departure and arrival cities picked through CityActivity, a
 * departure date, an optional return date for round trips and an optional train code. On search
 * the inputs are checked, copied into the shared GlobalActivity state and turned into a query
 * path. A runnable posted to a fresh HandlerThread downloads the XML, parses it with TrainHelper
 * and reports a status code to MyHandler on the main looper. MyHandler closes the progress dialog
 * and then either stores the trains in GlobalActivity and opens TrainSingleActivity, or shows an
 * alert.
 */
package com.travel.train;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.CityActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.DataModel;
import com.travel.entity.Train;
import com.travel.global.GlobalActivity;
import com.travel.helper.TrainHelper;
import com.travel.keshi.cn.R;

import java.util.ArrayList;
import java.util.Calendar;

public class TrainSearchActivity extends BaseActivity {
	
	private RadioGroup rdoRoute;	//单程/往返
	private TextView tv_startCity;	//始发城市
	private TextView tv_arriveCity;	//到达城市
	private RelativeLayout ll_startCity;	//始发城市
	private RelativeLayout ll_arriveCity;	//到达城市
	private TextView tv_startTime;		//出发时间
	private TextView tv_arriveTime;		//返程时间
	private RelativeLayout ll_startTime;		//出发时间
	private RelativeLayout ll_arriveTime;		//返程时间
	private Button btnSearch;	//查询按钮
	EditText et_trainCode;
	/**
	 * Only radioListener sets this; when it is true, the search also requires the return date to
	 * pass CompareDate against the departure date.
	 */
	private Boolean is_DoubleRoute = false;	//是否往返
	
	/**
	 * onActivityResult fills these names and codes. The Chinese names go into the query path and
	 * the codes go into GlobalActivity.
	 */
	public String startCity;	//始发
	public String arriveCity;	//到达
	public String startCityCode;	//始发
	public String arriveCityCode;	//到达
	public String trainCode;
	
	/**
	 * The download runnable writes this on the background thread, and MyHandler reads it on the
	 * main thread after the message arrives. The message carries only a status, so the list
	 * travels through this field.
	 */
	ArrayList<Train> getTrains;	//list
	
	/**
	 * All three are replaced on every search; setRunnable builds progressThread, which is then
	 * posted to handlerThread's looper.
	 */
	HandlerThread handlerThread;
	MyHandler myHandler;
	Runnable progressThread;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.train_search);
        
        // findViews must run first because setListener attaches listeners to the views it looks
        // up.
        findViews();	//初始化
        setListener();	//监听事件
    }
    
    @Override
	public void btn_back(View v){
		this.finish();
	}
    
    @Override
    public void btn_home(View v){
    	this.goHome(TrainSearchActivity.this);
    }
  
    /**城市选择返回*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// The city screen is started with the clicked row's id, and its answer is told apart here
    	// by a resultCode equal to one of the two row ids. The label shows getName, while the
    	// query uses getCnName and getCode.
    	if (resultCode == R.id.lay_trainCity_from){
	    	DataModel value = (DataModel)data.getSerializableExtra("FROM_CITY");
			tv_startCity.setText(value.getName());
			startCity = value.getCnName();
			startCityCode = value.getCode();
		}
		if (resultCode == R.id.lay_trainCity_to){
			DataModel value = (DataModel)data.getSerializableExtra("ARRIVE_CITY");
			tv_arriveCity.setText(value.getName());
			arriveCity = value.getCnName();
			arriveCityCode = value.getCode();
		}
		super.onActivityResult(requestCode, resultCode, data);
    }
    
    private RadioGroup.OnCheckedChangeListener radioListener = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Round trip shows the return row, gives the departure row the first-item background
			// and seeds the return date from CommFinal.DEFAULT_BACK_DATE.
			if (checkedId == R.id.radDouble){
				ll_arriveTime.setVisibility(View.VISIBLE);
				ll_startTime.setBackgroundResource(R.drawable.preference_first_item);
				tv_arriveTime.setText(CommMethod.SetDate(CommFinal.DEFAULT_BACK_DATE));
				is_DoubleRoute = true;
			}
			// One way clears the return text, so the next search stores an empty string as the
			// return date in GlobalActivity.
			if (checkedId == R.id.radSingle){
				ll_arriveTime.setVisibility(View.GONE);
				ll_startTime.setBackgroundResource(R.drawable.preference_single_item);
				tv_arriveTime.setText("");
				is_DoubleRoute = false;
			}
			
		}
	};
	
	/**查询城市View Event*/
	private View.OnClickListener cityListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Both city rows share this listener; the row id passed on here is what
			// onActivityResult later matches.
			toAboveView(TrainSearchActivity.this, CityActivity.class, v.getId());
		}
	};
	/**查询日期出发View Event*/
	private View.OnClickListener startTimeListener = new View.OnClickListener()  
    {  
        public void onClick(View v)  
        {  
            // The picker opens on today's date, not on the date already shown in the row.
            Calendar c = Calendar.getInstance();  
            Dialog dialog = new DatePickerDialog(TrainSearchActivity.this,  
                                  new DatePickerDialog.OnDateSetListener()  
                                  {  
                                      public void onDateSet(DatePicker dp, int year,  
                                             int month, int dayOfMonth)  
                                      {  
                                    	  // DatePicker months start at 0, so January is written as 01.
                                    	  tv_startTime.setText(CommMethod.getFormatDate(year, month + 1, dayOfMonth));	//month从0开始
                                      }  

                                      } , c.get(Calendar.YEAR), c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
            dialog.show();  
        }  
    };
	/**查询日期到达View Event*/
	private View.OnClickListener backTimeListener = new View.OnClickListener()  
    {  
        public void onClick(View v)  
        {  
            // This works like the departure picker: it opens on today and writes the chosen day
            // into the return row.
            Calendar c = Calendar.getInstance();  
            Dialog dialog = new DatePickerDialog(TrainSearchActivity.this,  
                                  new DatePickerDialog.OnDateSetListener()  
                                  {  
                                      public void onDateSet(DatePicker dp, int year,  
                                             int month, int dayOfMonth)  
                                      {  
                                    	  tv_arriveTime.setText(CommMethod.getFormatDate(year, month + 1, dayOfMonth));	//month从0开始
                                      }  

                                      } , c.get(Calendar.YEAR), c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
            dialog.show();  
        }  
    };
	
	/**查询车次View Event*/
	private View.OnClickListener searchListener = new View.OnClickListener() {
		// These are fields of the listener and are reused across clicks; result holds whichever
		// date check ran last.
		Boolean result;
		String url;
		public void onClick(View v){
			
			//车次
			trainCode = et_trainCode.getText().toString();
			
			
			// TextView.length() is the length of the label text, so an empty city label means no
			// city has been chosen yet. The first failing check shows its alert and nothing else
			// runs.
			if (tv_startCity.length()==0)
			{
				CommMethod.ShowAlert(getResources().getString(R.string.alert_fromCity), TrainSearchActivity.this);
			}
			else if (tv_arriveCity.length()==0)
			{
				CommMethod.ShowAlert(getResources().getString(R.string.alert_toCity), TrainSearchActivity.this);
			}
			else {
				//过去日期判断
				result = CommMethod.CompareDate(tv_startTime.getText().toString(), CommMethod.SetDate(0));
				// The departure date is compared with today's date from CommMethod.SetDate(0); a
				// false result rejects it as a past date. When it passes, the train code is
				// cleaned and encoded before storing. With nothing typed, an empty string is
				// stored so a code from an earlier search does not carry over.
				if (!result)
				{
					CommMethod.ShowAlert(getResources().getString(R.string.alert_date2), TrainSearchActivity.this);
				}
				else {					
					//T次是否输入
					if(trainCode.length() > 0)
					{
						//设置T次
						String trainStr = CommMethod.stringEncode(CommMethod.getCleanString(trainCode));
						((GlobalActivity)getApplication()).setTrainCode(trainStr);
					}
					else
					{
						//设置T次
						((GlobalActivity)getApplication()).setTrainCode("");
					}
					
					//Clear
					((GlobalActivity)getApplication()).setGoTrains(null);
					((GlobalActivity)getApplication()).setBackTrains(null);
					//城市
					((GlobalActivity)getApplication()).setTrainStartCityCode(CommMethod.stringEncode(CommMethod.getCleanString(startCityCode)));
					((GlobalActivity)getApplication()).setTrainArriveCityCode(CommMethod.stringEncode(CommMethod.getCleanString(arriveCityCode)));
					((GlobalActivity)getApplication()).setTrainStartCity(tv_startCity.getText().toString());
					((GlobalActivity)getApplication()).setTrainArriveCity(tv_arriveCity.getText().toString());
					
					//時間
					((GlobalActivity)getApplication()).setTrainStartDate(tv_startTime.getText().toString());
					((GlobalActivity)getApplication()).setTrainArriveDate(tv_arriveTime.getText().toString());
					
					//往返日期判断
					if (is_DoubleRoute)
					{
						// This round-trip check runs after the new values were written to
						// GlobalActivity. A rejected return date therefore leaves them stored, but
						// the return stops before any download starts.
						result = CommMethod.CompareDate(tv_arriveTime.getText().toString(), tv_startTime.getText().toString());
						if (!result)
						{
							CommMethod.ShowAlert(getResources().getString(R.string.alert_date1), TrainSearchActivity.this);
							return;
						}
					}
					

					
					
					// 取得车次查询网址
					url = GetTrainUrl(
							((GlobalActivity)getApplication()).getTrainStartCityCode(), 
							((GlobalActivity)getApplication()).getTrainArriveCityCode(),
							((GlobalActivity)getApplication()).getTrainCode(),
							"QueryTrains",
							((GlobalActivity)getApplication()).getCustomID(),
							((GlobalActivity)getApplication()).getLanguage());
					//e穿Train
					url = GetETravelTrainUrl(
							CommMethod.stringEncode(CommMethod.getCleanString(startCity)), 
							CommMethod.stringEncode(CommMethod.getCleanString(arriveCity)),
							tv_startTime.getText().toString(),
							((GlobalActivity)getApplication()).getTrainCode(),
							((GlobalActivity)getApplication()).getCustomID(),
							((GlobalActivity)getApplication()).getLanguage());
					// url now holds the path from GetETravelTrainUrl, built from the cleaned,
					// encoded city names and the shown departure date, and that path is what
					// setRunnable downloads.
					Log.i("123", url);
					// Each search starts a new HandlerThread. The runnable runs on its looper, not
					// on the main thread, and the thread quits once it has run; handleMessage runs on
					// the main looper.
					handlerThread = new HandlerThread("handler_thread101");
					handlerThread.start();
					// MyHandler is bound to the main looper, so the status message is handled on
					// the UI thread, where the progress dialog and alerts live.
					myHandler = new MyHandler(Looper.getMainLooper());
					// MyHandler.handleMessage dismisses this dialog through CommMethod.pd.
					CommMethod.showDialog(TrainSearchActivity.this);
					// This must run before the post, since it replaces progressThread with a
					// runnable that captures this search's url.
					setRunnable(url);
					new Handler(handlerThread.getLooper()).post(progressThread);
					handlerThread.quitSafely();
				}
			}
		}
	};
    
    /**初始化Views*/
	private void findViews(){
		rdoRoute = (RadioGroup)findViewById(R.id.gpFilght);
		
		tv_startCity = (TextView)findViewById(R.id.txtCityFrom);
		tv_arriveCity = (TextView)findViewById(R.id.txtCityTo);
		
		ll_startCity = (RelativeLayout)findViewById(R.id.lay_trainCity_from);
		ll_arriveCity = (RelativeLayout)findViewById(R.id.lay_trainCity_to);
		
		tv_startTime = (TextView)findViewById(R.id.txtTimeStart);	
		// The departure date starts at CommFinal.DEFAULT_START_DATE, while the return row stays
		// empty until round trip is chosen.
		tv_startTime.setText(CommMethod.SetDate(CommFinal.DEFAULT_START_DATE));
		tv_arriveTime = (TextView)findViewById(R.id.txtTimeArrive);
		
		ll_startTime = (RelativeLayout)findViewById(R.id.lay_time_start);	
		ll_arriveTime = (RelativeLayout)findViewById(R.id.lay_time_back);
		
		et_trainCode = (EditText)findViewById(R.id.T_search_trainCode);
		btnSearch = (Button)findViewById(R.id.btnFilghtSearch);	//查询按钮
	}
	
	/**设置EventListener*/
	private void setListener(){
		rdoRoute.setOnCheckedChangeListener(radioListener);
		ll_startCity.setOnClickListener(cityListener);
		ll_arriveCity.setOnClickListener(cityListener);
		ll_startTime.setOnClickListener(startTimeListener);
		ll_arriveTime.setOnClickListener(backTimeListener);
		
		btnSearch.setOnClickListener(searchListener);
	}  
	
	
	/**取得XML网址 e穿*/
	private String GetETravelTrainUrl(
			String startCity,
			String arriveCity,
			String date,
			String trainCode,
			String customerId,
			String lan
	){
		// Builds /QueryService.svc/QueryTrains/start,arrive,date,code/1/customer/language. With
		// cities A and B, date D, no code, customer C and language L, the result is
		// /QueryService.svc/QueryTrains/A,B,D,/1/C/L. Values are appended as given, so callers
		// clean and encode them first.
		StringBuffer sb = new StringBuffer();
		sb.append("/QueryService.svc/");
		sb.append("QueryTrains");
		sb.append("/");
		sb.append(startCity);
		sb.append(",");	
		sb.append(arriveCity);
		sb.append(",");
		sb.append(date);
		sb.append(",");
		sb.append(trainCode);
		sb.append("/");
		sb.append("1");
		sb.append("/");
		sb.append(customerId);
		sb.append("/");
		sb.append(lan);
		
		return sb.toString();
	}
	
	
	/**取得XML网址*/
	private String GetTrainUrl(
			String startCity,
			String arriveCity,
			String trainCode,
			String project,
			String customerId,
			String lan
	){
		// Uses the same layout without the date and the fixed 1 segment, and takes the method name
		// from project. For example, project QueryTrains with A, B, code T, customer C and
		// language L gives /QueryService.svc/QueryTrains/A,B,T/C/L.
		StringBuffer sb = new StringBuffer();
		sb.append("/QueryService.svc/");
		sb.append(project);
		sb.append("/");
		sb.append(startCity);
		sb.append(",");	
		sb.append(arriveCity);
		sb.append(",");
		sb.append(trainCode);
		sb.append("/");
		sb.append(customerId);
		sb.append("/");
		sb.append(lan);

		return sb.toString();
	}
	
	private void setRunnable(final String url){
		// This runs on the HandlerThread's looper, so the blocking download stays off the UI
		// thread. The outcome is reported only as a MESSAGE_INFO status in the message bundle.
		progressThread = new Runnable(){
			public void run() {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				
				String trains_xml = DownLoadXML(url);//下载XML
				
				// The NET_NUAVAILABLE string returned by DownLoadXML is matched exactly and mapped
				// to STATE_NETWORK; an empty result falls through to STATE_ERROR.
				if (trains_xml.equals("NET_NUAVAILABLE"))
				{
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);	
				}
				else if(trains_xml.length() > 0)
				{
					TrainHelper help = new TrainHelper();
					help.getTrainParse(trains_xml);
					getTrains = help.getTrains();
					// A parse that yields no trains, whether null or empty, is reported as
					// STATE_FAILURE rather than success.
					if(getTrains != null && getTrains.size() > 0) //有车次信息
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);			
					else
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);	
				}
				else
				{
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);	
				}
				msg.setData(bundle);
				// getTrains was assigned before this send, so the handler sees the parsed list
				// when the status is STATE_FINISH.
				myHandler.sendMessage(msg);
			}
			
		};
	}
	
	private class MyHandler extends Handler {
		public MyHandler(Looper looper){
			super(looper);
		}
		
		@Override
        public void handleMessage(Message msg) {			
			// The dialog opened by CommMethod.showDialog is closed before the status is acted on.
			myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			
			int result=msg.getData().getInt("MESSAGE_INFO");
			// Case order does not affect matching. STATE_FINISH, STATE_FAILURE and STATE_NETWORK
			// reach their own cases, and every other value, STATE_ERROR included, reaches default.
			switch(result){
				case CommFinal.STATE_FINISH:	//跳至车次列表
					((GlobalActivity)getApplication()).setGoTrains(getTrains);
					// The list is handed to GlobalActivity only on success; TrainSingleActivity
					// reads it there as the go trains.
					toNextView(TrainSearchActivity.this, TrainSingleActivity.class, new Bundle());
					break;
				default:
					CommMethod.ShowAlert(getResources().getString(R.string.error), TrainSearchActivity.this);
					break;
				case CommFinal.STATE_FAILURE:
					CommMethod.ShowAlert(getResources().getString(R.string.alert_news_error), TrainSearchActivity.this);
					break;
				case CommFinal.STATE_NETWORK:
					CommMethod.ShowAlert(getResources().getString(R.string.network_error), TrainSearchActivity.this);
					break;			
			}
		}
	}
    
}
