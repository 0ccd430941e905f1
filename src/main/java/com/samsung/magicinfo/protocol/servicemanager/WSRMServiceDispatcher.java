/*
 * Routes service work to managers built by WSRMServiceFactory. startService begins a service by ID
 * with the caller's parameters, and forwardActivity resumes a waiting service when a device's
 * response AppBO arrives. For a response, the AppBO becomes a response ResultSet, and its
 * RelatesTo value is used as the message ID to find the saved ActivityContext for that device. The
 * manager for that context is then resumed with the result set and the parameters saved in the
 * context. Exceptions from the factory, the context store and the managers reach the caller
 * unchanged.
 */
package com.samsung.magicinfo.protocol.servicemanager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.ActivityContext;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.exception.ActivityContextNotFoundException;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.rmql.ws.WSResultSetCreator;

import java.util.Map;

import org.apache.logging.log4j.Logger;

public class WSRMServiceDispatcher implements ServiceDispatcher {
	static Logger logger = LoggingManagerV2.getLogger(WSRMServiceDispatcher.class);
	
	/**
	 * Volatile so the double-checked null test in getInstance sees a fully built instance from
	 * other threads.
	 */
	private static volatile WSRMServiceDispatcher disaptcher = null;
	
	private WSRMServiceDispatcher () {
		
	}
	
	public static ServiceDispatcher getInstance() {
		if( disaptcher == null) {
			synchronized(WSRMServiceDispatcher.class) {
				if( disaptcher == null) {
					disaptcher = new WSRMServiceDispatcher();
				}
			}
		}
		return disaptcher;
	}
		
	@Override
	public Object startService(String service_id, Map paramMap) throws Exception {
		ServiceFactory factory = WSRMServiceFactory.getInstance();
		ServiceManager manager = null;
		
		try {
			manager = factory.getServiceInstance(service_id);
			
			manager.setParameters(paramMap);
			
			return manager.startService();
		} catch(Exception e) {
    	    throw e;
        }
	}

	@Override
	public Object forwardActivity(AppBO resultAppBO) throws Exception {
		ServiceFactory factory = WSRMServiceFactory.getInstance();
		
		ResultSet rs = null;
		ActivityContext context = null;
		
		try {
        	WSResultSetCreator rsCreator = new WSResultSetCreator(resultAppBO);
        	rs = rsCreator.getResponseResultSet();
    	} catch(RMQLException e) {
    	    throw e;
    	}
		
    	WSAddressInfo addrInfo = (WSAddressInfo)resultAppBO.getAddressInfo();
    	// This message ID, together with the device ID, is the key for the saved context.
    	String message_id = addrInfo.getRelatesTo();
    	
    	ServiceManager manager = null;
    	try {
            ServiceContextManager contextManager = ServiceContextMemoryManager.getInstance();
            String deviceId = resultAppBO.getDeviceId();
            context = contextManager.getContext(deviceId, message_id);
            // The response text is put on the context before resuming, so the manager that
            // receives this context can read it there as well as from the ResultSet.
            context.setResponseMsg(rs.toString());
        } catch(ActivityContextNotFoundException e) {
    	    throw e;
        }
    	
		try {
			manager = factory.getServiceInstance(context);

			manager.setResultSet(rs);
			manager.setParameters( context.getServiceParamMap() );
			
        	return manager.resumeService();
		} catch(Exception e) {
    	    throw e;
        }
	}
}
