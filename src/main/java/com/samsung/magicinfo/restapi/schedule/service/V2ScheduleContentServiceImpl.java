package com.samsung.magicinfo.restapi.schedule.service;

import com.google.gson.Gson;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.MessageSourceManager;
import com.samsung.magicinfo.framework.common.MessageSourceManagerImpl;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.scheduler.entity.AdScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.AdSlotEntity;
import com.samsung.magicinfo.framework.scheduler.entity.AdThumbnailEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ProgramGroupImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ProgramGroupInterface;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import java.sql.SQLException;
import java.sql.Timestamp;
import javax.servlet.http.HttpSession;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleUtility;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleItemResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleResource;
import java.util.HashMap;
import java.util.Map;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTag;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.entity.CommonProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTagResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ProgramResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ProgramSummaryInfo;
import com.samsung.magicinfo.restapi.schedule.utils.V2ContentScheduleHelper;
import com.samsung.magicinfo.restapi.schedule.utils.V2ContentScheduleValidator;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.framework.common.ListEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfo;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.schedule.model.TTV2DeviceGroupInfo;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleAllListResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleFilter;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.common.export.PdfBuilder;
import com.samsung.magicinfo.framework.common.MenuEntity;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleAddChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleSelectChannelResource;
import javax.servlet.http.HttpServletResponse;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.web.servlet.ModelAndView;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeleteChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleEditChannelFilter;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleEditChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleLoadChannelResource;
import java.util.Iterator;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleBlockResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleFrameResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleRangeResource;
import java.text.DateFormat;
import com.samsung.magicinfo.framework.scheduler.entity.FrameTemplateEntity;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleTemplateResource;
import org.json.JSONArray;
import org.json.JSONObject;
import com.samsung.magicinfo.restapi.schedule.model.ContentScheduleFrameResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleDetailResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeviceGroup;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleUpdateFrameResource;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleDownloadStatusResource;
import java.text.ParseException;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.restapi.schedule.model.V2scheduleDelResource;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleRestoreResource;
import com.samsung.magicinfo.restapi.schedule.model.V2SchedulegetFrameResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil.AuthorityCheckType;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleDiskCheckInfo;
import com.samsung.magicinfo.restapi.schedule.model.TTV2DisplayResolution;
import com.samsung.magicinfo.restapi.schedule.model.TTV2FrameTemplateResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2LayoutDivisionFrameInfo;
import com.samsung.magicinfo.restapi.schedule.model.TTV2PublishingDeviceStatus;
import com.samsung.magicinfo.restapi.schedule.model.TTV2PublishingProgress;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleCommonDeletionResource;
import java.math.BigDecimal;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeleteParam;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteResult;
import com.samsung.magicinfo.restapi.schedule.model.TTV2LayoutDivisionLineInfo;

/**
 * Service behind the ad schedule editor. Each method works on a program held by the schedule
 * manager under the key session id + program id, and only touches the first frame of the first
 * channel.
 */
@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {
	
	protected final Logger logger = LoggingManagerV2.getLogger(getClass());
	
	ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
	
	private DeviceStatisticsDownloadService downloadService = null;
	
	public void setDownloadService(DeviceStatisticsDownloadService downloadService) {
		this.downloadService = downloadService;
	}
	
	/**
	 * 광고 스케줄 추가
	 * @throws Exception
	 * 
	 */
	@Override
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody addContent(String programId, String contentId, String slotId, String startDate, String startTime,
			String endDate, String endTime, HttpServletRequest request) throws Exception {
		ResponseBody responsebody = new ResponseBody();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		String sessionId = request.getSession().getId();		
		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		
		PlaylistInfoImpl.getInstance();
		
		//get parameter 
		programId = StrUtils.nvl(programId).equals("") ? "" : programId;
		// The draft is keyed by session id plus program id, so two sessions editing the same
		// program each work on their own entry.
		String CACHEDKEY = sessionId + programId;
		contentId = StrUtils.nvl(contentId).equals("") ? "" : contentId;
		slotId = StrUtils.nvl(slotId).equals("") ? "" : slotId;
		startDate = StrUtils.nvl(startDate).equals("") ? "" : startDate;
		startTime = StrUtils.nvl(startTime).equals("") ? "" : startTime;
		endDate = StrUtils.nvl(endDate).equals("") ? "" : endDate;
		endTime = StrUtils.nvl(endTime).equals("") ? "" : endTime;
		
		//기존 스케줄 정보 가져오기
		ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);			
		List<FrameEntity> frameList = program.getChannelList().get(0).getFrameList();
		
		// With no frame list, or no slot matching slotId, nothing is added and the result carries
		// no "status" entry.
		if(frameList != null) {		//any frame
			List<AdSlotEntity> slotList = frameList.get(0).getSlotList();
			for(int i=0;i < slotList.size(); i++) {
				// Only the matching slot gets the new schedule; other slots are left as they are.
				if(slotList.get(i).getSlot_id().equals(slotId)) {	//find slot
					List<AdScheduleEntity> scheduleList = slotList.get(i).getScheduleList();	//get schedules of slot
						
					// prevent null pointer exception
					if(scheduleList == null) {
						scheduleList = new ArrayList<AdScheduleEntity>();	
					}
					
					// Date and time are joined by a space before parsing, so both parts together
					// must fit this pattern. Otherwise parse throws ParseException and the add is
					// aborted.
					SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					
					//check overlap time
					for(AdScheduleEntity adSchedule : scheduleList) {
						Date oldStart;
						Date oldEnd;
						Date newStart;
						Date newStop;
						
						oldStart = transFormat.parse(adSchedule.getStart_date()+" "+adSchedule.getStart_time());
						oldEnd = transFormat.parse(adSchedule.getStop_date()+" "+adSchedule.getStop_time());
						newStart = transFormat.parse(startDate+" "+startTime);
						newStop = transFormat.parse(endDate+" "+endTime);
						
						if(isOverlapping(oldStart, oldEnd, newStart, newStop)) {
							throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CHECK_TIME_VALUE);
						}
					}
					
					//새 광고 스케쥴 생성
					String scheduleId = UUID.randomUUID().toString();
					AdScheduleEntity scheudle = new AdScheduleEntity();
					scheudle.setProgram_id(programId);
					// The content type is always PLAYLIST, and contentId is looked up as a
					// playlist in its active version.
					scheudle.setContent_type("PLAYLIST");
					
					PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
					Playlist playlist = pInfo.getPlaylistActiveVerInfo(contentId);
					
					// If no active playlist is found, the schedule is still added, but without a
					// content name or thumbnails.
					if(playlist != null) {
						// One thumbnail per content item, in the order the playlist returns them.
						List<Content> contentList = pInfo.getContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
						if(contentList != null) {
							List<AdThumbnailEntity> thumbnails = new ArrayList<AdThumbnailEntity>(); 
							for(Content content : contentList) {
								AdThumbnailEntity thumbnail = new AdThumbnailEntity();
								thumbnail.setFileId(content.getThumb_file_id());
								thumbnail.setFileName(content.getThumb_file_name());
								thumbnails.add(thumbnail);
							}
							scheudle.setThumbnailList(thumbnails);
						}
						scheudle.setContent_name(playlist.getPlaylist_name());
					}
					
					scheudle.setContent_id(contentId);
					scheudle.setSchedule_id(scheduleId);
					scheudle.setSlot_id(slotId);
					scheudle.setStart_date(startDate);
					scheudle.setStart_time(startTime);
					scheudle.setStop_date(endDate);
					scheudle.setStop_time(endTime);
					scheudle.setUser_id(userId);
					
					scheduleList.add(scheudle);														//new schedule add
					slotList.get(i).setScheduleList(scheduleList);									//ubdate shcedule in slot
					// Writes the edited program back under the same session key so later calls see
					// the new schedule.
					scheduleMgr.updateSchedule(program, CACHEDKEY);										//update rachae_map
					result.put("status", "success");
				}
			}
		}
		new Gson();
		responsebody.setItems(result);
		return responsebody;
	}
	
	/**
	 * 광고스케줄 화면 로드
	 * @throws Exception
	 * 
	 */
	@Override
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody loadAd(String programId, HttpServletRequest request) throws Exception {
		
		ResponseBody responsebody = new ResponseBody();
		
		//managers
		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();
		
		Locale locale = SecurityUtils.getLocale();
		
		//get ProgramEntity(scheudle) from rachae_map
		String sessionId = request.getSession().getId();		
		String CACHEDKEY = sessionId+programId;		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
		
		//set return value
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		//menu 에 들어갈 리스트 
		ArrayList <LinkedHashMap> buttons = new ArrayList<LinkedHashMap>();
		
		//저장 버튼 
		LinkedHashMap<String, Object> saveBtn = new LinkedHashMap<String, Object>();
		saveBtn.put("name",messageMgr.getMessageSource("COM_BUTTON_SAVE", locale) );
		saveBtn.put("id",  "scheduleSave");
		buttons.add(saveBtn);		
		
		//저장 버튼(다른 이름으로 저장) 
		LinkedHashMap<String, Object> saveAsBtn = new LinkedHashMap<String, Object>();
		saveAsBtn.put("name",messageMgr.getMessageSource("BUTTON_SAVE_AS_P", locale) );
		saveAsBtn.put("id",  "scheduleSaveAs");
		buttons.add(saveAsBtn);
		
		//취소 버튼(취소) 
		LinkedHashMap<String, Object> cancelBtn = new LinkedHashMap<String, Object>();
		cancelBtn.put("name",messageMgr.getMessageSource("BUTTON_CANCEL_P", locale) );
		cancelBtn.put("id",  "scheduleCancel");
		buttons.add(cancelBtn);
		
		
		//결과값 담기
		result.put("menu", buttons);
		
		//데이터 담기  
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		
		
		// An empty group name together with group id 0 means the program has no group yet, so a
		// default group is offered from the user's organization.
		if(program.getProgram_group_name().equals("") && program.getProgram_group_id() == 0 ) {
			//program group id  
			String userOrganization=userContainer.getUser().getOrganization();
			ProgramGroupInterface programGroupDao = ProgramGroupImpl.getInstance();
			if(userOrganization.equals("ROOT")) { //user의 organization이 ROOT인 경우 
				// ROOT users get the first top-level group and then its first child. The name
				// shown is "<top group> - <child>". If either list is empty, this throws.
				List<ProgramGroup> prgoramGroupList= programGroupDao.getChildGroupList(0, false);
				Long groupId=prgoramGroupList.get(0).getGroup_id();
				String orgranizationName=prgoramGroupList.get(0).getGroup_name();
				prgoramGroupList= programGroupDao.getChildGroupList(CommonUtils.safeLongToInt(groupId), false);
				data.put("programGroupId", String.valueOf(prgoramGroupList.get(0).getGroup_id()));
				data.put("programGroupName", orgranizationName+" - "+prgoramGroupList.get(0).getGroup_name());
			} else {
				// Other users get the first child group of their organization's program group.
				int groupId=programGroupDao.getProgramGroupForOrg(userOrganization);
				List<ProgramGroup> prgoramGroupList= programGroupDao.getChildGroupList(groupId, false);
				data.put("programGroupId", String.valueOf(prgoramGroupList.get(0).getGroup_id()));
				data.put("programGroupName", prgoramGroupList.get(0).getGroup_name());
			}
		}else{
			data.put("programGroupId", program.getProgram_group_id());
			data.put("programGroupName",  program.getProgram_group_name());
		}
		data.put("programName", program.getProgram_name());
		data.put("scheudleDesText", program.getDescription());
		result.put("data", data);
		
		responsebody.setStatus("Success");
		new Gson();
		
		//setting the last data and return reponseboody
		responsebody.setItems(result);	
		return responsebody;
	}
	 
	
	/**
	 * 광고스케줄에 사용한 event 리스트를 반환하고 이 정보를 기반으로 화면에 이벤트가 보여진다
	 * @throws Exception
	 * 
	 */
	@Override
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody getEvents(String programId, HttpServletRequest request) throws Exception {
		ResponseBody responsebody = new ResponseBody();
		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		
		String sessionId = request.getSession().getId();
		String CACHEDKEY = sessionId+programId;				
		
		DAOFactory.getPlaylistInfoImpl("PREMIUM");
		
		ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
		
		//set return value
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		List<LinkedHashMap<String, Object>> events = new ArrayList<LinkedHashMap<String, Object>>();
		
		List<AdSlotEntity> slotList = program.getChannelList().get(0).getFrameList().get(0).getSlotList();
		int index=0;
		for(AdSlotEntity slot : slotList) {
			List<AdScheduleEntity> scheduleList = slot.getScheduleList();
			if(scheduleList != null) {
				for(AdScheduleEntity scheudle : scheduleList) {
					LinkedHashMap<String, Object> slotMap = new LinkedHashMap<String, Object>();
					// Stored slot indexes start at 1, but the screen expects them to start at 0.
					slotMap.put("index", slot.getSlot_index()-1);
					slotMap.put("scheduleId", scheudle.getSchedule_id());
						
					//slotId
					slotMap.put("slotId", slot.getSlot_id());
					//get start/end time
					slotMap.put("start", scheudle.getStart_date()+" "+scheudle.getStart_time());
					slotMap.put("end", scheudle.getStop_date()+" "+scheudle.getStop_time());
					
					//contentId
					String contentId = scheudle.getContent_id();
					
					
					//color
					String color = getColor(index);
					slotMap.put("color", color);
					
					//set content name
					if(scheudle.getContent_name() != null) {
						slotMap.put("text",scheudle.getContent_name());
					}
					
					//info of thumbnail
					if(scheudle.getThumbnailList() != null ) {
						LinkedHashMap<String, Object> thumnailMap = new LinkedHashMap<String, Object>();
						List<AdThumbnailEntity> thumbnails = scheudle.getThumbnailList();
						for(AdThumbnailEntity thumbail : thumbnails) {
							thumnailMap.put("fileName", thumbail.getFileName());
							thumnailMap.put("fileId", thumbail.getFileId());
						}
						slotMap.put("thumbnails", thumbnails);
					}
					
					slotMap.put("contentId", contentId);
					slotMap.put("data", "");
					events.add(slotMap);
					index++;
				}
			}
		}
			
		result.put("events", events);
		responsebody.setStatus("Success");
		new Gson();
		
		//setting the last data and return reponseboody
		responsebody.setItems(result);	
		return responsebody;
	}

	/**
	 * 광고스케줄의 슬롯 옵션(길이, 슬롯 추가/삭제, 이름, 순서)을 변경한다
	 * @throws Exception
	 * 
	 */
	@Override
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody updateSlotOption(String programId, String duration, String slotIds, String slotNames, 
			String addSlots, String removeSlots, HttpServletRequest request) throws Exception {
		ResponseBody responsebody = new ResponseBody();
		
		//get parameter
		String sessionId = request.getSession().getId();	
		String CACHEDKEY = sessionId+programId;
		
		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();
		
		Locale locale = SecurityUtils.getLocale();
		
		duration = StrUtils.nvl(duration).equals("") ? "" : duration;
		slotIds = StrUtils.nvl(slotIds).equals("") ? "" : slotIds;
		slotNames = StrUtils.nvl(slotNames).equals("") ? "" : slotNames;
		addSlots = StrUtils.nvl(addSlots).equals("") ? "" : addSlots;		
		removeSlots = StrUtils.nvl(removeSlots).equals("") ? "" : removeSlots;
		
		String[] slotIdList = null ;
		if(slotIds != null && !slotIds.equals("")) {
			slotIdList = slotIds.split(",");
		}

		String[] slotNameList = null;
		if(slotNames != null && !slotNames.equals("")) {
			slotNameList = slotNames.split(",");
		}
		
		String[] addSlotList = null;
		if(addSlots != null && !addSlots.equals("")) {
			addSlotList = addSlots.split(",");			
		}

		String[] removeSlotList = null;
		if(removeSlots != null && !removeSlots.equals("")) {
			removeSlotList = removeSlots.split(",");
		}

		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		
		//get program entity from rachae_map
		ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
		// duration must be numeric. An empty or non-numeric value throws NumberFormatException
		// here, before any slot is changed.
		program.setAd_duration(Long.valueOf(duration));
		List<AdSlotEntity> adSlotList = program.getChannelList().get(0).getFrameList().get(0).getSlotList();
		
		if(removeSlotList != null && removeSlotList.length > 0 ) {
			//if removed slot, remove from slot list of schedule entity
			for(int i=0; i<adSlotList.size(); i++) {
				
				for(String removeSlotId : removeSlotList) {
					if(adSlotList.get(i).getSlot_id().equals(removeSlotId)) {
						adSlotList.remove(i);
						// the next slot has moved to index i, check it again
						i--;
						break;
					}
				}
			}
		}
		
		if(addSlotList != null && addSlotList.length > 0) {
			//if added new slot, add to schedule entity
			String frameId = program.getChannelList().get(0).getFrameList().get(0).getFrame_id();			
			String slotText = messageMgr.getMessageSource("MIS_SID_20_MIX_SLOT", locale); 
			// Drops the placeholder from the message, leaving the bare slot label used as the
			// default name for new slots.
			slotText = slotText.replace(" <<A>>", "");
			
			for(int i=0; i<addSlotList.length; i++) {
				AdSlotEntity slot = new AdSlotEntity();
				String slotId = addSlotList[i];
				slot.setSlot_id(slotId);
				slot.setProgram_id(programId);
				slot.setFrame_id(frameId);
				// New slots get indexes from 999 up. Unless slotIds gives them a position, they
				// sort after the existing slots, in the order they were added.
				slot.setSlot_index(i+999);
				slot.setSlot_name(slotText);
				// duration must also fit in an int here. A value that only fits a long passes the
				// parse above and fails at this point.
				slot.setDuration(Integer.valueOf(duration));
				adSlotList.add(slot);
			}
		}
		
		//set slot name and command index
		for(AdSlotEntity adSlot : adSlotList) {
			String slotId = adSlot.getSlot_id();
			// slotIds must be non-empty, since slotIdList is read here without a null check.
			// slotNames needs an entry at every position slotIds has. For example, slotIds "s2,s1"
			// with slotNames "Intro,Main" gives s2 index 1 named Intro and s1 index 2 named Main.
			for(int i=0; i<slotIdList.length; i++) {
				if(slotId.equals(slotIdList[i])) {
					// Positions in slotIds become 1-based indexes. Slots not listed keep their
					// previous index.
					adSlot.setSlot_index(i+1);
					adSlot.setSlot_name(slotNameList[i]);
					adSlot.setDuration(Integer.valueOf(duration));
				}
			}						
		}
		
		//sort slot list by index
		Collections.sort(adSlotList, new Comparator<AdSlotEntity>() {  
			  @Override
			  public int compare(AdSlotEntity o1, AdSlotEntity o2) { 
			      if (o1.getSlot_index() > o2.getSlot_index()) {
			          return 1;
			      }
			      else if (o1.getSlot_index() < o2.getSlot_index()) {
			          return -1;
			      }
			      return 0;
			  } 
		}); 		
				
		//update scheudle entity in rachae_map
		program.getChannelList().get(0).getFrameList().get(0).setSlotList(adSlotList);		
		// Stores the reordered slot list and new duration under the same session key for later
		// calls.
		scheduleMgr.updateSchedule(program, CACHEDKEY);
		
		responsebody.setStatus("Success");
		new Gson();
		
		//setting the last data and return reponseboody
		responsebody.setItems(result);	
		return responsebody;
	}
	
	/**
	 * 화면에 슬롯옵션 값을 반환한다
	 * @throws Exception
	 * 
	 */
	@Override
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody getSlotOptions(String programId, HttpServletRequest request) throws Exception {
		ResponseBody responsebody = new ResponseBody();
		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		
		String sessionId = request.getSession().getId();						
		String CACHEDKEY = sessionId+programId;		
		ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
		
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		List<LinkedHashMap<String, Object>> slots = new ArrayList<LinkedHashMap<String, Object>>();
		
		List<AdSlotEntity> slotList = program.getChannelList().get(0).getFrameList().get(0).getSlotList();
		// This is the program-level ad duration set by updateSlotOption, not a per-slot value.
		long duration = program.getAd_duration();
		
		// A missing slot list yields an empty "slots" array rather than an error.
		if(slotList != null) {
			for(AdSlotEntity slot : slotList) {
				LinkedHashMap<String, Object> slotMap = new LinkedHashMap<String, Object>();
				slotMap.put("slotName", slot.getSlot_name());
				slotMap.put("slotId", slot.getSlot_id());
				slotMap.put("index", slot.getSlot_index());
				
				slots.add(slotMap);
			}
		}
		
		result.put("slots", slots);
		result.put("duration", duration);
		
		responsebody.setStatus("Success");
		new Gson();
		
		//setting the last data and return reponseboody
		responsebody.setItems(result);	
		return responsebody;
	}


	@Deprecated
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody deleteContent(String programId, String scheduleId, String slotId, HttpServletRequest request) throws SQLException, Exception {
		ResponseBody responsebody = new ResponseBody();
		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		HttpSession session = request.getSession();
		String sessionId = session.getId();
		// The program being edited is cached per HTTP session under the session id followed by the
		// program id, so each session works on its own copy.
		String CACHEDKEY = sessionId + programId;
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		
		// An empty result from nvl becomes the empty string; any other value is kept as given, so
		// the equals checks below compare against these exact ids.
		scheduleId = StrUtils.nvl(scheduleId).equals("")? "" : scheduleId;
		slotId = StrUtils.nvl(slotId).equals("")? "" : slotId;

		ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
		if(program != null) {
			// Only the first frame of the first channel is read; slots in any other channel or
			// frame are never touched.
			List<AdSlotEntity> slotList = program.getChannelList().get(0).getFrameList().get(0).getSlotList();
			if(slotList != null) {
				for( int i=0; i<slotList.size(); i++ ) {
					if(slotList.get(i).getSlot_id().equals(slotId)) {
						List<AdScheduleEntity> scheduleList = slotList.get(i).getScheduleList();
						if(scheduleList != null) {
							for(int j=0; j<scheduleList.size(); j++) {
								if(scheduleList.get(j).getSchedule_id().equals(scheduleId)) {
									scheduleList.remove(j);
									// Each removal is written back to the session cache right away
									// under the same key.
									scheduleMgr.updateSchedule(program, CACHEDKEY);
									responsebody.setStatus("Success");
								}
							}
						}
					}
				}
			}
		}
		
		Gson g = new Gson();
		responsebody.setItems(result);
		return responsebody;
	}
	
	@Deprecated
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody updateContent(String programId, String scheduleId, String contentId, String slotId, 
			String startDate, String startTime, String endDate, String endTime, String oriSlotId, String changeSlot, HttpServletRequest request) throws Exception {
		ResponseBody responsebody = new ResponseBody<>();
		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		UserContainer userContainer = SecurityUtils.getUserContainer();		
		String userId = userContainer.getUser().getUser_id();
		HttpSession session = request.getSession();
		String sessionId = session.getId();
		String CACHEDKEY = sessionId + programId;
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		
		scheduleId = StrUtils.nvl(scheduleId).equals("")? "" : scheduleId;
		contentId = StrUtils.nvl(contentId).equals("")? "" : contentId;
		slotId = StrUtils.nvl(slotId).equals("")? "" : slotId;
		startDate = StrUtils.nvl(startDate).equals("")? "" : startDate;
		startTime = StrUtils.nvl(startTime).equals("")? "" : startTime;	
		endDate = StrUtils.nvl(endDate).equals("")? "" : endDate;
		endTime = StrUtils.nvl(endTime).equals("")? "" : endTime;	
		oriSlotId = StrUtils.nvl(oriSlotId).equals("")? "" : oriSlotId;
		// changeSlot defaults to "false", so the schedule is moved to another slot only when the
		// caller passes exactly "true".
		changeSlot = StrUtils.nvl(changeSlot).equals("")? "false" : changeSlot;
		
		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		
		// The program must already be cached for this session; the reads below assume a non-null
		// program.
		ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
		
		List<FrameEntity> frameList = program.getChannelList().get(0).getFrameList();
		if(frameList != null) {
			List<AdSlotEntity> slotList = frameList.get(0).getSlotList();
			for( int i=0; i<slotList.size(); i++ ) {
				if(changeSlot.equals("true")) {
					if(slotList.get(i).getSlot_id().equals(oriSlotId)) {
						List<AdScheduleEntity> scheduleList = slotList.get(i).getScheduleList();
						if(scheduleList != null) {
							for(int j=0; j<scheduleList.size(); j++) {
								if(scheduleList.get(j).getSchedule_id().equals(scheduleId)) {
									AdScheduleEntity schedule = scheduleList.get(j);
									List<AdSlotEntity> newSlotList = frameList.get(0).getSlotList();
									for(int k=0; k<newSlotList.size(); k++) {
										if(newSlotList.get(k).getSlot_id().equals(slotId)) {
											List<AdScheduleEntity> newScheduleList = newSlotList.get(k).getScheduleList();
											if(newScheduleList == null)
												newScheduleList  = new ArrayList<AdScheduleEntity>();
											
											SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");		
											
											// The schedule being edited is skipped by id, so it is
											// never checked against its own old times.
											for(AdScheduleEntity adSchedule : newScheduleList) {
												if(!adSchedule.getSchedule_id().equals(scheduleId)) {
													// Dates must be "yyyy-MM-dd" and times "HH:mm:ss",
													// because they are joined with a space before
													// parsing; a value in any other form makes parse
													// throw.
													Date oldStart = transFormat.parse(adSchedule.getStart_date()+" "+adSchedule.getStart_time());
													Date oldEnd = transFormat.parse(adSchedule.getStop_date()+" "+adSchedule.getStop_time());
		
													Date newStart = transFormat.parse(startDate+" "+startTime);
													Date newStop = transFormat.parse(endDate+" "+endTime);
													
													// The overlap check runs before the schedule leaves
													// its original slot, so a rejected move leaves the
													// cached program unchanged.
													if(isOverlapping(oldStart, oldEnd, newStart, newStop)) {
														throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CHECK_TIME_VALUE);
													}
												}
											}
											// The same schedule object is moved: it is taken out
											// of the original slot and appended to the target slot
											// after its fields are overwritten.
											scheduleList.remove(j);
											
											Date date = new Date();
											java.sql.Timestamp timestamp = new java.sql.Timestamp(date.getTime());
											schedule.setModify_date(timestamp);
											schedule.setContent_id(contentId);
											schedule.setSlot_id(slotId);
											schedule.setStart_date(startDate);
											schedule.setStart_time(startTime);
											schedule.setStop_date(endDate);
											schedule.setStop_time(endTime);
											schedule.setUser_id(userId);
											newScheduleList.add(schedule);
											
											// The list is set back on the slot because it may have
											// been newly created above when the slot had no
											// schedules.
											newSlotList.get(k).setScheduleList(newScheduleList);
											scheduleMgr.updateSchedule(program, CACHEDKEY);
											responsebody.setStatus("Success");
											// The move is done, so the search of target slots
											// stops here.
											break;
										}
									}
								}
							}
						}
					}
				} else {
					// Without a slot change, the schedule stays in slotId and is edited in place
					// after the same overlap check.
					if(slotList.get(i).getSlot_id().equals(slotId)) {
						List<AdScheduleEntity> scheduleList = slotList.get(i).getScheduleList();
						
						SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");		
						
						if(scheduleList != null) {
							for(AdScheduleEntity adSchedule : scheduleList) {
								if(!adSchedule.getSchedule_id().equals(scheduleId)) {
									Date oldStart = transFormat.parse(adSchedule.getStart_date()+" "+adSchedule.getStart_time());
									Date oldEnd = transFormat.parse(adSchedule.getStop_date()+" "+adSchedule.getStop_time());

									Date newStart = transFormat.parse(startDate+" "+startTime);
									Date newStop = transFormat.parse(endDate+" "+endTime);
									
									if(isOverlapping(oldStart, oldEnd, newStart, newStop)) {
										throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CHECK_TIME_VALUE);
									}
								}
							}
						}
						if(scheduleList != null) {
							for( int j=0; j<scheduleList.size(); j++ ){
								if(scheduleList.get(j).getSchedule_id().equals(scheduleId)) {
									// The content id is looked up as a playlist; the name and file
									// fields are replaced only when the lookup finds something,
									// and otherwise the old values stay.
									String playlistName = playlistInfo.getPlaylistName(contentId);
									if(playlistName != null) 
										scheduleList.get(j).setContent_name(playlistName);
									
									ContentFile contentFile = playlistInfo.getThumbFileInfo(contentId);
									ContentInfo cInfo = ContentInfoImpl.getInstance();
									if(contentFile != null) {
										scheduleList.get(j).setFileId(contentFile.getFile_id());
										scheduleList.get(j).setFileName(contentFile.getFile_name());
										// One thumbnail is added for each content item in the
										// playlist's active version, in the order that list
										// returns them.
										List<PlaylistContent> contentList = playlistInfo.getActiveVerContentList(contentId);
										List<AdThumbnailEntity> thumbnailList = new ArrayList<AdThumbnailEntity>();
										Content content = null;
										for(int k=0; k<contentList.size(); k++) {
											content = cInfo.getContentAndFileActiveVerInfo(contentList.get(k).getContent_id());
											AdThumbnailEntity thumbnail = new AdThumbnailEntity();
											thumbnail.setFileId(content.getThumb_file_id());
											thumbnail.setFileName(content.getThumb_file_name());
											thumbnailList.add(thumbnail);
										}
										scheduleList.get(j).setThumbnailList(thumbnailList);
									}
									
									scheduleList.get(j).setContent_id(contentId);
									scheduleList.get(j).setSlot_id(slotId);
									scheduleList.get(j).setStart_date(startDate);
									scheduleList.get(j).setStart_time(startTime);
									scheduleList.get(j).setStop_date(endDate);
									scheduleList.get(j).setStop_time(endTime);
									scheduleList.get(j).setUser_id(userId);
									
									// The modify date is the server's current time at the moment
									// of this update.
									Date date = new Date();
									java.sql.Timestamp timestamp = new java.sql.Timestamp(date.getTime());
									scheduleList.get(j).setModify_date(timestamp);
									
									scheduleMgr.updateSchedule(program, CACHEDKEY);
									responsebody.setStatus("Success");
									break;
								}
							}
						}
					}
				}
			}
		}
				
		responsebody.setItems(result);
		return responsebody;
	}
	
	@Deprecated
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody addSlot() {
		ResponseBody responsebody = new ResponseBody();
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		String slotId = UUID.randomUUID().toString();
		responsebody.setStatus("Success");
		result.put("slotId", slotId);
		responsebody.setItems(result);
		return responsebody;
	}
	
	@Deprecated
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody removeSlot(String programId, int slotIndex, String slotId, HttpServletRequest request) throws Exception {
		ResponseBody responsebody = new ResponseBody<>();
		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		HttpSession session = request.getSession();
		String sessionId = session.getId();
		String CACHEDKEY = sessionId + programId;
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		
		slotId = StrUtils.nvl(slotId).equals("")? "" : slotId;
				
		ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
		
		List<FrameEntity> frameList = program.getChannelList().get(0).getFrameList();
		if(frameList != null) {
			List<AdSlotEntity> slotList = frameList.get(0).getSlotList();
			for( int i=0; i<slotList.size(); i++ ) {
				if(slotList.get(i).getSlot_id().equals(slotId)) {
					slotList.remove(i);
					frameList.get(0).setSlotList(slotList);
				}
			}
			//Slot index 재설정
			Collections.sort(slotList, new Comparator<AdSlotEntity>() {
				@Override
				public int compare(AdSlotEntity o1, AdSlotEntity o2) {
					if(o1.getSlot_index() > o2.getSlot_index()) {
						return 1;
					} else if (o1.getSlot_index() < o2.getSlot_index()) {
						return -1;
					}
					return 0;
				}
			});
			
			// Indexes are renumbered from 1 with no gaps: slots at 1, 2 and 3 with 2 removed
			// become 1 and 2.
			int reIndex = 1;
			for(AdSlotEntity slot : slotList) {
				slot.setSlot_index(reIndex);
				reIndex++;
			}
			// The cache is updated even when no slot matched slotId, which leaves the slots in
			// order and renumbered.
			scheduleMgr.updateSchedule(program, CACHEDKEY);
			responsebody.setStatus("Success");
		}
		
		if(frameList != null) {
			List<LinkedHashMap<String, Object>> slots = new ArrayList<LinkedHashMap<String, Object>>();
			List<AdSlotEntity> slotList = frameList.get(0).getSlotList();
			// The returned index is the slot's position counted from 1, which matches the
			// renumbered slot_index.
			int index = 1;
			for(AdSlotEntity slot : slotList) {
				LinkedHashMap<String, Object> slotMap = new LinkedHashMap<String, Object>();
				slotMap.put("slotId", slot.getSlot_id());
				slotMap.put("slotName", slot.getSlot_name());
				slotMap.put("index", index);
				slots.add(slotMap);
				index++;
			}
			result.put("slots", slots);
		}
		responsebody.setItems(result);
		return responsebody;
	}
	
	@Deprecated
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody getSlot(String programId, HttpServletRequest request) throws Exception {
		ResponseBody responsebody = new ResponseBody<>();
		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		HttpSession session = request.getSession();
		String sessionId = session.getId();
		String CACHEDKEY = sessionId + programId;
		ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
		
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		List<LinkedHashMap<String, Object>> slots = new ArrayList<LinkedHashMap<String, Object>>();
		List<AdSlotEntity> slotList = program.getChannelList().get(0).getFrameList().get(0).getSlotList();
		if(slotList != null) {
			for(AdSlotEntity slot : slotList) {
				LinkedHashMap<String, Object> slotMap = new LinkedHashMap<String, Object>();
				slotMap.put("slotName", slot.getSlot_name());
				slotMap.put("slotId", slot.getSlot_id());
				// Here the index is the stored slot_index, not the position in the list.
				slotMap.put("index", slot.getSlot_index());
				slotMap.put("duration", slot.getDuration());
				slots.add(slotMap);
			}
		}
		result.put("slots", slots);
		responsebody.setStatus("Success");
		Gson g = new Gson();
		responsebody.setItems(result);
		return responsebody;
	}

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
	
	/**
	 * Non-admin roles get extra device group ids only when device permissions are on for the
	 * user's root organization; the result is a comma list, e.g. "5" with mapped groups 7 and 9
	 * gives "5,7,9". roleName must not be null.
	 */
	private String checkDeviceGroupAuth(
			String strProgId, 
			String strGroupId, 
			String userId, 
			String roleName,
			String productType) throws SQLException {
		
		UserInfo uInfo = UserInfoImpl.getInstance();
		long orgId = uInfo.getRootGroupIdByUserId(userId);
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		boolean permissions_func = serverSetupDao.checkPermissionsDeviceByOrgId(orgId);
		
		if(permissions_func && !roleName.equals("Administrator") && !roleName.equals("Server Administrator")){
			String result = strGroupId;
			
			DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
			List<DeviceGroup> deviceList = deviceGroupDao.getScheduleMappingDeviceGroupAuth(strProgId, userId, false);
			if(deviceList != null && deviceList.size() > 0 ){
				// No leading comma when strGroupId is empty, e.g. "" with groups 7 and 9 gives
				// "7,9".
				if(result.length()>0) result += ",";
				result += deviceList.get(0).getGroup_id();
				for(int i=1; i < deviceList.size() ; i++){
					result += "," + deviceList.get(i).getGroup_id();
				}
			}
			
			return result;
		}	
		
		return strGroupId;
	}
	
	
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2PageResource listContentScheduleAll(V2ScheduleFilter filter) throws Exception {
		//  그룹 READ 사용 권한 체크
		if(!StrUtils.nvl(filter.getGroupId()).equals("")){
			// The authority check runs before anything else, and a non-numeric group id throws
			// NumberFormatException here.
			RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, Long.parseLong(filter.getGroupId()));
		}
	
		
		
		final UserContainer userContainer = SecurityUtils.getUserContainer();
		String productType = "PREMIUM";
		ScheduleInterface infoDao = DAOFactory.getScheduleInfoImpl(productType);
		String contentExits = "Exists";
		String contentDExists =  "Does Not Exist";
		String creatorMapped = "Mapped";
		String creatorNotMapped = "Not Mapped";
		String strDefault = "Default";
		AbilityUtils abilityUtils = new AbilityUtils();
			
		String sort_name = "modify_date"; 
		String order_dir = null;
		int results   = 10;
		int		startIndex2	= 1;
		String searchText = null;
		String strGroup			= "";
		String strFrameCount = null;
		String strRootGroup = userContainer.getUser().getOrganization();
		String groupId			= null;
		String startModifiedDate	= "";
		String endModifiedDate		= "";
		// This stays "-1" only when no content ids, device group ids, modified dates or search
		// text are given; schedule types, group and sort never change it.
		String searchId = "-1";
		
		String strContentIds = "";
		List<String> contentIds = filter.getContentIds();
		if(contentIds!=null && contentIds.size()>0) {
			strContentIds = ConvertUtil.convertListToStringWithSeparator(contentIds, ",");
			searchId = "-2";
		}
		
		String strDeviceGroupIds = "";
		List<Long> deviceGroupIds = filter.getDevGroupIds();
		if(deviceGroupIds!=null && deviceGroupIds.size()>0) {
			strDeviceGroupIds = ConvertUtil.convertListToStringWithSeparator(deviceGroupIds, ",");
			searchId = "-2";
		}
		
		String strScheduleTypes = "";
		List<String> scheduleTypes = filter.getScheduleTypes();
		// A null list means no schedule type filter, but an empty list means the caller excluded
		// every type, so an empty page is returned without querying.
		if(scheduleTypes!=null){
			if(scheduleTypes.size()<=0) {
				// 조회 필터 상태에서 아무런 값이 없는 스케쥴 타입은
				// 어떤 스케쥴 타입 값도 조회 하지 않아야 하기 때문에.
				List<V2ContentScheduleAllListResource> dataList = new ArrayList<>();
				// The total is 0; start index and page size echo the filter so the client's paging
				// stays consistent.
				V2PageResource resource = V2PageResource.createPageResource(dataList, 0);
				resource.setStartIndex(filter.getStartIndex());
				resource.setPageSize(filter.getPageSize());
				return resource;
			}
			
			strScheduleTypes = ConvertUtil.convertListToStringWithSeparator(scheduleTypes, ",");
		}
		
		if(!StrUtils.nvl(filter.getStartModifiedDate()).equals("")){
			startModifiedDate = filter.getStartModifiedDate();
			searchId = "-2";
		}
		
		if(!StrUtils.nvl(filter.getEndModifiedDate()).equals("")){
			endModifiedDate = filter.getEndModifiedDate();
			searchId = "-2";
		}
		
		
		// Start index and page size always come from the filter, so the defaults set above never
		// reach the query.
		startIndex2     = filter.getStartIndex();
		results			= filter.getPageSize();
		
		
		if( !StrUtils.nvl(filter.getSearchText()).equals("") ){
			searchText = filter.getSearchText();
			searchId = "-2";
			// escape LIKE wildcard characters
			searchText = searchText.replaceAll("]", "^]");
	        searchText = searchText.replaceAll("%", "^%");
		}
		
		
		if(!StrUtils.nvl(filter.getGroupType()).equals("")){
			strGroup = filter.getGroupType();
		}
		
		
		if(!StrUtils.nvl(filter.getGroupId()).equals("")){
			groupId = filter.getGroupId();
		}
		
		// A sort column from the filter still overrides this, because it is applied afterwards.
		if(strGroup!=null && strGroup.equals("TRASH")) {
			sort_name = "modify_date"; 
		}		
		
		if(!StrUtils.nvl(filter.getSortColumn()).equals("")){
			sort_name = filter.getSortColumn();
		}
		
		if(!StrUtils.nvl(filter.getSortOrder()).equals("")){
			order_dir = filter.getSortOrder();
		}
		
		SelectConditionScheduleAdmin conditionList	= new SelectConditionScheduleAdmin();
		ListManager listMgr = new ListManager(infoDao, "commonlist");
		
		conditionList.setSearch_id(searchId);
		conditionList.setSort_name(sort_name);
		conditionList.setOrder_dir(order_dir);
		
		conditionList.setNameLike(searchText);
		conditionList.setGroupType(strGroup);
		conditionList.setFrameCount(strFrameCount);
		conditionList.setUserRootGroup(strRootGroup);
		conditionList.setDevice_type(filter.getDeviceType());
		conditionList.setStart_modified_date(startModifiedDate);
		conditionList.setEnd_modified_date(endModifiedDate);
		if(strContentIds!=null && !strContentIds.equals("")) {
			conditionList.setSelect_content_ids(strContentIds);
		}
		if(strDeviceGroupIds!=null && !strDeviceGroupIds.equals("")) {
			conditionList.setSelect_devgroup_ids(strDeviceGroupIds);
		}
		if(strScheduleTypes!=null && !strScheduleTypes.equals("")) {
			conditionList.setProgram_type(strScheduleTypes);
		}
		
		// The group id replaces the group type in the query condition only; strGroup keeps the
		// type, so the TRASH and "default" checks below still see the type.
		if(groupId != null)conditionList.setGroupType(groupId);
		 
		
		listMgr.addSearchInfo("condition", conditionList);
		listMgr.setLstSize(results);

		if( CommonUtils.isUsable(productType, new String[]{"PREMIUM"}) )
		{
			// TRASH, or a user without either authority, falls back to the per-user section, which
			// is narrowed to the user's own group id.
			if(!"TRASH".equals(strGroup) && (userContainer.checkAuthority("Content Schedule Write") || userContainer.checkAuthority("Content Schedule Read") )) {
				listMgr.setSection("getScheduleAdminInfo");

			}
			else
			{
				listMgr.setSection("getScheduleByUser");
				listMgr.addSearchInfo("UserGroupId", userContainer.getUser().getGroup_id());
			}
		}

		// Frame counts come from the same condition as the page, so every row on the page carries
		// the same joined frame string.
		List<ScheduleAdminEntity> frameList = infoDao.getDistinctFrames(conditionList);
		String strFrameVal = null;
		if( CommonUtils.isUsable(productType, new String[]{"PREMIUM"}) )
			strFrameVal = getFrameVal(frameList);
		
		PageManager pageMgr = null;
		List infoList = null;
		if( CommonUtils.isUsable(productType, new String[]{"PREMIUM"}) )
			infoList = listMgr.V2dbexecuteWithTypeFilter(startIndex2, results);
		else
			infoList = listMgr.V2dbexecute(startIndex2, results);
		pageMgr = listMgr.getPageManager();
		
		new ListEntity();
		int size = infoList.size();
		
		List<V2ContentScheduleAllListResource> dataList = new ArrayList<>();
		
		DeviceGroupInfo deviceGroupDao = null;
		if( CommonUtils.isUsable(productType, new String[]{"PREMIUM"}) ){
			deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		}

		for (int i = 0; i < size; i++) {
			CommonProgramEntity info1 = (CommonProgramEntity)infoList.get(i);
			V2ContentScheduleAllListResource data = new V2ContentScheduleAllListResource();
			data.setCheckbox("");
			String contentMapping = "";
			String defaultMapping = "";
			String deviceType = "iPLAYER";
			// These defaults are kept when the row has no device type.
			Float deviceTypeVersion = 1.0f;
			
			// The content id column holds a Y/N flag; any other value leaves the mapping empty. A
			// null value throws here.
			if (info1.getContent_id().equalsIgnoreCase("Y")){
				contentMapping   = contentExits;
			} else if (info1.getContent_id().equalsIgnoreCase("N")){
				contentMapping   = contentDExists;
			}
			
			if (info1.getCreator_group_attached() != null && info1.getCreator_group_attached().equalsIgnoreCase("N")){
				defaultMapping      = creatorNotMapped;
			} else if (info1.getCreator_group_attached() != null && info1.getCreator_group_attached().equalsIgnoreCase("Y")){
				defaultMapping      = creatorMapped;
			}
			
			 
			if( CommonUtils.isUsable(productType, new String[]{"PREMIUM"}) ){
				if(info1.getDevice_type() != null && !info1.getDevice_type().equalsIgnoreCase("")) {
					deviceType = info1.getDevice_type();
					deviceTypeVersion = info1.getDevice_type_version();
				}
				
				data.setDeviceType(deviceType);
				data.setDeviceTypeVersion(deviceTypeVersion);
				
				
			}
			
			data.setProgramName(info1.getProgram_name());
			data.setProgramId(info1.getProgram_id());
			data.setScheduleTypes(info1.getProgram_type());//스케줄 종류
			
			DownloadStatusInfo downloadInfo = DownloadStatusInfoImpl.getInstacne();


			Timestamp modifyTime = null;
			if (info1.getModify_date() != null)
				modifyTime = (info1.getModify_date());
			data.setModifyDate(modifyTime);	//수정일
			
			data.setIsSync(info1.getUse_sync_play());
			data.setIsVwl(info1.getUse_multi_vwl());
			data.setIsAdSchedule(info1.getUse_ad_schedule());
			
			if( CommonUtils.isUsable(productType, new String[]{"PREMIUM"}) ){
				
				List<DeviceGroup> deviceGroupList = null;
				if(deviceGroupDao!=null) {
					deviceGroupList = deviceGroupDao.getScheduleMappingDeviceGroupAuth(info1.getProgram_id(),null,true);
				}
				
				if(info1.getDevice_group_name() != null && !info1.getDevice_group_name().equals("")){
					
					if(deviceGroupList != null) {
						List<TTV2DeviceGroupInfo> deviceGroups = new ArrayList<>();
						for(DeviceGroup deviceGroup : deviceGroupList) {
							TTV2DeviceGroupInfo groupInfo = new TTV2DeviceGroupInfo();
							groupInfo.setGroupId(deviceGroup.getGroup_id());
							groupInfo.setGroupName(deviceGroup.getGroup_name());
							deviceGroups.add(groupInfo);
						}
						data.setDeviceGroups(deviceGroups);
					}
				}else{
					if (abilityUtils.checkAuthority("Device Read") )
					{
						String deviceGroupIdList = info1.getDevice_group_id();
						String deviceGroupNameList = info1.getDevice_group_name();
						
						if( deviceGroupIdList != null && !deviceGroupIdList.isEmpty() 
								&& deviceGroupNameList != null && !deviceGroupNameList.isEmpty() ) {
							String[] tempDeviceGroupIds = deviceGroupIdList.split(",");
							String[] tempDeviceGroupNames = deviceGroupNameList.split(",");
							
							List<TTV2DeviceGroupInfo> deviceGroups = new ArrayList<>();
							for(int j = 0; j < tempDeviceGroupIds.length; j++) {
								TTV2DeviceGroupInfo groupInfo = new TTV2DeviceGroupInfo();
								groupInfo.setGroupId(Long.parseLong(tempDeviceGroupIds[j]));
								groupInfo.setGroupName(tempDeviceGroupNames[j]);
								deviceGroups.add(groupInfo);
							}
							data.setDeviceGroups(deviceGroups);
						}
					} else {
						data.setDeviceGroups(null);
					}
				}
				
				DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
				boolean onVWLMenu = deviceGroupInfo.isVWLLayoutGroup(info1.getDevice_group_id());
				if (onVWLMenu)
				{
					data.setOnVWLMenu(true);
				}
				else {
					data.setOnVWLMenu(false);
				};
				// deviceGroupDao is set under the same product check as this block, so it is
				// non-null whenever this runs.
				int dCnt = deviceGroupDao.getCntDeviceInProgram(info1.getProgram_id());
				if(info1.getDevice_group_id() == null || info1.getDevice_group_id().equals("")){
					
				}else{
					// Download status is only looked up for programs mapped to device groups;
					// otherwise the publish counts and status stay unset.
					Object rtn[] = downloadInfo.getDownloadStatusListByProgramId(info1.getProgram_id(), dCnt);
					
					if(rtn != null && rtn[1]!=null) {
						Map resultMap = (Map) rtn[1];
						if(resultMap.get("deviceCount")!=null){
							data.setPublishTotalCount( (Integer) resultMap.get("deviceCount"));
						}
						
						if(resultMap.get("completeCount")!=null){
							data.setPublishCurrentCount( (Integer) resultMap.get("completeCount"));
						}
					}
					
					// Status codes map as 0 to published, 1 to publishing and 2 to waiting; any
					// other code gives an empty status.
					switch ((Integer)rtn[0]) {
					case 0:
						data.setPublishStatus("published");
						break;
					case 1:
						data.setPublishStatus("publishing");
						break;
					case 2:
						data.setPublishStatus("waiting");
						break;
					default : 
						data.setPublishStatus("");
						break;
					}
				}
				data.setDeviceCount(dCnt);
			}
			

			// For the "default" group type, both the group name and the group id are reported as
			// "Default" instead of the row's own group.
			if ("default".equalsIgnoreCase(strGroup)) {
				data.setGroupName(StrUtils.nvl(strDefault));
				data.setGroupId( StrUtils.nvl(strDefault) );
			}else {
				data.setGroupName(StrUtils.nvl(info1.getGroup_name()));//그룹이름
				data.setGroupId(String.valueOf(info1.getGroup_id())); // 그룹아이디
			}

			if( CommonUtils.isUsable(productType, new String[]{"PREMIUM"}) ){
				data.setChannelCount(info1.getChannelCount());//채널수
				data.setContentId(contentMapping);
				data.setCreatorMapped(defaultMapping);	//기본그룹에 등록되어 있는 스케쥴 표현을 위한 로직
				data.setFramevals(strFrameVal);
				
			}
			data.setContentExist( contentMapping);

			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
			ProgramEntity programEntity = scheduleInfo.getProgram(info1.getProgram_id());
			// An empty deploy time is reported when the program can no longer be found.
			data.setDeployTime(programEntity!=null? programEntity.getDeploy_time() : "");
			data.setUseSyncPlay(info1.getUse_sync_play());	//SyncPlay 여부
			Timestamp lastDeployTime = null;
			if (info1.getLastdeploy_date() != null)
				lastDeployTime = (info1.getLastdeploy_date());
			data.setLastdeployDate(lastDeployTime);	//최근 배포 일자
			
			dataList.add(data);
		}
		
		// Totals come from the page manager filled by the query above, not from the size of
		// dataList.
		V2PageResource resource = V2PageResource.createPageResource(dataList, pageMgr);
		resource.setStartIndex(startIndex2);
		resource.setPageSize(results);
		
		return resource;
	}
	
	
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	private String getFrameVal(final List<ScheduleAdminEntity>  frameList ) {
		StringBuffer		strFrameBuffer	= new StringBuffer();
		int frameCount	= 0;
		frameCount		= frameList.size();
		

		for(int i=0;i<frameCount;i++){
			if(i==0){
				strFrameBuffer.append(String.valueOf(frameList.get(i).getFrameCount()));
			}else{
				strFrameBuffer.append(":").append(String.valueOf(frameList.get(i).getFrameCount()));
			}
		}
		return strFrameBuffer.toString();	
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public ModelAndView contentScheduleExport(V2ScheduleFilter filter, String exportType, HttpServletResponse response,
											  String localeData) throws Exception {

		// The group check runs only when a group id is given; a non-numeric id makes
		// Long.parseLong throw before any query.
		if (!StrUtils.nvl(filter.getGroupId()).equals("")) {
			RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, Long.parseLong(filter.getGroupId()));
		}

		UserContainer userContainer = SecurityUtils.getUserContainer();

		//Resolve the bean
		String productType = "PREMIUM";
		ScheduleInterface infoDao = DAOFactory.getScheduleInfoImpl(productType);

		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		// Locale order: the request value first, then the user's saved locale, then "en" when both
		// are empty.
		if(StrUtils.nvl(localeData).equals("")) {
			String userLocale = SecurityUtils.getUserContainer().getUser().getLocale();
			if (userLocale == null || userLocale.equalsIgnoreCase("")) {
				localeData = "en";
			} else {
				localeData = userLocale;
			}
		}

		Locale locale = new Locale(localeData);

		String sort_name = null;
		String order_dir = null;
		int results = 10;

		int startIndex2 = 1;
		String searchText = null;
		String strGroup = "";
		String strFrameCount = null;
		String strRootGroup = userContainer.getUser().getOrganization();
		String groupId = null;

		String startModifiedDate = "";
		String endModifiedDate = "";
		// "-1" is a plain list; any content, device group, schedule type, date or text filter
		// below switches it to "-2" (advance search).
		String searchId = "-1";

		String strContentIds = "";
		List<String> contentIds = filter.getContentIds();
		if (contentIds != null && contentIds.size() > 0) {
			strContentIds = ConvertUtil.convertListToStringWithSeparator(contentIds, ",");

			searchId = "-2"; //advance search
		}

		String strDeviceGroupIds = "";
		List<Long> deviceGroupIds = filter.getDevGroupIds();
		if (deviceGroupIds != null && deviceGroupIds.size() > 0) {
			strDeviceGroupIds = ConvertUtil.convertListToStringWithSeparator(deviceGroupIds, ",");

			searchId = "-2"; //advance search
		}

		String strScheduleTypes = "";
		List<String> scheduleTypes = filter.getScheduleTypes();
		// A null list means no type filter, while an empty list means no type is wanted, so the
		// export goes out with no rows or columns.
		if (scheduleTypes != null) {
			if (scheduleTypes.size() > 0) {
				strScheduleTypes = ConvertUtil.convertListToStringWithSeparator(scheduleTypes, ",");

				searchId = "-2"; //advance search
			} else { //if scheduleTypes is empty, export a file without data
				Map<String, Object> dataMap = new HashMap<>();
				String fileExtension = "xls";
				if(exportType.equalsIgnoreCase("PDF")) {
					fileExtension = "pdf";
				}
				String fileName = "ScheduleList." + fileExtension;
				String sheetName = "Schedule";
				dataMap.put("fileName", fileName);
				dataMap.put("sheetName", sheetName);
				if(exportType.equalsIgnoreCase("PDF")) {
					PdfBuilder pdfView = new PdfBuilder();
					return new ModelAndView(pdfView, dataMap);
				} else {
					downloadService = new DeviceStatisticsDownloadService();
					downloadService.downloadExcelFile(dataMap, response);
				}

				return null;
			}
		}

		if (!StrUtils.nvl(filter.getStartModifiedDate()).equals("")) {
			startModifiedDate = filter.getStartModifiedDate();

			searchId = "-2"; //advance search
		}

		if (!StrUtils.nvl(filter.getEndModifiedDate()).equals("")) {
			endModifiedDate = filter.getEndModifiedDate();

			searchId = "-2"; //advance search
		}

		// Paging always comes from the filter, so the defaults of 1 and 10 above never reach the
		// query.
		startIndex2 = filter.getStartIndex();
		results = filter.getPageSize();

		if (!StrUtils.nvl(filter.getSearchText()).equals("")) {
			searchText = filter.getSearchText();

			searchId = "-2"; //advance search

			//escape query special characters
			searchText = searchText.replaceAll("\\[", "^["); //replace query '[' to '^['
			searchText = searchText.replaceAll("]", "^]"); //replace query ']' to '^]'
			searchText = searchText.replaceAll("%", "^%"); //replace query '%' to '^%'
		}

		if (!StrUtils.nvl(filter.getGroupType()).equals("")) {
			strGroup = filter.getGroupType();
		}

		if (!StrUtils.nvl(filter.getGroupId()).equals("")) {
			groupId = filter.getGroupId();
		}

		// Trash lists sort by modify_date unless the request names its own sort column below.
		if (strGroup != null) {
			if (strGroup.equals("TRASH")) {
				sort_name = "modify_date";
			}
		}

		if (!StrUtils.nvl(filter.getSortColumn()).equals("")) {
			sort_name = filter.getSortColumn();
		}
		if (!StrUtils.nvl(filter.getSortOrder()).equals("")) {
			order_dir = filter.getSortOrder();
		}

		SelectConditionScheduleAdmin conditionList = new SelectConditionScheduleAdmin();
		ListManager listMgr = new ListManager(infoDao, "commonlist");
		conditionList.setSearch_id(searchId);
		conditionList.setSort_name(sort_name);
		conditionList.setOrder_dir(order_dir);
		conditionList.setNameLike(searchText);
		conditionList.setGroupType(strGroup);
		conditionList.setFrameCount(strFrameCount);
		conditionList.setUserRootGroup(strRootGroup);
		conditionList.setDevice_type(filter.getDeviceType());

		conditionList.setStart_modified_date(startModifiedDate);
		conditionList.setEnd_modified_date(endModifiedDate);

		if (strContentIds != null && !strContentIds.equals("")) {
			conditionList.setSelect_content_ids(strContentIds);
		}

		if (strDeviceGroupIds != null && !strDeviceGroupIds.equals("")) {
			conditionList.setSelect_devgroup_ids(strDeviceGroupIds);
		}

		if (strScheduleTypes != null && !strScheduleTypes.equals("")) {
			conditionList.setProgram_type(strScheduleTypes);
		}

		// When a group id is given it replaces the group type in the condition, but strGroup keeps
		// the type for the trash test below.
		if (groupId != null) {
			conditionList.setGroupType(groupId);
		}
		listMgr.addSearchInfo("condition", conditionList);

		// productType is fixed to "PREMIUM" above, so these branches depend only on what isUsable
		// returns for that value.
		if (CommonUtils.isUsable(productType, new String[]{"PREMIUM"})) {
			// Trash, or a user with neither Write nor Read authority, gets only the schedules of
			// their own user group.
			if (strGroup.equals("TRASH") 
			        || !(userContainer.checkAuthority("Content Schedule Write") || userContainer.checkAuthority("Content Schedule Read"))) {                                
				listMgr.setSection("getScheduleByUser");
				listMgr.addSearchInfo("UserGroupId", userContainer.getUser().getGroup_id());
			} else {
				listMgr.setSection("getScheduleAdminInfo");
			}
		}

		//Query Results
		List<ScheduleAdminEntity> frameList = infoDao.getDistinctFrames(conditionList);

		String strFrameVal = null;

		if (CommonUtils.isUsable(productType, new String[]{"PREMIUM"})) {
			strFrameVal = getFrameVal(frameList);
		}

		List infoList = null;

		if (CommonUtils.isUsable(productType, new String[]{"PREMIUM"})) {
			// Fetches only one page (startIndex2, results), so the export holds that page, not
			// every match.
			infoList = listMgr.V2dbexecuteWithTypeFilter(startIndex2, results);
		} else {
			infoList = listMgr.V2dbexecute(startIndex2, results);
		}

		/* Attribute value settings and processing the contents */
		exportType = StrUtils.nvl(exportType).equals("") ? "EXCEL" : exportType;

		Map<String, Object> dataMap = new HashMap<String, Object>();
		String fileExtension = "xls";
		if(exportType.equalsIgnoreCase("PDF")) {
			fileExtension = "pdf";
		}
		String fileName = "ScheduleList." + fileExtension;
		String sheetName = "Schedule";

		// columnNames and fieldNames are parallel arrays, so each header sits at the same index as
		// its column key. Keep their lengths and order matched.
		if ("default".equalsIgnoreCase(filter.getGroupType())) {
			String msgScheduleName = rms.getMessage("TEXT_SCHEDULE_NAME_P", null, new Locale(locale.getLanguage()));
			String msgDeviceGroup = rms.getMessage("TEXT_DEVICE_GROUP_P", null, new Locale(locale.getLanguage()));
			String msgLastDeployDate = rms.getMessage("TEXT_LASTDEPLOY_DATE_P", null, new Locale(locale.getLanguage()));
			String msgCreatorMapped = rms.getMessage("text.default_map", null, new Locale(locale.getLanguage()));

			String colunmNames[] = { "program_name", "device_group_name", "lastdeploy_date", "creator_group_attached" };

			String fieldNames[] = { msgScheduleName, msgDeviceGroup, msgLastDeployDate, msgCreatorMapped };

			dataMap.put("columnNames", colunmNames);
			dataMap.put("fieldNames", fieldNames);
		} else {
			String msgScheduleName = rms.getMessage("TEXT_SCHEDULE_NAME_P", null, new Locale(locale.getLanguage()));
			String msgDeviceGroup = rms.getMessage("TEXT_DEVICE_GROUP_P", null, new Locale(locale.getLanguage()));
			String msgScheduleGroup = rms.getMessage("TEXT_SCHEDULE_GROUP_P", null, new Locale(locale.getLanguage()));
			String msgChannelCount = rms.getMessage("MIS_TEXT_CHANNEL_COUNT_P", null,
					new Locale(locale.getLanguage()));
			String msgLastModifyDate = rms.getMessage("TEXT_LASTDEPLOY_DATE_P", null,
					new Locale(locale.getLanguage()));

			String colunmNames[] = { "program_name", "group_name", "channelCount", "device_group_name", "modify_date"
					};

			String fieldNames[] = { msgScheduleName, msgScheduleGroup, msgChannelCount, msgDeviceGroup,
					msgLastModifyDate };

			dataMap.put("columnNames", colunmNames);
			dataMap.put("fieldNames", fieldNames);
		}

		//Setting ObjectArray variables from the List
		int dataListSize = infoList.size();
		// The export views read "dataList" as an Object array, so the list is copied into one.
		Object[] dataList = new Object[dataListSize];
		for (int index = 0; index < dataListSize; index++) {
			dataList[index] = infoList.get(index);
		}

		dataMap.put("fileName", fileName);
		dataMap.put("sheetName", sheetName);
		dataMap.put("dataList", dataList);

		// PDF returns a view for Spring to render. Excel is written straight to the response, and
		// null tells Spring there is no view.
		if(exportType.equalsIgnoreCase("PDF")) {
			PdfBuilder pdfView = new PdfBuilder();
			return new ModelAndView(pdfView, dataMap);
		} else {
			downloadService = new DeviceStatisticsDownloadService();
			downloadService.downloadExcelFile(dataMap, response);
		}

		return null;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2ScheduleSelectChannelResource scheduleSelectChannel(String programId, String channelNo, String sessionId)
			throws Exception {

		// 공통 권한 제어
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);

		// The cache key is the plain concatenation of session and program id, so each session
		// edits its own copy of the program.
		String CACHEDKEY = sessionId + programId;

		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;

		boolean SlmLicenseCheck = false;

		// A missing key leaves its flag false; the value is otherwise parsed with
		// Boolean.parseBoolean, so only "true" in any case counts.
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
		// Any one registered license turns on both bRegLicLfd and SlmLicenseCheck.
		if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}


		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();

		MenuEntity resultMenu = new MenuEntity();
		resultMenu.setMenuName("scheduleTab");

		// A non-numeric channelNo throws NumberFormatException here.
		int no = Integer.valueOf(channelNo);

		ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
		V2ScheduleSelectChannelResource channel = new V2ScheduleSelectChannelResource();
		if (program != null) {
			if (program.getChannelList() != null) {
				for (ChannelEntity channelEntity : program.getChannelList()) {

					// If no channel matches, the resource goes back with its defaults. If several
					// match, the last one wins.
					if (channelEntity.getChannel_no() == no) {
						channel.setChannelNo(channelEntity.getChannel_no());
						channel.setChannelName(channelEntity.getChannel_name());
						channel.setChannelDes(channelEntity.getChannel_description());
						if (channelEntity.getFrameList() != null) {
							// Only the first frame of the channel is reported. A non-null but
							// empty frame list makes get(0) throw.
							channel.setFrameId(channelEntity.getFrameList().get(0).getFrame_id());
							channel.setFrameName(channelEntity.getFrameList().get(0).getFrame_name());
							channel.setFrameIndex(channelEntity.getFrameList().get(0).getFrame_index());
							channel.setIsMainFrame(channelEntity.getFrameList().get(0).getIs_main_frame());
							channel.setX(channelEntity.getFrameList().get(0).getX());
							channel.setY(channelEntity.getFrameList().get(0).getY());
							channel.setWidth(channelEntity.getFrameList().get(0).getWidth());
							channel.setHeight(channelEntity.getFrameList().get(0).getHeight());
							channel.setLineData(channelEntity.getFrameList().get(0).getLine_data());
							if (channelEntity.getFrameList().get(0).getAuthorityList() != null)
								channel.setAuthority(channelEntity.getFrameList().get(0).getAuthorityList().toString());
						}
					}
				}
			}
		} else {

			// A missing cached program means the session never loaded it, or it has been dropped;
			// this is reported as data not found.
			logger.info("[MagicInfo_Schedule] program null : " + programId);

			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program");

		}

		return channel;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2ScheduleAddChannelResource scheduleAddChannel(String programId, String sessionId) throws Exception {

		// 공통 권한 제어
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);

		String CACHEDKEY = sessionId + programId;

		V2ScheduleAddChannelResource resource = new V2ScheduleAddChannelResource();

		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;

		boolean SlmLicenseCheck = false;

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

		if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}

		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();

		MenuEntity resultMenu = new MenuEntity();
		resultMenu.setMenuName("scheduleTab");

		LinkedHashMap<String, List<String>> contentCountMap = new LinkedHashMap<String, List<String>>();

		ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);

		if (program == null) {
			logger.info("[MagicInfo_Schedule] program null : " + programId);
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program");
		}

		List<ChannelEntity> list = program.getChannelList();

		// With no channels at all, nothing is added and the resource carries only the program id.
		if (list != null && list.size() > 0) {

			// This stays 1 when numbers 1 to 99 are all taken, so the new channel then reuses
			// number 1.
			int channelNum = 1;

			List<Integer> channelList = new ArrayList<Integer>();

			for (ChannelEntity channel : list)
				channelList.add(channel.getChannel_no());

			// first free channel number, 1 to 99
			for (int i = 1; i < 100; i++)
				if (!channelList.contains(i)) {
					// For example, existing channels {1, 2, 4} give 3.
					channelNum = i;
					break;
				}

			// The new channel is appended to the cached program's own list, and the program is
			// then stored back under the same key so later calls in this session see it.
			program.getChannelList().add(scheduleMgr.addChannel(programId, channelNum, "New Channel"));

			scheduleMgr.setScheudle(CACHEDKEY, program);

			resource.setChannelNum(channelNum);
		}

		resource.setProgramId(programId);

		return resource;
	}

	@Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
    public V2ScheduleDeleteChannelResource scheduleDelChannel(String programId, int removeChannel, String sessionId) throws Exception
    {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);
		
		// The same session/program key is used to read the copy and to write it back. The write is
		// what makes the change visible to later calls.
		String CACHEDKEY = sessionId + programId;
		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;

		if(CommonConfig.get("BOOL_REG_LIC_LFD") != null)
		{
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		}

		if (CommonConfig.get("BOOL_REG_LIC_SOC" ) != null)
		{
			bool_reg_lic_soc =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		}
		
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID" ) != null)
		{
			bool_reg_lic_android =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		}
		
        if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) {
            bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
        }

		if (CommonConfig.get("BOOL_REG_LIC_LITE" ) != null)
		{
			bool_reg_lic_lite =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		}
		if( bool_reg_lic_soc|| bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite )
		{
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}
		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		MenuEntity resultMenu = new MenuEntity();
		resultMenu.setMenuName("scheduleTab");

		V2ScheduleDeleteChannelResource result = new V2ScheduleDeleteChannelResource();
		
        {
        	// Removes the first channel whose number equals removeChannel. If no channel matches,
        	// nothing is removed, but the copy is still stored again.
        	ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
        	List<ChannelEntity> channels = program.getChannelList();

        	// The program is written back only when it has at least one channel. With an empty or
        	// absent list, nothing is stored.
        	if( (channels != null) && (channels.size() > 0)){
        		Iterator <ChannelEntity> nextChannel = channels.iterator();
        		while (nextChannel.hasNext()){
        			ChannelEntity channel = nextChannel.next();
        			int channelNo = channel.getChannel_no();
        			if(channelNo == Integer.valueOf(removeChannel).intValue()){
        				nextChannel.remove();
        				break;
        			}
        		}

        		scheduleMgr.setScheudle(CACHEDKEY , program);
        	}
        }
        
        // The response repeats the request values, whether or not a channel was actually removed.
        result.setProgramId(programId);
        result.setRemoveChannel(removeChannel);

		return result;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
    public V2ScheduleEditChannelResource scheduleEditChannel(String programId, String channelList, V2ScheduleEditChannelFilter filter, String sessionId) throws Exception 
    {
    	RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);
    	
    	// Edits are applied to the cached copy for this session and program, then saved under the
    	// same key.
    	String CACHEDKEY = sessionId + programId;
		V2ScheduleEditChannelResource resource = new V2ScheduleEditChannelResource();

		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;

		if(CommonConfig.get("BOOL_REG_LIC_LFD") != null)
		{
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		}

		if (CommonConfig.get("BOOL_REG_LIC_SOC" ) != null)
		{
			bool_reg_lic_soc =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		}
		
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID" ) != null)
		{
			bool_reg_lic_android =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		}
		
        if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) {
            bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
        }

		if (CommonConfig.get("BOOL_REG_LIC_LITE" ) != null)
		{
			bool_reg_lic_lite =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		}
		if( bool_reg_lic_soc|| bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite )
		{
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}

        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();

		MenuEntity resultMenu = new MenuEntity();
		resultMenu.setMenuName("scheduleTab");

		// channelList holds comma-separated "oldNo:newNo:name" entries. An empty string means no
		// renames or renumbers.
		String channelNo = StrUtils.nvl(channelList.equals("")?"":channelList);
		String[] ChannelArray = null;
		if(!channelNo.equals("")){
			ChannelArray = channelNo.split(",");
		}

		String[] removeChanneArray = null;
		if(( filter.getRemoveChannelList()) != null){
			removeChanneArray = new String[filter.getRemoveChannelList().size()];
			for(int i =0 ; i< filter.getRemoveChannelList().size() ;i++){
				if(!filter.getRemoveChannelList().get(i).equals("")){
					removeChanneArray[i] = filter.getRemoveChannelList().get(i);
				}
			}
		}

		String[] newChannelArray = null;
		if(( filter.getNewChannelList()) != null){
			newChannelArray = new String[filter.getNewChannelList().size()];
			for(int i =0 ; i< filter.getNewChannelList().size() ;i++){
				if(filter.getNewChannelList().get(i) != ""){
					newChannelArray[i] = filter.getNewChannelList().get(i);
				}
			}
		}

		/* session/program Id 에 해당되는 프로그램 정보를 가져옴. */
        ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);

        // Removals run before renames, so a rename entry for a channel that was just removed
        // matches nothing.
        List<ChannelEntity> channels = program.getChannelList();
        Iterator <ChannelEntity> nextChannel = channels.iterator();
        while (nextChannel.hasNext()){
			ChannelEntity channel = nextChannel.next();
			int channelNum = channel.getChannel_no();
			// A channel is dropped when its number appears in the filter's remove list.
			if((removeChanneArray != null) && (removeChanneArray.length > 0)){
				for(int i=0 ; i < removeChanneArray.length ; i++){
					if(channelNum == Integer.valueOf(removeChanneArray[i]).intValue()){
						nextChannel.remove();
					}
				}
			}
        }

		// 채널을 삭제된 목록과 신규 채널 목록과 비교해서 기존 채널명, 채널 번호를 변경함.
		if( (ChannelArray != null) && (ChannelArray.length > 0)){
			for(int i=0;i<ChannelArray.length;i++){
				// The limit of 3 keeps any further colons inside the name. For example, "2:5:A:B"
				// gives old number 2, new number 5 and name "A:B". Entries with fewer than three
				// parts are skipped.
				String[] channelInfo = ChannelArray[i].split(":", 3);
				if(channelInfo.length == 3){
					for(int index=0;index<channels.size();index++){
						// The flag marks a channel that has already been renumbered in this
						// request, so a later entry cannot match it under its new number. For
						// example, with "1:2:X,2:3:Y", the former channel 1 becomes 2 and is
						// flagged. The entry "2:3:Y" then changes only the original channel 2.
						if( !channels.get(index).getFlag() && (Integer.valueOf(channelInfo[0]).intValue() == channels.get(index).getChannel_no())){
							
							// When the number changes, the new number is copied down to every
							// frame and every content schedule in that channel. This keeps all of
							// them consistent with the channel.
							if(Integer.valueOf(channelInfo[0]).intValue() != Integer.valueOf(channelInfo[1]).intValue()){
								channels.get(index).setFlag(true);
								
								program.getChannelList().get(index).setChannel_name(channelInfo[2]);
								program.getChannelList().get(index).setChannel_no(Integer.valueOf(channelInfo[1]));
								
								if(program.getChannelList().get(index).getFrameList() != null && program.getChannelList().get(index).getFrameList().size() > 0){
									
									for(int frameIndex=0;frameIndex < program.getChannelList().get(index).getFrameList().size();frameIndex++){
										
										program.getChannelList().get(index).getFrameList().get(frameIndex).setChannel_no(Integer.valueOf(channelInfo[1]));
										if(program.getChannelList().get(index).getFrameList().get(frameIndex).getScheduleList() !=null && program.getChannelList().get(index).getFrameList().get(frameIndex).getScheduleList().size() > 0){
											for(int scheduleIndex=0;scheduleIndex<program.getChannelList().get(index).getFrameList().get(frameIndex).getScheduleList().size();scheduleIndex++){
												program.getChannelList().get(index).getFrameList().get(frameIndex).getScheduleList().get(scheduleIndex).setChannel_no(Integer.valueOf(channelInfo[1]));
											}
										}
									}
								}
							}
							else{
								program.getChannelList().get(index).setChannel_name(channelInfo[2]);
							}
						}
					}
				}
			}
		}

		// 수정된 채널 정보를 flag 초기화 수정된 schedule 저장
		for(ChannelEntity channel : channels) {
			// Flags are cleared before saving, so no channel stays marked in the stored schedule
			// or in the next request.
			channel.setFlag(false);
    	}

		scheduleMgr.updateSchedule(program, CACHEDKEY);
		
		ArrayList<LinkedHashMap> channelMap = new ArrayList<LinkedHashMap>();
        for(int i = 0 ; i < program.getChannelList().size() ; i++){
        	ChannelEntity channelEntity = program.getChannelList().get(i);
        	// The first channel in list order becomes the default. Its first frame's id becomes
        	// the default frame, so that channel needs at least one frame.
        	if(i==0) {
        		resource.setDefaultChannelNo(channelEntity.getChannel_no());
        		resource.setDefaultChannelName(channelEntity.getChannel_name());
        		resource.setDefaultFrameId(channelEntity.getFrameList().get(0).getFrame_id());
        	}
        	// LinkedHashMap keeps the keys in insertion order: channelNo, channelName, channelDes.
        	LinkedHashMap<String, Object> channel = new LinkedHashMap<String, Object>();
        	channel.put("channelNo", channelEntity.getChannel_no());
        	channel.put("channelName", channelEntity.getChannel_name());
        	channel.put("channelDes", channelEntity.getChannel_description());
        	
        	channelMap.add(channel);
        }
        
        resource.setChannelMap(channelMap);
		return resource;
	}

    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
    public V2ScheduleLoadChannelResource scheduleLoadChannel( String programId, String sessionId, String elementId) throws Exception 
    {
    	RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);
    	
    	// The channel layout is read from this session's cached copy, not from stored data.
    	String CACHEDKEY = sessionId + programId;
		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;
		if(CommonConfig.get("BOOL_REG_LIC_LFD") != null)
		{
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		}

		if (CommonConfig.get("BOOL_REG_LIC_SOC" ) != null)
		{
			bool_reg_lic_soc =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		}
		
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID" ) != null)
		{
			bool_reg_lic_android =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		}
		
        if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) {
            bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
        }
        
		if (CommonConfig.get("BOOL_REG_LIC_LITE" ) != null)
		{
			bool_reg_lic_lite =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		}
		if( bool_reg_lic_soc|| bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage|| bool_reg_lic_lite )
		{
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}

        MessageSourceManagerImpl.getInstance();
        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		MenuEntity resultMenu = new MenuEntity();
		resultMenu.setMenuName("scheduleTab");
        ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
        V2ScheduleLoadChannelResource result = new V2ScheduleLoadChannelResource();
        LinkedHashMap<String, String> programMap = new LinkedHashMap<String, String>();
        
        // If no copy is cached for this session and program, the call ends with DATA_NOT_FOUND.
        if(program != null) {
        	ArrayList<LinkedHashMap> channelList = new ArrayList<LinkedHashMap>();
        	
        	programMap.put("aspectRatio", program.getAspect_ratio());
        	programMap.put("resolution", program.getResolution());
        	programMap.put("programName", program.getProgram_name());
        	
        	if(program.getChannelList() != null) {
        		for(int i = 0 ; i < program.getChannelList().size() ; i++) {
        			LinkedHashMap<String, Object> channel = new LinkedHashMap<String, Object>();
        			ChannelEntity channelEntity = program.getChannelList().get(i);
        			
        			channel.put("channelNo", channelEntity.getChannel_no());
        			channel.put("channelName", channelEntity.getChannel_name());
        			channel.put("channelDes", channelEntity.getChannel_description());
        			
        			channelList.add(channel);
        			// The "frame" key is added only when the channel has a frame list. Channels
        			// without one are still listed, with no "frame" entry.
        			if(channelEntity.getFrameList() != null) {
        				ArrayList<LinkedHashMap> frameList = new ArrayList<LinkedHashMap>();
        				for(int j = 0 ; j < channelEntity.getFrameList().size() ; j++) {
        					LinkedHashMap<String, Object> frameMap = new LinkedHashMap<String, Object>();
        					FrameEntity frame = channelEntity.getFrameList().get(j);
        					
        					frameMap.put("frameId", frame.getFrame_id());
        					frameMap.put("frameName", frame.getFrame_name());
        					frameMap.put("frameIndex", frame.getFrame_index());
        					frameMap.put("isMainFrame", frame.getIs_main_frame());
        					frameMap.put("x", frame.getX());
        					frameMap.put("y", frame.getY());
        					frameMap.put("width", frame.getWidth());
        					frameMap.put("height", frame.getHeight());
        					frameMap.put("lineData", frame.getLine_data());
        					// The authority list is sent as its toString() text, and only when it
        					// is present.
        					if(frame.getAuthorityList() != null) {
        						frameMap.put("authority", frame.getAuthorityList().toString());
        					}
        					frameList.add(frameMap);
        				}
        				channel.put("frame", frameList);
        			}
        		}
        	}
        	
        	
        	// The buttons are returned in display order: Save, then the optional Save As, then
        	// Cancel.
        	ArrayList<LinkedHashMap> buttons = new ArrayList<LinkedHashMap>();
        	
        	LinkedHashMap<String, Object> saveBtn = new LinkedHashMap<String, Object>();
        	saveBtn.put("name", "Save");
        	saveBtn.put("id", "scheduleSave");
        	buttons.add(saveBtn);
        	
            // Save As is offered only when opened from "editScheduleCreate" and the program has a
            // type other than VWL or SYNC. A program with a null type never gets it.
            if(elementId.equals("editScheduleCreate") && program.getProgram_type() != null && !program.getProgram_type().equals("VWL") && !program.getProgram_type().equals("SYNC")) {        
            	LinkedHashMap<String, Object> saveBtnAs = new LinkedHashMap<String, Object>();
            	saveBtnAs.put("name", "Save As");
            	saveBtnAs.put("id", "scheduleSaveAs");
            	buttons.add(saveBtnAs);
            }
            
            LinkedHashMap<String, Object> cancelBtn = new LinkedHashMap<String, Object>();
            cancelBtn.put("name", "Cancel");
            cancelBtn.put("id", "scheduleCancel");
            buttons.add(cancelBtn);
            
            result.setProgram(programMap);
            result.setMenu(buttons);
            result.setChannel(channelList);
            
            return result;
        }else {
            logger.info("[MagicInfo_Schedule] program null : " + programId);
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program");
        }
	}

    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
    public List<V2ContentScheduleBlockResource> scheduleGetEvent(String programId, String sessionId, String channelNo,
            String frameId) throws Exception {
        // Checked against programId before the cache is read, so a caller without rights to this
        // program gets nothing from it.
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE,
                programId);
        // The cache key is sessionId and programId joined with no separator; the same key is used
        // to read the program here and to write it back after the loop.
        String CACHEDKEY = sessionId + programId;
        boolean bRegLicLfd = false;
        boolean bool_reg_lic_soc = false;
        boolean bool_reg_lic_android = false;
        boolean bool_reg_lic_sinage = false;
        boolean bool_reg_lic_lite = false;
        boolean SlmLicenseCheck = false;

        // A missing key leaves the flag false, and Boolean.parseBoolean gives true only for "true"
        // in any letter case, so any other value also counts as false.
        if (CommonConfig.get("BOOL_REG_LIC_LFD") != null)
            bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));

        if (CommonConfig.get("BOOL_REG_LIC_SOC") != null)
            bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));

        if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null)
            bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));

        if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null)
            bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));

        if (CommonConfig.get("BOOL_REG_LIC_LITE") != null)
            bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));

        // Any one of the five flags turns on both bRegLicLfd and SlmLicenseCheck.
        if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
            bRegLicLfd = true;
            SlmLicenseCheck = true;
        }

        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
        MenuEntity resultMenu = new MenuEntity();
        resultMenu.setMenuName("scheduleTab");

        ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
        PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
        PlaylistDao playlistDao = new PlaylistDao();
        List<V2ContentScheduleBlockResource> events = new ArrayList<>();
        // Every exception in this block is logged and swallowed, including the DATA_NOT_FOUND
        // errors thrown below, so the caller gets an empty or partly filled list instead of an
        // error.
        try {
            long maxIndex = 0;
            if (program == null) {
                logger.info("[MagicInfo_Schedule] program null : " + programId);
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program");
            }

            program.getDevice_type();
            List<ChannelEntity> channelList = program.getChannelList();
            if (channelList == null) {
                logger.info("[MagicInfo_Schedule] channelList null : " + programId);
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "channel list in the program");
            }

            for (int i = 0; i < channelList.size(); i++) {
                // channelNo is parsed for each channel compared; a null or non-numeric value
                // throws, which ends in the catch with an empty list.
                if (channelList.get(i).getChannel_no() == Integer.valueOf(channelNo).intValue()) {
                    List<FrameEntity> frameList = channelList.get(i).getFrameList();

                    if (frameList == null) {
                        logger.info("[MagicInfo_Schedule] frameList null : " + programId);
                        throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "frame list in the program");
                    }

                    List<LinkedHashMap<String, Object>> frameLists = new ArrayList<>();
                    for (int j = 0; j < frameList.size(); j++) {
                        new V2ContentScheduleFrameResource();
                        FrameEntity frame = frameList.get(j);
                        LinkedHashMap<String, Object> frameMap = new LinkedHashMap<>();
                        frameMap.put("frameId", frame.getFrame_id());
                        frameMap.put("frameName", frame.getFrame_name());
                        frameMap.put("frameIndex", frame.getFrame_index());
                        frameMap.put("isMainFrame", frame.getIs_main_frame());
                        frameMap.put("x", frame.getX());
                        frameMap.put("y", frame.getY());
                        frameMap.put("width", frame.getWidth());
                        frameMap.put("height", frame.getHeight());
                        frameMap.put("lineData", frame.getLine_data());
                        frameLists.add(frameMap);

                        // Frame ids are compared with equals on the frame's own id, so a frame
                        // with a null id throws here; only the frame matching frameId yields
                        // events.
                        if (frameList.get(j).getFrame_id().equals(frameId)) {
                            List<ContentsScheduleEntity> sList = frameList.get(j).getScheduleList();
                            // get Schedule List for calender
                            if (sList != null) {
                                for (int k = 0; k < sList.size(); k++) {
                                    V2ContentScheduleBlockResource event = new V2ContentScheduleBlockResource();
                                    String contentType = sList.get(k).getContent_type();
                                    event.setId(sList.get(k).getSchedule_id());
                                    // Playlist type "5" is checked before contentType and wins
                                    // over it; when its file name or file id is missing, the
                                    // placeholder thumbnail name and id are used.
                                    if (sList.get(k).getPlaylist_type() != null
                                            && sList.get(k).getPlaylist_type().equals("5")) {
                                        event.setPlaylistType("5");
                                        if (sList.get(k).getFile_name() != null
                                                && sList.get(k).getFile_id() != null) {
                                            event.setFileName(sList.get(k).getFile_name());
                                            event.setFileId(sList.get(k).getFile_id());
                                        } else {
                                            event.setFileName("NOIMAGE_THUMBNAIL.PNG");
                                            event.setFileId("NOIMAGE_THUMBNAIL");
                                        }
                                    } else if (contentType.equals("PLAYLIST")) {
                                        // Thumbnail lookup order: the playlist's own thumb file,
                                        // then the thumb of the first content in the active
                                        // playlist version; if both fail, file name and id stay
                                        // unset.
                                        ContentFile thumbContent = playlistDao
                                                .getThumbFileInfo(sList.get(k).getContent_id());
                                        if (thumbContent != null) {
                                            event.setFileName(thumbContent.getFile_name());
                                            event.setFileId(thumbContent.getFile_id());
                                        } else {
                                            Playlist playlistInfo = playlistDao
                                                    .getPlaylistActiveVerInfo(sList.get(k).getContent_id());
                                            if (playlistInfo != null) {
                                                List<Content> tmpList = pInfo.getContentListOfPlaylist(
                                                        playlistInfo.getPlaylist_id(),
                                                        playlistInfo.getVersion_id());
                                                if (tmpList != null && tmpList.size() > 0) {
                                                    Content playlistContent = tmpList.get(0);
                                                    if (playlistContent != null) {
                                                        event.setFileName(playlistContent.getThumb_file_name());
                                                        event.setFileId(playlistContent.getThumb_file_id());
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        event.setFileName(sList.get(k).getFile_name());
                                        event.setFileId(sList.get(k).getFile_id());
                                    }

                                    // Any schedule type other than "00" is shown as a hardware
                                    // input source, with the same input source name used as both
                                    // title and content id.
                                    if (!sList.get(k).getSchedule_type().equals("00")) {
                                        String title = getInputSource(sList.get(k).getHw_input_source());
                                        event.setTitle(title);
                                        event.setContentId(title);
                                        event.setContentType("HW_IS");
                                    } else {
                                        event.setContentType(contentType);
                                        if (contentType.equals("PLAYLIST")) {
                                            // For a playlist, content id and title are set only
                                            // when an active version is found; otherwise both stay
                                            // unset.
                                            Playlist playlist = pInfo
                                                    .getPlaylistActiveVerInfo(sList.get(k).getContent_id());
                                            if (playlist != null) {
                                                event.setContentId(sList.get(k).getContent_id());
                                                event.setTitle(playlist.getPlaylist_name());
                                            }
                                        } else {
                                            event.setContentId(sList.get(k).getContent_id());
                                            event.setTitle(sList.get(k).getContent_name());
                                        }
                                    }
                                    // This runs after the title is set above, so on devices that
                                    // support input-source repeat it replaces the title with the
                                    // content id whenever checkInputSource accepts that id.
                                    if (ScheduleUtility.isSupportInputSourceRepeat(program.getDevice_type(),
                                            program.getDevice_type_version())) {
                                        if (checkInputSource(sList.get(k).getContent_id()))
                                            event.setTitle(sList.get(k).getContent_id());
                                    }

                                    event.setRepeatType(sList.get(k).getRepeat_type());
                                    // Start date and start time are joined with a space and must
                                    // match this pattern; a ParseException on any one schedule
                                    // ends the whole list in the catch.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date date = sdf.parse(
                                            sList.get(k).getStart_date() + " " + sList.get(k).getStart_time());
                                    // Duration is in seconds. For example, a start of 10:00:00
                                    // with a duration of 5400 gives an end of 11:30:00.
                                    Date endDate = new Date(date.getTime() + sList.get(k).getDuration() * 1000);
                                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    event.setPlayerMode(sList.get(k).getPlayer_mode());

                                    List<V2ContentScheduleRangeResource> rangesMapList = new ArrayList<>();
                                    V2ContentScheduleRangeResource rangesMap = new V2ContentScheduleRangeResource();

                                    DateFormat endTime = new SimpleDateFormat("HH:mm:ss");

                                    // A null repeat type throws here. An unknown repeat type
                                    // leaves start, end and ranges unset, but the event is still
                                    // added.
                                    switch (sList.get(k).getRepeat_type()) {
                                        case "once":
                                            event.setStart(sList.get(k).getStart_date() + " "
                                                    + sList.get(k).getStart_time());
                                            // Only a one-time event keeps the full end date, so an
                                            // event that passes midnight ends on the next day.
                                            event.setEnd(df.format(endDate));
                                            break;
                                        case "daily":
                                            event.setStart(sList.get(k).getStart_date() + " "
                                                    + sList.get(k).getStart_time());
                                            // For repeating events, only the time of the computed
                                            // end is kept and joined to the start date; the span
                                            // of days is carried by the range below.
                                            event.setEnd(sList.get(k).getStart_date() + " " + endTime.format(endDate));
                                            event.setStopDate(sList.get(k).getStop_date());
                                            // The range covers whole days, from the start of the
                                            // start date to the last second of the stop date.
                                            rangesMap.setStart(sList.get(k).getStart_date() + " 00:00:00");
                                            rangesMap.setEnd(sList.get(k).getStop_date() + " 23:59:59");
                                            rangesMapList.add(rangesMap);
                                            event.setRanges(rangesMapList);
                                            // Weekdays are numbered 0 for Sunday through 6 for
                                            // Saturday, as in the mapping below, so this list
                                            // means every day.
                                            event.setDow("[0,1,2,3,4,5,6]");
                                            break;
                                        case "day_of_week":
                                            String weekdays = sList.get(k).getWeekdays();
                                            // A null weekdays value throws here. Tokens must be
                                            // exact lower-case names, and their order is kept, so
                                            // "mon,wed,sun" becomes "[1,3,0]".
                                            String[] weekdaysArray = weekdays.split(",");
                                            event.setStart(sList.get(k).getStart_date() + " "
                                                    + sList.get(k).getStart_time());
                                            event.setEnd(sList.get(k).getStart_date() + " " + endTime.format(endDate));
                                            event.setStopDate(sList.get(k).getStop_date());
                                            rangesMap.setStart(sList.get(k).getStart_date() + " 00:00:00");
                                            rangesMap.setEnd(sList.get(k).getStop_date() + " 23:59:59");
                                            rangesMapList.add(rangesMap);
                                            StringBuffer dow = new StringBuffer();
                                            dow.append("[");
                                            for (int index = 0; index < weekdaysArray.length; index++) {
                                                if (index > 0)
                                                    dow.append(",");
                                                switch (weekdaysArray[index]) {
                                                    case "mon":
                                                        dow.append("1");
                                                        break;
                                                    case "tue":
                                                        dow.append("2");
                                                        break;
                                                    case "wed":
                                                        dow.append("3");
                                                        break;
                                                    case "thu":
                                                        dow.append("4");
                                                        break;
                                                    case "fri":
                                                        dow.append("5");
                                                        break;
                                                    case "sat":
                                                        dow.append("6");
                                                        break;
                                                    case "sun":
                                                        dow.append("0");
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                            dow.append("]");
                                            event.setRanges(rangesMapList);
                                            event.setDow(dow.toString());
                                            break;
                                        case "day_of_month":
                                            String monthdays = sList.get(k).getMonthdays();
                                            event.setStart(sList.get(k).getStart_date() + " "
                                                    + sList.get(k).getStart_time());
                                            event.setEnd(sList.get(k).getStart_date() + " " + endTime.format(endDate));
                                            event.setStopDate(sList.get(k).getStop_date());
                                            rangesMap.setStart(sList.get(k).getStart_date() + " 00:00:00");
                                            rangesMap.setEnd(sList.get(k).getStop_date() + " 23:59:59");
                                            // The month days string is passed through unchanged,
                                            // while dow lists every weekday.
                                            rangesMap.setMonth(monthdays);
                                            rangesMapList.add(rangesMap);
                                            event.setRanges(rangesMapList);
                                            event.setDow("[0,1,2,3,4,5,6]");
                                            break;
                                        default:
                                            break;
                                    }
                                    // Priority becomes the event index, and maxIndex keeps the
                                    // largest priority over all events of the selected frame.
                                    long currentIndex = sList.get(k).getPriority();
                                    event.setIndex(currentIndex);
                                    if (maxIndex < currentIndex) {
                                        maxIndex = currentIndex;
                                    }
                                    event.setScheduleId(sList.get(k).getSchedule_id());
                                    event.setRepeatType(sList.get(k).getRepeat_type());
                                    // Color depends only on the position within this frame's
                                    // schedule list, so reordering the list changes the colors.
                                    String color = getColor(k);
                                    event.setColor(color);
                                    event.setSize(sList.get(k).getFile_size());
                                    event.setAllDay(false);
                                    event.setCifsSlideTime(sList.get(k).getSlide_transition_time());
                                    event.setSafetyLock(sList.get(k).getSafetyLock());
                                    events.add(event);
                                }
                            }

                        }

                    }
                }
            }

            // Reached only when nothing above threw. With no events, the current index is reset to
            // 0; after an exception, the cached program is left as it was.
            program.setCurrentIndex(maxIndex);
            scheduleMgr.updateSchedule(program, CACHEDKEY);

        } catch (Exception e) {
            logger.error("", e);
        }

        return events;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
    public List<V2ContentScheduleBlockResource> scheduleGetDetailEvent(String programId, String sessionId, String channelNo,
            String frameId, String scheduleId) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);

        String CACHEDKEY = sessionId + programId;
        boolean bRegLicLfd = false;
        boolean bool_reg_lic_soc = false;
        boolean bool_reg_lic_android = false;
        boolean bool_reg_lic_sinage = false;
        boolean bool_reg_lic_lite = false;
        boolean SlmLicenseCheck = false;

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

        if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
        	bRegLicLfd = true;
        	SlmLicenseCheck = true;
        }

        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
        MenuEntity resultMenu = new MenuEntity();
        resultMenu.setMenuName("scheduleTab");

        ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
        List<V2ContentScheduleBlockResource> events = new ArrayList<V2ContentScheduleBlockResource>();
        PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
        PlaylistDao playlistDao = new PlaylistDao();

        try {
            long maxIndex = 0;
            if (program == null) {
                logger.info("[MagicInfo_Schedule] program null : " + programId);
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program");
            }

            program.getDevice_type();
            List<ChannelEntity> channelList = program.getChannelList();

            if (channelList == null) {
                logger.info("[MagicInfo_Schedule] channelList null : " + programId);
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "channel list in the program");
            }

            for (int i = 0; i < channelList.size(); i++) {
                if (channelList.get(i).getChannel_no() == Integer.valueOf(channelNo)) {
                    List<FrameEntity> frameList = channelList.get(i).getFrameList();
                    if (frameList == null) {
                        logger.info("[MagicInfo_Schedule] frameList null : " + programId);
                        throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "frame list in the program");
                    }

                    List<LinkedHashMap<String, Object>> frameLists = new ArrayList<>();

                    for (int j = 0; j < frameList.size(); j++) {
                        FrameEntity frame = frameList.get(j);
                        LinkedHashMap<String, Object> frameMap = new LinkedHashMap<String, Object>();
                        frameMap.put("frameId", frame.getFrame_id());
                        frameMap.put("frameName", frame.getFrame_name());
                        frameMap.put("frameIndex", frame.getFrame_index());
                        frameMap.put("isMainFrame", frame.getIs_main_frame());
                        frameMap.put("x", frame.getX());
                        frameMap.put("y", frame.getY());
                        frameMap.put("width", frame.getWidth());
                        frameMap.put("height", frame.getHeight());
                        frameMap.put("lineData", frame.getLine_data());
                        frameLists.add(frameMap);

                        if (frameList.get(j).getFrame_id().equals(frameId)) {
                            List<ContentsScheduleEntity> scheduleList = frameList.get(j).getScheduleList();
                            if (scheduleList == null) {
                                continue;
                            }
                            for (int k = 0; k < scheduleList.size(); k++) {
                                if (scheduleList.get(k).getSchedule_id().equals(scheduleId)) {
                                    V2ContentScheduleBlockResource event = new V2ContentScheduleBlockResource();
                                    String contentType = scheduleList.get(k).getContent_type();

                                    event.setId(scheduleList.get(k).getSchedule_id());

                                    if (scheduleList.get(k).getPlaylist_type() != null && scheduleList.get(k).getPlaylist_type().equals("5")) {
                                        event.setPlaylistType("5");
                                        if (scheduleList.get(k).getFile_name() != null && scheduleList.get(k).getFile_id() != null) {
                                            event.setFileName(scheduleList.get(k).getFile_name());
                                            event.setFileId(scheduleList.get(k).getFile_id());
                                        } else {
                                            event.setFileName("NOIMAGE_THUMBNAIL.PNG");
                                            event.setFileId("NOIMAGE_THUMBNAIL");
                                        }

                                    } else {
                                        if (contentType.equals("PLAYLIST")) {
                                            ContentFile thumbContent = playlistDao.getThumbFileInfo(scheduleList.get(k).getContent_id());
                                            if (thumbContent != null) {
                                                event.setFileName(thumbContent.getFile_name());
                                                event.setFileId(thumbContent.getFile_id());
                                            } else {
                                                Playlist playlistInfo = playlistDao
                                                        .getPlaylistActiveVerInfo(scheduleList.get(k).getContent_id());
                                                if (playlistInfo != null) {
                                                    List<Content> tmpList = pInfo.getContentListOfPlaylist(playlistInfo.getPlaylist_id(),
                                                            playlistInfo.getVersion_id());
                                                    if (tmpList != null && tmpList.size() > 0) {
                                                        Content playlistContent = tmpList.get(0);
                                                        if (playlistContent != null) {
                                                            event.setFileName(playlistContent.getThumb_file_name());
                                                            event.setFileId(playlistContent.getThumb_file_id());
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            event.setFileName(scheduleList.get(k).getFile_name());
                                            event.setFileId(scheduleList.get(k).getFile_id());
                                        }
                                    }

                                    if (!scheduleList.get(k).getSchedule_type().equals("00")) {
                                        String inputSource = getInputSource(scheduleList.get(k).getHw_input_source());
                                        event.setTitle(inputSource);
                                        event.setContentId(inputSource);
                                        event.setContentType("HW_IS");
                                    } else {
                                        event.setContentType(contentType);

                                        if (contentType.equals("PLAYLIST")) {
                                        	Playlist playlist = pInfo.getPlaylistActiveVerInfo(scheduleList.get(k).getContent_id());
                                        	if(playlist != null) {
                                                event.setContentId(scheduleList.get(k).getContent_id());
                                                event.setTitle(playlist.getPlaylist_name());
                                        	}
                                        } else {
                                            event.setContentId(scheduleList.get(k).getContent_id());
                                            event.setTitle(scheduleList.get(k).getContent_name());
                                        }
                                    }
                                    if (ScheduleUtility.isSupportInputSourceRepeat(program.getDevice_type(), program.getDevice_type_version())) {
                                        if (checkInputSource(scheduleList.get(k).getContent_id())) {
                                            event.setTitle(scheduleList.get(k).getContent_id());
                                        }
                                    }
                                    event.setRepeatType(scheduleList.get(k).getRepeat_type());

                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date date = sdf.parse(scheduleList.get(k).getStart_date() + " " + scheduleList.get(k).getStart_time());
                                    Date endDate = new Date(date.getTime() + (scheduleList.get(k).getDuration() * 1000));
                                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    event.setPlayerMode(scheduleList.get(k).getPlayer_mode());

                                    List<V2ContentScheduleRangeResource> rangesMapList = new ArrayList<V2ContentScheduleRangeResource>();
                                    V2ContentScheduleRangeResource rangesMap = new V2ContentScheduleRangeResource();
                                    DateFormat endTime = new SimpleDateFormat("HH:mm:ss");

                                    switch (scheduleList.get(k).getRepeat_type()) {

                                    case "once":
                                        event.setStart(scheduleList.get(k).getStart_date() + " " + scheduleList.get(k).getStart_time());
                                        event.setEnd(df.format(endDate));
                                        break;
                                    case "daily":
                                        event.setStart(scheduleList.get(k).getStart_date() + " " + scheduleList.get(k).getStart_time());
                                        event.setEnd(scheduleList.get(k).getStart_date() + " " + endTime.format(endDate));
                                        event.setStopDate(scheduleList.get(k).getStop_date());
                                        rangesMap.setStart(scheduleList.get(k).getStart_date() + " " + "00:00:00");
                                        rangesMap.setEnd(scheduleList.get(k).getStop_date() + " " + "23:59:59");
                                        rangesMapList.add(rangesMap);
                                        event.setRanges(rangesMapList);
                                        event.setDow("[0,1,2,3,4,5,6]");

                                        break;
                                    case "day_of_week":
                                        String weekdays = scheduleList.get(k).getWeekdays();
                                        String[] weekdaysArray = weekdays.split(",");

                                        event.setStart(scheduleList.get(k).getStart_date() + " " + scheduleList.get(k).getStart_time());
                                        event.setEnd(scheduleList.get(k).getStart_date() + " " + endTime.format(endDate));
                                        event.setStopDate(scheduleList.get(k).getStop_date());
                                        rangesMap.setStart(scheduleList.get(k).getStart_date() + " " + "00:00:00");
                                        rangesMap.setEnd(scheduleList.get(k).getStop_date() + " " + "23:59:59");
                                        rangesMapList.add(rangesMap);

                                        StringBuffer dow = new StringBuffer();
                                        dow.append("[");
                                        for (int index = 0; index < weekdaysArray.length; index++) {
                                            if (index > 0) {
                                                dow.append(",");
                                            }
                                            switch (weekdaysArray[index]) {
                                            case "mon":
                                                dow.append("1");
                                                break;
                                            case "tue":
                                                dow.append("2");
                                                break;
                                            case "wed":
                                                dow.append("3");
                                                break;
                                            case "thu":
                                                dow.append("4");
                                                break;
                                            case "fri":
                                                dow.append("5");
                                                break;
                                            case "sat":
                                                dow.append("6");
                                                break;
                                            case "sun":
                                                dow.append("0");
                                                break;
                                            }
                                        }
                                        dow.append("]");

                                        event.setRanges(rangesMapList);
                                        event.setDow(dow.toString());

                                        break;
                                    case "day_of_month":
                                        String monthdays = scheduleList.get(k).getMonthdays();

                                        event.setStart(scheduleList.get(k).getStart_date() + " " + scheduleList.get(k).getStart_time());
                                        event.setEnd(scheduleList.get(k).getStart_date() + " " + endTime.format(endDate));
                                        event.setStopDate(scheduleList.get(k).getStop_date());
                                        rangesMap.setStart(scheduleList.get(k).getStart_date() + " " + "00:00:00");
                                        rangesMap.setEnd(scheduleList.get(k).getStop_date() + " " + "23:59:59");
                                        rangesMap.setMonth(monthdays);
                                        rangesMapList.add(rangesMap);
                                        event.setRanges(rangesMapList);
                                        event.setDow("[0,1,2,3,4,5,6]");

                                        break;
                                    }

                                    long currentIndex = scheduleList.get(k).getPriority();

                                    event.setIndex(currentIndex);

                                    if (maxIndex < currentIndex) {
                                        maxIndex = currentIndex;
                                    }

                                    event.setScheduleId(scheduleList.get(k).getSchedule_id());

                                    event.setRepeatType(scheduleList.get(k).getRepeat_type());

                                    String color = getColor(k);
                                    event.setColor(color);

                                    event.setSize(scheduleList.get(k).getFile_size());
                                    event.setAllDay(false);

                                    event.setCifsSlideTime(scheduleList.get(k).getSlide_transition_time());

                                    event.setSafetyLock(scheduleList.get(k).getSafetyLock());

                                    events.add(event);

                                }

                            }
                        }
                    }

                }
            }
            program.setCurrentIndex(maxIndex);
            scheduleMgr.updateSchedule(program, CACHEDKEY);

        } catch (Exception e) {
            logger.error("", e);
        }

        return events;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
    public V2ContentScheduleTemplateResource scheduleUpdateTemplate(String templateId, V2ContentScheduleTemplateResource resource)
            throws Exception {
        UserContainer userContainer = SecurityUtils.getUserContainer();
        MessageSourceManagerImpl.getInstance();
        MenuEntity resultMenu = new MenuEntity();
        resultMenu.setMenuName("scheduleTab");
        new LinkedHashMap<String, Object>();
        ArrayList<Object> frameData = resource.getFrameData();
        String resolution = resource.getResolution();
        String templateType = resource.getTemplateType();

        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        StringBuffer templateData = new StringBuffer();

        if (resource.getTemplateType().equals("custom")) {
            JSONArray jsonArray = new JSONArray(frameData);
            int n = jsonArray.length();

            String[] tempResolution = resolution.split("\\*");
            String resolutionW = tempResolution[0];
            String resolutionH = tempResolution[1];

            templateData.append("0_" + "true" + "_" + "0_0_0_" + resolutionW + "_" + resolutionH + "_" + "CustomLayout" + "%%%"
                    + "Frame 0" + "|");

            for (int i = 0; i < n; ++i) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String index = String.valueOf(obj.get("index"));
                String frameName = "Frame";
                String x = String.valueOf(obj.get("x"));
                String y = String.valueOf(obj.get("y"));
                String width = String.valueOf(obj.get("width"));
                String height = String.valueOf(obj.get("height"));

                templateData.append(index + "_" + "false" + "_" + index + "_" + x + "_" + y + "_" + width + "_" + height + "_"
                        + "CustomLayout" + "%%%" + frameName + " " + index + "|");

            }

        } else {
            JSONArray jsonArray = new JSONArray(frameData); // 2가지 데이터 넘어오는 것
            JSONArray lines = jsonArray.getJSONArray(0);
            JSONArray frames = jsonArray.getJSONArray(1);

            int lineCount = lines.length();
            int frameCount = frames.length();

            for (int i = 0; i < lineCount; i++) {
                JSONObject obj = lines.getJSONObject(i);

                String sp_x = String.valueOf(obj.get("sx"));
                String sp_y = String.valueOf(obj.get("sy"));
                String ep_x = String.valueOf(obj.get("ex"));
                String ep_y = String.valueOf(obj.get("ey"));
                String type = (String) obj.get("type");

                templateData.append(sp_x + "," + sp_y + "," + ep_x + "," + ep_y + "," + type);

                if (i + 1 < lineCount) {
                    templateData.append("~");
                }
            }

            templateData.append("*$*");

            // 프레임
            for (int i = 0; i < frameCount; i++) {
                templateData.append("Frame" + (i + 1));

                if (i == 0) { // 첫번째 프레임만 MainFrame
                    templateData.append("," + "true");
                } else {
                    templateData.append("," + "false");
                }

                if (i + 1 < frameCount) {
                    templateData.append("*@*");
                }
            }

        }

        FrameTemplateEntity template = scheduleInfo.getTemplateEntity(Integer.valueOf(templateId));
        if (template != null) {
            template.setTemplate_data(templateData.toString());
            template.setCreate_user_id(userContainer.getUser().getUser_id());
            template.setOrganization(userContainer.getUser().getOrganization());
            scheduleInfo.updateTemplate(template);
        }

        V2ContentScheduleTemplateResource newResource = new V2ContentScheduleTemplateResource();
        newResource.setTemplateId(templateId);
        newResource.setFrameData(frameData);
        newResource.setResolution(resolution);
        newResource.setTemplateType(templateType);

        return newResource;
    }
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
    @Override
    public V2ScheduleUpdateFrameResource scheduleUpdateFrame(String programId, String channelNo, String frameIds, ContentScheduleFrameResource resource, HttpServletRequest request) throws ConfigException, Exception {
        // The method-level authority only checks the role; this call also checks access to this
        // particular program.
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);
        String sessionId = request.getSession().getId();

        // The schedule being edited is cached per session and program. It is read and written back
        // under this same key, so edits from another session are not seen here.
        String CACHEDKEY  = sessionId + programId;
        V2ScheduleUpdateFrameResource resultResource = new V2ScheduleUpdateFrameResource();

        boolean bRegLicLfd = false;
        boolean bool_reg_lic_soc = false;
        boolean bool_reg_lic_android = false;
        boolean bool_reg_lic_sinage = false;
        boolean bool_reg_lic_lite = false;
        boolean SlmLicenseCheck = false;

        if(CommonConfig.get("BOOL_REG_LIC_LFD") != null)	bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
        if(CommonConfig.get("BOOL_REG_LIC_SOC") != null) bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
        if(CommonConfig.get("BOOL_REG_LIC_ANDROID") != null) bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
        if(CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
        if(CommonConfig.get("BOOL_REG_LIC_LITE") != null) bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));

        // If any device license flag is set, both the LFD flag and the SLM check are turned on.
        // Missing config keys leave a flag false.
        if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
            bRegLicLfd = true;
            SlmLicenseCheck = true;
        }

        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
        MenuEntity resultMenu = new MenuEntity();
        resultMenu.setMenuName("scheduleTab");

        new LinkedHashMap<>();

        // A missing channel defaults to "1". The value is parsed as an int below, so a non-numeric
        // channel throws NumberFormatException.
        channelNo = StrUtils.nvl((channelNo == null) ? "1" : channelNo);
        frameIds = StrUtils.nvl(frameIds);
        // Works on the cached copy of the schedule, not a fresh load. updateSchedule below stores
        // the changes back into that cache.
        ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
        int channel = Integer.valueOf(channelNo);

        // 콘텐츠 스케줄 수정 시 해상도 변경
        String resolution = StrUtils.nvl(resource.getResolution());
        // The resolution is set on the program before frames are rebuilt, because custom frames
        // parse it for the default frame's size.
        program.setResolution(resolution);

        String frameType = StrUtils.nvl(resource.getFrameType());
        String lineData = StrUtils.nvl(resource.getLineData());
        List<FrameEntity> newFrameList = new ArrayList<>();
        // An empty id string still splits into one entry, so the default frame is always rebuilt
        // when the channel has frames.
        String[] frameIdList = frameIds.split(",");
        String[] frameNameList = null; // frame name
        // Each of these arrays is indexed by frame position, with 0 as the default frame. A null
        // or empty list leaves its array null. The loop below indexes frameNames, frameIsMains,
        // defaultContentIds, defaultContentNames, frameAuthorityIds and frameAuthorityNames once
        // per frame, so the request must supply an entry for every frame.
        if (resource.getFrameNames() != null && resource.getFrameNames().size() > 0) {
            frameNameList = new String[resource.getFrameNames().size()];
            for (int i = 0; i < resource.getFrameNames().size(); i++) {
                frameNameList[i] = resource.getFrameNames().get(i);
            }
        }
        String[] defaultContentIdList = null; // default content id
        if (resource.getDefaultContentIds() != null && resource.getDefaultContentIds().size() > 0) {
            defaultContentIdList = new String[resource.getDefaultContentIds().size()];
            for (int i = 0; i < resource.getDefaultContentIds().size(); i++) {
                defaultContentIdList[i] = resource.getDefaultContentIds().get(i);
            }
        }
        String[] defaultContentNameList = null; // default content name
        if (resource.getDefaultContentNames() != null && resource.getDefaultContentNames().size() > 0) {
            defaultContentNameList = new String[resource.getDefaultContentNames().size()];
            for (int i = 0; i < resource.getDefaultContentNames().size(); i++) {
                defaultContentNameList[i] = resource.getDefaultContentNames().get(i);
            }
        }
        String[] frameIsMainList = null; // frame is of the main group (main screen)
        if (resource.getFrameIsMains() != null && resource.getFrameIsMains().size() > 0) {
            frameIsMainList = new String[resource.getFrameIsMains().size()];
            for (int i = 0; i < resource.getFrameIsMains().size(); i++) {
                frameIsMainList[i] = resource.getFrameIsMains().get(i);
            }
        }
        String[] frameAuthorityList = null; // frame authority
        if (resource.getFrameAuthorityIds() != null && resource.getFrameAuthorityIds().size() > 0) {
            frameAuthorityList = new String[resource.getFrameAuthorityIds().size()];
            for (int i = 0; i < resource.getFrameAuthorityIds().size(); i++) {
                frameAuthorityList[i] = resource.getFrameAuthorityIds().get(i);
            }
        }
        String[] frameAuthorityNameList = null; // frame authority name
        if (resource.getFrameAuthorityNames() != null && resource.getFrameAuthorityNames().size() > 0) {
            frameAuthorityNameList = new String[resource.getFrameAuthorityNames().size()];
            for (int i = 0; i < resource.getFrameAuthorityNames().size(); i++) {
                frameAuthorityNameList[i] = resource.getFrameAuthorityNames().get(i);
            }
        }
        String[] frameSize = null; // frame size
        if (resource.getData() != null && resource.getData().size() > 0) {
            frameSize = new String[resource.getData().size()];
            for (int i = 0; i < resource.getData().size(); i++) {
                frameSize[i] = resource.getData().get(i);
            }
        }

        String allDefaultContentId = null; //all default content id
        String allDefaultContentName = null;//all default content name
        // The "all" values come from element 0. A null first element gives "", and a missing list
        // leaves null.
        if (defaultContentIdList != null) {
            if (defaultContentIdList.length > 0 && defaultContentIdList[0] != null) {
                allDefaultContentId = defaultContentIdList[0];
            } else {
                allDefaultContentId = "";
            }
        }
        if (defaultContentNameList != null) {
            if (defaultContentNameList.length > 0 && defaultContentNameList[0] != null) {
                allDefaultContentName = defaultContentNameList[0];
            } else {
                allDefaultContentName = "";
            }
        }
        String allFrameAuthorityId = null; //all frame authority id
        if (frameAuthorityList != null) {
            if (frameAuthorityList.length > 0 && frameAuthorityList[0] != null) {
                allFrameAuthorityId = frameAuthorityList[0];
            } else {
                allFrameAuthorityId = "";
            }
        }
        String allFrameAuthorityName = null;//all frame authority name
        if (frameAuthorityNameList != null) {
            if (frameAuthorityNameList.length > 0 && frameAuthorityNameList[0] != null) {
                allFrameAuthorityName = frameAuthorityNameList[0];
            } else {
                allFrameAuthorityName = "";
            }
        }

        String defaultFrameId = null;
        // Only the channel whose number matches the request is rebuilt; other channels are
        // untouched.
        for (int i=0;i<program.getChannelList().size();i++) {
            if (program.getChannelList().get(i).getChannel_no() == channel) {
                if (program.getChannelList().get(i).getFrameList() != null) {
                    List<FrameEntity> frameList = program.getChannelList().get(i).getFrameList();
                    // The channel's first existing frame is reused and updated in place as the
                    // default frame, keeping its other fields.
                    FrameEntity defaultFrame = frameList.get(0);
                    if (frameIdList.length > 0) {
                        int frameIndex = 0;
                        for (String frameId : frameIdList) {
                            // Incoming frame ids are never reused; only their count matters, and
                            // each frame gets a fresh random UUID.
                            frameId = UUID.randomUUID().toString();
                            FrameEntity frame = null;
                            if (frameIndex > 0) { //오른쪽 프레임 생성
                                frame = new FrameEntity();
                                String[] frameInfo = null;
                                // Frame n (n > 0) takes its size from frameSize[n - 1], since
                                // frameSize has no entry for the default frame. A value such as
                                // "0:0:50:100" splits into four floats for createNewFrame. Fewer
                                // than four parts leave the blank frame from the line above in the
                                // list.
                                if (frameSize[(frameIndex - 1)] != null) {
                                    frameInfo = frameSize[frameIndex - 1].split(":", 4);
                                }
                                if (frameInfo != null && frameInfo.length == 4) {
                                    frame = createNewFrame(new FrameEntity(), programId, frameId, channel, frameIsMainList[frameIndex], frameIndex, 1, Float.valueOf(frameInfo[0]), Float.valueOf(frameInfo[1]), Float.valueOf(frameInfo[2]), Float.valueOf(frameInfo[3]), "");
                                }
                            } else { //기본(목표) 프레임 업데이트
                                frame = defaultFrame;
                                frame.setFrame_id(frameId);
                                if (frameType != null && !frameType.equals("") && frameType.equals("custom")) {
                                    // Resolution is "W*H", e.g. "1920*1080" gives width 1920 and
                                    // height 1080. The '*' is escaped because split takes a
                                    // regular expression.
                                    String[] resolutionArr = resolution.split("\\*");
                                    frame.setWidth(Long.valueOf(resolutionArr[0]).longValue());
                                    frame.setHeight(Long.valueOf(resolutionArr[1]).longValue());
                                    // With a single custom frame, the updated default frame is
                                    // added here and a second frame at index 1 is built from
                                    // frameSize[0]. That second frame then runs through the shared
                                    // block below and is added again, so one frame id yields two
                                    // frames.
                                    if (frameIdList.length == 1) { // 싱글
                                        if (defaultContentIdList[frameIndex] != null && !defaultContentIdList[frameIndex].equals("null")) {
                                            frame.setDefault_content_id(defaultContentIdList[frameIndex]);
                                        }
                                        if (defaultContentNameList[frameIndex] != null && !defaultContentNameList[frameIndex].equals("null")) {
                                            frame.setDefault_content_names(defaultContentNameList[frameIndex]);
                                        }
                                        if (allFrameAuthorityId != null && !allFrameAuthorityId.equals("")) {
                                            String[] authoritys = allFrameAuthorityId.split(":");
                                            frame.setAuthority(authoritys);
                                        } else {
                                            frame.setAuthority(null);
                                        }
                                        if (allFrameAuthorityName != null && !allFrameAuthorityName.equals("")) {
                                            String[] authorityNames = allFrameAuthorityName.split(":");
                                            frame.setAuthorityNames(authorityNames);
                                        } else {
                                            frame.setAuthorityNames(null);
                                        }
                                        newFrameList.add(frame);
                                        frameId = UUID.randomUUID().toString();
                                        String[] frameInfo = frameSize[frameIndex].split(":", 4);
                                        frame = createNewFrame(new FrameEntity(), programId, frameId, channel, frameIsMainList[frameIndex], 1, 1, Float.valueOf(frameInfo[0]), Float.valueOf(frameInfo[1]), Float.valueOf(frameInfo[2]), Float.valueOf(frameInfo[3]), "");
                                    }
                                } else {
                                    // For non-custom layouts, the default frame is set to 100 by
                                    // 100.
                                    frame.setWidth(100.0);
                                    frame.setHeight(100.0);
                                }
                            }
                            // 프레임 생성/업데이트 공통
                            if (lineData != null && lineData.equals("custom")) {
                                // The value "custom" is stored as "CustomLayout"; any other value
                                // is stored as given.
                                frame.setLine_data("CustomLayout");
                            } else {
                                frame.setLine_data(lineData);
                            }
                            frame.setFlag(true);
                            frame.setFrame_name(frameNameList[frameIndex]);
                            // Only the reused default frame has index 0, so defaultFrameId ends up
                            // as that frame's new UUID, including in the single custom case, where
                            // the extra frame has index 1.
                            if (frame.getFrame_index() == 0) {
                                defaultFrameId = frame.getFrame_id();
                            }
                            frame.setFrame_name(frameNameList[frameIndex]);
                            // Each frame first gets the list-wide value taken from element 0, and
                            // its own entry then overrides it unless that entry is null or the
                            // literal string "null".
                            frame.setDefault_content_id(allDefaultContentId);
                            frame.setDefault_content_names(allDefaultContentName);
                            if (defaultContentIdList[frameIndex] != null && !defaultContentIdList[frameIndex].equals("null")) {
                                frame.setDefault_content_id(defaultContentIdList[frameIndex]);
                            }
                            if (defaultContentNameList[frameIndex] != null && !defaultContentNameList[frameIndex].equals("null")) {
                                frame.setDefault_content_names(defaultContentNameList[frameIndex]);
                            }
                            // Authority ids and names are colon-separated, e.g. "a:b" becomes two
                            // entries. An empty list-wide value clears the frame's authorities to
                            // null.
                            if (allFrameAuthorityId != null && !allFrameAuthorityId.equals("")) {
                                String[] authoritys = allFrameAuthorityId.split(":");
                                frame.setAuthority(authoritys);
                            } else {
                                frame.setAuthority(null);
                            }
                            if (allFrameAuthorityName != null && !allFrameAuthorityName.equals("")) {
                                String[] authorityNames = allFrameAuthorityName.split(":");
                                frame.setAuthorityNames(authorityNames);
                            } else {
                                frame.setAuthorityNames(null);
                            }
                            if (frameAuthorityList[frameIndex] != null && !frameAuthorityList[frameIndex].equals("null")) {
                                String[] authoritys = frameAuthorityList[frameIndex].split(":");
                                frame.setAuthority(authoritys);
                            }
                            if (frameAuthorityNameList[frameIndex] != null && !frameAuthorityNameList[frameIndex].equals("null")) {
                                String[] authorityNames = frameAuthorityNameList[frameIndex].split(":");
                                frame.setAuthorityNames(authorityNames);
                            }
                            newFrameList.add(frame);
                            frameIndex++;
                        }

                    }
                    program.getChannelList().get(i).setFrameList(newFrameList);
                }
            }
        }
        scheduleMgr.updateSchedule(program, CACHEDKEY);



        resultResource.setProgram(program);
        resultResource.setDefaultFrameId(defaultFrameId);


        return resultResource;
    }


   /**
    * Builds the detail view from the map, with the description and schedule type taken from the
    * stored program. Optional keys that are absent become "" or "false".
    */
   private V2ContentScheduleDetailResource getContentScheduleDetails(String programId, LinkedHashMap<String, Object> data) throws SQLException {
        Locale locale = SecurityUtils.getLocale();
        MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();

        ScheduleInterface info = DAOFactory.getScheduleInfoImpl("PREMIUM");
        CommonProgramEntity programEntity = info.getProgram(programId);

        V2ContentScheduleDetailResource resource = new V2ContentScheduleDetailResource();
        resource.setProgramId((String)data.get("programId"));
        // These values are cast directly, so the map must hold a Long, Float or Timestamp here, or
        // a ClassCastException is thrown.
        resource.setVersion((Long)data.get("version"));
        resource.setProgramName((String)data.get("programName"));
        resource.setProgramType((String)data.get("programType"));
        resource.setDeployTime(data.containsKey("deployTime")?(String)data.get("deployTime"):"");
        resource.setReservationEndDate(data.containsKey("reservationEndDate")?(String)data.get("reservationEndDate"):"");
        resource.setReservationMonthly(data.containsKey("reservationMonthly")?(String)data.get("reservationMonthly"):"");
        resource.setReservationRepeatType(data.containsKey("reservationRepeatType")?(String)data.get("reservationRepeatType"):"");
        resource.setReservationStartDate(data.containsKey("reservationStartDate")?(String)data.get("reservationStartDate"):"");
        resource.setReservationWeekly(data.containsKey("reservationWeekly")?(String)data.get("reservationWeekly"):"");
        resource.setIsVwl(data.containsKey("isVwl")?(String)data.get("isVwl"):"false");
        resource.setSyncPlay(data.containsKey("syncPlay")?(String)data.get("syncPlay"):"false");
        resource.setIsAdschedule(data.containsKey("isAdschedule")?(String)data.get("isAdschedule"):"false");
        resource.setSynchronization(data.containsKey("contentSyncOn")?(String)data.get("contentSyncOn"):"");
        resource.setResume(data.containsKey("resume")?(String)data.get("resume"):"");
        resource.setDeviceType((String)data.get("deviceType"));
        resource.setDeviceTypeVersion((Float)data.get("deviceTypeVersion"));
        resource.setDescription(programEntity.getDescription());
        resource.setProgramType((String)data.get("programType"));
        resource.setBgmContentName(data.containsKey("bgmName")?(String)data.get("bgmName"):"");
        resource.setBgmContentId(data.containsKey("bgm")?(String)data.get("bgm"):"");
        resource.setIsBgmWithContent(data.containsKey("scheduleMuteContent")?(String)data.get("scheduleMuteContent"):"");
        resource.setProgramGroupId((Long)data.get("programGroupId"));
        resource.setProgramGroupName(data.containsKey("programGroupName")?(String)data.get("programGroupName"):"");
        resource.setModifyDate((Timestamp)data.get("modifyDate"));
        // deviceGroup 추출 및 세팅
        if (data.containsKey("deviceGroupId")) {
            String strDeviceGroupIds = StrUtils.nvl((String)data.get("deviceGroupId"));
            String strDeviceGroupNames = StrUtils.nvl((String)data.get("deviceGroupName"));
            // Group ids and names are comma-separated and paired by position, so the names must
            // have at least as many entries as the ids.
            String[] arrDeviceGroupIds = strDeviceGroupIds.split(",");
            String[] arrDeviceGroupNames = strDeviceGroupNames.split(",");
            int deviceGroupCount = arrDeviceGroupIds.length;
            List<V2ScheduleDeviceGroup> deviceGroupResources = new ArrayList<>();
            for (int i = 0; i < deviceGroupCount; i++) {
                V2ScheduleDeviceGroup deviceGroupResource = new V2ScheduleDeviceGroup();
                deviceGroupResource.setGroupId(arrDeviceGroupIds[i]);
                deviceGroupResource.setGroupName(arrDeviceGroupNames[i]);
                deviceGroupResources.add(deviceGroupResource);
            }
            resource.setDeviceGroups(deviceGroupResources);

        }
        // Sync play takes precedence over ad schedule; a program with neither is labelled general.
        if (programEntity.getUse_sync_play() != null && programEntity.getUse_sync_play().equals("Y")) {
            resource.setScheduleType(messageMgr.getMessageSource("MIS_SID_SYNC_PLAY", locale));
        } else if (programEntity.getUse_ad_schedule() != null && programEntity.getUse_ad_schedule().equals("Y")) {
            resource.setScheduleType(messageMgr.getMessageSource("COM_DID_LFD_ADVERTISEMENT", locale));
        } else {
            resource.setScheduleType(messageMgr.getMessageSource("COM_TEXT_GENERAL_P", locale));
        }

        return resource;
    }

    /**
     * Converts a program's channels, frames and schedule entries into REST resources. Output keeps
     * the entity order at each level.
     */
    private List<V2ContentScheduleChannelResource> getChannelsAndFrames(ProgramEntity program) throws SQLException {

        List<ChannelEntity> channelList = program.getChannelList();
        List<V2ContentScheduleChannelResource> channels = new ArrayList<V2ContentScheduleChannelResource>();

        // A null or empty channel list yields an empty list, never null.
        if (channelList != null && channelList.size() > 0) {
            for (ChannelEntity channelEntity : channelList) {
                V2ContentScheduleChannelResource channel = new V2ContentScheduleChannelResource();

                int channelNo = channelEntity.getChannel_no();
                channel.setChannelNo(channelNo);
                channel.setChannelName(channelEntity.getChannel_name());

                List<FrameEntity> frameList = channelEntity.getFrameList();
                // A channel without a frame list is still returned, but with no frames and no main
                // frame id.
                if (frameList != null) {

                    String mainFrameId = "";
                    List<V2ContentScheduleFrameResource> frames = new ArrayList<V2ContentScheduleFrameResource>();

                    for (int j = 0; j < frameList.size(); j++) {
                        FrameEntity entity = frameList.get(j);

                        V2ContentScheduleFrameResource frame = new V2ContentScheduleFrameResource();

                        frame.setFrameId(entity.getFrame_id());
                        frame.setFrameName(entity.getFrame_name());
                        frame.setFrameIndex(entity.getFrame_index());
                        frame.setIsMainFrame(entity.getIs_main_frame().equals("Y"));

                        frame.setX(entity.getX());
                        frame.setY(entity.getY());
                        frame.setWidth(entity.getWidth());
                        frame.setHeight(entity.getHeight());
                        frame.setLineData(entity.getLine_data());

                        // If no frame is flagged, the main frame id stays empty. If several frames
                        // are flagged, the last one in list order wins.
                        if ("Y".equalsIgnoreCase(entity.getIs_main_frame())) {
                            mainFrameId = entity.getFrame_id();
                        }

                        // maxIndex is reset for every frame. It ends as the highest block priority
                        // in that frame, and stays 0 when the frame has no blocks or no priority
                        // above 0.
                        long maxIndex = 0;

                        // inputsource setting
                        String programId = program.getProgram_id();
                        // The program is read again from the schedule store only to get its device
                        // type for the iPLAYER check below.
                        PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
                        ScheduleInterface info = DAOFactory.getScheduleInfoImpl("PREMIUM");
                        CommonProgramEntity programEntity = info.getProgram(programId);

                        List<ContentsScheduleEntity> scheduleList = entity.getScheduleList();
                        List<V2ContentScheduleBlockResource> scheduleBlocks = new ArrayList<V2ContentScheduleBlockResource>();

                        if (scheduleList != null) {
                            for (int k = 0; k < scheduleList.size(); k++) {

                                V2ContentScheduleBlockResource scheduleBlock = new V2ContentScheduleBlockResource();

                                String contentType = scheduleList.get(k).getContent_type();

                                scheduleBlock.setScheduleId(scheduleList.get(k).getSchedule_id());
                                scheduleBlock.setFileName(scheduleList.get(k).getFile_name());
                                scheduleBlock.setFileId(scheduleList.get(k).getFile_id());
                                scheduleBlock.setContentName(scheduleList.get(k).getContent_name());

                                // Any schedule type other than "00" marks a hardware input source
                                // block. Title and content id both become the input source name,
                                // and the reported type is "HW_IS" whatever the entity's own
                                // content type is.
                                if (scheduleList.get(k).getSchedule_type() != null
                                        && !scheduleList.get(k).getSchedule_type().equals("00")) {
                                    String inputSource = getInputSource(scheduleList.get(k).getHw_input_source());

                                    scheduleBlock.setTitle(inputSource);
                                    scheduleBlock.setContentId(inputSource);
                                    scheduleBlock.setContentType("HW_IS");
                                } else {
                                    scheduleBlock.setContentType(contentType);

                                    // The content type must not be null here. A playlist block's
                                    // title comes from the playlist's active version, not from the
                                    // schedule entry.
                                    if (contentType.equals("PLAYLIST")) {
                                        Playlist playlist = pInfo.getPlaylistActiveVerInfo(scheduleList.get(k)
                                                .getContent_id());
                                        scheduleBlock.setTitle(playlist.getPlaylist_name());
                                        scheduleBlock.setContentId(scheduleList.get(k).getContent_id());
                                    } else {
                                        scheduleBlock.setTitle(scheduleList.get(k).getContent_name());
                                        scheduleBlock.setContentId(scheduleList.get(k).getContent_id());
                                    }
                                }

                                // For iPLAYER programs, when checkInputSource accepts the content
                                // id, the raw content id replaces whatever title was set above.
                                if ("iPLAYER".equals(programEntity.getDevice_type())) {
                                    if (checkInputSource(scheduleList.get(k).getContent_id())) {
                                        scheduleBlock.setTitle(scheduleList.get(k).getContent_id());
                                    }
                                }

                                scheduleBlock.setSafetyLock(scheduleList.get(k).getSafetyLock());

                                String thumbnailPath = "";
                                String tempThumbFileId = "";
                                String tempThumbFileName = "";

                                // This branch tests the entity's content type, not the "HW_IS"
                                // value set above for input-source blocks, so it decides
                                // thumbnails on the stored type.
                                if ("PLAYLIST".equalsIgnoreCase(contentType)) {
                                    PlaylistDao playlistDao = new PlaylistDao();
                                    String contentId = scheduleList.get(k).getContent_id();

                                    ContentFile thumbContent = playlistDao.getThumbFileInfo(contentId);

                                    // When the playlist has no thumbnail of its own, the first
                                    // content of its active version supplies one. If that version
                                    // has no contents, the path is built without a thumbnail id or
                                    // name.
                                    if (thumbContent == null || thumbContent.getFile_id() == null
                                            || thumbContent.getFile_name() == null) {
                                        Playlist playlistInfo = playlistDao.getPlaylistActiveVerInfo(contentId);
                                        List<Content> tmpList = pInfo.getContentListOfPlaylist(
                                                playlistInfo.getPlaylist_id(), playlistInfo.getVersion_id());

                                        if (tmpList != null && tmpList.size() > 0) {
                                            Content playlistContent = tmpList.get(0);
                                            if (playlistContent != null) {
                                                tempThumbFileName = playlistContent.getThumb_file_name();
                                                tempThumbFileId = playlistContent.getThumb_file_id();
                                            }
                                        }
                                    } else {
                                        tempThumbFileId = thumbContent.getFile_id();
                                        tempThumbFileName = thumbContent.getFile_name();
                                    }

                                    thumbnailPath = "/servlet/ContentThumbnail?thumb_id=" + tempThumbFileId
                                            + "&thumb_filename=" + tempThumbFileName;
                                }

                                else if ("HW_IS".equalsIgnoreCase(contentType)) {

                                } else {
                                    // Thumbnails here apply only to ordinary content blocks. A
                                    // non-"00" schedule type whose entity content type is neither
                                    // PLAYLIST nor HW_IS gets no thumbnail and keeps an empty
                                    // path.
                                    if (scheduleList.get(k).getSchedule_type() == null
                                            || scheduleList.get(k).getSchedule_type().equals("00")) {
                                        ContentInfo contentDao = ContentInfoImpl.getInstance();
                                        Content contentInfo = contentDao.getThumbInfoOfActiveVersion(scheduleList.get(k)
                                                .getContent_id());

                                        tempThumbFileId = contentInfo.getThumb_file_id();
                                        tempThumbFileName = contentInfo.getThumb_file_name();

                                        thumbnailPath = "/servlet/ContentThumbnail?thumb_id=" + tempThumbFileId
                                                + "&thumb_filename=" + tempThumbFileName;
                                    }
                                }

                                scheduleBlock.setThumbnailPath(thumbnailPath);
                                scheduleBlock.setRepeatType(scheduleList.get(k).getRepeat_type());
                                scheduleBlock.setWeekDays(scheduleList.get(k).getWeekdays());
                                scheduleBlock.setMonthDays(scheduleList.get(k).getMonthdays());
                                scheduleBlock.setPlayerMode(scheduleList.get(k).getPlayer_mode());

                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date = null;
                                Date endDate = null;
                                try {
                                    date = sdf.parse(scheduleList.get(k).getStart_date() + " "
                                            + scheduleList.get(k).getStart_time());
                                    // The end is the start plus the duration in seconds. For
                                    // example, a 09:00:00 start with duration 5400 ends at
                                    // 10:30:00.
                                    endDate = new Date(date.getTime() + scheduleList.get(k).getDuration() * 1000);
                                } catch (ParseException e) {
                                    logger.error("", e);
                                }

                                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                List<V2ContentScheduleRangeResource> ranges = new ArrayList<V2ContentScheduleRangeResource>();
                                V2ContentScheduleRangeResource range = new V2ContentScheduleRangeResource();

                                DateFormat endTime = new SimpleDateFormat("HH:mm:ss");

                                // The repeat type must not be null, because a switch on a null
                                // String throws. Any value other than these four leaves start,
                                // end, ranges and day of week unset on the block.
                                switch (scheduleList.get(k).getRepeat_type()) {
                                    case "once":
                                        scheduleBlock.setStartDate(scheduleList.get(k).getStart_date() + " "
                                                + scheduleList.get(k).getStart_time());
                                        scheduleBlock.setEndDate(df.format(endDate));
                                        break;
                                    case "daily":
                                        scheduleBlock.setStartDate(scheduleList.get(k).getStart_date() + " "
                                                + scheduleList.get(k).getStart_time());
                                        // Recurring blocks keep the start date and take only the
                                        // time of day of the computed end. For example, 08:00:00
                                        // plus 3600 seconds gives the start date followed by "
                                        // 09:00:00".
                                        scheduleBlock.setEndDate(scheduleList.get(k).getStart_date() + " "
                                                + endTime.format(endDate));
                                        scheduleBlock.setStopDate(scheduleList.get(k).getStop_date());
                                        // The range covers whole days, from the start of the start
                                        // date to the last second of the stop date.
                                        range.setStart(scheduleList.get(k).getStart_date() + " 00:00:00");
                                        range.setEnd(scheduleList.get(k).getStop_date() + " 23:59:59");

                                        ranges.add(range);

                                        scheduleBlock.setRanges(ranges);
                                        scheduleBlock.setDayOfWeek("[0,1,2,3,4,5,6]");

                                        break;
                                    case "day_of_week":

                                        String weekdays = scheduleList.get(k).getWeekdays();
                                        String[] weekdaysArray = weekdays.split(",");

                                        scheduleBlock.setStartDate(scheduleList.get(k).getStart_date() + " "
                                                + scheduleList.get(k).getStart_time());
                                        scheduleBlock.setEndDate(scheduleList.get(k).getStart_date() + " "
                                                + endTime.format(endDate));
                                        scheduleBlock.setStopDate(scheduleList.get(k).getStop_date());
                                        range.setStart(scheduleList.get(k).getStart_date() + " 00:00:00");
                                        range.setEnd(scheduleList.get(k).getStop_date() + " 23:59:59");

                                        ranges.add(range);

                                        StringBuffer dow = new StringBuffer();

                                        dow.append("[");

                                        for (int index = 0; index < weekdaysArray.length; index++) {
                                            if (index > 0) dow.append(",");

                                            // Days are numbered with Sunday as 0 and Saturday as
                                            // 6, matching the "[0,1,2,3,4,5,6]" list used for
                                            // daily and monthly blocks. For example, "mon,wed"
                                            // becomes "[1,3]".
                                            switch (weekdaysArray[index]) {
                                                case "mon":
                                                    dow.append("1");
                                                    break;
                                                case "tue":
                                                    dow.append("2");
                                                    break;
                                                case "wed":
                                                    dow.append("3");
                                                    break;
                                                case "thu":
                                                    dow.append("4");
                                                    break;
                                                case "fri":
                                                    dow.append("5");
                                                    break;
                                                case "sat":
                                                    dow.append("6");
                                                    break;
                                                case "sun":
                                                    dow.append("0");
                                                    break;
                                            }
                                        }

                                        dow.append("]");

                                        scheduleBlock.setRanges(ranges);
                                        scheduleBlock.setDayOfWeek(dow.toString());

                                        break;
                                    case "day_of_month":
                                        String monthdays = scheduleList.get(k).getMonthdays();

                                        scheduleBlock.setStartDate(scheduleList.get(k).getStart_date() + " "
                                                + scheduleList.get(k).getStart_time());
                                        scheduleBlock.setEndDate(scheduleList.get(k).getStart_date() + " "
                                                + endTime.format(endDate));
                                        scheduleBlock.setStopDate(scheduleList.get(k).getStop_date());

                                        range.setStart(scheduleList.get(k).getStart_date() + " 00:00:00");
                                        range.setEnd(scheduleList.get(k).getStop_date() + " 23:59:59");
                                        // Monthly blocks carry their month days on the range and
                                        // allow every weekday, so the day-of-month filter is
                                        // applied through the range alone.
                                        range.setMonth(monthdays);

                                        ranges.add(range);

                                        scheduleBlock.setRanges(ranges);
                                        scheduleBlock.setDayOfWeek("[0,1,2,3,4,5,6]");

                                        break;
                                }

                                long currentIndex = scheduleList.get(k).getPriority();

                                scheduleBlock.setIndex(currentIndex);
                                if (maxIndex < currentIndex) {
                                    maxIndex = currentIndex;
                                }

                                // The color depends only on the block's position within its frame,
                                // so blocks at the same position in different frames share a
                                // color.
                                String color = getColor(k);
                                scheduleBlock.setColor(color);

                                scheduleBlock.setFileSize(scheduleList.get(k).getFile_size());
                                scheduleBlock.setAllDay(false);

                                scheduleBlock.setSlideTransitionTime(scheduleList.get(k).getSlide_transition_time());

                                scheduleBlocks.add(scheduleBlock);
                            }
                        }

                        frame.setMaxIndex(maxIndex);
                        frame.setScheduleBlocks(scheduleBlocks);

                        frames.add(frame);
                    }

                    channel.setMainFrameId(mainFrameId);
                    channel.setFrames(frames);
                }
                channels.add(channel);
            }
        }

        return channels;
    }

    /**
     * Builds download status entries for the device groups assigned to a program: counts,
     * completion percentage, device ids, and zero-progress devices that are not connected.
     */
    private List<V2ContentScheduleDownloadStatusResource> getDownloadStatus(String programId) throws SQLException {

        ScheduleInterface info = DAOFactory.getScheduleInfoImpl("PREMIUM");
        Map deviceGroupMap = info.getDeviceGroupIdsAndName(programId);
        // The map must hold "device_group_ids" as a comma-separated String.
        String deviceGroupIds = (String) deviceGroupMap.get("device_group_ids");

        String[] groupIdList = deviceGroupIds.split(",");

        List<V2ContentScheduleDownloadStatusResource> downloadStatusList = null;
        downloadStatusList = new ArrayList<V2ContentScheduleDownloadStatusResource>();

        for (String groupId : groupIdList) {
            // Empty segments from the split, as from a trailing comma, add no entry. Each
            // non-empty group id adds one status entry.
            if (groupId != null && groupId.length() > 0) {
                DownloadStatusInfo downloadInfo = DownloadStatusInfoImpl.getInstacne();

                Object[] rtn = downloadInfo.getDownloadStatusListByProgramId(programId);

                // Only element 1 of the returned array, the result map, is read.
                if (rtn != null && rtn.length > 1) {
                    Map resultMap = (Map) rtn[1];

                    if (resultMap != null) {
                        V2ContentScheduleDownloadStatusResource downloadStatus = new V2ContentScheduleDownloadStatusResource();

                        float total = 0;
                        float complete = 0;
                        if (resultMap.get("deviceCount") != null) {
                            // A missing deviceCount or completeCount counts as 0, and the device
                            // use count is then left unset.
                            total = ((Integer) resultMap.get("deviceCount")).intValue();
                            downloadStatus.setDeviceUseCount((Integer) resultMap.get("deviceCount"));
                        }

                        if (resultMap.get("completeCount") != null) {
                            complete = ((Integer) resultMap.get("completeCount")).intValue();
                        }

                        downloadStatus.setProgramStatus((int) complete + "/" + (int) total);

                        // A percentage is computed only when both counts are positive, otherwise
                        // it is 0. For example, 3 complete of 4 gives 75.0 and a status of "3/4".
                        if (total > 0f && complete > 0f) {
                            downloadStatus.setCompletePercentage((complete / total * 100f));
                        } else {
                            downloadStatus.setCompletePercentage(0f);
                        }

                        if (resultMap.get("deviceList") != null) {
                            List<String> deviceList = (List) resultMap.get("deviceList");

                            if (deviceList != null && deviceList.size() > 0) {

                                List<Map> rtnDeviceList = downloadInfo.getProgressInfoByDeviceId(
                                        programId, deviceList);

                                if (rtnDeviceList != null && rtnDeviceList.size() > 0) {

                                    // "complete" may arrive as Integer or Long. Any other type
                                    // leaves -1, so such a device is never listed as not
                                    // connected.
                                    int tempComplete = -1;
                                    List<String> notConnectedDeviceIds = new ArrayList<String>();

                                    for (int i = 0; i < rtnDeviceList.size(); i++) {
                                        Map map = rtnDeviceList.get(i);
                                        if (map.get("complete") != null) {
                                            tempComplete = -1;
                                            if (map.get("complete").getClass().equals(Integer.class)) {
                                                tempComplete = ((Integer) map.get("complete")).intValue();
                                            } else if (map.get("complete").getClass().equals(Long.class)) {
                                                tempComplete = CommonUtils.safeLongToInt(((Long) map.get("complete"))
                                                        .longValue());
                                            }

                                            // A device is reported only when its progress is
                                            // exactly 0 and DeviceUtils reports it as
                                            // disconnected.
                                            if (tempComplete == 0) {
                                                if (!DeviceUtils.isConnected((String) map.get("device_id"))) {
                                                    notConnectedDeviceIds.add((String) map.get("device_id"));
                                                }
                                            }
                                        }
                                    }

                                    downloadStatus.setNotConnectedDeviceIds(notConnectedDeviceIds);
                                }
                                // Device ids are set whenever the device list is non-empty. The
                                // not-connected list is set only when progress rows came back.
                                downloadStatus.setDeviceIds(deviceList);
                            }
                        }
                        downloadStatusList.add(downloadStatus);
                    }
                }
            }
        }
        return downloadStatusList;
    }

    /**
     * Update content schedule
     * 
     * @param programId
     * @param channelNo
     * @param frameId
     * @param scheduleId
     * @param resource
     * @param request
     * @return the updated schedule item
     * @throws ConfigException
     * @throws Exception
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
    public V2ContentScheduleItemResource scheduleUpdate(String programId, String channelNo, String frameId, String scheduleId,
            V2ContentScheduleItemResource resource, HttpServletRequest request) throws ConfigException, Exception {
        // Checks the caller's rights on this specific program, on top of the role check in
        // PreAuthorize, before any cached data is read.
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);
        String sessionId = request.getSession().getId();

        // The program being edited is held by ScheduleManager under the session id joined to the
        // program id. For example, session "A1" with program "P9" gives key "A1P9". Another
        // session editing the same program works on its own entry.
        String CACHEDKEY = sessionId + programId;

        boolean bRegLicLfd = false;
        boolean bool_reg_lic_soc = false;
        boolean bool_reg_lic_android = false;
        boolean bool_reg_lic_sinage = false;
        boolean bool_reg_lic_lite = false;
        boolean SlmLicenseCheck = false;

        String strRegLicLfd = CommonConfig.get("BOOL_REG_LIC_LFD");
        if (strRegLicLfd != null)
            bRegLicLfd = Boolean.parseBoolean(strRegLicLfd);

        String strRegLicSoc = CommonConfig.get("BOOL_REG_LIC_SOC");
        if (strRegLicSoc != null)
            bool_reg_lic_soc = Boolean.parseBoolean(strRegLicSoc);

        String strRegLicAndroid = CommonConfig.get("BOOL_REG_LIC_ANDROID");
        if (strRegLicAndroid != null)
            bool_reg_lic_android = Boolean.parseBoolean(strRegLicAndroid);

        String strRegLicSignage = CommonConfig.get("BOOL_REG_LIC_SIGNAGE");
        if (strRegLicSignage != null)
            bool_reg_lic_sinage = Boolean.parseBoolean(strRegLicSignage);

        String strRegLicLite = CommonConfig.get("BOOL_REG_LIC_LITE");
        if (strRegLicLite != null)
            bool_reg_lic_lite = Boolean.parseBoolean(strRegLicLite);

        // Any single registered license flag switches on both the LFD flag and the SLM license
        // check.
        if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
            bRegLicLfd = true;
            SlmLicenseCheck = true;
        }

        SecurityUtils.getLocale();
        MessageSourceManagerImpl.getInstance();
        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();

        MenuEntity resultMenu = new MenuEntity();
        resultMenu.setMenuName("scheduleTab");

        scheduleId = StrUtils.nvl(scheduleId);
        channelNo = StrUtils.nvl(channelNo);
        frameId = StrUtils.nvl(frameId);
        String contentId = StrUtils.nvl(resource.getContentId());
        String contentType = StrUtils.nvl(resource.getContentType());
        String startDate = StrUtils.nvl(resource.getStartDate());
        String stopDate = StrUtils.nvl(resource.getStopDate());
        String startTime = StrUtils.nvl(resource.getStartTime());
        String duration = StrUtils.nvl(resource.getDuration());
        // equals is called on these fields before nvl, so repeat type, weekdays, monthday, safety
        // lock and player mode must be non-null in the request. Empty values fall back to "once"
        // and "false".
        String repeatType = StrUtils.nvl(resource.getRepeatType().equals("") ? "once" : resource.getRepeatType());
        String weekdays = StrUtils.nvl(resource.getWeekdays().equals("") ? "" : resource.getWeekdays());
        String monthdays = StrUtils.nvl(resource.getMonthday().equals("") ? "" : resource.getMonthday());
        String safetyLock = StrUtils.nvl(resource.getSafetyLock().equals("") ? "false" : resource.getSafetyLock());
        String playerMode = StrUtils.nvl(resource.getPlayerMode().equals("") ? "false" : resource.getPlayerMode());
        // These five fields skip nvl and may be null. The checks below test for null, except
        // inputSource, which must be non-null whenever isHW is "true".
        String isSync = resource.getIsSync();
        String cifsSlideTime = resource.getCifsSlideTime();
        String isHW = resource.getIsHW();
        String contentName = resource.getContentName();
        String inputSource = resource.getInputSource();

        boolean is_hw = false;
        // Only the exact lowercase string "true" selects the hardware-input path.
        if (isHW != null && isHW.equals("true"))
            is_hw = true;

        // duration must parse as an integer, otherwise NumberFormatException is thrown. A value
        // below 1 returns the resource with only the status set; the cached program is not
        // touched.
        if (Integer.valueOf(duration) < 1) {
            resource.setStatus("cehck_duration");
            return resource;
        }

        ContentsScheduleEntity programEntity = null;
        ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
        if (program != null) {
            int cnt = 0;
            ArrayList<Map> expiredContentList = new ArrayList<Map>();
            ContentInfo contentInfoImpl = ContentInfoImpl.getInstance();
            Content contentEntity = contentInfoImpl.getContentAndFileActiveVerInfo(contentId);
            // Expiration dates are compared as fixed-width yyyyMMdd strings, which sort the same
            // way as the dates. Content that expires today is still accepted; only a date before
            // today rejects it.
            if (contentEntity != null && contentEntity.getExpiration_date() != null
                    && contentEntity.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0) {
                Map tmpmap = new HashMap();
                tmpmap.put("contentId", contentEntity.getContent_id());
                tmpmap.put("contentName", StrUtils.cutCharLen(contentEntity.getContent_name(), 25));
                expiredContentList.add(tmpmap);
                cnt++;
            }
            // The list holds at most the single requested content, so any entry means that content
            // has expired and the whole update is refused.
            if (cnt > 0) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_EXPIRED_CONTENT_NOT_ADD);
            }

            List<ChannelEntity> channelList = program.getChannelList();
            if (channelList != null) {
                for (int i = 0; i < channelList.size(); i++) {
                    // channelNo must be numeric, otherwise Integer.valueOf throws
                    // NumberFormatException before any frame is examined.
                    if (channelList.get(i).getChannel_no() == Integer.valueOf(channelNo)) {
                        List<FrameEntity> frameList = channelList.get(i).getFrameList();
                        if (frameList == null) {
                            logger.info("[MagicInfo_Schedule] frameList null : " + programId);
                            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "frame list in the program");
                        } else {
                            for (int j = 0; j < frameList.size(); j++) {
                                if (frameList.get(j).getFrame_id().equals(frameId)) {
                                    // The frame at index 0 of the channel's frame list is reported
                                    // as the default frame.
                                    if (j == 0) {
                                        // 기본 프레임
                                        resource.setIsDefaultFrame(true);
                                    } else {
                                        resource.setIsDefaultFrame(false);
                                    }

                                    List<ContentsScheduleEntity> scheduleList = frameList.get(j).getScheduleList();
                                    if (scheduleList == null) {
                                        logger.info("[MagicInfo_Schedule] scheduleList null : " + programId);
                                        throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT,
                                                "content schedule list in the program");
                                    } else {

                                        // The loops do not stop at the first match. Every schedule
                                        // in the frame with this id is rewritten, and
                                        // updateSchedule runs once per match. If nothing matches,
                                        // no exception is thrown, nothing is stored and scheduleId
                                        // is not set on the response.
                                        for (int k = 0; k < scheduleList.size(); k++) {
                                            if (scheduleList.get(k).getSchedule_id().equals(scheduleId)) {
                                                programEntity = scheduleList.get(k);

                                                // HW Input
                                                if (is_hw) {
                                                    // device_type must be non-null here. Players other
                                                    // than iPLAYER get the schedule cleared of content,
                                                    // with schedule type "01" or "03" picked by the
                                                    // input source, and channel, volume and AV settings
                                                    // reset to -1 or 0.
                                                    if (!program.getDevice_type().equals("iPLAYER")) {
                                                        programEntity.setContent_id("");
                                                        programEntity.setContent_type("");
                                                        if (inputSource.equals("1000")) {
                                                            programEntity.setSchedule_type("01");
                                                        } else {
                                                            programEntity.setSchedule_type("03");
                                                        }
                                                        programEntity.setHw_input_source(inputSource);
                                                        programEntity.setContent_type("");
                                                        programEntity.setPriority(0L);
                                                        programEntity.setHw_AtvDtv("-1");
                                                        programEntity.setHw_AirCable("-1");
                                                        programEntity.setHw_MajorCH("0");
                                                        programEntity.setHw_MinorCH("0");
                                                        programEntity.setHw_Volume("-1");
                                                        programEntity.setHw_sch_ch("-1");
                                                    } else {
                                                        // On iPLAYER, a hardware input keeps the given
                                                        // content id under type "HW_IS", and all transition
                                                        // effects are turned off.
                                                        programEntity.setContent_type("HW_IS");
                                                        programEntity.setContent_id(contentId);
                                                        programEntity.setIn_effect_direction("");
                                                        programEntity.setIn_effect_duration(0);
                                                        programEntity.setIn_effect_type("");
                                                        programEntity.setOut_effect_direction("");
                                                        programEntity.setOut_effect_duration(0);
                                                        programEntity.setOut_effect_type("");
                                                    }
                                                    // Hardware-input schedules carry no thumbnail file
                                                    // in either branch.
                                                    programEntity.setFile_id(null);
                                                    programEntity.setFile_name(null);
                                                } else {

                                                    // SOC 솔루션 보드에
                                                    // lfd를 non-Zero 프레임으로 올리지 않
                                                    // 도록 함
                                                    if (program.getDevice_type().equals("SPLAYER") && contentType != null
                                                            && (contentType.equals("LFD") || contentType.equals("LFT"))
                                                            && !frameList.get(j).getLine_data()
                                                                    .equals("ZeroFrameOnly")) {
                                                        // On SPLAYER, LFD and LFT content is accepted only
                                                        // in frames whose line data is "ZeroFrameOnly".
                                                        throw new RestServiceException(
                                                                RestExceptionCode.BAD_REQUEST_LFD_CONTENT_NOT_PLAY_MULTI_FRAME_SCHEDULE);
                                                    }

                                                    // Full Screen Sync on
                                                    if (isSync != null && isSync.equals("true")) {
                                                        // This only switches sync on. A schedule already
                                                        // marked sync stays so when the request sends
                                                        // "false" or nothing.
                                                        programEntity.setIsSync(true);
                                                    }

                                                    // PLAYLIST
                                                    if (contentType.equals("PLAYLIST")) {
                                                        PlaylistInterface pInfo = DAOFactory
                                                                .getPlaylistInfoImpl("PREMIUM");

                                                        Playlist playlist = pInfo.getPlaylistActiveVerInfo(contentId);

                                                        if (playlist != null) {
                                                            // 태그 플레이리스트 (type 5)
                                                            if (playlist.getPlaylist_type().equals("5")) {
                                                                programEntity.setPlaylist_type("5");
                                                                List<Content> ContentList = pInfo
                                                                        .getTagContentListOfPlaylist(playlist.getPlaylist_id(),
                                                                                playlist.getVersion_id());
                                                                // A tag playlist takes the first tagged content's
                                                                // thumbnail, or the NOIMAGE_THUMBNAIL placeholder
                                                                // when the playlist has no tagged content.
                                                                if (ContentList != null && ContentList.size() > 0) {
                                                                    programEntity.setFile_id(ContentList.get(0).getThumb_file_id());
                                                                    programEntity.setFile_name(ContentList.get(0).getThumb_file_name());
                                                                } else {
                                                                    programEntity.setFile_id("NOIMAGE_THUMBNAIL");
                                                                    programEntity.setFile_name("NOIMAGE_THUMBNAIL.PNG");
                                                                }
                                                            } else {
                                                                PlaylistDao playlistDao = new PlaylistDao();

                                                                ContentFile thumbContent = playlistDao
                                                                        .getThumbFileInfo(contentId);
                                                                // The result is cast and dereferenced directly, so
                                                                // an active version must exist for contentId.
                                                                programEntity.setFile_size(playlistDao
                                                                        .getPlaylistActiveVerInfo(contentId).getTotal_size());

                                                                // Thumbnail lookup order: the playlist's own thumb
                                                                // file, then the thumbnail of the active version of
                                                                // the playlist's content_id, then the first content
                                                                // in the playlist. If every step finds nothing, the
                                                                // schedule keeps its previous file id and name.
                                                                if (thumbContent != null && thumbContent.getFile_id() != null
                                                                        && thumbContent.getFile_name() != null) {
                                                                    programEntity.setFile_id(thumbContent.getFile_id());
                                                                    programEntity.setFile_name(thumbContent.getFile_name());
                                                                } else {
                                                                    Playlist playlistInfo = playlistDao
                                                                            .getPlaylistActiveVerInfo(contentId);
                                                                    if (playlistInfo != null) {
                                                                        ContentInfo contentDao = ContentInfoImpl.getInstance();
                                                                        Content contentInfo = contentDao
                                                                                .getThumbInfoOfActiveVersion(
                                                                                        playlistInfo.getContent_id());
                                                                        if (contentInfo != null) {
                                                                            programEntity.setFile_id(contentInfo.getThumb_file_id());
                                                                            programEntity
                                                                                    .setFile_name(contentInfo.getThumb_file_name());
                                                                        } else {
                                                                            List<Content> tmpList = pInfo.getContentListOfPlaylist(
                                                                                    playlist.getPlaylist_id(), playlist.getVersion_id());
                                                                            if (tmpList != null && tmpList.size() > 0) {
                                                                                Content playlistContent = tmpList.get(0);
                                                                                if (playlistContent != null) {
                                                                                    programEntity
                                                                                            .setFile_id(playlistContent.getThumb_file_id());
                                                                                    programEntity.setFile_name(
                                                                                            playlistContent.getThumb_file_name());
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        // PLAYLIST이외
                                                    } else {
                                                        ContentDao contentDao = new ContentDao();
                                                        Map<String, Object> thumbContent = contentDao
                                                                .getThumbFileInfoOfActiveVersion(contentId);
                                                        // An active content version must exist for
                                                        // contentId, since its total size is read without a
                                                        // null check. A file_size in the thumbnail map then
                                                        // overrides this value.
                                                        programEntity.setFile_size(
                                                                contentDao.getContentActiveVerInfo(contentId).getTotal_size());

                                                        if (thumbContent != null) {
                                                            if (thumbContent.get("file_size") != null)
                                                                programEntity.setFile_size((Long) thumbContent.get("file_size"));

                                                            if (thumbContent.get("file_id") != null)
                                                                programEntity.setFile_id((String) thumbContent.get("file_id"));
                                                            if (thumbContent.get("file_name") != null)
                                                                programEntity.setFile_name((String) thumbContent.get("file_name"));
                                                        }
                                                    }

                                                    // playerMode가 Video
                                                    // Wall인 경우 Player Mode
                                                    if (playerMode.equals("vwl")) {
                                                        // Any value other than "vwl" becomes "single",
                                                        // including the "false" default from above.
                                                        programEntity.setPlayer_mode("vwl");
                                                    } else {
                                                        programEntity.setPlayer_mode("single");
                                                    }

                                                    // CIFS/FTP slide transition time
                                                    if (contentType != null && (contentType.equals("CIFS")
                                                            || contentType.equals("FTP"))) {
                                                        // A missing or non-numeric slide time becomes 0
                                                        // instead of failing the update.
                                                        int slideTime = 0;
                                                        try {
                                                            slideTime = Integer.valueOf(cifsSlideTime);
                                                        } catch (Exception e) {
                                                            slideTime = 0;
                                                        }
                                                        programEntity.setSlide_transition_time(slideTime);
                                                    }
                                                    // ContentId
                                                    programEntity.setContent_id(contentId);
                                                    // schedule type
                                                    programEntity.setSchedule_type("00");
                                                    // content type
                                                    programEntity.setContent_type(contentType);

                                                    // 효과 디폴트 off
                                                    programEntity.setIn_effect_direction("");
                                                    programEntity.setIn_effect_duration(0);
                                                    programEntity.setIn_effect_type("");
                                                    programEntity.setOut_effect_direction("");
                                                    programEntity.setOut_effect_duration(0);
                                                    programEntity.setOut_effect_type("");

                                                }

                                                // HW Input, CIFS, URL 처리
                                                if (contentName != null && !contentName.equals("")) {
                                                    // An empty or missing name leaves the stored content
                                                    // name as it was.
                                                    programEntity.setContent_name(contentName);
                                                }

                                                // 기타 공통
                                                programEntity.setStart_date(startDate);
                                                programEntity.setStop_date(stopDate);
                                                programEntity.setStart_time(startTime);
                                                // Already validated above as an integer of at least
                                                // 1.
                                                programEntity.setDuration(Integer.valueOf(duration));
                                                programEntity.setRepeat_type(repeatType);
                                                programEntity.setSafetyLock(safetyLock);
                                                programEntity.setWeekdays(weekdays);
                                                programEntity.setMonthdays(monthdays);
                                                // 수정일자
                                                Date date = new Date();
                                                // The modify date is the server's current time at
                                                // millisecond precision.
                                                java.sql.Timestamp timestamp = new java.sql.Timestamp(date.getTime());
                                                programEntity.setModify_date(timestamp);
                                                scheduleList.set(k, programEntity);

                                                logger.info("[MagicInfo_Schedule] update content programId : " + programId);
                                                // Writes the whole edited program back under the
                                                // session key. It is not persisted to the schedule
                                                // tables here.
                                                scheduleMgr.updateSchedule(program, CACHEDKEY);
                                                // The response carries the schedule id only when a
                                                // matching schedule was updated.
                                                resource.setScheduleId(scheduleId);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // A program with no channel list is reported as missing data, not as an empty
                // update.
                logger.info("[MagicInfo_Schedule] channelList null : " + programId);
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "channel list in the program");
            }

        } else {
            logger.info("[MagicInfo_Schedule] program null : " + programId);
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program");
        }

        return resource;
    }

    /**
     * Delete content schedule
     * 
     * @param programId
     * @param channelNo
     * @param frameId
     * @param scheduleId
     * @param sessionId
     * @return the identifiers of the deleted schedule
     * @throws Exception
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
    public V2scheduleDelResource scheduleDel(String programId, String channelNo, String frameId, String scheduleId, String sessionId)
            throws Exception {
        // Same per-program authority check as the update, run before the cached program is read.
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);

        V2scheduleDelResource resource = new V2scheduleDelResource();

        // Must match the key format used by the update, or the delete would address another cached
        // program.
        String CACHEDKEY = sessionId + programId;
        new AbilityUtils();
        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
        MenuEntity resultMenu = new MenuEntity();
        resultMenu.setMenuName("scheduleTab");
        ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
        Map<String, Object> resultMap = new LinkedHashMap<String, Object>();
        if (program != null) {
            List<ChannelEntity> channelList = program.getChannelList();
            if (channelList != null) {
                for (int i = 0; i < channelList.size(); i++) {
                    // channelNo must be numeric, otherwise NumberFormatException is thrown.
                    if (channelList.get(i).getChannel_no() == Integer.valueOf(channelNo)) {
                        List<FrameEntity> frameList = channelList.get(i).getFrameList();
                        if (frameList == null) {
                            logger.info("[MagicInfo_Schedule] frameList null : " + programId);
                            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "frame list in the program");
                        } else {
                            for (int j = 0; j < frameList.size(); j++) {
                                if (frameList.get(j).getFrame_id().equals(frameId)) {
                                    List<ContentsScheduleEntity> scheduleList = frameList.get(j).getScheduleList();
                                    if (scheduleList == null) {
                                        logger.info("[MagicInfo_Schedule] scheduleList null : " + programId);
                                        throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT,
                                                "content schedule list in the program");
                                    } else {
                                        for (int k = 0; k < scheduleList.size(); k++) {
                                            if (scheduleList.get(k).getSchedule_id().equals(scheduleId)) {
                                                // remove(k) shifts the later elements down one index
                                                // while the loop goes on at k+1, so the element that
                                                // moves into slot k is not compared. Each removal is
                                                // stored at once through updateSchedule.
                                                scheduleList.remove(k);
                                                (program.getChannelList().get(i).getFrameList()
                                                        .get(j)).setScheduleList(scheduleList);
                                                scheduleMgr.updateSchedule(program, CACHEDKEY);
                                                logger.info("[MagicInfo_Schedule] delete content programId : " + programId
                                                        + " scheduleId : " + scheduleId);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The response echoes the requested ids whether or not a schedule was removed. A
                // schedule id that is not found is not an error.
                resource.setProgramId(programId);
                resource.setChannelNo(channelNo);
                resource.setFrameId(frameId);
                resource.setScheduleId(scheduleId);

            } else {
                logger.info("[MagicInfo_Schedule] channelList null : " + programId);
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "channel list in the program");
            }

        } else {
            logger.info("[MagicInfo_Schedule] program null : " + programId);
            // The program must already be cached for this session; otherwise the delete fails with
            // data-not-found.
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program");
        }

        return resource;
    }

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

    /**
     * Adds one content or input source entry to a frame of the cached program. Returns the request
     * echoed back, or a status-only resource when the content is expired or its duration is too
     * short.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2ContentScheduleItemResource addScheduleSimple(String programId, String channelNo, String frameId, V2ContentScheduleItemResource resource, HttpServletRequest request) throws Exception {
        // 0. Check authority
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);

        String sessionId = request.getSession().getId();
        SecurityUtils.getLoginUser();
        // The program being edited is cached per session. The key is the session id followed by
        // the program id, so another session editing the same program works on its own copy.
        String CACHEDKEY = sessionId+programId;

        boolean bRegLicLfd = false;

        boolean bool_reg_lic_soc 	 	= false;
        boolean bool_reg_lic_android 	= false;
        boolean bool_reg_lic_sinage  	= false;
        boolean bool_reg_lic_lite 	 	= false;


        boolean SlmLicenseCheck  = false;	    //SlmLicense Availability

        if(CommonConfig.get("BOOL_REG_LIC_LFD")!= null)
            bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
        if(CommonConfig.get("BOOL_REG_LIC_SOC")!= null)
            bool_reg_lic_soc		= Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
        if(CommonConfig.get("BOOL_REG_LIC_ANDROID")!= null)
            bool_reg_lic_android	= Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
        if(CommonConfig.get("BOOL_REG_LIC_SIGNAGE")!= null)
            bool_reg_lic_sinage		= Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
        if(CommonConfig.get("BOOL_REG_LIC_LITE")!= null)
            bool_reg_lic_lite		= Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));

        if(bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite)
        {
            bRegLicLfd = true;
            SlmLicenseCheck = true;
        }

        AbilityUtils abilityInfo = new AbilityUtils();

        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();

        MenuEntity resultMenu = new MenuEntity();
        resultMenu.setMenuName("scheduleTab");

        UserContainer userContainer =  SecurityUtils.getUserContainer();

        LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();

        // 1. Set param
        V2ContentScheduleItemResource newResource = new V2ContentScheduleItemResource();

        String contentName = StrUtils.nvl(resource.getContentName());

        channelNo = StrUtils.nvl(channelNo);
        frameId = StrUtils.nvl(frameId);
        String startDate = StrUtils.nvl(resource.getStartDate());
        String stopDate = StrUtils.nvl(resource.getStopDate());
        String startTime = StrUtils.nvl(resource.getStartTime());
        String duration = StrUtils.nvl(resource.getDuration());
        String contentId = StrUtils.nvl(resource.getContentId());
        String contentType = StrUtils.nvl(resource.getContentType());
        // Defaults when a field is absent: repeat type "once", schedule type "00", safety lock
        // "false".
        String repeatType = StrUtils.nvl(resource.getRepeatType() == null ? "once" : resource.getRepeatType());
        String weekdays = StrUtils.nvl(resource.getWeekdays());
        String monthday = StrUtils.nvl(resource.getMonthday());
        String scheduleType = StrUtils.nvl(resource.getScheduleType() == null ? "00" : resource.getScheduleType());
        String inputSource = StrUtils.nvl(resource.getInputSource());
        String safetyLock = StrUtils.nvl(resource.getSafetyLock() == null ? "false" : resource.getSafetyLock());
        String isSync = resource.getIsSync();
        String cifsSlideTime = resource.getCifsSlideTime();
        String playerMode = StrUtils.nvl(resource.getPlayerMode());
        boolean check = false;
        long currentIndex = 0;


        // 3. Expired content check



        int cnt = 0;
        ArrayList expiredContentList = new ArrayList();

        ContentInfo contentInfoImpl = ContentInfoImpl.getInstance();
        Content contentEntity = contentInfoImpl.getContentAndFileActiveVerInfo(contentId);

        // Expiration dates are compared as yyyyMMdd strings, which order correctly while both are
        // eight digits. Content that expires today can still be added; only dates before today
        // block it.
        if(contentEntity != null && contentEntity.getExpiration_date() != null
                && contentEntity.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0 ) {
            Map tmpmap = new HashMap();
            tmpmap.put("contentId",  contentEntity.getContent_id());
            // Names in the expired-content list are cut to 25 characters.
            tmpmap.put("contentName", StrUtils.cutCharLen(contentEntity.getContent_name(), 25)) ;
            expiredContentList.add(tmpmap);
            cnt++;
        }

        // Expired content returns a non-addable result before the program cache is read or
        // changed.
        if(cnt>0) {
            newResource.setMessage(RestExceptionCode.BAD_REQUEST_EXPIRED_CONTENT_NOT_ADD.getMessage());
            newResource.setExpiredContentList(expiredContentList);
            newResource.setStatus("non-addable");
            return newResource;
        }

        // 4. Duration check 콘텐츠 플레이 타임이 1초 이상이어야 함.
        if(Integer.valueOf(duration) < 1) {
            // A duration below one second is answered with this status and no error. A duration
            // that is not a number throws NumberFormatException at the check above.
            newResource.setStatus("cehck_duration");
            return newResource;
        }

        // 5. Get program from cache
        ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);

        // A null here means this session has no cached copy of the program, for example when
        // getSession above has just created a new session. The request then fails with
        // DATA_NOT_FOUND and the program is not loaded.
        if(program == null) {
            logger.info("[MagicInfo_Schedule] program null : "+programId);
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program");
        }

        // 6. Create content  data
        ContentsScheduleEntity content = new ContentsScheduleEntity();
        // Fields set after this call override anything the init assigned.
        scheduleMgr.contentScheduleInit(programId, content);

        content.setContent_name(contentName);
        content.setStart_date(startDate);
        content.setStop_date(stopDate);
        content.setStart_time(startTime);
        content.setDuration(Integer.valueOf(duration));
        content.setContent_id(contentId);
        content.setPlayer_mode(playerMode);


        // The new entry's priority is one more than the program's current index. The program keeps
        // its old index unless the entry is actually inserted below.
        currentIndex = program.getCurrentIndex();
        currentIndex++;
        String mediaType = contentType;

        // HW_IS entries depend on the device. Devices that support input source repeat keep
        // content type HW_IS with schedule type 00. SPLAYER, LPLAYER and WPLAYER get an input
        // source entry instead. Any other device type gets only the common fields set further
        // down.
        if(contentType.equals("HW_IS")) {

            String deviceType = program.getDevice_type();
            if (ScheduleUtility.isSupportInputSourceRepeat(deviceType, program.getDevice_type_version())) {
                content.setContent_type("HW_IS");
                content.setSchedule_type("00");
                content.setIn_effect_direction("");
                content.setIn_effect_duration(0);
                content.setIn_effect_type("");
                content.setOut_effect_direction("");
                content.setOut_effect_duration(0);
                content.setOut_effect_type("");
            } else if (deviceType.equals("SPLAYER") || deviceType.equals("LPLAYER") || deviceType.equals("WPLAYER")) {
                // For these players an input source entry stores no content id and no content
                // type. Input source 1000 maps to schedule type 01; any other value maps to 03.
                content.setContent_id("");

                if(inputSource.equals("1000"))
                    content.setSchedule_type("01");
                else
                    content.setSchedule_type("03");
                content.setHw_input_source(inputSource);
                content.setContent_type("");
                // This priority is overwritten by currentIndex further down.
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
            if(contentType.equals("PLAYLIST")) {
                PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
                Playlist playlist = pInfo.getPlaylistActiveVerInfo(contentId);

                if(playlist != null) {

                    // Playlist type 5 takes its thumbnail from the first tag content, if there is
                    // one.
                    if(playlist.getPlaylist_type().equals("5")){
                        content.setPlaylist_type("5");
                        List<Content> ContentList = pInfo.getTagContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
                        if(ContentList != null && ContentList.size() > 0) {
                            content.setFile_id(ContentList.get(0).getThumb_file_id());
                            content.setFile_name(ContentList.get(0).getThumb_file_name());
                        }

                    } else {
                        // The thumbnail lookup falls back in order: the playlist's own thumb file,
                        // then the thumb of its content's active version, then the first content
                        // in the playlist. If all of these are missing, no file id or name is set.
                        ContentFile thumbContent =  playlistDao.getThumbFileInfo(contentId);
                        content.setFile_size(playlistDao.getPlaylistActiveVerInfo(contentId).getTotal_size());
                        if(thumbContent != null && thumbContent.getFile_id() != null && thumbContent.getFile_name() != null) {
                            content.setFile_id(thumbContent.getFile_id());
                            content.setFile_name(thumbContent.getFile_name());
                        } else {
                            Playlist playlistInfo = playlistDao.getPlaylistActiveVerInfo(contentId);
                            if(playlistInfo != null) {
                                ContentInfo contentDao = ContentInfoImpl.getInstance();
                                Content contentInfo = contentDao.getThumbInfoOfActiveVersion(playlistInfo.getContent_id());
                                if(contentInfo != null) {
                                    content.setFile_id(contentInfo.getThumb_file_id());
                                    content.setFile_name(contentInfo.getThumb_file_name());
                                } else {
                                    List<Content> tmpList = pInfo.getContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
                                    if(tmpList != null&&tmpList.size()>0) {
                                        Content playlistContent = tmpList.get(0);
                                        if(playlistContent != null) {
                                            content.setFile_id(playlistContent.getThumb_file_id());
                                            content.setFile_name(playlistContent.getThumb_file_name());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                ContentDao contentDao = new ContentDao();
                Map<String, Object> thumbContent = contentDao.getThumbFileInfoOfActiveVersion(contentId);

                content.setFile_size(contentDao.getContentActiveVerInfo(contentId).getTotal_size());
                content.setFile_id((String) thumbContent.get("file_id"));
                content.setFile_name((String) thumbContent.get("file_name"));
            }



            // For CIFS and FTP the slide time defaults to 5 when it is absent or not a number, so
            // "abc" gives 5 and "8" gives 8. Every other type gets 0.
            if((contentType.equals("CIFS") || contentType.equals("FTP")) ) {
                int slideTime = 5;
                try{
                    if( cifsSlideTime != null && !cifsSlideTime.equals(""))
                        slideTime = Integer.valueOf(cifsSlideTime);
                }catch(Exception e) {
                    slideTime =5;
                }

                content.setSlide_transition_time(slideTime);
            }else {
                content.setSlide_transition_time(0);
            }


            // Entries that are not input sources are always stored with schedule type 00, whatever
            // the request asked for.
            content.setSchedule_type("00");
            content.setContent_type(contentType);

            content.setIn_effect_direction("");
            content.setIn_effect_duration(0);
            content.setIn_effect_type("");
            content.setOut_effect_direction("");
            content.setOut_effect_duration(0);
            content.setOut_effect_type("");
        }


        // Only the exact string "true" turns sync on; any other value leaves whatever the init
        // call set.
        if(isSync != null && isSync.equals("true")){
            content.setIsSync(true);
        }
        content.setRepeat_type(repeatType);
        content.setWeekdays(weekdays);
        content.setMonthdays(monthday);
        content.setPriority(currentIndex);
        content.setSafetyLock(safetyLock);
        // channelNo must parse as an integer; otherwise NumberFormatException is thrown before
        // anything is inserted.
        content.setChannel_no(Integer.valueOf(channelNo));

        Date date = new Date();
        Timestamp timestamp = new Timestamp(date.getTime());

        content.setModify_date(timestamp);
        content.setCreate_date(timestamp);
        content.setUser_id(userContainer.getUser().getUser_id());



        // 7. Insert content
        List<ChannelEntity>channelList = program.getChannelList();
        if(channelList != null) {
            for(int i=0; i<channelList.size(); i++) {
                if(channelList.get(i).getChannel_no() == Integer.valueOf(channelNo)) {
                    List<FrameEntity>frameList = channelList.get(i).getFrameList();
                    if(frameList == null) {
                        logger.info("[MagicInfo_Schedule] frameList null : "+programId);
                        throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "frame list in the program");
                    }
                    for(int j=0; j<frameList.size(); j++) {
                        // The entry is added to every frame with a matching id in the matching
                        // channel. If no channel or frame matches, nothing is inserted, no error
                        // is raised, and the response still echoes the request.
                        if(frameList.get(j).getFrame_id().equals(frameId)) {
                            List<ContentsScheduleEntity>scheduleList = frameList.get(j).getScheduleList();

                            //SPLAYER LFD 분할 체크 (ZeroFrameOnly 제외)
                            if(program.getDevice_type().equals("SPLAYER") && mediaType != null && (mediaType.equals("LFD") || mediaType.equals("LFT")) && !frameList.get(j).getLine_data().equals("ZeroFrameOnly")) {
                                logger.info("[MagicInfo_Schedule] frameList null : "+programId);
                                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "frame list in the program");
                            }
                            if(scheduleList == null) {
                                scheduleList = new ArrayList<ContentsScheduleEntity>();
                            }
                            // Entries with schedule type 03 get no frame index.
                            if(!content.getSchedule_type().equals("03")) {
                                content.setFrame_index(frameList.get(j).getFrame_index());
                            }
                            scheduleList.add(content);
                            frameList.get(j).setScheduleList(scheduleList);
                            channelList.get(i).setFrameList(frameList);
                            program.setChannelList(channelList);
                            program.setCurrentIndex(currentIndex);

                            // Writes the changed program back under the same session key. Later
                            // calls see the new entry and the raised index only through this
                            // write.
                            scheduleMgr.updateSchedule(program, CACHEDKEY);

                            logger.info("[MagicInfo_Schedule] insert content programId : "+programId);
                            result.put("scheduleId", content.getSchedule_id());
                            result.put("status", "success");
                            check = true;
                        }
                    }
                }
            }

        } else {
            logger.info("[MagicInfo_Schedule] channelList null : "+programId);
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "channel list in the program");
        }



        newResource.setContentName(contentName);
        newResource.setChannelNo(Integer.valueOf(channelNo));
        newResource.setFrameId(frameId);
        newResource.setStartDate(startDate);
        newResource.setStopDate(stopDate);
        newResource.setStartTime(startTime);
        newResource.setDuration(duration);
        newResource.setContentId(contentId);
        newResource.setContentType(contentType);
        newResource.setRepeatType(repeatType);
        newResource.setWeekdays(weekdays);
        newResource.setMonthday(monthday);
        // Echoes the requested schedule type, which can differ from the type stored on the entry.
        newResource.setScheduleType(scheduleType);
        newResource.setInputSource(inputSource);
        newResource.setSafetyLock(safetyLock);
        newResource.setIsSync(isSync);
        newResource.setCifsSlideTime(cifsSlideTime);
        newResource.setPlayerMode(playerMode);


        return newResource;

    }



    /**
     * Checks whether the device groups that contain at least one device have more disk space than
     * the schedule's file size. Every group id is authority-checked first, including groups that
     * turn out to be empty.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2ContentScheduleDiskCheckInfo checkDisk(V2ContentScheduleDiskCheckInfo diskCheckInfo) throws Exception {
        long scheduleFileSize = 0;
        StringBuilder deviceGroupIdsStr = new StringBuilder();
        long diskSize = 0;
        List<Long> deviceGroupIds = diskCheckInfo.getDeviceGroupIds();

        // 1. check authority
        if(deviceGroupIds !=null) {
            for(int i=0; i<deviceGroupIds.size(); i++) {
                long groupId = deviceGroupIds.get(i);
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(groupId));
                int deviceCount = this.getDeviceCountInGroup(CommonUtils.safeLongToInt(groupId));

                if(deviceCount > 0) {
                    deviceGroupIdsStr.append(groupId);
                    if(deviceGroupIds.size()-1 != i) {
                        deviceGroupIdsStr.append(",");
                    }
                }
            }
        }


        // 2. get total disksize (device group disk size)
        if(!deviceGroupIdsStr.toString().isEmpty()){
            diskSize = this.getDiskSpaceRepository(deviceGroupIdsStr.toString());
            scheduleFileSize = diskCheckInfo.getScheduleFileSize();

            diskCheckInfo.setDidDiskSpaceCheck(true);
            // The comparison is strict, so a disk size of 1000 against a file size of 1000 gives
            // false.
            diskCheckInfo.setHasEnoughDiskSpace(diskSize > scheduleFileSize);
        } else {
            // Groups with no devices are left out. If none remain, no check is made and
            // hasEnoughDiskSpace is null rather than false.
            diskCheckInfo.setDidDiskSpaceCheck(false);
            diskCheckInfo.setHasEnoughDiskSpace(null);
        }

        return diskCheckInfo;

    }



    private int getDeviceCountInGroup(int groupId) throws SQLException {
        DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
        return deviceGroupDao.getCntDeviceInDeviceGroup(groupId);
    }

    private long getDiskSpaceRepository(String groupIds) throws SQLException {
        DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
        return deviceGroupDao.getDiskSpaceRepository(groupIds);
    }

	private void updateDevicePublishedStatus(List<TTV2PublishingDeviceStatus> deviceStatuses, List<String> deviceIds,
			DownloadStatusInfo downloadInfo, String programId, MonitoringManager motMgr, String status, int completeCountValue) throws SQLException {
		// The fallback path counts each device as one unit of work. Complete is 1 only for a
		// connected device in the SUCCESS pass, and 0 in every other case.
		int totalCount = 1;
		int completeCount = 0;

		for (String deviceId : deviceIds) {
			completeCount = 0;
			// A device is added when its recorded status equals status. When status is not
			// SUCCESS, a device with no recorded status is added too, so devices never reported
			// end up in the WAITING pass.
			if ((status != "SUCCESS" && downloadInfo.getStatusByProgramIdAndDeviceId(deviceId, programId) == null)
					|| (status != null && status.equals(downloadInfo.getStatusByProgramIdAndDeviceId(deviceId, programId)))) {
				TTV2PublishingDeviceStatus deviceStatus = new TTV2PublishingDeviceStatus();

				DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
				Map group = deviceGroupInfo.getGroupNameByDeviceId(deviceId);

				String groupName = (String) group.get("group_name");

				DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
				String deviceName = deviceDao.getDeviceNameById(deviceId);

				boolean isPowerOn = motMgr.isConnected(deviceId);
				deviceStatus.setIsPowerOn(isPowerOn);
				
				if (isPowerOn) {
					completeCount = completeCountValue;
				}
				
				deviceStatus.setDeviceId(deviceId);
				deviceStatus.setDeviceName(deviceName);
				deviceStatus.setDeviceGroupName(groupName);
				deviceStatus.setTotalCount(totalCount);
				deviceStatus.setCompleteCount(completeCount);

				deviceStatuses.add(deviceStatus);
			}
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public TTV2PublishingProgress getPublishingProgress(String programId) throws Exception {

		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);

		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
		DownloadStatusInfo downloadInfo = DownloadStatusInfoImpl.getInstacne();
		Object[] downloadStatus = downloadInfo.getDownloadStatusListByProgramId(programId);

		TTV2PublishingProgress progress = new TTV2PublishingProgress();

		try {
			if (null != downloadStatus && downloadStatus.length > 1) {
				Map countInfoMap = (Map) downloadStatus[1];
				if(null != countInfoMap) {
					int total = 0;
					int complete = 0;

					if (countInfoMap.containsKey("deviceCount") && countInfoMap.get("deviceCount") != null) {
						total = (int) countInfoMap.get("deviceCount");
						progress.setTotalDeviceCount(total);
					}

					if (countInfoMap.containsKey("completeCount") && countInfoMap.get("completeCount") != null) {
						complete = (int) countInfoMap.get("completeCount");
						progress.setCompleteDeviceCount(complete);
					}

					if (total > 0) {
						// Guarded by total > 0 to avoid dividing by zero. For example, 3 of 8
						// complete gives "37.5".
						float percentage = (float) complete / (float) total * 100;
						progress.setCompletePercentage(String.format("%.1f", percentage));
					}
					if (countInfoMap.containsKey("deviceList") && countInfoMap.get("deviceList") != null) {
						List<String> deviceList = (List<String>) countInfoMap.get("deviceList");

						if (deviceList != null && !deviceList.isEmpty()) {
							// Device ids are queried in chunks of at most 699. For example, 1500
							// devices make three calls of 699, 699 and 102.
							int batchSize = 699;

							int deviceListSize = deviceList.size();
							List<Map> deviceStatusMapList = new ArrayList();
							for (int i = 0; i < deviceListSize; i += batchSize) {
								List<Map> deviceStatusList = new ArrayList();
								deviceStatusList = downloadInfo.getProgressInfoByDeviceId(programId,
										deviceList.subList(i, Math.min(i + batchSize, deviceList.size())));
								deviceStatusMapList.addAll(deviceStatusList);
							}

							List<TTV2PublishingDeviceStatus> deviceStatuses = new ArrayList<>();

							if (deviceStatusMapList != null && !deviceStatusMapList.isEmpty()) {
								for (Map deviceStatusMap : deviceStatusMapList) {
									String deviceId = (String) deviceStatusMap.get("device_id");
									String deviceName = (String) deviceStatusMap.get("device_name");
									String deviceGroupName = (String) deviceStatusMap.get("device_group_name");
									String tmpTotal = "0";
									String tmpComplete = "0";

									boolean isPowerOn = motMgr.isConnected(deviceId);

									if (deviceStatusMap.containsKey("total") && deviceStatusMap.get("total") != null) {
										tmpTotal = String.valueOf(deviceStatusMap.get("total"));
										tmpTotal = tmpTotal.isEmpty() ? "0" : tmpTotal;
										// A missing total stays "0", but an empty or zero total
										// becomes 1. This keeps a present-but-zero total from
										// reading as a device with nothing to do.
										tmpTotal = tmpTotal.equals("0") ? "1" : tmpTotal;
									}
									
									// Completed counts are read only for connected devices, so a
									// disconnected device always shows 0 complete.
									if (isPowerOn) {
										if (deviceStatusMap.containsKey("complete") && deviceStatusMap.get("complete") != null) {
											tmpComplete = String.valueOf(deviceStatusMap.get("complete"));
											tmpComplete = tmpComplete.isEmpty() ? "0" : tmpComplete;
										}
									}

									BigDecimal bdTotal = new BigDecimal(tmpTotal);
									BigDecimal bdComplete = new BigDecimal(tmpComplete);

									// BigDecimal.intValue drops any fraction, so "2.7" becomes 2.
									// A non-numeric value throws NumberFormatException, which the
									// outer catch absorbs.
									int totalCount = CommonUtils.safeLongToInt(bdTotal.intValue());
									int completeCount = CommonUtils.safeLongToInt(bdComplete.intValue());

									TTV2PublishingDeviceStatus deviceStatus = new TTV2PublishingDeviceStatus();
									deviceStatus.setDeviceId(deviceId);
									deviceStatus.setDeviceName(deviceName);
									deviceStatus.setDeviceGroupName(deviceGroupName);
									deviceStatus.setTotalCount(totalCount);
									deviceStatus.setCompleteCount(completeCount);
									deviceStatus.setIsPowerOn(isPowerOn);
									deviceStatuses.add(deviceStatus);

									// devices left in the list after this loop are filled in below
									// from their download status, with a total count of 1
									deviceList.remove(deviceId);
								}
							}

							// Two passes over the devices that got no progress row. SUCCESS
							// devices come first, then waiting or unreported ones, each with a
							// total of 1. Both passes see the same sub-lists, batched at the same
							// size as the query above.
							for (int j = 0; j < deviceList.size(); j += batchSize) {
								updateDevicePublishedStatus(deviceStatuses, deviceList.subList(j, Math.min(j + batchSize, deviceList.size())), downloadInfo, programId, motMgr, "SUCCESS", 1);
								updateDevicePublishedStatus(deviceStatuses, deviceList.subList(j, Math.min(j + batchSize, deviceList.size())), downloadInfo, programId, motMgr, "WAITING", 0);
							}

							progress.setDeviceStatuses(deviceStatuses);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure is logged and the partly filled progress is still returned. Device
			// statuses are set only after both loops finish, so a failure inside them leaves that
			// list unset.
			logger.error("[PUBLISHING PROGRESS]  : " + e.getMessage());
			logger.error("[PUBLISHING PROGRESS]  : " + e.getClass());
			if (e.getStackTrace() != null && e.getStackTrace().length > 0) {
				logger.error("[PUBLISHING PROGRESS] : Line Number" + e.getStackTrace()[0].getLineNumber());
			} else {
				logger.error("[PUBLISHING PROGRESS] : Stack Trace is Empty");
			}
		}

		return progress;
	}

	/**
	 * Fills the given frame in place and returns it. Screen index is always 0, the default content
	 * id is empty, and the name is "Frame " plus the index.
	 */
	private FrameEntity createNewFrame(FrameEntity frame, String programId, String frameId, int channel, String mainFrame, int index, int version, float x, float y, float width, float height,
			String lineData) {
		frame.setProgram_id(programId);
		frame.setFrame_id(frameId);
		frame.setChannel_no(channel);
		frame.setScreen_index(0);
		frame.setFrame_name("Frame " + index);
		frame.setFrame_index(index);
		frame.setVersion(version);
		frame.setIs_main_frame(mainFrame);
		frame.setDefault_content_id("");
		frame.setX(x);
		frame.setY(y);
		frame.setWidth(width);
		frame.setHeight(height);
		frame.setLine_data(lineData);

		return frame;
	}

	private LinkedHashMap<String, Object> createFrameMap(long frameId, String frameName, String type, String resolution, float x, float y, float width, float height) {
		LinkedHashMap<String, Object> frameMap = new LinkedHashMap();

		// Long.MIN_VALUE marks "no id", and the "id" key is then left out of the map.
		if (frameId != Long.MIN_VALUE) {
			frameMap.put("id", frameId);
		}

		frameMap.put("frameName", frameName);
		frameMap.put("templateType", type);
		frameMap.put("resolution", resolution);

		frameMap.put("x", x);
		frameMap.put("y", y);
		frameMap.put("width", width);
		frameMap.put("height", height);

		return frameMap;
	}

	private TTV2FrameTemplateResource createDefaultFrameTemplateResource(String templateName, String templateType, int resolutionW, int resolutionH) {
		TTV2DisplayResolution resolution = new TTV2DisplayResolution();
		resolution.setWidth(resolutionW);
		resolution.setHeight(resolutionH);

		TTV2FrameTemplateResource resource = new TTV2FrameTemplateResource();
		resource.setTemplateName(templateName);

		// Any type other than custom or customFixed, including fixed and unknown values, maps to
		// FIXED. A null type throws NullPointerException.
		if (templateType.equals("custom")){
			resource.setTemplateType("CUSTOM");
		}else if (templateType.equals("customFixed")){
			resource.setTemplateType("CUSTOM_FIXED");
		}else if (templateType.equals("fixed")){
			resource.setTemplateType("FIXED");
		}else{
			resource.setTemplateType("FIXED");
		}

		resource.setResolution(resolution);

		return resource;
	}

	private TTV2LayoutDivisionFrameInfo createDefaultFrameInfo(String frameName, String frameType, float x, float y, float width, float height) {
		TTV2LayoutDivisionFrameInfo frameInfo = new TTV2LayoutDivisionFrameInfo();
		frameInfo.setIndex(0);
		frameInfo.setFrameName(frameName);
		if (frameType.equals("custom")){
			frameInfo.setFrameType("CUSTOM");
		}else if (frameType.equals("customFixed")){
			frameInfo.setFrameType("CUSTOM_FIXED");
		}else if (frameType.equals("fixed")){
			frameInfo.setFrameType("FIXED");
		}else{
			frameInfo.setFrameType("FIXED");
		}
		frameInfo.setX(x);
		frameInfo.setY(y);
		frameInfo.setWidth(width);
		frameInfo.setHeight(height);

		return frameInfo;
	}

	private LinkedHashMap<String, Object> createFrameMap(String frameName, String frameId, String templateType, String resolution, boolean mainFrame, String defaultContentId,
			String defaultContentName, String userGroupName, String userGroupId, float x, float y, float width, float height, String lineData) {
		LinkedHashMap<String, Object> frameMap = new LinkedHashMap();

		frameMap.put("frameName", frameName);
		frameMap.put("frameId", frameId);
		frameMap.put("templateType", templateType);
		frameMap.put("resolution", resolution);
		frameMap.put("mainFrame", mainFrame);
		frameMap.put("defaultContentId", defaultContentId);
		frameMap.put("defaultContentName", defaultContentName);
		frameMap.put("userGroupName", userGroupName);
		frameMap.put("userGroupId", userGroupId);
		frameMap.put("x", x);
		frameMap.put("y", y);
		frameMap.put("width", width);
		frameMap.put("height", height);
		frameMap.put("lineData", lineData);

		return frameMap;
	}

	/**
	 * Returns {startX, startY, endX, endY} where a straight cut line from sp to ep crosses this
	 * frame, with -1 for an edge it does not reach. The end is only set once a start was found.
	 * Example: frame x=0, y=0, w=100, h=50 with sp=(-10,20), ep=(150,20) gives {0,20,100,20}.
	 */
	private float[] returnFramePostion(LinkedHashMap<String, Object> customFrame, String type, float[] sp, float[] ep) {
		float[] rtn = new float[4];

		float startix = -1;
		float startiy = -1;
		float endix = -1;
		float endiy = -1;

		LinkedHashMap<String, Object> map = customFrame;

		// The casts need the map values stored as boxed Float, as createFrameMap stores them; any
		// other number type throws ClassCastException.
		float x = (float) map.get("x");
		float y = (float) map.get("y");
		float width = (float) map.get("width");
		float height = (float) map.get("height");

		if (type.equals("horizontal")) {
			if (sp[0] < ep[0]) {
				if (sp[0] <= x && ep[0] > x && y < sp[1] && sp[1] < y + height) {
					startix = x;
					startiy = sp[1];
				}
				if (ep[0] >= x + width && startix != -1) {
					endix = x + width;
					endiy = sp[1];
				}
			} else {
				// When the line runs right to left, the start still lies on the left edge and the
				// end on the right edge, so the result is ordered the same way in both directions.
				if (sp[0] > x && ep[0] <= x && y < sp[1] && sp[1] < y + height) {
					startix = x;
					startiy = sp[1];
				}
				if (sp[0] >= x + width && startix != -1) {
					endix = x + width;
					endiy = sp[1];
				}
			}
		} else if (type.equals("vertical")) {
			if (sp[1] < ep[1]) {
				if (sp[1] <= y && ep[1] > y && x < sp[0] && sp[0] < x + width) {
					startix = sp[0];
					startiy = y;
				}
				if (ep[1] >= y + height && startix != -1) {
					endix = sp[0];
					endiy = y + height;
				}
			} else {
				if (sp[1] > y && ep[1] <= y && x < sp[0] && sp[0] < x + width) {
					startix = sp[0];
					startiy = y;
				}
				if (sp[1] >= y + height && startix != -1) {
					endix = sp[0];
					endiy = y + height;
				}
			}
		}

		rtn[0] = startix;
		rtn[1] = startiy;
		rtn[2] = endix;
		rtn[3] = endiy;

		return rtn;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public V2ScheduleCommonDeletionResource deleteAllInRecycleBin() throws Exception {
		UserContainer userContainer = SecurityUtils.getUserContainer();
		User loginUser = SecurityUtils.getLoginUser();

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
		
		ScheduleInterface infoDao = DAOFactory.getScheduleInfoImpl("PREMIUM");

		List<NotificationData> notiDataList = new ArrayList<>();
		
		
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
		List<Map<String, String>> programList = schInfo.getDeletedProgramIdList(loginUser.getOrganization());
		boolean flag = false;
		// Every program is checked before any is deleted. One failed editor or authority check
		// aborts the whole request with an authorization error, and nothing is removed.
		if (programList != null && programList.size() > 0) {
			for (Map<String, String> programMap : programList) {
				if (programMap.get("program_id") == null) {
					continue;
				}
				String programId = programMap.get("program_id");
				if(!V2ContentScheduleValidator.isValidActionAsScheduleEditor(programId, RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE)) {
					flag = true;
					break;
				} else {
					try {
						RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);
					} catch (Exception e) {
						flag = true;
						break;
					}
				}
			}
		}
		
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE);
		}

		V2ScheduleCommonDeletionResource result = new V2ScheduleCommonDeletionResource();
		if (programList != null && programList.size() > 0) {
			for (Map<String, String> programMap : programList) {
				if (programMap.get("program_id") == null) {
					continue;
				}
				String programId = programMap.get("program_id");
				result.getItemIds().add(programId);
				
				ProgramEntity program;
				NotificationData notiData = null;
				
				// Program details are read before the delete call. A failed lookup is only logged
				// and does not stop the deletion.
				try {
					program = scheduleInfo.getProgram(programId);
					if (program != null) {

						programGroupInfo.getOrgNameByGroupId(program.getProgram_group_id());
						notiData = new NotificationData();

						notiData.setName(program.getProgram_name());
						notiData.setOrgName(program.getProgram_group_name());
						notiData.setUserName(loginUser.getUser_id());
					} else {
						logger.error("program is null");
					}
				} catch (Exception e) {
					logger.error(e);
				}
				
				// A false return or an exception both record the id as not deleted. Only
				// successful deletions queue a notification.
				try {
					if (!infoDao.deleteSchedulePerm(programId, userContainer.getUser().getUser_id(), "REST API v2.0")) {
						result.getNotDeletedItemIds().add(programId);
					} else {
						
						try {
							if(notiData != null) {
								notiDataList.add(notiData);
							} else {
								logger.error("notiData is null");
							}
						} catch (Exception e) {
							logger.error(e);
						}
					}
				} catch (Exception e) {
					logger.error(e);
					result.getNotDeletedItemIds().add(programId);
				}
			}
			// All notifications go out in one mail after the loop, and no mail is sent when
			// nothing was deleted.
			if (notiDataList.size() > 0) {
				MailUtil.sendContentScheduleEventMail(notiDataList, "04");
			}
			return result;
		}
		// Reached only when the recycle bin list is null or empty. A list whose entries all lack
		// program_id returns an empty result instead.
		throw new RestServiceException(RestExceptionCode.BAD_REQUEST_RECYCLE_BIN_EMPTY);
	}

    /**
     * Deletes each requested program through deleteSchedule. The result lists the ids that
     * succeeded and, for each one that failed, its id with the exception message as the reason.
     * One failed id does not stop the others.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Add Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2CommonResultResource<String, V2CommonDeleteFail> delete(V2ScheduleDeleteParam resource) throws Exception {
        //has authority at least one of group
        boolean flag = false;
        // Authorization is all-or-nothing: the first id that fails the editor check or the
        // authority check stops this loop, and the whole request is refused before anything is
        // deleted. Per-id failures later on go to the fail list instead.
        List<String> programIds = resource.getIds();
        for (int i = 0; i < programIds.size(); i++) {
            if (!V2ContentScheduleValidator.isValidActionAsScheduleEditor(programIds.get(i), RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE)) {
                flag = true;
                break;
            } else {
                try {
                    RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programIds.get(i));
                } catch (Exception ex) {
                    flag = true;
                    break;
                }
            }

        }
        if (flag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE);
        }


        boolean bRegLicLfd = false;
        boolean bool_reg_lic_soc = false;
        boolean bool_reg_lic_android = false;
        boolean bool_reg_lic_sinage = false;
        boolean bool_reg_lic_lite = false;
        boolean SlmLicenseCheck = false;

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

        // A single registered license of any of these kinds turns on SlmLicenseCheck. With none,
        // both flags below are false, so every id ends up in the fail list as permission denied.
        if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
            bRegLicLfd = true;
            SlmLicenseCheck = true;
        }


        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        V2CommonResultResource<String, V2CommonDeleteFail> result = new V2CommonResultResource<>();
        List<String> successList = new ArrayList<>();
        List<V2CommonDeleteFail> failList = new ArrayList<>();

        AbilityUtils ability = new AbilityUtils();
        MenuEntity resultMenu = new MenuEntity();
        resultMenu.setMenuName("scheduleTab");
        ScheduleInterface infoDao = DAOFactory.getScheduleInfoImpl("PREMIUM");

        List<NotificationData> notiDataList = new ArrayList<>();
        String userId = userContainer.getUser().getUser_id();

        // The flags read as they stand: scheduleWrite comes from "Content Schedule Add" and
        // scheduleManage from "Content Schedule Write".
        boolean scheduleWrite = ability.checkAuthority("Content Schedule Add") && SlmLicenseCheck;
        boolean scheduleManage = ability.checkAuthority("Content Schedule Write") && SlmLicenseCheck;

        for (int i = 0; i < programIds.size(); i++) {
            try {
                boolean authority = false;
                // scheduleManage allows any program. Otherwise scheduleWrite also needs a
                // per-program permission check. Because of short-circuiting, that check only runs
                // when scheduleManage is false.
                if (scheduleManage || (scheduleWrite && scheduleMgr.checkProgramPermission(userId, programIds.get(i)))) {
                    authority = true;
                }

                // If has no authority, throw RestServiceException
                if (!authority) {
                    // This throw is caught by the loop's own catch, so the id is recorded as a
                    // failure and the remaining ids are still processed.
                    throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
                }

                NotificationData notiData = null;
                // The notification details are read before the delete call, so they reflect the
                // program as it stood. Any failure here is only logged, which leaves notiData
                // null, and the delete still goes ahead.
                try {
                    ProgramEntity program = scheduleInfo.getProgram(programIds.get(i));
                    String orgName = programGroupInfo.getOrgNameByGroupId(program.getProgram_group_id());
                    notiData = new NotificationData();
                    notiData.setName(program.getProgram_name());
                    notiData.setOrgName(orgName);
                    notiData.setUserName(userId);

                } catch (Exception e) {
                    logger.error(e);
                }

                // When the delete fails, its notiData is never queued, so the mail only lists
                // deleted programs.
                if (!infoDao.deleteSchedule(programIds.get(i), userContainer.getUser().getUser_id(), "")) {
                    throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
                }

                try {
                    if (notiData != null) {
                        notiDataList.add(notiData);
                    } else {
                        logger.error("notiData is null");
                    }
                } catch (Exception ex) {
                    logger.error(ex);
                }

                // This runs after the delete has succeeded and after notiData has been queued. If
                // it throws, the id is reported in the fail list even though it was deleted and
                // still appears in the mail.
                infoDao.updateModifyDate(programIds.get(i));
                successList.add(programIds.get(i));
            } catch (Exception e) {
                logger.error(e);
                V2CommonDeleteFail obj = new V2CommonDeleteFail();
                obj.setId(programIds.get(i));
                obj.setReason(e.getMessage());
                failList.add(obj);
            }
        }

        // One mail covers all successful deletes in the request. It is sent outside the per-id
        // try, so an exception here leaves the method instead of being recorded per id. The event
        // code is passed through as is.
        if (notiDataList.size() > 0) {
            MailUtil.sendContentScheduleEventMail(notiDataList, "02");
        }

        result.setSuccessList(successList);
        result.setFailList(failList);
        return result;
    }

    /**
     * Same flow as delete, but it uses deleteSchedulePerm and event code "04". Beyond the shared
     * pre-check, it applies no license gate, no per-program permission check and no modify-date
     * update.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Add Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2CommonResultResource<String, V2CommonDeleteFail> deletePermanently(V2ScheduleDeleteParam resource) throws Exception {

        //has authority at least one of group
        boolean flag = false;
        List<String> programIds = resource.getIds();
        for (int i = 0; i < programIds.size(); i++) {
            if (!V2ContentScheduleValidator.isValidActionAsScheduleEditor(programIds.get(i), RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE)) {
                flag = true;
                break;
            } else {
                try {
                    RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programIds.get(i));
                } catch (Exception ex) {
                    flag = true;
                    break;
                }
            }

        }
        if (flag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE);
        }

        UserContainer userContainer = SecurityUtils.getUserContainer();
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
        User loginUser = SecurityUtils.getLoginUser();
        MenuEntity resultMenu = new MenuEntity();
        V2CommonResultResource<String, V2CommonDeleteFail> result = new V2CommonResultResource<>();

        List<String> successList = new ArrayList<>();
        List<V2CommonDeleteFail> failList = new ArrayList<>();

        resultMenu.setMenuName("scheduleTab");
        ScheduleInterface infoDao = DAOFactory.getScheduleInfoImpl("PREMIUM");

        List<Long> notDeletableHostGroupId_List = new ArrayList<>();
        List<NotificationData> notiDataList = new ArrayList<>();
        for (int i = 0; i < programIds.size(); i++) {
            try {
                NotificationData notiData = null;
                try {
                    ProgramEntity program = scheduleInfo.getProgram(programIds.get(i));
                    notiData = new NotificationData();
                    notiData.setName(program.getProgram_name());
                    // Unlike delete, the organization name comes straight from the program's group
                    // name, with no group lookup.
                    notiData.setOrgName(program.getProgram_group_name());
                    notiData.setUserName(loginUser.getUser_id());
                } catch (Exception e) {
                    logger.error(e);
                }

                // As in delete, the notification details are captured first, and a failed call
                // leaves the id out of the mail.
                if (!infoDao.deleteSchedulePerm(programIds.get(i), userContainer.getUser().getUser_id(), "")) {
                    throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
                }

                try {
                    if (notiData != null) {
                        notiDataList.add(notiData);
                    } else {
                        logger.error("notiData is null");
                    }
                } catch (Exception ex) {
                    logger.error(ex);
                }

                successList.add(programIds.get(i));

            } catch (Exception e) {
                logger.error(e);
                V2CommonDeleteFail obj = new V2CommonDeleteFail();
                obj.setId(programIds.get(i));
                obj.setReason(e.getMessage());
                failList.add(obj);
            }
        }

        if (notiDataList.size() > 0) {
            MailUtil.sendContentScheduleEventMail(notiDataList, "04");
        }

        result.setSuccessList(successList);
        result.setFailList(failList);

        return result;
    }

    /**
     * Creates a frame template from the resource, then reads it back so the caller gets the stored
     * form, including its new id.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public TTV2FrameTemplateResource createUserDefinedFrameTemplate(TTV2FrameTemplateResource resource) throws Exception {
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

        // Compose Entity
        FrameTemplateEntity entity = composeFrameTemplateEntity(resource);

        // Create
        long templateId = scheduleInfo.createFrameTemplate(entity);

        // A negative id is treated as a creation failure.
        if (templateId < 0) {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SCHEDULE_FRAME_TEMPLATE_UPDATE);
        }

        // Need to return create Frame Template
        FrameTemplateEntity newEntity = scheduleInfo.getTemplateEntity(templateId);
        // Creation reported success but the template could not be read back.
        if (newEntity == null) {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SCHEDULE_FRAME_TEMPLATE_NOT_FOUND_UPDATE);
        }
        return parseFrameTemplateEntity(newEntity);
    }

    /**
     * Returns the nine built-in layouts first, fixedFrame0 to fixedFrame8, in this fixed order,
     * followed by the stored templates for this resolution and the caller's organization. The
     * built-ins are always returned, even when nothing is stored.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public List<TTV2FrameTemplateResource> getUserDefinedFrameTemplates(int resolutionWidth, int resolutionHeight) throws SQLException {
        List<TTV2FrameTemplateResource> resources = new ArrayList<>();

        //1 Frame.
        List<TTV2LayoutDivisionFrameInfo> frameInfos = new ArrayList<>();
        // The four numbers are offsets and sizes in percent of the screen, and each layout tiles
        // the full 100 by 100. For example, in the 1x3 layout the heights are 20 + 60 + 20 = 100
        // at tops 0, 20 and 80.
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed", 0F, 0F, 100F, 100F));
        TTV2FrameTemplateResource fixedFrame = createDefaultFrameTemplateResource("fixedFrame0", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        // 1x2 Frame
        frameInfos = new ArrayList<>();
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F, 100F,  50F));
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed",    0F, 50F, 100F, 50F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame1", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        // 2x1 Frame
        frameInfos = new ArrayList<>();
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F,  50F, 100F));
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed", 50F,  0F,  50F, 100F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame2", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        // 1x3 Frame
        frameInfos = new ArrayList<>();
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F, 100F, 20F));
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed",    0F, 20F, 100F, 60F));
        frameInfos.add(createDefaultFrameInfo("Frame 3", "fixed",    0F, 80F, 100F, 20F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame3", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        // 2x2 Frame
        frameInfos = new ArrayList<>();
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F, 50F, 50F));
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed",   50F,  0F, 50F, 50F));
        frameInfos.add(createDefaultFrameInfo("Frame 3", "fixed",    0F, 50F, 50F, 50F));
        frameInfos.add(createDefaultFrameInfo("Frame 4", "fixed",   50F, 50F, 50F, 50F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame4", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        //+ Frame
        frameInfos = new ArrayList<>();
        // The top row splits 30 + 70 across a height of 70, and the bottom frame fills the
        // remaining 30 over the full width.
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F, 30F, 70F));
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed",   30F,  0F, 70F, 70F));
        frameInfos.add(createDefaultFrameInfo("Frame 3", "fixed",    0F, 70F, 100F, 30F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame5", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        //r Frame
        frameInfos = new ArrayList<>();
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F, 70F, 70F));
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed",    0F, 70F, 70F, 30F));
        frameInfos.add(createDefaultFrameInfo("Frame 3", "fixed",   70F,  0F, 30F, 100F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame6", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        // l Frame
        frameInfos = new ArrayList<>();
        // Frame 2 is added before Frame 1 here. The list order, not the name, decides the order
        // the frames are returned in.
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed",    0F, 30F, 70F, 70F));
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F, 100F, 30F));
        frameInfos.add(createDefaultFrameInfo("Frame 3", "fixed",   70F, 30F, 30F, 70F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame7", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        // ' Frame
        frameInfos = new ArrayList<>();
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F, 30F, 100F));
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed",   30F,  0F, 70F, 70F));
        frameInfos.add(createDefaultFrameInfo("Frame 3", "fixed",   30F, 70F, 70F, 30F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame8", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String organization = userContainer.getUser().getOrganization();
        // For example, 1920 by 1080 becomes "1920*1080", which is the key the stored templates are
        // filtered by.
        String resolution = getFormattedResolution(resolutionWidth, resolutionHeight);
        List<FrameTemplateEntity> frameTemplateList = null;
        // "ALL" and the caller's organization are passed through as is. The stored results are
        // appended after the built-in layouts.
        frameTemplateList = scheduleInfo.getFrameTemplates("ALL", resolution, organization);

        for (FrameTemplateEntity templateEntity : frameTemplateList) {
            TTV2FrameTemplateResource resource = parseFrameTemplateEntity(templateEntity);
            resources.add(resource);
        }

        return resources;
    }

    /**
     * Plain "%d*%d" formatting with no padding or separators, so the output must match how stored
     * templates record their resolution.
     */
    private String getFormattedResolution(int width, int height) {
        return String.format("%d*%d", width, height);
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public TTV2FrameTemplateResource getUserDefinedFrameTemplate(long templateId) throws Exception {
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        FrameTemplateEntity entity = scheduleInfo.getTemplateEntity(templateId);

        if (entity == null) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_TEMPLATE_ID_MATCH_USER_ID_IN_SCHEDULE);
        }

        return parseFrameTemplateEntity(entity);
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public TTV2FrameTemplateResource updateUserDefinedFrameTemplate(long templateId, TTV2FrameTemplateResource resource) throws Exception {

        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        FrameTemplateEntity entity = composeFrameTemplateEntity(resource);
        entity.setTemplate_id(templateId);

        boolean result = scheduleInfo.updateTemplate(entity);

        if(!result) {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SCHEDULE_FRAME_TEMPLATE_UPDATE);
        }

        FrameTemplateEntity modifiedEntity = scheduleInfo.getTemplateEntity(templateId);

        if(modifiedEntity == null) {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SCHEDULE_FRAME_TEMPLATE_NOT_FOUND);
        }

        return parseFrameTemplateEntity(modifiedEntity);
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2CommonDeleteResult deleteUserDefinedFrameTemplate(long templateId) {
        V2CommonDeleteResult result = new V2CommonDeleteResult();
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        List<String> deletedIds = new ArrayList<>();
        List<V2CommonDeleteFail> deleteFails = new ArrayList<>();

        V2CommonDeleteFail deleteFail = new V2CommonDeleteFail();
        try {
            if (scheduleInfo.deleteFrameTemplate(templateId)) {
                deletedIds.add(String.valueOf(templateId));
                result.setDeletedSuccessList(deletedIds);
            } else {
                deleteFail.setId(String.valueOf(templateId));
                deleteFail.setReason("Fail to delete frame template.");
                deleteFails.add(deleteFail);
                result.setDeletedFailList(deleteFails);
            }
        } catch(Exception e) {
            logger.error(e);
        }

        return result;
    }

    private FrameTemplateEntity composeFrameTemplateEntity(TTV2FrameTemplateResource resource) {

        UserContainer userContainer = SecurityUtils.getUserContainer();
        MessageSourceManagerImpl.getInstance();
        ScheduleInfoImpl.getInstance();

        TTV2DisplayResolution resolution = resource.getResolution();
        String resolutionStr;
        String templateType = resource.getTemplateType();
        String templateName = resource.getTemplateName();
        StringBuilder templateData = new StringBuilder();

        if (templateType.equals("CUSTOM")) {
            int customLineCnt = 0;

            String resolutionW = String.valueOf(resolution.getWidth());
            String resolutionH = String.valueOf(resolution.getHeight());

            templateData.append(customLineCnt).append("_").append("true").append("_")
                                            .append("0").append("_")
                                            .append("0").append("_")
                                            .append("0").append("_")
                                            .append(resolutionW).append("_")
                                            .append(resolutionH)
                                            .append("_CustomLayout%%%")
                                            .append("Frame")
                                            .append(" 0|");

            List<TTV2LayoutDivisionFrameInfo> frameInfos = resource.getFrameInfos();

            if (frameInfos == null || (frameInfos != null && frameInfos.isEmpty())) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_FRAME_INFO_LIST_REQUIRED);
            }

            for (int i = 0; i < frameInfos.size(); i++) {
                TTV2LayoutDivisionFrameInfo frameInfo = frameInfos.get(i);
                String index = String.valueOf(frameInfo.getIndex());
                String x = String.valueOf(frameInfo.getX());
                String y = String.valueOf(frameInfo.getY());
                String width = String.valueOf(frameInfo.getWidth());
                String height = String.valueOf(frameInfo.getHeight());
                String frameName = frameInfo.getFrameName().isEmpty() ? "Frame " + index : frameInfo.getFrameName();

                templateData.append(index).append("_")
                            .append("false").append("_")
                            .append(index).append("_")
                            .append(x).append("_")
                            .append(y).append("_")
                            .append(width).append("_")
                            .append(height)
                            .append("_CustomLayout%%%")
                            .append(frameName);

                if( i < frameInfos.size() - 1 ) {
                    templateData.append("|");
                }
            }

        } else {
            List<TTV2LayoutDivisionLineInfo> lineInfos = resource.getLineInfos();
            List<TTV2LayoutDivisionFrameInfo> frameInfos = resource.getFrameInfos();

            if (lineInfos == null) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_FIXED_TYPE_LINE_INFO_REQUIRED);
            }

            if (lineInfos.size() > 3) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_FIXED_TYPE_LINE_INFO_ITEM_COUNT_EXCEEDED);
            }

            int lineCount = lineInfos.size();

            for (int i = 0; i < lineCount; i++) {
                TTV2LayoutDivisionLineInfo lineInfo = lineInfos.get(i);
                String orientationType = lineInfo.getOrientationType();

                if (orientationType == null || orientationType.isEmpty()) {
                    continue;
                } else if ("HORIZONTAL".equals(orientationType)) {
                    double sY = lineInfo.getStartY();
                    double eY = lineInfo.getEndY();

                    if (sY != eY) {
                        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_HORIZONTAL_LINE_INFO, String.valueOf(i));
                    }
                } else if ("VERTICAL".equals(orientationType)) {
                    double sX = lineInfo.getStartX();
                    double eX = lineInfo.getEndX();

                    if (sX != eX) {
                        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_VERTICAL_LINE_INFO, String.valueOf(i));
                    }
                } else {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_ORIENTATION_TYPE, String.valueOf(i));
                }
            }

            for (int i = 0; i < lineCount; i++) {
                TTV2LayoutDivisionLineInfo lineInfo = lineInfos.get(i);
                String sp_x = String.valueOf(lineInfo.getStartX());
                String sp_y = String.valueOf(lineInfo.getStartY());
                String ep_x = String.valueOf(lineInfo.getEndX());
                String ep_y = String.valueOf(lineInfo.getEndY());
                String orientationType = lineInfo.getOrientationType().equals("HORIZONTAL") ? "0" : "1";

                templateData.append(sp_x).append(",")
                            .append(sp_y).append(",")
                            .append(ep_x).append(",")
                            .append(ep_y).append(",")
                            .append(orientationType);
                
                if( i < lineCount - 1 ) {
                    templateData.append("~");
                }
            }

            templateData.append("*$*");

            if (frameInfos == null || frameInfos.isEmpty()) {
            	resolutionStr = getFormattedResolution(resolution.getWidth(), resolution.getHeight());
                frameInfos = createFrameInfosByLineInfos(resolutionStr, lineInfos);
            }

            int frameCount = frameInfos.size();

            for (int i = 0; i < frameCount; i++) {
                TTV2LayoutDivisionFrameInfo frameInfo = frameInfos.get(i);
                String frameName = frameInfo.getFrameName().isEmpty() ? "Frame " + (i + 1) : frameInfo.getFrameName();

                templateData.append(frameName);
                templateData.append((i == 0) ? ",true" : ",false");

                if( i < frameCount - 1 ) {
                    templateData.append("*@*");
                }
            }
        }
        
        FrameTemplateEntity entity = new FrameTemplateEntity();

        if (templateType.equals("CUSTOM")) {
            entity.setTemplate_type("custom");
        } else if (templateType.equals("CUSTOM_FIXED")) {
            entity.setTemplate_type("customFixed");
        } else if (templateType.equals("FIXED")) {
            entity.setTemplate_type("fixed");
        }

        entity.setTemplate_name(templateName);
        entity.setTemplate_data(templateData.toString());
        entity.setResolution(getFormattedResolution(resolution.getWidth(), resolution.getHeight()));
        entity.setOrganization(userContainer.getUser().getOrganization());
        entity.setCreate_user_id(userContainer.getUser().getUser_id());

        return entity;
    }

    private List<TTV2LayoutDivisionFrameInfo> createFrameInfosByLineInfos(String resolutionStr, List<TTV2LayoutDivisionLineInfo> lineInfos) {
        ArrayList<LinkedHashMap<String, Object>> customFrame = new ArrayList<LinkedHashMap<String, Object>>();
        long templateId = Long.MIN_VALUE;
        customFrame.add(createFrameMap(templateId, "", "customFixed", resolutionStr, 0.0F, 0.0F, 100.0F, 100.0F));

        for(int i = 0; i < lineInfos.size(); i++) {
            TTV2LayoutDivisionLineInfo lineInfo = lineInfos.get(i);
            
            float[] pointS = new float[] { (float) lineInfo.getStartX(), (float) lineInfo.getStartY() };
            float[] pointE = new float[] { (float) lineInfo.getEndX(), (float) lineInfo.getEndY() };
            String orientation = "HORIZONTAL".equals(lineInfo.getOrientationType()) ? "horizontal" : "vertical";
            ArrayList<LinkedHashMap<String, Object>> frameDataMaps = (ArrayList<LinkedHashMap<String, Object>>) customFrame.clone();

            customFrame.clear();
            
            int frameCount = 1;
            for (LinkedHashMap<String, Object> map : frameDataMaps) {
                float x = (Float) map.get("x");
                float y = (Float) map.get("y");
                float w = (Float) map.get("width");
                float h = (Float) map.get("height");

                float[] position = returnFramePostion(x, y, w, h, orientation, pointS, pointE);

                if (position[0] != -1 && position[1] != -1 && position[2] != -1 && position[3] != -1) {

                    if (orientation.equals("horizontal")) {
                        String frameName = "Frame " + frameCount;
                        customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, y, w, h - (position[1] - y)));
                        frameCount++;
                        
                        frameName = "Frame " + frameCount;
                        customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, position[1], w, h - (position[1] - y)));
                        frameCount++;
                    } else {
                    	String frameName = "Frame " + frameCount;
                        customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, y, (w - (position[0] - x)), h));
                        frameCount++;
                        
                        frameName = "Frame " + frameCount;
                        customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, position[0], y, (w - (position[0] - x)), h));
                        frameCount++;
                    }

                } else {
                    String frameName = "Frame " + frameCount;
                    customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, y, w, h));
                    frameCount++;
                }
            }
        }

        if(!customFrame.isEmpty()) {
            List<TTV2LayoutDivisionFrameInfo> frameInfos = new ArrayList<>();

            for(int i = 0; i < customFrame.size(); i++) {
                LinkedHashMap<String, Object> map = customFrame.get(i);
                TTV2LayoutDivisionFrameInfo frameInfo = new TTV2LayoutDivisionFrameInfo();

                frameInfo.setIndex(i);
                frameInfo.setX(((Float) map.get("x")).floatValue());
                frameInfo.setY(((Float) map.get("y")).floatValue());
                frameInfo.setWidth(((Float) map.get("width")).floatValue());
                frameInfo.setHeight(((Float) map.get("height")).floatValue());

                String templateType = (String) map.get("templateType");
                
                if (templateType.equals("custom")) {
                    frameInfo.setFrameType("CUSTOM");
                } else if (templateType.equals("customFixed")) {
                    frameInfo.setFrameType("CUSTOM_FIXED");
                } else if (templateType.equals("fixed")) {
                    frameInfo.setFrameType("FIXED");
                } else {
                    frameInfo.setFrameType("FIXED");
                }
                
                frameInfo.setFrameName(((String) (map.get("frameName"))));

                frameInfos.add(frameInfo);
            }

            return frameInfos;
        }

        return null;
    }

    private String getFormattedResolution(double width, double height) {
        return getFormattedResolution((int) width, (int) height);
    }

	private TTV2FrameTemplateResource parseFrameTemplateEntity(FrameTemplateEntity e) {
		TTV2FrameTemplateResource resource = new TTV2FrameTemplateResource();
		resource.setTemplateId(e.getTemplate_id());
		resource.setTemplateName(e.getTemplate_name());
		// Any other template type leaves templateType unset.
		if (e.getTemplate_type().equals("custom")) {
			resource.setTemplateType("CUSTOM");
		} else if (e.getTemplate_type().equals("customFixed")) {
			resource.setTemplateType("CUSTOM_FIXED");
		} else if (e.getTemplate_type().equals("fixed")) {
			resource.setTemplateType("FIXED");
		}
		
		if(!e.getResolution().isEmpty()) {
			// Resolution is stored as "W*H", and the "*" must be escaped because split takes a
			// regex. An empty resolution leaves the resource without one.
			String[] resolutionStr = e.getResolution().split("\\*");
			double resolutionW =  Double.parseDouble(resolutionStr[0]);
			double resolutionH =  Double.parseDouble(resolutionStr[1]);
			TTV2DisplayResolution resolution = new TTV2DisplayResolution();
			resolution.setWidth(resolutionW);
			resolution.setHeight(resolutionH);
			resource.setResolution(resolution);
		}
		
		// TEMPLATE DATA
		String templateData = e.getTemplate_data();
		if (e.getTemplate_type().equals("custom")) {
			String[] strBlocks = templateData.split("\\|");
			List<TTV2LayoutDivisionFrameInfo> frameInfos = new ArrayList<>();
			// Starts at 1 so the block before the first "|" is skipped. Fields 3 to 6 are x, y,
			// width and height. The frame name is the part after "%%%" in field 7.
			for (int i = 1; i < strBlocks.length; i++) {
				TTV2LayoutDivisionFrameInfo frameInfo = new TTV2LayoutDivisionFrameInfo();
				String frameBlock = strBlocks[i];
				String frameBlockSplit[] = frameBlock.split("_");
				frameInfo.setIndex(Integer.parseInt(frameBlockSplit[0]));
				frameInfo.setX(Double.parseDouble(frameBlockSplit[3]));
				frameInfo.setY(Double.parseDouble(frameBlockSplit[4]));
				frameInfo.setWidth(Double.parseDouble(frameBlockSplit[5]));
				frameInfo.setHeight(Double.parseDouble(frameBlockSplit[6]));
				frameInfo.setFrameType("CUSTOM");
				frameInfo.setFrameName(frameBlockSplit[7].split("%%%")[1]);
				frameInfos.add(frameInfo);
			}
			if (!frameInfos.isEmpty()) {
				resource.setFrameInfos(frameInfos);
			}
		}else {
			String[] templateDataSet = templateData.split("\\*\\$\\*");
			// Data without a "*$*" separator yields no lines or frames.
			if(templateDataSet.length > 1) {
				String[] lineDataSet = templateDataSet[0].split("~");
				String[] frameDataSet = templateDataSet[1].split("\\*@\\*");
				Long templateId = e.getTemplate_id();
				String resolutionStr = e.getResolution();
				List<TTV2LayoutDivisionLineInfo> lineInfos = new ArrayList<>();
				ArrayList<LinkedHashMap<String, Object>> customFrame =  new ArrayList<LinkedHashMap<String, Object>>();
				// Seeds the split with one frame covering the whole 0,0 to 100,100 area, which the
				// later lines subdivide.
				customFrame.add(createFrameMap(templateId, "", "customFixed", resolutionStr, 0f, 0f, 100f, 100f));
				int lineCount = 1;
				for(String lineData : lineDataSet ) {
					String coordSet[] = lineData.split(",");
					// Entries with fewer than five comma fields are skipped and do not advance
					// lineCount.
					if(coordSet.length > 4) {
						float[] pointS ={ Float.valueOf(coordSet[0]),  Float.valueOf(coordSet[1])};
						float[] pointE ={ Float.valueOf(coordSet[2]),  Float.valueOf(coordSet[3])};
						// "0" means horizontal, and any other value is treated as vertical. The
						// same test is used for the orientation type on line 126.
						String orientation = coordSet[4].equals("0") ? "horizontal" : "vertical";
						// Work from a copy so the loop can read the previous frames while
						// customFrame is refilled. A line splits each frame it fully crosses into
						// two; frames it misses carry over unchanged.
						ArrayList<LinkedHashMap<String, Object>> frameDataMaps = (ArrayList<LinkedHashMap<String, Object>>)customFrame.clone();
						customFrame.clear();
						int frameCount = 1;
						for(LinkedHashMap<String, Object> map : frameDataMaps) {
							float x = (float)map.get("x");
							float y = (float)map.get("y");
							float w = (float)map.get("width");
							float h = (float)map.get("height");
							// A result of -1 in any slot means the line does not fully cross this
							// frame, so the frame is kept whole.
							float position[] = returnFramePostion(x, y, w, h, orientation, pointS, pointE);
							if(position[0] != -1 && position[1] != -1 && position[2] != -1 && position[3] != -1) {
								if(orientation.equals("horizontal")) {
									// top
									String frameName = frameDataSet[frameCount-1].split(",")[0];
									frameName = frameName.isEmpty() ? "Frame "+ frameCount : frameName;
									customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, y, w, position[1] - y));
									frameCount++;
									// bottom
									frameName = frameDataSet[frameCount-1].split(",")[0];
									frameName = frameName.isEmpty() ? "Frame "+ frameCount : frameName;
									customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, position[1],  w,  h - (position[1] - y)));
									frameCount++;
								} else {
									// left
									String frameName = frameDataSet[frameCount-1].split(",")[0];
									frameName = frameName.isEmpty() ? "Frame "+ frameCount : frameName;
									customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, y, position[0] - x, h));
									frameCount++;
									// right
									frameName = frameDataSet[frameCount-1].split(",")[0];
									frameName = frameName.isEmpty() ? "Frame "+ frameCount : frameName;
									customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, position[0], y, w - (position[0] - x), h));
									frameCount++;
								}
							} else {
								String frameName = frameDataSet[frameCount-1].split(",")[0];
								frameName = frameName.isEmpty() ? "Frame "+ frameCount : frameName;
								customFrame.add(createFrameMap(templateId, frameName, "customFixed", resolutionStr, x, y, w, h));
								frameCount++;
							}
						}
						//line area info add
						TTV2LayoutDivisionLineInfo lineInfo = new  TTV2LayoutDivisionLineInfo();
						lineInfo.setIndex(lineCount++);
						lineInfo.setStartX(Double.parseDouble(coordSet[0]));
						lineInfo.setStartY(Double.parseDouble(coordSet[1]));
						lineInfo.setEndX(Double.parseDouble(coordSet[2]));
						lineInfo.setEndY(Double.parseDouble(coordSet[3]));
						lineInfo.setOrientationType(coordSet[4].equals("0") ? "HORIZONTAL" : "VERTICAL");
						lineInfos.add(lineInfo);
					}
				}
				if (!lineInfos.isEmpty()) {
					resource.setLineInfos(lineInfos);
				}
				if (!customFrame.isEmpty()) {
					List<TTV2LayoutDivisionFrameInfo> frameInfos = new ArrayList<>();
					for(int i = 0; i < customFrame.size(); i++) {
						LinkedHashMap<String, Object> map = customFrame.get(i);
						TTV2LayoutDivisionFrameInfo frameInfo = new TTV2LayoutDivisionFrameInfo();
						// The index is the frame's position in the final split list, starting at
						// 0.
						frameInfo.setIndex(i);
						frameInfo.setX((float)map.get("x"));
						frameInfo.setY((float)map.get("y"));
						frameInfo.setWidth((float)map.get("width"));
						frameInfo.setHeight((float)map.get("height"));
						String templateType = (String)map.get("templateType");
						if (templateType.equals("custom")) {
							frameInfo.setFrameType("CUSTOM");
						} else if (templateType.equals("customFixed")) {
							frameInfo.setFrameType("CUSTOM_FIXED");
						} else if (templateType.equals("fixed")) {
							frameInfo.setFrameType("FIXED");
						}else {
							frameInfo.setFrameType("FIXED");
						}
						frameInfo.setFrameName((String) map.get("frameName"));
						frameInfos.add(frameInfo);
					}
					if (!frameInfos.isEmpty()) {
						resource.setFrameInfos(frameInfos);
					}
				}
			}
		}
		return resource;
	}


	/**
	 * Returns {startX, startY, endX, endY} where the line meets the frame's edges, or -1 in every
	 * unset slot. The line's fixed coordinate must lie strictly inside the frame. The line must
	 * start at or before one edge and reach the other, in either direction. The end point is set
	 * only when the start point was set.
	 */
	private float[] returnFramePostion(float x, float y, float width, float height, String type, float[] sp, float[] ep) {
		float[] rtn = new float[4];
		float startix = -1;
		float startiy = -1;
		float endix = -1;
		float endiy  = -1;
		if (type.equals("horizontal")) {
			if (sp[0] < ep[0]) {
				if (sp[0] <= x && ep[0] > x && y < sp[1] && sp[1] < y + height) {
					startix = x;
					startiy = sp[1];
				}
				float x2 = x + width;
				if (ep[0] >= x2 && startix != -1) {
					endix = x2;
					endiy = sp[1];
				}
			} else {
				if (sp[0] > x && ep[0] <= x && y < sp[1] && sp[1] < y + height) {
					startix = x;
					startiy = sp[1];
				}
				float x2 = x + width;
				if (sp[0] >= x2 && startix != -1) {
					endix = x2;
					endiy = sp[1];
				}
			}
		} else if (type.equals("vertical")) {
			if (sp[1] < ep[1]) {
				if (sp[1] <= y && ep[1] > y && x < sp[0] && sp[0] < x + width) {
					startix = sp[0];
					startiy = y;
				}
				float y2 = y + height;
				if (ep[1] >= y2 && startix != -1) {
					endix = sp[0];
					endiy = y2;
				}
			} else {
				if (sp[1] > y && ep[1] <= y && x < sp[0] && sp[0] < x + width) {
					startix = sp[0];
					startiy = y;
				}
				float y2 = y + height;
				if (sp[1] >= y2 && startix != -1) {
					endix = sp[0];
					endiy = y2;
				}
			}
		}
		rtn[0] = startix;
		rtn[1] = startiy;
		rtn[2] = endix;
		rtn[3] = endiy;
		return rtn;				
	}

	/**
	 * Cycles through the palette. For example, index 7 wraps to 7 % 6 = 1. The index must not be
	 * negative.
	 */
	private String getColor(int index) {
		String colors[] = new String[] { "#80cbff", "#6ee6a9", "#ff92b1", "#b22222", "#ff8c00", "#7B68EE" };
		if (index >= colors.length) {
			index = index % colors.length;
		}
		return colors[index];
	}

	/**
	 * Maps an input source code to its name. Unrecognised codes return an empty string.
	 */
	private String getInputSource(String inputsource) {
		switch (inputsource) {
		case "20":
			return "PC";
		case "30":
			return "BNC";
		case "24":
			return "DVI";
		case "12":
			return "AV";
		case "4":
			return "S-VIDEO";
		case "8":
			return "COMPONENT";
		case "32":
			return "MAGICINFO";
		case "96":
			return "MAGICINFO-LITE";
		case "80":
			return "PLUGIN_MODULE";
		case "33":
			return "HDMI1";
		case "35":
			return "HDMI2";
		case "49":
			return "HDMI3";
		case "51":
			return "HDMI4";
		case "34":
			return "HDMI1_PC";
		case "36":
			return "HDMI2_PC";
		case "50":
			return "HDMI3_PC";
		case "52":
			return "HDMI4_PC";
		case "37":
			return "DISPLAY_PORT";
		case "38":
			return "DISPLAY_PORT2";
		case "64":
			return "DTV";
		case "31":
			return "DVI_VIDEO";
		case "13":
			return "AV2";
		case "14":
			return "EXT";
		case "85":
			return "HD_BASE_T";
		case "97":
			return "WIFI";
		case "48":
			return "ATV";
		case "101":
			return "WEB_BROWSER";
		case "102":
			return "SAMSUNG_WORKSPACE";
		case "99":
			return "URL_LAUNCHER";
		case "1000":
			return "PANEL_OFF";
		}
		return "";
	}

	/**
	 * True only for the input source names listed here.
	 */
	private boolean checkInputSource(String inputsource) {
		switch (inputsource) {
		case "PC":
		case "BNC":
		case "DVI":
		case "AV":
		case "S-VIDEO":
		case "COMPONENT":
		case "MAGICINFO":
		case "MAGICINFO-LITE":
		case "PLUGIN_MODULE":
		case "HDMI1":
		case "HDMI2":
		case "HDMI3":
		case "HDMI4":
		case "HDMI1_PC":
		case "HDMI2_PC":
		case "HDMI3_PC":
		case "HDMI4_PC":
		case "DISPLAY_PORT":
		case "DISPLAY_PORT2":
		case "DTV":
		case "DVI_VIDEO":
		case "AV2":
		case "EXT":
		case "HD_BASE_T":
		case "WIDI":
		case "ATV":
		case "WEB_BROWSER":
		case "SAMSUNG_WORKSPACE":
		case "URL_LAUNCHER":
		case "PANEL_OFF":
			return true;
		default:
			return false;
		}
	}
}
