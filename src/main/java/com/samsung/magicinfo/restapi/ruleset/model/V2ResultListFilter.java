/*
 * Holds paging, sorting and filter criteria for a result list as a plain bean: sort key and
 * direction, start index and page size, search text, device type and version, and a public flag.
 * Nothing here enforces the ranges or allowed values shown in the annotations. Those annotations
 * only document the API, so code that reads these fields has to check the values itself.
 */
package com.samsung.magicinfo.restapi.ruleset.model;

import io.swagger.annotations.ApiModelProperty;

public class V2ResultListFilter {
    @ApiModelProperty(allowableValues = "name, creator, last_modified_date", dataType = "string", value="modify_date", notes="criteria for sorting lists")
    private String orderBy;
    @ApiModelProperty(allowableValues = "desc, asc", dataType = "string", value="desc", notes="ascending or descending")
    private String sortDirection;
    /**
     * startIndex and pageSize are primitives, so an omitted value reads as 0; that lies inside the
     * documented range for startIndex but below the documented minimum of 1 for pageSize.
     */
    @ApiModelProperty(allowableValues = "range[0, infinity]", dataType = "int", value="1")
    private int startIndex;
    @ApiModelProperty(allowableValues = "range[1, infinity]", dataType = "int", value="10")
    private int pageSize;
    @ApiModelProperty(dataType = "string", notes="text for filtering")
    private String searchText;
    @ApiModelProperty(dataType="string", notes="deviceType", example="iPLAYER")
    private String deviceType;
    @ApiModelProperty(dataType="string", notes="version of deviceType", value="1.0")
    private String deviceTypeVersion;
    /**
     * isPublic is a Boolean wrapper, so absent input leaves it null, a third state distinct from
     * false that readers must handle.
     */
    @ApiModelProperty(dataType = "boolean")
    private Boolean isPublic;
    
    public String getOrderBy() {
        return orderBy;
    }
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }
    public String getSortDirection() {
        return sortDirection;
    }
    public void setSortDirection(String sortDirection) {
        this.sortDirection = sortDirection;
    }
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
    public String getSearchText() {
        return searchText;
    }
    public void setSearchText(String searchText) {
        this.searchText = searchText;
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
    public Boolean getIsPublic() {
        return isPublic;
    }
    public void setIsPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }
}
