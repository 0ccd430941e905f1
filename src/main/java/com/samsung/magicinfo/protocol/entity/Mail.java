/*
 * Plain mutable holder for one mail, with no checks; every field starts null, and toList is kept
 * as a single string without being split into addresses here.
 */
package com.samsung.magicinfo.protocol.entity;

/**
 * One notification mail: sender, comma-separated recipient list, subject and body.
 */
public class Mail {
	private String from = null;
	private String toList = null;
	private String subject = null;
	private String body = null;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getToList() {
		return toList;
	}

	public void setToList(String toList) {
		this.toList = toList;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
