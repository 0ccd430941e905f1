package com.samsung.magicinfo.framework.content.dao;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

public class ContentDao extends SqlSessionBaseDao<ContentDaoMapper> {

    private Logger logger = LoggingManagerV2.getLogger(ContentDao.class);

    public List getMediaTypeByDeviceType(String param) throws SQLException {
        try {
            return getMapper().getMediaTypeByDeviceType(param);
        } catch (Exception e) {
            logger.error(e);
            return null;
        }
    }

    public List getMediaTypeByDeviceTypeAndVersion(String device_type, Float device_type_version) throws SQLException {
        List object = null;

        try {
            // A null version is treated as 1.0, so callers without a version still get results.
            if (device_type_version == null) {
              device_type_version = 1.0f;
            }
            object = getMapper().getMediaTypeByDeviceTypeAndVersion(device_type, device_type_version);
        } catch (Exception e) {
            // Failures are logged and null is returned, so callers must handle null as well as an
            // empty list.
            logger.error("", e);
        }

        return object;
    }

    public List<String> getFileTypeByDeviceTypeAndVersion(String device_type, Float device_type_version) throws SQLException {
        return getMapper().getFileTypeByDeviceTypeAndVersion(device_type, device_type_version);
    }

    public List getAllDeviceType() throws SQLException {
        try {
            return getMapper().getAllDeviceType();
        } catch (Exception e) {
            logger.error(e);
            return null;
        }

    }

    public String checkFileTypeByDeviceTypeAndContendID(String device_type, float device_type_version, String content_id) throws SQLException {

        List<String> result = getMapper().checkFileTypeByDeviceTypeAndContendID(device_type, device_type_version ,
                content_id);

        // An empty string, not null, means no matching file type. Only the first row is used.
        return result != null && result.size() > 0 ? result.get(0) : "";
    }

    public int setAMSLastMemory(String contentId, Map data) throws SQLException {

        String gender = (String) data.get("gender");
        String age = (String) data.get("age");

        return getMapper().setAMSLastMemory(gender, age, contentId);
    }

    public Map getAMSLastMemory(String contentId) throws SQLException {
        List<Map> list = getMapper().getAMSLastMemory(contentId);

        // An empty map is returned when there is no row or the first row is null. The returned map
        // is immutable.
        if (list != null && list.size() > 0 && list.get(0) != null)
            return list.get(0);
        else
            return Collections.emptyMap();
    }

    public String isDelete(String contentId) throws SQLException {
        List<String> result = getMapper().isDelete(contentId);

        if (result != null && result.size() > 0)
            return result.get(0);
        else
            return null;
    }

    public String getMainFileIdFromContentId(String ContentId) {
        String rtn = null;
        try {
            rtn = getMapper().getMainFileIdFromContentId(ContentId);

        } catch (SQLException e) {
            logger.error("", e);
        }
        return rtn;
    }

    public boolean updateVwlModelCountInfo(String content_id, String modelCountInfo) throws SQLException {
        boolean retVal = false;
        try {
            if (getMapper().updateVwlModelCountInfo(modelCountInfo, content_id) > 0) {
                retVal = true;
            }

        } catch (SQLException e) {
            logger.error("", e);
        }
        return retVal;
    }

    public String getModelCountInfo(String content_id) {

        String rtn = null;
        try {
            rtn = getMapper().getModelCountInfo(content_id);

        } catch (SQLException e) {
            logger.error("", e);
        }
        return rtn;
    }

    public Object[] getContentPriority(String content_id) {
        Object[] obj = new Object[2];

        try {
            Map map = getMapper().getContentPriority(content_id);
            // The row must contain exactly the two keys. Any other count returns null, and a null
            // map throws NullPointerException, which is not caught. After a SQLException, a
            // two-element array of nulls is returned.
            if (map.size() == 2) {
                obj[0] = map.get("device_type");
                obj[1] = map.get("device_type_version");
            } else {
                obj = null;
            }

        } catch (SQLException e) {
            logger.error("", e);
        }

        return obj;

    }

    public boolean updateMultiVWL(String content_id) {
        boolean retVal = false;
        try {
            if (getMapper().updateMultiVWL(content_id) > 0) {
                retVal = true;
            }

        } catch (SQLException e) {
            logger.error("", e);
        }
        return retVal;

    }

    public int addMapVwlDevice(String content_id, Long deivce_group_id) throws SQLException {
        return getMapper().addMapVwlDevice(content_id, deivce_group_id);
    }

    public List getDeviceGroupListByMultiVwlContentId(String content_id) throws SQLException {
        return getMapper().getDeviceGroupListByMultiVwlContentId(content_id);
    }

    @Deprecated
    public Long getGroupIdfromContentId(String content_id) throws SQLException {
        // This always throws. The column it would query does not exist in that table.
        throw new SQLException("org.postgresql.util.PSQLException: ERROR: column \"content_id\" does not exist in table MI_DMS_MAP_GROUP_DEVICE");
    }

    public String getMappingDevicesFilePath(String content_id) throws SQLException {

        Map map = getMapper().getMappingDevicesFilePath(content_id);

        // A missing row throws NullPointerException. Missing columns produce the text "null" in
        // the path.
        return map.get("FILE_PATH") + File.separator + map.get("FILE_NAME");

    }

    public Map getMappingDeviceInformation(String contentID) throws SQLException {
        return getMapper().getMappingDeviceInformation(contentID);
    }

    public List getContentIdListByContentFileId(String contentFileId, String excludeContentId) throws SQLException {
        try {
            return getMapper().getContentIdListByFileAndContentIds(contentFileId, excludeContentId);
        } catch (Exception e) {
            logger.error("", e);
            return null;
        }
    }

    public boolean isUsedAfterVersion(String fileId, long versionId) {
        try {
            return getMapper().isUsedAfterVersion(fileId, versionId);
        } catch (SQLException e) {
            logger.error("", e);
            // A database error is reported as not used after the version.
            return false;
        }
    }

    public boolean isUsedThumbAfterVersion(String fileId, long versionId) {
        try {
            int count = 0;
            boolean result = false;
            // Any count above zero means the thumbnail is in use. A database error is reported as
            // not in use.
            count = getMapper().isUsedThumbAfterVersion(fileId, versionId);
            if (count > 0) {
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (SQLException e) {
            logger.error("", e);
            return false;
        }
    }

    private void addWhereOrgan(Map map) throws SQLException {
        String creatorID = (String) map.get("creatorID");

        UserInfo uInfo = UserInfoImpl.getInstance();
        AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
        User user = (User) uInfo.getAllByUserId(creatorID);
        String organization = user.getOrganization();
        List abilityList = abilityInfo.getAllAbilityListByUserId(creatorID);

        // Users in the ROOT organization get no whereOrganMap at all. User, organization and
        // ability list must be non-null, or this throws NullPointerException.
        if (!organization.equalsIgnoreCase("ROOT")) {
            List<Map> userList = uInfo.getAllUserByRootGroupId(user.getRoot_group_id());
            if (userList.size() > 0) {
                Map organMap = new HashMap();
                for (Map userMap : userList) {
                    String userName = (String) userMap.get("user_id");
                    // Without "Content Manage Authority", every other user in the creator's root
                    // group is mapped to SHARE_FLAG_YES, so only their shared items qualify. The
                    // creator, and all users when the authority is held, map to null, meaning no
                    // share restriction.
                    if (!abilityList.contains("Content Manage Authority")
                            && !creatorID.equalsIgnoreCase(userName)) {
                        organMap.put(userName, ContentConstants.SHARE_FLAG_YES);
                    } else {
                        organMap.put(userName, null);
                    }
                }
                map.put("whereOrganMap", organMap);
            }
        }
    }

    private Map<String, Object> createContentListWithExtraParams(Map oldMap) throws SQLException, ConfigException {

        // Works on a copy, so the caller's map is never modified. useMultiVWL at the end is still
        // read from the original.
        Map<String, Object> map = new HashMap<String, Object>(oldMap);

        String deviceFilter = (String) map.get("deviceFilter");
        String deviceType = (String) map.get("deviceType");
        String deviceTypeVersion = (String) map.get("deviceTypeVersion");
        String[] deviceFilterList = null;

        // A non-empty deviceFilter takes priority. deviceType with deviceTypeVersion is used only
        // when both are non-empty. With neither, deviceTypeArr is left out of the map.
        if (deviceFilter != null && !deviceFilter.equals("")) {
            deviceFilterList = CommonUtils.getAllSupportDeviceListByDeviceFilterList(deviceFilter.split(","));
        } else if (deviceType != null && !deviceType.equals("") && deviceTypeVersion != null && !deviceTypeVersion.equals("")) {
            String convertedDevice = CommonUtils.convertDeviceTypeAndVerisonToDeviceType(deviceType, deviceTypeVersion);
            deviceFilterList = CommonUtils.getAllSupportDeviceListByDeviceFilterList(convertedDevice.split(","));
        }

        if (deviceFilterList != null) {
            map.put("deviceTypeArr", deviceFilterList);
        }

        String listType = (String) map.get("listType");
        String creatorID = (String) map.get("creatorID");
        String searchCreator = (String) map.get("searchCreator");
        String groupID = (String) map.get("groupID");
        String searchText = (String) map.get("searchText");
        String sortColumn = (String) map.get("sortColumn");
        String sortOrder = (String) map.get("sortOrder");
        String media_type_filter = (String) map.get("media_type_filter");
        String approval_status = (String) map.get("approval_status");
        String search_start_date = (String) map.get("startDate");
        String search_end_date = (String) map.get("endDate");
        String created_date_from = (String) map.get("createdDateFrom");
        String created_date_to = (String) map.get("createdDateTo");

        // nvl turns a missing flag into a concrete Boolean, so the query never sees null for
        // isContentApprove or myContentDelete. isMultiApproval is always forced to true.
        Boolean isContentApprove = ContentUtils.nvl((Boolean) map.get("isContentApprove"));
        map.put("isContentApprove", isContentApprove);
        map.put("isMultiApproval", true);

        Boolean canReadUnshared = (Boolean) map.get("canReadUnshared");
        Boolean myContentDelete = ContentUtils.nvl((Boolean) map.get("myContentDelete"));
        map.put("myContentDelete", myContentDelete);

        String expirationStatusFilter = (String) map.get("expirationStatusFilter");
        if (expirationStatusFilter != null && expirationStatusFilter.length() > 0) {
          map.put("expirationStatusFilter", expirationStatusFilter);
          // curDate is added only with an expiration filter, and curDate2 only with a source. Both
          // use yyyyMMdd, e.g. "20240131" style, and the query must not use them otherwise.
          map.put("curDate", DateUtils.getCurrentTime("yyyyMMdd"));
        }
        String source = (String)map.get("source");
        if(source != null && source.length() > 0) {
          map.put("source", source);
          map.put("curDate2", DateUtils.getCurrentTime("yyyyMMdd"));
        }

        if (canReadUnshared == null) {
            map.put("canReadUnshared", false);
        }

        UserInfo uInfo = UserInfoImpl.getInstance();

        // The != "" test compares references, not contents. An empty creatorID that is a different
        // String instance still enters this block.
        if (map.get("creatorID") != null && map.get("creatorID") != "") {

            long organizationId = 0;

            if (map.get("byUserOrganizationId") != null && !"".equals(map.get("byUserOrganizationId"))) {
                String byUserOrganizationId = (String) map.get("byUserOrganizationId");

                // Long.valueOf throws NumberFormatException when byUserOrganizationId is not
                // numeric. This is checked before the security container and the creator's own
                // organization.
                organizationId = Long.valueOf(byUserOrganizationId).longValue();

            } else {
                if (SecurityUtils.getUserContainer() != null) {
                    organizationId = SecurityUtils.getUserContainer().getUser().getRoot_group_id();
                } else {
                    User logged = (User) uInfo.getUserInfo((String) map.get("creatorID"));
                    if(logged.isMu()) {
                        organizationId = uInfo.getCurMngOrgId((String) map.get("creatorID"));
                    } else {
                        organizationId = uInfo.getRootGroupIdByUserId((String) map.get("creatorID"));
                    }
                }
            }

            // An organization id of 0 is never put into the map, so 0 means no organization
            // filter. When isTLFD is "Y", the filter is removed again right after it is added.
            if(organizationId != 0) {
                map.put("organizationId", Long.valueOf(organizationId));
                if (map.containsKey("isTLFD") && map.get("isTLFD").equals("Y")) {
                    map.remove("organizationId");
                }
            }

            //If User have this permission "Content All Manager", don't check organizationID
            User logged = (User) uInfo.getUserInfo((String) map.get("creatorID"));
            if (logged != null) {

                boolean hasPermission = hasRoleForAllContents(logged);
                map.put("hasPermission", Boolean.valueOf(hasPermission));
                // Only a user who has a role granting all contents and whose role name is exactly
                // "Content All Manager" loses the organization filter. Other roles with that
                // ability keep it, but the query still receives hasPermission.
                if (hasPermission && logged.getRole_name().equals("Content All Manager")) {
                    map.remove("organizationId");
                }
            }
        }

        // listType must be non-null. Every branch calls equalsIgnoreCase on it, so a map without
        // "listType" throws NullPointerException.
        if (listType.equalsIgnoreCase("UNGROUPED")) {
            map.put("groupRootId", getRootId(creatorID));
        }

        if (listType.equalsIgnoreCase("DELETED")) {
            map.put("listType", "DELETED");
        }

        if (groupID != null && !"".equals(groupID)) {
            String userId = null;
            if (SecurityUtils.getUserContainer() != null) {
                User user = SecurityUtils.getLoginUser();
                userId = user.getUser_id();
            } else {
                userId = (String) map.get("creatorID");
            }

            List groupIdList = new ArrayList();
            String groupArr[] = groupID.split(",");

            for (int i = 0; i < groupArr.length; i++) {
                boolean recursive = false;
                String tmpGroupId = groupArr[i];
                // A group id with a "c" in it asks for its child groups as well. The last
                // character is cut off, so "12c" becomes 12. The "c" is assumed to be the final
                // character, otherwise parseLong throws NumberFormatException.
                if (tmpGroupId.indexOf("c") != -1) {
                    tmpGroupId = tmpGroupId.substring(0, tmpGroupId.length() - 1);
                    recursive = true;
                }
                groupIdList.add(Long.valueOf(Long.parseLong(tmpGroupId)));

                // Group 0 is still added to the list, but its children are never looked up, even
                // when "0c" is given.
                if (tmpGroupId.equals("0"))
                    continue;
                if (recursive) {
                    // getChildGroupList is called with false and the resolved user id. The user id
                    // comes from the logged-in user when a security container exists, and from
                    // creatorID otherwise.
                    List<Group> tmp = getChildGroupList(Long.valueOf(tmpGroupId), false, userId);
                    for (int j = 0; j < tmp.size(); j++) {
                        groupIdList.add((tmp.get(j)).getGroup_id());
                    }
                }
            }
            map.put("groupIds", groupIdList);
        }

        // The per-user share filter is added only when canReadUnshared was explicitly false in the
        // input. A missing value is defaulted to false in the map, but the local variable is still
        // null here, so that case is skipped.
        if (canReadUnshared != null && !canReadUnshared.booleanValue() && listType.equalsIgnoreCase("ORGAN")) {
            addWhereOrgan(map);
        }

        if (searchText != null && searchText.length() > 0) {
            map.put("searchText",
                    searchText.toUpperCase().replaceAll("_", "^_").replaceAll("\\[", "^["));
        }

        if (searchCreator != null && searchCreator.length() > 0) {
            // Only underscore is escaped here, not '['. A '[' in the creator search keeps whatever
            // meaning the LIKE dialect gives it.
            map.put("searchCreator", searchCreator.toUpperCase().replaceAll("_", "^_"));
        }

        if (sortColumn != null && sortColumn.length() > 0) {
            map.put("sortColumn", ((String) map.get("sortColumn")).toUpperCase());

            if (sortOrder != null && sortOrder.length() > 0) {
                map.put("sortOrder", ((String) map.get("sortOrder")).toUpperCase());
            }
        }

        if (approval_status != null && approval_status.length() > 0) {
            map.put("approval_status", approval_status);
        }

        if (media_type_filter != null && media_type_filter.length() > 0) {
            String media_type_filter_array[] = media_type_filter.split(",");
            if (media_type_filter_array != null && media_type_filter_array.length > 0) {
                map.put("media_type_filter", Arrays.asList(media_type_filter_array));
            }
        }

        if (search_start_date != null && search_start_date.length() > 0) {
            // Dates are widened to cover whole days: "2020-01-05" becomes "2020-01-05 00:00:00"
            // for the start and "2020-01-05 23:59:59" for the end.
            map.put("searchStartDate", search_start_date + " 00:00:00");
        }

        if (search_end_date != null && search_end_date.length() > 0) {
            map.put("searchEndDate", search_end_date + " 23:59:59");
        }

        if (created_date_from != null && created_date_from.length() > 0) {
            // A value that already has a full timestamp is kept as is. Anything else gets a time
            // appended, even if it is not a valid date.
            if (DateUtils.checkFormat("yyyy-MM-dd HH:mm:ss", created_date_from))
                map.put("createdDateFrom", created_date_from);
            else
                map.put("createdDateFrom", created_date_from + " 00:00:00");
        }

        if (created_date_to != null && created_date_to.length() > 0) {
            if (DateUtils.checkFormat("yyyy-MM-dd HH:mm:ss", created_date_to))
                map.put("createdDateTo", created_date_to);
            else
                map.put("createdDateTo", created_date_to + " 23:59:59");
        }

        // The organization is looked up again here, without using byUserOrganizationId or the
        // security container. For a TLFD request, creatorID is removed only when that organization
        // is not 0. This runs after the group and organ steps, which read creatorID earlier.
        if (map.get("creatorID") != null && map.get("creatorID") != "") {
            User logged = (User) uInfo.getUserInfo((String) map.get("creatorID"));

            Long	organizationId;

            // if user is a mu, we need to get cur org id
            if(logged.isMu()) {
                organizationId = uInfo.getCurMngOrgId((String) map.get("creatorID"));
            } else {
                organizationId = uInfo.getRootGroupIdByUserId((String) map.get("creatorID"));
            }

            if(organizationId.longValue() != 0) {
                if (map.containsKey("isTLFD") && map.get("isTLFD").equals("Y"))
                    map.remove("creatorID");
            }
        }

        // The screen and grid counts are converted to Long so the mapper compares them as numbers.
        castToLong(map, "screen_count");
        castToLong(map, "x_count");
        castToLong(map, "y_count");
        castToLong(map, "x_range");
        castToLong(map, "y_range");

        // The query reads these constants by name instead of using literals, so renaming a key
        // here breaks the matching SQL.
        map.put("ConstCONTENT_TYPE_CONTENT", "CONTENT");
        map.put("ConstCONTENT_TYPE_TEMPLATE", "TEMPLATE");
        map.put("ConstGROUP_TYPE_UNGROUPED", "UNGROUPED");
        map.put("ConstGROUP_TYPE_GROUPED", "GROUPED");
        map.put("ConstGROUP_TYPE_USER", "USER");
        map.put("ConstGROUP_TYPE_ORGAN", "ORGAN");
        map.put("ConstGROUP_TYPE_ALL", "ALL");
        map.put("ConstGROUP_TYPE_DELETED", "DELETED");
        map.put("ConstGROUP_TYPE_SUBMITTED", "SUBMITTED");
        map.put("ConstGROUP_TYPE_SHAREFOLDER", "SHAREFOLDER");
        map.put("ConstMEDIA_TYPE_SOUND", "SOUND");
        map.put("ConstMEDIA_TYPE_VWL", "VWL");
        map.put("ConstMEDIA_TYPE_TEMPLATE_EXTENSION", "LFT");
        map.put("ConstMEDIA_TYPE_MOVIE", "MOVIE");
        map.put("ConstMEDIA_TYPE_FLASH", "FLASH");
        map.put("ConstMEDIA_TYPE_IMAGE", "IMAGE");
        map.put("ConstMEDIA_TYPE_PDF", "PDF");
        map.put("ConstMEDIA_TYPE_OFFICE", "OFFICE");
        map.put("ConstMEDIA_TYPE_FTP", "FTP");
        map.put("ConstMEDIA_TYPE_CIFS", "CIFS");
        map.put("ConstMEDIA_TYPE_RULE", "RULE");
        map.put("ConstMEDIA_TYPE_STRM", "STRM");
        map.put("ConstMEDIA_TYPE_DLK", "DLK");
        map.put("ConstSHARE_FLAG_DEFAULT", ContentConstants.SHARE_FLAG_DEFAULT);
        map.put("ConstTYPE_PREMIUM", "iPLAYER");
        map.put("ConstTYPE_ALL", "ALL");
        map.put("ConstTYPE_LITE", "LPLAYER");
        map.put("ConstTYPE_SOC", "SPLAYER");
        map.put("ConstTYPE_SOC2", "S2PLAYER");
        map.put("ConstTYPE_SOC3", "S3PLAYER");
        map.put("ConstTYPE_SOC4", "S4PLAYER");
        map.put("ConstTYPE_SOC5", "S5PLAYER");
        map.put("ConstTYPE_SOC6", "S6PLAYER");
        map.put("ConstTYPE_SOC7", "S7PLAYER");
        map.put("ConstTYPE_SOC9", "S9PLAYER");
        map.put("ConstTYPE_SOC10", "S10PLAYER");
        map.put("ConstTYPE_APLAYER", "APLAYER");
        map.put("ConstTYPE_WPLAYER", "WPLAYER");
        map.put("TYPE_VERSION_10_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_10_0.floatValue()));
        map.put("TYPE_VERSION_9_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_9_0.floatValue()));
        map.put("TYPE_VERSION_7_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_7_0.floatValue()));
        map.put("TYPE_VERSION_6_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_6_0.floatValue()));
        map.put("TYPE_VERSION_5_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_5_0.floatValue()));
        map.put("TYPE_VERSION_4_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_4_0.floatValue()));
        map.put("TYPE_VERSION_3_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_3_0.floatValue()));
        map.put("TYPE_VERSION_2_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_2_0.floatValue()));
        map.put("TYPE_VERSION_1_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_1_0.floatValue()));
        map.put("ConstMEDIA_TYPE_LFD", "LFD");

        map.put("ConstTYPE_VERSION_1_0", Float.toString(CommonDataConstants.TYPE_VERSION_1_0.floatValue()));
        map.put("ConstTYPE_THIRDPARTY", "3rdPartyPLAYER");
        map.put("ConstPLAYLIST_TYPE_PREMIUM", "0");
        map.put("ConstPLAYLIST_TYPE_SYNCPLAY", "3");
        map.put("ConstPLAYLIST_TYPE_AMS", "1");
        map.put("ConstPLAYLIST_TYPE_VWL", "2");
        map.put("ConstPLAYLIST_TYPE_ADVERTISEMENT", "4");
        map.put("ConstAPPROVED", "APPROVED");
        map.put("ConstUNAPPROVED", "UNAPPROVED");
        map.put("ConstREJECTED", "REJECTED");
        // A blank or missing useMultiVWL is normalised to "N".
        map.put("useMultiVWL", StringUtils.isBlank((String)oldMap.get("useMultiVWL")) ? "N" : oldMap.get("useMultiVWL"));

        map.put("ConstMEDIA_TYPE_FOR_AUTHOR", ContentConstants.getMediaTypeForAuthor());

        return map;

    }

}
