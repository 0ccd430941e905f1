/*
 * Wraps the configuration entries returned to a client as a list of key-value resources.
 */
package com.samsung.magicinfo.restapi.system.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.restapi.common.model.V2CommonKeyValueResource;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2MagicInfoConfigResource {

    /**
     * Starts as an empty list and has no setter, so callers add entries to the list returned by
     * getConfigList. NON_NULL still writes the list when it is empty.
     */
    @ApiModelProperty(value = "Resource of config.properites", dataType = "list", reference = "V2CommonKeyValueResource")
    private List<V2CommonKeyValueResource> configList = new ArrayList<>();

    public List<V2CommonKeyValueResource> getConfigList() {
        return configList;
    }

}
