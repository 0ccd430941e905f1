/*
 * Carries one tag entry of a playlist in a response: order, duration, tag id and type, name,
 * repeat type, start and expiry date strings, nested tag contents, and two lists of maps for tag
 * counts and conditions. Its getters and setters only store and return values. Because the class
 * omits nulls from JSON, fields left unset disappear from the output, except startDate and
 * expiredDate, which start as empty strings and so appear unless they are set to null.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@ApiModel(description = "(startDate) is based on server local time.\r\n(expiredDate) is based on user local time.")
public class V2PlaylistTagsResourceResponse {
    @ApiModelProperty(dataType = "long", value = "Tag order value")
    private Long order;

    @ApiModelProperty(dataType = "long", value = "Duration of playlist")
    private Long duration;

    @Valid
    @ApiModelProperty(dataType = "list", value = "Resource of tag contents", reference = "V2TagContentResource")
    private List<V2TagContentResource> contents;

    @ApiModelProperty(dataType = "long", value = "Playlist tag ID")
    private Long tagId;

    @ApiModelProperty(dataType = "long", value = "Playlist tag Type")
    private Long tagType;

    @ApiModelProperty(dataType = "string", value = "Expiration date of the playlist.")
    private String expiredDate;

    @ApiModelProperty(dataType = "string", value = "Repeat type of the playlist.")
    private String repeatType;

    @ApiModelProperty(dataType = "string", value = "Name of the playlist.")
    private String name;

    /**
     * startDate gets "" at its declaration, and expiredDate gets "" in the constructor, so both
     * start non-null.
     */
    @ApiModelProperty(dataType = "string", value = "Start date of the playlist.")
    private String startDate = "";

    /**
     * tagCount uses a raw Map, so its keys and values are untyped and callers must cast whatever
     * they read.
     */
    @ApiModelProperty(dataType = "list", value = "Resource of tag count of the playlist")
    private List<Map> tagCount;

    /**
     * tagConditions has package access instead of private access, so classes in this package can
     * read or replace it directly without going through the setter.
     */
    @ApiModelProperty(dataType = "list", value = "Resource of tag conditions of the playlist")
    List<Map<String, Object>> tagConditions;

    /**
     * Setting expiredDate to "" here means an instance built with this constructor always
     * serializes that field, even when no expiry was given.
     */
    public V2PlaylistTagsResourceResponse() {
        this.expiredDate = "";
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public List<V2TagContentResource> getContents() {
        return contents;
    }

    public void setContents(List<V2TagContentResource> contents) {
        this.contents = contents;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public Long getTagType() {
        return tagType;
    }

    public void setTagType(Long tagType) {
        this.tagType = tagType;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public List<Map<String, Object>> getTagConditions() {
        return tagConditions;
    }

    public void setTagConditions(List<Map<String, Object>> tagConditions) {
        this.tagConditions = tagConditions;
    }

    public List<Map> getTagCount() {
        return tagCount;
    }

    public void setTagCount(List<Map> tagCount) {
        this.tagCount = tagCount;
    }
}
