/*
 * Serves the /auth OpenAPI endpoints, chosen by the cmd parameter: issuing and refreshing tokens,
 * listing classes, logging out, reporting server time and reporting a version string. Each handler
 * wraps its outcome in an OpenApiResponse, serialized into the xmldoc attribute of the
 * rest/resultXML view, and sets an error code and message when the service result is null. The
 * static authService is not injected here; OpenApiPlugin assigns it during servlet init, and only
 * when token authentication is switched on, so handlers that call it rely on that setup.
 */
package com.samsung.magicinfo.openapi.web;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.user.manager.UserContractManager;
import com.samsung.magicinfo.framework.user.manager.UserContractManagerImpl;
import com.samsung.magicinfo.mvc.security.ExtendedWebAuthenticationDetailsSource;
import com.samsung.magicinfo.mvc.security.exception.LoginFailRetryCount;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.interfaces.AuthenticationService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class OpenApiAuthorizationController {
	/**
	 * Shared by all instances; stays null unless OpenApiPlugin.init assigns it.
	 */
	static AuthenticationService authService;
	static Logger logger = LoggingManagerV2.getLogger(OpenApiAuthorizationController.class);

	@Autowired
	private AuthenticationManager authenticationManager;
	
	@RequestMapping(value = "/auth", params = "cmd=getAuthToken")
	public ModelAndView getAuthToken(HttpServletRequest request, HttpServletResponse response) throws Exception {
		/* 
		 * On e2e systems, OpenAPI requests over GET are flagged as not allowed.
		 */
		OpenApiResponse oaResp = new OpenApiResponse();
		// In e2e mode a GET request gets an error before any credentials are read.
		if(StrUtils.nvl(CommonConfig.get("e2e.enable")).equalsIgnoreCase("true") && request.getMethod().equalsIgnoreCase("get"))
		{
			oaResp.setErrorCode("OpenAPI is not allowed in this system");
			oaResp.setMessage("OpenAPI is not allowed in this system");
			response.setContentType("text/html; charset=UTF-8");
			ModelAndView errMav = new ModelAndView("rest/resultXML");
			errMav.addObject("xmldoc", oaResp.serializeXST());
			return errMav;
		}

		request.setCharacterEncoding("UTF-8"); 
		response.setContentType("text/html; charset=UTF-8");

		ModelAndView mav = new ModelAndView();
		mav.setViewName("rest/resultXML");

		// A missing or empty productType becomes "not_supported"; it is used only on the
		// already-logged-in branch.
		String productType = StrUtils.nvl(request.getParameter("productType")).equals("") ?"not_supported":request.getParameter("productType");
		String result = null;
		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		
		// No authenticated user yet: id and pw go through Spring Security, then a token is issued
		// for the user the context now holds.
		if(userContainer == null) {
			String userId = request.getParameter("id");
			String passWd = request.getParameter("pw");
			try {
				TokenRegistry tr = TokenRegistry.getTokenRegistry();
				UsernamePasswordAuthenticationToken usernamePasswordAuthenticationToken = new UsernamePasswordAuthenticationToken(userId, passWd);
				//Use AuthenticationProvider
				ExtendedWebAuthenticationDetailsSource authenticationDetailsSource = new ExtendedWebAuthenticationDetailsSource();
				// Attaches request-derived details so the authentication provider can see them.
				usernamePasswordAuthenticationToken.setDetails(authenticationDetailsSource.buildDetails(request));

				Authentication authentication = authenticationManager.authenticate(usernamePasswordAuthenticationToken);
				// Must come before issueToken, which reads the user from the security context set
				// here.
				SecurityContextHolder.getContext().setAuthentication(authentication);
				result = tr.issueToken(SecurityUtils.getUserContainer());

		} catch (LoginFailRetryCount e) {
			// Retry limit reached: reports E110 without adding to the user's fail count.
			logger.error("", e);
			
			oaResp.setErrorCode(OpenApiExceptionCode.E110[0]);
			oaResp.setMessage(OpenApiExceptionCode.E110[1]);
		} catch (Exception e) {
			logger.error("", e);
			
			// Any other failure, such as bad credentials, adds to the user's fail count when an id
			// was supplied.
			UserContractManager userDao = UserContractManagerImpl.getInstance();
			
			if(userId != null)
			{
				try {
					userDao.addUserFailCount(userId);
				} catch (SQLException e1) {
					logger.error("", e1);
					oaResp.setErrorCode(OpenApiExceptionCode.E110[0]);
					oaResp.setMessage(OpenApiExceptionCode.E110[1]);
					}
			}
			
			// E110 is set whether or not the fail-count update succeeded.
			oaResp.setErrorCode(OpenApiExceptionCode.E110[0]);
			oaResp.setMessage(OpenApiExceptionCode.E110[1]);
		}
		} else {
			// Already-authenticated session: the token comes from authService for the given
			// productType.
			result = authService.getAuthToken(userContainer, productType);
		}

		oaResp.setResult(result);

		// A null result from either branch is reported as E100.
		if(result == null) {
			oaResp.setErrorCode(OpenApiExceptionCode.E100[0]);
			oaResp.setMessage(OpenApiExceptionCode.E100[1]);

		}
		mav.addObject("xmldoc", oaResp.serializeXST());
		return mav;
	}
	
	
	@RequestMapping(value = "/auth", params = "cmd=getClassList")
	public ModelAndView getClassList(HttpServletRequest request, HttpServletResponse response) throws Exception {
		request.setCharacterEncoding("UTF-8"); 
		response.setContentType("text/html; charset=UTF-8");
		
		ModelAndView mav = new ModelAndView();
		mav.setViewName("rest/resultXML");

		String userId = request.getParameter("id");
        String password = request.getParameter("pw");
		
		// The credentials go straight to authService; a null list means E110.
		List<String> result = authService.getClassList(userId, password);
		OpenApiResponse oaResp = new OpenApiResponse();
		oaResp.setResult(result);
		
		if(result == null) {
			oaResp.setErrorCode(OpenApiExceptionCode.E110[0]);
			oaResp.setMessage(OpenApiExceptionCode.E110[1]);

		}
		mav.addObject("xmldoc", oaResp.serializeXST());
		return mav;
	}
	
	
	@RequestMapping(value = "/auth", params = "cmd=setLogout")
	public ModelAndView setLogout(HttpServletRequest request, HttpServletResponse response) throws Exception {

		boolean isMSSP = false;
		// A case-insensitive "true" for saas.no_token.enable switches to the MSSP branch.
		if(StrUtils.nvl(CommonConfig.get("saas.no_token.enable")).equalsIgnoreCase("TRUE")) // MSSP
		{
			isMSSP = true;
		}
		
		request.setCharacterEncoding("UTF-8"); 
		response.setContentType("text/html; charset=UTF-8"); 
		
		ModelAndView mav = new ModelAndView(); 
		mav.setViewName("rest/resultXML");
		//if mssp user
		String token = request.getParameter("token");
		String userId = "";
		if(isMSSP)
		{
			// In MSSP mode userId is read from the same token parameter, so both branches pass the
			// same string to setLogout and differ only in the variable they check.
			userId = request.getParameter("token");
		}
		
		OpenApiResponse oaResp = new OpenApiResponse();
		if(isMSSP)
		{
			if(userId != null && !userId.isEmpty())
			{
				authService.setLogout(userId);

				// Code "0" reports success; setLogout gives no outcome to check.
				oaResp.setErrorCode("0");
				oaResp.setMessage("LogOut");

			}else {

				// A missing or empty token parameter gives E006.
				oaResp.setErrorCode(OpenApiExceptionCode.E006[0]);
				oaResp.setMessage(OpenApiExceptionCode.E006[1]);

			}
		}
		else
		{
			if(token != null && !token.isEmpty())
			{
				authService.setLogout(token);

				oaResp.setErrorCode("0");
				oaResp.setMessage("LogOut");

			}else {

				oaResp.setErrorCode(OpenApiExceptionCode.E006[0]);
				oaResp.setMessage(OpenApiExceptionCode.E006[1]);
			}
		}

		logger.info("cmd=setLogout ");
		mav.addObject("xmldoc", oaResp.serializeXST());
		return mav;
	}
	
	@RequestMapping(value = "/auth", params = "cmd=inspireToken")
	public ModelAndView inspireToken(HttpServletRequest request, HttpServletResponse response) throws Exception {

		request.setCharacterEncoding("UTF-8"); 
		response.setContentType("text/html; charset=UTF-8");
		
		ModelAndView mav = new ModelAndView();
		mav.setViewName("rest/resultXML");
		
		String token = request.getParameter("token");
		String result;
		
		// Returns a refreshed token, or null, which is reported as E109.
		result = authService.inspireToken(token);

		
		OpenApiResponse oaResp = new OpenApiResponse();
		oaResp.setResult(result);
		
	    if(result == null) {
	    	oaResp.setErrorCode(OpenApiExceptionCode.E109[0]);
	    	oaResp.setMessage(OpenApiExceptionCode.E109[1]);

	    }
	    // The log records only whether a token was issued, never its value.
	    logger.info("cmd=inspireToken, result = " + (result == null ? "null" : "issued"));
	    mav.addObject("xmldoc", oaResp.serializeXST());
		return mav;
	}
	/**
	 * Same as inspireToken but mapped to POST only; Spring prefers this more specific mapping for
	 * POST, leaving the other handler for the remaining methods.
	 */
	@RequestMapping(value = "/auth", params = "cmd=inspireToken", method=RequestMethod.POST)
	public ModelAndView inspireTokenPost(HttpServletRequest request, HttpServletResponse response) throws Exception {

		request.setCharacterEncoding("UTF-8"); 
		response.setContentType("text/html; charset=UTF-8");
		
		ModelAndView mav = new ModelAndView();
		mav.setViewName("rest/resultXML");
		String token = request.getParameter("token");
		String result;
		
		result = authService.inspireToken(token);

	OpenApiResponse oaResp = new OpenApiResponse();
	oaResp.setResult(result);
	
    if(result == null) {
    	oaResp.setErrorCode(OpenApiExceptionCode.E109[0]);
    	oaResp.setMessage(OpenApiExceptionCode.E109[1]);

    }
     mav.addObject("xmldoc", oaResp.serializeXST());
		return mav;
	}

	@RequestMapping(value = "/auth", params = "cmd=getCurrentTime")
	public ModelAndView handleRequestInternal(HttpServletRequest request,HttpServletResponse response) throws Exception {
		request.setCharacterEncoding("UTF-8"); 
		response.setContentType("text/html; charset=UTF-8");

	ModelAndView mav = new ModelAndView();
	mav.setViewName("rest/resultXML");

	// Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff in the server's default time zone.
	String currentTime = new Timestamp(System.currentTimeMillis()).toString();
	
	OpenApiResponse oaResp = new OpenApiResponse();
	oaResp.setResult(currentTime);
	mav.addObject("xmldoc", oaResp.serializeXST());
	return mav;
	}

	@RequestMapping(value = "/auth", params = "cmd=isMagicInfo")
	public ModelAndView isMagicInfo(HttpServletRequest request,HttpServletResponse response)throws Exception {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		ModelAndView mav = new ModelAndView();
		mav.setViewName("rest/resultXML");

		String premiumVersion = CommonConfig.get("wsrm.premiumVersion");
		// Takes the text after the last '-', so "X-2.0" gives "2.0" and a value without '-' is
		// kept whole; wsrm.premiumVersion must be set even when openAPI.Version overrides it,
		// because it is split first.
		String[] pv = premiumVersion.split("[-]");
		String version = pv[pv.length-1];
		if(CommonConfig.get("openAPI.Version") != null ){
			version = CommonConfig.get("openAPI.Version");
		}

		OpenApiResponse oaResp = new OpenApiResponse();
		oaResp.setResult(version);
		mav.addObject("xmldoc", oaResp.serializeXST());
		return mav;
	}	
}
