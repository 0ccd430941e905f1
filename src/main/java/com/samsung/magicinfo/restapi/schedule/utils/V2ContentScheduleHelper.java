/*
 * Converts a schedule program request into the schedule manager's in-memory program model, saves
 * it, and rebuilds response resources from stored programs. It handles ad-slot programs (type ADV)
 * and frame-based content programs. One instance holds the request resource, an optional program
 * id and a working ProgramEntity, which every step reads and changes. A save starts with
 * initialize() or load(), then runs fit() to build channels, frames, slots and blank events,
 * writing the ids it settles back into the request. Next, addEvents() fills those events by
 * matching the same ids, and checkDisk() or saveAsNew() may run before deploy() or update()
 * persists the program. Loading walks channels, frames, slots and events through the schedule,
 * content, playlist and device DAOs, and frame authority groups decide whether a caller's frame
 * edits are applied or the stored frame is kept.
 */
package com.samsung.magicinfo.restapi.schedule.utils;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.RequestUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.MessageSourceManager;
import com.samsung.magicinfo.framework.common.MessageSourceManagerImpl;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfo;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.AdScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.AdSlotEntity;
import com.samsung.magicinfo.framework.scheduler.entity.AdThumbnailEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.DynamicTagEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleUtility;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupIds;
import com.samsung.magicinfo.restapi.device.utils.RESTDeviceUtils;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.TTV2AdScheduleEventResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2AdScheduleThumbnailInfo;
import com.samsung.magicinfo.restapi.schedule.model.TTV2AdSlotResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2DeviceGroupInfo;
import com.samsung.magicinfo.restapi.schedule.model.TTV2DisplayResolution;
import com.samsung.magicinfo.restapi.schedule.model.TTV2FrameAuthorityGroup;
import com.samsung.magicinfo.restapi.schedule.model.TTV2FrameResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ProgramResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ScheduleEventEffectInfo;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ScheduleEventHWInfo;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ScheduleEventResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2SubframeResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2SyncGroupDeviceTagMap;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleDeployReservation;
import com.samsung.magicinfo.restapi.setting.model.V2TagResource;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.quartz.SchedulerException;

/**
 * Instances keep per-request state in plain mutable fields. The public steps return this, so a
 * caller can chain them as one pipeline over the same request and working program.
 */
public class V2ContentScheduleHelper {

    protected final Logger logger = LoggingManagerV2.getLogger(this.getClass());

    /**
     * Program id given by the caller. Only load() reads it, and it stays null for helpers built
     * from a resource alone.
     */
    private String programId = null;
    /**
     * Request body. fit() and its helpers write generated ids, default names and rechecked
     * permission flags back into it. That is why the same object can drive addEvents() afterwards,
     * and why loadProgramResource can read the deploy reservation outcome from it.
     */
    private TTV2ProgramResource resource = null;
    /**
     * Working program model. It is null until initialize() or load() runs, and fit(), addEvents(),
     * checkDisk(), saveAsNew(), deploy() and update() all dereference it.
     */
    private ProgramEntity programEntity = null;

    /**
     * Used when editing an existing program: load() needs the id, and the resource supplies the
     * edited content.
     */
    public V2ContentScheduleHelper(String programId, TTV2ProgramResource resource) {
        this.programId = programId;
        this.resource = resource;
    }
    
    /**
     * Used for a new program, which gets its working entity from initialize() instead of load().
     */
    public V2ContentScheduleHelper(TTV2ProgramResource resource) {
        this.resource = resource;
    }
    
    /**
     * Without a request, loadProgramResource skips copying a deploy reservation outcome because
     * this.resource stays null.
     */
    public V2ContentScheduleHelper() {
        this.resource = null;
    }
    
    /**
     * Asks the schedule manager for a fresh program template for the request's device type and
     * version, owned by the login user and built for the caller's locale. For a new program this
     * must run before fit(), since fit() reads the template's program id, type and channel list.
     */
    public V2ContentScheduleHelper initialize() {
        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
        
        Locale locale = SecurityUtils.getLocale();
        
        // An ADV template is sized by the requested slot count and slot duration. Every other type
        // gets a content template, with the literal "false" passed through unchanged.
        if (resource.getProgramType().equals("ADV")) {
            programEntity = scheduleMgr.newADScheudle(
                    resource.getDeviceType(), 
                    resource.getDeviceTypeVersion(), 
                    "", 
                    SecurityUtils.getLoginUserId(), 
                    resource.getSlotCount(), 
                    resource.getSlotDuration(), 
                    locale);
        } else {
            programEntity = scheduleMgr.newScheudle(
                    resource.getDeviceType(), 
                    resource.getDeviceTypeVersion(), 
                    "", 
                    SecurityUtils.getLoginUserId(), 
                    "false", 
                    locale);
        }
        
        return this;
    }

    /**
     * First pass of a save. It builds the channel, frame, slot and blank-event structure from the
     * request and pushes the working copy back to the manager. The type is read from the entity
     * rather than the request, so after load() the stored type decides the branch.
     */
    public V2ContentScheduleHelper fit() throws Exception {
        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
        
        String programType = programEntity.getProgram_type();
        if (programType.equals("ADV")) {
            // For ADV, fitChannels edits the template's existing channel entities in place, so its
            // returned list is not needed here.
            fitChannels(resource.getChannels());
            programEntity.setAd_duration(resource.getSlotDuration());
        } else {
            // setChannelList runs only after fitChannels returns. While frames are being fitted,
            // the entity therefore still holds the previous channel list. That is what lets
            // fitFrame and fitSubframes find the stored frames and their authority groups.
            programEntity.setChannelList(fitChannels(resource.getChannels()));
        }
        
        if (resource.getResolution() != null) {
            // The casts truncate toward zero: a width of 1920.6 and a height of 1080.0 give
            // "1920*1080". loadProgramResource later splits this string back on the asterisk.
            String resolution = String.format("%d*%d",
                    (int)resource.getResolution().getWidth(), 
                    (int)resource.getResolution().getHeight());
            programEntity.setResolution(resolution);
        }
        
        // Stores the fitted structure under the program's own id, so addEvents() and the save
        // calls see it.
        scheduleMgr.updateSchedule(programEntity, programEntity.getProgram_id());
        return this;
    }
    
    /**
     * Second pass of a save. It matches each request channel, frame, slot and event to the entity
     * fit() created, by channel number and by the ids fit() wrote back into the request. The find
     * helpers return null on a miss, which this method then dereferences, so fit() must run first
     * on the same resource.
     */
    public V2ContentScheduleHelper addEvents() throws SQLException, Exception {
        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
        
        List<TTV2ChannelResource> channels = resource.getChannels();
        for (TTV2ChannelResource channel : channels) {
            int channelNo = channel.getChannelNo();
            ChannelEntity channelEntity = findChannelEntityByChannelNo(channelNo, programEntity);
            
            TTV2FrameResource frame = channel.getFrame();
            String baseFrameId = frame.getFrameId(); 
            FrameEntity baseFrameEntity = findFrameEntityByFrameId(baseFrameId, channelEntity);
            
            // ADV events must each name an active playlist that has a content list. Otherwise a
            // RestServiceException stops the whole pass before the schedule is updated again.
            if (resource.getProgramType().equals("ADV")) {
                List<TTV2AdSlotResource> adSlots = frame.getAdSlots();
                for (TTV2AdSlotResource adSlot : adSlots) {
                    String slotId = adSlot.getSlotId();
                    AdSlotEntity adSlotEntity = findAdSlotEntityBySlotId(slotId, baseFrameEntity);
                    // Every slot takes the program-wide ad duration. With an ad duration of 15,
                    // each slot and each event in it becomes 15 seconds long.
                    adSlotEntity.setDuration(CommonUtils.safeLongToInt(programEntity.getAd_duration()));
                    
                    List<TTV2AdScheduleEventResource> events = adSlot.getEvents();
                    if (events != null) {
                        for (TTV2AdScheduleEventResource event : events) {
                            String scheduleId = event.getScheduleId();
                            AdScheduleEntity scheduleEntity = findAdScheduleEntityByScheduleId(scheduleId, adSlotEntity);
                            
                            // Ad events are resolved through the PREMIUM playlist DAO. That is
                            // also the DAO loadAdScheduleEventResources uses to read them back.
                            PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
                            Playlist playlist = pInfo.getPlaylistActiveVerInfo(event.getContentId());
                            if (playlist != null) {
                                List<Content> contentList = pInfo.getContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
                                if (contentList != null) {
                                    // One thumbnail is kept per playlist content, in the order the
                                    // playlist DAO returns them.
                                    scheduleEntity.setThumbnailList(loadThumbnails(contentList));
                                    scheduleEntity.setContent_name(playlist.getPlaylist_name());
                                    scheduleEntity.setProgram_id(programEntity.getProgram_id());
                                    scheduleEntity.setContent_type("PLAYLIST");
                                    scheduleEntity.setContent_id(event.getContentId());
                                    scheduleEntity.setSchedule_id(scheduleId);
                                    scheduleEntity.setSlot_id(slotId);
                                    scheduleEntity.setStart_date(event.getStartDate());
                                    scheduleEntity.setStart_time(event.getStartTime());
                                    scheduleEntity.setStop_date(event.getStopDate());
                                    scheduleEntity.setStop_time(event.getStopTime());
                                    scheduleEntity.setUser_id(SecurityUtils.getLoginUserId());
                                    scheduleEntity.setFile_size(playlist.getTotal_size());
                                    scheduleEntity.setDuration(CommonUtils.safeLongToInt(programEntity.getAd_duration()));
                                } else {
                                    logger.error("Can not find matched content list with playlistId : " + playlist.getPlaylist_id());
                                    throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_CONTENT_LIST_MATCH_PLAYLIST_ID);
                                }
                            } else {
                                logger.error("Can not find matched playlist with playlistId : " + event.getContentId());
                                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_PLAYLIST_MATCH_CONTENT_ID_IN_EVENT_SCHEDULE);
                            }
                        }
                    }
                }
            } else {
                // Content programs take request events only for frames whose permission flag
                // survived fit()'s recheck. A frame kept from the previous version already carries
                // its stored events, so nothing is written for it here.
                if (frame.getHasPermissionForFrame())
                {
                    logger.info("Updating events info as received from frontend for frame_id: " + frame.getFrameId());
                    addContentScheduleEvent(channelNo, baseFrameEntity, frame.getEvents());
                }
                else 
                {
                    logger.info("User does not have permission on this frame, events info already taken from previous version in fitFrame() for frame_id: " + frame.getFrameId());
                }
            }
            
            // Subframes are matched within the same channel. Events are filled only for non-ADV
            // programs, since ad programs keep their events in slots of the main frame.
            if (frame.getFrames() != null && !frame.getFrames().isEmpty()) {
                List<TTV2SubframeResource> subframes = frame.getFrames();
                for (TTV2SubframeResource subframe : subframes) {
                    String frameId = subframe.getFrameId();
                    FrameEntity frameEntity = findFrameEntityByFrameId(frameId, channelEntity);
                    
                    if (!resource.getProgramType().equals("ADV")) {
                        if (subframe.getHasPermissionForFrame()) 
                        {
                            logger.info("Updating events info as received from frontend for frame_id: " + subframe.getFrameId());
                            addContentScheduleEvent(channelNo, frameEntity, subframe.getEvents());
                        }
                        else {
                            logger.info("User does not have permission on this sub frame, events info already taken from previous version in fitSubframes() for frame_id: " + subframe.getFrameId());
                        } 
                    }
                }
            }
        }
        
        // Background music settings are copied here rather than in fit(). A muted flag of true is
        // stored as "Y", which loadProgramResource reads back with equals("Y").
        programEntity.setBgm_content_id(resource.getBgmContentId());
        programEntity.setIs_bgm_with_content((resource.getIsBgmContentMute() ? "Y" : "N"));
        
        // Pushes the filled events to the manager, so the later save calls persist them.
        scheduleMgr.updateSchedule(programEntity, programEntity.getProgram_id());
        
        return this;
    }

    /**
     * Copies the working program as a new program. Fresh random UUIDs are given to the program,
     * every frame, every ad slot and every schedule, and channels keep their numbers but point at
     * the new program id. Because the entity now carries the new id, a later deploy() saves it as
     * a separate program.
     */
    public V2ContentScheduleHelper saveAsNew() throws Exception {
        
        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
        
        String programType = programEntity.getProgram_type();
        
        String newProgramId = UUID.randomUUID().toString();
        programEntity.setProgram_id(newProgramId);
        
        List<ChannelEntity> channelEntities = programEntity.getChannelList();
        if (channelEntities != null) {
            for (ChannelEntity channelEntity : channelEntities) {
                channelEntity.setProgram_id(newProgramId);
                
                List<FrameEntity> frameEntities = channelEntity.getFrameList();
                if (frameEntities != null) {
                    for (FrameEntity frameEntity : frameEntities) {
                        // Each frame gets its own new id. For ADV, the frame's slots take this id
                        // so they stay attached to their frame.
                        String newFrameId = UUID.randomUUID().toString();
                        
                        frameEntity.setProgram_id(newProgramId);
                        frameEntity.setFrame_id(newFrameId);
                        
                        if (programType.equals("ADV")) {
                            List<AdSlotEntity> adSlotEntities = frameEntity.getSlotList();
                            if (adSlotEntities != null) {
                                for (AdSlotEntity adSlotEntity : adSlotEntities) {
                                    String newSlotId = UUID.randomUUID().toString();
                                    adSlotEntity.setProgram_id(newProgramId);
                                    adSlotEntity.setFrame_id(newFrameId);
                                    adSlotEntity.setSlot_id(newSlotId);
                                    
                                    List<AdScheduleEntity> adScheduleEntities = adSlotEntity.getScheduleList();
                                    if (adScheduleEntities != null) {
                                        for (AdScheduleEntity adScheduleEntity : adScheduleEntities) {
                                            String newScheduleId = UUID.randomUUID().toString();
                                            
                                            adScheduleEntity.setSchedule_id(newScheduleId);
                                            adScheduleEntity.setProgram_id(newProgramId);
                                            adScheduleEntity.setSlot_id(newSlotId);
                                            // Copied ad schedules are reassigned to the user
                                            // performing the copy.
                                            adScheduleEntity.setUser_id(SecurityUtils.getLoginUserId());
                                        }
                                    }
                                }
                            }
                        } else {
                            // Content schedule entries get new schedule ids and the new program
                            // id. Their other fields are copied as they are.
                            List<ContentsScheduleEntity> contentsScheduleEntities = frameEntity.getScheduleList();
                            if (contentsScheduleEntities != null) {
                                for (ContentsScheduleEntity contentsScheduleEntity : contentsScheduleEntities) {
                                    String newScheduleId = UUID.randomUUID().toString();
                                    
                                    contentsScheduleEntity.setProgram_id(newProgramId);
                                    contentsScheduleEntity.setSchedule_id(newScheduleId);
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // Registers the copy with the manager under the new id, so deploy() and getScheudle can
        // find it by programEntity's id.
        scheduleMgr.setScheudle(newProgramId, programEntity);
        
        return this;
    }
    
    /**
     * Fills the blank event entities that fitEvents created for one frame. Each request event is
     * paired with the entity that has the same schedule id. A null or empty event list changes
     * nothing.
     */
    private void addContentScheduleEvent(int channelNo, FrameEntity frameEntity, List<TTV2ScheduleEventResource> events) throws SQLException {
        // callers check the frame permission before calling this method
        if (events != null && !events.isEmpty()) {
            for (TTV2ScheduleEventResource event : events) {
                String scheduleId = event.getScheduleId();
                ContentsScheduleEntity eventEntity = findContentsScheduleEntityByScheduleId(scheduleId, frameEntity);
                        
                eventEntity = fillContentsScheduleEntity(eventEntity, 
                        programEntity.getDevice_type(), 
                        programEntity.getDevice_type_version(), 
                        resource.getProgramType(), 
                        channelNo, event);
                // Entries of schedule type "03" come from the set-top-box input source branch of
                // fillContentsScheduleEntity. They are not given the frame's index here.
                if (!eventEntity.getSchedule_type().equals("03")) {
                    eventEntity.setFrame_index(frameEntity.getFrame_index());
                }
                
                // The current index ends at the priority of the frame's last event. For example,
                // events with priorities 0, 1 and 2 leave it at 2.
                programEntity.setCurrentIndex(eventEntity.getPriority());
            }
        }
    }
    
    /**
     * Runs only when the request selects device groups and the working program has channels. It
     * adds up the file_size of every content schedule entry in every frame. The total is compared
     * with the disk space reported for the selected groups, passed as one comma-separated id
     * string. Exceptions inside the check are logged, and the helper is returned for chaining.
     */
    public V2ContentScheduleHelper checkDisk() {
        if (resource.getDeviceGroups() != null && !resource.getDeviceGroups().isEmpty()) {
            try 
            {
                String deviceGroupIds = getDeviceGroupIdListAsString(resource.getDeviceGroups());
                long diskSize = getDiskSpaceRepository(deviceGroupIds);
    
                if (programEntity.getChannelList() != null) 
                {
                    long scheduleSize = 0;
                    List<ChannelEntity> channels = programEntity.getChannelList() ;
                    for(ChannelEntity channel : channels) 
                    {
                        if (channel.getFrameList() != null) 
                        {
                            List<FrameEntity> frames = channel.getFrameList();
                            for(FrameEntity frame : frames) 
                            {
                                if (frame.getScheduleList() != null) 
                                {
                                    for(ContentsScheduleEntity schedule : frame.getScheduleList()) 
                                    {
                                        scheduleSize += schedule.getFile_size();
                                    }
                                }
                            }
                        }
                    }
                    
                    // For example, a reported space of 500 against entries of 300 and 250 (total
                    // 550) raises the not-enough-storage exception.
                    if(diskSize < scheduleSize)
                    {
                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_NOT_ENOUGH_STORAGE_SPACE);
                    }
                }
            } 
            catch(Exception e) { logger.error(e); }
        }
        return this;
    }
    
    /**
     * Saves the working program as a new stored program and returns it reloaded from storage. The
     * reservation map is built only when a deploy reservation is requested, and is null otherwise.
     * A SchedulerException is recorded on the request as a failed reservation instead of being
     * thrown.
     */
    public TTV2ProgramResource deploy() throws SQLException, Exception {
        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();

        Map<String, String> deployReserveMap = null;
        if (resource.getIsDeployReserved()) 
        {
            deployReserveMap = getDeployReservationMap(resource.getDeployReservation());
        }
        
        String savedProgramId = null;
        
        // An unavailable client address is passed to the manager as an empty string.
        String clientIpAddress = RequestUtils.getIpAddress();
        if (StringUtils.isEmpty(clientIpAddress)) {
            clientIpAddress = "";
        }
        
        try 
        {
            // Ad programs are saved without the sync, background-music, video-wall or resume
            // arguments that content programs take.
            if (resource.getProgramType().equals("ADV")) 
            {
                scheduleMgr.saveAdProgram(programEntity.getProgram_id(), 
                        resource.getProgramName(), 
                        String.valueOf(resource.getProgramGroupId()), 
                        getDeviceGroupIdListAsString(resource.getDeviceGroups()), 
                        resource.getDescription(), 
                        (resource.getIsDeployReserved() ? "true" : "false"), 
                        deployReserveMap, 
                        "", 
                        clientIpAddress);
            } 
            else 
            {
                // Booleans go to the manager as strings: reservation, SYNC, VWL and mute as "true"
                // or "false", content sync and resume as "1" or "0". The SYNC and VWL flags come
                // from a case-insensitive match on the program type.
                scheduleMgr.saveProgram(programEntity.getProgram_id(), 
                        resource.getProgramName(), 
                        String.valueOf(resource.getProgramGroupId()), 
                        getDeviceGroupIdListAsString(resource.getDeviceGroups()), 
                        resource.getDescription(), 
                        (resource.getIsDeployReserved() ? "true" : "false"),
                        deployReserveMap, 
                        (resource.getIsContentSyncOn() ? "1" : "0"), 
                        "", 
                        resource.getBgmContentId(), 
                        (resource.getProgramType().equalsIgnoreCase("SYNC") ? "true" : "false"),
                        (resource.getProgramType().equalsIgnoreCase("VWL") ? "true" : "false"),
                        (resource.getIsBgmContentMute() ? "true" : "false"),
                        clientIpAddress,
                        resource.getIsPlayFromLastPlaybackPoint() ? "1" : "0");
            }
        } 
        catch (SchedulerException e)
        {
            // Keeps the scheduler's message in the request. loadProgramResource then copies the
            // "Fail" result and this message into the returned resource.
            resource.setDeployReservationResult("Fail");
            resource.setDeployReservationMessage("Deploy reservation failed.(" + e.getMessage() + ")");
        }
        finally 
        {
            // Runs after both success and failure. If the manager still holds the working copy, it
            // is removed, a notification with event type "00" is sent, and the id is kept for
            // reloading. If another exception is propagating, this cleanup happens and the
            // exception still escapes.
            ProgramEntity savedProgramEntity = scheduleMgr.getScheudle(programEntity.getProgram_id());
            if (savedProgramEntity != null) 
            {
                scheduleMgr.removeSchedule(programEntity.getProgram_id());
                sendNotificationData(resource.getProgramGroupId(), resource.getProgramName(), "00");
                savedProgramId = programEntity.getProgram_id();    
            }
        }
        
        // Returns null when the manager no longer held the working copy. Otherwise the result is
        // read back from storage, not from the working copy.
        return savedProgramId == null ? null : loadProgramResource(savedProgramId);
    }

    /**
     * Works like deploy() but overwrites the existing stored program. It sends notification event
     * type "01" instead of "00", and content programs are updated without the SYNC and VWL flags.
     */
    public TTV2ProgramResource update() throws SQLException, Exception {
        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();

        Map<String, String> deployReserveMap = null;
        if (resource.getIsDeployReserved()) {
            deployReserveMap = getDeployReservationMap(resource.getDeployReservation());
        }
        
        String savedProgramId = null;
        
        String clientIpAddress = RequestUtils.getIpAddress();
        if (StringUtils.isEmpty(clientIpAddress)) {
            clientIpAddress = "";
        }
        
        try 
        {
            if (resource.getProgramType().equals("ADV")) {
                scheduleMgr.updateADProgram(programEntity.getProgram_id(), 
                        resource.getProgramName(), 
                        String.valueOf(resource.getProgramGroupId()), 
                        getDeviceGroupIdListAsString(resource.getDeviceGroups()), 
                        resource.getDescription(), 
                        (resource.getIsDeployReserved() ? "true" : "false"), 
                        deployReserveMap, 
                        "", 
                        clientIpAddress);
            } 
            else 
            {
                scheduleMgr.updateProgram(programEntity.getProgram_id(), 
                        resource.getProgramName(), 
                        String.valueOf(resource.getProgramGroupId()), 
                        getDeviceGroupIdListAsString(resource.getDeviceGroups()), 
                        resource.getDescription(), 
                        (resource.getIsDeployReserved() ? "true" : "false"), 
                        deployReserveMap, 
                        (resource.getIsContentSyncOn() ? "1" : "0"), 
                        "", 
                        resource.getBgmContentId(), 
                        (resource.getIsBgmContentMute() ? "true" : "false"),
                        clientIpAddress,
                        resource.getIsPlayFromLastPlaybackPoint() ? "1" : "0");
            }
        } 
        catch (SchedulerException e)
        {
            resource.setDeployReservationResult("Fail");
            resource.setDeployReservationMessage("Deploy reservation failed.(" + e.getMessage() + ")");
        }
        finally 
        {
            // Same cleanup as in deploy(). The working copy is dropped and the reloaded stored
            // program is returned only when the manager still held the copy.
            ProgramEntity savedProgramEntity = scheduleMgr.getScheudle(programEntity.getProgram_id());
            if (savedProgramEntity != null) 
            {
                scheduleMgr.removeSchedule(programEntity.getProgram_id());
                sendNotificationData(resource.getProgramGroupId(), resource.getProgramName(), "01");
                savedProgramId = programEntity.getProgram_id();    
            }
        }

        return savedProgramId == null ? null : loadProgramResource(savedProgramId);
    }

    /**
     * Loads an existing program into the manager's working copies, scoped to the login user's
     * group and organisation, then takes that copy as the working entity. It needs the id passed
     * to the two-argument constructor and rejects a null or empty one.
     */
    public V2ContentScheduleHelper load() throws Exception {
        if (programId == null || programId.isEmpty()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_NOT_NULL_OR_EMPTY, "programId");
        }
        // The manager's loadProgram call requires a map to fill. This helper never reads what it
        // puts there.
        LinkedHashMap<String, Object> notUsedData = new LinkedHashMap<String, Object>();
        
        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
        scheduleMgr.loadProgram(SecurityUtils.getLoginUser().getGroup_id(),
                SecurityUtils.getLoginUser().getOrganization(),
                notUsedData, 
                programId, 
                "");
        programEntity = scheduleMgr.getScheudle(programId);
        
        return this;
    }

    /**
     * Builds the API resource from the stored program read through ScheduleInfo, not from the
     * working copy. The local variable resource shadows the field. this.resource is used only to
     * copy the deploy reservation outcome of the request just saved.
     */
    public TTV2ProgramResource loadProgramResource(String programId) throws Exception {
        
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        
        ProgramEntity programEntity = scheduleInfo.getProgram(programId);
        if (programEntity == null) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program entity information");
        }

        //Start: Converting ProgramEntity to TTV2ProgramResource
        TTV2ProgramResource resource = new TTV2ProgramResource();

        // Setting program name, id and type
        resource.setProgramId(programEntity.getProgram_id());
        resource.setVersion(programEntity.getVersion());
        resource.setProgramName(programEntity.getProgram_name());
        // A program without a stored type is reported as LFD.
        resource.setProgramType(programEntity.getProgram_type() != null ? programEntity.getProgram_type() : "LFD");
        
        //Setting device type and device type version
        String strDeviceType = programEntity.getDevice_type();
        // The numeric device version becomes a string because the priority lookup takes both
        // values as strings. No priority is set when the lookup returns null.
        String strDeviceTypeVersion = String.valueOf(programEntity.getDevice_type_version());
        
        //getting device type priority
        Long deviceTypePriority = CommonUtils.getMinPriorityByDeviceinfo(strDeviceType, strDeviceTypeVersion);
        if (deviceTypePriority != null) {
            resource.setDeviceTypePriority(deviceTypePriority);    
        }
        
        // Slot count and slot duration are only needed in case of ad schedule program type
        if (programEntity.getProgram_type().equals("ADV")) {
            // Slot count is the number of slots stored for the program. Slot duration comes from
            // the program's ad duration, cast to int.
            List<AdSlotEntity> slotEntities = scheduleInfo.getSlotListFromProgramId(programId);
            if (slotEntities != null) {
                resource.setSlotCount(slotEntities.size());
            }

            resource.setSlotDuration((int)programEntity.getAd_duration());
        }

        // Deploy Reservation
        String reservedStartDate = StrUtils.nvl(programEntity.getReservation_start_date());
        String reservedEndDate   = StrUtils.nvl(programEntity.getReservation_end_date());
        String reservedDeployTime = StrUtils.nvl(programEntity.getDeploy_time());
        
        // A reservation is reported only when start date, end date and deploy time are all
        // non-empty. Missing values are normalised with StrUtils.nvl before the emptiness check.
        if (!reservedStartDate.isEmpty() && !reservedEndDate.isEmpty() && !reservedDeployTime.isEmpty()) {
            V2ContentScheduleDeployReservation reservation = new V2ContentScheduleDeployReservation();
            reservation.setRepeatType(programEntity.getReservation_repeat_type().toUpperCase());
            reservation.setStartDate(reservedStartDate);
            reservation.setEndDate(reservedEndDate);
            reservation.setDeployTime(reservedDeployTime);
            reservation.setRepeatedDayOfWeekList(ConvertUtil.convertRepeatedDaysFromArrayToList(programEntity.getReservation_weekly()));
            reservation.setRepeatedDateOfMonthList(ConvertUtil.convertRepeatedDatesFromArrayToList(programEntity.getReservation_monthly()));

            resource.setIsDeployReserved(true);
            resource.setDeployReservation(reservation);
            
            // Copies a failed outcome and its message from the request just saved. Any other
            // outcome is reported as "Success".
            if (this.resource != null) {
                if (this.resource.getDeployReservationResult().equals("Fail")) {
                    resource.setDeployReservationResult(this.resource.getDeployReservationResult());
                    resource.setDeployReservationMessage(this.resource.getDeployReservationMessage());
                } else {
                    resource.setDeployReservationResult("Success");
                }
            }
        }
        
        // Synchronization and resume are stored as "1" for on. A null value reads as off.
        resource.setIsContentSyncOn(programEntity.getSynchronization() == null ? false : programEntity.getSynchronization().equals("1"));
        resource.setIsPlayFromLastPlaybackPoint(programEntity.getResume() == null ? false : programEntity.getResume().equals("1"));
        resource.setDeviceType(programEntity.getDevice_type());
        resource.setDeviceTypeVersion(programEntity.getDevice_type_version());
        resource.setDescription(programEntity.getDescription());
        
        // Setting bgm name
        if (programEntity.getBgm_content_id() != null && !programEntity.getBgm_content_id().isEmpty()) {
            String bgmContentId = programEntity.getBgm_content_id();
            resource.setBgmContentId(bgmContentId);
            resource.setBgmContentName(contentInfo.getContentName(bgmContentId));
            resource.setIsBgmContentMute(programEntity.getIs_bgm_with_content().equals("Y"));
        }
        
        // Setting program group id and name
        List<Map> programGroupMap = scheduleInfo.getProgramGroupIdAndName(programId);
        // When several group rows come back, the last one's id and name are the ones kept.
        for (int i = 0; i < programGroupMap.size(); i++) {
            resource.setProgramGroupId((Long)programGroupMap.get(i).get("GROUP_ID"));
            resource.setProgramGroupName((String)programGroupMap.get(i).get("GROUP_NAME"));
        }
        
        // Setting device group(owner) ids and names and device count
        Map map = scheduleInfo.getDeviceGroupIdsAndName(programId);
        // Device group ids and names arrive as two comma-separated strings paired by position. For
        // example, "3,7" and "Lobby,Hall" give group 3 named Lobby and group 7 named Hall. The
        // device count adds up each group's device count.
        if (map.containsKey("device_group_ids") && map.containsKey("group_names")) { 
            
            String strDeviceGroupIdList = (String)map.get("device_group_ids");
            String strDeviceGroupNameList = (String)map.get("group_names");
            
            if (!strDeviceGroupIdList.isEmpty()) {
                List<String> strDeviceGroupIds = Arrays.asList(strDeviceGroupIdList.split(","));
                List<String> strDeviceGroupNames = Arrays.asList(strDeviceGroupNameList.split(","));
                
                List<TTV2DeviceGroupInfo> deviceGroupInfos = new ArrayList<TTV2DeviceGroupInfo>();
                int deviceCount = 0;
                
                DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
                for (int i = 0; i < strDeviceGroupIds.size(); i++) {
                    Long deviceGroupId = Long.parseLong(strDeviceGroupIds.get(i));
                    String deviceGroupName = strDeviceGroupNames.get(i);
                    
                    TTV2DeviceGroupInfo info = new TTV2DeviceGroupInfo();
                    info.setGroupId(deviceGroupId);
                    info.setGroupName(deviceGroupName);
                    
                    deviceGroupInfos.add(info);
                    deviceCount += deviceGroupDao.getCntDeviceInDeviceGroup(deviceGroupId.intValue());
                }
                resource.setDeviceCount(deviceCount);
                resource.setDeviceGroups(deviceGroupInfos);
                
                // Setting device tags assigned to program (if any)
                if (programEntity.getProgram_type().equals("SYNC")) {
                    V2CommonGroupIds idListForDeviceTags = new V2CommonGroupIds();
                    List<Long> groupIds = new ArrayList<Long>();
                    
                    for (int i = 0; i < strDeviceGroupIds.size(); i++) {
                        Long deviceGroupId = Long.parseLong(strDeviceGroupIds.get(i));
                        groupIds.add(deviceGroupId);
                    }
                    
                    idListForDeviceTags.setIds(groupIds);
                    List<V2TagResource> tagResources = RESTDeviceUtils.getDeviceTagsByGroupIds(idListForDeviceTags);
                    resource.setDeviceTags(tagResources);
                }
            }
        }
        
        // Setting last modified date
        if (programEntity.getModify_date() != null) {
            resource.setLastModifiedDate(programEntity.getModify_date());
        }

        // Setting display dimension
        if (!StrUtils.nvl(programEntity.getResolution()).isEmpty()) {
            // The regex asterisk is escaped because split takes a pattern. "1920*1080" becomes
            // width 1920.0 and height 1080.0.
            String[] resolutionArr = programEntity.getResolution().split("\\*");
            TTV2DisplayResolution resolution = new TTV2DisplayResolution();
            resolution.setWidth(Double.parseDouble(resolutionArr[0]));
            resolution.setHeight(Double.parseDouble(resolutionArr[1]));
            resource.setResolution(resolution);
        }

        // Setting publish device total and complete count
        DownloadStatusInfo downloadInfo = DownloadStatusInfoImpl.getInstacne();
        // The second element of the returned array holds the deviceCount and completeCount totals.
        // For example, 3 complete out of 4 gives 75. The float result is truncated, so 2 out of 3
        // gives 66. With no total, progress is left unset.
        Object[] rtn = downloadInfo.getDownloadStatusListByProgramId(programId);
        if (rtn != null && rtn[1] != null) {
            int total = 0;
            int complete = 0;
            
            Map resultMap = (Map)rtn[1];
            if (resultMap.get("deviceCount") != null) {
                total = (Integer)resultMap.get("deviceCount");
                resource.setPublishDeviceTotal(total);    
            }
            
            if (resultMap.get("completeCount") != null) {
                complete = (Integer)resultMap.get("completeCount");
                resource.setPublishedDeviceUntilNow(complete);
            }
            
            if (total > 0) {
                float percentage = ((float)complete / total) * 100;
                resource.setPublishedProgress((int)percentage);
            }
        }

        List<TTV2ChannelResource> channelResources = new ArrayList<TTV2ChannelResource>();
        // Channels come from storage in the order the DAO returns them, and each is expanded with
        // its frames, slots and events.
        List<ChannelEntity> channelEntities = scheduleInfo.getChannelListByProgramId(programId);
        for (ChannelEntity channelEntity : channelEntities) {
            TTV2ChannelResource channelResource = loadChannelResource(programId, resource.getProgramType(), channelEntity);
            channelResources.add(channelResource);
        }
        
        resource.setChannels(channelResources);
        // The base frame is chosen from the stored entity's channel list. See getBaseFrameId for
        // the rule and the AUTHORITY fallback.
        resource.setBaseFrameId(getBaseFrameId(resource.getProgramType(), programEntity));
        
        return resource;
    }

    /**
     * Fills the display fields of a stored schedule entry. Rulesets get fixed thumbnail
     * identifiers. Otherwise the id is looked up first as content and then as a playlist. Tag
     * playlists (type "5") take the first tag content's thumbnail, and other playlists use the
     * thumbnail and size of the playlist's content_id. When nothing is found, the entry comes back
     * unchanged.
     */
    private ContentsScheduleEntity loadContentsScheduleEntity(ContentsScheduleEntity entity) throws SQLException {
        
        String contentIdOfScheduleEvent = entity.getContent_id();
        String contentTypeOfScheduleEvent = entity.getContent_type();
        
        if (contentTypeOfScheduleEvent != null && contentTypeOfScheduleEvent.equalsIgnoreCase("RULESET")) {
            RuleSetInfo rulesetDao = RuleSetInfoImpl.getInstance();
            RuleSet ruleset = rulesetDao.getRuleset(contentIdOfScheduleEvent);
            entity.setContent_name(ruleset.getName());
            entity.setFile_id("RULESET_THUMBNAIL");
            entity.setFile_name("RULESET_THUMBNAIL.PNG");
        }
        else {
            ContentInfo contentInfo = ContentInfoImpl.getInstance();
            Content content = contentInfo.getContentActiveVerInfo(contentIdOfScheduleEvent);
                    
            if(content != null)
            {
                entity.setContent_name(content.getContent_name());
                entity.setFile_id(content.getThumb_file_id());
                entity.setFile_name(content.getThumb_file_name());
                entity.setFile_size(content.getTotal_size());
            }
            else
            {
                PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
                Playlist playlist = playlistInfo.getPlaylistActiveVerInfo(contentIdOfScheduleEvent);
                if(playlist != null)
                {
                    String playlistType = playlist.getPlaylist_type();
                    String playlistName = playlist.getPlaylist_name();
                                    
                    if(playlistType.equals("5")) 
                    {
                        String playlistId = playlist.getPlaylist_id();
                        long playlistVersionId = playlist.getVersion_id();
                        entity.setContent_name(playlistName);
                        entity.setPlaylist_type("5");
                        List<Content> contents = playlistInfo.getTagContentListOfPlaylist(playlistId ,playlistVersionId);
                        if (contents != null && contents.size() > 0) 
                        {
                            entity.setFile_id(contents.get(0).getThumb_file_id());
                            entity.setFile_name(contents.get(0).getThumb_file_name());
                        }
                    }
                    else 
                    {
                        content = contentInfo.getContentActiveVerInfo(playlist.getContent_id());
                        entity.setContent_name(playlistName);
                        entity.setFile_size(playlist.getTotal_size());
                        if(content != null)
                        {
                            entity.setFile_id(content.getThumb_file_id());
                            entity.setFile_name(content.getThumb_file_name());
                        }
                    }
                }
            }
        }
        
        return entity;
    }
    
    /**
     * True for the two administrator role names, matched exactly, or when the login user's id
     * equals the program creator's id.
     */
    private boolean isCurrentUserAdminOrOwnerOfSchedule(String scheduleCreatorUserId) throws Exception
    {
        String roleNameofLoginUser = SecurityUtils.getUserContainer().getUser().getRole_name();
        String currentUsersId = SecurityUtils.getUserContainer().getUser().getUser_id();
        return (roleNameofLoginUser.equals("Server Administrator") || roleNameofLoginUser.equals("Administrator") || currentUsersId.equals(scheduleCreatorUserId)) ? true : false;
    }
    
    /**
     * Builds one channel from stored frames, with the creator looked up once per channel. The
     * frame with index 0 becomes the main frame, every other frame becomes a subframe, and both
     * are loaded with the same admin-or-owner flag.
     */
    private TTV2ChannelResource loadChannelResource(String programId, String programType, ChannelEntity channelEntity) throws Exception{

        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        
        String scheduleCreatorUserId = scheduleInfo.getCreatorIdByProgramId(programId);
        boolean isUserAdminOrOwner = isCurrentUserAdminOrOwnerOfSchedule(scheduleCreatorUserId);
        
        TTV2ChannelResource channelResource = new TTV2ChannelResource();

        int channelNo = channelEntity.getChannel_no();
        String channelName = channelEntity.getChannel_name();
        String mainFrameId = "";
        TTV2FrameResource frameResource = new TTV2FrameResource();
        List<TTV2SubframeResource> subframeResources = new ArrayList<TTV2SubframeResource>();
        
        List<FrameEntity> frameEntities = scheduleInfo.getFrames(programId, channelNo);
        if (frameEntities == null) {
            logger.error("Can not find matched frame list with programId(" + programId + ") & channelNo(" + channelNo + ")");
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FRAME_LIST_MATCH_PROGRAM_ID);
        }
        
        boolean areAnyAuthorityGroupsSet = false;
        boolean isUserPresentInAnyFrameAuthorityGroups = false;
        
        // Example: a main frame with no groups and one subframe restricted to group 12, viewed by
        // a non-owner outside group 12. This sets areAnyAuthorityGroupsSet true and
        // isUserPresentInAnyFrameAuthorityGroups false, so frame property permission is false.
        for (int i = 0; i < frameEntities.size(); i++) {
            FrameEntity frameEntity = frameEntities.get(i);
            if (frameEntity.getFrame_index() == 0) {
                frameResource = loadFrameResource(programId, programType, channelNo, frameEntity, isUserAdminOrOwner);
                if(frameResource.getAuthorityGroups() != null && frameResource.getAuthorityGroups().size() != 0)
                {
                    areAnyAuthorityGroupsSet = true;
                    if(frameResource.getHasPermissionForFrame())
                    {
                        isUserPresentInAnyFrameAuthorityGroups = true;
                    }
                }
            }
            else {
                TTV2SubframeResource subframeResource = loadSubframeResource(programId, programType, channelNo, frameEntity, isUserAdminOrOwner);
                if(subframeResource.getAuthorityGroups() != null && subframeResource.getAuthorityGroups().size() != 0)
                {
                    areAnyAuthorityGroupsSet = true;
                    if(subframeResource.getHasPermissionForFrame())
                    {
                        isUserPresentInAnyFrameAuthorityGroups = true;
                    }
                }
                subframeResources.add(subframeResource);
                // Evaluated once per subframe, using the main frame loaded earlier in list order.
                // A channel without subframes keeps an empty main frame id.
                mainFrameId = frameResource.getIsMainFrame() ? frameResource.getFrameId() : mainFrameId;
            }
        }

        frameResource.setFrames(subframeResources);
        
        // Frame layout properties are editable by an admin or owner, or by anyone when no frame in
        // the channel has authority groups.
        boolean permissionToFrameProperties = isUserAdminOrOwner || !areAnyAuthorityGroupsSet;
        channelResource.sethasPermissionForFrameProperties(permissionToFrameProperties);
        channelResource.sethasPermissionInAuthorityGroups(isUserPresentInAnyFrameAuthorityGroups);
        
        channelResource.setChannelNo(channelNo);
        channelResource.setChannelName(channelName);
        channelResource.setMainFrameId(mainFrameId);
        channelResource.setFrame(frameResource);

        return channelResource;
    }

    /**
     * Converts the main frame. ADV programs load ad slots, others load schedule events. Stored
     * line data maps to API names: CustomLayout or CUSTOM becomes CUSTOM, customFixed becomes
     * CUSTOM_FIXED, fixed becomes FIXED, ZeroFrameOnly becomes ZERO_FRAME_ONLY, and other values
     * pass through. fitFrame applies the reverse mapping when saving.
     */
    private TTV2FrameResource loadFrameResource(String programId, String programType, int channelNo, FrameEntity frameEntity, boolean isUserAdminOrOwner) throws Exception {
        TTV2FrameResource frameResource = new TTV2FrameResource();

        if (programType.equals("ADV")) {
            List<TTV2AdSlotResource> adSlotResources = loadAdSlotResources(programId, frameEntity.getFrame_id());
            frameResource.setAdSlots(adSlotResources);
        } else {
            List<TTV2ScheduleEventResource> scheduleEventResources = loadScheduleEventResources(programId, programType, channelNo, frameEntity);
            frameResource.setEvents(scheduleEventResources);
        }
        
        frameResource.setFrameId(frameEntity.getFrame_id());
        frameResource.setFrameName(frameEntity.getFrame_name());
        frameResource.setFrameIndex(frameEntity.getFrame_index());
        frameResource.setIsMainFrame(frameEntity.getIs_main_frame().equals("Y"));
        frameResource.setX(frameEntity.getX());
        frameResource.setY(frameEntity.getY());
        frameResource.setWidth(frameEntity.getWidth());
        frameResource.setHeight(frameEntity.getHeight());
        frameResource.setDefaultContentId(frameEntity.getDefault_content_id());
        frameResource.setDefaultContentName(frameEntity.getDefault_content_names());

        String lineData = frameEntity.getLine_data();
        if (!StrUtils.nvl(lineData).isEmpty()) {
            if (lineData.equals("CustomLayout") || lineData.equals("CUSTOM")) {
                frameResource.setLineData("CUSTOM");
            }
            else if (lineData.equals("customFixed")) {
                frameResource.setLineData("CUSTOM_FIXED");
            }
            else if (lineData.equals("fixed")) {
                frameResource.setLineData("FIXED");
            }
            else if (lineData.equals("ZeroFrameOnly")) {
                frameResource.setLineData("ZERO_FRAME_ONLY");                
            }
            else {
                frameResource.setLineData(lineData);
            }
            // Frame type is CUSTOM only for custom layouts and FIXED for everything else. Both
            // line data and type stay unset when the stored line data is empty.
            frameResource.setFrameType((lineData.equals("CustomLayout") || lineData.equals("CUSTOM")) ? "CUSTOM" : "FIXED");
        }
        
        List<TTV2FrameAuthorityGroup> authorityGroups = loadFrameAuthorityGroups(frameEntity);
        // Permission is evaluated only for frames with authority groups. Frames without groups
        // keep whatever default the resource class has.
        if (authorityGroups != null) {
            frameResource.setAuthorityGroups(authorityGroups); 
            
            boolean isUserAuthorized = checkFrameAuthorityOfUser(authorityGroups, isUserAdminOrOwner);
            frameResource.setHasPermissionForFrame(isUserAuthorized);
        }
        
        return frameResource;
    }

    /**
     * Same conversion as loadFrameResource, except that subframes always load schedule events. The
     * two line data mappings need to stay identical.
     */
    private TTV2SubframeResource loadSubframeResource(String programId, String programType, int channelNo, FrameEntity frameEntity, boolean isUserAdminOrOwner) throws Exception {
        TTV2SubframeResource frameResource = new TTV2SubframeResource();

        List<TTV2ScheduleEventResource> scheduleEventResources = loadScheduleEventResources(programId, programType, channelNo, frameEntity);
        frameResource.setEvents(scheduleEventResources);
        frameResource.setFrameId(frameEntity.getFrame_id());
        frameResource.setFrameName(frameEntity.getFrame_name());
        frameResource.setFrameIndex(frameEntity.getFrame_index());
        frameResource.setIsMainFrame(frameEntity.getIs_main_frame().equals("Y"));
        frameResource.setX(frameEntity.getX());
        frameResource.setY(frameEntity.getY());
        frameResource.setWidth(frameEntity.getWidth());
        frameResource.setHeight(frameEntity.getHeight());
        frameResource.setDefaultContentId(frameEntity.getDefault_content_id());
        frameResource.setDefaultContentName(frameEntity.getDefault_content_names());
        
        String lineData = frameEntity.getLine_data();
        if (!StrUtils.nvl(lineData).isEmpty()) {
            if (lineData.equals("CustomLayout") || lineData.equals("CUSTOM")) {
                frameResource.setLineData("CUSTOM");
            }
            else if (lineData.equals("customFixed")) {
                frameResource.setLineData("CUSTOM_FIXED");
            }
            else if (lineData.equals("fixed")) {
                frameResource.setLineData("FIXED");
            }
            else if (lineData.equals("ZeroFrameOnly")) {
                frameResource.setLineData("ZERO_FRAME_ONLY");
            }
            else {
                frameResource.setLineData(lineData);
            }

            frameResource.setFrameType((lineData.equals("CustomLayout") || lineData.equals("CUSTOM")) ? "CUSTOM" : "FIXED");
        }
        
        List<TTV2FrameAuthorityGroup> authorityGroups = loadFrameAuthorityGroups(frameEntity);
        if (authorityGroups != null) {
            frameResource.setAuthorityGroups(authorityGroups); 
            
            boolean isUserAuthorized = checkFrameAuthorityOfUser(authorityGroups, isUserAdminOrOwner);
            frameResource.setHasPermissionForFrame(isUserAuthorized);
        }

        return frameResource;
    }
    
    /**
     * Pairs the stored authority group id and name arrays by position and parses each id as a
     * long. It returns null when the frame has no groups, which callers treat as an unrestricted
     * frame.
     */
    private List<TTV2FrameAuthorityGroup> loadFrameAuthorityGroups(FrameEntity frameEntity) {

        String[] authorityGroupIds = frameEntity.getAuthority();
        if (authorityGroupIds != null && authorityGroupIds.length > 0) {
            String[] authorityGroupNames = frameEntity.getAuthorityNames();

            List<TTV2FrameAuthorityGroup> authorityGroups = new ArrayList<TTV2FrameAuthorityGroup>();

            for (int i = 0; i < authorityGroupIds.length; i++) {
                TTV2FrameAuthorityGroup authorityGroup = new TTV2FrameAuthorityGroup();
                authorityGroup.setGroupId(Long.parseLong(authorityGroupIds[i]));
                authorityGroup.setGroupName(authorityGroupNames[i]);
                authorityGroups.add(authorityGroup);
            }
            return authorityGroups;
        }

        return null;
    }
    
    /**
     * Decides whether the login user may edit a frame. An admin or owner always may. Otherwise the
     * user's group id must equal one of the frame's group ids. For example, with groups 12 and 40,
     * a user in group 40 is allowed and a user in group 41 is not.
     */
    private boolean checkFrameAuthorityOfUser(List<TTV2FrameAuthorityGroup> authorityGroups, boolean isUserAdminOrOwner) throws Exception {
        // without any authority group, anyone can open the layout properties
        if (authorityGroups != null && authorityGroups.size() > 0) {
            boolean isCurrentUserAuthorized = false;
            if(isUserAdminOrOwner)//Admin or program owner can't be restricted
            {
                return true;
            }

            Long currentUserGroupId = SecurityUtils.getUserContainer().getUser().getGroup_id();
            for (int i = 0; i < authorityGroups.size(); i++) {
                if(authorityGroups.get(i).getGroupId() == currentUserGroupId.longValue()) {
                    isCurrentUserAuthorized = true;
                    break;
                }
            }
            return isCurrentUserAuthorized;
        } else { 
            return true; 
        }
    }
    
    /**
     * Content programs only. Every frame is flagged, and the first frame, in channel then frame
     * order, that either has no authority list or whose numeric frame id appears in its authority
     * list is returned. ADV programs, or programs with no qualifying frame, get the marker
     * AUTHORITY.
     */
    private String getBaseFrameId(String programType, ProgramEntity programEntity) {
        List<String> frameIds = new ArrayList<String>();
        
        if (!programType.equals("ADV")) {
            List<ChannelEntity> channelEntities = programEntity.getChannelList();
            if (channelEntities != null) {
                for (ChannelEntity channelEntity : channelEntities) {
                    List<FrameEntity> frameEntities = channelEntity.getFrameList();
                    if (frameEntities != null) {
                        for (FrameEntity frameEntity : frameEntities) {
                            frameEntity.setFlag(true);
                            
                            if (frameEntity.getAuthorityList() == null) {
                                frameIds.add(frameEntity.getFrame_id());
                            } else {
                                List<Long> authorityList = frameEntity.getAuthorityList();
                                
                                if (frameEntity.getFrame_id() != null) {
                                    long frameId = Long.parseLong(frameEntity.getFrame_id());
                                    if (authorityList.contains(frameId)) {
                                        frameIds.add(frameEntity.getFrame_id());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return frameIds.size() > 0 ? frameIds.get(0) : "AUTHORITY";
    }

    private List<TTV2ScheduleEventResource> loadScheduleEventResources(String programId, String programType, int channelNo, FrameEntity frameEntity) throws SQLException {

        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        // The program is read again on each call so its device type and version are available for
        // the input source check below.
        ProgramEntity programEntity = scheduleInfo.getProgram(programId);
        
        List<TTV2ScheduleEventResource> resources = new ArrayList<TTV2ScheduleEventResource>();

        //setting schedule events of contentSchedule program type
        List<ContentsScheduleEntity> entities = scheduleInfo.getContentListFromProgramidandChannel(programId, channelNo, frameEntity.getScreen_index(), frameEntity.getFrame_index());
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                ContentsScheduleEntity entity = loadContentsScheduleEntity(entities.get(i));

                TTV2ScheduleEventResource resource = new TTV2ScheduleEventResource();
                resource.setScheduleId(entity.getSchedule_id());
                resource.setScheduleType(entity.getSchedule_type());
                resource.setPriority(entity.getPriority());
                resource.setIsSafetyLockSet(entity.getSafetyLock().equalsIgnoreCase("true"));
                // A null stop date counts as the open-ended date, so such events are reported as
                // infinite play.
                resource.setIsInfinitePlay(StrUtils.nvl(entity.getStop_date(), "2999-12-31").equals("2999-12-31"));
                resource.setStartDate(entity.getStart_date());
                resource.setEndDate(entity.getStop_date());
                resource.setStartTime(entity.getStart_time());
                resource.setDurationInSeconds(entity.getDuration());
                
                // Stored repeat types map back as daily to DAILY, day_of_week to WEEKLY,
                // day_of_month to MONTHLY, and anything else to ONCE. This mirrors the mapping in
                // fillContentsScheduleEntity.
                if (entity.getRepeat_type().equalsIgnoreCase("daily"))
                    resource.setRepeatType("daily".toUpperCase());
                else if (entity.getRepeat_type().equalsIgnoreCase("day_of_week"))
                    resource.setRepeatType("weekly".toUpperCase());
                else if (entity.getRepeat_type().equalsIgnoreCase("day_of_month"))
                    resource.setRepeatType("monthly".toUpperCase());
                else // once
                    resource.setRepeatType("once".toUpperCase());
                
                // Weekdays are uppercased on read because fillContentsScheduleEntity stores them
                // in lowercase.
                if (entity.getWeekdays() != null) {
                    resource.setRepeatedDayOfWeekList(ConvertUtil.convertRepeatedDaysFromArrayToList(entity.getWeekdays().toUpperCase()));
                }
                
                if (entity.getMonthdays() != null) {
                    resource.setRepeatedDateOfMonthList(ConvertUtil.convertRepeatedDatesFromArrayToList(entity.getMonthdays()));
                }
                
                // 86399 is 24 × 60 × 60 − 1 seconds, meaning an event that runs from 00:00:00 to
                // 23:59:59.
                resource.setIsAllDayPlay(entity.getDuration() == 86399 ? true : false);

                resource.setFrameId(frameEntity.getFrame_id());
                resource.setContentId(entity.getContent_id());
                resource.setContentName(entity.getContent_name());
                resource.setContentType(entity.getContent_type());
                resource.setFileSize(entity.getFile_size());
                resource.setThumbnailFileId(entity.getFile_id());
                resource.setThumbnailFileName(entity.getFile_name());
                
                resource.setPlayerMode(entity.getPlayer_mode());
                resource.setInputSource(DeviceUtils.convertInputSource(entity.getHw_input_source()));
                // Colors are assigned by position in the frame's event list and cycle through six
                // entries. The eighth event (index 7) gets the second color.
                resource.setColor(getColor(i));
                
                resource.setCifsSlideTransitionTime(entity.getSlide_transition_time());
                
                String scheduleType = entity.getSchedule_type();
                // Any schedule type other than "00" is reported as a hardware event. Its id and
                // name show the converted input source instead of a content id.
                if (!scheduleType.equals("00")) {
                    TTV2ScheduleEventHWInfo hwInfo = new TTV2ScheduleEventHWInfo();
                    hwInfo.setHwInputSource(entity.getHw_input_source());
                    hwInfo.setHwAtvDtv(entity.getHw_AtvDtv());
                    hwInfo.setHwAirCable(entity.getHw_AirCable());
                    hwInfo.setHwMajorChannelNo(entity.getHw_MajorCH());
                    hwInfo.setHwMinorChannelNo(entity.getHw_MinorCH());
                    hwInfo.setHwVolume(entity.getHw_Volume());
                    hwInfo.setHwScheduleChannelNo(entity.getHw_sch_ch());
                    resource.setHwInfo(hwInfo);
                    
                    if (entity.getHw_input_source() != null) {
                        String inputSource = DeviceUtils.convertInputSource(entity.getHw_input_source());
                        resource.setContentId(inputSource);
                        resource.setContentName(inputSource);
                    }
                    
                    resource.setIsHW(true);
                }

                String deviceType = programEntity.getDevice_type();
                // When the device supports input source entries and the content id is itself a
                // known input source name, that name is shown as the content name.
                if (ScheduleUtility.isSupportInputSourceRepeat(deviceType, programEntity.getDevice_type_version())
                        && checkInputSource(entity.getContent_id()) 
                ) {
                    resource.setContentName(entity.getContent_id());
                }

                String inEffectType = entity.getIn_effect_type();
                if (inEffectType != null && !inEffectType.isEmpty()) {
                    TTV2ScheduleEventEffectInfo inEffect = new TTV2ScheduleEventEffectInfo();
                    inEffect.setEffectType(inEffectType);
                    inEffect.setDurationInSeconds(entity.getIn_effect_duration());
                    inEffect.setDirection(entity.getIn_effect_direction());
                    resource.setInEffect(inEffect);
                }
                
                String outEffectType = entity.getOut_effect_type();
                if (outEffectType != null && !outEffectType.isEmpty()) {
                    TTV2ScheduleEventEffectInfo outEffect = new TTV2ScheduleEventEffectInfo();
                    outEffect.setEffectType(outEffectType);
                    outEffect.setDurationInSeconds(entity.getOut_effect_duration());
                    outEffect.setDirection(entity.getOut_effect_direction());
                    resource.setOutEffect(outEffect);
                }
               
                String contentType = entity.getContent_type();
                // Sync group device tag maps are attached only to SYNC programs whose event plays
                // a playlist of type "3".
                if (programType.equals("SYNC") && contentType.equals("PLAYLIST")) {
                    PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
                    Playlist playlist = pInfo.getPlaylistActiveVerInfo(resource.getContentId());
                    
                    if (playlist != null) {
                        String playlistType = playlist.getPlaylist_type();
                        if (playlistType.equals("3")) {
                            List<TTV2SyncGroupDeviceTagMap> syncGroupDeviceTagMaps = getDynamicTagInfo(entity.getSchedule_id());
                            resource.setSyncGroupDeviceTagMaps(syncGroupDeviceTagMaps);
                        }    
                    }
                }
               
                // This is to fetch the expiration date, also if the file is a TLFD
                ContentInfo contentInfo = ContentInfoImpl.getInstance();
                String contentId = entity.getContent_id();
                Content content = contentInfo.getContentActiveVerInfo(contentId);
                String mediaType = contentInfo.getMediaTypeByContentId(contentId);
                // When no active content version exists, the expiration date falls back to the
                // TLFD record, but only if the media type is TLFD.
                if(null == content && mediaType != null && mediaType.equalsIgnoreCase("TLFD")){
                	content = contentInfo.getTLFDInfo(contentId);
                }
                if(content != null){
                	resource.setExpirationDate(content.getExpiration_date());
                }
                
                resources.add(resource);
                
            }
        }
        
        return resources;
    }
    
    /**
     * Lists the stored slots of one ad frame, each with its ad events. The list is empty when the
     * DAO returns null.
     */
    private List<TTV2AdSlotResource> loadAdSlotResources(String programId, String frameId) throws Exception {

        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        
        List<TTV2AdSlotResource> slotResources = new ArrayList<TTV2AdSlotResource>();
        List<AdSlotEntity> slotEntities = scheduleInfo.getSlotListFromProgramIdWithFrameId(programId, frameId);
        if (slotEntities != null) {
            for (AdSlotEntity slotEntity : slotEntities) {
                
                TTV2AdSlotResource slotResource = new TTV2AdSlotResource();
                slotResource.setProgramId(slotEntity.getProgram_id());
                slotResource.setFrameId(slotEntity.getFrame_id());
                slotResource.setSlotId(slotEntity.getSlot_id());
                slotResource.setSlotIndex(slotEntity.getSlot_index());
                slotResource.setSlotName(slotEntity.getSlot_name());
                slotResource.setDurationInSeconds(slotEntity.getDuration());
                
                List<TTV2AdScheduleEventResource> eventResources = loadAdScheduleEventResources(programId, slotEntity.getSlot_id());
                slotResource.setEvents(eventResources);
                
                slotResources.add(slotResource);
            }
        }
        
        return slotResources;
    }
    
    /**
     * Converts stored ad events of one slot. An event whose playlist has no active version is
     * logged and left out, so the response can hold fewer events than storage.
     */
    private List<TTV2AdScheduleEventResource> loadAdScheduleEventResources(String programId, String slotId) throws Exception {
        
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
        
        List<TTV2AdScheduleEventResource> eventResources = new ArrayList<TTV2AdScheduleEventResource>();
        
        List<AdScheduleEntity> scheduleEntities = scheduleInfo.getAdScheduleListFromProgramIdWithSlotId(programId, slotId);
        if (scheduleEntities != null) {
            for (AdScheduleEntity scheduleEntity : scheduleEntities) {
                TTV2AdScheduleEventResource eventResource = new TTV2AdScheduleEventResource();
                Playlist playlist = pInfo.getPlaylistActiveVerInfo(scheduleEntity.getContent_id());

                if (playlist != null) {
                    eventResource.setContentId(playlist.getPlaylist_id());
                    eventResource.setContentName(playlist.getPlaylist_name());
                    eventResource.setContentType(playlist.getPlaylist_type());
                    
                    List<Content> contentList = pInfo.getContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
                    if (contentList != null) {
                        List<TTV2AdScheduleThumbnailInfo> thumbnailResources = new ArrayList<TTV2AdScheduleThumbnailInfo>();
                        for (Content content : contentList) {
                            thumbnailResources.add(new TTV2AdScheduleThumbnailInfo(content.getThumb_file_id(), content.getThumb_file_name()));
                        }
                        eventResource.setThumbnails(thumbnailResources);
                    }
                } else {
                    logger.error("[V2ContentScheduleHelper.loadAdScheduleEvents()] Can not found matched playlist.");
                    continue;
                }
                
                // A missing stop date or time takes the open-ended defaults. Infinite play needs
                // both at their defaults. For example, a null stop date with a stop time of
                // 18:00:00 is not infinite.
                String stopDate = StrUtils.nvl(scheduleEntity.getStop_date(), "2999-12-31");
                String stopTime = StrUtils.nvl(scheduleEntity.getStop_time(), "23:59:59");
                
                eventResource.setProgramId(scheduleEntity.getProgram_id());
                eventResource.setScheduleId(scheduleEntity.getSchedule_id());
                eventResource.setSlotId(scheduleEntity.getSlot_id());
                eventResource.setStartDate(scheduleEntity.getStart_date());
                eventResource.setStopDate(stopDate);
                eventResource.setStartTime(scheduleEntity.getStart_time());
                eventResource.setStopTime(stopTime);
                eventResource.setDurationInSeconds(scheduleEntity.getDuration());
                eventResource.setIsInfinitePlay(stopDate.equals("2999-12-31") && stopTime.equals("23:59:59"));
                eventResource.setUserId(scheduleEntity.getUser_id());
                eventResource.setCreatedDate(scheduleEntity.getCreate_date());
                eventResource.setModifiedDate(scheduleEntity.getModify_date());
                eventResource.setFileSize(playlist.getTotal_size());
                
                eventResources.add(eventResource);
            }
        }
        
        return eventResources;
    }

    /**
     * Maps each playlist content to an ad thumbnail, keeping the content order. An empty content
     * list gives an empty thumbnail list.
     */
    private List<AdThumbnailEntity> loadThumbnails(List<Content> contentList) {
        List<AdThumbnailEntity> thumbnails = new ArrayList<AdThumbnailEntity>();
        
        for (Content content : contentList) {
            AdThumbnailEntity thumbnail = new AdThumbnailEntity();
            thumbnail.setFileId(content.getThumb_file_id());
            thumbnail.setFileName(content.getThumb_file_name());
            
            thumbnails.add(thumbnail);
        }
        
        return thumbnails;
    }
    
    // fill schedule entity using schedule program resource object
    // program will be filled using default information.
    private List<ChannelEntity> fitChannels(List<TTV2ChannelResource> channelResources) throws Exception {

        // For ADV, the i-th request channel updates the i-th template channel in place. For other
        // types, each request channel gets a new channel from the manager with its frames
        // attached.
        Locale locale = SecurityUtils.getLocale();
        MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();
        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
 
        String programId = programEntity.getProgram_id();
        String programType = programEntity.getProgram_type();
        
        List<ChannelEntity> channelEntities = new ArrayList<ChannelEntity>();
        for (int i = 0; i < channelResources.size(); i++) {
            TTV2ChannelResource channelResource = channelResources.get(i);

            int channelNo = channelResource.getChannelNo();
            // A request channel without a name takes the localized default channel name. An empty
            // string is kept as given.
            String defaultChannelName = messageMgr.getMessageSource("COM_TV_SID_NEW_CHANNEL", locale);
            String channelName = channelResource.getChannelName() == null ? defaultChannelName : channelResource.getChannelName();

            if (programType.equals("ADV")) {
                ChannelEntity channelEntity = programEntity.getChannelList().get(i);
                channelEntity.setChannel_no(channelNo);
                channelEntity.setChannel_name(channelName);

                fitFrame(channelEntity, channelResource.getFrame());
            }
            else {
                ChannelEntity channelEntity = scheduleMgr.addChannel(programId, channelNo, channelName);
                channelEntity.setFrameList(fitFrame(channelEntity, channelResource.getFrame()));
                channelEntities.add(channelEntity);
            }
            // Writes the final number and name back, so addEvents() matches channels by the same
            // number.
            channelResource.setChannelNo(channelNo);
            channelResource.setChannelName(channelName);
        }
        
        return channelEntities;
    }
    
    /**
     * Finds the stored version of a frame by exact id in the working entity's channel list. During
     * fit() that list is still the previous one. Null means the frame is new.
     */
    private FrameEntity getFrameEntityFromProgramEntity(TTV2FrameResource frameResource) {
        List<ChannelEntity> channelEntities = programEntity.getChannelList();
        for (int i = 0; i < channelEntities.size(); i++) {
            ChannelEntity channelEntity = channelEntities.get(i);
            List<FrameEntity> frameEntities = channelEntity.getFrameList();
            for (int j = 0; j < frameEntities.size(); j++) {
                FrameEntity frameEntity = frameEntities.get(j);
                if(frameEntity.getFrame_id().equals(frameResource.getFrameId())) {
                    return frameEntity;
                }
            }
        }
        return null;
    }

    // Always send all frames. (Main frame first and then Sub Frames)
    // Main frame index will allways be 0  and Sub Frame index will start from 1 
    private List<FrameEntity> fitFrame(ChannelEntity channelEntity, TTV2FrameResource frameResource) throws Exception {
        // Main frame first, then its subframes. The returned list is what fitChannels attaches to
        // the new channel entity.
        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();

        String programId = programEntity.getProgram_id();
        String programType = programEntity.getProgram_type();
        List<FrameEntity> frameEntities = new ArrayList<FrameEntity>();
        
        if (programType.equals("ADV")) {
            // Ad programs reuse the template's first frame and force it to be the main frame. The
            // request id and name are kept when non-empty, otherwise the template's.
            FrameEntity frameEntity = channelEntity.getFrameList().get(0);
            String frameId = !StrUtils.nvl(frameResource.getFrameId()).isEmpty() ? frameResource.getFrameId() : frameEntity.getFrame_id();
            String frameName = !StrUtils.nvl(frameResource.getFrameName()).isEmpty() ? frameResource.getFrameName() : frameEntity.getFrame_name();
            
            frameEntity.setFrame_id(frameId);
            frameEntity.setFrame_name(frameName);
            frameEntity.setIs_main_frame("Y");
            frameEntity.setSlotList(fitSlots(frameEntity, frameResource));
            
            frameResource.setFrameId(frameId);
            frameResource.setFrameName(frameName);
            frameResource.setIsMainFrame(true);
        }
        else { //content schedule
            // Edits are applied only when the client flag says the user may edit and the stored
            // frame's authority groups agree. The result is written back so addEvents() follows
            // the same decision.
            boolean isUserAuthorisedForFrame = frameResource.getHasPermissionForFrame()
                    && isUserAuthorizedForStoredFrame(getFrameEntityFromProgramEntity(frameResource), isCurrentUserAdminOrOwnerOfProgram());
            frameResource.setHasPermissionForFrame(isUserAuthorisedForFrame);
            if(isUserAuthorisedForFrame)
            {
                logger.info("Updating frame info as received from frontend for frame_id: " + frameResource.getFrameId());
                
                // Main frames always get frame index 0 and the main flag. The request geometry is
                // passed, then adjusted just below.
                FrameEntity frameEntity = scheduleMgr.newFrame(programId, 
                        frameResource.getFrameId(),  
                        frameResource.getFrameName(), 
                        0, 
                        channelEntity.getChannel_no(), 
                        0, 
                        true, 
                        frameResource.getX(), 
                        frameResource.getY(), 
                        frameResource.getWidth(), 
                        frameResource.getHeight(), 
                        frameResource.getLineData());
                
                String frameType = frameResource.getFrameType();
                // Custom frames take their size from the program's requested resolution. Every
                // other frame gets 100 for both width and height.
                if(frameType != null && !frameType.isEmpty() && frameType.equals("CUSTOM"))
                {
                    TTV2DisplayResolution resolution = resource.getResolution();
                    
                    frameEntity.setWidth(resolution.getWidth());
                    frameEntity.setHeight(resolution.getHeight());
                }else {
                    frameEntity.setWidth(100.0d);
                    frameEntity.setHeight(100.0d);
                }
                
                String lineData = StrUtils.nvl(frameResource.getLineData());
                // API line data names map back to the stored forms. Both CUSTOM and CUSTOM_LAYOUT
                // become CustomLayout, and unknown values pass through. This reverses the mapping
                // in loadFrameResource.
                if(!lineData.isEmpty() && (lineData.equals("CUSTOM") || lineData.equals("CUSTOM_LAYOUT")))
                {
                    frameEntity.setLine_data("CustomLayout");
                } else if(lineData.equals("CUSTOM_FIXED")) {
                    frameEntity.setLine_data("customFixed");
                } else if(lineData.equals("FIXED")) {
                    frameEntity.setLine_data("fixed");
                } else if(lineData.equals("ZERO_FRAME_ONLY")) {
                    frameEntity.setLine_data("ZeroFrameOnly");
                } else {
                   frameEntity.setLine_data(lineData);
                }
                
                // The literal string "null" is treated as absent. In that case the default content
                // fields stay as newFrame produced them.
                if (frameResource.getDefaultContentId() != null && !frameResource.getDefaultContentId().equals("null")) {
                    frameEntity.setDefault_content_id(frameResource.getDefaultContentId());
                }
                if (frameResource.getDefaultContentName() != null && !frameResource.getDefaultContentName().equals("null")) {
                    frameEntity.setDefault_content_names(frameResource.getDefaultContentName());
                }

                // Authority groups are stored as parallel id and name arrays. No groups store
                // null, which leaves the frame open to any editor.
                HashMap<String, String[]> authorityGroupInfo = getAuthorityGroupInfo(frameResource.getAuthorityGroups());
                frameEntity.setAuthority(authorityGroupInfo != null ? authorityGroupInfo.get("authorityGroupIds") : null);
                frameEntity.setAuthorityNames(authorityGroupInfo != null ? authorityGroupInfo.get("authorityGroupNames") : null);
    
                // Events here are blank entities holding only ids and priorities. addEvents()
                // fills them afterwards.
                frameEntity.setScheduleList(fitEvents(frameResource.getEvents()));
                frameEntities.add(frameEntity);
    
                if (frameResource.getFrames() != null && !frameResource.getFrames().isEmpty()) {
                    frameEntities.addAll(fitSubframes(channelEntity, frameResource.getFrames()));
                }
                
                frameResource.setFrameId(frameEntity.getFrame_id());
                frameResource.setFrameName(frameEntity.getFrame_name());
            }
            else 
            {
                // Without permission, the stored frame is reused unchanged, including its events
                // and authority groups. Its subframes are still fitted, each with its own
                // permission check.
                logger.info("User not authorized on this frame; Getting frame info from previous version of schedule for frame_id: " + frameResource.getFrameId());
                FrameEntity frameEntity = getFrameEntityFromProgramEntity(frameResource);
                if(frameEntity != null)
                {
                    frameEntities.add(frameEntity);
                
                    if (frameResource.getFrames() != null && !frameResource.getFrames().isEmpty()) {
                        frameEntities.addAll(fitSubframes(channelEntity, frameResource.getFrames()));
                    }
                
                    frameResource.setFrameId(frameEntity.getFrame_id());
                    frameResource.setFrameName(frameEntity.getFrame_name());
                }
                else 
                {
                    logger.info("Frame layout updated by user without permission. Unable to find previous version of frame for frame_id: " + frameResource.getFrameId());
                    // A frame the user may not edit and that has no stored version is rejected as
                    // forbidden, so a restricted user cannot add such frames.
                    throw new RestServiceException(RestExceptionCode.FORBIDDEN_USER_ID_MU);
                }
            }

        }

        return frameEntities;
    }
    
    /**
     * Subframe counterpart of getFrameEntityFromProgramEntity. It searches the previous channel
     * list by exact frame id.
     */
    private FrameEntity getSubframeEntityFromProgramEntity(TTV2SubframeResource frameResource) {
        List<ChannelEntity> channelEntities = programEntity.getChannelList();
        for (int i = 0; i < channelEntities.size(); i++) {
            ChannelEntity channelEntity = channelEntities.get(i);
            List<FrameEntity> frameEntities = channelEntity.getFrameList();
            for (int j = 0; j < frameEntities.size(); j++) {
                FrameEntity frameEntity = frameEntities.get(j);
                if(frameEntity.getFrame_id().equals(frameResource.getFrameId())) {
                    return frameEntity;
                }
            }
        }
        return null;
    }
    
    /**
     * Fits subframes in request order, and each one gets frame index i + 1 when built new. The
     * admin-or-owner lookup runs once for the whole list. Every iteration either adds one entity
     * or throws, so positions in the result match request positions.
     */
    private List<FrameEntity> fitSubframes(ChannelEntity channelEntity, List<TTV2SubframeResource> frameResources) throws Exception {
        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();

        String programId = programEntity.getProgram_id();
        List<FrameEntity> frameEntities = new ArrayList<FrameEntity>();
        int mainFrameIndex = -1;
        boolean isUserAdminOrOwner = isCurrentUserAdminOrOwnerOfProgram();
        
        for (int i = 0; i < frameResources.size(); i++) {
            TTV2SubframeResource frameResource = frameResources.get(i);
            boolean isUserAuthorisedForFrame = frameResource.getHasPermissionForFrame()
                    && isUserAuthorizedForStoredFrame(getSubframeEntityFromProgramEntity(frameResource), isUserAdminOrOwner);
            frameResource.setHasPermissionForFrame(isUserAuthorisedForFrame);
            if(isUserAuthorisedForFrame) 
            {
                logger.info("Updating sub frame info as received from frontend for frame_id: " + frameResource.getFrameId());
            
                FrameEntity frameEntity = scheduleMgr.newFrame(programId, 
                        frameResource.getFrameId(),  
                        frameResource.getFrameName(), 
                        i + 1 , 
                        channelEntity.getChannel_no(), 
                        0, 
                        false, 
                        frameResource.getX(), 
                        frameResource.getY(), 
                        frameResource.getWidth(), 
                        frameResource.getHeight(), 
                        frameResource.getLineData());
                
                String lineData = StrUtils.nvl(frameResource.getLineData());
                if(!lineData.isEmpty() && (lineData.equals("CUSTOM") || lineData.equals("CUSTOM_LAYOUT")))
                {
                    frameEntity.setLine_data("CustomLayout"); 
                } else if(lineData.equals("CUSTOM_FIXED")) {
                    frameEntity.setLine_data("customFixed"); 
                } else if(lineData.equals("FIXED")) {
                    frameEntity.setLine_data("fixed");
                } else if(lineData.equals("ZERO_FRAME_ONLY")) {
                    frameEntity.setLine_data("ZeroFrameOnly");
                } else {
                   frameEntity.setLine_data(lineData);
                }

                if (frameResource.getDefaultContentId() != null && !frameResource.getDefaultContentId().equals("null")) {
                    frameEntity.setDefault_content_id(frameResource.getDefaultContentId());
                }
                if (frameResource.getDefaultContentName() != null && !frameResource.getDefaultContentName().equals("null")) {
                    frameEntity.setDefault_content_names(frameResource.getDefaultContentName());
                }
                
                HashMap<String, String[]> authorityGroupInfo = getAuthorityGroupInfo(frameResource.getAuthorityGroups());
                frameEntity.setAuthority(authorityGroupInfo != null ? authorityGroupInfo.get("authorityGroupIds") : null);
                frameEntity.setAuthorityNames(authorityGroupInfo != null ? authorityGroupInfo.get("authorityGroupNames") : null);
            
                frameEntity.setScheduleList(fitEvents(frameResource.getEvents()));
                
                frameEntities.add(frameEntity);
                
                frameResource.setFrameId(frameEntity.getFrame_id());
                frameResource.setFrameName(frameEntity.getFrame_name());
                
                // The last subframe flagged main wins. For example, three subframes with the
                // second flagged give mainFrameIndex 1.
                mainFrameIndex = frameResource.getIsMainFrame() ? i : mainFrameIndex;
            }
            else 
            {
                logger.info("User not authorized on this sub frame; Getting frame info from previous version of schedule for frame_id: " + frameResource.getFrameId());
                FrameEntity frameEntity = getSubframeEntityFromProgramEntity(frameResource);
                if(frameEntity != null)
                {
                    frameEntities.add(frameEntity);
                    
                    frameResource.setFrameId(frameEntity.getFrame_id());
                    frameResource.setFrameName(frameEntity.getFrame_name());
                    
                    mainFrameIndex = frameResource.getIsMainFrame() ? i : mainFrameIndex;
                }
                else 
                {
                    logger.info("Frame layout updated by user without permission. Unable to find previous version of sub frame for frame_id: " + frameResource.getFrameId());
                    throw new RestServiceException(RestExceptionCode.FORBIDDEN_USER_ID_MU);
                }
            }
        }
        
        // The chosen subframe is marked main in both the entity and the request. With none
        // flagged, nothing changes.
        if(!frameEntities.isEmpty() && mainFrameIndex >= 0)
        {
            frameEntities.get(mainFrameIndex).setIs_main_frame("Y");
            frameResources.get(mainFrameIndex).setIsMainFrame(true);
        }
        
        return frameEntities;
    }
    
    /**
     * Looks up the creator of the working program's id and applies the admin-or-owner rule.
     */
    private boolean isCurrentUserAdminOrOwnerOfProgram() throws Exception {
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        String scheduleCreatorUserId = scheduleInfo.getCreatorIdByProgramId(programEntity.getProgram_id());
        return isCurrentUserAdminOrOwnerOfSchedule(scheduleCreatorUserId);
    }
    
    // frames not stored yet or without authority groups are open to the editing user
    private boolean isUserAuthorizedForStoredFrame(FrameEntity storedFrameEntity, boolean isUserAdminOrOwner) {
        // Admin or owner, a stored frame with no groups, or a new frame all pass. A user without a
        // group id is refused. Ids are trimmed before parsing, so " 40" matches group 40.
        if (storedFrameEntity == null || isUserAdminOrOwner) {
            return true;
        }
        String[] authorityGroupIds = storedFrameEntity.getAuthority();
        if (authorityGroupIds == null || authorityGroupIds.length == 0) {
            return true;
        }
        Long currentUserGroupId = SecurityUtils.getUserContainer().getUser().getGroup_id();
        if (currentUserGroupId == null) {
            return false;
        }
        for (String authorityGroupId : authorityGroupIds) {
            if (authorityGroupId != null && Long.parseLong(authorityGroupId.trim()) == currentUserGroupId.longValue()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Splits the request's authority groups into id and name arrays at the same positions. It
     * returns null for a null or empty list.
     */
    private HashMap<String, String[]> getAuthorityGroupInfo(List<TTV2FrameAuthorityGroup> authorityGroups) {
        if (authorityGroups != null && !authorityGroups.isEmpty()) {
            int index = 0;
            String[] authorityGroupIds = new String[authorityGroups.size()];
            String[] authorityGroupNames = new String[authorityGroups.size()];
                
            for (TTV2FrameAuthorityGroup authorityGroup : authorityGroups) {
                authorityGroupIds[index] = String.valueOf(authorityGroup.getGroupId());
                authorityGroupNames[index] = authorityGroup.getGroupName();
                index++;  
            }
                
            HashMap<String, String[]> result = new HashMap<String, String[]>();
            result.put("authorityGroupIds", authorityGroupIds);
            result.put("authorityGroupNames", authorityGroupNames);
            
            return result;
        } else {
            return null;
        }
    }

    /**
     * Creates one blank schedule entity per request event through the manager's initializer. The
     * request's schedule id is kept, or the generated one is used, and a missing priority becomes
     * the event's position (the third event gets 2). Both values are written back so addEvents()
     * can match them. A null list returns null.
     */
    private List<ContentsScheduleEntity> fitEvents(List<TTV2ScheduleEventResource> eventResources) {
        List<ContentsScheduleEntity> eventEntities = null;
            
        if (eventResources != null) {
            ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
            eventEntities = new ArrayList<ContentsScheduleEntity>();
            
            for (int i = 0; i < eventResources.size(); i++) {
                TTV2ScheduleEventResource eventResource = eventResources.get(i);
                ContentsScheduleEntity eventEntity = scheduleMgr.contentScheduleInit(programEntity.getProgram_id(), new ContentsScheduleEntity());
                
                String scheduleId = !StrUtils.nvl(eventResource.getScheduleId()).isEmpty() ? eventResource.getScheduleId() : eventEntity.getSchedule_id();
                Long eventPriority = eventResource.getPriority() != null ? eventResource.getPriority().longValue() : (long) i;
                
                eventEntity.setSchedule_id(scheduleId); eventResource.setScheduleId(scheduleId); 
                eventEntity.setPriority(eventPriority); eventResource.setPriority(eventPriority);
                    
                eventEntities.add(eventEntity);
            }
        }
        
        return eventEntities;
    }
    
    /**
     * Reconciles the template's slots with the requested ones. When fewer are requested, slots
     * whose ids match the request ids are kept, in request order and ignoring case. When more are
     * requested, new slots are appended. Finally each position is replaced by a fresh entity with
     * its id, name, index and blank ad events.
     */
    private List<AdSlotEntity> fitSlots(FrameEntity frameEntity, TTV2FrameResource frameResource) {
        List<AdSlotEntity> slotEntities = frameEntity.getSlotList();
        List<TTV2AdSlotResource> slotResources = frameResource.getAdSlots();
        
        int oldSlotCount = slotEntities.size();
        int newSlotCount = slotResources.size();
        
        if (oldSlotCount > newSlotCount) {
            List<AdSlotEntity> modifiedSlotEntities = new ArrayList<AdSlotEntity>();
            
            for (int i = 0; i < slotResources.size(); i++) {
                String slotId = slotResources.get(i).getSlotId();
                
                for (int j = 0; j < slotEntities.size(); j++) {
                    String id = slotEntities.get(j).getSlot_id();
                    if (id.equalsIgnoreCase(slotId)) {
                        modifiedSlotEntities.add(slotEntities.get(j));
                        break;
                    }
                }
            }
            
            slotEntities = modifiedSlotEntities;
        }
        
        if (oldSlotCount < newSlotCount) {
            // For example, 2 stored slots and 4 requested append slots for positions 2 and 3,
            // numbered 3 and 4 in their default names.
            for (int i = oldSlotCount; i < newSlotCount; i++) {
                MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();
                Locale locale = SecurityUtils.getLocale();
                
                String defaultSlotId = UUID.randomUUID().toString();
                String defaultSlotName = messageMgr.getMessageSource("MIS_SID_20_MIX_SLOT",locale);
                String count = String.valueOf(i + 1);
                // The <<A>> placeholder in the localized slot name is replaced by the 1-based slot
                // number, so the fourth slot gets "4".
                defaultSlotName = defaultSlotName.replaceAll("<<A>>", count);
                
                TTV2AdSlotResource slotResource = slotResources.get(i);
                String frameId = !StrUtils.nvl(slotResource.getFrameId()).isEmpty() ? frameResource.getFrameId() : frameEntity.getFrame_id();
                String slotId = !StrUtils.nvl(slotResource.getSlotId()).isEmpty() ? slotResource.getSlotId() : defaultSlotId;
                String slotName = !StrUtils.nvl(slotResource.getSlotName()).isEmpty() ? slotResource.getSlotName() : defaultSlotName;
                
                AdSlotEntity slotEntity = newAdSlotEntity(frameId, slotId, slotName);
                slotEntities.add(slotEntity);
            }
        }
        
        for (int i = 0; i < slotResources.size(); i++) {
            AdSlotEntity slotEntity = slotEntities.get(i);
            TTV2AdSlotResource slotResource = slotResources.get(i);
            
            String programId = programEntity.getProgram_id();
            String frameId = !StrUtils.nvl(slotResource.getFrameId()).isEmpty() ? frameResource.getFrameId() : frameEntity.getFrame_id();
            String slotId = !StrUtils.nvl(slotResource.getSlotId()).isEmpty() ? slotResource.getSlotId() : slotEntity.getSlot_id();
            String slotName = !StrUtils.nvl(slotResource.getSlotName()).isEmpty() ? slotResource.getSlotName() : slotEntity.getSlot_name();
            int slotIndex = slotResource.getSlotIndex();
            
            // A fresh entity replaces the old one. Only id, name, index, frame, program and
            // duration carry over, and events are rebuilt from the request.
            slotEntity = newAdSlotEntity(frameId, slotId, slotName);
            slotResource.setProgramId(programId);
            slotResource.setFrameId(frameId);
            slotResource.setSlotId(slotId);
            slotResource.setSlotName(slotName);
            slotEntity.setSlot_index(slotIndex);
            
            slotEntity.setScheduleList(fitEvents(slotId, slotResource.getEvents()));
            slotEntities.set(i, slotEntity);
        }
        
        return slotEntities;
    }
    
    /**
     * Creates a slot entity whose duration is the program's ad duration, cast to int.
     */
    private AdSlotEntity newAdSlotEntity(String frameId, String slotId, String slotName) {
        String programId = programEntity.getProgram_id();
        
        AdSlotEntity slotEntity = new AdSlotEntity();
        slotEntity.setProgram_id(programId);
        slotEntity.setFrame_id(frameId);
        slotEntity.setSlot_id(slotId);
        slotEntity.setSlot_name(slotName);
        slotEntity.setDuration((int)programEntity.getAd_duration());
        
        return slotEntity;
    }
    
    /**
     * Ad version of fitEvents. Each request event gets a blank entity keyed by program, slot and
     * schedule id. A missing schedule id gets a random UUID, and the ids are written back so
     * addEvents() can find the entity. A null list gives an empty list.
     */
    private List<AdScheduleEntity> fitEvents(String slotId, List<TTV2AdScheduleEventResource> eventResources) {
        List<AdScheduleEntity> eventEntities = new ArrayList<AdScheduleEntity>();
        
        if (eventResources != null) {
            for (TTV2AdScheduleEventResource eventResource : eventResources) {
                String programId = programEntity.getProgram_id();
                String scheduleId = !StrUtils.nvl(eventResource.getScheduleId()).isEmpty() ? eventResource.getScheduleId() : UUID.randomUUID().toString();
                AdScheduleEntity eventEntity = newAdScheduleEntity(programId, slotId, scheduleId);
                
                eventResource.setProgramId(programId);
                eventResource.setSlotId(slotId);
                eventResource.setScheduleId(scheduleId);
                
                eventEntities.add(eventEntity);
            }
        }
        
        return eventEntities;
    }
    
    private AdScheduleEntity newAdScheduleEntity(String programId, String slotId, String scheduleId) {
        AdScheduleEntity eventEntity = new AdScheduleEntity();
        eventEntity.setProgram_id(programId);
        eventEntity.setSlot_id(slotId);
        eventEntity.setSchedule_id(scheduleId);
        
        return eventEntity;
    }
    
    /**
     * Returns the first channel with the given number, or null.
     */
    private ChannelEntity findChannelEntityByChannelNo(int channelNo, ProgramEntity programEntity) {
        
        List<ChannelEntity> entities = programEntity.getChannelList();
        for (ChannelEntity entity : entities) {
            if (entity.getChannel_no() == channelNo) {
                return entity;
            }
        }

        return null;
    }
    
    /**
     * Returns the first frame in the channel with exactly this id, or null.
     */
    private FrameEntity findFrameEntityByFrameId(String frameId, ChannelEntity channelEntity) {
        
        List<FrameEntity> entities = channelEntity.getFrameList();
        for (FrameEntity entity : entities) {
            if (entity.getFrame_id().equals(frameId)) {
                return entity;
            }
        }

        return null;
    }
    
    /**
     * Returns the first entry in the frame's schedule list with this schedule id, or null.
     */
    private ContentsScheduleEntity findContentsScheduleEntityByScheduleId(String scheduleId, FrameEntity frameEntity) {
        
        List<ContentsScheduleEntity> entities = frameEntity.getScheduleList();
        for (ContentsScheduleEntity entity : entities) {
            if (entity.getSchedule_id().equals(scheduleId)) {
                return entity;
            }
        }

        return null;
    }
    
    /**
     * Returns the first slot in the frame with exactly this slot id, or null.
     */
    private AdSlotEntity findAdSlotEntityBySlotId(String slotId, FrameEntity frameEntity) {
        
        List<AdSlotEntity> entities = frameEntity.getSlotList();
        for (AdSlotEntity entity : entities) {
            if (entity.getSlot_id().equals(slotId)) {
                return entity;
            }
        }

        return null;
    }
    
    /**
     * Returns the first ad schedule in the slot with this schedule id, or null.
     */
    private AdScheduleEntity findAdScheduleEntityByScheduleId(String scheduleId, AdSlotEntity adSlotEntity) {
        
        List<AdScheduleEntity> entities = adSlotEntity.getScheduleList();
        for (AdScheduleEntity entity : entities) {
            if (entity.getSchedule_id().equals(scheduleId)) {
                return entity;
            }
        }

        return null;
    }
    
    /**
     * Copies one request event onto its blank entity. The content type decides the schedule type,
     * thumbnail, size and effect fields. The entity's repeat, priority, lock, channel, timestamps
     * and owner are then set the same way for every type.
     */
    private ContentsScheduleEntity fillContentsScheduleEntity
    (
            ContentsScheduleEntity content, 
            String minSupportDeviceTypeOfProgram, 
            Float minSupportDeviceTypeVersionOfProgram, 
            String programType, int channelNo, 
            TTV2ScheduleEventResource resource
    ) throws SQLException {
        content.setContent_name(resource.getContentName());
        content.setStart_date(resource.getStartDate());
        content.setStop_date(resource.getEndDate());
        content.setStart_time(resource.getStartTime());
        content.setDuration(resource.getDurationInSeconds());
        content.setContent_id(resource.getContentId());
        content.setPlayer_mode(resource.getPlayerMode());
        
        String contentType = resource.getContentType();
        long priority = resource.getPriority();
        
        // A missing device type is compared as an empty string in the checks below.
        if (minSupportDeviceTypeOfProgram == null) {
            minSupportDeviceTypeOfProgram = "";
        }
        
        //Input source check.
        if (contentType.equals("HW_IS")) {
            // Devices that support input source entries store the input source as a regular "00"
            // entry with its effects cleared.
            if (ScheduleUtility.isSupportInputSourceRepeat(minSupportDeviceTypeOfProgram, minSupportDeviceTypeVersionOfProgram)) {
                content.setContent_type("HW_IS");
                content.setSchedule_type("00");
                content.setHw_input_source(DeviceUtils.convertInputSource(resource.getInputSource()));

                content.setIn_effect_direction("");
                content.setIn_effect_duration(0);
                content.setIn_effect_type("");

                content.setOut_effect_direction("");
                content.setOut_effect_duration(0);
                content.setOut_effect_type("");
            } else {
                //In settopbox case
                if (minSupportDeviceTypeOfProgram.equals("SPLAYER") || minSupportDeviceTypeOfProgram.equals("LPLAYER") || minSupportDeviceTypeOfProgram.equals("WPLAYER")) {
                    content.setContent_id("");
                    content.setSchedule_type(!DeviceUtils.convertInputSource(resource.getInputSource()).equals("1000") 
                            && !DeviceUtils.convertInputSource(resource.getInputSource()).equals("PanelOff")
                            && !DeviceUtils.convertInputSource(resource.getInputSource()).equals("PANEL_OFF")
                            ? "03" : "01");
                    content.setHw_input_source(DeviceUtils.convertInputSource(resource.getInputSource()));
                    content.setContent_type("HW_IS");
                    content.setPriority(0L);
                    content.setHw_AtvDtv("-1");
                    content.setHw_AirCable("-1");
                    content.setHw_MajorCH("0");
                    content.setHw_MinorCH("0");
                    content.setHw_Volume("-1");
                    content.setHw_sch_ch("-1");
                }
            }
        } else {
            if (contentType.equals("PLAYLIST")) {
                PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
                Playlist playlist = pInfo.getPlaylistActiveVerInfo(resource.getContentId());
                
                if (playlist != null) {
                    String playlistType = playlist.getPlaylist_type();
                    // Tag playlists (type "5") use the first tag content's thumbnail.
                    if (playlistType.equals("5")) {
                        content.setPlaylist_type("5");
                        List<Content> ContentList = pInfo.getTagContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());

                        //content type is playlist and playlist type is tag
                        if (ContentList != null && ContentList.size() > 0) {
                            content.setFile_id(ContentList.get(0).getThumb_file_id());
                            content.setFile_name(ContentList.get(0).getThumb_file_name());
                        }
                    } else {
                        // Other playlists look for a thumbnail in this order: the playlist's own
                        // thumbnail file, then the thumbnail of the playlist's content_id, then
                        // the first content in the playlist.
                        PlaylistDao playlistDao = new PlaylistDao();
                        ContentFile thumbContent = playlistDao.getThumbFileInfo(resource.getContentId());
                        content.setFile_size(playlistDao.getPlaylistActiveVerInfo(resource.getContentId()).getTotal_size());
                        
                        if (thumbContent != null && thumbContent.getFile_id() != null && thumbContent.getFile_name() != null) {
                            content.setFile_id(thumbContent.getFile_id());
                            content.setFile_name(thumbContent.getFile_name());
                        } else {
                            Playlist playlistInfo = playlistDao.getPlaylistActiveVerInfo(resource.getContentId());
                            if (playlistInfo != null) {
                                ContentInfo contentDao = ContentInfoImpl.getInstance();
                                Content contentInfo = contentDao.getThumbInfoOfActiveVersion(playlistInfo.getContent_id());
                                if (contentInfo != null) {
                                    content.setFile_id(contentInfo.getThumb_file_id());
                                    content.setFile_name(contentInfo.getThumb_file_name());
                                } else {
                                    List<Content> tmpList = pInfo.getContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
                                    if (tmpList != null && tmpList.size() > 0) {
                                        Content playlistContent = tmpList.get(0);
                                        if (playlistContent != null) {
                                            content.setFile_id(playlistContent.getThumb_file_id());
                                            content.setFile_name(playlistContent.getThumb_file_name());
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Sync Play
                    if (programType.equals("SYNC") && playlistType.equals("3")) {
                        setDynamicTagInfo(playlist, resource);
                    }
                }
            } else if (contentType.equalsIgnoreCase("RULESET")) {
                // Rulesets get fixed thumbnail identifiers rather than file thumbnails.
                RuleSetInfo rulesetDao = RuleSetInfoImpl.getInstance();
                rulesetDao.getRuleset(resource.getContentId());
                content.setFile_id("RULESET_THUMBNAIL");
                content.setFile_name("RULESET_THUMBNAIL.PNG");
            } else if (contentType.equalsIgnoreCase("SAPP")) {
                content.setFile_id("SAPP_THUMBNAIL");
                content.setFile_name("SAPP_THUMBNAIL.PNG");
            } 
            else if (contentType.equals("CIFS") || contentType.equals("FTP")) {
                content.setSlide_transition_time(resource.getCifsSlideTransitionTime());
            }
            else {
                // Plain content takes size and thumbnail from its active version. When thumbnail
                // info exists, contentType is replaced by the stored media type, and that value
                // becomes the entry's content type below.
                ContentInfo contentInfo = ContentInfoImpl.getInstance();
                Map<String, Object> thumbContent = contentInfo.getThumbFileInfoOfActiveVersion(resource.getContentId());
                if (thumbContent != null) {
                    contentType = StrUtils.nvl(contentInfo.getMediaTypeByContentId(resource.getContentId()));
                    content.setFile_size(contentInfo.getContentActiveVerInfo(resource.getContentId()).getTotal_size());
                    content.setFile_id((String)thumbContent.get("file_id"));
                    content.setFile_name((String)thumbContent.get("file_name"));
                }
            }
           
            // Only CIFS and FTP entries keep a slide transition time. Every other type is reset to
            // 0.
            if (!contentType.equals("CIFS") && !contentType.equals("FTP")) {
                content.setSlide_transition_time(0);
            }
            
            content.setSchedule_type("00");
            content.setContent_type(contentType);
            
            content.setIn_effect_direction("");
            content.setIn_effect_duration(0);
            content.setIn_effect_type("");

            content.setOut_effect_direction("");
            content.setOut_effect_duration(0);
            content.setOut_effect_type("");
        }
        // Sync play
        if(programType.equalsIgnoreCase("SYNC")){
            content.setIsSync(true);
        }
        
        // Request repeat types map to stored forms as DAILY to daily, WEEKLY to day_of_week,
        // MONTHLY to day_of_month, and anything else to once.
        if (resource.getRepeatType().equalsIgnoreCase("daily".toUpperCase())) {
            content.setRepeat_type("daily");
        } else if (resource.getRepeatType().equalsIgnoreCase("weekly".toUpperCase())) {
            content.setRepeat_type("day_of_week");
        } else if (resource.getRepeatType().equalsIgnoreCase("monthly".toUpperCase())) {
            content.setRepeat_type("day_of_month");
        } else {
            content.setRepeat_type("once");
        }
        	
        if (resource.getRepeatedDayOfWeekList() != null) {
            // Weekdays are stored as a lowercase comma-separated string, and month dates as a
            // comma-separated string.
            content.setWeekdays(ConvertUtil.convertListToStringWithSeparator(resource.getRepeatedDayOfWeekList(), ",").toLowerCase());
        }
        
        if (resource.getRepeatedDateOfMonthList() != null) {
            content.setMonthdays(ConvertUtil.convertListToStringWithSeparator(resource.getRepeatedDateOfMonthList(), ","));
        }

        // Applies the priority read from the request at the start of the method.
        content.setPriority(priority);
        
        content.setSafetyLock(resource.getIsSafetyLockSet() ? "true" : "false");
        
        content.setChannel_no(channelNo);

        // Both creation and modification times are set to now on every save of the entry.
        Date date = new Date();
        Timestamp timestamp = new Timestamp(date.getTime());
        content.setModify_date(timestamp);
        content.setCreate_date(timestamp);
        content.setUser_id(SecurityUtils.getLoginUserId());
        
        return content;
    }
    
    // set new tag_id and sync play id from schedule
    private void setDynamicTagInfo(Playlist playlist, TTV2ScheduleEventResource resource ) throws SQLException {
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        
        // Existing rows for the schedule are deleted first, so the request replaces them, and an
        // empty or null request leaves none. Each sync group and tag pair becomes one OR-matched
        // row. For example, group 5 with tags 1 and 2 gives two rows, both with sync play id "5".
        scheduleInfo.deleteDynaminTagInfo(resource.getScheduleId());
        
        List<TTV2SyncGroupDeviceTagMap> syncGroupDeviceTagMaps = resource.getSyncGroupDeviceTagMaps();
        if (syncGroupDeviceTagMaps != null && !syncGroupDeviceTagMaps.isEmpty()) {
            List<DynamicTagEntity> dynamicTagEntities = new ArrayList<DynamicTagEntity>();

            for (TTV2SyncGroupDeviceTagMap map : syncGroupDeviceTagMaps) {
                long syncGroupId = map.getSyncGroupId();
                
                List<Integer> deviceTagIds = map.getDeviceTagIds();
                for (int i = 0; i < deviceTagIds.size(); i++) {
                    DynamicTagEntity dynamicTagEntity = new DynamicTagEntity();
                    dynamicTagEntity.setPlaylist_id(playlist.getPlaylist_id());
                    dynamicTagEntity.setSchedule_id(resource.getScheduleId());
                    dynamicTagEntity.setSync_play_id(String.valueOf(syncGroupId));
                    dynamicTagEntity.setTag_id(deviceTagIds.get(i));
                    dynamicTagEntity.setMatch_type("OR");

                    dynamicTagEntities.add(dynamicTagEntity); 
                }
            }
            
            scheduleInfo.addDynaminTagInfo(dynamicTagEntities);
        }
    }
    
    // group the stored dynamic tag info of a schedule by sync group
    private List<TTV2SyncGroupDeviceTagMap> getDynamicTagInfo(String scheduleId) throws SQLException {
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        
        List<DynamicTagEntity> dynamicTagEntities = scheduleInfo.getDynaminTagInfo(scheduleId);
        if (dynamicTagEntities == null) {
            logger.error("Can not find matched DynamicTagEntity." + "[scheduleId : " + scheduleId + "]");    
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "DynamicTagEntity information");
        }

        List<TTV2SyncGroupDeviceTagMap> syncGroupDeviceTagMaps = new ArrayList<TTV2SyncGroupDeviceTagMap>();
        // Rows are grouped by sync play id in first-seen order. For example, rows (5,1), (8,3),
        // (5,2) become group 5 with tags 1 and 2, and group 8 with tag 3.
        for (int i = 0; i < dynamicTagEntities.size(); i++) {
            DynamicTagEntity entity = dynamicTagEntities.get(i);
            long syncGroupId = Long.parseLong(entity.getSync_play_id());
            int deviceTagId = entity.getTag_id();
            
            TTV2SyncGroupDeviceTagMap syncGroupDeviceTagMap = findSyncGroupDeviceTagMapById(syncGroupId, syncGroupDeviceTagMaps);
            if (syncGroupDeviceTagMap == null) {
                syncGroupDeviceTagMap = new TTV2SyncGroupDeviceTagMap();
                List<Integer> deviceTagIds = new ArrayList<Integer>(); 
                
                deviceTagIds.add(deviceTagId);
                syncGroupDeviceTagMap.setSyncGroupId(syncGroupId);
                syncGroupDeviceTagMap.setDeviceTagIds(deviceTagIds);
                
                syncGroupDeviceTagMaps.add(syncGroupDeviceTagMap);
            } else {
                syncGroupDeviceTagMap.getDeviceTagIds().add(deviceTagId);
            }
        }
        
        return syncGroupDeviceTagMaps;
    }

    /**
     * Linear search by sync group id. Null tells getDynamicTagInfo to start a new group.
     */
    private TTV2SyncGroupDeviceTagMap findSyncGroupDeviceTagMapById(long syncGroupId, List<TTV2SyncGroupDeviceTagMap> syncGroupDeviceTagMaps) {
        for (TTV2SyncGroupDeviceTagMap map : syncGroupDeviceTagMaps) {
            if (syncGroupId == map.getSyncGroupId()) {
                return map;
            }
        }
        
        return null;
    }

    /**
     * Builds the reservation map the manager expects. It holds the deploy time, start and end
     * dates, and weekly and monthly lists joined with commas. Repeat types map from DAILY, WEEKLY,
     * MONTHLY and ONCE to lowercase, and any other value leaves the repeat type key out.
     */
    private Map<String, String> getDeployReservationMap(V2ContentScheduleDeployReservation reservation) {
        Map<String, String> deployReserveMap = new HashMap<String, String>();
        if (resource.getIsDeployReserved()) {
            deployReserveMap.put("deployReserveTime", reservation.getDeployTime());
            
            if (reservation.getRepeatType().equalsIgnoreCase("DAILY"))
                deployReserveMap.put("deployReserveRepeatType", "daily");
            else if (reservation.getRepeatType().equalsIgnoreCase("WEEKLY"))
                deployReserveMap.put("deployReserveRepeatType", "weekly");
            else if (reservation.getRepeatType().equalsIgnoreCase("MONTHLY"))
                deployReserveMap.put("deployReserveRepeatType", "monthly");
            else if (reservation.getRepeatType().equalsIgnoreCase("ONCE"))
                deployReserveMap.put("deployReserveRepeatType", "once");
           
            deployReserveMap.put("deployReserveStartDate", reservation.getStartDate());
            deployReserveMap.put("deployReserveEndDate", reservation.getEndDate());
            
            deployReserveMap.put("weekly", ConvertUtil.convertListToStringWithSeparator(reservation.getRepeatedDayOfWeekList(), ","));
            deployReserveMap.put("monthly", ConvertUtil.convertListToStringWithSeparator(reservation.getRepeatedDateOfMonthList(), ","));            
        }
        
        return deployReserveMap;
    }

    /**
     * Sends a mail notification naming the program, its organisation and the login user. Any
     * failure is only logged, so a notification problem does not fail a deploy or update.
     */
    private void sendNotificationData(long programGroupId, String programName, String eventType) {
        try {
            List<NotificationData> notiDataList = new ArrayList<NotificationData>();
            
            ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
            String orgName = programGroupInfo.getOrgNameByGroupId(programGroupId);
            
            long orgId = programGroupInfo.getProgramOrgGroupId((int)programGroupId);

            NotificationData notiData = new NotificationData();
            notiData.setName(programName);
            notiData.setOrgId(orgId);
            notiData.setOrgName(orgName);
            notiData.setUserName(SecurityUtils.getLoginUserId());
            
            notiDataList.add(notiData);
            
            MailUtil.sendContentScheduleEventMail(notiDataList, eventType);
        } catch (Exception e) {
            logger.error(e);
        }
    }
    
    /**
     * Fixed six-color palette, indexed modulo its length so any non-negative index wraps around.
     */
    private String getColor(int index) {
        String[] colors = {"#80cbff", "#6ee6a9", "#ff92b1", "#b22222", "#ff8c00", "#7B68EE"};
        
        return colors[index % colors.length]; 
    }
    
    /**
     * True only for the listed input source names. loadScheduleEventResources uses it to show such
     * a content id as the event's name.
     */
    private boolean checkInputSource(String inputsource) {
        switch (inputsource) {
            case "PC": 
            case "BNC": 
            case "DVI": 
            case "AV": 
            case "S-VIDEO": 
            case "COMPONENT": 
            case "MAGICINFO": 
            case "MAGICINFO-LITE": 
            case "PLUGIN_MODULE": 
            case "HDMI1": 
            case "HDMI2": 
            case "HDMI3": 
            case "HDMI4": 
            case "HDMI1_PC": 
            case "HDMI2_PC": 
            case "HDMI3_PC": 
            case "HDMI4_PC": 
            case "DISPLAY_PORT": 
            case "DISPLAY_PORT2": 
            case "DTV": 
            case "DVI_VIDEO": 
            case "AV2": 
            case "EXT": 
            case "HD_BASE_T":
            case "WIFI": 
            case "ATV": 
            case "WEB_BROWSER": 
            case "SAMSUNG_WORKSPACE":
            case "URL_LAUNCHER":
            case "PANEL_OFF":
                return true; 
        }
        return false;  
    }
    
    /**
     * Delegates to the device group DAO, passing the comma-separated group ids unchanged.
     */
    private Long getDiskSpaceRepository(String groupIds) throws SQLException {
        DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
        return deviceGroupDao.getDiskSpaceRepository(groupIds);
    }
    
    /**
     * Collects the group ids in list order and joins them with commas through ConvertUtil. A null
     * list passes an empty id list.
     */
    public static String getDeviceGroupIdListAsString(List<TTV2DeviceGroupInfo> infos) {
        
        List<Long> deviceGroupIds = new ArrayList<>();
        
        if(infos != null) {
        	infos.forEach((info) -> {
        		deviceGroupIds.add(info.getGroupId());	
            });
        }
                
        return ConvertUtil.convertListToStringWithSeparator(deviceGroupIds, ",");
    }
    
}
