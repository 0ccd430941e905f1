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

@Service("DeviceService")
@Transactional
public class DeviceServiceImpl implements DeviceService {

    protected Logger                    logger        = LoggingManagerV2.getLogger(DeviceServiceImpl.class);

    private static final int            BUF_SIZE      = 1024 * 1024;
    private static final int            EOF           = -1;
    org.springframework.context.support.ResourceBundleMessageSource rms;

    DeviceInfo                          deviceDao     = DeviceInfoImpl.getInstance();
    DeviceGroupInfo                     deviceGroupDao = DeviceGroupInfoImpl.getInstance();
    DeviceGroupDao                      devGroupDao = new DeviceGroupDao();
    DeviceLogManager    logMgr  = DeviceLogManagerImpl.getInstance();
    MonitoringManager    monMgr  = MonitoringManagerImpl.getInstance();
    DeviceDao                           dao           = new DeviceDao(null);
    AlarmManager					alarmManager   = AlarmManagerImpl.getInstance();
    DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
    JobManager                     jobMgr  = JobManagerImpl.getInstance();

    MonitoringManagerInfo            deviceMonitoringDao = MonitoringManagerInfoImpl.getInstance("PREMIUM");
    DeviceTimeConfManager               deviceConf    = DeviceTimeConfManagerImpl.getInstance("PREMIUM");
    DeviceSystemSetupConfManager        deviceSetupConf = DeviceSystemSetupConfManagerImpl.getInstance("PREMIUM");
    MessageInfo                      msgInfo = MessageInfoImpl.getInstance();
    ScheduleInfo                       schInfo = ScheduleInfoImpl.getInstance();
    ContentInfo                        contentDao    = ContentInfoImpl.getInstance();
    ScheduleInfoDAO                    scheduleDao   = new ScheduleInfoDAO();

    final String ALL_MDC = "ALL_MDC";
    final String MODEL_KIND_NEW = "NEW";
    final String REQUEST_ID = "requestId";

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

        if (list != null) {
            for (UserDashboardEntity entity : list){
                if("deviceInfoDashboard".equalsIgnoreCase(entity.getDashboard_name())){
                    useDashboard = true;
                }
            }

            DashboardEntity entity = monMgr.getDashboardStatus(userContainer.getUser().getOrganization(), null, null);
            if(entity != null) {
                result.setConnectionCount(entity.getConnectionCount());
                result.setDisConnectionCount(entity.getDisconnectionCount());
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

    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public ResponseBody getAllDeviceList(DeviceFilter params) throws SQLException {

        ResponseBody responseBody = new ResponseBody<>();

        UserContainer userContainer = SecurityUtils.getUserContainer();
        User user = userContainer.getUser();

        params.setRole_name(user.getRole_name());
        params.setUser_id(user.getUser_id());

        params.setStart_index(params.getStartIndex());
        params.setPage_size(params.getPageSize());

        String groupId = "";
        logger.info("[REST][DEVICE][filterDeviceList] organization = " + userContainer.getUser().getOrganization());
        if(params.getGroupId()==null) {
            groupId = deviceGroupDao.getOrganGroupIdByName(userContainer.getUser().getOrganization()) + "c";
            logger.info("[REST][DEVICE][filterDeviceList] groupId = " + groupId);

            if(!groupId.equals("0c")) {
                params.setGroupId(groupId);
                logger.info("[REST][DEVICE][filterDeviceList] groupId is not 0");
            }
        }

        List<DeviceMonitoring> deviceListInfo = dao.getDeviceMonitoringList(params);
        if (deviceListInfo != null && deviceListInfo.size()>0){

            List<DeviceMonitoringResource> deviceListInfoCamel = DeviceModelConverter.convertMonitoringInfoToCamelStyle(deviceListInfo);
            responseBody.setItems(deviceListInfoCamel);
        }else{
            responseBody.setItems(deviceListInfo);
        }

        responseBody.setStatus("Success");

        int totalCount = 0;
        totalCount = dao.getCntDeviceMonitoringList(params);

        responseBody.setTotalCount(totalCount);

        return responseBody;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Device Delete Authority')")
    public ResponseBody deleteDevice(String deviceIds) throws SQLException, BasicException, ConfigException {

        ResponseBody responseBody = new ResponseBody<>();
        SecurityUtils.getUserContainer();

        String[] deviceIdArr = deviceIds.split(",");

        boolean flag = true;
        boolean isRedundancy = false;
        boolean isVwtDevice = false;

        for (String deviceId : deviceIdArr) {
            boolean isRedundancyGroupTarget;
            boolean tmpIsRedundancy = false;

            try {
                tmpIsRedundancy = deviceDao.isRedundancyDevice(deviceId);
                isRedundancy = isRedundancy || tmpIsRedundancy;

                isRedundancyGroupTarget = false;
            } catch (Exception e) {
                responseBody.setStatus("Fail");
                responseBody.setErrorCode(ExceptionCode.RES905[0]);
                responseBody.setErrorMessage(ExceptionCode.RES905[2]);

                return responseBody;
            }

            try {
            isRedundancyGroupTarget = deviceGroupDao.isRedundancyGroup(Integer
                        .parseInt(deviceDao.getDeviceGroupIdByDeviceId(deviceId)));
            }catch (Exception e){
                logger.error("", e);
            }

            isRedundancy = isRedundancy || isRedundancyGroupTarget;

            Device device = deviceDao.getDevice(deviceId);
            if (device != null && device.getVwt_id()!=null && !device.getVwt_id().equals("")) {
                isVwtDevice = true;
                break;
            }
        }

        if (isVwtDevice || isRedundancy){
            flag = false;
        } else {
            for (String deviceId: deviceIdArr) {
                if(deviceId != null && !deviceId.equals("")){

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

    @Override
    @PreAuthorize("hasAnyAuthority('Device Move Authority')")
    public ResponseBody moveDevice(String deviceId,DeviceFilter params) throws SQLException, BasicException, ConfigException {

        ResponseBody responseBody = new ResponseBody<>();
        String moveGroupId = params.getGroup_id().toString();

        String[] deviceIdArr = params.getDeviceId().split(",");
        User user = SecurityUtils.getLoginUser();

       try {
            String orgName = null;
            String userId = null;

            if (user == null) {

                throw new AccessDeniedException("no userId");

            }

            orgName = user.getOrganization();
            userId = user.getUser_id();

            Map<String, Long> groupMap = deviceGroupDao.getOrgGroupId(orgName);
            String groupId = groupMap.get("group_id").toString();


            boolean isVwlGroup = deviceGroupDao.isVwlGroup(moveGroupId);

            if(isVwlGroup) {
                responseBody.setStatus("Fail");
                responseBody.setErrorMessage("vwllayout_group_delete_fail");

                return responseBody;
            }else {
                String groupName =deviceGroupDao.getGroup(Integer.parseInt(moveGroupId)).getGroup_name();

                if(deviceIdArr != null && deviceIdArr.length > 0) {
                    for (int i = 0 ; i < deviceIdArr.length; i++) {
                        Map map = new HashMap<>();
                        map.put("device_id", deviceIdArr[i]);
                        map.put("group_id", Long.parseLong(moveGroupId));


                        //prv group name
                        String prvGroupName = (String) deviceGroupDao.getGroupNameByDeviceId(deviceIdArr[i]).get("group_name");

                        Device device = deviceDao.getDevice(deviceIdArr[i]);
                        map.put("device_type", device.getDevice_type());

                        String organization = null;
                        if (map.get("organization") == null)
                            organization = devGroupDao.getOrgNameByGroupId((long) map.get("group_id"));
                        else
                            organization = (String) map.get("organization");
                        map.put("organization", organization);

                        if (device.getChild_cnt() != null && device.getChild_cnt() != 0) {
                            map.put("child_cnt", device.getChild_cnt());
                        }

                        deviceDao.removeDeviceTotalCount(Long.valueOf(groupId), 1);
                        deviceDao.setDeviceGroupId(map);
                        deviceDao.deviceTotalCount(Long.valueOf(moveGroupId), 1);


                        // Refresh the device's schedule status
                        monMgr.scheduleReload(deviceIdArr[i], 1);
                    }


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

            deviceGroupDao.updateCacheDeviceGroup();
            responseBody.setStatus("Success");
            responseBody.setErrorMessage("device_group_move_success");

        } catch (Exception e) {
            logger.error(e.getMessage());
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
        }


        return responseBody;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Device Only Approval Authority')")
    public ResponseBody approveDevice(String deviceId, DeviceApproveResource params) throws SQLException, BasicException, ConfigException {

        ResponseBody responseBody = new ResponseBody<>();

        String deviceType = params.getDeviceType();
        params.getChildCnt();
        params.getHasChild();
        String deviceIds = params.getDeviceId();
        Long groupId = Long.parseLong(params.getGroupId());
        String deviceName = params.getDeviceName();
        String location = params.getLocation();
        String calDate = params.getCalDate();
        String slaveNumber = params.getSlaveNumber();
        Locale locale = new Locale("en");
        String sessionId = UUID.randomUUID().toString();

        try {
            HashMap<String, String> resultMap = DeviceUtils.checkGroupStatus("approve", deviceId,Long.valueOf(params.getGroupId()));

            if (resultMap.get("status").equals("failure")) {
                responseBody.setStatus("Fail");
                responseBody.setErrorMessage(resultMap.get("reason"));

                return responseBody;
            }


	        boolean isVwlGroup = devGroupDao.getBooleanVwlGroupId(groupId);

	        User user = SecurityUtils.getLoginUser();
		    String userId = null;

		    if(user == null){
		    	throw new AccessDeniedException("no userId");
		    }

		    userId = user.getUser_id();

	        if (isVwlGroup) {
                responseBody.setStatus("Fail");
                responseBody.setErrorMessage("vwllayout_group_APPROVAL_FAIL");

	        }else {
	            String organization = params.getOrganization();

	            if (organization == null || organization.equals(" ") || organization.equals("") || organization.equals("undefined")) {
	            	DeviceGroupDao groups = new DeviceGroupDao();
	                organization = groups.getOrgNameByGroupId(groupId);
	            }

	            try {

	                String selDevice = null;
	                if (deviceIds != null) {
	                    String[] deviceArr = deviceIds.split(",");
	                    if (deviceArr.length == 1) {
	                        selDevice =deviceIds;
	                    }
	                }

	                DeviceUtils.approveDevice(deviceIds, groupId, deviceName, location,
	                        selDevice, locale, sessionId, userId, calDate,organization,params.getIpAddress());

	            } catch (NullPointerException e) {

	                responseBody.setStatus("Fail");
	                responseBody.setErrorCode(ExceptionCode.RES905[0]);
	                responseBody.setErrorMessage(ExceptionCode.RES905[2]);

	                return responseBody;
	            }

	            if (deviceType != null) {
	                if (deviceType.equals("SIGNAGE") || deviceType.equals("RSIGNAGE")) {
	                    DeviceUtils.scanChildDevice(deviceIds, Long.parseLong(slaveNumber));
	                } else if (deviceType.equals("LEDBOX") || deviceType.equals("RLEDBOX")) {
	                    if (slaveNumber != null && !slaveNumber.equals("")) {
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

    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public ResponseBody getGeneralInfo(String deviceId) {
        ResponseBody responseBody = new ResponseBody<>();

        try {
            DeviceGeneralConf generalInfo = deviceDao.getDeviceGeneralConf(deviceId);
            if (generalInfo != null){
                DeviceGeneralConfResource generalInfoCamel = DeviceModelConverter.convertGeneralInfoToCamelStyle(generalInfo);

                List<String> tmpModelNameList = new ArrayList<String>();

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

}
