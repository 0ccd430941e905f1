/*
 * Serializable bean with one getter and setter per field and no checks; every field starts null,
 * including max_clients, because the class uses Long and Timestamp rather than primitives.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A registered licence: one row of the licence table, filled from a parsed activation key.
 */
public class SlmLicenseEntity implements Serializable {

	/**
	 * Java serialization refuses a stream whose serialVersionUID differs from the class's, so
	 * keeping this fixed at 1L lets streams written before a field change still be read, with new
	 * fields left null.
	 */
	private static final long serialVersionUID = 1L;

	private String license_key;
	private String activation_key;
	private String product_code;
	private String product_name;
	private String license_type;
	/**
	 * Long rather than long, so an unset limit reads back as null and stays distinct from a limit
	 * of 0; unboxing it into a long while it is null throws NullPointerException.
	 */
	private Long max_clients;
	/**
	 * The four Timestamp fields are kept and returned by reference, and Timestamp is mutable, so
	 * changing a returned value also changes this entity.
	 */
	private Timestamp start_date;
	private Timestamp end_date;
	private Timestamp maint_end_date;
	private Timestamp reg_date;
	private String device_id;
	private String issued_no;

	public String getLicense_key() {
		return license_key;
	}

	public void setLicense_key(String license_key) {
		this.license_key = license_key;
	}

	public String getActivation_key() {
		return activation_key;
	}

	public void setActivation_key(String activation_key) {
		this.activation_key = activation_key;
	}

	public String getProduct_code() {
		return product_code;
	}

	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getLicense_type() {
		return license_type;
	}

	public void setLicense_type(String license_type) {
		this.license_type = license_type;
	}

	public Long getMax_clients() {
		return max_clients;
	}

	public void setMax_clients(Long max_clients) {
		this.max_clients = max_clients;
	}

	public Timestamp getStart_date() {
		return start_date;
	}

	public void setStart_date(Timestamp start_date) {
		this.start_date = start_date;
	}

	public Timestamp getEnd_date() {
		return end_date;
	}

	public void setEnd_date(Timestamp end_date) {
		this.end_date = end_date;
	}

	public Timestamp getMaint_end_date() {
		return maint_end_date;
	}

	public void setMaint_end_date(Timestamp maint_end_date) {
		this.maint_end_date = maint_end_date;
	}

	public Timestamp getReg_date() {
		return reg_date;
	}

	public void setReg_date(Timestamp reg_date) {
		this.reg_date = reg_date;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getIssued_no() {
		return issued_no;
	}

	public void setIssued_no(String issued_no) {
		this.issued_no = issued_no;
	}
}
