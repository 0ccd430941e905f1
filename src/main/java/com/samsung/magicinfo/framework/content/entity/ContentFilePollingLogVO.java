/*
 * Display form of a file's polling log: the same name, size and status as ContentFilePollingLog,
 * with the polling time already a String.
 */
package com.samsung.magicinfo.framework.content.entity;

/**
 * Polling log item of one file of a content.
 */
public class ContentFilePollingLogVO {
	private String fileName;
	private long fileSize;
	private String fileStatus;
	private String pollingTime;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileStatus() {
		return fileStatus;
	}

	public void setFileStatus(String fileStatus) {
		this.fileStatus = fileStatus;
	}

	public String getPollingTime() {
		return pollingTime;
	}

	public void setPollingTime(String pollingTime) {
		this.pollingTime = pollingTime;
	}

	/**
	 * Used by ContentFilePollingLog.createVO; it stores the four values as given.
	 */
	public ContentFilePollingLogVO(String fileName, long fileSize, String fileStatus, String pollingTime) {
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.fileStatus = fileStatus;
		this.pollingTime = pollingTime;
	}

	/**
	 * An empty instance to fill through setters; fields stay null or 0 until set.
	 */
	public ContentFilePollingLogVO() {
	}
}
