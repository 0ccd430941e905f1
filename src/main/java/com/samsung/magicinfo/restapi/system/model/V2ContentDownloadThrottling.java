/*
 * Response holder for content download throttling, with two flags and the list of ContentDownload
 * entries. The flags are boxed Booleans, so either can be null when not set. The getters are named
 * getIsEnabled and getIsAvailable, which bean-style serializers map to the properties isEnabled
 * and isAvailable.
 */
package com.samsung.magicinfo.restapi.system.model;

import com.samsung.magicinfo.protocol.queue.ContentDownload;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * State of the content download pool: whether throttling is on, whether a slot is free, and the
 * downloads in progress.
 */
public class V2ContentDownloadThrottling {

    @ApiModelProperty(value = "Whether content download throttling is enabled.")
    private Boolean isEnabled;
    @ApiModelProperty(value = "Whether the download pool can take another download.")
    private Boolean isAvailable;
    /**
     * The download list is stored and returned by reference, not copied, so changes to the given
     * list show through.
     */
    @ApiModelProperty(value = "Downloads in the pool.")
    private List<ContentDownload> status;

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public Boolean getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public List<ContentDownload> getStatus() {
        return status;
    }

    public void setStatus(List<ContentDownload> status) {
        this.status = status;
    }
}
