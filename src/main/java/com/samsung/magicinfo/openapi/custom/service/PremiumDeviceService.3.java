package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.WakeOnLan;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Fault;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.custom.domain.device.DeviceIF;
import com.samsung.magicinfo.openapi.custom.domain.device.DeviceImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiPremiumDeviceService")
@Scope(value="prototype")
public class PremiumDeviceService {
	
	static Logger logger = LoggingManagerV2.getLogger(DeviceService.class);
	
	private UserContainer user = null;
	

	// ===========================================================================
	// getFaultListByEventDate
	// ===========================================================================
	/**
	 * Getting Faults
	 *   : Returns the unprocessed faults, optionally filtered by event date.
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Device Read Authority')")		
	public ResultList getFaultListByEventDate(int startPos, int pageSize, String sortName, String sortDir, String searchText, String eventDate) throws OpenApiServiceException{
		
		DeviceIF mgr = DeviceImpl.getInstance();
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		List<Fault> openDeviceList = new ArrayList<Fault>();
		try {
			Timestamp eventDateTimestamp = null;
			
			if(StringUtils.isNotBlank(eventDate)) {
				eventDateTimestamp = DateUtils.string2Timestamp(eventDate, "yyyy-MM-dd HH:mm:ss");
			}
			
			pagedList = mgr.getPagedFaultDeviceList(startPos, pageSize, sortName, sortDir, searchText, eventDateTimestamp);
			List devList = pagedList.getPagedResultList();
			for (int i = 0; i < devList.size(); i++) {
				Fault fault = (Fault)devList.get(i);
				if (fault.getProcessor_id() == null || fault.getProcessor_id().length() == 0) {
					openDeviceList.add(fault);
				}
			}
			resultList.setResultList(openDeviceList);
			resultList.setTotalCount(openDeviceList.size());
		} catch (SQLException ex) {
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1]+ "(Fault List)");
		}catch (Exception ex) {
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		return resultList;
	}
	
	// ===========================================================================
	// getFaultListByDeviceId
	// ===========================================================================
		/**
		* Getting Faults of a Device 
		*   : Returns the unprocessed faults of the given device.
		* @throws OpenApiServiceException 
		*/
	@PreAuthorize("hasRole('Device Read Authority')")		
	public ResultList getFaultListByDeviceId(int startPos, int pageSize, String sortName, String sortDir, String deviceId) throws OpenApiServiceException{
		
		DeviceIF mgr = DeviceImpl.getInstance();
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		List<Fault> openDeviceList = new ArrayList<Fault>();
		try {
			pagedList = mgr.getPagedFaultDeviceListByDeviceId(startPos, pageSize, sortName, sortDir, deviceId);
			List devList = pagedList.getPagedResultList();
			for (int i = 0; i < devList.size(); i++) {
				Fault fault = (Fault)devList.get(i);
				if (fault.getProcessor_id() == null || fault.getProcessor_id().length() == 0) {
					openDeviceList.add(fault);
				}
			}
			resultList.setResultList(openDeviceList);
			resultList.setTotalCount(openDeviceList.size());
		} catch (SQLException ex) {
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1]+ "(Fault List)");
		}catch (Exception ex) {
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		return resultList;
	}
	
	//===========================================================================
	// getDeviceGroupInfo
	//===========================================================================
	/**
	 * Get Device Group Info
	 * @param  groupId id of the group to get,
	 * 		   groupId=ROOT : the group of the user's organization
	 * @return A list of device groups
	 * @throws OpenApiServiceException 
	 * @throws SQLException 
	 */
	@PreAuthorize("hasAnyRole('Device Read Authority')")	
	public ResultList getDeviceGroupInfo(String groupId)throws OpenApiServiceException, SQLException{
		ResultList resultList = new ResultList();
		List<DeviceGroup> deviceGroup = null;
		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
		UserGroupInfo userGroupInfo= UserGroupInfoImpl.getInstance();
		ServerSetupInfoImpl.getInstance();
		Long orgId=0L;
		String userId = user.getUser().getUser_id();
		Boolean useDevicePermission = false;
		String orgName = user.getUser().getOrganization();
		Long.valueOf(userGroupInfo.getOrgGroupIdByName(user.getUser().getOrganization()));
		
		if (groupId != null && groupId.equals("ROOT")){
			if (orgName.equals("ROOT")){
				orgId = 0L;
				userId = null;
			}else{
				orgId = groupDao.getOrganGroupIdByName(orgName);
			}
		}else{ 
			
			try{
				orgId = Long.valueOf(groupId);
				if (orgName.equals("ROOT")){
					userId = null;
				}
			} catch(Exception  e1) {
				logger.error(e1);
				throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
			}
		}
		
		if(useDevicePermission){
			deviceGroup = groupDao.getGroupByIdWithPermission("PREMIUM", "DEVICE", orgId, userId, false);	
		}else{
			deviceGroup = groupDao.getGroupById("PREMIUM", "DEVICE", orgId.longValue(), false);
		}
		for(DeviceGroup group : deviceGroup){
			System.out.println("group vwt : " + group.getVwt_id());
			System.out.println("group device count : " + group.getDevice_count());
		}
		resultList.setResultList(deviceGroup);
		resultList.setTotalCount(deviceGroup.size());
		
		return resultList;
	}
	
	//===========================================================================
	// getDeviceGroupList
	//===========================================================================
	/**
	 * Get Device Group List(Content Schedule Manage)
	 * @param  recursive whether to include the sub groups
	 * @param  deviceType device type whose groups are listed
	 * @return A list of device groups
	 * @throws OpenApiServiceException 
	 * @throws SQLException 
	 */
	@PreAuthorize("hasAnyRole('Device Read Authority', 'Content Schedule Add Authority', 'Content Schedule Write Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public ResultList getDeviceGroupList(Boolean recursive, String deviceType )throws OpenApiServiceException, SQLException{
		UserInfoImpl.getInstance();
		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
		DeviceInfoImpl.getInstance();
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		UserGroupInfo userGroupInfo= UserGroupInfoImpl.getInstance();
		ResultList resultList = new ResultList();
		List<DeviceGroup> deviceGroup = null;
		Long orgId=0L;
		String orgName = user.getUser().getOrganization();
		Boolean useDevicePermission = false;
		String userId =  null;
		Long userOrgId = Long.valueOf(userGroupInfo.getOrgGroupIdByName(user.getUser().getOrganization()));
		
		if (orgName.equals("ROOT")){
			orgId = 0L;
		} else {
			orgId = groupDao.getOrganGroupIdByName(orgName);
			userId =  user.getUser().getUser_id();
		}
		//Whether device permissions apply to the user's organization
		useDevicePermission = serverSetupDao.checkPermissionsDeviceByOrgId(userOrgId);
		try{
			if (orgId != null){
				if(useDevicePermission){
					if(recursive != null){
						deviceGroup = groupDao.getChildGroupListWithPermission(orgId.intValue(), userId, recursive);
					}else{
						deviceGroup = groupDao.getChildGroupListWithPermission(orgId.intValue(), userId, false);
					}
				}else{
					if(recursive != null){
						deviceGroup = groupDao.getChildGroupList(orgId.intValue(), recursive);
					}else{
						deviceGroup = groupDao.getChildGroupList(orgId.intValue(), false);
					}
				}
			}
		}catch(Exception e){
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		if(deviceGroup == null){
			throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1]+ " (Group List)");	
		}
		String hideType = "SPLAYER";
		if(deviceType.equals("iPLAYER")){
			hideType = "SPLAYER";
		}else if((deviceType.equals("SPLAYER"))){
			hideType = "iPLAYER";
		}else{
			hideType = "ALL";
		};
		DeviceGroup myDeviceGroup = new DeviceGroup();
		for (int i = 0; i < deviceGroup.size(); i ++) {
			myDeviceGroup = deviceGroup.get(i);
			if(myDeviceGroup.getGroup_type() != null){
				if (!deviceType.equalsIgnoreCase("3rdPartyPLAYER")) {
					if (myDeviceGroup.getGroup_type().equals(hideType) || myDeviceGroup.getGroup_type().equals("3rdPartyPLAYER") || myDeviceGroup.getGroup_type() == null) {
						deviceGroup.remove(i);
						i--;
					}
				} else {
					if (!myDeviceGroup.getGroup_type().equals("3rdPartyPLAYER")) {
						deviceGroup.remove(i);
						i--;
					}
				}
			}
		}
		resultList.setResultList(deviceGroup);
		resultList.setTotalCount(deviceGroup.size());
		
		return resultList;
	}
	
	//===========================================================================
	// getMagicInfoServer
	//===========================================================================
	/**
	 * Get MagicInfo Server 
	 * @param  deviceId Get Filtering deviceID
	 *  
	 * @return magicInfoServerUrl 
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public String getMagicInfoServer(String deviceId) throws OpenApiServiceException {
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		Device device = null;
		String magicInfoServerUrl ="";
		try {
			device = deviceMgr.getDevice(deviceId);
			if (device == null) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
			}
			magicInfoServerUrl = device.getMagicinfo_server_url();
		} catch (SQLException e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		return magicInfoServerUrl;
	}
	
	
	//===========================================================================
	// getTimeZoneInfo
	//===========================================================================
	/**
	 * Get Time Zone Info
	 * @param  timeZoneVersion version of the time zone list
	 * 		   
	 * @return A list of time zone version, code
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Device Read Authority')")		
	public ResultList getTimeZoneInfo(String timeZoneVersion) throws OpenApiServiceException {
		ResultList resultList = new ResultList();
		
		DeviceSystemSetupConfManager deviceConf= DeviceSystemSetupConfManagerImpl.getInstance();
		List<Map> timeZoneList = null;
		
		try{
			timeZoneList = deviceConf.getTimeZoneMapList2(timeZoneVersion);
		}catch(SQLException e){
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1]);
		}
		
		resultList.setResultList(timeZoneList);
		resultList.setTotalCount(timeZoneList.size());
		
		return resultList;
		
	}
	
	//===========================================================================
	// modifyDeviceName
	//===========================================================================
	/**
	 * Modify the name of Selected Device
	 * @param  (String) deviceId          : Get Filtering device id
	 *         (String) newDeviceName     : Replace the current name with the new name
	 * @return (Boolean)
	 * @throws Exception 
	 */
	@PreAuthorize("hasRole('Device Write Authority')")	
	public Boolean modifyDeviceName(String deviceId, String newDeviceName) throws Exception{
		DeviceInfoImpl.getInstance();
		DeviceGeneralConfManager deviceGeneralConf= DeviceGeneralConfManagerImpl.getInstance();
		DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
		boolean dbResult;
		
		DeviceGeneralConf info = new DeviceGeneralConf();
		info.setDevice_id(deviceId);
		info.setDevice_name(newDeviceName);
		
		dbResult = deviceGeneralConf.setDeviceGeneralConf(info);
	
		if (dbResult) {
			confManager.reqSetGeneralToDevice(info, "Session");
			return true;
		}
			return false;
	}
	
	
	
	//===========================================================================
	// modifyDeviceDisplayInfo
	//===========================================================================
	/**
	 * Modify Device Display Info
	 * @param  info display settings of the selected device
	 * @return The display settings reported back by the device
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Device Write Authority')")	
	public DeviceDisplayConf modifyDeviceDisplayInfo(DeviceDisplayConf info, int reqTimeOut) throws OpenApiServiceException {
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		if(reqTimeOut < 1){
			reqTimeOut = 10;
		}
		
		if(info == null || info.getDevice_id() == null || info.getDevice_id().equals("")){
			throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
		}
		
		DeviceInfo deviceDao = null;
		Device device = null;
		
		if(info == null || info.getDevice_id() == null || info.getDevice_id().equals("")){
			throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
		}
		
		try{
			deviceDao= DeviceInfoImpl.getInstance();
			device = deviceDao.getDeviceMinInfo(info.getDevice_id());
		}catch(Exception e){
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		if(device == null){
			throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]+ "(Check Device)");
		}
		
		boolean isConn=true;
		try{
			isConn = getDeviceConnection(info.getDevice_id());
		}catch(Exception e){
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		if(!isConn){
			throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
		}
		try{
			confMgr.reqSetDisplayToDevice(info, getToken(), "ALL_MDC");
		}catch(Exception e){
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]);
		}
		
		int i = 0;
		DeviceDisplayConf resultEntity = null;
		for (i = 0; i < reqTimeOut; i++) {
			//================ Polling the setting result once a second
			try {
				resultEntity = confMgr.getSettingResultByDisplay(info.getDevice_id(), getToken(), "SET_DEVICE_DISPLAY_CONF");
			} catch (SQLException e) {
				logger.error(e);
				throw new OpenApiServiceException(OpenApiExceptionCode.D008[0],	OpenApiExceptionCode.D008[1]);
			}
			
			if (resultEntity != null) {
				break;
			}
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				logger.error(e);
				throw new OpenApiServiceException(OpenApiExceptionCode.D008[0], OpenApiExceptionCode.D008[1]);				
			}
		}
		
		if(resultEntity == null){
			if(i>= reqTimeOut){
				throw new OpenApiServiceException(OpenApiExceptionCode.D016[0], OpenApiExceptionCode.D016[1]);
			}
		}
	
	 return resultEntity;
	}

	//===========================================================================
	// setDevicePowerOn
	//===========================================================================
	/**
	 * Turn the Power On of Selected Devices 
	 * 
	 * @param  deviceIds device ids separated by ';'
	 * @return true if a wake-on-LAN packet was sent to at least one device
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Device Write Authority')")	
	public boolean setDevicePowerOn(String deviceIds) throws OpenApiServiceException{

		String[] arrDeviceIds = null;
		if(deviceIds == null){
			throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
		}
		arrDeviceIds = deviceIds.split(";");
		if(arrDeviceIds.length <= 0){
			throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
		}
		
		int sendCount = 0;
		
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
        WakeOnLan wol = new WakeOnLan();
		
        for (int i = 0; i < arrDeviceIds.length; i++) {
		if (arrDeviceIds[i].equals("")) {
			continue;
		}

			Device device = null;
			try {
				device = deviceMgr.getDevice(arrDeviceIds[i]);
			} catch (SQLException e) {
				logger.error(e);
				throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
			}
			if (device != null) {
				wol.wol(device.getIp_address(), device.getSubnet_mask(), device.getDevice_id());
				sendCount++;
			}
        }
        if(sendCount > 0){
        	return true;
        }else{
        	return false;
        }
    
	}
	
	
	//===========================================================================
	// setDevicePowerOff
	//===========================================================================
	/**
	 * Turn the Power Off of Selected Device 
	 * 
	 * @param  deviceId
	 * @return true if the request was sent, false otherwise
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Device Write Authority')")	
	public boolean setDevicePowerOff(String deviceId) throws OpenApiServiceException{
		
		DeviceDisplayConf info = new DeviceDisplayConf();
		info.setDevice_id(deviceId);
		info.setBasic_power("0");
		
		DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
		
		try {
			confManager.reqSetDisplayToDevice(info, "", "ALL_MDC");
			DeviceUtils.setDisconnected(deviceId);
			return true;
		} catch (Exception e) {
			return false;
		}
				
	}
	
	
	
		
	
}
