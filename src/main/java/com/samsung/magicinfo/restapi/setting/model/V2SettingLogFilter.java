package com.samsung.magicinfo.restapi.setting.model;

import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;

/**
 * Search filter for the server log list: the paging and sorting of every list, a log type and a period.
 */
public class V2SettingLogFilter extends V2ListQueryFilter {

	/**
	 * Empty rather than null by default, so a missing type can be compared without a null check.
	 * The dates stay null.
	 */
	private String filterType = "";
	private String startDate;
	private String endDate;

	public String getFilterType() {
		return filterType;
	}

	public void setFilterType(String filterType) {
		this.filterType = filterType;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
