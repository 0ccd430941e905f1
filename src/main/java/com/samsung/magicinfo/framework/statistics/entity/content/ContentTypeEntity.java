package com.samsung.magicinfo.framework.statistics.entity.content;

/**
 * One count per create date and media type, in long form. ContentTypeListEntity holds the same
 * data pivoted into one column per type.
 */
public class ContentTypeEntity {
	private String create_date = null;
	private String media_type = null;
	/**
	 * Defaults to 0, so a type with no rows reads as a zero count.
	 */
	private int type_count = 0;

	/**
	 * @return the create_date
	 */
	public String getCreate_date() {
		return create_date;
	}
	/**
	 * @param create_date the create_date to set
	 */
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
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
	 * @return the type_count
	 */
	public int getType_count() {
		return type_count;
	}
	/**
	 * @param type_count the type_count to set
	 */
	public void setType_count(int type_count) {
		this.type_count = type_count;
	}	
}
