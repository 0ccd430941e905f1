/*
 * Holds a summary of an area: its id, name, type id and name, ad type id and name, address, and
 * major age, sex and time. It is a mutable bean with getters and setters only. It carries the same
 * fields as AreaInfoEntity but without the two map ids, so copying from that class needs no extra
 * data. Unset strings are null and unset ids are -1.
 */
package com.samsung.magicinfo.framework.advertisement.entity;

public class AreaOutlineEntity {
	
	private String area_id = null;
	private String area_name = null;	
	/**
	 * Type ids use -1 as their unset value. A caller that reads them must check for -1 before
	 * treating them as real ids.
	 */
	private int area_type_id = -1;
	private String area_type_name = null;
	private int area_ad_type_id = -1;
	private String area_ad_type_name = null;
	private String area_address = null;
	private String area_major_age = null;
	private String area_major_sex = null;
	private String area_major_time = null;
	
	/**
	 * A new instance has every string null and both ids -1. The four assignments here store null,
	 * which is the same value the field initializers already gave those fields.
	 */
	public AreaOutlineEntity() {
		area_type_name = null;
		area_major_age = null;
		area_major_sex = null;
		area_major_time = null;
	}
	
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
	public String getArea_ad_type_name() {
		return area_ad_type_name;
	}
	public void setArea_ad_type_name(String area_ad_type_name) {
		this.area_ad_type_name = area_ad_type_name;
	}
	public String getArea_address() {
		return area_address;
	}
	public void setArea_address(String area_address) {
		this.area_address = area_address;
	}
	public String getArea_type_name() {
		return area_type_name;
	}
	public void setArea_type_name(String area_type_name) {
		this.area_type_name = area_type_name;
	}
	
	
	/**
	 * The major age, sex and time accessors are declared after the others but behave the same way,
	 * as a plain read or write of a string field.
	 */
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

}
