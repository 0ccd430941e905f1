/*
 * A plain bean for one activity status record: message and activity IDs, service tid, status text,
 * start and finish times, request and response messages, command ID, and an updated flag. No
 * method validates or links its fields, and each setter only replaces one value.
 */
package com.samsung.magicinfo.protocol.entity;

import java.sql.Timestamp;

public class ActivityStatus {
	
	private String message_id = null;
	private String act_id = null;
	/**
	 * A boxed Long, so null means no service tid has been set.
	 */
	private Long svc_tid = null;
	private String act_status = null;
	/**
	 * Timestamps are stored by reference without copying, so later changes to a Timestamp passed
	 * in show up in this record.
	 */
	private Timestamp start_time = null;
	private Timestamp finish_time = null;
	private String req_msg = null;
	private String resp_msg = null;
	private String command_id = null;
	/**
	 * Autoboxed from false, so it is non-null by default, but setUpdated(null) makes getUpdated
	 * return null.
	 */
	private Boolean updated = false;
	
	public ActivityStatus(){
	}
	
	/**
	 * act_status and updated are not parameters here, so act_status stays null and updated stays
	 * false until their setters run.
	 */
	public ActivityStatus(String message_id, String act_id, Long svc_tid, Timestamp start_time, Timestamp finish_time,
			String req_msg, String resp_msg, String command_id){
		this.message_id = message_id;
		this.act_id = act_id;
		this.svc_tid = svc_tid;
		this.start_time = start_time;
		this.finish_time = finish_time;
		this.req_msg = req_msg;
		this.resp_msg = resp_msg;
		this.command_id = command_id;
	}

	public String getAct_id() {
		return act_id;
	}

	public void setAct_id(String act_id) {
		this.act_id = act_id;
	}

	public Timestamp getFinish_time() {
		return finish_time;
	}

	public void setFinish_time(Timestamp finish_time) {
		this.finish_time = finish_time;
	}

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public String getReq_msg() {
		return req_msg;
	}

	public void setReq_msg(String req_msg) {
		this.req_msg = req_msg;
	}

	public String getResp_msg() {
		return resp_msg;
	}

	public void setResp_msg(String resp_msg) {
		this.resp_msg = resp_msg;
	}

	public Timestamp getStart_time() {
		return start_time;
	}

	public void setStart_time(Timestamp start_time) {
		this.start_time = start_time;
	}

	public Long getSvc_tid() {
		return svc_tid;
	}

	public void setSvc_tid(Long svc_tid) {
		this.svc_tid = svc_tid;
	}

	public String getCommand_id() {
		return command_id;
	}

	public void setCommand_id(String command_id) {
		this.command_id = command_id;
	}

	public String getAct_status() {
		return act_status;
	}

	public void setAct_status(String act_status) {
		this.act_status = act_status;
	}

	public Boolean getUpdated() {
		return updated;
	}

	public void setUpdated(Boolean updated) {
		this.updated = updated;
	}

}
