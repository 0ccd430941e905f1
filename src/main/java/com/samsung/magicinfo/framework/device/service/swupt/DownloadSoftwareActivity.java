/*
 * Prepares a DOWNLOAD request that pushes a software package to a device, and interprets the
 * device's reply. setRMQL gets the Software from params or from session data and fills the
 * download parameters and software-info objects. It then attaches the file to send and records the
 * software id on the service status. response reads RESULT and DEVICE_ID; on anything but SUCCESS
 * it marks the reservation upgrade_fail and throws.
 */
package com.samsung.magicinfo.framework.device.service.swupt;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareFileManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.protocol.exception.InvalidResponseArrivedException;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.exception.SoftwareDownloadFailedException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;
import com.samsung.magicinfo.protocol.util.RealTime2DateTime;

import java.io.File;
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class DownloadSoftwareActivity extends ClientOpActivity {

	static Logger logger = LoggingManagerV2.getLogger(DownloadSoftwareActivity.class);
	
	@Override
	protected void doPreprocess(HashMap aParams) {
	}

	@Override
	protected RMQL setRMQL(Device deviceInfo, Long service_seq, HashMap params) throws Exception {
		Software software = null;
		Long swVersion= 0L;

		if (params != null) {
			// The software arrives either as a Software object or as a Gson LinkedTreeMap. A map
			// is re-serialized and parsed into Software. Gson holds numbers in such maps as
			// Double, so the version is rounded, for example 1.0 becomes 1.
			if (params.get("software") instanceof Software)  {
				software = (Software) params.get("software");
				if (params.get("software_update_version") != null) 
					swVersion = (Long)params.get("software_update_version");
			}
			else if (params.get("software") instanceof LinkedTreeMap) {
				Gson gson = new Gson();
				String json = gson.toJson(params.get("software"));
				software = gson.fromJson(json, Software.class);
				if (params.get("software_update_version") != null) 
					swVersion = Math.round(((Double) params.get("software_update_version")).doubleValue());
			}
			
		}
		
		// If params carried no software, the session's copy is used instead. If that is also
		// absent, the request goes out with no download parameters at all.
		if (software == null) {
			if(ctxt.getSessionDataMap() != null)
			software = (Software) ctxt.getSessionDataMap().get("software");		

		}
		RMQL rmql = RMQLInstanceCreator.getInstance(deviceInfo, "DOWNLOAD", service_seq);
		if (software != null) {

			rmql.addParam("DOWNLOAD_TYPE", "S/W");
			
			rmql.addParam("CONTENT-ID", String.valueOf(software.getSoftware_id()));
			rmql.addParam("CONTENT-TYPE", software.getMime_type());
			rmql.addParam("MO_DOWNLOAD", ".MO.CONF_INFO.SW_INFO");
			
			
			// map the software type code to the type name sent to the device
			String software_type = "Service Application";
			if (software.getSoftware_type().equalsIgnoreCase("00")) {
				software_type = "Driver";
				
			} else if (software.getSoftware_type().equalsIgnoreCase("01")) {
				software_type ="Firmware" ;
				
			} else if (software.getSoftware_type().equalsIgnoreCase("02")) {
				software_type = "Service Application";
				
			} else if (software.getSoftware_type().equalsIgnoreCase("03")) {
				software_type = "Custom Logo";
				
			} else if (software.getSoftware_type().equalsIgnoreCase("04")) {
				software_type = "Default Content";
				
			} else if (software.getSoftware_type().equalsIgnoreCase("05")) {
				software_type = "Player Application";
				
			} else if (software.getSoftware_type().equalsIgnoreCase("06")) {
				software_type = "WIFI Certificate";
				
			} else if (software.getSoftware_type().equalsIgnoreCase("07")) {
				software_type = "SSL Certificate";
				
			} else if (software.getSoftware_type().equalsIgnoreCase("08")) {
				software_type = "MTLS Certificate";
				
			}
			
			// When the package is marked to delete content, this overrides the name chosen above.
			// SPLAYER devices get the forced variant and other device types get the plain service
			// application name.
			if (software.getIsDeleteContent() && deviceInfo.getDevice_type() != null) {
					if (deviceInfo.getDevice_type().equalsIgnoreCase("SPLAYER"))
						software_type = "Service Application_force";
					else
						software_type = "Service Application";
			}	
			
			rmql.addMO(".MO.CONF_INFO.SW_INFO.SWTYPE",  software_type);
			RealTime2DateTime time = new RealTime2DateTime();
			rmql.addMO(".MO.CONF_INFO.SW_INFO.INSTALLED_DATE",  time.dateTimeCreator());
			rmql.addMO(".MO.CONF_INFO.SW_INFO.VERSION", software.getSoftware_version());
			
			String softwareReservationId = null;

			// With the Redis-backed scheduler enabled, the reservation id is read as a Double and
			// rounded, so 42.0 becomes "42". Otherwise it is cast to Long.
			if (CommonConfig.get("quartz.redis.use") != null && CommonConfig.get("quartz.redis.use").equalsIgnoreCase("true")) {
				softwareReservationId = String.valueOf(Math.round(((Double) params.get("software_reservation_id")).doubleValue()));
			} else {
				softwareReservationId = String.valueOf((Long) params.get("software_reservation_id"));
			}
			
			File file = null;		
			// Version 1 builds a per-reservation file through SoftwareFileManager and uses that
			// file's name and length. Any other value, including the default 0, sends the stored
			// upload found under UPLOAD_HOME.
			switch ((int)swVersion.longValue()) {
				case 1:
					SoftwareFileManager fileManager = new SoftwareFileManager();
					file = fileManager.createSoftwareFile(softwareReservationId, software);
					rmql.addParam("CONTENT-LEN", String.valueOf(file.length()));
					rmql.addMO(".MO.CONF_INFO.SW_INFO.NAME", file.getName());
					break;
					
				default:
					rmql.addMO(".MO.CONF_INFO.SW_INFO.NAME",  software.getFile_name());
					
					String contents_home = CommonConfig.get("UPLOAD_HOME");
					// Only the configured home has its forward slashes turned into the platform
					// separator before it is joined with the relative path. On Windows, home
					// "C:/data" and path "sw/1.bin" give "C:\data\sw/1.bin".
					contents_home = contents_home.replace('/', File.separatorChar);
					String filePath = software.getFile_path();
					String absPath = contents_home + File.separatorChar + filePath;
					
					file = SecurityUtils.getSafeFile(absPath);
					rmql.addParam("CONTENT-LEN", String.valueOf(file.length()));
					// The status is set to downloading only when both the reservation id and the
					// device id are non-empty. The version 1 branch never sets it.
					if (softwareReservationId != null && !softwareReservationId.equals("") && deviceInfo.getDevice_id() != null && !deviceInfo.getDevice_id().equals("")) {
						SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
						softwareDao.setUpdateDownloadStatus(deviceInfo.getDevice_id(), softwareReservationId, "downloading");
					}
					break;
			}
			
		// The file travels with the request as its payload. Storing the software id against the
		// status transaction ties this service to that package.
		rmql.addParamObject("DOWNLOADABLE_FILE", file);
		statusMgr.setServiceContentsSeq(ctxt.getServiceStatusTid(), software.getSoftware_id());
		}

		return rmql;
	}
	
	@Override
	public Object response(ResultSet rs) throws ServiceException {
		String result = "";
		String deviceId = null;
			try {
				result = rs.getAttribute("RESULT");
				deviceId = rs.getAttribute("DEVICE_ID");
					
			} catch (RMQLException e1) {
				throw new InvalidResponseArrivedException();
			}
			

			// Any RESULT other than SUCCESS, compared case-insensitively, marks the reservation
			// upgrade_fail and throws. If the status update fails, for example on a missing or
			// non-numeric reservation id, that failure is only logged, so the download failure
			// exception still propagates.
			if (result.equalsIgnoreCase("SUCCESS") == false) {
				SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
				Object reservationParam = ctxt.getServiceParamMap().get("software_reservation_id");
				try {
					Long reservationId = ((Number) reservationParam).longValue();
					softwareDao.setUpdateDownloadStatus(deviceId, reservationId.toString(), "upgrade_fail");
				} catch (Exception e) {
					logger.error("",e);
				}

				throw new SoftwareDownloadFailedException();
				
			}
			
		return rs;
	}

}
