/*
 * Describes one playlist offered as a target when content is added: its ID, device type and
 * version, name, thumbnail, group, sharing flag, creator, metadata, counts, play time, last
 * modification, version and total size. Most strings default to "" and the boxed and timestamp
 * fields to null, and NON_EMPTY drops both from the JSON. The primitive fields always hold a
 * value.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "(lastModifiedDate) is based on server local time.")
public class V2PlaylistAddContentsResource {

    @ApiModelProperty(dataType = "string", example = "00000000-0000-0000-0000-000000000000", allowEmptyValue = true, value = "ID of the playlist")
    private String playlistId = "";
    @ApiModelProperty(dataType = "string", example = "iPLAYER", value = "Device type of playlist corresponding to requested playlist ID")
    private String deviceType = "";
    /**
     * A float, so a version such as 2.0 serializes as a number rather than text. It stays 0 until
     * set.
     */
    @ApiModelProperty(dataType = "float", value = "Device type version of playlist corresponding to requested playlist ID")
    private float deviceTypeVersion = 0;
    @ApiModelProperty(dataType = "string", value = "Name of the playlist")
    private String playlistName = "";
    @ApiModelProperty(dataType = "string", value = "ID of the thumbnail file to reference when displaying thumbnails of content")
    private String thumbFileId = "";
    @ApiModelProperty(dataType = "string", value = "Name of the thumbnail file to reference when displaying thumbnails of content")
    private String thumbFileName = "";
    @ApiModelProperty(dataType = "string", value = "Name of the group")
    private String groupName = "";
    /**
     * An integer code rather than a boolean: 0 means not shared and 1 means shared. Other values
     * are not rejected here.
     */
    @ApiModelProperty(example = "0", dataType = "int", value = "Value for shared state (0 : not share, 1 : share)")
    private int shareFlag = 0;
    /**
     * Defaults to "admin", so an object built without setting a creator reports that ID instead of
     * an empty value.
     */
    @ApiModelProperty(dataType = "string", value = "Creator (author) ID of the playlist")
    private String creatorId = "admin";
    @ApiModelProperty(dataType = "string", value = "Metadata of the playlist")
    private String metaData = "";
    /**
     * Starts at 1 rather than 0. aftercontentcount is described as the same number but is a
     * separate field that starts at 0, and nothing here keeps the two equal, so a caller that sets
     * only this one leaves the other at 0.
     */
    @ApiModelProperty(dataType = "long", value = "Number of content included in the playlist")
    private int contentCount = 1;
    /**
     * Has no initializer, but the constructor sets it to "", so it is never null on a fresh
     * object. As an empty string it is still omitted from the JSON.
     */
    @ApiModelProperty(dataType = "string", value = "Playtime for movie files such as LFT,VWL,MOVIE, ...")
    private String playTime;
    @ApiModelProperty(dataType = "long", value = "Number of content included in the playlist. Same as 'contentCount'")
    private int aftercontentcount = 0;
    /**
     * Null until set, and omitted from the JSON while null. The model description says it is in
     * server local time.
     */
    @ApiModelProperty(dataType = "timestamp", value = "Last modification date of the playlist")
    private Timestamp lastModifiedDate;
    @ApiModelProperty(dataType = "long", value = "Version ID of the playlist")
    private Long versionId;
    @ApiModelProperty(dataType = "long", value = "Total file size of the playlist")
    private Long totalSize;
    
    /**
     * Sets playTime to "" and assigns null again to versionId and totalSize, which are already
     * null as unset fields. Dropping the null assignments changes nothing, but dropping the
     * playTime one makes getPlayTime return null.
     */
    public V2PlaylistAddContentsResource() {
        super();
        this.playTime = "";
        this.versionId = null;
        this.totalSize = null;
    }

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

    public float getDeviceTypeVersion() {
        return deviceTypeVersion;
    }

    public void setDeviceTypeVersion(float deviceTypeVersion) {
        this.deviceTypeVersion = deviceTypeVersion;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    /**
     * The getter name gives the all-lowercase JSON property "aftercontentcount", which matches the
     * field.
     */
    public int getAftercontentcount() {
        return aftercontentcount;
    }

    public void setAftercontentcount(int aftercontentcount) {
        this.aftercontentcount = aftercontentcount;
    }

    public Timestamp getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Timestamp lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public Long getVersionId() {
        return versionId;
    }

    public void setVersionId(Long versionId) {
        this.versionId = versionId;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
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

}
