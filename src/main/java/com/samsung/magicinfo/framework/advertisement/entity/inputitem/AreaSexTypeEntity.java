/*
 * Mutable bean pairing an area sex type id with its name.
 */
package com.samsung.magicinfo.framework.advertisement.entity.inputitem;

public class AreaSexTypeEntity {
    /**
     * Defaults to -1, so an unset id is distinct from 0. The name stays null until set.
     */
    private int area_sex_type_id = -1;
    private String area_sex_type_name = null;

	public int getArea_sex_type_id() {
		return area_sex_type_id;
	}
	public void setArea_sex_type_id(int area_sex_type_id) {
		this.area_sex_type_id = area_sex_type_id;
	}
	public String getArea_sex_type_name() {
		return area_sex_type_name;
	}
	public void setArea_sex_type_name(String area_sex_type_name) {
		this.area_sex_type_name = area_sex_type_name;
	} 

}
