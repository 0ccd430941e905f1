/*
 * Filter for listing content schedules. It adds device group ids, group type, a modified-date
 * range, content ids, schedule types, device type, product type and group id to the fields
 * inherited from V2ListQueryFilter. By default groupType is ALL and productType is PREMIUM; the
 * date strings, deviceType and groupId are empty, and the three lists are null. NON_NULL drops the
 * null lists from the output but keeps the empty strings.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.Pattern;

@JsonInclude(JsonInclude.Include.NON_NULL)
@ApiModel(description="Content-schedule's detailed filter container, Used by \"[GET] /restapi/v2.0/dms/content-schedules\" and \"[POST] /restapi/v2.0/dms/content-schedules/filter\".\r\n" + 
        "(endModifiedDate, startModifiedDate) are based on server local time.")
public class V2ScheduleFilter extends V2ListQueryFilter{
    /**
     * Device group ids as numbers, such as 55 and 134, while groupId below takes the same example
     * values as one string.
     */
    @ApiModelProperty(dataType = "list", value="Ids of device groups", example="55,134")
    private List<Long> devGroupIds = null;
    
    @ApiModelProperty(example = "ALL", dataType = "string", value="Group type. (TRASH, ALL)", allowableValues = "ALL,TRASH")
    private String groupType= "ALL";

    /**
     * Dates are plain strings in yyyy-MM-dd form per the annotation. Nothing here parses or checks
     * them, and empty is the default.
     */
    @ApiModelProperty(dataType = "string", notes="Date the modification ended (format : yyyy-MM-dd)", example="2020-04-13")
    private String endModifiedDate="";

    @ApiModelProperty(dataType = "string", value="Date the modification started (format : yyyy-MM-dd)", example="2020-04-06")
    private String startModifiedDate="";
    
    @ApiModelProperty(dataType = "list", value="List of the content Id", example="00000000-0000-0000-0000-000000000000")
    private List<String> contentIds = null;
    
    @ApiModelProperty(example = "", dataType = "list", value="List of the schedule type (LFD, VWL, SYNC, ADV)")
    private List<String> scheduleTypes = null;

    @ApiModelProperty(dataType = "string", example = "iPLAYER", value="Minimum supported deviceType", allowableValues = "iPLAYER,S2PLAYER,S3PLAYER,S4PLAYER,S5PLAYER,S6PLAYER,S7PLAYER,WPLAYER")
    private String deviceType;
    
    @ApiModelProperty(example="PREMIUM", dataType="string")
    @Pattern(regexp = "PREMIUM", message = "[ScheduleFilter][productType] Only PREMIUM are available.")
    private String productType = "PREMIUM";

    @ApiModelProperty(example = "55 ,134", dataType = "string", value="Id of the group")
    private String groupId;

    /**
     * super() runs first, then the field initializers, then the two assignments below. So
     * deviceType and groupId end up as empty strings instead of null.
     */
    public V2ScheduleFilter() {
        super();
        deviceType = "";
        groupId = "";
    }
    public List<Long> getDevGroupIds() {
        return devGroupIds;
    }

    public void setDevGroupIds(List<Long> devGroupIds) {
        this.devGroupIds = devGroupIds;
    }
    
    public String getGroupType() {
        return groupType;
    }
    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
    
    public String getEndModifiedDate() {
        return endModifiedDate;
    }
    public void setEndModifiedDate(String endModifiedDate) {
        this.endModifiedDate = endModifiedDate;
    }
    
    public String getStartModifiedDate() {
        return startModifiedDate;
    }
    public void setStartModifiedDate(String startModifiedDate) {
        this.startModifiedDate = startModifiedDate;
    }
    
    public List<String> getContentIds() {
        return contentIds;
    }
    public void setContentIds(List<String> contentIds) {
        this.contentIds = contentIds;
    }
    
    public List<String> getScheduleTypes() {
        return scheduleTypes;
    }
    public void setScheduleTypes(List<String> scheduleTypes) {
        this.scheduleTypes = scheduleTypes;
    }
    
    public String getDeviceType() {
        return deviceType;
    }
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    public String getProductType() {
        return productType;
    }
    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getGroupId() {
        return groupId;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
};
