/*
 * Bean for one user's storage use; the byte count in system_usage is the only input to the two
 * derived megabyte getters, which compute on each call and store nothing.
 */
package com.samsung.magicinfo.framework.statistics.entity.content;

/**
 * Storage that one user's contents take up.
 */
public class ContentStorageEntity {

	private String organization;
	private String user_group;
	private String user_id;
	private String user_name;
	private Long system_usage;

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getUser_group() {
		return user_group;
	}

	public void setUser_group(String user_group) {
		this.user_group = user_group;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public Long getSystem_usage() {
		return system_usage;
	}

	public void setSystem_usage(Long system_usage) {
		this.system_usage = system_usage;
	}

	/**
	 * @return the usage in megabytes with two decimals, e.g. "12.34"
	 */
	public String getSystem_usage_MB() {
		// String.format uses the default locale, so the decimal separator may be a comma instead
		// of a dot; a null usage yields 0.00.
		return String.format("%.2f", getSystem_usage_MB_float());
	}

	public float getSystem_usage_MB_float() {
		// Divides by 1,048,576 in float: 12,939,428 bytes gives about 12.34, and a null usage
		// gives 0 instead of a NullPointerException from unboxing.
		return system_usage == null ? 0f : system_usage / (1024f * 1024f);
	}
}
