/*
 * Streams a file from one of several configured server directories to an HTTP client as an
 * attachment. downloadFile asks getRootDirectoryPath for the root directory of the home type; for
 * collected logs it first has makeProtectedZipFiles build a password-protected zip. It then splits
 * the requested path into a download name, sets the response headers and copies the local file to
 * the response, starting at an optional byte offset. resolveInside keeps each zip entry, and the
 * device directory, under its base directory. A missing file answers 404, any other failure
 * answers 500, and the finally block closes the streams.
 */
package com.samsung.magicinfo.restapi.system.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.DiagnosisConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.file.FileLoaderServlet;
import com.samsung.magicinfo.protocol.util.TimeUtil;
import com.samsung.magicinfo.restapi.contents.service.V2ContentServiceImpl;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.annotation.Nullable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.ws.rs.DefaultValue;

import jodd.util.StringUtil;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;

import org.apache.ftpserver.db.DownloadInfoImpl;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2FileService")
@Transactional
public class V2FileDownloadServiceImpl implements V2FileDownloadService {

    /**
     * Log output goes to V2ContentServiceImpl's logger category rather than this class's.
     */
    protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

    /**
     * homeType also selects special handling. JOBS_RESULT_HOME nests the root under the device id,
     * and COLLECTED_LOG replaces filePath with the name of a newly built zip. CONTENT marks the
     * file as stored on S3, so the local lookup and byte copy are skipped and only the headers are
     * set. A null fileOffset means streaming starts at byte 0.
     */
    @Override
    public void downloadFile(@NotNull @NotEmpty String homeType, @NotNull @NotEmpty String filePath, @Nullable String deviceId, @Nullable Long fileOffset, @DefaultValue("false") boolean isSaveAs, HttpServletRequest req,
            HttpServletResponse res) throws IOException {

        FileInputStream fileIS = null;
        BufferedOutputStream os = null;
        FileChannel fileChannel = null;
        String device_id = StrUtils.nvl(deviceId);
        String file_id = null;
        DownloadInfoImpl.getInstance();

        try {
            String topPath = getRootDirectoryPath(homeType);

            String filepath = filePath;

            boolean onS3Storage = false;

            if (homeType.equals("JOBS_RESULT_HOME")) {
                topPath = topPath + File.separatorChar + device_id;
            }

            // Here filePath is a comma-separated list of log file names inside the device's log
            // directory. After this call filepath is only the zip's file name, which resolves
            // against the COLLECTED_LOG root, the same downloads directory the zip was written to.
            if (homeType.equals("COLLECTED_LOG")) {
                filepath = makeProtectedZipFiles(device_id, StrUtils.nvl(filePath));
            }

            if (homeType.equals("CONTENT")) {
            	onS3Storage = true;
            }

            File m_file = null;
            String file_tm0 = null;
            String file_tm1 = null;
            String file_tm2 = null;
            String fullpath = null;
            String realname = null;
            String[] tmp = null;

            if (filepath != null) {

                filepath = filepath.replace("\\", "/"); // 경로 구분자를 /로 통일한다.
                if (isSaveAs) { // 다른이름으로 저장시
                    // For save-as, three candidate names are kept. filepath, which supplies the
                    // download name, is decoded as ISO-8859-1; file_tm1, the first lookup, is
                    // decoded as EUC-KR; and file_tm2 keeps the undecoded string as the fallback
                    // lookup.
                    file_tm0 = URLDecoder.decode(filepath, "8859_1");
                    file_tm1 = URLDecoder.decode(filepath, "EUC-KR");
                    file_tm2 = filepath;
                    filepath = file_tm0;
                } else {
                    file_tm1 = filepath;
                }

                if (filepath.contains("/")) {
                    tmp = filepath.split("/");
                } else if (filepath.contains("\\")) {
                    tmp = filepath.split("\\\\");
                }

                if (!onS3Storage) { // S3에 저장된 파일은 경로 구분자 변환을 건너뜀
                    topPath = topPath.replace("\\", "/");
                }
                // The last path segment becomes the download name and the segment before it
                // becomes file_id. For example, 'abc/def/clip.mp4' gives file_id 'def' and
                // realname 'clip.mp4', while a name with no separator keeps file_tm1 for both.
                file_id = realname = file_tm1;
                if (tmp != null && tmp.length > 1) {
                    file_id = tmp[tmp.length - 2];
                    realname = tmp[tmp.length - 1];
                }

                URLEncoder.encode(realname, "UTF-8");

                // set response headers
                res.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(realname, "UTF-8") + ";");
                // The setContentType call below replaces this header with a type derived from the
                // file extension.
                res.setHeader("Content-Type", "application/octet-stream; charset=UTF-8");

                logger.debug("[MagicInfo_HTTP] TEST real name is " + realname);

                // Requiring dotIdx > 0 treats a leading-dot name such as '.log' as having no
                // extension. 'Clip.MP4' yields 'mp4' after lowercasing, and that is passed to the
                // FileLoaderServlet lookup.
                int dotIdx = realname.lastIndexOf(".");
                if (dotIdx > 0) {
                    String extension;
                    int length = realname.length();
                    extension = realname.substring(dotIdx + 1, length);
                    String contentType = FileLoaderServlet.getContentType(extension.toLowerCase());
                    res.setContentType(contentType);
                } else {
                    res.setContentType("application/unknown");
                }

                os = new BufferedOutputStream(res.getOutputStream());

                /********** Local 파일 경로를 찾는 부분 ************/
                if (!onS3Storage) {
                    // The lookup tries topPath/file_tm1 first and falls back to topPath/file_tm2
                    // when that file does not exist. The file opened below is the path returned by
                    // directoryTraversalChecker, which is given the client's address, not the File
                    // found here.
                    fullpath = topPath + "/" + file_tm1;
                    File file = null;
                    file = SecurityUtils.getSafeFile(fullpath);
                    if (!file.exists()) {
                        fullpath = topPath + "/" + file_tm1;
                        file = SecurityUtils.getSafeFile(fullpath);
                    }
                    if (!file.exists()) {
                        fullpath = topPath + "/" + file_tm2;
                        file = SecurityUtils.getSafeFile(fullpath);
                    }
                    fullpath = SecurityUtils.directoryTraversalChecker(fullpath, req.getRemoteAddr());
                }

                String hostName = CommonConfig.get("download.server.node.name");
                if (hostName == null) {
                    hostName = InetAddress.getLocalHost().getHostName();
                }

                if (!onS3Storage) { // Local 파일을 offset부터 브라우저로 읽어 내려준다.
                    m_file = SecurityUtils.getSafeFile(fullpath);
                    fileIS = new FileInputStream(m_file);
                    fileChannel = fileIS.getChannel();

                    // FileChannel.read(buf, position) does not move the channel's own position, so
                    // the offset is advanced by hand on each pass. For a 2500-byte file and offset
                    // 1000, full reads return 1024 bytes at 1000 and 476 at 2024, and the read at
                    // 2500 returns -1. An offset at or past the end writes nothing. A negative
                    // offset makes read throw, which ends in a 500.
                    long fileOffsetLong = fileOffset == null ? 0 : fileOffset;
                    // An empty file skips the loop, so the client gets the headers with no body.
                    if (m_file.length() > 0) {
                        int binaryRead;
                        ByteBuffer buf = ByteBuffer.allocate(1024);
                        while ((binaryRead = fileChannel.read(buf, fileOffsetLong)) != -1) {
                            buf.flip();
                            os.write(buf.array(), 0, binaryRead);
                            buf.clear();
                            fileOffsetLong += binaryRead;
                        }
                    }
                    // Closing here flushes the buffered bytes to the response. The finally block
                    // closes the same streams again.
                    os.close();

                    fileChannel.close();
                    fileIS.close();
                }
            }
        } catch (FileNotFoundException e) {
            String fileId = req.getParameter("id");
            if (!StringUtil.isEmpty(fileId)) {
                ContentInfo contentInfo = ContentInfoImpl.getInstance();
                contentInfo.deleteFileInfoIfNoExistFile(fileId);
            }
            logger.error(e);
            res.sendError(HttpServletResponse.SC_NOT_FOUND, e.getMessage());
            return;
        } catch (Exception e) {
            logger.error(e);
            res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
            return;
        } finally {
            if (os != null)
                os.close();
            if (fileChannel != null)
                fileChannel.close();
            if (fileIS != null)
                fileIS.close();
        }
    }

    /**
     * Maps a home type to a directory built from CommonConfig values. A null or empty home returns
     * an empty string, and any home type not listed, like the four named just above default, uses
     * UPLOAD_HOME itself. PRODUCT_HOME, NOTICE_HOME, USER_HOME, IMAGE_HOME and JOBS_RESULT_HOME
     * end with a separator and the others do not, which matters to callers that append one.
     */
    private String getRootDirectoryPath(String home) throws ConfigException {
        final String SLASH1 = File.separator;
        final char SLASH2 = File.separatorChar;
        final String REPORT_DIR = "report";
        final String CONTENTS_DIR = "contents_home";
        final String JNLP_DIR = "jnlp";
        final String JOBS_HOME_DIR = "jobs_home";
        final String RESULT = "result";
        final String DIR_DIAG_LFD = "diagnosis_lfd";
        final String DIR_DIAG_SERVER = "diagnosis_server";
        String rootDirPath = "";

        if (home != null && home.length() > 0) {
            switch (home) {
                case "CONTENT":
                case "CONTENTS_HOME": {
                    String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME");
                    rootDirPath = CONTENTS_HOME + SLASH1 + CONTENTS_DIR;
                    break;
                }
                case "PRODUCT_HOME": {
                    String UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");
                    rootDirPath = UPLOAD_HOME + SLASH1 + "Product" + SLASH1;
                    break;
                }
                case "NOTICE_HOME": {
                    String UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");
                    rootDirPath = UPLOAD_HOME + SLASH1 + "notice" + SLASH1;
                    break;
                }
                case "USER_HOME": {
                    String UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");
                    rootDirPath = UPLOAD_HOME + SLASH1 + "User" + SLASH1;
                    break;
                }
                case "IMAGE_HOME": {
                    String IMAGE_HOME = CommonConfig.get("IMAGE_HOME");
                    rootDirPath = IMAGE_HOME + SLASH1;
                    break;
                }
                case "CAPTURE_DIR": {
                    String UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");
                    String CAPTURE_DIR = CommonConfig.get("CAPTURE_DIR");
                    rootDirPath = UPLOAD_HOME + SLASH1 + CAPTURE_DIR;
                    break;
                }
                case "REMOTE_JOB_RESULT": {
                    String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME");
                    String JOBS_DIR = CommonConfig.get("JOBS_DIR");
                    rootDirPath = CONTENTS_HOME + SLASH1 + JOBS_DIR + SLASH1 + RESULT;
                    break;
                }
                case "POP_REPORT": {
                    String UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");
                    String POP_LOG_DIR = CommonConfig.get("POP_LOG_DIR");
                    rootDirPath = UPLOAD_HOME + SLASH1 + POP_LOG_DIR + SLASH1 + REPORT_DIR;
                    break;
                }
                case "FACE_REPORT": {
                    String UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");
                    String FACE_LOG_DIR = CommonConfig.get("FACE_LOG_DIR");
                    rootDirPath = UPLOAD_HOME + SLASH1 + FACE_LOG_DIR + SLASH1 + REPORT_DIR;
                    break;
                }
                case "SCHEDULE_HOME": {
                    String SCHEDULE_HOME = CommonConfig.get("SCHEDULE_HOME");
                    rootDirPath = SCHEDULE_HOME;
                    break;
                }
                case "JNLP_HOME": {
                    String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME");
                    rootDirPath = CONTENTS_HOME + SLASH1 + JNLP_DIR;
                    break;
                }
                case "JOBS_RESULT_HOME": {
                    String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME");
                    rootDirPath = CONTENTS_HOME + SLASH2 + JOBS_HOME_DIR + SLASH2 + RESULT + SLASH2;
                    break;
                }
                case "COLLECTED_LOG": {
                    String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME");
                    // Slashes in CONTENTS_HOME become the platform separator, so this root matches
                    // the downloads path that makeProtectedZipFiles writes to.
                    rootDirPath = CONTENTS_HOME.replace('/', SLASH2) + SLASH2 + "device_log" + SLASH2 + "downloads";
                    break;
                }
                case "DIAGNOSIS_LFD": {
                    String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME");
                    String JOBS_DIR = CommonConfig.get("JOBS_DIR");
                    rootDirPath = CONTENTS_HOME + SLASH1 + JOBS_DIR + SLASH1 + RESULT + SLASH1 + DIR_DIAG_LFD;
                    break;
                }
                case "DIAGNOSIS_SERVER": {
                    String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME");
                    String JOBS_DIR = CommonConfig.get("JOBS_DIR");
                    rootDirPath = CONTENTS_HOME + SLASH1 + JOBS_DIR + SLASH1 + RESULT + SLASH1 + DIR_DIAG_SERVER;
                    break;
                }
                case "VWT_HOME": {
                    String VWT_HOME = CommonConfig.get("VWT_HOME");
                    rootDirPath = VWT_HOME;
                    break;
                }

                case "ALARM_RULE_HOME":
                case "SOFTWARE_HOME":
                case "ADMIN_HOME":
                case "LOGO_DIR":
                default: {
                    String UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");
                    rootDirPath = UPLOAD_HOME;
                    break;
                }
            }
        }

        return rootDirPath;
    }

    /**
     * Builds CONTENTS_HOME/device_log/downloads/<deviceId>_<token>.zip from the comma-separated
     * fileNames, each resolved inside CONTENTS_HOME/device_log/<deviceId>, and returns only the
     * zip's file name. A ConfigException is logged and swallowed, and the method returns whatever
     * zipFilename holds at that point: empty before the name is built, otherwise the name. Other
     * exceptions propagate to the caller.
     */
    private String makeProtectedZipFiles(String deviceId, String fileNames) throws Exception {

        String downloadPath = null;
        String DeviceLogPath = null;
        String zipFilename = "";

        try {
            logger.error("[MagicInfo_HTTP] Log Collect - make zip fils");

            DeviceLogPath = (CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar)) + File.separatorChar + "device_log";
            downloadPath = DeviceLogPath + File.separatorChar + "downloads";

            // Resolving deviceId inside device_log rejects ids such as '../x' that would point
            // outside that directory.
            File deviceDir = resolveInside(new File(DeviceLogPath), deviceId);

            File downloadPahHome = SecurityUtils.getSafeFile(downloadPath);

            // mkdir creates only the downloads level, so device_log must already exist for it to
            // be created.
            if (!downloadPahHome.exists()) {
                downloadPahHome.mkdir();
            }

            // The token is the current GMT time formatted as yyyyMMddHHmmss. It makes the zip name
            // change every second and also supplies the password below.
            Timestamp startTime = DateUtils.dateTime2TimeStamp(TimeUtil.getCurrentGMTTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String token = sdf.format(startTime);
            zipFilename = deviceId + "_" + token + ".zip";

            String zipFilePath = downloadPath + File.separator + zipFilename;

            ZipFile zipFile = new ZipFile(zipFilePath);

            ArrayList<File> filesToAdd = new ArrayList<File>();
            // An empty fileNames yields one empty name. That name resolves to the device directory
            // itself, because resolveInside accepts a path equal to its base.
            String logFileList[] = fileNames.split(",");

            for (String fileName : logFileList) {
                filesToAdd.add(resolveInside(deviceDir, fileName));
            }

            String encryption = StrUtils.nvl(CommonConfig.get("device.log_collect.encryption"));
            // When log encryption is enabled, the device's key file and diagnostic key file are
            // added to the zip alongside the logs, each only if it exists.
            if (encryption.equalsIgnoreCase("true")) {
                String filePath = DeviceLogPath + File.separatorChar + deviceId + File.separatorChar + DiagnosisConstants.key;
                File keyFile = SecurityUtils.getSafeFile(filePath);
                if (keyFile.exists()) {
                    filesToAdd.add(keyFile);
                }

                String diagnosticFilePath = DeviceLogPath + File.separatorChar + deviceId + File.separatorChar + DiagnosisConstants.diagnosticKey;
                File diagnosticKeyFile = SecurityUtils.getSafeFile(diagnosticFilePath);
                if (diagnosticKeyFile.exists()) {
                    filesToAdd.add(diagnosticKeyFile);
                }
            }

            // deflate, level 5, AES-256 encryption
            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(8);
            parameters.setCompressionLevel(5);
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(99);
            parameters.setAesKeyStrength(3);
            // The password is characters 8 to 13 of the token, which is its HHmmss part.
            String password = token.substring(8, 14);
            logger.error("[MagicInfo_HTTP] zipFilename : " + zipFilename);
            parameters.setPassword(password);

            zipFile.addFiles(filesToAdd, parameters);
        } catch (ConfigException e) {
            logger.error("", e);
        }
        return zipFilename;
    }

    /**
     * Canonical paths resolve '..' segments and symbolic links before the check. Appending the
     * separator to basePath keeps a sibling such as 'dev10' from passing as inside 'dev1'. For
     * example, base .../dev1 with name '../dev2/a.log' canonicalises to .../dev2/a.log and throws.
     * The File returned is the non-canonical one.
     */
    private static File resolveInside(File base, String name) throws IOException {
        File file = new File(base, name);
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Invalid log file path: " + name);
        }
        return file;
    }

}
