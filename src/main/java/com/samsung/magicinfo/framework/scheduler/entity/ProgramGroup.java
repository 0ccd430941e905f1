/*
 * Holds one program group's row as a mutable bean with no logic; unlike the serializable entities
 * here it does not implement Serializable, and each getter returns exactly what its setter stored.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

public class ProgramGroup {

	/**
	 * Boxed Long and Boolean fields stay null until set, so unboxing them into long or boolean
	 * throws NullPointerException; progCount alone is a primitive int and reads as 0 when never
	 * set.
	 */
	private Long index;
	private Long group_id;
	private Long p_group_id;
	private Long group_depth;
	private String group_name;
	private String description;
	private Boolean is_root;
	private Boolean is_shared;
	private String creator_id;
	private int progCount;

	public Long getIndex() {
		return index;
	}

	public void setIndex(Long index) {
		this.index = index;
	}

	public String getCreator_id() {
		return creator_id;
	}

	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}

	/**
	 * Nothing here keeps progCount in step with any actual set of programs; it holds whatever the
	 * last setProgCount call stored.
	 */
	public int getProgCount() {
		return progCount;
	}

	public void setProgCount(int progCount) {
		this.progCount = progCount;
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

	public Boolean getIs_root() {
		return is_root;
	}

	public void setIs_root(Boolean is_root) {
		this.is_root = is_root;
	}

	public Boolean getIs_shared() {
		return is_shared;
	}

	public void setIs_shared(Boolean is_shared) {
		this.is_shared = is_shared;
	}
	

}
