/*
 * Declares the four REST v2 operations on device general settings: a direct read, an update, and a
 * two-step fetch in which a request is sent to devices and the replies are read back later.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGeneral;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGeneralResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.rms.model.DeviceGeneralConfResource;

public interface V2DeviceGeneralService {

	public V2CommonBulkResultResource<V2DeviceGeneralResource, String> getGeneralInfo(V2CommonIds deviceIds)
			throws Exception;

	public V2DeviceReqServiceResource<String, String> updateGeneralInfo(V2DeviceGeneral model) throws Exception;

	/**
	 * The request id returned here is what getCurrentGeneralWithRequestId later takes back inside
	 * V2DeviceReqServiceConf to collect the replies.
	 */
	public V2DeviceReqServiceResource<String, String> reqGetGeneral(V2CommonIds ids) throws Exception;

	public V2CommonBulkResultResource<DeviceGeneralConfResource, String> getCurrentGeneralWithRequestId(
			V2DeviceReqServiceConf conf) throws Exception;
}
