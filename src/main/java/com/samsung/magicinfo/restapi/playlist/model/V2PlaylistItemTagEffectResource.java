/*
 * Plain mutable bean that carries one tag's settings for a playlist item. Its Swagger annotations
 * describe each property in the generated API schema, and the getters and setters pass values
 * through unchanged, with no checks or conversion.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "(startDate) is based on server local time.\r\n(expireDate) is based on user local time.")
public class V2PlaylistItemTagEffectResource {

    /**
     * The boxed numeric fields start at zero instead of null, so a fresh bean reports 0 until a
     * setter replaces the value. Passing null to a setter stores null.
     */
    @ApiModelProperty(dataType = "integer", value = "Tag ID of the playlist")
    private Integer tagId = 0;

    @ApiModelProperty(dataType = "long", value = "Unknown use")
    private Long order = 0L;

    @ApiModelProperty(dataType = "long", value = "Tag duration")
    private Long tagDuration = 0L;

    /**
     * Both dates stay raw strings that are never parsed here, so their format and time zone are
     * whatever the caller supplies.
     */
    @ApiModelProperty(dataType = "string", value = "Expiration date of the playlist")
    private String expireDate = null;

    @ApiModelProperty(dataType = "string", value = "Start date of the playlist")
    private String startDate = null;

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

    public Long getTagDuration() {
        return tagDuration;
    }

    public void setTagDuration(Long tagDuration) {
        this.tagDuration = tagDuration;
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

}
