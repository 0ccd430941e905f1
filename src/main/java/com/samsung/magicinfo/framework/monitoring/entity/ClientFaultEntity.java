/*
 * Carries one fault report from a device, including its ids, category, code, level, client and
 * server times, body format, error script and recovery flag. Most fields have two accessor pairs
 * that read and write the same field. The camelCase pairs appear in JSON. The underscore-named
 * pairs are marked @JsonIgnore and hidden from Swagger parameters. is_software_fault classifies a
 * report by its level alone.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiParam;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Map;

public class ClientFaultEntity implements Serializable {

	private static final long		serialVersionUID	= 7248470606625683222L;

	ArrayList<Map>					faultMapList = null;
	
	private java.lang.Integer id;
	private java.lang.String deviceId;
	private java.lang.String	category;
	private java.lang.String	code;
	private java.lang.String	level;
	private java.lang.String	clientTime;
	private java.lang.String	bodyFormat;
	private Timestamp	 serverTime;
	/**
	 * Ignored for JSON both on the field and on its accessors, so this string never appears in
	 * serialized output.
	 */
	@JsonIgnore
	private String server_time_str;
	private java.lang.String	errorScript;
	/**
	 * A Boolean object rather than a primitive, so recovery can be left unknown as null.
	 */
	private java.lang.Boolean   recovered;
	
	
	public java.lang.String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(java.lang.String deviceId) {
		this.deviceId = deviceId;
	}

	public java.lang.String getClientTime() {
		return clientTime;
	}

	public void setClientTime(java.lang.String clientTime) {
		this.clientTime = clientTime;
	}

	public java.lang.String getBodyFormat() {
		return bodyFormat;
	}

	public void setBodyFormat(java.lang.String bodyFormat) {
		this.bodyFormat = bodyFormat;
	}

	public Timestamp getServerTime() {
		return serverTime;
	}

	public void setServerTime(Timestamp serverTime) {
		this.serverTime = serverTime;
	}

	
	public java.lang.Integer getId() {
		return id;
	}

	public void setId(java.lang.Integer id) {
		this.id = id;
	}

	@JsonIgnore
	public String getServer_time_str() {
		return server_time_str;
	}

	@JsonIgnore
	public void setServer_time_str(String server_time_str) {
		this.server_time_str = server_time_str;
	}
	
	public java.lang.String getCategory() {
		return category;
	}

	public void setCategory(java.lang.String category) {
		this.category = category;
	}

	public java.lang.String getCode() {
		return code;
	}

	public void setCode(java.lang.String code) {
		this.code = code;
	}

	public java.lang.String getLevel() {
		return level;
	}

	public void setLevel(java.lang.String level) {
		this.level = level;
	}
	
	@JsonIgnore
	@ApiParam(hidden = true)
	public ArrayList<Map> getFaultMapList() {
		return faultMapList;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public void setFaultMapList(ArrayList<Map> faultMapList) {
		this.faultMapList = faultMapList;
	}
	
	public java.lang.String getErrorScript() {
		return errorScript;
	}

	public void setErrorScript(java.lang.String errorScript) {
		this.errorScript = errorScript;
	}

	/**
	 * Reads and writes the same field as getDeviceId, giving access under the underscore name
	 * while staying out of JSON and API docs. The other underscore accessors below follow the same
	 * pattern.
	 */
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
	public String getClient_time() {
		return clientTime;
	}
	
	@JsonIgnore
	@ApiParam(hidden = true)
	public void setClient_time(String client_time) {
		this.clientTime = client_time;
	}
	
	@JsonIgnore
	@ApiParam(hidden = true)
	public String getBody_format() {
		return bodyFormat;
	}
	
	@JsonIgnore
	@ApiParam(hidden = true)
	public void setBody_format(String body_format) {
		this.bodyFormat = body_format;
	}
	
	@JsonIgnore
	@ApiParam(hidden = true)
	public Timestamp getServer_time() {
		return serverTime;
	}
	
	@JsonIgnore
	@ApiParam(hidden = true)
	public void setServer_time(Timestamp server_time) {
		this.serverTime = server_time;
	}

	@JsonIgnore
	@ApiParam(hidden = true)
	public java.lang.String getError_script() {
		return errorScript;
	}
	
	@JsonIgnore
	@ApiParam(hidden = true)
	public void setError_script(java.lang.String error_script) {
		this.errorScript = error_script;
	}
	
	// any level other than E, W, SW or SE counts as a software fault
	@JsonIgnore
	@ApiParam(hidden = true)
	public boolean is_software_fault(){
		// The comparison ignores case, so "se" also matches. A null level fails every
		// equalsIgnoreCase check and is reported as a software fault. Example: level "w" returns
		// false, level "I" returns true.
		if("E".equalsIgnoreCase(level) || "W".equalsIgnoreCase(level) || "SW".equalsIgnoreCase(level) || "SE".equalsIgnoreCase(level)){
			return false;
		}
		return true;
	}

	public java.lang.Boolean getRecovered() {
		return recovered;
	}

	public void setRecovered(java.lang.Boolean recovered) {
		this.recovered = recovered;
	}
	
}
