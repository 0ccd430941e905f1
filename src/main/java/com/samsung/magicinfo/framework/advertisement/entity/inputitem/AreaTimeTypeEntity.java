/*
 * Mutable bean pairing an area time type id with its name.
 */
package com.samsung.magicinfo.framework.advertisement.entity.inputitem;

public class AreaTimeTypeEntity {

    /**
     * Defaults to -1, so an id that was never set is distinct from 0. The name stays null until
     * set.
     */
    private int area_time_type_id = -1;
    private String area_time_type_name = null;

	public int getArea_time_type_id() {
		return area_time_type_id;
	}
	public void setArea_time_type_id(int area_time_type_id) {
		this.area_time_type_id = area_time_type_id;
	}
	public String getArea_time_type_name() {
		return area_time_type_name;
	}
	public void setArea_time_type_name(String area_time_type_name) {
		this.area_time_type_name = area_time_type_name;
	}

}
