/*
 * Carries one row of per-hour integer values for an area, a plan date and an ad type id. The row
 * has twenty-four separate hour fields instead of an array. Callers fill it with setters and read
 * it back with getters, and nothing in the class checks or derives any value. Any hour that is
 * never set stays zero, so a reader cannot tell an empty hour from one that was never filled.
 */
package com.samsung.magicinfo.framework.advertisement.entity;

import java.sql.Timestamp;

public class AdTimeSlotEntity {
	
	private String area_id = null;
	private Timestamp plan_date = null;
	/**
	 * Starts at -1, not zero, so an instance whose ad type was never set can be told apart from
	 * one that was given type 0.
	 */
	private int ad_type_id = -1;
	/**
	 * The twenty-four hour fields run from time_0_1 to time_23_24, and each field covers the hour
	 * from its first number to its second, so the last one ends at 24 and not at 0. Because they
	 * are separate fields, code that totals a day must read all twenty-four getters. For example,
	 * if only setTime_9_10(5) and setTime_10_11(3) are called, the day's sum is 8 and the other
	 * twenty-two hours add 0.
	 */
	private int time_0_1 = 0;
	private int time_1_2 = 0;
	private int time_2_3 = 0;
	private int time_3_4 = 0;
	private int time_4_5 = 0;
	private int time_5_6 = 0;
	private int time_6_7 = 0;
	private int time_7_8 = 0;
	private int time_8_9 = 0;
	private int time_9_10 = 0;
	private int time_10_11 = 0;
	private int time_11_12 = 0;
	private int time_12_13 = 0;
	private int time_13_14 = 0;
	private int time_14_15 = 0;
	private int time_15_16 = 0;
	private int time_16_17 = 0;
	private int time_17_18 = 0;
	private int time_18_19 = 0;
	private int time_19_20 = 0;
	private int time_20_21 = 0;
	private int time_21_22 = 0;
	private int time_22_23 = 0;
	private int time_23_24 = 0;
	
	public String getArea_id() {
		return area_id;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	
	public Timestamp getPlan_date() {
		return plan_date;
	}
	public void setPlan_date(Timestamp plan_date) {
		this.plan_date = plan_date;
	}
	public int getAd_type_id() {
		return ad_type_id;
	}
	public void setAd_type_id(int ad_type_id) {
		this.ad_type_id = ad_type_id;
	}
	/**
	 * Each hour field has its own getter and setter, and each pair repeats the field's underscored
	 * spelling. Any code that looks up a property by name has to use that exact spelling, such as
	 * Time_0_1.
	 */
	public int getTime_0_1() {
		return time_0_1;
	}
	public void setTime_0_1(int time_0_1) {
		this.time_0_1 = time_0_1;
	}
	public int getTime_1_2() {
		return time_1_2;
	}
	public void setTime_1_2(int time_1_2) {
		this.time_1_2 = time_1_2;
	}
	public int getTime_2_3() {
		return time_2_3;
	}
	public void setTime_2_3(int time_2_3) {
		this.time_2_3 = time_2_3;
	}
	public int getTime_3_4() {
		return time_3_4;
	}
	public void setTime_3_4(int time_3_4) {
		this.time_3_4 = time_3_4;
	}
	public int getTime_4_5() {
		return time_4_5;
	}
	public void setTime_4_5(int time_4_5) {
		this.time_4_5 = time_4_5;
	}
	public int getTime_5_6() {
		return time_5_6;
	}
	public void setTime_5_6(int time_5_6) {
		this.time_5_6 = time_5_6;
	}
	public int getTime_6_7() {
		return time_6_7;
	}
	public void setTime_6_7(int time_6_7) {
		this.time_6_7 = time_6_7;
	}
	public int getTime_7_8() {
		return time_7_8;
	}
	public void setTime_7_8(int time_7_8) {
		this.time_7_8 = time_7_8;
	}
	public int getTime_8_9() {
		return time_8_9;
	}
	public void setTime_8_9(int time_8_9) {
		this.time_8_9 = time_8_9;
	}
	public int getTime_9_10() {
		return time_9_10;
	}
	public void setTime_9_10(int time_9_10) {
		this.time_9_10 = time_9_10;
	}
	public int getTime_10_11() {
		return time_10_11;
	}
	public void setTime_10_11(int time_10_11) {
		this.time_10_11 = time_10_11;
	}
	public int getTime_11_12() {
		return time_11_12;
	}
	public void setTime_11_12(int time_11_12) {
		this.time_11_12 = time_11_12;
	}
	public int getTime_12_13() {
		return time_12_13;
	}
	public void setTime_12_13(int time_12_13) {
		this.time_12_13 = time_12_13;
	}
	public int getTime_13_14() {
		return time_13_14;
	}
	public void setTime_13_14(int time_13_14) {
		this.time_13_14 = time_13_14;
	}
	public int getTime_14_15() {
		return time_14_15;
	}
	public void setTime_14_15(int time_14_15) {
		this.time_14_15 = time_14_15;
	}
	public int getTime_15_16() {
		return time_15_16;
	}
	public void setTime_15_16(int time_15_16) {
		this.time_15_16 = time_15_16;
	}
	public int getTime_16_17() {
		return time_16_17;
	}
	public void setTime_16_17(int time_16_17) {
		this.time_16_17 = time_16_17;
	}
	public int getTime_17_18() {
		return time_17_18;
	}
	public void setTime_17_18(int time_17_18) {
		this.time_17_18 = time_17_18;
	}
	public int getTime_18_19() {
		return time_18_19;
	}
	public void setTime_18_19(int time_18_19) {
		this.time_18_19 = time_18_19;
	}
	public int getTime_19_20() {
		return time_19_20;
	}
	public void setTime_19_20(int time_19_20) {
		this.time_19_20 = time_19_20;
	}
	public int getTime_20_21() {
		return time_20_21;
	}
	public void setTime_20_21(int time_20_21) {
		this.time_20_21 = time_20_21;
	}
	public int getTime_21_22() {
		return time_21_22;
	}
	public void setTime_21_22(int time_21_22) {
		this.time_21_22 = time_21_22;
	}
	public int getTime_22_23() {
		return time_22_23;
	}
	public void setTime_22_23(int time_22_23) {
		this.time_22_23 = time_22_23;
	}
	/**
	 * Last hour pair. Adding or renaming an hour field means adding a matching getter and setter
	 * by hand, because nothing loops over the hours.
	 */
	public int getTime_23_24() {
		return time_23_24;
	}
	public void setTime_23_24(int time_23_24) {
		this.time_23_24 = time_23_24;
	}
}
