/*
 * Describes a second-level menu entry that sits under a V2L1MenuResource and may hold its own list
 * of third-level V2L3MenuResource children. It mirrors the first-level entry without the active
 * flag. Each constructor chooses which of number and children to set and leaves the other null,
 * and only the no-argument constructor fixes enable at false.
 */
package com.samsung.magicinfo.restapi.system.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * A null number, null or empty children and an empty id are left out of the JSON, so a leaf entry
 * built from id and enable alone is written with no number or children keys.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "Container for system menu information.")
public class V2L2MenuResource {

    @ApiModelProperty(example = "CONTENT_TEMPLATE", value = "Id value of specific menu.")
    private String id;
    @ApiModelProperty("Check read permission for menu.")
    private boolean enable;
    private Integer number;
    @ApiModelProperty("List of values for L3 sub menu.")
    private List<V2L3MenuResource> children;

    public V2L2MenuResource() {
        this.id = "";
        this.enable = false;
        this.number = null;
        this.children = null;
    }

    public V2L2MenuResource(String id, boolean enable) {
        this.id = id;
        this.enable = enable;
        this.number = null;
        this.children = null;
    }

    public V2L2MenuResource(String id, boolean enable, int number) {
        this.id = id;
        this.enable = enable;
        this.number = number;
        this.children = null;
    }

    /**
     * The children list is held by reference, not copied.
     */
    public V2L2MenuResource(String id, boolean enable, List<V2L3MenuResource> children) {
        this.id = id;
        this.enable = enable;
        this.number = null;
        this.children = children;
    }

    public V2L2MenuResource(String id, boolean enable, int number, List<V2L3MenuResource> children) {
        this.id = id;
        this.enable = enable;
        this.number = number;
        this.children = children;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public List<V2L3MenuResource> getChildren() {
        return children;
    }

    public void setChildren(List<V2L3MenuResource> children) {
        this.children = children;
    }
}
