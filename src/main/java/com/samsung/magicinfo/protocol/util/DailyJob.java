/*
 * Runs a daily Quartz job that does server housekeeping. The work covers license checks, trimming
 * statistics, log and history tables by configured retention periods, and deleting old
 * proof-of-play, backup and monitoring files. It also syncs LDAP users, expires blocked tokens and
 * cached program files, checks database schema integrity and, when enabled, refreshes update
 * notices. execute calls each task in turn, and each task call is guarded by its own try/catch
 * there or inside the helper, so a failure is logged and later tasks still run. Shared state lives
 * outside the class, in the CacheFactory cache, singleton managers and DAOs.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.StatisticsConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.kpi.manager.KpiSummaryManager;
import com.samsung.magicinfo.framework.kpi.manager.KpiSummaryManagerImpl;
import com.samsung.magicinfo.framework.notice.dao.NoticeDao;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramFile;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramFileManager;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramFileManagerImpl;
import com.samsung.magicinfo.framework.setup.entity.MiTable;
import com.samsung.magicinfo.framework.setup.manager.NotificationHistoryInfo;
import com.samsung.magicinfo.framework.setup.manager.NotificationHistoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.statistics.dao.NewContentFrequencyStatisticsForChartDao;
import com.samsung.magicinfo.framework.statistics.entity.ProofOfPlayReceiveHistoryEntity;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserLdapSyncInfo;
import com.samsung.magicinfo.framework.user.manager.UserLdapSyncInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserPasswordManager;
import com.samsung.magicinfo.framework.user.manager.UserPasswordManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.dao.DatabaseCleaningDao;
import com.samsung.magicinfo.restapi.dashboard.service.V2DashboardServiceImpl;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;
import com.samsung.magicinfo.service.user.LDAPService;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import jodd.util.StringUtil;

import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Keeps no state between runs besides the logger; every period, path and flag is read from
 * CommonConfig, the cache or a manager at the moment a task runs.
 */
public class DailyJob implements Job
{
    Logger logger = LoggingManagerV2.getLogger(DailyJob.class);
  
    /**
     * Runs the tasks one after another on the scheduler's worker thread. Failures of the task
     * calls are caught and logged rather than rethrown, so they never reach Quartz as a
     * JobExecutionException.
     */
    @Override
    public void execute(JobExecutionContext context) throws JobExecutionException
    {
        // Start and end markers, like many progress lines below, are logged at error level, so
        // they show up even under a strict level filter.
        logger.error("[MagicInfo_DailyJob] Start DailyJob");
        
        try
        {
            checkDailyLicense(); 
        }
        catch (Exception e)
        {
            logger.error("", e);
        }

        try
        {
            cleanDatabase();
        }
        catch (Exception e)
        {
            logger.error("", e);
        }

        try
        {
            deletePopFiles();
        }
        catch (Exception e)
        {
            logger.error("", e);
        }

        try
        {
            sendExpirationDeviceAlarm();
        }
        catch (Exception e)
        {
            logger.error("", e);
        }
        
        try
        {
            ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
            Map serverSetUpMap = serverSetupInfo.getServerCommonInfo();
            Boolean ldapSyncEnable = (Boolean)serverSetUpMap.get("ldap_sync_enable");
            Boolean separateSettings = (Boolean) serverSetUpMap.get("ldap_separate_settings");
            // LDAP sync runs when either flag in the common server settings is true.
            if(ldapSyncEnable || separateSettings)
            {
                ldapSync();
            }
        }
        catch (Exception e)
        {
            logger.error("", e);
        }
        
        try
        {
            removeNotificationhistory();
        }
        catch (Exception e)
        {
            logger.error(e);
        }
        
        try
        {
            // Runs every day, so the first run in a new month creates the history table mapping
            // for that month.
            checkPOPFileHistoryTable();
        }
        catch(Exception e)
        {
            logger.error("", e);
        }
        
        try
        {
            cleanRmDataFile();
        }
        catch(Exception e)
        {
            logger.error(e);
        }
        
        try 
        {
            setIsResetPasswordBatch();
        } 
        catch (Exception e) 
        {
            logger.error(e);
        } 
        
        try 
        {
            deleteUserPasswordBatch();
        } 
        catch (Exception e) 
        {
            logger.error(e);
        } 
        
        try
        {
            cleanProgramFilesOnCaches();
        } 
        catch (Exception e) 
        {
            logger.error(e);
        } 
        
        logger.info("Start refresh server management info.");
        ServerSetupInfo serverSetup = ServerSetupInfoImpl.getInstance();
        try
        {
            // Its own try keeps a failure here from skipping the token, schema and KPI steps that
            // follow.
            serverSetup.refreshServerManagementInfo();
        } 
        catch(Exception e) 
        {
            logger.error(e);
        }

        try 
        {
            checkBlockTokenList();
        } catch (Exception e) 
        {
            logger.error("", e);
        }
        
        try
        {
            checkDbValidation();
        } 
        catch(Exception e)
        {
            logger.error(e);
        }
    
        // The manager lookup is outside the try, while the daily KPI summary call itself is
        // guarded.
        KpiSummaryManager kpiSummaryManager = KpiSummaryManagerImpl.getInstance();
        try 
        {
            kpiSummaryManager.getSummaryKpiDaily();
        } 
        catch (Exception e) 
        {
            logger.error("", e);
        }
        
        // Both helpers catch and log their own exceptions, so they need no guard here.
        deleteExpiredStoredDevice();
        deleteProductCodeHistory();
        try {
            // The update feed is handled only when magicinfo.updates is present and parses as
            // true. Expired update notices are purged before new ones are added. A ConfigException
            // from either read skips the whole block.
            if(CommonConfig.get("magicinfo.updates") != null && Boolean.parseBoolean(CommonConfig.get("magicinfo.updates")))
            {
                V2DashboardServiceImpl dashboardService = new V2DashboardServiceImpl();
                NoticeDao noticeDao = new NoticeDao();
                try {
                    noticeDao.deleteExpiredUpdates();
                } catch (SQLException e) {
                    logger.error("", e);
                }
                try {
                    // getPreviousFireTime is null on the trigger's first firing, so -1 is passed.
                    // Otherwise the millisecond time of the previous run is passed.
                    if(context.getPreviousFireTime() != null) {
                        dashboardService.addMagicInfoUpdates(context.getPreviousFireTime().getTime());
                    }else {
                        dashboardService.addMagicInfoUpdates(-1L);
                    }		
                } catch (Exception e) {
                    logger.error("", e);
                }
            }
        } catch (ConfigException e) {
            logger.error("", e);
        }
        logger.error("[MagicInfo_DailyJob] End DailyJob");
    }
    
    /**
     * Only the exception message is logged here, not the stack trace.
     */
    private void deleteExpiredStoredDevice()
    {
        try
        {
            UserInfo userInfo = UserInfoImpl.getInstance();
            userInfo.deleteExpiredUserDevice();
        }
        catch(Exception e)
        {
            logger.error(e.getMessage());
        }
    }
    
    /**
     * Picks one of two license-checking paths. Exceptions propagate to execute, which logs them.
     */
    private void checkDailyLicense() throws Exception
    {
        SlmLicenseManager slmlicenseMgr = SlmLicenseManagerImpl.getInstance();
        logger.info("[MagicInfo_DailyJob] checkDailyLicense");
        
        // && binds tighter than ||, so the E2E check runs when e2e.enable is present and not
        // "false" in any letter case. It also runs whenever chkLicenseType is true for the given
        // code, whatever the config says. Otherwise the standard DB check runs, followed by the
        // expiry check.
        if (CommonConfig.get("e2e.enable") != null
                && !CommonConfig.get("e2e.enable").equalsIgnoreCase("false") || slmlicenseMgr.chkLicenseType("0101CS")) 
        {
            slmlicenseMgr.checkDBSlmLicenseForE2E();
        }
        else 
        {
            logger.error("[MagicInfo_DailyJob] [checkDailyLicense] NOT a PRODUCT_CODE_E2E_SERVER license");
            slmlicenseMgr.checkDBSlmLicense();
            slmlicenseMgr.checkSlmLicenseExpired();
        }
    }
    
    /**
     * Returns the current moment moved back by the given number of months, keeping the time of
     * day. Calendar.add clamps the day when the target month is shorter: one month back from a
     * 31st into a 30-day month gives the 30th. A negative argument moves forward.
     */
    public Date getBeforeMonth(int month) {
        Calendar beforeMonth = Calendar.getInstance();
        beforeMonth.setTime(new Date());
        beforeMonth.add(Calendar.MONTH, -1 * month);
        
        return new java.util.Date(beforeMonth.getTimeInMillis());
    }
    
    /**
     * Reads a date from the start of the file name after every known prefix has been removed
     * (replace strips each prefix wherever it occurs). It returns true when that date is older
     * than the month-based cutoff. When no format fits it returns false, so files with
     * unrecognised names are kept.
     */
    public boolean isDeletePopFile(File file, int month) {
        Date dBeforeMonth = getBeforeMonth(month);
        SimpleDateFormat format = null;
        String fileName = file.getName();
        for(String prefix : StatisticsConstants.arrPopFilePrefixList) {
            fileName = fileName.replace(prefix, "");
        }
        
        Date fileDate = null;
        // Formats are tried in order with matching prefix lengths: eight digits, then year,
        // underscore and two-digit month (seven characters), then year, underscore, literal M and
        // month (eight characters). A format is tried only if the name is long enough. A
        // ParseException falls through to the next format, and the first successful parse wins.
        String[] dateFormatList = {"yyyyMMdd", "yyyy_MM", "yyyy_'M'MM"};
        int[] dateFormatLengthList = {8, 7, 8};
        
        for (int i = 0; i < dateFormatList.length; i++){
            try {
                format = new SimpleDateFormat(dateFormatList[i]);
                // For a stripped name shaped like "yyyy_MM…", the first format fails at the
                // underscore and the seven-character second format parses it, giving midnight on
                // the first day of that month.
                if (fileName.length() >= dateFormatLengthList[i]) {
                    fileDate = format.parse(fileName.substring(0, dateFormatLengthList[i]));
                    break;
                }
            } catch (Exception e) {
            }
        }
        
        if (fileDate == null) {
            return false;
        }
        // True only when the file date is strictly before the cutoff. Month-level names resolve to
        // the first of the month, so such a file becomes deletable once the cutoff passes that
        // day.
        return dBeforeMonth.compareTo(fileDate) > 0; 
    }
    
    /**
     * Lists entries of dirPath whose whole name matches regExp, ignoring case; the pattern is
     * compiled once per filter. Returns null when listFiles does, that is when the path is not a
     * directory or cannot be read. Otherwise it returns the matches sorted by pathname, which puts
     * date-stamped names in ascending date order.
     */
    public File[] getFileListByRegExp(String dirPath, final String regExp) {
        File directory = new File(dirPath);
        
        FilenameFilter filter = new FilenameFilter() {
            public Pattern pattern = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
            @Override
            public boolean accept(File dir, String name) {
                return pattern.matcher(name).matches();
            }
      };
      
      File[] files = directory.listFiles(filter);
      
      if (null == files) {
          return null;
      }
      
      Arrays.sort(files);
      
      return files;
    }
    
    /**
     * Callers pass "backup" or "report", which selects the pattern list. For every directory and
     * pattern it deletes matching files from the oldest upward, stopping at the first one still
     * inside the window. It returns false as soon as a check or deletion throws, abandoning the
     * remaining directories and patterns; otherwise it returns true, even if nothing was deleted.
     */
    public boolean deleteOldPopFiles(String[] arrBackupDirList, int month, String type) {
        String[] arrRegExpList = null;
        
        if ("backup".equals(type)) {
            arrRegExpList = StatisticsConstants.arrBackupRegExpList;
        }
        else if ("report".equals(type)) {
            arrRegExpList = StatisticsConstants.arrReportRegExpList;
        }
        
        boolean result = false;
        
        // Each pattern is listed and scanned on its own, so an early stop for one pattern does not
        // cut short the others in the same directory.
        for (String dirPath : arrBackupDirList) {
            for (String regExp : arrRegExpList) {
                File[] files = getFileListByRegExp(dirPath, regExp);
                
                if (null == files) {
                    continue;
                }
                
                for (File file : files) {                    
                    try {
                        result = false;
                        result = isDeletePopFile(file, month);
                        
                        // files are sorted, so the first one that is not old enough ends the scan
                        if (!result) {
                            break;
                        }
                        
                        FileUtils.deleteFilesRecursively(file);
                        logger.info("deletePopBackupFiles : " + file.getName());
                    } catch (Exception e) {
                        logger.error(e);
                        return false;
                    } 
                }
            }
        }
        
        return true;
    }
    
    /**
     * Deletes old proof-of-play and event files from the backup and report trees under
     * CONTENTS_HOME. The retention comes from daily.file.clean.period.mon.pop, with a default of 6
     * months.
     */
    public void deletePopFiles() {
        String CONTENTS_DIR = null;
        
        final int DEFAULT_POP_FILE_DELETION_PERIOD_MONTH = 6;
        int popFileDeletionPeriodMonth = DEFAULT_POP_FILE_DELETION_PERIOD_MONTH;

        try {
            CONTENTS_DIR = CommonConfig.get("CONTENTS_HOME");
                        
            if (CONTENTS_DIR == null) {
                // Without a contents root there are no directories to scan, so the method returns.
                return;
            } 
            
            // An explicit "0" turns this deletion off entirely, before any number parsing.
            if ("0".equalsIgnoreCase(CommonConfig.get("daily.file.clean.period.mon.pop"))) {
                return;
            } 
            
            popFileDeletionPeriodMonth = CommonUtils.getConfigNumber("daily.file.clean.period.mon.pop", DEFAULT_POP_FILE_DELETION_PERIOD_MONTH);
            
            // Values outside 1 to 24 fall back to 6: for example 36 becomes 6, while 12 stays 12.
            if (1 > popFileDeletionPeriodMonth || 24 < popFileDeletionPeriodMonth) {
                popFileDeletionPeriodMonth = DEFAULT_POP_FILE_DELETION_PERIOD_MONTH;
            }
        } 
        catch (ConfigException e) {
            logger.error("", e);
        } 

        // The pop and evt trees share one period. Backup and report directories are matched with
        // different filename pattern lists.
        String popBackupDir = CONTENTS_DIR + File.separator + "pop" + File.separator + "backup";
        String evtBackupDir = CONTENTS_DIR + File.separator + "evt" + File.separator + "backup";
        
        String popReportDir = CONTENTS_DIR + File.separator + "pop" + File.separator + "report";
        String evtReportDir = CONTENTS_DIR + File.separator + "evt" + File.separator + "report";
        
        String[] arrBackupDirList = {popBackupDir, evtBackupDir};
        String[] arrReportDirList = {popReportDir, evtReportDir};
        
        deleteOldPopFiles(arrBackupDirList, popFileDeletionPeriodMonth, "backup");
        deleteOldPopFiles(arrReportDirList, popFileDeletionPeriodMonth, "report");
    }
    
    /**
     * Trims statistics, log and history tables and deletes dated statistics backup directories,
     * using several retention settings. Each setting keeps its default when the key is missing or
     * not an integer, since Integer.valueOf(null) also throws NumberFormatException. Each DAO call
     * or group has its own try, so one failed table does not stop the others.
     */
    private void cleanDatabase() 
    {
        DatabaseCleaningDao dbCleaningDao = new DatabaseCleaningDao();
        logger.error("[MagicInfo_DailyJob] cleanDatabase");
        // Day count for the fine-grained POP and AMS tables, also used below as the backup file
        // cutoff.
        int statisticDay = 30;
            
        try 
        {
            statisticDay = Integer.valueOf(CommonConfig.get("daily.db.clean.period.day.pop"));
        } 
        catch (NumberFormatException e)
        {
            logger.error("[MagicInfo_DailyJob] Cannot get daily.db.clean.period.day.pop from config.properties - set to 30 days (default)");
        } 
        catch (ConfigException e)
        {
            logger.error("[MagicInfo_DailyJob] Cannot get daily.db.clean.period.day.pop from config.properties - set to 30 days (default)");
        }
        
        // Month count for the monthly POP and AMS tables.
        int month = 1;
        try
        {
            month = Integer.valueOf(CommonConfig.get("daily.db.clean.period.mon.pop"));
        } catch (NumberFormatException e) 
        {
            logger.error("[MagicInfo_DailyJob] Cannot get daily.db.clean.period.mon.pop from config.properties - set to 1 month (default)");
        } 
        catch (ConfigException e)
        {
            logger.error("[MagicInfo_DailyJob] Cannot get daily.db.clean.period.mon.pop from config.properties - set to 1 month (default)");
        }
        logger.error("[MagicInfo_DailyJob] 1. cleanStatistics Tables & Backup csv clean statistics day=" + statisticDay + " clean statistics month=" + month);        
        try{
            dbCleaningDao.cleanPopDayHourSecondByDay(statisticDay);
            logger.error("[MagicInfo_DailyJob] Success -  DB cleaning- POP DAY, HOUR, SECOND");
        } catch (SQLException e) {
            logger.error("[MagicInfo_DailyJob] Cannot clean DB - POP DAY, HOUR, SECOND");
        }
       
        try{
            dbCleaningDao.cleanPopMonthByMonth(month);
            logger.error("[MagicInfo_DailyJob] Success -  DB cleaning- POP MONTH");
        } catch (SQLException e) {
            logger.error("[MagicInfo_DailyJob] Cannot clean DB - POP MONTH");
        }

        try{
            dbCleaningDao.cleanAmsDayHistory(statisticDay);
            logger.error("[MagicInfo_DailyJob] Success -  DB cleaning- AMS DAY, HOUR ");
        } catch (SQLException e) {
            logger.error("[MagicInfo_DailyJob] Cannot clean DB - AMS DAY, HOUR ");
        }

        try{
            dbCleaningDao.cleanAmsMonthHistory(month);
            logger.error("[MagicInfo_DailyJob] Success -  DB cleaning- AMS MONTH");
        } catch (SQLException e) {
            logger.error("[MagicInfo_DailyJob] Cannot clean DB - AMS MONTH");
        }

        try{
            // Yearly AMS history uses a fixed period of 1 that is not read from config.
            int cleanPeriodYear = 1;
            dbCleaningDao.cleanAmsYearHistory(cleanPeriodYear);
            logger.error("[MagicInfo_DailyJob] Success -  DB cleaning- AMS YEAR");
        } catch (SQLException e) {
            logger.error("[MagicInfo_DailyJob] Cannot clean DB - AMS YEAR");
        }
        
        String CONTENTS_DIR = null;
        try 
        {
            CONTENTS_DIR = CommonConfig.get("CONTENTS_HOME");
        } 
        catch (ConfigException e)
        {
            logger.error("", e);
        }
        
        // AMS backups live under the face directory, while VWL files are looked for in the POP
        // backup directory under their own type tag.
        String popBackupDir = CONTENTS_DIR + File.separator + "pop" + File.separator + "backup";
        String amsBackupDir = CONTENTS_DIR + File.separator + "face" + File.separator + "backup";
        
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Setting DAY_OF_MONTH below 1 works because Calendar is lenient by default and rolls back
        // into earlier months. With statisticDay 30 on the 10th, the day becomes -20 and the
        // result lands 30 days earlier in the previous month, keeping the time of day.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - statisticDay);
        Date date = (Date) cal.getTime();
        String deleteDate = dateFormat.format(date);
        int deleteCount = 0;
        try
        {
            deleteCount = FileUtils.deleteStatisticsDir(popBackupDir, date, "POP");
            logger.error("[MagicInfo_DailyJob] Success -  Delete POP Backup Files Date Before: " + deleteDate + " deleteCount: " + deleteCount);
        } catch(Exception e)
        {
            logger.error("[MagicInfo_DailyJob] Cannot Delete POP Backup Files Date Before: " + deleteDate + " deleteCount: " + deleteCount);
        }
        try
        {
            deleteCount = FileUtils.deleteStatisticsDir(amsBackupDir, date, "AMS");
            logger.error("[MagicInfo_DailyJob] Success -  Delete AMS Backup Files Date Before: " + deleteDate + " deleteCount: " + deleteCount);
        } catch(Exception e)
        {
            logger.error("[MagicInfo_DailyJob] Cannot Delete AMS Backup Files Date Before: " + deleteDate + " deleteCount: " + deleteCount);
        }
        try
        {
            deleteCount = FileUtils.deleteStatisticsDir(popBackupDir, date, "VWL");
            logger.error("[MagicInfo_DailyJob] Success -  Delete VWL Backup Files Date Before: " + deleteDate + " deleteCount: " + deleteCount);
        } catch(Exception e)
        {
            logger.error("[MagicInfo_DailyJob] Cannot Delete VWL Backup Files Date Before: " + deleteDate + " deleteCount: " + deleteCount);
        }
        
        
        // Day count for play, reservation, RM log and NOC history. These five calls share one try,
        // so an exception in one skips the ones after it.
        int day = 30;        
        try {
            day = Integer.valueOf(CommonConfig.get("daily.db.clean.period.day.log"));
        } catch (NumberFormatException e) {
            logger.error("[MagicInfo_DailyJob] Cannot get daily.db.clean.period.day.log from config.properties - set to 30 days (default)");
        } catch (ConfigException e) {
            logger.error("[MagicInfo_DailyJob] Cannot get daily.db.clean.period.day.log from config.properties - set to 30 days (default)");
        }
        logger.error("[MagicInfo_DailyJob] 2. cleanLog day=" + day);
        try {
            dbCleaningDao.cleanContentPlayHistory(day);
            dbCleaningDao.cleanRmInfoReservationHistory(day);
            dbCleaningDao.cleanRmLogActStatus(day);
            dbCleaningDao.cleanRmLogServiceStatus(day);
            dbCleaningDao.cleanNocHistory(day);
        } catch (SQLException e) {
            logger.error("[MagicInfo_DailyJob] Cannot clean DB - history or log");
        }
        
        // Reset before reading, so a bad value falls back to 1 month instead of reusing the POP
        // month setting.
        month = 1;
        try
        {
            month = Integer.valueOf(CommonConfig.get("daily.db.clean.period.mon.dev_conn_history"));
        } catch (NumberFormatException e)
        {
            logger.error("[MagicInfo_DailyJob] Cannot get daily.db.clean.period.mon.dev_conn_history from config.properties - set to 1 month (default)");
        } catch (ConfigException e) 
        {
            logger.error("[MagicInfo_DailyJob] Cannot get daily.db.clean.period.mon.dev_conn_history from config.properties - set to 1 month (default)");
        }
        logger.error("[MagicInfo_DailyJob] 3. clean_Device_Connected_Disconnected_History. month=" + month);
        
        try{
            dbCleaningDao.cleanDevConnHistory(month);
            logger.error("[MagicInfo_DailyJob] Success -  DB cleaning- clean_Connected_Disconnected_History");
        } catch (SQLException e) {
            logger.error("[MagicInfo_DailyJob] Cannot clean DB - clean_Connected_Disconnected_History");
        }
        
        // Reset to 30 so a bad value does not carry over the log day count. The value read here is
        // passed to the fault alarm history cleanup.
        day = 30;
        try {
            day = Integer.valueOf(CommonConfig.get("daily.db.clean.period.mon.dev_fault_alarm_history"));
        } catch (NumberFormatException e) {
            logger.error("[MagicInfo_DailyJob] Cannot get daily.db.clean.period.mon.dev_conn_history from config.properties - set to 30 days (default)");
        } catch (ConfigException e) {
            logger.error("[MagicInfo_DailyJob] Cannot get daily.db.clean.period.mon.dev_conn_history from config.properties - set to 30 days (default)");
        }
        
        try{
            dbCleaningDao.cleanDevFaultAlarmHistory(day);
            logger.error("[MagicInfo_DailyJob] Success -  DB cleaning- cleanDevFaultAlarmHistory");
        } catch (SQLException e) {
            logger.error("[MagicInfo_DailyJob] Cannot clean DB - cleanDevFaultAlarmHistory");
        }


        // Reset again so the service status cleanup never inherits the previous day count.
        day = 30;
        try {
            day = Integer.valueOf(CommonConfig.get("daily.db.clean.period.mon.log_service_status"));
        } catch (NumberFormatException e) {
            logger.error("[MagicInfo_DailyJob] Cannot get daily.db.clean.period.mon.dev_conn_history from config.properties - set to 30 days (default)");
        } catch (ConfigException e) {
            logger.error("[MagicInfo_DailyJob] Cannot get daily.db.clean.period.mon.dev_conn_history from config.properties - set to 30 days (default)");
        }
        
        try{
            dbCleaningDao.cleanLogServiceStatus(day);
            logger.error("[MagicInfo_DailyJob] Success -  DB cleaning- cleanLogServiceStatus");
        } catch (SQLException e) {
            logger.error("[MagicInfo_DailyJob] Cannot clean DB - cleanLogServiceStatus");
        }


    }
    
    /**
     * Builds one HTML mail listing the devices returned by getExpiredDeviceList(7), each shown as
     * a block of <br>-separated fields under a dashed separator. The mail is sent with the
     * device_expiration_alarm message key.
     */
    public void sendExpirationDeviceAlarm()
    {
        String message = "device_expiration_alarm";
        
        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        List<DeviceMonitoring> deviceList = null;
        
        try
        {
            deviceList = deviceInfo.getExpiredDeviceList(7);
        }
        catch(SQLException e)
        {
            logger.info(e.getMessage());
        }
            
        // A failed query is logged at info level and leaves the list null, so no mail is sent,
        // just as for an empty list.
        if(deviceList != null && deviceList.size() != 0)
        {
            StringBuffer mailContent = new StringBuffer("");
            
            
            for (DeviceMonitoring device : deviceList)
            {
                mailContent.append(
                                "------------------------------------------------------------------------------------------------------------------------<br>"
                                +"Name        : " + device.getDevice_name() + "<br>"
                                +"Model Name  : " + device.getDevice_model_name() + "<br>"
                                +"Device ID   : " + device.getDevice_id() + "<br>"
                                +"IP  Address : " + device.getIp_address() + "<br>"
                                +"Group Name  : " + device.getGroup_name() + "<br>"
                                +"Expiration Date : " + device.getExpiration_date() + "<br>"
                   );
            }
            MailUtil.makeMail(message, mailContent.toString(), "admin", 0l, "");
        }
        
    }
    
    /**
     * Reads whether LDAP settings are kept separately, fetches the sync-enabled ids for that mode
     * and passes them all to LDAPService in one call. Only the exception message is logged.
     */
    private void ldapSync()
    {
        try
        {

            UserLdapSyncInfo userLdapSyncInfo = UserLdapSyncInfoImpl.getInstance(); 
            ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
            Boolean separateSettings = serverSetupInfo.isLdapSeparateSettings();
            Long[] ids = userLdapSyncInfo.getUserLdapSyncEnableIds(separateSettings);
            
            LDAPService.startUserLdapSync(ids);
        }catch(Exception e)
        {
            logger.error("[MagicInfo_DailyJob] issue for ldapSync, error: "+e.getMessage());
        }
    }
    
    /**
     * Deletes notification garbage files, then history rows older than the retention period set
     * for organization 0. A failure in the garbage-file step is logged and the row purge still
     * runs. Failures reading settings or deleting rows propagate to execute.
     */
    private void removeNotificationhistory() throws Exception
    {
        ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
        NotificationHistoryInfo notificationHistoryInfo = NotificationHistoryInfoImpl.getInstance();
        
        try
        {
            notificationHistoryInfo.deleteGarbageFiles();
        }
        catch(Exception e)
        {
            logger.error(e);
        }
        
        Map serverInfoMap = serverSetupInfo.getServerInfoByOrgId(0l);
        long period = 0l;
        // A missing value leaves period at 0, which skips the purge; the stored value must be a
        // Long for this cast to succeed.
        if(serverInfoMap.get("NOTIFICATION_HISTORY_RETENTION_PERIOD") != null)
            period = (long)serverInfoMap.get("NOTIFICATION_HISTORY_RETENTION_PERIOD");
        
        // retention period is given in days
        if(period > 0)
        {
            // The arithmetic is done in long because period is long: 30 days gives 2,592,000,000
            // ms, which is larger than an int can hold.
            Timestamp retentionTime = new Timestamp(System.currentTimeMillis() 
                    - period*24*60*60*1000);
            notificationHistoryInfo.deleteHistory(retentionTime);
        }
    }
    
    /**
     * Makes sure a POP file history table is mapped to the current month, keyed as "yyyy-MM".
     * Nothing happens when that mapping already exists.
     */
    private void checkPOPFileHistoryTable() throws Exception
    {
        NewContentFrequencyStatisticsForChartDao content_freq_dao = new NewContentFrequencyStatisticsForChartDao();
        
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        
        String year = String.valueOf(cal.get(Calendar.YEAR));
        String month = "";
        // Calendar.MONTH is zero-based, so 0 to 8 cover January to September and get a leading
        // zero: MONTH 8 gives "09", MONTH 9 gives "10".
        if(cal.get(Calendar.MONTH) <= 8)
        {
            month = "0" + String.valueOf(cal.get(Calendar.MONTH) + 1);
        }
        else
        {
            month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        }
        
        boolean isExist = content_freq_dao.isExistPOPFileHistoryMappingInfo(year + "-" + month);
        
        if(!isExist)
        {
            try
            {
                int result = content_freq_dao.cntPOPFileHistoryMappingInfo();
                String tableNo = "";
                // at most six monthly tables are kept; the oldest one is backed up and reused
                if(result >= 6)
                {
                    Map resultMap = content_freq_dao.getOldestPOPFileHistoryMappingInfo();
                    tableNo = (String)resultMap.get("TABLE_NO");
                    String tableDate = (String)resultMap.get("TABLE_DATE");
                    
                    // The month is exported before its table and mapping are removed. The rows are
                    // read on this thread inside createPOPBackupFile, so only the file write runs
                    // after the deletion starts.
                    createPOPBackupFile(tableNo, tableDate);
                    
                    content_freq_dao.deleteOldestPOPFileHistoryTable(tableNo);
                    content_freq_dao.deleteOldestPOPFileMappingInfo(tableNo);
                }
                else
                {
                    tableNo = content_freq_dao.getNewPOPFileMappingInfo();
                }
                // The mapping is inserted before the table is initialised. If the insert fails,
                // the month stays unmapped and the next daily run tries again.
                content_freq_dao.insertNewPOPFileMappingInfo(tableNo, (year + "-" + month));
                logger.error("[MagicInfo_DailyJob] Success to create POP File History Table No: " + tableNo + " Year: " + year+" Month: " + month);
                content_freq_dao.initPOPFileHistoryTable(tableNo);
            }catch(SQLException  e)
            {
                logger.error("[MagicInfo_DailyJob] Fail to create POP File History Table");
            }
            
        }
    }
    
    /**
     * Exports one month's history rows to POP_RECEIVE_<tableDate>.xls under
     * UPLOAD_HOME/POP_LOG_DIR/report, with the month as the sheet name. Rows are fetched and
     * copied into an Object array on the calling thread; only saveExcelFile runs on a new thread.
     * The method therefore returns before the file exists, and write failures are only logged.
     */
    private void createPOPBackupFile(String tableNo, String tableDate) throws Exception
    {
        NewContentFrequencyStatisticsForChartDao content_freq_dao = new NewContentFrequencyStatisticsForChartDao();
        List<ProofOfPlayReceiveHistoryEntity> resultList = content_freq_dao.getMonthlyHistoryByTableNo(tableNo);
        
        int dataListSize = resultList.size();
        Object dataList[] = new Object[dataListSize];
        
        for(int index = 0; index < dataListSize; index++)
        {
            dataList[index] = resultList.get(index);
        }
        
        // Forward slashes in UPLOAD_HOME are turned into the platform separator before the path is
        // built.
        String upload_path = CommonConfig.get("UPLOAD_HOME").replace('/', File.separatorChar);
        final String fileName = upload_path + File.separator
                + CommonConfig.get("POP_LOG_DIR") + File.separator + "report" + File.separator 
                + "POP_RECEIVE_" + tableDate + ".xls";
        
        // Thirty-two columns: the device id followed by one column for each possible day of a
        // month. Headers and field names are identical.
        String[] columnNames = {
                "device_id", "DAY1", "DAY2", "DAY3", "DAY4", "DAY5", "DAY6", "DAY7", "DAY8", "DAY9", "DAY10", 
                "DAY11", "DAY12", "DAY13", "DAY14", "DAY15", "DAY16", "DAY17", "DAY18", "DAY19", "DAY20", 
                "DAY21", "DAY22", "DAY23", "DAY24", "DAY25", "DAY26", "DAY27", "DAY28", "DAY29", "DAY30", "DAY31"
        };
        
        String[] fieldNames = {
                "device_id", "DAY1", "DAY2", "DAY3", "DAY4", "DAY5", "DAY6", "DAY7", "DAY8", "DAY9", "DAY10", 
                "DAY11", "DAY12", "DAY13", "DAY14", "DAY15", "DAY16", "DAY17", "DAY18", "DAY19", "DAY20", 
                "DAY21", "DAY22", "DAY23", "DAY24", "DAY25", "DAY26", "DAY27", "DAY28", "DAY29", "DAY30", "DAY31"
        };
        // dataMap is never reassigned, which lets the anonymous Runnable below capture it.
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("fileName", fileName);
        dataMap.put("sheetName", tableDate);
        dataMap.put("columnNames", columnNames);
        dataMap.put("fieldNames", fieldNames);
        dataMap.put("dataList", dataList);

        final DeviceStatisticsDownloadService downloadService = new DeviceStatisticsDownloadService();
        
        Thread thread = new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    downloadService.saveExcelFile(dataMap);
                } catch (IOException e) {
                    logger.error("", e);
                }
                
            }
        });
        thread.start();
    }
    
    /**
     * Removes remote monitoring data under CONTENTS_HOME/RM_MONITORING_DIR older than
     * rm.data.clean.period days. The period defaults to 1 day, and an empty directory setting
     * falls back to rm_monitoring.
     */
    private void cleanRmDataFile()
    {
        try
        {
            String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar);
            String RM_MONITORING_DIR = CommonConfig.get("RM_MONITORING_DIR");
            
            if (StringUtil.isEmpty(RM_MONITORING_DIR)) {
                RM_MONITORING_DIR = "rm_monitoring";
            }
            
            // Only NumberFormatException falls back to the default here. A ConfigException from
            // this read reaches the outer handler and skips the cleanup entirely.
            int cleanDay = 1; 
            try
            {
                cleanDay = Integer.valueOf(CommonConfig.get("rm.data.clean.period"));
            } catch (NumberFormatException e)
            {
                logger.error("[MagicInfo_DailyJob] Cannot get rm.data.clean.period from config.properties - set to 1 day (default)");
            }
            
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // The lenient Calendar rolls a day below 1 into the previous month; with cleanDay 1
            // the cutoff is this same time yesterday.
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - cleanDay);
            Date date = (Date) cal.getTime();
            String dirPath = CONTENTS_HOME + File.separator + RM_MONITORING_DIR;
            
            try 
            {
                FileUtils.cleanDir(dirPath, date);
            } 
            catch (Exception e)
            {
                logger.error("[MagicInfo_DailyJob] Clean Dir " + e);
            }
        } catch (ConfigException e4)
        {
            logger.error("[MagicInfo_DailyJob] cleanRmDataFile " + e4);
        }
    }
    
    /**
     * Delegates to UserInfo; an exception is logged with its text appended to the message.
     */
    private void setIsResetPasswordBatch()
    {
        try
        {
            UserInfo userInfo = UserInfoImpl.getInstance();
            userInfo.setIsResetPasswordBatch();
            
        }catch (Exception e)
        {
            logger.error("[MagicInfo_DailyJob] setIsResetPasswordBatch " + e);
        }
    }
    
    /**
     * Delegates to UserPasswordManager; an exception is logged with its text appended to the
     * message.
     */
    private void deleteUserPasswordBatch() 
    {
        try 
        {
            UserPasswordManager userPassword = UserPasswordManagerImpl.getInstance();
            userPassword.deleteUserPasswordHistoryBatch();
        }catch (Exception e) 
        {
            logger.error("[MagicInfo_DailyJob] deleteUserPasswordBatch " + e);
        }  
    }
    
    private void deleteProductCodeHistory() {
        try {
            ContentInfo contentInfo = ContentInfoImpl.getInstance();
            // LocalDate.toString gives an ISO "yyyy-MM-dd" date, so the boundary passed on is
            // midnight at the start of the day 14 days ago.
            String date = LocalDate.now().minusWeeks(2).toString() +" 00:00:00";
            contentInfo.deleteProductCodeHistoryByDate(date);
        }catch(Exception e) {
            logger.error(e);
        }
    }
    
    /**
     * Evicts cached program file entries created five or more days ago. The map is written back
     * only when something was removed.
     */
    private void cleanProgramFilesOnCaches() {
        ProgramFileManager programFileManager = ProgramFileManagerImpl.getInstance();
        logger.warn("[DailyJob] clean program files on cache");
        try {
            boolean isUpdate = false;
            Calendar calendar = Calendar.getInstance();
            // Cutoff is now minus five days, time of day included.
            calendar.add(Calendar.DATE, -5);
            
            Map<String, ProgramFile> programFiles = programFileManager.getProgramFiles();
            if (programFiles != null) {
                Iterator<String> keys = programFiles.keySet().iterator(); 
                while (keys.hasNext()) {
                    String programId = keys.next();
                    ProgramFile programFile = programFiles.get(programId);
                    // entries created five or more days ago are dropped
                    if (programFile != null && !calendar.getTime().before(programFile.getCreateTime())) {
                        logger.warn("[DailyJob] remove program File on Cache " + programId);
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // during the walk, and removing from the key set also removes the entry
                        // from the map.
                        keys.remove();
                        isUpdate = true;
                    }
                }
                // Skipping the write when nothing changed saves a cache update on days with no
                // stale entries.
                if (isUpdate) {
                    logger.warn("[DailyJob] update program Files on Cache ");
                    programFileManager.setProgramFiles(programFiles);
                }
            } 
        } catch (Exception e) {
            logger.error("[DailJob] fail to clean program files on cache");
        }
    }
    
    /**
     * Trims the BLOCK_TOKEN_LIST cache entry to tokens that TokenUtils still reports as unexpired,
     * then stores the rebuilt set under the same key. A missing entry leaves the cache untouched.
     */
    public void checkBlockTokenList() {
        Object obj = null;
        Set<String> tokenList;
        Set<String> newTokenList;
        
        try {
            TokenUtils tokenUtils = new TokenUtils();
            obj = CacheFactory.getCache().get("BLOCK_TOKEN_LIST");
            if (obj == null) {
                return;
            }
            
            // keep only the blocked tokens that have not expired yet
            tokenList = (Set<String>) obj;
            newTokenList = new HashSet<String>();
            for (String token : tokenList) {
                if (!tokenUtils.isExpiredToken(token)) {
                    newTokenList.add(token);
                }
            }
            
            // If every token has expired, an empty set is stored and the key is kept.
            CacheFactory.getCache().set("BLOCK_TOKEN_LIST", newTokenList);
        } catch (Exception e) {
            logger.error(e);
        }
    }
    
    /**
     * Refreshes the checking items, then compares the live database schema with a reference JSON
     * schema. The differences are recorded under db_integrity in the cached SERVER_HEALTH_MAP.
     */
    private void checkDbValidation() throws Exception
    {   
        ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
        serverSetupInfo.checkCheckingItemsFromJson();
        
        logger.info("Checking database integrity");
        ServerSetupInfo serverSetup = ServerSetupInfoImpl.getInstance();
        // The reference file name joins the DB vendor with the part of openAPI.Version before the
        // first dot, giving base_schema_<vendor>_<major>.json in UPLOAD_HOME/validation.
        String fileName = "base_schema_" + CommonConfig.get("wsrm.dbVendor") + "_"
                + CommonConfig.get("openAPI.Version").split("\\.")[0] + ".json";
        String filePath = CommonConfig.get("UPLOAD_HOME") + File.separator + "validation";

        List<MiTable> baseTables = serverSetup.readTableSchema(filePath, fileName);
        List<MiTable> targetTables = serverSetup.createTableSchema();
        // If either schema cannot be produced, only an info line is logged and the health map is
        // left as it was.
        if (baseTables == null || targetTables == null) {
            logger.info("Reference schema is missing : " + fileName);
        } else {
            Map<String, List<MiTable>> compareResult = serverSetup.compareTableSchema(baseTables, targetTables);
            // An existing health map is updated, so any other keys it holds are kept; a new map is
            // made only when the cache has none.
            Map<String, Object> serverHealthMap = (HashMap<String, Object>) CacheFactory.getCache().get("SERVER_HEALTH_MAP");
            if (serverHealthMap == null) {
                serverHealthMap = new HashMap<>();
            }
            if (!compareResult.isEmpty()) {
                logger.info("Database schema has some issues.");
                serverHealthMap.put("db_integrity", compareResult);
            } else {
                logger.info("Database schema has no issues.");
                // db_integrity is set to null rather than removed, so the key is present and shows
                // no schema issues.
                serverHealthMap.put("db_integrity", null);
            }
            
            // The map is written back to the cache whichever way the comparison turned out.
            CacheFactory.getCache().set("SERVER_HEALTH_MAP", serverHealthMap);
        }
    }
}
