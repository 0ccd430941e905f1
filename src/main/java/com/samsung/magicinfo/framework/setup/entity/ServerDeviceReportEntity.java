/*
 * Holds one device's row for a server device report: its id, name, model, firmware, address and
 * serial as strings, plus a model count and a firmware count. Jackson writes the six string fields
 * under the camelCase names set by @JsonProperty and leaves out both counts, while the Swagger
 * annotations only describe those fields in the API docs. Every accessor reads or writes its field
 * directly, with no checks.
 */
package com.samsung.magicinfo.framework.setup.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

public class ServerDeviceReportEntity {

	/**
	 * Jackson links getDevice_id and setDevice_id to this field through their shared name
	 * device_id, so JSON carries only deviceId; the same pairing renames each annotated field
	 * below.
	 */
	@JsonProperty("deviceId")
	@ApiModelProperty(dataType = "string", example = "00-00-00-00-00", value = "Device Id")
	protected String device_id;

	@JsonProperty("deviceName")
	@ApiModelProperty(dataType = "string", example = "Device 1", value = "Device Name")
	protected String device_name;

	@JsonProperty("deviceModelName")
	@ApiModelProperty(dataType = "string", example = "", value = "Device Model Name")
	protected String device_model_name;

	@JsonProperty("firmwareVersion")
	@ApiModelProperty(dataType = "string", example = "", value = "Firmware Version")
	protected String firmware_version;

	@JsonProperty("ipAddress")
	@ApiModelProperty(dataType = "string", example = "", value = "Ip address")
	protected String ip_address;

	/**
	 * Typed as String, so the serial is stored and emitted exactly as given, with no numeric
	 * parsing despite its name.
	 */
	@JsonProperty("serialDecimal")
	@ApiModelProperty(dataType = "string", example = "", value = "Device Serial")
	protected String serial_decimal;

	@JsonIgnore
	protected Integer model_count;

	/**
	 * Ignored by Jackson like model_count; being an Integer, it is null until set rather than
	 * zero.
	 */
	@JsonIgnore
	protected Integer firmware_count;

    /**
     * Method getDevice_id
     * @return
     */
	public String getDevice_id() {
		return device_id;
	}

    /**
     * Method setDevice_id
     */
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

    /**
     * Method getDevice_name
     * @return
     */
	public String getDevice_name() {
		return device_name;
	}

    /**
     * Method setDevice_name
     */
	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

    /**
     * Method getDevice_model_name
     * @return
     */
	public String getDevice_model_name() {
		return device_model_name;
	}

    /**
     * Method setDevice_model_name
     */
	public void setDevice_model_name(String device_model_name) {
		this.device_model_name = device_model_name;
	}

    /**
     * Method getFirmware_version
     * @return
     */
	public String getFirmware_version() {
		return firmware_version;
	}

    /**
     * Method setFirmware_version
     */
	public void setFirmware_version(String firmware_version) {
		this.firmware_version = firmware_version;
	}

    /**
     * Method getIp_address
     * @return
     */
	public String getIp_address() {
		return ip_address;
	}

    /**
     * Method setIp_address
     */
	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}

    /**
     * Method getSerial_decimal
     * @return
     */
	public String getSerial_decimal() {
		return serial_decimal;
	}

    /**
     * Method setSerial_decimal
     */
	public void setSerial_decimal(String serial_decimal) {
		this.serial_decimal = serial_decimal;
	}

    /**
     * Method getModel_count
     * @return
     */
	public Integer getModel_count() {
		return model_count;
	}

    /**
     * Method setModel_count
     */
	public void setModel_count(Integer model_count) {
		this.model_count = model_count;
	}

    /**
     * Method getFirmware_count
     * @return
     */
	public Integer getFirmware_count() {
		return firmware_count;
	}

    /**
     * Method setFirmware_count
     */
	public void setFirmware_count(Integer firmware_count) {
		this.firmware_count = firmware_count;
	}

}
