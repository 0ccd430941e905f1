/*
 * Carries one playlist tag entry as a bean that holds a tag id, an order, a duration, start and
 * expire date strings and a list of condition strings, each with a getter and a setter. An unset
 * tag id, order or duration defaults to zero, while the dates and the condition list stay null,
 * and the NON_NULL rule keeps them out of the JSON.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@ApiModel(description = "(startDate) is based on server local time.\r\n(expireDate) is based on user local time.")
public class V2PlaylistTagsResource {
    @ApiModelProperty(dataType = "integer", value = "Playlist tag ID")
    private Integer tagId = 0;

    @ApiModelProperty(dataType = "long", value = "Tag order value")
    private Long order = 0L;

    @ApiModelProperty(dataType = "long", value = "Duration of playlist")
    private Long duration = 0L;

    /**
     * Dates are plain strings with no format check here, so any text is stored exactly as given.
     */
    @ApiModelProperty(dataType = "string", value = "Expiration date of the playlist")
    private String expireDate = null;

    @ApiModelProperty(dataType = "string", value = "Start date of the playlist")
    private String startDate = null;

    /**
     * tagConditions has no initializer and stays null, and therefore absent from the output, until
     * it is set.
     */
    @Valid
    @ApiModelProperty(dataType = "list", value = "Resource of tag condition of playlist")
    private List<String> tagConditions;

    /**
     * tagId is an Integer here, while V2PlaylistTagsResourceResponse stores it as a Long, so
     * copying values between the two needs a conversion.
     */
    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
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

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public List<String> getTagConditions() {
        return tagConditions;
    }

    public void setTagConditions(List<String> tagConditions) {
        this.tagConditions = tagConditions;
    }
}
