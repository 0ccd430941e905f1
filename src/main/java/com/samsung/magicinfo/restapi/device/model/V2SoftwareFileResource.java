/*
 * Describes one registered software file for the REST API: its identity and version, the stored
 * file, the device type and model it targets, who created it and when, and a status with detail
 * and content. It is a plain Jackson bean that leaves out null fields, so a partly filled record
 * sends only what is known.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.sql.Timestamp;

/**
 * A registered software file.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2SoftwareFileResource {
	private Long softwareId;
	private String softwareName;
	private String softwareType;
	private String softwareVersion;
	private String fileName;
	/**
	 * The path is stored as given; this bean does not join it with the file name.
	 */
	private String filePath;
	/**
	 * Boxed, so an unknown size is left out of the JSON instead of reading 0.
	 */
	private Long fileSize;
	/**
	 * Checksum information is kept as text exactly as supplied; nothing here computes or checks
	 * it.
	 */
	private String crcInfo;
	private String deviceName;
	private String deviceType;
	private String deviceModelName;
	private String creatorId;
	private Timestamp createDate;
	/**
	 * Status and detail are free strings whose values come from the code that fills this resource.
	 */
	private String status;
	private String detail;
	/**
	 * A plain String with no length limit or encoding applied here.
	 */
	private String content;

	public Long getSoftwareId() {
		return softwareId;
	}

	public void setSoftwareId(Long softwareId) {
		this.softwareId = softwareId;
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

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public String getCrcInfo() {
		return crcInfo;
	}

	public void setCrcInfo(String crcInfo) {
		this.crcInfo = crcInfo;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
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

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
