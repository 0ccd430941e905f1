/*
 * Carries the fields of a group change as plain Strings, with getters and setters and no checks.
 */
package com.samsung.magicinfo.framework.user.entity;

public class UserGroupEdit {

	private String query_type;
	/**
	 * Ids and depth are Strings here, unlike the Long fields of UserGroup, so a caller must parse
	 * them and handle null or non-numeric input itself.
	 */
	private String group_id;
	private String root_group_id;
	private String p_group_id;
	private String group_depth;
	private String group_name;

	public String getQuery_type() {
		return query_type;
	}

	public void setQuery_type(String query_type) {
		this.query_type = query_type;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getRoot_group_id() {
		return root_group_id;
	}

	public void setRoot_group_id(String root_group_id) {
		this.root_group_id = root_group_id;
	}

	public String getP_group_id() {
		return p_group_id;
	}

	public void setP_group_id(String p_group_id) {
		this.p_group_id = p_group_id;
	}

	public String getGroup_depth() {
		return group_depth;
	}

	public void setGroup_depth(String group_depth) {
		this.group_depth = group_depth;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

}
