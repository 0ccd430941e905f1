/*
 * Holds the request body used to filter a content list through the REST API. It adds
 * content-specific criteria to the shared list-query filter: group, media and device types, a
 * modified-date range, approval, usage, expiration, tags and file sizes. Jackson binds JSON to the
 * fields through the get/set accessors, bean validation checks the two date strings, and the
 * Swagger annotations only document the fields. The constructor gives every criterion a default,
 * so a request that sends only a few fields still yields a complete object. When written back as
 * JSON, nulls, empty strings and empty lists are left out.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.Pattern;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(
    description =
        "(startModifiedDate, endModifiedDate) are based on server local time.")
public class V2ContentListFilter extends V2ListQueryFilter {
  /**
   * The body runs after the superclass constructor and after the four field initializers
   * (groupType, mediaType, groupId, userOrganizationId), so every field ends with a known value.
   * Free-text criteria start as empty strings. Most list criteria stay null, so a request that
   * omits them can be told apart from one that sends an empty array; the deviceTypes documentation
   * gives those two cases different meanings.
   */
  public V2ContentListFilter() {
    super();

    shareFolderId = "";
    userId = "";
    searchId = "";
    searchCreator = "";
    mediaTypeFilter = null;
    isMyContent = false;
    startModifiedDate = "";
    endModifiedDate = "";
    // categoryIds is the only list that starts as an empty, mutable ArrayList, so callers can read
    // or add to it without a null check unless a setter replaces it.
    categoryIds = new ArrayList<>();
    deviceType = null;
    // Boxed Float, so null means no version was given, which is distinct from 0.0.
    deviceTypeVersion = null;
    approvalStatus = "";
    deviceTypes = null;
    contentTypes = null;
    creatorIds = null;
    tagIds = null;
    fileSizes = null;
    contentUsingStatus = "";
    expirationStatus = "";
    source = "";
    isVwlMode = false;
    playlistType = "";
    contentType = "";
    organizationName = "";
    // isInsightRequested stays null, so it has three states: unset, true or false.
    isMainPage = true;
    isInsightRequested = null;
  }

  /**
   * Initialized at declaration to an empty string. The allowableValues list only documents the
   * choices; nothing in this class rejects other values.
   */
  @ApiModelProperty(
      allowableValues = "ALL,USER,GROUPED,SUBMITTED,SHAREFOLDER,SHARED,DELETED,UNGROUPED,ORGAN",
      example = "ALL",
      dataType = "string",
      value = "Group type of the content")
  private String groupType = "";
  /**
   * Single-value counterpart of mediaTypeFilter. Each is set on its own and neither is derived
   * from the other.
   */
  @ApiModelProperty(
      allowableValues =
          "LFD,IMAGE,MOVIE,OFFICE,PDF,FLASH,SOUND,DLK,FTP,CIFS,STRM,VWL,HTML,URL,SAPP,DLKT",
      example = "IMAGE",
      dataType = "string",
      value = "Media type of the content")
  private String mediaType = "";
  @ApiModelProperty(dataType = "string", value = "Group ID of the content for filtering")
  private String groupId = "";
  @ApiModelProperty(
      dataType = "string",
      value = "SharedFolder ID when inquiring shared content list")
  private String shareFolderId;
  @ApiModelProperty(dataType = "string", value = "Login user ID")
  private String userId;
  @ApiModelProperty(dataType = "string", value = "Search ID value")
  private String searchId;
  @ApiModelProperty(dataType = "string", value = "Creator ID for filtering")
  private String searchCreator;
  /**
   * Primitive, so a request that omits it keeps false, the value the constructor sets.
   */
  @ApiModelProperty(
      dataType = "boolean",
      example = "false",
      value = "Check whether the my content or not")
  private boolean isMyContent;
  @ApiModelProperty(
      dataType = "string",
      value = "Start date for filtering. format : YYYY-MM-DD")
  @Pattern(
      regexp = "^\\d{4}-(0[1-9]|1[0-2])-([0-2]\\d|3[01])$|",
      message = "startModifiedDate : Not yyyy-mm-dd pattern.")
  private String startModifiedDate;
  /**
   * Uses the same pattern as startModifiedDate. Only the message differs, so a failure names the
   * field that broke the format.
   */
  @ApiModelProperty(
      dataType = "string",
      notes = "End date for filtering. format : YYYY-MM-DD")
  @Pattern(
      regexp = "^\\d{4}-(0[1-9]|1[0-2])-([0-2]\\d|3[01])$|",
      message = "endModifiedDate : Not yyyy-mm-dd pattern.")
  private String endModifiedDate;
  @ApiModelProperty(
      dataType = "string",
      example = "SPLAYER",
      value = "Supported device types. Enter only device type values except version, such as "
          + "iPLAYER, SPLAYER, and LPLAYER. Used in conjunction with the deviceTypeVersion field "
          + "and ignored if the deviceTypes value is present.")
  private String deviceType;
  @ApiModelProperty(
      dataType = "float",
      example = "3.0",
      value = "Supported version of device type. The float type field allows both integer values "
          + "and decimal notation, such as 2 or 2.0. Used with deviceType field and ignored if "
          + "deviceTypes value is present.")
  private Float deviceTypeVersion;
  @ApiModelProperty(
      dataType = "string",
      value = "Fill PLAYLIST when you search contents in playlist and fill SCHEDULE when "
          + "you search contents in schedule.")
  private String source;
  @ApiModelProperty(
      allowableValues = "true,false",
      dataType = "boolean",
      example = "false",
      value = "Check whether the video wall mode or not")
  private boolean isVwlMode;
  @ApiModelProperty(
      allowableValues = "PREMIUM,AMS,VWL,SYNCPLAY,ADVERTISEMENT,TAG,LINKED",
      example = "PREMIUM",
      dataType = "string",
      value = "Playlist type for filtering")
  private String playlistType;
  @ApiModelProperty(
      allowableValues = "CONTENT,TEMPLATE",
      example = "CONTENT",
      dataType = "string",
      notes = "Content type for filtering")
  private String contentType;
  @ApiModelProperty(
      dataType = "string",
      notes = "Organization name for filtering")
  private String organizationName;
  /**
   * Primitive with a constructor default of true, so omitting it from a request leaves it true;
   * only an explicit false turns it off.
   */
  @ApiModelProperty(
      dataType = "boolean",
      example = "true",
      notes = "Check whether the main page or not")
  private boolean isMainPage;
  @ApiModelProperty(
      dataType = "string",
      notes = "OrganizationId of organization which the user belongs when inquiring by user")
  private String userOrganizationId = "";
  @ApiModelProperty(
      dataType = "array",
      notes = "[Filtering condition] CategoryId list for filtering")
  private List<String> categoryIds;
  /**
   * Stays null unless the request sends it. Per this documentation, null, an empty list and a list
   * holding ALL mean different things, so the default must not become an empty list.
   */
  @ApiModelProperty(
      dataType = "array",
      example = "S3PLAYER",
    value       = "Content filtering conditions using a list of supported device types."
                + " Enter the type of support device you want to query, "
                + "such as \"iPLAYER\", \"S3PLAYER\", \"LPLAYER\"."
                + " If you do not want the condition to be applied,"
                + " you do not include the deviceTypes field in the request body."
                + " Enter \"NONE\" if you do not want to select any device type."
                + " If you want to select all device types,"
                + " you can add \"ALL\" to the array or enter an empty array.")
  private List<String> deviceTypes;
  @ApiModelProperty(
      dataType = "array",
      notes = "[Filtering condition] Content type list for filtering. fill "
          + "\"LFD,IMAGE,MOVIE,OFFICE,PDF,FLASH,SOUND,DLK,FTP,CIFS,STRM,VWL,HTML,URL,SAPP,DLKT\". "
          + " (\"NONE\" : select nothing, Empty array or \"ALL\" : select all)",
      allowableValues =
          "LFD,IMAGE,MOVIE,OFFICE,PDF,FLASH,SOUND,DLK,FTP,CIFS,STRM,VWL,HTML,URL,SAPP,DLKT,NONE,ALL")
  private List<String> contentTypes;
  @ApiModelProperty(
      dataType = "array",
      notes = "[Filtering condition] User ID list of content creators for filtering.")
  private List<String> creatorIds;
  @ApiModelProperty(
      dataType = "string",
      notes = "[Filtering condition] Status of approval for filtering."
          + " ALL, APPROVED, UNAPPROVED can be allowed to set filter.",
      allowableValues = "ALL,APPROVED,UNAPPROVED")
  private String approvalStatus;
  @ApiModelProperty(
      dataType = "array",
      notes = "[Filtering condition] Tag ID list for filtering.")
  private List<String> tagIds;
  @ApiModelProperty(
      dataType = "array",
      notes = "[Filtering condition] File size interval list for filtering.")
  private List<V2ContentFileSizeInterval> fileSizes;
  @ApiModelProperty(
      dataType = "string",
      notes = "[Filtering condition] Usage of content for filtering. "
          + "ALL, IN_USE, UNUSED can be allowed to set filter.",
      allowableValues = "ALL,IN_USE,UNUSED")
  private String contentUsingStatus;
  @ApiModelProperty(
      dataType = "string",
      notes = "Status of expiration for filtering. ALL, EXPIRED, VALID or \"\""
          + " can be allowed to set filter.",
      allowableValues = "ALL,EXPIRED,VALID")
  private String expirationStatus;
  /**
   * Defaults to null in the constructor, unlike the single mediaType string, which starts empty.
   */
  @ApiModelProperty(
      dataType = "array",
      notes = "[Filtering condition] Media type list for filtering. "
          + " fill \"LFD,IMAGE,MOVIE,OFFICE,PDF,FLASH,SOUND,DLK,FTP,CIFS,STRM,VWL,HTML,URL,SAPP"
          + ",DLKT\" or \"\" for ALL."
          + "\"",
      allowableValues =
          "LFD,IMAGE,MOVIE,OFFICE,PDF,FLASH,SOUND,DLK,FTP,CIFS,STRM,VWL,HTML,URL,SAPP,DLKT")
  private List<String> mediaTypeFilter;
  /**
   * hidden = true keeps this field out of the generated API model only. Jackson still binds it
   * through its public accessors if the JSON carries it.
   */
  @ApiModelProperty(hidden = true)
  private Boolean isInsightRequested;

  public String getGroupType() {
    return groupType;
  }

  public void setGroupType(String groupType) {
    this.groupType = groupType;
  }

  public String getMediaType() {
    return mediaType;
  }

  public void setMediaType(String mediaType) {
    this.mediaType = mediaType;
  }

  public String getGroupId() {
    return groupId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public String getUserOrganizationId() {
    return userOrganizationId;
  }

  public void setUserOrganizationId(String userOrganizationId) {
    this.userOrganizationId = userOrganizationId;
  }

  public String getShareFolderId() {
    return shareFolderId;
  }

  public void setShareFolderId(String shareFolderId) {
    this.shareFolderId = shareFolderId;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getSearchId() {
    return searchId;
  }

  public void setSearchId(String searchId) {
    this.searchId = searchId;
  }

  public String getSearchCreator() {
    return searchCreator;
  }

  public void setSearchCreator(String searchCreator) {
    this.searchCreator = searchCreator;
  }

  public List<String> getMediaTypeFilter() {
    return mediaTypeFilter;
  }

  public void setMediaTypeFilter(List<String> mediaTypeFilter) {
    this.mediaTypeFilter = mediaTypeFilter;
  }

  /**
   * Named getIsMyContent rather than isMyContent so that bean introspection derives the property
   * name isMyContent, matching the field and the JSON key; renaming it changes the key clients
   * must send.
   */
  public boolean getIsMyContent() {
    return isMyContent;
  }

  public void setIsMyContent(boolean isMyContent) {
    this.isMyContent = isMyContent;
  }

  public String getStartModifiedDate() {
    return startModifiedDate;
  }

  public void setStartModifiedDate(String startModifiedDate) {
    this.startModifiedDate = startModifiedDate;
  }

  public String getEndModifiedDate() {
    return endModifiedDate;
  }

  public void setEndModifiedDate(String endModifiedDate) {
    this.endModifiedDate = endModifiedDate;
  }

  /**
   * Returns the stored list itself, so changes a caller makes to it also change this filter.
   */
  public List<String> getCategoryIds() {
    return categoryIds;
  }

  public void setCategoryIds(List<String> categoryIds) {
    this.categoryIds = categoryIds;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public Float getDeviceTypeVersion() {
    return deviceTypeVersion;
  }

  /**
   * Accepts null, which puts the field back in its no-version state.
   */
  public void setDeviceTypeVersion(Float deviceTypeVersion) {
    this.deviceTypeVersion = deviceTypeVersion;
  }

  public String getApprovalStatus() {
    return approvalStatus;
  }

  public void setApprovalStatus(String approvalStatus) {
    this.approvalStatus = approvalStatus;
  }

  public List<String> getDeviceTypes() {
    return deviceTypes;
  }

  /**
   * Passing null restores the omitted-condition state set by the constructor; passing an empty
   * list is a different request according to the field documentation.
   */
  public void setDeviceTypes(List<String> deviceTypes) {
    this.deviceTypes = deviceTypes;
  }

  public List<String> getContentTypes() {
    return contentTypes;
  }

  public void setContentTypes(List<String> contentTypes) {
    this.contentTypes = contentTypes;
  }

  public List<String> getCreatorIds() {
    return creatorIds;
  }

  public void setCreatorIds(List<String> creatorIds) {
    this.creatorIds = creatorIds;
  }

  public List<String> getTagIds() {
    return tagIds;
  }

  public void setTagIds(List<String> tagIds) {
    this.tagIds = tagIds;
  }

  public List<V2ContentFileSizeInterval> getFileSizes() {
    return fileSizes;
  }

  public void setFileSizes(List<V2ContentFileSizeInterval> fileSizes) {
    this.fileSizes = fileSizes;
  }

  public String getContentUsingStatus() {
    return contentUsingStatus;
  }

  public void setContentUsingStatus(String contentUsingStatus) {
    this.contentUsingStatus = contentUsingStatus;
  }

  public String getExpirationStatus() {
    return expirationStatus;
  }

  public void setExpirationStatus(String expirationStatus) {
    this.expirationStatus = expirationStatus;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  /**
   * Uses the same getIs naming as getIsMyContent, so the JSON key stays isVwlMode.
   */
  public boolean getIsVwlMode() {
    return isVwlMode;
  }

  public void setIsVwlMode(boolean isVwlMode) {
    this.isVwlMode = isVwlMode;
  }

  public String getPlaylistType() {
    return playlistType;
  }

  public void setPlaylistType(String playlistType) {
    this.playlistType = playlistType;
  }

  public String getContentType() {
    return contentType;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public String getOrganizationName() {
    return organizationName;
  }

  public void setOrganizationName(String organizationName) {
    this.organizationName = organizationName;
  }

  /**
   * Same naming as getIsMyContent; the property and JSON key are isMainPage.
   */
  public boolean getIsMainPage() {
    return isMainPage;
  }

  public void setIsMainPage(boolean mainPage) {
    isMainPage = mainPage;
  }

  /**
   * May return null, since the constructor leaves it unset; unboxing the result without a null
   * check throws NullPointerException.
   */
  public Boolean getIsInsightRequested() {
    return isInsightRequested;
  }

  public void setIsInsightRequested(Boolean insightRequested) {
    this.isInsightRequested = insightRequested;
  }
}
