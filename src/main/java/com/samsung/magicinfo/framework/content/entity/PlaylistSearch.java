/*
 * Holds the criteria and bookkeeping for one saved playlist search: an id, the creator and
 * creation time, save and share flags, keyword, creator and group filters, an optional date range
 * and an organization id. It is a plain mutable bean with no logic, and each field is read and
 * written only through its own getter and setter pair.
 */
package com.samsung.magicinfo.framework.content.entity;

import java.sql.Timestamp;

public class PlaylistSearch {

	/**
	 * Boxed Long, so it stays null until an id is assigned, unlike organization_id, which is a
	 * primitive and reads 0 when never set.
	 */
	private Long search_id;					// 결과 아이디
	private String creator_id;
	private Timestamp create_date;
	/**
	 * Starts as "N"; the setter assigns whatever string it is given, including null, with no
	 * check.
	 */
	private String is_save = "N";

	/**
	 * Defaults to "N" like is_save, and its setter likewise does no checking.
	 */
	private String is_share = "N";

	private String search_keyword;
	private String search_creator;

	private String search_group_type;
	private String search_group_name;

	/**
	 * Both range bounds start null, so a search built without a range carries nulls that readers
	 * of these getters need to allow for.
	 */
	private Timestamp search_start_date = null;
	private Timestamp search_end_date = null;
	private long organization_id;

	public Long getSearch_id() {
		return search_id;
	}

	public void setSearch_id(Long search_id) {
		this.search_id = search_id;
	}

	public String getCreator_id() {
		return creator_id;
	}

	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}


	public String getIs_save() {
		return is_save;
	}

	public void setIs_save(String is_save) {
		this.is_save = is_save;
	}

	public String getIs_share() {
		return is_share;
	}

	/**
	 * @param is_share the is_share to set
	 */
	public void setIs_share(String is_share) {
		this.is_share = is_share;
	}

	public String getSearch_keyword() {
		return search_keyword;
	}

	public void setSearch_keyword(String search_keyword) {
		this.search_keyword = search_keyword;
	}

	public String getSearch_creator() {
		return search_creator;
	}

	public void setSearch_creator(String search_creator) {
		this.search_creator = search_creator;
	}

	public String getSearch_group_type() {
		return search_group_type;
	}

	public void setSearch_group_type(String search_group_type) {
		this.search_group_type = search_group_type;
	}

	public String getSearch_group_name() {
		return search_group_name;
	}

	public void setSearch_group_name(String search_group_name) {
		this.search_group_name = search_group_name;
	}

	public Timestamp getSearch_start_date() {
		return search_start_date;
	}

	public void setSearch_start_date(Timestamp search_start_date) {
		this.search_start_date = search_start_date;
	}

	public Timestamp getSearch_end_date() {
		return search_end_date;
	}

	public void setSearch_end_date(Timestamp search_end_date) {
		this.search_end_date = search_end_date;
	}

	/**
	 * @return the organization_id
	 */
	public long getOrganization_id() {
		return organization_id;
	}

	/**
	 * @param organization_id the organization_id to set
	 */
	public void setOrganization_id(long organization_id) {
		this.organization_id = organization_id;
	}
}
