/*
 * Holds the ids sent in a deletion request and, for content schedules, the ids that could not be
 * deleted.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel
public class V2ScheduleCommonDeletionResource {
    /**
     * Both lists start as empty ArrayLists, so the getters return a non-null list unless a setter
     * has been given null; the setters keep the caller's list rather than copying it.
     */
    @ApiModelProperty(dataType = "list", value = "List of item Ids for the deletion request.")
    private List<String> itemIds = new ArrayList<>();

    @ApiModelProperty(dataType = "list", value = "List of item Ids that failed to be deleted.\nOnly used in 'content-schedules' case")
    private List<String> notDeletedItemIds = new ArrayList<>();
    
    public List<String> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }
    
    public List<String> getNotDeletedItemIds() {
        return notDeletedItemIds;
    }

    public void setNotDeletedItemIds(List<String> notDeletedItemIds) {
        this.notDeletedItemIds = notDeletedItemIds;
    }
}
