package com.samsung.magicinfo.framework.setup.entity;

/**
 * A kind of notification that users can subscribe to.
 */
public class NotificationTypeEntity {

	/**
	 * type is a plain string. No fixed set of values is checked here.
	 */
	private String type;
	private String description;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
