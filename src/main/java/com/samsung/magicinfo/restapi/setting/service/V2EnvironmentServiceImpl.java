/*
 * Serves the settings and dashboard endpoints of the REST layer. It covers per-user dashboard
 * widgets and their priorities, disk usage of the server's file-system roots, notices, and the
 * signed-in user's summary. It also covers license listings and license-shortage details, menu
 * availability and counts, tags, the category tree, device types in use, and an FTP password
 * change. Most methods follow one shape: read the caller from SecurityUtils.getUserContainer(),
 * call a singleton manager or a new DAO, copy results into LinkedHashMaps under the key constants
 * below, and wrap them in a ResponseBody whose status is "Success" or, from a catch block, "Fail"
 * with the exception message. The instance holds no state beyond the logger and constants, so
 * calls need no particular order, and the class-level @Transactional runs each public call in a
 * transaction.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.ems.model.EnvironmentNoticeFilter;
import com.samsung.magicinfo.ems.model.EnvironmentPriorityFilter;
import com.samsung.magicinfo.ems.model.Tag;
import com.samsung.magicinfo.ems.model.TagResource;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.dashboard.entity.UserDashboardEntity;
import com.samsung.magicinfo.framework.dashboard.manager.DashboardManager;
import com.samsung.magicinfo.framework.dashboard.manager.DashboardManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.notice.dao.NoticeDao;
import com.samsung.magicinfo.framework.notice.entity.NoticeEntity;
import com.samsung.magicinfo.framework.scheduler.dao.MessageGroupDao;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.SlmLicenseDao;
import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseStatusEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.custom.domain.notice.NoticeIF;
import com.samsung.magicinfo.openapi.custom.domain.notice.NoticeImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.constants.CommonConstants;
import com.samsung.magicinfo.restapi.exception.BaseRestException;
import com.samsung.magicinfo.restapi.setting.model.V2SettingFtpAccountResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingsetFtpAccountFilter;

import java.io.File;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.ftpserver.db.DownloadInfo;
import org.apache.ftpserver.db.DownloadInfoImpl;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Environment Service Implements
 */
@Service("V2EnvironmentService")
@Transactional
public class V2EnvironmentServiceImpl implements V2EnvironmentService {
	
	/**
	 * Shared by every method; each catch that logs passes an empty message plus the exception, so
	 * the stack trace carries all the detail.
	 */
	protected Logger logger = LoggingManagerV2.getLogger( V2EnvironmentServiceImpl.class );
	
	/*CONSTANTS for Dashboard make*/
	
	public static final String	DASHBOARD_NAME	                    = "dashboardName";
	/**
	 * Response keys of createDashboard: the widget name as requested and the priority that
	 * addDashboardWidget returned for it.
	 */
	public static final String	PRIORITY	                    	= "priority";
	
	/**
	 * Widget names that updateDashboardPriority writes into "name:priority," pairs before
	 * splitting them back, so none of them may contain ':' or ','.
	 */
	public static final String  SIGN_DASHBOARD                      = "signInfoDashboard";
	public static final String  NOTICE_DASHBOARD                    = "noticeInfoDashboard";
	public static final String  STORAGE_DASHBOARD                   = "storageInfoDashboard";
	public static final String  CONTENT_DASHBOARD                   = "contentInfoDashboard";
	public static final String  PLAYLIST_DASHBOARD                  = "playlistInfoDashboard";
	public static final String  SCHEDULE_DASHBOARD                  = "scheduleInfoDashboard";
	public static final String  DEVICE_DASHBOARD                    = "deviceInfoDashboard";
	public static final String  USER_DASHBOARD                      = "userInfoDashboard";
	public static final String  DN_SERVER_DASHBOARD                 = "downloadServerDashBoard";
	public static final String  RM_SERVER_DASHBOARD                 = "rmServerDashBoard";
	public static final String  DL_SERVER_DASHBOARD                 = "datalinkServerDashBoard";
	
	/**
	 * Keys of each per-root entry built by listDashboardStorageInfo; GIGA_BYTE is the unit suffix
	 * that formatSizeGB appends to whole gigabytes.
	 */
	public static final String  ROOT_PATH                           = "rootPath";
	public static final String  FREE_SIZE                           = "freeSize";
	public static final String  USED_SIZE                           = "usedSize";
	public static final String  TOTAL_SIZE                          = "totalSize";
	public static final String  PERCENT                             = "percent";
	public static final String  STORAGE_LIST                        = "storageList";
	public static final String  GIGA_BYTE                           = "GB";
	
	/**
	 * Start position of the notice page fetched by listDashboardNoticeInfo; it goes through
	 * Integer.valueOf, so it must stay numeric text.
	 */
	public static final String  NOTICE_START_ID			        = "1";
	public static final String  TOTAL_RECORD			            = "totalRecord";
	public static final String  NOTICE_TITLE                        = "noticeTitle";
	public static final String  NOTICE_ID                           = "noticeId";
	public static final String  NOTICE_USER_ID                      = "noticeUserId";
	public static final String  NOTICE_WRITE_DATE                   = "noticeWriteDate";
	public static final String  NOTICE_IMPORTANT                    = "noticeImportant";
	public static final String  NOTICE_LIST                         = "noticeList";
	public static final String  NOTICE                              = "notice";
	public static final String  START_DATE                          = "startDate";
	public static final String  END_DATE                            = "endDate";
	/**
	 * Pattern that createNoticeInfo uses to parse notice dates. listLicense joins it with
	 * DATE_FORMAT_HH_MM_SS into "yyyy-MM-dd HH-mm-ss", and cutDate keeps only the part before the
	 * space.
	 */
	public static final String  DATE_FORMAT_YY_MM_DD                = "yyyy-MM-dd";
	
	public static final String  USER_ID                             = "userId";
	public static final String  USER_NAME                           = "userName";
	public static final String  ROLE                                = "role";
	public static final String  LAST_SIGN_IN                        = "lastSignIn";
	
	/**
	 * Sort and paging keys that listLicense sends as its query condition and echoes back in the
	 * response.
	 */
	public static final String  DESC                                = "desc";
	public static final String  REG_DATE                            = "reg_date";
	public static final String  SORT                                = "sort";
	public static final String  ORDER                               = "order";
	public static final String  START_INDEX                         = "startIndex";
	public static final String  RESULTS                             = "results";
	
	/**
	 * Keys of each license row in listLicense. CHARGED, FREE_OF_CHARGED and FREE are the labels
	 * that license type codes "11", "12" and "13" are mapped to.
	 */
	public static final String  LICENSE_KEY                         = "licenseKey";
	public static final String  PRODUCT_CODE                        = "productCode";
	public static final String  LICENSE_TYPE                        = "licenseType";
	public static final String  CHARGED                             = "charged";
	public static final String  FREE_OF_CHARGED                     = "freeOfCharged";
	public static final String  FREE                                = "free";
	public static final String  MAX_CLIENTS                         = "maxClients";
	public static final String  LICENSE_LIST                        = "licenseList";
	public static final String  DATE_FORMAT_HH_MM_SS                = "HH-mm-ss";
	
	/**
	 * Key and values of the notice edit mode: WRITE when the notice's author is the caller, VIEW
	 * for anyone else.
	 */
	public static final String  MODE                                = "mode";
	public static final String  WRITE                               = "write";
	public static final String  VIEW                                = "view";
	
	
	/**
	 * GET Dashboard info
	 */

	@Override
	public ResponseBody listDashboardInfo() {
		// Returns the caller's active widgets as name -> true. Widgets the user does not have are
		// absent rather than false, so clients must treat a missing key as disabled.
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		
		// This lookup and the next line sit outside the try, so a missing session user escapes as
		// an exception instead of becoming a Fail body; the same holds in most methods below.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		
		DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();
		LinkedHashMap<String, Object> data = new LinkedHashMap<>();
		
		try {			
			List<UserDashboardEntity> list = dashboardInfo.getDashboard(userId);
			for ( UserDashboardEntity entity : list ) {
				// The LinkedHashMap keeps the order getDashboard returned, and a widget name
				// listed twice collapses into a single key.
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
	 * CREATE Dashboard info
	 * 
	 * @param dashboardName
	 */
	@Override
	public ResponseBody createDashboard(String dashboardName) {
		// Adds one widget for the caller. The name is first resolved to a widget id, then added,
		// and the manager reports the priority given to the new widget.
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		LinkedHashMap<String, Object> data = new LinkedHashMap<>();
		DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();
		
		try {

			int id = dashboardInfo.getDashboardWidgetId(dashboardName);
			int priority = dashboardInfo.addDashboardWidget(userId, id); 
			// Only a positive priority fills the items. Any other result still answers Success,
			// but with an empty map. Example: a returned priority of 3 gives {dashboardName: name,
			// priority: 3}.
			if (priority > 0) {
				data.put(DASHBOARD_NAME, dashboardName);
				data.put(PRIORITY, priority);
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
	 * DELETE Dashboard info
	 * 
	 * @param dashboardName
	 */
	@Override
	public ResponseBody deleteDashboard(String dashboardName) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();
		
		try {			
			// Removal is keyed by the caller's id and the widget name. On success the items hold
			// just the requested name, not a refreshed widget list.
			dashboardInfo.removeDashboardWidget(userId, dashboardName);
			
			responseBody.setItems(dashboardName);
			responseBody.setStatus("Success");
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}
		return responseBody;
	}
	
	/**
	 * UPDATE Dashboard Priority Info
	 * 
	 * @param filter
	 */
	@Override
	public ResponseBody updateDashboardPriority(EnvironmentPriorityFilter filter) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");

		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();

		try {
			// Every widget with a positive priority becomes a "name:priority," chunk of one
			// string, which is split back below into one entity per widget. Zero or negative
			// priorities leave that widget out of the update entirely.
			List<UserDashboardEntity> dashboardLists = new ArrayList<>();
			String combineData = "";
			// Example: sign 1 and device 3 with all others 0 give
			// "signInfoDashboard:1,deviceInfoDashboard:3,", which yields two entities.
			if(filter.getSignInfoDashboard() > 0) {
				combineData += SIGN_DASHBOARD + ":" + filter.getSignInfoDashboard() + ",";
			}
			if(filter.getNoticeInfoDashboard() > 0) {
				combineData += NOTICE_DASHBOARD + ":" + filter.getNoticeInfoDashboard() + ",";
			}
			if(filter.getStorageInfoDashboard() > 0) {
				combineData += STORAGE_DASHBOARD + ":" + filter.getStorageInfoDashboard() + ",";
			}
			if(filter.getContentInfoDashboard() > 0) {
				combineData += CONTENT_DASHBOARD + ":" + filter.getContentInfoDashboard() + ",";
			}
			if(filter.getPlaylistInfoDashboard() > 0) {
				combineData += PLAYLIST_DASHBOARD + ":" + filter.getPlaylistInfoDashboard() + ",";
			}
			if(filter.getScheduleInfoDashboard() > 0) {
				combineData += SCHEDULE_DASHBOARD + ":" + filter.getScheduleInfoDashboard() + ",";
			}
			if(filter.getDeviceInfoDashboard() > 0) {
				combineData += DEVICE_DASHBOARD + ":" + filter.getDeviceInfoDashboard() + ",";
			}
			if(filter.getUserInfoDashboard() > 0) {
				combineData += USER_DASHBOARD + ":" + filter.getUserInfoDashboard() + ",";
			}
			if(filter.getDownloadServerDashBoard() > 0) {
				combineData += DN_SERVER_DASHBOARD + ":" + filter.getDownloadServerDashBoard() + ",";
			}
			if(filter.getRmServerDashBoard() > 0) {
				combineData += RM_SERVER_DASHBOARD + ":" + filter.getRmServerDashBoard() + ",";
			}
			if(filter.getDatalinkServerDashBoard() > 0) {
				combineData += DL_SERVER_DASHBOARD + ":" + filter.getDatalinkServerDashBoard() + ",";
			}
			
			// String.split drops the trailing empty chunk left by the final comma. When no
			// priority is positive, the input "" yields a single empty chunk, which the length
			// check below skips, so an empty list reaches the manager.
			String[] dashboardList = combineData.split(",");

			for (String dashboardTemp : dashboardList) {
				// The limit of 2 splits only at the first colon. A chunk without a colon has
				// length 1 and is ignored.
				String[] dashboard = dashboardTemp.split(":", 2);
				if (dashboard.length == 2) {
					UserDashboardEntity entity = new UserDashboardEntity();
					entity.setDashboard_name(dashboard[0]);
					// The digits parsed here are the ones written from the filter's getters above,
					// so the text is always a plain number.
					entity.setPriority(Integer.valueOf(dashboard[1]));
					entity.setUser_id(userId);
					dashboardLists.add(entity);
				}
			}
			DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();
			// The manager receives the caller's widgets in the fixed order of the checks above,
			// not sorted by priority.
			dashboardInfo.updateDashboardPriority(dashboardLists);
			responseBody.setStatus("Success");
		}catch (Exception e) {
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}		
		return responseBody;
	}
	
	/**
	 * GET Storage Information Dashboard
	 */
	@Override
	public ResponseBody listDashboardStorageInfo() {		
		
		// Reports every file-system root the JVM can see, including total, free and used space in
		// whole gigabytes and the percentage used. No exception path exists here, so the status is
		// always Success.
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		
		LinkedHashMap<String, Object> data = new LinkedHashMap<>();
		List<LinkedHashMap<String, String>> storageList = new ArrayList<>();
		
		/* listRoots return info for File by storage devices */
		File file[] = File.listRoots();
		// File.listRoots() may return null, which the loop guard treats as no roots.
		for ( int i = 0; file != null && i < file.length; i++) {
			// Roots that report zero total space are skipped, which also keeps the percentage
			// below from dividing by zero.
			if ( file[i].getTotalSpace() > 0) {
				LinkedHashMap<String, String> storage = new LinkedHashMap<>();
				long totalSizeLong = file[i].getTotalSpace(); 
				long freeSizeLong = file[i].getFreeSpace(); 
				// Used space is derived as total minus free, in bytes.
				long usedSizeLong = totalSizeLong-freeSizeLong;

				String freeSize = formatSizeGB(freeSizeLong);
				String usedSize = formatSizeGB(usedSizeLong);
				String totalSize = formatSizeGB(totalSizeLong);
				// The ratio is truncated toward zero, not rounded. Example: total 500 GiB and free
				// 125 GiB give used 375 GiB, 0.75 * 100 = 75.0, so "75"; a ratio of 0.999 shows
				// "99".
				String percent = String.valueOf((int) ((((double)usedSizeLong  / (double)totalSizeLong )*100)));

				storage.put(ROOT_PATH, file[i].getPath());
				storage.put(FREE_SIZE, freeSize);
				storage.put(USED_SIZE, usedSize);
				storage.put(TOTAL_SIZE, totalSize);
				storage.put(PERCENT, percent);			
				
				storageList.add(storage);
			}				
		}	
		
		data.put(STORAGE_LIST, storageList);
		responseBody.setItems(data);
		responseBody.setStatus("Success");

		return responseBody; 
	}	
	
	/**
	 * Format Bytes with gbytes
	 * 
	 * @param obj bytes as Long or Integer
	 * @return GBytes
	 */
	public static String formatSizeGB(Object obj) {
		// Values that are neither Long nor Integer, including null, keep -1, which divides to 0
		// and returns "0GB".
		long bytes=-1;
		if(obj instanceof Long) {
			bytes = (Long)obj;
		}else if(obj instanceof Integer) {
			bytes = (Integer) obj;
		}
		// Divides by 1,073,741,824 (1024^3) using integer division, so fractions are dropped.
		// Example: 1,610,612,736 bytes (1.5 GiB) gives 1 and "1GB". The int product fits and is
		// widened to long for the division.
		long gbytes = bytes/(1024*1024*1024);
		return gbytes + GIGA_BYTE;
	}

	/**
	 * GET Notice Information by Dashboard
	 */
	@Override
	public ResponseBody listDashboardNoticeInfo() {

		// Builds the notice widget from the first 10 notices of the caller's paged list, together
		// with a total count whose scope depends on the caller. Each notice is reduced to a
		// shortened title, a shortened author, a relative write time from StrUtils.getDiffMin, and
		// its priority.
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		
		LinkedHashMap<String, Object> data = new LinkedHashMap<>();
		List<LinkedHashMap<String, Object>> dataList = new ArrayList<>();
		NoticeIF noticeImp = NoticeImpl.getInstance();
		UserInfo userInfo = UserInfoImpl.getInstance();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		List<NoticeEntity> noticeResult = null; 

		String start = NOTICE_START_ID;
		// Only the total count comes from this DAO; the page itself comes from the NoticeIF
		// singleton.
		NoticeDao noticeDao = new NoticeDao();
		try {
			noticeResult = noticeImp.getPagedNoticeList(userId,Integer.valueOf(start), 10); 
		} catch (NumberFormatException e) {
			logger.error("", e);
		} catch (Exception e) {
			logger.error("", e);
		}


		try {
			Long rootGroupId = userInfo.getRootGroupIdByUserId(userId);
			int total_record;
			// A root group id of 0, or a user whose isMu() is true, counts notices across every
			// scope; every other user counts only within their group's scope.
			if(rootGroupId == 0 || userInfo.getUserByUserId(userId).isMu()){
				total_record = noticeDao.getNoticeListTotalRecordScopeAll(userId);
			}
			else{
				total_record = noticeDao.getNoticeListTotalRecordScopeGroup(userId);
			}
			// TOTAL_RECORD is the full count from the DAO, so it can exceed the at most 10 entries
			// placed in NOTICE_LIST.
			data.put( TOTAL_RECORD, total_record);
			
			for (NoticeEntity notice : noticeResult){
				LinkedHashMap<String, Object> noticeMap = new LinkedHashMap<>();
				// The title is passed through StrUtils.cutOffUTF8String with a limit of 35 and
				// "..." as the marker, and the author id below uses a limit of 10.
				noticeMap.put(NOTICE_TITLE, StrUtils.cutOffUTF8String(notice.getNotice_title(), 35, "..."));
				noticeMap.put(NOTICE_ID, notice.getNotice_id());
			    noticeMap.put(NOTICE_USER_ID, StrUtils.cutOffUTF8String(notice.getUser_id(), 10, "..."));
			    noticeMap.put(NOTICE_WRITE_DATE, StrUtils.getDiffMin(notice.getWrite_date()));
			    // The raw priority is returned; createNoticeInfo stores 0 for important notices
			    // and 1 otherwise.
			    noticeMap.put(NOTICE_IMPORTANT, notice.getPriority());
			    dataList.add(noticeMap);
			}
			
			data.put(NOTICE_LIST, dataList);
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
	 *  GET Notice Information by Notice Detail
	 *  
	 *  @param   noticeId   Notice id
	 */
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	@Override
	public ResponseBody listEditNoticeInfo(String noticeId) {
		// Loads one notice for the edit dialog. Only callers with the server setup manage
		// authority reach it, through @PreAuthorize.
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");

		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();

		LinkedHashMap<String, Object> data = new LinkedHashMap<>();
		try {
			NoticeDao noticeDao = new NoticeDao();
			// A lookup that returns null makes the getUser_id call below throw, which the catch
			// reports as Fail.
			NoticeEntity notice = noticeDao.getNoticeData(noticeId);
			
			String mode;
			// The author is compared with the caller by exact string equality, so only the
			// notice's own author gets WRITE.
			if(notice.getUser_id().equals(userId)){				
				mode = WRITE;
			}
			else{				
				mode = VIEW;
			}
			data.put(MODE, mode);
			data.put(NOTICE_ID, notice.getNotice_id());
			data.put(NOTICE_TITLE, notice.getNotice_title());
			data.put(NOTICE, notice.getNotice_subject());
			data.put(NOTICE_IMPORTANT, notice.getPriority());
			// Start and end dates are returned as StrUtils.getDiffMin output, not in the
			// yyyy-MM-dd form that createNoticeInfo accepts.
			data.put(START_DATE, StrUtils.getDiffMin(notice.getStart_date()));
			data.put(END_DATE, StrUtils.getDiffMin(notice.getEnd_date()));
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
	 * NOTICE ID CREATE OR UPDATE
	 * 
	 * @param create   Notice변수가 create, update인지 확인하는 변수
	 */
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	@Override
	public ResponseBody createNoticeInfo(EnvironmentNoticeFilter filter, boolean create) {
		// Saves a notice from the filter. The create flag picks insert or update, and the same
		// field mapping serves both paths. Any parse or DAO error becomes a Fail body with the
		// exception message.
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		
		try {
			NoticeDao noticeDao = new NoticeDao();
			NoticeEntity notice = new NoticeEntity();

			if (!create) {
				// Only updates carry an id. A non-numeric noticeId throws NumberFormatException,
				// which is reported as Fail.
				notice.setNotice_id(Integer.valueOf(filter.getNoticeId()));
			}
			// A new SimpleDateFormat is built per call because the class is not thread-safe. Dates
			// parse to midnight in the JVM's default time zone, and because parsing is lenient an
			// out-of-range month or day rolls over instead of failing.
			DateFormat  dateFormat  = new SimpleDateFormat(DATE_FORMAT_YY_MM_DD);
			// The end date is parsed before the start date, so when both are malformed the end
			// date's error is the one reported.
			Date enddate = dateFormat.parse(filter.getNoticeEndDate());
			Date startdate  = dateFormat.parse(filter.getNoticeStartDate());
			long endTime  = enddate.getTime();
			long startTime  = startdate.getTime();

			notice.setNotice_title(filter.getNoticeTitle());
			notice.setNotice_subject(filter.getNoticeSubject());
			notice.setStart_date(new Timestamp(startTime));
			notice.setEnd_date(new Timestamp(endTime));
			// Important maps to priority 0 and normal to 1, so a lower value marks the more
			// important notice.
			if(filter.isImportant()){
				notice.setPriority(0);
			}
			else{
				notice.setPriority(1);
			}
			// Show range 0 and no limit are fixed for every notice saved here.
			notice.setShow_range(0);
			notice.setHas_limit(false);
			// The caller becomes the author on update as well, which also decides the WRITE or
			// VIEW mode that listEditNoticeInfo reports later.
			notice.setUser_id(userId);

			if (create) {
				noticeDao.insertNotice(notice);
			} else {
				noticeDao.updateNotice(notice);
			}
			responseBody.setStatus("Success");
		} catch (Exception e){
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}

		return responseBody;
	}

	/**
	 * DELETE Notice ID Info
	 * 
	 * @param  noticeId
	 */
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	@Override
	public ResponseBody deleteNoticeInfo(String noticeId) {
		// Deletion is keyed by both the caller's id and the notice id. When deleteNotice returns
		// false, the status is Fail with no error message, unlike the exception path.
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		
		try {
			NoticeDao noticeDao = new NoticeDao();
			if (noticeDao.deleteNotice(userId, noticeId)) {
				responseBody.setStatus("Success");
			} else {
				responseBody.setStatus("Fail");	
			}
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}
		return responseBody;		
	}	
	
	/**
	 * GET Login Information
	 */
	@Override
	public ResponseBody listDashboardLoginInfo() {
		// Answers from the session user alone, with no database call and no try block.
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		
		LinkedHashMap<String, Object> data = new LinkedHashMap<>();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		// A null locale is passed on to StrUtils.getDiffMin together with false for the last login
		// time.
		Locale locales = null;
		User user = userContainer.getUser();
		data.put(USER_ID, user.getUser_id());
		data.put(USER_NAME, user.getUser_name());
		data.put(ROLE, user.getRole_name());
		data.put(LAST_SIGN_IN, StrUtils.getDiffMin(user.getLast_login_date(), false, locales));
		
		responseBody.setItems(data);
		responseBody.setStatus("Success");
		return responseBody;
	}

	/**
	 * Get license list
	 */
	@Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	@SuppressWarnings({"unchecked", "rawtypes"})
	public ResponseBody listLicense() {
		// Reads the first 20 licenses, newest registration first. It groups them by product code
		// into fixed buckets, sums the client counts per bucket, and emits only the buckets whose
		// sum is positive, in the order of the blocks below.
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		
		String order_dir = DESC;  
		String sort_name = REG_DATE;
		String createTime = "";
		
		int startIndex = 1;
		int results = 20; 
		
		List<SlmLicenseEntity> list = new ArrayList<>();
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YY_MM_DD + " " + DATE_FORMAT_HH_MM_SS);
		SlmLicenseDao licenseDao = new SlmLicenseDao();
		SlmLicenseManager LicenseMag = SlmLicenseManagerImpl.getInstance(); 
		LinkedHashMap<String, Object> data = new LinkedHashMap<>();
		List<LinkedHashMap<String, Object>> dataList = new ArrayList<>();
		PagedListInfo<SlmLicenseEntity> listInfo = null;
		Map condition = new HashMap<>();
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

			data.put(TOTAL_RECORD, listInfo.getTotalRowCount());
			data.put(START_INDEX, startIndex);
			data.put(SORT, sort_name); 
			data.put(ORDER, order_dir);
			// RESULTS carries the total row count too, not the page size of 20.
			data.put(RESULTS, listInfo.getTotalRowCount()); 
			 
			for (int i = 0; i < list.size(); i++) {				
				LinkedHashMap<String, Object> licenseDetailInfo = new LinkedHashMap<>();
				SlmLicenseEntity info = list.get(i);
				licenseDetailInfo.put(LICENSE_KEY, info.getLicense_key());
				licenseDetailInfo.put(PRODUCT_CODE, LicenseMag.getProductCode(info.getProduct_code()));

				// Only the three known type codes set LICENSE_TYPE; any other code leaves the key
				// absent in that row.
				if(info.getLicense_type().equals("11")){
					licenseDetailInfo.put(LICENSE_TYPE, CHARGED);
				} else if(info.getLicense_type().equals("12")){
					licenseDetailInfo.put(LICENSE_TYPE, FREE_OF_CHARGED);
				} else if(info.getLicense_type().equals("13")){
					licenseDetailInfo.put(LICENSE_TYPE, FREE);
				}
				licenseDetailInfo.put(MAX_CLIENTS, info.getMax_clients());
				// createTime is shared by all three date fields and by every row, so a null date
				// keeps whatever the variable last held, which is "" before the first assignment.
				if(info.getStart_date() != null){
					// sdf yields "yyyy-MM-dd HH-mm-ss", and cutDate keeps the date part before the
					// space.
					createTime = cutDate(sdf.format(info.getStart_date()));
				}
				licenseDetailInfo.put(START_DATE, createTime);
				if(info.getEnd_date() != null){
			        // Date.getYear() counts from 1900, but only the difference matters here. Years
			        // 100 or more apart show the end date as "-". Example: year offsets 120 and
			        // 220 differ by 100, so "-" is shown.
			        if( Math.abs(info.getStart_date().getYear() - info.getEnd_date().getYear()) < 100){  
					    createTime = cutDate(sdf.format(info.getEnd_date()));
				    }else{  
  					    createTime = "-";
			    	}
				}
				licenseDetailInfo.put(END_DATE, createTime);
				
				if(info.getReg_date() != null){
					createTime = cutDate(sdf.format(info.getReg_date()));
				}
				licenseDetailInfo.put(REG_DATE, createTime);
				
				String tempProductCode = info.getProduct_code();
				Long tempCnt = info.getMax_clients();
				// This check stands apart from the else-if chain below. The listed codes do not
				// overlap, so each license lands in at most one bucket, and a code that matches
				// none appears only in the total record count.
				if( tempProductCode.equals("01014A") ||
					tempProductCode.equals("01015A")
				){ 
					integrateList.add(licenseDetailInfo);
					// The compound assignment unboxes the Long and casts the sum back to int, so a
					// null max-client value throws and the whole call fails.
					integrateCnt += tempCnt;
				}

				if(tempProductCode.equals("010120")){
					premiumIList.add(licenseDetailInfo);
					premiumICnt += tempCnt;
				}
				else if(tempProductCode.equals("010311")){
					liteList.add(licenseDetailInfo);
					liteCnt += tempCnt;
				}
				else if(tempProductCode.equals("010121")){
					premiumSList.add(licenseDetailInfo);
					premiumSCnt += tempCnt;
				}
				else if(tempProductCode.equals("010121")){
					tizenList.add(licenseDetailInfo);
					tizenCnt += tempCnt;
				}
				else if(tempProductCode.equals("010V31")){
					signageList.add(licenseDetailInfo);
					signageCnt += tempCnt;
				}
				else if(tempProductCode.equals("01011N")){
					androidList.add(licenseDetailInfo);
					androidCnt += tempCnt;
				}
				else if(tempProductCode.equals("01064A")){
					rmsList.add(licenseDetailInfo);
					rmsCnt += tempCnt;
				}
			} // for Loop

			// Example: two licenses in the "010120" bucket with 5 and 10 clients produce one "I
			// Player" entry with maxClients 15 and both rows in its licenseList.
			if(integrateCnt > 0){
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<>();
				tempData.put(PRODUCT_CODE, "I, S, Signage, LED Player");
				tempData.put(MAX_CLIENTS, integrateCnt);
				tempData.put(LICENSE_LIST, integrateList);
				// Inserting at index size() is the same as appending, so entries keep the order of
				// these blocks.
				dataList.add(dataList.size(), tempData);
			}

			if(premiumICnt > 0){
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<>();
				tempData.put(PRODUCT_CODE, "I Player");
				tempData.put(MAX_CLIENTS, premiumICnt);
				tempData.put(LICENSE_LIST, premiumIList);
				dataList.add(dataList.size(), tempData);
			}

			if(liteCnt > 0){
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<>();
				tempData.put(PRODUCT_CODE, "Lite Player");
				tempData.put(MAX_CLIENTS, liteCnt);
				tempData.put(LICENSE_LIST, liteList);
				dataList.add(dataList.size(), tempData);
			}

			if(mobileCnt > 0){
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<>();
				tempData.put(PRODUCT_CODE, "Mobile Player");			
				tempData.put(MAX_CLIENTS, mobileCnt);
				tempData.put(LICENSE_LIST, mobileList);			
				dataList.add(dataList.size(), tempData);
			}

			if(premiumSCnt > 0){
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<>();
				tempData.put(PRODUCT_CODE, "S Player");
				tempData.put(MAX_CLIENTS, premiumSCnt);
				tempData.put(LICENSE_LIST, premiumSList);			
				dataList.add(dataList.size(), tempData);
			}

			if(tizenCnt > 0 ){
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<>();
				tempData.put(PRODUCT_CODE, "Tizen");
				tempData.put(MAX_CLIENTS, tizenCnt);
				tempData.put(LICENSE_LIST, tizenList);
				dataList.add(dataList.size(), tempData);
			}

			if(signageCnt > 0){
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<>();
				tempData.put(PRODUCT_CODE, "Signage Player");
				tempData.put(MAX_CLIENTS, signageCnt);
				tempData.put(LICENSE_LIST, signageList);
				dataList.add(dataList.size(), tempData);
			}

			if(androidCnt > 0){
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<>();
				tempData.put(PRODUCT_CODE, "Android Player");
				tempData.put(MAX_CLIENTS, androidCnt);
				tempData.put(LICENSE_LIST, androidList);
				dataList.add(dataList.size(), tempData);
			}

			if(rmsCnt > 0){
				LinkedHashMap<String, Object> tempData = new LinkedHashMap<>();
				tempData.put(PRODUCT_CODE, "RM Player");
				tempData.put(MAX_CLIENTS, rmsCnt);
				tempData.put(LICENSE_LIST, rmsList);
				dataList.add(dataList.size(), tempData);
			}

			data.put(LICENSE_LIST, dataList);
			responseBody.setItems(data);		
			responseBody.setStatus("Success");
		}catch (Exception e) {
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}

		return responseBody;
	}

	/**
	 *  get usable menu's list
	 *
	 */
	@Override
	public ResponseBody listMenu() throws Exception {
		// Lists the menus that CommonUtils.checkAvailable accepts, always in the order content,
		// playlist, schedule, device. Errors become Fail without being logged.
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");

		List<String> menuList = new ArrayList<>();

		try {
			if(CommonUtils.checkAvailable("content")){
				menuList.add("content");
			}
			if(CommonUtils.checkAvailable("playlist")){
				menuList.add("playlist");
			}	
			if(CommonUtils.checkAvailable("schedule")){
				menuList.add("schedule");
			}	
			if(CommonUtils.checkAvailable("device")){
				menuList.add("device");
			}
			responseBody.setItems(menuList);
			responseBody.setStatus("Success");;
		}catch (Exception e) {
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}
		return responseBody;
	}
	
	
	/**
	 * Cut Dates by blank
	 * @param date   Date
	 * @return the part before the first blank
	 */	
	public String cutDate(String date){
		// Returns the text before the first space. Example: "d t" gives "d"; text without a space
		// comes back whole, and text that begins with a space gives "".
		String[] rtn = null;
		rtn = date.split(" ");
		return rtn[0];
	}

	/**
	 * 태그 생성 api
	 * 
	 * @param params 태그 정보
	 */
    @Override
	public ResponseBody createTag(List<Tag> params) throws SQLException,
			Exception {
		
		// Creates each requested tag under the caller's organization. For type 0 tags it also adds
		// one condition per comma-separated value. The result lists each tag's name, new id and
		// status.
		ResponseBody responsebody = new ResponseBody();
		TagInfo tagInfo = TagInfoImpl.getInstance();
		ArrayList<Map<String, Object>> result = new ArrayList<>();

		// get organName
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String organization = userContainer.getUser().getOrganization();
		
		// The shared organization id is the default, and it is also used when the caller has no
		// organization or the name resolves to 0.
		Long organ = CommonConstants.COMMON_ORGAN_ID;
		if (organization != null) {
			UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
			organ = userGroupDao.getOrgGroupIdByName(organization);
			if (organ == 0l) {
				organ = CommonConstants.COMMON_ORGAN_ID;
			}
		}
	
		// Tags are handled in list order. A name that already exists throws BaseRestException at
		// once, after the tags before it in this list have been added, and no response body is
		// returned.
		for(int i=0; i<params.size(); i++){
		
			Map<String, Object> data = new HashMap<>();
			Tag tagEntity = params.get(i);
			
			String status = "";
			String tagName = tagEntity.getTagName();
			Integer tagType = tagEntity.getTagType();
			String tagValue = tagEntity.getTagValue();
			
			String description = tagEntity.getTagDescription();
			
			data.put("tagName", tagName);
	
			if(tagInfo.chkTagName(tagName) > 0){
				throw new BaseRestException("INVALID_PARAM", "already exists.");
			}else{
				
				// The new tag is read back by name to obtain its generated id, which the
				// conditions below and the response need.
				tagInfo.addTagInfo(tagName, organ, description, tagType);
				TagEntity tag = tagInfo.getTagByName(tagName);

				data.put("tagId", tag.getTag_id());
				
				// Example: a type 0 tag with value "a,,b" adds conditions "a" and "b"; the empty
				// chunk is skipped. Tags of other types ignore tagValue.
				if( tagEntity.getTagType() == 0 && tagValue != null){
					String[] temp;
					temp = tagValue.split(",");
					if (temp != null && temp.length > 0) {
						for (int t = 0; t < temp.length; t++) {
							if (!("".equals(temp[t])) && temp[t] != null) {
								tagInfo.addCondition(tag.getTag_id(), temp[t]);
							}
						}
					}
				}
				// Because duplicates throw instead of recording a status, every entry that reaches
				// the result carries "success".
				status = "success";
			}

			data.put("status", status);
			result.add(data);
		}
		
		responsebody.setItems(result);
		responsebody.setStatus("Success");
		return responsebody;

	}
	
    /**
	 * 태그 정보 리스트 조회 api
	 * @param  tagResource  태그 조회 정보
	 */
    @Override
	public ResponseBody getTagListInfo(TagResource tagResource) throws SQLException{
	    
		// Pages the tag list for the caller's scope. Server admins see organization "all". Other
		// users with an organization get "-2," followed by their organization group id; without an
		// organization no organId is set at all. Results are sorted by create_date descending with
		// an empty search text.
		ResponseBody responsebody = new ResponseBody();
	    TagInfo tagInfo = TagInfoImpl.getInstance();
	    Map condition = new HashMap();
	    UserContainer userContainer = SecurityUtils.getUserContainer();        

	    if(!RoleUtils.isServerAdminRole(userContainer.getUser())){    	
    	    UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
			long id = 0;
			String organization = userContainer.getUser().getOrganization();
			if(organization != null){
			    id = userGroupDao.getOrgGroupIdByName(organization);
			    String organId = "-2," + id;    	    
			    condition.put("organId", organId);
			}
	    }else{
		    condition.put("organId", "all");
	    }
	    condition.put("sortOrder", "desc");
	    condition.put("searchText", "");
	    condition.put("sortColumn", "create_date");
	    String section = "getTagList";
	    try {	
	    	// Start index and page size come straight from the request resource, which is returned
	    	// as the items with its tag list filled in.
	    	PagedListInfo info = tagInfo.getPagedList( tagResource.getStartIndex(), tagResource.getPageSize(), condition, section);
			List<TagEntity> tagList = info.getPagedResultList();
			
			ArrayList<Map> tagEntityList = new ArrayList<>();
			// Each tag is copied into a plain map of id, value, description, organization and
			// type.
			for(int i=0; i<tagList.size(); i++){
				Map data = new HashMap();
				TagEntity tagEntity = tagList.get(i);
				data.put("tagId", tagEntity.getTag_id());
				data.put("tagValue", tagEntity.getTag_value());
				data.put("tagDescription", tagEntity.getTag_desc());
				data.put("tagOrgan", tagEntity.getTag_organ());
				data.put("tagType", tagEntity.getTag_type());
				tagEntityList.add(data);
			}
			tagResource.setTagList(tagEntityList);
			responsebody.setItems(tagResource);	
	    }
	    catch (Exception e) {
			logger.error("", e);
		}
	    responsebody.setStatus("Success");
		return responsebody;
	}   

    /**
	 * Category Tree 정보 조회
	 * 
	 * @param categoryId Category Group Id.
	 */   
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority','Server Setup Manage Authority')")
    @Override
	public ResponseBody getCategoryInfo(String categoryId) throws SQLException{
    	
    	// Returns one level of the category tree as id, parent, text and type maps. With a real
    	// group id it lists that group's children; with null, "" or "0" it lists the root
    	// categories of the caller's organization, seeding them first when none exist.
    	ResponseBody responsebody = new ResponseBody();

        UserContainer userContainer = SecurityUtils.getUserContainer();
        String userId = userContainer.getUser().getUser_id();
        String organization 	= userContainer.getUser().getOrganization();
    	
    	CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
    	
    	// mode is fixed to "view", so text is always the plain group name and never carries the
    	// menu markup.
    	String mode = "view";

    	List<Map<String, Object>> list = new ArrayList<>();
    	List<CategoryEntity> categoryList;
    	// prevCheckedList and groupList stay null here, so the loops that mark "selected" state
    	// add nothing.
    	List<CategoryEntity> prevCheckedList = null;
    	List<String> groupList = null;
    	Map<String, Object> data;
    	Map<String, Object> state;
    	
    	// A non-numeric id reaches Long.valueOf outside any try and escapes as
    	// NumberFormatException.
    	if ( (categoryId != null && !categoryId.equals("")) && !categoryId.equals("0") ) {
        	categoryList = categoryInfo.getCategoryWithPgroupId(Long.valueOf(categoryId).longValue());

	    	for (CategoryEntity category : categoryList) {
	
	    		data = new LinkedHashMap<>();
	
		    	data.put("id", category.getGroup_id());
		    	data.put("parent", category.getP_group_id());

		    	//category type
		    	if (mode != null && mode.equals("view")) {
		    		data.put("text", category.getGroup_name());
		    	} else {
		    		data.put("text", category.getGroup_name() + "<div class='menu' role='" +category.getGroup_id()+ "'/>" );
		    	}
		    	
		    	data.put("type", category.getDescription());
	
		    	if (prevCheckedList != null && prevCheckedList.size() > 0) {
		    		/* 예전 선택했던 category id */
			    	for (CategoryEntity entity : prevCheckedList) {
				    	if (category.getGroup_id() == entity.getGroup_id()) {
				    		state = new LinkedHashMap<>();
				    		state.put("selected", true);
				    		data.put("state", state);
				    	}
			    	}
		    	} 
	    		
		    	if (groupList != null && groupList.size() > 0 && groupList.contains(String.valueOf(category.getGroup_id()))) {
		    		/* 선택하고 있는 category */
		    		state = new LinkedHashMap<>();
		    		state.put("selected", true);
		    		data.put("state", state);
		    	}

		    	list.add(data);
	    	}
    	} else {
    		
    		// Users whose group id is 0 query with the organization "ALL" instead of their own
    		// name.
    		if( userContainer.getUser().getGroup_id() == 0 ){
    			organization = "ALL";
    		}
    		
	    	categoryList = categoryInfo.getCategoryWithPgroupId(0l, organization);
	    	
	    	/* INIT Category List by Organization*/
	    	if( categoryList == null || (categoryList != null && categoryList.size() < 1) ){
	    		logger.error("[MagicInfo_Category] init organization! id : " + userId);
	    		DeviceGroupInfo deviceInfo = DeviceGroupInfoImpl.getInstance();
	    		List<DeviceGroup> organizationList= deviceInfo.getOrganizationGroup();
	    		String org;
	    		long group_id;
	    		CategoryEntity category;
	    		for(DeviceGroup group : organizationList){
	    			org 		= group.getGroup_name();
	    			group_id 	= SequenceDB.getNextValue("MI_CATEGORY_INFO_GROUP");
	    			category 	= new CategoryEntity();
	    			category.setGroup_name(org);
	    			category.setP_group_id(0L);
	    			category.setGroup_id(group_id);
	    			category.setGroup_depth(0L);
	    			category.setDescription("Organization");
	    			category.setCreator_id("admin");
	    			category.setCreate_date(new Timestamp(System.currentTimeMillis()));
	    			categoryInfo.addCategory(category);
	    		}
	    		categoryList = categoryInfo.getCategoryWithPgroupId(0l, organization);
	    	}
	    	/* end */
	    	
	    	for (CategoryEntity category : categoryList) {
	    		data = new LinkedHashMap<>(); 
	    		data.put("id", category.getGroup_id());
	    		// Root entries use "#" as their parent marker, while child entries carry their
	    		// real parent group id.
	    		data.put("parent", "#");
	    		data.put("type",category.getDescription());
	    		//category type
		    	if (mode != null && mode.equals("view")) {
		    		data.put("text", category.getGroup_name());
		    	} else {
		    		data.put("text", category.getGroup_name() + "<div class='menu' role='" +category.getGroup_id()+ "'/>" );
		    	}

		    	if (prevCheckedList != null && prevCheckedList.size() > 0) {
		    		/* 예전 선택했던 category id */
			    	for (CategoryEntity entity : prevCheckedList) {
				    	if (category.getGroup_id() == entity.getGroup_id()) {
				    		state = new LinkedHashMap<>();
				    		state.put("selected", true);
				    		data.put("state", state);
				    	}
			    	}
		    	} 
	    		
		    	if (groupList != null && groupList.size() > 0 && groupList.contains(String.valueOf(category.getGroup_id()))) {
		    		/* 선택하고 있는 category */
		    		state = new LinkedHashMap<>();
		    		state.put("selected", true);
		    		data.put("state", state);
		    	}
		    	list.add(data);
	    	}
    	}
    	responsebody.setItems(list);
    	responsebody.setStatus("Success");
    	return responsebody;

    }
    
    /**
     * 라이센스 체크 여부 조회 api
     * 
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public ResponseBody checkLicenseStatus() throws SQLException{
    
    	// Reports licenseChk() as licenseCheck; the if/else copies the boolean unchanged.
    	ResponseBody responseBody = new ResponseBody();
		
    	try {
	    	SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();
	    	Map<String, Object> data = new LinkedHashMap<>();
	    	
	    	if(!licenseMgr.licenseChk()){
	    		data.put("licenseCheck", false);
	    	}else{
	    		data.put("licenseCheck", true);
	    	}
	    	responseBody.setItems(data);
	    	responseBody.setStatus("Success");
    	} catch (Exception e) {
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}
    	return responseBody;
    
    }
      
    /**
     * 라이센스 체크 에러 시 상세 정보 조회 api
     * 
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public ResponseBody getLicenseCheckDetail() throws SQLException{
    	
    	// Explains a failed license check. It returns the invalid licenses, the devices that
    	// exceed each product's license count, and the fewest days left before any license
    	// expires, capped at 30.
    	ResponseBody responseBody = new ResponseBody();
    	
    	try {
	    	SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();
	    	Map<String, Object> data = new LinkedHashMap<>();
	    	
	    	List<Map<String, Object>> licenseList = licenseMgr.getInvaildLicenseList();
	    	
	    	// 에러 라이센스 리스트
	    	data.put("invaildLicenseList", licenseList);
	    	
	    	// 삭제 될 디바이스 리스트 
			List<Map> totalDeviceList = new ArrayList<>();
			
			// 남은 기간
			long afterDay = 30;
			
			// Errors in this inner block set Fail and the message, after which the outer code
			// continues with whatever was gathered so far.
			try {	
	            List<SlmLicenseStatusEntity> list = licenseMgr.getListLicenseStatus();
	            DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
	            
	            if(list != null && list.size() > 0) {                    
		            for (SlmLicenseStatusEntity status : list) {                	
		            	// Each license status contributes the devices that use its product code;
		            	// statuses with no devices are skipped entirely.
		            	List deviceList = licenseMgr.getDeviceListWithProductCode(status.getProduct_code());               	                
		                if(deviceList != null && deviceList.size() > 0){
		                	//  장비 : 라이센스 = 3 : 1 일때 라이센스 1만 있으면 맨 위부터 2개 삭제
		                	int maxClient = licenseMgr.getLicenseCountByProductCode(status.getProduct_code());
		                	// Devices beyond the licensed count are taken from the top of the
		                	// list. Example: 3 devices and 1 license give excess 2, so the first
		                	// two are listed. An excess of zero or less adds none.
		                	int excess = deviceList.size() - maxClient;
		                	// 삭제 될 디바이스 리스트
		                	List deleteDeviceList = new ArrayList();
		                	
		                	for(int i=0; i<excess;i++){
		                		deleteDeviceList.add(deviceList.get(i));
		                	}
		                	
		                	// Details are fetched for the selected ids, and only the five fields
		                	// below are kept per device.
		                	List<Map> rtn = deviceDao.getDeviceListFromDeviceId(deleteDeviceList);
		                	
		                	// 삭제 될 디바이스 정보
		                	if( rtn != null && rtn.size() > 0 ){
		                		for(Map device : rtn){
				                	Map tmp = new HashMap();
				                	tmp.put("deviceId", device.get("DEVICE_ID"));
				                	tmp.put("deviceName", device.get("DEVICE_NAME"));
				                	tmp.put("deviceType", device.get("DEVICE_TYPE"));
				                	tmp.put("deviceTypeVersion", device.get("DEVICE_TYPE_VERSION"));
				                	tmp.put("createDate", device.get("CREATE_DATE"));
				                	totalDeviceList.add(tmp);
				                }
		                	}
			                
			                // 남은 기간		                
			                String expriedKey = licenseMgr.decrypt(status.getExpired_key());
			                // The decrypted key is split on '|', escaped because split takes a
			                // regular expression. Only a three-part key is used, and its third
			                // part is read as epoch milliseconds.
			                String[] licenseInfo = expriedKey.split("\\|");
			                
			                if(licenseInfo.length == 3) {
				                // 현재 시간
			                	Date now   = new Date(System.currentTimeMillis());
			                	// 만료 시간
				                Date expired = new Date(Long.valueOf(licenseInfo[2]));
				                
				                long diff = expired.getTime() - now.getTime();
				                // Divides by 86,400,000 ms per day with truncation toward zero.
				                // Example: 36 hours left gives 1; 12 hours past expiry gives 0; 36
				                // hours past gives -1. The smallest value across all licenses
				                // wins.
				                long tempAfterDay = diff / (24 * 60 * 60 * 1000);
				                if(tempAfterDay < afterDay) {
				                	afterDay = tempAfterDay;
				                }			                			               
			                }
	                	}
		            }	                
	            }
	        } catch (Exception e) {
	        	logger.error("", e);
	        	responseBody.setErrorMessage(e.getMessage());
	        	responseBody.setStatus("Fail");
	        }
			
	    	data.put("deviceList", totalDeviceList);
	    	data.put("afterDay", afterDay);
	    	
    		responseBody.setItems(data);
	    	responseBody.setStatus("Success");
    	} catch (Exception e) {
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}
    	return responseBody;
    }
    
    /**
     * ServerSetup 조회 api
     * 
     */
    @Override
	public ResponseBody getServerSetupInfo() throws SQLException{
    	
    	// Reports the caller's content approval authority, but only when the server settings for
    	// the caller's root group contain a CONTENTS_APPROVAL_ENABLE value.
    	ResponseBody responseBody = new ResponseBody();
    	
    	try {	    	
	    	ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
			UserInfo userInfo = UserInfoImpl.getInstance();
			UserContainer userContainer = SecurityUtils.getUserContainer();
            String userId = userContainer.getUser().getUser_id();
			Long orgId = userInfo.getRootGroupIdByUserId(userId);
			Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
	    	Map<String, Object> data = new LinkedHashMap<>();
	    	AbilityUtils ability = new AbilityUtils();
	    	// The setting is only checked for presence. Its value is not read, so even a stored
	    	// false yields the caller's authority flag, and a missing setting yields empty items.
	    	if(infoMap != null && infoMap.get("CONTENTS_APPROVAL_ENABLE") != null){
	    		data.put("contentApprovalEnable", ability.isContentApprovalAuthority());
	    	}
			
			responseBody.setItems(data);
	    	responseBody.setStatus("Success");
    	} catch (Exception e) {
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}
    	return responseBody;
    }
    
    /**
     * License에 해당하는 Available Device Type도출 api
     * 
     */
    @Override
	public ResponseBody getUsedDeviceTypeInfoByLicense() throws SQLException{
    	
    	// Lists the device types a client may offer. With the show.allDeviceType.enable setting
    	// equal to "true", ignoring case, it returns a fixed list of 33 types; otherwise it
    	// returns only those types the caller's organization has at least one device of.
    	ResponseBody responseBody = new ResponseBody();
    	Map<String, Object> data = new LinkedHashMap<>();
    	DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
    	UserContainer userContainer = SecurityUtils.getUserContainer();
    	String organization = ""; 
    	List deviceList = new ArrayList();
    	
    	boolean showAllDeviceType = false;
	
    	try{
		  // A missing setting, or a ConfigException from reading it, leaves showAllDeviceType
		  // false, so the per-organization path runs.
		  if(CommonConfig.get("show.allDeviceType.enable") != null && CommonConfig.get("show.allDeviceType.enable").equalsIgnoreCase("true")){
			showAllDeviceType = true;
		  }
		}catch(ConfigException e){
    		responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}
    	
    	try {
	    	if(showAllDeviceType){
	    		deviceList.add("iPLAYER");
		    	deviceList.add("SPLAYER");
		    	deviceList.add("S2PLAYER");
		    	deviceList.add("S3PLAYER");
		    	deviceList.add("S4PLAYER");
		    	deviceList.add("S5PLAYER");
		    	deviceList.add("S6PLAYER");
		    	deviceList.add("S7PLAYER");
		    	deviceList.add("S9PLAYER");
		    	deviceList.add("S10PLAYER");
		    	deviceList.add("SIGNAGE3");
		    	deviceList.add("SIGNAGE4");
		    	deviceList.add("SIGNAGE6");
		    	deviceList.add("LEDBOX4");
		    	deviceList.add("LEDBOX6");
		    	deviceList.add("LEDBOX9");
		    	deviceList.add("LEDBOX10");		    	
		    	deviceList.add("RIPLAYER");
		    	deviceList.add("RSPLAYER");
		    	deviceList.add("APLAYER");
		    	deviceList.add("WPLAYER");
		    	deviceList.add("LPLAYER");
		    	deviceList.add("FLIP");
		    	deviceList.add("FLIP2");
		    	deviceList.add("FLIP3");
		    	deviceList.add("FLIP4");
		    	deviceList.add("RLEDBOX4");
		    	deviceList.add("RLEDBOX6");
		    	deviceList.add("RLEDBOX9");
		    	deviceList.add("RLEDBOX10");
		    	deviceList.add("RSIGNAGE4");
		    	deviceList.add("RSIGNAGE6");
		    	deviceList.add("RKIOSK");
	    	}else{
		    	// Each type costs one count query, 33 in total, and the types are added in this
		    	// branch's own order, which differs from the fixed list above.
		    	organization = userContainer.getUser().getOrganization();
		    	if(deviceInfo.getAllDeviceCountByOrganization("iPLAYER", organization) > 0){
		    		deviceList.add("iPLAYER");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("SPLAYER", organization) > 0){
		    		deviceList.add("SPLAYER");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("S2PLAYER", organization) > 0){
		    		deviceList.add("S2PLAYER");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("S3PLAYER", organization) > 0){
		    		deviceList.add("S3PLAYER");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("APLAYER", organization) > 0){
		    		deviceList.add("APLAYER");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("WPLAYER", organization) > 0){
		    		deviceList.add("WPLAYER");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("FLIP", organization) > 0){
		    		deviceList.add("FLIP");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("FLIP2", organization) > 0){
		    		deviceList.add("FLIP2");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("FLIP3", organization) > 0){
		    		deviceList.add("FLIP3");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("FLIP4", organization) > 0){
		    		deviceList.add("FLIP4");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("LPLAYER", organization) > 0){
		    		deviceList.add("LPLAYER");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("S4PLAYER", organization) > 0){
		    		deviceList.add("S4PLAYER");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("S5PLAYER", organization) > 0){
		    		deviceList.add("S5PLAYER");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("S6PLAYER", organization) > 0){
		    		deviceList.add("S6PLAYER");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("S7PLAYER", organization) > 0){
		    		deviceList.add("S7PLAYER");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("S9PLAYER", organization) > 0){
		    		deviceList.add("S9PLAYER");		    		
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("S10PLAYER", organization) > 0){
		    		deviceList.add("S10PLAYER");	
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("SIGNAGE3", organization) > 0){
		    		deviceList.add("SIGNAGE3");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("SIGNAGE4", organization) > 0){
		    		deviceList.add("SIGNAGE4"); 
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("SIGNAGE6", organization) > 0){
		    		deviceList.add("SIGNAGE6");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("LEDBOX4", organization) > 0){
		    		deviceList.add("LEDBOX4");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("LEDBOX6", organization) > 0){
		    		deviceList.add("LEDBOX6");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("LEDBOX9", organization) > 0){
		    		deviceList.add("LEDBOX9");	
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("LEDBOX10", organization) > 0){
		    		deviceList.add("LEDBOX10");	
		    	}		    	
		    	if(deviceInfo.getAllDeviceCountByOrganization("RIPLAYER", organization) > 0){
		    		deviceList.add("RIPLAYER");		    		
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("RSPLAYER", organization) > 0){
		    		deviceList.add("RSPLAYER");		    		
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("RLEDBOX4", organization) > 0){
		    		deviceList.add("RLEDBOX4");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("RLEDBOX6", organization) > 0){
		    		deviceList.add("RLEDBOX6");
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("RLEDBOX9", organization) > 0){
		    		deviceList.add("RLEDBOX9");		    		
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("RLEDBOX10", organization) > 0){
		    		deviceList.add("RLEDBOX10");		    		
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("RSIGNAGE4", organization) > 0){
		    		deviceList.add("RSIGNAGE4");		    		
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("RSIGNAGE6", organization) > 0){
		    		deviceList.add("RSIGNAGE6");		    		
		    	}
		    	if(deviceInfo.getAllDeviceCountByOrganization("RKIOSK", organization) > 0){
		    		deviceList.add("RKIOSK");
		    	}
	    	}
	    	
	    	responseBody.setItems(deviceList);
	    	responseBody.setStatus("Success");
    	} catch (Exception e) {
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}
    	return responseBody;
    }
    
    /**
	 *  gnb 메뉴 카운트 표기
	 * 
	 */
    @Override
	public ResponseBody getMenuItemCount() throws SQLException{
		// Fills the navigation counters: content, unapproved content, playlists, content and
		// message schedules, approved devices and unapproved devices. Each is computed for the
		// caller's role and organization, and any failure replaces all of them with a Fail body.
		ResponseBody responseBody = new ResponseBody();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String userId = userContainer.getUser().getUser_id();
        Map<String, Number> menuCount = new HashMap();
	    try {
	        // 컨텐츠
	        ContentDao contentDao			= new ContentDao();
	        ContentInfoImpl.getInstance();
	        Map condition = new HashMap();
			condition.put("listType", "ALL");
			condition.put("creatorID", userId);
			
	        UserGroupInfo userGroupInfo		= UserGroupInfoImpl.getInstance();
            String orgName 	= SecurityUtils.getUserContainer().getUser().getOrganization();
            // The organization group id is looked up by name here, unlike getServerSetupInfo,
            // which uses the caller's root group id.
            long orgId 		= userGroupInfo.getOrgGroupIdByName(orgName);
	    	ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
            Map infoMap 	= serverSetupDao.getServerInfoByOrgId(orgId);
	    	
	    	boolean contentsApprovalEnable = false;
	    	if(infoMap != null && infoMap.get("CONTENTS_APPROVAL_ENABLE") != null){
	    		// The stored value is cast to Boolean, so any other type throws and ends the call
	    		// as Fail.
	    		contentsApprovalEnable = (Boolean)infoMap.get("CONTENTS_APPROVAL_ENABLE");
	    	}

	    	AbilityUtils ability = new AbilityUtils();
	    	// When approval is enabled and the caller cannot approve, the count is restricted with
	    	// isContentApprove, and the playlist count below inherits the same flag.
	    	if(contentsApprovalEnable && (! ability.isContentApprovalAuthority())){
				condition.put("isContentApprove",true);
			}

	    	menuCount.put("content", contentDao.getContentListCnt(condition));
	    	// 미승인 컨텐츠
            Map unapprovedContentCondition 	= new HashMap();
			unapprovedContentCondition.put("content_type", "CONTENT");
			unapprovedContentCondition.put("listType", "SUBMITTED");
			unapprovedContentCondition.put("creatorID", userContainer.getUser().getUser_id());
            unapprovedContentCondition.put("canReadUnshared", true);
			// Unapproved content is counted from submitted CONTENT items, with unshared items
			// readable and the caller's group id passed as text.
			unapprovedContentCondition.put("groupID", userContainer.getUser().getGroup_id() + "");

			int unapprovedCnt = contentDao.getContentListCnt(unapprovedContentCondition);
	    	menuCount.put("unapprovedContent", unapprovedCnt);

	    	// 플레이 리스트
            PlaylistDao playlistDao = new PlaylistDao();
            // This reuses the content condition map, so the playlist count is filtered by the same
            // creator and approval keys.
            menuCount.put("playlist", playlistDao.getPlaylistListCnt(condition));
            
            // 컨텐츠 스케줄
            ScheduleInfo info = ScheduleInfoImpl.getInstance();        
            if( RoleUtils.isServerAdminRole(userContainer.getUser())){
            	// Server admins count every schedule, others only their organization's. The long
            	// counts pass through CommonUtils.safeLongToInt before being stored.
            	menuCount.put("contentSchedule", CommonUtils.safeLongToInt(info.getAllScheduleCount()));
            }else{
        	    menuCount.put("contentSchedule", CommonUtils.safeLongToInt(info.getAllScheduleCount(userContainer.getUser().getOrganization())));
        	}
          
            
         // 메세지 스케줄
            MessageInfo messageDao = MessageInfoImpl.getInstance();
            if( RoleUtils.isServerAdminRole(userContainer.getUser())){
        	    menuCount.put("messageSchedule", CommonUtils.safeLongToInt(messageDao.getAllScheduleCount()));
            }else{
            	List<MessageGroup> lists = new ArrayList();
                MessageGroupDao messageGroupDao = new MessageGroupDao();
                lists = messageGroupDao.getRootGroupById(userContainer.getUser().getOrganization());
                int count = 0;
                // Non-admins get the sum of child message list sizes over all root message groups
                // of their organization.
                for (MessageGroup group : lists) {
			        List list = messageGroupDao.getChildMessageCount(group.getGroup_id().intValue(), true);
			        count += list.size();
                }
                menuCount.put("messageSchedule", count);
            }
            // Device
            DeviceInfo deviceInfo 				= DeviceInfoImpl.getInstance();
            Map<String, Object> searchParam	 	= new HashMap<>();
            Map<String, Object> condition2 	= new HashMap<>();
            int count = 0;
            int unapprovedCount = 0;
            SelectCondition deviceCondition = new SelectCondition();
            DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
            Long group_id = deviceGroupDao.getOrganGroupIdByName(userContainer.getUser().getOrganization());
            deviceCondition.setGroup_id(group_id);
            deviceCondition.setIsRoot(true);
            deviceCondition.setStatus_view_mode("device_status_view_all");
            deviceCondition.setRole_name(userContainer.getUser().getRole_name());
            deviceCondition.setUser_id(userContainer.getUser().getUser_id());
    		searchParam.put("condition", deviceCondition);
            // Page 1 with size 0 is requested only to read the total row count of approved devices
            // in the caller's organization root.
            PagedListInfo approvedInfo = deviceInfo.getPagedList( 1, 0, searchParam, "getApprovedDeviceList");
            count = approvedInfo.getTotalRowCount();
	    	menuCount.put("device", count);
	    	unapprovedCount = deviceInfo.getNonApprovalDeviceCount(null);
	    	menuCount.put("unapprovedDevice", unapprovedCount);
	    	responseBody.setItems(menuCount);
	    	responseBody.setStatus("Success");
	    } catch (Exception e) {
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
	    }
	    return responseBody;
    }
    
    /**
	 * set FTP stand by password
	 * 
	 */
    @Override
	public V2SettingFtpAccountResource setFtpAccount(V2SettingsetFtpAccountFilter filter) throws Exception{
    	// Changes a stored FTP password by passing the id and both encrypted passwords to the
    	// download DAO. A result below 1 throws a generic Exception to the caller. On success the
    	// resource carries only the user id.
    	V2SettingFtpAccountResource resource = new V2SettingFtpAccountResource();
    	DownloadInfo dao = DownloadInfoImpl.getInstance();
    	int result = dao.setFtpAccount( filter.getId(), filter.getOldEncPassword() , filter.getNewEncPassword());
    	if( result < 1 ){
    		throw new Exception("Password change failed");
    	}else{
    		resource.setUserId(filter.getId());
    	}
    	return resource;
    }
}
