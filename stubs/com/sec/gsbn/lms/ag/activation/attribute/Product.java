/*
 * Stand-in for the licence SDK's product record of a parsed activation key (the vendor SDK is
 * not available). The stand-in parser never builds one, so it only holds values.
 */
package com.sec.gsbn.lms.ag.activation.attribute;

import java.util.HashMap;

public class Product {

	private String productCode;
	private String productName;
	private String licenseType;
	private String maxClients;
	private String startDate;
	private String endDate;
	private HashMap<String, String> attributes = new HashMap<String, String>();

	public String getProductCode() {
		return productCode;
	}

	public String getProductName() {
		return productName;
	}

	public String getLicenseType() {
		return licenseType;
	}

	public String getMaxClients() {
		return maxClients;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getAttribute(String name) {
		return attributes.get(name);
	}

	public HashMap<String, String> getAttributes() {
		return attributes;
	}
}
