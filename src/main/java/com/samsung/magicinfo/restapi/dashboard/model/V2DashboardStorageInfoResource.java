/*
 * Reports one storage location's root path, its free, used and total sizes, and the used
 * percentage, all as strings. The class does no arithmetic, so callers must format the sizes and
 * work out percent consistently before setting them. Every field starts as "", which NON_EMPTY
 * leaves out of the JSON, so fields that are never set do not appear.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2DashboardStorageInfoResource {

    @ApiModelProperty(value = "Indicates the directory in the dashboard server storage space.", dataType = "string")
    public String rootPath = "";
    @ApiModelProperty(value = "Indicates the available space for dashboard server storage.", dataType = "string")
    public String freeSize = "";

    @ApiModelProperty(value = "Indicates the usable space in the dashboard server storage space.", dataType = "string")
    public String usedSize = "";

    @ApiModelProperty(value = "Indicates the total space used for storing dashboard servers.", dataType = "string")
    public String totalSize = "";

    /**
     * percent is text as well, so whether it carries a percent sign depends on the caller.
     */
    @ApiModelProperty(
            value = "Indicates the percentage of total space used for dashboard server storage.",
            dataType = "string")
    public String percent = "";

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public String getFreeSize() {
        return freeSize;
    }

    public void setFreeSize(String freeSize) {
        this.freeSize = freeSize;
    }

    public String getUsedSize() {
        return usedSize;
    }

    public void setUsedSize(String usedSize) {
        this.usedSize = usedSize;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

}
