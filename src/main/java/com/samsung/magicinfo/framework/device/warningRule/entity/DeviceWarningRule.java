/*
 * Holds one device warning rule: its id, name, device type, organization, description and creation
 * time. It also carries the threshold rows and device-group rows that DeviceWarningRuleDao sets
 * after reading the rule row. Every field is reached only through plain getters and setters that
 * perform no checks.
 */
package com.samsung.magicinfo.framework.device.warningRule.entity;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public class DeviceWarningRule {
	private static final long serialVersionUID = 1813831402130669339L;
	
	private Long rule_id;
	private String rule_name;
	private String device_type;
	private Long organization_id;
	private String organization_name;
	private String rule_description;
	/**
	 * Filled by the DAO from a separate query; addDeviceWarningRuleInfo inserts every entry, so it
	 * must not be null when the rule is saved.
	 */
	private List<DeviceThreshold> thresholdList;
	private Timestamp create_date;
	/**
	 * Each map is one group row returned by getGroupListByWarningRule; only getWarningRule fills
	 * it.
	 */
	private List<Map> device_group_list;
	private String device_group_ids;

	public String getDevice_group_ids() {
		return device_group_ids;
	}
	public void setDevice_group_ids(String device_group_ids) {
		this.device_group_ids = device_group_ids;
	}
	public List<Map> getDevice_group_list() {
		return device_group_list;
	}
	public void setDevice_group_list(List<Map> device_group_list) {
		this.device_group_list = device_group_list;
	}
	public String getOrganization_name() {
		return organization_name;
	}
	public void setOrganization_name(String organization_name) {
		this.organization_name = organization_name;
	}
	public Timestamp getCreate_date() {
		return create_date;
	}
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
	public List<DeviceThreshold> getThresholdList() {
		return thresholdList;
	}
	public void setThresholdList(List<DeviceThreshold> thresholdList) {
		this.thresholdList = thresholdList;
	}
	public Long getRule_id() {
		return rule_id;
	}
	public void setRule_id(Long rule_id) {
		this.rule_id = rule_id;
	}
	public String getRule_name() {
		return rule_name;
	}
	public void setRule_name(String rule_name) {
		this.rule_name = rule_name;
	}
	public String getDevice_type() {
		return device_type;
	}
	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}
	public Long getOrganization_id() {
		return organization_id;
	}
	public void setOrganization_id(Long organization_id) {
		this.organization_id = organization_id;
	}
	public String getRule_description() {
		return rule_description;
	}
	public void setRule_description(String rule_description) {
		this.rule_description = rule_description;
	}

}
