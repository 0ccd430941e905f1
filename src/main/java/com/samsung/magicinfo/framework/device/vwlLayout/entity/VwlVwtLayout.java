/*
 * Holds the layout header fields of one row returned by getVwlLayoutVwt: id, file name, creator,
 * grid counts and ranges, model, device number, use count and group. It matches part of VwlLayout,
 * but has no Jackson annotations, so JSON uses the accessor names. It also uses a primitive linear
 * flag. It is a plain bean with no logic.
 */
package com.samsung.magicinfo.framework.device.vwlLayout.entity;

import java.sql.Timestamp;

public class VwlVwtLayout {
	private String vwt_id;
	private String vwt_file_name;
	private String creator_id;
	private Timestamp create_date;
	/**
	 * The primitive flag is false until set and cannot be null, unlike VwlLayout's Boolean; its
	 * getter is getIs_linear.
	 */
	private boolean is_linear;
	private Long x_count;
	private Long y_count;
	
	/**
	 * The ranges use Long wrappers and stay null when not set.
	 */
	private Long x_range;
	private Long y_range;
	
	private String device_model_name;
	/**
	 * device_number, use_count and group_id are Long here, while VwlMapGroupDevice keeps group_id
	 * as a String.
	 */
	private Long device_number;
	private Long use_count;
	private Long group_id;
	
	public String getVwt_id() {
		return vwt_id;
	}
	public String getVwt_file_name() {
		return vwt_file_name;
	}
	public String getCreator_id() {
		return creator_id;
	}
	public Timestamp getCreate_date() {
		return create_date;
	}
	public boolean getIs_linear() {
		return is_linear;
	}
	public Long getX_count() {
		return x_count;
	}
	public Long getY_count() {
		return y_count;
	}
	public Long getX_range() {
		return x_range;
	}
	public Long getY_range() {
		return y_range;
	}
	public String getDevice_model_name() {
		return device_model_name;
	}
	public Long getDevice_number() {
		return device_number;
	}
	public Long getUse_count() {
		return use_count;
	}
	public Long getGroup_id() {
		return group_id;
	}
	
	public void setVwt_id(String vwt_id) {
		this.vwt_id = vwt_id;
	}
	public void setVwt_file_name(String vwt_file_name) {
		this.vwt_file_name = vwt_file_name;
	}
	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
	public void setIs_linear(boolean is_linear) {
		this.is_linear = is_linear;
	}
	public void setX_count(Long x_count) {
		this.x_count = x_count;
	}
	public void setY_count(Long y_count) {
		this.y_count = y_count;
	}
	public void setX_range(Long x_range) {
		this.x_range = x_range;
	}
	public void setY_range(Long y_range) {
		this.y_range = y_range;
	}
	public void setDevice_model_name(String device_model_name) {
		this.device_model_name = device_model_name;
	}
	public void setDevice_number(Long device_number) {
		this.device_number = device_number;
	}
	public void setUse_count(Long use_count) {
		this.use_count = use_count;
	}
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}
}
