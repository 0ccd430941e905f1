/*
 * Carries one playlist through the version 2 REST API as a plain bean, with a getter and setter
 * for each private field and no other logic. Jackson leaves out any null property on output. The
 * playlist id and the four lists start out null, so they appear only once set, while fields with
 * non-null defaults and primitives are always written. Bean Validation annotations bound the id
 * format, the text lengths and the share flag, and @Valid carries validation into the content, tag
 * and last-memory lists. The Swagger annotations only describe the API model and enforce nothing.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * NON_NULL covers every property of the class, so setting a defaulted field such as deviceType to
 * null drops that key from the JSON rather than writing null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@ApiModel(description="(lastModifiedDate) is based on server local time.")
public class V2PlaylistResource{

	@ApiModelProperty(
			example="00000000-0000-0000-0000-000000000000",
			dataType="string",
			value="Id of specific playlist , gets the Id of the playlist.")
	@Pattern(regexp="^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$", message = "[V2PlaylistResource][playlistId] Not UUID pattern.")
	private String playlistId;

	/**
	 * Defaults to an empty string rather than null, so it is always serialized; the allowable
	 * values listed here are not checked by this class.
	 */
	@ApiModelProperty(
			dataType = "string",
			example = "SPLAYER",
			value = "DeviceType, minimum supported deviceType",
			required = true,
			allowableValues = "SPLAYER,iPLAYER,APLAYER,LPLAYER,WPLAYER")
	private String deviceType = "";

	/**
	 * Kept as a string defaulting to "1.0"; nothing here restricts it to the listed versions.
	 */
	@ApiModelProperty(
			example = "3.0",
			dataType = "string",
			value = "DeviceTypeVersion, version of minimum supported deviceType",
			required = true,
			allowableValues = "1.0,2.0,3.0,4.0")
	private String deviceTypeVersion = "1.0";

	/**
	 * Field initializers supply the defaults, so a request that omits the name keeps NO_TITLE. A
	 * name longer than 60 characters fails validation, and null passes.
	 */
	@LogProperty(valueType="NAME")
	@ApiModelProperty(
			dataType = "string",
			example = "New Playlist",
			value = "Name of specific playlist , shows the name of the playlist.",
			required = true)
	@Size(max=60, message="max size is 60.")
	private String playlistName = "NO_TITLE";

	/**
	 * A boxed Long, so it can be set to null and then vanishes from the output; it otherwise
	 * defaults to 0.
	 */
	@ApiModelProperty(
			dataType = "long",
			example = "1",
			value = "GroupId, group ID of specified playlist",
			required = true)
	private Long groupId = 0L;

	@ApiModelProperty(
			dataType = "string",
			example = "default",
			value = "GroupName, group name of specified playlist",
			required = true)
	private String groupName = "";

	@ApiModelProperty(
			example = "1",
			dataType = "int",
			required = true,
			value = "If the group is not set in the playlist sharing setting, it is taken to zero, if set to one."
	)
	@Min(0)
	@Max(1)
	private int shareFlag = 1;

	/**
	 * The description is capped at 200 characters and defaults to a single hyphen.
	 */
	@ApiModelProperty(
			example = "-",
			required = true,
			dataType = "string",
			value = "Playlist description")
	@Size(max=200, message = "[V2PlaylistResource][metaData] max size is 200.")
	private String metaData = "-";

	@ApiModelProperty(
			example = "false",
			required = true,
			dataType = "boolean",
			value = "Shuffle operation status, \"on\" if true and \"off\" if false."
	)
	private boolean shuffleFlag = false;

	/**
	 * Stored on its own; nothing in this class ties it to the size of the contents list.
	 */
	@ApiModelProperty(
			example = "0",
			required = true,
			dataType = "int",
			value = "Number of contents in the playlist"
	)
	private int contentCount = 0;

	@ApiModelProperty(
			example = "0",
			dataType = "long",
			value = "Playtime of the playlist",
			required = true)
	private Long playTime = 0L;

	@ApiModelProperty(
			dataType = "long",
			value = "The total size of the contents that make up the playlist (Unit : Bytes)"
	)
	private Long totalSize = 0L;

	/**
	 * Held as plain text in the example format; this class never parses it, whatever the declared
	 * Swagger type.
	 */
	@ApiModelProperty(
			example = "2016-01-01 00:00:00",
			dataType = "timestamp",
			value = "Last modification date",
			required = true)
	private String lastModifiedDate = "";

	/**
	 * Creator ids longer than 64 characters fail validation.
	 */
	@ApiModelProperty(
			example = "admin",
			required = true,
			value = "Creator Id of specific playlist, shows the author of a particular playlist.",
			dataType = "string")
	@Size(max=64, message = "[V2PlaylistResource][creatorId] max size is 64.")
	private String creatorId = "";

	/**
	 * The type code is kept as a string, and the description maps codes to names; no range check
	 * on the code happens here.
	 */
	@KPI
	@ApiModelProperty(
			example = "0",
			dataType = "string",
			required = true,
			allowableValues="0, 1, 2, 3 , 4, 5, 6",
			value = "Playlist type information.\r\n"
					+ "0:PREMIUM, 1:AMS, 2:VWL, 3 : SYNC, 4 : ADV, 5 : TAG, 6 : LINKED"
	)
	private String playlistType = "0";

	/**
	 * Starts at 1, and a new instance carries that value until it is set.
	 */
	@ApiModelProperty(
			example = "1",
			dataType = "long",
			value = "Id of specific version , displays the version Id of the playlist.",
			required = true)
	private Long versionId = 1L;

	@Valid
	@ApiModelProperty(
			dataType = "list",
			value = "Resource of the content that composes the playlist",
			reference = "V2PlaylistItemResource"
	)
	private List<V2PlaylistItemResource> contents;

	/**
	 * Each tag resource in the list is validated the same way.
	 */
	@Valid
	@ApiModelProperty(
			dataType = "list",
			value = "Resource of playlist tag",
			reference = "V2PlaylistTagsResource"
			)
	private List<V2PlaylistTagsResource> tags;

	/**
	 * The three thumbnail fields default to empty strings, so they are written even when no
	 * thumbnail is set.
	 */
	@ApiModelProperty(
			dataType = "string",
			value = "Thumbnail file ID to reference when displaying thumbnails of playlist. Refer to GET .../cms/playlists/{playlistId}/details"
	)
	private String thumbFileId = "";

	@ApiModelProperty(
			dataType = "string",
			value = "Thumbnail file path to reference when displaying thumbnails of playlist. Refer to GET .../cms/playlists/{playlistId}/details"
	)
	private String thumbFilePath = "";

	@ApiModelProperty(
			dataType = "string",
			value = "Thumbnail file name to reference when displaying thumbnails of playlist. Refer to GET .../cms/playlists/{playlistId}/details"
	)
	private String thumbFileName = "";

	@ApiModelProperty(
			dataType = "list",
			value = "Resource of category. Refer to GET .../cms/playlists/{playlistId}/details"
	)
	private List categoryList;


	/**
	 * Defaults to PREMIUM, which is the only value the description documents.
	 */
	@ApiModelProperty(
			example = "PREMIUM",
			required = true,
			value = "Playlist productType (cannot be found other than PREMIUM)",
			dataType = "string"
	)
	private String productType = "PREMIUM";

	/**
	 * Validation cascades into each V2AmsInformationResource element.
	 */
	@Valid
	@ApiModelProperty(
			dataType = "list",
			value = "Resource of last memories content",
			reference = "V2AmsInformationResource"
	)
	private List<V2AmsInformationResource> lastMemories;

	@ApiModelProperty(
			example = "1",
			value = "The \"ignoreTag\" is missing data and cannot be found. Only 0 and 1 are supposed to come.",
			dataType = "int"
	)
	private int ignoreTag = 0;

	/**
	 * Likewise unconstrained; any int value binds and validates.
	 */
	@ApiModelProperty(
			example = "1",
			required = true,
			value = "The \"evennessPlayback\" cannot be found because it does not have data. Only 0 and 1 are supposed to come.",
			dataType = "int"
	)
	private int evennessPlayback = 0;

	/**
	 * A primitive long, so it is always written and defaults to 5; no unit is defined in this
	 * class.
	 */
	@ApiModelProperty(
			example = "5",
			dataType = "long",
			value = "Default duration of content set for content added to the playlist",
			required = true
	)
	private long defaultContentDuration = 5;

	/**
	 * The accessors are getIsChangedAMSMode and setIsChangedAMSMode, so bean-style binding names
	 * the property isChangedAMSMode, with the prefix kept.
	 */
	@ApiModelProperty(
			example = "false",
			dataType = "boolean",
			value = "Playlist isChangedAMSMode checks the conversion to nested type."
	)
	private boolean isChangedAMSMode = false;

	@ApiModelProperty(
			dataType = "string",
			value = "Playlist amsMode represents an overlay type."
	)
	private String amsMode = "";

	/**
	 * Defaults to true, unlike the other boolean flags here, which start false.
	 */
	@ApiModelProperty(
			dataType = "boolean",
			value = "Playlist Ams Direct Play is not exactly available.",
			allowableValues = "true, false"
	)
	private boolean amsDirectPlay = true;


	public String getPlaylistId() {
		return playlistId;
	}

	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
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

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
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

	/**
	 * This boolean getter uses the get prefix rather than is, and bean binding still names the
	 * property shuffleFlag.
	 */
	public boolean getShuffleFlag() {
		return shuffleFlag;
	}

	public void setShuffleFlag(boolean shuffleFlag) {
		this.shuffleFlag = shuffleFlag;
	}

	public int getContentCount() {
		return contentCount;
	}

	public void setContentCount(int contentCount) {
		this.contentCount = contentCount;
	}

	public Long getPlayTime() {
		return playTime;
	}

	public void setPlayTime(Long playTime) {
		this.playTime = playTime;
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

	/**
	 * The read accessor gives the property name contents.
	 */
	public List<V2PlaylistItemResource> getContents() {
		return contents;
	}

	/**
	 * The setter name gives the write property the name contentList, while the getter above names
	 * the read property contents.
	 */
	public void setContentList(List<V2PlaylistItemResource> contents) {
		this.contents = contents;
	}

	public String getThumbFileId() {
		return thumbFileId;
	}

	public void setThumbFileId(String thumbFileId) {
		this.thumbFileId = thumbFileId;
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

	/**
	 * Returns the stored raw list itself, with no element type.
	 */
	public List getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List categoryList) {
		this.categoryList = categoryList;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public List<V2AmsInformationResource> getLastMemories() {
		return lastMemories;
	}

	public void setLastMemories(List<V2AmsInformationResource> lastMemories) {
		this.lastMemories = lastMemories;
	}

	public int getIgnoreTag() {
		return ignoreTag;
	}

	public void setIgnoreTag(int ignoreTag) {
		this.ignoreTag = ignoreTag;
	}

	public int getEvennessPlayback() {
		return evennessPlayback;
	}

	public void setEvennessPlayback(int evennessPlayback) {
		this.evennessPlayback = evennessPlayback;
	}

	public long getDefaultContentDuration() {
		return defaultContentDuration;
	}

	public void setDefaultContentDuration(long defaultContentDuration) {
		this.defaultContentDuration = defaultContentDuration;
	}

	public boolean getIsChangedAMSMode() {
		return isChangedAMSMode;
	}

	public void setIsChangedAMSMode(boolean isChangedAMSMode) {
		this.isChangedAMSMode = isChangedAMSMode;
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

	public List<V2PlaylistTagsResource> getTags() {
		return tags;
	}

	/**
	 * Like every setter here, it stores the caller's list reference directly, so later changes to
	 * that list show through this object.
	 */
	public void setTags(List<V2PlaylistTagsResource> tags) {
		this.tags = tags;
	}

}
