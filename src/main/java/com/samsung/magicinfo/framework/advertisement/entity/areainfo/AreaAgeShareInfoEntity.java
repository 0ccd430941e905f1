/*
 * Mutable bean for one area's age quota row. It carries an area id, a default id, a sex type and a
 * sort id, plus nine numbered age quota slots. Each field has a plain getter and setter.
 */
package com.samsung.magicinfo.framework.advertisement.entity.areainfo;

public class AreaAgeShareInfoEntity {
    private String area_id = null;
    /**
     * default_id and sort_id are ints that start at 0. An unset value cannot be told apart from a
     * real 0.
     */
    private int default_id = 0;
    private String sex_type = null;
    private int sort_id = 0;
    /**
     * Unlike the int quotas in the other area beans, the nine age quotas are Strings that start at
     * "0". Any numeric parsing is left to callers. An unset slot reads as "0", not null.
     */
    private String age_0_quota = "0";
    private String age_1_quota = "0";
    private String age_2_quota = "0";
    private String age_3_quota = "0";
    private String age_4_quota = "0";
    private String age_5_quota = "0";
    private String age_6_quota = "0";
    private String age_7_quota = "0";
    private String age_8_quota = "0";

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
	public String getAge_0_quota() {
		return age_0_quota;
	}
	/**
	 * None of the nine quota setters checks its input. A null or non-numeric string is stored as
	 * given and later returned by the matching getter.
	 */
	public void setAge_0_quota(String age_0_quota) {
		this.age_0_quota = age_0_quota;
	}
	public String getAge_1_quota() {
		return age_1_quota;
	}
	public void setAge_1_quota(String age_1_quota) {
		this.age_1_quota = age_1_quota;
	}
	public String getAge_2_quota() {
		return age_2_quota;
	}
	public void setAge_2_quota(String age_2_quota) {
		this.age_2_quota = age_2_quota;
	}
	public String getAge_3_quota() {
		return age_3_quota;
	}
	public void setAge_3_quota(String age_3_quota) {
		this.age_3_quota = age_3_quota;
	}
	public String getAge_4_quota() {
		return age_4_quota;
	}
	public void setAge_4_quota(String age_4_quota) {
		this.age_4_quota = age_4_quota;
	}
	public String getAge_5_quota() {
		return age_5_quota;
	}
	public void setAge_5_quota(String age_5_quota) {
		this.age_5_quota = age_5_quota;
	}
	public String getAge_6_quota() {
		return age_6_quota;
	}
	public void setAge_6_quota(String age_6_quota) {
		this.age_6_quota = age_6_quota;
	}
	public String getAge_7_quota() {
		return age_7_quota;
	}
	public void setAge_7_quota(String age_7_quota) {
		this.age_7_quota = age_7_quota;
	}
	public String getAge_8_quota() {
		return age_8_quota;
	}
	public void setAge_8_quota(String age_8_quota) {
		this.age_8_quota = age_8_quota;
	}

}
