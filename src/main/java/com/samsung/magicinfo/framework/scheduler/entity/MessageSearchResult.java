/*
 * Records one saved search as its id, its condition text and its search date, with the date kept
 * as a String; it has only accessors and does no parsing.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

public class MessageSearchResult {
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
	 * search_id starts at 0 rather than null, while the condition and the date start null.
	 */
	private Long search_id=0L;		// Search ID
	private String search_condition = null;		// Search Condition
	private String search_date=null;			//Search_date
}
