/*
 * String constants that make up relative service URLs. Three base paths each begin and end with a
 * slash. The remaining constants are operation names, grouped by flights, hotels, trains, orders,
 * initial data and booking, and appended right after a base. For example, getLandmarkUrl joins
 * QUERY_URL, LANDMARK and its own parameters into
 * /QueryService.svc/QueryLandmark/cityCode,street/id/lang. Every constant is a static final String
 * literal, so the compiler inlines its value into the classes that use it.
 */
package com.travel.common;

/**
 * Holds no instance state and has no methods; it only holds constants.
 */
public class CommURL {

	/********************************************** URL Param ***********************************************/
	public final static String QUERY_URL = "/QueryService.svc/";
	/**
	 * When passed as orderUrl to getScheduleUrl, its trailing slash is what separates it from
	 * projectId, since that method adds no slash there.
	 */
	public final static String ORDER_URL = "/OrderService.svc/";
	/**
	 * The comment on LOGIN pairs that operation with this base, giving /SystemService.svc/Login.
	 */
	public final static String SYSTEM_URL = "/SystemService.svc/";
	//登录(SYSTEM_URL)
	public final static String LOGIN = "Login";
	
	/********************************************** 机票URL ***********************************************/
	//机票搜索
	public final static String FLIGHT_SEARCH = "DomesticSegmentsSearch";
	//特价搜索
	public final static String FLIGHT_CHEAP = "CheapestSegment";
	//活动搜索
	public final static String FLIGHT_NEWS = "QueryActiveFlight";
	//国际机票搜索
	public final static String INTL_FLIGHT_SEARCH = "InterAirSearch";
	//国际机票舱位搜索
	public final static String INTL_FLIGHT_CABIN_SEARCH = "InterAirCabinSearch";
	//国际机票推荐
	public final static String INTL_FLIGHT_RECOMMEND = "InterAirRecommend";
	
	/*********************************************  酒店URL ***********************************************/
	//酒店查询
	public final static String HOTEL = "QueryHotel";
	//酒店详情
	public final static String DETAILHOTEL = "QueryHotelDetail";
	//Abacus
	public final static String ABACUS = "BookHotelForAbacus";
	//HBE
	public final static String HBE = "BookHotelForHBE";
	//eLong
	public final static String ELONG = "BookHotelForElong";
	//OFFLINE
	public final static String OFFLINE = "BookHotelForOffLine";
	//政策
	public final static String POLICY = "GetRoomPolicy";
	
	/********************************************** 火车URL ***********************************************/
	public final static String QUERYTRAINS = "QueryTrains";
	
	//BOOKTRAIN
	public final static String BOOKTRAIN = "BookTrain";
	
	//INITTRAINCITY
	public final static String TRAIN_CITY = "InitTrainCity";
	
	/********************************************** 订单URL ***********************************************/
	//我的行程列表
	public final static String ORDER_LIST = "MyTripList";
	//我的差旅(列表)
	public final static String CLAIM_LIST = "ClaimList";
	//我的待批准
	public final static String APPROVAL = "Approval";
	//我的待批准(列表)
	public final static String APPROVE_LIST = "ApproveList";
	//我的待批准详情
	public final static String APPROVE_DETAIL = "ApproveDetail";
	//我的行程详情
	public final static String ORDER_DETAIL = "ListDetail";
	//我的差旅详情
	public final static String CLAIM_DETAIL = "ClaimOrder";
	//创建的订单删除订单
	public final static String ORDER_DELETE = "DeleteOrder";
	//创建的订单删除机票
	public final static String ORDER_DELETE_FLIGHT = "DeleteAirItem";
	//创建的订单删除火车
	public final static String ORDER_DELETE_TRAIN = "DeleteTrainItem";
	//创建的订单删除酒店
	public final static String ORDER_DELETE_HOTEL = "DeleteHotelItem";
	//创建的订单删除其他
	public final static String ORDER_DELETE_SUNDRIES = "DeleteSundriesItem";
	//创建的订单删除乘客
	public final static String DEL_PSG = "DelPsg";
	//我的账户详情
	public final static String PROFILE = "Profile";
	//历史差旅单审核/驳回
	public final static String CLAIM_AUDIT = "ClaimAudit";
	//订单批准
	public final static String APPROVE_AGREE = "ApproveAgree";
	//订单拒绝
	public final static String APPROVE_DENY = "ApproveDeny";
	//订单再订
	public final static String BOOK_NEW_CORRECT = "BookNewCorrect";
	//Submit
	public final static String APPROVAL_SUBMIT = "ApprovalSubmit";
	
	/********************************************** 初始化数据URL ***********************************************/
	//City
	public final static String CITY = "InitCity";
	//Airport
	public final static String AIRPORT = "InitAirport";
	//机票预定页报销信息
	public final static String ADD_ORDER_CUSTOMER_NEW = "AddOrderCustomerNew";
	//(国内)机票退改签
	public final static String DOMESTIC_RULES = "DomesticRules";
	//(国际)机票退改签
	public final static String INTER_RULES = "InterRules";
	//获取全部城市
	public final static String INTER_CITY = "InitAllCity";
	//获取酒店城市
	public final static String HOTEL_CITY = "InitHotelCity";
	//InterAirLine(获取支持国际机票的航空公司)
	public final static String INTER_AIRLINE = "InterAirLine";
	//获取保险
	public final static String GET_INSURANCE_TYPE = "GetInsuranceType";
	
	/********************************************** 预订请求数据URL ***********************************************/
	//机票直接预订(预定)
	public final static String FLIGHT_BOOK = "BookNew";
	//机票直接预订(预定)(保险)
	public final static String FLIGHT_BOOK_FOR_INSURANCE = "BookNewForInsurance";
	//机票直接预订(预定国际)
	public final static String INTL_FLIGHT_BOOK = "BookInter";
	//其他产品(预订)
	public final static String SUNDRIES = "AddSundries";
	//获取标识地点
	public final static String LANDMARK = "QueryLandmark";
	//票务制单
	public final static String TICKET = "Ticket";
	/***********************************************************************************************/
	//检查重复预订
	public final static String CHECK_REPEAT = "CheckRepeatOrderBook";
	
	//IfNeedCreditCard
	public final static String NeedCreditCard = "IsNeedCreditCard";
	
	//InitPayment
	public final static String PAYMENT = "InitPayment";
	
	//BillPay
	public final static String PAYMENTED = "BillPay";
	
	//显示已匹配乘客
	public final static String SHOW_MATCHED_PASSENGERS = "ShowMatchedPassengers";
	
	//检查是否同去同回
	public final static String CHECK_CUSTOMERS = "CheckCustomers";
}
