/*
 * Describes one ruleset group for API responses, built either empty or from a RulesetGroup entity.
 * The entity constructor copies the id, parent id, depth, name and description. responseDataType
 * and resourceCount stay null until a caller sets them.
 */
package com.samsung.magicinfo.restapi.ruleset.model;

import com.samsung.magicinfo.framework.ruleset.entity.RulesetGroup;

import io.swagger.annotations.ApiModelProperty;

public class V2RulesetGroupResource {
    @ApiModelProperty(allowableValues = "range[0, infinity]", dataType="number", example = "1")
    private Long groupId;
    @ApiModelProperty(allowableValues = "range[0, infinity]", dataType="number", example = "1")
    private Long parentGroupId;
    @ApiModelProperty(allowableValues = "range[0, infinity]", dataType="number", example = "1")
    private Long groupDepth;
    @ApiModelProperty(dataType = "string", example = "default")
    private String groupName;
    @ApiModelProperty(dataType = "string", example = "this is a description.")
    private String description;
    
    /**
     * Not filled by either constructor; it holds a value only after setResponseDataType is called.
     */
    @ApiModelProperty(dataType = "string", value = "Value for classification of resource")
    private String responseDataType;
    
    /**
     * Also left null by the entity constructor, so a count exists only once setResourceCount is
     * called.
     */
    @ApiModelProperty(allowableValues = "range[0, infinity]", dataType="number", example = "1")
    private Long resourceCount;
    
    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public V2RulesetGroupResource() {
        
    }
    
    /**
     * Takes each value straight from the entity's getters, so the Long and String objects are
     * shared with the entity; a null argument throws NullPointerException on the first getter
     * call.
     */
    public V2RulesetGroupResource(RulesetGroup rulesetGroup) {
        this.groupId = rulesetGroup.getGroup_id();
        this.parentGroupId = rulesetGroup.getP_group_id();
        this.groupDepth = rulesetGroup.getGroup_depth();
        this.groupName = rulesetGroup.getGroup_name();
        this.description = rulesetGroup.getDescription();
    }
    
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

    public Long getResourceCount() {
        return resourceCount;
    }
    public void setResourceCount(Long resourceCount) {
        this.resourceCount = resourceCount;
    }
    public String getResponseDataType() {
        return responseDataType;
    }
    public void setResponseDataType(String responseDataType) {
        this.responseDataType = responseDataType;
    }
}
