/*
 * Servlet that relays layout commands to a list of devices. doPost, also reached from doGet, needs
 * cmd and a comma-separated deviceList, then branches on cmd. Identity and unrecognised commands
 * send each device its 1-based position in the list, and pattern commands pass the value
 * parameter. SBOX_SET_LAYOUT saves an uploaded file to the VWT temp folder and deploys it.
 * SBOX_FINISH_LAYOUT also writes and parses the VWT file, records it per device and clears old
 * temp files. Every branch except SBOX_FINISH_LAYOUT skips devices that MonitoringManager reports
 * as not connected, logging each skip.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.DOMVwtParserImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.DOMVwtWriterImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwtXmlParser;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwtXmlParserInfo;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwtXmlWriter;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwtXmlWriterInfo;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

public class SBOXLayoutServlet extends HttpServlet
{
	private Logger	logger	= LoggingManagerV2.getLogger(SBOXLayoutServlet.class);

	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		req.setCharacterEncoding("UTF-8");
		res.setContentType("text/html; charset=UTF-8");

		doPost(req, res);
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		req.setCharacterEncoding("UTF-8");
		res.setContentType("text/html; charset=UTF-8");

		DeviceConfManager deviceConfManager = DeviceConfManagerImpl.getInstance();
		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();

		String cmd = req.getParameter("cmd");// 예: SBOX_SET_LAYOUT (업로드된 VWT 설정)
		String deviceList = req.getParameter("deviceList");
		logger.error("SBOXLayoutServlet: cmd: " + cmd + " deviceList: " + deviceList);

		// Missing parameters are answered with custom status 600 before any device work.
		if (cmd == null || deviceList == null)
		{
			logger.error("[SBOXLayoutServlet recieve error] cmd or deviceList is null");
			res.sendError(600, "SBOXLayoutServlet recieve error cmd or deviceList is null");
			return;
		}

		// For example, "d1,d2,d3" gives three ids. A list of only commas such as ",," gives zero,
		// because split drops trailing empty strings, and the check below rejects it.
		String[] deviceId = deviceList.split(",");
		int deviceNum = deviceId.length;

		if (deviceNum <= 0)
		{
			logger.error("[SBOXLayoutServlet recieve error] deviceList is invalied.");
			res.sendError(600, "deviceList is invalied.");
			return;
		}

		try
		{
			String deviceIndex = null;

			// SBOX_IDENTITY_START
			if ("SBOX_IDENTITY_START".equals(cmd))
			{
				for (int i = 0; i < deviceNum; i++)
				{
					// deviceIndex is the device's 1-based place in the list, so d3 in "d1,d2,d3"
					// is sent "3".
					deviceIndex = Integer.toString(i + 1);
					if (motMgr.isConnected(deviceId[i]))
					{
						deviceConfManager.reqSetSboxAuthorCmd(deviceId[i], cmd, deviceIndex);
					}
					else
					{
						logger.error("vwlLayout Servlet: cmd: " + cmd + " is not sended to OFF device : " + deviceId[i]);
					}
				}
			}
			// SBOX_PATTERN_CHANGE, SBOX_PATTERN_START
			else if ("SBOX_PATTERN_CHANGE".equals(cmd) || "SBOX_PATTERN_START".equals(cmd))
			{
				// The same value goes to every connected device; a missing value is passed on as
				// null.
				String value = req.getParameter("value");
				logger.error("SBOXLayout Servlet: cmd: " + cmd + " value: " + value);

				for (int i = 0; i < deviceNum; i++)
				{
					if (motMgr.isConnected(deviceId[i]))
					{
						deviceConfManager.reqSetSboxAuthorCmd(deviceId[i], cmd, value);
					}
					else
					{
						logger.error("SBOXLayout Servlet: cmd: " + cmd + " is not sended to OFF device : " + deviceId[i]);
					}
				}
			}
			else if ("SBOX_SET_LAYOUT".equals(cmd))
			{
				// Uploads go to a TEMP folder under the VWT_HOME setting, created here if it does
				// not exist yet.
				String vwtTempPath = CommonConfig.get("VWT_HOME") + File.separator + "TEMP" + File.separator;
				File f = SecurityUtils.getSafeFile(vwtTempPath);
				if (!f.exists())
				{
					SecurityUtils.getSafeFile(vwtTempPath).mkdirs();
				}

				CommonsMultipartResolver multiPartResolver = new CommonsMultipartResolver();
				MultipartHttpServletRequest multiRequest = multiPartResolver.resolveMultipart(req);

				Iterator<String> files = multiRequest.getFileNames();
				String vwtFilePath = null;

				// Only the first named file part is saved, under its base name. With no file part,
				// vwtFilePath stays null and is still passed to the devices.
				while (files.hasNext())
				{
					String fName = files.next();
					if (fName != null)
					{
						MultipartFile multipartFile = multiRequest.getFile(fName);

						vwtFilePath = vwtTempPath + getUploadFileName(multipartFile.getOriginalFilename());
						multipartFile.transferTo(SecurityUtils.getSafeFile(vwtFilePath));
						break;
					}
				}

				// Releases the parser's temporary upload storage once the file has been moved into
				// the temp folder.
				multiPartResolver.cleanupMultipart(multiRequest);

				for (int i = 0; i < deviceNum; i++)
				{
					if (motMgr.isConnected(deviceId[i]))
					{
						// Deployed with the VWT id "0" rather than a generated one.
						deviceConfManager.deploySBOXLayout(deviceId[i], cmd, "0", vwtFilePath);
					}
					else
					{
						logger.error("SBOX Layout Servlet: cmd: " + cmd + " is not sended to OFF device : " + deviceId[i]);
					}
				}
			}
			else if ("SBOX_FINISH_LAYOUT".equals(cmd))
			{
				String userid = req.getParameter("id");

				String vwtTempPath = CommonConfig.get("VWT_HOME") + File.separator + "TEMP" + File.separator;
				File f = SecurityUtils.getSafeFile(vwtTempPath);
				if (!f.exists())
				{
					SecurityUtils.getSafeFile(vwtTempPath).mkdirs();
				}

				CommonsMultipartResolver multiPartResolver = new CommonsMultipartResolver();
				MultipartHttpServletRequest multiRequest = multiPartResolver.resolveMultipart(req);

				Iterator<String> files = multiRequest.getFileNames();
				String vwtFilePath = null;
				String vwtFileName = null;

				while (files.hasNext())
				{
					String fName = files.next();
					if (fName != null)
					{
						MultipartFile multipartFile = multiRequest.getFile(fName);

						vwtFileName = getUploadFileName(multipartFile.getOriginalFilename());
						vwtFilePath = vwtTempPath + vwtFileName;
						multipartFile.transferTo(SecurityUtils.getSafeFile(vwtFilePath));
						break;
					}
				}

				multiPartResolver.cleanupMultipart(multiRequest);

				VwtXmlWriterInfo domXmlWriter = new DOMVwtWriterImpl();
				new VwtXmlWriter(domXmlWriter);

				// writeVWTFile produces the id shared by the parser, the per-device record and the
				// deployment, so it has to run before them.
				String VWTid = domXmlWriter.writeVWTFile(vwtFilePath, vwtFileName);

				VwtXmlParserInfo domVwtXmlParser = new DOMVwtParserImpl();
				VwtXmlParser vwtXmlParser = new VwtXmlParser(domVwtXmlParser);
				vwtXmlParser.getVwtParsing(VWTid, vwtFileName, userid);

				// This branch has no connection check: every listed device gets the VWT record and
				// a deployment call.
				for (int i = 0; i < deviceNum; i++)
				{
					deviceInfo.addSboxVwtInfo(deviceId[i], VWTid, vwtFileName);
					deviceConfManager.deploySBOXLayout(deviceId[i], cmd, VWTid, vwtFilePath);
				}

				// Cleanup runs after deployment and removes only files older than an hour, so the
				// file just saved for this request stays.
				cleanTempLayoutFile();
			}
			else
			{

				// Any other cmd is forwarded unchanged with the 1-based device index, in the same
				// way as SBOX_IDENTITY_START.
				for (int i = 0; i < deviceNum; i++)
				{
					deviceIndex = Integer.toString(i + 1);
					if (motMgr.isConnected(deviceId[i]))
					{
						deviceConfManager.reqSetSboxAuthorCmd(deviceId[i], cmd, deviceIndex);
					}
					else
					{
						logger.error("sboxLayout Servlet: cmd: " + cmd + " is not sended to OFF device : " + deviceId[i]);
					}
				}
			}
		}
		catch (Exception e)
		{
			// Failures after parameter validation are only logged; no error status reaches the
			// client.
			logger.error("", e);
		}
	}

	/**
	 * Keeps only the part after the last '/' or '\', so C:\dir\a.vwt gives a.vwt. A null name
	 * returns null. An empty, "." or ".." remainder, as from "x/", throws IOException.
	 */
	private String getUploadFileName(String originalFilename) throws IOException
	{
		if (originalFilename == null)
		{
			return null;
		}
		int sep = Math.max(originalFilename.lastIndexOf('/'), originalFilename.lastIndexOf('\\'));
		String name = originalFilename.substring(sep + 1);
		if (name.isEmpty() || ".".equals(name) || "..".equals(name))
		{
			throw new IOException("Invalid file name: " + originalFilename);
		}
		return name;
	}

	private void cleanTempLayoutFile()
	{
		try
		{
			String vwtTempPath = CommonConfig.get("VWT_HOME") + File.separator + "TEMP" + File.separator;

			// 1시간 이상 지난 임시 파일 삭제
			Calendar cal = Calendar.getInstance();
			// tmComp is the current time minus one hour; any file whose lastModified is earlier
			// than that is deleted.
			cal.add(Calendar.HOUR, -1);
			long tmComp = cal.getTimeInMillis();
			

			File dir = SecurityUtils.getSafeFile(vwtTempPath);
			File[] fileList = dir.listFiles();
			// listFiles returns null if the folder cannot be listed; that throws here and is
			// logged by the catch.
			int len = fileList.length;
			
			for(int i=0;i<len;i++)
			{
				File file=fileList[i];
				if (tmComp > file.lastModified())
				{
					// A failed delete is ignored, and the file is tried again on the next cleanup.
					file.delete();
				}
			}
		}
		catch (Exception e)
		{
			logger.error("", e);
		}
	}
}
