package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSboxConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSboxConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManagerImpl;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.restapi.device.model.V2DeviceExternalPowerResource;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class DeviceConfManagerImpl implements DeviceConfManager {

    private Logger                       logger = LoggingManagerV2.getLogger(DeviceConfManagerImpl.class);

    @Override
    public Map<String, String> getConnStatusResult(String deviceId, String sessionId, String serviceId) {
        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        // The result set is looked up by session, service and device together. Null means no
        // response has been recorded for that combination, and each method then returns null.
        ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
 
        // ret stays null when there is no result set. Callers must tell that case apart from an
        // empty map, which means a response came back without the switch key.
        Map<String, String> ret = null;

        try {
            if (rs != null) {
                ret = new HashMap<String, String>();
                // Only the switch-device-type key is copied, under its own name. Any other keys in
                // the result set are ignored.
                if (rs.getString(".MO.DEVICE_CONF.PROCESS.SWITCH_DEV_TYPE") != null) {
                    ret.put(".MO.DEVICE_CONF.PROCESS.SWITCH_DEV_TYPE", rs.getString(".MO.DEVICE_CONF.PROCESS.SWITCH_DEV_TYPE"));
                }
            }
        } catch (Exception e) {
            logger.error("", e);
        }
        return ret;
    }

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

                // The stored external power is written only when both values arrived in this
                // result set. If either is missing, nothing is stored and null is returned, even
                // though rs existed.
                if ( (null != externalPowerNumber) && (null != externalPowerInfo) ) {
                    DeviceSboxConfManager sboxManager = DeviceSboxConfManagerImpl.getInstance();
                    // The pair is written through the sbox manager and then read back. The
                    // returned resource therefore reflects what the store holds after the write,
                    // not the raw strings from the device.
                    sboxManager.setExternalPower(deviceId, externalPowerNumber, externalPowerInfo);

                    v2DeviceExternalPowerResource = sboxManager.getExternalPower(deviceId);
                }
            } catch (Exception e) {
                logger.error(e);
            }
        }
        return v2DeviceExternalPowerResource;
    }

    @Override
    public DeviceSecurityConf getSecurityResultSet(String deviceId, String sessionId, String serviceId, String type) {
        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
        DeviceSecurityConf info = null;

        try {
            if (rs != null) {
                // info is always null at this point, so a fresh object is built for every non-null
                // result set. It is returned even if no key matched.
                if (info == null) {
                    info = new DeviceSecurityConf();
                }

                DeviceSecurityConfManager securityDao = DeviceSecurityConfManagerImpl.getInstance();
                DeviceSecurityConf tmp = securityDao.getDeviceSecurityConf(deviceId);

                // The update time always comes from the stored security row, never from the result
                // set. If no stored row exists, or it has no time, that field stays unset.
                if (tmp != null && tmp.getMdc_update_time() != null) {
                    info.setMdc_update_time(tmp.getMdc_update_time());
                }

                // Each security field is set only when its key is present, so absent keys leave
                // fields at the object's defaults. The value is read as a long, except for the
                // white list and source lock, which stay strings.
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
                if (rs.getString(".MO.SECURITY.MISC.BLOCK_USB_PORT") != null) {
                    info.setMisc_block_usb_port(rs.getLong(".MO.DISPLAY_CONF.MISC.BLOCK_USB_PORT"));
                }
                if (rs.getString(".MO.SECURITY.MISC.BLOCK_NETWORK_CONNECTION") != null) {
                    info.setMisc_block_network_connection(rs.getLong(".MO.DISPLAY_CONF.MISC.BLOCK_NETWORK_CONNECTION"));
                }
                if (rs.getString(".MO.SECURITY.MISC.SERVER_NETWORK_SETTING_LOCK") != null) {
                    info.setMisc_server_network_setting(rs.getLong(".MO.DISPLAY_CONF.MISC.SERVER_NETWORK_SETTING_LOCK"));
                }
                if (rs.getString(".MO.SECURITY.MISC.WHITE_LIST") != null) {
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
            logger.error("", e);
        }

        return info;
    }

    @Override
    public DeviceDisplayConf getSettingResultByDisplay(String deviceId, String sessionId, String serviceId) throws SQLException {

        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
        DeviceDisplayConf info = null;

        DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance();
        
        try {
            if (rs != null) {
                // The stored row is read once, before any key is checked. Every "SUCCESS" branch
                // below copies its value from this row rather than from the result set.
                DeviceDisplayConf display = displayDao.getDeviceDisplayConf(deviceId);

                info = new DeviceDisplayConf();

                if (rs.getString(".MO.DISPLAY_CONF.BASIC.POWER") != null) {
                    // Each display key carries a status, not a value. "SUCCESS" means the device
                    // applied the setting, so the value comes from the stored display row. Any
                    // other status puts a placeholder in the field instead.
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
                        // A failed numeric setting is reported as 100 and a failed text setting as
                        // an empty string. A field whose key is absent stays unset on the new
                        // object, so callers can tell "not reported" from "reported but failed".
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
                // Brightness output has no failure branch. When the status is anything but
                // "SUCCESS", the field stays unset, just as if the key were absent.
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

                // The panel status is evaluated a second time with the same rule. The result is
                // identical to the earlier block, so the order between the two does not change the
                // outcome.
                if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null) {
                    if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS").equals("SUCCESS")) {
                        info.setBasic_panel_status(display.getBasic_panel_status());
                    } else {
                        info.setBasic_panel_status((long) 100);
                    }
                }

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
            logger.error("", e);
        }

        return info;
    }
}
