/*
 * Pairs a creation date kept as a string with an int device count that defaults to zero. The date
 * is never parsed or validated.
 */
package com.samsung.magicinfo.framework.statistics.entity;

public class PeriodApprovedDeviceEntity {
	
	private String create_date = null;
	
	private int device_number = 0;

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public int getDevice_number() {
		return device_number;
	}

	public void setDevice_number(int device_number) {
		this.device_number = device_number;
	}
	
}
