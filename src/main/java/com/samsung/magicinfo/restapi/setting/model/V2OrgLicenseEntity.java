/*
 * Holds license counts for one product within an organization: product code and name, maximum and
 * used counts, and whether licenses are assigned by organization. The counts are primitive longs
 * that start at 0, and isAssigned starts false.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

public class V2OrgLicenseEntity {

    @JsonProperty(value = "productCode")
    private String productCode;

    //  Product name
    @JsonProperty(value = "productName")
    private String productName;

    //  Max count of devices for which license is valid for this product
    @ApiModelProperty(value = "Count of Total license")
    private long maxLicenseCount;

    //  Count of devices for which license is used for this product
    @ApiModelProperty(value = "Count of available licenses")
    private long usedLicenseCount;

    /**
     * The field is named isAssigned, but its accessors are isAssigned and setAssigned, so standard
     * bean naming, which Jackson uses, exposes the property as "assigned", not "isAssigned".
     */
    @ApiModelProperty(value = "Whether you have assigned licenses by organization")
    private boolean isAssigned;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getMaxLicenseCount() {
        return maxLicenseCount;
    }

    public void setMaxLicenseCount(long maxLicenseCount) {
        this.maxLicenseCount = maxLicenseCount;
    }

    public long getUsedLicenseCount() {
        return usedLicenseCount;
    }

    public void setUsedLicenseCount(long usedLicenseCount) {
        this.usedLicenseCount = usedLicenseCount;
    }

    public boolean isAssigned() {
        return isAssigned;
    }

    public void setAssigned(boolean assigned) {
        isAssigned = assigned;
    }
}
