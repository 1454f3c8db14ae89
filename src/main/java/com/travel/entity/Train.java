/*
 * Describes one scheduled train as a serializable bean: stations, city codes, times, distance,
 * lowest fare, display colour, the train series as both text and int, and a list of seat offers.
 * Fields are only stored and returned, and none is computed here.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 火车票详情
 */
public class Train implements Serializable {
	/**
	 * This is a String here, while NewInsurance keeps its Rid as an int.
	 */
	private String rid;//rid
	private String arriveCityCode;// 到达城市
	private String stationArrive;// 到达站
	private String timeArrive;// 到达时间
	/**
	 * This is text, so any distance arithmetic needs parsing by the caller.
	 */
	private String km;// 单位为千米的距离
	/**
	 * It is stored on its own, and nothing here derives it from trainSeats.
	 */
	private String lowFare;// 最低价格
	/**
	 * This is an int field, so a train whose value was never set reads 0, the white case.
	 */
	private int showType;// 列车的颜色，0为白色，1为橙色
	private String startCityCode;// 出发城市
	private String stationStart;// 出发站
	private String timeStart;// 出发时间
	private String trainCode;// 列车的班次
	/**
	 * It is never initialized, so getTrainSeats returns null until setTrainSeats is called;
	 * callers must check for null before iterating.
	 */
	private ArrayList<TrainSeat> trainSeats;// 坐席信息
	private String trainType;// 列车系列列表说明 1-9: G:动车组 D:动车 C:城际铁路 Z:直达班次 T:特快 K:快车 1000-5999:
								// 普通旅客车次

	private int trainTypeCode;// 列车系列，与trainType相对应
	/**
	 * This is text, and nothing here derives it from timeStart and timeArrive.
	 */
	private String useTime;// 乘车时间

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getKm() {
		return km;
	}

	public void setKm(String km) {
		this.km = km;
	}

	public String getLowFare() {
		return lowFare;
	}

	public void setLowFare(String lowFare) {
		this.lowFare = lowFare;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public String getStartCityCode() {
		return startCityCode;
	}

	public void setStartCityCode(String startCityCode) {
		this.startCityCode = startCityCode;
	}

	public String getStationStart() {
		return stationStart;
	}

	public void setStationStart(String stationStart) {
		this.stationStart = stationStart;
	}

	public String getArriveCityCode() {
		return arriveCityCode;
	}

	public void setArriveCityCode(String arriveCityCode) {
		this.arriveCityCode = arriveCityCode;
	}

	public String getStationArrive() {
		return stationArrive;
	}

	public void setStationArrive(String stationArrive) {
		this.stationArrive = stationArrive;
	}

	public String getTimeArrive() {
		return timeArrive;
	}

	public void setTimeArrive(String timeArrive) {
		this.timeArrive = timeArrive;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public String getTrainCode() {
		return trainCode;
	}

	public void setTrainCode(String trainCode) {
		this.trainCode = trainCode;
	}

	public String getTrainType() {
		return trainType;
	}

	public void setTrainType(String trainType) {
		this.trainType = trainType;
	}

	public int getTrainTypeCode() {
		return trainTypeCode;
	}

	public void setTrainTypeCode(int trainTypeCode) {
		this.trainTypeCode = trainTypeCode;
	}

	public String getUseTime() {
		return useTime;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}

	public ArrayList<TrainSeat> getTrainSeats() {
		return trainSeats;
	}

	public void setTrainSeats(ArrayList<TrainSeat> trainSeats) {
		this.trainSeats = trainSeats;
	}

}
