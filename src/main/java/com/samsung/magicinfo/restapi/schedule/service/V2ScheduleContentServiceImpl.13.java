package com.samsung.magicinfo.restapi.schedule.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.MenuEntity;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleRestoreResource;
import com.samsung.magicinfo.restapi.schedule.model.V2SchedulegetFrameResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil.AuthorityCheckType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service behind the schedule REST endpoints for restoring content schedules and reading a program
 * channel's frame layout.
 */
@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {
	protected final Logger logger = LoggingManagerV2.getLogger(getClass());

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2CommonResultResource<V2ScheduleRestoreResource,V2ScheduleRestoreResource> scheduleRestore(V2CommonIds resource, String strProgGrpId, String sessionId) throws Exception {
		/* permission check */
		RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT_SCHEDULE, Long.valueOf(strProgGrpId));
		
		// All ids are checked before anything is restored, so one denied program rejects the whole
		// request and nothing is restored.
		boolean flag = false;
		List<String> programIds = resource.getIds();
		for(int i=0; i<programIds.size(); i++)
		{
			try{
				/*programId를 이용해서 프로그램이 소속된 그룹의 아이디를 받아오는 곳이 필요함*/
				RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT_SCHEDULE, programIds.get(i));
			}catch(Exception e){
				flag = true;
				break;
			}
		}
		// The original exception from the per-program check is dropped, and a generic
		// content-schedule authority error is raised instead.
		if(flag)
			RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT_SCHEDULE);
		
		User loginUser= SecurityUtils.getLoginUser();
		
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
		
		List<V2ScheduleRestoreResource> successResourceList = new ArrayList<V2ScheduleRestoreResource>();
		List<V2ScheduleRestoreResource> failResourceList = new ArrayList<V2ScheduleRestoreResource>();
		V2CommonResultResource<V2ScheduleRestoreResource,V2ScheduleRestoreResource> resourceList = new V2CommonResultResource<V2ScheduleRestoreResource,V2ScheduleRestoreResource>();
		// 스케쥴 복구 알림
		List<NotificationData> notiDataList = new ArrayList<NotificationData>();

		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;
		ScheduleInterface infoDao = DAOFactory.getScheduleInfoImpl("PREMIUM");
		
		// A missing key keeps the flag false. Boolean.parseBoolean is true only for "true", in any
		// case, so a value like "yes" also counts as false.
		if(CommonConfig.get("BOOL_REG_LIC_LFD") != null){
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		}
		if(CommonConfig.get("BOOL_REG_LIC_SOC") != null){
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		}
		if(CommonConfig.get("BOOL_REG_LIC_ANDROID")  != null){
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		}
		if(CommonConfig.get("BOOL_REG_LIC_SIGNAGE")  != null){
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		}
		if(CommonConfig.get("BOOL_REG_LIC_LITE")  != null){
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		}
		// Any single registered license type turns on both the LFD flag and the SLM license check.
		if(bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite){
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}
		MenuEntity resultMenu = new MenuEntity();
		resultMenu.setMenuName("scheduleTab");
		// With an empty id list the loop and the mail are skipped, and empty success and fail
		// lists are returned.
		if(programIds.size() > 0){
            for(int j=0; j<programIds.size(); j++){
                // Each program is handled in its own try, so one failure lands in the fail list
                // with its message and the remaining ids are still processed.
                try{
                    V2ScheduleRestoreResource result = new V2ScheduleRestoreResource();
                    boolean recover = false;
                    recover = infoDao.recoverSchedule(programIds.get(j), strProgGrpId);
                    // A false result becomes an SQL error entry in the fail list for this id; the
                    // modify date is not touched.
                    if(!recover)
                    {
                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
                    }
                    infoDao.updateModifyDate(programIds.get(j));
                    result.setId(programIds.get(j));
                    result.setGroupId(strProgGrpId);
                    // A failure while building the notification is only logged. The program still
                    // counts as restored.
                    try {
                        ProgramEntity program = scheduleInfo.getProgram(programIds.get(j));
                        String orgName = programGroupInfo.getOrgNameByGroupId(Long.valueOf(strProgGrpId));
                        // notification
                        NotificationData notiData = new NotificationData();
                        notiData.setName(program.getProgram_name());
                        notiData.setOrgName(orgName);
                        notiData.setUserName(loginUser.getUser_id());
                        notiDataList.add(notiData);
                    } catch (Exception e) {
                        logger.error(e);
                    }
                    successResourceList.add(result);
                }
                catch (Exception e)
                {
                    logger.error(e);
                    V2ScheduleRestoreResource obj = new V2ScheduleRestoreResource();
                    obj.setId(programIds.get(j));
                    obj.setReason(e.getMessage());
                    failResourceList.add(obj);
                }
            }
            // One mail covers all restored programs and is sent only if at least one notification
            // was built. A mail failure never changes the result.
            try {
                if (notiDataList != null && notiDataList.size() > 0)
                    MailUtil.sendContentScheduleEventMail(notiDataList, "Content Schedule Restore");
            } catch (Exception e) {
                logger.error(e);
            }
		}
		resourceList.setSuccessList(successResourceList);
		resourceList.setFailList(failResourceList);
        return resourceList;
        
		
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public V2SchedulegetFrameResource getFrame(String programId, String channelNo, HttpServletRequest request) throws Exception {
		
		/*permission check*/
		RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT_SCHEDULE, programId);
		
		V2SchedulegetFrameResource resource = new V2SchedulegetFrameResource();
		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		String sessionId = request.getSession().getId();
		// The cached program is looked up by session id plus program id, so only a program cached
		// under the caller's session is found.
		String CACHEDKEY = sessionId + programId;
		
		// A null or empty channel defaults to "1". A non-numeric value fails parsing below and is
		// reported as INTERNAL_SERVER_ERROR.
		channelNo = StrUtils.nvl(channelNo).equals("") ? "1" : channelNo;
		
		try {
		int channel = Integer.valueOf(channelNo);
		ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
		boolean frameChk = false;
		String defaultFrameId = null;
		// The loop does not stop at a match, so if channels share a number, the last match sets
		// the fields.
		for(int i=0; i<program.getChannelList().size(); i++){
			if(program.getChannelList().get(i).getChannel_no() == channel){
				if( program.getChannelList().get(i).getFrameList() != null){
					// The default frame id is always the first frame's id, whether or not a frame
					// list is built.
					defaultFrameId = program.getChannelList().get(i).getFrameList().get(0).getFrame_id();
					
					// A lone frame with a false flag is treated as the default layout. frameChk is
					// set and no frame list is returned.
					if( program.getChannelList().get(i).getFrameList().size() == 1  && (!program.getChannelList().get(i).getFrameList().get(0).getFlag())){
						//default frame
						frameChk = true;
					}else{
						List<LinkedHashMap<String, Object>> frmaeLists = new ArrayList<LinkedHashMap<String, Object>>();
						List<FrameEntity> frameList = program.getChannelList().get(i).getFrameList();
						
						if(frameList != null && frameList.size() > 0){
							int count = 0;
							int frameSize = frameList.size();
							for(FrameEntity frame : frameList){
								
								// Frames are "fixed" unless the line data is exactly
								// "CustomLayout" or "custom". Null line data also gives "fixed".
								String frameType = "fixed";
								
								if(frame.getLine_data() != null){
									if(frame.getLine_data().equals("CustomLayout") || frame.getLine_data().equals("custom"))
										frameType = "custom";
								}
								
								boolean isMainFrame = false;
								if(frame.getIs_main_frame() != null && frame.getIs_main_frame().equals("Y"))
									isMainFrame = true;
								
								String userGroupId = "";
								String userGroupName = "";
								
								if (frame.getAuthority()!= null)
								{
									int index = 0;
									// Builds a comma-joined list, e.g. ["g1","g2"] gives "g1,g2".
									// A null authority list leaves an empty string.
									for (String temp: frame.getAuthority())
									{
										if (index >0)
										{
											userGroupId +=",";
										}
										userGroupId += temp;
										
										index++;
									}
								}
								
								if (frame.getAuthorityNames() != null)
								{
									int index = 0;
									for (String temp: frame.getAuthorityNames())
									{
										if (index >0)
										{
											userGroupName +=",";
										}
										userGroupName += temp;
										
										index++;
									}
								}
								
								
								
								// The first frame supplies the "all" defaults and authority. It is
								// added to the list only when it is the sole frame. For example,
								// with three frames the list holds only frames two and three.
								if(count == 0){
									
									if(frame.getDefault_content_id() != null)
										resource.setAllDefaultContentId(frame.getDefault_content_id());
									
									if(frame.getDefault_content_names() != null)
										resource.setAllDefaultContentName(frame.getDefault_content_names());
									
									if(userGroupId != null)
										resource.setAllAuthorityId(userGroupId);
									
									if(userGroupName != null)
										resource.setAllAuthorityName(userGroupName);
									
									if(frameSize == 1){	
										
										frmaeLists.add(createFrameMap(frame.getFrame_name(), 
																	  frame.getFrame_id(),
																	  frameType, 
																	  program.getResolution(), 
																	  isMainFrame, 
																	  frame.getDefault_content_id(), 
																	  frame.getDefault_content_names(), 
																	  userGroupName, 
																	  userGroupId, 
																	  (float)frame.getX(), 
																	  (float)frame.getY(), 
																	  (float)frame.getWidth(), 
																	  (float)frame.getHeight(),
																	  frame.getLine_data()));
										
									}
								}else{
									frmaeLists.add(createFrameMap(frame.getFrame_name(), 
																  frame.getFrame_id(),
																  frameType,
																  program.getResolution(), 
																  isMainFrame, 
																  frame.getDefault_content_id(), 
																  frame.getDefault_content_names(), 
																  userGroupName,
																  userGroupId,  
																  (float)frame.getX(), 
																  (float)frame.getY(), 
																  (float)frame.getWidth(), 
																  (float)frame.getHeight(),
																  frame.getLine_data()));
								}
								count++;
							}
						}
						resource.setFrmaeLists(frmaeLists);
					}
					
				}
			}
		}
		// Resolution and the default frame id are set even when no channel matches; in that case
		// the id stays null.
		resource.setResolution(program.getResolution());
		resource.setDefaultFrameId(defaultFrameId);
		resource.setFrameChk(frameChk);
		}catch (Exception e) {
			logger.error("", e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
		}
		
		return resource;
	}

}
