/*
 * One entry of the city, airport, train-city and hotel-city maps that LoginActivity loads and
 * stores on the application object. It holds a code, Chinese and English names and the field
 * three.
 */
package com.travel.entity;

import java.io.Serializable;

// 城市/机场等基础数据项; getters return null until set (parsers append to them)
public class Item implements Serializable {
	private String code;
	private String nameCn;
	private String nameEn;
	private String three;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNameCn() {
		return nameCn;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public String getThree() {
		return three;
	}

	public void setThree(String three) {
		this.three = three;
	}
}
