/*
 * Exposes device operations to the open API layer: deleting devices; reading alarm, fault,
 * configuration and monitoring data; changing display, time and system-setup settings; managing
 * device groups, jobs and software deployment; describing LED cabinet layouts; and opening remote
 * sessions on RM servers. Most public methods carry a Spring Security @PreAuthorize role check,
 * call framework manager singletons obtained through getInstance, and turn their failures into
 * OpenApiServiceException codes. Callers must call setToken first, because it stores the token and
 * resolves the UserContainer that many methods read. Several methods send a request to a connected
 * device and then poll a result store once a second, up to reqTimeOut times. The bean is prototype
 * scoped, so each instance holds its own token and user.
 */
package com.samsung.magicinfo.openapi.custom.service;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Alarm;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.DashboardEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.role.entity.Ability;
import com.samsung.magicinfo.framework.role.entity.Role;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.domain.device.DeviceIF;
import com.samsung.magicinfo.openapi.custom.domain.device.DeviceImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceCondition;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceConnectionEntity;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.openapi.interfaces.OpenApiException;
import com.samsung.magicinfo.protocol.interfaces.WSCall;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemInfoConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemInfoConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManagerImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Fault;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.openapi.custom.service.builder.DeviceVncViewerJnlpStringBuilder;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.apache.xml.security.utils.Base64;
import com.samsung.common.utils.WakeOnLan;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.openapi.impl.DeviceUtil;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeHolidayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeTimerConf;
import com.samsung.magicinfo.framework.device.job.dao.JobDAO;
import com.samsung.magicinfo.framework.device.job.entity.JobEntity;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.monitoring.dao.ScreenCaptureDAO;
import com.samsung.magicinfo.framework.monitoring.entity.ScheduleInfoEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ScreenCaptureEntity;
import com.samsung.magicinfo.framework.scheduler.manager.EventManager;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import java.io.IOException;
import java.text.ParseException;
import java.util.Locale;
import org.springframework.context.support.ResourceBundleMessageSource;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.log.entity.LogCondition;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ContentList;
import com.samsung.magicinfo.openapi.custom.domain.log.LogIF;
import com.samsung.magicinfo.openapi.custom.domain.log.LogImpl;
import com.samsung.magicinfo.openapi.custom.service.builder.SoftwareUpdateFileUploaderJnlpStringBuilder;
import com.samsung.magicinfo.openapi.impl.OpenApiParameterValidator;
import java.net.URL;
import java.util.Hashtable;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.magicinfo.framework.setup.dao.RmServerDao;
import com.samsung.magicinfo.framework.setup.entity.RmServerEntity;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.ConnectException;
import java.net.SocketException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Comparator;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SimpleDisasterAlertStatusEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManagerImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManager;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.openapi.custom.openEntity.device.Cabinet;
import com.samsung.magicinfo.openapi.custom.openEntity.device.CabinetGroup;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceGroupLayout;
import java.util.regex.Pattern;
import com.samsung.magicinfo.framework.common.FileManager;
import com.samsung.magicinfo.framework.common.FileManagerImpl;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.device.software.entity.SoftwareId;
import com.samsung.magicinfo.protocol.file.ChecksumCRC32;
import com.samsung.magicinfo.protocol.file.FileUploadCommonHelper;

/**
 * Prototype scope makes Spring create a new instance for every lookup or injection, so the token
 * and user held below belong to that one instance; an instance kept and called from several
 * threads shares them.
 */
@Service("openApiPremiumDeviceService")
@Scope(value = "prototype")
public class PremiumDeviceService {
	/**
	 * Log output goes under DeviceService's logger category rather than one named after this
	 * class, so log filters for this service must target that name.
	 */
	static Logger logger = LoggingManagerV2.getLogger(DeviceService.class);
	/**
	 * Request token for this instance: null until setToken runs and returned by getToken. It is
	 * the key used both when device requests are sent and when their results are polled, so the
	 * send and the poll must see the same value; startRMServer also embeds it in the URLs it
	 * builds.
	 */
	String token = null;
	/**
	 * User bound to the token, resolved in setToken. Methods that read the user id, organization
	 * or authorities dereference it directly, so setToken has to be called before any of them.
	 */
	private UserContainer user = null;

	/**
	 * Registry singleton shared with the rest of the server. It maps a token back to its user, and
	 * it issues the new tokens placed in the jnlp download URLs.
	 */
	private TokenRegistry tokenRegistry = TokenRegistry.getTokenRegistry() ;

	/**
	 * Removes the device record. Only when deleteDevice reported success does it reload the
	 * device's connection and schedule entries in the monitoring manager and send an agent restart
	 * request to the player. Every step runs inside one try, so any failure from these calls is
	 * logged and reported to the caller as D999; a true return means every step completed.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public boolean deleteDeviceInfo(String deviceId) throws OpenApiServiceException{
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		boolean result =false;
		try{
			result = deviceMgr.deleteDevice(deviceId);
			if (!result) {
				throw new OpenApiServiceException(
						OpenApiExceptionCode.D013[0],OpenApiExceptionCode.D013[1] + "(Delete fail)");
			}
			// The monitoring reloads run after the row is gone; the second argument, 0, is passed
			// exactly as given to both calls.
			MonitoringManager monMgr = MonitoringManagerImpl.getInstance() ;
			monMgr.connectionReload(deviceId,0);
			monMgr.scheduleReload(deviceId, 0);
			WSCall.setPlayerRequest(deviceId, "agent restart");
		}catch(Exception e){
			logger.error(e);
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D999[0],OpenApiExceptionCode.D999[1]);
		}

		return result;
	}

	/**
	 * Deletes the device, then the device group it belonged to, then reloads monitoring and
	 * requests an agent restart. The device lookup and the group deletion run outside any try, so
	 * a SQLException from either reaches the caller unchanged, as the throws clause allows. A
	 * false delete result gives D013 directly.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public boolean deleteDeviceInfoForMega(String deviceId) throws OpenApiServiceException, SQLException{
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		DeviceGroupInfo dGroupInfo = DeviceGroupInfoImpl.getInstance();
		// The device is read before the delete because its group id is still needed after the row
		// has gone.
		Device targetDevice = deviceMgr.getDevice(deviceId);
		boolean result =false;
		try{
			result = deviceMgr.deleteDevice(deviceId);
		}catch(Exception e){
			logger.error(e);
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D999[0],OpenApiExceptionCode.D999[1]);
		}
		if (result==true) {
			Long groupId = targetDevice.getGroup_id();
			logger.info("delete device group : " + groupId);
			// Only a group id of 1 or more is deleted. A null or zero id is logged at fatal level
			// and the group is left in place; for example, group_id 0 produces only the log line.
			if((groupId != null) && (groupId.intValue()>=1)){
				dGroupInfo.delGroup(groupId.intValue());
			}else{
				logger.fatal("error to delete device group : "+ groupId);
			}
			MonitoringManager monMgr = MonitoringManagerImpl.getInstance() ;
			monMgr.connectionReload(deviceId,0);
			monMgr.scheduleReload(deviceId, 0);

			// By this point the device and its group are already gone; a failed restart request is
			// reported as D999 but nothing is restored.
			try{
			WSCall.setPlayerRequest(deviceId, "agent restart");
			}catch(Exception e){
					logger.error(e);
					throw new OpenApiServiceException(
							OpenApiExceptionCode.D999[0],OpenApiExceptionCode.D999[1]);
			}
		}else{
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D013[0],OpenApiExceptionCode.D013[1] + "(Delete fail)");		}
		return result;
	}

	/**
	 * Looks up one alarm through the device domain facade and writes the requested id onto the
	 * entity, so a found alarm carries the id that was asked for. A missing alarm returns null
	 * rather than an exception; only a SQLException is mapped, to D006 with the Alarm Info suffix.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public Alarm getAlarmInfo(String alarmId) throws OpenApiServiceException{
		Alarm alarm=null;
		try{
			DeviceIF mgr = DeviceImpl.getInstance() ;
			alarm = mgr.getDeviceAlarmInfo(alarmId);
			if (null != alarm) {
				alarm.setAlarm_id(alarmId);
			}
		}catch (SQLException ex){
			logger.error(ex);
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D006[0],OpenApiExceptionCode.D006[1] + "(Alarm Info)");
		}
		return alarm;
	}
	/**
	 * Runs the same paged alarm query with the event date left null, which getAlarmListByEventDate
	 * treats as no date filter.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getAlarmList(int startPos, int pageSize, String sortName, String sortOrder, String SearchString) throws OpenApiServiceException {
		return getAlarmListByEventDate(startPos, pageSize, sortName, sortOrder, SearchString, null);
	}
	
	/**
	 * Pages alarms through the device facade, optionally restricted by event time. Besides the
	 * annotation, it checks the token user's Device Read authority itself and fails with D001 when
	 * the user lacks it. The result list holds only the rows of the requested page, while
	 * totalCount is the row count the paged query reports across all pages.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getAlarmListByEventDate(int startPos, int pageSize, String sortName, String sortOrder, String SearchString, String eventDate) throws OpenApiServiceException {

		// Reads the user field set by setToken. The check runs before the try, so the D001 it
		// raises reaches the caller with its own code.
		boolean canReadAuth = user.checkAuthority("Device Read") ;

		if ( !canReadAuth ) {
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D001[0],OpenApiExceptionCode.D001[1]);
		}

		DeviceIF mgr = DeviceImpl.getInstance() ;
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		List<Alarm> openDeviceList = new ArrayList<Alarm>();
		Alarm alarm;
		List devList;
		try{
			// a blank event date means no date filter
			Timestamp timeStamp = null;
			if (StringUtils.isNotBlank(eventDate)) {
				// The text is parsed with the pattern yyyy-MM-dd HH:mm:ss, and the resulting
				// timestamp is passed to the paged query, which applies the date restriction.
				timeStamp = DateUtils.string2Timestamp(eventDate, "yyyy-MM-dd HH:mm:ss");
			}
			pagedList = mgr.getPagedAlarmDeviceList(startPos, pageSize, sortName, sortOrder, SearchString, timeStamp);
			 // The paged list is raw, and each element is cast to Alarm while it is copied. A row
			 // of another type would raise ClassCastException, which the catch turns into D006.
			 devList= pagedList.getPagedResultList();

			int loopSize = devList.size();
			for(int i=0;i<loopSize ; i++){
				 alarm = (Alarm) devList.get(i);
				openDeviceList.add(alarm);
			}

			resultList.setResultList(openDeviceList);
			// totalCount counts rows over all pages. For example, 57 matching alarms with pageSize
			// 10 give ten entries and a totalCount of 57.
			resultList.setTotalCount(pagedList.getTotalRowCount());

		}catch (Exception ex){
			logger.error(ex);
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D006[0],OpenApiExceptionCode.D006[1] + "(Alarm List)");
		}
		return resultList;
	}

	/**
	 * Pages the alarms of one device. It relies only on the annotation for authorization and never
	 * reads the user field, so unlike getAlarmListByEventDate it does not need setToken. Rows are
	 * copied and counted the same way, and any failure is mapped to D006.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getAlarmListByDeviceId(int startPos, int pageSize, String sortName, String sortOrder,  String device_id) throws OpenApiServiceException {

		DeviceIF mgr = DeviceImpl.getInstance() ;
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		List<Alarm> openDeviceList = new ArrayList<Alarm>();
		Alarm alarm;
		List devList;
		try{
			pagedList = mgr.getPagedAlarmDeviceListByDeviceId(startPos, pageSize, sortName, sortOrder,  device_id);
			 devList= pagedList.getPagedResultList();

			int loopSize = devList.size();
			for(int i=0;i<loopSize ; i++){
				 alarm = (Alarm) devList.get(i);
				openDeviceList.add(alarm);
			}

			resultList.setResultList(openDeviceList);
			resultList.setTotalCount(pagedList.getTotalRowCount());

		}catch (Exception ex){
			logger.error(ex);
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D006[0],OpenApiExceptionCode.D006[1] + "(Alarm List)");
		}
		return resultList;
	}

	/**
	 * Returns dashboard status counts for the user named by userId, who need not be the token
	 * user. There is no method annotation; instead, the user's role is loaded and its abilities
	 * are scanned for one whose name contains Device Read. Users of the ROOT organization get the
	 * server-wide dashboard and all others a dashboard restricted to their organization name. A
	 * null dashboard gives D006.
	 */
	public DashboardEntity getDashBoardInfo(String userId)  throws OpenApiServiceException , SQLException{
		DashboardEntity entity = null;

		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();

		UserInfo userInfo = UserInfoImpl.getInstance();
		RoleInfo roleInfo = RoleInfoImpl.getInstance();

		// The user is looked up outside the try, so U001 for an unknown user keeps its own code
		// instead of becoming G114.
		User user = userInfo.getUserInfo(userId) ;
		if (null == user) {
			throw new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]);
		}

		try{
			Role role = roleInfo.getRoleByUserId(userId);
			AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
			Long roleId = role.getRole_id();

			List<Ability> abilityList = abilityInfo.getAbilityListByRoleId(roleId);

			int loopSize = abilityList.size();
			Ability ability = new Ability();

			boolean canReadAuth = false;

			for (int i = 0; i < loopSize; i++ ) {
			      ability = abilityList.get(i);
			      // This is a substring test: any ability name containing Device Read, such as one
			      // with Authority appended, grants access. The loop stops at the first hit.
			      if ( ability.getAbility_name().contains("Device Read") ) {
			    	  canReadAuth = true;
			    	  break;
			      }
			}

			if ( !canReadAuth ) {
				throw new OpenApiServiceException(
						OpenApiExceptionCode.D001[0],OpenApiExceptionCode.D001[1]);
			}

			user.getRoot_group_id();

			DeviceGroupInfo deviceGroupInfo =  DeviceGroupInfoImpl.getInstance();
			String orgName = user.getOrganization();

			// The literal organization name ROOT selects the unfiltered dashboard. For other
			// organizations the two null arguments leave the remaining filters of the organization
			// query unset.
			if (orgName.equals("ROOT")) {
				entity = motMgr.getDashboardStatus();
			} else {
				deviceGroupInfo.getOrganGroupIdByName(orgName);
				entity = motMgr.getDashboardStatus(orgName, null, null);
			}
		}catch (Exception e){
			logger.error(e);
			throw new OpenApiServiceException(
					OpenApiExceptionCode.G114[0],OpenApiExceptionCode.G114[1]);
		}

		if (null == entity) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1] + "(DashBoard Info)");
		}

		return entity;

	}


	/**
	 * Reads the stored general configuration of the device. A lookup error and a missing row both
	 * end as D013, so callers cannot tell them apart by code.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public DeviceGeneralConf getDeviceBasicInfo(String deviceId) throws OpenApiServiceException{
		DeviceGeneralConf info = null;
		DeviceInfo deviceInfo=null;
		 try {
			deviceInfo =DeviceInfoImpl.getInstance();
			info=deviceInfo.getDeviceGeneralConf(deviceId);
		} catch (Exception e) {
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D013[0],OpenApiExceptionCode.D013[1]);
		}

		if(info==null) {
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D013[0],OpenApiExceptionCode.D013[1]);
		}
		return info;
	}

	/**
	 * Answers from the monitoring manager's connection state without contacting the device. The
	 * real-time and modify methods call it before sending a request, so they fail fast with D015
	 * instead of waiting out their timeout.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public boolean getDeviceConnection(String deviceId) throws OpenApiException{
		MonitoringManager motMgr = MonitoringManagerImpl.getInstance() ;
		return motMgr.isConnected(deviceId);
	}

	/**
	 * Reports the connection state of several devices in one call, as one DeviceConnectionEntity
	 * per requested id in input order.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getDeviceConnectionList(String deviceIds) throws OpenApiException{
		ResultList resultList = new ResultList();
		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
		List<DeviceConnectionEntity> deviceConnectionList = new ArrayList<DeviceConnectionEntity>();

		// Entries are not trimmed, so "a, b" queries a and " b". String.split drops trailing empty
		// strings, so "a,b," gives two entries while ",a" gives an empty id followed by a.
		String[] arrDeviceId = deviceIds.split(",");
		int loopSize = arrDeviceId.length;

		for(int i=0; i<loopSize; i++){
			DeviceConnectionEntity deviceConnectionEntity =
					new DeviceConnectionEntity(arrDeviceId[i], motMgr.isConnected(arrDeviceId[i]));
			deviceConnectionList.add(deviceConnectionEntity);
		}

		resultList.setResultList(deviceConnectionList);
		resultList.setTotalCount(deviceConnectionList.size());
		return resultList;
	}



	/**
	 * Reads the stored display configuration without contacting the device. Errors become D999 and
	 * a missing row D006.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public DeviceDisplayConf getDeviceDisplayInfo(String deviceId) throws OpenApiServiceException{

		DeviceDisplayConf info = null;
		 try {
			 DeviceDisplayConfManager displayConf=DeviceDisplayConfManagerImpl.getInstance();
			info=displayConf.getDeviceDisplayConf(deviceId);
		} catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D999[0],OpenApiExceptionCode.D999[1]);
		}

		if(info==null){
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D006[0],OpenApiExceptionCode.D006[1] + "(Display Info)");
		}
		return info;
	}

	/**
	 * Asks a connected device for its current display settings and waits for the reply. The device
	 * must exist (D010) and be connected (D015). The request is sent with the current token and
	 * the ALL_MDC selector, and the result store is then polled with the same token once a second.
	 * Returns the first non-null result, or D016 when reqTimeOut polls pass without one.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public DeviceDisplayConf getDeviceDisplayInfoByRealTime(String deviceId,int reqTimeOut) throws OpenApiServiceException{
		DeviceDisplayConf info = null;
		DeviceConfManager confMgr= DeviceConfManagerImpl.getInstance();
		DeviceInfo deviceDao = null;
		Device device=null;
		try {
			deviceDao = DeviceInfoImpl.getInstance();
			device = deviceDao.getDeviceMinInfo(deviceId);
		} catch (Exception e) {
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D999[0],OpenApiExceptionCode.D999[1]);
		}

		if (device == null) {
			throw new OpenApiServiceException(
					OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1] + "(Check Device)");
		}

		//Device IF Condition Check
		boolean isConn = true;
		try {
			// Called on this rather than through the Spring proxy, so that method's own annotation
			// is not evaluated again; the caller's Device Read check has already run.
			isConn = getDeviceConnection(deviceId);
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		if (!isConn) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
		}

	
		try {
			// The token tags the request, and the polls below look the answer up with the same
			// token and the GET_DEVICE_DISPLAY_CONF key, so the token must not change between send
			// and poll.
			confMgr.reqGetDisplayFromDevice(deviceId,getToken(),"ALL_MDC");
		} catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1]);
		}
		
		// poll once a second for the device's answer, up to reqTimeOut times
		int i;
		// Each pass polls first and sleeps one second only on a miss. With reqTimeOut 5 there are
		// at most five polls, about five seconds; an answer on the third poll returns after about
		// two seconds. A reqTimeOut of 0 or less skips the loop and ends in D016 at once.
		for (i=0 ; i< reqTimeOut;i++) {
			info = confMgr.getDisplayResultSet(deviceId,getToken(),"GET_DEVICE_DISPLAY_CONF","ALL_MDC");
			if(info != null){
				break;
			}
			try {
				// An interrupt during the wait aborts with D011 instead of continuing to poll.
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				logger.error(e);
				throw new OpenApiServiceException(OpenApiExceptionCode.D011[0], OpenApiExceptionCode.D011[1]);
			}
		}
		
		if(info==null) {
			if(i>=reqTimeOut) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D016[0], OpenApiExceptionCode.D016[1]);
			}		
		}
		
		return info;
	}

	/**
	 * Lists devices that match the condition and device type. ALL, in any letter case, is replaced
	 * by an empty type before the query. Here totalCount is the size of the returned list, not the
	 * result of a separate count query as in getDeviceList, so it equals the number of rows
	 * returned.
	 */
	@PreAuthorize("hasAnyRole('Device Read Authority', 'Content Schedule Add Authority', 'Content Schedule Write Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public ResultList getDeviceListWithDeviceType(DeviceCondition condition, String deviceType)
			throws OpenApiException {
		int totalCount = 0;
		List<Device> deviceList = new ArrayList<Device>();
		ResultList resultList = new ResultList();
		DeviceIF devIF = DeviceImpl.getInstance();
		MonitoringManagerImpl.getInstance();
		// deviceType must not be null, because it is read before the try block.
		if (deviceType.equalsIgnoreCase("ALL"))
			deviceType = "";
		
		   try {
			deviceList = devIF.getPagedDeviceListWithDeviceType(condition,deviceType);
			totalCount = deviceList.size();
            resultList.setTotalCount(totalCount);
            resultList.setResultList(deviceList);
		} catch (Exception ex) {
			logger.error(ex);
 			throw new OpenApiServiceException(
					OpenApiExceptionCode.D999[0],OpenApiExceptionCode.D999[1]);
		}
		return resultList;
	}

	/**
	 * Runs the paged device query and a separate count query with the same condition and type, so
	 * totalCount reflects all matching devices while the list holds one page. ALL is mapped to an
	 * empty type as in getDeviceListWithDeviceType. getDeviceIdByName uses this method to fetch
	 * all devices of a group.
	 */
	@PreAuthorize("hasAnyRole('Device Read Authority', 'Content Schedule Add Authority', 'Content Schedule Write Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public ResultList getDeviceList(DeviceCondition condition, String deviceType)
			throws OpenApiException {
		
		int totalCount = 0;
		List<Device> deviceList = new ArrayList<Device>();
		ResultList resultList = new ResultList();
		DeviceIF devIF = DeviceImpl.getInstance();
		MonitoringManagerImpl.getInstance();
		if (deviceType.equalsIgnoreCase("ALL"))
			deviceType = "";
		
		   try {
			deviceList = devIF.getPagedDeviceList(condition,deviceType);
			totalCount = devIF.getPagedDeviceListCnt(condition,deviceType);
            resultList.setTotalCount(totalCount);
            resultList.setResultList(deviceList);		
		} catch (Exception ex) {
			logger.error(ex);
 			throw new OpenApiServiceException(
					OpenApiExceptionCode.D999[0],OpenApiExceptionCode.D999[1]);
		}
		return resultList;
	}


    /**
     * Service method for device information inquiry.
     * 
     * @param cond
     *            DeviceCondition
     * @param deviceType
     *            player Type of two kinds are available : ALL | SMART_DEVICE [This parameter is used in authoring.]
     * @return ResultList
     * @throws OpenApiException
     *             OpenApiException implement
     */
    @PreAuthorize("hasAnyRole('Device Read Authority', 'Content Schedule Add Authority', "
            + "'Content Schedule Write Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
    public ResultList getDeviceListWithFullGroupName(DeviceCondition cond, String deviceType) throws OpenApiException {
        // Works like getDeviceList, but each device's group_name is replaced by the full path of
        // group names, joined with " > ".
        List<Device> deviceList = new ArrayList<Device>();
        ResultList resultList = new ResultList();
        DeviceIF devIF = DeviceImpl.getInstance();

        MonitoringManagerImpl.getInstance();

        if (deviceType.equalsIgnoreCase("ALL")) {
            deviceType = "";
        }

        try {
            deviceList = devIF.getDeviceListWithFullGroupName(cond, deviceType);
            if (deviceList != null) {
                for (Device device : deviceList) {
                    // The path comes from DeviceUtils for the device's group id. group_id must be
                    // non-null because intValue is called on it.
                    List<DeviceGroup> groupList = DeviceUtils.getParentGroupNamePathByGroupId(device.getGroup_id().intValue());
                    if (groupList != null) {
                        StringBuffer str = new StringBuffer();
                        for (int i = 0; i < groupList.size(); i++) {
                            // The separator goes before every name except the first; for example,
                            // groups Root, Store and Floor give "Root > Store > Floor". A null
                            // path leaves the stored group name unchanged.
                            if (i > 0)
                                str.append(" > ");
                            str.append(groupList.get(i).getGroup_name());

                        }

                        device.setGroup_id(device.getGroup_id());
                        device.setGroup_name(str.toString());
                    }
                }
            }

            // The count query uses the same condition, so totalCount can exceed the number of
            // devices in this page.
            int totalCount = devIF.getPagedDeviceListCnt(cond, deviceType);
            resultList.setTotalCount(totalCount);
            resultList.setResultList(deviceList);

            return resultList;
        } catch (Exception ex) {
            logger.error(ex);
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }
    }

    /**
     * Service method for acquiring the content currently playing on a device.
     * 
     * @param deviceId
     *            Target device ID
     * @return CurrentPlayingEntity
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public CurrentPlayingEntity getDevicePlayingContent(String deviceId) throws OpenApiServiceException {
        // Returns the entity the monitoring manager holds for what the device is playing. Lookup
        // errors become D999, and a device with nothing recorded gives D006.
        MonitoringManager motMgr = null;
        CurrentPlayingEntity playingEntity = null;
        try {
            motMgr = MonitoringManagerImpl.getInstance();
            playingEntity = motMgr.getPlayingContent(deviceId);
        } catch (Exception e) {
            logger.error(e);
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (playingEntity == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1] + "(Currnet Playing Info)");
        }
        return playingEntity;
    }

    /**
     * Service method for acquiring the contents currently playing on several devices.
     * 
     * @param deviceIds
     *            deviceIds Target device ID (separate by ',')
     * @return ResultList
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public ResultList getDevicePlayingContents(String deviceIds) throws OpenApiServiceException {
        // Looks up the playing content for each comma-separated id and returns one single-entry
        // map, keyed by device id, per device that has content.
        ResultList resultList = new ResultList();
        String[] arrDeviceId = deviceIds.split(",");

        MonitoringManager motMgr = null;
        List<Map> list = new ArrayList<Map>();
        CurrentPlayingEntity playingEntity = null;
        // The whole loop is in one try, so an error for any device discards the maps already built
        // and ends in D999.
        try {
            motMgr = MonitoringManagerImpl.getInstance();
            if (arrDeviceId != null && arrDeviceId.length > 0) {
                for (String deviceId : arrDeviceId) {
                    playingEntity = motMgr.getPlayingContent(deviceId);
                    // Devices with nothing recorded are skipped without error. With ids "d1,d2"
                    // and only d2 playing, the result holds one map {d2: entity} and a totalCount
                    // of 1.
                    if (playingEntity != null) {
                        Map map = new HashMap();
                        map.put(deviceId, playingEntity);
                        list.add(map);
                    }
                }
            }

        } catch (Exception e) {
            logger.error(e);
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (list == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1] + "(Currnet Playing Info)");
        }

        resultList.setTotalCount(list.size());
        resultList.setResultList(list);

        return resultList;
    }

    /**
     * Service method for acquiring device system info conf information.
     * 
     * @param deviceId
     *            deviceId
     * @return DeviceSystemInfoConf
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public DeviceSystemInfoConf getDeviceSystemInfo(String deviceId) throws OpenApiServiceException {
        // Reads the stored system info configuration. Errors give D999 and a missing row D013.
        DeviceSystemInfoConfManager systemInfoDao = null;
        DeviceSystemInfoConf info = null;
        try {
            systemInfoDao = DeviceSystemInfoConfManagerImpl.getInstance();
            info = systemInfoDao.getDeviceSystemInfoConf(deviceId);
        } catch (Exception e) {
            logger.error(e);
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (info == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
        }
        return info;
    }

    /**
     * Service method for requesting the system info from a connected device and waiting for the result.
     * 
     * @param deviceId
     *            deviceId
     * @param reqTimeOut
     *            number of one-second waits for the result
     * @return DeviceSystemInfoConf
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public DeviceSystemInfoConf getDeviceSystemInfoByRealTime(String deviceId, int reqTimeOut) throws OpenApiServiceException {
        // Uses the same request-and-poll pattern as getDeviceDisplayInfoByRealTime, for system
        // info: an existence check (D010), a connection check (D015), the request, then one poll
        // per second under GET_DEVICE_SYSTEM_INFO_CONF.
        DeviceSystemInfoConf info = null;

        DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
        DeviceInfo deviceDao = null;
        Device device = null;
        try {
            deviceDao = DeviceInfoImpl.getInstance();
            device = deviceDao.getDeviceMinInfo(deviceId);
        } catch (Exception e) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (device == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1] + "(Check Device)");
        }

        boolean isConn = true;
        try {
            isConn = getDeviceConnection(deviceId);
        } catch (Exception e1) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (!isConn) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
        }

        try {
            confMgr.reqGetSystemInfoFromDevice(deviceId, this.getToken());
        } catch (Exception e1) {
            logger.error(e1);
            throw new OpenApiServiceException(OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1]);
        }
        int i = 0;
        // i grows only after a completed sleep, so the loop makes at most reqTimeOut polls. When
        // the last poll misses, it still sleeps once before the timeout check; reqTimeOut 3 with
        // no answer takes three polls and about three seconds before D016.
        while (i < reqTimeOut) {
            info = confMgr.getSystemInfoResultSet(deviceId, this.getToken(), "GET_DEVICE_SYSTEM_INFO_CONF");
            if (info != null) {
                break;
            }
            try {
                Thread.sleep(1000);
                i++;
            } catch (InterruptedException e) {
                logger.error(e);
                throw new OpenApiServiceException(OpenApiExceptionCode.D011[0], OpenApiExceptionCode.D011[1]);
            }
        }

        if (info == null && i >= reqTimeOut) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D016[0], OpenApiExceptionCode.D016[1]);
        }

        return info;
    }

    /**
     * Service method for acquiring device system setup conf information.
     * 
     * @param deviceId
     *            deviceId
     * @return DeviceSystemSetupConf
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public DeviceSystemSetupConf getDeviceSystemSetupInfo(String deviceId) throws OpenApiServiceException {
        // Reads the stored system setup configuration. Errors give D999 and a missing row D013.
        DeviceSystemSetupConfManager systemSetupDao = null;
        DeviceSystemSetupConf info = null;
        try {
            systemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance();
            info = systemSetupDao.getDeviceSystemSetupConf(deviceId);
        } catch (Exception e) {
            logger.error(e);
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (info == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
        }
        return info;
    }

    /**
     * Service method for acquiring device time information.
     * 
     * @param deviceId
     *            deviceId
     * @return DeviceTimeConf
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public DeviceTimeConf getDeviceTimeInfo(String deviceId) throws OpenApiServiceException {
        // Reads the stored time configuration in the layout that fits the device's model. The
        // model code is fetched first (D013 on failure), and MDCTimeStrUtils derives a model kind
        // and a timer count from it. NEW models are read with that timer count; every other kind
        // uses the old layout.
        DeviceTimeConf info = null;

        DeviceInfo mgr = DeviceInfoImpl.getInstance();
        String deviceModelCode = "";
        try {
            deviceModelCode = mgr.getDeviceModelCodeByDeviceId(deviceId);
        } catch (Exception e) {
            logger.error(e);
            throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
        }

        try {
            String modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
            int timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);

            DeviceTimeConfManager dao = DeviceTimeConfManagerImpl.getInstance();

            // The comparison ignores case, so new and NEW both pick the timer-based layout; the
            // timer count is used only on this branch.
            if (modelKind.equalsIgnoreCase("NEW")) {
                info = dao.getDeviceNewTimeConf(deviceId, timerCnt);
            } else {
                info = dao.getDeviceOldTimeConf(deviceId);
            }

        } catch (Exception e) {
            logger.error(e);
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        // Null from either layout reader gives D006 with the Time Info suffix.
        if (info == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1] + "(Time Info)");
        }
        return info;
    }

    /**
     * Service method for requesting the time info from a connected device and waiting for the result.
     * 
     * @param deviceId
     *            deviceId
     * @param reqTimeOut
     *            number of one-second waits for the result
     * @return DeviceTimeConf
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public DeviceTimeConf getDeviceTimeInfoByRealTime(String deviceId, int reqTimeOut) throws OpenApiServiceException {
        // Real-time variant of getDeviceTimeInfo. The device must exist and be connected; the time
        // is then requested with the current token and polled once a second under
        // GET_DEVICE_TIME_CONF until a result arrives or reqTimeOut one-second waits have passed
        // (D016). modifyDeviceTimeInfo ends by calling this method.
        DeviceTimeConf info = null;

        DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
        DeviceInfo deviceDao = null;
        Device device = null;
        try {
            deviceDao = DeviceInfoImpl.getInstance();
            device = deviceDao.getDeviceMinInfo(deviceId);
        } catch (Exception e) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (device == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1] + "(Check Device)");
        }

        boolean isConn = true;
        try {
            isConn = getDeviceConnection(deviceId);
        } catch (Exception e1) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (!isConn) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
        }

        try {
            confMgr.reqGetTimeFromDevice(deviceId, this.getToken());
        } catch (Exception e1) {
            logger.error(e1);
            throw new OpenApiServiceException(OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1]);
        }
        int i = 0;
        // i grows after each completed sleep, so reqTimeOut is the number of polls. A reqTimeOut
        // of zero or less makes no poll and fails with D016 at once.
        while (i < reqTimeOut) {
            info = confMgr.getTimeResultSet(deviceId, this.getToken(), "GET_DEVICE_TIME_CONF");
            if (info != null) {
                break;
            }
            try {
                Thread.sleep(1000);
                i++;
            } catch (InterruptedException e) {
                logger.error(e);
                throw new OpenApiServiceException(OpenApiExceptionCode.D011[0], OpenApiExceptionCode.D011[1]);
            }
        }

        if (info == null && i >= reqTimeOut) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D016[0], OpenApiExceptionCode.D016[1]);
        }

        return info;
    }

    /**
     * Returns servlet url for getDeviceVnc.
     * 
     * @param deviceId
     *            deviceId
     * @return Servlet url string
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public String getDeviceVncInfo(String deviceId, String tunnelingIP, String serverUrl) throws OpenApiServiceException {
        // Writes a jnlp file for a VNC viewer aimed at the device and returns the URL to download
        // it from. A new token is issued and placed in the URL path, and the file goes under the
        // server's uploader/jnlp folder. The returned URL is serverUrl plus the fixed uploader
        // path, the encoded token, jnlp/ and the file name. Any failure after the folder is chosen
        // ends in D999.
        DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
        SlmLicenseManager slmLicenseMgr = SlmLicenseManagerImpl.getInstance();

        String jnlpPasswordParam = "";
        String jnlpFileName = "";
        String realPath = "";

        // The token is issued for the user container from SecurityUtils, not for the user field,
        // so this works even when setToken has not run. The token text is Base64-encoded before it
        // goes into the path.
        String urlToken = Base64.encode(tokenRegistry.issueToken(SecurityUtils.getUserContainer()).getBytes());
        String serverUrlPath = serverUrl + "/MagicInfo/uploader/" + urlToken + "/jnlp/";

        try {
            // The install folder comes from the license manager's registry value named path. Any
            // exception there is swallowed, so the code falls through to the default folder below.
            String miHome = slmLicenseMgr.getRegistryValue("path");
            if (miHome != null && !miHome.equals("")) {
                realPath = miHome + File.separator + "server" + File.separator + "uploader" + File.separator + "jnlp" + File.separator;
            }
        } catch (Exception e) {
        } // exception 처리 없음

        // Fallback when the registry gave nothing usable: the fixed default install folder is
        // used, and the substitution is logged at error level.
        if (realPath.equals("")) {
            realPath = "C:/MagicInfo-i Premium/server/uploader/jnlp/";
            logger.error("RegisteryValue(path) is invalid. new path=" + realPath);
        }

        try {
            // 사용할 vnc정보 받아오기
            Device device = deviceMgr.getDevice(deviceId);

            // device에 vnc패스워드 정보가 있고, 빈스트링이 아니면 패스워드 정보를 jnlp파일에 넣어준다.
            if (device.getVnc_password() != null && !device.getVnc_password().equals("")) {
                // The password is written only when the device has a non-empty one. It goes
                // through escapeXml because it sits inside a single-quoted attribute; a password
                // such as a'b becomes a&apos;b.
                jnlpPasswordParam = "       <param name='PASSWORD' value='" + escapeXml(device.getVnc_password()) + "'>\n";
            }

            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar cal = Calendar.getInstance();

            // The file name adds a random UUID to the second-precision timestamp, so requests
            // within the same second get separate files.
            jnlpFileName = "openApiVncViewer_" + formatter.format(cal.getTime()) + "_" + UUID.randomUUID().toString() + ".jnlp";

            // jnlpFile이 없다면 새로 생성한다.
            SecurityUtils.getSafeFile(realPath).mkdirs();
            // mkdirs first creates any missing folders, then createNewFile makes the empty file
            // that the writer fills below.
            File jnlpFile = SecurityUtils.getSafeFile(realPath + jnlpFileName);
            jnlpFile.createNewFile();

            // jnlpFile Write
            String browserHeight = CommonConfig.get("VNC_VIEWER_HEIGHT");
            String browserWidth = CommonConfig.get("VNC_VIEWER_WIDTH");
            if (browserHeight == null) {
                browserHeight = "800"; // 디폴트값
            }
            if (browserWidth == null) {
                browserWidth = "1500";
            }

            // Every caller-supplied or configured text is XML-escaped before it enters the
            // template. The file name is built here from fixed text, digits, a UUID and the jnlp
            // suffix, so it is passed as is.
            DeviceVncViewerJnlpStringBuilder vncViewerJnlpBuilder = new DeviceVncViewerJnlpStringBuilder().addServerUrlPath(escapeXml(serverUrlPath))
                    .addJnlpFilename(jnlpFileName).addBrowserWidth(escapeXml(browserWidth)).addBrowserHeight(escapeXml(browserHeight))
                    .addDeviceId(escapeXml(deviceId)).addTunnelingIp(escapeXml(tunnelingIP)).addJnlpPasswordParam(jnlpPasswordParam);

            // The PrintWriter is closed before the FileWriter it wraps, which flushes the built
            // text to the file.
            FileWriter writer = new FileWriter(jnlpFile);
            PrintWriter fout = new PrintWriter(writer);
            fout.write(vncViewerJnlpBuilder.build());
            fout.close();
            writer.close();
        } catch (Exception e) {
            logger.error(e);
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        // The returned URL ends with the same file name that was just written, so the download
        // path and the file on disk match.
        return serverUrlPath + jnlpFileName;
    }

    /**
     * Service method for acquiring fault information. Notice that this method will be available only in authoring.
     * 
     * @param faultId
     *            fault identifier
     * @return Fault
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public Fault getFaultInfo(Long faultId) throws OpenApiServiceException {
        // Fetches one fault and writes the requested id onto it. A missing fault returns null;
        // only a SQLException is mapped, to D006 with the Fault Info suffix.
        Fault fault = null;
        try {
            DeviceIF mgr = DeviceImpl.getInstance();
            fault = mgr.getDeviceFaultInfo(faultId);
            if (fault != null) {
                fault.setFault_id(faultId);
            }

            return fault;
        } catch (SQLException ex) {
            logger.error(ex);
            throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1] + "(Fault Info)");
        }
    }

    /**
     * Service method for acquiring fault list information. Notice that this method will be available only in authoring.
     * 
     * @param startPos
     *            start position
     * @param pageSize
     *            page size
     * @param sortName
     *            sort column
     * @param sortDir
     *            sort direction
     * @param searchText
     *            search text
     * @return ResultList
     * @throws OpenApiServiceException OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public ResultList getFaultList(int startPos, int pageSize, String sortName, String sortDir, String searchText) throws OpenApiServiceException {
        // Delegates with a null event date, which means no date filter.
        return getFaultListByEventDate(startPos, pageSize, sortName, sortDir, searchText, null);
    }

    /**
     * Encodes a value for use as XML text or attribute content in the jnlp file.
     */
    private static String escapeXml(String value) {
        // Null passes through unchanged, so the jnlp builder receives null for absent values such
        // as a missing tunneling IP.
        if (value == null) {
            return null;
        }
        // Ampersand must be replaced first; doing it later would turn the "&" of entities already
        // produced, e.g. "&lt;", into "&amp;lt;". Both quote kinds are escaped so the value is
        // safe inside single- or double-quoted attributes, e.g. "a'b" becomes "a&apos;b".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }
	

	// ===========================================================================
	// getFaultListByEventDate
	// ===========================================================================
	/**
	 * Getting Faults
	 *   : Returns the unprocessed faults, optionally filtered by event date.
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Device Read Authority')")		
	public ResultList getFaultListByEventDate(int startPos, int pageSize, String sortName, String sortDir, String searchText, String eventDate) throws OpenApiServiceException{
		
		// Pages faults through the device facade, optionally limited by event time, and keeps only
		// those that nobody has processed yet.
		DeviceIF mgr = DeviceImpl.getInstance();
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		List<Fault> openDeviceList = new ArrayList<Fault>();
		try {
			Timestamp eventDateTimestamp = null;
			
			if(StringUtils.isNotBlank(eventDate)) {
				// Uses the same yyyy-MM-dd HH:mm:ss pattern as the alarm query; a blank or null
				// string means no date filter.
				eventDateTimestamp = DateUtils.string2Timestamp(eventDate, "yyyy-MM-dd HH:mm:ss");
			}
			
			pagedList = mgr.getPagedFaultDeviceList(startPos, pageSize, sortName, sortDir, searchText, eventDateTimestamp);
			List devList = pagedList.getPagedResultList();
			for (int i = 0; i < devList.size(); i++) {
				Fault fault = (Fault)devList.get(i);
				// A fault counts as open when its processor id is null or empty; other faults are
				// dropped from the page.
				if (fault.getProcessor_id() == null || fault.getProcessor_id().length() == 0) {
					openDeviceList.add(fault);
				}
			}
			resultList.setResultList(openDeviceList);
			// totalCount is the paged query's total row count and is not reduced by the filtering
			// above. A page of ten with three processed faults returns seven entries while
			// totalCount stays at the query's full total.
			resultList.setTotalCount(pagedList.getTotalRowCount());
		} catch (SQLException ex) {
			// Database errors give D006 with the Fault List suffix; any other error, such as a
			// failed cast, gives D999.
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1]+ "(Fault List)");
		}catch (Exception ex) {
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		return resultList;
	}
	
	// ===========================================================================
	// getFaultListByDeviceId
	// ===========================================================================
		/**
		* Getting Faults of a Device 
		*   : Returns the unprocessed faults of the given device.
		* @throws OpenApiServiceException 
		*/
	@PreAuthorize("hasRole('Device Read Authority')")		
	public ResultList getFaultListByDeviceId(int startPos, int pageSize, String sortName, String sortDir, String deviceId) throws OpenApiServiceException{
		
		// Applies the same open-fault filtering as getFaultListByEventDate, restricted to one
		// device, with the same split of SQLException to D006 and other errors to D999.
		DeviceIF mgr = DeviceImpl.getInstance();
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		List<Fault> openDeviceList = new ArrayList<Fault>();
		try {
			pagedList = mgr.getPagedFaultDeviceListByDeviceId(startPos, pageSize, sortName, sortDir, deviceId);
			List devList = pagedList.getPagedResultList();
			for (int i = 0; i < devList.size(); i++) {
				Fault fault = (Fault)devList.get(i);
				if (fault.getProcessor_id() == null || fault.getProcessor_id().length() == 0) {
					openDeviceList.add(fault);
				}
			}
			resultList.setResultList(openDeviceList);
			resultList.setTotalCount(pagedList.getTotalRowCount());
		} catch (SQLException ex) {
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1]+ "(Fault List)");
		}catch (Exception ex) {
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		return resultList;
	}
	
	//===========================================================================
	// getDeviceGroupInfo
	//===========================================================================
	/**
	 * Get Device Group Info
	 * @param  groupId id of the group to get,
	 * 		   groupId=ROOT : the group of the user's organization
	 * @return A list of device groups
	 * @throws OpenApiServiceException 
	 * @throws SQLException 
	 */
	@PreAuthorize("hasAnyRole('Device Read Authority')")	
	public ResultList getDeviceGroupInfo(String groupId)throws OpenApiServiceException, SQLException{
		// Turns the requested group id into a numeric id and returns the PREMIUM DEVICE group
		// entries for it.
		ResultList resultList = new ResultList();
		List<DeviceGroup> deviceGroup = null;
		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
		UserGroupInfo userGroupInfo= UserGroupInfoImpl.getInstance();
		ServerSetupInfoImpl.getInstance();
		Long orgId=0L;
		// user is read without a null check here, so setToken must have run.
		String userId = user.getUser().getUser_id();
		Boolean useDevicePermission = false;
		String orgName = user.getUser().getOrganization();
		Long.valueOf(userGroupInfo.getOrgGroupIdByName(user.getUser().getOrganization()));
		
		// For ROOT, a user of the ROOT organization maps to id 0 and clears userId. Any other user
		// maps to the id of their organization group.
		if (groupId != null && groupId.equals("ROOT")){
			if (orgName.equals("ROOT")){
				orgId = 0L;
				userId = null;
			}else{
				orgId = groupDao.getOrganGroupIdByName(orgName);
			}
		}else{ 
			
			try{
				// Any other value must parse as a long; text such as abc fails here and is
				// reported as D999. A ROOT-organization user still has userId cleared.
				orgId = Long.valueOf(groupId);
				if (orgName.equals("ROOT")){
					userId = null;
				}
			} catch(Exception  e1) {
				logger.error(e1);
				throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
			}
		}
		
		if(useDevicePermission){
			deviceGroup = groupDao.getGroupByIdWithPermission("PREMIUM", "DEVICE", orgId, userId, false);	
		}else{
			deviceGroup = groupDao.getGroupById("PREMIUM", "DEVICE", orgId.longValue(), false);
		}
		for(DeviceGroup group : deviceGroup){
			System.out.println("group vwt : " + group.getVwt_id());
			System.out.println("group device count : " + group.getDevice_count());
		}
		// totalCount is the number of groups returned by the group query.
		resultList.setResultList(deviceGroup);
		resultList.setTotalCount(deviceGroup.size());
		
		return resultList;
	}
	
	//===========================================================================
	// getDeviceGroupList
	//===========================================================================
	/**
	 * Get Device Group List(Content Schedule Manage)
	 * @param  recursive whether to include the sub groups
	 * @param  deviceType device type whose groups are listed
	 * @return A list of device groups
	 * @throws OpenApiServiceException 
	 * @throws SQLException 
	 */
	@PreAuthorize("hasAnyRole('Device Read Authority', 'Content Schedule Add Authority', 'Content Schedule Write Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public ResultList getDeviceGroupList(Boolean recursive, String deviceType )throws OpenApiServiceException, SQLException{
		// Lists the child device groups visible to the token user, then removes groups whose type
		// does not fit deviceType. The starting group is the user's organization group, or 0 for
		// the ROOT organization. The server setup for the user's organization decides whether the
		// permission-aware query, which also receives a user id, is used.
		UserInfoImpl.getInstance();
		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
		DeviceInfoImpl.getInstance();
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		UserGroupInfo userGroupInfo= UserGroupInfoImpl.getInstance();
		ResultList resultList = new ResultList();
		List<DeviceGroup> deviceGroup = null;
		Long orgId=0L;
		String orgName = user.getUser().getOrganization();
		Boolean useDevicePermission = false;
		String userId =  null;
		Long userOrgId = Long.valueOf(userGroupInfo.getOrgGroupIdByName(user.getUser().getOrganization()));
		
		// For the ROOT organization userId stays null, so the permission-aware query gets no user
		// to filter by.
		if (orgName.equals("ROOT")){
			orgId = 0L;
		} else {
			// For other organizations, both the organization group id and the user's own id are
			// filled in.
			orgId = groupDao.getOrganGroupIdByName(orgName);
			userId =  user.getUser().getUser_id();
		}
		//Whether device permissions apply to the user's organization
		useDevicePermission = serverSetupDao.checkPermissionsDeviceByOrgId(userOrgId);
		try{
			if (orgId != null){
				if(useDevicePermission){
					// A null recursive flag is passed to the query as false.
					if(recursive != null){
						deviceGroup = groupDao.getChildGroupListWithPermission(orgId.intValue(), userId, recursive);
					}else{
						deviceGroup = groupDao.getChildGroupListWithPermission(orgId.intValue(), userId, false);
					}
				}else{
					if(recursive != null){
						deviceGroup = groupDao.getChildGroupList(orgId.intValue(), recursive);
					}else{
						deviceGroup = groupDao.getChildGroupList(orgId.intValue(), false);
					}
				}
			}
		}catch(Exception e){
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		// A null orgId leaves deviceGroup null, which is reported as D006 with the Group List
		// suffix.
		if(deviceGroup == null){
			throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1]+ " (Group List)");	
		}
		// hideType is the group type to remove: iPLAYER hides SPLAYER groups, SPLAYER hides
		// iPLAYER groups, and any other value hides groups typed ALL. These comparisons are
		// case-sensitive, unlike the 3rdPartyPLAYER test below.
		String hideType = "SPLAYER";
		if(deviceType.equals("iPLAYER")){
			hideType = "SPLAYER";
		}else if((deviceType.equals("SPLAYER"))){
			hideType = "iPLAYER";
		}else{
			hideType = "ALL";
		};
		DeviceGroup myDeviceGroup = new DeviceGroup();
		// Groups are removed in place, so i steps back after each removal to re-check the element
		// that moved into its slot. With deviceType iPLAYER and groups A:SPLAYER, B:iPLAYER,
		// C:null, A is removed at index 0, B then takes index 0 and is kept, and C is kept because
		// groups with a null type are not examined.
		for (int i = 0; i < deviceGroup.size(); i ++) {
			myDeviceGroup = deviceGroup.get(i);
			if(myDeviceGroup.getGroup_type() != null){
				// For every request type except 3rdPartyPLAYER, groups of the hidden type and
				// third-party groups are removed. A 3rdPartyPLAYER request instead keeps only
				// 3rdPartyPLAYER groups.
				if (!deviceType.equalsIgnoreCase("3rdPartyPLAYER")) {
					if (myDeviceGroup.getGroup_type().equals(hideType) || myDeviceGroup.getGroup_type().equals("3rdPartyPLAYER") || myDeviceGroup.getGroup_type() == null) {
						deviceGroup.remove(i);
						i--;
					}
				} else {
					if (!myDeviceGroup.getGroup_type().equals("3rdPartyPLAYER")) {
						deviceGroup.remove(i);
						i--;
					}
				}
			}
		}
		resultList.setResultList(deviceGroup);
		resultList.setTotalCount(deviceGroup.size());
		
		return resultList;
	}
	
	//===========================================================================
	// getMagicInfoServer
	//===========================================================================
	/**
	 * Get MagicInfo Server 
	 * @param  deviceId Get Filtering deviceID
	 *  
	 * @return magicInfoServerUrl 
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public String getMagicInfoServer(String deviceId) throws OpenApiServiceException {
		// Returns the server URL stored on the device record. The D013 for a missing device is
		// thrown inside the try but is not a SQLException, so it reaches the caller unchanged;
		// only database errors become D999.
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		Device device = null;
		String magicInfoServerUrl ="";
		try {
			device = deviceMgr.getDevice(deviceId);
			if (device == null) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
			}
			magicInfoServerUrl = device.getMagicinfo_server_url();
		} catch (SQLException e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		return magicInfoServerUrl;
	}
	
	
	//===========================================================================
	// getTimeZoneInfo
	//===========================================================================
	/**
	 * Get Time Zone Info
	 * @param  timeZoneVersion version of the time zone list
	 * 		   
	 * @return A list of time zone version, code
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Device Read Authority')")		
	public ResultList getTimeZoneInfo(String timeZoneVersion) throws OpenApiServiceException {
		// Returns the time zone entries stored for the given version. A database error gives D006,
		// and totalCount is the number of entries.
		ResultList resultList = new ResultList();
		
		DeviceSystemSetupConfManager deviceConf= DeviceSystemSetupConfManagerImpl.getInstance();
		List<Map> timeZoneList = null;
		
		try{
			timeZoneList = deviceConf.getTimeZoneMapList2(timeZoneVersion);
		}catch(SQLException e){
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1]);
		}
		
		resultList.setResultList(timeZoneList);
		resultList.setTotalCount(timeZoneList.size());
		
		return resultList;
		
	}
	
	//===========================================================================
	// modifyDeviceName
	//===========================================================================
	/**
	 * Modify the name of Selected Device
	 * @param  (String) deviceId          : Get Filtering device id
	 *         (String) newDeviceName     : Replace the current name with the new name
	 * @return (Boolean)
	 * @throws Exception 
	 */
	@PreAuthorize("hasRole('Device Write Authority')")	
	public Boolean modifyDeviceName(String deviceId, String newDeviceName) throws Exception{
		// Saves the new name in the database first and only then pushes the general settings to
		// the device, so a failed save returns false without contacting the device. The entity
		// carries only the id and the new name. Exceptions from either manager propagate
		// unchanged.
		DeviceInfoImpl.getInstance();
		DeviceGeneralConfManager deviceGeneralConf= DeviceGeneralConfManagerImpl.getInstance();
		DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
		boolean dbResult;
		
		DeviceGeneralConf info = new DeviceGeneralConf();
		info.setDevice_id(deviceId);
		info.setDevice_name(newDeviceName);
		
		dbResult = deviceGeneralConf.setDeviceGeneralConf(info);
	
		if (dbResult) {
			// The string Session is passed where other calls pass the token. The method returns
			// true as soon as the request call completes, without polling for an answer.
			confManager.reqSetGeneralToDevice(info, "Session");
			return true;
		}
			return false;
	}
	
	
	
	//===========================================================================
	// modifyDeviceDisplayInfo
	//===========================================================================
	/**
	 * Modify Device Display Info
	 * @param  info display settings of the selected device
	 * @return The display settings reported back by the device
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Device Write Authority')")	
	public DeviceDisplayConf modifyDeviceDisplayInfo(DeviceDisplayConf info, int reqTimeOut) throws OpenApiServiceException {
		// Pushes display settings to one connected device and waits for the device's report of the
		// applied settings. The device id is validated (D005), the device must exist (D007) and be
		// connected (D015); the settings are sent with the token and ALL_MDC, and the setting
		// result is then polled once a second. The reported entity is returned, or D016 after
		// reqTimeOut misses.
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		// A timeout below 1 is replaced by 10, so 0 and -5 both mean up to ten one-second polls.
		if(reqTimeOut < 1){
			reqTimeOut = 10;
		}
		
		// An info with a null or empty device id is rejected before any database work.
		if(info == null || info.getDevice_id() == null || info.getDevice_id().equals("")){
			throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
		}
		
		DeviceInfo deviceDao = null;
		Device device = null;
		
		if(info == null || info.getDevice_id() == null || info.getDevice_id().equals("")){
			throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
		}
		
		try{
			deviceDao= DeviceInfoImpl.getInstance();
			device = deviceDao.getDeviceMinInfo(info.getDevice_id());
		}catch(Exception e){
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		if(device == null){
			throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]+ "(Check Device)");
		}
		
		boolean isConn=true;
		try{
			isConn = getDeviceConnection(info.getDevice_id());
		}catch(Exception e){
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		if(!isConn){
			throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
		}
		try{
			confMgr.reqSetDisplayToDevice(info, getToken(), "ALL_MDC");
		}catch(Exception e){
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]);
		}
		
		int i = 0;
		DeviceDisplayConf resultEntity = null;
		for (i = 0; i < reqTimeOut; i++) {
			//================ Polling the setting result once a second
			try {
				// Polled with the token used for the request and the SET_DEVICE_DISPLAY_CONF key;
				// a database error here aborts with D008.
				resultEntity = confMgr.getSettingResultByDisplay(info.getDevice_id(), getToken(), "SET_DEVICE_DISPLAY_CONF");
			} catch (SQLException e) {
				logger.error(e);
				throw new OpenApiServiceException(OpenApiExceptionCode.D008[0],	OpenApiExceptionCode.D008[1]);
			}
			
			if (resultEntity != null) {
				break;
			}
			
			try {
				// The one-second wait runs only after a miss, and an interrupt ends the call with
				// D008.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				logger.error(e);
				throw new OpenApiServiceException(OpenApiExceptionCode.D008[0], OpenApiExceptionCode.D008[1]);				
			}
		}
		
		// A null result after the loop means every poll missed, which gives D016.
		if(resultEntity == null){
			if(i>= reqTimeOut){
				throw new OpenApiServiceException(OpenApiExceptionCode.D016[0], OpenApiExceptionCode.D016[1]);
			}
		}
	
	 return resultEntity;
	}

	//===========================================================================
	// setDevicePowerOn
	//===========================================================================
	/**
	 * Turn the Power On of Selected Devices 
	 * 
	 * @param  deviceIds device ids separated by ';'
	 * @return true if a wake-on-LAN packet was sent to at least one device
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Device Write Authority')")	
	public boolean setDevicePowerOn(String deviceIds) throws OpenApiServiceException{

		// Sends a wake-on-LAN packet for each listed device that exists, using the IP address,
		// subnet mask and id stored on its record. Nothing is asked of the devices afterward, so
		// true only means that at least one packet was sent.
		String[] arrDeviceIds = null;
		if(deviceIds == null){
			throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
		}
		// Splitting on semicolons: ";" alone gives an empty array and D005, while "" gives one
		// empty entry that is skipped, so the method returns false. For "a;;b" the empty middle
		// entry is skipped and a and b are looked up.
		arrDeviceIds = deviceIds.split(";");
		if(arrDeviceIds.length <= 0){
			throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
		}
		
		int sendCount = 0;
		
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
        WakeOnLan wol = new WakeOnLan();
		
        for (int i = 0; i < arrDeviceIds.length; i++) {
		if (arrDeviceIds[i].equals("")) {
			continue;
		}

			Device device = null;
			try {
				// A database error for any device stops the loop with D999; packets already sent
				// for earlier devices stay sent.
				device = deviceMgr.getDevice(arrDeviceIds[i]);
			} catch (SQLException e) {
				logger.error(e);
				throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
			}
			// Unknown ids are skipped without error and do not count toward the result.
			if (device != null) {
				wol.wol(device.getIp_address(), device.getSubnet_mask(), device.getDevice_id());
				sendCount++;
			}
        }
        if(sendCount > 0){
        	return true;
        }else{
        	return false;
        }
    
	}
	
	
	//===========================================================================
	// setDevicePowerOff
	//===========================================================================
	/**
	 * Turn the Power Off of Selected Device 
	 * 
	 * @param  deviceId
	 * @return true if the request was sent, false otherwise
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Device Write Authority')")	
	public boolean setDevicePowerOff(String deviceId) throws OpenApiServiceException{
		
		// Sends a display setting with basic_power 0 to the device and immediately marks it
		// disconnected, without waiting for a reply. The token argument is empty, and any
		// exception is turned into a false return instead of an OpenApiServiceException.
		DeviceDisplayConf info = new DeviceDisplayConf();
		info.setDevice_id(deviceId);
		info.setBasic_power("0");
		
		DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
		
		try {
			confManager.reqSetDisplayToDevice(info, "", "ALL_MDC");
			// Runs only after the request call returned normally; the local disconnected mark is
			// set whether or not the device later applies the setting.
			DeviceUtils.setDisconnected(deviceId);
			return true;
		} catch (Exception e) {
			return false;
		}
				
	}

	/**
	 * Validates a system setup entity, sends it to a connected device and waits for the device's
	 * report. DeviceUtil validation is skipped when the saas.eu.enable setting is TRUE in any
	 * letter case. Otherwise a non-null result holds an error code and message, which are thrown
	 * as they are.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public DeviceSystemSetupConf modifyDeviceSystemSetupInfo(DeviceSystemSetupConf info, int reqTimeOut) throws OpenApiServiceException, ConfigException {
		String [] rtnCode = null;
		if(null != CommonConfig.get("saas.eu.enable") && CommonConfig.get("saas.eu.enable").equalsIgnoreCase("TRUE")) {
			rtnCode = null;
		} else {
			rtnCode = DeviceUtil.checkDeviceSystemSetupConfEntity(info, DeviceUtil.OPENAPI_PREMIUM);
		}
		if (rtnCode != null) {
			throw new OpenApiServiceException(rtnCode[0], rtnCode [1]);
		}
		
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
	
		// Timeouts below 1 become 10, as in modifyDeviceDisplayInfo.
		if(reqTimeOut < 1){
			reqTimeOut = 10;
		}

		DeviceInfo deviceDao = null;
		Device device = null;

		// info itself must be non-null; only its device id is checked here, and a null or empty id
		// gives D005.
		if(info.getDevice_id() == null || info.getDevice_id().equals("")){
			throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
		}

		try {
			deviceDao = DeviceInfoImpl.getInstance();
			device =deviceDao.getDeviceMinInfo(info.getDevice_id());
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		if(device == null){
			throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]+"(Check Device)");
		}else{
			boolean isConn = true;
			try {
				isConn = getDeviceConnection(info.getDevice_id());
			} catch (Exception e) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
			}
			if(!isConn){
				throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
			}else{
				try {
					confMgr.reqSetSystemSetupToDevice(info, getToken());
				} catch (Exception e) {
					logger.error(e);
					throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]);
				}

				// Poll once per second for the device's answer, up to reqTimeOut tries
				DeviceSystemSetupConf resultEntity = null;
				int i=0;
				// i increases on every pass and the sleep runs only on a miss. With reqTimeOut 3
				// and no answer there are three polls, each followed by a one-second wait, then
				// D016; a hit returns the device's report at once.
				while(i<reqTimeOut){
					try {
						resultEntity = confMgr.getSettingResultBySystemSetup(info.getDevice_id(), getToken(),"SET_DEVICE_SYSTEM_SETUP_CONF");
					} catch (Exception e) {
						logger.error(e);
						throw new OpenApiServiceException(OpenApiExceptionCode.D008[0], OpenApiExceptionCode.D008[1]);
					}
					if(resultEntity != null){
						break;
					}else{
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							logger.error(e);
							throw new OpenApiServiceException(OpenApiExceptionCode.D008[0], OpenApiExceptionCode.D008[1]);
						}
					}
					i++;
				}
				if(resultEntity == null && i>=reqTimeOut){
					throw new OpenApiServiceException(OpenApiExceptionCode.D016[0], OpenApiExceptionCode.D016[1]);
				}
				return resultEntity;
			}
		}
	}

	/**
	 * Builds a fresh time entity from those caller fields that suit the device model, sends it to
	 * the connected device, waits for the acknowledgment, and finally re-reads the device's time
	 * with getDeviceTimeInfoByRealTime, whose result is returned. reqTimeOut is not clamped here
	 * and is used twice, so the call can wait up to twice reqTimeOut seconds.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public DeviceTimeConf modifyDeviceTimeInfo(DeviceTimeConf info, int reqTimeOut) throws OpenApiServiceException {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = null;
		String deviceId = info.getDevice_id();

		if(info == null || deviceId == null || deviceId.equals("")){
			throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
		}

		try {
			device =deviceDao.getDeviceMinInfo(deviceId);
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		if(device == null){
			throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]+"(Check Device)");
		}else{
			boolean isConn = true;
			try {
				isConn = getDeviceConnection(deviceId);
			} catch (Exception e) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
			}
			if(!isConn){
				throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
			}else{
				DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
				DeviceTimeConf conf =new DeviceTimeConf();

				conf.setDevice_id(deviceId);

				String deviceModelCode = "";
				try{
					deviceModelCode = deviceDao.getDeviceModelCodeByDeviceId(deviceId);
				} catch (Exception e) {
					logger.error(e);
					throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
				}

				// The model code decides both the layout, NEW or old, and for NEW models how many
				// timer fields are copied.
				String modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
				int timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);

				if(modelKind.equalsIgnoreCase("NEW")){
					// With 3 timers, clock and timer1 to timer3 are copied; at least one of those
					// or the holiday field must be non-empty, else D009. An empty string counts as
					// absent for this test but is still copied when non-null, so an empty timer1
					// next to a set timer2 passes and both are sent.
					if(timerCnt == 3){
						if( (info.getTimer_clock() == null || info.getTimer_clock().equals("")) && 
								(info.getTimer_timer1() == null || info.getTimer_timer1().equals("")) &&
								(info.getTimer_timer2() == null || info.getTimer_timer2().equals("")) &&
								(info.getTimer_timer3() == null || info.getTimer_timer3().equals("")) && 
								(info.getTimer_holiday() == null || info.getTimer_holiday().equals(""))){
							throw new OpenApiServiceException(OpenApiExceptionCode.D009[0], OpenApiExceptionCode.D009[1]+"(New Timer Model)");
						}else{
							if(info.getTimer_clock() != null ) conf.setTimer_clock(info.getTimer_clock()); 
							if(info.getTimer_timer1() != null ) conf.setTimer_timer1(info.getTimer_timer1());
							if(info.getTimer_timer2() != null ) conf.setTimer_timer2(info.getTimer_timer2());
							if(info.getTimer_timer3() != null ) conf.setTimer_timer3(info.getTimer_timer3());
						}
					}else if(timerCnt == 7){
						// With 7 timers the same rule covers clock and timer1 to timer7.
						if( (info.getTimer_clock() == null || info.getTimer_clock().equals("")) && 
								(info.getTimer_timer1() == null || info.getTimer_timer1().equals("")) &&
								(info.getTimer_timer2() == null || info.getTimer_timer2().equals("")) &&
								(info.getTimer_timer3() == null || info.getTimer_timer3().equals("")) &&
								(info.getTimer_timer4() == null || info.getTimer_timer4().equals("")) &&
								(info.getTimer_timer5() == null || info.getTimer_timer5().equals("")) &&
								(info.getTimer_timer6() == null || info.getTimer_timer6().equals("")) &&
								(info.getTimer_timer7() == null || info.getTimer_timer7().equals("")) && 
								(info.getTimer_holiday() == null || info.getTimer_holiday().equals(""))){
							throw new OpenApiServiceException(OpenApiExceptionCode.D009[0],OpenApiExceptionCode.D009[1]+"(New Timer Model)");
						}else{
							if(info.getTimer_clock() != null ) conf.setTimer_clock(info.getTimer_clock());
							if(info.getTimer_timer1() != null )conf.setTimer_timer1(info.getTimer_timer1());
							if(info.getTimer_timer2() != null ) conf.setTimer_timer2(info.getTimer_timer2());
							if(info.getTimer_timer3() != null ) conf.setTimer_timer3(info.getTimer_timer3());
							if(info.getTimer_timer4() != null ) conf.setTimer_timer4(info.getTimer_timer4());
							if(info.getTimer_timer5() != null ) conf.setTimer_timer5(info.getTimer_timer5());
							if(info.getTimer_timer6() != null ) conf.setTimer_timer6(info.getTimer_timer6());
							if(info.getTimer_timer7() != null ) conf.setTimer_timer7(info.getTimer_timer7());
						}
					}
					// The holiday field is copied for every NEW model. Timer counts other than 3
					// and 7 skip the emptiness check and copy nothing else.
					if(info.getTimer_holiday() != null ) conf.setTimer_holiday(info.getTimer_holiday());
				}else{
					// Old models take the current, on and off times; if all three are null or
					// empty, the call gives D009 with the Old Timer Model suffix.
					if( (info.getTime_current_time() == null || info.getTime_current_time().equals("")) && 
							(info.getTime_on_time() == null || info.getTime_on_time().equals("")) &&
							(info.getTime_off_time() == null || info.getTime_off_time().equals(""))){
						throw new OpenApiServiceException(OpenApiExceptionCode.D009[0],OpenApiExceptionCode.D009[1]+"(Old Timer Model)");
					}else{
						if(info.getTime_current_time() != null) conf.setTime_current_time(info.getTime_current_time()); 
						if(info.getTime_on_time() != null) conf.setTime_on_time(info.getTime_on_time());
						if(info.getTime_off_time() != null) conf.setTime_off_time(info.getTime_off_time());	
					}
				}

				try {
					// The model code is attached to the entity before it is sent, and a failed
					// send gives D007.
					conf.setDevice_model_code(deviceModelCode);
					confMgr.reqSetTimeToDevice(conf, getToken());
				} catch (Exception e) {
					logger.error(e);
					throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]);
				}
				// Poll once per second for the device's answer, up to reqTimeOut tries
				DeviceTimeConf resultEntity = null;
				int i=0;
				// This loop only waits. The acknowledgment fetched under SET_DEVICE_TIME_CONF is
				// not inspected, and after a hit or after reqTimeOut misses the method moves on to
				// the fresh read below.
				while(i<reqTimeOut){
					try {
						resultEntity = confMgr.getTimeResultSet(deviceId, getToken(),"SET_DEVICE_TIME_CONF");
					} catch (Exception e) {
						logger.error(e);
						throw new OpenApiServiceException(OpenApiExceptionCode.D008[0], OpenApiExceptionCode.D008[1]);
					}
					if(resultEntity != null){
						break;
					}else{
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							logger.error(e);
							throw new OpenApiServiceException(OpenApiExceptionCode.D008[0], OpenApiExceptionCode.D008[1]);
						}
					}
					i++;
				}
				
				// The returned entity is what the device reports after the change, read by a
				// separate real-time request that repeats the existence and connection checks.
				return 	getDeviceTimeInfoByRealTime(deviceId, reqTimeOut);	
			}
		}
	}

	/**
	 * Sends the device a system setup change that holds only the new server URL, then deletes the
	 * device record from this server and, if the delete succeeded, requests an agent restart. The
	 * delete result is returned, and a false delete skips the restart.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public Boolean modifyMagicInfoServer(String deviceId, String serverUrl) throws OpenApiServiceException {
		DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		
		DeviceSystemSetupConf info = new DeviceSystemSetupConf();
		info.setDevice_id(deviceId);
		info.setMagicinfo_server_url(serverUrl);
		
		boolean result = false;
		Device device = null;
		try {
			device =deviceMgr.getDeviceMinInfo(deviceId);
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		if(device == null){
			throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]+"(Check Device)");
		}else{
			boolean isConn = true;
			try {
				isConn = getDeviceConnection(deviceId);
			} catch (Exception e) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
			}
			if(!isConn){
				throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
			}else{
				try {
					// Both calls share one try, so a failure of either gives D007; when the send
					// succeeds but the delete throws, the device has already received the new URL.
					confManager.reqSetSystemSetupToDevice(info, getToken());
					result = deviceMgr.deleteDevice(deviceId);
				} catch (Exception e) {
					logger.error(e);
					throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]);
				}
				if(result){
					try {	
						// A failed restart request is reported as D012 after the record has
						// already been deleted.
						WSCall.setPlayerRequest(deviceId, "agent restart");
					} catch (Exception e) {
						logger.error(e);
						throw new OpenApiServiceException(OpenApiExceptionCode.D012[0], OpenApiExceptionCode.D012[1]);
					}
				}
				return result;
			}
		}		
	}

	/**
	 * Sends the same display settings to several devices without waiting for answers. Targets come
	 * from groupId only when deviceIds is null or empty, in which case all child device ids of
	 * that group are used; otherwise deviceIds is split on semicolons.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public boolean modifyMultiDeviceDisplayInfo(DeviceDisplayConf info, String deviceIds, String groupId) throws OpenApiServiceException { 
		String [] arrDeviceIds = null;
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		boolean result = true;
		
		if(info != null) {
			if(groupId != null && !groupId.equals("") && (deviceIds == null || deviceIds.equals(""))){
				DeviceGroupInfo groupMgr = DeviceGroupInfoImpl.getInstance();
				try{
					// groupId must be numeric: Integer.parseInt throws NumberFormatException,
					// which the SQLException handler does not catch.
					List<String> devIds = groupMgr.getChildDeviceIdList(Integer.parseInt(groupId));
					String[] arrTemp = null;
					
					if(devIds != null && devIds.size()>0){
						arrTemp = new String [devIds.size()];
						for(int i=0;i<devIds.size();i++){
							arrTemp[i] = devIds.get(i);
						}
						arrDeviceIds = arrTemp;
					}
				} 
				catch (SQLException e) {
					result = false; 
					logger.error(e);
					throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
				}
			}else if(deviceIds != null && !deviceIds.equals("")){
				arrDeviceIds = deviceIds.split(";");
			}

			// No target ids, including a group with no devices, gives D005.
			if(arrDeviceIds == null){
				result = false;
				throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
			}else{
				for(int j=0;j<arrDeviceIds.length;j++){
					try {
						DeviceDisplayConf conf = new DeviceDisplayConf();
						// conf refers to the caller's own info object, so each setDevice_id
						// overwrites it; after the loop, info carries the last device id.
						conf = info;
						conf.setDevice_id(arrDeviceIds[j]);
						
						// The first failing send stops the loop with D007; devices earlier in the
						// list have already been sent the settings.
						confMgr.reqSetDisplayToDevice(conf, getToken(),"ALL_MDC");
					} catch (Exception e) {
						result = false;
						logger.error(e);
						throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]);
					}
				}
			}		
		}
		return result;
	}

	/**
	 * Validates the time entity with DeviceUtil, then sends it to every target without waiting for
	 * answers. Targets are chosen as in modifyMultiDeviceDisplayInfo: the group's children when
	 * only groupId is given, else the semicolon-separated ids. No targets gives D005.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public boolean modifyMultiDeviceTimeInfo(DeviceTimeConf info, String deviceIds, String groupId) throws OpenApiServiceException {
		String [] rtnCode = DeviceUtil.checkDeviceTimeConfEntity(info, DeviceUtil.OPENAPI_PREMIUM);
		if (rtnCode != null) {
			throw new OpenApiServiceException(rtnCode[0], rtnCode [1]);
		}
		
		String [] arrDeviceIds = null;	
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		boolean result = true;
		
		if(groupId != null && !groupId.equals("") && (deviceIds == null || deviceIds.equals(""))){
			DeviceGroupInfo groupMgr = DeviceGroupInfoImpl.getInstance();
			try{
				List<String> devIds = groupMgr.getChildDeviceIdList(Integer.parseInt(groupId));
				String[] arrTemp = null;
				
				if(devIds != null && devIds.size()>0){
					arrTemp = new String [devIds.size()];
					for(int i=0;i<devIds.size();i++){
						arrTemp[i] = devIds.get(i);
					}
					arrDeviceIds = arrTemp;
				}
			} 
			catch (SQLException e) {
				result = false; 
				logger.error(e);
				throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
			}
		}else if(deviceIds != null && !deviceIds.equals("")){
			arrDeviceIds = deviceIds.split(";");
		}
		if(arrDeviceIds != null){
			for(int j=0;j<arrDeviceIds.length;j++){
				DeviceTimeConf conf = new DeviceTimeConf();
				// The loop reuses the caller's info object and changes its device id on each pass.
				// The first failed send stops the loop with D007, after earlier devices have
				// already been sent the entity.
				conf = info;
				conf.setDevice_id(arrDeviceIds[j]);
			
				try {
					confMgr.reqSetTimeToDevice(conf, getToken());
				} catch (Exception e) {
					result = false;
					logger.error(e);
					throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]);
				}
			}
			return result;
		}else{
			result = false;
			throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
		}
	}

	/**
	 * Validates the setup entity, then sends it to each target. Unlike the display and time
	 * variants, a failed send is logged and the loop goes on, so the method returns false when any
	 * device failed and true otherwise. No targets gives D013 rather than D005.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public boolean modifyMultiDeviceSystemSetupInfo(DeviceSystemSetupConf info, String deviceIds, String groupId) throws OpenApiServiceException {
		String [] rtnCode = DeviceUtil.checkDeviceSystemSetupConfEntity(info, DeviceUtil.OPENAPI_PREMIUM);
		if (rtnCode != null) {
			throw new OpenApiServiceException(rtnCode[0], rtnCode [1]);
		}
		
		String [] arrDeviceIds = null;	
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		boolean result = true;
		
		if(groupId != null && !groupId.equals("") && (deviceIds == null || deviceIds.equals(""))){
			DeviceGroupInfo groupMgr = DeviceGroupInfoImpl.getInstance();
			try{
				List<String> devIds = groupMgr.getChildDeviceIdList(Integer.parseInt(groupId));
				String[] arrTemp = null;
				
				if(devIds != null && devIds.size()>0){
					arrTemp = new String [devIds.size()];
					for(int i=0;i<devIds.size();i++){
						arrTemp[i] = devIds.get(i);
					}
					arrDeviceIds = arrTemp;
				}
			} 
			catch (SQLException e) {
				result = false; 
				logger.error(e);
				throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
			}
		}else if(deviceIds != null && !deviceIds.equals("")){
			arrDeviceIds = deviceIds.split(";");
		}
		if(arrDeviceIds != null){
			for(int j=0;j < arrDeviceIds.length;j++){
				try {
					DeviceSystemSetupConf conf = new DeviceSystemSetupConf();
					conf = info;
					conf.setDevice_id(arrDeviceIds[j]);
					confMgr.reqSetSystemSetupToDevice(conf, getToken());
				} catch (Exception e) {
					result = false;
					logger.error(e);
				}
			}
			return result;
		}else{
			result = false;
			throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
		}
	}
	
	/**
	 * Returns the holiday entries of a device whose model uses the new timer layout, and an empty
	 * ResultList for other devices. The device's model code must be DEFAULT or a decimal number,
	 * because any other text fails in Integer.parseInt. totalCount is not set.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public ResultList getDeviceTimeHoliday(String deviceId) throws OpenApiServiceException, SQLException, ConfigException
	{
		DeviceTimeConfManager deviceConf = DeviceTimeConfManagerImpl.getInstance();
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = deviceDao.getDeviceMinInfo(deviceId);
		String device_model_code = device.getDevice_model_code(); 
		int timerCnt = MDCTimeStrUtils.getTimerCnt(device_model_code);
		List<DeviceTimeHolidayConf> holidayList = null;
		ResultList resultList = new ResultList();
		
		// DEFAULT is compared first, so parseInt is never reached for it. Model codes at or below
		// 55, or at or above 7000, also take the old branch: DEFAULT or 40 give an empty list,
		// while 100 reads the new layout and its holiday list.
		if(device_model_code.equalsIgnoreCase("DEFAULT") || Integer.parseInt(device_model_code,10) <= 55 || 
			    Integer.parseInt(device_model_code,10) >= 7000 || device_model_code.equalsIgnoreCase("DEFAULT") )
		{
			deviceConf.getDeviceOldTimeConf(deviceId);
		}
		else
		{
			deviceConf.getDeviceNewTimeConf(deviceId, timerCnt);
			holidayList = deviceConf.getDeviceTimeHolidayConf(deviceId);
			resultList.setResultList(holidayList);
		}
		return resultList;
	}
	
	/**
	 * Lists the jobs recorded for one device, using JobDAO directly; the empty string and true are
	 * passed as given. Only the list is set on the result, so totalCount is not filled.
	 */
	@PreAuthorize("hasRole('Remote Job Read Authority')")
	public ResultList getRemoteJobList(String deviceId)  throws SQLException{
		ResultList resultList = new ResultList();
		JobDAO dao = new JobDAO();
		List<JobEntity> jEntityList = dao.getJobListByDeviceId("",deviceId, true);
		resultList.setResultList(jEntityList);
		return resultList;
	}
	
	/**
	 * Returns the model kind that MDCTimeStrUtils derives from the device's model code; NEW
	 * selects the timer layout elsewhere in this class. A failed model code lookup gives D013.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public String getDeviceModelKind(String deviceId) throws OpenApiServiceException{
		DeviceInfo mgr =DeviceInfoImpl.getInstance();
		String deviceModelCode = "";
		try {
			deviceModelCode = mgr.getDeviceModelCodeByDeviceId(deviceId);
		} catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
		}
		String modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
		MDCTimeStrUtils.getTimerCnt(deviceModelCode);
		return modelKind;
	}
	
	
	/**
	 * Returns the timer count that MDCTimeStrUtils derives from the model code;
	 * modifyDeviceTimeInfo acts on counts of 3 and 7.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public int getDeviceTimerCnt(String deviceId) throws OpenApiServiceException{
		DeviceInfo mgr = DeviceInfoImpl.getInstance();
		String deviceModelCode = "";
		try {
			deviceModelCode = mgr.getDeviceModelCodeByDeviceId(deviceId);
		} catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
		}
		
		int timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);
		return timerCnt;
	}
	
	/**
	 * Reads the device's first timer, turns it into a semicolon-separated string with
	 * MDCTimeStrUtils, and returns true when it has exactly 15 fields. String.split drops trailing
	 * empty fields, so a string whose last fields are empty counts fewer than 15 and returns
	 * false. There is no method annotation.
	 */
	public boolean isSeparatedTimer(String deviceId) throws OpenApiServiceException, SQLException
	{
		DeviceTimeConfManager deviceConf = DeviceTimeConfManagerImpl.getInstance();
		DeviceTimeTimerConf timer1 = deviceConf.getDeviceTimeTimerConf(deviceId, 1);
		String[] arrTimer1 = MDCTimeStrUtils.timerObjToStr(timer1).split(";");
		if( arrTimer1.length == 15 )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	

	/**
	 * Creates a device group under an existing parent, gives it a default program, and returns the
	 * new group id.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public int addGroup(DeviceGroup deviceGroup) throws Exception{
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();

		// get parent group
		Long p_group_id = deviceGroup.getP_group_id();
		DeviceGroup pGroup = deviceGroupInfo.getGroup(p_group_id.intValue());
		// A parent id of 0 is refused with D602 before the existence check; a missing parent gives
		// D600 and a parent without a depth D601.
		if( p_group_id==0 ) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D602[0], OpenApiExceptionCode.D602[1]);
		}
		else if( pGroup==null ){
			throw new OpenApiServiceException(OpenApiExceptionCode.D600[0], OpenApiExceptionCode.D600[1]);
		}
		Long p_group_depth = pGroup.getGroup_depth();
		if( p_group_depth==null ){
			throw new OpenApiServiceException(OpenApiExceptionCode.D601[0], OpenApiExceptionCode.D601[1]);
		}

		// set attribute
		deviceGroup.setGroup_depth(p_group_depth + 1);
		// The new group sits one level below its parent, so a parent at depth 2 gives depth 3. It
		// is never marked as root, and its creator is the token user.
		deviceGroup.setIs_root(false);
		deviceGroup.setCreator_id(user.getUser().getUser_id());

		int rtnGroupId = deviceGroupInfo.addGroup(deviceGroup);
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
		// The default program is named after the group and keyed by the new group id as text; its
		// id is stored on the group only when creation returned one.
		String programId = schInfo.createDefaultProgram(deviceGroup.getGroup_name(), Integer.toString(rtnGroupId), deviceGroup.getCreator_id());
		
		if( programId!=null){
			deviceGroupInfo.setDefaultProgramId(rtnGroupId, programId);
		}
		
		// The group is re-read after insertion so that the type stored in the database sets the
		// program's device type; a null or empty type leaves the program unchanged.
		DeviceGroup tmpGroup = deviceGroupInfo.getGroup(rtnGroupId);
		if( tmpGroup.getGroup_type()!=null && !tmpGroup.getGroup_type().equals("")){
			schInfo.updateDefaultProgramDeviceType(new Long(rtnGroupId), tmpGroup.getGroup_type());
		}
		
		return rtnGroupId;
	}

	/**
	 * Deletes a group together with its child groups and devices, passing the token user's id.
	 * Groups whose parent id is 0 cannot be deleted (D603). Returns the text Operation Success or
	 * Operation Fail rather than a boolean; groupId must be numeric for Integer.parseInt.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public String deleteGroup(String groupId)  throws OpenApiServiceException,SQLException, ConfigException{
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		int p_group_id = deviceGroupInfo.getParentGroupId(Integer.parseInt(groupId));
		if( p_group_id==0 ) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D603[0], OpenApiExceptionCode.D603[1]);
		}
		boolean result = deviceGroupInfo.deleteChildGroupAndDevice(Long.parseLong(groupId),user.getUser().getUser_id(),null);
		if(result){
			return "Operation Success";
		}else{
			return "Operation Fail";
		}
	}
	/**
	 * Renames a group through the group tree DAO, using the PremiumDevice tree and the
	 * MI_DMS_INFO_GROUP table name. Groups with parent id 0 give D604, and any exception from the
	 * rename becomes the text Operation Fail instead of an exception.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public String reNameGroup(String groupId,String newGroupName)throws NumberFormatException, SQLException, OpenApiServiceException{
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		int p_group_id = deviceGroupInfo.getParentGroupId(Integer.parseInt(groupId));
		if( p_group_id==0 ) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D604[0], OpenApiExceptionCode.D604[1]);
		}
		
		LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();
		try {
			tree_dao.setGroupTreeRename("PremiumDevice", "MI_DMS_INFO_GROUP", groupId, newGroupName, user.getUser().getUser_id());
			return "Operation Success";
		} catch (Exception e) {
			return "Operation Fail";
		}
	}
	
	/**
	 * Moves a device into another group and redeploys what it plays. The checks run in a fixed
	 * order, each with its own code: source group is a VWL group (D605), target is a VWL group
	 * (D606), source is a redundancy group (D607), target is a redundancy group (D608), target's
	 * parent id is 0 (D609).
	 */
	@PreAuthorize("hasRole('Device Move Authority')")
	public String moveDevice(String deviceId, String targetGroupId) throws NumberFormatException, SQLException, OpenApiServiceException{

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		DeviceLogManagerImpl.getInstance();
		MonitoringManager monMgr = MonitoringManagerImpl.getInstance();		
		String fromGroupId = deviceDao.getDeviceGroupIdByDeviceId(deviceId);
		boolean isVWLGroup = false;
		boolean isBackupPlayGroup = false;
		
		// The VWL checks take group ids as text and the redundancy checks parse them as integers,
		// so both ids must be numeric.
		isVWLGroup  = deviceGroupInfo.isVwlGroup(fromGroupId);		
		if(isVWLGroup){
			throw new OpenApiServiceException(OpenApiExceptionCode.D605[0], OpenApiExceptionCode.D605[1]);
		}
		
		isVWLGroup  = deviceGroupInfo.isVwlGroup(targetGroupId);
		if(isVWLGroup){
			throw new OpenApiServiceException(OpenApiExceptionCode.D606[0], OpenApiExceptionCode.D606[1]);
		}
				
		isBackupPlayGroup = deviceGroupInfo.isRedundancyGroup(Integer.parseInt(fromGroupId));
		if(isBackupPlayGroup){
			throw new OpenApiServiceException(OpenApiExceptionCode.D607[0], OpenApiExceptionCode.D607[1]);
		}

		isBackupPlayGroup = deviceGroupInfo.isRedundancyGroup(Integer.parseInt(targetGroupId));
		if(isBackupPlayGroup){
			throw new OpenApiServiceException(OpenApiExceptionCode.D608[0], OpenApiExceptionCode.D608[1]);
		}
		
		int p_group_id = deviceGroupInfo.getParentGroupId(Integer.parseInt(targetGroupId));
		if( p_group_id==0 ) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D609[0], OpenApiExceptionCode.D609[1]);
		}
		
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		String eventType = "TEXT_TITLE_MOVE_DEVICE_GROUP_P";
		rms.getMessage("COM_SID_MENU", null, Locale.ENGLISH);
		rms.getMessage("COM_TEXT_GENERAL_P", null, Locale.ENGLISH);
		rms.getMessage("TEXT_MOVE_GROUP_P", null, Locale.ENGLISH);
		deviceGroupInfo.getGroup(Integer.parseInt(targetGroupId)).getGroup_name();
		// The update map holds the device id, the target group id as a Long, and the device's
		// type. setDeviceGroupId returns the number of rows changed, and a count of 0 or less
		// gives D610.
		HashMap map = new HashMap();
		map.put("device_id", deviceId);
		map.put("group_id", Long.parseLong(targetGroupId));
		String prvGroupName = (String) deviceGroupInfo.getGroupNameByDeviceId(deviceId).get("group_name");
		Device device = deviceDao.getDevice(deviceId);
		map.put("device_type", device.getDevice_type());
		int cnt = deviceDao.setDeviceGroupId(map);

		// no row updated: moving the device failed
		if( cnt <= 0 ){
			throw new OpenApiServiceException(OpenApiExceptionCode.D610[0], OpenApiExceptionCode.D610[1]);
		}
		
     	// The schedule is reloaded before the schedule status is read back for redeployment.
     	monMgr.scheduleReload(deviceId, 1);		
		
        /* re-deploy */
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
		// Redeployment runs only when a schedule status exists: the same schedule and message ids
		// and versions are deployed to the device again, followed by its job schedule. Any failure
		// there gives D611, after the move itself has been saved.
		ScheduleInfoEntity schEntity = monMgr.getScheduleStatus(deviceId);
		if( schEntity!=null ){
			try{
				schInfo.deploySchedule(deviceId, schEntity.getScheduleId(), schEntity.getScheduleVersion());
				MessageInfo msgInfo = MessageInfoImpl.getInstance();
				msgInfo.deployMessage(deviceId, schEntity.getMessageId(),schEntity.getMessageVersion());
				
				JobManager jobMgr = JobManagerImpl.getInstance();
				Device tmpDev = deviceDao.getDevice(deviceId);
				jobMgr.deployJobSchedule("", tmpDev);
			}
			catch(Exception e){
				throw new OpenApiServiceException(OpenApiExceptionCode.D611[0], OpenApiExceptionCode.D611[1]);
			}
		}
		return "Operation Success";
	}
	
	/**
	 * Moves a group under a new parent through the group tree DAO, passing the parent's depth as
	 * text. The move is refused with D605 when the group's organization id is known and differs
	 * from the target parent's; a null current organization id skips the check. Errors from the
	 * DAO become the text Operation Fail.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public String moveGroup(String groupId, String targetParentGroupId) throws NumberFormatException, SQLException, OpenApiServiceException{
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		DeviceGroup pGroup = null;
		pGroup = deviceGroupInfo.getGroup(Integer.parseInt(targetParentGroupId));
		Long p_group_depth = pGroup.getGroup_depth();
	    Long curOrgId = deviceGroupInfo.getOrgIdByGroupId(Long.parseLong(groupId));
	    Long targetOrgId = deviceGroupInfo.getOrgIdByGroupId(Long.parseLong(targetParentGroupId));
	    if (curOrgId!=null && !curOrgId.equals(targetOrgId)){
	    	throw new OpenApiServiceException(OpenApiExceptionCode.D605[0], OpenApiExceptionCode.D605[1]);
	    }

	    LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();
		try {
			tree_dao.setGroupTreeMove("PremiumDevice", "MI_DMS_INFO_GROUP", groupId, p_group_depth.toString(), targetParentGroupId);
			return "Operation Success";
		} catch (Exception e) {
			return "Operation Fail";
		}
	}
	
	/**
	 * Creates an immediate reboot job for one device and, once it is stored, deploys it and marks
	 * the device disconnected. Returns true or false as text.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public String restartDevice(String deviceId)  throws Exception
	{
		JobManager jobMgr = JobManagerImpl.getInstance();
		
		int jobId = 0;
		
 		// The job id comes from the MI_DMS_INFO_JOB sequence and also names the job, so id 42
 		// gives restart_42.
 		jobId = SequenceDB.getNextValue("MI_DMS_INFO_JOB");
		
		JobEntity job = new JobEntity();
		
		job.setJob_id(jobId);
		job.setJob_name("restart_"+jobId);
		job.setRepeat_type("immediately");
		job.setUser_id(user.getUser().getUser_id());
		job.setJob_type("reboot");
		job.setTarget("System");
		job.setIs_canceled(false);
		
		String[] devicearr = {deviceId};
		
		boolean result = false;
		
		// The job is stored with the token user as owner. Deployment and the disconnected mark run
		// only when storing succeeded.
		result = jobMgr.addPremiumJob(job, devicearr);
		
		if( result ){
			DeviceInfo devMgr = DeviceInfoImpl.getInstance();
			MonitoringManager MotMgr = MonitoringManagerImpl.getInstance();
			Device device = null;
			device = devMgr.getDevice(devicearr[0]);
			jobMgr.deployRestartJobSchedule(String.valueOf(jobId), device);
			MotMgr.setDisconnected(devicearr[0]);
		}
		
		
		return String.valueOf(result);
	}	
	
	/**
	 * Send Event type message to target device
	 * @param eventId
	 * @param eventValue
	 * @param deviceIds comma-separated device ids
	 */
	public boolean sendEventToDevice(String eventId,String eventValue,String deviceIds) 
	{	
		// Sends an event id and value to the comma-separated devices through EventManager, using
		// the current token. There is no method annotation. The four checked exceptions are logged
		// and leave the return false; only the event manager's result can make it true.
		EventManager eManager = new EventManager();
		String[] arrDeviceId = deviceIds.split(",");	
		boolean retVal = false;
		try {
			retVal = eManager.sendEventToDevice(eventId,eventValue,getToken(),arrDeviceId);
		} catch (ConfigException e) {
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		} catch (IOException e) {
			logger.error("", e);
		} catch (ParseException e) {
			logger.error("", e);
		}
		return retVal;
	}

	/**
	 * Returns the devices created or changed in the period. The two date strings go to the DAO as
	 * given, without parsing here, and totalCount is the list size.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getNewAndModifiedDeviceList(String startDate, String endDate)  throws SQLException{
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		List<Device> deviceList = new ArrayList<Device>();
		deviceList = deviceDao.getNewAndModifiedDeviceList(startDate, endDate);
		ResultList resultList = new ResultList();
		resultList.setResultList(deviceList);
		resultList.setTotalCount(deviceList.size());
		return resultList;
	}

	/**
	 * Builds the URL of a device's last screen capture on the server stored for that device.
	 * SPLAYER devices are refused with D018, a missing device gives D013, and a device without a
	 * capture row returns an empty string.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public String getDeviceScreenshotURL(String device_id)
			throws SQLException, OpenApiServiceException
	{
		String image_url = "";
		ScreenCaptureEntity scInfo = new ScreenCaptureEntity();
		ScreenCaptureDAO scDao = new ScreenCaptureDAO();
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		Device device = null;
		
		String magicInfoServerUrl = "";
		
		device = deviceMgr.getDevice(device_id);
		
		if(device!=null)
		{
			magicInfoServerUrl = device.getMagicinfo_server_url();
			
			if(device.getDevice_type().equals("SPLAYER")){
				throw new OpenApiServiceException(OpenApiExceptionCode.D018[0], OpenApiExceptionCode.D018[1]);
	       	}    
			
			scInfo = scDao.selInfoById(device_id);
			
			if( scInfo != null)
			{
				// The capture file name is appended to the FileLoader query under the CAPTURE_DIR
				// path setting as is, without URL encoding.
				image_url = magicInfoServerUrl+"/servlet/FileLoader?paramPathConfName=CAPTURE_DIR&filepath=";
				image_url = image_url + scInfo.getFile_name();
			}
		}
		else
		{
			throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
		}
		return image_url;
	}
    
    /**
     * Get a device thumbnail image URL.
     * @param device_id
     * @return String( Thumbnail image URL string )
    */
    @PreAuthorize("hasRole('Device Read Authority')")
	public String getDeviceThumbnailURL(String device_id)
			throws SQLException, OpenApiServiceException
	{
		// Get a thumbnail image url for a device
        String image_url = "";
        
        // Chooses an image URL for a device on its stored server. A status image based on
        // connection and panel state is picked first; a fixed image for listed input sources, or
        // the playing content's thumbnail, can replace it. The device needs at least one
        // monitoring row, because the first one is used.
        String imageId = "";
        String imageFilename = "";

        DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
        Device device = null;
        String magicInfoServerUrl = "";
        boolean panelStatus = false;
        
        device = deviceMgr.getDevice(device_id);
        if (device != null)
        {
            magicInfoServerUrl = device.getMagicinfo_server_url();
            
            List<DeviceMonitoring> monitoringList = deviceMgr.getMonitoringInfoListByDeviceId(device_id);
            DeviceMonitoring monitoring = monitoringList.get(0);
            // 32 is the input source used when nothing is playing. It is not one of the listed
            // cases, so it leads to the thumbnail branch.
            int basicSource = 32;
            if (DeviceUtils.getPlayingContent(monitoring.getDevice_id()) != null) {
            	// Get playing content info
            	CurrentPlayingEntity playingEntity = DeviceUtils.getPlayingContent(monitoring.getDevice_id());
            	// A panel status of 0 sets panelStatus, which selects the power_on image below;
            	// any other value selects panel_off for a connected device.
            	if (playingEntity.getPanelStatus() == 0l)
                    panelStatus = true;
                List<ContentList> playingContentList = playingEntity.getContentLists();
                
                basicSource = playingEntity.getInputSource();
                
                // Takes the thumbnail of the first content in frame 0 that has a name, or of the
                // first main-frame content, whichever comes first in the list.
                for (int j=0;playingContentList != null && j<playingContentList.size();j++) 
                {
                    ContentList playingContent = playingContentList.get(j);
                    // use the thumbnail of the first frame's named content or of the main frame
                    if ((playingContent.getFrameIndex() != null && playingContent.getFrameIndex().equals("0") && playingContent.getContentName() != null && !playingContent.getContentName().equals(""))
                    		|| (playingContent.getFrameIndex() != null && playingContent.isMainFrame()) ) 
                    {
                            monitoring.setThumb_file_id(StrUtils.nvl(playingContent.getThumbnailFileId()));
                            monitoring.setThumb_file_name(StrUtils.nvl(playingContent.getThumbnailFileName()));
                            break;
                    }
                }
            }
            
            // The connection state comes from DeviceUtils; a disconnected device gets power_off
            // regardless of panel status.
            boolean monitoringStatus = DeviceUtils.isConnected(monitoring.getDevice_id());
            
            // status image from connection and panel state
            if(!monitoringStatus)
            	image_url = magicInfoServerUrl + "/images/device/power_off.png";
            else if (image_url == "" && monitoringStatus && panelStatus) {
                image_url = magicInfoServerUrl + "/images/device/power_on.png";
            }
            else if (monitoringStatus && !panelStatus) {
                image_url = magicInfoServerUrl + "/images/device/panel_off.png";
            }
            // input source codes that have a fixed source image
            switch (basicSource) {
	            // The switch runs after the status choice and overrides it for every listed code.
	            // A connected device with panel status 0 and input source 20 ends with
	            // device_pc_on.png instead of power_on.png.
	            case 48:
	            case 64:
	                image_url = magicInfoServerUrl + "/images/device/device_tv_on.png";
	                break;
	            case 12:
	                image_url = magicInfoServerUrl + "/images/device/device_av_on.png";
	                break;
	            case 4:
	            	image_url = magicInfoServerUrl + "/images/device/device_s_video_on.png";
	                break;
	            case 8:
	            	image_url = magicInfoServerUrl + "/images/device/device_component_on.png";
	                break;
	            case 24:
	            case 31:
	            	image_url = magicInfoServerUrl + "/images/device/device_dvi_on.png";
	                break;
	            case 33:
	            case 34:
	            	image_url = magicInfoServerUrl + "/images/device/device_hdmi1_on.png";
	                break;
	            case 35:
	            case 36:
	            	image_url = magicInfoServerUrl + "/images/device/device_hdmi2_on.png";
	                break;
	            case 37:
	            	image_url = magicInfoServerUrl + "/images/device/device_display_port_on.png";
	                break;
	            case 20:
	            	image_url = magicInfoServerUrl + "/images/device/device_pc_on.png";
	                break;
	            case 30:
	            	image_url = magicInfoServerUrl + "/images/device/device_bnc_on.png";
	                break;
	            case 102:
	            	image_url = magicInfoServerUrl + "/images/device/device_samsungworkspace.png";
	                break;
	            default:
	            	// Unlisted codes keep the status image unless both the thumbnail id and name
	            	// are set. Then, for example, id abc and name pic give
	            	// ContentThumbnail?thumb_id=abc&thumb_filename=pic_MEDIUM.PNG.
	            	if(!StrUtils.nvl(monitoring.getThumb_file_id()).equals("") && !StrUtils.nvl(monitoring.getThumb_file_name()).equals("")) {
		            	// Get a thumbnail for a device
			            image_url = magicInfoServerUrl + "/servlet/ContentThumbnail?";
			            imageId = "thumb_id=" + monitoring.getThumb_file_id();
			            imageFilename = "&thumb_filename=" + monitoring.getThumb_file_name() + "_MEDIUM.PNG";
			            image_url +=  imageId + imageFilename;
	            	}
	                break;
            }
            
            return image_url;
        }
        else
            throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);    //No matching device information exists.
	}
	
    /**
     * Get device log list
     * @param condition
     * @return ResultList, or null if the period is invalid
     */
    @PreAuthorize("hasRole('Device Log Authority')")
	public ResultList getDeviceLogList(LogCondition condition)
			throws Exception
	{   
    	// Fills in the log query window and runs the paged device log query. Missing end and start
    	// dates give V105 and V104, and the sort order defaults to asc.
    	if (condition.getToDate() == null)
			throw new OpenApiServiceException(OpenApiExceptionCode.V105[0], OpenApiExceptionCode.V105[1]);    // Period end date is missing.
    	if (condition.getFromDate() == null)
			throw new OpenApiServiceException(OpenApiExceptionCode.V104[0], OpenApiExceptionCode.V104[1]);    // Period start date is missing.
    	if (condition.getOrder_dir() == null)
    		condition.setOrder_dir("asc");
    	
    	// validate parameters
    	OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
    	// OpenApiParameterValidator.checkPeriod judges the date pair, and a false answer returns
    	// null before any query runs.
    	if(!openApiParameterValidator.checkPeriod(condition.getFromDate(), condition.getToDate()))
    		return null;

    	LogIF mgr = LogImpl.getInstance();
    	DeviceLogManagerImpl.getInstance();
    	ResultList resultList = new ResultList();
		user.getUser().getOrganization();
        String userId = user.getUser().getUser_id();
		int startPos = condition.getStart_index();
		int pageSize = condition.getPage_size();
		
		PagedListInfo pagedList = null;
		String fromMinNsec = ":00:00";
		String toMinNsec = ":59:59";
		// Blank or -1 hours mean the whole day, from hour 0 to hour 23; minutes and seconds are
		// then appended, so fromHour 9 and toHour -1 become 9:00:00 and 23:59:59.
		String strFromHour = (StrUtils.nvl(condition.getFromHour()).equals("") || StrUtils.nvl(condition.getFromHour()).equals("-1") )?"0":condition.getFromHour();
		String strToHour = (StrUtils.nvl(condition.getToHour()).equals("") || StrUtils.nvl(condition.getToHour()).equals("-1") )?"23":condition.getToHour();
		strFromHour += fromMinNsec;
		strToHour += toMinNsec;
		// The caller's condition is changed: its hours are replaced by these strings and its user
		// id by the token user's id.
		condition.setFromHour(strFromHour);
		condition.setToHour(strToHour);
		condition.setUser_id(userId);
		// Each bound is the date, a space and the time text, parsed with yyyy-MM-dd HH:mm:ss and
		// stored on the condition as start and finish times.
		Timestamp startTime = new Timestamp(DateUtils.string2Timestamp(condition.getFromDate() + " " + strFromHour, "yyyy-MM-dd HH:mm:ss").getTime());
		Timestamp finishTime = new Timestamp(DateUtils.string2Timestamp(condition.getToDate() + " " + strToHour, "yyyy-MM-dd HH:mm:ss").getTime());
		condition.setStart_time(startTime);
		condition.setFinish_time(finishTime);
		// Without a device id the getAllDeviceLogList query runs; with one, the getServerLogList
		// query is used.
		if (condition.getDevice_id() == null)
			pagedList = mgr.getDeviceLogList(condition, startPos, pageSize, "getAllDeviceLogList");
		else
			pagedList = mgr.getDeviceLogList(condition, startPos, pageSize, "getServerLogList");
		// A null paged result leaves the ResultList empty.
		if (pagedList != null) {
			List tmpList = pagedList.getPagedResultList();
			new ArrayList<>();
			System.currentTimeMillis();
			
			resultList.setResultList(tmpList);
			resultList.setTotalCount(pagedList.getTotalRowCount());
		}

		return resultList;
	}

	/**
	 * Register a software update.
	 * @param locale
	 * @return String( URL of the generated uploader JNLP file )
	 */
	@PreAuthorize("hasRole('Software Write Authority')")
	public String registerUpdateSoftware(String locale, String deviceType, String deviceModelName)
			throws OpenApiServiceException
	{
		// Writes a jnlp file that launches the software update uploader for the token user and
		// returns its download URL. An invalid locale gives C104 and an SPLAYER request without a
		// model name gives D020; iPLAYER requests use iPLAYER as the model name.
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
		if(!openApiParameterValidator.isLocale(locale))
			throw new OpenApiServiceException(OpenApiExceptionCode.C104[0], OpenApiExceptionCode.C104[1]);    // Invalid locale information.
		
		if (deviceType.equals("SPLAYER") && deviceModelName == null)
			throw new OpenApiServiceException(OpenApiExceptionCode.D020[0], OpenApiExceptionCode.D020[1]); // SPLAYER Model name is missing
		
		String ret = "";
		try{
			String user_id = user.getUser().getUser_id();
			// The file name depends only on the user id and the user's creation time, so repeat
			// calls by one user write the same file and overwrite its earlier content.
			String jnlpFileName = "swUpdateFileUploader_" + user_id + "_"+ DateUtils.date2String(user.getUser().getCreate_date(), "yyyyMMddHHmmss")+".jnlp";
			String sessionId = getToken();
	
			if(deviceType.equals("iPLAYER"))
				deviceModelName = "iPLAYER";
			
			// The target folder is resolved from the classpath root: %20 is turned back into a
			// space, and ../../uploader/jnlp/ is appended. A missing root resource returns null.
			URL urlValue = Thread.currentThread().getContextClassLoader().getResource("/");
			if( urlValue == null) 
				return null;
	
			String topPath = urlValue.getPath();
			topPath = topPath.replaceAll("%20", " ");
			topPath += "../../uploader/jnlp/";
	
			logger.debug("addContent = " + topPath + jnlpFileName);
	
			SecurityUtils.getSafeFile(topPath).mkdirs();
	
			File jnlpFile = SecurityUtils.getSafeFile(topPath + jnlpFileName);
			jnlpFile.createNewFile();
	
			// The FTP port setting must parse as an integer, since Integer.valueOf is applied to
			// it in the builder chain.
			String ftpPort = CommonConfig.get("download.server.ftp.port");
	
			String url = CommonConfig.get("web_url");
			
			// Two tokens reach the file: the current request token as the session id, and a newly
			// issued one whose Base64 form is also placed in the returned URL.
			String newToken = issueToken();
			String newTokenEncode = Base64.encode(newToken.getBytes());
			
			// builder pattern
			SoftwareUpdateFileUploaderJnlpStringBuilder swUpdaterJnlpBuilder = new SoftwareUpdateFileUploaderJnlpStringBuilder()
			.addServerUrl(url)
			.addUrlToken(newTokenEncode)
			.addJnlpFilename(jnlpFileName)
			.addLocale(locale)
			.addSessionId(sessionId)
			.addUserId(user_id)
			.addToken(newToken)
			.addFtpPort(Integer.valueOf(ftpPort))
			.addDeviceType(deviceType)
			.addDeviceModelName(deviceModelName);
	
			FileWriter writer = new FileWriter(jnlpFile);
			PrintWriter fout = new PrintWriter(writer);
			fout.write(swUpdaterJnlpBuilder.build());
			fout.close();
			writer.close();
	
			// An IOException or ConfigException is logged and leaves ret empty, so the caller gets
			// an empty string rather than an error.
			ret = url + "/uploader/" + newTokenEncode + "/jnlp/" + jnlpFileName;
		}catch(IOException e){
			logger.error(e);
		}catch(ConfigException e){
            logger.error(e);
        }
	
		return ret;
	}

	/**
	 * Register a software update for MEGA.
	 * @param software
	 * @return String( new software id, or "Fail" )
	 */
	@PreAuthorize("hasRole('Software Write Authority')")
	public String registerUpdateSoftwareForMega(Software software)
			throws OpenApiServiceException, SQLException
	{
		// Stores a software entry with a new id from the MI_DMS_INFO_SOFTWARE sequence. The
		// caller's object is changed in place. Returns the new id as text, or Fail when the insert
		// reports false.
		Long software_id = new Long(SequenceDB.getNextValue("MI_DMS_INFO_SOFTWARE"));
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
		software.setSoftware_id(software_id);
		
		// Set MEGA's values
		software.setDevice_type("SPLAYER");
		// Type 02, the update mode, status and both owner ids are fixed here; the remaining fields
		// come from the caller.
		software.setSoftware_type("02");
		software.setIs_auto_update(false);
		software.setUpgrade_version("single");
		software.setStatus("done");
		software.setCreator_id("admin");
		software.setSubscriber_id("admin");

		boolean result = softwareDao.addDeviceSoftware(software, "P");

		if (result) {
			return String.valueOf(software_id);
		}

		return "Fail";
	}

	public ResultList getUpdateSoftwareList(int startPos, int pageSize, String sortName, String sortDir, String searchText)
			throws Exception
	{
		// Pages the software file list. Sort and search values go into a SelectCondition stored
		// under the condition key of a Hashtable, which the getSoftwareFileList query reads. A
		// null paged result gives an empty ResultList. There is no method annotation.
		SelectCondition condition = new SelectCondition();
		condition.setSort_name(sortName);
		condition.setOrder_dir(sortDir);
		condition.setSrc_name(searchText);
		Hashtable searchParam = new Hashtable();
		searchParam.put("condition", condition);
		ResultList resultList = new ResultList();
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
		PagedListInfo pagedList = softwareDao.getPagedList(startPos, pageSize, searchParam, "getSoftwareFileList");

		if (pagedList != null) {
			List tmpList = pagedList.getPagedResultList();

			resultList.setResultList(tmpList);
			resultList.setTotalCount(pagedList.getTotalRowCount());
		}
		return resultList;
	}

	/**
	 * Schedules deployment of a stored software item to the token user's groups. The user's group
	 * id serves as the organization id; all group ids that getChildGroupIdList returns with the
	 * recursive flag set are joined with commas, so 3, 7 and 9 give 3,7,9. No ids gives
	 * software_file_deploy_fail.
	 */
	public String deployUpdateSoftware(String softwareId, String deployTime) throws Exception {
		String organization = user.getUser().getOrganization();
		int orgId = Integer.valueOf(String.valueOf(user.getUser().getGroup_id()));
		
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		List<Long> longGroupIdList = deviceGroupInfo.getChildGroupIdList(orgId, true);
		
		String groupIdStr = "";
		if (longGroupIdList != null && longGroupIdList.size() > 0) {
			for (int i=0; i<longGroupIdList.size(); i++) {
				if(i>0)
					groupIdStr += ",";
				groupIdStr += String.valueOf(longGroupIdList.get(i));
			}
        } else {
            return "software_file_deploy_fail";
        }
		
		boolean flag = false;
		
		SoftwareManager swMgr = SoftwareManagerImpl.getInstance();
		
		// getSoftware result
		Software software = swMgr.getSoftware(Long.parseLong(softwareId));
		software.setSubscriber_id(user.getUser().getUser_id());
		// NOW, in any letter case, reserves the deployment 60,000 ms ahead of the current time;
		// any other value is parsed as yyyy-MM-dd HH:mm:ss.
		if (deployTime.equalsIgnoreCase("NOW")) 
			software.setRsv_date(new Timestamp(System.currentTimeMillis() + 1 * 60 * 1000));	// set the reservation date for 1 minute after
		else 
			software.setRsv_date(DateUtils.string2Timestamp(deployTime, "yyyy-MM-dd HH:mm:ss"));
		software.setDeploy_applied_ver("VERSION_ALL");
		software.setApplied_type("GROUP");
		software.setDevice_group(groupIdStr);
		Long result = (long) 0;
		// Success is read from the first element of the returned array as a Long; 0, or an empty
		// or null array, counts as failure.
		Object[] obj = swMgr.deploySoftwareToDevices(software, organization);
		if (obj != null && obj.length > 0)
             result = (Long)obj[0];
        flag = result > 0 ? true : false;
		
		if(flag)
			return "software_file_deploy_success";
		else
			return "software_file_deploy_fail";
	}
    
	/**
	 * get update software reservation list
	 * @param startPos
	 * @param pageSize
	 * @param sortName
	 * @param sortDir
	 * @param searchText
	 * @return
	 * @throws Exception
	 */
	public ResultList getUpdateSoftwareStatusList(int startPos, int pageSize, String sortName, String sortDir, String searchText)
			throws Exception
	{
		// Uses the same paging pattern as getUpdateSoftwareList, running the
		// getSoftwareReservationList query.
		SelectCondition condition = new SelectCondition();
		condition.setSort_name(sortName);
		condition.setOrder_dir(sortDir);
		condition.setSrc_name(searchText);
		Hashtable searchParam = new Hashtable();
		searchParam.put("condition", condition);
		ResultList resultList = new ResultList();
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
		PagedListInfo pagedList = softwareDao.getPagedList(startPos, pageSize, searchParam, "getSoftwareReservationList");

		if (pagedList != null) {
			List tmpList = pagedList.getPagedResultList();

			resultList.setResultList(tmpList);
			resultList.setTotalCount(pagedList.getTotalRowCount());
		}
		return resultList;
	}
	
	/**
	 * get software deploy detail status list
	 * @param startPos
	 * @param pageSize
	 * @param sortName
	 * @param sortDir
	 * @param swReservationId
	 * @return
	 * @throws Exception
	 */
	public ResultList getSoftwareDeployDetailStatusList(int startPos, int pageSize, String sortName, String sortDir, String swReservationId)
			throws Exception
	{
		// Pages the devices of one reservation with the getReservedDeviceList query.
		// swReservationId must be numeric, since Long.valueOf is applied before the query.
		SelectCondition condition = new SelectCondition();
		condition.setSort_name(sortName);
		condition.setOrder_dir(sortDir);
		Hashtable searchParam = new Hashtable();
		searchParam.put("condition", condition);
		searchParam.put("software_rsv_id", Long.valueOf(swReservationId));
		ResultList resultList = new ResultList();
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
		PagedListInfo pagedList = softwareDao.getPagedList(startPos, pageSize, searchParam, "getReservedDeviceList");

		if (pagedList != null) {
			List tmpList = pagedList.getPagedResultList();

			resultList.setResultList(tmpList);
			resultList.setTotalCount(pagedList.getTotalRowCount());
		}
		return resultList;
	}
	
    /**
     * Get the minimum device priority of the given device groups.
     * @param deviceGroupIds
     * @return Long
    */
	public Long getMinimumPriority(String deviceGroupIds)
			throws Exception
	{
        // Delegates to the device group manager, passing the id string unchanged.
        DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
        return deviceGroupInfo.getMinimumPriority(deviceGroupIds);
	}
	
    /**
     * Get the priority of a device type and version.
     * @param String deviceType
     * @param Float deviceTypeVersion
     * @return Long
    */
	public Long getPriority(String deviceType, Float deviceTypeVersion) throws Exception {
		// Delegates the type and version lookup to the device group manager.
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		return deviceGroupInfo.getPriority(deviceType, deviceTypeVersion);
	}
	
	/**
     * Get a device type by mininum priority.
     * @param Long minimumPriority
     * @return String
    */
	public String getDeviceTypeByMinimumPriority(Long minimumPriority)
			throws Exception
	{
        // Delegates to the device group manager with the given priority.
        DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
        return deviceGroupInfo.getDeviceTypeByMinimumPriority(minimumPriority);
	}
	
	/**
     * Get a device type version by mininum priority.
     * @param Long minimumPriority
     * @return Float
    */
	public Float getDeviceTypeVersionByMinimumPriority(Long minimumPriority)
			throws Exception
	{
        // Delegates to the device group manager with the given priority.
        DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
        return deviceGroupInfo.getDeviceTypeVersionByMinimumPriority(minimumPriority);
	}
	
	/**
	 * get token
	 * @return
	 */
	public String getToken() {
		// Returns the token stored by setToken, or null before setToken was called.
		return token;
	}

	/**
	 * set token and the user bound to it
	 * @param token
	 */
	public void setToken(String token) {
		// Sets the token and its user together. The user is the registry's object for the token,
		// cast to UserContainer, so every method that reads user depends on this call.
		this.token = token;
		this.user = (UserContainer)tokenRegistry.getUserObject(token);
	}
	
	/**
	 * Returns a token for the current user. With saas.no_token.enable set to TRUE in any letter
	 * case, the registry's onloadUserContainer result is used; otherwise a fresh token is issued.
	 * The setting goes through StrUtils.nvl before the comparison.
	 */
	private String issueToken() throws ConfigException {
		// in no-token mode the user container is loaded instead of issuing a new token
		boolean no_token_enable = StrUtils.nvl(CommonConfig.get("saas.no_token.enable")).equalsIgnoreCase("TRUE"); 
		String newToken = no_token_enable ? tokenRegistry.onloadUserContainer(this.user) : tokenRegistry.issueToken(this.user);
		return newToken;
	}
	
	/**
	 * Picks the RM server with the fewest connections for a device, asks it to prepare a session,
	 * tells the device where to connect, and returns a monitor URL. Each configured server is
	 * first queried for its status; servers answering code 0 are ranked by connection count and
	 * then by device check value, and the best one must report a device check of 0. There is no
	 * method annotation.
	 */
	public String startRMServer(String deviceId) throws Exception {
		DocumentBuilderFactory factory = DocumentUtils.getDocumentBuilderFactoryInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		
		String rmServer_url = null;		
		RmServerDao rmserverDao = new RmServerDao();
		// A null server list gives RM001.
		List<RmServerEntity> lists = rmserverDao.getRmserverInfoList();
		List<RmServerEntity> rtn_lists = new ArrayList<RmServerEntity>();
		String sTarget_IP = null;
		String return_code = null;
		String rmServer_monitor_url = null;
		
		if (lists == null) {
			throw new OpenApiServiceException(OpenApiExceptionCode.RM001[0], OpenApiExceptionCode.RM001[1]);
		}			
		if (lists != null) {
			
			// Created before the loop; each plain HTTP server below replaces it with a client that
			// has a connect timeout.
			HttpClient httpclient = new DefaultHttpClient();
		
			// Get the server connection information
			for (int i = 0; i < lists.size(); i++) {
				
				// Create a URL for a server of a device.
				// Check whether to use SSL or not.
				if (lists.get(i).getUse_ssl()) {
					sTarget_IP = "https://";
				} else {
					sTarget_IP = "http://";
				}
				
				sTarget_IP = sTarget_IP + lists.get(i).getIp_address() + ":" + lists.get(i).getPort()
						+ "/RMServer/openapi/open?service=RMService.status&deviceId=" + deviceId;
				
				// check SSL if true
				if (lists.get(i).getUse_ssl()) {
					URL url = new URL(sTarget_IP);
					HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
					// Verify host name
					conn.setHostnameVerifier(new HostnameVerifier() {
						@Override
						public boolean verify(String hostname, SSLSession sslSession) {
							// Delegates to the default verifier, so host names are matched as on a
							// standard HTTPS connection.
							return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
						}
					});	
					
					SSLContext context = SSLContext.getInstance("TLS");
					// The custom X509TrustManager checks server chains against the JKS keystore
					// file named below, loaded with the keystore.identity.password setting; client
					// chains are not checked.
					context.init(null, new X509TrustManager[] { new X509TrustManager() {
						public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
						}
						@Override
						public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
							try {
								KeyStore trustStore = KeyStore.getInstance("JKS");
								final String keyStoreFileName = "MagicInfoIdentity.jks";
								FileInputStream fis = null;
								try {
									// The keystore file name is relative, so it is resolved
									// against the working directory of the server process.
									fis = new FileInputStream(keyStoreFileName);
									char[] keystore_password_char = CommonConfig.get("keystore.identity.password").trim().toCharArray();
									trustStore.load(fis, keystore_password_char);
								} catch(ConfigException e) {
									logger.error(e);
								} finally {
									if (fis != null) {
										try{
											fis.close();
										}catch (Exception e) {
											logger.error(e);
										}
									}
								}

								// A TrustManagerFactory of the default algorithm is built from
								// that keystore, and its first manager judges the chain; a chain
								// it rejects fails the handshake with CertificateException.
								TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
								tmf.init(trustStore);
								TrustManager[] tms = tmf.getTrustManagers();

								((X509TrustManager) tms[0]).checkServerTrusted(chain, authType);
							} catch (KeyStoreException e) {
								logger.error("", e);
								throw new CertificateException(e);
							} catch (NoSuchAlgorithmException e) {
								logger.error("", e);
								throw new CertificateException(e);
							} catch (IOException e) {
								throw new CertificateException(e);
							}
						}

						@Override
						public X509Certificate[] getAcceptedIssuers() {
							return null;
						}
					} }, null);
					conn.setSSLSocketFactory(context.getSocketFactory());
					// HTTPS uses a ten-second connect timeout; the plain HTTP path below uses 3000
					// ms.
					conn.setConnectTimeout(10000);

					try {
						conn.connect();
						conn.setInstanceFollowRedirects(true);
						InputStream in = conn.getInputStream();
						BufferedReader reader = new BufferedReader(new InputStreamReader(in));
						String line = null;
						StringBuffer resultXml = new StringBuffer();
						while ((line = reader.readLine()) != null) {
							resultXml.append(line);
						}

						// The status body is read line by line, joined without separators, and
						// parsed as XML; the code attribute of the response element decides
						// whether the server is ranked.
						Document doc = builder.parse(new InputSource(new StringReader(resultXml.toString())));
						/*
						 * In a document having XML type, combine adjacent text nodes into a normalized form.
						 */
						doc.getDocumentElement().normalize();

						NodeList headNodeList = doc.getElementsByTagName("response");
						Element subItem = (Element) headNodeList.item(0);
						return_code = subItem.getAttribute("code");

						if (return_code.equals("0")) {
							
							NodeList resutNode = doc.getElementsByTagName("resultValue");
							Node resultValue = resutNode.item(0);
							String connection = resultValue.getFirstChild().getNodeValue();
							String[] rmServerResult = null;
							String deviceChk = null;
							int index = 0;

							// resultValue holds two colon-labelled numbers separated by a pipe,
							// and the limit 2 keeps any further pipe in the second part. For
							// example, c:3|d:0 gives connection 3 and deviceChk 0.
							rmServerResult = connection.split("\\|", 2);
							
							if ( rmServerResult.length != 2 ) {
								throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
							}
							
							index = rmServerResult[0].indexOf(":");
							if ( index == -1 ) {
								return null;
							} else {
								// The value is the text after the first colon; a colon at the very
								// end leaves nothing to read, which gives RM005.
								if (index + 1 < rmServerResult[0].length()) connection = (String) rmServerResult[0].subSequence(index + 1, rmServerResult[0].length());
								else throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
							}
							
							index = rmServerResult[1].indexOf(":");
							if ( index == -1 ) {
								throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
							} else {
								if (index + 1 < rmServerResult[1].length()) deviceChk = (String) rmServerResult[1].subSequence(index + 1, rmServerResult[1].length());
								else throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
							}
							
							RmServerEntity serverClient = new RmServerEntity();
							// serverClient is the configured list entry itself, so the counts are
							// written into that entry before it is added to rtn_lists.
							serverClient = lists.get(i);
							serverClient.setConnection(Long.valueOf(connection));
							serverClient.setServerDeviceChk(Long.valueOf(deviceChk));
							rtn_lists.add(serverClient);
						}
					} catch (Exception e) {
						// Any exception in the HTTPS exchange surfaces as RM002, so one failing
						// server ends the whole call instead of being skipped.
						logger.info("Openapi SSL time out!");
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					}
				} else { // else non-SSL
					BufferedReader rd = null;
					InputStreamReader isr = null;
					
					try {
							
						HttpGet httpget = new HttpGet(sTarget_IP);
						HttpParams httpParams = new BasicHttpParams();
						// This client has a 3000 ms connect timeout, and the finally block below
						// shuts down its connection manager.
						HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
						httpclient = new DefaultHttpClient(httpParams);
						
						HttpResponse Rmserver_response = httpclient.execute(httpget);
						HttpEntity entity = Rmserver_response.getEntity();
						if (entity != null) {
							isr = new InputStreamReader(Rmserver_response.getEntity().getContent());
							rd = new BufferedReader(isr);

							String line = null;
							StringBuffer resultXml = new StringBuffer();
							while ((line = rd.readLine()) != null) {
								resultXml.append(line);
							}

							Document doc = builder.parse(new InputSource(new StringReader(resultXml.toString())));
							/*
							 * In a document having XML type, combine adjacent text nodes into a normalized form.
							 */
							doc.getDocumentElement().normalize();

							NodeList headNodeList = doc.getElementsByTagName("response");
							Element subItem = (Element) headNodeList.item(0);
							return_code = subItem.getAttribute("code");
							// Applies the same parsing rule as the HTTPS branch: only code 0 adds
							// the server to the ranking.
							if (return_code != null) {

								if (return_code.equals("0")) {
									
									NodeList resutNode = doc.getElementsByTagName("resultValue");
									Node resultValue = resutNode.item(0);
									String connection = resultValue.getFirstChild().getNodeValue();
									String[] rmServerResult = null;
									String deviceChk = null;
									int index = 0;

									rmServerResult = connection.split("\\|", 2);
									if ( rmServerResult.length != 2 ) {
										throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
									}
									
									index = rmServerResult[0].indexOf(":");
									if ( index == -1 ) {
										throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
									} else {
										if (index + 1 < rmServerResult[0].length()) connection = (String) rmServerResult[0].subSequence(index + 1, rmServerResult[0].length());
										else throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
									}									

									index = rmServerResult[1].indexOf(":");
									if ( index == -1 ) {
										throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
									} else {
										if (index + 1 < rmServerResult[1].length()) deviceChk = (String) rmServerResult[1].subSequence(index + 1, rmServerResult[1].length());
										else throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
									}
									
									RmServerEntity serverClient = new RmServerEntity();
									serverClient = lists.get(i);
									serverClient.setConnection(Long.valueOf(connection));
									serverClient.setServerDeviceChk(Long.valueOf(deviceChk));

									rtn_lists.add(serverClient);
								}
							}
						} // end if entity
						
						// abort releases the request's connection before the client is shut down
						// in the finally block.
						httpget.abort();
						
					} catch (ClientProtocolException e1) {
						// These connection and protocol errors map to RM002; other exceptions,
						// such as an XML parse error or RM005, propagate unchanged.
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					} catch (IllegalStateException e1) {
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					} catch (ConnectException e1) {
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					} catch (ConnectTimeoutException e) {
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					} catch (SocketException e) {
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					} finally {
						httpclient.getConnectionManager().shutdown();
						try{
						if (rd != null) rd.close();
						}catch (Exception e) {
							logger.error("", e);
						}
						try{
						if (isr != null) isr.close();
						}catch (Exception e) {
							logger.error("", e);
						}
					}
				}
			}
			// END of for loop
			
			if (rtn_lists.size() >= 1) {
				
				// Sort RmServer connection list.
				Collections.sort(rtn_lists, new Comparator<RmServerEntity>() {
					// Sorts ascending by connection count, with ties broken by deviceChk: pairs
					// (2,3), (1,5) and (2,1) sort to (1,5), (2,1), (2,3).
					@Override
					public int compare(RmServerEntity contact, RmServerEntity another) {
						int result = contact.getConnection().compareTo(another.getConnection());
						if (result == 0) {
							result = contact.getServerDeviceChk().compareTo(another.getServerDeviceChk());
						}
						return result;
					}
				});
				
				RmServerEntity rmServerClient = new RmServerEntity();
				String use_ssl = null;
				// The first element after sorting is the server with the fewest connections.
				rmServerClient = rtn_lists.get(0); // pick the best server for device to connect

				if (rmServerClient.getUse_ssl()) {
					use_ssl = "https://";
				} else {
					use_ssl = "http://";
				}
				
				// A positive device check on the chosen server stops the call with RM002 before
				// any ready request is sent.
				if (rmServerClient.getServerDeviceChk() > 0 ) {
					throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
				}				
				
				return_code = null;
				UserContainer userContainer = null;
				try{
					// Authorities come from the security context's user container, not from the
					// user field; a failure here is logged and leaves authority empty.
					userContainer = SecurityUtils.getUserContainer();
				}catch(Exception e){
					logger.error("[MagicInfo_deleteContentUtils_checkContentFromSchedule] fail get UserContainer. e : " +e.getMessage());
				}
				
				// Authorities are concatenated without separators in write, control, read order,
				// so write and read give DeviceWriteDeviceRead.
				String authority="";
				if(userContainer !=null){
					if(userContainer.checkAuthority("Device Write")){
						authority += "DeviceWrite";
					}
	
					if(userContainer.checkAuthority("Device Control")){
						authority += "DeviceControl";
					}
	
					if(userContainer.checkAuthority("Device Read")){
						authority += "DeviceRead";
					}
				}
				
				// In private mode the monitor URL uses the public address with the private port,
				// while the ready call goes to the private address and port. Otherwise both use
				// the public address and port.
				if( rmServerClient.getPrivate_mode() ){
					rmServer_monitor_url = use_ssl + rmServerClient.getIp_address() + ":" + rmServerClient.getPrivate_port() + "/RMServer/remocon.do";
					rmServer_url = use_ssl + rmServerClient.getPrivate_ip_address() + ":" + rmServerClient.getPrivate_port()
							+ "/RMServer/openapi/open?service=RMService.ready&deviceId=" + deviceId + "&token=" + token + "&authority=" + authority;
				}else {
					rmServer_monitor_url = use_ssl + rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "/RMServer/remocon.do";
					rmServer_url = use_ssl + rmServerClient.getIp_address() + ":" + rmServerClient.getPort()
							+ "/RMServer/openapi/open?service=RMService.ready&deviceId=" + deviceId + "&token=" + token	+ "&authority=" + authority;
				}
				
				// check SSL if true
				if (rmServerClient.getUse_ssl()) {
					// The ready call uses the same keystore-based certificate check and hostname
					// verifier as the status calls.
					URL url = new URL(rmServer_url);
					
					HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
					
					// Verify host name
					conn.setHostnameVerifier(new HostnameVerifier() {
						@Override
						public boolean verify(String hostname, SSLSession sslSession) {
							return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
						}
					});
					
					SSLContext context = SSLContext.getInstance("TLS");
					context.init(null, new X509TrustManager[] { new X509TrustManager() {
						public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
						}
						@Override
						public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
							FileInputStream fis = null;
							try {
								KeyStore trustStore = KeyStore.getInstance("JKS");
								final String keyStoreFileName = "MagicInfoIdentity.jks";
								fis = new FileInputStream(keyStoreFileName);
								char[] keystore_password_char = CommonConfig.get("keystore.identity.password").trim().toCharArray();
								trustStore.load(fis, keystore_password_char);

								TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
								tmf.init(trustStore);
								TrustManager[] tms = tmf.getTrustManagers();

								((X509TrustManager) tms[0]).checkServerTrusted(chain, authType);
							} catch (ConfigException e) {
								logger.error(e);
								throw new CertificateException(e);
							} catch (KeyStoreException e) {
								logger.error("", e);
								throw new CertificateException(e);
							} catch (NoSuchAlgorithmException e) {
								logger.error("", e);
								throw new CertificateException(e);
							} catch (IOException e) {
								logger.error("", e);
								throw new CertificateException(e);
							}finally{
								try{
									fis.close();
								}catch (Exception e) {
									logger.error("", e);
								}
							}
						}

						@Override
						public X509Certificate[] getAcceptedIssuers() {
							return null;
						}
					} }, null);
					conn.setSSLSocketFactory(context.getSocketFactory());
					conn.setConnectTimeout(10000);

					try {
						conn.connect();
						conn.setInstanceFollowRedirects(true);
						InputStream in = conn.getInputStream();
						BufferedReader reader = new BufferedReader(new InputStreamReader(in));
						
						String line = null;
						StringBuffer resultXml = new StringBuffer();
						while ((line = reader.readLine()) != null) {
							resultXml.append(line);
						}

						Document doc = builder.parse(new InputSource(new StringReader(resultXml.toString())));
						/*
						 * In a document having XML type, combine adjacent text nodes into a normalized form.
						 */
						doc.getDocumentElement().normalize();

						NodeList headNodeList = doc.getElementsByTagName("response");
						Element subItem = (Element) headNodeList.item(0);
						return_code = subItem.getAttribute("code");
						if (!return_code.equals("0")) {
							throw new OpenApiServiceException(OpenApiExceptionCode.RM006[0], OpenApiExceptionCode.RM006[1] + " " + return_code);
						} else {
							StringBuilder ChangeInfoValue = new StringBuilder();
							if (rmServerClient.getUse_ssl()) {
								use_ssl = "true";
							} else {
								use_ssl = "false";
							}
							// The device receives host:port@true or host:port@false followed by @
							// and the token, sent under the .MO.DEVICE_CONF.RM.START key.
							ChangeInfoValue = ChangeInfoValue.append(rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "@" + use_ssl + "@" + token);
							DeviceConfManager DeviceConfManager1 = DeviceConfManagerImpl.getInstance();
							try{
								DeviceConfManager1.reqSetDeviceConnStatus(deviceId, ".MO.DEVICE_CONF.RM.START", ChangeInfoValue.toString());
							}catch (Exception e) {
								logger.error("", e);
								throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
							}
						}
					} catch (Exception e) {
						logger.info("SSL time out!");
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					}
				} else { // else non-SSL
					InputStreamReader inputStreamReader = null;
					BufferedReader rd = null;
					try {
						// The plain HTTP ready call uses a fresh client created without an
						// explicit timeout.
						HttpClient rmHttpClient = new DefaultHttpClient();
						HttpGet httpget = new HttpGet(rmServer_url);

						HttpResponse Rmserver_response = rmHttpClient.execute(httpget);
						HttpEntity entity = Rmserver_response.getEntity();
						if (entity != null) {
							inputStreamReader = new InputStreamReader(Rmserver_response.getEntity().getContent());
							rd = new BufferedReader(inputStreamReader);

							String line = null;
							String resultXml = new String();
							while ((line = rd.readLine()) != null) {
								resultXml += line;
							}

							// Applies the same response check as the HTTPS branch: code 0 triggers
							// the device notification, and any other code gives RM006 with the
							// code appended.
							Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
							/*
							 * In a document having XML type, combine adjacent text nodes into a normalized form.
							 */
							doc.getDocumentElement().normalize();

							NodeList headNodeList = doc.getElementsByTagName("response");
							Element subItem = (Element) headNodeList.item(0);
							return_code = subItem.getAttribute("code");
							if (return_code != null) {

								if (!return_code.equals("0")) {
									throw new OpenApiServiceException(OpenApiExceptionCode.RM006[0], OpenApiExceptionCode.RM006[1] + " " + return_code);
								} else {
									StringBuilder ChangeInfoValue = new StringBuilder();
									if (rmServerClient.getUse_ssl()) {
										use_ssl = "true";
									} else {
										use_ssl = "false";
									}

									ChangeInfoValue = ChangeInfoValue.append(rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "@" + use_ssl + "@" + token);
									DeviceConfManager DeviceConfManager1 = DeviceConfManagerImpl.getInstance();
									try{
										DeviceConfManager1.reqSetDeviceConnStatus(deviceId, ".MO.DEVICE_CONF.RM.START", ChangeInfoValue.toString());
									}catch (Exception e) {
										logger.error("", e);
										throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
									}
								}
							}
						}
						
						httpget.abort();
					} catch (ClientProtocolException e) {
						logger.error("", e);
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					} catch (IOException e) {
						logger.error("", e);
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					} finally {
						httpclient.getConnectionManager().shutdown();
						try{
							if (rd != null) {
								rd.close();
								rd = null;
							}
						} catch (Exception e) {
								logger.error("", e);
						}
						try{
							if (inputStreamReader != null) {
								inputStreamReader.close();
								inputStreamReader = null;
							}
						} catch (Exception e) {
							logger.error("", e);
						}
					}
				}
				
				// A final check on the ready code after either branch; a non-zero code gives RM006
				// with the code appended.
				if (return_code != null && !return_code.equals("0")) {
					throw new OpenApiServiceException(OpenApiExceptionCode.RM006[0], OpenApiExceptionCode.RM006[1] + " " + return_code);
				}
			} // if lists > = 1
			
		} // if lists != null
		
		// playing content name 가져오기
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();		
		CurrentPlayingEntity ChtInfo = null;
		String splayerInfomation = null;
		
		// The monitor URL carries a summary of the device. A missing playing entity or program
		// name leaves that slot empty.
		ChtInfo = motMgr.getPlayingContent(deviceId);
		
		Device device = deviceMgr.getDevice(deviceId);
		
		splayerInfomation = "&information=" + device.getDevice_name() + "|";
		
		if(ChtInfo != null) {
			if(ChtInfo.getProgramName() == null) {
				splayerInfomation += "|";
			} else {
				splayerInfomation += ChtInfo.getProgramName() + "|";
			}
		} else {
			splayerInfomation += "|";
		}
		// Fields are separated by pipes in the order name, program, model name, id, firmware, IP,
		// gateway, trigger interval, so a device with nothing playing gives
		// name||model|id|fw|ip|gw|interval.
		splayerInfomation += device.getDevice_model_name() + "|" + device.getDevice_id() + "|" + device.getFirmware_version() + "|" + device.getIp_address() + "|" + device.getGateway() + "|" + device.getTrigger_interval();

		// The returned URL is the monitor URL with the device id, token and information appended;
		// the values are not URL-encoded.
		String rtn_url = rmServer_monitor_url + "?deviceId=" + deviceId + "&token=" + token + splayerInfomation;
		return rtn_url;
	}
	
	/**
	 * Returns one text per client fault entry. From each map, the first present key in the order
	 * SCH, EVT, NET, DIS supplies the text, so a map with EVT and NET yields only its EVT value;
	 * maps with none of these keys are skipped. Any error is logged, and the entries collected so
	 * far are returned.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getClientFaultStatus(String deviceId) throws OpenApiServiceException {
		ClientFaultEntity clientfault = null;
		ResultList resultList = new ResultList();
		List<String> result = new ArrayList<String>();
		MonitoringManager mgr = MonitoringManagerImpl.getInstance();
		
		try {
			clientfault = mgr.getClientFaultStatus(deviceId);
			
			if (clientfault != null && clientfault.getFaultMapList() != null && clientfault.getFaultMapList().size() > 0 ) {
				int faultListSize = 0;
				ArrayList<Map> clientfaultList = clientfault.getFaultMapList();
				
				if (clientfaultList != null) {
					faultListSize = clientfaultList.size();
					
					for(int i = 0; i < faultListSize; i++)
					{
						if(clientfaultList.get(i).containsKey("SCH"))									
							result.add((String) clientfaultList.get(i).get("SCH"));					
						else if(clientfaultList.get(i).containsKey("EVT"))
							result.add((String) clientfaultList.get(i).get("EVT"));
						else if(clientfaultList.get(i).containsKey("NET"))
							result.add((String) clientfaultList.get(i).get("NET"));					
						else if(clientfaultList.get(i).containsKey("DIS"))
							result.add((String) clientfaultList.get(i).get("DIS"));
					}				
				}
			}
		} catch (Exception e) {
			logger.error("", e);
		}

		resultList.setResultList(result);
		resultList.setTotalCount(result.size());
		
		return resultList;
	}
	
	
	/**
	 * Asks a connected device to run the NETWORK_TRAFFIC predefined command and returns its result
	 * text. The existence and connection checks match the other real-time methods (D010, D015),
	 * and the result is polled under the same command name with the current token.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public String getDeviceNetworkTraffic(String deviceId, int reqTimeOut) throws Exception {
		
		String result = null;
		
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		
		DeviceInfo deviceDao = null;
		
		Device device = null;
		
		try {
			deviceDao = DeviceInfoImpl.getInstance();
			device = deviceDao.getDeviceMinInfo(deviceId);
		}catch(Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		if(device == null) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1] + "(Check Device)");
		}
		
		boolean isConn = true;
		
		try {
			isConn = this.getDeviceConnection(deviceId);		
		} catch (Exception ex) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		if (!isConn){
			throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
		}
			
		try {
			confMgr.reqGetDevicePredefinedCmd(deviceId,"NETWORK_TRAFFIC", this.getToken());
		} catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1]);
		}

		// poll once per second until the device reports a result or the timeout is reached
		int i = 0;		
		// A null result means no answer yet, so the loop waits a second and counts one try. FAIL
		// gives D011, INVALID gives D021, and any other text is returned as the command's output.
		while (i < reqTimeOut) {
			result = confMgr.getDevicePredefinedCmdResultSet(deviceId, this.getToken(), "NETWORK_TRAFFIC");
			if (result == null) {
				try {			
					Thread.sleep(1000);
					i++;
				} catch (InterruptedException e) {
					logger.error(e);
					throw new OpenApiServiceException(OpenApiExceptionCode.D011[0], OpenApiExceptionCode.D011[1]);
				}
			}
			else {
				if (result.equals("FAIL")) {
					logger.error("\n [getDeviceNetworkTraffic]--result is fail!!!!--");
					throw new OpenApiServiceException(OpenApiExceptionCode.D011[0], OpenApiExceptionCode.D011[1]);
				}
				else if (result.equals("INVALID")) {
					logger.error("\n [getDeviceNetworkTraffic]--result is invalid!!!!--");
					throw new OpenApiServiceException(OpenApiExceptionCode.D021[0], OpenApiExceptionCode.D021[1]);
				}
				break;
			}
		}
		// After reqTimeOut empty polls the call ends with D016; with reqTimeOut 3 that is three
		// polls and about three seconds.
		if ((result == null) && (i >= reqTimeOut)) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D016[0], OpenApiExceptionCode.D016[1]);
		}
		
		return result;
	}
	
	
	/**
	 * Returns the status entries recorded for one disaster alert id. Any error, including a null
	 * list, gives D999.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getDisasterAlertStatus(String alertId) throws OpenApiServiceException {
		ResultList resultList = new ResultList();
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		List<SimpleDisasterAlertStatusEntity> simpleDisasterAlertStatus = null;
		
		try {
			simpleDisasterAlertStatus = deviceMgr.selectSimpleDisasterAlertStatus(alertId);
			resultList.setResultList(simpleDisasterAlertStatus);
			resultList.setTotalCount(simpleDisasterAlertStatus.size());
		} catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		return resultList;
	}
	
	/**
	 * Finds a device id from a group name and a device name. The group is resolved with
	 * getDeviceGroupIdByName, which depends on the token user; all of its devices of the given
	 * type are then fetched in one page starting at 1, with Integer.MAX_VALUE as the page size.
	 * Returns an empty string when the group or the device is not found.
	 */
	public String getDeviceIdByName(String deviceName, String groupName, String statusViewMode, String deviceType) throws OpenApiException, SQLException {

		String deviceId = "";
		String deviceGroupId = getDeviceGroupIdByName(groupName, deviceType);
		
		if(!deviceGroupId.isEmpty()) {
			DeviceCondition condition = new DeviceCondition();
			condition.setStartPos(1);
			condition.setPageSize(Integer.MAX_VALUE);
			condition.setGroupId(Long.valueOf(deviceGroupId));
			condition.setStatusViewMode(statusViewMode);
			
			ResultList resList = getDeviceList(condition, deviceType);
			List<Device> deviceList = (List<Device>) resList.getResultList();
			
			// the requested name may be wrapped in a CDATA section and surrounded by whitespace
			for(Device device : deviceList) {
				String name = device.getDevice_name();
				// Pattern.quote makes the stored name literal, so characters such as . or ( match
				// only themselves; an input of <![CDATA[ Lobby ]]> matches a device named Lobby.
				// The first matching device wins.
				String namePattern = "(<!\\[CDATA\\[)?\\s*" + Pattern.quote(String.valueOf(name)) + "\\s*(\\]\\]>)?";
				if(deviceName.matches(namePattern)) {
					deviceId = device.getDevice_id();
					break;
				}
			}
		}
		
		return deviceId;
	}
	
	/**
	 * Searches the groups returned by getDeviceGroupList(true, deviceType), so the same type
	 * filtering and user scope apply, and names may be wrapped in CDATA as in getDeviceIdByName.
	 * The loop does not stop at a match, so when two groups share a name the later one's id is
	 * returned; no match returns an empty string.
	 */
	public String getDeviceGroupIdByName(String deviceGroupName, String deviceType) throws OpenApiServiceException, SQLException {
		
		String deviceGroupId = "";
		ResultList resList = getDeviceGroupList(true, deviceType);
		List<DeviceGroup> deviceGroupList = (List<DeviceGroup>) resList.getResultList();
		for(DeviceGroup dg : deviceGroupList) {
			String groupName = dg.getGroup_name();
			String groupNamePattern = "(<!\\[CDATA\\[)?\\s*" + Pattern.quote(String.valueOf(groupName)) + "\\s*(\\]\\]>)?";
			
			if(deviceGroupName.matches(groupNamePattern)) {
				deviceGroupId = String.valueOf(dg.getGroup_id());
			}
		}
		
		return deviceGroupId;
		
	}
	
	/**
	 * Returns the organization id of the device's group as text. A device without a group id gives
	 * the text no DeviceGroup. The group id must be numeric for Long.valueOf, and a null
	 * organization id becomes the text null through String.valueOf.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public String getDeviceOrgId(String deviceId) throws OpenApiServiceException, NumberFormatException, SQLException {
		String deviceGroupId = null;
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		
		deviceGroupId = deviceDao.getDeviceGroupIdByDeviceId(deviceId);
		
		if (deviceGroupId == null ) {
			return "no DeviceGroup";
		}
		Long orgId = deviceGroupDao.getOrgIdByGroupId(Long.valueOf(deviceGroupId));
		return String.valueOf(orgId);
	}
	
	/**
	 * Sends only the schedule channel to the device, as a display setting with the current token,
	 * without waiting for an answer. schchannel must parse with Long.parseLong, which runs before
	 * the try; a failed send gives D007.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public boolean setDeviceScheduleChannel(String deviceId , String schchannel) throws Exception{

		DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
		
		DeviceDisplayConf info = new DeviceDisplayConf();
		info.setChkSchChannel(Long.parseLong(schchannel));
		
		boolean result = false;

		info.setDevice_id(deviceId);

		try {
			confManager.reqSetDisplayToDevice(info, this.getToken(), "ALL_MDC");
			
			result = true;
		}
		catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]);
		}
		
		return result;
		
	}
	
	
	/**
	 * Returns the VWL layout id and file name of a group's layout. A group with no layout id gives
	 * D022; only these two fields are copied into the DeviceGroupLayout.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public DeviceGroupLayout getVWTInfoByGroupID(String groupId) throws Exception{
		String result = "";
				
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		VwlLayoutManager vwlLayoutDao = VwlLayoutManagerImpl.getInstance();

		String vwtId  = deviceGroupDao.getVwlLayoutIdByGroupId(groupId);

		if ((vwtId ==null) || (vwtId.equals(""))) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D022[0], OpenApiExceptionCode.D022[1]);
		}

		VwlLayout vwl = vwlLayoutDao.getVwlLayoutInfo(vwtId);
		
		DeviceGroupLayout layout = new DeviceGroupLayout();
		
		layout.setVwt_id(vwl.getVwt_id());
		layout.setVwt_file_name(vwl.getVwt_file_name());
		
		return layout;
	
	}
	
	
	/**
	 * Parses the cabinet group layout string stored on an LED device into CabinetGroup entries.
	 * The device id must be non-empty (V002), and the device must exist and be of type LEDBOX or
	 * RLEDBOX (D023). An empty layout string gives D999.
	 */
	@PreAuthorize("hasAnyRole('Device Read Authority')")
	public ResultList getAllCabinetLayoutConfiguration(String deviceId) throws OpenApiException {

		ResultList resultList = new ResultList();
		
		if ((deviceId == null) || (deviceId.equals(""))) {
			throw new OpenApiServiceException(OpenApiExceptionCode.V002[0], OpenApiExceptionCode.V002[1]);
		}
		
		//get Device type by device_id
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = null;
		try {
			device = deviceDao.getDevice(deviceId);
		} catch(Exception ex) {
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		if (device == null) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D023[0], OpenApiExceptionCode.D023[1]);
		}
		if (!("LEDBOX".equals(device.getDevice_type())) && 
				!("RLEDBOX".equals(device.getDevice_type()))) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D023[0], OpenApiExceptionCode.D023[1]);
		}
		
		String cabinet_group_layout = device.getCabinet_group_layout();
		if(StringUtils.isEmpty(cabinet_group_layout)) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		//split cabinet_group_layout to String[]
		String[] cabinet_group_layout_arr = cabinet_group_layout.split(",", 16);
		
		List<CabinetGroup> rtnList = new ArrayList<CabinetGroup>();
		// convert config data to return data
		try {
			// The layout is split on commas with a limit of 16, so from a 17th entry on, the
			// remainder stays inside the 16th element together with its commas.
			for(String cabinet_group_layout_element : cabinet_group_layout_arr) {
				// Each entry has the form id:WxH:XxY, so 2:1920x1080:1x0 gives id 2, width 1920,
				// height 1080, x 1, y 0. Entries without three colon parts are skipped, a part
				// without x yields -1 values, and a non-numeric id or position ends the call with
				// D999.
				String[] cabinet_properties = cabinet_group_layout_element.split(":", 3);
				CabinetGroup cabGrp = new CabinetGroup();
				//[0] = cabinet_group_id
				//[1] = resolution
				//[2] = position(column & line)
				if(cabinet_properties.length == 3) {
					long id = Long.parseLong(cabinet_properties[0]);
					String resolution = cabinet_properties[1];
					String positions = cabinet_properties[2];
					cabGrp.setId(id);
					if(resolution.contains("x")) {
						cabGrp.setWidth(resolution.split("x")[0]);
						cabGrp.setHeight(resolution.split("x")[1]);
					} else {
						cabGrp.setWidth("-1");
						cabGrp.setHeight("-1");
					}
					if(positions.contains("x")) {
						cabGrp.setX(Long.parseLong(positions.split("x")[0]));
						cabGrp.setY(Long.parseLong(positions.split("x")[1]));
					} else {
						cabGrp.setX(-1L);
						cabGrp.setY(-1L);
					}
					rtnList.add(cabGrp);
				}
			}
			resultList.setTotalCount(rtnList.size());
			resultList.setResultList(rtnList);
		} catch (Exception ex) {
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		return resultList;
	}
	
	
	/**
	 * Builds a device's LED cabinet groups, with their cabinets, from the LED cabinet manager,
	 * after the same id, existence and type checks as getAllCabinetLayoutConfiguration. Groups
	 * missing an id, position or resolution are skipped.
	 */
	@PreAuthorize("hasAnyRole('Device Read Authority')")
	public ResultList getCabinetGroupList(String deviceId) throws OpenApiException {
		
		ResultList resultList = new ResultList();
		
		if ((deviceId == null) || (deviceId.equals(""))) {
			throw new OpenApiServiceException(OpenApiExceptionCode.V002[0], OpenApiExceptionCode.V002[1]);
		}
		
		//get Device type by device_id
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = null;
		try {
			device = deviceDao.getDevice(deviceId);
		} catch(Exception ex) {
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		if (device == null) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D023[0], OpenApiExceptionCode.D023[1]);
		}
		if (!("LEDBOX".equals(device.getDevice_type())) && 
				!("RLEDBOX".equals(device.getDevice_type()))) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D023[0], OpenApiExceptionCode.D023[1]);
		}
		
		LedCabinetConfManager ledCabinetMgr = LedCabinetConfManagerImpl.getInstance();
		
		List<LedCabinet> cabinetGroups = new ArrayList<LedCabinet>();
		
		List<CabinetGroup> rtnList = new ArrayList<CabinetGroup>();
		
		try {
			cabinetGroups = ledCabinetMgr.getLedCabinetGroupLayoutInfo(deviceId);
			
			for(LedCabinet ledCabGrp : cabinetGroups) {
				List<Cabinet> cabinetList = new ArrayList<Cabinet>();
				// get each cabinet group element
				CabinetGroup cabGrp = new CabinetGroup();
				if ((ledCabGrp.getCabinet_group_id() == null) ||
						(ledCabGrp.getPosition_X() == null) ||
						(ledCabGrp.getPosition_Y() == null) ||
						(ledCabGrp.getResolution() == null)) {
					continue;
				}
				cabGrp.setId(ledCabGrp.getCabinet_group_id());
				cabGrp.setX(ledCabGrp.getPosition_X());
				cabGrp.setY(ledCabGrp.getPosition_Y());
				// Resolution here uses a colon, W:H, so 480:270 gives width 480 and height 270;
				// text without a colon gives -1 for both.
				if (ledCabGrp.getResolution().contains(":")) {
					cabGrp.setWidth(ledCabGrp.getResolution().split(":")[0]);
					cabGrp.setHeight(ledCabGrp.getResolution().split(":")[1]);
				} else {
					cabGrp.setWidth("-1");
					cabGrp.setHeight("-1");
				}
				// get list for cabinet in current cabinet group
				List<LedCabinet> ledCabinets = ledCabinetMgr.getLedCabinetList(deviceId, ledCabGrp.getCabinet_group_id());
				for(LedCabinet ledCab : ledCabinets) {
					Cabinet cab = new Cabinet();
					// Missing cabinet values get fixed placeholders: id -1, positions 0, width and
					// height -1, size 0x0, ratio 0:0, module the text null, pitch 0, and model
					// type -1.
					if (ledCab.getCabinet_id() == null ) {
						cab.setId(-1L);
					} else {
						cab.setId(ledCab.getCabinet_id());
					}
					if (ledCab.getPosition_X() != null) {
						cab.setX(ledCab.getPosition_X());
					} else {
						cab.setX(0L);
					}
					if (ledCab.getPosition_Y() != null) {
						cab.setY(ledCab.getPosition_Y());
					} else {
						cab.setY(0L);
					}
					if ((ledCab.getResolution() != null) && (ledCab.getResolution().contains(":"))) {
						cab.setWidth(ledCab.getResolution().split(":")[0]);
						cab.setHeight(ledCab.getResolution().split(":")[1]);
					} else {
						cab.setWidth("-1");
						cab.setHeight("-1");
					}
					if (ledCab.getPhy_size() != null) {
						// Colons in the physical size and the module counts are turned into x, so
						// 2:3 becomes 2x3.
						cab.setSize(ledCab.getPhy_size().replace(':', 'x'));
					} else {
						cab.setSize("0x0");
					}
					if (ledCab.getAspect_ratio() != null) {
						cab.setRatio(ledCab.getAspect_ratio());
					} else {
						cab.setRatio("0:0");
					}
					if (ledCab.getModules() != null) {
						cab.setModule(ledCab.getModules().replace(':', 'x'));
					} else {
						cab.setModule("null");
					}
					if (ledCab.getPitch() != null) {
						cab.setPitch(ledCab.getPitch());
					} else {
						cab.setPitch("0");
					}
					if (ledCab.getCabinet_type() != null) {
						cab.setModeltype(ledCab.getCabinet_type());
					} else {
						cab.setModeltype(-1L);
					}
					
					cabinetList.add(cab);
				}
				
				cabGrp.setCabinetList(cabinetList);
				
				rtnList.add(cabGrp);
			}
			resultList.setTotalCount(rtnList.size());
			resultList.setResultList(rtnList);
		} catch (Exception ex) {
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		
		return resultList;
	}
	
	/**
	 * Builds a FileLoader download URL for a VWL layout file from the web_url setting, the
	 * VWT_HOME path setting, the layout id and its stored file name.
	 */
	@PreAuthorize("hasAnyRole('Device Read Authority')")
	public String getVWTFile(String vwtId) throws Exception{
		
		String url ="";
		url = CommonConfig.get("web_url");
		
		VwlLayoutManager vwlLayoutDao = VwlLayoutManagerImpl.getInstance();
		VwlLayout vwlLayout = vwlLayoutDao.getVwlLayoutInfo(vwtId);
		
		url = url + "/servlet/FileLoader?paramPathConfName=VWT_HOME&download=D&filepath=" + vwtId + "/" +  vwlLayout.getVwt_file_name();
		
		return url;
	}

	/**
	 * Returns the download URL of a device's layout file. GROUP, in any letter case, uses the
	 * device's vwt id and the file name stored with that layout; SBOX uses the LED layout id and
	 * file name stored on the device. Any other type, or a missing id or name, returns an empty
	 * string.
	 */
	@PreAuthorize("hasAnyRole('Device Read Authority')")
	public String getVWTFileByDeviceId(String deviceId, String type) throws Exception {

		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		VwlLayoutManager vwlLayoutDao = VwlLayoutManagerImpl.getInstance();

		Device device = deviceInfo.getDevice(deviceId);
		
		String vwtId = "";
		String vwtFileName = "";

		if( type.equalsIgnoreCase("GROUP")){
			vwtId = device.getVwt_id();
			VwlLayout vwlLayout = vwlLayoutDao.getVwlLayoutInfo(vwtId);
			vwtFileName = vwlLayout.getVwt_file_name();
		}
		else if( type.equalsIgnoreCase("SBOX")){
			vwtId = device.getLed_vwt_id();
			vwtFileName = device.getLed_vwt_file_name();
		}
		
		if (vwtId == null || vwtId.equals("") || vwtFileName == null	|| vwtFileName.equals(""))
			return "";

		return CommonConfig.get("web_url")
				+ "/servlet/FileLoader?paramPathConfName=VWT_HOME&download=D&filepath="
				+ vwtId + "/" + vwtFileName;
	}

	/**
	 * Registers an uploaded file as device software: type 1 is handled as default content, type 2
	 * as a custom logo, and anything else gives D702. The file is checked by extension and size,
	 * saved under the matching path setting with a time prefix, given a thumbnail, and recorded as
	 * SPLAYER software; the new software id is returned.
	 */
	@PreAuthorize("hasAnyRole('Device Write Authority')")
	public SoftwareId uploadCustomizeFile(File file, String type,String name) throws Exception {
		/* type[1 : Default Content, 2: Custom Logo] */
		String swType = null;
		if( type.equals("1")) {
			swType = "defaultContent";
		} 
		else if( type.equals("2")){
			swType = "customLogo";
		}

		String userID = user.getUser().getUser_id();

		DeviceLogManagerImpl.getInstance();
		new ServerLogEntity();
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

		String device_type = "SPLAYER";
		String device_model = "Default";

		Software software = new Software();
		
		// An empty name falls back to the file's path.
		if( name.equals(""))
			name = file.getPath();
		
		software.setSoftware_name(name);
		software.setFile_name(file.getName());
		software.setFile_size(file.length());
		software.setDevice_type(device_type);
		software.setDevice_model_name(device_model);
		software.setIs_auto_update(false);
		software.setCreator_id(userID);
		software.setUpgrade_version("multi");
		
		String fileSavePath;
		if ("customLogo".equalsIgnoreCase(swType)) {
			String fileType = null;
			String acceptFiles[] = { ".jpg", ".jpeg", ".bmp", ".png", ".gif" };
			String acceptFilesVideo[] = { ".avi", ".mpg", ".mpeg", ".mp4", ".vob", ".vro", ".ts", ".trp", ".tp", ".svi", ".mkv", ".wmv", ".asf", ".3gp", ".divx", ".flv", ".m2ts", ".mov", ".rm", ".rmvb", ".mts", ".webm", ".s4ud", ".ps", ".avs", ".um4", ".km4" };
			// Extensions are matched as substrings at any position after the first character, so
			// photo.png.bak counts as a picture and clip.tsv as a video, while a name that starts
			// with the extension, such as .png, matches nothing.
			for (String str : acceptFiles) {
				if (file.getName().toLowerCase().indexOf(str) > 0) {
					fileType = "picture";
				}
			}
			if( fileType == null ) {
				for (String str : acceptFilesVideo) {
					if (file.getName().toLowerCase().indexOf(str) > 0) {
						fileType = "video";
					}
				}				
			}

			if( fileType == null ) {
					throw new OpenApiServiceException(OpenApiExceptionCode.D701[0], OpenApiExceptionCode.D701[1]);
			}
			else if (fileType.equals("picture") && file.length() > 50 * 1024 * 1024) {
					throw new OpenApiServiceException(OpenApiExceptionCode.D700[0], OpenApiExceptionCode.D700[1]);
			} else if (fileType.equals("video") && file.length() > 150 * 1024 * 1024) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D700[0], OpenApiExceptionCode.D700[1]);
			}

			fileSavePath = "sw.logo";
			software.setSoftware_type("03");
		} else if ("defaultContent".equalsIgnoreCase(swType)) {
			// Default content accepts only video extensions and has no size limit.
			String acceptFiles[] = { ".wmv", ".vro", ".vob", ".ts", ".trp",".tp", ".svi", ".mts", ".mpg", ".mpeg", ".mp4", ".mov", ".mkv",".m2ts", ".flv", ".divx", ".avi", ".asf", ".3gp" };
			boolean typeMatch = false;
			for (String str : acceptFiles) {
				if (file.getName().toLowerCase().indexOf(str) > 0) {
					typeMatch = true;
				}
			}
			if (!typeMatch) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D701[0], OpenApiExceptionCode.D701[1]);
			}

			fileSavePath = "sw.default_content";
			software.setSoftware_type("04");
		} else {
			throw new OpenApiServiceException(OpenApiExceptionCode.D702[0], OpenApiExceptionCode.D702[1]);	
		}

		// The current time in milliseconds is prefixed to the file name, so logo.png becomes
		// <millis>logo.png, and repeated uploads of one name land in separate files unless they
		// fall in the same millisecond.
		String savedFileName = System.currentTimeMillis() + file.getName();
		boolean isFileSuccess = FileUploadCommonHelper.saveFileToDisk(
				savedFileName, file, fileSavePath);

		if (!isFileSuccess){
			throw new OpenApiServiceException(OpenApiExceptionCode.D703[0], OpenApiExceptionCode.D703[1]);
		}

		// The CRC32 checksum of the saved file is stored in the mime_type field, and the file path
		// is the web path of the save location plus the saved name.
		software.setMime_type(ChecksumCRC32.getCRC32Value(savedFileName,
				fileSavePath));
		software.setFile_path(FileUploadCommonHelper.getWebPath(fileSavePath) + "/" + savedFileName);

		// software 테이블 시퀀스 지정
		Long software_id = new Long(SequenceDB.getNextValue( "MI_DMS_INFO_SOFTWARE"));
		// The id is taken from the MI_DMS_INFO_SOFTWARE sequence before the insert, so a failed
		// insert still uses up an id.
		software.setSoftware_id(software_id);
		String UPLOAD_HOME = "";
		UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");
		UPLOAD_HOME = UPLOAD_HOME.replace('/', File.separatorChar);

		// Types 03 and 04 come from the branch above, so the thumbnail is built in the same folder
		// the file was saved to.
		if ("03".equalsIgnoreCase(software.getSoftware_type())) {
			FileManager fileManager = FileManagerImpl.getInstance();
			String filePath = FileUploadCommonHelper.getAbsoluteDirectoryPath("sw.logo")
					+ File.separator + savedFileName;

			File swFile = new File(filePath);

			fileManager.createThumbnailFile(swFile, 
					FileUploadCommonHelper.getAbsoluteDirectoryPath(fileSavePath), savedFileName);
		} else if ("04".equalsIgnoreCase(software.getSoftware_type())) {
			FileManager fileManager = FileManagerImpl.getInstance();
			
			String filePath = FileUploadCommonHelper.getAbsoluteDirectoryPath("sw.default_content")
					+ File.separator + savedFileName;
			
			File swFile = new File(filePath);
			
			fileManager.createThumbnailFile(swFile,
					FileUploadCommonHelper.getAbsoluteDirectoryPath(fileSavePath), savedFileName);
		} else {
			throw new OpenApiServiceException(OpenApiExceptionCode.D702[0], OpenApiExceptionCode.D702[1]);
		}

		// Service add
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();

		// A false insert result gives D703, the same code as a failed file save.
		boolean result = softwareDao.addDeviceSoftware(software, "P");

		if( !result ) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D703[0], OpenApiExceptionCode.D703[1]);
		}
		
		SoftwareId sId = new SoftwareId();
		sId.setSoftware_id(software_id);		
		return sId;
	}

    /**
     * Deploys a stored customize file at once to the given group, with the token user as
     * subscriber. Any exception is logged and counted as a failure, and a failure, including a
     * zero result, gives D704; on success the method returns true.
     */
    @PreAuthorize("hasAnyRole('Device Write Authority')")
	public boolean publishCustomizeFile( String softwareId, String groupID) throws Exception {

        Long result = 0L;
        String rsvDate = "NOW";
		String deployAppliedVer = "";
		String appliedType = "GROUP";
		String appliedGroupStr = groupID;
        String userID = user.getUser().getUser_id();
        String organization = user.getUser().getOrganization();
        try
        {
            SoftwareManager swMgr = SoftwareManagerImpl.getInstance();
            Software software = swMgr.getSoftware(Long.parseLong(softwareId));
            
            if( rsvDate.equals("NOW") )
            {
            	// The reservation is the current time formatted to whole seconds and parsed back
            	// with Timestamp.valueOf, which accepts that yyyy-MM-dd HH:mm:ss form;
            	// milliseconds are dropped.
            	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            	String time = sdf.format(Calendar.getInstance().getTime());
            	software.setRsv_date(Timestamp.valueOf(time));
            }
            else
            {
                software.setType(1L);
                software.setRsv_date( DateUtils.string2Timestamp(rsvDate,	SecurityUtils.getUserDateFormat() + " " + SecurityUtils.getUserTimeFormat()) );
            }
            // The applied version stays empty here, unlike the VERSION_ALL used by
            // deployUpdateSoftware.
            software.setDeploy_applied_ver(deployAppliedVer);                    
            software.setApplied_type(appliedType);			                    

			if (appliedType.equals("GROUP"))
				software.setDevice_group(appliedGroupStr);

			software.setSubscriber_id(userID);
			Object[] obj = swMgr.deploySoftwareToDevices(software, organization);
            if (obj != null && obj.length > 0) {
                result = (Long)obj[0];
            }
        }
        catch (Exception e)
        {
            logger.error( "[SoftwareController] DEPLOY_SAVE fail! softwareId : " + softwareId );
            result = 0L;
        }
		boolean flag = result > 0 ? true : false;
		
		if( !flag ){
			throw new OpenApiServiceException(OpenApiExceptionCode.D704[0], OpenApiExceptionCode.D704[1]);
		}
		
		return true;		
	}
}
