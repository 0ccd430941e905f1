package com.samsung.magicinfo.openapi.custom.service;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Alarm;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.DashboardEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.role.entity.Ability;
import com.samsung.magicinfo.framework.role.entity.Role;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.domain.device.DeviceIF;
import com.samsung.magicinfo.openapi.custom.domain.device.DeviceImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceCondition;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceConnectionEntity;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.openapi.interfaces.OpenApiException;
import com.samsung.magicinfo.protocol.interfaces.WSCall;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiPremiumDeviceService")
@Scope(value = "prototype")
public class PremiumDeviceService {
	static Logger logger = LoggingManagerV2.getLogger(DeviceService.class);
	/**
	 * Token and user are held per instance, which is why the bean has prototype scope: each
	 * instance serves one caller's credentials.
	 */
	String token = null;
	private UserContainer user = null;

	private TokenRegistry tokenRegistry = TokenRegistry.getTokenRegistry() ;

	@PreAuthorize("hasRole('Device Write Authority')")
	public boolean deleteDeviceInfo(String deviceId) throws OpenApiServiceException{
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		boolean result =false;
		try{
			result = deviceMgr.deleteDevice(deviceId);
			// A false result is raised as D013 here, but the catch below also catches it and turns
			// it into D999, so callers only ever see D999 for any failure.
			if (!result) {
				throw new OpenApiServiceException(
						OpenApiExceptionCode.D013[0],OpenApiExceptionCode.D013[1] + "(Delete fail)");
			}
			// After the delete, the monitoring caches for this device are reloaded and the player
			// is told to restart its agent.
			MonitoringManager monMgr = MonitoringManagerImpl.getInstance() ;
			monMgr.connectionReload(deviceId,0);
			monMgr.scheduleReload(deviceId, 0);
			WSCall.setPlayerRequest(deviceId, "agent restart");
		}catch(Exception e){
			logger.error(e);
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D999[0],OpenApiExceptionCode.D999[1]);
		}

		return result;
	}

	@PreAuthorize("hasRole('Device Write Authority')")
	public boolean deleteDeviceInfoForMega(String deviceId) throws OpenApiServiceException, SQLException{
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		DeviceGroupInfo dGroupInfo = DeviceGroupInfoImpl.getInstance();
		// The device is read before the delete to keep its group id; if it does not exist,
		// getGroup_id below throws a NullPointerException instead of the D013 error.
		Device targetDevice = deviceMgr.getDevice(deviceId);
		boolean result =false;
		try{
			result = deviceMgr.deleteDevice(deviceId);
		}catch(Exception e){
			logger.error(e);
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D999[0],OpenApiExceptionCode.D999[1]);
		}
		// The device row is deleted first; its group is removed only after that succeeds, using
		// the group id read before the delete, because the device can no longer be looked up
		// afterwards.
		if (result==true) {
			Long groupId = targetDevice.getGroup_id();
			logger.info("delete device group : " + groupId);
			// Only group ids of 1 or more are deleted; a null or lower id is logged and the device
			// deletion still counts as done.
			if((groupId != null) && (groupId.intValue()>=1)){
				dGroupInfo.delGroup(groupId.intValue());
			}else{
				logger.fatal("error to delete device group : "+ groupId);
			}
			MonitoringManager monMgr = MonitoringManagerImpl.getInstance() ;
			monMgr.connectionReload(deviceId,0);
			monMgr.scheduleReload(deviceId, 0);

			// A failure to send the restart request is reported as D999 even though the device and
			// its group are already gone.
			try{
			WSCall.setPlayerRequest(deviceId, "agent restart");
			}catch(Exception e){
					logger.error(e);
					throw new OpenApiServiceException(
							OpenApiExceptionCode.D999[0],OpenApiExceptionCode.D999[1]);
			}
		}else{
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D013[0],OpenApiExceptionCode.D013[1] + "(Delete fail)");		}
		return result;
	}

	@PreAuthorize("hasRole('Device Read Authority')")
	public Alarm getAlarmInfo(String alarmId) throws OpenApiServiceException{
		Alarm alarm=null;
		try{
			DeviceIF mgr = DeviceImpl.getInstance() ;
			alarm = mgr.getDeviceAlarmInfo(alarmId);
			if (null != alarm) {
				alarm.setAlarm_id(alarmId);
			}
		}catch (SQLException ex){
			logger.error(ex);
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D006[0],OpenApiExceptionCode.D006[1] + "(Alarm Info)");
		}
		return alarm;
	}
	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getAlarmList(int startPos, int pageSize, String sortName, String sortOrder, String SearchString) throws OpenApiServiceException {
		return getAlarmListByEventDate(startPos, pageSize, sortName, sortOrder, SearchString, null);
	}
	
	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getAlarmListByEventDate(int startPos, int pageSize, String sortName, String sortOrder, String SearchString, String eventDate) throws OpenApiServiceException {

		// Besides the PreAuthorize role, this relies on the user field being set; if it is null
		// the call fails with a NullPointerException before any query.
		boolean canReadAuth = user.checkAuthority("Device Read") ;

		if ( !canReadAuth ) {
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D001[0],OpenApiExceptionCode.D001[1]);
		}

		DeviceIF mgr = DeviceImpl.getInstance() ;
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		List<Alarm> openDeviceList = new ArrayList<Alarm>();
		Alarm alarm;
		List devList;
		try{
			// a blank event date means no date filter
			Timestamp timeStamp = null;
			// The event date must match yyyy-MM-dd HH:mm:ss; a date that does not parse ends in
			// the D006 alarm-list error through the catch below.
			if (StringUtils.isNotBlank(eventDate)) {
				timeStamp = DateUtils.string2Timestamp(eventDate, "yyyy-MM-dd HH:mm:ss");
			}
			pagedList = mgr.getPagedAlarmDeviceList(startPos, pageSize, sortName, sortOrder, SearchString, timeStamp);
			 devList= pagedList.getPagedResultList();

			int loopSize = devList.size();
			// Each paged row is cast to Alarm, so rows of another type fail with
			// ClassCastException and are reported as D006.
			for(int i=0;i<loopSize ; i++){
				 alarm = (Alarm) devList.get(i);
				openDeviceList.add(alarm);
			}

			resultList.setResultList(openDeviceList);
			// The total count comes from the paging query, so it can exceed the size of the
			// returned page.
			resultList.setTotalCount(pagedList.getTotalRowCount());

		}catch (Exception ex){
			logger.error(ex);
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D006[0],OpenApiExceptionCode.D006[1] + "(Alarm List)");
		}
		return resultList;
	}

	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getAlarmListByDeviceId(int startPos, int pageSize, String sortName, String sortOrder,  String device_id) throws OpenApiServiceException {

		DeviceIF mgr = DeviceImpl.getInstance() ;
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		List<Alarm> openDeviceList = new ArrayList<Alarm>();
		Alarm alarm;
		List devList;
		try{
			pagedList = mgr.getPagedAlarmDeviceListByDeviceId(startPos, pageSize, sortName, sortOrder,  device_id);
			 devList= pagedList.getPagedResultList();

			int loopSize = devList.size();
			for(int i=0;i<loopSize ; i++){
				 alarm = (Alarm) devList.get(i);
				openDeviceList.add(alarm);
			}

			resultList.setResultList(openDeviceList);
			resultList.setTotalCount(pagedList.getTotalRowCount());

		}catch (Exception ex){
			logger.error(ex);
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D006[0],OpenApiExceptionCode.D006[1] + "(Alarm List)");
		}
		return resultList;
	}

	/**
	 * Carries no PreAuthorize annotation; instead the role of the given user is checked for an
	 * ability whose name contains "Device Read".
	 */
	public DashboardEntity getDashBoardInfo(String userId)  throws OpenApiServiceException , SQLException{
		DashboardEntity entity = null;

		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();

		UserInfo userInfo = UserInfoImpl.getInstance();
		RoleInfo roleInfo = RoleInfoImpl.getInstance();

		User user = userInfo.getUserInfo(userId) ;
		if (null == user) {
			throw new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]);
		}

		try{
			Role role = roleInfo.getRoleByUserId(userId);
			AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
			Long roleId = role.getRole_id();

			List<Ability> abilityList = abilityInfo.getAbilityListByRoleId(roleId);

			int loopSize = abilityList.size();
			Ability ability = new Ability();

			boolean canReadAuth = false;

			for (int i = 0; i < loopSize; i++ ) {
			      ability = abilityList.get(i);
			      // The check is a substring match, so any ability name that contains "Device
			      // Read" grants access.
			      if ( ability.getAbility_name().contains("Device Read") ) {
			    	  canReadAuth = true;
			    	  break;
			      }
			}

			// This D001 error is thrown inside the try, so the catch below replaces it with G114.
			if ( !canReadAuth ) {
				throw new OpenApiServiceException(
						OpenApiExceptionCode.D001[0],OpenApiExceptionCode.D001[1]);
			}

			user.getRoot_group_id();

			DeviceGroupInfo deviceGroupInfo =  DeviceGroupInfoImpl.getInstance();
			String orgName = user.getOrganization();

			// Users of the "ROOT" organization get the status over all devices; others get it
			// filtered by their organization name. A null organization throws and is reported as
			// G114.
			if (orgName.equals("ROOT")) {
				entity = motMgr.getDashboardStatus();
			} else {
				deviceGroupInfo.getOrganGroupIdByName(orgName);
				entity = motMgr.getDashboardStatus(orgName, null, null);
			}
		}catch (Exception e){
			logger.error(e);
			throw new OpenApiServiceException(
					OpenApiExceptionCode.G114[0],OpenApiExceptionCode.G114[1]);
		}

		// A null status is checked after the try so it gives D006 instead of being turned into
		// G114.
		if (null == entity) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1] + "(DashBoard Info)");
		}

		return entity;

	}


	@PreAuthorize("hasRole('Device Read Authority')")
	public DeviceGeneralConf getDeviceBasicInfo(String deviceId) throws OpenApiServiceException{
		DeviceGeneralConf info = null;
		DeviceInfo deviceInfo=null;
		 try {
			deviceInfo =DeviceInfoImpl.getInstance();
			info=deviceInfo.getDeviceGeneralConf(deviceId);
		} catch (Exception e) {
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D013[0],OpenApiExceptionCode.D013[1]);
		}

		// Both a lookup error and a missing device give the same D013 error.
		if(info==null) {
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D013[0],OpenApiExceptionCode.D013[1]);
		}
		return info;
	}

	@PreAuthorize("hasRole('Device Read Authority')")
	public boolean getDeviceConnection(String deviceId) throws OpenApiException{
		MonitoringManager motMgr = MonitoringManagerImpl.getInstance() ;
		return motMgr.isConnected(deviceId);
	}

	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getDeviceConnectionList(String deviceIds) throws OpenApiException{
		ResultList resultList = new ResultList();
		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
		List<DeviceConnectionEntity> deviceConnectionList = new ArrayList<DeviceConnectionEntity>();

		// The ids are split on commas without trimming, so "a, b" looks up " b"; an empty string
		// gives one entry for the empty id. A null argument throws NullPointerException.
		String[] arrDeviceId = deviceIds.split(",");
		int loopSize = arrDeviceId.length;

		for(int i=0; i<loopSize; i++){
			DeviceConnectionEntity deviceConnectionEntity =
					new DeviceConnectionEntity(arrDeviceId[i], motMgr.isConnected(arrDeviceId[i]));
			deviceConnectionList.add(deviceConnectionEntity);
		}

		resultList.setResultList(deviceConnectionList);
		// The count is the number of ids passed in, one entry for each, including duplicates.
		resultList.setTotalCount(deviceConnectionList.size());
		return resultList;
	}



	@PreAuthorize("hasRole('Device Read Authority')")
	public DeviceDisplayConf getDeviceDisplayInfo(String deviceId) throws OpenApiServiceException{

		DeviceDisplayConf info = null;
		 try {
			 DeviceDisplayConfManager displayConf=DeviceDisplayConfManagerImpl.getInstance();
			info=displayConf.getDeviceDisplayConf(deviceId);
		} catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D999[0],OpenApiExceptionCode.D999[1]);
		}

		if(info==null){
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D006[0],OpenApiExceptionCode.D006[1] + "(Display Info)");
		}
		return info;
	}

	@PreAuthorize("hasRole('Device Read Authority')")
	public DeviceDisplayConf getDeviceDisplayInfoByRealTime(String deviceId,int reqTimeOut) throws OpenApiServiceException{
		DeviceDisplayConf info = null;
		DeviceConfManager confMgr= DeviceConfManagerImpl.getInstance();
		DeviceInfo deviceDao = null;
		Device device=null;
		try {
			deviceDao = DeviceInfoImpl.getInstance();
			device = deviceDao.getDeviceMinInfo(deviceId);
		} catch (Exception e) {
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D999[0],OpenApiExceptionCode.D999[1]);
		}

		if (device == null) {
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1] + "(Check Device)");
		}

		//Device IF Condition Check
		boolean isConn = true;
		try {
			isConn = getDeviceConnection(deviceId);
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		if (!isConn) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
		}

	
		try {
			// The request only asks the device to report its display settings; the answer arrives
			// later and is read back by the polling loop below under the same token and "ALL_MDC"
			// key.
			confMgr.reqGetDisplayFromDevice(deviceId,getToken(),"ALL_MDC");
		} catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1]);
		}
		
		// poll once a second for the device's answer, up to reqTimeOut times
		int i;
		// Polls at most reqTimeOut times with a one-second sleep after each miss, so the wait is
		// about reqTimeOut seconds; for example 5 gives five reads and up to five seconds. A
		// reqTimeOut of zero or less skips polling entirely, leaves info null and ends in the D016
		// timeout error.
		for (i=0 ; i< reqTimeOut;i++) {
			info = confMgr.getDisplayResultSet(deviceId,getToken(),"GET_DEVICE_DISPLAY_CONF","ALL_MDC");
			if(info != null){
				break;
			}
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				logger.error(e);
				throw new OpenApiServiceException(OpenApiExceptionCode.D011[0], OpenApiExceptionCode.D011[1]);
			}
		}
		
		// Once the loop has run out, i equals reqTimeOut, so a null result here always raises
		// D016.
		if(info==null) {
			if(i>=reqTimeOut) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D016[0], OpenApiExceptionCode.D016[1]);
			}		
		}
		
		return info;
	}

	@PreAuthorize("hasAnyRole('Device Read Authority', 'Content Schedule Add Authority', 'Content Schedule Write Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public ResultList getDeviceListWithDeviceType(DeviceCondition condition, String deviceType)
			throws OpenApiException {
		int totalCount = 0;
		List<Device> deviceList = new ArrayList<Device>();
		ResultList resultList = new ResultList();
		DeviceIF devIF = DeviceImpl.getInstance();
		MonitoringManagerImpl.getInstance();
		// "ALL" in any letter case is turned into an empty type, which the device query is given
		// instead of a concrete type. A null deviceType throws NullPointerException before the
		// try.
		if (deviceType.equalsIgnoreCase("ALL"))
			deviceType = "";
		
		   try {
			deviceList = devIF.getPagedDeviceListWithDeviceType(condition,deviceType);
			// The total here is only the size of the returned list, unlike getDeviceList, which
			// asks for a separate count.
			totalCount = deviceList.size();
            resultList.setTotalCount(totalCount);
            resultList.setResultList(deviceList);
		} catch (Exception ex) {
			logger.error(ex);
 			throw new OpenApiServiceException(
					OpenApiExceptionCode.D999[0],OpenApiExceptionCode.D999[1]);
		}
		return resultList;
	}

	@PreAuthorize("hasAnyRole('Device Read Authority', 'Content Schedule Add Authority', 'Content Schedule Write Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public ResultList getDeviceList(DeviceCondition condition, String deviceType)
			throws OpenApiException {
		
		int totalCount = 0;
		List<Device> deviceList = new ArrayList<Device>();
		ResultList resultList = new ResultList();
		DeviceIF devIF = DeviceImpl.getInstance();
		MonitoringManagerImpl.getInstance();
		if (deviceType.equalsIgnoreCase("ALL"))
			deviceType = "";
		
		   try {
			deviceList = devIF.getPagedDeviceList(condition,deviceType);
			// The list and the count are two separate queries, so the count is the full match
			// count and not the page size.
			totalCount = devIF.getPagedDeviceListCnt(condition,deviceType);
            resultList.setTotalCount(totalCount);
            resultList.setResultList(deviceList);		
		} catch (Exception ex) {
			logger.error(ex);
 			throw new OpenApiServiceException(
					OpenApiExceptionCode.D999[0],OpenApiExceptionCode.D999[1]);
		}
		return resultList;
	}

}
