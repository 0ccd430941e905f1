/*
 * Holds a voltage string and a status string for an LED cabinet, both set once by the constructor
 * and read through getters; with no setters and no no-argument constructor, the pair cannot be
 * changed through this class after it is created.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

public class V2DeviceLedCabinetVoltageStatus {

    @ApiModelProperty(value = "Voltage for the cabinet for certain devices of the LED type", example = "5.0:1,3.3:1,1.8:1,1.2:1,4.2:1")
    private String voltage;

    @ApiModelProperty(value = "Cabinet voltage status for specific devices of LED type(0 or 1)", example = "1")
    private String stauts;

    public V2DeviceLedCabinetVoltageStatus(String voltage, String stauts) {
        this.voltage = voltage;
        this.stauts = stauts;
    }

    public String getVoltage() {
        return voltage;
    }

    public String getStauts() {
        return stauts;
    }

}
