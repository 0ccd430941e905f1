/*
 * Exposes server-setting operations to the open API: reading and writing two polling intervals in
 * the shared configuration file, password change and user withdrawal, a server status snapshot,
 * activation codes, tags with their conditions, and datalink server listings. A caller first
 * passes a token to setToken, which resolves the logged-in user; most methods then read that user
 * for authority checks, user id, organization or root group. Each operation fetches a manager
 * singleton, delegates to it, and turns failures into a logged error plus a fallback value (false,
 * -1, null, "FAIL" or an empty list) instead of an exception. Some validation and authority
 * failures do throw OpenApiServiceException.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.manager.ExtendedPasswordEncoderImpl;
import com.samsung.magicinfo.framework.kpi.manager.KpiLoggingManager;
import com.samsung.magicinfo.framework.kpi.manager.KpiLoggingManagerImpl;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.DatalinkServerDao;
import com.samsung.magicinfo.framework.setup.entity.ActivationEntity;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerEntity;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerTableEntity;
import com.samsung.magicinfo.framework.setup.entity.ServerStatusEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.ActivationInfo;
import com.samsung.magicinfo.framework.setup.manager.ActivationInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.DatalinkServerManager;
import com.samsung.magicinfo.framework.setup.manager.ServerStatusUtils;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.dao.UserGroupDao;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserPasswordManager;
import com.samsung.magicinfo.framework.user.manager.UserPasswordManagerImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.custom.openEntity.etc.MobileLicenseEntity;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiParameterValidator;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import io.netty.handler.timeout.ReadTimeoutException;

import java.io.File;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.catalina.util.ServerInfo;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.usermanager.DbUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.web.client.ResourceAccessException;

/**
 * Prototype scope makes Spring hand out a new instance each time the bean is requested, so the
 * token and user held in fields belong to one caller and are not shared between requests.
 */
@Service("openApiCommonSettingService")
@Scope("prototype")
public class CommonSettingService {
	/**
	 * Shared by all instances; each method that swallows an exception records it here.
	 */
	static Logger logger = LoggingManagerV2.getLogger(CommonSettingService.class);

	/**
	 * Raw token given to setToken; getMobileLicense passes it back to the token registry.
	 */
	String													token							= null;
	/**
	 * Logged-in user resolved from the token. It stays null until setToken runs, and methods that
	 * dereference it without a null check will then fail with NullPointerException.
	 */
	private UserContainer									user							= null;
	/**
	 * Shared encoder instance; changePassword uses it to compare a plain old password with the
	 * stored encoded one.
	 */
	private PasswordEncoder									passwordEncoder					= ExtendedPasswordEncoderImpl.INSTANCE;
	/**
	 * Gate for every activation-code method. While it is false those methods throw E401 before any
	 * authority check or database access.
	 */
	private boolean											canReadActivationCode = false;	

	public CommonSettingService(){
		this.canReadActivationCode = false;
	}
	public String getToken() {
		return token;
	}

	/**
	 * Must be called before any method that uses the user. It stores the token and looks up the
	 * user object that the registry keeps for it, replacing any earlier one.
	 */
	public void setToken(String token) {
		this.token = token;

		TokenRegistry tr = TokenRegistry.getTokenRegistry();
		this.user = (UserContainer) tr.getUserObject(token);
	}

	@PreAuthorize("hasRole('System Information Read Authority')")
	public Integer getMonitoringInterval() throws OpenApiServiceException{
		// -1 is the fallback when the key is missing or not an integer; the parse error is logged,
		// not thrown.
		int ret = -1;
		try {
			ret = Integer.parseInt(StrUtils.nvl(CommonConfig.get("device.monitoring.refresh_interval")));
		}
		catch(Exception e) {
			logger.error(e);
		}
		return ret;
	}

	@PreAuthorize("hasRole('Server Setup Manage Authority')")
	public Boolean setMonitoringInterval(int interval) throws OpenApiServiceException {
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
		if (! openApiParameterValidator.checkMonitoringInterval(interval)) {
			throw new OpenApiServiceException(OpenApiExceptionCode.V101[0], OpenApiExceptionCode.V101[1] + " (1 ~ 300 Sec)");
		}

		boolean ret = false;
		// The config-file open status works as a shared busy flag. If another writer holds it,
		// this returns false and writes nothing, so a caller must treat false as "try again", not
		// as invalid input.
		if(! CommonConfig.getConfigFileOpenStatus()) {
			String deviceRefreshInterval = new Integer(interval).toString();
			// The flag is raised before the in-memory set and the file save and lowered only after
			// the save, so no two writers rewrite the file at once.
			CommonConfig.setConfigFileOpenStatus(true);
			try {
				// A ConfigException here is only logged; the file save below still runs with the
				// new value, and the method still returns true.
				CommonConfig.set("device.monitoring.refresh_interval", deviceRefreshInterval);
			} catch(ConfigException e) {
				logger.error(e);
			}

			Map<String, String> attrib_map = new HashMap<String, String>();
			attrib_map.put("device.monitoring.refresh_interval", deviceRefreshInterval);

			// The key array tells saveModifiedConfigFile which entries of the map to write back to
			// the file.
			String[] attrib_key = {"device.monitoring.refresh_interval"};

			CommonConfig.saveModifiedConfigFile(attrib_map, attrib_key);
			CommonConfig.setConfigFileOpenStatus(false);
			ret = true;
		}
		return ret;
	}


	@PreAuthorize("hasRole('Server Setup Manage Authority')")
	public Integer getDeviceUpdateInterval() throws OpenApiServiceException{
		// Same parse-or-minus-one rule as getMonitoringInterval, applied to the device update
		// period key.
		int ret = -1;
		try {
			ret = Integer.parseInt(StrUtils.nvl(CommonConfig.get("bg_mdc.send_period")));
		}
		catch(Exception e) {
			logger.error(e);
		}
		return ret;
	}

	@PreAuthorize("hasRole('Server Setup Manage Authority')")
	public Boolean setDeviceUpdateInterval(int interval) throws OpenApiServiceException {
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
		if (! openApiParameterValidator.checkDeviceUpdateInterval(interval)) {
			throw new OpenApiServiceException(OpenApiExceptionCode.V101[0], OpenApiExceptionCode.V101[1] + " (3 ~ 300 Min)");
		}

		boolean ret = false;
		if(! CommonConfig.getConfigFileOpenStatus()) {
			String deviceRefreshInterval = new Integer(interval).toString();
			CommonConfig.setConfigFileOpenStatus(true);
			try {
				CommonConfig.set("bg_mdc.send_period", deviceRefreshInterval);
			} catch(ConfigException e) {
				logger.error(e);
			}

			Map<String, String> attrib_map = new HashMap<String, String>();
			attrib_map.put("bg_mdc.send_period", deviceRefreshInterval);

			String[] attrib_key = {"bg_mdc.send_period"};

			CommonConfig.saveModifiedConfigFile(attrib_map, attrib_key);
			CommonConfig.setConfigFileOpenStatus(false);
			ret = true;
		}
		return ret;
	}

	/**
	 * Returns true only when the old password matches, the new one passes the policy check, and
	 * both the user record and the FTP account are saved. Every failure, including the
	 * OpenApiServiceExceptions thrown inside, lands in the outer catch, so callers only ever see
	 * false.
	 */
	public Boolean changePassword(String oldPassword, String newPassword){
		boolean ret = false;
		try {
			UserInfo userInfo = UserInfoImpl.getInstance();

			String userId = user.getUser().getUser_id();
			User user_info = userInfo.getAllByUserId(userId);
			// matches compares the plain old password with the stored encoded value; a mismatch
			// throws E100, which the outer catch turns into false.
			if(! passwordEncoder.matches(oldPassword, user_info.getPassword())) {
				throw new OpenApiServiceException(OpenApiExceptionCode.E100[0], OpenApiExceptionCode.E100[1]);
			} else {

				UserPasswordManager userPassword = UserPasswordManagerImpl.getInstance();
				// The new password is passed as both the password and its confirmation, so only
				// the policy rules of matchPasswordCheck can reject it. Any reply other than
				// "success" is used as the error text.
				String rtn = userPassword.matchPasswordCheck(userId, newPassword, newPassword, user_info);
				if("success".equals(rtn)) {
					user_info.setPassword(newPassword);
					userInfo.setUser(user_info);

					// The FTP user store keeps its own password, so the same new password is saved
					// there under the same user id to keep both logins in step.
					BaseUser ftpUser = new BaseUser();
					ftpUser.setName(userId);
					ftpUser.setPassword(newPassword);
					
					UserManager userMgr = new DbUserManagerFactory().createUserManager();
					userMgr.save(ftpUser);
					ret = true;
				} else {
					throw new OpenApiServiceException(OpenApiExceptionCode.E100[0], rtn);
				}

			}
		}
		catch(Exception e) {
			logger.error(e);
		}
		return ret;
	}

	public Boolean withdrawUser(String userId) throws OpenApiServiceException {
		// A caller may withdraw only their own account unless they hold "User Write". A missing
		// user, missing user record, or null userId throws U110 before any lookup.
		if (user == null || user.getUser() == null || userId == null || (!userId.equals(user.getUser().getUser_id()) && !user.checkAuthority("User Write"))) {
			throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);
		}
		boolean ret = false;
		try {
			RoleInfo roleInfo = RoleInfoImpl.getInstance();
			UserInfo userDao = UserInfoImpl.getInstance();

			User user_info = userDao.getAllByUserId(userId);

			if (user_info == null) {
				throw new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]);
			}

			// The role is found by the target's role name, and targets whose role id is 1 or 2 are
			// refused with false rather than an exception.
			long roleId = roleInfo.getRoleIdByRoleName(user_info.getRole_name());

			if(roleId == 1 || roleId == 2) {
				return false;
			}

			UserInfo userInfo = UserInfoImpl.getInstance();
			// Withdrawal has two steps: first the user is flagged deleted, and its result becomes
			// the return value.
			ret = userInfo.setIsDeletedByUserId("", user_info.getUser_id(), true);

			// Then, if the row still exists and its flag reads "Y", the row is removed outright,
			// and a delete count of 1 also makes the result true.
			if(userInfo.getUserByUserId(userId) != null){
				if(userInfo.getIsDeletedByUserId(userId).equalsIgnoreCase("Y")) {
					if(userInfo.deleteUser(userId) == 1){
						ret = true;
					}
				}
			}
		} catch (SQLException e) {
			logger.error(e);
		}
		return ret;
	}

	@PreAuthorize("hasRole('System Information Read Authority')")
	public ServerStatusEntity getSystemInfo() throws OpenApiServiceException {
		// On an unexpected exception the entity built so far is returned with some fields unset;
		// it is null only if construction itself fails.
		ServerStatusEntity statusEntity = null;

		try {
			statusEntity = new ServerStatusEntity();
			statusEntity.setTomcatVersion(ServerInfo.getServerInfo().toString());
			statusEntity.setOsName(System.getProperty("os.name"));
			statusEntity.setOsVersion(System.getProperty("os.version"));
			statusEntity.setOsArchitecture(System.getProperty("os.arch"));
			statusEntity.setJvmVersion(System.getProperty("java.runtime.version"));
			statusEntity.setJvmVendor(System.getProperty("java.vm.vendor"));

			// Reports every filesystem root with a non-zero total size, e.g. "(C:\) 12 GB Free of
			// 100 GB " per root. Roots that report 0, such as empty drives, are skipped.
			File[] roots = File.listRoots();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < roots.length; i++) {
				if (roots[i].getTotalSpace() > 0) {
					String freeSize = ServerStatusUtils.formatSizeGB(roots[i].getFreeSpace());
					String totalSize = ServerStatusUtils.formatSizeGB(roots[i].getTotalSpace());
					sb.append("(" + roots[i] + ")" + " " + freeSize + " Free of " + totalSize + " ");
				}

			}

			statusEntity.setHddSize(new String(sb));

			/* from tomcat.jni.OS.info */
			long[] result = new long[16];
			boolean ok = false;
			try {
				final String methodName = "info";
				final Class<?>[] paramTypes = { result.getClass() };
				final Object[] paramValues = { result };
				Method method = Class.forName("org.apache.tomcat.jni.OS")
						.getMethod(methodName, paramTypes);
				method.invoke(null, paramValues);
				ok = true;
			} catch (Throwable e) {
			}

			// Only slots 0 to 3, 6, 11 and 12 of the filled array are read.
			if (ok) {
				statusEntity.setPhysicalMemory(ServerStatusUtils.formatSize(new Long(result[0]), true));
				statusEntity.setAvailableMemory(ServerStatusUtils.formatSize(new Long(result[1]), true));
				statusEntity.setTotalPageFile(ServerStatusUtils.formatSize(new Long(result[2]), true));
				statusEntity.setFreePageFile(ServerStatusUtils.formatSize(new Long(result[3]), true));
				statusEntity.setMemoryLoad(new Long(result[6]).toString());
				// Process times are divided by 1000 before formatting, e.g. a raw 5000000 becomes
				// 5000; integer division drops any remainder.
				statusEntity.setProcessKernelTime(ServerStatusUtils.formatTime(new Long(result[11] / 1000), true));
				statusEntity.setProcessUserTime(ServerStatusUtils.formatTime(new Long(result[12] / 1000), true));
			}

			/* from Runtime */
			statusEntity.setFreeMemory(ServerStatusUtils.formatSize(new Long(Runtime.getRuntime().freeMemory()), true));
			statusEntity.setTotalMemory(ServerStatusUtils.formatSize(new Long(Runtime.getRuntime().totalMemory()), true));
			statusEntity.setMaxMemory(ServerStatusUtils.formatSize(new Long(Runtime.getRuntime().maxMemory()), true));

			KpiLoggingManager kpiLoggingManager = KpiLoggingManagerImpl.getInstance();
			// The hardware key is the server id the KPI manager reads from configuration.
			statusEntity.setHwUniqueKey(kpiLoggingManager.getServerIdFromConfig());

		} catch (Exception e) {
			logger.error(e);
		}
		return statusEntity;
	}

	public MobileLicenseEntity getMobileLicense() throws OpenApiServiceException {

		SlmLicenseManager slmLicenseManager = SlmLicenseManagerImpl.getInstance();

		// The license manager supplies the entity; its mobile-license flag is then set to true
		// before it is returned.
		MobileLicenseEntity mobileLicenseEntity = slmLicenseManager.getMobileLicenseEntity();


		TokenRegistry tr = TokenRegistry.getTokenRegistry();
		tr.getAuthenticationInfo(this.token);
		mobileLicenseEntity.setMobileLicense(true);

		return mobileLicenseEntity;
	}

	public String getNetworkUsage() throws InterruptedException{
		return null;
	}

	public String getCPUUsage() throws InterruptedException{
		return null;
	}


	public String addActivationInfo(Long organ_id, String expired_date_str) throws OpenApiServiceException{

		if (!canReadActivationCode) {
			throw new OpenApiServiceException(OpenApiExceptionCode.E401[0], OpenApiExceptionCode.E401[1]);
		}
		// After the gate field, the caller also needs "Server Setup Manage", or U110 is thrown.
		boolean canReadAuth = user.checkAuthority("Server Setup Manage");
		if (!canReadAuth)
			throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);
		
		ActivationInfo acInfo = ActivationInfoImpl.getInstance();
		String newActivationCode = null;
		int ret = 0;
		
		try {
			// The caller sends only a date in yyyy-MM-dd form; " 23:59:59" is appended so the code
			// expires at the end of that day.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			Date date = sdf.parse(expired_date_str + " 23:59:59");
			Timestamp expired_date = new Timestamp(date.getTime());
			
			ActivationEntity acEntity = new ActivationEntity();
			acEntity.setOrgan_id(organ_id);
			acEntity.setExpired_date(expired_date);
			
			// The code is generated before the insert and is returned only if the insert reports
			// more than zero rows; otherwise the literal "FAIL" is returned, also after a parse or
			// database error.
			newActivationCode = acInfo.genNewActivationCode();
			acEntity.setActivation_code(newActivationCode);
			ret = acInfo.addActivationInfo(acEntity);
			

		} catch (Exception e) {
			logger.error("", e);
		}
		
		if (ret > 0) {
			return newActivationCode;
		} else {
			return "FAIL";
		}
	}
	
	/**
	 * Same gate and authority checks as addActivationInfo, and the same end-of-day expiry from a
	 * yyyy-MM-dd string. Returns true only when at least one row was updated.
	 */
	public Boolean updateExpiredDate(String targetActivationCode, String expired_date_str) throws OpenApiServiceException{

		if (!canReadActivationCode) {
			throw new OpenApiServiceException(OpenApiExceptionCode.E401[0], OpenApiExceptionCode.E401[1]);
		} 
		boolean canReadAuth = user.checkAuthority("Server Setup Manage");
		if (!canReadAuth)
			throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);

		ActivationInfo acInfo = ActivationInfoImpl.getInstance();
		int ret = 0;

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			Date date = sdf.parse(expired_date_str + " 23:59:59");
			Timestamp expired_date = new Timestamp(date.getTime());

			ret = acInfo.updateExipredDate(targetActivationCode, expired_date);
		} catch (Exception e) {
			logger.error("", e);
		}

		if (ret > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true only if at least one activation row was deleted; database errors are logged and
	 * give false.
	 */
	public Boolean deleteActivationCode(String targetActivationCode) throws OpenApiServiceException{

		if (!canReadActivationCode) {
			throw new OpenApiServiceException(OpenApiExceptionCode.E401[0], OpenApiExceptionCode.E401[1]);
		} 
		boolean canReadAuth = user.checkAuthority("Server Setup Manage");
		if (!canReadAuth)
			throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);
		
		ActivationInfo acInfo = ActivationInfoImpl.getInstance();
		int ret = 0;

		try {

			ret = acInfo.deleteActivationInfo(targetActivationCode);	
		} catch (Exception e) {
			logger.error("", e);
		}

		if (ret > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns null when the code is not found or the lookup throws, after the same two permission
	 * checks.
	 */
	public ActivationEntity getActivationInfo(String targetActivationCode) throws OpenApiServiceException{

		if (!canReadActivationCode) {
			throw new OpenApiServiceException(OpenApiExceptionCode.E401[0], OpenApiExceptionCode.E401[1]);
		} 
		boolean canReadAuth = user.checkAuthority("Server Setup Manage");
		if (!canReadAuth)
			throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);
		
		ActivationInfo acInfo = ActivationInfoImpl.getInstance();
		ActivationEntity acEntity = null;

		try {

			acEntity = acInfo.getActivationInfo(targetActivationCode);	
		} catch (Exception e) {
			logger.error("", e);
		}
		return acEntity;
	}
	
	public ResultList getActivationListbyOrganId(Long organId) throws OpenApiServiceException {
		
		if (!canReadActivationCode) {
			throw new OpenApiServiceException(OpenApiExceptionCode.E401[0], OpenApiExceptionCode.E401[1]);
		} 
		boolean canReadAuth = user.checkAuthority("Server Setup Manage");
		if (!canReadAuth)
			throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);
		
		// Starts as an empty list, so a failed query still gives a result with count 0.
		List<ActivationEntity> acList = new ArrayList<ActivationEntity>();
		try {
			ActivationInfo acDao = ActivationInfoImpl.getInstance();
			acList = acDao.getActivationListbyOrganId(organId);
		} catch (Exception e) {
			logger.error("", e);
		}
		
		ResultList resultList = new ResultList();
		resultList.setResultList(acList);
		resultList.setTotalCount(acList.size());
		return resultList;
	}
	
	/**
	 * Tags are listed for the caller's root group id; a SQLException leaves the list empty and the
	 * count 0.
	 */
	public ResultList getTagList() throws OpenApiServiceException {
		ResultList resultList = new ResultList();
		TagInfo tagInfo = TagInfoImpl.getInstance();
		List<TagEntity> tagList = new ArrayList<TagEntity>();
		try {
			tagList = tagInfo.getTagListByOrganizationId(user.getUser().getRoot_group_id());
		} catch (SQLException e) {
			logger.error("", e);
		}
		
		resultList.setResultList(tagList);
		resultList.setTotalCount(tagList.size());
		return resultList;
	}
	
	public ResultList getDataLinkServerList() throws OpenApiServiceException{
		DatalinkServerDao dataLinkServerDao = new DatalinkServerDao();
		UserGroupDao userGroupDao = new UserGroupDao();
		
		ResultList resultList = new ResultList();
		// An empty filter map with page 1 and size 1000 fetches the first 1000 servers unfiltered.
		Map map = new HashMap();
		
		List<DatalinkServerEntity> datalinkServerList = new ArrayList<DatalinkServerEntity>();
		List<DatalinkServerTableEntity> datalinkServerTableList = new ArrayList<DatalinkServerTableEntity>();
		
		String loginUserOrganization = user.getUser().getOrganization();
		
		try {
			// The caller's organization name is resolved to a group id, which decides between the
			// two lookup branches below.
			int orgId = (int) userGroupDao.getOrgGroupIdByName(loginUserOrganization);
			datalinkServerList = dataLinkServerDao.getDatalinkServerListPage(map, 1, 1000);
			Iterator<DatalinkServerEntity> datalinkServerEntityIterator = datalinkServerList.iterator();
			while(datalinkServerEntityIterator.hasNext()) {
				DatalinkServerEntity dlkEntity = datalinkServerEntityIterator.next();
				String dlkServerName = dlkEntity.getServer_name();
				// Organization id 0 reads every table of each server. Any other id reads only the
				// tables selected for that organization on that server.
				if(orgId == 0) {
					datalinkServerTableList = dataLinkServerDao.getAllDatalinkServerTableInfo(dlkServerName);
					// Only when a server has no stored tables and the caller is the user "admin"
					// with role "Server Administrator" is the table list pulled from the datalink
					// server and read again.
					if(datalinkServerTableList.size() <= 0 && user.getUser().getRole_name().equals("Server Administrator") && user.getUser().getUser_id().equals("admin")) {
						try {
							DatalinkServerManager.updateDatalinkServerTable(dlkEntity);
							datalinkServerTableList = dataLinkServerDao.getAllDatalinkServerTableInfo(dlkServerName);
						} catch(ResourceAccessException e) {
							logger.error("[getDataLinkServerList] : SocketTimeOut from datalink " + dlkEntity.getServer_name());
						} catch(ReadTimeoutException e) {
							logger.error("[getDataLinkServerList] : ReadTimeOut from datalink " + dlkEntity.getServer_name());
						} catch(Exception e) {
							logger.error("[getDataLinkServerList] : Error " + dlkEntity.getServer_name());
						}
					}
				
				} else {
					datalinkServerTableList = dataLinkServerDao.getSelectedDatalinkServerTableByOrgIdAndServer(orgId, dlkServerName);
				}
				// Servers left with no tables are dropped through the iterator, which allows
				// removal during iteration without ConcurrentModificationException. The rest carry
				// their table list.
				if(datalinkServerTableList.size() == 0) {
					datalinkServerEntityIterator.remove();
				} else {
					dlkEntity.setDatalinkTables(datalinkServerTableList);
				}
			}
		} catch (SQLException e) {
			logger.error("", e);
		}
		resultList.setResultList(datalinkServerList);
		resultList.setTotalCount(datalinkServerList.size());
		return resultList;
	}
	
	/**
	 * Any lookup error is mapped to null, the same value as a missing tag.
	 */
	public TagEntity getTagById(int tagId) throws OpenApiServiceException {
		TagEntity tag = null;
		
		TagInfo tagInfo = TagInfoImpl.getInstance();
		try {
			tag = tagInfo.getTag(tagId);
		} catch (Exception e) {
			tag = null;
		}
		
		return tag;
	}
	
	public ResultList getTagConditionByTagId(int tagId) throws OpenApiServiceException {
		ResultList resultList = new ResultList();
		
		TagInfo tagInfo = TagInfoImpl.getInstance();
		
		// A failed lookup leaves the list null; the result then holds null with count 0.
		List list = null;
		try {
			list = tagInfo.getTagConditionFromTagId(tagId);
		} catch (Exception e) {
			list = null;
		}
		
		resultList.setResultList(list);
		
		if (list != null && list.size() > 0) {
			resultList.setTotalCount(list.size());
		} else {
			resultList.setTotalCount(0);
		}
		
		return resultList;
	}
	
	/**
	 * Searches by name; errors give a null list and count 0, as in getTagConditionByTagId.
	 */
	public ResultList getTagListByName(String tagName) throws OpenApiServiceException {
		ResultList resultList = new ResultList();
		
		TagInfo tagInfo = TagInfoImpl.getInstance();
		
		List<TagEntity> list = null;
		try {
			list = tagInfo.getTagListSearchByName(tagName);
		} catch (Exception e) {
			list = null;
		}
		
		resultList.setResultList(list);
		
		if (list != null && list.size() > 0) {
			resultList.setTotalCount(list.size());
		} else {
			resultList.setTotalCount(0);
		}
		
		return resultList;
	}
	
	public boolean addTag(String tagName, String tagType, String tagDesc, String organization) throws OpenApiServiceException {
		boolean ret = false;
		TagInfo tagInfo = TagInfoImpl.getInstance();
		
		// Type codes: "number" maps to 1, "boolean" to 2, and any other string to 0. A null
		// tagType throws NullPointerException from the switch, which sits outside the try.
		long tag_type = 0;
		switch(tagType) {
			case "number":
				tag_type = 1;
				break;
			case "boolean":
				tag_type = 2;
				break;
		}
		
		try {
			// A null or empty organization becomes 0. A non-numeric one throws
			// NumberFormatException, which the catch turns into false.
			long tag_organization = 0;
			if (organization != null && !organization.equals("")){
				tag_organization = Long.valueOf(organization);
			}
			int result = tagInfo.addTagInfo(tagName, Long.valueOf(tag_organization), tagDesc, tag_type);
			
			if (result > 0) {
				ret = true; 
			}
		} catch (Exception e) {
			ret = false;
		}
		
		return ret;
	}
	
	public boolean addTagCondition(Long tagId, String tagCondition) throws OpenApiServiceException {
		boolean ret = false;
		TagInfo tagInfo = TagInfoImpl.getInstance();
		
		try {
			// safeLongToInt narrows the id before the tag lookup; a missing tag throws ST001,
			// which the empty catch below swallows, so the caller just gets false.
			int tag_id = CommonUtils.safeLongToInt(tagId);
			TagEntity tag = tagInfo.getTag(tag_id);
			if(tag == null) {
				throw new OpenApiServiceException(OpenApiExceptionCode.ST001[0], OpenApiExceptionCode.ST001[1]);
				
			}
			
			int IntTagId = CommonUtils.safeLongToInt(tag.getTag_type());
			// The stored tag type decides validation. Type 1 accepts an empty or null condition
			// but rejects a non-integer string with ST002, which is also swallowed into false.
			switch(IntTagId) {
				case 1:
					if(tagCondition != null && !tagCondition.equals("")) {
						if(! CommonUtils.isInteger(tagCondition)) {
							throw new OpenApiServiceException(OpenApiExceptionCode.ST002[0], OpenApiExceptionCode.ST002[1]);
						}
					}
					
					break;
				case 2:
					// Type 2 conditions are normalized: "true" in any case becomes "TRUE", and
					// anything else, including null or "yes", becomes "FALSE". Other types pass
					// the condition through unchanged.
					if(tagCondition != null && tagCondition.equalsIgnoreCase("TRUE")) {
						tagCondition = "TRUE";
					} else {
						tagCondition = "FALSE";
					}
					break;
			}				
			// The original Long id is used here, not the narrowed int.
			long result = tagInfo.addCondition(tagId, tagCondition);
			
			if (result > 0) {
				ret = true; 
			}
		} catch (Exception e) {
		}
		
		return ret;
	}
	
	public boolean deleteTagCondition(Long tagId, Long tagConditionId) throws OpenApiServiceException {
		boolean rtn = false;
		
		TagInfo tagInfo = TagInfoImpl.getInstance();
		try {
			// Unlike most methods here, any failure, including a null id, is rethrown as ST003
			// instead of being folded into false.
			rtn = tagInfo.deleteCondition(tagId.longValue(), tagConditionId.longValue());
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.ST003[0], OpenApiExceptionCode.ST003[1]);
		}
		
		return rtn;
	}
	
	public boolean deleteTag(Long tagId) throws OpenApiServiceException {
		boolean rtn = false;
		TagInfo tagInfo = TagInfoImpl.getInstance();
		
		try {
			// The id is narrowed to int first. Any error, including a null id or a failed delete,
			// is rethrown as ST004. A zero result gives false.
			long result = tagInfo.deleteTagInfo(CommonUtils.safeLongToInt(tagId));
			if (result > 0) {
				rtn = true; 
			}
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.ST004[0], OpenApiExceptionCode.ST004[1]);
		}
		
		return rtn;
	}
}
