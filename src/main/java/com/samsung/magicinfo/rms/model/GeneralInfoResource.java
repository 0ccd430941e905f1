/*
 * Plain bean for the answer to a request sent to a device. Callers fill only the fields that fit
 * that answer, and Jackson drops the rest because they stay null. For example, setting only
 * requestId yields JSON with that single property.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Answer to a request sent to a device: the request id to poll with, or the remote-control URL.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GeneralInfoResource {
	private String requestId;
	private String deviceModelName;
	private String location;
	/**
	 * Returned as text exactly as set; nothing here checks or builds it.
	 */
	private String url;
	private String token;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
