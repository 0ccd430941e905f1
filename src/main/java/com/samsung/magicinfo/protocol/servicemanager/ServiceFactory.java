/*
 * Declares how service instances are obtained, by service ID or from an activity context, and how
 * service IDs and names map to each other.
 */
package com.samsung.magicinfo.protocol.servicemanager;

import com.samsung.magicinfo.protocol.entity.ActivityContext;

/*
 * 서비스 인스턴스 생성을 위한 팩토리
 * */

public interface ServiceFactory {
	public ServiceManager getServiceInstance(String serviceID) throws Exception;
	public ServiceManager getServiceInstance(ActivityContext context) throws Exception;
	public String getServiceId(String serviceName, String serviceType);
	public String getServiceName(String serviceID);
}
