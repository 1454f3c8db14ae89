/*
 * One row of a hotel list. Every value is held as the string it was set to, price and star level
 * included. Sorting or comparing them as numbers therefore needs parsing first. All fields are
 * null until set.
 */
package com.travel.entity;

import java.io.Serializable;

// 酒店列表项
public class Hotel implements Serializable {
	private String id;
	private String name;
	private String price;
	private String starLevel;
	private String hoteltype;
	private String imageUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}

	public String getHoteltype() {
		return hoteltype;
	}

	public void setHoteltype(String hoteltype) {
		this.hoteltype = hoteltype;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
