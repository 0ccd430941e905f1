package com.samsung.magicinfo.restapi.schedule.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTag;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.CommonProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTagResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ProgramResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ProgramSummaryInfo;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleResource;
import com.samsung.magicinfo.restapi.schedule.utils.V2ContentScheduleHelper;
import com.samsung.magicinfo.restapi.schedule.utils.V2ContentScheduleValidator;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {

	protected final Logger logger = LoggingManagerV2.getLogger(getClass());
	ScheduleManager scheduleMgr =ScheduleManagerImpl.getInstance();
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Add Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public TTV2ProgramResource createContentSchedule(TTV2ProgramResource resource) throws Exception{
		
		//resource validation
		RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, resource.getProgramGroupId());
		// Validation runs after the authority check and before the helper is built, so an invalid
		// resource never reaches deploy.
		V2ContentScheduleValidator.getInstance(resource).validate();
		
		//deploy content schedule
		TTV2ProgramResource newScheduleProgramResource= new V2ContentScheduleHelper(resource)
				.initialize()
				.fit()
				.addEvents()
				.checkDisk()
				.deploy();

		//check deploy result
		if(newScheduleProgramResource==null){
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_SCHEDULE_DEPLOY);
		}
		
		return newScheduleProgramResource;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public List<V2DeviceTagResource> getDeviceTags(V2CommonGroupIds deviceGroupIds) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		
		List<Long> deviceGroupIdList = deviceGroupIds.getIds();
		// The DAO takes an array, so the ids are copied in request order. An empty id list gives
		// an empty array.
		Long[] deviceGroupIdArr = new Long[deviceGroupIdList.size()];
		for (int i = 0; i < deviceGroupIdList.size(); i++) {
			deviceGroupIdArr[i] = deviceGroupIdList.get(i);
		}
		
		List<DeviceTag> deviceTags = deviceDao.getDeviceAndTagListByGroupIds(deviceGroupIdArr);
		
		List<V2DeviceTagResource> deviceTagResources = new ArrayList<V2DeviceTagResource>();
		// A null result from the DAO gives an empty list, never null.
		if (deviceTags != null) {
			for (DeviceTag deviceTag : deviceTags) {
				V2DeviceTagResource resource = new V2DeviceTagResource();
				resource.setDeviceId(deviceTag.getDevice_id());
				resource.setDeviceName(deviceTag.getDevice_name());
				resource.setTagId(String.valueOf(deviceTag.getTag_id()));
				resource.setTagName(deviceTag.getTag_name());
				// Null tag type and condition id become "" rather than the text "null" that
				// String.valueOf would give for a null object.
				resource.setTagType(deviceTag.getTag_type() == null? "": String.valueOf(deviceTag.getTag_type()));
				resource.setTagConditionId(deviceTag.getTag_condition_id() == null ? "": String.valueOf(deviceTag.getTag_condition_id()));
				resource.setTagConditionName(deviceTag.getTag_condition());
				resource.setTagDescription(deviceTag.getTag_desc());
				deviceTagResources.add(resource);
			}
		}
		
		return deviceTagResources;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public TTV2ProgramResource getContentSchedule(String programId) throws Exception{
		
		// Reading only needs the editor check; no program-level authority check is done here.
		if(!V2ContentScheduleValidator.isValidActionAsScheduleEditor(programId,RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE)){
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE);
		}		
		
		return new V2ContentScheduleHelper().loadProgramResource(programId);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Add Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public TTV2ProgramResource updateContentSchedule(String programId, TTV2ProgramResource resource) throws Exception{
		
		//resource validation
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);
		
		// Update needs both the program authority check and the editor check before the resource
		// is validated.
		if(!V2ContentScheduleValidator.isValidActionAsScheduleEditor(programId,RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE)){
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE);
		}		
		
		V2ContentScheduleValidator.getInstance(resource).validate();
		
		//update content schedule
		TTV2ProgramResource modifiedScheduleProgramResource= new V2ContentScheduleHelper(programId, resource)
				.load()
				.fit()
				.addEvents()
				.checkDisk()
				.update();
		
		//check which an error occurred during the scheduling process.
		if(modifiedScheduleProgramResource==null){
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_SCHEDULE_UPDATE);
		}
		
		return modifiedScheduleProgramResource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public TTV2ProgramResource simpleUpdateContentSchedule(String programId, TTV2ProgramSummaryInfo summary) throws Exception{		
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);
		
		if(!V2ContentScheduleValidator.isValidActionAsScheduleEditor(programId,RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE)){
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE);
		}		
		
		ScheduleInfo schInfo=ScheduleInfoImpl.getInstance();
		
		ProgramEntity programEntity= schInfo.getProgram(programId);
		
		//check passedProgramId information whether it has a valid programId
		if(programEntity ==null){
			logger.error("The content-schedule does not exist : " + programId);
			
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "programId");
		} 
		
		// Only name, group and description change; every other field keeps the value loaded above.
		programEntity.setProgram_name(summary.getProgramName());
		programEntity.setProgram_group_id(summary.getProgramGroupId());
		programEntity.setDescription(summary.getDescription());
		
		// A false result means the row was not updated and is reported as a server error.
		if(schInfo.updateProgramView(programEntity)) {
			// Mail and device updates run after the program row is updated. Any exception here is
			// logged and swallowed, so it neither fails the request nor escapes the transactional
			// method.
			try {
				// send a email about update the content schedule
				ScheduleInfo scheduleInfo = null;
				ProgramGroupInfo programGroupInfo = null;
				scheduleInfo = ScheduleInfoImpl.getInstance();
				programGroupInfo = ProgramGroupInfoImpl.getInstance();
				List<NotificationData> notiDataList = new ArrayList<NotificationData>();
				MonitoringManager monMgr = MonitoringManagerImpl.getInstance();

				String orgName = "";
				// The program is re-read so the mail and device entries use the values just
				// stored.
				ProgramEntity program = scheduleInfo.getProgram(programId);
				String userId = SecurityUtils.getLoginUserId();

				orgName = programGroupInfo.getOrgNameByGroupId(program.getProgram_group_id());
				NotificationData notiData = new NotificationData();
				notiData.setName(program.getProgram_name());
				notiData.setOrgName(orgName);
				notiData.setUserName(userId);

				notiDataList.add(notiData);

				// The list always holds exactly one entry here, so this branch always runs.
				if (notiDataList.size() > 0) {
					MailUtil.sendContentScheduleEventMail(notiDataList, "01");
				}
				// update the playing program info of the devices mapped to the program
				List<String> deviceIds = scheduleInfo.getDevicesMappedInProgram(programId);

				for (String deviceId : deviceIds) {
					CurrentPlayingEntity curr = monMgr.getPlayingContent(deviceId);
					// Devices without a current playing entry are skipped; for the others, only
					// the program name and id are replaced.
					if (curr != null) {
						curr.setProgramName(program.getProgram_name());
						curr.setProgramId(program.getProgram_id());
						monMgr.setPlayingContent(deviceId, curr);
					}
				}
			} catch (Exception e) {
				logger.error(e);
			}
		} else {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_SCHEDULE_UPDATE);
		}
		
		// The response is rebuilt from storage, not from the summary the caller sent.
		return new V2ContentScheduleHelper().loadProgramResource(programId);
	}


	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public TTV2ProgramResource saveAsNewContentSchedule(String programId, TTV2ProgramResource resource) throws Exception{
		
		//resource validation
		RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, resource.getProgramGroupId());
		if(!V2ContentScheduleValidator.isValidActionAsScheduleEditor(programId,RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE)){
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE);		
		}
		V2ContentScheduleValidator.getInstance(resource).validate();
		
		//deploy content schedule
		TTV2ProgramResource modifiedScheduleProgramResource= new V2ContentScheduleHelper(programId, resource)
				.load()
				.fit()
				.addEvents()
				.saveAsNew()
				.checkDisk()
				.deploy();
		
		//check which an error occurred during the scheduling process.
		if(modifiedScheduleProgramResource==null){
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_SCHEDULE_UPDATE);
		}
		
		return modifiedScheduleProgramResource;

		
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	@Deprecated
	public ResponseBody editContentSchedule(String programId, V2ContentScheduleResource params) 
			throws ConfigException, SQLException, Exception {
		ResponseBody responseBody = new ResponseBody();
		String sessionId  = "";
		
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);
		
		if(!V2ContentScheduleValidator.isValidActionAsScheduleEditor(programId,RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE)){
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE);
		}
		
		ProgramEntity program = scheduleMgr.getScheudle(programId);
		// 1.remove all schedule data from the program
		// program: is the program before updating
		if( program==null){
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage("[MagicInfo_Schedule] Do not get program! ");
			return responseBody ; 
		}

		// Clearing must run before adding, or the items added next would be wiped by the delete
		// pass. Both returned maps are overwritten without being read.
		LinkedHashMap<String, Object> result = delScheduleItem(program, params);
		
		// 2.add all schedule data into both of the program and this channel/window/content
		result = addScheduleItem(program, params);
		
		//3. update program
		String deviceGroupIds = ConvertUtil.convertListToStringWithSeparator(params.getDeviceGroupIds(), ",");
		// The update reuses the delete/add work above. A false result becomes an SQL error even
		// though the schedule lists were already saved.
		boolean isUpdateSuccess = scheduleMgr.updateProgram(programId, params.getScheduleName(), 
				params.getScheduleGroupId(),  
				deviceGroupIds, params.getDescription(),
				params.getDeployReserve(), params.getDeployReserveResource(),
				params.getContentSyncOn(), sessionId, 
				params.getBackgroundMusic(),params.getContentMute(),"mobile",params.getResume());
		
		if(isUpdateSuccess) {
			responseBody.setStatus("Success");
		} else {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

		return responseBody ;
	}

	/**
	 * [MagicInfo_Schedule] Clears the schedule list of every frame in the program and saves the program after each frame.
	 * 
	 * @param  	params  schedule parameters of the request (not read here)
	 * @param  	program ProgramEntity: program information which FE wants to modify
	 * @return  an empty LinkedHashMap
	 * @throws 	Exception if the program, a channel list, a frame list or a schedule list is missing
	 */
	private LinkedHashMap<String, Object> delScheduleItem( ProgramEntity program, V2ContentScheduleResource params) throws Exception {
		
		// This map is never filled, so callers always get it empty.
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		
		if ( program != null ) {
			List<ChannelEntity> channelList = program.getChannelList();
			if( channelList != null) {
				for(int channelIndex = 0; channelIndex < channelList.size(); channelIndex ++)
				{	
					List<FrameEntity> frameList = channelList.get(channelIndex).getFrameList();
					// A null frame list aborts the whole call, but every frame of earlier channels
					// has already been emptied and passed to updateSchedule by then.
					if( frameList == null) {
						logger.info("[MagicInfo_Schedule] frameList null : programId = " + program.getProgram_id());
						throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "frame list in the program information");
						
					} else {
						
						for(int frameIndex = 0; frameIndex < frameList.size(); frameIndex ++)
						{	
							List<ContentsScheduleEntity> scheduleList = frameList.get(frameIndex).getScheduleList();
							if( scheduleList == null) {
								throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "content schedule list in the program information");
							}

							// delete all of the schedules only in the program. note that scheduleEntity don't delete.
							program.getChannelList().get(channelIndex).getFrameList().get(frameIndex).setScheduleList( new ArrayList<ContentsScheduleEntity>());
							
							// The program is saved once per frame, not once at the end: two
							// channels with three frames each means six updateSchedule calls.
							scheduleMgr.updateSchedule(program, program.getProgram_id() );
						}
					}
				}
			} else {
				logger.info("[MagicInfo_Schedule] channelList null : programId = " + program.getProgram_id());
				throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "channel list in the program information");
			}
			
			
			
		} else {
			logger.info("[MagicInfo_Schedule] program is null");
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program information");
		}
		
		return result;
	}


	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public TTV2ProgramResource updateDevGroups(String programId, V2CommonIds deviceGroupIds) throws Exception{
		
		boolean flag = false;
		List<String> groupIds = deviceGroupIds.getIds();
		
		// Any id that fails the device authority check aborts the loop. A non-numeric id such as
		// "abc" also lands here, because the NumberFormatException from parseLong is caught by the
		// same catch.
		for (int i = 0; i < groupIds.size(); i++) {					
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(Long.parseLong(groupIds.get(i))));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		
		// Device group failures are reported as a content-schedule authority error, not as a
		// device error.
		if(flag) {			
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE);
		} 
		
		// The program-level authority check is skipped when programId is empty after nvl.
		if(!StrUtils.nvl(programId).equals("")) {			
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);
		}
		
		if(!V2ContentScheduleValidator.isValidActionAsScheduleEditor(programId,RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE)){
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE);
		}		
		
		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;
		
		// A missing key leaves its flag false. Boolean.parseBoolean gives true only for "true",
		// ignoring case, so "yes" or "1" also count as false.
		if (CommonConfig.get("BOOL_REG_LIC_LFD") != null) {			
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		}
		
		if (CommonConfig.get("BOOL_REG_LIC_SOC") != null) {			
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		}
		
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null) {			
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		}
		
		if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) {			
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		}
		
		if (CommonConfig.get("BOOL_REG_LIC_LITE") != null) {			
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		}
		
		// any registered license enables the schedule license check
		if (bool_reg_lic_soc 
				|| bRegLicLfd 
				|| bool_reg_lic_android 
				|| bool_reg_lic_sinage 
				|| bool_reg_lic_lite 
				) {
			SlmLicenseCheck = true;
			bRegLicLfd = true;
		}
		AbilityUtils ability = new AbilityUtils();
		// This local variable shadows the field of the same name within this method.
		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		ScheduleInterface infoDao = DAOFactory.getScheduleInfoImpl("PREMIUM");
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		// Both flags are false without a license, so the check below then always throws FORBIDDEN.
		boolean scheduleWrite = ability.checkAuthority("Content Schedule Add") && SlmLicenseCheck;
		boolean scheduleManage = ability.checkAuthority("Content Schedule Write") && SlmLicenseCheck;
		String groupId = "";
		// A null or empty list leaves groupId as "". Ids ["3","7"] become "3,7".
		if(groupIds != null && groupIds.size() > 0) {
			groupId = ConvertUtil.convertListToStringWithSeparator(groupIds, ",");
		}
		String strGroupId = groupId;
		// The value returned here, not the raw request list, is what updateDeviceGroup stores.
		strGroupId = checkDeviceGroupAuth(programId, strGroupId, userContainer.getUser().getUser_id(),userContainer.getUser().getRole_name(),"PREMIUM");
		
		// Manage ability alone passes. Otherwise the caller needs add ability and program
		// permission; add ability without permission on this program is refused.
		if ( (!scheduleManage) && (!scheduleWrite || !scheduleMgr.checkProgramPermission(userId, programId)) ) {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE, "add & write");
		}
		CommonProgramEntity program = infoDao.getProgram(programId);
		if(program != null) {
			// device_group_ids is read before updateDeviceGroup runs, so the entity passed to
			// reserveSchedule carries the groups as they were loaded here.
			Map m = infoDao.getDeviceGroupIdsAndName(programId);
			program.setDevice_group_ids((String)m.get("device_group_ids"));
		} else {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program information");
		}
		boolean updated = infoDao.updateDeviceGroup(strGroupId, programId, userContainer.getUser().getUser_id(),"");
		

		
		// A reserveSchedule failure is only logged; the response depends only on whether
		// updateDeviceGroup succeeded.
		try {
			infoDao.reserveSchedule(program);
		} catch (Exception e) {
			logger.error(e);
		}
		if (updated) {
			return new V2ContentScheduleHelper().loadProgramResource(programId);
		} else {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}
	}
	

}
