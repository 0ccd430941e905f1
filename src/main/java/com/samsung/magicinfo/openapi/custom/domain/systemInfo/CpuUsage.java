/*
 * Reports CPU metrics as fixed values: both string methods return null, the static getMetric
 * returns three zeros, and getMetric(String) returns 0.
 */
package com.samsung.magicinfo.openapi.custom.domain.systemInfo;

public class CpuUsage {

	public CpuUsage() throws InterruptedException {
	}
	  public String  startMetricTest() throws InterruptedException {
		  return null;
	  }
	  
	  public String cpuInfo() {
		  return null;
	  }
	  
	public static Double[] getMetric() {
		return new Double[] {0.0, 0.0, 0.0};
		
	}
	
	public double getMetric(String jmx) {
		return 0;
	}

}
