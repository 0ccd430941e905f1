package com.samsung.magicinfo.openapi.custom.domain.networkUsage;

import java.util.List;
import java.util.Map;

/**
 * Usage metrics for network traffic, kept per device.
 */
public interface NetworkUsageIF {
	/**
	 * Start metric data test 
	 * @return String result
	 * @throws InterruptedException 
	 */
	public String startMetricTest() throws InterruptedException;
	
	/**
	 * Get metric data for All 
	 * @return Long
	 */
	public Long[] getMetric();
	
	/**
	 * Get metric data for a device  
	 * @param metricData
	 * @return long
	 */
	public long getMetricData(Map<String, List<Long>> metricData);
	
	/**
	 * Save changed player metric data  
	 * @param rightMap
	 * @param metricMap
	 * @param deviceId
	 * @param beforeMetric
	 * @param logPath
	 */
	public void saveChange(Map<String, Long> rightMap, Map<String, List<Long>> metricMap, String deviceId, long beforeMetric, String logPath);	
}
