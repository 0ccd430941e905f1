/*
 * Pushes general settings (device name, IP setup and port) to a device as one RMQL SET message,
 * then handles the device's reply for each item. setRMQL turns the DeviceGeneralConf under
 * "device_general_conf" into MO entries. response reads that same object back from the context's
 * service parameters and saves a successful name change to the database, optionally pushing it to
 * the NOC service. It asks the player for an agent restart when any item failed, and it records
 * the result set under the session so the status can be looked up.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManagerImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.interfaces.WSCall;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class SetDeviceGeneralConfActivity extends ClientOpActivity {

    private Logger logger = LoggingManagerV2.getLogger(getClass());

    /*
     * (non-Javadoc)
     * @see com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity#doPreprocess(java.util.HashMap)
     */
    @Override
    protected void doPreprocess(HashMap params) {
    }

    /*
     * (non-Javadoc)
     * @see com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity#response(com.samsung.magicinfo.protocol.rmql.ResultSet)
     */
    @Override
    protected Object response(ResultSet rs) throws ServiceException {

        String session_id = (String) ctxt.getServiceParamMap().get("session_id");
        DeviceGeneralConf info = (DeviceGeneralConf) ctxt.getServiceParamMap().get("device_general_conf");

        // RMQL read errors and BasicException are logged rather than thrown, which skips the
        // remaining steps including result-set storage; the method always returns null.
        try {
            // An item counts as failed only if the device returned a value for it that is not
            // SUCCESS; a null means the item was not in the reply. For example, name SUCCESS and
            // IP FAIL sends the restart request yet still saves the name below.
            if ((rs.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_NAME") != null && !rs
                    .getString(".MO.DEVICE_CONF.GENERAL.DEVICE_NAME").equals("SUCCESS"))
                    || (rs.getString(".MO.DEVICE_CONF.NETWORK.IP_ADDRESS") != null && !rs.getString(
                            ".MO.DEVICE_CONF.NETWORK.IP_ADDRESS").equals("SUCCESS"))
                    || (rs.getString(".MO.DEVICE_CONF.NETWORK.PORT") != null && !rs.getString(
                            ".MO.DEVICE_CONF.NETWORK.PORT").equals("SUCCESS"))) {
                WSCall.setPlayerRequest(ctxt.getDevice().getDevice_id(), "agent restart");
            }

            if (rs.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_NAME") != null
                    && rs.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_NAME").equals("SUCCESS")) {
                // Only the name and id are copied into a fresh object, so the save writes the new
                // name for this device; IP and port outcomes are kept only in the stored result
                // set.
                DeviceGeneralConf deviceGeneralConf = new DeviceGeneralConf();
                deviceGeneralConf.setDevice_name(info.getDevice_name());
                deviceGeneralConf.setDevice_id(ctxt.getDevice().getDevice_id());
                
                DeviceGeneralConfManager deviceGeneralConfManager = DeviceGeneralConfManagerImpl.getInstance();
                // A database failure is logged and does not stop the NOC update or the result-set
                // recording.
                try {
                    deviceGeneralConfManager.setDeviceGeneralConf(deviceGeneralConf);
                } catch (SQLException e) {
                    logger.error("", e);
                }

                // Any exception in the NOC step is caught and logged, so the device reply is still
                // recorded below.
                try {
                    if (DeviceUtils.isSupportNOC()) {
                        DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
                        // A null group flag is treated like false, so only devices confirmed in a
                        // NOC-supporting group trigger the update.
                        Boolean nocGroup = nocDao.isNocSupportGroupByDeviceId(deviceGeneralConf.getDevice_id());
                        if (nocGroup != null && nocGroup) {
                            DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
                            List<String> deviceList = new ArrayList<String>();
                            deviceList.add(deviceGeneralConf.getDevice_id());
                            nocService.thingworxUpdateGeneralAndSetup(deviceList);
                            logger.error("[SetDeviceGeneralConfActivity] success to general display information : "
                                    + info.getDevice_id());
                        }
                    }
                } catch (Exception e) {
                    logger.error("[SetDeviceGeneralConfActivity] failed to updated general information : "
                            + info.getDevice_id());
                }
            }

            ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
            // Stores the raw reply keyed by session, service and device id; this runs whether or
            // not any item succeeded.
            statusManager.setResultset(session_id, ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);
        } catch (RMQLException e) {
            logger.error("", e);
        } catch (BasicException e) {
            logger.error("", e);
        }

        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity#setRMQL(com.samsung.magicinfo.framework.device.deviceInfo.entity.Device,
     * java.lang.Long, java.util.HashMap)
     */
    @Override
    protected RMQL setRMQL(Device device, Long service_id, HashMap params) throws Exception {
        // The SET message is created before params is checked, so a null params still returns null
        // rather than a partial message.
        RMQL rmql = RMQLInstanceCreator.getInstance(device, "SET", service_id);

        if (params == null) {
            logger.error("Error because of null params");
            return null;
        }

        DeviceGeneralConf info = (DeviceGeneralConf) params.get("device_general_conf");

        String childIndex[] = null;
        if (params != null) {
            // childIndex is an optional String array passed unchanged to every addMO call; when it
            // is absent it stays null and is still passed through.
            childIndex = (String[]) params.get("childIndex");
        }

        if (info.getDevice_name() != null) {
            rmql.addMO(".MO.DEVICE_CONF.GENERAL.DEVICE_NAME", childIndex, info.getDevice_name().toString());
        }

        // IP setup is encoded as one semicolon-separated value, and the type match ignores case.
        // DHCP sends the flag 0 with empty fields.
        if (info.getIp_setting_type() != null && info.getIp_setting_type().toUpperCase().equals("DHCP")) {
            rmql.addMO(".MO.DEVICE_CONF.NETWORK.IP_ADDRESS", childIndex, "0;;;;;;");
        } else if (info.getIp_setting_type() != null && info.getIp_setting_type().toUpperCase().equals("STATIC")
                && info.getIp_address() != null && info.getSubnet_mask() != null && info.getGateway() != null) {
            // STATIC needs an address, a subnet mask and a gateway, and missing DNS servers become
            // empty fields. For example, address A, mask M, gateway G and no DNS give
            // "1;A;M;G;;;". A STATIC type lacking any of the three, or any other type, adds no IP
            // entry.
            String dnsServerMain = "";
            String dnsServerSub = "";

            if (info.getDns_server_main() != null) {
                dnsServerMain = info.getDns_server_main();
            }
            if (info.getDns_server_sub() != null) {
                dnsServerSub = info.getDns_server_sub();
            }

            rmql.addMO(".MO.DEVICE_CONF.NETWORK.IP_ADDRESS", childIndex, "1;" + info.getIp_address() + ";"
                    + info.getSubnet_mask() + ";" + info.getGateway() + ";" + dnsServerMain + ";" + dnsServerSub + ";");
        }

        // Port is sent in its string form only when set, so each of the three items appears in the
        // message only if it was supplied.
        if (info.getPort() != null) {
            rmql.addMO(".MO.DEVICE_CONF.NETWORK.PORT", childIndex, info.getPort().toString());
        }

        return rmql;

    }

}
