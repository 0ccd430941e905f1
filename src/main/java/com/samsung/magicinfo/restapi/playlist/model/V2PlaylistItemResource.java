/*
 * Carries one playlist item that Jackson binds from a JSON request body, Bean Validation checks,
 * and Jackson writes back out through the getters. The constructor gives most fields non-null
 * defaults so they appear in output. The class-level NON_NULL rule drops whatever is still null,
 * such as the dates, contentTag, tagEffect and tagConditions. Every accessor reads or writes one
 * field with no conversion or checks. The only constraints are the two UUID patterns, and the
 * sub-playlist flag can be set through two differently cased setters that write the same field.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;

/**
 * Null fields are left out of the output, but the primitives hasDefaultPlayTime, isSubPlaylist,
 * randomCount and playWeight are always written, so their false, 0 and 1 defaults still appear.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@ApiModel( description = "(startDate) is based on server local time.\r\n"
						+ "(expiredDate) is based on user local time.")
public class V2PlaylistItemResource {
	@ApiModelProperty(dataType = "string",	
					  value = "ID of the playlist",	 
					  example = "00000000-0000-0000-0000-000000000000")
	@Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$|",
			message = "[V2PlaylistResource][playlistId] Not UUID pattern.")
	private String playlistId = "";
	
	@ApiModelProperty(dataType = "long",	
					  value = "Version ID of playlist",
					  example = "1")
	private Long versionId;
   
	/**
	 * Unlike playlistId, this pattern has no empty alternative, so the default "" fails whenever
	 * the object is validated and a real UUID has to be supplied; required = true only marks the
	 * field in the API docs.
	 */
	@Valid
	@ApiModelProperty(dataType = "string",	
					  value = "ID of the content. \r\n"
					  + " + GET /restapi/v2.0/cms/contents",
					  example = "00000000-0000-0000-0000-000000000000",
					  required = true)
	@Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$",
			message = "[V2PlaylistItemResource][contentId] Not UUID pattern.")
	private String contentId = "";
	
	@LogProperty(valueType="NAME")
	@ApiModelProperty( dataType = "string",
					   value = "Name of the content.")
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
					   value = "Resolution of the content",
					   example = "1280 x 720")
	private String resolution;
	
	/**
	 * Play time is kept as free text while contentDuration is a number; nothing here converts
	 * between them or checks that they agree.
	 */
	@ApiModelProperty( dataType = "string",
					   value = "Play time value",
					   example = "378")
	private String playTime;
	
	@ApiModelProperty( dataType = "boolean",
					   value = "Check if you have a default play time")
	private boolean hasDefaultPlayTime;
	
	@ApiModelProperty( dataType = "long",
					   value = "The order of the contents that make up the playlist",
					   example = "1")
	private Long contentOrder;
	
	@ApiModelProperty( dataType = "long",
			   value = "Duration of the content",	
			   example = "0")
	private Long contentDuration;
	
	@ApiModelProperty( dataType = "string",
					   value = "Start date of the playlist",
					   example = "2016-01-01 00:00:00")
	private String startDate;

	@ApiModelProperty( dataType = "string",
					   value = "Expiration date of the playlist",
					   example = "2016-01-01 00:00:00")	
	private String expiredDate;
	
	/**
	 * The listed media types appear only as text in the API description; setMediaType stores any
	 * string.
	 */
	@ApiModelProperty( dataType = "string",
			   		   value = "Media type of content , set media type of content, "
			   		   		 + "allowableValues = LFD, IMAGE, MOVIE, OFFICE, PDF, FLASH, "
			   		   		 + "SOUND, DLK, FTP, CIFS, STRM, VWL, HTML, URL, SAPP, DLKT",
			  		   example = "IMAGE")
	private String mediaType;
	
	@ApiModelProperty( dataType = "string",
							value = "Tag match type value")
	private String tagMatchType;
	
	@ApiModelProperty( dataType = "string",
							value = "Tag List")
	private String tagList;
	
	/**
	 * The getter is getIsSubplaylist, with a lowercase "p", but the setter is setIsSubPlaylist.
	 * Jackson therefore sees two differently named properties, isSubplaylist for output and input
	 * (through a private setter), and isSubPlaylist for input. Keep this in mind before renaming either one.
	 */
	@ApiModelProperty( dataType = "boolean",
							value = "Check if you have a sub playlist.")
	private boolean isSubPlaylist;
	
	/**
	 * randomCount starts at 0 and playWeight at 1 in the constructor; both are primitives, so
	 * neither can be absent from the written JSON.
	 */
	@ApiModelProperty( dataType = "int",
							value = "RandomCount checked with zero only. Exact Where to Use")
	private int randomCount;
	
	@ApiModelProperty( dataType = "long",
							value = "PlayWeight is not known for its exact use",
							example = "1")
	private long playWeight;

	@ApiModelProperty( dataType = "long",
					   value = "Not exactly known.",
					   example = "1")
	private Long syncOrder;
	
	@ApiModelProperty( dataType = "string",
					   value = "Indicates the duration of sync.",
					   example = "5")
	private String syncDuration;
	
	@ApiModelProperty( dataType = "string",
					   value = "Not exactly known.",
					   example = "Y")
	private String syncStatus;
	
	@ApiModelProperty( dataType = "string",
					   value = "Bring sync playId.",
					   example = "0")
	private String syncPlayId;

	/**
	 * This field and the three below have package access, so classes in this package can assign
	 * them directly without going through the setters.
	 */
	@ApiModelProperty( dataType = "v2PlaylistContentEffectResource",
							   value = "Get playlist effects information.")
	V2PlaylistContentEffectResource effects;
	
	@ApiModelProperty( dataType = "v2PlaylistContentTagResource",
							   value = "Get playlist contentTag information.")
	V2PlaylistContentTagResource contentTag;
	
	@ApiModelProperty( dataType = "v2PlaylistItemTagEffectResource",
							   value = "Bring playlist tagEffect information.")
	V2PlaylistItemTagEffectResource tagEffect;

	@ApiModelProperty( dataType = "list",
						       value = "Bring playlist tagConditions information.")
	List<String> tagConditions;
	
	/**
	 * This field has no API annotation, but Jackson still reads and writes it through getTagValue
	 * and setTagValue.
	 */
	private String tagValue;
	
	public boolean getIsSubplaylist(){
		return this.isSubPlaylist;
	}
	
	public void setIsSubPlaylist(boolean isSubPlaylist){
		this.isSubPlaylist = isSubPlaylist;
	}
	
	/**
	 * Both setters write isSubPlaylist, so when a request carries both keys, the one Jackson reads
	 * later decides the value.
	 */
	@JsonProperty("isSubplaylist")
	private void setIsSubplaylist(boolean isSubplaylist){
		this.isSubPlaylist = isSubplaylist;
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
	
	/**
	 * Field initializers run before this body, so playlistId and contentId already hold "".
	 * effects gets a fresh object, so it is written unless setEffects(null) is called. startDate,
	 * expiredDate, contentTag, tagEffect and tagConditions are set to null and are omitted until
	 * set. thumbFilePath, resolution, mediaType, tagMatchType, tagList and tagValue keep their
	 * null field default.
	 */
	public V2PlaylistItemResource(){
		this.versionId = 0L;
		this.contentOrder = 0L;
		this.contentName = "";
		this.thumbFileId = "";
		this.thumbFileName = "";
		this.playTime = "";
		this.hasDefaultPlayTime = false;
		this.contentDuration = 0L;
		this.startDate = null;
		this.expiredDate = null;
		this.effects = new V2PlaylistContentEffectResource();
		this.contentTag = null;
		this.syncOrder = 0L;
		this.syncDuration = "";
		this.syncStatus = "";
		// syncPlayId defaults to the text "0", while syncDuration and syncStatus default to "".
		this.syncPlayId = "0";
		this.tagEffect = null;
		this.tagConditions = null;
		this.randomCount = 0;
		this.playWeight = 1L;
	}
	
	public String getPlaylistId() {
		return playlistId;
	}

	/**
	 * No validation runs in this setter; the UUID pattern applies only when a validator checks the
	 * whole object.
	 */
	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}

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
	
	/**
	 * Jackson maps isHasDefaultPlayTime to the key hasDefaultPlayTime, because an is-prefixed
	 * getter on a boolean drops the prefix.
	 */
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
	
	/**
	 * Returns the stored list itself, so a caller that changes it changes this item;
	 * setTagConditions likewise keeps the caller's list.
	 */
	public List<String> getTagConditions(){
		return tagConditions;
	}
	
	public void setTagConditions(List<String> tagConditions) {
		this.tagConditions = tagConditions;
	}
	
	public int getRandomCount(){
		return randomCount;
	}
	
	public void setRandomCount(int randomCount) {
		this.randomCount = randomCount;
	}
	
	/**
	 * Defaults to 1 from the constructor; no range is enforced, so zero or negative weights are
	 * stored as given.
	 */
	public long getPlayWeight(){
		return playWeight;
	}
	
	public void setPlayWeight(long playWeight) {
		this.playWeight = playWeight;
	}
}
