package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleIF;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.schedule.ProgramAddResult;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiPremiumScheduleService")
@Scope("prototype")
public class PremiumScheduleService {

	static Logger logger = LoggingManagerV2.getLogger(ContentService.class);
	String token = null;
	private UserContainer user = null;

	/**
	 * Add program information
	 * 	including channel, frame and content schedule
	 * @param program
	 * @return
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public ProgramAddResult addProgramWithCompleteInformation(ProgramEntity program) throws OpenApiServiceException {
		ProgramAddResult programAddResult = new ProgramAddResult();
		List<String> mappingInfoList = new ArrayList<String>();
		String deviceType = "SPLAYER";
		Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_2_0; //Default device type
		

		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String sessionId = token;
		
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();	
		boolean result = false;  //process result 
		String userId = null; 
				
		//set user information
		
		if(program.getUser_id() != null && !program.getUser_id().equals("")) {
			userId = program.getUser_id();
		}else {
			userId = user.getUser().getUser_id();
		}
		//check whether user information exist & have authority
		try{
			openMgr.checkUserInfo(userId);
		}catch(Exception e){
			logger.error("",e);
		}
		
		try {
			program.setUser_id(userId);
			
			String program_id = UUID.randomUUID().toString(); //generate idx numbers 	
			program.setProgram_id(program_id);
			
			program.setSchedult_limit(Long.valueOf(0L));  //set default value
			program.setScreen_count(Long.valueOf(1L)); //set default value
			program.setVersion(Long.valueOf(1L));  //set default value
			program.setProgram_type("LFD"); //LFD type
			program.setDeleted("N");
			programAddResult.setProgramId(program_id);
		
		    Map<String, String> dsIdMap = new HashMap<>();
			program.setDevice_type(deviceType);
			program.setDevice_type_version(deviceTypeVersion);
			
			//group name info	
		    ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
			Long group_id = (Long) program.getProgram_group_id();	
			ProgramGroup programGroup;	
            programGroup = (ProgramGroup) programGroupInfo.getGroup(group_id.intValue());				
            if (programGroup == null) {
            	throw new OpenApiServiceException(OpenApiExceptionCode.S015[0], OpenApiExceptionCode.S015[1]);
            }
			String group_name = programGroup.getGroup_name();
			program.setGroup_name(group_name);				
		
			//program option setting
			if(program.getDeploy_time() == null || program.getDeploy_time().equals("")) {
				program.setDeploy_time("null");   //deploy_time 설정 this is for fail safe 
			}
			if(program.getSynchronization() == null || program.getSynchronization().equals("") || (!program.getSynchronization().equals("1"))) {
				program.setSynchronization("0");   //synchronization option 0 : no 1 : yes
			}
			if(StringUtils.isBlank(program.getResume()) || (!program.getResume().equals("1"))) {
				program.setResume("0");   //play of the last content, 0 : no 1 : yes
			}
			if(program.getFrame_layout_type() == null || program.getFrame_layout_type().equals("")) {
				program.setFrame_layout_type("fixed");   //frame layout option 
			}
			if(program.getResolution() == null || program.getResolution().equals("")) {
				program.setResolution("1920*1080");   //player resolution
			}
			if(program.getIs_media_merchant() == null || program.getIs_media_merchant().equals("")) {
				program.setIs_media_merchant("N");   
			}
			if(program.getIs_default() == null || program.getIs_default().equals("") || (!program.getIs_default().equals("Y"))) {
				program.setIs_default("N");   
			}
			program.setIs_bgm_with_content("");
			
			result = scheduleInfo.addProgram(program, sessionId);  //return boolean
			if(!result)
				throw new OpenApiServiceException(OpenApiExceptionCode.S201[0], OpenApiExceptionCode.S201[1]);
			
			
			//add channel,frame,contents schedule information
			List<ChannelEntity> cList = program.getChannelList();

			for(ChannelEntity ce : cList) {
				ce.setProgram_id(program_id);
				try {
					addChannel(ce);  //return String
				}catch(Exception e) {
					//if error then delete all information from DB
					scheduleInfo.deleteProgram(program_id);
					scheduleInfo.deleteAllProgramData(program_id);
					throw e;
				}
				
				List<FrameEntity> fList = ce.getFrameList();
				for(FrameEntity fe : fList) {
					fe.setProgram_id(program_id);
					fe.setChannel_no(ce.getChannel_no());
					try {
					    addFrame(fe);  //return String
					}catch(Exception e) {
						scheduleInfo.deleteProgram(program_id);
						scheduleInfo.deleteAllProgramData(program_id);
						throw e;
					}
					
					List<ContentsScheduleEntity> csList = fe.getScheduleList();
					for(ContentsScheduleEntity cs : csList ) {
						cs.setProgram_id(program_id);
						cs.setChannel_no(ce.getChannel_no());
						cs.setFrame_index(fe.getFrame_index());
						cs.setUser_id(userId);
						
						
	    				String genCsId = null; // 생성된 csId
						
						try {
						    genCsId = addContentScheduleForMega(cs, true, false, false,cs.getSchedule_id());  //add
							mappingInfoList.add(genCsId + ";"+cs.getSchedule_id());
						}catch(Exception e) {
							cs.setSchedule_id("fail");
							scheduleInfo.deleteProgram(program_id);
							scheduleInfo.deleteAllProgramData(program_id);
 							throw e;
 						}
						
	    				dsIdMap.put(genCsId, cs.getSchedule_id());
					}
				}
			}
			
			//after DB insert finished , then perform schedulereserve
			reserveSchedule(program_id);
			
		}catch(Exception ex){
			logger.error(ex);
			openMgr.throwErrorMessage(ex.getMessage());
		}
		
		programAddResult.setMappingInfoList(mappingInfoList);
		return programAddResult;		
		
	}
	
	/**
	 * Modify program information
	 * 	including channel, frame and content schedule
	 * @param program
	 * @return
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public ProgramEntity modifyProgramWithCompleteInformation(ProgramEntity program) throws OpenApiServiceException {

		ScheduleIF openMgr = ScheduleImpl.getInstance();
		
		String sessionId = token;
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		
		boolean result = false; //process result
		String userId = null;	// user id
		
		//set user id
		if(program.getUser_id() != null && !program.getUser_id().equals("")) {
			userId = program.getUser_id();
		}else {
			userId = user.getUser().getUser_id();
		}
		//check whether user information exist & have authority
		try{
			openMgr.checkUserInfo(userId);
		}catch(Exception e){
			logger.error("",e);
		}		
		
		ProgramEntity retProgram = null;
		
		try {
			String program_id = program.getProgram_id();
			
			program.setUser_id(userId);
			program.setVersion(scheduleInfo.getProgramVersion(program_id)+ 1L );	 //set program version
			result = scheduleInfo.modifyProgramWithBasicInformation(program, sessionId);  //return boolean 
			if(!result)
				throw new OpenApiServiceException(OpenApiExceptionCode.S201[0], OpenApiExceptionCode.S201[1]);
						
			// need to delete existing data, then add new all data
			program.getProgram_id();
			
			scheduleInfo.deleteAllProgramData(program_id);
			
			//add channel, frame, schedule
			List<ChannelEntity> cList = program.getChannelList();
			
		    Map<String, String> dsIdMap = new HashMap<>(); 
			for(ChannelEntity ce : cList) {
				ce.setProgram_id(program_id);
				addChannel(ce);  //return String
				
				List<FrameEntity> fList = ce.getFrameList();
				for(FrameEntity fe : fList) {
					fe.setProgram_id(program_id);
					fe.setChannel_no(ce.getChannel_no());
					addFrame(fe);  //return String				
					
					List<ContentsScheduleEntity> csList = fe.getScheduleList();
					for(ContentsScheduleEntity cs : csList ) {
						cs.setProgram_id(program_id);
						cs.setChannel_no(ce.getChannel_no());
						cs.setFrame_index(fe.getFrame_index());
						cs.setUser_id(userId);
						modifyContentScheduleForMega(cs,false, false); 
						dsIdMap.put(cs.getSchedule_id(), cs.getSchedule_id());
					}
				}
			}
			
	        programVersionUp(program_id);
			
			//after DB insert finished , then perform schedulereserve
			reserveSchedule(program_id);
			
			retProgram  = scheduleInfo.getProgram(program_id);
			List<ChannelEntity> channelList = null;
			channelList = scheduleInfo.getChannelListByProgramId(program_id);
			
			for (ChannelEntity ce : channelList) {
				List<FrameEntity> fList = scheduleInfo.getFrames(program_id, ce.getChannel_no(), 0);
				for (FrameEntity fe : fList) {
					List<ContentsScheduleEntity> csList = 
							scheduleInfo.getContentSchedules(program_id, ce.getChannel_no(), 0, fe.getFrame_index());
					fe.setScheduleList(csList);
				}
				ce.setFrameList(fList);
			}
			
			retProgram.setChannelList(channelList);
			
		}catch(Exception ex){
			logger.error(ex);
			openMgr.throwErrorMessage(ex.getMessage());
		}	
		return retProgram;
		
	}
	
	/**
	 * reserve schedule for specific program
	 * @param programId
	 * @return
	 * @throws Exception
	 */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public Boolean reserveSchedule(String programId) throws Exception {
		
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();	
		
		ProgramEntity program = scheduleInfo.getProgram(programId);
		boolean ret = scheduleInfo.reserveSchedule(program);
		
		if(ret)
			return true;
		else
			throw new OpenApiServiceException(OpenApiExceptionCode.S205[0], OpenApiExceptionCode.S205[1]+programId);
	}
	
	
	/**
	 * change version of the program for specific program id
	 * @param programId
	 * @return
	 * @throws Exception
	 */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public Boolean programVersionUp(String programId) throws Exception {
		
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();	
		
		boolean ret = scheduleInfo.programVersionUp(programId);
		
		if(ret)
			return true;
		else
			throw new OpenApiServiceException(OpenApiExceptionCode.S206[0], OpenApiExceptionCode.S206[1]+programId);
	}
	
	
	/**
	 * create program
	 * @param program
	 * @param deviceType
	 * @return
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String addProgramWithBasicInformation(ProgramEntity program, String deviceType) throws OpenApiServiceException {
		
		boolean onBackwardCompatibility = false;
		
		if (deviceType.equals("N/A") ) {
			deviceType="iPLAYER";
			onBackwardCompatibility = true;
		}
		
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = ""; //return message
		String sessionId = token;
		
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();	
		boolean result = false;  // process result 	
		String userId = null;		//user id 
		
		//set user information 
		if(program.getUser_id() != null && !program.getUser_id().equals("")) {
			userId = program.getUser_id();
		}else {
			userId = user.getUser().getUser_id();
		}
		
		// check if user id exists & having authority
		try{
			openMgr.checkUserInfo(userId);
		}catch(Exception e){
			logger.error("",e);
		}
		
		try {
			
			program.setUser_id(userId);
			
			String program_id = UUID.randomUUID().toString(); //generate idx numbers 	
			program.setProgram_id(program_id);
			
			program.setSchedult_limit(Long.valueOf(0L));  //set default value
			program.setScreen_count(Long.valueOf(1L)); //set default value
			program.setVersion(Long.valueOf(1L));  //set default value
			program.setDeleted("N");
		
		    DeviceGroupInfoImpl.getInstance(); 
		    program.getDevice_group_ids();
			
			//Determine device type version
			Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0; //Default device type
			if(deviceType.equals("iPLAYER")) {
			    deviceType = "iPLAYER";
				deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
			}else if(deviceType.equals("SPLAYER")) {
			    deviceType = "SPLAYER";
				deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
			}else if(deviceType.equals("S2PLAYER")) {
			    deviceType = "SPLAYER";
				deviceTypeVersion = CommonDataConstants.TYPE_VERSION_2_0;
			}
			
			program.setDevice_type(deviceType);
			program.setDevice_type_version(deviceTypeVersion);
			
			//group name info	
		    ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
			Long group_id = (Long) program.getProgram_group_id();	

            ProgramGroup programGroup = (ProgramGroup) programGroupInfo.getGroup(group_id.intValue());				
			String group_name = programGroup.getGroup_name();
			program.setGroup_name(group_name);				
		
			//program option setting
			if(program.getDeploy_time() == null || program.getDeploy_time().equals("")) {
				program.setDeploy_time("null");   //deploy_time 설정 this is for fail safe 
			}
			if(program.getSynchronization() == null || program.getSynchronization().equals("") || (!program.getSynchronization().equals("1"))) {
				program.setSynchronization("0");   //synchronization option 0 : no 1 : yes
			}
			if(StringUtils.isBlank(program.getResume()) || (!program.getResume().equals("1"))) {
				program.setResume("0");   //play of the last content, 0 : no 1 : yes
			}
			if(program.getFrame_layout_type() == null || program.getFrame_layout_type().equals("")) {
				program.setFrame_layout_type("fixed");   //frame layout option 
			}
			if(program.getResolution() == null || program.getResolution().equals("")) {
				program.setResolution("1920*1080");   //player resolution
			}
			if(program.getIs_media_merchant() == null || program.getIs_media_merchant().equals("")) {
				program.setIs_media_merchant("N");   
			}
			if(program.getIs_default() == null || program.getIs_default().equals("") || (!program.getIs_default().equals("Y"))) {
				program.setIs_default("N");   
			}
			if (deviceType.equals("SPLAYER")){
				program.setIs_bgm_with_content("");
			}
			
			
			result = scheduleInfo.addProgramWithBasicInformation(program, sessionId);  //return boolean 
			if (onBackwardCompatibility) {
				if(result)
					returnMsg = "Operation successful";
				else
					returnMsg = "Operation failed";				
			}else {
				if(result)
					returnMsg = program_id;
				else
					returnMsg = "Operation failed";
			}
			
		}catch(Exception ex){
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}

		if(onBackwardCompatibility) {
			if( !returnMsg.equals("Operation successful"))
				openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;	
		
	}
	
	
	//Add a frame into a specific program , channel
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String addFrame(FrameEntity frame) throws OpenApiServiceException, SQLException {
	
		String returnMsg = ""; //return message 
		new ProgramEntity();
		 
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();	
		boolean result = false;  //process result 
		
		frame.setFrame_id(UUID.randomUUID().toString());
		frame.setSession_id(token);
		frame.setVersion(Long.valueOf(1L));
		
		// check the default content of the frame
		if (frame.getDefault_content_id() != null){
			ContentInfo mgr = ContentInfoImpl.getInstance();
			Content content = mgr.getContentActiveVerInfo(frame.getDefault_content_id());
			// check if exist
			if (content == null)
				throw new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]);
			// check if it is proper type
			String contentType = content.getMedia_type();
			if (contentType.equalsIgnoreCase("MOVIE") || contentType.equalsIgnoreCase("FLASH")){	
				frame.setDefault_content_duration(Integer.parseInt(Long.toString(content.getContent_duration())));
				frame.setDefault_content_names(content.getContent_name());
			}else{
				throw new OpenApiServiceException(OpenApiExceptionCode.S007[0], OpenApiExceptionCode.S007[1]
						);
			}
		} 
		
		// insert frame 
		result = scheduleInfo.addFrameWithoutTemp(frame);
		
		if(result) {
			returnMsg	= "Operation successful";
			
			//Update line data
			scheduleInfo.setLinedataByProgramId(frame.getProgram_id(), frame.getChannel_no(), frame.getLine_data());
			
		}else{
   		   returnMsg = "Operation failed";
		}
		
		return returnMsg;
	}

	
	/**
	 * Add content into a specific program , channel
	 * @param schedule
	 * @return
	 * @throws OpenApiServiceException 
	 */
	public String addContentSchedule(ContentsScheduleEntity schedule) throws OpenApiServiceException, SQLException {
		return addContentScheduleAndRtnGenSchId(schedule, false);
	}

	/**
	 * Add content into a specific program , channel, return generated sch_id
	 * @param schedule
	 * @return
	 * @throws Exception 
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public String addContentScheduleForMega(ContentsScheduleEntity schedule, boolean returnGeneratedSchId, boolean programVersionUp, boolean deployProgram, String schId) throws Exception {
		
		ScheduleIF openMgr = ScheduleImpl.getInstance();
				
		String userId = schedule.getUser_id();  //set user id
		//check if user have authority		
		try {
			openMgr.checkUserInfo(userId);
		}catch(Exception e) {
			logger.error("This user id does not exist :"+userId);
		}

		schedule.setSchedule_id(schId);	
		schedule.setUser_id(userId);	
		schedule.setSession_id(token);
		
		if(schedule.getRepeat_type() == null || schedule.getRepeat_type().equals("")) {
			schedule.setRepeat_type("once");   //set once as default 
		}
		
		// check the content
		if (schedule.getContent_id() != null) {
			if (schedule.getPlaylist_name() != null && !schedule.getPlaylist_name().isEmpty()) {
				//playlist case
				schedule.setContent_duration(schedule.getDuration());
				schedule.setContent_name(schedule.getPlaylist_name());
				schedule.setContent_type("PLAYLIST");
			} else {
				ContentInfo mgr = ContentInfoImpl.getInstance();
				Content content = mgr.getContentActiveVerInfo(schedule.getContent_id());
				// check if exist
				if (content == null)
					throw new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]);
				schedule.setContent_duration(Integer.parseInt(Long.toString(content.getContent_duration())));
				schedule.setContent_name(content.getContent_name());
				schedule.setContent_type(content.getMedia_type());
				schedule.setPlaylist_name("");
			}
		} else {
			throw new OpenApiServiceException(OpenApiExceptionCode.S008[0], OpenApiExceptionCode.S008[1]);
		}
		
		
	    schedule.setSchedule_type("00");

		
		if(schedule.getIs_streaming() == null || !schedule.getIs_streaming().equals("Y")) {
			schedule.setIs_streaming("N");   
		}
		if(schedule.getStreaming_allowed() == null || !schedule.getStreaming_allowed().equals("Y")) {
			schedule.setStreaming_allowed("N");  
		}
		if(schedule.getChannel_no() == 0) {
			schedule.setChannel_no(1);   //channel 1 as default value
		}

		String returnMsg = ""; //return message 
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();	
		boolean result = false; //process result 
		try {
			//insert schedule 
			result = scheduleInfo.addContentScheduleWithoutTemp(schedule, programVersionUp, deployProgram);
			if(!result)
				throw new OpenApiServiceException(OpenApiExceptionCode.S204[0], OpenApiExceptionCode.S204[1]);
			
			if (returnGeneratedSchId) {
				returnMsg = schedule.getSchedule_id();	
			} else {
				returnMsg = "Operation successful";
			}		
			
		}catch(Exception ex){
			logger.error(ex);
			throw ex;
		}
		
		return returnMsg;
		
	}
	
	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public String addContentScheduleAndRtnGenSchId(ContentsScheduleEntity schedule, boolean returnGeneratedSchId) throws OpenApiServiceException, SQLException {
		
		ScheduleIF openMgr = ScheduleImpl.getInstance();
				
		String userId = schedule.getUser_id();  //set user id
		//check whether user have authority		
		try {
			openMgr.checkUserInfo(userId);
		}catch(Exception e) {
			logger.error("",e);
		}
		
		// generate schedule id 
		schedule.setSchedule_id(UUID.randomUUID().toString());
		schedule.setUser_id(userId);	
		schedule.setSession_id(token);
		
		if(schedule.getRepeat_type() == null || schedule.getRepeat_type().equals("")) {
			schedule.setRepeat_type("once");   //set once as default 
		}
		
		// check the content
		if (schedule.getContent_id() != null) {
			if (schedule.getPlaylist_name() != null && !schedule.getPlaylist_name().isEmpty()) {
				//playlist case
				schedule.setContent_duration(schedule.getDuration());
				schedule.setContent_name(schedule.getPlaylist_name());
				schedule.setContent_type("PLAYLIST");
			} else {
				ContentInfo mgr = ContentInfoImpl.getInstance();
				Content content = mgr.getContentActiveVerInfo(schedule.getContent_id());
				// check if exist
				if (content == null)
					throw new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]);
				// check if expiration date
				if ((content.getExpiration_date() != null) && (content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0)) {
				    throw new OpenApiServiceException(OpenApiExceptionCode.C109[0], OpenApiExceptionCode.C109[1] + "- ContentName - " + content.getContent_name());
				}
				schedule.setContent_duration(Integer.parseInt(Long.toString(content.getContent_duration())));
				schedule.setContent_name(content.getContent_name());
				schedule.setContent_type(content.getMedia_type());
				schedule.setPlaylist_name("");
			}
		} else {
			throw new OpenApiServiceException(OpenApiExceptionCode.S008[0], OpenApiExceptionCode.S008[1]);
		}
		
		
	    schedule.setSchedule_type("00");

		
		if(schedule.getIs_streaming() == null || !schedule.getIs_streaming().equals("Y")) {
			schedule.setIs_streaming("N");   
		}
		if(schedule.getStreaming_allowed() == null || !schedule.getStreaming_allowed().equals("Y")) {
			schedule.setStreaming_allowed("N");  
		}
		if(schedule.getChannel_no() == 0) {
			schedule.setChannel_no(1);   //channel 1 as default value
		}

		String returnMsg = ""; //return message 
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();	
		boolean result = false; //process result 
		try {
			//insert schedule 
			result = scheduleInfo.addContentScheduleWithoutTemp(schedule);
			if(result) {
				if (returnGeneratedSchId) {
					returnMsg = schedule.getSchedule_id();	
				} else {
					returnMsg = "Operation successful";
				}		
			}
			else
				returnMsg = "Operation failed";
		}catch(Exception ex){
			logger.error(ex);

		}
		
		return returnMsg;
		
	}

}
