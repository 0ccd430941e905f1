/*
 * Reports a content item's file details over HTTP. First it runs the same token-gated multipart
 * upload into contents_home as the group servlet, then it looks up the content named by the CID
 * parameter along with its main, thumbnail and SFI files. The main file, content and thumbnail
 * lookups each fall back to their Temporary variant when the regular one returns null. File ids,
 * sizes and hashes go out as response headers, and names go in the body as key↓value lines. Any
 * exception, including a null from a lookup that is then dereferenced, ends in status 600 with the
 * exception text.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

public class ContentInfoServlet extends HttpServlet {
	private static final long serialVersionUID = -1143056137010460527L;
	private Logger logger = LoggingManagerV2.getLogger(ContentInfoServlet.class);
	
	/**
	 * doPost repeats the encoding settings, so both entry points behave alike.
	 */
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
            String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
	        
            if (!SecurityUtils.getSafeFile(CONTENTS_HOME).exists()) {
                if(!SecurityUtils.getSafeFile(CONTENTS_HOME).mkdirs()) {
                    logger.error("mkdir Fail");
                }
	       	}
	       	 
	        CommonsMultipartResolver multiPartResolver = new CommonsMultipartResolver();
            MultipartHttpServletRequest multiRequest = multiPartResolver.resolveMultipart(request);
	       	Iterator<String> files = multiRequest.getFileNames();
	       	// files sent along are written only for a caller with a valid token
	       	if (files.hasNext() && !SecurityUtils.isValidToken(SecurityUtils.getTokenFromRequest(multiRequest))) {
	       		multiPartResolver.cleanupMultipart(multiRequest);
	       		response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Authorization Failed.");
	       		return;
	       	}
	       	while(files.hasNext()){
				// Keeps only the base name, as in the group servlet, and the next line skips
				// executable types.
				String fileName = FilenameUtils.getName(files.next());
	            if (ContentUtils.filenameHasExecutableType(fileName)) { continue; }
	       		MultipartFile multipartFile = multiRequest.getFile(fileName);
	       		if (multipartFile != null) {
                    multipartFile.transferTo(SecurityUtils.getSafeFile(CONTENTS_HOME + File.separator + fileName));
	       		}
	       	}
	       	
	       	multiPartResolver.cleanupMultipart(multiRequest);
	       	
	       	String cid = multiRequest.getParameter("CID");
	       	ContentInfo info = ContentInfoImpl.getInstance();
	        ContentFile contentFileInfo = info.getMainFileInfo(cid);
	        if (contentFileInfo == null) {
	        	contentFileInfo = info.getMainFileInfoTemporary(cid);
	        }
	        Content content = info.getContentActiveVerInfo(cid);
	        if (content == null) {
	        	content = info.getContentActiveVerInfoTemporary(cid);
	        }
	        Map map = info.getThumbFileInfoOfActiveVersion(cid);
	        if (map == null) {
	        	map = info.getThumbFileInfoOfActiveVersionTemporary(cid);
	        }
	        // If both thumbnail lookups returned null, map is null here and this line throws into
	        // the catch.
	        String thumbFileId = (String)map.get("FILE_ID");
	        // sfiFileInfo may be null and gets blank headers below, while thumbFileInfo is
	        // expected to exist.
	        ContentFile sfiFileInfo = info.getFileInfo(content.getSfi_file_id());
	        ContentFile thumbFileInfo = info.getFileInfo(thumbFileId);
	        
	        // All headers are set before the body is written, because once the PrintWriter output
	        // commits the response, later setHeader calls have no effect.
	        response.setHeader("ContentSize", content.getTotal_size().toString());
	        response.setHeader("FileID", contentFileInfo.getFile_id());
	        response.setHeader("FileHash", contentFileInfo.getHash_code());
	        response.setHeader("FileSize", contentFileInfo.getFile_size().toString());
	        // A thumbnail record with no path counts as absent, so its three headers are sent
	        // empty instead of being left out.
	        if (thumbFileInfo.getFile_path() == null) {
	        	response.setHeader("ThumbFileID", "");
	        	response.setHeader("ThumbFileSize", "");
	        	response.setHeader("ThumbFileHash", "");
	        } else {
		        response.setHeader("ThumbFileID", thumbFileId);
		        response.setHeader("ThumbFileSize", thumbFileInfo.getFile_size().toString());
		        response.setHeader("ThumbFileHash", thumbFileInfo.getHash_code());
	        }
	        
	        response.setHeader("SFIFileId", content.getSfi_file_id());
	        if (sfiFileInfo != null) {
	        	response.setHeader("SFIFileSize", sfiFileInfo.getFile_size().toString());
	        	response.setHeader("SFIFileHash", sfiFileInfo.getHash_code());
	        } else {
	        	response.setHeader("SFIFileSize", "");
	        	response.setHeader("SFIFileHash", "");
	        }
	        
	        response.setHeader("IsShare", Integer.toString(content.getShare_flag()));
	        response.setHeader("GroupNum", Long.toString(content.getGroup_id()));
	        // setHeader replaces the ThumbFileSize set above, so the final value always comes from
	        // the map's FILE_SIZE: a map with FILE_SIZE 2048 sends "2048", and one without it
	        // sends "0", whatever the path check chose.
	        if (map.get("FILE_SIZE") == null) {
	            response.setHeader("ThumbFileSize", "0");
	        } else {
	            response.setHeader("ThumbFileSize", ((Long)map.get("FILE_SIZE")).toString());
	        }

	        // Each body line is a key, the ↓ mark and a value, for example ContentName↓Intro; a
	        // null field prints as the text null.
	        out.println("ContentName↓" + content.getContent_name());
	        out.println("ContentMeta↓" + content.getContent_meta_data());
	        out.println("ContentGroupName↓" + content.getGroup_name());
	        out.println("FileName↓" + contentFileInfo.getFile_name());
	        out.println("ThumbFileName↓" + thumbFileInfo.getFile_name());
	        if (sfiFileInfo != null) {
	        	out.println("SFIFileName↓" + sfiFileInfo.getFile_name());
	        } else {
	        	// The key is still sent with an empty value when there is no SFI file, so the body
	        	// always has the same number of lines.
	        	out.println("SFIFileName↓");
	        }
	        out.close();	        
		} catch (Exception e) {
			logger.error(e.getMessage());
			// Every failure, from a bad CID to a failed upload write, is reported as status 600
			// with the exception's text.
			response.sendError(600, e.toString());
		}
		
	}
}
