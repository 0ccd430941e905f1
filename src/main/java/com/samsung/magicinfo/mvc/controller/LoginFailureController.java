package com.samsung.magicinfo.mvc.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The failure URLs of the web sign-in (login.htm?cmd=EXT_LOGIN), to which
 * formLoginAuthenticationFailureHandler (ManagerConfig) forwards by the exception: a refused sign-in
 * answers 401 with the sign-in page again, the reason (badCredentials, notApproved, ...) in the
 * request attribute "loginFailure".
 */
@Controller
public class LoginFailureController {

	@RequestMapping("/login/failure/{reason}")
	public String loginFailure(@PathVariable("reason") String reason, HttpServletRequest request, HttpServletResponse response) {
		// The path segment is passed on unchanged as the reason.
		request.setAttribute("loginFailure", reason);
		// Set before the forward, so the sign-in page is served with status 401.
		response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
		return "forward:/index.jsp";
	}
}
