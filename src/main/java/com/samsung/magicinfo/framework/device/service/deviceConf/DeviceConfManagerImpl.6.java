package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceNetworkConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceNetworkConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceNetworkConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

/**
 * Builds per-field result views of a configuration request: for each field the device reported on,
 * the returned object holds the value stored in the database when the device answered "SUCCESS",
 * and a failure marker otherwise. Fields the device did not report stay at their default in a
 * freshly constructed object.
 */
public class DeviceConfManagerImpl implements DeviceConfManager {
    private Logger logger = LoggingManagerV2.getLogger(DeviceConfManagerImpl.class);

    /**
     * Device Setting Results
     */
    @Override
    public DeviceGeneralConf getSettingResultByGeneralConf(String deviceId, String sessionId, String serviceId) {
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
                    // Only the exact, case-sensitive string "SUCCESS" counts as success; any other
                    // non-null status, including an empty string or "success", is reported as
                    // "FAIL".
                    if(res.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_NAME").equals("SUCCESS")){
                        // The reported value comes from the database row, not from the device
                        // response. If getDeviceGeneralConf returns null for this device, this
                        // call throws, the exception is logged, and the partly built object is
                        // still returned.
                        info.setDevice_name(generalConf.getDevice_name());
                    }else{
                        info.setDevice_name("FAIL");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a null stored row, is logged and swallowed, so callers
            // receive either null or a partly filled object rather than an exception.
            logger.error("", e);
        }
        // The result is null when no result set exists for this session, service and device, so
        // callers must handle null separately from an object whose fields were all left unset.
        return info;
    }

    @Override
    public DeviceNetworkConf getSettingResultByNetworkConf(String deviceId, String sessionId, String serviceId) {
        ServiceStatusManager sManager = ServiceStatusManagerImpl.getInstance();
        // The argument order here is session, service and then device, unlike the order of this
        // method's own parameters.
        ResultSet res = sManager.getResultset(sessionId, serviceId,deviceId);
        DeviceNetworkConf info = null;
        DeviceNetworkConfManager networkDao =  DeviceNetworkConfManagerImpl.getInstance();
        try {
            if (res != null) {
                //DB
                DeviceNetworkConf networkConf = networkDao.getDeviceNetworkConf(deviceId);
                info = new DeviceNetworkConf();
                if(res.getString(".MO.DEVICE_CONF.NETWORK.PORT") != null){
                    if(res.getString(".MO.DEVICE_CONF.NETWORK.PORT").equals("SUCCESS")){
                        // Copies the stored port only when the device confirms the change. If
                        // getDeviceNetworkConf returns null, this throws, the error is logged by
                        // the generic catch, and the caller still gets the object.
                        info.setPort(networkConf.getPort());
                    }else{
                        // A port of -1 is the failure marker for this numeric field, since "FAIL"
                        // cannot be stored in it.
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
        ServiceStatusManager sManager = ServiceStatusManagerImpl.getInstance();
        ResultSet res = sManager.getResultset(sessionId, serviceId,deviceId);
        DeviceSystemSetupConf info = null;
        DeviceSystemSetupConfManager systemSetupDao =  DeviceSystemSetupConfManagerImpl.getInstance();

        try {
            if (res != null) {
                //DB
                DeviceSystemSetupConf systemSetup = systemSetupDao.getDeviceSystemSetupConf(deviceId);
                // The object is created only after the database read succeeds, so a failed read
                // returns null, while a failed status lookup later returns a partly filled object.
                info = new DeviceSystemSetupConf();

                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_INDEX") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_INDEX").equals("SUCCESS")){
                        // String fields use "FAIL", numeric fields use -1, and boolean fields use
                        // false as the failure marker. For booleans this means a failed setting
                        // cannot be told apart from one that was successfully set to false.
                        info.setTime_zone_index(systemSetup.getTime_zone_index());
                    }else{
                        info.setTime_zone_index("FAIL");
                    }
                }
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING").equals("SUCCESS")){
                        info.setDay_light_saving(systemSetup.getDay_light_saving());
                    }else{
                        // false doubles as both a failure marker and a real setting, so callers
                        // cannot tell a failed change from a successful one here.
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
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TRIGGER_INTERVAL") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TRIGGER_INTERVAL").equals("SUCCESS")){
                        info.setTrigger_interval(systemSetup.getTrigger_interval());
                    }else{
                        // -1 marks failure for interval-type fields, so the stored interval is
                        // assumed never to be negative.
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
                // The SYSTEM_SETUP_EXT fields below, apart from VNC_PASSWORD, copy the stored
                // value whenever the key is present, even when the reported status is not
                // "SUCCESS", so a failed setting on these fields looks the same as a successful
                // one.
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
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.VNC_PASSWORD") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.VNC_PASSWORD").equals("SUCCESS")){
                        info.setVnc_password(systemSetup.getVnc_password());
                    }else{
                        info.setVnc_password("FAIL");
                    }
                }
                // TAG reports only the status text itself, "SUCCESS" or "FAIL", and never copies a
                // stored tag value.
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.TAG") != null){
                    if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.TAG").equals("SUCCESS")){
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


                // The DOWN_PROGRESS, FACE_RECOGNITION, DOWNLOAD_SERVER and PLAYER_RESOLUTION
                // results copy the stored value on mere presence of the key, without checking for
                // "SUCCESS".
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
                // Only the presence of this key matters; its status value is not read at all.
                if(res.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.HAS_SIGNAGE_CHILD") != null){
                    // A device whose type is "SIGNAGE" or "RSIGNAGE", compared without case, is
                    // always shown as having a child, whatever the stored value says; every other
                    // type takes the stored has_child value.
                    if("SIGNAGE".equalsIgnoreCase(systemSetup.getDevice_type()) || "RSIGNAGE".equalsIgnoreCase(systemSetup.getDevice_type())){
                        info.setHas_child(true);
                    }else{
                        info.setHas_child(systemSetup.getHas_child());
                    }

                }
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
            logger.error("", e);
        } catch (RMQLException e){
            logger.error("", e);
        }
        return info;
    }

}
