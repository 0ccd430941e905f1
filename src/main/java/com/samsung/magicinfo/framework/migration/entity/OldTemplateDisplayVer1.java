/*
 * Holds one old-format template display row: a content id, a version id, and display width and
 * height as floats, through plain accessors.
 */
package com.samsung.magicinfo.framework.migration.entity;

/**
 * One old-format template display size row.
 */
public class OldTemplateDisplayVer1 {

	private String content_id;
	private Long version_id;
	/**
	 * Primitive floats default to 0 when the row gives no value; no unit or range is enforced.
	 */
	private float display_width;
	private float display_height;

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public Long getVersion_id() {
		return version_id;
	}

	public void setVersion_id(Long version_id) {
		this.version_id = version_id;
	}

	public float getDisplay_width() {
		return display_width;
	}

	public void setDisplay_width(float display_width) {
		this.display_width = display_width;
	}

	public float getDisplay_height() {
		return display_height;
	}

	public void setDisplay_height(float display_height) {
		this.display_height = display_height;
	}
}
