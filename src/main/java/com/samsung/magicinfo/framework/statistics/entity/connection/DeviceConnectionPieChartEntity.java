package com.samsung.magicinfo.framework.statistics.entity.connection;

/**
 * A single slice of a connection pie chart, holding one status label and the number of devices in
 * it.
 */
public class DeviceConnectionPieChartEntity {
	/**
	 * Starts as null until set, so a slice built but never filled has no label.
	 */
	private String connection_status = null;
	private int device_number = 0;
	
	/**
	 * @return the connection_status
	 */
	public String getConnection_status() {
		return connection_status;
	}
	/**
	 * @param connection_status the connection_status to set
	 */
	public void setConnection_status(String connection_status) {
		this.connection_status = connection_status;
	}
	/**
	 * @return the device_number
	 */
	public int getDevice_number() {
		return device_number;
	}
	/**
	 * @param device_number the device_number to set
	 */
	public void setDevice_number(int device_number) {
		this.device_number = device_number;
	}
}
