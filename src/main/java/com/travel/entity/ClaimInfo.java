/*
 * Serializable pairing of a claimer's name with a list of remark items; the list starts empty, but
 * setRemarks may replace it, even with null.
 */
package com.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ClaimInfo implements Serializable {
	public String ClaimerName;
	public ArrayList<RemarkItem> remarks = new ArrayList<RemarkItem>();

	public String getClaimerName() {
		return ClaimerName;
	}

	public void setClaimerName(String claimerName) {
		ClaimerName = claimerName;
	}

	public ArrayList<RemarkItem> getRemarks() {
		return remarks;
	}

	public void setRemarks(ArrayList<RemarkItem> remarks) {
		this.remarks = remarks;
	}

}
