/*
 * Holds one item of an updates feed: ids, category, link, version, header, description and text,
 * an image with its view box position and size, and start, end and write times. Setting the image
 * copies its view box values into the x, y, width and height fields, and those fields can also be
 * set on their own afterwards.
 */
package com.samsung.magicinfo.framework.notice.entity;

import java.sql.Timestamp;

/**
 * One item of the updates feed (notice, security update, ...); update_id is the notice created for it, if any.
 */
public class MagicInfoUpdatesEntity {

	/**
	 * Primitive ints, so update_id reads 0 rather than null when no notice has been tied to the
	 * item.
	 */
	private int id;
	private int update_id;
	private String category;
	private String url;
	private String version;
	private String header;
	private String description;
	private String text;
	private ImageEntity image;
	/**
	 * x, y, width and height are copies of the image's view box taken when setImage runs; they
	 * default to 0 and are not read back from the image later.
	 */
	private int x;
	private int y;
	private int width;
	private int height;
	private Timestamp start_date;
	private Timestamp end_date;
	private Timestamp write_date;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUpdate_id() {
		return update_id;
	}

	public void setUpdate_id(int update_id) {
		this.update_id = update_id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	/**
	 * Also takes the position and size of the image's view box, which are kept with the update.
	 */
	public void setImage(ImageEntity image) {
		this.image = image;
		// Copies only when both the image and its view box are non-null. Otherwise the four fields
		// keep their earlier values, so setImage(null) clears image but not x, y, width or height.
		if (image != null && image.getViewBox() != null) {
			this.x = image.getViewBox().getX();
			this.y = image.getViewBox().getY();
			this.width = image.getViewBox().getWidth();
			this.height = image.getViewBox().getHeight();
		}
	}

	public int getX() {
		return x;
	}

	/**
	 * Changes only this field and never the image's view box; a later setImage with a view box
	 * overwrites it again, so the order of calls decides which value is kept.
	 */
	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public Timestamp getStart_date() {
		return start_date;
	}

	public void setStart_date(Timestamp start_date) {
		this.start_date = start_date;
	}

	public Timestamp getEnd_date() {
		return end_date;
	}

	public void setEnd_date(Timestamp end_date) {
		this.end_date = end_date;
	}

	public Timestamp getWrite_date() {
		return write_date;
	}

	public void setWrite_date(Timestamp write_date) {
		this.write_date = write_date;
	}
}
