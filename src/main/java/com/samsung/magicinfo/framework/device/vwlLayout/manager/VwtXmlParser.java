/*
 * Wraps a VwtXmlParserInfo chosen at construction and forwards each call to it unchanged, with
 * arguments in the same order, so callers can switch parser implementations without changing call
 * sites; the writer in this package builds one over DOMVwtParserImpl.
 */
package com.samsung.magicinfo.framework.device.vwlLayout.manager;

import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayoutMonitor;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

public class VwtXmlParser
{
	private VwtXmlParserInfo VwtXmlParserInfo;


	/**
	 * The given implementation is kept for the object's lifetime; a null one makes every later
	 * call throw NullPointerException.
	 */
	public VwtXmlParser(VwtXmlParserInfo VwtXmlParserInfo)
	{		
		this.VwtXmlParserInfo = VwtXmlParserInfo;
	}


	public VwlLayout getVwtParsing(String fileId,String fileName, String userId)
	{
		return VwtXmlParserInfo.getVwtParsing( fileId, fileName, userId);		
	}
	public String getVwlDevMappingParsing(String fileName) throws FileNotFoundException 
	{	
		return VwtXmlParserInfo.getVwlDevMappingParsing(fileName);
	}
	public List<VwlLayoutMonitor> getVwtMonitorInfo(String fileId,String fileName)
	{
		return VwtXmlParserInfo.getVwtMonitorInfo(fileId, fileName);
	}
	public List<VwlLayoutMonitor> getVwlMappingDevices(String filePath)
	{
		return VwtXmlParserInfo.getVwlMappingDevices(filePath);
	}
	public String getTempVwtParsing(String fileName, String userId)
	{
		return VwtXmlParserInfo.getTempVwtParsing(fileName, userId);
	}
	public boolean setVwtMonitorInfo (String fileId, String fileName)
	{
		return VwtXmlParserInfo.setVwtMonitorInfo(fileId, fileName);	
	}
	public boolean setMapIdInfo (String deviceID)
	{
		return VwtXmlParserInfo.setMapIdInfo(deviceID);	
	}
	public List<VwlLayout> getVwtWithModelList (List<VwlLayout> vwlLayouts, Map modelList)
	{
		return VwtXmlParserInfo.getVwtWithModelList(vwlLayouts, modelList);	
	}
	/**
	 * Single-path overload returning a string; the writer uses its result as the prefix of a
	 * generated layout id.
	 */
	public String getVwtMonitorInfo(String filePath)
	{
	    return VwtXmlParserInfo.getVwtMonitorInfo(filePath);
	}


}
