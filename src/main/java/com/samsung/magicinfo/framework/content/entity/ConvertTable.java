/*
 * Pairs a conversion table's header, its name, type and creation time, with its entries as a list
 * of ConvertData. The list starts null, and the setter keeps the caller's list reference rather
 * than copying it.
 */
package com.samsung.magicinfo.framework.content.entity;

import java.sql.Timestamp;
import java.util.List;

public class ConvertTable {

	public ConvertTable() {
	}

	public String getConvert_data_name() {
		return convert_data_name;
	}

	public void setConvert_data_name(String convert_data_name) {
		this.convert_data_name = convert_data_name;
	}

	public String getConvert_type() {
		return convert_type;
	}

	public void setConvert_type(String convert_type) {
		this.convert_type = convert_type;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	/**
	 * Returns null until setConvertDataList has been called.
	 */
	public List<ConvertData> getConvertDataList() {
		return convertDataList;
	}

	public void setConvertDataList(List<ConvertData> convertDataList) {
		this.convertDataList = convertDataList;
	}

	private String convert_data_name;
	private String convert_type;
	private Timestamp create_date;
	private List<ConvertData> convertDataList;
}
