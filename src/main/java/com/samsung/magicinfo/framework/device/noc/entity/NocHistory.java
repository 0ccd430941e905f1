/*
 * Records one call to the NOC module as a bean: an id, the device and event type it concerns, an
 * outcome flag and a description. The two-argument constructor fills only the device and event
 * type, and the rest are set afterwards through setters.
 */
package com.samsung.magicinfo.framework.device.noc.entity;

/**
 * One call made to the NOC module and its outcome.
 */
public class NocHistory {
	/**
	 * Primitive long, so it reads 0 until an id is assigned.
	 */
	private long id;
	private String device_id;
	private String event_type;
	/**
	 * Boxed Boolean: null, meaning no outcome recorded yet, is distinct from false.
	 */
	private Boolean status;
	private String description;

	public NocHistory() {
	}

	/**
	 * Leaves id at 0 and status and description null.
	 */
	public NocHistory(String device_id, String event_type) {
		this.device_id = device_id;
		this.event_type = event_type;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getEvent_type() {
		return event_type;
	}

	public void setEvent_type(String event_type) {
		this.event_type = event_type;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
