/*
 * Holds one mail part as an untyped value plus an optional MIME type string, where isText and
 * isFile test the value's runtime type.
 */
package com.samsung.magicinfo.protocol.util.mail;

import java.io.File;

public class Content {
	private Object content = null;
	private String contentType = null;

	public Content(Object content, String contentType) {
		this.content = content;
		this.contentType = contentType;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public Object getContent() {
		return content;
	}

	/**
	 * Casts without checking, so a File or other non-String value throws ClassCastException;
	 * callers test isText first, and likewise isFile before getFile.
	 */
	public String getText() {
		return (String) content;
	}

	public File getFile() {
		return (File) content;
	}

	public String getContentType() {
		return contentType;
	}

	public boolean isText() {
		if (content instanceof String)
			return true;
		return false;
	}

	public boolean isFile() {
		if (content instanceof File)
			return true;
		return false;
	}
}
