/*
 * Writes clock, on/off time and timer settings to a device with a SET command and records the
 * device's reply for each setting. setRMQL picks the MO paths from the requested conf's model code
 * and adds one entry per non-null value. doPreprocess stores the session id and the conf in the
 * context's service parameter map, and response reads them back from there. response checks which
 * paths came back as SUCCESS, reading the seven-timer paths only when the stored device's model
 * code maps to seven timers, and then hands the raw result set to the service status manager.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;
import com.samsung.magicinfo.protocol.util.TimeUtil;

import java.sql.SQLException;
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

/**
 * The manager creates a fresh instance for each step but passes it the same context, so anything
 * shared between request and response lives in ctxt rather than in fields.
 */
public class SetDeviceTimeConfActivity extends ClientOpActivity {
	private Logger logger = LoggingManagerV2.getLogger(this.getClass());

	/**
	 * Copies the session id and the requested DeviceTimeConf from the caller's map into the
	 * context's service parameter map, where response reads them back under the same two keys.
	 */
	@Override
	protected void doPreprocess(HashMap paramMap) {
		ctxt.getServiceParamMap().put("session_id",
				paramMap.get("session_id"));
		
		DeviceTimeConf info = (DeviceTimeConf) paramMap.get("device_time_conf");
		ctxt.getServiceParamMap().put("device_time_conf", info);
	}

	/**
	 * Copies into a new conf only the settings the device reported as applied: for each MO path
	 * whose status string equals SUCCESS, the requested value is taken from the stored conf, and a
	 * null or other status leaves that field unset. An RMQLException while reading is logged, and
	 * the method still goes on to store the result set; it always returns null.
	 */
	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		try {
			DeviceTimeConf device_lfd = (DeviceTimeConf) ctxt.getServiceParamMap().get("device_time_conf");
			DeviceTimeConf device_lfd_rt = new DeviceTimeConf();
			
			String result = null;
			String flag = "";
			
			
			// The device id comes from the context's device, not from the requested conf.
			device_lfd_rt.setDevice_id(ctxt.getDevice().getDevice_id());
			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
			Device          device = null;

	        // A failed lookup is only logged; device stays null, so the model code stays empty and
	        // timerCnt stays 0.
	        try {
	            device          = deviceDao.getDeviceMinInfo(device_lfd_rt.getDevice_id());
	        }catch (SQLException e1) {
	            logger.error("", e1);
	        }
	        
	        String deviceModelCode = "";
	        int timerCnt = 0;
	        if (device != null) {
	        	deviceModelCode = device.getDevice_model_code();    	
	            // Only a count of exactly 7 makes the TIMER4 to TIMER7 statuses below get read.
	            timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);
	        }			
			
			// Both the TIME and TIMER path groups are checked here whatever the model code, while
			// setRMQL sends only one group per request.
			result = rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME");
			if(result!=null && result.equals("SUCCESS")){
				device_lfd_rt.setTime_current_time(device_lfd.getTime_current_time());
				flag = "OLD";
			}
			result = rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME");
			if(result!=null && result.equals("SUCCESS")){
				device_lfd_rt.setTime_on_time(device_lfd.getTime_on_time());
				flag = "OLD";
			}
			result = rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME");
			if(result!=null && result.equals("SUCCESS")){
				device_lfd_rt.setTime_off_time(device_lfd.getTime_off_time());
				flag = "OLD";
			}
			result = rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK");
			if(result!=null && result.equals("SUCCESS")){
				device_lfd_rt.setTimer_clock(device_lfd.getTimer_clock());
				flag = "NEW";
			}
			result = rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER1");
			if(result!=null && result.equals("SUCCESS")){
				device_lfd_rt.setTimer_timer1(device_lfd.getTimer_timer1());
				System.out.println("############ after set -> .MO.DISPLAY_CONF.TIMER.TIMER1 : "+device_lfd.getTimer_timer1());
				flag = "NEW";
			}
			result = rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER2");
			if(result!=null && result.equals("SUCCESS")){
				device_lfd_rt.setTimer_timer2(device_lfd.getTimer_timer2());
				System.out.println("############ after set -> .MO.DISPLAY_CONF.TIMER.TIMER2 : "+device_lfd.getTimer_timer2());
				flag = "NEW";
			}
			result = rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER3");
			if(result!=null && result.equals("SUCCESS")){
				device_lfd_rt.setTimer_timer3(device_lfd.getTimer_timer3());
				System.out.println("############ after set -> .MO.DISPLAY_CONF.TIMER.TIMER3 : "+device_lfd.getTimer_timer3());
				flag = "NEW";
			}
			
			// Models with seven timers also report TIMER4..TIMER7
			if ( timerCnt == 7) {
				// If the device lookup failed, timerCnt is 0 and these four statuses are ignored
				// even when present.
				result = rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER4");
				if(result!=null && result.equals("SUCCESS")){
					device_lfd_rt.setTimer_timer4(device_lfd.getTimer_timer4());
					System.out.println("############ after set -> .MO.DISPLAY_CONF.TIMER.TIMER4 : "+device_lfd.getTimer_timer4());
					flag = "NEW";
				}
				result = rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER5");
				if(result!=null && result.equals("SUCCESS")){
					device_lfd_rt.setTimer_timer5(device_lfd.getTimer_timer5());
					System.out.println("############ after set -> .MO.DISPLAY_CONF.TIMER.TIMER5 : "+device_lfd.getTimer_timer5());
					flag = "NEW";
				}
				result = rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER6");
				if(result!=null && result.equals("SUCCESS")){
					device_lfd_rt.setTimer_timer6(device_lfd.getTimer_timer6());
					System.out.println("############ after set -> .MO.DISPLAY_CONF.TIMER.TIMER6 : "+device_lfd.getTimer_timer6());
					flag = "NEW";
				}
				result = rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER7");
				if(result!=null && result.equals("SUCCESS")){
					device_lfd_rt.setTimer_timer7(device_lfd.getTimer_timer7());
					System.out.println("############ after set -> .MO.DISPLAY_CONF.TIMER.TIMER7 : "+device_lfd.getTimer_timer7());
					flag = "NEW";
				}
			}
			
			// HOLIDAY is read outside the timer-count check, so it is checked for every model.
			result = rs.getString(".MO.DISPLAY_CONF.TIMER.HOLIDAY");
			if(result!=null && result.equals("SUCCESS")){
				device_lfd_rt.setTimer_holiday(device_lfd.getTimer_holiday());
				flag = "NEW";
			}
		} catch (RMQLException e) {
			logger.error("", e);
		}

		// The raw result set, not the filtered copy, is what gets stored, keyed by the session id
		// saved in doPreprocess plus the service id and the device id.
		String session_id = (String) ctxt.getServiceParamMap().get("session_id");

		ServiceStatusManager statusManager = ServiceStatusManagerImpl
				.getInstance();
		statusManager.setResultset(session_id, ctxt.getServiceID(), ctxt
				.getDevice().getDevice_id(), rs);
		return null;
	}

	/* (non-Javadoc)
	 * @see com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity#setRMQL(com.samsung.magicinfo.framework.device.deviceInfo.entity.Device, java.lang.Long, java.util.HashMap)
	 */
	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap paramMap) throws Exception {
		// Creates a SET command for the device and adds one MO per non-null field of the requested
		// conf. The conf's model code chooses the path group, and the device type chooses the
		// clock value format. Exceptions from the device lookup or from parsing the model code
		// propagate to the caller.
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "SET",
				service_id);
		
		DeviceTimeConf device_lfd = (DeviceTimeConf) paramMap.get("device_time_conf");
		
		// Uses the context's device type with an exact-case match; it is tested first below, so it
		// takes precedence over the iPLAYER check.
		boolean isLiteDevice = ctxt.getDevice().getDevice_type().equals("LPLAYER");

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

        // The iPLAYER flag comes from the stored device record and ignores case; with no record
        // the flag stays false and plain values are sent.
        Device          tmpDev = deviceDao.getDevice(device.getDevice_id());
		boolean isSupportV1010 = false;
		
		if (tmpDev != null) {
			if ( tmpDev.getDevice_type().equalsIgnoreCase("iPLAYER")) {
				isSupportV1010 = true;
			}
		} 
		
		// For example, "default" or "DEFAULT" takes this branch, "40" (40 <= 55) and "9999" take
		// the next one, and "60" falls to the TIMER branch. A code that is neither DEFAULT nor an
		// integer makes Integer.parseInt throw NumberFormatException, and a null code goes
		// straight to the TIMER branch.
		if ((device_lfd.getDevice_model_code()!=null)&&device_lfd.getDevice_model_code().toUpperCase().equals("DEFAULT")) {
			if ((device_lfd != null) && (device_lfd.getTime_current_time() != null)) {
				
			       if (isLiteDevice) {
			    	   rmql.addMO(".MO.DISPLAY_CONF.TIME.CURRENT_TIME", device_lfd.getTime_current_time().toString());
			       } else if (isSupportV1010) {
			    	   TimeUtil tu = new TimeUtil();
			    	   // For iPLAYER the value is followed by a space and the server's current GMT
			    	   // time string; lite and other devices get the value as is.
			    	   String currTime = device_lfd.getTime_current_time().toString() + " " + tu.getCurrentGMTTimeStr();
			    	   rmql.addMO(".MO.DISPLAY_CONF.TIME.CURRENT_TIME", currTime);
			       } else {
			    	   rmql.addMO(".MO.DISPLAY_CONF.TIME.CURRENT_TIME", device_lfd.getTime_current_time().toString());
			       }
			       
				
			}
			if ((device_lfd != null) && (device_lfd.getTime_on_time() != null)) {
				rmql.addMO(".MO.DISPLAY_CONF.TIME.ON_TIME", device_lfd.getTime_on_time()
						.toString());
			}
			if ((device_lfd != null) && (device_lfd.getTime_off_time() != null)) {
				rmql.addMO(".MO.DISPLAY_CONF.TIME.OFF_TIME", device_lfd.getTime_off_time()
						.toString());
			}
		}else if ( (device_lfd.getDevice_model_code()!=null)&& ((Integer.parseInt(device_lfd.getDevice_model_code())<=55) || (Integer.parseInt(device_lfd.getDevice_model_code()) == 9999 ))){
			if ((device_lfd != null) && (device_lfd.getTime_current_time() != null)) {
				
			       if (isLiteDevice) {
			    	   rmql.addMO(".MO.DISPLAY_CONF.TIME.CURRENT_TIME", device_lfd.getTime_current_time().toString());
			       } else if (isSupportV1010) {
			    	   TimeUtil tu = new TimeUtil();
			    	   String currTime = device_lfd.getTime_current_time().toString() + " " + tu.getCurrentGMTTimeStr();
			    	   rmql.addMO(".MO.DISPLAY_CONF.TIME.CURRENT_TIME", currTime);
			       } else {
			    	   rmql.addMO(".MO.DISPLAY_CONF.TIME.CURRENT_TIME", device_lfd.getTime_current_time().toString());
			       }
			       
				
			}
			if ((device_lfd != null) && (device_lfd.getTime_on_time() != null)) {
				rmql.addMO(".MO.DISPLAY_CONF.TIME.ON_TIME", device_lfd.getTime_on_time()
						.toString());
			}
			if ((device_lfd != null) && (device_lfd.getTime_off_time() != null)) {
				rmql.addMO(".MO.DISPLAY_CONF.TIME.OFF_TIME", device_lfd.getTime_off_time()
						.toString());
			}
		} else {
			// Every other model code uses the TIMER paths, with CLOCK carrying the current time
			// and the same iPLAYER GMT suffix.
			if ((device_lfd != null) && (device_lfd.getTimer_clock() != null)) {
				
				if (isLiteDevice) {
		    	 		   rmql.addMO(".MO.DISPLAY_CONF.TIMER.CLOCK", device_lfd.getTimer_clock().toString());
				} else if (isSupportV1010) {
					TimeUtil tu = new TimeUtil();
		    	 		   String currTime = device_lfd.getTimer_clock().toString() + " " + tu.getCurrentGMTTimeStr();
		    	 		   rmql.addMO(".MO.DISPLAY_CONF.TIMER.CLOCK", currTime);
				} else {
					rmql.addMO(".MO.DISPLAY_CONF.TIMER.CLOCK", device_lfd.getTimer_clock().toString());
				}
				
				
			}
			if ((device_lfd != null) && (device_lfd.getTimer_timer1() != null)) {
				rmql.addMO(".MO.DISPLAY_CONF.TIMER.TIMER1", device_lfd.getTimer_timer1()
						.toString());
			}
			if ((device_lfd != null) && (device_lfd.getTimer_timer2() != null)) {
				rmql.addMO(".MO.DISPLAY_CONF.TIMER.TIMER2", device_lfd.getTimer_timer2()
						.toString());
			}
			if ((device_lfd != null) && (device_lfd.getTimer_timer3() != null)) {
				rmql.addMO(".MO.DISPLAY_CONF.TIMER.TIMER3", device_lfd.getTimer_timer3()
						.toString());
			}
			
			// TIMER4 to TIMER7 are sent only when the model code maps to 7 timers; for any other
			// count those fields are dropped even when set.
			int timerCnt = MDCTimeStrUtils.getTimerCnt(device_lfd.getDevice_model_code());   		        			        
   		 	if ( timerCnt == 7) {
				if ((device_lfd != null) && (device_lfd.getTimer_timer4() != null)) {
					rmql.addMO(".MO.DISPLAY_CONF.TIMER.TIMER4", device_lfd.getTimer_timer4()
							.toString());
				}
				if ((device_lfd != null) && (device_lfd.getTimer_timer5() != null)) {
					rmql.addMO(".MO.DISPLAY_CONF.TIMER.TIMER5", device_lfd.getTimer_timer5()
							.toString());
				}
				if ((device_lfd != null) && (device_lfd.getTimer_timer6() != null)) {
					rmql.addMO(".MO.DISPLAY_CONF.TIMER.TIMER6", device_lfd.getTimer_timer6()
							.toString());
				}	
				if ((device_lfd != null) && (device_lfd.getTimer_timer7() != null)) {
					rmql.addMO(".MO.DISPLAY_CONF.TIMER.TIMER7", device_lfd.getTimer_timer7()
							.toString());
				}	
   		 	}

			// HOLIDAY is sent outside the timer-count check, so every model in the TIMER branch
			// gets it when it is set.
			if ((device_lfd != null) && (device_lfd.getTimer_holiday() != null)) {
				rmql.addMO(".MO.DISPLAY_CONF.TIMER.HOLIDAY", device_lfd.getTimer_holiday()
						.toString());
			}
		}
		
		return rmql;
	}

}
