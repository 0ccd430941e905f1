/*
 * Contract for KPI system logging. Several methods take AspectJ's ProceedingJoinPoint, the type
 * used for around advice. Another makeSystemLog overload takes a method, a source type and a
 * resource list directly. Other methods handle a server id kept in config, the response body and a
 * menu map built from a servlet request.
 */
package com.samsung.magicinfo.framework.kpi.manager;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;

public interface KpiLoggingManager {
    // KPI log

	public void makeSystemLog(ProceedingJoinPoint pjp);
	public String getEventType(ProceedingJoinPoint pjp);
	/**
	 * Receives both the join point and a return object, and may throw any Exception.
	 */
	public void searchKpi(ProceedingJoinPoint pjp, Object returnObject) throws Exception;


	public void addServerIdToConfig();
	public String getServerIdFromConfig();

	public void makeSystemLog(String method, String sourceType, List<String> resourceList);

	public void addSystemLog(String serverId, Map<String, String> informationMap, Object[] arg, Object returnValue );
	
	public Object getResponseBody(Object returnValue  );
	public Map<String, String> getMenu(HttpServletRequest request);
}
