package com.samsung.magicinfo.restapi.schedule.service;

import com.google.gson.Gson;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.AdScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.AdSlotEntity;
import com.samsung.magicinfo.framework.scheduler.entity.AdThumbnailEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Handles deleting, updating and reading schedule slots and their entries for a
 * program, using the schedule manager and the playlist and content lookups.
 */
@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService{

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
			List<AdSlotEntity> slotList = ((FrameEntity) ((ChannelEntity) program.getChannelList().get(0)).getFrameList().get(0)).getSlotList();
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
		
		List<FrameEntity> frameList = ((ChannelEntity) program.getChannelList().get(0)).getFrameList();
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
		
		List<FrameEntity> frameList = ((ChannelEntity) program.getChannelList().get(0)).getFrameList();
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
		List<AdSlotEntity> slotList = ((FrameEntity) ((ChannelEntity) program.getChannelList().get(0)).getFrameList().get(0)).getSlotList();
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

} // end of V2ScheduleContentServiceImpl class
