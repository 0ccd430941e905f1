/*
 * Carries a display's clock values together with the device's id, name, model code and model name,
 * all stored as strings. The clock values are clockDay, clockH, clockM, clockMon, clockY1, clockY2
 * and clockAmpm. Each field is reachable through two accessor pairs: camelCase ones, and
 * snake_case ones hidden from Swagger by ApiModelProperty(hidden=true). Both pairs read and write
 * the same fields, so data bound through either naming style lands in one place.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import com.samsung.magicinfo.openapi.annotation.CdataField;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * <pre>
 * Device(display) 시간 설정 기능
 * </pre>
 * Device(display) 에 대한 Clock 기능
 *
 */
public class DeviceTimeClockConf implements Serializable {

	private static final long serialVersionUID = 1515858130805766836L;

	private String deviceId;

	@CdataField 
	private String deviceName;
	private String deviceModelCode;
	private String deviceModelName;

	/**
	 * The clock values are kept as strings with no parsing, range or format check, so any text set
	 * here comes back unchanged.
	 */
	private String clockDay;
	private String clockH;
	private String clockM;
	private String clockMon;
	private String clockY1;
	private String clockY2;
	private String clockAmpm;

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
	
	public String getDeviceModelCode() {
		return deviceModelCode;
	}
	public void setDeviceModelCode(String deviceModelCode) {
		this.deviceModelCode = deviceModelCode;
	}
	
	public String getDeviceModelName() {
		return deviceModelName;
	}
	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}
	
	public String getClockDay() {
		return clockDay;
	}
	public void setClockDay(String clockDay) {
		this.clockDay = clockDay;
	}
	
	public String getClockH() {
		return clockH;
	}
	public void setClockH(String clockH) {
		this.clockH = clockH;
	}
	
	public String getClockM() {
		return clockM;
	}
	public void setClockM(String clockM) {
		this.clockM = clockM;
	}
	
	public String getClockMon() {
		return clockMon;
	}
	public void setClockMon(String clockMon) {
		this.clockMon = clockMon;
	}
	
	public String getClockY1() {
		return clockY1;
	}
	public void setClockY1(String clockY1) {
		this.clockY1 = clockY1;
	}
	
	public String getClockY2() {
		return clockY2;
	}
	public void setClockY2(String clockY2) {
		this.clockY2 = clockY2;
	}
	
	public String getClockAmpm() {
		return clockAmpm;
	}
	public void setClockAmpm(String clockAmpm) {
		this.clockAmpm = clockAmpm;
	}
	
	/*
	 * snake case 인 getter/setter
	 * - 스웨거 문서에는 camel case 만 표시
	 */
	@ApiModelProperty(hidden=true)
	public String getDevice_id() {
		return deviceId;
	}
	/**
	 * Setting a value through a snake_case setter and then through its camelCase twin, or the
	 * reverse, keeps only the last value, since both write the same single field.
	 */
	@ApiModelProperty(hidden=true)
	public void setDevice_id(String device_id) {
		this.deviceId = device_id;
	}
	
	@ApiModelProperty(hidden=true)
	public String getDevice_name() {
		return deviceName;
	}
	@ApiModelProperty(hidden=true)
	public void setDevice_name(String device_name) {
		this.deviceName = device_name;
	}
	
	@ApiModelProperty(hidden=true)
	public String getDevice_model_code() {
		return deviceModelCode;
	}
	@ApiModelProperty(hidden=true)
	public void setDevice_model_code(String device_model_code) {
		this.deviceModelCode = device_model_code;
	}
	
	@ApiModelProperty(hidden=true)
	public String getDevice_model_name() {
		return deviceModelName;
	}
	@ApiModelProperty(hidden=true)
	public void setDevice_model_name(String device_model_name) {
		this.deviceModelName = device_model_name;
	}
	
	/**
	 * Each snake_case name is the camelCase name lowercased with an underscore before each former
	 * capital. For example, clockY1 becomes clock_y1 and deviceModelCode becomes
	 * device_model_code. Renaming a field means updating both accessor pairs.
	 */
	@ApiModelProperty(hidden=true)
	public String getClock_day() {
		return clockDay;
	}
	@ApiModelProperty(hidden=true)
	public void setClock_day(String clock_day) {
		this.clockDay = clock_day;
	}
	
	@ApiModelProperty(hidden=true)
	public String getClock_h() {
		return clockH;
	}
	@ApiModelProperty(hidden=true)
	public void setClock_h(String clock_h) {
		this.clockH = clock_h;
	}
	
	@ApiModelProperty(hidden=true)
	public String getClock_m() {
		return clockM;
	}
	@ApiModelProperty(hidden=true)
	public void setClock_m(String clock_m) {
		this.clockM = clock_m;
	}
	
	@ApiModelProperty(hidden=true)
	public String getClock_mon() {
		return clockMon;
	}
	@ApiModelProperty(hidden=true)
	public void setClock_mon(String clock_mon) {
		this.clockMon = clock_mon;
	}
	
	@ApiModelProperty(hidden=true)
	public String getClock_y1() {
		return clockY1;
	}
	@ApiModelProperty(hidden=true)
	public void setClock_y1(String clock_y1) {
		this.clockY1 = clock_y1;
	}
	
	@ApiModelProperty(hidden=true)
	public String getClock_y2() {
		return clockY2;
	}
	@ApiModelProperty(hidden=true)
	public void setClock_y2(String clock_y2) {
		this.clockY2 = clock_y2;
	}
	
	@ApiModelProperty(hidden=true)
	public String getClock_ampm() {
		return clockAmpm;
	}
	@ApiModelProperty(hidden=true)
	public void setClock_ampm(String clock_ampm) {
		this.clockAmpm = clock_ampm;
	}
}
