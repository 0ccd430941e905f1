package com.samsung.magicinfo.framework.statistics.entity.connection;

/**
 * Plain holder for device connection counts; all three start at 0, so an unset count reads as zero
 * rather than null. The class itself never checks that connected plus disconnected equals the
 * total.
 */
public class DeviceConnectionEntity {
	private int total_device_number = 0;
	private int connected_device_number = 0;
	/**
	 * The field name is spelled disconncted, while its getter and setter use disconnected. Code
	 * that binds by field name must use the field spelling.
	 */
	private int disconncted_device_number = 0;
	
	/**
	 * @return the total_device_number
	 */
	public int getTotal_device_number() {
		return total_device_number;
	}
	/**
	 * @param total_device_number the total_device_number to set
	 */
	public void setTotal_device_number(int total_device_number) {
		this.total_device_number = total_device_number;
	}
	/**
	 * @return the connected_device_number
	 */
	public int getConnected_device_number() {
		return connected_device_number;
	}
	/**
	 * @param connected_device_number the connected_device_number to set
	 */
	public void setConnected_device_number(int connected_device_number) {
		this.connected_device_number = connected_device_number;
	}
	/**
	 * @return the disconncted_device_number
	 */
	public int getDisconnected_device_number() {
		return disconncted_device_number;
	}
	/**
	 * @param disconncted_device_number the disconncted_device_number to set
	 */
	public void setDisconnected_device_number(int disconncted_device_number) {
		this.disconncted_device_number = disconncted_device_number;
	}
}
