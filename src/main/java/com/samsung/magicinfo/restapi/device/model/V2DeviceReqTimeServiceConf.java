/*
 * Same request as its parent, except that getStep and setStep use this class's own step field, so
 * the parent's step is never set.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

public class V2DeviceReqTimeServiceConf extends V2DeviceReqServiceConf {
    @ApiModelProperty("Value of service request count")
    private Integer step;
    @Override
    public Integer getStep() {
        return step;
    }
    @Override
    public void setStep(Integer step) {
        this.step = step;
    }
}
