/*
 * Finds OpenService implementations by scanning the classes of each allowed package, then creates
 * instances by simple class name on request. setAllowedDomains must be called before grab, which
 * rebuilds the name-to-class map and the class array that getOpenServiceObject and getClassList
 * read afterwards. A class qualifies only if it is not an interface, can be instantiated without
 * arguments, and produces an OpenService. The service configuration XML path is resolved once,
 * when the class loads.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.openapi.interfaces.OpenService;
import com.samsung.magicinfo.openapi.interfaces.OpenServiceGrabber;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.apache.logging.log4j.Logger;

/**
 * 从允许的包中抓取OpenService实现类
 */
public class DefaultOpenServiceGrabber extends OpenServiceGrabber {
	private Logger logger = LoggingManagerV2.getLogger(this.getClass());	
	String[] allowDomains;
	Hashtable<String, Class> openServiceClassMap;
	Class[] openServiceClasses;
	/**
	 * Resolved through ConfUtil relative to the class-path root; if the resource is not found it
	 * is ".".
	 */
	public static final String XMLPATH=ConfUtil.getConfPath("../openapi_service_config.xml");
	
	@Override
	public Object getOpenServiceObject(String serviceId) {
		// The lookup key is the simple class name, and the map exists only after grab has run.
		Class serviceClass = openServiceClassMap.get(serviceId);
		
		if(serviceClass==null){
			return null;
		}
		
		try {
			// Each call builds a fresh instance. Instantiation failures are logged and yield null.
			return serviceClass.newInstance();
		} catch (InstantiationException e) {			
			logger.error("", e);
		} catch (IllegalAccessException e) {
			logger.error("", e);
		}
		
		return null;
	}
	@Override
	public String getServiceConfigXMLPath(){
		return XMLPATH;
	}
	@Override
	public String[] getAllowedDomains() {
		return this.allowDomains;
	}
	@Override
	public Class[] getClassList() {
		return this.openServiceClasses;
	}
	@Override
	public void grab() {
		// A new map is made on every grab. With no allowed domains, openServiceClasses keeps its
		// previous value, which is null at first.
		this.openServiceClassMap = new Hashtable<String, Class>();
		try {
			if(allowDomains!=null && allowDomains.length>0){	
				
				List<Class> clist = new ArrayList<Class>();		
				
				for (int i = 0; i < allowDomains.length; i++) {
					clist.addAll(ClassUtil.getAllClasses(allowDomains[i]));
				}
				
				if(clist.size()>0){
					Class clz=null;					
					
					for (int i = 0; i < clist.size(); i++) {				
						clz=clist.get(i);
						if (isOpenServiceInterface(clz)) {
							// Keyed by simple name, so when two scanned classes share a simple
							// name, the one scanned later replaces the earlier.
							this.openServiceClassMap.put(clz.getSimpleName(), clist.get(i));
						}
					}
					System.out.println(this.openServiceClassMap.size());
				}
				
				// Array order follows the Hashtable's enumeration, not the scan order.
				Enumeration elements = this.openServiceClassMap.elements();		
				this.openServiceClasses = new Class[this.openServiceClassMap.size()];
				for (int i = 0; i < this.openServiceClasses.length; i++) {
					this.openServiceClasses[i] = (Class) elements.nextElement();
				}
			
			}
		} catch (ClassNotFoundException e) {
			// When ClassNotFoundException occurs, the map keeps whatever entries were added before
			// it.
			logger.error("", e);
		}

	}
	
	/**
	 * 判断类是否为可实例化的OpenService实现
	 * 
	 * @param cls 待检查的类
	 * @return 是OpenService实现时为true
	 */
	public static boolean isOpenServiceInterface(Class cls) {
		try {
			if (cls.isInterface()) {
				return false;
			}
			// The test builds a real instance, so each candidate's no-argument constructor runs
			// during grab.
			Object obj = cls.newInstance();
			if (obj instanceof OpenService) {
				return true;
			}
		} catch (InstantiationException e) {			
			return false;
		} catch (IllegalAccessException e) {			
			return false;
		} catch (Exception e) {
			
			return false;
		}
		return false;
	}
	@Override
	public void setAllowedDomains(String[] domainlist) {
		this.allowDomains=domainlist;
		
	}
	@Override
	public void setProperties(Properties properties) {
		
		
	}
}
