/*
 * Returns a page of playlists to which the requested content IDs can be added, along with paging
 * inputs, counts and the first content's name. Both lists start as empty ArrayLists, so their
 * getters return non-null lists unless a setter passes null, and NON_EMPTY leaves empty lists and
 * strings out of the JSON. The count fields are independent ints that callers fill in, and nothing
 * here derives them from the lists.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2PlaylistAddResource {

    /**
     * Documented as equal to recordsTotal but stored separately, so both must be set for them to
     * match.
     */
    @ApiModelProperty(dataType = "int", value = "Same as \"recordsTotal\"")
    private int recordsReturned = 0;
    @ApiModelProperty(dataType = "int", value = "The number of playlists can be added requested contents corresponding to the \"contentIds\"")
    private int recordsTotal = 0;
    @ApiModelProperty(dataType = "int", value = "(Currently not in use)")
    private int recordsFiltered = 0;
    /**
     * Defaults to 1 with a page size of 10, so a request that sets neither asks for 10 entries
     * starting at index 1.
     */
    @ApiModelProperty(example = "1", required = true, dataType = "int", value = "Start index")
    private int startIndex = 1;
    @ApiModelProperty(example = "10", required = true, dataType = "int", value = "Page size")
    private int pageSize = 10;
    /**
     * Described as the number of contentIds, yet it is not computed from contentIds.size(), so a
     * caller that adds three IDs must also set 3 here.
     */
    @ApiModelProperty(dataType = "int", value = "The number of \"contentIds\" value")
    private int selectedContentCnt = 0;
    @ApiModelProperty(dataType = "string", value = "Name of the content corresponding to the first ID among the requested content IDs")
    private String firstContentName = "";
    /**
     * Defaults to "PREMIUM" and is marked required in the API model. A client that omits it still
     * gets this value after deserialization, because the field keeps its initializer.
     */
    @ApiModelProperty(example = "PREMIUM", required = true, value = "Rroduct type")
    private String productType = "PREMIUM";
    /**
     * Valid makes Bean Validation descend into each playlist entry when this object is validated.
     */
    @Valid
    @ApiModelProperty(dataType = "list", value = "List of playlists can be added requested contents corresponding to the \"contentIds\"")
    private List<V2PlaylistAddContentsResource> playlist = new ArrayList<V2PlaylistAddContentsResource>();
    @Valid
    @ApiModelProperty(dataType = "list", value = "List of content IDs")
    private List<String> contentIds = new ArrayList<String>();
    
    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getSelectedContentCnt() {
        return selectedContentCnt;
    }

    public void setSelectedContentCnt(int selectedContentCnt) {
        this.selectedContentCnt = selectedContentCnt;
    }

    public String getFirstContentName() {
        return firstContentName;
    }

    public void setFirstContentName(String firstContentName) {
        this.firstContentName = firstContentName;
    }

    public List<V2PlaylistAddContentsResource> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<V2PlaylistAddContentsResource> playlist) {
        this.playlist = playlist;
    }

    public List<String> getContentIds() {
        return contentIds;
    }

    public void setContentIds(List<String> contentIds) {
        this.contentIds = contentIds;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }



    public int getRecordsReturned() {
        return recordsReturned;
    }

    public void setRecordsReturned(int recordsReturned) {
        this.recordsReturned = recordsReturned;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }

    public void setRecordsTotal(int recordsTotal) {
        this.recordsTotal = recordsTotal;
    }

    public int getRecordsFiltered() {
        return recordsFiltered;
    }

    public void setRecordsFiltered(int recordsFiltered) {
        this.recordsFiltered = recordsFiltered;
    }

}
