/*
 * Mutable request holder for a content statistics query. Beyond the export holder's fields, it
 * adds an output format, a single organization id, a year, and paging by start index and page
 * size. Every field is an object type with no default, so each unset field reads as null, the
 * numeric ones included.
 */
package com.samsung.magicinfo.restapi.statistics.model;

import java.util.List;

/**
 * Which content statistics to read: the kind of data, its format, period, unit and filters.
 */
public class V2StatisticsContentParam {

	private String data;
	private String format;
	private String startDate;
	private String endDate;
	private String time;
	private String unit;
	private List<Long> groupIds;
	private List<String> contentIds;
	/**
	 * A single numeric organization id, held beside the string list of selected organization ids
	 * below; nothing here relates the two or requires either.
	 */
	private Long organizationId;
	/**
	 * The year is kept as a string, not a number, so a reader must parse it before doing
	 * arithmetic on it.
	 */
	private String year;
	private List<String> selectedOrganizationIds;
	private String searchMonth;
	/**
	 * Boxed Integer rather than int, so an omitted start index stays null instead of becoming
	 * zero; unboxing it while null throws a NullPointerException, so readers must check first.
	 */
	private Integer startIndex;
	/**
	 * Also nullable, and no range is enforced, so a zero or negative page size is stored as given.
	 */
	private Integer pageSize;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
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

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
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

	public Integer getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(Integer startIndex) {
		this.startIndex = startIndex;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
