/*
 * Turns a schedule deploy message into a DEPLOY_CONTENT_SCHEDULE service call. It looks up the
 * device by id and passes it, together with the program id and version, as a parameter map to the
 * WSRM service dispatcher. Every exception is logged and swallowed, so a failed deploy never
 * propagates back to the caller.
 */
package com.samsung.magicinfo.msgqueue.consumer;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.msgqueue.vo.ScheduleMessageVO;
import com.samsung.magicinfo.protocol.servicemanager.ServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceDispatcher;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class ScheduleMessageConsumer {
  private static Logger logger = LoggingManagerV2.getLogger(ScheduleMessageConsumer.class);
  
  public void handleMessage(ScheduleMessageVO msgObj) {
        
      // Logging sits in its own try, so a failing getter here does not stop the deploy attempt
      // below.
      try{
         logger.info("[ScheduleMessageConsumer] receive schedule deploy message. " + msgObj.getDeviceId() + " " +msgObj.getProgramId() + " "+ msgObj.getProgramVersion());
      }catch(Exception e){
          logger.error(e);
      }
      

      DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
      // The dispatcher reads these keys: "device", "program_id" and "program_version".
      Map<String, Object> parameters = new HashMap<String, Object>();
      Device device = null;
      try{
          device =  deviceInfo.getDevice(msgObj.getDeviceId());
          parameters.put("device", device );
          parameters.put("program_id", msgObj.getProgramId());
          parameters.put("program_version", msgObj.getProgramVersion());  
          ServiceDispatcher servicedispatcher = WSRMServiceDispatcher.getInstance();     
          servicedispatcher.startService( "DEPLOY_CONTENT_SCHEDULE", parameters );
       }catch(SQLException sqle ){
         logger.error(sqle);
       }catch(Exception e){
         logger.error(e);
       }  
  }
    
}
