/*
 * Mutable bean pairing an area id and a sex distinction label with one quota count.
 */
package com.samsung.magicinfo.framework.advertisement.entity.areainfo;

public class AreaSexInfoEntity {
    private String area_id = null;
    private String sex_distinction = null;
    /**
     * The quota starts at 0. Its setter accepts any int, including negatives.
     */
    private int distinction_quota = 0;

	public String getArea_id() {
		return area_id;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	public String getSex_distinction() {
		return sex_distinction;
	}
	public void setSex_distinction(String sex_distinction) {
		this.sex_distinction = sex_distinction;
	}
	public int getDistinction_quota() {
		return distinction_quota;
	}
	public void setDistinction_quota(int distinction_quota) {
		this.distinction_quota = distinction_quota;
	} 

}
