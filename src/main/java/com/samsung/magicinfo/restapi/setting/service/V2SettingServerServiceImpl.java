/*
 * Reads and writes the server-wide settings, held in the root organization's row, and the
 * per-organization settings behind the REST settings API. Reads take one flat settings row and map
 * it into each section model through a Gson round trip, so each section fills only the fields
 * whose names match the row's keys. Values from CommonConfig and other DAOs are then laid over
 * that mapping. Updates write database-backed sections first and config-file-backed sections
 * second, reschedule Quartz jobs where needed, and return a fresh read. Config-file writes are
 * guarded by CommonConfig's open-status flag. The class also lists and zips log files and reads
 * privacy policy and warning-page files under UPLOAD_HOME.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.google.gson.Gson;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.ExternalSystemUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.LDAPUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.manager.EncryptionManager;
import com.samsung.magicinfo.framework.common.manager.EncryptionManagerImpl;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLogCollectEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.setup.dao.InsightServerDao;
import com.samsung.magicinfo.framework.setup.dao.LdapServerDao;
import com.samsung.magicinfo.framework.setup.dao.LoginPageDao;
import com.samsung.magicinfo.framework.setup.entity.ESLServerEntity;
import com.samsung.magicinfo.framework.setup.entity.InsightServerEntity;
import com.samsung.magicinfo.framework.setup.entity.LoginPageEntity;
import com.samsung.magicinfo.framework.setup.manager.ConfigEncryptionManagement;
import com.samsung.magicinfo.framework.setup.manager.EslServerInfo;
import com.samsung.magicinfo.framework.setup.manager.EslServerInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.UserLdapSync;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserLdapSyncInfo;
import com.samsung.magicinfo.framework.user.manager.UserLdapSyncInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;
import com.samsung.magicinfo.protocol.util.BeanUtils;
import com.samsung.magicinfo.protocol.util.EmailAlarmJob;
import com.samsung.magicinfo.protocol.util.ExternalServerMonitoringJob;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.V2CommonConfigResource;
import com.samsung.magicinfo.restapi.setting.model.V2PrivacyPolicyResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingCommonResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingLogFileResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingOrganResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingServerResource;
import com.samsung.magicinfo.restapi.setting.model.config.MFA;
import com.samsung.magicinfo.restapi.setting.model.config.V2AlarmMailingSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2AutoTimezoneSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2ExternalServerSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2GeneralSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2InsightServerSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2LdapServerSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2LogManagementSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2LoginPageSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2OrganAlarmMailingSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2OrganGeneralSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2PasswordPolicySettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2PrivacyPolicySettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2SmtpServerSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2StatisticsDataSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2ThirdpartServiceSettings;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManager;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2SettingServerService")
@Transactional
public class V2SettingServerServiceImpl implements V2SettingServerService {
	protected Logger logger =
			 LoggingManagerV2.getLogger(V2SettingServerServiceImpl.class);
	/**
	 * Separate logger that receives each privacy-policy key and value written to the config file
	 * by setServerSettingToConfigFile.
	 */
	protected Logger pplogger =
			 LoggingManagerV2.getLogger("PP_LOGGER");
	
    /**
     * Subfolder of UPLOAD_HOME holding one folder per privacy policy, named id, underscore,
     * location.
     */
    final String PRIVACY_POLICY_FOLDER_NAME = "privacy_policy";
    final String HTTP_WARNING_PAGE_DIRECTORY_NAME ="HTTPWarningPage";
    final String HTTP_WARNING_PAGE_FILE_NAME = "HTTPWarning.htm";
    /**
     * Subfolder of the privacy policy folder that getPrivacyPolicyList reads in place of the base
     * folder when e2e.enable is true, and skips otherwise.
     */
    final String PROSERVICE_PRIVACY_POLICY_FOLDER_NAME ="ProService";
    /**
     * File names matched against a lower-cased file name inside a policy folder, so a file named
     * Notice.htm also fills the notice text; files with any other name are read but their text is
     * dropped.
     */
    final String PRIVACY_POLICY_FILE_NOTICE = "notice.htm";
    final String PRIVACY_POLICY_FILE_AGREE = "agree.htm";
    final String PRIVACY_POLICY_FILE_NOTICE_AGREE = "noticeagree.htm";
    /**
     * Subfolder of the selected log directory where downloadLogfile writes its zip archives before
     * sending them.
     */
    private final String DOWNLOAD_LOGS_FOLDER="downloadlogs";
    /**
     * Positions inside a policy folder name split on underscores: for 7_US, index 0 gives id 7 and
     * index 1 gives location US.
     */
    int PRIVACY_POLICY_FOLDER_NAME_INDEX_ID = 0;
    int PRIVACY_POLICY_FOLDER_NAME_INDEX_LOCATION = 1;
    /**
     * Shared server-setup DAO used by every read and write path; the root row is fetched through
     * it with CommonDataConstants.ROOT_ID.
     */
    ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();

	/**
	 * Four credential keys in the config file; setDbEncryptResult encrypts or decrypts exactly
	 * these in place, and getDatabaseInformation reports them decrypted.
	 */
	final String[] ENCRYPTION_PROPERTY_KEYS = {
			"wsrm.username",
			"wsrm.password",
			"org.quartz.dataSource.databaseDS.user",
			"org.quartz.dataSource.databaseDS.password",			
	};
	
	/**
	 * system Config
	 */
	@Override
	public V2CommonConfigResource getCommonConfig() throws Exception {
		Gson gson = new Gson();
		// The root organization's row is the single source for server-wide sections here. The
		// general and privacy policy sections both map from it, and the insight section stays
		// empty rather than null when no insight entity is stored. Unlike getServerSettings, this
		// read carries no authority check.
		Map settingsMap = serverSetupDao.getServerInfoByOrgId(CommonDataConstants.ROOT_ID);
		V2GeneralSettings general = getGeneralSettings(settingsMap);
		 InsightServerDao insightServerDao = new InsightServerDao();
	        V2InsightServerSettings insightServerSettings = new V2InsightServerSettings();
	        InsightServerEntity insightServerEntity = insightServerDao.getInsightServerInfo();
	        if (null != insightServerEntity) {
	            insightServerSettings.setFromInsightServerEntity(insightServerEntity);
	        }
		V2PrivacyPolicySettings privacyPolicy = getPrivacyPolicySettings(settingsMap);
		V2CommonConfigResource resource = new V2CommonConfigResource();
		resource.setGeneral(general);
		resource.setPrivacyPolicy(privacyPolicy);
		resource.setInsightServer(insightServerSettings);
		return resource;
	}

	

	/**
	 * Builds every server-wide section from the root organization's row, each through its own Gson
	 * round trip of the same map, and then lays CommonConfig values and other tables over them.
	 * Because the LDAP columns are merged into settingsMap partway through, the sections mapped
	 * after that point also see the LDAP keys.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2SettingServerResource getServerSettings() throws Exception {
		Gson gson = new Gson();
		PIIDataManager piiDataManager = (PIIDataManager) BeanUtils.getBean("PIIDataManager");
		Map settingsMap = serverSetupDao.getServerInfoByOrgId(CommonDataConstants.ROOT_ID);
		
		V2GeneralSettings general = getGeneralSettings(settingsMap);
		V2PasswordPolicySettings passwordPolicy = gson.fromJson(gson.toJson (settingsMap), V2PasswordPolicySettings.class);
		List<MFA> mfaList = serverSetupDao.getServerMfaInfo(null);
		passwordPolicy.setMfa_list(mfaList);
		
		V2LogManagementSettings logManagement = getLogManagementSettings(settingsMap);
		
		V2SmtpServerSettings smtpServer = gson.fromJson(gson.toJson (settingsMap), V2SmtpServerSettings.class);
		// is_used_settings comes from the DAO's own check of whether an SMTP setting is applied,
		// not from the mapped row.
		boolean isUsedSmtpSettings = serverSetupDao.hasApplySmtpServerSetting();
		smtpServer.setIs_used_settings(isUsedSmtpSettings);
		// The SMTP account id is stored encrypted through the PII manager; it is decrypted only
		// when present, and a null id is returned as null.
		if(smtpServer.getSmtp_auth_id() != null){
			smtpServer.setSmtp_auth_id(piiDataManager.decryptData(smtpServer.getSmtp_auth_id()));
		}
		
		V2AlarmMailingSettings alarmMailing = gson.fromJson(gson.toJson (settingsMap), V2AlarmMailingSettings.class);
		// Disconnect window times become 24-hour HH:mm text only when both ends are stored; for
		// example, a start at 14:30 yields 14:30. When either end is missing, both text fields
		// stay as mapped.
		if (alarmMailing.getDisconnect_start_time() != null && alarmMailing.getDisconnect_end_time() !=null) {
			SimpleDateFormat date24Format = new SimpleDateFormat("HH:mm");
			alarmMailing.setAlarm_start_time(date24Format.format(alarmMailing.getDisconnect_start_time()));
			alarmMailing.setAlarm_end_time(date24Format.format(alarmMailing.getDisconnect_end_time()));
		}
		
        // LDAP columns live in their own table and are merged into settingsMap before the LDAP
        // section is mapped; a null result leaves the map unchanged.
        LdapServerDao ldapServerDao = new LdapServerDao();
		Map ldapMap = ldapServerDao.getLdapServerInfo(CommonDataConstants.ROOT_ID);
		if (ldapMap != null) {
			settingsMap.putAll(ldapMap);
		}
		V2LdapServerSettings ldapServer = this.getLdapServerSetting(settingsMap);
		// is_used_settings reflects the DAO's check for an applied LDAP setting, independent of
		// the mapped fields.
		boolean isUsedSettings = serverSetupDao.hasApplyLdapServerSetting();
		ldapServer.setIs_used_settings(isUsedSettings);
		
		 InsightServerDao insightServerDao = new InsightServerDao();
	        V2InsightServerSettings insightServerSettings = new V2InsightServerSettings();
	        // The insight server entry comes from its own table and is copied into the section
	        // only when one exists.
	        InsightServerEntity insightServerEntity = insightServerDao.getInsightServerInfo();
	        if (null != insightServerEntity) {
	            insightServerSettings.setFromInsightServerEntity(insightServerEntity);
	        }
	        
	        LoginPageDao loginPageDao = new LoginPageDao();
	        V2LoginPageSettings loginPageSettings = new V2LoginPageSettings();
	        // Login page values come from their own table rather than the settings row.
	        LoginPageEntity loginPageEntity = loginPageDao.getLoginPageInfo();
	        loginPageSettings.setFromLoginPageEntity(loginPageEntity);
		
		// The external server section is taken straight from the merged row with no config
		// overrides.
		V2ExternalServerSettings externalServer = gson.fromJson(gson.toJson(settingsMap),V2ExternalServerSettings.class);
		
		V2StatisticsDataSettings statisticsData = this.getStatisticsDataSetting(settingsMap);
		
		V2AutoTimezoneSettings autoTimezone = this.getAutoTimezoneSetting(settingsMap);
		
		V2ThirdpartServiceSettings thirdpartService = this.getThirdpartySetting(settingsMap);
		
		V2PrivacyPolicySettings privacyPolicy = this.getPrivacyPolicySettings(settingsMap);
		
		V2SettingServerResource resource = new V2SettingServerResource();
		resource.setGeneral(general);		
		resource.setPasswordPolicy(passwordPolicy);
		resource.setLogManagement(logManagement);
		resource.setSmtpServer(smtpServer);
		resource.setAlarmMailing(alarmMailing);
		resource.setLdapServer(ldapServer);
		resource.setExternalServer(externalServer);
		resource.setStatisticsData(statisticsData);
		resource.setAutoTimezone(autoTimezone);
		resource.setThirdpartService(thirdpartService);
		resource.setPrivacyPolicy(privacyPolicy);
		resource.setInsightServer(insightServerSettings);
		resource.setLoginPage(loginPageSettings);
		return resource;
	}

	/**
	 * Starts from the fields that match the settings row, then lets the KPI table override the
	 * enable flag and the location wherever those columns are non-null. A missing KPI row returns
	 * the row-based values as they are. Any exception while reading is logged and the same
	 * row-based values are returned, so this section never makes a settings read fail.
	 */
	private V2PrivacyPolicySettings getPrivacyPolicySettings(Map settingsMap) {
		Gson gson = new Gson();
		V2PrivacyPolicySettings settings = gson.fromJson(gson.toJson(settingsMap), V2PrivacyPolicySettings.class);
		try {
			Map kpiMap = serverSetupDao.getServerSetupKpi();
			if (null == kpiMap) {
				return settings;
			}
			if (null != kpiMap.get("KPI_ENABLE")) {
				settings.setPrivacy_policy_enable( (Boolean) kpiMap.get("KPI_ENABLE"));
			}
			if (null != kpiMap.get("LOCATION")) {
				settings.setPrivacy_policy_location( (String) kpiMap.get("LOCATION"));
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return settings;
	}

	/**
	 * Returns one organization's settings together with the root organization's SMTP and LDAP
	 * sections, which are passed back as the main values. orgId must be non-null because it is
	 * compared with equals.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2SettingOrganResource getOrganSettings(Long orgId) throws Exception {
		
		// A caller may read only their own organization unless their organization id is 0, in
		// which case any organization may be read. For example, a caller in org 5 asking for org 7
		// gets UNAUTHORIZED, while a caller in org 0 asking for org 7 proceeds.
		Long loginUserOrgId = SecurityUtils.getLoginUserOrganizationId();
		if (!orgId.equals(loginUserOrgId) && loginUserOrgId != 0){
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
		}
		
		Gson gson = new Gson();
		Map settingsMap = serverSetupDao.getServerInfoByOrgId(orgId);
		V2OrganGeneralSettings general = gson.fromJson(gson.toJson(settingsMap), V2OrganGeneralSettings.class);

		UserInfo userInfo = UserInfoImpl.getInstance();
		// Each content manager of the organization gets ldap_sync true when an LDAP sync record
		// exists for its group_id. The approver list is set only when at least one manager is
		// found; otherwise it stays as mapped.
		List<Map> approverList = userInfo.getContentManagerUserListByOrgId(orgId.longValue());
		if (approverList != null && approverList.size() > 0) {
			List<V2OrganGeneralSettings.ContentManager> contentManagers = new ArrayList<V2OrganGeneralSettings.ContentManager>();
			
			for (Map approver : approverList) {
				V2OrganGeneralSettings.ContentManager contentManager = gson.fromJson(gson.toJson(approver), V2OrganGeneralSettings.ContentManager.class);
				Long groupId = contentManager.getGroup_id();
				UserLdapSync userLdapSync = UserLdapSyncInfoImpl.getInstance().getUserLdapSyncByGroupId(groupId);
				if (userLdapSync != null) {
					contentManager.setLdap_sync(true);
				} else {
					contentManager.setLdap_sync(false);
				}
				contentManagers.add(contentManager);
			}
			general.setContent_approvers(contentManagers);
		}
		
		V2SmtpServerSettings smtpServer = gson.fromJson(gson.toJson (settingsMap), V2SmtpServerSettings.class);
		V2OrganAlarmMailingSettings alarmMailing = gson.fromJson(gson.toJson (settingsMap), V2OrganAlarmMailingSettings.class);
		if (alarmMailing.getDisconnect_start_time() != null && alarmMailing.getDisconnect_end_time() !=null) {
			SimpleDateFormat date24Format = new SimpleDateFormat("HH:mm");
			alarmMailing.setAlarm_start_time(date24Format.format(alarmMailing.getDisconnect_start_time()));
			alarmMailing.setAlarm_end_time(date24Format.format(alarmMailing.getDisconnect_end_time()));
		}
		
		// Alarm target groups are filled only when the notify type is 1. They are the
		// alarm-flagged device groups under the device group tied to this organization, and the
		// list stays unset when there are none.
		if (alarmMailing.getAlarm_groups_notify_type() != null && alarmMailing.getAlarm_groups_notify_type() == 1) {
			DeviceGroupInfo deviceGroup = DeviceGroupInfoImpl.getInstance();
			DeviceGroup deviceOrgan = deviceGroup.getDeviceOrgGroupByUserOrgId(orgId);
			List<DeviceGroup> alarmGroupList = deviceGroup.getAlarmDeviceGroupList(deviceOrgan.getGroup_id());
			
			if (alarmGroupList != null && alarmGroupList.size() > 0) {
				List<Long> targetGroups = new ArrayList<Long>();
				for (DeviceGroup group : alarmGroupList) {
					targetGroups.add(group.getGroup_id());
				}
				alarmMailing.setAlarm_target_groupIds(targetGroups);
			}
		}
		
		// If LDAP_USE_SERVER_SETTING is true, the root organization's LDAP entry is shown;
		// otherwise the organization's own entry is used. Any failure, including a missing flag or
		// a null LDAP result, is logged and leaves the LDAP section built from the row alone.
		try {
            LdapServerDao ldapServerDao = new LdapServerDao();
            Map ldapMap = new HashMap();
            if (Boolean.valueOf(settingsMap.get("LDAP_USE_SERVER_SETTING").toString())) {
                ldapMap = ldapServerDao.getLdapServerInfo(CommonDataConstants.ROOT_ID);
            } else {
                ldapMap = ldapServerDao.getLdapServerInfo(orgId);
        }
            settingsMap.putAll(ldapMap);
        } catch (Exception e) {
            logger.error("", e);
        }
		V2LdapServerSettings ldapServer = this.getLdapServerSetting(settingsMap);
		
		EslServerInfo eslInfo = EslServerInfoImpl.getInstance();
		// The ESL server entity is returned exactly as stored for this organization.
		ESLServerEntity eslServer = eslInfo.getESLServerInfo(orgId);
		
		// The root organization's SMTP and LDAP sections are built the same way getServerSettings
		// builds them, so the client can compare the organization's values with the server's.
		Map mainSettingsMap = serverSetupDao.getServerInfoByOrgId(CommonDataConstants.ROOT_ID);
		V2SmtpServerSettings mainSmtpServer = gson.fromJson(gson.toJson (mainSettingsMap), V2SmtpServerSettings.class);
		LdapServerDao ldapServerDao = new LdapServerDao();
		Map ldapMap = ldapServerDao.getLdapServerInfo(CommonDataConstants.ROOT_ID);
		if (ldapMap != null) {
			mainSettingsMap.putAll(ldapMap);
		}
		V2LdapServerSettings mainLdapServer = getLdapServerSetting(mainSettingsMap);
		
		V2SettingOrganResource resource = new V2SettingOrganResource();
		resource.setGeneral(general);
		resource.setSmtpServer(smtpServer);
		resource.setAlarmMailing(alarmMailing);
		resource.setLdapServer(ldapServer);
		resource.setEslServer(eslServer);
		resource.setSmtpServerMain(mainSmtpServer);
		resource.setLdapServerMain(mainLdapServer);
		return resource;
	}

	private V2LdapServerSettings getLdapServerSetting(Map settingsMap) throws Exception {
		Gson gson = new Gson();
		V2LdapServerSettings ldapServer = gson.fromJson(gson.toJson (settingsMap), V2LdapServerSettings.class);
		if (ldapServer.getLdap_server() != null) {
			String protocol = "";
			if (ldapServer.getLdap_server().indexOf("ldap://") == 0) {
				protocol = "ldap://";
				ldapServer.setUse_ldap_ssl(false);
			} else if (ldapServer.getLdap_server().indexOf("ldaps://") == 0) {
				protocol = "ldaps://";
				ldapServer.setUse_ldap_ssl(true);
			}
			ldapServer.setLdap_server(ldapServer.getLdap_server().substring(protocol.length()));
		}
		return ldapServer;
	}

	/**
	 * Lays config values for the NOC update and the rule manager over the mapped section, but only
	 * for keys present in the config. Boolean.valueOf turns any text other than true, in any case,
	 * into false.
	 */
	private V2ThirdpartServiceSettings getThirdpartySetting(Map settingsMap) throws ConfigException, SQLException {
		Gson gson = new Gson();
		V2ThirdpartServiceSettings thirdpartService = gson.fromJson(gson.toJson(settingsMap),V2ThirdpartServiceSettings.class);
		if (CommonConfig.get("thingworx.update.enable") != null) {
			thirdpartService.setUse_noc_update(Boolean.valueOf(CommonConfig.get("thingworx.update.enable")));
		}
		if (CommonConfig.get("thingworx.update.url") != null) {
			thirdpartService.setNoc_module_url(CommonConfig.get("thingworx.update.url"));
		}
		if (CommonConfig.get("rulemanager.enable") != null) {
			thirdpartService.setUse_rule_manager(Boolean.valueOf(CommonConfig.get("rulemanager.enable")));
		}
		if (CommonConfig.get("rulemanager.url") != null) {
			thirdpartService.setRule_manager_url(CommonConfig.get("rulemanager.url"));
		}
		if (CommonConfig.get("rulemanager.apiKey") != null) {
			thirdpartService.setRule_manager_apikey(CommonConfig.get("rulemanager.apiKey"));
		}
		
		// Organizations flagged as rule-manager-enabled become Organization entries, and the list
		// stays unset when none are found. Each row must hold non-null group_name and
		// organization_id, and the id must be numeric text.
		ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
		List<Map> orgList = serverSetupInfo.getRuleMangerEnabledOrgID();
		V2ThirdpartServiceSettings.Organization organ;
		List<V2ThirdpartServiceSettings.Organization> organResources = new ArrayList<V2ThirdpartServiceSettings.Organization>();
		if (orgList != null && orgList.size() > 0) {
			for (Map org : orgList) {
				organ = new V2ThirdpartServiceSettings.Organization();
				organ.setGroup_name(org.get("group_name").toString());
				organ.setOrganization_id(Long.valueOf(org.get("organization_id").toString()));
				organResources.add(organ);
			}
			thirdpartService.setRule_manager_organs(organResources);
		}
		
		return thirdpartService;
	}

	/**
	 * The stored day_light_saving_manual value packs nine semicolon-separated fields in the order
	 * that getAutoTimezoneManual writes them: start month, week, day and time, then end month,
	 * week, day and time, then the time difference. For example, 3;2;0;2;11;1;0;2;60 sets start
	 * month 3 and a time difference of 60. The limit of 9 keeps any further semicolons inside the
	 * last field, and a value with fewer than nine fields throws ArrayIndexOutOfBoundsException.
	 */
	private V2AutoTimezoneSettings getAutoTimezoneSetting(Map settingsMap) {
		Gson gson = new Gson();
		V2AutoTimezoneSettings autoTimezone = gson.fromJson(gson.toJson(settingsMap), V2AutoTimezoneSettings.class);
		
		String dstManual = autoTimezone.getDay_light_saving_manual();
		if (StringUtils.isNotEmpty(dstManual)) {
			String[] manual = dstManual.split(";",9);
			autoTimezone.setDst_start_month(manual[0]);
			autoTimezone.setDst_start_week(manual[1]);
			autoTimezone.setDst_start_day(manual[2]);
			autoTimezone.setDst_start_time(manual[3]);
			autoTimezone.setDst_end_month(manual[4]);
			autoTimezone.setDst_end_week(manual[5]);
			autoTimezone.setDst_end_day(manual[6]);
			autoTimezone.setDst_end_time(manual[7]);
			autoTimezone.setDst_time_difference(manual[8]);
		}		
		return autoTimezone;
	}

	/**
	 * Config values override the mapped fields only when their key is present. The period and
	 * clean keys must hold integer text, or Integer.valueOf throws NumberFormatException.
	 */
	private V2StatisticsDataSettings getStatisticsDataSetting(Map settingsMap) throws ConfigException {
		Gson gson = new Gson();
		V2StatisticsDataSettings statisticsData = gson.fromJson(gson.toJson(settingsMap), V2StatisticsDataSettings.class);
		if (CommonConfig.get("pop.enable") != null) {
			statisticsData.setPop_enable(Boolean.valueOf(CommonConfig.get("pop.enable")));
		}
		if (CommonConfig.get("daily.db.clean.period.day.log") != null) {
			statisticsData.setCollect_period(Integer.valueOf(CommonConfig.get("daily.db.clean.period.day.log")));
		}
		if (CommonConfig.get("pop.db.collection.level") != null) {
			statisticsData.setPop_frequency_level(CommonConfig.get("pop.db.collection.level"));
		}
		if (CommonConfig.get("daily.db.clean.period.mon.pop") != null) {
			statisticsData.setClean_month_period(Integer.valueOf(CommonConfig.get("daily.db.clean.period.mon.pop")));
		}
		if (CommonConfig.get("daily.db.clean.period.day.pop") != null) {
			statisticsData.setClean_day_period(Integer.valueOf(CommonConfig.get("daily.db.clean.period.day.pop")));
		}
		return statisticsData;
	}

	/**
	 * Lays logging config over the mapped row. The file-size key is stored with an MB suffix that
	 * is removed before parsing, so 10MB gives 10.
	 */
	private V2LogManagementSettings getLogManagementSettings(Map settingsMap) throws ConfigException, SQLException {
		Gson gson = new Gson();
		V2LogManagementSettings logManagement = gson.fromJson(gson.toJson(settingsMap), V2LogManagementSettings.class);
		if(CommonConfig.get("logger.MAIN_LOGGER.level") != null){
			logManagement.setLog_level(CommonConfig.get("logger.MAIN_LOGGER.level"));
		}
		if (CommonConfig.get("appender.FILE.policies.size.size") != null) {
			logManagement.setLog_file_size(Integer.valueOf(CommonConfig.get("appender.FILE.policies.size.size").replace("MB", "")));
		}
		if (CommonConfig.get("appender.FILE.strategy.max") != null) {
			logManagement.setMax_logfile_count(Integer.valueOf(CommonConfig.get("appender.FILE.strategy.max")));
		}
		// The devices with a log process entry are listed only when device.log_collect is true;
		// when it is false or absent, log_collect_devices stays as mapped.
		if (CommonConfig.get("device.log_collect") != null) {
			logManagement.setPlayer_log_collect(Boolean.valueOf(CommonConfig.get("device.log_collect")));
			if (logManagement.getPlayer_log_collect()) {
				DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
				List<DeviceLogCollectEntity> logCollectList = deviceDao.getAllDeviceLogProcess();
				if (logCollectList != null && logCollectList.size() > 0) {
					List<String> devices = new ArrayList<String>();
					for (int i = 0; i < logCollectList.size(); i++) {
						devices.add(logCollectList.get(i).getDevice_id());
					}
					logManagement.setLog_collect_devices(devices);
				}
			}
			
		}
		
		// device_log_collect is worked out here rather than read: it is true exactly when the
		// database lists approved devices with logging enabled, and then those devices become the
		// selection. Otherwise the flag is false and the selection is an empty list, not null.
		List<String> devicesList =  DeviceUtils.getLogEnabledApprovedDevicesListFromDB();
		if (devicesList != null && !devicesList.isEmpty()) {
			logManagement.setDevice_log_collect(true);
			logManagement.setDevice_Log_Selected_Devices(devicesList);
		} else {
			logManagement.setDevice_log_collect(false);
			List<String> emptyDeviceList = new ArrayList<String>();
			logManagement.setDevice_Log_Selected_Devices(emptyDeviceList);
		}
		
		return logManagement;
	}

	

	/**
	 * Lays sign-up, login, token, menu and manual category config over the mapped row, touching
	 * each field only when its key is present in the config.
	 */
	private V2GeneralSettings getGeneralSettings(Map settingsMap) throws ConfigException {
		Gson gson = new Gson();
		V2GeneralSettings general = gson.fromJson(gson.toJson(settingsMap), V2GeneralSettings.class);
		if(CommonConfig.get("sign_up.enable") != null){
			general.setSign_up_enable(Boolean.valueOf(CommonConfig.get("sign_up.enable")));
		}
		if(CommonConfig.get("login.retry.count") != null){
			general.setSignin_failure_count(Integer.valueOf(CommonConfig.get("login.retry.count")));
		}
		if(CommonConfig.get("login.block.min") != null){
			general.setSignin_block_duration(Integer.valueOf(CommonConfig.get("login.block.min")));
		}
		// The config value is divided by 60 using integer division, so 1800 gives 30 and 1799
		// gives 29; setGeneralSettings multiplies by 60 when saving.
		if(CommonConfig.get("token.lifetime") != null){
			general.setToken_lifetime(Long.valueOf(CommonConfig.get("token.lifetime"))/60);
		}
		if(CommonConfig.get("menu.user.needAuth") != null){
			general.setUser_need_auth(Boolean.valueOf(CommonConfig.get("menu.user.needAuth")));
		}
		if(CommonConfig.get("menu.settings.myAccount.needAuth") != null){
			general.setMy_account_need_auth(Boolean.valueOf(CommonConfig.get("menu.settings.myAccount.needAuth")));
		}
		if(CommonConfig.get("use.manual.category") != null){
			general.setManual_category(Boolean.valueOf(CommonConfig.get("use.manual.category")));
		}
		if(CommonConfig.get("manual.category.select.last.depth.only") != null){
			general.setManual_category_select_last_depth_only(Boolean.valueOf(CommonConfig.get("manual.category.select.last.depth.only")));
		}
		if(CommonConfig.get("manual.category.last.selected.number") != null){
			general.setManual_category_max_selected_number(Integer.valueOf(CommonConfig.get("manual.category.last.selected.number")));
		}
		if(CommonConfig.get("manual.category.mandatory.set.upload") != null){
			general.setManual_category_mandatory_set_upload(Boolean.valueOf(CommonConfig.get("manual.category.mandatory.set.upload")));
		}
		// The database encryption flag comes from SecurityUtils rather than the row; an
		// IOException while reading it is logged and surfaced as a config error, which fails the
		// whole settings read.
		try {
			general.setDb_encryption(SecurityUtils.getDbEncryptEnable());
		} catch (IOException e) {
			logger.error("", e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONFIGERROR);
		}
		
		// When e2e.enable is present, the license system is taken from e2e.license.system in upper
		// case, or defaults to SYSTEM_PBP when that key is absent; neither field is set when
		// e2e.enable is absent.
		if (CommonConfig.get("e2e.enable") != null) {
			general.setIsE2E(Boolean.valueOf(CommonConfig.get("e2e.enable")));
			if (CommonConfig.get("e2e.license.system") != null) {
				general.setE2eLicenseSystem(String.valueOf(CommonConfig.get("e2e.license.system")).toUpperCase());
			} else {
				general.setE2eLicenseSystem(ExternalSystemUtils.SYSTEM_PBP);
			}
		}
		return general;
	}

	
	
	/**
	 * Writes the database-backed sections first and the config-file sections second, then returns
	 * a fresh getServerSettings read so the response shows what was stored. A failure in the
	 * database step stops the call before the config file is touched.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2SettingServerResource updateServerSettings(V2SettingServerResource resource) throws Exception {		
		setServerSettingToDB(resource);
		setServerSettingToConfigFile(resource);
		return getServerSettings();
	}

	/**
	 * CommonConfig's open-status flag guards the config file: a call that finds it already set
	 * fails at once with a config error, without clearing it. Otherwise the flag is set for the
	 * whole write and cleared in finally, even when collecting or saving fails.
	 */
	private void setServerSettingToConfigFile(V2SettingServerResource resource) {
		if (CommonConfig.getConfigFileOpenStatus()) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONFIGERROR);
		}
		
		try {
			CommonConfig.setConfigFileOpenStatus(true);
			// Each set...Settings helper changes CommonConfig in memory and returns its key/value
			// pairs, which are gathered here so that a single save writes them all; sections that
			// are null contribute nothing.
			Map <String, String> attribMap = new HashMap <String, String>();
			if (resource.getGeneral() != null) {
				attribMap.putAll(this.setGeneralSettings(resource.getGeneral()));
			}
			
			if (resource.getLogManagement() != null) {
				attribMap.putAll(this.setLogManagementSettings(resource.getLogManagement()));
			}
			
			if (resource.getStatisticsData() != null) {
				attribMap.putAll(this.setStatisticsDataSettings(resource.getStatisticsData()));
			}
			
			if (resource.getThirdpartService() != null) {
				attribMap.putAll(this.setThirdpartServiceSettings(resource.getThirdpartService()));
			}
			
			if (resource.getPrivacyPolicy() != null ) {
				// Privacy-policy keys are also written to the PP logger, one line per key in the
				// form key = value.
				Map<String, String> pp = this.setPrivacyPolicySettings(resource.getPrivacyPolicy());
				attribMap.putAll(pp);
				
				for (String key : pp.keySet()) {
					pplogger.info(key + " = " + pp.get(key));
				}
			}
			
						
			// Only the gathered keys are passed for saving, so config entries the request did not
			// touch keep their text in the file.
			List <String> attribKey = new ArrayList <String>(attribMap.keySet()); 
			CommonConfig.saveOnlyModifiedConfigFile(attribMap, attribKey);
			
		} catch (Exception e) {
			logger.error("", e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONFIGERROR);
		} finally {
			CommonConfig.setConfigFileOpenStatus(false);
		}
	}

	/**
	 * Runs the database side of a server update in a fixed order: validate, MFA and KPI rows,
	 * merge into the root row, SMTP password, LDAP, device logging, insight server, login page,
	 * monitoring and alarm jobs, then one updateServerInfo at the end. An exception at any step
	 * means the root row is never written, although rows written by earlier steps remain.
	 */
	private void setServerSettingToDB(V2SettingServerResource resource) throws Exception {
		Gson gson = new Gson();
        // The resource becomes a map from section name to that section's fields, and a request
        // with no sections is rejected. Gson's untyped parsing turns numbers into Double values.
        Map<String, Map> settingMap = gson.fromJson(gson.toJson(resource), Map.class);
        if (settingMap == null || settingMap.isEmpty()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "V2SettingServerResource");
		}
		
		V2PasswordPolicySettings passwordPolicy = resource.getPasswordPolicy();
		// The mandatory-option check runs before the range check, so a password change period of 0
		// gives CANNOT_DISABLE_MANDATORY_OPTIONS rather than the expiration error. Together the
		// two checks accept only periods 1 to 3, and a null period skips both.
		if (checkMandatoryOptionsDisabled(passwordPolicy)) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_DISABLE_MANDATORY_OPTIONS, "V2SettingServerResource");
		}
		if (passwordPolicy != null && passwordPolicy.getPassword_change_period() != null) {
		    if (passwordPolicy.getPassword_change_period() > 3 || passwordPolicy.getPassword_change_period() < 0) {
		        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PASSWORD_EXPIRATION_PERIOD, "V2SettingServerResource");
		    }
		}
        
		// MFA and KPI rows are written before the main row; a rejected MFA entry therefore stops
		// the update before infoMap is saved.
		this.setMfaInfo(resource);		
		this.setKpiInfo(resource);
		
		// Every section's fields are flattened into the stored root row. A field name that appears
		// in several sections keeps the value from whichever section is merged last, and fields
		// missing from the request keep their stored values.
		Map infoMap = serverSetupDao.getServerInfoByOrgId(CommonDataConstants.ROOT_ID);
		
		for (String key : settingMap.keySet()){
        	infoMap.putAll(settingMap.get(key));
        }
		
		if (resource.getAutoTimezone() !=null) {
			// The nine DST fields are packed into the single column that getAutoTimezoneSetting
			// unpacks on read.
			infoMap.put("day_light_saving_manual", this.getAutoTimezoneManual(resource.getAutoTimezone()));
		}
		
		if (resource.getSmtpServer() !=null) {
			// A password equal to the currently stored value is the stored encrypted form sent
			// back unchanged, so it is decrypted with the given enc version before being encrypted
			// again. Any other value is encrypted as new text, and a null password leaves the
			// stored one as it is.
			String smtpPassword = resource.getSmtpServer().getSmtp_auth_pwd();
			String smtpExistingPassword = this.getServerSettings().getSmtpServer().getSmtp_auth_pwd();
			if (smtpPassword != null){
				if (smtpExistingPassword != null && smtpExistingPassword.compareTo(smtpPassword) == 0){
					smtpPassword = SecurityUtils.getDecryptionPassword(smtpPassword, resource.getSmtpServer().getSmtp_enc_version());
				} 
				String encryptPwd = getEncryptPassword(smtpPassword);
				infoMap.put("SMTP_AUTH_PWD", encryptPwd);
			}		
			// The SMTP port is copied whenever an SMTP section is sent, even when it is null.
			infoMap.put("SMTP_AUTH_PORT", resource.getSmtpServer().getSmtp_auth_port());
		}
		// The root organization has no server setting above it to follow, so
		// ldap_use_server_setting is forced false before saving. Any failure, including missing
		// LDAP fields, becomes INTERNAL_SERVER_ERROR_UNKNOWN.
		V2LdapServerSettings ldapServerSetting = resource.getLdapServer();
		if (ldapServerSetting != null){
			Long orgId = CommonDataConstants.ROOT_ID;
			try {
				ldapServerSetting.setLdap_use_server_setting(false);
				setLdapServerSetting(ldapServerSetting, orgId);
			} catch (Exception e) {
				logger.error("", e);
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
			}
		}
			
			
			// A missing device_log_collect counts as true. With a non-empty selection, collection
			// is first switched off for every device and then switched on for each selected id;
			// with no selection it is switched on for all devices. false switches every device
			// off. The device logger config is refreshed only on the enable path.
			V2LogManagementSettings logManagementSettings =  resource.getLogManagement();
			if(logManagementSettings != null) {
				Boolean deviceLogCollect = logManagementSettings.getDevice_log_collect();
				if(deviceLogCollect == null) {
					deviceLogCollect = true;
				}
			
			DeviceInfo deviceInfoImpl = DeviceInfoImpl.getInstance();
			if(deviceLogCollect) {
				List<String> selectedDeviceList = logManagementSettings.getDevice_Log_Selected_Devices();
				if(selectedDeviceList != null && !selectedDeviceList.isEmpty()) {
					try {
						deviceInfoImpl.updateAllDeviceLogCollection(false);
					} catch (Exception e) {
						throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
					}
					for(String selectedDevice : selectedDeviceList) {
						try {
							deviceInfoImpl.updateDeviceLogCollection(selectedDevice);
						} catch (Exception e) {
							logger.error("", e);
							throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
						}
					}
				} else {
					try {
						deviceInfoImpl.updateAllDeviceLogCollection(true);
					} catch (Exception e) {
						logger.error("", e);
						throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
					}
				}
				LoggingManagerV2.updateDeviceLoggerConfig();
			} else {
				try {
					deviceInfoImpl.updateAllDeviceLogCollection(false);
				} catch (Exception e) {
					throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
				}
			}
		}
		
		// Insight server changes also rewrite security.filter.src in the config file inside
		// setInsightServerSetting; any failure becomes INTERNAL_SERVER_ERROR_UNKNOWN.
		V2InsightServerSettings insightServerSettings = resource.getInsightServer();
		if(insightServerSettings != null){

			try {
				setInsightServerSetting (insightServerSettings);
			} catch (Exception e) {
				logger.error("", e);
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
			}
		}
		
		// The login page row is replaced as a whole, with null request fields resolved against the
		// stored entity.
		V2LoginPageSettings loginPageSettings = resource.getLoginPage();
		if(loginPageSettings != null){


			try {
				setLoginPageSetting(loginPageSettings);
			} catch (Exception e) {
				logger.error("", e);
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
			}
		}
		
			// A monitoring interval in minutes reschedules the external server job; addJobSchedule
			// deletes any job with the same name first, so the interval replaces the old one.
			V2ExternalServerSettings externalServerSetting = resource.getExternalServer();
			if (externalServerSetting != null && externalServerSetting.getExt_server_mon_interval() != null) {
				addJobSchedule(externalServerSetting.getExt_server_mon_interval(), 
	                    "ExternalServerMonitoringJobService", "ExternalServerMonitoringJobServiceGroup", ExternalServerMonitoringJob.class);
			}
			
			
			// Start and end arrive as HH:mm and are stored as timestamps on a fixed day with
			// seconds set to 00, so 08:30 becomes 08:30:00 on that day. Both must be present for
			// either to be stored, and Timestamp.valueOf throws IllegalArgumentException for text
			// in any other form.
			V2AlarmMailingSettings alarmMailingSetting = resource.getAlarmMailing();
			if (alarmMailingSetting !=null) {
				if ((alarmMailingSetting.getAlarm_start_time() !=null) && (alarmMailingSetting.getAlarm_end_time() !=null)) {
					SimpleDateFormat date24Format = new SimpleDateFormat("HH:mm");
					if (alarmMailingSetting.getAlarm_start_time() !=null) {
						String startTime = "2013-01-01 ".concat(alarmMailingSetting.getAlarm_start_time()).concat(":00");
						Timestamp starttime = Timestamp.valueOf(startTime);
						infoMap.put("disconnect_start_time", starttime);
					}
					if (alarmMailingSetting.getAlarm_end_time() !=null) {
						String endTime = "2013-01-01 ".concat(alarmMailingSetting.getAlarm_end_time()).concat(":00");
						Timestamp endtime = Timestamp.valueOf(endTime);
						infoMap.put("disconnect_end_time", endtime);
					}					
				}
				
				// When enabled, the root alarm job runs every 30 minutes in a group suffixed with
				// ROOT_ID, and it is deleted when disabled. Scheduling errors are logged without
				// failing the update.
				if (alarmMailingSetting.getDisconnect_enable() != null) {
            		 Boolean alarmEnable = alarmMailingSetting.getDisconnect_enable();
            		 String jobName = "EmailAlarmJobService";
                     String jobGroupName = "EmailAlarmJobServiceGroup_" + String.valueOf(CommonDataConstants.ROOT_ID);
            		 if (alarmEnable) {
            			 try {
     						addJobSchedule(30, jobName,jobGroupName, EmailAlarmJob.class);
     					} catch (Exception e) {
     						logger.error("", e);
     					}
            		}else{
            			CommonUtils.deleteJob(jobName,jobGroupName);
            		}
				}
			} 
			// organization_id is set after the merge, so a same-named field in the request cannot
			// point the update at a row other than the root's.
			infoMap.put("organization_id", CommonDataConstants.ROOT_ID);
			serverSetupDao.updateServerInfo(infoMap);
		}

	/**
	 * Returns true when any of three mandatory options is explicitly turned off: a change period
	 * of 0, password-reuse prevention set to false, or MFA set to false. A null policy or a null
	 * field counts as not disabled.
	 */
	private boolean checkMandatoryOptionsDisabled(V2PasswordPolicySettings passwordPolicy) {
		if (passwordPolicy != null) {
			if (passwordPolicy.getPassword_change_period() != null && passwordPolicy.getPassword_change_period() == 0) {
				return true;
			}
			
			if (passwordPolicy.getPassword_not_reuse_enabled() != null &&  !passwordPolicy.getPassword_not_reuse_enabled() ) {
				return true;
			}
			
			if (passwordPolicy.getMfa_enable() != null && !passwordPolicy.getMfa_enable()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Either wipes all stored MFA data when delete_mfa_data is true, or saves each entry in
	 * mfa_list; an MFA list sent together with the delete flag is ignored. An entry with
	 * use_period false is rejected, but the entries before it are already saved. An entry with a
	 * period also updates the users' device expiry dates with that period.
	 */
	private void setMfaInfo(V2SettingServerResource resource) throws SQLException {
		if (null == resource.getPasswordPolicy()) {
			return;
		}
		UserInfo userInfo = UserInfoImpl.getInstance();
		if (resource.getPasswordPolicy().getDelete_mfa_data() != null && resource.getPasswordPolicy().getDelete_mfa_data() ) {
			// delete all mfa data of all devices of all users.
			userInfo.deleteAllMFAData();
		} else if (resource.getPasswordPolicy().getMfa_list() != null){
			for (MFA mfa : resource.getPasswordPolicy().getMfa_list()) {
				if (mfa.getUse_period() != null && !mfa.getUse_period()) {
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_TRUSTED_DEVICES_PERIOD);
				}
				serverSetupDao.updateServerMfaInfo(mfa);
				
		    	if (mfa.getPeriod() != null) {
		    		userInfo.updateUserDeviceExpiredDate(mfa.getPeriod());
		    	}
			}
		}
	}
	
	/**
	 * Writes both KPI columns from the privacy policy section, including null values, and
	 * getPrivacyPolicySettings reads them back as overrides.
	 */
	private void setKpiInfo(V2SettingServerResource resource) throws SQLException {
		if (null == resource.getPrivacyPolicy()) {
			return;
		}
		Map map = new HashMap();
		map.put("KPI_ENABLE", resource.getPrivacyPolicy().getPrivacy_policy_enable());
		map.put("LOCATION", resource.getPrivacyPolicy().getPrivacy_policy_location());
		serverSetupDao.updateServerSetupKpi(map);
	}

	/**
	 * An enabled entity replaces the organization's ESL settings, while a disabled one only
	 * switches the server off and leaves its stored values in place.
	 */
	private void setEslServerSetting(ESLServerEntity eslServer, Long orgId) {
		EslServerInfo eslServerInfo = EslServerInfoImpl.getInstance();
		if (eslServer.isEnable()){
			eslServerInfo.updateESLServer(eslServer, orgId);
		} else {
			eslServerInfo.EnableESLServer(false, orgId);
		}
		
	}

	/**
	 * Saves or removes one organization's LDAP entry according to the flags in the request. A null
	 * ldap_enable leaves LDAP untouched. false deletes the organization's entry together with its
	 * sync records, keyed by orgId as the group id. true with use_server_setting deletes only the
	 * organization's own entry, so getOrganSettings then shows the root entry.
	 */
	private void setLdapServerSetting(V2LdapServerSettings ldapServerSetting, Long orgId) throws Exception {
		LdapServerDao ldapServerDao = new LdapServerDao();
		UserLdapSyncInfo userLdapSyncInfo = UserLdapSyncInfoImpl.getInstance();
		if (ldapServerSetting.getLdap_enable() == null) {
			return;
		}
		
		if (ldapServerSetting.getLdap_enable() == false) {
			ldapServerDao.deleteLdapServerInfo(orgId);
			userLdapSyncInfo.deleteLdapSyncByGroupId(orgId);
		} else {
			if (ldapServerSetting.getLdap_use_server_setting() == true) {
				ldapServerDao.deleteLdapServerInfo(orgId);
			} else {
				// A custom entry needs the address, root DN, manager DN and manager password; any
				// of them being null or empty is a bad request.
				if (StringUtils.isEmpty(ldapServerSetting.getLdap_server())
						|| StringUtils.isEmpty(ldapServerSetting.getLdap_root_dn())
						|| StringUtils.isEmpty(ldapServerSetting.getLdap_manager_dn())
						|| StringUtils.isEmpty(ldapServerSetting.getLdap_manager_password())) {
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY,"Ldap Server Information");
				}
				Map originMap = ldapServerDao.getLdapServerInfo(orgId);
				// use_ldap_ssl must be non-null because it is unboxed here. It picks the protocol
				// prefix that getLdapServerSetting strips again on read.
				Boolean ldapSSL = ldapServerSetting.getUse_ldap_ssl();
				String ldapServer = ldapServerSetting.getLdap_server();
				if (ldapSSL) {
					ldapServer = "ldaps://".concat(ldapServer);
				} else {
					ldapServer = "ldap://".concat(ldapServer);
				}
				// The found row is updated when saving for the root (orgId 0) or when the row's
				// org_id is not 0. In every other case, including when no row is found, a new row
				// is inserted with the entered password encrypted as given.
				if (originMap != null && (orgId == 0 || ((Long) originMap.get("org_id")) != 0)) {
					// If the entered password and the stored one decrypt to the same text, that
					// decrypted text is encrypted for storage, so an unchanged password sent back
					// in stored form is not encrypted twice. Otherwise the entered text is
					// encrypted as given.
					String ldapEnteredPassword = ldapServerSetting.getLdap_manager_password();

					String ldapDecryptedPassword = SecurityUtils.getDecryptionPassword(ldapEnteredPassword,
							ldapServerSetting.getLdap_enc_version());
					String ldapExistingPassword = SecurityUtils.getDecryptionPassword(String.valueOf(originMap.get("ldap_manager_password")),
							ldapServerSetting.getLdap_enc_version());
					if (ldapDecryptedPassword != null && ldapDecryptedPassword.compareTo(ldapExistingPassword) == 0) {
						ldapEnteredPassword = ldapDecryptedPassword;
					}

					ldapServerDao.updateLdapServerInfo(orgId, ldapServer, ldapServerSetting.getLdap_root_dn(),
							ldapServerSetting.getLdap_manager_dn(), getEncryptPassword(ldapEnteredPassword));
				} else {
					ldapServerDao.insertLdapServerInfo(orgId, ldapServer, ldapServerSetting.getLdap_root_dn(),
							ldapServerSetting.getLdap_manager_dn(),
							getEncryptPassword(ldapServerSetting.getLdap_manager_password()));
				}
			}
		}
	}

			/**
			 * Fills fields missing from the request with the stored values, swaps the security
			 * filter URLs from the old address to the new one, and replaces the stored entry by
			 * deleting and inserting. Values still null are stored as an empty string, port 0 or
			 * use_server false.
			 */
			private void setInsightServerSetting(V2InsightServerSettings newSettingInfo) throws SQLException {
				InsightServerDao insightServerDao = new InsightServerDao();
				InsightServerEntity insightServerEntity = insightServerDao.getInsightServerInfo();
				V2InsightServerSettings oldSettingInfo = new V2InsightServerSettings();
				oldSettingInfo.setFromInsightServerEntity(insightServerEntity);
				newSettingInfo.updateNullValueFrom(oldSettingInfo);
				updateConfigForInsightServer(oldSettingInfo, newSettingInfo);
				insightServerDao.deleteInsightServerInfo();// delete existing and add new data entry into insight server table
				insightServerDao.insertInsightServerInfo(
						(null == newSettingInfo.getIp() ? "" : newSettingInfo.getIp()),
						(null == newSettingInfo.getHttp_port() ? 0 : newSettingInfo.getHttp_port()),
						(null == newSettingInfo.getHttps_port() ? 0 : newSettingInfo.getHttps_port()),
						(null == newSettingInfo.getSecurity_key() ? "" : newSettingInfo.getSecurity_key()),
						(null != newSettingInfo.isUse_server() && newSettingInfo.isUse_server())
						); 
			}

	/**
	 * Keeps security.filter.src, a comma list of allowed sources, in step with the insight server
	 * address: the old server's URLs are removed and the new ones appended when missing. For
	 * example, a,b with old URL b and new URL c becomes a,c. Failures are logged and swallowed so
	 * the database update can continue.
	 */
	@SuppressWarnings("unchecked")
	private void updateConfigForInsightServer(V2InsightServerSettings oldSettingInfo, V2InsightServerSettings newSettingInfo) {
		if (CommonConfig.getConfigFileOpenStatus()) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONFIGERROR);
		}

		try {
			String availableLinks = CommonConfig.get("security.filter.src");
			if (null == availableLinks) {
				availableLinks = "";
			}
			StringTokenizer tokenizer = new StringTokenizer(availableLinks, ",");
			List<String> availableLinkList = new ArrayList<>();
			while( tokenizer.hasMoreElements() ) {
				availableLinkList.add(tokenizer.nextToken());
			}
			// remove oldRow
			List<String> oldUrls = getUrlsForInsight(oldSettingInfo);
			// List.remove drops only the first match of each old URL.
			oldUrls.forEach(s->availableLinkList.remove(s));
			// add newRow
			List<String> newUrls = getUrlsForInsight(newSettingInfo);
			// New URLs already in the list are not added again, so saving the same address twice
			// leaves one copy.
			newUrls.forEach(s->{if (!availableLinkList.contains(s)) availableLinkList.add(s);});

			// The AtomicReference lets the lambda build the joined text: the first item is taken
			// as it is, and each later item is prefixed with a comma.
			AtomicReference<String> newAvailableLinks = new AtomicReference<>("");
			availableLinkList.forEach(s->{
				if (newAvailableLinks.get().isEmpty()) {
					newAvailableLinks.set(s);
				} else {
					newAvailableLinks.set(newAvailableLinks + "," + s);
				}
			});
			// The new list is set in memory first and then saved to the file, using the same
			// open-status guard as setServerSettingToConfigFile.
			CommonConfig.set("security.filter.src", newAvailableLinks.get());
			
			CommonConfig.setConfigFileOpenStatus(true);
			Map <String, String> attribMap = new HashMap <String, String>();
			attribMap.put("security.filter.src", newAvailableLinks.get());
			List <String> attribKey = new ArrayList <String>(attribMap.keySet());
			CommonConfig.saveOnlyModifiedConfigFile(attribMap, attribKey);
		} catch (Exception e) {
			logger.error("[CommonConfig get ] security.filter.src");
			return;
		} finally {
			CommonConfig.setConfigFileOpenStatus(false);
		}
	}

	private List<String> getUrlsForInsight(V2InsightServerSettings info) {
		List<String> urls = new ArrayList<>();
		if (null == info || null == info.getIp() || info.getIp().isEmpty()) {
			return urls;
		}
		if (null != info.getHttp_port()) {
			urls.add("http://" + info.getIp() + ":" + info.getHttp_port() + "/");
			urls.add("http://" + info.getIp() + ":" + info.getHttp_port() + "/*");
		}
		if (null != info.getHttps_port()) {
			urls.add("https://" + info.getIp() + ":" + info.getHttps_port() + "/");
			urls.add("https://" + info.getIp() + ":" + info.getHttps_port() + "/*");
		}
		return urls;
	}

	/**
	 * When no login page row exists, a new entity starts empty before the request values are
	 * applied, and the row is then replaced by a delete followed by an insert.
	 */
	private void setLoginPageSetting (V2LoginPageSettings newSettingInfo) throws SQLException {
		LoginPageDao loginPageDao = new LoginPageDao();
		LoginPageEntity loginPageEntity = loginPageDao.getLoginPageInfo();
		
		if(null == loginPageEntity) {
			loginPageEntity = new LoginPageEntity();
		}
		loginPageEntity.updateValueFrom(newSettingInfo); // db에 갖고온 data와  front 에서 넘어온 data값을 비교해서 새로운 값으로 setting
		loginPageDao.deleteLoginPageInfo(); // Delete existing data and insert new data
		loginPageDao.insertLoginPageInfo(loginPageEntity);
	}

	/**
	 * Encrypts through the shared EncryptionManager, passing an empty string as the first
	 * argument; SMTP and LDAP passwords go through here before storage.
	 */
	private String getEncryptPassword(String password) {
		EncryptionManager encMgr = EncryptionManagerImpl.getInstance();
		String encryptPwd = encMgr.getEncryptionPassword("", password);
		return encryptPwd;
	}

	 /**
	  * Deleting any job with the same name and group first means each call replaces the schedule
	  * rather than adding a second one. The first run is one minute from now, and the repeat
	  * interval is period minutes in milliseconds, so 30 gives 1,800,000. A SchedulerException is
	  * logged and raised as a job schedule error.
	  */
	 private void addJobSchedule(long period, String jobName, String jobGroupName, Class jobClass) {
	        Scheduler scheduler = ScheduleManager.getSchedulerInstance();
	        CommonUtils.deleteJob(jobName, jobGroupName);
	        JobDetail jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName, jobClass);
	        Calendar currTime = Calendar.getInstance();
	        currTime.add(Calendar.MINUTE, 1);
	        try {
	            // period is given in minutes
	            SimpleTrigger trigger = CommonUtils.getSimpleTrigger(jobName, jobGroupName, currTime.getTime(), 60000L * period);
	            scheduler.scheduleJob(jobdetail, trigger);
	        } catch (SchedulerException e) {
	            logger.error(e);
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_JOBSCHEDULEERROR);
	        }
	    }

	/**
	 * Applies each non-null field to CommonConfig in memory and returns the same pairs for the
	 * file save. A non-null NOC flag also registers or removes the server and syncs the NOC groups
	 * through updateThinworxServiceStatus.
	 */
	private Map<String, String> setThirdpartServiceSettings(V2ThirdpartServiceSettings thirdpartService) throws Exception {
		Map <String, String> attribMap = new HashMap <String, String>();
		Boolean useNoc = thirdpartService.getUse_noc_update();
		if(useNoc != null) {
			CommonConfig.set("thingworx.update.enable", String.valueOf(useNoc));
			attribMap.put("thingworx.update.enable", String.valueOf(useNoc));
			this.updateThinworxServiceStatus(thirdpartService);
		}
		if(thirdpartService.getNoc_module_url() != null){
			CommonConfig.set("thingworx.update.url", thirdpartService.getNoc_module_url());
			attribMap.put("thingworx.update.url", thirdpartService.getNoc_module_url());
		}
		if(thirdpartService.getUse_rule_manager() != null){
			CommonConfig.set("rulemanager.enable", String.valueOf(thirdpartService.getUse_rule_manager()));
			attribMap.put("rulemanager.enable", String.valueOf(thirdpartService.getUse_rule_manager()));
		}
		if(thirdpartService.getRule_manager_url() != null){
			CommonConfig.set("rulemanager.url", thirdpartService.getRule_manager_url());	
			attribMap.put("rulemanager.url", thirdpartService.getRule_manager_url());
		}
		if(thirdpartService.getRule_manager_apikey() != null){
			CommonConfig.set("rulemanager.apiKey", thirdpartService.getRule_manager_apikey());	
			attribMap.put("rulemanager.apiKey", thirdpartService.getRule_manager_apikey());
		}
		// A non-empty organization list first clears every rule manager flag, then enables each
		// listed organization and always the root (0). A null or empty list changes nothing.
		List<V2ThirdpartServiceSettings.Organization> ruleManagerOrgans = thirdpartService.getRule_manager_organs();
		if(ruleManagerOrgans != null && ruleManagerOrgans.size() > 0){
			serverSetupDao.resetRuleMangerEnabledOrg();
			for (int i = 0; i < ruleManagerOrgans.size(); i++) {
				
				serverSetupDao.updateRuleMangerEnabledOrg(ruleManagerOrgans.get(i).getOrganization_id());			
			}
			//set Root
			serverSetupDao.updateRuleMangerEnabledOrg(0L);
		}
		
		return attribMap;
	}
	
	/**
	 * When enabled, registers the server info; if NOC is supported or registration succeeded,
	 * devices of the currently enabled groups that are absent from the requested list are deleted,
	 * and the requested groups are flagged. When disabled, the server entry is deleted. Callers
	 * reach this only with a non-null flag.
	 */
	private void updateThinworxServiceStatus(V2ThirdpartServiceSettings thirdpartService) throws SQLException{
		Boolean useNoc = thirdpartService.getUse_noc_update();
		DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
		if(useNoc){
			boolean setNocResult = nocService.thingworxSetServerInfo();
			if(DeviceUtils.isSupportNOC() || setNocResult){
				DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
				List<Map> originNocGroups = nocDao.getDeviceGroupListForNOC();
				List<String> updateList = thirdpartService.getNoc_device_groups() != null ? Arrays.asList(thirdpartService.getNoc_device_groups()) : null;
				if(thirdpartService.getNoc_device_groups() != null && originNocGroups.size() > 0){
					// Ids of the stored groups that are not in the requested list are joined with
					// commas and deleted in one call; nothing is deleted when no group list is
					// sent or no groups are stored.
					String deleted = "";	
					for(Map origin : originNocGroups){
						if(!updateList.contains(origin.get("group_id"))){
							if(deleted.length()>0){
								deleted = deleted + ",";
							}
							deleted = deleted + origin.get("group_id");
						}
					}
					if(deleted.length()>0){
						// Delete devices of groups removed from NOC
						nocDao.deleteDeviceByGroup(deleted.toString());
					}
				}
				
				if(updateList != null) {		
					nocDao.updateNocUpdateOnGroup(StringUtils.join(updateList,","));
				}
			}
		}else{
			nocService.thingworxDeleteServer();
		}
	}
	
	/**
	 * Inverse of getAutoTimezoneSetting: joins the nine fields with semicolons in the same order,
	 * and a null field is written as the text null.
	 */
	private String getAutoTimezoneManual(V2AutoTimezoneSettings autotimezone) {
		String manual = autotimezone.getDst_start_month()+";"+autotimezone.getDst_start_week()+";"
		+autotimezone.getDst_start_day()+";"+autotimezone.getDst_start_time()+";"
		+autotimezone.getDst_end_month()+";"+autotimezone.getDst_end_week()+";"
		+autotimezone.getDst_end_day()+";"+autotimezone.getDst_end_time()+";"+autotimezone.getDst_time_difference();
		return manual;
	}

	/**
	 * Only non-null fields are changed, both in CommonConfig memory and in the returned map for
	 * the config file.
	 */
	private Map<String, String> setStatisticsDataSettings(V2StatisticsDataSettings statisticsData)  throws ConfigException {
		Map <String, String> attribMap = new HashMap <String, String>();
		
		if(statisticsData.getPop_enable() != null){
			CommonConfig.set("pop.enable", String.valueOf(statisticsData.getPop_enable()));
			attribMap.put("pop.enable", String.valueOf(statisticsData.getPop_enable()));
		}
		if(statisticsData.getCollect_period() != null){
			CommonConfig.set("daily.db.clean.period.day.log", String.valueOf(statisticsData.getCollect_period()));
			attribMap.put("daily.db.clean.period.day.log", String.valueOf(statisticsData.getCollect_period()));
		}
		if(statisticsData.getPop_frequency_level() != null){
			CommonConfig.set("pop.db.collection.level", statisticsData.getPop_frequency_level());
			attribMap.put("pop.db.collection.level", statisticsData.getPop_frequency_level());
		}
		if(statisticsData.getClean_month_period() != null){	
			CommonConfig.set("daily.db.clean.period.mon.pop", String.valueOf(statisticsData.getClean_month_period()));
			attribMap.put("daily.db.clean.period.mon.pop", String.valueOf(statisticsData.getClean_month_period()));
		}
		if(statisticsData.getClean_day_period() != null){
			CommonConfig.set("daily.db.clean.period.day.pop", String.valueOf(statisticsData.getClean_day_period()));	
			attribMap.put("daily.db.clean.period.day.pop", String.valueOf(statisticsData.getClean_day_period()));
		}
		return attribMap;
	}

	/**
	 * Only non-null fields are changed, both in memory and in the returned map.
	 */
	private Map<String, String> setLogManagementSettings(V2LogManagementSettings logManagement)  throws ConfigException {
		Map <String, String> attribMap = new HashMap <String, String>();
		
		if(logManagement.getLog_level() != null){
			CommonConfig.set("logger.MAIN_LOGGER.level", logManagement.getLog_level());
			attribMap.put("logger.MAIN_LOGGER.level", logManagement.getLog_level());
		}
		
		// The file value carries the MB suffix that getLogManagementSettings strips on read, so 10
		// is saved as 10MB, while the in-memory value is set without the suffix.
		if(logManagement.getLog_file_size() != null){
			CommonConfig.set("appender.FILE.policies.size.size",String.valueOf(logManagement.getLog_file_size()));
			attribMap.put("appender.FILE.policies.size.size", String.valueOf(logManagement.getLog_file_size())+"MB");
		}

		if(logManagement.getMax_logfile_count() != null){
			CommonConfig.set("appender.FILE.strategy.max",String.valueOf(logManagement.getMax_logfile_count()));
			attribMap.put("appender.FILE.strategy.max", String.valueOf(logManagement.getMax_logfile_count()));
		}

		if(logManagement.getPlayer_log_collect() != null){
			CommonConfig.set("device.log_collect",String.valueOf(logManagement.getPlayer_log_collect()));
			attribMap.put("device.log_collect", String.valueOf(logManagement.getPlayer_log_collect()));
		}
		return attribMap;
	}

	/**
	 * Applies the non-null general fields to config; the menu and manual category fields read by
	 * getGeneralSettings are not written here.
	 */
	private Map<String, String> setGeneralSettings(V2GeneralSettings general) throws ConfigException {
		Map <String, String> attribMap = new HashMap <String, String>();
		if(general.getSign_up_enable() != null){
			CommonConfig.set("sign_up.enable",String.valueOf(general.getSign_up_enable()));
			attribMap.put("sign_up.enable", String.valueOf(general.getSign_up_enable()));
		}
		if(general.getSignin_failure_count() != null){
			CommonConfig.set("login.retry.count",String.valueOf(general.getSignin_failure_count()));
			attribMap.put("login.retry.count", String.valueOf(general.getSignin_failure_count()));
		}
		if(general.getSignin_block_duration() != null){
			CommonConfig.set("login.block.min",String.valueOf(general.getSignin_block_duration()));
			attribMap.put("login.block.min", String.valueOf(general.getSignin_block_duration()));
		}

		// The token lifetime is multiplied by 60 before storage, so 30 is saved as 1800 and the
		// read path divides it by 60 again.
		if(general.getToken_lifetime() != null){
			Long tokenLifetime = general.getToken_lifetime()*60L;
			CommonConfig.set("token.lifetime",String.valueOf(tokenLifetime));
			attribMap.put("token.lifetime", String.valueOf(tokenLifetime));
		}
		
		// A non-null db_encryption re-encrypts or decrypts the credential keys in the config file,
		// and the results join the same save.
		if (general.getDb_encryption() != null) {
			attribMap.putAll(this.setDbEncryptResult(general.getDb_encryption()));
		}
		
		return attribMap;
	}

	/**
	 * Only non-null privacy policy fields are changed; setServerSettingToConfigFile also logs each
	 * returned pair to the PP logger.
	 */
	private Map<String, String> setPrivacyPolicySettings(V2PrivacyPolicySettings privacyPolicy) throws ConfigException {
		Map <String, String> attribMap = new HashMap <String, String>();
		if (privacyPolicy.getPrivacy_policy_enable() != null) {
			CommonConfig.set("privacy_policy.enable", String.valueOf(privacyPolicy.getPrivacy_policy_enable()));
			attribMap.put("privacy_policy.enable", String.valueOf(privacyPolicy.getPrivacy_policy_enable()));
		}
		if (privacyPolicy.getPrivacy_policy_location() != null) {
			CommonConfig.set("privacy_policy.location", privacyPolicy.getPrivacy_policy_location());
			attribMap.put("privacy_policy.location", privacyPolicy.getPrivacy_policy_location());
		}

		return attribMap;
	}
	
	
	
	/**
	 * Encrypts or decrypts the database credentials stored in the config file.
	 * @param isEnc true to encrypt, false to decrypt
	 */
	private Map<String, String> setDbEncryptResult(Boolean isEnc) throws ConfigException {
		// Reads the config file from disk rather than CommonConfig, so it sees the credentials as
		// they are currently written. A value counts as encrypted when it starts with ENC(;
		// decryption changes only such values and encryption only the others, so repeating a call
		// changes nothing further. Missing keys become empty text through nvl. A read or close
		// failure is logged and raised as a config error.
		Map<String, String> attribMap = new HashMap<String, String>();
		String[] propValues = new String[ENCRYPTION_PROPERTY_KEYS.length];
		Properties props = new Properties();
		String confFilePath = CommonConfig.getConfigFilePath();
		String configFileName = CommonConfig.getConfigFileName();
		FileInputStream in = null;
		try {
			in = new FileInputStream(SecurityUtils.directoryTraversalChecker(confFilePath + File.separator + configFileName, null));
			props.load(new BufferedInputStream(in));
		} catch (IOException e) {
			logger.error("", e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONFIGERROR);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					logger.error("", e);
					throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONFIGERROR);
				}
			}
		}
		for (int i = 0; i < ENCRYPTION_PROPERTY_KEYS.length; i++) {
			propValues[i] = StrUtils.nvl(props.getProperty(ENCRYPTION_PROPERTY_KEYS[i])).trim();
			if (!isEnc) { // decryption
				if (propValues[i].indexOf("ENC(") == 0) {
					String decValue = ConfigEncryptionManagement.getDecryption(propValues[i]); 
					CommonConfig.set(ENCRYPTION_PROPERTY_KEYS[i], decValue);
					attribMap.put(ENCRYPTION_PROPERTY_KEYS[i], decValue);
				}
			} else { // encryption
				if (propValues[i].indexOf("ENC(") != 0) {
					String encValue = ConfigEncryptionManagement.getEncryption(propValues[i]);
					CommonConfig.set(ENCRYPTION_PROPERTY_KEYS[i], encValue);
					attribMap.put(ENCRYPTION_PROPERTY_KEYS[i], encValue);
				}
			}
		}
		return attribMap;
	}
	
	/**
	 * orgId is required and, as in getOrganSettings, must equal the caller's organization unless
	 * the caller's organization is 0. The request's sections are merged into the organization's
	 * row, which is saved once at the end; the response is a fresh getOrganSettings read.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2SettingOrganResource updateOrganSettings(Long orgId,V2SettingOrganResource resource) throws Exception {
		Gson gson = new Gson();
		Map<String, Map> settingMap = gson.fromJson(gson.toJson(resource), Map.class);
		if (orgId == null) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "OrganizationId");
		}
		Long loginUserOrgId = SecurityUtils.getLoginUserOrganizationId();
		if (!orgId.equals(loginUserOrgId) && loginUserOrgId != 0){
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
		}
		if (settingMap == null || settingMap.isEmpty()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "V2SettingServerResource");
		} else {
			Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
			
			for (String key : settingMap.keySet()) {
				infoMap.putAll(settingMap.get(key));
			}
			V2OrganGeneralSettings general = resource.getGeneral();

			if (general != null) {
				// Only managers flagged Y, in any case, count as approvers, and the resulting
				// array, which may be empty, replaces the organization's approver set. Nothing
				// changes when no content approvers are sent.
				List<V2OrganGeneralSettings.ContentManager> contentApprovers = general.getContent_approvers();
				if (contentApprovers != null && contentApprovers.size() > 0) {
					List<String> contentApproverIds = new ArrayList<String>();

					for (int i = 0; i < contentApprovers.size(); i++) {
						V2OrganGeneralSettings.ContentManager contentApprover = contentApprovers.get(i);
						if (contentApprover.getContent_approver() != null
								&& contentApprover.getContent_approver().equalsIgnoreCase("Y")) {
							contentApproverIds.add(contentApprover.getUser_id());
						}
					}
					String[] approaverArr = new String[contentApproverIds.size()];
					updateContentApprovers(orgId, contentApproverIds.toArray(approaverArr));
				}
			}
			
			// The password is decrypted before re-encryption when it equals either the server's or
			// this organization's stored value, since that is a stored form sent back unchanged;
			// any other value is encrypted as new text.
			if (resource.getSmtpServer() !=null) {
				String smtpPassword = resource.getSmtpServer().getSmtp_auth_pwd();
				String smtpExistingPassword = this.getServerSettings().getSmtpServer().getSmtp_auth_pwd();
				String smtpOrganExistingPassword = this.getOrganSettings(orgId).getSmtpServer().getSmtp_auth_pwd();
				
				if (smtpPassword != null){
					if ((smtpExistingPassword != null && smtpExistingPassword.compareTo(smtpPassword) == 0)
							|| (smtpOrganExistingPassword != null && smtpOrganExistingPassword.compareTo(smtpPassword) == 0)){
						smtpPassword = SecurityUtils.getDecryptionPassword(smtpPassword, resource.getSmtpServer().getSmtp_enc_version());
					} 
					String encryptPwd = getEncryptPassword(smtpPassword);
					infoMap.put("SMTP_AUTH_PWD", encryptPwd);
				}		
				infoMap.put("SMTP_AUTH_PORT", resource.getSmtpServer().getSmtp_auth_port());
			}
			
			V2OrganAlarmMailingSettings alarmMailing = resource.getAlarmMailing();
			if (alarmMailing !=null) {
				if ((alarmMailing.getAlarm_start_time() !=null) && (alarmMailing.getAlarm_end_time() !=null)) {
					SimpleDateFormat date24Format = new SimpleDateFormat("HH:mm");
					if (alarmMailing.getAlarm_start_time() !=null) {
						String startTime = "2013-01-01 ".concat(alarmMailing.getAlarm_start_time()).concat(":00");
						Timestamp starttime = Timestamp.valueOf(startTime);
						infoMap.put("disconnect_start_time", starttime);
					}
					if (alarmMailing.getAlarm_end_time() !=null) {
						String endTime = "2013-01-01 ".concat(alarmMailing.getAlarm_end_time()).concat(":00");
						Timestamp endtime = Timestamp.valueOf(endTime);
						infoMap.put("disconnect_end_time", endtime);
					}					
				}
				// The repeat period defaults to the stored disconnect_period, or to 30 minutes
				// when none is stored; the Number cast accepts the Double values from Gson's
				// parsing. A disconnect_enable in the request decides the job state. When the
				// request carries disconnect_period, the period comes from it and the state is
				// read from infoMap's disconnect_enable, which after the merge holds the requested
				// or the stored value.
				Boolean alarmEnable = null;
				Long period = null;
				if (infoMap.get("disconnect_period") != null) {
					period = ((Number) infoMap.get("disconnect_period")).longValue();
				}
				if (period == null) {
					period = 30L;
				}
				if (alarmMailing.getDisconnect_enable() != null) {
					alarmEnable = alarmMailing.getDisconnect_enable();
				} 
				
				if (alarmMailing.getDisconnect_period() != null) {
					alarmEnable = (Boolean) infoMap.get("disconnect_enable");
					period = alarmMailing.getDisconnect_period().longValue();
				}
				
				if (alarmEnable != null) {
					String jobName = "EmailAlarmJobService";
                    // Each organization has its own job group, for example
                    // EmailAlarmJobServiceGroup_5 for org 5, so organizations are scheduled and
                    // deleted independently.
                    String jobGroupName = "EmailAlarmJobServiceGroup_" + orgId;
                    if (alarmEnable) {
						try {
							addJobSchedule(period, jobName,jobGroupName, EmailAlarmJob.class);
						} catch (Exception e) {
							logger.error("", e);
						}
                    }else{
                    	CommonUtils.deleteJob(jobName,jobGroupName);
                    }
				}
			}
			ESLServerEntity eslServer = resource.getEslServer();
			if(eslServer != null) {
				setEslServerSetting(eslServer, orgId);
			}
			
			// Unlike the root path, ldap_use_server_setting is kept as sent, which lets an
			// organization fall back to the root entry.
			V2LdapServerSettings ldapServerSetting = resource.getLdapServer();
			if (ldapServerSetting != null) {
				try {
					setLdapServerSetting(ldapServerSetting, orgId);
				} catch (Exception e) {
					logger.error("", e);
					throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
				}
			}
			
			// organization_id is put after the merge so that the row written is the one named by
			// the orgId parameter.
			infoMap.put("organization_id", orgId);
			serverSetupDao.updateServerInfo(infoMap);
			return this.getOrganSettings(orgId);
		}

	}
	
    /**
     * Brings the approver flags and content links in line with the requested ids: requested ids
     * missing from the old list are flagged Y and linked, and old approvers missing from the
     * request are flagged N and unlinked. When there were no old approvers, the requested ids are
     * only flagged Y.
     */
    private void updateContentApprovers(Long orgId, String[] contentApprovers) throws SQLException {
        ContentInfo contentDao = ContentInfoImpl.getInstance();
        UserInfo userInfo = UserInfoImpl.getInstance();
        List<Map>  oldApproverList = userInfo.getContentApproverListByGroupId(orgId);
        String removedList = "";
        List<String> addedList = new ArrayList<String>();

        if (oldApproverList != null && oldApproverList.size() > 0) {
            // addedList
            for (int idx = 0; idx < contentApprovers.length; idx++) {
                String tmpUserId = contentApprovers[idx];

                for (int i = 0; i < oldApproverList.size() ; i++) {
                    if (tmpUserId.equals(oldApproverList.get(i).get("user_id"))) {
                        break;
                    }
                    if (i == oldApproverList.size() - 1) {
                        if (!oldApproverList.get(i).get("user_id").equals(tmpUserId)) {
                            addedList.add(tmpUserId);
                            userInfo.setContentApprover(contentApprovers[idx], "Y");
                        }
                    }
                }
            }

            // removedList
            for(int i = 0 ; i < oldApproverList.size() ; i++) {
                String tmpUserId = (String)oldApproverList.get(i).get("user_id");
                if (contentApprovers.length == 0) {
                    removedList += tmpUserId + ",";
                    userInfo.setContentApprover(tmpUserId, "N");
                }

                for (int idx = 0; idx < contentApprovers.length; idx++) {
                    if (contentApprovers[idx].equals(tmpUserId)) {
                        break;
                    }
                    if (idx == contentApprovers.length - 1) {
                        if (!contentApprovers[idx].equals(tmpUserId)) {
                            removedList += tmpUserId + ",";
                            userInfo.setContentApprover(tmpUserId, "N");
                        }
                    }
                }
            }

            // Remove
            if(!removedList.equals("")) {
                String[] deletedApprovers = removedList.split(",");
                for(int i = 0 ; i < deletedApprovers.length; i++) {
                    List tmpContentList = contentDao.getContentApproverInfoByUserId(deletedApprovers[i]);
                    contentDao.deleteContentApproverMapByUserId(deletedApprovers[i]);

                    for (int j = 0; j < tmpContentList.size(); j++) {
                        Map map = (Map) tmpContentList.get(j);
                        List tmpApproverList = contentDao.getContentApproverListByContentId((String) map.get("CONTENT_ID"));
                        if (tmpApproverList == null || (tmpApproverList != null && tmpApproverList.size() == 0)) {
                            contentDao.setApprovalStatus((String) map.get("CONTENT_ID"), "APPROVED", "");
                        }
                    }
                }
            }

            // Add
            for (String userId : addedList) {
                List<String> unapprovedContentIdList = contentDao.getUnapprovedContentIdList(orgId);

                for (String contentId : unapprovedContentIdList) {
                    try {
                        contentDao.addContentApproverMap(contentId, userId);
                    } catch (Exception e) {
                        logger.error("Approver Update Error. " + e.getMessage());
                    }
                }
            }
        } else {
            for (int idx = 0; idx < contentApprovers.length; idx++) {
                userInfo.setContentApprover(contentApprovers[idx], "Y");
            }
        }
    }

    /**
     * Tries the connection first with the password as given and then with its decryption under
     * ldap_enc_version, so either a typed password or a stored encrypted one sent back can
     * succeed. A result of 0 from either attempt returns true. On failure, the first attempt's
     * code selects the exception: -1 connect fail, 1 wrong address, 2 wrong id or password, 3
     * expired password, 4 login fail, 5 wrong DN, 6 timeout, anything else unknown. use_ldap_ssl
     * must be non-null.
     */
    @Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Boolean checkLdapConnection (V2LdapServerSettings resource) throws Exception {
		int result = 0;
		String ldapAddress = resource.getLdap_server();
		if (resource.getUse_ldap_ssl()) {
			ldapAddress = "ldaps://" + ldapAddress;
		} else {
			ldapAddress = "ldap://" + ldapAddress;
		}
		
	 	String ldapEnteredPassword = resource.getLdap_manager_password();
		
		result = LDAPUtils.checkLDAPServer(ldapAddress, resource.getLdap_root_dn(), 
				resource.getLdap_manager_dn(), ldapEnteredPassword);
		
		if (result == 0){
			return true;
		}
		
		String ldapDecryptedPassword = SecurityUtils.getDecryptionPassword(ldapEnteredPassword, resource.getLdap_enc_version());
		
		if (ldapDecryptedPassword != null){		
			int result_with_decrypted_password = LDAPUtils.checkLDAPServer(ldapAddress, resource.getLdap_root_dn(), 
					resource.getLdap_manager_dn(), ldapDecryptedPassword);
			if (result_with_decrypted_password == 0){
				return true;
			}
		} 
			if (result == -1) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_LDAP_CONNECT_FAIL);
			} else if (result == 1) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_LDAP_WRONG_ADDRESS);
			} else if (result == 2) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_LDAP_WRONG_IDPASSWORD);
			} else if (result == 3) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_LDAP_EXPIRED_PASSWORD);
			} else if (result == 4) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_LDAP_LOGIN_FAIL);
			} else if (result == 5) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_LDAP_WRONG_DN);
			} else if (result == 6) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_LDAP_TIMEOUT);
			}
			else{
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
			}
	}
	
	/**
	 * Maps the popup type to a logs folder under the installation-home environment variable:
	 * rmserver, runtime, or tomcat for every other type. The variable is joined directly to the
	 * folder name, so it must end with a separator. A missing or empty variable raises an
	 * invalid-path error.
	 */
	private String getLogFilePath(String logType) throws Exception {
		String basePath = System.getenv("MAGICINFO_PREMIUM_HOME");
		
		if (basePath == null || basePath.isEmpty()) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FTP_INVALID_PATH, "Invalid Magic Info Premium Path");
		}
		
		switch (logType) {
        case "LOG_RM_SERVER_POPUP":
        	basePath = basePath + "rmserver" + File.separator + "logs";
            break;
        case "LOG_RUNTIME_POPUP":
        	basePath = basePath + "runtime" + File.separator + "logs";
            break;
        default:
        	basePath = basePath + "tomcat" + File.separator + "logs";
            break;
		}
		
		return basePath;
	}

	/**
	 * Lists regular files newest first and filters them by name for the popup type. The web author
	 * and layout manager types keep names containing webauthor or layouteditor, the type ending in
	 * PREMIUM_POPUP keeps names containing std, the tomcat type keeps files containing none of the
	 * three, and every other type keeps all. An empty or unreadable directory raises
	 * DATA_NOT_FOUND.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<V2SettingLogFileResource> getServerLogFileList(String logType) throws Exception {
		String filePath = getLogFilePath(logType);
		File dirFile = new File(SecurityUtils.directoryTraversalChecker(filePath, null));
		File[] fileList = dirFile.listFiles();
		if (fileList == null || fileList.length == 0) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "logFile");
		}
		Arrays.sort(fileList, new Comparator<File>() {
			public int compare(File f1, File f2) {
				return Long.compare(f2.lastModified(), f1.lastModified());
			}
		});
		List<V2SettingLogFileResource> files = new ArrayList<V2SettingLogFileResource>();
		for (int i = 0; i < fileList.length; i++) {
			if (!fileList[i].isDirectory()) {
				String fileName = fileList[i].getName();
				boolean fileContainsWebAuthor = fileName.contains("webauthor");
				boolean fileContainsLayoutEditor = fileName.contains("layouteditor");
				boolean fileContainsStd = fileName.contains("std");
				boolean toSKip = false;
				switch (logType) {
					case "LOG_WEB_AUTHOR_POPUP":
							if (!fileContainsWebAuthor) {
								toSKip = true;
							}
						break;
					case "LOG_LAYOUT_MANAGER_POPUP":
							if (!fileContainsLayoutEditor) {
								toSKip = true;
							}
						break;
					case "LOG_MAGICINFO_PREMIUM_POPUP":
							if (!fileContainsStd) {
								toSKip = true;
							}
						break;
					case "LOG_TOMCAT_POPUP":
							if (fileContainsLayoutEditor || fileContainsWebAuthor || fileContainsStd) {
								toSKip = true;
							}
						break;
					default:
						break;
				}
				if (toSKip) {
					continue;
				}
				V2SettingLogFileResource logFile = new V2SettingLogFileResource();
				logFile.setFile_path(fileList[i].getParent());
				logFile.setFile_name(fileList[i].getName());
				logFile.setFile_size(fileList[i].length());
				logFile.setLast_modified(new Timestamp(fileList[i].lastModified()));
				files.add(logFile);
			}
		}
		return files;
	}
	
	/**
	 * Pages through the main log folder named by appender.FILE.fileName, oldest file first.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<V2SettingLogFileResource> getServerLogFileList(Integer startIndex, Integer pageSize) throws Exception {
		String logFilePath = CommonConfig.get("appender.FILE.fileName");
		// Everything up to and including the last slash is the folder, so logs/server.log gives
		// logs/, and a name with no slash gives an empty path.
		int splitNum = logFilePath.lastIndexOf("/");
		String filePath = logFilePath.substring(0,splitNum+1);
		File dirFile = new File(SecurityUtils.directoryTraversalChecker(filePath, null));
		
		File[] fileList = dirFile.listFiles();
		if (fileList == null || fileList.length == 0) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "logFile");
		}
		
		Arrays.sort(fileList, new Comparator<File>() {
			public int compare(File f1, File f2) {
				return Long.compare(f1.lastModified(), f2.lastModified());
			}
			
		});
		
		List<V2SettingLogFileResource> files = new ArrayList<V2SettingLogFileResource>();
		// Indices run over the sorted array. Directories use up an index but add nothing, so a
		// page can be shorter than pageSize; with 12 entries, startIndex 10 and pageSize 5 covers
		// only indices 10 and 11.
		for (int i = startIndex; i < startIndex+pageSize && i <= fileList.length -1; i++) {
			if(!fileList[i].isDirectory()) {
				V2SettingLogFileResource logFile = new V2SettingLogFileResource();
				logFile.setFile_path(fileList[i].getParent());
				logFile.setFile_name(fileList[i].getName());
				logFile.setFile_size(fileList[i].length());
				logFile.setLast_modified(new Timestamp(fileList[i].lastModified()));
				files.add(logFile);
			}
		}
		
		return files;
	}
	
	/**
	 * Zips the named log into the downloadlogs subfolder as logFileName, a dot, 14 digits of
	 * yyyyMMddHHmmss and .zip, then streams that archive to the response. If an archive with that
	 * exact name already exists, it is sent without being rewritten. Errors while zipping are
	 * rethrown as ConfigException, and close errors are only logged.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public void downloadLogfile(String logFileName,String logType, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String filePath = getLogFilePath(logType);
		File f = new File(SecurityUtils.directoryTraversalChecker(filePath + File.separator + logFileName, null));
		byte[] buffer = new byte[1024];
		V2SettingLogFileResource resource = new V2SettingLogFileResource();
		FileInputStream in = null;
		FileOutputStream fos = null;
		ZipOutputStream zos = null;
		try {
			if (f.exists()) {
				File zipFolder = new File(SecurityUtils.directoryTraversalChecker(filePath + File.separator + DOWNLOAD_LOGS_FOLDER, null));
				// The downloadlogs folder is created on first use; mkdir creates only that one
				// level.
				if (!zipFolder.exists()) {
					zipFolder.mkdir();
				}
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
				String timeStamp = "." + format.format(Long.valueOf(System.currentTimeMillis()));
				File zipFileCheck = new File(SecurityUtils.directoryTraversalChecker(filePath + File.separator + DOWNLOAD_LOGS_FOLDER + File.separator + logFileName + timeStamp +".zip", null));
				if (!zipFileCheck.exists()) {
					fos = new FileOutputStream(filePath + File.separator + DOWNLOAD_LOGS_FOLDER + File.separator + logFileName + timeStamp + ".zip");
					zos = new ZipOutputStream(fos);
					ZipEntry ze = new ZipEntry(logFileName);
					zos.putNextEntry(ze);
					in = new FileInputStream(filePath + File.separator + logFileName);
					int len;
					while ((len = in.read(buffer)) > 0) {
						zos.write(buffer, 0, len);
					}
				}
				// The zip name is recorded only when the log file exists.
				resource.setFile_name(logFileName + timeStamp + ".zip");
			}
		} catch (Exception e) {
			throw new ConfigException(e.getMessage());
		} finally {
			try {
				// The entry is closed before the archive, and the archive before the underlying
				// file stream it wraps.
				if (zos != null) {
					zos.closeEntry();
					zos.close();
				}
				if (in != null) {
					in.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException ioe) {
				logger.error("", ioe);
			}
		}
		String zipFileName = resource.getFile_name();
		File zipFile = SecurityUtils.getSafeFile(SecurityUtils.directoryTraversalChecker(filePath + File.separator + DOWNLOAD_LOGS_FOLDER + File.separator + zipFileName,null));

		FileUtils.setFileToResponse(request, response, zipFile, "application/zip");
	}
	
	/**
	 * Marks every recorded device log process as END and clears its processing state in the device
	 * configuration; nothing happens when no process is recorded.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public void stopLogCollect() throws Exception {
		
		// get DeviceLogCollectEntity
		DeviceInfo devMgr = DeviceInfoImpl.getInstance();
		List<DeviceLogCollectEntity> logDeviceList = devMgr.getAllDeviceLogProcess();
				
		if (logDeviceList != null && logDeviceList.size() > 0) {
			for (int i = 0; i < logDeviceList.size(); i++) {
				DeviceLogCollectEntity dev = logDeviceList.get(i);
				DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
				
				devMgr.updateDeviceLogProcessStatus(dev.getDevice_id(), dev.getType(), dev.getCategory_script(), "END");
				confMgr.setDeviceLogProcessing(dev.getDevice_id(), dev.getCategory_script(),null);
			}
		}
	}
	
	/**
	 * Allowed only when database_info.enable is set to anything other than false in any case; an
	 * absent key or false gives FORBIDDEN. Returns the credential keys with ENC( values decrypted
	 * and leaves out keys whose value is missing or empty.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Map<String, String> getDatabaseInformation() throws Exception {
		
		if(null == CommonConfig.get("database_info.enable") || "false".equals(CommonConfig.get("database_info.enable").toLowerCase()) ){
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
		}
		
		Map<String, String> data = new HashMap<>();
		
		for(String key : ENCRYPTION_PROPERTY_KEYS) {
			String value = CommonConfig.get(key);
			if (value != null && value.indexOf("ENC(") == 0) {
				value = ConfigEncryptionManagement.getDecryption(value);
			}
			
			if(value != null && !value.equals(""))
				data.put(key, value);
			
		}
		
		return data;
	}
	
	
	/**
	 * Takes the id and location from the folder name split on underscores, so 3_KR gives id 3 and
	 * location KR. A name with no underscore has no second part and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public V2PrivacyPolicyResource getPrivacyPolicy(File folder) throws Exception {
		
		V2PrivacyPolicyResource privacyPolicy = new V2PrivacyPolicyResource();
		
		String folderName = folder.getName();
		
		String[] info = folderName.split("_");
		
		privacyPolicy.setId(info[PRIVACY_POLICY_FOLDER_NAME_INDEX_ID]);
		privacyPolicy.setLocation(info[PRIVACY_POLICY_FOLDER_NAME_INDEX_LOCATION]);
		
		return privacyPolicy;
	}
		
	
	/**
	 * Lists policies from UPLOAD_HOME's privacy policy folder, or from its ProService subfolder
	 * when e2e.enable is true; a ConfigException while reading the flag counts as false. A missing
	 * folder gives an empty list.
	 */
	@Override
	public List<V2PrivacyPolicyResource> getPrivacyPolicyList() throws Exception {
		
		List<V2PrivacyPolicyResource> list = new ArrayList<V2PrivacyPolicyResource>();
		
		String path = CommonConfig.get("UPLOAD_HOME") + File.separator + PRIVACY_POLICY_FOLDER_NAME;
		
		boolean isE2E = false;
		
		try{
			isE2E = StrUtils.nvl(CommonConfig.get("e2e.enable")).equalsIgnoreCase("true");
		} catch(ConfigException e) {}
		
		if(isE2E)
		{
			path = path + File.separator + "ProService";
		}
		
		File dir = SecurityUtils.getSafeFile(path);
		
		if ( !dir.exists() )
		{
			return list;
		}
		
		File fileList[] = dir.listFiles();
		
		for(File folder : fileList)
		{
			// when E2E is not enabled, skip the ProService folder
			if( !isE2E ) {
				// The match is on the whole path text, so any entry whose path contains ProService
				// is skipped.
				if(folder.getPath().contains("ProService") )
				{
					continue;
				}
			}
			V2PrivacyPolicyResource privacyPolicy = this.getPrivacyPolicy(folder);
			
			// Entries that are not directories are still listed, with an id and location taken
			// from their names but no policy text.
			if(folder.isDirectory())
			{
				this.getPrivacyPolicyFileData(folder, privacyPolicy);
			}
			list.add(privacyPolicy);
		}	
		
		return list;
	}
    
    /**
     * Returns the warning page under UPLOAD_HOME as UTF-8 text, or an empty string when the file
     * does not exist; a read failure becomes a config error.
     */
    @Override
    public String getHTTPWarningPage() throws Exception {
        
        String path = CommonConfig.get("UPLOAD_HOME") + File.separator + HTTP_WARNING_PAGE_DIRECTORY_NAME +File.separator+HTTP_WARNING_PAGE_FILE_NAME;
        String content = "";
        File dir = SecurityUtils.getSafeFile(path);
        if ( !dir.exists() )
        {
            return content;
        }
        try {
    byte[] bytes = Files.readAllBytes(Paths.get(path));
    content = new String(bytes, StandardCharsets.UTF_8);
    return content;
} catch (IOException e) {
    logger.error("Error in reading http Warning page content", e);
	throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONFIGERROR);
}
    }
	
	/**
	 * Reads every regular file in the folder line by line, ending each line with a newline, and
	 * stores the text of the three known file names in the matching field. The text of other files
	 * is discarded. An I/O failure becomes a config error.
	 */
	private void getPrivacyPolicyFileData(File folder, V2PrivacyPolicyResource privacyPolicy) throws FileNotFoundException, IOException
	{
		File files[] = folder.listFiles();
		InputStream is = null;
		BufferedReader br = null;
		try
		{
			for(File policyFile : files)
			{								
				if(policyFile.isFile() )
				{
					is = new FileInputStream( policyFile);
					br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
					StringBuffer buffer = new StringBuffer();
					String line = br.readLine();					
					
					while(line != null)
					{
						buffer.append(line + "\n");
						line = br.readLine();
					}
					String data = new String(buffer.toString().getBytes("UTF-8"), "UTF-8");
					
					switch(policyFile.getName().toLowerCase())
					{
					case PRIVACY_POLICY_FILE_NOTICE:
						privacyPolicy.setPolicyNotice(data);
						break;
					case PRIVACY_POLICY_FILE_AGREE:
						privacyPolicy.setPolicyAgree(data);
						break;
					case PRIVACY_POLICY_FILE_NOTICE_AGREE:
						privacyPolicy.setPolicyNoticeAgree(data);
						break;
					}
					// The reader is closed and the references cleared after each file, so the
					// finally block only closes a stream left open by a failure.
					br.close();
					br = null;
					is = null;
				}
			}			
		}
		catch(IOException e)
		{
			logger.error("", e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONFIGERROR);
		}
		finally
		{
			try
			{
				if(br != null)
					br.close();
				
				if(is != null)
					is.close();
			}
			catch(IOException e)
			{
				logger.error("", e);
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONFIGERROR);
			}
		}
	}
	
	
	/**
	 * Returns the first folder whose name starts with the id followed by an underscore, so id 1
	 * matches 1_KR but not 10_KR. When nothing matches or the base folder is missing, an empty
	 * resource is returned. Unlike the list, this lookup never switches to the ProService folder.
	 */
	@Override
	public V2PrivacyPolicyResource getPrivacyPolicy(String id) throws Exception {
		
		V2PrivacyPolicyResource privacyPolicy = new V2PrivacyPolicyResource();
		
		String path = CommonConfig.get("UPLOAD_HOME") + File.separator + PRIVACY_POLICY_FOLDER_NAME;
		
		File dir = SecurityUtils.getSafeFile(path);
		
		if ( !dir.exists() )
		{
			return privacyPolicy;
		}
		
		File fileList[] = dir.listFiles();
		
		for(File folder : fileList)
		{
			String folderName = folder.getName();
			
			if(folderName.startsWith(id + "_") )
			{
				privacyPolicy = this.getPrivacyPolicy(folder);
				this.getPrivacyPolicyFileData(folder, privacyPolicy);
				
				break;
			}
		}
		
		return privacyPolicy;
	}
	
	/**
	 * Exposes only sign_up.enable, with no authority check, and leaves the field unset when the
	 * key is absent.
	 */
	@Override
	public V2SettingCommonResource getCommonSettings() throws Exception {
		V2SettingCommonResource common = new V2SettingCommonResource();
		
		if(CommonConfig.get("sign_up.enable") != null){
			common.setSign_up_enable(Boolean.valueOf(CommonConfig.get("sign_up.enable")));
		}
		return common;
	}
	
	// ICP certificate information for the left and right footer
	@Override
	public Map getIcpInfo() throws Exception{
		// Each side's icon, link and text are read only when its certificate flag is true in any
		// case; otherwise they are empty strings. The flags themselves are returned as stored,
		// possibly null.
		String leftCertificate= CommonConfig.get("icp.left.certificate.enable");
		String leftIcon="";
		String leftLink="";
		String leftText="";
		if (Boolean.valueOf(leftCertificate)) {
			leftIcon= CommonConfig.get("icp.left.icon.enable");
			leftLink= CommonConfig.get("icp.left.link");
			leftText= CommonConfig.get("icp.left.text");
		}
		String rightCertificate= CommonConfig.get("icp.right.certificate.enable");
		String rightIcon="";
		String rightLink="";
		String rightText="";
		if (Boolean.valueOf(rightCertificate)) {
			rightIcon= CommonConfig.get("icp.right.icon.enable");
			rightLink= CommonConfig.get("icp.right.link");
			rightText= CommonConfig.get("icp.right.text");
		}
		Map<String, String> hm = new HashMap<String, String>();
		hm.put("leftCertificate", leftCertificate);
		hm.put("leftIcon", leftIcon);
		hm.put("leftLink", leftLink);
		hm.put("leftText", leftText);
		hm.put("rightCertificate", rightCertificate);
		hm.put("rightIcon", rightIcon);
		hm.put("rightLink", rightLink);
		hm.put("rightText", rightText);
		return hm ;
	}
	
	
	   // Privacy policies by country code and date
	    @Override
	    public List<V2PrivacyPolicyResource> getPrivacyPolicyListByDate(String countryCode, String date) throws Exception {
	        // Finds the first folder whose name contains an underscore followed by countryCode and
	        // that holds a subfolder named date inside it, and returns one policy with id
	        // folderName_date. When nothing matches, a single fallback policy with id
	        // unknown_code_date and an HTML notice is returned, so the list is never empty.
	        List<V2PrivacyPolicyResource> list = new ArrayList<>();
	        String basePath = CommonConfig.get("UPLOAD_HOME") + File.separator + PRIVACY_POLICY_FOLDER_NAME;
	        
	        File baseDir = SecurityUtils.getSafeFile(basePath);
	        
	        if (!baseDir.exists() || !baseDir.isDirectory()) {
	            return list;
	        }
	        
	        // Look for folders that match the pattern containing countryCode
	        File[] countryFolders = baseDir.listFiles();
	        if (countryFolders != null) {
	            for (File countryFolder : countryFolders) {
	                if (countryFolder.isDirectory()) {
	                    String folderName = countryFolder.getName();
	                    // Matching is by substring, so code KR also matches a folder named 3_KRX;
	                    // the first match in listing order wins.
	                    if (folderName.contains("_" + countryCode) || folderName.endsWith("_" + countryCode)) {
	                        File dateFolder = new File(countryFolder, date);
	                        // The date text is resolved against the country folder and refused
	                        // when it leads outside it; for example, .. resolves to the parent
	                        // folder and fails isInsideFolder.
	                        if (isInsideFolder(countryFolder, dateFolder) && dateFolder.exists() && dateFolder.isDirectory()) {
	                            V2PrivacyPolicyResource privacyPolicy = new V2PrivacyPolicyResource();
	                            privacyPolicy.setId(folderName + "_" + date);
	                            privacyPolicy.setLocation(countryCode);
	                            
	                            // Read content from files
	                            getPrivacyPolicyFileDatabydate(dateFolder, privacyPolicy);
	                            list.add(privacyPolicy);
	                            break; // Found matching country folder
	                        }
	                    }
	                }
	            }
	        }
	        
	        // If no specific country/date found, create a fallback response
	        if (list.isEmpty()) {
	            V2PrivacyPolicyResource privacyPolicy = new V2PrivacyPolicyResource();
	            privacyPolicy.setId("unknown_" + countryCode + "_" + date);
	            privacyPolicy.setLocation(countryCode);
	            String fallbackContent = "<p>No privacy policy found for " + countryCode + " on " + date + "</p>";
	            privacyPolicy.setPolicyNotice(fallbackContent);
	            privacyPolicy.setPolicyNoticeAgree(fallbackContent);
	            list.add(privacyPolicy);
	        }
	        
	        return list;
	    }
    
    
    /**
     * Compares canonical paths, which resolve .. and symbolic links. The trailing separator means
     * a sibling such as abc2 does not count as inside abc, and the base folder itself is not
     * inside.
     */
    private boolean isInsideFolder(File baseFolder, File target) throws IOException {
        String basePath = baseFolder.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(basePath);
    }
    
    // Helper method to read privacy policy file data by date
    private void getPrivacyPolicyFileDatabydate(File folder, V2PrivacyPolicyResource privacyPolicy) throws FileNotFoundException, IOException {
        // Follows the same reading rules as getPrivacyPolicyFileData, but try-with-resources
        // closes each file, and an unreadable folder listing returns without changing the
        // resource.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        
        for (File policyFile : files) {
            if (policyFile.isFile()) {
                try (InputStream is = new FileInputStream(policyFile);
                     BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
                    
                    StringBuffer buffer = new StringBuffer();
                    String line = br.readLine();
                    while (line != null) {
                        buffer.append(line + "\n");
                        line = br.readLine();
                    }
                    
                    String data = new String(buffer.toString().getBytes("UTF-8"), "UTF-8");
                    
                    String fileName = policyFile.getName().toLowerCase();
                    switch (fileName) {
                        case PRIVACY_POLICY_FILE_NOTICE:
                            privacyPolicy.setPolicyNotice(data);
                            break;
                        case PRIVACY_POLICY_FILE_AGREE:
                            privacyPolicy.setPolicyAgree(data);
                            break;
                        case PRIVACY_POLICY_FILE_NOTICE_AGREE:
                            privacyPolicy.setPolicyNoticeAgree(data);
                            break;
                    }
                } catch (IOException e) {
                    logger.error("", e);
                    throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONFIGERROR);
                }
            }
        }
    }

}
