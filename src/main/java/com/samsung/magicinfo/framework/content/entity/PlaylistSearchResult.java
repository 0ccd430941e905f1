/*
 * Carries one search result entry: its id, a condition string and a run time kept as text rather
 * than as a Timestamp, all set and read through plain getters and setters.
 */
package com.samsung.magicinfo.framework.content.entity;

public class PlaylistSearchResult {

	/**
	 * Starts at 0L rather than null.
	 */
	private Long search_id			= 0L;					// 결과 아이디
	private String search_condition	= null;
	private String search_date		= null;			// 실행 일시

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
}
