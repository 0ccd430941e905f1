/*
 * Serves the REST v2 device-group operations: reading single groups, paged lists and child lists,
 * building selectable group trees, creating, renaming, deleting and moving groups, moving devices
 * between groups, setting up and clearing backup play, previewing and cancelling video-wall
 * layouts, listing available menus and toggling analysis. Most public methods first check the
 * caller's access to the target group or device with RestAPIAuthorityCheckUtil. They then read
 * entities through DAO or manager singletons and copy fields into V2 resource objects. Tree
 * requests go from getDeviceGroupsWithChildren, through getDeviceGroupPermissionList when group
 * permissions apply, into treeResourcesBuilder. Renaming, moving and layout cancellation refresh
 * the device-group cache afterwards.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.common.Menu;
import com.samsung.magicinfo.framework.common.manager.EncryptionManager;
import com.samsung.magicinfo.framework.common.manager.EncryptionManagerImpl;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.BackupPlayEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfo;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfoImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.dao.VwlLayoutDao;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlDeviceLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlVwtLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManager;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManagerImpl;
import com.samsung.magicinfo.framework.monitoring.dao.ScreenCaptureDAO;
import com.samsung.magicinfo.framework.monitoring.entity.ScheduleInfoEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ScreenCaptureEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleAdminDao;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceAvailableMenuResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceBackupMapInfo;
import com.samsung.magicinfo.restapi.device.model.V2DeviceBackupModeResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceBackupPlayInfoReq;
import com.samsung.magicinfo.restapi.device.model.V2DeviceBackupPlayInfoRes;
import com.samsung.magicinfo.restapi.device.model.V2DeviceBackupResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupChildResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupCreation;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupDeletion;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupMovement;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupRename;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupSearch;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupTreeResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSetSboxLayoutResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSubVwlPreviewResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTag;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTargetResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceVwlPreviewResorce;
import com.samsung.magicinfo.restapi.device.model.V2VwlLayoutManagerResource;
import com.samsung.magicinfo.restapi.device.utils.RESTDeviceUtils;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.V2TagResource;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.rms.model.DeviceGroupFilter;
import com.samsung.magicinfo.rms.model.DeviceGroupResource;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2DeviceGroupService")
@Transactional
public class V2DeviceGroupServiceImpl implements V2DeviceGroupService {

    protected Logger logger = LoggingManagerV2.getLogger(V2DeviceGroupServiceImpl.class);

    /**
     * Instance DAOs are shared by every call on this bean. createGroup uses treeDao and
     * deviceGroupDao, and deleteGroup uses treeDao. Several methods declare a local DeviceGroupDao
     * or LeftMenuGroupTreeDao with the same role, and inside those methods the local one shadows
     * the field.
     */
    LeftMenuGroupTreeDao treeDao = new LeftMenuGroupTreeDao();
    DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
    ContentDao contentTreeDao = new ContentDao();

    /**
     * Key and value strings used by the methods below. ROOT_GROUP_ID is parsed to the number 0 and
     * compared with group ids and parent ids. LEFT_MENU is compared with the fixed target in
     * listGroups, and DEVICE is passed as the group kind to getGroupById.
     */
    public static final String LEFT_MENU = "leftmenu";
    public static final String ROOT_GROUP_ID = "0";
    public static final String TRUE = "true";
    public static final String DEVICE = "DEVICE";
    public static final String DISABLE = "disabled";
    public static final String TYPE = "type";
    public static final String GROUP_ID = "groupId";
    public static final String PARENT_GROUP_ID = "pGroupId";
    public static final String VIDEO_WALL_MODE = "videoWallMode";
    public static final String TAG_STATUS = "tagStatus";
    public static final String RESOURCE_COUNT = "resourceCount";
    public static final String GROUP_NAME = "groupName";
    public static final String CHILDREN_STATUS = "childrenStatus";
    public static final String ANALYSIS_STATUS = "analysisStatus";

    StringBuffer strResult = new StringBuffer("");
    /**
     * listGroups writes this field with the device count of the group it is building, and then
     * copies it into that group's resource count.
     */
    long count = 0;

    /**
     * Returns one group's stored attributes. The authority check runs outside the try block, so an
     * access failure propagates to the caller. Any exception inside the try is logged and turned
     * into a "Fail" body carrying the exception message: a failing lookup, or a null group that
     * makes the first getter throw. The body is returned normally in that case, not thrown.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public ResponseBody listGroupInfo(Long groupId) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, groupId);

        ResponseBody responseBody = new ResponseBody();
        DeviceGroupResource deviceGroupResource = new DeviceGroupResource();

        DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
        try {
            // getGroup takes an int, so a group id beyond the int range is narrowed by intValue
            // before the lookup.
            DeviceGroup deviceGroup = deviceGroupDao.getGroup(groupId.intValue());
            deviceGroupResource.setGroupId(deviceGroup.getGroup_id());
            deviceGroupResource.setParentGroupId(deviceGroup.getP_group_id());
            deviceGroupResource.setGroupDepth(deviceGroup.getGroup_depth());
            deviceGroupResource.setGroupName(deviceGroup.getGroup_name());
            deviceGroupResource.setDescription(deviceGroup.getDescription());
            deviceGroupResource.setIsRoot(deviceGroup.getIs_root());
            deviceGroupResource.setCreatorId(deviceGroup.getCreator_id());
            deviceGroupResource.setCreateDate(deviceGroup.getCreate_date());
            deviceGroupResource.setMinPriority(deviceGroup.getMin_priority());
            deviceGroupResource.setAnalysisStatus(deviceGroup.getAnalysis_status());

            responseBody.setItems(deviceGroupResource);
            responseBody.setStatus("Success");

        }
        catch(Exception e) {
            logger.error("", e);
            responseBody.setErrorMessage(e.getMessage());
            responseBody.setStatus("Fail");
        }

        return responseBody;

    }

    /**
     * Returns one page of device groups plus the total count for the same filter, so a client can
     * page through the list. The DAO is queried twice with the identical filter: once for the rows
     * and once for the count.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public ResponseBody getDeviceGroupList(V2ListQueryFilter params) throws Exception {

        DeviceGroupFilter filter = new DeviceGroupFilter();
        // The REST start index is 1-based and the filter is 0-based. A request with startIndex 1
        // and pageSize 20 becomes filter start 0, which selects the first 20 rows.
        filter.setStartIndex(params.getStartIndex()-1);
        filter.setPageSize(params.getPageSize());
        filter.setSortName(params.getSortColumn());
        filter.setOrderDir(params.getSortOrder());

        // The authority check runs against the group id the filter carries, which is not taken
        // from params here.
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(filter.getGroupId()));

        ResponseBody responseBody = new ResponseBody();
        DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        userContainer.getUser();
        String groupId = "";
        logger.info("[REST][DEVICE GROUP][filterDeviceGropuList] organization = " +  userContainer.getUser().getOrganization());
        List<DeviceGroup> deviceGroupList = deviceGroupDao.getGroupList(filter);
        List<DeviceGroupResource> deviceGroupResources = new ArrayList<DeviceGroupResource>();

        for(DeviceGroup deviceGroup : deviceGroupList) {
            DeviceGroupResource deviceGroupResource = new DeviceGroupResource();
            deviceGroupResource.setGroupId(deviceGroup.getGroup_id());
            deviceGroupResource.setDescription(deviceGroup.getDescription());
            deviceGroupResource.setParentGroupId(deviceGroup.getP_group_id());
            deviceGroupResource.setGroupName(deviceGroup.getGroup_name());
            deviceGroupResource.setAnalysisStatus(deviceGroup.getAnalysis_status());
            deviceGroupResource.setCreateDate(deviceGroup.getCreate_date());
            deviceGroupResource.setCreatorId(deviceGroup.getCreator_id());
            deviceGroupResource.setGroupDepth(deviceGroup.getGroup_depth());
            deviceGroupResource.setIsRoot(deviceGroup.getIs_root());
            deviceGroupResource.setMinPriority(deviceGroup.getMin_priority());
            deviceGroupResources.add(deviceGroupResource);
        }

        responseBody.setItems(deviceGroupResources);
        responseBody.setStatus("Success");

        int totalCount = 0;
        totalCount = deviceGroupDao.getGroupListCnt(filter);

        // The response echoes the caller's original 1-based start index, not the 0-based value
        // sent to the DAO.
        responseBody.setStartIndex(params.getStartIndex());
        responseBody.setPageSize(params.getPageSize());
        responseBody.setTotalCount(totalCount);

        return responseBody;

    }

    /**
     * Lists the groups below a group, or the caller's organization group, as child resources for a
     * tree view. Each entry carries a type, parent, depth, name, analysis flag and device count.
     * When group-level permissions apply, a group the user may not see is replaced by its
     * permitted descendants. Any failure after the permission lookup, including an access check,
     * becomes INTERNAL_SERVER_ERROR.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public List<V2DeviceGroupChildResource> listGroups(String groupId) throws Exception {

        UserContainer userContainer = SecurityUtils.getUserContainer();
        User user = userContainer.getUser();
        List<V2DeviceGroupChildResource> groupList = new ArrayList<V2DeviceGroupChildResource>();
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
        List<DeviceGroup> list = new ArrayList<DeviceGroup>();

        Boolean permissions_func = null;
        // A failure while deciding whether group-level permissions apply is reported as
        // FORBIDDEN_PERMISSION_NOT_HAVE instead of a server error.
        try{
            permissions_func = DeviceUtils.isDeviceGroupAuth(user);
        }catch(Exception e){
            logger.error("[DEVICE] [GROUPSERVICE] listGroups "+RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE.getMessage(),e);
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE, "device group");
        }

        try {
            long id = 0;
            String target = "leftmenu";
            String type = "PREMIUM";
            Long p_group_id = null;
            String organization = null;
            String videoWallMode = null;
            String syncMode = null;
            boolean onlyExactDeviceType = false;
            long priority = 0;

            // Only an empty string triggers defaulting. A root user (root group id 0) then lists
            // from group "0", and any other user lists from their organization's group. A null
            // groupId skips this step and fails in Long.valueOf below, which the outer catch
            // reports as INTERNAL_SERVER_ERROR.
            if (groupId != null && groupId.equals("")) {
                if (user.getRoot_group_id().longValue() == Long.valueOf(ROOT_GROUP_ID).longValue()) {
                    groupId = ROOT_GROUP_ID;
                } else {
                    organization = user.getOrganization();
                }
            }
            if (organization != null) {
                // With an organization name, the single organization group is looked up by name,
                // checked for access and wrapped as the only starting entry.
                id = groupDao.getOrganGroupIdByName(organization);
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(id));
                DeviceGroup deviceGroup = groupDao.getGroup(Integer.valueOf(String.valueOf(id)));
                list.add(deviceGroup);
            }else {
                id = Long.valueOf(groupId);
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(id));
                // With an explicit id, the starting entries come from getGroupById for the
                // PREMIUM/DEVICE kind under that id, after the caller's access to the id is
                // checked.
                list = groupDao.getGroupById(type, DEVICE, id, false);
            }

            // The loop indexes the list directly instead of using for-each, because entries can be
            // removed and appended while it runs.
            for(int i=0; i<list.size(); i++){

                long pGroupId = list.get(i).getP_group_id();
                // A group is hidden in three cases together: group permissions are on, the group
                // is not directly under the root (parent id not 0), and checkChildPermissions2
                // returns 0 for this user and group. Unboxing permissions_func here needs the
                // earlier lookup to have returned a non-null value.
                if(permissions_func && pGroupId != Long.valueOf(ROOT_GROUP_ID).longValue() && groupDao.checkChildPermissions2(user.getUser_id(),list.get(i).getGroup_id()) == Long.valueOf(ROOT_GROUP_ID).longValue()){
                    // getDeviceGroupList receives the working list itself, so any entries it adds
                    // are visited by this same loop. Removing index i and then decrementing i
                    // keeps the element that shifts into slot i from being skipped.
                    DeviceUtils.getDeviceGroupList(list,user.getUser_id(),list.get(i).getGroup_id(),pGroupId);
                    list.remove(i);
                    i--;
                }else{

                    p_group_id = pGroupId;
                    V2DeviceGroupChildResource group = new V2DeviceGroupChildResource();

                    long minPriority = list.get(i).getMin_priority();
                    String groupType = list.get(i).getGroup_type();
                    String deviceType;

                    // A parent id of 0 marks a top-level organization. Organizations get the fixed
                    // type "ORGANIZATION", and other groups get a type derived by DeviceUtils from
                    // their minimum priority and group type.
                    if(p_group_id == 0){
                        deviceType = "ORGANIZATION";

                        if (videoWallMode != null && !videoWallMode.equals("")) {
                            if (videoWallMode.equals(TRUE)) {
                                group.setDisabled(true);
                            }
                        }
                        if (syncMode != null && !syncMode.equals("")) {
                            if (syncMode.equals(TRUE)) {
                                group.setDisabled(true);
                            }
                        }
                    }else{
                        deviceType = DeviceUtils.getDeviceType(minPriority, groupType);
                    }

                    group.setType(deviceType);
                    if (minPriority != -1) {
                        if (onlyExactDeviceType) {

                            if (deviceType.equals("SPLAYER") || deviceType.equals("S2PLAYER") || deviceType.equals("S3PLAYER") || deviceType.equals("S4PLAYER")) {
                                if ((priority == 5 || priority == 10 || priority == 20 )
                                        || (target != null && LEFT_MENU.equals(target))){
                                }
                                else{
                                    group.setDisabled(true);
                                }
                            } else {
                                if (priority == minPriority ||
                                        (target != null && LEFT_MENU.equals(target))){
                                }
                                else{
                                    group.setDisabled(true);
                                }
                            }
                        } else if (priority > minPriority) {
                            if ((target != null && LEFT_MENU.equals(target))) {
                            } else {
                                group.setDisabled(true);
                            }
                        }
                    }
                    group.setGroupId(list.get(i).getGroup_id());
                    group.setParentGroupId(p_group_id);

                    if (videoWallMode != null && !videoWallMode.equals("")
                            && videoWallMode.equals(TRUE)) {
                        if (list.get(i).getVwt_id() == null || list.get(i).getVwt_id().equals("")) {
                            if (target != null && LEFT_MENU.equals(target)) {
                            } else {
                                group.setDisabled(true);
                            }
                        } else {
                            if (target != null && LEFT_MENU.equals(target)) {
                            } else {
                                group.setDisabled(false);
                            }
                            group.setVideoWallMode(true);
                        }
                    }

                    if (syncMode != null && !syncMode.equals("")
                            && syncMode.equals(TRUE)) {
                        if (DeviceUtils.getDeviceTagStatus(list.get(i).getGroup_id())){
                            group.setTagStatus(true);
                        } else{
                            if (target != null && LEFT_MENU.equals(target)) {
                            } else {
                                group.setDisabled(true);
                            }
                            group.setTagStatus(false);
                        }
                    }
                    List<String> deviceList = null;
                    // Organizations count every device beneath them through getChildDeviceIdList
                    // with the recursive flag true. In permission mode they use the
                    // permission-filtered variant for this user. Other groups count only the
                    // devices returned for their own group id.
                    if(pGroupId == 0 ){
                        if(permissions_func){
                            deviceList = deviceGroupDao.getChildDeviceIdListByGroupPermission(list.get(i).getGroup_id().intValue(),true,user.getUser_id());
                        }else{
                            deviceList = groupDao.getChildDeviceIdList(list.get(i).getGroup_id().intValue(), true);
                        }
                        count = deviceList.size();
                    }else{
                        List tempList = deviceDao.getDeviceListByGroupId(list.get(i).getGroup_id());
                        if (tempList != null){
                            count = tempList.size();
                        }
                    }
                    group.setResourceCount(count);
                    group.setGroupName(list.get(i).getGroup_name());
                    group.setChildrenStatus(true);
                    group.setAnalysisStatus(list.get(i).getAnalysis_status());

                    group.setGroupDepth(list.get(i).getGroup_depth());

                    groupList.add(group);
                }
            }
            return groupList;
        }catch (Exception e) {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Resolves several group ids at once. An id that exists but has no group yields a placeholder
     * holding only the id and the description "Does not exist.", not an error. A null or empty
     * array returns an empty Success list with total count 0. Any exception aborts the whole call
     * with UNAUTHORIZED_NOT_FOUND_USER_DETAIL: a non-numeric id, an access failure, or an id
     * beyond the int range. For ["5","x"], the "x" entry makes the call fail even if group 5 was
     * found.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public ResponseBody listGroupsInfo(String[] groupIds ) {

        ResponseBody responseBody = new ResponseBody();
        DeviceGroupDao deviceGroupDao = new DeviceGroupDao();

        try {
            List<DeviceGroupResource> groupList = new ArrayList<DeviceGroupResource>();

            if(groupIds != null && groupIds.length > 0) {
                for (String errGroupId:groupIds) {
                    Long groupId = Long.valueOf(errGroupId);
                    RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, groupId);
                    DeviceGroup deviceGroup = deviceGroupDao.getGroup(Integer.valueOf(errGroupId));
                    DeviceGroupResource deviceGroupResource = new DeviceGroupResource();
                    if (deviceGroup == null) {
                        deviceGroupResource.setGroupId(groupId);
                        deviceGroupResource.setDescription("Does not exist.");
                        groupList.add(deviceGroupResource);
                    }
                    else {
                        deviceGroupResource.setGroupId(deviceGroup.getGroup_id());
                        deviceGroupResource.setParentGroupId(deviceGroup.getP_group_id());
                        deviceGroupResource.setGroupDepth(deviceGroup.getGroup_depth());
                        deviceGroupResource.setGroupName(deviceGroup.getGroup_name());
                        deviceGroupResource.setDescription(deviceGroup.getDescription());
                        deviceGroupResource.setIsRoot(deviceGroup.getIs_root());
                        deviceGroupResource.setCreatorId(deviceGroup.getCreator_id());
                        deviceGroupResource.setCreateDate(deviceGroup.getCreate_date());
                        deviceGroupResource.setMinPriority(deviceGroup.getMin_priority());
                        deviceGroupResource.setAnalysisStatus(deviceGroup.getAnalysis_status());

                        groupList.add(deviceGroupResource);
                    }
                }
            }

            responseBody.setItems(groupList);
            // The total count is the number of entries returned, placeholders included. It is not
            // a database count.
            responseBody.setTotalCount(groupList.size());
            responseBody.setStatus("Success");

            return responseBody;
        } catch (Exception e) {
            logger.error("[REST_v2.0][DEVICE GROUP SERVICE]", e);
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
        }
    }

    /**
     * Creates a child group under the given parent in the device group tree and gives it a default
     * program. The caller needs post authority on the parent. A parent id of 0 or below is refused
     * with a Fail status, so new groups cannot be created at organization level. The DAO returns 0
     * when creation fails, and that also produces Fail. On success the stored row is re-read so
     * the response carries the persisted name and parent.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
    public V2DeviceGroupCreation createGroup(DeviceGroupResource deviceGroupResource) throws Exception {

        RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceGroupResource.getParentGroupId());

        V2DeviceGroupCreation groupCreation = new V2DeviceGroupCreation();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        User user = userContainer.getUser();
        int groupId = 0;
        Long root_group_id = Long.valueOf(-1);
        String pGroupId = deviceGroupResource.getParentGroupId().toString();
        String newName = deviceGroupResource.getGroupName();
        String table = "MI_DMS_INFO_GROUP";
        String menu = "PremiumDevice";
        if(deviceGroupResource.getParentGroupId() <= 0) {
            groupCreation.setStatus("Fail");
            groupCreation.setReason(RestExceptionCode.INTERNAL_SERVER_ERROR_CANNOT_CREATE_DEVICE_GROUP.getMessage());
            groupCreation.setReasonCode(RestExceptionCode.INTERNAL_SERVER_ERROR_CANNOT_CREATE_DEVICE_GROUP.getCode());
            return groupCreation;
        }
        // The depth is obtained for the parent and passed to the tree DAO as a string along with
        // the table name, menu name, root id -1 and the creating user.
        long depth = treeDao.get_GroupDepth(pGroupId, table);
        groupId = treeDao.setGroupTreeCreate(menu, table, pGroupId, newName, depth+"", root_group_id, user.getUser_id());

        if (groupId != 0) {
            // Every device group has a default program (deployed to a device that joins the group
            // without a schedule of its own), made as the OpenAPI's group creation makes it.
            ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
            String programId = schInfo.createDefaultProgram(newName, Integer.toString(groupId), user.getUser_id());
            // The default program is linked to the group only when one was created. A null program
            // id leaves the group without a default program but still reports Success.
            if (programId != null) {
                deviceGroupDao.setDefaultProgramId(groupId, programId);
            }
            DeviceGroup newDeviceGroup = deviceGroupDao.getGroup(groupId);
            groupCreation.setGroupId(newDeviceGroup.getGroup_id());
            groupCreation.setGroupName(newDeviceGroup.getGroup_name());
            groupCreation.setParentGroupId(newDeviceGroup.getP_group_id());
            groupCreation.setStatus("Success");
        }
        else {
            groupCreation.setStatus("Fail");
            groupCreation.setReason(RestExceptionCode.INTERNAL_SERVER_ERROR_CANNOT_CREATE_DEVICE_GROUP.getMessage());
            groupCreation.setReasonCode(RestExceptionCode.INTERNAL_SERVER_ERROR_CANNOT_CREATE_DEVICE_GROUP.getCode());
        }

        return groupCreation;
    }

    /**
     * Removes a device group through the tree DAO on behalf of the caller's organization and user.
     * Top-level groups (parent id 0 or below) are refused with Fail before anything is removed. On
     * success only the id and status go into the response. The group name looked up afterwards is
     * written onto the caller's request object, not onto groupDeletion.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Delete Authority')")
    public V2DeviceGroupDeletion deleteGroup(DeviceGroupResource deviceGroupResource) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceGroupResource.getGroupId());

        V2DeviceGroupDeletion groupDeletion = new V2DeviceGroupDeletion();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        User user = userContainer.getUser();
        boolean result = false;
        String groupName = "";
        String groupId = String.valueOf(deviceGroupResource.getGroupId());
        String userOrg = userContainer.getUser().getOrganization();
        String userId = user.getUser_id();
        String table = "MI_DMS_INFO_GROUP";
        String menu = "PremiumDevice";
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        // The group is read before the parent check, so an id that is not numeric or has no group
        // fails here with an exception, not with a Fail status.
        DeviceGroup group = groupDao.getGroup(Integer.parseInt(groupId));
        if(group.getP_group_id() <= 0) {
            groupDeletion.setStatus("Fail");
            groupDeletion.setReason(RestExceptionCode.INTERNAL_SERVER_ERROR_CANNOT_CREATE_DEVICE_GROUP.getMessage());
            groupDeletion.setReasonCode(RestExceptionCode.INTERNAL_SERVER_ERROR_CANNOT_CREATE_DEVICE_GROUP.getCode());
            return groupDeletion;
        }
        result  = treeDao.setGroupTreeRemove(menu, table, userOrg, groupId, userId, null, null);
        if (result){
            DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
            groupName = deviceGroupDao.getGroupNameByGroupId(deviceGroupResource.getGroupId());
            deviceGroupResource.setGroupName(groupName);
            groupDeletion.setGroupId(String.valueOf(deviceGroupResource.getGroupId()));
            groupDeletion.setStatus("Success");
        }
        else {
            groupDeletion.setReason(RestExceptionCode.INTERNAL_SERVER_ERROR_CANNOT_DELETE_DEVICE_GROUP.getMessage());
            groupDeletion.setReasonCode(RestExceptionCode.INTERNAL_SERVER_ERROR_CANNOT_DELETE_DEVICE_GROUP.getCode());
            groupDeletion.setStatus("Fail");
        }

        return groupDeletion;
    }

    /**
     * Renames a group and keeps dependent views in step. The tree row is renamed, then the
     * device-group cache is refreshed so later reads see the new name. When NOC support is on and
     * this group is NOC-enabled, the update is also pushed through thingworxUpdateDeviceGroup.
     * Without a logged-in user the call throws UNAUTHORIZED_NOT_FOUND_USER_DETAIL. Top-level
     * groups are refused with Fail. The response echoes the requested name, not a re-read value.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
    public V2DeviceGroupRename renameGroup(String groupId, V2DeviceGroupRename body) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(groupId));

        V2DeviceGroupRename groupRename = new V2DeviceGroupRename();
        String menu = "PremiumDevice";
        String table = "MI_DMS_INFO_GROUP";
        LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();
        User user = SecurityUtils.getLoginUser();
        if(user != null){
            String userId = user.getUser_id();
            DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
            DeviceGroup group = groupDao.getGroup(Integer.parseInt(groupId));
            if(group.getP_group_id() <= 0) {
                groupRename.setStatus("Fail");
                groupRename.setReason(RestExceptionCode.INTERNAL_SERVER_ERROR_CANNOT_RENAME_DEVICE_GROUP.getMessage());
                groupRename.setReasonCode(RestExceptionCode.INTERNAL_SERVER_ERROR_CANNOT_RENAME_DEVICE_GROUP.getCode());
                return groupRename;
            }
            tree_dao.setGroupTreeRename( menu, table, groupId, body.getNewGroupName(), userId);
            DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
            deviceGroupInfo.updateCacheDeviceGroup();
            if(DeviceUtils.isSupportNOC()){
                DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
                Boolean nocGroup = nocDao.isNocSupportGroup(Long.parseLong(groupId));
                // isNocSupportGroup returns a Boolean, so a null result is treated the same as
                // false.
                if(nocGroup != null && nocGroup){
                    DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
                    nocService.thingworxUpdateDeviceGroup(Long.parseLong(groupId));
                }
            }
            groupRename.setNewGroupName(body.getNewGroupName());
            groupRename.setStatus("Success");
            return groupRename;
        }else{
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
        }
    }

    /**
     * Narrows a long to int only when it fits. 42 returns 42, while 3000000000 exceeds
     * Integer.MAX_VALUE and throws INTERNAL_SERVER_ERROR_CANNOT_CAST_VALUE with the value in the
     * message. vwlPreview uses it for layout coordinates and sizes.
     */
    public static int safeLongToInt(long l) {
        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CANNOT_CAST_VALUE, String.valueOf(l));
        }
        return (int) l;
    }

    /**
     * Maps the searchKey strings of a tree request to constants. Only the three schedule kinds
     * select pre-checked groups in getDeviceGroupsWithChildren. The other kinds fall to the
     * default branch there and pre-check nothing.
     */
    private enum ScheduleType {
        CONTENT_SCHEDULE_ID, MESSAGE_SCHEDULE_ID, EVENT_SCHEDULE_ID, DEVICE_PERMISSION, DEVICE_WARNING_RULE, GROUPS_NOTIFY_MENU;

        /**
         * Each key is exactly its constant's name. Unlike valueOf, findBy returns null for an
         * unknown key instead of throwing.
         */
        private static final Map<String, ScheduleType> stringToEnum = new HashMap<>();
        static
        {
            stringToEnum.put("CONTENT_SCHEDULE_ID", CONTENT_SCHEDULE_ID);
            stringToEnum.put("EVENT_SCHEDULE_ID", EVENT_SCHEDULE_ID);
            stringToEnum.put("MESSAGE_SCHEDULE_ID", MESSAGE_SCHEDULE_ID);
            stringToEnum.put("DEVICE_PERMISSION", DEVICE_PERMISSION);
            stringToEnum.put("DEVICE_WARNING_RULE", DEVICE_WARNING_RULE);
            stringToEnum.put("GROUPS_NOTIFY_MENU", GROUPS_NOTIFY_MENU);
        }

        public static ScheduleType findBy(String type) {

            return stringToEnum.get(type);
        }
    }

    /**
     * Turns a flat list of groups into tree nodes with type, counts and disabled, selected and
     * opened flags. A depth-1 group seen without search text becomes an organization node. Every
     * other group, including depth-1 groups in search results, goes through the device branch. In
     * that branch several rules set the disabled flag one after another, and the last rule that
     * applies wins.
     */
    private List<V2DeviceGroupTreeResource> treeResourcesBuilder(List<DeviceGroup> deviceList,  String searchGroupName,Long devicePriority, List<Long> groupList, boolean possibleSelectOrganization, boolean allEnabled, String feature, boolean disableByExistOfDevice, boolean videoWallMode, boolean syncMode, String isNumOfDevGroup) throws Exception {
        DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
        List<V2DeviceGroupTreeResource> res = new ArrayList<>();
        for (DeviceGroup group : deviceList) {
            V2DeviceGroupTreeResource treeResource = new V2DeviceGroupTreeResource();
            Long groupId = group.getGroup_id();
            Long parentGroupId = group.getP_group_id();
            String type = "";
            String groupName = "";
            Long deviceCount = 0L;
            Long priority = 0L;
            List<V2DeviceGroupTreeResource> groups = null;
            boolean isDataExist = false;
            boolean disabled = true;
            boolean opened = false;
            boolean selected = false;
            long deviceCountIncludedSubGroup =0L;
            Long depth = group.getGroup_depth();
            Map groupPermissionInfo = new LinkedHashMap();
            DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

            // Organization nodes stay disabled unless possibleSelectOrganization is set. In
            // permission mode their count is the total_count that getDeviceGroupPermissionList
            // recomputed from permitted groups. Otherwise it is the full organization device count
            // from the DAO.
            if (StringUtils.isEmpty(searchGroupName) && group.getGroup_depth() == 1) {
                type = "ORGANIZATION";
                groupName = group.getGroup_name();
                if (possibleSelectOrganization) {
                    disabled = false;
                }
                parentGroupId = group.getP_group_id();
                if(DeviceUtils.isDeviceGroupAuth(SecurityUtils.getUserContainer().getUser())){
                    deviceCountIncludedSubGroup = group.getTotal_count();
                }else{
                    deviceCountIncludedSubGroup =groupDao.getTotalOrganizationDeviceCountByGroupId(groupId);
                }
                deviceCount = deviceCountIncludedSubGroup;
            } else {
                if (!StringUtils.isEmpty(searchGroupName)) {
                    parentGroupId = group.getP_group_id();
                }
                deviceCountIncludedSubGroup = group.getTotal_count();
                priority = group.getMin_priority();
                String groupType = group.getGroup_type();
                String deviceType = DeviceUtils.getDeviceType(priority, groupType);
                type = deviceType;
                // The feature decides the first value of disabled. defaultContent and customLogo
                // use the support checks below, certificate enables every group, and otherwise
                // priority decides. A non-negative devicePriority disables groups whose minimum
                // priority is lower, while a negative one disables any group that is not an exact
                // match. allEnabled cancels both priority rules. devicePriority must be non-null
                // on that path, because it is unboxed.
                if ("defaultContent".equals(feature)) {
                    disabled = !checkSupportUpdateDefaultContent(groupType, priority);
                } else if ("customLogo".equals(feature)) {
                    disabled = !checkSupportUpdateLogo(groupType, priority);
                } else if("certificate".equals(feature)){
                    disabled = false;
                } else if(devicePriority >= 0){
                    disabled = !allEnabled && devicePriority > priority;
                } else{
                    disabled = !allEnabled && devicePriority.longValue() != priority.longValue();
                }
                // In video-wall mode only groups that already have a video-wall layout id are
                // selectable, and this replaces the feature or priority result above.
                if (videoWallMode) {
                    if (group.getVwt_id() == null || group.getVwt_id().equals("")) {
                        disabled = true;
                    } else {
                        disabled = false;
                        videoWallMode = true;
                    }
                }

                groupName = group.getGroup_name();
                // When the server setting passed as isNumOfDevGroup is "true" (in any case), the
                // displayed count is total_count, the same figure sent as
                // deviceCountIncludedSubGroup. Otherwise it is the group's own device_count.
                if (isNumOfDevGroup != null && isNumOfDevGroup.equalsIgnoreCase("true")) {
                    deviceCount = group.getTotal_count();
                } else {
                    deviceCount = group.getDevice_count();
                }
                // Groups whose ids were pre-checked by the caller are marked both selected and
                // opened.
                if (groupList != null && groupList.size() > 0 && groupList.contains(group.getGroup_id())) {
                    selected = true;
                    opened = true;
                }
                // This rule runs last, so it overrides both the feature and the video-wall
                // results. A group becomes selectable exactly when total_count is above 0. With
                // feature "certificate" and no layout id in video-wall mode, a group holding 3
                // devices ends up enabled.
                if (disableByExistOfDevice) {
                    if (group.getTotal_count() > 0) {
                        disabled = false;
                    } else {
                        disabled = true;
                    }
                }
                // Search results are shown without the tree around them, so each node carries the
                // names of its ancestor groups as a parent path.
                if (!StringUtils.isEmpty(searchGroupName)) {
                    groups = convertV2DeviceGroupList(deviceGroupInfo.getParentGroupNamePathByGroupId(group.getGroup_id()));
                }
            }
            treeResource = V2DeviceGroupTreeResource.V2DeviceGroupTreeResourceBuilder.aV2DeviceGroupTreeResource()
                    .groupId(groupId)
                    .groupName(groupName)
                    .parentGroupId(parentGroupId)
                    .priority(priority)
                    .type(type)
                    .videoWallMode(videoWallMode)
                    .resourceCount(deviceCount)
                    .isDataExist(isDataExist)
                    .statusDisapled(disabled)
                    .statusOpened(opened)
                    .statusSelected(selected)
                    .groupDepth(depth)
                    .parentsGroupIds(groups)
                    .deviceCountIncludedSubGroup(deviceCountIncludedSubGroup)
                    .build();
            res.add(treeResource);
        }
        return res;
    }

    /**
     * Decides whether a group can receive a custom logo. A null type is false, and WPLAYER is
     * always true. For the listed signage, S player and LED box types the result is false when the
     * priority lies in 0 to 49 and true otherwise, so 30 gives false while 60 or -1 gives true.
     * Any other type, iPLAYER included, gives false.
     */
    private boolean checkSupportUpdateLogo(String groupType, Long priority) {
        if(groupType == null) return false;

        switch (groupType){
            case "WPLAYER": return true;
            case "RSPLAYER":
            case "SPLAYER":
            case "RSIGNAGE":
            case "SIGNAGE":
            case "RLEDBOX":
            case "LEDBOX":
                if(priority >= 0 && priority < 50){
                    return false;
                }else{
                    return true;
                }
            default: return false;
        }
    }

    /**
     * Same rule as checkSupportUpdateLogo, except that iPLAYER is also accepted for default
     * content. For example, an iPLAYER group is selectable for defaultContent but disabled for
     * customLogo.
     */
    private boolean checkSupportUpdateDefaultContent(String groupType, Long priority) {
        if (groupType == null) return false;

        switch (groupType) {
            case "iPLAYER":
            case "WPLAYER":
                return true;
            case "RSPLAYER":
            case "SPLAYER":
            case "RSIGNAGE":
            case "SIGNAGE":
            case "RLEDBOX":
            case "LEDBOX":
                if (priority >= 0 && priority < 50) {
                    return false;
                } else {
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Builds the device group tree for selection dialogs. It escapes the search text and rejects
     * video-wall and sync mode together. When a program is given it works out pre-checked groups,
     * then resolves the organization and the server's count setting. Groups come either from
     * permission filtering or from the organization-wide query, and treeResourcesBuilder turns
     * them into nodes. An empty list is returned when no groups are found.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Approval Authority', 'Statistics Manage Authority', 'Device Read Authority', 'Device Write Authority', 'Device Approval Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public List<V2DeviceGroupTreeResource> getDeviceGroupsWithChildren(V2DeviceGroupSearch body, HttpServletRequest request) throws Exception {
        String mode = body.getMode();
        boolean videoWallMode =false;
        boolean syncMode = false;
        String searchKey = body.getSearchKey();
        String programId = body.getProgramId();
        String searchText = StrUtils.nvl(body.getSearchText());
        // Each [, ] and % is prefixed with ^ before the name lookup. Tracing 'A%[1]': the first
        // replace gives 'A%^[1]', the second 'A%^[1^]', the third 'A^%^[1^]'. A ^ already in the
        // text is left unchanged.
        searchText = searchText.replaceAll("\\[", "^[");
        searchText = searchText.replaceAll("]", "^]");
        searchText = searchText.replaceAll("%", "^%");
        String searchGroupName = searchText;
        Long priority = body.getPriority();
        videoWallMode = body.isVideoWallMode();
        syncMode = body.isSyncMode();
        if(videoWallMode && syncMode){
            throw new RestServiceException( RestExceptionCode.BAD_REQUEST_DEVICE_MODE);
        }
        List<Long> defaultCheckedIds = body.getDefaultCheckedIds();
        boolean allEnabled = body.isAllEnabled();
        String feature = body.feature();

        boolean disableByExistOfDevice = body.isDisableByExistOfDevice();
        boolean possibleSelectOrganization = body.isPossibleSelectOrganization();
        DeviceGroupInfo deviceGroup = DeviceGroupInfoImpl.getInstance();

        List<Long> groupList =  new ArrayList();
        User user = SecurityUtils.getUserContainer().getUser();

        ScheduleType scheduleType = null;
        // Pre-checked groups are only computed when a program id is present. The search key then
        // defaults to CONTENT_SCHEDULE_ID. Without a program id, defaultCheckedIds is ignored.
        if(programId != null){
            searchKey = "".equals(StrUtils.nvl(searchKey)) ? "CONTENT_SCHEDULE_ID" : searchKey;
            scheduleType = ScheduleType.findBy(searchKey);

            // With no explicit ids, the groups mapped to the program, message or event become
            // pre-checked. An unknown search key makes findBy return null, and a switch on a null
            // enum throws NullPointerException. An explicit empty list pre-checks nothing.
            if(defaultCheckedIds == null){
                List<DeviceGroup> checkGroupList = null;
                switch(scheduleType){
                    case CONTENT_SCHEDULE_ID :
                        checkGroupList = deviceGroup.getScheduleMappingDeviceGroupAuth(programId, null, true);
                        break;
                    case MESSAGE_SCHEDULE_ID :
                        checkGroupList = deviceGroup.getMessageMappingDeviceGroupAuth(programId, null, true);
                        break;
                    case EVENT_SCHEDULE_ID :
                        checkGroupList = deviceGroup.getEventMappingDeviceGroupAuth(programId, null, true);
                        break;
                    default:
                        break;
                }
                if (checkGroupList != null && checkGroupList.size() > 0) {
                    for (DeviceGroup checkGroup : checkGroupList) {
                        groupList.add(checkGroup.getGroup_id());
                    }
                }
            }
            else if(defaultCheckedIds != null && !defaultCheckedIds.isEmpty()){
                for (Long temp : defaultCheckedIds) {
                    groupList.add(temp);
                }
            }
        }
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

        long deviceOrganizationId = 0;
        long userOrganizationId = 0;

        String organName = SecurityUtils.getUserContainer().getUser().getOrganization();

        Long currentOrganizationId = 0L;
        // A user flagged by isMu works on their currently managed organization, so both the
        // organization name and the id used for the server settings come from that choice.
        if(user.isMu()){
            UserInfo userInfo = UserInfoImpl.getInstance();
            currentOrganizationId = userInfo.getCurMngOrgId(user.getUser_id());
            organName = userInfo.getOrganGroupName(currentOrganizationId);
        }
        // An explicit organizationId in the body overrides the user's own organization: its name
        // is resolved and mapped to the device organization group. A non-server-admin without one
        // uses their own organization. A server admin without one keeps both ids at 0.
        if ( body.getOrganizationId() != null ){
            organName = userGroupInfo.getGroupNameByGroupId(body.getOrganizationId());
            deviceOrganizationId = deviceGroup.getOrganGroupIdByName(organName);
            userOrganizationId = body.getOrganizationId();
        }else if(!RoleUtils.isServerAdminRole(SecurityUtils.getUserContainer().getUser())) {
            deviceOrganizationId = deviceGroup.getOrganGroupIdByName(organName);
            userOrganizationId = userGroupInfo.getOrgGroupIdByName(organName);
        }
        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        Map infoMap = serverSetupDao.getServerInfoByOrgId(userOrganizationId);
        if(user.isMu()){
            infoMap = serverSetupDao.getServerInfoByOrgId(currentOrganizationId.longValue());
        }
        String isNumOfDevGroup = null;
        // The per-organization DEVICE_TOTAL_COUNT setting is passed on as a string.
        // treeResourcesBuilder only tests it for "true".
        if(infoMap!=null && infoMap.get("DEVICE_TOTAL_COUNT")!=null){
            isNumOfDevGroup = infoMap.get("DEVICE_TOTAL_COUNT").toString();
        }
        List<DeviceGroup> deviceList = null;
        AbilityUtils ability = new AbilityUtils();
        boolean scheduleWrite = ability.checkAuthority("Content Schedule Write");
        boolean scheduleManage = ability.checkAuthority("Content Schedule Manage");
        Boolean permissions_func;
        // Callers that ask for all groups and hold Content Schedule Write or Manage skip per-group
        // permission filtering. Everyone else is filtered only when DeviceUtils reports that group
        // permissions apply to them.
        if(body.getAllGroup() && (scheduleWrite || scheduleManage)){
            permissions_func = false;
        } else {
            permissions_func = DeviceUtils.isDeviceGroupAuth(user);
        }
        if (permissions_func) {
            // A permission-mode user with no permitted groups leaves deviceList null, and the
            // method returns an empty list.
            List<Long> permissionDeviceGroupList = deviceGroup.getAllAuthorityDeviceGroups(user.getUser_id());
            if(permissionDeviceGroupList != null && permissionDeviceGroupList.size() > 0){
                deviceList = getDeviceGroupPermissionList(searchGroupName, deviceOrganizationId,permissionDeviceGroupList);
            }
        }else{
            // A root user (root group id 0) first gets the groups of every organization
            // DeviceUtils ties to them. If there are none, this falls back to the single resolved
            // organization.
            if(user.getRoot_group_id()==0){
                List<Long> deviceOrgIds = DeviceUtils.getOrgGroupIdByUserId(user.getUser_id());
                if(deviceOrgIds != null && deviceOrgIds.size() > 0 ){
                    deviceList = deviceGroup.getAllDeviceGroupsByGroupName(deviceOrgIds, searchGroupName);
                }
            }
            if(deviceList == null){
                deviceList = deviceGroup.getAllDeviceGroupsByGroupName(deviceOrganizationId, searchGroupName);
            }
        }
        List<V2DeviceGroupTreeResource> res = new ArrayList<>();
        if(deviceList != null && !deviceList.isEmpty()){
            res = treeResourcesBuilder(deviceList, searchGroupName, priority, groupList, possibleSelectOrganization, allEnabled, feature, disableByExistOfDevice, videoWallMode, syncMode, isNumOfDevGroup);
        }

        return res;
    }

    /**
     * Adds a group's total_count to its parent's entry in the map, or subtracts it, and returns
     * the same map it changed. Adding starts a missing parent at 0. Subtracting leaves the map
     * unchanged when the parent has no entry. With {7:0} and a group under parent 7 with total 4,
     * add gives {7:4}.
     */
    private Map<Long, Long> calcGroupCountMap(Map<Long, Long> pGroupCountMap, DeviceGroup group, boolean add){
        Long count = pGroupCountMap.get(group.getP_group_id());
        if(add){
            if(null == count){
                count = Long.valueOf(0);
            }
            pGroupCountMap.put(group.getP_group_id(), count+group.getTotal_count());
        }
        else{
            if(null == count){
                return pGroupCountMap;
            }
            pGroupCountMap.put(group.getP_group_id(), count-group.getTotal_count());
        }
        return pGroupCountMap;
    }
    /**
     * Maps each element through DeviceGroup.clone into a new list. The removals and setter calls
     * in getDeviceGroupPermissionList then act on that list and on the objects clone returns, not
     * on the list the DAO handed back.
     */
    public static List<DeviceGroup> deepCopy(List<DeviceGroup> origin) {
        return origin.stream()
         .map(DeviceGroup::clone)
         .collect(Collectors.toList());
    }
    
    /**
     * Trims an organization's group list down to the groups the user may see while keeping the
     * tree connected. It also recomputes each surviving organization's total_count from the
     * permitted groups. Depth-1 organization rows are never removed in the first pass. In the
     * second pass an organization row is dropped unless a count entry exists for it.
     */
    public List<DeviceGroup> getDeviceGroupPermissionList(String searchGroupName, long deviceOrganizationId, List<Long> permissionDeviceGroupList) throws SQLException{
        DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
        List<DeviceGroup> deviceGroupList = deepCopy(deviceGroupInfo.getAllDeviceGroupsByGroupName(deviceOrganizationId, searchGroupName));
        Map<Long, Long> pGroupCountMap = new HashMap<Long, Long>();
        User user = SecurityUtils.getLoginUser();
        long organId = deviceGroupInfo.getOrganGroupIdByName(user.getOrganization());
        
        // An organization id of 0 (the admin case noted inline) seeds a zero count for each
        // organization that contains a permitted group. Any other user seeds only their own
        // organization, so only those organizations can survive the second pass.
        if(organId == 0){   // for admin
            for (Long groupId : permissionDeviceGroupList) {
                Map organMap = deviceGroupInfo.getDeviceOrganizationByGroupId(groupId.intValue());
                pGroupCountMap.put((Long)organMap.get("GROUP_ID"), Long.valueOf(0));
            }
        }
        else{
            pGroupCountMap.put(organId, Long.valueOf(0));
        }
        Iterator<DeviceGroup> itr = deviceGroupList.iterator();
        while(itr.hasNext()){
            DeviceGroup group = itr.next();
            if(group.getGroup_depth() <= 1)
                continue;
            // A hidden group is removed, and each group whose parent was that group is moved up to
            // the hidden group's parent. For org 10 → 11 (hidden) → 12 (permitted), removing 11
            // makes 12's parent 10. This works in either visiting order, because the inner scan
            // covers the whole list.
            if(!permissionDeviceGroupList.contains(group.getGroup_id())){
                itr.remove();
                // The inner iterator only reads and sets fields, never removes, so the outer
                // iterator stays valid after its own remove.
                Iterator<DeviceGroup> subItr = deviceGroupList.iterator();
                while(subItr.hasNext()){
                    DeviceGroup subGroup = subItr.next();
                    if(subGroup.getGroup_depth() <= 1)
                        continue;
                    if(group.getGroup_id().equals(subGroup.getP_group_id())){
                        subGroup.setP_group_id(group.getP_group_id());
                    }
                }
            }else{
                // A permitted group adds its total_count under whatever parent id it has at the
                // moment it is visited. Only the entries keyed by organization ids are read later.
                pGroupCountMap = calcGroupCountMap(pGroupCountMap,group,true);
            }
        }
        itr = deviceGroupList.iterator();
        while(itr.hasNext()){
            DeviceGroup group = itr.next();
            // Organization rows with no count entry are dropped. The others get the summed count,
            // so a permitted group with total 5 placed directly under org 10 makes org 10's total
            // 5.
            if(group.getGroup_depth() <= 1){
                Long count = pGroupCountMap.get(group.getGroup_id());
                if(null == count){
                    itr.remove();
                }
                else{
                    group.setTotal_count(count);
                }
            }
        }
        return deviceGroupList;
    }
    
    /**
     * Moves a group under another group of the same organization. Both groups must pass the access
     * check. Their organization roots are compared, and a mismatch raises
     * BAD_REQUEST_HAVE_TO_MOVE_SAME_ORGANIZATION. The organization name is read before the move,
     * so updateOrgNameByGroupId can rewrite it from the old value. The name update and cache
     * refresh run before the result is tested, and a false result then raises
     * INTERNAL_SERVER_ERROR_SQLERROR.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Move Authority')")
    public V2CommonGroupResource moveGroup(Long groupId, Long destinationGroupId, Long changeInGroupDepth) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(groupId));
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(destinationGroupId));

        V2CommonGroupResource group = new V2CommonGroupResource();
        String table = "MI_DMS_INFO_GROUP";
        String strGroupId = String.valueOf(groupId);
        String parentGroupId = String.valueOf(destinationGroupId);
        LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();
        if("#".equals(parentGroupId)) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "destination group ID");
        }
        // The reported group depth is the value get_GroupDepth gives for the destination, taken
        // before the move.
        long depth = tree_dao.get_GroupDepth(parentGroupId, table);

        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        String gId = groupDao.getDeviceGroupRoot(Integer.parseInt(strGroupId));
        String pgId = groupDao.getDeviceGroupRoot(Integer.parseInt(parentGroupId));
        if (!gId.equals(pgId)) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_HAVE_TO_MOVE_SAME_ORGANIZATION);
        }

        String beforeOrgName = groupDao.getOrgNameByGroupId(Integer.valueOf(strGroupId).intValue());

        boolean result = groupDao.moveGroup(Integer.valueOf(strGroupId), Integer.valueOf(parentGroupId), changeInGroupDepth);

        groupDao.updateOrgNameByGroupId(beforeOrgName, Long.valueOf(strGroupId), Long.valueOf(parentGroupId));

        groupDao.updateCacheDeviceGroup();

        if (result){
            group.setGroupDepth(depth);
            group.setGroupId(groupId);
            group.setParentGroupId(Long.valueOf(parentGroupId));
            return group;
        }else {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
        }
    }

    /**
     * Moves devices into a group and redeploys their schedules. The target group and every device
     * are checked first. One failed check rejects the whole request through throwAuthException
     * before anything is moved. Each device then succeeds or fails on its own, and exceptions are
     * logged and collected. A missing login user raises UNAUTHORIZED_NOT_FOUND_USER_DETAIL.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Move Authority')")
    public V2CommonBulkResultResource<V2DeviceGroupMovement, String> moveDevices(List<String> deviceIds, String moveGroupId) throws Exception {
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(moveGroupId));
        boolean checkFlag = false;
        for (String deviceId: deviceIds) {
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
            } catch (Exception e) {
                checkFlag = true;
                break;
            }
        }
        if (checkFlag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE);
        }

        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        DeviceGroupDao devGroupDao = new DeviceGroupDao();
        DeviceLogManagerImpl.getInstance();
        MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
        MessageInfo msgInfo = MessageInfoImpl.getInstance();
        ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
        JobManager jobMgr = JobManagerImpl.getInstance();
        DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
        User user = SecurityUtils.getLoginUser();
        V2CommonBulkResultResource<V2DeviceGroupMovement, String> resource = new V2CommonBulkResultResource<>();
        List<V2DeviceGroupMovement> successList = new ArrayList<V2DeviceGroupMovement>();
        List<String> failList = new ArrayList<String>();
        String orgName = null;
        String userId = null;

        if(user != null){
            orgName = user.getOrganization();
            userId = user.getUser_id();
            Map<String, Long> groupMap = deviceGroupDao.getOrgGroupId(orgName);
            groupMap.get("group_id").toString();
            for(String deviceId : deviceIds){
                try {
                    V2DeviceGroupMovement result = new V2DeviceGroupMovement();
                    // Devices cannot be moved into a group that has a video-wall layout. The check
                    // is repeated for each device, and each one lands in failList.
                    boolean isVwlGroup = deviceGroupDao.isVwlGroup(moveGroupId);
                    if(isVwlGroup){
                        logger.error("vwllayout_group_delete_fail");
                        failList.add(deviceId);
                        continue;
                    }
                    String groupName= deviceGroupDao.getGroup(Integer.parseInt(moveGroupId)).getGroup_name();
                    Map map = new HashMap();
                    map.put("device_id", deviceId);
                    map.put("group_id", Long.parseLong(moveGroupId));
                    String prvGroupName = (String) deviceGroupDao.getGroupNameByDeviceId(deviceId).get("group_name");
                    Device device = deviceDao.getDevice(deviceId);
                    map.put("device_type", device.getDevice_type());
                    // The organization stored with the device is that of the destination group,
                    // looked up from the map's group id.
                    String organization = null;
                    if(map.get("organization") == null){
                        organization = devGroupDao.getOrgNameByGroupId((Long)map.get("group_id"));
                    }else{
                        organization = (String)map.get("organization");
                    }
                    map.put("organization", organization);
                    // A child count is sent along only when the device reports a non-zero one.
                    if(device.getChild_cnt() != null && device.getChild_cnt() != 0) {
                        map.put("child_cnt", device.getChild_cnt());
                    }

                    // device info json info
                    result.setDeviceId(deviceId);
                    result.setGroupId(moveGroupId);
                    result.setDeviceType(device.getDevice_type());
                    result.setOrganizationName(organization);
                    result.setChildDeviceCount(device.getChild_cnt());

                    String oldGroupId = deviceDao.getDeviceGroupIdByDeviceId(deviceId);

                    // Group device totals are adjusted before the device row is moved: the old
                    // group is decremented by 1 and the destination incremented by 1.
                    deviceDao.removeDeviceTotalCount(Long.valueOf(oldGroupId), 1);
                    deviceDao.deviceTotalCount(Long.valueOf(moveGroupId), 1);
                    int cnt = deviceDao.setDeviceGroupId(map);

                    // A device row that was actually updated (count above 0) gets the
                    // destination's preconfiguration deployed.
                    if(cnt > 0)   //초기배포
                    {
                        DevicePreconfigInfo preconfigInfo = DevicePreconfigInfoImpl.getInstance();
                        preconfigInfo.deployToDevice(device);
                    }

                    // After a schedule reload, the device's current schedule status drives
                    // redeployment of its content schedule, message schedule and job schedule. A
                    // device with no status goes to failList, but its group, totals and
                    // preconfiguration have already been changed above.
                    monMgr.scheduleReload(deviceId, 1);
                    ScheduleInfoEntity schEntity = monMgr.getScheduleStatus(deviceId);

                    if(schEntity != null){
                        schInfo.deploySchedule(deviceId, schEntity.getScheduleId(), schEntity.getScheduleVersion());
                        msgInfo.deployMessage(deviceId, schEntity.getMessageId(), schEntity.getMessageVersion());

                        Device tmpDev = deviceDao.getDevice(deviceId);
                        jobMgr.deployJobSchedule("", tmpDev);

                        //성공(device json info)
                        result.setResult("Success");
                        result.setReason("device_group_move_success");

                        deviceGroupDao.updateCacheDeviceGroup();

                        successList.add(result);
                    } else {    //실패
                        failList.add(deviceId);
                    }
                }  catch (Exception e) {
                    logger.error("[REST_v2.0][DEVICE GROUP SERVICE][moveDevices] " + ExceptionCode.RES909[2] + " deviceId : " + deviceId, e);
                    failList.add(deviceId);
                }
            }
            resource.setSuccessList(successList);
            resource.setFailList(failList);
            return resource;
        }else{
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
        }
    }

    /**
     * Lists the tag values of each device in the group that is not a child device, as input for
     * choosing backup players. A device whose lookup throws is logged and added to failList by id,
     * and the loop continues with the next device.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public V2CommonBulkResultResource<V2DeviceTag, String> backupTagChecking(String groupId) throws Exception {
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(groupId));
        V2CommonBulkResultResource<V2DeviceTag, String> resource = new V2CommonBulkResultResource<>();
        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        DeviceSystemSetupConfManager SystemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance("PREMIUM");
        List<V2DeviceTag> successList = new ArrayList<V2DeviceTag>();
        List<String> failList = new ArrayList<String>();
        List<Map<String, String>> deviceList = deviceDao.getNotChildDeviceIdListByGroup(Integer.parseInt(groupId));
        String tagValueList = null;
        String tempDeviceId = null;
        String tempDeviceName =null;
        for (int i = 0; i < deviceList.size(); i++) {
            try {
                tempDeviceId = deviceList.get(i).get("device_id");
                tagValueList = SystemSetupDao.getTagValueListString(tempDeviceId);
                tempDeviceName = deviceDao.getDeviceNameById(tempDeviceId);
                V2DeviceTag tagInfo = new V2DeviceTag();
                tagInfo.setDeviceName(tempDeviceName);
                tagInfo.setDeviceId(tempDeviceId);
                tagInfo.setTagNameList(tagValueList);
                successList.add(tagInfo);
            } catch (Exception e) {
                logger.error("", e);
                failList.add(tempDeviceId);
            }
        }
        resource.setSuccessList(successList);
        resource.setFailList(failList);
        return resource;
    }

    /**
     * Removes backup play from a group in three phases. First each backup player's redundancy flag
     * and waiting commands are cleared and it is sent a "Restore" connection status. Then every
     * device in the group gets the normal monitoring interval pushed again. Finally the group's
     * redundancy flag and backup rows are deleted, and a failure there throws
     * INTERNAL_SERVER_ERROR_SQLERROR and discards the lists. A device can appear in both lists,
     * for example restored in phase one but failing in phase two.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public V2CommonBulkResultResource<String, String> backupClear(String groupId, HttpServletRequest request) throws Exception{
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(groupId));
        V2CommonBulkResultResource<String, String> resource = new V2CommonBulkResultResource<>();
        List<String> successList = new ArrayList<String>();
        List<String> failList = new ArrayList<String>();

        groupId = StrUtils.nvl(groupId);
        logger.info("[BACKUP - Clear] groupID: " + groupId);

        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        DeviceConfManager deviceConfManager = DeviceConfManagerImpl.getInstance();

        int tempGroupId = Integer.parseInt(groupId);
        List<Map> backupPlayerList = groupDao.getRedundantDeviceIdbyGroupId(tempGroupId);
        List<String> backupPlayerListString = new ArrayList<String>();
        for (int i = 0; i < backupPlayerList.size(); i++) {
            String tempRedDeviceID = backupPlayerList.get(i).get("device_id").toString();

            try {

                // The id is recorded before the restore calls, so phase two still treats a device
                // as a backup player even if its restore failed.
                backupPlayerListString.add(tempRedDeviceID);

                deviceDao.addRedundancyStatus(tempRedDeviceID, false);
                deviceDao.deleteWaitingMo(tempRedDeviceID);

                deviceConfManager.reqSetDeviceConnStatus(tempRedDeviceID, ".MO.DEVICE_CONF.PROCESS.CONN_STATUS", "Restore");
                successList.add(tempRedDeviceID);
            } catch (Exception  e) {
                logger.error("[BACKUP PLAY - CLEAR] BACKUP PLAYER  Restore Tags -" +
                        "send MO MO.DEVICE_CONF.PROCESS.CONN_STATUS -- backupDeviceId: " + tempRedDeviceID +
                        " backupChangeInfoValue: " + "Restore", e);
                failList.add(tempRedDeviceID);
            }
        }

        DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
        // The normal interval comes from device.monitoring.refresh_interval. If it is missing,
        // Long.parseLong throws for each device, and each one goes to failList.
        String refresh_interval = CommonConfig.get("device.monitoring.refresh_interval");
        List<Map<String, String>> deviceList = deviceDao.getDeviceIdListByGroup(Integer.parseInt(groupId));
        for(int j =0; j < deviceList.size(); j++){
            DeviceSystemSetupConf info = new DeviceSystemSetupConf();
            String tempDeviceID = deviceList.get(j).get("device_id");
            try {
                // Former backup players that report a download mode are switched to
                // DOWNLOAD_MODE_ASSIGNED_ONLY. Other devices only get the interval.
                if (backupPlayerListString.contains(tempDeviceID)) {
                    Device device = deviceDao.getDevice(tempDeviceID);
                    if(device.getContents_download_mode() != null) {
                        info.setContents_download_mode(CommonDataConstants.DOWNLOAD_MODE_ASSIGNED_ONLY);
                    }
                }
                info.setMonitoring_interval(Long.parseLong(refresh_interval));
                info.setDevice_id(tempDeviceID);
                // The HTTP session id is passed as the request identifier for the setup command,
                // so request must carry a session.
                confManager.reqSetSystemSetupToDevice(info, request.getSession().getId(), "PREMIUM");
                logger.info("[BACKUP - CLEAR] Restore Monitoring Interval deviceID: "+ tempDeviceID + " Monitoring Interval: " + refresh_interval);
                // The contains checks keep a device from being listed twice within the same list
                // across both phases.
                if(!successList.contains(tempDeviceID)) successList.add(tempDeviceID);
            } catch (Exception e) {
                logger.error("[BACKUP - CLEAR] Restore Monitoring Interval deviceID: "+ tempDeviceID + " Monitoring Interval: " + refresh_interval, e);
                if(!failList.contains(tempDeviceID)) failList.add(tempDeviceID);
            }
        }

        try {
            groupDao.setIsRedundancy(Long.parseLong(groupId), false);
            deviceDao.deleteBackupPlayer(tempGroupId);
            deviceDao.deleteBackupTargetPlayer(tempGroupId);
        } catch (Exception e) {
            logger.error(e);
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
        }
        resource.setSuccessList(successList);
        resource.setFailList(failList);
        return resource;
    }

    /**
     * Prepares a layout-authoring session for a group. Every device directly in the group must be
     * connected, and the scan stops at the first one that is not, which raises
     * INTERNAL_SERVER_ERROR_ALL_DEVICE_CONNECT_FAIL. An empty group counts as connected. The user
     * then gets a new PREMIUM token, and the encrypted password derived from login id and token is
     * returned with it.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public V2DeviceSetSboxLayoutResource connectionCheckByGroupId(Long groupId) throws Exception {
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, groupId);
        UserContainer userContainer = SecurityUtils.getUserContainer();
        V2DeviceSetSboxLayoutResource resource = new V2DeviceSetSboxLayoutResource();

        Locale locale = SecurityUtils.getLocale();
        String groupIdStr = groupId.toString();
        boolean isAllConncected = true;

        //Is All connected
        DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
        List<String> deviceIdList = deviceGroupInfo.getChildDeviceIdList(Integer.parseInt(groupIdStr), false);

        for(int i=0; i < deviceIdList.size(); i++){
            if(!DeviceUtils.isConnected(deviceIdList.get(i))){
                isAllConncected = false;
                break;
            }
        }
        if(isAllConncected){
            EncryptionManager encManager = EncryptionManagerImpl.getInstance();

            String token = null;
            String loginId = userContainer.getUser().getUser_id();
            TokenRegistry tr = TokenRegistry.getTokenRegistry();
            token = tr.issueToken(loginId, userContainer, "PREMIUM");
            String userPassword = encManager.getEncryptionPassword(loginId, token);

            resource.setUserId(loginId);
            resource.setToken(token);
            // The path is built from the layoutauthor.context setting. A context of "la" gives
            // "/la/index.jsp", and a missing setting gives "//index.jsp".
            resource.setLayoutAuthorPath("/"+StrUtils.nvl(CommonConfig.get("layoutauthor.context"))+"/index.jsp");
            resource.setLanguage(String.valueOf(locale));
            resource.setDeviceGroupId(groupIdStr);
            resource.setUserPassword(userPassword);
            return resource;
        }else{
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_ALL_DEVICE_CONNECT_FAIL);
        }
    }

    /**
     * Returns the video-wall layouts stored for a group together with the layout id currently
     * assigned to it, which may be null or empty when none is assigned.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public V2VwlLayoutManagerResource vwlLayoutManager(Long groupId) throws Exception {
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, groupId);
        String groupIdStr = groupId.toString();
        VwlLayoutManager vwlLayoutDao = VwlLayoutManagerImpl.getInstance();
        DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();

        String curr_vwt_id = deviceGroupDao.getVwlLayoutIdByGroupId(groupIdStr);
        List<VwlLayout> vwlLayoutList = vwlLayoutDao.getVwlLayoutsByGroupId(Integer.parseInt(groupIdStr));
        V2VwlLayoutManagerResource resource = new V2VwlLayoutManagerResource();
        resource.setVwlLayoutList(vwlLayoutList);
        resource.setGroupId(groupId);
        resource.setCurrVwtId(curr_vwt_id);

        return resource;
    }

    /**
     * Splits a group's devices into backup players and targets. Ids named in the body, matched
     * without regard to case, become backup players. Every other device becomes a target showing
     * the group's program name, or "-" when there is none. For devices A, B, C and body [b], the
     * backup list is [B] and the targets are [A, C]. A failing lookup raises
     * BAD_REQUEST_PARAMETER_INVALID for groupId, and an empty group or a null device entry raises
     * DATA_NOT_FOUND_FORMAT.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public V2DeviceBackupModeResource backupModeSelect(String groupId, V2CommonIds body) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(groupId));
        V2DeviceBackupModeResource resource = new V2DeviceBackupModeResource();
        Long groupIdLong;
        String programName = "-";
        List<String> backupPlay = body.getIds();
        int listSize = 0;
        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        List<V2DeviceTargetResource> targetList = new ArrayList<V2DeviceTargetResource>();
        List<V2DeviceBackupResource> backupList = new ArrayList<V2DeviceBackupResource>();

        groupIdLong = Long.parseLong(groupId);
        List<Device> backupDeviceGroupList = null;
        DeviceMonitoring programInfo = null;
        try{
            backupDeviceGroupList = deviceDao.getDeviceListByGroupId(groupIdLong);
            programInfo = deviceDao.getProgramInfoByDeviceGroupId(groupIdLong);
        } catch (Exception e){
            logger.error("[REST_v2.0][DEVICE GROUP SERVICE][backupModeSelect] Invalid groupId.", e);
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");
        }
        if( programInfo != null){
            programName = programInfo.getProgram_name();
        }
        if( backupDeviceGroupList != null){
            listSize = backupDeviceGroupList.size();
        }
        if(listSize > 0){
            Device tempDevice;
            boolean flag = false;
            for(int i = 0; i< listSize; i++)
            {
                tempDevice = backupDeviceGroupList.get(i);
                if(tempDevice == null) {
                    flag =true;
                    break;
                }else{
                    boolean isChecked =true;
                    // Each group device is compared against the whole id list, which costs devices
                    // × ids string comparisons.
                    for(int j = 0; j<backupPlay.size(); j++)
                    {
                        if(tempDevice.getDevice_id().equalsIgnoreCase(backupPlay.get(j)))
                        {
                            isChecked = false;
                            break;
                        }
                    }
                    if(isChecked){
                        V2DeviceTargetResource targetInfo = new V2DeviceTargetResource();
                        targetInfo.setDeviceName(tempDevice.getDevice_name());
                        targetInfo.setDeviceId(tempDevice.getDevice_id());
                        targetInfo.setScheduleName(programName);
                        targetInfo.setIpAddress(tempDevice.getIp_address());
                        targetList.add(targetInfo);
                    }else{
                        V2DeviceBackupResource backupInfo = new V2DeviceBackupResource();
                        backupInfo.setBackupPlayerId(tempDevice.getDevice_id());
                        backupInfo.setBackupPlayerName(tempDevice.getDevice_name());
                        backupList.add(backupInfo);
                    }
                }
            }
            if(flag){
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "device information");
            }else{
                resource.setTargetList(targetList);
                resource.setBackupList(backupList);
                return resource;
            }
        }else{
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "list of device information by groupId");
        }
    }

    /**
     * Stores a backup-play setup for a group. The first deviceCount ids become backup players, so
     * deviceCount must not exceed the number of ids. Every other device in the group becomes a
     * target, and every device gets the faster backup monitoring interval. The group is finally
     * flagged as redundant. A single backupInfo object is reused for all rows, so fields not set
     * in an iteration keep earlier values, and the response reports the state after the last
     * device.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
    public V2DeviceBackupPlayInfoRes saveBackupPlayConfiguration(long groupId, V2DeviceBackupPlayInfoReq backupPlayInfo) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(groupId));

        List<String> deviceIds = backupPlayInfo.getDeviceIds();
        String backupMode = backupPlayInfo.getBackupMode();
        List<V2DeviceBackupMapInfo> backupMapInfo = backupPlayInfo.getBackupMapInfos();
        Integer tempBackupCnt = backupPlayInfo.getDeviceCount();
        boolean isOwnContent = backupPlayInfo.getIsOwnContent();
        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

        boolean is_auto = false;
        // Only "AUTOMATE", matched without regard to case, selects automatic mode. Any other value
        // is stored as given and uses the manual mappings.
        if(backupMode.equalsIgnoreCase("AUTOMATE"))
        {
            is_auto = true;
        }

        int backupDeviceCnt = 0;
        if(tempBackupCnt != null)
        {
            backupDeviceCnt  = tempBackupCnt;
        }

        logger.info("[BACKUP - SET] groupID: " + groupId + " Backup Mode: " + backupMode + " Backup Device(s): " + ConvertUtil.convertListToStringWithSeparator(deviceIds, ",") + " ownContent : "+ isOwnContent);

        String tempDeviceID = null;
        BackupPlayEntity backupInfo = new BackupPlayEntity();
        V2DeviceBackupPlayInfoRes res = new V2DeviceBackupPlayInfoRes();
        backupInfo.setGroup_id(groupId);
        backupInfo.setBackup_mode(backupMode);
        if(isOwnContent){
            backupInfo.setOwn_content(true);
        }
        for(int i =0; i <backupDeviceCnt; i++)
        {
            tempDeviceID = deviceIds.get(i);
            // The redundancy flag is set without a guard, so a failure here aborts the call.
            // Failures in adding the waiting-command entry or the backup player row are only
            // logged at info level, and the loop carries on.
            deviceDao.addRedundancyStatus(tempDeviceID, true);
            try{
                deviceDao.addDeviceWaitingMo(tempDeviceID);
            }catch(Exception e){
                logger.info(e.getMessage());
            }

            backupInfo.setBackup_device_id(tempDeviceID);
            backupInfo.setBusy_level(0);
            try{
                deviceDao.addBackupPlayer(backupInfo);
            }catch(Exception e){
                logger.info(e.getMessage());
            }
        }

        DeviceSystemSetupConf info = new DeviceSystemSetupConf();
        DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
        // The interval defaults to 3 and is replaced by
        // device.monitoring.backupPlay_refresh_interval when that setting is present and
        // non-empty.
        Long backupRefreshInterval = 3L;
        if(CommonConfig.get("device.monitoring.backupPlay_refresh_interval") != null && !CommonConfig.get("device.monitoring.backupPlay_refresh_interval").isEmpty()) {
            backupRefreshInterval = Long.parseLong(CommonConfig.get("device.monitoring.backupPlay_refresh_interval"));
        }
        List<Map<String, String>> backupPlayerMappings = new ArrayList<Map<String, String>>();
        if(!is_auto && backupMapInfo != null && !backupMapInfo.isEmpty()){
            for (int j = 0; j < backupMapInfo.size(); j++) {
                V2DeviceBackupMapInfo backupMap = backupMapInfo.get(j);
                Map<String, String> tempBackupMap = new HashMap<String, String>();
                // An incomplete mapping still adds an empty map at the same index, so the list
                // stays aligned with the request. Such entries are skipped later, because both
                // looked-up values become empty.
                if(backupMap != null && !backupMap.getBackupPlayId().isEmpty() && !backupMap.getTargetDeviceId().isEmpty()){
                    tempBackupMap.put("backupPlayId", backupMap.getBackupPlayId());
                    tempBackupMap.put("targetDeviceId", backupMap.getTargetDeviceId());
                }
                backupPlayerMappings.add(j, tempBackupMap);
            }
        }

        List<Map<String, String>> deviceList = deviceDao.getDeviceIdListByGroup(CommonUtils.safeLongToInt(groupId));

        for(int j =0; j < deviceList.size(); j++)
        {
            tempDeviceID = deviceList.get(j).get("device_id");
            info = new DeviceSystemSetupConf();
            // Devices that are already backup players are not written as targets. They only have a
            // non-null download mode switched to DOWNLOAD_MODE_ALL.
            boolean    isBackupPlayer = deviceDao.isRedundancyDevice(tempDeviceID);
            if(!isBackupPlayer)
            {
                backupInfo.setDevice_id(tempDeviceID);
                // In automatic mode a target is stored with an empty backup id. In manual mode the
                // last mapping whose target id matches the device, ignoring case, supplies the
                // backup id.
                if(is_auto)
                {
                    backupInfo.setBackup_device_id("");
                }else{
                    for(int k = 0; k<backupPlayerMappings.size(); k++)
                    {
                        String tempTargetDeviceId = StrUtils.nvl(backupPlayerMappings.get(k).get("targetDeviceId"));
                        String tempBackupPlayId = StrUtils.nvl(backupPlayerMappings.get(k).get("backupPlayId"));
                        if(!tempTargetDeviceId.isEmpty() && tempTargetDeviceId.equalsIgnoreCase(tempDeviceID) && !tempBackupPlayId.isEmpty())
                        {
                            backupInfo.setBackup_device_id(tempBackupPlayId);
                        }
                    }
                }
                try{
                    deviceDao.addBackupTargetPlayer(backupInfo);
                }catch(Exception e){
                    logger.info(e.getMessage());
                }

            }else{
                Device device = deviceDao.getDevice(tempDeviceID);
                if(device.getContents_download_mode() != null) {
                    info.setContents_download_mode(CommonDataConstants.DOWNLOAD_MODE_ALL);
                }
            }

            info.setMonitoring_interval(backupRefreshInterval);
            info.setDevice_id(tempDeviceID);
            // Each setup command gets a new random UUID as its request identifier, since there is
            // no HTTP session in this method.
            confManager.reqSetSystemSetupToDevice(info, UUID.randomUUID().toString(), "PREMIUM");
            logger.info("[BACKUP - SET] Set Monitoring Interval deviceID: "+ tempDeviceID + " Monitoring Interval: " + backupRefreshInterval);
        }
        groupDao.setIsRedundancy(groupId, true);
        res.setDeviceId(backupInfo.getDevice_id());
        res.setBackupDeviceId(backupInfo.getBackup_device_id());
        res.setBusyLevel(backupInfo.getBusy_level());
        res.setWaitingMoCount(backupInfo.getWaiting_mo_count());
        res.setBackupMode(backupInfo.getBackup_mode());
        res.setGroupId(backupInfo.getGroup_id());
        res.setIsOwnContent(backupInfo.getOwn_content());
        res.setBackupRefreshInterval(backupRefreshInterval);

        return res;
    }

    /**
     * Works out which group menus the caller may open. A video-wall layout menu appears for
     * non-root groups below organization level when the user holds Device Control and the group
     * type qualifies. A backup-play menu appears when server redundancy is on and the group
     * qualifies. An analytics store menu appears when the license count is above zero. Each menu
     * gets sub-entries that depend on the group's current state.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public V2DeviceAvailableMenuResource availableMenu(String groupId) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(groupId));

        V2DeviceAvailableMenuResource resource = new V2DeviceAvailableMenuResource();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        boolean isRedundancySet = false;
        boolean isRedundancyGroup = false;
        boolean isEnableRedundancy = false;

        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        DeviceGroup deviceGroup = groupDao.getGroup(Integer.parseInt(groupId));
        Long groupPriority = deviceGroup.getMin_priority();


        if(!groupId.equals(ROOT_GROUP_ID) && deviceGroup.getGroup_depth() > 1 && userContainer.checkAuthority("Device Control"))
        {
            // 선택한 디바이스 그룹이 단일 디바이스가 아니라면 레이아웃 설정
            String deviceGroupType = deviceGroup.getGroup_type();
            // The layout menu needs a non-empty group type, a minimum priority of 10 or more (or
            // 110), and a type other than 3rdPartyPLAYER. LEDBOX groups are then excluded by the
            // check below.
            if(deviceGroupType != null && !deviceGroupType.equals("") && (groupPriority >= 10 || groupPriority == 110)
                    && !deviceGroupType.equalsIgnoreCase("3rdPartyPLAYER")) {

                boolean allowVwlLayoutMng = true;

                if (deviceGroupType.equalsIgnoreCase("LEDBOX"))
                {
                    allowVwlLayoutMng = false;
                }

                if (allowVwlLayoutMng) {
                    Menu vwlLayoutMng = new Menu();
                    vwlLayoutMng.setName("vwlLayoutMng");
                    vwlLayoutMng.setSubMenu(true);
                    resource.setVwlLayoutMng(vwlLayoutMng);

                    Menu vwlLayoutSetting = new Menu();
                    vwlLayoutSetting.setName("COM_TEXT_SETTING_P");
                    vwlLayoutSetting.setUrl("");
                    vwlLayoutSetting.setSubKey("vwlLayoutNew");
                    vwlLayoutMng.addSubMenu(vwlLayoutSetting);

                    // Preview and cancel entries are only offered once the group already has a
                    // video-wall layout. Otherwise the setting entry is the only one.
                    boolean isVwlGroup = groupDao.isVwlGroup(groupId);

                    if (isVwlGroup) {
                        Menu vwlLayoutPreview = new Menu();
                        vwlLayoutPreview.setName("COM_DID_VWL_PREVIEW");
                        vwlLayoutPreview.setUrl("");
                        vwlLayoutPreview.setSubKey("vwlLayoutPreview");
                        vwlLayoutMng.addSubMenu(vwlLayoutPreview);

                        Menu vwlLayoutCancel = new Menu();
                        vwlLayoutCancel.setName("BUTTON_CANCEL_P");
                        vwlLayoutCancel.setUrl("");
                        vwlLayoutCancel.setSubKey("vwlLayoutCancel");
                        vwlLayoutMng.addSubMenu(vwlLayoutCancel);
                    }
                }
            }
        }
        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        // The redundancy switch is read from the server settings of organization 0 and cast
        // straight to boolean, so REDUNDANCY_ENABLE must be present there.
        Map infoMap = serverSetupDao.getServerInfoByOrgId(0L);
        int deviceCount = deviceDao.getDeviceCountBygroupId(Long.parseLong(groupId));
        String deviceType = deviceGroup.getGroup_type();
        boolean isRedundancy = (boolean) infoMap.get(("REDUNDANCY_ENABLE"));
        isEnableRedundancy = false;

        if(isRedundancy) {
            isRedundancyGroup = groupDao.isRedundancyGroup(Integer.parseInt(groupId));
            if (isRedundancyGroup) {
                if (groupDao.getRedundantDeviceIdbyGroupId(Integer.parseInt(groupId)).isEmpty()) {
                    isRedundancySet = false;
                } else {
                    isRedundancySet = true;
                }
            }
            // Backup play is offered for typed groups with a minimum priority of 10 or more, or
            // exactly -2.
            if (deviceType != null && (groupPriority >= 10 || groupPriority == -2)) {
                isEnableRedundancy = true;
            }
        }

        if(isEnableRedundancy){
            Menu backupPlay = new Menu();
            backupPlay.setName("MIS_SID_20_BACKUP_PLAY");
            backupPlay.setSubMenu(true);
            // A group that already has backup players gets only a cancel entry. Otherwise setup is
            // offered only with more than one device, so a -2 group with 3 devices and no backups
            // gets the setting entry, and a single-device group gets no backup menu.
            if(isRedundancySet){
                resource.setBackupPlay(backupPlay);
                // backup play cancel
                Menu backupPlayCancel = new Menu();
                backupPlayCancel.setName("BUTTON_CANCEL_P");
                backupPlayCancel.setSubKey("backupPlayCancel");
                backupPlay.addSubMenu(backupPlayCancel);
            }else if( deviceCount > 1) {
                resource.setBackupPlay(backupPlay);
                // backup play setting
                Menu backupPlaySetting = new Menu();
                backupPlaySetting.setName("COM_TEXT_SETTING_P");
                backupPlaySetting.setSubKey("backupPlaySetting");
                backupPlay.addSubMenu(backupPlaySetting);
            }
        }

        SlmLicenseManager slmlicenseMgr = SlmLicenseManagerImpl.getInstance();
        int result = slmlicenseMgr.getLicenseCountByProductCode("010D0E");

        // The analytics menu needs a positive license count for the product code passed above, and
        // is limited to non-root groups below organization level.
        if(result > 0) {

            if (!groupId.toString().equals(ROOT_GROUP_ID) && deviceGroup.getGroup_depth() > 1) {// Analysis Store

                Menu analyticsStoreSetting = new Menu();
                analyticsStoreSetting.setName("Analytics Store");
                analyticsStoreSetting.setSubMenu(true);

                Menu analyticsStoreEnable = new Menu();
                analyticsStoreEnable.setName("TEXT_ENABLE2_P");
                analyticsStoreEnable.setSubKey("analyticsStoreEnable");
                analyticsStoreSetting.addSubMenu(analyticsStoreEnable);

                Menu analyticsStoreCancel = new Menu();
                analyticsStoreCancel.setName("BUTTON_CANCEL_P");
                analyticsStoreCancel.setSubKey("analyticsStoreCancel");
                analyticsStoreSetting.addSubMenu(analyticsStoreCancel);

                resource.setAnalyticsStoreSetting(analyticsStoreSetting);
            }

        }
        return resource;
    }

    /**
     * Builds a video-wall preview for a group that has a layout id, and raises
     * DATA_NOT_FOUND_FORMAT for vwtId when it has none. Per-device positions, sizes and bezels
     * come from the layout DAO. Linearity and the grid counts come from the first layout row.
     * Devices with a screen capture get a thumbnail link. The document size is the bounding box of
     * all devices for a non-linear layout, or the first device's size for a linear one.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public V2DeviceVwlPreviewResorce vwlPreview(String groupId) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(groupId));
        VwlLayoutDao vwldao = new VwlLayoutDao();

        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        String vwt_id = groupDao.getVwlLayoutIdByGroupId(groupId);

        if(StrUtils.nvl(vwt_id).equals("")){
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "vwtId");
        }

        ArrayList<VwlDeviceLayout> layoutResult = new ArrayList<VwlDeviceLayout>();
        // The DAO fills the passed list in place with the devices' layout rows.
        vwldao.getVwlLayoutGroupId(layoutResult, groupId, vwt_id);
        List<VwlVwtLayout> vwlLayout = null;
        vwlLayout = vwldao.getVwlLayoutVwt(vwt_id);
        ScreenCaptureEntity scInfo = new ScreenCaptureEntity();
        ScreenCaptureDAO scDao = new ScreenCaptureDAO();

        V2DeviceVwlPreviewResorce resource = new V2DeviceVwlPreviewResorce();
        if(vwlLayout.get(0).getIs_linear()){
            resource.setLinear(true);
        }else{
            resource.setLinear(false);
        }

        int width = 0;
        int height = 0;

        resource.setxCount(String.valueOf(vwlLayout.get(0).getX_count()));
        resource.setyCount(String.valueOf(vwlLayout.get(0).getY_count()));
        resource.setVwtId(vwlLayout.get(0).getVwt_id());

        List<V2DeviceSubVwlPreviewResource> list = new ArrayList<V2DeviceSubVwlPreviewResource>();

        for(int i = 0; i < layoutResult.size(); i++){
            V2DeviceSubVwlPreviewResource monitor = new V2DeviceSubVwlPreviewResource();

            long position_x = 0;
            long position_y = 0;
            long bezel_leftright = 0;
            long bezel_topbottom = 0;

            // Null positions and bezels become 0 for the monitor fields only. The bounding-box
            // lines below read the raw getters again.
            if(layoutResult.get(i).getPosition_x() != null){ position_x = layoutResult.get(i).getPosition_x();}
            if(layoutResult.get(i).getPosition_y() != null){ position_y = layoutResult.get(i).getPosition_y();}
            if(layoutResult.get(i).getBezel_leftright() != null){ bezel_leftright = layoutResult.get(i).getBezel_leftright();}
            if(layoutResult.get(i).getBezel_topbottom() != null){ bezel_topbottom = layoutResult.get(i).getBezel_topbottom();}

            monitor.setDeviceId(layoutResult.get(i).getDevice_id());
            monitor.setWidth(layoutResult.get(i).getWidth());
            monitor.setHeight(layoutResult.get(i).getHeight());
            monitor.setPositionX((int) position_x);
            monitor.setPositionY((int) position_y);
            monitor.setBezelLeftright((int)bezel_leftright);
            monitor.setBezelTopbottom((int)bezel_topbottom);
            monitor.setMapId(String.valueOf(layoutResult.get(i).getMap_id()));
            monitor.setIpAddress(String.valueOf(layoutResult.get(i).getIp_address()));
            monitor.setDeviceName(String.valueOf(layoutResult.get(i).getDevice_name()));
            scInfo = scDao.selInfoById(layoutResult.get(i).getDevice_id());

            if (scInfo != null) {
                // The thumbnail link is set only when the stored capture file name has an
                // extension, that is, when splitting on "." gives at least two parts. The link
                // itself is built from the device id plus ".jpg", not from the stored name.
                String fileName[] = scInfo.getFile_name().split("\\.");

                if (fileName.length >= 2) {
                    monitor.setImageUrl("/restapi/v2.0/cms/contents/thumbnails/CAPTURE?capturedFileName="+ layoutResult.get(i).getDevice_id()+".jpg");
                    monitor.setImageId("CAPTURE");
                    monitor.setImageFilename("capturedFileName="+ layoutResult.get(i).getDevice_id()+".jpg");
                }
            }
            // Width and height track the largest right and bottom edges. A device at x 1920 with
            // width 1920 pushes width to 3840. Each term is narrowed through safeLongToInt, which
            // throws if a value exceeds the int range.
            if (width <= safeLongToInt(layoutResult.get(i).getPosition_x()) + safeLongToInt(layoutResult.get(i).getWidth()))
            {
                width =  safeLongToInt(layoutResult.get(i).getPosition_x()) + safeLongToInt(layoutResult.get(i).getWidth());
            }

            if (height <= safeLongToInt(layoutResult.get(i).getPosition_y()) + safeLongToInt(layoutResult.get(i).getHeight()))
            {
                height =  safeLongToInt(layoutResult.get(i).getPosition_y()) + safeLongToInt(layoutResult.get(i).getHeight());
            }

            list.add(monitor);
        }
        if(!vwlLayout.get(0).getIs_linear()){
            resource.setDocumentWidth(String.valueOf(width));
            resource.setDocumentHeight(String.valueOf(height));
        }else{
            resource.setDocumentWidth(String.valueOf(layoutResult.get(0).getWidth()));
            resource.setDocumentHeight(String.valueOf(layoutResult.get(0).getHeight()));
        }
        resource.setMonitorList(list);
        return resource;
    }

    /**
     * Removes a group's video-wall layout, then redeploys the group's default program. That
     * program is re-assigned to the group, loaded, restricted to this group id and sent through
     * deployDefaultPrograms. Any failure, including one while cancelling the layout, raises
     * INTERNAL_SERVER_ERROR_UNKNOWN. The group id is returned on success.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
    public String cancelVwl(String groupId) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(groupId));
        Long longGroupId = Long.parseLong(groupId);

        try {
            cancelVwllayoutGroup(groupId);
            DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
            String defaultProgramId = deviceGroupDao.getDefaultProgramId(longGroupId);
            ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
            schInfo.setDefaultProgramId(longGroupId, defaultProgramId);

            ScheduleInfoDAO dao  =new ScheduleInfoDAO();
            ScheduleAdminDao adminDao = new ScheduleAdminDao();
            List<ProgramEntity> listPrograms = new ArrayList<ProgramEntity>();
            ProgramEntity program = dao.getProgram(defaultProgramId);
            program.setDevice_group_ids(groupId.toString());
            listPrograms.add(program);
            if(listPrograms != null && listPrograms.size()>0)
                adminDao.deployDefaultPrograms(listPrograms);
        } catch ( Exception e) {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
        }
        return groupId;
    }

    /**
     * Clears the layout from each device directly in the group. Each device's stored layout id is
     * emptied and its layout info deleted, and the group's layout is cancelled. Each device is
     * then sent a REMOVE_LAYOUT deployment with the empty layout file, and the device-group cache
     * is refreshed. It returns true whenever it completes, and failures come out as exceptions.
     */
    public boolean cancelVwllayoutGroup(String groupId) throws Exception, SQLException
    {
        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();

        List<String> deviceIdList = deviceGroupInfo.getChildDeviceIdList(Integer.parseInt(groupId), false);
        int loopSize = deviceIdList.size();
        for(int i=0; i < loopSize; i++)
        {
            Device device = deviceInfo.getDevice(deviceIdList.get(i));
            device.setVwt_id("");
            deviceInfo.setDevice(device);
            deviceInfo.deleteVwtInfo(deviceIdList.get(i));
        }
        deviceGroupInfo.cancelVwlGroup(groupId);
        VwlLayoutManager VwlLayoutManager1 = VwlLayoutManagerImpl.getInstance();

        // The VWT_HOME setting's forward slashes are converted to the platform separator before
        // the file name is added. On Windows "/data/vwt" gives "\data\vwt\EMPTY_LAYOUT.VWL".
        String file_path = CommonConfig.get("VWT_HOME").replace('/', File.separatorChar) +File.separator+ "EMPTY_LAYOUT.VWL";

        for(String deviceId : deviceIdList){
            VwlLayoutManager1.deployVwlLayout(deviceId, "REMOVE_LAYOUT", "0",  file_path);
        }

        DeviceGroupInfo groupInfo = DeviceGroupInfoImpl.getInstance();
        groupInfo.updateCacheDeviceGroup();

        return true;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public List<V2TagResource> getDeviceTagsByGroupIds(V2CommonGroupIds ids) throws SQLException {
        // Delegates wholly to RESTDeviceUtils, which collects the device tags for the given group
        // ids.
        return RESTDeviceUtils.getDeviceTagsByGroupIds(ids);
    }


    /**
     * Turns on analysis for one group within the licensed quantity. A null id raises
     * BAD_REQUEST_PARAMETER_EMPTY. The count of analysis groups is compared with the license count
     * for the product code, and the call is refused when it is already at or above it: with 5
     * licenses, 4 current groups pass and 5 are rejected, and with 0 licenses every call is
     * rejected. A false result from the DAO raises BAD_REQUEST_DEVICE_GROUP_NOT_EXIST. On success
     * the id is returned in a one-element list.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public V2CommonGroupIds analysticEnable(Long groupId) throws Exception{
        if(groupId != null) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, groupId);
            SlmLicenseManager slmlicenseMgr = SlmLicenseManagerImpl.getInstance();
            int licCnt = slmlicenseMgr.getLicenseCountByProductCode("010D0E");
            DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
            int curCnt = groupDao.getCntAnalysisDeviceGroup();
            V2CommonGroupIds groupIds = new V2CommonGroupIds();

            if (curCnt >= licCnt) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_LICENSE_QUANTITY_EXCEED);
            }
            boolean result = groupDao.setAnalysisDeviceGroup(groupId, true);
            if (result) {
                List<Long> ids = new ArrayList<>();
                ids.add(groupId);
                groupIds.setIds(ids);
                return groupIds;
            }else{
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_DEVICE_GROUP_NOT_EXIST);
            }
        }else{
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "groupId");
        }
    }

    /**
     * Turns off analysis for one group. It runs the same null, access and not-found handling as
     * analysticEnable but has no license check, since cancelling only lowers the count.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public V2CommonGroupIds analysticCancel(Long groupId) throws Exception{
        if(groupId != null) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, groupId);
            DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
            V2CommonGroupIds groupIds = new V2CommonGroupIds();
            boolean result = groupDao.setAnalysisDeviceGroup(groupId, false);
            if (result) {
                List<Long> ids = new ArrayList<>();
                ids.add(groupId);
                groupIds.setIds(ids);
                return groupIds;
            }else{
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_DEVICE_GROUP_NOT_EXIST);
            }
        }else{
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "groupId");
        }
    }

    /**
     * Keeps only the group names. A null or empty input returns null, not an empty list, so nodes
     * without ancestors carry no parent path.
     */
    private List<V2DeviceGroupTreeResource> convertV2DeviceGroupList(List<DeviceGroup> groups){
        List<V2DeviceGroupTreeResource> list = null;
        V2DeviceGroupTreeResource treeResource = null;

        if(groups != null && groups.size() > 0) {
            list = new ArrayList<>();
            for (DeviceGroup group : groups) {
                treeResource = V2DeviceGroupTreeResource.V2DeviceGroupTreeResourceBuilder.aV2DeviceGroupTreeResource()
                        .groupName(group.getGroup_name())
                        .build();
                list.add(treeResource);
            }
        }
        return list;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Content Schedule Write Authority')")
    public Boolean checkAllDevicesTagged(Long groupId) throws Exception {
        // A null id raises BAD_REQUEST_PARAMETER_EMPTY. Otherwise, after the access check, the
        // answer is DeviceUtils' tag status for the group, the same test listGroups uses in sync
        // mode.
        if(groupId != null) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, groupId);
            return DeviceUtils.getDeviceTagStatus(groupId);

        }else{
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "groupId");
        }
    }
}
