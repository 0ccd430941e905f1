/*
 * Holds one conversion entry: a named data item of a convert type that maps a from value to a to
 * value, with a creation time and a lock flag. It is listed by ConvertTable.
 */
package com.samsung.magicinfo.framework.content.entity;

import java.sql.Timestamp;

public class ConvertData {

	public ConvertData() {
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

	public String getFrom_data() {
		return from_data;
	}

	public void setFrom_data(String from_data) {
		this.from_data = from_data;
	}

	public String getTo_data() {
		return to_data;
	}

	public void setTo_data(String to_data) {
		this.to_data = to_data;
	}

	/**
	 * Uses the get prefix for a primitive boolean, so under JavaBeans naming the property is read
	 * as is_lock.
	 */
	public boolean getIs_lock() {
		return is_lock;
	}

	public void setIs_lock(boolean is_lock) {
		this.is_lock = is_lock;
	}

	/**
	 * All reference fields start null and the lock flag false, so a new entry is unlocked until a
	 * setter changes it.
	 */
	private String convert_data_name = null;
	private String convert_type = null;
	private Timestamp create_date = null;
	private String from_data = null;
	private String to_data = null;
	private boolean is_lock = false; // 현재 lock 상태인지
}
