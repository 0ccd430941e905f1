/*
 * Mutable bean pairing an area age type id with its name.
 */
package com.samsung.magicinfo.framework.advertisement.entity.inputitem;

public class AreaAgeTypeEntity {

    /**
     * Defaults to -1, so an unset id is distinct from 0. The name stays null until set.
     */
    private int area_age_type_id = -1;
    private String area_age_type_name = null;

	public int getArea_age_type_id() {
		return area_age_type_id;
	}

	public void setArea_age_type_id(int area_age_type_id) {
		this.area_age_type_id = area_age_type_id;
	}

	public String getArea_age_type_name() {
		return area_age_type_name;
	}

	public void setArea_age_type_name(String area_age_type_name) {
		this.area_age_type_name = area_age_type_name;
	}

}
