/*
 * Builds the fixed JSON text returned for a list that has no results.
 */
package com.samsung.magicinfo.framework.content.manager;

public class CommonListManager {
	public CommonListManager(){
		
	}
	
	/**
	 * Always returns
	 * {"recordsReturned":0,"totalRecords":0,"startIndex":1,"recCntOfThisPage":0,"records":[]}, so
	 * startIndex is 1 while every count is 0.
	 */
	public String getNoData(){
		int cnt = 0;
		int startIndex = 1;
		
		StringBuffer buffer = new StringBuffer("");
		buffer.append("{\"recordsReturned\":" + cnt + ",");
		buffer.append("\"totalRecords\":" + cnt + ",");
		buffer.append("\"startIndex\":" + startIndex + ",");
		buffer.append("\"recCntOfThisPage\":" + cnt + ",");
		buffer.append("\"records\":[");
		

		buffer.append("]}");
		
		return buffer.toString();
	}
}
