/*
 * Data for showing or editing one notice: an int ID and priority, text fields, string dates, an
 * optional image and two flags. Every field is a plain property with a getter and setter. The
 * boolean is exposed through isUpdate under the bean property name update.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.samsung.magicinfo.framework.notice.entity.ImageEntity;

/**
 * A notice as it is edited or viewed; mode tells whether the caller may edit it.
 */
public class V2NoticeResource {

	/**
	 * Free-form string. Nothing in this class restricts it to particular values.
	 */
	private String mode;
	private int id;
	private String title;
	private String subject;
	/**
	 * Primitive int that reads 0 when unset. How it orders notices is decided outside this class.
	 */
	private int priority;
	private String startDate;
	private String endDate;
	private String text;
	private ImageEntity image;
	/**
	 * Primitive flag, false unless set, so it is never missing.
	 */
	private boolean update;
	private String url;

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public ImageEntity getImage() {
		return image;
	}

	public void setImage(ImageEntity image) {
		this.image = image;
	}

	public boolean isUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
