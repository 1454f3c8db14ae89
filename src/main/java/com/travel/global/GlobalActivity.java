/*
 * Holds app-wide booking state in one Application object, which screens share by reference instead
 * of passing values between them. The state covers search inputs, result lists for flights,
 * trains, hotels and international segments, orders, approvals, and the user's profile and
 * settings. Each field has a plain getter and setter with no checks, copies or locking. A value
 * set by one caller is therefore what the next caller reads until it is overwritten. Fields never
 * set stay null, and the two primitive flags stay false.
 */
package com.travel.global;

import android.app.Application;

import com.travel.entity.Approve;
import com.travel.entity.Cabin;
import com.travel.entity.ClaimView;
import com.travel.entity.Customer;
import com.travel.entity.DataItem;
import com.travel.entity.Flight;
import com.travel.entity.Hotel;
import com.travel.entity.HotelSearch;
import com.travel.entity.InterCabin;
import com.travel.entity.InterSegmentView;
import com.travel.entity.Item;
import com.travel.entity.Landmark;
import com.travel.entity.MyTripView;
import com.travel.entity.NewInsurance;
import com.travel.entity.News;
import com.travel.entity.Order;
import com.travel.entity.Profile;
import com.travel.entity.Train;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GlobalActivity extends Application {

	/**
	 * Primitive, so it reads false until setDirect is called; unlike is_DoubleRoute it can never
	 * be null.
	 */
	private boolean isDirect = false;
	/**
	 * Null until setLanguage runs; nothing here supplies a fallback value.
	 */
	private String language;
	
	/**
	 * The recommendation list and the two chosen segments below are independent fields; setting
	 * intlGo neither touches intlBack nor checks that either belongs to this list.
	 */
	private ArrayList<InterSegmentView> interAirRecommends;
	private InterSegmentView intlGo;
	private InterSegmentView intlBack;

	private String classLevel;
	
	/**
	 * customID and profile are stored separately, and setting one does not update the other; they
	 * agree only if callers set both.
	 */
	private String customID;
	private Profile profile;

	private String startCity;
	private String arriveCity;
	/**
	 * The map given to setCitys is kept as the same object, so later changes the caller makes to
	 * it show through getCitys.
	 */
	private Map<String, List<Item>> citys;

	/**
	 * Outbound and return results are separate lists, and nothing here clears backFlights; it
	 * keeps the last list set, or null.
	 */
	private ArrayList<Flight> goFlights; // 航班
	private ArrayList<Flight> backFlights;
	/**
	 * Prices are held as strings, so any comparison or arithmetic must parse them first; null
	 * means no price was set.
	 */
	private String cheapestPrice_go; // 最低价格
	private String cheapestPrice_back;
	/**
	 * Primitive, read through getIs_cheap rather than an is-prefixed getter; it defaults to false.
	 */
	private boolean is_cheap;

	private ArrayList<Hotel> hotels; // 酒店

	private ArrayList<Order> orders;// 订单
	private ArrayList<Approve> approves;// 审批单

	/**
	 * These defaults are separate from startCity and the train city fields; setting one does not
	 * fill the others.
	 */
	private Item defaultFromCity;// 默认出发地址
	private Item defaultLiveCity;// 默认入住城市

	private News newsflight;
	private ArrayList<News> newsflights; // 公告

	/**
	 * Hotel and train cities live in their own maps, separate from citys and airports; each setter
	 * replaces its map reference.
	 */
	private Map<String, List<Item>> hotelCitys;
	private Map<String, List<Item>> trainCitys;

	/**
	 * Kept as text; a caller needing a number must parse it and handle null.
	 */
	private String hotelCounts;
	private HotelSearch hotelSearch;

	private ArrayList<Landmark> regions;
	private ArrayList<Landmark> landmarks; // 地标

	private String numCode;
	private String threeCode;

	private String keyHotelName;
	private String keyLandmark;

	/**
	 * Train dates are plain strings with no check of format or order, so an arrive date earlier
	 * than the start date is stored as given.
	 */
	private String trainStartCity;
	private String trainArriveCity;
	private String trainStartDate;
	private String trainArriveDate;
	private String trainStartCityCode;
	private String trainArriveCityCode;
	private String trainCode;

	private ArrayList<Train> goTrains;
	private ArrayList<Train> backTrains;
	private ArrayList<MyTripView> tripViews;// 查询行程
	/**
	 * A String rather than a boolean, so callers must compare its text to decide; null means it
	 * was never set.
	 */
	private String isDisplayApprove; // 是否显示审批单模块
	/**
	 * The list reference is stored as given; adding ids through the getter changes the shared list
	 * in place.
	 */
	private ArrayList<String> orderItemIds; // 审批单未签约的机票，酒店ID

	private Map<String, List<Item>> airports; // 机场三字码

	private ArrayList<ClaimView> claimViews; // 需要报销的订单项

	/**
	 * These capitalized fields are separate from startCity, arriveCity and the train codes;
	 * setStartCityCode writes only StartCityCode.
	 */
	private String StartCityCode;
	private String ArriveCityCode;
	private String StartTime;
	private String ArriveTime;
	private String AirCode;

	/**
	 * Single selected cabin and flight, held apart from the goFlights and backFlights lists;
	 * setting flight does not reset cabin.
	 */
	private Cabin cabin; // 舱位

	private Flight flight; // 航班

	/**
	 * Boxed Boolean, so it starts as null, and a caller assigning getIs_DoubleRoute() to a boolean
	 * before any set gets a NullPointerException from unboxing.
	 */
	private Boolean is_DoubleRoute;

	/**
	 * Held as one string; this class does not build or split it.
	 */
	private String submit_key; // 国际机票查询条件

	private ArrayList<DataItem> dataItems; // 筛选条件

	/**
	 * Segment list and cabin list are set independently; nothing here keeps their sizes or order
	 * matched.
	 */
	private ArrayList<InterSegmentView> interSegmentViews; // 多程查询返回的列表

	private ArrayList<InterCabin> interCabins; // 多程查询返回的舱位

	/**
	 * Stored as text like the other counts and prices; null until set.
	 */
	private String limit;

	/**
	 * A separate return list; setting interSegmentViews does not replace or clear it.
	 */
	private ArrayList<InterSegmentView> selectBackSegmentViews;// 返程列表

	private String resourceType;// 国际舱位属性

	private ArrayList<NewInsurance> newInsurances; // 订单保险列表

	private ArrayList<Customer> customers; // 常用出行人

	/**
	 * Returns the stored list itself, so a caller that adds or removes entries changes what every
	 * later call sees.
	 */
	public ArrayList<Customer> getCustomers() {
		return customers;
	}

	public void setCustomers(ArrayList<Customer> customers) {
		this.customers = customers;
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public ArrayList<NewInsurance> getNewInsurances() {
		return newInsurances;
	}

	public void setNewInsurances(ArrayList<NewInsurance> newInsurances) {
		this.newInsurances = newInsurances;
	}

	public boolean isDirect() {
		return isDirect;
	}

	/**
	 * Overwrites the flag directly; there is no notification, so readers see the new value only on
	 * their next call.
	 */
	public void setDirect(boolean isDirect) {
		this.isDirect = isDirect;
	}

	public ArrayList<InterSegmentView> getInterAirRecommends() {
		return interAirRecommends;
	}

	public void setInterAirRecommends(
			ArrayList<InterSegmentView> interAirRecommends) {
		this.interAirRecommends = interAirRecommends;
	}

	public InterSegmentView getIntlGo() {
		return intlGo;
	}

	public void setIntlGo(InterSegmentView intlGo) {
		this.intlGo = intlGo;
	}

	public String getClassLevel() {
		return classLevel;
	}

	public void setClassLevel(String classLevel) {
		this.classLevel = classLevel;
	}

	public InterSegmentView getIntlBack() {
		return intlBack;
	}

	public void setIntlBack(InterSegmentView intlBack) {
		this.intlBack = intlBack;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCustomID() {
		return customID;
	}

	public void setCustomID(String customID) {
		this.customID = customID;
	}

	public Profile getProfile() {
		return profile;
	}

	public void setProfile(Profile profile) {
		this.profile = profile;
	}
	public String getStartCity() {
		return startCity;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public String getArriveCity() {
		return arriveCity;
	}

	public void setArriveCity(String arriveCity) {
		this.arriveCity = arriveCity;
	}

	public Map<String, List<Item>> getCitys() {
		return citys;
	}

	public void setCitys(Map<String, List<Item>> citys) {
		this.citys = citys;
	}

	public ArrayList<Flight> getGoFlights() {
		return goFlights;
	}

	public void setGoFlights(ArrayList<Flight> goFlights) {
		this.goFlights = goFlights;
	}
	
	public ArrayList<Flight> getBackFlights() {
		return backFlights;
	}

	public void setBackFlights(ArrayList<Flight> backFlights) {
		this.backFlights = backFlights;
	}

	public String getCheapestPrice_go() {
		return cheapestPrice_go;
	}

	/**
	 * The parameter name lacks the suffix, but only cheapestPrice_go is written;
	 * cheapestPrice_back is untouched.
	 */
	public void setCheapestPrice_go(String cheapestPrice) {
		this.cheapestPrice_go = cheapestPrice;
	}
	
	public String getCheapestPrice_back() {
		return cheapestPrice_back;
	}

	public void setCheapestPrice_back(String cheapestPrice_back) {
		this.cheapestPrice_back = cheapestPrice_back;
	}
	public boolean getIs_cheap() {
		return is_cheap;
	}

	/**
	 * A plain overwrite; the flag is not derived from the stored prices.
	 */
	public void setIs_cheap(boolean is_cheap) {
		this.is_cheap = is_cheap;
	}

	public ArrayList<Hotel> getHotels() {
		return hotels;
	}

	public void setHotels(ArrayList<Hotel> hotels) {
		this.hotels = hotels;
	}

	public ArrayList<Order> getOrders() {
		return orders;
	}

	public void setOrders(ArrayList<Order> orders) {
		this.orders = orders;
	}

	public ArrayList<Approve> getApproves() {
		return approves;
	}

	public void setApproves(ArrayList<Approve> approves) {
		this.approves = approves;
	}

	public Item getDefaultFromCity() {
		return defaultFromCity;
	}

	/**
	 * Stores the Item object as given, so later changes to that Item show through
	 * getDefaultFromCity.
	 */
	public void setDefaultFromCity(Item defaultFromCity) {
		this.defaultFromCity = defaultFromCity;
	}

	public Item getDefaultLiveCity() {
		return defaultLiveCity;
	}

	public void setDefaultLiveCity(Item defaultLiveCity) {
		this.defaultLiveCity = defaultLiveCity;
	}

	public News getNewsflight() {
		return newsflight;
	}

	/**
	 * The single news item and the list below are separate; setting one does not add it to or
	 * remove it from the other.
	 */
	public void setNewsflight(News newsflight) {
		this.newsflight = newsflight;
	}

	public ArrayList<News> getNewsflights() {
		return newsflights;
	}

	public void setNewsflights(ArrayList<News> newsflights) {
		this.newsflights = newsflights;
	}

	public Map<String, List<Item>> getHotelCitys() {
		return hotelCitys;
	}

	public void setHotelCitys(Map<String, List<Item>> hotelCitys) {
		this.hotelCitys = hotelCitys;
	}

	public Map<String, List<Item>> getTrainCitys() {
		return trainCitys;
	}

	public void setTrainCitys(Map<String, List<Item>> trainCitys) {
		this.trainCitys = trainCitys;
	}

	public String getHotelCounts() {
		return hotelCounts;
	}

	public void setHotelCounts(String hotelCounts) {
		this.hotelCounts = hotelCounts;
	}

	public HotelSearch getHotelSearch() {
		return hotelSearch;
	}

	/**
	 * The HotelSearch object is shared by reference; a caller editing it after the call changes
	 * the stored search.
	 */
	public void setHotelSearch(HotelSearch hotelSearch) {
		this.hotelSearch = hotelSearch;
	}

	public ArrayList<Landmark> getRegions() {
		return regions;
	}

	public void setRegions(ArrayList<Landmark> regions) {
		this.regions = regions;
	}

	public ArrayList<Landmark> getLandmarks() {
		return landmarks;
	}

	public void setLandmarks(ArrayList<Landmark> landmarks) {
		this.landmarks = landmarks;
	}

	public String getNumCode() {
		return numCode;
	}

	public void setNumCode(String numCode) {
		this.numCode = numCode;
	}

	public String getThreeCode() {
		return threeCode;
	}

	public void setThreeCode(String threeCode) {
		this.threeCode = threeCode;
	}

	public String getKeyHotelName() {
		return keyHotelName;
	}

	public void setKeyHotelName(String keyHotelName) {
		this.keyHotelName = keyHotelName;
	}

	public String getKeyLandmark() {
		return keyLandmark;
	}

	public void setKeyLandmark(String keyLandmark) {
		this.keyLandmark = keyLandmark;
	}

	public String getTrainStartCity() {
		return trainStartCity;
	}

	public void setTrainStartCity(String trainStartCity) {
		this.trainStartCity = trainStartCity;
	}

	public String getTrainArriveCity() {
		return trainArriveCity;
	}

	public void setTrainArriveCity(String trainArriveCity) {
		this.trainArriveCity = trainArriveCity;
	}

	public String getTrainStartDate() {
		return trainStartDate;
	}

	public void setTrainStartDate(String trainStartDate) {
		this.trainStartDate = trainStartDate;
	}

	public String getTrainArriveDate() {
		return trainArriveDate;
	}

	public void setTrainArriveDate(String trainArriveDate) {
		this.trainArriveDate = trainArriveDate;
	}

	public String getTrainStartCityCode() {
		return trainStartCityCode;
	}

	public void setTrainStartCityCode(String trainStartCityCode) {
		this.trainStartCityCode = trainStartCityCode;
	}

	public String getTrainArriveCityCode() {
		return trainArriveCityCode;
	}

	public void setTrainArriveCityCode(String trainArriveCityCode) {
		this.trainArriveCityCode = trainArriveCityCode;
	}
	public String getTrainCode() {
		return trainCode;
	}

	/**
	 * Independent of AirCode; train and flight codes are kept in separate fields.
	 */
	public void setTrainCode(String trainCode) {
		this.trainCode = trainCode;
	}
	public ArrayList<Train> getGoTrains() {
		return goTrains;
	}

	public void setGoTrains(ArrayList<Train> goTrains) {
		this.goTrains = goTrains;
	}
	public ArrayList<Train> getBackTrains() {
		return backTrains;
	}

	public void setBackTrains(ArrayList<Train> backTrains) {
		this.backTrains = backTrains;
	}

	public ArrayList<MyTripView> getTripViews() {
		return tripViews;
	}

	public void setTripViews(ArrayList<MyTripView> tripViews) {
		this.tripViews = tripViews;
	}

	public String getIsDisplayApprove() {
		return isDisplayApprove;
	}

	public void setIsDisplayApprove(String isDisplayApprove) {
		this.isDisplayApprove = isDisplayApprove;
	}

	public ArrayList<String> getOrderItemIds() {
		return orderItemIds;
	}

	public void setOrderItemIds(ArrayList<String> orderItemIds) {
		this.orderItemIds = orderItemIds;
	}

	public Map<String, List<Item>> getAirports() {
		return airports;
	}

	public void setAirports(Map<String, List<Item>> airports) {
		this.airports = airports;
	}

	public ArrayList<ClaimView> getClaimViews() {
		return claimViews;
	}

	public void setClaimViews(ArrayList<ClaimView> claimViews) {
		this.claimViews = claimViews;
	}

	public String getStartCityCode() {
		return StartCityCode;
	}

	/**
	 * The lowercase parameter is assigned to the capitalized field StartCityCode.
	 */
	public void setStartCityCode(String startCityCode) {
		this.StartCityCode = startCityCode;
	}

	public String getArriveCityCode() {
		return ArriveCityCode;
	}

	public void setArriveCityCode(String arriveCityCode) {
		this.ArriveCityCode = arriveCityCode;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		this.StartTime = startTime;
	}

	public String getArriveTime() {
		return ArriveTime;
	}

	public void setArriveTime(String arriveTime) {
		this.ArriveTime = arriveTime;
	}

	public String getAirCode() {
		return AirCode;
	}

	public void setAirCode(String airCode) {
		this.AirCode = airCode;
	}

	public Cabin getCabin() {
		return cabin;
	}

	public void setCabin(Cabin cabin) {
		this.cabin = cabin;
	}

	public Flight getFlight() {
		return flight;
	}

	public void setFlight(Flight flight) {
		this.flight = flight;
	}

	/**
	 * May return null when setIs_DoubleRoute was never called or was given null.
	 */
	public Boolean getIs_DoubleRoute() {
		return is_DoubleRoute;
	}

	public void setIs_DoubleRoute(Boolean is_DoubleRoute) {
		this.is_DoubleRoute = is_DoubleRoute;
	}

	public String getSubmit_key() {
		return submit_key;
	}

	public void setSubmit_key(String submit_key) {
		this.submit_key = submit_key;
	}

	public ArrayList<DataItem> getDataItems() {
		return dataItems;
	}

	public void setDataItems(ArrayList<DataItem> dataItems) {
		this.dataItems = dataItems;
	}

	public ArrayList<InterSegmentView> getInterSegmentViews() {
		return interSegmentViews;
	}

	public void setInterSegmentViews(
			ArrayList<InterSegmentView> interSegmentViews) {
		this.interSegmentViews = interSegmentViews;
	}

	public ArrayList<InterCabin> getInterCabins() {
		return interCabins;
	}

	public void setInterCabins(ArrayList<InterCabin> interCabins) {
		this.interCabins = interCabins;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}
	

	/**
	 * Returns the stored list or null; it is never replaced by an empty list here.
	 */
	public ArrayList<InterSegmentView> getSelectBackSegmentViews() {
		return selectBackSegmentViews;
	}

	public void setSelectBackSegmentViews(
			ArrayList<InterSegmentView> selectBackSegmentViews) {
		this.selectBackSegmentViews = selectBackSegmentViews;
	}

}
