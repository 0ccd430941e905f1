/*
 * Holds the settings a REST client reads or writes for a Flip device. Most fields are string-coded
 * flags: power, user-data cleanup, auto save, auto power-off, and the network, USB, capture,
 * monitoring and remote-control locks. It also holds nested SMTP and print-server resources and a
 * pin code. The Swagger annotations only describe each field and its expected codes in the
 * generated API documentation. Every accessor just stores or returns its field, with no checking,
 * conversion or defaults, so a field that was never set stays null; identifier fields come from
 * V2CommonIds, which this class extends.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.rms.model.DevicePrintServerResource;
import com.samsung.magicinfo.rms.model.DeviceSMTPResource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "V2DeviceFlipConf", description = "Flip Device Model")
public class V2DeviceFlipConf extends V2CommonIds {

	@ApiModelProperty(example = "0", required = false, value = "Default power(0 or '')")
	private String basicPower;

	@ApiModelProperty(example = "0", required = false, value = "Delete All from Detailed Edit on a Flip Device(0 or '')")
	private String cleanupUserData;

	@ApiModelProperty(example = "0", required = false, value = "Delete All cycle in Detailed Editing of Flip Device(0 or 1)")
	private String cleanupUserDataInterval;

	@ApiModelProperty(example = "0", required = false, value = "Auto Save to Detailed Edit on Flip Device(0 or 1)")
	private String autoSave;

	/**
	 * The codes 0 to 4 mean off, or a shutdown delay of 4, 6, 8 or 16 hours, as the annotation
	 * states; for example, "2" means off after 6 hours. The value stays a string, and nothing here
	 * rejects a code outside that range.
	 */
	@ApiModelProperty(example = "0", required = false, value = "Auto Power off for Detailed Editing of Flip Devices(0 : off, 1 : Off after 4 hours, 2 : Off after 6 hours, 3: Off after 8 hours, 4 : Off after 16 hours)")
	private String autoPowerOff;

	/**
	 * This is a nested object rather than a flag; the getter hands back the same instance, so
	 * editing it changes this configuration too.
	 */
	@ApiModelProperty(example = "0", required = false, value = "SMTP server settings for detailed editing of Flip devices(0 or 1)")
	private DeviceSMTPResource smtp;

	@ApiModelProperty(example = "0", required = false, value = "Print server settings for detailed editing of Flip devices(0 or 1)")
	private DevicePrintServerResource printServer;

	@ApiModelProperty(example = "0", required = false, value = "Proxy settings for detailed editing of Flip devices(0 or 1)")
	private String proxySetting;

	/**
	 * Lock flags such as this one are documented as "0" or "1" but accept any string, and
	 * interpreting them is left to whatever consumes this model.
	 */
	@ApiModelProperty(example = "0", required = false, value = "Network Lock in Detailed Editing of Flip Devices(0 or 1)")
	private String miscBlockNetworkConnection;

	@ApiModelProperty(example = "0", required = false, value = "USB lock on detailed editing of Flip device(0 or 1)")
	private String miscBlockUsbPort;

	@ApiModelProperty(example = "0", required = false, value = "Screen capture on detailed editing of a Flip device(0 or 1)")
	private String captureLock;

	/**
	 * Kept as a string so that leading zeros, as in "000000", survive; parsing it to a number
	 * would turn that example into 0.
	 */
	@ApiModelProperty(example = "000000", required = false, value = "Pin code for detailed editing of Flip device")
	private String pinCode;
	
	@ApiModelProperty(example = "testDeviceName", value = "Name of specific device", required = false)
	private String deviceName;
	
	@ApiModelProperty(example = "0", value = "Screen Monitoring Lock", required = false)
	private String screenMonitoringLock;
	
	@ApiModelProperty(example = "0", value = "Remote Control Server Lock", required = false)
	private String remoteControlServerLock;

	/**
	 * Like every accessor in this class, it returns the stored value as is, which is null until a
	 * setter or deserialization fills it.
	 */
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

	/**
	 * Stores the reference without copying it, so passing null clears the SMTP settings held here.
	 */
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

	public String getCleanupUserDataInterval() {
		return cleanupUserDataInterval;
	}

	public void setCleanupUserDataInterval(String cleanupUserDataInterval) {
		this.cleanupUserDataInterval = cleanupUserDataInterval;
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

	public String getPinCode() {
		return pinCode;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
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
