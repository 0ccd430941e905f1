/*
 * Four snake_case properties that describe one log file, so under bean naming they appear as
 * file_path, file_name, file_size and last_modified.
 */
package com.samsung.magicinfo.restapi.setting.model;

import java.sql.Timestamp;

/**
 * A server log file: where it is, its size and when it last changed.
 */
public class V2SettingLogFileResource {

	private String file_path;
	private String file_name;
	/**
	 * A primitive long, so it reads 0 until set; last_modified is a Timestamp and stays null until
	 * set.
	 */
	private long file_size;
	private Timestamp last_modified;

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public long getFile_size() {
		return file_size;
	}

	public void setFile_size(long file_size) {
		this.file_size = file_size;
	}

	public Timestamp getLast_modified() {
		return last_modified;
	}

	public void setLast_modified(Timestamp last_modified) {
		this.last_modified = last_modified;
	}
}
