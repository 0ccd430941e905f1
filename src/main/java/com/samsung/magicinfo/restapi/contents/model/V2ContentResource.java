/*
 * Carries one content item between the REST layer and its clients as a plain bean. Callers fill it
 * through the setters, and Jackson writes it out through the getters. The class is annotated
 * NON_EMPTY, so string fields left at their empty default and reference fields left null are
 * dropped from the JSON, which keeps a partly filled resource compact. Wrapper-typed fields such
 * as isStreaming or loginRetryCount start null, so that "not set" can be told apart from false or
 * zero. The nested lists carry @Valid, so bean validation of this object cascades into their
 * elements.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.content.entity.ContentPollingLogVO;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;
import com.samsung.magicinfo.restapi.setting.model.V2TagResource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

import javax.validation.Valid;

/**
 * Under NON_EMPTY an empty string or empty list is treated like null and omitted, so a missing
 * string key in a response means the value was empty or null, not that the field is unknown.
 */
@ApiModel(description = "(createDate, lastModifiedDate, expirationDate) are based on server local time.")
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class V2ContentResource {

	// =========================================================
	// Content
	// =========================================================
	@ApiModelProperty(value = "ID of the content", dataType = "string" , example = "00000000-0000-0000-0000-000000000000")
	private String contentId = "";

	/**
	 * Primitive, so it can never be null; a resource whose version was never set reports 0.
	 */
	@ApiModelProperty(value = "Version ID of content", dataType = "long")
	private long versionId = 0;

	@LogProperty(valueType = "NAME")
	@ApiModelProperty(value = "Name of the content", dataType = "string")
	private String contentName = "";

	/**
	 * Stored as free text; the allowableValues list only feeds the generated API documentation,
	 * and nothing in this class checks the value against it.
	 */
	@KPI
	@ApiModelProperty(value = "Media type of the content", dataType = "string", allowableValues="LFD,IMAGE,MOVIE,OFFICE,PDF,FLASH,SOUND,DLK,FTP,CIFS,STRM,VWL,HTML,URL,SAPP,DLKT", example = "IMAGE")
	private String mediaType = "";

	@ApiModelProperty(value = "Creator (author) ID of the content", dataType = "string")
	private String creatorId = "";

	/**
	 * Null until set, so an item without a known creation time carries no createDate key at all.
	 */
	@ApiModelProperty(value = "Creation date of the content", dataType = "timestamp")
	private Timestamp createDate = null;

	@ApiModelProperty(value = "Last modification date of the content", dataType = "timestamp")
	private Timestamp lastModifiedDate = null;

	@KPI
	@ApiModelProperty(value = "Total file size of the content", dataType = "long")
	private long totalSize = 0;

	/**
	 * Numeric form of the playtime; the formatted form lives in playTimeInString. Nothing in this
	 * class derives one from the other, so whoever fills the resource sets both. For example, 90
	 * seconds in the 00:00:00 pattern of that field reads 00:01:30.
	 */
	@ApiModelProperty(value = "Playtime of the content calculated in seconds "
			+ "for movie files such as LFT,VWL,MOVIE, ...", dataType = "long")
	private Long playTimeInSeconds = null;

	@ApiModelProperty(value = "Playtime of the content for "
			+ "movie files such as LFT,VWL,MOVIE, ...", dataType = "string", example = "00:00:00")
	private String playTimeInString = "";

	@KPI
	@ApiModelProperty(value = "Resolution of the content", dataType = "string")
	private String resolution = "";

	/**
	 * Flags here are 'Y'/'N' strings rather than booleans, so an unset flag is the empty string
	 * and is omitted from output instead of reading as 'N'; isActive follows the same scheme.
	 */
	@ApiModelProperty(value = "Whether the current is deleted ('Y' or 'N')", dataType = "string", example = "N")
	private String isDeleted = "";

	@ApiModelProperty(value = "Whether the current is actived ('Y' or 'N')", dataType = "string")
	private String isActive = "";

	/**
	 * Primitive boolean, so it always holds a value and false cannot be told apart from never set,
	 * unlike the Boolean wrapper fields such as isStreaming.
	 */
	@ApiModelProperty(value = "Whether the content is open or hidden\r\n"
			+ "(true : hidden content, false : open content)", dataType = "boolean")
	private boolean isHidden = false;

	@ApiModelProperty(value = "URL of the file that composes the content", dataType = "string")
	private String mainFileUrl = "";

	/**
	 * Both player-support flags are primitive and default to false, so a resource built without
	 * setting them reports no support for either player.
	 */
	@ApiModelProperty(value = "Whether the content is Android player supported", dataType = "boolean")
	private boolean isSupportAPlayer = false;

	@ApiModelProperty(value = "Whether the content is Web player supported", dataType = "boolean")
	private boolean isSupportWPlayer = false;

	@ApiModelProperty(value = "Metadata for the content", dataType = "string")
	private String contentMetaData = "";

	/**
	 * Held as a primitive long, so it is never null, even though its accessors use Long.
	 */
	@ApiModelProperty(value = "ID of the group to which the content belongs", dataType = "long")
	private long groupId = 0;

	@ApiModelProperty(value = "Name of the group to which the content belongs", dataType = "string")
	private String groupName = "";

	@ApiModelProperty(value = "ID of the file that composes the content", dataType = "string")
	private String mainFileId = "";

	@ApiModelProperty(value = "ID of the thumbnail file to reference when displaying thumbnails of the content", dataType = "string")
	private String thumbFileId = "";

	@ApiModelProperty(value = "Name of the file that composes the content", dataType = "string")
	private String mainFileName = "";

	@ApiModelProperty(value = "Location of the thumbnail file to reference when displaying thumbnails of the content", dataType = "string")
	private String thumbFilePath = "";

	@ApiModelProperty(value = "Name of the thumbnail file to reference when displaying thumbnails of the content", dataType = "string")
	private String thumbFileName = "";

	/**
	 * A string flag rather than a boolean, in line with isDeleted and isActive, so an empty value
	 * means it was never set.
	 */
	@ApiModelProperty(value = "Linear vwl check", dataType = "string")
	private String isLinearVwl = "";

	@ApiModelProperty(value = "Model info in VWL file", dataType = "string")
	private String modelCountInfo = "";

	/**
	 * The screen count and the grid values below are independent ints defaulting to 0; the class
	 * derives none of them from another, so each must be set explicitly.
	 */
	@ApiModelProperty(value = "Count of screen", dataType = "int")
	private int screenCount = 0;

	@ApiModelProperty(value = "X-axis count", dataType = "int")
	private int xCount = 0;

	@ApiModelProperty(value = "Y-axis count", dataType = "int")
	private int yCount = 0;

	@ApiModelProperty(value = "X-axis range", dataType = "int")
	private int xRange = 0;

	@ApiModelProperty(value = "Y-axis range", dataType = "int")
	private int yRange = 0;

	/**
	 * Null means not reported. The getter returns the wrapper, so callers must null-check before
	 * unboxing to boolean.
	 */
	@ApiModelProperty(value = "Whether it is streaming content\r\n"
			+ "(whether data is transmitted continuously and played back in real time)", dataType = "boolean")
	private Boolean isStreaming = null;

	@ApiModelProperty(value = "Organization ID of the content", dataType = "long")
	private long organizationId = 0;
	
	/**
	 * Unlike the other strings, this field has no initializer and starts null. NON_EMPTY omits
	 * null and empty alike, so the JSON is the same either way, but Java callers of
	 * getOrganizationName can receive null.
	 */
	@ApiModelProperty(value = "Organization Name of the content", dataType = "String")
	private String organizationName;

	@ApiModelProperty(value = "User ID that originally created the content", dataType = "string")
	private String orgCreatorId = "";

	@ApiModelProperty(value = "Extension of the file that composes the content", dataType = "string")
	private String mainFileExtension = "";

	/**
	 * Order and duration are primitives with a default of 0; a caller cannot distinguish an unset
	 * order from position 0.
	 */
	@ApiModelProperty(value = "Order of content", dataType = "int")
	private int contentOrder = 0;

	@ApiModelProperty(value = "Duration of content", dataType = "long")
	private long contentDuration = 0;

	@ApiModelProperty(value = "Version of the VWL when content type is VWL", dataType = "int")
	private int vwlVersion = 0;

	@ApiModelProperty(value = "Whether it is multi VWL", dataType = "boolean")
	private boolean isMultiVwl = false;

	@ApiModelProperty(value = "Device type of the content", dataType = "string", example = "iPLAYER")
	private String deviceType = "";

	/**
	 * Held as a float, so a version value is stored with single-precision rounding rather than
	 * exactly as written.
	 */
	@ApiModelProperty(value = "Device type version of the content", dataType = "float")
	private float deviceTypeVersion = 0;

	/**
	 * Both template fields are wrappers defaulting to null, so a non-template item can leave them
	 * unset rather than reporting false and 0.
	 */
	@ApiModelProperty(value = "Whether it is used templage" , dataType = "boolean" )
	private Boolean isUsedTemplate = null;

	@ApiModelProperty(value = "Page count of the template" , dataType = "long" )
	private Long templatePageCount = null;

	/**
	 * A plain string, not an enum; the quoted values only appear in the documentation, and any
	 * other text is stored unchanged.
	 */
	@ApiModelProperty(value = "Approval status of the content ('APPROVED' or 'UNAPPROVED')", dataType = "string")
	private String approvalStatus = "";

	@ApiModelProperty(value = "Approval comments", dataType = "string")
	private String approvalOpinion = "";

	/**
	 * Primitive, so it is false unless a caller sets it; there is no unset state as there is for
	 * the Boolean fields below.
	 */
	@ApiModelProperty(value = "Whether content approval is possible", dataType = "boolean")
	private boolean isApprovalEnabled = false;

	@ApiModelProperty(value = "Streaming URL", dataType = "string")
	private String streamingUrl = "";

	/**
	 * Kept as a date string in the form of the example rather than a Timestamp. It is read
	 * together with isExpirationDateActivated, and when that flag is false this string can stay
	 * empty.
	 */
	@ApiModelProperty(value = "Expiration date of the content", dataType = "string", example = "2016-01-01")
	private String expirationDate = "";

	@ApiModelProperty(value = "Whether the content expiration date setting is activated\r\n"
			+ "(true : using expirationDate, false : infinite)", dataType = "boolean")
	private boolean isExpirationDateActivated = false;

	/**
	 * The polling and login-retry settings use wrappers that start null, so an item that has no
	 * such settings omits them from output rather than reporting false or 0.
	 */
	@ApiModelProperty(value = "Whether polling is activated", dataType = "boolean")
	private Boolean canRefresh = null;

	/**
	 * Interval is text in the 00:00:00 pattern, not a number of seconds; nothing here parses or
	 * checks it.
	 */
	@ApiModelProperty(value = "Refresh interval", dataType = "string", example = "00:00:00")
	private String refreshInterval = "";

	@ApiModelProperty(value = "Whether to enable login retry", dataType = "boolean")
	private Boolean canLoginRetry = null;

	@ApiModelProperty(value = "Number of login retries", dataType = "long")
	private Long loginRetryCount = null;

	@ApiModelProperty(value = "Start page", dataType = "string")
	private String startPage = "";

	/**
	 * Permission flags are primitives defaulting to false, so a resource built without setting
	 * them grants neither read nor write.
	 */
	@ApiModelProperty(value = "Read permission check", dataType = "boolean")
	private boolean hasReadPermission = false;

	@ApiModelProperty(value = "Write permission check", dataType = "boolean")
	private boolean hasWritePermission = false;

	@ApiModelProperty(value = "Url address of web content", dataType = "string")
	private String urlAddress = "";

	@Valid
	@ApiModelProperty(value = "List of content file data", dataType = "list" , reference="V2ContentFileResource")
	private List<V2ContentFileResource> ftpCifsFiles = null;

	@Valid
	@ApiModelProperty(value = "List of content tag data", dataType = "list", reference = "V2TagResource")
	private List<V2TagResource> tags = null;

	@Valid
	@ApiModelProperty(value = "List of content category data", dataType = "list", reference = "CategoryEntity")
	private List<CategoryEntity> categories = null;

	@Valid
	@ApiModelProperty(value = "List of content polling log data", dataType = "list", reference = "ContentPollingLogVO")
	private List<ContentPollingLogVO> contentPollingHistories = null;

	/**
	 * Defaults to 'N' rather than empty, so unlike the other flag strings it is serialized even
	 * when never set.
	 */
	@ApiModelProperty(value = "Whether to be shared", dataType = "String")
	private String isInShareFolder = "N";

	/**
	 * hidden=true only removes these three fields from the generated API documentation; their
	 * public getters still let Jackson write them whenever they are non-null.
	 */
	@ApiModelProperty(hidden = true)
	private V2AdvertisementValueResource advertisementValues = null;

	@ApiModelProperty(hidden = true)
	private List<V2ProductCodeChangeHistory> productCodeChangeHistory = null;

	@ApiModelProperty(hidden = true)
	private V2ContentThumbnailResource thumbnail = null;

	/**
	 * A no-argument constructor lets Jackson create the object before calling setters; every field
	 * keeps its declared default until then.
	 */
	public V2ContentResource() { }
	//Getters and Setters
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

	public Timestamp getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(Timestamp lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public Long getPlayTimeInSeconds() {
		return playTimeInSeconds;
	}

	public void setPlayTimeInSeconds(Long playTimeInSeconds) {
		this.playTimeInSeconds = playTimeInSeconds;
	}

	public String getPlayTimeInString() {
		return playTimeInString;
	}

	public void setPlayTimeInString(String playTimeInString) {
		this.playTimeInString = playTimeInString;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	/**
	 * Named getIsHidden rather than isHidden, so bean introspection derives the property name
	 * isHidden from it, matching the field.
	 */
	public boolean getIsHidden() {
		return isHidden;
	}

	public void setIsHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}

	public String getMainFileUrl() {
		return mainFileUrl;
	}

	public void setMainFileUrl(String mainFileUrl) {
		this.mainFileUrl = mainFileUrl;
	}

	public boolean getIsSupportAPlayer() {
		return isSupportAPlayer;
	}

	public void setIsSupportAPlayer(boolean isSupportAPlayer) {
		this.isSupportAPlayer = isSupportAPlayer;
	}

	public boolean getIsSupportWPlayer() {
		return isSupportWPlayer;
	}

	public void setIsSupportWPlayer(boolean isSupportWPlayer) {
		this.isSupportWPlayer = isSupportWPlayer;
	}

	public String getContentMetaData() {
		return contentMetaData;
	}

	public void setContentMetaData(String contentMetaData) {
		this.contentMetaData = contentMetaData;
	}

	/**
	 * Boxes the primitive field, so this never returns null and an unset group reads as 0.
	 */
	public Long getGroupId() {
		return groupId;
	}

	/**
	 * The argument is auto-unboxed into the primitive field, so passing null throws
	 * NullPointerException and leaves the field unchanged.
	 */
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getMainFileId() {
		return mainFileId;
	}

	public void setMainFileId(String mainFileId) {
		this.mainFileId = mainFileId;
	}

	public String getThumbFileId() {
		return thumbFileId;
	}

	public void setThumbFileId(String thumbFileId) {
		this.thumbFileId = thumbFileId;
	}

	public String getMainFileName() {
		return mainFileName;
	}

	public void setMainFileName(String mainFileName) {
		this.mainFileName = mainFileName;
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

	public String getIsLinearVwl() {
		return isLinearVwl;
	}

	public void setIsLinearVwl(String isLinearVwl) {
		this.isLinearVwl = isLinearVwl;
	}

	public String getModelCountInfo() {
		return modelCountInfo;
	}

	public void setModelCountInfo(String modelCountInfo) {
		this.modelCountInfo = modelCountInfo;
	}

	public int getScreenCount() {
		return screenCount;
	}

	public void setScreenCount(int screenCount) {
		this.screenCount = screenCount;
	}

	public int getXCount() {
		return xCount;
	}

	public void setXCount(int xCount) {
		this.xCount = xCount;
	}

	public int getYCount() {
		return yCount;
	}

	public void setYCount(int yCount) {
		this.yCount = yCount;
	}

	public int getXRange() {
		return xRange;
	}

	public void setXRange(int xRange) {
		this.xRange = xRange;
	}

	public int getYRange() {
		return yRange;
	}

	public void setYRange(int yRange) {
		this.yRange = yRange;
	}

	/**
	 * May return null when streaming was never reported, which is why this getter keeps the
	 * wrapper type.
	 */
	public Boolean getIsStreaming() {
		return isStreaming;
	}

	public void setIsStreaming(Boolean isStreaming) {
		this.isStreaming = isStreaming;
	}

	public long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}
	
	public void setOrganizationName(String organizationName){
	    this.organizationName = organizationName;
	}
	
	/**
	 * Returns null when no organization name was set, because this field has no default.
	 */
	public String getOrganizationName(){
	    return this.organizationName;
	}

	public String getOrgCreatorId() {
		return orgCreatorId;
	}

	public void setOrgCreatorId(String orgCreatorId) {
		this.orgCreatorId = orgCreatorId;
	}

	public String getMainFileExtension() {
		return mainFileExtension;
	}

	public void setMainFileExtension(String mainFileExtension) {
		this.mainFileExtension = mainFileExtension;
	}

	public int getContentOrder() {
		return contentOrder;
	}

	public void setContentOrder(int contentOrder) {
		this.contentOrder = contentOrder;
	}

	public long getContentDuration() {
		return contentDuration;
	}

	public void setContentDuration(long contentDuration) {
		this.contentDuration = contentDuration;
	}

	public int getVwlVersion() {
		return vwlVersion;
	}

	public void setVwlVersion(int vwlVersion) {
		this.vwlVersion = vwlVersion;
	}

	public boolean getIsMultiVwl() {
		return isMultiVwl;
	}

	public void setIsMultiVwl(boolean isMultiVwl) {
		this.isMultiVwl = isMultiVwl;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public float getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(float deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	/**
	 * Returns the raw interval text, empty unless set; it is not converted to a duration.
	 */
	public String getRefreshInterval() {
		return refreshInterval;
	}

	public void setRefreshInterval(String refreshInterval) {
		this.refreshInterval = refreshInterval;
	}

	public Boolean getIsUsedTemplate() {
		return isUsedTemplate;
	}

	public void setIsUsedTemplate(Boolean isUsedTemplate) {
		this.isUsedTemplate = isUsedTemplate;
	}

	public Long getTemplatePageCount() {
		return templatePageCount;
	}

	public void setTemplatePageCount(Long templatePageCount) {
		this.templatePageCount = templatePageCount;
	}

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public String getApprovalOpinion() {
		return approvalOpinion;
	}

	public void setApprovalOpinion(String approvalOpinion) {
		this.approvalOpinion = approvalOpinion;
	}

	public boolean getIsApprovalEnabled() {
		return isApprovalEnabled;
	}

	public void setIsApprovalEnabled(boolean isApprovalEnabled) {
		this.isApprovalEnabled = isApprovalEnabled;
	}

	public String getStreamingUrl() {
		return streamingUrl;
	}

	public void setStreamingUrl(String streamingUrl) {
		this.streamingUrl = streamingUrl;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public boolean getIsExpirationDateActivated() {
		return isExpirationDateActivated;
	}

	public void setIsExpirationDateActivated(boolean isExpirationDateActivated) {
		this.isExpirationDateActivated = isExpirationDateActivated;
	}

	/**
	 * The Boolean and Long getters in this group return null when never set; unboxing them without
	 * a check throws NullPointerException.
	 */
	public Boolean getCanRefresh() {
		return canRefresh;
	}

	public void setCanRefresh(Boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public Boolean getCanLoginRetry() {
		return canLoginRetry;
	}

	public void setCanLoginRetry(Boolean canLoginRetry) {
		this.canLoginRetry = canLoginRetry;
	}

	public Long getLoginRetryCount() {
		return loginRetryCount;
	}

	public void setLoginRetryCount(Long loginRetryCount) {
		this.loginRetryCount = loginRetryCount;
	}

	public String getStartPage() {
		return startPage;
	}

	public void setStartPage(String startPage) {
		this.startPage = startPage;
	}

	public boolean getHasReadPermission() {
		return hasReadPermission;
	}

	public void setHasReadPermission(boolean hasReadPermission) {
		this.hasReadPermission = hasReadPermission;
	}

	public boolean getHasWritePermission() {
		return hasWritePermission;
	}

	public void setHasWritePermission(boolean hasWritePermission) {
		this.hasWritePermission = hasWritePermission;
	}

	public String getUrlAddress() {
		return urlAddress;
	}

	public void setUrlAddress(String urlAddress) {
		this.urlAddress = urlAddress;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
	 * this resource; the same holds for the other list getters.
	 */
	public List<V2ContentFileResource> getFtpCifsFiles() {
		return ftpCifsFiles;
	}

	public void setFtpCifsFiles(List<V2ContentFileResource> ftpCifsFiles) {
		this.ftpCifsFiles = ftpCifsFiles;
	}

	public List<V2TagResource> getTags() {
		return tags;
	}

	public void setTags(List<V2TagResource> tags) {
		this.tags = tags;
	}

	public List<CategoryEntity> getCategories() {
		return categories;
	}

	public void setCategories(List<CategoryEntity> categories) {
		this.categories = categories;
	}

	public List<ContentPollingLogVO> getContentPollingHistories() {
		return contentPollingHistories;
	}

	/**
	 * Stores the given reference directly, so the caller and this resource share one list
	 * afterwards.
	 */
	public void setContentPollingHistories(List<ContentPollingLogVO> contentPollingHistories) {
		this.contentPollingHistories = contentPollingHistories;
	}

	/**
	 * Returns 'N' unless a setter replaced it, because of the field's default.
	 */
	public String getIsInShareFolder() {
		return isInShareFolder;
	}

	public void setIsInShareFolder(String isInShareFolder) {
		this.isInShareFolder = isInShareFolder;
	}

	public List<V2ProductCodeChangeHistory> getProductCodeChangeHistory() {
		return productCodeChangeHistory;
	}

	public void setProductCodeChangeHistory(List<V2ProductCodeChangeHistory> productCodeChangeHistory) {
		this.productCodeChangeHistory = productCodeChangeHistory;
	}

	public V2AdvertisementValueResource getAdvertisementValues() {
		return advertisementValues;
	}

	public void setAdvertisementValues(V2AdvertisementValueResource advertisementValues) {
		this.advertisementValues = advertisementValues;
	}

	/**
	 * Despite hidden=true on its field, this public getter still exposes the thumbnail in JSON
	 * output whenever it is non-null.
	 */
	public V2ContentThumbnailResource getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(V2ContentThumbnailResource thumbnail) {
		this.thumbnail = thumbnail;
	}
}
