/*
 * Lists remote device jobs, cancels them, and serves JNLP launcher files for creating, editing or
 * reusing a job. Listing builds a sort/search condition, loads one page through JobDAO, then turns
 * each JobEntity into display labels and a status computed against the current clock. Each
 * download creates a file under CONTENTS_HOME/jnlp with makeJnlpFileName, fills it from a JNLP
 * string builder given the server URL, session, user and freshly issued tokens, and then streams
 * it back through downloadResponse. Every public method is transactional and guarded by a Spring
 * Security authority check.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.RequestUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.job.dao.JobDAO;
import com.samsung.magicinfo.framework.device.job.entity.JobEntity;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
import com.samsung.magicinfo.protocol.file.FileLoaderServlet;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonUpdateResult;
import com.samsung.magicinfo.restapi.device.model.V2JobScheduleEditorJnlpStringBuilder;
import com.samsung.magicinfo.restapi.device.model.V2JobScheduleSaveAsJnlpStringBuilder;
import com.samsung.magicinfo.restapi.device.model.V2JobScheduleUploaderJnlpStringBuilder;
import com.samsung.magicinfo.restapi.device.model.V2RemoteJobResource;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;
import org.apache.xml.security.utils.Base64;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2RemoteJobService")
@Transactional
public class V2RemoteJobServiceImpl implements V2RemoteJobService {
  
  protected Logger logger = LoggingManagerV2.getLogger(V2RemoteJobServiceImpl.class); 
  
  @Override
  @PreAuthorize("hasAnyAuthority('Device Read Authority')")
  public V2PageResource<V2RemoteJobResource> getRemoteJobList(int startIndex, int pageSize, String searchText, String sortColumn, String sortOrder) throws Exception {
    
    // Missing sort and search inputs fall back to newest-created first with no name filter, so the
    // escaping below never runs on null.
    if(StrUtils.isNull(sortColumn)) sortColumn = "create_date";
    if(StrUtils.isNull(sortOrder)) sortOrder = "desc";
    if(StrUtils.isNull(searchText)) searchText = ""; 
    
    SelectCondition selectCondition = new SelectCondition();
    selectCondition.setSort_name(ConvertUtil.snakeCase(sortColumn));
    selectCondition.setOrder_dir(sortOrder);
    // Each [, ] and % gets a ^ prefix before the text reaches the query condition, so "a[1]%"
    // becomes "a^[1^]^%". The inserted ^ is not itself rewritten by a later step.
    searchText = searchText.replaceAll("\\[", "^[");
    searchText = searchText.replaceAll("]", "^]");
    searchText = searchText.replaceAll("%", "^%");
    selectCondition.setSrc_name(searchText);
    
    Map<String, Object> condition = new HashMap<String, Object>();
    condition.put("condition", selectCondition);
    JobDAO jobDAO = new JobDAO();
    PagedListInfo pagedListInfo = jobDAO.getJobList(condition, startIndex, pageSize);
    List<V2RemoteJobResource> jobResourceList = new ArrayList<V2RemoteJobResource>();
    makeJobResourceList(jobResourceList, pagedListInfo);

    // startIndex is set on the page resource after it is created, because createPageResource
    // receives only the list, the paging info and the page size.
    V2PageResource newResource = V2PageResource.createPageResource(jobResourceList, pagedListInfo, pageSize);
    newResource.setStartIndex(startIndex);
    return newResource;
  }

  /**
   * Converts the current page in order, reading the clock once so every job on the page is judged
   * against the same instant. The start and stop Calendars begin at now and are overwritten only
   * when the job has a non-blank start_time and the matching date.
   */
  private void makeJobResourceList(List<V2RemoteJobResource> jobResourceList, PagedListInfo pagedListInfo) {
    long currTime = System.currentTimeMillis();
    JobEntity job;
    List<JobEntity> jobList = pagedListInfo.getPagedResultList();
    for(Iterator iter = jobList.iterator(); iter.hasNext();) {
      job = (JobEntity) iter.next();
      boolean startIsNull = true;
      boolean stopIsNull = true;
      Calendar start_time = Calendar.getInstance();
      Calendar stop_time = Calendar.getInstance();

      if(StringUtils.isNotBlank(job.getStart_time())) {
        String timeStr[] = job.getStart_time().split(":");
        // The start and stop calendars share the same time-of-day parts, taken from start_time,
        // and differ only in date. This requires start_time to be "H:M:S" with three parts.
        startIsNull = setJobTime(startIsNull, start_time, timeStr, job.getStart_date());
        stopIsNull = setJobTime(stopIsNull, stop_time, timeStr, job.getStop_date());
      }

      V2RemoteJobResource jobResource = new V2RemoteJobResource();
      setJobResource(jobResource, currTime, job, startIsNull, stopIsNull, start_time, stop_time);

      jobResourceList.add(jobResource);
    }
  }

  private void setJobResource(V2RemoteJobResource resource, long currTime, JobEntity job, boolean startIsNull, boolean stopIsNull, Calendar start_time,
                              Calendar stop_time) {
    resource.setJobId(job.getJob_id());
    resource.setJobName(StrUtils.nvl(job.getJob_name()));
    resource.setJobType(convertJobType(job));
    resource.setRepeatType(makeRepeatType(job, convertPreRepeatType(job)));
    resource.setStartDate(makeStartDate(job));
    resource.setStartTime(job.getStart_time());
    resource.setDeviceCount(job.getDevice_count());
    resource.setUserId(job.getUser_id());
    // The status label (Cancel, Completed or Reservation) is stored in the resource's isCanceled
    // field.
    resource.setIsCanceled(getMessageStatus(currTime, job, startIsNull, stopIsNull, start_time, stop_time));
    resource.setCreateDate(job.getCreate_date());
  }

  /**
   * Parses a "Y-M-D" date, applies the given time parts, and returns false to mark the calendar as
   * set. When the date is null or empty it leaves the calendar alone and returns the incoming
   * flag. clear() runs first so that milliseconds and other fields are zero. Months are
   * decremented because Calendar months are zero-based, so "03" becomes index 2. A date or time
   * with fewer than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part
   * throws NumberFormatException.
   */
  private boolean setJobTime(boolean startIsNull, Calendar time, String timeStr[], String date) {
    if(null != date && !"".equals(date)) {
      String startDateStr[] = date.split("-");
      time.clear();
      time.set(Calendar.YEAR, Integer.parseInt(startDateStr[0]));
      time.set(Calendar.MONTH, Integer.parseInt(startDateStr[1])-1);
      time.set(Calendar.DATE, Integer.parseInt(startDateStr[2]));
      time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStr[0]));
      time.set(Calendar.MINUTE, Integer.parseInt(timeStr[1]));
      time.set(Calendar.SECOND, Integer.parseInt(timeStr[2]));
      return false;
    }
    return startIsNull;
  }
  
  /**
   * Immediate, one-time and daily jobs keep the bare label. Any other repeat type gets monthdays
   * and weekdays, each passed through StrUtils.nvl, joined inside parentheses: a weekly job with
   * weekdays W yields "Weekly(" + nvl(monthdays) + W + ")". An unknown type yields just the
   * bracketed part, because its label is "".
   */
  private String makeRepeatType(JobEntity job, String repeatType) {
    String jobRepeatType = job.getRepeat_type(); 
    if("immediately".equals(jobRepeatType) || "once".equals(jobRepeatType) || "daily".equals(jobRepeatType))
      return repeatType;

    return repeatType + "("+StrUtils.nvl(job.getMonthdays()) + StrUtils.nvl(job.getWeekdays()) + ")";
  }
  
  /**
   * Immediate and one-time jobs show only the start date. Every other type, daily included, shows
   * a "start ~ stop" range.
   */
  private String makeStartDate(JobEntity job) {
    String jobRepeatType = job.getRepeat_type();
    if("immediately".equals(jobRepeatType) || "once".equals(jobRepeatType))
      return job.getStart_date();

    return job.getStart_date() + " ~ " + job.getStop_date();
  }
  
  private String convertPreRepeatType(JobEntity job) {
    String jobRepeatType = job.getRepeat_type();
    if("immediately".equals(jobRepeatType))
      return "Immediately";
    else if("once".equals(jobRepeatType))
      return "Once";
    else if("daily".equals(jobRepeatType))
      return "Daily";
    else if("day_of_month".equals(jobRepeatType)) //months
      return "Monthly";
    else if("day_of_week".equals(jobRepeatType)) //weeks
      return "Weekly";
    // An unrecognised or null repeat type maps to an empty label rather than raising an error.
    return "";
  }
  
  private String convertJobType(JobEntity job) {
    String jobType = job.getJob_type();
    if("command".equals(jobType)) {
      return "Launch Command";
    }
    if("delete".equals(jobType)) {
      return "Delete File/Folder";
    }
    if("destroy".equals(jobType)) {
      return "Close Window";
    }
    if("download".equals(jobType)) {
      return "Get File";
    }
    if("log_download".equals(jobType)) {
      return "Log Get File";
    }
    if("killprocess".equals(jobType)) {
      return "Kill Process";
    }
    if("reboot".equals(jobType)) {
      return "Reboot";
    }
    if("restart".equals(jobType)) {
      return "Restart";
    }
    if("service".equals(jobType)) {
      return "Service Management";
    }
    if("upload".equals(jobType)) {
      return "Send File";
    }
    // An unrecognised or null job type likewise maps to "".
    return "";
  }
  
  /**
   * Checks run in priority order. A canceled flag wins outright. A job with no parsed start date
   * counts as Completed even if a stop date was parsed. Otherwise the stop time is used when
   * present, falling back to the start time. A time strictly after currTime gives Reservation, and
   * anything at or before it gives Completed; for example, a stop one hour ahead of now gives
   * Reservation.
   */
  private String getMessageStatus(long currTime, JobEntity job, boolean startIsNull, boolean stopIsNull, Calendar startTime, Calendar stopTime) {
    String state1 = "Reservation";
    String state3 = "Completed";
    String state4 = "Cancel";
    
    if(job.isIs_canceled()) {
      return state4;
    }
    if(startIsNull) {
      return state3;
    }
    if(!stopIsNull) {
      if(stopTime.getTimeInMillis() > currTime)
        return state1;
      else
        return state3;
    }
    if(startTime.getTimeInMillis() > currTime)
      return state1;
    else
      return state3;
  }

  @Override
  @PreAuthorize("hasAnyAuthority('Device Control Authority')")
  public V2CommonUpdateResult cancelJobs(V2CommonIds jobIds) throws Exception {
    List<String> successList = new ArrayList<String>();
    List<String> failList = new ArrayList<String>();
    JobManager jobMgr = JobManagerImpl.getInstance();

    for(String jobId : jobIds.getIds()) {
      try {
        if(!jobMgr.setJobCanceled(jobId)) {
          logger.error("jobId :[" + jobId + " ] Remote job cancel failed.");
          failList.add(jobId);
        } else {
          successList.add(jobId);
        }
      } catch(Exception e) {
        logger.error(e);
        failList.add(jobId);
      }
    }

    V2CommonUpdateResult resource = new V2CommonUpdateResult();
    resource.setSuccessList(successList);
    resource.setFailList(failList);

    return resource;
  }
  
  @Override
  @PreAuthorize("hasAnyAuthority('Device Control Authority')")
  public void downloadToAddRemoteControl(HttpServletRequest request, HttpServletResponse response) throws Exception {
    String sessionId = request.getSession().getId();
    // The file name combines "job", the HTTP session id and the login user's creation timestamp.
    // Repeat calls in the same session therefore reuse one name, and createNewFile then leaves the
    // existing file in place for the writer to overwrite.
    String jnlpFileName = makeJnlpFileName("job", sessionId);

    // root path and create jnlp parent directory
    String topPath = CommonConfig.get("CONTENTS_HOME") + File.separator + "jnlp" + File.separator;
    // Only this method turns backslashes into forward slashes in the directory path; the edit and
    // reuse downloads use the separator as given.
    topPath = topPath.replace("\\", "/");

    // Older JNLP files are cleared through FileUtils.deletePreviousJnlp before the directory is
    // ensured and the new file is written.
    FileUtils.deletePreviousJnlp(topPath);
    SecurityUtils.getSafeFile(topPath).mkdirs();

    // create jnlp
    File jnlpFile = SecurityUtils.getSafeFile(topPath + jnlpFileName);
    jnlpFile.createNewFile();

    // issueToken is called twice, so the Base64-encoded URL token and the plain token are separate
    // issues. The locale here is fixed to en_US, whereas the edit and reuse downloads use the
    // request locale. isRootOrganization is true only when the organization equals "ROOT" exactly.
    V2JobScheduleUploaderJnlpStringBuilder jnlpStringBuilder = new V2JobScheduleUploaderJnlpStringBuilder().addServerUrl(RequestUtils.getWebUrl(request))
        .addUrlToken(Base64.encode(SecurityUtils.issueToken().getBytes())).addJnlpFilename(jnlpFileName).addLocale(new Locale("en", "US")).addSessionId(sessionId)
        .addUserId(SecurityUtils.getLoginUserId()).addToken(SecurityUtils.issueToken())
        .addUserOrganization(SecurityUtils.getUserContainer().getUser().getOrganization())
        .addIsRootOrganization(SecurityUtils.getUserContainer().getUser().getOrganization().equals("ROOT"));

    writeToPrintWriter(jnlpFile, jnlpStringBuilder.build());
    // download jnlp
    downloadResponse(topPath, jnlpFileName, request, response);
  }

  @Override
  @PreAuthorize("hasAnyAuthority('Device Control Authority')")
  public void downloadToEditRemoteControlSettings(String jobId, HttpServletRequest request, HttpServletResponse response) throws Exception {
    String sessionId = request.getSession().getId();
    // A null job id becomes "" so that the builder always receives a string.
    jobId = StrUtils.isNull(jobId) ? "" : jobId;

    String jnlpFileName = makeJnlpFileName("job_edit", sessionId);

    String topPath = CommonConfig.get("CONTENTS_HOME") + File.separator + "jnlp" + File.separator;

    FileUtils.deletePreviousJnlp(topPath);

    SecurityUtils.getSafeFile(topPath).mkdirs();

    File jnlpFile = SecurityUtils.getSafeFile(topPath + jnlpFileName);
    jnlpFile.createNewFile();

    V2JobScheduleEditorJnlpStringBuilder jnlpBuilder = new V2JobScheduleEditorJnlpStringBuilder().addServerUrl(RequestUtils.getWebUrl(request))
        .addUrlToken(Base64.encode(SecurityUtils.issueToken().getBytes())).addJnlpFilename(jnlpFileName).addLocale(request.getLocale()).addSessionId(sessionId)
        .addUserId(SecurityUtils.getLoginUserId()).addToken(SecurityUtils.issueToken())
        .addUserOrganization(SecurityUtils.getUserContainer().getUser().getOrganization())
        .addIsRootOrganization(SecurityUtils.getUserContainer().getUser().getOrganization().equals("ROOT")).addJobId(jobId);

    writeToPrintWriter(jnlpFile, jnlpBuilder.build());

    // The file name is also exposed as a request attribute, which the add-job download does not
    // do.
    request.setAttribute("jnlpFileName", jnlpFileName);

    downloadResponse(topPath, jnlpFileName, request, response);
  }

  @Override
  @PreAuthorize("hasAnyAuthority('Device Control Authority')")
  public void downloadToReuseRemoteControl(String jobId, HttpServletRequest request, HttpServletResponse response) throws Exception {
    jobId = StrUtils.isNull(jobId) ? "" : jobId;

    // This name is keyed by the login user id instead of the session id. No previous JNLP files
    // are deleted before the new one is written, unlike the add and edit downloads.
    String jnlpFileName = makeJnlpFileName("job_saveas", SecurityUtils.getLoginUserId());

    String topPath = CommonConfig.get("CONTENTS_HOME") + File.separator + "jnlp" + File.separator;

    SecurityUtils.getSafeFile(topPath).mkdirs();

    File jnlpFile = SecurityUtils.getSafeFile(topPath + jnlpFileName);
    jnlpFile.createNewFile();

    V2JobScheduleSaveAsJnlpStringBuilder jnlpBuilder = new V2JobScheduleSaveAsJnlpStringBuilder().addServerUrl(RequestUtils.getWebUrl(request))
        .addUrlToken(Base64.encode(SecurityUtils.issueToken().getBytes())).addJnlpFilename(jnlpFileName).addLocale(request.getLocale())
        .addSessionId(request.getSession().getId()).addUserId(SecurityUtils.getLoginUserId()).addToken(SecurityUtils.issueToken())
        .addUserOrganization(SecurityUtils.getUserContainer().getUser().getOrganization())
        .addIsRootOrganization(SecurityUtils.getUserContainer().getUser().getOrganization().equals("ROOT")).addJobId(jobId);

    writeToPrintWriter(jnlpFile, jnlpBuilder.build());

    request.setAttribute("jnlpFileName", jnlpFileName);

    downloadResponse(topPath, jnlpFileName, request, response);
  }

  /**
   * Sets the attachment headers, then replaces the content type with the type FileLoaderServlet
   * maps from the lower-cased extension ("jnlp" for these files). The path is passed through
   * directoryTraversalChecker along with the client address before it is opened. A zero-length
   * file returns with the headers set but no body.
   */
  private void downloadResponse(String topPath, String jnlpFileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
    URLEncoder.encode(jnlpFileName, "UTF-8");
    response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(jnlpFileName, "UTF-8") + ";");
    response.setHeader("Content-Type", "application/octet-stream; charset=UTF-8");

    int dotIdx = jnlpFileName.lastIndexOf(".");
    String extention = jnlpFileName.substring(dotIdx + 1);

    String contentType = FileLoaderServlet.getContentType(extention.toLowerCase());

    response.setContentType(contentType);

    String fullpath = topPath + "/" + jnlpFileName;
    fullpath = SecurityUtils.directoryTraversalChecker(fullpath, request.getRemoteAddr());
    File safeFile = SecurityUtils.getSafeFile(fullpath);

    if(0 == safeFile.length()) { // an empty file is not sent
      return;
    }

    BufferedOutputStream bufferedOutputStream = null;
    FileInputStream fileIS = null;
    FileChannel fileChannel = null;

    try {
      ByteBuffer buf = ByteBuffer.allocate(1024);
      int binaryRead;
      long fileOffsetLong;
      bufferedOutputStream = new BufferedOutputStream(response.getOutputStream());
      fileIS = new FileInputStream(safeFile);
      fileChannel = fileIS.getChannel();

      // Copies with positional reads of up to 1024 bytes, advancing the offset by each count until
      // read returns -1 at end of file. flip and clear reset the buffer between rounds, and only
      // binaryRead bytes of the backing array are written.
      for(fileOffsetLong = 0L; -1 != (binaryRead = fileChannel.read(buf, fileOffsetLong)); fileOffsetLong += binaryRead) {
        buf.flip();
        bufferedOutputStream.write(buf.array(), 0, binaryRead);
        buf.clear();
      }
    } catch(IOException e) {
      // An IOException during the copy is logged and not rethrown, so the caller may get a
      // truncated body with no error. The finally block still closes the response stream, the
      // channel and the input stream in that order.
      logger.error(e);
    } finally {
      if(null != bufferedOutputStream)
        bufferedOutputStream.close();
      if(null != fileChannel)
        fileChannel.close();
      if(null != fileIS)
        fileIS.close();
    }
  }

  /**
   * The timestamp is the login user's create date formatted as yyyyMMddHHmmss (14 digits), not the
   * current time, giving names like "job_edit_" + id + "_" + 14 digits + ".jnlp".
   */
  private String makeJnlpFileName(String jobType, String id) {
    String dateFormat = "yyyyMMddHHmmss";
    String fileType = ".jnlp";
    return jobType + "_" + id + "_" + DateUtils.date2String(SecurityUtils.getLoginUser().getCreate_date(), dateFormat) + fileType;

  }

  /**
   * FileWriter truncates any existing content, so the file holds only outString afterwards.
   * Closing the PrintWriter also closes the FileWriter it wraps.
   */
  private void writeToPrintWriter(File f, String outString) throws IOException {

    FileWriter fw = new FileWriter(f);
    PrintWriter pw = new PrintWriter(fw);

    pw.write(outString);

    pw.close();
    fw.close();
  }
}
