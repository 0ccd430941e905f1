/*
 * Response item for one entry of the updates feed: an int ID, category, header, text, an optional
 * image, three dates and a link. Values come in through setters, and nothing here formats or
 * validates them.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.samsung.magicinfo.framework.notice.entity.ImageEntity;

/**
 * An item of the updates feed as the dashboard shows it.
 */
public class V2MagicInfoUpdatesResource {

	private int updateId;
	private String category;
	private String header;
	private String text;
	/**
	 * Same ImageEntity type that V2NoticeResource uses, so a change to that entity alters both
	 * responses.
	 */
	private ImageEntity image;
	/**
	 * All three dates are plain strings, so their format comes from whatever code fills them in,
	 * not from this class.
	 */
	private String startDate;
	private String endDate;
	private String writeDate;
	/**
	 * Stored exactly as given. No URL parsing or checks happen here.
	 */
	private String url;

	public int getUpdateId() {
		return updateId;
	}

	public void setUpdateId(int updateId) {
		this.updateId = updateId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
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

	public String getWriteDate() {
		return writeDate;
	}

	public void setWriteDate(String writeDate) {
		this.writeDate = writeDate;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
