package com.samsung.magicinfo.rms.model;

import com.samsung.magicinfo.restapi.device.model.V2DeviceTagResource;

/**
 * A tag (or tag condition) set on a device, as the v1 API returns it; the v2 API hands on the same
 * objects.
 */
public class DeviceTagResource extends V2DeviceTagResource {
}
