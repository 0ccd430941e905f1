/*
 * Request body that ties one playlist position to its tag filter: the content id and order pick
 * the entry, and matchType plus the tag id and value lists describe the tags to match. It is a
 * plain bean with no defaults, so any property absent from the JSON stays null, or 0 for
 * contentOrder.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;

public class V2PlaylistContentTagResource {
    @ApiModelProperty(value = "ID of the content", example = "00000000-0000-0000-0000-000000000000", dataType = "string")
    private String contentId;
    @ApiModelProperty(value = "Content order value", dataType = "long")
    private long contentOrder;
    /**
     * The "and" and "or" values are documented only; nothing here rejects other text.
     */
    @ApiModelProperty(value = "Value for tag matching", example = "and", allowableValues="and,or",dataType = "string")
    private String matchType;
    @ApiModelProperty(value = "Resource of tag Ids. Refer to GET .../cms/playlists/{playlistId}/tag-history", dataType = "list")
    private ArrayList<Long> tagIds;
    @ApiModelProperty(value = "Resource of tag values. Refer to GET .../cms/playlists/{playlistId}/details", dataType = "list")
    private ArrayList<String> tagValues;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public long getContentOrder() {
        return contentOrder;
    }

    public void setContentOrder(long contentOrder) {
        this.contentOrder = contentOrder;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object's tags.
     */
    public ArrayList<Long> getTagIds() {
        return tagIds;
    }

    public void setTagIds(ArrayList<Long> tagIds) {
        this.tagIds = tagIds;
    }

    public ArrayList<String> getTagValues() {
        return tagValues;
    }

    public void setTagValues(ArrayList<String> tagValues) {
        this.tagValues = tagValues;
    }
}
