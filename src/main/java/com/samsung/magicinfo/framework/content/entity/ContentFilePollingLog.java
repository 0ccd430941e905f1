/*
 * Holds one file's polling result with its raw timestamp; createVO makes a separate display copy
 * with the time as text.
 */
package com.samsung.magicinfo.framework.content.entity;

import com.samsung.common.utils.StrUtils;
import java.sql.Timestamp;
import java.util.Locale;

/**
 * Polling result of one file of a content; createVO turns it into the display VO.
 */
public class ContentFilePollingLog {
	private String fileName;
	private long fileSize;
	private String fileStatus;
	/**
	 * The raw time; createVO hands it to StrUtils.getDiffMin with the locale.
	 */
	private Timestamp pollingTime;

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

	public Timestamp getPollingTime() {
		return pollingTime;
	}

	public void setPollingTime(Timestamp pollingTime) {
		this.pollingTime = pollingTime;
	}

	/**
	 * Builds a fresh VO on each call. It copies name, size and status and replaces the timestamp
	 * with the String that StrUtils.getDiffMin returns for it and the locale; this entity is left
	 * unchanged.
	 */
	public ContentFilePollingLogVO createVO(Locale locale) {
		return new ContentFilePollingLogVO(fileName, fileSize, fileStatus, StrUtils.getDiffMin(pollingTime, false, locale));
	}
}
