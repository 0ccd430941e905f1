/*
 * Pairs an event's id with its name as two plain string properties, both null until set.
 */
package com.samsung.magicinfo.restapi.schedule.model;

/**
 * Id and name of an event.
 */
public class V2EventIdResource {
	private String eventId;
	private String eventName;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
}
