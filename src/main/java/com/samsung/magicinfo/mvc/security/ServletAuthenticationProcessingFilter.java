/*
 * Authenticates calls to a fixed list of /servlet command endpoints; paths not on the list pass
 * through unchanged. For a listed path, the password is taken from the passwd parameter, then the
 * passwd header, then the token header. The user id is taken from the id parameter, then the
 * userId parameter, then the userId header. AuthenticationTypeSelector turns the pair into a
 * token, and the servlet authentication manager validates it. Success stores the result in the
 * security context and continues the chain; a failed authentication gets status 601, and any other
 * exception gets status 600 with the exception text.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.common.exception.CMSExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.GenericFilterBean;

/*
 * We dont want the default spring's behaviour to redirect to a login page. That's why we use our custom filter (non-AbstractAuthProcFilter) instead the default usernamepasswordfilter. 
 * /servlet command based REST services
 */
@Component("servletAuthenticationProcessingFilter")
public class ServletAuthenticationProcessingFilter extends GenericFilterBean {
  Logger logger = LoggingManagerV2.getLogger(ServletAuthenticationProcessingFilter.class);
  private static final String USERNAME_PARAM_2 = "userId";
  private static final String USERNAME_PARAM_1 = "id";
  /**
   * Sent when authentication throws or returns null; GENERAL_ERROR_CODE covers every other
   * exception.
   */
  private static final int AUTH_FAILED_ERROR_CODE = 601;
  private static final int GENERAL_ERROR_CODE = 600;

  private static final String PASSWORD_PARAM = "passwd";
  private static final String PASSWORD_PARAM2 = "token";

  private static final String SERVLET_URL = "/servlet";

  /**
   * Built once when the class loads; lookups need an exact string match.
   */
  private static Set<String> secureServletUrls = secureServlets();

  private final AuthenticationTypeSelector authenticationTypeSelector;
  private final AuthenticationManager authenticationManager;

  @Autowired
  protected ServletAuthenticationProcessingFilter(@Qualifier(value = "servletAuthenticationManager") AuthenticationManager authenticationManager, AuthenticationTypeSelector authenticationTypeSelector) {
    this.authenticationManager = authenticationManager;
    this.authenticationTypeSelector = authenticationTypeSelector;
  }

  @Override
  public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
    HttpServletRequest request = (HttpServletRequest) req;
    HttpServletResponse response = (HttpServletResponse) res;
    if (!requiresAuthentication(request, response)) {
      chain.doFilter(request, response);
      return;
    }
    doAuthenticate(chain, request, response);
  }

  private void doAuthenticate(FilterChain chain, HttpServletRequest request, HttpServletResponse response) throws IOException {
    try {
      String credentials = request.getParameter(PASSWORD_PARAM);
      // isBlank treats null, empty and whitespace-only values as missing, so each later source is
      // tried only when the earlier ones gave nothing usable.
      if (StringUtils.isBlank(credentials)) {
        credentials = request.getHeader(PASSWORD_PARAM);
      }

      if (StringUtils.isBlank(credentials)) {
        credentials = request.getHeader(PASSWORD_PARAM2);
      }

      String userId = getUserId(request);
      Authentication authToken = authenticationTypeSelector.selectAuthentication(userId, credentials);

      // A null result is answered like a failed login.
      Authentication authResult = authenticationManager.authenticate(authToken);
      if (authResult == null) {
        response.sendError(AUTH_FAILED_ERROR_CODE, CMSExceptionCode.APP601[2]);
        return;
      }

      // The rest of the chain runs inside this try, so exceptions from downstream servlets also
      // reach the catches below. An AuthenticationException becomes 601, and anything else becomes
      // 600.
      successfulAuthentication(request, response, chain, authResult);
    } catch (AuthenticationException failed) {
      response.sendError(AUTH_FAILED_ERROR_CODE, CMSExceptionCode.APP601[2]);
    } catch (Exception failed) {
      response.sendError(GENERAL_ERROR_CODE, failed.toString());
    }
  }

  protected boolean requiresAuthentication(HttpServletRequest request, HttpServletResponse response) {
    String path = getPath(request);
    // Exact membership is required: /servlet/FileUploader is handled, but /servlet/FileUploader/x
    // is not.
    return path.startsWith(SERVLET_URL) && secureServletUrls.contains(path);
  }

  private String getPath(HttpServletRequest request) {
    String uri = request.getRequestURI();
    // Removes the context path, e.g. /ctx/servlet/JobState with context /ctx becomes
    // /servlet/JobState.
    String path = uri.substring(request.getContextPath().length());
    return path;
  }

  protected void successfulAuthentication(HttpServletRequest request, HttpServletResponse response, FilterChain chain, Authentication authResult) throws IOException, ServletException {
    SecurityContextHolder.getContext().setAuthentication(authResult);

    chain.doFilter(request, response);
  }

  /**
   * Uses the first non-empty value among the id parameter, the userId parameter and the userId
   * header.
   */
  private String getUserId(HttpServletRequest request) {
    String userId = StrUtils.nvl(request.getParameter(USERNAME_PARAM_1));
    if (StrUtils.isEmpty(userId)) {
      userId = StrUtils.nvl(request.getParameter(USERNAME_PARAM_2));
    }

    if (StrUtils.isEmpty(userId)) {
      userId = StrUtils.nvl(request.getHeader(USERNAME_PARAM_2));
    }

    return userId;
  }

  private static Set<String> secureServlets() {
    Set<String> secureServlets = new TreeSet<String>();
    secureServlets.addAll(Arrays.asList("/servlet/FileHashRefresh", "/servlet/FileUploader", "/servlet/FtpMetaUploader", "/servlet/JobState", "/servlet/CidMapping", "/servlet/ContentList",
        "/servlet/DeviceList", "/servlet/FolderList"));

    return secureServlets;
  }
}
