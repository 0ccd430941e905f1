package com.samsung.magicinfo.restapi.schedule.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.MenuEntity;
import com.samsung.magicinfo.framework.common.MessageSourceManager;
import com.samsung.magicinfo.framework.common.MessageSourceManagerImpl;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.CommonProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.schedule.model.ContentScheduleFrameResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleDetailResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeviceGroup;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleUpdateFrameResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
    @Override
    public V2ScheduleUpdateFrameResource scheduleUpdateFrame(String programId, String channelNo, String frameIds, ContentScheduleFrameResource resource, HttpServletRequest request) throws ConfigException, Exception {
        // The method-level authority only checks the role; this call also checks access to this
        // particular program.
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);
        String sessionId = request.getSession().getId();

        // The schedule being edited is cached per session and program. It is read and written back
        // under this same key, so edits from another session are not seen here.
        String CACHEDKEY  = sessionId + programId;
        V2ScheduleUpdateFrameResource resultResource = new V2ScheduleUpdateFrameResource();

        boolean bRegLicLfd = false;
        boolean bool_reg_lic_soc = false;
        boolean bool_reg_lic_android = false;
        boolean bool_reg_lic_sinage = false;
        boolean bool_reg_lic_lite = false;
        boolean SlmLicenseCheck = false;

        if(CommonConfig.get("BOOL_REG_LIC_LFD") != null)	bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
        if(CommonConfig.get("BOOL_REG_LIC_SOC") != null) bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
        if(CommonConfig.get("BOOL_REG_LIC_ANDROID") != null) bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
        if(CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
        if(CommonConfig.get("BOOL_REG_LIC_LITE") != null) bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));

        // If any device license flag is set, both the LFD flag and the SLM check are turned on.
        // Missing config keys leave a flag false.
        if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
            bRegLicLfd = true;
            SlmLicenseCheck = true;
        }

        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
        MenuEntity resultMenu = new MenuEntity();
        resultMenu.setMenuName("scheduleTab");

        new LinkedHashMap<>();

        // A missing channel defaults to "1". The value is parsed as an int below, so a non-numeric
        // channel throws NumberFormatException.
        channelNo = StrUtils.nvl((channelNo == null) ? "1" : channelNo);
        frameIds = StrUtils.nvl(frameIds);
        // Works on the cached copy of the schedule, not a fresh load. updateSchedule below stores
        // the changes back into that cache.
        ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
        int channel = Integer.valueOf(channelNo);

        // 콘텐츠 스케줄 수정 시 해상도 변경
        String resolution = StrUtils.nvl(resource.getResolution());
        // The resolution is set on the program before frames are rebuilt, because custom frames
        // parse it for the default frame's size.
        program.setResolution(resolution);

        String frameType = StrUtils.nvl(resource.getFrameType());
        String lineData = StrUtils.nvl(resource.getLineData());
        List<FrameEntity> newFrameList = new ArrayList<>();
        // An empty id string still splits into one entry, so the default frame is always rebuilt
        // when the channel has frames.
        String[] frameIdList = frameIds.split(",");
        String[] frameNameList = null; // frame name
        // Each of these arrays is indexed by frame position, with 0 as the default frame. A null
        // or empty list leaves its array null. The loop below indexes frameNames, frameIsMains,
        // defaultContentIds, defaultContentNames, frameAuthorityIds and frameAuthorityNames once
        // per frame, so the request must supply an entry for every frame.
        if (resource.getFrameNames() != null && resource.getFrameNames().size() > 0) {
            frameNameList = new String[resource.getFrameNames().size()];
            for (int i = 0; i < resource.getFrameNames().size(); i++) {
                frameNameList[i] = (String) resource.getFrameNames().get(i);
            }
        }
        String[] defaultContentIdList = null; // default content id
        if (resource.getDefaultContentIds() != null && resource.getDefaultContentIds().size() > 0) {
            defaultContentIdList = new String[resource.getDefaultContentIds().size()];
            for (int i = 0; i < resource.getDefaultContentIds().size(); i++) {
                defaultContentIdList[i] = (String) resource.getDefaultContentIds().get(i);
            }
        }
        String[] defaultContentNameList = null; // default content name
        if (resource.getDefaultContentNames() != null && resource.getDefaultContentNames().size() > 0) {
            defaultContentNameList = new String[resource.getDefaultContentNames().size()];
            for (int i = 0; i < resource.getDefaultContentNames().size(); i++) {
                defaultContentNameList[i] = (String) resource.getDefaultContentNames().get(i);
            }
        }
        String[] frameIsMainList = null; // frame is of the main group (main screen)
        if (resource.getFrameIsMains() != null && resource.getFrameIsMains().size() > 0) {
            frameIsMainList = new String[resource.getFrameIsMains().size()];
            for (int i = 0; i < resource.getFrameIsMains().size(); i++) {
                frameIsMainList[i] = (String) resource.getFrameIsMains().get(i);
            }
        }
        String[] frameAuthorityList = null; // frame authority
        if (resource.getFrameAuthorityIds() != null && resource.getFrameAuthorityIds().size() > 0) {
            frameAuthorityList = new String[resource.getFrameAuthorityIds().size()];
            for (int i = 0; i < resource.getFrameAuthorityIds().size(); i++) {
                frameAuthorityList[i] = (String) resource.getFrameAuthorityIds().get(i);
            }
        }
        String[] frameAuthorityNameList = null; // frame authority name
        if (resource.getFrameAuthorityNames() != null && resource.getFrameAuthorityNames().size() > 0) {
            frameAuthorityNameList = new String[resource.getFrameAuthorityNames().size()];
            for (int i = 0; i < resource.getFrameAuthorityNames().size(); i++) {
                frameAuthorityNameList[i] = (String) resource.getFrameAuthorityNames().get(i);
            }
        }
        String[] frameSize = null; // frame size
        if (resource.getData() != null && resource.getData().size() > 0) {
            frameSize = new String[resource.getData().size()];
            for (int i = 0; i < resource.getData().size(); i++) {
                frameSize[i] = (String) resource.getData().get(i);
            }
        }

        String allDefaultContentId = null; //all default content id
        String allDefaultContentName = null;//all default content name
        // The "all" values come from element 0. A null first element gives "", and a missing list
        // leaves null.
        if (defaultContentIdList != null) {
            if (defaultContentIdList.length > 0 && defaultContentIdList[0] != null) {
                allDefaultContentId = defaultContentIdList[0];
            } else {
                allDefaultContentId = "";
            }
        }
        if (defaultContentNameList != null) {
            if (defaultContentNameList.length > 0 && defaultContentNameList[0] != null) {
                allDefaultContentName = defaultContentNameList[0];
            } else {
                allDefaultContentName = "";
            }
        }
        String allFrameAuthorityId = null; //all frame authority id
        if (frameAuthorityList != null) {
            if (frameAuthorityList.length > 0 && frameAuthorityList[0] != null) {
                allFrameAuthorityId = frameAuthorityList[0];
            } else {
                allFrameAuthorityId = "";
            }
        }
        String allFrameAuthorityName = null;//all frame authority name
        if (frameAuthorityNameList != null) {
            if (frameAuthorityNameList.length > 0 && frameAuthorityNameList[0] != null) {
                allFrameAuthorityName = frameAuthorityNameList[0];
            } else {
                allFrameAuthorityName = "";
            }
        }

        String defaultFrameId = null;
        // Only the channel whose number matches the request is rebuilt; other channels are
        // untouched.
        for (int i=0;i<program.getChannelList().size();i++) {
            if (((ChannelEntity)program.getChannelList().get(i)).getChannel_no() == channel) {
                if (((ChannelEntity)program.getChannelList().get(i)).getFrameList() != null) {
                    List<FrameEntity> frameList = ((ChannelEntity)program.getChannelList().get(i)).getFrameList();
                    // The channel's first existing frame is reused and updated in place as the
                    // default frame, keeping its other fields.
                    FrameEntity defaultFrame = frameList.get(0);
                    if (frameIdList.length > 0) {
                        int frameIndex = 0;
                        for (String frameId : frameIdList) {
                            // Incoming frame ids are never reused; only their count matters, and
                            // each frame gets a fresh random UUID.
                            frameId = UUID.randomUUID().toString();
                            FrameEntity frame = null;
                            if (frameIndex > 0) { //오른쪽 프레임 생성
                                frame = new FrameEntity();
                                String[] frameInfo = null;
                                // Frame n (n > 0) takes its size from frameSize[n - 1], since
                                // frameSize has no entry for the default frame. A value such as
                                // "0:0:50:100" splits into four floats for createNewFrame. Fewer
                                // than four parts leave the blank frame from the line above in the
                                // list.
                                if (frameSize[(frameIndex - 1)] != null) {
                                    frameInfo = frameSize[frameIndex - 1].split(":", 4);
                                }
                                if (frameInfo != null && frameInfo.length == 4) {
                                    frame = createNewFrame(new FrameEntity(), programId, frameId, channel, frameIsMainList[frameIndex], frameIndex, 1, Float.valueOf(frameInfo[0]), Float.valueOf(frameInfo[1]), Float.valueOf(frameInfo[2]), Float.valueOf(frameInfo[3]), "");
                                }
                            } else { //기본(목표) 프레임 업데이트
                                frame = defaultFrame;
                                frame.setFrame_id(frameId);
                                if (frameType != null && !frameType.equals("") && frameType.equals("custom")) {
                                    // Resolution is "W*H", e.g. "1920*1080" gives width 1920 and
                                    // height 1080. The '*' is escaped because split takes a
                                    // regular expression.
                                    String[] resolutionArr = resolution.split("\\*");
                                    frame.setWidth(Long.valueOf(resolutionArr[0]).longValue());
                                    frame.setHeight(Long.valueOf(resolutionArr[1]).longValue());
                                    // With a single custom frame, the updated default frame is
                                    // added here and a second frame at index 1 is built from
                                    // frameSize[0]. That second frame then runs through the shared
                                    // block below and is added again, so one frame id yields two
                                    // frames.
                                    if (frameIdList.length == 1) { // 싱글
                                        if (defaultContentIdList[frameIndex] != null && !defaultContentIdList[frameIndex].equals("null")) {
                                            frame.setDefault_content_id(defaultContentIdList[frameIndex]);
                                        }
                                        if (defaultContentNameList[frameIndex] != null && !defaultContentNameList[frameIndex].equals("null")) {
                                            frame.setDefault_content_names(defaultContentNameList[frameIndex]);
                                        }
                                        if (allFrameAuthorityId != null && !allFrameAuthorityId.equals("")) {
                                            String[] authoritys = allFrameAuthorityId.split(":");
                                            frame.setAuthority(authoritys);
                                        } else {
                                            frame.setAuthority(null);
                                        }
                                        if (allFrameAuthorityName != null && !allFrameAuthorityName.equals("")) {
                                            String[] authorityNames = allFrameAuthorityName.split(":");
                                            frame.setAuthorityNames(authorityNames);
                                        } else {
                                            frame.setAuthorityNames(null);
                                        }
                                        newFrameList.add(frame);
                                        frameId = UUID.randomUUID().toString();
                                        String[] frameInfo = frameSize[frameIndex].split(":", 4);
                                        frame = createNewFrame(new FrameEntity(), programId, frameId, channel, frameIsMainList[frameIndex], 1, 1, Float.valueOf(frameInfo[0]), Float.valueOf(frameInfo[1]), Float.valueOf(frameInfo[2]), Float.valueOf(frameInfo[3]), "");
                                    }
                                } else {
                                    // For non-custom layouts, the default frame is set to 100 by
                                    // 100.
                                    frame.setWidth(100.0);
                                    frame.setHeight(100.0);
                                }
                            }
                            // 프레임 생성/업데이트 공통
                            if (lineData != null && lineData.equals("custom")) {
                                // The value "custom" is stored as "CustomLayout"; any other value
                                // is stored as given.
                                frame.setLine_data("CustomLayout");
                            } else {
                                frame.setLine_data(lineData);
                            }
                            frame.setFlag(true);
                            frame.setFrame_name(frameNameList[frameIndex]);
                            // Only the reused default frame has index 0, so defaultFrameId ends up
                            // as that frame's new UUID, including in the single custom case, where
                            // the extra frame has index 1.
                            if (frame.getFrame_index() == 0) {
                                defaultFrameId = frame.getFrame_id();
                            }
                            frame.setFrame_name(frameNameList[frameIndex]);
                            // Each frame first gets the list-wide value taken from element 0, and
                            // its own entry then overrides it unless that entry is null or the
                            // literal string "null".
                            frame.setDefault_content_id(allDefaultContentId);
                            frame.setDefault_content_names(allDefaultContentName);
                            if (defaultContentIdList[frameIndex] != null && !defaultContentIdList[frameIndex].equals("null")) {
                                frame.setDefault_content_id(defaultContentIdList[frameIndex]);
                            }
                            if (defaultContentNameList[frameIndex] != null && !defaultContentNameList[frameIndex].equals("null")) {
                                frame.setDefault_content_names(defaultContentNameList[frameIndex]);
                            }
                            // Authority ids and names are colon-separated, e.g. "a:b" becomes two
                            // entries. An empty list-wide value clears the frame's authorities to
                            // null.
                            if (allFrameAuthorityId != null && !allFrameAuthorityId.equals("")) {
                                String[] authoritys = allFrameAuthorityId.split(":");
                                frame.setAuthority(authoritys);
                            } else {
                                frame.setAuthority(null);
                            }
                            if (allFrameAuthorityName != null && !allFrameAuthorityName.equals("")) {
                                String[] authorityNames = allFrameAuthorityName.split(":");
                                frame.setAuthorityNames(authorityNames);
                            } else {
                                frame.setAuthorityNames(null);
                            }
                            if (frameAuthorityList[frameIndex] != null && !frameAuthorityList[frameIndex].equals("null")) {
                                String[] authoritys = frameAuthorityList[frameIndex].split(":");
                                frame.setAuthority(authoritys);
                            }
                            if (frameAuthorityNameList[frameIndex] != null && !frameAuthorityNameList[frameIndex].equals("null")) {
                                String[] authorityNames = frameAuthorityNameList[frameIndex].split(":");
                                frame.setAuthorityNames(authorityNames);
                            }
                            newFrameList.add(frame);
                            frameIndex++;
                        }

                    }
                    ((ChannelEntity)program.getChannelList().get(i)).setFrameList(newFrameList);
                }
            }
        }
        scheduleMgr.updateSchedule(program, CACHEDKEY);



        resultResource.setProgram(program);
        resultResource.setDefaultFrameId(defaultFrameId);


        return resultResource;
    }


   /**
    * Builds the detail view from the map, with the description and schedule type taken from the
    * stored program. Optional keys that are absent become "" or "false".
    */
   private V2ContentScheduleDetailResource getContentScheduleDetails(String programId, LinkedHashMap<String, Object> data) throws SQLException {
        Locale locale = SecurityUtils.getLocale();
        MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();

        ScheduleInterface info = DAOFactory.getScheduleInfoImpl("PREMIUM");
        CommonProgramEntity programEntity = info.getProgram(programId);

        V2ContentScheduleDetailResource resource = new V2ContentScheduleDetailResource();
        resource.setProgramId((String)data.get("programId"));
        // These values are cast directly, so the map must hold a Long, Float or Timestamp here, or
        // a ClassCastException is thrown.
        resource.setVersion((Long)data.get("version"));
        resource.setProgramName((String)data.get("programName"));
        resource.setProgramType((String)data.get("programType"));
        resource.setDeployTime(data.containsKey("deployTime")?(String)data.get("deployTime"):"");
        resource.setReservationEndDate(data.containsKey("reservationEndDate")?(String)data.get("reservationEndDate"):"");
        resource.setReservationMonthly(data.containsKey("reservationMonthly")?(String)data.get("reservationMonthly"):"");
        resource.setReservationRepeatType(data.containsKey("reservationRepeatType")?(String)data.get("reservationRepeatType"):"");
        resource.setReservationStartDate(data.containsKey("reservationStartDate")?(String)data.get("reservationStartDate"):"");
        resource.setReservationWeekly(data.containsKey("reservationWeekly")?(String)data.get("reservationWeekly"):"");
        resource.setIsVwl(data.containsKey("isVwl")?(String)data.get("isVwl"):"false");
        resource.setSyncPlay(data.containsKey("syncPlay")?(String)data.get("syncPlay"):"false");
        resource.setIsAdschedule(data.containsKey("isAdschedule")?(String)data.get("isAdschedule"):"false");
        resource.setSynchronization(data.containsKey("contentSyncOn")?(String)data.get("contentSyncOn"):"");
        resource.setResume(data.containsKey("resume")?(String)data.get("resume"):"");
        resource.setDeviceType((String)data.get("deviceType"));
        resource.setDeviceTypeVersion((Float)data.get("deviceTypeVersion"));
        resource.setDescription(programEntity.getDescription());
        resource.setProgramType((String)data.get("programType"));
        resource.setBgmContentName(data.containsKey("bgmName")?(String)data.get("bgmName"):"");
        resource.setBgmContentId(data.containsKey("bgm")?(String)data.get("bgm"):"");
        resource.setIsBgmWithContent(data.containsKey("scheduleMuteContent")?(String)data.get("scheduleMuteContent"):"");
        resource.setProgramGroupId((Long)data.get("programGroupId"));
        resource.setProgramGroupName(data.containsKey("programGroupName")?(String)data.get("programGroupName"):"");
        resource.setModifyDate((Timestamp)data.get("modifyDate"));
        // deviceGroup 추출 및 세팅
        if (data.containsKey("deviceGroupId")) {
            String strDeviceGroupIds = StrUtils.nvl((String)data.get("deviceGroupId"));
            String strDeviceGroupNames = StrUtils.nvl((String)data.get("deviceGroupName"));
            // Group ids and names are comma-separated and paired by position, so the names must
            // have at least as many entries as the ids.
            String[] arrDeviceGroupIds = strDeviceGroupIds.split(",");
            String[] arrDeviceGroupNames = strDeviceGroupNames.split(",");
            int deviceGroupCount = arrDeviceGroupIds.length;
            List<V2ScheduleDeviceGroup> deviceGroupResources = new ArrayList<>();
            for (int i = 0; i < deviceGroupCount; i++) {
                V2ScheduleDeviceGroup deviceGroupResource = new V2ScheduleDeviceGroup();
                deviceGroupResource.setGroupId(arrDeviceGroupIds[i]);
                deviceGroupResource.setGroupName(arrDeviceGroupNames[i]);
                deviceGroupResources.add(deviceGroupResource);
            }
            resource.setDeviceGroups(deviceGroupResources);

        }
        // Sync play takes precedence over ad schedule; a program with neither is labelled general.
        if (programEntity.getUse_sync_play() != null && programEntity.getUse_sync_play().equals("Y")) {
            resource.setScheduleType(messageMgr.getMessageSource("MIS_SID_SYNC_PLAY", locale));
        } else if (programEntity.getUse_ad_schedule() != null && programEntity.getUse_ad_schedule().equals("Y")) {
            resource.setScheduleType(messageMgr.getMessageSource("COM_DID_LFD_ADVERTISEMENT", locale));
        } else {
            resource.setScheduleType(messageMgr.getMessageSource("COM_TEXT_GENERAL_P", locale));
        }

        return resource;
    }


}
