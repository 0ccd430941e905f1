/*
 * Bean for one ranked row of play counts per content and device group, with a getter and setter
 * per field and no logic; rank and the counts are primitive ints, so unset ones read 0.
 */
package com.samsung.magicinfo.framework.statistics.entity.content;

/**
 * Play count of one content in one device group, ranked.
 */
public class DeviceGroupContentEntity {

	/**
	 * Nothing here derives rank from total_play_count; it holds whatever value was set.
	 */
	private int rank;
	private String content_id;
	private String group_name;
	private String file_name;
	private int total_play_count;
	/**
	 * getHistory_File_name maps to the bean property history_File_name, because the first letter
	 * is lowered and it is already lowercase.
	 */
	private String history_File_name;
	private String content_name;
	private int version_id;
	private String media_type;
	/**
	 * Kept as a String, not a Timestamp, so its format is whatever the setter was given, and it
	 * sorts as text, not by time.
	 */
	private String last_modified_date;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public int getTotal_play_count() {
		return total_play_count;
	}

	public void setTotal_play_count(int total_play_count) {
		this.total_play_count = total_play_count;
	}

	public String getHistory_File_name() {
		return history_File_name;
	}

	public void setHistory_File_name(String history_File_name) {
		this.history_File_name = history_File_name;
	}

	public String getContent_name() {
		return content_name;
	}

	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}

	public int getVersion_id() {
		return version_id;
	}

	public void setVersion_id(int version_id) {
		this.version_id = version_id;
	}

	public String getMedia_type() {
		return media_type;
	}

	public void setMedia_type(String media_type) {
		this.media_type = media_type;
	}

	public String getLast_modified_date() {
		return last_modified_date;
	}

	public void setLast_modified_date(String last_modified_date) {
		this.last_modified_date = last_modified_date;
	}
}
