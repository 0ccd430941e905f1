/*
 * Pairs one sync group id with the device tag ids that belong to it, as a Swagger-documented bean
 * that Jackson maps to and from JSON. Its annotations are checked only when a Bean Validation
 * validator runs on the object, and the setters accept any value.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@ApiModel
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TTV2SyncGroupDeviceTagMap {
  @ApiModelProperty(value = "Id of the sync group", dataType = "long", allowableValues = "range[0, infinity]", example = "0")
  @Min(value = 0, message = "[syncGroupDeviceTagMap.syncGroupId] Allowable minimum value is 0.")
  private long syncGroupId = 0L;
  /**
   * The list starts as null, so an object whose list was never set fails both checks, and an empty
   * list fails NotEmpty. Under NON_EMPTY, a null or empty list is left out of the JSON.
   */
  @ApiModelProperty(value = "Device tag Id list", dataType = "list")
  @NotNull(message = "[syncGroupDeviceTagMap.deviceTagIds] deviceTagIds can not be null.")
  @NotEmpty(message = "[syncGroupDeviceTagMap.deviceTagIds] deviceTagIds can not be empty.")
  private List<Integer> deviceTagIds = null;

  public long getSyncGroupId() {
    return syncGroupId;
  }
  public void setSyncGroupId(long syncGroupId) {
    this.syncGroupId = syncGroupId;
  }
  public List<Integer> getDeviceTagIds() {
    return deviceTagIds;
  }
  public void setDeviceTagIds(List<Integer> deviceTagIds) {
    this.deviceTagIds = deviceTagIds;
  }
}
