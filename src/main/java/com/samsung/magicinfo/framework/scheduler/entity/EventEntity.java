package com.samsung.magicinfo.framework.scheduler.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Serializable event record. Identifiers, names and group lists are plain strings that this class
 * stores as given, without splitting or checking them.
 */
public class EventEntity implements Serializable {
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4811994200376258695L;

	/**
	 * index_no is a primitive long, so an unset index reads as 0.
	 */
	private long index_no;
	private String program_name;
	private String program_id;

	private String device_group_name;
	private String group_name;
	/**
	 * The Timestamp fields are mutable objects stored and returned by reference. Changing one
	 * obtained from a getter also changes this entity.
	 */
	private Timestamp modify_date;
	private Timestamp create_date;
	private Timestamp lastdeploy_date;
	private String device_group_id;
	/**
	 * group_id is a boxed Long and may be null, unlike the primitive organ_id, which reads as 0
	 * when unset. Unboxing a null group_id throws NullPointerException.
	 */
	private Long group_id;
	private String creator_group_attached;
	private String template;
	private String event_name;
	private String event_id;
	private String description;
	private String condition_type;
	/**
	 * datalink_enable defaults to false when never set.
	 */
	private boolean datalink_enable;
	private String server_name;
	private String value_location;
	private String user_id;
	private int organ_id;
	/**
	 * device_groups and device_group_ids are each held as one string beside the single
	 * device_group_id and device_group_name. This class keeps no link between the plural and
	 * singular forms.
	 */
	private String device_groups;
	private String device_group_ids;
	/**
	 * version is a primitive long and starts at 0.
	 */
	private long version;

	/**
	 * @return the index_no
	 */
	public long getIndex_no() {
		return index_no;
	}

	/**
	 * @param index_no
	 *            the index_no to set
	 */
	public void setIndex_no(long index_no) {
		this.index_no = index_no;
	}

	/**
	 * @return the organ_id
	 */
	public int getOrgan_id() {
		return organ_id;
	}

	/**
	 * @param organ_id
	 *            the organ_id to set
	 */
	public void setOrgan_id(int organ_id) {
		this.organ_id = organ_id;
	}

	/**
	 * @return the program_name
	 */
	public String getProgram_name() {
		return program_name;
	}

	/**
	 * @param program_name
	 *            the program_name to set
	 */
	public void setProgram_name(String program_name) {
		this.program_name = program_name;
	}

	/**
	 * @return the program_id
	 */
	public String getProgram_id() {
		return program_id;
	}

	/**
	 * @param program_id
	 *            the program_id to set
	 */
	public void setProgram_id(String program_id) {
		this.program_id = program_id;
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
	 * @return the creator_group_attached
	 */
	public String getCreator_group_attached() {
		return creator_group_attached;
	}

	/**
	 * @param creator_group_attached
	 *            the creator_group_attached to set
	 */
	public void setCreator_group_attached(String creator_group_attached) {
		this.creator_group_attached = creator_group_attached;
	}

	/**
	 * @return the template
	 */
	public String getTemplate() {
		return template;
	}

	/**
	 * @param template
	 *            the template to set
	 */
	public void setTemplate(String template) {
		this.template = template;
	}

	/**
	 * @return the event_name
	 */
	public String getEvent_name() {
		return event_name;
	}

	/**
	 * @param event_name
	 *            the event_name to set
	 */
	public void setEvent_name(String event_name) {
		this.event_name = event_name;
	}

	/**
	 * @return the event_id
	 */
	public String getEvent_id() {
		return event_id;
	}

	/**
	 * @param event_id
	 *            the event_id to set
	 */
	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the condition_type
	 */
	public String getCondition_type() {
		return condition_type;
	}

	/**
	 * @param condition_type
	 *            the condition_type to set
	 */
	public void setCondition_type(String condition_type) {
		this.condition_type = condition_type;
	}

	/**
	 * @return the datalink_enable
	 */
	public boolean isDatalink_enable() {
		return datalink_enable;
	}

	/**
	 * @param datalink_enable
	 *            the datalink_enable to set
	 */
	public void setDatalink_enable(boolean datalink_enable) {
		this.datalink_enable = datalink_enable;
	}

	/**
	 * @return the server_name
	 */
	public String getServer_name() {
		return server_name;
	}

	/**
	 * @param server_name
	 *            the server_name to set
	 */
	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	/**
	 * @return the value_location
	 */
	public String getValue_location() {
		return value_location;
	}

	/**
	 * @param value_location
	 *            the value_location to set
	 */
	public void setValue_location(String value_location) {
		this.value_location = value_location;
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
}
