/*
 * Pairs the key and value of one selectable remark option; instances are serialized inside Remark
 * items and Report remarks.
 */
package com.travel.entity;

import java.io.Serializable;

// 备注可选项 (key 提交, value 显示)
public class RemarkItem implements Serializable {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
