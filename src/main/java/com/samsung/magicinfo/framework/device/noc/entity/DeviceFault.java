/*
 * Pairs a device id with an error value string; both fields start null and are read and written
 * only through the plain accessors.
 */
package com.samsung.magicinfo.framework.device.noc.entity;

public class DeviceFault {
    private String device_id;
    private String errorValue;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getErrorValue() {
        return errorValue;
    }

    public void setErrorValue(String errorValue) {
        this.errorValue = errorValue;
    }
}
