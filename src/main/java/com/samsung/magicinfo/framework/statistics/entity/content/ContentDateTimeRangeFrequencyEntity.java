package com.samsung.magicinfo.framework.statistics.entity.content;

/**
 * Play count of one content version within one date range. String fields default to null and
 * numbers to 0.
 */
public class ContentDateTimeRangeFrequencyEntity {
	/**
	 * Kept as free text; this class does not parse or check its format.
	 */
	private String date_range = null;
	private String file_name = null;
	private int total_play_count = 0;
	private String history_file_name = null;
	private String content_name = null;
	private int version_id = 0;
	private String media_type = null;
	/**
	 * Held as a String, not a date type, so any formatting happens wherever it is filled.
	 */
	private String last_modified_date = null;
	
	/**
	 * @return the date_range
	 */
	public String getDate_range() {
		return date_range;
	}
	/**
	 * @param date_range the date_range to set
	 */
	public void setDate_range(String date_range) {
		this.date_range = date_range;
	}
	/**
	 * @return the file_name
	 */
	public String getFile_name() {
		return file_name;
	}
	/**
	 * @param file_name the file_name to set
	 */
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	/**
	 * @return the total_play_count
	 */
	public int getTotal_play_count() {
		return total_play_count;
	}
	/**
	 * @param total_play_count the total_play_count to set
	 */
	public void setTotal_play_count(int total_play_count) {
		this.total_play_count = total_play_count;
	}
	/**
	 * @return the history_file_name
	 */
	public String getHistory_File_name() {
		return history_file_name;
	}
	/**
	 * @param history_file_name the history_file_name to set
	 */
	public void setHistory_File_name(String history_file_name) {
		this.history_file_name = history_file_name;
	}
	/**
	 * @return the content_name
	 */
	public String getContent_name() {
		return content_name;
	}
	/**
	 * @param content_name the content_name to set
	 */
	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}
	/**
	 * @return the version_id
	 */
	public int getVersion_id() {
		return version_id;
	}
	/**
	 * @param version_id the version_id to set
	 */
	public void setVersion_id(int version_id) {
		this.version_id = version_id;
	}
	/**
	 * @return the media_type
	 */
	public String getMedia_type() {
		return media_type;
	}
	/**
	 * @param media_type the media_type to set
	 */
	public void setMedia_type(String media_type) {
		this.media_type = media_type;
	}
	
	/**
	 * @return the last_modified_date
	 */
	public String getLast_modified_date() {
		return last_modified_date;
	}
	/**
	 * @param last_modified_date the last_modified_date to set
	 */
	public void setLast_modified_date(String last_modified_date) {
		this.last_modified_date = last_modified_date;
	}
}
