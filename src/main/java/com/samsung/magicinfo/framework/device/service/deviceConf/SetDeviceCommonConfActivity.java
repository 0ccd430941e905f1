/*
 * Sends the MO path/value pairs in "mo_list" to a device as an RMQL SET and handles the reply. If
 * the device reports a successful SWITCH_DEV_TYPE, response deletes the device, reloads its
 * monitoring connection and schedule, and, when e2e is enabled, deactivates its license and
 * records history. It then builds a DeviceControl from the "device_common_conf" map and the reply
 * and saves it. Last, it stores the result set under the session id for the UI. Each stage catches
 * its own errors, so a failure in one does not stop the next.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DBCacheUtils;
import com.samsung.common.utils.ExternalSystemUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.setup.dao.SlmLicenseDao;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseHistoryEntity;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class SetDeviceCommonConfActivity extends ClientOpActivity {

	private Logger logger = LoggingManagerV2.getLogger(SetDeviceCommonConfActivity.class);

	public SetDeviceCommonConfActivity() {

	}


	@SuppressWarnings("unchecked")
	@Override
	protected void doPreprocess(HashMap params) {

	}

	@SuppressWarnings("unchecked")
	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap params) throws Exception {
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "SET", service_id);
		// "mo_list" must be present, since iterating a null map throws. Each entry becomes one MO
		// in the map's iteration order.
		Map<String, String> moList = (Map<String, String>)params.get("mo_list");

		for (String moPath : moList.keySet()) {
			String moValue = moList.get(moPath);
			// The PIN code value is printed as "****" so it does not reach the console.
			System.out.println("--- SetDeviceCommonConfActivity: moPath: " + moPath + " moValue: " + (".MO.DEVICE_CONF.SYSTEM_SETUP.PIN_CODE".equals(moPath) ? "****" : moValue));

			rmql.addMO(moPath, moValue);
		}

		// "time_out" must be a Long. Only a positive value sets an expiry, and zero or absent
		// leaves the default.
		if (params.get("time_out") != null && ((Long) params.get("time_out")) > 0) {
			DBCacheUtils.setRmqlExpireTime(rmql, (Long) params.get("time_out"));
		}

		return rmql;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object response(ResultSet rs) throws ServiceException {

		String deviceId = ctxt.getDevice().getDevice_id();

		// deActivation
		try {
			// The cleanup below runs only when the device answers exactly SUCCESS, compared
			// case-insensitively, for the device type switch.
			if (rs.getString(".MO.DEVICE_CONF.PROCESS.SWITCH_DEV_TYPE") != null && rs.getString(".MO.DEVICE_CONF.PROCESS.SWITCH_DEV_TYPE").equalsIgnoreCase("SUCCESS")) {
				try {
					DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

					boolean result = false;

					result = deviceDao.deleteDevice(deviceId);
					if (result) {
						MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
						// Monitoring is reloaded only after the delete returns true.
						monMgr.connectionReload(deviceId, 0);
						monMgr.scheduleReload(deviceId, 0);

						SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();

						SlmLicenseDao licenseDao = new SlmLicenseDao();

						if (CommonConfig.get("e2e.enable") != null && CommonConfig.get("e2e.enable").equalsIgnoreCase("true")){
							try {
								boolean deActivationResult = false;
								// A license system other than PBP, compared upper-cased, uses the
								// direct SLM path. An unset property or PBP uses the other E2E
								// path.
								if ( CommonConfig.get("e2e.license.system") != null && !CommonConfig.get("e2e.license.system").toUpperCase().equals(ExternalSystemUtils.SYSTEM_PBP) ) {
									deActivationResult = licenseMgr.deActivationProcessForE2E_SLMDirect(deviceId);
								} else {
									deActivationResult = licenseMgr.deActivationProcessForE2E(deviceId);
								}
								// When deactivation fails, an E02 history entry is written and the
								// license info is kept.
								if (!deActivationResult) {
									// deActivate fail history 남김
									SlmLicenseHistoryEntity LicenseHistory = new SlmLicenseHistoryEntity();
									LicenseHistory.setType("E02");
									LicenseHistory.setDevice_id(deviceId);
									LicenseHistory.setLicenseKey("");
									LicenseHistory.setIssued_no("");
									LicenseHistory.setDescription("Switch success but deactivation fail");
									licenseDao.setSlmLicenseHistoryForE2E(LicenseHistory);
								} else {
									// When deactivation succeeds, the license info is deleted
									// first, and an E02 history entry is written in this branch as
									// well.
									licenseDao.deleteLicenseInfoForE2EByDeviceId(deviceId);

									SlmLicenseHistoryEntity LicenseHistory = new SlmLicenseHistoryEntity();
									LicenseHistory.setType("E02");
									LicenseHistory.setDevice_id(deviceId);
									LicenseHistory.setLicenseKey("");
									LicenseHistory.setIssued_no("");
									LicenseHistory.setDescription("deactivation succeess but delete License info fail");
									licenseDao.setSlmLicenseHistoryForE2E(LicenseHistory);
								}
							} catch(Exception e) {
								logger.error("",e);
							}
						}
					}
				} catch (Exception e) {
					// Errors in the delete or license steps are logged and do not block the
					// settings save below.
					logger.error("",e);
				}
			}
		} catch (RMQLException e2) {
			logger.error("",e2);
		}

		try {
			DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();

			DeviceInfo devicedao = DeviceInfoImpl.getInstance();
			Map<String, Object> deviceConf = (Map<String, Object>) ctxt.getServiceParamMap().get("device_common_conf");

			if(deviceConf != null) {
				if (null != ctxt.getServiceParamMap().get("mo_list")) {
					// The PIN code is copied from "mo_list" into the settings map, so the parser
					// receives it along with the other values. The list must be a HashMap for this
					// cast.
					deviceConf.put("pin_code", ((HashMap) ctxt.getServiceParamMap().get("mo_list")).get(".MO.DEVICE_CONF.SYSTEM_SETUP.PIN_CODE"));
				}

				// The entity is built from the requested settings together with the device's
				// reply.
				DeviceControl device = confManager.parsingSettingResultSetToEntity(deviceConf, deviceId, rs);
				devicedao.setDeviceControl(device);
			}
		} catch (Exception e) {
			// A failed save is only printed, so the result set is still published below.
			System.out.println("--- SetDeviceCommonConfActivity - Response: failed to save." + e);
		}

		// Save the RMQL response to the session.
		String session_id = (String) ctxt.getServiceParamMap().get("session_id");

		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		statusManager.setResultset(session_id, ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);

		// true is returned whatever happened above.
		return true;
	}

}
