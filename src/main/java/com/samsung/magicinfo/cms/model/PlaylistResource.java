/*
 * Describes a whole playlist, with its header values and its ordered list of PlaylistItemResource
 * entries, as a Jackson and Bean Validation bean. Field initializers supply the defaults, such as
 * name "NO_TITLE", version 1, shuffle "N" and share flag 1, and the empty constructor adds
 * nothing. NON_NULL leaves playlistId, contentList and categoryList out of JSON output while they
 * are null. The two JsonIgnore fields stay out of JSON.
 */
package com.samsung.magicinfo.cms.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * <pre>
 * com.samsung.magicinfo.cms.model
 *
 *
 * Playlist with item data
 *
 *
 * </pre>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PlaylistResource {
	@ApiModelProperty(example = "32FA85B4-2389-476C-845A-0FC6F1D10D81")
	@Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$", message = "[PlaylistResource][playlistId] Not UUID pattern.")
	private String playlistId;

	@ApiModelProperty(example = "SPLAYER", required = true)
	private String deviceType = "";

	@ApiModelProperty(example = "3.0", required = true)
	@Pattern(regexp = "1.0|2.0|3.0|4.0|5.0|6.0|7.0|8.0|9.0", message = "[PlaylistResource][deviceTypeVersion] Only 1.0,2.0,3.0,4.0,5.0,6.0,7.0,8.0,9.0 are available.")
	private String deviceTypeVersion = "1.0";

	/**
	 * The name may have at most 60 characters, and the "NO_TITLE" default fits within that limit.
	 */
	@ApiModelProperty(example = "New Playlist", required = true)
	@Size(max = 60, message = "max size is 60.")
	private String playlistName = "NO_TITLE";

	/**
	 * The group id is a digit-only string that defaults to "0", so "12" passes and "a12" fails.
	 */
	@ApiModelProperty(example = "1", required = true)
	@Pattern(regexp = "^[0-9]*$", message = "[PlaylistResource][groupId] Only number is available.")
	private String groupId = "0";

	@ApiModelProperty(example = "default", required = true)
	private String groupName = "";

	/**
	 * Validation limits this flag to 0 or 1, and it defaults to 1.
	 */
	@ApiModelProperty(example = "1", required = true)
	@Min(0)
	@Max(1)
	private int shareFlag = 1;

	@ApiModelProperty(example = "-", required = true)
	@Size(max = 200, message = "[PlaylistResource][metaData] max size is 200.")
	private String metaData = "-";

	/**
	 * Only an exact uppercase "Y" or "N" matches, so "y" fails validation.
	 */
	@ApiModelProperty(example = "N", required = true)
	@Pattern(regexp = "Y|N", message = "[PlaylistResource][shuffleFlag] Only Y, N are available.")
	private String shuffleFlag = "N";

	@ApiModelProperty(example = "0", required = true)
	private int contentCount = 0;

	/**
	 * Here play time is a Long, while each item holds its play time as a digit string.
	 */
	@ApiModelProperty(example = "0", required = true)
	private Long playTime = 0L;

	private Long totalSize = 0L;

	@ApiModelProperty(example = "2016-01-01 00:00:00", required = true)
	private String lastModifiedDate = "";

	@ApiModelProperty(example = "admin", required = true)
	@Size(max = 20, message = "[PlaylistResource][creatorId] max size is 20.")
	private String creatorId = "";

	@KPI
	@ApiModelProperty(example = "0", required = true)
	private String playlistType = "0";

	@ApiModelProperty(example = "1", required = true)
	private Long versionId = 1L;

	private List<PlaylistItemResource> contentList;

	private String thumbFilePath = "";

	private String thumbFileName = "";

	/**
	 * The raw List type leaves the element type open. Jackson fills it with whatever types it
	 * chooses for the incoming JSON.
	 */
	private List categoryList;

	@JsonIgnore
	private String amsMode = "";

	@JsonIgnore
	private boolean amsDirectPlay = false;
	/**
	 * As a primitive int this count is never null, so NON_NULL always includes it in output, at 0
	 * when it is not set.
	 */
	private int syncPlayGroupCount = 0;

	public PlaylistResource() {
	}

	public List getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List categoryList) {
		this.categoryList = categoryList;
	}

	public String getThumbFilePath() {
		return thumbFilePath;
	}

	public void setThumbFilePath(String thumbFilePath) {
		this.thumbFilePath = thumbFilePath;
	}

	public String getThumbFileName() {
		return thumbFileName;
	}

	public void setThumbFileName(String thumbFileName) {
		this.thumbFileName = thumbFileName;
	}

	public List<PlaylistItemResource> getContentList() {
		return contentList;
	}

	public void setContentList(List<PlaylistItemResource> contentList) {
		this.contentList = contentList;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(Long totalSize) {
		this.totalSize = totalSize;
	}

	public String getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getPlaylistType() {
		return playlistType;
	}

	public void setPlaylistType(String playlistType) {
		this.playlistType = playlistType;
	}

	public Long getVersionId() {
		return versionId;
	}

	public void setVersionId(Long versionId) {
		this.versionId = versionId;
	}

	public Long getPlayTime() {
		return playTime;
	}

	public void setPlayTime(Long playTime) {
		this.playTime = playTime;
	}

	public String getPlaylistId() {
		return playlistId;
	}

	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}

	public int getContentCount() {
		return contentCount;
	}

	public void setContentCount(int contentCount) {
		this.contentCount = contentCount;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(String deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	public String getPlaylistName() {
		return playlistName;
	}

	public void setPlaylistName(String playlistName) {
		this.playlistName = playlistName;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public int getShareFlag() {
		return shareFlag;
	}

	public void setShareFlag(int shareFlag) {
		this.shareFlag = shareFlag;
	}

	public String getMetaData() {
		return metaData;
	}

	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}

	public String getShuffleFlag() {
		return shuffleFlag;
	}

	public void setShuffleFlag(String shuffleFlag) {
		this.shuffleFlag = shuffleFlag;
	}

	public String getAmsMode() {
		return amsMode;
	}

	public void setAmsMode(String amsMode) {
		this.amsMode = amsMode;
	}

	public boolean getAmsDirectPlay() {
		return amsDirectPlay;
	}

	public void setAmsDirectPlay(boolean amsDirectPlay) {
		this.amsDirectPlay = amsDirectPlay;
	}

	public int getSyncPlayGroupCount() {
		return syncPlayGroupCount;
	}

	public void setSyncPlayGroupCount(int syncPlayGroupCount) {
		this.syncPlayGroupCount = syncPlayGroupCount;
	}

}
