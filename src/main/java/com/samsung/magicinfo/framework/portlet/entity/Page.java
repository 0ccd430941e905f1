/*
 * Bean for one page row, as listed by PortletDao.getAllPageList. Every field starts with a
 * non-null default: id 0, empty strings, "N" flags and height 200. A freshly built Page therefore
 * never returns null from a getter unless a setter stores null.
 */
package com.samsung.magicinfo.framework.portlet.entity;

public class Page {
	private Long page_id = 0L;
	private String page_name = "";
	private String page_group = "";
	private String page_url = "";
	/**
	 * This flag is kept as a string defaulting to "N", so code reading it compares string values
	 * rather than booleans.
	 */
	private String is_exist_shortcut = "N";
	private String shortcut_url = "";
	private String ability_group = "";
	/**
	 * Defaults to "N" like the shortcut flag; setters accept any string, so nothing here restricts
	 * the value to a fixed set.
	 */
	private String is_deletable = "N";
	/**
	 * A page keeps this height of 200 unless a caller or the mapper sets another value.
	 */
	private int page_height = 200;

	public Long getPage_id() {
		return page_id;
	}

	public void setPage_id(Long page_id) {
		this.page_id = page_id;
	}

	public String getPage_name() {
		return page_name;
	}

	public void setPage_name(String page_name) {
		this.page_name = page_name;
	}

	public String getPage_group() {
		return page_group;
	}

	public void setPage_group(String page_group) {
		this.page_group = page_group;
	}

	public String getPage_url() {
		return page_url;
	}

	public void setPage_url(String page_url) {
		this.page_url = page_url;
	}

	public String getIs_exist_shortcut() {
		return is_exist_shortcut;
	}

	public void setIs_exist_shortcut(String is_exist_shortcut) {
		this.is_exist_shortcut = is_exist_shortcut;
	}

	public String getShortcut_url() {
		return shortcut_url;
	}

	public void setShortcut_url(String shortcut_url) {
		this.shortcut_url = shortcut_url;
	}

	public String getAbility_group() {
		return ability_group;
	}

	public void setAbility_group(String ability_group) {
		this.ability_group = ability_group;
	}

	public String getIs_deletable() {
		return is_deletable;
	}

	public void setIs_deletable(String is_deletable) {
		this.is_deletable = is_deletable;
	}

	public int getPage_height() {
		return page_height;
	}

	public void setPage_height(int page_height) {
		this.page_height = page_height;
	}
	
	

}
