/*
 * Holds the settings of one device as a bean that Jackson serializes with null fields omitted, so
 * a partly filled object sends or reports only the settings that are set. Most settings are plain
 * strings; the mail and print server settings nest as their own resource objects, which drop out
 * entirely when null. Getters hand back the stored references and setters keep the references they
 * are given.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.rms.model.DevicePrintServerResource;
import com.samsung.magicinfo.rms.model.DeviceSMTPResource;

/**
 * Settings of a Flip device (power, storage cleanup, mail and print servers, locks).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2FlipResource {
	/**
	 * Every toggle and value here is a string, so the allowed values are fixed by the code that
	 * fills or reads this bean, not by this class.
	 */
	private String basicPower;
	private String cleanupUserData;
	/**
	 * The interval is kept as text beside the cleanup switch; nothing here ties one to the other.
	 */
	private String cleanupUserDataInterval;
	private String autoSave;
	private String autoPowerOff;
	/**
	 * Nested SMTP settings; the getter returns the stored object itself, so changes made through
	 * it show up in this resource.
	 */
	private DeviceSMTPResource smtp;
	/**
	 * Nested print server settings, held by reference in the same way as smtp.
	 */
	private DevicePrintServerResource printServer;
	private String proxySetting;
	private String miscBlockNetworkConnection;
	private String miscBlockUsbPort;
	private String captureLock;
	/**
	 * The device name travels with the settings, so a null name simply leaves it out of the JSON.
	 */
	private String deviceName;
	private String screenMonitoringLock;
	private String remoteControlServerLock;

	public String getBasicPower() {
		return basicPower;
	}

	public void setBasicPower(String basicPower) {
		this.basicPower = basicPower;
	}

	public String getCleanupUserData() {
		return cleanupUserData;
	}

	public void setCleanupUserData(String cleanupUserData) {
		this.cleanupUserData = cleanupUserData;
	}

	public String getCleanupUserDataInterval() {
		return cleanupUserDataInterval;
	}

	public void setCleanupUserDataInterval(String cleanupUserDataInterval) {
		this.cleanupUserDataInterval = cleanupUserDataInterval;
	}

	public String getAutoSave() {
		return autoSave;
	}

	public void setAutoSave(String autoSave) {
		this.autoSave = autoSave;
	}

	public String getAutoPowerOff() {
		return autoPowerOff;
	}

	public void setAutoPowerOff(String autoPowerOff) {
		this.autoPowerOff = autoPowerOff;
	}

	public DeviceSMTPResource getSmtp() {
		return smtp;
	}

	public void setSmtp(DeviceSMTPResource smtp) {
		this.smtp = smtp;
	}

	public DevicePrintServerResource getPrintServer() {
		return printServer;
	}

	public void setPrintServer(DevicePrintServerResource printServer) {
		this.printServer = printServer;
	}

	public String getProxySetting() {
		return proxySetting;
	}

	public void setProxySetting(String proxySetting) {
		this.proxySetting = proxySetting;
	}

	public String getMiscBlockNetworkConnection() {
		return miscBlockNetworkConnection;
	}

	public void setMiscBlockNetworkConnection(String miscBlockNetworkConnection) {
		this.miscBlockNetworkConnection = miscBlockNetworkConnection;
	}

	public String getMiscBlockUsbPort() {
		return miscBlockUsbPort;
	}

	public void setMiscBlockUsbPort(String miscBlockUsbPort) {
		this.miscBlockUsbPort = miscBlockUsbPort;
	}

	public String getCaptureLock() {
		return captureLock;
	}

	public void setCaptureLock(String captureLock) {
		this.captureLock = captureLock;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getScreenMonitoringLock() {
		return screenMonitoringLock;
	}

	public void setScreenMonitoringLock(String screenMonitoringLock) {
		this.screenMonitoringLock = screenMonitoringLock;
	}

	public String getRemoteControlServerLock() {
		return remoteControlServerLock;
	}

	public void setRemoteControlServerLock(String remoteControlServerLock) {
		this.remoteControlServerLock = remoteControlServerLock;
	}
}
