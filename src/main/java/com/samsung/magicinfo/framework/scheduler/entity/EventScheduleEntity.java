package com.samsung.magicinfo.framework.scheduler.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Serializable schedule record. Its dates, group lists and deletion marker are stored as given,
 * with no checks.
 */
public class EventScheduleEntity implements Serializable {
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -8064787448211672404L;

	private String schedule_name;
	private String schedule_id;
	private String device_type;
	private Timestamp create_date;
	private Timestamp modify_date;
	private String device_group_name;
	private String group_name;
	private Timestamp lastdeploy_date;
	private String device_groups;
	private String device_group_ids;
	private String program_group_name;
	/**
	 * program_group_id is a primitive and reads as 0 when unset, while group_id is a boxed Long
	 * that may be null.
	 */
	private long program_group_id;
	private String user_id;
	private long version;
	private String device_group_id;
	private Long group_id;
	/**
	 * deleted is text, not a boolean, so this class holds whatever marker the caller supplies,
	 * including null.
	 */
	private String deleted;

	/**
	 * All references start null, program_group_id and version start at 0.
	 */
	public EventScheduleEntity() {
	}

	/**
	 * @return the user_id
	 */
	public String getUser_id() {
		return user_id;
	}

	/**
	 * @param user_id
	 *            the user_id to set
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * @return the schedule_name
	 */
	public String getSchedule_name() {
		return schedule_name;
	}

	/**
	 * @param schedule_name
	 *            the schedule_name to set
	 */
	public void setSchedule_name(String schedule_name) {
		this.schedule_name = schedule_name;
	}

	/**
	 * @return the schedule_id
	 */
	public String getSchedule_id() {
		return schedule_id;
	}

	/**
	 * @param schedule_id
	 *            the schedule_id to set
	 */
	public void setSchedule_id(String schedule_id) {
		this.schedule_id = schedule_id;
	}

	/**
	 * @return the version
	 */
	public long getVersion() {
		return version;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(long version) {
		this.version = version;
	}

	/**
	 * @return the device_type
	 */
	public String getDevice_type() {
		return device_type;
	}

	/**
	 * @param device_type
	 *            the device_type to set
	 */
	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	/**
	 * @return the create_date
	 */
	public Timestamp getCreate_date() {
		return create_date;
	}

	/**
	 * @param create_date
	 *            the create_date to set
	 */
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	/**
	 * @return the modify_date
	 */
	public Timestamp getModify_date() {
		return modify_date;
	}

	/**
	 * @param modify_date
	 *            the modify_date to set
	 */
	public void setModify_date(Timestamp modify_date) {
		this.modify_date = modify_date;
	}

	/**
	 * @return the device_group_name
	 */
	public String getDevice_group_name() {
		return device_group_name;
	}

	/**
	 * @param device_group_name
	 *            the device_group_name to set
	 */
	public void setDevice_group_name(String device_group_name) {
		this.device_group_name = device_group_name;
	}

	/**
	 * @return the group_name
	 */
	public String getGroup_name() {
		return group_name;
	}

	/**
	 * @param group_name
	 *            the group_name to set
	 */
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	/**
	 * @return the lastdeploy_date
	 */
	public Timestamp getLastdeploy_date() {
		return lastdeploy_date;
	}

	/**
	 * @param lastdeploy_date
	 *            the lastdeploy_date to set
	 */
	public void setLastdeploy_date(Timestamp lastdeploy_date) {
		this.lastdeploy_date = lastdeploy_date;
	}

	/**
	 * @return the device_groups
	 */
	public String getDevice_groups() {
		return device_groups;
	}

	/**
	 * @param device_groups
	 *            the device_groups to set
	 */
	public void setDevice_groups(String device_groups) {
		this.device_groups = device_groups;
	}

	/**
	 * @return the device_group_ids
	 */
	public String getDevice_group_ids() {
		return device_group_ids;
	}

	/**
	 * @param device_group_ids
	 *            the device_group_ids to set
	 */
	public void setDevice_group_ids(String device_group_ids) {
		this.device_group_ids = device_group_ids;
	}

	/**
	 * @return the program_group_name
	 */
	public String getProgram_group_name() {
		return program_group_name;
	}

	/**
	 * @param program_group_name
	 *            the program_group_name to set
	 */
	public void setProgram_group_name(String program_group_name) {
		this.program_group_name = program_group_name;
	}

	/**
	 * @return the program_group_id
	 */
	public long getProgram_group_id() {
		return program_group_id;
	}

	/**
	 * @param program_group_id
	 *            the program_group_id to set
	 */
	public void setProgram_group_id(long program_group_id) {
		this.program_group_id = program_group_id;
	}

	/**
	 * @return the device_group_id
	 */
	public String getDevice_group_id() {
		return device_group_id;
	}

	/**
	 * @param device_group_id
	 *            the device_group_id to set
	 */
	public void setDevice_group_id(String device_group_id) {
		this.device_group_id = device_group_id;
	}

	/**
	 * @return the group_id
	 */
	public Long getGroup_id() {
		return group_id;
	}

	/**
	 * @param group_id
	 *            the group_id to set
	 */
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}

	/**
	 * @return the deleted
	 */
	public String getDeleted() {
		return deleted;
	}

	/**
	 * @param deleted
	 *            the deleted to set
	 */
	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

}
