/*
 * Holds a search's id, condition text and date as a mutable bean; search_id starts at 0 rather
 * than null, while the two Strings start null.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

public class ScheduleSearchResult {
	
	private Long search_id = 0L;

	public Long getSearch_id() {
		return search_id;
	}

	public void setSearch_id(Long search_id) {
		this.search_id = search_id;
	}

	public String getSearch_condition() {
		return search_condition;
	}

	public void setSearch_condition(String search_condition) {
		this.search_condition = search_condition;
	}

	public String getSearch_date() {
		return search_date;
	}

	public void setSearch_date(String search_date) {
		this.search_date = search_date;
	}

	private String search_condition = null;
	private String search_date = null;
}
