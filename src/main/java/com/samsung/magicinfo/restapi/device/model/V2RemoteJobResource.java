/*
 * Lists one remote job for display: its identity and type, its schedule, how many devices it
 * covers, the user it belongs to, whether it was canceled and when it was created. Jackson omits
 * null fields, so only the values that were set are sent.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.sql.Timestamp;

/**
 * A remote job as listed to the user, with its computed status.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2RemoteJobResource {
	/**
	 * A primitive long, so the id is never null and is always written, as 0 when never set.
	 */
	private long jobId;
	private String jobName;
	private String jobType;
	private String repeatType;
	/**
	 * Start date and time are separate strings; this class neither parses nor checks them.
	 */
	private String startDate;
	private String startTime;
	/**
	 * Boxed, so an unknown count is omitted rather than shown as zero.
	 */
	private Long deviceCount;
	private String userId;
	/**
	 * Cancel state is held as a string rather than a boolean.
	 */
	private String isCanceled;
	private Timestamp createDate;

	public long getJobId() {
		return jobId;
	}

	public void setJobId(long jobId) {
		this.jobId = jobId;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public String getRepeatType() {
		return repeatType;
	}

	public void setRepeatType(String repeatType) {
		this.repeatType = repeatType;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public Long getDeviceCount() {
		return deviceCount;
	}

	public void setDeviceCount(Long deviceCount) {
		this.deviceCount = deviceCount;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getIsCanceled() {
		return isCanceled;
	}

	public void setIsCanceled(String isCanceled) {
		this.isCanceled = isCanceled;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}
}
