/*
 * Carries the full description of one program: identity and version, type and deployment settings,
 * screen count, owner and device groups, timestamps, background music settings, program group,
 * layout type, resolution and template, plus its list of Frame objects. Unlike Program, it nests
 * the frames directly, so one object describes a program together with its layout. Accessors only
 * read and write fields.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.schedule;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

public class ProgramDetail implements Serializable {

	/**
	 * Changing this breaks reading ProgramDetail objects serialized with the old value.
	 */
	static final long serialVersionUID = 883564297636532333L;
	
	private String programId;
	private String programName;
	private long version;
	private String programType;
	/**
	 * The getter is named getIsPredeployment rather than isPredeployment, so bean introspection
	 * exposes a property called isPredeployment instead of predeployment.
	 */
	private boolean isPredeployment;
	
	/**
	 * Deploy time is a string with no format enforced here.
	 */
	private String deployTime;
	/**
	 * Primitive longs such as scheduleLimit, screenCount and programGroupId read 0 when never set,
	 * which cannot be told apart from an explicit zero.
	 */
	private long scheduleLimit;
	/**
	 * Flags such as isDefault, isMediaMerchant and isDeleted are strings, unlike the boolean
	 * isPredeployment, so any value a caller stores is kept.
	 */
	private String isDefault;
	private String isMediaMerchant;
	private long screenCount;
	private String userId;
	/**
	 * Device group names and ids are two separate strings; nothing here keeps them consistent with
	 * each other.
	 */
	private String deviceGroups;
	private String deviceGroupIds;
	
	/**
	 * Timestamps are stored and returned without copying, so changes through a returned reference
	 * alter this object.
	 */
	private Timestamp createDate;
	private Timestamp modifyDate;
	private String bgmContentId;
	private String aspectRatio;
	private String isBgmWithContent;
	private String description;
	private String programGroupName;
	private long programGroupId;
	private String isDeleted;
	private Timestamp lastdeployDate;
	
	private String frameLayoutType;
	private String resolution;
	private String template;
	/**
	 * The frame list is stored and returned as given, with no copy and no null check, so callers
	 * share it and must handle a null list when none was set.
	 */
	private List<Frame> frameList;
	
	public String getProgramId() {
		return programId;
	}
	
	public void setProgramId(String programId) {
		this.programId = programId;
	}
	
	public String getProgramName() {
		return programName;
	}
	
	/**
	 * The parameter uses snake_case but the property follows the camelCase method name,
	 * programName.
	 */
	public void setProgramName(String program_name) {
		this.programName = program_name;
	}
	
	public long getVersion() {
		return version;
	}
	
	public void setVersion(long version) {
		this.version = version;
	}
	
	public String getProgramType() {
		return programType;
	}
	
	public void setProgramType(String program_type) {
		this.programType = program_type;
	}
	
	public boolean getIsPredeployment() {
		return isPredeployment;
	}
	
	public void setIsPredeployment(boolean is_predeployment) {
		this.isPredeployment = is_predeployment;
	}
	
	public String getDeployTime() {
		return deployTime;
	}
	
	public void setDeployTime(String deploy_time) {
		this.deployTime = deploy_time;
	}
	
	public long getScheduleLimit() {
		return scheduleLimit;
	}
	
	public void setScheduleLimit(long scheduleLimit) {
		this.scheduleLimit = scheduleLimit;
	}
	
	public String getIsDefault() {
		return isDefault;
	}
	
	public void setIsDefault(String is_default) {
		this.isDefault = is_default;
	}
	
	public String getIsMediaMerchant() {
		return isMediaMerchant;
	}
	
	public void setIsMediaMerchant(String is_media_merchant) {
		this.isMediaMerchant = is_media_merchant;
	}
	
	public long getScreenCount() {
		return screenCount;
	}
	
	public void setScreenCount(long screen_count) {
		this.screenCount = screen_count;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String user_id) {
		this.userId = user_id;
	}
	
	public String getDeviceGroups() {
		return deviceGroups;
	}
	
	public void setDeviceGroups(String device_groups) {
		this.deviceGroups = device_groups;
	}
	
	public String getDeviceGroupIds() {
		return deviceGroupIds;
	}
	
	public void setDeviceGroupIds(String device_group_ids) {
		this.deviceGroupIds = device_group_ids;
	}
	
	public Timestamp getCreateDate() {
		return createDate;
	}
	
	public void setCreateDate(Timestamp create_date) {
		this.createDate = create_date;
	}
	
	public Timestamp getModifyDate() {
		return modifyDate;
	}
	
	public void setModifyDate(Timestamp modify_date) {
		this.modifyDate = modify_date;
	}
	
	public String getBgmContentId() {
		return bgmContentId;
	}
	
	public void setBgmContentId(String bgm_content_id) {
		this.bgmContentId = bgm_content_id;
	}
	
	public String getAspectRatio() {
		return aspectRatio;
	}
	
	public void setAspectRatio(String aspect_ratio) {
		this.aspectRatio = aspect_ratio;
	}
	
	public String getIsBgmWithContent() {
		return isBgmWithContent;
	}
	
	public void setIsBgmWithContent(String is_bgm_with_content) {
		this.isBgmWithContent = is_bgm_with_content;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getProgramGroupName() {
		return programGroupName;
	}

	public void setProgramGroupName(String program_group_name) {
		this.programGroupName = program_group_name;
	}

	public long getProgramGroupId() {
		return programGroupId;
	}

	public void setProgramGroupId(long program_group_id) {
		this.programGroupId = program_group_id;
	}
	
	public String getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}
	
	public Timestamp getLastdeployDate() {
		return lastdeployDate;
	}

	public void setLastdeployDate(Timestamp lastdeploy_date) {
		this.lastdeployDate = lastdeploy_date;
	}
	
	public String getFrameLayoutType() {
		return frameLayoutType;
	}
	
	public void setFrameLayoutType(String frame_layout_type) {
		this.frameLayoutType = frame_layout_type;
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
	
	public List<Frame> getFrameList() {
		return frameList;
	}
	
	public void setFrameList(List<Frame> frameList) {
		this.frameList = frameList;
	}
}
