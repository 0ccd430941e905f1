/*
 * Turns device job records into job-schedule XML built with XMLBeans, and turns schedule XML back
 * into a JobEntity. createJobEntity reads the first schedule item of a given document into an
 * entity. createJobFile loads a device's jobs through JobDAO and maps each row to one schedule
 * item. It appends HTTP and FTP download-server endpoints taken from configuration and writes the
 * result as UTF-8 to SCHEDULE_HOME/<deviceId>.job, returning that file and a last-modify time in a
 * map. createRestartJobFile and createNetworkModeJobFile write the same path with one fixed
 * immediate item instead of database rows, so whichever of the three runs last decides the file's
 * content. getJobXML builds one job's document in memory and returns it as a string.
 */
package com.samsung.magicinfo.framework.device.job.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.job.dao.JobDAO;
import com.samsung.magicinfo.framework.device.job.entity.JobEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.schemas.job_2_0.JobScheduleDocument;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class JobFileManager
{
    /**
     * Used only to log an interrupted wait and failures while writing a job file.
     */
    private Logger     logger = LoggingManagerV2.getLogger(JobFileManager.class);
    
    /**
     * Dates are written back as "yyyy-MM-dd" and times as "HH:mm:ss", the layouts that
     * createJobFile and getJobXML later split on '-' and ':'. Entity rows can therefore round-trip
     * through this method. Malformed XML surfaces as the XmlException thrown by Factory.parse.
     */
    public JobEntity createJobEntity(String jobXml)
            throws org.apache.xmlbeans.XmlException
    {
        JobEntity jEntity = new JobEntity();
        
        JobScheduleDocument jobDoc = JobScheduleDocument.Factory.parse(jobXml);
        
        // Only the first schedule item is read; any further items in the document are ignored.
        JobScheduleDocument.JobSchedule.JobScheduleItem jobSch = jobDoc.getJobSchedule()
                .getJobScheduleItemArray(0);
        
        jEntity.setJob_target(jobSch.getJobTarget());
        // The item must carry a repeat element with a type, because these are dereferenced without
        // the null checks that guard the optional dates below.
        String repeatType = jobSch.getRepeat().getType().toString();
        jEntity.setRepeat_type(repeatType);
        // Both day lists are copied whatever the repeat type, so the entity may hold values the
        // repeat type does not use.
        jEntity.setMonthdays(jobSch.getRepeat().getMonthday());
        jEntity.setWeekdays(jobSch.getRepeat().getWeekday());
        
        // Optional dates and times are copied only when present; otherwise the entity field keeps
        // its default.
        if (jobSch.getStartDate() != null)
        {
            java.util.Date startDate = jobSch.getStartDate().getTime();
            // The date portion alone is kept, as four-digit year, two-digit month and two-digit
            // day joined by hyphens.
            String startDateStr = DateUtils.date2String(startDate, "yyyy-MM-dd");
            jEntity.setStart_date(startDateStr);
        }
        
        if (jobSch.getStartTime() != null)
        {
            java.util.Date startTime = jobSch.getStartTime().getTime();
            String startTimeStr = DateUtils.date2String(startTime, "HH:mm:ss");
            jEntity.setStart_time(startTimeStr);
        }
        
        if (jobSch.getStopDate() != null)
        {
            java.util.Date stopDate = jobSch.getStopDate().getTime();
            String stopDateStr = DateUtils.date2String(stopDate, "yyyy-MM-dd");
            jEntity.setStop_date(stopDateStr);
        }
        
        // The job element and its job type are required here, but the option, target, file,
        // location and executable are optional.
        JobScheduleDocument.JobSchedule.JobScheduleItem.Job job = jobSch.getJob();
        jEntity.setJob_type(job.getJobType().toString());
        if (job.getJobOption() != null)
        {
            jEntity.setJob_option(job.getJobOption().toString());
        }
        if (job.getTarget() != null)
        {
            jEntity.setTarget(job.getTarget());
        }
        if (job.getFile() != null)
        {
            // Only the file id is kept; name, size and hash are looked up again through JobDAO
            // when a schedule is built.
            jEntity.setFile_id(job.getFile().getId());
        }
        if (job.getFileLocation() != null)
        {
            jEntity.setFile_location(job.getFileLocation());
        }
        if (job.getExeFile() != null)
        {
            jEntity.setExe_file(job.getExeFile());
        }
        
        return jEntity;
    }
    
    /**
     * Builds and writes the device's schedule file and returns a map with "job_last_modify_time"
     * (a Long) and "job_file" (the written File). Each command job whose uploaded file is not yet
     * complete can make this method wait up to about 100 seconds, so the total time grows with the
     * number of such jobs.
     */
    public Map createJobFile(String jobId, String deviceId)
            throws SQLException, ConfigException, IOException, ParseException
    {
        JobDAO dao = new JobDAO();
        
        // Row order from the DAO matters, because the first row supplies the schedule's
        // last-modify time.
        List<JobEntity> jEntityList = dao.getJobListByDeviceId(jobId, deviceId, false);
        long lastModifyTime = 0;
        JobScheduleDocument jDoc = JobScheduleDocument.Factory.newInstance();
        JobScheduleDocument.JobSchedule jSch = jDoc.addNewJobSchedule();
        
        // With no rows the schedule still gets a current timestamp, and a file with no items, only
        // the download server, is still written.
        if (jEntityList.size() == 0)
        {
            lastModifyTime = System.currentTimeMillis();
            jSch.setLastModifyTime(Long.toString(lastModifyTime));
        }
        
        for (int i = 0; i < jEntityList.size(); i++)
        {
            JobEntity tmp = jEntityList.get(i);
            
            // The first row's modify date is taken before the file checks below, so it is used
            // even if that row is later skipped.
            if (i == 0)
            {
                lastModifyTime = tmp.getModify_date().getTime();
                jSch.setLastModifyTime(Long.toString(lastModifyTime));
            }
            
            // Forward slashes in the configured path become the platform separator; for example
            // "/data/contents" yields "\data\contents\jobs_home" on Windows.
            String JOBS_HOME = CommonConfig.get("CONTENTS_HOME")
                    .replace('/', File.separatorChar)
                    + File.separatorChar + "jobs_home";
            
            // command jobs wait until the uploaded file is complete, otherwise they are skipped
            if (tmp.getJob_type().equals("command")
                    && tmp.getFile_id() != null && !tmp.getFile_id().equals(""))
            {
                // The uploaded file is expected at jobs_home/<file_id>/<file_name>, and file_size
                // is read as a Long for the length comparison.
                Map fileMeta = dao.getFileMeta(tmp.getFile_id());
                String fileId = (String) fileMeta.get("file_id");
                String fileName = (String) fileMeta.get("file_name");
                Long fileSize = (Long) fileMeta.get("file_size");
                
                File file = SecurityUtils.getSafeFile(JOBS_HOME + File.separator + fileId
                        + File.separator + fileName);
                
                // A command job whose file is absent is dropped from the schedule entirely, with
                // no item created for it.
                if (file == null || !file.exists())
                {
                    continue;
                }
                
                // Polls at most 10 times, sleeping 10 seconds each time, until the on-disk length
                // equals the recorded size. An interrupt only ends the current sleep early and the
                // loop keeps counting.
                int cnt = 0;
                while (cnt < 10 && file.length() != fileSize.longValue())
                {
                    cnt++;
                    try
                    {
                        Thread.sleep(10 * 1000);
                    }
                    catch (InterruptedException e)
                    {
                        logger.error("", e);
                    }
                }
                // Example: if the recorded size is 1000 bytes and the file reaches 1000 during the
                // third sleep, the loop exits after about 30 seconds and the job is kept; if it is
                // still short after the tenth check, the job is skipped.
                if (file.length() != fileSize.longValue())
                {
                    continue;
                }
            }
            
            // jobschedule item
            JobScheduleDocument.JobSchedule.JobScheduleItem jSchItem = jSch
                    .addNewJobScheduleItem();
            // The numeric job id is written as its decimal string.
            jSchItem.setJobId(Long.toString(tmp.getJob_id()));
            if (tmp.getJob_target() != null && !tmp.getJob_target().equals(""))
            {
                jSchItem.setJobTarget(tmp.getJob_target());
            }
            
            // repeat
            JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat repeat = jSchItem
                    .addNewRepeat();
            // repeat_type must be non-null. A value outside these five leaves the repeat element
            // without a type. Day lists are copied only for the day_of_month and day_of_week
            // types.
            if (tmp.getRepeat_type().equals("immediately"))
            {
                repeat.setType(JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat.Type.IMMEDIATELY);
            }
            else if (tmp.getRepeat_type().equals("once"))
            {
                repeat.setType(JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat.Type.ONCE);
            }
            else if (tmp.getRepeat_type().equals("daily"))
            {
                repeat.setType(JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat.Type.DAILY);
            }
            else if (tmp.getRepeat_type().equals("day_of_month"))
            {
                repeat.setType(JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat.Type.DAY_OF_MONTH);
                repeat.setMonthday(tmp.getMonthdays());
            }
            else if (tmp.getRepeat_type().equals("day_of_week"))
            {
                repeat.setType(JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat.Type.DAY_OF_WEEK);
                repeat.setWeekday(tmp.getWeekdays());
            }
            
            // startDate
            if (tmp.getStart_date() != null && !tmp.getStart_date().equals(""))
            {
                // Expects "yyyy-MM-dd", the layout createJobEntity writes. clear() unsets the time
                // fields so only the date is carried. Calendar months start at 0, so a month part
                // "03" becomes 2, meaning March. A string without three numeric parts throws
                // NumberFormatException or ArrayIndexOutOfBoundsException.
                String[] startStr = tmp.getStart_date().split("-");
                Calendar start_date = Calendar.getInstance();
                start_date.clear();
                start_date.set(Calendar.YEAR, Integer.parseInt(startStr[0]));
                start_date.set(Calendar.MONTH, Integer.parseInt(startStr[1]) - 1);
                start_date.set(Calendar.DAY_OF_MONTH, Integer.parseInt(startStr[2]));
                jSchItem.setStartDate(start_date);
            }
            
            // stopDate
            if (tmp.getStop_date() != null && !tmp.getStop_date().equals(""))
            {
                // Same parsing and zero-based month adjustment as the start date.
                String[] stopStr = tmp.getStop_date().split("-");
                Calendar stop_date = Calendar.getInstance();
                stop_date.clear();
                stop_date.set(Calendar.YEAR, Integer.parseInt(stopStr[0]));
                stop_date.set(Calendar.MONTH, Integer.parseInt(stopStr[1]) - 1);
                stop_date.set(Calendar.DAY_OF_MONTH, Integer.parseInt(stopStr[2]));
                jSchItem.setStopDate(stop_date);
            }
            
            // startTime
            if (tmp.getStart_time() != null && !tmp.getStart_time().equals(""))
            {
                // Expects "HH:mm:ss"; for example "13:05:00" sets HOUR_OF_DAY 13, MINUTE 5 and
                // SECOND 0, with the date fields left cleared.
                String[] timeStr = tmp.getStart_time().split(":");
                Calendar start_time = Calendar.getInstance();
                start_time.clear();
                start_time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStr[0]));
                start_time.set(Calendar.MINUTE, Integer.parseInt(timeStr[1]));
                start_time.set(Calendar.SECOND, Integer.parseInt(timeStr[2]));
                jSchItem.setStartTime(start_time);
            }
            
            // job
            JobScheduleDocument.JobSchedule.JobScheduleItem.Job job = jSchItem
                    .addNewJob();
            
            // A job_type string outside this list leaves the job element without a type.
            if (tmp.getJob_type().equals("command"))
            {
                job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.COMMAND);
            }
            else if (tmp.getJob_type().equals("delete"))
            {
                job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.DELETE);
            }
            else if (tmp.getJob_type().equals("destroy"))
            {
                job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.DESTROY);
            }
            else if (tmp.getJob_type().equals("download"))
            {
                job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.DOWNLOAD);
            }
            else if (tmp.getJob_type().equals("log_download"))
            {
                job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.LOG_DOWNLOAD);
            }
            else if (tmp.getJob_type().equals("killprocess"))
            {
                job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.KILLPROCESS);
            }
            else if (tmp.getJob_type().equals("reboot"))
            {
                job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.REBOOT);
            }
            else if (tmp.getJob_type().equals("restart"))
            {
                job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.RESTART);
            }
            else if (tmp.getJob_type().equals("service"))
            {
                job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.SERVICE);
            }
            else if (tmp.getJob_type().equals("upload"))
            {
                job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.UPLOAD);
            }            
            else if (tmp.getJob_type().equals("diagnosis"))
            {
                job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.DIAGNOSIS);
            }           
            // Only restart, start and stop are mapped; any other option string is dropped from the
            // document.
            if (tmp.getJob_option() != null && !tmp.getJob_option().equals(""))
            {
                if (tmp.getJob_option().equals("restart"))
                {
                    job.setJobOption(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobOption.RESTART);
                }
                else if (tmp.getJob_option().equals("start"))
                {
                    job.setJobOption(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobOption.START);
                }
                else if (tmp.getJob_option().equals("stop"))
                {
                    job.setJobOption(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobOption.STOP);
                }
            }
            if (tmp.getTarget() != null && !tmp.getTarget().equals(""))
            {
                job.setTarget(tmp.getTarget());
            }
            
            // For command jobs this is a second metadata lookup for the same file; here a null
            // result simply omits the file element.
            if (tmp.getFile_id() != null && !tmp.getFile_id().equals(""))
            {
                Map fileMeta = dao.getFileMeta(tmp.getFile_id());
                if (fileMeta != null)
                {
                    JobScheduleDocument.JobSchedule.JobScheduleItem.Job.File jobFile = job
                            .addNewFile();
                    jobFile.setId((String) fileMeta.get("file_id"));
                    jobFile.setName((String) fileMeta.get("file_name"));
                    // file_size must be stored as a Long for this cast to succeed.
                    jobFile.setSize(((Long) fileMeta.get("file_size")));
                    jobFile.setHash((String) fileMeta.get("hash_code"));
                }
            }
            if (tmp.getFile_location() != null
                    && !tmp.getFile_location().equals(""))
            {
                job.setFileLocation(tmp.getFile_location());
            }
            if (tmp.getExe_file() != null && !tmp.getExe_file().equals(""))
            {
                job.setExeFile(tmp.getExe_file());
            }
        }
        
        // Configuration overrides these values; without it the server uses its own local address
        // and ports 80 and 21. A non-numeric configured port makes Integer.parseInt throw
        // NumberFormatException.
        String ip_address = CommonConfig.get("download.server.ip"); // server
                                                                    // ip
                                                                    // address
        String web_port = CommonConfig.get("download.server.web.port");
        String ftp_port = CommonConfig.get("download.server.ftp.port");
        
        if (ip_address == null)
        {
            // getLocalHost can throw UnknownHostException, which leaves this method as the
            // declared IOException.
            ip_address = java.net.InetAddress.getLocalHost().getHostAddress();
        }
        if (web_port == null)
        {
            web_port = "80";
        }
        if (ftp_port == null)
        {
            ftp_port = "21";
        }
        
        // One download-server block follows all schedule items, with the same address for HTTP and
        // FTP.
        JobScheduleDocument.JobSchedule.DownloadServer downServer = jSch
                .addNewDownloadServer();
        JobScheduleDocument.JobSchedule.DownloadServer.Http http = downServer
                .addNewHttp();
        http.setUrl(ip_address);
        http.setPort(Integer.parseInt(web_port));
        JobScheduleDocument.JobSchedule.DownloadServer.Ftp ftp = downServer
                .addNewFtp();
        ftp.setUrl(ip_address);
        ftp.setPort(Integer.parseInt(ftp_port));
        
        // SCHEDULE_HOME must be configured, since replace is called on it directly.
        String schedule_home = CommonConfig.get("SCHEDULE_HOME");
        schedule_home = schedule_home.replace('/', File.separatorChar);
        
        String sch_dir = schedule_home + File.separator;
        
        // The file is named <deviceId>.job. If getSafeFile returns null, the write below fails
        // inside the try, is only logged, and the map's job_file entry is null.
        File jobXmlFile = SecurityUtils.getSafeFile(sch_dir + deviceId + ".job");
        
        // Any earlier schedule for this device is deleted before the new one is written.
        if (jobXmlFile != null && jobXmlFile.exists())
        {
            jobXmlFile.delete();
        }
        // A fresh installation has no schedule folder yet: the first job file makes it.
        if (jobXmlFile != null && jobXmlFile.getParentFile() != null)
        {
            // mkdirs is harmless when the folder already exists.
            jobXmlFile.getParentFile().mkdirs();
        }
        
        BufferedReader in = null;
        BufferedWriter out = null;
        
        // Copies the document text line by line, so line endings become the platform's. Write
        // failures are logged rather than thrown, so the caller still receives the map even if the
        // file is partial or missing.
        try
        {
            in = new BufferedReader(new StringReader(jDoc.toString()));          
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(jobXmlFile), "UTF-8"));
            String s;
            while ((s = in.readLine()) != null)
            {
                out.write(s);
                out.newLine();
            }
        }
        catch (Exception e)
        {
            logger.error("", e);
        }
        finally
        {
            // Unlike the other two file writers, a failure while closing here propagates to the
            // caller as IOException.
            if (in != null)
            {
                in.close();
            }
            if (out != null)
            {
                out.close();
            }
        }
        
        // lastModifyTime is either the first row's modify date or the current time when there were
        // no rows.
        HashMap fileMap = new HashMap();
        fileMap.put("job_last_modify_time", Long.valueOf(lastModifyTime));
        fileMap.put("job_file", jobXmlFile);
        return fileMap;
    }
    
    /**
     * Writes a one-item schedule without reading the database: the item runs a REBOOT of target
     * "System" immediately. It uses the same file path as createJobFile, so it replaces the
     * device's regular schedule file.
     */
    public Map createRestartJobFile(String jobId, String deviceId)
            throws SQLException, ConfigException, IOException, ParseException
    {
        long lastModifyTime = 0;
        JobScheduleDocument jDoc = JobScheduleDocument.Factory.newInstance();
        JobScheduleDocument.JobSchedule jSch = jDoc.addNewJobSchedule();        
        
        // The current time is the only timestamp available, since no job row is read.
        lastModifyTime = System.currentTimeMillis();
        jSch.setLastModifyTime(Long.toString(lastModifyTime));
        
        JobScheduleDocument.JobSchedule.JobScheduleItem jSchItem = jSch
                .addNewJobScheduleItem();
        // jobId is written as given, without the numeric conversion that createJobFile applies to
        // stored ids.
        jSchItem.setJobId(jobId);
        
        JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat repeat = jSchItem
                .addNewRepeat();
        repeat.setType(JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat.Type.IMMEDIATELY);
        
        JobScheduleDocument.JobSchedule.JobScheduleItem.Job job = jSchItem
                .addNewJob();
        
        job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.REBOOT);
        job.setTarget("System");
        
        // Same configuration lookups and fallbacks as createJobFile, including
        // NumberFormatException on a non-numeric port.
        String ip_address = CommonConfig.get("download.server.ip"); // server
                                                                    // ip
                                                                    // address
        String web_port = CommonConfig.get("download.server.web.port");
        String ftp_port = CommonConfig.get("download.server.ftp.port");
        
        if (ip_address == null)
        {
            ip_address = java.net.InetAddress.getLocalHost().getHostAddress();
        }
        if (web_port == null)
        {
            web_port = "80";
        }
        if (ftp_port == null)
        {
            ftp_port = "21";
        }

        JobScheduleDocument.JobSchedule.DownloadServer downServer = jSch
                .addNewDownloadServer();
        JobScheduleDocument.JobSchedule.DownloadServer.Http http = downServer
                .addNewHttp();
        http.setUrl(ip_address);
        http.setPort(Integer.parseInt(web_port));
        JobScheduleDocument.JobSchedule.DownloadServer.Ftp ftp = downServer
                .addNewFtp();
        ftp.setUrl(ip_address);
        ftp.setPort(Integer.parseInt(ftp_port));
        
        String schedule_home = CommonConfig.get("SCHEDULE_HOME");
        // SCHEDULE_HOME must be configured here as well.
        schedule_home = schedule_home.replace('/', java.io.File.separatorChar);
        
        String sch_dir = schedule_home + File.separator;
       
         
        // Same <deviceId>.job path as the other writers. A null result from getSafeFile is logged
        // inside the try and returned as a null job_file.
        File jobXmlFile = SecurityUtils.getSafeFile(sch_dir + deviceId + ".job");
        
        if (jobXmlFile != null && jobXmlFile.exists())
        {
            jobXmlFile.delete();
        }
        if (jobXmlFile != null && jobXmlFile.getParentFile() != null)
        {
            jobXmlFile.getParentFile().mkdirs();
        }
        
        BufferedReader in = null;
        BufferedWriter out = null;
        
        try
        {
            in = new BufferedReader(new StringReader(jDoc.toString()));          
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(jobXmlFile), "UTF-8"));
            String s;
            while ((s = in.readLine()) != null)
            {
                out.write(s);
                out.newLine();
            }
        }
        catch (Exception e)
        {
            logger.error("", e);
        }
        finally
        {
            // Close failures are swallowed here, so only write errors reach the log.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (Exception e)
                {
                }
            }
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (Exception e)
                {
                }
            }
        }
        // Same map keys as createJobFile, with the current time as the last-modify value.
        HashMap fileMap = new HashMap();
        fileMap.put("job_last_modify_time", Long.valueOf(lastModifyTime));
        fileMap.put("job_file", jobXmlFile);
        return fileMap;
    }
    
    /**
     * Same fixed one-item layout as createRestartJobFile, but with job type COMMAND on target
     * "System" and no file, option or executable. The result replaces the device's <deviceId>.job
     * file.
     */
    public Map createNetworkModeJobFile(String jobId, String deviceId)
            throws SQLException, ConfigException, IOException, ParseException
    {
        long lastModifyTime = 0;
        JobScheduleDocument jDoc = JobScheduleDocument.Factory.newInstance();
        JobScheduleDocument.JobSchedule jSch = jDoc.addNewJobSchedule();
        
        lastModifyTime = System.currentTimeMillis();
        jSch.setLastModifyTime(Long.toString(lastModifyTime));
        
        JobScheduleDocument.JobSchedule.JobScheduleItem jSchItem = jSch
                .addNewJobScheduleItem();
        jSchItem.setJobId(jobId);
        
        JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat repeat = jSchItem
                .addNewRepeat();
        repeat.setType(JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat.Type.IMMEDIATELY);
        
        JobScheduleDocument.JobSchedule.JobScheduleItem.Job job = jSchItem
                .addNewJob();
        // Only the type and target distinguish this item from the restart variant.
        job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.COMMAND);
        job.setTarget("System");
        
        // Same download-server fallbacks: the local host address, port 80 for HTTP and port 21 for
        // FTP.
        String ip_address = CommonConfig.get("download.server.ip"); // server
                                                                    // ip
                                                                    // address
        String web_port = CommonConfig.get("download.server.web.port");
        String ftp_port = CommonConfig.get("download.server.ftp.port");
        
        if (ip_address == null)
        {
            ip_address = java.net.InetAddress.getLocalHost().getHostAddress();
        }
        if (web_port == null)
        {
            web_port = "80";
        }
        if (ftp_port == null)
        {
            ftp_port = "21";
        }
        
        JobScheduleDocument.JobSchedule.DownloadServer downServer = jSch
                .addNewDownloadServer();
        JobScheduleDocument.JobSchedule.DownloadServer.Http http = downServer
                .addNewHttp();
        http.setUrl(ip_address);
        http.setPort(Integer.parseInt(web_port));
        JobScheduleDocument.JobSchedule.DownloadServer.Ftp ftp = downServer
                .addNewFtp();
        ftp.setUrl(ip_address);
        ftp.setPort(Integer.parseInt(ftp_port));
        
        String schedule_home = CommonConfig.get("SCHEDULE_HOME");
        // SCHEDULE_HOME must be configured, as in the other writers.
        schedule_home = schedule_home.replace('/', java.io.File.separatorChar);
        
        String sch_dir = schedule_home + File.separator;
                 
        // Same path and null handling as the other two file writers.
        File jobXmlFile = SecurityUtils.getSafeFile(sch_dir
                + deviceId + ".job");
        
        if (jobXmlFile != null && jobXmlFile.exists())
        {
            jobXmlFile.delete();
        }
        if (jobXmlFile != null && jobXmlFile.getParentFile() != null)
        {
            jobXmlFile.getParentFile().mkdirs();
        }
        
        BufferedReader in = null;
        BufferedWriter out = null;
        
        try
        {
            in = new BufferedReader(new StringReader(jDoc.toString()));          
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(jobXmlFile), "UTF-8"));
            String s;
            while ((s = in.readLine()) != null)
            {
                out.write(s);
                out.newLine();
            }
        }
        catch (Exception e)
        {
            logger.error("", e);
        }
        finally
        {
            // Close failures are swallowed, as in createRestartJobFile.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (Exception e)
                {
                }
            }
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (Exception e)
                {
                }
            }
        }
        // Returns the same two map keys as the other writers.
        HashMap fileMap = new HashMap();
        fileMap.put("job_last_modify_time", Long.valueOf(lastModifyTime));
        fileMap.put("job_file", jobXmlFile);
        return fileMap;
    }
    
    /**
     * Builds the schedule for a single job id in memory and returns it as a string. It does not
     * wait on uploaded files, add a download server or write to disk. The job must exist, because
     * the DAO result is dereferenced directly.
     */
    public String getJobXML(String jobId) throws SQLException,
            ConfigException, IOException, ParseException
    {
        JobDAO dao = new JobDAO();

        JobEntity jEntity = dao.getJob(jobId);
        JobScheduleDocument jDoc = JobScheduleDocument.Factory.newInstance();
        JobScheduleDocument.JobSchedule jSch = jDoc.addNewJobSchedule();

        // The job's own modify date, in milliseconds, becomes the schedule's last-modify time.
        long lastModifyTime = jEntity.getModify_date().getTime();
        jSch.setLastModifyTime(Long.toString(lastModifyTime));

        // jobschedule item
        JobScheduleDocument.JobSchedule.JobScheduleItem jSchItem = jSch.addNewJobScheduleItem();
        jSchItem.setJobId(Long.toString(jEntity.getJob_id()));
        

        // repeat
        JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat repeat = jSchItem.addNewRepeat();
        // Same repeat mapping as createJobFile; an unmatched repeat_type leaves the type unset.
        if (jEntity.getRepeat_type().equals("immediately"))
        {
            repeat.setType(JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat.Type.IMMEDIATELY);
        }
        else if (jEntity.getRepeat_type().equals("once"))
        {
            repeat.setType(JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat.Type.ONCE);
        }
        else if (jEntity.getRepeat_type().equals("daily"))
        {
            repeat.setType(JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat.Type.DAILY);
        }
        else if (jEntity.getRepeat_type().equals("day_of_month"))
        {
            repeat.setType(JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat.Type.DAY_OF_MONTH);
            repeat.setMonthday(jEntity.getMonthdays());
        }
        else if (jEntity.getRepeat_type().equals("day_of_week"))
        {
            repeat.setType(JobScheduleDocument.JobSchedule.JobScheduleItem.Repeat.Type.DAY_OF_WEEK);
            repeat.setWeekday(jEntity.getWeekdays());
        }

        // startDate
        if (jEntity.getStart_date() != null && !jEntity.getStart_date().equals(""))
        {
            // Same "yyyy-MM-dd" parsing with the zero-based month adjustment.
            String[] startStr = jEntity.getStart_date().split("-");
            Calendar start_date = Calendar.getInstance();
            start_date.clear();
            start_date.set(Calendar.YEAR, Integer.parseInt(startStr[0]));
            start_date.set(Calendar.MONTH, Integer.parseInt(startStr[1]) - 1);
            start_date.set(Calendar.DAY_OF_MONTH, Integer.parseInt(startStr[2]));
            jSchItem.setStartDate(start_date);
        }

        // stopDate
        if (jEntity.getStop_date() != null && !jEntity.getStop_date().equals(""))
        {
            String[] stopStr = jEntity.getStop_date().split("-");
            Calendar stop_date = Calendar.getInstance();
            stop_date.clear();
            stop_date.set(Calendar.YEAR, Integer.parseInt(stopStr[0]));
            stop_date.set(Calendar.MONTH, Integer.parseInt(stopStr[1]) - 1);
            stop_date.set(Calendar.DAY_OF_MONTH, Integer.parseInt(stopStr[2]));
            jSchItem.setStopDate(stop_date);
        }

        // startTime
        if (jEntity.getStart_time() != null && !jEntity.getStart_time().equals(""))
        {
            // Same "HH:mm:ss" parsing, with the date fields left cleared.
            String[] timeStr = jEntity.getStart_time().split(":");
            Calendar start_time = Calendar.getInstance();
            start_time.clear();
            start_time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStr[0]));
            start_time.set(Calendar.MINUTE, Integer.parseInt(timeStr[1]));
            start_time.set(Calendar.SECOND, Integer.parseInt(timeStr[2]));
            jSchItem.setStartTime(start_time);
        }

        // job
        JobScheduleDocument.JobSchedule.JobScheduleItem.Job job = jSchItem.addNewJob();

        // Same job-type mapping as createJobFile; an unknown type leaves it unset.
        if (jEntity.getJob_type().equals("command"))
        {
            job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.COMMAND);
        }
        else if (jEntity.getJob_type().equals("delete"))
        {
            job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.DELETE);
        }
        else if (jEntity.getJob_type().equals("destroy"))
        {
            job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.DESTROY);
        }
        else if (jEntity.getJob_type().equals("download"))
        {
            job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.DOWNLOAD);
        }
        else if (jEntity.getJob_type().equals("log_download"))
        {
            job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.LOG_DOWNLOAD);
        }
        else if (jEntity.getJob_type().equals("killprocess"))
        {
            job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.KILLPROCESS);
        }
        else if (jEntity.getJob_type().equals("reboot"))
        {
            job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.REBOOT);
        }
        else if (jEntity.getJob_type().equals("restart"))
        {
            job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.RESTART);
        }
        else if (jEntity.getJob_type().equals("service"))
        {
            job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.SERVICE);
        }
        else if (jEntity.getJob_type().equals("upload"))
        {
            job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.UPLOAD);
        }        
        else if (jEntity.getJob_type().equals("diagnosis"))
        {
            job.setJobType(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobType.DIAGNOSIS);
        }       
        // Only restart, start and stop options are carried over.
        if (jEntity.getJob_option() != null && !jEntity.getJob_option().equals(""))
        {
            if (jEntity.getJob_option().equals("restart"))
            {
                job.setJobOption(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobOption.RESTART);
            }
            else if (jEntity.getJob_option().equals("start"))
            {
                job.setJobOption(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobOption.START);
            }
            else if (jEntity.getJob_option().equals("stop"))
            {
                job.setJobOption(JobScheduleDocument.JobSchedule.JobScheduleItem.Job.JobOption.STOP);
            }
        }
        if (jEntity.getTarget() != null && !jEntity.getTarget().equals(""))
        {
            job.setTarget(jEntity.getTarget());
        }
        if (jEntity.getFile_id() != null && !jEntity.getFile_id().equals(""))
        {
            // A missing metadata row omits the file element instead of failing.
            Map fileMeta = dao.getFileMeta(jEntity.getFile_id());
            if (fileMeta != null)
            {
                JobScheduleDocument.JobSchedule.JobScheduleItem.Job.File jobFile = job.addNewFile();
                jobFile.setId((String) fileMeta.get("file_id"));
                jobFile.setName((String) fileMeta.get("file_name"));
                jobFile.setSize(((Long) fileMeta.get("file_size")));
                jobFile.setHash((String) fileMeta.get("hash_code"));
            }
        }
        if (jEntity.getFile_location() != null && !jEntity.getFile_location().equals(""))
        {
            job.setFileLocation(jEntity.getFile_location());
        }
        if (jEntity.getExe_file() != null && !jEntity.getExe_file().equals(""))
        {
            job.setExeFile(jEntity.getExe_file());
        }
        
        // Uses the same toString form that createJobFile writes to disk line by line.
        return jDoc.toString();
    }
}
