package com.samsung.magicinfo.protocol.entity;

import java.io.File;
import java.io.Serializable;

/**
 * A file carried as a MIME attachment of a SOAP message: the file, its content id, name and type.
 */
public class DownloadFile implements Serializable {

	private static final long serialVersionUID = -2675417716842369504L;

	/**
	 * All fields start null. Nothing here checks that the file exists or that the fields agree
	 * with each other.
	 */
	private File file = null;
	private String contentID = null;
	private String contentName = null;
	private String contentType = null;

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getContentID() {
		return contentID;
	}

	public void setContentID(String contentID) {
		this.contentID = contentID;
	}

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
