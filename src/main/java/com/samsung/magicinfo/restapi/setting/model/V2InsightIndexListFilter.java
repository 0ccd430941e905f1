package com.samsung.magicinfo.restapi.setting.model;

import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;

/**
 * Search filter for the insight index list: the paging and sorting of every list and an organization.
 */
public class V2InsightIndexListFilter extends V2ListQueryFilter {

	/**
	 * Boxed, so null means no organization was given, not organization 0.
	 */
	private Long organizationId;

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}
}
