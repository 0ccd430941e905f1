/*
 * Declares the device security operations used by the REST layer. It covers a bulk read of
 * security configuration for a set of ids, a filtered paged list that also receives the servlet
 * request and response, and an update from a configuration resource. It also covers a two-step
 * status query and per-device unique code setting and checking, both reported as booleans.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSecurityListResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.rms.model.DeviceSecurityConfResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface V2DeviceSecurityService {

    V2CommonBulkResultResource<DeviceSecurityConfResource, String> getSecurityInfo(V2CommonIds ids) throws Exception;

    V2PageResource<V2DeviceSecurityListResource> filterDeviceSecurityList(V2DeviceFilter filter, HttpServletRequest request, HttpServletResponse response) throws Exception;

    V2DeviceReqServiceResource<String, String> updateSecurityInfo(DeviceSecurityConfResource resource) throws Exception;

    /**
     * First step of the status query: it takes device ids and returns a request resource.
     * getCurrentStatusSecurityResult then takes a request configuration and returns bulk
     * configuration results.
     */
    V2DeviceReqServiceResource<String, String> getCurrentStatusSecurity(V2CommonIds ids) throws Exception;

    V2CommonBulkResultResource<DeviceSecurityConfResource, String> getCurrentStatusSecurityResult(V2DeviceReqServiceConf conf) throws Exception;

    boolean setUniqueCode(String deviceId, String uniqueCode) throws Exception;

    boolean hasUniqueCode(String deviceId) throws Exception;

}
