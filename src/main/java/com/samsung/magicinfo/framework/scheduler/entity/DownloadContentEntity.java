/*
 * Holds one content's download row with plain accessors and no logic.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

/**
 * Download progress of one content of a schedule or ruleset on a device.
 */
public class DownloadContentEntity {
	private String content_id;
	private String content_name;
	/**
	 * total_size is a boxed Long that may be null; unboxing it, for example to sum sizes, throws
	 * NullPointerException when unset.
	 */
	private Long total_size;
	private String progress;
	/**
	 * is_ruleset is a String flag, not a boolean, so readers compare its text.
	 */
	private String is_ruleset;

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getContent_name() {
		return content_name;
	}

	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}

	public Long getTotal_size() {
		return total_size;
	}

	public void setTotal_size(Long total_size) {
		this.total_size = total_size;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getIs_ruleset() {
		return is_ruleset;
	}

	public void setIs_ruleset(String is_ruleset) {
		this.is_ruleset = is_ruleset;
	}
}
