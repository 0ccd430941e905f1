/*
 * Lets a content download through only when SecurityUtils returns a logged-in UserContainer. When
 * a non-empty contentId parameter is present, that user must also pass the read-permission check
 * for that Content id. Every refusal answers with status 601 and the APP601 message, and the chain
 * is not run.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.common.exception.CMSExceptionCode;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.filter.GenericFilterBean;

@Component("servletAuthenticationContentDownloadFilter")
public class ServletAuthenticationContentDownloadFilter extends GenericFilterBean {
  /**
   * Non-standard status code sent for every refusal in this filter.
   */
  private static final int AUTH_FAILED_ERROR_CODE = 601;

  @Override
  public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
    HttpServletRequest request = (HttpServletRequest) req;
    HttpServletResponse response = (HttpServletResponse) res;
    UserContainer userContainer = SecurityUtils.getUserContainer();
    if (userContainer != null) {
      String contentId = request.getParameter("contentId");
      if (contentId != null && !contentId.isEmpty()) {
        try {
          if (!SecurityUtils.checkReadPermissionWithOrgAndId("Content", contentId)) {
            // Thrown so that a denied check and an exception from the check itself both end in the
            // same 601 reply.
            throw new Exception("permission error");
          }
        } catch (Exception e) {
          response.sendError(AUTH_FAILED_ERROR_CODE, CMSExceptionCode.APP601[2]);
          return;
        }
      }
      chain.doFilter(request, response);

    } else {
      response.sendError(AUTH_FAILED_ERROR_CODE, CMSExceptionCode.APP601[2]);
    }

  }

}
