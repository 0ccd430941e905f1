/*
 * Holds one count row for device errors or warnings: an event date, a category, an error/warning
 * category code and the count, through plain accessors.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

/**
 * Count of device errors (E) or warnings (W, SW) per day or per category.
 */
public class DeviceErrorWarningStaticEntity {
	private String event_date;
	private String category;
	/**
	 * The getter is getEWCategory, and because its first two letters are upper case, bean
	 * introspection keeps the property name EWCategory unchanged.
	 */
	private String EWCategory;
	/**
	 * Primitive int, so a row without a count reads 0.
	 */
	private int count;

	public String getEvent_date() {
		return event_date;
	}

	public void setEvent_date(String event_date) {
		this.event_date = event_date;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getEWCategory() {
		return EWCategory;
	}

	public void setEWCategory(String EWCategory) {
		this.EWCategory = EWCategory;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
