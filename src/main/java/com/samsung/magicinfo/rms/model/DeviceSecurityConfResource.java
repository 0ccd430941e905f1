/*
 * Request and response model for a device's security and lock settings, with one nullable field
 * per setting and plain accessors. Jackson serializes it, Swagger documents it, and clone makes a
 * copy. Null fields are left out of the JSON, so one instance can carry any subset of settings. No
 * setter checks its value or range.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.openapi.annotation.CdataField;

import io.swagger.annotations.ApiModelProperty;

import java.util.HashMap;
import java.util.List;

/**
 * With NON_NULL, any field left null is omitted when Jackson writes JSON, so output holds only the
 * settings that were assigned.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeviceSecurityConfResource implements Cloneable {

    /**
     * hidden=true only removes deviceId from the generated Swagger model; Jackson still reads and
     * writes it.
     */
    @ApiModelProperty(hidden = true)
    private String deviceId;
    /**
     * Unlike deviceId, this list is not hidden in the API docs and can carry several device ids in
     * one object.
     */
    private List<String> deviceIds;
    @CdataField
    @ApiModelProperty(hidden = true)
    private String deviceName;
    @ApiModelProperty(hidden = true)
    private String deviceType;
    /**
     * The example values "0" and "1" only appear in the Swagger documentation; the field takes any
     * Long, and nothing here limits it to 0 or 1.
     */
    @ApiModelProperty(example = "0")
    private Long mntSafetyLock;
    @ApiModelProperty(example = "1")
    private Long miscRemocon;
    @ApiModelProperty(example = "0")
    private Long miscPanelLock;
    @ApiModelProperty(example = "0")
    private Long miscAllLock;
    @ApiModelProperty(example = "0")
    private Long touchControlLock;
    @ApiModelProperty(example = "0")
    private Long miscBlockUsbPort;
    @ApiModelProperty(example = "0")
    private Long miscBlockNetworkConnection;
    @ApiModelProperty(example = "0")
    private Long miscServerNetworkSetting;
    @ApiModelProperty(example = "0")
    private Long bluetoothLock;
    @ApiModelProperty(example = "0")
    private Long wifiLock;
    /**
     * Each entry is a HashMap of string keys to any values; the setter keeps the given list
     * itself, and no Swagger example is given.
     */
    private List<HashMap<String, Object>> sourceLock;
    @ApiModelProperty(example = "0")
    private Long screenMonitoringLock;
    @ApiModelProperty(example = "0")
    private Long remoteControlServerLock;
    /**
     * As the example shows, the string holds entries separated by semicolons, each an address
     * followed by a port range such as 7001-7005 or "*"; this class stores it as given and does
     * not parse it.
     */
    @ApiModelProperty(example = "192.168.0.10:7001-7005;192.168.0.11:*")
    private String miscWhiteList;
    /**
     * The accessors are named getIsInitSecurity/setIsInitSecurity, so Jackson derives the property
     * name isInitSecurity from them, which matches the field name.
     */
    @ApiModelProperty(example = "false")
    private Boolean isInitSecurity;
    /**
     * This field has no ApiModelProperty, so the API docs show no example for it.
     */
    private Long captureLock;

    public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

    public Long getMntSafetyLock() {
		return mntSafetyLock;
	}

	public void setMntSafetyLock(Long mntSafetyLock) {
		this.mntSafetyLock = mntSafetyLock;
	}

	public Long getMiscRemocon() {
		return miscRemocon;
	}

	public void setMiscRemocon(Long miscRemocon) {
		this.miscRemocon = miscRemocon;
	}

	public Long getMiscPanelLock() {
		return miscPanelLock;
	}

	public void setMiscPanelLock(Long miscPanelLock) {
		this.miscPanelLock = miscPanelLock;
	}

	public Long getMiscAllLock() {
		return miscAllLock;
	}

	public void setMiscAllLock(Long miscAllLock) {
		this.miscAllLock = miscAllLock;
	}

	public Long getTouchControlLock() {
		return touchControlLock;
	}

	public void setTouchControlLock(Long touchControlLock) {
		this.touchControlLock = touchControlLock;
	}

	public Long getMiscBlockUsbPort() {
		return miscBlockUsbPort;
	}

	public void setMiscBlockUsbPort(Long miscBlockUsbPort) {
		this.miscBlockUsbPort = miscBlockUsbPort;
	}

	public Long getMiscBlockNetworkConnection() {
		return miscBlockNetworkConnection;
	}

	public void setMiscBlockNetworkConnection(Long miscBlockNetworkConnection) {
		this.miscBlockNetworkConnection = miscBlockNetworkConnection;
	}

	public Long getMiscServerNetworkSetting() {
		return miscServerNetworkSetting;
	}

	public void setMiscServerNetworkSetting(Long miscServerNetworkSetting) {
		this.miscServerNetworkSetting = miscServerNetworkSetting;
	}

	public Long getBluetoothLock() {
        return bluetoothLock;
    }

    public Long getWifiLock() {
        return wifiLock;
    }

    public void setBluetoothLock(Long bluetoothLock) {
        this.bluetoothLock = bluetoothLock;
    }

    public void setWifiLock(Long wifiLock) {
        this.wifiLock = wifiLock;
    }

    public List<HashMap<String, Object>> getSourceLock() {
		return sourceLock;
	}

	public void setSourceLock(List<HashMap<String, Object>> sourceLock) {
		this.sourceLock = sourceLock;
	}

	public Long getScreenMonitoringLock() {
		return screenMonitoringLock;
	}

	public void setScreenMonitoringLock(Long screenMonitoringLock) {
		this.screenMonitoringLock = screenMonitoringLock;
	}
	
	public Long getRemoteControlServerLock() {
		return remoteControlServerLock;
	}

	public void setRemoteControlServerLock(Long remoteControlServerLock) {
		this.remoteControlServerLock = remoteControlServerLock;
	}

	public String getMiscWhiteList() {
        return miscWhiteList;
    }

    public void setMiscWhiteList(String miscWhiteList) {
        this.miscWhiteList = miscWhiteList;
    }

    public Boolean getIsInitSecurity() {
        return isInitSecurity;
    }

    public void setIsInitSecurity(Boolean isInitSecurity) {
        this.isInitSecurity = isInitSecurity;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public Long getCaptureLock() {
		return captureLock;
	}

	public void setCaptureLock(Long captureLock) {
		this.captureLock = captureLock;
	}

	/**
	 * The class implements Cloneable, so Object.clone returns a shallow copy whose lists and
	 * maps are shared with the original.
	 */
	@Override
    public Object clone() throws CloneNotSupportedException {
        // Because the class implements Cloneable, this super call does not throw
        // CloneNotSupportedException in practice, even though the signature declares it.
        return super.clone();
    }

}
