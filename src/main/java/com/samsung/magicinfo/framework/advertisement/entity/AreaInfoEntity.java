/*
 * Describes one area as a flat, mutable set of strings and two integer type ids. The fields cover
 * the area's name, type, ad type, its "major" age, sex and time values, its address and two
 * map-related ids. It has only getters and setters and does no validation or conversion. It has
 * every field of AreaOutlineEntity plus the two map ids.
 */
package com.samsung.magicinfo.framework.advertisement.entity;

public class AreaInfoEntity {
	private String area_id = null;
	private String area_name = null;
	/**
	 * Both type ids default to -1 so that an unset type is distinct from a real id of 0. The
	 * matching name fields are kept apart from the ids and are not derived from them.
	 */
	private int area_type_id = -1;
	private int area_ad_type_id = -1;
	private String area_type_name = null;
	private String area_ad_type_name = null;
	/**
	 * Age, sex and time are plain strings, so no range or format is enforced here, and each stays
	 * null until it is set.
	 */
	private String area_major_age = null;
	private String area_major_sex = null;
	private String area_major_time = null;
	private String area_address = null;
	/**
	 * The map file and picture ids are strings that are set independently. Nothing ties them to
	 * each other or to area_id.
	 */
	private String area_map_file_id = null;
	private String area_map_picture_id = null;

	public String getArea_id() {
		return area_id;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	public String getArea_name() {
		return area_name;
	}
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
	public int getArea_type_id() {
		return area_type_id;
	}
	public void setArea_type_id(int area_type_id) {
		this.area_type_id = area_type_id;
	}
	public int getArea_ad_type_id() {
		return area_ad_type_id;
	}
	public void setArea_ad_type_id(int area_ad_type_id) {
		this.area_ad_type_id = area_ad_type_id;
	}
	public String getArea_type_name() {
		return area_type_name;
	}
	public void setArea_type_name(String area_type_name) {
		this.area_type_name = area_type_name;
	}
	public String getArea_ad_type_name() {
		return area_ad_type_name;
	}
	public void setArea_ad_type_name(String area_ad_type_name) {
		this.area_ad_type_name = area_ad_type_name;
	}
	public String getArea_major_age() {
		return area_major_age;
	}
	public void setArea_major_age(String area_major_age) {
		this.area_major_age = area_major_age;
	}
	public String getArea_major_sex() {
		return area_major_sex;
	}
	public void setArea_major_sex(String area_major_sex) {
		this.area_major_sex = area_major_sex;
	}
	public String getArea_major_time() {
		return area_major_time;
	}
	public void setArea_major_time(String area_major_time) {
		this.area_major_time = area_major_time;
	}
	public String getArea_address() {
		return area_address;
	}
	public void setArea_address(String area_address) {
		this.area_address = area_address;
	}
	public String getArea_map_file_id() {
		return area_map_file_id;
	}
	public void setArea_map_file_id(String area_map_file_id) {
		this.area_map_file_id = area_map_file_id;
	}
	public String getArea_map_picture_id() {
		return area_map_picture_id;
	}
	public void setArea_map_picture_id(String area_map_picture_id) {
		this.area_map_picture_id = area_map_picture_id;
	}
	
	}
