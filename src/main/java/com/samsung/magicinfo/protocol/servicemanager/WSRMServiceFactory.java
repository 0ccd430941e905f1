/*
 * Keeps a catalog of services, loaded from ServiceStatusManager into static fields. The catalog
 * maps an operation and path to a service ID and builds a ServiceManager for a service by
 * reflection. getInstance loads the catalog on first use, and loads it again whenever a load left
 * either field null. The lookup methods read those fields directly, so they rely on a prior
 * getInstance call. getServiceInstance resolves the service's manager class name, builds the
 * manager with its no-argument constructor, and hands it the context, logging flag and service
 * name.
 */
package com.samsung.magicinfo.protocol.servicemanager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.ActivityContext;
import com.samsung.magicinfo.protocol.entity.ServiceInfo;
import com.samsung.magicinfo.protocol.entity.ServiceManageList;
import com.samsung.magicinfo.protocol.entity.ServiceOpMap;
import com.samsung.magicinfo.protocol.exception.ServiceNotFoundException;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class WSRMServiceFactory implements ServiceFactory {
	static Logger logger = LoggingManagerV2.getLogger(WSRMServiceFactory.class);
	
	private static WSRMServiceFactory factory = null;
	
	/**
	 * Maps a service ID to its ServiceInfo: name, manager class name and logging flag.
	 */
	private static Map<String, ServiceInfo> serviceStore = null;
	
	/**
	 * ServiceOpMap entries, which getServiceId searches in list order.
	 */
	private static List serviceOpMapList = null;

	/**
	 * serviceStore and serviceOpMapList are also checked so a failed load triggers initialize on the
	 * next call.
	 */
	public synchronized static ServiceFactory getInstance() {
		if (factory == null) {
			factory = new WSRMServiceFactory();
		}
		
		if( serviceStore == null || serviceOpMapList == null) {
			initialize();
		}
		
		return factory;
	}
	
	/**
	 * A load failure is logged: the store stays empty, or partly filled, and serviceOpMapList is left
	 * null so the next getInstance call loads again, yet true is returned.
	 */
	private synchronized static boolean initialize() {
		// A fresh map is built on every load, so services dropped from the source do not survive a
		// reload.
		serviceStore = new HashMap<String, ServiceInfo>();
		ServiceStatusManager serviceStatusManager = ServiceStatusManagerImpl.getInstance();
		
		List serviceList = null;
		
		try {
			serviceList = serviceStatusManager.getServiceManageList();
			
			for(int i=0; i<serviceList.size(); i++) {
				ServiceManageList serviceMgmt = (ServiceManageList) serviceList.get(i);
				
				// If two rows share a service ID, the later row wins.
				serviceStore.put(serviceMgmt.getService_id(), 
								 new ServiceInfo(serviceMgmt.getService_id(), 
										 		 serviceMgmt.getService_name(), 
										 		 serviceMgmt.getClass_name(),
										 		 serviceMgmt.isLogging()));	
			}
			
			serviceOpMapList = serviceStatusManager.getServiceOpMapList();
		} catch(Exception e) {
			logger.error(e);
			serviceOpMapList = null;
		}
		
		return true;
	}
	
	@Override
	public String getServiceName(String service_id) {
		ServiceInfo info = serviceStore.get(service_id);
		return (info == null)? null : info.getService_name();
	}
	
	@Override
	public String getServiceId(String mo_path, String operation) {
		for(int i=0; i<serviceOpMapList.size(); i++) {
			ServiceOpMap serviceOpMap = (ServiceOpMap) serviceOpMapList.get(i);
			
			if( operation != null && operation.equals(serviceOpMap.getOperation())) {
				if( mo_path == null ) {
					if( serviceOpMap.getMo_path() == null ) {
						return serviceOpMap.getService_id();
					}
				} else {
					if( serviceOpMap.getMo_path() == null ) {
						return serviceOpMap.getService_id();
					} else if( mo_path.indexOf(serviceOpMap.getMo_path()) >= 0) {
						return serviceOpMap.getService_id();
					}
				}
			}
		}
		
		return null;
	}
	
	@Override
	public ServiceManager getServiceInstance(String service_id) throws Exception {
		// Builds a new context for a direct start, marked with invoke type 1.
		ActivityContext ctxt = new ActivityContext(service_id);
		ctxt.setInvokeType(1);
		
		return getServiceInstance(ctxt);
	}
	
	@Override
	public ServiceManager getServiceInstance(ActivityContext ctxt) throws Exception {
		ServiceManager manager = null;
		String service_id = ctxt.getServiceID();
		ServiceInfo serviceInfo = serviceStore.get(service_id);
		
		if( serviceInfo == null) {
			throw new ServiceNotFoundException();
		}
		
		try {
			// The class needs an accessible no-argument constructor. A missing class, a failed
			// instantiation or an access error is each logged and rethrown as
			// ServiceNotFoundException.
			Class serviceManager = Class.forName( serviceInfo.getService_manager_class() );
			manager = (ServiceManager)serviceManager.newInstance();
			
		} catch(ClassNotFoundException e) {
			logger.error(e.getMessage());
			throw new ServiceNotFoundException();
		} catch(InstantiationException e2) {
			logger.error(e2.getMessage());
			throw new ServiceNotFoundException();
		} catch(IllegalAccessException e3) {
			logger.error(e3.getMessage());
			throw new ServiceNotFoundException();
		}
		
		if( manager == null) {
			throw new ServiceNotFoundException();
		}

		if( manager != null) {
			// The catalog's logging flag is set on the context before the manager receives it.
			ctxt.setLogging(serviceInfo.isLogging());
			
			manager.setContext(ctxt);
			manager.setServiceName( serviceInfo.getService_name() );
		}

		return manager;
	}
}
