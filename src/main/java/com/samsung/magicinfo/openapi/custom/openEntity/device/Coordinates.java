/*
 * Keeps a device's latitude, longitude and altitude as three Strings with no logic.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;

/**
 * Geographic position of a device.
 */
public class Coordinates implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * All three are Strings, not numbers, so no range or format is checked here, and any of them
     * may be null when unset.
     */
    private String latitude;
    private String longitude;
    private String altitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }
}
