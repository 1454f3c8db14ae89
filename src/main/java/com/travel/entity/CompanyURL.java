/*
 * Holds two URL strings, a company address and an image address; unlike the neighbouring entities
 * it is not Serializable.
 */
package com.travel.entity;

public class CompanyURL {
	private String Company_Url;
	private String Image_Url;

	public String getCompany_Url() {
		return Company_Url;
	}

	public void setCompany_Url(String company_Url) {
		Company_Url = company_Url;
	}

	public String getImage_Url() {
		return Image_Url;
	}

	public void setImage_Url(String image_Url) {
		Image_Url = image_Url;
	}

}
