/*
 * Carries one message group record: its index, id, p_group_id and depth, name and description,
 * root and shared flags, creator and device type. Each field has a getter and setter with no logic
 * between them. Every field is a wrapper type or String, so a value that was never set stays null
 * instead of 0 or false, and callers that unbox the Long or Boolean getters must handle that.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

public class MessageGroup {

	private Long index;	//group idx

	private Long group_id;
	private Long p_group_id;

	private Long 	group_depth;
	private String 	group_name;
	private String 	description;

	/**
	 * Boolean objects, so each flag can be true, false or null.
	 */
	private Boolean is_root;
	private Boolean is_shared;

	private String creator_id;

	private String device_type;

	/**
	 * Creates a group with every field null.
	 */
	public MessageGroup()
	{}

	public Long getIndex() {
		return index;
	}

	public void setIndex(final Long index) {
		this.index = index;
	}

	public String getCreator_id() {
		return creator_id;
	}

	public void setCreator_id(final String creator_id) {
		this.creator_id = creator_id;
	}

	public Long getGroup_id() {
		return group_id;
	}

	public void setGroup_id(final Long group_id) {
		this.group_id = group_id;
	}

	public Long getP_group_id() {
		return p_group_id;
	}

	public void setP_group_id(final Long p_group_id) {
		this.p_group_id = p_group_id;
	}

	public Long getGroup_depth() {
		return group_depth;
	}

	public void setGroup_depth(final Long group_depth) {
		this.group_depth = group_depth;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(final String group_name) {
		this.group_name = group_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public Boolean getIs_root() {
		return is_root;
	}

	public void setIs_root(final Boolean is_root) {
		this.is_root = is_root;
	}

	public Boolean getIs_shared() {
		return is_shared;
	}

	public void setIs_shared(final Boolean is_shared) {
		this.is_shared = is_shared;
	}

	public String getDevice_type() {
		return this.device_type;
	}
	public void setDevice_type(final String device_type) {
		this.device_type = device_type;
	}
}
