/*
 * Mutable holder for one device's monitoring snapshot: its connection state and last connection
 * time, the items currently playing, a rule version, error and warning counts, and a free-form
 * data map. Each field has a plain getter and setter with no checks, and no call order is needed.
 */
package com.samsung.magicinfo.rms.model;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public class DeviceRmMonitoring {

	private String			deviceId	;
	/**
	 * A Boolean wrapper rather than a primitive, so null (not yet known) stays distinct from
	 * false.
	 */
	private Boolean			connectionStatus	;
	private Timestamp		lastConnectionTime	;
	/**
	 * Each entry is a string-keyed map of any values; the setter stores the caller's list and the
	 * getter returns that same list, so later changes by either side are visible to both.
	 */
	private List<Map<String, Object>>	currentPlaying		;
	private String rmRuleVersion;
	/**
	 * The counts are Long wrappers, so null means not set, which a reader must handle apart from
	 * zero.
	 */
	private Long errorCount;
	private Long warningCount;
	private Map<String, Object> rmData;
	
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public Boolean getConnectionStatus() {
		return connectionStatus;
	}

	public void setConnectionStatus(Boolean connectionStatus) {
		this.connectionStatus = connectionStatus;
	}

	public Timestamp getLastConnectionTime() {
		return lastConnectionTime;
	}

	public void setLastConnectionTime(Timestamp lastConnectionTime) {
		this.lastConnectionTime = lastConnectionTime;
	}

	public List<Map<String, Object>> getCurrentPlaying() {
		return currentPlaying;
	}

	public void setCurrentPlaying(List<Map<String, Object>> currentPlaying) {
		this.currentPlaying = currentPlaying;
	}

	public String getRmRuleVersion() {
		return rmRuleVersion;
	}

	public void setRmRuleVersion(String rmRuleVersion) {
		this.rmRuleVersion = rmRuleVersion;
	}

	public Long getErrorCount() {
		return errorCount;
	}

	public void setErrorCount(Long errorCount) {
		this.errorCount = errorCount;
	}

	public Long getWarningCount() {
		return warningCount;
	}

	public void setWarningCount(Long warningCount) {
		this.warningCount = warningCount;
	}

	public Map<String, Object> getRmData() {
		return rmData;
	}

	public void setRmData(Map<String, Object> rmData) {
		this.rmData = rmData;
	}

	
}
