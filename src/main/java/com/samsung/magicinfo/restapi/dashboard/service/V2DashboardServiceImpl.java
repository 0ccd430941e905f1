/*
 * Builds the data behind the dashboard REST endpoints: the user's widget list and order, notices
 * and synced update notices, storage and license summaries, device connection and health
 * statistics, external server status, and content, playlist, ruleset and schedule counts. Almost
 * every method starts from the logged-in user returned by SecurityUtils.getUserContainer() and
 * then queries singleton managers or freshly created DAOs, copying the results into response
 * resources. The update sync writes each item's image data as a text file under
 * CONTENTS_HOME/updates, and the notice readers load it back with readDataUriData; both go through
 * resolveInsideDir. Several summary methods reuse narrower ones; for example getDeviceSummaryInfo
 * calls getDeviceConnectingInfo and getDeviceErrorWarning, so their organization filters and
 * permission checks carry through.
 */
package com.samsung.magicinfo.restapi.dashboard.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.dashboard.dao.DashboardDao;
import com.samsung.magicinfo.framework.dashboard.entity.UserDashboardEntity;
import com.samsung.magicinfo.framework.dashboard.manager.DashboardManager;
import com.samsung.magicinfo.framework.dashboard.manager.DashboardManagerImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManager;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManagerImpl;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.framework.edge.db.EdgeServerDao;
import com.samsung.magicinfo.framework.monitoring.entity.DashboardEntity;
import com.samsung.magicinfo.framework.monitoring.entity.DeviceErrorWarningStaticEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.notice.dao.NoticeDao;
import com.samsung.magicinfo.framework.notice.entity.ImageEntity;
import com.samsung.magicinfo.framework.notice.entity.MagicInfoUpdatesEntity;
import com.samsung.magicinfo.framework.notice.entity.NoticeEntity;
import com.samsung.magicinfo.framework.notice.entity.ViewBoxEntity;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.ruleset.entity.SelectConditionRuleset;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.security.dao.SecurityDao;
import com.samsung.magicinfo.framework.setup.dao.InsightServerDao;
import com.samsung.magicinfo.framework.setup.dao.SlmLicenseDao;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerEntity;
import com.samsung.magicinfo.framework.setup.entity.InsightServerEntity;
import com.samsung.magicinfo.framework.setup.entity.RmServerEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseEntity;
import com.samsung.magicinfo.framework.setup.manager.DatalinkServerImpl;
import com.samsung.magicinfo.framework.setup.manager.RmServerImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.custom.domain.notice.NoticeIF;
import com.samsung.magicinfo.openapi.custom.domain.notice.NoticeImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;
import com.samsung.magicinfo.restapi.dashboard.model.V2ActiveWidgetResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2AddDashboardResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2BaseDashboard;
import com.samsung.magicinfo.restapi.dashboard.model.V2ConnectedDevicesResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DashboardDeviceStatusResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DashboardListResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DashboardNoticeDataResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DashboardStorageInfoResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DeleteDashboardResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DeviceCategoryErrorWarningResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DeviceHealthByDateResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DeviceHealthResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DeviceSummaryResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2EnvironmentNoticeResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2EnvironmentPriorityResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2GetDeviceConnectResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2GetDeviceDayConnectResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2ListDashboardLoginInfoResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2ListDashboardNoticeInfoResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2MagicInfoUpdatesResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2NoticeResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2OrderedDashboardResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2ServerListResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2ServerListinfo;
import com.samsung.magicinfo.restapi.dashboard.model.V2SoftwareDeployInfo;
import com.samsung.magicinfo.restapi.dashboard.model.V2UnapprovedResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceStatusResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTypeResource;
import com.samsung.magicinfo.restapi.device.service.V2DeviceService;
import com.samsung.magicinfo.restapi.edge.model.EdgeServer;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManager;
import com.samsung.magicinfo.restapi.user.model.V2DashboardUserInfoResource;
import com.samsung.magicinfo.restapi.user.service.V2UserService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.ftpserver.db.DownloadInfoImpl;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2DashboardService")
@Transactional
public class V2DashboardServiceImpl implements V2DashboardService {
	/**
	 * Shared logger for every method here; most catch blocks log through it and then either set a
	 * "Fail" status or rethrow a RestServiceException.
	 */
	protected Logger logger = LoggingManagerV2.getLogger(V2DashboardServiceImpl.class);

    /**
     * Used only by listDashboardLoginInfo to decrypt the stored user name before it is returned.
     */
    @Autowired
    private PIIDataManager piiDataManager;
	
	/**
	 * Supplies the device type list of the current user; the per-type connection and health
	 * breakdowns iterate over its entries.
	 */
	@Autowired
	private V2DeviceService v2DeviceService;

	/**
	 * Widget names as stored per user. The same literal strings are hard-coded in
	 * updateDashboardPriority and getAvailableDashboardList, so a renamed widget must be changed
	 * in those literals as well as here.
	 */
	public static final String DASHBOARD_NAME = "dashboardName";

	public static final String PRIORITY = "priority";

	public static final String SIGN_DASHBOARD = "signInfoDashboard";

	public static final String NOTICE_DASHBOARD = "noticeInfoDashboard";

	public static final String STORAGE_DASHBOARD = "storageInfoDashboard";

	public static final String CONTENT_DASHBOARD = "contentInfoDashboard";

	public static final String PLAYLIST_DASHBOARD = "playlistInfoDashboard";

	public static final String SCHEDULE_DASHBOARD = "scheduleInfoDashboard";

	public static final String DEVICE_DASHBOARD = "deviceInfoDashboard";

	public static final String USER_DASHBOARD = "userInfoDashboard";

	public static final String DN_SERVER_DASHBOARD = "downloadServerDashboard";

	public static final String RM_SERVER_DASHBOARD = "rmServerDashboard";

	public static final String DL_SERVER_DASHBOARD = "datalinkServerDashboard";

	public static final String DEVICE_WARMING_DASHBOARD = "deviceErrorWarning";

	public static final String DEVICE_CONNET_DASHBOARD = "deviceConnect";

	public static final String DEVICE_Day_DASHBOARD = "deviceDayConnect";

	public static final String SOFTWARE_DEPLOY_STATUS_DASHBOARD = "softwareDeployStatus";

	/**
	 * Keys for the storage summary map; listDashboardStorageInfo fills typed resources instead, so
	 * these only name the fields.
	 */
	public static final String ROOT_PATH = "rootPath";

	public static final String FREE_SIZE = "freeSize";

	public static final String USED_SIZE = "usedSize";

	public static final String TOTAL_SIZE = "totalSize";

	public static final String PERCENT = "percent";

	public static final String STORAGE_LIST = "storageList";

	public static final String GIGA_BYTE = "GB";

	/**
	 * Keys for the notice list map and its paging totals.
	 */
	public static final String NOTICE_START_ID = "1";

	public static final String TOTAL_RECORD = "totalRecord";

	public static final String NOTICE_TITLE = "noticeTitle";

	public static final String NOTICE_ID = "noticeId";

	public static final String NOTICE_USER_ID = "noticeUserId";

	public static final String NOTICE_WRITE_DATE = "noticeWriteDate";

	public static final String NOTICE_IMPORTANT = "noticeImportant";

	public static final String NOTICE_LIST = "noticeList";

	public static final String NOTICE = "notice";

	public static final String START_DATE = "startDate";

	public static final String END_DATE = "endDate";

	/**
	 * Joined with DATE_FORMAT_HH_MM_SS into "yyyy-MM-dd HH-mm-ss"; the time part uses dashes, so
	 * the suffixes appended in createNoticeInfo must use dashes too or parsing fails.
	 */
	public static final String DATE_FORMAT_YY_MM_DD = "yyyy-MM-dd";

	public static final String USER_ID = "userId";

	public static final String USER_NAME = "userName";

	public static final String ROLE = "role";

	public static final String LAST_SIGN_IN = "lastSignIn";

	public static final String DESC = "desc";

	public static final String REG_DATE = "reg_date";

	public static final String SORT = "sort";

	public static final String ORDER = "order";

	public static final String START_INDEX = "startIndex";

	public static final String RESULTS = "results";

	/**
	 * Keys of each license map built by listLicense; CHARGED, FREE_OF_CHARGED and FREE are the
	 * values chosen from the license type code.
	 */
	public static final String LICENSE_KEY = "licenseKey";
	public static final String PRODUCT_CODE = "productCode";
	public static final String LICENSE_TYPE = "licenseType";
	public static final String CHARGED = "charged";
	public static final String FREE_OF_CHARGED = "freeOfCharged";
	public static final String FREE = "free";
	public static final String MAX_CLIENTS = "maxClients";
	public static final String LICENSE_LIST = "licenseList";

	/**
	 * Time half of the combined date pattern, with dashes instead of colons.
	 */
	public static final String DATE_FORMAT_HH_MM_SS = "HH-mm-ss";

	/**
	 * Values of the notice mode chosen in listEditNoticeInfo: WRITE lets the caller edit, VIEW is
	 * read-only.
	 */
	public static final String MODE = "mode";
	public static final String WRITE = "write";
	public static final String VIEW = "view";

	/**
	 * Resource type labels put on each V2DashboardListResource so a client can tell the content,
	 * playlist, ruleset and schedule counts apart; CONTENT is also the content_type filter value.
	 */
	private static final String CONTENT = "CONTENT";
	private static final String PLAYLIST = "PLAYLIST";
	private static final String RULESET = "RULESET";
	private static final String SCHEDULE = "SCHEDULE";
	
	/**
	 * Widget ids of the four widgets that can be toggled through the widget status methods. Ids 3,
	 * 8 and 15 match the numeric suffixes written for the storage, user and software deploy
	 * widgets in updateDashboardPriority; id 16 appears only in the widget status methods.
	 */
	private final Integer storageInfoDashboard = 3;
	private final Integer userInfoDashboard = 8;
	private final Integer softwareDeployStatus = 15;
	private final Integer externalServersInfoDashboard = 16;

	/**
	 * Provides the unapproved user count that getUnapprovedResources reports under the id "user".
	 */
	@Autowired
    private V2UserService v2UserService;

	/**
	 * Get DashboardWidget list by user ID
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ResponseBody listDashboardInfo() {
		// Returns a map from each widget name the user has to true; the LinkedHashMap keeps the
		// order that getDashboard returned.
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();

		try {

			// Reads the user's widget rows; any exception from here on is caught below rather than
			// thrown.
			List<UserDashboardEntity> list = dashboardInfo.getDashboard(userId);

			for (UserDashboardEntity entity : list) {
				data.put(entity.getDashboard_name(), true);
			}

			responseBody.setItems(data);
			responseBody.setStatus("Success");
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}
		return responseBody;
	}

	/**
	 * add DashboardWidget
	 * 
	 * @param dashboardName
	 * @return
	 * @throws SQLException
	 * @throws Exception
	 */
	@Override
	public V2AddDashboardResource addDashboard(String dashboardName) throws SQLException, Exception {

		// Resolves the widget name to its id and adds it for the current user; the manager returns
		// the priority given to the new widget.
		V2AddDashboardResource resource = new V2AddDashboardResource();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();
		int id = dashboardInfo.getDashboardWidgetId(dashboardName);
		int priority = dashboardInfo.addDashboardWidget(userId, id);

		// A priority of zero or less is taken as a failed insert and reported as
		// INTERNAL_SERVER_ERROR_DASHBOARD_WRONG_PRIORITY instead of returning a resource.
		if (priority > 0) {
			resource.setDashboardName(dashboardName);
			resource.setPriority(priority);
			return resource;

		} else {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_DASHBOARD_WRONG_PRIORITY);
		}

	}

	/**
	 * delete DashboardWidget
	 * 
	 * @param dashboardName
	 * @return
	 * @throws SQLException
	 */
	@Override
	public V2DeleteDashboardResource deleteDashboard(String dashboardName) throws SQLException {

		// Removes the named widget for the current user; the response only echoes the user id and
		// widget name and does not report whether any row was removed.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();
		dashboardInfo.removeDashboardWidget(userId, dashboardName);

		V2DeleteDashboardResource resource = new V2DeleteDashboardResource();
		resource.setUserId(userId);
		resource.setDashboardName(dashboardName);

		return resource;
	}

	/**
	 * Modify DashboardWidget priority
	 * 
	 * @param resource
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<V2OrderedDashboardResource> updateDashboardPriority(V2EnvironmentPriorityResource resource)
			throws Exception {

		// Rebuilds the priority of every widget from the request and persists all of them in one
		// call to the manager.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();

		List<V2OrderedDashboardResource> dashboards = new ArrayList<>();
		V2OrderedDashboardResource orderdashboard;

		List<UserDashboardEntity> dashboardLists = new ArrayList<UserDashboardEntity>();
		UserDashboardEntity entity;
		String[] dashboard;
		// Each widget with a priority is encoded as "name:priority:id," and the string is split
		// again below. For example signInfoDashboard with priority 2 gives
		// "signInfoDashboard:2:1,".
		String combineData = "";

		// Only positive priorities are included, so a widget sent with 0 or a negative value is
		// left out of the update and out of the returned list.
		if (resource.getSignInfoDashboard() > 0) {
			combineData += "signInfoDashboard:" + resource.getSignInfoDashboard() + ":1,";
		}
		if (resource.getNoticeInfoDashboard() > 0) {
			combineData += "noticeInfoDashboard:" + resource.getNoticeInfoDashboard() + ":2,";
		}
		if (resource.getStorageInfoDashboard() > 0) {
			combineData += "storageInfoDashboard:" + resource.getStorageInfoDashboard() + ":3,";
		}
		if (resource.getContentInfoDashboard() > 0) {
			combineData += "contentInfoDashboard:" + resource.getContentInfoDashboard() + ":4,";
		}
		if (resource.getPlaylistInfoDashboard() > 0) {
			combineData += "playlistInfoDashboard:" + resource.getPlaylistInfoDashboard() + ":5,";
		}
		if (resource.getScheduleInfoDashboard() > 0) {
			combineData += "scheduleInfoDashboard:" + resource.getScheduleInfoDashboard() + ":6,";
		}
		if (resource.getDeviceInfoDashboard() > 0) {
			combineData += "deviceInfoDashboard:" + resource.getDeviceInfoDashboard() + ":7,";
		}
		if (resource.getUserInfoDashboard() > 0) {
			combineData += "userInfoDashboard:" + resource.getUserInfoDashboard() + ":8,";
		}
		if (resource.getDownloadServerDashboard() > 0) {
			combineData += "downloadServerDashboard:" + resource.getDownloadServerDashboard() + ":9,";
		}
		if (resource.getRmServerDashboard() > 0) {
			combineData += "rmServerDashboard:" + resource.getRmServerDashboard() + ":10,";
		}
		if (resource.getDatalinkServerDashboard() > 0) {
			combineData += "datalinkServerDashboard:" + resource.getDatalinkServerDashboard() + ":11,";
		}
		if (resource.getDeviceConnect() > 0) {
			combineData += "deviceConnect:" + resource.getDeviceConnect() + ":12,";
		}
		if (resource.getDeviceDayConnect() > 0) {
			combineData += "deviceDayConnect:" + resource.getDeviceDayConnect() + ":13,";
		}
		if (resource.getDeviceErrorWarning() > 0) {
			combineData += "deviceErrorWarning:" + resource.getDeviceErrorWarning() + ":14,";
		}
		if (resource.getSoftwareDeployStatus() > 0) {
			combineData += "softwareDeployStatus:" + resource.getSoftwareDeployStatus() + ":15,";
		}

		// The trailing comma leaves no empty last element because String.split drops trailing
		// empty strings. When no widget has a priority, combineData is "" and split gives one
		// empty element, which fails the length check below, so an empty list is persisted and
		// returned.
		String[] dashboardList = combineData.split(",");

		for (String dashboardTemp : dashboardList) {
			// The limit of 3 keeps the name, priority and id as separate parts; an element without
			// exactly three parts is skipped.
			dashboard = dashboardTemp.split(":", 3);

			if (dashboard.length == 3) {

				entity = new UserDashboardEntity();
				entity.setDashboard_name(dashboard[0]);
				// The priority text came from an int getter, so Integer.valueOf parses it back
				// without error.
				entity.setPriority(Integer.valueOf(dashboard[1]));
				entity.setUser_id(userId);
				dashboardLists.add(entity);

				orderdashboard = new V2OrderedDashboardResource();
				orderdashboard.setDashboardName(dashboard[0]);
				orderdashboard.setPriority(Integer.valueOf(dashboard[1]));
				// The id is the fixed number written in the suffix above, not read from the
				// database; it must stay in step with the widget ids stored for each name.
				orderdashboard.setDashboardId(Integer.valueOf(dashboard[2]));
				orderdashboard.setUserId(userId);

				dashboards.add(orderdashboard);

			}
		}
		// Persisted after the loop so every widget's new priority is written together; the
		// returned list is in the fixed order of the checks above, not sorted by priority.
		dashboardInfo.updateDashboardPriority(dashboardLists);
		return dashboards;
	}

	/**
	 * Get main server's StorageInfo
	 */
	@Override
	public List<V2DashboardStorageInfoResource> listDashboardStorageInfo() {

		// Reports every file system root of the machine running this service, with sizes in whole
		// gigabytes and the used share in percent.
		V2DashboardStorageInfoResource storage;
		List<V2DashboardStorageInfoResource> storageList = new ArrayList<V2DashboardStorageInfoResource>();
		// File.listRoots gives the platform roots, such as drive letters on Windows or "/" on
		// Unix.
		File[] roots = File.listRoots();

		for (int i = 0; roots != null && i < roots.length; i++) {

			long totalSizeLong = 0;
			long freeSizeLong = 0;
			long usedSizeLong = 0;
			String freeSize = "";
			String usedSize = "";
			String totalSize = "";
			String percent = "";

			// Roots that report a total size of 0, such as an empty drive, are skipped; this also
			// keeps the percent calculation from dividing by zero.
			if (roots[i].getTotalSpace() > 0) {
				storage = new V2DashboardStorageInfoResource();

				totalSizeLong = roots[i].getTotalSpace();
				freeSizeLong = roots[i].getFreeSpace();
				// Used space is derived as total minus free; getFreeSpace counts all unallocated
				// bytes.
				usedSizeLong = (totalSizeLong - freeSizeLong);
				freeSize = formatSizeGB(freeSizeLong);
				usedSize = formatSizeGB(usedSizeLong);
				totalSize = formatSizeGB(totalSizeLong);
				// Percent is truncated toward zero. For example 30 GiB used of 120 GiB gives 25,
				// and 99.9% gives 99.
				percent = String.valueOf((int) ((double) usedSizeLong / (double) totalSizeLong * 100));

				storage.setRootPath(roots[i].getPath());
				storage.setFreeSize(freeSize);
				storage.setUsedSize(usedSize);
				storage.setTotalSize(totalSize);
				storage.setPercent(percent);

				storageList.add(storage);
			}
		}

		return storageList;
	}

	/**
	 * Converts a byte count to whole gibibytes with the "GB" suffix, truncating. Only Long and
	 * Integer inputs are read; any other object keeps bytes at -1, which divides to 0 and yields
	 * "0GB".
	 */
	public static String formatSizeGB(Object obj) {
		long bytes = -1;
		if (obj instanceof Long) {
			bytes = ((Long) obj).longValue();
		} else if (obj instanceof Integer) {
			bytes = ((Integer) obj).intValue();
		}
		// 1024 * 1024 * 1024 = 1,073,741,824 fits in an int, and the division is long. For example
		// 5,368,709,120 bytes gives 5, while 1,073,741,823 bytes gives 0.
		long gbytes = bytes / (1024 * 1024 * 1024);
		return gbytes + GIGA_BYTE; // unit = G Byte
	}

	/**
	 * Get dashboard Notice Info
	 */
	@Override
	public V2ListDashboardNoticeInfoResource listDashboardNoticeInfo(V2ListQueryFilter filter) throws Exception {
		// Returns one page of notices visible to the current user plus the total count used for
		// paging; notices that came from the update feed also carry their text, image and link.
		V2ListDashboardNoticeInfoResource resource = new V2ListDashboardNoticeInfoResource();
		List<V2DashboardNoticeDataResource> dataList = new ArrayList<>();
		V2DashboardNoticeDataResource noticeData;

		NoticeIF noticeImp = NoticeImpl.getInstance();
		UserInfo userInfo = UserInfoImpl.getInstance();
		UserContainer userContainer = SecurityUtils.getUserContainer();
	    String userId = userContainer.getUser().getUser_id();
		NoticeDao noticeDao = new NoticeDao();

		List<NoticeEntity> noticeResult = null;
		// startIndex and pageSize come straight from the filter and are passed to the notice
		// manager unchanged.
		noticeResult = noticeImp.getPagedNoticeList(userId, filter.getStartIndex(), filter.getPageSize());

		Long rootGroupId = userInfo.getRootGroupIdByUserId(userId);
		User user = userInfo.getUserByUserId(userId);

		int total_record = 0;
		// The total is counted over all notices when the user's root group id is 0 or the user is
		// flagged by isMu(); otherwise it is counted only within the user's group scope.
		if (0 == rootGroupId || user.isMu()) {
			total_record = noticeDao.getNoticeListTotalRecordScopeAll(userId);
		} else {
			total_record = noticeDao.getNoticeListTotalRecordScopeGroup(userId);
		}
		resource.setTotalRecord(total_record);

		for (NoticeEntity notice : noticeResult) {
			noticeData = new V2DashboardNoticeDataResource();
			noticeData.setNoticeTitle(notice.getNotice_title());
			noticeData.setNoticeId(notice.getNotice_id());
			noticeData.setNoticeUserId(notice.getUser_id());
			// The write date is turned into a display string by StrUtils.getDiffMin.
			noticeData.setNoticeWriteDate(StrUtils.getDiffMin(notice.getWrite_date()));
			noticeData.setNoticeImportant(notice.getPriority());
			noticeData.setNoticeContent(notice.getNotice_subject());
			// Notices flagged as updates have an update row, looked up by the notice id, that
			// holds the HTML text, the image view box and the link.
			if(notice.checkIs_update()) {
				MagicInfoUpdatesEntity magicInfoUpdates = noticeDao.getMagicInfoUpdateById(notice.getNotice_id());
				noticeData.setText(magicInfoUpdates.getText());

				ImageEntity image = new ImageEntity();
				ViewBoxEntity viewBox = new ViewBoxEntity();

				// The image data itself is not in the database; it is read from the file that the
				// update sync wrote for this update.
				image.setDataUri(readDataUriData(magicInfoUpdates.getUpdate_id(), magicInfoUpdates.getCategory()));
				viewBox.setY(magicInfoUpdates.getY());
				viewBox.setX(magicInfoUpdates.getX());
				viewBox.setWidth(magicInfoUpdates.getWidth());
				viewBox.setHeight(magicInfoUpdates.getHeight());
				image.setViewBox(viewBox);
				noticeData.setImage(image);

				noticeData.setUrl(magicInfoUpdates.getUrl());
			}
			dataList.add(noticeData);
		}

		resource.setNoticeList(dataList);
		return resource;
	}

	/**
	 * Loads the image data stored for an update from CONTENTS_HOME/updates, in the file named
	 * "<id>_<category>.txt".
	 */
	private String readDataUriData(int id, String category) throws IOException {
		String CONTENTS_HOME = null;
		try {
			// Forward slashes in the configured path are turned into the platform separator so the
			// path is built consistently on Windows too.
			CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar);
		} catch (ConfigException e) {
			logger.error("", e);
		}
		String fileName = id + "_"+ category + ".txt";
		File updatesDir = new File(CONTENTS_HOME + File.separatorChar + "updates");

		// The whole file is read into memory and decoded as UTF-8; a missing file ends in an
		// IOException that reaches the caller.
		return new String(Files.readAllBytes(resolveInsideDir(updatesDir, fileName).toPath()), "UTF-8");
	}

	/**
	 * Resolves fileName inside baseDir and throws an IOException when the canonical result lies
	 * outside it, for example when the name is "../x.txt".
	 */
	private static File resolveInsideDir(File baseDir, String fileName) throws IOException {
		File base = baseDir.getCanonicalFile();
		// Both paths are canonicalized first so "..", "." and symbolic links are resolved before
		// the comparison.
		File target = new File(base, fileName).getCanonicalFile();
		// Path.startsWith compares whole name elements, so "/data/updates2/x" does not count as
		// inside "/data/updates".
		if (!target.toPath().startsWith(base.toPath())) {
			throw new IOException("Invalid file name: " + fileName);
		}
		return target;
	}

	/**
	 * Builds the request token as a Base64 HMAC-SHA256 of the decimal lastSyncTime, the decimal
	 * currentTime and the version, concatenated without separators, keyed with the UTF-8 bytes of
	 * secret.
	 */
	private static String generateToken(String secret, long lastSyncTime, long currentTime, String version) throws Exception {
		// Create message
		String message = String.valueOf(lastSyncTime) + String.valueOf(currentTime) + version;

		// Mac.getInstance throws NoSuchAlgorithmException if the JCE provider lacks HmacSHA256;
		// that exception reaches the caller through the throws clause.
		Mac hmac = Mac.getInstance("HmacSHA256");
		SecretKeySpec secretKey = new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256");
		hmac.init(secretKey);

		byte[] hash = hmac.doFinal(message.getBytes("UTF-8"));

		// The 32-byte digest becomes a 44-character standard Base64 string, which goes into the
		// JSON payload as it is.
		return Base64.getEncoder().encodeToString(hash);
	}

	/**
	 * Fetches update items from the configured updates API and stores each one as an update row, a
	 * notice for the "notice" category, and an image data file. Every failure, including a non-200
	 * reply, is logged and swallowed, so callers never see an exception.
	 */
	@Override
	public void addMagicInfoUpdates(long lastSyncTime) {
		NoticeDao noticeDao = new NoticeDao();
		SecurityDao securityDao = new SecurityDao();

		try {
			String apiUrl = "";
			try {
				// A missing "updates.api" setting stops the sync quietly, before any network call.
				if (CommonConfig.get("updates.api") == null) {
					logger.error("Cannot Find Updates API");
					return;
				}
				apiUrl = CommonConfig.get("updates.api");
			} catch (ConfigException e) {
				logger.error("", e);
			}

			// currentTime is in epoch milliseconds and goes into both the token and the payload,
			// so the server can check them against each other.
			long currentTime = System.currentTimeMillis();
			String version = "";

			try {
				// A missing "openAPI.Version" setting also stops the sync, since the version is
				// part of the signed message.
				if (CommonConfig.get("openAPI.Version") == null) {
					logger.error("Cannot Find openApi version");
					return;
				}
				version = CommonConfig.get("openAPI.Version");
			} catch (ConfigException e) {
				logger.error("", e);
			}

			// The signing key comes from SecurityDao.getUpdatesKey().
			String token = generateToken(securityDao.getUpdatesKey(), lastSyncTime, currentTime, version);

			// The payload is built with String.format; the token is Base64 and the version comes
			// from configuration, and neither is escaped.
			String jsonPayload = String.format(
					"{\"lastSyncTime\": %d, \"currentTime\": %d , \"token\": \"%s\" , \"version\": \"%s\"}",
					lastSyncTime, currentTime, token, version
			);
			URL url = new URL(apiUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			// Connecting and reading each time out after 5000 ms, so an unreachable API ends the
			// sync within seconds instead of hanging.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setRequestProperty("Content-Type", "application/json");

			// Writing the body before getResponseCode matters: HttpURLConnection sends the request
			// when the response is first asked for.
			OutputStream os = conn.getOutputStream();
			os.write(jsonPayload.getBytes("UTF-8"));
			os.flush();
			os.close();

			int responseCode = conn.getResponseCode();
			// Only HTTP 200 is processed; any other code goes to the else branch below.
			if (responseCode == 200) {
				// The body is read with the platform default charset and its lines are joined
				// without line breaks before JSON parsing.
				BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				StringBuilder responseBuilder = new StringBuilder();
				String inputLine;
				while ((inputLine = in.readLine()) != null) {
					responseBuilder.append(inputLine);
				}
				in.close();

				// The response must be a JSON array of update objects; anything else throws a
				// JSONException that the outer catch logs.
				JSONArray jsonArray = new JSONArray(responseBuilder.toString());

                String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar);
				// All image data files go into the "updates" subfolder, the same folder
				// readDataUriData reads from.
				File targetDir = new File(CONTENTS_HOME + File.separator + "updates");

				// 하위 디렉토리까지 만들 수 있음 (mkdirs)
				try {
					// A directory that cannot be created is only logged to stderr; the loop still
					// runs and the file writes below then fail into the outer catch.
					if (!targetDir.exists()) {
						boolean created = targetDir.mkdirs();
						if (!created) {
							throw new IOException("Failed to create directory: " + targetDir.getAbsolutePath());
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Items are processed in array order. A failure in one item ends the whole loop,
				// so items after it are skipped until the next sync.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject noticeObject = jsonArray.getJSONObject(i);

					MagicInfoUpdatesEntity magicInfoUpdates = new MagicInfoUpdatesEntity();
					NoticeEntity notice = new NoticeEntity();

					// The id is read with getString and then parsed, so the feed must send it in a
					// form that Integer.parseInt accepts.
					magicInfoUpdates.setId(Integer.parseInt(noticeObject.getString("id")));
					MagicInfoUpdatesEntity oldMagicInfoUpdates = noticeDao.getMagicInfoUpdate(magicInfoUpdates.getId());

					// An update already stored under the same id is replaced: its row is deleted
					// and, for the "notice" category, its linked notice too, so a resent item
					// never shows twice.
					if(oldMagicInfoUpdates != null) {
						noticeDao.deleteUpdateByUpdateId(oldMagicInfoUpdates.getId());
						if("notice".equals(oldMagicInfoUpdates.getCategory())) {
							noticeDao.deleteNoticeByNoticeId(oldMagicInfoUpdates.getUpdate_id());
						}
					}

					magicInfoUpdates.setCategory(noticeObject.getString("category"));
					magicInfoUpdates.setUrl(noticeObject.getString("url"));
					magicInfoUpdates.setVersion(noticeObject.getString("version"));

					ImageEntity image = new ImageEntity();
					ViewBoxEntity viewBox = new ViewBoxEntity();

					// Each item must contain image.dataUri and image.viewbox with integer x, y,
					// height and width; a missing key throws and ends the loop.
					JSONObject imageObject = noticeObject.getJSONObject("image");
					image.setDataUri(imageObject.getString("dataUri"));

					JSONObject jsonViewBox = imageObject.getJSONObject("viewbox");
					viewBox.setX(jsonViewBox.getInt("x"));
					viewBox.setY(jsonViewBox.getInt("y"));
					viewBox.setHeight(jsonViewBox.getInt("height"));
					viewBox.setWidth(jsonViewBox.getInt("width"));

					// The text field arrives Base64-encoded and is decoded as UTF-8 HTML before it
					// is stored.
					String base64Text = noticeObject.getString("text");
					byte[] decodedBytes = Base64.getDecoder().decode(base64Text);
					String decodedHtml = new String(decodedBytes, "UTF-8");

					image.setViewBox(viewBox);
					magicInfoUpdates.setImage(image);
					magicInfoUpdates.setText(decodedHtml);
					magicInfoUpdates.setHeader(noticeObject.getString("header"));
					magicInfoUpdates.setDescription(noticeObject.getString("description"));

					// The feed sends times in epoch seconds, and Timestamp wants milliseconds; for
					// example 60 becomes 60,000 ms.
					magicInfoUpdates.setStart_date(new Timestamp(noticeObject.getLong("startDate") * 1000L));
					magicInfoUpdates.setEnd_date(new Timestamp(noticeObject.getLong("endDate") * 1000L));


					// Stays 0 for categories other than "notice", so those updates have no linked
					// notice row.
					int noticeId = 0;

					// Only "notice" items become notices. They are written with priority 0 (the
					// important level, as in createNoticeInfo), the author "admin" and the update
					// flag, which later stops users from editing or deleting them.
					if ("notice".equals(magicInfoUpdates.getCategory())) {
						notice.setNotice_subject(magicInfoUpdates.getDescription());
						notice.setPriority(0);
						notice.setNotice_title(magicInfoUpdates.getHeader());
						notice.setUser_id("admin");
						notice.setIs_update(true);
						notice.setStart_date(magicInfoUpdates.getStart_date());
						notice.setEnd_date(magicInfoUpdates.getEnd_date());

						noticeId = noticeDao.insertNotice(notice);
					}
					// update_id links the update row to the notice just inserted, or is 0 when
					// none was made.
					magicInfoUpdates.setUpdate_id(noticeId);

					// The insert returns the new row id, or -1 when nothing was stored; no data
					// file is written for -1.
					int id = noticeDao.insertMagicInfoUpdates(magicInfoUpdates);

					if(id != -1) {
						// The image data goes to "<id>_<category>.txt", the name pattern that
						// readDataUriData expects.
						String fileName = id + "_"+ magicInfoUpdates.getCategory() + ".txt";
						// Both id and category come from the remote response, so the path is
						// checked to stay inside the updates folder before writing.
						File targetFile = resolveInsideDir(targetDir, fileName);
						// try-with-resources closes the writer even if the write fails; FileWriter
						// uses the platform default charset.
						try (FileWriter writer = new FileWriter(targetFile)) {
							writer.write(image.getDataUri());
							logger.error("\u2714 File created at: " + targetFile.getAbsolutePath());
						}
					}

				}
				conn.disconnect();
			} else {
				// The exception raised for a non-200 reply is caught by the outer catch right
				// below, so it is only logged.
				throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
			}
		} catch (Exception e) {
			logger.error("", e);
		}

	}

	/**
	 * Get notice Info which is editable
	 */
	@Override
	public V2NoticeResource listEditNoticeInfo(String noticeId) throws Exception {
		// Returns one notice for the edit view together with the mode the caller may use.
		UserContainer userContainer = SecurityUtils.getUserContainer();
    	String userId = userContainer.getUser().getUser_id();
		V2NoticeResource resource = new V2NoticeResource();
		NoticeDao noticeDao = new NoticeDao();

		// The notice is looked up by the id string as passed in.
		NoticeEntity notice = noticeDao.getNoticeData(noticeId);
		// WRITE is granted only to the notice's author and never for notices from the update feed;
		// everyone else gets VIEW.
		if (notice.getUser_id().equals(userId) && !notice.checkIs_update()) {
			resource.setMode(WRITE);
		} else {
			resource.setMode(VIEW);
		}

		resource.setId(notice.getNotice_id());
		resource.setTitle(notice.getNotice_title());
		resource.setSubject(notice.getNotice_subject());
		resource.setPriority(notice.getPriority());
		// Start and end dates are returned as display strings from StrUtils.getDiffMin, not as
		// timestamps.
		resource.setStartDate(StrUtils.getDiffMin(notice.getStart_date()));
		resource.setEndDate(StrUtils.getDiffMin(notice.getEnd_date()));

		// For update notices the text, image data, view box and link are added from the update row
		// and the stored data file, as in listDashboardNoticeInfo.
		if(notice.checkIs_update()) {
			MagicInfoUpdatesEntity magicInfoUpdates = noticeDao.getMagicInfoUpdateById(notice.getNotice_id());
			resource.setText(magicInfoUpdates.getText());

			ImageEntity image = new ImageEntity();
			ViewBoxEntity viewBox = new ViewBoxEntity();

			image.setDataUri(readDataUriData(magicInfoUpdates.getUpdate_id(), magicInfoUpdates.getCategory()));
			viewBox.setY(magicInfoUpdates.getY());
			viewBox.setX(magicInfoUpdates.getX());
			viewBox.setWidth(magicInfoUpdates.getWidth());
			viewBox.setHeight(magicInfoUpdates.getHeight());
			image.setViewBox(viewBox);
			resource.setImage(image);

			resource.setUpdate(true);
			resource.setUrl(magicInfoUpdates.getUrl());
		}

		return resource;
	}

	/**
	 * Create or update notice
	 * 
	 * @param resource
	 * @param create
	 * @return Notice
	 * @throws Exception
	 */
	@Override
	public V2NoticeResource createNoticeInfo(V2EnvironmentNoticeResource resource, boolean create) throws Exception {
		// Creates a notice, or updates the one named by resource.getNoticeId() when create is
		// false, and returns it as re-read through listEditNoticeInfo.
		V2NoticeResource result = new V2NoticeResource();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		NoticeDao noticeDao = new NoticeDao();
		NoticeEntity notice = new NoticeEntity();

		// An update needs the existing id; a non-numeric id throws NumberFormatException before
		// anything is written.
		if (!create) {
			notice.setNotice_id(Integer.valueOf(resource.getNoticeId()));
		}

		// SimpleDateFormat is created per call because it is not thread-safe.
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_YY_MM_DD + " " + DATE_FORMAT_HH_MM_SS);
		// The end date gets the time 23-59-59 and the start date 00-00-00, so a notice covers its
		// whole first and last day. An input outside "yyyy-MM-dd" throws ParseException.
		Date enddate = dateFormat.parse(resource.getNoticeEndDate() + " 23-59-59");
		Date startdate = dateFormat.parse(resource.getNoticeStartDate() + " 00-00-00");
		long endTime = enddate.getTime();
		long startTime = startdate.getTime();

		notice.setNotice_title(resource.getNoticeTitle());
		notice.setNotice_subject(resource.getNoticeSubject());
		notice.setStart_date(new Timestamp(startTime));
		notice.setEnd_date(new Timestamp(endTime));
		// Priority 0 marks an important notice and 1 a normal one.
		if (resource.isImportant()) {
			notice.setPriority(0);
		} else {
			notice.setPriority(1);
		}

		// Every notice written here uses show range 0, no display limit, the caller as author, and
		// no update flag.
		notice.setShow_range(0);
		notice.setHas_limit(false);
		notice.setUser_id(userId);
		notice.setIs_update(false);

		int noticeId;
		// The id returned by the insert is copied back so the re-read below finds the new row.
		if (create) {
			noticeId = noticeDao.insertNotice(notice);
			notice.setNotice_id(noticeId);

		} else {
			noticeDao.updateNotice(notice);
		}

		// The result is read back from storage, so the mode is WRITE because the caller is now the
		// author of a notice without the update flag.
		result = listEditNoticeInfo(String.valueOf(notice.getNotice_id()));

		return result;
	}

	/**
	 * Delete notice Info
	 */
	@Override
	public V2NoticeResource deleteNoticeInfo(String noticeId) throws Exception {

		// Deletes one notice after checking that the caller may delete it.
		V2NoticeResource resource = new V2NoticeResource();

		UserContainer userContainer = SecurityUtils.getUserContainer();
		User user = userContainer.getUser();
		String userId = user.getUser_id();
		// deleteNoticeList takes an array of ids, so the single id is wrapped in a one-element
		// array.
		String[] arr_notice_id = new String[1];
		arr_notice_id[0] = noticeId;

		NoticeDao noticeDao = new NoticeDao();
		NoticeEntity noticeData = noticeDao.getNoticeData(noticeId);

		// Notices from the update feed can be deleted by no one, admins included.
		if(noticeData.checkIs_update()) {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
		}
		// Server administrators and administrators can delete any other notice without an author
		// check.
		if (RoleUtils.isServerAdminRole(user) || RoleUtils.isAdminRole(user)) {
			noticeDao.deleteNoticeList(arr_notice_id);
		} else if (noticeData.getUser_id().equals(userId)) {
			if (!noticeDao.deleteNotice(userId, noticeId)) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_DELETE_FAIL, "notice");
			}
			resource.setId(Integer.parseInt(noticeId));

		} else {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
		}

		// The returned resource carries the deleted id whichever branch deleted it.
		resource.setId(Integer.parseInt(noticeId));

		return resource;
	}

	/**
	 * Get Login information
	 */
	@Override
	public V2ListDashboardLoginInfoResource listDashboardLoginInfo() {
		// Returns the logged-in user's id, decrypted name, role, and last sign-in time both as a
		// display string and as the raw value.
		V2ListDashboardLoginInfoResource resource = new V2ListDashboardLoginInfoResource();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		Locale locales = null;
		User user = userContainer.getUser();

		resource.setUserId(user.getUser_id());
		resource.setUserName(piiDataManager.decryptData(user.getUser_name()));
		resource.setRole(user.getRole_name());
		// locales is always null here, so StrUtils.getDiffMin is left to choose its own default
		// locale.
		resource.setLastSignIn(StrUtils.getDiffMin(user.getLast_login_date(), false, locales));
		resource.setLastSignInDate(user.getLast_login_date());

		return resource;
	}

	/**
	 * for Product License
	 */
	@SuppressWarnings("unchecked")
	public ResponseBody listLicense() {
		// Returns the first 20 licenses, newest registration first, grouped into product families
		// with the summed client count of each family.
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		String order_dir = DESC;
		String sort_name = REG_DATE;
		String createTime = "";
		// Paging and sort are fixed: start index 1, 20 results, sorted by reg_date descending.
		int startIndex = 1;
		int results = 20;
		List<SlmLicenseEntity> list = new ArrayList();
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YY_MM_DD + " " + DATE_FORMAT_HH_MM_SS);
		SlmLicenseDao licenseDao = new SlmLicenseDao();
		SlmLicenseManager LicenseMag = SlmLicenseManagerImpl.getInstance();
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		List<LinkedHashMap<String, Object>> dataList = new ArrayList();
		PagedListInfo<SlmLicenseEntity> listInfo = null;
		@SuppressWarnings("rawtypes")

		Map condition = new HashMap();
		condition.put(SORT, sort_name);
		condition.put(ORDER, order_dir);
		
		List integrateList = new ArrayList();
		List premiumIList = new ArrayList();
		List liteList = new ArrayList();
		List mobileList = new ArrayList();
		List premiumSList = new ArrayList();
		List tizenList = new ArrayList();
		List signageList = new ArrayList();
		List androidList = new ArrayList();
		List rmsList = new ArrayList();

		int integrateCnt = 0;
		int premiumICnt = 0;
		int liteCnt = 0;
		int mobileCnt = 0;
		int premiumSCnt = 0;
		int tizenCnt = 0;
		int signageCnt = 0;
		int androidCnt = 0;
		int rmsCnt = 0;
		
		try {
			listInfo = licenseDao.getLicenseList(startIndex, results, condition);
			list = listInfo.getPagedResultList();

			// RESULTS is filled with the total row count, not with the size of the page that was
			// read.
			data.put(TOTAL_RECORD, listInfo.getTotalRowCount());
			data.put(START_INDEX, startIndex);
			data.put(SORT, sort_name);
			data.put(ORDER, order_dir);
			data.put(RESULTS, listInfo.getTotalRowCount());

			// Each license becomes a map with its key, product name, type label, client limit and
			// dates cut to their date part.
			for (int i = 0; i < list.size(); i++) {
				LinkedHashMap<String, Object> licenseDetailInfo = new LinkedHashMap<String, Object>();
				SlmLicenseEntity info = list.get(i);

				licenseDetailInfo.put(LICENSE_KEY, info.getLicense_key());
				licenseDetailInfo.put(PRODUCT_CODE, LicenseMag.getProductCode(info.getProduct_code()));

				// License type codes "11", "12" and "13" map to charged, free of charge and free;
				// any other code leaves the type key out.
				if (info.getLicense_type().equals("11")) {
					licenseDetailInfo.put(LICENSE_TYPE, CHARGED);
				} else if (info.getLicense_type().equals("12")) {
					licenseDetailInfo.put(LICENSE_TYPE, FREE_OF_CHARGED);
				} else if (info.getLicense_type().equals("13")) {
					licenseDetailInfo.put(LICENSE_TYPE, FREE);
				}

				licenseDetailInfo.put(MAX_CLIENTS, info.getMax_clients());

				if (info.getStart_date() != null) {
					createTime = cutDate(sdf.format(info.getStart_date()));
				}
				licenseDetailInfo.put(START_DATE, createTime);

				if (info.getEnd_date() != null) {
					// Date.getYear returns the year minus 1900, so this compares the calendar
					// years. When start and end are 100 or more years apart, the end date is shown
					// as "-".
					if (Math.abs(info.getStart_date().getYear() - info.getEnd_date().getYear()) < 100) {
						createTime = cutDate(sdf.format(info.getEnd_date()));
					} else {
						createTime = "-";
					}
				}

				licenseDetailInfo.put(END_DATE, createTime);

				if (info.getReg_date() != null) {
					createTime = cutDate(sdf.format(info.getReg_date()));
				}
				licenseDetailInfo.put(REG_DATE, createTime);

				// Licenses are grouped by exact product code; a code not listed here still appears
				// in the total but in no group.
				String tempProductCode = info.getProduct_code();
				Long tempCnt = info.getMax_clients();

				// "01014A" is checked by its own if, and the chain below tests other codes, so
				// each license joins one group at most.
				if ( tempProductCode.equals("01014A")) {
					integrateList.add(licenseDetailInfo);
					// max_clients is a Long; the running sum is cast back to int.
					integrateCnt = (int) (integrateCnt + tempCnt);
				} 
				
				if ( tempProductCode.equals("010120")) {
					premiumIList.add(licenseDetailInfo);
					premiumICnt = (int) (premiumICnt + tempCnt);
				} else if ( tempProductCode.equals("010311")) {
					liteList.add(licenseDetailInfo);
					liteCnt = (int) (liteCnt + tempCnt);
				} else if ( tempProductCode.equals("010121")) {
					premiumSList.add(licenseDetailInfo);
					premiumSCnt = (int) (premiumSCnt + tempCnt);
				} else if ( tempProductCode.equals("010121")) {
					tizenList.add(licenseDetailInfo);
					tizenCnt = (int) (tizenCnt + tempCnt);
				} else if ( tempProductCode.equals("010V31")) {
					signageList.add(licenseDetailInfo);
					signageCnt = (int) (signageCnt + tempCnt);
				} else if ( tempProductCode.equals("01011N")) {
					androidList.add(licenseDetailInfo);
					androidCnt = (int) (androidCnt + tempCnt);
				} else if ( tempProductCode.equals("01064A")) {
					rmsList.add(licenseDetailInfo);
					rmsCnt = (int) (rmsCnt + tempCnt);
				}
				
			}

			// A group is added only when its summed client count is positive, so groups whose
			// licenses all have 0 clients are left out; groups keep the fixed order of these
			// blocks.
			if ( integrateCnt > 0) {
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
				tempData.put(PRODUCT_CODE, "I, S, Signage, LED Player");
				tempData.put(MAX_CLIENTS, integrateCnt);
				tempData.put(LICENSE_LIST, integrateList);
				// Adding at index size() appends, the same as add(tempData).
				dataList.add(dataList.size(), tempData);
			}
			
			if ( premiumICnt > 0) {
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
				tempData.put(PRODUCT_CODE, "I Player");
				tempData.put(MAX_CLIENTS, premiumICnt);
				tempData.put(LICENSE_LIST, premiumIList);
				dataList.add(dataList.size(), tempData);
			}

			if ( liteCnt > 0) {
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
				tempData.put(PRODUCT_CODE, "Lite Player");
				tempData.put(MAX_CLIENTS, liteCnt);
				tempData.put(LICENSE_LIST, liteList);
				dataList.add(dataList.size(), tempData);
			}

			if ( mobileCnt > 0) {
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
				tempData.put(PRODUCT_CODE, "Mobile Player");
				tempData.put(MAX_CLIENTS, mobileCnt);
				tempData.put(LICENSE_LIST, mobileList);
				dataList.add(dataList.size(), tempData);
			}

			if ( premiumSCnt > 0) {
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
				tempData.put(PRODUCT_CODE, "S Player");
				tempData.put(MAX_CLIENTS, premiumSCnt);
				tempData.put(LICENSE_LIST, premiumSList);
				dataList.add(dataList.size(), tempData);
			}

			if ( tizenCnt > 0) {
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
				tempData.put(PRODUCT_CODE, "Tizen");
				tempData.put(MAX_CLIENTS, tizenCnt);
				tempData.put(LICENSE_LIST, tizenList);
				dataList.add(dataList.size(), tempData);
			}

			if ( signageCnt > 0) {
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
				tempData.put(PRODUCT_CODE, "Signage Player");
				tempData.put(MAX_CLIENTS, signageCnt);
				tempData.put(LICENSE_LIST, signageList);
				dataList.add(dataList.size(), tempData);
			}

			if ( androidCnt > 0) {
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
				tempData.put(PRODUCT_CODE, "Android Player");
				tempData.put(MAX_CLIENTS, androidCnt);
				tempData.put(LICENSE_LIST, androidList);
				dataList.add(dataList.size(), tempData);
			}

			if ( rmsCnt > 0) {
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
				tempData.put(PRODUCT_CODE, "RM Player");
				tempData.put(MAX_CLIENTS, rmsCnt);
				tempData.put(LICENSE_LIST, rmsList);
				dataList.add(dataList.size(), tempData);
			}
			
			data.put(LICENSE_LIST, dataList);
			responseBody.setItems(data);
			responseBody.setStatus("Success");

		} catch (Exception e) {
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}
		return responseBody;
	}

	/**
	 * Check menu permission
	 */
	@SuppressWarnings("unchecked")
	public ResponseBody listMenu() throws Exception {

		// Lists which of the content, playlist, schedule and device menus
		// CommonUtils.checkAvailable allows, in that fixed order.
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		List<String> menuList = new ArrayList<String>();

		try {
			if (CommonUtils.checkAvailable("content")) {
				menuList.add("content");
			}

			if (CommonUtils.checkAvailable("playlist")) {
				menuList.add("playlist");
			}
			if (CommonUtils.checkAvailable("schedule")) {
				menuList.add("schedule");
			}
			if (CommonUtils.checkAvailable("device")) {
				menuList.add("device");
			}

			responseBody.setItems(menuList);
			responseBody.setStatus("Success");

		} catch (Exception e) {
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}
		return responseBody;
	}

	/**
	 * Keeps the part before the first space, turning "yyyy-MM-dd HH-mm-ss" into the date part
	 * alone; a string without a space is returned whole.
	 */
	public String cutDate(String date) {

		String[] rtn = null;
		rtn = date.split(" ");

		return rtn[0];

	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceHealthByDateResource getDeviceErrorWarning(String deviceType, Float deviceTypeVersion, boolean getResolvedCnt)
			throws Exception {
		// Counts current device errors and warnings, and optionally resolved ones, for the
		// caller's organization and optional device type and version.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String organization = userContainer.getUser().getOrganization();
		V2DeviceHealthByDateResource resource = new V2DeviceHealthByDateResource();

		AlarmManager alarmDao = AlarmManagerImpl.getInstance();

        @SuppressWarnings("rawtypes")
		Map condition = new HashMap();
		// Users in the "ROOT" organization get no organization filter and see every device.
		if ( !"ROOT".equals(organization) ) {
			condition.put("organization", organization);
		}
		// Only approved devices with alarms still in progress are counted.
		condition.put("isApproved", "true");
		condition.put("inProgress", "true");
		// A null device type or version leaves that filter out, counting over all types or
		// versions.
		if(null != deviceType) {
			condition.put("deviceType", deviceType);
		}
		if(null != deviceTypeVersion) {
			condition.put("deviceTypeVersion", deviceTypeVersion);
		}

		// One condition map is reused and its "type" changed between queries, so the order
		// matters: the error count is read before "type" becomes the warning type.
		condition.put("type", "DEVICEERROR");
		int error = alarmDao.getCntErrorWarning(condition);
		condition.put("type", "ALLWARNING");
		int warning = alarmDao.getCntErrorWarning(condition);
		int resolved = 0;
		// Resolved alarms are counted last because that query also sets inProgress to "false";
		// moving it earlier would change the error and warning counts.
		if(getResolvedCnt) {
			condition.put("type", "DEVICERESOLVED");
			condition.put("inProgress", "false");
			resolved = alarmDao.getCntErrorWarning(condition);
			// When getResolvedCnt is false, the resolved count is never set on the resource.
			resource.setResolved(resolved);
		}

		resource.setError(error);
		resource.setWarning(warning);
		
		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2GetDeviceConnectResource getDeviceConnectionStatus() throws Exception {
		// Overall counts with no device type or version filter.
		return getDeviceConnectingInfo(null, null);
	}

	/**
	 * Get today's and yesterday's device connection statistics
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2GetDeviceDayConnectResource getDeviceDayConnect() throws Exception {
		
		// Returns the device connection statistics for today and for the same time one day
		// earlier, scoped by the user's root group id.
		V2GetDeviceDayConnectResource resource = new V2GetDeviceDayConnectResource();
		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		List listToday   = null;
		List listYesterday = null;

		Calendar c = Calendar.getInstance();
		// Today uses the current moment; what a day covers is decided by the monitoring manager.
		listToday 		=	motMgr.getStatisticsDeviceConnect(new Timestamp(c.getTimeInMillis()), userContainer.getUser().getRoot_group_id());
		if (listToday != null)		{
			resource.setToday(listToday);
		}
		
		// The same Calendar is moved back one day, so yesterday is measured from exactly 24
		// calendar hours earlier.
		c.add(Calendar.DATE, -1);
		listYesterday 		=	motMgr.getStatisticsDeviceConnect(new Timestamp(c.getTimeInMillis()), userContainer.getUser().getRoot_group_id());
		if (listYesterday != null)		{
			resource.setYesterday(listYesterday);
		}
		
		return resource;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2GetDeviceConnectResource getDeviceConnectingInfo(String deviceType, Float deviceTypeVersion) throws Exception {
    	// Returns connected, disconnected and not-yet-approved device counts for the caller's
    	// organization, filtered by type and version when they are given.
    	UserContainer userContainer = SecurityUtils.getUserContainer();
		V2GetDeviceConnectResource resource = new V2GetDeviceConnectResource();

		String organization = userContainer.getUser().getOrganization();
		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
		// The monitoring manager applies the organization and the optional filters; null type and
		// version mean all devices.
		DashboardEntity entity = motMgr.getDashboardStatus(organization, deviceType, deviceTypeVersion);
        long connectionCount = entity.getConnectionCount();
        long disconnectionCount = entity.getDisconnectionCount();
        Integer nonApprovalCount = entity.getNonApprovalCount();
		
		resource.setConnectionCount(connectionCount);
		resource.setDisconnectionCount(disconnectionCount);
		// The unapproved count is set only for users with device approval permission. Callers that
		// read it must check the same permission first, as getUnapprovedResources does, since
		// intValue() on an unset value would fail.
		if (SecurityUtils.checkDeviceApprovalPermission()) {
			resource.setNonApprovalCount(nonApprovalCount);
		}
		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceSummaryResource getDeviceSummaryInfo(Boolean byDeviceTypeVersion) throws Exception {
		// A null byDeviceTypeVersion counts as false, giving per-type rather than per-version
		// breakdowns. Each part runs its own queries, so one summary call makes several database
		// round trips.
		V2DeviceSummaryResource deviceSummaryResource = new V2DeviceSummaryResource();
		deviceSummaryResource.setStatus(getDeviceStatusResource());
		deviceSummaryResource.setConnectedDevices(getConnectedDevicesResources(byDeviceTypeVersion != null && byDeviceTypeVersion));
		deviceSummaryResource.setDeviceHealth(getDeviceHealthResource(byDeviceTypeVersion != null && byDeviceTypeVersion));
		deviceSummaryResource.setDeviceHealthByHW(getHealthCategoryStaticInfo());
		deviceSummaryResource.setDeviceHealthByDate(getErrorWarningDailyStatics());
		return deviceSummaryResource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DashboardDeviceStatusResource getDeviceConnectionAndHealthStatus() throws Exception{
		// The same totals as the status part of getDeviceSummaryInfo, without the breakdowns.
		return getDeviceStatusResource();
	}

	private V2DashboardDeviceStatusResource getDeviceStatusResource() throws Exception {
		// Combines the overall connection counts with the overall error and warning counts; the
		// Long counts become ints for the resource.
		V2DashboardDeviceStatusResource dashboardDeviceStatusResource = new V2DashboardDeviceStatusResource();
		V2GetDeviceConnectResource deviceConnectingInfo = getDeviceConnectingInfo(null, null);
		dashboardDeviceStatusResource.setConnected(deviceConnectingInfo.getConnectionCount().intValue());
		dashboardDeviceStatusResource.setDisConnected(deviceConnectingInfo.getDisconnectionCount().intValue());
		// Resolved alarms are not needed here, so that third query is skipped.
		V2DeviceHealthByDateResource deviceErrorWarning = getDeviceErrorWarning(null, null, false);
		dashboardDeviceStatusResource.setWarning(deviceErrorWarning.getWarning());
		dashboardDeviceStatusResource.setError(deviceErrorWarning.getError());
		return dashboardDeviceStatusResource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public List<V2ConnectedDevicesResource> getConnectedDevicesByDeviceType(boolean byDeviceTypeVersion) throws Exception {
		// Public entry point for the per-type or per-version connection breakdown.
		return getConnectedDevicesResources(byDeviceTypeVersion);
	}


	private List<V2ConnectedDevicesResource> getConnectedDevicesResources(boolean byDeviceTypeVersion) throws Exception {
		// Builds one connection entry per device type, or per type and version pair, by calling
		// getDeviceConnectingInfo for each.
		List<V2ConnectedDevicesResource> connectedDevicesResources = new ArrayList<>();
		V2DeviceStatusResource deviceStatusResource = v2DeviceService.getDeviceListByUserId();
		List<V2DeviceTypeResource> deviceList = deviceStatusResource.getDeviceList();
		// For the per-type view, types are de-duplicated in first-seen order. For example the list
		// [A v1, A v2, B v1] gives the types [A, B].
		if(!byDeviceTypeVersion) {
			List<String> deviceTypes = new ArrayList<>();
			for (V2DeviceTypeResource deviceTypeResource : deviceList) {
				String deviceType = deviceTypeResource.getDeviceType();
				if(deviceTypes.contains(deviceType))
					continue;
				deviceTypes.add(deviceType);
			}
			// Each type costs one query, with the version left null so all versions of the type
			// are counted together.
			for (String deviceType : deviceTypes) {
				V2GetDeviceConnectResource deviceConnectingInfo = getDeviceConnectingInfo(deviceType, null);
				V2ConnectedDevicesResource connectedDevicesResource = new V2ConnectedDevicesResource();
				connectedDevicesResource.setDeviceType(deviceType);
				connectedDevicesResource.setConnected(deviceConnectingInfo.getConnectionCount().intValue());
				connectedDevicesResource.setDisconnected(deviceConnectingInfo.getDisconnectionCount().intValue());
				connectedDevicesResources.add(connectedDevicesResource);
			}
		} else {
			// The per-version view makes one entry for each list element as it is and does not
			// merge duplicates.
			for (V2DeviceTypeResource deviceTypeResource : deviceList) {
				V2GetDeviceConnectResource deviceConnectingInfo = getDeviceConnectingInfo(deviceTypeResource.getDeviceType(), deviceTypeResource.getDeviceTypeVersion());
				V2ConnectedDevicesResource connectedDevicesResource = new V2ConnectedDevicesResource();
				connectedDevicesResource.setDeviceType(deviceTypeResource.getDeviceType());
				connectedDevicesResource.setDeviceTypeVersion(deviceTypeResource.getDeviceTypeVersion());
				connectedDevicesResource.setConnected(deviceConnectingInfo.getConnectionCount().intValue());
				connectedDevicesResource.setDisconnected(deviceConnectingInfo.getDisconnectionCount().intValue());
				connectedDevicesResources.add(connectedDevicesResource);
			}
		}
		return connectedDevicesResources;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public List<V2DeviceHealthResource> getDeviceHealthResourceByDeviceType(boolean byDeviceTypeVersion) throws Exception {
		// Public entry point for the per-type or per-version health breakdown.
		return getDeviceHealthResource(byDeviceTypeVersion);
	}
	
	@Override
	public List<V2MagicInfoUpdatesResource> getAllMagicInfoUpdates() throws Exception {
		// Returns stored updates of the "security" category only, each with its image data loaded
		// from the updates folder.
		NoticeDao noticeDao = new NoticeDao();
		List<V2MagicInfoUpdatesResource> magicInfoUpdatesResourceList = new ArrayList<>();
		V2MagicInfoUpdatesResource magicInfoUpdatesResource;

		List<MagicInfoUpdatesEntity> updatesList = noticeDao.getMagicInfoUpdateByCategory("security");

        for (MagicInfoUpdatesEntity update : updatesList) {
			magicInfoUpdatesResource = new V2MagicInfoUpdatesResource();

			magicInfoUpdatesResource.setUpdateId(update.getUpdate_id());
			ImageEntity image = new ImageEntity();
			ViewBoxEntity viewBox = new ViewBoxEntity();

			// Each update's image comes from its data file; a missing file throws and fails the
			// whole list.
			image.setDataUri(readDataUriData(update.getUpdate_id(), update.getCategory()));
			viewBox.setY(update.getY());
			viewBox.setX(update.getX());
			viewBox.setWidth(update.getWidth());
			viewBox.setHeight(update.getHeight());
			image.setViewBox(viewBox);
			magicInfoUpdatesResource.setImage(image);

			magicInfoUpdatesResource.setCategory(update.getCategory());
			magicInfoUpdatesResource.setText(update.getText());
			magicInfoUpdatesResource.setHeader(update.getHeader());
			// Start, end and write dates are returned as display strings from StrUtils.getDiffMin.
			magicInfoUpdatesResource.setStartDate(StrUtils.getDiffMin(update.getStart_date()));
			magicInfoUpdatesResource.setEndDate(StrUtils.getDiffMin(update.getEnd_date()));
			magicInfoUpdatesResource.setWriteDate(StrUtils.getDiffMin(update.getWrite_date()));
			magicInfoUpdatesResource.setUrl(update.getUrl());
			magicInfoUpdatesResourceList.add(magicInfoUpdatesResource);
		}

		return magicInfoUpdatesResourceList;
	}

	private List<V2DeviceHealthResource> getDeviceHealthResource(boolean byDeviceTypeVersion) throws Exception {
		// Same shape as getConnectedDevicesResources, but each entry holds error and warning
		// counts from getDeviceErrorWarning without the resolved count.
		List<V2DeviceHealthResource> deviceHealthResources = new ArrayList<>();
		V2DeviceStatusResource deviceStatusResource = v2DeviceService.getDeviceListByUserId();
		List<V2DeviceTypeResource> deviceList = deviceStatusResource.getDeviceList();
		// Types are de-duplicated in first-seen order, as in the connection breakdown.
		if(!byDeviceTypeVersion) {
			List<String> deviceTypes = new ArrayList<>();
			for (V2DeviceTypeResource deviceTypeResource : deviceList) {
				String deviceType = deviceTypeResource.getDeviceType();
				if(deviceTypes.contains(deviceType))
					continue;
				deviceTypes.add(deviceType);
			}
			for (String deviceType : deviceTypes) {
				V2DeviceHealthByDateResource deviceErrorWarning = getDeviceErrorWarning(deviceType, null, false);
				V2DeviceHealthResource connectedDevicesResource = new V2DeviceHealthResource();
				connectedDevicesResource.setDeviceType(deviceType);
				connectedDevicesResource.setError(deviceErrorWarning.getError());
				connectedDevicesResource.setWarning(deviceErrorWarning.getWarning());
				deviceHealthResources.add(connectedDevicesResource);
			}
		} else {
			// One health entry for each device list element, using both its type and version as
			// filters.
			for (V2DeviceTypeResource deviceTypeResource : deviceList) {
				V2DeviceHealthByDateResource deviceErrorWarning = getDeviceErrorWarning(deviceTypeResource.getDeviceType(), deviceTypeResource.getDeviceTypeVersion(), false);
				V2DeviceHealthResource connectedDevicesResource = new V2DeviceHealthResource();
				connectedDevicesResource.setDeviceType(deviceTypeResource.getDeviceType());
				connectedDevicesResource.setDeviceTypeVersion(deviceTypeResource.getDeviceTypeVersion());
				connectedDevicesResource.setError(deviceErrorWarning.getError());
				connectedDevicesResource.setWarning(deviceErrorWarning.getWarning());
				deviceHealthResources.add(connectedDevicesResource);
			}
		}
		return deviceHealthResources;
	}

    @Override
    public List<V2BaseDashboard> getAvailableDashboardList() throws Exception {
		// Returns every widget the current user is allowed to add, by removing from the full
		// widget list those the user's role, authorities, license state and organization settings
		// exclude.
		DashboardDao dashboardDao = new DashboardDao();
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

		String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();
        long orgId = userGroupInfo.getOrgGroupIdByName(orgName);
		List<UserDashboardEntity> dashboardAll = dashboardDao.getDashboardAll();
		List<UserDashboardEntity> removedList = new ArrayList<>();

		// Server settings of the user's organization hold the monitoring switches for the
		// download, RM and datalink server widgets.
		Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);

		AbilityUtils ability = new AbilityUtils();
		// A user counts as able to read content, schedules, devices or users when holding any of
		// the listed authorities.
		boolean content = ability.checkAuthority("Content Read") || ability.checkAuthority("Content Write") || ability.checkAuthority("Content Manage");
		boolean schedule = ability.checkAuthority("Content Schedule Write") || ability.checkAuthority("Content Schedule Write") || ability.checkAuthority("Content Schedule Manage");
		boolean deviceAbility = ability.checkAuthority("Device Write") || ability.checkAuthority("Device Read");
		boolean userAbility = ability.checkAuthority("User Write") || ability.checkAuthority("User Read");

		// Server administrators pass the authority checks below, but not the RMS mode and license
		// checks.
		boolean isServerAdmin = false;
		UserContainer userContainer = SecurityUtils.getUserContainer();
		if (RoleUtils.isServerAdminRole(userContainer.getUser().getRole_name())) {
			isServerAdmin = true;
		}

		// Boolean.valueOf is true only for "true" in any case; any other value, null included,
		// turns RMS mode off.
		boolean rmsMode = Boolean.valueOf(CommonConfig.get("RMS_MODE"));
		SlmLicenseManager slm = SlmLicenseManagerImpl.getInstance();
		// With no license stored at all, every content, schedule and device widget is hidden.
		boolean isNoLicense = slm.getAllSlmLicense().size() == 0;

		for (UserDashboardEntity dashboard : dashboardAll) {
			String dashboardName = dashboard.getDashboard_name();

			// && binds tighter than ||, so each check reads as "(not server admin and no
			// authority) or RMS mode or no license". For example a server admin in RMS mode still
			// loses the content widget.
			if ("contentInfoDashboard".equals(dashboardName) && (!isServerAdmin && !content || rmsMode || isNoLicense)) {
				removedList.add(dashboard);
			} else if ("playlistInfoDashboard".equals(dashboardName) && (!isServerAdmin && !content || rmsMode || isNoLicense)) {
				removedList.add(dashboard);
			} else if ("deviceInfoDashboard".equals(dashboardName) && (!isServerAdmin && !deviceAbility || isNoLicense)) {
				removedList.add(dashboard);
			} else if ("scheduleInfoDashboard".equals(dashboardName) && (!isServerAdmin && !schedule || rmsMode || isNoLicense)) {
				removedList.add(dashboard);
			} else if ("userInfoDashboard".equals(dashboardName) && (!isServerAdmin && !userAbility)) {
				removedList.add(dashboard);
			} else if ("downloadServerDashboard".equals(dashboardName) && (!isServerAdmin || !(Boolean)infoMap.get("EXT_SERVER_DN_MON_ENABLE"))) {
				removedList.add(dashboard);
			} else if ("rmServerDashboard".equals(dashboardName) && (!isServerAdmin || !(Boolean)infoMap.get("EXT_SERVER_RM_MON_ENABLE"))) {
				removedList.add(dashboard);
			} else if ("datalinkServerDashboard".equals(dashboardName) && (!isServerAdmin || !(Boolean)infoMap.get("EXT_SERVER_DL_MON_ENABLE"))) {
				removedList.add(dashboard);
			} else if ("deviceConnect".equals(dashboardName) && (!isServerAdmin && !deviceAbility || isNoLicense)) {
				removedList.add(dashboard);
			} else if ("deviceDayConnect".equals(dashboardName) && (!isAvailableDeviceDayConnect() || isNoLicense)) {
				removedList.add(dashboard);
			} else if ("deviceErrorWarning".equals(dashboardName) && (!isServerAdmin && !deviceAbility || isNoLicense)) {
				removedList.add(dashboard);
			} else if ("softwareDeployStatus".equals(dashboardName) && (!isServerAdmin && !deviceAbility || isNoLicense)) {
				removedList.add(dashboard);
			}
		}
		// Removal happens after the loop, so the list is not changed while it is being iterated.
		dashboardAll.removeAll(removedList);

		List<V2BaseDashboard> dashboards = new ArrayList();
		// Only id and name are returned; priorities belong to a user's own widget list.
		for (UserDashboardEntity entity : dashboardAll) {
			V2BaseDashboard dashboard = new V2BaseDashboard();
			dashboard.setDashboardId(entity.getDashboard_id());
			dashboard.setDashboardName(entity.getDashboard_name());
			dashboards.add(dashboard);
		}
		return dashboards;
    }

	private boolean isAvailableDeviceDayConnect() {
		// The daily connection widget is available only to users with a device authority who
		// belong to the "ROOT" organization and are not flagged by isMu().
		String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();
		User userName = SecurityUtils.getUserContainer().getUser();
		AbilityUtils ability = new AbilityUtils();
		boolean deviceAbility = ability.checkAuthority("Device Write") || ability.checkAuthority("Device Read");
		return deviceAbility && "ROOT".equals(orgName) && !userName.isMu();
	}

	@Override
    public List<V2OrderedDashboardResource> getMyDashboardList() throws Exception {
		// Returns the user's widgets with their priorities, first removing duplicate widget rows
		// and renumbering priorities when any were found.
		DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();
		String userId = SecurityUtils.getUserContainer().getUser().getUser_id();
		// Rows come ordered by dashboard id, which puts duplicates next to each other for
		// deleteRepeatedDashboardEntity.
		List<UserDashboardEntity> entities = dashboardInfo.getDashboardOrderByDashboardId(userId);
		if(entities != null && entities.size() != 0) {
			// Priorities are renumbered only when at least one duplicate was deleted, so a clean
			// list keeps its stored order.
			if(deleteRepeatedDashboardEntity(entities, dashboardInfo)) {
				reassignDashboardPriority(userId, dashboardInfo);
			}
		}
		// Read again after the cleanup so the response shows the stored state in the manager's
		// usual order.
		entities = dashboardInfo.getDashboard(userId);

		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		// The server monitoring switches are read from the settings of organization id 0 here, not
		// from the user's organization as in getAvailableDashboardList.
		Map infoMap = serverSetupDao.getServerInfoByOrgId(0L);

		List<V2OrderedDashboardResource> dashboards = new ArrayList();
		for (UserDashboardEntity entity : entities) {
			String dashboardName = entity.getDashboard_name();
			// Server widgets whose monitoring is switched off and an unavailable daily connection
			// widget are left out of the response but stay stored.
			if((dashboardName.equals(DN_SERVER_DASHBOARD) && !((Boolean)infoMap.get("EXT_SERVER_DN_MON_ENABLE")))
					|| (dashboardName.equals(RM_SERVER_DASHBOARD) && !((Boolean)infoMap.get("EXT_SERVER_RM_MON_ENABLE")))
					|| (dashboardName.equals(DL_SERVER_DASHBOARD) && !((Boolean)infoMap.get("EXT_SERVER_DL_MON_ENABLE")))
					|| (dashboardName.equals(DEVICE_Day_DASHBOARD) && !isAvailableDeviceDayConnect())
			) {
				continue;
			}
			V2OrderedDashboardResource dashboard = new V2OrderedDashboardResource();
			dashboard.setDashboardId(entity.getDashboard_id());
			dashboard.setDashboardName(entity.getDashboard_name());
			dashboard.setPriority(entity.getPriority());
			dashboard.setUserId(userId);
			dashboards.add(dashboard);
		}
		return dashboards;
	}

	/**
	 * Renumbers the user's widget priorities as 1, 2, 3 and so on in dashboard id order; for
	 * example ids [2, 5, 9] get priorities 1, 2 and 3.
	 */
	private void reassignDashboardPriority(String userId, DashboardManager dashboardInfo) {
		try {
			List<UserDashboardEntity> list;
			list = dashboardInfo.getDashboardOrderByDashboardId(userId);
			for(int idx = 0; idx < list.size(); idx++) {
				dashboardInfo.setDashboardPriority(list.get(idx).getUser_id(), idx + 1, list.get(idx).getDashboard_id());
			}
		} catch (SQLException e) {
			logger.error("DashboardController Error" + e.getMessage());
		}
	}

	/**
	 * Deletes each row whose dashboard id equals the one before it, in the database and in the
	 * list, and returns true when any was found. The list must be sorted by dashboard id so
	 * duplicates are adjacent.
	 */
	private Boolean deleteRepeatedDashboardEntity(List<UserDashboardEntity> list, DashboardManager dashboardInfo) {
		
		Boolean isRepeated = false;
		if(list.size() == 0)
			return isRepeated;
		
		UserDashboardEntity temp = list.get(0);
		// i advances only when no row is removed, because a removal shifts the next element into
		// position i. For example ids [3, 3, 5] become [3, 5] and the method returns true.
		for(int i = 1; i < list.size(); ) {			
			if(temp.getDashboard_id() == list.get(i).getDashboard_id()) {
				try {
					// The duplicate is deleted by user, priority and dashboard id, so only that
					// row goes and the first one is kept.
					dashboardInfo.removeDashboardEntity(list.get(i).getUser_id(), list.get(i).getPriority(), list.get(i).getDashboard_id());
					isRepeated = true;
				} catch(SQLException e) {
					logger.error("DashboardController Error! "+ e.getMessage());
				}
				// The element leaves the list even when the database delete failed, and isRepeated
				// then stays unchanged for that row.
				list.remove(i);
			} else {
				temp = list.get(i);
				i++;
			}
		}
		return isRepeated;
	}

	@Override
	public List<V2ServerListResource> getExternalServersInfo() throws Exception {
		// Returns the download (edge), RM, datalink and Insight server status blocks in that
		// order, for server administrators only.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		if (!RoleUtils.isServerAdminRole(userContainer.getUser())) {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
		}

		List<V2ServerListResource> serverListResources = new ArrayList<>();
		// Each lookup is guarded alone, so a server type with nothing configured, which throws
		// DATA_NOT_FOUND_FORMAT, is left out while the others are still returned.
		try { serverListResources.add(getDashboardEdgeServerInfo()); } catch (Exception e) {}
		try { serverListResources.add(getDashboardRMServerInfo()); } catch (Exception e) {}
		try { serverListResources.add(getDashboardDatalinkServerInfo()); } catch (Exception e) {}
		try { serverListResources.add(getDashboardInsightServerInfo()); } catch (Exception e) {}
		return serverListResources;
	}

	@Override
    public V2ServerListResource getDashboardRMServerInfo() throws Exception {
		// Returns the status of each registered RM server, labelled "ERR" or "NORMAL" by its
		// recorded error count, with totals for the widget.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		if (!RoleUtils.isServerAdminRole(userContainer.getUser())) {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
		}

		Integer errCnt = 0;
		int 	totalCnt = 0;
		int 	runningCnt = 0;

		V2ServerListResource data = new V2ServerListResource();
		data.setId("remoteControl");
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		RmServerImpl rmDao = RmServerImpl.getInstance();

		Map infoMap = serverSetupDao.getServerInfoByOrgId(0L);
		// The error threshold comes from "ext_server_err_chk" in organization 0's settings; a
		// missing or non-numeric value throws here.
		Integer errThresholdCnt = Integer.parseInt(infoMap.get("ext_server_err_chk").toString());
		List<RmServerEntity> rmServerEntityList = rmDao.getRmServerList();
		// An empty or null server list is reported as DATA_NOT_FOUND_FORMAT rather than as an
		// empty block.
		if(rmServerEntityList != null && rmServerEntityList.size() > 0) {
			totalCnt = rmServerEntityList.size();
			List<V2ServerListinfo> serverinfo = new ArrayList<>();

			for (int i = 0; i < rmServerEntityList.size(); ++i) {
				errCnt = serverSetupDao.getExternalServerErrCount("RM",rmServerEntityList.get(i).getIp_address());
				// A server with no error count on record is set just above the threshold, so it is
				// shown as "ERR".
				errCnt = errCnt == null ? (errThresholdCnt + 1) : errCnt;
				Timestamp lastErrTime = serverSetupDao.getLastErrTime("RM",rmServerEntityList.get(i).getIp_address());

				// A count at or above the threshold means "ERR". For example with threshold 3, a
				// count of 2 is NORMAL, 3 is ERR, and a missing count becomes 4, also ERR.
				if (errThresholdCnt <= errCnt) {
					V2ServerListinfo server = new V2ServerListinfo();
					server.setIsServerChk("ERR");
					server.setServerName(rmServerEntityList.get(i).getServer_name());
					server.setIpAddress(rmServerEntityList.get(i).getIp_address());
					// The time reported for each server is the time of its last recorded error,
					// whichever state it is in.
					server.setCurrentDate(lastErrTime);
					serverinfo.add(server);
				} else {
					V2ServerListinfo server = new V2ServerListinfo();
					server.setIsServerChk("NORMAL");
					server.setServerName(rmServerEntityList.get(i).getServer_name());
					server.setIpAddress(rmServerEntityList.get(i).getIp_address());
					server.setCurrentDate(lastErrTime);
					serverinfo.add(server);
					// Only NORMAL servers add to runningCnt, so runningCnt is at most totalCnt.
					runningCnt++;
				}
			}
			data.setSeverInfolist(serverinfo);
			data.setRunningCnt(runningCnt);
			data.setTotalServerCnt(totalCnt);
		} else {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "RM Server list");
		}
		return data;
	}

	@Override
    public V2ServerListResource getDashboardDatalinkServerInfo() throws Exception {
		// Same threshold logic as the RM server status, applied to datalink servers under the
		// "DATALINK" error key.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		if (!RoleUtils.isServerAdminRole(userContainer.getUser())) {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
		}

		Integer errCnt = 0;
		int 	totalCnt = 0;
		int 	runningCnt = 0;
		Timestamp lastErrTime = null;

		V2ServerListResource data = new V2ServerListResource();
		data.setId("datalink");
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		DatalinkServerImpl datalinkDao = DatalinkServerImpl.getInstance();

		Map infoMap = serverSetupDao.getServerInfoByOrgId(0L);
		Integer errThresholdCnt = Integer.parseInt(infoMap.get("ext_server_err_chk").toString());
		List<DatalinkServerEntity> datalinkServerEntityList = datalinkDao.getDatalinkServerList();
		if(datalinkServerEntityList != null && datalinkServerEntityList.size() > 0) {
			totalCnt = datalinkServerEntityList.size();
			List<V2ServerListinfo> serverinfo = new ArrayList<>();

			for (int i =0; i < datalinkServerEntityList.size(); ++i) {
				// Error counts and times are looked up by server type and IP address.
				errCnt = serverSetupDao.getExternalServerErrCount("DATALINK",datalinkServerEntityList.get(i).getIp_address());
				errCnt = errCnt == null ? (errThresholdCnt + 1) : errCnt;
				lastErrTime = serverSetupDao.getLastErrTime("DATALINK",datalinkServerEntityList.get(i).getIp_address());

				if (errThresholdCnt <= errCnt) {
					V2ServerListinfo server = new V2ServerListinfo();
					server.setIsServerChk("ERR");
					server.setServerName(datalinkServerEntityList.get(i).getServer_name());
					server.setIpAddress(datalinkServerEntityList.get(i).getIp_address());
					server.setCurrentDate(lastErrTime);
					serverinfo.add(server);
				} else {
					V2ServerListinfo server = new V2ServerListinfo();
					server.setIsServerChk("NORMAL");
					server.setServerName(datalinkServerEntityList.get(i).getServer_name());
					server.setIpAddress(datalinkServerEntityList.get(i).getIp_address());
					server.setCurrentDate(lastErrTime);
					serverinfo.add(server);
					runningCnt++;
				}
			}
			data.setSeverInfolist(serverinfo);
			data.setRunningCnt(runningCnt);
			data.setTotalServerCnt(totalCnt);
		} else {
			// No datalink servers gives DATA_NOT_FOUND_FORMAT, which getExternalServersInfo turns
			// into a missing block.
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "Datalink Server list");
		}
		return data;
	}

	@Override
    public V2ServerListResource getDashboardEdgeServerInfo() throws Exception {
		// Same threshold logic applied to edge servers under the "DOWNLOAD" error key, with each
		// server shown by host name.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		if (!RoleUtils.isServerAdminRole(userContainer.getUser())) {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
		}

		Integer errCnt = 0;
		int 	totalCnt = 0;
		int 	runningCnt = 0;
		Timestamp lastErrTime = null;

		V2ServerListResource data = new V2ServerListResource();
		data.setId("edge");
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		DownloadInfoImpl.getInstance();

		Map infoMap = serverSetupDao.getServerInfoByOrgId(0L);
		Integer errThresholdCnt = Integer.parseInt(infoMap.get("ext_server_err_chk").toString());
		errThresholdCnt = errThresholdCnt == null ? 0 : errThresholdCnt;

		EdgeServerDao edgeServerDao = new EdgeServerDao();
		// The edge server list comes from EdgeServerDao, not from the server setup manager.
		List<EdgeServer> edgeServerList = edgeServerDao.selectAllEdge();
		if(edgeServerList != null && edgeServerList.size() > 0) {
			totalCnt = edgeServerList.size();
			List<V2ServerListinfo> serverinfo = new ArrayList<>();

			for (int i =0; i < edgeServerList.size(); ++i) {
				// Edge servers share the "DOWNLOAD" error key, which is why this block is reported
				// as the download server widget.
				errCnt = serverSetupDao.getExternalServerErrCount("DOWNLOAD",edgeServerList.get(i).getIpAddress());
				errCnt = errCnt == null ? (errThresholdCnt + 1) : errCnt;
				lastErrTime = serverSetupDao.getLastErrTime("DOWNLOAD",edgeServerList.get(i).getIpAddress());

				if (errThresholdCnt <= errCnt) {
					V2ServerListinfo server = new V2ServerListinfo();
					server.setIsServerChk("ERR");
					server.setServerName(edgeServerList.get(i).getHostName());
					server.setIpAddress(edgeServerList.get(i).getIpAddress());
					server.setCurrentDate(lastErrTime);
					serverinfo.add(server);
				} else {
					V2ServerListinfo server = new V2ServerListinfo();
					server.setIsServerChk("NORMAL");
					server.setServerName(edgeServerList.get(i).getHostName());
					server.setIpAddress(edgeServerList.get(i).getIpAddress());
					server.setCurrentDate(lastErrTime);
					serverinfo.add(server);
					runningCnt++;
				}
			}
			data.setSeverInfolist(serverinfo);
			data.setRunningCnt(runningCnt);
			data.setTotalServerCnt(totalCnt);
		} else {
			// No edge servers gives DATA_NOT_FOUND_FORMAT.
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "Download Server list");
		}
		return data;
	}

	@Override
    public V2ServerListResource getDashboardInsightServerInfo() throws Exception {
		// Reports the single Insight server when it is configured and in use, with the same
		// threshold check as the other server types.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		if (!RoleUtils.isServerAdminRole(userContainer.getUser())) {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
		}

		int runningCnt = 0;
		Timestamp lastErrTime = null;

		V2ServerListResource data = new V2ServerListResource();
		data.setId("insight");

		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		InsightServerDao insightServerDao = new InsightServerDao();
		InsightServerEntity insightServerEntity = insightServerDao.getInsightServerInfo();

		Map infoMap = serverSetupDao.getServerInfoByOrgId(0L);
		Integer errThresholdCnt = Integer.parseInt(infoMap.get("ext_server_err_chk").toString());
		// An Insight server that is missing or not in use is reported as DATA_NOT_FOUND_FORMAT.
		if(null != insightServerEntity && insightServerEntity.isUse_server()) {
			// Inside this branch use_server is true, so totalCnt is always 1.
			int totalCnt = insightServerEntity.isUse_server() ? 1 : 0;
			List<V2ServerListinfo> serverinfo = new ArrayList<>();

			// A missing error count again becomes threshold + 1, marking the server "ERR".
			Integer errCnt = serverSetupDao.getExternalServerErrCount("INSIGHT",insightServerEntity.getIp());
			errCnt = errCnt == null ? (errThresholdCnt + 1) : errCnt;
			lastErrTime = serverSetupDao.getLastErrTime("INSIGHT",insightServerEntity.getIp());

			V2ServerListinfo server = new V2ServerListinfo();
			server.setServerName("Insight Server");
			server.setIpAddress(insightServerEntity.getIp());
			server.setCurrentDate(lastErrTime);

			if (errThresholdCnt <= errCnt) {
				server.setIsServerChk("ERR");
			} else {
				server.setIsServerChk("NORMAL");
				runningCnt++;
			}

			serverinfo.add(server);
			data.setSeverInfolist(serverinfo);
			data.setRunningCnt(runningCnt);
			data.setTotalServerCnt(totalCnt);
		} else {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "Insight Server");
		}
		return data;
	}
	
	/**
	 * Get Playlist list information
	 * 
	 * @return
	 * @throws Exception 
	 */
	@Override
	@SuppressWarnings("unchecked")
	@PreAuthorize("hasAnyAuthority('Content Read Authority')")
	public V2DashboardListResource getDashboardPlaylistInfo() throws Exception {
        // Returns the total number of playlists the user may see and the number in use.
        UserContainer userContainer = SecurityUtils.getUserContainer();
		V2DashboardListResource data = new V2DashboardListResource();
		data.setResourceType(PLAYLIST);
		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		PlaylistDao playlistDao = new PlaylistDao();
		Map<String, Object> condition = new HashMap<String, Object>();
		boolean canReadUnshared = false;
		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
		List<Map> abilityList = abilityInfo.getAllAbilityListByUserId(userContainer.getUser().getUser_id());
		Iterator<Map> it = abilityList.iterator();
		// The user may read unshared playlists when holding "Content Manage Authority" or
		// "Playlist Manage Authority", matched without regard to case.
		while ( it.hasNext() ) {
			Map abilityMap = it.next();
			String abilityValue = (String)abilityMap.get("ability_name");
			
			if ( abilityValue.equalsIgnoreCase("Content Manage Authority") ) {
				canReadUnshared = true;
			} else if ( abilityValue.equalsIgnoreCase("Playlist Manage Authority") ) {
				canReadUnshared = true;
			}
		}
		
		// The listed playlist types are passed as one comma-separated string.
		String playlist_type = "0,1,2,3,4,5,6";
		condition.put("canReadUnshared", canReadUnshared);
		condition.put("listType", "ALL");
		condition.put("creatorID", SecurityUtils.getLoginUserId());
		condition.put("playlist_type", playlist_type);
        // The total honours the unshared-read flag and the login user as creator.
        int totalCount = playlistDao.getPlaylistListCnt(condition);
		
		if (userContainer.getUser() != null) {
	        // The in-use count is taken for the user's root group and is not filtered by the
	        // condition above.
	        int usedCount = playlistInfo.getUsedPlaylistCount(userContainer.getUser().getRoot_group_id());
	        data.setAllListCnt(totalCount);
	        data.setRunningListCnt(usedCount);
		} else {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);			
		}
		return data;
	}

	/**
	 * Get Ruleset list information
	 * 
	 * @return
	 * @throws Exception 
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority')")
	public V2DashboardListResource getDashboardRuleSetInfo() throws Exception {
        // Returns the total and in-use ruleset counts within the user's organization and root
        // group, temporary rulesets included.
        UserContainer userContainer = SecurityUtils.getUserContainer();
		V2DashboardListResource data = new V2DashboardListResource();
		data.setResourceType(RULESET);
		RuleSetInfo ruleSetInfo = RuleSetInfoImpl.getInstance();

		boolean canReadUnshared = false;
		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
		List<Map> abilityList = abilityInfo.getAllAbilityListByUserId(userContainer.getUser().getUser_id());
		Iterator<Map> it = abilityList.iterator();
		while ( it.hasNext() ) {
			Map abilityMap = it.next();
			String abilityValue = (String)abilityMap.get("ability_name");
			
			if ( abilityValue.equalsIgnoreCase("Content Manage Authority") ) {
				canReadUnshared = true;
			} else if ( abilityValue.equalsIgnoreCase("Playlist Manage Authority") ) {
				canReadUnshared = true;
			}
		}
		
		if (userContainer.getUser() != null) {
	        SelectConditionRuleset selectConditionRuleset = new SelectConditionRuleset();
			selectConditionRuleset.setIncludeTemp(true);
			String orgName = userContainer.getUser().getOrganization();
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			long orgId = userGroupInfo.getOrgGroupIdByName(orgName);
			// The organization id is set only for users whose root group id is not 0; root group 0
			// users are not limited to one organization.
			if (0 != userContainer.getUser().getRoot_group_id()) {
				selectConditionRuleset.setOrgId(orgId);
			}
			selectConditionRuleset.setGroupId(userContainer.getUser().getRoot_group_id());						
			int totalCount = ruleSetInfo.getRuleSetListTotalCount(selectConditionRuleset);
			// The same condition object is reused, so the total must be read before isUsed is set;
			// swapping the two calls would make both counts in-use counts.
			selectConditionRuleset.setIsUsed(true);
	        int usedCount = ruleSetInfo.getRuleSetListTotalCount(selectConditionRuleset);
	        data.setAllListCnt(totalCount);
	        data.setRunningListCnt(usedCount);
		} else {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);			
		}
		return data;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority')")
	public V2DashboardListResource getDashboardScheduleInfo() throws Exception {
		// Returns running, total, reserved-today and not-deployed schedule counts, over all
		// organizations for "ROOT" users or within the user's organization otherwise.
		V2DashboardListResource data = new V2DashboardListResource();
		data.setResourceType(SCHEDULE);
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
		String orgName = userContainer.getUser().getOrganization();
		DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();
		long runningCount = 0;
		long totalCount = 0;
		long reservedCount = 0;
		long notSetDeviceCount = 0;
		
		// The user's widget list is read only to check the user; a null list is reported as an
		// invalid userId.
		List<UserDashboardEntity> list = dashboardInfo.getDashboard(userId);
		if (list != null) {

			// "ROOT" users call the overloads without an organization, counting every schedule.
			if ("ROOT".equals(orgName)) {
				runningCount = schInfo.getMapedScheduleCount();
				totalCount = schInfo.getAllScheduleCount();
				reservedCount = schInfo.getContentScheduleCntToday();
				notSetDeviceCount = schInfo.getNotMapedScheduleCount();
			} else {
				runningCount = schInfo.getMapedScheduleCount(orgName);
				totalCount = schInfo.getAllScheduleCount(orgName);
				reservedCount = schInfo.getContentScheduleCntToday(orgName);
				notSetDeviceCount = schInfo.getNotMapedScheduleCount(orgName);
			}
	        // The long counts are cast to int for the resource.
	        data.setAllListCnt((int)totalCount);
	        data.setRunningListCnt((int)runningCount);
	        data.setReservedCnt((int)reservedCount);
	        data.setNotSetDeviceCnt((int)notSetDeviceCount);
		} else {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "userId");
		}
		return data;
	}


	/**
	 * Get Content list information
	 */
	@Override
	@SuppressWarnings("unchecked")
	@PreAuthorize("hasAnyAuthority('Content Read Authority')")
	public V2DashboardListResource getDashboardContentInfo() throws Exception {
		// Returns total and in-use content counts for the login user and, when content approval is
		// on and the user has approval permission, unapproved and rejected counts.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = SecurityUtils.getLoginUserId();
		V2DashboardListResource data = new V2DashboardListResource();	
		data.setResourceType(CONTENT);
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		ContentDao contentDao = new ContentDao();
		DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();
		List<UserDashboardEntity> list = dashboardInfo.getDashboard(userId);
		if (list != null) {
			Map<String, Object> condition = new HashMap<String, Object>();
			// Filters shared by both counts: every list type, the login user as creator, content
			// of type CONTENT, main versions only.
			condition.put("listType", "ALL");
			condition.put("creatorID", userId);
			condition.put("content_type", CONTENT);

			condition.put("isMain", "true");

			String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			long orgId = userGroupInfo.getOrgGroupIdByName(orgName);
			ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
			// Content approval is read from the settings of the user's organization; a missing map
			// or key leaves it off.
			Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
			boolean contentsApprovalEnable = false;
			if (infoMap != null && infoMap.get("CONTENTS_APPROVAL_ENABLE") != null) {
				contentsApprovalEnable = (Boolean)infoMap.get("CONTENTS_APPROVAL_ENABLE");
			}

			AbilityUtils abilityUtils = new AbilityUtils();

			boolean canReadUnshared = false;
			AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
			List<Map> abilityList = abilityInfo.getAllAbilityListByUserId(userContainer.getUser().getUser_id());
			// Only "Content Manage Authority" lets the user read unshared content here.
			Iterator<Map> it = abilityList.iterator();
			while ( it.hasNext() ) {
				Map abilityMap = it.next();
				String abilityValue = (String)abilityMap.get("ability_name");

				if ( abilityValue.equalsIgnoreCase("Content Manage Authority") ) {
					canReadUnshared = true;
				}
			}
			condition.put("canReadUnshared", canReadUnshared);

			// While approval is on, users without content approval authority have only approved
			// content counted.
			if(contentsApprovalEnable && !abilityUtils.isContentApprovalAuthority()) {
				condition.put("isContentApprove", true);
			}
			// The total is read before the used-content filter is added, because both counts share
			// the same condition map.
			int totalCount = contentDao.getContentListCnt(condition);
			condition.put("contentUsingStatusFilter", "used_content");
			int usedCount = contentDao.getContentListCnt(condition);

			data.setAllListCnt(totalCount);
			data.setRunningListCnt(usedCount);

			if (infoMap != null && infoMap.get("CONTENTS_APPROVAL_ENABLE") != null) {
				contentsApprovalEnable = (Boolean)infoMap.get("CONTENTS_APPROVAL_ENABLE");
			}

			if (contentsApprovalEnable && SecurityUtils.checkContentApprovalPermission()) {
				int unapprovedCount = 0;
				// This reduces to "not a server administrator and root group id not 0": such users
				// get only their own submitted content counted, while server administrators and
				// root-group users get the unapproved count of the whole system.
				if(!RoleUtils.isServerAdminRole(userContainer.getUser()) && (RoleUtils.isServerAdminRole(userContainer.getUser()) || userContainer.getUser().getRoot_group_id() != 0)) {
					unapprovedCount = getUnApprovedContentCountOfLoginUser();
				} else {
					unapprovedCount = contentInfo.V2GetUnapprovedContentCnt();
				}
				// The rejected count is taken for the user's root group.
				int rejectCount = contentInfo.getRejectCnt(userContainer.getUser().getRoot_group_id());
				data.setUnApprovedCnt(unapprovedCount);
				data.setRejectCnt(rejectCount);
			}
		} else {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "userId");
		}
		return data;
	}
	
	private int getUnApprovedContentCountOfLoginUser() throws SQLException {
		// Counts the submitted content visible to the login user in the user's own group, which
		// stands for that user's unapproved content.
		User loginUser = SecurityUtils.getLoginUser();
		ContentDao contentdao = new ContentDao();
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("content_type", CONTENT);
		// The SUBMITTED list type with search id "-1" selects submitted content without a saved
		// search.
		condition.put("listType", "SUBMITTED");
		condition.put("creatorID", loginUser.getUser_id());
		condition.put("canReadUnshared", true);
		condition.put("groupID", String.valueOf(loginUser.getGroup_id()));
		condition.put("isMain", "true");
		condition.put("searchID", "-1");
		// The role is compared with the exact name "Server Administrator"; any other spelling does
		// not set the server admin flag.
		if(loginUser.getRole_name().equals("Server Administrator")) {
			condition.put("isServerAdmin", true);
		}
		int countOfUnapprovedContents = contentdao.getContentListCnt(condition);
		return countOfUnapprovedContents;
	}

	
	/**
	 * [SW Deploy Status] Get SW Deployment Status Information for Dashboard
	 */
	@Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2SoftwareDeployInfo getSoftwareDeployInfo() throws Exception {
    	
		
		// Returns upgrade and download status counts of software deployments over the last 7 days
		// for the user's organization.
		User currentUser = SecurityUtils.getUserContainer().getUser();
    	String organization = currentUser.getOrganization();
    	
		SoftwareManager softwareManager = SoftwareManagerImpl.getInstance();
    	V2SoftwareDeployInfo sofwareInfo = new V2SoftwareDeployInfo();
        Map<String, Object> condition = new HashMap<String, Object>();
    	int days = 7; 
    	condition.put("day", days);
		// A user without an organization gets DATA_NOT_FOUND_FORMAT instead of an unfiltered
		// count.
		if (organization == null) {	
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "organization information");
		} else {
			condition.put("organization", organization);
		}	

		// The manager returns the counts in a map keyed by status name; each of the five is read
		// by key and widened to long.
		Map<String, Integer> status = softwareManager.getSoftwareDeployStatus(condition);

        Number  upgradeSuccess 	 = status.get("upgrade_success");
        Number 	upgradeFail 	 = status.get("upgrade_fail");
        Number 	downloading 	 = status.get("downloading");
        Number 	standBy 	 = status.get("stand_by");
        Number 	downloadFinished = status.get("download_finished");
        
        sofwareInfo.setUpgradeSuccess(upgradeSuccess.longValue());
        sofwareInfo.setUpgradeFail(upgradeFail.longValue());
        sofwareInfo.setDownloading(downloading.longValue());
        sofwareInfo.setStandBy(standBy.longValue());
        sofwareInfo.setDownloadFinished(downloadFinished.longValue());
		
		return sofwareInfo;
	}
	
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	@Override
	public List<V2DeviceHealthByDateResource> getErrorWarningDailyStatics() throws Exception {
		// Returns seven daily error and warning totals, newest first, from today back six days,
		// for the user's organization or for all when it is "ROOT".
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String organization = userContainer.getUser().getOrganization();

		AlarmManager alarmManager = AlarmManagerImpl.getInstance();

		// A null organization asks the alarm manager for statistics across all organizations.
		if ("ROOT".equals(organization)) {
			organization = null;
		}

		List<V2DeviceHealthByDateResource> deviceErrorWarningResources = new ArrayList<>();

		Calendar currentCalendar = Calendar.getInstance();
		// Each bucket's date is the current day formatted in GMT and parsed back, which gives GMT
		// midnight of that day.
		for (int i = 0; i < 7; i++) {
			V2DeviceHealthByDateResource resource = new V2DeviceHealthByDateResource();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			dateFormat.setTimeZone(TimeZone.getTimeZone("Etc/GMT0"));
			String timeStamp = dateFormat.format(currentCalendar.getTime());
			Date parsedDate = dateFormat.parse(timeStamp);
			resource.setDate(new Timestamp(parsedDate.getTime()));
			deviceErrorWarningResources.add(resource);
			currentCalendar.add(Calendar.DATE, -1);
		}
		// After the loop the calendar has moved back seven days, and that moment is the start of
		// the statistics query.
		List<DeviceErrorWarningStaticEntity> errorWarningStatics = alarmManager.getErrorWarningDailyStatics(organization, new Timestamp(currentCalendar.getTime().getTime()));
		for (DeviceErrorWarningStaticEntity errorWarningStatic : errorWarningStatics) {
			// Each statistics row is matched to a bucket by comparing GMT "yyyy-MM-dd" strings;
			// rows outside the seven days match none and are dropped.
			for (V2DeviceHealthByDateResource deviceErrorWarningResource: deviceErrorWarningResources) {
				Date date = new Date();
				date.setTime(deviceErrorWarningResource.getDate().getTime());
				// Read in GMT like the stored midnight-GMT date. It must produce the same
				// "yyyy-MM-dd" string as getEvent_date() for a row to be counted.
				SimpleDateFormat reportFormat = new SimpleDateFormat("yyyy-MM-dd");
				reportFormat.setTimeZone(TimeZone.getTimeZone("Etc/GMT0"));
				String reportDate = reportFormat.format(date);
				if(!errorWarningStatic.getEvent_date().equals(reportDate)) {
					continue;
				}
				// Error rows replace the bucket's error count, so only the last "E" row of a day
				// counts.
				if("E".equals(errorWarningStatic.getEWCategory())) {
					deviceErrorWarningResource.setError(errorWarningStatic.getCount());
				}
				// Warning ("W") and software warning ("SW") rows are added up; for example W 4 and
				// SW 2 on one day give 6.
				if("W".equals(errorWarningStatic.getEWCategory()) || "SW".equals(errorWarningStatic.getEWCategory())) {
					deviceErrorWarningResource.setWarning(deviceErrorWarningResource.getWarning() + errorWarningStatic.getCount());
				}
			}
		}
		
		return deviceErrorWarningResources;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public List<V2DeviceCategoryErrorWarningResource> getHealthCategoryStaticInfo() throws Exception {
		// Returns error and warning counts per hardware category for the user's organization, or
		// for all when it is "ROOT".
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String organization = userContainer.getUser().getOrganization();

		AlarmManager alarmManager = AlarmManagerImpl.getInstance();

		if ("ROOT".equals(organization)) {
			organization = null;
		}
		List<V2DeviceCategoryErrorWarningResource> deviceCategoryErrorWarningResources = new ArrayList<>();
		List<DeviceErrorWarningStaticEntity> errorWarningCategoryStatics = alarmManager.getErrorWarningCategoryStatics(organization);
		for (DeviceErrorWarningStaticEntity errorWarningCategoryStatic : errorWarningCategoryStatics) {
			String category = errorWarningCategoryStatic.getCategory();
			boolean find = false;
			// "SW" rows always create a new entry holding only a warning count.
			if("SW".equals(category)) {
				V2DeviceCategoryErrorWarningResource deviceCategoryErrorWarningResource = new V2DeviceCategoryErrorWarningResource();
				deviceCategoryErrorWarningResource.setCategory("SW");
				deviceCategoryErrorWarningResource.setWarning(errorWarningCategoryStatic.getCount());
				deviceCategoryErrorWarningResources.add(deviceCategoryErrorWarningResource);
				find = true;
			} else {
				// Other rows update the entry already made for their category: "E" sets its error
				// count and "W" its warning count.
				for (V2DeviceCategoryErrorWarningResource deviceCategoryErrorWarningResource: deviceCategoryErrorWarningResources) {
					if (!deviceCategoryErrorWarningResource.getCategory().equals(category))
						continue;
					if ("E".equals(errorWarningCategoryStatic.getEWCategory())) {
						deviceCategoryErrorWarningResource.setError(errorWarningCategoryStatic.getCount());
					}
					if ("W".equals(errorWarningCategoryStatic.getEWCategory())) {
						deviceCategoryErrorWarningResource.setWarning(errorWarningCategoryStatic.getCount());
					}
					find = true;
				}
			}

			// The first row of a category creates its entry. For example the rows (HW, E, 3) and
			// (HW, W, 5) end as one HW entry with error 3 and warning 5.
			if(!find) {
				V2DeviceCategoryErrorWarningResource deviceCategoryErrorWarningResource = new V2DeviceCategoryErrorWarningResource();
				deviceCategoryErrorWarningResource.setCategory(errorWarningCategoryStatic.getCategory());
				if ("E".equals(errorWarningCategoryStatic.getEWCategory())) {
					deviceCategoryErrorWarningResource.setError(errorWarningCategoryStatic.getCount());
				}
				if ("W".equals(errorWarningCategoryStatic.getEWCategory())) {
					deviceCategoryErrorWarningResource.setWarning(errorWarningCategoryStatic.getCount());
				}
				deviceCategoryErrorWarningResources.add(deviceCategoryErrorWarningResource);
			}
		}
		return deviceCategoryErrorWarningResources;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Manage Authority', 'Device Only Approval Authority', 'User Approval Authority')")
	public List<V2UnapprovedResource> getUnapprovedResources() throws Exception {
		// Lists pending approval counts for devices, content and users, each included only when
		// the caller holds the matching approval permission.
		List<V2UnapprovedResource> unapprovedResources = new ArrayList<>();
		V2UnapprovedResource v2UnapprovedResourceDevice;
		V2GetDeviceConnectResource v2GetDeviceConnectResource;

		// The same permission check as in getDeviceConnectingInfo, so the unapproved device count
		// is set before intValue() reads it.
		if (SecurityUtils.checkDeviceApprovalPermission()) {
			v2GetDeviceConnectResource = getDeviceConnectingInfo(null, null);
			v2UnapprovedResourceDevice = new V2UnapprovedResource();
			v2UnapprovedResourceDevice.setId("device");
			v2UnapprovedResourceDevice.setCount(v2GetDeviceConnectResource.getNonApprovalCount().intValue());
			unapprovedResources.add(v2UnapprovedResourceDevice);
		}

		// Content is reported only when getDashboardContentInfo produced an unapproved count,
		// which needs content approval to be switched on.
		if (SecurityUtils.checkContentApprovalPermission()) {
			if(null != getDashboardContentInfo().getUnApprovedCnt()) {
				V2UnapprovedResource unapprovedResource = new V2UnapprovedResource();
				unapprovedResource.setId("content");
				unapprovedResource.setCount(getDashboardContentInfo().getUnApprovedCnt());
				unapprovedResources.add(unapprovedResource);
			}
		}

		// The unapproved user count comes from the user service's dashboard summary.
		if (SecurityUtils.checkUserApprovalPermission()) {
			V2UnapprovedResource unapprovedResourceUser = new V2UnapprovedResource();
			unapprovedResourceUser.setId("user");
			V2DashboardUserInfoResource v2DashboardUserInfoResource = v2UserService.listDashboardUserInfo();
			unapprovedResourceUser.setCount(v2DashboardUserInfoResource.getUnapprovedCount());
			unapprovedResources.add(unapprovedResourceUser);
		}
		return unapprovedResources;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Schedule Read Authority')")
	public List<V2DashboardListResource> getDashboardContentsInfo() throws Exception {
		// Returns content, playlist and ruleset counts when the user may read content, then
		// schedule counts when the user may read schedules; either group can be missing.
		List<V2DashboardListResource> resourceList = new ArrayList<>();
		if(SecurityUtils.checkContentReadPermission()) {
			resourceList.add(getDashboardContentInfo());
			resourceList.add(getDashboardPlaylistInfo());
			resourceList.add(getDashboardRuleSetInfo());
		}
		if(SecurityUtils.checkScheduleReadPermission()) {
			resourceList.add(getDashboardScheduleInfo());
		}

		return resourceList;
	}

	@Override
	public List<V2ActiveWidgetResource> getWidgetActiveStatus() {
    	// Reports which of the toggleable widgets the user may select and whether each is on:
    	// active ones first, in the user's widget order, then the rest as inactive.
    	List<V2ActiveWidgetResource> activeWidgetResources = new ArrayList<>();
    	AbilityUtils ability = new AbilityUtils();
    	List<Integer> selectableWidgetList = new ArrayList<>();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		// Server administrators may toggle the storage and external server widgets; "User Write"
		// adds the user widget and "Device Write" the software deploy widget.
		if (RoleUtils.isServerAdminRole(userContainer.getUser())) {
			selectableWidgetList.add(storageInfoDashboard);
			selectableWidgetList.add(externalServersInfoDashboard);
		}
		if (ability.checkAuthority("User Write")) {
			selectableWidgetList.add(userInfoDashboard);
		}
		if (ability.checkAuthority("Device Write")) {
			selectableWidgetList.add(softwareDeployStatus);
		}
		try {
			DashboardManager dashboardManager = DashboardManagerImpl.getInstance();
			String userId = SecurityUtils.getLoginUserId();
			List<UserDashboardEntity> list = dashboardManager.getDashboard(userId);
			// Widgets the user has but may not toggle are skipped and never reported.
			for (UserDashboardEntity entity: list) {
				if (!selectableWidgetList.contains(entity.getDashboard_id())) continue;
				V2ActiveWidgetResource activeWidgetResource = new V2ActiveWidgetResource();
				activeWidgetResource.setActive(true);
				activeWidgetResource.setWidgetId(entity.getDashboard_id());
				activeWidgetResources.add(activeWidgetResource);
				// Integer.valueOf makes remove work by value; remove(int) would treat the widget
				// id as an index. Removing it keeps the widget from appearing again as inactive.
				selectableWidgetList.remove(Integer.valueOf(entity.getDashboard_id()));
			}
			// Whatever is left was selectable but absent. For example an administrator with "User
			// Write" who has only widget 16 gets 16 active, then 3 and 8 inactive.
			for (Integer widgetId: selectableWidgetList) {
				V2ActiveWidgetResource activeWidgetResource = new V2ActiveWidgetResource();
				activeWidgetResource.setActive(false);
				activeWidgetResource.setWidgetId(widgetId);
				activeWidgetResources.add(activeWidgetResource);
			}
			return activeWidgetResources;
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}
	}

	@Override
	public void setWidgetActiveStatus(List<V2ActiveWidgetResource> activeWidgetResources) throws Exception {
    	// Replaces the user's widgets with the active entries of the request, accepting only the
    	// four toggleable widget ids.
    	List<Integer> selectableWidgetList = new ArrayList<>();
		selectableWidgetList.add(storageInfoDashboard);
		selectableWidgetList.add(userInfoDashboard);
		selectableWidgetList.add(softwareDeployStatus);
		selectableWidgetList.add(externalServersInfoDashboard);
		try {
			DashboardManager dashboardManager = DashboardManagerImpl.getInstance();
			String userId = SecurityUtils.getLoginUserId();
			// Every widget of the user is removed first, not only the toggleable ones, so the user
			// keeps only what is re-added below.
			dashboardManager.removeAllDashboardWidget(userId);
			for (V2ActiveWidgetResource activeWidgetResource: activeWidgetResources) {
				// Inactive entries are skipped; since everything was removed, leaving a widget out
				// turns it off.
				if(!activeWidgetResource.getActive()) continue;
				// An active id outside the four toggleable ids throws
				// BAD_REQUEST_REQUESTBODY_INVALID, and the catch below turns it into
				// INTERNAL_SERVER_ERROR_SQLERROR.
				if (selectableWidgetList.contains(activeWidgetResource.getWidgetId()))
					dashboardManager.addDashboardWidget(userId, activeWidgetResource.getWidgetId());
				else
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}
	}
}
