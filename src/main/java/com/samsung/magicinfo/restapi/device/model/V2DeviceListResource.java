/*
 * Flat response row describing one device in a device list, filled through setters and serialized
 * by Jackson with null values dropped. The fields are independent: nothing here derives one from
 * another. Related pairs, such as hasChild and childCount, or preconfig and its separate version,
 * success and failed fields, must be kept consistent by whoever fills the row. Wrapper-typed
 * fields can be absent from the JSON, while the primitive int, long and boolean fields always
 * appear, with their defaults of 0 or false when unset.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

/**
 * NON_NULL only drops null references. Primitive fields such as childCount, basicSource and the
 * boolean support flags cannot be null, so they are always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@ApiModel(description = "(createDate) is based on server local time.")
public class V2DeviceListResource {

    /**
     * Carries no Swagger description, but getCheck and setCheck still make it a bean property, so
     * it is serialized whenever it is set.
     */
    private String check;

    @LogProperty(valueType = "NAME")
    @ApiModelProperty("Name of specific device")
    private String deviceName;

    @ApiModelProperty("Id of specific device")
    private String deviceId;

    @ApiModelProperty("Type of specific device")
	private String deviceType;

    /**
     * A Float wrapper, so an unknown version stays null and is omitted rather than written as 0.0.
     */
    @ApiModelProperty("Type version of specific device")
    private Float deviceTypeVersion;

	/**
	 * Three states: true, false, or null when unknown, in which case the field is left out of the
	 * JSON.
	 */
	@ApiModelProperty("Power status of specific device")
	private Boolean power;

    /**
     * Held as a String, not a boolean, so its values are whatever the code that fills the row
     * writes.
     */
    @ApiModelProperty("Checking the error condition")
    private String errorFlag;

    @ApiModelProperty("Name of specific device group")
    private String groupName;

    /**
     * A String, unlike preAssignedGroupId, which is a Long; nothing here converts one into the
     * other.
     */
    @ApiModelProperty("Id of specific device group")
    private String groupPathId;

    /**
     * Kept as a plain String; no address format is checked.
     */
    @ApiModelProperty("IP address of specific device")
    private String ipAddress;

    @ApiModelProperty("Model name of specific device")
    private String deviceModelName;

    @ApiModelProperty("Location of specific devices")
    private String location;

    @ApiModelProperty("Screen size of specific device")
    private String screenSize;

    @ApiModelProperty("Rotate the screen of specific device")
    private String screenRotation;

    @ApiModelProperty("Resolution of specific devices")
    private String resolution;

    @ApiModelProperty("Firmware version of specific device")
	private String firmwareVersion;

    @ApiModelProperty("Application version of specific device")
    private String applicationVersion;

    @ApiModelProperty("OS image version of specific device")
    private String osImageVersion;

    @ApiModelProperty("Video wall layout ID for specific device")
    private String vwtId;

    /**
     * The icon fields are Long wrappers, so a null value drops the field from the JSON and stays
     * distinct from an explicit 0.
     */
    @ApiModelProperty("Check the display of software error icon for specific device")
    private Long iconErrorSw;

    @ApiModelProperty("Check the display of hardware error icon for specific device")
    private Long iconErrorHw;

    @ApiModelProperty("Check the alarm icon display for specific device")
    private Long iconAlarm;

    @ApiModelProperty("Check the display of process content download icon for specific device")
    private Long iconProcessContentDownload;

    @ApiModelProperty("Check the display of process log icon for specific device")
    private Long iconProcessLog;

    @ApiModelProperty("Check the display of process software download icon for specific device")
    private Long iconProcessSwDownload;

    @ApiModelProperty("Check the display of memo icon for specific device")
    private Long iconMemo;

    @ApiModelProperty("Check the display of backup icon for a specific device")
    private Long iconBackup;

    /**
     * Boolean wrapper: a null webcam value is omitted rather than reported as false.
     */
    @ApiModelProperty("Check the webcam of specific device")
    private Boolean webcam;

    /**
     * Held as a String, so the value is kept exactly as given and is never parsed as a number.
     */
    @ApiModelProperty("Serial number of specific device")
    private String serialDecimal;
    @ApiModelProperty("Ewf status of specific device")
    private Boolean ewfState;
    @ApiModelProperty("Rule version for specific device")
    private String ruleVersion;
    @ApiModelProperty("Mac address of specific device")
    private String macAddress;
    /**
     * Set independently of childCount, so a row can carry hasChild true with childCount 0 if it is
     * filled that way.
     */
    @ApiModelProperty("Check the sub-device of Ledbox type device")
    private Boolean hasChild;
    /**
     * A primitive long, so it reads 0 and is always serialized, even when no count was set.
     */
    @ApiModelProperty("Number of sub-devices for specific device")
    private long childCount;
    /**
     * A String rather than a Boolean, unlike hasChild.
     */
    @ApiModelProperty("Check the sub-device of specific device")
    private String isChild;
    /**
     * A mutable Timestamp. The getter returns this same object, so changing the returned object
     * changes this row.
     */
    @ApiModelProperty("Approval date for specific device")
    private Timestamp createDate;

    /**
     * A Boolean wrapper, unlike the primitive support flags further down, so it can be absent from
     * the JSON.
     */
    @ApiModelProperty("Check the uhd support for specific device")
    private Boolean supportUhd;
    @ApiModelProperty("Disk storage capacity for a specific device")
    private String diskSpaceRepository;

    /**
     * Media tags and variable tags are kept in separate lists of the same V2DeviceTag type.
     */
    @ApiModelProperty("List of media tags for specific device")
    private List<V2DeviceTag> mediaTagValueList;

    @ApiModelProperty("List of variable tags for specific device")
    private List<V2DeviceTag> varTagValueList;

    @ApiModelProperty("Capture URL of specific device")
    private String captureUrl;

    @ApiModelProperty("Thumbnail URL of specific device")
    private String thumbUrl;

    /**
     * The allowable values are documentation only; setLandscape stores any string, including null.
     */
    @ApiModelProperty(value = "Device orientation information"
                    , allowableValues = "landscape,portrait")
    private String landscape;

    /**
     * A primitive int, so an unset source is written as 0.
     */
    @ApiModelProperty("Input source for specific device(API POST /restapi/v2.0/rms/devices/filter V2DeviceFilter List<String> inputSources)")
    private int basicSource;

    /**
     * Under the usage format, a value such as v1;3;0 reads as version v1, 3 successes and 0
     * failures. This string is not split into the separate preconfig fields.
     */
    @ApiModelProperty(value = "Preset information for specific device.\r\n" +
    		"usage: [preconfigVersion];[preconfigSuccess];[preconfigFailed]"
                    , example = "105FB598-1BAD-4EF2-9121-369C083224C0-6;1;0")
    private String preconfig;

    /**
     * The three support flags are primitive booleans, so they default to false and always appear
     * in the JSON.
     */
    @ApiModelProperty("Check the support cabinet settings for specific devices")
    private boolean supportCabinetSetting;

    @ApiModelProperty("Check support for WPLAYER type of specific device")
    private boolean supportWplayer;

    @ApiModelProperty("Check support for External Power of specific device")
    private boolean supportExternalPower;

    /**
     * The id and name are separate fields; setting one neither looks up nor changes the other.
     */
    @ApiModelProperty("Preset assigned group ID of specific device")
    private Long preAssignedGroupId;

    @ApiModelProperty("Preset assigned group Name of specific device")
    private String preAssignedGroupName;

    @ApiModelProperty("Player version of specific device")
    private String playerVersion;

    /**
     * A primitive boolean, exposed through getPanelStatus rather than an is-prefixed getter.
     */
    @ApiModelProperty("Panel status of specific device")
    private boolean panelStatus;

    /**
     * Paired with getIsLoopOut and setIsLoopOut, which Jackson maps to a property named isLoopOut.
     */
    @ApiModelProperty("Loop out of specific device")
    private boolean isLoopOut;

    @ApiModelProperty("Play MDC of specific device")
    private boolean canPlayMDC;

    @ApiModelProperty("VNC(Virtual Network Computing) of specific device")
    private String tunnelingServer;

    /**
     * These three repeat the parts of preconfig as typed values. The Integer counts stay null, and
     * so are omitted, until they are set.
     */
    @ApiModelProperty("Preset settings version for specific device")
    private String preconfigVersion;

    @ApiModelProperty("Number of presets that successfully deployed specific device")
    private Integer preconfigSuccess;

    @ApiModelProperty("Number of presets that failed to deploy specific device")
    private Integer preconfigFailed;

    /**
     * A free-form string; this class gives it no structure.
     */
    @ApiModelProperty("firmwareIndicators")
    private String firmwareIndicators;

    @ApiModelProperty("Last connection time of specific device")
    private Timestamp lastConnectionTime;

    /**
     * Both lock settings are Long wrappers rather than booleans, so any number, or null, can be
     * stored.
     */
    @ApiModelProperty("Set whether screen monitoring is locked or unlocked")
    private Long screenMonitoringLock;

    @ApiModelProperty("Set whether or not to lock the remote control function using server")
    private Long remoteControlServerLock;

    /**
     * A Boolean wrapper read through isInvalidDevice; it stays null until set.
     */
    @ApiModelProperty("Set whether or not device is invalid on the basis of its random code")
    private Boolean invalidDevice;

    public String getTunnelingServer() {
        return tunnelingServer;
    }

    public void setTunnelingServer(String tunnelingServer) {
        this.tunnelingServer = tunnelingServer;
    }

    /**
     * With the get prefix removed, Jackson names this property isLoopOut, the same as the field.
     */
    public boolean getIsLoopOut() {
        return isLoopOut;
    }

    public void setIsLoopOut(boolean isLoopOut) {
        this.isLoopOut = isLoopOut;
    }

    /**
     * Jackson treats the is prefix on a boolean getter as a property accessor, so this property is
     * named canPlayMDC.
     */
    public boolean isCanPlayMDC() {
        return canPlayMDC;
    }

    public void setCanPlayMDC(boolean canPlayMDC) {
        this.canPlayMDC = canPlayMDC;
    }

    public boolean getPanelStatus() {
        return panelStatus;
    }

    public void setPanelStatus(boolean panelStatus) {
        this.panelStatus = panelStatus;
    }

    public String getDiskSpaceRepository() {
        return diskSpaceRepository;
    }

    public void setDiskSpaceRepository(String diskSpaceRepository) {
        this.diskSpaceRepository = diskSpaceRepository;
    }

    /**
     * Returns the wrapper, so a caller that unboxes it to boolean gets a NullPointerException when
     * it was never set.
     */
    public Boolean getSupportUhd() {
        return supportUhd;
    }

    public void setSupportUhd(Boolean supportUhd) {
        this.supportUhd = supportUhd;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    /**
     * Returns null, not 0.0, when no version was set.
     */
    public Float getDeviceTypeVersion() {
        return deviceTypeVersion;
    }

    public void setDeviceTypeVersion(Float deviceTypeVersion) {
        this.deviceTypeVersion = deviceTypeVersion;
    }

    public Boolean getPower() {
        return power;
    }

    public void setPower(Boolean power) {
        this.power = power;
    }

    public String getErrorFlag() {
        return errorFlag;
    }

    public void setErrorFlag(String errorFlag) {
        this.errorFlag = errorFlag;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPathId() {
        return groupPathId;
    }

    public void setGroupPathId(String groupPathId) {
        this.groupPathId = groupPathId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public String getScreenRotation() {
        return screenRotation;
    }

    public void setScreenRotation(String screenRotation) {
        this.screenRotation = screenRotation;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public String getOsImageVersion() {
        return osImageVersion;
    }

    public void setOsImageVersion(String osImageVersion) {
        this.osImageVersion = osImageVersion;
    }

    public String getVwtId() {
        return vwtId;
    }

    public void setVwtId(String vwtId) {
        this.vwtId = vwtId;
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

    public Boolean getWebcam() {
        return webcam;
    }

    public void setWebcam(Boolean webcam) {
        this.webcam = webcam;
    }

    public String getSerialDecimal() {
        return serialDecimal;
    }

    public void setSerialDecimal(String serialDecimal) {
        this.serialDecimal = serialDecimal;
    }

    public Boolean getEwfState() {
        return ewfState;
    }

    public void setEwfState(Boolean ewfState) {
        this.ewfState = ewfState;
    }

    public String getRuleVersion() {
        return ruleVersion;
    }

    public void setRuleVersion(String ruleVersion) {
        this.ruleVersion = ruleVersion;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public Boolean getHasChild() {
        return hasChild;
    }

    public void setHasChild(Boolean hasChild) {
        this.hasChild = hasChild;
    }

    /**
     * Never null, so a value of 0 cannot be told apart from a count that was never set.
     */
    public long getChildCount() {
        return childCount;
    }

    /**
     * Does not set hasChild, so the two can disagree if only one of them is updated.
     */
    public void setChildCount(long childCount) {
        this.childCount = childCount;
    }

    public String getIsChild() {
        return isChild;
    }

    public void setIsChild(String isChild) {
        this.isChild = isChild;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that change the list change this row.
     */
    public List<V2DeviceTag> getMediaTagValueList() {
        return mediaTagValueList;
    }

    /**
     * Keeps the caller's list by reference; passing null removes the field from the JSON.
     */
    public void setMediaTagValueList(List<V2DeviceTag> mediaTagValueList) {
        this.mediaTagValueList = mediaTagValueList;
    }

    public List<V2DeviceTag> getVarTagValueList() {
        return varTagValueList;
    }

    public void setVarTagValueList(List<V2DeviceTag> varTagValueList) {
        this.varTagValueList = varTagValueList;
    }

    public String getCaptureUrl() {
        return captureUrl;
    }

    public void setCaptureUrl(String captureUrl) {
        this.captureUrl = captureUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

	public String getLandscape() {
		return landscape;
	}

	/**
	 * No check against landscape or portrait is made here.
	 */
	public void setLandscape(String landscape) {
		this.landscape = landscape;
	}

	/**
	 * Returns 0 when no source was set.
	 */
	public int getBasicSource() {
        return basicSource;
    }

    public void setBasicSource(int basicSource) {
        this.basicSource = basicSource;
    }

    public String getPreconfig() {
        return preconfig;
    }

    /**
     * Does not update preconfigVersion, preconfigSuccess or preconfigFailed; callers must keep the
     * combined and separate forms in step.
     */
    public void setPreconfig(String preconfig) {
        this.preconfig = preconfig;
    }

    public boolean isSupportCabinetSetting() {
        return supportCabinetSetting;
    }

    public void setSupportCabinetSetting(boolean supportCabinetSetting) {
        this.supportCabinetSetting = supportCabinetSetting;
    }

    /**
     * Jackson maps this is-prefixed getter to the property supportWplayer.
     */
    public boolean isSupportWplayer() {
        return supportWplayer;
    }

    public void setSupportWplayer(boolean supportWplayer) {
        this.supportWplayer = supportWplayer;
    }

    public boolean isSupportExternalPower() {
        return supportExternalPower;
    }

    public void setSupportExternalPower(boolean supportExternalPower) {
        this.supportExternalPower = supportExternalPower;
    }

    public Long getPreAssignedGroupId() {
        return preAssignedGroupId;
    }

    public void setPreAssignedGroupId(Long preAssignedGroupId) {
        this.preAssignedGroupId = preAssignedGroupId;
    }

    public String getPreAssignedGroupName() {
        return preAssignedGroupName;
    }

    public void setPreAssignedGroupName(String preAssignedGroupName) {
        this.preAssignedGroupName = preAssignedGroupName;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public String getPreconfigVersion() {
        return preconfigVersion;
    }

    /**
     * Changing the version here leaves the combined preconfig string as it was.
     */
    public void setPreconfigVersion(String preconfigVersion) {
        this.preconfigVersion = preconfigVersion;
    }

    public Integer getPreconfigSuccess() {
        return preconfigSuccess;
    }

    /**
     * Accepts null, which drops the count from the JSON; the combined preconfig string is not
     * changed.
     */
    public void setPreconfigSuccess(Integer preconfigSuccess) {
        this.preconfigSuccess = preconfigSuccess;
    }

    public Integer getPreconfigFailed() {
        return preconfigFailed;
    }

    public void setPreconfigFailed(Integer preconfigFailed) {
        this.preconfigFailed = preconfigFailed;
    }

    public String getFirmwareIndicators() {
        return firmwareIndicators;
    }

    public void setFirmwareIndicators(String firmwareIndicators) {
        this.firmwareIndicators = firmwareIndicators;
    }

    /**
     * Returns the stored Timestamp object, so changes made through this reference change this row.
     */
    public Timestamp getLastConnectionTime() {
        return lastConnectionTime;
    }

    public void setLastConnectionTime(Timestamp lastConnectionTime) {
        this.lastConnectionTime = lastConnectionTime;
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
     * Returns a Boolean that may be null. Using it directly in an if condition unboxes it and
     * throws a NullPointerException when it is unset.
     */
    public Boolean isInvalidDevice() {
        return invalidDevice;
    }

    public void setInvalidDevice(Boolean invalidDevice) {
        this.invalidDevice = invalidDevice;
    }
}
