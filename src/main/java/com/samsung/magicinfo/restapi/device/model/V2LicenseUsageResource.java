/*
 * Reports one license type with its used and total counts as a plain bean that is serialized to
 * JSON.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * NON_NULL can drop only licenseType, and only when it is set to null. The two counts are
 * primitive longs and always appear, as 0 when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2LicenseUsageResource {

    @ApiModelProperty(value = "Value of license type")
    private String licenseType = "";

    @ApiModelProperty(value = "Count of available licenses")
    private long usedLicenseCount = 0;

    @ApiModelProperty(value = "Count of Total license")
    private long totalLicenseCount = 0;

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public long getUsedLicenseCount() {
        return usedLicenseCount;
    }

    public void setUsedLicenseCount(long usedLicenseCount) {
        this.usedLicenseCount = usedLicenseCount;
    }

    public long getTotalLicenseCount() {
        return totalLicenseCount;
    }

    public void setTotalLicenseCount(long totalLicenseCount) {
        this.totalLicenseCount = totalLicenseCount;
    }



}
