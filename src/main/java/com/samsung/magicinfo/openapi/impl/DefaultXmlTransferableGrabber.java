/*
 * Scans allowed packages for concrete XmlTransferable classes, registers them by simple name, then
 * hands the map and the grabber itself to XmlTransferableUtil. Other code, such as
 * OpenApiParameter.parse, uses that to ask whether a type is transferable. grab must run after
 * setAllowedDomains and before isXmlTransferable, isXmlTransferableType or getClassList, which
 * read the state it builds. Every exception during scanning is caught and logged, and publication
 * to XmlTransferableUtil still happens.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.openapi.interfaces.XmlTransferable;
import com.samsung.magicinfo.openapi.interfaces.XmlTransferableGrabber;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.apache.logging.log4j.Logger;

/**
 * 从允许的包中抓取XmlTransferable传输对象类
 */
public class DefaultXmlTransferableGrabber extends XmlTransferableGrabber {	
	private Logger logger = LoggingManagerV2.getLogger(this.getClass());
	
	String[] allowDomains;
	Hashtable<String, Class> transferObjectClassMap;
	Class[] xmlTransferableClasses;
	
	
	@Override
	public String[] getAllowedDomains() {
		return this.allowDomains;
	}

	@Override
	public Class[] getClassList() {
		return this.xmlTransferableClasses;
	}

	@Override
	public boolean isXmlTransferable(Class clz){
		if(clz==null){
			return false;
		}
		// Only the simple name is compared, so any class whose simple name matches a registered
		// one counts as transferable.
		return this.transferObjectClassMap.containsKey(clz.getSimpleName());
	}
	
	@Override
	public void grab() {
		// A fresh map is made on each grab, while the class array is replaced only when domains
		// are present and scanning reaches the copy step.
		this.transferObjectClassMap = new Hashtable<String, Class>();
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
						if (isXmlTransferableInterface(clz)) {
							this.transferObjectClassMap.put(clz.getSimpleName(), clist.get(i));
						}
					}
					System.out.println(this.transferObjectClassMap.size());
				}
				
				Enumeration elements = this.transferObjectClassMap.elements();		
				this.xmlTransferableClasses = new Class[this.transferObjectClassMap.size()];
				for (int i = 0; i < this.xmlTransferableClasses.length; i++) {
					this.xmlTransferableClasses[i] = (Class) elements.nextElement();
				}
			
			}
		} catch (Exception e) {
			// After a failure, the map keeps entries added so far and xmlTransferableClasses may
			// still hold the previous grab's array.
			logger.error("", e);
		}
		
		// This runs even when domains are empty or scanning failed, so after grab the utility
		// holds a non-null, possibly empty map.
		XmlTransferableUtil.setTransferObjectClassMap(this.transferObjectClassMap);
		XmlTransferableUtil.setXmlTransferableGrabber(this);
	}

	/**
	 * 判断类是否为可实例化的XmlTransferable实现
	 * 
	 * @param cls 待检查的类
	 * @return 是XmlTransferable实现时为true
	 */
	private boolean isXmlTransferableInterface(Class cls) {
		try {
			if (cls.isInterface()) {
				return false;
			}
			// Building an instance runs each candidate's no-argument constructor during grab.
			Object obj = cls.newInstance();
			if (obj instanceof XmlTransferable) {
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

	@Override
	public boolean isXmlTransferableType(String type) {
		// type must be a simple name: "Foo" can match, but "com.x.Foo" does not.
		return this.transferObjectClassMap.containsKey(type);
	}
}
