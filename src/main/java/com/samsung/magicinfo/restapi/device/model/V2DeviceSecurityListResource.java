/*
 * Row model for a device-security list. It is filled entirely through setters and read back
 * through getters, with no constructor logic and no derived values. Because of the class-level
 * NON_NULL rule, Jackson skips any boxed field left null, so a caller can fill only the columns it
 * has and the rest leave no key. The primitive childCount and invalidDevice can never be null, so
 * they are always written, as 0 and false when untouched. The lock fields mirror
 * V2DeviceSecurityConf by name, but the USB and network-block values are Strings here.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.HashMap;
import java.util.List;

/**
 * Applies to every property, so a missing key in the output means that field was null when the
 * object was serialized.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceSecurityListResource {

    /**
     * Has no ApiModelProperty description and no logic in this class; it appears as the JSON key
     * check only when it has been set.
     */
    private String check;

    @ApiModelProperty(value = "Id of specific device")
    private String deviceId;

    @ApiModelProperty(value = "Type of specific device")
    private String deviceType;

    /**
     * Kept separate from deviceName below. The two share a description, but each has its own
     * setter and neither is derived from the other.
     */
    @ApiModelProperty(value = "Name of specific device")
    private String overDeviceName;

    /**
     * As a boxed Float, this field is omitted when not set, unlike the primitive childCount.
     */
    @ApiModelProperty(value = "Type version of specific device")
    private Float deviceTypeVersion;

    @ApiModelProperty(value = "Name of specific device")
    private String deviceName;

    /**
     * Because this is a boxed Boolean and null is dropped, the output can tell true, false and
     * absent apart.
     */
    @ApiModelProperty(value = "Power status of specific device")
    private Boolean power;

    /**
     * This lock and the next three have the same names and Long type as in V2DeviceSecurityConf,
     * so copying them between the two classes is a direct getter-to-setter assignment.
     */
    @ApiModelProperty(value = "Check the safety lock of specific device")
    private Long mntSafetyLock;

    @ApiModelProperty(value = "Check the remote control lock of specific device")
    private Long miscRemocon;

    @ApiModelProperty(value = "Check button lock on specific device")
    private Long miscPanelLock;

    @ApiModelProperty(value = "Check all key locks on specific device")
    private Long miscAllLock;

    @ApiModelProperty(value = "Check server network lock of specific device")
    private Long miscServerNetworkSetting;

    @ApiModelProperty(value = "Bluetooth lock check for specific device")
    private Long bluetoothLock;

    @ApiModelProperty(value = "Check WIFI lock on specific device")
    private Long wifiLock;

    /**
     * Has the same list-of-maps type as V2DeviceSecurityConf.sourceLock, so that list can be
     * assigned directly. An empty list is still written, because NON_NULL drops only null.
     */
    @ApiModelProperty(value = "Set input source lock by the server")
    private List<HashMap<String, Object>> sourceLock;

    @ApiModelProperty(value = "Set whether screen monitoring is locked or unlocked")
    private Long screenMonitoringLock;

    @ApiModelProperty(value = "Set whether or not to lock the remote control function using server")
    private Long remoteControlServerLock;

    /**
     * Held as a String here, while V2DeviceSecurityConf holds the same setting as a Long. Filling
     * this class from that one therefore needs an explicit conversion, and
     * miscBlockNetworkConnection has the same mismatch.
     */
    @ApiModelProperty(value = "Check USB lock of specific device")
    private String miscBlockUsbPort;

    @ApiModelProperty(value = "Check network lock of specific device")
    private String miscBlockNetworkConnection;

    /**
     * A primitive long starts at 0 and cannot be null, so NON_NULL never drops it. A device with
     * no sub-devices and one whose count was never set both show 0.
     */
    @ApiModelProperty(value = "Count of sub-devices of specific device")
    private long childCount;

    /**
     * The icon fields from here on are boxed Longs with no logic in this class; each one is
     * emitted only when a caller has set it.
     */
    @ApiModelProperty(value = "Check the display of software error icon for specific device")
    private Long iconErrorSw;

    @ApiModelProperty(value = "Check the display of hardware error icon for specific device")
    private Long iconErrorHw;

    @ApiModelProperty(value = "Check the display of alarm icon for specific device")
    private Long iconAlarm;

    @ApiModelProperty(value = "Check the display of process content download icon for specific device")
    private Long iconProcessContentDownload;

    @ApiModelProperty(value = "Check the display of process log icon for specific device")
    private Long iconProcessLog;

    @ApiModelProperty(value = "Check the display of process software download icon for specific device")
    private Long iconProcessSwDownload;

    @ApiModelProperty(value = "Check the display of memo icon for specific device")
    private Long iconMemo;

    @ApiModelProperty(value = "Check the display of backup icon for specific device")
    private Long iconBackup;

    /**
     * A primitive boolean, so it is always emitted and stays false unless setInvalidDevice(true)
     * is called.
     */
    @ApiModelProperty(value = "Set whether or not device is invalid on the basis of its random code")
    private boolean invalidDevice;

    /**
     * Returns the primitive value, so callers need no null check here, unlike the boxed getters
     * below.
     */
    public long getChildCount() {
        return childCount;
    }

    public void setChildCount(long childCount) {
        this.childCount = childCount;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOverDeviceName() {
        return overDeviceName;
    }

    public void setOverDeviceName(String overDeviceName) {
        this.overDeviceName = overDeviceName;
    }

    public Float getDeviceTypeVersion() {
        return deviceTypeVersion;
    }

    public void setDeviceTypeVersion(Float deviceTypeVersion) {
        this.deviceTypeVersion = deviceTypeVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Boolean getPower() {
        return power;
    }

    public void setPower(Boolean power) {
        this.power = power;
    }

    /**
     * Like the other boxed getters, this returns null when the field was never set, and callers
     * unboxing it into a long get a NullPointerException.
     */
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

    /**
     * Returns the String form, so code comparing it with the Long from V2DeviceSecurityConf must
     * convert one side first.
     */
    public String getMiscBlockUsbPort() {
        return miscBlockUsbPort;
    }

    public void setMiscBlockUsbPort(String miscBlockUsbPort) {
        this.miscBlockUsbPort = miscBlockUsbPort;
    }

    public String getMiscBlockNetworkConnection() {
        return miscBlockNetworkConnection;
    }

    public void setMiscBlockNetworkConnection(String miscBlockNetworkConnection) {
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

    public void setBluetoothLock(Long bluetoothLock) {
        this.bluetoothLock = bluetoothLock;
    }

    public Long getWifiLock() {
        return wifiLock;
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

    public Long getIconErrorSw() {
        return iconErrorSw;
    }

    public void setIconErrorSw(Long iconErrorSw) {
        this.iconErrorSw = iconErrorSw;
    }

    public Long getIconErrorHw() {
        return iconErrorHw;
    }

    public void setIconErrorHw(Long iconErrorHw) {
        this.iconErrorHw = iconErrorHw;
    }

    public Long getIconAlarm() {
        return iconAlarm;
    }

    public void setIconAlarm(Long iconAlarm) {
        this.iconAlarm = iconAlarm;
    }

    public Long getIconProcessContentDownload() {
        return iconProcessContentDownload;
    }

    public void setIconProcessContentDownload(Long iconProcessContentDownload) {
        this.iconProcessContentDownload = iconProcessContentDownload;
    }

    public Long getIconProcessLog() {
        return iconProcessLog;
    }

    public void setIconProcessLog(Long iconProcessLog) {
        this.iconProcessLog = iconProcessLog;
    }

    public Long getIconProcessSwDownload() {
        return iconProcessSwDownload;
    }

    public void setIconProcessSwDownload(Long iconProcessSwDownload) {
        this.iconProcessSwDownload = iconProcessSwDownload;
    }

    public Long getIconMemo() {
        return iconMemo;
    }

    public void setIconMemo(Long iconMemo) {
        this.iconMemo = iconMemo;
    }

    public Long getIconBackup() {
        return iconBackup;
    }

    public void setIconBackup(Long iconBackup) {
        this.iconBackup = iconBackup;
    }

    /**
     * The is prefix on a primitive boolean getter is the JavaBeans form, so Jackson names this
     * property invalidDevice.
     */
    public boolean isInvalidDevice() {
        return invalidDevice;
    }

    public void setInvalidDevice(boolean invalidDevice) {
        this.invalidDevice = invalidDevice;
    }

}
