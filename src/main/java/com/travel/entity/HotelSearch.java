/*
 * Carries a hotel search's conditions as plain strings, numeric ones such as radius, price bounds
 * and page included. Their format is therefore whatever the setter was given. Every string starts
 * null and filterMode starts false. Being Serializable, the whole set of conditions can be passed
 * between screens in an intent.
 */
package com.travel.entity;

import java.io.Serializable;

// 酒店查询条件; getSearchType returns the very string set ("1"/"2"/"3" compared with ==)
public class HotelSearch implements Serializable {
	private String cityCode;
	private String threeCode;
	private String landMark;
	private String hotelName;
	private String address;
	/**
	 * Kept as text, with no unit or range checked here.
	 */
	private String radius;
	private String checkin;
	private String checkout;
	private String star;
	/**
	 * min and max are independent strings, and nothing here ensures that min is not above max.
	 */
	private String min;
	private String max;
	/**
	 * Held as a string. Nothing here advances it, so each page's value must be set by the caller.
	 */
	private String page;
	private String sortType;
	/**
	 * The sort direction is a string, not a boolean, so its accepted values are whatever the
	 * request builder passes.
	 */
	private String isAsc;
	private String searchType;
	/**
	 * A primitive boolean, so it reads false on a new object until it is set.
	 */
	private boolean filterMode;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getThreeCode() {
		return threeCode;
	}

	public void setThreeCode(String threeCode) {
		this.threeCode = threeCode;
	}

	public String getLandMark() {
		return landMark;
	}

	public void setLandMark(String landMark) {
		this.landMark = landMark;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRadius() {
		return radius;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}

	public String getCheckin() {
		return checkin;
	}

	public void setCheckin(String checkin) {
		this.checkin = checkin;
	}

	public String getCheckout() {
		return checkout;
	}

	public void setCheckout(String checkout) {
		this.checkout = checkout;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public String getIsAsc() {
		return isAsc;
	}

	public void setIsAsc(String isAsc) {
		this.isAsc = isAsc;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public boolean isFilterMode() {
		return filterMode;
	}

	public void setFilterMode(boolean filterMode) {
		this.filterMode = filterMode;
	}
}
