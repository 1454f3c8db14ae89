/*
 * Static helpers shared by the booking screens. They show alert and progress dialogs, build and
 * compare date and time strings, and assemble relative service URLs from the path segments in
 * CommURL. They also filter, sort and reshape flight and train lists. The only shared state is pd,
 * which holds the dialog from the latest showDialog call. Dates built here use yyyy-MM-dd, the
 * same pattern the Compare methods parse, while train times are compared as HH:mm strings turned
 * into integers. The class also extends Activity and forwards its pause, resume, start and stop
 * callbacks to monitoring hooks.
 */
package com.travel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.instrumentation.Instrumented;
import com.oneapm.agent.android.core.background.ApplicationStateMonitor;
import com.oneapm.agent.android.module.analysis.AnalysisModule;
import com.travel.entity.Cabin;
import com.travel.entity.DataModel;
import com.travel.entity.Flight;
import com.travel.entity.Remark;
import com.travel.entity.Train;
import com.travel.keshi.cn.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 公共方法类
 */
@Instrumented
public class CommMethod extends Activity implements TraceFieldInterface {
	/**
	 * Shared by all callers and replaced on every showDialog call, so it refers only to the most
	 * recent progress dialog; it is null until showDialog first runs.
	 */
	public static ProgressDialog pd;
	/**
	 * 弹出框(错误提示用)
	 */
	public static void ShowAlert(String message,Context context) {
		// The builder is bound to the given context, which must be able to host a window, such as
		// an Activity, for show() to display it.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.alert_dialog_icon);
		builder.setTitle(R.string.dialog_alert).setMessage(message).setPositiveButton(R.string.dialog_sure,
					new DialogInterface.OnClickListener() {
						// The listener is empty; the dialog still closes because an AlertDialog
						// button click dismisses it by default.
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
									}
					});
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * 弹出框(等待用)
	 */
	public static void showDialog(Context context){  
	    // A new dialog is created on each call and stored in pd, and the reference to any earlier
	    // one is overwritten.
	    pd = new ProgressDialog(context);  
	    pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);  
		pd.setTitle(R.string.alert_wait);
	    // The dialog is not cancelable, so the back key does not close it; it stays up until code
	    // dismisses pd.
	    pd.setCancelable(false);
	    pd.show();  
	         
	}
	/**
	 * 系统时间计算
	 * @param date 相对今天的天数偏移
	 * @return 字符串时间
	 */
	public static String SetDate(int date){
		//系统时间取得
		Calendar c = Calendar.getInstance();
		// Calendar rolls month and year as needed, so an offset of 1 on the last day of a year
		// gives the first of January of the next year.
		c.add(Calendar.DATE, date);
		// Calendar.MONTH is zero-based, so 1 is added; January becomes "1" and is then padded to
		// "01".
		String month = String.valueOf(c.get(Calendar.MONTH)+1);
		String day = String.valueOf(c.get(Calendar.DATE));
		if(month.length() == 1){
			month = "0"+ month;
		}
	
		if(day.length() == 1){
			day = "0"+ day;
		}
		// The result is in the yyyy-MM-dd form that CompareDate, CompareFlightDate and
		// CompareHotelDate parse.
		return String.valueOf(c.get(Calendar.YEAR))+"-"+month+"-"+day;
	}
	/**
	 * 系统时间计算(订火车专用)
	 * @param time 相对当前的小时偏移
	 * @return 字符串时间
	 */
	public static String SetTime(int time){
		//系统时间取得
		Calendar c = Calendar.getInstance();
		// Adding zero days leaves the calendar at the current moment.
		c.add(Calendar.DATE, 0);
		// The hour offset wraps modulo 24 and does not change the date: at 22 o'clock with time 3,
		// (22+3)%24 gives 1, printed as "01".
		String h = String.valueOf((c.get(Calendar.HOUR_OF_DAY)+time)%24);
		String m = String.valueOf(c.get(Calendar.MINUTE));
		if(h.length() == 1){
			h = "0"+ h;
		}
	
		if(m.length() == 1){
			m = "0"+ m;
		}
		// Returns HH:mm, the same shape that filterByTrainDate and the train sorts strip colons
		// from.
		return h+":"+m;
	}
	/**
	 * 日期格式
	 * @return 字符串时间
	 */
	public static String getFormatDate(int year,int month,int day){
		// The month is printed as given, with no +1 as in SetDate, so a value of 3 becomes "03".
		String m = String.valueOf(month);
		String d = String.valueOf(day);
		if(m.length() == 1){
			m = "0"+ m;
		}
	
		if(d.length() == 1){
			d = "0"+ d;
		}
		// Gives the same yyyy-MM-dd form as SetDate.
		return String.valueOf(year)+"-"+m+"-"+d;
	}
	/**
	 * 月格式
	 * @return 字符串时间
	 */
	public static String getFormatMonth(int year,int month){
		String m = String.valueOf(month);
		
		if(m.length() == 1){
			m = "0"+ m;
		}
		// The month comes before the year: getFormatMonth with month 7 gives "07-" followed by the
		// year.
		return m+"-"+year;
	}
	/**
	 * 时间格式
	 * @return 字符串时间
	 */
	public static String getFormatTime(int hour,int minute){
		String h = String.valueOf(hour);
		String m = String.valueOf(minute);
		// Both parts are zero-padded, so hour 9 and minute 5 give "09:05".
		if(m.length() == 1){
			m = "0"+ m;
		}
	
		if(h.length() == 1){
			h = "0"+ h;
		}
		return h+":"+m;
	}
	
	/**
	 * 日期比较 date 选中日期 departureDate 返程时间
	 */
	 public static Boolean CompareDate(String date,String departureDate){
		 // The method also returns false when either string fails to parse.
		 Boolean b =false;
			// Input must match yyyy-MM-dd; any other text throws a ParseException, which the catch
			// below turns into false.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date d1 = df.parse(date);
				Date d2 = df.parse(departureDate);
				// True only when date is strictly after departureDate; equal dates give false.
				if(d1.compareTo(d2) <= 0){
					return b;
				}else{
					b = true;
					return b;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return b;
			}
	 }
	 
	 /**
	  * 机票日期比较 date 选中日期 departureDate 返程时间
	  */
	  public static Boolean CompareFlightDate(String date,String departureDate){
		  Boolean b =false;
			 SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			 try {
				 Date d1 = df.parse(date);
				 Date d2 = df.parse(departureDate);
				 // Unlike CompareDate, equal dates return true here; only a strictly earlier date
				 // gives false.
				 if(d1.compareTo(d2) < 0){
					 return b;
				 }else{
					 b = true;
					 return b;
				 }
			 } catch (Exception e) {
				 e.printStackTrace();
				 return b;
			 }
	  }
	 
	 /**
	  * 字符串切割
	  * */
	 
	 public static String OperationString(String str , int number){
		 // An empty string is returned for null or empty input, or when number is past the last
		 // piece.
		 String result = "";
		 if(str != null && str != ""){
			 // The string is split on "-": "0600-1200" with number 1 gives "1200", and a
			 // yyyy-MM-dd date with number 0 gives the year.
			 String str_array[] = str.split("-");
			 
			 if(number < str_array.length){
				 result = str_array[number];
			 }
		 }
		 
		 return result;
		 
	 }
	 
	 /**
	  * activity传值
	  * */
	 
	 public static void RequestView(int i,Context from , Intent to){
			((Activity) from).setResult(i, to);
			((Activity) from).finish();
	}
	 
	 /**
	  * 航空公司过滤
	  * */
	 public static ArrayList<Flight> filterByAir(ArrayList<Flight> list,String filter_code){
		 
		 ArrayList<Flight> return_list=new ArrayList<Flight>();
		 // "all" matches in any letter case and returns the input list object itself, so later
		 // changes to one list show in the other.
		 if(filter_code.equalsIgnoreCase("all")){
			 return_list = list;
		 }else{
			 for(int i=0;i<list.size();i++){
				 Flight flight = list.get(i);
				 // Airline codes are matched ignoring case, and matching flights keep their
				 // original order.
				 if(flight.getAirLineCode().equalsIgnoreCase(filter_code)){
					 return_list.add(flight);
				 }
			 }
		 }
		 return return_list;
	 }
	 
	 /**
	  * 特殊需求备注拼接
	  * */
	 
	 public static String GetSubmitRemark(ArrayList<Remark> list){
		 // A null list gives an empty string, the same result as an empty list.
		 if(list != null){
			 StringBuffer sb = new StringBuffer();
			 for(int i=0;i<list.size();i++){
				 Remark remark = list.get(i);
				 // Commas are removed from the content because the comma separates entries: index
				 // 2 with content "a,b" becomes "2-ab".
				 String remark_content = remark.getSubmitContent().replace(",", "");
				 // Only the last entry lacks a trailing comma, so two remarks give "1-x,2-y".
				 if(i == list.size()-1){
					 sb.append(remark.getIndex()+"-"+remark_content);
				 }else{
					 sb.append(remark.getIndex()+"-"+remark_content+",");
				 }
				 
			 }
			 return sb.toString();
		 }
		 return "";
	 }
	 
	 /**
	  * 根据dataModel获取name
	  * */
	 
	 public static String[] getDisplayItem(ArrayList<DataModel> list){
		// A null list returns null, but an empty list returns an empty array.
		if(list != null){
				ArrayList<String> content_array = new ArrayList<String>();
				for(int i=0;i<list.size();i++){
					DataModel dataModel = list.get(i);
					content_array.add(dataModel.getName());
				}
			   return content_array.toArray(new String[content_array.size()]);
		   }
		 return null;
	 }
	 
	 /**
	  * 切割字符串并拼接(0000-0000)
	  * */
	 public static String getDateAndTime(Flight flight){
		 // Dashes and colons are stripped and the results are joined, giving the date's digits
		 // followed by HHmm, for example ending in "0830" for a time of 08:30.
		 String date = flight.getDateStart().replace("-", "");
		 String time = flight.getTimeStart().replace(":", "");
		 StringBuffer sb = new StringBuffer();
		 sb.append(date);
		 sb.append(time);
		 return sb.toString();
	 }
	 
	 /**
	  * 判断是否显示特价航班
	  * */
	 
	 public static boolean isDisplayCheapestView(int select_Price,int cheap_price){
		 // The comparison is strict, so equal prices show no special-fare view.
		 return select_Price > cheap_price;
	 }
	 
	 /**
	  * 获取特价Url
	  * 
	  * */
	 
	 public static String getCheapestUrl(String project , String date , String cabinFareType , String cabinType,String customerId,String language){
		  // Builds QUERY_URL + project/date,cabinFareType,cabinType/customerId/language; the
		  // values are appended as given, with no encoding.
		  StringBuffer sb = new StringBuffer();
		  sb.append(CommURL.QUERY_URL);
		  sb.append(project);sb.append("/");
		  sb.append(date);sb.append(",");
		  sb.append(cabinFareType);sb.append(",");
		  sb.append(cabinType);sb.append("/");
		  sb.append(customerId);sb.append("/");
		  sb.append(language);
		  return sb.toString();
	 }
	 
	 /**
	  * 获取往返特价Url
	  * */
	 
	 public static String getDoubleCheapestUrl(String project,String date,String cabinFareType,String cabinType,String backdate,String backcabinFareType,
			 String backcabinType,String customerId,String language){
			// The outbound date, fare type and cabin are followed by the return ones, all
			// comma-joined in one path segment before customerId and language.
			StringBuffer sb = new StringBuffer();
			sb.append(CommURL.QUERY_URL);
			sb.append(project);sb.append("/");
			sb.append(date);sb.append(",");
			sb.append(cabinFareType);sb.append(",");
			sb.append(cabinType);sb.append(",");
			sb.append(backdate);sb.append(",");
			sb.append(backcabinFareType);sb.append(",");
			sb.append(backcabinType);sb.append("/");
			sb.append(customerId);sb.append("/");
			sb.append(language);
			return sb.toString();
	  }
	 
	 /**
	  * 获取标识地点Url
	  * */
	 
	 public static String getLandmarkUrl(String cityCode,String street,String id,String lang){
		 // Builds QUERY_URL + LANDMARK/cityCode,street/id/lang; for example, QUERY_URL followed by
		 // LANDMARK gives /QueryService.svc/QueryLandmark.
		 StringBuffer sb = new StringBuffer();
		 sb.append(CommURL.QUERY_URL);
		 sb.append(CommURL.LANDMARK);
		 sb.append("/");
		 sb.append(cityCode);sb.append(",");sb.append(street);
		 sb.append("/");sb.append(id);
		 sb.append("/");sb.append(lang);
		 return sb.toString();
	 }
	 
	 /**
	  * 获取分类机票数据
	  * */
	 
	 public static ArrayList<Flight> getRecommendFlights(boolean isRecommend,ArrayList<Flight> flight_list){
		 // Every flight goes into exactly one of the two lists, and each list keeps the input
		 // order.
		 ArrayList<Flight> list = new ArrayList<Flight>();
		 ArrayList<Flight> other_list = new ArrayList<Flight>();
		 for(int i=0;i<flight_list.size();i++){
			 Flight flight = flight_list.get(i);
			 int fareType = flight.getFareType();
			 int isRound = flight.getIsRound();
			 // A flight is recommended only when both fareType and isRound equal 1; any other
			 // combination goes to other_list.
			 if(fareType == 1 && isRound == 1){
				 list.add(flight);
			 }else{
				 other_list.add(flight);
			 }
		 }
		 // Both lists are always built, and only the one chosen by isRecommend is returned.
		 if(isRecommend){
			 return list;
		 }else{
			 return other_list;
		 }
	 }
	 
		 /**
		  * 清除应城特殊字符
		  * */
	 public static String getCleanString(String str){
		 // A non-null string is stripped; null yields an empty string.
		 if( str != null || "".equals(str)){
			 // Every occurrence of these characters is removed, including spaces and backslashes,
			 // so "A/B C" becomes "ABC"; most of them have special meaning in URL paths and
			 // queries.
			 return str.replace("/", "").replace("&", "")
					 .replace("*", "").replace("%", "")
					 .replace("+", "").replace("#", "")
					 .replace(":", "").replace("?", "")
					 .replace("<", "").replace(">", "")
					 .replace("\\", "").replace(" ", "");
		 }
		 return "";
	 }
	 
	 /**
	  * URL参数Encode
	  * */
	 
	 public static String stringEncode(String text){
		 // An empty result is also returned when encoding fails.
		 String result = "";
		 try {
			if(text != ""){
				// This uses form encoding, so a space becomes "+" and non-ASCII characters become
				// UTF-8 percent escapes.
				result = URLEncoder.encode(text, "UTF-8");
			 }
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		 return result;
	 }
	 
	 /**
		 * 取得小工具命令串
		 * 
		 * @return 命令串
		 */
	public static String getSchedulePara(String action,String lastName,String firstName,String orgAddr,String desAddr,String orgName,String desName,
			String startDate,String arriveDate,String startTime,String arriveTime,String number,String phone){
		// Joins sixteen comma-separated fields. startTime comes before arriveDate, which differs
		// from the parameter order, and the fixed values "12", "CNY" and "0" are inserted after
		// number and phone.
		StringBuffer sb = new StringBuffer();
		sb.append(action);sb.append(",");
		sb.append(lastName);sb.append(",");
		sb.append(firstName);sb.append(",");
		sb.append(orgAddr);sb.append(",");
		sb.append(desAddr);sb.append(",");
		sb.append(orgName);sb.append(",");
		sb.append(desName);sb.append(",");
		sb.append(startDate);sb.append(",");
		sb.append(startTime);sb.append(",");
		sb.append(arriveDate);sb.append(",");
		sb.append(arriveTime);sb.append(",");
		sb.append(number);sb.append(",");
		sb.append("12");sb.append(",");
		sb.append(phone);sb.append(",");
		sb.append("CNY");sb.append(",");
		sb.append("0");
		
		return sb.toString();
	}
	/**
	 * 获取小工具Url
	 * */
	public static String getScheduleUrl(String orderUrl,String projectId,String actionPara,String packString,String baggageString,String sourceId,String customerId,String language){
		// orderUrl and projectId are joined with no slash between them, so orderUrl must end with
		// "/"; the remaining seven parts are separated by slashes.
		StringBuffer sb = new StringBuffer();
		sb.append(orderUrl);sb.append(projectId);sb.append("/");sb.append(actionPara);
		sb.append("/");sb.append(packString);sb.append("/");sb.append(baggageString);sb.append("/"); 
		sb.append(sourceId);sb.append("/");sb.append(customerId);sb.append("/");sb.append(language);
		return sb.toString();
	}
	
	/**
	 * 重新拼接机票数据
	 * */
	public static Flight GetNewFlight(Cabin cabin,Flight flight){
		// The new flight carries just this one cabin and the segment id the booking key needs.
		// Fields not copied below stay at Flight's defaults.
		ArrayList<Cabin> cabins = new ArrayList<Cabin>();
		cabins.add(cabin);
		
		Flight new_flight = new Flight();
		new_flight.setAirLineCode(flight.getAirLineCode());            //航空公司code
		new_flight.setAirLine(flight.getAirLine());					   //航空公司名称
		new_flight.setAirportDeparte(flight.getAirportDeparte());      //出发机场
		new_flight.setAirportArrive(flight.getAirportArrive());        //到达机场
		new_flight.setDuration(flight.getDuration());			       //持续时间
		new_flight.setWeek(flight.getWeek());            //星期
		new_flight.setDateArrive(flight.getDateArrive());        //到达日期
		new_flight.setDateStart(flight.getDateStart());			   //出发日期
		new_flight.setTimeArrive(flight.getTimeArrive());        //到达时间
		new_flight.setTimeStart(flight.getTimeStart());			   //出发时间
		new_flight.setFlightNo(flight.getFlightNo());					   //航班号
		new_flight.setPlaneType(flight.getPlaneType());
		new_flight.setSegmentId(flight.getSegmentId());                //分段id (submit_key)
		// The new flight's cabin list holds only the given cabin object, shared with the caller
		// rather than copied.
		new_flight.setCabins(cabins);
		return new_flight;
	}
	
	/**
	 * 车次过滤
	 * */
	public static ArrayList<Train> filterByTrain(ArrayList<Train> trains, ArrayList<Integer> filter_types,ArrayList<String> filter_starts,ArrayList<String> filter_arrives){
		// A train is kept only if its type code is in filter_types and both its departure and
		// arrival times fall in one of the given ranges; an empty range list excludes every train.
		ArrayList<Train> return_trains = new ArrayList<Train>();
		for(int i=0;i<trains.size();i++){
			 Train train = trains.get(i);
			 if(filter_types.contains(train.getTrainTypeCode())){
				 boolean isStart = filterByTrainDate(filter_starts,train.getTimeStart());
				 boolean isArrive = filterByTrainDate(filter_arrives,train.getTimeArrive());
				 if(isStart && isArrive){
					 return_trains.add(train);
				 }
			 }
		}
		return return_trains;
	}
	
	/**
	 * 车次时间过滤
	 * */
	public static boolean filterByTrainDate(ArrayList<String> dates,String value){
		boolean isTrue = false;
		for(int i=0;i<dates.size();i++){
			String date = dates.get(i);
			// Each entry is a range such as "0600-1200", and both of its ends are inclusive.
			String[] dateString = date.split("-");
			
			int early_date = Integer.valueOf(dateString[0]);
			int late_date = Integer.valueOf(dateString[1]);
			// "09:30" becomes 930, which falls inside 600 to 1200.
			int getDate = Integer.valueOf(value.replace(":", ""));
			
			if(getDate >= early_date && getDate <= late_date){
				 // The method returns as soon as any range matches.
				 isTrue =  true;return isTrue;
			 }
		}
		return isTrue;
	  }
	
	 /**
	  * 火车排序(出发时间)
	  * */
	   public static ArrayList<Train> sortDateByTrain(ArrayList<Train> trains,boolean isAsc){
		    // A bubble sort that works in place on the given list; the returned list is the same
		    // object.
		    for (int i = 0; i < trains.size(); i++) {
				for (int j = 0; j < trains.size() - i - 1; j++) {
					
					Train firstTrain = trains.get(j);
					Train secondTrain = trains.get(j + 1);
					
					// "13:05" becomes 1305, so integer order matches clock order within one day.
					int firstDate = Integer.valueOf(firstTrain.getTimeStart().replace(":", ""));
					int secondDate = Integer.valueOf(secondTrain.getTimeStart().replace(":", ""));
					
					// Swaps happen only on a strict difference, so trains with equal times keep
					// their relative order.
					if (isAsc) { // 升序排列
						if (firstDate > secondDate) {
							trains.set(j, secondTrain);
							trains.set(j+1, firstTrain);
						}
					} else { // 降序排列
						if (firstDate < secondDate) {
							trains.set(j, secondTrain);
							trains.set(j+1, firstTrain);
						}
					}
				}
			}
		   return trains;
	   }
	   
	   /**
	  	 * 火车排序(价格)
	  	 * */
	   public static ArrayList<Train> sortPriceByTrain(ArrayList<Train> trains,boolean isAsc){
		    for (int i = 0; i < trains.size(); i++) {
				for (int j = 0; j < trains.size() - i - 1; j++) {
					
					Train firstTrain = trains.get(j);
					Train secondTrain = trains.get(j + 1);
					
					// The same in-place bubble sort as sortDateByTrain, but keyed on the lowest
					// fare parsed as a double.
					double firstPrice = Double.valueOf(firstTrain.getLowFare());
					double secondPrice = Double.valueOf(secondTrain.getLowFare());
					if (isAsc) { // 升序排列
						if (firstPrice > secondPrice) {
							trains.set(j, secondTrain);
							trains.set(j+1, firstTrain);
						}
					} else { // 降序排列
						if (firstPrice < secondPrice) {
							trains.set(j, secondTrain);
							trains.set(j+1, firstTrain);
						}
					}
				}
			}
		   return trains;
	   }
	   
	   /**
		  * 酒店日期比较 date 选中日期 departureDate 返程时间
		  */
		  public static Boolean CompareHotelDate(String date,String departureDate){
			  Boolean b =false;
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date d1 = df.parse(date);
					Date d2 = df.parse(departureDate);
					// True when date is on or before departureDate, so equal dates give true; a
					// parse failure gives false.
					if(d1.compareTo(d2) > 0){
						return b;
					}else{
						b = true;
						return b;
					}
				} catch (Exception e) {
					e.printStackTrace();
					return b;
				}
		  }
		   
		   /**
			  * 酒店时间比较
			  */
		    public static Boolean CompareHotelTime(String time,String departureTime){
		    	Boolean b =false;
				// Only HH:mm is parsed, so both values fall on the same base day and only the time
				// of day is compared.
				SimpleDateFormat df = new SimpleDateFormat("HH:mm");
				try {
					Date d1 = df.parse(time);
					Date d2 = df.parse(departureTime);
					// True only when time is strictly earlier than departureTime; equal times give
					// false.
					if(d1.compareTo(d2) >= 0){
						return b;
					}else{
						b = true;
						return b;
					}
				} catch (Exception e) {
					e.printStackTrace();
					return b;
				}
			}
		    
		    @Override
		    public void onPause() {
		    	super.onPause();
		    	// The pause is reported to AnalysisModule after the superclass has handled it.
		    	AnalysisModule.onPause();
		    	}
		    
		    @Override
		    public void onResume() {
		    	super.onResume();
		    	// The resume is reported to AnalysisModule after the superclass has handled it.
		    	AnalysisModule.onResume();
		    }
		    @Override
		    public void onStart() {
		    	super.onStart();
		    	// Each start of this activity is reported to ApplicationStateMonitor.
		    	ApplicationStateMonitor.getInstance().activityStarted();
		    }
		    
		    @Override
		    public void onStop() {
		    	super.onStop();
		    	// Each stop is reported to ApplicationStateMonitor, pairing with the start call
		    	// above.
		    	ApplicationStateMonitor.getInstance().activityStopped();
		    }
}
