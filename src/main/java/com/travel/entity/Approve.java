/*
 * Serializable holder for one application record, carrying its identifiers, applicant, time,
 * reason and status as strings alongside three lists for itinerary, approval and cost details. It
 * has no logic beyond accessors, which hand out and store the list objects themselves, so changes
 * made through a returned list show up in the record.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Approve implements Serializable {
	private String applicationNo;// 申请单号
	private String orderNum;// 订单号
	private String customers;// 申请人员
	private String createTime;// 申请时间
	private String applyReason;// 申请事由
	private String state;// 申请单状态
	/**
	 * Elements are typed as Object, so whoever reads the list must know and cast each entry's
	 * actual type.
	 */
	private ArrayList<Object> list;// 行程信息
	/**
	 * Nested lists: each outer entry is itself a list of Object values.
	 */
	private ArrayList<ArrayList<Object>> detailApprove;// 审批信息
	private ArrayList<Item> remarks;// 费用信息

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getCustomers() {
		return customers;
	}

	public void setCustomers(String customers) {
		this.customers = customers;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getApplyReason() {
		return applyReason;
	}

	public void setApplyReason(String applyReason) {
		this.applyReason = applyReason;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public ArrayList<Object> getList() {
		return list;
	}

	public void setList(ArrayList<Object> list) {
		this.list = list;
	}

	public ArrayList<ArrayList<Object>> getDetailApprove() {
		return detailApprove;
	}

	public void setDetailApprove(ArrayList<ArrayList<Object>> detailApprove) {
		this.detailApprove = detailApprove;
	}

	public ArrayList<Item> getRemarks() {
		return remarks;
	}

	public void setRemarks(ArrayList<Item> remarks) {
		this.remarks = remarks;
	}

}
