/*
 * Sets a device's IP configuration and port over RMQL and records what the device accepted.
 * setRMQL reads a DeviceNetworkConf from the "device_network_conf" parameter and adds one SET
 * entry per supplied item. response later reads the same object from the service context and
 * copies only the items the device reported as SUCCESS into a new record. It then writes that
 * record to the database and stores the raw result set under the session id.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceNetworkConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceNetworkConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceNetworkConfManagerImpl;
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

public class SetDeviceNetworkConfActivity extends ClientOpActivity {

    private Logger logger = LoggingManagerV2.getLogger(getClass());
    /**
     * Set in response from the device type: true only when the type equals LPLAYER.
     */
    boolean isLiteDevice = false;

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

        // RMQL 결과 파일을 DB에 저장
        String session_id = (String) ctxt.getServiceParamMap().get("session_id");
        DeviceNetworkConf networkConf = (DeviceNetworkConf) ctxt.getServiceParamMap().get("device_network_conf");

        // A fresh record is filled instead of saving the request object, so items the device
        // rejected or did not report stay unset.
        DeviceNetworkConf networkConf_rt = new DeviceNetworkConf();

        try {
            // The IP entry carries type, address, mask, gateway and both DNS servers together, so
            // all six fields are copied when it succeeded.
            if (rs.getString(".MO.DEVICE_CONF.NETWORK.IP_ADDRESS") != null
                    && rs.getString(".MO.DEVICE_CONF.NETWORK.IP_ADDRESS").equals("SUCCESS")) {
                networkConf_rt.setIp_address(networkConf.getIp_address());
                networkConf_rt.setIp_setting_type(networkConf.getIp_setting_type());
                networkConf_rt.setSubnet_mask(networkConf.getSubnet_mask());
                networkConf_rt.setGateway(networkConf.getGateway());
                networkConf_rt.setDns_server_main(networkConf.getDns_server_main());
                networkConf_rt.setDns_server_sub(networkConf.getDns_server_sub());

                System.out.println("[SetNetwork response] ip      = " + networkConf_rt.getIp_address());
                System.out.println("[SetNetwork response] type    = " + networkConf_rt.getIp_setting_type());
                System.out.println("[SetNetwork response] subNet  = " + networkConf_rt.getSubnet_mask());
                System.out.println("[SetNetwork response] gateway = " + networkConf_rt.getGateway());
                System.out.println("[SetNetwork response] dns1    = " + networkConf_rt.getDns_server_main());
                System.out.println("[SetNetwork response] dns2    = " + networkConf_rt.getDns_server_sub());
            }
            if (rs.getString(".MO.DEVICE_CONF.NETWORK.PORT") != null
                    && rs.getString(".MO.DEVICE_CONF.NETWORK.PORT").equals("SUCCESS")) {
                networkConf_rt.setPort(networkConf.getPort());
            }
            // The device id and the save run even when neither item succeeded, so in that case a
            // record holding only the id is written.
            networkConf_rt.setDevice_id(ctxt.getDevice().getDevice_id());
            isLiteDevice = ctxt.getDevice().getDevice_type().equals("LPLAYER");

            DeviceNetworkConfManager networkDao = DeviceNetworkConfManagerImpl.getInstance();
            networkDao.setDeviceNetworkConf(networkConf_rt);
            
            ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
            // Result-set storage comes after the database write, so an SQLException skips it; both
            // exception kinds are logged and the method returns null.
            statusManager.setResultset(session_id, ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);
        } catch (RMQLException e) {
            logger.error("", e);
        } catch (SQLException e) {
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
        // Unlike the general-settings activity, entries here are added without a child index.
        RMQL rmql = RMQLInstanceCreator.getInstance(device, "SET", service_id);

        DeviceNetworkConf info = (DeviceNetworkConf) params.get("device_network_conf");

        // Type matching ignores case. DHCP sends flag 0 with empty fields, while STATIC needs
        // address, mask and gateway and sends flag 1 followed by those and the two DNS servers,
        // with missing DNS as empty fields. For example, address A, mask M, gateway G, main DNS D
        // and no second DNS give "1;A;M;G;D;;".
        if (info.getIp_setting_type() != null && info.getIp_setting_type().toUpperCase().equals("DHCP")) {
            rmql.addMO(".MO.DEVICE_CONF.NETWORK.IP_ADDRESS", "0;;;;;;");
        } else if (info.getIp_setting_type() != null && info.getIp_setting_type().toUpperCase().equals("STATIC")
                && info.getIp_address() != null && info.getSubnet_mask() != null && info.getGateway() != null) {
            String dnsServerMain = "";
            String dnsServerSub = "";

            if (info.getDns_server_main() != null) {
                dnsServerMain = info.getDns_server_main();
            }
            if (info.getDns_server_sub() != null) {
                dnsServerSub = info.getDns_server_sub();
            }

            rmql.addMO(".MO.DEVICE_CONF.NETWORK.IP_ADDRESS", "1;" + info.getIp_address() + ";" + info.getSubnet_mask()
                    + ";" + info.getGateway() + ";" + dnsServerMain + ";" + dnsServerSub + ";");
        }

        // Port is added only when set; an item left out of the message gets no SUCCESS reply, so
        // response keeps its field unset.
        if (info.getPort() != null) {
            rmql.addMO(".MO.DEVICE_CONF.NETWORK.PORT", info.getPort().toString());
        }

        return rmql;

    }

}
