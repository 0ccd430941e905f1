/*
 * Reads and changes display settings on devices by pairing request methods with result readers.
 * The request methods ("req…", "deploy…", "set…") load the device row and usually clear the stored
 * result for a session, service name and device key in ServiceStatusManager. They then pass a
 * parameter map under a service name to the WSRM service dispatcher. The reader methods later
 * fetch the ResultSet stored under the same three values and turn its MO paths into entities: get
 * answers have their reported values copied, and set answers have each path's status mapped to the
 * stored DB value or a sentinel. A reader returns null while no ResultSet is stored for its key,
 * so a request must name the same session, service and device id its reader will use. Child
 * devices such as LED cabinets are addressed through a "_" suffix on the device id or a childIndex
 * array in the request.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSboxConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSboxConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManagerImpl;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.restapi.device.model.V2DeviceExternalPowerResource;
import java.sql.SQLException;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceNetworkConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceNetworkConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceNetworkConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DBCacheUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.protocol.servicemanager.ServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceDispatcher;
import java.sql.Timestamp;
import java.text.ParseException;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManagerImpl;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.constants.DeviceMOConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLogCollectEntity;
import java.io.File;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.Iterator;

/**
 * Holds no state besides the logger, and every method gets its own manager, DAO and dispatcher
 * handles through their getInstance calls, so any instance behaves like any other. Results pass
 * through ServiceStatusManager keyed by session id, service name and device id. Each request
 * method and the reader that goes with it must therefore agree on all three values, including
 * whether the device id carries a child suffix.
 */
public class DeviceConfManagerImpl implements DeviceConfManager {
    /**
     * Logger used by every catch block; most failures here are logged and turned into a null or
     * partly filled return value rather than thrown to the caller.
     */
    private Logger logger = LoggingManagerV2.getLogger(DeviceConfManagerImpl.class);

    /**
     * Returns a new object on every call instead of a shared one; because the class keeps no
     * per-call state, callers may keep or discard the result freely.
     */
    public static DeviceConfManager getInstance() {
        return new DeviceConfManagerImpl();
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private DeviceConfManagerImpl() {
    }

    /**
     * Puts null under SET_DEVICE_DISPLAY_CONF for this session and device; every reader in this
     * class treats a null ResultSet as no answer, so a poll on that key sees nothing until a new
     * answer is stored. reqSetDisplayToDevice clears the same key before it dispatches.
     */
    @Override
    public void cleareDisplayResultSet(String deviceId, String sessionId) {
        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        statusManager.setResultset(sessionId, "SET_DEVICE_DISPLAY_CONF", deviceId, null);
    }

    /**
     * Same as the display variant but for SET_DEVICE_SYSTEM_INFO_CONF, the key
     * reqSetSystemInfoToDevice also clears before dispatching.
     */
    @Override
    public void clearSystemInfoResultSet(String deviceId, String sessionId) {
        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        statusManager.setResultset(sessionId, "SET_DEVICE_SYSTEM_INFO_CONF", deviceId, null);
    }

    /**
     * Builds one LedCabinet per child address in the stored answer. Each cabinet attribute is read
     * once, at the first child address, as a semicolon list whose i-th item belongs to the i-th
     * address. Example: addresses ["1-1","1-2"] with ABL "3;5" give cabinet 1-1 abl 3 and cabinet
     * 1-2 abl 5. The method returns null when no answer is stored, when the answer has no child
     * addresses, or when any item fails to parse as a long. The type parameter is not read.
     */
    @Override
    public List<LedCabinet> getCabinetConfResultSet(String deviceId, String sessionId, String serviceId, String type) {
        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
        if (null == rs) {
            return null;
        }
        List<LedCabinet> cabinetList = null;
        try {
            // The order of the child addresses decides which item of every semicolon list applies
            // to which cabinet, so this array drives both the list length and the pairing.
            String[] childIndex = rs.getResultAddressAll();
            if (null != childIndex && childIndex.length > 0) {
                cabinetList = new ArrayList<>();
                String[] ablArr = null;
                String[] childTypeArr = null;
                String[] inputSourceArr = null;
                String[] gamutArr = null;
                String[] backlightArr = null;
                String[] pixelRgbCcArr = null;
                String[] moduleRgbCcArr = null;
                String[] edgeCorrectionArr = null;

                // Every list is read from the first address only; values stored under the other
                // addresses are never consulted. An attribute missing from the answer leaves its
                // array null, which leaves that field unset on every cabinet.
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
                if (rs.getString(".MO.CABINET_CONF.CALIBRATION.PIXEL_RGB_CC", childIndex[0]) != null) {
                    pixelRgbCcArr = rs.getString(".MO.CABINET_CONF.CALIBRATION.PIXEL_RGB_CC", childIndex[0]).split(";");
                }
                if (rs.getString(".MO.CABINET_CONF.CALIBRATION.MODULE_RGB_CC", childIndex[0]) != null) {
                    moduleRgbCcArr = rs.getString(".MO.CABINET_CONF.CALIBRATION.MODULE_RGB_CC", childIndex[0]).split(";");
                }
                if (rs.getString(".MO.CABINET_CONF.CALIBRATION.EDGE_CORRECTION", childIndex[0]) != null) {
                    edgeCorrectionArr = rs.getString(".MO.CABINET_CONF.CALIBRATION.EDGE_CORRECTION", childIndex[0]).split(";");
                }

                // One LedCabinet per address, each tagged with the parent device id passed in, in
                // the same order as the addresses.
                for (int i = 0; i < childIndex.length; i++) {
                    String targetChildIndex = childIndex[i];
                    LedCabinet info = new LedCabinet(deviceId);
                    // Child index has the form "<groupId>-<cabinetId>"
                    if (!"0".equals(targetChildIndex) && targetChildIndex.indexOf("-") > 0) {
                        // The group id is the text before the first hyphen, and a cabinet part of
                        // "0" means the whole group, so cabinet_id stays unset. Example: "2-7"
                        // gives group 2 and cabinet 7, "2-0" gives group 2 only, and the bare
                        // address "0" sets neither.
                        info.setCabinet_group_id(Long.parseLong(targetChildIndex.split("-")[0]));
                        if (!"0".equals(targetChildIndex.split("-")[1])) {
                            info.setCabinet_id(Long.parseLong(targetChildIndex.split("-")[1]));
                        }
                    }

                    // A list shorter than the address count leaves this field unset for the
                    // remaining cabinets instead of failing; an item that is not a long throws,
                    // and the catch below discards the whole list.
                    if (null != childTypeArr && childTypeArr.length > i) {
                        info.setCabinet_type(Long.parseLong(childTypeArr[i]));
                    }
                    if (null != ablArr && ablArr.length > i) {
                        info.setAbl(Long.parseLong(ablArr[i]));
                    }
                    if (null != inputSourceArr && inputSourceArr.length > i) {
                        info.setInput_source(Long.parseLong(inputSourceArr[i]));
                    }
                    if (null != gamutArr && gamutArr.length > i) {
                        info.setGamut(Long.parseLong(gamutArr[i]));
                    }
                    if (null != backlightArr && backlightArr.length > i) {
                        info.setBacklight(Long.parseLong(backlightArr[i]));
                    }
                    if (null != pixelRgbCcArr && pixelRgbCcArr.length > i) {
                        info.setPixel_rgb_cc(Long.parseLong(pixelRgbCcArr[i]));
                    }
                    if (null != moduleRgbCcArr && moduleRgbCcArr.length > i) {
                        info.setModule_rgb_cc(Long.parseLong(moduleRgbCcArr[i]));
                    }
                    if (null != edgeCorrectionArr && edgeCorrectionArr.length > i) {
                        info.setEdge_correction(Long.parseLong(edgeCorrectionArr[i]));
                    }

                    // Cabinets are added in address order, so index i of the returned list matches
                    // childIndex[i].
                    cabinetList.add(info);
                }
            }
        } catch (Exception e) {
            // Any parse or read failure returns null rather than the cabinets built so far, so a
            // caller cannot tell a failure from a missing answer.
            logger.error("getCabinetConfResultSet Exception", e);
            cabinetList = null;
        }
        return cabinetList;
    }

    /**
     * Counts, through getCountOfValue, how many values in the stored answer are FAIL and how many
     * are SUCCESS, under the keys "FAIL" and "SUCCESS". A set answer with three accepted paths and
     * one refused path would give {SUCCESS=3, FAIL=1}. Returns null when no answer is stored; the
     * type parameter is not read.
     */
    @Override
    public Map<String, Integer> getDisplayResultSetSummary(String deviceId, String sessionId, String serviceId, String type) {
        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
        if (null == rs) {
            return null;
        }
        Map<String, Integer> ret = new HashMap<>();
        ret.put("FAIL", rs.getCountOfValue("FAIL"));
        ret.put("SUCCESS", rs.getCountOfValue("SUCCESS"));
        return ret;
    }


	// Reads device display settings from a service result set according to the requested type
	// and fills a DeviceDisplayConf, then adds playing-content details from the monitoring manager.
	@Override
	public DeviceDisplayConf getDisplayResultSet(String deviceId, String sessionId, String serviceId, String type) {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		// The service id comes from the caller, so this one reader serves whichever request
		// service stored the answer for this session and device.
		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
		DeviceDisplayConf info = null;
		try {
			if (rs != null) {
				if (info == null) {
					info = new DeviceDisplayConf();
				}
				DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance();
				// The stored display row supplies mdc_update_time, which the device answer does
				// not carry here, and its device type gates the network standby value further
				// down. tmp may be null for a device without a row, and each use checks for that
				// first.
				DeviceDisplayConf tmp = displayDao.getDeviceDisplayConf(deviceId);
				if (tmp != null && tmp.getMdc_update_time() != null) info.setMdc_update_time(tmp.getMdc_update_time());
				// The type is compared after upper-casing, so "list" and "LIST" choose the same
				// branch. A null type throws inside the try; the exception is logged and the
				// caller gets the object holding only mdc_update_time.
				if (type.toUpperCase().equals("MOBILE_MDC")) {
					// The mobile view copies basic state plus the core video and PC picture
					// values, leaving out the time, lock and diagnosis fields. Only paths present
					// in the answer are copied, and the rest stay null on the new object.
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.POWER") != null) info.setBasic_power(rs.getString(".MO.DISPLAY_CONF.BASIC.POWER"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME") != null) info.setBasic_volume(rs.getLong(".MO.DISPLAY_CONF.BASIC.VOLUME"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE") != null) info.setBasic_mute(rs.getLong(".MO.DISPLAY_CONF.BASIC.MUTE"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE") != null) info.setBasic_source(rs.getLong(".MO.DISPLAY_CONF.BASIC.SOURCE"));
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT") != null) info.setDimming_brightness_output(rs.getLong(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null) info.setBasic_panel_status(rs.getLong(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS"));
					// Picture values are read here for the mobile view only; ALL_MDC and
					// ONLY_EXT_MDC pick up the same paths in the extended block below.
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE") != null) info.setSpecialized_picture_mode(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE") != null) info.setPv_mode(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST") != null) info.setPv_contrast(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS") != null) info.setPv_brightness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS") != null) info.setPv_sharpness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR") != null) info.setPv_color(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT") != null) info.setPv_tint(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE") != null) info.setPv_colortone(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE") != null) info.setPv_color_temperature(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT") != null) info.setPpc_magic_bright(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST") != null) info.setPpc_contrast(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS") != null) info.setPpc_brightness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE") != null) info.setPpc_colortone(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE") != null) info.setPpc_color_temperature(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED") != null) info.setPpc_red(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN") != null) info.setPpc_green(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE") != null) info.setPpc_blue(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE"));
				} else if (type.toUpperCase().equals("ADVANCED_MDC")) {
					// The advanced view copies only the auto-brightness string; it also skips the
					// extended block, because that block runs only for ALL_MDC and ONLY_EXT_MDC.
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_BRIGHTNESS") != null) info.setAuto_brightness(rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_BRIGHTNESS"));
				} else if (type.toUpperCase().equals("ONLY_EXT_MDC")) {
					// only the extended settings below are read
				} else if (type.toUpperCase().equals("LIST")) {
					// The list view fills nothing unless the answer carries a volume value, so a
					// list answer without it returns an object holding only mdc_update_time.
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME") != null) {
						if (rs.getString(".MO.DISPLAY_CONF.BASIC.POWER") != null) info.setBasic_power(rs.getString(".MO.DISPLAY_CONF.BASIC.POWER"));
						if (rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME") != null) info.setBasic_volume(rs.getLong(".MO.DISPLAY_CONF.BASIC.VOLUME"));
						if (rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE") != null) info.setBasic_mute(rs.getLong(".MO.DISPLAY_CONF.BASIC.MUTE"));
						if (rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE") != null) info.setBasic_source(rs.getLong(".MO.DISPLAY_CONF.BASIC.SOURCE"));
						if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT") != null) info.setDimming_brightness_output(rs.getLong(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT"));
						if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null) info.setBasic_panel_status(rs.getLong(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS"));
						if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS") != null) info.setPpc_brightness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS"));
						// Current time prefers TIME.CURRENT_TIME and falls back to TIMER.CLOCK, so
						// a device that reports its clock only under the timer subtree still fills
						// time_current_time.
						if (rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME") != null) {
							info.setTime_current_time(rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME"));
						} else if (rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK") != null) {
							info.setTime_current_time(rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK"));
						}
						if (rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME") != null) info.setTime_on_time(rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME"));
						if (rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME") != null) info.setTime_off_time(rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME"));
						if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK") != null) info.setMnt_safety_lock(rs.getLong(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK"));
						if (rs.getString(".MO.DISPLAY_CONF.MISC.REMOCON") != null) info.setMisc_remocon(rs.getLong(".MO.DISPLAY_CONF.MISC.REMOCON"));
						if (rs.getString(".MO.DISPLAY_CONF.MISC.PANEL_LOCK") != null) info.setMisc_panel_lock(rs.getLong(".MO.DISPLAY_CONF.MISC.PANEL_LOCK"));
						if (rs.getString(".MO.DISPLAY_CONF.MISC.OSD") != null) info.setMisc_osd(rs.getLong(".MO.DISPLAY_CONF.MISC.OSD"));
						if (rs.getString(".MO.DISPLAY_CONF.MISC.ALL_LOCK") != null) info.setMisc_all_lock(rs.getLong(".MO.DISPLAY_CONF.MISC.ALL_LOCK"));
						if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null) info.setBasic_panel_status(rs.getLong(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS"));

						if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE") != null) info.setDiagnosis_alarm_temperature(rs.getLong(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE"));
						if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE") != null) info.setDiagnosis_monitor_temperature(rs.getLong(".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE"));
						if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME") != null) info.setDiagnosis_panel_on_time(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME"));
					}
				} else {
					// Any type not named above, ALL_MDC included, fills the same basic, time, lock
					// and diagnosis fields as the list view, but without first requiring a volume
					// value.
					if (info == null) {
						info = new DeviceDisplayConf();
					}
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.POWER") != null) info.setBasic_power(rs.getString(".MO.DISPLAY_CONF.BASIC.POWER"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME") != null) info.setBasic_volume(rs.getLong(".MO.DISPLAY_CONF.BASIC.VOLUME"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE") != null) info.setBasic_mute(rs.getLong(".MO.DISPLAY_CONF.BASIC.MUTE"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE") != null) info.setBasic_source(rs.getLong(".MO.DISPLAY_CONF.BASIC.SOURCE"));
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT") != null) info.setDimming_brightness_output(rs.getLong(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null) info.setBasic_panel_status(rs.getLong(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS") != null) info.setPpc_brightness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS"));
					// Same current-time fallback as the list view: TIME.CURRENT_TIME when present,
					// otherwise TIMER.CLOCK.
					if (rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME") != null) {
						info.setTime_current_time(rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME"));
					} else if (rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK") != null) {
						info.setTime_current_time(rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK"));
					}
					if (rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME") != null) info.setTime_on_time(rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME"));
					if (rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME") != null) info.setTime_off_time(rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME"));
					if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK") != null) info.setMnt_safety_lock(rs.getLong(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK"));
					if (rs.getString(".MO.DISPLAY_CONF.MISC.REMOCON") != null) info.setMisc_remocon(rs.getLong(".MO.DISPLAY_CONF.MISC.REMOCON"));
					if (rs.getString(".MO.DISPLAY_CONF.MISC.PANEL_LOCK") != null) info.setMisc_panel_lock(rs.getLong(".MO.DISPLAY_CONF.MISC.PANEL_LOCK"));
					if (rs.getString(".MO.DISPLAY_CONF.MISC.OSD") != null) info.setMisc_osd(rs.getLong(".MO.DISPLAY_CONF.MISC.OSD"));
					if (rs.getString(".MO.DISPLAY_CONF.MISC.ALL_LOCK") != null) info.setMisc_all_lock(rs.getLong(".MO.DISPLAY_CONF.MISC.ALL_LOCK"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null) info.setBasic_panel_status(rs.getLong(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS"));

					if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE") != null) info.setDiagnosis_alarm_temperature(rs.getLong(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE"));
					if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE") != null) info.setDiagnosis_monitor_temperature(rs.getLong(".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE"));
					if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME") != null) info.setDiagnosis_panel_on_time(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME"));
				}

				// Extended fields are read for ALL_MDC, which reaches this point after the basic
				// block, and for ONLY_EXT_MDC, which skipped every basic field; all other types
				// stop after their own branch.
				if (type.toUpperCase().equals("ALL_MDC") || type.toUpperCase().equals("ONLY_EXT_MDC")) {
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL") != null) info.setBasic_direct_channel(rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE") != null) info.setSpecialized_picture_mode(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE") != null) info.setPv_mode(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST") != null) info.setPv_contrast(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS") != null) info.setPv_brightness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS") != null) info.setPv_sharpness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR") != null) info.setPv_color(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT") != null) info.setPv_tint(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE") != null) info.setPv_colortone(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE") != null) info.setPv_color_temperature(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE") != null) info.setPv_size(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR") != null) info.setPv_digitalnr(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE") != null) info.setPv_filmmode(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE"));
					// Copied without a presence check, so this field takes whatever getString
					// yields for the path even when the answer lacks it, instead of being left
					// untouched.
					info.setPv_video_picture_position_size(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL") != null) info.setPv_hdmi_black_level(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL"));
					
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT") != null) info.setPpc_magic_bright(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST") != null) info.setPpc_contrast(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS") != null) info.setPpc_brightness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE") != null) info.setPpc_colortone(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE") != null) info.setPpc_color_temperature(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED") != null) info.setPpc_red(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN") != null) info.setPpc_green(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE") != null) info.setPpc_blue(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE") != null) info.setPpc_size(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA") != null) info.setPpc_gamma(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL") != null) info.setPpc_hdmi_black_level(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL"));

					// Sound values are read only in the extended block, so they stay null for the
					// mobile, list and advanced views.
					if (rs.getString(".MO.DISPLAY_CONF.SOUND.MODE") != null) info.setSound_mode(rs.getLong(".MO.DISPLAY_CONF.SOUND.MODE"));
					if (rs.getString(".MO.DISPLAY_CONF.SOUND.BASS") != null) info.setSound_bass(rs.getLong(".MO.DISPLAY_CONF.SOUND.BASS"));
					if (rs.getString(".MO.DISPLAY_CONF.SOUND.TREBLE") != null) info.setSound_treble(rs.getLong(".MO.DISPLAY_CONF.SOUND.TREBLE"));
					if (rs.getString(".MO.DISPLAY_CONF.SOUND.BALANCE") != null) info.setSound_balance(rs.getLong(".MO.DISPLAY_CONF.SOUND.BALANCE"));
					if (rs.getString(".MO.DISPLAY_CONF.SOUND.SRS") != null) info.setSound_srs(rs.getLong(".MO.DISPLAY_CONF.SOUND.SRS"));
					if (rs.getString(".MO.DISPLAY_CONF.SOUND.SOUND_EFFECT") != null) info.setSound_effect(rs.getLong(".MO.DISPLAY_CONF.SOUND.SOUND_EFFECT"));

					// Signal balance state, RGB gains and offsets, overall gain and sharpness are
					// all read as longs.
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE") != null) info.setSb_status(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN") != null) info.setSb_rgain(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN") != null) info.setSb_ggain(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN") != null) info.setSb_bgain(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET") != null) info.setSb_r_offset(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET") != null) info.setSb_g_offset(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET") != null) info.setSb_b_offset(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN") != null) info.setSb_gain(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS") != null) info.setSb_sharp(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS"));

					// Automatic maintenance, safety screen timer and pixel shift are kept as text;
					// manual maintenance and safety screen run are read as longs.
					if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.AUTO") != null) info.setMnt_auto(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.AUTO"));
					if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL") != null) info.setMnt_manual(rs.getLong(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL"));
					if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER") != null) info.setMnt_safety_screen_timer(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER"));
					if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN") != null) info.setMnt_safety_screen_run(rs.getLong(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN"));
					if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT") != null) info.setMnt_pixel_shift(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT"));

					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE") != null) info.setAdvanced_osd_display_type(rs.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE"));
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL") != null) info.setAdvanced_fan_control(rs.getLong(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL"));
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED") != null) info.setAdvanced_fan_speed(rs.getLong(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED"));
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER") != null) info.setAdvanced_auto_power(rs.getLong(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER"));
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.STAND_BY") != null) info.setAdvanced_stand_by(rs.getLong(".MO.DISPLAY_CONF.ADVANCED.STAND_BY"));
					// Network standby is taken only when the stored row exists, has a device type,
					// and that type is not iPLAYER in any letter case; otherwise the field stays
					// unset even if the answer reports it.
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY") != null && tmp != null && tmp.getDevice_type() != null && !tmp.getDevice_type().equalsIgnoreCase("iPLAYER")) info.setNetwork_standby_mode(rs.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY"));
				}
			}
		
			// Runs only when info carries a device model name. It then pushes the input source,
			// direct channel and panel status onto the monitoring manager's current playing entity
			// for this device, creating an empty entity when none exists.
			if (info != null && info.getDevice_model_name() != null) {
				MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
				CurrentPlayingEntity playingEntity = motMgr.getPlayingContent(deviceId);
				if (playingEntity == null) {
					playingEntity = new CurrentPlayingEntity();
				}
				// The long values are narrowed with intValue; the direct channel is copied only
				// when it is non-empty, so an empty report does not replace the one already held.
				if (info.getBasic_source() != null) playingEntity.setInputSource(info.getBasic_source().intValue());
				if (info.getBasic_direct_channel() != null && info.getBasic_direct_channel().length() > 0) playingEntity.setDirectChannel(info.getBasic_direct_channel());
				if (info.getBasic_panel_status() != null) playingEntity.setPanelStatus(info.getBasic_panel_status().intValue());
			}
			
		} catch (Exception e) {
			// Exceptions are logged and whatever info holds so far is returned, so a partly filled
			// object can come back after a read failure part way through.
			logger.error("",e);
		}
		return info;
	}

    /**
     * Returns a map holding only the SWITCH_DEV_TYPE value, keyed by its full MO path. An answer
     * without that path gives an empty map, and no stored answer gives null.
     */
    @Override
    public Map<String, String> getConnStatusResult(String deviceId, String sessionId, String serviceId) {
        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
 
        Map<String, String> ret = null;

        try {
            if (rs != null) {
                ret = new HashMap<String, String>();
                // Read twice, once for the check and once for the value; the map key is the path
                // string itself, not a short name.
                if (rs.getString(".MO.DEVICE_CONF.PROCESS.SWITCH_DEV_TYPE") != null) {
                    ret.put(".MO.DEVICE_CONF.PROCESS.SWITCH_DEV_TYPE", rs.getString(".MO.DEVICE_CONF.PROCESS.SWITCH_DEV_TYPE"));
                }
            }
        } catch (Exception e) {
            logger.error("", e);
        }
        return ret;
    }

    /**
     * Stores the external power count and description from the answer through the S-Box
     * configuration manager, then returns that manager's view of the stored data. Both paths must
     * be present; if either is missing, nothing is written and null is returned. The type
     * parameter is not read.
     */
    @Override
    public V2DeviceExternalPowerResource getExternalPowerConfResultSet(String deviceId, String sessionId, String serviceId, String type) {
        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
        V2DeviceExternalPowerResource v2DeviceExternalPowerResource = null;

        if (rs != null) {
            try {
                String externalPowerNumber = null;
                String externalPowerInfo = null;

                if (rs.getString(".MO.MONITORING_INFO.SBOX_CHILD.EXTERNAL_POWER_NUMBER") != null) {
                    externalPowerNumber = rs.getString(".MO.MONITORING_INFO.SBOX_CHILD.EXTERNAL_POWER_NUMBER");
                }

                if (rs.getString(".MO.MONITORING_INFO.SBOX_CHILD.EXTERNAL_POWER_INFO") != null) {
                    externalPowerInfo = rs.getString(".MO.MONITORING_INFO.SBOX_CHILD.EXTERNAL_POWER_INFO");
                }

                // Both values are required together, so a count without a description, or the
                // reverse, changes nothing in storage.
                if ( (null != externalPowerNumber) && (null != externalPowerInfo) ) {
                    DeviceSboxConfManager sboxManager = DeviceSboxConfManagerImpl.getInstance();
                    // The write happens before the read-back, so the returned resource reflects
                    // the values just stored rather than the raw answer strings.
                    sboxManager.setExternalPower(deviceId, externalPowerNumber, externalPowerInfo);

                    v2DeviceExternalPowerResource = sboxManager.getExternalPower(deviceId);
                }
            } catch (Exception e) {
                // Any failure during the write or read-back is logged and the method returns null.
                logger.error(e);
            }
        }
        return v2DeviceExternalPowerResource;
    }

    /**
     * Copies the lock-related values in the answer into a new DeviceSecurityConf, taking
     * mdc_update_time from the stored security row when one exists. Paths missing from the answer
     * leave their fields null. Returns null only when no answer is stored; after an exception the
     * partly filled object is returned.
     */
    @Override
    public DeviceSecurityConf getSecurityResultSet(String deviceId, String sessionId, String serviceId, String type) {
        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
        DeviceSecurityConf info = null;

        try {
            if (rs != null) {
                if (info == null) {
                    info = new DeviceSecurityConf();
                }

                DeviceSecurityConfManager securityDao = DeviceSecurityConfManagerImpl.getInstance();
                // The stored row is used only for its update time; none of its lock values are
                // copied.
                DeviceSecurityConf tmp = securityDao.getDeviceSecurityConf(deviceId);

                if (tmp != null && tmp.getMdc_update_time() != null) {
                    info.setMdc_update_time(tmp.getMdc_update_time());
                }

                // Each lock is copied only when its path is present, so the caller can tell an
                // unreported lock (null) from a reported one.
                if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK") != null) {

                    info.setMnt_safety_lock(rs.getLong(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK"));
                }
                if (rs.getString(".MO.DISPLAY_CONF.MISC.REMOCON") != null) {
                    info.setMisc_remocon(rs.getLong(".MO.DISPLAY_CONF.MISC.REMOCON"));
                }
                if (rs.getString(".MO.DISPLAY_CONF.MISC.PANEL_LOCK") != null) {
                    info.setMisc_panel_lock(rs.getLong(".MO.DISPLAY_CONF.MISC.PANEL_LOCK"));
                }
                if (rs.getString(".MO.DISPLAY_CONF.MISC.ALL_LOCK") != null) {
                    info.setMisc_all_lock(rs.getLong(".MO.DISPLAY_CONF.MISC.ALL_LOCK"));
                }
                if (rs.getString(".MO.DISPLAY_CONF.MISC.BLOCK_USB_PORT") != null) {
                    info.setMisc_block_usb_port(rs.getLong(".MO.DISPLAY_CONF.MISC.BLOCK_USB_PORT"));
                }
                if (rs.getString(".MO.DISPLAY_CONF.MISC.BLOCK_NETWORK_CONNECTION") != null) {
                    info.setMisc_block_network_connection(rs.getLong(".MO.DISPLAY_CONF.MISC.BLOCK_NETWORK_CONNECTION"));
                }
                if (rs.getString(".MO.DISPLAY_CONF.MISC.SERVER_NETWORK_SETTING_LOCK") != null) {
                    info.setMisc_server_network_setting(rs.getLong(".MO.DISPLAY_CONF.MISC.SERVER_NETWORK_SETTING_LOCK"));
                }
                if (rs.getString(".MO.DISPLAY_CONF.MISC.WHITE_LIST") != null) {
                    // The white list and source lock stay as text; every other lock is read as a
                    // long.
                    info.setMisc_white_list(rs.getString(".MO.DISPLAY_CONF.MISC.WHITE_LIST"));
                }
                if (rs.getString(".MO.DISPLAY_CONF.SECURITY.BLUETOOTH_LOCK") != null) {
                    info.setBluetooth_lock(rs.getLong(".MO.DISPLAY_CONF.SECURITY.BLUETOOTH_LOCK"));
                }
                if (rs.getString(".MO.DISPLAY_CONF.SECURITY.WIFI_LOCK") != null) {
                    info.setWifi_lock(rs.getLong(".MO.DISPLAY_CONF.SECURITY.WIFI_LOCK"));
                }
                if (rs.getString(".MO.DISPLAY_CONF.SECURITY.SOURCE_LOCK") != null) {
                    info.setSource_lock(rs.getString(".MO.DISPLAY_CONF.SECURITY.SOURCE_LOCK"));
                }
                if (rs.getString(".MO.DISPLAY_CONF.SECURITY.SCREEN_MONITORING_LOCK") != null) {
                    info.setScreen_monitoring_lock(rs.getLong(".MO.DISPLAY_CONF.SECURITY.SCREEN_MONITORING_LOCK"));
                }
            }

        } catch (Exception e) {
            // Read failures are logged, and the object built so far is still returned below.
            logger.error("", e);
        }

        return info;
    }

    /**
     * Handles the answer to a display set request, where each MO path holds a status rather than a
     * value. SUCCESS copies the stored display row's value for that field; any other status writes
     * a sentinel, 100 for numbers and an empty string for text. Paths absent from the answer leave
     * their fields null. RMQLException is logged and the partly filled object is returned; the
     * declared SQLException from the row lookup propagates.
     */
    @Override
    public DeviceDisplayConf getSettingResultByDisplay(String deviceId, String sessionId, String serviceId) throws SQLException {

        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
        DeviceDisplayConf info = null;

        // The DAO handle is created before the answer check, but the row is read only when an
        // answer exists.
        DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance();
        
        try {
            if (rs != null) {
                // The stored row is read once, before the status checks, and is dereferenced only
                // when a path reports SUCCESS.
                DeviceDisplayConf display = displayDao.getDeviceDisplayConf(deviceId);

                info = new DeviceDisplayConf();

                if (rs.getString(".MO.DISPLAY_CONF.BASIC.POWER") != null) {
                    // Example: POWER "SUCCESS" copies display.getBasic_power(), while POWER "FAIL"
                    // sets "", so the caller can tell a refused change ("") from a path the answer
                    // did not mention (null).
                    if (rs.getString(".MO.DISPLAY_CONF.BASIC.POWER").equals("SUCCESS")) {
                        info.setBasic_power(display.getBasic_power());
                    } else {
                        info.setBasic_power("");
                    }
                }
                if (rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL").equals("SUCCESS")) {
                        info.setBasic_direct_channel(display.getBasic_direct_channel());
                    } else {
                        info.setBasic_direct_channel("");
                    }
                }
                if (rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME").equals("SUCCESS")) {
                        info.setBasic_volume(display.getBasic_volume());
                    } else {
                        // 100 marks a failed numeric setting in this method; volume, mute, source,
                        // panel status, brightness, locks and temperatures all use it.
                        info.setBasic_volume((long) 100);
                    }
                }
                if (rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE").equals("SUCCESS")) {
                        info.setBasic_mute(display.getBasic_mute());
                    } else {
                        info.setBasic_mute((long) 100);
                    }
                }
                if (rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE").equals("SUCCESS")) {
                        info.setBasic_source(display.getBasic_source());
                    } else {
                        info.setBasic_source((long) 100);
                    }
                }
                // Dimming output has no failure sentinel: a status other than SUCCESS leaves it
                // null, exactly as if the path were absent.
                if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT").equals("SUCCESS")) {
                        info.setDimming_brightness_output(display.getDimming_brightness_output());
                    }
                }
                if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS").equals("SUCCESS")) {
                        info.setBasic_panel_status(display.getBasic_panel_status());
                    } else {
                        info.setBasic_panel_status((long) 100);
                    }
                }

                if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS").equals("SUCCESS")) {
                        info.setPpc_brightness(display.getPpc_brightness());
                    } else {
                        info.setPpc_brightness((long) 100);
                    }
                } 

                // On and off times are text, so a failure is marked with an empty string rather
                // than 100.
                if (rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME").equals("SUCCESS")) {
                        info.setTime_on_time(display.getTime_on_time());
                    } else {
                        info.setTime_on_time("");
                    }
                }

                if (rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME").equals("SUCCESS")) {
                        info.setTime_off_time(display.getTime_off_time());
                    } else {
                        info.setTime_off_time("");
                    }
                }

                if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK").equals("SUCCESS")) {
                        info.setMnt_safety_lock(display.getMnt_safety_lock());
                    } else {
                        info.setMnt_safety_lock((long) 100);
                    }
                }
                if (rs.getString(".MO.DISPLAY_CONF.MISC.REMOCON") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.MISC.REMOCON").equals("SUCCESS")) {
                        info.setMisc_remocon(display.getMisc_remocon());
                    } else {
                        info.setMisc_remocon((long) 100);
                    }
                }
                if (rs.getString(".MO.DISPLAY_CONF.MISC.PANEL_LOCK") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.MISC.PANEL_LOCK").equals("SUCCESS")) {
                        info.setMisc_panel_lock(display.getMisc_panel_lock());
                    } else {
                        info.setMisc_panel_lock((long) 100);
                    }
                }
                if (rs.getString(".MO.DISPLAY_CONF.MISC.OSD") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.MISC.OSD").equals("SUCCESS")) {
                        info.setMisc_osd(display.getMisc_osd());
                    } else {
                        info.setMisc_osd((long) 100);
                    }
                }
                if (rs.getString(".MO.DISPLAY_CONF.MISC.ALL_LOCK") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.MISC.ALL_LOCK").equals("SUCCESS")) {
                        info.setMisc_all_lock(display.getMisc_all_lock());
                    } else {
                        info.setMisc_all_lock((long) 100);
                    }
                }

                if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS").equals("SUCCESS")) {
                        info.setBasic_panel_status(display.getBasic_panel_status());
                    } else {
                        info.setBasic_panel_status((long) 100);
                    }
                }

                // Diagnosis values follow the same rule: temperatures use 100 on failure, and
                // panel-on time, which is text, uses an empty string.
                if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE").equals("SUCCESS")) {
                        info.setDiagnosis_alarm_temperature(display.getDiagnosis_alarm_temperature());
                    } else {
                        info.setDiagnosis_alarm_temperature((long) 100);
                    }
                }
                if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE").equals("SUCCESS")) {
                        info.setDiagnosis_monitor_temperature(display.getDiagnosis_monitor_temperature());
                    } else {
                        info.setDiagnosis_monitor_temperature((long) 100);
                    }
                }
                if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME").equals("SUCCESS")) {
                        info.setDiagnosis_panel_on_time(display.getDiagnosis_panel_on_time());
                    } else {
                        info.setDiagnosis_panel_on_time("");
                    }
                }
            }

        } catch (RMQLException e) {
            // Only RMQLException is caught here; a SQLException from the row lookup leaves through
            // the throws clause and no partial object is returned.
            logger.error("", e);
        }

        return info;
    }

	// Reads the display settings result for a device session and copies each reported
	// setting into a new DeviceDisplayConf, using stored values where the result says SUCCESS.
	@Override
	public DeviceDisplayConf getSettingResultByDisplayAll(String deviceId, String sessionId, String serviceId) throws SQLException {

		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		// With no stored answer the method returns null and the stored display row is never
		// queried.
		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
		DeviceDisplayConf info = null;
		DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance();
		
		try{
			if (rs != null) {
				// 저장된 값
				DeviceDisplayConf display = displayDao.getDeviceDisplayConf(deviceId);
				
				// Fields stay null unless their path is in the answer, so the object lists only
				// the settings the request covered.
				info = new DeviceDisplayConf();
				
				// 기본 전원
				if(rs.getString(".MO.DISPLAY_CONF.BASIC.POWER") != null){
					// Basic fields, from power through panel-on time, use the same sentinels as
					// getSettingResultByDisplay: an empty string for text and 100 for numbers.
					if(rs.getString(".MO.DISPLAY_CONF.BASIC.POWER").equals("SUCCESS")){
						info.setBasic_power(display.getBasic_power());
					} else {
						info.setBasic_power("");
					}
				}
				
				// 기본 볼륨
				if(rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME") != null){
					// 100L here is the numeric failure marker for the basic settings, the same
					// value getSettingResultByDisplay writes.
					if(rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME").equals("SUCCESS")){
						info.setBasic_volume(display.getBasic_volume());
					} else {
						info.setBasic_volume(100L);
					}
				}
				
				// 기본 뮤트
				if(rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE").equals("SUCCESS")){
						info.setBasic_mute(display.getBasic_mute());
					} else {
						info.setBasic_mute(100L);
					}
				}
				
				// 기본 소스
				if(rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE").equals("SUCCESS")){
						info.setBasic_source(display.getBasic_source());
					} else {
						info.setBasic_source(100L);
					}
				}
				
				// 고급 디밍모드
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT").equals("SUCCESS")){
						info.setDimming_brightness_output(display.getDimming_brightness_output());
					}
				}
				
				// 기본 전원 상태
				if(rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS").equals("SUCCESS")){
						info.setBasic_panel_status(display.getBasic_panel_status());
					} else {
						info.setBasic_panel_status(100L);
					}
				}
				
				// PC 모드 밝기
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS").equals("SUCCESS")){
						info.setPpc_brightness(display.getPpc_brightness());
					} else {
						info.setPpc_brightness(100L);
					}
				}
				
				// 켜지는 시간 설정
				if(rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME") != null){
					if(rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME").equals("SUCCESS")){
						info.setTime_on_time(display.getTime_on_time());
					} else {
						info.setTime_on_time("");
					}
				}
				
				// 꺼지는 시간 설정
				if(rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME") != null){
					if(rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME").equals("SUCCESS")){
						info.setTime_off_time(display.getTime_off_time());
					} else {
						info.setTime_off_time("");
					}
				}
				
				// 안전 잠금
				if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK").equals("SUCCESS")){
						info.setMnt_safety_lock(display.getMnt_safety_lock());
					} else {
						info.setMnt_safety_lock(100L);
					}
				}
				
				// 리모컨
				if(rs.getString(".MO.DISPLAY_CONF.MISC.REMOCON") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MISC.REMOCON").equals("SUCCESS")){
						info.setMisc_remocon(display.getMisc_remocon());
					} else {
						info.setMisc_remocon(100L);
					}
				}
				
				// 패널 잠금
				if(rs.getString(".MO.DISPLAY_CONF.MISC.PANEL_LOCK") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MISC.PANEL_LOCK").equals("SUCCESS")){
						info.setMisc_panel_lock(display.getMisc_panel_lock());
					} else {
						info.setMisc_panel_lock(100L);
					}
				}
				
				// OSD
				if(rs.getString(".MO.DISPLAY_CONF.MISC.OSD") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MISC.OSD").equals("SUCCESS")){
						info.setMisc_osd(display.getMisc_osd());
					} else {
						info.setMisc_osd(100L);
					}
				}
				
				// 버튼 전체 잠금
				if(rs.getString(".MO.DISPLAY_CONF.MISC.ALL_LOCK") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MISC.ALL_LOCK").equals("SUCCESS")){
						info.setMisc_all_lock(display.getMisc_all_lock());
					} else {
						info.setMisc_all_lock(100L);
					}
				}
				
				// 패널 온오프 체크
				if(rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS").equals("SUCCESS")){
						info.setBasic_panel_status(display.getBasic_panel_status());
					} else {
						info.setBasic_panel_status(100L);
					}
				}
				
				// 온도 알람
				if(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE").equals("SUCCESS")){
						info.setDiagnosis_alarm_temperature(display.getDiagnosis_alarm_temperature());
					} else {
						info.setDiagnosis_alarm_temperature(100L);
					}
				}
				
				// 모니터 온도
				if(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE").equals("SUCCESS")){
						info.setDiagnosis_monitor_temperature(display.getDiagnosis_monitor_temperature());
					} else {
						info.setDiagnosis_monitor_temperature(100L);
					}
				}
				
				// Panel On Time
				if(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME") != null){
					if(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME").equals("SUCCESS")){
						info.setDiagnosis_panel_on_time(display.getDiagnosis_panel_on_time());
					} else {
						info.setDiagnosis_panel_on_time("");
					}
				}
				
				// Direct Channel
				if(rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL") != null){
					if(rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL").equals("SUCCESS")){
						info.setBasic_direct_channel(display.getBasic_direct_channel());
					} else {
						info.setBasic_direct_channel("");
					}
				}
				
				// 영상 모드
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE").equals("SUCCESS")){
						info.setSpecialized_picture_mode(display.getSpecialized_picture_mode());
					} else {
						// Specialized picture mode fails to -1, while the other extended numeric
						// fields fail to 99, so the failure value depends on the field and
						// consumers must check the right one.
						info.setSpecialized_picture_mode(-1L);
					}
				}
				
				// PV MODE
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE") != null){
					// From here on, picture, sound, signal balance, maintenance and advanced
					// numeric fields use 99 to mark a failed change.
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE").equals("SUCCESS")){
						info.setPv_mode(display.getPv_mode());
					} else {
						info.setPv_mode(99L);
					}
				}
				
				// Contrast
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST").equals("SUCCESS")){
						info.setPv_contrast(display.getPv_contrast());
					} else {
						info.setPv_contrast(99L);
					}
				}
				
				// Brightness
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS").equals("SUCCESS")){
						info.setPv_brightness(display.getPv_brightness());
					} else {
						info.setPv_brightness(99L);
					}
				}
				
				// Sharpness
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS").equals("SUCCESS")){
						info.setPv_sharpness(display.getPv_sharpness());
					} else {
						info.setPv_sharpness(99L);
					}
				}
				
				// Color
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR").equals("SUCCESS")){
						info.setPv_color(display.getPv_color());
					} else {
						info.setPv_color(99L);
					}
				}
				
				// Tint
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT").equals("SUCCESS")){
						info.setPv_tint(display.getPv_tint());
					} else {
						info.setPv_tint(99L);
					}
				}
				
				// ColorTone
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE").equals("SUCCESS")){
						info.setPv_colortone(display.getPv_colortone());
					} else {
						info.setPv_colortone(99L);
					}
				}
				
				// ColorTemperature
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE").equals("SUCCESS")){
						info.setPv_color_temperature(display.getPv_color_temperature());
					} else {
						info.setPv_color_temperature(99L);
					}
				}
				
				// Size
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE").equals("SUCCESS")){
						info.setPv_size(display.getPv_size());
					} else {
						info.setPv_size(99L);
					}
				}
				
				// Digital NR
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR").equals("SUCCESS")){
						info.setPv_digitalnr(display.getPv_digitalnr());
					} else {
						info.setPv_digitalnr(99L);
					}
				}
				
				// Film Mode
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE").equals("SUCCESS")){
						info.setPv_filmmode(display.getPv_filmmode());
					} else {
						info.setPv_filmmode(99L);
					}
				}
				
				// Video Position and Size
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE") != null){
					// Video position and size is text, so its failure marker is an empty string
					// rather than 99.
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE").equals("SUCCESS")){
						info.setPv_video_picture_position_size(display.getPv_video_picture_position_size());
					} else {
						info.setPv_video_picture_position_size("");
					}
				}
				
				// HDMI BLACK LEVEL
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL").equals("SUCCESS")){
						info.setPv_hdmi_black_level(display.getPv_hdmi_black_level());
					} else {
						info.setPv_hdmi_black_level(99L);
					}
				}
				
				// MagicBright
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT").equals("SUCCESS")){
						info.setPpc_magic_bright(display.getPpc_magic_bright());
					} else {
						info.setPpc_magic_bright(99L);
					}
				}
				
				// RGB Contrast
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST").equals("SUCCESS")){
						info.setPpc_contrast(display.getPpc_contrast());
					} else {
						info.setPpc_contrast(99L);
					}
				}
				
				// RGB Brightness
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS").equals("SUCCESS")){
						info.setPpc_brightness(display.getPpc_brightness());
					} else {
						info.setPpc_brightness(99L);
					}
				}
				
				// Color Tone
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE").equals("SUCCESS")){
						info.setPpc_colortone(display.getPpc_colortone());
					} else {
						info.setPpc_colortone(99L);
					}
				}
				
				// Color Temperature
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE").equals("SUCCESS")){
						info.setPpc_color_temperature(display.getPpc_color_temperature());
					} else {
						info.setPpc_color_temperature(99L);
					}
				}
				
				// Red
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED").equals("SUCCESS")){
						info.setPpc_red(display.getPpc_red());
					} else {
						info.setPpc_red(99L);
					}
				}
				
				// Green
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN").equals("SUCCESS")){
						info.setPpc_green(display.getPpc_green());
					} else {
						info.setPpc_green(99L);
					}
				}
				
				// Blue
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE").equals("SUCCESS")){
						info.setPpc_blue(display.getPpc_blue());
					} else {
						info.setPpc_blue(99L);
					}
				}
				
				// Size
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE").equals("SUCCESS")){
						info.setPpc_size(display.getPpc_size());
					} else {
						info.setPpc_size(99L);
					}
				}
				
				// Gamma
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA").equals("SUCCESS")){
						info.setPpc_gamma(display.getPpc_gamma());
					} else {
						info.setPpc_gamma(99L);
					}
				}
				
				// HDMI BLACK LEVEL
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL").equals("SUCCESS")){
						info.setPpc_hdmi_black_level(display.getPpc_hdmi_black_level());
					} else {
						info.setPpc_hdmi_black_level(99L);
					}
				}
				
				// 사운드 모드
				if(rs.getString(".MO.DISPLAY_CONF.SOUND.MODE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SOUND.MODE").equals("SUCCESS")){
						info.setSound_mode(display.getSound_mode());
					} else {
						info.setSound_mode(99L);
					}
				}
				
				// 베이스
				if(rs.getString(".MO.DISPLAY_CONF.SOUND.BASS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SOUND.BASS").equals("SUCCESS")){
						info.setSound_bass(display.getSound_bass());
					} else {
						info.setSound_bass(99L);
					}
				}
				
				// 트레블
				if(rs.getString(".MO.DISPLAY_CONF.SOUND.TREBLE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SOUND.TREBLE").equals("SUCCESS")){
						info.setSound_treble(display.getSound_treble());
					} else {
						info.setSound_treble(99L);
					}
				}
				
				// 밸런스
				if(rs.getString(".MO.DISPLAY_CONF.SOUND.BALANCE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SOUND.BALANCE").equals("SUCCESS")){
						info.setSound_balance(display.getSound_balance());
					} else {
						info.setSound_balance(99L);
					}
				}
				
				// SRS
				if(rs.getString(".MO.DISPLAY_CONF.SOUND.SRS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SOUND.SRS").equals("SUCCESS")){
						info.setSound_srs(display.getSound_srs());
					} else {
						info.setSound_srs(99L);
					}
				}
				
				// S/B 상태
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE").equals("SUCCESS")){
						info.setSb_status(display.getSb_status());
					} else {
						info.setSb_status(99L);
					}
				}
				
				// Gain
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN").equals("SUCCESS")){
						info.setSb_gain(display.getSb_gain());
					} else {
						info.setSb_gain(99L);
					}
				}
				
				// Sharpness
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS").equals("SUCCESS")){
						info.setSb_sharp(display.getSb_sharp());
					} else {
						info.setSb_sharp(99L);
					}
				}
				
				// R (Gain)
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN").equals("SUCCESS")){
						info.setSb_rgain(display.getSb_rgain());
					} else {
						info.setSb_rgain(99L);
					}
				}
				
				// G (Gain)
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN").equals("SUCCESS")){
						info.setSb_ggain(display.getSb_ggain());
					} else {
						info.setSb_ggain(99L);
					}
				}
				
				// B (Gain)
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN").equals("SUCCESS")){
						info.setSb_bgain(display.getSb_bgain());
					} else {
						info.setSb_bgain(99L);
					}
				}
				
				// R (Offset)
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET").equals("SUCCESS")){
						info.setSb_r_offset(display.getSb_r_offset());
					} else {
						info.setSb_r_offset(99L);
					}
				}
				
				// G (Offset)
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET").equals("SUCCESS")){
						info.setSb_g_offset(display.getSb_g_offset());
					} else {
						info.setSb_g_offset(99L);
					}
				}
				
				// B (Offset)
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET").equals("SUCCESS")){
						info.setSb_b_offset(display.getSb_b_offset());
					} else {
						info.setSb_b_offset(99L);
					}
				}
				
				// 자동 유지보수
				if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.AUTO") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.AUTO").equals("SUCCESS")){
						info.setMnt_auto(display.getMnt_auto());
					} else {
						info.setMnt_auto("");
					}
				}
				
				// 수동 유지보수
				if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL").equals("SUCCESS")){
						info.setMnt_manual(display.getMnt_manual());
					} else {
						info.setMnt_manual(99L);
					}
				}
				
				// Safety Screen 타이머
				if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER").equals("SUCCESS")){
						info.setMnt_safety_screen_timer(display.getMnt_safety_screen_timer());
					} else {
						info.setMnt_safety_screen_timer("");
					}
				}
				
				// Safety Screen 실행 설정
				if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN").equals("SUCCESS")){
						info.setMnt_safety_screen_run(display.getMnt_safety_screen_run());
					} else {
						info.setMnt_safety_screen_run(99L);
					}
				}
				
				// Pixel Shift
				if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT").equals("SUCCESS")){
						info.setMnt_pixel_shift(display.getMnt_pixel_shift());
					} else {
						info.setMnt_pixel_shift("");
					}
				}
				
				// RJ45 Setting 화면 Update
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH").equals("SUCCESS")){
						// RJ45 refresh, reset and user auto color are evaluated only in this
						// method and the Ext variant, not in getSettingResultByDisplay.
						info.setAdvanced_rj45_setting_refresh(display.getAdvanced_rj45_setting_refresh());
					} else {
						info.setAdvanced_rj45_setting_refresh(99L);
					}
				}
				
				// 온스크린디스플레이 설정
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE").equals("SUCCESS")){
						info.setAdvanced_osd_display_type(display.getAdvanced_osd_display_type());
					} else {
						info.setAdvanced_osd_display_type("");
					}
				}
				
				// 팬 제어
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL").equals("SUCCESS")){
						info.setAdvanced_fan_control(display.getAdvanced_fan_control());
					} else {
						info.setAdvanced_fan_control(99L);
					}
				}
				
				// 팬 속도
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED").equals("SUCCESS")){
						// A successful fan speed also forces fan_control to 0. This block runs
						// after the FAN_CONTROL block, so it overrides that result: FAN_CONTROL
						// "SUCCESS" with stored value 1 followed by FAN_SPEED "SUCCESS" leaves
						// fan_control at 0.
						info.setAdvanced_fan_control(0L);
						info.setAdvanced_fan_speed(display.getAdvanced_fan_speed());
					} else {
						info.setAdvanced_fan_speed(99L);
					}
				}
				
				// 리셋
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.RESET") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.RESET").equals("SUCCESS")){
						info.setAdvanced_reset(display.getAdvanced_reset());
					} else {
						info.setAdvanced_reset(99L);
					}
				}
				// 자동 전원
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER") != null){
					// Auto power, user auto color and standby follow the same rule: the stored
					// value on SUCCESS, otherwise 99.
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER").equals("SUCCESS")){
						info.setAdvanced_auto_power(display.getAdvanced_auto_power());
					} else {
						info.setAdvanced_auto_power(99L);
					}
				}
				// User 자동색상
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.USER_AUTO_COLOR") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.USER_AUTO_COLOR").equals("SUCCESS")){
						info.setAdvanced_user_auto_color(display.getAdvanced_user_auto_color());
					} else {
						info.setAdvanced_user_auto_color(99L);
					}
				}
				// 대기 상태
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.STAND_BY") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.STAND_BY").equals("SUCCESS")){
						info.setAdvanced_stand_by(display.getAdvanced_stand_by());
					} else {
						info.setAdvanced_stand_by(99L);
					}
				}
				
				// 네트워크 대기 상태
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY") != null){
					// Network standby is text, but its failure marker is "F", not the empty string
					// used for the other text fields.
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY").equals("SUCCESS")){
						info.setNetwork_standby_mode(display.getNetwork_standby_mode());
					} else {
						info.setNetwork_standby_mode("F");
					}
				}
			}
		}catch(RMQLException e){
			// Only RMQLException is caught; a SQLException from the stored row lookup leaves
			// through the method's throws clause.
			logger.error("", e);
		}
		
		// Null means no answer was stored for this session, service and device; otherwise the
		// object holds one field per reported path.
		return info;
	}
	
	/**
	 * Reads a device's service result and copies each reported display setting
	 * into a new settings object, using a default value where the result
	 * reports a failure.
	 */
	@Override
	public DeviceDisplayConf getSettingResultByDisplayExt(String deviceId, String sessionId, String serviceId) {
		ServiceStatusManager smanager = ServiceStatusManagerImpl.getInstance();
		// The answer is read under the caller's service id; a null answer skips the stored row
		// lookup and returns null.
		ResultSet result = smanager.getResultset(sessionId, serviceId, deviceId);
		
		DeviceDisplayConf settingInfo = null;
		DeviceDisplayConfManager manager = DeviceDisplayConfManagerImpl.getInstance();
		try {
			if (result != null) {
				// Unlike the All variant, both SQLException and RMQLException are caught: a failed
				// row lookup returns null, and a failed answer read returns what was filled before
				// it.
				DeviceDisplayConf deviceDisplayConf = manager.getDeviceDisplayConf(deviceId);
				settingInfo = new DeviceDisplayConf();
				// This variant covers only the extended fields; power, volume, time, lock and
				// diagnosis paths are ignored even when the answer carries them.
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE").equals("SUCCESS")){
						settingInfo.setSpecialized_picture_mode(deviceDisplayConf.getSpecialized_picture_mode());
					} else {
						settingInfo.setSpecialized_picture_mode(-1L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE").equals("SUCCESS")){
						settingInfo.setPv_mode(deviceDisplayConf.getPv_mode());
					} else {
						settingInfo.setPv_mode(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST").equals("SUCCESS")){
						settingInfo.setPv_contrast(deviceDisplayConf.getPv_contrast());
					} else {
						settingInfo.setPv_contrast(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS").equals("SUCCESS")){
						settingInfo.setPv_brightness(deviceDisplayConf.getPv_brightness());
					} else {
						settingInfo.setPv_brightness(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS").equals("SUCCESS")){
						settingInfo.setPv_sharpness(deviceDisplayConf.getPv_sharpness());
					} else {
						settingInfo.setPv_sharpness(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR").equals("SUCCESS")){
						settingInfo.setPv_color(deviceDisplayConf.getPv_color());
					} else {
						settingInfo.setPv_color(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT").equals("SUCCESS")){
						settingInfo.setPv_tint(deviceDisplayConf.getPv_tint());
					} else {
						settingInfo.setPv_tint(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE").equals("SUCCESS")){
						settingInfo.setPv_colortone(deviceDisplayConf.getPv_colortone());
					} else {
						settingInfo.setPv_colortone(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE").equals("SUCCESS")){
						settingInfo.setPv_color_temperature(deviceDisplayConf.getPv_color_temperature());
					} else {
						settingInfo.setPv_color_temperature(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE").equals("SUCCESS")){
						settingInfo.setPv_size(deviceDisplayConf.getPv_size());
					} else {
						settingInfo.setPv_size(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR").equals("SUCCESS")){
						settingInfo.setPv_digitalnr(deviceDisplayConf.getPv_digitalnr());
					} else {
						settingInfo.setPv_digitalnr(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE").equals("SUCCESS")){
						settingInfo.setPv_filmmode(deviceDisplayConf.getPv_filmmode());
					} else {
						settingInfo.setPv_filmmode(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE").equals("SUCCESS")){
						settingInfo.setPv_video_picture_position_size(deviceDisplayConf.getPv_video_picture_position_size());
					} else {
						settingInfo.setPv_video_picture_position_size("");
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL").equals("SUCCESS")){
						settingInfo.setPv_hdmi_black_level(deviceDisplayConf.getPv_hdmi_black_level());
					} else {
						settingInfo.setPv_hdmi_black_level(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT").equals("SUCCESS")){
						settingInfo.setPpc_magic_bright(deviceDisplayConf.getPpc_magic_bright());
					} else {
						settingInfo.setPpc_magic_bright(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST").equals("SUCCESS")){
						settingInfo.setPpc_contrast(deviceDisplayConf.getPpc_contrast());
					} else {
						settingInfo.setPpc_contrast(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS").equals("SUCCESS")){
						settingInfo.setPpc_brightness(deviceDisplayConf.getPpc_brightness());
					} else {
						settingInfo.setPpc_brightness(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE").equals("SUCCESS")){
						settingInfo.setPpc_colortone(deviceDisplayConf.getPpc_colortone());
					} else {
						settingInfo.setPpc_colortone(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE").equals("SUCCESS")){
						settingInfo.setPpc_color_temperature(deviceDisplayConf.getPpc_color_temperature());
					} else {
						settingInfo.setPpc_color_temperature(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED").equals("SUCCESS")){
						settingInfo.setPpc_red(deviceDisplayConf.getPpc_red());
					} else {
						settingInfo.setPpc_red(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN").equals("SUCCESS")){
						settingInfo.setPpc_green(deviceDisplayConf.getPpc_green());
					} else {
						settingInfo.setPpc_green(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE").equals("SUCCESS")){
						settingInfo.setPpc_blue(deviceDisplayConf.getPpc_blue());
					} else {
						settingInfo.setPpc_blue(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE").equals("SUCCESS")){
						settingInfo.setPpc_size(deviceDisplayConf.getPpc_size());
					} else {
						settingInfo.setPpc_size(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA").equals("SUCCESS")){
						settingInfo.setPpc_gamma(deviceDisplayConf.getPpc_gamma());
					} else {
						settingInfo.setPpc_gamma(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL").equals("SUCCESS")){
						settingInfo.setPpc_hdmi_black_level(deviceDisplayConf.getPpc_hdmi_black_level());
					} else {
						settingInfo.setPpc_hdmi_black_level(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SOUND.MODE") != null){
					if(result.getString(".MO.DISPLAY_CONF.SOUND.MODE").equals("SUCCESS")){
						settingInfo.setSound_mode(deviceDisplayConf.getSound_mode());
					} else {
						settingInfo.setSound_mode(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SOUND.BASS") != null){
					if(result.getString(".MO.DISPLAY_CONF.SOUND.BASS").equals("SUCCESS")){
						settingInfo.setSound_bass(deviceDisplayConf.getSound_bass());
					} else {
						settingInfo.setSound_bass(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SOUND.TREBLE") != null){
					if(result.getString(".MO.DISPLAY_CONF.SOUND.TREBLE").equals("SUCCESS")){
						settingInfo.setSound_treble(deviceDisplayConf.getSound_treble());
					} else {
						settingInfo.setSound_treble(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SOUND.BALANCE") != null){
					if(result.getString(".MO.DISPLAY_CONF.SOUND.BALANCE").equals("SUCCESS")){
						settingInfo.setSound_balance(deviceDisplayConf.getSound_balance());
					} else {
						settingInfo.setSound_balance(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SOUND.SRS") != null){
					if(result.getString(".MO.DISPLAY_CONF.SOUND.SRS").equals("SUCCESS")){
						settingInfo.setSound_srs(deviceDisplayConf.getSound_srs());
					} else {
						settingInfo.setSound_srs(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE").equals("SUCCESS")){
						settingInfo.setSb_status(deviceDisplayConf.getSb_status());
					} else {
						settingInfo.setSb_status(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN").equals("SUCCESS")){
						settingInfo.setSb_gain(deviceDisplayConf.getSb_gain());
					} else {
						settingInfo.setSb_gain(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS").equals("SUCCESS")){
						settingInfo.setSb_sharp(deviceDisplayConf.getSb_sharp());
					} else {
						settingInfo.setSb_sharp(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN").equals("SUCCESS")){
						settingInfo.setSb_rgain(deviceDisplayConf.getSb_rgain());
					} else {
						settingInfo.setSb_rgain(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN").equals("SUCCESS")){
						settingInfo.setSb_ggain(deviceDisplayConf.getSb_ggain());
					} else {
						settingInfo.setSb_ggain(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN").equals("SUCCESS")){
						settingInfo.setSb_bgain(deviceDisplayConf.getSb_bgain());
					} else {
						settingInfo.setSb_bgain(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET").equals("SUCCESS")){
						settingInfo.setSb_r_offset(deviceDisplayConf.getSb_r_offset());
					} else {
						settingInfo.setSb_r_offset(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET").equals("SUCCESS")){
						settingInfo.setSb_g_offset(deviceDisplayConf.getSb_g_offset());
					} else {
						settingInfo.setSb_g_offset(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET").equals("SUCCESS")){
						settingInfo.setSb_b_offset(deviceDisplayConf.getSb_b_offset());
					} else {
						settingInfo.setSb_b_offset(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.AUTO") != null){
					if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.AUTO").equals("SUCCESS")){
						settingInfo.setMnt_auto(deviceDisplayConf.getMnt_auto());
						// A successful automatic maintenance sets the manual value to 50. When
						// MANUAL is also reported, the following block replaces that value with
						// the stored one on SUCCESS or with 255 otherwise. Example: AUTO "SUCCESS"
						// alone leaves mnt_manual at 50; AUTO "SUCCESS" with MANUAL "FAIL" leaves
						// 255.
						settingInfo.setMnt_manual(50L);
					} else {
						settingInfo.setMnt_auto("");
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL") != null){
					if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL").equals("SUCCESS")){
						settingInfo.setMnt_manual(deviceDisplayConf.getMnt_manual());
					} else {
						// Manual maintenance fails to 255 in this variant, not the 99 the All
						// variant writes for the same path.
						settingInfo.setMnt_manual(255L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER") != null){
					if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER").equals("SUCCESS")){
						settingInfo.setMnt_safety_screen_timer(deviceDisplayConf.getMnt_safety_screen_timer());
					} else {
						settingInfo.setMnt_safety_screen_timer("");
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN") != null){
					if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN").equals("SUCCESS")){
						settingInfo.setMnt_safety_screen_run(deviceDisplayConf.getMnt_safety_screen_run());
					} else {
						settingInfo.setMnt_safety_screen_run(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT") != null){
					if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT").equals("SUCCESS")){
						settingInfo.setMnt_pixel_shift(deviceDisplayConf.getMnt_pixel_shift());
					} else {
						settingInfo.setMnt_pixel_shift("");
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH").equals("SUCCESS")){
						settingInfo.setAdvanced_rj45_setting_refresh(deviceDisplayConf.getAdvanced_rj45_setting_refresh());
					} else {
						settingInfo.setAdvanced_rj45_setting_refresh(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE").equals("SUCCESS")){
						settingInfo.setAdvanced_osd_display_type(deviceDisplayConf.getAdvanced_osd_display_type());
					} else {
						settingInfo.setAdvanced_osd_display_type("");
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL").equals("SUCCESS")){
						settingInfo.setAdvanced_fan_control(deviceDisplayConf.getAdvanced_fan_control());
					} else {
						settingInfo.setAdvanced_fan_control(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED").equals("SUCCESS")){
						settingInfo.setAdvanced_fan_speed(deviceDisplayConf.getAdvanced_fan_speed());
						// Same override as the All variant, set here after the speed: FAN_SPEED
						// "SUCCESS" leaves fan_control at 0 whatever the FAN_CONTROL block just
						// above wrote.
						settingInfo.setAdvanced_fan_control(0L);
					} else {
						settingInfo.setAdvanced_fan_speed(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.RESET") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.RESET").equals("SUCCESS")){
						settingInfo.setAdvanced_reset(deviceDisplayConf.getAdvanced_reset());
					} else {
						settingInfo.setAdvanced_reset(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER").equals("SUCCESS")){
						settingInfo.setAdvanced_auto_power(deviceDisplayConf.getAdvanced_auto_power());
					} else {
						settingInfo.setAdvanced_auto_power(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.USER_AUTO_COLOR") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.USER_AUTO_COLOR").equals("SUCCESS")){
						settingInfo.setAdvanced_user_auto_color(deviceDisplayConf.getAdvanced_user_auto_color());
					} else {
						settingInfo.setAdvanced_user_auto_color(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.STAND_BY") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.STAND_BY").equals("SUCCESS")){
						settingInfo.setAdvanced_stand_by(deviceDisplayConf.getAdvanced_stand_by());
					} else {
						settingInfo.setAdvanced_stand_by(99L);
					}
				}
				// Network standby uses "F" as its failure marker, matching the All variant.
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY").equals("SUCCESS")){
						settingInfo.setNetwork_standby_mode(deviceDisplayConf.getNetwork_standby_mode());
					} else {
						settingInfo.setNetwork_standby_mode("F");
					}
				}

			}
		} catch (SQLException e) {
			// Both exception types are logged identically, and settingInfo is returned as it stood
			// when the failure happened.
			logger.error("", e);
		} catch (RMQLException e) {
			logger.error("", e);
		}
		return settingInfo;
	}

    /**
     * Device Setting Results
     */
    @Override
    public DeviceGeneralConf getSettingResultByGeneralConf(String deviceId, String sessionId, String serviceId) {
        // No stored answer gives null; the general DAO is only queried once an answer exists.
        ServiceStatusManager sManager = ServiceStatusManagerImpl.getInstance();
        ResultSet res = sManager.getResultset(sessionId, serviceId,deviceId);
        DeviceGeneralConf info = null;
        DeviceGeneralConfManager generalDao =  DeviceGeneralConfManagerImpl.getInstance();
        try {
            if (res != null) {
                //DB
                DeviceGeneralConf generalConf = generalDao.getDeviceGeneralConf(deviceId);
                info = new DeviceGeneralConf();
                //Device Setting Result
                if(res.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_NAME") != null){
                    // Only the device name is checked: SUCCESS copies the stored general row's
                    // name, and any other status writes the literal "FAIL" into the name field
                    // itself.
                    if(res.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_NAME").equals("SUCCESS")){
                        info.setDevice_name(generalConf.getDevice_name());
                    }else{
                        info.setDevice_name("FAIL");
                    }
                }
            }
        } catch (Exception e) {
            logger.error("", e);
        }
        return info;
    }

    /**
     * Same pattern for the network port: SUCCESS copies the stored port, any other status writes
     * -1, and an absent path leaves the port null. Exceptions are logged and the partly filled
     * object is returned.
     */
    @Override
    public DeviceNetworkConf getSettingResultByNetworkConf(String deviceId, String sessionId, String serviceId) {
        ServiceStatusManager sManager = ServiceStatusManagerImpl.getInstance();
        ResultSet res = sManager.getResultset(sessionId, serviceId,deviceId);
        DeviceNetworkConf info = null;
        DeviceNetworkConfManager networkDao =  DeviceNetworkConfManagerImpl.getInstance();
        try {
            if (res != null) {
                //DB
                DeviceNetworkConf networkConf = networkDao.getDeviceNetworkConf(deviceId);
                info = new DeviceNetworkConf();
                if(res.getString(".MO.DEVICE_CONF.NETWORK.PORT") != null){
                    // -1 marks a refused port change; a null port means the answer did not report
                    // it.
                    if(res.getString(".MO.DEVICE_CONF.NETWORK.PORT").equals("SUCCESS")){
                        info.setPort(networkConf.getPort());
                    }else{
                        info.setPort(-1L);
                    }
                }
            }
        } catch (Exception e) {
            logger.error("", e);
        }
        return info;
    }

    /**
     * Device Setting Results (SystemSetup)
     */
    @Override
    public DeviceSystemSetupConf getSettingResultBySystemSetup(String deviceId, String sessionId, String serviceId) {
        // Maps a system setup set answer into a new DeviceSystemSetupConf. For paths with a
        // status, SUCCESS copies the stored setup row's value, and a failure writes "FAIL" into
        // text fields, false into booleans and -1 into numbers. Some extended paths copy the
        // stored value on presence alone. Returns null without an answer; SQLException and
        // RMQLException are logged and the partly filled object is returned.
        ServiceStatusManager sManager = ServiceStatusManagerImpl.getInstance();
        ResultSet res = sManager.getResultset(sessionId, serviceId,deviceId);
        DeviceSystemSetupConf info = null;
        DeviceSystemSetupConfManager systemSetupDao =  DeviceSystemSetupConfManagerImpl.getInstance();

        try {
            if (res != null) {
                //DB
                DeviceSystemSetupConf systemSetup = systemSetupDao.getDeviceSystemSetupConf(deviceId);
                // Fields stay null unless the answer mentions their path, so the result describes
                // only the settings the request touched.
                info = new DeviceSystemSetupConf();

                // Text settings such as time zone index, server address, FTP mode and repository
                // path fail to the literal "FAIL", held in the same field a real value would use.
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_INDEX") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_INDEX").equals("SUCCESS")){
                        info.setTime_zone_index(systemSetup.getTime_zone_index());
                    }else{
                        info.setTime_zone_index("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING").equals("SUCCESS")){
                        info.setDay_light_saving(systemSetup.getDay_light_saving());
                    }else{
                        // Boolean settings fail to false, which cannot be told apart from a stored
                        // false; only numeric and text fields get a distinct marker.
                        info.setDay_light_saving(false);
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING_MANUAL") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING_MANUAL").equals("SUCCESS")){
                        info.setDay_light_saving_manual(systemSetup.getDay_light_saving_manual());
                    }else{
                        info.setDay_light_saving_manual("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.AUTO_TIME_SETTING") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.AUTO_TIME_SETTING").equals("SUCCESS")){
                        info.setAuto_time_setting(systemSetup.getAuto_time_setting());
                    }else{
                        info.setAuto_time_setting(false);
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.ON_TIMER_SETTING") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.ON_TIMER_SETTING").equals("SUCCESS")){
                        info.setOn_timer_setting(systemSetup.getOn_timer_setting());
                    }else{
                        info.setOn_timer_setting(false);
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.OFF_TIMER_SETTING") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.OFF_TIMER_SETTING").equals("SUCCESS")){
                        info.setOff_timer_setting(systemSetup.getOff_timer_setting());
                    }else{
                        info.setOff_timer_setting(false);
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MAGICINFO_SERVER_URL") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MAGICINFO_SERVER_URL").equals("SUCCESS")){
                        info.setMagicinfo_server_url(systemSetup.getMagicinfo_server_url());
                    }else{
                        info.setMagicinfo_server_url("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TUNNELING_SERVER") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TUNNELING_SERVER").equals("SUCCESS")){
                        info.setTunneling_server(systemSetup.getTunneling_server());
                    }else{
                        info.setTunneling_server("FAIL");
                    }
                }
                // Interval, limit, rotation, play mode and reset values fail to -1.
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TRIGGER_INTERVAL") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TRIGGER_INTERVAL").equals("SUCCESS")){
                        info.setTrigger_interval(systemSetup.getTrigger_interval());
                    }else{
                        info.setTrigger_interval(-1L);
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MONITORING_INTERVAL") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MONITORING_INTERVAL").equals("SUCCESS")){
                        info.setMonitoring_interval(systemSetup.getMonitoring_interval());
                    }else{
                        info.setMonitoring_interval(-1L);
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.FTP_CONNECT_MODE") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.FTP_CONNECT_MODE").equals("SUCCESS")){
                        info.setFtp_connect_mode(systemSetup.getFtp_connect_mode());
                    }else{
                        info.setFtp_connect_mode("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.REPOSITORY_PATH") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.REPOSITORY_PATH").equals("SUCCESS")){
                        info.setRepository_path(systemSetup.getRepository_path());
                    }else{
                        info.setRepository_path("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_CAPTURE_INTERVAL") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_CAPTURE_INTERVAL").equals("SUCCESS")){
                        info.setScreen_capture_interval(systemSetup.getScreen_capture_interval());
                    }else{
                        info.setScreen_capture_interval(-1L);
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.BG_COLOR") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.BG_COLOR").equals("SUCCESS")){
                        info.setBg_color(systemSetup.getBg_color());
                    }else{
                        info.setBg_color("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_SETTING") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_SETTING").equals("SUCCESS")){
                        info.setProxy_setting(systemSetup.getProxy_setting());
                    }else{
                        info.setProxy_setting("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_EXCLUDE_LIST") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_EXCLUDE_LIST").equals("SUCCESS")){
                        info.setProxy_exclude_list(systemSetup.getProxy_exclude_list());
                    }else{
                        info.setProxy_exclude_list("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CONNECTION_LIMIT_TIME") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CONNECTION_LIMIT_TIME").equals("SUCCESS")){
                        info.setConnection_limit_time(systemSetup.getConnection_limit_time());
                    }else{
                        info.setConnection_limit_time(-1L);
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MNT_FOLDER_PATH") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MNT_FOLDER_PATH").equals("SUCCESS")){
                        info.setMnt_folder_path(systemSetup.getMnt_folder_path());
                    }else{
                        info.setMnt_folder_path("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SYSTEM_RESTART_INTERVAL") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SYSTEM_RESTART_INTERVAL").equals("SUCCESS")){
                        info.setSystem_restart_interval(systemSetup.getSystem_restart_interval());
                    }else{
                        info.setSystem_restart_interval("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.LOG_MNT") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.LOG_MNT").equals("SUCCESS")){
                        info.setLog_mnt(systemSetup.getLog_mnt());
                    }else{
                        info.setLog_mnt("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROOF_OF_PLAY_MNT") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROOF_OF_PLAY_MNT").equals("SUCCESS")){
                        info.setProof_of_play_mnt(systemSetup.getProof_of_play_mnt());
                    }else{
                        info.setProof_of_play_mnt("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CONTENT_MNT") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CONTENT_MNT").equals("SUCCESS")){
                        info.setContent_mnt(systemSetup.getContent_mnt());
                    }else{
                        info.setContent_mnt("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_ROTATION") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_ROTATION").equals("SUCCESS")){
                        info.setScreen_rotation(systemSetup.getScreen_rotation());
                    }else{
                        info.setScreen_rotation(-1L);
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAY_MODE") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAY_MODE").equals("SUCCESS")){
                        info.setPlay_mode(systemSetup.getPlay_mode());
                    }else{
                        info.setPlay_mode(-1L);
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.RESET_PASSWORD") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.RESET_PASSWORD").equals("SUCCESS")){
                        info.setReset_password(systemSetup.getReset_password());
                    }else{
                        info.setReset_password(-1L);
                    }
                }
                // Extended setup fields (computer name, auto IP, auto computer name, player
                // choice) copy the stored value whenever the path is present, whatever status it
                // reports.
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.COMPUTERNAME") != null){
                    info.setComputer_name(systemSetup.getComputer_name());
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_IP_SET") != null){
                    info.setAuto_ip_set(systemSetup.getAuto_ip_set());
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_COMPUTERNAME_SET") != null){
                    info.setAuto_computer_name_set(systemSetup.getAuto_computer_name_set());
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.USE_MPPLAYER") != null){
                    info.setUse_mpplayer(systemSetup.getUse_mpplayer());
                }
                // The VNC password, unlike the other extended fields, is status-checked and fails
                // to "FAIL".
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.VNC_PASSWORD") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.VNC_PASSWORD").equals("SUCCESS")){
                        info.setVnc_password(systemSetup.getVnc_password());
                    }else{
                        info.setVnc_password("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.TAG") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.TAG").equals("SUCCESS")){
                        // The tag result keeps only the outcome: the field gets the literal
                        // SUCCESS or FAIL, never the stored tag value.
                        info.setTag_value("SUCCESS");
                    }else{
                        info.setTag_value("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.FILEDATA_DEL_SIZE") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.FILEDATA_DEL_SIZE").equals("SUCCESS")){
                        info.setFiledata_del_size(systemSetup.getFiledata_del_size());
                    }else{
                        info.setFiledata_del_size(-1L);
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.CONTENT_READY_INTERVAL") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.CONTENT_READY_INTERVAL").equals("SUCCESS")){
                        info.setContent_ready_interval(systemSetup.getContent_ready_interval());
                    }else{
                        info.setContent_ready_interval(-1L);
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.PLAYER_START_TIMEOUT") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.PLAYER_START_TIMEOUT").equals("SUCCESS")){
                        info.setPlayer_start_timeout(systemSetup.getPlayer_start_timeout());
                    }else{
                        info.setPlayer_start_timeout(-1L);
                    }
                }


                // Download progress settings, face recognition play mode, download server and
                // player resolution also copy the stored value on presence alone, without reading
                // the status.
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.ENABLE") != null){
                    info.setContents_progress_enable(systemSetup.getContents_progress_enable());
                }

                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_UNIT") != null){
                    info.setContents_progress_unit(systemSetup.getContents_progress_unit());
                }

                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_INTERVAL") != null){
                    info.setContents_progress_interval(systemSetup.getContents_progress_interval());
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.FACE_RECOGNITION.PLAY_MODE") != null){
                    info.setAms_play_mode(systemSetup.getAms_play_mode());
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWNLOAD_SERVER") != null){
                    info.setOnly_dn_server(systemSetup.getOnly_dn_server());
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAYER_RESOLUTION") != null){
                    info.setPlayer_resolution(systemSetup.getPlayer_resolution());
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.HAS_SIGNAGE_CHILD") != null){
                    // A stored device type of SIGNAGE or RSIGNAGE, in any letter case, forces
                    // has_child to true; other types copy the stored flag.
                    if("SIGNAGE".equalsIgnoreCase(systemSetup.getDevice_type()) || "RSIGNAGE".equalsIgnoreCase(systemSetup.getDevice_type())){
                        info.setHas_child(true);
                    }else{
                        info.setHas_child(systemSetup.getHas_child());
                    }

                }
                // Page switch time is text and fails to "FAIL"; bandwidth below is numeric and
                // fails to -1.
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PAGE_SWITCH_TIME") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PAGE_SWITCH_TIME").equals("SUCCESS")){
                        info.setSwitch_time(systemSetup.getSwitch_time());
                    }else{
                        info.setSwitch_time("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.BANDWIDTH_LIMIT") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.BANDWIDTH_LIMIT").equals("SUCCESS")){
                        info.setBandwidth(systemSetup.getBandwidth());
                    }else{
                        info.setBandwidth(-1L);
                    }
                }
            }

        } catch (SQLException e) {
            // Both exception types are logged, and whatever info holds is returned.
            logger.error("", e);
        } catch (RMQLException e){
            logger.error("", e);
        }
        return info;
    }

	/**
	 * Collects the raw time and timer strings from the answer into a map keyed on_time, off_time,
	 * current_time, clock, timer1 to timer7 and holiday. The device row is loaded first to get its
	 * model code, which decides how many timers to read. Returns null when no answer is stored or
	 * when the answer carries none of these paths.
	 */
	@Override
	public Map<String, String> getSettingResultByTime(String deviceId, String sessionId, String serviceId) {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = null;
		try {
			// Loaded only for its model code; a SQLException is logged rather than thrown.
			device = deviceDao.getDeviceMinInfo(deviceId);
		} catch (SQLException e1) {
			logger.error("", e1);
		}

		String deviceModelCode = device.getDevice_model_code();
		// The timer count comes from MDCTimeStrUtils for the model code. Only a count of 7 reads
		// timer4 to timer7; any other count, such as 3, limits the map to timer1 to timer3.
		int timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);

		Map<String, String> map = null;
		// cnt counts the entries added so the method can return null instead of an empty map. An
		// answer carrying only HOLIDAY gives a one-entry map with cnt 1.
		int cnt = 0;
		try {
			if (rs != null) {
				map = new HashMap<String, String>();

				if (rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME") != null) {
					map.put("on_time", rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME"));
					cnt++;
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME") != null) {
					map.put("off_time", rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME"));
					cnt++;
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME") != null) {
					map.put("current_time", rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME"));
					cnt++;
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK") != null) {
					map.put("clock", rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK"));
					cnt++;
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER1") != null) {
					map.put("timer1", rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER1"));
					cnt++;
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER2") != null) {
					map.put("timer2", rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER2"));
					cnt++;
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER3") != null) {
					map.put("timer3", rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER3"));
					cnt++;
				}

				// Timers 4 to 7 are skipped for other timer counts even when the answer holds
				// them.
				if (timerCnt == 7) {
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER4") != null) {
						map.put("timer4", rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER4"));
						cnt++;
					}
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER5") != null) {
						map.put("timer5", rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER5"));
						cnt++;
					}
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER6") != null) {
						map.put("timer6", rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER6"));
						cnt++;
					}
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER7") != null) {
						map.put("timer7", rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER7"));
						cnt++;
					}
				}

				if (rs.getString(".MO.DISPLAY_CONF.TIMER.HOLIDAY") != null) {
					map.put("holiday", rs.getString(".MO.DISPLAY_CONF.TIMER.HOLIDAY"));
					cnt++;
				}

				// No recognised time path in the answer gives null, the same value as no answer at
				// all.
				if (cnt < 1)
					map = null;
			}
		} catch (RMQLException e) {
			logger.error("", e);

		}

		return map;
	}

	/**
	 * Copies CPU, RAM and network usage as longs, disk space values as text, and the system time
	 * parsed through DateUtils. Returns null when no answer is stored. A read failure ends the
	 * copy and returns what was filled so far.
	 */
	@Override
	public DeviceSystemInfoConf getSystemInfoResultSet(String deviceId, String sessionId, String serviceId) {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);

		DeviceSystemInfoConf info = null;
		try {
			if (rs != null) {
				info = new DeviceSystemInfoConf();
				// These values are copied without presence checks, so they carry whatever the
				// ResultSet yields for each path.
				info.setCpu_usage(rs.getLong(".MO.DEVICE_CONF.SYSTEM_INFO.CPU_USAGE"));
				info.setRam_usage(rs.getLong(".MO.DEVICE_CONF.SYSTEM_INFO.RAM_USAGE"));
				info.setNetwork_usage(rs.getLong(".MO.DEVICE_CONF.SYSTEM_INFO.NETWORK_USAGE"));
				info.setDisk_space_available(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_AVAILABLE"));
				info.setDisk_space_usage(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_USAGE"));
				Timestamp system_time = null;
				try {
					// A parse failure is logged and only system_time stays unset; the usage and
					// disk fields already set are kept.
					system_time = DateUtils.dateTime2TimeStamp(rs.getDate(".MO.DEVICE_CONF.SYSTEM_INFO.SYSTEM_TIME"));
					info.setSystem_time(system_time);
				} catch (ParseException e) {
					logger.error("", e);
				}
			}
		} catch (RMQLException e) {
			logger.error("", e);
		}
		return info;
	}

	/**
	 * Copies the same time and timer paths as getSettingResultByTime into a DeviceTimeConf. Unlike
	 * that method, an answer with none of these paths returns an empty object rather than null.
	 */
	@Override
	public DeviceTimeConf getTimeResultSet(String deviceId, String sessionId, String serviceId) {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);

		DeviceTimeConf info = null;

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = null;
		try {
			device = deviceDao.getDeviceMinInfo(deviceId);
		} catch (SQLException e1) {
			logger.error("", e1);
		}
		String deviceModelCode = device.getDevice_model_code();
		// The timer count from the model code decides whether timers 4 to 7 are copied, exactly as
		// in getSettingResultByTime.
		int timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);

		try {
			if (rs != null) {
				// Created once an answer exists, so the caller gets an object even when no field
				// is filled.
				info = new DeviceTimeConf();
				if (rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME") != null) {
					info.setTime_on_time(rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME"));
				}

				if (rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME") != null) {
					info.setTime_off_time(rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME"));
				}

				if (rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME") != null) {
					info.setTime_current_time(rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME"));
				}

				if (rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK") != null) {
					info.setTimer_clock(rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK"));
				}

				if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER1") != null) {
					info.setTimer_timer1(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER1"));
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER2") != null) {
					info.setTimer_timer2(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER2"));
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER3") != null) {
					info.setTimer_timer3(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER3"));
				}

				if (timerCnt == 7) {
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER4") != null) {
						info.setTimer_timer4(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER4"));
					}
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER5") != null) {
						info.setTimer_timer5(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER5"));
					}
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER6") != null) {
						info.setTimer_timer6(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER6"));
					}
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER7") != null) {
						info.setTimer_timer7(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER7"));
					}
				}

				if (rs.getString(".MO.DISPLAY_CONF.TIMER.HOLIDAY") != null) {
					info.setTimer_holiday(rs.getString(".MO.DISPLAY_CONF.TIMER.HOLIDAY"));
				}
			}
		} catch (RMQLException e) {
			logger.error("", e);
		}
		return info;
	}

	@Override
	public Object getNewTimeZoneListByDeviceId(String deviceId, String sessionId, String serviceId) {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
		try {
			if (rs != null) {
				if (rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_LIST") != null) {
				}

			}
		} catch (Exception e) {
			logger.error("", e);
		}
		return null;
	}

	/**
	 * Requests LED cabinet settings for a device and, optionally, specific children. The dispatch
	 * carries the device row, session id, view mode and, when children were given, their ids as
	 * childIndex. Returns the dispatcher's result; a failed device lookup propagates as an
	 * exception.
	 */
	@Override
	public Object reqGetCabinetConfFromDevice(String deviceId, List<String> childIds, String sessionId, String mode)
			throws Exception {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String[] childIndex = null;

		if (childIds != null && childIds.size() > 0) {
			// An empty or null child list leaves childIndex null, so the request carries no
			// childIndex entry.
			childIndex = childIds.toArray(new String[childIds.size()]);
		}

		Device device = deviceDao.getDeviceMinInfo(deviceId);

		// Clearing runs only with a non-empty session and a child list, once per child, under
		// "deviceId_childId": device "D" with child "1-2" uses the key "D_1-2". A reader must use
		// the same composite id to find the answer.
		if (!sessionId.equals("") && childIds != null) {
			for (String childId : childIds) {
				statusManager.setResultset(sessionId, "GET_LED_CABINET_CONF", deviceId + "_" + childId, rs);
			}
		}

		// The view mode travels unchanged under led_cabinet_view_mode.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("device", device);
		params.put("session_id", sessionId);
		params.put("led_cabinet_view_mode", mode);
		if (childIndex != null) {
			params.put("childIndex", childIndex);
		}
		ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
		// The dispatcher's return value is passed straight back; this method does not wait for or
		// read the answer.
		Object rtnObj = dispatcher.startService("GET_LED_CABINET_CONF", params);

		return rtnObj;
	}

	/**
	 * Requests display settings, addressing one child when the id carries a "_" suffix. The result
	 * key is cleared under the bare device id when a session is given, and the view mode is passed
	 * under device_display_view_mode.
	 */
	@Override
	public Object reqGetDisplayFromDevice(String deviceId, String sessionId, String mode) throws Exception {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String[] childIndex = null;

		// "D_3" gives childIndex ["3"] and device id "D"; parts after a second underscore are
		// dropped, so "D_3_4" addresses child 3 only.
		if (deviceId.contains("_")) {
			childIndex = new String[1];
			childIndex[0] = deviceId.split("_")[1];
			deviceId = deviceId.split("_")[0];
		}
		Device device = deviceDao.getDeviceMinInfo(deviceId);

		// Clearing is skipped for an empty session id; the key uses the bare device id without the
		// child part.
		if (!sessionId.equals("")) {
			statusManager.setResultset(sessionId, "GET_DEVICE_DISPLAY_CONF", deviceId, rs);
		}

		// The request always holds device and session_id; childIndex is added only for a suffixed
		// id.
		HashMap params = new HashMap();
		params.put("device", device);
		params.put("session_id", sessionId);
		params.put("device_display_view_mode", mode);

		if (childIndex != null) {
			params.put("childIndex", childIndex);
		}
		ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = dispatcher.startService("GET_DEVICE_DISPLAY_CONF", params);

		return rtnObj;
	}

	/**
	 * Requests security settings with the same child handling as reqGetDisplayFromDevice, but
	 * without a view mode.
	 */
	@Override
	public Object reqGetSecurityFromDevice(String deviceId, String sessionId, String mode) throws Exception {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String[] childIndex = null;

		// "D_3" addresses child 3 of device "D"; only the first suffix part is used.
		if (deviceId.contains("_")) {
			childIndex = new String[1];
			childIndex[0] = deviceId.split("_")[1];
			deviceId = deviceId.split("_")[0];
		}
		Device device = deviceDao.getDeviceMinInfo(deviceId);
		// The answer key is cleared only for a non-empty session id, under the bare device id.
		if (!sessionId.equals("")) {
			statusManager.setResultset(sessionId, "GET_DEVICE_SECURITY_CONF", deviceId, rs);
		}
		HashMap params = new HashMap();
		params.put("device", device);
		params.put("session_id", sessionId);

		if (childIndex != null) {
			params.put("childIndex", childIndex);
		}
		ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = dispatcher.startService("GET_DEVICE_SECURITY_CONF", params);

		return rtnObj;
	}

	/**
	 * Requests general settings with the same child split as the display request, but clears
	 * GET_DEVICE_GENERAL_CONF even when the session id is empty.
	 */
	@Override
	public Object reqGetGeneralFromDevice(String deviceId, String sessionId) throws Exception {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String[] childIndex = null;

		if (deviceId.contains("_")) {
			childIndex = new String[1];
			childIndex[0] = deviceId.split("_")[1];
			deviceId = deviceId.split("_")[0];
		}
		Device device = deviceDao.getDeviceMinInfo(deviceId);
		// getGeneralResultSet reads this same key, so clearing it here makes that reader fall back
		// or return null until a new answer is stored.
		statusManager.setResultset(sessionId, "GET_DEVICE_GENERAL_CONF", deviceId, rs);

		HashMap params = new HashMap();
		params.put("device", device);
		params.put("session_id", sessionId);

		if (childIndex != null) {
			params.put("childIndex", childIndex);
		}
		ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = dispatcher.startService("GET_DEVICE_GENERAL_CONF", params);

		return rtnObj;
	}

	/**
	 * Builds a DeviceGeneralConf from the answer to a general get request, writes it to the DB
	 * cache for the device, and returns it. A failure before the cache write is logged and returns
	 * null without touching the cache.
	 */
	@Override
	public DeviceGeneralConf getGeneralResultSet(String deviceId, String sessionId) throws Exception {

		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = statusManager.getResultset(sessionId, "GET_DEVICE_GENERAL_CONF", deviceId);

		if (rs == null) {
			// A change (reqSetGeneralToDevice) stores the display's answer under the SET service;
			// the values it applied are those of the stored row.
			if (statusManager.getResultset(sessionId, "SET_DEVICE_GENERAL_CONF", deviceId) != null) {
				return DeviceGeneralConfManagerImpl.getInstance().getDeviceGeneralConf(deviceId);
			}
			return null;
		}
		// A new object, not the stored row, so every field reflects the device answer only.
		DeviceGeneralConf deviceGeneralConf = new DeviceGeneralConf();
		try {
			String device_name = rs.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_NAME");
			String serial_decimal = rs.getString(".MO.DEVICE_CONF.GENERAL.SERIAL_DECIMAL");
			String screen_size = rs.getString(".MO.DEVICE_CONF.GENERAL.SCREEN_SIZE");
			String resolution = rs.getString(".MO.DEVICE_CONF.GENERAL.RESOLUTION");
			String firmware_version = rs.getString(".MO.DEVICE_CONF.GENERAL.FIRMWARE_VERSION");
			String os_image_version = rs.getString(".MO.DEVICE_CONF.GENERAL.OS_VERSION");
			String video_adapter = rs.getString(".MO.DEVICE_CONF.GENERAL.VIDEO_ADAPTER");
			Long video_memory = rs.getLong(".MO.DEVICE_CONF.GENERAL.VIDEO_MEMORY");
			String video_driver = rs.getString(".MO.DEVICE_CONF.GENERAL.VIDEO_DRIVER");
			String network_adapter = rs.getString(".MO.DEVICE_CONF.GENERAL.NETWORK_ADPATER");
			String network_driver = rs.getString(".MO.DEVICE_CONF.GENERAL.NETWORK_DRIVER ");
			Boolean ewf_state = rs.getBoolean(".MO.DEVICE_CONF.GENERAL.EWF_STATE");

			// Peripherals are set only when reported and non-empty, so an empty report leaves the
			// field null rather than "".
			if (rs.getString(".MO.DEVICE_CONF.GENERAL.PERIPHERALS") != null
					&& !rs.getString(".MO.DEVICE_CONF.GENERAL.PERIPHERALS").equals("")) {
				String peripherals = rs.getString(".MO.DEVICE_CONF.GENERAL.PERIPHERALS");
				deviceGeneralConf.setPeripherals(peripherals);
			}
			
			// The third-party log size stays null unless reported non-empty, and is then read as a
			// long.
			Long thirdApplicationLogSize = null;
			if (rs.getString(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_LOG_SIZE") != null
					&& !rs.getString(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_LOG_SIZE").equals("")) {
				thirdApplicationLogSize = rs.getLong(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_LOG_SIZE");
			}

			deviceGeneralConf.setDevice_name(device_name);
			deviceGeneralConf.setSerial_decimal(serial_decimal);
			// Screen size is kept only when CommonUtils.isInteger accepts it; any value it rejects
			// becomes null.
			deviceGeneralConf.setScreen_size(CommonUtils.isInteger(screen_size) ? screen_size : null);
			deviceGeneralConf.setResolution(resolution);
			deviceGeneralConf.setFirmware_version(firmware_version);
			deviceGeneralConf.setOs_image_version(os_image_version);
			deviceGeneralConf.setVideo_adapter(video_adapter);
			deviceGeneralConf.setVideo_memory(video_memory);
			deviceGeneralConf.setVideo_driver(video_driver);
			deviceGeneralConf.setNetwork_adapter(network_adapter);
			deviceGeneralConf.setNetwork_driver(network_driver);
			deviceGeneralConf.setEwf_state(ewf_state);
			deviceGeneralConf.setThird_application_log_size(thirdApplicationLogSize);

			// Disk values come from the system info subtree of the same answer and are copied only
			// when present.
			if (rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_USAGE") != null) {
				deviceGeneralConf.setDisk_space_usage(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_USAGE"));
			}
			if (rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_AVAILABLE") != null) {
				deviceGeneralConf.setDisk_space_available(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_AVAILABLE"));
			}

			// The cache write happens only after every field is set, so the cache never holds a
			// half-read object from this method.
			DBCacheUtils.setDeviceGeneralConf(deviceGeneralConf, deviceId);
			return deviceGeneralConf;
		} catch (Exception e) {
			// Any failure returns null, which the caller cannot tell apart from a missing answer.
			logger.error("", e);
			return null;
		}

	}

	/**
	 * Requests network settings for the device as a whole, with no child suffix handling.
	 */
	@Override
	public Object reqGetNetworkFromDevice(String deviceId, String sessionId) throws Exception {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

		Device device = deviceDao.getDeviceMinInfo(deviceId);
		// Cleared without checking the session id, unlike the display and system info requests.
		statusManager.setResultset(sessionId, "GET_DEVICE_NETWORK_CONF", deviceId, rs);

		HashMap params = new HashMap();
		params.put("device", device);
		params.put("session_id", sessionId);

		ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = dispatcher.startService("GET_DEVICE_NETWORK_CONF", params);

		return rtnObj;
	}

	/*
	 * 장치의 시스템 정보에 대한 Configuration 정보를 요청한다.
	 * 
	 * deviceId : device id
	 * sessionId : rmql 응답을 받기위함.
	 */
	@Override
	public Object reqGetSystemInfoFromDevice(String deviceId, String sessionId) throws Exception{
		
		ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;
		
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		// Clearing is skipped for an empty session id, unlike reqGetSystemSetupFromDevice, which
		// always clears.
		if(!sessionId.equals(""))
			sm.setResultset(sessionId, "GET_DEVICE_SYSTEM_INFO_CONF", deviceId, rs);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("device", device);
		param.put("session_id", sessionId);

		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		
		Object rtnObj = wsrmServiceDispatcher.startService("GET_DEVICE_SYSTEM_INFO_CONF", param);
		return rtnObj;
	}

	/*
	 * 장치의 시스템 설정 정보에 대한 Configuration 정보를 요청한다.
	 * 
	 * deviceId : device id
	 * sessionId : rmql 응답을 받기위함.
	 */
	@Override
	public Object reqGetSystemSetupFromDevice(String deviceId, String sessionId) throws Exception{
		
		ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;
		
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		// Cleared whatever the session id, so even an empty session gets its key reset.
		sm.setResultset(sessionId, "GET_DEVICE_SYSTEM_SETUP_CONF", deviceId, rs);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("device", device);
		param.put("session_id", sessionId);

		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		
		Object rtnObj = wsrmServiceDispatcher.startService("GET_DEVICE_SYSTEM_SETUP_CONF", param);
		return rtnObj;
	}

	/*
	 * 장치의 시간에 대한 Configuration 정보를 요청한다.
	 * 
	 * deviceId : device id
	 * sessionId : rmql 응답을 받기위함.
	 */
	@Override
	public Object reqGetTimeFromDevice(String deviceId, String sessionId) throws Exception {
		
		ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;
		
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		// Clearing is skipped for an empty session id, as in reqGetSystemInfoFromDevice.
		if(!sessionId.equals(""))
			sm.setResultset(sessionId, "GET_DEVICE_TIME_CONF", deviceId, rs);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("device", device);
		param.put("session_id", sessionId);
		
		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = wsrmServiceDispatcher.startService("GET_DEVICE_TIME_CONF", param);
		
		return rtnObj;
	}

	/**
	 * Sends LED cabinet settings to the cabinets of one group. Child ids have the form
	 * "<group>-<cabinet>"; the group is taken from the first id and ids from other groups are
	 * removed. A selection covering every cabinet of the group collapses to "<group>-0". Returns
	 * null without a device row, otherwise the dispatcher's result.
	 */
	@Override
	public Object reqSetCabinetConfToDevice(LedCabinet ledCabinet, List<String> childIds, String sessionId, String mode) throws Exception {
		
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		// The device lookup and the answer key both use the cabinet's parent device id.
		String parentDeviceId = ledCabinet.getParent_device_id();
		String[] childIndex = null;
		Device device = devInfoDao.getDeviceMinInfo(parentDeviceId);
		
		LedCabinetConfManager ledCabinetConfMgr = LedCabinetConfManagerImpl.getInstance();
		if(childIds !=null && childIds.size()>0){
			//childIds에 GroupId 정보도 포함이 되어 넘어오므로 GroupId를 별도로 분리한다.
    		String groupId = childIds.get(0).split("-")[0];
			//선택되어진 GroupId와 다른 ChildIds는 제거한다.(실제 설정을 내릴 대상이 아니다.) 
			for(int i=0; i<childIds.size(); i++) {
				// Removing at i and stepping i back keeps the loop from skipping the element that
				// shifts into slot i. This edits the caller's list: ["2-1","3-1","2-2"] with group
				// 2 becomes ["2-1","2-2"].
				if(!groupId.equals(childIds.get(i).split("-")[0])) {
					childIds.remove(i);
					i--;
				}
			}
			
			// When the stored cabinet count for the group equals the remaining ids, the whole
			// group is addressed as "<group>-0". With 4 cabinets in group 2, selecting all 4 gives
			// ["2-0"] and selecting 3 gives those three ids. A non-numeric group id throws
			// NumberFormatException out of the method.
			if(ledCabinetConfMgr.getLedCabinetCount(parentDeviceId, Long.parseLong(groupId)) == childIds.size()){
				childIndex = new String[1];
				childIndex[0]= (groupId+"-0");
			}else{
				childIndex = new String[childIds.size()];
				for(int i=0;i<childIds.size();i++){
					String childId = childIds.get(i);
					childIndex[i]=childId;
				}
			}
		}
		
		Object rtnObj = null;
		// Without a device row nothing is cleared or sent, and null is returned.
		if(device != null){
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("device", device);
			param.put("session_id", sessionId);
			if(childIndex!=null)
				param.put("childIndex", childIndex);
			
			ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
			ResultSet rs = null;
			// The answer key is cleared under the parent id before the dispatch, so a reader
			// polling it sees nothing until the new answer is stored.
			sm.setResultset(sessionId, "SET_LED_CABINET_CONF", parentDeviceId, rs);
			
			param.put("led_cabinet_conf", ledCabinet);
			param.put("led_cabinet_view_mode", mode);
			
			ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
			rtnObj = wsrmServiceDispatcher.startService("SET_LED_CABINET_CONF", param);
		}
		
		return rtnObj;
		
	}

	/**
	 * Sends display settings to a device or to selected children named by a "_" suffix on the
	 * conf's device id. Selecting every child turns the target list into ["0"]. Returns null
	 * without a device row, otherwise the dispatcher's result.
	 */
	@Override
	public Object reqSetDisplayToDevice(DeviceDisplayConf displayConf, String sessionId, String mode) throws Exception {
		
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		String deviceId = displayConf.getDevice_id();
		String[] childIndex = null;
		int targetChildCnt = 0;
		// "D_1_2" splits into device "D" and children ["1","2"], so targetChildCnt is 2; every
		// part after the first is a child id.
		if(deviceId.contains("_")) {
			String[] deviceIdNChildIndexArr = deviceId.split("_");
			deviceId = deviceIdNChildIndexArr[0];
			targetChildCnt = deviceIdNChildIndexArr.length - 1;
			childIndex = new String[targetChildCnt];
			
			for(int currentChildIndex=0; currentChildIndex < targetChildCnt; currentChildIndex++) {
				childIndex[currentChildIndex] = deviceIdNChildIndexArr[currentChildIndex+1];
			}
			// The conf is edited in place to hold the bare id, because the same object is placed
			// in the request below.
			displayConf.setDevice_id(deviceId);
		}

		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		// 모든 자식이 선택된 경우 전체 대상("0")으로 설정한다.
		if(device != null
				&& device.getChild_cnt() != null 
				&& device.getChild_cnt() > 0 
				&& device.getChild_cnt() == targetChildCnt) {
			
			// A device with child_cnt 2 and two ids given collapses to ["0"]. A plain id without
			// "_" has targetChildCnt 0, which never equals a positive count, so childIndex stays
			// null there.
			childIndex = new String[1];
			childIndex[0] = "0";
		}
		
		
		Object rtnObj = null;
		
		if(device!=null){
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("device", device);
			param.put("session_id", sessionId);
			// childIndex is sent only for suffixed ids; without it the request targets the device
			// itself.
			if(childIndex!=null)
				param.put("childIndex", childIndex);
			
			ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();		
			ResultSet rs = null;
			// Cleared under the bare device id, the same key cleareDisplayResultSet clears.
			sm.setResultset(sessionId, "SET_DEVICE_DISPLAY_CONF", deviceId, rs);
			
			param.put("device_display_conf", displayConf);
			param.put("device_display_view_mode", mode);
			
			ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
			rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_DISPLAY_CONF", param);
		}
		return rtnObj;
	}

	/**
	 * Sends security settings with the same child split and all-children collapse as
	 * reqSetDisplayToDevice, and no view mode.
	 */
	@Override
	public Object reqSetSecurityToDevice(DeviceSecurityConf securityConf, String sessionId, String mode) throws Exception {
		
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		String deviceId = securityConf.getDevice_id();
		String[] childIndex = null;
		int targetChildCnt = 0;
		// "D_1_2" gives device "D" and children ["1","2"]; the conf's id is rewritten to "D".
		if(deviceId.contains("_")) {
			String[] deviceIdNChildIndexArr = deviceId.split("_");
			deviceId = deviceIdNChildIndexArr[0];
			targetChildCnt = deviceIdNChildIndexArr.length - 1;
			childIndex = new String[targetChildCnt];
			
			for(int currentChildIndex=0; currentChildIndex < targetChildCnt; currentChildIndex++) {
				childIndex[currentChildIndex] = deviceIdNChildIndexArr[currentChildIndex+1];
			}
			securityConf.setDevice_id(deviceId);
		}

		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		if(device != null
				&& device.getChild_cnt() != null 
				&& device.getChild_cnt() > 0 
				&& device.getChild_cnt() == targetChildCnt) {
			
			// All children selected means the single target "0"; e.g. child_cnt 3 with three ids.
			childIndex = new String[1];
			childIndex[0] = "0";
		}
		
		Object rtnObj = null;
		if(device!=null){
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("device", device);
			param.put("session_id", sessionId);
			if(childIndex!=null)
				param.put("childIndex", childIndex);
			
			ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
			ResultSet rs = null;
			// Cleared under the bare device id before the dispatch.
			sm.setResultset(sessionId, "SET_DEVICE_SECURITY_CONF", deviceId, rs);
			
			param.put("device_security_conf", securityConf);
			
			ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();		
			rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_SECURITY_CONF", param);
		}
		return rtnObj;
	}
	
	
	/**
	 * Sends general settings with the same child split and all-children collapse as the display
	 * variant, then returns the dispatcher's result.
	 */
	@Override
	public Object reqSetGeneralToDevice(DeviceGeneralConf generalConf, String sessionId) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String[] childIndex = null;
		
		String deviceId = generalConf.getDevice_id();
		int targetChildCnt = 0;
		// A suffixed id such as "D_4" targets child 4 and rewrites the conf's id to "D".
		if(deviceId.contains("_")) {
			String[] deviceIdNChildIndexArr = deviceId.split("_");
			deviceId = deviceIdNChildIndexArr[0];
			targetChildCnt = deviceIdNChildIndexArr.length - 1;
			childIndex = new String[targetChildCnt];
			
			for(int currentChildIndex=0; currentChildIndex < targetChildCnt; currentChildIndex++) {
				childIndex[currentChildIndex] = deviceIdNChildIndexArr[currentChildIndex+1];
			}
			generalConf.setDevice_id(deviceId);
		}
		
		Device device = deviceDao.getDeviceMinInfo(deviceId);
		
		if(device.getChild_cnt() != null 
				&& device.getChild_cnt() > 0 
				&& device.getChild_cnt() == targetChildCnt) {
			
			// Selecting every child collapses childIndex to ["0"], as in the display variant.
			childIndex = new String[1];
			childIndex[0] = "0";
		}
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("device", device);
		param.put("session_id", sessionId);
		if(childIndex!=null)
			param.put("childIndex", childIndex);
		
		ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;
		// getGeneralResultSet looks up this SET key when no get answer exists and then returns the
		// stored general row.
		sm.setResultset(sessionId, "SET_DEVICE_GENERAL_CONF", deviceId, rs);
		param.put("device_general_conf", generalConf);
		
		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_GENERAL_CONF", param);
		return rtnObj;
	}
	
	/**
	 * Sends network settings to the device itself; no child suffix handling and no device null
	 * check before building the request.
	 */
	@Override
	public Object reqSetNetworkToDevice(DeviceNetworkConf networkConf, String sessionId) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String deviceId = networkConf.getDevice_id();
		Device device = deviceDao.getDeviceMinInfo(deviceId);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("device", device);
		param.put("session_id", sessionId);
		
		ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;
		// Cleared under the conf's device id, which must therefore be the bare id.
		sm.setResultset(sessionId, "SET_DEVICE_NETWORK_CONF", deviceId, rs);
		param.put("device_network_conf", networkConf);
		
		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_NETWORK_CONF", param);
		return rtnObj;
	}
	
	/**
	 * Sends system info settings; the answer key is the one clearSystemInfoResultSet also clears.
	 */
	@Override
	public Object reqSetSystemInfoToDevice(DeviceSystemInfoConf systemInfo,String sessionId) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String deviceId = systemInfo.getDevice_id();
		Device device = deviceDao.getDeviceMinInfo(deviceId);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("device", device);
		param.put("session_id", sessionId);
		
		ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;
		// Cleared under the conf's device id before dispatch.
		sm.setResultset(sessionId, "SET_DEVICE_SYSTEM_INFO_CONF", deviceId, rs);
		param.put("device_system_info_conf", systemInfo);
		
		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_SYSTEM_INFO_CONF", param);
		return rtnObj;
	}
	
	/**
	 * Sends system setup settings to the device itself, without child handling.
	 */
	@Override
	public Object reqSetSystemSetupToDevice(DeviceSystemSetupConf systemSetup, String sessionId) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String deviceId = systemSetup.getDevice_id();
		Device device = deviceDao.getDeviceMinInfo(deviceId);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("device", device);
		param.put("session_id", sessionId);

		ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;
		// The key is SET_DEVICE_SYSTEM_SETUP_CONF under the conf's id, the same key the
		// child-aware overload uses.
		sm.setResultset(sessionId, "SET_DEVICE_SYSTEM_SETUP_CONF", deviceId, rs);
		param.put("device_system_setup_conf", systemSetup);

		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_SYSTEM_SETUP_CONF", param);
		return rtnObj;
	}
	
	/**
	 * Child-aware variant: the same "_" split and all-children collapse as reqSetDisplayToDevice,
	 * and nothing is sent without a device row. The productType parameter is not read.
	 */
	@Override
	public Object reqSetSystemSetupToDevice(DeviceSystemSetupConf systemSetup, String sessionId, String productType) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String deviceId = systemSetup.getDevice_id();
		String[] childIndex = null;
		int targetChildCnt = 0;
		// "D_2" targets child 2 of "D"; the conf's id is rewritten to the bare id before it is
		// sent.
		if(deviceId.contains("_")) {
			String[] deviceIdNChildIndexArr = deviceId.split("_");
			deviceId = deviceIdNChildIndexArr[0];
			targetChildCnt = deviceIdNChildIndexArr.length - 1;
			childIndex = new String[targetChildCnt];
			
			for(int currentChildIndex=0; currentChildIndex < targetChildCnt; currentChildIndex++) {
				childIndex[currentChildIndex] = deviceIdNChildIndexArr[currentChildIndex+1];
			}
			systemSetup.setDevice_id(deviceId);
		}
		
		Device device = deviceDao.getDeviceMinInfo(deviceId);

		if(device != null
				&& device.getChild_cnt() != null 
				&& device.getChild_cnt() > 0 
				&& device.getChild_cnt() == targetChildCnt) {
			
			// All children selected collapses to ["0"], as in the other child-aware setters.
			childIndex = new String[1];
			childIndex[0] = "0";
		}
		
		Object rtnObj = null;
		
		if(device!=null){
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("device", device);
			param.put("session_id", sessionId);
			if(childIndex!=null)
				param.put("childIndex", childIndex);
			
			ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
			ResultSet rs = null;
			// Cleared under the bare device id only when the device row exists.
			sm.setResultset(sessionId, "SET_DEVICE_SYSTEM_SETUP_CONF", deviceId, rs);
			param.put("device_system_setup_conf", systemSetup);
			
			ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
			rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_SYSTEM_SETUP_CONF", param);
		}
		
		return rtnObj;
	}
	

	/**
	 * Sends time settings; nothing is sent and null is returned when neither a device id nor a
	 * device row is found.
	 */
	@Override
	public Object reqSetTimeToDevice(DeviceTimeConf timeConf, String sessionId) throws Exception {
		
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = null;
		String deviceId = null;
		if(timeConf != null){
			deviceId = timeConf.getDevice_id();
			if(deviceId != null){
				device = deviceDao.getDeviceMinInfo(deviceId);
			}
		}
		if(device == null){
			DeviceInfo liteDeviceDao = DeviceInfoImpl.getInstance();
			device = liteDeviceDao.getDeviceMinInfo(deviceId);
		}
		
		Object rtnObj = null;
		if(deviceId!=null && device!=null){
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("device", device);
			param.put("session_id", sessionId);
			// A conf without a model code gets the device row's code before it is placed in the
			// request.
			if(timeConf != null && timeConf.getDevice_model_code() == null)timeConf.setDevice_model_code(device.getDevice_model_code());
			
			ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
			ResultSet rs = null;
			// Cleared under the conf's device id before dispatch.
			sm.setResultset(sessionId, "SET_DEVICE_TIME_CONF", deviceId, rs);
			param.put("device_time_conf", timeConf);
			
			ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
			rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_TIME_CONF", param);
		}
		return rtnObj;
	}

	/*
	 * 장치의 통계를 요청한다.
	 * 
	 * deviceId : device id
	 */
	@Override
	public Object reqGetRequestStatistics(String deviceId, String sessionId) throws Exception{
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		
		param.put("device", device);
		// Asks for one MO path through the generic GET_DEVICE_COMMON_CONF service; no session id
		// is put in the request.
		ArrayList<String> moPathList = new ArrayList<String>();
		moPathList.add(".MO.DEVICE_CONF.STAT.FILE_UPLOAD");
		param.put("mo_path", moPathList);

		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		
		Object rtnObj = wsrmServiceDispatcher.startService("GET_DEVICE_COMMON_CONF", param);
		return rtnObj;
	}
	
	/**
	 * Same single-path common get as reqGetRequestStatistics, for the pre-configuration result
	 * path.
	 */
	@Override
	public Object reqGetRequestPreconfigResult(String deviceId, String sessionId) throws Exception {
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		
		param.put("device", device);
		ArrayList<String> moPathList = new ArrayList<String>();
		moPathList.add(".MO.DEVICE_CONF.PRE_CONFIG_RESULT.FILE_UPLOAD");
		param.put("mo_path", moPathList);

		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		
		Object rtnObj = wsrmServiceDispatcher.startService("GET_DEVICE_COMMON_CONF", param);
		return rtnObj;
	}
	
	/*
	 * 장치의 connection status mo 에 값을 세팅한다.
	 * 
	 * deviceId : device id
	 * moPath : mo_path
	 * moValue : 값
	 */
	@Override
	public Object reqSetDeviceConnStatus(String deviceId, String moPath, String moValue) throws Exception{
		// Delegates with a null session id and a timeout of 0; a timeout of 0 or less leaves
		// time_out out of the request.
		return reqSetDeviceConnStatus(deviceId, moPath, moValue, null, 0L);
	}
	
	/*
	 * 장치의 connection status mo 에 값을 세팅한다.
	 * ResultSet 이 필요한 경우.
	 * 
	 * deviceId : device id
	 * moPath : mo_path
	 * moValue : 값
	 * sessionId : rmql 응답을 받기위함.
	 * timeout : rmql 응답을 기다리는 시간.
	 */
	@Override
	public Object reqSetDeviceConnStatus(String deviceId, String moPath, String moValue, String sessionId, long timeout) throws Exception{
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		
		param.put("device", device);
		param.put("session_id", sessionId);
		// Only a positive timeout is sent, so 0 means the request carries no time_out entry.
		if(timeout > 0)
			param.put("time_out", timeout);
		
		Map<String, String> momap = new HashMap<String, String>();
		momap.put(moPath, moValue);
		
		// mo_list holds exactly one path-to-value pair.
		param.put("mo_list", momap);
		
		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		
		Object rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_COMMON_CONF", param);
		return rtnObj;
	}

	/**
	 * Sends one MO path and value through SET_DEVICE_COMMON_CONF without a session id, only when
	 * the device row exists; otherwise returns null.
	 */
	@Override
	public Object reqSetDisasterAler(String deviceId, String moPath, String moValue) throws Exception {

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        Device device = deviceDao.getDeviceMinInfo(deviceId);

        Object rtnObj = null;

        if(device != null) {

            HashMap params = new HashMap();
            params.put("device", device);
            params.put("device", device);

            Map<String, String> momap = new HashMap<String, String>();
            momap.put(moPath, moValue);

            params.put("mo_list", momap);

            // Logs the path and value sent, so each alert pushed to a device leaves an info line.
            logger.info("---DisasterAlert: "+ "mo_path: " + moPath + " mo_vlaue: " + moValue);

            ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
            rtnObj = dispatcher.startService("SET_DEVICE_COMMON_CONF", params);

        }
        return rtnObj;
	}

    /**
     * Requests the extended setup and datalink subtrees in one common get, without a session id;
     * returns the dispatcher's result.
     */
    @Override
    public Object reqGetDatalinkAndMdcExt(String deviceId) throws Exception {

       DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
       Device device = deviceDao.getDeviceMinInfo(deviceId);

       HashMap params = new HashMap();
       ArrayList<String> moPathList = new ArrayList<String>();
       moPathList.add(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT");
       moPathList.add(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK");

       params.put("mo_path", moPathList);
       params.put("device", device);

       ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
       Object rtnObj = dispatcher.startService("GET_DEVICE_COMMON_CONF", params);

       return rtnObj;
    }

	/**
	 * Reads the CMD path from the GET_DEVICE_PREDEFINED_CMD answer and returns the text after
	 * "<cmd>;". Returns null when no answer is stored, when the path is absent, or when the value
	 * does not contain cmd.
	 */
	@Override
	public String getDevicePredefinedCmdResultSet(String deviceId, String sessionId, String cmd) throws Exception {
	    ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();

        String result = null;
		String serviceId = "GET_DEVICE_PREDEFINED_CMD";

		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);

		try {

            // Both checks run before the split, so a missing answer or path leaves result null.
            if( rs != null && rs.getString(".MO.DEVICE_CONF.PROCESS.CMD") != null ) {

                result = rs.getString(".MO.DEVICE_CONF.PROCESS.CMD");

                 if(result.contains(cmd)){
                     // Example: value "VOLUME;30" with cmd "VOLUME" splits on "VOLUME;" into ["",
                     // "30"] and returns "30".
                     result = result.split(cmd+";")[1];
                 }else{
                     result = null;
                 }
            }
        }catch(Exception e) {
            logger.error("",e);
        }


		return result;
	}

    /**
     * Clears GET_DEVICE_PREDEFINED_CMD for the session and device, then sends the CMD path, value
     * and session; returns null when the device is unknown. getDevicePredefinedCmdResultSet reads
     * the answer under the same key.
     */
    @Override
    public Object reqGetDevicePredefinedCmd(String deviceId, String moValue, String sessionId) throws Exception {

        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();

        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        Device device = deviceDao.getDeviceMinInfo(deviceId);

        Object rtnObj = null;
        ResultSet rs = null;

        HashMap params = new HashMap();

        if(device != null) {

            // Clearing happens only when the device row exists, just before the dispatch.
            statusManager.setResultset(sessionId, "GET_DEVICE_PREDEFINED_CMD", deviceId, rs);

            params.put("device", device);
            params.put("mo_path", ".MO.DEVICE_CONF.PROCESS.CMD");
            params.put("mo_value", moValue);
            params.put("session_id", sessionId);

            ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();

            rtnObj = dispatcher.startService("GET_DEVICE_PREDEFINED_CMD", params);
        }
        return rtnObj;
    }

    /**
     * Set counterpart of reqGetDevicePredefinedCmd: clears SET_DEVICE_PREDEFINED_CMD and sends the
     * same path, value and session; null for an unknown device.
     */
    @Override
    public Object reqSetDevicePredefinedCmd(String deviceId, String moValue, String sessionId) throws Exception {

        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();

        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        Device device = deviceDao.getDeviceMinInfo(deviceId);

        Object rtnObj = null;

        ResultSet rs = null;

        HashMap params = new HashMap();
        if(device != null) {

            // Cleared under the plain device id before the dispatch.
            statusManager.setResultset(sessionId, "SET_DEVICE_PREDEFINED_CMD", deviceId, rs);

            params.put("device", device);
            params.put("mo_path", ".MO.DEVICE_CONF.PROCESS.CMD");
            params.put("mo_value", moValue);
            params.put("session_id", sessionId);

            ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();

            rtnObj = dispatcher.startService("SET_DEVICE_PREDEFINED_CMD", params);
        }
        return rtnObj;
    }

	/**
	 * Returns true once the dispatch is made, without reading the dispatcher's return value; false
	 * only when the device row is missing.
	 */
	@Override
	public boolean reqSetSignageCmd(String deviceId, String signageCmd, String value, String sessionId) throws Exception {
	    ServiceStatusManagerImpl.getInstance();

	    DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        Device device = deviceDao.getDeviceMinInfo(deviceId);

        if(device == null) {
            logger.error("REQ Set AuthorCmd : invalid device. id="+deviceId);
            return false;
        }

        HashMap params = new HashMap();

        params.put("device", device);
        // A null or empty command or value is left out of the request rather than sent as empty.
        if(signageCmd != null && !signageCmd.equals("")) {
            params.put("signage_cmd", signageCmd);
        }
        if(value != null && !value.equals("")) {
            params.put("signage_value", value);
        }

        ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();

        dispatcher.startService("SET_SIGNAGE_CMD", params);

        // true means the request was handed to the dispatcher, not that the device applied it.
        return true;
	}

	/**
	 * Sends an S-Box command to a device, optionally narrowed to cabinets of one group, using the
	 * same group filtering and "<group>-0" collapse as reqSetCabinetConfToDevice. Returns false
	 * for an unknown device and true after dispatch.
	 */
	@Override
	public boolean reqSetSboxCmd(String deviceId, List<String> childIds, String cmd, String value, String sessionId) throws Exception {
        ServiceStatusManagerImpl.getInstance();

        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        Device device = deviceDao.getDeviceMinInfo(deviceId);

        LedCabinetConfManager ledCabinetConfMgr = LedCabinetConfManagerImpl.getInstance();

        String[] childIndex = null;

        if(device == null) {
            logger.error("REQ Set AuthorCmd : invalid device. id="+deviceId);
            return false;
        }

        if(childIds != null && childIds.size() > 0) {
            // keep only the children of the first child's group
            String groupId = childIds.get(0).split("-")[0];
            for(int i = 0; i < childIds.size(); i++) {
                if(!groupId.equals(childIds.get(i).split("-")[0])) {
                    childIds.remove(i);
                    i--;
                }
            }

            // The cabinet count is taken for this device id directly; with 4 cabinets in group 1
            // and all 4 selected, childIndex becomes ["1-0"]. Removal above edits the caller's
            // list.
            if(ledCabinetConfMgr.getLedCabinetCount(deviceId, Long.parseLong(groupId)) == childIds.size()) {
                childIndex = new String[1];
                childIndex[0] = groupId + "-0";
            } else {
                childIndex = new String[childIds.size()];
                for(int i = 0; i < childIds.size(); i++) {
                    String childId = childIds.get(i);
                    childIndex[i] = childId;
                }
            }
        }

        // Empty command and value are omitted, as in reqSetSignageCmd; no session id is sent.
        HashMap params = new HashMap();

        params.put("device", device);
        if(cmd != null && !cmd.equals("")) {
            params.put("sbox_cmd", cmd);
        }
        if(value != null && !value.equals("")) {
            params.put("sbox_value", value);
        }

        if(childIndex != null) {
            params.put("childIndex", childIndex);
        }

        ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();

        // The dispatcher's return value is not read, so the true below only confirms the hand-off.
        dispatcher.startService("SET_SBOX_CMD", params);

        return true;
    }

	/**
	 * Sends a log processing request using the stored log collection entry whose category script
	 * matches. Returns false for a null id or when no entry matches, true after dispatch.
	 */
	@Override
	public boolean setDeviceLogProcessing(String deviceId, String categoryScript, String sessionId) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;

		// Checked before any lookup, so a null id never reaches the DAO.
		if(deviceId == null) {
			logger.error("[DeviceConfManagerImpl] setDeviceLogProcessing : invalid device. id="+deviceId);
			return false;
		}

		DeviceLogCollectEntity logInfo = null;

		Device device = deviceDao.getDeviceMinInfo(deviceId);

		// Every log collection entry stored for the device is scanned below.
		List<DeviceLogCollectEntity> deviceLogCollectEntityList = deviceDao.getDeviceLogProcessInfo(deviceId);

		// The loop does not stop at a match, so with several matching entries the last one wins.
		for(DeviceLogCollectEntity logCollectEntity : deviceLogCollectEntityList) {

			if(categoryScript.equals(logCollectEntity.getCategory_script())) {

				logInfo = logCollectEntity;

			}

		}

		// No matching entry means nothing is sent and false is returned.
		if(logInfo == null) {

			return false;

		} else {

 			HashMap params = new HashMap();

 			// The result key is cleared only for a non-empty session id.
 			if(sessionId == null || sessionId.equals("")) { }
			else {
				statusManager.setResultset(sessionId, "DEVICE_LOG_PROCESS", deviceId, rs);
			}

			params.put("device", device);
			params.put("log_data", logInfo);
			params.put("session_id", sessionId);

			ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
			dispatcher.startService("DEVICE_LOG_PROCESS", params);

		}

		return true;
	}

	/**
	 * Returns the RESULT attribute of the DEVICE_LOG_PROCESS answer, or null when nothing is
	 * stored or the read fails.
	 */
	@Override
	public String GetDeviceLogProcessingResultSet(String deviceId, String sessionId) throws Exception {

		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();

		String serviceId = "DEVICE_LOG_PROCESS";
		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
		String result = null;

		try {

			if ( rs != null )
			{
				// The value comes from an attribute of the answer, not from an MO path.
				result = rs.getAttribute("RESULT");
			}

		} catch (RMQLException e) {
			logger.error("",e);
		}

		return result;
	}

	/**
	 * Sends an author command to an S-Box device, omitting empty command or value; false only for
	 * an unknown device.
	 */
	@Override
	public boolean reqSetSboxAuthorCmd(String deviceId, String authorCmd, String authorValue) throws Exception {
        DeviceInfo devInfo = DeviceInfoImpl.getInstance();
        Device device = devInfo.getDeviceMinInfo(deviceId);

        if(device == null) {
            logger.error("REQ Set AuthorCmd : invalid device. id="+deviceId);
            return false;
        }

        HashMap params = new HashMap();

        params.put("device", device);
        if(authorCmd != null && !authorCmd.equals("")) {
            params.put("author_cmd", authorCmd);
        }
        if(authorValue != null && !authorValue.equals("")) {
            params.put("author_value", authorValue);
        }

        ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();

        // The dispatcher's result is not read, so true only confirms the request was handed off.
        dispatcher.startService("SET_SBOX_AUTHOR_CMD", params);

        return true;
	}


	/**
	 * Deploys a layout stored under the configured VWT_HOME. The file path is
	 * <home>/<layoutId>/<layoutId>.VWL, so layout "L1" uses L1/L1.VWL below the home. The request
	 * is sent only when SecurityUtils returns a file that exists; otherwise it is logged and false
	 * is returned.
	 */
	@Override
	public boolean deploySBOXLayout(String deviceId, String layoutType, String layoutId) throws Exception {

		DeviceInfo devInfo = DeviceInfoImpl.getInstance();
		Device device = devInfo.getDeviceMinInfo(deviceId);

		if (device == null) {
			logger.error("SBOX VWT Deploy failed: invalid device. id="+deviceId);
			return false;
		}

		// '/' in the configured home is replaced with the platform separator so the joined path
		// uses a single separator style.
		String vwtHome = CommonConfig.get("VWT_HOME");
		vwtHome = vwtHome.replace('/', File.separatorChar);

		// getSafeFile may return null, and the check below treats that like a missing file.
		File file = SecurityUtils.getSafeFile(vwtHome +File.separator+ layoutId +File.separator+ layoutId+".VWL");

		// The file is only checked for existence here; the request names the layout id, not the
		// file path.
		if (file != null && file.exists()) {

			HashMap params = new HashMap();
			params.put("device", device);
			params.put("layout_type", layoutType);
			params.put("layout_id", layoutId);

			ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
			dispatcher.startService("DEPLOY_SBOX_LAYOUT", params);

			return true;
		} else {
			logger.error("SBOX VWT Deploy failed: VWT file not found. id="+layoutId);
			return false;
		}
	}

	/**
	 * Overload that takes the layout file path directly and also sends it as file_path; the same
	 * device and existence checks apply.
	 */
	@Override
	public boolean deploySBOXLayout(String deviceId, String layoutType, String layoutId, String filePath) throws Exception {

		DeviceInfo devInfo = DeviceInfoImpl.getInstance();
		Device device = devInfo.getDeviceMinInfo(deviceId);

		if (device == null) {
			logger.error("SBOX VWT Deploy failed: invalid device. id="+deviceId);
			return false;
		}

		// The given path is passed through SecurityUtils before the existence check.
		File file = SecurityUtils.getSafeFile(filePath);

		if (file != null && file.exists()) {

			HashMap params = new HashMap();
			params.put("device", device);
			params.put("layout_type", layoutType);
			params.put("layout_id", layoutId);
	        params.put("file_path", filePath);

			ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
			dispatcher.startService("DEPLOY_SBOX_LAYOUT", params);

			return true;
		} else {
			logger.error("[MagicInfo_SBOX Layout] SBOX VWT Deploy failed: Layout file not found. path="+filePath);
			return false;
		}
	}

	/**
	 * Sends arbitrary entity settings by mapping each entity name to its MO path. Returns null
	 * without clearing or dispatching when nothing maps to a non-empty value; otherwise clears
	 * SET_DEVICE_COMMON_CONF and returns Boolean true.
	 */
	@Override
	public Object reqSetCommonConfToDevice(Map<String, Object> deviceConf, String deviceId, String sessionId) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = deviceDao.getDeviceMinInfo(deviceId);

        HashMap params = new HashMap();
        params.put("device", device);
        params.put("device_common_conf", deviceConf);
        params.put("session_id", sessionId);

        Map<String, String> momap = new HashMap<String, String>();

        // The four maps are merged in order with putAll, so on a duplicate entity name the
        // security mapping overrides display, display overrides setup, and setup overrides
        // general.
        Map<String, String> MO = new HashMap<String, String>();
        MO.putAll(DeviceMOConstants.getGeneralEntityMO());
        MO.putAll(DeviceMOConstants.getSetupEntityMO());
        MO.putAll(DeviceMOConstants.getDisplayEntityMO());
        MO.putAll(DeviceMOConstants.getSecurityEntityMO());

                // Only entities with a known mapping and a non-empty value become mo_list entries.
                // Values are cast to String, so a non-string value throws ClassCastException out
                // of the method.
                for(String entity : deviceConf.keySet()) {
                    String moValue = (String)deviceConf.get(entity);
                    if(MO.containsKey(entity) && (moValue != null && moValue.length() > 0)) {
                        String moPath = MO.get(entity);

                        momap.put(moPath, moValue);
                }
    		}

        params.put("mo_list", momap);

        // An empty mo_list returns null before the result key is cleared, so an earlier answer
        // under that key is kept.
        if(momap.size() <= 0) {
        	return null;
        }

        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();

		// Cleared under the plain device id; getCommonConfSetResult reads this key.
		statusManager.setResultset(sessionId, "SET_DEVICE_COMMON_CONF", deviceId, null);

        ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
        dispatcher.startService("SET_DEVICE_COMMON_CONF", params);

		// Returns true once dispatched, without reading the dispatcher's result.
		return true;

	}
	/**
	 * Requests the MO path of every entity in the request map that has a known mapping, whatever
	 * its value. No result key is cleared, and the dispatcher's result is returned.
	 */
	@Override
	public Object reqGetCommonConfToDevice(Map<String, Object> deviceConf, String deviceId, String sessionId) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = deviceDao.getDeviceMinInfo(deviceId);

		HashMap params = new HashMap();

        Map<String, String> MO = new HashMap<String, String>();
        MO.putAll(DeviceMOConstants.getGeneralEntityMO());
        MO.putAll(DeviceMOConstants.getSetupEntityMO());
        MO.putAll(DeviceMOConstants.getDisplayEntityMO());
        MO.putAll(DeviceMOConstants.getSecurityEntityMO());


        params.put("device", device);
        params.put("device_common_conf", deviceConf);
        params.put("session_id", sessionId);

        ArrayList<String> moPathList = new ArrayList<String>();

                // Map iteration order decides the path order in the request; unmapped entities are
                // skipped.
                for(String entity : deviceConf.keySet()) {
                    String moValue = (String)deviceConf.get(entity);
                    if(MO.containsKey(entity)) {
                        String moPath = MO.get(entity);
                        moPathList.add(moPath);
                    }
                }

        params.put("mo_path", moPathList);

        ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
        Object rtnObj = dispatcher.startService("GET_DEVICE_COMMON_CONF", params);

		return rtnObj;
	}


	// for Get All Device Common Configure Information
	@Override
	public Object reqGetAllCommonConfToDevice(String getType, String deviceId, String sessionId) throws Exception {

		// Requests every status path that getAllStatusMO lists for getType, and returns the
		// dispatcher's result.
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = deviceDao.getDeviceMinInfo(deviceId);

        HashMap params = new HashMap();
        params.put("device", device);
        //Dummy device information
        Map<String,Object> commonConf = new HashMap<String,Object>();

        commonConf.put("deviceId",deviceId);
        params.put("device_common_conf", commonConf);
        params.put("session_id", sessionId);

        // The path list comes entirely from DeviceMOConstants for getType; the map placed under
        // device_common_conf holds only the device id.
        ArrayList<String> moPathList = DeviceMOConstants.getAllStatusMO(getType);
        params.put("mo_path", moPathList);

        ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
        Object rtnObj = dispatcher.startService("GET_DEVICE_COMMON_CONF", params);

        return rtnObj;
	}

	/**
	 * Only checks that a SET_DEVICE_COMMON_CONF answer exists; the returned DeviceControl is built
	 * by DeviceUtils from the device id, not from the answer's contents.
	 */
	@Override
	public DeviceControl getCommonConfSetResult(String deviceId, String sessionId) {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = statusManager.getResultset(sessionId, "SET_DEVICE_COMMON_CONF", deviceId);
		if (rs == null) return null;
		// Any stored answer, whatever its statuses, leads to this call.
		DeviceControl device = DeviceUtils.getDeviceControlInfo(deviceId, true);
		return device;
	}

	/**
	 * Same as getCommonConfSetResult but for the GET_DEVICE_COMMON_CONF answer.
	 */
	@Override
	public DeviceControl getCommonConfGetResult(String deviceId, String sessionId) {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = statusManager.getResultset(sessionId, "GET_DEVICE_COMMON_CONF", deviceId);
		if (rs == null) return null;
		DeviceControl device = DeviceUtils.getDeviceControlInfo(deviceId, true);
		return device;
	}

	/**
	 * Requests cabinet data in the EXTERNAL_POWER view, with the same "_" child split as
	 * reqGetDisplayFromDevice; returns the dispatcher's result.
	 */
	@Override
    public Object reqSboxChildMonitoringNotifyFromDevice(String deviceId, String sessionId) throws Exception {
        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        ResultSet rs = null;

        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

        String[] childIndex = null;
        // "D_2" targets child 2 of "D"; further parts are dropped.
        if(deviceId.contains("_")) {
            childIndex = new String[1];
            childIndex[0] = deviceId.split("_")[1];
            deviceId = deviceId.split("_")[0];
        }

        Device device = deviceDao.getDeviceMinInfo(deviceId);

        // Cleared under the bare device id, even for an empty session, unlike
        // reqGetCabinetConfFromDevice, which clears one key per child.
        statusManager.setResultset(sessionId, "GET_LED_CABINET_CONF", deviceId, rs);

        HashMap params = new HashMap();
        params.put("device", device);
        params.put("session_id", sessionId);

        // The view mode is fixed here rather than passed in by the caller.
        params.put("led_cabinet_view_mode", "EXTERNAL_POWER");

        if(childIndex != null) {
            params.put("childIndex", childIndex);
        }

        ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
        Object rtnObj = dispatcher.startService("GET_LED_CABINET_CONF", params);


        return rtnObj;

    }

    /**
     * Turns a set answer into a DeviceControl holding only the settings the device accepted. For
     * each requested entity it looks up the MO path in the setup, display, security and general
     * maps, in that order. When the answer reports SUCCESS for that path, the requested value, not
     * anything from the answer, is kept for that category. Unmapped entities are ignored.
     */
    @Override
    public DeviceControl parsingSettingResultSetToEntity(Map<String, Object> deviceConf, String deviceId, ResultSet rs) {

    	try {
    		Map<String, String> generalMO = DeviceMOConstants.getGeneralEntityMO();
    		Map<String, String> setupMO = DeviceMOConstants.getSetupEntityMO();
    		Map<String, String> displayMO = DeviceMOConstants.getDisplayEntityMO();
    		Map<String, String> securityMO = DeviceMOConstants.getSecurityEntityMO();

    		Map<String, Object> generalResult = new HashMap<String, Object>();
    		Map<String, Object> setupResult = new HashMap<String, Object>();
    		Map<String, Object> displayResult = new HashMap<String, Object>();
    		Map<String, Object> securityResult = new HashMap<String, Object>();

    		// The else chain means an entity name present in several maps is handled only by the
    		// first of setup, display, security and general.
    		for(String entity: deviceConf.keySet()){
    			if(setupMO.containsKey(entity)){
    				String moPath = setupMO.get(entity);
	    			try{
    					// The status must equal "SUCCESS" exactly; a read error for one entity is
    					// logged and skips only that entity.
    					if(rs.getString(moPath) != null && rs.getString(moPath).contentEquals("SUCCESS")){
    						setupResult.put(entity, deviceConf.get(entity));
    					}
	    			}catch(RMQLException e){
	    				logger.error("", e);
	    			}
    			}else{
    				if(displayMO.containsKey(entity)){
    					String moPath = displayMO.get(entity);
    	    			try{
    	    				if(rs.getString(moPath) != null && rs.getString(moPath).contentEquals("SUCCESS")){
        						displayResult.put(entity, deviceConf.get(entity));
        					}
    	    			}catch(RMQLException e){
    	    				logger.error("", e);
    	    			}
    				}else{
    					if(securityMO.containsKey(entity)){
    						String moPath = securityMO.get(entity);
        	    			try{
        	    				if(rs.getString(moPath) != null && rs.getString(moPath).contentEquals("SUCCESS")){
            						securityResult.put(entity, deviceConf.get(entity));
            					}
        	    			}catch(RMQLException e){
        	    				logger.error("", e);
        	    			}
    					}else{
	    					if(generalMO.containsKey(entity)){
	    						String moPath = generalMO.get(entity);
	        	    			try{
	        	    				if(rs.getString(moPath) != null && rs.getString(moPath).contentEquals("SUCCESS")){
	            						generalResult.put(entity, deviceConf.get(entity));
	            					}
	        	    			}catch(RMQLException e){
	        	    				logger.error("", e);
	        	    			}
	    					}
    					}
    				}

    			}
    		}

    		// Convert each of the 4 property categories to its entity
    		DeviceControl device = new DeviceControl();
    		// Lenient mapper: unknown names are ignored and empty strings become null objects, so
    		// extra keys in a category map do not fail its conversion.
    		ObjectMapper mapper = new ObjectMapper();
    		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    		mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
    		mapper.configure(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES, false);


    			try{
    				if(!setupResult.isEmpty()){
        	    		// Each category is converted on its own; a failure sets just that category
        	    		// to null, and the device id is added after conversion because the maps
        	    		// carry none.
        	    		DeviceSystemSetupConf setup = mapper.convertValue(setupResult, DeviceSystemSetupConf.class);
        	    		setup.setDevice_id(deviceId);
        	    		device.setSetup(setup);
        	    	}else{
        	    		device.setSetup(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setSetup(null);
    	    	}


    			try{
    	    		if(!securityResult.isEmpty()){
        	    		DeviceSecurityConf security = mapper.convertValue(securityResult, DeviceSecurityConf.class);
        	    		security.setDevice_id(deviceId);
        	    		device.setSecurity(security);
        	    	}else{
        	    		device.setSecurity(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setSecurity(null);
    	    	}

    			try{
    	    		if(!displayResult.isEmpty()){
        	    		DeviceDisplayConf display = mapper.convertValue(displayResult, DeviceDisplayConf.class);
        	    		display.setDevice_id(deviceId);
        	    		device.setDisplay(display);
        	    	}else{
        	    		device.setDisplay(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setDisplay(null);
    	    	}


    			try{
    				if(!generalResult.isEmpty()){
        	    		DeviceGeneralConf general = mapper.convertValue(generalResult, DeviceGeneralConf.class);
        	    		general.setDevice_id(deviceId);
        	    		device.setGeneral(general);
        	    	}else{
        	    		device.setGeneral(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setGeneral(null);
    	    	}


    		// Categories without an accepted entity are null on the returned DeviceControl.
    		return device;
    	}catch(Exception e1){
    		// A failure outside the per-category blocks, such as a null argument, returns null for
    		// the whole result.
    		logger.error("", e1);
    		return null;
    	}

	}

	/**
	 * Reads every category by passing true for all four flags.
	 */
	@Override
	public DeviceControl parsingGettingResultSetToEntity(String deviceId, ResultSet rs){
		return parsingGettingResultSetToEntity(deviceId, rs, true, true, true, true);
	}

	/**
	 * Turns a get answer into a DeviceControl. Each MO path in the answer is looked up in
	 * path-to-entity maps and its reported string is stored under that entity name. Only enabled
	 * categories are filled; each category map is then converted to its entity with the same
	 * lenient mapper as the setting parser.
	 */
	@Override
    public DeviceControl parsingGettingResultSetToEntity(String deviceId, ResultSet rs, boolean flagGeneral, boolean flagSetup, boolean flagDisplay, boolean flagSecurity) {
		try {
			// A null rs throws here and the outer catch returns null.
			Map resultMap = rs.getTreeMap();

			// These maps run the other way from the setting parser's: MO path to entity name.
			Map<String, String> generalMO = DeviceMOConstants.getGeneralMOEntity();
			Map<String, String> setupMO = DeviceMOConstants.getSetupMOEntity();
			Map<String, String> displayMO = DeviceMOConstants.getDisplayMOEntity();
			Map<String, String> securityMO = DeviceMOConstants.getSecurityMOEntity();

			// Get MO key-value
			Map<String, Object> generalResult = new HashMap<String, Object>();
			Map<String, Object> setupResult = new HashMap<String, Object>();
			Map<String, Object> displayResult = new HashMap<String, Object>();
			Map<String, Object> securityResult = new HashMap<String, Object>();
			Iterator entries = resultMap.keySet().iterator();

			// The loop walks the answer's own paths, so only reported values can reach an entity.
			while (entries.hasNext()) {
			  String mo = entries.next().toString();

			  // continue after a match keeps a path that several maps know from landing in more
			  // than one category; the first enabled category in the order setup, display,
			  // security, general takes it.
			  if(flagSetup == true && setupMO.containsKey(mo)){
				  try{
						if(rs.getString(mo)!=null){
							setupResult.put(setupMO.get(mo), rs.getString(mo));
						}
				  }catch(RMQLException e){
					  logger.error("", e);
				  }
				  continue;
			  }
			  if(flagDisplay == true && displayMO.containsKey(mo)){
				  try{
						if(rs.getString(mo)!=null){
							displayResult.put(displayMO.get(mo), rs.getString(mo));
						}
				  }catch(RMQLException e){
					  logger.error("", e);
				  }
				  continue;
			  }
			  if(flagSecurity == true && securityMO.containsKey(mo)){
				  try{
						if(rs.getString(mo)!=null){
							securityResult.put(securityMO.get(mo), rs.getString(mo));
						}
				  }catch(RMQLException e){
					  logger.error("", e);
				  }
				  continue;
			  }
			  // General is checked last and has no continue, since nothing follows it in the loop
			  // body.
			  if(flagGeneral == true && generalMO.containsKey(mo)){
				  try{
						if(rs.getString(mo)!=null){
							generalResult.put(generalMO.get(mo), rs.getString(mo));
						}
				  }catch(RMQLException e){
					  logger.error("", e);
				  }
			  }

			}

    		DeviceControl device = new DeviceControl();
    		// targetId is set only in this parser, not in parsingSettingResultSetToEntity.
    		device.setTargetId(deviceId);
    		ObjectMapper mapper = new ObjectMapper();
    		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    		mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
    		mapper.configure(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES, false);


    		// Values are the device's strings; converting them into typed entity fields is left to
    		// the mapper, and a failure nulls only that category.
    		try{
    	    		if(!setupResult.isEmpty()){
        	    		DeviceSystemSetupConf setup = mapper.convertValue(setupResult, DeviceSystemSetupConf.class);
        	    		setup.setDevice_id(deviceId);
        	    		device.setSetup(setup);
        	    	}else{
        	    		device.setSetup(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setSetup(null);
    	    	}

    			try{
    	    		if(!securityResult.isEmpty()){
        	    		DeviceSecurityConf security = mapper.convertValue(securityResult, DeviceSecurityConf.class);
        	    		security.setDevice_id(deviceId);
        	    		device.setSecurity(security);
        	    	}else{
        	    		device.setSecurity(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setSecurity(null);
    	    	}

    			try{
    	    		if(!displayResult.isEmpty()){
        	    		DeviceDisplayConf display = mapper.convertValue(displayResult, DeviceDisplayConf.class);
        	    		display.setDevice_id(deviceId);
        	    		device.setDisplay(display);
        	    	}else{
        	    		device.setDisplay(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setDisplay(null);
    	    	}


    			try{
    	    		if(!generalResult.isEmpty()){
        	    		DeviceGeneralConf general = mapper.convertValue(generalResult, DeviceGeneralConf.class);
        	    		general.setDevice_id(deviceId);
        	    		device.setGeneral(general);
        	    	}else{
        	    		device.setGeneral(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setGeneral(null);
    	    	}

    		// A disabled category, or one with no reported path, stays null on the result.
    		return device;

		}catch(Exception e1){
			// Unexpected failures are logged and reported to the caller as null.
			logger.error("", e1);
			return null;
		}

	}
}
