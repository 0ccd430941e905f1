/*
 * Carries one device's security-lock settings for the REST layer. The copy constructor takes each
 * value from a DeviceSecurityConf entity and converts only the source-lock value into a list of
 * maps. The getters and setters then let serializers read and write every field. Two methods
 * adjust an instance in place after it is filled: initParamsForJson clears four panel and remote
 * locks when the device type is exactly APLAYER, and setDefaultDBValues writes fixed defaults into
 * three fields. Both work on the same deviceType field that setDeviceType and setModelType share,
 * so the type must be set before initParamsForJson runs.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

/**
 * Every field is a boxed type, so a value can be null. initParamsForJson relies on this when it
 * blanks lock fields instead of writing a number into them.
 */
public class V2DeviceSecurityConf implements Serializable, Cloneable {

    /**
     * A fixed serialVersionUID keeps Java serialization of this class stable; changing it makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 8957592273431816027L;

    /**
     * XStreamOmitField keeps this field and the next three parent/child fields out of XStream's
     * XML reading and writing. Jackson does not read this annotation, so these fields still take
     * part in JSON.
     */
    @XStreamOmitField
    @ApiModelProperty(value = "Count of sub-devices of a specific device")
    private Long childCnt;

    @XStreamOmitField
    @ApiModelProperty(value = "Count of connected sub-devices for a specific device")
    private Long connChildCnt;

    @XStreamOmitField
    @ApiModelProperty(value = "Check if the sub-device of specific device")
    private Boolean isChild;

    @XStreamOmitField
    @ApiModelProperty(value = "Check if a specific device has sub-devices")
    private Boolean hasChild;

    @ApiModelProperty(value = "Name of specific device")
    private String deviceName;

    @ApiModelProperty(value = "Type of specific device")
    private String deviceType;

    @ApiModelProperty(value = "Type version of specific device")
    private Float deviceTypeVersion;

    @ApiModelProperty(value = "Id of specific device")
    private String deviceId;

    @ApiModelProperty(value = "Update time for specific device")
    private Timestamp mdcUpdateTime;

    /**
     * This field and the lock fields below are copied from the entity getters with no mapping, so
     * whatever numeric encoding the entity uses passes through unchanged.
     */
    @ApiModelProperty(value = "Check the safety lock of a specific device")
    private Long mntSafetyLock;

    @ApiModelProperty(value = "Check the remote control lock of specific device")
    private Long miscRemocon;

    @ApiModelProperty(value = "Check button lock on specific device")
    private Long miscPanelLock;

    @ApiModelProperty(value = "Check all key locks on specific device")
    private Long miscAllLock;

    @ApiModelProperty(value = "Locking touch recognition of specific devices")
    private Long touchControlLock;

    @ApiModelProperty(value = "Check USB lock of specific device")
    private Long miscBlockUsbPort;

    @ApiModelProperty(value = "Check network lock of specific device")
    private Long miscBlockNetworkConnection;

    @ApiModelProperty(value = "Lock server network settings for specific devices")
    private Long miscServerNetworkSetting;

    @ApiModelProperty(value = "Refer to GET .../rms/devices/preset/{presetId}.\r\n" +
            "usage: [protocol]:[address]:[port]", example = "TCP:127.0.0.1:8080")
    private String miscWhiteList;

    @ApiModelProperty(value = "Check whether security settings are initialized for specific device")
    private Boolean isInitSecurity;

    @ApiModelProperty(value = "Lock screen capture on specific device")
    private Long captureLock;

    @ApiModelProperty(value = "Check bluetooth lock for specific device")
    private Long bluetoothLock;

    @ApiModelProperty(value = "Check WIFI lock on specific device")
    private Long wifiLock;

    /**
     * The map values are typed Object, so Jackson writes each map as a JSON object with whatever
     * keys the converter or the client supplied.
     */
    @ApiModelProperty(value = "Set input source lock by the server")
    private List<HashMap<String, Object>> sourceLock;

    @ApiModelProperty(value = "Set whether screen monitoring is locked or unlocked")
    private Long screenMonitoringLock;

    @ApiModelProperty(value = "Set whether or not to lock the remote control function using server")
    private Long remoteControlServerLock;

    /**
     * Leaves every field null and lets Jackson create an instance before it calls the setters.
     */
    public V2DeviceSecurityConf() {
    }

    /**
     * Copies the entity field by field in declaration order. A null securityConf throws
     * NullPointerException at the first getter, before any field is assigned.
     */
    public V2DeviceSecurityConf(DeviceSecurityConf securityConf) {

        this.childCnt = securityConf.getChild_cnt();
        this.connChildCnt = securityConf.getConn_child_cnt();
        this.isChild = securityConf.getIs_child();
        this.hasChild = securityConf.getHas_child();
        this.deviceName = securityConf.getDevice_name();
        this.deviceType = securityConf.getDevice_type();
        this.deviceTypeVersion = securityConf.getDevice_type_version();
        this.deviceId = securityConf.getDevice_id();
        this.mdcUpdateTime = securityConf.getMdc_update_time();
        this.mntSafetyLock = securityConf.getMnt_safety_lock();
        this.miscRemocon = securityConf.getMisc_remocon();
        this.miscPanelLock = securityConf.getMisc_panel_lock();
        this.miscAllLock = securityConf.getMisc_all_lock();
        this.touchControlLock = securityConf.getTouch_control_lock();
        this.miscBlockUsbPort = securityConf.getMisc_block_usb_port();
        this.miscBlockNetworkConnection = securityConf.getMisc_block_network_connection();
        this.miscServerNetworkSetting = securityConf.getMisc_server_network_setting();
        this.miscWhiteList = securityConf.getMisc_white_list();
        this.isInitSecurity = securityConf.getIs_init_security();
        this.captureLock = securityConf.getCapture_lock();
        this.bluetoothLock = securityConf.getBluetooth_lock();
        this.wifiLock = securityConf.getWifi_lock();
        // This is the only line that transforms a value. The entity's source-lock value goes
        // through DeviceUtils.stringToSourceLockList to get the list-of-maps shape that the field
        // and the JSON use.
        this.sourceLock = DeviceUtils.stringToSourceLockList(securityConf.getSource_lock());
        this.screenMonitoringLock = securityConf.getScreen_monitoring_lock();
        this.remoteControlServerLock = securityConf.getRemote_control_server_lock();

    }

    public Long getChildCnt() {
        return childCnt;
    }

    public void setChildCnt(Long childCnt) {
        this.childCnt = childCnt;
    }

    public Long getConnChildCnt() {
        return connChildCnt;
    }

    public void setConnChildCnt(Long connChildCnt) {
        this.connChildCnt = connChildCnt;
    }

    /**
     * Jackson strips the get prefix from this getter, so the JSON property is named isChild and
     * matches the field. getIsInitSecurity works the same way.
     */
    public Boolean getIsChild() {
        return isChild;
    }

    public void setIsChild(Boolean isChild) {
        this.isChild = isChild;
    }

    public Boolean getHasChild() {
        return hasChild;
    }

    public void setHasChild(Boolean hasChild) {
        this.hasChild = hasChild;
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

    public Float getDeviceTypeVersion() {
        return deviceTypeVersion;
    }

    public void setDeviceTypeVersion(Float deviceTypeVersion) {
        this.deviceTypeVersion = deviceTypeVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Timestamp getMdcUpdateTime() {
        return mdcUpdateTime;
    }

    public void setMdcUpdateTime(Timestamp mdcUpdateTime) {
        this.mdcUpdateTime = mdcUpdateTime;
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

    public Long getCaptureLock() {
        return captureLock;
    }

    public void setCaptureLock(Long captureLock) {
        this.captureLock = captureLock;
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

    /**
     * Writes the same deviceType field as setDeviceType under a second property name, so whichever
     * of the two setters runs last decides the type. There is no getModelType, so the value is
     * read back only as deviceType.
     */
    public void setModelType(String s) {
        this.deviceType = s;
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

    /**
     * Adjusts lock fields by device type before JSON output. deviceType must be non-null, because
     * equalsIgnoreCase is called on it. For example, APLAYER clears four locks to null. aplayer
     * matches no branch because the APLAYER test uses case-sensitive equals, so its locks are
     * kept. lplayer or sig_child match their case-insensitive branches and change nothing. Any
     * other type also leaves every field as it was.
     */
    public void initParamsForJson() {

        if (deviceType.equalsIgnoreCase("LPLAYER")) {
            //do nothing
        } else if (deviceType.equalsIgnoreCase("SIG_CHILD")) {
            //do nothing
        } else if (deviceType.equals("APLAYER")) {
            // Only these four locks are cleared; touchControlLock, captureLock and the other lock
            // fields keep the values they already hold.
            mntSafetyLock = null;
            miscRemocon = null;
            miscPanelLock = null;
            miscAllLock = null;
        }
    }

    /**
     * Overwrites these three fields unconditionally, replacing anything copied or set before. For
     * example, a copied childCnt of 5 becomes 0. connChildCnt, hasChild and every other field stay
     * as they were.
     */
    public void setDefaultDBValues() {

        this.childCnt = 0L;
        this.isChild = false;
        this.deviceTypeVersion = 1.0f;
    }

}
