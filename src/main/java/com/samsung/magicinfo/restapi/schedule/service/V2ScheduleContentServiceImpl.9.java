package com.samsung.magicinfo.restapi.schedule.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.MenuEntity;
import com.samsung.magicinfo.framework.common.MessageSourceManagerImpl;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameTemplateEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleUtility;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleBlockResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleRangeResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleTemplateResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {
    protected final Logger logger = LoggingManagerV2.getLogger(this.getClass());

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
}
