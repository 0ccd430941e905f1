/*
 * Pairs a device id with its content schedule name and id as a plain holder; each getter returns
 * its field and each setter overwrites it.
 */
package com.samsung.magicinfo.restapi.device.model;

public class V2DeviceScheduleInfo {

    /**
     * Fields are public, so other code can read or write them directly without the accessors.
     */
    public String deviceId;

    public String contentScheduleName;

    public String contentScheduleId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getContentScheduleName() {
        return contentScheduleName;
    }

    public void setContentScheduleName(String contentScheduleName) {
        this.contentScheduleName = contentScheduleName;
    }

    public String getContentScheduleId() {
        return contentScheduleId;
    }

    public void setContentScheduleId(String contentScheduleId) {
        this.contentScheduleId = contentScheduleId;
    }

}
