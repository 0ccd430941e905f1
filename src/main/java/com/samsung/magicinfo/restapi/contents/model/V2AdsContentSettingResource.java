/*
 * Carries the settings of an ADS-type content item through the REST layer: content and group ids,
 * a name, default-content references, publisher credentials, an ad unit id, and type flags and
 * durations for video and image. Every value is a String passed in and out by plain getters and
 * setters, with no validation or conversion. Each field starts as an empty string, set either
 * where it is declared or in the constructor. Combined with NON_EMPTY, a field therefore appears
 * in serialized JSON only after it gets a non-empty value. The exception is type, which starts as
 * "ADS".
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * NON_EMPTY makes Jackson leave out every property whose value is null or an empty string, so the
 * empty-string defaults below mean an untouched field is absent from the JSON rather than sent as
 * "".
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(value = "V2AdsContentSettingResource", description = "This model be used for ads type content setting.")
public class V2AdsContentSettingResource {
    /**
     * allowEmptyValue only tells the API documentation that an empty id may be sent; the field
     * itself accepts any string, including the "" it starts with.
     */
    @ApiModelProperty(dataType = "string", example = "00000000-0000-0000-0000-000000000000", allowEmptyValue = true, value = "ID of the content")
    private String contentId = "";

    @ApiModelProperty(dataType = "string", example = "0", value = "ID of the group to which the content belongs")
    private String groupId;

    /**
     * The only field with a non-empty default, so it is written to JSON even on a freshly built
     * object; allowableValues documents "ADS" but setType stores whatever string it is given.
     */
    @ApiModelProperty(dataType = "string", value = "Media type of the content", example = "ADS", allowableValues = "ADS")
    private String type = "ADS";

    @ApiModelProperty(dataType = "string", value = "Name of the ADS content")
    private String adsContentName = "";

    @ApiModelProperty(dataType = "string", value = "Content Id of default content")
    private String defaultContentName = "";

    @ApiModelProperty(dataType = "string", value = "File Id of default content")
    private String defaultContentFileId = "";

    @ApiModelProperty(dataType = "string", value = "Publisher Info Publisher Id")
    private String publisherId = "";

    @ApiModelProperty(dataType = "string", value = "Publisher Info Publisher name")
    private String publisherName = "";

    @ApiModelProperty(dataType = "string", value = "Publisher Info api key")
    private String apiKey = "";

    @ApiModelProperty(dataType = "string", value = "Publisher Info api key secret")
    private String apiSecret = "";

    @ApiModelProperty(dataType = "string", value = "Ads Info Ad unit id")
    private String adUnitId = "";

    /**
     * Not initialized here; the constructor sets it to "". The documented values N and Y are plain
     * text, so callers compare against those letters rather than a boolean.
     */
    @ApiModelProperty(dataType = "string", value = "Ads Info video type set", allowableValues = "N,Y")
    private String videoTypeSet;

    /**
     * The duration is held as text; this class does no parsing and no check of the documented
     * 5-second minimum.
     */
    @ApiModelProperty(dataType = "string", value = "Ads Info video duration over or equal 5 sec")
    private String videoDuration;

    @ApiModelProperty(dataType = "string", value = "Ads Info image type set", allowableValues = "N,Y")
    private String imageTypeSet;

    @ApiModelProperty(dataType = "string", value = "Ads Info image duration over or equal 5 sec")
    private String imageDuration;

    /**
     * Every accessor pair in this class assigns or returns the field directly, so a null passed to
     * a setter is stored as null, and NON_EMPTY then omits it just like "".
     */
    public String getVideoTypeSet() {
        return this.videoTypeSet;
    }

    public void setVideoTypeSet(String videoTypeSet) {
        this.videoTypeSet = videoTypeSet;
    }

    public String getImageTypeSet() {
        return this.imageTypeSet;
    }

    public void setImageTypeSet(String imageTypeSet) {
        this.imageTypeSet = imageTypeSet;
    }

    public String getContentId() {
        return this.contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getAdsContentName() {
        return this.adsContentName;
    }

    public void setAdsContentName(String adsContentName) {
        this.adsContentName = adsContentName;
    }

    public String getPublisherId() {
        return this.publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherName() {
        return this.publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getApiKey() {
        return this.apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiSecret() {
        return this.apiSecret;
    }

    public void setApiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getVideoDuration() {
        return this.videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getImageDuration() {
        return this.imageDuration;
    }

    public void setImageDuration(String imageDuration) {
        this.imageDuration = imageDuration;
    }

    public String getDefaultContentName() {
        return this.defaultContentName;
    }

    public void setDefaultContentName(String defaultContentName) {
        this.defaultContentName = defaultContentName;
    }

    public String getDefaultContentFileId() {
        return defaultContentFileId;
    }

    public void setDefaultContentFileId(String defaultContentFileId) {
        this.defaultContentFileId = defaultContentFileId;
    }

    /**
     * Field initializers run before this body, so after construction all 15 String fields are
     * non-null. The ten initialized above and the five set here all start as "", except type,
     * which starts as "ADS".
     */
    public V2AdsContentSettingResource() {
        this.groupId = "";
        this.videoTypeSet = "";
        this.videoDuration = "";
        this.imageTypeSet = "";
        this.imageDuration = "";
    }
}
