package com.samsung.magicinfo.restapi.schedule.utils;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.MessageInterface;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.TTV2AdScheduleEventResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2AdSlotResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2DeviceGroupInfo;
import com.samsung.magicinfo.restapi.schedule.model.TTV2FrameResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ProgramResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ScheduleEventResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2SubframeResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleDeployReservation;
import com.samsung.magicinfo.restapi.schedule.service.V2ScheduleContentServiceImpl;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;

/**
 * 유효성 검사를 담당하는 클래스
 */
public class V2ContentScheduleValidator {
	protected final Logger logger = LoggingManagerV2.getLogger(getClass());

	private static V2ContentScheduleValidator instance;
	private TTV2ProgramResource resource = null;

	/**
	 * Each call returns a validator that holds its own request, so one caller's validate() never
	 * reads a resource passed by another caller.
	 */
	public static V2ContentScheduleValidator getInstance(TTV2ProgramResource resource){
		V2ContentScheduleValidator validator = new V2ContentScheduleValidator();
		validator.resource = resource;
		return validator;
	}

	public void validate() throws SQLException, ParseException {
		boolean isDeployReserved = resource.getIsDeployReserved();
		//deployReservation 유효성 체크
		if (isDeployReserved) {
			//배포 예약이 가능하게 트리거 될 수 있는 시점이 있는지 확인
			checkDeployReservationPossibleToBeTriggered(resource.getDeployReservation());
		}

		//디바이스 그룹 중 요청 디바이스타입&버전 조건이 그룹 우선순위를 만족하지 않는 경우가 있는지 확인
		if (resource.getDeviceGroups() != null && resource.getDeviceGroups().isEmpty() == false ) {
			//1. 입력된 deviceGroups[] 를 순회하며 해당 그룹들이 지원 가능한 단말(타입&버전)을 조회
			DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
			String minDeviceType = resource.getDeviceType();
			float minDeviceTypeVersion = resource.getDeviceTypeVersion();
			// A larger priority value is treated as a stricter requirement: the request fails when
			// the program's device type and version need more than the weakest group in the list
			// offers.
			long targetPriority = deviceGroupInfo.getPriority(minDeviceType, minDeviceTypeVersion);
			long groupPriorities = deviceGroupInfo.getMinimumPriority(V2ContentScheduleHelper.getDeviceGroupIdListAsString(resource.getDeviceGroups()));
			// Only when the combined minimum fails are the groups checked one by one, so that the
			// log can name every offending groupId rather than just the first.
			if(targetPriority > groupPriorities){
				StringBuilder invalidGroupIds = new StringBuilder();
				for(TTV2DeviceGroupInfo info : resource.getDeviceGroups()){
					long groupId = info.getGroupId();
					long priority = deviceGroupInfo.getMinimumPriority(String.valueOf(groupId));
					if(targetPriority > priority){
						invalidGroupIds.append(groupId).append(", ");
					}
				}
				// Strips the trailing ", " separator. At least one id was appended here, because
				// the per-group minimums include the combined minimum that already failed.
				invalidGroupIds.delete(invalidGroupIds.lastIndexOf(", "), invalidGroupIds.length());
				logger.error("deviceGroupIds has mismatched groupId with deviceType & deviceTypeVersion. Invalid groupId : [" + invalidGroupIds.toString() + "]");
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");
			}
		}

		// A video wall program cannot carry background music, so any non-blank bgmContentId is
		// rejected.
		if (StringUtils.equals(resource.getProgramType(), "VWL") &&
				StringUtils.isNotBlank(resource.getBgmContentId())) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_VIDEO_WALL_CANNOT_HAS_BACKGROUND_MUSIC);
		}

		// channel 유효성 검사
		List<TTV2ChannelResource> channels = resource.getChannels();
		// At least one channel is required. A null and an empty list give the same error.
		if(channels == null || channels.isEmpty()){
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_NOT_NULL_OR_EMPTY, "channels");
		}else if(channels!= null && channels.size() > 1){
			// An ADV program allows exactly one channel. For other types, channel numbers must be
			// pairwise distinct, and the loops below compare every pair, which is O(n²).
			if(resource.getProgramType().equals("ADV")){//ADV 구조에선 channel이 1개만 존재해야 하는데 2개 이상 존재하는 경우 에러처리
				throw new RestServiceException(RestExceptionCode.BAD_REQEUST_ADVERTISEMENT_PROGRAM_HAVE_ONLY_SINGLE_CHANNEL);
			}else{//channel 2개 이상 && ADV 구조가 아니라면 ChannelNo 는 동일할 수 없다.
				for(int i=0; i<channels.size()-1; i++){
					int channelNo1 = channels.get(i).getChannelNo();
					for(int j=i+1; j<channels.size(); j++){
						int channelNo2 = channels.get(j).getChannelNo();
						if(channelNo1 == channelNo2){
							logger.error("Duplicated channelNo. [channel index : " + i + ", " + j + "]");
							throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_ITEM_EXIST, "channelNo");
						}
					}
				}
			}
		}

		// channel 상세 필드 유효성 검사
		for(TTV2ChannelResource channel : resource.getChannels()){
			// frame 유효성 검사
			TTV2FrameResource frame = channel.getFrame();
			if(frame == null){
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_NOT_NULL_OR_EMPTY, "frame");
			}

			// frames 유효성 검사
			List<TTV2SubframeResource> subframes = frame.getFrames();
			if(subframes!=null && !(subframes.isEmpty())){
				// Any subframe under an ADV program is rejected. The error code reused here is the
				// single-channel one.
				if(resource.getProgramType().equals("ADV")){//ADV 구조에선 frame이 0개만 존재해야 하는데 1개라도 존재하는 경우 에러처리
					throw new RestServiceException(RestExceptionCode.BAD_REQEUST_ADVERTISEMENT_PROGRAM_HAVE_ONLY_SINGLE_CHANNEL);
				}else{//frame에 입력된 frameId와 하위 frames의 frameId가 동일할 수 없다
					String frameId = frame.getFrameId();
					for(int i=0; i<subframes.size(); i++){
						TTV2SubframeResource subframe = subframes.get(i);

						String subframeId = subframe.getFrameId();
						// Empty frame ids are exempt from the duplicate test, so two blank ids
						// never collide. The same rule applies to the slot and schedule id checks
						// further down.
						if(!frameId.isEmpty() && !subframeId.isEmpty() && frameId.equals(subframeId)){
							logger.error("Duplicated frameId. [frameId : " + frameId + "]");
							throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_ITEM_EXIST, "frameId");
						}

						// subframe events 검사
						List<TTV2ScheduleEventResource> events = subframe.getEvents();
						if(events!=null && !events.isEmpty()){
							for(TTV2ScheduleEventResource event : events){
								// Playlists in subframes are checked for dual (DLK/LFD) content
								// when the program targets SPLAYER.
								if("PLAYLIST".equals(event.getContentType())){
									checkLfdContentInPlaylist(event.getContentId(), resource.getDeviceType());
								}

								//subframe 에 rulesetId 또는 inputSourceId를 추가하려고 시도했을 때 등록할 수 없음을 알린다.
								if ( StringUtils.equalsIgnoreCase(event.getContentType(), "HW_IS") ) {
									throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SUB_FRAME_CANNOT_HAS_INPUT_SOURCE);
								}
								if ( StringUtils.equalsIgnoreCase(event.getContentType(), "RULESET") ) {
									throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SUB_FRAME_CANNOT_HAS_RULESET);
								}
							}
						}
					} //frame 유효성 검사 끝

					// Subframe ids must also be distinct from each other, not only from the parent
					// frame id.
					for(int i=0; i<subframes.size()-1; i++){
						String frameId1 = subframes.get(i).getFrameId();
						for(int j=i+1; j<subframes.size(); j++){
							String frameId2 = subframes.get(j).getFrameId();
							if(!frameId1.isEmpty() && !frameId2.isEmpty() && frameId1.equals(frameId2)){
								logger.error("Duplicated frameId. [frameId : " + frameId1 + "]");
								throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_ITEM_EXIST, "frameId");
							}
						}
					}
				}
			}

			// default subframeId(frameId) 판별용
			String frameId = frame.getFrameId();

			// 광고 스케쥴인 경우 slot 유효성 검사
			if(resource.getProgramType().equals("ADV")){
				//slotCount 갯수와 slot실제 items 개수가 다른 경우 exception 처리
				if(resource.getSlotCount()!=frame.getAdSlots().size()){
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SLOT_COUNT_ITEM_COUNT_NOT_MATCH);
				}

				List<TTV2AdSlotResource> slots = frame.getAdSlots();
				if(slots!=null && !slots.isEmpty()){
					// (1) slots 전체 slotId 판별(Array item 간)
					if(slots.size() > 1){
						for(int i=0; i<slots.size()-1; i++){
							String slotId1 = slots.get(i).getSlotId();
							for(int j=i+1; j<slots.size(); j++){
								String slotId2 = slots.get(j).getSlotId();

								if(!slotId1.isEmpty() && !slotId2.isEmpty() && slotId1.equals(slotId2)){
									logger.error("Duplicated slotId. [adSlot index : " + i + ", " + j + "]");
									throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_ITEM_EXIST, "slotId");
								}
							}
						}
					}

					// (2) slots 상세 필드 유효성 검사
					for(TTV2AdSlotResource slot : slots){
						// (2-1) slotId 판별(1 slot item 내)
						String slotId = slot.getSlotId();
						// A slot must name the same frameId as its frame. Both empty counts as a
						// match, and so does any equal pair.
						if(frameId.isEmpty() && slot.getFrameId().isEmpty() || frameId.equals(slot.getFrameId())){

						}else{
							logger.error("Not matched frameId. [frameId : " + frameId + ", frameId of slot : " + slot.getFrameId() + "]");
							throw new RestServiceException(RestExceptionCode.BAD_REQUEST_FRAME_ID_NOT_MATCH);
						}

						List<TTV2AdScheduleEventResource> events = slot.getEvents();
						if(events != null){
							// events의 scheduleId 전체 item에 대한 유효성 체크
							if(events.size()>1){
								for(int i=0; i<events.size()-1; i++){
									String scheduleId1 = events.get(i).getScheduleId();
									for(int j=i+1; j<events.size(); j++){
										String scheduleId2 = events.get(j).getScheduleId();
										if(!scheduleId1.isEmpty() && !scheduleId2.isEmpty() && scheduleId1.equals(scheduleId2)){
											logger.error("Duplicated scheduleId. [event index : " + i + ", " + j + "]");
											throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_ITEM_EXIST, "scheduleId");
										}
									}
								}
							}
							
							// (2-1) 하위 events 에 대한 slotId값을 확인한다
							for(TTV2AdScheduleEventResource event : events){
								// Every event in a slot must carry its slot's slotId, with both
								// being empty accepted as a match.
								if(slotId.isEmpty() && event.getSlotId().isEmpty() || slotId.equals(event.getSlotId())){
									continue;
								}else{
									logger.error("Not matched slotId. [slotId : " + slotId + ", slotId of event : " + event.getSlotId() + "]");
									throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SLOT_ID_NOT_MATCH);
								}
							}
						}
						
						// (2-2) events 간(Array item 간) dateTime 겹침 유효성 체크
						checkAdScheduleEventTimeOverlapped(slot);
					}
				}else{
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_NOT_NULL_OR_EMPTY, "slots");
				}
			}else{ // ADV 가 아닌경우 events[] 유효성 검사
				//frame Events 와 subframe Events(items) 의 scheduleId 간 관련 유효성 체크
				List<String> tempScheduleIds = new ArrayList<>();

				// Schedule ids from the frame's events and from all subframe events are gathered
				// into one list, so an id must be unique across the whole channel. Subframe events
				// are collected only when the frame itself has events.
				List<TTV2ScheduleEventResource> events = frame.getEvents();
				if(events!=null && !events.isEmpty()){
					for(int i=0; i<events.size(); i++){
						tempScheduleIds.add(events.get(i).getScheduleId());
						//subframe 이 존재(frames[] 유효성 체크가 끝난 시점)하고, PLAYLIST를 안에 가지고 있을 때 playlist 안의 LFD,DLK 검사
						if (subframes != null && !subframes.isEmpty() &&
								"PLAYLIST".equals(events.get(i).getContentType())){
							checkLfdContentInPlaylist(events.get(i).getContentId(), resource.getDeviceType());
						}
					}

					if(subframes!=null && !subframes.isEmpty()){
						for(int i=0; i<subframes.size(); i++){
							TTV2SubframeResource subframe = subframes.get(i);
							if(subframe!=null){
								List<TTV2ScheduleEventResource> subevents = subframe.getEvents();
								if (subevents != null && !subevents.isEmpty()) {
									for(int j=0; j<subevents.size(); j++){
										tempScheduleIds.add(subevents.get(j).getScheduleId());
									}
								}
							}
						}
					}

					// scheduleId 유효성 검사
					for(int i=0; i<tempScheduleIds.size()-1; i++){
						String scheduleId1 = tempScheduleIds.get(i);
						for(int j=i+1; j<tempScheduleIds.size(); j++){
							String scheduleId2 = tempScheduleIds.get(j);
							if(!scheduleId1.isEmpty() && !scheduleId2.isEmpty() && scheduleId1.equals(scheduleId2)){
								logger.error("Duplicated scheduleId. [scheduleId : " + scheduleId1 + "]");
								throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_ITEM_EXIST, "scheduleId");
							}
						}
					}
				}


				// Only frame-level events get the expiry, LFD, repetition and videowall checks;
				// subframe events skip them.
				if(events!=null && !events.isEmpty()){
					for(int i=0; i<events.size(); i++){
						TTV2ScheduleEventResource event = events.get(i);

						//(3-2) event의 contentId값으로 db 조회했을 때 expiration_date가 현재 date값보다 작은 경우가 걸리는지에 대한 유효성 체크
						checkExpiredContents(event.getContentId());
						//(3-3) 싸이니지만 듀얼 컨텐츠를 예약하는 경우 (LFD 컨텐츠 여부 체크)
						checkLFDContentInMultiFrameSchedule(resource.getDeviceType(), frame.getLineData(), event.getContentType());
						//(3-4) event 반복 설정 관련 유효성 체크
						if(!isValidEventRepetitionSetting(i, event)){
							logger.error("Invalid repetition setting. [event index : " + i + "]");
							throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "repetition setting");
						}
						//(4) VideoWall이고 ContentType이 Playlist일때 일반플레이리스트 처리 확인
						checkPlaylistInVwlMode(event);
					}
				}
			}

		}
	}

	/**
	 * 플레이리스트 안에 디스플레이가 지원하지 않는 LFD 컨텐츠가 들어있는지 확인한다. 포함되어 있으면 예외처리한다.
	 * @param playlistId 플레이리스트 ID
	 * @param minSupportDeviceTypeOfProgram 스케줄이 지원 가능한 최소한의 단말 타입
	 * @throws SQLException
	 */
	private void checkLfdContentInPlaylist(String playlistId, String minSupportDeviceTypeOfProgram) throws SQLException {
		// getPlaylistActiveVerInfo is dereferenced without a null check, so an unknown playlistId
		// fails there rather than with a validation error.
		PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");

		if (playlistId != null && playlistId.isEmpty() == false) {
			Playlist playlist = pInfo.getPlaylistActiveVerInfo(playlistId);
			List<Content> contentList = pInfo.getContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
			// Dual content (DLK or LFD) inside a playlist is rejected only when the program's
			// minimum device type is SPLAYER.
			for (Content contents : contentList) {
				String mediaType = contents.getMedia_type();
				//멀티 프레임 스케줄 단말에서 Dual Lfd 컨텐츠가 있는지 검사(Dual 컨텐츠가 존재하면 DLK or LFD)
				if ("SPLAYER".equals(minSupportDeviceTypeOfProgram)) {
					//이하의 경우 멀티 프레임 스케줄 단말에서 실행할 수 없는 듀얼 컨텐츠이므로 예외처리한다
					if ("DLK".equals(mediaType) || "LFD".equals(mediaType)) {
						throw new RestServiceException(RestExceptionCode.BAD_REQUEST_LFD_CONTENT_NOT_PLAY_MULTI_FRAME_SCHEDULE);
					}
				}
			}
		}
	}

	// VideoWall 모드(vwl)로 재생하는 Playlist가 VideoWall 플레이리스트인지 확인
	private void checkPlaylistInVwlMode(TTV2ScheduleEventResource event) throws SQLException {
		// mode 필드 값이 입력되어 있는 경우에만 유효성 체크
		if(StringUtils.equals(event.getContentType(), "PLAYLIST") &&
				StringUtils.equals(event.getPlayerMode(), "vwl")){
			PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
			Playlist pl = playlistInfo.getPlaylistActiveVerInfo(event.getContentId());
			if(!StringUtils.equals(pl.getIs_vwl(), "Y")){
				logger.error("Cannot use a General Playlist in VWL Mode. schedule ID = " + event.getScheduleId() + ", playlist ID = " + event.getContentId());
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_USE_GENERAL_PLAYLIST_IN_VIDEOWALL_MODE);
			}
		}
	}

	/**
	 * deployReservation 유효성 체크(배포예약이 가능하게 트리거될 수 있는 시점이 있는지 확인한다)
	 * @param deployReservation 스케줄 배포예약 정보
	 */
	private void checkDeployReservationPossibleToBeTriggered(V2ContentScheduleDeployReservation deployReservation) {
		// startDate/endDate are read as yyyy-MM-dd and deployTime as HH:mm:ss by fixed substring
		// positions. The month is shifted down by one because Calendar months start at 0.
		String today = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
		String startDate = deployReservation.getStartDate();
		String endDate = deployReservation.getEndDate();
		String deployTime = deployReservation.getDeployTime();
		String repeatType = deployReservation.getRepeatType();
		Calendar calendarS = Calendar.getInstance();
		Calendar calendarE = Calendar.getInstance();
		Calendar calendarT = Calendar.getInstance();
		// Calendar.getInstance() keeps the current milliseconds, and set() does not clear them, so
		// the three calendars carry sub-second noise into their comparisons.
		calendarS.set(Integer.parseInt(startDate.substring(0, 4)), Integer.parseInt(startDate.substring(5, 7)) - 1, Integer.parseInt(startDate.substring(8, 10)),
				Integer.parseInt(deployTime.substring(0, 2)), Integer.parseInt(deployTime.substring(3, 5)), Integer.parseInt(deployTime.substring(6, 8)));
		calendarE.set(Integer.parseInt(endDate.substring(0, 4)), Integer.parseInt(endDate.substring(5, 7)) - 1, Integer.parseInt(endDate.substring(8, 10)),
				Integer.parseInt(deployTime.substring(0, 2)), Integer.parseInt(deployTime.substring(3, 5)), Integer.parseInt(deployTime.substring(6, 8)));
		calendarT.set(Integer.parseInt(today.substring(0, 4)), Integer.parseInt(today.substring(5, 7)) - 1, Integer.parseInt(today.substring(8, 10)),
				Integer.parseInt(today.substring(11, 13)), Integer.parseInt(today.substring(14, 16)), Integer.parseInt(today.substring(17, 19)));

		//1) startDate ~ endDate가 현재시각 이후로 설정되어 있는지 확인
		//   - endDate가 현재시각 이전이면 예외처리, 아니면 later 검증으로 진입
		if (calendarE.after(calendarT) == true) {
			//2) later 반복시 가능한 시각이 있는지 확인
			// - daily, once : 무조건 가능
			// - weekly : 주어진 요일 리스트 중 startDate ~ endDate 사이에 매칭되는 요일이 하나라도 있는지 확인
			// - monthly : 주어진 날짜 리스트 중 startDate ~ endDate 사이에 매칭되는 날짜가 하나라도 있는지 확인
			if (repeatType.equals("daily".toUpperCase()) ||
					repeatType.equals("once".toUpperCase())) {
				// 항상 트리거 가능
			} else if (repeatType.equals("weekly".toUpperCase())) {
				List<String> dayOfWeekList = deployReservation.getRepeatedDayOfWeekList();
				String[] strDayOfWeekArr = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
				boolean isValid = false;
				// The scan runs day by day from the later of start and now up to the end. For each
				// requested weekday it stops at the first match, and one match for any weekday is
				// enough.
				for (int i = 0; i < dayOfWeekList.size() && isValid == false; i += 1) {
					String dayOfWeek = dayOfWeekList.get(i);
					// Starting from now rather than from startDate keeps days that have already
					// passed from counting as triggerable.
					Calendar calendar = calendarS.after(calendarT) ? (Calendar) calendarS.clone() : (Calendar) calendarT.clone();
					while (calendar.compareTo(calendarE) <= 0) {
						String strDayOfWeek = strDayOfWeekArr[calendar.get(Calendar.DAY_OF_WEEK) - 1];
						if (dayOfWeek.equals(strDayOfWeek)) {
							isValid = true;
							break;
						}
						calendar.add(Calendar.DATE, 1);
					}
				}
				if (isValid == false) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Calendar calendar = calendarS.after(calendarT) ? (Calendar) calendarS.clone() : (Calendar) calendarT.clone();
					String fromDate = sdf.format(calendar.getTime());
					String toDate = sdf.format(calendarE.getTime());
					logger.error("[deployReservation] There is no possible day of week from " + fromDate + " to " + toDate);
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_POSSIBLE_DAY_OF_WEEK, fromDate, toDate);
				}
			} else if (repeatType.equals("monthly".toUpperCase())) {
				List<Integer> dateOfMonthList = deployReservation.getRepeatedDateOfMonthList();
				boolean isValid = false;
				for (int i = 0; i < dateOfMonthList.size() && isValid == false; i += 1) {
					int dateOfMonth = dateOfMonthList.get(i);
					Calendar calendar = calendarS.after(calendarT) ? (Calendar) calendarS.clone() : (Calendar) calendarT.clone();
					// The walk is the same as for weekly but compares day-of-month numbers. For
					// example, 31 never matches inside a range that only covers 30-day months.
					while (calendar.compareTo(calendarE) <= 0) {
						int date = calendar.get(Calendar.DATE);
						if (date == dateOfMonth) {
							isValid = true;
							break;
						}
						calendar.add(Calendar.DATE, 1);
					}
				}
				if (isValid == false) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Calendar calendar = calendarS.after(calendarT) ? (Calendar) calendarS.clone() : (Calendar) calendarT.clone();
					String fromDate = sdf.format(calendar.getTime());
					String toDate = sdf.format(calendarE.getTime());
					logger.error("[deployReservation] There is no possible date from " + fromDate + " to " + toDate);
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_POSSIBLE_DATE, fromDate, toDate);
				}
			}
		} else {
			logger.error("[deployReservation] startDate and endDate of deploy reservation is not valid.");
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "startDate and endDate of deploy reservation");

		}
	}

	/**
	 * 요청한 광고 event 간 시간이 겹치는지 아닌지 여부를 판단하여 겹친다면 예외처리 한다.
	 * @param slot 광고슬롯 정보(여기에 광고스케줄 정보가 포함된다)
	 * @throws ParseException
	 */
	private void checkAdScheduleEventTimeOverlapped(TTV2AdSlotResource slot) throws ParseException {
		SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<TTV2AdScheduleEventResource> events = slot.getEvents();
		if(events != null){
			for(int i=0; i<events.size(); i++){
				TTV2AdScheduleEventResource event1 = events.get(i);
				Date oldStart = transFormat.parse(event1.getStartDate() + " " + event1.getStartTime());
				Date oldEnd = transFormat.parse(event1.getStopDate() + " " + event1.getStopTime());

				for(int j=0; j<events.size(); j++){
					if(i!=j){
						TTV2AdScheduleEventResource event2 = events.get(j);
						Date newStart = transFormat.parse(event2.getStartDate() + " " + event2.getStartTime());
						Date newStop = transFormat.parse(event2.getStopDate() + " " + event2.getStopTime());
						// Reservation 시간 충돌(overlap) 체크
						if(V2ScheduleContentServiceImpl.isOverlapping(oldStart, oldEnd, newStart, newStop)){
							logger.error("[events] Time is overlapped. Check the date & time fields. [event index : " + i + ", " + j + "]");
							throw new RestServiceException(RestExceptionCode.BAD_REQUEST_TIME_IS_OVERLAPPED);
						}
					}
				}
			}
		}
	}
	/**
	 * 방금 서버에 요청한 contentId가 이전에 만료된 컨텐츠인지 판별
	 * @param contentId
	 * @throws SQLException
	 */
	private void checkExpiredContents(String contentId) throws SQLException {
		ContentInfo contentInfoImpl = ContentInfoImpl.getInstance();
		Content contentEntity = contentInfoImpl.getContentAndFileActiveVerInfo(contentId);
		// ContentId 로 조회한 컨텐츠 정보의 expiration_date 가 이전인지 확인
		if(contentEntity!=null && contentEntity.getExpiration_date()!=null && contentEntity.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0){
			logger.error("Found expired content(contentId : " + contentEntity.getContent_id()
					+ ", contentName : " + contentEntity.getContent_name()
					+ ", expirationDate : " + contentEntity.getExpiration_date() + ")");
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_EXPIRED_CONTENT);
		}
	}

	/**
	 * LFD 컨텐츠가 멀티 프레임 스케줄과 함께 싸이니지에서 재생 요청을 하는지 확인하여 재생 예정중이면 예외처리 한다.
	 * @param minSupportDeviceTypeOfProgram 스케줄에서 지원 가능한 최소한의 단말 타입
	 * @param lineDataOfFrame 멀티 프레임중에 LFD가 재생되는 프레임 번호
	 * @param contentType 컨텐츠 타입
	 */
	private void checkLFDContentInMultiFrameSchedule(String minSupportDeviceTypeOfProgram, String lineDataOfFrame, String contentType) {
		//싸이니지 디바이스 && 컨텐츠 타입이 LFD || LFT 인 경우에 추가 확인
		if (minSupportDeviceTypeOfProgram.equals("SPLAYER") &&
				contentType != null &&
				(contentType.equals("LFD") || contentType.equals("LFT")) &&
				lineDataOfFrame != null &&
				!lineDataOfFrame.equals("ZERO_FRAME_ONLY")) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_LFD_CONTENT_NOT_PLAY_MULTI_FRAME_SCHEDULE);
		}
	}

	//events items 내에 입력된 모든 값은 정상적이어야 한다.
	private boolean isValidEventRepetitionSetting(int index, TTV2ScheduleEventResource resource){
		String repeatType = resource.getRepeatType();
		String playingStartDate = resource.getStartDate();
		String playingEndDate = resource.getEndDate();

		Calendar calendarS = Calendar.getInstance();
		Calendar calendarE = Calendar.getInstance();
		// Only the date part is set, and the time fields keep the current time for both calendars,
		// so equal dates compare as equal.
		calendarS.set(Integer.parseInt(playingStartDate.substring(0, 4)), Integer.parseInt(playingStartDate.substring(5, 7)) - 1, Integer.parseInt(playingStartDate.substring(8, 10)));
		calendarE.set(Integer.parseInt(playingEndDate.substring(0, 4)), Integer.parseInt(playingEndDate.substring(5, 7)) - 1, Integer.parseInt(playingEndDate.substring(8, 10)));

		// An end date before the start date is thrown as an error rather than returned as false.
		if(calendarS.compareTo(calendarE) > 0){
			logger.error("startDate of event item must be the same as or set after the endDate of event. [event index : " + index + "]");
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_END_DATE_BEFORE_START_DATE);
		}

		// 반복 타입이 "주간"인 경우
		if(repeatType.toLowerCase().equals("weekly")){
			String[] days = {"SUN","MON","TUE","WED","THU","FRI","SAT"};
			String weekDays = ConvertUtil.convertListToStringWithSeparator(resource.getRepeatedDayOfWeekList(), ",");
			if(calendarS.compareTo(calendarE) == 0){
				int dow = calendarS.get(Calendar.DAY_OF_WEEK);
				// A single-day event is valid only if that day's weekday is in the list. The match
				// is a substring regex over the comma-joined list.
				return weekDays.matches("(.*)" + days[dow-1] + "(.*)");
			}else{
				boolean ret = false;
				// At most seven days are examined, one full week, starting at startDate and
				// stopping early at endDate. This is enough to cover every weekday.
				for(int i=0; i<days.length; i++){
					int dow = calendarS.get(Calendar.DAY_OF_WEEK);
					if(weekDays.matches("(.*)" + days[dow-1] + "(.*)")){
						ret = true;
						break;
					}
					if(calendarS.compareTo(calendarE) == 0){
						break;
					}
					calendarS.add(Calendar.DATE, 1);
				}
				return ret;
			}
		}else if(repeatType.toLowerCase().equals("monthly")){ // 반복 타입이 "월간"인 경우
			String monthDays = ConvertUtil.convertListToStringWithSeparator(resource.getRepeatedDateOfMonthList(), ",");
			String dom;
			String dateFormat;
			// "%01d" adds no padding, and the match is a substring test, so a day of 1 also
			// matches "11" or "21" in the list. For example, the list "11" accepts the 1st.
			dateFormat = "%01d";
			if(calendarS.compareTo(calendarE) == 0){
				dom = String.format(dateFormat, calendarS.get(Calendar.DAY_OF_MONTH));
				if(monthDays.matches("(.*)" + dom + "(.*)")){
					return true;
				}else{
					return false;
				}
			}else{
				boolean ret = false;
				// At most 31 consecutive days from startDate are examined, enough to pass every
				// day-of-month once. Unlike the weekly loop, this one does not stop at the first
				// match.
				for(int i=0; calendarE.compareTo(calendarS)>=0 && i<=30; i++){ // 최대 31일까지만 확인
					dom = String.format(dateFormat, calendarS.get(Calendar.DAY_OF_MONTH));
					if(monthDays.matches("(.*)" + dom + "(.*)")){
						ret = true;
					}
					calendarS.add(Calendar.DATE, 1);
				}
				return ret;
			}
		}else{
			return true;
		}
	}
	
	/**
	 * ADS 관련 API 요청 시 Schedule Editor에 대한 접근제어를 담당하는 메서드.
	 * @param scheduleId 스케줄 ID
	 * @param checkType 인증타입
	 * @return 처리가능 시 true, 처리불가능 시 false
	 * @throws Exception
	 */

	public static boolean isValidActionAsScheduleEditor(String scheduleId, RestAPIAuthorityCheckUtil.AuthorityCheckType checkType) throws Exception {
		User user = SecurityUtils.getLoginUser();
		if ( user != null ) {
			String roleName = user.getRole_name();
			// Every role other than "Schedule Editor" is allowed. A Schedule Editor is allowed
			// only on schedules whose creator id equals their own user id.
			if( !"Schedule Editor".equals(roleName) ) {
				return true;
			}

			if( checkType == RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE ){

				ScheduleInfo contentScheduleInfo = ScheduleInfoImpl.getInstance();
				ProgramEntity programEntity = contentScheduleInfo.getProgram(scheduleId);
				if (programEntity != null) {

					String loginUserId = user.getUser_id();
					String creatorId = programEntity.getUser_id();
					// A schedule with no recorded creator is refused outright, even though a later
					// check type could otherwise have matched.
					if(creatorId == null){
						return false;
					}
					
					if(creatorId.equals(loginUserId)){
						return true;
					}
				}
			}

			if( checkType == RestAPIAuthorityCheckUtil.AuthorityCheckType.MESSAGE_SCHEDULE ){

				MessageInterface messageScheduleInfo = DAOFactory.getMessageInfoImpl("PREMIUM");
				MessageEntity messageEntity = (MessageEntity) messageScheduleInfo.getMessage(scheduleId);

				if (messageEntity != null) {

					String loginUserId = user.getUser_id();
					String creatorId = messageEntity.getUser_id();
					if(creatorId == null){
						return false;
					}
					if(creatorId.equals(loginUserId)){
						return true;
					}
				}
			}

			if( checkType == RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE ){
				EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();

				EventScheduleEntity eventScheduleEntity = eventScheduleInfo.getEventSchedule(scheduleId);

				if (eventScheduleEntity != null) {

					String loginUserId = user.getUser_id();
					String creatorId = eventScheduleEntity.getUser_id();
					if(creatorId == null){
						return false;
					}
					if(creatorId.equals(loginUserId)){
						return true;
					}
				}
			}
			// Reached when the schedule is missing, the creator differs, or the check type is not
			// one of the three handled. A missing login user likewise returns false.
			return false;
		}
		return false;
	}


}
