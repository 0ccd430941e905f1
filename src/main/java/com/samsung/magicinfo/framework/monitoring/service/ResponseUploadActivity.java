/*
 * Handles a device's upload reply. The uploaded temporary file is copied into the upload home,
 * under the capture, face-log or POP-log directory chosen by content type and name. The temporary
 * file is then deleted, and the device is answered with a DOWNLOAD message carrying RESULT SUCCESS
 * and the echoed MO_DOWNLOAD value. A screen capture is also recorded, and a NOC capture update
 * may be triggered for it. Any exception leads to a FAIL reply instead, and only a failure to
 * build that reply becomes a ServiceException.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ScreenCaptureEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.ScreenCaptureManager;
import com.samsung.magicinfo.framework.monitoring.manager.ScreenCaptureManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.constants.CommonConstants;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLDriverUtil;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class ResponseUploadActivity extends ServiceOpActivity {

	Logger logger = LoggingManagerV2.getLogger (ResponseUploadActivity.class);
	/**
	 * onStats is fixed when the object is built and is read only on the failure path.
	 */
	boolean onStats = true;
	public ResponseUploadActivity() {
		super();
		try {
			// Only the value "false", in any letter case, turns stats off. A missing key or a
			// ConfigException keeps them on.
			if ( StrUtils.nvl(CommonConfig.get("pop.enable")).equalsIgnoreCase("false") ) {
				onStats = false;
			} else {
				onStats = true;
			}
		} catch (ConfigException e) {
			onStats = true;
		}
	}
	@Override
	public Object process(HashMap params) throws ServiceException {

		ResultSet rs = (ResultSet) params.get("resultset");
		String moDownload = null;
		Device device = null;
		boolean onS3Storage = false;
		
		try {
			moDownload = rs.getAttribute("MO_DOWNLOAD");
			File file = (File) rs.getObjectAttribute("DOWNLOADABLE_FILE");

			String device_id = rs.getAttribute("DEVICE_ID");
			String content_type = rs.getAttribute("CONTENT-TYPE");
			String contentName = rs.getAttribute("DWN_CONTENT_NAME_ATTR");
			String s3Path = "";
			String path = CommonConfig.get("UPLOAD_HOME");
			
			// The trailing separator ensures the sub-directory name is appended rather than glued
			// onto the last path segment.
			if (!(path.endsWith("\\") || path.endsWith("/"))) {
				path += File.separator;
			}
			
			if (!onS3Storage) {
				// Content types other than CONTENT and PLAYHISTORY leave the destination directory
				// at the upload home itself.
				if (content_type.equals("CONTENT")) {
					path += CommonConfig.get("CAPTURE_DIR");
				} else if (content_type.equals("PLAYHISTORY")) {
					// Play-history files whose name begins with "FACE" go to the face log
					// directory, and all other play-history files go to the POP log directory.
					if(contentName.startsWith("FACE")) {
						path += CommonConfig.get("FACE_LOG_DIR");
					} else {
						path += CommonConfig.get("POP_LOG_DIR");
					}
				}
			} else if (onS3Storage) {
				if (content_type.equals("CONTENT")) {
					s3Path += CommonConfig.get("s3.CAPTURE_DIR")+device_id+"/";
				} else if (content_type.equals("PLAYHISTORY")) {
					s3Path += CommonConfig.get("s3.POP_DIR")+device_id+"/";
				}
			}
			
			// The destination passes through directoryTraversalChecker first. Anything it throws
			// ends in the FAIL reply.
			Path dest = Paths.get(SecurityUtils.directoryTraversalChecker(path  + File.separator+  contentName, null));
			Path src = Paths.get(file.getPath());
			
			// <NIO File copy
			try {
				// A failed copy is logged and rethrown, so the device gets the FAIL reply.
				Files.write(dest, Files.readAllBytes(src));
			} catch (Exception e) {
				logger.error("[MagicInfo_ScreenCaptureUpload] NIO write Exception! "
						+ "contentName : " + contentName 
						+ " e : " + e.getMessage());
				throw e;
			}
			
			try {
				// Deletion problems are only logged and do not change the SUCCESS reply.
				file.delete();
			} catch (Exception e) {
				logger.error("[MagicInfo_ScreenCaptureUpload] NIO delete Exception! "
						+ "contentName : " + contentName 
						+ " e : " + e.getMessage());
			}
			// NIO file copy/>
			
			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
			// The device record is needed to address the RMQL reply.
			device = deviceDao.getDevice(device_id);
			RMQL rmql = null;
			RMQLDriver driver = null;
			if (content_type.equals("CONTENT")) {
				ScreenCaptureManager screenDao = ScreenCaptureManagerImpl.getInstance();	
				ScreenCaptureEntity sc = new ScreenCaptureEntity(device_id, contentName);	
				screenDao.updateScreenCapture(sc);
				
				rmql = RMQLInstanceCreator.getInstance(device, "DOWNLOAD" , null);
				rmql.addParam("RESULT", "SUCCESS");
				rmql.addParam("MO_DOWNLOAD", moDownload);
				driver = RMQLDriverUtil.getWSRMQLDriver();

				try {
					// NOC errors are caught here so they cannot turn a stored capture into a FAIL
					// reply.
					if (DeviceUtils.isSupportNOC()) {
						DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
						MonitoringManager mgr = MonitoringManagerImpl.getInstance();

						boolean nocGroup = nocDao.isNocSupportGroupByDeviceId(device_id);
						CurrentPlayingEntity curEntity = mgr.getPlayingContent(device_id);

						if(nocGroup && curEntity != null && curEntity.getInputSource() != CommonConstants.NETWORK_STANDBY_MODE) {
							//media play 중 이고, NOC product 라면
							DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
							nocService.thingworxUpdateScreenCapture(device_id);
						}
					}
				}catch(Exception e) {
					logger.error("[DeviceUtils][thingworx] failed to call api for creating cabinets. :" + device_id);
				}

			} else if (content_type.equals("PLAYHISTORY")) {
				
				rmql = RMQLInstanceCreator.getInstance(device, "DOWNLOAD" , null);
				rmql.addParam("RESULT", "SUCCESS");
				rmql.addParam("MO_DOWNLOAD", moDownload);
				driver = RMQLDriverUtil.getWSRMQLDriver();

			}
			// For any other content type no reply was built, and throwing routes the request to
			// the FAIL reply.
			if (driver == null) {
				throw new NullPointerException("driver is null");
			}

			return driver.createAppBOForResponse(rmql);
		} catch (Exception e) {
			logger.error("[MagicInfo_ScreenCapture] ", e);
			try {
				// Convert SystemException into ServiceException
				RMQL rmql = null;
				RMQLDriver driver = null;

				// The device is reloaded only when stats are on. Otherwise the value fetched
				// before the failure is used, which may still be null.
				if (onStats) {
					String device_id = rs.getAttribute("DEVICE_ID");
					DeviceInfo deviceDAO = DeviceInfoImpl.getInstance();
					device = deviceDAO.getDevice(device_id);
				}

				rmql = RMQLInstanceCreator.getInstance(device, "DOWNLOAD" , null);
				rmql.addParam("RESULT", "FAIL");
				rmql.addParam("MO_DOWNLOAD", moDownload);
				driver = RMQLDriverUtil.getWSRMQLDriver();


				return driver.createAppBOForResponse(rmql);
			} catch (Exception ee) {
				// Only errors raised while building the FAIL reply leave this method.
				throw new ServiceException(ee);
			}
		}
	}
}
