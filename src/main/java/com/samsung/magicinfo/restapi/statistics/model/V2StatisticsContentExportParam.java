/*
 * Mutable request holder for a content statistics export, filled by setters and read back
 * unchanged. No field has a default, so each one that is never set reads as null. The dates, time
 * and search month stay as unparsed text.
 */
package com.samsung.magicinfo.restapi.statistics.model;

import java.util.List;

/**
 * Which content statistics to export, for which period, unit and filters.
 */
public class V2StatisticsContentExportParam {

	private String data;
	private String startDate;
	private String endDate;
	/**
	 * Time and unit are free strings, and no allowed values are enforced here.
	 */
	private String time;
	private String unit;
	/**
	 * Both id lists are stored and returned by reference, so a caller that changes a list after
	 * setting it changes what this object holds; empty or duplicate entries are kept as given.
	 */
	private List<Long> groupIds;
	private List<String> contentIds;
	private List<String> selectedOrganizationIds;
	private String searchMonth;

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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public List<Long> getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(List<Long> groupIds) {
		this.groupIds = groupIds;
	}

	public List<String> getContentIds() {
		return contentIds;
	}

	public void setContentIds(List<String> contentIds) {
		this.contentIds = contentIds;
	}

	public List<String> getSelectedOrganizationIds() {
		return selectedOrganizationIds;
	}

	public void setSelectedOrganizationIds(List<String> selectedOrganizationIds) {
		this.selectedOrganizationIds = selectedOrganizationIds;
	}

	public String getSearchMonth() {
		return searchMonth;
	}

	public void setSearchMonth(String searchMonth) {
		this.searchMonth = searchMonth;
	}
}
