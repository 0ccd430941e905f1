/*
 * Stand-in for the licence SDK's site-information holder (the vendor SDK is not available).
 * A plain holder of the company details sent with an activation request.
 */
package com.sec.gsbn.lms.ag.common.site;

public class SiteInformation {

	private String companyName;
	private String deptName;
	private String companyaddress;
	private String telephone;
	private String emailAddress;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getCompanyaddress() {
		return companyaddress;
	}

	public void setCompanyaddress(String companyaddress) {
		this.companyaddress = companyaddress;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
}
