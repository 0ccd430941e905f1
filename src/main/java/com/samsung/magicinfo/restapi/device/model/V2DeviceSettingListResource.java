/*
 * Carries one device's settings and status as a flat bean that callers fill through setters and
 * Jackson reads through getters. The class-level NON_NULL rule drops any property whose value is
 * null. Boxed fields left unset therefore vanish from the output. The seven String fields preset
 * to an empty string, and the primitive childCount and invalidDevice, are written unless those
 * Strings are later set to null. No method validates, converts or links fields: every setter
 * stores what it gets and every getter returns it unchanged, so keeping related fields consistent
 * is up to the caller.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

/**
 * NON_NULL tests only for null, so an empty string, an empty tagList, a zero childCount or a false
 * invalidDevice is still serialized. For example, a fresh instance with only deviceId set
 * serializes deviceId, the seven empty-string defaults, childCount as 0 and invalidDevice as
 * false, and omits every other field.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceSettingListResource {

	/**
	 * Has no ApiModelProperty text, so the generated API docs give it no description. getCheck
	 * still exposes it as the JSON property check whenever it is non-null.
	 */
	private String check;

	@ApiModelProperty("Name of specific device")
	private String deviceName;
	@ApiModelProperty("Id of specific device")
	private String deviceId;
	@ApiModelProperty("Type of specific device")
	private String deviceType;
	/**
	 * Boxed so that an unknown version can stay null and be left out of the JSON; a primitive
	 * float would always appear, as 0.0 when unset.
	 */
	@ApiModelProperty("Type version of specific device")
	private Float deviceTypeVersion;
	/**
	 * Three-state: null drops the property from the output, while true and false are both written.
	 */
	@ApiModelProperty("Power status of specific device")
	private Boolean power;
	/**
	 * Held as a String rather than a boolean, and the class places no limit on which strings it
	 * accepts.
	 */
	@ApiModelProperty("Checking the error condition")
	private String errorFlag;
	/**
	 * These interval and timeout values are plain Strings with no unit or range enforced here. Any
	 * parsing or bounds checking must happen where they are produced or consumed.
	 */
	@ApiModelProperty("Trigger interval for specific devices")
	private String triggerInterval;
	@ApiModelProperty("Monitoring interval for specific devices")
	private String monitoringInterval;
	@ApiModelProperty("Connection timeout for a specific device")
	private String connectionLimitTime;
	@ApiModelProperty("Check FTP connection mode of specific device")
	private String ftpConnectMode;
	/**
	 * The setter keeps the caller's Timestamp object itself, not a copy. Later changes to that
	 * mutable object show up in this resource; the same holds for lastConnectionTime.
	 */
	@ApiModelProperty("Expiration date for a specific device")
	private Timestamp expirationDate;
	@ApiModelProperty("Video wall layout Id for a specific device")
	private String vwtId;
	/**
	 * The eight icon fields are boxed Long values. Null removes the property from the JSON while
	 * zero is still written, so a reader can tell an unset icon from a zero one.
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
	@ApiModelProperty("Check the display of backup icon for specific device")
	private Long iconBackup;
	@ApiModelProperty("Check the webcam of specific device")
	private Boolean webcam;
	/**
	 * Kept as one unparsed String. This class neither splits the semicolon-separated parts
	 * described in the usage text nor checks how many parts there are.
	 */
	@ApiModelProperty(value="Proxy settings for specific devices.\r\nusage: [0(noUse)/1(brower)/2(server)];[url];[port];[userId];[password]", example="0;10.89.8.37;8080;test;test")
	private String proxySetting;
	/**
	 * Starts as an empty string rather than null, so under NON_NULL the property appears as ""
	 * even when never set. The same holds for playRecordSize, logTerm, logSize,
	 * audienceStatistics, mode and msg.
	 */
	@ApiModelProperty("Play period of a specific device")
	private String playRecordTerm = "";
	@ApiModelProperty("Play recording size of specific device")
	private String playRecordSize = "";
	@ApiModelProperty("Screen capture interval for specific devices")
	private String screenCaptureInterval;
	@ApiModelProperty("Rotate the screen of a specific device")
	private String screenRotation;
	@ApiModelProperty("Month of the start date for setting the daylight saving time for specific device")
	private String dayLightSaving;
	@ApiModelProperty("Value of the time zone setting for specific device")
	private String timeZoneIndex;
	@ApiModelProperty("URL of the magic info server of a specific device")
	private String magicinfoServerUrl;
	/**
	 * Boxed Float like deviceTypeVersion, so an unset value is omitted rather than written as 0.0.
	 */
	@ApiModelProperty("CPU type of specific device")
	private Float cpuType;
	/**
	 * The getter is named getIsBackupPlayer, so Jackson names the property isBackupPlayer and
	 * keeps the is prefix; getIsReverse and getIsChild likewise yield isReverse and isChild.
	 */
	@ApiModelProperty("Check backup playback of a specific device")
	private Boolean isBackupPlayer;
	@ApiModelProperty("Download server for specific device")
	private String downloadServer;
	/**
	 * Holds a single tag id, while tagList holds several. The class fills neither from the other,
	 * so each must be set on its own to appear.
	 */
	@ApiModelProperty("Tag Id of a specific device")
	private String tagId;
	@ApiModelProperty("Log level of a specific device")
	private String logLevel;
	@ApiModelProperty("Log duration for specific device")
	private String logTerm = "";
	@ApiModelProperty("Log file size of specific device")
	private String logSize = "";
	@ApiModelProperty("Check conversion of specific device")
	private String isReverse;
	@ApiModelProperty("Automatic time setting for specific devices")
	private String autoTimeSetting;
	@ApiModelProperty("Repository path for specific device")
	private String repositoryPath;
	@ApiModelProperty("Path to the admin folder on a specific device")
	private String mntFolderPath;
	@ApiModelProperty("VNC tunneling server IP address of a specific device")
	private String tunnelingServer;
	@ApiModelProperty("Automatic power-on settings for specific devices")
	private String onTimerSetting;
	@ApiModelProperty("Automatic power-off settings for specific devices")
	private String offTimerSetting;
	@ApiModelProperty("System restart interval for specific devices")
	private String systemRestartInterval;
	@ApiModelProperty("Model name of specific device")
	private String deviceModelName;
	@ApiModelProperty("Interval for downloading content on specific devices")
	private String contentTerm;
	@ApiModelProperty("Content size of specific device")
	private String contentSize;
	@ApiModelProperty("Audience statistics")
	private String audienceStatistics = "";
	@ApiModelProperty("Mode")
	private String mode = "";
	@ApiModelProperty("Message")
	private String msg = "";
	/**
	 * Null omits the property, while an empty list is still written as [].
	 */
	@ApiModelProperty("List of tag Ids for a specific device")
	private List<String> tagList;
	/**
	 * hasChild, childCount and isChild are set independently. Nothing here keeps hasChild true
	 * when childCount is above zero, or false when it is 0.
	 */
	@ApiModelProperty("Check the sub-device of Ledbox type device")
	private Boolean hasChild;
	/**
	 * A primitive long, so it defaults to 0 and, unlike the boxed fields, is serialized even when
	 * no caller has set it.
	 */
	@ApiModelProperty("Count of sub-devices for specific device")
	private long childCount;
	/**
	 * A String, unlike the Boolean hasChild, so its values are whatever text the caller writes.
	 */
	@ApiModelProperty("Check the sub-device of specific device")
	private String isChild;
	@ApiModelProperty("Last connection time for specific device")
	private Timestamp lastConnectionTime;
	@ApiModelProperty("Background color of specific device")
	private String bgColor;
	@ApiModelProperty("Smart Download")
	private String smartDownload;
	@ApiModelProperty("Content download protocol")
	private String contentDownloadProtocol;
	/**
	 * Primitive boolean, so it is false until setInvalidDevice is called and is never dropped by
	 * NON_NULL.
	 */
	@ApiModelProperty("Set whether or not device is invalid on the basis of its random code")
	private boolean invalidDevice;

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

	public String getTriggerInterval() {
		return triggerInterval;
	}

	public void setTriggerInterval(String triggerInterval) {
		this.triggerInterval = triggerInterval;
	}

	public String getMonitoringInterval() {
		return monitoringInterval;
	}

	public void setMonitoringInterval(String monitoringInterval) {
		this.monitoringInterval = monitoringInterval;
	}

	public String getConnectionLimitTime() {
		return connectionLimitTime;
	}

	public void setConnectionLimitTime(String connectionLimitTime) {
		this.connectionLimitTime = connectionLimitTime;
	}

	public String getFtpConnectMode() {
		return ftpConnectMode;
	}

	public void setFtpConnectMode(String ftpConnectMode) {
		this.ftpConnectMode = ftpConnectMode;
	}

	public Timestamp getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Timestamp expirationDate) {
		this.expirationDate = expirationDate;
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

	public String getProxySetting() {
		return proxySetting;
	}

	public void setProxySetting(String proxySetting) {
		this.proxySetting = proxySetting;
	}

	public String getScreenCaptureInterval() {
		return screenCaptureInterval;
	}

	public void setScreenCaptureInterval(String screenCaptureInterval) {
		this.screenCaptureInterval = screenCaptureInterval;
	}

	public String getScreenRotation() {
		return screenRotation;
	}

	public void setScreenRotation(String screenRotation) {
		this.screenRotation = screenRotation;
	}

	public String getDayLightSaving() {
		return dayLightSaving;
	}

	public void setDayLightSaving(String dayLightSaving) {
		this.dayLightSaving = dayLightSaving;
	}

	public String getTimeZoneIndex() {
		return timeZoneIndex;
	}

	public void setTimeZoneIndex(String timeZoneIndex) {
		this.timeZoneIndex = timeZoneIndex;
	}

	public String getMagicinfoServerUrl() {
		return magicinfoServerUrl;
	}

	public void setMagicinfoServerUrl(String magicinfoServerUrl) {
		this.magicinfoServerUrl = magicinfoServerUrl;
	}

	public Float getCpuType() {
		return cpuType;
	}

	public void setCpuType(Float cpuType) {
		this.cpuType = cpuType;
	}

	public Boolean getIsBackupPlayer() {
		return isBackupPlayer;
	}

	public void setIsBackupPlayer(Boolean isBackupPlayer) {
		this.isBackupPlayer = isBackupPlayer;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getIsReverse() {
		return isReverse;
	}

	public void setIsReverse(String isReverse) {
		this.isReverse = isReverse;
	}

	public String getAutoTimeSetting() {
		return autoTimeSetting;
	}

	public void setAutoTimeSetting(String autoTimeSetting) {
		this.autoTimeSetting = autoTimeSetting;
	}

	public String getRepositoryPath() {
		return repositoryPath;
	}

	public void setRepositoryPath(String repositoryPath) {
		this.repositoryPath = repositoryPath;
	}

	public String getTunnelingServer() {
		return tunnelingServer;
	}

	public void setTunnelingServer(String tunnelingServer) {
		this.tunnelingServer = tunnelingServer;
	}

	public String getOnTimerSetting() {
		return onTimerSetting;
	}

	public void setOnTimerSetting(String onTimerSetting) {
		this.onTimerSetting = onTimerSetting;
	}

	public String getOffTimerSetting() {
		return offTimerSetting;
	}

	public void setOffTimerSetting(String offTimerSetting) {
		this.offTimerSetting = offTimerSetting;
	}

	public String getSystemRestartInterval() {
		return systemRestartInterval;
	}

	public void setSystemRestartInterval(String systemRestartInterval) {
		this.systemRestartInterval = systemRestartInterval;
	}

	public String getDeviceModelName() {
		return deviceModelName;
	}

	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}

	public Boolean getHasChild() {
		return hasChild;
	}

	public void setHasChild(Boolean hasChild) {
		this.hasChild = hasChild;
	}

	/**
	 * Returns a primitive, so it never yields null. A caller cannot tell a device with no
	 * sub-devices from one whose count was never set.
	 */
	public long getChildCount() {
		return childCount;
	}

	public void setChildCount(long childCount) {
		this.childCount = childCount;
	}

	public String getIsChild() {
		return isChild;
	}

	public void setIsChild(String isChild) {
		this.isChild = isChild;
	}

	public Timestamp getLastConnectionTime() {
		return lastConnectionTime;
	}

	public void setLastConnectionTime(Timestamp lastConnectionTime) {
		this.lastConnectionTime = lastConnectionTime;
	}

	public String getDownloadServer() {
		return downloadServer;
	}

	public void setDownloadServer(String downloadServer) {
		this.downloadServer = downloadServer;
	}

	public String getMntFolderPath() {
		return mntFolderPath;
	}

	public void setMntFolderPath(String mntFolderPath) {
		this.mntFolderPath = mntFolderPath;
	}

	public String getPlayRecordTerm() {
		return playRecordTerm;
	}

	/**
	 * Passing null replaces the empty-string default, and the property is then left out of the
	 * JSON. The same applies to the other setters of fields that start as "".
	 */
	public void setPlayRecordTerm(String playRecordTerm) {
		this.playRecordTerm = playRecordTerm;
	}

	public String getPlayRecordSize() {
		return playRecordSize;
	}

	public void setPlayRecordSize(String playRecordSize) {
		this.playRecordSize = playRecordSize;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public String getLogTerm() {
		return logTerm;
	}

	public void setLogTerm(String logTerm) {
		this.logTerm = logTerm;
	}

	public String getLogSize() {
		return logSize;
	}

	public void setLogSize(String logSize) {
		this.logSize = logSize;
	}

	public String getContentTerm() {
		return contentTerm;
	}

	public void setContentTerm(String contentTerm) {
		this.contentTerm = contentTerm;
	}

	public String getContentSize() {
		return contentSize;
	}

	public void setContentSize(String contentSize) {
		this.contentSize = contentSize;
	}

	public String getAudienceStatistics() {
		return audienceStatistics;
	}

	public void setAudienceStatistics(String audienceStatistics) {
		this.audienceStatistics = audienceStatistics;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<String> getTagList() {
		return tagList;
	}

	/**
	 * Stores the caller's list itself, not a copy. Adding to or removing from that list later, or
	 * from the one getTagList returns, changes this resource's output.
	 */
	public void setTagList(List<String> tagList) {
		this.tagList = tagList;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getSmartDownload() {
		return smartDownload;
	}

	public void setSmartDownload(String smartDownload) {
		this.smartDownload = smartDownload;
	}

	public String getContentDownloadProtocol() {
		return contentDownloadProtocol;
	}

	public void setContentDownloadProtocol(String contentDownloadProtocol) {
		this.contentDownloadProtocol = contentDownloadProtocol;
	}

	/**
	 * A boolean is-getter, so Jackson exposes it as the property invalidDevice, without the is
	 * prefix; setInvalidDevice maps to the same name.
	 */
	public boolean isInvalidDevice() {
		return invalidDevice;
	}

	public void setInvalidDevice(boolean invalidDevice) {
		this.invalidDevice = invalidDevice;
	}

}
