/*
 * Sends a stored file to a device over HTTP GET, starting at an optional byte offset. The public
 * handler reads type, id, filename and offset from the query string. It can check the device's
 * Authorization header, then builds a path for one of four request types: content, software
 * reservation, software file or schedule. The private overload sets the content type, passes the
 * path through SecurityUtils and copies the file from the offset onward. Settings are read once in
 * the constructor into fields shared by all requests, and most failures other than a client abort
 * become an HTTP 609 error.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.CMSExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AesCbcCipher;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.common.manager.EncryptionManager;
import com.samsung.magicinfo.framework.common.manager.EncryptionManagerImpl;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.entity.SoftwareReservation;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jodd.util.StringUtil;

import org.apache.catalina.connector.ClientAbortException;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class CommonFileDownloaderServlet {
    Logger logger = LoggingManagerV2.getLogger(CommonFileDownloaderServlet.class);
    /**
     * Root folder for downloads, with forward slashes turned into the platform separator; it stays
     * null if the constructor's configuration read throws first.
     */
    private String CONTENTS_HOME = null;
    private String CONTENTS_DIR = null;
    /**
     * Becomes true only when the configuration value is "true" in any letter case; a missing or
     * other value leaves the Authorization check off.
     */
    private Boolean AUTHORIZATION_ENABLE = false;

    /**
     * Software manager singleton used by the "software" and "software_file" branches.
     */
    SoftwareManager swMgr = null;

    /**
     * Any exception here is logged as fatal and swallowed, so the controller is still created with
     * whichever fields were set before the failure.
     */
    public CommonFileDownloaderServlet() {
        try {
            swMgr = SoftwareManagerImpl.getInstance();

            CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar);
            CONTENTS_DIR = CommonConfig.get("CONTENTS_DIR");
            if (StringUtil.isEmpty(CONTENTS_DIR)) {
                CONTENTS_DIR = "contents_home";
            }

            String authEnable = CommonConfig.get("http.download.authorization.enable");

            if ("true".equalsIgnoreCase(authEnable)) {
                AUTHORIZATION_ENABLE = true;
            }
        } catch (Exception e) {
            logger.fatal("Can't load configuration!!");
        }
    }

    @RequestMapping(value = "/servlet/CommonFileDownloader", method = {RequestMethod.GET})
    public void downloadFile(@RequestHeader(value = "Authorization", required = false) String authorization,
                             @RequestHeader(value = "device_id", required = false) String deviceId,
                             HttpServletRequest request,
                             HttpServletResponse response
    ) throws Exception {

        String type = request.getParameter("type");
        String id = request.getParameter("id");
        String filename = request.getParameter("filename");
        String offset = request.getParameter("offset");

        logger.info("device_id : " + deviceId + ", type : " + type + ", id : " + id + ", filename : " + filename + ", offset : " + offset);

        // The Authorization check runs before the required-parameter checks, so a request that
        // fails it gets 401 even when parameters are missing.
        if (AUTHORIZATION_ENABLE) {
            if (!DeviceUtils.checkDeviceAuthorization(authorization, deviceId)) {
                response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Device Authorization Failed.");
                logger.info("Device Authorization Failed.");
                return;
            }
        }

        // A missing offset means the start of the file; a non-numeric one makes Long.parseLong
        // throw inside the try below, which ends in the 609 error.
        if (StringUtil.isEmpty(offset)) {
            offset = "0";
        }

        if (StringUtil.isEmpty(type)) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "type (parameter) is required.");
            return;
        }

        // device_id is required for every type, even when authorization is off.
        if (StringUtil.isEmpty(deviceId)) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "device_id (header) is required.");
            return;
        }

        if (StringUtil.isEmpty(id)) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "id (parameter) is required.");
            return;
        }

        try {
            // Lower-casing makes the type match case-insensitive; an unknown type hits default and
            // returns with no body and no error status.
            switch (type.toLowerCase()) {
                case "content":
                    if (StringUtil.isEmpty(filename)) {
                        response.sendError(HttpServletResponse.SC_BAD_REQUEST, "filename (parameter) is required.");
                        return;
                    }
                    // Example: id "ab12" and filename "x.mp4" give CONTENTS_HOME, then
                    // "contents_home" (the default), then "ab12", then "x.mp4", joined by the
                    // platform separator.
                    String path = CONTENTS_HOME + File.separator + CONTENTS_DIR + File.separator + id + File.separator + filename;
                    // The last backslash-separated segment is passed on as the name, and the
                    // streaming method uses only its extension to choose a content type.
                    String[] tmp = path.split("\\\\");

                    downloadFile(request, response, path, tmp[tmp.length - 1], Long.parseLong(offset));
                    logger.info("[HTTP DOWNLOAD - CommonFileDownloader] content Download ID:" + id + " FileName:" + filename);
                    break;
                case "software":
                    // Here id is a reservation id; a non-numeric id makes Long.valueOf throw,
                    // which the catch below turns into 609.
                    String swFilePathFromRsvId = swMgr.getFilePathFromRsvId(Long.valueOf(id));
                    path = CONTENTS_HOME + swFilePathFromRsvId.replace("/", File.separator);
                    tmp = path.split("\\\\");

                    SoftwareReservation reservation = swMgr.getReservationInfo(Long.valueOf(id));
                    Software software = swMgr.getSoftware(reservation.getSoftware_id());

                    // These headers must be set before streaming starts, because headers cannot
                    // change once the response is committed. When a passphrase exists,
                    // EncryptionManager decrypts it and AesCbcCipher encrypts it again with a key
                    // that SecurityUtils gives for this device_id, and the result goes in X-PIN.
                    if ("08".equalsIgnoreCase(software.getSoftware_type())) {
                        if (software.getPassphrase() != null) {
                            EncryptionManager encMgr = EncryptionManagerImpl.getInstance();
                            String encCode = software.getPassphrase();
                            String actualCode = encMgr.getDecryptionPassword("", encCode);

                            String key = SecurityUtils.getPincodeEncryptionKey(deviceId);
                            AesCbcCipher aesHelper = new AesCbcCipher();
                            response.setHeader("X-PIN", AesCbcCipher.encrypt(actualCode, key));
                            response.setHeader("X-CERT-TYPE", "PFX");
                        } else {
                            response.setHeader("X-CERT-TYPE", "OTHER");
                        }
                    }

                    // The status is recorded as "downloading" before any bytes are sent, so it is
                    // set even if the transfer then fails.
                    swMgr.setDownloadStatus(Long.valueOf(id), deviceId, "downloading");

                    downloadFile(request, response, path, tmp[tmp.length - 1], Long.parseLong(offset));
                    logger.info("[HTTP DOWNLOAD - CommonFileDownloader] software Download FilePath:" + swFilePathFromRsvId);
                    break;
                case "software_file":
                    // In this branch id is a software id, not a reservation id, and the stored
                    // file path is appended to CONTENTS_HOME as it is.
                    software = swMgr.getSoftware(Long.valueOf(id));

                    path = CONTENTS_HOME + software.getFile_path();
                    tmp = path.split("\\\\");

                    downloadFile(request, response, path, tmp[tmp.length - 1], Long.parseLong(offset));
                    logger.info("[HTTP DOWNLOAD - CommonFileDownloader] softwareEdge Download FilePath:" + path);
                    break;
                case "schedule":
                    // SCHEDULE_HOME is read on each request rather than in the constructor.
                    String schedule_home = CommonConfig.get("SCHEDULE_HOME");
                    schedule_home = schedule_home.replace('/', File.separatorChar);
                    path = schedule_home + File.separator + filename;

                    downloadFile(request, response, path, filename, Long.parseLong(offset));
                    logger.info("[HTTP DOWNLOAD - CommonFileDownloader] schedule Download FilePath:" + path);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            try {
                // ClientAbortException means the device closed the connection, so no error is sent
                // back. If sendError itself fails, for example on an already committed response,
                // the inner catch only logs it.
                if (!(e instanceof ClientAbortException)) {
                    response.sendError(609, CMSExceptionCode.APP609[2]);
                    logger.error(deviceId, e);
                }
            } catch (Exception e2) {
                logger.error("[CommonFileDownloader - ERROR!]" + deviceId, e2);
            }
        }
    }

    /**
     * Sets headers and then streams the file at path from offset. filename is used only for its
     * extension; the dot must come after the first character, so ".cfg" gets application/unknown
     * while "clip.MP4" is looked up as "mp4".
     */
    private void downloadFile(HttpServletRequest request, HttpServletResponse response, String path, String filename, long offset) throws Exception {
        final String userAgent = request.getHeader("user-agent");
        BufferedOutputStream os = null;
        // setContentType below sets the same header again, so the value chosen here is replaced.
        if (userAgent != null && userAgent.contains("MSIE 5.5")) {
            response.setHeader("Content-Type", "doesn/matter; charset=UTF-8");
        } else {
            response.setHeader("Content-Type", "application/octet-stream; charset=UTF-8");
        }

        final int dotIdx = filename.lastIndexOf(".");
        if (dotIdx > 0) {
            final String extension = filename.substring(dotIdx + 1);
            final String contentType = FileLoaderServlet.getContentType(extension.toLowerCase());
            response.setContentType(contentType);
        } else {
            response.setContentType("application/unknown");
        }

        FileInputStream fis = null;
        FileChannel fch = null;

        try {
            os = new BufferedOutputStream(response.getOutputStream());
            // The checker's return value replaces path before the File object is built from it.
            path = SecurityUtils.directoryTraversalChecker(path, request.getRemoteAddr());
            File m_file = SecurityUtils.getSafeFile(path);
            fis = new FileInputStream(m_file);
            fch = fis.getChannel();
            int binaryRead;
            // An empty file skips the loop and sends no bytes.
            if (m_file.length() > 0) {
                ByteBuffer buf = ByteBuffer.allocate(1024);
                // Stream the file starting at the requested offset
                while ((binaryRead = fch.read(buf, offset)) != -1) {
                    // The positional read does not move the channel position, so offset is
                    // advanced by hand below; the loop ends when read returns -1 at or past the
                    // end of the file. Example: a 2500-byte file from offset 0 is read as 1024,
                    // 1024 and 452 bytes, then -1. An offset past the end sends nothing.
                    buf.flip();
                    // Writing from index 0 of the backing array matches the data because clear()
                    // resets the position before each read.
                    os.write(buf.array(), 0, binaryRead);
                    buf.clear();
                    offset += binaryRead;
                }
            }
            logger.info("[HTTP DOWNLOAD COMPLETE - CommonFileDownloader]");
        } catch (FileNotFoundException e) {
            // After the 404, ContentInfo is called with the raw id parameter whatever the request
            // type was.
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "The requested file is not exist.");
            logger.error("[HTTP DOWNLOAD Failed - CommonFileDownloader]");
            logger.error(e.getMessage());
            String fileId = request.getParameter("id");
            if (!StringUtil.isEmpty(fileId)) {
                ContentInfo contentInfo = ContentInfoImpl.getInstance();
                contentInfo.deleteFileInfoIfNoExistFile(fileId);
            }
        } catch (Exception e) {
            // Other errors are logged and rethrown to the handler's catch, which sends 609.
            logger.error("", e);
            throw e;
        } finally {
            try {
                if (os != null) {
                    // Closing the buffered stream flushes any bytes still held in its buffer to
                    // the response.
                    os.close();
                }
                if (fch != null) {
                    fch.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                logger.error("", e);
            }
        }
    }
}
