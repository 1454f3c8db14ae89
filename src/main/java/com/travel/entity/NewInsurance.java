/*
 * Holds one insurance product as a plain serializable bean with a selection flag and text fields
 * for code, name, amount, times and a delete marker; each accessor only reads or writes one field.
 */
package com.travel.entity;

import java.io.Serializable;

/**
 * 所有形式的保险
 */
public class NewInsurance implements Serializable {
	/**
	 * This is an int field, so it reads 0 until setRid is called.
	 */
	private int Rid;  
	private String InsuranceCode;// 保险代码
	private String InsuranceName;// 保险名称
	/**
	 * The amount is kept as text, so callers must parse it before any arithmetic.
	 */
	private String InsuranceAmount;// 保险金额
	/**
	 * This starts false. Its bean property is "selected", through isSelected/setSelected.
	 */
	private boolean selected;// 判断选中
	private String ArrTime;
	private String DepTime; 
	/**
	 * This is a String, not a boolean, so its meaning depends on whatever text the caller stores.
	 */
	private String Isdelete;
	public String getInsuranceAmount() {
		return InsuranceAmount;
	}

	public void setInsuranceAmount(String insuranceAmount) {
		InsuranceAmount = insuranceAmount;
	}

	public String getInsuranceCode() {
		return InsuranceCode;
	}

	public void setInsuranceCode(String insuranceCode) {
		InsuranceCode = insuranceCode;
	}

	public String getInsuranceName() {
		return InsuranceName;
	}

	public void setInsuranceName(String insuranceName) {
		InsuranceName = insuranceName;
	}
	
	public int getRid() {
		return Rid;
	}

	public void setRid(int rid) {
		Rid = rid;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}


	public String getArrTime() {
		return ArrTime;
	}

	public void setArrTime(String arrTime) {
		ArrTime = arrTime;
	}

	public String getDepTime() {
		return DepTime;
	}

	public void setDepTime(String depTime) {
		DepTime = depTime;
	}

	public String getIsdelete() {
		return Isdelete;
	}

	public void setIsdelete(String isdelete) {
		Isdelete = isdelete;
	}

}
