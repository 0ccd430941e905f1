/*
 * Carries one device's display and status snapshot for a device list response as a plain bean.
 * Each field has a getter and setter that read or store it unchanged, with no validation or
 * derived values. Jackson serializes the bean through those accessors and drops any field that is
 * null, so wrapper-typed values left unset disappear from the JSON while the two primitive fields
 * always appear. The two MDC update times are documented as server local time, and nothing here
 * converts them.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

/**
 * NON_NULL is applied per property at serialization time: a Long, Boolean, String or Timestamp
 * field that was never set is omitted. childCount and invalidDevice are primitives that default to
 * 0 and false, so they are always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@ApiModel(description = "(mdcUpdateTime, mdcUpdateTime2) are based on server local time.")
public class V2DeviceDisplayListResource {

	@ApiModelProperty("Name of specific device")
	private String deviceName;

	@ApiModelProperty("Id of specific device")
	private String deviceId;

	@ApiModelProperty("Type of specific device")
	private String deviceType;

	@ApiModelProperty("Type of specific device")
	private String overDeviceName;

	@ApiModelProperty("Type version of specific device")
	private Float deviceTypeVersion;

	@ApiModelProperty("Type of specific device")
	private Timestamp mdcUpdateTime;

	@ApiModelProperty("Type of specific device")
	private Timestamp mdcUpdateTime2;

	@ApiModelProperty("Genneral volume of specific device")
	private Long basicVolume;

	@ApiModelProperty("Genneral mute of specific device")
	private Long basicMute;

	@ApiModelProperty("Genneral input source of specific device")
	private Long basicSource;

	@ApiModelProperty("Genneral power of specific device")
	private Boolean power;

	@ApiModelProperty("Checking the error condition")
	private String errorFlag;

	@ApiModelProperty("Genneral panel status of specific device")
	private Long basicPanelStatus;

	@ApiModelProperty("Monitor temperature for specific devices")
	private Long diagnosisMonitorTemperature;

	@ApiModelProperty("Alarm temperature for specific devices")
	private Long diagnosisAlarmTemperature;

	@ApiModelProperty("Brightness of specific device")
	private Long brightness;
	
	@ApiModelProperty("not used")
	private String onTime;
	
	@ApiModelProperty("not used")
	private String offTime;

	@ApiModelProperty("OSD value of specific device")
	private Long miscOsd;

	@ApiModelProperty("Id of specific device of video wall type")
	private String vwtId;
	
	@ApiModelProperty("Check the display of software error icon for specific device")
	private Long iconErrorSw;

	@ApiModelProperty("Check the display of hardware error icon for specific device")
	private Long iconErrorHw;

	@ApiModelProperty("Check the alarm icon display for specific device")
	private Long iconAlarm;

	@ApiModelProperty("Check the display of process software download icon for specific device")
	private Long iconProcessContentDownload;

	@ApiModelProperty("Check the display of process log icon for specific device")
	private Long iconProcessLog;

	@ApiModelProperty("Check the display of process software download icon for specific device")
	private Long iconProcessSwDownload;

	@ApiModelProperty("Check the display of memo icon for specific device")
	private Long iconMemo;

	@ApiModelProperty("Check the display of backup icon for a specific device")
	private Long iconBackup;

	@ApiModelProperty("Check the webcam of specific device")
	private Boolean webcam;

	@ApiModelProperty("Model name of specific device")
	private String deviceModelName;

	@ApiModelProperty("Check the sub-device of Ledbox type device")
	private Boolean hasChild;

	@ApiModelProperty("Check the sub-device of specific device")
	private Boolean isChild;

	@ApiModelProperty("Number of sub-devices for specific device")
	private long childCount;

	@ApiModelProperty("Set whether or not device is invalid on the basis of its random code")
	private boolean invalidDevice;

	/**
	 * check and panelOnTime carry no Swagger description, yet their public accessors still make
	 * them JSON properties whenever they are non-null.
	 */
	private String check;

	private String panelOnTime;

	public String getCheck()
	{
		return check;
	}

	public void setCheck(String check)
	{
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

	/**
	 * Returns the stored Timestamp object itself; Timestamp is mutable, so a change made through
	 * the returned reference alters this resource too.
	 */
	public Timestamp getMdcUpdateTime() {
		return mdcUpdateTime;
	}

	/**
	 * Keeps the caller's Timestamp by reference rather than copying it, as setMdcUpdateTime2 does.
	 */
	public void setMdcUpdateTime(Timestamp mdcUpdateTime) {
		this.mdcUpdateTime = mdcUpdateTime;
	}

	public Timestamp getMdcUpdateTime2() {
		return mdcUpdateTime2;
	}

	public void setMdcUpdateTime2(Timestamp mdcUpdateTime2) {
		this.mdcUpdateTime2 = mdcUpdateTime2;
	}

	public Long getBasicVolume() {
		return basicVolume;
	}

	public void setBasicVolume(Long basicVolume) {
		this.basicVolume = basicVolume;
	}

	public Long getBasicMute() {
		return basicMute;
	}

	public void setBasicMute(Long basicMute) {
		this.basicMute = basicMute;
	}

	public Long getBasicSource() {
		return basicSource;
	}

	public void setBasicSource(Long basicSource) {
		this.basicSource = basicSource;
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

	public Long getBasicPanelStatus() {
		return basicPanelStatus;
	}

	public void setBasicPanelStatus(Long basicPanelStatus) {
		this.basicPanelStatus = basicPanelStatus;
	}

	public Long getDiagnosisMonitorTemperature() {
		return diagnosisMonitorTemperature;
	}

	public void setDiagnosisMonitorTemperature(Long diagnosisMonitorTemperature) {
		this.diagnosisMonitorTemperature = diagnosisMonitorTemperature;
	}

	public Long getDiagnosisAlarmTemperature() {
		return diagnosisAlarmTemperature;
	}

	public void setDiagnosisAlarmTemperature(Long diagnosisAlarmTemperature) {
		this.diagnosisAlarmTemperature = diagnosisAlarmTemperature;
	}

	/**
	 * onTime and offTime are Strings passed through untouched; panelOnTime is a separate field
	 * with its own accessors.
	 */
	public String getOnTime() {
		return onTime;
	}

	public void setOnTime(String onTime) {
		this.onTime = onTime;
	}

	public String getOffTime() {
		return offTime;
	}

	public void setOffTime(String offTime) {
		this.offTime = offTime;
	}

	public Long getBrightness() {
		return brightness;
	}

	public void setBrightness(Long brightness) {
		this.brightness = brightness;
	}

	public Long getMiscOsd() {
		return miscOsd;
	}

	public void setMiscOsd(Long miscOsd) {
		this.miscOsd = miscOsd;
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

	public String getDeviceModelName() {
		return deviceModelName;
	}

	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}

	/**
	 * Jackson strips the get prefix, so this Boolean is exposed as hasChild.
	 */
	public Boolean getHasChild() {
		return hasChild;
	}

	public void setHasChild(Boolean hasChild) {
		this.hasChild = hasChild;
	}

	/**
	 * The get prefix is stripped from getIsChild, so the JSON property is named isChild, matching
	 * the field.
	 */
	public Boolean getIsChild() {
		return isChild;
	}

	public void setIsChild(Boolean isChild) {
		this.isChild = isChild;
	}

	public String getPanelOnTime() {
		return panelOnTime;
	}

	public void setPanelOnTime(String panelOnTime) {
		this.panelOnTime = panelOnTime;
	}

	public long getChildCount() {
		return childCount;
	}

	/**
	 * Accepts any long, including negatives, and makes no check against hasChild.
	 */
	public void setChildCount(long childCount) {
		this.childCount = childCount;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * Uses the is prefix that JavaBeans and Jackson recognise for a primitive boolean getter,
	 * which is what maps it to invalidDevice.
	 */
	public boolean isInvalidDevice() {
		return invalidDevice;
	}

	public void setInvalidDevice(boolean invalidDevice) {
		this.invalidDevice = invalidDevice;
	}
}
