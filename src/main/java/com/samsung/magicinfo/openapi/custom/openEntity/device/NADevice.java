/*
 * Describes one device record as a mutable bean: identity, model, type, group, location, network
 * address, creation time and coordinates. NADeviceForMega holds a similar record without the
 * group, location and coordinates, but with version, rotation and serial fields.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A device that waits for approval.
 */
public class NADevice implements Serializable {

    static final long serialVersionUID = 1L;

    private String deviceId;
    private String deviceName;
    private String deviceModelName;
    /**
     * The accessors getDevice_type and setDevice_type keep the underscore, so bean introspection
     * names this property device_type, unlike the camel-case names beside it.
     */
    private String device_type;
    /**
     * This is a Long, so a device with no group reads null here rather than 0.
     */
    private Long groupId;
    private String location;
    private String ipAddress;
    private Timestamp createDate;
    /**
     * Serializing this object succeeds only if the Coordinates value it holds is serializable;
     * otherwise NotSerializableException is thrown.
     */
    private Coordinates coordinates;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }
}
