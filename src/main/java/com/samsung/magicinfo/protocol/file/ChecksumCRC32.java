/*
 * Computes a CRC32 checksum of an uploaded file located under the UPLOAD_HOME setting. The static
 * table maps a key to folder names; getContentPath joins them with the platform separator, and
 * getCRC32Value appends that path and the file name to UPLOAD_HOME before streaming the file.
 * getAllContentFilePath exposes every key's resolved folder path.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import org.apache.logging.log4j.Logger;

public class ChecksumCRC32
{

	static Logger				logger					= LoggingManagerV2.getLogger(ChecksumCRC32.class);
	/**
	 * Shared mutable static; getCRC32Value overwrites it on every call.
	 */
	public static String		UPLOAD_HOME				= "";
	static Hashtable<String, String[]>	contentFilePath	= new Hashtable<>();

	/**
	 * A failing config read leaves UPLOAD_HOME as the empty string, so paths start at the content
	 * folder itself.
	 */
	static
	{
		try
		{
			UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");
			UPLOAD_HOME = UPLOAD_HOME.replace('/', File.separatorChar);
		}
		catch (Exception e)
		{
			// keep the empty default when the setting is missing
		}

		contentFilePath.put("rule.createrule", new String[] { "admin", "deviceevent", "alarmrule", "createrule" });
		contentFilePath.put("rule.processrule", new String[] { "admin", "deviceevent", "alarmrule", "processrule" });
		contentFilePath.put("sw.driver",new String[] {"admin", "software", "driver"});		
		contentFilePath.put("sw.application",new String[] {"admin", "software", "application"});
		contentFilePath.put("sw.firmware", new String[] {"admin", "software", "firmware"});
		contentFilePath.put("sw.logo", new String[] {"admin","software", "logo"});
		contentFilePath.put("sw.default_content", new String[] {"admin","software", "default_content"});
		contentFilePath.put("sw.wifi_certificate", new String[] {"admin","software", "wifi_certificate"});
		contentFilePath.put("sw.ssl_certificate", new String[] {"admin","software", "ssl_certificate"});
		contentFilePath.put("sw.mtls_certificate", new String[] {"admin","software", "mtls_certificate"});				
	}

	/**
	 * getCRC32Value.
	 *
	 * @param filename
	 *            filename
	 * @param pathval
	 *            key of the content path under UPLOAD_HOME
	 * @return String
	 * @throws Exception
	 *             Exception
	 */

	public static String getCRC32Value(String filename, String pathval) throws Exception
	{
		Checksum crc = new CRC32();

		BufferedInputStream in = null;
		try
		{
			// Re-read per call without the '/' to separator replacement done in the static block,
			// so the stored value is the raw setting.
			UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");
			// For key "sw.logo" on a '/' system this gives UPLOAD_HOME + "/admin/software/logo/" +
			// filename; an unknown key gives UPLOAD_HOME + "undefined/" + filename.
			String absFileName = UPLOAD_HOME+getContentPath(pathval)+File.separatorChar+filename;
			in = new BufferedInputStream(new FileInputStream(SecurityUtils.directoryTraversalChecker(absFileName, null)));

			// The file is read in 32 KB chunks, so memory use does not grow with file size.
			byte[] buffer = new byte[32768];
			
			int length = 0;
			// read returns -1 only at end of stream, so a zero-length read just adds nothing to
			// the checksum.
			while ((length = in.read(buffer)) >= 0)
			{
				crc.update(buffer, 0, length);
			}
		}
		catch (Exception e)
		{
			// Errors are logged and passed on, so a missing or unreadable file yields no CRC value.
			logger.error(e.toString());
			throw e;
		}
		finally
		{
			if (in != null)
			{
				// Runs on success and failure, so the stream is closed even when the exception is
				// rethrown.
				in.close();
			}
		}

		// Hex text has no leading zeros, e.g. a CRC of 0x00ABCDEF becomes "abcdef".
		return Long.toHexString(crc.getValue());
	}

	private static String getContentPath(String pathval)
	{
		String[] pathList = contentFilePath.get(pathval);
		StringBuilder fPath = new StringBuilder();
		if (pathList != null && pathList.length >= 1)
		{
			for (String s : pathList)
			{
				fPath.append(File.separatorChar).append(s);
			}

			return fPath.toString();
		}

		// Returned as a plain folder name with no leading separator.
		return "undefined";
	}

	public static HashMap<String,String> getAllContentFilePath()
	{
		HashMap<String,String> hashMap = new HashMap<>();
		// Builds a new map on each call, so changes to the returned map do not touch the static
		// table.
		contentFilePath.forEach((s, strings) -> hashMap.put(s, getContentPath(s)));
		return hashMap;
	}

}
