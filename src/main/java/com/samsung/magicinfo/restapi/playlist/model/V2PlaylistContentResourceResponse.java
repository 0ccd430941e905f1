/*
 * Describes one content item inside a playlist for API responses: identity, thumbnail, media type,
 * size, play time, device requirements, tags and files. Instances are meant to be assembled
 * through the nested builder. The outer class has setters only for isSubPlaylist and resolution,
 * and build() writes the remaining fields directly. The no-argument constructor seeds several
 * fields with empty values, but build() then overwrites every field with what the builder holds,
 * so a builder value left unset becomes null on the result. Tag and file lists pass from the
 * builder into the response by reference, without copying.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.restapi.setting.model.V2TagResourceResponse;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;

/**
 * Implements Serializable so instances can be written in Java serialized form; for that to
 * succeed, the tag and file objects held in the lists must be serializable too.
 */
@ApiModel(description="""
(lastModifiedDate) is based on server local time.\r
(expiredDate) is based on user local time.""")
public class V2PlaylistContentResourceResponse implements Serializable {

    @ApiModelProperty(value = "ID of the content", example = "00000000-0000-0000-0000-000000000000", dataType = "string")
    private String contentId = "";
    @LogProperty(valueType = "NAME")
    @ApiModelProperty(value = "Name of the content", dataType = "string")
    private String contentName = "";
    @ApiModelProperty( value = "ID of the thumbnail file to reference when displaying thumbnails of the content", dataType = "string")
    private String thumbFileId;
    @ApiModelProperty( value = "Name of the thumbnail file to reference when displaying thumbnails of the content", dataType = "string")
    private String thumbFileName;
    @ApiModelProperty(value = "Media type of the content", dataType = "string", example = "IMAGE",
            allowableValues="LFD,IMAGE,MOVIE,OFFICE,PDF,FLASH,SOUND,DLK,FTP,CIFS,STRM,VWL,HTML,URL,SAPP,DLKT")
    private String mediaType;
    @ApiModelProperty(value = "Last modification date of the content",  dataType = "string")
    private String lastModifiedDate;
    /**
     * Play time is kept as text, not a number; the builder passes it through unchanged with no
     * parsing.
     */
    @ApiModelProperty(value = "Playtime of the content calculated in seconds for movie files such as LFT,VWL,MOVIE, ...", dataType = "string")
    private String playTime;
    /**
     * A boxed Long so it can be null; direct construction sets 0, but a built instance holds
     * whatever the builder was given.
     */
    @ApiModelProperty(value = "Total file size of the content", dataType = "long")
    private Long totalSize;
    @ApiModelProperty(value = "DeviceType, minimum supported deviceType", dataType = "string", example = "SPLAYER")
    private String deviceType = "";
    @ApiModelProperty(value = "Device type version of the content", dataType = "string")
    private String deviceTypeVersion = "";
    @ApiModelProperty(value = "Expiration date for content", dataType = "string")
    private String expiredDate = "";
    @ApiModelProperty(value = "Resource of content tag", dataType = "list",reference = "V2TagResourceResponse")
    @Valid
    private List<V2TagResourceResponse> tags;
    @ApiModelProperty(value = "Resource of content file", dataType = "list", reference = "V2ContentFileResourceResponse")
    @Valid
    private List<V2ContentFileResourceResponse> files;
    /**
     * A primitive boolean defaulting to false, so a builder that never calls isSubPlaylist(...)
     * still yields false, while reference fields left unset become null.
     */
    @ApiModelProperty(value = "Check if you have a sub playlist", dataType = "boolean")
    private boolean isSubPlaylist = false;
    @ApiModelProperty(value = "Resolution of the content", dataType = "string")
    private String resolution;

    /**
     * These empty-string and zero defaults survive only when the object is created directly, for
     * example by a deserializer. build() replaces all of them, so building without totalSize gives
     * null rather than 0.
     */
    public V2PlaylistContentResourceResponse() {
        this.lastModifiedDate = "";
        this.mediaType= "";
        this.playTime= "";
        this.resolution= "";
        this.thumbFileId = "";
        this.thumbFileName = "";
        this.totalSize = Long.valueOf(0);
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getThumbFileId() {
        return thumbFileId;
    }

    public String getThumbFileName() {
        return thumbFileName;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getPlayTime() {
        return playTime;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceTypeVersion() {
        return deviceTypeVersion;
    }

    public String getExpiredDate() {
        return expiredDate;
    }


    public List<V2TagResourceResponse> getTags() {
        return tags;
    }

    public List<V2ContentFileResourceResponse> getFiles() {
        return files;
    }

    /**
     * Named getIsSubPlaylist rather than isSubPlaylist, so Jackson derives the property name
     * "isSubPlaylist", which matches setIsSubPlaylist below.
     */
    public boolean getIsSubPlaylist() {
        return isSubPlaylist;
    }

    public void setIsSubPlaylist(boolean subPlaylist) {
        isSubPlaylist = subPlaylist;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * A fluent builder for the response. Every setter stores its argument and returns the same
     * builder, so calls chain in any order, and a repeated call keeps the last value. Its fields
     * start null, except isSubPlaylist, which starts false.
     */
    public static final class V2PlaylistContentResourceResponseBuilder {
        private String contentId;
        private String contentName;
        private String thumbFileId;
        private String thumbFileName;
        private String mediaType;
        private String lastModifiedDate;
        private String playTime;
        private Long totalSize;
        private String deviceType;
        private String deviceTypeVersion;
        private String expiredDate;
        private List<V2TagResourceResponse> tags;
        private List<V2ContentFileResourceResponse> files;
        private String resolution;
        private boolean isSubPlaylist = false;

        /**
         * Private, so new builders come only from the static factory below.
         */
        private V2PlaylistContentResourceResponseBuilder() {
        }

        /**
         * Each call returns a fresh, independent builder.
         */
        public static V2PlaylistContentResourceResponseBuilder aV2PlaylistContentResourceResponse() {
            return new V2PlaylistContentResourceResponseBuilder();
        }

        public V2PlaylistContentResourceResponseBuilder contentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public V2PlaylistContentResourceResponseBuilder contentName(String contentName) {
            this.contentName = contentName;
            return this;
        }

        public V2PlaylistContentResourceResponseBuilder thumbFileId(String thumbFileId) {
            this.thumbFileId = thumbFileId;
            return this;
        }

        public V2PlaylistContentResourceResponseBuilder thumbFileName(String thumbFileName) {
            this.thumbFileName = thumbFileName;
            return this;
        }

        public V2PlaylistContentResourceResponseBuilder mediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public V2PlaylistContentResourceResponseBuilder lastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
            return this;
        }

        public V2PlaylistContentResourceResponseBuilder playTime(String playTime) {
            this.playTime = playTime;
            return this;
        }

        public V2PlaylistContentResourceResponseBuilder totalSize(Long totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public V2PlaylistContentResourceResponseBuilder deviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public V2PlaylistContentResourceResponseBuilder deviceTypeVersion(String deviceTypeVersion) {
            this.deviceTypeVersion = deviceTypeVersion;
            return this;
        }

        public V2PlaylistContentResourceResponseBuilder expiredDate(String expiredDate) {
            this.expiredDate = expiredDate;
            return this;
        }

        /**
         * Keeps the given list itself, so later changes to that list also show in any response
         * built from this builder.
         */
        public V2PlaylistContentResourceResponseBuilder tags(List<V2TagResourceResponse> tags) {
            this.tags = tags;
            return this;
        }

        public V2PlaylistContentResourceResponseBuilder files(List<V2ContentFileResourceResponse> files) {
            this.files = files;
            return this;
        }

        public V2PlaylistContentResourceResponseBuilder isSubPlaylist(boolean isSubPlaylist) {
            this.isSubPlaylist = isSubPlaylist;
            return this;
        }

        public V2PlaylistContentResourceResponseBuilder resolution(String resolution) {
            this.resolution = resolution;
            return this;
        }

        /**
         * Creates a new response on each call and copies all fifteen fields across, so one builder
         * can produce several responses that share the same tag and file lists. For example,
         * building with only contentId("c1") yields contentId "c1", isSubPlaylist false, and null
         * for mediaType, totalSize and the rest, because these assignments overwrite the
         * constructor's empty defaults.
         */
        public V2PlaylistContentResourceResponse build() {
            V2PlaylistContentResourceResponse v2PlaylistContentResourceResponse = new V2PlaylistContentResourceResponse();
            v2PlaylistContentResourceResponse.deviceType = this.deviceType;
            v2PlaylistContentResourceResponse.deviceTypeVersion = this.deviceTypeVersion;
            v2PlaylistContentResourceResponse.playTime = this.playTime;
            v2PlaylistContentResourceResponse.contentId = this.contentId;
            v2PlaylistContentResourceResponse.contentName = this.contentName;
            v2PlaylistContentResourceResponse.thumbFileName = this.thumbFileName;
            v2PlaylistContentResourceResponse.files = this.files;
            v2PlaylistContentResourceResponse.lastModifiedDate = this.lastModifiedDate;
            v2PlaylistContentResourceResponse.expiredDate = this.expiredDate;
            v2PlaylistContentResourceResponse.tags = this.tags;
            v2PlaylistContentResourceResponse.totalSize = this.totalSize;
            v2PlaylistContentResourceResponse.thumbFileId = this.thumbFileId;
            v2PlaylistContentResourceResponse.mediaType = this.mediaType;
            v2PlaylistContentResourceResponse.resolution = this.resolution;
            v2PlaylistContentResourceResponse.isSubPlaylist = this.isSubPlaylist;

            return v2PlaylistContentResourceResponse;
        }
    }
}
