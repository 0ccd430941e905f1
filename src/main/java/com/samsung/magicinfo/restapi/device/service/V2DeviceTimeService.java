/*
 * Declares device time-configuration operations: writing time settings, reading them, requesting
 * current status, pushing time to one device, and a filtered time list. getCurrentStatusTime
 * returns a V2DeviceReqServiceResource. getCurrentStatusTimeResult then takes a
 * V2DeviceReqServiceConf and returns the time configuration as a bulk result.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonStatusResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTimeListResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTimeconfResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface V2DeviceTimeService {
    V2DeviceReqServiceResource<String, String> updateTimeInfo(V2DeviceTimeconfResource v2DeviceTimeconfResource) throws Exception;
    V2CommonBulkResultResource<V2DeviceTimeconfResource, String> getTimeInfo(V2CommonIds v2CommonIds) throws Exception;

    V2DeviceReqServiceResource<String, String> getCurrentStatusTime(V2CommonIds v2CommonIds) throws Exception;

    V2CommonBulkResultResource<V2DeviceTimeconfResource, String> getCurrentStatusTimeResult(V2DeviceReqServiceConf v2DeviceReqServiceConf) throws Exception;

    /**
     * Acts on a single device id and returns one V2CommonStatusResource, not a bulk result.
     */
    V2CommonStatusResource reqSetTimeToDevice(final String deviceId, HttpServletRequest request) throws Exception;

    V2PageResource<V2DeviceTimeListResource> filterDeviceTimeList(V2DeviceFilter v2DeviceFilter, HttpServletRequest request, HttpServletResponse response) throws Exception;
}
