/*
 * Mutable bean for one content-tag log entry as exchanged over the REST API. It records which
 * content and version an event concerns, when and by whom, from which address, and which tag is
 * involved. Every field has a plain getter and setter with no checks, so callers fill it in field
 * by field after the no-argument constructor. That constructor leaves logId and versionId at 0 and
 * sets eventDesc to an empty string.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

import javax.validation.constraints.Size;

@ApiModel(description = "(eventTime) is based on server local time.")
public class V2ContentTagLogResource {

    /**
     * logId starts at 0 rather than null, and the constructor does not reset it.
     */
    @ApiModelProperty(value = "Log Id", dataType = "long")
    private Long logId = 0L;

    @ApiModelProperty(value = "Id of specific content , gets the Id of the content.", dataType = "string"
            , example = "00000000-0000-0000-0000-000000000000")
    private String contentId;

    @ApiModelProperty(value = "Id of specific version , displays the version Id of the content.", dataType = "long")
    private Long versionId = 0L;

    @ApiModelProperty(value = "Name of specific content , shows the name of the content.", dataType = "string")
    @LogProperty(valueType = "NAME")
    private String contentName;

    @ApiModelProperty(value = "Thumbnail file ID to reference when displaying thumbnails of content", dataType = "string")
    private String thumbFileId;

    @ApiModelProperty(value = "Thumbnail file name to reference when displaying thumbnails of content", dataType = "string")
    private String thumbFileName;

    /**
     * java.sql.Timestamp is mutable, and the getter and setter pass the same object. A change a
     * caller makes to it after setting or getting it shows in this bean.
     */
    @ApiModelProperty(value = "Event time value", dataType = "timeStamp")
    private Timestamp eventTime;
    @ApiModelProperty(value = "Event type value", dataType = "string")
    private String eventType;

    @ApiModelProperty(value = "Creator of specific playlist, shows the author of a particular playlist.",
            dataType = "string", example = "admin")
    @Size(max = 64, message = "[V2PlaylistResource][creatorId] max size is 64.")
    private String creatorId;

    @ApiModelProperty(value = "Login user id", dataType = "string")
    private String userId;

    @ApiModelProperty(value = "Media type of content , set media type of content", example = "IMAGE",
            allowableValues = "LFD,IMAGE,MOVIE,OFFICE,PDF,FLASH,SOUND,DLK,FTP,CIFS,STRM,VWL,HTML,URL,SAPP,DLKT", dataType = "string")
    private String mediaType;

    /**
     * Because this is a primitive, it can never be null and reads 0 when unset.
     */
    @ApiModelProperty(value = "Organization ID of the content", dataType = "long")
    private long organizationId;

    /**
     * tagId is also primitive and defaults to 0. The constructor does not touch it.
     */
    @ApiModelProperty(value = "ID of the tag", dataType = "long")
    private long tagId;

    @ApiModelProperty(value = "IP address of the content", dataType = "string")
    private String ipAddress;

    @ApiModelProperty(value = "Event Description", dataType = "string")
    private String eventDesc;

    @ApiModelProperty(value = "Tag name of the content", dataType = "string")
    private String tagName;

    public Long getLogId() {
        return logId;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public Long getVersionId() {
        return versionId;
    }

    public void setVersionId(Long versionId) {
        this.versionId = versionId;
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

    public Timestamp getEventTime() {
        return eventTime;
    }

    public void setEventTime(Timestamp eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * This runs after the field initializers, so the null assignments only repeat Java's defaults.
     * Its one real effect is that eventDesc starts as "" instead of null. tagName stays null,
     * logId and versionId stay 0L, and tagId stays 0.
     */
    public V2ContentTagLogResource() {
        this.contentId = null;
        this.contentName = null;
        this.thumbFileId = null;
        this.thumbFileName = null;
        this.eventTime = null;
        this.eventType = null;
        this.creatorId = null;
        this.userId = null;
        this.mediaType = null;
        this.organizationId = 0;
        this.ipAddress = null;
        this.eventDesc = "";
    }
}
