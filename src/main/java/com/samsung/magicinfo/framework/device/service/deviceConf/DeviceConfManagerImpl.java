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

public class DeviceConfManagerImpl implements DeviceConfManager {
    private Logger logger = LoggingManagerV2.getLogger(DeviceConfManagerImpl.class);

    /**
     * Each call creates a new instance; nothing is shared between callers.
     */
    public static DeviceConfManager getInstance() {
        return new DeviceConfManagerImpl();
    }

    private DeviceConfManagerImpl() {
    }

    /**
     * Stores null as the SET_DEVICE_DISPLAY_CONF result for this device and session, so a later
     * read of that service finds nothing.
     */
    @Override
    public void cleareDisplayResultSet(String deviceId, String sessionId) {
        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        statusManager.setResultset(sessionId, "SET_DEVICE_DISPLAY_CONF", deviceId, null);
    }

    /**
     * Stores null as the SET_DEVICE_SYSTEM_INFO_CONF result for this device and session.
     */
    @Override
    public void clearSystemInfoResultSet(String deviceId, String sessionId) {
        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        statusManager.setResultset(sessionId, "SET_DEVICE_SYSTEM_INFO_CONF", deviceId, null);
    }

    /**
     * Builds one LedCabinet per child address of the stored result for this session, service and
     * device. Returns null when no result is stored or when parsing fails, and an empty list is
     * never returned: no child addresses also gives null.
     */
    @Override
    public List<LedCabinet> getCabinetConfResultSet(String deviceId, String sessionId, String serviceId, String type) {
        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
        if (null == rs) {
            return null;
        }
        List<LedCabinet> cabinetList = null;
        // Any parse failure, such as a non-numeric entry, drops the whole list: the caller gets
        // null, never a partial result.
        try {
            String[] childIndex = rs.getResultAddressAll();
            // A missing or empty address list skips all parsing, so cabinetList stays null.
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

                // Every per-cabinet value is read once from the first child address only; each
                // holds one ";"-separated entry per cabinet, e.g. "1;0;2" gives cabinets 0, 1 and
                // 2 the values 1, 0 and 2.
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

                // One cabinet per child address, in order; the i-th entry of each ";"-separated
                // value belongs to the i-th child. A list shorter than the child count leaves the
                // remaining cabinets' field unset instead of failing.
                for (int i = 0; i < childIndex.length; i++) {
                    String targetChildIndex = childIndex[i];
                    LedCabinet info = new LedCabinet(deviceId);
                    // Child index has the form "<groupId>-<cabinetId>"
                    if (!"0".equals(targetChildIndex) && targetChildIndex.indexOf("-") > 0) {
                        // Example: "3-7" sets group 3 and cabinet 7; "3-0" sets only group 3. A
                        // plain "0", or an index with no "-" after its first character, leaves
                        // both ids unset.
                        info.setCabinet_group_id(Long.parseLong(targetChildIndex.split("-")[0]));
                        if (!"0".equals(targetChildIndex.split("-")[1])) {
                            info.setCabinet_id(Long.parseLong(targetChildIndex.split("-")[1]));
                        }
                    }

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

                    cabinetList.add(info);
                }
            }
        } catch (Exception e) {
            logger.error("getCabinetConfResultSet Exception", e);
            cabinetList = null;
        }
        return cabinetList;
    }

    /**
     * Counts result values equal to "FAIL" and "SUCCESS" in the stored result for this session,
     * service and device. Returns null when no result is stored; otherwise both keys are always
     * present.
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

}
