/*
 * Holds one device's placement in a video-wall layout: position, size, grid counts, bezels and
 * map_id. It is a plain bean with no logic of its own. VwlLayoutDao gets instances from the mapper
 * per device and sorts them by map_id.
 */
package com.samsung.magicinfo.framework.device.vwlLayout.entity;

import java.sql.Timestamp;

public class VwlDeviceLayout {
	private String device_id;
	private String device_model_name;
	private String device_name;
	private Timestamp create_date; 
	/**
	 * Position and size use Long wrappers, so an unset value is null rather than zero.
	 */
	private Long position_x;
	private Long position_y;
	private Long width;
	private Long height;
	private String vwt_id;
	private String vwt_file_name;
	/**
	 * The primitive flag defaults to false; its getter is getIs_linear, not isIs_linear.
	 */
	private boolean is_linear;
	private Long x_count;
	private Long y_count;
	private Long group_id;
	/**
	 * VwlLayoutDao sorts by this value as text, and it must be non-null for that sort.
	 */
	private String map_id;
	private Long bezel_leftright;
	/**
	 * The setter spells this property setBezel_topBottom, while the getter is getBezel_topbottom.
	 * Anything binding by accessor name must use the spelling of the side it calls.
	 */
	private Long bezel_topbottom;
	private String ip_address;
	
	public String getIp_address() {
		return ip_address;
	}
	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}
	public String getDevice_id() {
		return device_id;
	}
	/**
	 * The accessor pair for device_model_name is named Ddevice_model_name, and callers must use
	 * that spelling.
	 */
	public String getDdevice_model_name() {
		return device_model_name;
	}
	public String getDevice_name() {
		return device_name;
	}
	public Timestamp getCreate_date() {
		return create_date;
	}
	public Long getPosition_x() {
		return position_x;
	}
	public Long getPosition_y() {
		return position_y;
	}
	public Long getWidth() {
		return width;
	}
	public Long getHeight() {
		return height;
	}
	public String getVwt_id() {
		return vwt_id;
	}
	public String getVwt_file_name() {
		return vwt_file_name;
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
	public Long getGroup_id() {
		return group_id;
	}
	public String getMap_id() {
		return map_id;
	}
	
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public void setDdevice_model_name(String device_model_name) {
		this.device_model_name = device_model_name;
	}
	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
	public void setPosition_x(Long position_x) {
		this.position_x = position_x;
	}
	public void setPosition_y(Long position_y) {
		this.position_y = position_y;
	}
	public void setWidth(Long width) {
		this.width = width;
	}
	public void setHeight(Long height) {
		this.height = height;
	}
	public void setVwt_id(String vwt_id) {
		this.vwt_id = vwt_id;
	}
	public void setVwt_file_name(String vwt_file_name) {
		this.vwt_file_name = vwt_file_name;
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
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}
	public void setMap_id(String map_id) {
		this.map_id = map_id;
	}
	public void setBezel_leftright(Long bezel_LeftRight) {
		this.bezel_leftright = bezel_LeftRight;
	}
	public void setBezel_topBottom(Long bezel_TopBottom) {
		this.bezel_topbottom = bezel_TopBottom;
	}
	public Long getBezel_leftright() {
		return bezel_leftright;
	}
	public Long getBezel_topbottom() {
		return bezel_topbottom;
	}
}
