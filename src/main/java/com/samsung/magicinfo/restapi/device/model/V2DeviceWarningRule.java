/*
 * Carries one device warning rule between the service and REST clients as a plain bean: its id,
 * name, device type, owning organization, description, thresholds, creation time and device
 * groups. Jackson omits every null field, so a rule that is only partly filled is sent without
 * those keys. The getters return the stored references and the setters keep the references they
 * are given.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * A warning rule: the thresholds that raise a device warning and the device groups it applies to.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceWarningRule {
	/**
	 * Boxed, so an unset id stays null and is left out of the JSON instead of being sent as 0.
	 */
	private Long ruleId;
	private String ruleName;
	private String deviceType;
	private Long organizationId;
	private String organizationName;
	private String ruleDescription;
	/**
	 * Same V2DeviceThreshold type as the create-or-change body uses.
	 */
	private List<V2DeviceThreshold> thresholdList;
	private Timestamp createDate;
	/**
	 * Each group is a raw Map, so its keys depend on whatever fills it, not on this class.
	 */
	private List<Map> deviceGroupList;
	/**
	 * Group ids are held here as one string, while the create-or-change body holds them as a List
	 * of Long.
	 */
	private String deviceGroupIds;

	public Long getRuleId() {
		return ruleId;
	}

	public void setRuleId(Long ruleId) {
		this.ruleId = ruleId;
	}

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

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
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

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public List<Map> getDeviceGroupList() {
		return deviceGroupList;
	}

	public void setDeviceGroupList(List<Map> deviceGroupList) {
		this.deviceGroupList = deviceGroupList;
	}

	public String getDeviceGroupIds() {
		return deviceGroupIds;
	}

	public void setDeviceGroupIds(String deviceGroupIds) {
		this.deviceGroupIds = deviceGroupIds;
	}
}
