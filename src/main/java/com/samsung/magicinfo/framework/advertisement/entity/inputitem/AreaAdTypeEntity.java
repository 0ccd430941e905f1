/*
 * Mutable bean pairing an area ad type id with its display name.
 */
package com.samsung.magicinfo.framework.advertisement.entity.inputitem;

public class AreaAdTypeEntity {

	/**
	 * Starts at -1 rather than 0, so an instance whose id was never set can be told apart from one
	 * set to 0.
	 */
	private int area_ad_type_id = -1;
	private String area_ad_type_name = null;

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
}
