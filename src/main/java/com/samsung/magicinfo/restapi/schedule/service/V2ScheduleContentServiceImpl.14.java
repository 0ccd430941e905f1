package com.samsung.magicinfo.restapi.schedule.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.MenuEntity;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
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
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleDiskCheckInfo;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleItemResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.sql.SQLException;
import java.sql.Timestamp;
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
 * REST service that adds single entries to a content schedule held in the session cache. It also
 * checks device group disk space against a schedule's file size.
 */
@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {
    protected final Logger logger = LoggingManagerV2.getLogger(this.getClass());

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

}
