/*
 * Backs the environment endpoints: the user's dashboard widgets and their order, a disk summary of
 * the host, notices, sign-in details, licence lists and checks, tags, the category tree, menu
 * lists and counts, server setup flags, device types and the FTP account. Each endpoint reads the
 * signed-in user from SecurityUtils.getUserContainer(), calls singleton managers or DAOs, and
 * fills a ResponseBody whose status is "Success" or "Fail". Most endpoints catch their own
 * exceptions and return the message rather than throwing. The only shared state is the logger and
 * the injected PIIDataManager. The string constants serve as map keys, widget names and date
 * patterns across the methods.
 */
package com.samsung.magicinfo.ems.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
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
import com.samsung.magicinfo.ems.model.CategoryResource;
import com.samsung.magicinfo.ems.model.DashboardEnvironmentResource;
import com.samsung.magicinfo.ems.model.DashboardEnvironmentStorageResource;
import com.samsung.magicinfo.ems.model.DashboardLicenceResource;
import com.samsung.magicinfo.ems.model.DashboardLoginResource;
import com.samsung.magicinfo.ems.model.DashboardNoticeResource;
import com.samsung.magicinfo.ems.model.DashboardTagResource;
import com.samsung.magicinfo.ems.model.EditTagInfoFilter;
import com.samsung.magicinfo.ems.model.EnvironmentNoticeFilter;
import com.samsung.magicinfo.ems.model.EnvironmentPriorityFilter;
import com.samsung.magicinfo.ems.model.LicenceCheckResource;
import com.samsung.magicinfo.ems.model.LicenseDetailResource;
import com.samsung.magicinfo.ems.model.MenuCountResource;
import com.samsung.magicinfo.ems.model.ServerSetupResource;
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
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManager;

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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("EnvironmentService")
@Transactional
public class EnvironmentServiceImpl implements EnvironmentService {

    /**
     * Errors are logged with an empty message and the exception, so the stack trace carries all
     * the detail.
     */
    protected Logger logger = LoggingManagerV2.getLogger(EnvironmentServiceImpl.class);

    /**
     * Used only in listDashboardLoginInfo, to turn the stored user name into readable text before
     * it is returned.
     */
    @Autowired
    private PIIDataManager piiDataManager;

    /**
     * Widget names below are the keys stored per user and returned by listDashboardInfo.
     * updateDashboardPriority joins each one with its priority as "name:priority", so none of
     * these names may contain ':' or ','.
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
    public static final String DN_SERVER_DASHBOARD = "downloadServerDashBoard";
    public static final String RM_SERVER_DASHBOARD = "rmServerDashBoard";
    public static final String DL_SERVER_DASHBOARD = "datalinkServerDashBoard";

    /**
     * Keys of each per-root entry built by listDashboardStorageInfo; sizes are strings such as
     * "75GB" produced by formatSizeGB with the GIGA_BYTE suffix.
     */
    public static final String ROOT_PATH = "rootPath";
    public static final String FREE_SIZE = "freeSize";
    public static final String USED_SIZE = "usedSize";
    public static final String TOTAL_SIZE = "totalSize";
    public static final String PERCENT = "percent";
    public static final String STORAGE_LIST= "storageList";
    public static final String GIGA_BYTE = "GB";

    /**
     * Parsed with Integer.valueOf in listDashboardNoticeInfo and passed as the first paging
     * argument, with a page size of 10, so it must stay a numeric string.
     */
    public static final String NOTICE_START_ID = "1";
    public static final String TOTAL_RECORD = "totalRecord";
    public static final String NOTICE_TITLE = "noticeTitle";
    public static final String NOTICE_ID = "noticeId";
    public static final String NOTICE_USER_ID = "noticeUserId";
    public static final String NOTICE_WRITE_DATE = "noticeWriteDate";
    public static final String NOTICE_IMPORTANT = "noticeImportant";
    public static final String NOTICE_LIST = "noticeList";

    /**
     * START_DATE and END_DATE are reused as keys by the notice editor and by each licence row in
     * listLicense; DATE_FORMAT_YY_MM_DD is the pattern createNoticeInfo uses to parse incoming
     * dates.
     */
    public static final String  NOTICE = "notice";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    public static final String DATE_FORMAT_YY_MM_DD = "yyyy-MM-dd";

    public static final String  USER_ID = "userId";
    public static final String  USER_NAME = "userName";
    public static final String  ROLE = "role";
    public static final String  LAST_SIGN_IN = "lastSignIn";

    /**
     * Fixed sort settings for listLicense: newest registration first. REG_DATE is also the key for
     * each licence's registration date.
     */
    public static final String DESC = "desc";
    public static final String REG_DATE = "reg_date";
    public static final String SORT = "sort";
    public static final String ORDER = "order";
    public static final String START_INDEX = "startIndex";
    public static final String RESULTS = "results";

    /**
     * Keys of each licence row in listLicense. CHARGED, FREE_OF_CHARGED and FREE are the values
     * written for licence type codes "11", "12" and "13".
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
     * The time part uses hyphens, not colons. listLicense joins it to the date pattern with a
     * space, and cutDate then drops everything after that space.
     */
    public static final String DATE_FORMAT_HH_MM_SS = "HH-mm-ss";

    /**
     * listEditNoticeInfo sets MODE to WRITE only for the author of the notice; any other caller
     * gets VIEW.
     */
    public static final String MODE = "mode";
    public static final String WRITE = "write";
    public static final String VIEW = "view";

    /**
     * GET : environments/dashboard
     * @return
     */
    @Override
    public ResponseBody listDashboardInfo() {

        // Returns the current user's enabled widgets as a map from widget name to true, so a
        // client can test whether a widget is enabled with a lookup instead of searching a list.
        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String userId = userContainer.getUser().getUser_id();
        DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();

        Map data = new HashMap();

        try {
            // A user with no widgets gets an empty list, so the response is an empty map with
            // status Success.
            List<UserDashboardEntity> list = dashboardInfo.getDashboard(userId);

            for(UserDashboardEntity entity : list) {
                // A name that appears twice collapses into one key, since every value is the same
                // true.
                data.put(entity.getDashboard_name(), Boolean.valueOf(true));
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
     * POST : environments/{dashboardName}
     * @return
     */
    @Override
    public ResponseBody createDashboard(String dashboardName) {

        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String userId = userContainer.getUser().getUser_id();

        DashboardEnvironmentResource data = new DashboardEnvironmentResource();
        DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();

        try {
            // The widget name is resolved to its numeric id first, because addDashboardWidget
            // works on ids.
            int id = dashboardInfo.getDashboardWidgetId(dashboardName);
            // The returned priority decides what the response shows. If it is positive, the name
            // and priority are filled in. Otherwise the resource is returned empty but the status
            // is still Success, so a client must check the fields and not only the status.
            int priority = dashboardInfo.addDashboardWidget(userId, id);

            if(priority > 0) {
                data.setDashboardName(dashboardName);
                data.setPriority(priority);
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
     * DELETE : environments/{dashboardName}
     * @return
     */
    @Override
    public ResponseBody deleteDashboard(String dashboardName) {

        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String userId = userContainer.getUser().getUser_id();
        DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();

        try {
            // Removal is keyed by user and widget name. The name is echoed back as the items
            // whether or not a row existed.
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
     * PUT : environments/dashboard/priority
     * @param filter
     * @return
     */
    @Override
    public ResponseBody updateDashboardPriority(EnvironmentPriorityFilter filter) {

        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");

        UserContainer userContainer = SecurityUtils.getUserContainer();
        String userId = userContainer.getUser().getUser_id();

        try {
            // Each widget with a positive priority becomes one UserDashboardEntity for the current
            // user. Widgets with zero or negative priority are left out of the update entirely.
            List<UserDashboardEntity> dashboardLists = new ArrayList();

            //----------------------------------------------------------------------
            // Split Dashboard Name and priority string
            //----------------------------------------------------------------------
            String combineData = "";
            // Each check adds "name:priority," for one widget. For example, sign=1 and device=3
            // give "signInfoDashboard:1,deviceInfoDashboard:3,".
            if(filter.getSignInfoDashboard() > 0) {
                combineData += SIGN_DASHBOARD+":"+filter.getSignInfoDashboard()+",";
            }
            if(filter.getNoticeInfoDashboard() > 0) {
                combineData += NOTICE_DASHBOARD+":"+filter.getNoticeInfoDashboard()+",";
            }
            if(filter.getStorageInfoDashboard() > 0) {
                combineData += STORAGE_DASHBOARD+":"+filter.getStorageInfoDashboard()+",";
            }
            if(filter.getContentInfoDashboard() > 0) {
                combineData += CONTENT_DASHBOARD+":"+filter.getContentInfoDashboard()+",";
            }
            if(filter.getPlaylistInfoDashboard() > 0) {
                combineData += PLAYLIST_DASHBOARD+":"+filter.getPlaylistInfoDashboard()+",";
            }
            if(filter.getScheduleInfoDashboard() > 0) {
                combineData += SCHEDULE_DASHBOARD+":"+filter.getScheduleInfoDashboard()+",";
            }
            if(filter.getDeviceInfoDashboard() > 0) {
                combineData += DEVICE_DASHBOARD+":"+filter.getDeviceInfoDashboard()+",";
            }
            if(filter.getUserInfoDashboard() > 0) {
                combineData += USER_DASHBOARD+":"+filter.getUserInfoDashboard()+",";
            }
            if(filter.getDownloadServerDashBoard() > 0) {
                combineData += DN_SERVER_DASHBOARD+":"+filter.getDownloadServerDashBoard()+",";
            }
            if(filter.getRmServerDashBoard() > 0) {
                combineData += RM_SERVER_DASHBOARD+":"+filter.getRmServerDashBoard()+",";
            }
            if(filter.getDatalinkServerDashBoard() > 0) {
                combineData += DL_SERVER_DASHBOARD+":"+filter.getDatalinkServerDashBoard()+",";
            }
            // String.split drops the trailing empty piece, so the example above yields two
            // entries. If every priority is zero, combineData is "", split returns [""], the
            // length check below rejects it, and an empty list is sent to the update.
            String[] dashboardList = combineData.split(",");
            for(String dashboardTemp : dashboardList) {
                // The limit of 2 splits only at the first ':', so the priority part is everything
                // after it. Entries without a ':' give length 1 and are skipped.
                String[] dashboard = dashboardTemp.split(":",2);
                if(dashboard.length == 2) {
                    UserDashboardEntity entity = new UserDashboardEntity();
                    entity.setDashboard_name(dashboard[0]);
                    // Integer.valueOf cannot fail here because the value was produced from an int
                    // above.
                    entity.setPriority(Integer.valueOf(dashboard[1]));
                    entity.setUser_id(userId);
                    dashboardLists.add(entity);
                }
            }

            //----------------------------------------------------------------------
            // Update List
            //----------------------------------------------------------------------
            DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();
            // The whole list goes to the manager in one call. The priorities are passed exactly as
            // the client sent them, with no check for gaps or duplicates.
            dashboardInfo.updateDashboardPriority(dashboardLists);

            responseBody.setStatus("Success");
        }  catch (Exception e) {
            logger.error("", e);
            responseBody.setErrorMessage(e.getMessage());
            responseBody.setStatus("Fail");
        }

        return responseBody;
    }


    /**
     * GET : environments/dashboard-storage
     * @return
     */
    @Override
    public ResponseBody listDashboardStorageInfo() {

        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");

        DashboardEnvironmentStorageResource data = new DashboardEnvironmentStorageResource();

        List<LinkedHashMap<String, String>> storageList = new ArrayList();

        try {
            // listRoots may return null, and the loop condition checks for that, in which case the
            // response holds an empty storage list.
            File[] roots = File.listRoots();

            //----------------------------------------------------------------------
            // Storage Information
            //----------------------------------------------------------------------
            for (int i = 0; roots != null && i < roots.length; i++) {
                // Roots that report a total space of zero are skipped. That also keeps the
                // percentage below from dividing by zero.
                if (roots[i].getTotalSpace() > 0) {
                    LinkedHashMap<String, String> storage = new LinkedHashMap();

                    long totalSizeLong = roots[i].getTotalSpace();
                    long freeSizeLong = roots[i].getFreeSpace();
                    // Used space is derived as total minus free rather than read directly.
                    long usedSizeLong = totalSizeLong - freeSizeLong;

                    //----------------------------------------------------------------------
                    // Change Byte to GB
                    //----------------------------------------------------------------------
                    String freeSize = formatSizeGB(Long.valueOf(freeSizeLong));
                    // Each size is converted by integer division in formatSizeGB, so fractions are
                    // dropped: 1.9 GiB shows as "1GB".
                    String usedSize = formatSizeGB(Long.valueOf(usedSizeLong));
                    String totalSize = formatSizeGB(Long.valueOf(totalSizeLong));

                    //----------------------------------------------------------------------
                    // Calculate Rate(%) of storage information
                    //----------------------------------------------------------------------
                    String percent = String.valueOf((int)((double)usedSizeLong / totalSizeLong * 100.0D));

                    // Insertion order in the LinkedHashMap fixes the JSON key order: rootPath,
                    // freeSize, usedSize, totalSize, percent.
                    storage.put(ROOT_PATH, roots[i].getPath());
                    storage.put(FREE_SIZE, freeSize);
                    storage.put(USED_SIZE, usedSize);
                    storage.put(TOTAL_SIZE, totalSize);
                    storage.put(PERCENT, percent);

                    storageList.add(storage);
                }
            }

            //----------------------------------------------------------------------
            // Store Result
            //----------------------------------------------------------------------
            data.setStorageList(storageList);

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
     * Change Byte to GigaByte
     * @param obj
     * @return
     */
    public static String formatSizeGB(Object obj)
    {
        // Starts at -1 so that any argument that is neither Long nor Integer, including null,
        // gives -1 / 2^30 = 0 after Java's truncating division, so the result is "0GB".
        long bytes = -1L;

        if ((obj instanceof Long)) {
            bytes = ((Long)obj).longValue();
        }
        else if ((obj instanceof Integer)) {
            bytes = ((Integer)obj).intValue();
        }

        // 1073741824 is 2^30. Integer division rounds down, so 1610612736 bytes (1.5 GiB) gives 1
        // and the result "1GB".
        long gbytes = bytes / 1073741824L;

        return gbytes+GIGA_BYTE;
    }


    /**
     * GET : environments/dashboard-notice
     * @return
     */
    @Override
    public ResponseBody listDashboardNoticeInfo() {

        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");

        DashboardNoticeResource data = new DashboardNoticeResource();

        List<LinkedHashMap<String, Object>> dataList = new ArrayList();
        NoticeIF noticeImp = NoticeImpl.getInstance();
        UserInfo userInfo = UserInfoImpl.getInstance();

        List<NoticeEntity> noticeResult = null;
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String userId = userContainer.getUser().getUser_id();
        String start = NOTICE_START_ID;
        NoticeDao noticeDao = new NoticeDao();

        try {
            // Fetches the first 10 notices visible to the user. If this fails, the error is only
            // logged and noticeResult stays null. The loop below then throws, and the outer catch
            // reports Fail.
            noticeResult = noticeImp.getPagedNoticeList(userId, Integer.valueOf(start), 10);
        } catch (NumberFormatException e) {
            logger.error("", e);
        }  catch (Exception e) {
            logger.error("", e);
        }

        try {
            Long rootGroupId = userInfo.getRootGroupIdByUserId(userId);
            int total_record = 0;
            // Users whose root group id is 0, or whose user record reports isMu(), get the
            // all-scope total. Everyone else gets the count limited to their group scope. A null
            // root group id would throw when unboxed and end in Fail.
            if(rootGroupId.intValue() == 0 || userInfo.getUserByUserId(userId).isMu()){
                total_record = noticeDao.getNoticeListTotalRecordScopeAll(userId);
            }else{
                total_record = noticeDao.getNoticeListTotalRecordScopeGroup(userId);
            }
            // The total is counted separately from the paged fetch, so it can exceed the at most
            // 10 notices listed.
            data.setTotalRecord(total_record);

            for (NoticeEntity notice : noticeResult) {
                LinkedHashMap<String, Object> noticeMap = new LinkedHashMap();
                // Titles are cut to 35 and authors to 10 by StrUtils.cutOffUTF8String, with "..."
                // as the marker for a cut value.
                noticeMap.put(NOTICE_TITLE,
                        StrUtils.cutOffUTF8String(notice.getNotice_title(), 35, "..."));
                noticeMap.put(NOTICE_ID, notice.getNotice_id());
                noticeMap.put(NOTICE_USER_ID,
                        StrUtils.cutOffUTF8String(notice.getUser_id(), 10, "..."));
                // The write date is passed through StrUtils.getDiffMin rather than sent raw, and
                // its result is what the client shows.
                noticeMap.put(NOTICE_WRITE_DATE, StrUtils.getDiffMin(notice.getWrite_date()));
                noticeMap.put(NOTICE_IMPORTANT, notice.getPriority());

                dataList.add(noticeMap);
            }

            //----------------------------------------------------------------------
            // Store Result
            //----------------------------------------------------------------------
            data.setNoticeList(dataList);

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
     * GET : environments/dashboard-notice/edit/{noticeId}
     * @return
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
    public ResponseBody listEditNoticeInfo(String noticeId) {
        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String userId = userContainer.getUser().getUser_id();

        LinkedHashMap<String, Object> data = new LinkedHashMap();

        try {
            NoticeDao noticeDao = new NoticeDao();
            // If no notice matches the id, notice is null and the next line throws, which is
            // reported as Fail.
            NoticeEntity notice = noticeDao.getNoticeData(noticeId);
            // The author check compares user ids exactly, with case counting. Only the author is
            // offered write mode, even though every caller holds the setup authority required
            // above.
            if(notice.getUser_id().equals(userId)){
                data.put(MODE, WRITE);
            }else{
                data.put(MODE, VIEW);
            }
            data.put(NOTICE_ID, notice.getNotice_id());
            data.put(NOTICE_TITLE, notice.getNotice_title());
            data.put(NOTICE, notice.getNotice_subject());
            data.put(NOTICE_IMPORTANT,notice.getPriority());
            // Start and end dates go through the same getDiffMin conversion as the dashboard list,
            // not the yyyy-MM-dd format createNoticeInfo accepts.
            data.put(START_DATE,StrUtils.getDiffMin(notice.getStart_date()));
            data.put(END_DATE,StrUtils.getDiffMin(notice.getEnd_date()));

            //----------------------------------------------------------------------
            // Store Result
            //----------------------------------------------------------------------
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
     * POST | PUT : environments/dashboard-notice/edit/{noticeId}
     * @return
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
    public ResponseBody createNoticeInfo(EnvironmentNoticeFilter filter , boolean create) {
        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");

        UserContainer userContainer = SecurityUtils.getUserContainer();
        String userId = userContainer.getUser().getUser_id();

        try {
            NoticeDao noticeDao = new NoticeDao();
            NoticeEntity notice = new NoticeEntity();

            // Only updates carry an id. A non-numeric noticeId makes Integer.valueOf throw before
            // anything is written, so the response is Fail.
            if(!create) {
                notice.setNotice_id(Integer.valueOf(filter.getNoticeId()));
            }
            // Dates are parsed as yyyy-MM-dd in the server's default time zone, so each Timestamp
            // is midnight of that day. A value that does not match the pattern throws
            // ParseException and ends in Fail.
            DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_YY_MM_DD);
            Date enddate = dateFormat.parse(filter.getNoticeEndDate());
            Date startdate = dateFormat.parse(filter.getNoticeStartDate());
            long endTime = enddate.getTime();
            long startTime = startdate.getTime();

            notice.setNotice_title(filter.getNoticeTitle());
            notice.setNotice_subject(filter.getNoticeSubject());
            notice.setStart_date(new Timestamp(startTime));
            notice.setEnd_date(new Timestamp(endTime));
            // Important notices get priority 0 and the rest get 1, so a lower number means more
            // important. The dashboard list returns this value unchanged under noticeImportant.
            if(filter.isImportant()) {
                notice.setPriority(0);
            } else {
                notice.setPriority(1);
            }
            // Show range 0 and no limit are fixed for every notice saved here; the filter cannot
            // set them.
            notice.setShow_range(0);
            notice.setHas_limit(false);
            // The current user becomes the author on updates too, which matters because
            // listEditNoticeInfo grants write mode only to the author.
            notice.setUser_id(userId);

            if(create) {
                noticeDao.insertNotice(notice);
            }else {
                noticeDao.updateNotice(notice);
            }
            //----------------------------------------------------------------------
            // Store Result
            //----------------------------------------------------------------------
            responseBody.setStatus("Success");
        } catch (Exception e) {
            logger.error("", e);
            responseBody.setErrorMessage(e.getMessage());
            responseBody.setStatus("Fail");
        }
        return responseBody;
    }


    /**
     * DELETE : environments/dashboard-notice/edit/{noticeId}
     * @return
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
    public ResponseBody deleteNoticeInfo(String noticeId) {
        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String userId = userContainer.getUser().getUser_id();

        try {
            NoticeDao noticeDao = new NoticeDao();
            // The DAO receives both the user id and the notice id. A false result sets Fail with
            // no error message, which lets a client tell a refused delete from an exception.
            if(noticeDao.deleteNotice(userId,noticeId)){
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
     * GET : environments/dashboard-login
     * @return
     */
    @Override
    public ResponseBody listDashboardLoginInfo() {

        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");
        DashboardLoginResource data = new DashboardLoginResource();

        UserContainer userContainer = SecurityUtils.getUserContainer();

        // getDiffMin receives a null locale here. What it does with null is decided inside
        // StrUtils.
        Locale locales = null;
        try {
            // The data comes from the user object held in the security context, not from a fresh
            // database read.
            User user = userContainer.getUser();
            data.setUserId(user.getUser_id());
            data.setUserName(piiDataManager.decryptData(user.getUser_name()));
            data.setRole(user.getRole_name());
            data.setLastSignIn(StrUtils.getDiffMin(user.getLast_login_date(),false,locales));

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
     * GET : environments/dashboard-license
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
    public ResponseBody listLicense(){

        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");
        // The listing always asks for the first 20 licences, newest registration first.
        // DashboardLicenceResource reports the total row count both as totalRecord and as results.
        String order_dir = DESC;
        String sort_name = REG_DATE;
        String createTime = "";
        int startIndex = 1;
        int results = 20;
        List<SlmLicenseEntity> list = new ArrayList<SlmLicenseEntity>();
        // The combined pattern is "yyyy-MM-dd HH-mm-ss". Every date formatted with it is passed to
        // cutDate, so only the date part reaches the response.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YY_MM_DD+ " " + DATE_FORMAT_HH_MM_SS);
        SlmLicenseDao licenseDao = new SlmLicenseDao();
        SlmLicenseManager LicenseMag = SlmLicenseManagerImpl.getInstance();
        DashboardLicenceResource data = new DashboardLicenceResource();
        List<LinkedHashMap<String, Object>> dataList = new ArrayList<LinkedHashMap<String, Object>>();

        PagedListInfo<SlmLicenseEntity> listInfo = null;
        Map condition = new HashMap();
        condition.put(SORT,sort_name);
        condition.put(ORDER,order_dir);
        // One list and one counter per product bucket. Rows are put into buckets by product code
        // in the loop, and each non-empty bucket later becomes one summary entry.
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
            // Paging is fixed, with startIndex 1 and 20 results, so licences beyond that page are
            // neither listed nor counted in the bucket totals.
            listInfo = licenseDao.getLicenseList(startIndex,results, condition);
            list = listInfo.getPagedResultList();

            data.setTotalRecord(listInfo.getTotalRowCount());
            data.setStartIndex(startIndex);
            data.setSort(sort_name);
            data.setOrder(order_dir);
            data.setResults(listInfo.getTotalRowCount());

            for(int i = 0; i < list.size(); i++){
                LinkedHashMap<String, Object> licenseDetailInfo = new LinkedHashMap();
                SlmLicenseEntity info = list.get(i);

                licenseDetailInfo.put(LICENSE_KEY, info.getLicense_key());
                // The raw product code is turned into a display value by the licence manager,
                // while the bucket choice below still uses the raw code.
                licenseDetailInfo.put(PRODUCT_CODE, LicenseMag.getProductCode(info.getProduct_code()));

                //----------------------------------------------------------------------
                // Judge license type
                //----------------------------------------------------------------------
                if( info.getLicense_type().equals("11")){
                    licenseDetailInfo.put(LICENSE_TYPE, CHARGED);
                }else if( info.getLicense_type().equals("12")) {
                    licenseDetailInfo.put(LICENSE_TYPE, FREE_OF_CHARGED);
                }else if( info.getLicense_type().equals("13")){
                    licenseDetailInfo.put(LICENSE_TYPE, FREE);
                }
                licenseDetailInfo.put(MAX_CLIENTS, info.getMax_clients());

                //----------------------------------------------------------------------
                // Start Date
                //----------------------------------------------------------------------
                if( info.getStart_date() != null){
                    // createTime is one variable reused for the start, end and registration dates
                    // of every row, and each formatted value goes through cutDate.
                    createTime = cutDate(sdf.format(info.getStart_date()));
                }
                licenseDetailInfo.put(START_DATE,createTime);

                //----------------------------------------------------------------------
                // End Date
                //----------------------------------------------------------------------
                if( info.getEnd_date() != null){
                    //----------------------------------------------------------------------
                    // making date readable
                    //----------------------------------------------------------------------
                    if(Math.abs(info.getStart_date().getYear() - info.getEnd_date().getYear()) <100){
                        createTime = cutDate(sdf.format(info.getEnd_date()));
                    }else{
                        createTime = "-";
                    }
                }
                licenseDetailInfo.put(END_DATE,createTime);

                //----------------------------------------------------------------------
                // Register Date
                //----------------------------------------------------------------------
                if( info.getReg_date() != null){
                    createTime = cutDate(sdf.format(info.getReg_date()));
                }
                licenseDetailInfo.put(REG_DATE,createTime);

                //----------------------------------------------------------------------
                // Product Code loop
                //----------------------------------------------------------------------
                String tempProductCode = info.getProduct_code();

                //--------------------------------------------------------------
                // product code exist more than one
                //--------------------------------------------------------------
                Long tempCnt = info.getMax_clients();
                // This check stands apart from the else-if chain below, so the chain is still
                // tested for a code that matches here.
                if(tempProductCode.equals("01014A") || tempProductCode.equals("01015A")){
                    integrateList.add(licenseDetailInfo);
                    integrateCnt += tempCnt;
                }

                // Only the first matching branch of this chain runs for a row. Codes that match
                // nothing still appear in no bucket and are not counted.
                if(tempProductCode.equals("010120") ){
                    premiumIList.add(licenseDetailInfo);
                    premiumICnt += tempCnt;
                }else if( tempProductCode.equals("010311")){
                    liteList.add(licenseDetailInfo);
                    liteCnt += tempCnt;
                }else if( tempProductCode.equals("010121")){
                    premiumSList.add(licenseDetailInfo);
                    premiumSCnt += tempCnt;
                }else if( tempProductCode.equals("010121")){
                    tizenList.add(licenseDetailInfo);
                    tizenCnt += tempCnt;
                }else if( tempProductCode.equals("010V31")){
                    signageList.add(licenseDetailInfo);
                    signageCnt += tempCnt;
                }else if( tempProductCode.equals("01011N")){
                    androidList.add(licenseDetailInfo);
                    androidCnt += tempCnt;
                }else if( tempProductCode.equals("01064A")){
                    rmsList.add(licenseDetailInfo);
                    rmsCnt += tempCnt;
                }
            }//----[END FOR LOOP]----//
            //--------------------------------------------------------------
            // Merge data for Response Data
            //--------------------------------------------------------------
            if( integrateCnt > 0){
                LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
                tempData.put(PRODUCT_CODE,"I, S, Signage, LED Player");
                tempData.put(MAX_CLIENTS , integrateCnt);
                tempData.put(LICENSE_LIST,integrateList);
                // Adding at index dataList.size() is the same as appending, so the entry order
                // follows the order of these blocks.
                dataList.add(dataList.size(), tempData);
            }
            if( premiumICnt > 0){
                LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
                tempData.put(PRODUCT_CODE,"I Player");
                tempData.put(MAX_CLIENTS , premiumICnt);
                tempData.put(LICENSE_LIST,premiumIList);
                dataList.add(dataList.size(), tempData);
            }
            if( liteCnt > 0){
                LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
                tempData.put(PRODUCT_CODE,"Lite Player");
                tempData.put(MAX_CLIENTS , liteCnt);
                tempData.put(LICENSE_LIST,liteList);
                dataList.add(dataList.size(), tempData);
            }
            if( mobileCnt > 0){
                LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
                tempData.put(PRODUCT_CODE,"Mobile Player");
                tempData.put(MAX_CLIENTS , mobileCnt);
                tempData.put(LICENSE_LIST,mobileList);
                dataList.add(dataList.size(), tempData);
            }
            if( premiumSCnt > 0){
                LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
                tempData.put(PRODUCT_CODE,"S Player");
                tempData.put(MAX_CLIENTS , premiumSCnt);
                tempData.put(LICENSE_LIST,premiumSList);
                dataList.add(dataList.size(), tempData);
            }
            if( tizenCnt > 0){
                LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
                tempData.put(PRODUCT_CODE,"Tizen");
                tempData.put(MAX_CLIENTS , tizenCnt);
                tempData.put(LICENSE_LIST,tizenList);
                dataList.add(dataList.size(), tempData);
            }
            if( signageCnt > 0){
                LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
                tempData.put(PRODUCT_CODE,"Signage Player");
                tempData.put(MAX_CLIENTS , signageCnt);
                tempData.put(LICENSE_LIST,signageList);
                dataList.add(dataList.size(), tempData);
            }
            if( androidCnt > 0){
                LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
                tempData.put(PRODUCT_CODE,"Android Player");
                tempData.put(MAX_CLIENTS , androidCnt);
                tempData.put(LICENSE_LIST,androidList);
                dataList.add(dataList.size(), tempData);
            }
            if( rmsCnt > 0){
                LinkedHashMap<String, Object> tempData = new LinkedHashMap<String, Object>();
                tempData.put(PRODUCT_CODE,"RM Player");
                tempData.put(MAX_CLIENTS , rmsCnt);
                tempData.put(LICENSE_LIST,rmsList);
                dataList.add(dataList.size(), tempData);
            }

            //----------------------------------------------------------------------
            // Store Result
            //----------------------------------------------------------------------
            data.setLicenseList(dataList);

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
     * GET : environments/menu
     */
    @Override
    public ResponseBody listMenu() throws Exception {

        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");

        List<String> menuList = new ArrayList<String>();

        try
        {
            //----------------------------------------------------------------------
            // Check Available Menu Items
            //----------------------------------------------------------------------
            if(CommonUtils.checkAvailable("content")) {
                menuList.add("content");
            }
            if(CommonUtils.checkAvailable("playlist")) {
                menuList.add("playlist");
            }
            if(CommonUtils.checkAvailable("schedule")) {
                menuList.add("schedule");
            }
            if(CommonUtils.checkAvailable("device")) {
                menuList.add("device");
            }

            //----------------------------------------------------------------------
            // Save response item
            //----------------------------------------------------------------------
            responseBody.setItems(menuList);
            responseBody.setStatus("Success");
        } catch (Exception e) {
            responseBody.setErrorMessage(e.getMessage());
            responseBody.setStatus("Fail");
        }
        return responseBody;
    }

    /**
     * Returns the text before the first space, which for values formatted in listLicense is the
     * yyyy-MM-dd part. A string with no space is returned whole, and a null argument throws.
     */
    public String cutDate(String date){
        String[] rtn = null;
        rtn = date.split(" ");
        return rtn[0];
    }

    /**
     * POST: /environments/tags
     */
    @Override
    public ResponseBody createTag(List<Tag> params) throws SQLException{
        ResponseBody responsebody = new ResponseBody();
        TagInfo tagInfo = TagInfoImpl.getInstance();
        try {
            DashboardTagResource result = new DashboardTagResource();

            UserContainer userContainer = SecurityUtils.getUserContainer();
            String organization = userContainer.getUser().getOrganization();
            // Tags start in the common organization. A user with an organization name switches to
            // that organization's group id, and a lookup result of 0 falls back to the common id.
            Long organ = CommonConstants.COMMON_ORGAN_ID;
            if (organization != null) {
                UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
                organ = userGroupDao.getOrgGroupIdByName(organization);

                // The Long is unboxed for the comparison, so a null result from the lookup throws
                // and fails the whole batch.
                if (organ == 0) {
                    organ = CommonConstants.COMMON_ORGAN_ID;
                }
            }
            for(int i = 0 ; i <params.size() ; i++){

                Map<String, Object> data = new HashMap<String, Object>();
                Tag tagEntity = params.get(i);

                String status = "";
                // Name, value and description are trimmed without a null check. A missing field
                // throws, which stops the batch at that tag, and tags handled before it stay as
                // they were processed.
                String tagName = tagEntity.getTagName().trim();
                Integer tagType = tagEntity.getTagType();
                String tagValue=tagEntity.getTagValue().trim();
                String description = tagEntity.getTagDescription().trim();
                data.put("tagName", tagName);

                // A name that already exists is reported per tag as "fail" with an error message,
                // and the batch continues with the next tag.
                if (tagInfo.chkTagName(tagName) > 0) {
                    status = "fail";
                    data.put("errorMessage", "already exists.");
                } else {

                    tagInfo.addTagInfo(tagName, organ, description, tagType.intValue());
                    // The tag is read back by name to get the id assigned on insert, which the
                    // conditions below and the response both need.
                    TagEntity tag = tagInfo.getTagByName(tagName);
                    data.put("tagId", tag.getTag_id());

                    // Only type 0 tags get conditions. The value is split on commas and each
                    // non-empty piece is stored as one condition, so "a,,b" stores "a" and "b".
                    if(tagEntity.getTagType() == 0 && tagValue != null) {
                        String[] temp = tagValue.split(",");
                        if(temp != null && temp.length > 0) {
                            for(int t = 0 ; t < temp.length ; t++) {
                                if(!"".equals(temp[t]) && temp[t] != null) {
                                    tagInfo.addCondition(tag.getTag_id(), temp[t]);
                                }
                            }
                        }
                    }
                    status = "success";
                }
                data.put("status", status);
                // The per-tag map is passed to the result on each pass, and what the response
                // keeps for several tags is decided by DashboardTagResource.setData.
                result.setData(data);
            }
            responsebody.setItems(result);
            responsebody.setStatus("Success");
        } catch(Exception e) {
            logger.error("", e);
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());

        }
        return responsebody;
    }

    /**
     * GET: /environments/tags
     */
    @Override
    public ResponseBody getTagListInfo(TagResource tagResource) throws SQLException {
        ResponseBody responsebody = new ResponseBody();
        TagInfo tagInfo = TagInfoImpl.getInstance();
        Map<String, Object> condition = new HashMap<String, Object>();

        UserContainer userContainer = SecurityUtils.getUserContainer();

        // Server admins see tags from every organization ("all"). Other users with an organization
        // get "-2,<their org id>", where -2 is the organ value getTagInfo shows as "Common", so
        // they see common tags plus their own organization's. Users without an organization get no
        // organId condition.
        if(!(RoleUtils.isServerAdminRole(userContainer.getUser()))) {
            UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
            long id = 0;

            String organization = userContainer.getUser().getOrganization();

            if (organization != null)
            {
                id = userGroupDao.getOrgGroupIdByName(organization);
                String organId = "-2," + id;

                condition.put("organId", organId);
            }
        }
        else
        {
            condition.put("organId", "all");
        }

        // The order is fixed to newest creation date first with an empty search text; only the
        // paging comes from the request.
        condition.put("sortOrder", "desc");
        condition.put("searchText", "");
        condition.put("sortColumn", "create_date");

        String section = "getTagList";

        List<TagEntity> tagList = new ArrayList<TagEntity>();

        try {
            // startIndex and pageSize are taken from the request resource, and the same resource
            // object is returned with the mapped list attached.
            PagedListInfo info = tagInfo.getPagedList(tagResource.getStartIndex(), tagResource.getPageSize(), condition, section);
            tagList = info.getPagedResultList();
            ArrayList<Map> tagEntityList = new ArrayList<Map>();

            for(int i=0; i<tagList.size(); i++) {
                Map data = new HashMap();
                TagEntity tagEntity = tagList.get(i);

                // Each row is reduced to id, value, description, organization and type; the tag
                // name is sent as its value field.
                data.put("tagId", tagEntity.getTag_id());
                data.put("tagValue", tagEntity.getTag_value());
                data.put("tagDescription", tagEntity.getTag_desc());
                data.put("tagOrgan", tagEntity.getTag_organ());
                data.put("tagType", tagEntity.getTag_type());

                tagEntityList.add(data);
            }

            tagResource.setTagList(tagEntityList);
            responsebody.setItems(tagResource);


        } catch(Exception e) {
            logger.error("", e);

        }

        responsebody.setStatus("Success");

        return responsebody;
    }

    /**
     * GET: /environments/tags/{tagId}
     */
    @Override
    public ResponseBody getTagInfo(String tagId) throws SQLException {
        ResponseBody responsebody = new ResponseBody();
        TagInfo tagDao = TagInfoImpl.getInstance();
        try {
            SecurityUtils.getUserContainer();
            Map<String, Object> data = new HashMap<String, Object>();
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

            // A non-numeric tagId makes Integer.valueOf throw, and an unknown id leaves tag null
            // so the next line throws, both ending in Fail.
            TagEntity tag = tagDao.getTag(Integer.valueOf(tagId));
            Long tagOrg = tag.getTag_organ();
            String tagOrgName = "";
            // Organ -2 is shown as "Common" without a group lookup. Any other organ is resolved to
            // its group name through the user group manager.
            if (tagOrg.longValue() == -2L) {
                tagOrgName = "Common";
            } else {
                tagOrgName = userGroupInfo.getGroupById(tag.getTag_organ()).getGroup_name();
            }

            //----------------------------------------------------------------------
            // Change Tag condition to Map
            //----------------------------------------------------------------------
            List<LinkedHashMap<String, Object>> tagConditionList = new ArrayList<LinkedHashMap<String, Object>>();
            List<Map<String, Object>> tagMap = tagDao.getTagConditionFromTagId(tag.getTag_id());
            // The condition list key is added only when the DAO returns a list, so a client must
            // allow tagConditionList to be absent.
            if(tagMap != null){
                for(Map<String, Object> tagStr : tagMap){
                    LinkedHashMap<String, Object> tagCondition = new LinkedHashMap<String, Object>();
                    tagCondition.put("tag_condition", tagStr.get("tag_condition"));
                    tagCondition.put("tag_condition_id", tagStr.get("tag_condition_id"));
                    tagConditionList.add(tagCondition);
                }
                data.put("tagConditionList", tagConditionList);
            }

            data.put("tagType", tag.getTag_type());
            data.put("tagId", tag.getTag_id());
            data.put("tagName", tag.getTag_name());
            data.put("tagDescription", tag.getTag_desc());
            data.put("tagOrgName", tagOrgName);

            responsebody.setItems(data);
            responsebody.setStatus("Success");

        } catch(Exception e) {
            logger.error("", e);
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
        }

        return responsebody;

    }

    /**
     * PUT : /environments/tags/{tagId}
     */
    @Override
    public ResponseBody editTagInfo(String tagId, EditTagInfoFilter filter) throws Exception {
        ResponseBody responsebody = new ResponseBody();

        try {
            String tag_id = StrUtils.nvl(tagId);
            String tagName = StrUtils.nvl(filter.getTagName().trim());
            String tagDescription = StrUtils.nvl(filter.getTagDescription().trim());
            String tagType = StrUtils.nvl(filter.getTagType());
            TagInfo tagDao = TagInfoImpl.getInstance();
            TagEntity tag = new TagEntity();
            Map<String, Object> data = new HashMap<String, Object>();

            // Name uniqueness check: if the new name already belongs to a tag with a different id,
            // the edit is refused with an exception, which is reported as Fail. Keeping the tag's
            // own name passes.
            TagEntity tagForCheck = tagDao.getTagByName(tagName);
            if (tagForCheck != null) {
                if(tagForCheck.getTag_id() != Integer.parseInt(tag_id)) {
                    throw new Exception("The tag does not exist.");
                }
            }

            // The current record is loaded and only name, value, description and type are changed,
            // so other fields keep their stored values.
            tag = tagDao.getTag(Integer.valueOf(tag_id));
            tag.setTag_name(tagName);
            // The tag value is overwritten with the name, so after an edit both fields hold the
            // same text.
            tag.setTag_value(tagName);
            tag.setTag_desc(tagDescription);
            // Long.valueOf rejects a type that is not a number, which ends in Fail after the
            // lookups but before the update.
            tag.setTag_type(Long.valueOf(tagType));

            tagDao.updateTagInfo(tag, true);
            // The creation date comes from the record loaded before the update. A null create date
            // would make format throw after the update has already run.
            String createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(tag.getCreate_date());
            data.put("contentCount", tag.getContent_count());
            data.put("createDate", createDate);
            data.put("tagCondition", tag.getTag_condition());
            data.put("tagDescription", tag.getTag_desc());
            data.put("tagId", tag.getTag_id());
            data.put("tagName", tag.getTag_name());
            // tagOrgName carries the organ id here, not the group name that getTagInfo returns
            // under the same key.
            data.put("tagOrgName", tag.getTag_organ());
            data.put("tagType", tag.getTag_type());
            data.put("tagValue", tag.getTag_value());
            data.put("totalSize", tag.getTotal_size());

            responsebody.setItems(data);
            responsebody.setStatus("Success");
        } catch (Exception e) {
            logger.error("", e);
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
        }
        return responsebody;
    }

    /**
     * DELETE : /environments/tags/{tagId}
     */
    @Override
    public ResponseBody deleteTagInfo(String tagIdList) throws Exception {
        ResponseBody responsebody = new ResponseBody();
        try {
            boolean messageFlag = false;
            tagIdList = StrUtils.nvl(tagIdList);
            TagInfo tagDao = TagInfoImpl.getInstance();
            // The path value may hold several ids separated by commas. Each is parsed with
            // Integer.parseInt, so a non-numeric piece throws and stops the loop at that point.
            String [] tagId = tagIdList.split(",");

            Map<String, Object> res = new HashMap<String, Object>();
            for(int i = 0 ; i < tagId.length ; i++) {
                int deviceMapCnt = tagDao.getTotalTagMappingCnt(Integer.parseInt(tagId[i]));

                // A tag that is still mapped is kept and only sets the flag. Tags with no mapping
                // are deleted immediately, so for "3,5" with tag 5 still mapped, tag 3 is deleted
                // and tag 5 stays.
                if(deviceMapCnt > 0) {
                    messageFlag = true;
                } else {
                    tagDao.deleteTagInfo(Integer.parseInt(tagId[i]));
                }

                // The same key is overwritten on every pass, so the map ends up holding only the
                // last id in the list.
                res.put("tagId", tagId[i]);
            }
            // Any kept tag turns the whole call into Fail with the message "NOT_DELETED", even
            // though the unmapped tags in the same call were already deleted.
            if(messageFlag) {
                throw new Exception("NOT_DELETED");
            }
            responsebody.setItems(res);
            responsebody.setStatus("Success");
        } catch (Exception e) {
            logger.error("", e);
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
        }

        return responsebody;
    }

    /**
     * GET : environments/category-info-tree/{categoryId}
     */
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Content Schedule Write Authority', "
            + " 'Content Schedule Manage Authority')")
    @Override
    public ResponseBody getCategoryInfo(String categoryId) throws SQLException {

        ResponseBody responsebody = new ResponseBody();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String userId = userContainer.getUser().getUser_id();
        String organization = userContainer.getUser().getOrganization();
        CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
        // mode is fixed to "view", so nodes get the plain group name as text and never the HTML
        // menu markup built in the other branch.
        String mode = "view";
        List<CategoryResource> list = new ArrayList();
        List<CategoryEntity> prevCheckedList = null;
        List<String> groupList = null;

        //----------------------------------------------------------------------
        // detecting categoryId exist
        //----------------------------------------------------------------------
        if (categoryId != null && !categoryId.equals("") && !categoryId.equals("0")) {
            List<CategoryEntity> categoryList = categoryInfo.getCategoryWithPgroupId(Long.valueOf(categoryId).longValue());

            for (CategoryEntity category : categoryList) {
                CategoryResource data = new CategoryResource();
                data.setId(category.getGroup_id());
                // Child nodes carry the parent id as a string, while the root nodes below use "#"
                // as their parent.
                data.setParent(category.getP_group_id().toString());
                if(mode != null && mode.equals("view")) {
                    data.setText(category.getGroup_name());
                } else {
                    data.setText(category.getGroup_name() +"<div class='menu' role='"+ category.getGroup_id() +"'/>");
                }
                data.setType(category.getDescription());
                //----------------------------------------------------------------------
                // add selected attribute for client
                //----------------------------------------------------------------------
                if(prevCheckedList != null && prevCheckedList.size() > 0) {
                    for(CategoryEntity entity : prevCheckedList) {
                        if(category.getGroup_id() == entity.getGroup_id()) {
                            Map<String, Object> state = new LinkedHashMap<String, Object>();
                            state.put("selected", true);
                            data.setState(state);
                        }
                    }
                }
                if(groupList != null && groupList.size() > 0) {
                    if(groupList.contains(String.valueOf(category.getGroup_id()))) {
                        Map<String, Object> state = new LinkedHashMap<String, Object>();
                        state.put("selected", true);
                        data.setState(state);
                    }
                }

                list.add(data);
            }

            //----------------------------------------------------------------------
            //creating Root Directory (organization Info)
            //----------------------------------------------------------------------
        } else {
            //----------------------------------------------------------------------
            // Organ check (admin group set all)
            //----------------------------------------------------------------------
            if(userContainer.getUser().getGroup_id().longValue() == 0L){
                organization = "ALL";
            }

            List<CategoryEntity> categoryList = categoryInfo.getCategoryWithPgroupId(0L, organization);

            //----------------------------------------------------------------------
            // Checking category elements exist
            //----------------------------------------------------------------------
            if(categoryList == null
                    || (categoryList != null && categoryList.size() < 1)) {
                //----------------------------------------------------------------------
                // Information exception logging
                //----------------------------------------------------------------------
                logger.error("[MagicInfo_Category] init organization! id : "+ userId);

                DeviceGroupInfo deviceInfo = DeviceGroupInfoImpl.getInstance();

                List<DeviceGroup> organizationList = deviceInfo.getOrganizationGroup();

                for (DeviceGroup group : organizationList) {
                    String org = group.getGroup_name();
                    // Each new category takes its id from the MI_CATEGORY_INFO_GROUP sequence, and
                    // is saved at depth 0 under parent 0 with "admin" as creator.
                    long group_id = SequenceDB
                            .getNextValue("MI_CATEGORY_INFO_GROUP");
                    CategoryEntity category = new CategoryEntity();
                    category.setGroup_name(org);
                    category.setP_group_id(0L);
                    category.setGroup_id(group_id);
                    category.setGroup_depth(0L);
                    category.setDescription("Organization");
                    category.setCreator_id("admin");
                    category.setCreate_date(new Timestamp(System.currentTimeMillis()));

                    categoryInfo.addCategory(category);
                }
                // After seeding, the query uses the same organization value as before, so it
                // returns only the categories that match that value.
                categoryList = categoryInfo.getCategoryWithPgroupId(0L, organization);
            }

            for (CategoryEntity category : categoryList) {
                CategoryResource data = new CategoryResource();
                data.setId(category.getGroup_id());
                data.setParent("#");
                data.setType(category.getDescription());
                if(mode != null && mode.equals("view")) {
                    data.setText(category.getGroup_name());
                } else {
                    data.setText(category.getGroup_name() +"<div class='menu' role='"+ category.getGroup_id() +"'/>");
                }
                //----------------------------------------------------------------------
                // add selected attribute for client
                //----------------------------------------------------------------------
                if(prevCheckedList != null && prevCheckedList.size() > 0) {
                    for(CategoryEntity entity : prevCheckedList) {
                        if(category.getGroup_id() == entity.getGroup_id()) {
                            Map<String, Object> state = new LinkedHashMap<String, Object>();
                            state.put("selected", true);
                            data.setState(state);
                        }
                    }
                }
                if(groupList != null && groupList.size() > 0) {
                    if(groupList.contains(String.valueOf(category.getGroup_id()))) {
                        Map<String, Object> state = new LinkedHashMap<String, Object>();
                        state.put("selected", true);
                        data.setState(state);
                    }
                }
                list.add(data);
            }
        }

        //----------------------------------------------------------------------
        // Store Response items
        //----------------------------------------------------------------------
        responsebody.setItems(list);
        responsebody.setStatus("Success");

        return responsebody;
    }

    /**
     * GET : environments/dashboard-license/check
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
    public ResponseBody checkLicenseStatus() throws SQLException {

        ResponseBody responseBody = new ResponseBody();
        try
        {
            SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();
            LicenceCheckResource data = new LicenceCheckResource();

            // The flag simply mirrors SlmLicenseManager.licenseChk(), and an exception from the
            // check ends in Fail without logging.
            if(!licenseMgr.licenseChk()){
                data.setLicenseCheck(false);
            }else {
                data.setLicenseCheck(true);
            }
            //----------------------------------------------------------------------
            // Store Response items
            //----------------------------------------------------------------------
            responseBody.setItems(data);
            responseBody.setStatus("Success");
        } catch (Exception e) {
            responseBody.setErrorMessage(e.getMessage());
            responseBody.setStatus("Fail");
        }

        return responseBody;
    }

    /**
     * GET : environments/dashboard-license/detail
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
    public ResponseBody getLicenseCheckDetail() throws SQLException {

        ResponseBody responseBody = new ResponseBody();
        try
        {
            //----------------------------------------------------------------------
            // detection: the terminal number more than license keys
            //----------------------------------------------------------------------
            SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();
            LicenseDetailResource data = new LicenseDetailResource();

            // The invalid licence list comes straight from the manager and is set before the
            // device scan, so it is returned even if the scan below fails.
            List<Map<String,Object>> licenseList = licenseMgr.getInvaildLicenseList();
            data.setInvalidLicenseList(licenseList);

            List<Map> totalDeviceList = new ArrayList<Map>();
            // afterDay starts at 30 and only decreases: it ends as the smallest number of whole
            // days left before any parsed expiry, or stays 30 if none is sooner.
            long afterDay = 30;
            try
            {
                List<SlmLicenseStatusEntity> list = licenseMgr.getListLicenseStatus();
                DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
                if (list != null && list.size() > 0)
                {
                    for (SlmLicenseStatusEntity status : list)
                    {
                        List deviceList = licenseMgr.getDeviceListWithProductCode(status.getProduct_code());
                        if (deviceList != null && deviceList.size() > 0)
                        {
                            int maxClient = licenseMgr.getLicenseCountByProductCode(status.getProduct_code());
                            // excess is the number of devices beyond the licensed count. For
                            // example, 12 devices with a limit of 10 give 2, and the first 2
                            // devices in the list are reported. When excess is zero or negative,
                            // the loop adds nothing and an empty id list is looked up.
                            int excess = deviceList.size() - maxClient;
                            List deleteDeviceList = new ArrayList();

                            for (int i = 0; i < excess; i++)
                            {
                                deleteDeviceList.add(deviceList.get(i));
                            }
                            List<Map> rtn = deviceDao.getDeviceListFromDeviceId(deleteDeviceList);
                            if (rtn != null && rtn.size() > 0)
                            {
                                for (Map device : rtn)
                                {
                                    Map tmp = new HashMap();
                                    // Device rows are read with upper-case column keys and renamed
                                    // to camelCase for the response.
                                    tmp.put("deviceId", device.get("DEVICE_ID"));
                                    tmp.put("deviceName", device.get("DEVICE_NAME"));
                                    tmp.put("deviceType", device.get("DEVICE_TYPE"));
                                    tmp.put("deviceTypeVersion", device.get("DEVICE_TYPE_VERSION"));
                                    tmp.put("createDate", device.get("CREATE_DATE"));
                                    totalDeviceList.add(tmp);
                                }
                            }
                            String expriedKey = licenseMgr.decrypt(status.getExpired_key());
                            // The decrypted key is split on a literal '|' (the regex is escaped).
                            // Only a value with exactly three parts is used, and its third part
                            // must be epoch milliseconds, or Long.valueOf throws into the inner
                            // catch.
                            String[] licenseInfo = expriedKey.split("\\|");
                            if (licenseInfo.length == 3)
                            {
                                Date now = new Date(System.currentTimeMillis());
                                Date expired = new Date(Long.valueOf(licenseInfo[2].toString()).longValue());
                                long diff = expired.getTime() - now.getTime();
                                // Dividing by 86,400,000 ms truncates toward zero: an expiry 10.5
                                // days away gives 10, and an expiry already passed gives zero or a
                                // negative number, which then becomes afterDay.
                                long tempAfterDay = diff / (86400L * 1000L);

                                if (tempAfterDay < afterDay)
                                {
                                    afterDay = tempAfterDay;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure inside the scan is caught here so that the device list and day count
                // gathered so far are still returned by the code below.
                logger.error("", e);
                responseBody.setErrorMessage(e.getMessage());
                responseBody.setStatus("Fail");
            }

            //----------------------------------------------------------------------
            // Store Response items
            //----------------------------------------------------------------------
            data.setDeviceList(totalDeviceList);
            data.setAfterDay(afterDay);
            responseBody.setItems(data);
            responseBody.setStatus("Success");
        } catch (Exception e) {
            responseBody.setErrorMessage(e.getMessage());
            responseBody.setStatus("Fail");
        }

        return responseBody;
    }

    /**
     * GET : environments/org-server-setup-info
     */
    @Override
    public ResponseBody getServerSetupInfo() throws SQLException {

        ResponseBody responseBody = new ResponseBody();
        try
        {
            ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
            UserInfo userInfo = UserInfoImpl.getInstance();
            UserContainer userContainer = SecurityUtils.getUserContainer();
            String userId = userContainer.getUser().getUser_id();

            // Settings are looked up by the user's root group id, which is treated as the
            // organization id.
            Long orgId = userInfo.getRootGroupIdByUserId(userId);

            Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
            ServerSetupResource data = new ServerSetupResource();

            AbilityUtils ability = new AbilityUtils();
            // When the organization's settings hold a non-null CONTENTS_APPROVAL_ENABLE, the
            // returned flag is the current user's approval authority from AbilityUtils, not the
            // stored setting. Without that setting, the resource keeps its default value.
            if(infoMap != null )
            {
                if(infoMap.get("CONTENTS_APPROVAL_ENABLE") != null )
                {
                    //--------------------------------------------------------------
                    // approval setting exists for the organization: use the user's approval ability
                    //--------------------------------------------------------------
                    data.setContentApprovalEnable(ability.isContentApprovalAuthority());
                }
            }

            //----------------------------------------------------------------------
            // Store Response items
            //----------------------------------------------------------------------
            responseBody.setItems(data);
            responseBody.setStatus("Success");
        } catch (Exception e) {
            responseBody.setErrorMessage(e.getMessage());
            responseBody.setStatus("Fail");
        }

        return responseBody;
    }

    /**
     * GET : environments/device-type-info-by-license
     */
    @Override
    public ResponseBody getUsedDeviceTypeInfoByLicense() throws SQLException {

        ResponseBody responseBody = new ResponseBody();
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        List deviceList = new ArrayList();

        //----------------------------------------------------------------------
        // get setting information to new devicetype
        //----------------------------------------------------------------------
        boolean showAllDeviceType = false;

        try {
            // The config value is read twice and compared without case, so "TRUE" also enables the
            // full list. A ConfigException leaves the flag false, so the list is filtered by
            // organization.
            if (CommonConfig.get("show.allDeviceType.enable") != null
                    && CommonConfig.get("show.allDeviceType.enable").equalsIgnoreCase("true"))
            {
                showAllDeviceType = true;
            }
        } catch (ConfigException e) {
            responseBody.setErrorMessage(e.getMessage());
            responseBody.setStatus("Fail");
        }

        try
        {
            // By default only device types that have at least one device in the user's
            // organization are listed, in the order of CommonDataConstants.ALL_DEVICE_ARRAY, with
            // one count query per type.
            if (!showAllDeviceType)
            {
                String organization = userContainer.getUser().getOrganization();
                for(String deviceType : CommonDataConstants.ALL_DEVICE_ARRAY)
                {
                    if( deviceInfo.getAllDeviceCountByOrganization(deviceType, organization) > 0){
                            deviceList.add(deviceType);
                    }
                }
            } else {
                // With the config flag on, every type in ALL_DEVICE_ARRAY is returned without
                // querying any counts.
                for(String deviceType : CommonDataConstants.ALL_DEVICE_ARRAY)
                {
                    deviceList.add(deviceType);
                }
            }

            //----------------------------------------------------------------------
            // Store Response items
            //----------------------------------------------------------------------
            responseBody.setItems(deviceList);
            responseBody.setStatus("Success");
        } catch (Exception e) {
            responseBody.setErrorMessage(e.getMessage());
            responseBody.setStatus("Fail");
        }

        return responseBody;
    }

    /**
     * GET: /environments/menu-count
     */
    @Override
    public ResponseBody getMenuItemCount() throws SQLException {

        ResponseBody responseBody = new ResponseBody();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String userId = userContainer.getUser().getUser_id();
        MenuCountResource menuCount = new MenuCountResource();

        try
        {
            ContentDao contentDao = new ContentDao();
            ContentInfoImpl.getInstance();

            //----------------------------------------------------------------------
            // Content
            //----------------------------------------------------------------------

            Map<String, Object> condition = new HashMap();
            // listType ALL with the user's id is the base filter for the content count. The same
            // map is later reused for the playlist count, so any key added here applies to both
            // counts.
            condition.put("listType", "ALL");
            condition.put("creatorID", userId);

            //----------------------------------------------------------------------
            // Content approval setting of the organization
            //----------------------------------------------------------------------
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
            String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();
            // The organization id is looked up by the user's organization name, unlike
            // getServerSetupInfo, which uses the root group id.
            long orgId = userGroupInfo.getOrgGroupIdByName(orgName);

            ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
            Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
            boolean contentsApprovalEnable = false;
            if (infoMap != null && infoMap.get("CONTENTS_APPROVAL_ENABLE") != null )
            {
                // The setting is cast straight to Boolean. A stored value of another type throws
                // ClassCastException, and the whole response becomes Fail.
                contentsApprovalEnable = (Boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE");
            }

            AbilityUtils ability = new AbilityUtils();
            // When approval is on and the user cannot approve content, only approved content is
            // counted. Because the map is shared, the playlist count below gets the same filter.
            if(contentsApprovalEnable == true && !ability.isContentApprovalAuthority()){
                //--------------------------------------------------------------
                // users without approval ability count approved content only
                //--------------------------------------------------------------
                condition.put("isContentApprove", true);
            }

            menuCount.setContent(contentDao.getContentListCnt(condition));

            //----------------------------------------------------------------------
            // UnApproved Content
            //----------------------------------------------------------------------
            Map unapprovedContentCondition = new HashMap();
            // Submitted content visible to the user's group, including unshared items, is counted
            // as unapproved.
            unapprovedContentCondition.put("content_type", "CONTENT");
            unapprovedContentCondition.put("listType", "SUBMITTED");
            unapprovedContentCondition.put("creatorID", userContainer.getUser().getUser_id());
            unapprovedContentCondition.put("canReadUnshared", true);
            unapprovedContentCondition.put("groupID", userContainer.getUser().getGroup_id()+"");

            int unapprovedCnt = contentDao.getContentListCnt(unapprovedContentCondition);
            menuCount.setUnapprovedContent(unapprovedCnt);

            //----------------------------------------------------------------------
            // Playlist
            //----------------------------------------------------------------------
            PlaylistDao playlistDao = new PlaylistDao();
            menuCount.setPlaylist(playlistDao.getPlaylistListCnt(condition));

            ScheduleInfo info = ScheduleInfoImpl.getInstance();
            //----------------------------------------------------------------------
            // ContentSchedule
            //----------------------------------------------------------------------
            if(RoleUtils.isServerAdminRole(userContainer.getUser())){
                //----------------------------------------------------------------------
                // Schedule list for ROLE_SERVER_ADMIN
                //----------------------------------------------------------------------
                menuCount.setContentSchedule(CommonUtils.safeLongToInt(info.getAllScheduleCount()));
            } else {
                //----------------------------------------------------------------------
                // Schedule list for the user's organization
                //----------------------------------------------------------------------
                menuCount.setContentSchedule(CommonUtils.safeLongToInt(info.getAllScheduleCount(userContainer.getUser().getOrganization())));
            }
            //----------------------------------------------------------------------
            // MessageSchedule
            //----------------------------------------------------------------------
            MessageInfo messageDao = MessageInfoImpl.getInstance();
            if(RoleUtils.isServerAdminRole(userContainer.getUser())){
                menuCount.setMessageSchedule(CommonUtils.safeLongToInt(messageDao.getAllScheduleCount()));
            } else {
                List<MessageGroup> lists = new ArrayList<MessageGroup>();
                MessageGroupDao messageGroupDao = new MessageGroupDao();
                int count = 0;
                // For non-admins, the message schedule count is the sum of the list sizes returned
                // by getChildMessageCount for each root message group of the organization.
                lists = messageGroupDao.getRootGroupById(userContainer.getUser().getOrganization());
                for(MessageGroup group : lists){
                    List list = messageGroupDao.getChildMessageCount(group.getGroup_id().intValue(), true);
                    count += list.size();
                }
                menuCount.setMessageSchedule(count);
            }

            //----------------------------------------------------------------------
            // Device
            //----------------------------------------------------------------------
            DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
            Map<String, Object> searchParam = new HashMap();
            Map deviceStat = new HashMap();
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
            // The list is requested with a page size of 0, and only its total row count is read.
            // The condition limits the query to the user's organization root group, all status
            // views, and the user's role and id.
            PagedListInfo approvedInfo = deviceInfo.getPagedList(1, 0, searchParam, "getApprovedDeviceList");
            count = approvedInfo.getTotalRowCount();

            menuCount.setDevice(count);

            //----------------------------------------------------------------------
            // UnApproved Device
            //----------------------------------------------------------------------
            unapprovedCount = deviceInfo.getNonApprovalDeviceCount(null);

            menuCount.setUnapprovedDevice(unapprovedCount);

            //----------------------------------------------------------------------
            // Store Response items
            //----------------------------------------------------------------------
            responseBody.setItems(menuCount);
            responseBody.setStatus("Success");
        } catch (Exception e) {
            responseBody.setErrorMessage(e.getMessage());
            responseBody.setStatus("Fail");
        }
        return responseBody;
    }

    /**
     * PUT: environments/ftp-account
     */
    @Override
    public ResponseBody setFtpAccount(String id, String oldEncPassword, String newEncPassword) throws Exception {

        ResponseBody responseBody = new ResponseBody();
        try
        {
            //----------------------------------------------------------------------
            // changing password and id
            //----------------------------------------------------------------------
            DownloadInfo dao = DownloadInfoImpl.getInstance();
            // Both passwords are passed through exactly as received. Whether the old one must
            // match, and how the account is changed, is decided inside DownloadInfo.setFtpAccount,
            // and any exception from it is returned as Fail with its message.
            dao.setFtpAccount(id, oldEncPassword, newEncPassword);

            //----------------------------------------------------------------------
            // Store Response items
            //----------------------------------------------------------------------
            responseBody.setStatus("Success");
        } catch (Exception e) {
            responseBody.setErrorMessage(e.getMessage());
            responseBody.setStatus("Fail");
        }

        return responseBody;
    }
}
