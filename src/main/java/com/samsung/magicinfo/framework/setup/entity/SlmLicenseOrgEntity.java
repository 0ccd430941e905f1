/*
 * Serializable bean holding, for one product and organization pair, whether the product is
 * assigned plus its limit and use counts; the setters do no checking, so nothing here keeps the
 * used count at or below the maximum.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.io.Serializable;

/**
 * Licences of one product as assigned to one organization.
 */
public class SlmLicenseOrgEntity implements Serializable {

	/**
	 * Fixed at 1L so that serialized instances still match this class after its fields change,
	 * since Java serialization compares this value when reading.
	 */
	private static final long serialVersionUID = 1L;

	private String product_code;
	private String product_name;
	private Long organization_id;
	private String organization_name;
	/**
	 * Primitive boolean, so an entity never given a value reads as not assigned.
	 */
	private boolean assigned;
	/**
	 * Long, so an unset maximum reads null, while the primitive used count below reads 0 when
	 * unset; compare the two only after a null check on this one.
	 */
	private Long max_license_count;
	private long used_license_count;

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

	public Long getOrganization_id() {
		return organization_id;
	}

	public void setOrganization_id(Long organization_id) {
		this.organization_id = organization_id;
	}

	public String getOrganization_name() {
		return organization_name;
	}

	public void setOrganization_name(String organization_name) {
		this.organization_name = organization_name;
	}

	public boolean isAssigned() {
		return assigned;
	}

	public void setAssigned(boolean assigned) {
		this.assigned = assigned;
	}

	public Long getMax_license_count() {
		return max_license_count;
	}

	public void setMax_license_count(Long max_license_count) {
		this.max_license_count = max_license_count;
	}

	public long getUsed_license_count() {
		return used_license_count;
	}

	public void setUsed_license_count(long used_license_count) {
		this.used_license_count = used_license_count;
	}
}
