/*
 * Holds a search record with an id, a condition and a date, read and written through getters and
 * setters.
 */
package com.samsung.magicinfo.framework.user.entity;

public class UserSearchResult {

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

	public Long getSearch_id() {
		return search_id;
	}

	public void setSearch_id(Long search_id) {
		this.search_id = search_id;
	}

	/**
	 * Starts at 0L rather than null, so getSearch_id returns 0 until set; setSearch_id still
	 * accepts null.
	 */
	private Long search_id = 0L;
	
	private String search_condition = null;
	/**
	 * Kept as a String, not a Timestamp, so no date format is enforced.
	 */
	private String search_date = null;
}
