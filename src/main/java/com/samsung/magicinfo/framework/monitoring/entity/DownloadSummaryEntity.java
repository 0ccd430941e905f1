/*
 * Holds three device counts against one program id, with getters and setters named after the
 * snake_case fields.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

public class DownloadSummaryEntity {
	/**
	 * Fields have package access, so classes in this package can read and write them without the
	 * accessors.
	 */
	String program_id;
	long download_device;
	long complete_device;
	long total_devce;
	
	public String getProgram_id() {
		return program_id;
	}
	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}
	public long getDownload_device() {
		return download_device;
	}
	public void setDownload_device(long download_device) {
		this.download_device = download_device;
	}
	public long getComplete_device() {
		return complete_device;
	}
	public void setComplete_device(long complete_device) {
		this.complete_device = complete_device;
	}
	public long getTotal_devce() {
		return total_devce;
	}
	public void setTotal_devce(long total_devce) {
		this.total_devce = total_devce;
	}
	
	
}
