/*
 * Keeps schedule programs that are being edited in a shared cache and moves them between that
 * cache and the database. newScheudle and newADScheudle build a new program in memory: one
 * channel, one full-size frame, and ad slots for the ad variant. Each caches it under "program"
 * followed by the session id and program id. loadProgram and loadADProgram instead read a stored
 * program from the DAOs, fill a caller-supplied map for display, and put the enriched program back
 * in the cache under the same key; simpleLoadProgram only fills the map. The save and update
 * methods read that entry with getScheudle(sessionId + programId), apply form values, write
 * through the schedule DAO and, on success, reread the version number and call reserveSchedule, so
 * a create or load has to run before a save or update for the same session and program.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.MessageSourceManager;
import com.samsung.magicinfo.framework.common.MessageSourceManagerImpl;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.AdScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.AdSlotEntity;
import com.samsung.magicinfo.framework.scheduler.entity.AdThumbnailEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.Logger;

public class ScheduleManagerImpl implements ScheduleManager {
    static Logger logger = LoggingManagerV2.getLogger(ScheduleManagerImpl.class);
    /**
     * Single shared instance, created lazily by getInstance and then reused by every caller.
     */
    static ScheduleManagerImpl instance;

    /**
     * Returns the one shared instance and creates it on first use. The second null check inside
     * the synchronized block stops two threads that both saw null from each building their own
     * instance.
     */
    public static ScheduleManagerImpl getInstance() {
        if (ScheduleManagerImpl.instance == null) {
            synchronized (ScheduleManagerImpl.class) {
                if (ScheduleManagerImpl.instance == null) {
                    ScheduleManagerImpl.instance = new ScheduleManagerImpl();
                }
            }
        }
        return ScheduleManagerImpl.instance;
    }

    /**
     * Looks up the cached program under "program" + programId, where programId is normally the
     * session id and program id joined, as written by newScheudle, newADScheudle, loadProgram and
     * loadADProgram. Returns null when nothing is cached under that key. A cache failure is logged
     * with the id and rethrown as a generic exception, so the underlying message appears only in
     * the log.
     */
    @Override
    public ProgramEntity getScheudle(String programId) throws Exception {
        ProgramEntity program = null;
        try {
            program = (ProgramEntity) CacheFactory.getCache().get("program" + programId);
            return program;
        } catch (Exception e) {
            logger.error("[MagicInfo_Schedule][" + programId + "] getScheudle fail : " + e.getMessage());
            throw new Exception("ScheduleManagerImpl init error");
        }
    }

    /**
     * Stores program under the same "program" prefix that getScheudle reads, replacing any earlier
     * entry. The key argument must carry the same session and program parts that the reader will
     * pass later.
     */
    @Override
    public void setScheudle(String programId, ProgramEntity program) throws Exception {
        try {
            CacheFactory.getCache().set("program" + programId, program);
        } catch (Exception e) {
            logger.error("[MagicInfo_Schedule][" + programId + "] setScheudle fail : " + e.getMessage());
            throw new Exception("ScheduleManagerImpl init error");
        }
    }

    /**
     * Builds an ad program through ADprogramInit and caches it under "program" + sessionId + the
     * new program id. A cache failure is only logged, so the program is still returned even though
     * a later getScheudle for that key finds nothing.
     */
    @Override
    public ProgramEntity newADScheudle(String deviceType, float deviceTypeVersion, String sessionId, String userId, int numberOfSlot, int slotDuration, Locale locale) {
        ProgramEntity program = ADprogramInit(new ProgramEntity(), deviceType, deviceTypeVersion, userId, numberOfSlot, slotDuration, locale);
        try {
            logger.info("[MagicInfo_Schedule] create new AD scheduleProgramEntity - programId : " + program.getProgram_id() + " sessionId : " + sessionId);
            CacheFactory.getCache().set("program" + sessionId + program.getProgram_id(), program);
        } catch (Exception e) {
            logger.error("[MagicInfo_Schedule] create AD Schedule fail : " + e.getMessage());
        }
        return program;
    }

    /**
     * Builds a general or ad program through programInit and caches it like newADScheudle. The
     * caller needs the returned program's id to form the key sessionId + programId that the save
     * and update methods pass to getScheudle.
     */
    @Override
    public ProgramEntity newScheudle(String deviceType, float deviceTypeVersion, String sessionId, String userId, String adSchedule, Locale locale) {
        ProgramEntity program = programInit(new ProgramEntity(), deviceType, deviceTypeVersion, userId, adSchedule, locale);
        try {
            logger.info("[MagicInfo_Schedule] create new scheduleProgramEntity - programId : " + program.getProgram_id());
            CacheFactory.getCache().set("program" + sessionId + program.getProgram_id(), program);
        } catch (Exception e) {
            logger.error("[MagicInfo_Schedule] create schedule fail : " + e.getMessage());
        }
        return program;
    }

    /**
     * Returns true when the key is free, meaning nothing is cached under "program" + programId,
     * and false when an entry already exists. A cache failure is logged and leaves the result
     * true, so a failed lookup reads as a free key.
     */
    @Override
    public boolean checkSessionId(String programId) {
        boolean rtn = true;
        try {
            if (CacheFactory.getCache().get("program" + programId) != null) {
                rtn = false;
            }
        } catch (Exception e) {
            logger.error("[MagicInfo_Schedule] checkSessionId fail : " + e.getMessage());
        }
        return rtn;
    }

    /**
     * Overwrites the cached entry for programid with program. The returned value is null whenever
     * the write succeeds, and loadProgram and loadADProgram call this only for its cache write. A
     * failed write is logged and rethrown as a generic exception.
     */
    @Override
    public ProgramEntity updateSchedule(ProgramEntity program, String programid) throws Exception {
        ProgramEntity returnProgram = null;
        try {
            CacheFactory.getCache().set("program" + programid, program);
            return returnProgram;
        } catch (Exception e) {
            returnProgram = null;
            logger.error("[MagicInfo_Schedule] checkSessionId fail : " + e.getMessage());
            throw new Exception("ScheduleManagerImpl update schedule error");
        }
    }


    /**
     * Deletes the cached program entry. The key gets the same "program" prefix, so callers pass
     * the session and program ids joined, as for getScheudle.
     */
    @Override
    public void removeSchedule(String programId) throws Exception {
        try {
            logger.error("[MagicInfo_Schedule] remove scheudle to scheduleMemory - programId : " + programId);
            CacheFactory.getCache().delete("program" + programId);
        } catch (Exception e) {
            logger.error("[MagicInfo_Schedule] checkSessionId fail : " + e.getMessage());
            throw new Exception("ScheduleManagerImpl remove schedule error");
        }
    }

    /**
     * Fills data with a flat view of a stored program: header fields, group names and, for each
     * channel, its content schedules with a computed end time. It reads only from the DAOs and
     * does not touch the cache. When getProgram returns null, data is left unchanged.
     */
    @Override
    public void simpleLoadProgram(LinkedHashMap<String, Object> data, String programId, String sessionId) throws Exception {
        ProgramEntity program = null;
        // Program header and groups come from ScheduleInfo, channels from ChannelInfo and content
        // schedules from the PREMIUM schedule DAO.
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        ScheduleInterface info = DAOFactory.getScheduleInfoImpl("PREMIUM");
        ChannelInfo channelInfo = ChannelInfoImpl.getInstance();

        program = scheduleInfo.getProgram(programId);
        if (program != null) {
            data.put("sessionId", sessionId);
            data.put("programId", program.getProgram_id());
            data.put("version", program.getVersion());
            data.put("programName", program.getProgram_name());
            data.put("programType", program.getProgram_type());
            List<Map> programGroup = scheduleInfo.getProgramGroupIdAndName(programId);
            // Each row overwrites the same two keys, so with several group rows the last one wins;
            // with no rows neither key is added.
            for (int i = 0; i < programGroup.size(); i++) {
                data.put("programGroupId", programGroup.get(i).get("GROUP_ID"));
                data.put("programGroupName", programGroup.get(i).get("GROUP_NAME"));
            }

            Map map = scheduleInfo.getDeviceGroupIdsAndName(programId);
            // This reads the keys device_group_ids and group_names, as loadProgram and
            // loadADProgram do from the same call.
            data.put("deviceGroupId", (String) map.get("device_group_ids"));
            data.put("deviceGroupName", (String) map.get("group_names"));

            List<ChannelEntity> channelList = channelInfo.getChannels(programId);
            List<ContentsScheduleEntity> contentScheduleList = null;
            List<LinkedHashMap<String, Object>> channelLists = new ArrayList<LinkedHashMap<String, Object>>();

            // channelList is added to data only when at least one channel exists. A channel
            // without content schedules is still listed, but it has no programLists key.
            if (channelList != null && channelList.size() > 0) {
                for (ChannelEntity channelEntity : channelList) {
                    LinkedHashMap<String, Object> channel = new LinkedHashMap<String, Object>();
                    int channelNo = channelEntity.getChannel_no();
                    channel.put("channelName", channelEntity.getChannel_name());
                    channel.put("channelNo", channelNo);

                    // Content schedules are fetched per channel number, so each channel's list
                    // holds only its own entries.
                    contentScheduleList = info.getContentSchedules(programId, channelNo);
                    if (contentScheduleList != null && contentScheduleList.size() > 0) {
                        List<LinkedHashMap<String, Object>> programLists = new ArrayList<LinkedHashMap<String, Object>>();
                        for (ContentsScheduleEntity contentSchedule : contentScheduleList) {
                            LinkedHashMap<String, Object> programMap = new LinkedHashMap<String, Object>();
                            programMap.put("contentId", contentSchedule.getContent_id());
                            programMap.put("scheduleId", contentSchedule.getSchedule_id());
                            programMap.put("contentName", contentSchedule.getContent_name());
                            programMap.put("contentType", contentSchedule.getContent_type());
                            programMap.put("duration", contentSchedule.getDuration());
                            programMap.put("repeat", contentSchedule.getRepeat_type());
                            programMap.put("start", contentSchedule.getStart_date());
                            programMap.put("end", contentSchedule.getStop_date());
                            programMap.put("startTime", contentSchedule.getStart_time());

                            // The end time is the start date and time plus duration seconds,
                            // formatted as time of day only. For example, a 23:30:00 start with
                            // duration 3600 gives 00:30:00, and the date rollover is not shown. A
                            // start that does not match yyyy-MM-dd HH:mm:ss makes parse throw
                            // ParseException, which ends the whole call.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = sdf.parse(contentSchedule.getStart_date() + " " + contentSchedule.getStart_time());
                            Date endDate = new Date(date.getTime() + contentSchedule.getDuration() * 1000);
                            DateFormat df = new SimpleDateFormat("HH:mm:ss");
                            programMap.put("endTime", df.format(endDate));
                            programLists.add(programMap);
                        }
                        channel.put("programLists", programLists);
                    }
                    channelLists.add(channel);
                }
                data.put("channelList", channelLists);
            }
        }
    }

    /**
     * Loads a stored program, fills data with its header and group fields, and attaches frames to
     * each channel. ADV programs also get slots and ad schedules with thumbnail details; other
     * programs get content schedules. The result is cached under sessionId + programId for the
     * save and update methods.
     */
    public void loadADProgram(long groupId, String organization, LinkedHashMap<String, Object> data, String programId, String sessionId) throws Exception {
        ProgramEntity program = null;
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        ContentInfo contentDao = ContentInfoImpl.getInstance();
        PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");

        program = scheduleInfo.getProgram(programId);
        // Channels come from the schedule DAO. The loop below attaches each channel's frame list,
        // so the cached program carries the whole channel, frame and slot tree.
        List<ChannelEntity> channelList = scheduleInfo.getChannelListByProgramId(programId);
        if (program != null) {
            data.put("sessionId", sessionId);
            data.put("programId", program.getProgram_id());
            data.put("version", program.getVersion());
            data.put("programName", program.getProgram_name());
            data.put("programType", program.getProgram_type());
            boolean isAdSchedule = false;
            //프로그램이 ADV일 경우 각 Slot의 컨텐츠와 컨텐츠의 썸네일 정보를 조견한다.
            if (program.getProgram_type() != null && program.getProgram_type().equals("ADV")) {
                // Only the type "ADV" selects the slot path; any other type, or a null type, takes
                // the content path.
                isAdSchedule = true;
            }
            // isAdschedule is stored as the string "true" or "false", not as a boolean.
            if (isAdSchedule) {
                data.put("isAdschedule", "true");
            } else {
                data.put("isAdschedule", "false");
            }
            data.put("deviceType", program.getDevice_type());
            data.put("deviceTypeVersion", program.getDevice_type_version());
            data.put("scheudleDesText", program.getDescription());

            List<Map> programGroup = scheduleInfo.getProgramGroupIdAndName(programId);
            // As in simpleLoadProgram, the last group row wins.
            for (int i = 0; i < programGroup.size(); i++) {
                data.put("programGroupId", programGroup.get(i).get("GROUP_ID"));
                data.put("programGroupName", programGroup.get(i).get("GROUP_NAME"));
            }
            Map map = scheduleInfo.getDeviceGroupIdsAndName(programId);
            data.put("deviceGroupId", (String) map.get("device_group_ids"));
            data.put("deviceGroupName", (String) map.get("group_names"));


            // Collects the ids of frames that the content path admits, and its first element
            // becomes data's frameId. The slot path adds nothing, so for an ADV program frameId
            // ends up as "AUTHORITY".
            List<String> frameIdList = new ArrayList<>();
            for (int i = 0; i < channelList.size(); i++) {
                // Only the first channel's number is exposed as channelNo.
                if (i == 0)
                    data.put("channelNo", channelList.get(i).getChannel_no());

                int channelNo = channelList.get(i).getChannel_no();
                // Frames are set on the channel entity so that the cached program carries them; a
                // null frame list leaves the channel without frames.
                List<FrameEntity> frameList = scheduleInfo.getFrames(programId, channelNo);
                if (frameList != null) {
                    channelList.get(i).setFrameList(frameList);
                    for (int j = 0; j < frameList.size(); j++) {
                        if (isAdSchedule) {
                            // Slots are looked up by frame id. Each slot then receives its ad
                            // schedules, enriched with name, thumbnail and size.
                            List<AdSlotEntity> slotList = scheduleInfo.getSlotListFromProgramIdWithFrameId(programId, frameList.get(j).getFrame_id());
                            if (slotList != null) {
                                channelList.get(i).getFrameList().get(j).setSlotList(slotList);

                                for (int k = 0; k < slotList.size(); k++) {
                                    List<AdScheduleEntity> adScheduleList = scheduleInfo.getAdScheduleListFromProgramIdWithSlotId(programId, slotList.get(k).getSlot_id());
                                    if (adScheduleList != null) {
                                        for (AdScheduleEntity adscheudle : adScheduleList) {
                                            // An ad schedule's content id is resolved as a
                                            // playlist. Its thumbnail comes from the playlist's
                                            // content_id entry, while the name and size come from
                                            // the playlist itself. When either lookup returns
                                            // null, the schedule keeps the fields the DAO gave it.
                                            Playlist playlist = pInfo.getPlaylistActiveVerInfo(adscheudle.getContent_id());
                                            if (playlist != null) {
                                                Content content = contentDao.getContentActiveVerInfo(playlist.getContent_id());
                                                if (content != null) {
                                                    adscheudle.setContent_name(playlist.getPlaylist_name());
                                                    adscheudle.setFileId(content.getThumb_file_id());
                                                    adscheudle.setFileName(content.getThumb_file_name());
                                                    adscheudle.setFile_size(playlist.getTotal_size());
                                                }
                                            }
                                        }
                                        // The list is set on the slot after the loop, since its
                                        // entries were changed in place.
                                        channelList.get(i).getFrameList().get(j).getSlotList().get(k).setScheduleList(adScheduleList);
                                    }
                                }
                            }
                        } else {
                            // A frame is admitted when it has no authority list, or when its own
                            // id appears in that list.
                            if (frameList.get(j).getAuthorityList() == null) {
                                frameIdList.add(frameList.get(j).getFrame_id());
                            } else {
                                List<Long> authorityList = frameList.get(j).getAuthorityList();
                                if (authorityList.contains(frameList.get(j).getFrame_id())) {
                                    frameIdList.add(frameList.get(j).getFrame_id());
                                }
                            }
                            //일반 스케쥴인 경우는 Contentlist를 가져와야 한다.
                            List<ContentsScheduleEntity> scheduleList = scheduleInfo.getContentListFromProgramidandChannel(programId, channelNo, frameList.get(j).getScreen_index(), frameList.get(j).getFrame_index());
                            // An entry may name a content item or a playlist. Content is tried
                            // first, and only when none is found is the id read as a playlist
                            // whose content_id supplies the thumbnail. Only the playlist path also
                            // sets a file size.
                            if (scheduleList != null) {
                                for (ContentsScheduleEntity contentSchedule : scheduleList) {
                                    Content content = contentDao.getContentActiveVerInfo(contentSchedule.getContent_id());
                                    if (content != null) {
                                        contentSchedule.setContent_name(content.getContent_name());
                                        contentSchedule.setFile_id(content.getThumb_file_id());
                                        contentSchedule.setFile_name(content.getThumb_file_name());
                                    } else {
                                        Playlist playlist = pInfo.getPlaylistActiveVerInfo(contentSchedule.getContent_id());
                                        content = playlist != null ? contentDao.getContentActiveVerInfo(playlist.getContent_id()) : null;
                                        if (content != null) {
                                            contentSchedule.setContent_name(content.getContent_name());
                                            contentSchedule.setFile_id(content.getThumb_file_id());
                                            contentSchedule.setFile_name(content.getThumb_file_name());
                                            contentSchedule.setFile_size(content.getTotal_size());
                                        }
                                    }
                                }
                                channelList.get(i).getFrameList().get(j).setScheduleList(scheduleList);
                            }
                        }
                    }
                }
            }
            // Example: if frames A and B are admitted in that order, frameId is A; if none is
            // admitted, the marker "AUTHORITY" is stored.
            if (frameIdList.size() > 0) {
                data.put("frameId", frameIdList.get(0));
            } else {
                data.put("frameId", "AUTHORITY");
            }
            program.setChannelList(channelList);
            // The enriched program replaces the cached entry under sessionId + programId, the key
            // that updateADProgram and saveAdProgram later pass to getScheudle.
            updateSchedule(program, sessionId + programId);
        }
    }

    /**
     * Returns true only when userId equals the creator id stored for the program. A null or
     * different creator id gives false, and an SQLException is treated as no permission.
     */
    @Override
    public boolean checkProgramPermission(String userId, String programId) {
        boolean rtn = false;
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        try {
            if (userId.equals(scheduleInfo.getCreatorIdByProgramId(programId))) {
                rtn = true;
            }
        } catch (SQLException e) {
            rtn = false;
        }
        return rtn;
    }


    /**
     * Follows the same flow as loadADProgram for every program type. It also exposes reservation,
     * sync, resume, bgm and modify-date fields, builds slot thumbnails from each playlist's full
     * content list, and handles ruleset and tag-playlist entries. The enriched program goes back
     * into the cache under sessionId + programId.
     */
    @Override
    public void loadProgram(long groupId, String organization, LinkedHashMap<String, Object> data, String programId, String sessionId) throws Exception {
        ProgramEntity program = null;
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        ContentInfo contentDao = ContentInfoImpl.getInstance();
        PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");

        program = scheduleInfo.getProgram(programId);
        List<ChannelEntity> channelList = scheduleInfo.getChannelListByProgramId(programId);
        if (program != null) {
            data.put("sessionId", sessionId);
            data.put("programId", program.getProgram_id());
            data.put("version", program.getVersion());
            data.put("programName", program.getProgram_name());
            data.put("programType", program.getProgram_type());
            // isAdschedule starts as "false" and is overwritten below only for ADV programs.
            data.put("isAdschedule", "false");
            // 예약 정보
            if (program.getDeploy_time() != null && !program.getDeploy_time().equals("")) {
                // Each reservation field is copied only when it is non-empty, so a program without
                // a reservation leaves these keys absent rather than blank.
                data.put("deployTime", program.getDeploy_time());
            }
            if (program.getReservation_end_date() != null && !program.getReservation_end_date().equals("")) {
                data.put("reservationEndDate", program.getReservation_end_date());
            }
            if (program.getReservation_monthly() != null && !program.getReservation_monthly().equals("")) {
                data.put("reservationMonthly", program.getReservation_monthly());
            }
            if (program.getReservation_repeat_type() != null && !program.getReservation_repeat_type().equals("")) {
                data.put("reservationRepeatType", program.getReservation_repeat_type());
            }
            if (program.getReservation_start_date() != null && !program.getReservation_start_date().equals("")) {
                data.put("reservationStartDate", program.getReservation_start_date());
            }
            if (program.getReservation_weekly() != null && !program.getReservation_weekly().equals("")) {
                data.put("reservationWeekly", program.getReservation_weekly());
            }


            // VWL, SYNC and ADV are checked in turn, and each sets only its own flag. Only ADV
            // switches on the slot path; other types such as LFD add no flag.
            boolean isAdSchedule = false;
            //프로그램이 ADV일 경우 각 Slot의 컨텐츠와 컨텐츠의 썸네일 정보를 조견한다.
            if (program.getProgram_type() != null && program.getProgram_type().equals("VWL")) {
                data.put("isVwl", "true");
            } else if (program.getProgram_type() != null && program.getProgram_type().equals("SYNC")) {
                data.put("syncPlay", "true");
            } else if (program.getProgram_type() != null && program.getProgram_type().equals("ADV")) {
                isAdSchedule = true;
                data.put("isAdschedule", "true");
            }
            // contentSyncOn and resume are exposed as stored, including "0", and are skipped only
            // when null.
            if (program.getSynchronization() != null) {
                data.put("contentSyncOn", program.getSynchronization());
            }
            if (program.getResume() != null) {
                data.put("resume", program.getResume());
            }
            data.put("deviceType", program.getDevice_type());
            data.put("deviceTypeVersion", program.getDevice_type_version());
            data.put("scheudleDesText", program.getDescription());
            data.put("programType", program.getProgram_type());
            // When a bgm content id is set, its name is read from the content DAO and exposed
            // together with the id and the mute flag. Without a bgm id, none of the three keys is
            // added.
            if (program.getBgm_content_id() != null) {
                String bgmId = program.getBgm_content_id();
                String bgmName = contentDao.getContentName(bgmId);
                data.put("bgmName", bgmName);
                data.put("bgm", bgmId);
                data.put("scheduleMuteContent", program.getIs_bgm_with_content());
            }

            List<Map> programGroup = scheduleInfo.getProgramGroupIdAndName(programId);
            for (int i = 0; i < programGroup.size(); i++) {
                data.put("programGroupId", programGroup.get(i).get("GROUP_ID"));
                data.put("programGroupName", programGroup.get(i).get("GROUP_NAME"));
            }
            Map map = scheduleInfo.getDeviceGroupIdsAndName(programId);
            data.put("deviceGroupId", (String) map.get("device_group_ids"));
            data.put("deviceGroupName", (String) map.get("group_names"));

            // modifyDate is added only when the stored program has one, and it is kept as a
            // Timestamp rather than a formatted string.
            if (program.getModify_date() != null) {
                Timestamp modifyDate = program.getModify_date();
                data.put("modifyDate", modifyDate);
            }
            List<String> frameIdList = new ArrayList<>();
            // Same channel walk as in loadADProgram; the first channel supplies channelNo.
            for (int i = 0; i < channelList.size(); i++) {
                if (i == 0)
                    data.put("channelNo", channelList.get(i).getChannel_no());

                int channelNo = channelList.get(i).getChannel_no();
                List<FrameEntity> frameList = scheduleInfo.getFrames(programId, channelNo);
                if (frameList != null) {
                    channelList.get(i).setFrameList(frameList);
                    for (int j = 0; j < frameList.size(); j++) {
                        if (isAdSchedule) {
                            List<AdSlotEntity> slotList = scheduleInfo.getSlotListFromProgramIdWithFrameId(programId, frameList.get(j).getFrame_id());
                            if (slotList != null) {
                                channelList.get(i).getFrameList().get(j).setSlotList(slotList);

                                for (int k = 0; k < slotList.size(); k++) {
                                    List<AdScheduleEntity> adScheduleList = scheduleInfo.getAdScheduleListFromProgramIdWithSlotId(programId, slotList.get(k).getSlot_id());
                                    if (adScheduleList != null) {
                                        for (AdScheduleEntity adscheudle : adScheduleList) {
                                            Playlist playlist = pInfo.getPlaylistActiveVerInfo(adscheudle.getContent_id());
                                            if (playlist != null) {
                                                // Each ad schedule gets one thumbnail per content
                                                // item of its playlist's version, in the order the
                                                // DAO returns them, instead of the single thumbnail
                                                // used by loadADProgram.
                                                List<Content> contentList = pInfo.getContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
                                                if (contentList != null) {
                                                    List<AdThumbnailEntity> thumbnails = new ArrayList<>();
                                                    for (Content content : contentList) {
                                                        AdThumbnailEntity thumbnail = new AdThumbnailEntity();
                                                        thumbnail.setFileId(content.getThumb_file_id());
                                                        thumbnail.setFileName(content.getThumb_file_name());
                                                        thumbnails.add(thumbnail);
                                                    }
                                                    adscheudle.setThumbnailList(thumbnails);
                                                }
                                                // The display name is the playlist name even when
                                                // the content list is null and no thumbnails were
                                                // built.
                                                adscheudle.setContent_name(playlist.getPlaylist_name());
                                            }
                                        }
                                        channelList.get(i).getFrameList().get(j).getSlotList().get(k).setScheduleList(adScheduleList);
                                    }
                                }
                            }
                        } else {
                            // Frames on the content path are flagged; frames on the slot path are
                            // not.
                            frameList.get(j).setFlag(true);
                            if (frameList.get(j).getAuthorityList() == null) {
                                frameIdList.add(frameList.get(j).getFrame_id());
                            } else {
                                List<Long> authorityList = frameList.get(j).getAuthorityList();
                                if (authorityList.contains(frameList.get(j).getFrame_id())) {
                                    frameIdList.add(frameList.get(j).getFrame_id());
                                }
                            }
                            //일반 스케쥴인 경우는 Contentlist를 가져와야 한다.
                            List<ContentsScheduleEntity> scheduleList = scheduleInfo.getContentListFromProgramidandChannel(programId, channelNo, frameList.get(j).getScreen_index(), frameList.get(j).getFrame_index());
                            if (scheduleList != null) {
                                for (ContentsScheduleEntity contentSchedule : scheduleList) {
                                    // Ruleset entries are recognised by content type regardless of
                                    // case. They get the ruleset's name plus a fixed thumbnail id
                                    // and file name, and skip the content and playlist lookups.
                                    if (contentSchedule.getContent_type() != null && contentSchedule.getContent_type().equalsIgnoreCase("RULESET")) {
                                        RuleSetInfo rulesetDao = RuleSetInfoImpl.getInstance();
                                        RuleSet ruleset = rulesetDao.getRuleset(contentSchedule.getContent_id());
                                        contentSchedule.setContent_name(ruleset.getName());
                                        contentSchedule.setFile_id("RULESET_THUMBNAIL");
                                        contentSchedule.setFile_name("RULESET_THUMBNAIL.PNG");
                                    } else {
                                        // For other entries, content is tried first and supplies
                                        // name, thumbnail and size. When no content is found, the
                                        // id is read as a playlist.
                                        Content content = contentDao.getContentActiveVerInfo(contentSchedule.getContent_id());

                                        if (content != null) {
                                            contentSchedule.setContent_name(content.getContent_name());
                                            contentSchedule.setFile_id(content.getThumb_file_id());
                                            contentSchedule.setFile_name(content.getThumb_file_name());
                                            contentSchedule.setFile_size(content.getTotal_size());
                                        } else {
                                            Playlist playlist = pInfo.getPlaylistActiveVerInfo(contentSchedule.getContent_id());
                                            if (playlist != null) {
                                                // For playlist type "5", the name comes from the
                                                // playlist and the thumbnail from the first tag
                                                // content. When the tag list is null or empty, the
                                                // thumbnail fields stay as the DAO loaded them.
                                                if (playlist.getPlaylist_type().equals("5")) { //tag playlist;
                                                    contentSchedule.setContent_name(playlist.getPlaylist_name());
                                                    contentSchedule.setPlaylist_type("5");

                                                    List<Content> ContentList = pInfo.getTagContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
                                                    if (ContentList != null && ContentList.size() > 0) {
                                                        contentSchedule.setFile_id(ContentList.get(0).getThumb_file_id());
                                                        contentSchedule.setFile_name(ContentList.get(0).getThumb_file_name());
                                                    }
                                                } else {
                                                    // Other playlists take their name and size from the
                                                    // playlist and their thumbnail from the playlist's
                                                    // content_id entry, when that content is found.
                                                    content = contentDao.getContentActiveVerInfo(playlist.getContent_id());
                                                    contentSchedule.setContent_name(playlist.getPlaylist_name());
                                                    contentSchedule.setFile_size(playlist.getTotal_size());
                                                    if (content != null) {
                                                        contentSchedule.setFile_id(content.getThumb_file_id());
                                                        contentSchedule.setFile_name(content.getThumb_file_name());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                channelList.get(i).getFrameList().get(j).setScheduleList(scheduleList);
                            }
                        }
                    }
                }
            }
            // As in loadADProgram, the first admitted frame id or "AUTHORITY" becomes frameId.
            if (frameIdList.size() > 0) {
                data.put("frameId", frameIdList.get(0));
            } else {
                data.put("frameId", "AUTHORITY");
            }
            program.setChannelList(channelList);
            // Re-caching here is what lets the later save or update calls for this session see the
            // frames and schedules loaded above.
            updateSchedule(program, sessionId + programId);
        }
    }

    /**
     * Writes program as a new version. On success, the version number is reread from the database
     * into program before reserveSchedule, so the reservation sees the stored version. The result
     * is the update's outcome; reserveSchedule's own result is not returned here, unlike in
     * saveProgram.
     */
    @Override
    public boolean updateProgram(ProgramEntity program, String sessionId, String ipAddress) throws Exception {
        boolean ret = false;
        ScheduleInterface scheduleInfo = DAOFactory.getScheduleInfoImpl("PREMIUM");
        ret = scheduleInfo.updateNewVersionProgram(program, sessionId, ipAddress);
        if (ret) {
            // The version is reread rather than incremented locally, so program holds whatever
            // number the DAO stored.
            program.setVersion(scheduleInfo.getProgramVersion(program.getProgram_id()));
            scheduleInfo.reserveSchedule(program);
        }
        return ret;
    }

    /**
     * Applies form values to the cached ad program for sessionId + programId and writes a new
     * version. A null programName keeps the cached name. programGroup goes through Long.valueOf,
     * so a null or non-numeric value throws NumberFormatException before anything is written.
     * deployReserve must be non-null.
     */
    @Override
    public boolean updateADProgram(String programId, String programName, String programGroup, String deviceGroupIds, String description, String deployReserve, Map deployReserveMap, String sessionId, String ipAddress) throws Exception {
        boolean ret = false;
        ProgramEntity program = getScheudle(sessionId + programId);
        if (programName != null)
            program.setProgram_name(programName);
        program.setProgram_group_id(Long.valueOf(programGroup));
        program.setDevice_group_ids(deviceGroupIds);
        program.setDescription(description);

        // When deployReserve is "true", each non-empty map entry replaces its field and missing
        // entries keep the cached value; a null map changes nothing. Any other value clears all
        // six reservation fields to empty strings. Example: a map with only weekly set changes
        // weekly and leaves the deploy time as cached.
        if (deployReserve.equals("true")) {
            if (deployReserveMap != null) {
                if (deployReserveMap.get("deployReserveTime") != null && !deployReserveMap.get("deployReserveTime").equals("")) {
                    program.setDeploy_time((String) deployReserveMap.get("deployReserveTime"));
                }
                if (deployReserveMap.get("deployReserveRepeatType") != null && !deployReserveMap.get("deployReserveRepeatType").equals("")) {
                    program.setReservation_repeat_type((String) deployReserveMap.get("deployReserveRepeatType"));
                }
                if (deployReserveMap.get("deployReserveStartDate") != null && !deployReserveMap.get("deployReserveStartDate").equals("")) {
                    program.setReservation_start_date((String) deployReserveMap.get("deployReserveStartDate"));
                }
                if (deployReserveMap.get("deployReserveEndDate") != null && !deployReserveMap.get("deployReserveEndDate").equals("")) {
                    program.setReservation_end_date((String) deployReserveMap.get("deployReserveEndDate"));
                }
                if (deployReserveMap.get("weekly") != null && !deployReserveMap.get("weekly").equals("")) {
                    program.setReservation_weekly((String) deployReserveMap.get("weekly"));
                }
                if (deployReserveMap.get("monthly") != null && !deployReserveMap.get("monthly").equals("")) {
                    program.setReservation_monthly((String) deployReserveMap.get("monthly"));
                }
            }
        } else {
            program.setDeploy_time("");
            program.setReservation_repeat_type("");
            program.setReservation_start_date("");
            program.setReservation_end_date("");
            program.setReservation_weekly("");
            program.setReservation_monthly("");
        }
        ScheduleInterface scheduleInfo = DAOFactory.getScheduleInfoImpl("PREMIUM");
        // The ad-specific update call is used here; the version reload and reservation then follow
        // as in the general updateProgram.
        ret = scheduleInfo.updateADNewVersionProgram(program, sessionId, ipAddress);
        if (ret) {
            program.setVersion(scheduleInfo.getProgramVersion(program.getProgram_id()));
            scheduleInfo.reserveSchedule(program);
        }
        return ret;
    }

    /**
     * Does the same as updateADProgram for a general program, plus the sync, resume, bgm and mute
     * settings. Returns false without writing when no program is cached for sessionId + programId.
     */
    @Override
    public boolean updateProgram(String programId, String programName, String programGroup, String deviceGroupIds, String description, String deployReserve, Map deployReserveMap, String contentSyncOn, String sessionId, String bgm, String contentMute, String ipAddress, String resume) throws Exception {
        boolean ret = false;
        ProgramEntity program = getScheudle(sessionId + programId);
        if (program == null) {
            return ret;
        }
        if (programName != null)
            program.setProgram_name(programName);
        program.setProgram_group_id(Long.valueOf(programGroup));
        program.setDevice_group_ids(deviceGroupIds);
        program.setDescription(description);
        // Only "1" and "0" are kept; null or any other value is stored as "0". For example, "true"
        // becomes "0".
        if (contentSyncOn != null && contentSyncOn.equals("1")) {
            program.setSynchronization(contentSyncOn);
        } else if (contentSyncOn != null && contentSyncOn.equals("0")) {
            program.setSynchronization(contentSyncOn);
        } else {
            program.setSynchronization("0");
        }

        // resume is normalised the same way: "1" or "0" is kept, and anything else becomes "0".
        if (resume != null && resume.equals("1")) {
            program.setResume(resume);
        } else if (resume != null && resume.equals("0")) {
            program.setResume(resume);
        } else {
            program.setResume("0");
        }

        // Reservation handling matches updateADProgram: copy the non-empty map entries, or clear
        // all six fields.
        if (deployReserve.equals("true")) {
            if (deployReserveMap != null) {
                if (deployReserveMap.get("deployReserveTime") != null && !deployReserveMap.get("deployReserveTime").equals("")) {
                    program.setDeploy_time((String) deployReserveMap.get("deployReserveTime"));
                }
                if (deployReserveMap.get("deployReserveRepeatType") != null && !deployReserveMap.get("deployReserveRepeatType").equals("")) {
                    program.setReservation_repeat_type((String) deployReserveMap.get("deployReserveRepeatType"));
                }
                if (deployReserveMap.get("deployReserveStartDate") != null && !deployReserveMap.get("deployReserveStartDate").equals("")) {
                    program.setReservation_start_date((String) deployReserveMap.get("deployReserveStartDate"));
                }
                if (deployReserveMap.get("deployReserveEndDate") != null && !deployReserveMap.get("deployReserveEndDate").equals("")) {
                    program.setReservation_end_date((String) deployReserveMap.get("deployReserveEndDate"));
                }
                if (deployReserveMap.get("weekly") != null && !deployReserveMap.get("weekly").equals("")) {
                    program.setReservation_weekly((String) deployReserveMap.get("weekly"));
                }
                if (deployReserveMap.get("monthly") != null && !deployReserveMap.get("monthly").equals("")) {
                    program.setReservation_monthly((String) deployReserveMap.get("monthly"));
                }
            }
        } else {
            program.setDeploy_time("");
            program.setReservation_repeat_type("");
            program.setReservation_start_date("");
            program.setReservation_end_date("");
            program.setReservation_weekly("");
            program.setReservation_monthly("");
        }
        // An empty or null bgm clears the stored bgm id to an empty string, so a removed
        // background track is written as empty rather than left unchanged.
        if (bgm != null && !bgm.equals("")) {
            program.setBgm_content_id(bgm);
        } else {
            program.setBgm_content_id("");
        }

        // contentMute "true" maps to "Y"; anything else, null included, maps to "N".
        if (contentMute != null && contentMute.equals("true")) {
            program.setIs_bgm_with_content("Y");
        } else {
            program.setIs_bgm_with_content("N");
        }


        ScheduleInterface scheduleInfo = DAOFactory.getScheduleInfoImpl("PREMIUM");
        ret = scheduleInfo.updateNewVersionProgram(program, sessionId, ipAddress);
        if (ret) {
            program.setVersion(scheduleInfo.getProgramVersion(program.getProgram_id()));
            scheduleInfo.reserveSchedule(program);
        }
        return ret;
    }

    /**
     * Applies form values to the cached ad program, marks it as an ad schedule and writes it
     * through addNewADVersionProgram instead of the update call. Unlike updateADProgram, it sets
     * the name even when programName is null. Returns true only when both the insert and
     * reserveSchedule succeed.
     */
    @Override
    public boolean saveAdProgram(String programId, String programName, String programGroup, String deviceGroupIds, String description, String deployReserve, Map deployReserveMap, String sessionId, String ipAddress) throws Exception {
        boolean result = false;
        ProgramEntity program = getScheudle(sessionId + programId);
        // Reservation fields follow the same copy-or-clear rule as in the update methods.
        if (deployReserve.equals("true")) {
            if (deployReserveMap != null) {
                if (deployReserveMap.get("deployReserveTime") != null && !deployReserveMap.get("deployReserveTime").equals("")) {
                    program.setDeploy_time((String) deployReserveMap.get("deployReserveTime"));
                }

                if (deployReserveMap.get("deployReserveRepeatType") != null && !deployReserveMap.get("deployReserveRepeatType").equals("")) {
                    program.setReservation_repeat_type((String) deployReserveMap.get("deployReserveRepeatType"));
                }

                if (deployReserveMap.get("deployReserveStartDate") != null && !deployReserveMap.get("deployReserveStartDate").equals("")) {
                    program.setReservation_start_date((String) deployReserveMap.get("deployReserveStartDate"));
                }

                if (deployReserveMap.get("deployReserveEndDate") != null && !deployReserveMap.get("deployReserveEndDate").equals("")) {
                    program.setReservation_end_date((String) deployReserveMap.get("deployReserveEndDate"));
                }
                if (deployReserveMap.get("weekly") != null && !deployReserveMap.get("weekly").equals("")) {
                    program.setReservation_weekly((String) deployReserveMap.get("weekly"));
                }
                if (deployReserveMap.get("monthly") != null && !deployReserveMap.get("monthly").equals("")) {
                    program.setReservation_monthly((String) deployReserveMap.get("monthly"));
                }
            }
        } else {
            program.setDeploy_time("");
            program.setReservation_repeat_type("");
            program.setReservation_start_date("");
            program.setReservation_end_date("");
            program.setReservation_weekly("");
            program.setReservation_monthly("");
        }
        // An empty or null programGroup falls back to group id 2 before it is parsed.
        if (programGroup == null || programGroup.equals(""))
            programGroup = "2";


        program.setUse_ad_scheudle("Y");
        program.setProgram_name(programName);
        program.setProgram_group_id(Long.valueOf(programGroup));
        program.setDevice_group_ids(deviceGroupIds);
        program.setDescription(description);


        ScheduleInterface scheduleInfo = DAOFactory.getScheduleInfoImpl("PREMIUM");
        // When the insert fails, reserveSchedule is not called and false is returned.
        boolean rtn = scheduleInfo.addNewADVersionProgram(program, sessionId, ipAddress);
        if (rtn) {
            program.setVersion(scheduleInfo.getProgramVersion(program.getProgram_id()));
            result = scheduleInfo.reserveSchedule(program);
        }
        return result;
    }

    /**
     * Saves the cached general program through addNewVersionProgram with all form settings.
     * Returns true only when both the insert and reserveSchedule succeed.
     */
    @Override
    public boolean saveProgram(String programId, String programName, String programGroup, String deviceGroupIds, String description, String deployReserve, Map deployReserveMap, String contentSyncOn, String sessionId, String bgm, String isSync, String isVwl, String contentMute, String ipAddress, String resume) throws Exception {
        boolean result = false;
        ProgramEntity program = getScheudle(sessionId + programId);
        if (deployReserve.equals("true")) {
            if (deployReserveMap != null) {
                if (deployReserveMap.get("deployReserveTime") != null && !deployReserveMap.get("deployReserveTime").equals("")) {
                    program.setDeploy_time((String) deployReserveMap.get("deployReserveTime"));
                }

                if (deployReserveMap.get("deployReserveRepeatType") != null && !deployReserveMap.get("deployReserveRepeatType").equals("")) {
                    program.setReservation_repeat_type((String) deployReserveMap.get("deployReserveRepeatType"));
                }

                if (deployReserveMap.get("deployReserveStartDate") != null && !deployReserveMap.get("deployReserveStartDate").equals("")) {
                    program.setReservation_start_date((String) deployReserveMap.get("deployReserveStartDate"));
                }

                if (deployReserveMap.get("deployReserveEndDate") != null && !deployReserveMap.get("deployReserveEndDate").equals("")) {
                    program.setReservation_end_date((String) deployReserveMap.get("deployReserveEndDate"));
                }
                if (deployReserveMap.get("weekly") != null && !deployReserveMap.get("weekly").equals("")) {
                    program.setReservation_weekly((String) deployReserveMap.get("weekly"));
                }
                if (deployReserveMap.get("monthly") != null && !deployReserveMap.get("monthly").equals("")) {
                    program.setReservation_monthly((String) deployReserveMap.get("monthly"));
                }
            }
        } else {
            program.setDeploy_time("");
            program.setReservation_repeat_type("");
            program.setReservation_start_date("");
            program.setReservation_end_date("");
            program.setReservation_weekly("");
            program.setReservation_monthly("");
        }
        // Same group fallback as saveAdProgram: empty or null becomes 2.
        if (programGroup == null || programGroup.equals(""))
            programGroup = "2";

        // Sync and resume use the same "1"/"0" normalisation as updateProgram, with "0" for
        // anything else.
        if (contentSyncOn != null && contentSyncOn.equals("1")) {
            program.setSynchronization(contentSyncOn);
        } else if (contentSyncOn != null && contentSyncOn.equals("0")) {
            program.setSynchronization(contentSyncOn);
        } else {
            program.setSynchronization("0");
        }

        if (resume != null && resume.equals("1")) {
            program.setResume(resume);
        } else if (resume != null && resume.equals("0")) {
            program.setResume(resume);
        } else {
            program.setResume("0");
        }

        // isSync and isVwl are applied in that order, so when both are "true" the type ends up as
        // VWL while use_sync_play stays "Y". With neither set, the type stays as cached.
        if (isSync != null && isSync.equals("true")) {
            program.setUse_sync_play("Y");
            program.setProgram_type("SYNC");
        }
        if (isVwl != null && isVwl.equals("true")) {
            program.setProgram_type("VWL");
            program.setUse_multi_vwl("Y");
        }

        // Same mute mapping as updateProgram: only "true" gives "Y".
        if (contentMute != null && contentMute.equals("true")) {
            program.setIs_bgm_with_content("Y");
        } else {
            program.setIs_bgm_with_content("N");
        }


        program.setProgram_name(programName);
        program.setProgram_group_id(Long.valueOf(programGroup));
        program.setDevice_group_ids(deviceGroupIds);
        program.setDescription(description);
        // bgm is stored as passed, null included, whereas updateProgram turns null into an empty
        // string.
        program.setBgm_content_id(bgm);
        ScheduleInterface scheduleInfo = DAOFactory.getScheduleInfoImpl("PREMIUM");
        boolean rtn = scheduleInfo.addNewVersionProgram(program, sessionId, ipAddress);
        if (rtn) {
            program.setVersion(scheduleInfo.getProgramVersion(program.getProgram_id()));
            result = scheduleInfo.reserveSchedule(program);
        }
        return result;
    }

    /**
     * Gives content a new random schedule id, ties it to programId, and resets the screen index,
     * streaming flag, content duration and transition time. Other fields already set by the caller
     * are kept, and the same object is returned.
     */
    @Override
    public ContentsScheduleEntity contentScheduleInit(String programId, ContentsScheduleEntity content) {
        String scheduleId = UUID.randomUUID().toString();
        content.setSchedule_id(scheduleId);
        content.setProgram_id(programId);
        content.setScreen_index(0);
        content.setIs_streaming("N");
        content.setContent_duration(0);
        content.setSlide_transition_time(0);
        return content;
    }

    /**
     * Fills program with defaults for a new ad schedule: one channel numbered 1, one main frame
     * spanning 0 to 100 on both axes, and numberOfSlot slots in that frame, each slotDuration
     * long. The name carries the creation time as yyyy-MM-dd HH:mm:ss.
     */
    private ProgramEntity ADprogramInit(ProgramEntity program, String deviceType, float deviceTypeVersion, String userId, int numberOfSlot, int slotDuration, Locale locale) {
        MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();
        // The program and frame ids are random UUIDs. The channel, frame and slots repeat them,
        // which links the tree by id.
        String programId = UUID.randomUUID().toString();
        String frameId = UUID.randomUUID().toString();
        FrameEntity frame = new FrameEntity();
        ChannelEntity channel = new ChannelEntity();
        program.setProgram_id(programId);
        program.setDevice_type(deviceType);
        program.setDevice_type_version(deviceTypeVersion);

        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        program.setProgram_name("[NEW AD Schedule] " + sdf.format(d));

        program.setChannelCount(1L);
        program.setFrameCount(1L);
        program.setVersion(1L);
        program.setUser_id(userId);
        program.setProduct_type("LFD");
        program.setSchedult_limit(0L);
        program.setIs_media_merchant("N");
        program.setScreen_count(1L);
        program.setDeploy_time("null");
        program.setIs_default("N");
        program.setProgram_type("ADV");
        program.setSynchronization("0");
        program.setResume("0");
        program.setIs_bgm_with_content("N");
        program.setUse_multi_vwl("N");
        program.setUse_sync_play("N");
        program.setDeleted("N");
        program.setAd_duration(slotDuration);
        program.setDescription("");
        program.setProgram_group_name("");
        program.setUse_ad_scheudle("Y");
        program.setCurrentIndex(0L);
        program.setFrame_layout_type("fixed");

        program.setResolution("1920*1080");

        channel.setProgram_id(programId);
        channel.setChannel_no(1);
        // The channel name is the localized message for locale, so two users can get differently
        // named default channels.
        channel.setChannel_name(messageMgr.getMessageSource("COM_TV_SID_NEW_CHANNEL", locale));

        frame.setProgram_id(programId);
        frame.setFrame_id(frameId);
        frame.setChannel_no(1);
        frame.setScreen_index(0);
        frame.setFrame_name("Frame 0");
        frame.setFrame_index(0);
        frame.setVersion(1L);
        frame.setIs_main_frame("Y");
        frame.setX(0.0);
        frame.setY(0.0);
        frame.setWidth(100.0);
        frame.setHeight(100.0);
        frame.setLine_data("ZeroFrameOnly");

        List<AdSlotEntity> slotList = new ArrayList<AdSlotEntity>();
        // Slot indexes start at 1, and each name is the localized slot text with <<A>> replaced by
        // that index. Example: numberOfSlot 3 gives slots 1, 2 and 3, each with its own UUID. Zero
        // or a negative count gives an empty slot list.
        for (int i = 0; i < numberOfSlot; i++) {
            String slotText = messageMgr.getMessageSource("MIS_SID_20_MIX_SLOT", locale);
            String count = String.valueOf((i + 1));
            slotText = slotText.replaceAll("<<A>>", count);

            AdSlotEntity slot = new AdSlotEntity();
            String slotId = UUID.randomUUID().toString();
            slot.setSlot_id(slotId);
            slot.setProgram_id(programId);
            slot.setFrame_id(frameId);
            slot.setSlot_index(i + 1);
            slot.setSlot_name(slotText);
            slot.setDuration(slotDuration);
            slotList.add(slot);
        }
        frame.setSlotList(slotList);

        List<FrameEntity> framelist = new ArrayList<FrameEntity>();
        framelist.add(frame);
        channel.setFrameList(framelist);
        List<ChannelEntity> channelList = new ArrayList<ChannelEntity>();
        channelList.add(channel);
        program.setChannelList(channelList);

        return program;
    }

    /**
     * Uses the same defaults as ADprogramInit but creates no slots. The type is LFD unless
     * adSchedule is "true", which makes it ADV with use_ad_scheudle "Y". The name's date part uses
     * the logged-in user's date format, so a user must be available from SecurityUtils.
     */
    private ProgramEntity programInit(ProgramEntity program, String deviceType, float deviceTypeVersion, String userId, String adSchedule, Locale locale) {
        MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();
        String programId = UUID.randomUUID().toString();
        String frameId = UUID.randomUUID().toString();
        FrameEntity frame = new FrameEntity();
        ChannelEntity channel = new ChannelEntity();
        program.setProgram_id(programId);
        program.setDevice_type(deviceType);
        program.setDevice_type_version(deviceTypeVersion);

        Date d = new Date();
        // The user's date pattern is joined with a time part. For a user pattern yyyy-MM-dd, the
        // name becomes "[NEW Schedule] " followed by the current date and time in yyyy-MM-dd
        // HH:mm:ss.
        String format = SecurityUtils.getUserContainer().getUser().getDate_format();
        SimpleDateFormat sdf = new SimpleDateFormat(format + " HH:mm:ss");
        program.setProgram_name("[NEW Schedule] " + sdf.format(d));

        program.setChannelCount(1L);
        program.setFrameCount(1L);
        program.setVersion(1L);
        program.setUser_id(userId);
        program.setProduct_type("LFD");
        program.setSchedult_limit(0L);
        program.setIs_media_merchant("N");
        program.setScreen_count(1L);
        program.setDeploy_time("null");
        program.setIs_default("N");
        program.setProgram_type("LFD");
        program.setSynchronization("0");
        program.setResume("0");
        program.setIs_bgm_with_content("N");
        program.setUse_multi_vwl("N");
        program.setUse_sync_play("N");
        program.setUse_ad_scheudle("N");
        program.setDeleted("N");
        // Only the exact string "true" turns on the ad flags; null or any other value keeps the
        // LFD defaults set above.
        if (adSchedule != null && adSchedule.equals("true")) {
            program.setUse_ad_scheudle("Y");
            program.setProgram_type("ADV");
        }
        program.setCurrentIndex(0L);
        program.setFrame_layout_type("fixed");

        program.setResolution("1920*1080");

        channel.setProgram_id(programId);
        channel.setChannel_no(1);
        channel.setChannel_name(messageMgr.getMessageSource("COM_TV_SID_NEW_CHANNEL", locale));

        frame.setProgram_id(programId);
        frame.setFrame_id(frameId);
        frame.setChannel_no(1);
        frame.setScreen_index(0);
        frame.setFrame_name("Frame 0");
        frame.setFrame_index(0);
        frame.setVersion(1L);
        frame.setIs_main_frame("Y");
        frame.setX(0.0);
        frame.setY(0.0);
        frame.setWidth(100.0);
        frame.setHeight(100.0);
        frame.setLine_data("ZeroFrameOnly");
        List<FrameEntity> framelist = new ArrayList<FrameEntity>();
        framelist.add(frame);
        channel.setFrameList(framelist);
        List<ChannelEntity> channelList = new ArrayList<ChannelEntity>();
        channelList.add(channel);
        program.setChannelList(channelList);

        return program;
    }

    /**
     * Builds a channel entity with one main frame at index 0, spanning 0 to 100 on both axes, with
     * a new frame id. Nothing is cached or stored, so the caller has to add the channel to a
     * program itself.
     */
    @Override
    public ChannelEntity addChannel(String programId, int channelNo, String channelName) {
        ChannelEntity channel = new ChannelEntity();

        channel.setProgram_id(programId);
        channel.setChannel_no(channelNo);
        channel.setChannel_name(channelName);

        String frameId = UUID.randomUUID().toString();
        FrameEntity frame = new FrameEntity();
        frame.setProgram_id(programId);
        frame.setFrame_id(frameId);
        frame.setChannel_no(channelNo);
        frame.setScreen_index(0);
        frame.setFrame_name("Frame 0");
        frame.setFrame_index(0);
        frame.setVersion(1L);
        frame.setIs_main_frame("Y");
        frame.setX(0.0);
        frame.setY(0.0);
        frame.setWidth(100.0);
        frame.setHeight(100.0);
        frame.setLine_data("ZeroFrameOnly");

        List<FrameEntity> frameList = new ArrayList<FrameEntity>();
        frameList.add(frame);
        channel.setFrameList(frameList);

        return channel;
    }

    /**
     * Builds a frame from the given geometry and flags. When StrUtils.nvl of frameId, frameName or
     * lineData is empty, it falls back to a random UUID, the name "Frame 0" or the line data
     * "ZeroFrameOnly" respectively. The version starts at 1, and isMainFrame maps to "Y" or "N".
     */
    @Override
    public FrameEntity newFrame(String programId, String frameId, String frameName, int frameIndex, int channelNo, int screenIndex, boolean isMainFrame, double x, double y, double width, double height, String lineData) {

        FrameEntity frame = new FrameEntity();
        frame.setProgram_id(programId);
        frame.setFrame_id(StrUtils.nvl(frameId).isEmpty() ? UUID.randomUUID().toString() : frameId);
        frame.setFrame_name(StrUtils.nvl(frameName).isEmpty() ? "Frame 0" : frameName);
        frame.setFrame_index(frameIndex);
        frame.setChannel_no(channelNo);
        frame.setScreen_index(screenIndex);
        frame.setVersion(1L);
        frame.setIs_main_frame(isMainFrame ? "Y" : "N");
        frame.setX(x);
        frame.setY(y);
        frame.setWidth(width);
        frame.setHeight(height);
        frame.setLine_data(StrUtils.nvl(lineData).isEmpty() ? "ZeroFrameOnly" : lineData);
        return frame;
    }

    /**
     * Counts programs of the given type through a new ScheduleInfoDAO created for each call.
     */
    @Override
    public int getCountProgram(String programType) throws Exception {
        ScheduleInfoDAO scheduleDao = new ScheduleInfoDAO();
        return scheduleDao.getCountProgram(programType);
    }

    /**
     * Sets program type VWL on each program id returned by getProgramIdListForVWL. A failure on
     * one id is logged and the loop moves on, so the remaining programs are still updated.
     */
    @Override
    public void checkVWLforOldVersion() throws Exception {
        ScheduleInfoDAO scheduleDao = new ScheduleInfoDAO();
        List<Map<String, String>> programIdList = scheduleDao.getProgramIdListForVWL();
        logger.error("[MagicInfo_Schedule] init scheudle_type in program DB programIdList : " + programIdList.size());
        if (programIdList != null && programIdList.size() > 0) {
            logger.error("[MagicInfo_Schedule] Update VWL in scheudle type! count : " + programIdList.size());
            for (Map<String, String> programMap : programIdList) {
                String programId = programMap.get("program_id");
                try {
                    scheduleDao.updateProgramType(programId, "VWL");
                } catch (Exception e) {
                    logger.error("[MagicInfo_Schedule] update VWL in scheudle type programId : " + programId);
                }
            }
        }
    }

    /**
     * Dispatches on type: "SYNC" and "ADV" each run their DAO update with that type, and any other
     * value does nothing. A null type makes the string switch throw NullPointerException, which
     * the catch logs like a DAO failure, so the caller never sees that exception.
     */
    @Override
    public void updateProgramTypeFromLFD(String type) throws Exception {
        ScheduleInfoDAO scheduleDao = new ScheduleInfoDAO();
        try {
            switch (type) {
                case "SYNC":
                    scheduleDao.updateProgramTypeFromSyncPlay("SYNC");
                    break;
                case "ADV":
                    scheduleDao.updateProgramTypeFromAdvertisement("ADV");
                    break;
            }
        } catch (Exception e) {
            logger.error("[MagicInfo_Schedule] fail update! to LFD to General in Program DB" + e.getMessage());
        }
    }

}
