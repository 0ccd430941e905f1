package com.samsung.magicinfo.protocol.util;

/**
 * The web service URLs of a device, from its address and port: its WSRM device service and its
 * event (subscription) service.
 */
public class DeviceWebServiceURL {

	/**
	 * Neither value is checked or encoded; both go into the URL exactly as given.
	 */
	public static String generateBaseURL(String ip, String port) {
		return "http://" + ip + ":" + port + "/WSRMDevice";
	}

	public static String generateEventURL(String ip, String port) {
		return "http://" + ip + ":" + port + "/EventService";
	}
}
