/*
 * Holds one message list row as four Strings with plain accessors and no logic.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

/**
 * A row of the message schedule list with the device groups it is deployed to.
 */
public class MessageAdminEntity {
	private String message_id;
	private String message_text;
	/**
	 * The group id is a String, not a number, so readers must parse it before numeric use; each
	 * instance carries one id field and one name field, and nothing here links their contents.
	 */
	private String device_group_id;
	private String device_group_name;

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public String getMessage_text() {
		return message_text;
	}

	public void setMessage_text(String message_text) {
		this.message_text = message_text;
	}

	public String getDevice_group_id() {
		return device_group_id;
	}

	public void setDevice_group_id(String device_group_id) {
		this.device_group_id = device_group_id;
	}

	public String getDevice_group_name() {
		return device_group_name;
	}

	public void setDevice_group_name(String device_group_name) {
		this.device_group_name = device_group_name;
	}
}
