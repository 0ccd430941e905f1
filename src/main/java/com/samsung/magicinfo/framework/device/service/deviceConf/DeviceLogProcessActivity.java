/*
 * Sends a device a DOWNLOAD RMQL command pointing at a generated log-collection file, and handles
 * the reply by advancing stored log-collection records. setRMQL takes the DeviceLogCollectEntity
 * from log_data, has LogProcessFileManager build the file against the device's server URL, and
 * attaches it with its name and length. response stores the ResultSet with the service status
 * manager when a non-empty session_id is present, then on SUCCESS moves each stored record in INIT
 * for the reporting device to READY, and on any other result marks that device's log processing
 * END.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLogCollectEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.protocol.exception.InvalidResponseArrivedException;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class DeviceLogProcessActivity extends ClientOpActivity {
	
	private Logger logger = LoggingManagerV2.getLogger(DeviceLogProcessActivity.class);

	@Override
	protected void doPreprocess(HashMap params) {}

	@Override
	protected RMQL setRMQL(Device device, Long service_seq, HashMap params)
	throws Exception {

		DeviceLogCollectEntity logCollectEntity = null;

		// instanceof is false for a null value, so a missing or wrongly typed log_data leaves the
		// entity null and skips the download parameters.
		if ((params != null)
				&& (params.get("log_data") instanceof DeviceLogCollectEntity)) {
			logCollectEntity = (DeviceLogCollectEntity) params.get("log_data");
		}

		RMQL rmql = RMQLInstanceCreator.getInstance(device, "DOWNLOAD", service_seq);

		File file = null;

		if (logCollectEntity != null) {
			LogProcessFileManager fileManager = new LogProcessFileManager();
			file = fileManager.createLogProcessFile(logCollectEntity,
					device.getMagicinfo_server_url());

			rmql.addParam("DOWNLOAD_TYPE", "S/W");
			rmql.addParam("CONTENT-ID", String.valueOf(logCollectEntity.getDevice_id()));
			// CONTENT-LEN is the generated file's size in bytes, read after the file has been
			// created.
			rmql.addParam("CONTENT-LEN", String.valueOf(file.length()));
			rmql.addParam("CONTENT-TYPE", "text/xml");
			rmql.addParam("MO_DOWNLOAD", ".MO.CONF_INFO.DEVICE_LOG");
		}

		rmql.addMO(".MO.CONF_INFO.DEVICE_LOG.FILE_NAME", file.getName());

		rmql.addParamObject("DOWNLOADABLE_FILE", file);

		return rmql;
	}

	public Object response(ResultSet rs) throws ServiceException {

		String result = "";
		try {
			result = rs.getAttribute("RESULT");
			System.out.println("[SET_RMQL : DeviceLogCollect] " + result);
		} catch (RMQLException e) {
			System.out.println("[SET_RMQL : DeviceLogCollect] InvalidResponseArrivedException");
			throw new InvalidResponseArrivedException();
		}

		// The result set is stored only for a present, non-empty session id, keyed by session,
		// service id and the context device's id.
		if (ctxt.getServiceParamMap().get("session_id") != null) {
			if (!((ctxt.getServiceParamMap().get("session_id").toString())
					.equals(""))) {
				System.out.println("[SET_RMQL : DeviceLogCollect] Get Response.");
				ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
				statusManager.setResultset(ctxt.getServiceParamMap()
						.get("session_id").toString(), ctxt.getServiceID(), ctxt
						.getDevice().getDevice_id(), rs);
			}
		}

		// Errors in this block are logged and not rethrown, so response still returns the
		// ResultSet when status updates fail.
		try {
			// The device id comes from the reply, not the context, and selects which
			// log-collection records are updated.
			String deviceId = rs.getAttribute("DEVICE_ID");
			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

			if (result.equalsIgnoreCase("SUCCESS")) {
				System.out.println("[SET_RMQL : DeviceLogCollect] Device Log Collecting deviceId :" + deviceId);

				List<DeviceLogCollectEntity> deviceLogCollectEntityList = deviceDao.getDeviceLogProcessInfo(deviceId);

				if ((deviceLogCollectEntityList == null) || (deviceLogCollectEntityList.isEmpty())) {
					System.out.println("[SET_RMQL : DeviceLogCollect] This deviceId is not in DEVICE LOG DB.");
				} else {
					for (DeviceLogCollectEntity logCollectEntity : deviceLogCollectEntityList) {
						System.out.println("[SET_RMQL : DeviceLogCollect] Device Log Collecting Status :" + logCollectEntity.getStatus());
						
						// Records in any status other than INIT are left unchanged.
						if (logCollectEntity.getStatus().equalsIgnoreCase("INIT")) {
							// INIT -> READY
							deviceDao.updateDeviceLogProcessStatus(deviceId, categoryScript2Type(logCollectEntity.getCategory_script()), logCollectEntity.getCategory_script(), "READY");
							System.out.println("[SET_RMQL : DeviceLogCollect] Set log collect status to READY successfully.");
						}
					}
				}

			} else {
				// failure -> END
				deviceDao.updateDeviceLogProcessStatus(deviceId, null, null,	"END");
			}

		} catch (SQLException e) {
			logger.error("", e);
			System.out.println("[SET_RMQL : DeviceLogCollect] SQLException");
		} catch (RMQLException e) {
			logger.error("", e);
			System.out.println("[SET_RMQL : DeviceLogCollect] RMQLException");
		}

		return rs;
	}
	
	/**
	 * Maps a category script to a log type: wplayer and wplayer_api_nopswd give wplayer,
	 * third_application_nopswd gives third_application, and anything else, for example
	 * third_application, falls back to platform; matching ignores case.
	 */
	private String categoryScript2Type(String categoryScript) {		
		String TYPE_PLATFORM = "platform";
		String TYPE_W_PLAYER = "wplayer";
		String TYPE_THIRD_APPLICATION = "third_application";
		
		String SCRIPT_W_PLAYER = "wplayer";
		String SCRIPT_W_PLAYER_API_NOPSWD = "wplayer_api_nopswd";
		String SCRIPT_THIRD_APPLICATION_NOPSWD = "third_application_nopswd";		
		
		String type = TYPE_PLATFORM;
		
		if(categoryScript.equalsIgnoreCase(SCRIPT_W_PLAYER) || categoryScript.equalsIgnoreCase(SCRIPT_W_PLAYER_API_NOPSWD)) {
			type = TYPE_W_PLAYER;
		}
		else if(categoryScript.equalsIgnoreCase(SCRIPT_THIRD_APPLICATION_NOPSWD)) {
			type = TYPE_THIRD_APPLICATION;
		}
		
		return type; 
	}

}
