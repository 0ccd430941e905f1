/*
 * Response object that describes one playlist in a list result. Swagger annotations document each
 * property, and Bean Validation annotations bound a few of them. Apart from setCategories, the
 * outer class has only getters, so the nested builder is how its fields get filled. The builder's
 * static factory creates an empty builder, its chained setters record values in any order, and
 * build copies every recorded value into a new response in one step. After build, the category
 * list is the only property that can still be replaced on the response.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

/**
 * The no-arg constructor is implicit and public. A bare instance therefore holds null references,
 * zero ints and false for hasSubPlaylist, and only setCategories can change it later.
 */
@ApiModel(description = "(lastModifiedDate) is based on server local time.")
public class V2PlaylistListResourceResponse implements Serializable {

    @ApiModelProperty(example = "00000000-0000-0000-0000-000000000000", dataType = "string", value = "Id of specific playlist , gets the Id of the playlist.")
	private String playlistId;

    @ApiModelProperty(dataType = "string", example = "SPLAYER", value = "DeviceType, minimum supported deviceType")
    private String deviceType;

    @ApiModelProperty(example = "2016-01-01 00:00:00", dataType = "timestamp", value = "Last modification date of the playlist")
	private Timestamp lastModifiedDate;

    @ApiModelProperty(example = "1", dataType = "int", required = true, value = "If the group is not set in the playlist shareFlag sharing setting, it is taken to zero, if set to one.")
    @Min(0)
	@Max(1)
	private int shareFlag;

    @ApiModelProperty(example = "admin", required = true, value = "Creator of specific playlist, shows the author of a particular playlist.", dataType = "string")
    @Size(max = 64, message = "[V2PlaylistResource][creatorId] max size is 64.")
	private String creatorId;

    /**
     * Unlike shareFlag, this int has no constraint annotation, so any value passed to the builder
     * is kept as is, including values other than 0 and 1.
     */
    @ApiModelProperty(example = "1", required = true, value = "The playlist evennessPlayback cannot be found because it does not have data. Only 0 and 1 are supposed to come.", dataType = "int")
	private int evennessPlayback;

    /**
     * Validation allows at most 60 characters and accepts null.
     */
    @LogProperty(valueType = "NAME")
    @ApiModelProperty(dataType = "string", value = "Name of specific playlist , shows the name of the playlist.", required = true)
    @Size(max = 60, message = "max size is 60.")
    private String playlistName;

    /**
     * Validation caps the description at 200 characters. A longer text is reported with the
     * message given here.
     */
    @ApiModelProperty(example = "-", dataType = "string", value = "Playlist description")
    @Size(max = 200, message = "[V2PlaylistResource][metaData] max size is 200.")
	private String playlistMetaData;

    @ApiModelProperty(dataType = "string", value = "DeviceTypeVersion, version of minimum supported deviceType", required = true)
    private String deviceTypeVersion;

    @ApiModelProperty(dataType = "string", value = "GroupName, group name of specified playlist")
    private String groupName;

    @ApiModelProperty(dataType = "long", value = "GroupId, group ID of specified playlist")
    private Long groupId;

    @ApiModelProperty(example = "1", dataType = "long", value = "Id of specific version , displays the version Id of the playlist.")
	private Long versionId;

    @ApiModelProperty(dataType = "long", value = "File size of specific playlist, appears in the Details area of the list.")
    private Long totalSize;

    /**
     * The type code is kept as a String, so a tag playlist holds "5" rather than the int 5, and
     * callers must compare strings.
     */
    @ApiModelProperty(example = "0",dataType = "string", value = "0:PREMIUM, 1:AMS, 2:VWL, 3:SYNC, 4:ADV,5:TAG,6:LINKED")
    private String playlistType;

    @ApiModelProperty(dataType = "string", value = "Bring the details playlist")
    private String details;

    @ApiModelProperty(example = "0", dataType = "string", value = "Playtime for movie files such as LFT,VWL,MOVIE, shows play time for video files such as LFT,VWL,MOVIE in three digits, appears in the Details area of the list.", required = true)
    private String playTime;

    @ApiModelProperty(dataType = "string", value = "Thumbnail info to reference when displaying thumbnails of playlist")
    private String thumbnailInfo;

    /**
     * Through the getter getIsVwl, bean introspection names this String property "isVwl".
     */
    @ApiModelProperty(dataType = "string", value = "Video Well Cognitive Check")
    private String isVwl;

    /**
     * Primitive int, so a builder that never sets it produces 0 rather than null.
     */
    @ApiModelProperty(example = "0",dataType = "int", value = "Playlist contentCount represents the number of content the playlist contains in the edit.")
    private int contentCount;

    @ApiModelProperty(example = "1",value = "PlaylistignoreTag is missing data and cannot be found. Only 0 and 1 are supposed to come.", dataType = "int")
    private int ignoreTag;

    /**
     * The getter is named isHasSubPlaylist, which JavaBeans introspection maps back to the
     * property name "hasSubPlaylist". An unset value is false.
     */
    @ApiModelProperty(dataType = "boolean", value = "Check if you have the current sub playlist")
    private boolean hasSubPlaylist;


    @Valid
    @ApiModelProperty(dataType = "list", value = "List of content category data", reference = "CategoryEntity")
    private List<CategoryEntity> categories;

    /**
     * Getters return the stored references directly. A caller that mutates the returned Timestamp
     * or categories list therefore changes this response as well.
     */
    public String getPlaylistId() {
        return playlistId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Timestamp getLastModifiedDate() {
        return lastModifiedDate;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public int getEvennessPlayback() {
        return evennessPlayback;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public String getPlaylistMetaData() {
        return playlistMetaData;
    }

    public String getDeviceTypeVersion() {
        return deviceTypeVersion;
    }

    public String getGroupName() {
        return groupName;
    }


    public Long getVersionId() {
        return versionId;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public String getPlaylistType() {
        return playlistType;
    }

    public String getDetails() {
        return details;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getThumbnailInfo() {
        return thumbnailInfo;
    }

    public String getIsVwl() {
        return isVwl;
    }

    public int getContentCount() {
        return contentCount;
    }

    public int getIgnoreTag() {
        return ignoreTag;
    }

    public Long getGroupId() {
        return groupId;
    }

    public boolean isHasSubPlaylist() {
        return hasSubPlaylist;
    }

    public List<CategoryEntity> getCategories() {
        return categories;
    }

    /**
     * This is the only setter on the response. It replaces the list reference without copying it,
     * and it accepts null.
     */
    public void setCategories(List<CategoryEntity> categories) {
        this.categories = categories;
    }

    /**
     * Holds one pending value per response field, each starting at the same Java default as the
     * response (null, 0 or false). A field that is never set therefore comes out of build with
     * that default.
     */
    public static final class V2PlaylistListResourceResponseBuilder {
        private String playlistId;
        private String deviceType;
        private Timestamp lastModifiedDate;
        private int shareFlag;
        private String creatorId;
        private int evennessPlayback;
        private String playlistName;
        private String playlistMetaData;
        private String deviceTypeVersion;
        private String groupName;
        private Long groupId;
        private Long versionId;
        private Long totalSize;
        private String playlistType;
        private String details;
        private String playTime;
        private String thumbnailInfo;
        private String isVwl;
        private int contentCount;
        private int ignoreTag;
        private boolean hasSubPlaylist;
        private List<CategoryEntity> categories;

        /**
         * Being private, the constructor forces callers through the static factory method.
         */
        private V2PlaylistListResourceResponseBuilder() {
        }

        /**
         * For example, aV2PlaylistListResourceResponse().playlistId("p1").shareFlag(1).build()
         * yields a response with playlistId "p1", shareFlag 1, contentCount 0, ignoreTag 0,
         * hasSubPlaylist false and every other reference null.
         */
        public static V2PlaylistListResourceResponseBuilder aV2PlaylistListResourceResponse() {
            return new V2PlaylistListResourceResponseBuilder();
        }

        /**
         * Each setter stores its argument and returns this builder so calls can chain. Calling one
         * twice keeps the last value, and no argument is checked against the response's constraint
         * annotations.
         */
        public V2PlaylistListResourceResponseBuilder playlistId(String playlistId) {
            this.playlistId = playlistId;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder deviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder lastModifiedDate(Timestamp lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
            return this;
        }

        /**
         * Any int is accepted here, including 2 or -1. The 0 to 1 range is enforced only if the
         * built response is later validated.
         */
        public V2PlaylistListResourceResponseBuilder shareFlag(int shareFlag) {
            this.shareFlag = shareFlag;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder creatorId(String creatorId) {
            this.creatorId = creatorId;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder evennessPlayback(int evennessPlayback) {
            this.evennessPlayback = evennessPlayback;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder playlistName(String playlistName) {
            this.playlistName = playlistName;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder playlistMetaData(String playlistMetaData) {
            this.playlistMetaData = playlistMetaData;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder deviceTypeVersion(String deviceTypeVersion) {
            this.deviceTypeVersion = deviceTypeVersion;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder groupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder versionId(Long versionId) {
            this.versionId = versionId;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder totalSize(Long totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder playlistType(String playlistType) {
            this.playlistType = playlistType;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder details(String details) {
            this.details = details;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder playTime(String playTime) {
            this.playTime = playTime;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder thumbnailInfo(String thumbnailInfo) {
            this.thumbnailInfo = thumbnailInfo;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder isVwl(String isVwl) {
            this.isVwl = isVwl;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder contentCount(int contentCount) {
            this.contentCount = contentCount;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder ignoreTag(int ignoreTag) {
            this.ignoreTag = ignoreTag;
            return this;
        }

        public V2PlaylistListResourceResponseBuilder hasSubPlaylist(boolean hasSubPlaylist) {
            this.hasSubPlaylist = hasSubPlaylist;
            return this;
        }

        /**
         * Only the list reference is kept, so later changes the caller makes to that list show up
         * in every response built from this builder.
         */
        public V2PlaylistListResourceResponseBuilder categories(List<CategoryEntity> categories) {
            this.categories = categories;
            return this;
        }


        /**
         * Creates a fresh response and assigns all 22 builder fields straight into its private
         * fields, which the nesting permits. References are shared, not copied: two build calls on
         * one builder give two responses holding the same categories list and Timestamp. The
         * builder stays usable, and reassigning a field afterwards leaves responses already built
         * unchanged.
         */
        public V2PlaylistListResourceResponse build() {
            V2PlaylistListResourceResponse v2PlaylistListResourceResponse = new V2PlaylistListResourceResponse();
            v2PlaylistListResourceResponse.playlistType = this.playlistType;
            v2PlaylistListResourceResponse.hasSubPlaylist = this.hasSubPlaylist;
            v2PlaylistListResourceResponse.ignoreTag = this.ignoreTag;
            v2PlaylistListResourceResponse.deviceType = this.deviceType;
            v2PlaylistListResourceResponse.deviceTypeVersion = this.deviceTypeVersion;
            v2PlaylistListResourceResponse.shareFlag = this.shareFlag;
            v2PlaylistListResourceResponse.isVwl = this.isVwl;
            v2PlaylistListResourceResponse.playlistMetaData = this.playlistMetaData;
            v2PlaylistListResourceResponse.creatorId = this.creatorId;
            v2PlaylistListResourceResponse.lastModifiedDate = this.lastModifiedDate;
            v2PlaylistListResourceResponse.groupName = this.groupName;
            v2PlaylistListResourceResponse.playlistName = this.playlistName;
            v2PlaylistListResourceResponse.thumbnailInfo = this.thumbnailInfo;
            v2PlaylistListResourceResponse.totalSize = this.totalSize;
            v2PlaylistListResourceResponse.details = this.details;
            v2PlaylistListResourceResponse.playlistId = this.playlistId;
            v2PlaylistListResourceResponse.versionId = this.versionId;
            v2PlaylistListResourceResponse.contentCount = this.contentCount;
            v2PlaylistListResourceResponse.evennessPlayback = this.evennessPlayback;
            v2PlaylistListResourceResponse.groupId = this.groupId;
            v2PlaylistListResourceResponse.playTime = this.playTime;
            v2PlaylistListResourceResponse.categories = this.categories;
            return v2PlaylistListResourceResponse;
        }
    }
}
