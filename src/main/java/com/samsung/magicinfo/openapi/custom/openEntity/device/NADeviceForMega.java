/*
 * Describes one device record as a mutable bean: identity, model, type, address, creation time,
 * and application, screen and serial details, each stored and returned unchanged. Compared with
 * NADevice, it drops groupId, location and coordinates and adds the last three fields.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A device that waits for approval, with its type and hardware details.
 */
public class NADeviceForMega implements Serializable {

    static final long serialVersionUID = 1L;

    private String deviceId;
    private String deviceName;
    private String deviceModelName;
    /**
     * Underscored accessors such as getDevice_type, getApplication_verison, getScreen_rotation and
     * getSerial_number become bean property names exactly as spelled, so renaming an accessor
     * renames its property.
     */
    private String device_type;
    private String ipAddress;
    /**
     * The getter hands out the stored Timestamp itself, which is mutable, so edits made to it
     * change this record.
     */
    private Timestamp createDate;
    private String application_verison;
    /**
     * Screen rotation is kept as text, and nothing here limits it to particular values.
     */
    private String screen_rotation;
    private String serial_number;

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

    public String getApplication_verison() {
        return application_verison;
    }

    public void setApplication_verison(String application_verison) {
        this.application_verison = application_verison;
    }

    public String getScreen_rotation() {
        return screen_rotation;
    }

    public void setScreen_rotation(String screen_rotation) {
        this.screen_rotation = screen_rotation;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }
}
