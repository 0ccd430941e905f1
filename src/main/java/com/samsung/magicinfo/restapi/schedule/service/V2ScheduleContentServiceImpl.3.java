package com.samsung.magicinfo.restapi.schedule.service;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.AdScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.AdSlotEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleUtility;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleItemResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleResource;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {
    protected final Logger logger = LoggingManagerV2.getLogger(getClass());

    ScheduleManager         scheduleMgr = ScheduleManagerImpl.getInstance();

    /**
     * Builds one schedule entity per requested item and attaches it to the matching channel and
     * frame of the given program.
     */
    private LinkedHashMap<String, Object> addScheduleItem(ProgramEntity program, V2ContentScheduleResource params) {
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        List<V2ContentScheduleItemResource> itemList = params.getItemList();
        if (itemList != null && itemList.size() > 0) {
            for (V2ContentScheduleItemResource contentScheduleItemResource : itemList) {
                String contentName = contentScheduleItemResource.getContentName();
                int channelNo = contentScheduleItemResource.getChannelNo();
                String frameId = contentScheduleItemResource.getFrameId();
                String startDate = contentScheduleItemResource.getStartDate();
                String stopDate = contentScheduleItemResource.getStopDate();
                String startTime = contentScheduleItemResource.getStartTime();
                String duration = contentScheduleItemResource.getDuration();
                String contentId = contentScheduleItemResource.getContentId();
                String contentType = contentScheduleItemResource.getContentType();
                String repeatType = contentScheduleItemResource.getRepeatType();
                String weekdays = contentScheduleItemResource.getWeekdays();
                String monthday = contentScheduleItemResource.getMonthday();
                contentScheduleItemResource.getScheduleType();
                String inputSource = contentScheduleItemResource.getInputSource();
                String isSync = contentScheduleItemResource.getIsSync();
                String cifsSlideTime = contentScheduleItemResource.getCifsSlideTime();
                String playerMode = contentScheduleItemResource.getPlayerMode();
                int priority = contentScheduleItemResource.getPriority();
                String safetyLock = contentScheduleItemResource.getSafetyLock();

                ContentsScheduleEntity content = null;
                boolean check = false;
                long current_index = 0L;

                try {
                    content = new ContentsScheduleEntity();
                    scheduleMgr.contentScheduleInit(program.getProgram_id(), content);

                    content.setContent_name(contentName);
                    content.setStart_date(startDate);
                    content.setStop_date(stopDate);
                    content.setStart_time(startTime);
                    // A null or non-numeric duration throws here and is reported through the catch
                    // below.
                    content.setDuration(Integer.valueOf(duration));
                    content.setContent_id(contentId);

                    content.setPlayer_mode(playerMode);

                    // The index advances by one per item but is stored back on the program only
                    // when the item is placed in a frame. For example, 5 becomes 6 for that item.
                    current_index = program.getCurrentIndex();

                    // The LFD/LFT check below reads this requested type, because the entity's own
                    // content type may be blanked in the input-source branch.
                    String mediaType = contentType;
                    current_index++;
                    if (contentType != null && contentType.equals("HW_IS")) {

                        String deviceType = program.getDevice_type();

                        if (ScheduleUtility.isSupportInputSourceRepeat(deviceType, program.getDevice_type_version())) {
                            content.setContent_type("HW_IS");
                            content.setSchedule_type("00");
                        } else if (deviceType != null && (deviceType.equals("SPLAYER") || deviceType.equals("LPLAYER"))) {
                            // On these players an input-source item carries no content id or type,
                            // and the source decides the schedule type. A null input source throws
                            // on the next line.
                            content.setContent_id("");

                            if (inputSource.equals("1000")) {
                                content.setSchedule_type("01");
                            } else {
                                content.setSchedule_type("03");
                            }
                            content.setHw_input_source(inputSource);
                            content.setContent_type("");
                            content.setPriority(0L);
                            content.setHw_AtvDtv("-1");
                            content.setHw_AirCable("-1");
                            content.setHw_MajorCH("0");
                            content.setHw_MinorCH("0");
                            content.setHw_Volume("-1");
                            content.setHw_sch_ch("-1");
                        }
                    } else {
                        PlaylistDao playlistDao = new PlaylistDao();
                        if (contentType != null && contentType.equals("PLAYLIST")) {
                            ContentFile thumbContent = playlistDao.getThumbFileInfo(contentId);
                            content.setFile_size(playlistDao.getPlaylistActiveVerInfo(contentId).getTotal_size());

                            // The playlist's own thumbnail is used only when both its file id and
                            // name are present. Otherwise the thumbnail of the active version of
                            // the content the playlist refers to is used.
                            if (thumbContent != null && thumbContent.getFile_id() != null && thumbContent.getFile_name() != null) {
                                content.setFile_id(thumbContent.getFile_id());
                                content.setFile_name(thumbContent.getFile_name());
                            } else {
                                Playlist playlistInfo = playlistDao.getPlaylistActiveVerInfo(contentId);
                                if (playlistInfo != null) {
                                    ContentInfo contentDao = ContentInfoImpl.getInstance();
                                    Content contentInfo = contentDao.getThumbInfoOfActiveVersion(playlistInfo.getContent_id());
                                    content.setFile_id(contentInfo.getThumb_file_id());
                                    content.setFile_name(contentInfo.getThumb_file_name());
                                }
                            }
                        } else {
                            ContentDao contentDao = new ContentDao();
                            Map<String, Object> thumbContent = contentDao.getThumbFileInfoOfActiveVersion(contentId);
                            content.setFile_size(contentDao.getContentActiveVerInfo(contentId).getTotal_size());
                            content.setFile_id((String) thumbContent.get("file_id"));
                            content.setFile_name((String) thumbContent.get("file_name"));                                                
                        }

                        // CIFS slide transition time
                        if (contentType != null && contentType.equals("CIFS")) {
                        	// Only CIFS items carry a slide time; a blank or unparsable value
                        	// becomes 0 rather than failing the item.
                        	int slideTime = 0;
                        	try {
                        		if (cifsSlideTime != null && !cifsSlideTime.equals("")) {
                        			slideTime = Integer.valueOf(cifsSlideTime);
                        		}
                        	} catch (Exception e) {
                        		slideTime = 0;
                        	}
                        	content.setSlide_transition_time(slideTime);
                        } else {
                        	content.setSlide_transition_time(0);
                        }

                        // All non-hardware items get schedule type "00" and keep the requested
                        // content type.
                        content.setSchedule_type("00");
                        content.setContent_type(contentType);
                    }
                                        
                    // Sync is set only for the exact string "true"; any other value leaves the
                    // entity as initialised.
                    if (isSync != null && isSync.equals("true")) {
                    	content.setIsSync(true);
                    }
                    content.setRepeat_type(repeatType);
                    content.setWeekdays(weekdays);
                    content.setMonthdays(monthday);
                    content.setPriority(priority);
                    content.setSafetyLock(safetyLock);
                    content.setChannel_no(channelNo);
                    // Create and modify dates share one timestamp, so a new item shows no later
                    // modification.
                    Date date = new Date();
                    Timestamp timestamp = new Timestamp(date.getTime());
                    content.setModify_date(timestamp);
                    content.setCreate_date(timestamp);
                    content.setUser_id(userContainer.getUser().getUser_id());
                    
                    if (program != null) {
                        List<ChannelEntity> channelList = program.getChannelList();
                        if(channelList != null){
	                        // If no channel number or frame id matches, the item is built but
	                        // never stored, and no error is raised for it.
	                        for (int i = 0; i < channelList.size(); i++) {
	                            if (channelList.get(i).getChannel_no() == Integer.valueOf(channelNo).intValue()) {
	                                List<FrameEntity> frameList = channelList.get(i).getFrameList();
	                                if(frameList == null) {
	                                	throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "frame list in the program information");
	                                }
	                                for (int j = 0; j < frameList.size(); j++) {
	                                    // With frameId "new", the same entity instance is added to
	                                    // every frame of the matching channel. Its frame index
	                                    // ends up as that of the last frame visited.
	                                    if (frameList.get(j).getFrame_id().equals(frameId) || frameId.equals("new")) {
	                                        List<ContentsScheduleEntity> scheduleList = frameList.get(j).getScheduleList();
	
	                                        // LFD/LFT content cannot be scheduled on a multi-frame layout of an SPLAYER
	                                        if ( program.getDevice_type().equals("SPLAYER") && mediaType != null &&
	                                            ( mediaType.equals("LFD") || mediaType.equals("LFT") ) && !frameList.get(j).getLine_data().equals("ZeroFrameOnly") ) {
	                                            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_LFD_CONTENT_NOT_PLAY_MULTI_FRAME_SCHEDULE);
	                                        }
	
	                                        if (scheduleList == null) {
	                                            scheduleList = new ArrayList<ContentsScheduleEntity>();
	                                        }
	
	                                        // Type "03" items keep the frame index they were given
	                                        // by contentScheduleInit.
	                                        if (!content.getSchedule_type().equals("03")) {
	                                            content.setFrame_index(frameList.get(j).getFrame_index());
	                                        }
	
	                                        scheduleList.add(content);
	                                        frameList.get(j).setScheduleList(scheduleList);
	                                        channelList.get(i).setFrameList(frameList);
	                                        program.setChannelList(channelList);
	                                        program.setCurrentIndex(current_index);
	                                        // The whole program, holding every item placed so far,
	                                        // is written again on each placement, so one request
	                                        // can write the program several times.
	                                        scheduleMgr.updateSchedule(program, program.getProgram_id());
	                                        // Only the last placed item's schedule id and status
	                                        // survive in the result; a null or empty item list
	                                        // returns an empty map.
	                                        result.put("scheduleId", content.getSchedule_id());
	                                        result.put("status", "success");
	
	                                        check = true;
	                                    }
	                                }
	                            }
	                        }
                        } else {
                        	throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "channel list in the program information");
                        }
                    }          
                } catch (Exception e) {
                    logger.error("", e);
                    throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNEXPECTED);
                }
                
            }
        }

        return result;
    }

    /**
     * schedule 침범
     */
    public static boolean isOverlapping(Date start1, Date end1, Date start2, Date end2) {
        // Both bounds are strict, so intervals that only touch do not overlap: 10:00–11:00 and
        // 11:00–12:00 give false. Any null argument throws.
        return start1.before(end2) && start2.before(end1);
    }

	@Override
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody putEdit(String programId, String programName, String programGroup, String deviceGroupIds, String description,
			String deployReserve, String deployReserveTime, String deployReserveRepeatType, String deployReserveStartDate,
			String deployReserveEndDate, String weekly, String monthly, String selectId, HttpServletRequest request) throws Exception {
		ResponseBody responsebody = new ResponseBody();
		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		
	   	String sessionId = request.getSession().getId();
    	// The program being edited is cached per session under session id plus program id. The
    	// same key must be used to read it and to remove it after saving.
    	String CACHEDKEY = sessionId + programId;
	   	UserContainer userContainer = SecurityUtils.getUserContainer();
	   	String userId = userContainer.getUser().getUser_id();
    	
        LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
        
		// Each of these parameters must be non-null, because equals is called before nvl.
		programName = StrUtils.nvl(programName.equals("") ? "" : programName);
		programGroup = StrUtils.nvl(programGroup.equals("") ? "" : programGroup);
		deviceGroupIds = StrUtils.nvl(deviceGroupIds.equals("") ? "" : deviceGroupIds);
		description = StrUtils.nvl(description.equals("") ? "" : description);
		deployReserve = StrUtils.nvl(deployReserve.equals("") ? "" : deployReserve);
		deployReserveTime = StrUtils.nvl(deployReserveTime.equals("") ? "" : deployReserveTime);
		selectId = StrUtils.nvl(selectId.equals("") ? "" : selectId);
		
		// In this method an empty program name is passed on as null; postDeploy passes it on as
		// empty.
		if (programName.equals("")) {
			programName = null;
		}

		Map<String, String> deployReserveMap = new HashMap<String, String>();
		// The reservation map is filled only when deployReserve is exactly "true"; otherwise an
		// empty map is passed.
		if(deployReserve != null && deployReserve.equals("true")){
			deployReserveMap.put("deployReserveTime", deployReserveTime);
			deployReserveMap.put("deployReserveRepeatType", deployReserveRepeatType);
			deployReserveMap.put("deployReserveStartDate", deployReserveStartDate);
			deployReserveMap.put("deployReserveEndDate", deployReserveEndDate);
			deployReserveMap.put("weekly", weekly);
			deployReserveMap.put("monthly", monthly);
		}

		// Save-as rewrites the cached program in place with a fresh UUID for the program and for
		// every frame, slot and slot schedule.
		if (selectId.equals("adscheduleSaveAsBtn")) {
			// save as new
			String newProgramId = UUID.randomUUID().toString();
			logger.error("[GetAdScheduleController] save as new programId : " + newProgramId);
			
			ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);

			program.setProgram_id(newProgramId);

			if (program.getChannelList() != null) {
				List<ChannelEntity> channelList = program.getChannelList();

				for (int i = 0; i < channelList.size(); i++) {
					channelList.get(i).setProgram_id(newProgramId);

					if (channelList.get(i).getFrameList() != null) {
						for (int j = 0; j < channelList.get(i).getFrameList().size(); j++) {
							String newFrameId = UUID.randomUUID().toString();

							channelList.get(i).getFrameList().get(j).setProgram_id(newProgramId);
							// Each slot takes the new frame id and each schedule the new slot id,
							// so parent and child ids must be replaced together to keep the copy
							// linked.
							channelList.get(i).getFrameList().get(j).setFrame_id(newFrameId);

							if (channelList.get(i).getFrameList().get(j).getSlotList() != null) {
								for (int k = 0; k < channelList.get(i).getFrameList().get(j).getSlotList().size(); k++) {
									String newSlotId = UUID.randomUUID().toString();

									channelList.get(i).getFrameList().get(j).getSlotList().get(k).setProgram_id(newProgramId);
									channelList.get(i).getFrameList().get(j).getSlotList().get(k).setFrame_id(newFrameId);
									channelList.get(i).getFrameList().get(j).getSlotList().get(k).setSlot_id(newSlotId);

									if (channelList.get(i).getFrameList().get(j).getSlotList().get(k).getScheduleList() != null) {
										for (int l = 0; l < channelList.get(i).getFrameList().get(j).getSlotList().get(k).getScheduleList().size(); l++) {
											String newScheduleId = UUID.randomUUID().toString();

											channelList.get(i).getFrameList().get(j).getSlotList().get(k).getScheduleList().get(l).setSchedule_id(newScheduleId);
											channelList.get(i).getFrameList().get(j).getSlotList().get(k).getScheduleList().get(l).setProgram_id(newProgramId);
											channelList.get(i).getFrameList().get(j).getSlotList().get(k).getScheduleList().get(l).setSlot_id(newSlotId);
											// Copied slot schedules are reassigned to the current
											// user.
											channelList.get(i).getFrameList().get(j).getSlotList().get(k).getScheduleList().get(l).setUser_id(userId);
										}
									}
								}
							}
						}
					}
				}
			}
			
			if(!scheduleMgr.saveAdProgram(programId, programName, programGroup, deviceGroupIds, 
					description, deployReserve, deployReserveMap, sessionId, request.getRemoteAddr())) {
	        	logger.error("[GetScheduleController] Do not save program! ");
	            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SCHEDULE_FILE_CREATE);
			}
		
			// The cached program is removed only after a successful save. On failure the exception
			// above leaves it cached for another attempt.
			scheduleMgr.removeSchedule(CACHEDKEY);
			
			responsebody.setStatus("Success");
		} else {
			// save
			ScheduleInterface scheduleInfo = DAOFactory.getScheduleInfoImpl("PREMIUM");
			// Device group mapping is checked against the PREMIUM schedule info before the program
			// is updated.
			scheduleInfo.checkDeviceMapping(programId, deviceGroupIds);
            
			if(!scheduleMgr.updateADProgram(programId, programName, programGroup, deviceGroupIds, description,
					deployReserve, deployReserveMap, sessionId, request.getRemoteAddr())) {
	        	logger.error("[GetScheduleController] Do not save program! ");
	            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
			}
			
			// As in save-as, the cache entry survives a failed update because the throw comes
			// first.
			scheduleMgr.removeSchedule(CACHEDKEY);

			responsebody.setStatus("Success");
		}
    	
        // The items map is always empty here; the status alone reports success.
        responsebody.setItems(result);
        
		return responsebody;
	}

	@Override
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody postDeploy(String programId, String programName, String programGroup, String deviceGroupIds, String description,
			String deployReserve, String deployReserveTime, String deployReserveRepeatType, String deployReserveStartDate,
			String deployReserveEndDate, String weekly, String monthly, HttpServletRequest request) throws Exception {
		ResponseBody responsebody = new ResponseBody();
		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		
	   	String sessionId = request.getSession().getId();
    	String CACHEDKEY = sessionId + programId;

        LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
        
		programName = StrUtils.nvl(programName.equals("") ? "" : programName);
		programGroup = StrUtils.nvl(programGroup.equals("") ? "" : programGroup);
		deviceGroupIds = StrUtils.nvl(deviceGroupIds.equals("") ? "" : deviceGroupIds);
		description = StrUtils.nvl(description.equals("") ? "" : description);
		deployReserve = StrUtils.nvl(deployReserve.equals("") ? "" : deployReserve);
		deployReserveTime = StrUtils.nvl(deployReserveTime.equals("") ? "" : deployReserveTime);
		
		Map<String, String> deployReserveMap = new HashMap<String, String>();
		if(deployReserve != null && deployReserve.equals("true")){
			deployReserveMap.put("deployReserveTime", deployReserveTime);
			deployReserveMap.put("deployReserveRepeatType", deployReserveRepeatType);
			deployReserveMap.put("deployReserveStartDate", deployReserveStartDate);
			deployReserveMap.put("deployReserveEndDate", deployReserveEndDate);
			deployReserveMap.put("weekly", weekly);
			deployReserveMap.put("monthly", monthly);
		}

		// The cache entry is removed only when saving succeeds; a failed save throws and leaves it
		// in place.
		if (scheduleMgr.saveAdProgram(programId, programName, programGroup, deviceGroupIds, description, deployReserve, deployReserveMap, sessionId, request.getRemoteAddr())) {
			scheduleMgr.removeSchedule(CACHEDKEY);

			responsebody.setStatus("Success");
		} else {
			logger.error("[GetScheduleController] Do not save program! ");
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SCHEDULE_FILE_CREATE);
		}

    	
        // The items map is always empty; callers rely on the status.
        responsebody.setItems(result);

		return responsebody;
	}

}
