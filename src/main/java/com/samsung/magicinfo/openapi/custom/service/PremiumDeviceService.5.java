package com.samsung.magicinfo.openapi.custom.service;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeHolidayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeTimerConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManagerImpl;
import com.samsung.magicinfo.framework.device.job.dao.JobDAO;
import com.samsung.magicinfo.framework.device.job.entity.JobEntity;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.monitoring.dao.ScreenCaptureDAO;
import com.samsung.magicinfo.framework.monitoring.entity.ScheduleInfoEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ScreenCaptureEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventManager;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiPremiumDeviceService")
@Scope(value="prototype")
public class PremiumDeviceService {
	
	static Logger logger = LoggingManagerV2.getLogger(DeviceService.class);
	
	private UserContainer user = null;
	
	@PreAuthorize("hasRole('Device Write Authority')")
	public ResultList getDeviceTimeHoliday(String deviceId) throws OpenApiServiceException, SQLException, ConfigException
	{
		DeviceTimeConfManager deviceConf = DeviceTimeConfManagerImpl.getInstance();
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = deviceDao.getDeviceMinInfo(deviceId);
		String device_model_code = device.getDevice_model_code(); 
		int timerCnt = MDCTimeStrUtils.getTimerCnt(device_model_code);
		List<DeviceTimeHolidayConf> holidayList = null;
		ResultList resultList = new ResultList();
		
		if(device_model_code.equalsIgnoreCase("DEFAULT") || Integer.parseInt(device_model_code,10) <= 55 || 
			    Integer.parseInt(device_model_code,10) >= 7000 || device_model_code.equalsIgnoreCase("DEFAULT") )
		{
			deviceConf.getDeviceOldTimeConf(deviceId);
		}
		else
		{
			deviceConf.getDeviceNewTimeConf(deviceId, timerCnt);
			holidayList = deviceConf.getDeviceTimeHolidayConf(deviceId);
			resultList.setResultList(holidayList);
		}
		return resultList;
	}
	
	@PreAuthorize("hasRole('Remote Job Read Authority')")
	public ResultList getRemoteJobList(String deviceId)  throws SQLException{
		ResultList resultList = new ResultList();
		JobDAO dao = new JobDAO();
		List<JobEntity> jEntityList = dao.getJobListByDeviceId("",deviceId, true);
		resultList.setResultList(jEntityList);
		return resultList;
	}
	
	@PreAuthorize("hasRole('Device Read Authority')")
	public String getDeviceModelKind(String deviceId) throws OpenApiServiceException{
		DeviceInfo mgr =DeviceInfoImpl.getInstance();
		String deviceModelCode = "";
		try {
			deviceModelCode = mgr.getDeviceModelCodeByDeviceId(deviceId);
		} catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
		}
		String modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
		MDCTimeStrUtils.getTimerCnt(deviceModelCode);
		return modelKind;
	}
	
	
	@PreAuthorize("hasRole('Device Read Authority')")
	public int getDeviceTimerCnt(String deviceId) throws OpenApiServiceException{
		DeviceInfo mgr = DeviceInfoImpl.getInstance();
		String deviceModelCode = "";
		try {
			deviceModelCode = mgr.getDeviceModelCodeByDeviceId(deviceId);
		} catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
		}
		
		int timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);
		return timerCnt;
	}
	
	public boolean isSeparatedTimer(String deviceId) throws OpenApiServiceException, SQLException
	{
		DeviceTimeConfManager deviceConf = DeviceTimeConfManagerImpl.getInstance();
		DeviceTimeTimerConf timer1 = deviceConf.getDeviceTimeTimerConf(deviceId, 1);
		String[] arrTimer1 = MDCTimeStrUtils.timerObjToStr(timer1).split(";");
		if( arrTimer1.length == 15 )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	

	@PreAuthorize("hasRole('Device Write Authority')")
	public int addGroup(DeviceGroup deviceGroup) throws Exception{
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();

		// get parent group
		Long p_group_id = deviceGroup.getP_group_id();
		DeviceGroup pGroup = deviceGroupInfo.getGroup(p_group_id.intValue());
		if( p_group_id==0 ) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D602[0], OpenApiExceptionCode.D602[1]);
		}
		else if( pGroup==null ){
			throw new OpenApiServiceException(OpenApiExceptionCode.D600[0], OpenApiExceptionCode.D600[1]);
		}
		Long p_group_depth = pGroup.getGroup_depth();
		if( p_group_depth==null ){
			throw new OpenApiServiceException(OpenApiExceptionCode.D601[0], OpenApiExceptionCode.D601[1]);
		}

		// set attribute
		deviceGroup.setGroup_depth(p_group_depth + 1);
		deviceGroup.setIs_root(false);
		deviceGroup.setCreator_id(user.getUser().getUser_id());

		int rtnGroupId = deviceGroupInfo.addGroup(deviceGroup);
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
		String programId = schInfo.createDefaultProgram(deviceGroup.getGroup_name(), Integer.toString(rtnGroupId), deviceGroup.getCreator_id());
		
		if( programId!=null){
			deviceGroupInfo.setDefaultProgramId(rtnGroupId, programId);
		}
		
		DeviceGroup tmpGroup = deviceGroupInfo.getGroup(rtnGroupId);
		if( tmpGroup.getGroup_type()!=null && !tmpGroup.getGroup_type().equals("")){
			schInfo.updateDefaultProgramDeviceType(new Long(rtnGroupId), tmpGroup.getGroup_type());
		}
		
		return rtnGroupId;
	}

	@PreAuthorize("hasRole('Device Write Authority')")
	public String deleteGroup(String groupId)  throws OpenApiServiceException,SQLException, ConfigException{
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		int p_group_id = deviceGroupInfo.getParentGroupId(Integer.parseInt(groupId));
		if( p_group_id==0 ) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D603[0], OpenApiExceptionCode.D603[1]);
		}
		boolean result = deviceGroupInfo.deleteChildGroupAndDevice(Long.parseLong(groupId),user.getUser().getUser_id(),null);
		if(result){
			return "Operation Success";
		}else{
			return "Operation Fail";
		}
	}
	@PreAuthorize("hasRole('Device Write Authority')")
	public String reNameGroup(String groupId,String newGroupName)throws NumberFormatException, SQLException, OpenApiServiceException{
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		int p_group_id = deviceGroupInfo.getParentGroupId(Integer.parseInt(groupId));
		if( p_group_id==0 ) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D604[0], OpenApiExceptionCode.D604[1]);
		}
		
		LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();
		try {
			tree_dao.setGroupTreeRename("PremiumDevice", "MI_DMS_INFO_GROUP", groupId, newGroupName, user.getUser().getUser_id());
			return "Operation Success";
		} catch (Exception e) {
			return "Operation Fail";
		}
	}
	
	@PreAuthorize("hasRole('Device Move Authority')")
	public String moveDevice(String deviceId, String targetGroupId) throws NumberFormatException, SQLException, OpenApiServiceException{

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		DeviceLogManagerImpl.getInstance();
		MonitoringManager monMgr = MonitoringManagerImpl.getInstance();		
		String fromGroupId = deviceDao.getDeviceGroupIdByDeviceId(deviceId);
		boolean isVWLGroup = false;
		boolean isBackupPlayGroup = false;
		
		isVWLGroup  = deviceGroupInfo.isVwlGroup(fromGroupId);		
		if(isVWLGroup){
			throw new OpenApiServiceException(OpenApiExceptionCode.D605[0], OpenApiExceptionCode.D605[1]);
		}
		
		isVWLGroup  = deviceGroupInfo.isVwlGroup(targetGroupId);
		if(isVWLGroup){
			throw new OpenApiServiceException(OpenApiExceptionCode.D606[0], OpenApiExceptionCode.D606[1]);
		}
				
		isBackupPlayGroup = deviceGroupInfo.isRedundancyGroup(Integer.parseInt(fromGroupId));
		if(isBackupPlayGroup){
			throw new OpenApiServiceException(OpenApiExceptionCode.D607[0], OpenApiExceptionCode.D607[1]);
		}

		isBackupPlayGroup = deviceGroupInfo.isRedundancyGroup(Integer.parseInt(targetGroupId));
		if(isBackupPlayGroup){
			throw new OpenApiServiceException(OpenApiExceptionCode.D608[0], OpenApiExceptionCode.D608[1]);
		}
		
		int p_group_id = deviceGroupInfo.getParentGroupId(Integer.parseInt(targetGroupId));
		if( p_group_id==0 ) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D609[0], OpenApiExceptionCode.D609[1]);
		}
		
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		String eventType = "TEXT_TITLE_MOVE_DEVICE_GROUP_P";
		rms.getMessage("COM_SID_MENU", null, Locale.ENGLISH);
		rms.getMessage("COM_TEXT_GENERAL_P", null, Locale.ENGLISH);
		rms.getMessage("TEXT_MOVE_GROUP_P", null, Locale.ENGLISH);
		deviceGroupInfo.getGroup(Integer.parseInt(targetGroupId)).getGroup_name();
		HashMap map = new HashMap();
		map.put("device_id", deviceId);
		map.put("group_id", Long.parseLong(targetGroupId));
		String prvGroupName = (String) deviceGroupInfo.getGroupNameByDeviceId(deviceId).get("group_name");
		Device device = deviceDao.getDevice(deviceId);
		map.put("device_type", device.getDevice_type());
		int cnt = deviceDao.setDeviceGroupId(map);

		// no row updated: moving the device failed
		if( cnt <= 0 ){
			throw new OpenApiServiceException(OpenApiExceptionCode.D610[0], OpenApiExceptionCode.D610[1]);
		}
		
     	monMgr.scheduleReload(deviceId, 1);		
		
        /* re-deploy */
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
		ScheduleInfoEntity schEntity = monMgr.getScheduleStatus(deviceId);
		if( schEntity!=null ){
			try{
				schInfo.deploySchedule(deviceId, schEntity.getScheduleId(), schEntity.getScheduleVersion());
				MessageInfo msgInfo = MessageInfoImpl.getInstance();
				msgInfo.deployMessage(deviceId, schEntity.getMessageId(),schEntity.getMessageVersion());
				
				JobManager jobMgr = JobManagerImpl.getInstance();
				Device tmpDev = deviceDao.getDevice(deviceId);
				jobMgr.deployJobSchedule("", tmpDev);
			}
			catch(Exception e){
				throw new OpenApiServiceException(OpenApiExceptionCode.D611[0], OpenApiExceptionCode.D611[1]);
			}
		}
		return "Operation Success";
	}
	
	@PreAuthorize("hasRole('Device Write Authority')")
	public String moveGroup(String groupId, String targetParentGroupId) throws NumberFormatException, SQLException, OpenApiServiceException{
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		DeviceGroup pGroup = null;
		pGroup = deviceGroupInfo.getGroup(Integer.parseInt(targetParentGroupId));
		Long p_group_depth = pGroup.getGroup_depth();
	    Long curOrgId = deviceGroupInfo.getOrgIdByGroupId(Long.parseLong(groupId));
	    Long targetOrgId = deviceGroupInfo.getOrgIdByGroupId(Long.parseLong(targetParentGroupId));
	    if (curOrgId!=null && !curOrgId.equals(targetOrgId)){
	    	throw new OpenApiServiceException(OpenApiExceptionCode.D605[0], OpenApiExceptionCode.D605[1]);
	    }

	    LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();
		try {
			tree_dao.setGroupTreeMove("PremiumDevice", "MI_DMS_INFO_GROUP", groupId, p_group_depth.toString(), targetParentGroupId);
			return "Operation Success";
		} catch (Exception e) {
			return "Operation Fail";
		}
	}
	
	@PreAuthorize("hasRole('Device Write Authority')")
	public String restartDevice(String deviceId)  throws Exception
	{
		JobManager jobMgr = JobManagerImpl.getInstance();
		
		int jobId = 0;
		
 		jobId = SequenceDB.getNextValue("MI_DMS_INFO_JOB");
		
		JobEntity job = new JobEntity();
		
		job.setJob_id(jobId);
		job.setJob_name("restart_"+jobId);
		job.setRepeat_type("immediately");
		job.setUser_id(user.getUser().getUser_id());
		job.setJob_type("reboot");
		job.setTarget("System");
		job.setIs_canceled(false);
		
		String[] devicearr = {deviceId};
		
		boolean result = false;
		
		result = jobMgr.addPremiumJob(job, devicearr);
		
		if( result ){
			DeviceInfo devMgr = DeviceInfoImpl.getInstance();
			MonitoringManager MotMgr = MonitoringManagerImpl.getInstance();
			Device device = null;
			device = devMgr.getDevice(devicearr[0]);
			jobMgr.deployRestartJobSchedule(String.valueOf(jobId), device);
			MotMgr.setDisconnected(devicearr[0]);
		}
		
		
		return String.valueOf(result);
	}	
	
	/**
	 * Send Event type message to target device
	 * @param eventId
	 * @param eventValue
	 * @param deviceIds comma-separated device ids
	 */
	public boolean sendEventToDevice(String eventId,String eventValue,String deviceIds) 
	{	
		EventManager eManager = new EventManager();
		String[] arrDeviceId = deviceIds.split(",");	
		boolean retVal = true;
		try {
			retVal = eManager.sendEventToDevice(eventId,eventValue,getToken(),arrDeviceId);
		} catch (ConfigException e) {
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		} catch (IOException e) {
			logger.error("", e);
		} catch (ParseException e) {
			logger.error("", e);
		}
		return retVal;
	}

	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getNewAndModifiedDeviceList(String startDate, String endDate)  throws SQLException{
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		List<Device> deviceList = new ArrayList<Device>();
		deviceList = deviceDao.getNewAndModifiedDeviceList(startDate, endDate);
		ResultList resultList = new ResultList();
		resultList.setResultList(deviceList);
		resultList.setTotalCount(deviceList.size());
		return resultList;
	}

	@PreAuthorize("hasRole('Device Read Authority')")
	public String getDeviceScreenshotURL(String device_id)
			throws SQLException, OpenApiServiceException
	{
		String image_url = "";
		ScreenCaptureEntity scInfo = new ScreenCaptureEntity();
		ScreenCaptureDAO scDao = new ScreenCaptureDAO();
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		Device device = null;
		
		String magicInfoServerUrl = "";
		
		device = deviceMgr.getDevice(device_id);
		
		if(device!=null)
		{
			magicInfoServerUrl = device.getMagicinfo_server_url();
			
			if(device.getDevice_type().equals("SPLAYER")){
				throw new OpenApiServiceException(OpenApiExceptionCode.D018[0], OpenApiExceptionCode.D018[1]);
	       	}    
			
			scInfo = scDao.selInfoById(device_id);
			
			if( scInfo != null)
			{
				image_url = magicInfoServerUrl+"/servlet/FileLoader?paramPathConfName=CAPTURE_DIR&filepath=";
				image_url = image_url + scInfo.getFile_name();
			}
		}
		else
		{
			throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
		}
		return image_url;
	}
}
