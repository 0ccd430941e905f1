/*
 * Carries one stored search result: its id, the search condition and the date, the date kept as a
 * String rather than a Timestamp.
 */
package com.samsung.magicinfo.framework.content.entity;

public class ContentSearchResult {

	public ContentSearchResult() {
	}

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

	/**
	 * The id defaults to 0L rather than null; condition and date start null.
	 */
	private Long search_id = 0L;
	private String search_condition = null;
	private String search_date = null;
}
