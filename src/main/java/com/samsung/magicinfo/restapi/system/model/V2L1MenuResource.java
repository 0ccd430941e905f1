/*
 * Describes one top-level menu entry for the system menu response: an id, whether it is enabled,
 * an optional number, an optional list of second-level V2L2MenuResource entries and an active
 * flag. The overloaded constructors differ only in which of number and nodes they fill, and they
 * leave the others null. Every constructor except the one taking active sets active to true.
 */
package com.samsung.magicinfo.restapi.system.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * NON_EMPTY drops a null number, a null or empty nodes list and an empty id from the JSON, so an
 * entry made with the no-argument constructor is written without its id.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "Container for system menu information.")
public class V2L1MenuResource {

    @KPI
    @ApiModelProperty(example = "CONTENT", value = "Id value of specific menu.")
    private String id;
    @ApiModelProperty("Check read permission for menu.")
    private boolean enable;
    /**
     * Boxed so that null can mean no number. The constructors that take an int autobox it, so 5
     * becomes Integer 5 and is then written out.
     */
    private Integer number;
    @ApiModelProperty("List of values for L2 sub menu.")
    private List<V2L2MenuResource> nodes;
    @ApiModelProperty("active page for menu")
    private boolean active;

    public V2L1MenuResource() {
        this.id = "";
        this.enable = false;
        this.number = null;
        this.nodes = null;
        this.active = true;
    }

    public V2L1MenuResource(String id, boolean enable) {
        this.id = id;
        this.enable = enable;
        this.number = null;
        this.nodes = null;
        this.active = true;
    }

    public V2L1MenuResource(String id, boolean enable, int number) {
        this.id = id;
        this.enable = enable;
        this.number = number;
        this.nodes = null;
        this.active = true;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
     * this entry.
     */
    public V2L1MenuResource(String id, boolean enable, List<V2L2MenuResource> nodes) {
        this.id = id;
        this.enable = enable;
        this.number = null;
        this.nodes = nodes;
        this.active = true;
    }

    public V2L1MenuResource(String id, boolean enable, List<V2L2MenuResource> nodes, boolean active) {
        this.id = id;
        this.enable = enable;
        this.number = null;
        this.nodes = nodes;
        this.active = active;
    }

    public V2L1MenuResource(String id, boolean enable, int number, List<V2L2MenuResource> nodes) {
        this.id = id;
        this.enable = enable;
        this.number = number;
        this.nodes = nodes;
        this.active = true;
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

    public List<V2L2MenuResource> getNodes() {
        return nodes;
    }

    public void setNodes(List<V2L2MenuResource> nodes) {
        this.nodes = nodes;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
