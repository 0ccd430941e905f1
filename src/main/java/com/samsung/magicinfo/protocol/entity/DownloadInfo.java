/*
 * A plain bean describing one content download to a device: tid, device ID and name, content
 * sequence and name, version, start and finish times, and a status code. Only download_status gets
 * extra handling, because it is boxed from a primitive int.
 */
package com.samsung.magicinfo.protocol.entity;

import java.sql.Timestamp;

public class DownloadInfo {
	private Long tid = null;
	private String device_id = null;
	private String device_name = null;
	private Long contents_seq = null;
	private String contents_name = null;
	private String version = null;
	private Timestamp start_time = null;
	private Timestamp finish_time = null;
	/**
	 * Left null by the no-argument constructor, so getDownload_status can return null until the
	 * full constructor or the setter assigns it.
	 */
	private Integer download_status;
	
	public DownloadInfo() {
	}
	
	/**
	 * device_name comes before device_id in this parameter list, the reverse of the field order.
	 * Passing the two strings the other way round stores each one in the other field without any
	 * error.
	 */
	public DownloadInfo(Long tid, String device_name, String device_id, Long contents_seq, String contents_name, String version, 
			Timestamp start_time, Timestamp finish_time, int download_status){
		this.tid = tid;
		this.device_name = device_name;
		this.device_id = device_id;
		this.contents_seq = contents_seq;
		this.contents_name = contents_name;
		this.version = version;
		this.start_time = start_time;
		this.finish_time = finish_time;
		// new Integer always allocates a fresh box, so comparing two statuses needs equals rather
		// than ==.
		this.download_status = new Integer(download_status);
	}

	public Integer getDownload_status() {
		return download_status;
	}

	/**
	 * Takes a primitive int, so this setter can never put the status back to null.
	 */
	public void setDownload_status(int download_status) {
		
		this.download_status = new Integer(download_status);
	}

	public Long getTid() {
		return tid;
	}

	public void setTid(Long tid) {
		this.tid = tid;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public Long getContents_seq() {
		return contents_seq;
	}

	public void setCotents_seq(Long contents_seq) {
		this.contents_seq = contents_seq;
	}

	public String getContents_name() {
		return contents_name;
	}

	public void setContents_name(String contents_name) {
		this.contents_name = contents_name;
	}

	public Timestamp getFinish_time() {
		return finish_time;
	}

	public void setFinish_time(Timestamp finish_time) {
		this.finish_time = finish_time;
	}

	public Timestamp getStart_time() {
		return start_time;
	}

	public void setStart_time(Timestamp start_time) {
		this.start_time = start_time;
	}

	public String getDevice_name() {
		return device_name;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}
	
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
