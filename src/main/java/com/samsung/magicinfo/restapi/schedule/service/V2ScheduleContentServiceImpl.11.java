package com.samsung.magicinfo.restapi.schedule.service;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfo;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.CommonProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleBlockResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleDownloadStatusResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleFrameResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleRangeResource;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service that turns stored content schedules into REST resources, covering channel and
 * frame layout, schedule blocks, and download progress.
 */
@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {

    protected final Logger logger = LoggingManagerV2.getLogger(this.getClass());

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
                            downloadStatus.setCompletePercentage((float) (complete / total * 100f));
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
}
