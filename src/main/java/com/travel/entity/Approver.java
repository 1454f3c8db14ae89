/*
 * Holds one pending order's approval data: its numbers, its total and a map from a string key to a
 * list of approver items. Every field starts null. The setter stores the caller's map itself, so
 * later changes to that map show through here.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

// 待审批订单的审批人信息
public class Approver implements Serializable {
	private String orderNo;
	/**
	 * The total is kept as text, exactly as set, not as a number.
	 */
	private String orderTotal;
	private String applicationNo;
	private HashMap<String, ArrayList<Item>> approver_map;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(String orderTotal) {
		this.orderTotal = orderTotal;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public HashMap<String, ArrayList<Item>> getApprover_map() {
		return approver_map;
	}

	public void setApprover_map(HashMap<String, ArrayList<Item>> approver_map) {
		this.approver_map = approver_map;
	}
}
