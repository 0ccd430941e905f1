/*
 * Mutable bean pairing an area list number with a flag that marks whether that entry already
 * exists.
 */
package com.samsung.magicinfo.framework.advertisement.entity.area;

public class CompareListCheckEntity {
	
	private int area_list_number = 0;
	/**
	 * Starts false; it only changes through setAlready_exist.
	 */
	private boolean already_exist = false;
	
	public int getArea_list_number() {
		return area_list_number;
	}
	public void setArea_list_number(int area_list_number) {
		this.area_list_number = area_list_number;
	}
	public boolean getAlready_exist() {
		return already_exist;
	}
	public void setAlready_exist(boolean already_exist) {
		this.already_exist = already_exist;
	}
}
