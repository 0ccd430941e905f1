/*
 * Describes one monitor's placement in a layout. Panel size, position, angle and bezels are kept
 * as strings, and device_number as a Long. It is a plain bean with getters and setters and no
 * logic.
 */
package com.samsung.magicinfo.framework.device.vwlLayout.entity;

public class VwlLayoutMonitor {
	private String vwt_id;
	/**
	 * Geometry is stored as text, so no numeric range or format is enforced here, and conversion
	 * is left to the reader.
	 */
	private String panel_width;
	private String panel_height;
	private String position_x;
	private String position_y;
	private String angle;
	private String bezel_leftright;
	private String bezel_topbottom;
	private String map_id;
	/**
	 * The only numeric field in this class; as a Long wrapper it is null until set.
	 */
	private Long device_number;
	/**
	 * modelName is camelCase, unlike the other fields, and its accessors follow that style.
	 */
	private String modelName;
	/**
	 * The field is DevID, but its accessors are getDevId and setDevId; property names taken from
	 * accessors use DevId.
	 */
	private String DevID;
	
	public String getModelName() {
		return modelName;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	public String getDevId() {
		return DevID;
	}
	public void setDevId(String DevID) {
		this.DevID = DevID;
	}
	public Long getDevice_number() {
		return device_number;
	}
	public void setDevice_number(Long device_number) {
		this.device_number = device_number;	
	}
	public String getMap_id() {
		return map_id;
	}
	public void setMap_id(String map_id) {
		this.map_id = map_id;
	}
	public String getVwt_id() {
		return vwt_id;
	}
	public String getBezel_leftright() {
		return bezel_leftright;
	}
	public void setBezel_leftright(String bezel_leftright) {
		this.bezel_leftright = bezel_leftright;
	}
	public String getBezel_topbottom() {
		return bezel_topbottom;
	}
	public void setBezel_topbottom(String bezel_topbottom) {
		this.bezel_topbottom = bezel_topbottom;
	}
	public void setVwt_id(String vwt_id) {
		this.vwt_id = vwt_id;
	}
	public String getPanel_width() {
		return panel_width;
	}
	public void setPanel_width(String panel_width) {
		this.panel_width = panel_width;
	}
	public String getPanel_height() {
		return panel_height;
	}
	public void setPanel_height(String panel_height) {
		this.panel_height = panel_height;
	}
	public String getPosition_x() {
		return position_x;
	}
	public void setPosition_x(String position_x) {
		this.position_x = position_x;
	}
	public String getPosition_y() {
		return position_y;
	}
	public void setPosition_y(String position_y) {
		this.position_y = position_y;
	}
	public String getAngle() {
		return angle;
	}
	public void setAngle(String angle) {
		this.angle = angle;
	}
}
