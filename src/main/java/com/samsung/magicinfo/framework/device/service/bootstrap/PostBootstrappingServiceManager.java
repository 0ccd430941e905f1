/*
 * Asks a device for its product update through GetProductUpdateActivity and, in synchronous mode,
 * reserves a software update push when a matching package exists. The context's sequence number
 * picks the step: asynchronously, step 0 sends the request and step 1 handles the reply held in
 * rs; synchronously, steps 0 and 1 each run the whole exchange in one call. A found package yields
 * a ScheduleReservation for UPDATE_DEVICE_SOFTWARE_PUSH, stored to start one minute later with the
 * software in its parameters.
 */
package com.samsung.magicinfo.framework.device.service.bootstrap;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.reservation.ReservationManager;
import com.samsung.magicinfo.protocol.reservation.ReservationManagerImpl;
import com.samsung.magicinfo.protocol.reservation.ScheduleReservation;
import com.samsung.magicinfo.protocol.servicemanager.ServiceActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import java.sql.Date;

public class PostBootstrappingServiceManager extends ServiceManager {
	@Override
	public Object executeService() throws ServiceException, Exception {
		Object result = null;

		// Async mode splits the exchange across two invocations; a sequence number other than 0 or
		// 1 runs nothing and returns null without ending the service status.
		if (isAsyncMode()) {
			switch (activityContext.getSequenceNum()) {
			case 0:
				setServiceStatusProcessing();
				ServiceActivity requestActivity = new GetProductUpdateActivity();
				requestActivity.setContext(activityContext);
				requestActivity.processRequest(paramMap);
				break;
			case 1:
				ServiceActivity responseActivity = new GetProductUpdateActivity();

				responseActivity.setContext(activityContext);
				result = responseActivity.processResponse(rs);

				if(result != null) {
					Device device = activityContext.getDevice();
					if(device == null && paramMap != null){
						device = (Device) paramMap.get("device");
					}
					if(device == null) {
						device = (Device) activityContext.getSessionDataMap().get("device");
					}
				}
				endServiceStatus();
				break;
			}

		} else {
			switch (activityContext.getSequenceNum()) {
			case 0:
			case 1:
				setServiceStatusProcessing();
				ServiceActivity requestActivity = new GetProductUpdateActivity();
				requestActivity.setContext(activityContext);
				result = requestActivity.process(paramMap);

				if(result != null) {
					// The device is looked up in order: first the context, then the parameter map,
					// then the session data map.
					Device device = activityContext.getDevice();
					if(device == null && paramMap != null){
						device = (Device) paramMap.get("device");
					}
					if(device == null) {
						device = (Device) activityContext.getSessionDataMap().get("device");
					}
					DeviceInfo devInfo = DeviceInfoImpl.getInstance();
					String modelName = devInfo.getModelNameByDeviceId(device.getDevice_id());
					SoftwareManager mgr = SoftwareManagerImpl.getInstance();
					// The reply from process is passed as a String together with the model name; a
					// null software means no update applies and nothing is reserved.
					Software software = mgr.getUpdateSoftware(modelName, (String) result);
					
					if(software != null) {
						// 60000 ms, so the push is scheduled one minute after the current time.
						long waitingTime = 60000;
						ScheduleReservation reservation = new ScheduleReservation();
						reservation.setDevice_id(device.getDevice_id());
						reservation.setDevice_model_name(modelName);
						reservation.setService_id("UPDATE_DEVICE_SOFTWARE_PUSH");
						
						// With a null parameter map the reservation gets no service parameters at
						// all, so the software is not attached.
						if(paramMap != null) {
							paramMap.put("software", software);
							reservation.setService_params(paramMap);
						}
						
						reservation.setService_start_date(new Date(System.currentTimeMillis() + waitingTime));
						
						ReservationManager reserveManager = ReservationManagerImpl.getInstance();
						reserveManager.insert(reservation);
						
						endServiceStatus();
					}
				}

				break;
			}
			endServiceStatus();
		}
		return result;
	}

}
