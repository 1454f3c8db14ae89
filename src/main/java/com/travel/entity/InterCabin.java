/*
 * Holds one cabin option of an international fare as ten string fields, each with a getter and
 * setter that store and return values unchanged. The trailing comments show sample values. The
 * fare, seat count and policy type are kept as text, so numeric use needs parsing.
 * Integer.parseInt on Seats throws NumberFormatException if the stored text is empty, null or not
 * a whole number.
 */
package com.travel.entity;

//舱位信息
public class InterCabin {
    /**
     * CabinID is null until it is set, and nothing here makes it unique among cabins or ties it to
     * CabinCode.
     */
    private String CabinID;
    private String CabinCode;//AB
    private String CabinCurrency;//CNY
    private String CabinFare;//770
    private String CabinType;//Y
    private String FareType;//BU
    private String FareTypeCode;//N
    private String PolicyType;//1
    private String CabinClass;//Y
    private String Seats;//9
	public String getCabinID() {
		return CabinID;
	}
	public void setCabinID(String cabinID) {
		CabinID = cabinID;
	}
	public String getCabinCode() {
		return CabinCode;
	}
	public void setCabinCode(String cabinCode) {
		CabinCode = cabinCode;
	}
	public String getCabinCurrency() {
		return CabinCurrency;
	}
	public void setCabinCurrency(String cabinCurrency) {
		CabinCurrency = cabinCurrency;
	}
	public String getCabinFare() {
		return CabinFare;
	}
	public void setCabinFare(String cabinFare) {
		CabinFare = cabinFare;
	}
	public String getCabinType() {
		return CabinType;
	}
	public void setCabinType(String cabinType) {
		CabinType = cabinType;
	}
	public String getFareType() {
		return FareType;
	}
	public void setFareType(String fareType) {
		FareType = fareType;
	}
	public String getFareTypeCode() {
		return FareTypeCode;
	}
	public void setFareTypeCode(String fareTypeCode) {
		FareTypeCode = fareTypeCode;
	}
	public String getPolicyType() {
		return PolicyType;
	}
	public void setPolicyType(String policyType) {
		PolicyType = policyType;
	}
	public String getCabinClass() {
		return CabinClass;
	}
	public void setCabinClass(String cabinClass) {
		CabinClass = cabinClass;
	}
	public String getSeats() {
		return Seats;
	}
	public void setSeats(String seats) {
		Seats = seats;
	}
    
}
