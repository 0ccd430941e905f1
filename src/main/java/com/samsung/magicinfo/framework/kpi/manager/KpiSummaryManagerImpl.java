/*
 * Gathers counts and settings from the content, playlist, schedule, device, user, tag, license and
 * server managers and writes them as JSON lines to the KPI_LOGGER log. getSummaryKpiDaily,
 * getSummaryKpiWeekly, getSummaryKpiMonthly and getSummaryKpiStart each run a fixed set of private
 * collectors. Each collector queries one or more DAOs or managers, catches and logs failures, and
 * falls back to zero, null or a skipped record. Each record it writes is built by makeCategoryKPI
 * with type SUM and action View and carries the uid of the LoggingKPI it belongs to. The only
 * shared state is the two static loggers and the lazily created singleton.
 */
package com.samsung.magicinfo.framework.kpi.manager;

import com.google.gson.Gson;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.software.dao.SoftwareDao;
import com.samsung.magicinfo.framework.kpi.constants.KpiLabel;
import com.samsung.magicinfo.framework.kpi.entity.CategoryKPI;
import com.samsung.magicinfo.framework.kpi.entity.LoggingKPI;
import com.samsung.magicinfo.framework.ruleset.entity.SelectConditionRuleset;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.InsightServerDao;
import com.samsung.magicinfo.framework.setup.entity.InsightServerEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseEntity;
import com.samsung.magicinfo.framework.setup.manager.DatalinkServerImpl;
import com.samsung.magicinfo.framework.setup.manager.EdgeServerInfo;
import com.samsung.magicinfo.framework.setup.manager.EdgeServerInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.RmServerImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class KpiSummaryManagerImpl implements KpiSummaryManager {
	/**
	 * Log4j를 위한 로거
	 */
	protected static Logger logger = LoggingManagerV2.getLogger(KpiSummaryManagerImpl.class);
	
	/**
	 * Separate named logger: each KPI record goes here as one JSON string, while the class logger
	 * above only receives errors.
	 */
	protected static Logger kpiLogger = LoggingManagerV2.getLogger("KPI_LOGGER");
	
	/**
	 * volatile so that the unlocked read in getInstance sees a fully constructed object published
	 * by another thread.
	 */
	private static volatile KpiSummaryManagerImpl instance = null;
	
	/**
	 * Double-checked locking: the outer null test skips the lock once the instance exists, and the
	 * inner test stops two threads that both saw null from each creating one.
	 */
	public static KpiSummaryManagerImpl getInstance() {
		if (instance == null) {
			synchronized (KpiSummaryManagerImpl.class) {
				if (instance == null)
					instance = new KpiSummaryManagerImpl();
			}
		}
		return instance;
	}
	
	/**
	 * Counts content through ContentDao. The condition fixes admin as creator ID, sets the
	 * server-admin and unshared-read flags and leaves the date, text and creator searches empty,
	 * so no search input narrows the count. A failing query is logged and the method returns 0.
	 */
	private int getContentCount() {
		ContentDao dao = new ContentDao();
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("canReadUnshared", true);
		condition.put("startDate", "");
		condition.put("sortColumn", "last_modified_date");
		condition.put("sortOrder", "DESC");
		condition.put("creatorID", "admin");
		condition.put("searchID", "-1");
		condition.put("isServerAdmin", true);
		condition.put("endDate", "");
		condition.put("content_type", "CONTENT");
		condition.put("listType", "ALL");
		condition.put("isMain", "true");
		condition.put("searchText", "");
		condition.put("searchCreator", "");
		
		int count = 0; 
		
		try {
			count = dao.getContentListCnt(condition);
		} catch (Exception e) {
			logger.error(e);
		}
		
		return count;
	}
	
	/**
	 * Same approach for playlists. playlist_type passes the types 0 through 6 as one
	 * comma-separated string, and hasContentManage takes the place of isServerAdmin. Failure
	 * yields 0.
	 */
	private int getPlaylistCount() {
		PlaylistDao dao = new PlaylistDao();
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("canReadUnshared", true);
		condition.put("startDate", "");
		condition.put("sortColumn", "last_modified_date");
		condition.put("sortOrder", "DESC");
		condition.put("creatorID", "admin");
		condition.put("searchID", "-1");
		condition.put("endDate", "");
		condition.put("hasContentManage", true);
		condition.put("listType", "ALL");
		condition.put("playlist_type", "0,1,2,3,4,5,6");
		condition.put("searchText", "");
		condition.put("searchCreator", "");
		
		int count = 0; 
		
		try {
			count = dao.getPlaylistListCnt(condition);
		} catch (Exception e) {
			logger.error(e);
		}
		
		return count;
	}
	
	/**
	 * An empty SelectConditionRuleset is passed, so this class sets no filter fields on the rule
	 * set count. Failure yields 0.
	 */
	private int getRuleSetCount() {
		RuleSetInfo dao = RuleSetInfoImpl.getInstance();
		
		int count = 0; 
		
		try {
			count = dao.getRuleSetListTotalCount(new SelectConditionRuleset());
		} catch (Exception e) {
			logger.error(e);
		}
		
		return count;
	}
	
	/**
	 * This and the next two methods count content, message and event schedules through three
	 * separate managers. Each casts getAllScheduleCount to int and returns 0 on failure.
	 */
	private int getScheduleCount() {
		ScheduleInfo dao = ScheduleInfoImpl.getInstance();
		
		int count = 0; 
		
		try {
			count = (int)dao.getAllScheduleCount();
		} catch (Exception e) {
			logger.error(e);
		}
		
		return count;
	}
	
	private int getMessageScheduleCount() {
		MessageInfo dao = MessageInfoImpl.getInstance();
		
		int count = 0; 
		
		try {
			count = (int)dao.getAllScheduleCount();
		} catch (Exception e) {
			logger.error(e);
		}
		
		return count;
	}
	
	private int getEventScheduleCount() {
		EventInfo dao = EventInfoImpl.getInstance();
		
		int count = 0; 
		
		try {
			count = (int)dao.getAllScheduleCount();
		} catch (Exception e) {
			logger.error(e);
		}
		
		return count;
	}
	
	/**
	 * Runs the approved-device list query through ListManager with a fresh SelectCondition, using
	 * the start index and page size that a new V2DeviceFilter carries. It then reads the total row
	 * count from the page manager instead of counting the fetched rows.
	 */
	private int getDeviceCount() {
		V2DeviceFilter filter = new V2DeviceFilter();
		
		ListManager listMgr = null;
		try {
			listMgr = new ListManager(DeviceInfoImpl.getInstance(), "commonlist");
			listMgr.addSearchInfo("condition", new SelectCondition());
			listMgr.setSection("getApprovedDeviceListWithFilter");
			listMgr.V2dbexecute(filter.getStartIndex(), filter.getPageSize());
		} catch (Exception e) {
			logger.error(e);
		}

		PageManager pageMgr = listMgr.getPageManager();
		
		int count = pageMgr.getTotalRowCount(); 
		
		return count;
	}
	
	/**
	 * An empty condition map is passed so that nothing narrows the user count. Failure yields 0.
	 */
	private int getUserCount() {
		UserInfo dao = UserInfoImpl.getInstance();
		
		int count = 0; 
		
		try {
			count = dao.getCountAllUser(new HashMap<String, Object>());
		} catch (Exception e) {
			logger.error(e);
		}
		
		return count;
	}
	
	/**
	 * chkTagName is called with a null name, and its integer result is used as the total tag
	 * count. getTagCountByMappingType reuses this value.
	 */
	private int getTagCount() {
		TagInfo tagDao	= TagInfoImpl.getInstance();
		
		int count = 0; 
		
		try {
			count = tagDao.chkTagName(null);
		} catch (Exception e) {
			logger.error(e);
		}
		
		return count;
	}
	
	/**
	 * Example: three organization groups in the list give 4. If the list call throws, the result
	 * is 0, not 1, because the addition never runs.
	 */
	private int getOrganizationCount() {
		UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
		
		int count = 0; 
		
		try {
			count = userGroupDao.getAllOrganizationGroupList().size() + 1; // 최상위 조직 포함
		} catch (Exception e) {
			logger.error(e);
		}
		
		return count;
	}
	
	/**
	 * Datalink and remote servers are counted by list size, and edge servers by a count query.
	 * Each of the three methods returns 0 on failure.
	 */
	private int getDatalinkServerCount() {
		DatalinkServerImpl dao = DatalinkServerImpl.getInstance();
		
		int count = 0; 
		
		try {
			count = dao.getDatalinkServerList().size();
		} catch (Exception e) {
			logger.error(e);
		}
		
		return count;
	}
	
	private int getEdgeServerCount() {
		EdgeServerInfo dao = EdgeServerInfoImpl.getInstance();
		
		int count = 0; 
		
		try {
			count = dao.getEdgeServerListCnt();
		} catch (Exception e) {
			logger.error(e);
		}
		
		return count;
	}
	
	private int getRemoteServerCount() {
		RmServerImpl dao = RmServerImpl.getInstance();
		
		int count = 0; 
		
		try {
			count = dao.getRmServerList().size();
		} catch (Exception e) {
			logger.error(e);
		}
		
		return count;
	}
	
	/**
	 * Builds the twelve-key map used by the daily record; tag counts are not part of it. Each
	 * collector catches its own errors, so one failing source does not stop the others. HashMap
	 * keeps no insertion order, so the key order in the JSON is not fixed.
	 */
	@Override
	public Map<String, Integer> getSummaryCount() {
		Map<String,Integer> countMap = new HashMap<String,Integer>();
		
		countMap.put("content", getContentCount());
		countMap.put("playlist", getPlaylistCount());
		countMap.put("ruleSet", getRuleSetCount());
		countMap.put("schedule", getScheduleCount());
		countMap.put("messageSchedule", getMessageScheduleCount());
		countMap.put("eventSchedule", getEventScheduleCount());
		countMap.put("device", getDeviceCount());
		countMap.put("user", getUserCount());
		countMap.put("organization", getOrganizationCount());
		countMap.put("datalinkServer", getDatalinkServerCount());
		countMap.put("edgeServer", getEdgeServerCount());
		countMap.put("remoteServer", getRemoteServerCount());

		return countMap;
	}

	/**
	 * Writes a single JSON line. It holds the summary-count category and, when licenses exist, a
	 * license-list category, both tagged with the same LoggingKPI uid.
	 */
	@Override
	public void getSummaryKpiDaily() {
		
		LoggingKPI loggingKPI = new LoggingKPI();
		
		CategoryKPI categoryKPI = new CategoryKPI(); 
		categoryKPI.setType("SUM"); 
		categoryKPI.setAction("View"); 
		categoryKPI.setLabel(KpiLabel.LABEL_SUMMARY_COUNT);
		
		Map<String,Integer> countMap = getSummaryCount();
		categoryKPI.setValue(countMap);
		categoryKPI.setUid(loggingKPI.getUid());
		
		// The category list is appended to directly here, whereas writeKpiSummary goes through
		// updateCategory.
		loggingKPI.getCategory().add(categoryKPI); 
		
		// getLicenseCount returns null when there are no licenses or the lookup fails. In that
		// case the record carries only the summary category.
		CategoryKPI categoryKPI2 = getLicenseCount(loggingKPI);
		if(categoryKPI2 != null) {
			loggingKPI.getCategory().add(categoryKPI2);
		}

		Gson gson = new Gson(); 
		kpiLogger.info(gson.toJson(loggingKPI).toString());
	}

	/**
	 * Collects the license_key of every SLM license into one list under licenseKey. Example: two
	 * licenses give a map of licenseKey to a two-element list. An empty license list yields null
	 * rather than an empty category, and any exception is logged and also yields null.
	 */
	private CategoryKPI getLicenseCount(LoggingKPI loggingKPI) {
		SlmLicenseManager slm = SlmLicenseManagerImpl.getInstance();
		CategoryKPI categoryKPI = null;
		try {
			List<SlmLicenseEntity> licenses = slm.getAllSlmLicense();
		
			if(!licenses.isEmpty()) {
				Map<String, Object> licenseMap = new HashMap<String, Object>();
				List<String> list = new ArrayList<String>();
				for(SlmLicenseEntity li : licenses) {
					list.add(li.getLicense_key());
				}
				licenseMap.put("licenseKey", list);
				categoryKPI = makeCategoryKPI(loggingKPI, KpiLabel.LABEL_LICENSE_LIST, licenseMap);
					
			}
		}catch(Exception e) {
			logger.error(e);
		}
		return categoryKPI;
	}

	/**
	 * Runs fourteen collectors in a fixed order. Each writes its own records as soon as it has
	 * them, so records from earlier steps are already logged if a later step throws.
	 */
	@Override
	public void getSummaryKpiWeekly() {
		getDeviceCountByOrganization();
		getUserCountByOrganization();
		getDeviceCountBySchedule();
		getContentCountBySchedule();
		getContentCountByPlaylist();
		getContentTypeCountByPlaylist();
		getContentCountByContentType();
		getContentCountByContentResolution();
		getDeviceCountByDeviceType();
		getPlaylistCountByPlaylistType();
		getScheduleCountByScheduleType();
		getTagCountByMappingType();
		getGroupCountByMenu();
		getContentFileCount();
	}

	/**
	 * Only the firmware-version device counts are written monthly.
	 */
	@Override
	public void getSummaryKpiMonthly() {
		getDeviceCountByFirmwareVersion();
	}

	/**
	 * Writes the server configuration record. Its serviceStartTime is read from the clock at the
	 * moment this runs.
	 */
	@Override
	public void getSummaryKpiStart() {
		getServerInfo();
	}
	
	/**
	 * Writes one log line per row. Each row becomes a category on the same LoggingKPI through
	 * updateCategory, and the whole object is serialized after each row, so all lines from one
	 * call share a uid. Example: three firmware rows give three lines; an empty list writes
	 * nothing.
	 */
	private void writeKpiSummary(KpiLabel label, List<Map> resultList) {
		LoggingKPI loggingKPI = new LoggingKPI();
		
		Gson gson = new Gson();
		
		for(Map map : resultList) {
			loggingKPI.updateCategory(makeCategoryKPI(loggingKPI, label, map));	
			
			kpiLogger.info(gson.toJson(loggingKPI).toString());
		}
	}
	
	/**
	 * Single-map variant: one category and one log line, built on a new LoggingKPI for each call.
	 */
	private void writeKpiSummary(KpiLabel label, Map map) {
		LoggingKPI loggingKPI = new LoggingKPI();
		
		Gson gson = new Gson();
		
		loggingKPI.updateCategory(makeCategoryKPI(loggingKPI, label, map));	
			
		kpiLogger.info(gson.toJson(loggingKPI).toString());
		
	}
    
    /**
     * The uid is copied from the owning LoggingKPI so that a category links back to the record it
     * is logged in. Every caller in this class builds its categories through here or with the same
     * SUM and View values.
     */
    private CategoryKPI makeCategoryKPI(LoggingKPI loggingKPI, KpiLabel label, Map value) {
    	CategoryKPI categoryKPI = new CategoryKPI(); 
		categoryKPI.setType("SUM"); 
		categoryKPI.setAction("View"); 
		categoryKPI.setLabel(label);
		categoryKPI.setValue(value);
		categoryKPI.setUid(loggingKPI.getUid());
		
		return categoryKPI;
	}
    
    /**
     * Per-firmware-version device counts come from SoftwareDao. On SQLException the list stays
     * null and nothing is written.
     */
    private void getDeviceCountByFirmwareVersion() {
		SoftwareDao dao = new SoftwareDao();
		
		List<Map> resultList = null;

		try {
			resultList = dao.getDeviceCountByFirmwareVersion();
		} catch (SQLException e) {
			logger.error(e);
		} 
		
		if(resultList == null) return;
		
		writeKpiSummary(KpiLabel.LABEL_FIRMWARE_DEVICE_COUNT, resultList);

	}
    
	/**
	 * Reads server settings from CommonConfig and the JVM, plus the insight-server flag from its
	 * DAO, into one map for a single record. All reads share one try block, so a failure partway
	 * leaves that value and every later one at its initial empty string or false.
	 */
	private void getServerInfo() {

		String serverVersion = "";
		String dbVendor = "";
		String cacheType = "";
		String os = "";
		String serviceStartTime = "";
		Boolean useProservice = false;
		Boolean useClustering = false;
		Boolean useAuthServer = false;
		Boolean useInsightServer = false;
		
		try {
			serverVersion = CommonConfig.get("wsrm.premiumVersion");
			dbVendor = CommonConfig.get("wsrm.dbVendor");
			cacheType = CommonConfig.get("cache.type");
			os = System.getProperty("os.name");
			// checkBooleanValue turns the configured strings into Booleans for the three feature
			// flags.
			useProservice = StrUtils.checkBooleanValue(CommonConfig.get("e2e.enable"));
			useClustering = StrUtils.checkBooleanValue(CommonConfig.get("multiple.server.enable"));
			useAuthServer = StrUtils.checkBooleanValue(CommonConfig.get("auth.server.use"));
			
			InsightServerDao insightServerDao = new InsightServerDao();
			InsightServerEntity insightServerEntity = insightServerDao.getInsightServerInfo();
			// With no insight-server entity the flag stays false. Otherwise the entity's Boolean
			// is turned into text and back through checkBooleanValue.
			if(null != insightServerEntity) {
				useInsightServer = StrUtils.checkBooleanValue(insightServerEntity.isUse_server().toString());
			}
			
			
		}catch(Exception e) {
			logger.error(e);
		}
		
		// The pattern gives local time to the second with a numeric zone offset such as +0000 and
		// no milliseconds. This runs outside the try, so the timestamp is written even when the
		// configuration reads fail.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		Calendar c = Calendar.getInstance();
		serviceStartTime = sdf.format(c.getTime());
		
		Map map = new HashMap();
		map.put("serverVersion", serverVersion);
		map.put("dbVendor", dbVendor);
		map.put("cacheType", cacheType);
		map.put("serviceStartTime", serviceStartTime);
		map.put("useProservice", useProservice);
		map.put("useClustering", useClustering);
		map.put("useAuthServer", useAuthServer);
		map.put("useInsightServer", useInsightServer);
		map.put("os", os);
		
		writeKpiSummary(KpiLabel.LABEL_SUMMARY_SERVER_INFO, map);
	}
	
	/**
	 * Each per-organization row from the device group manager becomes its own log line. A failed
	 * query writes nothing.
	 */
	private void getDeviceCountByOrganization() {
		DeviceGroupInfo dao = DeviceGroupInfoImpl.getInstance();
		
		List<Map> resultList = null;

		try {
			resultList = dao.getDeviceCountByOrganization();
		} catch (SQLException e) {
			logger.error(e);
		} 
		
		if(resultList == null) return;
		
		writeKpiSummary(KpiLabel.LABEL_ORGANIZATION_DEVICE_COUNT, resultList);

	}
	
	/**
	 * Same pattern for users per organization, taken from the user group manager.
	 */
	private void getUserCountByOrganization() {
		UserGroupInfo dao = UserGroupInfoImpl.getInstance();
		
		List<Map> resultList = null;

		try {
			resultList = dao.getUserCountByOrganization();
		} catch (SQLException e) {
			logger.error(e);
		} 
		
		if(resultList == null) return;
		
		writeKpiSummary(KpiLabel.LABEL_ORGANIZATION_USER_COUNT, resultList);

	}
	
	
	/**
	 * The schedule admin manager supplies both the device counts and the content counts per
	 * schedule. They come from two separate queries and are written as two separate record
	 * batches.
	 */
	private void getDeviceCountBySchedule() {
		ScheduleAdminInfo dao = ScheduleAdminInfoImpl.getInstance();
		
		List<Map> resultList = null;

		try {
			resultList = dao.getDeviceCountBySchedule();
		} catch (SQLException e) {
			logger.error(e);
		} 
		
		if(resultList == null) return;
		
		writeKpiSummary(KpiLabel.LABEL_SCHEDULE_DEVICE_COUNT, resultList);

	}
	
	private void getContentCountBySchedule() {
		ScheduleAdminInfo dao = ScheduleAdminInfoImpl.getInstance();
		
		List<Map> resultList = null;

		try {
			resultList = dao.getContentCountBySchedule();
		} catch (SQLException e) {
			logger.error(e);
		} 
		
		if(resultList == null) return;
		
		writeKpiSummary(KpiLabel.LABEL_SCHEDULE_CONTENT_COUNT, resultList);

	}
	
	/**
	 * A new PlaylistDao is created on each call here and in the next method, as ContentDao is
	 * elsewhere, instead of using a singleton manager.
	 */
	private void getContentCountByPlaylist() {
		PlaylistDao dao = new PlaylistDao();
		
		List<Map> resultList = null;

		try {
			resultList = dao.getContentCountByPlaylist();
		} catch (SQLException e) {
			logger.error(e);
		} 
		
		if(resultList == null) return;
		
		writeKpiSummary(KpiLabel.LABEL_PLAYLIST_CONTENT_COUNT, resultList);

	}
	
	/**
	 * Per-playlist content-type counts. A null result from a failed query skips the write.
	 */
	private void getContentTypeCountByPlaylist() {
		PlaylistDao dao = new PlaylistDao();
		
		List<Map> resultList = null;

		try {
			resultList = dao.getContentTypeCountByPlaylist();
		} catch (SQLException e) {
			logger.error(e);
		} 
		
		if(resultList == null) return;
		
		writeKpiSummary(KpiLabel.LABEL_PLAYLIST_CONTENT_TYPE_COUNT, resultList);

	}
	
	/**
	 * Device counts grouped by device type, one log line per returned row.
	 */
	private void getDeviceCountByDeviceType() {
		DeviceInfo dao = DeviceInfoImpl.getInstance();
		
		List<Map> resultList = null;

		try {
			resultList = dao.getDeviceCountByDeviceType();
		} catch (SQLException e) {
			logger.error(e);
		} 
		
		if(resultList == null) return;
		
		writeKpiSummary(KpiLabel.LABEL_DEVICE_TYPE_DEVICE_COUNT, resultList);

	}
	
	/**
	 * ContentDao gives content counts by type here and by resolution in the next method. They are
	 * written as two separate record batches under different labels.
	 */
	private void getContentCountByContentType() {
		ContentDao dao = new ContentDao();
		
		List<Map> resultList = null;

		try {
			resultList = dao.getContentCountByContentType();
		} catch (SQLException e) {
			logger.error(e);
		} 
		
		if(resultList == null) return;
		
		writeKpiSummary(KpiLabel.LABEL_CONTENT_TYPE_CONTENT_COUNT, resultList);

	}
	
	private void getContentCountByContentResolution() {
		ContentDao dao = new ContentDao();
		
		List<Map> resultList = null;

		try {
			resultList = dao.getContentCountByContentResolution();
		} catch (SQLException e) {
			logger.error(e);
		} 
		
		if(resultList == null) return;
		
		writeKpiSummary(KpiLabel.LABEL_CONTENT_RESOLUTION_CONTENT_COUNT, resultList);

	}
	
	/**
	 * Playlist counts by playlist type come from PlaylistInfo rather than PlaylistDao.
	 */
	private void getPlaylistCountByPlaylistType() {
		PlaylistInfo dao = PlaylistInfoImpl.getInstance();
		
		List<Map> resultList = null;

		try {
			resultList = dao.getPlaylistCountByPlaylistType();
		} catch (SQLException e) {
			logger.error(e);
		} 
		
		if(resultList == null) return;
		
		writeKpiSummary(KpiLabel.LABEL_PLAYLIST_TYPE_PLAYLIST_COUNT, resultList);

	}
	
	/**
	 * The schedule-type label is filled from ScheduleInfo.getProgramCountByProgramType.
	 */
	private void getScheduleCountByScheduleType() {
		ScheduleInfo dao = ScheduleInfoImpl.getInstance();
		
		List<Map> resultList = null;

		try {
			resultList = dao.getProgramCountByProgramType();
		} catch (SQLException e) {
			logger.error(e);
		} 
		
		if(resultList == null) return;
		
		writeKpiSummary(KpiLabel.LABEL_SCHEDULE_TYPE_SCHEDULE_COUNT, resultList);

	}
	
	/**
	 * Builds one map of tag totals. The total comes from getTagCount, and the other four come from
	 * TagInfo counters, each given tagId -1. The calls run in order inside one try, so if one
	 * throws, it and the later counts stay 0 while earlier ones keep their values. getTagCount
	 * catches its own exceptions.
	 */
	private void getTagCountByMappingType() {
		TagInfo tagDao	= TagInfoImpl.getInstance();
		
		int tagId = -1;
		Map map = new HashMap();
		
		long totalTagCount = 0;
		long contentTagCount = 0;
		long deviceTagMappingCount = 0;
		long contentTagMappingCount = 0;
		long playlistTagMappingCount = 0;
		
		try {
			totalTagCount = getTagCount();
			contentTagCount = tagDao.getContentTagCnt(tagId);
			deviceTagMappingCount = tagDao.getDeviceTagMappingCnt(tagId);
			contentTagMappingCount = tagDao.getContentTagMappingCnt(tagId);
			playlistTagMappingCount = tagDao.getPlaylistTagMappingCnt(tagId);
		} catch (Exception e) {
			logger.error(e);
		}
		
		map.put("total_tag_count", totalTagCount);
		map.put("content_tag_count", contentTagCount);
		map.put("device_tag_mapping_count", deviceTagMappingCount);
		map.put("content_tag_mapping_count", contentTagMappingCount);
		map.put("playlist_tag_mapping_count", playlistTagMappingCount);
		
		if(map == null) return;
		
		writeKpiSummary(KpiLabel.LABEL_MAPPING_TYPE_TAG_COUNT, map);

	}
	
	/**
	 * Collects group totals for eight areas into one record. As with the tag counts, the calls
	 * share one try, so a failure leaves that total and all following ones at 0.
	 */
	private void getGroupCountByMenu() {
		ContentInfo cinfo = ContentInfoImpl.getInstance();
		PlaylistInfo pinfo = PlaylistInfoImpl.getInstance();
        RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
        ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
        MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();
        EventScheduleGroupInfo eventScheduleGroupInfo = EventScheduleGroupInfoImpl.getInstance();
        DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		
		Map map = new HashMap();
		
		long contentGroup = 0;
		long playlistGroup = 0;
		long rulesetGroup = 0;
		long contentScheduleGroup = 0;
		long messageScheduleGroup = 0;
		long eventScheduleGroup = 0;
		long deviceGroup = 0;
		long userGroup = 0;
		
		
		try {
			contentGroup = cinfo.getContentGroupTotalCount();
			playlistGroup = pinfo.getPlaylistGroupTotalCount();
			// The ruleset total comes back as a number object and is narrowed with intValue before
			// being widened to long.
			rulesetGroup = rulesetInfo.getRulesetGroupTotalCount().intValue();
			contentScheduleGroup = programGroupInfo.getProgramGroupTotalCount();
			messageScheduleGroup = messageGroupInfo.getMessageScheduleGroupTotalCount();
			eventScheduleGroup = eventScheduleGroupInfo.getEventScheduleGroupTotalCount();
			deviceGroup = deviceGroupInfo.getDeviceGroupTotalCount();
			userGroup = userGroupInfo.getUserGroupTotalCount();
		} catch (Exception e) {
			logger.error(e);
		}
		
		map.put("contentGroup", contentGroup);
		map.put("playlistGroup", playlistGroup);
		map.put("rulesetGroup", rulesetGroup);
		map.put("contentScheduleGroup", contentScheduleGroup);
		map.put("messageScheduleGroup", messageScheduleGroup);
		map.put("eventScheduleGroup", eventScheduleGroup);
		map.put("deviceGroup", deviceGroup);
		map.put("userGroup", userGroup);
		
		if(map == null) return;
		
		writeKpiSummary(KpiLabel.LABEL_MENU_GROUP_COUNT, map);

	}
	
	/**
	 * Writes two file counts in one record: a null filter for the overall count and the AISR
	 * filter for the second. If the first call throws, both stay 0; if only the second throws, the
	 * first keeps its value.
	 */
	private void getContentFileCount() {
		ContentInfo cinfo = ContentInfoImpl.getInstance();
		
		Map resultMap = new HashMap();
		
		int contentFileCount = 0;
		int aisrContentFileCount = 0;
		
		try {
			contentFileCount = cinfo.getContentFileCount(null);
			aisrContentFileCount = cinfo.getContentFileCount("AISR");	
		} catch (SQLException e) {
			logger.error(e);
		}
		
		resultMap.put("content_file_count", contentFileCount);
		resultMap.put("aisr_content_file_count", aisrContentFileCount);
		
		writeKpiSummary(KpiLabel.LABEL_CONTENT_FILE_COUNT, resultMap);
	}

}
