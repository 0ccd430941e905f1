/*
 * Describes one stored version of a playlist, with its version id, last-modified time, creator and
 * active flag, as a value filled in through its nested builder. The outer class exposes only
 * getters. The builder collects values through chained calls, and build() copies them into a new
 * instance by writing the private fields directly, which a nested class is allowed to do. Unlike
 * the other models here, this class declares no NON_NULL rule.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

/**
 * The class declares no constructor, so its implicit public no-argument constructor also lets code
 * outside the builder create an instance with every field null or false.
 */
@ApiModel(description = "(lastModifiedDate) is based on server local time.")
public class V2PlaylistVersionResourceResponse {
    @ApiModelProperty(dataType = "long", value = "Id of specific version , displays the version Id of the playlist.")
    private Long versionId;

    @ApiModelProperty(dataType = "Timestamp", value = "Last modification date")
    private Timestamp lastModifiedDate;

    @ApiModelProperty(dataType = "String", value = "Playlist Creator/Modifier Id")
    private String createdBy;

    /**
     * isActive is a primitive, so a version built without a call to isActive(...) reads false.
     */
    @ApiModelProperty(dataType = "boolean", value = "Whether the playlist is activated")
    private boolean isActive;

    public Long getVersionId() {
        return versionId;
    }

    public Timestamp getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * With the get prefix on a boolean, this getter names the bean property isActive.
     */
    public boolean getIsActive() {
        return isActive;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Each builder method overwrites one pending value and returns the builder for chaining, and
     * build() may be called more than once, each time producing a new instance from the values
     * held at that moment.
     */
    public static final class V2PlaylistVersionResourceResponseBuilder {
        private Long versionId;
        private Timestamp lastModifiedDate;
        private boolean isActive;
        private String createdBy;

        /**
         * The private constructor makes aV2PlaylistVersionResourceResponse() the only way to
         * obtain a builder.
         */
        private V2PlaylistVersionResourceResponseBuilder() {
        }

        public static V2PlaylistVersionResourceResponseBuilder aV2PlaylistVersionResourceResponse() {
            return new V2PlaylistVersionResourceResponseBuilder();
        }

        public V2PlaylistVersionResourceResponseBuilder versionId(Long versionId) {
            this.versionId = versionId;
            return this;
        }

        public V2PlaylistVersionResourceResponseBuilder lastModifiedDate(Timestamp lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
            return this;
        }

        public V2PlaylistVersionResourceResponseBuilder isActive(boolean isActive) {
            this.isActive = isActive;
            return this;
        }

        public V2PlaylistVersionResourceResponseBuilder createdBy(String createdBy) {
            this.createdBy = createdBy;
            return this;
        }

        /**
         * Only references are copied, so the built instance and the builder share the same
         * Timestamp object, and any field never set stays null, or false for isActive.
         */
        public V2PlaylistVersionResourceResponse build() {
            V2PlaylistVersionResourceResponse v2PlaylistVersionResourceResponse = new V2PlaylistVersionResourceResponse();
            v2PlaylistVersionResourceResponse.versionId = this.versionId;
            v2PlaylistVersionResourceResponse.isActive = this.isActive;
            v2PlaylistVersionResourceResponse.lastModifiedDate = this.lastModifiedDate;
            v2PlaylistVersionResourceResponse.createdBy = this.createdBy;
            return v2PlaylistVersionResourceResponse;
        }
    }
}
