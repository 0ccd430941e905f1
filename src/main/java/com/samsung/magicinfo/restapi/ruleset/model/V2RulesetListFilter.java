/*
 * Carries the paging, sorting and filter criteria for listing rulesets: sort column and order,
 * page start and size, group, search text, device type and version, deleted and temporary flags,
 * creator and status lists, and whether to report a total. Only startIndex carries an enforced
 * constraint, and only when the object is validated, for example through @Valid on a handler
 * parameter. The other annotations document the API without checking input.
 */
package com.samsung.magicinfo.restapi.ruleset.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.Min;

public class V2RulesetListFilter {
    @ApiModelProperty(allowableValues = "name, creator, modify_date", dataType = "string", value="modify_date", notes="criteria for sorting lists")
    private String sortColumn;
    @ApiModelProperty(allowableValues = "desc, asc", dataType = "string", value="desc", notes="ascending or descending")
    private String sortOrder;    
    @ApiModelProperty(allowableValues = "range[1, infinity]", dataType = "int", value="1", required=true, example="1")
    @Min(1)
    private int startIndex;
    /**
     * pageSize has no constraint of its own: an omitted value binds to 0 and passes validation
     * despite the documented minimum of 1, so readers see 0 unless they check it.
     */
    @ApiModelProperty(allowableValues = "range[1, infinity]", dataType = "int", value="10", required=true, example="25", notes = "10, 25, 50, 100")
    private int pageSize;
    /**
     * groupId is a Long, so an omitted group reads as null rather than the documented default of
     * 0.
     */
    @ApiModelProperty(allowableValues = "range[0, infinity]", dataType = "number", value = "0", example = "1")
    private Long groupId;
    @ApiModelProperty(dataType = "string", notes="text for filtering")
    private String searchText;
    @ApiModelProperty(allowableValues = "iPLAYER, SPLAYER, MPLAYER, LPLAYER, SIGNAGE, LEDBOX", dataType = "string")
    private String deviceType;
    /**
     * deviceTypeVersion is a Long here, while the result-list filter types its version as a
     * string, so values cannot move between the two filters without conversion.
     */
    @ApiModelProperty(allowableValues = "range[1, infinity]", dataType = "number", value="1", example="1")
    private Long deviceTypeVersion;
    /**
     * isDeleted is documented as required but nothing validates it, so it may be null, and readers
     * must treat that apart from false; the same null case applies to includeTemp and
     * includeTotalSize.
     */
    @ApiModelProperty(allowableValues = "true, false", dataType = "boolean", value = "false", required=true)
    private Boolean isDeleted;
    
    @ApiModelProperty(allowableValues = "true, false", dataType = "boolean", value = "false")
    private Boolean includeTemp;
    @ApiModelProperty(dataType = "array", notes = "[Filtering condition] userId list of ruleset creators for filtering.")
    private List<String> creatorIds;
    @ApiModelProperty(dataType = "array", notes = "[Filtering condition] ruleset status list for filtering. (\"NONE\" : select nothing, Empty array or \"ALL\" : select all)")
    private List<String> rulesetStatus;
    @ApiModelProperty(allowableValues = "true, false", dataType = "boolean", value = "false")
    private Boolean includeTotalSize;
    
    public Boolean getIncludeTotalSize() {
        return includeTotalSize;
    }

    public void setIncludeTotalSize(Boolean includeTotalSize) {
        this.includeTotalSize = includeTotalSize;
    }

    public Boolean getIncludeTemp() {
        return includeTemp;
    }

    public void setIncludeTemp(Boolean includeTemp) {
        this.includeTemp = includeTemp;
    }

    public String getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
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
    
    public Long getGroupId() {
        return groupId;
    }
    
    public void setGroupId(Long groupId) {
        this.groupId = groupId;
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
    
    public Long getDeviceTypeVersion() {
        return deviceTypeVersion;
    }
    
    public void setDeviceTypeVersion(Long deviceTypeVersion) {
        this.deviceTypeVersion = deviceTypeVersion;
    }
    
    public List<String> getCreatorIds() {
        return creatorIds;
    }

    public void setCreatorIds(List<String> creatorIds) {
        this.creatorIds = creatorIds;
    }

    public List<String> getRulesetStatus() {
        return rulesetStatus;
    }

    public void setRulesetStatus(List<String> rulesetStatus) {
        this.rulesetStatus = rulesetStatus;
    }
}
