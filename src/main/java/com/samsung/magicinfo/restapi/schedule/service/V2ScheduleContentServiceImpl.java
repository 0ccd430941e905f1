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

}
