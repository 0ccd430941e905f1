/*
 * Response holder for one database scheme check, filled either field by field through setters or
 * in one step from a DbSchemeEntity. The check id is a primitive int and the pass flag a primitive
 * boolean, so they read as zero and false when never set.
 */
package com.samsung.magicinfo.restapi.system.model;

import com.samsung.magicinfo.framework.setup.entity.DbSchemeEntity;

import io.swagger.annotations.ApiModelProperty;

/**
 * Result of one database scheme check.
 */
public class V2DbSchemeResource {

    @ApiModelProperty(value = "Id value of the check.")
    private int testId;
    @ApiModelProperty(value = "Title of the check.")
    private String title;
    @ApiModelProperty(value = "Whether the check passed.")
    private boolean checkResult;
    @ApiModelProperty(value = "Description of the check or of what it found.")
    private String description;

    /**
     * Copies all four values from the entity, overwriting any earlier ones. The entity must not be
     * null because its getters are called directly. Values are taken at call time, so later
     * changes to the entity do not reach this object.
     */
    public void setFromDbSchemeEntity(DbSchemeEntity entity) {
        this.testId = entity.getTestId();
        this.title = entity.getTitle();
        this.checkResult = entity.isCheckResult();
        this.description = entity.getDescription();
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheckResult() {
        return checkResult;
    }

    public void setCheckResult(boolean checkResult) {
        this.checkResult = checkResult;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
