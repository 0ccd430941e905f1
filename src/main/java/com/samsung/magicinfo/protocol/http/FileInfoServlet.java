/*
 * Servlet that reports the hash and file name of a content item's main file. GET and POST both end
 * in doPost. doPost makes sure the contents home folder exists and reads FileID from a multipart
 * request. It looks up the main file through ContentInfo and returns the hash in a FileHash header
 * and the name in the body.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

/**
 * 파일 정보(해시, 파일명) 조회 서블릿
 */
public class FileInfoServlet extends HttpServlet
{
	private static final long	serialVersionUID	= -1143056137010460527L;

	private Logger				logger				= LoggingManagerV2.getLogger(FileInfoServlet.class);

	/**
	 * GetMethod
	 * 
	 * @see javax.servlet.http.HttpServlet#doGet(HttpServletRequest, HttpServletResponse)
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		doPost(request, response);
	}

	/**
	 * PostMethod
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");

		PrintWriter out = response.getWriter();
		try
		{
			// Built from the CONTENTS_HOME setting with '/' turned into the platform separator,
			// plus a contents_home folder under it. A failed mkdirs is only logged, and the lookup
			// still runs.
			String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
			if (!SecurityUtils.getSafeFile(CONTENTS_HOME).exists())
			{
				if (!SecurityUtils.getSafeFile(CONTENTS_HOME).mkdirs())
				{
					logger.error("mkdir Fail");
				}
			}

			// multipart 파서
			CommonsMultipartResolver multiPartResolver = new CommonsMultipartResolver();
			// Parsing needs a multipart body; if the parse fails, the request ends in the 600
			// error below.
			MultipartHttpServletRequest multiRequest = multiPartResolver.resolveMultipart(request);

			String fileId = multiRequest.getParameter("FileID");

			// cms dao
			ContentInfo info = ContentInfoImpl.getInstance();
			ContentFile fileInfo = info.getMainFileInfo(fileId);

			// The header is set before anything is printed, because headers can no longer change
			// once body output has committed the response.
			response.setHeader("FileHash", fileInfo.getHash_code());
			out.println("FileName↓" + fileInfo.getFile_name());
			out.close();
		}
		catch (Exception e)
		{
			logger.error(e.getMessage());
			// Any failure is answered with the custom status 600, carrying the exception text as
			// the message.
			response.sendError(600, e.toString());
		}
	}
}
