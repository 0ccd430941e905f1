/*
 * Declares display-control operations on devices: reading settings for a batch of ids, updating
 * one configuration, requesting current status and reading status back, and filtering a paged
 * display list.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2DeviceDisplayListResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.rms.model.DeviceDisplayConfResource;

import javax.servlet.http.HttpServletResponse;

public interface V2DeviceDisplayService {
	/**
	 * The result pairs each DeviceDisplayConfResource with String entries for the ids in the
	 * batch.
	 */
	V2CommonBulkResultResource<DeviceDisplayConfResource,String> getDisplayControlInfo(V2CommonIds deviceIds) throws Exception;
	V2DeviceReqServiceResource<String, String>  updateDisplayInfo(DeviceDisplayConfResource displayConf)throws Exception;
	/**
	 * The status request returns a V2DeviceReqServiceResource, and the next method takes a
	 * V2DeviceReqServiceConf to read the results.
	 */
	V2DeviceReqServiceResource<String, String>  getCurrentStatusDisplay(V2CommonIds devicesIds)throws Exception;
	V2CommonBulkResultResource<DeviceDisplayConfResource, String>  getCurrentStatusDisplayWithRequestId(V2DeviceReqServiceConf devicesIds)throws Exception;
	/**
	 * The response is passed in alongside the filter, and the rows come back as a V2PageResource.
	 */
	V2PageResource<V2DeviceDisplayListResource> filterDeviceDisplayList(V2DeviceFilter filters, HttpServletResponse response )throws Exception;


	
}
