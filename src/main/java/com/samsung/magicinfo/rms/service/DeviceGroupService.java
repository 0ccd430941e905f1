/*
 * Contract for reading, creating, deleting and listing device groups. createGroup and deleteGroup
 * each come in two overloads: one takes a DeviceGroup entity and returns an HttpStatus, the other
 * takes a DeviceGroupResource and returns a ResponseBody.
 */
package com.samsung.magicinfo.rms.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.rms.model.DeviceGroupFilter;
import com.samsung.magicinfo.rms.model.DeviceGroupResource;

import java.sql.SQLException;

import org.springframework.http.HttpStatus;

/**
 * Devices The Devices group Service
 *
 */

public interface DeviceGroupService {

    public ResponseBody listGroupInfo(Long groupId);
    public ResponseBody listGroups(String userId);

    public HttpStatus createGroup(DeviceGroup deviceGroup);
    public ResponseBody createGroup(DeviceGroupResource prmDeviceGroup);

    public HttpStatus deleteGroup(DeviceGroup deviceGroup);
    public ResponseBody deleteGroup(DeviceGroupResource prmDeviceGroup);
    /**
     * This is separate from listGroups(String), which takes the same parameter type.
     */
    public ResponseBody listGroupsInfo(String userId);

    /**
     * This is the only method here that declares SQLException, so callers must catch it or pass it
     * on.
     */
    public ResponseBody getDeviceGroupList(DeviceGroupFilter prmDeviceGroupFilter) throws SQLException;
}
