/*
 * Declares system-setup operations on devices: writing and reading setup configuration, a filtered
 * settings list, and reading current status. getCurrentStatusSetup returns a
 * V2DeviceReqServiceResource. getCurrentStatusSetupWithRequestId then takes a
 * V2DeviceReqServiceConf and returns the setup configuration as a bulk result.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSettingListResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.rms.model.DeviceSystemSetupConfResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface V2DeviceSettingService {
    /**
     * The update takes the same DeviceSystemSetupConfResource type that getSetupInfo returns
     * inside its bulk result.
     */
    V2DeviceReqServiceResource<String, String> updateSetupInfo(DeviceSystemSetupConfResource deviceSystemSetupConfResource) throws Exception;
    V2CommonBulkResultResource<DeviceSystemSetupConfResource, String> getSetupInfo(V2CommonIds v2CommonIds) throws Exception;

    V2PageResource<V2DeviceSettingListResource> filterDeviceSettingList(V2DeviceFilter v2DeviceFilter, HttpServletRequest request, HttpServletResponse response) throws Exception;

    V2DeviceReqServiceResource<String, String> getCurrentStatusSetup(V2CommonIds v2CommonIds) throws Exception;

    V2CommonBulkResultResource<DeviceSystemSetupConfResource, String> getCurrentStatusSetupWithRequestId(V2DeviceReqServiceConf v2DeviceReqServiceConf) throws Exception;
}
