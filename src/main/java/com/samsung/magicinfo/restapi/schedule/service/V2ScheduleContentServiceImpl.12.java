package com.samsung.magicinfo.restapi.schedule.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.MenuEntity;
import com.samsung.magicinfo.framework.common.MessageSourceManagerImpl;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleItemResource;
import com.samsung.magicinfo.restapi.schedule.model.V2scheduleDelResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Updates and deletes single content schedules inside a program that is cached per session in
 * ScheduleManager. Each change is written back with updateSchedule under the same
 * session-and-program key.
 */
@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {
    protected final Logger logger = LoggingManagerV2.getLogger(this.getClass());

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
            Content contentEntity = (Content) contentInfoImpl.getContentAndFileActiveVerInfo(contentId);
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
                                                programEntity = (ContentsScheduleEntity) scheduleList.get(k);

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
                                                        PlaylistInterface pInfo = (PlaylistInterface) DAOFactory
                                                                .getPlaylistInfoImpl("PREMIUM");

                                                        Playlist playlist = (Playlist) pInfo.getPlaylistActiveVerInfo(contentId);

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

                                                                ContentFile thumbContent = (ContentFile) playlistDao
                                                                        .getThumbFileInfo(contentId);
                                                                // The result is cast and dereferenced directly, so
                                                                // an active version must exist for contentId.
                                                                programEntity.setFile_size(((Playlist) playlistDao
                                                                        .getPlaylistActiveVerInfo(contentId)).getTotal_size());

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
                                                                        Content contentInfo = (Content) contentDao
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
                                                                ((Content) contentDao.getContentActiveVerInfo(contentId)).getTotal_size());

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
                                                ((FrameEntity) (((ChannelEntity) program.getChannelList().get(i)).getFrameList()
                                                        .get(j))).setScheduleList(scheduleList);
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

}
