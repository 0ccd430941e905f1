/*
 * Describes one device warning rule: which monitored element it applies to (power, temperature, IC
 * or LOD per the allowed values), the threshold value with its data type, the comparison operator
 * and an element maximum. Fields are package-private and reached through plain accessors, and
 * nothing here parses elementValue or checks it against condition or maxValue.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

public class V2DeviceThreshold {

  @ApiModelProperty(value = "")
  Long ruleId;

  /**
   * allowableValues only shapes the Swagger docs; the setter accepts any string.
   */
  @ApiModelProperty(value = "Id of the alert reference element for specific device. Refer to GET .../devices/warning-rules.", allowableValues = "POWER,TEMPERATURE,IC,LOD")
  String elementId;

  @ApiModelProperty(value = "Warning criteria element data value for specific device")
  String elementValue;

  @ApiModelProperty(value = "Warning criteria element data type for specific device", example = "NUMBER")
  String elementType;

  @ApiModelProperty(value = "Comparison operator for the alert reference element data value for specific device", example = "> or <")
  String condition;

  /**
   * maxValue is a primitive int, so an unset rule reports 0 rather than null.
   */
  @ApiModelProperty(value = "Warning criteria element data Maximum value of specific device", example = "POWER is 4, TEMPERATURE is 100, IC is 3, LOD is 6")
  int maxValue;

  public Long getRuleId() {
    return ruleId;
  }

  public void setRuleId(Long ruleId) {
    this.ruleId = ruleId;
  }

  public String getElementId() {
    return elementId;
  }

  public void setElementId(String elementId) {
    this.elementId = elementId;
  }

  public String getElementValue() {
    return elementValue;
  }

  public void setElementValue(String elementValue) {
    this.elementValue = elementValue;
  }

  public String getElementType() {
    return elementType;
  }

  public void setElementType(String elementType) {
    this.elementType = elementType;
  }

  public String getCondition() {
    return condition;
  }

  public void setCondition(String condition) {
    this.condition = condition;
  }

  public int getMaxValue() {
    return maxValue;
  }

  public void setMaxValue(int maxValue) {
    this.maxValue = maxValue;
  }
}
