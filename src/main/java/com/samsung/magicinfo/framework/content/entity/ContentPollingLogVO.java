/*
 * Holds one polling log entry for a content item: the content id, when it was polled, its status
 * and a text description, who created it, a file count, and the per-file results as a list of
 * ContentFilePollingLogVO. An object is filled either in one step through the seven-argument
 * constructor or built empty and set field by field. No value is checked or derived, so the caller
 * must keep fileCount and the size of the list consistent.
 */
package com.samsung.magicinfo.framework.content.entity;

import java.util.List;

public class ContentPollingLogVO {
	
	/**
	 * This class is the polling log item of a content
	 */

	List<ContentFilePollingLogVO> filePollingLogs; //file polling results

	String contentId; // Content ID
	String pollingTime; //Polling time
	String pollingStatus; //Polling status
	long fileCount; //number of files
	String statusDescription; // status description
	String creatorId; //CreatorId

	/**
	 * Arguments are stored in field order as given; the list reference is kept, so later changes
	 * to the caller's list show through this object.
	 */
	public ContentPollingLogVO(List<ContentFilePollingLogVO> filePollingLogs, String contentId,
			String pollingTime, String pollingStatus, long fileCount, String statusDescription,
			String creatorId) {
		this.filePollingLogs = filePollingLogs;
		this.contentId = contentId;
		this.pollingTime = pollingTime;
		this.pollingStatus = pollingStatus;
		this.fileCount = fileCount;
		this.statusDescription = statusDescription;
		this.creatorId = creatorId;
	}

	/**
	 * Leaves every reference field null and fileCount at 0 until the setters run.
	 */
	public ContentPollingLogVO() {
	}


	public List<ContentFilePollingLogVO> getFilePollingLogs() {
		return filePollingLogs;
	}

	public void setFilePollingLogs(List<ContentFilePollingLogVO> filePollingLogs) {
		this.filePollingLogs = filePollingLogs;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getPollingTime() {
		return pollingTime;
	}
	public void setPollingTime(String pollingTime) {
		this.pollingTime = pollingTime;
	}

	public String getPollingStatus() {
		return pollingStatus;
	}
	public void setPollingStatus(String pollingStatus) {
		this.pollingStatus = pollingStatus;
	}
	public long getFileCount() {
		return fileCount;
	}
	public void setFileCount(long fileCount) {
		this.fileCount = fileCount;
	}
	public String getStatusDescription() {
		return statusDescription;
	}
	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}
	public String getCreatorId() {
		return creatorId;
	}
	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

}
