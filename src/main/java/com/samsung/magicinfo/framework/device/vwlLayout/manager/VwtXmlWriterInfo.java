/*
 * Writes a layout file from a source path, returning a string.
 */
package com.samsung.magicinfo.framework.device.vwlLayout.manager;

public interface VwtXmlWriterInfo 
{
	public String writeVWTFile (String vwlPath, String vwlFileName);
}
