/*
 * Declares reading, editing and deleting the memo attached to one device, each returning the
 * resulting memo resource.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.magicinfo.restapi.device.model.V2DeviceMemoResource;

public interface V2DeviceMemoService {

    V2DeviceMemoResource getDeviceMemo(String deviceId) throws Exception;
    V2DeviceMemoResource editDeviceMemo(String deviceId, String param_memo) throws Exception;
    V2DeviceMemoResource delDeviceMemo(String deviceId) throws Exception;
}
