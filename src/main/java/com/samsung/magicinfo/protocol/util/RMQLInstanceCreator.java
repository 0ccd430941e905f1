/*
 * Builds an RMQL request aimed at a device's web-service URL, with the device serial and the
 * service sequence as parameters.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.protocol.rmql.RMQL;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.logging.log4j.Logger;

public class RMQLInstanceCreator {
	
	static Logger logger = LoggingManagerV2.getLogger(RMQLInstanceCreator.class);
	
	public static RMQL getInstance(Device device, String operation, Long service_seq) throws Exception {
		String ip = device.getIp_address();
		long port = device.getPort();
		String wsURL = null;

		// Subscribe and Unsubscribe go to the device's event URL, and every other operation uses
		// the base URL; operation must not be null.
		if (operation.equals("Subscribe") || operation.equals("Unsubscribe")) {
			wsURL = DeviceWebServiceURL.generateEventURL(ip, Long.toString(port));
		} else {
			wsURL = DeviceWebServiceURL.generateBaseURL(ip, Long.toString(port));
		}

		URL url = null;
		try {
			url = new URL(wsURL);
		} catch (MalformedURLException ex) {
			// The MalformedURLException is replaced by a plain Exception with a fixed message, so
			// its cause is not kept.
			throw new Exception("디바이스의 IP 또는 port가 올바르지 않거나 설정되지 않았습니다.");
		}
		RMQL rmql = new RMQL(url, operation);
		rmql.addParam("DEVICE_SN", device.getDevice_id());
		// A null service sequence is sent as an empty string.
		rmql.addParam("SERVICE_SEQ", service_seq == null ? "" : service_seq.toString());

		return rmql;
	}

}
