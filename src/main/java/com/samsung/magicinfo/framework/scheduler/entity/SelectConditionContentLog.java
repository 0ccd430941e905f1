/*
 * Plain bean for the content schedule log search: a date and hour range, a sort column and
 * direction, and a page window. The setters store the given values as they are, without parsing or
 * checking.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

/**
 * Search condition of the content schedule log. Dates are "yyyy-MM-dd", hours "0" to "23".
 */
public class SelectConditionContentLog {
	private String userRootGroup;
	/**
	 * Dates and hours stay text here. Nothing checks them against the format described above, so a
	 * bad value only shows up where it is read.
	 */
	private String fromDate;
	private String fromHour;
	private String toDate;
	private String toHour;
	private String sort_name;
	private String order_dir;
	/**
	 * Both ints start at 0 until set. The class does not check for negative values or a zero page
	 * size.
	 */
	private int start_index;
	private int page_size;

	public String getUserRootGroup() {
		return userRootGroup;
	}

	public void setUserRootGroup(String userRootGroup) {
		this.userRootGroup = userRootGroup;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getFromHour() {
		return fromHour;
	}

	public void setFromHour(String fromHour) {
		this.fromHour = fromHour;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getToHour() {
		return toHour;
	}

	public void setToHour(String toHour) {
		this.toHour = toHour;
	}

	public String getSort_name() {
		return sort_name;
	}

	public void setSort_name(String sort_name) {
		this.sort_name = sort_name;
	}

	public String getOrder_dir() {
		return order_dir;
	}

	public void setOrder_dir(String order_dir) {
		this.order_dir = order_dir;
	}

	public int getStart_index() {
		return start_index;
	}

	public void setStart_index(int start_index) {
		this.start_index = start_index;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
}
