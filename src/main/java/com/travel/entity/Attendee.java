/*
 * A plain serializable holder for one expense-report attendee. All four strings start null and are
 * set one by one. Being Serializable, it can travel in an intent or a bundle.
 */
package com.travel.entity;

import java.io.Serializable;

// 报销单参与人
public class Attendee implements Serializable {
	private String name;
	private String type;
	private String title;
	private String company;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}
}
