/*
 * Holds the base set of message fields with plain accessors, and marks each instance field so
 * that, when XStream processes this class's annotations, none of them is written to or read from
 * XML; the class alias fixes the element name to CommonMessageEntity instead of the full class
 * name. The omit marks affect only XStream: Java serialization through Serializable still writes
 * every non-transient field, so the two serialized forms of one object differ.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

/**
 * Members common to every message edition, as CommonProgramEntity is for programs. MessageEntity holds the
 * columns and overrides these accessors, so the fields here are left out of its XML form.
 */
@XStreamAlias("CommonMessageEntity")
public class CommonMessageEntity implements Serializable {

	/**
	 * Changing fields in a way that breaks compatibility with stored streams needs a new value
	 * here; as a static field it is part of neither serialized form.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field below carries the omit mark, so a new field added without it would be the only
	 * field of this class to appear in XML output.
	 */
	@XStreamOmitField
	private String message_id;
	@XStreamOmitField
	private String message_name;
	/**
	 * version, message_group_id and duration are primitive longs that read 0 when unset, so an
	 * unset value cannot be told from a real zero; device_type_version is a boxed Float and may be
	 * null.
	 */
	@XStreamOmitField
	private long version;
	@XStreamOmitField
	private String message_text;
	@XStreamOmitField
	private String message_group_name;
	@XStreamOmitField
	private long message_group_id;
	/**
	 * device_groups sits beside the device_groups_ids and device_groups_names strings, and no
	 * accessor derives one from another, so code that changes the list must update both strings
	 * itself.
	 */
	@XStreamOmitField
	private List<DeviceGroup> device_groups;
	@XStreamOmitField
	private String device_groups_ids;
	@XStreamOmitField
	private String device_groups_names;
	@XStreamOmitField
	private String device_type;
	@XStreamOmitField
	private Float device_type_version;
	/**
	 * The style fields, from font through speed, are Strings rather than numbers or booleans, so
	 * their values reach here unchecked and each reader must parse them.
	 */
	@XStreamOmitField
	private String font;
	@XStreamOmitField
	private String size;
	@XStreamOmitField
	private String bold;
	@XStreamOmitField
	private String underline;
	@XStreamOmitField
	private String italic;
	@XStreamOmitField
	private String color;
	@XStreamOmitField
	private String position;
	/**
	 * bg_image is a String even though background names are looked up by number, so a reader must
	 * convert it before indexing the constant table, and a value that is not a number or lies past
	 * the table's end fails at that point.
	 */
	@XStreamOmitField
	private String bg_image;
	@XStreamOmitField
	private String bg_color;
	@XStreamOmitField
	private String no_bg;
	@XStreamOmitField
	private String direction;
	@XStreamOmitField
	private String speed;
	@XStreamOmitField
	private String start_time;
	@XStreamOmitField
	private long duration;
	@XStreamOmitField
	private String user_id;
	@XStreamOmitField
	private Timestamp create_date;
	@XStreamOmitField
	private Timestamp modify_date;
	/**
	 * is_deleted and is_instant are String flags, not booleans; nothing here restricts their
	 * values.
	 */
	@XStreamOmitField
	private String is_deleted;
	@XStreamOmitField
	private String is_instant;
	@XStreamOmitField
	private String status;

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public String getMessage_name() {
		return message_name;
	}

	public void setMessage_name(String message_name) {
		this.message_name = message_name;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public String getMessage_text() {
		return message_text;
	}

	public void setMessage_text(String message_text) {
		this.message_text = message_text;
	}

	public String getMessage_group_name() {
		return message_group_name;
	}

	public void setMessage_group_name(String message_group_name) {
		this.message_group_name = message_group_name;
	}

	public long getMessage_group_id() {
		return message_group_id;
	}

	public void setMessage_group_id(long message_group_id) {
		this.message_group_id = message_group_id;
	}

	public List<DeviceGroup> getDevice_groups() {
		return device_groups;
	}

	public void setDevice_groups(List<DeviceGroup> device_groups) {
		this.device_groups = device_groups;
	}

	public String getDevice_groups_ids() {
		return device_groups_ids;
	}

	public void setDevice_groups_ids(String device_groups_ids) {
		this.device_groups_ids = device_groups_ids;
	}

	public String getDevice_groups_names() {
		return device_groups_names;
	}

	public void setDevice_groups_names(String device_groups_names) {
		this.device_groups_names = device_groups_names;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public Float getDevice_type_version() {
		return device_type_version;
	}

	public void setDevice_type_version(Float device_type_version) {
		this.device_type_version = device_type_version;
	}

	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getBold() {
		return bold;
	}

	public void setBold(String bold) {
		this.bold = bold;
	}

	public String getUnderline() {
		return underline;
	}

	public void setUnderline(String underline) {
		this.underline = underline;
	}

	public String getItalic() {
		return italic;
	}

	public void setItalic(String italic) {
		this.italic = italic;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getBg_image() {
		return bg_image;
	}

	public void setBg_image(String bg_image) {
		this.bg_image = bg_image;
	}

	public String getBg_color() {
		return bg_color;
	}

	public void setBg_color(String bg_color) {
		this.bg_color = bg_color;
	}

	public String getNo_bg() {
		return no_bg;
	}

	public void setNo_bg(String no_bg) {
		this.no_bg = no_bg;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public Timestamp getModify_date() {
		return modify_date;
	}

	public void setModify_date(Timestamp modify_date) {
		this.modify_date = modify_date;
	}

	public String getIs_deleted() {
		return is_deleted;
	}

	public void setIs_deleted(String is_deleted) {
		this.is_deleted = is_deleted;
	}

	public String getIs_instant() {
		return is_instant;
	}

	public void setIs_instant(String is_instant) {
		this.is_instant = is_instant;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
