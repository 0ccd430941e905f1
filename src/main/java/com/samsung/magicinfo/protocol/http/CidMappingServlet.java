/*
 * Hands an upload client the content ID to use for a file: the ID it asked for when that content
 * already exists for the resolved uploader, or a fresh random one otherwise. The answer goes back
 * only in the CID and IS_NEW response headers, with no body. GET is routed through the POST
 * handler, so both methods behave the same.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;

import java.io.IOException;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

public class CidMappingServlet extends HttpServlet {
	private static final long serialVersionUID = -3161866407287043158L;


	public void doGet(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		req.setCharacterEncoding("UTF-8");
		res.setContentType("text/html; charset=UTF-8");
		
		doPost(req, res);		
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		req.setCharacterEncoding("UTF-8");
		res.setContentType("text/html; charset=UTF-8");
		
		String userId = SecurityUtils.getUserIdFromRequest(req);

		try {
			String RequestCID = "";
			String contentType = "";
			contentType = req.getHeader("CONTENT-TYPE");
			if (contentType != null) {
				// The requested ID is read from a multipart form field, so it is only available
				// when the request has a Content-Type; without one RequestCID stays empty and the
				// creator lookup below is skipped.
				CommonsMultipartResolver multiPartResolver = new CommonsMultipartResolver();
				MultipartHttpServletRequest multiRequest = multiPartResolver.resolveMultipart(req);

				RequestCID = multiRequest.getParameter("RequestCID");

				multiPartResolver.cleanupMultipart(multiRequest);
			}

			ContentInfo cmsDao = ContentInfoImpl.getInstance();

			String orgCreatorId = req.getParameter("org_creator_id");
			// An explicit org_creator_id wins; otherwise the original creator of the requested
			// content is used, and the logged-in user only when that lookup is skipped or comes
			// back blank.
			if (StringUtils.isBlank(orgCreatorId)) {
				String tmpId = "";
				if (StringUtils.isNotBlank(RequestCID)) {
					tmpId = cmsDao.getContentOrgCreatorId(RequestCID);
				}
				
				if (StringUtils.isNotBlank(tmpId)) {
					orgCreatorId = tmpId;
				} else {
					orgCreatorId = userId;
				}
			} 
			
			String cid = "";
			Boolean bExist = cmsDao.existContentForCidMappingOfUploader(RequestCID, orgCreatorId);

			if (bExist){

				//	이미 existing Content  있는 경우
				res.setHeader("CID", RequestCID.toUpperCase());
				res.setHeader("IS_NEW", "false");

			}else{

				//새로 create
				cid = UUID.randomUUID().toString();

				res.setHeader("CID", cid.toUpperCase());
				res.setHeader("IS_NEW", "true");
			}
			
		} catch (Exception e) {
			// Any failure, including a multipart parse error, is reported with the nonstandard
			// status 600 and the exception text.
			res.sendError(600, e.toString());
		}
		
	}
	
}
