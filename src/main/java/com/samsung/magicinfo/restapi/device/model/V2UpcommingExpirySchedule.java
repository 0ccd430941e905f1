package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

/**
 * Swagger shows this note to API clients. The two timestamp fields use different clocks, so they
 * must not be compared directly without converting one of them.
 */
@ApiModel(description = "(expirationDate) is based on user local time.\r\n"
		+ "(lastModifiedDate) is based on server local time.")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2UpcommingExpirySchedule {

	@ApiModelProperty(value = "Schedule Id of specific device")
	private String programId;
	@ApiModelProperty(value = "Schedule name of specific device")
	private String programName;
	@ApiModelProperty(value = "Schedule type (LFD,SYNC) of specific device")
	private String programType;
	@ApiModelProperty(value = "Type of specific device")
	private String deviceType;
	@ApiModelProperty(value = "Type version of specific device")
	private String deviceTypeVersion;
	@ApiModelProperty(value = "Time of last modification for a specific device's schedule")
	private Timestamp lastModifiedDate;
	@ApiModelProperty(value = "Schedule download status of specific device")
	private String downloadStatus;
	@ApiModelProperty(value = "Expiration date of schedule distribution for specific device")
	private Timestamp expirationDate;

	/**
	 * Returns the programId.
	 *
	 * @return the programId
	 */
	public String getProgramId() {
		return programId;
	}

	/**
	 * Sets the programId.
	 *
	 * @param programId the programId to set
	 */
	public void setProgramId(String programId) {
		this.programId = programId;
	}

	/**
	 * Returns the programName.
	 *
	 * @return the programName
	 */
	public String getProgramName() {
		return programName;
	}

	/**
	 * Sets the programName.
	 *
	 * @param programName the programName to set
	 */
	public void setProgramName(String programName) {
		this.programName = programName;
	}

	/**
	 * Returns the programType.
	 *
	 * @return the programType
	 */
	public String getProgramType() {
		return programType;
	}

	/**
	 * Sets the programType.
	 *
	 * @param programType the programType to set
	 */
	public void setProgramType(String programType) {
		this.programType = programType;
	}

	/**
	 * Returns the deviceType.
	 *
	 * @return the deviceType
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * Sets the deviceType.
	 *
	 * @param deviceType the deviceType to set
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * Returns the deviceTypeVersion.
	 *
	 * @return the deviceTypeVersion
	 */
	public String getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	/**
	 * Sets the deviceTypeVersion.
	 *
	 * @param deviceTypeVersion the deviceTypeVersion to set
	 */
	public void setDeviceTypeVersion(String deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	/**
	 * Returns the downloadStatus.
	 *
	 * @return the downloadStatus
	 */
	public String getDownloadStatus() {
		return downloadStatus;
	}

	/**
	 * Sets the downloadStatus.
	 *
	 * @param downloadStatus the downloadStatus to set
	 */
	public void setDownloadStatus(String downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	/**
	 * Returns the expirationDate.
	 *
	 * @return the expirationDate
	 */
	public Timestamp getExpirationDate() {
		return expirationDate;
	}

	/**
	 * Sets the expirationDate.
	 *
	 * @param expirationDate the expirationDate to set
	 */
	public void setExpirationDate(Timestamp expirationDate) {
		this.expirationDate = expirationDate;
	}

	/**
	 * Returns the lastModifiedDate.
	 *
	 * @return the lastModifiedDate
	 */
	public Timestamp getLastModifiedDate() {
		return lastModifiedDate;
	}

	/**
	 * Sets the lastModifiedDate.
	 *
	 * @param lastModifiedDate the lastModifiedDate to set
	 */
	public void setLastModifiedDate(Timestamp lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}


}
