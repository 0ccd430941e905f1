/*
 * Request body naming the rulesets to restore and the group they go to; Bean Validation rejects a
 * null or empty id list and a null group id.
 */
package com.samsung.magicinfo.restapi.ruleset.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * NON_EMPTY drops null and empty-list fields when this object is written out as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2RulesetRestoreParam {
    @LogProperty(valueType = "ID_LIST")
    @NotNull(message = "rulesetIds cannot be null")
    @NotEmpty(message = "rulesetIds cannot be empty")
    private List<String> rulesetIds;

    @NotNull(message = "groupId cannot be null")
    private Long groupId;

    public List<String> getRulesetIds() {
        return rulesetIds;
    }

    public void setRulesetIds(List<String> rulesetIds) {
        this.rulesetIds = rulesetIds;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
