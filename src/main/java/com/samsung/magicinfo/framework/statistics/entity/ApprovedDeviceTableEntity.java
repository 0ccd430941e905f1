/*
 * Holds three device counts (total, approved and unapproved) as plain ints that start at zero.
 * Nothing ties them together, so the total is never checked against the sum of the other two.
 */
package com.samsung.magicinfo.framework.statistics.entity;

public class ApprovedDeviceTableEntity {
	
	private  int total_devcie_number = 0;
	private  int approved_devcie_number = 0;
	private  int unapproved_devcie_number = 0;
	
	/**
	 * The bean accessors name this property total_device_number rather than the field's spelling,
	 * and the other two counts follow the same pattern.
	 */
	public int getTotal_device_number() {
		return total_devcie_number;
	}
	public void setTotal_device_number(int total_device_number) {
		this.total_devcie_number = total_device_number;
	}
	public int getApproved_device_number() {
		return approved_devcie_number;
	}
	public void setApproved_device_number(int approved_device_number) {
		this.approved_devcie_number = approved_device_number;
	}
	public int getUnapproved_device_number() {
		return unapproved_devcie_number;
	}
	public void setUnapproved_device_number(int unapproved_device_number) {
		this.unapproved_devcie_number = unapproved_device_number;
	}
	
	

}
