/*
 * Request filter for changing a datalink server's bypass setting, held as a string that defaults
 * to "false" rather than as a Boolean.
 */
package com.samsung.magicinfo.restapi.setting.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="V2DatalinkEditByPassFilter")
public class V2DatalinkEditByPassFilter {


    @ApiModelProperty(example="false", required=true)
    private String bypass = "false";

    public String getBypass() {
        return bypass;
    }

    public void setBypass(String bypass) {
        this.bypass = bypass;
    }


}
