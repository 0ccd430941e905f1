/*
 * Declares a network usage provider: starting a metric test, two Long-array metric readers, a long
 * derived from a map of Long lists, a double uptime, and saveChange, which records into maps.
 */
package com.samsung.magicinfo.openapi.custom.domain.systemInfo;

import java.util.List;
import java.util.Map;

public interface NetworkUsageIF {
	  public String  startMetricTest() throws InterruptedException;
	  public Long[]  getMetric();
	  public long getMetricData(Map<String,List<Long>> ifMap);
	  public void saveChange(Map<String,Long> last,Map<String,List<Long>> networkMap, String devName, long speed,String text);
	  public Long[]  getMetricRxTxByte();
	  public double getUptime();
	  
	  
}
