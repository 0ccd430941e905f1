package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;

/**
 * Devices to start or stop remote control for.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2RemoteControlIds extends V2CommonIds {
}
