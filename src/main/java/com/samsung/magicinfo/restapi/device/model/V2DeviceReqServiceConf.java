/*
 * Request body that asks for a service run on a list of devices under a request id. An optional
 * step counter and a statistics-refresh flag, which defaults to false, travel with it. The class
 * only stores these values, and V2DeviceReqTimeServiceConf extends it.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2DeviceReqServiceConf {

    @ApiModelProperty(required = true, value = "Ids of specific device")
    private List<String> deviceIds;
    
    @ApiModelProperty(required = true, value = "Request Id to register for service")
    private String requestId;
    
    /**
     * An Integer, so an absent step is null, not 0.
     */
    @ApiModelProperty("Value of service request count")
    private Integer step;

    /**
     * Defaults to false when the JSON leaves it out, but an explicit JSON null still sets it to
     * null, so readers should check for null.
     */
    @ApiModelProperty(value = "Pop management refresh", example = "false")
    private Boolean isRequestStatistics = false;

    public Boolean getIsRequestStatistics() {
        return isRequestStatistics;
    }

    public void setIsRequestStatistics(Boolean isRequestStatistics) {
        this.isRequestStatistics = isRequestStatistics;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }
    
    public String getRequestId() {
        return requestId;
    }
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
    public Integer getStep() {
        return step;
    }
    public void setStep(Integer step) {
        this.step = step;
    }
}
