/*
 * Carries one content item's details and tags as a REST model in the playlist API. It is a plain
 * holder: its private fields are read and written only through matching getters and setters, with
 * no checks or conversions. Most string fields start as empty strings and the dates as null, so
 * under the class's inclusion rule an unset field is left out of the JSON rather than sent blank.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

/**
 * NON_EMPTY makes Jackson skip null values and empty strings, so a field left at its initial "" or
 * null is omitted; callers that need the key present must set a non-empty value.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "(createDate) is based on server local time.")
public class V2TagContentResource {

	@ApiModelProperty(example = "00000000-0000-0000-0000-000000000000", dataType= "string", value = "Id of specific content")
	private String contentId = "";

	@ApiModelProperty(dataType= "long", value = "Id of specific version , displays the version Id of the content.")
	private long versionId = 0l;

	/**
	 * Marked with the KPI LogProperty annotation as a NAME value; the setter stores the given name
	 * unchanged.
	 */
	@LogProperty(valueType = "NAME")
	@ApiModelProperty(dataType= "string", value = "Name of specific content , shows the name of the content.")
	private String contentName = "";

	/**
	 * allowableValues only documents the accepted codes; the setter does not check the value, so
	 * any string, including one outside this list, is stored and serialized.
	 */
	@ApiModelProperty(allowableValues =
			"LFD,IMAGE,MOVIE,OFFICE,PDF,FLASH,SOUND,DLK,FTP,CIFS,STRM,VWL,HTML,URL,SAPP,DLKT",
			example = "IMAGE", dataType= "string", value = "Media type of content")
	private String mediaType = "";

	@ApiModelProperty(dataType= "string", value = "Creator of specific content, shows the author of a particular content.")
	private String creatorId = "";

	/**
	 * Starts as null, so it is absent from the JSON until a timestamp is set; the class
	 * description reads it as server local time.
	 */
	@ApiModelProperty(dataType= "timestamp", value = "Creation Date, gets the creation date of the content into TimeStamp type.")
	private Timestamp createDate = null;

	@ApiModelProperty(dataType= "string", value = "Resolution of the content")
	private String resolution = "";

	@ApiModelProperty(dataType= "string", value = "Thumbnail file ID to reference when displaying thumbnails of the content")
	private String thumbFileId = "";

	@ApiModelProperty(dataType= "string", value = "Thumbnail file name to reference when displaying thumbnails of the content")
	private String thumbFileName = "";

	@ApiModelProperty(dataType= "string", value = "Expiration date of the content.")
	private String expiredDate = "";

	/**
	 * With the isSubPlaylist() getter and the setSubPlaylist setter, bean naming exposes this as
	 * the property subPlaylist, not isSubPlaylist.
	 */
	@ApiModelProperty(dataType= "boolean", value = "Check to see if you are referring to the current sub playlist.")
	private boolean isSubPlaylist = false;

	/**
	 * Kept as a string of seconds, such as "0" in the example, rather than a number, so callers
	 * format and parse it themselves.
	 */
	@ApiModelProperty(example = "0", dataType= "string", value = "Playtime of the content calculated in seconds for movie files such as LFT,VWL,MOVIE, ...")
	private String playTime = "";

	@ApiModelProperty(example = "2016-01-01 00:00:00", dataType = "timestamp", value = "Last modification date of the playlist")
	private Timestamp lastModifiedDate;

	/**
	 * Holds several tags in one comma-separated string, for example "TAG1,TAG2"; no splitting or
	 * trimming happens here.
	 */
	@ApiModelProperty(example = "TAG1,TAG2", dataType= "string", value = "Tag value of playlist.\r\n" + "usage: [tagValue],[tagValue],...")
	private String contentTagValue;

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public long getVersionId() {
		return versionId;
	}

	public void setVersionId(long versionId) {
		this.versionId = versionId;
	}

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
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

	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	public boolean isSubPlaylist() {
		return isSubPlaylist;
	}

	public void setSubPlaylist(boolean subPlaylist) {
		isSubPlaylist = subPlaylist;
	}

	/**
	 * Pairs with getExpiredDate above; the value is a free-form string, not a Timestamp like
	 * createDate.
	 */
	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public Timestamp getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(Timestamp lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public String getContentTagValue() {
		return contentTagValue;
	}

	public void setContentTagValue(String contentTagValue) {
		this.contentTagValue = contentTagValue;
	}
}
