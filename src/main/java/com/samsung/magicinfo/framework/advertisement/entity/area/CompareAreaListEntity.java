package com.samsung.magicinfo.framework.advertisement.entity.area;

/**
 * An area in a user's area comparison list.
 */
public class CompareAreaListEntity {
	/**
	 * The accessors are getArea_name and setArea_name, matching the field name as written.
	 */
	private String area_name;

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
}
