/*
 * Request body naming the rulesets to delete and the way to delete them, checked by bean
 * validation when bound with @Valid. When it is serialized, fields that are null or empty are left
 * out.
 */
package com.samsung.magicinfo.restapi.ruleset.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2RulesetDeleteParam {
    @NotNull(message = "rulesetIds cannot be null")
    @NotEmpty(message = "rulesetIds cannot be empty")
    private List<String> rulesetIds;
    
    /**
     * The allowable values only document the API; validation checks just that deleteMethod is
     * present and non-empty, so any other string passes.
     */
    @NotNull(message = "deleteMethod cannot be null")
    @NotEmpty(message = "deleteMethod cannot be empty")
    @ApiModelProperty(example = "GO_TO_RECYCLEBIN", required = true, allowableValues = "GO_TO_RECYCLEBIN,GO_TO_RECYCLEBIN_FORCE,DELETE_PERMANENTLY")
    private String deleteMethod;

    public List<String> getRulesetIds() {
        return rulesetIds;
    }

    public void setRulesetIds(List<String> rulesetIds) {
        this.rulesetIds = rulesetIds;
    }

    public String getDeleteMethod() {
        return deleteMethod;
    }

    public void setDeleteMethod(String deleteMethod) {
        this.deleteMethod = deleteMethod;
    }
}
