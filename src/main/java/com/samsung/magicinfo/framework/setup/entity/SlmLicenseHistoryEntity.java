package com.samsung.magicinfo.framework.setup.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * SlmLicenseHistoryEntity is an entity class. 
 * 
 * @file SlmLicenseHistoryEntity.java
 */
public class SlmLicenseHistoryEntity implements Serializable {
	/**
	 * Fixed serialVersionUID; changing it breaks deserializing previously stored history objects.
	 */
	private static final long serialVersionUID = -7409733604100206674L;
	/**
	 * Package-private fields; only device_id and issued_no carry explicit JSON names.
	 */
	String type;
	/**
	 * The field is all lowercase while the accessors are getLicenseKey and setLicenseKey, so
	 * bean-based mappers see the property as licenseKey.
	 */
	String licensekey;
	String description;
	/**
	 * Nullable Boolean with no default; unlike RmServerEntity, a null here is returned as null.
	 */
	Boolean confirm;
	Timestamp date;
	@JsonProperty("deviceId")
	String device_id;
	@JsonProperty("issuedNo")
	String issued_no;
	
    /**
     * Method getType
     * @return
     */
	public String getType() {
		return type;
	}
	
    /**
     * Method getLicenseKey
     * @return
     */
	public String getLicenseKey() {
		return licensekey;
	}
	
    /**
     * Method getDescription
     * @return
     */
	public String getDescription() {
		return description;
	}
	
    /**
     * Method getConfirm
     * @return
     */
	public Boolean getConfirm() {
		return confirm;
	}
	
    /**
     * Method getDate
     * @return
     */
	public Timestamp getDate() {
		return date;
	}
	/**
     * Method setType
     */
	public void setType(String type) {
		this.type = type;
	}
	
    /**
     * Method setLicenseKey
     */
	public void setLicenseKey(String licenseKey) {
		this.licensekey = licenseKey;
	}
	
    /**
     * Method setDescription
     */
	public void setDescription(String description) {
		this.description = description;
	}
	
    /**
     * Method setConfirm
     */
	public void setConfirm(Boolean confirm) {
		this.confirm = confirm;
	}
	
    /**
     * Method setDate
     */
	public void setDate(Timestamp date) {
		this.date = date;
	}
	
	/**
     * Method getDevice_id
     * @return
     */
	public String getDevice_id() {
		return device_id;
	}
	
	/**
     * Method setDevice_id
     */
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	
	/**
     * Method getIssued_no
     * @return
     */
	public String getIssued_no() {
		return issued_no;
	}
	
	/**
     * Method setIssued_no
     */
	public void setIssued_no(String issued_no) {
		this.issued_no = issued_no;
	}
}
