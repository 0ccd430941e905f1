/*
 * Mutable, serializable data holder for one saved service-history search: search and creator ids,
 * a tid, service name and status, device id and name, a creation date, share and save flags, and
 * two pairs of timestamps, one for starts and one for finishes. Each accessor only reads or
 * assigns its own field.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class ServiceHistorySearch implements Serializable {
	/**
	 * Serialization version number; data written under a different value cannot be read back into
	 * this class.
	 */
	private static final long serialVersionUID = -8311437046935086205L;
	
	
	/**
	 * Every field is a reference type and starts as null, so a search object built field by field
	 * can leave any criterion unset, and unboxing a null Boolean flag or Long id throws a
	 * NullPointerException.
	 */
	private Long search_id;
	private String creator_id;
	private Long tid;
	private String svc_name;
	private String svc_status;
	private String device_id;
	private String device_name;
	private Timestamp create_date;
	private Boolean is_share;
	private Boolean is_save;
	/**
	 * start_start_time with start_end_time form one pair and finish_start_time with
	 * finish_end_time another; nothing in this class checks that the first value of a pair comes
	 * before the second.
	 */
	private Timestamp start_start_time;
	private Timestamp start_end_time;
	private Timestamp finish_start_time;
	private Timestamp finish_end_time;
	
	//Getter,Setter
	public Long getSearch_id() {
		return search_id;
	}
	public void setSearch_id(Long search_id) {
		this.search_id = search_id;
	}
	public String getCreator_id() {
		return creator_id;
	}
	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}
	public Long getTid() {
		return tid;
	}
	public void setTid(Long tid) {
		this.tid = tid;
	}
	public String getSvc_name() {
		return svc_name;
	}
	public void setSvc_name(String svc_name) {
		this.svc_name = svc_name;
	}
	public String getSvc_status() {
		return svc_status;
	}
	public void setSvc_status(String svc_status) {
		this.svc_status = svc_status;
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
	public Boolean getIs_share() {
		return is_share;
	}
	public void setIs_share(Boolean is_share) {
		this.is_share = is_share;
	}
	public Boolean getIs_save() {
		return is_save;
	}
	public void setIs_save(Boolean is_save) {
		this.is_save = is_save;
	}
	public Timestamp getStart_start_time() {
		return start_start_time;
	}
	public void setStart_start_time(Timestamp start_start_time) {
		this.start_start_time = start_start_time;
	}
	public Timestamp getStart_end_time() {
		return start_end_time;
	}
	public void setStart_end_time(Timestamp start_end_time) {
		this.start_end_time = start_end_time;
	}
	public Timestamp getFinish_start_time() {
		return finish_start_time;
	}
	public void setFinish_start_time(Timestamp finish_start_time) {
		this.finish_start_time = finish_start_time;
	}
	public Timestamp getFinish_end_time() {
		return finish_end_time;
	}
	public void setFinish_end_time(Timestamp finish_end_time) {
		this.finish_end_time = finish_end_time;
	}
	
	public Timestamp getCreate_date() {
		return create_date;
	}
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
	
}
