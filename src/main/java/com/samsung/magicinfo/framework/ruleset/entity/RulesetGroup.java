/*
 * Stores one group row as boxed Long and String fields with plain accessors and no logic.
 */
package com.samsung.magicinfo.framework.ruleset.entity;

/**
 * A folder of rulesets; a top-level group has parent id 0.
 */
public class RulesetGroup {
	private Long group_id;
	/**
	 * A Long, so null is distinct from the 0 that marks a top-level group, and two ids should be
	 * compared with equals, since == compares references outside the small cached range of Long
	 * values.
	 */
	private Long p_group_id;
	private Long group_depth;
	private String group_name;
	private String description;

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
}
