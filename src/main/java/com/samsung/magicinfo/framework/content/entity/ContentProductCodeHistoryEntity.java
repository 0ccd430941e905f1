/*
 * A plain holder of one history row: its ids, its time and the list of values, with no logic.
 */
package com.samsung.magicinfo.framework.content.entity;

import java.sql.Timestamp;
import java.util.List;

/**
 * One change of the product codes assigned to a content, with the values it held.
 */
public class ContentProductCodeHistoryEntity {
	private String history_id;
	private String content_id;
	/**
	 * The time of the change as set; it is null until set.
	 */
	private Timestamp create_date;
	/**
	 * The setter keeps the caller's list itself, so later changes to that list show here; it is
	 * null until set.
	 */
	private List<String> values;

	public String getHistory_id() {
		return history_id;
	}

	public void setHistory_id(String history_id) {
		this.history_id = history_id;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}
}
