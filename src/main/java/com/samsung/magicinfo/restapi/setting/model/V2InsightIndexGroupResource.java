/*
 * Holds an organization id and name, filled either through setters after the empty constructor or
 * at once by the two-argument constructor.
 */
package com.samsung.magicinfo.restapi.setting.model;

/**
 * An organization that insight indexes can belong to; -1 stands for indexes common to all.
 */
public class V2InsightIndexGroupResource {
	/**
	 * A boxed Long, so an unset id is null and stays distinct from -1.
	 */
	private Long organizationId;
	private String organizationName;

	public V2InsightIndexGroupResource() {
	}

	public V2InsightIndexGroupResource(Long organizationId, String organizationName) {
		this.organizationId = organizationId;
		this.organizationName = organizationName;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
}
