/*
 * Records one booked train ticket as a serializable bean: stations with their codes, departure and
 * arrival each split into a date and a time, the train code and type, seat, fare, service fee,
 * item id and a deletable flag. Every accessor reads or writes a single field with no checks, so
 * the formats noted beside the fields are kept only by callers.
 */
package com.travel.entity;

import java.io.Serializable;

public class TrainOrder implements Serializable{
	/**
	 * This is a Boolean wrapper, so it is null until set, and unboxing it before then throws a
	 * NullPointerException.
	 */
	private Boolean 	isDelete;// 是否能被删除
	private String trainArrive;//到达站
	private String trainArriveCode;// 到达站代码
	private String trainArriveDate;// 到达日期 yyyy-MM-dd
	/**
	 * Dates and times live in separate fields, so comparing two stops needs both parts from each;
	 * nothing here joins them.
	 */
	private String trainArriveTime;// 到达时间 hh:mm 
	private String trainCode;// 车次
	/**
	 * Kept apart from trainDeparteDate; no code here keeps the two in step.
	 */
	private String trainDate;// 乘车时间
	private String trainDeparte;// 出发站
	private String trainDeparteCode;// 出发站代码
	private String trainDeparteDate;// 出发日期 yyyy-MM-dd
	private String trainDeparteTime;// 出发时间 hh:mm
	/**
	 * Fare and service fee are separate text fields, so any total must be parsed and added by the
	 * caller.
	 */
	private String trainFare;// 车票价格
	/**
	 * This is plain text, and this class does not link it to the orderNo kept on Order.
	 */
	private String trainItemID;// 订单号
	private String trainSeat;// 座位信息
	private String trainService;// 服务费
	private String trainType;// 列车类型
	
	public String getTrainArrive() {
		return trainArrive;
	}
	public void setTrainArrive(String trainArrive) {
		this.trainArrive = trainArrive;
	}
	public String getTrainArriveCode() {
		return trainArriveCode;
	}
	public void setTrainArriveCode(String trainArriveCode) {
		this.trainArriveCode = trainArriveCode;
	}
	public String getTrainArriveDate() {
		return trainArriveDate;
	}
	public void setTrainArriveDate(String trainArriveDate) {
		this.trainArriveDate = trainArriveDate;
	}
	public String getTrainArriveTime() {
		return trainArriveTime;
	}
	public void setTrainArriveTime(String trainArriveTime) {
		this.trainArriveTime = trainArriveTime;
	}
	public String getTrainCode() {
		return trainCode;
	}
	public void setTrainCode(String trainCode) {
		this.trainCode = trainCode;
	}
	public String getTrainDate() {
		return trainDate;
	}
	public void setTrainDate(String trainDate) {
		this.trainDate = trainDate;
	}
	public String getTrainDeparte() {
		return trainDeparte;
	}
	public void setTrainDeparte(String trainDeparte) {
		this.trainDeparte = trainDeparte;
	}
	public String getTrainDeparteCode() {
		return trainDeparteCode;
	}
	public void setTrainDeparteCode(String trainDeparteCode) {
		this.trainDeparteCode = trainDeparteCode;
	}
	public String getTrainDeparteDate() {
		return trainDeparteDate;
	}
	public void setTrainDeparteDate(String trainDeparteDate) {
		this.trainDeparteDate = trainDeparteDate;
	}
	public String getTrainDeparteTime() {
		return trainDeparteTime;
	}
	public void setTrainDeparteTime(String trainDeparteTime) {
		this.trainDeparteTime = trainDeparteTime;
	}
	public String getTrainFare() {
		return trainFare;
	}
	public void setTrainFare(String trainFare) {
		this.trainFare = trainFare;
	}
	public String getTrainItemID() {
		return trainItemID;
	}
	public void setTrainItemID(String trainItemID) {
		this.trainItemID = trainItemID;
	}
	public String getTrainSeat() {
		return trainSeat;
	}
	public void setTrainSeat(String trainSeat) {
		this.trainSeat = trainSeat;
	}
	public String getTrainService() {
		return trainService;
	}
	public void setTrainService(String trainService) {
		this.trainService = trainService;
	}
	public String getTrainType() {
		return trainType;
	}
	public void setTrainType(String trainType) {
		this.trainType = trainType;
	}
	public Boolean getIsDelete() {
		return isDelete;
	}
	public void setIsDelete(Boolean isDelete) {
		this.isDelete = isDelete;
	}
}
