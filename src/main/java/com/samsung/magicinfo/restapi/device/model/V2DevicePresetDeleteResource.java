package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;

/**
 * Outcome of deleting presets: the ids deleted and those not.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DevicePresetDeleteResource<T1, T2> extends V2CommonBulkResultResource<T1, T2> {
}
