/*
 * Declares how a device's external power units and their status list are stored and read.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.magicinfo.restapi.device.model.V2DeviceExternalPowerResource;

public interface DeviceSboxConfManager {
    void setExternalPower(String deviceId, String externalPowerNumber, String externalPowerInfo);
    
    V2DeviceExternalPowerResource getExternalPower(String deviceId);
    
}
