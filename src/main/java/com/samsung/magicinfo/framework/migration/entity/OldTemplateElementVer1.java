/*
 * One version-1 template element row, with one field per upper-case column shown beside it.
 * Numeric fields default to -1 and split_group_name to "", so a field never set keeps that value
 * rather than 0 or null. version_id alone is a private boxed Long and can be null, unlike the
 * primitive ids of the data row class.
 */
package com.samsung.magicinfo.framework.migration.entity;

public class OldTemplateElementVer1 {
	String content_id;	// CONTENT_ID
	private Long version_id;	// VERSION_ID
	
	String element_name;			// ELEMENT_NAME
	int page_no = -1;					// PAGE_NO
	int element_no = -1;				// ELEMENT_NO
	int split_group_id = -1;			// SPLIT_GROUP_ID
	/**
	 * Becomes the element type of the migrated element.
	 */
	String data_type;				// DATA_TYPE
	float position_x = -1;				// POSITION_X
	float position_y = -1;				// POSITION_Y
	float width = -1;					// WIDTH
	float height = -1;					// HEIGHT
	String split_group_name = "";	// SPLIT_GROUP_NAME
	/**
	 * Read by no step of the migration thread, which writes 0 for every element instead.
	 */
	int change_duration = -1;			// CHANGE_DURATION
	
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
	public String getElement_name() {
		return element_name;
	}
	public void setElement_name(String element_name) {
		this.element_name = element_name;
	}
	public int getPage_no() {
		return page_no;
	}
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}
	public int getElement_no() {
		return element_no;
	}
	public void setElement_no(int element_no) {
		this.element_no = element_no;
	}
	public int getSplit_group_id() {
		return split_group_id;
	}
	public void setSplit_group_id(int split_group_id) {
		this.split_group_id = split_group_id;
	}
	public String getData_type() {
		return data_type;
	}
	public void setData_type(String data_type) {
		this.data_type = data_type;
	}
	public float getPosition_x() {
		return position_x;
	}
	public void setPosition_x(float position_x) {
		this.position_x = position_x;
	}
	public float getPosition_y() {
		return position_y;
	}
	public void setPosition_y(float position_y) {
		this.position_y = position_y;
	}
	public float getWidth() {
		return width;
	}
	public void setWidth(float width) {
		this.width = width;
	}
	public float getHeight() {
		return height;
	}
	public void setHeight(float height) {
		this.height = height;
	}
	public String getSplit_group_name() {
		return split_group_name;
	}
	public void setSplit_group_name(String split_group_name) {
		this.split_group_name = split_group_name;
	}
	public int getChange_duration() {
		return change_duration;
	}
	public void setChange_duration(int change_duration) {
		this.change_duration = change_duration;
	}
}
