/*
 * Carries one alarm rule between AlarmRuleDaoMapper and its callers. The mapper takes it as input
 * for addAlarmRule, setAlarmRule and setModelApplyRuleUpdate, and returns it from getAlarmRule and
 * the rule list and export queries. It is a plain mutable bean: every field starts null and is
 * reached only through its matching getter and setter, so MyBatis can fill or read it by property
 * name. AlarmRuleReservation extends it and replaces some of its properties with its own.
 */
package com.samsung.magicinfo.framework.device.alarmRule.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class AlarmRule implements Serializable{

	/**
	 * Fixed stream identifier for Java serialization; changing it makes instances serialized under
	 * the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -4492108588705922753L;
	
	/**
	 * All numeric and flag fields use wrapper types, so a value that was never set stays null
	 * rather than becoming zero or false.
	 */
	private Long rule_id;
	private String rule_type;
	private String version;
	private String description;
	
	private String file_name;
	private String file_path;
	private Long file_size;
	private String mime_type;

	private String device_model_name;
	
	/**
	 * Unboxing either flag into a boolean, as in an if test, throws NullPointerException while the
	 * field is still null.
	 */
	private Boolean is_last_version;
	private Boolean is_auto_update;
	
	/**
	 * The setter stores the caller's own array and the getter hands back that same array, so any
	 * change to its elements through one holder is seen by every other holder of it.
	 */
	private String[] applied_ver;
	private String deploy_applied_ver;
	private Timestamp rsv_date;
	private String applied_type;
	private String[] applied_group;
	private String creator_id;
	
	private String subscriber_id; 
	private Timestamp create_date;
	
	public Long getRule_id() {
		return rule_id;
	}
	public void setRule_id(Long rule_id) {
		this.rule_id = rule_id;
	}
	public String getRule_type() {
		return rule_type;
	}
	public void setRule_type(String rule_type) {
		this.rule_type = rule_type;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getFile_name() {
		return file_name;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public String getFile_path() {
		return file_path;
	}
	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}
	public Long getFile_size() {
		return file_size;
	}
	public void setFile_size(Long file_size) {
		this.file_size = file_size;
	}
	public String getMime_type() {
		return mime_type;
	}
	public void setMime_type(String mime_type) {
		this.mime_type = mime_type;
	}
	public String getDevice_model_name() {
		return device_model_name;
	}
	public void setDevice_model_name(String device_model_name) {
		this.device_model_name = device_model_name;
	}
	public Boolean getIs_last_version() {
		return is_last_version;
	}
	public void setIs_last_version(Boolean is_last_version) {
		this.is_last_version = is_last_version;
	}
	public Boolean getIs_auto_update() {
		return is_auto_update;
	}
	public void setIs_auto_update(Boolean is_auto_update) {
		this.is_auto_update = is_auto_update;
	}

	public String getCreator_id() {
		return creator_id;
	}
	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}
	public Timestamp getCreate_date() {
		return create_date;
	}
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
	public String[] getApplied_ver() {
		return applied_ver;
	}
	public void setApplied_ver(String[] applied_ver) {
		this.applied_ver = applied_ver;
	}
	public String getDeploy_applied_ver() {
		return deploy_applied_ver;
	}
	public void setDeploy_applied_ver(String deploy_applied_ver) {
		this.deploy_applied_ver = deploy_applied_ver;
	}
	public Timestamp getRsv_date() {
		return rsv_date;
	}
	public void setRsv_date(Timestamp rsv_date) {
		this.rsv_date = rsv_date;
	}
	public String getApplied_type() {
		return applied_type;
	}
	public void setApplied_type(String applied_type) {
		this.applied_type = applied_type;
	}
	public String[] getApplied_group() {
		return applied_group;
	}
	public void setApplied_group(String[] applied_group) {
		this.applied_group = applied_group;
	}
	public String getSubscriber_id() {
		return subscriber_id;
	}
	public void setSubscriber_id(String subscriber_id) {
		this.subscriber_id = subscriber_id;
	}
	
}
