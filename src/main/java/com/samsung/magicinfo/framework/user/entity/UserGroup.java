/*
 * Holds one group record as a plain mutable bean, with a getter and setter per field and no logic.
 * Unlike User, it is neither Serializable nor Cloneable.
 */
package com.samsung.magicinfo.framework.user.entity;

public class UserGroup {

	/**
	 * All numeric fields are boxed Long, so each is null until set, and unboxing an unset one
	 * throws NullPointerException.
	 */
	private Long index;
	private Long group_id;
	private Long root_group_id;
	private Long p_group_id;
	private Long group_depth;
	private String group_name;
	/**
	 * Kept as a String rather than a boolean, as is is_default, so callers compare the values
	 * themselves. No set of allowed values is enforced here.
	 */
	private String can_delete;
	private Long user_count;
	private String server_mode;

	private String group_type;

	private String is_default;

	public Long getIndex() {
		return index;
	}

	public void setIndex(Long index) {
		this.index = index;
	}

	public Long getGroup_depth() {
		return group_depth;
	}

	public void setGroup_depth(Long group_depth) {
		this.group_depth = group_depth;
	}

	public Long getGroup_id() {
		return group_id;
	}

	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public Long getP_group_id() {
		return p_group_id;
	}

	public void setP_group_id(Long p_group_id) {
		this.p_group_id = p_group_id;
	}

	public Long getUser_count() {
		return user_count;
	}

	public void setUser_count(Long user_count) {
		this.user_count = user_count;
	}

	public Long getRoot_group_id() {
		return root_group_id;
	}

	public void setRoot_group_id(Long root_group_id) {
		this.root_group_id = root_group_id;
	}

	public String getCan_delete() {
		return can_delete;
	}

	public void setCan_delete(String can_delete) {
		this.can_delete = can_delete;
	}

	public String getServer_mode() {
		return server_mode;
	}

	public void setServer_mode(String server_mode) {
		this.server_mode = server_mode;
	}

	public String getGroup_type() {
		return group_type;
	}

	public void setGroup_type(String group_type) {
		this.group_type = group_type;
	}

	public String getIs_default() {
		return is_default;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}

}
