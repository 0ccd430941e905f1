package com.samsung.magicinfo.framework.statistics.entity.connection;

/**
 * Panel state counts for connected devices. The total is named for connected devices only, so on
 * and off are counted from that total, not from all devices.
 */
public class DevicePanelOnEntity {
	private int total_connected_device_number = 0;
	private int panel_on_device_number = 0;
	private int panel_off_device_number = 0;
	
	/**
	 * @return the total_connected_device_number
	 */
	public int getTotal_connected_device_number() {
		return total_connected_device_number;
	}
	/**
	 * @param total_device_number the total_connected_device_number to set
	 */
	public void setTotal_connected_device_number(int total_device_number) {
		this.total_connected_device_number = total_device_number;
	}
	/**
	 * @return the panel_on_device_number
	 */
	public int getPanel_on_device_number() {
		return panel_on_device_number;
	}
	/**
	 * @param panel_on_device_number the panel_on_device_number to set
	 */
	public void setPanel_on_device_number(int panel_on_device_number) {
		this.panel_on_device_number = panel_on_device_number;
	}
	/**
	 * @return the panel_off_device_number
	 */
	public int getPanel_off_device_number() {
		return panel_off_device_number;
	}
	/**
	 * @param panel_off_device_number the panel_off_device_number to set
	 */
	public void setPanel_off_device_number(int panel_off_device_number) {
		this.panel_off_device_number = panel_off_device_number;
	}
}
