/*
 * Serializable bean for the company details of a licence activation. Each accessor reads or writes
 * one private string field as given, and all fields start null.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.io.Serializable;

/**
 * Company details sent with a licence activation request.
 */
public class CompanyInfoEntity implements Serializable {

	/**
	 * Fixed at 1, so serialized forms stay compatible as long as the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No field is checked or trimmed, so format rules for phone, email or domain belong to
	 * callers.
	 */
	private String company_name;
	private String division;
	private String address;
	private String phone;
	private String email;
	private String domain_name;

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getDivision() {
		return division;
	}

	public void setDivision(String division) {
		this.division = division;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDomain_name() {
		return domain_name;
	}

	public void setDomain_name(String domain_name) {
		this.domain_name = domain_name;
	}
}
