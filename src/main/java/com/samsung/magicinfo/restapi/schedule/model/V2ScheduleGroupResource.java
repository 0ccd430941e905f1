/*
 * Describes a schedule group: its id, parent id, depth, name, description, resource counts and a
 * label for the kind of schedule group or organization it represents. The class has no JsonInclude
 * rule, so null fields are written as null. The counts are primitive ints that read 0 until set.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description="Schedule's group detailed container.")
public class V2ScheduleGroupResource {

    /**
     * The ids and the depth are Long wrappers, so each can be null, unlike the two int counts.
     */
    @ApiModelProperty(dataType="long", value="Id of the group")
    private Long groupId;
    
    @ApiModelProperty(dataType="long", value="Id of the parent group that is one level above the group to be created")
    private Long parentGroupId;
    
    @ApiModelProperty(dataType="long", value="Depth value of the group")
    private Long groupDepth;
    
    @ApiModelProperty(dataType="string", value="Name of the group")
    private String groupName;
    
    @ApiModelProperty(dataType="string", value="Description of the group")
    private String description;
    
    /**
     * Counts only the resources directly in this group. resourceCountIncludeSubGroup adds the
     * subgroups, so 3 here plus 2 in subgroups gives 5 there.
     */
    @ApiModelProperty(dataType="int", value="The number of content belonging to the group")
    private int resourceCount;

    /**
     * A free string. The six labels come only from the documentation, and no check limits the
     * value.
     */
    @ApiModelProperty(dataType="string",value="Value for classification of resource\r\n(CONTENT_SCHEDULE_ORGANIZATION, CONTENT_SCHEDULE_GROUP, MESSAGE_SCHEDULE_ORGANIZATION, MESSAGE_SCHEDULE_GROUP, EVENT_SCHEDULE_ORGANIZATION, EVENT_SCHEDULE_GROUP)")
    private String responseDataType;

    /**
     * Set independently of resourceCount by whoever fills the object, so nothing here keeps it at
     * least as large as resourceCount.
     */
    @ApiModelProperty(dataType="int",value="The sum of the number of resources in the current group and the number of resources in the subgroups")
    private int resourceCountIncludeSubGroup;
    
    public Long getGroupId() {
        return groupId;
    }
    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
    public Long getParentGroupId() {
        return parentGroupId;
    }
    public void setParentGroupId(Long parentGroupId) {
        this.parentGroupId = parentGroupId;
    }
    public Long getGroupDepth() {
        return groupDepth;
    }
    public void setGroupDepth(Long groupDepth) {
        this.groupDepth = groupDepth;
    }
    public String getGroupName() {
        return groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public int getResourceCount() {
        return resourceCount;
    }
    public void setResourceCount(int resourceCount) {
        this.resourceCount = resourceCount;
    }

    public String getResponseDataType() {
        return responseDataType;
    }
    public void setResponseDataType(String responseDataType) {
        this.responseDataType = responseDataType;
    }
    
    public int getResourceCountIncludeSubGroup() {
        return resourceCountIncludeSubGroup;
    }
    public void setResourceCountIncludeSubGroup(int resourceCountIncludeSubGroup) {
        this.resourceCountIncludeSubGroup = resourceCountIncludeSubGroup;
    }
    
    
}
