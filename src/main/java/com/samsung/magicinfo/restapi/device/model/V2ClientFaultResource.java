/*
 * Plain data holder for one device fault record returned by the device API. It pairs identifying
 * fields (fault id, device id and device name) with the error's category, code, level and content,
 * plus two timestamps taken from different clocks: clientTime from the device and serverTime from
 * the server. Values are filled in one at a time through setters, and with NON_NULL any field
 * never set is left out of the output, including the Boolean flags.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Map;

/**
 * This is the model class for Device API Group.
 * Provides model information used in "Clients Fault"
 */
@JsonInclude(JsonInclude.Include.NON_NULL)//JsonSerialize will not serialize properties with null value.
@ApiModel(description = "(clientTime) is based on device local time.\r\n(serverTime) is based on server local time.")
public class V2ClientFaultResource {
	/**
	 * This field is package-private and starts as null, so it is omitted from the JSON unless a
	 * caller sets it. The raw Map type gives its entries no key or value type checking.
	 */
	@ApiModelProperty(value = "not used")
	ArrayList<Map> faultMapList= null;
	@ApiModelProperty(value = "Id of specific fault")
	private Integer id;
	@ApiModelProperty(value = "Id of specific device")
	private String deviceId;
	@ApiModelProperty(value = "Name of specific device")
	private String deviceName;
	@ApiModelProperty(value = "Value of error category type")
	private String category;
	@ApiModelProperty(value = "Value of error code")
	private String code;
	@ApiModelProperty(value = "Value of error level")
	private String level;
	/**
	 * Compare clientTime with serverTime only with care: they come from different clocks and time
	 * zones, so their difference is not a transmission delay.
	 */
	@ApiModelProperty(value = "Time when the error occurred from the client")
	private Timestamp clientTime;
	@ApiModelProperty(value = "Value of error content")
    private String bodyFormat;
	@ApiModelProperty(value = "Time when the error occurred from the server")
	private Timestamp serverTime;
	/**
	 * errorScript and recovered carry no API description, yet they serialize like the rest and are
	 * dropped when null.
	 */
	private String errorScript;
	private Boolean recovered;
	/**
	 * This is a boxed Boolean. Null means unset and is omitted, which differs from false, which is
	 * written out.
	 */
	@ApiModelProperty(value = "If the category is ': H', true is returned, and the error is highlighted.")
	private Boolean highlight;


	public ArrayList<Map> getFaultMapList() {
		return faultMapList;
	}
	public void setFaultMapList(ArrayList<Map> faultMapList) {
		this.faultMapList = faultMapList;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public Timestamp getClientTime() {
		return clientTime;
	}
	public void setClientTime(Timestamp clientTime) {
		this.clientTime = clientTime;
	}
	public String getBodyFormat() {
		return bodyFormat;
	}
	public void setBodyFormat(String bodyFormat) {
		this.bodyFormat = bodyFormat;
	}
	public Timestamp getServerTime() {
		return serverTime;
	}
	public void setServerTime(Timestamp serverTime) {
		this.serverTime = serverTime;
	}
	public String getErrorScript() {
		return errorScript;
	}
	public void setErrorScript(String errorScript) {
		this.errorScript = errorScript;
	}
	public Boolean getRecovered() {
		return recovered;
	}
	public void setRecovered(Boolean recovered) {
		this.recovered = recovered;
	}
	public Boolean getHighlight() {
		return highlight;
	}
	public void setHighlight(Boolean highlight) {
		this.highlight = highlight;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
}
