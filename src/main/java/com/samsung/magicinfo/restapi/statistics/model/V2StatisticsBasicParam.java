/*
 * Mutable request holder for a device statistics query, with nothing checked or parsed. The dates
 * stay as text, and the group id list is stored and returned by reference rather than copied, so
 * later changes by the caller show through.
 */
package com.samsung.magicinfo.restapi.statistics.model;

import java.util.List;

/**
 * Which device statistics to read, for which period and device groups.
 */
public class V2StatisticsBasicParam {

	private String data;
	private String startDate;
	private String endDate;
	private List<Long> groupIds;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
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

	public List<Long> getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(List<Long> groupIds) {
		this.groupIds = groupIds;
	}
}
