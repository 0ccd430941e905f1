/*
 * Records one file's sync status on a host: the file's id, hash, type, creator, creation date,
 * streaming and delete-lock flags, and when it was synced. Every field, dates and flags included,
 * is a string that starts empty, so a partly filled object still returns non-null values from its
 * getters unless a setter was given null.
 */
package com.samsung.magicinfo.restapi.setting.model;

public class V2DownloadFileSyncStatus {

	private String hashCode = "";
	private String creatorId = "";
	/**
	 * Dates are kept as text in whatever format the caller supplies; nothing here parses, compares
	 * or orders them.
	 */
	private String createDate = "";
	private String fileType = "";
	/**
	 * Flags are text, not booleans, so comparisons must match whatever string form the producer
	 * writes.
	 */
	private String isStreaming = "";
	private String deleteLock = "";
	private String fileId = "";
	private String hostName = "";
	private String syncDate = "";

    public String getHashCode() {
        return hashCode;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getIsStreaming() {
        return isStreaming;
    }

    public void setIsStreaming(String isStreaming) {
        this.isStreaming = isStreaming;
    }

    public String getDeleteLock() {
        return deleteLock;
    }

    public void setDeleteLock(String deleteLock) {
        this.deleteLock = deleteLock;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }

	
}
