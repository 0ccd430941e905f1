/*
 * Carries a program's listing data, such as names, group IDs, dates, counts and publish status, as
 * a mutable bean extending CommonProgramEntity. Several accessors carry @Override, so code holding
 * a CommonProgramEntity reference reads and writes this class's own fields through them. XStream
 * annotations shape its XML form: the class maps to an element named ScheduleAdminEntity and
 * channelCount is left out.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * The alias takes effect only when XStream is told to process this class's annotations; otherwise
 * the element name falls back to the fully qualified class name.
 */
@XStreamAlias("ScheduleAdminEntity")
public class ScheduleAdminEntity extends CommonProgramEntity implements Serializable {
	private static final long serialVersionUID = 1635628819145627130L;
	private String program_name;
	private String program_id;
	private String device_group_name;
	private String group_name;
	private Timestamp modify_date;
	private Timestamp create_date;
	private Timestamp lastdeploy_date;
	private String device_group_id;
	private Long group_id;
	/**
	 * XStreamOmitField covers only the next declaration, channelCount; frameCount on the following
	 * line is still written to and read from XML. Java serialization ignores this annotation, so
	 * channelCount is still serialized that way.
	 */
	@XStreamOmitField
	private Long channelCount; 
	private Long frameCount; 
	private String content_id;
	private String creator_group_attached;
	private String template;
	private String device_type;
	private Float device_type_version;
	private String publish_status;
	
	/**
	 * Stored as a raw String; nothing here parses it or compares it with the Timestamp fields
	 * above.
	 */
	private String stop_date;
	
	public String getProgram_name() {
		return program_name;
	}
	public void setProgram_name(String program_name) {
		this.program_name = program_name;
	}
	public String getProgram_id() {
		return program_id;
	}
	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}
	public String getDevice_group_name() {
		return device_group_name;
	}
	public void setDevice_group_name(String device_group_name) {
		this.device_group_name = device_group_name;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	public Timestamp getModify_date() {
		return modify_date;
	}
	public void setModify_date(Timestamp modify_date) {
		this.modify_date = modify_date;
	}
	public Timestamp getCreate_date() {
		return create_date;
	}
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
	public Timestamp getLastdeploy_date() {
		return lastdeploy_date;
	}
	public void setLastdeploy_date(Timestamp lastdeploy_date) {
		this.lastdeploy_date = lastdeploy_date;
	}
	public String getDevice_group_id() {
		return device_group_id;
	}
	public void setDevice_group_id(String device_group_id) {
		this.device_group_id = device_group_id;
	}
	public Long getGroup_id() {
		return group_id;
	}
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}
	
	/**
	 * Overrides the superclass accessor without calling it, so the value lives only in this
	 * class's channelCount field and whatever state the superclass version would use is neither
	 * read nor written here.
	 */
	@Override
	public Long getChannelCount() {
		return channelCount;
	}
	@Override
	public void setChannelCount(Long channelCount) {
		this.channelCount = channelCount;
	}
	public Long getFrameCount() {
		return frameCount;
	}
	public void setFrameCount(Long frameCount) {
		this.frameCount = frameCount;
	}
	@Override
	public String getContent_id() {
		return content_id;
	}
	@Override
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	@Override
	public String getCreator_group_attached() {
		return creator_group_attached;
	}
	@Override
	public void setCreator_group_attached(String creator_group_attached) {
		this.creator_group_attached = creator_group_attached;
	}
	@Override
	public String getTemplate() {
		return template;
	}
	@Override
	public void setTemplate(String template) {
		this.template = template;
	}
	public String getDevice_type() {
		return device_type;
	}
	@Override
	public Float getDevice_type_version() {
		return device_type_version;
	}
	@Override
	public void setDevice_type_version(Float device_type_version) {
		this.device_type_version = device_type_version;
	}
	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}
	public String getPublish_status() {
		return publish_status;
	}
	public void setPublish_status(String publish_status) {
		this.publish_status = publish_status;
	}
	public String getStop_date() {
		return stop_date;
	}
	public void setStop_date(String stop_date) {
		this.stop_date = stop_date;
	}
}
