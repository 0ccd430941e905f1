/*
 * Holds one license status row: a product code, an expired key string and a registration
 * timestamp, each read and written directly by its accessor pair.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * SlmLicenseStatusEntity.
 * 
 * @file SlmLicenseStatusEntity.java
 */
public class SlmLicenseStatusEntity implements Serializable {

	/**
	 * Fixed at 1L; with the same value, Java serialization still loads older forms after fields
	 * are added, leaving the new fields at their defaults.
	 */
	private static final long serialVersionUID = 1L;

	private String product_code;
	private String expired_key;
	private Timestamp reg_date;
	
	/**
	 * Method getProduct_code
	 * @return
	 */
	public String getProduct_code() {
		return product_code;
	}
	
	/**
	 * Method setProduct_code
	 */
	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}
	
	/**
	 * Method getExpired_key
	 * @return
	 */
	public String getExpired_key() {
		return expired_key;
	}
	
	/**
	 * Method setExpired_key
	 */
	public void setExpired_key(String expired_key) {
		this.expired_key = expired_key;
	}
	
	/**
	 * Method getReg_date
	 * @return
	 */
	public Timestamp getReg_date() {
		return reg_date;
	}
	
	/**
	 * Method setReg_date
	 */
	public void setReg_date(Timestamp reg_date) {
		this.reg_date = reg_date;
	}
}
