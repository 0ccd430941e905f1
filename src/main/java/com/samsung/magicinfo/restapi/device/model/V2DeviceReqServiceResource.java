package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;

/**
 * Outcome of a request sent to devices: the devices reached, those not, and the request id to
 * collect the answers with.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceReqServiceResource<T1, T2> extends V2CommonBulkResultResource<T1, T2> {
	/**
	 * Left out of the JSON while null, so a result without a request id shows only the inherited
	 * fields.
	 */
	private String requestId;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
