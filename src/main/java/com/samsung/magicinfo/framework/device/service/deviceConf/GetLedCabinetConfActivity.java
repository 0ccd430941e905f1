/*
 * Reads LED cabinet settings or external power data from a device with an RMQL GET and saves what
 * comes back. setRMQL builds the request and response parses the reply, and both are driven by the
 * "led_cabinet_view_mode" service parameter. In CABINET_MDC mode each returned child address
 * becomes one LedCabinet row, filled from semicolon-separated lists that hold one entry per
 * address. In EXTERNAL_POWER mode two device-level values are stored through the sbox manager.
 * When a session id is set, the raw result set is also handed to the service status manager so the
 * UI can read it.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSboxConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSboxConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.sql.SQLException;
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class GetLedCabinetConfActivity extends ClientOpActivity {

	private Logger logger = LoggingManagerV2.getLogger(GetLedCabinetConfActivity.class);

	/**
	 *
	 *@see com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity#response(com.samsung.magicinfo.protocol.rmql.ResultSet)
	 */
	@Override
	protected Object response(ResultSet rs) throws ServiceException {

		try {
			// The mode decides which parse block below runs and whether the result set is
			// published to the session.
			String mode = (String) ctxt.getServiceParamMap().get("led_cabinet_view_mode");

			// In CABINET_MDC mode each address is a cabinet child such as "3-7", and its position
			// i links it to entry i of every value list.
			String[] childIndex = rs.getResultAddressAll();

			// Parse response data in case of cabinet_mdc mode
			if (childIndex != null && childIndex.length > 0) {
				String[] ablArr = null;
				String[] childTypeArr = null;
				String[] inputSourceArr = null;
				String[] gamutArr = null;
				String[] backlightArr = null;
				String[] pixelRgbCcArr = null;
				String[] moduleRgbCcArr = null;
				String[] edgeCorrectionArr = null;
				String[] osdNoVideoArr = null;
				Long maxBackLight = null;

				// Each per-cabinet value is read once, from the first address only, because the
				// device packs all cabinets into one semicolon list. For example, CABINET_TYPE
				// "1;1;2" with three addresses gives types 1, 1 and 2.
				if (rs.getString(".MO.MONITORING_INFO.SBOX_CHILD.CABINET_TYPE", childIndex[0]) != null) {
					childTypeArr = rs.getString(".MO.MONITORING_INFO.SBOX_CHILD.CABINET_TYPE", childIndex[0]).split(";");
				}
				if (rs.getString(".MO.CABINET_CONF.BASIC.ABL", childIndex[0]) != null) {
					ablArr = rs.getString(".MO.CABINET_CONF.BASIC.ABL", childIndex[0]).split(";");
				}
				if (rs.getString(".MO.CABINET_CONF.BASIC.SOURCE", childIndex[0]) != null) {
					inputSourceArr = rs.getString(".MO.CABINET_CONF.BASIC.SOURCE", childIndex[0]).split(";");
				}
				if (rs.getString(".MO.CABINET_CONF.BASIC.GAMUT", childIndex[0]) != null) {
					gamutArr = rs.getString(".MO.CABINET_CONF.BASIC.GAMUT", childIndex[0]).split(";");
				}
				if (rs.getString(".MO.CABINET_CONF.BASIC.BACKLIGHT", childIndex[0]) != null) {
					backlightArr = rs.getString(".MO.CABINET_CONF.BASIC.BACKLIGHT", childIndex[0]).split(";");
				}
				if (rs.getString(".MO.CABINET_CONF.BASIC.MAX_BACKLIGHT", childIndex[0]) != null) {
					// Max backlight is one number shared by all cabinets, not a list.
					maxBackLight = rs.getLong(".MO.CABINET_CONF.BASIC.MAX_BACKLIGHT", childIndex[0]);
				}
				if (rs.getString(".MO.CABINET_CONF.BASIC.OSD.NO_VIDEO", childIndex[0]) != null) {
					osdNoVideoArr = rs.getString(".MO.CABINET_CONF.BASIC.OSD.NO_VIDEO", childIndex[0]).split(";");
				}
				if (rs.getString(".MO.CABINET_CONF.CALIBRATION.PIXEL_RGB_CC", childIndex[0]) != null) {
					pixelRgbCcArr = rs.getString(".MO.CABINET_CONF.CALIBRATION.PIXEL_RGB_CC", childIndex[0]).split(";");
				}
				if (rs.getString(".MO.CABINET_CONF.CALIBRATION.MODULE_RGB_CC", childIndex[0]) != null) {
					moduleRgbCcArr = rs.getString(".MO.CABINET_CONF.CALIBRATION.MODULE_RGB_CC", childIndex[0]).split(";");
				}
				if (rs.getString(".MO.CABINET_CONF.CALIBRATION.EDGE_CORRECTION", childIndex[0]) != null) {
					edgeCorrectionArr = rs.getString(".MO.CABINET_CONF.CALIBRATION.EDGE_CORRECTION", childIndex[0]).split(";");
				}

				for (int i = 0; i < childIndex.length; i++) {
					String targetChildIndex = childIndex[i];

					// A fresh entity is built for each address and saved on its own, so nothing
					// carries over between cabinets.
					LedCabinet info = new LedCabinet(ctxt.getDevice().getDevice_id());

					if (mode.toUpperCase().equals("CABINET_MDC")) {
						// Only an address with a dash after its first character sets ids. "3-7"
						// gives group 3 and cabinet 7, "3-0" sets only group 3, and "0" or "37"
						// sets neither.
						if (!"0".equals(targetChildIndex) && targetChildIndex.indexOf("-") > 0) {
							info.setCabinet_group_id(Long.parseLong(targetChildIndex.split("-")[0]));
							if (!"0".equals(targetChildIndex.split("-")[1])) {
								info.setCabinet_id(Long.parseLong(targetChildIndex.split("-")[1]));
							}
						}

						// The length check leaves a field unset when its list is shorter than the
						// address list. Long.parseLong throws NumberFormatException on a
						// non-numeric entry, and the catch blocks below do not handle that.
						if (childTypeArr != null && childTypeArr.length > i) {
							info.setCabinet_type(Long.parseLong(childTypeArr[i]));
						}
						if (ablArr != null && ablArr.length > i) {
							info.setAbl(Long.parseLong(ablArr[i]));
						}
						if (inputSourceArr != null && inputSourceArr.length > i) {
							info.setInput_source(Long.parseLong(inputSourceArr[i]));
						}
						if (gamutArr != null && gamutArr.length > i) {
							info.setGamut(Long.parseLong(gamutArr[i]));
						}
						if (backlightArr != null && backlightArr.length > i) {
							info.setBacklight(Long.parseLong(backlightArr[i]));
						}
						if (null != maxBackLight) {
							info.setMax_backlight(maxBackLight);
						} else {
							// When the device sent no max backlight, each cabinet gets 10.
							long DEFAULT_MAX_BACKLIGHT = 10;
							info.setMax_backlight(DEFAULT_MAX_BACKLIGHT);
						}

						if (osdNoVideoArr != null && osdNoVideoArr.length > i) {
							// The OSD value is kept as the raw string and is not parsed to a
							// number.
							info.setOn_screen_display(osdNoVideoArr[i]);
						}
						if (pixelRgbCcArr != null && pixelRgbCcArr.length > i) {
							info.setPixel_rgb_cc(Long.parseLong(pixelRgbCcArr[i]));
						}
						if (moduleRgbCcArr != null && moduleRgbCcArr.length > i) {
							info.setModule_rgb_cc(Long.parseLong(moduleRgbCcArr[i]));
						}
						if (edgeCorrectionArr != null && edgeCorrectionArr.length > i) {
							info.setEdge_correction(Long.parseLong(edgeCorrectionArr[i]));
						}

						LedCabinetConfManager cabinetManager = LedCabinetConfManagerImpl.getInstance();
						// Each cabinet is written as soon as it is built, so a parse error on a
						// later cabinet leaves the earlier ones already saved.
						cabinetManager.setLedCabinetConf(info);
					}
				}
			}

			// Parse external power response data
			if ("EXTERNAL_POWER".equalsIgnoreCase(mode)) {
				String externalPowerNumber = null;
				String externalPowerInfo = null;

				// These values are read without a child address. A missing value stays null and is
				// still passed on, so both may be null when saved.
				if (rs.getString(".MO.MONITORING_INFO.SBOX_CHILD.EXTERNAL_POWER_NUMBER") != null) {
					externalPowerNumber = rs.getString(".MO.MONITORING_INFO.SBOX_CHILD.EXTERNAL_POWER_NUMBER");
				}
				if (rs.getString(".MO.MONITORING_INFO.SBOX_CHILD.EXTERNAL_POWER_INFO") != null) {
					externalPowerInfo = rs.getString(".MO.MONITORING_INFO.SBOX_CHILD.EXTERNAL_POWER_INFO");
				}

				DeviceSboxConfManager sboxManager = DeviceSboxConfManagerImpl.getInstance();
				sboxManager.setExternalPower(ctxt.getDevice().getDevice_id(), externalPowerNumber, externalPowerInfo);
			}

			// "session_id" must be present in the parameters, because toString on a missing value
			// throws. An empty id skips publishing to the UI.
			String session_id = ctxt.getServiceParamMap().get("session_id").toString();
			if (!session_id.equals("")) {

				System.out.println("[Display GetResponse] DISPLAY GET Response by UI !!!");

				ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();

				// The result set is published only when something was parsed, meaning child
				// addresses came back or the mode is external power.
				if (childIndex != null && childIndex.length > 0
						|| "EXTERNAL_POWER".equalsIgnoreCase(mode)) {
					statusManager.setResultset(ctxt.getServiceParamMap().get("session_id").toString(), ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);
				}
			}
		} catch (RMQLException e) {
			// RMQL and SQL errors are only logged. The method returns null in every case.
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		}
		return null;
	}

	@Override
	protected void doPreprocess(HashMap params) {
	}

	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap params)
			throws Exception {
		// A GET request is built for this device and service.
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "GET", service_id);

		String mode = (String) params.get("led_cabinet_view_mode");
		String[] childIndex = null;

		if (params != null) {
			childIndex = (String[]) params.get("childIndex");
		}

		// This match is exact, so the mode must already be upper-case "CABINET_MDC" to request the
		// cabinet subtrees.
		if ("CABINET_MDC".toUpperCase().equals(mode)) {
			// The whole BASIC and CALIBRATION subtrees are requested for each child address, which
			// is where the per-cabinet lists in response come from.
			rmql.addMO(".MO.CABINET_CONF.BASIC", childIndex, "");
			rmql.addMO(".MO.CABINET_CONF.CALIBRATION", childIndex, "");
		} else if ("EXTERNAL_POWER".equalsIgnoreCase(mode)) {
			// A null address asks for device-level values, matching the address-less reads in
			// response.
			rmql.addMO(".MO.MONITORING_INFO.SBOX_CHILD.EXTERNAL_POWER_NUMBER", null, "");
			rmql.addMO(".MO.MONITORING_INFO.SBOX_CHILD.EXTERNAL_POWER_INFO", null, "");
		}

		return rmql;
	}

}
