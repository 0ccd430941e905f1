/*
 * Holds a VwtXmlWriterInfo and forwards writeVWTFile to it, returning its new layout id or null.
 */
package com.samsung.magicinfo.framework.device.vwlLayout.manager;

public class VwtXmlWriter 
{
	private VwtXmlWriterInfo VwtXmlWriterInfo;


	public VwtXmlWriter(VwtXmlWriterInfo VwtXmlWriterInfo)
	{
		this.VwtXmlWriterInfo = VwtXmlWriterInfo;
	}


	public String writeVWTFile(String vwlPath, String vwlFileName)
	{
		return VwtXmlWriterInfo.writeVWTFile(vwlPath, vwlFileName);   
	}

	
}
