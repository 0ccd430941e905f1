/*
 * Plain bean for a saved schedule search: each getter and setter only reads or writes its own
 * private field, with no checks or conversion. The two flags start as "N", so a new search is
 * neither shared nor saved until a setter changes them. Every other field starts null and stays
 * null until set.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import java.sql.Timestamp;

/**
 * A saved schedule search condition. Flags are "Y"/"N" strings.
 */
public class ScheduleSearch {
	private Long search_id;
	/**
	 * The setter accepts any string, including null, so only callers keep the "Y"/"N" rule.
	 */
	private String is_share = "N";
	private String is_save = "N";
	private String content;
	private String content_id;
	private String device_group;
	private String mapping;
	/**
	 * The create and modify ranges are two pairs of start and end timestamps. Nothing here checks
	 * that a start comes before its end, and any bound may stay null.
	 */
	private Timestamp create_start_date;
	private Timestamp create_end_date;
	private Timestamp modify_start_date;
	private Timestamp modify_end_date;

	public Long getSearch_id() {
		return search_id;
	}

	public void setSearch_id(Long search_id) {
		this.search_id = search_id;
	}

	public String getIs_share() {
		return is_share;
	}

	public void setIs_share(String is_share) {
		this.is_share = is_share;
	}

	public String getIs_save() {
		return is_save;
	}

	public void setIs_save(String is_save) {
		this.is_save = is_save;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getDevice_group() {
		return device_group;
	}

	public void setDevice_group(String device_group) {
		this.device_group = device_group;
	}

	public String getMapping() {
		return mapping;
	}

	public void setMapping(String mapping) {
		this.mapping = mapping;
	}

	public Timestamp getCreate_start_date() {
		return create_start_date;
	}

	public void setCreate_start_date(Timestamp create_start_date) {
		this.create_start_date = create_start_date;
	}

	public Timestamp getCreate_end_date() {
		return create_end_date;
	}

	public void setCreate_end_date(Timestamp create_end_date) {
		this.create_end_date = create_end_date;
	}

	public Timestamp getModify_start_date() {
		return modify_start_date;
	}

	public void setModify_start_date(Timestamp modify_start_date) {
		this.modify_start_date = modify_start_date;
	}

	public Timestamp getModify_end_date() {
		return modify_end_date;
	}

	public void setModify_end_date(Timestamp modify_end_date) {
		this.modify_end_date = modify_end_date;
	}
}
