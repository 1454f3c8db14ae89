/*
 * Describes one remark entry: its prompt, input settings, length bounds, the selectable items and
 * the text the user submits. FlightBookActivity sends a list of these to FlightGetRemarkActivity
 * as a Serializable extra under "REMARK" and gets the edited list back, so every field has to stay
 * serializable.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

// 备注项
public class Remark implements Serializable {
	private String content;
	private String inList;
	private String input;
	/**
	 * Starts as the empty string rather than null, so reading it before any input yields "".
	 */
	private String submitContent = "";
	private String title_name;
	private int index;
	/**
	 * minLength and maxLength default to 0 until set.
	 */
	private int minLength;
	private int maxLength;
	/**
	 * Unlike the other entity lists, this one can be swapped wholesale through setItems.
	 */
	private ArrayList<RemarkItem> items = new ArrayList<RemarkItem>();

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getInList() {
		return inList;
	}

	public void setInList(String inList) {
		this.inList = inList;
	}

	public String getInput() {
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public String getSubmitContent() {
		return submitContent;
	}

	public void setSubmitContent(String submitContent) {
		this.submitContent = submitContent;
	}

	public String getTitle_name() {
		return title_name;
	}

	public void setTitle_name(String title_name) {
		this.title_name = title_name;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getMinLength() {
		return minLength;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public ArrayList<RemarkItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<RemarkItem> items) {
		this.items = items;
	}
}
