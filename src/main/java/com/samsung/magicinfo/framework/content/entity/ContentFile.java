/*
 * Describes one file that belongs to a content item: its id, name, size, path, hash, type, upload
 * and streaming flags, creator, creation time, and web fields such as start page, URL and refresh
 * interval. Content keeps a list of these in arr_file_list. The constructor gives every field
 * except reqIndex a non-null default, and Jackson writes create_date with a fixed date-time
 * pattern.
 */
package com.samsung.magicinfo.framework.content.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

public class ContentFile {
	private String	file_id;
	private String	file_name;
	private Long	file_size;
	private String	file_path;
	private String	hash_code;
	private String	is_upload_completed;
	private String	file_type;
	private String 	creator_id;
	
	/**
	 * Jackson reads and writes this timestamp as text in the "yyyy-MM-dd HH:mm:ss" pattern; the
	 * example value feeds the Swagger API description.
	 */
	@ApiModelProperty(example = "2016-01-01 00:00:00")
	@JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")	
	private Timestamp 	create_date;
	private String 	is_streaming;
	/**
	 * The only field the constructor leaves null, so callers that unbox it must set it first.
	 */
	private Integer reqIndex;
	
	private String html_start_page;
	
	private String url_address;
	
	private String refresh_interval;
	
	private String media_type;

	public String getHtml_start_page() {
		return html_start_page;
	}

	public void setHtml_start_page(String html_start_page) {
		this.html_start_page = html_start_page;
	}

	public String getUrl_address() {
		return url_address;
	}

	public void setUrl_address(String url_address) {
		this.url_address = url_address;
	}
	
	public String getRefresh_interval(){
		return refresh_interval;
	}
	
	public void setRefresh_interval(String refresh_interval){
		this.refresh_interval = refresh_interval;
	}
	
	/**
	 * Strings default to empty, the upload and streaming flags to "N", file_size to 0, and
	 * create_date to millisecond zero.
	 */
	public ContentFile() {
		file_id = "";
		file_name = "";
		file_size = 0L;
		file_path = "";
		hash_code = "";
		file_type = "";
		is_upload_completed = "N";
		creator_id = "";
		create_date = new Timestamp(0);
		is_streaming = "N";
		html_start_page = "";
		url_address = "";
		refresh_interval = "";
		media_type = "";
	}

	public String getFile_id() {
		return file_id;
	}

	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public Long getFile_size() {
		return file_size;
	}

	public void setFile_size(Long file_size) {
		this.file_size = file_size;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getHash_code() {
		return hash_code;
	}

	public void setHash_code(String hash_code) {
		this.hash_code = hash_code;
	}

	public String getFile_type() {
		return file_type;
	}

	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}

	public String getIs_upload_completed() {
		return is_upload_completed;
	}

	public void setIs_upload_completed(String is_upload_completed) {
		this.is_upload_completed = is_upload_completed;
	}

	public String getCreator_id() {
		return creator_id;
	}

	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
	
	public String getIs_streaming() {
		return is_streaming;
	}

	public void setIs_streaming(String is_streaming) {
		this.is_streaming = is_streaming;
	}

	public Integer getReqIndex() {
		return reqIndex;
	}

	public void setReqIndex(Integer reqIndex) {
		this.reqIndex = reqIndex;
	}

	public String getMedia_type() {
		return media_type;
	}

	public void setMedia_type(String media_type) {
		this.media_type = media_type;
	}

}
