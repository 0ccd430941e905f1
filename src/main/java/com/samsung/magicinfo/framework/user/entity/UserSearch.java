/*
 * Bean holding the filter values of a saved search; the getters and setters do no checking, so
 * empty strings and null dates pass through unchanged to whatever builds the query.
 */
package com.samsung.magicinfo.framework.user.entity;

import java.sql.Timestamp;

/**
 * Saved user search condition; the text fields are matched with LIKE, the dates bound the join and last login times.
 */
public class UserSearch {

	/**
	 * Long, so a search that has not been given an id reads null rather than 0.
	 */
	private Long search_id;
	/**
	 * is_share and is_save are Strings, not booleans, and this class puts no limit on their
	 * values.
	 */
	private String is_share;
	private String is_save;
	private String user_id;
	private String user_name;
	private String organization;
	private String group_name;
	private String role_name;
	private String phone_num;
	private String email;
	/**
	 * Each date range is a start and end pair set independently; nothing here checks that the
	 * start comes before the end, so a reversed pair is kept as given.
	 */
	private Timestamp join_start_date;
	private Timestamp join_end_date;
	/**
	 * These Timestamps are mutable and stored by reference, so a caller that changes one after
	 * setting it also changes the saved condition.
	 */
	private Timestamp last_login_start_date;
	private Timestamp last_login_end_date;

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

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	public String getPhone_num() {
		return phone_num;
	}

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Timestamp getJoin_start_date() {
		return join_start_date;
	}

	public void setJoin_start_date(Timestamp join_start_date) {
		this.join_start_date = join_start_date;
	}

	public Timestamp getJoin_end_date() {
		return join_end_date;
	}

	public void setJoin_end_date(Timestamp join_end_date) {
		this.join_end_date = join_end_date;
	}

	public Timestamp getLast_login_start_date() {
		return last_login_start_date;
	}

	public void setLast_login_start_date(Timestamp last_login_start_date) {
		this.last_login_start_date = last_login_start_date;
	}

	public Timestamp getLast_login_end_date() {
		return last_login_end_date;
	}

	public void setLast_login_end_date(Timestamp last_login_end_date) {
		this.last_login_end_date = last_login_end_date;
	}
}
