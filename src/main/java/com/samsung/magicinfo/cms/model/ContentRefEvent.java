package com.samsung.magicinfo.cms.model;

/**
 * An event schedule that refers to a content.
 */
public class ContentRefEvent {
	/**
	 * Only the id and name are kept, enough to list where a content is in use.
	 */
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
