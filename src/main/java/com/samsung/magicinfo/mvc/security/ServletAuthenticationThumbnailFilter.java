/*
 * Admits thumbnail requests through one of three checks, tried in order. The first applies when an
 * api_key parameter is present: the user named in that token must equal the userId parameter. The
 * second applies when token and userId headers are both present: the token must be registered in
 * TokenRegistry for that user. The third is a web session user, who also needs Device read
 * permission when thumb_filename matches MAC_PATTERN. The first check whose trigger is present
 * decides alone, so a request with api_key never falls back to the header or session checks. Every
 * refusal sends status 601 with the APP601 message.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.common.exception.CMSExceptionCode;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.openapi.auth.AuthenticationInfo;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.GenericFilterBean;

@Component("servletAuthenticationThumbnailFilter")
public class ServletAuthenticationThumbnailFilter extends GenericFilterBean {

	private static final int AUTH_FAILED_ERROR_CODE = 601;
	/**
	 * When thumb_filename matches this pattern, the name without its extension is checked as a
	 * Device id.
	 */
	private static final Pattern MAC_PATTERN = Pattern.compile("[([0-9A-Fa-f]{2}[-]){5}([0-9A-Fa-f]{2})$]+\\.(jpg|JPG|png|PNG)"); 

	@Override
	public void doFilter(ServletRequest req, ServletResponse res,  FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest)req;
		HttpServletResponse response = (HttpServletResponse)res;
		String token = request.getHeader("token");
		String userId = request.getHeader("userId");
		UserContainer userContainer = SecurityUtils.getUserContainer();

//		Android Mobile App Login 체크
		if(request.getParameterMap().containsKey("api_key")) {
			TokenUtils tokenUtils = new TokenUtils();
			String mobileToken = request.getParameter("api_key");

			if(tokenUtils.getUsernameFromToken(mobileToken) != null ) {
				userId = tokenUtils.getUsernameFromToken(mobileToken);
				// The user from the token must equal the userId parameter exactly; the userId
				// header read above is replaced here and plays no part in this branch.
				if(userId.equals(request.getParameter("userId"))) {
					chain.doFilter(request, response);
				}else {
					response.sendError(AUTH_FAILED_ERROR_CODE, CMSExceptionCode.APP601[2]);
				}
			}else {
				response.sendError(AUTH_FAILED_ERROR_CODE, CMSExceptionCode.APP601[2]);
			}

		}else

//		Android Token 체크
		if(token != null && !token.equals("") && userId != null && !userId.equals("")) {
			TokenRegistry tr = TokenRegistry.getTokenRegistry();
			AuthenticationInfo userInfo = tr.getAuthenticationInfo(token);

			// The registry entry must exist and belong to the user named in the userId header.
			if(userInfo != null && userInfo.getUserId().equals(userId)) {
				chain.doFilter(request, response);
			}else {
				response.sendError(AUTH_FAILED_ERROR_CODE, CMSExceptionCode.APP601[2]);
			}
		}else

//		WEB Login 체크
		if(userContainer != null) {
			String thumbFileName = request.getParameter("thumb_filename");
			// With no thumb_filename, or one that does not match the pattern, a session user
			// passes without a permission check.
			if(thumbFileName != null && !thumbFileName.isEmpty()) {
				Matcher m1 = MAC_PATTERN.matcher(thumbFileName);
				if(m1.matches()) {
					// For example, a file name X.png becomes X before the Device permission check.
					String fileNameWithOutExt = FilenameUtils.removeExtension(thumbFileName);
					try {
						if(!SecurityUtils.checkReadPermissionWithOrgAndId("Device", fileNameWithOutExt)) {
							// Thrown so that a denied check and an exception from the check both
							// end in the same 601 reply.
							throw new Exception("permission error");
						}
					} catch (Exception e) {
						response.sendError(AUTH_FAILED_ERROR_CODE, CMSExceptionCode.APP601[2]);
						return;
					}
				}
			}
			chain.doFilter(request, response);
		}else {
			response.sendError(AUTH_FAILED_ERROR_CODE, CMSExceptionCode.APP601[2]);
		}
	}

}
