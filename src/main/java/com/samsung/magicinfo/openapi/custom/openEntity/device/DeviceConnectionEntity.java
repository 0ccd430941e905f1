/*
 * Pairs a device id with a connected flag, both fixed by the only constructor since there are no
 * setters; because that constructor is declared, the class has no no-arg constructor.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;

/**
 * Whether a device is connected now.
 */
public class DeviceConnectionEntity implements Serializable {

    static final long serialVersionUID = 1L;

    private String deviceId;
    private boolean connected;

    public DeviceConnectionEntity(String deviceId, boolean connected) {
        this.deviceId = deviceId;
        this.connected = connected;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isConnected() {
        return connected;
    }
}
