/*
 * Carries the criteria of a content search in two groups of fields. The snake_case group describes
 * a search record: its id, creator, creation time, share and save flags, keyword, creator, group,
 * media type, date range and organization. The camelCase group carries a paged, sorted query:
 * start position, page size, sort column and direction, text, type, media type, creator and an
 * expiration filter. Nothing is validated or converted here; each setter stores its value as
 * given.
 */
package com.samsung.magicinfo.framework.content.entity;

import com.samsung.magicinfo.openapi.annotation.CdataField;

import java.sql.Timestamp;

public class ContentSearch {

	private Long search_id;
	private String creator_id;
	private Timestamp create_date;
	/**
	 * Share and save flags default to the string "N", so a new search counts as neither shared nor
	 * saved until a setter changes them.
	 */
	private String is_share = "N";
	private String is_save = "N";
	private String search_keyword;
	private String search_creator;
	private String search_group_type;
	private String search_group_name;
	private String search_media_type;
	/**
	 * The date range starts null on both ends, meaning no start or end bound unless a caller sets
	 * one.
	 */
	private Timestamp search_start_date = null;
	private Timestamp search_end_date = null;
	/**
	 * A primitive long, so an unset organization reads as 0 rather than null, unlike search_id,
	 * which is a Long and stays null until set.
	 */
	private long organization_id;

	/**
	 * Paging values are ints that default to 0, so a search built without setting them asks for
	 * position 0 and a page size of 0.
	 */
	private int startPos;
	private int pageSize;
	private String sortName;
	private String sortDir;
	/**
	 * The only field marked with the CdataField annotation from the openapi annotation package.
	 */
	@CdataField
	private String searchText;
	private String searchType;
	private String searchMediaType;
	private String searchCreatorId;
	/**
	 * Stored as a free string; no set of accepted values is checked in this class.
	 */
	private String expirationStatusFilter;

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

	/**
	 * The save and share accessors take and return the raw flag string, so any value, including
	 * null, can replace the "N" default.
	 */
	public String getIs_save() {
		return is_save;
	}

	public void setIs_save(String is_save) {
		this.is_save = is_save;
	}

	public String getIs_share() {
		return is_share;
	}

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

	public String getSearch_media_type() {
		return search_media_type;
	}

	public void setSearch_media_type(String search_media_type) {
		this.search_media_type = search_media_type;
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

	public long getOrganization_id() {
		return organization_id;
	}

	public void setOrganization_id(long organization_id) {
		this.organization_id = organization_id;
	}

	public int getStartPos() {
		return startPos;
	}

	public void setStartPos(int startPos) {
		this.startPos = startPos;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getSortDir() {
		return sortDir;
	}

	public void setSortDir(String sortDir) {
		this.sortDir = sortDir;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getSearchMediaType() {
		return searchMediaType;
	}

	public void setSearchMediaType(String searchMediaType) {
		this.searchMediaType = searchMediaType;
	}

	public String getSearchCreatorId() {
		return searchCreatorId;
	}

	public void setSearchCreatorId(String searchCreatorId) {
		this.searchCreatorId = searchCreatorId;
	}

	public String getExpirationStatusFilter() {
		return expirationStatusFilter;
	}

	public void setExpirationStatusFilter(String expirationStatusFilter) {
		this.expirationStatusFilter = expirationStatusFilter;
	}

}
