/*
 * Bundles every filter, sort and paging value a log search may need into one serializable bean. It
 * holds device, user, group and model filters, a source name, sort column and direction, service
 * type and status, date and hour ranges as strings, start and finish timestamps, and a start index
 * with a page size. All values are stored as given, so which fields a given search reads, and how
 * they combine, is decided by the code that consumes the bean.
 */
package com.samsung.magicinfo.framework.device.log.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Search condition for the device, server and service log lists.
 */
public class LogCondition implements Serializable {
	private static final long serialVersionUID = 1L;

	private String device_id;
	private String user_id;
	/**
	 * Boxed Long, so leaving it null can be told apart from group 0.
	 */
	private Long group_id;
	private String device_model_name;
	private String src_name;
	/**
	 * Sort column and direction are plain strings passed through without validation here.
	 */
	private String sort_name;
	private String order_dir;
	private String svc_type;
	private String svc_status;
	/**
	 * The date and hour bounds are strings while start_time and finish_time are Timestamps; both
	 * forms coexist, and nothing here keeps them in step.
	 */
	private String fromDate;
	private String toDate;
	private String fromHour;
	private String toHour;
	private Timestamp start_time;
	private Timestamp finish_time;
	/**
	 * Both paging ints default to 0 when not set. The class checks neither that the index is
	 * non-negative nor that the size is positive.
	 */
	private int start_index;
	private int page_size;

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public Long getGroup_id() {
		return group_id;
	}

	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}

	public String getDevice_model_name() {
		return device_model_name;
	}

	public void setDevice_model_name(String device_model_name) {
		this.device_model_name = device_model_name;
	}

	public String getSrc_name() {
		return src_name;
	}

	public void setSrc_name(String src_name) {
		this.src_name = src_name;
	}

	public String getSort_name() {
		return sort_name;
	}

	public void setSort_name(String sort_name) {
		this.sort_name = sort_name;
	}

	public String getOrder_dir() {
		return order_dir;
	}

	public void setOrder_dir(String order_dir) {
		this.order_dir = order_dir;
	}

	public String getSvc_type() {
		return svc_type;
	}

	public void setSvc_type(String svc_type) {
		this.svc_type = svc_type;
	}

	public String getSvc_status() {
		return svc_status;
	}

	public void setSvc_status(String svc_status) {
		this.svc_status = svc_status;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getFromHour() {
		return fromHour;
	}

	public void setFromHour(String fromHour) {
		this.fromHour = fromHour;
	}

	public String getToHour() {
		return toHour;
	}

	public void setToHour(String toHour) {
		this.toHour = toHour;
	}

	public Timestamp getStart_time() {
		return start_time;
	}

	public void setStart_time(Timestamp start_time) {
		this.start_time = start_time;
	}

	public Timestamp getFinish_time() {
		return finish_time;
	}

	public void setFinish_time(Timestamp finish_time) {
		this.finish_time = finish_time;
	}

	public int getStart_index() {
		return start_index;
	}

	public void setStart_index(int start_index) {
		this.start_index = start_index;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
}
