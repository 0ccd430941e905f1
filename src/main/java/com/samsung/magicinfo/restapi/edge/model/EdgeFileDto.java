/*
 * Holds the description of one file as a plain bean whose fields are set and read through paired
 * accessors. When Jackson serializes it, the NON_NULL rule leaves out any property whose value is
 * null.
 */
package com.samsung.magicinfo.restapi.edge.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A content or software file that edge servers copy from the main server.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EdgeFileDto {
	private String fileId;
	private String fileName;
	private String fileType;
	private String creatorId;
	private String hash;
	private long fileSize;
	/**
	 * This flag and fileSize are primitives, so they are never null and always appear in the JSON,
	 * as false and 0 when unset. Jackson derives the property name isSoftware from getIsSoftware.
	 */
	private boolean isSoftware;
	private String fileRsvId;
	private String filePath;
	private TYPE type;

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public boolean getIsSoftware() {
		return isSoftware;
	}

	public void setIsSoftware(boolean isSoftware) {
		this.isSoftware = isSoftware;
	}

	public String getFileRsvId() {
		return fileRsvId;
	}

	public void setFileRsvId(String fileRsvId) {
		this.fileRsvId = fileRsvId;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public TYPE getType() {
		return type;
	}

	public void setType(TYPE type) {
		this.type = type;
	}

	/**
	 * Jackson writes a value of this enum as its constant name, CONTENT or SW, and leaves a null
	 * type out.
	 */
	public enum TYPE {
		CONTENT,
		SW;
	}
}
