/*
 * The full detail of one hotel: contact data, coordinates, check-in and check-out times,
 * descriptive texts, room types and picture addresses. The strings start null, while the two lists
 * start empty, so a new object can be iterated without null checks. Setters replace the list
 * reference itself, and getters return the live list rather than a copy. A caller that adds to
 * getRoomTypes() or getImages() therefore changes this object directly.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

// 酒店详情
public class HotelDetail implements Serializable {
	private String hotelID;
	private String name;
	private String address;
	private String tel;
	private String fax;
	/**
	 * Coordinates are held as strings. BaiduMapNew places its marker from double extras in the
	 * intent, not from these fields.
	 */
	private String latitude;
	private String longitude;
	private String imgUrl;
	private String checkIn;
	private String checkOut;
	private String detail;
	private String policy;
	private String guarantee;
	private String traffic;
	private String leisure;
	private String food;
	private String meeting;
	private String hotelservice;
	/**
	 * Initialised so that getRoomTypes returns null only after setRoomTypes(null).
	 */
	private ArrayList<RoomType> roomTypes = new ArrayList<RoomType>();
	/**
	 * Each entry is one picture address, kept apart from the single imgUrl field.
	 */
	private ArrayList<String> images = new ArrayList<String>();

	public String getHotelID() {
		return hotelID;
	}

	public void setHotelID(String hotelID) {
		this.hotelID = hotelID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCheckIn() {
		return checkIn;
	}

	public void setCheckIn(String checkIn) {
		this.checkIn = checkIn;
	}

	public String getCheckOut() {
		return checkOut;
	}

	public void setCheckOut(String checkOut) {
		this.checkOut = checkOut;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getPolicy() {
		return policy;
	}

	public void setPolicy(String policy) {
		this.policy = policy;
	}

	public void setGuarantee(String guarantee) {
		this.guarantee = guarantee;
	}

	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public String getLeisure() {
		return leisure;
	}

	public void setLeisure(String leisure) {
		this.leisure = leisure;
	}

	public String getFood() {
		return food;
	}

	public void setFood(String food) {
		this.food = food;
	}

	public String getMeeting() {
		return meeting;
	}

	public void setMeeting(String meeting) {
		this.meeting = meeting;
	}

	public String getHotelservice() {
		return hotelservice;
	}

	public void setHotelservice(String hotelservice) {
		this.hotelservice = hotelservice;
	}

	public ArrayList<RoomType> getRoomTypes() {
		return roomTypes;
	}

	public void setRoomTypes(ArrayList<RoomType> roomTypes) {
		this.roomTypes = roomTypes;
	}

	public ArrayList<String> getImages() {
		return images;
	}

	public void setImages(ArrayList<String> images) {
		this.images = images;
	}
}
