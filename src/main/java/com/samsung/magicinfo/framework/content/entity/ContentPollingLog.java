/*
 * Holds the result of polling one content item along with the per-file polling logs, and turns it
 * into a ContentPollingLogVO for display. createVO skips files whose names hold certain
 * characters, lowers the reported file count by the number skipped, and marks the whole log as
 * FAIL if any kept file failed. It writes that FAIL back into this object's own pollingStatus.
 */
package com.samsung.magicinfo.framework.content.entity;

import com.samsung.common.utils.StrUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentPollingLog {
	List<ContentFilePollingLog> filePollingLogs;
	String contentId;
	Timestamp pollingTime;
	String pollingStatus;
	long fileCount;
	String statusDescription;
	String creatorId;

	public List<ContentFilePollingLog> getFilePollingLogs() {
		return filePollingLogs;
	}

	public void setFilePollingLogs(List<ContentFilePollingLog> filePollingLogs) {
		this.filePollingLogs = filePollingLogs;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public Timestamp getPollingTime() {
		return pollingTime;
	}

	public void setPollingTime(Timestamp pollingTime) {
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

	public ContentPollingLogVO createVO(Locale locale)
	{
		List<ContentFilePollingLogVO> fs = new ArrayList<ContentFilePollingLogVO>();
		int bypassCount = 0;
		for (ContentFilePollingLog fp : filePollingLogs)
		{
			// Matches any of \ / : & * ? < > | or a percent sign followed by two hex digits. For
			// example "a%20b.mp4" and "a:b.mp4" are skipped, but "50%.mp4" is kept because its %
			// is not followed by two hex digits.
			Pattern special = Pattern.compile("([\\\\/:&*?<>|])|(%)([0-9a-fA-F])([0-9a-fA-F])");
			Matcher hasSpecial =  special.matcher(fp.getFileName());
			if(hasSpecial.find()) {
				bypassCount ++;
				continue;
			}

			// Checked only for files that were not skipped. Status is only ever raised to FAIL,
			// never reset, so a FAIL from an earlier call stays.
			if ("FAIL".equals(fp.getFileStatus()))
				this.setPollingStatus("FAIL");
			fs.add(fp.createVO(locale));
		}
		// The count passed on is fileCount minus skipped files: with fileCount 5 and two skipped
		// names, the VO gets 3. pollingTime is passed through StrUtils.getDiffMin with the locale.
		return new ContentPollingLogVO(fs, contentId, StrUtils.getDiffMin(pollingTime, false,locale), pollingStatus, fileCount - bypassCount,
				statusDescription, creatorId);
	}
}
