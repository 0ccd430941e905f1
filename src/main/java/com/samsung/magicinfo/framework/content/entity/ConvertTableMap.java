/*
 * Ties a conversion table, by name, to one spot inside a content item: the content id and version,
 * a page number, an element name, an optional split group given by id and name, and a data index.
 * Each field has a plain getter and setter.
 */
package com.samsung.magicinfo.framework.content.entity;

public class ConvertTableMap {

	String		dlk_content_id;
	/**
	 * A primitive long, so an unset version reads as 0.
	 */
	long		version_id;
	int			page_no;
	String		element_name;
	/**
	 * Starts at -1 rather than 0, so a mapping never given a split group can be told apart from
	 * group 0.
	 */
	int			split_group_id		= -1;
	String		split_group_name;
	/**
	 * Defaults to 0, the same as page_no, so an unset index cannot be told apart from index 0.
	 */
	int			data_index;
	String		convert_table_name;

	public String getDlk_content_id() {
		return dlk_content_id;
	}

	public void setDlk_content_id(String dlk_content_id) {
		this.dlk_content_id = dlk_content_id;
	}

	public long getVersion_id() {
		return version_id;
	}

	public void setVersion_id(long version_id) {
		this.version_id = version_id;
	}

	public int getPage_no() {
		return page_no;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public String getElement_name() {
		return element_name;
	}

	public void setElement_name(String element_name) {
		this.element_name = element_name;
	}

	public int getSplit_group_id() {
		return split_group_id;
	}

	public void setSplit_group_id(int split_group_id) {
		this.split_group_id = split_group_id;
	}

	public String getSplit_group_name() {
		return split_group_name;
	}

	public void setSplit_group_name(String split_group_name) {
		this.split_group_name = split_group_name;
	}

	public int getData_index() {
		return data_index;
	}

	public void setData_index(int data_index) {
		this.data_index = data_index;
	}

	public String getConvert_table_name() {
		return convert_table_name;
	}

	public void setConvert_table_name(String convert_table_name) {
		this.convert_table_name = convert_table_name;
	}

}
