package com.samsung.magicinfo.mvc.security;

import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceManager;
import com.samsung.magicinfo.openapi.interfaces.OpenApiException;
import com.samsung.magicinfo.openapi.web.OpenApiRequest;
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
import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.GenericFilterBean;

/**
 * Class Responsible for Token based authentication for Webservices 
 * extends GenericFilterBean
 *
 */
@Component("authenticationTokenProcessingFilter")
public class AuthenticationTokenProcessingFilter extends GenericFilterBean {

    /**
     * Path prefix, relative to the context path, of the OpenAPI endpoint. Only requests under it
     * can require a token.
     */
    private static final String OPENAPI_OPEN = "/openapi/open";
    private static final String CONTENT_TYPE = "text/xml";
    /**
     * Name of a request attribute read further down the chain. TRUE means the token check was
     * bypassed for this request.
     */
    public static final String AUTH_SKIP = "AUTH_SKIP";
    /**
     * Request parameter that carries the OpenAPI token.
     */
    private static final String SECURITY_TOKEN_KEY = "token";

    @Autowired
    @Qualifier("fullAuthenticationManager")
    private final AuthenticationManager authenticationManager;

    private final TokenRegistry tokenRegistry;

    /**
     * Constructor with params
     * 
     * @param authenticationManager
     * @param tokenRegistry
     */
    protected AuthenticationTokenProcessingFilter(AuthenticationManager authenticationManager, TokenRegistry tokenRegistry) {
        this.authenticationManager = authenticationManager;
        this.tokenRegistry = tokenRegistry;
    }

    @Override
    /**
     * The actual method which intercepts the webservice requests, 
     * evaluates the token authentication
     */
    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        HttpServletResponse response = (HttpServletResponse) res;
        try {
            // Set AUTH_SKIP attribute. Only if it is a Openapi call, and if need auth the value is set to false
            // It will be set to TRUE in any other case so that service is called
            request.setAttribute(AUTH_SKIP, Boolean.FALSE);

            // Because FALSE was set first, a request that needs auth or throws below never carries
            // TRUE.
            if (!requiresAuthentication(request, response)) {
                request.setAttribute(AUTH_SKIP, Boolean.TRUE);
                chain.doFilter(request, response);
                return;
            }
        } catch (OpenApiException e) {
            // A missing or unparsable service id ends the request here with an XML error body, and
            // the chain is not continued.
            logger.error("Error when checking if authentication is required", e);
            handleException(request, response, e);
            return;
        }

        // Reached only for /openapi/open requests whose service is not marked no-auth while the
        // registry has auth switched on.
        doAuthenticate(chain, request, response);
    }

    /**
     * It will check if the provided credentials are present and are valid.
     */
    private void doAuthenticate(FilterChain chain, HttpServletRequest request, HttpServletResponse response)
            throws IOException {
        // Error codes: E006 when the token parameter is absent, E007 when the manager rejects it,
        // E110 for anything thrown. Only success continues the chain.
        try {
            if (!hasSecurityToken(request)) {
                unsuccessfulAuthentication(request, response, OpenApiExceptionCode.E006[0], OpenApiExceptionCode.E006[1]);
                return;
            }

            // attemptAuthentication turns an AuthenticationException into null, so those
            // rejections never reach the catch below.
            Authentication authResult = attemptAuthentication(request, response);
            if (authResult == null) {
                unsuccessfulAuthentication(request, response, OpenApiExceptionCode.E007[0], OpenApiExceptionCode.E007[1]);
                // Return immediately since authentication is unsuccessful.
                return;
            }
            successfulAuthentication(request, response, chain, authResult);
        } catch (Exception failed) {
            // successfulAuthentication runs chain.doFilter inside this try, so exceptions from
            // downstream filters and services also end up as an E110 body.
            logger.error("Unexpected error when authenticating user", failed);
            unsuccessfulAuthentication(request, response, OpenApiExceptionCode.E110[0], OpenApiExceptionCode.E110[1]);
        }
    }

    /**
     * @param request
     * @return true if it contains a Security Token Key
     */
    private boolean hasSecurityToken(HttpServletRequest request) {
        // Presence check only. The token itself is checked by the authentication manager.
        return StrUtils.isNotEmpty(request.getParameter(SECURITY_TOKEN_KEY));
    }

    /**
     * Handle exception and return xml response.
     */
    private void handleException(HttpServletRequest request, HttpServletResponse response, Exception e) throws IOException {
        // An OpenApiException keeps its own code and message. Any other exception gets E999 with
        // its message, or the default E999 text when the message is null.
        if (e instanceof OpenApiException) {
            unsuccessfulAuthentication(request, response, ((OpenApiException) e).getCode(), ((OpenApiException) e).getMessage());
        } else {
            unsuccessfulAuthentication(request, response, OpenApiExceptionCode.E999[0], e.getMessage() == null ? OpenApiExceptionCode.E999[1]
                    : e.getMessage());
        }
    }

    /**
     * Check if OpenApi authentication is required for the requested path and service.
     */
    protected boolean requiresAuthentication(HttpServletRequest request, HttpServletResponse response) throws OpenApiException {
        String uri = request.getRequestURI();
        // Strips the context path. For example, context "/app" and URI "/app/openapi/open" give
        // "/openapi/open".
        String path = uri.substring(request.getContextPath().length());

        // Short-circuits, so the service id is parsed, and can throw, only for OpenAPI paths.
        return path.startsWith(OPENAPI_OPEN) && isAuthRequiredForService(request);
    }

    /**
     * Return true if OpenApi requires authentication
     * 
     * @throws OpenApiException
     */
    private boolean isAuthRequiredForService(HttpServletRequest request) throws OpenApiException {
        // The plain "service" parameter wins. The "xml" parameter is parsed only when "service" is
        // absent or blank.
        String serviceId = StrUtils.nvl(request.getParameter("service")).trim();
        if (StrUtils.isEmpty(serviceId)) {
            serviceId = getServiceId(request);
        }

        // Null only when neither "service" nor "xml" was supplied.
        if (serviceId == null) {
            throw new OpenApiException(OpenApiExceptionCode.E001[0], OpenApiExceptionCode.E001[1]);
        }
        // Auth is required only when the service is not listed as no-auth and the registry has
        // auth switched on.
        return !OpenApiServiceManager.getInstance().isNoAuthCheck(serviceId) && tokenRegistry.isUseAuth();
    }

    /**
     * Return the service Id ( serviceId + "." + serviceMethodId )
     * 
     * @param request
     * @return
     * @throws OpenApiException
     */
    private String getServiceId(HttpServletRequest request) throws OpenApiException {
        try {
            // parse xml-doc from the request and check YN-auth
            String strXmldoc = StrUtils.nvl(request.getParameter("xml"));
            if (StrUtils.isEmpty(strXmldoc)) {
                return null;
            } else {
                OpenApiRequest oaReq = OpenApiRequest.parseInstance(strXmldoc);
                // Service X with method Y gives "X.Y", the key looked up in OpenApiServiceManager.
                return oaReq.getServiceId() + "." + oaReq.getServiceMethodId();
            }
        } catch (OpenApiException e) {
            // Rethrown unchanged so the parser's own error code survives. Anything else becomes
            // E999.
            throw e;
        } catch (Exception e) {
            throw new OpenApiException(OpenApiExceptionCode.E999[0], e.getMessage() == null ? OpenApiExceptionCode.E999[1] : e.getMessage());
        }
    }

    /**
     * Unsuccessful authentication.
     * 
     * @throws IOException
     */
    protected void unsuccessfulAuthentication(HttpServletRequest request, HttpServletResponse response, String errorCode, String message)
            throws IOException {
        OpenApiResponse oaResp = new OpenApiResponse();
        oaResp.setErrorCode(errorCode);
        oaResp.setMessage(message);
        StringBuilder xml = new StringBuilder();
        // If serialization fails, an empty body is still written with the text/xml type.
        try {
            xml.append(oaResp.serializeXST());
        } catch (Exception e1) {
            // Ignore
        }
        response.setContentType(CONTENT_TYPE);
        response.getWriter().write(xml.toString());
    }

    /**
     * Attempt to authenticate request - basically just pass over to another method to authenticate request headers
     * 
     * @param request
     * @param response
     * @return
     * @throws AuthenticationException
     * @throws IOException
     * @throws ServletException
     */
    public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response)
            throws AuthenticationException, IOException, ServletException {

        String token = request.getParameter(SECURITY_TOKEN_KEY);
        // Check Token Based authentication
        AbstractAuthenticationToken userAuthenticationToken = authUserByToken(token);

        // Perform the authentication
        try {
            // A rejected token yields null rather than an exception, and doAuthenticate reports
            // that as E007.
            return authenticationManager.authenticate(userAuthenticationToken);
        } catch (AuthenticationException e) {
            return null;
        }
    }

    /**
     * authenticate the user based on token
     * 
     * @param token
     * @return
     */
    private AbstractAuthenticationToken authUserByToken(String token) {
        // Any failure while building the token is logged and null is returned.
        AbstractAuthenticationToken authToken = null;
        try {
            if (StrUtils.isEmptyTrimmed(token)) {
                return null;
            } else {
                authToken = new OpenAPIAuthenticationToken(token);
            }
        } catch (Exception e) {
            logger.error("Error during authUserByToken", e);
        }
        return authToken;
    }

    /**
     * Sets the {@link SecurityContextHolder} if user is successfully logged.
     * 
     * @throws IOException
     * @throws ServletException
     */
    protected void successfulAuthentication(HttpServletRequest request, HttpServletResponse response, FilterChain chain,
            Authentication authResult) throws IOException, ServletException {

        // Place the authResult in the SecurityContextHolder
        SecurityContextHolder.getContext().setAuthentication(authResult);
        // Continue the authentication filter chain
        chain.doFilter(request, response);
    }
}
