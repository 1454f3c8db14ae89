/*
 * A general code-and-name pair shared by several pickers, with optional threeCode and cnName.
 * Payer keeps its certificates as a list of these. Fields left unset stay null, so readers must
 * allow for that.
 */
package com.travel.entity;

import java.io.Serializable;

// 选择结果/证件/理由等 代码-名称 对
public class DataModel implements Serializable {
	private String code;
	private String name;
	private String threeCode;
	private String cnName;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThreeCode() {
		return threeCode;
	}

	public void setThreeCode(String threeCode) {
		this.threeCode = threeCode;
	}

	public String getCnName() {
		return cnName;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}
}
