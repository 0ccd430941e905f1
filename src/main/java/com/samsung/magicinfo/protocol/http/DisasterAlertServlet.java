/*
 * Serves and manages disaster-alert content for display devices over HTTP. A GET with cmd=PLAY
 * streams a file from the disaster_content_home folder under the configured UPLOAD_HOME in one of
 * three ways: re-encoded as PNG, as raw bytes typed as video, or as raw bytes followed by a status
 * update that marks the requested alert ON-AIR and any other ON-AIR alert of that device STOPPED.
 * A POST carries its command and targets in headers. ALERT_REQUEST stores multipart uploads in a
 * per-alert folder, sends each device a START value holding a PLAY URL back to this servlet, and
 * records one status row per device; CANCEL sends STOP, updates or removes those rows, and empties
 * the alert folder. Both methods first reject any device id that fails validation or is not
 * approved.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DisasterAlertStatusEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SimpleDisasterAlertStatusEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.device.utils.RESTDeviceUtils;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.ftpserver.ftplet.AuthenticationFailedException;
import org.apache.logging.log4j.Logger;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

public class DisasterAlertServlet extends HttpServlet
{
  private static final long serialVersionUID = -3161866407287043159L;
  /**
   * Every failure in this class is logged here; most handlers log with an empty message plus the
   * exception and then carry on, so the response may simply be empty.
   */
  private Logger logger = LoggingManagerV2.getLogger(DisasterAlertServlet.class);

  /* 버퍼 사이즈 */
  static final int BUFFER_SIZE = 4096;

  public DisasterAlertServlet()
  {}

  /**
   * Only cmd=PLAY produces content. Any other cmd, or none, ends after the device checks with an
   * empty text/html response. The type parameter (default HTML, compared case-insensitively) picks
   * the IMAGE, VIDEO or default branch.
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    request.setCharacterEncoding("UTF-8");
    response.setContentType("text/html; charset=UTF-8");
    String cmd = request.getParameter("cmd");
    String deviceId = request.getParameter("deviceId");
    String type = "HTML";

    // An invalid id is logged twice, once here and once in the catch, and the
    // IllegalArgumentException is then rethrown out of doGet to the container.
    try {
      if (!RESTDeviceUtils.isValidDeviceId(deviceId)) {
        logger.error("[DisasterAlertServlet ERROR]: " + deviceId + " Invalid deviceID");
        throw new IllegalArgumentException("Invalid deviceID: " + deviceId);
      }
    } catch (IllegalArgumentException e) {
      logger.error("[DisasterAlertServlet ERROR]:  Validation failed for deviceID: " + deviceId, e);
      throw e;
    }

    // check the device Approval Status? If Approved 'Y' then proceed else throw an exception
    DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
    boolean isDeviceApproved = false;
    // A database error is wrapped in a RuntimeException, so it ends the request instead of
    // treating the device as unapproved.
    try {
      isDeviceApproved = deviceDao.getDeviceApprovalStatusByDeviceId(deviceId);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
    // For an unapproved device the AuthenticationFailedException is thrown and caught at once, so
    // the caller sees a RuntimeException with it as the cause.
    if (!isDeviceApproved) {
      try {
        throw new AuthenticationFailedException("Authentication failed");
      } catch (AuthenticationFailedException e) {
        throw new RuntimeException(e);
      }
    }

    if (request.getParameter("type") != null) {
      type = request.getParameter("type");
    }

    // These resources are shared by the VIDEO and default branches, and each branch closes them in
    // its own finally block.
    BufferedOutputStream os = null;
    File m_file = null;
    FileInputStream fileIS = null;
    FileChannel fileChannel = null;

    if (cmd != null && cmd.equalsIgnoreCase("PLAY")) {

      String fileoffset = null;
      String fileName = null;
      String fullPath = null;

      String save_dir = null;
      try {
        // If the config lookup fails, save_dir stays null and the request falls through to the
        // "file directory error" reply.
        save_dir = CommonConfig.get("UPLOAD_HOME") + File.separator + "disaster_content_home" + File.separator;// magicinfo upload home
      } catch (ConfigException e1) {
        logger.error("", e1);
      }

      // FilenameUtils.normalize collapses "." and ".." segments, turning "a/b/../c" into "a/c". It
      // returns null when ".." would climb above the start, as with "../x", and that null also
      // leads to the "file directory error" reply.
      fileName = FilenameUtils.normalize(StrUtils.nvl(request.getParameter("file_name")));

      if (save_dir != null && fileName != null) {
        fullPath = save_dir + fileName;
        // For example, save_dir plus "A1/index.html" becomes
        // ".../disaster_content_home\A1\index.html" on Windows and stays unchanged where the
        // separator is '/'.
        fullPath = fullPath.replace('/', File.separatorChar);
        
        
        response.setHeader("Content-Disposition", "filename=" + fullPath + ";");
        // Each branch below calls setContentType, which replaces this Content-Type value.
        response.setHeader("Content-Type", "application/octet-stream; charset=UTF-8");

        // The ImageIO reader is chosen by the text after the last dot, so "A1/pic.jpg" gives
        // "jpg". A name with no dot uses the whole name, because lastIndexOf returns -1 and the
        // substring starts at 0. If no reader matches, nothing is written.
        if (type.equalsIgnoreCase("IMAGE")) {
          System.out.println("File Type : IMAGE");
          response.setContentType("image/png");

          ServletOutputStream out = response.getOutputStream();
          try {
            fileIS = new FileInputStream(fullPath);
            String extensionName = fileName.substring(fileName.lastIndexOf('.') + 1);
            Iterator readers = ImageIO.getImageReadersBySuffix(extensionName);

            if (readers.hasNext()) {
              ImageReader imageReader = (ImageReader) readers.next();
              ImageInputStream imageInputStream = ImageIO.createImageInputStream(fileIS);
              try {
                imageReader.setInput(imageInputStream, false);
                // Passing true lets the reader scan the whole stream to count frames; every frame
                // is decoded, but only the first is re-encoded as PNG.
                int num = imageReader.getNumImages(true);
                BufferedImage[] images = new BufferedImage[num];
                for (int i = 0; i < num; i++) {
                  images[i] = imageReader.read(i);
                }

                ImageIO.write(images[0], "png", out);
              } finally {
                // The reader and its ImageInputStream are released here, while fileIS itself is
                // closed in the outer finally.
                imageReader.dispose();
                if (imageInputStream != null) {
                  imageInputStream.close();
                }
              }
            }
          } catch (IOException e) {
            logger.error("", e);
          } finally {
            try {
              if (fileIS != null)
                fileIS.close();
            } catch (IOException e) {
              logger.error("", e);
            }
          }

        } else if (type.equalsIgnoreCase("VIDEO")) {
          System.out.println("File Extention : mp4");
          response.setContentType("video/mp4");
          System.out.println("File Extention : mp4");

          try {
            os = new BufferedOutputStream(response.getOutputStream());
            // The path is resolved through SecurityUtils.getSafeFile before it is opened, and the
            // same call is used in the default branch.
            m_file = SecurityUtils.getSafeFile(fullPath);
            fileIS = new FileInputStream(m_file);
            fileChannel = fileIS.getChannel();
            long fileOffsetLong;

            // fileoffset is still null at this point, so streaming starts at byte 0.
            if (fileoffset == null) {
              fileoffset = "0";
            }
            fileOffsetLong = Long.parseLong(fileoffset);

            // A zero-length file skips the loop and sends an empty body.
            if (m_file.length() > 0) {
              int binaryRead;
              ByteBuffer buf = ByteBuffer.allocate(1024);
              // A positional read does not move the channel's own position, so the offset is
              // advanced by hand, and -1 signals end of file. A 2500-byte file typically arrives
              // as 1024, 1024 and 452 bytes before the -1.
              while ((binaryRead = fileChannel.read(buf, fileOffsetLong)) != -1) {
                buf.flip();
                // After clear() each read fills the backing array from index 0, so the first
                // binaryRead bytes of array() are exactly the data just read.
                os.write(buf.array(), 0, binaryRead);
                buf.clear();
                fileOffsetLong += binaryRead;
              }
            }
          } catch (IOException e) {
            logger.error("", e);
          } finally {
            try {
              if (os != null) {
                // os is closed first so the buffered bytes are flushed to the response before the
                // file handles are released.
                os.close();
              }
              if (fileChannel != null) {
                fileChannel.close();
              }
              if (fileIS != null) {
                fileIS.close();
              }
            } catch (IOException e) {
              logger.error("", e);
            }
          }

        } else {
          // The default (HTML) branch streams the file the same way as VIDEO, then updates the
          // alert status rows for this device.
          response.setContentType("text/html");
          try {
            os = new BufferedOutputStream(response.getOutputStream());
            // fullPath is replaced by the result of SecurityUtils.directoryTraversalChecker, which
            // also receives the client address.
            fullPath = SecurityUtils.directoryTraversalChecker(fullPath, request.getRemoteAddr());
            
            String hostName = CommonConfig.get("download.server.node.name");
            if(hostName == null) {
            	hostName = InetAddress.getLocalHost().getHostName();
            }

            m_file = SecurityUtils.getSafeFile(fullPath);
            fileIS = new FileInputStream(m_file);
            fileChannel = fileIS.getChannel();
            long fileOffsetLong;

            if (fileoffset == null) {
              fileoffset = "0";
            }
            fileOffsetLong = Long.parseLong(fileoffset);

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

            // The alert id is the first path segment of file_name, split on either slash.
            // "A1/index.html" gives "A1", which matches the alertId/fileName layout that doPost
            // puts in the PLAY URL.
            String tempPath[] = fileName.split("[/\\\\]");
            String tempAlertId = tempPath[0];
            

            if (deviceId != null) {

              // 기존에 Play alert 가 있으면 ON-AIR -> STOPPED
              DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
              List<DisasterAlertStatusEntity> disasterAlertStatusByDeviceId = null;
              disasterAlertStatusByDeviceId = deviceMgr.selectDisasterAlertStatusByDeviceId(deviceId);
              // Any other alert of this device that is ON-AIR becomes STOPPED, while the requested
              // alert is left for the step below. An exception, such as a row with a null alert
              // id, stops this loop and is logged, but the update below still runs.
              if (disasterAlertStatusByDeviceId.size() > 0) {
                try {
                  for (int i = 0; i < disasterAlertStatusByDeviceId.size(); i++) {
                    String tmpAlertId = disasterAlertStatusByDeviceId.get(i).getAlert_id();
                    String tmpStatus = disasterAlertStatusByDeviceId.get(i).getStatus();
                    
                    if(!tmpAlertId.equalsIgnoreCase(tempAlertId) && tmpStatus.equals("ON-AIR")) {
                      disasterAlertStatusByDeviceId.get(i).setStatus("STOPPED");
                      deviceMgr.updateDisasterAlertStatus(disasterAlertStatusByDeviceId.get(i));
                      
                    }
                  }
                } catch (Exception e) {
                  logger.error("[Disaster Alert PLAY ERROR] : try to update ON-AIR status to STOPPED. ");
                }
              }

              // The first row for the alert is set ON-AIR only after the whole file has been
              // streamed. An empty list throws IndexOutOfBoundsException, which the generic catch
              // below logs.
              List<DisasterAlertStatusEntity> disasterAlertStatus = deviceMgr.selectDisasterAlertStatus(tempAlertId);
              disasterAlertStatus.get(0).setStatus("ON-AIR");
              deviceMgr.updateDisasterAlertStatus(disasterAlertStatus.get(0));
            }
          } catch (IOException e) {
            logger.error("", e);
          } catch (ConfigException e) {
            logger.error("", e);
          } catch (Exception e) {
            logger.error("", e);
          } finally {
            try {
              if (os != null) {
                os.close();
              }
              if (fileChannel != null) {
                fileChannel.close();
              }
              if (fileIS != null) {
                fileIS.close();
              }
            } catch (IOException e) {
              logger.error("", e);
            }
          }
        } // end of else

      } else {
        // Reached when save_dir or the normalized file name is null.
        response.getWriter().print("file directory error");
      }
    }
  }

  /**
   * The command, targets and alert id come from request headers; only ALERT_REQUEST reads a
   * multipart body. Only ConfigException is caught at this level, so validation and approval
   * failures propagate to the container.
   */
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    try {
      request.setCharacterEncoding("UTF-8");
      String cmd = request.getHeader("cmd");
      // A ConfigException here jumps to the outer catch, which logs it and leaves the response
      // empty.
      String save_dir = CommonConfig.get("UPLOAD_HOME") + File.separator + "disaster_content_home" + File.separator;
      String deviceMac = request.getHeader("deviceMacList");
      if (deviceMac == null || deviceMac.trim().isEmpty()) {
        logger.error("[DisasterAlertServlet ERROR]: deviceMacList header is missing or empty");
        throw new IllegalArgumentException ("deviceMacList header is required");
      }
      // Ids are split on commas without trimming, so "a, b" yields " b", which is validated as it
      // stands. Trailing empty entries are dropped by split.
      String[] deviceMacList = deviceMac.split(",");
      // getName keeps only the last path segment, so "x/../A1" becomes "A1". A missing header
      // stays null.
      String alertId = FilenameUtils.getName(request.getHeader("alertId"));
      String DisasterAlertValue = null;

      if (deviceMacList != null && deviceMacList.length > 0) {
        // Every id must pass validation and approval before any file or status row is written, so
        // a single bad id aborts the whole request.
        for (String deviceId: deviceMacList) {
          try {
            if (!RESTDeviceUtils.isValidDeviceId(deviceId)) {
              logger.error( "[DisasterAlertServlet ERROR]: " + deviceId + " Invalid deviceID");
              throw new IllegalArgumentException("Invalid deviceID: " + deviceId);
            }
          } catch (IllegalArgumentException e) {
            logger.error("[DisasterAlertServlet ERROR]:  Validation failed for deviceID: " + deviceId, e);
            throw e;
          }

          // check the device Approval Status? If Approved 'Y' then proceed else throw an exception
          DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
          boolean isDeviceApproved = false;
          try {
            isDeviceApproved = deviceDao.getDeviceApprovalStatusByDeviceId(deviceId);
          } catch (SQLException e) {
            throw new RuntimeException(e);
          }
          if (!isDeviceApproved) {
            logger.error(  "Device is not approved: " + deviceId);
            throw new IllegalArgumentException("Device is not approved: " + deviceId);
          }
        }
      }

      // One entity is reused for all devices; its device, status and mo_value fields are
      // overwritten before each insert or update.
      DisasterAlertStatusEntity disasterAlertStatus = new DisasterAlertStatusEntity();
      disasterAlertStatus.setAlert_id(alertId);
      DeviceConfManager deviceConfManager = DeviceConfManagerImpl.getInstance();
      MonitoringManager checkConnection = MonitoringManagerImpl.getInstance();
      DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();

      if (cmd != null && save_dir != null) {

        if (cmd.equalsIgnoreCase("ALERT_REQUEST")) {
          String fileName = request.getHeader("fileName");
          String playEndTime = request.getHeader("playEndTime");

          String savePath = save_dir + File.separator + alertId + File.separator;
          // This relative path becomes the file_name of the PLAY URL, and doGet recovers the alert
          // id from its first segment.
          String htmlPath = alertId + File.separator + fileName;



          File f;
          f = SecurityUtils.getSafeFile(savePath);
          if (!f.exists()) {
            SecurityUtils.getSafeFile(savePath).mkdirs();
          }

          // The body is parsed here. Each file field is saved under savePath with its original
          // name stripped of directory parts, so two files with the same name overwrite each
          // other.
          CommonsMultipartResolver multiPartResolver = new CommonsMultipartResolver();
          MultipartHttpServletRequest multiRequest = multiPartResolver.resolveMultipart(request);
          Iterator<String> files = multiRequest.getFileNames();
          String FilePath = null;
          try {
            while (files.hasNext()) {
              String fieldName = files.next();
              if (fieldName != null) {

                MultipartFile multipartFile = multiRequest.getFile(fieldName);
                String actualFileName = FilenameUtils.getName(multipartFile.getOriginalFilename());
                // An executable-type name stops the upload with status 600 and the exception
                // message, and no status rows are written.
                if(ContentUtils.filenameHasExecutableType(actualFileName)){ 
                  throw new IllegalArgumentException ("Executable file type detected: " +  actualFileName); 
                }
                FilePath = savePath + actualFileName;
                multipartFile.transferTo(SecurityUtils.getSafeFile(FilePath));
              }
            }
          }
          catch (IllegalArgumentException e) {
            logger.error("[Disaster Alert ALERT_REQUEST]: " + e.getMessage());
            response.sendError(600, e.getMessage());
            return;
          }
          catch (Exception e) {
              logger.info("[Disaster Alert ALERT_REQUEST]: Download Error alertId: " + alertId);
              String[] delFiles = f.list();
              for (int i=0; i<delFiles.length; i++) {
                  File tempF = SecurityUtils.getSafeFile(savePath + File.separatorChar + delFiles[i]);
                  logger.info("[Disaster Alert Delete File]: " + savePath + File.separatorChar + delFiles[i]);
                  tempF.delete();
              }
              return;
          }

          String url = null;
          // DisasterAlertValue is still null here; it is built per device below.
          logger.info("[Disaster Alert ALERT_REQUEST] DisasterAlertValue: " + DisasterAlertValue);
          logger.info("[Disaster Alert ALERT_REQUEST] File written to: " + savePath);

          disasterAlertStatus.setFile_name(fileName);
          disasterAlertStatus.setPlay_end_time(playEndTime);
          disasterAlertStatus.setStatus("DEPLOY COMPLETED");

          if (deviceMacList.length > 0) {
            for (int i = 0; i < deviceMacList.length; i++) {

              disasterAlertStatus.setDevice_id(deviceMacList[i]);
              // Status and mo_value are reset because the previous device may have left
              // DISCONNECTED and a START value in them.
              disasterAlertStatus.setStatus("DEPLOY COMPLETED");
              disasterAlertStatus.setMo_value(null);

              url = "http://" +
                  request.getServerName() +
                  ":" +
                  request.getServerPort() +
                  request.getContextPath() +
                  "/servlet/DisasterAlertServlet?cmd=PLAY&deviceId=" +
                  deviceMacList[i] +
                  "&file_name=" +
                  htmlPath;

              DisasterAlertValue = "START;" + url + ";" + playEndTime;
              try {
                // A connected device gets the value pushed at once and a DEPLOY COMPLETED row with
                // a null mo_value. An offline device gets a DISCONNECTED row that stores the START
                // value in mo_value. Errors are logged per device, so the remaining devices are
                // still processed.
                if (checkConnection.isConnected(deviceMacList[i])) { // 접속 상태이면
                  deviceConfManager.reqSetDisasterAler(deviceMacList[i], ".MO.MONITORING_INFO.DISASTER_ALERT", DisasterAlertValue);
                  logger.info("[Disaster Alert MO] deviceId: " + deviceMacList[i] + " MO Value: " + DisasterAlertValue);
                  deviceMgr.insertDisasterAlertStatus(disasterAlertStatus);

                } else { // 접속이 끊어진 상황 접속이 끊어질때는 DB 에 저장
                  disasterAlertStatus.setStatus("DISCONNECTED");
                  disasterAlertStatus.setMo_value(DisasterAlertValue);


                  logger.info("[Disaster DB Update - disconneced] deviceId: " + deviceMacList[i] + " MO Value: " + DisasterAlertValue);
                  deviceMgr.insertDisasterAlertStatus(disasterAlertStatus);
                }

              } catch (Exception e) {
                logger.error("", e);
              }
            }
          }

        } else if (cmd.equalsIgnoreCase("CANCEL")) {
          /*
           * Device 로 MO 값 보내고 현재 download 된 파일이 있다면 삭제
           */

          DisasterAlertValue = "STOP;;";
          // The STOP value carries no URL or end time, so both of its fields are empty.
          logger.info("[Disaster Alert Cancel] DisasterAlertValue: " + DisasterAlertValue);
          disasterAlertStatus.setStatus("CANCELLED");

          if (deviceMacList.length > 0) {

            for (int i = 0; i < deviceMacList.length; i++) {

              disasterAlertStatus.setDevice_id(deviceMacList[i]);
              // Reset per device for the same reason as in ALERT_REQUEST.
              disasterAlertStatus.setStatus("CANCELLED");
              disasterAlertStatus.setMo_value(null);

              try {
                // A connected device receives STOP, and its existing row is updated to CANCELLED.
                if (checkConnection.isConnected(deviceMacList[i])) {
                  deviceConfManager.reqSetDisasterAler(deviceMacList[i], ".MO.MONITORING_INFO.DISASTER_ALERT", DisasterAlertValue);
                  logger.info("[Disaster Alert MO] deviceId: " + deviceMacList[i] + " MO Value: " + DisasterAlertValue);
                  deviceMgr.updateDisasterAlertStatus(disasterAlertStatus);

                } else {

                  // For an offline device, an existing DISCONNECTED row for this device and alert
                  // is deleted. Otherwise the row is updated to DISCONNECTED with the STOP value
                  // stored in mo_value.
                  List<SimpleDisasterAlertStatusEntity> diasterInfo = null;
                  diasterInfo = deviceMgr.getDisconnectedDisasterAlertByDeviceIdAndAlertId(deviceMacList[i], alertId);

                  if (!diasterInfo.isEmpty()) {
                    deviceMgr.deleteDisconnectedDisasterAlertStatus(deviceMacList[i], alertId);
                  } else {
                    disasterAlertStatus.setStatus("DISCONNECTED");
                    disasterAlertStatus.setMo_value(DisasterAlertValue);
                    logger.info("[Disaster DB Update - disconneced] deviceId: " + deviceMacList[i] + " MO Value: " + DisasterAlertValue);

                    deviceMgr.updateDisasterAlertStatus(disasterAlertStatus);
                  }
                }

              } catch (Exception e) {
                logger.error("", e);
              }
            }
          }

          // The alert folder is emptied after the device loop, whether or not any device was
          // reached.
          String savePath = save_dir + File.separator + alertId + File.separator;
          File f = SecurityUtils.getSafeFile(savePath);
          if (f.exists()) {
            String[] delFiles = f.list();
            for (int i=0; i<delFiles.length; i++) {
                File tempF = SecurityUtils.getSafeFile(savePath + File.separatorChar + delFiles[i]);
                logger.info("[Disaster Alert Delete File]: " + savePath + File.separatorChar + delFiles[i]);
                tempF.delete();
            }
          }
        }
        
      } else {
        // Without a cmd header, the reply is a short error text instead of an HTTP error status.
        if (save_dir == null) {
          response.getWriter().print("file directory error");
        } else if (cmd == null) {
          response.getWriter().print("cmd value error");
        }
      }

    } catch (ConfigException e1) {
      logger.error("", e1);
    }
  }



}
