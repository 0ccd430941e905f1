/*
 * Serves open-API requests about devices by handing them to three DAOs and a set of framework
 * managers. Listing, fault, alarm and job methods pack paging, sort and search values into a map,
 * a SelectCondition or a caller-built condition, pass it to one DAO, and return its result
 * unchanged. approveDevice is the one multi-step path. It checks the remaining license count,
 * writes the approval, raises the target group's device count, registers an FTP user, reloads
 * monitoring, redeploys schedule, message and jobs, signals the player, and pushes the new name to
 * the device if it is connected. Each call through it returns a message key string.
 */
package com.samsung.magicinfo.openapi.custom.domain.device;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
import com.samsung.magicinfo.framework.device.log.entity.RemoteJobLogEntity;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.dao.AlarmDao;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Alarm;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Fault;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ScheduleInfoEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.openapi.custom.domain.device.dao.DeviceOpenDAO;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceCondition;
import com.samsung.magicinfo.openapi.custom.openEntity.device.JobCondition;
import com.samsung.magicinfo.openapi.custom.openEntity.device.NADevice;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.interfaces.WSCall;
import com.samsung.magicinfo.restapi.device.utils.RESTDeviceUtils;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.ftpserver.db.DownloadInfo;
import org.apache.ftpserver.db.DownloadInfoImpl;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.usermanager.DbUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;

public class DeviceImpl implements DeviceIF {

    /**
     * Static and shared by all instances. In this class it only writes the markers around the FTP
     * registration step in approveDevice.
     */
    static Logger logger = LoggingManagerV2.getLogger(DeviceImpl.class);

    /**
     * Each of the three DAOs is created once in the constructor and never reassigned. dao serves
     * only the non-approved list, alarmDao the fault and alarm queries, and openDao the device and
     * job queries.
     */
    private DeviceDao dao = null;
    private AlarmDao alarmDao = null;
    private DeviceOpenDAO openDao = null;

    /**
     * The constructor is private, so getInstance is the only way to get an instance.
     */
    private DeviceImpl() {
        super();
        this.dao = new DeviceDao();
        this.alarmDao = new AlarmDao();
        this.openDao = new DeviceOpenDAO();
    }

    /**
     * Builds a new DeviceImpl with new DAOs on every call, with no cached singleton, so two
     * callers never share DAO objects through this class.
     */
    public static DeviceIF getInstance() {
        return new DeviceImpl();
    }

    @Override
    public PagedListInfo getPagedNonApprovedDeviceList(int startPos, int pageSize, String sortName, String sortDir,
            String searchText) throws ConfigException, SQLException {
        PagedListInfo pagedList;
        // The criteria go to the DAO as a raw map under the keys sort, dir and src_name. Values
        // are not checked here, so a null searchText reaches the DAO as null.
        Map map = new HashMap();

        map.put("sort", sortName);
        map.put("dir", sortDir);
        map.put("src_name", searchText);

        // startPos and pageSize are passed through unchanged.
        pagedList = dao.getNonApprovedDeviceList(startPos, pageSize, map);

        return pagedList;
    }

    @Override
    public String approveDevice(NADevice naDevice, String userId, String token) throws ConfigException, SQLException,
            Exception {

        // Holds the message key to return. If the license check passes but deviceId is null or
        // empty, neither branch below assigns it, so the caller gets an empty string.
        String message = "";

        new ServerLogEntity();
        DeviceLogManagerImpl.getInstance();

        String deviceModelName = naDevice.getDeviceModelName();
        Long groupId = naDevice.getGroupId();
        String location = naDevice.getLocation();
        String deviceId = naDevice.getDeviceId();

        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

        ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
        rms.setBasename("resource/messages");
        String eventType = "TEXT_TITLE_NON_APPROVAL_DEVICE_APPROVAL_P";

        rms.getMessage("COM_SID_MENU", null, Locale.ENGLISH);
        rms.getMessage("COM_TV_SID_UNAPPROVED", null, Locale.ENGLISH);

        int cntMaxConnection = deviceInfo.getApprovalDeviceCount(null);
        cntMaxConnection = 0;

        SlmLicenseManager licenseDao = SlmLicenseManagerImpl.getInstance();
        // Overwrites the earlier value with the remaining license count for the device type given
        // in the request. The device_type stored in param later comes from the database record
        // instead.
        cntMaxConnection = licenseDao.getRemainLicenseCountByDeviceType(naDevice.getDevice_type()); // 디스플레이 사용량
                                                                                                    // 체크.

        int nowCntApproval = 1;

        // One device is approved per call, so the threshold is 1. For example, a remaining count
        // of 0 gives 0 < 1, which returns device_approval_max_connection_over with nothing
        // written. A remaining count of 1 goes on to the approval.
        if (cntMaxConnection < nowCntApproval) {
            message = "device_approval_max_connection_over";
        } else if (deviceId != null && !deviceId.equals("")) {
            String deviceName = naDevice.getDeviceName();

            // The stored record is loaded before the approval is written. This same pre-approval
            // object supplies the device type and is later handed to deployJobSchedule.
            Device device = deviceInfo.getDevice(deviceId);

            // The parameter map for setDeviceForApproval carries the new name, target group,
            // model, location and type, plus the source group under current_group_id.
            Map param = new HashMap();
            param.put("device_id", deviceId);
            param.put("device_name", deviceName);

            param.put("group_id", groupId);
            param.put("current_group_id", 999999); // 미승인 장치 그룹
            param.put("device_model_name", deviceModelName);
            param.put("location", location);
            param.put("device_type", device.getDevice_type());

            // Coordinates are optional. When they are absent, the latitude, longitude and altitude
            // keys are left out of the map entirely rather than set to null.
            if (naDevice.getCoordinates() != null) {
                param.put("latitude", naDevice.getCoordinates().getLatitude());
                param.put("longitude", naDevice.getCoordinates().getLongitude());
                param.put("altitude", naDevice.getCoordinates().getAltitude());
            }

            param.put("is_approved", true);
            // If this returns false, the method reports device_approval_fail and skips every
            // follow-up step: group count, FTP, reloads, deployments and the name push.
            boolean result = deviceInfo.setDeviceForApproval(param);

            if (result) {

                // 승인된 장치가 들어간 그룹의 장치 카운트 증가.
                groupDao.addGroupTotalCount(groupId, 1L);

                /*
                 * ==================================================================
                 * (FTP 설정 작업)
                 * ==================================================================
                 */
                logger.error("[OPENAPI-PREMIUM][START FTP REGISTERING]=====================================");

                // The FTP account is keyed by the device id and created only when no user of that
                // name exists. Approving an already registered device again keeps its existing FTP
                // user and password.
                DownloadInfo downloadDao = DownloadInfoImpl.getInstance();
                UserManager userMgr;
                if (downloadDao.getUserByName(deviceId) == null) {
                    BaseUser user = new BaseUser();
                    user.setName(deviceId);
                    // The password is the token that RESTDeviceUtils.makeToken derives from the
                    // device id.
                    user.setPassword(RESTDeviceUtils.makeToken(deviceId));

                    // A user manager is created only when a new user must be saved, through a
                    // fresh DbUserManagerFactory each time.
                    userMgr = new DbUserManagerFactory().createUserManager();
                    userMgr.save(user);
                    logger.error("[FTP REGISTERING]DeviceID : " + deviceId);
                }
                logger.error("[OPENAPI-PREMIUM][END FTP REGISTERING]=====================================");

                /*
                 * ==================================================================*
                 * 스케쥴을 재배포 한다.
                 * ==================================================================*
                 */
                MonitoringManager monMgr = MonitoringManagerImpl.getInstance();

                // Both reloads run before getScheduleStatus is read below and before any schedule
                // or message is deployed.
                monMgr.connectionReload(deviceId, 1);
                monMgr.scheduleReload(deviceId, 1);

                ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
                ScheduleInfoEntity schEntity = monMgr.getScheduleStatus(deviceId);

                // With no schedule status for the device, neither the schedule nor the message is
                // deployed. When status exists, both are deployed using the ids and versions it
                // carries.
                if (schEntity != null) {
                    schInfo.deploySchedule(deviceId, schEntity.getScheduleId(), schEntity.getScheduleVersion());
                    MessageInfo msgInfo = MessageInfoImpl.getInstance();
                    msgInfo.deployMessage(deviceId, schEntity.getMessageId(), schEntity.getMessageVersion());
                }

                JobManager jobMgr = JobManagerImpl.getInstance();

                // Job schedules are deployed with an empty string as the first argument and the
                // device record loaded before approval.
                jobMgr.deployJobSchedule("", device);
                // The player request is sent whether or not the device is currently connected.
                WSCall.setPlayerRequest(deviceId, "device approval");

                // The new name is pushed to the device only when it is connected. The caller's
                // token is forwarded for that request.
                if (monMgr.isConnected(deviceId)) {
                    // 장치에 장치 이름 업데이트
                    DeviceGeneralConf info = new DeviceGeneralConf();
                    info.setDevice_id(deviceId);
                    info.setDevice_name(deviceName);
                    DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
                    confManager.reqSetGeneralToDevice(info, token);
                }
                // Success is reported only after every step above finishes. An exception from any
                // step after setDeviceForApproval propagates to the caller, and this method does
                // not undo the approval or the group count increment already made.
                message = "device_approval_success";
            } else {
                message = "device_approval_fail";
            }
        }

        return message;
    }

    @Override
    public List<Device> getPagedDeviceList(DeviceCondition condition, String deviceType) throws ConfigException,
            SQLException {
        // Delegates directly to openDao and returns the list as the DAO built it. The condition
        // and deviceType are not checked here.
        List<Device> devices = openDao.getDeviceList(condition, deviceType);

        return devices;
    }

    public List<Device> getDeviceListWithFullGroupName(DeviceCondition condition, String deviceType)
            throws ConfigException, SQLException {
        // Same criteria as getPagedDeviceList, delegated to a DAO query named for full group
        // names.
        List<Device> devices = openDao.getDeviceListWithFullGroupName(condition, deviceType);

        return devices;
    }

    public int getPagedDeviceListCnt(DeviceCondition condition, String deviceType) throws ConfigException, SQLException {
        // Count that pairs with the list queries for the same condition and deviceType, for
        // example for computing totals.
        int devices = openDao.getDeviceListCnt(condition, deviceType);

        return devices;
    }

    @Override
    public List<Device> getPagedDeviceListWithDeviceType(DeviceCondition condition, String deviceType)
            throws ConfigException, SQLException {

        // Delegates to the DAO query that takes the device type alongside the condition.
        List<Device> devices = openDao.getDeviceListWithDeviceType(condition, deviceType);

        return devices;
    }

    @Override
    public PagedListInfo getPagedFaultDeviceList(int startPos, int pageSize, String sortName, String sortDir,
            String searchText, Timestamp eventDate) throws ConfigException, SQLException {
        PagedListInfo pagedList;
        Map map = new HashMap();
        // Sort name, search text and order direction travel in a SelectCondition. eventDate sits
        // beside it in the map under its own key, not inside the condition.
        SelectCondition condition = new SelectCondition();
        condition.setSort_name(sortName);
        condition.setSrc_name(searchText);
        condition.setOrder_dir(sortDir);

        map.put("condition", condition);
        map.put("eventDate", eventDate);

        pagedList = alarmDao.getFaultDeviceList(startPos, pageSize, map);
        return pagedList;
    }

    @Override
    public PagedListInfo getPagedFaultDeviceListByDeviceId(int startPos, int pageSize, String sortName, String sortDir,
            String deviceId) throws ConfigException, SQLException {

        PagedListInfo pagedList;
        Map map = new HashMap();
        SelectCondition condition = new SelectCondition();
        condition.setSort_name(sortName);
        // The device id goes into the same src_name field that holds free search text in
        // getPagedFaultDeviceList. This query has no eventDate entry.
        condition.setSrc_name(deviceId);
        condition.setOrder_dir(sortDir);

        map.put("condition", condition);

        pagedList = alarmDao.getFaultDeviceListByDeviceId(startPos, pageSize, map);

        return pagedList;
    }

    @Override
    public Fault getDeviceFaultInfo(Long faultId) throws SQLException {
        // Returns whatever the DAO gives for this id, with no null check here.
        Fault faultInfo = alarmDao.getDeviceFaultDetail(faultId);
        return faultInfo;
    }

    @Override
    public PagedListInfo getPagedAlarmDeviceList(int startPos, int pageSize, String sortName, String sortDir,
            String searchText, Timestamp eventDate) throws ConfigException, SQLException {
        PagedListInfo pagedList;
        Map map = new HashMap();
        // Builds the same condition and eventDate map as the fault list, but queries alarms.
        SelectCondition condition = new SelectCondition();
        condition.setSort_name(sortName);
        condition.setSrc_name(searchText);
        condition.setOrder_dir(sortDir);

        map.put("condition", condition);
        map.put("eventDate", eventDate);

        pagedList = alarmDao.getAlarmDeviceList(startPos, pageSize, map);
        return pagedList;
    }

    @Override
    public PagedListInfo getPagedAlarmDeviceListByDeviceId(int startPos, int pageSize, String sortName, String sortDir,
            String searchDeviceId) throws ConfigException, SQLException {
        PagedListInfo pagedList;
        Map map = new HashMap();
        SelectCondition condition = new SelectCondition();
        condition.setSort_name(sortName);
        // As with faults, the device id is placed in src_name and no eventDate is added.
        condition.setSrc_name(searchDeviceId);
        condition.setOrder_dir(sortDir);

        map.put("condition", condition);

        pagedList = alarmDao.getAlarmDeviceListByDeviceId(startPos, pageSize, map);
        return pagedList;
    }

    @Override
    public int getCntAlarmDeviceList() throws ConfigException, SQLException {
        // An empty map is passed, so this count applies no sort, search or date filter.
        Map map = new HashMap();

        return alarmDao.getCntAlarmDeviceList(map);
    }

    @Override
    public Alarm getDeviceAlarmInfo(String alarmId) throws SQLException {
        // The alarm id is a String here, while fault ids are Long. It is passed straight to the
        // DAO.
        Alarm alarmInfo = alarmDao.getDeviceAlarmDetail(alarmId);
        return alarmInfo;
    }

    @Override
    public List<RemoteJobLogEntity> getReadyJobList(String deviceId, int startPos, int pageSize) throws ConfigException,
            SQLException {

        // Device id and paging bounds go to the DAO unchanged.
        List<RemoteJobLogEntity> remoteJobLogEntities = openDao.getReadyJobList(deviceId, startPos, pageSize);

        return remoteJobLogEntities;
    }

	@Override
	public List<RemoteJobLogEntity> getJobList(JobCondition condition) 
			throws ConfigException, SQLException {

		// All filtering and paging come from the caller-built JobCondition.
		List<RemoteJobLogEntity> remoteJobLogEntities = openDao.getJobList(condition);

		return remoteJobLogEntities;
	}

    @Override
	public int getCntJobList(JobCondition condition) throws ConfigException, SQLException {
		// Count that pairs with getJobList for the same JobCondition.
		return openDao.getCntJobList(condition);
	}

	@Override
    public int getCntDeviceList(DeviceCondition condition) throws SQLException, ConfigException {
        // Count over a DeviceCondition alone, with no deviceType argument, unlike
        // getPagedDeviceListCnt.
        return 	openDao.getCntDeviceList(condition);
    }
}
