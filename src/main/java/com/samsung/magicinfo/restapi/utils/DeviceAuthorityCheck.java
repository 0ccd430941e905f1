/*
 * Authorizes access to devices and device groups. A device check finds the device's group and
 * reuses the group check. Users whose role name is exactly "Administrator" need the group to
 * appear among all device groups under their organization's root. For everyone else, the
 * organization's device-permission setting and the user's device-group authority choose between a
 * per-user group assignment check and a comparison of the group's organization name with the
 * user's.
 */
package com.samsung.magicinfo.restapi.utils;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.restapi.device.service.V2DeviceSoftwaresServiceImpl;
import com.samsung.magicinfo.restapi.exception.BaseRestException;

import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

class DeviceAuthorityCheck extends RestAPIAuthorityCheck{
    protected Logger logger = LoggingManagerV2.getLogger(V2DeviceSoftwaresServiceImpl.class);

    /**
     * Lookup managers are held statically, so every instance shares the same ones.
     */
    static final DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
    static final DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
    static final ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();

    DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

    @Override
    void checkAuthorityById(UserContainer userContainer, String deviceId) throws Exception {
        Long organizationId = getOrganizationId(userContainer);
        // The permission flag chooses the branch in isAccessDeviceGroup. A missing device is
        // reported as INVALID_PARAM before any group check runs.
        boolean isDevicePermission = serverSetupInfo.checkPermissionsDeviceByOrgId(organizationId);
        Device device = deviceInfo.getDeviceWithGroupId(deviceId);
        if(device == null) {
            throw new BaseRestException("INVALID_PARAM", "The device does not exist : "+ deviceId);
        }

        isAccessDeviceGroup(userContainer, device.getGroup_id(), organizationId, isDevicePermission);
    }

    @Override
    void checkAuthorityByGroupId(UserContainer userContainer, Long groupId) throws Exception {
        // This role test is an exact match on the role name, unlike the RoleUtils.isAdminRole test
        // inside isAccessDeviceGroup.
        if(userContainer.getUser().getRole_name().equals("Administrator")) {
            isAccessDeviceGroup(userContainer, groupId);

        } else {
            Long organizationId = getOrganizationId(userContainer);
            boolean isDevicePermission = serverSetupInfo.checkPermissionsDeviceByOrgId(organizationId);
            isAccessDeviceGroup(userContainer, groupId, organizationId, isDevicePermission);
        }
    }


    private void isAccessDeviceGroup(UserContainer userContainer, Long groupId, Long organizationId,
            boolean isDevicePermission) throws Exception {
        // With device permission on and device-group authority, admin-role users pass without a
        // check. Others pass when assigned to the group (count above zero) or when the group
        // belongs to their own organization.
        if (isDevicePermission && DeviceUtils.isDeviceGroupAuth(userContainer.getUser())) {
           if (!RoleUtils.isAdminRole(userContainer.getUser())) {
                Integer groupCount = deviceGroupInfo.getCountByUserIdAndGroupId(userContainer.getUser().getUser_id(),groupId);
                if (groupCount == null || groupCount <= 0) {
                    Long deviceOrganizationid = deviceGroupInfo.getOrgIdByGroupId(groupId);
                    if (deviceOrganizationid.longValue() != organizationId.longValue()) {
                        this.throwAuthException();
                    }
                }
            }
        } else {
            // Otherwise the group's organization row decides: no row denies, and a GROUP_NAME
            // other than the user's organization name denies. A null GROUP_NAME passes, and a null
            // group id is passed on as null.
            Integer targetId = groupId != null ? groupId.intValue() : null;
            Map res = deviceGroupInfo.getDeviceOrganizationByGroupId(targetId);
            if (res != null) {
                String targetOrgName = (String) res.get("GROUP_NAME");
                if (targetOrgName != null && !targetOrgName.equals(userContainer.getUser().getOrganization())) {
                    this.throwAuthException();
                }
            } else {
                this.throwAuthException();
            }
        }
    }

    @Override
    void checkPostAuthority(UserContainer userContainer, Long groupId) throws Exception {
        checkAuthorityByGroupId(userContainer, groupId);
    }

    /**
     * Administrator가 그룹 관련 업무(생성, 조회, 수정, 삭제) 처리를 할 때 접근 권한을 체크하기 위한 함수
     */
    void isAccessDeviceGroup(UserContainer userContainer, Long groupId) throws Exception {
        // Lists every device group under the organization's root group and scans for an equal id,
        // writing trace lines at error level on each iteration. compareTo compares values, where
        // == on Long would compare references.
        Long rootGroupId = deviceGroupInfo.getOrganGroupIdByName(userContainer.getUser().getOrganization());
        List<DeviceGroup> groups = deviceGroupInfo.getAllDeviceGroups(rootGroupId);
        boolean isAccess = false;
        for (DeviceGroup group : groups) {
            logger.error("Tracer #02.2 group : " + Long.toString(group.getGroup_id()) + " : " + Long.toString(groupId));
            logger.error("Tracer #02.2-1 group.getGroup_id().intValue() : " + Integer.toString(group.getGroup_id().intValue()));
            logger.error("Tracer #02.2-2 group.getGroup_id().compareTo(groupId) : "
                    + Integer.toString(group.getGroup_id().compareTo(groupId)));
            if (group.getGroup_id().compareTo(groupId) == 0) {
                logger.error("Tracer #02.2-3 group : " + Long.toString(group.getGroup_id()) + " : " + Long.toString(groupId));
                isAccess = true;
                break;
            }
        }
        if (!isAccess) {
            this.throwAuthException();
        }
    }

}
