/*
 * Implements the system REST service: it builds the three-level navigation menu, returns sign-on
 * parameters for the Insight and Rule Manager servers, reports version, server time, selected
 * config values and content download throttling, runs and repairs database scheme checks, and
 * reads or stores the login page image. getMenu and getMenus turn CommonConfig license keys and
 * the SlmLicenseManager end-of-service date into flags, combine them with the login user's
 * authorities, and call private builders that nest V2L2MenuResource and V2L3MenuResource lists.
 * With onlyMenu false those builders also query DAOs for badge counts. The scheme check methods
 * share stored results that checking rebuilds and resolving clears.
 */
package com.samsung.magicinfo.restapi.system.service;

import com.google.common.base.Enums;
import com.google.common.hash.Hashing;
import com.google.gson.Gson;
import com.samsung.common.cache.CacheFactory;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.ExternalSystemUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.role.dao.AbilityDao;
import com.samsung.magicinfo.framework.scheduler.dao.MessageGroupDao;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.DbSchemeDao;
import com.samsung.magicinfo.framework.setup.dao.InsightServerDao;
import com.samsung.magicinfo.framework.setup.dao.LoginPageDao;
import com.samsung.magicinfo.framework.setup.entity.DbSchemeCheckEntity;
import com.samsung.magicinfo.framework.setup.entity.DbSchemeEntity;
import com.samsung.magicinfo.framework.setup.entity.InsightServerEntity;
import com.samsung.magicinfo.framework.setup.entity.LoginPageEntity;
import com.samsung.magicinfo.framework.setup.manager.EslServerInfo;
import com.samsung.magicinfo.framework.setup.manager.EslServerInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.system.dao.DatabaseManagerDao;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.file.FileUploadCommonHelper;
import com.samsung.magicinfo.protocol.queue.ContentDownload;
import com.samsung.magicinfo.protocol.queue.ContentDownloadPool;
import com.samsung.magicinfo.protocol.util.TimeUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonKeyValueResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.config.V2InsightServerSettings;
import com.samsung.magicinfo.restapi.system.model.V2ContentDownloadThrottling;
import com.samsung.magicinfo.restapi.system.model.V2DbSchemeResource;
import com.samsung.magicinfo.restapi.system.model.V2InsightSystemInfoResource;
import com.samsung.magicinfo.restapi.system.model.V2L1MenuResource;
import com.samsung.magicinfo.restapi.system.model.V2L2MenuResource;
import com.samsung.magicinfo.restapi.system.model.V2L3MenuResource;
import com.samsung.magicinfo.restapi.system.model.V2LoginConfigResource;
import com.samsung.magicinfo.restapi.system.model.V2MagicInfoConfigResource;
import com.samsung.magicinfo.restapi.system.model.V2MagicInfoVersionResource;
import com.samsung.magicinfo.restapi.system.model.V2RuleManagerSystemInfoResource;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.TimeZone;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

import sun.awt.image.ToolkitImage;

@Service("V2SystemService")
@Transactional
public class V2SystemServiceImpl implements V2SystemService {
    /**
     * Used only by getInsightSystemInfo, to read the expiration date of a caller-supplied token
     * when computing the Insight session lifetime.
     */
    @Autowired
    TokenUtils tokenUtils;
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * Returns the single top-level menu chosen by menuId, or throws Spring Security's
     * AccessDeniedException when the read permission computed for that menu is false. The license,
     * maintenance and permission flags are derived line for line as in getMenus, so a change to
     * one set of rules has to be repeated in the other to keep both endpoints consistent.
     */
    @Override
    public V2L1MenuResource getMenu(String menuId, Boolean onlyMenu) throws Exception {
        // Every flag starts false, so a license key missing from CommonConfig counts as
        // unregistered.
        boolean isRegisteredLicenseOfLfd = false;
        boolean isRegisteredLicenseOfTizen = false;
        boolean isRegisteredLicenseOfSoc = false;
        boolean isRegisteredLicenseOfAndroid = false;
        boolean isRegisteredLicenseOfSignage = false;
        boolean isRegisteredLicenseOfLite = false;
        boolean isSlmLicenseChecked = false;
        boolean isRegisteredLicenseOfRms = false;
        boolean isSlmMaintLicenseChecked = false;

        // Each key is read twice, once for the null test and once to parse; Boolean.parseBoolean
        // yields true only for the text "true" in any letter case, so values such as "yes" or "1"
        // count as false.
        if (CommonConfig.get("BOOL_REG_LIC_LFD") != null) {
            isRegisteredLicenseOfLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
        }
        if (CommonConfig.get("BOOL_REG_LIC_SOC") != null) {
            isRegisteredLicenseOfSoc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
        }
        if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null) {
            isRegisteredLicenseOfAndroid = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
        }
        if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) {
            isRegisteredLicenseOfSignage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
        }
        if (CommonConfig.get("BOOL_REG_LIC_LITE") != null) {
            isRegisteredLicenseOfLite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
        }
        if (CommonConfig.get("BOOL_REG_LIC_RMS") != null) {
            isRegisteredLicenseOfRms = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_RMS"));
        }
        // Any one device-type license enables the full feature set: the LFD flag is forced true so
        // the schedule and device checks below see it, and isSlmLicenseChecked becomes the gate
        // for the content, schedule, device and statistics menus. With only an RMS license,
        // isSlmLicenseChecked stays false.
        if (isRegisteredLicenseOfSoc || isRegisteredLicenseOfLfd || isRegisteredLicenseOfTizen || isRegisteredLicenseOfAndroid
            || isRegisteredLicenseOfSignage || isRegisteredLicenseOfLite) {

            isRegisteredLicenseOfLfd = true;
            isSlmLicenseChecked = true;

        }

        SlmLicenseManager slmMgr = SlmLicenseManagerImpl.getInstance();
        // A return of 0 means no end-of-service date applies, so maintenance counts as valid. Any
        // other value is read as epoch milliseconds; the method is called again for the Date and
        // for the log line, so all three calls are expected to return the same value.
        if (slmMgr.chkValidationOfServerVersion() == 0L) {
            isSlmMaintLicenseChecked = true;
        } else {
            final Date endOfService = new Date(slmMgr.chkValidationOfServerVersion());        // 만료일
            // Logged at error level on every call that has an end date; the line reads as the end
            // date followed by true when that date has already passed.
            logger.error((new Date(slmMgr.chkValidationOfServerVersion())) + ", " + (new Date().after(endOfService)));

            // For example, an end date one day in the past makes after() true, and
            // isSlmMaintLicenseChecked then blocks every licensed menu below even for users
            // holding the authorities.
            if (new Date().after(endOfService)) {
                isSlmMaintLicenseChecked = false;
            } else {
                // 날짜가 남아있을 경우 true
                isSlmMaintLicenseChecked = true;
            }
        }

        // Each canRead flag combines authority checks by name with the license flags, so a user
        // holding the authority but with an expired maintenance date still gets false.
        AbilityUtils ability = new AbilityUtils();
        boolean canReadContent = (ability.checkAuthority("Content Read") || ability.checkAuthority("Content Log")) && isSlmLicenseChecked && isSlmMaintLicenseChecked;
        // Schedule access needs one of three schedule authorities and the LFD flag; the single &
        // evaluates both sides but gives the same result as && for booleans.
        boolean canReadSchedule =
            ((ability.checkAuthority("Content Schedule Read") || ability.checkAuthority("Message Schedule Read") || ability.checkAuthority("Schedule Log"))
                & isRegisteredLicenseOfLfd) && isSlmLicenseChecked && isSlmMaintLicenseChecked;
        boolean canReadDevice = (ability.checkAuthority("Device Read") & isRegisteredLicenseOfLfd || ability.checkAuthority("Device Log Read")) && isSlmLicenseChecked
            && isSlmMaintLicenseChecked;
        // User and role menus depend only on authority, never on a license or maintenance flag.
        boolean canReadUser = ability.checkAuthority("User Read") || ability.checkAuthority("Role Read");
        boolean canReadStatistics = ability.checkAuthority("Statistics Manage") && isSlmLicenseChecked && isSlmMaintLicenseChecked;

        if (!isSlmLicenseChecked && isSlmMaintLicenseChecked && isRegisteredLicenseOfRms & ability.checkAuthority("Device Read") || ability.checkAuthority("Device Log Read")) {
            canReadDevice = true;
        }
        // RMS-only installations: with no device-type license, a valid maintenance date and a
        // registered RMS license, Statistics Manage alone grants the statistics menu even though
        // canReadStatistics above required isSlmLicenseChecked.
        if (!isSlmLicenseChecked && isSlmMaintLicenseChecked && isRegisteredLicenseOfRms & ability.checkAuthority("Statistics Manage")) {
            canReadStatistics = true;
        }


        // menuId is matched without case, so "content" and "CONTENT" take the same branch; a null
        // menuId throws NullPointerException at this call.
        if (menuId.equalsIgnoreCase("RULESET")) {
            if (canReadContent) {
                // RULESET, CONTENT and PLAYLIST share canReadContent, so one authority decision
                // gates all three menus.
                return new V2L1MenuResource("RULESET", canReadContent, makeRuleSetSubmenu(onlyMenu));
            } else {
                throw new AccessDeniedException("Access denied to get menu of RULESET");
            }
        } else if (menuId.equalsIgnoreCase("CONTENT")) {
            if (canReadContent) {
                return new V2L1MenuResource("CONTENT", canReadContent, makeContentSubmenu(onlyMenu));
            } else {
                throw new AccessDeniedException("Access denied to get menu of CONTENT");
            }
        } else if (menuId.equalsIgnoreCase("PLAYLIST")) {
            if (canReadContent) {
                return new V2L1MenuResource("PLAYLIST", canReadContent, makePlaylistSubmenu());
            } else {
                throw new AccessDeniedException("Access denied to get menu of PLAYLIST");
            }
        } else if (menuId.equalsIgnoreCase("SCHEDULE")) {
            if (canReadSchedule) {
                return new V2L1MenuResource("SCHEDULE", canReadSchedule, makeScheduleSubmenu(onlyMenu));
            } else {
                throw new AccessDeniedException("Access denied to get menu of SCHEDULE");
            }
        } else if (menuId.equalsIgnoreCase("DEVICE")) {
            if (canReadDevice) {
                return new V2L1MenuResource("DEVICE", canReadDevice, makeDeviceSubmenu(onlyMenu));
            } else {
                throw new AccessDeniedException("Access denied to get menu of DEVICE");
            }
        } else if (menuId.equalsIgnoreCase("STATISTICS")) {
            if (canReadStatistics) {
                // STATISTICS receives the license flag instead of onlyMenu; its submenu never
                // carries badge counts.
                return new V2L1MenuResource("STATISTICS", canReadStatistics, makeStatisticsSubmenu(isSlmLicenseChecked));
            } else {
                throw new AccessDeniedException("Access denied to get menu of STATISTICS");
            }
        } else if (menuId.equalsIgnoreCase("USER")) {
            if (canReadUser) {
                return new V2L1MenuResource("USER", canReadUser, makeUserSubmenu(onlyMenu));
            } else {
                throw new AccessDeniedException("Access denied to get menu of USER");
            }
        } else if (menuId.equalsIgnoreCase("SETTING")) {
            // SETTING and INSIGHT are returned enabled without any permission check here; the
            // SETTING children carry their own role checks, and INSIGHT has no submenu.
            return new V2L1MenuResource("SETTING", true, makeSettingSubmenu());
        } else if (menuId.equalsIgnoreCase("INSIGHT")) {
            return new V2L1MenuResource("INSIGHT", true, null);
        }

        // Reached only for an id matching none of the names above; the caller gets null rather
        // than an exception.
        return null;
    }


    /**
     * Builds the whole top-level menu list, marking each entry enabled or disabled instead of
     * throwing like getMenu. Every submenu builder runs even for disabled entries, so with
     * onlyMenu false the badge queries execute for menus the user cannot open. INSIGHT,
     * ELECTRONIC_LABELS and RULE_MANAGER are added only when their conditions hold, so the list
     * length varies between users and installations.
     */
    @Override
    public List<V2L1MenuResource> getMenus(Boolean onlyMenu) throws Exception {
        boolean isRegisteredLicenseOfLfd = false;
        boolean isRegisteredLicenseOfTizen = false;
        boolean isRegisteredLicenseOfSoc = false;
        boolean isRegisteredLicenseOfAndroid = false;
        boolean isRegisteredLicenseOfSignage = false;
        boolean isRegisteredLicenseOfLite = false;
        boolean isSlmLicenseChecked = false;
        boolean isRegisteredLicenseOfRms = false;
        boolean isSlmMaintLicenseChecked = false;

        if (CommonConfig.get("BOOL_REG_LIC_LFD") != null) {
            isRegisteredLicenseOfLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
        }
        if (CommonConfig.get("BOOL_REG_LIC_SOC") != null) {
            isRegisteredLicenseOfSoc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
        }
        if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null) {
            isRegisteredLicenseOfAndroid = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
        }
        if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) {
            isRegisteredLicenseOfSignage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
        }
        if (CommonConfig.get("BOOL_REG_LIC_LITE") != null) {
            isRegisteredLicenseOfLite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
        }
        if (CommonConfig.get("BOOL_REG_LIC_RMS") != null) {
            isRegisteredLicenseOfRms = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_RMS"));
        }

        if (isRegisteredLicenseOfSoc || isRegisteredLicenseOfLfd || isRegisteredLicenseOfTizen || isRegisteredLicenseOfAndroid
            || isRegisteredLicenseOfSignage || isRegisteredLicenseOfLite) {

            isRegisteredLicenseOfLfd = true;
            isSlmLicenseChecked = true;

        }

        SlmLicenseManager slmMgr = SlmLicenseManagerImpl.getInstance();
        if (slmMgr.chkValidationOfServerVersion() == 0L) {
            isSlmMaintLicenseChecked = true;
        } else {
            final Date endOfService = new Date(slmMgr.chkValidationOfServerVersion());        // 만료일
            logger.error((new Date(slmMgr.chkValidationOfServerVersion())) + ", " + (new Date().after(endOfService)));

            if (new Date().after(endOfService)) {
                isSlmMaintLicenseChecked = false;
            } else {
                // 날짜가 남아있을 경우 true
                isSlmMaintLicenseChecked = true;
            }
        }

        AbilityUtils ability = new AbilityUtils();
        boolean canReadContent = (ability.checkAuthority("Content Read") || ability.checkAuthority("Content Log")) && isSlmLicenseChecked && isSlmMaintLicenseChecked;
        boolean canReadSchedule =
            ((ability.checkAuthority("Content Schedule Read") || ability.checkAuthority("Message Schedule Read") || ability.checkAuthority("Schedule Log"))
                & isRegisteredLicenseOfLfd) && isSlmLicenseChecked && isSlmMaintLicenseChecked;
        boolean canReadDevice = (ability.checkAuthority("Device Read") & isRegisteredLicenseOfLfd || ability.checkAuthority("Device Log Read")) && isSlmLicenseChecked
            && isSlmMaintLicenseChecked;
        boolean canReadUser = ability.checkAuthority("User Read") || ability.checkAuthority("Role Read");
        boolean canReadStatistics = ability.checkAuthority("Statistics Manage") && isSlmLicenseChecked && isSlmMaintLicenseChecked;

        if (!isSlmLicenseChecked && isSlmMaintLicenseChecked && isRegisteredLicenseOfRms & ability.checkAuthority("Device Read") || ability.checkAuthority("Device Log Read")) {
            canReadDevice = true;
        }
        if (!isSlmLicenseChecked && isSlmMaintLicenseChecked && isRegisteredLicenseOfRms & ability.checkAuthority("Statistics Manage")) {
            canReadStatistics = true;
        }

        // isEnableInsight decides whether the INSIGHT entry appears at all; isActiveInsight only
        // travels inside that entry as its fourth constructor argument.
        boolean isEnableInsight = false;
        boolean isActiveInsight = false;

        User loginUser = SecurityUtils.getUserContainer().getUser();
        AbilityDao abilityDao = new AbilityDao();
        // hasAbilityByUserId returns a count, so one or more means the user holds Insight Read
        // Authority; unlike the AbilityUtils checks above, this asks the DAO with the user id
        // directly, and the license and maintenance flags must also hold.
        int abilityCount = abilityDao.hasAbilityByUserId(loginUser.getUser_id(), "Insight Read Authority");
        if (abilityCount >= 1 && isSlmLicenseChecked && isSlmMaintLicenseChecked) {
            isEnableInsight = true;
        }

        InsightServerDao insightServerDao = new InsightServerDao();
        InsightServerEntity insightServerEntity = insightServerDao.getInsightServerInfo();
        // A missing Insight server row leaves isActiveInsight false.
        if (null != insightServerEntity) {
            if (insightServerEntity.isUse_server()) {
                isActiveInsight = true;
            }
        }


        // Insertion order is the order of the returned list: CONTENT, PLAYLIST, RULESET, SCHEDULE,
        // DEVICE, STATISTICS, optional INSIGHT, USER, SETTING, then optional ELECTRONIC_LABELS and
        // RULE_MANAGER.
        List<V2L1MenuResource> menus = new ArrayList<>();

        menus.add(new V2L1MenuResource("CONTENT", canReadContent, makeContentSubmenu(onlyMenu)));
        menus.add(new V2L1MenuResource("PLAYLIST", canReadContent, makePlaylistSubmenu()));
        menus.add(new V2L1MenuResource("RULESET", canReadContent, makeRuleSetSubmenu(onlyMenu)));
        menus.add(new V2L1MenuResource("SCHEDULE", canReadSchedule, makeScheduleSubmenu(onlyMenu)));
        menus.add(new V2L1MenuResource("DEVICE", canReadDevice, makeDeviceSubmenu(onlyMenu)));
        menus.add(new V2L1MenuResource("STATISTICS", canReadStatistics, makeStatisticsSubmenu(isSlmLicenseChecked)));

        if (isEnableInsight) {
            menus.add(new V2L1MenuResource("INSIGHT", true, null, isActiveInsight));
        }
        menus.add(new V2L1MenuResource("USER", canReadUser, makeUserSubmenu(onlyMenu)));
        menus.add(new V2L1MenuResource("SETTING", true, makeSettingSubmenu()));

        // Electronic label lookup failures are caught and only logged, so an error here drops the
        // ELECTRONIC_LABELS entry instead of failing the whole menu request.
        try {
            UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
            EslServerInfo eslServerInfo = EslServerInfoImpl.getInstance();

            long orgId = userGroupDao.getOrgGroupIdByName(SecurityUtils.getLoginUserOrganization());

            // The enable flag is a Boolean that may be null; null and false both omit the entry.
            Boolean isEnabled = eslServerInfo.getEnableEslServerByOrgId(orgId);
            if (isEnabled != null && isEnabled) {
                menus.add(new V2L1MenuResource("ELECTRONIC_LABELS", true));
            }
        } catch (Exception e) {
            logger.error(e);
        }

        //Rule Manager
        if (CommonConfig.get("rulemanager.enable") != null && CommonConfig.get("rulemanager.enable").equals("true")) {
            // RULE_MANAGER needs three things: the global rulemanager.enable key equal to exactly
            // "true" (case-sensitive), the organization's RM_ENABLE setting, and either the
            // RuleManager HQ or RuleManager Store authority.
            ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

            long orgId = userGroupInfo.getOrgGroupIdByName(SecurityUtils.getLoginUserOrganization());
            Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
            // A missing RM_ENABLE falls back to the text "false"; the value is turned to text and
            // parsed with Boolean.valueOf, so a stored Boolean true or the string "true" in any
            // case both enable it.
            String rmEnable = ((infoMap.get("RM_ENABLE") != null) ? infoMap.get("RM_ENABLE") : "false").toString();
            boolean orgRmEnable = Boolean.valueOf(rmEnable);

            if (orgRmEnable && (ability.checkAuthority("RuleManager HQ") || ability.checkAuthority("RuleManager Store"))) {
                menus.add(new V2L1MenuResource("RULE_MANAGER", true));
            }
        }

        return menus;
    }

    /**
     * Returns the same four always-enabled entries for every caller, with LIBRARY_MANAGER holding
     * the condition and play library pages as its third level.
     */
    private List<V2L2MenuResource> makeRuleSetSubmenu(Boolean onlyMenu) {
        List<V2L3MenuResource> libraryManagerSubmenus = new ArrayList<>();
        libraryManagerSubmenus.add(new V2L3MenuResource("LIBRARY_MANAGER_CONDITION", true));
        libraryManagerSubmenus.add(new V2L3MenuResource("LIBRARY_MANAGER_PLAY", true));

        List<V2L2MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L2MenuResource("ALL_RULESET", true));
        submenus.add(new V2L2MenuResource("RULESET_BY_GROUP", true));
        submenus.add(new V2L2MenuResource("LIBRARY_MANAGER", true, libraryManagerSubmenus));
        submenus.add(new V2L2MenuResource("RULESET_RECYCLE_BIN", true));

        return submenus;
    }

    /**
     * Both branches return the same seven entries in the same order; onlyMenu only decides whether
     * UNAPPROVED_CONTENT carries a badge count from a content query. Unboxing a null onlyMenu
     * throws NullPointerException at the branch.
     */
    private List<V2L2MenuResource> makeContentSubmenu(Boolean onlyMenu) throws SQLException, ConfigException {
        AbilityUtils ability = new AbilityUtils();
        boolean isContentManager = ability.checkAuthority("Content Manage");

        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        // The organization name is resolved to its group id, whose server settings hold the
        // per-organization content approval switch.
        String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();
        long orgId = userGroupInfo.getOrgGroupIdByName(orgName);
        Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
        boolean contentsApprovalEnable = false;
        // Approval stays off when the settings map or its key is missing; a present value is cast
        // to boolean, so it has to be stored as a Boolean.
        if (infoMap != null) {
            if (infoMap.get("CONTENTS_APPROVAL_ENABLE") != null) {
                contentsApprovalEnable = (boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE");
            }
        }

        if (onlyMenu) {
            List<V2L2MenuResource> submenus = new ArrayList<>();
            submenus.add(new V2L2MenuResource("ALL_CONTENT", true));
            submenus.add(new V2L2MenuResource("MY_CONTENT", true));
            submenus.add(new V2L2MenuResource("SHARED_CONTENT", true));
            submenus.add(new V2L2MenuResource("BY_USER", isContentManager));
            submenus.add(new V2L2MenuResource("UNAPPROVED_CONTENT", contentsApprovalEnable && ability.isContentApprovalAuthority()));
            submenus.add(new V2L2MenuResource("CONTENT_TEMPLATE", true, makeContentTemplateSubmenu()));
            submenus.add(new V2L2MenuResource("CONTENT_RECYCLE_BIN", true));

            return submenus;

        } else {
            // The badge counts contents in the SUBMITTED list for the login user's id and group,
            // built from the condition keys the content count query reads; the exact role name
            // Server Administrator adds the isServerAdmin flag to that condition.
            String loginUserRoleName = SecurityUtils.getUserContainer().getUser().getRole_name();
            ContentDao contentdao = new ContentDao();

            String creatorId = SecurityUtils.getLoginUser().getUser_id();
            long groupIdOfLoginUser = SecurityUtils.getLoginUser().getGroup_id();

            Map condition = new HashMap<>();
            condition.put("content_type", "CONTENT");
            condition.put("listType", "SUBMITTED");
            condition.put("creatorID", creatorId);
            condition.put("canReadUnshared", true);
            condition.put("groupID", String.valueOf(groupIdOfLoginUser));
            condition.put("isMain", "true");
            condition.put("searchID", "-1");
            if (loginUserRoleName.equals("Server Administrator")) {
                condition.put("isServerAdmin", true);
            }

            int countOfUnapprovedContents = contentdao.getContentListCnt(condition);

            List<V2L2MenuResource> submenus = new ArrayList<>();
            submenus.add(new V2L2MenuResource("ALL_CONTENT", true));
            submenus.add(new V2L2MenuResource("MY_CONTENT", true));
            submenus.add(new V2L2MenuResource("SHARED_CONTENT", true));
            submenus.add(new V2L2MenuResource("BY_USER", isContentManager));
            // The count is attached whether or not the entry is enabled; enabling still requires
            // both the organization's approval switch and the user's content approval authority.
            submenus.add(new V2L2MenuResource("UNAPPROVED_CONTENT", contentsApprovalEnable && ability.isContentApprovalAuthority(), countOfUnapprovedContents));
            submenus.add(new V2L2MenuResource("CONTENT_TEMPLATE", true, makeContentTemplateSubmenu()));
            submenus.add(new V2L2MenuResource("CONTENT_RECYCLE_BIN", true));

            return submenus;
        }
    }

    private List<V2L3MenuResource> makeContentTemplateSubmenu() {
        List<V2L3MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L3MenuResource("CONTENT_TEMPLATE_BY_FOLDER", true));

        return submenus;
    }

    /**
     * Playlist entries need no database lookup; only PLAYLIST_BY_USER depends on the Content
     * Manage authority.
     */
    private List<V2L2MenuResource> makePlaylistSubmenu() {
        AbilityUtils ability = new AbilityUtils();
        boolean isContentManager = ability.checkAuthority("Content Manage");

        List<V2L2MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L2MenuResource("ALL_PLAYLIST", true));
        submenus.add(new V2L2MenuResource("MY_PLAYLIST", true));
        submenus.add(new V2L2MenuResource("PLAYLIST_BY_USER", isContentManager));
        submenus.add(new V2L2MenuResource("PLAYLIST_RECYCLE_BIN", true));

        return submenus;
    }

    /**
     * Each of the three schedule kinds gets its own third-level list; onlyMenu is passed through
     * so their badge queries run only when it is false.
     */
    private List<V2L2MenuResource> makeScheduleSubmenu(Boolean onlyMenu) throws Exception {
        List<V2L2MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L2MenuResource("CONTENT", true, makeContentScheduleSubmenu(onlyMenu)));
        submenus.add(new V2L2MenuResource("MESSAGE", true, makeMessageScheduleSubmenu(onlyMenu)));
        submenus.add(new V2L2MenuResource("EVENT", true, makeEventScheduleSubmenu(onlyMenu)));

        return submenus;
    }

    /**
     * With onlyMenu false, the ALL_CONTENT_SCHEDULE badge is computed one of three ways, chosen by
     * the login user's group id and isMu flag.
     */
    private List<V2L3MenuResource> makeContentScheduleSubmenu(Boolean onlyMenu) throws SQLException {
        if (onlyMenu) {
            List<V2L3MenuResource> submenus = new ArrayList<>();
            submenus.add(new V2L3MenuResource("ALL_CONTENT_SCHEDULE", true));
            submenus.add(new V2L3MenuResource("CONTENT_SCHEDULE_BY_GROUP", true));
            submenus.add(new V2L3MenuResource("CONTENT_SCHEDULE_RECYCLE_BIN", true));

            return submenus;

        } else {
            int badgeCount = 0;
            // A group id below 1 selects schedule counts: a user with isMu set counts schedules of
            // its own organization by name, everyone else counts all schedules. Otherwise the
            // organization's program count is taken with 0 as the group id argument.
            if (SecurityUtils.getLoginUser().getGroup_id() < 1) {
                ScheduleInfo info = ScheduleInfoImpl.getInstance();
                if (SecurityUtils.getLoginUser().isMu()) {
                    String orgName = SecurityUtils.getLoginUser().getOrganization();
                    badgeCount = (int) info.getAllScheduleCount(orgName);
                } else {
                    badgeCount = CommonUtils.safeLongToInt(info.getAllScheduleCount());
                }
            } else {
                ProgramGroupInfo groupInfo = ProgramGroupInfoImpl.getInstance();
                int organizationId = groupInfo.getOrganizationIdByName(SecurityUtils.getLoginUser().getOrganization());
                badgeCount = CommonUtils.safeLongToInt(groupInfo.getTotalOrganizationProgramCountByGroupId(0L, organizationId));
            }

            List<V2L3MenuResource> submenus = new ArrayList<>();
            submenus.add(new V2L3MenuResource("ALL_CONTENT_SCHEDULE", true, badgeCount));
            submenus.add(new V2L3MenuResource("CONTENT_SCHEDULE_BY_GROUP", true));
            submenus.add(new V2L3MenuResource("CONTENT_SCHEDULE_RECYCLE_BIN", true));

            return submenus;
        }
    }

    /**
     * With onlyMenu false, the ALL_MESSAGE_SCHEDULE badge is the global message schedule count for
     * server administrators, and otherwise a sum over the root message groups the user can reach.
     */
    private List<V2L3MenuResource> makeMessageScheduleSubmenu(Boolean onlyMenu) throws SQLException {
        if (onlyMenu) {
            List<V2L3MenuResource> submenus = new ArrayList<>();
            submenus.add(new V2L3MenuResource("ALL_MESSAGE_SCHEDULE", true));
            submenus.add(new V2L3MenuResource("MESSAGE_SCHEDULE_BY_GROUP", true));
            submenus.add(new V2L3MenuResource("MESSAGE_SCHEDULE_RECYCLE_BIN", true));

            return submenus;

        } else {
            MessageInfo messageInfo = MessageInfoImpl.getInstance();
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

            int badgeCount = 0;
            if (RoleUtils.isServerAdminRole(SecurityUtils.getLoginUser())) {
                badgeCount = CommonUtils.safeLongToInt(messageInfo.getAllScheduleCount());

            } else {
                List<MessageGroup> lists = new ArrayList<>();
                MessageGroupDao messageGroupDao = new MessageGroupDao();

                // Users whose root group id is 0 and who manage user groups collect root message
                // groups by each managed group's name; with no managed groups, or with a nonzero
                // root group id, the user's own organization name is used.
                if (SecurityUtils.getLoginUser().getRoot_group_id() == 0) {
                    List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(SecurityUtils.getLoginUser().getUser_id());
                    if (manageGroupList != null && manageGroupList.size() > 0) {
                        for (UserGroup userGroup : manageGroupList) {
                            lists.addAll(messageGroupDao.getRootGroupById(userGroup.getGroup_name()));
                        }
                    } else {
                        lists = messageGroupDao.getRootGroupById(SecurityUtils.getLoginUser().getOrganization());
                    }

                } else {
                    lists = messageGroupDao.getRootGroupById(SecurityUtils.getLoginUser().getOrganization());
                }

                // The badge adds the size of each root group's child message list, e.g. two root
                // groups with 3 and 4 child messages give 7.
                for (MessageGroup group : lists) {
                    List list = messageGroupDao.getChildMessageCount(group.getGroup_id().intValue(), true);
                    badgeCount += list.size();
                }
            }

            List<V2L3MenuResource> submenus = new ArrayList<>();
            submenus.add(new V2L3MenuResource("ALL_MESSAGE_SCHEDULE", true, badgeCount));
            submenus.add(new V2L3MenuResource("MESSAGE_SCHEDULE_BY_GROUP", true));
            submenus.add(new V2L3MenuResource("MESSAGE_SCHEDULE_RECYCLE_BIN", true));

            return submenus;
        }
    }

    /**
     * Same selection rules as the message schedule badge, but counts come directly from
     * EventInfo.getAllScheduleCount by group or organization name instead of summing child lists;
     * two managed groups holding 5 and 2 event schedules give a badge of 7.
     */
    private List<V2L3MenuResource> makeEventScheduleSubmenu(Boolean onlyMenu) throws Exception {
        if (onlyMenu) {
            List<V2L3MenuResource> submenus = new ArrayList<>();
            submenus.add(new V2L3MenuResource("ALL_EVENT_SCHEDULE", true));
            submenus.add(new V2L3MenuResource("EVENT_SCHEDULE_BY_GROUP", true));
            submenus.add(new V2L3MenuResource("EVENT_SCHEDULE_RECYCLE_BIN", true));
            submenus.add(new V2L3MenuResource("EVENT_SCHEDULE_MANAGER", true));

            return submenus;

        } else {
            EventInfo eventInfo = EventInfoImpl.getInstance();
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

            int badgeCount = 0;
            if (RoleUtils.isServerAdminRole(SecurityUtils.getLoginUser())) {
                badgeCount = CommonUtils.safeLongToInt(eventInfo.getAllScheduleCount());

            } else {
                if (SecurityUtils.getLoginUser().getRoot_group_id() == 0) {
                    List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(SecurityUtils.getLoginUser().getUser_id());
                    if (manageGroupList != null && manageGroupList.size() > 0) {
                        for (UserGroup userGroup : manageGroupList) {
                            badgeCount += CommonUtils.safeLongToInt(eventInfo.getAllScheduleCount(userGroup.getGroup_name()));
                        }
                    } else {
                        badgeCount = CommonUtils.safeLongToInt(eventInfo.getAllScheduleCount(SecurityUtils.getLoginUser().getOrganization()));
                    }

                } else {
                    badgeCount = CommonUtils.safeLongToInt(eventInfo.getAllScheduleCount(SecurityUtils.getLoginUser().getOrganization()));
                }
            }

            List<V2L3MenuResource> submenus = new ArrayList<>();
            submenus.add(new V2L3MenuResource("ALL_EVENT_SCHEDULE", true, badgeCount));
            submenus.add(new V2L3MenuResource("EVENT_SCHEDULE_BY_GROUP", true));
            submenus.add(new V2L3MenuResource("EVENT_SCHEDULE_RECYCLE_BIN", true));
            submenus.add(new V2L3MenuResource("EVENT_SCHEDULE_MANAGER", true));

            return submenus;
        }
    }

    /**
     * Device entries in fixed order; NOTIFICATIONS, SOFTWARE_UPDATE and CUSTOMIZE come from
     * helpers that build the whole second-level entry, because each also decides its own enabled
     * flag.
     */
    private List<V2L2MenuResource> makeDeviceSubmenu(Boolean onlyMenu) throws Exception {
        // RMS_MODE counts as on only when present and parsing to true; the same test is repeated
        // in makeNotificationMenu, makeStatisticsOfContentMenu and makeSettingSubmenu.
        boolean isRmsMode = CommonConfig.get("RMS_MODE") != null && Boolean.parseBoolean(CommonConfig.get("RMS_MODE"));
        boolean isRootGroup = SecurityUtils.getLoginUser().getRoot_group_id() == 0;

        List<V2L2MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L2MenuResource("DEVICE", true, makeDeviceListSubmenu(onlyMenu)));
        submenus.add(new V2L2MenuResource("DEVICE_HEALTH", true, makeDeviceHealthSubmenu()));
        submenus.add(makeNotificationMenu(onlyMenu));
        submenus.add(makeSoftwareUpdateMenu());
        submenus.add(new V2L2MenuResource("PRESET_MANAGEMENT", true));
        submenus.add(makeCustomizeSubmenu());
        // I_PLAYER_REMOTE_JOB is enabled only outside RMS mode and for users whose root group id
        // is 0.
        boolean z = !isRmsMode && isRootGroup;
        submenus.add(new V2L2MenuResource("I_PLAYER_REMOTE_JOB", z));

        return submenus;
    }

    /**
     * Counts unapproved devices the given user may see. Server administrators and members of the
     * organization named ROOT get the unfiltered count, requested by passing null; other users are
     * limited to device groups chosen one of two ways by the organization's device permission
     * setting.
     */
    private int getUnapprovedDeviceCountByUser(User user) throws SQLException {
        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        if (RoleUtils.isServerAdminRole(user) || user.getOrganization().equals("ROOT")) {
            return deviceDao.getNonApprovalDeviceCount(null);

        } else {
            ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();

            int res = 0;
            DeviceGroupInfo deviceGroup = DeviceGroupInfoImpl.getInstance();
            long loginUserOrgId = SecurityUtils.getLoginUserOrganizationId();

            // When the organization restricts devices by permission, only groups the user is
            // explicitly authorized for are counted, and an empty authorization list returns 0
            // without a query; otherwise the groups come from DeviceUtils for the user as
            // organization manager.
            boolean hasDevicePermission = serverSetupDao.checkPermissionsDeviceByOrgId(loginUserOrgId);
            if (hasDevicePermission) {
                List<Long> permissionDeviceGroupList = deviceGroup.getAllAuthorityDeviceGroups(user.getUser_id());
                if (!permissionDeviceGroupList.isEmpty()) {
                    res = deviceGroup.getUnapprovedDeviceCountByUser(permissionDeviceGroupList);
                }

            } else {
                List<Long> groupIds = DeviceUtils.getGroupIdsByOrgManagerUserId(loginUserOrgId, user.getUser_id());
                res = deviceGroup.getUnapprovedDeviceCountByUser(groupIds);
            }

            return res;
        }
    }

    /**
     * UNAPPROVED_DEVICE is always listed and enabled only with device approval permission; with
     * onlyMenu false its badge is computed only when enabled, so users without that permission
     * trigger no unapproved-device query.
     */
    private List<V2L3MenuResource> makeDeviceListSubmenu(Boolean onlyMenu) throws SQLException {
        boolean hasDeviceApprovalPermission = SecurityUtils.checkDeviceApprovalPermission();

        if (onlyMenu) {
            List<V2L3MenuResource> submenus = new ArrayList<>();
            submenus.add(new V2L3MenuResource("ALL_DEVICE", true));
            submenus.add(new V2L3MenuResource("DEVICE_BY_GROUP", true));
            if (hasDeviceApprovalPermission) {
                submenus.add(new V2L3MenuResource("UNAPPROVED_DEVICE", true));
            } else {
                submenus.add(new V2L3MenuResource("UNAPPROVED_DEVICE", false));
            }

            return submenus;

        } else {
            DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
            DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();

            User user = SecurityUtils.getUserContainer().getUser();
            String userId = user.getUser_id();
            String roleName = user.getRole_name();
            String orgName = user.getOrganization();
            // The ALL_DEVICE badge is scoped by the organization's device group id and by whether
            // the user's role and id grant group-based device authority.
            Long groupId = deviceGroupInfo.getOrganGroupIdByName(orgName);

            boolean isDeviceGroupAuth = false;
            if (DeviceUtils.isDeviceGroupAuth(roleName, userId)) {
                isDeviceGroupAuth = true;
            }

            int badgeCountOfAllDevice = deviceDao.getCountDeviceAll(userId, groupId, isDeviceGroupAuth);

            List<V2L3MenuResource> submenus = new ArrayList<>();
            submenus.add(new V2L3MenuResource("ALL_DEVICE", true, badgeCountOfAllDevice));
            submenus.add(new V2L3MenuResource("DEVICE_BY_GROUP", true));
            if (hasDeviceApprovalPermission) {
                int badgeCount = getUnapprovedDeviceCountByUser(user);
                submenus.add(new V2L3MenuResource("UNAPPROVED_DEVICE", true, badgeCount));
            } else {
                submenus.add(new V2L3MenuResource("UNAPPROVED_DEVICE", false));
            }

            return submenus;
        }
    }

    private List<V2L3MenuResource> makeDeviceHealthSubmenu() {
        List<V2L3MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L3MenuResource("DEVICE_HEALTH_ERROR", true));
        submenus.add(new V2L3MenuResource("DEVICE_HEALTH_WARNING", true));
        submenus.add(new V2L3MenuResource("DEVICE_HEALTH_RESOLVED", true));

        return submenus;
    }


    /**
     * Returns the complete NOTIFICATIONS entry. In RMS mode the four content and schedule related
     * children are disabled and, when counting, left out of the parent total; TIMEZONE_NOT_SET and
     * INSUFFICIENT_CAPACITY stay enabled in both modes.
     */
    private V2L2MenuResource makeNotificationMenu(Boolean onlyMenu) throws Exception {
        boolean isRmsMode = CommonConfig.get("RMS_MODE") != null && Boolean.parseBoolean(CommonConfig.get("RMS_MODE"));

        if (onlyMenu) {
            List<V2L3MenuResource> submenus = new ArrayList<>();
            submenus.add(new V2L3MenuResource("CONTENT_DOWNLOAD_INCOMPLETE", !isRmsMode));
            submenus.add(new V2L3MenuResource("SCHEDULE_NOT_PUBLISHED", !isRmsMode));
            submenus.add(new V2L3MenuResource("SCHEDULES_TO_EXPIRE", !isRmsMode));
            submenus.add(new V2L3MenuResource("PLAYLIST_TO_EXPIRE", !isRmsMode));
            submenus.add(new V2L3MenuResource("TIMEZONE_NOT_SET", true));
            submenus.add(new V2L3MenuResource("INSUFFICIENT_CAPACITY", true));

            return new V2L2MenuResource("NOTIFICATIONS", true, submenus);

        } else {
            DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
            DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
            ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
            ScheduleInfo scheduleDao = ScheduleInfoImpl.getInstance();
            ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
            PlaylistInfo playListDao = PlaylistInfoImpl.getInstance();

            Calendar c = Calendar.getInstance();
            c.setTime(new java.util.Date());
            // stopDate comes from DateUtils.setDate with argument 2 and bounds the schedule and
            // playlist expiry counts below.
            String stopDate = DateUtils.setDate(2);

            User user = SecurityUtils.getUserContainer().getUser();
            String userId = user.getUser_id();
            String roleName = user.getRole_name();
            String orgName = user.getOrganization();
            Long groupId = deviceGroupInfo.getOrganGroupIdByName(orgName);
            // The organization's program group id scopes the schedule and playlist expiry counts,
            // while the device group id scopes the four device counts.
            Long programGroupId = (long) programGroupInfo.getProgramGroupForOrg(orgName);

            boolean isDeviceGroupAuth = DeviceUtils.isDeviceGroupAuth(roleName, userId);

            int badgeCountOfUnsetTimezone = 0;
            int badgeCountOfNotEnoughMemory = 0;
            int badgeCountOfNotPublishedSchedule = 0;
            int badgeCountOfContentPlayingError = 0;
            int badgeCountOfScheduleToBeExpired = 0;
            int badgeCountOfPlaylistToBeExpired = 0;
            int badgeCountOfNotification = 0;

            // Counting is controlled by the settings of organization id 0, not the user's
            // organization; the counts run unless NOTIFICATION_ENABLE is present and false.
            Map infoMap = serverSetupDao.getServerInfoByOrgId(0L);
            if (!infoMap.containsKey("NOTIFICATION_ENABLE") || infoMap.get("NOTIFICATION_ENABLE") == null || (boolean) infoMap.get("NOTIFICATION_ENABLE")) {
                // All six queries share one try block: if, say, the third query throws, the first
                // two counts are kept, the rest stay 0, and the error is only logged.
                try {
                    badgeCountOfUnsetTimezone = deviceDao.getCountTimezoneNotSet(userId, groupId, isDeviceGroupAuth);
                    badgeCountOfNotEnoughMemory = deviceDao.getCountInsufficientCapacity(userId, groupId, isDeviceGroupAuth);
                    badgeCountOfNotPublishedSchedule = deviceDao.getCountScheduleNotPublish(userId, groupId, isDeviceGroupAuth);
                    badgeCountOfContentPlayingError = deviceDao.getCountContentError(userId, groupId, isDeviceGroupAuth);
                    badgeCountOfScheduleToBeExpired = scheduleDao.getCountScheduleToExpire(userId, programGroupId, stopDate, null);
                    badgeCountOfPlaylistToBeExpired = playListDao.getCountPlaylistToExpire(userId, programGroupId, stopDate, null);

                } catch (Exception e) {
                    logger.error("", e);
                }
            }

            // Parent badge totals: in RMS mode only the timezone and capacity counts are summed,
            // e.g. 3 and 2 give 5; otherwise all six are summed, so 3, 2, 1, 4, 0 and 6 give 16.
            if (isRmsMode) {
                badgeCountOfNotification = badgeCountOfUnsetTimezone + badgeCountOfNotEnoughMemory;
            } else {
                badgeCountOfNotification = badgeCountOfUnsetTimezone + badgeCountOfNotEnoughMemory + badgeCountOfNotPublishedSchedule + badgeCountOfContentPlayingError
                    + badgeCountOfScheduleToBeExpired + badgeCountOfPlaylistToBeExpired;
            }

            List<V2L3MenuResource> submenus = new ArrayList<>();
            submenus.add(new V2L3MenuResource("CONTENT_DOWNLOAD_INCOMPLETE", !isRmsMode, badgeCountOfContentPlayingError));
            submenus.add(new V2L3MenuResource("SCHEDULE_NOT_PUBLISHED", !isRmsMode, badgeCountOfNotPublishedSchedule));
            submenus.add(new V2L3MenuResource("SCHEDULES_TO_EXPIRE", !isRmsMode, badgeCountOfScheduleToBeExpired));
            submenus.add(new V2L3MenuResource("PLAYLIST_TO_EXPIRE", !isRmsMode, badgeCountOfPlaylistToBeExpired));
            submenus.add(new V2L3MenuResource("TIMEZONE_NOT_SET", true, badgeCountOfUnsetTimezone));
            submenus.add(new V2L3MenuResource("INSUFFICIENT_CAPACITY", true, badgeCountOfNotEnoughMemory));

            return new V2L2MenuResource("NOTIFICATIONS", true, badgeCountOfNotification, submenus);
        }
    }

    /**
     * SOFTWARE_UPDATE and its two children share one enabled flag. Admin and server admin roles
     * always qualify; any other user, including a null login user, needs the Device Approval or
     * Device Software Update authority.
     */
    private V2L2MenuResource makeSoftwareUpdateMenu() {
        AbilityUtils ability = new AbilityUtils();
        boolean hasDeviceManagerRole = false;
        if (SecurityUtils.getLoginUser() == null
            || !(RoleUtils.isAdminRole(SecurityUtils.getLoginUser()) || RoleUtils.isServerAdminRole(SecurityUtils.getLoginUser()))) {
            hasDeviceManagerRole = ability.checkAuthority("Device Approval");
        } else {
            hasDeviceManagerRole = true;
        }

        boolean hasAuthority = hasDeviceManagerRole || ability.checkAuthority("Device Software Update");

        List<V2L3MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L3MenuResource("SOFTWARE_REGISTER_PUBLISH", hasAuthority));
        submenus.add(new V2L3MenuResource("SOFTWARE_APPLIED_STATUS", hasAuthority));

        return new V2L2MenuResource("SOFTWARE_UPDATE", hasAuthority, submenus);
    }

    /**
     * Same rule as makeSoftwareUpdateMenu, with Device Customize in place of Device Software
     * Update.
     */
    private V2L2MenuResource makeCustomizeSubmenu() {
        AbilityUtils ability = new AbilityUtils();
        boolean hasDeviceManagerRole = false;
        if (SecurityUtils.getLoginUser() == null
            || !(RoleUtils.isAdminRole(SecurityUtils.getLoginUser()) || RoleUtils.isServerAdminRole(SecurityUtils.getLoginUser()))) {
            hasDeviceManagerRole = ability.checkAuthority("Device Approval");
        } else {
            hasDeviceManagerRole = true;
        }
        boolean hasAuthority = hasDeviceManagerRole || ability.checkAuthority("Device Customize");

        List<V2L3MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L3MenuResource("CUSTOMIZE_REGISTER_PUBLISH", hasAuthority));
        submenus.add(new V2L3MenuResource("CUSTOMIZE_APPLIED_STATUS", hasAuthority));

        return new V2L2MenuResource("CUSTOMIZE", hasAuthority, submenus);
    }

    /**
     * SUMMARY and EVENT_TRIGGER follow the device-type license flag passed in by the menu
     * builders, while the device statistics entry is always enabled.
     */
    private List<V2L2MenuResource> makeStatisticsSubmenu(boolean isSlmLicenseChecked) throws ConfigException {
        List<V2L2MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L2MenuResource("SUMMARY", isSlmLicenseChecked));
        submenus.add(new V2L2MenuResource("DEVICE", true, makeStatisticsOfDeviceSubmenu()));
        submenus.add(makeStatisticsOfContentMenu());
        submenus.add(new V2L2MenuResource("EVENT_TRIGGER", isSlmLicenseChecked, makeStatisticsOfEventTriggerSubmenu()));

        return submenus;
    }

    private List<V2L3MenuResource> makeStatisticsOfDeviceSubmenu() {
        User user = SecurityUtils.getUserContainer().getUser();
        // APPROVED_DEVICE is shown only to server administrators, checked here by role name.
        boolean hasServerAdminRole = RoleUtils.isServerAdminRole(user.getRole_name());

        List<V2L3MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L3MenuResource("CONNECTION_STATUS", true));
        submenus.add(new V2L3MenuResource("CONNECTION_HISTORY", true));
        submenus.add(new V2L3MenuResource("APPROVED_DEVICE", hasServerAdminRole));

        return submenus;
    }

    /**
     * The whole content statistics entry is disabled in RMS mode. DETAIL_REPORTS is also disabled
     * when pop.merge.enable equals "false" ignoring case; the value passes through StrUtils.nvl
     * before the comparison.
     */
    private V2L2MenuResource makeStatisticsOfContentMenu() throws ConfigException {
        boolean isRmsMode = CommonConfig.get("RMS_MODE") != null && Boolean.parseBoolean(CommonConfig.get("RMS_MODE"));
        boolean isMergeConfigDisabled = StrUtils.nvl(CommonConfig.get("pop.merge.enable")).equalsIgnoreCase("false");

        List<V2L3MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L3MenuResource("CONTENT_TYPE", !isRmsMode));
        submenus.add(new V2L3MenuResource("PLAY_FREQUENCY", !isRmsMode));
        boolean z = !isRmsMode && !isMergeConfigDisabled;
        submenus.add(new V2L3MenuResource("DETAIL_REPORTS", z));
        submenus.add(new V2L3MenuResource("STORAGE_SPACE_USAGE", !isRmsMode));
        submenus.add(new V2L3MenuResource("PROOF_OF_PLAY_FILE_HISTORY", !isRmsMode));

        return new V2L2MenuResource("CONTENT", !isRmsMode, submenus);
    }

    private List<V2L3MenuResource> makeStatisticsOfEventTriggerSubmenu() {
        List<V2L3MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L3MenuResource("EVENT_TRIGGER_DETAIL_REPORTS", true));

        return submenus;
    }

    /**
     * LDAP sync visibility comes from the server settings of the user's root group id; a null or
     * false LDAP_SYNC_ENABLE disables the sync entry. Both branches list the same seven entries
     * and differ only in the unapproved and withdrawn badges.
     */
    private List<V2L2MenuResource> makeUserSubmenu(Boolean onlyMenu) throws SQLException {
        UserInfo userInfo = UserInfoImpl.getInstance();
        ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();

        User user = SecurityUtils.getUserContainer().getUser();
        String roleName = user.getRole_name();
        Map serverSetupInfoMap = serverSetupInfo.getServerInfoByOrgId(user.getRoot_group_id());
        Boolean ldapSyncEnabledValue = (Boolean) serverSetupInfoMap.get("LDAP_SYNC_ENABLE");
        boolean isLdapSyncEnabled = (ldapSyncEnabledValue != null && ldapSyncEnabledValue);

        if (onlyMenu) {
            List<V2L2MenuResource> submenus = new ArrayList<>();
            submenus.add(new V2L2MenuResource("ALL_USER", true));
            submenus.add(new V2L2MenuResource("USER_BY_GROUP", true));
            submenus.add(new V2L2MenuResource("UNAPPROVED", true));
            submenus.add(new V2L2MenuResource("WITHDRAWN_USERS", true));
            submenus.add(new V2L2MenuResource("ROLE", true));
            // ORGANIZATION_GROUP requires the exact role name Server Administrator, compared with
            // case.
            submenus.add(new V2L2MenuResource("ORGANIZATION_GROUP", roleName.equals("Server Administrator")));
            submenus.add(new V2L2MenuResource("SYNC_LDAP_ORGANIZATION", isLdapSyncEnabled));

            return submenus;

        } else {
            Map<String, Object> map = new HashMap<>();
            // The badge counts are filtered by organization name: for a user with isMu set, the
            // name of its root group is looked up; for others, the user's own organization is
            // used.
            if (user.isMu()) {
                UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
                UserGroup mngOrg = userGroupInfo.getGroupById(user.getRoot_group_id());
                map.put("organization", mngOrg.getGroup_name());

            } else {
                map.put("organization", user.getOrganization());
            }
            int badgeCountOfUnapprovedUser = userInfo.getCountAllNonApprovedUser(map);
            int badgeCountOfWithdrawnUser = userInfo.getCountAllWithdrawalUser(map);

            List<V2L2MenuResource> submenus = new ArrayList<>();
            submenus.add(new V2L2MenuResource("ALL_USER", true));
            submenus.add(new V2L2MenuResource("USER_BY_GROUP", true));
            submenus.add(new V2L2MenuResource("UNAPPROVED", true, badgeCountOfUnapprovedUser));
            submenus.add(new V2L2MenuResource("WITHDRAWN_USERS", true, badgeCountOfWithdrawnUser));
            submenus.add(new V2L2MenuResource("ROLE", true));
            submenus.add(new V2L2MenuResource("ORGANIZATION_GROUP", roleName.equals("Server Administrator")));
            submenus.add(new V2L2MenuResource("SYNC_LDAP_ORGANIZATION", isLdapSyncEnabled));

            return submenus;
        }
    }

    /**
     * Settings entries mix role, authority and configuration checks. Server administrators get
     * server, external server and license entries enabled; admins or holders of Server Setup
     * Manage get only SERVER_MANAGEMENT enabled; others see all four disabled. The last five
     * entries are added for every user, each with its own flag.
     */
    private List<V2L2MenuResource> makeSettingSubmenu() throws ConfigException, SQLException {
        AbilityUtils ability = new AbilityUtils();
        String roleName = SecurityUtils.getUserContainer().getUser().getRole_name();
        boolean hasServerAdminRole = RoleUtils.isServerAdminRole(roleName);
        boolean hasAdminRole = RoleUtils.isAdminRole(roleName);
        boolean canServerSetting = ability.checkAuthority("Server Setup Manage");

        boolean canWriteContent = ability.checkAuthority("Content Write Authority") || ability.checkAuthority("Content Manage Authority");
        boolean canWriteSchedule = ability.checkAuthority("Content Schedule Add Authority") || ability.checkAuthority("Content Schedule Write Authority");
        boolean canWriteDevice = ability.checkAuthority("Device Write Authority") || ability.checkAuthority("Device Approval Authority");

        boolean isRmsMode = CommonConfig.get("RMS_MODE") != null && Boolean.parseBoolean(CommonConfig.get("RMS_MODE"));
        String e2eEnabledValue = CommonConfig.get("e2e.enable");
        boolean isE2EEnabled = e2eEnabledValue != null && e2eEnabledValue.equalsIgnoreCase("true");

        // Tag management opens with any one of server setup, content write, schedule write or
        // device write authority; category management also requires non-RMS mode and either
        // content write or an admin role.
        boolean isTagManagementActivated = canServerSetting || canWriteContent || canWriteSchedule || canWriteDevice;
        boolean isCategoryManagementActivated = !isRmsMode && (canWriteContent || hasAdminRole || hasServerAdminRole);
        boolean isLogManagementActivated = hasAdminRole || canServerSetting;
        boolean isInsightIndexManagementActivated = false;
        boolean isExternalLinkActivated = false;

        ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
        Map infoMap = serverSetupInfo.getServerInfoByOrgId(SecurityUtils.getLoginUserOrganizationId());
        // EXT_LINK_ENABLE is read as text with "false" as default and then parsed, so a missing
        // key or any value other than "true" in some case leaves EXTERNAL_LINK disabled.
        if (infoMap != null) {
            isExternalLinkActivated = Boolean.parseBoolean(infoMap.getOrDefault("EXT_LINK_ENABLE", "false").toString());
        }

        InsightServerDao insightServerDao = new InsightServerDao();
        V2InsightServerSettings insightServerSettings = null;
        InsightServerEntity insightServerEntity = insightServerDao.getInsightServerInfo();
        // Insight index management follows the Insight server's use_server flag; a missing row or
        // a null flag leaves it disabled.
        if (null != insightServerEntity) {
            if (insightServerEntity.isUse_server() != null && insightServerEntity.isUse_server()) {
                isInsightIndexManagementActivated = true;
            } else {
                isInsightIndexManagementActivated = false;
            }
        }


        List<V2L2MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L2MenuResource("MY_ACCOUNT", true, makeSettingMyAccountSubmenu()));
        if (hasServerAdminRole) {
            submenus.add(new V2L2MenuResource("SERVER_MANAGEMENT", true, makeSettingServerManagementSubmenu()));
            submenus.add(new V2L2MenuResource("EXTERNAL_SERVER_MANAGEMENT", true, makeSettingExternalServerManagementSubmenu()));
            submenus.add(new V2L2MenuResource("LICENSE_INFO", true));
            submenus.add(new V2L2MenuResource("E2E_LICENSE_INFO", isE2EEnabled));

        } else if (hasAdminRole || canServerSetting) {
            submenus.add(new V2L2MenuResource("SERVER_MANAGEMENT", true, makeSettingServerManagementSubmenu()));
            // Outside the server administrator branch the external server entry is still listed,
            // disabled, and its children are computed so they come out disabled too.
            submenus.add(new V2L2MenuResource("EXTERNAL_SERVER_MANAGEMENT", false, makeSettingExternalServerManagementSubmenu()));
            submenus.add(new V2L2MenuResource("LICENSE_INFO", false));
            submenus.add(new V2L2MenuResource("E2E_LICENSE_INFO", false));

        } else {
            submenus.add(new V2L2MenuResource("SERVER_MANAGEMENT", false, makeSettingServerManagementSubmenu()));
            submenus.add(new V2L2MenuResource("EXTERNAL_SERVER_MANAGEMENT", false, makeSettingExternalServerManagementSubmenu()));
            submenus.add(new V2L2MenuResource("LICENSE_INFO", false));
            submenus.add(new V2L2MenuResource("E2E_LICENSE_INFO", false));
        }

        // Each child builder receives its parent's activation flag, so children are enabled or
        // disabled together with their parent.
        submenus.add(new V2L2MenuResource("TAG_MANAGEMENT", isTagManagementActivated, makeSettingTagManagementSubmenu(isTagManagementActivated)));
        submenus.add(new V2L2MenuResource("INSIGHT_INDEX_MANAGEMENT", isInsightIndexManagementActivated, makeSettingInsightIndexManagementSubmenu(isInsightIndexManagementActivated)));
        submenus.add(new V2L2MenuResource("CATEGORY_MANAGEMENT", isCategoryManagementActivated));
        submenus.add(new V2L2MenuResource("LOG_MANAGEMENT", isLogManagementActivated, makeSettingLogManagementSubmenu(isLogManagementActivated)));
        submenus.add(new V2L2MenuResource("EXTERNAL_LINK", isExternalLinkActivated));

        return submenus;
    }

    private List<V2L3MenuResource> makeSettingMyAccountSubmenu() {
        List<V2L3MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L3MenuResource("MY_INFORMATION", true));
        submenus.add(new V2L3MenuResource("WITHDRAW_MEMBERSHIP", true));

        return submenus;
    }

    /**
     * Repeats the role checks of makeSettingSubmenu. Only server administrators get
     * SERVICE_HISTORY; the other two branches leave it out, so the list has four entries for
     * server administrators and three for everyone else.
     */
    private List<V2L3MenuResource> makeSettingServerManagementSubmenu() {
        AbilityUtils ability = new AbilityUtils();
        String roleName = SecurityUtils.getUserContainer().getUser().getRole_name();
        boolean hasServerAdminRole = RoleUtils.isServerAdminRole(roleName);
        boolean hasAdminRole = RoleUtils.isAdminRole(roleName);
        boolean canServerSetting = ability.checkAuthority("Server Setup Manage");

        List<V2L3MenuResource> submenus = new ArrayList<>();
        if (hasServerAdminRole) {
            submenus.add(new V2L3MenuResource("SERVER_SETTINGS", true));
            submenus.add(new V2L3MenuResource("DEVICE_SUMMARY", true));
            submenus.add(new V2L3MenuResource("SYSTEM_INFO", true));
            submenus.add(new V2L3MenuResource("SERVICE_HISTORY", true));

        } else if (hasAdminRole || canServerSetting) {
            submenus.add(new V2L3MenuResource("SERVER_SETTINGS", true));
            submenus.add(new V2L3MenuResource("DEVICE_SUMMARY", false));
            submenus.add(new V2L3MenuResource("SYSTEM_INFO", false));

        } else {
            submenus.add(new V2L3MenuResource("SERVER_SETTINGS", false));
            submenus.add(new V2L3MenuResource("DEVICE_SUMMARY", false));
            submenus.add(new V2L3MenuResource("SYSTEM_INFO", false));
        }

        return submenus;
    }

    /**
     * The three external server entries are enabled together, only for server administrators.
     */
    private List<V2L3MenuResource> makeSettingExternalServerManagementSubmenu() throws ConfigException {
        String roleName = SecurityUtils.getUserContainer().getUser().getRole_name();
        boolean hasServerAdminRole = RoleUtils.isServerAdminRole(roleName);

        List<V2L3MenuResource> submenus = new ArrayList<>();
        if (hasServerAdminRole) {
            submenus.add(new V2L3MenuResource("DATALINK_SERVER", true));
            submenus.add(new V2L3MenuResource("EDGE_SERVER", true));
            submenus.add(new V2L3MenuResource("REMOTE_CONTROL_SERVER", true));

        } else {
            submenus.add(new V2L3MenuResource("DATALINK_SERVER", false));
            submenus.add(new V2L3MenuResource("EDGE_SERVER", false));
            submenus.add(new V2L3MenuResource("REMOTE_CONTROL_SERVER", false));
        }

        return submenus;
    }

    /**
     * Both tag children mirror the flag computed by makeSettingSubmenu.
     */
    private List<V2L3MenuResource> makeSettingTagManagementSubmenu(boolean isActivated) {
        List<V2L3MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L3MenuResource("ALL_TAG", isActivated));
        submenus.add(new V2L3MenuResource("TAG_BY_GROUP", isActivated));

        return submenus;
    }

    private List<V2L3MenuResource> makeSettingInsightIndexManagementSubmenu(boolean isActivated) {
        List<V2L3MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L3MenuResource("ALL_INSIGHT_INDEX", isActivated));
        submenus.add(new V2L3MenuResource("INSIGHT_INDEX_BY_GROUP", isActivated));

        return submenus;
    }

    private List<V2L3MenuResource> makeSettingLogManagementSubmenu(boolean isActivated) {
        List<V2L3MenuResource> submenus = new ArrayList<>();
        submenus.add(new V2L3MenuResource("LOG", isActivated));
        submenus.add(new V2L3MenuResource("ALARM_MAIL_HISTORY", isActivated));

        return submenus;
    }

    /**
     * Maps an uppercased locale text to the language tag sent to the Insight server; lookup is by
     * constant name, so ZH_CN and ZHCN both map to zh_CN and ZH_TW and ZHTW both map to zh_TW.
     * Unmatched text falls back to EN in getInsightSystemInfo.
     */
    enum LanguageCodeForInsight {
        EN("en_US"),
        KO("ko_KR"),
        AR("ar_AE"),
        DE("de_DE"),
        ES("es_ES"),
        FA("fa_IR"),
        FR("fr_FR"),
        IT("it_IT"),
        JA("ja_JP"),
        PT("pt_PT"),
        RU("ru_RU"),
        SV("sv_SE"),
        TR("tr_TR"),
        ZH_CN("zh_CN"),
        ZH_TW("zh_TW"),
        ZHCN("zh_CN"),
        ZHTW("zh_TW"),
        PL("pl_PL"),
        VI("vi_VN"),
        FI("fi_FI");

        private String code;

        LanguageCodeForInsight(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Builds the signed parameters the client hands to the Insight server: user and organization
     * ids, the two Insight authorities, a language, a token lifetime and the Insight URL. A
     * SHA-256 hash ties these values to the Insight server's security key, so changing the text
     * form of any hashed field changes the hash.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Insight Read Authority')")
    public V2InsightSystemInfoResource getInsightSystemInfo(String token, String cookieLocale) throws Exception {
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String time = TimeUtil.getCurrentGMTTimeStr();
        User user = userContainer.getUser();

        User loginUser = SecurityUtils.getUserContainer().getUser();
        // userOrganizationId is the user's root group id, while organizationId is the device group
        // found for the organization name; both enter the hash.
        long userOrganizationId = loginUser.getRoot_group_id();
        long organizationId = 0;

        String organization = user.getOrganization();

        try {
            DeviceGroupInfo groupInfo = DeviceGroupInfoImpl.getInstance();
            // A negative result is clamped to 0, and a failing lookup is logged and also leaves 0.
            organizationId = groupInfo.getDeviceGroupForUser(organization);
            organizationId = organizationId < 0 ? 0 : organizationId;
        } catch (Exception e) {
            logger.error(e);
        }

        AbilityDao abilityDao = new AbilityDao();

        boolean readAuthority = false;
        boolean manageAuthority = false;

        // Each authority flag is set when the DAO counts one or more matching abilities for the
        // user id.
        int abilityCount = abilityDao.hasAbilityByUserId(loginUser.getUser_id(), "Insight Read Authority");
        if (abilityCount >= 1) {
            readAuthority = true;
        }
        abilityCount = abilityDao.hasAbilityByUserId(loginUser.getUser_id(), "Insight Manage Authority");
        if (abilityCount >= 1) {
            manageAuthority = true;
        }

        // The user's stored locale takes priority over the cookie value; with neither, "en" is
        // used.
        if (user.getLocale() == null) {
            if (cookieLocale == null) {
                cookieLocale = "en";
            }
        } else {
            cookieLocale = user.getLocale();
        }
        if (cookieLocale == null) {
            cookieLocale = "en";
        }
        String locale = String.valueOf(cookieLocale).toUpperCase();

        // The uppercased text is matched against constant names: "ko" becomes KO and yields ko_KR,
        // "zh_tw" becomes ZH_TW and yields zh_TW, and "en_US" becomes EN_US, matches nothing and
        // falls back to EN, giving en_US.
        LanguageCodeForInsight localeCode = Optional.ofNullable(Enums.getIfPresent(LanguageCodeForInsight.class, locale).orNull()).orElse(LanguageCodeForInsight.EN);
        String language = localeCode.getCode();

        InsightServerDao insightServerDao = new InsightServerDao();
        InsightServerEntity insightServerEntity = insightServerDao.getInsightServerInfo();

        V2InsightServerSettings insightServerSettings = new V2InsightServerSettings();
        insightServerSettings.setFromInsightServerEntity(insightServerEntity);

        String secretKey = insightServerSettings.getSecurity_key();
        // The hash input concatenates, without separators, the key, user id, GMT time text,
        // organizationId, userOrganizationId and the two booleans as "true" or "false"; Guava
        // returns the SHA-256 of its UTF-8 bytes as lowercase hex.
        String hashInputStr = secretKey + user.getUser_id() + time + organizationId + userOrganizationId + readAuthority + manageAuthority;
        String hash = Hashing.sha256().hashString(hashInputStr, StandardCharsets.UTF_8).toString();

        String lifetime = "43200";    // default when no token is given
        // With a token, lifetime is its remaining validity in whole seconds, truncated: an expiry
        // 90.5 seconds ahead gives "90", and an already expired token gives zero or a negative
        // number.
        if (StrUtils.isNotEmpty(token)) {
            Date expiration = tokenUtils.getExpirationDateFromToken(token);
            Long current = System.currentTimeMillis();
            Long exp = expiration.getTime();
            lifetime = ((exp - current) / 1000) + "";
        }

        String insightIP = insightServerSettings.getIp();
        String insightPort = String.valueOf(insightServerSettings.getHttp_port());
        String insightUrl = "http://" + insightIP;

        if (insightServerSettings.getHttp_port() == 0) {
            insightUrl = insightUrl.replace("http://", "https://");
            String httpsPort = String.valueOf(insightServerSettings.getHttps_port());
            if (!StrUtils.isEmpty(httpsPort)) {
                insightPort = httpsPort;
            }
        }

        insightUrl += (":" + insightPort);

        // Both organization ids are narrowed to int here, while the hash used their long text; the
        // two agree as long as the values fit in an int.
        return V2InsightSystemInfoResource.V2InsightSystemInfoResourceBuilder.aV2InsightSystemInfoResource()
            .userId(user.getUser_id())
            .time(time)
            .hash(hash)
            .lang(language)
            .lifetime(lifetime)
            .organizationId((int) organizationId)
            .userOrganizationId((int) userOrganizationId)
            .read(readAuthority)
            .manage(manageAuthority)
            .insightUrl(insightUrl)
            .build();
    }

    /**
     * Gathers the parameters for opening Rule Manager: configured URL and API key, a third-party
     * token issued for the login user, a GMT timestamp, a hash of hardware key, user id and
     * timestamp, an authority code and a language code.
     */
    @Override
    public V2RuleManagerSystemInfoResource getRuleManagerSystemInfo() throws Exception {
        SlmLicenseManager LicenseMag = SlmLicenseManagerImpl.getInstance();
        TokenRegistry tokenRegistry = TokenRegistry.getTokenRegistry();
        final String ruleManagerURL = CommonConfig.get("rulemanager.url");
        final String ruleManagerAPIKey = CommonConfig.get("rulemanager.apiKey");
        String hwUniqueKey = LicenseMag.getHWUniqueKey();
        String userId = SecurityUtils.getUserContainer().getUser().getUser_id();

        Locale locale = SecurityUtils.getLocale();
        String token = tokenRegistry.issueTokenFor3rdParty(ExternalSystemUtils.SYSTEM_RULE_MANAGER, userId);

        Date currentTime = new Date();
        // The time text is formatted in GMT with no zone suffix, and the same text goes into both
        // the hash and the response, so the two always agree.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String time = sdf.format(currentTime);

        String beforeHash = hwUniqueKey + userId + time;
        String mHash = SecurityUtils.getHashSha(beforeHash, 2);

        // Only Korean, German and English pass; Locale.equals compares the whole locale, so any
        // other locale value is replaced by English.
        if (!(locale.equals(Locale.KOREAN) || locale.equals(Locale.GERMAN) || locale.equals(Locale.ENGLISH))) {
            locale = Locale.ENGLISH;
        }

        String authcode;
        AbilityUtils ability = new AbilityUtils();
        // Holders of RuleManager HQ get R0003; everyone else, including RuleManager Store holders,
        // gets R0004.
        if (ability.checkAuthority("RuleManager HQ"))
            authcode = "R0003";
        else
            authcode = "R0004";
        return V2RuleManagerSystemInfoResource.V2RuleManagerSystemInfoResourceBuilder.aV2RuleManagerSystemInfoResource()
            .ruleManagerURL(ruleManagerURL)
            .ruleManagerAPIKey(ruleManagerAPIKey)
            .mHash(mHash)
            .userId(userId)
            .time(time)
            .authCode(authcode)
            .token(token)
            .langCode(locale.getLanguage())
            .build();
    }

    /**
     * Takes the premium version text, or the lite one when the premium key is absent, and returns
     * the part after its last hyphen: "A-B-1.2" gives "1.2", and text without a hyphen is returned
     * whole. If both keys are absent, substring on null throws NullPointerException.
     */
    @Override
    public V2MagicInfoVersionResource getMagicInfoVersion() throws Exception {
        String wsrmVersion = CommonConfig.get("wsrm.premiumVersion");
        if (wsrmVersion == null)
            wsrmVersion = CommonConfig.get("wsrm.liteVersion");
        String version = wsrmVersion.substring(wsrmVersion.lastIndexOf("-") + 1);

        return V2MagicInfoVersionResource.V2MagicInfoVersionResourceBuilder.aV2MagicInfoVersionResource()
            .version(version)
            .build();
    }

    /**
     * Formats the current time in the JVM default time zone, ending with the numeric offset from
     * pattern letter Z, such as +0000. A new SimpleDateFormat per call keeps that non-thread-safe
     * class from being shared between requests.
     */
    @Override
    public String getTimeOfMagicInfoServer() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ").format(new Timestamp(System.currentTimeMillis()));
    }

    /**
     * Returns one key-value entry per requested id, in request order, with ids matched without
     * case. MAGICINFO_VERSION returns the raw premium version text, unlike getMagicInfoVersion,
     * which trims it and falls back to lite. An id matching no case leaves configResource null,
     * and that null is still appended when the list exists.
     */
    @Override
    public V2MagicInfoConfigResource getConfig(String[] configIds) throws Exception {
        V2MagicInfoConfigResource resource = new V2MagicInfoConfigResource();
        List<V2CommonKeyValueResource> configList = resource.getConfigList();

        for (String id : configIds) {
            V2CommonKeyValueResource configResource = null;
            switch (id.toUpperCase()) {
                case "MAGICINFO_VERSION":
                    configResource = new V2CommonKeyValueResource();
                    configResource.setKey("MAGICINFO_VERSION");
                    configResource.setValue(CommonConfig.get("wsrm.premiumVersion"));
                    break;
                case "SCHEDULE_MAX_CHANNEL_COUNT":
                    configResource = getMaxScheduleCount();
                    break;
                // SECURITY_FILTER_SRC has no break and falls into default, which only breaks, so
                // the result is the same as with a break.
                case "SECURITY_FILTER_SRC":
                    configResource = getContentSecurityPolicy();
                default:
                    break;
            }
            // configList is fetched once from the new resource; when it is null nothing is
            // collected and the resource is returned as created.
            if (configList != null)
                configList.add(configResource);
        }
        return resource;
    }

    /**
     * Clamps the configured channel count into 10 to 99: "150" gives 99, "5" gives 10, "40" gives
     * 40. A missing or non-numeric value makes Long.valueOf throw NumberFormatException, which is
     * caught and yields 10.
     */
    private V2CommonKeyValueResource getMaxScheduleCount() throws Exception {
        V2CommonKeyValueResource configResource = new V2CommonKeyValueResource();
        configResource.setKey("SCHEDULE_MAX_CHANNEL_COUNT");
        long maxChannelCount = 10; // default max value = 10
        try {
            maxChannelCount = Long.valueOf(CommonConfig.get("scheudle.max.channel.count"));
            if (maxChannelCount > 99) {
                maxChannelCount = 99;
            } else if (maxChannelCount < 10) {
                maxChannelCount = 10;
            }
        } catch (Exception channelEx) {
            maxChannelCount = 10;
        }
        configResource.setValue(maxChannelCount);
        return configResource;
    }

    /**
     * Returns the configured source list with commas turned into spaces, e.g. "a,b" becomes "a b";
     * a missing or empty setting, or any exception while reading it, leaves the empty string set
     * first.
     */
    private V2CommonKeyValueResource getContentSecurityPolicy() {
        V2CommonKeyValueResource resource = new V2CommonKeyValueResource();
        resource.setKey("SECURITY_FILTER_SRC");
        resource.setValue("");

        try {
            String csp = CommonConfig.get("security.filter.src");
            if (!StringUtils.isEmpty(csp)) {
                csp = csp.replace(",", " ");
                resource.setValue(csp);
            }
        } catch (Exception e) {
        }

        return resource;
    }

    /**
     * Reports the download pool's enabled and available flags plus a new list of the current
     * downloads taken from its map values; if the pool returns a null map, the status list is left
     * unset.
     */
    @Override
    public V2ContentDownloadThrottling getDownloadThrottlingStatus() throws Exception {
        ContentDownloadPool pool = ContentDownloadPool.getInstance();

        V2ContentDownloadThrottling item = new V2ContentDownloadThrottling();
        item.setIsEnabled(pool.isEnabled());
        item.setIsAvailable(pool.isAvailable());

        Map<String, ContentDownload> dataMap = pool.get();
        if (dataMap != null) {
            item.setStatus(new ArrayList<>(dataMap.values()));
        }

        return item;
    }

    /**
     * Besides the annotation's authority check, the method requires the server administrator role
     * and otherwise throws a permission-denied error. The first element is always the cached
     * server health result under test id 10000, followed by one element per stored DB scheme check
     * result.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
    public List<V2DbSchemeResource> getResultOfCheckingDbSchemeAndItemsFromJson() throws Exception {
        int DB_SCHEME_TEST_ID = 10000;

        UserContainer userContainer = SecurityUtils.getUserContainer();
        if (!RoleUtils.isServerAdminRole(userContainer.getUser())) {
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
        }
        List<V2DbSchemeResource> dbSchemeResourceList = new ArrayList<>();

        // SERVER_HEALTH_MAP comes from the shared cache; a present db_integrity entry marks the
        // health test failed and the whole map, serialized to JSON, becomes its description. A
        // missing map or entry counts as passed.
        HashMap<String, Object> serverHealthMap = (HashMap<String, Object>) CacheFactory.getCache().get("SERVER_HEALTH_MAP");
        V2DbSchemeResource resultCheckDbScheme = new V2DbSchemeResource();
        resultCheckDbScheme.setTestId(DB_SCHEME_TEST_ID);

        if (null != serverHealthMap && null != serverHealthMap.get("db_integrity")) {
            String description = new Gson().toJson(serverHealthMap);
            resultCheckDbScheme.setCheckResult(false);
            resultCheckDbScheme.setDescription(description);
        } else {
            resultCheckDbScheme.setCheckResult(true);
        }

        dbSchemeResourceList.add(resultCheckDbScheme);

        DbSchemeDao dbSchemeDao = new DbSchemeDao();
        List<DbSchemeEntity> dbSchemeCheckResult = dbSchemeDao.getDbSchemeCheckResult();
        // With no stored check results the list holds only the health entry.
        if (null == dbSchemeCheckResult) {
            return dbSchemeResourceList;
        }

        for (DbSchemeEntity dbSchemeEntity : dbSchemeCheckResult) {
            V2DbSchemeResource v2DbSchemeResource = new V2DbSchemeResource();
            v2DbSchemeResource.setFromDbSchemeEntity(dbSchemeEntity);
            dbSchemeResourceList.add(v2DbSchemeResource);
        }

        return dbSchemeResourceList;
    }

    /**
     * Runs the JSON-defined checks through ServerSetupInfo first, so the results read back
     * afterwards reflect this run rather than an earlier one.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
    public List<V2DbSchemeResource> checkDbSchemeAndItemsFromJson() throws Exception {
        UserContainer userContainer = SecurityUtils.getUserContainer();
        if (!RoleUtils.isServerAdminRole(userContainer.getUser())) {
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
        }

        ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
        serverSetupInfo.checkCheckingItemsFromJson();

        return getResultOfCheckingDbSchemeAndItemsFromJson();
    }

    /**
     * Clears all stored check results, runs the repair queries of the check whose id matches, then
     * reruns every check so the stored results are rebuilt. checkResult is true after a run, false
     * if a query or the recheck throws, and left at its default when no check has the id; because
     * clearing comes first, an unknown id still leaves the stored results empty.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
    public V2DbSchemeResource resolveDbSchemeIssue(int testId) throws Exception {
        UserContainer userContainer = SecurityUtils.getUserContainer();
        if (!RoleUtils.isServerAdminRole(userContainer.getUser())) {
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
        }
        DbSchemeDao dbSchemeDao = new DbSchemeDao();
        dbSchemeDao.deleteDbSchemeCheckResult();

        DatabaseManagerDao dao = new DatabaseManagerDao();
        ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();

        V2DbSchemeResource v2DbSchemeResource = new V2DbSchemeResource();
        v2DbSchemeResource.setTestId(testId);
        List<DbSchemeCheckEntity> dbSchemeCheckItems = serverSetupInfo.loadDbSchemeCheckList();
        try {
            for (DbSchemeCheckEntity dbSchemeCheckEntity : dbSchemeCheckItems) {
                if (dbSchemeCheckEntity.getTestId() != testId) {
                    continue;
                }
                List<String> resolveQuery = dbSchemeCheckEntity.getResolveQuery();
                int retMsg = 0;
                for (String query : resolveQuery) {
                    // Queries are classified by a lowercase substring test with delete checked
                    // first: a query containing both words runs as a delete, and one containing
                    // neither is skipped while retMsg keeps its previous value for the log line.
                    if (query.toLowerCase().contains("delete")) {
                        retMsg = dao.runDeleteQuery(query);
                    } else if (query.toLowerCase().contains("insert")) {
                        retMsg = dao.runInsertQuery(query);
                    }

                    logger.error("[resolveDbSchemeIssue] " + query + " -> " + retMsg);
                }

                v2DbSchemeResource.setCheckResult(true);
                // Re-running the checks inside the try means a failure there also sets checkResult
                // to false, even though the repair queries already ran.
                this.checkDbSchemeAndItemsFromJson();

                return v2DbSchemeResource;
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            v2DbSchemeResource.setCheckResult(false);
        }

        return v2DbSchemeResource;
    }

    /**
     * Returns an empty resource when no login page row exists or custom configuration is off.
     * Otherwise it copies the stored settings and, when a custom image name is set, embeds a
     * one-fifth-size PNG copy of the image as a base64 data URI; a configured but missing file
     * raises DATA_NOT_FOUND_FORMAT.
     */
    @Override
    public V2LoginConfigResource getLoginConfig() throws Exception {
        V2LoginConfigResource resource = new V2LoginConfigResource();

        LoginPageDao loginPageDao = new LoginPageDao();
        LoginPageEntity loginPageEntity = loginPageDao.getLoginPageInfo();

        if (loginPageEntity == null || !loginPageEntity.getUse_custom_config()) {
            return new V2LoginConfigResource();
        }

        resource.setFromLoginPageEntity(loginPageEntity);

        if (loginPageEntity.getUse_custom_login_page_image() && !StringUtils.isEmpty(loginPageEntity.getImg_file_name())) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            // The image is looked for in a login subdirectory of UPLOAD_HOME, joined with the
            // platform file separator.
            Path path = Paths.get(CommonConfig.get("UPLOAD_HOME") + File.separator + "login" + File.separator + loginPageEntity.getImg_file_name());
            if (Files.exists(path)) {
                InputStream inputStream = Files.newInputStream(path);

                // Turning off the ImageIO cache keeps image streams in memory instead of creating
                // temporary cache files.
                ImageIO.setUseCache(false);
                // The PNG reader is only checked for availability and later disposed; ImageIO.read
                // picks its own reader. Without any PNG reader nothing is written and the result
                // is a data URI with an empty payload.
                Iterator readers = ImageIO.getImageReadersBySuffix("png");

                if (readers.hasNext()) {
                    ImageReader imageReader = (ImageReader) readers.next();
                    BufferedImage sourceImage = ImageIO.read(inputStream);
                    // Each dimension is divided by 5 with integer division, e.g. 1000 by 600
                    // becomes 200 by 120.
                    int originalWidth = sourceImage.getWidth() / 5;
                    int originalHeight = sourceImage.getHeight() / 5;

                    // getScaledInstance returns an image produced lazily; the cast to the internal
                    // ToolkitImage class gives access to getBufferedImage.
                    ToolkitImage image = (ToolkitImage) sourceImage.getScaledInstance(originalWidth, originalHeight, Image.SCALE_SMOOTH);
                    // makes the scaled image get produced before its buffer is read
                    image.getWidth();

                    BufferedImage buffered = image.getBufferedImage();

                    try {
                        ImageIO.write(buffered, "png", outputStream);
                    } catch (Exception e) {
                        logger.error(e.toString(), e);
                    } finally {
                        imageReader.dispose();
                    }
                }

                inputStream.close();
                outputStream.flush();
                outputStream.close();

                // The data URI declares image/png, matching the format written to the stream
                // above.
                String loginImgSrc = "data:image/png;base64," + Base64.getEncoder().encodeToString(outputStream.toByteArray());
                resource.setLoginPageImageSrc(loginImgSrc);

            } else
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "file path");
        }

        return resource;
    }

    /**
     * Validates and stores an uploaded login page image, then returns the current login page
     * settings. The session timeout is set to 3600 seconds first. Every failure, including the
     * extension check's own exception and a failed save, is logged and rethrown as the same upload
     * error code.
     */
    @Override
    public V2LoginConfigResource saveLoginPageImage(MultipartFile multipartFile, HttpServletRequest request) throws Exception {
        V2LoginConfigResource resource = new V2LoginConfigResource();

        try {
            HttpSession session = request.getSession();
            session.setMaxInactiveInterval(3600);

            String fileName = multipartFile.getOriginalFilename();
            // Only the last path segment of the client-supplied name is kept, with either slash
            // accepted: "dir\sub/logo.PNG" becomes "logo.PNG".
            fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
            // The extension is the text after the last dot, compared without case, so "logo.PNG"
            // passes; with no dot, lastIndexOf gives -1 and the whole name is taken as the
            // extension.
            int pos = fileName.lastIndexOf(".");
            String ext = fileName.substring(pos + 1);

            if (!ext.equalsIgnoreCase("png")) {
                throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_LOGIN_PAGE_IMAGE_FILE_UPLOAD);
            }
            boolean isFileSuccess = FileUploadCommonHelper.saveFileToDisk(fileName, multipartFile, "login_page_image");
            if (!isFileSuccess) {
                throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_LOGIN_PAGE_IMAGE_FILE_UPLOAD);
            }
            LoginPageDao loginPageDao = new LoginPageDao();
            LoginPageEntity loginPageEntity = loginPageDao.getLoginPageInfo();
            // A missing login page row yields a default entity, so a response is built even before
            // any settings were saved; the response comes from the stored row, not from the
            // uploaded file name.
            if (null == loginPageEntity) {
                loginPageEntity = new LoginPageEntity();
            }
            resource.setFromLoginPageEntity(loginPageEntity);

            return resource;

        } catch (Exception e) {
            logger.error("Fail to add new software", e);
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_LOGIN_PAGE_IMAGE_FILE_UPLOAD);
        }
    }
}
