/*
 * Mutable bean for one area comparison: a title, a list size and five fixed, numbered area slots,
 * each with plain getters and setters.
 */
package com.samsung.magicinfo.framework.advertisement.entity.area;

public class CompareAreaDetailEntity {

    /**
     * Starts at 0. Nothing here ties list_size to how many of the five area slots are filled, so
     * callers must keep the two consistent.
     */
    private int list_size = 0;
    private String compare_title = null;
    /**
     * The five slots start null and stay null until set. With only five slots, a comparison of
     * more than five areas cannot be held in one instance.
     */
    private String compare_area_1 = null;
    private String compare_area_2 = null;
    private String compare_area_3 = null;
    private String compare_area_4 = null;
    private String compare_area_5 = null;

	public int getList_size() {
		return list_size;
	}

	public void setList_size(int list_size) {
		this.list_size = list_size;
	}

	public String getCompare_title() {
		return compare_title;
	}

	public void setCompare_title(String compare_title) {
		this.compare_title = compare_title;
	}

	public String getCompare_area_1() {
		return compare_area_1;
	}

	public void setCompare_area_1(String compare_area_1) {
		this.compare_area_1 = compare_area_1;
	}

	public String getCompare_area_2() {
		return compare_area_2;
	}

	public void setCompare_area_2(String compare_area_2) {
		this.compare_area_2 = compare_area_2;
	}

	public String getCompare_area_3() {
		return compare_area_3;
	}

	public void setCompare_area_3(String compare_area_3) {
		this.compare_area_3 = compare_area_3;
	}

	public String getCompare_area_4() {
		return compare_area_4;
	}

	public void setCompare_area_4(String compare_area_4) {
		this.compare_area_4 = compare_area_4;
	}

	public String getCompare_area_5() {
		return compare_area_5;
	}

	public void setCompare_area_5(String compare_area_5) {
		this.compare_area_5 = compare_area_5;
	}

    
}
