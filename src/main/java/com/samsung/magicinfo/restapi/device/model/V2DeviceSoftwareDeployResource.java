/*
 * Describes one software deployment reservation. It holds the software (id, name, type, version,
 * file name and MIME type), the device type and model, the applied version, the reservation time,
 * and the names of the target groups. It is a plain holder. Every field is a reference type, so
 * NON_NULL leaves any unset one out of JSON.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.sql.Timestamp;
import java.util.List;

/**
 * A software deployment (reservation) and where it goes.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceSoftwareDeployResource {
	/**
	 * Two separate ids: a String for the software and a Long for the reservation.
	 */
	private String softwareId;
	private Long swReservationId;
	private String softwareName;
	private String softwareType;
	private String softwareVersion;
	private String fileName;
	private String mimeType;
	private String deviceType;
	private String deviceModelName;
	private String deployAppliedVer;
	/**
	 * Reservation time as a java.sql.Timestamp; null is omitted.
	 */
	private Timestamp reservationDate;
	/**
	 * A Long code whose values are not defined in this class; it is separate from softwareType,
	 * which is a String.
	 */
	private Long type;
	/**
	 * Group names rather than ids, stored as the caller's own list, so later changes to that list
	 * show here.
	 */
	private List<String> groupNameList;

	public String getSoftwareId() {
		return softwareId;
	}

	public void setSoftwareId(String softwareId) {
		this.softwareId = softwareId;
	}

	public Long getSwReservationId() {
		return swReservationId;
	}

	public void setSwReservationId(Long swReservationId) {
		this.swReservationId = swReservationId;
	}

	public String getSoftwareName() {
		return softwareName;
	}

	public void setSoftwareName(String softwareName) {
		this.softwareName = softwareName;
	}

	public String getSoftwareType() {
		return softwareType;
	}

	public void setSoftwareType(String softwareType) {
		this.softwareType = softwareType;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceModelName() {
		return deviceModelName;
	}

	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}

	public String getDeployAppliedVer() {
		return deployAppliedVer;
	}

	public void setDeployAppliedVer(String deployAppliedVer) {
		this.deployAppliedVer = deployAppliedVer;
	}

	public Timestamp getReservationDate() {
		return reservationDate;
	}

	public void setReservationDate(Timestamp reservationDate) {
		this.reservationDate = reservationDate;
	}

	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	public List<String> getGroupNameList() {
		return groupNameList;
	}

	public void setGroupNameList(List<String> groupNameList) {
		this.groupNameList = groupNameList;
	}
}
