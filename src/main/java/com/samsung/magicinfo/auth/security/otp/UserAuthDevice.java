/*
 * Serializable record of a device a user registered for a second sign-in factor: its id, name,
 * secret key, creation, expiry and latest-use timestamps, and the client's OS and browser. Jackson
 * writes each underscore field under a camelCase JSON name, while Java callers use the
 * underscore-style getters and setters.
 */
package com.samsung.magicinfo.auth.security.otp;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.sql.Timestamp;

public class UserAuthDevice implements Serializable {

	public UserAuthDevice() {
	}

	/**
	 * JSON name "userId". This is the owning account's id.
	 */
	@JsonProperty(value = "userId")
	private String user_id;

	/**
	 * Whether this device's factor is switched on. It defaults to false.
	 */
	@JsonProperty(value = "authEnable")
	private boolean auth_enable;

	/**
	 * Boxed Long, so it stays null until an id is assigned.
	 */
	@JsonProperty(value = "authDeviceId")
	private Long auth_device_id;

	@JsonProperty(value = "authDeviceName")
	private String auth_device_name;

	/**
	 * Serialized as "secretKey" whenever this object is written out as JSON.
	 */
	@JsonProperty(value = "secretKey")
	private String secret_key;

	/**
	 * The three dates use java.sql.Timestamp and stay null until set.
	 */
	@JsonProperty(value = "createDate")
	private Timestamp create_date;

	@JsonProperty(value = "expiredDate")
	private Timestamp expired_date;

	@JsonProperty(value = "latestDate")
	private Timestamp latest_date;

	/**
	 * The OS and browser fields record the client the device was registered from.
	 */
	@JsonProperty(value = "osName")
	private String os_name;

	@JsonProperty(value = "osVersion")
	private String os_version;

	@JsonProperty(value = "browserName")
	private String browser_name;

	@JsonProperty(value = "browserVersion")
	private String browser_version;

	public String getOs_name() {
		return os_name;
	}

	public void setOs_name(String os_name) {
		this.os_name = os_name;
	}

	public String getOs_version() {
		return os_version;
	}

	public void setOs_version(String os_version) {
		this.os_version = os_version;
	}

	public String getBrowser_name() {
		return browser_name;
	}

	public void setBrowser_name(String browser_name) {
		this.browser_name = browser_name;
	}

	public String getBrowser_version() {
		return browser_version;
	}

	public void setBrowser_version(String browser_version) {
		this.browser_version = browser_version;
	}

	/**
	 * Fixed serial version, so serialized instances stay readable while the class is unchanged.
	 */
	private static final long serialVersionUID = -1508177918479338721L;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}


	/**
	 * Getter for the boolean uses the "is" prefix, which follows the bean convention.
	 */
	public boolean isAuth_enable() {
		return auth_enable;
	}

	public void setAuth_enable(boolean auth_enable) {
		this.auth_enable = auth_enable;
	}

	public Long getAuth_device_id() {
		return auth_device_id;
	}

	public void setAuth_device_id(Long auth_device_id) {
		this.auth_device_id = auth_device_id;
	}

	public String getAuth_device_name() {
		return auth_device_name;
	}

	public void setAuth_device_name(String auth_device_name) {
		this.auth_device_name = auth_device_name;
	}

	public String getSecret_key() {
		return secret_key;
	}

	public void setSecret_key(String secret_key) {
		this.secret_key = secret_key;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public Timestamp getExpired_date() {
		return expired_date;
	}

	public void setExpired_date(Timestamp expired_date) {
		this.expired_date = expired_date;
	}

	public Timestamp getLatest_date() {
		return latest_date;
	}

	public void setLatest_date(Timestamp latest_date) {
		this.latest_date = latest_date;
	}

}
