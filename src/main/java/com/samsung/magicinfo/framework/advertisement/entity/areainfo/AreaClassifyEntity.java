package com.samsung.magicinfo.framework.advertisement.entity.areainfo;

/**
 * A nation or area class of the area classification.
 */
public class AreaClassifyEntity {
	private String area_name;

	/**
	 * The accessors follow the field name as written: getArea_name and setArea_name.
	 */
	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
}
