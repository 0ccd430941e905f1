/*
 * Serializable entry for a system sub menu: an id, a read-permission flag and an optional number,
 * built through one of three constructors.
 */
package com.samsung.magicinfo.restapi.system.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * NON_EMPTY makes Jackson leave out null and empty values, so the number is omitted while null,
 * and the id is omitted when it is the empty string set by the no-argument constructor.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "Container for system sub menu information.")
public class V2L3MenuResource {

    @ApiModelProperty(example = "ALL_CONTENT_SCHEDULE", value = "Id value of specific menu.")
    private String id;
    @ApiModelProperty("Check read permission for menu.")
    private boolean enable;
    /**
     * Boxed so it can be null; of the constructors, only the three-argument one gives it a value,
     * autoboxing the int.
     */
    private Integer number;

    public V2L3MenuResource() {
        this.id = "";
        this.enable = false;
        this.number = null;
    }

    public V2L3MenuResource(String id, boolean enable) {
        this.id = id;
        this.enable = enable;
        this.number = null;
    }

    /**
     * The only constructor that sets a number, for example new V2L3MenuResource(id, true, 3)
     * serializes number 3, whereas the two-argument form omits it.
     */
    public V2L3MenuResource(String id, boolean enable, int number) {
        this.id = id;
        this.enable = enable;
        this.number = number;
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
}
