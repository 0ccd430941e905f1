/*
 * Holds the settings of URL-based content: content id, type, group, owning user, name, address,
 * metadata and refresh interval, all kept as strings that default to empty text. userId is the
 * only field with a validation constraint. The other values, including the documented list of type
 * values, are accepted in whatever form the client sends.
 */
package com.samsung.magicinfo.cms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Size;

/**
 * Null fields are omitted from the JSON output; empty-string defaults are still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UrlContentSettingResource {

    @ApiModelProperty(example = "00000000-0000-0000-0000-000000000000", allowEmptyValue = true)
    private String contentId = "";

    /**
     * The allowable values appear only in the Swagger documentation; no annotation here rejects a
     * type outside that list.
     */
    @ApiModelProperty(example = "URL", allowableValues = "LFD,IMAGE,MOVIE,OFFICE,PDF,FLASH,SOUND,DLK,DLKT,FTP,CIFS,STRM,URL,HTML")
    private String type = "";

    @ApiModelProperty(example = "0")
    private String groupId = "";

    /**
     * At most 64 characters; empty text and null pass.
     */
    @ApiModelProperty(example = "admin")
    @Size(max = 64, message = "[ContentFilter][userId] max size is 64.")
    private String userId = "";

    private String urlContentName = "";

    private String urlAddress = "";

    private String contentMetaData = "";

    /**
     * Kept as a String with no numeric check, so any text is stored as sent.
     */
    private String refreshInterval = "";

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrlContentName() {
        return urlContentName;
    }

    public void setUrlContentName(String urlContentName) {
        this.urlContentName = urlContentName;
    }

    public String getUrlAddress() {
        return urlAddress;
    }

    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }

    public String getContentMetaData() {
        return contentMetaData;
    }

    public void setContentMetaData(String contentMetaData) {
        this.contentMetaData = contentMetaData;
    }

    public String getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(String refreshInterval) {
        this.refreshInterval = refreshInterval;
    }
}
