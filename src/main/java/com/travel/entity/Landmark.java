/*
 * Pairs an rid with a display name for a district or landmark choice. Both are strings and stay
 * null until set.
 */
package com.travel.entity;

import java.io.Serializable;

// 行政区/地标
public class Landmark implements Serializable {
	private String rid;
	private String name;

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
