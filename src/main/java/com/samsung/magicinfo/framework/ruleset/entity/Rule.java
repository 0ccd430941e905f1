/*
 * Holds one rule: an id, a name, a multi_result flag, a condition tree kept as a single string,
 * and the Result the rule leads to.
 */
package com.samsung.magicinfo.framework.ruleset.entity;

public class Rule {
	private Long rule_id;
	private String name;
	private Boolean multi_result;
	private String condition_tree;
	private Result result;
	
	/**
	 * result_type and result_default_duration are stored apart from result. Nothing here keeps
	 * them equal to that Result's type and default_duration.
	 */
	private String result_type;
	private Long result_default_duration;
	
	public Long getRule_id() {
		return rule_id;
	}

	public void setRule_id(Long rule_id) {
		this.rule_id = rule_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getMulti_result() {
		return multi_result;
	}

	public void setMulti_result(Boolean multi_result) {
		this.multi_result = multi_result;
	}

	public String getCondition_tree() {
		return condition_tree;
	}

	public void setCondition_tree(String condition_tree) {
		this.condition_tree = condition_tree;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}
	
	public String getResult_type() {
		return result_type;
	}

	public void setResult_type(String result_type) {
		this.result_type = result_type;
	}

	public Long getResult_default_duration() {
		return result_default_duration;
	}

	public void setResult_default_duration(Long result_default_duration) {
		this.result_default_duration = result_default_duration;
	}
}
