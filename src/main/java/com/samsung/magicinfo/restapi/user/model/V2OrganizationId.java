/*
 * Wraps a single organization id; the boxed Long stays null when no id was set.
 */
package com.samsung.magicinfo.restapi.user.model;

/**
 * An organization id.
 */
public class V2OrganizationId {

	private Long organizationId;

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}
}
