package com.samsung.magicinfo.framework.statistics.entity.connection;

/**
 * One row per device group. It carries the group's total and its connection and disconnection
 * counts, which are stored as given and not checked against each other.
 */
public class DeviceGroupConnectionEntity {
	private String group_name = null;
	/**
	 * Boxed Long with a default of 0, so an unset id reads as 0. The setter still accepts null.
	 */
	private Long group_id = 0l;
	private int total_device_number = 0;
	private int connection_count = 0;
	private int disconnection_count = 0;
	/**
	 * Unlike the other fields this has no initializer; it is null until set.
	 */
	private String organization_name;
	
	/**
	 * @return the group_name
	 */
	public String getGroup_name() {
		return group_name;
	}
	/**
	 * @param group_name the group_name to set
	 */
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	
	/**
	 * @return the group_id
	 */
	public Long getGroup_id() {
		return group_id;
	}
	/**
	 * @param group_id the group_id to set
	 */
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}

	/**
	 * @return the total_device_number
	 */
	public int getTotal_device_number() {
		return total_device_number;
	}
	/**
	 * @param total_device_number the total_device_number to set
	 */
	public void setTotal_device_number(int total_device_number) {
		this.total_device_number = total_device_number;
	}
	/**
	 * @return the connection_count
	 */
	public int getConnection_count() {
		return connection_count;
	}
	/**
	 * @param connection_count the connection_count to set
	 */
	public void setConnection_count(int connection_count) {
		this.connection_count = connection_count;
	}
	/**
	 * @return the disconnection_count
	 */
	public int getDisconnection_count() {
		return disconnection_count;
	}
	/**
	 * @param disconnection_count the disconnection_count to set
	 */
	public void setDisconnection_count(int disconnection_count) {
		this.disconnection_count = disconnection_count;
	}
	
	/**
	 * @return the organization_name
	 */
	public String getOrganization_name() {
		return organization_name;
	}
	/**
	 * @param organization_name the organization_name to set
	 */
	public void setOrganization_name(String organization_name) {
		this.organization_name = organization_name;
	}
}
