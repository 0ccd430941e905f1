/*
 * Carries the fields of a notice as plain mutable state: an id, title, subject, start and end
 * date, and an importance flag. The dates are strings, and nothing here parses them or checks that
 * the start comes before the end. important is a primitive boolean, so a notice counts as not
 * important unless it is set.
 */
package com.samsung.magicinfo.ems.model;

/**
 * A notice to create or update; dates are yyyy-MM-dd.
 */
public class EnvironmentNoticeFilter {

	private String noticeId;
	private String noticeTitle;
	private String noticeSubject;
	private String noticeStartDate;
	private String noticeEndDate;
	private boolean important;

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	public String getNoticeSubject() {
		return noticeSubject;
	}

	public void setNoticeSubject(String noticeSubject) {
		this.noticeSubject = noticeSubject;
	}

	public String getNoticeStartDate() {
		return noticeStartDate;
	}

	public void setNoticeStartDate(String noticeStartDate) {
		this.noticeStartDate = noticeStartDate;
	}

	public String getNoticeEndDate() {
		return noticeEndDate;
	}

	public void setNoticeEndDate(String noticeEndDate) {
		this.noticeEndDate = noticeEndDate;
	}

	public boolean isImportant() {
		return important;
	}

	public void setImportant(boolean important) {
		this.important = important;
	}
}
