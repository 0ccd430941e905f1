/*
 * Request body for creating or changing a warning rule, with Jackson dropping null fields. It
 * carries no rule id of its own; the subclass that describes the stored rule adds one.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;

/**
 * A warning rule to create or change: its thresholds (elementId and elementValue) and device groups.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceWarningRuleElement {
	private String ruleName;
	private String deviceType;
	/**
	 * Boxed, so a body without an organization id leaves it null and out of the JSON.
	 */
	private Long organizationId;
	private String ruleDescription;
	private List<V2DeviceThreshold> thresholdList;
	/**
	 * Group ids as a List of Long here, whereas the rule read back keeps them as a single string.
	 */
	private List<Long> deviceGroupIds;

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public String getRuleDescription() {
		return ruleDescription;
	}

	public void setRuleDescription(String ruleDescription) {
		this.ruleDescription = ruleDescription;
	}

	public List<V2DeviceThreshold> getThresholdList() {
		return thresholdList;
	}

	public void setThresholdList(List<V2DeviceThreshold> thresholdList) {
		this.thresholdList = thresholdList;
	}

	public List<Long> getDeviceGroupIds() {
		return deviceGroupIds;
	}

	public void setDeviceGroupIds(List<Long> deviceGroupIds) {
		this.deviceGroupIds = deviceGroupIds;
	}
}
