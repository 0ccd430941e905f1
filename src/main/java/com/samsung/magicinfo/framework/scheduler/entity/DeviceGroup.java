/*
 * Holds a device group id and name; the accessors read and write the two public fields directly.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

public class DeviceGroup {

    /**
     * A new instance starts as group 0 named Root until either field is set.
     */
    public long device_group_id = 0L;
    public String device_group_name = "Root";

    public long getDevice_group_id() {
        return device_group_id;
    }

    public void setDevice_group_id(long device_group_id) {
        this.device_group_id = device_group_id;
    }

    public String getDevice_group_name() {
        return device_group_name;
    }

    public void setDevice_group_name(String device_group_name) {
        this.device_group_name = device_group_name;
    }
}
