/*
 * A code with a Chinese and an English name. Nothing here chooses a name by locale, so the caller
 * picks which one to show. All three are null until set.
 */
package com.travel.entity;

import java.io.Serializable;

// 国际航空公司等数据项
public class DataItem implements Serializable {
	private String code;
	private String nameCN;
	private String nameEN;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNameCN() {
		return nameCN;
	}

	public void setNameCN(String nameCN) {
		this.nameCN = nameCN;
	}

	public String getNameEN() {
		return nameEN;
	}

	public void setNameEN(String nameEN) {
		this.nameEN = nameEN;
	}
}
