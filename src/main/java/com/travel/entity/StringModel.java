/*
 * Wraps a single string in a serializable object so it can be passed as one value.
 */
package com.travel.entity;

import java.io.Serializable;

// 单个字符串的服务返回值
public class StringModel implements Serializable {
	private String string;

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
	}
}
