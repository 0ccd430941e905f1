package com.samsung.magicinfo.restapi.schedule.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.MenuEntity;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleUtility;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleBlockResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleFrameResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleRangeResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Builds the calendar blocks for one frame of one channel in the program cached for this session,
 * then writes the highest priority seen back onto that cached program.
 */
@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {
    protected final Logger logger = LoggingManagerV2.getLogger(this.getClass());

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

}
