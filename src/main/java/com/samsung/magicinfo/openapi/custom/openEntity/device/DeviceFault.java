/*
 * Carries one fault event for a device as a serializable bean. It holds the device's identity, the
 * event's time, name and level, receiptor and processor ids, the as_state value, receipt and
 * process times, a fault id, a mail flag, and the device's vendor and version strings. The
 * accessors only read or write their own fields, so a record can be filled in any order.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import com.samsung.magicinfo.openapi.annotation.CdataField;

import java.io.Serializable;
import java.sql.Timestamp;

public class DeviceFault implements Serializable {

	/**
	 * Fixed value checked by Java serialization; changing it stops earlier serialized instances
	 * from loading.
	 */
	static final long serialVersionUID = -8086328917846292104L;

	// device_id
	protected String deviceId;
	// device_model_name
	protected String deviceModelName;
	// device_name
	@CdataField
	protected String deviceName;
	// datetime
	protected Timestamp eventDate;
	// event_name
	protected String eventName;
	// fault_level
	protected String faultLevel;
	// receiptor
	protected String receiptorId;
	// processor
	protected String processorId;
	// as_state
	protected String asState;
	// receipt_date
	protected Timestamp receiptDate;
	// process_date
	protected Timestamp processDate;

	/**
	 * Boxed Long, so a record built without an id holds null rather than 0.
	 */
	protected Long faultId;

	/**
	 * Boolean, so it has three states: true, false, and null when never set.
	 */
	private Boolean sendMailYn;
	
	@CdataField	
	private String vendor;
	@CdataField	
	private String applicationVersion;	
	@CdataField	
	private String firmwareVersion;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceModelName() {
		return deviceModelName;
	}

	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/**
	 * Returns the stored Timestamp reference itself, not a new Timestamp object.
	 */
	public Timestamp getEventDate() {
		return eventDate;
	}

	public void setEventDate(Timestamp eventDate) {
		this.eventDate = eventDate;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getFaultLevel() {
		return faultLevel;
	}

	public void setFaultLevel(String faultLevel) {
		this.faultLevel = faultLevel;
	}

	public String getReceiptorId() {
		return receiptorId;
	}

	public void setReceiptorId(String receiptorId) {
		this.receiptorId = receiptorId;
	}

	public String getProcessorId() {
		return processorId;
	}

	public void setProcessorId(String processorId) {
		this.processorId = processorId;
	}

	public String getAsState() {
		return asState;
	}

	public void setAsState(String asState) {
		this.asState = asState;
	}

	public Timestamp getReceiptDate() {
		return receiptDate;
	}

	public void setReceiptDate(Timestamp receiptDate) {
		this.receiptDate = receiptDate;
	}

	public Timestamp getProcessDate() {
		return processDate;
	}

	public void setProcessDate(Timestamp processDate) {
		this.processDate = processDate;
	}

	public Long getFaultId() {
		return faultId;
	}

	public void setFaultId(Long faultId) {
		this.faultId = faultId;
	}

	/**
	 * Follows the getX form, not isX, for this Boolean, and returns null when unset.
	 */
	public Boolean getSendMailYn() {
		return sendMailYn;
	}

	public void setSendMailYn(Boolean sendMailYn) {
		this.sendMailYn = sendMailYn;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getApplicationVersion() {
		return applicationVersion;
	}

	public void setApplicationVersion(String applicationVersion) {
		this.applicationVersion = applicationVersion;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}
	
}
