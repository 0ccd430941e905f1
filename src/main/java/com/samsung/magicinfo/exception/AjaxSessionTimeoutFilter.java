package com.samsung.magicinfo.exception;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.logout.SecurityContextLogoutHandler;
import org.springframework.web.filter.GenericFilterBean;
import org.springframework.web.util.NestedServletException;
import org.springframework.web.util.WebUtils;

/**
 * Filter that recognizes AJAX requests by a configurable custom header and
 * answers failures in the chain (for example after a session timeout) with an
 * HTTP error status instead of a page. For other requests it normalizes the
 * language cookie to a supported locale.
 */
public class AjaxSessionTimeoutFilter extends GenericFilterBean {
    private String ajaxHeader;

    /**
     * AJAX requests get only an HTTP status on failure, so a client script can detect an expired
     * session instead of parsing a login page.
     */
    @Override
    public void doFilter(ServletRequest request, ServletResponse response,
	    FilterChain chain) throws IOException, ServletException {
	final HttpServletRequest req = (HttpServletRequest) request;
	final HttpServletResponse res = (HttpServletResponse) response;

	if (isAjaxRequest(req)) {
	    try {
		chain.doFilter(req, res);
	    } catch (final AccessDeniedException e) {
		res.sendError(HttpServletResponse.SC_FORBIDDEN);
	    } catch (final AuthenticationException e) {
		res.sendError(HttpServletResponse.SC_UNAUTHORIZED);
	    } catch (final NestedServletException e) {
		// A request whose session id no longer maps to a live session is treated as an expired session.
		if (req.getRequestedSessionId() != null && !req.isRequestedSessionIdValid()) {
		    res.sendError(HttpServletResponse.SC_UNAUTHORIZED);
		} else {
		    res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	    } catch (final Exception e2) {
		res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
	    }
	} else {
	    // Non-AJAX requests have the language cookie normalized before the chain runs.
	    final Cookie cookie = WebUtils.getCookie(
		    (HttpServletRequest) request, "MagicInfoPremiumLanguage");
	    if (cookie != null) {
		checkLocale(cookie);
	    }
	    chain.doFilter(req, res);
	}
    }

    private boolean isAjaxRequest(HttpServletRequest req) {
	// Only the exact value "true" counts; a missing header or any other value means a normal
	// request. If ajaxHeader was never set, getHeader receives null.
	return req.getHeader(ajaxHeader) != null
		&& req.getHeader(ajaxHeader).equals(Boolean.TRUE.toString());
    }

    public void setAjaxHeader(String ajaxHeader) {
	this.ajaxHeader = ajaxHeader;
    }

    private void checkLocale(Cookie cookie) {
	// Only the first two characters are checked, so "en_US" keeps its value; a null or
	// one-character value becomes "en".
	if (cookie.getValue() != null && cookie.getValue().length() > 1) {
	    final String locale = cookie.getValue().substring(0, 2);
	    switch (locale) {
	    case "ko":
	    case "en":
	    case "ar":
	    case "de":
	    case "es":
	    case "fa":
	    case "fr":
	    case "it":
	    case "ja":
	    case "pt":
	    case "ru":
	    case "sv":
	    case "tr":
	    case "zh":
	    case "pl":
		break;
	    default:
		// The value is changed only on the request's cookie object and is not written back to the
		// response.
		cookie.setValue("en");
	    }
	} else {
	    cookie.setValue("en");
	}
    }
}
