/*
 * A serializable bean that holds one device timer entry: an on time and an off time, each split
 * into hour, minute and am/pm strings with a status, plus separate repeat and weekday settings for
 * each side, volume, source, a holiday flag, a sequence number and a data count. Every field has
 * two accessor pairs that read and write the same storage. The camelCase pair is what Jackson
 * exposes as JSON. The underscore-named pair is ignored by Jackson and hidden from Swagger, so a
 * value written through either name is visible through the other.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiParam;

import java.io.Serializable;

public class DeviceTimeTimerConf implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible field changes,
	 * because the JVM no longer computes the ID from the class shape.
	 */
	private static final long serialVersionUID = 1515858130805766836L;
	/**
	 * These four device identity fields are left out of JSON output and input. Jackson merges
	 * annotations per logical property, so the plain getters and setters for deviceId, deviceName,
	 * deviceModelCode and deviceModelName are ignored as well.
	 */
	@JsonIgnore
	private String				deviceId;
	@JsonIgnore
	private String				deviceName;
	@JsonIgnore
	private String				deviceModelCode;
	@JsonIgnore
	private String				deviceModelName;
	/**
	 * A primitive int, so it reads 0 until set and can never be null, unlike the string fields
	 * below.
	 */
	private int					timerSeq;
	/**
	 * Hour and minute are kept as strings exactly as given, with no parsing or range check here,
	 * so the format is set by whoever fills the bean.
	 */
	private String				timerOnH;
	private String				timerOnM;
	private String				timerOnAmpm;
	private String				timerOnStatus;
	private String				timerOffH;
	private String				timerOffM;
	private String				timerOffAmpm;
	private String				timerOffStatus;
	/**
	 * The on side and the off side each have their own repeat and manual weekday pair, so the two
	 * times can follow different repeat rules.
	 */
	private String				timerRepeat;
	private String				timerManualWeekday;
	private String				timerOffRepeat;
	private String				timerOffManualWeekday;
	private String				timerVolume;
	private String				timerSource;
	private String				timerHolidayEnable;
	/**
	 * A primitive int like timerSeq, defaulting to 0.
	 */
	private int					timerDataCount;

	/**
	 * A public no-argument constructor lets Jackson and other reflective code create an empty
	 * instance before filling it through setters.
	 */
	public DeviceTimeTimerConf() {
		super();
	}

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

	public int getTimerSeq() {
		return timerSeq;
	}

	public void setTimerSeq(int timerSeq) {
		this.timerSeq = timerSeq;
	}

	public String getTimerOnH() {
		return timerOnH;
	}

	public void setTimerOnH(String timerOnH) {
		this.timerOnH = timerOnH;
	}

	public String getTimerOnM() {
		return timerOnM;
	}

	public void setTimerOnM(String timerOnM) {
		this.timerOnM = timerOnM;
	}

	public String getTimerOnAmpm() {
		return timerOnAmpm;
	}

	public void setTimerOnAmpm(String timerOnAmpm) {
		this.timerOnAmpm = timerOnAmpm;
	}

	public String getTimerOnStatus() {
		return timerOnStatus;
	}

	public void setTimerOnStatus(String timerOnStatus) {
		this.timerOnStatus = timerOnStatus;
	}

	public String getTimerOffH() {
		return timerOffH;
	}

	public void setTimerOffH(String timerOffH) {
		this.timerOffH = timerOffH;
	}

	public String getTimerOffM() {
		return timerOffM;
	}

	public void setTimerOffM(String timerOffM) {
		this.timerOffM = timerOffM;
	}

	public String getTimerOffAmpm() {
		return timerOffAmpm;
	}

	public void setTimerOffAmpm(String timerOffAmpm) {
		this.timerOffAmpm = timerOffAmpm;
	}

	public String getTimerOffStatus() {
		return timerOffStatus;
	}

	public void setTimerOffStatus(String timerOffStatus) {
		this.timerOffStatus = timerOffStatus;
	}

	public String getTimerRepeat() {
		return timerRepeat;
	}

	public void setTimerRepeat(String timerRepeat) {
		this.timerRepeat = timerRepeat;
	}

	public String getTimerManualWeekday() {
		return timerManualWeekday;
	}

	public void setTimerManualWeekday(String timerManualWeekday) {
		this.timerManualWeekday = timerManualWeekday;
	}

	public String getTimerOffRepeat() {
		return timerOffRepeat;
	}

	public void setTimerOffRepeat(String timerOffRepeat) {
		this.timerOffRepeat = timerOffRepeat;
	}

	public String getTimerOffManualWeekday() {
		return timerOffManualWeekday;
	}

	public void setTimerOffManualWeekday(String timerOffManualWeekday) {
		this.timerOffManualWeekday = timerOffManualWeekday;
	}

	public String getTimerVolume() {
		return timerVolume;
	}

	public void setTimerVolume(String timerVolume) {
		this.timerVolume = timerVolume;
	}

	public String getTimerSource() {
		return timerSource;
	}

	public void setTimerSource(String timerSource) {
		this.timerSource = timerSource;
	}

	public String getTimerHolidayEnable() {
		return timerHolidayEnable;
	}

	public void setTimerHolidayEnable(String timerHolidayEnable) {
		this.timerHolidayEnable = timerHolidayEnable;
	}

	public int getTimerDataCount() {
		return timerDataCount;
	}

	public void setTimerDataCount(int timerDataCount) {
		this.timerDataCount = timerDataCount;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getDevice_id() {
		return deviceId;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setDevice_id(String device_id) {
		this.deviceId = device_id;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getDevice_name() {
		return deviceName;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setDevice_name(String device_name) {
		this.deviceName = device_name;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getDevice_model_code() {
		return deviceModelCode;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setDevice_model_code(String device_model_code) {
		this.deviceModelCode = device_model_code;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getDevice_model_name() {
		return deviceModelName;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setDevice_model_name(String device_model_name) {
		this.deviceModelName = device_model_name;
	}

	/**
	 * Takes a primitive int like setTimerSeq, so a null from the caller cannot be stored and would
	 * fail at unboxing before this call.
	 */
	@JsonIgnore
	@ApiParam(hidden = true)
	public int getTimer_seq() {
		return timerSeq;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_seq(int timer_seq) {
		this.timerSeq = timer_seq;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getTimer_on_h() {
		return timerOnH;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_on_h(String timer_on_h) {
		this.timerOnH = timer_on_h;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getTimer_on_m() {
		return timerOnM;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_on_m(String timer_on_m) {
		this.timerOnM = timer_on_m;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getTimer_on_ampm() {
		return timerOnAmpm;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_on_ampm(String timer_on_ampm) {
		this.timerOnAmpm = timer_on_ampm;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getTimer_on_status() {
		return timerOnStatus;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_on_status(String timer_on_status) {
		this.timerOnStatus = timer_on_status;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getTimer_off_h() {
		return timerOffH;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_off_h(String timer_off_h) {
		this.timerOffH = timer_off_h;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getTimer_off_m() {
		return timerOffM;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_off_m(String timer_off_m) {
		this.timerOffM = timer_off_m;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getTimer_off_ampm() {
		return timerOffAmpm;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_off_ampm(String timer_off_ampm) {
		this.timerOffAmpm = timer_off_ampm;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getTimer_off_status() {
		return timerOffStatus;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_off_status(String timer_off_status) {
		this.timerOffStatus = timer_off_status;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getTimer_repeat() {
		return timerRepeat;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_repeat(String timer_repeat) {
		this.timerRepeat = timer_repeat;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getTimer_manual_weekday() {
		return timerManualWeekday;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_manual_weekday(String timer_manual_weekday) {
		this.timerManualWeekday = timer_manual_weekday;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getTimer_off_repeat() {
		return timerOffRepeat;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_off_repeat(String timer_off_repeat) {
		this.timerOffRepeat = timer_off_repeat;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getTimer_off_manual_weekday() {
		return timerOffManualWeekday;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_off_manual_weekday(String timer_off_manual_weekday) {
		this.timerOffManualWeekday = timer_off_manual_weekday;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getTimer_volume() {
		return timerVolume;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_volume(String timer_volume) {
		this.timerVolume = timer_volume;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getTimer_source() {
		return timerSource;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_source(String timer_source) {
		this.timerSource = timer_source;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public String getTimer_holiday_enable() {
		return timerHolidayEnable;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_holiday_enable(String timer_holiday_enable) {
		this.timerHolidayEnable = timer_holiday_enable;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public int getTimer_data_count() {
		return timerDataCount;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setTimer_data_count(int timer_count) {
		this.timerDataCount = timer_count;
	}
}
