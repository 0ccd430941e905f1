/*
 * Returns a content group's name over HTTP. The request may carry multipart file uploads, which
 * are written to the contents_home folder under the configured content root only when the request
 * also carries a valid token. The GroupID parameter selects the group whose name is printed. GET
 * is handled the same way as POST, and any exception ends in status 600 carrying the exception
 * text.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

public class ContentGroupInfoServlet extends HttpServlet {
	private static final long serialVersionUID = -1143056137010460527L;
	private Logger logger = LoggingManagerV2.getLogger(ContentInfoServlet.class);
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");

		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		
		PrintWriter out = response.getWriter();
		
		try {
            // Slashes in the config value become the platform separator before the folder is
            // added, so a root of /data/mi on Windows becomes \data\mi\contents_home.
            String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
	        
            if (!SecurityUtils.getSafeFile(CONTENTS_HOME).exists()) {
                // A failed mkdirs is only logged, so the request goes on, and a later write into
                // the folder fails into the catch.
                if(!SecurityUtils.getSafeFile(CONTENTS_HOME).mkdirs()) {
                    logger.error("mkdir Fail");
                }
	       	}
	       	
	        CommonsMultipartResolver multiPartResolver = new CommonsMultipartResolver();
            MultipartHttpServletRequest multiRequest = multiPartResolver.resolveMultipart(request);
	       	Iterator<String> files = multiRequest.getFileNames();
	       	// files sent along are written only for a caller with a valid token
	       	if (files.hasNext() && !SecurityUtils.isValidToken(SecurityUtils.getTokenFromRequest(multiRequest))) {
	       		// Temporary upload data is released before the 401 is sent, as on the normal path.
	       		multiPartResolver.cleanupMultipart(multiRequest);
	       		response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Authorization Failed.");
	       		return;
	       	}
	       	while(files.hasNext()){
				// Only the base name is kept, so ../x/a.png becomes a.png and stays inside
				// contents_home. The same stripped name is then used as the part key for getFile,
				// so a part whose field name held a path yields null and is not written.
				String fileName = FilenameUtils.getName(files.next());
	            // Names of an executable type are skipped without an error.
	            if (ContentUtils.filenameHasExecutableType(fileName)) { continue; }
	       		MultipartFile multipartFile = multiRequest.getFile(fileName);
	       		if (multipartFile != null) {
                    multipartFile.transferTo(SecurityUtils.getSafeFile(CONTENTS_HOME + File.separator + fileName));
	       		}
	       	}
	       	
	       	// Runs after the loop because transferTo needs the uploaded parts still in place.
	       	multiPartResolver.cleanupMultipart(multiRequest);
	       	
	       	String groupId = multiRequest.getParameter("GroupID");
	       	ContentInfo info = ContentInfoImpl.getInstance();
	        // A missing or non-numeric GroupID makes parseLong throw, and the catch answers with
	        // status 600.
	        Group group = info.getGroupInfo(Long.parseLong(groupId));
	        // The body is one line of key and value joined by the ↓ mark, for example
	        // GroupName↓Lobby.
	        out.println("GroupName↓" + group.getGroup_name());
	        out.close();	        
		} catch (Exception e) {
			logger.error(e.getMessage());
			response.sendError(600, e.toString());
		}
		
	}
}
