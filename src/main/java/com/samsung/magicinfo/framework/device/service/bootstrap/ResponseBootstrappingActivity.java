/*
 * Handles a display device's bootstrap report and builds the web-service reply that returns the
 * server's GMT time. A report with no serial and no model code but a current-time field gets only
 * that time reply. A full report is checked and cleaned, merged with the stored record (name,
 * approval, type, error flag), and saved as operation info. It then schedules post-bootstrap work,
 * resends disaster alerts and restarts log collection. Last, it decides from the hash algorithm
 * whether to register an FTP user for the device. The static counters are shared by all instances
 * and appear only in log lines.
 */
package com.samsung.magicinfo.framework.device.service.bootstrap;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DBCacheUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceCode;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLogCollectEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceQrtzCheck;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DisasterAlertStatusEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceQrtzCheckInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceQrtzCheckInfoImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.queue.WaitingRequestQueue;
import com.samsung.magicinfo.protocol.reservation.ReservationManager;
import com.samsung.magicinfo.protocol.reservation.ReservationManagerImpl;
import com.samsung.magicinfo.protocol.reservation.ScheduleReservation;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.RMQLDriverManager;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;
import com.samsung.magicinfo.protocol.util.TimeUtil;
import com.samsung.magicinfo.restapi.device.utils.RESTDeviceUtils;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.usermanager.DbUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.logging.log4j.Logger;

/**
 * A service activity whose whole job is done in process; the reply is the returned AppBO, and
 * processResponse adds nothing.
 */
public class ResponseBootstrappingActivity extends ServiceOpActivity {

    /**
     * Static and shared by every instance, so each counter runs across all bootstraps handled by
     * the server. Each is read only inside a log message with post-increment, so the first
     * bootstrap logs rcvBootCnt=0.
     */
    static Logger logger = LoggingManagerV2.getLogger(ResponseBootstrappingActivity.class);
    static int rcvBootCnt = 0;
    static int sendPostBootCnt = 0;
    // return RMQL BO
    @Override
    public Object process(HashMap params) throws ServiceException {

        // Stays null when the model code is one of the excluded codes, so process then returns
        // null and no reply is built.
        AppBO resultAppBO = null;
        try {
            boolean postBoot = false;
            // process expects the caller to put the parsed report under "resultset" and the
            // request under "req_appbo". A missing entry fails with an exception that the outer
            // catch wraps.
            ResultSet rs = (ResultSet) params.get("resultset");
            DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

            // Changes only on the full path with an accepted model code. It is later passed to the
            // new-protocol check, so a report without a parseable version is checked as version
            // 1.0.
            Float deviceTypeVersion = 1.0F;
            String current_time = "";

            // A reply carrying only the current time: answer with the server time without registering the device.
            if (rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DEV_SN") == null
                    && rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DEV_CODE") == null && rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.CURR_TIME") != null) {

                String deviceId = rs.getAttribute("DEVICE_ID");
                // A null device id, or one containing '<', '>' or '/', is refused before any
                // lookup.
                if (deviceId == null || deviceId.indexOf("<") >= 0 || deviceId.indexOf(">") >= 0 || deviceId.indexOf("/") >= 0) {
                    throw new ServiceException("Invalid DeviceID(UserName) " + deviceId);
                }

                // The time-only reply still needs a known device, because the RMQL message is
                // built from its stored record.
                Device device = deviceDao.getDeviceMinInfo(deviceId);
                if (device == null) {
                    throw new ServiceException("Not found deviceId in PremiumDAO-Not supp set GMT : " + deviceId);
                }

                // The service sequence comes from the activity context, so the reply carries the
                // same sequence as the request it answers.
                Long service_seq = this.ctxt.getServiceSeq();
                AppBO requestAppBO = (AppBO) params.get("req_appbo"); // WSAppBO
                WSAddressInfo addressInfo = (WSAddressInfo) requestAppBO.getAddressInfo();
                addressInfo.getAction();
                RMQL rmql = null;
                rmql = RMQLInstanceCreator.getInstance(device, "COMMAND", service_seq);
                rmql.addParam("MO_CMD", ".MO.MONITOR_OPERATION.BOOTSTRAP");
                rmql.addParam("MO_BASEPATH", ".MO.MONITOR_OPERATION.BOOTSTRAP");
                rmql.addParam("RESULT", "SUCCESS");
                // The reply's CURRENT_TIME is the server clock as a GMT string.
                current_time = TimeUtil.getCurrentGMTTimeStr();
                rmql.addMO("CURRENT_TIME", current_time);

                // Loads and initializes the web-service driver class before the "rmql:webservice"
                // driver is looked up, so the lookup finds it.
                Class.forName("com.samsung.magicinfo.protocol.rmql.ws.WSRMQLDriver");
                RMQLDriver driver = RMQLDriverManager.getDriver("rmql:webservice");
                resultAppBO = driver.createAppBOForResponse(rmql);
            } else {
                String modelCode = rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DEV_CODE");
                String modelName = rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DEV_MDNM");
                String device_type = rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DEV_TYPE");

                // Model code, model name and device type are all required; an empty or missing
                // value ends the bootstrap with a ServiceException.
                if (modelCode == null || modelCode.equals("")) {
                    throw new ServiceException("Invalid ModelCode - BOOTSTRAP.DEV_CODE");
                }

                if (modelName == null || modelName.equals("")) {
                    throw new ServiceException("Invalid modelName - BOOTSTRAP.DEV_MDNM");
                }
                // Trims the name, then turns spaces, '<', '>', '/' and '"' into underscores. For
                // example, " SyncMaster 460DX " becomes "SyncMaster_460DX".
                modelName = modelName.trim().replace(' ', '_');
                modelName = modelName.trim().replace('<', '_');
                modelName = modelName.trim().replace('>', '_');
                modelName = modelName.trim().replace('/', '_');
                modelName = modelName.trim().replace('\"', '_');

                // device_type is a mandatory field.
                if (device_type == null || device_type.equals("")) {
                	throw new ServiceException("Invalid device_type - BOOTSTRAP.DEV_TYPE");
                }

                boolean isLiteDevice = false;
                if(modelName != null && !modelName.equals("")){
                	// The length must be over 5 so that something is left after the "LITE_"
                	// prefix. The prefix test ignores case. For example, "lite_ABC" becomes "ABC"
                	// and marks the device as a lite player.
                	if (modelName.length() > 5) {
                		isLiteDevice = modelName.toUpperCase().startsWith("LITE_");
                		if( isLiteDevice ) {
                			modelName = modelName.substring(5, modelName.length());
                		}
                	}
                	// Applied after the LITE_ prefix is removed, and the test ignores case.
                	// "SyncMaster_460DX" has more than 9 characters and its first 10 are
                	// "SyncMaster", so it becomes "_460DX".
                	if (modelName.length() > 9 && modelName.substring(0, 10).toUpperCase().equals("SYNCMASTER")) {
                		modelName = modelName.substring(10, modelName.length());
                	}
                }

                // A lite model name overrides whatever type the device reported.
                if ( isLiteDevice ) {
                	device_type = "LPLAYER";
                }
                else if (device_type == null || device_type.equals("")){
                	device_type = "iPLAYER";
                }

                // The device id comes from the message attribute, not from the DEV_SN field.
                String deviceId = rs.getAttribute("DEVICE_ID");
                // check device_id
                if (deviceId == null || deviceId.indexOf("<") >= 0 || deviceId.indexOf(">") >= 0 || deviceId.indexOf("/") >= 0) {
                    throw new ServiceException("Invalid DeviceID(UserName) " + deviceId);
                }
                String deviceName = rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DEV_NM");

                logger.error("[MagicInfo_Bootstrap][" + deviceId + "]["+deviceName+"] Recv bootstrap. rcvBootCnt=" + (rcvBootCnt++));

                // The device name is cleaned the same way as the model name; a missing or empty
                // name is stored as "NoName".
                if (deviceName != null && !deviceName.equals("")) {
                    deviceName = deviceName.trim().replace(' ', '_');
                    deviceName = deviceName.trim().replace('<', '_');
                    deviceName = deviceName.trim().replace('>', '_');
                    deviceName = deviceName.trim().replace('/', '_');
                    deviceName = deviceName.trim().replace('\"', '_');
                } else {
                    deviceName = "NoName";
                }

                String devMac = rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DEV_MAC");
                String deviceIP = rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DEV_IP");
                String deviceSubnet = rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DEV_SUBNET");
                String devicePort = rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DEV_PORT");
                String cpu_type = rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.CPU_TYPE");
                String hdd_size = rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.HDD_SIZE");
                String mem_size = rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.MEM_SIZE");
                String tunnelingServer = rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.TUNNELING_SERVER_IP");
                String application_version = rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.APPLICATION_VERSION");
                String player_version = rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.PLAYER_VERSION");
                String hashAlgo = null;
                Long disk_space_repository = 0L;
                // Left at 0 when the field is absent or empty. A non-numeric value throws
                // NumberFormatException, which ends the whole bootstrap through the outer catch.
                if (rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DISK_SPACE_REPOSITORY") != null && !rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DISK_SPACE_REPOSITORY").equals("")) {
                    disk_space_repository = Long.parseLong(rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DISK_SPACE_REPOSITORY"));
                }

                if (deviceId == null) {
                    throw new ServiceException("Device SN is required - empty .MO.MONITOR_OPERATION.BOOTSTRAP.DEV_SN");
                }

                // Setting Upgrade Reservation Status if exist
                SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
                String reservation_id = null;
                // If an upgrade reservation is pending for this device, its download status is
                // updated with the application version just reported. The result is only logged.
                reservation_id = softwareDao.getUpgradeDeviceReservationId(deviceId, 0);
                if (reservation_id != null) {
                    boolean resultUpdateStatus = softwareDao.setUpgradeDeviceStatus(deviceId, application_version, reservation_id);

                    if (resultUpdateStatus == true) {
                        logger.debug("[MagicInfo_Bootstrap][" + deviceId + "] Update success download_status");
                    } else {
                        logger.debug("[MagicInfo_Bootstrap][" + deviceId + "] Update fail download_status");
                    }
                }

                // Model codes 9999, 9998, "Default" and 8000 skip registration entirely. Nothing
                // is written, no reply is built, hashAlgo stays null so the FTP step is skipped,
                // and the code is only logged.
                if (!modelCode.equals(String.valueOf(9999)) && !modelCode.equals(String.valueOf(9998))
                        && !modelCode.equals(String.valueOf("Default")) && !modelCode.equals("8000")) {

                    // The stored record is read only to carry over its name, approval, create
                    // date, IP setting, type and error flag. It is then replaced by a new Device
                    // built from the report.
                    Device device = deviceDao.getDeviceMinInfo(deviceId);

                    boolean isDeviceApproved = false;
                    Timestamp create_date = null;
                    // Without a stored device or stored name, isDeviceApproved stays false and
                    // create_date stays null. A new device is therefore saved unapproved and gets
                    // a create date.
                    if (device != null && device.getDevice_name() != null) {
                        String currentDeviceName = device.getDevice_name();
                        create_date = device.getCreate_date();
                        isDeviceApproved = device.getIs_approved();
                        // fix a stored device name that contains SPACE characters
                        if (currentDeviceName.indexOf(" ") >= 0) {
                            currentDeviceName = currentDeviceName.trim().replace(' ', '_');
                            deviceDao.setDeviceNameAndLocation(device.getDevice_id(), currentDeviceName, null, null, null);
                            logger.error("[MagicInfo_Bootstrap][" + deviceId + "] device_name has space : (" + device.getDevice_name() + ") changed to (" + currentDeviceName + ")");
                        }

                        // For an approved device the stored name wins over the reported one. A
                        // SET_DEVICE_GENERAL_CONF reservation is queued to start 5 seconds (1000 *
                        // 5 ms) from now, carrying the stored device and a general config that
                        // holds that name.
                        if ((device.getIs_approved() == true && currentDeviceName.equals(deviceName) == false)) {
                            logger.error("[MagicInfo_Bootstrap][" + deviceId + "] Overwrite device_name! DB : " + device.getDevice_name() + " from device : " + deviceName);
                            deviceName = device.getDevice_name();

                            long waitingTime = 1000 * 5;

                            // the names differ, so send the stored name back to the device
                            ScheduleReservation rsv = new ScheduleReservation();
                            DeviceGeneralConf info = new DeviceGeneralConf();
                            info.setDevice_id(deviceId);
                            info.setDevice_name(deviceName);

                            rsv.setDevice_id(deviceId);
                            rsv.setDevice_model_name(device.getDevice_model_name());
                            rsv.setService_id("SET_DEVICE_GENERAL_CONF");
                            HashMap paramMap = new HashMap();
                            paramMap.put("device", device);
                            paramMap.put("device_general_conf", info);
                            rsv.setService_params(paramMap);
                            rsv.setService_start_date(new Date(System.currentTimeMillis() + waitingTime));

                            // get reservation manager and insert the reservation
                            ReservationManager reserveManager = ReservationManagerImpl.getInstance();
                            reserveManager.insert(rsv);
                        }
                    }

                    boolean skipSettingIpAddress = false;
                    boolean earlyPostboot = false;
                    // Early post-boot is chosen for an unknown device, or for an unapproved one
                    // that lacks a time zone index or a firmware version.
                    if (device == null || (device.getIs_approved() == false && (device.getTime_zone_index() == null || device.getFirmware_version() == null))) {
                        earlyPostboot = true;
                    }

                    // When the stored device sets its IP automatically, the reported IP and subnet
                    // are not copied into the update.
                    if (device != null && device.getAuto_ip_set() != null && device.getAuto_ip_set() == true) {
                        skipSettingIpAddress = true;
                    }

                    // Check device error flag.
                    String deviceErrorFlag = null;

                    // Runs only for an approved device with a stored type. The error flag is a
                    // ten-character string whose first character marks a device-type mismatch. On
                    // a mismatch the stored type is kept and a null flag becomes "1000000000". On
                    // a match the first character is cleared, so "1000000000" becomes
                    // "0000000000", which is turned back to null.
                    if (device != null && device.getDevice_type() != null && device.getIs_approved()) {
                        deviceErrorFlag = device.getError_flag();
                        if (!(device.getDevice_type().equals(device_type))) {
                            device_type = device.getDevice_type();

                            // set error flag. ex) 1000000000
                            if (deviceErrorFlag == null) {
                                deviceErrorFlag = "0000000000";
                            }
                            StringBuilder sb = new StringBuilder(deviceErrorFlag);
                            sb.setCharAt(0, '1');
                            deviceErrorFlag = sb.toString();
                            logger.error("[MagicInfo_Bootstrap] Device Type is changed and is different from database. : " + deviceId);
                        } else {
                            if (deviceErrorFlag != null) {
                                StringBuilder sb = new StringBuilder(deviceErrorFlag);
                                sb.setCharAt(0, '0');
                                deviceErrorFlag = sb.toString();
                                if (deviceErrorFlag.equals("0000000000")) {
                                    deviceErrorFlag = null;
                                }
                            }
                        }
                    }

                    // From here on, device is a fresh record holding only the reported values plus
                    // the carried-over error flag, approval and create date.
                    device = new Device();
                    device.setError_flag(deviceErrorFlag);

                    // device publish version
                    Float device_version = 1.0F;

                    String temp_cpu_type = null;
                    // CPU_TYPE is read as "version;cpu;hashAlgo". "17;s80R-21.11" gives version
                    // 17.0, cpu "s80R-21.11" and hashAlgo "", because there is no third part.
                    // Without a ';' the cpu type and hashAlgo stay null and the version stays 1.0.
                    if (cpu_type != null && cpu_type.contains(";")) {
                        String arrVals[] = cpu_type.split(";");
                        try {
                            if (arrVals.length > 1) {
                                temp_cpu_type = arrVals[1];
                            }
                            if (arrVals.length >= 3) {
                                hashAlgo = arrVals[2];
                            } else {
                                hashAlgo = "";
                            }
                            // The hash algorithm is stored before the version is parsed, so it is
                            // saved even when the version part is not a number.
                            deviceDao.setHashAlgo(deviceId, hashAlgo);

                            // for converting value .. e.g, "17;s80R-21.11" ==> ["17", "s80R-21.11"] ==> "17" => 17.0
                            device_version = Float.parseFloat(arrVals[0]);

                            // A negative version becomes 1. One above the highest version
                            // supported for this device type is lowered to that maximum, and the
                            // priority of the device's group is refreshed. Any exception in this
                            // block, such as a non-numeric version, is only logged, and the
                            // version then keeps its last value.
                            Float max_version = DeviceUtils.getMaxDeviceVersion(device_type);

                            if (device_version < 0) {
                                device_version = 1F;
                            } else if (device_version > max_version) {
                                device_version = max_version;

                                DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();

                                DeviceGroup deviceGroup = deviceGroupDao.getGroupByDeviceId(deviceId);
                                Long gid = deviceGroup.getGroup_id();
                                DeviceUtils.refreshPriorityByDeviceType(gid, deviceId);

                                logger.info("[MagicInfo_Bootstrap][" + deviceId + "] Device Type Version is higher than MIS suporting version. Down version to " + device_version + " deviceId: "
                                        + deviceId);
                            }
                        } catch (Exception e) {
                            logger.error("[MagicInfo_Bootstrap][" + deviceId + "] Error point : Getting device_type_version On cpu_type MO value: " + cpu_type);
                        }
                    }

                    // Lite players always get type version 1, whatever the CPU_TYPE field said.
                    if (device_type.equals("LPLAYER")) {
                        device_version = 1F;
                    }

                    // Always true on this path; post-boot scheduling below is further gated only
                    // by the application version.
                    postBoot = true; // set postboot flag true
                    device.setDevice_model_code(modelCode);
                    device.setDevice_model_name(modelName);
                    device.setDevice_id(deviceId);
                    device.setDevice_name(deviceName);
                    device.setMac_address(devMac);
                    // set is_approved value. 0 for pending, 1 for approved
                    device.setIs_approved(isDeviceApproved);

                    if (!skipSettingIpAddress) {
                        device.setIp_address(deviceIP);
                        device.setSubnet_mask(deviceSubnet);
                    }
                    // Port, HDD size and memory size are parsed as longs only when present. A
                    // non-numeric value aborts the bootstrap through the outer catch.
                    if (devicePort != null) {
                        device.setPort(Long.parseLong(devicePort));
                    }
                    device.setCpu_type(temp_cpu_type);
                    if (hdd_size != null) {
                        device.setHdd_size(Long.parseLong(hdd_size));
                    }
                    if (mem_size != null) {
                        device.setMem_size(Long.parseLong(mem_size));
                    }
                    device.setTunneling_server(tunnelingServer);
                    device.setApplication_version(application_version);
                    device.setPlayer_version(player_version);
                    device.setDevice_type(device_type);

                    // These four device types, compared without case, are flagged as having child
                    // devices.
                    if ("SIGNAGE".equalsIgnoreCase(device_type) || "LEDBOX".equalsIgnoreCase(device_type) || "RSIGNAGE".equalsIgnoreCase(device_type)
                            || "RLEDBOX".equalsIgnoreCase(device_type)) {
                        device.setHas_child(true);
                    }
                    device.setDisk_space_repository(disk_space_repository);

                    // set last connection time (with timeStamp)
                    Timestamp toDate = new Timestamp(System.currentTimeMillis());
                    device.setLast_connection_time(toDate);
                    // The create date is set only when none was read from the stored record, so an
                    // existing device keeps its original one.
                    if (null == create_date) {
                        device.setCreate_date(toDate);
                    }
                    device.setDevice_type_version(device_version);
                    deviceTypeVersion = device_version;

                    device.setIs_overwrite_device_name(false);

                    // add bootstrap time
                    current_time = TimeUtil.getCurrentGMTTimeStr();
                    device.setBootstrap_time(TimeUtil.dateTime2TimeStamp(current_time));

                    boolean result = false;

                    // update the stored device, or add it when no row was updated
                    if (!"00-00-00-00-00-00".equals(StrUtils.nvl(device.getDevice_id()))) {
                        // An update is tried first. When it reports false the record is inserted
                        // instead, and that same false result later backdates the post-boot check
                        // time.
                        result = deviceDao.setDeviceOperationInfo(device);
                        if (result == false) {
                            deviceDao.addDeviceOperationInfo(device);
                        }
                    }

                    // Unapproved devices may name a group up front. A positive numeric
                    // DEV_GROUP_CODE whose group exists and has a positive parent id is saved as
                    // the unapproved group code and cached. A zero, negative or non-numeric code
                    // removes any cached pre-assignment. A missing or empty code changes nothing.
                    if (device.getIs_approved() == null || !device.getIs_approved()) { // not approved yet
                        String preAssignedGroup = rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DEV_GROUP_CODE");
                        if (preAssignedGroup != null && !"".equals(preAssignedGroup)) {
                            int preAssignedGroupValue = -1;
                            try {
                                preAssignedGroupValue = Integer.parseInt(preAssignedGroup);
                            } catch (NumberFormatException nfe) {
                                preAssignedGroupValue = -1;
                            }

                            if (preAssignedGroupValue > 0) {

                                DeviceGroupInfo groupInfo = DeviceGroupInfoImpl.getInstance();
                                DeviceGroup deviceGroup = groupInfo.getGroup(preAssignedGroupValue);
                                if(deviceGroup != null && deviceGroup.getP_group_id() > 0) {
                                    deviceDao.setUnapprovedGroupCode(deviceId, (long) preAssignedGroupValue);
                                    DBCacheUtils.setPreAssignedGroup(deviceId, deviceGroup);
                                }

                            } else {
                                DBCacheUtils.deletePreAssignedGroup(deviceId);
                            }
                        }
                    }

                    Long service_seq = this.ctxt.getServiceSeq();
                    AppBO requestAppBO = (AppBO) params.get("req_appbo"); // WSAppBO
                    WSAddressInfo addressInfo = (WSAddressInfo) requestAppBO.getAddressInfo();
                    addressInfo.getAction();
                    RMQL rmql = null;
                    // The reply is built from the new record, not the stored one, and carries the
                    // same CURRENT_TIME that was saved.
                    rmql = RMQLInstanceCreator.getInstance(device, "COMMAND", service_seq);
                    rmql.addParam("MO_CMD", ".MO.MONITOR_OPERATION.BOOTSTRAP");
                    rmql.addParam("MO_BASEPATH", ".MO.MONITOR_OPERATION.BOOTSTRAP");
                    rmql.addParam("RESULT", "SUCCESS");
                    rmql.addMO("CURRENT_TIME", current_time);

                    Class.forName("com.samsung.magicinfo.protocol.rmql.ws.WSRMQLDriver");
                    RMQLDriver driver = RMQLDriverManager.getDriver("rmql:webservice");
                    resultAppBO = driver.createAppBOForResponse(rmql);

                    // add Service_parameter
                    params.put("device", device);

                    // schedule post-bootstrapping for this device
                    try {
                        // Post-boot work is scheduled only when the device reported an application
                        // version.
                        if (postBoot && application_version != null) {
                            if (earlyPostboot) {
                                // The early path queues a POST_BOOTSTRAP_SERVICE reservation to
                                // start 100 ms from now, unless the waiting queue already holds
                                // one for this device.
                                if (!WaitingRequestQueue.getInstance().checkPostBootstrap(deviceId)) {
                                    logger.error("[MagicInfo_Bootstrap][" + deviceId + "] send (Early) postBoot. sendPostBootCnt=" + (sendPostBootCnt++));
                                    long waitingTime = 100L;

                                    params.put("application_version", application_version);
                                    ReservationManager reservationManager = ReservationManagerImpl.getInstance();
                                    ScheduleReservation reservation = new ScheduleReservation();
                                    reservation.setDevice_id(device.getDevice_id());
                                    reservation.setDevice_model_name(device.getDevice_model_name());
                                    reservation.setService_id("POST_BOOTSTRAP_SERVICE");
                                    // The reservation receives the whole params map, which by now
                                    // also holds the new device record and the application version
                                    // next to the caller's original entries.
                                    reservation.setService_params(params);
                                    reservation.setService_start_date(new Date(System.currentTimeMillis() + waitingTime));

                                    reservationManager.insert(reservation);

                                } else {
                                    logger.error("[MagicInfo_Bootstrap][" + deviceId + "] already exist. So pass to add (Early) postboot.");
                                }
                            } else {

                                // The normal path adds a POST_BOOTSTRAP_SERVICE check record with
                                // status 0 if none exists for the device. When the update step
                                // found no row and inserted instead, the update time is set back
                                // one year (31536000000 ms = 365 days). Failures in this
                                // scheduling are only logged and do not stop the bootstrap.
                                DeviceQrtzCheckInfo deviceQrtz = DeviceQrtzCheckInfoImpl.getInstance();
                                DeviceQrtzCheck deviceQrtzCheck = deviceQrtz.getDeviceQrtzCheckInfo(deviceId, "POST_BOOTSTRAP_SERVICE");
                                if (deviceQrtzCheck == null) {
                                    deviceQrtzCheck = new DeviceQrtzCheck();
                                    deviceQrtzCheck.setDevice_id(deviceId);
                                    deviceQrtzCheck.setJob_name("POST_BOOTSTRAP_SERVICE");
                                    deviceQrtzCheck.setCheck_status(0);
                                    Long updateTime = System.currentTimeMillis();
                                    if (result == false) {
                                        updateTime = updateTime - 31536000000L; // 1 year
                                    }
                                    deviceQrtzCheck.setUpdate_time(new Timestamp(updateTime));
                                    deviceQrtz.addDeviceQrtzCheckInfo(deviceQrtzCheck);

                                    logger.error("[MagicInfo_Bootstrap][" + deviceId + "] add postboot job successfully. update time : " + new Timestamp(updateTime));

                                } else {
                                    logger.error("[MagicInfo_Bootstrap][" + deviceId + "] already exist. So pass to add postboot job.");
                                }
                            }
                        }
                    } catch (Exception e) {
                        logger.error("[MagicInfo_Bootstrap][" + deviceId + "] Failed to set postboot", e);
                    }

                    // ///[S] Resend disaster alerts missed while disconnected.
                    List<DisasterAlertStatusEntity> disasterAlertStatus = deviceDao.selectDisasterAlertStatusDisconnected(deviceId);
                    try {
                        if (disasterAlertStatus != null) {
                            DeviceConfManager deviceConfManager = DeviceConfManagerImpl.getInstance();
                            for (int i = 0; i < disasterAlertStatus.size(); i++) {
                                DisasterAlertStatusEntity tmpDisasterEntity = disasterAlertStatus.get(i);
                                String tmpStatus = null;
                                String tmpMoValue = tmpDisasterEntity.getMo_value();
                                if (tmpMoValue != null) {
                                    String[] temp = tmpMoValue.split(";");
                                    if (temp[0].equalsIgnoreCase("STOP")) {
                                        tmpStatus = "Cancelled";
                                    } else {
                                        tmpStatus = "Deploy-Completed";
                                    }
                                    deviceConfManager.reqSetDisasterAler(deviceId, ".MO.MONITORING_INFO.DISASTER_ALERT", tmpMoValue);
                                    tmpDisasterEntity.setStatus(tmpStatus);
                                    deviceDao.updateDisasterAlertStatus(tmpDisasterEntity);
                                }
                            }
                        }
                    } catch (Exception e) {
                        throw new ServiceException(e);
                    }
                    // ///[E] Resend disaster alerts missed while disconnected.
                    // ///[S] Get Device Log Process Info.
                    try {
                        // Log-collection jobs in DISCONNECT status are reset to INIT and restarted
                        // on the device. The session id is taken from the context's service
                        // parameters when one is present. Any failure here also fails the whole
                        // bootstrap.
                        List<DeviceLogCollectEntity> deviceLogCollectEntities = deviceDao.getDeviceLogProcessInfo(deviceId);
                        for (DeviceLogCollectEntity logInfo : deviceLogCollectEntities) {
                            String sId = null;
                            if (ctxt.getServiceParamMap().get("session_id") != null) {
                                sId = ctxt.getServiceParamMap().get("session_id").toString();
                            }
                            if (logInfo != null) {
                                if (logInfo.getStatus().equalsIgnoreCase("DISCONNECT")) {
                                    DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
                                    deviceDao.updateDeviceLogProcessStatus(deviceId, logInfo.getType(), logInfo.getCategory_script(), "INIT");
                                    confMgr.setDeviceLogProcessing(deviceId, logInfo.getCategory_script(), sId);
                                    logger.error("[MagicInfo_Bootstrap][" + deviceId + "] Log collect send start MO successfully. (deviceId : " + deviceId + ")");
                                }
                            }
                        }
                    } catch (Exception e) {
                        logger.error("[MagicInfo_Bootstrap][" + deviceId + "] EXCEPTION!!!! failed to set log colleting start MO. ");
                        throw new ServiceException(e);
                    }
                    // ///[E] Get Device Log Process Info.

                } else {
                    // Excluded model codes are only logged; the device record is left untouched.
                    logger.error("[MagicInfo_Bootstrap][" + deviceId + "] Invalid Model Code !!!!!!!! modelCode=" + modelCode);
                    logger.error("[MagicInfo_Bootstrap][" + deviceId + "] Invalid Model Code !!!!!!!! modelCode=" + modelCode);
                }

                // hashAlgo is non-null only when an accepted model reported a CPU_TYPE containing
                // ';'. With no stored device code and a non-empty algorithm, the step only logs.
                // Otherwise, if the algorithm, type and version support the new protocol, an FTP
                // user is saved through the database-backed user manager, named after the device
                // id with a generated token as password. In every other case the device code is
                // invalidated.
                if (hashAlgo != null) {
                    DeviceCode deviceCode = deviceDao.getDeviceCode(deviceId);
                    if (deviceCode == null && !"".equals(hashAlgo)) { // no device code is stored for this device
                        logger.error("[MagicInfo_Bootstrap][" + deviceId + "] Device has old firmware ");
                    } else if (RESTDeviceUtils.isSupportNewProtocol(hashAlgo, device_type, deviceTypeVersion)) {
                        String token = RESTDeviceUtils.makeToken(deviceId);
                        BaseUser user = new BaseUser();
                        user.setName(deviceId);
                        user.setPassword(token);
                        UserManager userMgr = new DbUserManagerFactory().createUserManager();
                        userMgr.save(user);
                        logger.error("[MagicInfo_Bootstrap][" + deviceId + "][FTP REGISTERING] DeviceTypeVersion is : " + deviceTypeVersion);

                    } else {
                        logger.error("[MagicInfo_Bootstrap][" + deviceId + "] Device firmware downgraded to old");
                        deviceDao.invalidateDeviceCode(deviceId);
                    }
                }
            }
            // Returns the reply AppBO, or null when an excluded model code meant no reply was
            // built.
            return resultAppBO;
        } catch (Exception e) {
            // Every failure, including the ServiceExceptions thrown above, is logged and wrapped
            // in a new ServiceException.
            logger.error("[MagicInfo_Bootstrap] Exception ", e);
            throw new ServiceException(e);
        }
    }

    /**
     * Nothing is done with a response to this activity's own reply; it always returns null.
     */
    @Override
    public Object processResponse(ResultSet rs) throws ServiceException {
        return null;
    }
}
