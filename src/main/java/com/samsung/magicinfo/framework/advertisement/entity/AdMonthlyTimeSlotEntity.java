/*
 * Holds one timestamp and one integer total as a mutable bean. A new instance has a null timestamp
 * and a zero total until the setters run.
 */
package com.samsung.magicinfo.framework.advertisement.entity;

import java.sql.Timestamp;

public class AdMonthlyTimeSlotEntity {
	
	private Timestamp plan_date = null;
	private int total_time = 0;

	public Timestamp getPlan_date() {
		return plan_date;
	}
	public void setPlan_date(Timestamp plan_date) {
		this.plan_date = plan_date;
	}
	public int getTotal_time() {
		return total_time;
	}
	public void setTotal_time(int total_time) {
		this.total_time = total_time;
	}
	
	}
