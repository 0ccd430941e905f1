/*
 * Describes a CSV file entry: a root group id, year, month, week of month, week of year and a file
 * name. It is a bean with getters and setters only. The period fields are strings, so no numeric
 * range or format is checked when they are set. All fields have no access modifier, so code in the
 * same package can also reach them directly.
 */
package com.samsung.magicinfo.framework.advertisement.entity;

public class PopCsvFileEntity {
	
	/**
	 * This is the only numeric field. It defaults to 0, not -1, so an unset group id looks the
	 * same as group 0.
	 */
	int root_group_id;
	String the_year;
	String the_month;
	String week_of_month;
	String week_of_year;
	String file_name;
	
	
	public int getRoot_group_id() {
		return root_group_id;
	}
	public void setRoot_group_id(int root_group_id) {
		this.root_group_id = root_group_id;
	}
	public String getThe_year() {
		return the_year;
	}
	public void setThe_year(String the_year) {
		this.the_year = the_year;
	}
	public String getThe_month() {
		return the_month;
	}
	public void setThe_month(String the_month) {
		this.the_month = the_month;
	}
	public String getWeek_of_month() {
		return week_of_month;
	}
	public void setWeek_of_month(String week_of_month) {
		this.week_of_month = week_of_month;
	}
	public String getWeek_of_year() {
		return week_of_year;
	}
	public void setWeek_of_year(String week_of_year) {
		this.week_of_year = week_of_year;
	}
	public String getFile_name() {
		return file_name;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	

}
