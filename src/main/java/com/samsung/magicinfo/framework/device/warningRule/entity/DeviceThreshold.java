/*
 * Holds one threshold row of a warning rule. The row ties a rule id to an element id together with
 * its value, type, condition and maximum. Jackson annotations map the underscore field names to
 * camelCase JSON names such as ruleId and maxValue.
 */
package com.samsung.magicinfo.framework.device.warningRule.entity;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.codehaus.jackson.annotate.JsonSetter;

public class DeviceThreshold {
	private static final long serialVersionUID = 8353831402130669332L;
	@JsonProperty("ruleId")
	Long rule_id;
	@JsonProperty("elementId")
	String element_id;
	@JsonProperty("elementValue")
	String element_value;
	@JsonProperty("elementType")
	String element_type;
	/**
	 * Has no JSON annotation, so it is read and written under the bean name "condition".
	 */
	String condition;
	/**
	 * A primitive int, so a threshold without a maximum holds 0, not null.
	 */
	@JsonProperty("maxValue")
	int max_value;

	@JsonGetter("maxValue")
	public int getMax_value() {
		return max_value;
	}
	@JsonSetter("maxValue")
	public void setMax_value(int max_value) {
		this.max_value = max_value;
	}
	@JsonGetter("ruleId")
	public Long getRule_id() {
		return rule_id;
	}
	@JsonSetter("ruleId")
	public void setRule_id(Long rule_id) {
		this.rule_id = rule_id;
	}
	@JsonGetter("elementId")
	public String getElement_id() {
		return element_id;
	}
	@JsonSetter("elementId")
	public void setElement_id(String element_id) {
		this.element_id = element_id;
	}
	@JsonGetter("elementValue")
	public String getElement_value() {
		return element_value;
	}
	@JsonSetter("elementValue")
	public void setElement_value(String element_value) {
		this.element_value = element_value;
	}
	@JsonGetter("elementType")
	public String getElement_type() {
		return element_type;
	}
	@JsonSetter("elementType")
	public void setElement_type(String element_type) {
		this.element_type = element_type;
	}

	public String getCondition() {
		return condition;
	}
	public void setCondition(String condition) {
		this.condition = condition;
	}
}
