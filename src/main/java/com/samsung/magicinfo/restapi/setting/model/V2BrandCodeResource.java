/*
 * Plain bean of nine string fields describing a brand code record, read and written only through
 * its getters and setters. No annotations, defaults or checks are present, so every field starts
 * null and any value, including an empty or malformed code, is stored exactly as given.
 */
package com.samsung.magicinfo.restapi.setting.model;

public class V2BrandCodeResource {
	
	private String soldToCode;
	private String modelCd;
	private String accountNm;
	private String billingType;
	private String secorgId;
	/**
	 * Stored independently of soldToCode; nothing here links the two or checks that this code
	 * refers to an existing record.
	 */
	private String parentSoldToCode;
	private String accountCode;
	private String brandNm;
	private String brandCode;

	public String getSoldToCode() {
		return soldToCode;
	}

	public void setSoldToCode(String soldToCode) {
		this.soldToCode = soldToCode;
	}

	public String getModelCd() {
		return modelCd;
	}

	public void setModelCd(String modelCd) {
		this.modelCd = modelCd;
	}

	public String getAccountNm() {
		return accountNm;
	}

	public void setAccountNm(String accountNm) {
		this.accountNm = accountNm;
	}

	public String getBillingType() {
		return billingType;
	}

	public void setBillingType(String billingType) {
		this.billingType = billingType;
	}

	public String getSecorgId() {
		return secorgId;
	}

	public void setSecorgId(String secorgId) {
		this.secorgId = secorgId;
	}

	public String getParentSoldToCode() {
		return parentSoldToCode;
	}

	public void setParentSoldToCode(String parentSoldToCode) {
		this.parentSoldToCode = parentSoldToCode;
	}

	public String getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
	}

	public String getBrandNm() {
		return brandNm;
	}

	public void setBrandNm(String brandNm) {
		this.brandNm = brandNm;
	}

	public String getBrandCode() {
		return brandCode;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}
	
	
	
}
