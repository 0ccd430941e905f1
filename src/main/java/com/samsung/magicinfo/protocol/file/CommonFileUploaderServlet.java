/*
 * Receives files from devices over HTTP POST. The raw request body is the file, and device_id,
 * type, filename and fileSize come in headers. After the required-header checks, a device approval
 * lookup and an optional Authorization check, the type picks a directory under CONTENTS_HOME and a
 * file name. isInsideDirectory guards names built from device_id, and one of two saveAttachedFile
 * overloads copies the body to disk. For POP uploads the size sent in the header is also compared
 * with the written file, and receipt is recorded per month through insertPOPFilehistory. Any
 * request that gets past validation is answered with a JSON body
 * {"resultCode":200,"resultMessage":"OK"}.
 */
package com.samsung.magicinfo.protocol.file;

import com.google.gson.Gson;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ScreenCaptureEntity;
import com.samsung.magicinfo.framework.monitoring.manager.ScreenCaptureManager;
import com.samsung.magicinfo.framework.monitoring.manager.ScreenCaptureManagerImpl;
import com.samsung.magicinfo.framework.monitoring.util.ParsedCsvFileName;
import com.samsung.magicinfo.framework.statistics.dao.NewContentFrequencyStatisticsForChartDao;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jodd.util.StringUtil;

import org.apache.catalina.connector.ClientAbortException;
import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class CommonFileUploaderServlet {
    Logger logger = LoggingManagerV2.getLogger(com.samsung.magicinfo.protocol.file.CommonFileUploaderServlet.class);
    /**
     * Root of all upload folders, with forward slashes turned into the platform separator.
     */
    private String CONTENTS_HOME = null;
    private String CAPTURE_DIR = null;
    private String POP_DIR = null;
    private String RM_MONITORING_DIR = null;
    private String PRE_CONFIG_RESULT_DIR = null;
    /**
     * Becomes true only when the configuration value is "true" in any letter case.
     */
    private Boolean AUTHORIZATION_ENABLE = false;
    /**
     * Size of the 1 MiB copy buffer allocated for each upload.
     */
    private static final int BUF_SIZE = 1048576;
    private static final int EOF = -1;

    /**
     * Each subfolder falls back to a default name, and the pre-config folder name is fixed. An
     * exception at any step is logged and skips the remaining steps, so later fields stay null
     * instead of taking their defaults.
     */
    public CommonFileUploaderServlet() {
        try {
            this.CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar);
            this.CAPTURE_DIR = CommonConfig.get("CAPTURE_DIR");
            if (StringUtil.isEmpty(this.CAPTURE_DIR)) {
                this.CAPTURE_DIR = "capture";
            }

            this.POP_DIR = CommonConfig.get("POP_LOG_DIR");
            if (StringUtil.isEmpty(this.POP_DIR)) {
                this.POP_DIR = "pop";
            }

            this.RM_MONITORING_DIR = CommonConfig.get("RM_MONITORING_DIR");

            if (StringUtil.isEmpty(this.RM_MONITORING_DIR)) {
                this.RM_MONITORING_DIR = "rm_monitoring";
            }

            this.PRE_CONFIG_RESULT_DIR = "pre_config_result";

            String authEnable = CommonConfig.get("http.upload.authorization.enable");
            if (authEnable != null && "true".equalsIgnoreCase(authEnable)) {
                this.AUTHORIZATION_ENABLE = true;
            }
        } catch (Exception e) {
            this.logger.fatal("Can't load upload path!!");
        }

    }

    @RequestMapping(value = "/servlet/CommonFileUploader", method = {RequestMethod.POST}, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public String uploadFile(@RequestHeader(name = "Authorization", required = false) String authorization,
                             @RequestHeader(name = "device_id", required = false) String deviceId,
                             @RequestHeader(name = "type", required = false) String type,
                             @RequestHeader(name = "filename", required = false) String filename,
                             @RequestHeader(name = "fileSize", required = false) String fileSize,
                             HttpServletRequest request,
                             HttpServletResponse response
    ) throws Exception {

        int result = 0;

        this.logger.error("device_id : " + deviceId + ", type : " + type + ", filename : " + filename);

        String contentType = request.getContentType();
        this.logger.error("Content-Type header: " + contentType);

        // Checks run in this order: type, device_id, approval, then Authorization. An unapproved
        // device gets a thrown RestServiceException rather than a sendError, so its response
        // depends on whatever handles that exception.
        if (StringUtil.isEmpty(type)) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "type (paramter) is required.");
            this.logger.error("type (paramter) is required.");
            return null;
        } else if (StringUtil.isEmpty(deviceId)) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "device_id (header) is required.");
            this.logger.error("device_id (header) is required.");
            return null;
        } else {
            DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
            boolean isDeviceApproved = deviceDao.getDeviceApprovalStatusByDeviceId(deviceId);
            if (!isDeviceApproved) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_DEVICE_NOT_APPROVED_UNAUTHORIZED);
            }

            if (this.AUTHORIZATION_ENABLE) {
                if (!DeviceUtils.checkDeviceAuthorization(authorization, deviceId)) {
                    response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Device Authorization Failed.");
                    this.logger.error("Device Authorization Failed.");
                    return null;
                }
            }

            // No case matches an unknown type, so nothing is saved and the OK JSON is still
            // returned.
            switch (type.toLowerCase()) {
                case "screen_capture":
                    // The filename header is ignored and the name comes from device_id. The
                    // canonical-path check rejects a device_id whose "..", or separators, lead
                    // outside the capture folder. For example, "../x" resolves to x.jpg in the
                    // parent folder and gets 400.
                    filename = deviceId + ".jpg";
                    String captureDir = this.CONTENTS_HOME + File.separator + this.CAPTURE_DIR;
                    if (!isInsideDirectory(captureDir, captureDir + File.separator + filename)) {
                        response.sendError(HttpServletResponse.SC_BAD_REQUEST, "device_id (header) is invalid.");
                        this.logger.error("device_id (header) is invalid.");
                        return null;
                    }
                    // The three-argument save logs and swallows copy errors, so the screen-capture
                    // record is updated even when the write failed.
                    this.saveAttachedFile(request, captureDir, filename);

                    // The capture record is stored through ScreenCaptureManager as an entity
                    // holding the device_id and the derived file name.
                    ScreenCaptureManager screenDao = ScreenCaptureManagerImpl.getInstance();
                    ScreenCaptureEntity sc = new ScreenCaptureEntity(deviceId, filename);
                    screenDao.updateScreenCapture(sc);
                    break;
                case "pop":
                    if (StringUtil.isEmpty(filename)) {
                        response.sendError(HttpServletResponse.SC_BAD_REQUEST, "type (filename) is required.");
                        this.logger.error("type (filename) is required.");
                        return null;
                    }

                    // getName drops any directory part and the extension is forced to .csv.
                    // Example: "logs/pop_1.txt" becomes "pop_1.csv".
                    filename = FilenameUtils.getName(filename);
                    filename = FilenameUtils.removeExtension(filename) + ".csv";

                    // The result is 602 on a size mismatch, -1 when the folder cannot be created
                    // and 0 otherwise, even after a copy error; only 602 stops the request here.
                    result = this.saveAttachedFile(request, this.CONTENTS_HOME + File.separator + this.POP_DIR, filename, fileSize);

                    if (result == 602) {
                        response.sendError(602, "File Size different");
                        return null;
                    }

                    // Failures to record history are only logged, so the device still receives OK.
                    try {
                        boolean results = this.insertPOPFilehistory(filename, deviceId);
                        if (!results) {
                            this.logger.error("[CommonFileUploaderServlet][POP] " + filename + "failed to insert POP file history");
                        }
                    } catch (ParseException e) {
                        this.logger.error("filename:" + filename, e);
                    } catch (Exception e) {
                        this.logger.error("", e);
                        this.logger.error("[CommonFileUploaderServlet][POP] " + filename + "failed to insert POP file history");
                    }
                    break;
                case "rm_monitoring":
                    // The name is the current UTC time to the second, so every upload gets a new
                    // file. Two uploads in the same second share a name, and the later one
                    // overwrites the earlier.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    String updateTime = sdf.format(new Date(System.currentTimeMillis()));
                    filename = updateTime + ".xml";

                    String rmBaseDir = this.CONTENTS_HOME + File.separator + this.RM_MONITORING_DIR;
                    // Each device gets its own subfolder. The save creates only this last level
                    // with mkdir, so rmBaseDir must already exist or the save logs and returns
                    // without writing.
                    String dirpath = rmBaseDir + File.separator + deviceId;
                    if (!isInsideDirectory(rmBaseDir, dirpath + File.separator + filename)) {
                        response.sendError(HttpServletResponse.SC_BAD_REQUEST, "device_id (header) is invalid.");
                        this.logger.error("device_id (header) is invalid.");
                        return null;
                    }
                    this.saveAttachedFile(request, dirpath, filename);

                    this.logger.error("[CommonFileUploaderServlet][RM MONITORING] RM data uploaded successfully. " + deviceId);
                    break;
                case "pre_config_result":
                    // One file per device, replaced on each upload because the save opens the file
                    // without append.
                    filename = deviceId + ".xml";

                    String preConfigDir = this.CONTENTS_HOME + File.separator + this.PRE_CONFIG_RESULT_DIR;
                    if (!isInsideDirectory(preConfigDir, preConfigDir + File.separator + filename)) {
                        response.sendError(HttpServletResponse.SC_BAD_REQUEST, "device_id (header) is invalid.");
                        this.logger.error("device_id (header) is invalid.");
                        return null;
                    }
                    this.saveAttachedFile(request, preConfigDir, filename);

                    this.logger.error("[CommonFileUploaderServlet][PRECONFIG RESULT] preconfig result uploaded successfully. " + deviceId);
            }

            Map<String, Object> result1 = new HashMap<>();
            result1.put("resultCode", 200);
            result1.put("resultMessage", "OK");
            return (new Gson()).toJson(result1);
        }
    }

    /**
     * Both paths are made canonical, which resolves ".." and links, and a trailing separator is
     * added to the base before the prefix test. Example: with base "/data/capture", the target
     * "/data/capture2/a.jpg" fails because it does not start with "/data/capture/".
     * getCanonicalPath can throw IOException, which leaves uploadFile.
     */
    private static boolean isInsideDirectory(String baseDir, String target) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String resolved = new File(target).getCanonicalPath();
        return resolved.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Creates only the last folder level with mkdir; if that fails it logs and returns without
     * reading the body. The target file is overwritten. Copy errors are logged and swallowed, so
     * the caller cannot tell that a write failed, and a partial file can remain. An IOException
     * from close still propagates.
     */
    private void saveAttachedFile(HttpServletRequest request, String path, String filename) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        File uploadPathChecker = SecurityUtils.getSafeFile(path);
        if (!uploadPathChecker.exists()) {
            boolean fSuccess = uploadPathChecker.mkdir();
            if (!fSuccess) {
                this.logger.fatal(fSuccess);
                return;
            }
        }

        try {
            is = request.getInputStream();
            fos = new FileOutputStream(path + File.separator + filename, false);
            byte[] buf = new byte[BUF_SIZE];

            int binaryRead;
            // The write sits in the loop's update part, so each chunk is written right after a
            // read that did not return -1.
            for (binaryRead = 0; (binaryRead = is.read(buf)) != -1; fos.write(buf, 0, binaryRead)) {
            }
        } catch (ClientAbortException e) {
            logger.warn("Client aborted the connection during file upload for: " + filename, e);
        } catch (IOException e) {
            logger.error("IOError during file upload for: " + filename, e);
        } catch (Exception e) {
            logger.error("Unexpected error during file upload for: " + filename, e);
        } finally {
            if (is != null) {
                is.close();
            }

            if (fos != null) {
                fos.close();
            }
        }

    }

    /**
     * Returns a status code for the caller instead of void: -1 when the folder cannot be created,
     * 602 on a size mismatch, and 0 otherwise, including after a copy error. Close errors are
     * logged here rather than thrown.
     */
    private int saveAttachedFile(HttpServletRequest request, String path, String filename, String fileSize) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        this.logger.error("save file :" + filename + " to path :" + path + " file size :" + fileSize);

        File uploadPathChecker = SecurityUtils.getSafeFile(path);
        if (!uploadPathChecker.exists()) {
            boolean fSuccess = uploadPathChecker.mkdir();
            if (!fSuccess) {
                this.logger.error(fSuccess + "for path " + path);
                return -1;
            }
        }

        try {
            is = request.getInputStream();
            fos = new FileOutputStream(path + File.separator + filename, false);
            this.logger.error("File output stream created for file: " + filename + " at path :" + path);
            byte[] buf = new byte[BUF_SIZE];

            int binaryRead;
            for (binaryRead = 0; (binaryRead = is.read(buf)) != -1; fos.write(buf, 0, binaryRead)) {
                if (binaryRead == -1) {
                    throw new EOFException("Unexpected EOF read on the socket " + filename);
                }
            }

            if (binaryRead != -1) {
                this.logger.error("Remaining " + binaryRead + " bytes to write in file: " + filename);
            }
        } catch (ClientAbortException e) {
            logger.warn("Client aborted the connection during file upload for: " + filename, e);
            return 0;
        } catch (IOException e) {
            logger.error("IOError during file upload for: " + filename, e);
            return 0;
        } catch (Exception e) {
            logger.error("Unexpected error during file upload for: " + filename, e);
            return 0;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    logger.error("Error closing InputStream: " + filename, e);
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    logger.error("Error closing FileOutputStream" + filename, e);
                }
            }

            // This runs after both streams are closed, whether the copy succeeded or not. A return
            // in finally replaces the catch's return 0, so a broken upload that fails the size
            // check still yields 602. Example: fileSize "2048" with 1500 bytes written returns
            // 602. A non-numeric fileSize makes Long.valueOf throw NumberFormatException out of
            // the method.
            File popFile = new File(path + File.separator + filename);

            // Compare the size announced in the header with what was written
            if (fileSize != null && !fileSize.equals("") && Long.valueOf(fileSize) != popFile.length()) {
                this.logger.error("CsvFileUpload Servlet File Size Error" + filename + "Header = " + fileSize + " RealSize = " + popFile.length() + "Delete this file");
                return 602;
            }
        }

        return 0;
    }

    /**
     * Only a CSV name that none of the ParsedCsvFileName type checks match is recorded; any other
     * name returns true with no database work.
     */
    private boolean insertPOPFilehistory(String filename, String deviceId) throws Exception {
        ParsedCsvFileName csvFile = new ParsedCsvFileName(filename);
        boolean ret = true;
        if (csvFile.isCSV() && !csvFile.isAms() && !csvFile.isAudience() && !csvFile.isTraffic() && !csvFile.isEvent() && !csvFile.isExpandType()) {
            NewContentFrequencyStatisticsForChartDao content_freq_dao = new NewContentFrequencyStatisticsForChartDao();
            Date date = csvFile.getDate();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            String year = String.valueOf(cal.get(Calendar.YEAR));
            String month = "";
            // Calendar.MONTH counts from 0, so 8 becomes "09" and 9 becomes "10", giving keys like
            // "year-09".
            if (cal.get(Calendar.MONTH) <= 8) {
                month = "0" + String.valueOf(cal.get(Calendar.MONTH) + 1);
            } else {
                month = String.valueOf(cal.get(Calendar.MONTH) + 1);
            }

            // The "year-month" key picks the history table; with no table for that month the
            // method returns false and the caller logs it.
            String tableNo = content_freq_dao.getPOPFileHistoryMappingInfoByDate(year + "-" + month);
            if (tableNo == null) {
                this.logger.error("No DB Info to insert" + filename);
                return false;
            }

            boolean isExistRow = content_freq_dao.isExistPOPFileHistoryTableByDeviceId(tableNo, deviceId);
            if (!isExistRow) {
                // Creates the device's row in that table on its first upload of the month, before
                // the status update.
                content_freq_dao.initPOPFileHistoryTableByDeviceId(tableNo, deviceId);
            }

            // The day of the month is passed without a leading zero, for example "5" rather than
            // "05".
            content_freq_dao.updatePOPFileHistory(deviceId, "RECEIVE_SUCCESS", tableNo, String.valueOf(day));
        }

        return ret;
    }
}
