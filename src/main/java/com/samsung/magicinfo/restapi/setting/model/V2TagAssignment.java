/*
 * Describes one tag assignment: a tag id, a tag type and an optional list of condition strings.
 * The @NotNull rules on id and type take effect only when a Bean Validation validator runs on the
 * object. JsonInclude NON_EMPTY leaves null fields and an empty conditions list out of serialized
 * output.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;

import javax.validation.constraints.NotNull;

@JsonInclude(value=JsonInclude.Include.NON_EMPTY)
@ApiModel
public class V2TagAssignment {

    @NotNull(message="tagId cannot be empty")
    @ApiModelProperty(dataType = "long")
    private Long tagId = null;

    @NotNull(message="tagType cannot be empty")
    @ApiModelProperty(dataType = "long")
    private Long tagType = null;

    /**
     * Declared as ArrayList rather than List, so the setter accepts only that concrete class or
     * its subclasses.
     */
    @ApiModelProperty(dataType = "list")
    private ArrayList<String> tagConditions = null;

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

    public ArrayList<String> getTagConditions() {
        return tagConditions;
    }

    public void setTagConditions(ArrayList<String> tagConditions) {
        this.tagConditions = tagConditions;
    }
}
