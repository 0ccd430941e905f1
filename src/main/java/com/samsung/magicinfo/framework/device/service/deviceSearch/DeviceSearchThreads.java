/*
 * Starts one service on its own thread through the WSRM dispatcher, using the given service id and
 * parameters, so the caller does not wait. Any exception from startService ends the thread without
 * being reported.
 */
package com.samsung.magicinfo.framework.device.service.deviceSearch;

import com.samsung.magicinfo.protocol.servicemanager.ServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceDispatcher;

import java.util.HashMap;

public class DeviceSearchThreads extends Thread{
	private String serviceId;
	private HashMap params;

	public DeviceSearchThreads(String serviceId, HashMap params){
		this.serviceId = serviceId;
		this.params = params;
	}

	public void run() {
		try {
			ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
			dispatcher.startService(serviceId, params);
		} catch ( Exception e) {
			
		}
	}
}
