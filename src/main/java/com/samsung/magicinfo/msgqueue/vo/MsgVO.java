/*
 * Carries one message-queue request as a mutable bean. It holds identity and content fields,
 * server login details, polling and retry settings, and file lists. It also holds port, subfolder
 * and timeout fields that toString prints only for FTP or CIFS type prefixes, plus a status pair.
 * toString renders the fields as aligned label-value lines for logging, with the password masked
 * and the lists numbered, and clone gives a shallow field-by-field copy.
 */
package com.samsung.magicinfo.msgqueue.vo;

import com.samsung.common.logger.LoggingManagerV2;

import java.util.List;

import org.apache.logging.log4j.Logger;

public class MsgVO implements Cloneable {
	/**
	 * Instance logger, used only by clone; Object.clone copies this reference into the copy.
	 */
	private Logger logger = LoggingManagerV2.getLogger(MsgVO.class);

	/**
	 * toString calls startsWith on this, so it must be set before the object is printed; its
	 * prefix chooses which connection fields appear.
	 */
	private String type;
	private String miUserId;
	/**
	 * Primitive, so an unset group reads as 0 rather than null.
	 */
	private long groupId;
	private String contentId;
	private String contentName;
	private String serverIp;
	private String loginId;
	/**
	 * Held in plain text; toString prints only a mask in its place.
	 */
	private String password;
	private String localPathByIp;
	private String directory;
	private long refreshInterval;
	private boolean scheduledJob;
	private String canRefresh;
	private long loginRetryMaxCount;
	/**
	 * loginRetryCount and loginRetryMaxCount are primitive longs, so both start at 0 on a new
	 * object.
	 */
	private long loginRetryCount;
	private String canLoginRetry;
	private boolean result;
	/**
	 * toString prints one entry per line, numbered from 1; a null list prints only its label line.
	 */
	private List<String> fileListToSave;
	/**
	 * The upper-case name gives the bean property accessors getCONTENTS_HOME and setCONTENTS_HOME;
	 * the setter assigns it without this because the parameter name differs only in case.
	 */
	private String CONTENTS_HOME;
	private boolean editMode;
	private boolean settingChanged;
	private List<String> remoteFiles;
	/**
	 * Primitive long total; the class does not derive it from remoteFiles or fileListToSave but
	 * holds whatever the setter was given.
	 */
	private long totalSizeOfFiles;
	private boolean fileChanged;
	private String mainFileId;
	private String characterEncoding;
	/**
	 * The accessors are isFilesToDownload and setFilesToDownload, so bean tools name the property
	 * filesToDownload.
	 */
	private boolean isFilesToDownload;
	// FTP
	private int serverPort;
	// CIFS
	private String subFolder;
	/**
	 * Kept as a string, unlike the numeric fields; toString prints it, together with subFolder,
	 * only when type starts with MSG_CIFS.
	 */
	private String connTimeout;

	/**
	 * toString appends this field last for every type.
	 */
	private String pollingStatus;
	private String statusDescription;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMiUserId() {
		return miUserId;
	}
	public void setMiUserId(String miUserId) {
		this.miUserId = miUserId;
	}
	public long getGroupId() {
		return groupId;
	}
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	public String getContentId() {
		return contentId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public String getContentName() {
		return contentName;
	}
	public void setContentName(String contentName) {
		this.contentName = contentName;
	}
	public String getServerIp() {
		return serverIp;
	}
	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}
	public String getLoginId() {
		return loginId;
	}
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getLocalPathByIp() {
		return localPathByIp;
	}
	public void setLocalPathByIp(String localPathByIp) {
		this.localPathByIp = localPathByIp;
	}
	public String getDirectory() {
		return directory;
	}
	public void setDirectory(String directory) {
		this.directory = directory;
	}
	public long getRefreshInterval() {
		return refreshInterval;
	}
	public void setRefreshInterval(long refreshInterval) {
		this.refreshInterval = refreshInterval;
	}
	public boolean isScheduledJob() {
		return scheduledJob;
	}
	public void setScheduledJob(boolean scheduledJob) {
		this.scheduledJob = scheduledJob;
	}
	public String getCanRefresh() {
		return canRefresh;
	}
	public void setCanRefresh(String canRefresh) {
		this.canRefresh = canRefresh;
	}
	public long getLoginRetryMaxCount() {
		return loginRetryMaxCount;
	}
	public void setLoginRetryMaxCount(long loginRetryMaxCount) {
		this.loginRetryMaxCount = loginRetryMaxCount;
	}
	public long getLoginRetryCount() {
		return loginRetryCount;
	}
	public void setLoginRetryCount(long loginRetryCount) {
		this.loginRetryCount = loginRetryCount;
	}
	public String getCanLoginRetry() {
		return canLoginRetry;
	}
	public void setCanLoginRetry(String canLoginRetry) {
		this.canLoginRetry = canLoginRetry;
	}
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public List<String> getFileListToSave() {
		return fileListToSave;
	}
	public void setFileListToSave(List<String> fileListToSave) {
		this.fileListToSave = fileListToSave;
	}
	public String getCONTENTS_HOME() {
		return CONTENTS_HOME;
	}
	public void setCONTENTS_HOME(String cONTENTS_HOME) {
		CONTENTS_HOME = cONTENTS_HOME;
	}
	public boolean isEditMode() {
		return editMode;
	}
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
	public boolean isSettingChanged() {
		return settingChanged;
	}
	public void setSettingChanged(boolean settingChanged) {
		this.settingChanged = settingChanged;
	}
	public List<String> getRemoteFiles() {
		return remoteFiles;
	}
	public void setRemoteFiles(List<String> remoteFiles) {
		this.remoteFiles = remoteFiles;
	}
	public long getTotalSizeOfFiles() {
		return totalSizeOfFiles;
	}
	public void setTotalSizeOfFiles(long totalSizeOfFiles) {
		this.totalSizeOfFiles = totalSizeOfFiles;
	}
	public boolean isFileChanged() {
		return fileChanged;
	}
	public void setFileChanged(boolean fileChanged) {
		this.fileChanged = fileChanged;
	}
	public String getMainFileId() {
		return mainFileId;
	}
	public void setMainFileId(String mainFileId) {
		this.mainFileId = mainFileId;
	}
	public String getCharacterEncoding() {
		return characterEncoding;
	}
	public void setCharacterEncoding(String characterEncoding) {
		this.characterEncoding = characterEncoding;
	}
	public boolean isFilesToDownload() {
		return isFilesToDownload;
	}
	public void setFilesToDownload(boolean isFilesToDownload) {
		this.isFilesToDownload = isFilesToDownload;
	}
	public int getServerPort() {
		return serverPort;
	}
	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}
	public String getSubFolder() {
		return subFolder;
	}
	public void setSubFolder(String subFolder) {
		this.subFolder = subFolder;
	}
	public String getConnTimeout() {
		return connTimeout;
	}
	public void setConnTimeout(String connTimeout) {
		this.connTimeout = connTimeout;
	}
	public String getPollingStatus() {
		return pollingStatus;
	}
	public void setPollingStatus(String pollingStatus) {
		this.pollingStatus = pollingStatus;
	}
	public String getStatusDescription() {
		return statusDescription;
	}
	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	/**
	 * Builds the text by string concatenation: the common fields first, then each list as numbered
	 * lines, then the type-specific block, then the two status lines. Example: a fileListToSave of
	 * [a.mp4, b.jpg] adds " 1) a.mp4" and " 2) b.jpg" under its label.
	 */
	@Override
	public String toString() {
		String retVal = "type               : " + this.type + "\n"
				+ "miUserId           : " + this.miUserId + "\n"
				+ "groupId            : " + this.groupId + "\n"
				+ "contentId          : " + this.contentId + "\n"
				+ "contentName        : " + this.contentName + "\n"
				+ "serverIp           : " + this.serverIp + "\n"
				+ "loginId            : " + this.loginId + "\n"
				+ "password           : " + (this.password == null ? null : "******") + "\n"
				+ "localPathByIp      : " + this.localPathByIp + "\n"
				+ "directory          : " + this.directory + "\n"
				+ "refreshInterval    : " + this.refreshInterval + "\n"
				+ "scheduledJob       : " + this.scheduledJob + "\n"
				+ "canRefresh         : " + this.canRefresh + "\n"
				+ "loginRetryMaxCount : " + this.loginRetryMaxCount + "\n"
				+ "loginRetryCount    : " + this.loginRetryCount + "\n"
				+ "canLoginRetry      : " + this.canLoginRetry + "\n"
				+ "result             : " + this.result + "\n"
				+ "CONTENTS_HOME      : " + this.CONTENTS_HOME + "\n"
				+ "editMode           : " + this.editMode + "\n"
				+ "settingChanged     : " + this.settingChanged + "\n"
				+ "totalSizeOfFiles   : " + this.totalSizeOfFiles + "\n"
				+ "fileChanged        : " + this.fileChanged + "\n"
				+ "mainFileId         : " + this.mainFileId + "\n"
				+ "characterEncoding  : " + this.characterEncoding + "\n"
				+ "isFilesToDownload  : " + this.isFilesToDownload + "\n"
				+ "fileListToSave     : " + "\n";

		// The null check sits in the loop condition, so a null list is skipped the same way as an
		// empty one.
		for (int i = 0; this.fileListToSave != null && i < this.fileListToSave.size(); i++) {
			retVal += " " + (i + 1) + ") " + this.fileListToSave.get(i) + "\n";
		}

		retVal += "remoteFiles        : " + "\n";

		for (int i = 0; this.remoteFiles != null && i < this.remoteFiles.size(); i++) {
			retVal += " " + (i + 1) + ") " + this.remoteFiles.get(i) + "\n";
		}


		// This is a prefix match, so any type that begins with MSG_FTP takes this branch; MSG_FTP
		// is tested before MSG_CIFS.
		if(this.type.startsWith("MSG_FTP")) {
			retVal += "serverPort         : " + this.serverPort + "\n";
		} else if(this.type.startsWith("MSG_CIFS")) {
			retVal += "subFolder          : " + this.subFolder + "\n";
			retVal += "connTimeout        : " + this.connTimeout + "\n";
		} else {
			retVal = "";
		}

		// These two lines are added after the type branch, so they close the text for every type.
		retVal += "pollingStatus      : " + this.pollingStatus + "\n";
		retVal += "statusDescription  : " + this.statusDescription + "\n";

		return retVal;
	}

	/**
	 * Object.clone copies each field reference, so the copy shares the same fileListToSave and
	 * remoteFiles lists, and changing a list through one object changes it for both. Because the
	 * class implements Cloneable, the catch does not run and a copy, not null, is returned.
	 */
	@Override
	public Object clone() {
		Object object = null;

		try {
			object = super.clone();
		} catch (CloneNotSupportedException e) {
			logger.error("", e);
		}

		return object;
	}
}
