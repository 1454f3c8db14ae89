/*
 * String keys for passing values between screens and for stored settings. They cover flights,
 * hotels, orders, approvals, claims, city selection, login, credit cards and trains. Several
 * values differ from their constant names, so readers and writers must share the constant rather
 * than retype the text. DISPLAY_KEY and ROOM_IMAGE_HOTELNAME have the same value "name", so they
 * overwrite each other in one Bundle.
 */
package com.travel.common;

public class CommFinalKey {





    //搜索机票相关Key
    public static final String CITY_REGION = "region";
    /**
     * CITY_REGION and CITY_LANDMARK are lower-case values, distinct from the upper-case city keys
     * below.
     */
    public static final String CITY_LANDMARK = "landmark";

    /**
     * The stored value is "FROM_CITY", not the constant's name, so a lookup must use START_CITY
     * itself.
     */
    public static final String START_CITY = "FROM_CITY";
    public static final String ARRIVE_CITY = "ARRIVE_CITY";

    /**
     * The value "SEARCH_AIRLINE" differs from the name SELECTED_AIRLINE.
     */
    public static final String SELECTED_AIRLINE = "SEARCH_AIRLINE";
    public static final String SORT_AIRLINE = "SORT_AIRLINE";
    

    /**
     * The outbound and return keys differ only in suffix, so one Bundle can carry both legs.
     */
    public static final String GO_FLIGHT = "FLIGHT_GO";
    public static final String BACK_FLIGHT = "FLIGHT_BACK";
    
	public static final String PAYMENTINIT = "paymentInit";
	
	public static final String CREDIT_SUBMIT = "CREDIT_SUBMIT";
	
	
	public static final String REQUEST = "request"; 
	  
	//航班
	public static final String AIRLINE_GO = "AIRLINE_GO";
	public static final String AIRLINE_BACK = "AIRLINE_BACK";
	/**
	 * Each flight leg carries its own resource type key, matching the GO and BACK split used for
	 * airlines.
	 */
	public static final String GO_RESOURCE_TYPE = "goResourceType";
	public static final String BACK_RESOURCE_TYPE = "backResourceType";
	
	//机票往返特价
	public static final String DOUBLE_CHEAPEST = "DOUBLE_CHEAPEST";
	
	//机票单程特价
	public static final String SINGLE_CHEAPEST = "SINGLE_CHEAPEST";
	
	
	//酒店
	
	public static final String HOTEL_CITY = "HOTEL_CITY";
	/**
	 * These two keys are short lower-case strings and must not clash with other keys in the same
	 * hotel Bundle.
	 */
	public static final String DEFAULT_HOTEL_NUMBER = "number";
	public static final String DEFAULT_HOTEL_THREE = "three";
	
	public static final String HOTEL_ADDRESS = "address";
	public static final String HOTEL_CITY_CODE = "citycode";
	
	
	/**
	 * This value equals ROOM_IMAGE_HOTELNAME, so only one of the two can be stored in a given
	 * Bundle.
	 */
	public static final String DISPLAY_KEY = "name";
	public static final String DISPLAY_ID = "rid";
	
	/**
	 * The latitude and longitude keys are read as a pair to place a point.
	 */
	public static final String LATITUDE = "laitude";
	public static final String LONGITUDE = "longitude";
	/**
	 * NEWS_URL's value includes a "-url" suffix after its name.
	 */
	public static final String NEWS_URL = "NEWS_URL-url";
	
	//Approval
	public static final String ORDER_APPROVAL = "APPROVALS";
	public static final String ORDER_APPROVE_DETAIL = "ORDER_APPROVE_DETAIL";
	
	//订单管理
	public static final String ORDER_MANAGE_DETAIL = "ORDER_MANAGE_DETAIL";
	public static final String ORDER_MANAGE_DETAIL_ITEM = "ORDER_MANAGE_DETAIL_ITEM";
	public static final String ORDER_ORDER_NO = "ORDER_NO";
	
	//订单管理
	public static final String ORDER_CLAIM_REPORT = "CLAIM_REPORT";
	public static final String ORDER_CLAIM_INFO = "CLAIM_INFO";
	public static final String ORDER_CLAIM_VIEW = "CLAIM_VIEW";
	
	// 城市选择相关
	public static final String BASE_OPERATION_TYPE = "TYPE";
	/**
	 * The stored values read "DEFAULT_FORM_CITY" and "DEFAULT_FORM_CITY_CODE", and must be matched
	 * exactly as written.
	 */
	public static final String DEFAULT_FROM_CITY = "DEFAULT_FORM_CITY";
	public static final String DEFAULT_FROM_CITY_CODE = "DEFAULT_FORM_CITY_CODE";	
	public static final String DEFAULT_LIVE_CITY = "DEFAULT_LIVE_CITY";
	public static final String LIVE_CITY = "LIVE_CITY";
	
	
	public static final String GLOBAL_SHARED = "GLOBAL_SHARED";
	public static final String LOGIN_ID = "Login_ID";
	/**
	 * LOGIN_PASS is stored under "Login_NAME", so it must not be reused for a name field under the
	 * same storage.
	 */
	public static final String LOGIN_PASS = "Login_NAME";
	public static final String LOGIN_COM = "Login_COM";
	
	public static final String IS_REMEMBER = "IS_REMEMBER";
	public static final String IS_ADD_OTHER = "IS_ADD_OTHER";
	public static final String REMARK = "REMARK";
	/**
	 * The value "IS_CHECK_ORDER_DETAIL" differs from this constant's name.
	 */
	public static final String IS_READONLY_ORDER_DETAIL = "IS_CHECK_ORDER_DETAIL";
	
	//信用卡
	public static final String HAS_CREDITCARD = "HAS_CREDITCARD";
	public static final String CREDIT_CARD = "CREDIT_CARD";
	public static final String CREDIT_CARD_TYPE = "CREDIT_CARD_TYPE";
	public static final String CREDIT_CARD_INFO = "CREDIT_CARD_INFO";
	
	/**
	 * The short value "need" can clash with any other key of the same text in one Bundle.
	 */
	public static final String ISNEED_CREDITCARD = "need";
	
	//酒店房间
	public static final String ROOM_IMAGE = "images";
	public static final String ROOM_IMAGE_HOTELNAME = "name";
	
	//酒店预订--ABACUS
	public static final String HOTEL_BOOK_ABACUS = "HOTEL_BOOK_ABACUS";
	public static final String HOTEL_ABACUSPOLICY = "ABACUSPOLICY";
	public static final String HOTEL_DETAIL = "HOTEL_DETAIL";
	public static final String HOTEL_PERIOD = "PERIOD";
	public static final String HOTEL_ROOMTYPE = "HOTEL_ROOMTYPE";
	public static final String HOTEL_GUARANTEE = "GUARANTEE";
	/**
	 * The value "subGuaratnee" must be used exactly as spelled to read back what was stored.
	 */
	public static final String HOTEL_SUB_GUARANTEE = "subGuaratnee";
	public static final String HOTEL_SPECIAL = "SPECIAL";
	
	public static final String HOTEL_IN_TIME = "HOTEL_IN_TIME";
	public static final String HOTEL_OUT_TIME = "HOTEL_OUT_TIME";
	
	//My Trips
	public static final String MYTRIP_DETAIL = "MYTRIP_DETAIL";
	
	//Train车票信息
	public static final String TRAIN_ID = "ID_SINGLE";
	/**
	 * The SINGLE keys hold one-way ticket data and the DOUBLE keys the second leg, so both can
	 * share a Bundle.
	 */
	public static final String TRAIN_SEAT = "SEAT_SINGLE";
	public static final String TRAIN_ID_DOUBLE = "ID_DOUBLE";
	public static final String TRAIN_SEAT_DOUBLE = "SEAT_DOUBLE";
	
	public static final String TRAIN_DETAIL = "train_detail";
	
	//Train车票筛选信息
	
	public static final String TRAIN_Filter_TYPE = "TRAIN_Filter_TYPE";
	/**
	 * The start and arrive filter keys go together with TRAIN_Filter_TYPE when train results are
	 * filtered.
	 */
	public static final String TRAIN_Filter_START = "TRAIN_Filter_START";
	public static final String TRAIN_Filter_ARRIVE = "TRAIN_Filter_ARRIVE";
	

}
