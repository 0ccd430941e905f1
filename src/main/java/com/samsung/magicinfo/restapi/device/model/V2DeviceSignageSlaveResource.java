/*
 * Describes one sub-device of a signage device as a plain bean for JSON: its id, connection flag,
 * panel status, input source and last scan time, each stored and returned unchanged.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description="(lastScannedTime) is based on device local time.")
public class V2DeviceSignageSlaveResource {

    @ApiModelProperty("Sub device Id for signage type device")
	private String childId;
    @ApiModelProperty("Sub device connection status for signage type devices")
	private boolean isConnected;
    @ApiModelProperty("Sub device panel status for signage type devices")
	private String panelStatus;
    @ApiModelProperty("Value of sub device input source for signage type device")
	private String inputSource;
    /**
     * Stored as unparsed text, so no time-zone conversion or format check happens in this class.
     */
    @ApiModelProperty("Subdevice last scan time for signage type devices")
	private String lastScannedTime;
	
	public String getChildId() {
		return childId;
	}
	public void setChildId(String childId) {
		this.childId = childId;
	}
	/**
	 * This boolean getter is named isConnected, so Jackson's default naming exposes the property
	 * as connected, not isConnected. setConnected maps to the same name, so reading and writing
	 * JSON agree.
	 */
	public boolean isConnected() {
		return isConnected;
	}
	public void setConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}
	public String getPanelStatus() {
		return panelStatus;
	}
	public void setPanelStatus(String panelStatus) {
		this.panelStatus = panelStatus;
	}
	public String getLastScannedTime() {
		return lastScannedTime;
	}
	public void setLastScannedTime(String lastScannedTime) {
		this.lastScannedTime = lastScannedTime;
	}
	public String getInputSource() {
		return inputSource;
	}
	public void setInputSource(String inputSource) {
		this.inputSource = inputSource;
	}
	
	
}
