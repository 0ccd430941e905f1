/*
 * A servlet whose init wires up the OpenAPI runtime. It loads open-api.properties from the context
 * class loader and fills unset keys from the DEFAULT_ constants. It then creates the
 * XML-transferable and open-service grabbers by reflection, registers them with
 * OpenApiServiceManager and stores them in OpenApiController's static fields, and finally
 * configures the TokenRegistry. The authentication service for OpenApiAuthorizationController is
 * created only when UserAuth.use is true. Reflection and configuration failures are logged rather
 * than rethrown, so the servlet starts with whatever was set before the failure.
 */
package com.samsung.magicinfo.openapi.web;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.openapi.auth.TokenFactory;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceManager;
import com.samsung.magicinfo.openapi.interfaces.AuthenticationService;
import com.samsung.magicinfo.openapi.interfaces.OpenServiceGrabber;
import com.samsung.magicinfo.openapi.interfaces.XmlTransferableGrabber;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.logging.log4j.Logger;

public class OpenApiPlugin extends HttpServlet {
	private Logger logger = LoggingManagerV2.getLogger(this.getClass());
	private static final long serialVersionUID = 4814467652755659330L;

	public static final String DEFAULT_XMLTRASFERABLEGRABBER= "com.samsung.magicinfo.openapi.impl.DefaultXmlTransferableGrabber";
	public static final String DEFAULT_OPENSERVICEGRABBER	= "com.samsung.magicinfo.openapi.impl.DefaultOpenServiceGrabber";
	public static final String DEFAULT_AUTHENTICATIONSERVICE = "com.samsung.magicinfo.openapi.impl.DefaultAuthenticationSerivce";
	public static final String DEFAULT_TOKENFACTORY			= "com.samsung.magicinfo.openapi.auth.DefaultTokenFactory";
	/**
	 * 60*60*1000 gives "3600000", one hour in milliseconds.
	 */
	public static final String DEFAULT_TOKENAVAILABLE		= ""+(60*60*1000);
	public static final String DEFAULT_AUTHUSE 				= "false";
	public static final String DEFAULT_LIMITCOUNT			= "100";
	

	public void destroy() {
	}
	
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init();
		System.out.println("===========================");
		OpenApiController.serviceManager = OpenApiServiceManager.getInstance(); 
		
		Properties properties = new Properties();

		InputStream openApiProperties = null;
		
		try {
			// The path is resolved against the classpath root; if the resource is absent,
			// properties stays empty and every default applies.
			openApiProperties = Thread.currentThread().getContextClassLoader().getResourceAsStream("../open-api.properties");
			if( openApiProperties != null )
				properties.load(openApiProperties);
		} 
		catch (IOException e) {
			logger.error("",e);
		} finally {
			// Closing in finally releases the stream on both the success and the IOException path.
			try {
				if( openApiProperties != null )
					openApiProperties.close();
			} catch (IOException e) {
				logger.error("",e);
			}
		}
		
		
		String xmlTransferableGrabberStr = properties.getProperty("XmlTransferable.grabber");
		if( xmlTransferableGrabberStr == null ) {
			xmlTransferableGrabberStr = DEFAULT_XMLTRASFERABLEGRABBER;
		}
		
		
		String xmlTransferableAllowDomain = properties.getProperty("XmlTransferable.allowdomain");
		
		String openServiceGrabberStr = properties.getProperty("OpenService.grabber");
		if( openServiceGrabberStr == null ) {
			openServiceGrabberStr = DEFAULT_OPENSERVICEGRABBER;
		}
		
		String openServiceAllowDomain = properties.getProperty("OpenService.allowdomain");
				
		if( xmlTransferableAllowDomain == null )
			xmlTransferableAllowDomain = "pe.example";
		// Without its own allowdomain setting, open services reuse the XML-transferable domain
		// list.
		if( openServiceAllowDomain == null )
			openServiceAllowDomain = xmlTransferableAllowDomain;


		String tokenFactoryStr = properties.getProperty("UserAuth.token.TokenFactory");
		String tokenAvailalbeStr = properties.getProperty("UserAuth.token.available");
		String useAuthStr = properties.getProperty("UserAuth.use");
		String limitCountStr = properties.getProperty("UserAuth.limitCount");
		
		if( tokenFactoryStr == null )
			tokenFactoryStr = DEFAULT_TOKENFACTORY;
		if( tokenAvailalbeStr == null )
			tokenAvailalbeStr = DEFAULT_TOKENAVAILABLE;
		if( useAuthStr == null )
			useAuthStr = DEFAULT_AUTHUSE;
		if( limitCountStr == null )
			limitCountStr = DEFAULT_LIMITCOUNT;
		
		String authServiceStr = properties.getProperty("UserAuth.service");

		try {
			OpenApiController.xmlTransferableGrabber = (XmlTransferableGrabber)Class.forName(xmlTransferableGrabberStr).newInstance();
			// parseStringArray turns "a.example, b.example" into ["a.example", "b.example"].
			OpenApiController.xmlTransferableGrabber.setAllowedDomains(parseStringArray(xmlTransferableAllowDomain));
			OpenApiController.xmlTransferableGrabber.setProperties(properties);
			// Each grabber gets its domains and properties before grab() runs and is registered
			// only afterwards; serviceManager.init() follows both registrations.
			OpenApiController.xmlTransferableGrabber.grab();
			OpenApiController.serviceManager.setXmlTransferableGrabber(OpenApiController.xmlTransferableGrabber);

			OpenApiController.openServiceGrabber = (OpenServiceGrabber) Class.forName(openServiceGrabberStr).newInstance();
			OpenApiController.openServiceGrabber.setAllowedDomains(parseStringArray(openServiceAllowDomain));
			OpenApiController.openServiceGrabber.setProperties(properties);
			OpenApiController.openServiceGrabber.grab();
			OpenApiController.serviceManager.setOpenServiceGrabber(OpenApiController.openServiceGrabber);

			OpenApiController.serviceManager.init();

		
			TokenRegistry tr = TokenRegistry.getTokenRegistry();
			tr.setTokenFactory((TokenFactory) Class.forName(tokenFactoryStr).newInstance());
			// Integer.valueOf throws NumberFormatException for non-numeric text, and none of the
			// catches below handle it, so init fails.
			tr.setLIMIT_COUNT(Integer.valueOf(limitCountStr));
			// Boolean.valueOf is true only for "true" in any case; any other text turns auth off
			// and skips creating authService.
			tr.setUseAuth(Boolean.valueOf(useAuthStr));

			//check Authentication Service
			if(tr.isUseAuth()) {
				// Auth is on but no UserAuth.service is set: the exception is caught and logged
				// below, and authService stays null.
				if( authServiceStr == null )
					throw new OpenApiServiceException("E000", "AuthenticationService not found");
				
				OpenApiAuthorizationController.authService = (AuthenticationService) Class.forName(authServiceStr).newInstance();
				System.out.println("AuthService = "+OpenApiAuthorizationController.authService.getClass().getName());
			}
		} catch (InstantiationException e) {
			// Each catch only logs, so any steps after the failing one are skipped.
			logger.error("",e);
		} catch (IllegalAccessException e) {
			logger.error("",e);
		} catch (ClassNotFoundException e) {
			logger.error("",e);
		} catch (OpenApiServiceException e) {
			logger.error("",e);
		}

	}
	
	private String[] parseStringArray(String str) {
		// Null gives an empty array; otherwise the text is split on commas and each piece is
		// trimmed, so "a, b," gives ["a", "b"] because split drops trailing empty strings.
		if( str == null )
			return new String[0];
		
		String[] arr = str.split(",");
		for(int i = 0; i < arr.length; i++) {
			arr[i] = arr[i].trim();
		}
		return arr;
	}
}
