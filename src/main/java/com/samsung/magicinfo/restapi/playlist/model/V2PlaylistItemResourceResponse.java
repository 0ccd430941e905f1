/*
 * Holds one playlist item as returned to API clients, filled through setters and written to JSON
 * through its getters. It repeats the item fields of V2PlaylistItemResource and adds content
 * details such as total size, device type, tags, files, creator and play time in seconds. The
 * constructor gives a few fields non-null defaults, and the class-level NON_NULL rule drops every
 * field still null. As a result, the sync fields, effects, tag objects and most descriptive
 * strings appear only when set. No accessor converts, validates or copies its value.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.restapi.setting.model.V2TagResourceResponse;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

/**
 * Null fields are dropped, but the primitives hasDefaultPlayTime, isSubPlaylist, randomCount and
 * playWeight are always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@ApiModel(description = "(startDate, lastModifiedDate) are based on server local time.\r\n"
					  + "(expiredDate) is based on user local time.")
public class V2PlaylistItemResourceResponse {
   
	/**
	 * Unlike V2PlaylistItemResource, no UUID pattern is declared here, so any string set by the
	 * caller is returned as is, including the default "".
	 */
	@ApiModelProperty( dataType = "string",
						value = "Id of specific playlist , gets the Id of the playlist.",
						example = "00000000-0000-0000-0000-000000000000")	
	private String playlistId = "";
	
	@ApiModelProperty( dataType = "long",
						value = "Id of specific version , displays the version Id of the playlist.",
						example = "1")
	private Long versionId;
   
	@ApiModelProperty( dataType = "string",
						value = "ID of the content",
						example = "00000000-0000-0000-0000-000000000000")
	private String contentId = "";
	@ApiModelProperty( dataType = "string",
						value = "Name of the content",
						example = "Content")
	private String contentName;
	
	@ApiModelProperty( dataType = "string",
						value = "ID of the thumbnail file to reference when displaying thumbnails of the playlist",
						example = "00000000-0000-0000-0000-000000000000")
	private String thumbFileId;
	
	@ApiModelProperty( dataType = "string",
						value = "Name of the thumbnail file to reference when displaying thumbnails of the playlist")
	private String thumbFileName;
	
	@ApiModelProperty( dataType = "string",
						value = "Location of the thumbnail file to reference when displaying thumbnails of the playlist")
	private String thumbFilePath;
	
	@ApiModelProperty( dataType = "string",
						value = "Resolution of the playlist")
	private String resolution;
	
	/**
	 * playTime is free text, while playTimeInSeconds below holds a number; the class does not
	 * derive one from the other, and nothing here keeps them consistent.
	 */
	@ApiModelProperty( dataType = "string",
			            	value = "Playtime of the content calculated in seconds for movie files such as "
			            	 	    + "LFT,VWL,MOVIE, ...",
			            	example = "0")
	private String playTime;

	@ApiModelProperty( dataType = "boolean",
			        	value = "Check if you have play time")
    private boolean hasDefaultPlayTime;
	
	@ApiModelProperty( dataType = "long",
			        	value = "Not exactly known",
			        	example = "1")
	private Long contentOrder;
	
	@ApiModelProperty( dataType = "long",
			        	value = "Duration of the content",
			        	example = "1")
	private Long contentDuration;
	
	/**
	 * contentDurationMilli is a string beside the numeric contentDuration and defaults to "", so
	 * it appears in output even when never set.
	 */
	@ApiModelProperty( dataType = "string",
			        	value = "Not exactly known",
			            example = "1")
	private String contentDurationMilli;
	
	@ApiModelProperty( dataType = "string",
			            value = "Indicates the date of creation of the playlist.",
			            example = "2016-01-01 00:00:00")
	private String startDate;
	
	@ApiModelProperty( dataType = "string",
			            value = "Indicates the expiration date of the playlist.",
			            example = "2016-01-01 00:00:00")
	private String expiredDate;
	
	/**
	 * Here the media types are given as allowableValues, which only shapes the API docs;
	 * setMediaType accepts any string.
	 */
	@ApiModelProperty( dataType = "string",
			            value = "media type of content , set media type of content",
			            example = "IMAGE",
		                allowableValues = "LFD,IMAGE,MOVIE,OFFICE,PDF,FLASH,"
		                		        + "SOUND,DLK,FTP,CIFS,STRM,VWL,HTML,URL,SAPP,DLKT")
	private String mediaType;
	
	/**
	 * The four sync fields are not set in the constructor, so they stay null and are omitted,
	 * whereas V2PlaylistItemResource defaults them to 0, "", "" and "0".
	 */
	@ApiModelProperty( dataType = "long",
	        			value = "Not exactly known",
                        example = "1")
	private Long syncOrder;
	
	@ApiModelProperty( dataType = "string",
			        	value = "Sync Indicates duration",
			        	example = "5")
	private String syncDuration;
	
	@ApiModelProperty( dataType = "string",
			        	value = "Sync Check if it is currently active.",
			        	example = "Y")
	private String syncStatus;
	
	@ApiModelProperty( dataType = "string",
			        	value = "Get sync play ID",
                        example = "0")
	private String syncPlayId;
	
	@ApiModelProperty( dataType = "string",
			        	value = "Not exactly known")
	private String tagMatchType;
	
	/**
	 * The tag list is one comma-separated string, for example "25,26"; it is stored and returned
	 * without splitting.
	 */
	@ApiModelProperty( dataType = "string",
			        	value = "Indicates tag List.\r\n"
			        			+ "usage: [tagId],[tagId],...",
                        example = "25,26")
	private String tagList;
	
	/**
	 * The getter here is getIsSubPlaylist with a capital P, so this class writes the key
	 * isSubPlaylist, while V2PlaylistItemResource writes isSubplaylist.
	 */
	@ApiModelProperty( dataType = "boolean",
			        	value = "Check to see if you are referring to the current sub playlist.")
	private boolean isSubPlaylist;
	
	@ApiModelProperty( dataType = "string",
						value = "Tag value of playlist.\r\n"
								+ "usage: [tagValue],[tagValue],...",
						example = "TAG1,TAG2")
	private String tagValue;
	
	@ApiModelProperty( dataType = "int",
			        	value = "Not exactly known")
	private int randomCount;
	
	@ApiModelProperty( dataType = "long",
			        	value = "Play weight value")
	private long playWeight;
	
	/**
	 * These three fields have package access and start as null, so unlike in
	 * V2PlaylistItemResource, effects is omitted unless it is set.
	 */
	@ApiModelProperty( dataType = "v2PlaylistContentEffectResource",
							   value = "Indicates playlist effects.")
	V2PlaylistContentEffectResource effects;
	
	@ApiModelProperty( dataType = "V2PlaylistContentTagResource",
			        	value = "Indicates content Tag.")
	V2PlaylistContentTagResource contentTag;
	
	@ApiModelProperty( dataType = "V2PlaylistItemTagEffectResource",
			        	value = "Indicates playlist tagEffect.")
	V2PlaylistItemTagEffectResource tagEffect;
	
	@ApiModelProperty( dataType = "long",
						value = "File size of the content") 
	private Long totalSize;
	
	/**
	 * lastModifiedDate is a Timestamp rather than a string, so its JSON form comes from the
	 * mapper's date handling, not from the example text.
	 */
	@ApiModelProperty( dataType = "timestamp",
						value = "Last modification date of the playlist",
						example = "2016-01-01 00:00:00")	
	private Timestamp lastModifiedDate;
	
	@ApiModelProperty( value = "DeviceType, minimum supported deviceType",
					   dataType = "string",
					   example = "SPLAYER")
	private String deviceType;
	
	@ApiModelProperty( dataType = "string",
			        	value = "Device type version of the playlist")
	private String deviceTypeVersion;
	
	/**
	 * Both lists stay null and are omitted until set; an empty list is still written as an empty
	 * array, because NON_NULL drops only null.
	 */
	@ApiModelProperty( dataType = "list",
			        	value = "Resource of content tag",
			        	reference = "V2TagResourceResponse")
	private List<V2TagResourceResponse> tags;
	
	@ApiModelProperty( dataType = "list",
			        	value = "Resource of content files",
			        	reference = "V2ContentFileResourceResponse")
	private List<V2ContentFileResourceResponse> files;
	
	/**
	 * Jackson derives the key creator_id from getCreator_id, keeping the underscore; the field
	 * defaults to "" and so is always written unless set to null.
	 */
	@ApiModelProperty( dataType = "string", 
			        	value = "Content creator ID",
			        	example = "creator")
	private String creator_id;
	
	/**
	 * contentTagValue and tagValue are separate fields in the same comma-separated form; nothing
	 * copies one into the other.
	 */
	@ApiModelProperty( dataType = "string",
						value = "Tag value of playlist.\r\n"
								+ "usage: [tagValue],[tagValue],...",
						example = "TAG1,TAG2")
	private String contentTagValue;
	
	@ApiModelProperty( dataType = "long",
						value = "Playtime of the content calculated in seconds for movie files such as "
			            	 	+ "LFT,VWL,MOVIE, ...")
	private Long playTimeInSeconds;
	
	/**
	 * playlistId and contentId already hold "" from their initializers before this body runs.
	 * Every other reference field not given a value here stays null. A new object therefore writes
	 * only playlistId, versionId, contentId, contentName, thumbFileId, thumbFileName, playTime,
	 * contentOrder, contentDuration, contentDurationMilli, creator_id and the four primitives.
	 */
	public V2PlaylistItemResourceResponse(){
		this.versionId = 0L;
		this.contentOrder = 0L;
		this.contentName = "";
		this.thumbFileId = "";
		this.thumbFileName = "";
		this.playTime = "";
		this.hasDefaultPlayTime = false;
		this.lastModifiedDate = null;
		this.contentDuration = 0L;
		this.startDate = null;
		this.expiredDate = null;
		this.contentDurationMilli = "";
		this.effects = null;
		this.contentTag = null;
		this.tagEffect = null;
		this.isSubPlaylist = false;
		this.randomCount = 0;
		this.playWeight = 1L;
		this.creator_id = "";
		this.playTimeInSeconds = null;
	}
	
	public String getPlaylistId() {
		return playlistId;
	}

	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}
	
	/**
	 * versionId starts at 0L, so it is written as 0 when no version is set.
	 */
	public Long getVersionId() {
		return versionId;
	}

	public void setVersionId(Long versionId) {
		this.versionId = versionId;
	}

	public String getContentId() {
		return contentId;
	}
	
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	
	public String getContentName() {
		return contentName;
	}
	
	public void setContentName(String contentName) {
		this.contentName = contentName;
	}
	
	public String getThumbFileId() {
		return thumbFileId;
	}
	
	public void setThumbFileId(String thumbFileId) {
		this.thumbFileId = thumbFileId;
	}
	
	public String getThumbFileName() {
		return thumbFileName;
	}
	
	public void setThumbFileName(String thumbFileName) {
		this.thumbFileName = thumbFileName;
	}
	
	public String getThumbFilePath() {
		return thumbFilePath;
	}
	
	public void setThumbFilePath(String thumbFilePath) {
		this.thumbFilePath = thumbFilePath;
	}
	
	public String getResolution() {
		return resolution;
	}
	
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	
	public String getPlayTime() {
		return playTime;
	}
	
	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}
	
	public boolean isHasDefaultPlayTime() {
		return hasDefaultPlayTime;
	}

	public void setHasDefaultPlayTime(boolean hasDefaultPlayTime) {
		this.hasDefaultPlayTime = hasDefaultPlayTime;
	}
	
	public Long getContentOrder() {
		return contentOrder;
	}

	public void setContentOrder(Long contentOrder) {
		this.contentOrder = contentOrder;
	}
	
	public Long getContentDuration() {
		return contentDuration;
	}

	public void setContentDuration(Long contentDuration) {
		this.contentDuration = contentDuration;
	}
	
	public String getContentDurationMilli() {
		return contentDurationMilli;
	}
	
	public void setContentDurationMilli(String contentDurationMilli) {
		this.contentDurationMilli = contentDurationMilli;
	}
	
	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}
	
	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public V2PlaylistContentEffectResource getEffects() {
		return effects;
	}
	
	public void setEffects(V2PlaylistContentEffectResource effects) {
		this.effects = effects;
	}
	
	public V2PlaylistContentTagResource getContentTag() {
		return contentTag;
	}
	
	public void setContentTag(V2PlaylistContentTagResource contentTag) {
		this.contentTag = contentTag;
	}
	
	public V2PlaylistItemTagEffectResource getTagEffect() {
		return tagEffect;
	}
	
	public void setTagEffect(V2PlaylistItemTagEffectResource tagEffect) {
		this.tagEffect = tagEffect;
	}
	
	public Long getSyncOrder() {
		return syncOrder;
	}

	public void setSyncOrder(Long syncOrder) {
		this.syncOrder = syncOrder;
	}
	

	public String getSyncDuration() {
		return syncDuration;
	}

	public void setSyncDuration(String syncDuration) {
		this.syncDuration = syncDuration;
	}

	public String getSyncStatus() {
		return syncStatus;
	}

	public void setSyncStatus(String syncStatus) {
		this.syncStatus = syncStatus;
	}

	public String getSyncPlayId() {
		return syncPlayId;
	}

	public void setSyncPlayId(String syncPlayId) {
		this.syncPlayId = syncPlayId;
	}

	public boolean getIsSubPlaylist(){
		return this.isSubPlaylist;
	}
	
	public void setIsSubPlaylist(boolean isSubPlaylist){
		this.isSubPlaylist = isSubPlaylist;
	}
	
	public String getTagMatchType() {
		return tagMatchType;
	}
	
	public void setTagMatchType(String tagMatchType) {
		this.tagMatchType = tagMatchType;
	}
	
	public String getTagList() {
		return tagList;
	}
	
	public void setTagList(String tagList) {
		this.tagList = tagList;
	}
	
	public String getTagValue(){
		return this.tagValue;
	}
	
	public void setTagValue(String tagValue){
		this.tagValue = tagValue;
	}
	
	public int getRandomCount(){
		return randomCount;
	}
	
	public void setRandomCount(int randomCount) {
		this.randomCount = randomCount;
	}
	
	public long getPlayWeight(){
		return playWeight;
	}
	
	/**
	 * playWeight defaults to 1 and accepts any long, including zero or negative values.
	 */
	public void setPlayWeight(long playWeight) {
		this.playWeight = playWeight;
	}
	
	public Long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(Long totalSize) {
		this.totalSize = totalSize;
	}

	public Timestamp getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(Timestamp lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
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

	public List<V2TagResourceResponse> getTags() {
		return tags;
	}
	
	public void setTags(List<V2TagResourceResponse> tags) {
		this.tags = tags;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show in this
	 * response.
	 */
	public List<V2ContentFileResourceResponse> getFiles() {
		return files;
	}
	
	public void setFiles(List<V2ContentFileResourceResponse> files) {
		this.files = files;
	}
	
	public String getCreator_id() {
		return creator_id;
	}
	
	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}
	
	public String getContentTagValue(){
		return this.contentTagValue;
	}
	
	public void setContentTagValue(String contentTagValue){
		this.contentTagValue = contentTagValue;
	}
	
	/**
	 * Null by default, so the key is absent until a value is set; setting it does not change
	 * playTime.
	 */
	public Long getPlayTimeInSeconds() {
		return playTimeInSeconds;
	}
	
	public void setPlayTimeInSeconds(Long playTimeInSeconds) {
		this.playTimeInSeconds = playTimeInSeconds;
	}
}
