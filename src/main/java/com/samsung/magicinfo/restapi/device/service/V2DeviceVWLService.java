/*
 * Declares video-wall layout operations: cancelling a group, uploading, renaming and deleting
 * layouts, checking a device replacement, and reading signage layout and slave information. The
 * layout mutations return the generic ResponseBody, and most of them take the servlet request.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.restapi.device.model.V2DeletedDevice;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReplaceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSignageSlaveResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceVwlLayoutResource;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface V2DeviceVWLService {
    /**
     * These three methods declare only SQLException; deleteVwl declares Exception.
     */
    ResponseBody cancelVwlgroup(String groupId, HttpServletRequest request) throws SQLException;
    ResponseBody uploadVwl(final HttpServletRequest request) throws SQLException;
    ResponseBody renameVwl(final String vwlId, String newName, HttpServletRequest request) throws SQLException;
    ResponseBody deleteVwl(final String vwlId, HttpServletRequest request) throws Exception;

    /**
     * Besides the type, group and old and new device ids, the caller passes errorList and
     * successList as separate arguments.
     */
    V2DeviceReplaceResource checkReplaceDevice(String type, String groupId, String oldDeviceId, String newDeviceId,
                                               List<String> errorList, List<String> successList) throws Exception;

    String vwtManagement(final String vwlId, HttpServletResponse response) throws Exception;

    V2DeviceVwlLayoutResource showSignageLayout(String deviceId) throws Exception;
    V2DeletedDevice signageDisplaySetting(final String deviceId, final String type) throws Exception;
    List<V2DeviceSignageSlaveResource> signageSlaveInfo(final String vwlId) throws Exception;
}
