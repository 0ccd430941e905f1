/*
 * Guards the OpenAPI endpoints. A request is handled only when the security context holds no
 * authentication yet and the path is either /openapi/auth with cmd=getAuthToken in the query or
 * anything under /openapi/run; every other request passes straight through. A handled request has
 * its id and pw parameters turned into a token by AuthenticationTypeSelector, and the injected
 * manager validates that token. On success the result is put in SecurityContextHolder before the
 * rest of the chain runs. On failure an XML OpenApiResponse with error E110 is written to the
 * response instead of redirecting to a login page.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.web.OpenApiResponse;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.GenericFilterBean;
import org.springframework.web.util.NestedServletException;

/**
 * dont want the default spring's behaviour to redirect to a login page. That's
 * why we use our custom filter (non-AbstractAuthProcFilter) instead the default
 * usernamepasswordfilter.
 */
@Component("openApiUsernamePasswordProcessingFilter")
public class OpenApiUsernamePasswordProcessingFilter extends GenericFilterBean {
  /**
   * Request parameter names that carry the user name and the password.
   */
  private static final String USERNAME_KEY = "id";
  private static final String PASSWORD_KEY = "pw";

  /**
   * Validates the token built from the request; assigned by the constructor.
   */
  @Autowired
  @Qualifier("dbAuthenticationManager")
  private final AuthenticationManager authenticationManager;

  /**
   * Decides which Authentication type is built from the id and pw values.
   */
  private final AuthenticationTypeSelector authenticationTypeSelector;

  @Autowired
  private UserDetailsService userDetailsService;

  public OpenApiUsernamePasswordProcessingFilter(AuthenticationManager authenticationManager, AuthenticationTypeSelector authenticationTypeSelector) {
    this.authenticationManager = authenticationManager;
    this.authenticationTypeSelector = authenticationTypeSelector;
  }

  @Override
  public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
    HttpServletRequest request = (HttpServletRequest) req;
    HttpServletResponse response = (HttpServletResponse) res;

    // Paths outside the guarded set, and requests that already carry an authentication, are not
    // touched here.
    if (!requiresAuthentication(request, response)) {
      chain.doFilter(request, response);

      return;
    }

    Authentication authResult;

    try {
      authResult = attemptAuthentication(request, response);

      // A null result from the manager is reported the same way as a thrown
      // AuthenticationException.
      if (authResult == null) {
        unsuccessfulAuthentication(request, response);

        return;
      }
    } catch (AuthenticationException failed) {
      unsuccessfulAuthentication(request, response);

      return;
    } catch (Exception e) {
      return;
    }

    try {
      // Authentication success
      successfulAuthentication(request, response, chain, authResult);
    } catch (NestedServletException e) {
      // An access-denied error raised further down the chain arrives wrapped by the servlet layer
      // and is answered with the same E110 reply as a failed login.
      if (e.getCause() instanceof AccessDeniedException) {
        unsuccessfulAuthentication(request, response);
      }
    }
  }

  protected boolean requiresAuthentication(HttpServletRequest request, HttpServletResponse response) {
    String uri = request.getRequestURI();
    String queryString = StrUtils.nvl(request.getQueryString());
    // Strips the context path so the prefix checks work wherever the app is deployed, e.g.
    // /ctx/openapi/run with context /ctx gives /openapi/run.
    String path = uri.substring(request.getContextPath().length());

    // && binds tighter than ||, so this reads: no authentication yet AND ((auth path AND
    // getAuthToken command) OR run path).
    return (SecurityContextHolder.getContext().getAuthentication() == null) && (path.startsWith("/openapi/auth") && queryString.contains("cmd=getAuthToken") || path.startsWith("/openapi/run"));

  }

  /**
   * Writes the error code and message from entries 0 and 1 of E110 as the response body; the HTTP
   * status is not changed.
   */
  protected void unsuccessfulAuthentication(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    OpenApiResponse oaResp = new OpenApiResponse();
    oaResp.setErrorCode(OpenApiExceptionCode.E110[0]);
    oaResp.setMessage(OpenApiExceptionCode.E110[1]);

    String xml = null;

    try {
      xml = oaResp.serializeXST();
    } catch (Exception ignore) {}

    response.getWriter().write(xml);
  }

  public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response) throws AuthenticationException, IOException, ServletException {
    String username = request.getParameter(USERNAME_KEY);
    String password = request.getParameter(PASSWORD_KEY);

    // The selector picks the token type for these credentials, and the manager returns the
    // authenticated result or throws.
    Authentication authToken = authenticationTypeSelector.selectAuthentication(username, password);
    return this.authenticationManager.authenticate(authToken);
  }

  protected void successfulAuthentication(HttpServletRequest request, HttpServletResponse response, FilterChain chain, Authentication authResult) throws IOException,
      ServletException {
    // Set before chain.doFilter so that code further down in the same request thread sees the
    // authenticated user.
    SecurityContextHolder.getContext().setAuthentication(authResult);

    chain.doFilter(request, response);
  }
}
