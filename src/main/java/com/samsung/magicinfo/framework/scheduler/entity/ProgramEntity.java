/*
 * Holds one program's record as a plain mutable bean: each private field is read and written only
 * through its matching get/set pair, with no validation, defaulting or derived values, so whatever
 * a setter receives is what the getter returns. It extends CommonProgramEntity and is Serializable
 * with a fixed serialVersionUID. Flag-like values such as is_default and deleted are kept as
 * Strings, while is_predeployment is a primitive boolean. Frame and channel lists are held by
 * reference rather than copied.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

public class ProgramEntity extends CommonProgramEntity implements Serializable {
	/**
	 * Pinned rather than computed by the JVM, so adding or removing members does not by itself
	 * change the identifier; changing this number makes already serialized instances fail to read
	 * back with InvalidClassException.
	 */
	private static final long serialVersionUID = 1809469089034541006L;

	private String program_id;
	private String program_name;
	/**
	 * Primitive long, so an unset version reads as 0 rather than null, and callers cannot tell a
	 * version that was never set from an explicit 0.
	 */
	private long version;
	private String synchronization;
	private String resume;
	
	private String device_type;
	/**
	 * Boxed Float, unlike the primitive numeric fields, so it is null when no value was assigned;
	 * unboxing a null result into a float throws NullPointerException.
	 */
	private Float device_type_version;
	
	private String program_type;
	/**
	 * The only boolean field, defaulting to false; its getter keeps the get prefix
	 * (getIs_predeployment), which bean introspection accepts for a boolean property named
	 * is_predeployment.
	 */
	private boolean is_predeployment;
	private String deploy_time;
	private long schedult_limit;
	/**
	 * Kept as a String rather than a boolean, like is_media_merchant, is_bgm_with_content and
	 * deleted; nothing here checks or converts the value, so any text stored is returned
	 * unchanged.
	 */
	private String is_default;
	private String is_media_merchant;
	private long screen_count;
	private String user_id;
	private String device_groups;
	private String device_group_ids;
	/**
	 * Timestamp fields default to null until set, and the accessors pass the same mutable
	 * Timestamp object in and out, so changing it through one reference changes what this entity
	 * returns.
	 */
	private Timestamp create_date;
	private Timestamp modify_date;
	private String bgm_content_id;
	private String aspect_ratio;
	private String is_bgm_with_content;
	private String description;
	private String program_group_name;
	private long program_group_id;
	private String deleted;
	private Timestamp lastdeploy_date;
	private String frame_layout_type;
	private String resolution;
	private String template;
	private String default_content;
	private String publish_status;
	/**
	 * Primitive long defaulting to 0; nothing in this class moves it or keeps it within the size
	 * of either list.
	 */
	private long currentIndex;

	private long ad_duration;
	
	/**
	 * Reservation dates and repeat settings are raw Strings; no parsing, and no check that the end
	 * date follows the start date, happens in this class.
	 */
	private String reservation_start_date;
	private String reservation_end_date;
	private String reservation_repeat_type;
	private String reservation_weekly;
	private String reservation_monthly;
	
	/**
	 * The setters store the caller's list reference and the getters return that same reference, so
	 * adding or removing frames or channels through either side changes this entity's lists; both
	 * are null until set.
	 */
	private List<FrameEntity> frameList;
	
	private List<ChannelEntity> channelList;

	public String getReservation_start_date() {
		return reservation_start_date;
	}

	public void setReservation_start_date(String reservation_start_date) {
		this.reservation_start_date = reservation_start_date;
	}

	public String getReservation_end_date() {
		return reservation_end_date;
	}

	public void setReservation_end_date(String reservation_end_date) {
		this.reservation_end_date = reservation_end_date;
	}

	public String getReservation_repeat_type() {
		return reservation_repeat_type;
	}

	public void setReservation_repeat_type(String reservation_repeat_type) {
		this.reservation_repeat_type = reservation_repeat_type;
	}

	public String getReservation_weekly() {
		return reservation_weekly;
	}

	public void setReservation_weekly(String reservation_weekly) {
		this.reservation_weekly = reservation_weekly;
	}

	public String getReservation_monthly() {
		return reservation_monthly;
	}

	public void setReservation_monthly(String reservation_monthly) {
		this.reservation_monthly = reservation_monthly;
	}

	
	public long getAd_duration() {
		return ad_duration;
	}

	public void setAd_duration(long ad_duration) {
		this.ad_duration = ad_duration;
	}

	public Float getDevice_type_version() {
		return device_type_version;
	}

	public void setDevice_type_version(Float device_type_version) {
		this.device_type_version = device_type_version;
	}

	public long getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(long currentIndex) {
		this.currentIndex = currentIndex;
	}

	public String getProgram_id() {
		return program_id;
	}

	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}

	public String getProgram_name() {
		return program_name;
	}

	public void setProgram_name(String program_name) {
		this.program_name = program_name;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public String getProgram_type() {
		return program_type;
	}

	public void setProgram_type(String program_type) {
		this.program_type = program_type;
	}

	public boolean getIs_predeployment() {
		return is_predeployment;
	}

	public void setIs_predeployment(boolean is_predeployment) {
		this.is_predeployment = is_predeployment;
	}

	public String getDeploy_time() {
		return deploy_time;
	}

	public void setDeploy_time(String deploy_time) {
		this.deploy_time = deploy_time;
	}

	public long getSchedult_limit() {
		return schedult_limit;
	}

	public void setSchedult_limit(long schedult_limit) {
		this.schedult_limit = schedult_limit;
	}

	public String getIs_default() {
		return is_default;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}

	public String getIs_media_merchant() {
		return is_media_merchant;
	}

	public void setIs_media_merchant(String is_media_merchant) {
		this.is_media_merchant = is_media_merchant;
	}

	public long getScreen_count() {
		return screen_count;
	}

	public void setScreen_count(long screen_count) {
		this.screen_count = screen_count;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getDevice_groups() {
		return device_groups;
	}

	public void setDevice_groups(String device_groups) {
		this.device_groups = device_groups;
	}

	public String getDevice_group_ids() {
		return device_group_ids;
	}

	public void setDevice_group_ids(String device_group_ids) {
		this.device_group_ids = device_group_ids;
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

	public String getBgm_content_id() {
		return bgm_content_id;
	}

	public void setBgm_content_id(String bgm_content_id) {
		this.bgm_content_id = bgm_content_id;
	}

	public String getAspect_ratio() {
		return aspect_ratio;
	}

	public void setAspect_ratio(String aspect_ratio) {
		this.aspect_ratio = aspect_ratio;
	}

	public String getIs_bgm_with_content() {
		return is_bgm_with_content;
	}

	public void setIs_bgm_with_content(String is_bgm_with_content) {
		this.is_bgm_with_content = is_bgm_with_content;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProgram_group_name() {
		return program_group_name;
	}

	public void setProgram_group_name(String program_group_name) {
		this.program_group_name = program_group_name;
	}

	public long getProgram_group_id() {
		return program_group_id;
	}

	public void setProgram_group_id(long program_group_id) {
		this.program_group_id = program_group_id;
	}

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	public Timestamp getLastdeploy_date() {
		return lastdeploy_date;
	}

	public void setLastdeploy_date(Timestamp lastdeploy_date) {
		this.lastdeploy_date = lastdeploy_date;
	}

	public String getFrame_layout_type() {
		return frame_layout_type;
	}

	public void setFrame_layout_type(String frame_layout_type) {
		this.frame_layout_type = frame_layout_type;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getDefault_content() {
		return default_content;
	}

	public void setDefault_content(String default_content) {
		this.default_content = default_content;
	}

	public String getSynchronization() {
		return synchronization;
	}

	public void setSynchronization(String synchronization) {
		this.synchronization = synchronization;
	}

	public String getResume() {
		return resume;
	}

	public void setResume(String resume) {
		this.resume = resume;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public List<FrameEntity> getFrameList() {
		return frameList;
	}

	public void setFrameList(List<FrameEntity> frameList) {
		this.frameList = frameList;
	}

	public String getPublish_status() {
		return publish_status;
	}

	public void setPublish_status(String publish_status) {
		this.publish_status = publish_status;
	}

	public List<ChannelEntity> getChannelList() {
		return channelList;
	}

	public void setChannelList(List<ChannelEntity> channelList) {
		this.channelList = channelList;
	}
}
