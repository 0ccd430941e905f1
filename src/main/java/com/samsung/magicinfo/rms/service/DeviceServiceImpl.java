/*
 * Spring service behind the device REST endpoints. It covers dashboard counts, paged and
 * unapproved device lists, deletion, group moves, approval, reading and writing per-device
 * configuration, a detailed single-device view, remote-control session start and stop through
 * configured remote servers, customization file upload and deployment, tag assignment, rule-file
 * upload, and monitoring and error queries. Most public methods are guarded by an @PreAuthorize
 * authority expression and answer with a ResponseBody whose status is "Success" or "Fail"; many
 * catch their own exceptions and put the message in the body. Data comes from manager and DAO
 * handles held in instance fields and is turned into camel-case resources by DeviceModelConverter.
 * Configuration writes work in two steps: an update or status call sends a request to the device
 * under a fresh UUID request id and returns that id, and a matching result call is later given the
 * same id to read what was stored for it.
 */
package com.samsung.magicinfo.rms.service;
import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.dashboard.entity.UserDashboardEntity;
import com.samsung.magicinfo.framework.dashboard.manager.DashboardManager;
import com.samsung.magicinfo.framework.dashboard.manager.DashboardManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceDao;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceModel;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManagerImpl;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManager;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManager;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManagerImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.DashboardEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ScheduleInfoEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfo;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.constants.CommonConstants;
import com.samsung.magicinfo.protocol.interfaces.WSCall;
import com.samsung.magicinfo.rms.model.DeviceApproveResource;
import com.samsung.magicinfo.rms.model.DeviceDashboardResource;
import com.samsung.magicinfo.rms.model.DeviceFilter;
import com.samsung.magicinfo.rms.model.DeviceGeneralConfResource;
import com.samsung.magicinfo.rms.model.DeviceMonitoringResource;
import com.samsung.magicinfo.rms.util.DeviceModelConverter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.magicinfo.framework.device.constants.DeviceConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeHolidayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManagerImpl;
import com.samsung.magicinfo.rms.model.DeviceDisplayConfResource;
import com.samsung.magicinfo.rms.model.DeviceSecurityConfResource;
import com.samsung.magicinfo.rms.model.DeviceSystemSetupConfResource;
import com.samsung.magicinfo.rms.model.DeviceTimeHolidayResource;
import com.samsung.magicinfo.rms.model.DeviceTimeconfResource;
import com.samsung.magicinfo.rms.model.GeneralInfoResource;
import com.samsung.common.utils.WakeOnLan;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.rms.model.DeviceLedCabinetResource;
import com.samsung.magicinfo.rms.model.SettingResultByTime;
import org.apache.commons.lang3.StringUtils;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.DiagnosisConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLogCollectEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ServerTimeDescCompare;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadContentEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.protocol.util.TimeUtil;
import com.samsung.magicinfo.rms.model.DeviceResource;
import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.monitoring.entity.ContentList;
import java.util.Comparator;
import org.apache.commons.collections.map.CaseInsensitiveMap;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManagerImpl;
import com.samsung.magicinfo.framework.setup.dao.RmServerDao;
import com.samsung.magicinfo.framework.setup.entity.RmServerEntity;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.rms.model.CamelCabinetGroup;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import javax.net.ssl.HttpsURLConnection;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.common.FileManager;
import com.samsung.magicinfo.framework.common.FileManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTag;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.protocol.file.ChecksumCRC32;
import com.samsung.magicinfo.protocol.file.FileUploadCommonHelper;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.rms.model.DeviceTagAssignment;
import com.samsung.magicinfo.rms.model.DeviceTagResource;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Calendar;
import org.springframework.web.multipart.MultipartFile;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.RmMonitoring;
import com.samsung.magicinfo.rms.model.DeviceRmMonitoring;
import com.samsung.magicinfo.rms.util.DeviceModelUtils;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.util.TimeZone;
import jodd.util.StringUtil;

@Service("DeviceService")
@Transactional
public class DeviceServiceImpl implements DeviceService {

    /**
     * Logger shared by every method here; most catch blocks log through it with an empty message
     * and the exception.
     */
    protected Logger                    logger        = LoggingManagerV2.getLogger(DeviceServiceImpl.class);

    /**
     * One mebibyte: 1024 * 1024 = 1,048,576 bytes.
     */
    private static final int            BUF_SIZE      = 1024 * 1024;
    private static final int            EOF           = -1;
    /**
     * Instance field, not a local, so it is one message source per service bean. deleteDevice and
     * uploadCustomizeFile assign a new ResourceBundleMessageSource with basename resource/messages
     * to it on each call, so concurrent calls overwrite the same field.
     */
    org.springframework.context.support.ResourceBundleMessageSource rms;

    /**
     * Manager and DAO handles set once when the bean is built. The getInstance ones come from the
     * managers' factory methods, and the ones created with new belong to this bean. Several
     * methods also fetch local handles of the same types and shadow these names.
     */
    DeviceInfo                          deviceDao     = DeviceInfoImpl.getInstance();
    DeviceGroupInfo                     deviceGroupDao = DeviceGroupInfoImpl.getInstance();
    DeviceGroupDao                      devGroupDao = new DeviceGroupDao();
    DeviceLogManager    logMgr  = DeviceLogManagerImpl.getInstance();
    MonitoringManager    monMgr  = MonitoringManagerImpl.getInstance();
    /**
     * Only getAllDeviceList uses this handle, for the paged monitoring query and its matching
     * count query.
     */
    DeviceDao                           dao           = new DeviceDao(null);
    AlarmManager					alarmManager   = AlarmManagerImpl.getInstance();
    DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
    JobManager                     jobMgr  = JobManagerImpl.getInstance();

    /**
     * These three handles are obtained with the product type "PREMIUM". deviceMonitoringDao
     * records the statistics request time in updateSetupInfo, deviceConf reads time settings and
     * holidays, and deviceSetupConf feeds getDeviceSetupInfoFromDB.
     */
    MonitoringManagerInfo            deviceMonitoringDao = MonitoringManagerInfoImpl.getInstance("PREMIUM");
    DeviceTimeConfManager               deviceConf    = DeviceTimeConfManagerImpl.getInstance("PREMIUM");
    DeviceSystemSetupConfManager        deviceSetupConf = DeviceSystemSetupConfManagerImpl.getInstance("PREMIUM");
    MessageInfo                      msgInfo = MessageInfoImpl.getInstance();
    ScheduleInfo                       schInfo = ScheduleInfoImpl.getInstance();
    ContentInfo                        contentDao    = ContentInfoImpl.getInstance();
    ScheduleInfoDAO                    scheduleDao   = new ScheduleInfoDAO();

    /**
     * Name constants whose text matches literals the methods pass inline: "ALL_MDC" to display and
     * security requests, "NEW" to the model-kind checks, "requestId" as a key name.
     */
    final String ALL_MDC = "ALL_MDC";
    final String MODEL_KIND_NEW = "NEW";
    final String REQUEST_ID = "requestId";

    /**
     * Returns device counts for the caller's organization. useDashboard records whether the
     * caller's dashboard list has an entry named deviceInfoDashboard, compared without case.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public ResponseBody getDashboardDeviceInfo() throws SQLException {

        ResponseBody responseBody = new ResponseBody<>();
        DeviceDashboardResource result = new DeviceDashboardResource();

        UserContainer userContainer = SecurityUtils.getUserContainer();
        String userId = userContainer.getUser().getUser_id();
        boolean useDashboard = false;

        DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();
        List<UserDashboardEntity> list = dashboardInfo.getDashboard(userId);

        // A null dashboard list gives Fail with no items. An empty list still goes on to the
        // status query.
        if (list != null) {
            for (UserDashboardEntity entity : list){
                if("deviceInfoDashboard".equalsIgnoreCase(entity.getDashboard_name())){
                    useDashboard = true;
                }
            }

            // The status is looked up by the user's organization, with two null arguments. A null
            // entity also gives Fail.
            DashboardEntity entity = monMgr.getDashboardStatus(userContainer.getUser().getOrganization(), null, null);
            if(entity != null) {
                result.setConnectionCount(entity.getConnectionCount());
                result.setDisConnectionCount(entity.getDisconnectionCount());
                // The unapproved count is filled only when the caller passes
                // SecurityUtils.checkDeviceApprovalPermission(), so otherwise it keeps the
                // resource's default. intValue() needs getNonApprovalCount() to be non-null.
                if(SecurityUtils.checkDeviceApprovalPermission()){
                    result.setUnapprovedCount(entity.getNonApprovalCount().intValue());
                }
                result.setFaultCount(entity.getFaultDeviceCount());
                result.setAlarmCount(entity.getAlarmDeviceCount());

                responseBody.setItems(result);
                responseBody.setStatus("Success");
            }else{
                responseBody.setStatus("Fail");
            }
        }else{
            responseBody.setStatus("Fail");
        }

        return responseBody;

    }

    /**
     * Scopes the filter to the calling user, then runs the page query and a separate count query
     * with the same filter object. The list holds one page, and totalCount covers all rows that
     * match.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public ResponseBody getAllDeviceList(DeviceFilter params) throws SQLException {

        ResponseBody responseBody = new ResponseBody<>();

        UserContainer userContainer = SecurityUtils.getUserContainer();
        User user = userContainer.getUser();

        // Role and user id are written into the caller's filter, so the DAO receives them along
        // with the client-supplied criteria.
        params.setRole_name(user.getRole_name());
        params.setUser_id(user.getUser_id());

        // The DAO is handed the same params object, so the paging values from startIndex/pageSize
        // are copied into the snake-case start_index/page_size fields as well.
        params.setStart_index(params.getStartIndex());
        params.setPage_size(params.getPageSize());

        String groupId = "";
        logger.info("[REST][DEVICE][filterDeviceList] organization = " + userContainer.getUser().getOrganization());
        // With no group in the request, the organization's group id gets a "c" suffix. For
        // example, id 12 becomes "12c". An id of 0 gives "0c", and then the filter's group is left
        // null.
        if(params.getGroupId()==null) {
            groupId = deviceGroupDao.getOrganGroupIdByName(userContainer.getUser().getOrganization()) + "c";
            logger.info("[REST][DEVICE][filterDeviceList] groupId = " + groupId);

            if(!groupId.equals("0c")) {
                params.setGroupId(groupId);
                logger.info("[REST][DEVICE][filterDeviceList] groupId is not 0");
            }
        }

        List<DeviceMonitoring> deviceListInfo = dao.getDeviceMonitoringList(params);
        // A non-empty result is converted to camel-case resources. A null or empty result is
        // passed through unchanged, so items may be null or an empty list of the raw type.
        if (deviceListInfo != null && deviceListInfo.size()>0){

            List<DeviceMonitoringResource> deviceListInfoCamel = DeviceModelConverter.convertMonitoringInfoToCamelStyle(deviceListInfo);
            responseBody.setItems(deviceListInfoCamel);
        }else{
            responseBody.setItems(deviceListInfo);
        }

        responseBody.setStatus("Success");

        int totalCount = 0;
        // The count comes from its own query over the same filter, so it is the full number of
        // matching rows, not the size of this page.
        totalCount = dao.getCntDeviceMonitoringList(params);

        responseBody.setTotalCount(totalCount);

        return responseBody;
    }

    /**
     * Works in two passes over a comma-separated id list. The first pass checks every id for
     * redundancy and for a non-empty getVwt_id without changing anything. The second pass deletes
     * only when no id was flagged, so one flagged device blocks the whole batch.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Delete Authority')")
    public ResponseBody deleteDevice(String deviceIds) throws SQLException, BasicException, ConfigException {

        ResponseBody responseBody = new ResponseBody<>();
        SecurityUtils.getUserContainer();

        // split(",") keeps inner empty strings but drops trailing ones. For example, "a,,b" gives
        // ["a","","b"] and "a,b," gives ["a","b"]. Ids are not trimmed.
        String[] deviceIdArr = deviceIds.split(",");

        boolean flag = true;
        boolean isRedundancy = false;
        boolean isVwtDevice = false;

        for (String deviceId : deviceIdArr) {
            boolean isRedundancyGroupTarget;
            boolean tmpIsRedundancy = false;

            try {
                // If the redundancy check throws for any id, the call returns at once with the
                // RES905 code (index 0) and message (index 2), before any device is deleted.
                tmpIsRedundancy = deviceDao.isRedundancyDevice(deviceId);
                isRedundancy = isRedundancy || tmpIsRedundancy;

                isRedundancyGroupTarget = false;
            } catch (Exception e) {
                responseBody.setStatus("Fail");
                responseBody.setErrorCode(ExceptionCode.RES905[0]);
                responseBody.setErrorMessage(ExceptionCode.RES905[2]);

                return responseBody;
            }

            // If the group redundancy lookup throws (for example, a group id that does not parse
            // as an int), the error is only logged, and the false value set above stands for this
            // id.
            try {
            isRedundancyGroupTarget = deviceGroupDao.isRedundancyGroup(Integer
                        .parseInt(deviceDao.getDeviceGroupIdByDeviceId(deviceId)));
            }catch (Exception e){
                logger.error("", e);
            }

            isRedundancy = isRedundancy || isRedundancyGroupTarget;

            // A null device passes this check. The first device with a non-empty getVwt_id ends
            // the scan, so the remaining ids are not examined.
            Device device = deviceDao.getDevice(deviceId);
            if (device != null && device.getVwt_id()!=null && !device.getVwt_id().equals("")) {
                isVwtDevice = true;
                break;
            }
        }

        // Any flag from the first pass skips deletion entirely and leaves flag false, which
        // selects one of the two Fail messages below.
        if (isVwtDevice || isRedundancy){
            flag = false;
        } else {
            for (String deviceId: deviceIdArr) {
                // An empty id, such as the middle entry of "a,,b", sets flag false but does not
                // stop the other ids from being deleted.
                if(deviceId != null && !deviceId.equals("")){

                    // After each successful delete, the connection and schedule entries for the
                    // device are reloaded with argument 0, and the device is sent the "agent
                    // restart" player request.
                    boolean result = deviceDao.deleteDevice(deviceId);
                    if (!result) flag = false;
                    else {
                    	new ServerLogEntity();

                        monMgr.connectionReload(deviceId, 0);

                        monMgr.scheduleReload(deviceId, 0);

                        WSCall.setPlayerRequest(deviceId, "agent restart");
                        rms = new org.springframework.context.support.ResourceBundleMessageSource();
                        rms.setBasename("resource/messages");
                    }
                }else {
                    flag = false;
                }
            }

        }

        // Success needs every delete to succeed and no empty ids. If deletion ran but some delete
        // returned false, flag is false while isVwtDevice and isRedundancy are both false, so none
        // of these branches sets a status.
        if (flag ) {
            responseBody.setStatus("Success");
            responseBody.setErrorMessage("device_delete_success");
        } else if (isVwtDevice) {
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage("vwllayout_group_delete_fail");
        }else if (isRedundancy) {
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage("redundancy_group_fail_delete");
        }

        return responseBody;

    }

    /**
     * Moves every device in params.getDeviceId(), a comma-separated list, into params' group. It
     * keeps the per-group device counters in step, then redeploys each device's recorded schedule,
     * message and job schedule. Errors inside the try come back as Fail with the exception
     * message.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Move Authority')")
    public ResponseBody moveDevice(String deviceId,DeviceFilter params) throws SQLException, BasicException, ConfigException {

        ResponseBody responseBody = new ResponseBody<>();
        // This runs before the try, so a null group id throws out of the method instead of
        // producing a Fail body.
        String moveGroupId = params.getGroup_id().toString();

        String[] deviceIdArr = params.getDeviceId().split(",");
        User user = SecurityUtils.getLoginUser();

       try {
            String orgName = null;
            String userId = null;

            // A missing login user throws AccessDeniedException, which the catch below turns into
            // Fail with the text "no userId".
            if (user == null) {

                throw new AccessDeniedException("no userId");

            }

            orgName = user.getOrganization();
            userId = user.getUser_id();

            // The organization's map must contain group_id, or toString() throws into the generic
            // catch before any device moves.
            Map<String, Long> groupMap = deviceGroupDao.getOrgGroupId(orgName);
            String groupId = groupMap.get("group_id").toString();


            // If isVwlGroup is true for the target group, the move is refused before any device is
            // touched.
            boolean isVwlGroup = deviceGroupDao.isVwlGroup(moveGroupId);

            if(isVwlGroup) {
                responseBody.setStatus("Fail");
                responseBody.setErrorMessage("vwllayout_group_delete_fail");

                return responseBody;
            }else {
                String groupName =deviceGroupDao.getGroup(Integer.parseInt(moveGroupId)).getGroup_name();

                if(deviceIdArr != null && deviceIdArr.length > 0) {
                    // Per device, the update map is built with the device id, target group id,
                    // device type, organization and, when present, child count. setDeviceGroupId
                    // applies it inside the counter updates that follow.
                    for (int i = 0 ; i < deviceIdArr.length; i++) {
                        Map map = new HashMap<>();
                        map.put("device_id", deviceIdArr[i]);
                        map.put("group_id", Long.parseLong(moveGroupId));


                        //prv group name
                        String prvGroupName = (String) deviceGroupDao.getGroupNameByDeviceId(deviceIdArr[i]).get("group_name");

                        Device device = deviceDao.getDevice(deviceIdArr[i]);
                        map.put("device_type", device.getDevice_type());

                        // The map is new on each pass and never has "organization" at this point,
                        // so the organization is always resolved from the target group id.
                        String organization = null;
                        if (map.get("organization") == null)
                            organization = devGroupDao.getOrgNameByGroupId((long) map.get("group_id"));
                        else
                            organization = (String) map.get("organization");
                        map.put("organization", organization);

                        // child_cnt goes into the map only for devices whose child count is
                        // non-null and non-zero.
                        if (device.getChild_cnt() != null && device.getChild_cnt() != 0) {
                            map.put("child_cnt", device.getChild_cnt());
                        }

                        // The old group's counter must be decremented before setDeviceGroupId,
                        // because getDeviceGroupIdByDeviceId reads the current group. Afterwards
                        // the new group's counter goes up by 1. Reversing the first two calls
                        // would decrement the target group.
                        deviceDao.removeDeviceTotalCount(Long.valueOf(deviceDao.getDeviceGroupIdByDeviceId(deviceIdArr[i])), 1);
                        deviceDao.setDeviceGroupId(map);
                        deviceDao.deviceTotalCount(Long.valueOf(moveGroupId), 1);


                        // Refresh the device's schedule status
                        monMgr.scheduleReload(deviceIdArr[i], 1);
                    }


                    // The second pass starts only after every device has moved. It redeploys the
                    // schedule and message ids and versions recorded for each device, then the
                    // device's job schedule with an empty first argument. Devices with no recorded
                    // status skip only the schedule and message step.
                    for (int i = 0 ; i < deviceIdArr.length; i++) {
                        /*기존에 배포되었던 컨텐츠 정보를 가져와서 배포 상태로 만듬*/
                        ScheduleInfoEntity schEntity = monMgr.getScheduleStatus(deviceIdArr[i]);
                        if (schEntity != null) {
                            schInfo.deploySchedule(deviceIdArr[i],
                                    schEntity.getScheduleId(),
                                    schEntity.getScheduleVersion());
                            msgInfo.deployMessage(deviceIdArr[i],
                                    schEntity.getMessageId(),
                                    schEntity.getMessageVersion());
                        }

                        Device tmpDev = deviceDao.getDevice(deviceIdArr[i]);
                        jobMgr.deployJobSchedule("",tmpDev);

                    }
                }
            }

            // The group cache is refreshed once after all moves. If any exception occurred, the
            // cache refresh is skipped.
            deviceGroupDao.updateCacheDeviceGroup();
            responseBody.setStatus("Success");
            responseBody.setErrorMessage("device_group_move_success");

        } catch (Exception e) {
            // Only the exception message is logged here, not the stack trace, unlike most other
            // catch blocks in this class.
            logger.error(e.getMessage());
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
        }


        return responseBody;
    }

    /**
     * Approves the devices in params.getDeviceId() into a group. The group status check uses the
     * deviceId argument. After approval, depending on device type, child devices are scanned, then
     * priorities and the group cache are refreshed.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Only Approval Authority')")
    public ResponseBody approveDevice(String deviceId, DeviceApproveResource params) throws SQLException, BasicException, ConfigException {

        ResponseBody responseBody = new ResponseBody<>();

        String deviceType = params.getDeviceType();
        params.getChildCnt();
        params.getHasChild();
        String deviceIds = params.getDeviceId();
        // The group id is parsed before the try, so a null or non-numeric value throws
        // NumberFormatException to the caller instead of a Fail body.
        Long groupId = Long.parseLong(params.getGroupId());
        String deviceName = params.getDeviceName();
        String location = params.getLocation();
        String calDate = params.getCalDate();
        String slaveNumber = params.getSlaveNumber();
        // Approval uses a fixed English locale and a fresh random UUID as its session id.
        Locale locale = new Locale("en");
        String sessionId = UUID.randomUUID().toString();

        try {
            // A status of "failure" from the group check returns Fail with its "reason" entry as
            // the message.
            HashMap<String, String> resultMap = DeviceUtils.checkGroupStatus("approve", deviceId,Long.valueOf(params.getGroupId()));

            if (resultMap.get("status").equals("failure")) {
                responseBody.setStatus("Fail");
                responseBody.setErrorMessage(resultMap.get("reason"));

                return responseBody;
            }


	        // If getBooleanVwlGroupId is true for the group, approval is refused with its own
	        // message. The login user is still required before this branch.
	        boolean isVwlGroup = devGroupDao.getBooleanVwlGroupId(groupId);

	        User user = SecurityUtils.getLoginUser();
		    String userId = null;

		    // A missing login user throws AccessDeniedException, which the outer catch reports as
		    // Fail with e.toString().
		    if(user == null){
		    	throw new AccessDeniedException("no userId");
		    }

		    userId = user.getUser_id();

	        if (isVwlGroup) {
                responseBody.setStatus("Fail");
                responseBody.setErrorMessage("vwllayout_group_APPROVAL_FAIL");

	        }else {
	            String organization = params.getOrganization();

	            // The organization from the request is used unless it is null, empty, a single
	            // space or the literal "undefined". In those cases it is resolved from the target
	            // group.
	            if (organization == null || organization.equals(" ") || organization.equals("") || organization.equals("undefined")) {
	            	DeviceGroupDao groups = new DeviceGroupDao();
	                organization = groups.getOrgNameByGroupId(groupId);
	            }

	            try {

	                String selDevice = null;
	                // selDevice is set only for exactly one id. For example, "A" gives selDevice
	                // "A", while "A,B" leaves it null. A null id list also leaves it null.
	                if (deviceIds != null) {
	                    String[] deviceArr = deviceIds.split(",");
	                    if (deviceArr.length == 1) {
	                        selDevice =deviceIds;
	                    }
	                }

	                DeviceUtils.approveDevice(deviceIds, groupId, deviceName, location,
	                        selDevice, locale, sessionId, userId, calDate,organization,params.getIpAddress());

	            } catch (NullPointerException e) {

	                // A NullPointerException during approval is reported as RES905 instead of the
	                // exception text. Other exceptions reach the outer catch.
	                responseBody.setStatus("Fail");
	                responseBody.setErrorCode(ExceptionCode.RES905[0]);
	                responseBody.setErrorMessage(ExceptionCode.RES905[2]);

	                return responseBody;
	            }

	            if (deviceType != null) {
	                // SIGNAGE and RSIGNAGE scan children with slaveNumber parsed as a single long.
	                // A null or non-numeric slaveNumber throws into the outer catch after approval
	                // has already been applied.
	                if (deviceType.equals("SIGNAGE") || deviceType.equals("RSIGNAGE")) {
	                    DeviceUtils.scanChildDevice(deviceIds, Long.parseLong(slaveNumber));
	                } else if (deviceType.equals("LEDBOX") || deviceType.equals("RLEDBOX")) {
	                    if (slaveNumber != null && !slaveNumber.equals("")) {
	                        // For LEDBOX types, a value containing ';' must have at least four
	                        // numeric parts. For example, "1;2;3;4" gives {1,2,3,4}, and "1;2"
	                        // throws ArrayIndexOutOfBoundsException. A plain value such as "3"
	                        // gives {3}. Null or empty skips scanning.
	                        if (slaveNumber.indexOf(';') >= 0) {
	                            String[] slaveNumberArr = slaveNumber.split(";");
	                            long[] slaveInfo = { Long.parseLong(slaveNumberArr[0]), Long.parseLong(slaveNumberArr[1]),
	                                    Long.parseLong(slaveNumberArr[2]), Long.parseLong(slaveNumberArr[3]) };
	                            DeviceUtils.scanChildDevice(deviceIds, slaveInfo, null, null);
	                        } else {
	                            long[] slaveInfo = { Long.parseLong(slaveNumber) };
	                            DeviceUtils.scanChildDevice(deviceIds, slaveInfo, null, null);
	                        }
	                    }
	                }
	            }

	            // Priorities are refreshed for the approved ids in the target group, then the
	            // group cache is rebuilt so the new members appear.
	            DeviceUtils.refreshPriorityByDeviceType(groupId, deviceIds);

	            DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
	            groupDao.updateCacheDeviceGroup();

	            responseBody.setStatus("Success");
	            responseBody.setErrorMessage("device_approval_success");

	        }

        } catch (Exception e) {
            logger.error("", e);
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.toString());
        }

        return responseBody;

    }

    /**
     * Returns the stored general settings for one device, plus its list of model names and its
     * live connection state as power. A missing row gives RES905, and an SQLException gives Fail
     * with its message.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public ResponseBody getGeneralInfo(String deviceId) {
        ResponseBody responseBody = new ResponseBody<>();

        try {
            DeviceGeneralConf generalInfo = deviceDao.getDeviceGeneralConf(deviceId);
            if (generalInfo != null){
                DeviceGeneralConfResource generalInfoCamel = DeviceModelConverter.convertGeneralInfoToCamelStyle(generalInfo);

                List<String> tmpModelNameList = new ArrayList<String>();

                // For LPLAYER devices, each model name is passed through
                // StrUtils.getLiteDeviceModelName. Other types copy the names as stored. A null
                // list leaves the model list empty.
                List<DeviceModel> modelNameList = deviceDao.getModelNameListByDeviceId(deviceId);
                if (modelNameList != null) {
                    if("LPLAYER".equalsIgnoreCase(generalInfo.getDevice_type()))
                    {
                        for(int i=0;  i<modelNameList.size(); i++)
                            tmpModelNameList.add( StrUtils.getLiteDeviceModelName(modelNameList.get(i).getDevice_model_name()) );
                    }
                    else {
                        for(int i=0;  i<modelNameList.size(); i++)
                            tmpModelNameList.add( modelNameList.get(i).getDevice_model_name() );
                    }
                }

                generalInfoCamel.setModelNameList(tmpModelNameList);
                // Power comes from the monitoring manager's connection check at request time, not
                // from the stored settings.
                generalInfoCamel.setPower(monMgr.isConnected(deviceId));

                responseBody.setStatus("Success");
                responseBody.setItems(generalInfoCamel);

            }
            else{
                responseBody.setStatus("Fail");
                responseBody.setErrorCode(ExceptionCode.RES905[0]);
                responseBody.setErrorMessage(ExceptionCode.RES905[2]);

            }

        } catch (SQLException e) {
            logger.error("", e);
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());

        }

        return responseBody;

    }

	
	/**
	 * Returns the stored time settings in the layout that matches the device's model code. A "NEW"
	 * model kind reads timerCnt timers and runs the fill steps, while any other kind reads the old
	 * layout. Holidays and a fixed input-source code/name list are attached.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ResponseBody getTimeInfo(String deviceId) {
		ResponseBody responseBody = new ResponseBody();
		DeviceTimeConf timeConf = null;
		try {
			String deviceModelCode;
			// A missing device makes getDevice_model_code() throw NullPointerException, which is
			// reported as RES905 below.
			Device device = deviceDao.getDeviceMinInfo(deviceId);
			deviceModelCode = device.getDevice_model_code();
			// Timer count and model kind are both derived from the same model code by
			// MDCTimeStrUtils. The timer count is also returned to the client as timerCount.
			int timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);
			String modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
			
			if("NEW".equalsIgnoreCase(modelKind)) {    // DB에서 기기정보를 읽어온다.
				timeConf = deviceConf.getDeviceNewTimeConf(deviceId, timerCnt);
				timeConf.fillTimeClock();
				timeConf.fillTimerValues();
			}else {
				// The old layout is read without a timer count and without the fill steps.
				timeConf = deviceConf.getDeviceOldTimeConf(deviceId);
			}
			
			DeviceTimeconfResource timeConfCamel = DeviceModelConverter.convertTimeinfoToCamelStyle(timeConf);
			timeConfCamel.setTimerCount(timerCnt);
			
			List<DeviceTimeHolidayConf> tmpHolidayList = deviceConf.getDeviceTimeHolidayConf(deviceId);
			if( tmpHolidayList != null && tmpHolidayList.size() > 0 ) {
				for(int i = 0; i < tmpHolidayList.size(); i++) {
					DeviceTimeHolidayConf tmp = tmpHolidayList.get(i);
					DeviceTimeHolidayResource holiday = new DeviceTimeHolidayResource();
					
					holiday.setDeviceId(tmp.getDevice_id());
					holiday.setMonth1(tmp.getMonth1());
					holiday.setMonth2(tmp.getMonth2());
					holiday.setDay1(tmp.getDay1());
					holiday.setDay2(tmp.getDay2());
					// Every holiday is returned with sequence 0, whatever order or index it had in
					// storage. Month and day values are copied as stored, with no padding.
					holiday.setHolidaySeq(0);
					
					timeConfCamel.addDeviceTimeHolidayResource(holiday);
				}
			} 
			
			// The two strings are split on ':' and paired by position, and each has 27 entries.
			// Code 31 appears at positions 10 and 23, both with the same name. Adding an entry to
			// only one string shifts every later pair, or throws ArrayIndexOutOfBoundsException.
			String inputSourceCode = "20:30:24:12:4:8:32:96:80:31:33:35:49:51:34:36:50:52:37:38:48:64:31:13:14:85:97";
			String inputSourceText = "PC:BNC:DVI:AV:S-Video:Component:MagicInfo:MagicInfo-Lite/S:Plug In Module:DVI_VIDEO:HDMI1:HDMI2:HDMI3:HDMI4:HDMI1_PC:HDMI2_PC:HDMI3_PC:HDMI4_PC:Display_Port:Display_Port2:ATV:DTV:DVI_VIDEO:AV2:Ext:HDBaseT:WiDi";
			
			String[] codeArr = inputSourceCode.split(":");
			String[] textArr = inputSourceText.split(":");
			
			List<HashMap<String, Object>> inputSourceList = new ArrayList<>();
			for(int i = 0; i < codeArr.length; i++) {
				HashMap<String, Object> inputSource = new HashMap<>();
				inputSource.put("code", codeArr[i]);
				inputSource.put("text", textArr[i]);
				inputSourceList.add(inputSource);
			}
			timeConfCamel.setInputSourceList(inputSourceList);
			
			responseBody.setStatus("Success");
			responseBody.setItems(timeConfCamel);
			return responseBody;
		}catch (NullPointerException e) {
			// A missing device or settings row is reported as RES905. SQLException and
			// ConfigException fall through to the return below with their message.
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		} catch (SQLException e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
		} catch (ConfigException e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
		}
		return responseBody;
	}

	/**
	 * Reads through getDeviceSetupInfoFromDB. A missing setup row ends in NullPointerException
	 * there and is reported as RES905.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ResponseBody getSetupInfo(String deviceId) {
		ResponseBody responseBody = new ResponseBody();
		try {
			DeviceSystemSetupConfResource systemSetupCamel  = getDeviceSetupInfoFromDB(deviceId);
			responseBody.setStatus("Success");
			responseBody.setItems(systemSetupCamel);
			return responseBody;
		}catch (NullPointerException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		} catch (SQLException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
	}

	/**
	 * Returns the stored display settings, a code/name list of input sources from DeviceConstants,
	 * and a PC-mode flag. Errors are reported as Fail, with RES905 for a NullPointerException.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ResponseBody getDisplayControlInfo(String deviceId) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance("PREMIUM");

		try {
			DeviceDisplayConf deviceDisplayConf =  displayDao.getDeviceDisplayConf(deviceId);
			DeviceDisplayConfResource displayInfoCamel = DeviceModelConverter.convertDisplayInfoToCamelStyle(deviceDisplayConf);
			
			// The two arrays are paired by index over codeArr's length, so INPUTSOURCE_NAME must
			// be at least as long as INPUTSOURCE_CODE.
			String[] codeArr = DeviceConstants.INPUTSOURCE_CODE;
			String[] textArr = DeviceConstants.INPUTSOURCE_NAME;
			
			List<HashMap<String, Object>> inputSourceList = new ArrayList<>();
			for(int i = 0; i < codeArr.length; i++) {
				HashMap<String, Object> inputSource = new HashMap<>();
				inputSource.put("code", codeArr[i]);
				inputSource.put("text", textArr[i]);
				inputSourceList.add(inputSource);
			}
			displayInfoCamel.setInputSourceList(inputSourceList);

			// PC mode defaults to true when no basic source is stored. Otherwise
			// DeviceUtils.checkPcMode decides from the source value.
			boolean isPcMode = true;
			if(displayInfoCamel.getBasicSource() != null)
				isPcMode = DeviceUtils.checkPcMode(displayInfoCamel.getBasicSource());
			displayInfoCamel.setPcMode(isPcMode);

			responseBody.setStatus("Success");
			responseBody.setItems(displayInfoCamel);
			return responseBody;
		} catch (SQLException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}catch (NullPointerException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		}
	}

	/**
	 * Returns the stored security settings converted to camel case. A NullPointerException
	 * anywhere in reading or converting is reported as RES905.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Security Authority')")
	public ResponseBody getSecurityControlInfo(String deviceId) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		DeviceSecurityConfManager securityDao = DeviceSecurityConfManagerImpl.getInstance("PREMIUM");

		try {
			DeviceSecurityConf deviceSecurityConf = securityDao.getDeviceSecurityConf(deviceId);
			DeviceSecurityConfResource securityInfoCamel = DeviceModelConverter.convertSecurityInfoToCamelStyle(deviceSecurityConf);
			responseBody.setStatus("Success");
			responseBody.setItems(securityInfoCamel);
			return responseBody;
		} catch (SQLException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}catch (NullPointerException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		}
	}

	/**
	 * Writes the name, location and model fields for the device through setDeviceNameAndLocation
	 * and reports the DAO's boolean result.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody updateGeneralInfo(String deviceId, DeviceGeneralConfResource obj) {
		ResponseBody responseBody = new ResponseBody();
		GeneralInfoResource data = new GeneralInfoResource();
		String request_id = UUID.randomUUID().toString();
		DeviceGeneralConf deviceGeneralConf = new DeviceGeneralConf();
		deviceGeneralConf.setDevice_id(deviceId);
		String device_name = null;
		String device_model_name = null;
		String location = null;

		Boolean result = false;
		// A NullPointerException is reported as RES905. An SQLException is logged and gives Fail
		// with no message or code.
		try {
			result = deviceDao.setDeviceNameAndLocation(
											deviceId, device_name,location,null, device_model_name);
		}catch (NullPointerException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		} catch (SQLException e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			return responseBody;
		}
		// A true result echoes the location and model name values passed to the DAO. A false
		// result gives RES909.
		if (result) {
			data.setLocation(location);
			data.setDeviceModelName(device_model_name);
			responseBody.setItems(data);
			responseBody.setStatus("Success");
			return responseBody;
		} else {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES909[0]);
			responseBody.setErrorMessage(ExceptionCode.RES909[2]);
			return responseBody;
		}
	}

	/**
	 * Applies the request's non-null fields both to the database row and to a request sent to the
	 * device, under one fresh request id. It can also ask the device to clean its storage. It
	 * returns the id for polling with getUpdatedGeneralInfoResult.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody updateGeneral(String deviceId, DeviceGeneralConfResource obj) {
		ResponseBody responseBody = new ResponseBody();
		GeneralInfoResource data = new GeneralInfoResource();
		String request_id = UUID.randomUUID().toString();

		
		DeviceGeneralConf deviceGeneralConf = new DeviceGeneralConf();
		deviceGeneralConf.setDevice_id(deviceId);
		String device_name = null;
		String device_model_name = null;
		String location = null;
		
		// Only non-null fields are copied, so omitted fields stay null in both the conf sent to
		// the device and the database call.
		if ( obj.getDeviceName() != null ) {
			device_name = obj.getDeviceName();
			deviceGeneralConf.setDevice_name(device_name);
		}

		if ( obj.getDeviceModelName() != null ) {
			// A leading "LITE_" is removed. For example, "LITE_ABC" becomes "ABC"; the 5 passed to
			// substring is the length of "LITE_".
			if ( obj.getDeviceModelName().startsWith("LITE_") == true )
				device_model_name = obj.getDeviceModelName().substring(5);
			else
				device_model_name = obj.getDeviceModelName();
			deviceGeneralConf.setDevice_model_name(device_model_name);
		}

		if ( obj.getLocation() != null ) {
			location = obj.getLocation();
			deviceGeneralConf.setLocation(location);
		}
		
		try {
			// The DB row, the device request and the cleanup command all use the deviceId path
			// argument.
			deviceDao.setDeviceNameAndLocation(deviceId, device_name,location,null, device_model_name);
			// The database row is written before the device request is sent. A failure in the
			// request is caught here and returned as Fail, after the database call has already
			// run.
			confManager.reqSetGeneralToDevice(deviceGeneralConf, request_id);
		}catch (NullPointerException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}

		// The cleanup command is sent only when the flag is set. It reuses the request id of the
		// general settings request, so one id covers both.
		if ( obj.getSendCleanStorageFlag() ){
			try {
				confManager.reqGetDevicePredefinedCmd(deviceId, "CLEANUP_STORAGE_DATA", request_id);
			} catch (Exception e) {
				logger.error("", e);
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage(e.getMessage());
				return responseBody;
			}
		}
		
		data.setRequestId(request_id);
		responseBody.setItems(data);
		responseBody.setStatus("Success");
		
		return responseBody;
	}

	/**
	 * Reads the device's stored general settings and builds the same resource as getGeneralInfo,
	 * including model names and live power state.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody getUpdatedGeneralInfoResult(String deviceId, String requestId) {
		ResponseBody responseBody = new ResponseBody();
		try {
			DeviceGeneralConf deviceGeneralConf = deviceDao.getDeviceGeneralConf(deviceId);
			if(deviceGeneralConf != null) {
				DeviceGeneralConfResource generalInfoCamel = DeviceModelConverter.convertGeneralInfoToCamelStyle(deviceGeneralConf);

				List<String> tmpModelNameList = new ArrayList<>();
				List<DeviceModel> modelNameList = deviceDao.getModelNameListByDeviceId(deviceId);
				if(modelNameList != null) {
					if ("LPLAYER".equalsIgnoreCase(deviceGeneralConf.getDevice_type())) {
						for(int i = 0; i < modelNameList.size(); i++) {
							tmpModelNameList.add(StrUtils.getLiteDeviceModelName(modelNameList.get(i).getDevice_model_name()));
						}
					} else {
						for(int i = 0; i < modelNameList.size(); i++) {
							tmpModelNameList.add(modelNameList.get(i).getDevice_model_name());
						}
					}
				}
				generalInfoCamel.setModelNameList(tmpModelNameList);
				generalInfoCamel.setPower(monMgr.isConnected(deviceId));
				
				responseBody.setStatus("Success");
				responseBody.setItems(generalInfoCamel);
			} else {
				// A missing row is reported with the message "Get timeout." and no error code.
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage("Get timeout.");
			}
		} catch (SQLException e) {
			// An SQLException is only logged, so the returned body has neither status nor items.
			logger.error("", e);
		}
		return responseBody;
	}
	

	/**
	 * Brings the request's timer fields into the device's layout, folds the split clock and timer
	 * objects into obj, and sends the time settings under a fresh request id. Each holiday then
	 * goes out as a separate request under the same id. The id is returned for polling.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody updateTimeInfo(String deviceId, DeviceTimeconfResource obj) {
		ResponseBody responseBody = new ResponseBody();
		String productType = "PREMIUM";

		// timer 분리모드인지 확인
		Device device = null;
		String deviceModelCode = null;
		String modelKind = null;
		int timerCnt = 0;
		
		DeviceTimeConf deviceTimeConf = null;
		
		try {
			// A missing device gives RES905. An SQLException is only logged, leaving modelKind
			// null, so the conversion step below is skipped.
			device = deviceDao.getDeviceMinInfo(deviceId);
			deviceModelCode = device.getDevice_model_code();
			modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
			timerCnt  = MDCTimeStrUtils.getTimerCnt(deviceModelCode);
		}catch (NullPointerException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		} catch (SQLException e) {
			logger.error("", e);
		}

		try {
			// Timers are converted with convert15to13 only for NEW model kinds when the request is
			// not a separatable device. Timers 4 to 7 are converted only when the model has 7
			// timers.
			if("NEW".equalsIgnoreCase(modelKind) && !obj.isSeparatableDevice() ) {
				// 분리모드 변환..
				obj.setTimerTimer1( MDCTimeStrUtils.convert15to13(obj.getTimerTimer1()) );
				obj.setTimerTimer2( MDCTimeStrUtils.convert15to13(obj.getTimerTimer2()) );
				obj.setTimerTimer3( MDCTimeStrUtils.convert15to13(obj.getTimerTimer3()) );
				if( timerCnt == 7 ) {
					obj.setTimerTimer4( MDCTimeStrUtils.convert15to13(obj.getTimerTimer4()) );
					obj.setTimerTimer5( MDCTimeStrUtils.convert15to13(obj.getTimerTimer5()) );
					obj.setTimerTimer6( MDCTimeStrUtils.convert15to13(obj.getTimerTimer6()) );
					obj.setTimerTimer7( MDCTimeStrUtils.convert15to13(obj.getTimerTimer7()) );
				}
			}
		}catch(Exception e) {
			logger.error("Error while checking separate timer", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
		
		
		String request_id = UUID.randomUUID().toString();

		// The combined holiday field is cleared so the main time request carries no holiday.
		// Holidays are sent one by one below.
		obj.getTimerHoliday();
		obj.setTimer_holiday(null);
		// Each combine step runs only when its split source object is present, so the combined
		// field for an omitted timer is left as the request had it.
		if ( obj.getTimeClockConf() != null )
			obj.combineTimeClock();

		if ( obj.getTimerConfTimer1() != null )
			obj.combineTimer1Values();

		if ( obj.getTimerConfTimer2() != null )
			obj.combineTimer2Values();

		if ( obj.getTimerConfTimer3() != null )
			obj.combineTimer3Values();

		if ( obj.getTimerConfTimer4() != null )
			obj.combineTimer4Values();

		if ( obj.getTimerConfTimer5() != null )
			obj.combineTimer5Values();

		if ( obj.getTimerConfTimer6() != null )
			obj.combineTimer6Values();

		if ( obj.getTimerConfTimer7() != null )
			obj.combineTimer7Values();
		
		deviceTimeConf = obj.converToTimeConf();
		// The device id always comes from the path, overriding anything converToTimeConf produced.
		deviceTimeConf.setDevice_id(deviceId);

		try {
			confManager.reqSetTimeToDevice(deviceTimeConf, request_id);

			List < DeviceTimeHolidayResource > holidayList = obj.getDeviceTimeHolidayList();
			if ( holidayList != null && holidayList.size() > 0 ) {
				// One DeviceTimeConf carrying only the device id is reused for every holiday; only
				// timer_holiday changes between sends.
				DeviceTimeConf info = new DeviceTimeConf();
				info.setDevice_id(deviceId);

				for( int k = 0; k < holidayList.size() ; k++ ) {
					DeviceTimeHolidayResource holiday = holidayList.get(k);
					// Each holiday becomes seq;month1;day1;month2;day2, and parseInt drops leading
					// zeros. For example, seq 0 with "03","01","03","05" gives "0;3;1;3;5". A
					// non-numeric field throws NumberFormatException here, outside the inner try,
					// so the outer catch reports it.
					String tmp = 
									holiday.getHolidaySeq() + ";" +
									Integer.parseInt(holiday.getMonth1()) + ";" +
									Integer.parseInt(holiday.getDay1()) + ";" +
									Integer.parseInt(holiday.getMonth2()) + ";" +
									Integer.parseInt(holiday.getDay2()); 
					info.setTimer_holiday(tmp);
					// The first holiday request that fails stops the loop and returns Fail.
					// Holidays already sent are not withdrawn.
					try {
						confManager.reqSetTimeToDevice(info, request_id);
					} catch (Exception e) {
						logger.error("", e);
						responseBody.setStatus("Fail");
						responseBody.setErrorMessage(e.getMessage());
						return responseBody;
					}
				}
			}

			GeneralInfoResource data = new GeneralInfoResource();
			data.setRequestId(request_id);
			responseBody.setStatus("Success");
			responseBody.setItems(data);
		} catch (Exception e1) {
			logger.error("", e1);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e1.getMessage());
			return responseBody;
		}

		return responseBody;
	}


	/**
	 * Reads the result stored for the request id under SET_DEVICE_TIME_CONF and copies only
	 * non-empty entries into SettingResultByTime.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody getUpdatedTimeInfoResult(String deviceId, String requestId) {
		ResponseBody responseBody = new ResponseBody<>();
		try{
			// A null map makes the first get below throw NullPointerException, which is reported
			// as RES905.
			Map<String,String> resultMap = confManager.getSettingResultByTime(deviceId,requestId,"SET_DEVICE_TIME_CONF");
			SettingResultByTime settingResultByTime = new SettingResultByTime();
			if(!StringUtils.isEmpty(resultMap.get("on_time"))) { settingResultByTime.setOn_time((resultMap.get("on_time")));}
			if(!StringUtils.isEmpty(resultMap.get("off_time"))) { settingResultByTime.setOff_time((resultMap.get("off_time")));}
			if(!StringUtils.isEmpty(resultMap.get("current_time"))) { settingResultByTime.setCurrent_time((resultMap.get("current_time")));}
			if(!StringUtils.isEmpty(resultMap.get("clock"))) { settingResultByTime.setClock((resultMap.get("clock")));}
			if(!StringUtils.isEmpty(resultMap.get("timer1"))) { settingResultByTime.setTimer1((resultMap.get("timer1")));}
			if(!StringUtils.isEmpty(resultMap.get("timer2"))) { settingResultByTime.setTimer2((resultMap.get("timer2")));}
			if(!StringUtils.isEmpty(resultMap.get("timer3"))) { settingResultByTime.setTimer3((resultMap.get("timer3")));}
			if(!StringUtils.isEmpty(resultMap.get("timer4"))) { settingResultByTime.setTimer4((resultMap.get("timer4")));}
			if(!StringUtils.isEmpty(resultMap.get("timer5"))) { settingResultByTime.setTimer5((resultMap.get("timer5")));}
			if(!StringUtils.isEmpty(resultMap.get("timer6"))) { settingResultByTime.setTimer6((resultMap.get("timer6")));}
			if(!StringUtils.isEmpty(resultMap.get("timer7"))) { settingResultByTime.setTimer7((resultMap.get("timer7")));}
			if(!StringUtils.isEmpty(resultMap.get("holiday"))) { settingResultByTime.setHoliday((resultMap.get("holiday")));}
			if (resultMap != null) {
				responseBody.setStatus("Success");
				responseBody.setItems(settingResultByTime);
			} else {
				responseBody.setStatus("Fail");
			}
		} catch (NullPointerException e){
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
		}
		return responseBody;
	}

	/**
	 * Converts the request to snake case, sends a clone with the path device id and product type
	 * iPLAYER, and, when a statistics refresh is asked for, sends that request and records its
	 * time. The request id is returned for polling.
	 */
	@Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody updateSetupInfo(String deviceId, DeviceSystemSetupConfResource param) {
		ResponseBody responseBody = new ResponseBody<>();
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		// This write uses product type "iPLAYER", while the read side uses handles obtained with
		// "PREMIUM".
		String productType = "iPLAYER";
		String requestId = UUID.randomUUID().toString();
		DeviceSystemSetupConf obj = DeviceModelConverter.convertSystemSetupConfToSnakeStyle(param);
		try {
			// The clone gets the path device id and is what is sent. obj is only read afterwards,
			// for the statistics flag.
			DeviceSystemSetupConf deviceSystemSetupConf = (DeviceSystemSetupConf) obj.clone();
			deviceSystemSetupConf.setDevice_id(deviceId);
			confManager.reqSetSystemSetupToDevice(deviceSystemSetupConf, requestId, productType);
		
			// A non-null, non-empty statisticsFileRefresh value triggers a statistics request with
			// an empty second argument.
			if (obj.getStatisticsFileRefresh()!=null && !obj.getStatisticsFileRefresh().isEmpty()) {
				try {
					confMgr.reqGetRequestStatistics(deviceId, "");
				} catch (Exception e) {
					logger.error("Error while sending request for refresh of statistic file", e);
					responseBody.setStatus("Fail");
					responseBody.setErrorMessage(e.getMessage());
					return responseBody;
				} finally {
					// the request time is recorded whether or not the refresh request went out
					try {
						// The first request inserts a request-time row with the current time, and
						// later requests update it. If this block fails, its return replaces any
						// return from the catch above, and its error message is the one left in
						// the body.
						boolean requestTimeExist = deviceDao.isRequestTimeExist(deviceId);
						if(!requestTimeExist) {
							deviceDao.addStatRequestTimeInsertCurrent(deviceId);
						} else {
							deviceMonitoringDao.setStatRequestTimeByDeviceId(deviceId);
						}
					} catch (Exception e) {
						logger.error("Error while updating requested time of statistic file", e);
						responseBody.setStatus("Fail");
						responseBody.setErrorMessage(e.getMessage());
						return responseBody;
					}
				}
			}
			responseBody.setStatus("Success");
			GeneralInfoResource data = new GeneralInfoResource();
			data.setRequestId(requestId);
			responseBody.setItems(data);
		} catch (CloneNotSupportedException e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
		return responseBody;
	}

	/**
	 * Polling side of updateSetupInfo. It checks that a result exists for the request id, then
	 * returns the setup as re-read from the database, not the stored result object.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody getUpdatedSetupInfoResult(String deviceId, String requestId) {
		ResponseBody responseBody = new ResponseBody<>();
		try {
			String productType = "PREMIUM";
			DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
			// A null result for the id and SET_DEVICE_SYSTEM_SETUP_CONF gives RES910. Any
			// exception gives Fail with its message.
			DeviceSystemSetupConf info = confMgr.getSettingResultBySystemSetup(deviceId, requestId, "SET_DEVICE_SYSTEM_SETUP_CONF" );
			if(info == null){
				responseBody.setStatus("Fail");
				responseBody.setErrorCode(ExceptionCode.RES910[0]);
				responseBody.setErrorMessage(ExceptionCode.RES910[2]);
				return responseBody;
			}
			DeviceSystemSetupConfResource systemSetupCamel = getDeviceSetupInfoFromDB(deviceId);

			responseBody.setStatus("Success");
			responseBody.setItems(systemSetupCamel);
		} catch (Exception e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
		}
		return responseBody;
	}


	/**
	 * Sends the display settings under "ALL_MDC" with a fresh request id and applies power side
	 * effects. A basic power of "0" marks the device disconnected. A value of "1" may send
	 * Wake-on-LAN. Other values, or none, send the settings only.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody updateDisplayInfo(String deviceId, DeviceDisplayConfResource param) throws Exception {
		ResponseBody responseBody = new ResponseBody<>();

		DeviceDisplayConf deviceDisplayConf = null;
		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
		Device device = null;
		String deviceModelCode = null;
		String modelKind = null;
		int timerCnt = 0;
		try {
			// An SQLException here is only logged and device stays null. A later power value of
			// "1" then fails on device in the generic catch, after the display request has already
			// been sent.
			device = deviceDao.getDeviceMinInfo(deviceId);
			deviceModelCode = device.getDevice_model_code();
			modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
			timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);
		}catch (SQLException e1) {
			logger.error("", e1);
		}catch(NullPointerException e){
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		}

		GeneralInfoResource data = new GeneralInfoResource();

		deviceDisplayConf = DeviceModelConverter.convertDisplayConfToSnakeStyle(param);

		String reuqestId = UUID.randomUUID().toString();
		try {
			deviceDisplayConf.setDevice_id(deviceId);
			confManager.reqSetDisplayToDevice(deviceDisplayConf, reuqestId, "ALL_MDC");
			data.setRequestId(reuqestId);
			// basic_power is compared as text, so only exactly "0" or "1" triggers a side effect.
			if (deviceDisplayConf.getBasic_power() != null) {
				if (deviceDisplayConf.getBasic_power().equals("0")) {
					DeviceUtils.setDisconnected(deviceId);
				} else if (deviceDisplayConf.getBasic_power().equals("1")) {
					CurrentPlayingEntity cpe = motMgr.getPlayingContent(deviceId);
					WakeOnLan wol = new WakeOnLan();
					// Wake-on-LAN goes to the device's IP, subnet mask and id when nothing is
					// reported playing, or when the reported input source differs from
					// CommonConstants.NETWORK_STANDBY_MODE.
					if (cpe == null || (cpe != null && cpe.getInputSource() != CommonConstants.NETWORK_STANDBY_MODE)) {
						wol.wol(device.getIp_address(), device.getSubnet_mask(), device.getDevice_id());
					}
				}
			}
		} catch (CloneNotSupportedException e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
		responseBody.setItems(data);
		responseBody.setStatus("Success");
		return responseBody;
	}

	/**
	 * Returns the stored result for the request id under SET_DEVICE_DISPLAY_CONF, converted to
	 * camel case, with the same 27-pair input-source list as getTimeInfo. No result gives RES905.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody getUpdatedDisplayInfoResult(String deviceId, String reuqestId) {
		ResponseBody responseBody = new ResponseBody<>();
		try {
			DeviceDisplayConf deviceDisplayConf = confManager.getSettingResultByDisplay(deviceId, reuqestId, "SET_DEVICE_DISPLAY_CONF");
			if (deviceDisplayConf != null) {
				DeviceDisplayConfResource displayInfoCamel = DeviceModelConverter.convertDisplayInfoToCamelStyle(deviceDisplayConf);
				String inputSourceCode = "20:30:24:12:4:8:32:96:80:31:33:35:49:51:34:36:50:52:37:38:48:64:31:13:14:85:97";
				String inputSourceText = "PC:BNC:DVI:AV:S-Video:Component:MagicInfo:MagicInfo-Lite/S:Plug In Module:DVI_VIDEO:HDMI1:HDMI2:HDMI3:HDMI4:HDMI1_PC:HDMI2_PC:HDMI3_PC:HDMI4_PC:Display_Port:Display_Port2:ATV:DTV:DVI_VIDEO:AV2:Ext:HDBaseT:WiDi";

				String codeArr[] = inputSourceCode.split(":");
				String textArr[] = inputSourceText.split(":");
				HashMap<String,Object> inputSource;
				List<HashMap<String,Object>> inputSourceList = new ArrayList<>();
				// The bound i <= length - 1 visits the same indexes as i < length.
				for(int i = 0; i <= codeArr.length-1; i++) {
					inputSource = new HashMap<>();
					inputSource.put("code",codeArr[i]);
					inputSource.put("text",textArr[i]);
					inputSourceList.add(inputSource);
				}
				displayInfoCamel.setInputSourceList(inputSourceList);
				responseBody.setStatus("Success");
				responseBody.setItems(displayInfoCamel);
			} else {
				responseBody.setErrorCode(ExceptionCode.RES905[0]);
				responseBody.setErrorMessage(ExceptionCode.RES905[2]);
				responseBody.setStatus("Fail");
			}
		} catch (SQLException e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
		}
		return responseBody;
	}

	/**
	 * Converts the request to snake case and sends it under "ALL_MDC" with a fresh request id. The
	 * id is returned for polling through getCurrentStatusSecurity or an equivalent result call.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody updateSecurityInfo(String deviceId, DeviceSecurityConfResource param) {
		ResponseBody responseBody = new ResponseBody<>();
		DeviceSecurityConf deviceSecurityConf = null;
		GeneralInfoResource data = new GeneralInfoResource();

		deviceSecurityConf = DeviceModelConverter.convertSecurityConfToSnakeStyle(param);

		String reuqestId = UUID.randomUUID().toString();
		try {
			deviceSecurityConf.setDevice_id(deviceId) ;
			confManager.reqSetSecurityToDevice(deviceSecurityConf, reuqestId, "ALL_MDC");
			data.setRequestId(reuqestId);
		} catch (CloneNotSupportedException e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
		responseBody.setItems(data);
		responseBody.setStatus("Success");
		return responseBody;
	}

	/**
	 * Builds a LedCabinet from the request's non-null fields. It sends it either to the parent
	 * device or to its child cabinets in prefix groups, and writes any child alarm temperature
	 * through setDeviceDisplayConf. An empty or null device id gives Fail with "deviceId is null".
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody updateCabinetInfo(String deviceId, DeviceLedCabinetResource param) {

		ResponseBody responseBody = new ResponseBody<>();

		try {

			if (deviceId != null && !deviceId.equals("")) {

				// This local confManager shadows the field of the same name for the rest of the
				// block.
				DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
				DeviceDisplayConf deviceDisplayConf = new DeviceDisplayConf();
				DeviceDisplayConfManager displayConfMgr = DeviceDisplayConfManagerImpl.getInstance();

				LedCabinet ledCabinet = new LedCabinet();
				// sendSetMo turns true as soon as any cabinet field is present. With none, no
				// cabinet request is sent and the call can still succeed.
				boolean sendSetMo = false;
				if (param.getAbl() != null) {
					ledCabinet.setAbl(param.getAbl());
					sendSetMo = true;
				}
				if (param.getInputSource() != null) {
					ledCabinet.setInput_source(param.getInputSource());
					sendSetMo = true;
				}
				if (param.getGamut() != null) {
					ledCabinet.setGamut(param.getGamut());
					sendSetMo = true;
				}
				if (param.getBacklight() != null) {
					ledCabinet.setBacklight(param.getBacklight());
					sendSetMo = true;
				}
				if (param.getPixelRgbCc() != null) {
					ledCabinet.setPixel_rgb_cc(param.getPixelRgbCc());
					sendSetMo = true;
				}
				if (param.getModuleRgbCc() != null) {
					ledCabinet.setModule_rgb_cc(param.getModuleRgbCc());
					sendSetMo = true;
				}
				if (param.getEdgeCorrection() != null) {
					ledCabinet.setEdge_correction(param.getEdgeCorrection());
					sendSetMo = true;
				}
				// The alarm temperature goes through its own DeviceDisplayConf that carries only
				// the device id and this value, independent of the cabinet request.
				if (param.getChildAlarmTemperature() != null) {
					DeviceDisplayConf conf = new DeviceDisplayConf();
					conf.setDevice_id(deviceId);
					conf.setChild_alarm_temperature(param.getChildAlarmTemperature());
					displayConfMgr.setDeviceDisplayConf(conf);
				}

				if (deviceDisplayConf.getAuto_brightness() != null && deviceId != null && !deviceId.equals("")) {
					DeviceDisplayConf conf = new DeviceDisplayConf();
					String reuqestId = UUID.randomUUID().toString();

					conf.setDevice_id(deviceId);
					conf.setAuto_brightness(deviceDisplayConf.getAuto_brightness());
					confManager.reqSetDisplayToDevice(deviceDisplayConf, reuqestId, "ADVANCED_MDC");

				}
				// Every cabinet request below shares one fresh request id, and the parent device
				// id is set on the cabinet before any send.
				if (sendSetMo) {
					List<String> childIds = new ArrayList<>();
					String reuqestId = UUID.randomUUID().toString();
					// Without child ids, the settings go to the parent with a null child list.
					if (param.getChildIdList() == null || param.getChildIdList().size() == 0) {
						ledCabinet.setParent_device_id(deviceId);
						confManager.reqSetCabinetConfToDevice(ledCabinet,null,reuqestId, "CABINET_MDC");
					} else {
						ledCabinet.setParent_device_id(deviceId);
						// child ids are sent in groups by the number before the first '-'
						for (int i = 1; i <= 4; i++) {

							// The list is emptied for each group number 1 to 4, so each request
							// carries only that group's ids. Groups with no matching ids send
							// nothing.
							childIds.clear();

							for (String temp : param.getChildIdList()) {
								String childId = temp;
								// The group is the text before the first '-'. For example, "3-12"
								// belongs to group 3, while an id such as "7-1" or one without '-'
								// matches no group from 1 to 4 and is never sent.
								if (childId.split("-")[0].equals(i + "")) {

									childIds.add(childId);
								}
							}

							if (childIds.size() > 0) {
								confManager.reqSetCabinetConfToDevice(ledCabinet, childIds, reuqestId, "CABINET_MDC");
							}

						}
					}
				}

				responseBody.setStatus("Success");
			} else {
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage("deviceId is null");
			}
		} catch (Exception e) {
			// Any exception gives Fail with its message, without a log entry.
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());

		}
		return responseBody;
	}

	/**
	 * Assembles a detail view for one device: identity fields, group path, free-disk label,
	 * capture and thumbnail URLs, orientation, schedules, playing content, download status, the
	 * five latest faults, log-collection state and, for signage parents, child panel rows. Several
	 * lookups swallow their own failures so the view still returns, but an exception outside those
	 * guards fails the whole call.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
	public ResponseBody getDevice(String deviceId) {

		ResponseBody responseBody = new ResponseBody<>();

		DeviceResource results = new DeviceResource();

		Map<String, Object> datas = new LinkedHashMap<>();

		try {

			Device device = deviceDao.getMonitoringViewDevice(deviceId);

			// A device missing from the monitoring view gives RES905 straight away.
			if (device == null) {
				responseBody.setStatus("Fail");
				responseBody.setErrorCode(ExceptionCode.RES905[0]);
				responseBody.setErrorMessage(ExceptionCode.RES905[2]);
				return responseBody;
			}

			Map<String, Object> menu = new LinkedHashMap<>();

			results.setDeviceId(device.getDevice_id());
			results.setIpAddress(device.getIp_address());
			results.setDeviceName(device.getDevice_name());
			results.setDeviceType(device.getDevice_type());
			results.setDeviceModelName(device.getDevice_model_name());
			results.setSoftwareUpdateVersion(device.getSoftwareUpdateVersion());
			results.setFirmwareVersion(device.getFirmware_version());
			results.setApplicationVersion(device.getApplication_version());
			results.setDiskSpaceRepository(device.getDisk_space_repository());
			results.setMapLocation(device.getMap_location());
			results.setRmRuleVersion(device.getRm_rule_version());

			String groupName = "";

			// Group names are joined with " > " from the path list. For example, Root, Floor1,
			// Lobby gives "Root > Floor1 > Lobby". The separator is added only once groupName is
			// non-empty. getGroup_id() must be non-null.
			List<DeviceGroup> groups = DeviceUtils.getGroupNamePath(device.getGroup_id().intValue());
			if(groups != null && groups.size() > 0)
			{
				for(int i=0; i<groups.size() ; i++)
				{
					if(!groupName.equals(""))
					{
						groupName += " > ";
					}

					groupName += groups.get(i).getGroup_name();
				}
			}

			results.setDeviceGroupName(groupName);

			results.setDeviceTypeVersion(device.getDevice_type_version());

			String diskAvailable = "-";
			// Bytes are shown in whole GB above 1 GiB, otherwise in whole MB, with truncating
			// division. For example, 3,500,000,000 gives "3GB", 524,288,000 gives "500MB", and
			// exactly 1,073,741,824 gives "1024MB". Null or zero shows "-".
			if (device.getDisk_space_repository() != null && device.getDisk_space_repository() > 0) {
				if (device.getDisk_space_repository() > (1024 * 1024 * 1024)) {
					diskAvailable = (device.getDisk_space_repository() / (1024 * 1024 * 1024)) + "GB";
				} else {
					diskAvailable = (device.getDisk_space_repository() / (1024 * 1024)) + "MB";
				}
			}
			menu.put("diskAvailable" , diskAvailable);

			datas.put("menu", menu);

			// Default image path kept for both URLs when the status lookup below fails.
			String captureUrl = "/image/img/thumb_img_power.png";
			String thumbUrl = "/image/img/thumb_img_power.png";

			String[] deviceIdList = {deviceId};
			List<DeviceMonitoring> deviceList = deviceDao.getMonitoringInfoByDeviceIdList(deviceIdList);

			try
			{
				// An empty monitoring list throws on get(0); that is swallowed and the default
				// URLs stay.
				DeviceMonitoring monitoring = deviceList.get(0);
				HashMap<String ,String> resultMap = DeviceUtils.getDeviceStatusInfos("", monitoring, false);
				captureUrl = resultMap.get("captureUrl");
				thumbUrl = resultMap.get("thumbUrl");
			}
			catch(Exception e)
			{
				logger.error("" ,e);
			}

			results.setCaptureUrl(captureUrl);
			results.setThumbUrl(thumbUrl);

			// Any non-zero rotation is reported as portrait, and null or 0 as landscape.
			if (device.getScreen_rotation() != null && device.getScreen_rotation() != 0) {
				results.setLandscape("portrait");
			} else {
				results.setLandscape("landscape");
			}

			String isDefaultContentSchedule = "N";

			final CurrentPlayingEntity playingEntity = monMgr.getPlayingContent(deviceId);

			// With a null playing entity, getProgramId() throws. That is swallowed and
			// isDefaultContentSchedule stays "N".
			try {
				if (playingEntity != null) {
					results.setCurrentChannel(playingEntity.getContentChannel());
				}
				isDefaultContentSchedule = schInfo.getProgram(playingEntity.getProgramId()).getIs_default();
			} catch (Exception e) {
			}

			// Power is the live connection state from the monitoring manager.
			results.setPower(monMgr.isConnected(deviceId));

			// The last connection time is converted by TimeUtil.getGMTTime only when present.
			// Otherwise the field is not set.
			if (device.getLast_connection_time() != null) {
				results.setLastConnectionTime(TimeUtil.getGMTTime(device.getLast_connection_time()));
			}

			String messageScheduleCreateDate = "-";

			// Message creation date defaults to "-" and stays so if the message lookup fails.
			if (playingEntity != null && playingEntity.getMessageScheduleId() != null) {
				try {
					messageScheduleCreateDate = msgInfo.getMessage(playingEntity.getMessageScheduleId(), 0).getCreate_date().toString();
				} catch (Exception e) {
				}
			}

			if (playingEntity != null && playingEntity.getEventScheduleId() != null &&
					playingEntity.getEventScheduleId().equals("00000000-0000-0000-0000-000000000000")) {
				try {
					List<EventEntity> eList = schInfo.getEventList(playingEntity.getEventScheduleId());
					results.seteList(eList);
				} catch	(Exception e) {
				}
			}

			if (playingEntity != null) {
				results.setContentScheduleName(playingEntity.getProgramName());
				results.setContentScheduleId(playingEntity.getProgramId());
				results.setDefaultContentSchedule(isDefaultContentSchedule);

				results.setMessageScheduleName(playingEntity.getMessageScheduleName());
				results.setMessageScheduleId(playingEntity.getMessageScheduleId());
				results.setMessageScheduleCreateDate(messageScheduleCreateDate);

				results.setEventScheduleName(playingEntity.getEventScheduleName());
				results.setEventScheduleId(playingEntity.getEventScheduleId());
			}

			// Playing content and both download lists go into the datas map beside "menu". An
			// SQLException from getDownloadStatus fails the whole call.
			datas.put("playingContentScheduleList", getNowPlayingContentList(deviceId));

			datas.put("contentDownloadStatus", getDownloadStatus("content", deviceId));

			datas.put("eventDownloadStatus", getDownloadStatus("event", deviceId));

			// Player faults from the monitoring manager are merged into the alarm manager's list
			// before sorting and trimming.
			ClientFaultEntity playerError = monMgr.getClientFaultStatus(device.getDevice_id());

			List<ClientFaultEntity> hwSwError = alarmManager.getClientFaultListByDeviceId(device.getDevice_id());

			if (playerError != null && playerError.getFaultMapList() != null && playerError.getFaultMapList().size() > 0) {
				ArrayList<Map> playerErrorList = playerError.getFaultMapList();
				for (Map errorMap : playerErrorList) {

					String errorStr = null;

					// Each fault map is checked for SCH, then EVT, then NET, and the first found
					// is used. Its text is split on ';' with the code at index 1, client time at
					// index 3 and server time at index 5, which must suit Timestamp.valueOf. Fewer
					// than six parts throws into the outer catch.
					if (errorMap.containsKey("SCH")) {
						errorStr = (String)errorMap.get("SCH");
					} else if (errorMap.containsKey("EVT")) {
						errorStr = (String)errorMap.get("EVT");
					} else if (errorMap.containsKey("NET")){
						errorStr = (String)errorMap.get("NET");
					}

					if (errorStr != null) {
						String[] errorStringArr = errorStr.split(";");
						if (errorStringArr != null && errorStringArr.length > 0) {
							ClientFaultEntity cfe = new ClientFaultEntity();
							cfe.setCode(errorStringArr[1]);
							cfe.setClient_time(errorStringArr[3]);
							cfe.setServer_time(Timestamp.valueOf(errorStringArr[5]));
							hwSwError.add(cfe);
						}
					}
				}
			}

			if (hwSwError != null && hwSwError.size() > 0) {
				List<ClientFaultEntity> hwSwErrorLatestList = null;
				try {
					// Sorted with ServerTimeDescCompare. A sort failure is logged and the list
					// keeps its existing order.
					Collections.sort(hwSwError, new ServerTimeDescCompare());
				} catch(Exception e) {
					logger.error("" ,e);
				}

				// Keeps at most five faults in a new list. For example, eight faults keep indexes
				// 0 to 4, and three keep all three.
				hwSwErrorLatestList = new ArrayList<ClientFaultEntity>(hwSwError.subList(0,hwSwError.size() > 5 ? 5 : hwSwError.size() ));

				for (ClientFaultEntity cfe : hwSwErrorLatestList) {
					// The body is "script(code)", with "Invalid Error Code" used when the script
					// is null, empty or the text "null". Every 'T' in the client time becomes a
					// space, so client time must be non-null.
					String error_script =  alarmManager.getErrorScript(cfe.getCode());

					if(error_script == null || error_script.equals("") || error_script.equalsIgnoreCase("null"))
					{
						error_script = "Invalid Error Code";
					}

					cfe.setBody_format(error_script+"("+cfe.getCode()+")");
					cfe.setClient_time(cfe.getClient_time().replace("T", " "));
				}

				datas.put("errorList", hwSwErrorLatestList);
			}

			Map logCollect = new HashMap();
			// Log collection details are built only when device.log_collect is "true" and the
			// device is an SPLAYER of type version 3 or higher whose support_flag is longer than
			// three characters and has '1' at index 2. Otherwise isEnable is false.
			String logCollectConfig = StrUtils.nvl(CommonConfig.get("device.log_collect"));
			
			if(logCollectConfig != null && logCollectConfig.equalsIgnoreCase("true") && device.getDevice_type().equalsIgnoreCase("SPLAYER") && device.getDevice_type_version() >= 3 &&
					device.getSupport_flag()!=null && device.getSupport_flag().length() > 3 && device.getSupport_flag().charAt(2) == '1')
			{
				String countConfig = StrUtils.nvl(CommonConfig.get("device.log_collect.count"));

				int supportedCnt = 1;
				int activeCnt = 0;
				
				if(countConfig != null )
				{
					// device.log_collect.count must parse as an int, or the whole call fails. The
					// default of 1 is used only when countConfig is null.
					supportedCnt = Integer.parseInt(countConfig);
				}
				
				// The available count is supported minus active devices. For example, 3 - 1 gives
				// 2, and it can go negative when more devices are collecting than configured.
				activeCnt = deviceDao.getLogProcessingDeviceCnt();

				List<DeviceLogCollectEntity> deviceLogCollectEntityList = deviceDao.getDeviceLogProcessInfo(deviceId);
				
				// Every entry whose status is not "END" overwrites collectInfo, so only the last
				// such entry in list order is returned. A status found in the error map is shown
				// as "status (description)".
				for(DeviceLogCollectEntity logEntity: deviceLogCollectEntityList)
				{
					if(logEntity != null && !logEntity.getStatus().equalsIgnoreCase("END")) {
					
						Map entityMap = new HashMap();
						entityMap.put("script" ,logEntity.getCategory_script());
						entityMap.put("startTime" , logEntity.getStart_time());
						entityMap.put("duration" ,logEntity.getDuration());
						entityMap.put("size" ,logEntity.getPacket_size());

						Map<String,String> errorMap = DeviceConstants.getDeviceLogCollectError();
						
						if(errorMap != null && errorMap.containsKey(logEntity.getStatus()))
						{
							String key = logEntity.getStatus();
							
							entityMap.put("status" , key+" ("+errorMap.get(key)+")");
						}
						
						logCollect.put("collectInfo" , entityMap);
					}
				}

				logCollect.put("isEnable" , Boolean.valueOf(logCollectConfig));
				logCollect.put("availableCnt",(supportedCnt - activeCnt));
				
				// The drive is the text before the first ':' of CONTENTS_HOME. For example,
				// "D:/data" gives "D:\". Without a setting it is "C:\". A path with no drive
				// letter matches no root, so the free size stays 0.
				String homePath = CommonConfig.get("CONTENTS_HOME");
				String homeDir = "C:\\";
				if( homePath != null )
				{
					homeDir = homePath.split(":")[0] + ":\\";
				}

				// Free space comes from the root whose path equals homeDir ignoring case and whose
				// total space is above zero.
				File[] roots = File.listRoots();

				long freeSizeLong = 0L;

				for (int i = 0; roots != null && i < roots.length; i++) {

					if(roots[i].getPath().equalsIgnoreCase(homeDir) && roots[i].getTotalSpace() > 0)
					{
						freeSizeLong = roots[i].getFreeSpace();
					}
				}

				logCollect.put("freeSize" ,freeSizeLong);

				DeviceLogCollectEntity logentity = null;
				
				if(deviceLogCollectEntityList != null && !deviceLogCollectEntityList.isEmpty())
				{
					// Only the first collection entry's status decides which files are listed
					// below.
					logentity = deviceLogCollectEntityList.get(0);
				}
				
				if(logentity != null) {

					// CONTENTS_HOME must be set here. Files are read from
					// CONTENTS_HOME/device_log/deviceId.
					String DEVICE_LOG_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "device_log";
					String logFileFolderPath = DEVICE_LOG_HOME + File.separator + deviceId;
					File logFileFolder = SecurityUtils.getSafeFile(logFileFolderPath);

					ArrayList<Map> collectedLogList = new ArrayList();
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
					if (logFileFolder.exists()) {
						File[] files = logFileFolder.listFiles();
						if (files != null && files.length > 0) {
							for (int i = 0; i < files.length; i++) {


								// Once status is END, every file except the two diagnosis key
								// files is listed. While collection is in progress, only files of
								// at least 10 MiB (10,485,760 bytes) are listed, with the same
								// exclusions.
								if(logentity.getStatus().equalsIgnoreCase("END"))
								{
									if(files[i].getName() != null && !DiagnosisConstants.key.equalsIgnoreCase(files[i].getName()) && !DiagnosisConstants.diagnosticKey.equalsIgnoreCase(files[i].getName())) {
										Map fileInfo = new HashMap();
										
										Date today = new Date(files[i].lastModified());
										
										String modifiedDate = df.format(today);
										
										fileInfo.put("fileName" ,files[i].getName());
										
										fileInfo.put("modifiedDate" ,modifiedDate);
										fileInfo.put("size" ,files[i].length());
										
										collectedLogList.add(fileInfo);
									}
								}
								else
								{
									if(files[i].length() >= 10 * 1024 * 1024 && files[i].getName() != null && !files[i].getName().equalsIgnoreCase(DiagnosisConstants.key) && !files[i].getName().equalsIgnoreCase(DiagnosisConstants.diagnosticKey)) {
										Map fileInfo = new HashMap();

										Date today = new Date(files[i].lastModified());

										String modifiedDate = df.format(today);

										fileInfo.put("fileName", files[i].getName());
										fileInfo.put("modifiedDate", modifiedDate);
										fileInfo.put("size" ,files[i].length());

										collectedLogList.add(fileInfo);
									}	
								}
							}
						}
					}

					logCollect.put("collectedLogList", collectedLogList);
				}
			}
			else
			{
				logCollect.put("isEnable" , Boolean.valueOf("false"));
			}

			results.setHasChild(device.getHas_child());

			MonitoringManager mgr = MonitoringManagerImpl.getInstance();

			// Child rows are built only for SIGNAGE or RSIGNAGE devices whose has_child is true,
			// and only when child ids are found.
			if ((device.getDevice_type().equalsIgnoreCase("SIGNAGE") || device.getDevice_type().equalsIgnoreCase("RSIGNAGE")) && (device.getHas_child() != null && device.getHas_child() == true)) {

				// The child count bounds the id list lookup, and the loop then runs over the
				// list's actual size.
				List<String> childDeviceIdList = DeviceUtils.getChildDeviceIdList(deviceId,device.getChild_cnt());
				long child_cnt = childDeviceIdList.size();
				long signage_mon_interval = 60;

				DeviceDisplayConfManager displayConfDao = DeviceDisplayConfManagerImpl.getInstance();
				Device childDevice = null;
				String childDeviceId = null;
				String parnetId = null;
				String childId = null;
				String panelStatus = null;
				String lastScannedTime = null;
				DeviceDisplayConf displayConf = null;

				ArrayList<LinkedHashMap> slaveDeviceListMap = new ArrayList<LinkedHashMap>();


				if( childDeviceIdList != null && child_cnt > 0 )
				{

					for (int i = 0; i < child_cnt; i++) {

						LinkedHashMap tmpchild = new LinkedHashMap<String, Object>();
						childDeviceId = childDeviceIdList.get(i);
						childDevice = deviceDao.getDevice(childDeviceId);
						displayConf = displayConfDao.getDeviceDisplayConf(childDeviceId);
						// Child ids are split on '_'. For example, "P1_3" gives parent "P1" and
						// childId "3". An id without '_' throws ArrayIndexOutOfBoundsException
						// into the outer catch.
						parnetId = childDevice.getDevice_id().split("_")[0];
						childId = childDevice.getDevice_id().split("_")[1];

						boolean isConnectedChild = mgr.isConnected(childDeviceId);

						// A connected child's panel status is "0" when basic_panel_status is 1 and
						// "1" otherwise. A disconnected child shows "-". displayConf must exist
						// for connected children.
						if (isConnectedChild) {
							if (displayConf.getBasic_panel_status() == 1) {
								panelStatus = "0";
							} else {
								panelStatus = "1";
							}
						} else {
							panelStatus = "-";
						}

						// A null or epoch-zero last connection time counts as never scanned and is
						// returned as null.
						if (childDevice.getLast_connection_time() != null && childDevice.getLast_connection_time().getTime() != new Timestamp(0).getTime()) {
							lastScannedTime = childDevice.getLast_connection_time().toString();
						} else {
							lastScannedTime = null;
						}

						tmpchild.put("childId", childId);
						tmpchild.put("isConnected", isConnectedChild);
						tmpchild.put("panelStatus", panelStatus);

						if (displayConf.getBasic_source() != null) {
							tmpchild.put("inputSource", displayConf.getBasic_source().toString() );
						}

						tmpchild.put("lastScannedTime", lastScannedTime);
						slaveDeviceListMap.add(tmpchild);
					}
				}
				results.setSlaveDeviceListMap(slaveDeviceListMap);
			}

			results.setLogCollect(logCollect);

			results.setResult(datas);

		} catch(Exception e){
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.toString());
			logger.error("" ,e);
			return responseBody;
		} 

		responseBody.setStatus("Success");
		responseBody.setItems(results);

		return responseBody;
	}

	/**
	 * Lists up to 1000 download rows from offset 0, sorted by content name ascending, for the
	 * device's current program. "event" (any case) uses the event-schedule query, and any other
	 * type uses the content-schedule query.
	 */
	private List<Map<String, Object>> getDownloadStatus(String type, String deviceId) throws SQLException {
		Map condition = new HashMap<>();
		condition.put("device_id", deviceId);
		condition.put("dir", "asc");
		condition.put("sort", "content_name");

		String program_id = deviceDao.getProgramIdByDeviceId(deviceId);
		if( program_id != null )
		{
			ProgramEntity programEntity = scheduleDao.getProgram( program_id );
			if (programEntity != null) {
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
				// stop_date is the program's last deploy date as yyyy-MM-dd. It is absent when
				// there is no program, no program row, or no date.
				if (programEntity.getLastdeploy_date() != null) {
					String currDateStr = sf.format(programEntity.getLastdeploy_date());
					condition.put("stop_date", currDateStr);
				}
			}
		}

		// program_id is put in the condition even when null.
		condition.put("program_id", program_id);

		List<Map<String, Object>> downloadStatus = new ArrayList<>();
		List<DownloadContentEntity> list = null;

		if (type.equalsIgnoreCase("event")) {
			list = scheduleDao.getDownloadStatusForEventSchedule(0,1000, condition);
		} else {
			list = scheduleDao.getDownloadStatusForContentSchedule(0,1000, condition);
		}

		if(list != null && list.size() > 0)
		{
			for(int i=0;i<list.size() ; i++ )
			{
				Map tmpMap = new HashMap();
				DownloadContentEntity tmp = list.get(i);

				tmpMap.put("contentId", tmp.getContent_id());
				tmpMap.put("contentName", tmp.getContent_name());
				tmpMap.put("totalSize", tmp.getTotal_size());

				// A null progress is reported as "0%", and any other value is passed through as
				// stored.
				if(tmp.getProgress() != null)
				{
					tmpMap.put("progress", tmp.getProgress());
				} else {
					tmpMap.put("progress", "0%");
				}

				downloadStatus.add(tmpMap);

			}
		}

		return downloadStatus;
	}
    
    /**
     * Joins the device's per-frame monitoring rows with the live playing content by frame index.
     * Matched rows are filled from the active content version, then sorted by frame name, and one
     * entry is returned per distinct content name.
     */
    private List<Map<String, Object>> getNowPlayingContentList(String deviceId) {
        List<Map<String, Object>> nowPlayingContentList = new ArrayList<>();
        List<DeviceMonitoring> rtnList = new ArrayList<>();
        List<DeviceMonitoring> srcList = null;
        try {
            // An SQLException leaves srcList null, so the loops skip and the result is empty.
            srcList = deviceDao.getMonitoringInfoListByDeviceId(deviceId);
        } catch (SQLException e1) {
            logger.error("", e1);
        }
        List<ContentList> playingContentList = null;

        CurrentPlayingEntity playingEntity = monMgr.getPlayingContent(deviceId);
        boolean isConnected = monMgr.isConnected(deviceId);
        // Playing content is used only for a connected device. The event schedule's lists apply
        // when the active type is "event", otherwise the regular content lists.
        if (isConnected && playingEntity != null) {
            if ((playingEntity.getActiveType() != null)
                    && (playingEntity.getActiveType().equalsIgnoreCase("event"))) {
                playingContentList = playingEntity.getEventScheduleContentLists();
            } else {
                playingContentList = playingEntity.getContentLists();
            }
        } // End of if (isConnected)

        for (int i = 0; (srcList != null) && (i < srcList.size()); i++) {
            DeviceMonitoring monitoring = srcList.get(i);
            boolean check = false;
            for (int j = 0; (playingContentList != null) && (j < playingContentList.size()); j++) {
                ContentList playingContent = playingContentList.get(j);
                // Frame indexes are compared as strings. Only the first playing entry with the
                // same index is applied to a row, since the loop breaks after it.
                if (monitoring.getFrame_index().toString().equals(playingContent.getFrameIndex())) {
                    if (check) {
                        break;
                    }
                    check = true; 
                    Content content = null;
                    try {
                        content = contentDao.getThumbInfoOfActiveVersion(playingContent.getContentId());
                    } catch (SQLException e) {
                        logger.error("", e);
                    }
                    // If the content lookup fails or finds nothing, the row is kept without
                    // content details and is dropped later by the null-name check.
                    if (content != null) {
                        monitoring.setContent_id(playingContent.getContentId());
                        monitoring.setContent_name(StrUtils.nvl(content.getContent_name()));
                        monitoring.setMedia_type(StrUtils.nvl(content.getMedia_type()));
                        monitoring.setVersion_id(content.getVersion_id());
                        monitoring.setCreate_date(content.getCreate_date());
                        monitoring.setThumb_file_id(content.getThumb_file_id());
                        monitoring.setThumb_file_name(content.getThumb_file_name());
                        monitoring.setFrame_name(playingContent.getFrameName());
                    }
                    break;
                }
            }

            rtnList.add(monitoring);
        }

        // Sort the contents of frames.
        Comparator<DeviceMonitoring> frameNameComparator = new Comparator<DeviceMonitoring>() {
            @Override
            public int compare(DeviceMonitoring d1, DeviceMonitoring d2) {
                // Rows are ordered by frame name. Any pair where either name is null compares as
                // equal.
                if ((d1.getFrame_name() != null) && (d2.getFrame_name() != null)) {
                    return d1.getFrame_name().compareTo(d2.getFrame_name());
                } else {
                    return 0;
                }
            }
        };
        Collections.sort(rtnList, frameNameComparator);

        // Remove duplicated contents.
        Map frame = new HashMap<>();
        // The result is empty when the device is disconnected or nothing is playing. A content
        // name already seen is skipped, so a clip in two frames appears once, under the frame that
        // sorted first.
        if (isConnected && playingEntity != null) {
            for (DeviceMonitoring tempMonitoring : rtnList) {
                if ((tempMonitoring.getContent_name() != null)
                        && (!frame.containsKey(tempMonitoring.getContent_name()))) {
                    frame.put(tempMonitoring.getContent_name(), tempMonitoring.getContent_name());
                    Map<String, Object> playingContentSchedule = new LinkedHashMap<>();
                    playingContentSchedule.put("playingSchFrameName", tempMonitoring.getFrame_name());
                    playingContentSchedule.put("playingSchContentName", tempMonitoring.getContent_name());
                    playingContentSchedule.put("playingSchContentId", tempMonitoring.getContent_id());
                    playingContentSchedule.put("playingSchMediaType", tempMonitoring.getMedia_type());
                    playingContentSchedule.put("playingSchCreateDate", tempMonitoring.getCreate_date());
                    nowPlayingContentList.add(playingContentSchedule);
                }
            }
        }
        return nowPlayingContentList;
    }
    
    /**
     * Works in two phases. Without a requestId it asks the device for its time settings and
     * returns a new request id. With one, it reads the result stored under GET_DEVICE_TIME_CONF
     * and returns it in the same shape as getTimeInfo.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public ResponseBody getCurrentStatusTime(String deviceId, String requestId) {
        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");
        GeneralInfoResource data = new GeneralInfoResource();
        DeviceTimeConf info = null;
        try {
            DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
            Map<String, String> resultMap = null;
            // The device lookup runs before the phase check, so a missing device fails both phases
            // with RES905.
            Device device = deviceDao.getDeviceMinInfo(deviceId);
            String deviceModelCode = device.getDevice_model_code();
            String modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
            int timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);

            if (requestId == null) {
                String sessionId = UUID.randomUUID().toString();
                confMgr.reqGetTimeFromDevice(deviceId, sessionId);
                data.setRequestId(sessionId);
                responseBody.setItems(data);
                responseBody.setStatus("Success");
                return responseBody;
            }

            info = confMgr.getTimeResultSet(deviceId, requestId, "GET_DEVICE_TIME_CONF");

            if (info != null) {
                // For NEW model kinds the stored result is expanded with the fill steps. For other
                // kinds it is replaced by the old-layout settings read from the database.
                if ("NEW".equalsIgnoreCase(modelKind)) {
                    info.fillTimeClock();
                    info.fillTimerValues();
                } else {
                    info = deviceConf.getDeviceOldTimeConf(deviceId);
                }

                responseBody.setStatus("Success");
                DeviceTimeconfResource timeConfCamel = DeviceModelConverter.convertTimeinfoToCamelStyle(info); 
                timeConfCamel.setDeviceId(deviceId);
                timeConfCamel.setTimerCount(timerCnt);
                List<DeviceTimeHolidayConf> tmpHolidayList = deviceConf.getDeviceTimeHolidayConf(deviceId);
                if (tmpHolidayList != null && tmpHolidayList.size() > 0) {
                    for (int i = 0; i < tmpHolidayList.size(); i++) {
                        DeviceTimeHolidayConf tmp = tmpHolidayList.get(i);
                        DeviceTimeHolidayResource holiday = new DeviceTimeHolidayResource();
                        holiday.setDeviceId(tmp.getDevice_id());
                        // Months and days are left-padded to two digits. For example, "3" becomes
                        // "03", which getTimeInfo does not do.
                        holiday.setMonth1(StrUtils.getLeftFilledString(tmp.getMonth1(), "0", 2));
                        holiday.setMonth2(StrUtils.getLeftFilledString(tmp.getMonth2(), "0", 2));
                        holiday.setDay1(StrUtils.getLeftFilledString(tmp.getDay1(), "0", 2));
                        holiday.setDay2(StrUtils.getLeftFilledString(tmp.getDay2(), "0", 2));
                        holiday.setHolidaySeq(0);
                        timeConfCamel.addDeviceTimeHolidayResource(holiday);
                    }
                }

                String inputSourceCode = "20:30:24:12:4:8:32:96:80:31:33:35:49:51:34:36:50:52:37:38:48:64:31:13:14:85:97";
                String inputSourceText = "PC:BNC:DVI:AV:S-Video:Component:MagicInfo:MagicInfo-Lite/S:Plug In Module:DVI_VIDEO:HDMI1:HDMI2:HDMI3:HDMI4:HDMI1_PC:HDMI2_PC:HDMI3_PC:HDMI4_PC:Display_Port:Display_Port2:ATV:DTV:DVI_VIDEO:AV2:Ext:HDBaseT:WiDi";
                String[] codeArr = inputSourceCode.split(":");
                String[] textArr = inputSourceText.split(":");
                List<HashMap<String, Object>> inputSourceList = new ArrayList<>();
                for (int i = 0; i < codeArr.length; i++) {
                    HashMap<String, Object> inputSource = new HashMap<>();
                    inputSource.put("code", codeArr[i]);
                    inputSource.put("text", textArr[i]);
                    inputSourceList.add(inputSource);
                }
                timeConfCamel.setInputSourceList(inputSourceList);

                responseBody.setItems(timeConfCamel);
            } else {
                // No stored result for the id gives the SVC823 message and Fail.
                responseBody.setErrorMessage(ExceptionCode.SVC823[2]);
                responseBody.setStatus("Fail");
            }
        } catch (NullPointerException e) {
            logger.error("", e);
            responseBody.setStatus("Fail");
            responseBody.setErrorCode(ExceptionCode.RES905[0]);
            responseBody.setErrorMessage(ExceptionCode.RES905[2]);
            return responseBody;
        } catch (Exception e) {
            logger.error("", e);
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
        }
        return responseBody;
    }

    /**
     * Works in two phases like getCurrentStatusTime. Without a requestId it sends a display read
     * under "ALL_MDC" and returns a new id. With one it checks for a stored result, then returns
     * the display settings re-read from the database along with the input-source list and PC-mode
     * flag.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public ResponseBody getCurrentStatusDisplay(String deviceId, String requestId) {
        ResponseBody responseBody = new ResponseBody();
        GeneralInfoResource data = new GeneralInfoResource();
        DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
        DeviceDisplayConf info = null;
        if (requestId == null) {
            String sessionId = UUID.randomUUID().toString();
            try {
                confMgr.reqGetDisplayFromDevice(deviceId, sessionId, "ALL_MDC");
                data.setRequestId(sessionId);
                responseBody.setStatus("Success");
                responseBody.setItems(data);
            } catch (Exception e) {
                logger.error("", e);
                responseBody.setStatus("Fail");
                responseBody.setErrorMessage(e.getMessage());
            }
        } else {
            // A null result for the id gives RES910.
            info = confMgr.getDisplayResultSet(deviceId, requestId, "GET_DEVICE_DISPLAY_CONF", "ALL_MDC");

            if (info == null) {
                responseBody.setStatus("Fail");
                responseBody.setErrorCode(ExceptionCode.RES910[0]);
                responseBody.setErrorMessage(ExceptionCode.RES910[2]);
            } else {
                DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance("PREMIUM");
                try {
                    DeviceDisplayConf deviceDisplayConf = displayDao.getDeviceDisplayConf(deviceId);
                    DeviceDisplayConfResource displayInfoCamel = DeviceModelConverter.convertDisplayInfoToCamelStyle(deviceDisplayConf);
                    displayInfoCamel.setDeviceId(deviceId);
                    String inputSourceCode = "20:30:24:12:4:8:32:96:80:31:33:35:49:51:34:36:50:52:37:38:48:64:31:13:14:85:97";
                    String inputSourceText = "PC:BNC:DVI:AV:S-Video:Component:MagicInfo:MagicInfo-Lite/S:Plug In Module:DVI_VIDEO:HDMI1:HDMI2:HDMI3:HDMI4:HDMI1_PC:HDMI2_PC:HDMI3_PC:HDMI4_PC:Display_Port:Display_Port2:ATV:DTV:DVI_VIDEO:AV2:Ext:HDBaseT:WiDi";
                    String[] codeArr = inputSourceCode.split(":");
                    String[] textArr = inputSourceText.split(":");
                    List<HashMap<String, Object>> inputSourceList = new ArrayList<>();
                    for (int i = 0; i < codeArr.length; i++) {
                        HashMap<String, Object> inputSource = new HashMap<>();
                        inputSource.put("code", codeArr[i]);
                        inputSource.put("text", textArr[i]);
                        inputSourceList.add(inputSource);
                    }
                    displayInfoCamel.setInputSourceList(inputSourceList);
                    boolean isPcMode = DeviceUtils.checkPcMode(displayInfoCamel.getBasicSource());
                    displayInfoCamel.setPcMode(isPcMode);
                    responseBody.setStatus("Success");
                    responseBody.setItems(displayInfoCamel); 
                } catch (SQLException e) {
                    logger.error("", e);
                    responseBody.setStatus("Fail");
                    responseBody.setErrorMessage(e.getMessage());
                    return responseBody;
                }
            }
        }
        return responseBody;
    }
    
    
    /**
     * Same two-phase pattern for security settings. The second phase checks the stored result for
     * the id and then returns the settings re-read from the database, with the device id set.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public ResponseBody getCurrentStatusSecurity(String deviceId, String requestId) {
        ResponseBody responseBody = new ResponseBody();
        GeneralInfoResource data = new GeneralInfoResource();
        DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
        DeviceSecurityConf info = null;
        if (requestId == null) {
            String sessionId = UUID.randomUUID().toString();
            try {
                confMgr.reqGetSecurityFromDevice(deviceId, sessionId, "ALL_MDC");
                data.setRequestId(sessionId);
                responseBody.setStatus("Success");
                responseBody.setItems(data);
            } catch (Exception e) {
                logger.error("", e);
                responseBody.setStatus("Fail");
                responseBody.setErrorMessage(e.getMessage());
            }
        } else {
            info = confMgr.getSecurityResultSet(deviceId, requestId, "GET_DEVICE_SECURITY_CONF", "ALL_MDC");

            if (info == null) {
                responseBody.setStatus("Fail");
                responseBody.setErrorCode(ExceptionCode.RES910[0]);
                responseBody.setErrorMessage(ExceptionCode.RES910[2]);
            } else {
                DeviceSecurityConfManager securityDao = DeviceSecurityConfManagerImpl.getInstance("PREMIUM");
                try {
                    DeviceSecurityConf deviceSecurityConf = securityDao.getDeviceSecurityConf(deviceId);
                    DeviceSecurityConfResource securityInfoCamel = DeviceModelConverter.convertSecurityInfoToCamelStyle(deviceSecurityConf);
                    securityInfoCamel.setDeviceId(deviceId);
                    responseBody.setStatus("Success");
                    responseBody.setItems(securityInfoCamel); 
                } catch (SQLException e) {
                    logger.error("", e);
                    responseBody.setStatus("Fail");
                    responseBody.setErrorMessage(e.getMessage());
                    return responseBody;
                }
            }
        }
        return responseBody;
    }
    
    /**
     * Reads all unapproved devices sorted by create date ascending, passing the remaining license
     * counts per player type as search info, then cuts one page out of the result in memory. Names
     * are cut to 16 characters.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public ResponseBody getUnapprovedDeviceList(DeviceFilter params) {
        ResponseBody responseBody = new ResponseBody();
        SecurityUtils.getUserContainer();
        String result = null;

        String sort = "create_date";
        String dir = "asc";
        // The start index is 1-based and defaults to 1 when not positive. The page size defaults
        // to 100.
        int startIndex = params.getStart_index() > 0 ? params.getStart_index() : 1;
        int results = params.getPage_size() > 0 ? params.getPage_size() : 100;
        String device_type = null;

        // This local shadows the deviceDao field and is the handle given to ListManager.
        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

        List<DeviceMonitoringResource> unapprovedList = new ArrayList<>();
        try {
            ListManager listMgr = new ListManager(deviceDao, "list");
            listMgr.addSearchInfo("sort", sort);
            listMgr.addSearchInfo("dir", dir);

            listMgr.addSearchInfo("device_type", params.getDeviceType());
            
            // The keyword is upper-cased, and '[', ']' and '%' each get a '^' in front. For
            // example, "a[1]%" becomes "A^[1^]^%". No keyword becomes an empty string.
            String searchText = (params.getCommonSearchKeyword() != null ? params.getCommonSearchKeyword().toUpperCase(): "");
            searchText = searchText.replaceAll("\\[", "^[");
            searchText = searchText.replaceAll("]", "^]");
            searchText = searchText.replaceAll("%", "^%");
            
            listMgr.addSearchInfo("src_name", searchText);
            // A list size of 1,000,000 is requested, and the page is cut from deviceList below, so
            // deviceList must contain the rows up to endIndex.
            listMgr.setLstSize(1000000);
            listMgr.setSection("getNonApprovedDevice");
            // The remaining count for each player type goes in under its own key, for use by the
            // "getNonApprovedDevice" section.
            listMgr.addSearchInfo("license_count", DeviceUtils.getRemainedLicenseCount("iPLAYER"));
            listMgr.addSearchInfo("sPlayer_license_count", DeviceUtils.getRemainedLicenseCount("SPLAYER"));
            listMgr.addSearchInfo("signage_license_count", DeviceUtils.getRemainedLicenseCount("SIGNAGE3"));
            listMgr.addSearchInfo("android_license_count", DeviceUtils.getRemainedLicenseCount("APLAYER"));
            listMgr.addSearchInfo("wplayer_license_count", DeviceUtils.getRemainedLicenseCount("WPLAYER"));
            listMgr.addSearchInfo("lite_license_count", DeviceUtils.getRemainedLicenseCount("LPLAYER"));
            listMgr.addSearchInfo("rms_license_count", DeviceUtils.getRemainedLicenseCount("RMS"));
            
            PageManager pageMgr = null;
            List<CaseInsensitiveMap> deviceList = listMgr.dbexecute();
            pageMgr = listMgr.getPageManager();

            String sort_name = "create_date";
            String order_dir = "desc";

            // The window comes from the request's start index and page size, defaulting to 1 and
            // 100: with startIndex 1 and results 100, rows 0 to 99 are returned, or fewer when
            // there are fewer rows in total.
            int endIndex = (startIndex - 1 + results);
            if (endIndex > pageMgr.getTotalRowCount())
                endIndex = pageMgr.getTotalRowCount();

            boolean isFirst = true;
            // Rows run from startIndex - 1 to endIndex - 1. For example, start 101 with size 100
            // reads rows 100 to 199, and a start beyond the total gives an empty page.
            for (int i = startIndex - 1; i < endIndex; i++) {
                DeviceMonitoringResource tempResource = new DeviceMonitoringResource();
                Map hash = deviceList.get(i);
                tempResource.setDeviceId(hash.get("device_id").toString());
                tempResource.setDeviceType(hash.get("device_type").toString());
                // device_id, device_type, device_type_version and device_model_name must be
                // non-null, and the version must parse as a float, or the page fails.
                tempResource.setDeviceTypeVersion(Float.parseFloat(hash.get("device_type_version").toString()));
                tempResource.setDeviceModelName(hash.get("device_model_name").toString());
                tempResource.setIpAddress(StrUtils.nvl((String)hash.get("ip_address")));
                tempResource.setCreateDate((Timestamp)hash.get("create_date"));
                String supportFlag = (String)hash.get("support_flag");
                boolean supportUhd = false;
                // UHD support comes from the fourth support_flag character (index 3) being '1'.
                if ( supportFlag!= null && supportFlag.length() >= 4 && supportFlag.charAt(3) == '1') {
                    supportUhd = true;
                }
                tempResource.setSupportUhd(supportUhd);

                String deviceName = StrUtils.nvl((String)hash.get("device_name"));
                // Names of 17 or more characters are cut to the first 16. For example, a
                // 20-character name keeps 16.
                if(deviceName.length() < 17)
                {
                    tempResource.setDeviceName(deviceName);
                }
                else
                {
                    tempResource.setDeviceName(deviceName.substring(0,16));
                }
                // Rows are appended in order, so the list holds only the requested window.
                unapprovedList.add(tempResource);
            }
            
            responseBody.setStatus("Success");
            // The echoed paging values are the request's raw ones, not the defaults applied above.
            responseBody.setStartIndex(params.getStart_index());
            responseBody.setPageSize(params.getPage_size());
            responseBody.setItems(unapprovedList);
        } catch (Exception e) {
            logger.error("", e);
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
        }

        return responseBody;
    }

    /**
     * Returns the device's LED cabinets grouped by cabinet group id, with the total taken from a
     * separate count. The echoed paging values are the request's, while the list query itself is
     * called with -1, -1.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public ResponseBody getCabinetList(String deviceId, DeviceFilter params) {
        ResponseBody responseBody = new ResponseBody();

        try {
            LedCabinetConfManager ledInfo = LedCabinetConfManagerImpl.getInstance();

            Map condition = new HashMap();
            condition.put("device_id", deviceId);
            condition.put("sort_name", "");
            condition.put("order_dir", "desc");

            // Sort name is empty and direction "desc". The -1 arguments are passed through to
            // getLedCabinetPagedList as they are.
            List<LedCabinet> ledCabinetList = ledInfo.getLedCabinetPagedList(-1, -1, condition);

            int listSize = ledInfo.getLedCabinetCount(deviceId);

            List<Map> camelCabinetList = DeviceModelConverter.convertCabinetInfoToCamelStyle(ledCabinetList);
            List<CamelCabinetGroup> convertedCabinetList = new ArrayList<CamelCabinetGroup>();

            for (Map camelCabinet : camelCabinetList) {
                CamelCabinetGroup camelCabinetGroup = new CamelCabinetGroup();

                // Each converted map must hold a list under "cabinetList" and a Long under
                // "cabinetGroupId", or the cast fails into Fail.
                camelCabinetGroup.setCabinetList((List) camelCabinet.get("cabinetList"));
                camelCabinetGroup.setCabinetGroupId((Long) camelCabinet.get("cabinetGroupId"));

                convertedCabinetList.add(camelCabinetGroup);
            }

            responseBody.setItems(convertedCabinetList);
            responseBody.setStartIndex(params.getStart_index());
            responseBody.setPageSize(params.getPage_size());
            responseBody.setTotalCount(listSize);
            responseBody.setStatus("Success");
        } catch (Exception e) {
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
        }

        return responseBody;
    }
       
    /**
     * Starts or stops a remote-control session. It polls each configured remote server's status
     * service, keeps those answering code 0 with parsed connection and device counts, and picks
     * the least loaded one. "start" issues a ready call with a token and the caller's authority
     * text and returns a monitor URL. "stop" sends a stop call with the token stored for the
     * device. It returns null for a null device id, no user container, or a stop with no stored
     * token.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public ResponseBody getRmServerVnc(String deviceId, String command, HttpServletRequest request) throws Exception {
        ResponseBody responseBody = new ResponseBody();
        GeneralInfoResource result = new GeneralInfoResource();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        CommonConfig.get("keystore.identity.path");
        String userId = null;
        String productType = "RmServer";
        String token = null;

        // One DocumentBuilder parses every server reply in this call.
        DocumentBuilderFactory factory = DocumentUtils.getDocumentBuilderFactoryInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();

        // A null device id returns null, not a Fail body.
        if (deviceId == null) {
            return null;
        }

        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        Device device = deviceDao.getDevice(deviceId);
        
        MonitoringManager motMgr = MonitoringManagerImpl.getInstance();

        CurrentPlayingEntity playingEntity = null;
        playingEntity = motMgr.getPlayingContent(deviceId);

        // 모니터링 서버에 해당 디바이스가 없는 경우
        if (!motMgr.isConnected(deviceId)) {
            // A device the monitoring manager does not report as connected is refused with 9998
            // before any server is contacted.
            responseBody.setErrorCode("9998");
            responseBody.setErrorMessage("Device is disconnected ");
            responseBody.setStatus("Fail");
            return responseBody;
        }

        HttpSession session = request.getSession();
        // getSession() creates a session when none exists, and its idle timeout is set to 1800
        // seconds (30 minutes).
        session.setMaxInactiveInterval(1800);

        if (userContainer != null) {
            userId = userContainer.getUser().getUser_id();

            // Token 사용 여부에 따른 처리
            if (!StrUtils.nvl(CommonConfig.get("saas.no_token.enable")).equalsIgnoreCase("TRUE")) {
                // A token is issued only when saas.no_token.enable is not "TRUE". Otherwise token
                // stays null and appears as the text "null" in the URLs built below.
                TokenRegistry tr = TokenRegistry.getTokenRegistry();
                token = tr.issueToken(userId, userContainer, "RmServer");
            }

            // A null server list skips polling and gives 9999. An empty list leaves rtn_lists
            // empty, which start and stop report as 9999.
            RmServerDao rmserverDao = new RmServerDao();
            List<RmServerEntity> lists = rmserverDao.getRmserverInfoList();
            List<RmServerEntity> rtn_lists = new ArrayList<RmServerEntity>();

            String rmServer = null;
            String return_code = null;
            String error_string = null;

            if (lists != null) {
                HttpClient httpclient = new DefaultHttpClient();

                // connention status유무를 확인하여 startstop 유무 판별
                for (int i = 0; i < lists.size(); i++) {
                    // Private-mode servers are polled on their private address, port and SSL flag.
                    // Others use the public ones.
                    if (lists.get(i).getPrivate_mode()) {
                        if (lists.get(i).getPrivate_ssl()) {
                            rmServer = "https://";
                        } else {
                            rmServer = "http://";
                        }
                        rmServer = rmServer + lists.get(i).getPrivate_ip_address() + ":" + lists.get(i).getPrivate_port() + "/RMServer/openapi/open?service="
                        + "RMService.status" + "&deviceId="
                        + deviceId;
                    } else {
                        if (lists.get(i).getUse_ssl()) {
                            rmServer = "https://";
                        } else {
                            rmServer = "http://";
                        }
                        rmServer = rmServer + lists.get(i).getIp_address() + ":" + lists.get(i).getPort() + "/RMServer/openapi/open?service="
                        + "RMService.status" + "&deviceId="
                        + deviceId;
                    }

                    // The transport follows the SSL flag of the mode in use: HttpsURLConnection
                    // when it is set, Apache HttpClient otherwise.
                    if ((!lists.get(i).getPrivate_mode() && lists.get(i).getUse_ssl()) || (lists.get(i).getPrivate_mode() && lists.get(i).getPrivate_ssl())) {
                        URL url = new URL(rmServer);
                        SecurityUtils.trustAllCertificates();
                        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                        // 10-second connect timeout for the HTTPS poll.
                        conn.setConnectTimeout(10000);

                        try {
                            conn.connect();
                            conn.setInstanceFollowRedirects(true);

                            InputStream in = conn.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                            String line = null;
                            String resultXml = new String();

                            while ((line = reader.readLine()) != null) {
                                resultXml = resultXml + line;
                            }
                            Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
                            doc.getDocumentElement().normalize();

                            NodeList headNodeList = doc.getElementsByTagName("response");
                            Element subItem = (Element) headNodeList.item(0);
                            // The code attribute of the first response element decides the
                            // outcome. Only "0" is parsed further, and other codes drop this
                            // server silently.
                            return_code = subItem.getAttribute("code");

                            // resultValue is split at the first '|', and each half must hold a ':'
                            // with text after it. For example, "c:3|d:0" gives connection 3 and
                            // deviceChk 0. Any malformed part returns 9997 at once, ending the
                            // whole call.
                            if (return_code.equals("0")) {
                                NodeList resutNode = doc.getElementsByTagName("resultValue");
                                String connection = resutNode.item(0).getFirstChild().getNodeValue();
                                String deviceChk = null;
                                String[] rmServerResult = connection.split("\\|", 2);

                                if (rmServerResult.length != 2) {
                                    responseBody.setErrorCode("9997");
                                    responseBody.setErrorMessage("error");
                                    responseBody.setStatus("Fail");
                                    return responseBody;
                                }

                                int index = rmServerResult[0].indexOf(":");

                                if (index == -1) {
                                    responseBody.setErrorCode("9997");
                                    responseBody.setErrorMessage("error");
                                    responseBody.setStatus("Fail");
                                    return responseBody;
                                }

                                if (!(index + 1 < rmServerResult[0].length())) {
                                    responseBody.setErrorCode("9997");
                                    responseBody.setErrorMessage("error");
                                    responseBody.setStatus("Fail");
                                    return responseBody;
                                }

                                connection = (String) rmServerResult[0].subSequence(index + 1, rmServerResult[0].length());
                                index = rmServerResult[1].indexOf(":");

                                if (index == -1) {
                                    responseBody.setErrorCode("9997");
                                    responseBody.setErrorMessage("error");
                                    responseBody.setStatus("Fail");
                                    return responseBody;
                                }

                                if (!(index + 1 < rmServerResult[1].length())) {
                                    responseBody.setErrorCode("9997");
                                    responseBody.setErrorMessage("error");
                                    responseBody.setStatus("Fail");
                                    return responseBody;
                                }

                                deviceChk = (String) rmServerResult[1].subSequence(index + 1, rmServerResult[1].length());

                                RmServerEntity serverClient = new RmServerEntity();
                                // The list's own entity is given the parsed counts, so rtn_lists
                                // holds the same objects as lists.
                                serverClient = lists.get(i);
                                serverClient.setConnection(Long.valueOf(connection));
                                serverClient.setServerDeviceChk(Long.valueOf(deviceChk));

                                rtn_lists.add(serverClient);
                            }
                        } catch (Exception e) {
                            // On the HTTPS path any exception, including one server's timeout,
                            // ends the whole call with 9997. On the plain HTTP path below,
                            // failures are ignored and the next server is tried.
                            logger.info("SSL time out!");
                            responseBody.setErrorCode("9997");
                            responseBody.setErrorMessage("error");
                            responseBody.setStatus("Fail");
                            return responseBody;
                        }
                    } else {
                        try {
                            HttpGet httpget = new HttpGet(rmServer);
                            HttpParams httpParams = new BasicHttpParams();
                            // The HTTP poll uses a 3-second connection timeout. A new client is
                            // built for each server and its connection manager is shut down in the
                            // finally block.
                            HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
                            httpclient = new DefaultHttpClient(httpParams);
                            HttpResponse Rmserver_response = httpclient.execute(httpget);
                            HttpEntity entity = Rmserver_response.getEntity();

                            if (entity != null) {
                                BufferedReader rd = new BufferedReader(new InputStreamReader(Rmserver_response.getEntity().getContent()));
                                String line = null;
                                String resultXml = new String();

                                while ((line = rd.readLine()) != null) {
                                    resultXml = resultXml + line;
                                }

                                Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
                                doc.getDocumentElement().normalize();

                                NodeList headNodeList = doc.getElementsByTagName("response");
                                Element subItem = (Element) headNodeList.item(0);
                                return_code = subItem.getAttribute("code");

                                if (return_code != null && return_code.equals("0")) {
                                    NodeList resutNode = doc.getElementsByTagName("resultValue");
                                    String connection = resutNode.item(0).getFirstChild().getNodeValue();
                                    String deviceChk = null;
                                    String[] rmServerResult = connection.split("\\|", 2);

                                    if (rmServerResult.length != 2) {
                                        responseBody.setErrorCode("9997");
                                        responseBody.setErrorMessage("error");
                                        responseBody.setStatus("Fail");
                                        return responseBody;
                                    }

                                    int index = rmServerResult[0].indexOf(":");

                                    if (index == -1) {
                                        responseBody.setErrorCode("9997");
                                        responseBody.setErrorMessage("error");
                                        responseBody.setStatus("Fail");
                                        return responseBody;
                                    }

                                    if (!(index + 1 < rmServerResult[0].length())) {
                                        responseBody.setErrorCode("9997");
                                        responseBody.setErrorMessage("error");
                                        responseBody.setStatus("Fail");
                                        return responseBody;
                                    }

                                    connection = (String) rmServerResult[0].subSequence(index + 1, rmServerResult[0].length());
                                    index = rmServerResult[1].indexOf(":");

                                    if (index == -1) {
                                        responseBody.setErrorCode("9997");
                                        responseBody.setErrorMessage("error");
                                        responseBody.setStatus("Fail");
                                        return responseBody;
                                    }

                                    if (!(index + 1 < rmServerResult[1].length())) {
                                        responseBody.setErrorCode("9997");
                                        responseBody.setErrorMessage("error");
                                        responseBody.setStatus("Fail");
                                        return responseBody;
                                    }

                                    deviceChk = (String) rmServerResult[1].subSequence(index + 1, rmServerResult[1].length());

                                    RmServerEntity serverClient = new RmServerEntity();
                                    serverClient = lists.get(i);
                                    serverClient.setConnection(Long.valueOf(connection));
                                    serverClient.setServerDeviceChk(Long.valueOf(deviceChk));

                                    rtn_lists.add(serverClient);
                                }
                            }

                            // The request is aborted after reading so its connection is released
                            // before the client is shut down.
                            httpget.abort();
                        } catch (ClientProtocolException e) {
                            // 무시한다.
                        } catch (IllegalStateException | ConnectException e) {
                            // 무시한다.
                        } catch (ConnectTimeoutException e) {
                        } catch (SocketException | SAXParseException e) {
                            // 무시한다.
                        } catch (Exception e) {
                            // 무시한다.
                        } finally {
                            httpclient.getConnectionManager().shutdown();
                        }
                    }
                }

                // Only "start" and "stop" are handled. Any other command falls through to a
                // Success body with an empty result and error code "0", and a null command throws.
                if (command.equals("start")) {
                    if (rtn_lists.size() < 1) {
                        responseBody.setErrorCode("9999");
                        responseBody.setErrorMessage("Not connected to the SPLAYER Remote server. Please check RM Server.");
                        responseBody.setStatus("Fail");
                        return responseBody;
                    } else {
                        // Servers are sorted by connection count ascending, with device count
                        // breaking ties. For example, (3,0), (1,2), (1,0) sorts to (1,0) first,
                        // and that server is chosen.
                        Collections.sort(rtn_lists, new Comparator<RmServerEntity>() {
                            @Override
                            public int compare(RmServerEntity contact, RmServerEntity another) {
                                int result = contact.getConnection().compareTo(another.getConnection());
                                if (result == 0) {
                                    result = contact.getServerDeviceChk().compareTo(another.getServerDeviceChk());
                                }
                                return result;
                            }
                        });

                        RmServerEntity rmServerClient = new RmServerEntity();
                        String use_ssl = null;
                        rmServerClient = rtn_lists.get(0);
                        if (rmServerClient.getUse_ssl()) {
                            use_ssl = "https://";
                        } else {
                            use_ssl = "http://";
                        }

                        error_string = null;
                        return_code = null;
                        String rmServer_monitor_url = null;

                        // device에 대한 rmStartStop판별
                        if (rmServerClient.getServerDeviceChk() > 0) {
                            // A positive device count on the chosen server returns 1111 with the
                            // "already run" message before any ready call.
                            responseBody.setErrorCode("1111");
                            responseBody.setErrorMessage("Remote control has been already run");
                            responseBody.setStatus("Fail");
                            return responseBody;
                        }

                        // The authority text concatenates tags in a fixed order. For example,
                        // write plus read gives "DeviceWriteDeviceRead". None gives an empty
                        // string.
                        String authority = "";
                        if (userContainer.checkAuthority("Device Write")) {
                            authority = authority + "DeviceWrite";
                        }

                        if (userContainer.checkAuthority("Device Control")) {
                            authority = authority + "DeviceControl";
                        }
                        if (userContainer.checkAuthority("Device Read")) {
                            authority = authority + "DeviceRead";
                        }

                        // In private mode the ready call goes to the private address with the
                        // private SSL flag. The monitor URL always uses the public address and the
                        // public SSL flag.
                        if (rmServerClient.getPrivate_mode()) {
                            if (rmServerClient.getPrivate_ssl()) {
                                rmServer = "https://" + rmServerClient.getPrivate_ip_address() + ":" + rmServerClient.getPrivate_port() 
                                + "/RMServer/openapi/open?service=" 
                                + "RMService.ready" + "&deviceId=" 
                                + deviceId + "&token=" + token  + "&authority=" + authority;
                            } else {
                                rmServer = "http://" + rmServerClient.getPrivate_ip_address() + ":" + rmServerClient.getPrivate_port() 
                                + "/RMServer/openapi/open?service=" 
                                + "RMService.ready" + "&deviceId=" 
                                + deviceId + "&token=" + token  + "&authority=" + authority;
                            }

                            if (rmServerClient.getUse_ssl()) {
                                rmServer_monitor_url = "https://" + rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "/RMServer/remocon.do";
                            } else {
                                rmServer_monitor_url = "http://" + rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "/RMServer/remocon.do";
                            }
                        } else {
                            if (rmServerClient.getUse_ssl()) {
                                use_ssl = "https://";
                            } else {
                                use_ssl = "http://";
                            }
                            rmServer_monitor_url = use_ssl + rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "/RMServer/remocon.do";
                            rmServer = use_ssl + rmServerClient.getIp_address() + ":" + rmServerClient.getPort() 
                            + "/RMServer/openapi/open?service=" 
                            + "RMService.ready" + "&deviceId=" 
                            + deviceId + "&token=" 
                            + token  + "&authority=" + authority;
                        }

                        // The ready call's transport is chosen by the public use_ssl flag, also in
                        // private mode.
                        if (rmServerClient.getUse_ssl()) {

                            URL url = new URL(rmServer);
                            SecurityUtils.trustAllCertificates();
                            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                            conn.setConnectTimeout(10000);
                            BufferedReader reader = null;
                            InputStreamReader isr = null;

                            try {
                                conn.connect();
                                conn.setInstanceFollowRedirects(true);
                                InputStream in = conn.getInputStream();
                                isr = new InputStreamReader(in);
                                reader = new BufferedReader(isr);
                                String line = null;
                                String resultXml = new String();
                                while ((line = reader.readLine()) != null) {
                                    resultXml = resultXml + line;
                                }
                                Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
                                doc.getDocumentElement().normalize();

                                NodeList headNodeList = doc.getElementsByTagName("response");
                                Element subItem = (Element) headNodeList.item(0);
                                return_code = subItem.getAttribute("code");

                                // On code 0, the device is sent .MO.DEVICE_CONF.RM.START with the
                                // value host:port@true|false@token for the chosen server's public
                                // address. A failure there is only logged.
                                if (return_code.equals("0")) {
                                    StringBuilder ChangeInfoValue = new StringBuilder();
                                    if (rmServerClient.getUse_ssl()) {
                                        use_ssl = "true";
                                    } else {
                                        use_ssl = "false";
                                    }

                                    ChangeInfoValue = ChangeInfoValue.append(rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "@" + use_ssl + "@" + token);
                                    DeviceConfManager DeviceConfManager = DeviceConfManagerImpl.getInstance();
                                    try {
                                        DeviceConfManager.reqSetDeviceConnStatus(deviceId, ".MO.DEVICE_CONF.RM.START", ChangeInfoValue.toString());
                                    } catch (Exception e) {
                                        logger.error(".MO.DEVICE_CONF.RM.START MO fail!", e);
                                    }                                        
                                } else {
                                    error_string = subItem.getElementsByTagName("errorMessage").item(0).getNodeValue();
                                }

                            } catch (Exception e) {
                                logger.info("SSL time out!");
                                responseBody.setErrorCode("9997");
                                responseBody.setErrorMessage("error");
                                responseBody.setStatus("Fail");
                                return responseBody;
                            } finally {
                                // Readers are closed in finally whether parsing succeeded or not.
                                if (isr != null) {
                                    isr.close();
                                }
                                if (reader != null) {
                                    reader.close();
                                }
                            }
                        } else {
                            try {
                                HttpClient rmHttpClient = new DefaultHttpClient();
                                HttpGet httpget = new HttpGet(rmServer);
                                HttpResponse Rmserver_response = rmHttpClient.execute(httpget);

                                HttpEntity entity = Rmserver_response.getEntity();

                                if (entity != null) {
                                    BufferedReader rd = new BufferedReader(new InputStreamReader(Rmserver_response.getEntity().getContent()));
                                    String line = null;
                                    String resultXml = new String();

                                    while ((line = rd.readLine()) != null) {
                                        resultXml = resultXml + line;
                                    }

                                    Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
                                    doc.getDocumentElement().normalize();

                                    NodeList headNodeList = doc.getElementsByTagName("response");
                                    Element subItem = (Element) headNodeList.item(0);
                                    return_code = subItem.getAttribute("code");

                                    if (return_code != null) {
                                        if (!return_code.equals("0")) {
                                            error_string = subItem.getElementsByTagName("errorMessage").item(0).getNodeValue();
                                        } else {
                                            StringBuilder ChangeInfoValue = new StringBuilder();
                                            if (rmServerClient.getUse_ssl()) {
                                                use_ssl = "true";
                                            } else {
                                                use_ssl = "false";
                                            }

                                            ChangeInfoValue = ChangeInfoValue.append(rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "@" + use_ssl + "@" + token);
                                            DeviceConfManager DeviceConfManager = DeviceConfManagerImpl.getInstance();

                                            try {
                                                DeviceConfManager.reqSetDeviceConnStatus(deviceId, ".MO.DEVICE_CONF.RM.START", ChangeInfoValue.toString());
                                            } catch (Exception e) {
                                            }                                                
                                        }
                                    }
                                }

                                httpget.abort();
                            } catch (ClientProtocolException e) {
                                logger.error("", e);
                            } catch (IOException e) {
                                logger.error("", e);
                            } catch (Exception e) {
                                logger.error("", e);
                            } finally {
                                httpclient.getConnectionManager().shutdown();
                            }
                        }

                        // A missing or non-zero code returns Fail with that code and the server's
                        // error message. This covers HTTP failures that left return_code null.
                        if (return_code == null || !return_code.equals("0")) {
                            responseBody.setErrorCode(return_code);
                            responseBody.setErrorMessage(error_string);
                            responseBody.setStatus("Fail");
                            return responseBody;
                        }

                        MonitoringManager deviceInfo = MonitoringManagerImpl.getInstance();
                        // The token is stored for the device so that a later stop call can read it
                        // back.
                        deviceInfo.setRMToken(deviceId, token);

                        // splayer 정보를 remoteserver에 전달
                        String splayerInfomation = device.getDevice_name() + "|";

                        if (playingEntity != null) {
                            if (playingEntity.getProgramName() == null) {
                                splayerInfomation += ("|");
                            } else {
                                splayerInfomation += (playingEntity.getProgramName() + "|");
                            }
                        } else {
                            splayerInfomation += ("|");
                        }
                        // The information string is device name, program name (empty when none),
                        // model, id, firmware, IP, gateway and trigger interval, joined by '|'. It
                        // is URL-encoded as UTF-8 into the monitor URL.
                        splayerInfomation += (device.getDevice_model_name() + "|" + device.getDevice_id() + "|" + device.getFirmware_version() + "|" + 
                            device.getIp_address() + "|" + device.getGateway() + "|" + device.getTrigger_interval());

                        result.setUrl(rmServer_monitor_url + "?deviceId=" + deviceId + "&token=" + token + "&information=" + URLEncoder.encode(splayerInfomation, "UTF-8"));
                        result.setToken(token);
                    }
                } else if (command.equals("stop")) {
                    logger.error("[MagicInfo_RMServer][" + deviceId + "] stop RM Server!");
                    MonitoringManager deviceInfo = MonitoringManagerImpl.getInstance();
                    // Stop reads the token saved at start. Without one the method returns null
                    // before contacting any server.
                    token = deviceInfo.getRMToken(deviceId);

                    if (token == null) {
                        return null;
                    }

                    if (rtn_lists.size() < 1) {
                        responseBody.setErrorCode("9999");
                        responseBody.setErrorMessage("Not connected to the SPLAYER Remote server. Please check RM Server.");
                        responseBody.setStatus("Fail");
                        return responseBody;
                    } else {
                        Collections.sort(rtn_lists, new Comparator<RmServerEntity>() {
                            @Override
                            public int compare(RmServerEntity contact, RmServerEntity another) {
                                int result = contact.getConnection().compareTo(another.getConnection());
                                if (result == 0) {
                                    result = contact.getServerDeviceChk().compareTo(another.getServerDeviceChk());
                                }
                                return result;
                            }
                        });

                        RmServerEntity rmServerClient = new RmServerEntity();
                        String use_ssl = null;
                        rmServerClient = rtn_lists.get(0);
                        if (rmServerClient.getUse_ssl()) {
                            use_ssl = "https://";
                        } else {
                            use_ssl = "http://";
                        }

                        error_string = null;
                        return_code = null;

                        // The stop URL uses the public SSL flag for its scheme, with the private
                        // or public address by mode.
                        if (rmServerClient.getPrivate_mode()) {
                            rmServer = use_ssl + rmServerClient.getPrivate_ip_address() + ":" + rmServerClient.getPrivate_port() 
                            + "/RMServer/openapi/open?service=" 
                            + "RMService.stop" + "&deviceId=" 
                            + deviceId + "&token=" 
                            + token;
                        } else {
                            rmServer = use_ssl + rmServerClient.getIp_address() + ":" + rmServerClient.getPort() 
                            + "/RMServer/openapi/open?service=" 
                            + "RMService.stop" + "&deviceId=" 
                            + deviceId + "&token=" + token;
                        }

                        if (rmServerClient.getUse_ssl()) {

                            URL url = new URL(rmServer);
                            SecurityUtils.trustAllCertificates();
                            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                            conn.setConnectTimeout(10000);

                            try {
                                conn.connect();
                                conn.setInstanceFollowRedirects(true);
                                InputStream in = conn.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                                String line = null;
                                String resultXml = new String();
                                while ((line = reader.readLine()) != null) {
                                    resultXml = resultXml + line;
                                }
                                Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
                                doc.getDocumentElement().normalize();

                                NodeList headNodeList = doc.getElementsByTagName("response");
                                Element subItem = (Element) headNodeList.item(0);
                                return_code = subItem.getAttribute("code");
                            } catch (Exception e) {
                                logger.info("SSL time out!");
                                responseBody.setErrorCode("9997");
                                responseBody.setErrorMessage("error");
                                responseBody.setStatus("Fail");
                                return responseBody;
                            }
                        } else {
                            try {
                                HttpClient rmHttpClient = new DefaultHttpClient();
                                HttpGet httpget = new HttpGet(rmServer);
                                HttpResponse Rmserver_response = rmHttpClient.execute(httpget);

                                HttpEntity entity = Rmserver_response.getEntity();

                                if (entity != null) {
                                    BufferedReader rd = new BufferedReader(new InputStreamReader(Rmserver_response.getEntity().getContent()));
                                    String line = null;
                                    String resultXml = new String();

                                    while ((line = rd.readLine()) != null) {
                                        resultXml = resultXml + line;
                                    }

                                    Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
                                    doc.getDocumentElement().normalize();

                                    NodeList headNodeList = doc.getElementsByTagName("response");
                                    Element subItem = (Element) headNodeList.item(0);
                                    return_code = subItem.getAttribute("code");
                                    rd.close();
                                }

                                httpget.abort();
                            } catch (ClientProtocolException e) {
                                logger.error("", e);
                            } catch (IOException e) {
                                logger.error("", e);
                            } catch (Exception e) {
                                logger.error("", e);
                            } finally {
                                httpclient.getConnectionManager().shutdown();
                            }
                        }

                        // Stop succeeds only on code "0". Otherwise the code is used as both error
                        // code and message.
                        if ((return_code != null && return_code.equals("0"))) {
                            responseBody.setStatus("Success");
                            return responseBody;
                        } else {
                            responseBody.setErrorCode(return_code);
                            responseBody.setErrorMessage(return_code);
                            responseBody.setStatus("Fail");
                            return responseBody;
                        }
                    }
                }

                responseBody.setErrorCode("0");
                responseBody.setItems(result);
                responseBody.setStatus("Success");
                return responseBody;
            } else {
                // No configured server list gives 9999.
                responseBody.setErrorCode("9999");
                responseBody.setErrorMessage("Not connected to the Rm server.");
                responseBody.setStatus("Fail");
                return responseBody;
            }
        }

        // Reached only when there is no user container.
        return null;
    }
	
	/**
	 * Loads the system setup row, converts it to camel case, attaches a time-zone list for the
	 * row's time-zone version, and splits manual daylight-saving text into separate fields. The
	 * getSetupInfo and getUpdatedSetupInfoResult callers depend on this shape.
	 */
	public DeviceSystemSetupConfResource getDeviceSetupInfoFromDB(String deviceId) throws SQLException {
		DeviceSystemSetupConf systemSetup = deviceSetupConf.getDeviceSystemSetupConf(deviceId);
		DeviceSystemSetupConfResource systemSetupCamel = DeviceModelConverter.convertSystemSetupToCamelStyle(systemSetup);
		String deviceType = systemSetup.getDevice_type();
		List<HashMap<String,Object>> timzoneList      = new ArrayList<HashMap<String,Object>>();
		if(systemSetup != null){
			@SuppressWarnings("rawtypes")
			List<Map> timeZoneListItem = deviceSetupConf.getTimeZoneMapList(systemSetup.getTime_zone_version());
			// iPLAYER zones carry their own is_day_light_saving flag. All other device types get
			// dst true for every zone. The display value becomes the index text.
			if(deviceType != null && deviceType.equalsIgnoreCase("iPLAYER")){
				for (int i = 0; i < timeZoneListItem.size(); i++) {
					@SuppressWarnings("rawtypes")
					Map tmpTimezone = timeZoneListItem.get(i);
					HashMap<String,Object> timezone = new HashMap<String, Object>(); 
					timezone.put("index", tmpTimezone.get("display").toString());
					timezone.put("dst" , tmpTimezone.get("is_day_light_saving"));
					timzoneList.add(timezone);
				}
			} else {
				for (int i = 0; i < timeZoneListItem.size(); i++) {
					@SuppressWarnings("rawtypes")
					Map tmpTimezone = timeZoneListItem.get(i);
					HashMap<String,Object> timezone = new HashMap<String, Object>(); 
					timezone.put("index", tmpTimezone.get("display").toString());
					timezone.put("dst" , true);
					timzoneList.add(timezone);
				}
			}
		}
		systemSetupCamel.setTimeZoneList(timzoneList);
		// Manual daylight saving is split only for non-LPLAYER devices whose daylight-saving field
		// is set. Empty or null manual text is cleared to null.
		if(!deviceType.equalsIgnoreCase("LPLAYER") && systemSetupCamel.getDayLightSaving() != null) {
			String dstManual = systemSetupCamel.getDayLightSavingManual();
			if(dstManual != null && dstManual.length()>0) {
				String[] dstArr = dstManual.split(";");
				// At least nine ';' parts are needed: start month, week, day, time, end month,
				// week, day, time, then difference. With fewer parts, the fields stay unset and
				// the raw text is kept.
				if(dstArr.length>8) {
					systemSetupCamel.setDstStartMonth(dstArr[0]);
					systemSetupCamel.setDstStartWeek(dstArr[1]);
					systemSetupCamel.setDstStartDay(dstArr[2]);
					String[] starttimearr = dstArr[3].split(":");
					// Times are padded to two-digit hours and minutes. For example, "2:0" becomes
					// "02:00". A time without ':' throws ArrayIndexOutOfBoundsException.
					String dstStartTime = StrUtils.getLeftFilledString(starttimearr[0],"0",2)+":"+StrUtils.getLeftFilledString(starttimearr[1], "0", 2);
					systemSetupCamel.setDstStartTime(dstStartTime);
					systemSetupCamel.setDstEndMonth(dstArr[4]);
					systemSetupCamel.setDstEndWeek(dstArr[5]);
					systemSetupCamel.setDstEndDay(dstArr[6]);
					String[] endtimearr = dstArr[7].split(":");
					String dstEndTime = StrUtils.getLeftFilledString(endtimearr[0],"0",2)+":"+StrUtils.getLeftFilledString(endtimearr[1], "0", 2);
					systemSetupCamel.setDstEndTime(dstEndTime);
					systemSetupCamel.setDstTimeDifference(dstArr[8]);
				}				
			} else {
				systemSetupCamel.setDayLightSavingManual(null);
			}			
		}
		
		return systemSetupCamel;
	}

	
	
	
	/**
	 * Checks the upload by extension and size for a custom logo or default content file. It saves
	 * the file under a millisecond-prefixed name, stores its CRC32 value in mime_type, takes a
	 * sequence id, builds a thumbnail and registers the software row, returning its id. Validation
	 * and save failures are thrown as exceptions with short message keys.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
	public Long uploadCustomizeFile(String softwareType, String swName, MultipartFile softwareFile) throws Exception{
		UserContainer userContainer = SecurityUtils.getUserContainer();
		userContainer.getUser().getUser_id();
		DeviceLogManagerImpl.getInstance();
		new ServerLogEntity();
		rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		
		String device_type = "SPLAYER"; 
		String device_model = "Default";
		
		Software software = new Software();
		// An empty name falls back to the uploaded file's name. A null swName throws
		// NullPointerException.
		if(swName.equals("")){
			swName = softwareFile.getOriginalFilename();
		}					
		software.setSoftware_name(swName);
		software.setFile_name(softwareFile.getOriginalFilename());
		software.setFile_size(softwareFile.getSize());
		software.setDevice_type(device_type);
		software.setDevice_model_name(device_model);
		software.setIs_auto_update(false);
		software.setCreator_id(userContainer.getUser().getUser_id());
		software.setUpgrade_version("multi");
		String fileSavePath ;
		boolean isFileSuccess;
		// softwareType is matched ignoring case. Anything other than customLogo or defaultContent
		// throws "WrongSWType".
		if (softwareType.equalsIgnoreCase("customLogo")) {
			String fileType = null;
			String[] acceptFiles = new String[] {
				".jpg",
				".jpeg",
				".bmp",
				".png",
				".gif"
			};
			
			String[] acceptFilesVideo = new String[] {
					".avi",
					".mpg",
					".mpeg",
					".mp4",
					".vob",
					".vro",
					".ts",
					".trp",
					".tp",
					".svi",
					".mkv",
					".wmv",
					".asf",
					".3gp",
					".divx",
					".flv",
					".m2ts", ".mov", ".rm", ".rmvb", ".mts", ".webm",
					".s4ud", ".ps", ".avs", ".um4", ".km4"
			};
			
			
			for(String str: acceptFiles) {
				// A type matches when the extension text occurs after position 0 of the
				// lower-cased name. For example, "clip.MP4" matches ".mp4". Picture extensions are
				// tried first, and video only when none matched.
				if(softwareFile.getOriginalFilename().toLowerCase().indexOf(str)>0) {
					fileType = "picture";
				}
			}
			
			if(fileType == null) {
				for(String str: acceptFilesVideo) {
					if(softwareFile.getOriginalFilename().toLowerCase().indexOf(str)>0) {
						fileType = "video";
					}
				}
			}
						
			if(fileType == null) {
				throw new Exception("FileTypeError");
			}
			
			// Limits are 50 MiB (52,428,800 bytes) for pictures and 150 MiB (157,286,400 bytes)
			// for videos. A larger file throws "FileSizeExceed".
			if( fileType.equals("picture") && softwareFile.getSize() > 50L*1024L*1024L) {
				throw new Exception("FileSizeExceed");
			}			
			if( fileType.equals("video") && softwareFile.getSize() > 150L*1024L*1024L){
				throw new Exception("FileSizeExceed");
			}
			
			// Logos are saved under the sw.logo location with software type "03".
			fileSavePath = "sw.logo";
			software.setSoftware_type("03");				
			
			
		} else if(softwareType.equalsIgnoreCase("defaultContent")) {
			// Default content accepts video extensions only, and the match rule is the same as for
			// logos.
			String[] acceptFiles = new String[] {
					
					".wmv", 
					".vro", 
					".vob", 
					".ts", 
					".trp", 
					".tp", 
					".svi", 
					".mts", 
					".mpg", 
					".mpeg",
					".mp4",
					".mov",
					".mkv",
					".m2ts",
					".flv",
					".divx",
					".avi",
					".asf",
					".3gp"
			};
			
			boolean typeMatch = false;
			
			for(String str: acceptFiles) {
				if(softwareFile.getOriginalFilename().toLowerCase().indexOf(str)>0) {
					typeMatch = true;
				}
			}
			
			if(typeMatch == false) {
				throw new Exception("FileTypeError");
			}
			
			fileSavePath = "sw.default_content";
			software.setSoftware_type("04");
		} else {
			throw new Exception("WrongSWType");
		}
		
		String savedFileName;
		// The saved name is the current milliseconds followed by the base name with any directory
		// part removed. For example, "C:\\x\\a.mp4" becomes "<millis>a.mp4".
		savedFileName = ((Long)(System.currentTimeMillis())).toString() + baseFileName(softwareFile.getOriginalFilename());				
		isFileSuccess = FileUploadCommonHelper.saveFileToDisk(savedFileName, softwareFile, fileSavePath );						
		if(!isFileSuccess){
			throw new Exception("software_file_upload_fail");
		}
		// The CRC32 value of the saved file is stored in the mime_type field.
		software.setMime_type( ChecksumCRC32.getCRC32Value(savedFileName, fileSavePath));				
		software.setFile_path(FileUploadCommonHelper.getWebPath(fileSavePath) + "/" + savedFileName); 
		// The id comes from the MI_DMS_INFO_SOFTWARE sequence and is the value returned on
		// success.
		Long software_id = new Long( SequenceDB.getNextValue("MI_DMS_INFO_SOFTWARE"));
		software.setSoftware_id(software_id);
		String UPLOAD_HOME = "";
		UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");
		UPLOAD_HOME = UPLOAD_HOME.replace('/', File.separatorChar);
		// 썸네일 이미지를 저장한다.
		if("03".equalsIgnoreCase(software.getSoftware_type())){
			FileManager fileManager = FileManagerImpl.getInstance();
			// The thumbnail is built from the saved file into the same directory under the saved
			// name.
			String filePath = FileUploadCommonHelper.getAbsoluteDirectoryPath("sw.logo") + File.separator + savedFileName;
			File swFile = new File(filePath);
			fileManager.createThumbnailFile(swFile,  FileUploadCommonHelper.getAbsoluteDirectoryPath(fileSavePath), savedFileName);						
		}else if("04".equalsIgnoreCase(software.getSoftware_type())){
			FileManager fileManager = FileManagerImpl.getInstance();
			String filePath = FileUploadCommonHelper.getAbsoluteDirectoryPath("sw.default_content") + File.separator + savedFileName;
			File swFile = new File(filePath);
			fileManager.createThumbnailFile(swFile,  FileUploadCommonHelper.getAbsoluteDirectoryPath(fileSavePath), savedFileName);			
		}else{
			throw  new Exception("WrongSWType");
		}
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
		// The row is added with "P" as the second argument. A false result throws
		// "software_file_upload_fail".
		boolean result = softwareDao.addDeviceSoftware(software, "P");					
		if(!result){
			throw new Exception("software_file_upload_fail");
		}
		
		return software_id;
	}

	/**
	 * Deploys one software row to one device group straight away. Any failure, or a first returned
	 * element that is not above 0, ends in "software_file_deploy_fail".
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public void publishCustomizeFile(String softwareId, String groupID) throws Exception {			
		
		Long result = 0L;
		
		// rsvDate is fixed to "NOW", so the reserved time is always the current server time and
		// the else branch does not run.
		String rsvDate = "NOW";  
		String deployAppliedVer = ""; 
		String appliedType = "GROUP";
		String appliedGroupStr = groupID;
		UserContainer userContainer = SecurityUtils.getUserContainer();
		userContainer.getUser().getUser_id(); 
		try {
			SoftwareManager swMgr = SoftwareManagerImpl.getInstance();
			Software software = swMgr.getSoftware(Long.parseLong(softwareId));
			
			if(rsvDate.equals("NOW")) {
				// Formatting to seconds and parsing back with Timestamp.valueOf drops the
				// milliseconds. For example, a time at .789 seconds becomes .0.
				DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String timeStamp = dateFormatter.format(Calendar.getInstance().getTime());
				software.setRsv_date(Timestamp.valueOf(timeStamp));				
			} else {				
				software.setType(1L);
				software.setRsv_date(DateUtils.string2Timestamp(rsvDate, SecurityUtils.getUserDateFormat() +" "+ SecurityUtils.getUserTimeFormat()));
			} 
			software.setDeploy_applied_ver(deployAppliedVer);
			software.setApplied_type(appliedType);
			if(appliedType.equals("GROUP")){
				software.setDevice_group(appliedGroupStr);
			} 
			software.setSubscriber_id(userContainer.getUser().getUser_id());
			Object[] rtn = swMgr.deploySoftwareToDevices(software, null);
			
			// The first returned element must be a Long. A null or empty result leaves result at
			// 0, which fails.
			if(rtn != null && rtn.length > 0){
				result = (Long)rtn[0];
			}				
		
		} catch(Exception e){
			logger.error("[SoftwareController] DEPLOY_SAVE fail! softwareId : " + softwareId, e );
			result = 0L;
		}
		
		boolean flag = result > 0;
		
		if(!flag){
			throw new Exception("software_file_deploy_fail");
		}
		
	}	

	
	/**
	 * Checks per-device authority, replaces the device's tags in the database, pushes them to the
	 * device when it is connected, then returns the device's current tags of the requested kind.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
	public ResponseBody assignTag(String deviceId, DeviceTagAssignment tagInfo) throws Exception {

		ResponseBody responseBody = new ResponseBody();

		try {
			// The device-level authority check runs inside the try, so a refusal comes back as
			// Fail with its message.
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);

			DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
			DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();

			List<String> tagIdList = tagInfo.getTagIds();
			List<String> tagConditionList = null;
			String requestId = UUID.randomUUID().toString();

            String tagType = tagInfo.getTagType();
            // VARIABLE tags (any case) carry condition ids, and an empty condition list becomes
            // ["0"]. Other tag types leave tagConditionList null, which makes updateDeviceTag take
            // the plain-tag path. getTagConditionIds() must be non-null for VARIABLE.
            if ("VARIABLE".equalsIgnoreCase(tagType)) {
                tagConditionList = new ArrayList<>();
                if(tagInfo.getTagConditionIds().isEmpty()){
                    tagConditionList.add("0");
                } else {
                    int tagConditionCount = tagInfo.getTagConditionIds().size();
                    for (int i = 0; i < tagConditionCount; i++) {
                        tagConditionList.add(tagInfo.getTagConditionIds().get(i));
                    }
                }
            }

			try{
				// Any error while saving tags is rethrown as an SQLException with a fixed message,
				// so the original cause is not in the response.
				this.updateDeviceTag(deviceId, tagIdList,tagConditionList);
			} catch ( Exception e ) {
				throw new SQLException("Error during saving device tags");
			}
			
			// Check connection status
			if(DeviceUtils.isConnected(deviceId)){ 
				// Only a connected device gets the push, under a new request id. Conditions are
				// included only for VARIABLE tags.
				DeviceSystemSetupConf info = new DeviceSystemSetupConf();
				info.setDevice_id(deviceId);
				info.setTag_id_list(tagIdList);
                if (tagConditionList != null) {
                    info.setTag_condition_list(tagConditionList);
                }
				confManager.reqSetSystemSetupToDevice(info, requestId);
			}

			String[] deviceIds = {deviceId};
			// The variable flag is true only when tagType equals "variable" ignoring case,
			// matching the branch above.
			List<DeviceTag> deviceTags = deviceInfo.getDeviceAndTagListByDeviceIds(deviceIds,
                    Boolean.valueOf("variable".equalsIgnoreCase(tagType)));
			List<DeviceTagResource> resources = new ArrayList<DeviceTagResource>();
			for (int i = 0; i < deviceTags.size(); i++) {
				// Rows with a null tag id are skipped, so a device with no tags gives an empty
				// list and a count of 0.
				if(deviceTags.get(i).getTag_id() != null) {
					DeviceTagResource resource = new DeviceTagResource();
					resource.setDeviceId(deviceTags.get(i).getDevice_id());
					resource.setDeviceName(deviceTags.get(i).getDevice_name());
					resource.setTagId(String.valueOf(deviceTags.get(i).getTag_id()));
					resource.setTagType(String.valueOf(deviceTags.get(i).getTag_type()));
					resource.setTagName(deviceTags.get(i).getTag_name());
					resource.setTagConditionId(String.valueOf(deviceTags.get(i).getTag_condition_id()));
					resource.setTagConditionName(deviceTags.get(i).getTag_condition());
					resource.setTagDescription(deviceTags.get(i).getTag_desc());
					resources.add(resource);
				}
			}

			responseBody.setTotalCount(resources.size());
			responseBody.setItems(resources);
			responseBody.setStatus("Success");
		} catch (Exception e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
		}

		return responseBody;
	}

	/**
	 * Replaces tags of one kind. All existing tags of that kind are deleted first, then the new
	 * ids are set. A first id of "0" clears without assigning.
	 */
	private void updateDeviceTag(String deviceId, List<String> tagIdList, List<String> tagConditionList) throws SQLException {
		DeviceSystemSetupConfManager systemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance();
		if(tagConditionList!=null) {
			// key value로 처리되는 variable 태그
			systemSetupDao.deleteDeviceVarTagAll(deviceId); // remove old device var tag
			if(tagIdList.size()>0 && !tagIdList.get(0).equals("0")) { // assign device tag
				// Tag i is paired with condition i, and tags beyond the condition list are
				// skipped. For example, three tags with two conditions set only the first two.
				for(int i=0; i < tagIdList.size(); i++) {
					if(tagConditionList != null && tagConditionList.size() > i)
						systemSetupDao.setDeviceTag(deviceId, (Long.parseLong(tagIdList.get(i))), (Long.parseLong(tagConditionList.get(i))));
				}
			} 
		} else {
			// key 없이 설정되는 일반 태그
			systemSetupDao.deleteDeviceTagAll(deviceId); // remove old tag
			// Each plain tag id is parsed as a long. When the first id is "0", nothing is set. For
			// example, ["0","5"] sets nothing.
			if(tagIdList.size()>0) { // assign device tag
				for(int i=0; i < tagIdList.size(); i++) {
					if(!tagIdList.get(0).equals("0"))
						systemSetupDao.setDeviceTag(deviceId, (Long.parseLong(tagIdList.get(i))));
					
				}
			}		
		}

	}
	
	/**
	 * Rule Manager 적용 파일 외부 업로드 처리
	 * @param file
	 * @return name of the saved file
	 * @throws Exception
	 */
	@Override
	public String saveRmRuleFile(MultipartFile file) throws Exception {

		// Only a content type of "text/xml", compared without case and as reported with the
		// upload, is accepted. The stored name is generated here. Only the extension comes from
		// the client name.
		if(file == null) {
			throw new Exception("FileIsEmpty");
		}
		String contentType = file.getContentType();
		if(!"text/xml".equalsIgnoreCase(contentType)  ) {
			throw new Exception("NotValidFile");
		}

		// Files go to CONTENTS_HOME/rm_rule.
		String rmRuleFilePath = CommonConfig.get("CONTENTS_HOME") + File.separator+ "rm_rule";
		File uploadFileChecker = SecurityUtils.getSafeFile(rmRuleFilePath);

		InputStream is = null;
		FileOutputStream fos = null;

		String originalFilename = baseFileName(file.getOriginalFilename());
		int tmp = originalFilename.lastIndexOf(".");
		// The extension runs from the last dot of the base name. For example, "rules.v2.xml" gives
		// ".xml". No dot, or a dot only at position 0, gives ".xml".
		String ext = tmp > 0 ? originalFilename.substring(tmp) : ".xml";

		if (!uploadFileChecker.exists()) {
			// mkdir creates only the last directory, so CONTENTS_HOME must already exist. A
			// failure throws "FilePathError".
			boolean fSuccess = uploadFileChecker.mkdir();
			if (!fSuccess) {
				logger.fatal(fSuccess);
				throw new Exception("FilePathError");
			}
		}
		int index = 0;
		// The name is "rm_rule_" plus milliseconds. On a clash an increasing counter is appended.
		// For example, with millis 123, if rm_rule_123.xml exists the next try is
		// rm_rule_1231.xml, then rm_rule_1232.xml.
		String filename = "rm_rule_"+System.currentTimeMillis();
		uploadFileChecker = SecurityUtils.getSafeFile(rmRuleFilePath + File.separator + filename+ext);
		while (uploadFileChecker.exists()) {
			uploadFileChecker = SecurityUtils.getSafeFile(rmRuleFilePath + File.separator + filename+ ++index + ext);
		}

		String finalFilename = filename +  (index > 0 ? index : "") + ext;
		try {
			is = file.getInputStream();
			// The file is opened with append false and filled in 1 MiB chunks until read returns
			// -1.
			fos = new FileOutputStream(rmRuleFilePath+File.separator + finalFilename, false);

			byte[] buf = new byte[1024 * 1024];
			int binaryRead = 0;
			while ((binaryRead = is.read(buf)) != -1) {
				fos.write(buf, 0, binaryRead);
			}

		} catch (Exception e) {
			logger.error("", e);
			throw e;
		} finally {
			// Both streams are closed in finally. A write error is logged and rethrown after the
			// close.
			if (is != null)
				is.close();
			if (fos != null)
				fos.close();
		}

		return finalFilename;
	}	

	private static String baseFileName(String name) {
		if (name == null) {
			return "";
		}
		int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return name.substring(idx + 1);
	}

	@Override
	/**
	 * Get device monitoring information
	 * @return ResponseBody
	 * @throws Exception
	 */
	public ResponseBody getDeviceMonitoring(String[] deviceIds, Map<String, String> periodMap) throws Exception {
		// Returns monitoring data for up to 50 devices: connection state, counts of recent errors
		// and warnings, current playing content and rule-monitoring files. Null or empty ids give
		// Success with null items.
		ResponseBody responseBody = new ResponseBody();
		try {
			List<DeviceRmMonitoring> monitoringList = null;
			String errorPeriodValue = periodMap.get(DeviceModelUtils.PERIOD_DEVICE_ERROR_WARNING);
			// The error window is in minutes, 10 when the key is absent. A non-numeric value
			// throws into the catch.
			Integer errorPeriod = errorPeriodValue == null ? null : Integer.valueOf(errorPeriodValue);
			if(errorPeriod == null) {
				errorPeriod = 10;
			}
			if(deviceIds != null && deviceIds.length > 0) {
				if(deviceIds.length > 50) {
					responseBody.setStatus("Fail");
					responseBody.setErrorMessage("The maximum number of devices is 50.");
					return responseBody;
				}
				// The window is computed in int arithmetic. For example, 10 minutes is 600,000 ms.
				// Periods above 35,791 minutes overflow before conversion to long.
				Timestamp errorStandard = new Timestamp(System.currentTimeMillis() - (errorPeriod * 60 * 1000));
				
				// device monitoring list
				List<RmMonitoring> deviceList = deviceDao.getRmMonitoringList(deviceIds, errorStandard);
				monitoringList = new ArrayList<DeviceRmMonitoring>();
				for(RmMonitoring device : deviceList) {
					DeviceRmMonitoring monitoring = new DeviceRmMonitoring();
					String deviceId = device.getDevice_id();
					boolean isConnected = monMgr.isConnected(deviceId);
					monitoring.setDeviceId(deviceId);
					monitoring.setConnectionStatus(isConnected);
					monitoring.setLastConnectionTime(device.getLast_connection_time());
					monitoring.setErrorCount(device.getError_count());
					monitoring.setWarningCount(device.getWarning_count());
					monitoring.setRmRuleVersion(device.getRm_rule_version());
					
					// retrieve current playing
					if(isConnected) {
						// Playing content is added only for connected devices. Event lists are
						// used when the active type is "event". An empty content list leaves
						// currentPlaying null.
						CurrentPlayingEntity playingEntity = monMgr.getPlayingContent(deviceId);
						if(playingEntity != null) {
							List<ContentList> playingContentList = null;
							if(playingEntity.getActiveType() != null && playingEntity.getActiveType().equalsIgnoreCase("event")) {
								playingContentList = playingEntity.getEventScheduleContentLists();
							} else {
								playingContentList = playingEntity.getContentLists();
							}
							List<Map<String, Object>> playingList = null;
							if(playingContentList != null && playingContentList.size() > 0) {
								playingList = new ArrayList<Map<String, Object>>();
								for(ContentList playingContent : playingContentList) {
									Map<String, Object> pc = new HashMap<String, Object>();
									pc.put("frameIndex", playingContent.getFrameIndex());
									pc.put("frameName", playingContent.getFrameName());
									pc.put("contentId", playingContent.getContentId());
									pc.put("contentName", playingContent.getContentName());
									playingList.add(pc);
								}
							}
							monitoring.setCurrentPlaying(playingList);
						}						
					}
					
					// retrieve rm data
					String rmDataPeriodValue = periodMap.get(DeviceModelUtils.PERIOD_RM_MONITORING);
					// The file window length in minutes defaults to 10 when the key is absent.
					Integer rmDataPeriod = rmDataPeriodValue == null ? null : Integer.valueOf(rmDataPeriodValue);
					if(rmDataPeriod == null) {
						rmDataPeriod = 10;
					}
					
					// The offset key must be present and match yyyy-MM-dd'T'HH:mm:ss. It is parsed
					// in the server's default time zone, and a parse failure fails the whole call.
					String startTime = periodMap.get(DeviceModelUtils.OFFSET_RM_MONITORING_DATA);
					SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					Date offset = transFormat.parse(startTime);
					
					Map<String,Object> rmData = getRmData(deviceId, offset, rmDataPeriod);
					monitoring.setRmData(rmData);
					
					monitoringList.add(monitoring);
				}				
			}
			responseBody.setItems(monitoringList);
			responseBody.setStatus("Success");
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.toString());
		}
		return responseBody;
	}
	
	/**
	 * Reads text files from CONTENTS_HOME/RM_MONITORING_DIR/deviceId whose modification time falls
	 * within period minutes after offsetGMT. Each file's text is returned under "data" keyed by
	 * file name, with "result" success or fail and an optional "message".
	 */
	private Map<String,Object> getRmData(String deviceId, Date offsetGMT, Integer period) {

	   String data = "";
	   Map<String,Object> resultMap = new HashMap<String,Object>();

	   try {
		   String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME");
		   CONTENTS_HOME = CONTENTS_HOME.replace('/', File.separatorChar);
		   String RM_MONITORING_DIR = CommonConfig.get("RM_MONITORING_DIR");
		   // An empty or missing RM_MONITORING_DIR setting falls back to "rm_monitoring".
		   if (StringUtil.isEmpty(RM_MONITORING_DIR)) RM_MONITORING_DIR = "rm_monitoring";
		   String dirPath = CONTENTS_HOME + File.separator + RM_MONITORING_DIR + File.separator + deviceId;
		    
		   File directory = SecurityUtils.getSafeFile(dirPath);
		   if (!directory.exists()) {
			   resultMap.put("result", "fail");
			   resultMap.put("message", "Not exist");
			   return resultMap;
		   }
		   
		   // The cleaning period defaults to 1 when rm.data.clean.period is missing or
		   // non-numeric.
		   Integer cleanPeriod = 1;
		   try {
			   cleanPeriod = Integer.valueOf(CommonConfig.get("rm.data.clean.period"));			   
		   } catch(Exception e) {
			// use default
		   }
		   
		   // The message limit is 1440 minutes times the cleaning period. For example, a period of
		   // 2 gives 2880.
		   if(period > 1440 * cleanPeriod) {
			   resultMap.put("message", "Max period is "+1440 * cleanPeriod + ". So period will be set to " + 1440 * cleanPeriod + ".");
		   }
		   // A file is kept when its time, formatted and parsed back in GMT to whole seconds, is
		   // after offsetGMT, and its raw time is before offsetGMT plus period. For example,
		   // offset 10:00 with period 10 keeps files from just after 10:00 to before 10:10.
		   File[] files = directory.listFiles(new FileFilter() {
			    public boolean accept(File subfile) {
			    	try {
			    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			    		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			    		Date lastModifiedDate = new Date(subfile.lastModified());
			    		String GMTFileDateStr = sdf.format(lastModifiedDate);
			    		Date GMTfileDate = sdf.parse(GMTFileDateStr);
			    		
				    	Calendar cal = Calendar.getInstance();
				    	cal.setTime(offsetGMT);
				    	cal.add(Calendar.MINUTE, period);
				    	Date end = cal.getTime();
			    		if(GMTfileDate.after(offsetGMT) && lastModifiedDate.before(end)) {
				    		return true;
				    	}		    		
			    	} catch (Exception e) {
			    		logger.error(e);
			    	}
			    	return false;
			    }
		   });
		   
		   if (files != null && files.length > 0) {
			   // The file limit defaults to 100 when rm.data.max.count is missing or non-numeric.
			   // More matching files than the limit fail the whole result.
			   Integer maxFileCount = 100;
			   try {
				   maxFileCount = Integer.valueOf(CommonConfig.get("rm.data.max.count"));			   
			   } catch(Exception e) {
				// use default
			   }
			   if(files.length > maxFileCount) {
				   resultMap.put("result", "fail");
				   resultMap.put("message", "Too many files exist! The available number of files is " + files.length + ". (Max is 100)");
				   return resultMap;
			   }
			   
			   Map<String, Object> dataMap = new HashMap<String, Object>();
			   for(int i = 0; i < files.length; i++) {
				   if(files[i].exists()) {
					   FileInputStream fis = null;
					   BufferedReader reader = null;
					   StringBuffer sb = new StringBuffer();
					   try {
						   // The read buffer is sized from the file length in bytes, and the whole
						   // buffer is appended after one read call.
						   int length = (int)files[i].length();
						   char[] tmp = new char[length];
						   fis = new FileInputStream(files[i]);
						   reader = new BufferedReader(new InputStreamReader(fis));
						   reader.read(tmp);
						   sb.append(tmp);
					   } catch (Exception ie) {
						   logger.error(ie.toString());
					   } finally {
						   if (fis != null) fis.close();
						   if (reader != null) reader.close();
					   }
					   // Files that fail to read are still put in the map, with whatever text was
					   // read.
					   dataMap.put(files[i].getName(),sb.toString());
				   }
			   }
			   resultMap.put("data", dataMap);
		   }
		   
		   // Success is set even when no file matches, in which case "data" is absent.
		   resultMap.put("result", "success");
		  
	   } catch (Exception e) {
		   logger.error(e);
		   resultMap.put("result", "fail");
		   resultMap.put("message", "unexpected error!");
	   }

	   return resultMap;
	}
	
	/**
	 * Returns faults of the given type and status for the given devices from the last period
	 * minutes. An empty result gives Success without items.
	 */
	@Override
	public ResponseBody getError(String[] deviceIds, String type, Integer period, Integer status) throws SQLException {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		try {
			// Long arithmetic keeps large periods from overflowing. For example, 60 minutes is
			// 3,600,000 ms. A null period throws NullPointerException, reported as RES905.
			Timestamp errorStandard = new Timestamp(System.currentTimeMillis() - (period*60L*1000L));
			List<ClientFaultEntity> clientFaultList = deviceDao.getErrorList(deviceIds, type, errorStandard, status);
			List<Map<String, Object>> resourceList = null;
			// Items are set only for a non-empty list, so no faults leaves items unset.
			if (clientFaultList != null && clientFaultList.size() > 0) {
				responseBody.setItems(clientFaultList);
			}
			responseBody.setStatus("Success");	
		} catch (SQLException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
		} catch (NullPointerException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
		}
		return responseBody;
	}
}
