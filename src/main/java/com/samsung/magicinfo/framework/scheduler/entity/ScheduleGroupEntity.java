/*
 * Holds one schedule group's row as a mutable bean that does not implement Serializable; boxed
 * fields stay null until set, so unboxing getIs_basic or getGroup_depth into a primitive throws
 * NullPointerException when unset.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

public class ScheduleGroupEntity {
	private Long index;
	private Long group_id;
	private Long p_group_id;
	private Long group_depth;
	private String group_name;
	private String description;
	private Boolean is_basic;
	
	public Long getIndex() {
		return index;
	}
	public void setIndex(Long index) {
		this.index = index;
	}
	public Long getGroup_id() {
		return group_id;
	}
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}
	public Long getP_group_id() {
		return p_group_id;
	}
	public void setP_group_id(Long p_group_id) {
		this.p_group_id = p_group_id;
	}
	
	public Long getGroup_depth() {
		return group_depth;
	}
	public void setGroup_depth(Long group_depth) {
		this.group_depth = group_depth;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Boolean getIs_basic() {
		return is_basic;
	}
	/**
	 * Sets is_basic under a name that does not match getIs_basic; setIs_basic below is the
	 * setter that tools pairing bean getters with setters will find.
	 */
	public void setIs_root(Boolean is_basic) {
		this.is_basic = is_basic;
	}
	/**
	 * Writes the same field as setIs_root, so whichever of the two is called last decides what
	 * getIs_basic returns.
	 */
	public void setIs_basic(Boolean is_basic) {
		this.is_basic = is_basic;
	}
}
