/*
 * Carries one alarm rule reservation between AlarmRuleDaoMapper and its callers. It serves as
 * input for addReservationInfo, addRsvInfoToDevice and setReservationInfo, and as a row from the
 * reservation list and export queries. Extending AlarmRule lets one object hold both the
 * reservation's own columns and the rule's columns, such as version and file details.
 */
package com.samsung.magicinfo.framework.device.alarmRule.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class AlarmRuleReservation extends AlarmRule implements Serializable{

	private static final long serialVersionUID = 2664638235335545873L;
	
	/**
	 * These fields have no access modifier, so other classes in this package can read and write
	 * them directly without going through the accessors.
	 */
	Long rule_rsv_id;
	String reservation_id;
	/**
	 * rule_id, subscriber_id and device_model_name are declared again here, hiding the private
	 * fields of the same name in AlarmRule, and the accessors below override the parent's. So on a
	 * reservation, setRule_id(5L) followed by getRule_id() yields 5 whether the call goes through
	 * an AlarmRule or an AlarmRuleReservation reference, while the parent's own rule_id stays
	 * null.
	 */
	Long rule_id;
	Timestamp service_start_date;
	Timestamp service_end_date;
	Timestamp reservation_date;
	String deploy_type;
	
	String subscriber_id;
	String reservation_status;
	
	String device_id;
	String device_name;
	String device_model_name;
	Long group_id;
	String group_name;
	String download_status;
	
	/**
	 * Both counts are Long wrappers and stay null until set, so summing or comparing them needs a
	 * null check first.
	 */
	Long cnt_wait_state;
	Long cnt_finish_state;
	
	public Long getRule_rsv_id() {
		return rule_rsv_id;
	}
	public void setRule_rsv_id(Long rule_rsv_id) {
		this.rule_rsv_id = rule_rsv_id;
	}
	public String getReservation_id() {
		return reservation_id;
	}
	public void setReservation_id(String reservation_id) {
		this.reservation_id = reservation_id;
	}
	public Long getRule_id() {
		return rule_id;
	}
	public void setRule_id(Long rule_id) {
		this.rule_id = rule_id;
	}
	public Timestamp getService_start_date() {
		return service_start_date;
	}
	public void setService_start_date(Timestamp service_start_date) {
		this.service_start_date = service_start_date;
	}
	public Timestamp getService_end_date() {
		return service_end_date;
	}
	public void setService_end_date(Timestamp service_end_date) {
		this.service_end_date = service_end_date;
	}
	public Timestamp getReservation_date() {
		return reservation_date;
	}
	public void setReservation_date(Timestamp reservation_date) {
		this.reservation_date = reservation_date;
	}
	public String getDeploy_type() {
		return deploy_type;
	}
	public void setDeploy_type(String deploy_type) {
		this.deploy_type = deploy_type;
	}
	public String getSubscriber_id() {
		return subscriber_id;
	}
	public void setSubscriber_id(String subscriber_id) {
		this.subscriber_id = subscriber_id;
	}
	public String getReservation_status() {
		return reservation_status;
	}
	public void setReservation_status(String reservation_status) {
		this.reservation_status = reservation_status;
	}
	public String getDevice_id() {
		return device_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public String getDevice_name() {
		return device_name;
	}
	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}
	public String getDevice_model_name() {
		return device_model_name;
	}
	public void setDevice_model_name(String device_model_name) {
		this.device_model_name = device_model_name;
	}
	public Long getGroup_id() {
		return group_id;
	}
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	public String getDownload_status() {
		return download_status;
	}
	public void setDownload_status(String download_status) {
		this.download_status = download_status;
	}
	public Long getCnt_wait_state() {
		return cnt_wait_state;
	}
	public void setCnt_wait_state(Long cnt_wait_state) {
		this.cnt_wait_state = cnt_wait_state;
	}
	public Long getCnt_finish_state() {
		return cnt_finish_state;
	}
	public void setCnt_finish_state(Long cnt_finish_state) {
		this.cnt_finish_state = cnt_finish_state;
	}
}
