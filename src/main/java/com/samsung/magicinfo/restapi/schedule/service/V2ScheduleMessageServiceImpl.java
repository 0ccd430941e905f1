/*
 * Serves the message-schedule REST API: it lists, reads, creates, edits, copies and exports
 * message schedules, moves them to and from the recycle bin, deletes them permanently and changes
 * the device groups they target. Public methods are limited by Spring Security PreAuthorize to
 * schedule authorities, and most also check per-object rights through RestAPIAuthorityCheckUtil
 * and V2ContentScheduleValidator before touching data. Data work goes through the MessageInfoImpl
 * and DeviceInfoImpl singletons and the PREMIUM MessageInterface from DAOFactory. A schedule is
 * stored as several MessageEntity rows that share one message id and are told apart by idx; the
 * read paths turn those rows into V2MessageScheduleResource through getMessageScheduleResource and
 * getMessageResource. Several delete paths and all group-change paths push a fixed all-zero
 * message id at version 1, logged as the default message, to devices of affected groups, while
 * newly targeted groups receive the schedule's current version.
 */
package com.samsung.magicinfo.restapi.schedule.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.export.PdfBuilder;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.ListEntity;
import com.samsung.magicinfo.framework.common.MessageSourceManager;
import com.samsung.magicinfo.framework.common.MessageSourceManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.CommonMessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.entity.MessageProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionMessageAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageManager;
import com.samsung.magicinfo.framework.scheduler.manager.MessageManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.MessageInterface;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.TimeUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.exception.BaseRestException;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.CopyMessageScheduleFilter;
import com.samsung.magicinfo.restapi.schedule.model.CreateMessageScheduleFilter;
import com.samsung.magicinfo.restapi.schedule.model.CreateMessageScheduleResource;
import com.samsung.magicinfo.restapi.schedule.model.DeployMessageScheduleResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2DeviceGroupInfo;
import com.samsung.magicinfo.restapi.schedule.model.TTV2MessageSummaryInfo;
import com.samsung.magicinfo.restapi.schedule.model.V2DeleteAllMsgScheduleResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageDeviceCheckResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageEntity;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageGroupCheckResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageNameCheckResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageScheduleFilter;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageScheduleResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageUpdateDevGroupResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeleteParam;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleRestoreResource;
import com.samsung.magicinfo.restapi.schedule.utils.V2ContentScheduleValidator;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.servlet.ModelAndView;

@Service(value = "V2ScheduleMessageService")
@Transactional
public class V2ScheduleMessageServiceImpl implements V2ScheduleMessageService {
    protected final Logger logger = LoggingManagerV2.getLogger(this.getClass());

    private static final int OPTIONS_COUNT = 17;
    /**
     * Writer used by messageScheduleExport for Excel output; it can be injected through
     * setDownloadService, but the Excel branch of the export assigns a newly created
     * DeviceStatisticsDownloadService here before each download, so that instance is the one used.
     */
    private DeviceStatisticsDownloadService downloadService = null;

    public void setDownloadService(DeviceStatisticsDownloadService downloadService) {
        this.downloadService = downloadService;
    }

    /**
     * Renames one schedule and moves it to another message group: the entity is loaded through the
     * PREMIUM DAO, its name and group id are overwritten, and MessageInfo.updateMessageView saves
     * it. The returned map only ever holds status success, because the boolean from
     * updateMessageView is not consulted; failure shows up only as an exception.
     */
    @Override
    @Deprecated
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public LinkedHashMap<String, Object> msgUpdate(String messageId, String messageName, String messageGroupId) throws Exception {

        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        messageId = StrUtils.nvl(messageId).equals("") ? "" : messageId;
        // The PREMIUM DAO is used here whatever the product; the returned object is cast to
        // MessageEntity, and an unknown id gives null, so the setters below then throw
        // NullPointerException.
        MessageInterface messageInfo = DAOFactory.getMessageInfoImpl("PREMIUM");

        @SuppressWarnings("unchecked")
        MessageEntity messageEntity = (MessageEntity) messageInfo.getMessage(messageId);

        messageName = StrUtils.nvl(messageName).equals("") ? "" : messageName;
        messageGroupId = StrUtils.nvl(messageGroupId).equals("") ? "" : messageGroupId;

        messageEntity.setMessage_name(messageName);
        // Long.valueOf throws NumberFormatException for a blank or non-numeric group id, so the
        // normalisation to an empty string above does not make a missing group acceptable.
        messageEntity.setMessage_group_id(Long.valueOf(messageGroupId));

        MessageInfo msgInfo = MessageInfoImpl.getInstance();

        msgInfo.updateMessageView(messageEntity);

        result.put("status", "success");

        return result;
    }

    /**
     * Builds a map of one schedule for the caller: name, device type and device type version come
     * from the first stored row, and messageList holds one entry per row with its text, dates,
     * modify date, message group and device-group names. The caller must pass the
     * organisation-and-id read check first, otherwise a FORBIDDEN RestServiceException is thrown.
     * When the DAO returns no list, an empty map comes back with no status key.
     */
    @Override
    @Deprecated
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public LinkedHashMap<String, Object> getMessageSchedule(String messageId) throws Exception {

        Locale locale = SecurityUtils.getLocale();

        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();

        if (!SecurityUtils.checkReadPermissionWithOrgAndId("Message", messageId)) {
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE, "read");
        }

        MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();

        MessageInterface messageInfo = DAOFactory.getMessageInfoImpl("PREMIUM");

        // MessageList
        List<MessageEntity> messageList = messageInfo.getMessageList(messageId);

        List<LinkedHashMap<String, Object>> messageMapList = new ArrayList<>();

        if (messageList != null) {

            // count is the number of rows, and every entry stores it as messageNumber, so a
            // three-row schedule gives messageNumber 3 on all three entries rather than each row's
            // position.
            int count = messageList.size();

            data.put("messageName", messageList.get(0).getMessage_name());
            data.put("deviceType", messageList.get(0).getDevice_type());
            data.put("deviceTypeVersion", messageList.get(0).getDevice_type_version());

            for (MessageEntity messageEntity : messageList) {

                LinkedHashMap<String, Object> messageMap = new LinkedHashMap<String, Object>();

                messageMap.put("messageIdx", messageEntity.getIdx());
                messageMap.put("messageNumber", count);
                messageMap.put("messageName", messageEntity.getMessage_name());
                messageMap.put("messageText", messageEntity.getMessage_text());
                messageMap.put("messageStartDate", messageEntity.getStart_date());
                messageMap.put("messageEndDate", messageEntity.getEnd_date());
                messageMap.put("lastModified", messageEntity.getModify_date());
                messageMap.put("messageGroup", messageEntity.getMessage_group_name());
                messageMap.put("messageGroupId", messageEntity.getMessage_group_id());

                Map<String, String> m = null;
                String devGrpNames = null;

                // Device-group names are looked up by schedule id, not by row, so every entry gets
                // the same group_names string and the lookup repeats once per row.
                m = messageInfo.getDeviceGroupIdsAndName(messageId);
                if (m != null && m.size() > 0) {
                    devGrpNames = m.get("group_names");
                }

                // With no linked groups the localized TEXT_NONE_P text is shown instead, resolved
                // in the caller's locale from SecurityUtils.
                if (devGrpNames != null && devGrpNames.length() > 0) {
                    messageMap.put("deviceGroup", devGrpNames);
                } else {
                    messageMap.put("deviceGroup", messageMgr.getMessageSource("TEXT_NONE_P", locale));
                }

                if ((messageMap.put("publishStatus", messageEntity.getStatus())) != null)
                    messageMap.put("publishStatus", messageEntity.getStatus());

                messageMapList.add(messageMap);
            }

            data.put("messageList", messageMapList);

            result.put("data", data);
            result.put("status", "success");
        }

        return result;
    }

    /**
     * Returns calendar events for the stored row whose idx equals the given idx minus one, so a
     * one-based index from the caller selects a zero-based row; for example idx "2" matches the
     * row with idx 1. Each event spans the row's start date at 00:00:00 to its end date at
     * 23:59:59 and carries the id messageId_idx with an empty title.
     */
    @Override
    @Deprecated
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public List<LinkedHashMap<String, Object>> getEventMessageSchedule(String messageId, String idx) throws Exception {

        LinkedHashMap<String, Object> event = new LinkedHashMap<>();
        List<LinkedHashMap<String, Object>> events = new ArrayList<LinkedHashMap<String, Object>>();

        idx = StrUtils.nvl(idx).equals("") ? "" : idx;

        MessageInterface messageInfo = DAOFactory.getMessageInfoImpl("PREMIUM");

        // MessageList
        List<MessageEntity> messageList = messageInfo.getMessageList(messageId);

        if (messageList != null) {

            // colorIndex stays 0 throughout, so getColor returns the first palette entry for every
            // event here.
            int colorIndex = 0;
            // Integer.valueOf throws NumberFormatException on a blank idx, because a blank value
            // is normalised to the empty string above.
            int index = Integer.valueOf(idx);

            for (MessageEntity message : messageList) {
                if (message.getIdx() == index - 1) {
                    String startDate = message.getStart_date();
                    String endDate = message.getEnd_date();

                    event.put("id", message.getMessage_id() + "_" + message.getIdx());
                    event.put("title", "");
                    event.put("start", startDate + " 00:00:00");
                    event.put("end", endDate + " 23:59:59");
                    String color = getColor(colorIndex);
                    event.put("color", color);
                    events.add(event);
                }
            }
        }
        return events;
    }

    /**
     * Returns one page of message schedules: it copies the filter into a
     * SelectConditionMessageAdmin, runs it through ListManager against the product-specific DAO,
     * then reloads each hit as a full V2MessageScheduleResource and adds a device count. Paging
     * totals come from the ListManager's PageManager, while start index and page size in the
     * result are copied from the filter.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2PageResource<V2MessageScheduleResource> listMessage(V2MessageScheduleFilter filter) throws Exception {
        // When a group id is given, the caller needs post authority on that message group;
        // Long.parseLong rejects a non-numeric id before any query runs.
        if (!StrUtils.nvl(filter.getGroupId()).equals("")) {
            RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, Long.parseLong(filter.getGroupId()));
        }

        // Default
        UserContainer userContainer = SecurityUtils.getUserContainer();
        // A missing product type stays empty; below, the product type decides, through
        // CommonUtils.isUsable against PREMIUM, whether the type-filtered query runs and whether
        // device counts are computed.
        String productType = StrUtils.nvl(filter.getProductType()).equals("") ? "" : filter.getProductType();
        MessageInterface messageInfo = DAOFactory.getMessageInfoImpl(productType);
        String device_type = filter.getDeviceType();

        // Defaults list the most recently modified schedules first unless the filter supplies its
        // own sort column or order.
        String sort_name = "modify_date";
        String order_dir = "desc";

        // parameters
        order_dir = StrUtils.nvl(filter.getSortOrder()).equals("") ? order_dir : filter.getSortOrder();
        int results = 10;
        int startIndex2 = 1;
        String searchText = "";
        String strGroup = "";
        String strStatus = "ALL";
        // The search is scoped to the caller's organisation, passed as the user root group of the
        // condition.
        String strRootGroup = userContainer.getUser().getOrganization();
        String searchId = "-1";
        String groupId = null;
        String startModifiedDate = "";
        String endModifiedDate = "";
        String strDevGroupIds = "";
        // Selected device groups are joined with the , separator so the condition receives one
        // string, for example [3, 7] becomes "3,7".
        List<Long> devGroupIds = filter.getDevGroupIds();
        if (devGroupIds != null && devGroupIds.size() > 0)
            strDevGroupIds = ConvertUtil.convertListToStringWithSeparator(devGroupIds, ",");

        // searchText
        if (!StrUtils.nvl(filter.getSearchText()).equals("")) {
            searchText = filter.getSearchText();
            // Each of [, ] and %, characters with special meaning in SQL LIKE patterns, is
            // prefixed with ^; for example "a[1]%" becomes "a^[1^]^%" after the three
            // replacements.
            searchText = searchText.replaceAll("\\[", "^[");
            searchText = searchText.replaceAll("]", "^]");
            searchText = searchText.replaceAll("%", "^%");
        }

        // 조회 기간
        if (!StrUtils.nvl(filter.getStartModifiedDate()).equals(""))
            startModifiedDate = filter.getStartModifiedDate();
        if (!StrUtils.nvl(filter.getEndModifiedDate()).equals(""))
            endModifiedDate = filter.getEndModifiedDate();

        // startIndex, results
        startIndex2 = filter.getStartIndex();
        results = filter.getPageSize();

        // groupType
        if (!StrUtils.nvl(filter.getGroupType()).equals(""))
            strGroup = filter.getGroupType();

        // organization
        if (!StrUtils.nvl(filter.getGroupId()).equals(""))
            groupId = filter.getGroupId();

        if (!StrUtils.nvl(filter.getSortColumn()).equals(""))
            sort_name = filter.getSortColumn();

        // Trash listings always sort by modify_date, whatever sort column was requested.
        if (strGroup != null && strGroup.equals("TRASH"))
            sort_name = "modify_date";

        ListManager listMgr = new ListManager(messageInfo, "commonlist");
        {
            // Search(each service need individual search condition)
            SelectConditionMessageAdmin condition = new SelectConditionMessageAdmin();
            condition.setSearch_id(searchId);
            condition.setSort_name(sort_name);
            condition.setOrder_dir(order_dir);
            condition.setStart_index(startIndex2);
            condition.setNameLike(searchText);
            condition.setStatus(strStatus);
            condition.setUserRootGroup(strRootGroup);
            condition.setDevice_type(device_type);
            condition.setSelect_devgroup_ids(strDevGroupIds);
            condition.setStart_modified_date(startModifiedDate);
            condition.setEnd_modified_date(endModifiedDate);
            condition.setGroupType(strGroup);

            // A group id, when given, replaces the group type in the condition, so a request that
            // sets both filters by the group id.
            if (groupId != null)
                condition.setGroupType(groupId);

            listMgr.addSearchInfo("condition", condition);
        }

        listMgr.setLstSize(results);
        listMgr.setSection("MESSAGE_LIST");

        List<Map> messageList = null;

        // PREMIUM runs the type-filtered query; any other product type uses the plain V2dbexecute
        // with the same start index and page size.
        if (CommonUtils.isUsable(productType, new String[]{"PREMIUM"}))
            messageList = listMgr.V2dbexecuteWithTypeFilter(startIndex2, results);
        else
            messageList = listMgr.V2dbexecute(startIndex2, results);

        PageManager pageMgr = listMgr.getPageManager();

        List<V2MessageScheduleResource> resources = new ArrayList<>();

        // Each hit is reloaded by id; getMessageScheduleResource returns null for an id with no
        // stored rows, and such hits are dropped, so a page can hold fewer items than its page
        // size even when more results exist.
        for (int i = 0; i < messageList.size(); i++) {
            Map message = messageList.get(i);

            String messageId = message.get("message_id").toString();

            V2MessageScheduleResource resource = getMessageScheduleResource(messageId);

            if (resource != null) {
                DeviceGroupInfo deviceGroupDao = null;
                if (CommonUtils.isUsable(productType, new String[]{"PREMIUM"})) {
                    deviceGroupDao = DeviceGroupInfoImpl.getInstance();
                }

                int deviceCount = 0;
                // For PREMIUM, device_group_id holds a comma-separated id list and the count is
                // the sum over those groups, for example "4,9" with 3 and 5 devices gives 8; other
                // product types always report 0.
                if (CommonUtils.isUsable(productType, new String[]{"PREMIUM"}) && deviceGroupDao != null && message.get("device_group_id") != null && !message.get("device_group_id").equals("")) {
                    String arrGroupId[] = message.get("device_group_id").toString().split(",");
                    for (int j = 0; j < arrGroupId.length; j++)
                        deviceCount += deviceGroupDao.getCntDeviceInDeviceGroup(Integer.parseInt(arrGroupId[j]));
                }
                resource.setDeviceCount(deviceCount);
                resources.add(resource);
            }
        }
        V2PageResource resource = V2PageResource.createPageResource(resources, pageMgr);
        resource.setStartIndex(startIndex2);
        resource.setPageSize(results);
        return resource;
    }

    /**
     * Deletes colon-separated schedule ids one at a time. deleteType "normal" calls
     * setDeleteMessage, "normal_but_deletePerm" calls setDeleteMessage and then deleteMessage, and
     * any other value calls deleteMessage alone. For PREMIUM, each schedule's device groups are
     * read before its delete call and their devices then receive the all-zero message id at
     * version 1. The result depends only on the last id: for "a:b" where a fails and b succeeds,
     * "Ok" is returned.
     */
    @Override
    @Deprecated
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public String deleteMessageSchedule(String productType, String selectedMesgId, String deleteType) throws Exception {

        // products type
        productType = StrUtils.nvl(productType).equals("") ? "" : productType;
        MessageInterface messageInfo = DAOFactory.getMessageInfoImpl(productType);

        String strMesgIds = selectedMesgId;
        String strDeleteType = deleteType;

        // split gives a zero-length array only when every piece is empty, for example ":" or "::";
        // an empty input still yields one empty id and passes the guard.
        String[] msgIdsArr = strMesgIds.split(":");

        boolean deleted = false;

        if (msgIdsArr == null || msgIdsArr.length == 0) {
            return "Not Ok";
        }

        for (String strMesgId : msgIdsArr) {
            Map<String, String> m = null;
            String devGrpIds = null;

            if (productType.equalsIgnoreCase("PREMIUM")) {
                m = messageInfo.getDeviceGroupIdsAndName(strMesgId);
                if (m != null && m.size() > 0)
                    devGrpIds = m.get("device_group_ids");
            }

            // deleted is overwritten for each id, so only the last id's outcome reaches the return
            // value.
            if (strDeleteType.equals("normal"))
                deleted = messageInfo.setDeleteMessage(strMesgId);

            else if (strDeleteType.equals("normal_but_deletePerm")) {
                deleted = messageInfo.setDeleteMessage(strMesgId);
                deleted = messageInfo.deleteMessage(strMesgId);
            }

            else
                deleted = messageInfo.deleteMessage(strMesgId);

            if (productType.equalsIgnoreCase("PREMIUM")) {
                if (devGrpIds != null && devGrpIds.length() > 0) {
                    MessageInfo mInfo = MessageInfoImpl.getInstance();
                    DeviceInfo dInfo = DeviceInfoImpl.getInstance();

                    // Empty pieces, such as those from a trailing comma, are skipped, but
                    // Integer.parseInt throws on a non-numeric group id and stops the remaining
                    // ids from being deleted.
                    String[] devGrpIdArr = devGrpIds.split(",");
                    for (String devGrpId : devGrpIdArr) {
                        if (devGrpId == null || devGrpId.length() == 0)
                            continue;

                        List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(Integer.parseInt(devGrpId));
                        if (devList != null) {
                            for (Map<String, String> dMap : devList) {
                                if (dMap == null)
                                    continue;
                                String deviceId = dMap.get("device_id");
                                logger.info("Deploy default message to device " + deviceId);
                                mInfo.deployMessage(deviceId, "00000000-0000-0000-0000-000000000000", 1L);
                            }
                        }
                    }
                }
            }
        }

        if (deleted)
            return "Ok";
        else {
            return "Not Ok";
        }
    }

    /**
     * Deletes from the recycle bin through the four-argument setDeleteMessage, passing true as its
     * flag together with the root group, group type and id. The root group is the caller's
     * organisation, and returns "Ok" or "Not Ok" from that single call.
     */
    @Override
    @Deprecated
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public String deleteRecycleMessageSchedule(String productType, String rootGroup, String selectedMesgId, String groupType) throws Exception {
        MessageInterface messageInfo = DAOFactory.getMessageInfoImpl(productType);

        UserContainer userContainer = SecurityUtils.getUserContainer();
        String strRootGroup = userContainer.getUser().getOrganization();

        // Only a ROOT user's non-empty rootGroup replaces the organisation; a user of any other
        // organisation who passes rootGroup still acts on their own organisation.
        if ("ROOT".equals(strRootGroup) && !StrUtils.nvl(rootGroup).equals("")) {
            strRootGroup = rootGroup;
        }

        String strMesgId = selectedMesgId;
        String strGroupType = groupType;
        boolean deleted = messageInfo.setDeleteMessage(true, strRootGroup, strGroupType, strMesgId);

        if (deleted)
            return "Ok";
        else {
            return "Not Ok";
        }
    }

    /**
     * Restores each colon-separated id into recoverToGrpId and stops at the first failure; ids
     * before it stay restored and later ids are not tried. For "a:b:c" failing on b, the result is
     * "Not Ok" with a restored and c untouched. Input such as ":" splits to nothing, so "Not Ok"
     * is returned with no calls made.
     */
    @Override
    @Deprecated
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public String recoverMessageSchedule(String productType, String selectedMesgId, String recoverToGrpId) throws Exception {
        MessageInterface messageInfo = DAOFactory.getMessageInfoImpl(productType);

        String strMesgId = selectedMesgId;
        String strGroupId = recoverToGrpId;
        String[] messIdArr = strMesgId.split(":");

        boolean recover = false;

        if (messIdArr.length > 0) {
            for (int i = 0; i < messIdArr.length; i++) {
                recover = messageInfo.recoverSchedule(messIdArr[i], strGroupId);
                if (!recover) {
                    break;
                }
            }
        }

        if (recover)
            return "Ok";
        else {
            return "Not Ok";
        }
    }

    /**
     * Reports whether a schedule may move to another message group: after the authority check on
     * both, it derives licence and ability flags and, when the caller may edit, asks
     * MessageInfo.checkMesgGroupChange for compatibility. The permission flag tells the caller
     * whether the check ran; without permission the id, group and compatibility fields are left
     * unset.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2MessageGroupCheckResource updateMessageGroupCheck(String selectedMesgId, String messageScheduleGroupId) throws Exception {
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, Long.parseLong(messageScheduleGroupId), selectedMesgId);
        boolean bRegLicLfd = false;
        boolean bool_reg_lic_soc = false;
        boolean bool_reg_lic_android = false;
        boolean bool_reg_lic_sinage = false;
        boolean bool_reg_lic_lite = false;

        boolean SlmLicenseCheck = false;

        // Each licence key is read only when present; Boolean.parseBoolean treats anything except
        // a case-insensitive "true" as false, so a value like "yes" counts as not registered.
        if (CommonConfig.get("BOOL_REG_LIC_LFD") != null)
            bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
        if (CommonConfig.get("BOOL_REG_LIC_SOC") != null)
            bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
        if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null)
            bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
        if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null)
            bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
        if (CommonConfig.get("BOOL_REG_LIC_LITE") != null)
            bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));

        // One registered licence is enough: SlmLicenseCheck turns true if any of the five flags is
        // true, and it gates both schedule abilities below.
        if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
            bRegLicLfd = true;
            SlmLicenseCheck = true;
        }

        AbilityUtils ability = new AbilityUtils();
        UserContainer userContainer = SecurityUtils.getUserContainer();

        // The abilities checked here differ from the PreAuthorize authorities: "Content Schedule
        // Add" feeds scheduleWrite and "Content Schedule Write" feeds scheduleManage.
        boolean scheduleWrite = (ability.checkAuthority("Content Schedule Add"));
        boolean scheduleManage = (ability.checkAuthority("Content Schedule Write"));

        scheduleWrite = scheduleWrite && SlmLicenseCheck;
        scheduleManage = scheduleManage && SlmLicenseCheck;
        MessageManager messageMgr = MessageManagerImpl.getInstance();

        V2MessageGroupCheckResource result = new V2MessageGroupCheckResource();

        String strMesgId = selectedMesgId;
        String strGroupId = messageScheduleGroupId;
        boolean updated = false;
        boolean authority = false;
        String userId = userContainer.getUser().getUser_id();
        // A manager may act on any schedule, while a writer needs checkMessagePermission to grant
        // this schedule to the user id; that lookup runs only when scheduleManage is false and
        // scheduleWrite is true.
        if (scheduleManage || (scheduleWrite && (messageMgr.checkMessagePermission(userId, strMesgId)))) {
            authority = true;

            MessageInfo msgInfo = MessageInfoImpl.getInstance();
            boolean compatible = msgInfo.checkMesgGroupChange(strMesgId, strGroupId);
            if (compatible) {
                result.setMessageId(selectedMesgId);
                result.setGroupId(messageScheduleGroupId);
                result.setCompitable("yes");
            } else {
                result.setMessageId(selectedMesgId);
                result.setGroupId(messageScheduleGroupId);
                result.setCompitable("no");
            }
        }
        result.setPermission(authority);
        return result;
    }

    /**
     * Returns the full view of one schedule. If the editor validation fails, throwAuthException is
     * called before the per-schedule authority check; the result is null when the id has no stored
     * rows, as getMessageScheduleResource decides.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2MessageScheduleResource getMessageInfo(String messageId) throws Exception {
        if (!(V2ContentScheduleValidator.isValidActionAsScheduleEditor(messageId, RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE))) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE);
        }
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, messageId);
        return getMessageScheduleResource(messageId);
    }

    /**
     * Starts a new message program for the session through MessageManager.newMessage and returns
     * its id, device type and version with a default message group for the caller. When newMessage
     * returns null, the resource comes back with none of these fields set.
     */
    @Override
    @Deprecated
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public CreateMessageScheduleResource createMsgScheduleGroup(CreateMessageScheduleFilter filter, HttpServletRequest request) throws Exception {
        MessageSourceManager messageManager = MessageSourceManagerImpl.getInstance();
        String sessionIdNew = request.getSession().getId();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        Locale locale = SecurityUtils.getLocale();
        String deviceTypeVersionStr = filter.getDeviceTypeVersion();
        // Long.valueOf throws on a missing or non-numeric device type version before any program
        // is created.
        long deviceTypeVersion = Long.valueOf(deviceTypeVersionStr);

        CreateMessageScheduleResource resource = new CreateMessageScheduleResource();

        MessageManager messageMgr = MessageManagerImpl.getInstance();

        MessageProgramEntity message = messageMgr.newMessage(filter.getDeviceType(), deviceTypeVersion, sessionIdNew, userContainer.getUser().getUser_id());

        if (message != null) {
            resource.setMessageName(messageManager.getMessageSource("TEXT_MESSAGE_P", locale));
            resource.setDeviceType(message.getDeviceType());
            resource.setDeviceTypeVersion(message.getDeviceTypeVersion());
            resource.setMessageId(message.getMessageProgramid());
            resource.setSessionId(sessionIdNew);

            String userOrganization = userContainer.getUser().getOrganization();
            MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();
            if (userOrganization.equals("ROOT")) {
                // For ROOT users the first child of group 0 is taken as the organisation and its
                // own first child as the target group; an organisation "A" whose first child is
                // "Default" yields the name "A - Default".
                List<MessageGroup> messageGroupList = messageGroupInfo.getChildGroupList(0, false);
                Long groupId = messageGroupList.get(0).getGroup_id();
                String orgranizationName = messageGroupList.get(0).getGroup_name();
                messageGroupList = messageGroupInfo.getChildGroupList(CommonUtils.safeLongToInt(groupId), false);
                resource.setMessageGroupId(String.valueOf(messageGroupList.get(0).getGroup_id()));
                resource.setMessageGroupName(orgranizationName + " - " + messageGroupList.get(0).getGroup_name());
            } else {
                // Non-ROOT users get the first child of their organisation's message group, named
                // without an organisation prefix.
                int groupId = messageGroupInfo.getMessageGroupForOrg(userOrganization);
                List<MessageGroup> messageGroupList = messageGroupInfo.getChildGroupList(groupId, false);

                resource.setMessageGroupId(String.valueOf(messageGroupList.get(0).getGroup_id()));
                resource.setMessageGroupName(messageGroupList.get(0).getGroup_name());
            }
        }

        return resource;
    }

    /**
     * Creates a schedule under a new random UUID: after checking the name is unique in the target
     * message group, it stores each incoming V2MessageResource as a MessageEntity row, with idx
     * equal to its list position, and deploys that row right after adding it. An exception while
     * adding or deploying a row returns a Fail body at once; rows added earlier are not removed
     * here. On success the body carries the new id, and a null message list still yields Success
     * with no rows.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public ResponseBody createMessageSchedule(V2MessageScheduleResource params) throws ConfigException, SQLException {

        MessageInfo messageInfo = MessageInfoImpl.getInstance();


        ResponseBody responsebody = new ResponseBody();

        try {

            MessageInterface msInfo = DAOFactory.getMessageInfoImpl("PREMIUM");
            UserContainer userContainer = SecurityUtils.getUserContainer();
            String messageId = UUID.randomUUID().toString();
            String messageName = params.getMessageName();
            String deviceType = params.getDeviceType();
            String deviceTypeVersion = params.getDeviceTypeVersion();
            String messageGroupId = params.getMessageGroupId();
            String isInstant = params.getIsInstant();
            List<V2MessageResource> messageList = params.getMessageList();
            String deviceGroupIdsStr = getDeviceGroupIdListAsString(params.getDeviceGroups());
            // userId falls back to "admin" only when there is no user container; otherwise the
            // logged-in user's id is stored on every row.
            String userId = "admin";
            if (userContainer != null) {

                userId = SecurityUtils.getLoginUserId();

            }

            // Uniqueness is checked against the freshly generated id, so any stored schedule with
            // the same name in the group counts as a clash; a non-numeric group id makes
            // Integer.parseInt throw, which the SQLException catch below does not handle.
            boolean ret = messageInfo.isMessageNameUnique(messageName, messageId, Integer.parseInt(messageGroupId));

            if (!ret) {
                // A duplicate name is reported with the tag-name-duplicated code and message
                // rather than an exception.
                responsebody.setErrorCode(RestExceptionCode.BAD_REQUEST_TAG_NAME_DUPLICATED.getCode());
                responsebody.setErrorMessage(RestExceptionCode.BAD_REQUEST_TAG_NAME_DUPLICATED.getMessage());
                responsebody.setStatus("Fail");
                return responsebody;
            }

            if (messageList != null) {

                for (int i = 0; i < messageList.size(); i++) {
                    V2MessageResource tmpMessage = messageList.get(i);
                    MessageEntity message = new MessageEntity();
                    message.setToDefaultMessageEntity();
                    message.setIdx(i);
                    Date today = new Date();
                    message.setCreate_date(new Timestamp(today.getTime()));
                    message.setMessage_id(messageId);
                    message.setMessage_name(messageName);
                    message.setDevice_type(deviceType);
                    // Float.valueOf throws NumberFormatException for a non-numeric device type
                    // version; this happens inside the loop, so a null message list skips it.
                    message.setDevice_type_version(Float.valueOf(deviceTypeVersion));
                    message.setDevice_groups_ids(deviceGroupIdsStr);
                    message.setMessage_group_id(Long.parseLong(messageGroupId));
                    message.setUser_id(userId);
                    message.setIs_instant(isInstant);
                    // A background image wins over the colour unless it is null, empty or "0";
                    // getMessageResource emits "0" when no image is stored, so a resource read
                    // back and sent again keeps its colour.
                    if (tmpMessage.getBgImage() != null
                            && !tmpMessage.getBgImage().equals("")
                            && !tmpMessage.getBgImage().equals("0")) {
                        message.setBg_color(null);
                        message.setBg_image(tmpMessage.getBgImage());
                    } else {
                        message.setBg_color(tmpMessage.getBgColor());
                        message.setBg_image(null);
                    }
                    message.setMessage_text(tmpMessage.getMessageText());
                    message.setFont(tmpMessage.getFont());
                    message.setSize(tmpMessage.getSize());
                    message.setBold(tmpMessage.getBold());
                    message.setItalic(tmpMessage.getItalic());
                    message.setUnderline(tmpMessage.getUnderline());
                    message.setRepeat_type(tmpMessage.getRepeatType());
                    // Weekdays are stored lowercase with null turned into an empty string through
                    // nvl, while getMessageResource hands them back uppercase.
                    message.setWeekdays(StrUtils.nvl(tmpMessage.getWeekdays()).toLowerCase());
                    message.setMonthdays(tmpMessage.getMonthdays());
                    message.setPosition(tmpMessage.getPosition());
                    message.setDirection(tmpMessage.getDirection());
                    message.setSpeed(tmpMessage.getSpeed());
                    message.setDuration(tmpMessage.getDuration());
                    message.setColor(tmpMessage.getColor());


                    // Dates depend on device type: LPLAYER rows get empty dates and a start time
                    // of now in Timestamp.toString form; SPLAYER with version "1" runs to
                    // 2999-12-31 and starts now unless isInstant is "false" or "N", in which case
                    // the supplied start date and time are used; every other type takes the
                    // supplied start and end dates.
                    if (deviceType.equals("LPLAYER")) {
                        message.setStart_date("");
                        message.setEnd_date("");
                        message.setStart_time(new Timestamp(System.currentTimeMillis()).toString());
                    } else if (deviceType.equals("SPLAYER") && deviceTypeVersion.equals("1")) {
                        if (isInstant == null || isInstant.equals("") || !(isInstant.equals("false") || isInstant.equals("N"))) {
                            Date now = new Date();
                            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
                            SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
                            message.setStart_date(date.format(now));
                            message.setEnd_date("2999-12-31");
                            message.setStart_time(date.format(now) + " " + time.format(now));
                        } else {
                            message.setEnd_date("2999-12-31");
                            message.setStart_time(tmpMessage.getStartDate() + " " + tmpMessage.getStartTime());
                        }
                    } else {
                        message.setStart_date(tmpMessage.getStartDate());
                        message.setEnd_date(tmpMessage.getEndDate());
                        message.setStart_time(tmpMessage.getStartDate() + " " + tmpMessage.getStartTime());
                    }
                    try {
                        // Each row is added before it is deployed, so deployMessage always
                        // receives a row that addMessage accepted.
                        messageInfo.addMessage(message);
                    } catch (Exception e) {
                        logger.error(e.getMessage().toString());
                        responsebody.setStatus("Fail");
                        responsebody.setErrorMessage(e.getMessage());
                        return responsebody;
                    }

                    try {
                        msInfo.deployMessage(message);
                    } catch (Exception e) {
                        logger.error(e.getMessage().toString());
                        responsebody.setStatus("Fail");
                        responsebody.setErrorMessage(e.getMessage());
                        return responsebody;
                    }
                }


            }

            // Status
            responsebody.setStatus("Success");
            responsebody.setItems(messageId);
        } catch (SQLException e) {
            logger.error(e.getMessage().toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return responsebody;
        }
        return responsebody;
    }

    /**
     * Replaces a schedule's device groups with the comma-separated deviceGroupIds and pushes the
     * change to devices: devices of groups not mapped before receive the schedule's current
     * version, then devices of every previously mapped group receive the all-zero message id at
     * version 1. A false result from updateDeviceGroup, or any exception inside the try, produces
     * a null return; the exception is only logged.
     */
    @Override
    @Deprecated
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public DeployMessageScheduleResource deployMessageSchedule(String messageId, String deviceGroupIds) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, messageId);
        // Each non-empty group id needs device post authority; an empty string splits to one empty
        // piece and is skipped.
        for (String checkGroupId : deviceGroupIds.split(",")) {
            if (!checkGroupId.isEmpty())
                RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.parseLong(checkGroupId));
        }
        MessageInfo messageInfo = MessageInfoImpl.getInstance();
        MessageInterface mInterface = DAOFactory.getMessageInfoImpl("PREMIUM");
        List oldGroupId = null;

        UserContainer userContainer = SecurityUtils.getUserContainer();
        DeployMessageScheduleResource newResource = new DeployMessageScheduleResource();

        try {

            String strGroupId = deviceGroupIds;

            // The current mapping is captured before updateDeviceGroup runs, so the new group list
            // can be compared with the groups the schedule had before.
            oldGroupId = messageInfo.getDeviceMessageMapList(messageId);
            String[] strGroupIdArr = strGroupId.split(",");
            List<Long> oldGroupIdList = new ArrayList<Long>();

            if (oldGroupId != null && oldGroupId.size() > 0) {
                for (int j = 0; j < oldGroupId.size(); j++) {
                    Map dev_map = (Map) oldGroupId.get(j);
                    oldGroupIdList.add((Long) dev_map.get("device_group_id"));
                }
            }

            boolean deleted = messageInfo.updateDeviceGroup(strGroupId, messageId, userContainer.getUser().getUser_id());

            // The reloaded message supplies the version sent to devices of newly added groups.
            CommonMessageEntity message = mInterface.getMessage(messageId);
            DeviceInfo dInfo = DeviceInfoImpl.getInstance();

            // Deploy new message to device
            if (!"".equals(strGroupId)) {
                // Only groups that were not mapped before
                for (String newGroupId : strGroupIdArr) {

                    Long longNewGroupId = Long.parseLong(newGroupId);
                    // For example, old groups {1, 2} and new "2,3": only group 3's devices receive
                    // the schedule here, and devices of groups 1 and 2 are handled by the reset
                    // loop below.
                    if (!oldGroupIdList.contains(longNewGroupId)) {


                        // Deploy new message
                        List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(longNewGroupId.intValue());
                        if (devList != null) {
                            for (Map<String, String> dMap : devList) {
                                if (dMap == null)
                                    continue;
                                String deviceId = dMap.get("device_id");
                                logger.info("Deploy new message to device " + deviceId);
                                messageInfo.deployMessage(deviceId, messageId, message.getVersion());
                            }
                        }
                    }
                }
            }

            // Deploy default message to device
            for (Long longOldGroupId : oldGroupIdList) {
                List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(longOldGroupId.intValue());
                if (devList != null) {
                    for (Map<String, String> dMap : devList) {
                        if (dMap == null)
                            continue;
                        String deviceId = dMap.get("device_id");
                        logger.info("Deploy default message to device " + deviceId);
                        messageInfo.deployMessage(deviceId, "00000000-0000-0000-0000-000000000000", 1L);
                    }
                }
            }

            // Both deployment loops run before this check, so a false update result still leaves
            // those deployments made.
            if (!deleted)
                return null;
            else {

                newResource.setDeviceGroupIds(strGroupId);
                newResource.setMessageId(messageId);
                newResource.setOldGroupId(oldGroupId);
                return newResource;
            }

        } catch (Exception e) {
            logger.error(e.getMessage().toString());
            return null;
        }
    }

    /**
     * Rewrites every row of a schedule: after the authority, editor and name-uniqueness checks it
     * deletes the stored rows, raises the version by one and saves each incoming item as a new row
     * through setMessage, deploying either per row or per schedule depending on device type. Any
     * failure marks the current transaction rollback-only and rethrows, so the delete and the
     * partial inserts are undone together. The returned resource echoes the request fields, not
     * data reloaded from storage.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2MessageScheduleResource editMsgSchedule(String messageId, V2MessageScheduleResource params) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, messageId);

        if (!(V2ContentScheduleValidator.isValidActionAsScheduleEditor(messageId, RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE))) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE);
        }

        String messageName = params.getMessageName();
        String deviceType = params.getDeviceType();
        String deviceTypeVersion = params.getDeviceTypeVersion();
        List<TTV2DeviceGroupInfo> deviceGroupInfos = params.getDeviceGroups();
        String messageGroupId = params.getMessageGroupId();
        String isInstant = params.getIsInstant();
        List<V2MessageResource> messageList = params.getMessageList();

        MessageInfo messInfo = MessageInfoImpl.getInstance();

        // Integer.valueOf throws for a blank or non-numeric message group id before anything is
        // changed.
        boolean isUnique = messInfo.isMessageNameUnique(messageName, messageId, Integer.valueOf(messageGroupId));

        if (!isUnique) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_TAG_NAME_DUPLICATED);
        }

        String deviceGroupIdsStr = getDeviceGroupIdListAsString(deviceGroupInfos);

        MessageInterface msInfo = DAOFactory.getMessageInfoImpl("PREMIUM");
        // When the id has no stored schedule, the try block does nothing and the request is still
        // echoed back as the result.
        CommonMessageEntity message = msInfo.getMessage(messageId);

        boolean resultDao = false;

        try {
            if (message != null) {
                msInfo.checkDeviceMapping(messageId, deviceGroupIdsStr);
                // Stored rows are removed first and recreated from the request, so rows missing
                // from the new list disappear; a null messageList leaves the schedule with no
                // rows.
                msInfo.deleteMessage(message.getMessage_id());

                // All recreated rows share the raised version, for example version 4 becomes 5 on
                // every row.
                message.setVersion(message.getVersion() + 1L);
                message.setUser_id(SecurityUtils.getLoginUserId());
                Date today = new Date();
                message.setModify_date(new Timestamp(today.getTime()));

                if (messageList != null) {

                    for (int i = 0; i < messageList.size(); i++) {
                        V2MessageResource tmpMessage = messageList.get(i);
                        MessageEntity me = new MessageEntity();
                        {
                            me.setVersion(message.getVersion());
                            me.setMessage_id(messageId);
                            me.setDevice_type(deviceType);
                            me.setDevice_type_version(Float.valueOf(deviceTypeVersion));
                            me.setDevice_groups_ids(deviceGroupIdsStr);
                            me.setMessage_group_id(Long.valueOf(messageGroupId));
                            me.setMessage_name(messageName);
                            me.setIdx(i);
                            me.setMessage_text(tmpMessage.getMessageText());
                            me.setFont(tmpMessage.getFont());
                            me.setSize(tmpMessage.getSize());
                            me.setColor(tmpMessage.getColor());
                            if (tmpMessage.getBgImage() != null
                                    && !tmpMessage.getBgImage().equals("")
                                    && !tmpMessage.getBgImage().equals("0")) {
                                me.setBg_color(null);
                                me.setBg_image(tmpMessage.getBgImage());
                            } else {
                                me.setBg_color(tmpMessage.getBgColor());
                                me.setBg_image(null);
                            }
                            me.setBold(tmpMessage.getBold());
                            me.setItalic(tmpMessage.getItalic());
                            me.setUnderline(tmpMessage.getUnderline());
                            me.setDirection(tmpMessage.getDirection());
                            me.setSpeed(tmpMessage.getSpeed());
                            me.setPosition(tmpMessage.getPosition());

                            me.setStart_date(tmpMessage.getStartDate());
                            me.setEnd_date(tmpMessage.getEndDate());

                            me.setRepeat_type(tmpMessage.getRepeatType());
                            me.setWeekdays(StrUtils.nvl(tmpMessage.getWeekdays()).toLowerCase());
                            me.setMonthdays(tmpMessage.getMonthdays());
                            me.setDuration(tmpMessage.getDuration());
                            // Row owners come from the request items, while the loaded entity
                            // records the logged-in user.
                            me.setUser_id(tmpMessage.getUserId());
                            // Rows are always saved with is_instant "Y"; the isInstant parameter
                            // only steers the SPLAYER version "1" dates below.
                            me.setIs_instant("Y");

                            // LED fields are reset to an empty meta type and "0" values on every
                            // edit.
                            me.setLed_meta_type("");
                            me.setLed_left("0");
                            me.setLed_top("0");
                            me.setLed_width("0");
                            me.setLed_height("0");
                            me.setLed_play_style("0");
                            me.setLed_speed("0");
                            me.setLed_color("0");

                            if (deviceType.equals("LPLAYER")) {
                                me.setStart_date("");
                                me.setEnd_date("");
                                me.setStart_time(new Timestamp(System.currentTimeMillis()).toString());
                            } else if (deviceType.equals("SPLAYER") && deviceTypeVersion.equals("1")) {
                                if (isInstant == null || isInstant.equals("") || !(isInstant.equals("false") || isInstant.equals("N"))) {
                                    Date now = new Date();
                                    SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
                                    SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
                                    me.setStart_date(date.format(now));
                                    me.setEnd_date("2999-12-31");
                                    me.setStart_time(date.format(now) + " " + time.format(now));
                                } else {
                                    me.setEnd_date("2999-12-31");
                                    me.setStart_time(tmpMessage.getStartDate() + " " + tmpMessage.getStartTime());
                                }
                            } else {
                                // Other types keep the start and end dates copied from the item
                                // above and join the item's start date and time with a space.
                                me.setStart_time(tmpMessage.getStartDate() + " " + tmpMessage.getStartTime());
                            }

                            try {
                                resultDao = msInfo.setMessage(me);
                                // Per-row deployment covers SPLAYER below version 2 and LPLAYER;
                                // it runs before the save result is checked, so a failing save
                                // still deploys that row.
                                if ((me.getDevice_type().equalsIgnoreCase("SPLAYER") && me.getDevice_type_version() < 2)
                                        || (me.getDevice_type().equalsIgnoreCase("LPLAYER")))
                                    msInfo.deployMessage(me);

                                if (!resultDao) {
                                    logger.error(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR.getMessage());
                                    throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
                                }
                                // For every other device type the whole loaded entity is deployed
                                // after each saved row, so an n-row schedule of such a type is
                                // deployed n times.
                                if (((!message.getDevice_type().equalsIgnoreCase("SPLAYER")) || !(message.getDevice_type_version() < 2)) && (!me.getDevice_type().equalsIgnoreCase("LPLAYER")))
                                    msInfo.deployMessage(message);

                            } catch (Exception e) {
                                logger.error(e.getMessage().toString());
                                throw e;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage().toString());
            // Marking rollback-only before rethrowing ensures the earlier deleteMessage is undone
            // with the rest of the transaction.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            throw e;
        }

        V2MessageScheduleResource newResource = new V2MessageScheduleResource();
        newResource.setMessageName(messageName);
        newResource.setDeviceType(deviceType);
        newResource.setDeviceTypeVersion(deviceTypeVersion);
        newResource.setDeviceGroups(deviceGroupInfos);
        newResource.setMessageGroupId(messageGroupId);
        newResource.setIsInstant(isInstant);
        newResource.setMessageList(messageList);

        return newResource;
    }

    /**
     * Changes only the name and message group of a schedule and returns the freshly loaded view
     * through getMessageInfo, which repeats its own checks. Throws invalid parameter for an
     * unknown id, duplicated name when the new name clashes in the target group, and an update
     * error when updateMessageView returns false.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2MessageScheduleResource simpleUpdateMessageSchedule(String messageId, TTV2MessageSummaryInfo summary) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, messageId);

        if (!(V2ContentScheduleValidator.isValidActionAsScheduleEditor(messageId, RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE))) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE);
        }

        MessageInterface messageInfo = DAOFactory.getMessageInfoImpl("PREMIUM");
        @SuppressWarnings("unchecked")
        MessageEntity messageEntity = (MessageEntity) messageInfo.getMessage(messageId);

        if (messageEntity == null)
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "messageId");

        MessageInfo messInfo = MessageInfoImpl.getInstance();

        // intValue unboxes the group id, so a null message group id in the summary fails here with
        // NullPointerException.
        boolean isUnique = messInfo.isMessageNameUnique(summary.getMessageName(), messageId, summary.getMessageGroupId().intValue());

        if (!isUnique) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_TAG_NAME_DUPLICATED);
        }

        messageEntity.setMessage_name(summary.getMessageName());
        messageEntity.setMessage_group_id(summary.getMessageGroupId());

        MessageInfo msgInfo = MessageInfoImpl.getInstance();

        if (msgInfo.updateMessageView(messageEntity))
            return getMessageInfo(messageId);

        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_MESSAGE_SCHEDULE_UPDATE);
    }

    /**
     * Restores recycled schedules into groupId and reports each id as success or failure.
     * Authorization is all-or-nothing: when any id fails its check, throwAuthException is called
     * before any restore runs. A successful restore also updates the modified date; a false
     * restore or any exception puts the id with the exception message on the fail list, and the
     * loop goes on with the next id.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource> restoreMsgSchedule(V2CommonIds resource, String groupId) throws Exception {
        boolean flag = false;
        List<String> messageIds = resource.getIds();

        // The loop stops at the first id that fails its authority check; later ids are not
        // checked.
        for (int i = 0; i < messageIds.size(); i++) {
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, messageIds.get(i));
            } catch (Exception e) {
                flag = true;
                break;
            }
        }

        if (flag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE);
        }

        // Target group authority is checked only when a group id is given; an empty groupId is
        // passed to recoverSchedule as it is.
        if (!StrUtils.nvl(groupId).equals("")) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, Long.parseLong(groupId));
        }

        List<V2ScheduleRestoreResource> successResourceList = new ArrayList<>();
        List<V2ScheduleRestoreResource> failResourceList = new ArrayList<>();
        V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource> resourceList = new V2CommonResultResource<>();
        MessageInterface messageInfo = DAOFactory.getMessageInfoImpl("PREMIUM");

        for (int i = 0; i < messageIds.size(); i++) {
            try {
                boolean recover = false;
                V2ScheduleRestoreResource result = new V2ScheduleRestoreResource();
                recover = messageInfo.recoverSchedule(messageIds.get(i), groupId);
                if (!recover) {
                    throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
                }
                messageInfo.updateMessageModifiedDate(messageIds.get(i));
                result.setId(messageIds.get(i));
                result.setGroupId(groupId);
                successResourceList.add(result);


            } catch (Exception e) {
                logger.error(e);
                V2ScheduleRestoreResource obj = new V2ScheduleRestoreResource();
                obj.setId(messageIds.get(i));
                obj.setReason(e.getMessage());
                failResourceList.add(obj);
            }
        }
        resourceList.setSuccessList(successResourceList);
        resourceList.setFailList(failResourceList);

        return resourceList;
    }

    /**
     * Permanently deletes schedules. The id "ALL" deletes every id in the deleted-message list
     * without redeploying devices and reports success, adding the recycle-bin-empty text when the
     * list is empty. Otherwise the comma-separated ids are deleted in turn, with their device
     * groups read first and those devices sent the all-zero message id at version 1; success
     * depends only on the last id's delete result.
     */
    @Override
    @Deprecated
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public LinkedHashMap<String, Object> msgPermDelete(String messageId) throws Exception {

        LinkedHashMap<String, Object> result = new LinkedHashMap<>();

        // equals runs before nvl, so a null messageId throws NullPointerException here instead of
        // being normalised.
        messageId = StrUtils.nvl(messageId.equals("") ? "" : messageId);
        // productType is fixed to PREMIUM, so the device-group lookup and redeploy blocks below
        // always run.
        String productType = "PREMIUM";

        MessageInterface messageInfo = DAOFactory.getMessageInfoImpl(productType);

        if (messageId.equals("ALL")) {
            MessageInfo msgInfo = MessageInfoImpl.getInstance();

            List<Map<String, String>> messageList = msgInfo.getDeletedMessageIdList();
            String message = "";
            if (messageList != null && messageList.size() > 0) {
                for (Map<String, String> mapList : messageList) {
                    {
                        if (mapList.get("message_id") != null)
                            messageInfo.deleteMessage(mapList.get("message_id"));
                    }
                }
            } else {
                message = RestExceptionCode.BAD_REQUEST_RECYCLE_BIN_EMPTY.getMessage();
                result.put("resultMessage", message);
            }
            result.put("status", "success");

        } else {

            String[] msgIdsArr = messageId.split(",");

            boolean deleted = false;

            // Only input made entirely of commas, such as ",", gives a zero-length array; an empty
            // string still yields one empty id that reaches deleteMessage.
            if (msgIdsArr == null || msgIdsArr.length == 0) {
                throw new BaseRestException("INVALID_PARAM",  "Failed to delete message permanently. (Message id is empty.");
            }

            for (String strMesgId : msgIdsArr) {
                Map<String, String> m = null;
                String devGrpIds = null;

                if ("PREMIUM".equalsIgnoreCase(productType)) {
                    m = messageInfo.getDeviceGroupIdsAndName(strMesgId);
                    if (m != null && m.size() > 0)
                        devGrpIds = m.get("device_group_ids");
                }

                deleted = messageInfo.deleteMessage(strMesgId);


                if ("PREMIUM".equalsIgnoreCase(productType)) {
                    if (devGrpIds != null && devGrpIds.length() > 0) {
                        MessageInfo mInfo = MessageInfoImpl.getInstance();
                        DeviceInfo dInfo = DeviceInfoImpl.getInstance();

                        String[] devGrpIdArr = devGrpIds.split(",");
                        for (String devGrpId : devGrpIdArr) {
                            if (devGrpId == null || devGrpId.length() == 0)
                                continue;

                            List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(Integer.parseInt(devGrpId));
                            if (devList != null) {
                                for (Map<String, String> dMap : devList) {
                                    if (dMap == null)
                                        continue;
                                    String deviceId = dMap.get("device_id");
                                    logger.info("Deploy default message to device " + deviceId);
                                    mInfo.deployMessage(deviceId, "00000000-0000-0000-0000-000000000000", 1L);
                                }
                            }
                        }
                    }
                }
            }

            // deleted holds only the last id's outcome, so earlier failures do not raise this
            // error.
            if (!deleted)
                throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
            else {
                result.put("status", "success");
            }
        }

        return result;
    }

    /**
     * Loads a message program through MessageManager and, for every row whose name equals
     * messageName, overwrites dates, start time, duration, repeat type and text on the entities
     * held by that program. Throws invalid messageId when no program exists and invalid
     * messageName when no row matched; a program whose row list is null returns an empty map.
     */
    @Override
    @Deprecated
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public LinkedHashMap<String, Object> updateMsgSchedule(String messageId, String messageName, String startDate, String stopDate, String startTime, String duration,
                                                           String messageEditRepeatBtn, String messageText) throws Exception {

        LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();

        MessageManager messageMgr = MessageManagerImpl.getInstance();

        // Every argument must be non-null: equals runs before nvl, so a null argument throws
        // NullPointerException.
        messageId = StrUtils.nvl(messageId.equals("") ? "" : messageId);
        messageName = StrUtils.nvl(messageName.equals("") ? "" : messageName);
        startDate = StrUtils.nvl(startDate.equals("") ? "" : startDate);
        stopDate = StrUtils.nvl(stopDate.equals("") ? "" : stopDate);
        startTime = StrUtils.nvl(startTime.equals("") ? "" : startTime);
        duration = StrUtils.nvl(duration.equals("") ? "" : duration);
        String repeatType = StrUtils.nvl(messageEditRepeatBtn.equals("") ? "" : messageEditRepeatBtn);
        messageText = StrUtils.nvl(messageText.equals("") ? "" : messageText);

        MessageProgramEntity messageProgram = messageMgr.getMessageProgram(messageId);
        boolean check = false;

        if (messageProgram != null) {
            if (messageProgram.getMessageList() != null) {
                List<MessageEntity> messageList = messageProgram.getMessageList();

                for (int i = 0; i < messageList.size(); i++) {
                    MessageEntity message = messageList.get(i);
                    // Every matching row is updated, not only the first, and Integer.valueOf
                    // throws on an empty or non-numeric duration.
                    if (message.getMessage_name().equals(messageName)) {
                        message.setMessage_name(messageName);
                        message.setStart_date(startDate);
                        message.setEnd_date(stopDate);
                        message.setStart_time(startTime);
                        message.setDuration(Integer.valueOf(duration));
                        message.setRepeat_type(repeatType);
                        message.setMessage_text(messageText);

                        result.put("status", "success");
                        check = true;
                    }
                }
                if (!check) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "messageName");
                }

            }
        } else {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "messageId");
        }
        return result;
    }

    /**
     * Checks whether a name is free within a message group for the given schedule. An empty name
     * returns a resource with no fields set; a clashing name throws SAME_ITEM_EXIST, so a returned
     * resource with a name always reports unique as true.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2MessageNameCheckResource existMsgSchedule(String messageId, String messageName, String messageGroupId) throws Exception {

        // The authority check parses messageGroupId with Long.parseLong before the blank-to-"0"
        // default below is reached, so a blank group id fails here first.
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, Long.parseLong(messageGroupId), messageId);

        messageId = StrUtils.nvl(messageId.equals("") ? "" : messageId);
        messageName = StrUtils.nvl(messageName.equals("") ? "" : messageName);
        int messGrpId = Integer.parseInt(StrUtils.nvl(messageGroupId).equals("") ? "0" : messageGroupId);

        V2MessageNameCheckResource result = new V2MessageNameCheckResource();

        if (!messageName.equals("")) {
            MessageInfo messInfo = MessageInfoImpl.getInstance();
            boolean ret = messInfo.isMessageNameUnique(messageName, messageId, messGrpId);

            if (!ret) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_ITEM_EXIST, "message name");
            }
            result.setMessageId(messageId);
            result.setMessageName(messageName);
            result.setIsMessageNameUnique(ret);
        }
        return result;
    }

    /**
     * Replaces a schedule's device groups with the comma-separated strGroupId when the caller is a
     * licensed manager or a licensed writer with permission on that schedule. Devices of every
     * listed group receive the schedule's current version, then devices of every previously mapped
     * group receive the all-zero id at version 1; listed groups are not compared with the old
     * ones. A false update result throws an SQL error after the deployments; success updates the
     * modified date. Without permission nothing changes and permission false is returned.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2MessageDeviceCheckResource updateDevGroup(String selectedProgId, String strGroupId) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, Long.parseLong(strGroupId), selectedProgId);

        boolean authority = false;
        boolean bRegLicLfd = false;
        boolean bool_reg_lic_soc = false;
        boolean bool_reg_lic_android = false;
        boolean bool_reg_lic_sinage = false;
        boolean bool_reg_lic_lite = false;
        boolean SlmLicenseCheck = false;

        if (CommonConfig.get("BOOL_REG_LIC_LFD") != null)
            bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
        if (CommonConfig.get("BOOL_REG_LIC_SOC") != null)
            bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
        if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null)
            bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
        if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null)
            bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
        if (CommonConfig.get("BOOL_REG_LIC_LITE") != null)
            bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));

        if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
            bRegLicLfd = true;
            SlmLicenseCheck = true;
        }

        AbilityUtils ability = new AbilityUtils();
        UserContainer userContainer = SecurityUtils.getUserContainer();

        boolean scheduleWrite = (ability.checkAuthority("Content Schedule Add"));
        boolean scheduleManage = (ability.checkAuthority("Content Schedule Write"));

        scheduleWrite = scheduleWrite && SlmLicenseCheck;
        scheduleManage = scheduleManage && SlmLicenseCheck;

        V2MessageDeviceCheckResource result = new V2MessageDeviceCheckResource();
        MessageInfo mInfo = MessageInfoImpl.getInstance();
        MessageInterface messageInfo = DAOFactory.getMessageInfoImpl("PREMIUM");
        List oldGroupId = null;

        MessageManager messageMgr = MessageManagerImpl.getInstance();

        String strMsgId = selectedProgId;

        // The old mapping is read before the permission decision and before updateDeviceGroup
        // rewrites it.
        oldGroupId = mInfo.getDeviceMessageMapList(strMsgId);

        String userId = userContainer.getUser().getUser_id();
        if (scheduleManage || (scheduleWrite && (messageMgr.checkMessagePermission(userId, strMsgId)))) {
            authority = true;

            String[] strGroupIdArr = strGroupId.split(",");
            List<Long> oldGroupIdList = new ArrayList<>();

            if (oldGroupId != null && oldGroupId.size() > 0) {
                for (int j = 0; j < oldGroupId.size(); j++) {
                    Map dev_map = (Map) oldGroupId.get(j);
                    oldGroupIdList.add((Long) dev_map.get("device_group_id"));
                }
            }

            boolean deleted = messageInfo.updateDeviceGroup(strGroupId, strMsgId, userContainer.getUser().getUser_id());
            CommonMessageEntity message = messageInfo.getMessage(strMsgId);

            DeviceInfo dInfo = DeviceInfoImpl.getInstance();

            // Deploy new message to device
            if (!"".equals(strGroupId)) {
                // Each piece goes through Long.parseLong, so an empty piece such as the middle of
                // "3,,4" throws, whereas the delete paths skip empty group ids.
                for (String newGroupId : strGroupIdArr) {

                    Long longNewGroupId = Long.parseLong(newGroupId);

                    // Deploy new message
                    List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(longNewGroupId.intValue());
                    if (devList != null) {
                        for (Map<String, String> dMap : devList) {
                            if (dMap == null)
                                continue;
                            String deviceId = dMap.get("device_id");
                            logger.info("Deploy new message to device " + deviceId);
                            mInfo.deployMessage(deviceId, strMsgId, message.getVersion());
                        }
                    }
                }
            }

            // Deploy default message to device
            for (Long longOldGroupId : oldGroupIdList) {
                List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(longOldGroupId.intValue());
                if (devList != null) {
                    for (Map<String, String> dMap : devList) {
                        if (dMap == null)
                            continue;
                        String deviceId = dMap.get("device_id");
                        logger.info("Deploy default message to device " + deviceId);
                        mInfo.deployMessage(deviceId, "00000000-0000-0000-0000-000000000000", 1L);
                    }
                }
            }

            if (!deleted) {
                throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);

            } else {
                // The modified date is updated only after a successful group update.
                mInfo.updateMessageModifiedDate(strMsgId);
                result.setUpdated("success");
                result.setMessageId(selectedProgId);
                result.setGroupId(strGroupId);
            }

        }
        result.setPermission(authority);
        return result;
    }

    /**
     * Copies every row of a schedule to a new random id with a new name, message group and device
     * groups, adding and deploying each copied row in turn. Authority is required on the source
     * schedule, on the target message group and on every target device group. The returned
     * V2MessageEntity describes only the last copied row; an empty source list returns a blank
     * entity and a null list throws DATA_NOT_FOUND.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2MessageEntity copyMessageSchedule(String messageId, CopyMessageScheduleFilter filter) throws Exception {

        if (!V2ContentScheduleValidator.isValidActionAsScheduleEditor(messageId, RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE)) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE);
        }

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, messageId);
        RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, Long.parseLong(filter.getMessageGroupId()));
        String newMessageId = UUID.randomUUID().toString();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();

        V2MessageEntity retunMessage = new V2MessageEntity();
        MessageEntity me = new MessageEntity();

        MessageInfo messageDao = MessageInfoImpl.getInstance();
        MessageInterface msInfo = DAOFactory.getMessageInfoImpl("PREMIUM");

        boolean resultDao = false;


        List<String> deviceGroupIds = filter.getDeviceGroupIds();
        String deviceGroupIdsStr = "";

        // Builds the comma list by hand while checking device post authority per group, for
        // example ["5", "8"] gives "5,8"; an empty list yields "" with no checks, and a null list
        // throws NullPointerException at size().
        for (int i = 0; i < deviceGroupIds.size(); i++) {
            RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.parseLong(deviceGroupIds.get(i)));

            deviceGroupIdsStr = deviceGroupIdsStr + deviceGroupIds.get(i);
            if (deviceGroupIds.size() - 1 != i)
                deviceGroupIdsStr = deviceGroupIdsStr + ",";
        }

        List<MessageEntity> messageList = messageDao.getMessageList(messageId);

        if (messageList != null) {
            for (int i = 0; i < messageList.size(); i++) {
                MessageEntity message = messageList.get(i);
                // me refers to the fetched row itself, so that row object is rewritten with the
                // new id and target fields and then added as a row of the new schedule; idx and
                // content stay as stored.
                me = message;
                me.setMessage_id(newMessageId);
                me.setDevice_type(message.getDevice_type());
                me.setDevice_type_version(message.getDevice_type_version());
                me.setDevice_groups_ids(deviceGroupIdsStr);
                me.setMessage_group_id(Long.valueOf(filter.getMessageGroupId()));
                me.setMessage_name(filter.getMessageName());
                me.setUser_id(SecurityUtils.getLoginUserId());

                // v2Message is built after those changes, so it already carries the new id before
                // the setters below repeat them.
                V2MessageEntity v2Message = new V2MessageEntity(message);
                v2Message.setMessageId(newMessageId);
                v2Message.setDeviceType(message.getDevice_type());
                v2Message.setDeviceTypeVersion(message.getDevice_type_version());
                v2Message.setDeviceGroupsIds(deviceGroupIdsStr);
                v2Message.setMessageGroupId(Long.valueOf(filter.getMessageGroupId()));
                v2Message.setMessageName(filter.getMessageName());
                v2Message.setUserId(SecurityUtils.getLoginUserId());


                // Dates follow the create rules, except that SPLAYER is tested as version below 2
                // and always starts now, with no instant option.
                if (message.getDevice_type().equals("LPLAYER")) {
                    me.setStart_date("");
                    me.setEnd_date("");
                    me.setStart_time(new Timestamp(System.currentTimeMillis()).toString());
                    v2Message.setStartDate("");
                    v2Message.setEndDate("");
                    v2Message.setStartTime(new Timestamp(System.currentTimeMillis()).toString());
                } else if (message.getDevice_type().equals("SPLAYER") && message.getDevice_type_version() < 2) {
                    Date now = new Date();
                    SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
                    me.setStart_date(date.format(now));
                    me.setEnd_date("2999-12-31");
                    me.setStart_time(date.format(now) + " " + time.format(now));
                    v2Message.setStartDate(date.format(now));
                    v2Message.setEndDate("2999-12-31");
                    v2Message.setStart_time(date.format(now) + " " + time.format(now));
                } else {
                    // Other types join the stored start date and start time into one string, for
                    // example a start date D with time 09:00:00 becomes "D 09:00:00".
                    me.setStart_time(me.getStart_date() + " " + me.getStart_time());
                    v2Message.setStart_time(v2Message.getStartDate() + " " + v2Message.getStartTime());
                }
                retunMessage = v2Message;
                resultDao = msInfo.addMessage(me);

                // A false add throws DATA_NOT_FOUND for "program"; rows added earlier in the loop
                // were already deployed.
                if (!resultDao) {
                    throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program");
                }

                msInfo.deployMessage(me);
            }
        } else {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program");
        }

        return retunMessage;
    }

    /**
     * Permanently deletes comma-separated schedule ids through MessageInfo, sending the all-zero
     * message id at version 1 to devices of each schedule's groups, which are read before its
     * delete. The status follows only the last id's delete result, and deletedId echoes the whole
     * input string; any exception yields Fail with its message.
     */
    @Override
    @Deprecated
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public ResponseBody permanentlyDeleteMessageSchedule(String scheduleIds) throws Exception {

        // The authority check receives the raw comma-separated string as given, not each id
        // separately.
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, scheduleIds);

        MessageInfo messageInfo = MessageInfoImpl.getInstance();

        ResponseBody responsebody = new ResponseBody();
        Map<String, String> responseItem = new HashMap<String, String>();
        try {
            String[] msgIdsArr = scheduleIds.split(",");

            boolean deleted = false;
            // Input made only of commas gives no ids; the loop then does nothing and the status
            // below is Fail with deletedId set.
            if (msgIdsArr == null || msgIdsArr.length == 0) {
                responsebody.setStatus("Fail");
            }

            for (String strMesgId : msgIdsArr) {
                Map<String, String> m = null;
                String devGrpIds = null;

                m = messageInfo.getDeviceGroupIdsAndName(strMesgId);
                if (m != null && m.size() > 0)
                    devGrpIds = m.get("device_group_ids");

                deleted = messageInfo.deleteMessage(strMesgId);


                if (devGrpIds != null && devGrpIds.length() > 0) {
                    MessageInfo mInfo = MessageInfoImpl.getInstance();
                    DeviceInfo dInfo = DeviceInfoImpl.getInstance();

                    String[] devGrpIdArr = devGrpIds.split(",");
                    for (String devGrpId : devGrpIdArr) {
                        if (devGrpId == null || devGrpId.length() == 0)
                            continue;

                        List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(Integer.parseInt(devGrpId));
                        if (devList != null) {
                            for (Map<String, String> dMap : devList) {
                                if (dMap == null)
                                    continue;
                                String deviceId = dMap.get("device_id");
                                logger.info("Deploy default message to device " + deviceId);
                                mInfo.deployMessage(deviceId, "00000000-0000-0000-0000-000000000000", 1L);
                            }
                        }
                    }
                }
            }

            if (!deleted) {
                responseItem.put("deletedId", scheduleIds);
                responsebody.setItems(responseItem);
                responsebody.setStatus("Fail");
            } else {
                responseItem.put("deletedId", scheduleIds);
                responsebody.setItems(responseItem);
                responsebody.setStatus("Success");
            }
        } catch (Exception e) {
            logger.error(e.getMessage().toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return responsebody;
        }
        return responsebody;

    }


    /**
     * Moves comma-separated schedule ids to the recycle bin through setDeleteMessage and sends the
     * all-zero message id at version 1 to devices of each schedule's groups. Input made only of
     * commas returns Fail without items; otherwise the status follows the last id's result and
     * deletedId echoes the input. Any exception yields Fail with its message.
     */
    @Override
    @Deprecated
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public ResponseBody deleteMsgSchedule(String scheduleIds) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, scheduleIds);

        MessageInfo messageInfo = MessageInfoImpl.getInstance();
        DeviceInfo dInfo = DeviceInfoImpl.getInstance();

        ResponseBody responsebody = new ResponseBody();

        Map<String, String> responseItem = new HashMap<String, String>();
        try {
            String[] msgIdsArr = scheduleIds.split(",");

            boolean deleted = false;

            if (msgIdsArr == null || msgIdsArr.length == 0) {
                responsebody.setStatus("Fail");
            } else {

                for (String strMesgId : msgIdsArr) {
                    Map<String, String> m = null;
                    String devGrpIds = null;

                    // Groups are read before setDeleteMessage so the devices to reset are known
                    // for this schedule.
                    m = messageInfo.getDeviceGroupIdsAndName(strMesgId);
                    if (m != null && m.size() > 0)
                        devGrpIds = m.get("device_group_ids");

                    deleted = messageInfo.setDeleteMessage(strMesgId);

                    if (devGrpIds != null && devGrpIds.length() > 0) {
                        String[] devGrpIdArr = devGrpIds.split(",");
                        for (String devGrpId : devGrpIdArr) {
                            if (devGrpId == null || devGrpId.length() == 0)
                                continue;

                            List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(Integer.parseInt(devGrpId));
                            if (devList != null) {
                                for (Map<String, String> dMap : devList) {
                                    if (dMap == null)
                                        continue;
                                    String deviceId = dMap.get("device_id");
                                    logger.info("Deploy default message to device " + deviceId);
                                    messageInfo.deployMessage(deviceId, "00000000-0000-0000-0000-000000000000", 1L);
                                }

                            }
                        }
                    }
                }
                if (!deleted) {
                    responseItem.put("deletedId", scheduleIds);
                    responsebody.setItems(responseItem);
                    responsebody.setStatus("Fail");
                } else {
                    responseItem.put("deletedId", scheduleIds);
                    responsebody.setItems(responseItem);
                    responsebody.setStatus("Success");
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage().toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return responsebody;
        }
        return responsebody;
    }

    /**
     * Permanently deletes every id in the deleted-message list and returns one resource per
     * deleted id, without redeploying devices. A null or empty list throws
     * BAD_REQUEST_RECYCLE_BIN_EMPTY, rows with a null message_id are skipped, and the boolean from
     * deleteMessage is not consulted, so every non-null id is listed.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public List<V2DeleteAllMsgScheduleResource> deleteAllMsgSchedule() throws Exception {

        List<V2DeleteAllMsgScheduleResource> result = new ArrayList<>();

        String productType = "PREMIUM";

        MessageInterface messageInfo = DAOFactory.getMessageInfoImpl("PREMIUM");
        MessageInfo msgInfo = MessageInfoImpl.getInstance();

        List<Map<String, String>> messageList = msgInfo.getDeletedMessageIdList();
        String message = "";
        if (messageList != null && messageList.size() > 0) {
            for (Map<String, String> mapList : messageList) {
                {
                    if (mapList.get("message_id") != null) {
                        messageInfo.deleteMessage(mapList.get("message_id"));
                        V2DeleteAllMsgScheduleResource resource = new V2DeleteAllMsgScheduleResource();
                        resource.setMessageId(mapList.get("message_id"));
                        result.add(resource);
                    }
                }
            }
        } else {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_RECYCLE_BIN_EMPTY);
        }

        return result;
    }

    /**
     * Picks a calendar colour from a fixed six-entry palette, wrapping larger indices modulo six;
     * index 7 gives entry 1, "#6ee6a9". A negative index throws ArrayIndexOutOfBoundsException.
     */
    private String getColor(int index) {
        String[] colors = {"#80cbff", "#6ee6a9", "#ff92b1", "#b22222", "#ff8c00", "#7B68EE"};

        if (index >= colors.length)
            index = index % colors.length;

        return colors[index];
    }

    /**
     * Moves schedules to the recycle bin and reports each id. Ids must be present, and each must
     * pass editor validation and authority up front, so a single failure calls throwAuthException
     * before any change. Per id, devices of its groups receive the all-zero message id at version
     * 1 before setDeleteMessage runs; a successful move updates the modified date and lists the
     * id, while any exception lists the id with its message.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2CommonResultResource<String, V2CommonDeleteFail> gotoRecyclebin(V2ScheduleDeleteParam resource) throws Exception {
        boolean flag = false;
        List<String> messageIds = resource.getIds();

        if (messageIds == null || messageIds.size() < 1)
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "Ids");

        // The loop stops at the first id that fails validation or authority; remaining ids are not
        // checked.
        for (int i = 0; i < messageIds.size(); i++) {
            if (!(V2ContentScheduleValidator.isValidActionAsScheduleEditor(messageIds.get(i), RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE))) {
                flag = true;
                break;
            }
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, messageIds.get(i));
            } catch (Exception e) {
                flag = true;
                break;
            }
        }

        if (flag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE);
        }

        String productType = "PREMIUM";

        MessageInterface messageInterface = DAOFactory.getMessageInfoImpl("PREMIUM");

        V2CommonResultResource<String, V2CommonDeleteFail> result = new V2CommonResultResource<>();

        List<String> successList = new ArrayList<>();
        List<V2CommonDeleteFail> failList = new ArrayList<>();
        if (messageIds != null && !messageIds.isEmpty()) {

            for (String strMesgId : messageIds) {

                try {
                    Map<String, String> m = null;
                    String devGrpIds = null;

                    m = messageInterface.getDeviceGroupIdsAndName(strMesgId);
                    if (m != null && m.size() > 0)
                        devGrpIds = m.get("device_group_ids");
                    try {
                        if (devGrpIds != null && devGrpIds.length() > 0) {
                            MessageInfo mInfo = MessageInfoImpl.getInstance();
                            DeviceInfo dInfo = DeviceInfoImpl.getInstance();

                            String[] devGrpIdArr = devGrpIds.split(",");
                            for (String devGrpId : devGrpIdArr) {
                                // Empty group pieces are logged and skipped instead of being
                                // parsed.
                                if (devGrpId != null && devGrpId.length() != 0) {
                                    List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(Integer.parseInt(devGrpId));
                                    if (devList == null) {
                                        logger.error("deviceId list is null.");
                                    } else {
                                        for (Map<String, String> dMap : devList) {
                                            if (dMap == null)
                                                continue;
                                            String deviceId = dMap.get("device_id");
                                            logger.info("Deploy default message to device " + deviceId);
                                            mInfo.deployMessage(deviceId, "00000000-0000-0000-0000-000000000000", 1L);
                                        }
                                    }
                                } else {
                                    logger.error("device groupId is invalid.");
                                }
                            }
                        }
                        // Devices are reset before this call, so a failing move still leaves those
                        // devices with the all-zero id.
                        boolean deleted = false;
                        deleted = messageInterface.setDeleteMessage(strMesgId);
                        if (deleted) {
                            messageInterface.updateMessageModifiedDate(strMesgId);
                            successList.add(strMesgId);
                        } else {
                            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
                        }
                    } catch (Exception e) {
                        // The inner catch only logs and rethrows; the outer catch records the id
                        // on the fail list.
                        logger.error(e);
                        throw e;
                    }
                } catch (Exception e) {
                    logger.error(e);
                    V2CommonDeleteFail obj = new V2CommonDeleteFail();
                    obj.setId(strMesgId);
                    obj.setReason(e.getMessage());
                    failList.add(obj);
                }
            }
        }
        result.setSuccessList(successList);
        result.setFailList(failList);

        return result;
    }

    /**
     * Permanently deletes message schedules and reports each id, after the same all-or-nothing
     * editor and authority checks as gotoRecyclebin. Device groups are read before the delete, and
     * devices receive the all-zero id at version 1 only after a successful delete; errors during
     * that reset are logged and leave the id on the success list. A false delete or any other
     * exception lists the id with its message.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2CommonResultResource<String, V2CommonDeleteFail> permanentlyDeletePlaylist(V2ScheduleDeleteParam resource) throws Exception {
        boolean flag = false;

        List<String> messageIds = resource.getIds();

        // A null id list throws NullPointerException at size(), before any authority check.
        for (int i = 0; i < messageIds.size(); i++) {
            if (!(V2ContentScheduleValidator.isValidActionAsScheduleEditor(messageIds.get(i), RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE))) {
                flag = true;
                break;
            }
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, messageIds.get(i));
            } catch (Exception e) {
                flag = true;
                break;
            }
        }

        if (flag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE);
        }
        String productType = "PREMIUM";

        MessageInterface messageInfo = DAOFactory.getMessageInfoImpl("PREMIUM");

        MessageInfo mInfo = MessageInfoImpl.getInstance();
        DeviceInfo dInfo = DeviceInfoImpl.getInstance();

        V2CommonResultResource<String, V2CommonDeleteFail> result = new V2CommonResultResource<>();

        List<String> successList = new ArrayList<>();
        List<V2CommonDeleteFail> failList = new ArrayList<>();
        for (String strMesgId : messageIds) {
            try {
                Map<String, String> m = null;
                String devGrpIds = null;

                boolean deleted = false;

                m = messageInfo.getDeviceGroupIdsAndName(strMesgId);
                if (m != null && m.size() > 0)
                    devGrpIds = m.get("device_group_ids");

                deleted = messageInfo.deleteMessage(strMesgId);
                if (deleted) {
                    successList.add(strMesgId);
                    if (devGrpIds != null && devGrpIds.length() > 0) {
                        try {
                            String[] devGrpIdArr = devGrpIds.split(",");
                            for (String devGrpId : devGrpIdArr) {
                                if (devGrpId == null || devGrpId.length() == 0)
                                    continue;

                                List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(Integer.parseInt(devGrpId));
                                if (devList != null) {
                                    for (Map<String, String> dMap : devList) {
                                        if (dMap == null)
                                            continue;
                                        String deviceId = dMap.get("device_id");
                                        logger.info("Deploy default message to device " + deviceId);
                                        mInfo.deployMessage(deviceId, "00000000-0000-0000-0000-000000000000", 1L);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            logger.error(e);
                        }
                    }
                } else {
                    throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
                }
            } catch (Exception e) {
                logger.error(e);
                V2CommonDeleteFail obj = new V2CommonDeleteFail();
                obj.setId(strMesgId);
                obj.setReason(e.getMessage());
                failList.add(obj);
            }
        }

        result.setSuccessList(successList);
        result.setFailList(failList);

        return result;
    }

    /**
     * Exports the message list that matches a V2MessageScheduleFilter as Excel or PDF. It builds
     * the same search condition as listMessage, fetches one page, and hands the raw rows with
     * three columns, message name, message text and device group, to a writer. PDF returns a
     * ModelAndView rendered by PdfBuilder; Excel is written straight to the response and null is
     * returned.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public ModelAndView messageScheduleExport(V2MessageScheduleFilter filter, String exportType, HttpServletResponse response, String localeData) throws Exception {


        if (!StrUtils.nvl(filter.getGroupId()).equals("")) {
            RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, Long.parseLong(filter.getGroupId()));
        }

        ListEntity le = new ListEntity();
        // Default
        UserContainer userContainer = SecurityUtils.getUserContainer();

        // An empty localeData falls back to the user's stored locale and then to "en".
        if (StrUtils.nvl(localeData).equals("")) {

            String userLocale = SecurityUtils.getUserContainer().getUser().getLocale();
            if (userLocale != null && !userLocale.equalsIgnoreCase("")) {
                localeData = userLocale;
            } else {
                localeData = "en";
            }
        }
        Locale locale = new Locale(localeData);
        String productType = StrUtils.nvl(filter.getProductType()).equals("") ? "" : filter.getProductType();
        MessageInterface messageInfo = DAOFactory.getMessageInfoImpl(productType);
        String device_type = filter.getDeviceType();

        ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
        rms.setBasename("resource/messages");
        String keyMsgState1 = "TEXT_RESERVATION_P";
        String msgState1 = rms.getMessage(keyMsgState1, null, locale);
        String keyMsgState2 = "TEXT_DISPLAYING_P";
        String msgState2 = rms.getMessage(keyMsgState2, null, locale);
        String keyMsgState3 = "MSG_FINISHED";
        String msgState3 = rms.getMessage(keyMsgState3, null, locale);
        String keyMsgState4 = "COM_SETUP_NEW_STRING17_P";
        String msgState4 = rms.getMessage(keyMsgState4, null, locale);

        // Unlike listMessage, the sort column stays null here unless the filter names one or the
        // trash rule below sets modify_date.
        String sort_name = null;
        String order_dir = null;
        order_dir = "desc";

        // parameters
        order_dir = StrUtils.nvl(filter.getSortOrder()).equals("") ? order_dir : filter.getSortOrder();
        int results = 10;
        int startIndex2 = 0;
        String searchText = "";
        String strGroup = "";
        String strStatus = "ALL";
        String strRootGroup = userContainer.getUser().getOrganization();
        String searchId = "-1";
        String groupId = null;
        String startModifiedDate = "";
        String endModifiedDate = "";
        String strDevGroupIds = "";
        List devGroupIds = filter.getDevGroupIds();
        if (devGroupIds != null && devGroupIds.size() > 0)
            strDevGroupIds = ConvertUtil.convertListToStringWithSeparator(devGroupIds, ",");

        // searchText
        if (!StrUtils.nvl(filter.getSearchText()).equals("")) {
            // The same ^ prefixing as listMessage is applied to [, ] and %.
            searchText = filter.getSearchText();
            searchText = searchText.replaceAll("\\[", "^[");
            searchText = searchText.replaceAll("]", "^]");
            searchText = searchText.replaceAll("%", "^%");
        }

        // 조회 기간
        if (!StrUtils.nvl(filter.getStartModifiedDate()).equals(""))
            startModifiedDate = filter.getStartModifiedDate();
        if (!StrUtils.nvl(filter.getEndModifiedDate()).equals(""))
            endModifiedDate = filter.getEndModifiedDate();

        // startIndex, results
        startIndex2 = filter.getStartIndex();
        results = filter.getPageSize();

        // groupType
        if (!StrUtils.nvl(filter.getGroupType()).equals(""))
            strGroup = filter.getGroupType();

        // organization
        if (!StrUtils.nvl(filter.getGroupId()).equals(""))
            groupId = filter.getGroupId();

        if (!StrUtils.nvl(filter.getSortColumn()).equals(""))
            sort_name = filter.getSortColumn();

        if (strGroup != null && strGroup.equals("TRASH"))
            sort_name = "modify_date";

        ListManager listMgr = new ListManager(messageInfo, "commonlist");
        {
            // Search(each service need individual search condition)
            SelectConditionMessageAdmin condition = new SelectConditionMessageAdmin();
            condition.setSearch_id(searchId);
            condition.setSort_name(sort_name);
            condition.setOrder_dir(order_dir);
            condition.setStart_index(startIndex2);
            condition.setNameLike(searchText);
            condition.setStatus(strStatus);
            condition.setUserRootGroup(strRootGroup);
            condition.setDevice_type(device_type);
            condition.setSelect_devgroup_ids(strDevGroupIds);
            condition.setStart_modified_date(startModifiedDate);
            condition.setEnd_modified_date(endModifiedDate);
            condition.setGroupType(strGroup);

            if (groupId != null)
                condition.setGroupType(groupId);

            listMgr.addSearchInfo("condition", condition);
        }

        // No list size is set on ListManager here; only the filter's page size is passed to the
        // execute call below.
        listMgr.setSection("MESSAGE_LIST");

        List<Map> messageList = null;

        if (CommonUtils.isUsable(productType, new String[]{"PREMIUM"}))
            messageList = listMgr.V2dbexecuteWithTypeFilter(startIndex2, results);
        else
            messageList = listMgr.V2dbexecute(startIndex2, results);

        // An empty export type means EXCEL; anything other than PDF, for example "csv", still
        // takes the Excel path with an .xls name.
        exportType = StrUtils.nvl(exportType).equals("") ? "EXCEL" : exportType.toUpperCase();

        rms.setBasename("resource/messages");

        Map<String, Object> dataMap = new HashMap<>();
        String fileExtension = exportType.equalsIgnoreCase("PDF") ? "pdf" : "xls";
        String msgMessageName = rms.getMessage("COM_TEXT_MESSAGE_NAME_P", null, new Locale(locale.getLanguage()));
        String msgMessageText = rms.getMessage("TEXT_MESSAGE_P", null, new Locale(locale.getLanguage()));
        String msgDeviceGroup = rms.getMessage("TEXT_DEVICE_GROUP_P", null, new Locale(locale.getLanguage()));
        String fileName = "MessageList" + "." + fileExtension;
        String sheetName = "Message";
        // columnNames and fieldNames pair up by position, each row key with its localized label.
        String[] columnNames = {"message_name", "message_text", "device_group"};
        String[] fieldNames = {msgMessageName, msgMessageText, msgDeviceGroup};
        int dataListSize = messageList.size();
        // Rows are copied into an array because the writers read dataList as Object[].
        Object[] dataList = new Object[dataListSize];
        for (int index = 0; index < dataListSize; index++) {
            dataList[index] = messageList.get(index);
        }

        dataMap.put("fileName", fileName);
        dataMap.put("sheetName", sheetName);
        dataMap.put("columnNames", columnNames);
        dataMap.put("fieldNames", fieldNames);
        dataMap.put("dataList", dataList);

        if (exportType.equalsIgnoreCase("PDF")) {
            PdfBuilder pdfView = new PdfBuilder();
            return new ModelAndView(pdfView, dataMap);
        } else {
            // A new download service replaces the field before the Excel file is written to the
            // response.
            downloadService = new DeviceStatisticsDownloadService();
            downloadService.downloadExcelFile(dataMap, response);
        }

        return null;
    }

    /**
     * Joins the group ids of the given infos with commas, for example ids 2 and 5 give "2,5"; a
     * null list is treated as empty.
     */
    private String getDeviceGroupIdListAsString(List<TTV2DeviceGroupInfo> infos) {
        List<Long> deviceGroupIds = new ArrayList<>();
        if (infos != null)
            infos.forEach(info -> deviceGroupIds.add(info.getGroupId()));
        return ConvertUtil.convertListToStringWithSeparator(deviceGroupIds, ",");
    }

    /**
     * Replaces a schedule's device groups with the given ids and redeploys, returning one result
     * per requested id, on the success list when the single updateDeviceGroup call returned true
     * and on the fail list otherwise. Checks run in order: device authority on every group id,
     * schedule authority when messageId is set, editor validation, then licence and ability, where
     * lacking ability throws PERMISSION_DENIED. Devices of all requested groups receive the
     * current version, and devices of previously mapped groups not requested receive the all-zero
     * id at version 1.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2CommonResultResource<V2MessageUpdateDevGroupResource, V2MessageUpdateDevGroupResource> updateDevGroups(String messageId, V2CommonIds resource) throws Exception {
        boolean flag = false;
        List<String> groupIds = resource.getIds();

        // Only null is rejected; an empty list passes, resets every old group's devices and
        // returns two empty lists.
        if (groupIds == null)
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "groupIds");

        for (int i = 0; i < groupIds.size(); i++) {
            try {
                // A non-numeric id throws inside the try and is treated like an authority failure.
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.parseLong(groupIds.get(i)));
            } catch (Exception e) {
                flag = true;
                break;
            }
        }

        if (flag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE);
        }

        if (!StrUtils.nvl(messageId).equals("")) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE, messageId);
        }

        if (!(V2ContentScheduleValidator.isValidActionAsScheduleEditor(messageId, RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE))) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE);
        }


        boolean bRegLicLfd = false;
        boolean bool_reg_lic_soc = false;
        boolean bool_reg_lic_android = false;
        boolean bool_reg_lic_sinage = false;
        boolean bool_reg_lic_lite = false;

        boolean SlmLicenseCheck = false;

        if (CommonConfig.get("BOOL_REG_LIC_LFD") != null)
            bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
        if (CommonConfig.get("BOOL_REG_LIC_SOC") != null)
            bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
        if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null)
            bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
        if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null)
            bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
        if (CommonConfig.get("BOOL_REG_LIC_LITE") != null)
            bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));

        if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
            bRegLicLfd = true;
            SlmLicenseCheck = true;
        }

        AbilityUtils ability = new AbilityUtils();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String userId = userContainer.getUser().getUser_id();

        boolean scheduleWrite = (ability.checkAuthority("Content Schedule Add"));
        boolean scheduleManage = (ability.checkAuthority("Content Schedule Write"));

        scheduleWrite = scheduleWrite && SlmLicenseCheck;
        scheduleManage = scheduleManage && SlmLicenseCheck;

        V2CommonResultResource<V2MessageUpdateDevGroupResource, V2MessageUpdateDevGroupResource> resourceList = new V2CommonResultResource<>();
        List<V2MessageUpdateDevGroupResource> successResourceList = new ArrayList<>();
        List<V2MessageUpdateDevGroupResource> failResourceList = new ArrayList<>();
        MessageInfo mInfo = MessageInfoImpl.getInstance();
        MessageInterface messageInfo = DAOFactory.getMessageInfoImpl("PREMIUM");
        MessageManager messageMgr = MessageManagerImpl.getInstance();
        List oldGroupId = null;
        oldGroupId = mInfo.getDeviceMessageMapList(messageId);

        boolean authority = false;

        // Unlike updateDevGroup, a caller without the needed ability gets an exception instead of
        // a permission-false result.
        if (scheduleManage || (scheduleWrite && (messageMgr.checkMessagePermission(userId, messageId)))) {
            authority = true;
        } else {
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
        }
        List<Long> oldGroupIdList = new ArrayList<>();
        if (oldGroupId != null && oldGroupId.size() > 0) {
            for (int j = 0; j < oldGroupId.size(); j++) {
                Map dev_map = (Map) oldGroupId.get(j);
                oldGroupIdList.add((Long) dev_map.get("device_group_id"));
            }
        }

        // The requested ids are joined with the , separator, for example ["3", "7"] becomes "3,7".
        String newGroupIds = ConvertUtil.convertListToStringWithSeparator(groupIds, ",");

        boolean isUpdated = messageInfo.updateDeviceGroup(newGroupIds, messageId, userContainer.getUser().getUser_id());

        CommonMessageEntity message = messageInfo.getMessage(messageId);

        DeviceInfo dInfo = DeviceInfoImpl.getInstance();

        // Deploy new message to device
        for (String newGroupId : groupIds) {

            Long longNewGroupId = Long.parseLong(newGroupId);

            // Deploy new message
            List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(longNewGroupId.intValue());
            if (devList != null) {
                for (Map<String, String> dMap : devList) {
                    if (dMap == null)
                        continue;
                    String deviceId = dMap.get("device_id");
                    logger.info("Deploy new message to device " + deviceId);
                    mInfo.deployMessage(deviceId, messageId, message.getVersion());
                }
            }
        }
        // Deploy default message to device
        for (Long longOldGroupId : oldGroupIdList) {
            // Old groups are matched by String.valueOf, so old group 7 is kept only when the
            // request contains exactly "7".
            if (groupIds.contains(String.valueOf(longOldGroupId)))
                continue;
            List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(longOldGroupId.intValue());
            if (devList != null) {
                for (Map<String, String> dMap : devList) {
                    if (dMap == null)
                        continue;
                    String deviceId = dMap.get("device_id");
                    logger.info("Deploy default message to device " + deviceId);
                    mInfo.deployMessage(deviceId, "00000000-0000-0000-0000-000000000000", 1L);
                }
            }
        }

        // The modified date is updated only when updateDeviceGroup returned true, while the
        // deployments above run in both cases.
        if (isUpdated)
            mInfo.updateMessageModifiedDate(messageId);

        for (int i = 0; i < groupIds.size(); i++) {

            V2MessageUpdateDevGroupResource result = new V2MessageUpdateDevGroupResource();

            result.setMessageId(messageId);
            result.setGroupId(groupIds.get(i));
            result.setPermission(authority);

            if (isUpdated) {
                successResourceList.add(result);
            } else {
                failResourceList.add(result);
            }
        }

        resourceList.setSuccessList(successResourceList);
        resourceList.setFailList(failResourceList);

        return resourceList;
    }

    /**
     * Builds the full view of one schedule from its stored rows: header fields come from the first
     * row, device groups from the paired id and name lists of getDeviceGroupIdsAndName, and each
     * row becomes a V2MessageResource. It also derives one messageStatus, reservation, displaying,
     * completed or noUsed; each row may overwrite it, so the last row that sets one wins. Returns
     * null when the schedule has no rows, which listMessage uses to drop hits.
     */
    private V2MessageScheduleResource getMessageScheduleResource(String messageId) throws SQLException, ConfigException {
        MessageInfo messageInfo = MessageInfoImpl.getInstance();
        MessageInterface mInterface = DAOFactory.getMessageInfoImpl("PREMIUM");

        // MessageList
        List<MessageEntity> messageList = mInterface.getMessageList(messageId);
        V2MessageScheduleResource msResource = new V2MessageScheduleResource();

        if (messageList != null && messageList.size() > 0) {
            MessageEntity tmpMessageEntity = messageList.get(0);

            Map<String, String> map = messageInfo.getDeviceGroupIdsAndName(messageId);

            // Ids and names are split on commas and paired by position, for example "3,5" with
            // "Lobby,Hall" gives 3 with Lobby and 5 with Hall.
            if (map.containsKey("device_group_ids") && map.containsKey("group_names")) {
                String strDeviceGroupIdList = map.get("device_group_ids");
                String strDeviceGroupNameList = map.get("group_names");

                // An empty id list leaves device groups unset, which makes every row's status
                // noUsed below.
                if (!strDeviceGroupIdList.isEmpty()) {
                    List<String> strDeviceGroupIds = Arrays.asList(strDeviceGroupIdList.split(","));
                    List<String> strDeviceGroupNames = Arrays.asList(strDeviceGroupNameList.split(","));

                    List<TTV2DeviceGroupInfo> deviceGroupInfos = new ArrayList<>();
                    for (int i = 0; i < strDeviceGroupIds.size(); i++) {

                        Long deviceGroupId = Long.parseLong(strDeviceGroupIds.get(i));
                        String deviceGroupName = strDeviceGroupNames.get(i);

                        TTV2DeviceGroupInfo info = new TTV2DeviceGroupInfo();
                        info.setGroupId(deviceGroupId);
                        info.setGroupName(deviceGroupName);

                        deviceGroupInfos.add(info);
                    }
                    msResource.setDeviceGroups(deviceGroupInfos);
                }
            }

            msResource.setCreatorId(tmpMessageEntity.getUser_id());
            msResource.setDeviceType(tmpMessageEntity.getDevice_type());
            msResource.setDeviceTypeVersion((tmpMessageEntity.getDevice_type_version().toString()));
            msResource.setIsInstant(tmpMessageEntity.getIs_instant());
            msResource.setMessageGroupId(tmpMessageEntity.getMessage_group_id() + "");
            msResource.setMessageGroupName(tmpMessageEntity.getMessage_group_name());
            msResource.setMessageId(messageId);
            msResource.setMessageName(tmpMessageEntity.getMessage_name());
            msResource.setModifiedDate(tmpMessageEntity.getModify_date());

            long currTime = System.currentTimeMillis();
            Timestamp current_time = new Timestamp(currTime);

            List<V2MessageResource> resourceList = new ArrayList<>();
            for (MessageEntity messageEntity : messageList) {
                Long duration = messageEntity.getDuration();
                V2MessageResource resource = getMessageResource(messageEntity);

                // LPLAYER rows and SPLAYER 1.0 rows are timed from the modify date plus duration
                // seconds: modified 60 seconds ago with duration 120 gives displaying, with
                // duration 30 completed, and a modify date in the future gives reservation.
                if (messageEntity.getDevice_type().equals("LPLAYER") || (messageEntity.getDevice_type().equals("SPLAYER") && messageEntity.getDevice_type_version().floatValue() == 1.0F)) {
                    Timestamp startTime = messageEntity.getModify_date();

                    // The condition reduces to device groups being present and non-empty;
                    // otherwise the status is noUsed.
                    if (msResource.getDeviceGroups() != null && (msResource.getDeviceGroups() == null || !msResource.getDeviceGroups().isEmpty())) {
                        if (startTime.getTime() > currTime) {
                            msResource.setMessageStatus("reservation");
                        } else if (startTime.getTime() + (duration * 1000L) > currTime) {
                            msResource.setMessageStatus("displaying");
                        } else {
                            msResource.setMessageStatus("completed");
                        }
                    } else {
                        msResource.setMessageStatus("noUsed");
                    }

                    // For these types the row's start date shows the schedule's modified date,
                    // taking the text before the first space of the formatted date-time.
                    if (msResource.getModifiedDate() != null) {
                        String dateStr = TimeUtil.formatDateTime(msResource.getModifiedDate());
                        resource.setStartDate(dateStr.split(" ", 2)[0]);
                    }

                } else {
                    // Other types start at start_date plus start_time and end at midnight at the
                    // start of end_date extended by duration seconds, so end date D with duration
                    // 3600 ends at D 01:00:00; Timestamp.valueOf throws IllegalArgumentException
                    // unless the text has the yyyy-mm-dd hh:mm:ss form.
                    String start_time = messageEntity.getStart_date() + " " + messageEntity.getStart_time();
                    String end_time = messageEntity.getEnd_date();
                    end_time = end_time + " 00:00:00";
                    Timestamp startTime = Timestamp.valueOf(start_time);
                    Timestamp endTime = Timestamp.valueOf(end_time);
                    long endTimeTemp = endTime.getTime() + (duration * 1000L);
                    endTime = new Timestamp(endTimeTemp);

                    if (msResource.getDeviceGroups() != null && (msResource.getDeviceGroups() == null || !msResource.getDeviceGroups().isEmpty())) {
                        // A current time exactly on the start or end instant matches none of these
                        // branches and leaves the previous status in place.
                        if ((current_time.after(startTime)) && current_time.before(endTime)) {
                            msResource.setMessageStatus("displaying");
                        } else if (startTime.getTime() > currTime) {
                            msResource.setMessageStatus("reservation");
                        } else if (endTime.getTime() < currTime) {
                            msResource.setMessageStatus("completed");
                        }
                    } else {
                        msResource.setMessageStatus("noUsed");
                    }
                }

                resourceList.add(resource);
            }
            msResource.setMessageList(resourceList);

            return msResource;
        }

        return null;
    }

    /**
     * Copies a stored row into the API shape. A missing background colour becomes "" and a missing
     * image becomes "0", the value that create and edit treat as no image; weekdays come back
     * uppercase, the reverse of the lowercase form stored on create and edit.
     */
    private V2MessageResource getMessageResource(MessageEntity entity) {
        V2MessageResource resource = new V2MessageResource();
        resource.setToDefaultMessageEntity();

        resource.setBgColor(entity.getBg_color() == null ? "" : entity.getBg_color());
        resource.setBgImage(entity.getBg_image() == null ? "0" : entity.getBg_image());
        resource.setBgTransparency(entity.getBg_transparency());
        resource.setBold(entity.getBold());
        resource.setColor(entity.getColor());
        resource.setCreateDate(entity.getCreate_date());
        resource.setDirection(entity.getDirection());
        resource.setDuration(entity.getDuration());
        resource.setEndDate(entity.getEnd_date());
        resource.setFont(entity.getFont());
        resource.setIdx(entity.getIdx());
        resource.setItalic(entity.getItalic());
        resource.setMessageId(entity.getMessage_id());
        resource.setMessageText(entity.getMessage_text());
        resource.setModifiedDate(entity.getModify_date());
        resource.setMonthdays(entity.getMonthdays());
        resource.setPosition(entity.getPosition());
        resource.setRepeatType(entity.getRepeat_type());
        resource.setSize(entity.getSize());
        resource.setSpeed(entity.getSpeed());
        resource.setStartDate(entity.getStart_date());
        resource.setStartTime(entity.getStart_time());
        resource.setUnderline(entity.getUnderline());
        resource.setUserId(entity.getUser_id());
        resource.setVersion(entity.getVersion());
        resource.setWeekdays(StrUtils.nvl(entity.getWeekdays()).toUpperCase());

        return resource;
    }
}
