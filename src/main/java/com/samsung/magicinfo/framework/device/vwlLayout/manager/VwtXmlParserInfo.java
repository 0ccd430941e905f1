/*
 * Declares the video wall layout XML operations that VwtXmlParser forwards to: reading a layout or
 * its monitors, device mapping, model-list filtering and setting monitor or map id information.
 */
package com.samsung.magicinfo.framework.device.vwlLayout.manager;

import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayoutMonitor;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

public interface VwtXmlParserInfo 
{
	public  VwlLayout  getVwtParsing (String vwtId, String vwtName, String path);
	public  List<VwlLayoutMonitor>  getVwtMonitorInfo (String vwtId, String src);
	public  String  getTempVwtParsing (String vwtId, String filePath);
	public  boolean setVwtMonitorInfo(String type, String src);
	public  boolean setMapIdInfo (String deviceID);
	public  List<VwlLayout> getVwtWithModelList (List<VwlLayout> vwlLayouts, Map modelList);
	public  String getVwlDevMappingParsing(String device_id) throws FileNotFoundException;
    /**
     * Overloads the two-argument monitor lookup with a single path, yielding a string instead of a
     * monitor list.
     */
    public  String getVwtMonitorInfo(String filePath);
	public  List<VwlLayoutMonitor>  getVwlMappingDevices (String vwlId);
}
