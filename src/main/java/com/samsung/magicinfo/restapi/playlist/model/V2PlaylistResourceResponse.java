/*
 * Holds the playlist data that the REST layer returns, as a plain bean of private fields with
 * matching getters and setters and no logic of its own. Fields start with defaults, and the
 * constructor sets a subset of them again, so a new instance already carries zero counts, empty
 * strings, version 1 and a default duration of 5. Under the class-level NON_NULL rule, Jackson
 * leaves any field that is still null out of the JSON, and this includes the nested lists until
 * they are set. The Bean Validation annotations on fields and the @Valid lists are checked only
 * when a caller runs validation on the object.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * NON_NULL removes only null values, so empty strings such as creatorId "" and every primitive
 * int, long and boolean field are still written out even when nothing set them.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@ApiModel(description = "(lastModifiedDate) is based on server local time.")
public class V2PlaylistResourceResponse {
    @ApiModelProperty(dataType = "string", example = "00000000-0000-0000-0000-000000000000", value = "Id of specific playlist , gets the Id of the playlist.")
    @Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$", message = "[V2PlaylistResource][playlistId] Not UUID pattern.")
    private String playlistId;

    @ApiModelProperty(dataType = "string", example = "SPLAYER", value = "DeviceType, minimum supported deviceType", required = true)
    private String deviceType = "";

    /**
     * deviceTypeVersion is a boxed Float, so setting it to null drops it from the JSON instead of
     * sending 1.0.
     */
    @ApiModelProperty(dataType = "float", value = "DeviceTypeVersion, version of minimum supported deviceType", required = true)
    private Float deviceTypeVersion = 1.0f;

    // playlistName
    @LogProperty(valueType = "NAME")
    @ApiModelProperty(dataType = "string", example = "New Playlist", value = "Name of specific playlist , shows the name of the playlist.", required = true)
    @Size(max = 60, message = "max size is 60.")
    private String playlistName = "NO_TITLE";

    /**
     * groupId defaults to 0L rather than null, so it is serialized even when no group was
     * assigned.
     */
    @ApiModelProperty(dataType = "long", example = "1", value = "GroupId, group ID of specified playlist", required = true)
    private Long groupId = 0L;

    @ApiModelProperty(dataType = "string", example = "default", value = "GroupName, group name of specified playlist", required = true)
    private String groupName = "";

    // Set sharing group or not
    @ApiModelProperty(dataType = "int", example = "1", required = true, value = "If the group is not set in the playlist shareFlag sharing setting, it is taken to zero, if set to one.")
    @Min(0L)
    @Max(1L)
    private int shareFlag = 1;

    // metaData
    @ApiModelProperty(example = "-", dataType = "string", value = "Playlist description")
    @Size(max = 200, message = "[V2PlaylistResource][metaData] max size is 200.")
    private String metaData = "-";

    // shuffle on/off
    @ApiModelProperty(example = "false", required = true, dataType = "string", value = "Shuffle operation status, \"on\" if true and \"off\" if false.")
    private String shuffleFlag = "N";

    /**
     * contentCount is set on its own and is not derived from the size of contents, so the two
     * values match only if the caller keeps them in step.
     */
    @ApiModelProperty(example = "0", required = true, dataType = "int", value = "Number of contents in the playlist")
    private int contentCount = 0;

    @ApiModelProperty(example = "0", dataType = "long", value = "Playtime of the playlist")
    private Long playTime = 0L;

    @ApiModelProperty(dataType = "long", value = "The total size of the contents that make up the playlist")
    private Long totalSize = 0L;

    /**
     * lastModifiedDate starts as null, so it is absent from the JSON until a timestamp is set.
     */
    @ApiModelProperty(example = "2016-01-01 00:00:00", dataType = "timestamp", value = "Last modification date")
    private Timestamp lastModifiedDate = null;

    @ApiModelProperty(example = "admin", value = "Creator of specific playlist, shows the author of a particular playlist.", dataType = "string")
    private String creatorId = "";

    // 0 : PREMIUM, 1 : AMS, 2 : VWL, 3 : SYNC
    @ApiModelProperty(dataType = "string", example = "0", value = "Playlist type information, 0:PREMIUM, 1:AMS(amass-mode), 2:VWL(video-wall), 3:SYNC, 4:ADV, 5:TAG, 6:LINKED")
    private String playlistType = "0";

    @ApiModelProperty(example = "1", dataType = "long", value = "Id of specific version , displays the version Id of the playlist.")
    private Long versionId = 1L;

    @Valid
    @ApiModelProperty(dataType = "list", value = "Resource of the playlist item", reference = "V2PlaylistItemResourceResponse")
    private List<V2PlaylistItemResourceResponse> contents = null;

    /**
     * tags work the same way as contents: the list is null by default and absent from the output,
     * and each element is validated when this object is validated.
     */
    @Valid
    @ApiModelProperty(dataType = "list", value = "Resource of playlist tag", reference = "V2PlaylistTagsResourceResponse")
    private List<V2PlaylistTagsResourceResponse> tags = null;

    @ApiModelProperty(dataType = "string", value = "Thumbnail file ID to reference when displaying thumbnails of playlist")
    private String thumbFileId = "";

    @ApiModelProperty(dataType = "string", value = "Thumbnail file path to reference when displaying thumbnails of playlist")
    private String thumbFilePath = "";

    @ApiModelProperty(dataType = "string", value = "Thumbnail file name to reference when displaying thumbnails of playlist")
    private String thumbFileName = "";

    @Valid
    @ApiModelProperty(dataType = "list", value = "Resource of category")
    private List<CategoryEntity> categoryList = null;

    /**
     * productType has no initializer, so it stays null and is omitted from the JSON until set.
     */
    @ApiModelProperty(example = "PREMIUM", required = true, value = "Playlist productType (cannot be found other than PREMIUM)", dataType = "string")
    private String productType;

    @ApiModelProperty(example = "", dataType = "string")
    private String selLastMemoryList;

    /**
     * syncGroupCount is a boxed Long with no default, so it is left out of the output unless a
     * value is set.
     */
    @ApiModelProperty(example = "", dataType = "long")
    private Long syncGroupCount;

    @Valid
    @ApiModelProperty(dataType = "list")
    private List<String> syncGroupStatus;

    /**
     * ignoreTag and evennessPlayback are primitive ints, so they default to 0 and always appear in
     * the output.
     */
    @ApiModelProperty(example = "1", dataType = "int")
    private int ignoreTag;

    @ApiModelProperty(example = "1", dataType = "int")
    private int evennessPlayback;

    // default = 5
    @ApiModelProperty(example = "5", dataType = "long", value = "Default duration of content set for content added to the playlist")
    private long defaultContentDuration = 5;

    @ApiModelProperty(example = "", dataType = "string", value = "Playlist isChangedAMSMode checks the conversion to nested type.")
    private String isChangedAMSMode;

    @Valid
    @ApiModelProperty(dataType = "list", value = " Resource of playlist versions", reference = "V2PlaylistVersionResourceResponse")
    private List<V2PlaylistVersionResourceResponse> playlistVersions;

    @ApiModelProperty(dataType = "string", value = "Ams means nesting or multi-playlists")
    private String amsMode;

    /**
     * amsDirectPlay and hasSubPlaylist are primitive booleans, so they default to false and are
     * always serialized.
     */
    @ApiModelProperty(dataType = "boolean", value = "Playlist Ams Direct Play is not exactly available.")
    private boolean amsDirectPlay;

    @ApiModelProperty(dataType = "boolean", value = "Check if you have the current sub playlist")
    private boolean hasSubPlaylist;

    /**
     * organizationName has no initializer, but the constructor sets it to "", so it is serialized
     * as an empty string and is not omitted.
     */
    @ApiModelProperty(dataType = "String", value = "Name of the organization of playlist")
    private String organizationName;

    @JsonIgnore
    @ApiModelProperty(dataType = "boolean")
    private Boolean isIncludeExpireContent;

    /**
     * Initial attributes for playlist resource
     */
    public V2PlaylistResourceResponse() {
        // Most of these assignments repeat the values already given in the field declarations;
        // organizationName is the only field whose starting value changes here, from null to "".
        this.contentCount = 0;
        this.playTime = 0L;
        this.totalSize = 0L;
        this.lastModifiedDate = null;
        this.creatorId = "";
        this.versionId = 1L;
        this.thumbFileId = "";
        this.thumbFilePath = "";
        this.thumbFileName = "";
        this.defaultContentDuration = 5L;
        this.tags = null;
        this.contents = null;
        this.isIncludeExpireContent = null;
        this.organizationName = "";
    }

    /**
     * Setters store the caller's list reference and getters return that same reference, so later
     * changes to the list by either side show up in this object.
     */
    public List<CategoryEntity> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryEntity> categoryList) {
        this.categoryList = categoryList;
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
     * The returned list may be null, because contents starts as null and nothing replaces it until
     * setContents runs.
     */
    public List<V2PlaylistItemResourceResponse> getContents() {
        return contents;
    }

    public void setContents(List<V2PlaylistItemResourceResponse> contents) {
        this.contents = contents;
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

    public Float getDeviceTypeVersion() {
        return deviceTypeVersion;
    }

    public void setDeviceTypeVersion(Float deviceTypeVersion) {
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

    /**
     * shuffleFlag is a free string that defaults to "N", and this setter stores any value without
     * checking it.
     */
    public void setShuffleFlag(String shuffleFlag) {
        this.shuffleFlag = shuffleFlag;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSelLastMemoryList() {
        return selLastMemoryList;
    }

    public void setSelLastMemoryList(String selLastMemoryList) {
        this.selLastMemoryList = selLastMemoryList;
    }

    public int getIgnoreTag() {
        return ignoreTag;
    }

    public void setIgnoreTag(int ignoreTag) {
        this.ignoreTag = ignoreTag;
    }

    public long getDefaultContentDuration() {
        return defaultContentDuration;
    }

    public void setDefaultContentDuration(long defaultContentDuration) {
        this.defaultContentDuration = defaultContentDuration;
    }

    public int getEvennessPlayback() {
        return evennessPlayback;
    }

    public void setEvennessPlayback(int evennessPlayback) {
        this.evennessPlayback = evennessPlayback;
    }

    /**
     * Because of the get prefix, this getter names the bean property isChangedAMSMode.
     */
    public String getIsChangedAMSMode() {
        return isChangedAMSMode;
    }

    public void setIsChangedAMSMode(String isChangedAMSMode) {
        this.isChangedAMSMode = isChangedAMSMode;
    }

    public Long getSyncGroupCount() {
        return syncGroupCount;
    }

    public void setSyncGroupCount(Long syncGroupCount) {
        this.syncGroupCount = syncGroupCount;
    }

    public List<String> getSyncGroupStatus() {
        return syncGroupStatus;
    }

    public void setSyncGroupStatus(List<String> syncGroupStatus) {
        this.syncGroupStatus = syncGroupStatus;
    }

    public String getAmsMode() {
        return amsMode;
    }

    public void setAmsMode(String amsMode) {
        this.amsMode = amsMode;
    }

    /**
     * Jackson accepts a get-prefixed getter for a boolean, so this getter yields the property
     * amsDirectPlay.
     */
    public boolean getAmsDirectPlay() {
        return amsDirectPlay;
    }

    public void setAmsDirectPlay(boolean amsDirectPlay) {
        this.amsDirectPlay = amsDirectPlay;
    }

    /**
     * The get prefix names the property hasSubPlaylist.
     */
    public boolean getHasSubPlaylist() {
        return hasSubPlaylist;
    }

    public void setHasSubPlaylist(boolean hasSubPlaylist) {
        this.hasSubPlaylist = hasSubPlaylist;
    }

    public List<V2PlaylistTagsResourceResponse> getTags() {
        return tags;
    }

    public void setTags(List<V2PlaylistTagsResourceResponse> tags) {
        this.tags = tags;
    }

    public List<V2PlaylistVersionResourceResponse> getPlaylistVersions() {
        return playlistVersions;
    }

    public void setPlaylistVersions(List<V2PlaylistVersionResourceResponse> playlistVersions) {
        this.playlistVersions = playlistVersions;
    }

    /**
     * The stored Timestamp object is returned as is, so callers that mutate it change this
     * object's value.
     */
    public Timestamp getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Timestamp lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    /**
     * The result may be null, so a caller that unboxes it to a boolean must check for null first.
     */
    @JsonIgnore
    public Boolean isIncludeExpireContent() {
        return isIncludeExpireContent;
    }

    /**
     * This setter writes the isIncludeExpireContent field, and a null argument returns the field
     * to its unset state.
     */
    @JsonIgnore
    public void setIncludeExpireContent(Boolean includeExpireContent) {
        isIncludeExpireContent = includeExpireContent;
    }
}
