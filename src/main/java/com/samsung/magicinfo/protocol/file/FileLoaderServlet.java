/*
 * Serves file downloads over HTTP. doPost first authenticates the caller, using either a device
 * Authorization header or a userId and token header pair. It then maps the paramPathConfName
 * parameter to a configured base directory and reads the relative file path from the first line of
 * the request body, or from the filepath parameter. It sets Content-Disposition and content type
 * from the file name and streams the file from an optional byte offset. For COLLECTED_LOG,
 * makeProtectedZipFiles first packs the named device log files into an AES-encrypted zip and
 * returns its name as the path to send. isInsideFolder keeps the zip helpers inside the device log
 * folders.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.DiagnosisConstants;
import com.samsung.common.exception.CMSExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.openapi.auth.AuthenticationInfo;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.TimeUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jodd.util.StringUtil;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.apache.catalina.connector.ClientAbortException;
import org.apache.commons.lang3.StringUtils;
import org.apache.ftpserver.db.DownloadInfo;
import org.apache.ftpserver.db.DownloadInfoImpl;
import org.apache.logging.log4j.Logger;

public class FileLoaderServlet extends HttpServlet {
	/**
	 * Read by doPost to decide whether the authentication block runs; it starts as true, and the
	 * constructor assigns true when the config value is "true".
	 */
	private Boolean AUTHORIZATION_ENABLE = true;
    private static final long serialVersionUID = -4188887666725307081L;

    /**
     * The config lookup is wrapped so a failure only logs and keeps the field's initial value;
     * logger is static, so it is already set when this runs even though it is declared below.
     */
    public FileLoaderServlet() {
    	try {
    		String authEnable = CommonConfig.get("http.fileloader.authorization.enable");	
    		if("true".equalsIgnoreCase(authEnable)) {
    			AUTHORIZATION_ENABLE = true;
    		}
    	} catch(Exception e) {
    		logger.fatal("Can't load configuration!!");
    	}
    }
    
    private static Logger logger = LoggingManagerV2.getLogger(FileLoaderServlet.class);

    /**
     * Sets a text/html type first; doPost replaces it with an octet-stream or extension-based type
     * once a file path is known, then handles the request exactly as a POST.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.setCharacterEncoding("UTF-8");
        response.setContentType("text/html; charset=UTF-8");
        doPost(request, response);
    }

    /**
     * Control flows in this order: authentication, base-directory mapping, name and header
     * derivation, then local file resolution and streaming. A missing file ends in 404, a client
     * abort ends silently and any other exception ends in status 609. When no file path is
     * supplied, nothing is written to the body.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        /* Initialization */
        StrUtils strUtils = new StrUtils();

        request.setCharacterEncoding("UTF-8");

        String device_id = null;
        String filepath = null;
        String fileoffset = null;
        String fullpath = null;
        String file_tm0 = null;
        String file_tm1 = null;
        String file_tm2 = null;
        String download = null;
        String topPath = null;
        String paramPathConfName = null;
        String file_id = null;
        String realname = null;

        BufferedOutputStream os = null;

        File m_file = null;

        FileInputStream fileIS = null;
        FileChannel fileChannel = null;
        File s3_file = null;
        boolean onS3Storage = false;
        String s3Path = null;

        // The body reader is taken up front because the first body line carries the relative file
        // path, read after the parameters below.
        BufferedReader br = request.getReader();

        DownloadInfo downloadInfo = DownloadInfoImpl.getInstance();

        /* ===== Http Get Parser - START ===== */
        try {
            device_id = strUtils.nvl(request.getParameter("device_id"));
            // Authorization header wins when present and is checked against device_id; otherwise
            // both userId and token must be non-blank. Every failure path throws into the inner
            // catch, which replies 401 and returns before any path handling.
            if(AUTHORIZATION_ENABLE == true) {
            	String authorization = request.getHeader("Authorization");
            	String userId = request.getHeader("userId");
            	String token = request.getHeader("token");

            	logger.info("Device Authorization Trying... ");
            	
            	try {
            		if(!StringUtils.isBlank(authorization)) {
            			if(!DeviceUtils.checkDeviceAuthorization(authorization, device_id)) {
            				response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Device Authorization Failed.");
            				logger.info("Device Authorization Failed for device-id:"+device_id);
            				throw new Exception("Device Authorization Failed. ");
            			}            			
            		}
            		else if(!StringUtils.isBlank(userId) && !StringUtils.isBlank(token)) {
            			TokenRegistry tr = TokenRegistry.getTokenRegistry();
            			// The token must be registered in the registry and its recorded user must
            			// equal the userId header, so one user's token cannot be replayed under
            			// another id.
            			if (!tr.isValidToken(token)) {
            				throw new Exception("Invalid token.");
            			}
            			AuthenticationInfo authenticationInfo = tr.getAuthenticationInfo(token);
            			if (! userId.equals(authenticationInfo.getUserId())) {
            				throw new Exception("Invalid token (userId is not matched).");
            			}
            		}
            		else {
            			throw new Exception("userId or token is empty.");
            		}
            	}
            	catch (Exception e) {
            		logger.fatal(e.getMessage());
            		response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Authorization Failed.");
                    return;
            	}
            }

            paramPathConfName = strUtils.nvl(request.getParameter("paramPathConfName"));

            fileoffset = request.getParameter("fileoffset");
            String cmd = strUtils.nvl(request.getParameter("cmd"));

            // The body line is the primary path source; most branches below fall back to the
            // filepath parameter only when this line is null or empty.
            filepath = br.readLine();

            // When the parameter yields null, a request attribute of the same name is used
            // instead.
            if (paramPathConfName == null) {
                paramPathConfName = (String) request.getAttribute("paramPathConfName");
            }

            // Maps the configured name to a base directory; for example PRODUCT_HOME gives
            // UPLOAD_HOME/Product/, and an empty name gives UPLOAD_HOME. An unrecognised name
            // leaves topPath null, so the later separator normalisation throws
            // NullPointerException and the request ends with 609. PRODUCT_HOME, USER_HOME,
            // ADMIN_HOME and CONTENTS_HOME take the path only from the body.
            try {
                if (paramPathConfName != null && paramPathConfName.length() > 0) {
                    if (paramPathConfName.equals("PRODUCT_HOME")) {
                        topPath = CommonConfig.get("UPLOAD_HOME") + File.separator + "Product" + File.separator;
                    } else if (paramPathConfName.equals("NOTICE_HOME")) {
                        topPath = CommonConfig.get("UPLOAD_HOME") + File.separator + "notice" + File.separator;
                        if (filepath == null || filepath.equals("")) {
                            filepath = strUtils.nvl(request.getParameter("filepath"));
                        }
                    } else if (paramPathConfName.equals("USER_HOME")) {
                        topPath = CommonConfig.get("UPLOAD_HOME") + File.separator + "User" + File.separator;
                    } else if (paramPathConfName.equals("ADMIN_HOME")) {
                        topPath = CommonConfig.get("UPLOAD_HOME");
                    } else if (paramPathConfName.equals("IMAGE_HOME")) {
                        topPath = CommonConfig.get("IMAGE_HOME") + File.separator;
                        if (filepath == null || filepath.equals("")) {
                            filepath = strUtils.nvl(request.getParameter("filepath"));
                        }
                    } else if (paramPathConfName.equals("CONTENTS_HOME")) {
                        topPath = CommonConfig.get("CONTENTS_HOME") + File.separator + "contents_home";
                        logger.error("[MagicInfo_HTTP][" + device_id + "] HTTP Content download paramPathConfName=" +paramPathConfName+",filePath="+filepath);
                    } else if (paramPathConfName.equals("CAPTURE_DIR")) {
                        topPath = CommonConfig.get("UPLOAD_HOME") + File.separator
                                + CommonConfig.get("CAPTURE_DIR");
                        if (filepath == null || filepath.equals("")) {
                            filepath = strUtils.nvl(request.getParameter("filepath"));
                        }
                    } else if (paramPathConfName.equals("REMOTE_JOB_RESULT")) {
                    	String dirName = "result";
                        topPath = CommonConfig.get("CONTENTS_HOME")
                                + File.separator + CommonConfig.get("JOBS_DIR")
                                + File.separator + dirName;
                        if (filepath == null || filepath.equals("")) {
                            filepath = strUtils.nvl(request.getParameter("filepath"));
                        }
                    } else if (paramPathConfName.equals("ALARM_RULE_HOME") || paramPathConfName.equals("SOFTWARE_HOME")) {
                        topPath = CommonConfig.get("UPLOAD_HOME");
                        if (filepath == null || filepath.equals("")) {
                            filepath = strUtils.nvl(request.getParameter("filepath"));
                        }
                    } else if (paramPathConfName.equals("POP_REPORT")) {
                        topPath = CommonConfig.get("UPLOAD_HOME") + File.separator
                                + CommonConfig.get("POP_LOG_DIR")
                                + File.separator + "report";
                        if (filepath == null || filepath.equals("")) {
                            filepath = strUtils.nvl(request.getParameter("filepath"));
                        }
                    } else if (paramPathConfName.equals("FACE_REPORT")) {
                        topPath = CommonConfig.get("UPLOAD_HOME") + File.separator
                                + CommonConfig.get("FACE_LOG_DIR")
                                + File.separator + "report";
                        if (filepath == null || filepath.equals("")) {
                            filepath = strUtils.nvl(request.getParameter("filepath"));
                        }
                    } else if (paramPathConfName.equals("SCHEDULE_HOME")) {
                        topPath = CommonConfig.get("SCHEDULE_HOME");
                        if (filepath == null || filepath.equals("")) {
                            filepath = strUtils.nvl(request.getParameter("filepath"));
                        }
                    } else if (paramPathConfName.equals("CONTENT")) {
                        // S3 mode needs saas.eu.enable to be TRUE and s3.UPLOAD_HOME to be set; it
                        // leaves topPath null and sets onS3Storage, which skips both local path
                        // resolution and the streaming block below.
                        if(CommonConfig.get("saas.eu.enable") != null && CommonConfig.get("saas.eu.enable").equalsIgnoreCase("TRUE")
                             && CommonConfig.get("s3.UPLOAD_HOME")!= null) {
                            s3Path = strUtils.nvl(CommonConfig.get("s3.UPLOAD_HOME"));
                            onS3Storage = true;
                            if (filepath == null || filepath.equals("")) {
                                filepath = strUtils.nvl(request.getParameter("filepath"));
                            }
                            logger.info("[MagicInfo_HTTP][" + device_id + "] Entered to set s3Path : " + s3Path +" filepath : "+filepath);
                        } else {
                            topPath = CommonConfig.get("CONTENTS_HOME") + File.separator + "contents_home";
                            if (filepath == null || filepath.equals("")) {
                                filepath = strUtils.nvl(request.getParameter("filepath"));
                            }
                        }
                    } else if (paramPathConfName.equals("JNLP_HOME")) {
                        topPath = CommonConfig.get("CONTENTS_HOME") + File.separator + "jnlp";
                        if (filepath == null || filepath.equals("")) {
                            filepath = strUtils.nvl(request.getParameter("filepath"));
                        }
                    } else if (paramPathConfName.equals("JOBS_RESULT_HOME")) {
                        // The device id becomes the last folder, so each device's job results are
                        // served from its own subdirectory.
                        topPath = CommonConfig.get("CONTENTS_HOME") + File.separatorChar + "jobs_home" + File.separatorChar + "result" + File.separatorChar + device_id;
                        if (filepath == null || filepath.equals("")) {
                            filepath = strUtils.nvl(request.getParameter("filepath"));
                        }
                    } else if (paramPathConfName.equals("COLLECTED_LOG")) {
                        // Here the filepath parameter is a comma-separated list of log names; the
                        // zip built from them is written to device_log/downloads, which matches
                        // this topPath, and the zip's name becomes the path to stream. If building
                        // it throws, the catch below only logs it and filepath keeps its prior
                        // value.
                        topPath = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "device_log" + File.separatorChar + "downloads";
                        if (filepath == null || filepath.equals("")) {
                            filepath=makeProtectedZipFiles(device_id,strUtils.nvl(request.getParameter("filepath")));
                        }
                    } else if (paramPathConfName.equals("DIAGNOSIS_LFD")) {
                        String dirName = "result" + File.separator + "diagnosis_lfd";

                        topPath = CommonConfig.get("CONTENTS_HOME") + File.separator + CommonConfig.get("JOBS_DIR")+ File.separator + dirName;
                        if (filepath == null || filepath.equals("")) {
                            filepath = strUtils.nvl(request.getParameter("filepath"));
                        }
                    } else if (paramPathConfName.equals("DIAGNOSIS_SERVER")) {
                        String dirName = "result" + File.separator + "diagnosis_server";

                        topPath = CommonConfig.get("CONTENTS_HOME") + File.separator + CommonConfig.get("JOBS_DIR")+ File.separator + dirName;
                        if (filepath == null || filepath.equals("")) {
                            filepath = strUtils.nvl(request.getParameter("filepath"));
                        }
                    } else if (paramPathConfName.equals("LOGO_DIR")) {
                        topPath = CommonConfig.get("UPLOAD_HOME");
                        if (filepath == null || filepath.equals("")) {
                            filepath = strUtils.nvl(request.getParameter("filepath"));
                        }
                    } else if (paramPathConfName.equals("VWT_HOME")) {
                        // The config key read is the parameter value itself.
                        topPath = CommonConfig.get(paramPathConfName);
                        if (filepath == null || filepath.equals("")) {
                            filepath = strUtils.nvl(request.getParameter("filepath"));
                        }
                    }
                } else {
                    topPath = CommonConfig.get("UPLOAD_HOME");
                }
            } catch (Exception ex1) {
                logger.error(ex1);
            }

            /* Regular way : use this path */
            download = request.getParameter("download");

            String tmp[] = null;

            // Backslashes become slashes first, so the split below and the path joins all work on
            // '/'.
            if (filepath != null) {
                filepath = filepath.replace("\\", "/");

                // SAVEAS keeps three spellings of the path. The ISO-8859-1 decode drives the name
                // split, the EUC-KR decode is tried first on disk, and the raw value is the last
                // fallback. Other commands use the raw path for all three roles, with file_tm2
                // left null.
                if (cmd.equals("SAVEAS")) {
                    file_tm0 = URLDecoder.decode(filepath, "8859_1");
                    file_tm1 = URLDecoder.decode(filepath, "EUC-KR");
                    file_tm2 = filepath;
                    filepath = file_tm0;
                } else {
                    file_tm1 = filepath;
                }

                if (filepath.indexOf("/") > -1) {
                    tmp = filepath.split("/");
                } else if (filepath.indexOf("\\") > -1) {
                    tmp = filepath.split("\\");
                }

                // normalize separators, replace \\ to /
                if(!onS3Storage) {
                    topPath = topPath.replace("\\", "/");
                }

                realname = file_tm1;
                file_id = file_tm1;

                // The last two segments give the id and the name; for "abc/def/clip.mp4" file_id
                // is "def" and realname is "clip.mp4". A path without '/' keeps the whole string
                // for both.
                if (tmp != null && tmp.length > 1) {
                    file_id = tmp[tmp.length - 2];
                    realname = tmp[tmp.length - 1];
                }

                // "B" sends the bare name with no disposition type, and "D" marks an attachment
                // with the name URL-encoded as UTF-8. Any other value, or none, sends no
                // Content-Disposition.
                if (download != null) {
                    if (download.equals("B")) {
                        response.setHeader("Content-Disposition", "filename=" + realname + ";");
                    } else if (download.equals("D")) {
                        String tmpFile = URLEncoder.encode(realname, "UTF-8");
                        response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(realname, "UTF-8") + ";");
                        logger.debug("[MagicInfo_HTTP] TEST real name is " + realname);
                    }
                }

                // for IE5.5
                String iegbn = request.getHeader("user-agent");
                if (iegbn != null && iegbn.indexOf("MSIE 5.5") != -1) {
                    response.setHeader("Content-Type", "doesn/matter; charset=UTF-8");
                } else {
                    response.setHeader("Content-Type", "application/octet-stream; charset=UTF-8");
                }

                String extension = "";

                // A dot at index 0 counts as no extension, so ".profile" gets application/unknown.
                // "clip.MP4" yields "mp4", which is lower-cased to give video/mp4, replacing the
                // Content-Type header set just above.
                int dotIdx = realname.lastIndexOf(".");
                if (dotIdx > 0) {
                    extension = realname.substring(dotIdx + 1, realname.length());
                    String contentType = getContentType(extension.toLowerCase());
                    response.setContentType(contentType);
                } else {
                    response.setContentType("application/unknown");
                }

                // The output stream is opened before the file is resolved, so a missing file still
                // lands in the 404 handler with only headers set.
                os = new BufferedOutputStream(response.getOutputStream());

                /*
                 * resolve the file on the local file system
                 */
                if(!onS3Storage) {
                    // Lookup order is the decoded (or raw) path first, then file_tm2. The
                    // traversal checker then receives the chosen path with the client address, and
                    // its return value is what gets opened.
                    fullpath = topPath + "/" + file_tm1;
                    File file = SecurityUtils.getSafeFile(fullpath);
                    if (!file.exists()) {
                        fullpath = topPath + "/" + file_tm1;
                        file = SecurityUtils.getSafeFile(fullpath);
                    }
                    if (!file.exists()) {
                        fullpath = topPath + "/" + file_tm2;
                        file = SecurityUtils.getSafeFile(fullpath);
                    }

                    fullpath = SecurityUtils.directoryTraversalChecker(fullpath, request.getRemoteAddr());
                }

                String hostName = CommonConfig.get("download.server.node.name");

                if (hostName == null) {
                    hostName = InetAddress.getLocalHost().getHostName();
                }

                /*
                 * Normal File Download
                 */
                if(onS3Storage == false) {
                    m_file = SecurityUtils.getSafeFile(fullpath);
                    fileIS = new FileInputStream(m_file);
                    fileChannel = fileIS.getChannel();

                    // A missing offset means 0. A non-numeric one throws NumberFormatException and
                    // ends in 609.
                    long fileOffsetLong = 0;

                    if (fileoffset == null) {
                        fileoffset = "0";
                    }

                    fileOffsetLong = Long.parseLong(fileoffset);

                    // Reads use absolute positions, so the channel's own position is never moved.
                    // An offset past the end returns -1 at once and sends an empty body. With
                    // offset 1500 on a 4000-byte file, chunks of 1024, 1024 and 452 bytes are
                    // sent, then the read at 4000 returns -1.
                    if (m_file.length() > 0) {
                        ByteBuffer buf = ByteBuffer.allocate(1024);

                        int binaryRead;
                        while ((binaryRead = fileChannel.read(buf, fileOffsetLong)) != -1) {
                            buf.flip();

                            os.write(buf.array(), 0, binaryRead);

                            buf.clear();
                            fileOffsetLong += binaryRead;
                        }
                    }
                    os.close();
                    fileChannel.close();
                    fileIS.close();
                }
            }
        } catch (FileNotFoundException e) {
            String fileId = request.getParameter("id");

            if (!StringUtil.isEmpty(fileId)) {
                // Delete file information if the file no longer exists
                ContentInfo contentInfo = ContentInfoImpl.getInstance();
                contentInfo.deleteFileInfoIfNoExistFile(fileId);
            }

            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        } catch (Exception e) {
            try {
                if (!(e instanceof ClientAbortException)) {
                    response.sendError(609, CMSExceptionCode.APP609[2]);
                    logger.error(e);
                }
                return;
            } catch (Exception e2) {
                logger.error(e2);
                return;
            }
        } finally {
            if (os != null) {
                os.close();
            }

            if (fileChannel != null) {
                fileChannel.close();
            }

            if (fileIS != null) {
                fileIS.close();
            }
        }
    }

    /**
     * Returns null only for a null extension and application/unknown for anything not in the
     * table; lookup is case-sensitive, so callers pass lower-case text.
     */
    public static String getContentType(String extension) {
        if (extension == null)
            return null;

        Hashtable<String, String> fileExts = loadContentTypes();

        String contentType = fileExts.get(extension);
        if (contentType == null) {
            contentType = "application/unknown";
        }
        return contentType;
    }

    /**
     * Builds a fresh table on every call. "xls" is put twice and the later put wins, so it maps to
     * application/x-msexcel.
     */
    private static Hashtable<String, String> loadContentTypes() {
        Hashtable<String, String> fileExts = new Hashtable<String, String>();

        fileExts.put("dwg", "application/acad");
        fileExts.put("ccad", "application/clariscad");
        fileExts.put("dxf", "application/dxf");
        fileExts.put("mdb", "application/msaccess");
        fileExts.put("doc", "application/msword");
        fileExts.put("bin", "application/octet-stream");
        fileExts.put("pdf", "application/pdf");
        fileExts.put("ai", "application/postscript");
        fileExts.put("ps", "application/postscript");
        fileExts.put("eps", "application/postscript");
        fileExts.put("rtf", "application/rtf");
        fileExts.put("xls", "application/vnd.ms-excel");
        fileExts.put("ppt", "application/vnd.ms-powerpoint");
        fileExts.put("cdf", "application/x-cdf");
        fileExts.put("csh", "application/x-csh");
        fileExts.put("dvi", "application/x-dvi");
        fileExts.put("js", "application/x-javascript");
        fileExts.put("latex", "application/x-latex");
        fileExts.put("mif", "application/x-mif");
        fileExts.put("xls", "application/x-msexcel");
        fileExts.put("tcl", "application/x-tcl");
        fileExts.put("tex", "application/x-tex");
        fileExts.put("texinfo", "application/x-texinfo");
        fileExts.put("texi", "application/x-texinfo");
        fileExts.put("t", "application/x-troff");
        fileExts.put("tr", "application/x-troff");
        fileExts.put("roff", "application/x-troff");
        fileExts.put("man", "application/x-troff-man");
        fileExts.put("me", "application/x-troff-me");
        fileExts.put("ms", "application/x-troff-ms");
        fileExts.put("src", "application/x-wais-source");
        fileExts.put("zip", "application/zip");

        fileExts.put("au", "audio/basic");
        fileExts.put("snd", "audio/basic");
        fileExts.put("aif", "audio/x-aiff");
        fileExts.put("aiff", "audio/x-aiff");
        fileExts.put("aifc", "audio/x-aiff");
        fileExts.put("wav", "audio/x-wav");

        fileExts.put("gif", "image/gif");
        fileExts.put("bmp", "image/bmp");
        fileExts.put("png", "image/png");
        fileExts.put("ief", "image/ief");
        fileExts.put("jpeg", "image/jpeg");
        fileExts.put("jpg", "image/jpeg");
        fileExts.put("jpe", "image/jpeg");
        fileExts.put("tiff", "image/tiff");
        fileExts.put("tif", "image/tiff");
        fileExts.put("ras", "image/x-cmu-raster");
        fileExts.put("pnm", "image/x-portable-anymap");
        fileExts.put("pbm", "image/x-portable-bitmap");
        fileExts.put("pgm", "image/x-portable-graymap");
        fileExts.put("ppm", "image/x-portable-pixmap");
        fileExts.put("rgb", "image/x-rgb");
        fileExts.put("xbm", "image/x-xbitmap");
        fileExts.put("xpm", "image/x-xpixmap");
        fileExts.put("xwd", "image/x-xwindowdump");

        fileExts.put("gzip", "multipart/x-gzip");

        fileExts.put("css", "text/css");
        fileExts.put("html", "text/html");
        fileExts.put("htm", "text/html");
        fileExts.put("txt", "text/plain");
        fileExts.put("rtx", "text/richtext");
        fileExts.put("tsv", "text/tab-separated-values");
        fileExts.put("xml", "text/xml");
        fileExts.put("etx", "text/x-setext");
        fileExts.put("xsl", "text/xsl");

        fileExts.put("mpeg", "video/mpeg");
        fileExts.put("mpg", "video/mpeg");
        fileExts.put("mpe", "video/mpeg");
        fileExts.put("qt", "video/quicktime");
        fileExts.put("mov", "video/quicktime");
        fileExts.put("avi", "video/x-msvideo");
        fileExts.put("movie", "video/x-sgi-movie");

        fileExts.put("mp4", "video/mp4");

        return fileExts;
    }

    /**
     * Builds an unencrypted zip of the named files from device_log/<deviceId> into
     * device_log/downloads and returns its name. Names that resolve outside the device folder are
     * logged and skipped. Config and I/O errors are only logged, so the name is returned even when
     * the zip was not fully written.
     */
    private static String makeZipFiles(String deviceId, String fileNames) throws Exception  {
        String downloadPath = null;
        String DeviceLogPath = null;
        FileOutputStream fos = null;
        ZipOutputStream zos = null;
        String zipFilename = "";

        try {
            logger.error("[MagicInfo_HTTP] Log Collect - make zip fils");
            // CONTENTS_HOME may use '/' in config; replacing it gives platform separators before
            // canonical-path comparison.
            DeviceLogPath = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "device_log";
            downloadPath = DeviceLogPath + File.separatorChar + "downloads";

            File downloadPahHome = SecurityUtils.getSafeFile(downloadPath);

            if (!downloadPahHome.exists()) {
                // mkdir creates only the last folder, so device_log itself must already exist.
                downloadPahHome.mkdir();
            }
            TimeUtil timeUtil = new TimeUtil();
            // The token has the pattern yyyyMMddHHmmss, always 14 characters, taken from the
            // current GMT time; the zip is named <deviceId>_<token>.zip.
            Timestamp startTime = DateUtils.dateTime2TimeStamp(timeUtil.getCurrentGMTTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String token = sdf.format(startTime);
            zipFilename = deviceId + "_" + token + ".zip";

            // Rejects device ids that escape device_log, such as "../x". An empty id also fails,
            // because the canonical form of device_log/ lacks the trailing separator the check
            // requires.
            File deviceLogDir = new File(DeviceLogPath + File.separatorChar + deviceId);
            if (!isInsideFolder(new File(DeviceLogPath), deviceLogDir)) {
                throw new IOException("Invalid device id : " + deviceId);
            }

            String zipFilePath = downloadPath + File.separator + zipFilename;
            fos = new FileOutputStream(zipFilePath);
            zos = new ZipOutputStream(fos);
            // Names are split on commas without trimming, so "a.log, b.log" looks for " b.log"
            // with a leading space.
            String[] logFileList = fileNames.split(",");

            for (String fileName : logFileList) {
                String filePath = DeviceLogPath + File.separatorChar + deviceId + File.separatorChar + fileName;
                if (!isInsideFolder(deviceLogDir, new File(filePath))) {
                    logger.error("[MagicInfo_HTTP] Log Collect - invalid file name : " + fileName);
                    continue;
                }
                CommonUtils.addToZipFile(filePath, zos);
            }
        } catch (ConfigException | IOException e) {
            logger.error("",e);
        } finally {
            if (zos != null) {
                zos.close();
            }
            if (fos != null) {
                fos.close();
            }
        }

        return zipFilename;
    }

    /**
     * Same layout and naming as makeZipFiles, but the zip is built with the zip4j library using
     * AES-256 and normal deflate. Any name outside the device folder aborts the whole call. Only
     * ConfigException is caught here, so IOException and zip4j errors reach the caller.
     */
    private static String makeProtectedZipFiles(String deviceId,String fileNames) throws Exception {
        String downloadPath = null;
        String DeviceLogPath = null;
        String zipFilename = "";

        try {
            logger.error("[MagicInfo_HTTP] Log Collect - make zip fils");
            DeviceLogPath = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "device_log";
            downloadPath = DeviceLogPath + File.separatorChar + "downloads";

            File downloadPahHome = SecurityUtils.getSafeFile(downloadPath);
            if (!downloadPahHome.exists()) {
                downloadPahHome.mkdir();
            }
            TimeUtil timeUtil = new TimeUtil();
            Timestamp startTime = DateUtils.dateTime2TimeStamp(timeUtil.getCurrentGMTTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String token = sdf.format(startTime);
            zipFilename = deviceId + "_" + token + ".zip";

            File deviceLogDir = new File(DeviceLogPath + File.separatorChar + deviceId);
            if (!isInsideFolder(new File(DeviceLogPath), deviceLogDir)) {
                throw new IOException("Invalid device id : " + deviceId);
            }

            String zipFilePath = downloadPath + File.separator + zipFilename;
            ZipFile zipFile = new ZipFile(zipFilePath);

            ArrayList filesToAdd = new ArrayList();
            String[] logFileList = fileNames.split(",");

            for (String fileName : logFileList) {
                String filePath = DeviceLogPath + File.separatorChar + deviceId + File.separatorChar + fileName;
                File logFile = new File(filePath);
                if (!isInsideFolder(deviceLogDir, logFile)) {
                    throw new IOException("Invalid file name : " + fileName);
                }
                filesToAdd.add(logFile);
            }

            String filePath;
            // With device.log_collect.encryption set to true, the two key files from the device
            // folder are added too, each only when it exists.
            String encryption = StrUtils.nvl(CommonConfig.get("device.log_collect.encryption"));
            String keyfilepath = null;
            if (encryption != null && encryption.equalsIgnoreCase("true")) {
                filePath = DeviceLogPath + File.separatorChar + deviceId + File.separatorChar + DiagnosisConstants.key;
                File keyFile = SecurityUtils.getSafeFile(filePath);
                if (keyFile.exists()) {
                    filesToAdd.add(keyFile);
                }

                String diagnosticFilePath = DeviceLogPath + File.separatorChar +deviceId + File.separatorChar + DiagnosisConstants.diagnosticKey;
                File diagnosticKeyFile = SecurityUtils.getSafeFile(diagnosticFilePath);
                if (diagnosticKeyFile.exists()) {
                    filesToAdd.add(diagnosticKeyFile);
                }
            }

            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
            parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
            // The zip password is characters 8 to 13 of the token, which are its hour, minute and
            // second digits.
            String password = token.substring(8, 14);
            logger.error("[MagicInfo_HTTP] zipFilename : " + zipFilename);
            parameters.setPassword(password);

            zipFile.addFiles(filesToAdd, parameters);

            if(encryption != null && encryption.equalsIgnoreCase("true") && keyfilepath != null) {
                File delFile = SecurityUtils.getSafeFile(keyfilepath);
                delFile.delete();
            }
        } catch (ConfigException e) {
            logger.error("",e);
        }

        return zipFilename;
    }

    /**
     * Compares canonical paths, which resolve ".." and symlinks, and appends a separator to the
     * base so that a sibling such as device_log2 does not match the prefix device_log. The base
     * folder itself is never counted as inside.
     */
    private static boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }
}
