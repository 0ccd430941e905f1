/*
 * Requests the whole .MO.DEVICE_CONF.NETWORK branch from a device. From the reply it fills a
 * DeviceNetworkConf with the port and IP settings, saves it under the replying device's id, and
 * stores the raw result set for the session. The IP data arrives as one ';'-separated string and
 * is decoded by position. RMQL and SQL failures are logged, and null is always returned.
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

public class GetDeviceNetworkConfActivity extends ClientOpActivity {
	private Logger logger = LoggingManagerV2.getLogger(GetDeviceNetworkConfActivity.class);

	boolean isLiteDevice = false;

	@Override
	protected void doPreprocess(HashMap params){
		
	}

	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		try {
			DeviceNetworkConf deviceNetworkConf = new DeviceNetworkConf();

			// The port is read as a Long only when its text is present and non-empty. Otherwise it
			// is left unset.
			if( rs.getString(".MO.DEVICE_CONF.NETWORK.PORT")!=null &&!rs.getString(".MO.DEVICE_CONF.NETWORK.PORT").equals("")){
				deviceNetworkConf.setPort(rs.getLong(".MO.DEVICE_CONF.NETWORK.PORT"));
			}

			String ipValues = rs.getString(".MO.DEVICE_CONF.NETWORK.IP_ADDRESS");
			if(ipValues!=null){
				String[] arrIpValues = ipValues.split(";");
				for(int i=0;i<arrIpValues.length;i++){
					// Each part is printed to standard output with its index and the total count.
					System.out.println("[Rcv IP]"+i+"/"+(arrIpValues.length)+" : "+arrIpValues[i]);
				}
				// With fewer than four parts, none of the IP fields are set.
				if(arrIpValues.length >= 4){
					// extract array value by ';' => {IP_SETTING_TYPE(0:DHCP, 1:STATIC), IP, SUBNET, GATEWAY, DNS_MAIN, DNS_SUB
					if(arrIpValues[0].equals("0")){
						deviceNetworkConf.setIp_setting_type("DHCP");
					}else if(arrIpValues[0].equals("1")){
						deviceNetworkConf.setIp_setting_type("STATIC");
					}
					deviceNetworkConf.setIp_address(arrIpValues[1]);
					deviceNetworkConf.setSubnet_mask(arrIpValues[2]);
					deviceNetworkConf.setGateway(arrIpValues[3]);

					// The DNS servers are optional and are set only when a fifth or sixth part
					// exists.
					if(arrIpValues.length >= 5)
						deviceNetworkConf.setDns_server_main(arrIpValues[4]);
					if(arrIpValues.length >= 6)
						deviceNetworkConf.setDns_server_sub(arrIpValues[5]);		
				}				
			}

			isLiteDevice = ctxt.getDevice().getDevice_type().equals("LPLAYER");

			DeviceNetworkConfManager networkDao = DeviceNetworkConfManagerImpl.getInstance();
			// The entity gets the device id of the replying device.
			deviceNetworkConf.setDevice_id(ctxt.getDevice().getDevice_id());
			// The entity is saved before the session result set is stored.
			networkDao.setDeviceNetworkConf(deviceNetworkConf);

			ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
			// The session_id parameter is converted with toString, so it must be present in the
			// service parameters.
			statusManager.setResultset(ctxt.getServiceParamMap().get("session_id").toString(), ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);
		} catch (RMQLException e) {
			logger.error("",e);
		} catch (SQLException e) {
			logger.error("",e);
		}
		return null;
	}

	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap params)
			throws Exception {
		// create RMQL object and set its basic information.
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "GET", service_id);
		// An empty value with no child index requests the whole network branch.
		rmql.addMO(".MO.DEVICE_CONF.NETWORK", "");

		return rmql;
	}
}
