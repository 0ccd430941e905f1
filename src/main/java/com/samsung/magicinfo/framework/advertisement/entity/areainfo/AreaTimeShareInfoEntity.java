/*
 * Mutable bean for one area's time quota row. It carries an area id, a default id, a sex type and
 * a sort id, plus twelve int fields named by consecutive two-hour spans from 0 to 24. Each field
 * has a plain getter and setter.
 */
package com.samsung.magicinfo.framework.advertisement.entity.areainfo;

public class AreaTimeShareInfoEntity {
    private String area_id = null;
    /**
     * default_id and sort_id start at 0, like the twelve time fields below.
     */
    private int default_id = 0;
    private String sex_type = null;
    private int sort_id = 0;
    /**
     * The twelve fields are ints starting at 0, unlike the String quotas of the age share bean. A
     * row that was never filled reads as all zeros, not as missing.
     */
    private int time_0_2 = 0;
    private int time_2_4 = 0;
    private int time_4_6 = 0;
    private int time_6_8 = 0;
    private int time_8_10 = 0;
    private int time_10_12 = 0;
    private int time_12_14 = 0;
    private int time_14_16 = 0;
    private int time_16_18 = 0;
    private int time_18_20 = 0;
    private int time_20_22 = 0;
    private int time_22_24 = 0;

	public String getArea_id() {
		return area_id;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	public int getDefault_id() {
		return default_id;
	}
	public void setDefault_id(int default_id) {
		this.default_id = default_id;
	}
	public String getSex_type() {
		return sex_type;
	}
	public void setSex_type(String sex_type) {
		this.sex_type = sex_type;
	}
	public int getSort_id() {
		return sort_id;
	}
	public void setSort_id(int sort_id) {
		this.sort_id = sort_id;
	}
	public int getTime_0_2() {
		return time_0_2;
	}
	/**
	 * None of the twelve time setters checks its input. Negative or very large counts are stored
	 * as given.
	 */
	public void setTime_0_2(int time_0_2) {
		this.time_0_2 = time_0_2;
	}
	public int getTime_2_4() {
		return time_2_4;
	}
	public void setTime_2_4(int time_2_4) {
		this.time_2_4 = time_2_4;
	}
	public int getTime_4_6() {
		return time_4_6;
	}
	public void setTime_4_6(int time_4_6) {
		this.time_4_6 = time_4_6;
	}
	public int getTime_6_8() {
		return time_6_8;
	}
	public void setTime_6_8(int time_6_8) {
		this.time_6_8 = time_6_8;
	}
	public int getTime_8_10() {
		return time_8_10;
	}
	public void setTime_8_10(int time_8_10) {
		this.time_8_10 = time_8_10;
	}
	public int getTime_10_12() {
		return time_10_12;
	}
	public void setTime_10_12(int time_10_12) {
		this.time_10_12 = time_10_12;
	}
	public int getTime_12_14() {
		return time_12_14;
	}
	public void setTime_12_14(int time_12_14) {
		this.time_12_14 = time_12_14;
	}
	public int getTime_14_16() {
		return time_14_16;
	}
	public void setTime_14_16(int time_14_16) {
		this.time_14_16 = time_14_16;
	}
	public int getTime_16_18() {
		return time_16_18;
	}
	public void setTime_16_18(int time_16_18) {
		this.time_16_18 = time_16_18;
	}
	public int getTime_18_20() {
		return time_18_20;
	}
	public void setTime_18_20(int time_18_20) {
		this.time_18_20 = time_18_20;
	}
	public int getTime_20_22() {
		return time_20_22;
	}
	public void setTime_20_22(int time_20_22) {
		this.time_20_22 = time_20_22;
	}
	public int getTime_22_24() {
		return time_22_24;
	}
	public void setTime_22_24(int time_22_24) {
		this.time_22_24 = time_22_24;
	}

}
