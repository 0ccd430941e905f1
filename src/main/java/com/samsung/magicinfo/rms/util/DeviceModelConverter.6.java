package com.samsung.magicinfo.rms.util;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.rms.model.DeviceGeneralConfResource;
import com.samsung.magicinfo.rms.model.DevicePeripheralsResource;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;

public class DeviceModelConverter {
    static Logger logger = LoggingManagerV2.getLogger(DeviceModelConverter.class);

    /**
     * Copies each snake_case field of the stored configuration into the camelCase resource. It
     * throws if generalInfo is null.
     */
    public static DeviceGeneralConfResource convertGeneralInfoToCamelStyle(DeviceGeneralConf generalInfo) {
        DeviceGeneralConfResource resource = new DeviceGeneralConfResource();

        resource.setDeviceId(generalInfo.getDevice_id());
        resource.setGroupId(generalInfo.getGroup_id());
        resource.setGroupName(generalInfo.getGroup_name());
        resource.setDeviceName(generalInfo.getDevice_name());
        resource.setDeviceType(generalInfo.getDevice_type());
        resource.setDeviceTypeVersion(generalInfo.getDevice_type_version());
        resource.setDeviceModelCode(generalInfo.getDevice_model_code());
        resource.setDeviceModelName(generalInfo.getDevice_model_name());
        resource.setSerialDecimal(generalInfo.getSerial_decimal());
        resource.setScreenSize(generalInfo.getScreen_size());
        resource.setRuleVersion(generalInfo.getRule_version());
        resource.setResolution(generalInfo.getResolution());
        resource.setOsImageVersion(generalInfo.getOs_image_version());
        // Exact, case-sensitive match, so "iplayer" takes the else branch, while the EWF check
        // below ignores case. For non-iPLAYER types the application version is shown as firmware
        // and the player version as application version.
        if ("iPLAYER".equals(generalInfo.getDevice_type())) {
            resource.setFirmwareVersion(generalInfo.getFirmware_version());
            // Skipping the setter on null leaves the resource's default in place rather than
            // overwriting it with null.
            if (generalInfo.getApplication_version() != null) {
                resource.setApplicationVersion(generalInfo.getApplication_version());
            }
        } else {
            resource.setFirmwareVersion(generalInfo.getApplication_version());
            if (generalInfo.getPlayer_version() != null) {
                resource.setApplicationVersion(generalInfo.getPlayer_version());
            }
        }
        resource.setVideoAdapter(generalInfo.getVideo_adapter());
        resource.setVideoMemory(generalInfo.getVideo_memory());
        resource.setVideoDriver(generalInfo.getVideo_driver());
        // EWF state is exposed only for iPLAYER, compared ignoring case; every other type,
        // including a null type, gets an explicit null.
        if (generalInfo.getDevice_type() != null
                && generalInfo.getDevice_type().equalsIgnoreCase("iPLAYER")) {
            resource.setEwfState(generalInfo.getEwf_state());
        } else {
            resource.setEwfState(null);
        }
        resource.setTunnelingServer(generalInfo.getTunneling_server());
        resource.setLocation(generalInfo.getLocation());
        resource.setThirdPartyAppVer(generalInfo.getThird_party_app_ver());
        // Guarded setters here and for the other dates keep the resource's own default when the
        // source date is null.
        if (generalInfo.getCreate_date() != null) {
            resource.setCreateDate(generalInfo.getCreate_date());
        }
        resource.setLatitude(generalInfo.getLatitude());
        resource.setLongitude(generalInfo.getLongitude());
        resource.setNetworkAdapter(generalInfo.getNetwork_adapter());
        resource.setNetworkDriver(generalInfo.getNetwork_driver());
        resource.setMacAddress(generalInfo.getMac_address());
        resource.setIpAddress(generalInfo.getIp_address());
        resource.setRebootFlag(generalInfo.getReboot_flag());
        resource.setIpSettingType(generalInfo.getIp_setting_type());
        resource.setSubnetMask(generalInfo.getSubnet_mask());
        resource.setGateway(generalInfo.getGateway());
        resource.setDnsServerMain(generalInfo.getDns_server_main());
        resource.setDnsServerSub(generalInfo.getDns_server_sub());
        resource.setPort(generalInfo.getPort());
        resource.setMonitoringInterval(generalInfo.getMonitoring_interval());
        if (generalInfo.getLast_connection_time() != null) {
            resource.setLastConnectionTime(generalInfo.getLast_connection_time());
        }
        resource.setCpuType(generalInfo.getCpu_type());
        resource.setMemSize(generalInfo.getMem_size());
        resource.setHddSize(generalInfo.getHdd_size());
        resource.setDiskSpaceUsage(generalInfo.getDisk_space_usage());
        resource.setDiskSpaceAvailable(generalInfo.getDisk_space_available());
        resource.setMinDiskSpaceAvailable(generalInfo.getMin_disk_space_available());
        resource.setDiskSpaceRepository(generalInfo.getDisk_space_repository());
        resource.setMapId(generalInfo.getMap_id());
        resource.setPositionX(generalInfo.getPosition_x());
        resource.setPositionY(generalInfo.getPosition_y());
        resource.setWidth(generalInfo.getWidth());
        resource.setHeight(generalInfo.getHeight());
        resource.setAngle(generalInfo.getAngle());
        resource.setBezelLeftright(generalInfo.getBezel_leftright());
        resource.setBezelTopbottom(generalInfo.getBezel_topbottom());
        resource.setVwtId(generalInfo.getVwt_id());
        resource.setWebcam(generalInfo.getWebcam());
        resource.setSendCleanStorageFlag(generalInfo.getSendCleanStorageFlag());
        resource.setChildCnt(generalInfo.getChild_cnt());
        resource.setConnChildCnt(generalInfo.getConn_child_cnt());
        resource.setIsChild(generalInfo.getIs_child());
        resource.setHasChild(generalInfo.getHas_child());
        if (generalInfo.getMdc_update_time() != null) {
            resource.setMdcUpdateTime(generalInfo.getMdc_update_time());
        }
        resource.setSupportFlag(generalInfo.getSupport_flag());

        return resource;
    }

    /**
     * Unlike convertGeneralInfoToCamelStyle, this also fills power from the live connection state,
     * third-party application data and parsed peripherals. It can return null when peripheral
     * parsing fails.
     */
    public static DeviceGeneralConfResource newConvertGeneralInfoToCamelStyle(DeviceGeneralConf generalInfo) {
        DeviceGeneralConfResource resource = new DeviceGeneralConfResource();
        MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
        // Connection state comes from the monitoring manager at call time, not from the stored
        // configuration.
        resource.setPower(monMgr.isConnected(generalInfo.getDevice_id()));
        resource.setDeviceId(generalInfo.getDevice_id());
        resource.setGroupId(generalInfo.getGroup_id());
        resource.setGroupName(generalInfo.getGroup_name());
        resource.setDeviceName(generalInfo.getDevice_name());
        resource.setDeviceType(generalInfo.getDevice_type());
        resource.setDeviceTypeVersion(generalInfo.getDevice_type_version());
        resource.setDeviceModelCode(generalInfo.getDevice_model_code());
        resource.setDeviceModelName(generalInfo.getDevice_model_name());
        resource.setSerialDecimal(generalInfo.getSerial_decimal());
        resource.setScreenSize(generalInfo.getScreen_size());
        resource.setRuleVersion(generalInfo.getRule_version());
        resource.setResolution(generalInfo.getResolution());
        resource.setOsImageVersion(generalInfo.getOs_image_version());

        // These two assignments are always overwritten by the type branch below, which also turns
        // nulls into nvl values.
        resource.setApplicationVersion(generalInfo.getApplication_version());
        resource.setFirmwareVersion(generalInfo.getFirmware_version());

        // Here iPLAYER and APLAYER match case-insensitively, unlike the exact "iPLAYER" match in
        // convertGeneralInfoToCamelStyle. For these types firmware stays firmware and the
        // application version is reported as the player version.
        if ("iPLAYER".equalsIgnoreCase(generalInfo.getDevice_type())
                || "APLAYER".equalsIgnoreCase(generalInfo.getDevice_type())) {
            resource.setFirmwareVersion(StrUtils.nvl(generalInfo.getFirmware_version()));
            resource.setPlayerVersion(StrUtils.nvl(generalInfo.getApplication_version()));

        } else {
            // For other device types the stored application version is reported as firmware, and
            // player version falls back to the stored firmware version when no player version
            // exists. For example, application "A1", firmware "F1", player "" gives firmware "A1"
            // and player "F1".
            resource.setFirmwareVersion(StrUtils.nvl(generalInfo.getApplication_version()));
            if (!StringUtils.isEmpty(generalInfo.getPlayer_version())) {
                resource.setPlayerVersion(StrUtils.nvl(generalInfo.getPlayer_version()));
            } else {
                resource.setPlayerVersion(StrUtils.nvl(generalInfo.getFirmware_version()));
            }
        }

        resource.setVideoAdapter(generalInfo.getVideo_adapter());
        resource.setVideoMemory(generalInfo.getVideo_memory());
        resource.setVideoDriver(generalInfo.getVideo_driver());
        if (generalInfo.getDevice_type() != null
                && generalInfo.getDevice_type().equalsIgnoreCase("iPLAYER")) {
            resource.setEwfState(generalInfo.getEwf_state());
        } else {
            resource.setEwfState(null);
        }
        resource.setTunnelingServer(generalInfo.getTunneling_server());
        resource.setLocation(generalInfo.getLocation());
        resource.setThirdPartyAppVer(generalInfo.getThird_party_app_ver());
        if (generalInfo.getCreate_date() != null) {
            resource.setCreateDate(generalInfo.getCreate_date());
        }
        resource.setLatitude(generalInfo.getLatitude());
        resource.setLongitude(generalInfo.getLongitude());
        resource.setNetworkAdapter(generalInfo.getNetwork_adapter());
        resource.setNetworkDriver(generalInfo.getNetwork_driver());
        resource.setMacAddress(generalInfo.getMac_address());
        resource.setIpAddress(generalInfo.getIp_address());
        resource.setRebootFlag(generalInfo.getReboot_flag());
        resource.setIpSettingType(generalInfo.getIp_setting_type());
        resource.setSubnetMask(generalInfo.getSubnet_mask());
        resource.setGateway(generalInfo.getGateway());
        resource.setDnsServerMain(generalInfo.getDns_server_main());
        resource.setDnsServerSub(generalInfo.getDns_server_sub());
        resource.setPort(generalInfo.getPort());
        resource.setMonitoringInterval(generalInfo.getMonitoring_interval());
        if (generalInfo.getLast_connection_time() != null) {
            resource.setLastConnectionTime(generalInfo.getLast_connection_time());
        }
        resource.setCpuType(generalInfo.getCpu_type());
        resource.setMemSize(generalInfo.getMem_size());
        resource.setHddSize(generalInfo.getHdd_size());
        resource.setDiskSpaceUsage(generalInfo.getDisk_space_usage());
        resource.setDiskSpaceAvailable(generalInfo.getDisk_space_available());
        resource.setMinDiskSpaceAvailable(generalInfo.getMin_disk_space_available());
        resource.setDiskSpaceRepository(generalInfo.getDisk_space_repository());
        resource.setMapId(generalInfo.getMap_id());
        resource.setPositionX(generalInfo.getPosition_x());
        resource.setPositionY(generalInfo.getPosition_y());
        resource.setWidth(generalInfo.getWidth());
        resource.setHeight(generalInfo.getHeight());
        resource.setAngle(generalInfo.getAngle());
        resource.setBezelLeftright(generalInfo.getBezel_leftright());
        resource.setBezelTopbottom(generalInfo.getBezel_topbottom());
        resource.setVwtId(generalInfo.getVwt_id());
        resource.setWebcam(generalInfo.getWebcam());
        resource.setSendCleanStorageFlag(generalInfo.getSendCleanStorageFlag());
        resource.setChildCnt(generalInfo.getChild_cnt());
        resource.setConnChildCnt(generalInfo.getConn_child_cnt());
        resource.setIsChild(generalInfo.getIs_child());
        resource.setHasChild(generalInfo.getHas_child());
        if (generalInfo.getMdc_update_time() != null) {
            resource.setMdcUpdateTime(generalInfo.getMdc_update_time());
        }
        resource.setSupportFlag(generalInfo.getSupport_flag());

        resource.setThirdApplicationVersion(generalInfo.getThird_application_version());

        try {
            // The timestamp is copied into a plain Date before formatting. A failure is only
            // logged and leaves the field unset, without failing the conversion.
            if (null != generalInfo.getThird_application_last_updated()) {
                Date date = new Date(generalInfo.getThird_application_last_updated().getTime());
                resource.setThirdApplicationLastUpdated(DateUtils.dateTime2TimeStamp(date));
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
        }

        if (null != generalInfo.getThird_application_log_size()) {
            resource.setThirdApplicationLogSize(generalInfo.getThird_application_log_size());
        }

        // Peripherals come as a comma-separated list of "name:type[:port]" entries
        String peripherals = generalInfo.getPeripherals();
        // A null peripherals value leaves the list unset; an empty string still enters the loop
        // and fails on the single empty entry.
        if (null != peripherals) {
            try {

                DevicePeripheralsResource devicePeripheralsResource;
                List<DevicePeripheralsResource> peripheralsResourceList = new ArrayList<DevicePeripheralsResource>();
                String[] split = peripherals.split(",");
                for (String s : split) {
                    String deviceName;
                    String type = "USB";
                    String port = "";

                    String[] data = s.split(":");
                    // Each entry is split on ":", so an entry with no colon, including the empty
                    // entry from a trailing or doubled comma, has no data[1] and throws here. The
                    // catch below then turns the whole conversion into a null return.
                    if (data[0].equals("QR/Bar Code Reader") && data[1].equals("USB")) {
                        deviceName = "QR/Bar Code Reader";
                    } else if (data[0].equals("Card Reader") && data[1].equals("USB")) {
                        deviceName = "Card Reader";
                    } else if (data[0].equals("NFC Reader") && data[1].equals("USB")) {
                        deviceName = "NFC Reader";
                    } else if (data[0].equals("Serial Device") && data[1].equals("RS232C")) {
                        deviceName = "Serial Device";
                        type = "RS232C";
                        // Only an RS232C serial entry reads a third field; such an entry without a
                        // port throws ArrayIndexOutOfBoundsException, and the method returns null
                        // instead of the partial resource.
                        port = data[2];
                    } else {
                        // Any unrecognised name, or a known name with a different type, keeps the
                        // default "USB" type and an empty port, whatever the entry itself carried.
                        deviceName = data[0];
                    }

                    devicePeripheralsResource = new DevicePeripheralsResource(deviceName, type, port);
                    peripheralsResourceList.add(devicePeripheralsResource);
                }
                resource.setPeripherals(peripheralsResourceList);
            } catch (Exception e) {
                // Any parse failure is logged and discards every field already mapped, so callers
                // must handle a null resource whenever peripherals is non-null.
                logger.error("", e);
                return null;
            }
        }

        return resource;
    }

}
