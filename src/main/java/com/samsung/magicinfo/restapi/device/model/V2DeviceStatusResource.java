/*
 * Wraps a list of V2DeviceTypeResource entries as a response body, held in one list field with no
 * checks.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2DeviceStatusResource {
  @ApiModelProperty(value = "V2DeviceTypeResource reference")
  private List<V2DeviceTypeResource> deviceList;

  public List<V2DeviceTypeResource> getDeviceList() {
    return deviceList;
  }

  public void setDetDeviceList(List<V2DeviceTypeResource> deviceList) {
    this.deviceList = deviceList;
  }
}
