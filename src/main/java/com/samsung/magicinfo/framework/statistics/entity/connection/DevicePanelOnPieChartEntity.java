package com.samsung.magicinfo.framework.statistics.entity.connection;

/**
 * A single slice of a panel on/off pie chart, holding one status label and its device count.
 */
public class DevicePanelOnPieChartEntity {
	/**
	 * Null until set, so an unfilled slice has no label.
	 */
	private String panel_status = null;
	private int device_number = 0;
	
	/**
	 * @return the panel_status
	 */
	public String getPanel_status() {
		return panel_status;
	}
	/**
	 * @param panel_status the panel_status to set
	 */
	public void setPanel_status(String panel_status) {
		this.panel_status = panel_status;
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
