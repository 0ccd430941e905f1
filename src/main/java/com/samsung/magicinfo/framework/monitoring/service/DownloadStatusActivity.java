/*
 * Handles a device's download-progress report, read from the result set in the param map. It
 * checks the device, event path and event id, then takes the program id from the report or,
 * failing that, from the device record, along with the device's event schedule id. It then either
 * records per-content progress or, for a content-list report, seeds the download status for the
 * program and the event schedule. Progress reaches DownloadStatusInfo two ways: direct "100 %"
 * updates, and a per-device map written back to its cache. When no map is cached yet, the
 * DB-driven init methods mark content the device will not need, judged by tags, as complete. A
 * successful call answers with a NOTIFY carrying RESULT SUCCESS.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.entity.PlaylistContentTag;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTag;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfo;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadStatusContentType;
import com.samsung.magicinfo.framework.scheduler.entity.EventConditionEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramFile;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramFileManager;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramFileManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLDriverUtil;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

/**
 * <pre>
 * 설명		: 다운로드 진행률 
 * </pre>
 * 
 */
public class DownloadStatusActivity extends ServiceOpActivity {
	Logger logger = LoggingManagerV2.getLogger(DownloadStatusActivity.class);
	/**
	 * Set at the start of each process call and read only during that call; each manager run
	 * creates a new activity.
	 */
	private ResultSet rs;

	/**
	 * Labels passed to initContentListFromDB; only CONTENT_SCHEDULE leads to database work there,
	 * while EVENT_SCHEDULE is accepted and does nothing.
	 */
	private static String CONTENT_SCHEDULE = "CONTENT_SCHEDULE";
	private static String EVENT_SCHEDULE = "EVENT_SCHEDULE";

	/**
	 * Expects the key "resultset" in param. A missing DEVICE_ID, MO_EVENT or EVENT_ID ends in a
	 * ServiceException, as does having neither a program id nor an event schedule id. Any
	 * exception is logged and rethrown wrapped in a new ServiceException.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public Object process(HashMap param) throws ServiceException {
		DownloadStatusInfo downloadStatusInfo = DownloadStatusInfoImpl.getInstacne();

		try {
			rs = (ResultSet) param.get("resultset");

			String eventPath = null;
			String eventId = null;
			String scheduleType = null;

			String deviceIdStr = rs.getAttribute("DEVICE_ID");
			eventPath = rs.getAttribute("MO_EVENT");
			eventId = rs.getAttribute("EVENT_ID");

			if(deviceIdStr == null) {
				throw new ServiceException("Not found device_id");
			}

			if(eventPath == null) {
				throw new ServiceException("Not found event_path");
			}

			if(eventId == null) {
				throw new ServiceException("Not found event_id");
			}

			// programm_id를 mo값으로 가져올 수 있는지 체크
			Boolean programIdFromMo = false;
			String programId = null;
			String eventScheduleId = null;
			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
			// The device is fetched here because the NOTIFY reply at the end is built for it.
			Device device = deviceDao.getDevice(deviceIdStr);

			// A non-empty PROGRAM_ID in the report wins. programIdFromMo records this, because
			// scheduleType and the event-schedule handling in the LIST branch depend on it.
			if (null != rs && (rs.getString(".MO.MONITORING_INFO.DOWNLOAD_CONTENT.PROGRAM_ID") != null && !rs.getString(".MO.MONITORING_INFO.DOWNLOAD_CONTENT.PROGRAM_ID").equals(""))) {
				programId = rs.getString(".MO.MONITORING_INFO.DOWNLOAD_CONTENT.PROGRAM_ID");
				programIdFromMo = true;
			}else{
				programId = deviceDao.getProgramIdByDeviceId(deviceIdStr); // mo로 program_id를 가져올 수 없을 경우 디바이스 정보에서 가져온다.
			}
			// The event schedule id always comes from the device record, whatever the report says.
			eventScheduleId = deviceDao.getEventScheduleIdByDeviceId(deviceIdStr);

			// scheduleType stays null unless the program id came from the report and the device
			// has an event schedule. For example, a reported PROGRAM_ID equal to the event
			// schedule id (ignoring case) gives "event", and any other value gives "content".
			if (programIdFromMo && eventScheduleId != null){
				if(eventScheduleId.equalsIgnoreCase(programId))
					scheduleType = "event";
				else
					scheduleType = "content";
			}

			// Either id is enough to proceed. When both are empty, the call fails with "Not found
			// program_id".
			if(StringUtils.isNotEmpty(programId) || StringUtils.isNotEmpty(eventScheduleId)) {
				switch(eventPath) {
					case ".MO.MONITORING_INFO.DOWNLOAD_CONTENT.PROGRESS":
					case ".MO.MONITORING_INFO.DOWNLOAD_CONTENT":
						String progress = "";
						String currentContentId = "";
						// Progress is stored as the reported number plus " %", so "100" becomes
						// "100 %". Only that exact completed value is pushed straight to
						// DownloadStatusInfo; partial values reach storage only through the cache
						// update below.
						if (rs != null && rs.getString(".MO.MONITORING_INFO.DOWNLOAD_CONTENT.PROGRESS") != null && !rs.getString(".MO.MONITORING_INFO.DOWNLOAD_CONTENT.PROGRESS").equals("")) {
							progress = rs.getString(".MO.MONITORING_INFO.DOWNLOAD_CONTENT.PROGRESS") + " %";
							currentContentId = rs.getString(".MO.MONITORING_INFO.DOWNLOAD_CONTENT.CONTENT_ID");

							if("100 %".equals(progress) && StringUtils.isNotEmpty(currentContentId)){
								downloadStatusInfo.updateProgressByDeviceIdsAndContentIdAndProgramId(deviceIdStr, currentContentId, progress, programId, scheduleType);
							}
						}
						// A report carrying PROGRAM_ID forces progress to "100 %" for the reported
						// content, even when PROGRESS said less. Because this check runs after the
						// one above, it decides the value that is cached.
						if (rs != null && rs.getString(".MO.MONITORING_INFO.DOWNLOAD_CONTENT.PROGRAM_ID") != null && !rs.getString(".MO.MONITORING_INFO.DOWNLOAD_CONTENT.PROGRAM_ID").equals("")) {
							progress = "100 %";
							currentContentId = rs.getString(".MO.MONITORING_INFO.DOWNLOAD_CONTENT.CONTENT_ID");

							if(StringUtils.isNotEmpty(currentContentId)){
								downloadStatusInfo.updateProgressByDeviceIdsAndContentIdAndProgramId(deviceIdStr, currentContentId, progress, programId, scheduleType);
							}
						}

						// When nothing is cached for this device and program, the DB-driven init
						// runs for the program (unless it is the event schedule itself) and for
						// the event schedule, marking unneeded content as done. The new empty map
						// then receives only the current entry.
						Map<DownloadStatusContentType, String> downloadStatus = downloadStatusInfo.getContentDownloadsByDeviceId(deviceIdStr, programId);
						if (downloadStatus == null) {
							downloadStatus = new HashMap<>();

							if(StringUtils.isNotEmpty(programId) && !programId.equalsIgnoreCase(eventScheduleId)) {
								initContentListFromDB(programId, deviceIdStr, CONTENT_SCHEDULE);
							}

							if(StringUtils.isNotEmpty(eventScheduleId)) {
								initContentListFromDB(eventScheduleId, deviceIdStr, EVENT_SCHEDULE);
							}
						}
						// Runs for every progress report, even with an empty content id and
						// progress when the report had neither PROGRESS nor PROGRAM_ID.
						updateProgressByDeviceIdInCache(downloadStatus, programId, deviceIdStr, currentContentId, progress);
						break;
					case ".MO.MONITORING_INFO.DOWNLOAD_CONTENT.LIST":
						// The format is a command, a semicolon, then colon-separated content ids.
						// For example, "INIT;c1:c2" gives cmd "INIT" and the ids [c1, c2], while a
						// bare command with no ';' gives an empty list.
						String cmdNList = rs.getString(".MO.MONITORING_INFO.DOWNLOAD_CONTENT.LIST");
						if(StringUtils.isNotEmpty(cmdNList)) {
							String[] cmdNContents = cmdNList.split(";");
							String cmd = "";
							String[] downloadContentListArr = null;

							if(cmdNContents.length > 0 ) {
								cmd = cmdNContents[0];
							}

							if(cmdNContents.length > 1) {
								downloadContentListArr = cmdNList.split(";")[1].split(":");
							}

							if(StringUtils.isNotEmpty(cmd)) {
								ProgramFileManager pFileManager = ProgramFileManagerImpl.getInstance();
								// An empty ProgramFile is used when none is stored for the program
								// id, so the event schedule id can still be carried into
								// initContentList.
								ProgramFile programFile = pFileManager.getProgramFile(programId);

								if(programFile == null) {
									programFile = new ProgramFile();
								}

								// The event schedule id is attached only when the program id came
								// from the device record, or when the report identified it as the
								// event schedule.
								if(StringUtils.isNotEmpty(eventScheduleId)) {
									// mo로 program_id가 오지 않았거나 event 스케줄인 경우
									if(!programIdFromMo || "event".equalsIgnoreCase(scheduleType)) {
										programFile.setEventScheduleId(eventScheduleId);
									}
								}

								// The list always ends up non-null, so initContentList can iterate
								// it without a check.
								List<String> contetnts = null;
								if(downloadContentListArr != null && downloadContentListArr.length > 0) {
									contetnts = Arrays.stream(downloadContentListArr).collect(Collectors.toList());
								}else {
									contetnts = new ArrayList<>();
								}

								initContentList(programFile, deviceIdStr, cmd, contetnts);
							}
						}
						break;
				}
			}else {
				throw new ServiceException("Not found program_id");
			}

			// Reached only on success. The reply targets the same device fetched above.
			RMQL notify = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
			notify.addParam("RESULT", "SUCCESS");
			RMQLDriver wsDriver = RMQLDriverUtil.getWSRMQLDriver();
			return wsDriver.createAppBOForResponse(notify);
		}catch(Exception e) {
			logger.error("", e);
			throw new ServiceException(e);
		}
	}

	/**
	 * Seeds download status for one device from a reported list. INIT splits the list into content
	 * of the program and content of the event schedule, blanks their cached progress, and
	 * initialises each status separately. Any other command adds the whole list under the program
	 * id. The program id comes from the file's program and the event schedule id from the file
	 * itself.
	 */
	private void initContentList(ProgramFile programFile, String deviceId, String cmd, List<String> contentList) throws SQLException {
		String programId = programFile.getProgram() != null ? programFile.getProgram().getProgram_id() : null;
		String eventScheduleId = programFile.getEventScheduleId() != null ? programFile.getEventScheduleId() : null;

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		DownloadStatusInfo downloadInfo = DownloadStatusInfoImpl.getInstacne();

		Device device = deviceDao.getDevice(deviceId);
		// The group id is looked up and set on the device before the device is handed to
		// DownloadStatusInfo.
		device.setGroup_id(new Long(deviceDao.getDeviceGroupIdByDeviceId(deviceId)));

		List<Device> deviceList = Arrays.asList(device);

		logger.info("[DownloadStatusActivity] init contents count : " + (contentList != null && contentList.size() > 0 ? contentList.size() : 0));
		if(cmd.equalsIgnoreCase("INIT")) { // INIT인 경우 schedule과 event를 분리해서 contentlist를 설정
			if(StringUtils.isNotEmpty(programId)) {
				// 프로그램에 포함된 콘텐츠만 선택
				List<String> contents = new ArrayList<>();
				// Keeps only ids present in the program file. For example, a reported [a, b]
				// against program ids [b, c] keeps [b].
				for(String contentId : contentList) {
					if(isIncludeContentOfProgram(programFile, contentId)) {
						contents.add(contentId);
					}
				}

				setContentListOnCache(deviceId, contents, programId);
				downloadInfo.initDownloadStatus(programId, deviceList, contents, false, "content", "INIT_DOWNLOAD_FROM_DOWNLOAD_ACTIVITY");
			}

			if(StringUtils.isNotEmpty(eventScheduleId)) {
				// 이벤트 스케줄에 포함된 콘텐츠만 선택
				List<String> eventContents = new ArrayList<>();
				for(String contentId : contentList) {
					if(isContentOfEventSchedule(contentId, eventScheduleId)){
						eventContents.add(contentId);
					}
				}

				setContentListOnCache(deviceId, eventContents, eventScheduleId);
				downloadInfo.initDownloadStatus(eventScheduleId, deviceList, eventContents, false, "event", "INIT_DOWNLOAD_FROM_DOWNLOAD_ACTIVITY");
			}
		}else { // INIT 이외의 명령은 전달된 콘텐츠를 추가
			downloadInfo.addDownloadStatus(programId, deviceList, contentList);
		}
	}

	/**
	 * Writes an empty progress string for each listed content under the given id, clearing earlier
	 * values before initDownloadStatus runs.
	 */
	private void setContentListOnCache(String deviceId, List<String> contents, String programId){
		DownloadStatusInfo downloadStatusInfo = DownloadStatusInfoImpl.getInstacne();
		downloadStatusInfo.updateContentDownloadsProgressByDeviceIdAndContentIds(deviceId, contents, "", programId);
	}

	/**
	 * Puts the current content and program, as a key with its progress, into the device's map and
	 * writes the whole map back. The cache then holds the earlier entries plus this one.
	 */
	private void updateProgressByDeviceIdInCache(Map<DownloadStatusContentType, String> downloadStatus, String programId, String deviceId, String contentId, String progress) {
		DownloadStatusInfo downloadStatusInfo = DownloadStatusInfoImpl.getInstacne();
		DownloadStatusContentType downloadStatusContentType = new DownloadStatusContentType();
		downloadStatusContentType.setContent_id(contentId);
		downloadStatusContentType.setProgram_id(programId);
		downloadStatus.put(downloadStatusContentType, progress);
		downloadStatusInfo.updateContentDownloadsProgressByDeviceId(deviceId, downloadStatus);
	}

	/**
	 * Returns true once any event of the schedule has a start condition naming this content, or a
	 * condition playlist whose active version contains it. Comparisons ignore case, and a null
	 * content id never matches.
	 */
	private boolean isContentOfEventSchedule(String currentContentId, String eventScheduleId) throws SQLException {
		boolean isEventSchedule = false;
		EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();
		EventInfo eInfo = EventInfoImpl.getInstance();

		List<EventScheduleEventEntity> eseList = esInfo.getEventScheduleEventByEventScheduleId(eventScheduleId);
		for (EventScheduleEventEntity ese : eseList) {
			String eventId = ese.getEvent_id();
			long startIndex = ese.getStart_condition_index();
			// The condition is fetched by the event's start condition index, narrowed from long to
			// int.
			EventConditionEntity ece = eInfo.getConditionByEventIdAndIndex(eventId, (int) startIndex);

			String contentId = ece.getContent_id();
			// 이벤트 조건의 content_id와 비교
			if(currentContentId != null && currentContentId.equalsIgnoreCase(contentId)) {
				isEventSchedule = true;
				break;
			}else {
				// 이벤트 조건의 플레이리스트에 포함된 콘텐츠와 비교
				PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
				String playlistId = ece.getPlaylist_id();
				List<PlaylistContent> pContentList = pInfo.getActiveVerContentList(playlistId);

				if(pContentList != null) {
					for(PlaylistContent pContent : pContentList) {
						String pContentId = pContent.getContent_id();
						if(currentContentId != null && currentContentId.equalsIgnoreCase(pContentId)) {
							isEventSchedule = true;
							break;
						}
					}
				}
			}
		}
		return isEventSchedule;
	}

	/**
	 * Does work only for a content schedule on a device in download mode. For each playlist
	 * schedule of the program, it compares tags with the device's tags, then does the same for tag
	 * playlists. Errors are logged and not rethrown, so process continues.
	 */
	private void initContentListFromDB(String id, String deviceId, String eventType) {
		logger.info("[DownloadStatusActivity] initContentListFromDB");
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		ScheduleInfo sInfo = ScheduleInfoImpl.getInstance();

		try {
			Device device = deviceInfo.getDevice(deviceId);
			boolean isOnDownloadMode = false;
			// Any exception while reading the mode, such as a missing device, is treated as
			// download mode on.
			try {
				isOnDownloadMode = device.getContents_download_mode() > 0 ? true : false;
			} catch (Exception e) {
				isOnDownloadMode = true;
			}

			if(isOnDownloadMode && eventType.equals(CONTENT_SCHEDULE)) {
				 List<ContentsScheduleEntity> csList = sInfo.getContentSchedules(id);
				 for (ContentsScheduleEntity cs : csList) {
					if(null != cs.getContent_type() && cs.getContent_type().equalsIgnoreCase("PLAYLIST")) {
						// 플레이리스트(동기화, 콘텐츠)는 device에 등록된 태그와 비교처리
						initSyncPlaylistNPlaylistTags(deviceId, cs.getSchedule_id(), cs.getContent_id());
					}
				}

				List<Map> tagPlaylistList = sInfo.getTagPlaylistIdVersion(id);
				if(tagPlaylistList != null && tagPlaylistList.size() > 0) {
					// 태그 플레이리스트는 device에 등록된 태그와 비교처리
					initTagPlaylist(tagPlaylistList, deviceId);
				}
			}
		} catch (Exception e) {
			logger.error("[DownloadStatusActivity] error to init content list from db e : " + e.getMessage());
		}
	}

	/**
	 * Marks as "100 %" the playlist content this device will not download, so its progress covers
	 * only content that applies to it. The first pass takes each dynamic tag of the schedule that
	 * the device lacks and marks content with the matching sync play id. The second pass goes
	 * through each playlist item's tag rows, using the sub playlist's rows for sub-playlist items.
	 */
	private void initSyncPlaylistNPlaylistTags(String deviceId, String scheduleId, String playlistId) {
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		ScheduleInfo sInfo = ScheduleInfoImpl.getInstance();
		PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
		DownloadStatusInfo downloadStatusInfo = DownloadStatusInfoImpl.getInstacne();

		try {
			logger.info("[DownloadStatusActivity] initSyncPlaylistNPlaylistTags");
			List<DeviceTag> deviceTags = deviceInfo.getTagFromDeviceId(deviceId);
			List<Map> scheduleDynamicTags = sInfo.getDynamicTagByScheduleIdIdAndPlaylistId(scheduleId, playlistId);
			List<PlaylistContent> pContentList = pInfo.getActiveVerContentListForDownloadCheck(playlistId);

			// A tag matches when any device tag has the same id; content is marked only when no
			// device tag matches.
			if(scheduleDynamicTags != null && scheduleDynamicTags.size() > 0) {
				for(Map map : scheduleDynamicTags) {
					boolean matchTag = false;
					for(DeviceTag tag : deviceTags) {
						if(tag.getTag_id().equals(map.get("tag_id"))) {
							matchTag = true;
						}
					}
					if(!matchTag) {
						if(pContentList != null && pContentList.size() > 0) {
							for(PlaylistContent pContent : pContentList) {
								if(pContent.getSync_play_id().equals(map.get("sync_play_id"))) {
									downloadStatusInfo.updateProgressByDeviceIdsAndContentId(deviceId, pContent.getContent_id(), "100 %");
								}
							}
						}
					}
				}
			}

			for(PlaylistContent pContent : pContentList) {
				// 플레이리스트의 태그정보를 가져옴
				List<PlaylistContentTag> playlistAllTags = null;
				// Renewed for each playlist item, so the "and" lookup runs at most once per
				// content id within one item.
				List<String> checkedContentList = new ArrayList<>();

				// pContent 목록 중 서브 플레이리스트일 경우 해당 플레이리스트의 태그정보를 가져옴.
				if(pContent.getIs_sub_playlist()) {
					playlistAllTags = pInfo.getContentTagListWithPlaylistId(pContent.getPlaylist_id());
				}else {
					playlistAllTags = pInfo.getContentTagListWithPlaylistId(playlistId);
				}

				for(PlaylistContentTag playlistTag : playlistAllTags) {
					// A tag row belongs to the item only when content id, version and order all
					// match.
					if(pContent.getContent_id().equals(playlistTag.getContent_id()) && pContent.getVersion_id().equals(playlistTag.getVersion_id()) && pContent.getContent_order().equals(playlistTag.getContent_order())) {
						// A device with an empty tag list gets every tagged item marked complete,
						// before any match type is considered.
						if(deviceTags != null &&  deviceTags.size() < 1) {
							downloadStatusInfo.updateProgressByDeviceIdsAndContentId(deviceId, playlistTag.getContent_id(), "100 %");
						} else if(playlistTag.getMatch_type().equals("and") && !checkedContentList.contains(playlistTag.getContent_id())) {
							List<Long> tagList = new ArrayList<>();

							for(DeviceTag deviceTag : deviceTags) {
								tagList.add(deviceTag.getTag_id());
							}

							// For "and" rows, the content to mark is whatever this lookup returns
							// for the item and the device's full tag id list.
							List<String> contentList = pInfo.getContentListWithTag(pContent.getPlaylist_id(), pContent.getContent_id(), pContent.getVersion_id(), pContent.getContent_order(), tagList);
							if(contentList != null && contentList.size() > 0) {
								for(String contentId : contentList) {
									downloadStatusInfo.updateProgressByDeviceIdsAndContentId(deviceId, contentId, "100 %");
								}
							}

							checkedContentList.add(playlistTag.getContent_id());
						} else {
							// For any other match type, the row's content is marked complete
							// unless one of the device's tags equals the row's tag; null ids never
							// match.
							boolean checkTag = false;
							for(DeviceTag deviceTag : deviceTags) {
								if(playlistTag.getTag_id() != null && deviceTag.getTag_id() != null) {
									if(deviceTag.getTag_id().equals(playlistTag.getTag_id())) {
										checkTag = true;
									}
								}
							}

							if(checkTag == false) {
								downloadStatusInfo.updateProgressByDeviceIdsAndContentId(deviceId, playlistTag.getContent_id(), "100 %");
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("[DownloadStatusActivity] error to init content list from db e : " + e.getMessage());
		}
	}

	/**
	 * For each tag playlist with both an id and a version, fetches its tags not expired as of
	 * today. It resolves each tag's content, passing the number string for number tags, and marks
	 * that content "100 %" when the device lacks the tag or has no tags at all.
	 */
	private void initTagPlaylist(List<Map> tagPlaylistList, String deviceId) {
		PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		DownloadStatusInfo downloadStatusInfo = DownloadStatusInfoImpl.getInstacne();

		try {
			logger.info("[DownloadStatusActivity] initTagPlaylist");
			List<DeviceTag> deviceTags = deviceInfo.getTagFromDeviceId(deviceId);

			Calendar c = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// The stop date is today's date formatted yyyy-MM-dd, for example "2000-01-31", and is
			// passed to the expiry query.
			String stopDate = sdf.format(c.getTime());

			for(Map map : tagPlaylistList) {
				if(map.get("playlist_id") != null && map.get("version_id") != null) {
					String playlist_id = (String) map.get("playlist_id");
					long versionId = (Long) map.get("version_id");
					List<PlaylistContent> tagList = pInfo.getTagListWithExpiredDate(playlist_id, versionId, stopDate);

					if(tagList != null && tagList.size() > 0) {
						for(PlaylistContent playlistContent : tagList) {
							List<Content> contentIds = null;

							if(playlistContent.getTag_type().longValue() == ContentConstants.TAG_TYPE_NUMBER) {
								contentIds = pInfo.getTagConditionWithTagIdList(playlist_id, versionId, playlistContent.getTag_id(), playlistContent.getNumber_str());
							} else {
								contentIds = pInfo.getTagConditionWithTagIdList(playlist_id, versionId, playlistContent.getTag_id());
							}

							if(contentIds != null && contentIds.size() > 0) {
								for(Content content : contentIds) {
									if(deviceTags != null && deviceTags.size() > 0) {
										boolean checkTag = false;
										for(DeviceTag deviceTag : deviceTags) {
											if(deviceTag.getTag_id().equals(playlistContent.getTag_id())) {
												checkTag = true;
											}
										}

										if(checkTag == false) {
											downloadStatusInfo.updateProgressByDeviceIdsAndContentId(deviceId, content.getContent_id(), "100 %");
										}
									} else {
										// 기기에 등록된 태그가 없을 경우, 모든 콘텐츠를 완료로 처리한다.
										downloadStatusInfo.updateProgressByDeviceIdsAndContentId(deviceId, content.getContent_id(), "100 %");
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("[DownloadStatusActivity] error to init content list from db e : " + e.getMessage());
		}
	}

	/**
	 * A null program file includes no content. Otherwise membership is an exact, case-sensitive
	 * check against the file's content ids.
	 */
	private boolean isIncludeContentOfProgram(ProgramFile programFile, String contentId) {
		if (programFile != null) {
			List<String> contentIds = programFile.getContentIds();
			return contentIds.contains(contentId);
		}
		return false;
	}

}
