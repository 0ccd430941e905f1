package com.samsung.magicinfo.restapi.schedule.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.MenuEntity;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.scheduler.entity.FrameTemplateEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.TTV2FrameTemplateResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2LayoutDivisionFrameInfo;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeleteParam;
import com.samsung.magicinfo.restapi.schedule.utils.V2ContentScheduleValidator;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {

    protected final Logger logger = LoggingManagerV2.getLogger(getClass());

    /**
     * Deletes each requested program through deleteSchedule. The result lists the ids that
     * succeeded and, for each one that failed, its id with the exception message as the reason.
     * One failed id does not stop the others.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Add Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2CommonResultResource<String, V2CommonDeleteFail> delete(V2ScheduleDeleteParam resource) throws Exception {
        //has authority at least one of group
        boolean flag = false;
        // Authorization is all-or-nothing: the first id that fails the editor check or the
        // authority check stops this loop, and the whole request is refused before anything is
        // deleted. Per-id failures later on go to the fail list instead.
        List<String> programIds = resource.getIds();
        for (int i = 0; i < programIds.size(); i++) {
            if (!V2ContentScheduleValidator.isValidActionAsScheduleEditor(programIds.get(i), RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE)) {
                flag = true;
                break;
            } else {
                try {
                    RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programIds.get(i));
                } catch (Exception ex) {
                    flag = true;
                    break;
                }
            }

        }
        if (flag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE);
        }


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

        // A single registered license of any of these kinds turns on SlmLicenseCheck. With none,
        // both flags below are false, so every id ends up in the fail list as permission denied.
        if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
            bRegLicLfd = true;
            SlmLicenseCheck = true;
        }


        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        V2CommonResultResource<String, V2CommonDeleteFail> result = new V2CommonResultResource<>();
        List<String> successList = new ArrayList<>();
        List<V2CommonDeleteFail> failList = new ArrayList<>();

        AbilityUtils ability = new AbilityUtils();
        MenuEntity resultMenu = new MenuEntity();
        resultMenu.setMenuName("scheduleTab");
        ScheduleInterface infoDao = DAOFactory.getScheduleInfoImpl("PREMIUM");

        List<NotificationData> notiDataList = new ArrayList<>();
        String userId = userContainer.getUser().getUser_id();

        // The flags read as they stand: scheduleWrite comes from "Content Schedule Add" and
        // scheduleManage from "Content Schedule Write".
        boolean scheduleWrite = ability.checkAuthority("Content Schedule Add") && SlmLicenseCheck;
        boolean scheduleManage = ability.checkAuthority("Content Schedule Write") && SlmLicenseCheck;

        for (int i = 0; i < programIds.size(); i++) {
            try {
                boolean authority = false;
                // scheduleManage allows any program. Otherwise scheduleWrite also needs a
                // per-program permission check. Because of short-circuiting, that check only runs
                // when scheduleManage is false.
                if (scheduleManage || (scheduleWrite && scheduleMgr.checkProgramPermission(userId, programIds.get(i)))) {
                    authority = true;
                }

                // If has no authority, throw RestServiceException
                if (!authority) {
                    // This throw is caught by the loop's own catch, so the id is recorded as a
                    // failure and the remaining ids are still processed.
                    throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
                }

                NotificationData notiData = null;
                // The notification details are read before the delete call, so they reflect the
                // program as it stood. Any failure here is only logged, which leaves notiData
                // null, and the delete still goes ahead.
                try {
                    ProgramEntity program = scheduleInfo.getProgram(programIds.get(i));
                    String orgName = programGroupInfo.getOrgNameByGroupId(program.getProgram_group_id());
                    notiData = new NotificationData();
                    notiData.setName(program.getProgram_name());
                    notiData.setOrgName(orgName);
                    notiData.setUserName(userId);

                } catch (Exception e) {
                    logger.error(e);
                }

                // When the delete fails, its notiData is never queued, so the mail only lists
                // deleted programs.
                if (!infoDao.deleteSchedule(programIds.get(i), userContainer.getUser().getUser_id(), "")) {
                    throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
                }

                try {
                    if (notiData != null) {
                        notiDataList.add(notiData);
                    } else {
                        logger.error("notiData is null");
                    }
                } catch (Exception ex) {
                    logger.error(ex);
                }

                // This runs after the delete has succeeded and after notiData has been queued. If
                // it throws, the id is reported in the fail list even though it was deleted and
                // still appears in the mail.
                infoDao.updateModifyDate(programIds.get(i));
                successList.add(programIds.get(i));
            } catch (Exception e) {
                logger.error(e);
                V2CommonDeleteFail obj = new V2CommonDeleteFail();
                obj.setId(programIds.get(i));
                obj.setReason(e.getMessage());
                failList.add(obj);
            }
        }

        // One mail covers all successful deletes in the request. It is sent outside the per-id
        // try, so an exception here leaves the method instead of being recorded per id. The event
        // code is passed through as is.
        if (notiDataList.size() > 0) {
            MailUtil.sendContentScheduleEventMail(notiDataList, "02");
        }

        result.setSuccessList(successList);
        result.setFailList(failList);
        return result;
    }

    /**
     * Same flow as delete, but it uses deleteSchedulePerm and event code "04". Beyond the shared
     * pre-check, it applies no license gate, no per-program permission check and no modify-date
     * update.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Add Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public V2CommonResultResource<String, V2CommonDeleteFail> deletePermanently(V2ScheduleDeleteParam resource) throws Exception {

        //has authority at least one of group
        boolean flag = false;
        List<String> programIds = resource.getIds();
        for (int i = 0; i < programIds.size(); i++) {
            if (!V2ContentScheduleValidator.isValidActionAsScheduleEditor(programIds.get(i), RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE)) {
                flag = true;
                break;
            } else {
                try {
                    RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programIds.get(i));
                } catch (Exception ex) {
                    flag = true;
                    break;
                }
            }

        }
        if (flag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE);
        }

        UserContainer userContainer = SecurityUtils.getUserContainer();
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
        User loginUser = SecurityUtils.getLoginUser();
        MenuEntity resultMenu = new MenuEntity();
        V2CommonResultResource<String, V2CommonDeleteFail> result = new V2CommonResultResource<>();

        List<String> successList = new ArrayList<>();
        List<V2CommonDeleteFail> failList = new ArrayList<>();

        resultMenu.setMenuName("scheduleTab");
        ScheduleInterface infoDao = DAOFactory.getScheduleInfoImpl("PREMIUM");

        List<Long> notDeletableHostGroupId_List = new ArrayList<>();
        List<NotificationData> notiDataList = new ArrayList<>();
        for (int i = 0; i < programIds.size(); i++) {
            try {
                NotificationData notiData = null;
                try {
                    ProgramEntity program = scheduleInfo.getProgram(programIds.get(i));
                    notiData = new NotificationData();
                    notiData.setName(program.getProgram_name());
                    // Unlike delete, the organization name comes straight from the program's group
                    // name, with no group lookup.
                    notiData.setOrgName(program.getProgram_group_name());
                    notiData.setUserName(loginUser.getUser_id());
                } catch (Exception e) {
                    logger.error(e);
                }

                // As in delete, the notification details are captured first, and a failed call
                // leaves the id out of the mail.
                if (!infoDao.deleteSchedulePerm(programIds.get(i), userContainer.getUser().getUser_id(), "")) {
                    throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
                }

                try {
                    if (notiData != null) {
                        notiDataList.add(notiData);
                    } else {
                        logger.error("notiData is null");
                    }
                } catch (Exception ex) {
                    logger.error(ex);
                }

                successList.add(programIds.get(i));

            } catch (Exception e) {
                logger.error(e);
                V2CommonDeleteFail obj = new V2CommonDeleteFail();
                obj.setId(programIds.get(i));
                obj.setReason(e.getMessage());
                failList.add(obj);
            }
        }

        if (notiDataList.size() > 0) {
            MailUtil.sendContentScheduleEventMail(notiDataList, "04");
        }

        result.setSuccessList(successList);
        result.setFailList(failList);

        return result;
    }

    /**
     * Creates a frame template from the resource, then reads it back so the caller gets the stored
     * form, including its new id.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public TTV2FrameTemplateResource createUserDefinedFrameTemplate(TTV2FrameTemplateResource resource) throws Exception {
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

        // Compose Entity
        FrameTemplateEntity entity = composeFrameTemplateEntity(resource);

        // Create
        long templateId = scheduleInfo.createFrameTemplate(entity);

        // A negative id is treated as a creation failure.
        if (templateId < 0) {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SCHEDULE_FRAME_TEMPLATE_UPDATE);
        }

        // Need to return create Frame Template
        FrameTemplateEntity newEntity = scheduleInfo.getTemplateEntity(templateId);
        // Creation reported success but the template could not be read back.
        if (newEntity == null) {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SCHEDULE_FRAME_TEMPLATE_NOT_FOUND_UPDATE);
        }
        return parseFrameTemplateEntity(newEntity);
    }

    /**
     * Returns the nine built-in layouts first, fixedFrame0 to fixedFrame8, in this fixed order,
     * followed by the stored templates for this resolution and the caller's organization. The
     * built-ins are always returned, even when nothing is stored.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public List<TTV2FrameTemplateResource> getUserDefinedFrameTemplates(int resolutionWidth, int resolutionHeight) throws SQLException {
        List<TTV2FrameTemplateResource> resources = new ArrayList<>();

        //1 Frame.
        List<TTV2LayoutDivisionFrameInfo> frameInfos = new ArrayList<>();
        // The four numbers are offsets and sizes in percent of the screen, and each layout tiles
        // the full 100 by 100. For example, in the 1x3 layout the heights are 20 + 60 + 20 = 100
        // at tops 0, 20 and 80.
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed", 0F, 0F, 100F, 100F));
        TTV2FrameTemplateResource fixedFrame = createDefaultFrameTemplateResource("fixedFrame0", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        // 1x2 Frame
        frameInfos = new ArrayList<>();
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F, 100F,  50F));
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed",    0F, 50F, 100F, 50F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame1", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        // 2x1 Frame
        frameInfos = new ArrayList<>();
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F,  50F, 100F));
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed", 50F,  0F,  50F, 100F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame2", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        // 1x3 Frame
        frameInfos = new ArrayList<>();
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F, 100F, 20F));
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed",    0F, 20F, 100F, 60F));
        frameInfos.add(createDefaultFrameInfo("Frame 3", "fixed",    0F, 80F, 100F, 20F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame3", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        // 2x2 Frame
        frameInfos = new ArrayList<>();
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F, 50F, 50F));
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed",   50F,  0F, 50F, 50F));
        frameInfos.add(createDefaultFrameInfo("Frame 3", "fixed",    0F, 50F, 50F, 50F));
        frameInfos.add(createDefaultFrameInfo("Frame 4", "fixed",   50F, 50F, 50F, 50F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame4", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        //+ Frame
        frameInfos = new ArrayList<>();
        // The top row splits 30 + 70 across a height of 70, and the bottom frame fills the
        // remaining 30 over the full width.
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F, 30F, 70F));
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed",   30F,  0F, 70F, 70F));
        frameInfos.add(createDefaultFrameInfo("Frame 3", "fixed",    0F, 70F, 100F, 30F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame5", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        //r Frame
        frameInfos = new ArrayList<>();
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F, 70F, 70F));
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed",    0F, 70F, 70F, 30F));
        frameInfos.add(createDefaultFrameInfo("Frame 3", "fixed",   70F,  0F, 30F, 100F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame6", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        // l Frame
        frameInfos = new ArrayList<>();
        // Frame 2 is added before Frame 1 here. The list order, not the name, decides the order
        // the frames are returned in.
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed",    0F, 30F, 70F, 70F));
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F, 100F, 30F));
        frameInfos.add(createDefaultFrameInfo("Frame 3", "fixed",   70F, 30F, 30F, 70F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame7", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        // ' Frame
        frameInfos = new ArrayList<>();
        frameInfos.add(createDefaultFrameInfo("Frame 1", "fixed",    0F,  0F, 30F, 100F));
        frameInfos.add(createDefaultFrameInfo("Frame 2", "fixed",   30F,  0F, 70F, 70F));
        frameInfos.add(createDefaultFrameInfo("Frame 3", "fixed",   30F, 70F, 70F, 30F));
        fixedFrame = createDefaultFrameTemplateResource("fixedFrame8", "fixed", resolutionWidth, resolutionHeight);
        fixedFrame.setFrameInfos(frameInfos);
        resources.add(fixedFrame);

        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String organization = userContainer.getUser().getOrganization();
        // For example, 1920 by 1080 becomes "1920*1080", which is the key the stored templates are
        // filtered by.
        String resolution = getFormattedResolution(resolutionWidth, resolutionHeight);
        List<FrameTemplateEntity> frameTemplateList = null;
        // "ALL" and the caller's organization are passed through as is. The stored results are
        // appended after the built-in layouts.
        frameTemplateList = scheduleInfo.getFrameTemplates("ALL", resolution, organization);

        for (FrameTemplateEntity templateEntity : frameTemplateList) {
            TTV2FrameTemplateResource resource = parseFrameTemplateEntity(templateEntity);
            resources.add(resource);
        }

        return resources;
    }

    /**
     * Plain "%d*%d" formatting with no padding or separators, so the output must match how stored
     * templates record their resolution.
     */
    private String getFormattedResolution(int width, int height) {
        return String.format("%d*%d", width, height);
    }

}
