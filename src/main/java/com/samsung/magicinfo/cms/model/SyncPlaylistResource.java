/*
 * Holds the request data for a sync playlist: its id, group, name, sharing flag, device type and
 * version, metadata, product type, tags and a list of content groups. Field initializers set
 * strings to empty text, shareFlag to 1 and productType to PREMIUM, so a property absent from the
 * incoming JSON keeps that default rather than null. Bean Validation annotations limit each
 * field's form. Nested SyncPlaylistGroupResource entries are checked through cascaded validation.
 */
package com.samsung.magicinfo.cms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * Only null fields are left out of the JSON output, so empty-string defaults are still written and
 * contentGroups is dropped until it is set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SyncPlaylistResource {

    /**
     * Matches a hyphenated 8-4-4-4-12 hex UUID in either letter case, or the empty string through
     * the empty alternative after the last bar, so the default "" passes; null is also accepted
     * under Bean Validation.
     */
    @ApiModelProperty(example = "32FA85B4-2389-476C-845A-0FC6F1D10D81")
    @Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$|", message = "[SyncPlaylistResource][playlistId] Not UUID pattern.")
    private String playlistId = "";

    /**
     * Allows digits only, with any count including none, so "" and "15" pass while "1a" fails.
     */
    @ApiModelProperty(example = "1", required = true)
    @Pattern(regexp = "^[0-9]*$", message = "[SyncPlaylistResource][groupId] Only number is available.")
    private String groupId = "";

    /**
     * Caps the name at 60 characters; empty text and null both pass because no other constraint
     * applies.
     */
    @ApiModelProperty(example = "New Playlist", required = true)
    @Size(max = 60, message = "[SyncPlaylistResource][playlistName] max size is 60.")
    private String playlistName = "";

    /**
     * Together these bounds allow only 0 or 1; for example 2 or -1 produce the same message.
     */
    @ApiModelProperty(example = "1", required = true)
    @Min(value = 0, message = "[SyncPlaylistResource][shareFlag] allowable value for shareFlag are 0 or 1.")
    @Max(value = 1, message = "[SyncPlaylistResource][shareFlag] allowable value for shareFlag are 0 or 1.")
    private int shareFlag = 1;

    /**
     * NotEmpty rejects both null and "", so the "" default fails validation unless the client
     * sends a value; deviceTypeVersion below follows the same rule.
     */
    @ApiModelProperty(example = "SPLAYER", required = true)
    @NotEmpty(message = "[SyncPlaylistResource][deviceType] deviceType can not be empty.")
    private String deviceType = "";

    @ApiModelProperty(example = "3.0", required = true)
    @NotEmpty(message = "[SyncPlaylistResource][deviceTypeVersion] deviceTypeVersion can not be empty.")
    private String deviceTypeVersion = "";

    /**
     * Up to 200 characters of free text; the "-" in the example has no special handling here.
     */
    @ApiModelProperty(example = "-", required = true)
    @Size(max = 200, message = "[SyncPlaylistResource][metaData] max size is 200.")
    private String metaData = "";

    /**
     * No constraint applies, so any text, including empty, replaces the PREMIUM default.
     */
    @ApiModelProperty(example = "PREMIUM", required = true)
    private String productType = "PREMIUM";

    /**
     * Boxed Long, so a client may send null; the default is 0 and no range is enforced.
     */
    @ApiModelProperty(example = "1")
    private Long defaultContentDuration = 0L;

    /**
     * Carries no API documentation or constraint, so it is accepted as sent.
     */
    private String tagList = "";

    /**
     * The default of 0 is below the minimum of 1, so validation fails unless the request supplies
     * a value; 2 passes, 0 fails.
     */
    @ApiModelProperty(example = "2", required = true)
    @Min(value = 1, message = "[SyncPlaylistResource][contentCountInEachGroup] minimum value is 1.")
    private int contentCountInEachGroup = 0;

    /**
     * Cascades validation into each group; a null list is skipped and an empty list passes, since
     * no size constraint is set.
     */
    @Valid
    private List<SyncPlaylistGroupResource> contentGroups;

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceTypeVersion() {
        return deviceTypeVersion;
    }

    public void setDeviceTypeVersion(String deviceTypeVersion) {
        this.deviceTypeVersion = deviceTypeVersion;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Long getDefaultContentDuration() {
        return defaultContentDuration;
    }

    public void setDefaultContentDuration(Long defaultContentDuration) {
        this.defaultContentDuration = defaultContentDuration;
    }

    public String getTagList() {
        return tagList;
    }

    public void setTagList(String tagList) {
        this.tagList = tagList;
    }

    public int getContentCountInEachGroup() {
        return contentCountInEachGroup;
    }

    public void setContentCountInEachGroup(int contentCountInEachGroup) {
        this.contentCountInEachGroup = contentCountInEachGroup;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it are seen by this object.
     */
    public List<SyncPlaylistGroupResource> getContentGroups() {
        return contentGroups;
    }

    public void setContentGroups(List<SyncPlaylistGroupResource> contentGroups) {
        this.contentGroups = contentGroups;
    }
}
