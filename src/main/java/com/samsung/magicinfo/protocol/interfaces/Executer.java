/*
 * Runs every request through a fixed sequence. execute builds an RMQL result set for the request
 * and puts it, the request and, when a DEVICE_ID is present, the device's operation info into a
 * parameter map, then calls the subclass's process. A non-null reply gets new addressing that
 * points back to the requester and carries the response action paired with the request's action.
 * The resultSet and appBO fields are set by execute and read by subclasses, so process depends on
 * execute having run first.
 */
package com.samsung.magicinfo.protocol.interfaces;

import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.RMQLDriverManager;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.util.AddressInfoUtil;
import com.samsung.wsrm.schemas.addressing.EndpointReferenceType;

import java.net.URL;
import java.util.HashMap;
import java.util.UUID;

import org.apache.logging.log4j.Logger;

public abstract class Executer implements ExecuterInterface {
	
	Logger logger = LoggingManagerV2.getLogger(DOWNLOADExecuter.class);

	/**
	 * Set by execute before process is called; subclasses read attributes such as MO_CMD or
	 * MO_EVENT from it.
	 */
	protected ResultSet resultSet;

	protected AppBO appBO;

	public AppBO execute(AppBO appBO) throws BasicException, Exception {
		this.appBO = appBO;

		Class.forName("com.samsung.magicinfo.protocol.rmql.ws.WSRMQLDriver");
		RMQLDriver driver = RMQLDriverManager.getDriver("rmql:webservice");
		this.resultSet = driver.createResultSetForRequest(appBO);

		HashMap param_map = new HashMap();
		param_map.put("resultset", resultSet);
		param_map.put("req_appbo", appBO);

		// The device is optional. A missing DEVICE_ID leaves "device" out of the map, and any
		// error here is only logged, so processing continues without it.
		try {
			String device_sn = resultSet.getAttribute("DEVICE_ID");
			if (device_sn != null) {

				DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
				Device device = deviceInfo.getDeviceOperationInfo(device_sn);
				param_map.put("device", device);
			}

		} catch (Exception e) {
			this.logger.error("", e);
		}

		AppBO resAppBO = process(param_map);

		// A null reply from process is returned as is, with no addressing added.
		if (resAppBO != null) {

			// Addressing Info
			WSAddressInfo reqAddressInfo = (WSAddressInfo) appBO
					.getAddressInfo();

			WSAddressInfo resAddressInfo = new WSAddressInfo();
			resAddressInfo.setDeviceSN(reqAddressInfo.getDeviceSN());

			resAddressInfo.setFrom(AddressInfoUtil.getServiceServerAddress());
			resAddressInfo.setMessageID(UUID.randomUUID().toString());
			resAddressInfo.setReplyTo(AddressInfoUtil.getServiceServerAddress());
			resAddressInfo.setServerID(AddressInfoUtil.getServerID());

			EndpointReferenceType endpoint = reqAddressInfo.getReplyTo();

            // The destination falls back to the request's From when it has no ReplyTo. If both are
            // absent, To and Url stay unset.
            if ( endpoint == null )
                endpoint = reqAddressInfo.getFrom();


			if (endpoint != null) {
				resAddressInfo.setTo(endpoint.getAddress().getStringValue());

				// A malformed address makes new URL throw MalformedURLException out of execute.
				URL url = new URL(endpoint.getAddress().getStringValue());
				resAddressInfo.setUrl(url);
			}

			resAddressInfo.setRelatesTo(reqAddressInfo.getMessageID());

			String action = reqAddressInfo.getAction();

			// A request action at index 12, 14, 16 or 18 of ACTION_LIST gets the next entry as its
			// reply action, so index 12 gives 13. Any other action throws "Operation Fault", even
			// though process has already run.
			if (OperationConstants.ACTION_LIST[12].equals(action)) {
				resAddressInfo.setAction(OperationConstants.ACTION_LIST[13]);
			}

			else if (OperationConstants.ACTION_LIST[14].equals(action)) {
				resAddressInfo.setAction(OperationConstants.ACTION_LIST[15]);
			} else if (OperationConstants.ACTION_LIST[16].equals(action)) {
				resAddressInfo.setAction(OperationConstants.ACTION_LIST[17]);
			} else if (OperationConstants.ACTION_LIST[18].equals(action)) {
				resAddressInfo.setAction(OperationConstants.ACTION_LIST[19]);
			} else {
				throw new BasicException("Operation Fault");

			}

			resAppBO.setAddressInfo(resAddressInfo);

		}

		return resAppBO;
	}

	protected abstract AppBO process(HashMap param_map) throws BasicException;
}
