/*
 * Holds one entry of a playlist as a mutable bean that Jackson turns into JSON and Bean Validation
 * checks through its constraint annotations. The class-level NON_NULL rule drops any field that is
 * still null from JSON output. Fields marked JsonIgnore take no part in JSON in either direction,
 * so they carry only values set in code through their setters. The constructor seeds most fields
 * with defaults, and the accessors read and write fields with no checks or conversions of their
 * own.
 */
package com.samsung.magicinfo.cms.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Pattern;

/**
 * <pre>
 * com.samsung.magicinfo.cms.model
 *
 *
 * Playlist item data
 *
 *
 * </pre>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PlaylistItemResource {
	/**
	 * The pattern needs five hyphen-separated groups of 8-4-4-4-12 hex digits in either case, so
	 * "32FA85B4-2389-476c-845A-0FC6F1D10D81" passes and a value missing its hyphens fails. The
	 * check only runs when a validator is invoked on this object.
	 */
	@ApiModelProperty(example = "00000000-0000-0000-0000-000000000000")
	@Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$", message = "[PlaylistItemResource][playlistId] Not UUID pattern.")
	private String playlistId = "";

	@ApiModelProperty(example = "1")
	private Long versionId;

	/**
	 * Uses the same UUID pattern as playlistId. It is marked required only in the API model, and
	 * nothing in this class enforces that on its own.
	 */
	@ApiModelProperty(example = "00000000-0000-0000-0000-000000000000", required = true)
	@Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$", message = "[PlaylistItemResource][contentId] Not UUID pattern.")
	private String contentId = "";

	@ApiModelProperty(example = "Content")
	private String contentName;

	@ApiModelProperty(example = "00000000-0000-0000-0000-000000000000")
	private String thumbFileId;

	private String thumbFileName;

	/**
	 * The constructor does not set this field, unlike thumbFileId and thumbFileName, so it stays
	 * null and is left out of JSON output until a path is set.
	 */
	private String thumbFilePath;

	private String resolution;

	/**
	 * Play time is kept as a string of digits rather than a number, so "30" passes while "30s" or
	 * "-5" fails validation.
	 */
	@ApiModelProperty(example = "0")
	@Pattern(regexp = "^[0-9]*$", message = "[PlaylistItemResource][playTime] Only number is available.")
	private String playTime;

	/**
	 * The accessor isHasDefaultPlayTime() drops its "is" prefix under Jackson's bean naming, so
	 * this flag appears in JSON as "hasDefaultPlayTime".
	 */
	private boolean hasDefaultPlayTime;

	@ApiModelProperty(example = "1")
	private Long contentOrder;

	/**
	 * This field and the other effect-in and effect-out settings are ignored by Jackson. The
	 * constructor gives each name "", each duration 0 and each direction "-1".
	 */
	@JsonIgnore
	private String effectInName;

	@JsonIgnore
	private Long effectInDuration;

	@JsonIgnore
	private String effectInDirection;

	@JsonIgnore
	private String effectOutName;

	@JsonIgnore
	private Long effectOutDuration;

	@JsonIgnore
	private String effectOutDirection;

	@ApiModelProperty(example = "1")
	private Long contentDuration;

	/**
	 * Unlike contentDuration, which is a Long, this millisecond value is a digit-only string
	 * checked by the same pattern as playTime.
	 */
	@Pattern(regexp = "^[0-9]*$", message = "[PlaylistItemResource][contentDurationMilli] Only number is available.")
	private String contentDurationMilli;

	@ApiModelProperty(example = "2016-01-01 00:00:00")
	@Pattern(regexp = "^\\d{4}-(0[1-9]|1[0-2])-([0-2]\\d|3[01]) ([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d$", message = "[PlaylistItemResource][startDate] Not yyyy-mm-dd hh:mm:ss pattern.")
	private String startDate;

	/**
	 * Uses the same date-time pattern and null default as startDate.
	 */
	@ApiModelProperty(example = "2016-01-01 00:00:00")
	@Pattern(regexp = "^\\d{4}-(0[1-9]|1[0-2])-([0-2]\\d|3[01]) ([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d$", message = "[PlaylistItemResource][expiredDate] Not yyyy-mm-dd hh:mm:ss pattern.")
	private String expiredDate;

	@ApiModelProperty(example = "IMAGE")
	private String mediaType;

	@JsonIgnore
	private String gender;

	@JsonIgnore
	private String age;

	@JsonIgnore
	private String amsRecogType;

	/**
	 * The constructor sets this to "0" rather than leaving it empty. It is never exchanged through
	 * JSON.
	 */
	@JsonIgnore
	private String syncPlayId;

	@JsonIgnore
	private int randomCount;

	@JsonIgnore
	private Long effectInDelayDuration;

	@JsonIgnore
	private Long effectOutDelayDuration;

	@JsonIgnore
	private String effectInDelayDirection;

	@JsonIgnore
	private String effectOutDelayDirection;

	/**
	 * Both delay divisors default to 1, while the delay durations default to 0.
	 */
	@JsonIgnore
	private Long effectInDelayDiv;

	@JsonIgnore
	private Long effectOutDelayDiv;

	@JsonIgnore
	private String startTime;

	@JsonIgnore
	private String expiredTime;

	@JsonIgnore
	private String repeatType;

	/**
	 * Defaults to 1 in the constructor, and the independent-play flag defaults to "N".
	 */
	@JsonIgnore
	private Long playWeight;

	@JsonIgnore
	private String isIndependentPlay;

	@JsonIgnore
	private boolean contiguous;

	/**
	 * These tag fields have no constraints and no constructor defaults, so they remain null and
	 * absent from JSON until set.
	 */
	private String tagMatchType;
	private String tagList;
	/**
	 * The private field is not seen by Jackson's default visibility. It is exposed through
	 * isSubPlaylist() and setSubPlaylist(), which name the JSON property "subPlaylist".
	 */
	private boolean isSubPlaylist;
	/**
	 * This field is not set by the constructor, so it is null and left out of output unless it is
	 * assigned.
	 */
	private Long syncPlayGroupOrder;
	private String tagValue;

	public boolean isSubPlaylist() {
		return isSubPlaylist;
	}

	public void setSubPlaylist(boolean isSubPlaylist) {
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

	public String getTagValue() {
		return tagValue;
	}

	public void setTagValue(String tagValue) {
		this.tagValue = tagValue;
	}

	/**
	 * Fields not assigned here keep their declared values. playlistId and contentId keep their
	 * initializers, and resolution, thumbFilePath, mediaType, the tag fields and
	 * syncPlayGroupOrder stay null. startDate, expiredDate, startTime and expiredTime are set to
	 * null explicitly, so a fresh item serializes without them.
	 */
	public PlaylistItemResource() {
		versionId = 0L;
		contentOrder = 0L;
		contentName = "";
		thumbFileId = "";
		thumbFileName = "";
		playTime = "";
		hasDefaultPlayTime = false;
		effectInName = "";
		effectInDuration = 0L;
		effectInDirection = "-1";
		effectOutName = "";
		effectOutDuration = 0L;
		effectOutDirection = "-1";
		contentDuration = 0L;
		startDate = null;
		expiredDate = null;
		gender = "";
		age = "";
		effectInDelayDuration = 0L;
		effectInDelayDirection = "";
		effectOutDelayDuration = 0L;
		effectOutDelayDirection = "";
		effectInDelayDiv = 1L;
		effectOutDelayDiv = 1L;
		contentDurationMilli = "";
		syncPlayId = "0";
		randomCount = 0;
		amsRecogType = "";
		startTime = null;
		expiredTime = null;
		repeatType = "";
		playWeight = 1L;
		isIndependentPlay = "N";
		contiguous = false;
	}

	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	/**
	 * The "is" prefix on a boolean getter makes Jackson name the property after the rest of the
	 * method name.
	 */
	public boolean isHasDefaultPlayTime() {
		return hasDefaultPlayTime;
	}

	public void setHasDefaultPlayTime(boolean hasDefaultPlayTime) {
		this.hasDefaultPlayTime = hasDefaultPlayTime;
	}

	public String getPlaylistId() {
		return playlistId;
	}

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

	public Long getContentOrder() {
		return contentOrder;
	}

	public void setContentOrder(Long contentOrder) {
		this.contentOrder = contentOrder;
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

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getEffectInName() {
		return effectInName;
	}

	public void setEffectInName(String effectInName) {
		this.effectInName = effectInName;
	}

	public Long getEffectInDuration() {
		return effectInDuration;
	}

	public void setEffectInDuration(Long effectInDuration) {
		this.effectInDuration = effectInDuration;
	}

	public String getEffectInDirection() {
		return effectInDirection;
	}

	public void setEffectInDirection(String effectInDirection) {
		this.effectInDirection = effectInDirection;
	}

	public String getEffectOutName() {
		return effectOutName;
	}

	public void setEffectOutName(String effectOutName) {
		this.effectOutName = effectOutName;
	}

	public Long getEffectOutDuration() {
		return effectOutDuration;
	}

	public void setEffectOutDuration(Long effectOutDuration) {
		this.effectOutDuration = effectOutDuration;
	}

	public String getEffectOutDirection() {
		return effectOutDirection;
	}

	public void setEffectOutDirection(String effectOutDirection) {
		this.effectOutDirection = effectOutDirection;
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

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAmsRecogType() {
		return amsRecogType;
	}

	public void setAmsRecogType(String amsRecogType) {
		this.amsRecogType = amsRecogType;
	}

	public String getSyncPlayId() {
		return syncPlayId;
	}

	public void setSyncPlayId(String syncPlayId) {
		this.syncPlayId = syncPlayId;
	}

	public int getRandomCount() {
		return randomCount;
	}

	public void setRandomCount(int randomCount) {
		this.randomCount = randomCount;
	}

	public Long getEffectInDelayDuration() {
		return effectInDelayDuration;
	}

	public void setEffectInDelayDuration(Long effectInDelayDuration) {
		this.effectInDelayDuration = effectInDelayDuration;
	}

	public Long getEffectOutDelayDuration() {
		return effectOutDelayDuration;
	}

	public void setEffectOutDelayDuration(Long effectOutDelayDuration) {
		this.effectOutDelayDuration = effectOutDelayDuration;
	}

	public String getEffectInDelayDirection() {
		return effectInDelayDirection;
	}

	public void setEffectInDelayDirection(String effectInDelayDirection) {
		this.effectInDelayDirection = effectInDelayDirection;
	}

	public String getEffectOutDelayDirection() {
		return effectOutDelayDirection;
	}

	public void setEffectOutDelayDirection(String effectOutDelayDirection) {
		this.effectOutDelayDirection = effectOutDelayDirection;
	}

	public Long getEffectInDelayDiv() {
		return effectInDelayDiv;
	}

	public void setEffectInDelayDiv(Long effectInDelayDiv) {
		this.effectInDelayDiv = effectInDelayDiv;
	}

	public Long getEffectOutDelayDiv() {
		return effectOutDelayDiv;
	}

	public void setEffectOutDelayDiv(Long effectOutDelayDiv) {
		this.effectOutDelayDiv = effectOutDelayDiv;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getExpiredTime() {
		return expiredTime;
	}

	public void setExpiredTime(String expiredTime) {
		this.expiredTime = expiredTime;
	}

	public String getRepeatType() {
		return repeatType;
	}

	public void setRepeatType(String repeatType) {
		this.repeatType = repeatType;
	}

	public Long getPlayWeight() {
		return playWeight;
	}

	public void setPlayWeight(Long playWeight) {
		this.playWeight = playWeight;
	}

	public String getIsIndependentPlay() {
		return isIndependentPlay;
	}

	public void setIsIndependentPlay(String isIndependentPlay) {
		this.isIndependentPlay = isIndependentPlay;
	}

	public boolean isContiguous() {
		return contiguous;
	}

	public void setContiguous(boolean contiguous) {
		this.contiguous = contiguous;
	}

	public String getThumbFilePath() {
		return thumbFilePath;
	}

	public void setThumbFilePath(String thumbFilePath) {
		this.thumbFilePath = thumbFilePath;
	}

	public Long getSyncPlayGroupOrder() {
		return syncPlayGroupOrder;
	}

	public void setSyncPlayGroupOrder(Long syncPlayGroupOrder) {
		this.syncPlayGroupOrder = syncPlayGroupOrder;
	}

}
