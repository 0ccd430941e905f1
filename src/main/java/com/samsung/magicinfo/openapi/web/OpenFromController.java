/*
 * Spring controller that passes the current request to the server at SERVER_IP through
 * WebCallTest.urlCall and shows the returned XML in the "rest/result" view under "xmldoc". It does
 * this only when SecurityUtils returns a user container, and otherwise redirects to the context
 * root. For the notice-list and device-list services it also deserializes the XML and logs fields
 * from the entities. When deserializing raises a ConversionException, the shown XML is replaced by
 * an E010 error response built with OpenApiResponse.serializeXST.
 */
package com.samsung.magicinfo.openapi.web;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.custom.openEntity.device.Device;
import com.samsung.magicinfo.openapi.custom.openEntity.etc.OpenNoticeEntity;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiResponseException;
import com.samsung.magicinfo.openapi.impl.WebCallTest;
import com.samsung.magicinfo.openapi.impl.XStreamFromXmlUtil;
import com.thoughtworks.xstream.converters.ConversionException;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

public class OpenFromController extends AbstractController {

	static Logger logger = LoggingManagerV2.getLogger(OpenFromController.class);

	private static final String SERVER_IP = "localhost:7001";

	@Override
	public ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
		request.setCharacterEncoding("UTF-8");
		response.setContentType ("text/html; charset=UTF-8");
		String xml = "";
		
		ModelAndView mav = new ModelAndView();

		HttpSession session =request.getSession();
		// Sets the session to expire after 1800 seconds (60 × 30) of inactivity.
		session.setMaxInactiveInterval(60*30);
		if(session != null){
			UserContainer userContainer = SecurityUtils.getUserContainer();
			if (userContainer != null) {
				mav.setViewName("rest/result");
				
				String service = request.getParameter("service");
				logger.debug("service : " + service);
				try{
					// If this call throws, the empty catch below leaves xml as "" and the view
					// gets an empty string.
					xml = WebCallTest.urlCall(SERVER_IP, request);
					try{
						logger.debug("#########################################");
						// The service parameter is compared without regard to case; a missing
						// parameter makes this call throw, and the general catch below logs it
						// while xml keeps the fetched text.
						if(service.equalsIgnoreCase("EtcService.getNoticeList")){
							List<OpenNoticeEntity> openNoticeEntity = new ArrayList<OpenNoticeEntity>();
							try {
								// The response XML is expected to hold a list of notice entities
								// here; an error response arrives as an OpenApiResponseException,
								// which is only logged.
								openNoticeEntity = (List<OpenNoticeEntity>) XStreamFromXmlUtil.deserializeObject(xml);								
								for (Object o : openNoticeEntity) {
									OpenNoticeEntity o1 = (OpenNoticeEntity) o;
									logger.debug("Title DATA : " + o1.getNoticeTitle());
								}					
							}catch (OpenApiResponseException re) {
								logger.debug(re.getCode() + " : " + re.getMessage());						
							}
						}else if(service.equalsIgnoreCase("DeviceService.getDeviceList")) {
							ResultList resultList = new ResultList();
							try {
								// Device lists come wrapped in a ResultList carrying the total
								// count and the list of devices.
								resultList = (ResultList) XStreamFromXmlUtil.deserializeObject(xml);
								logger.debug("Total Count : " + resultList.getTotalCount());
								List deviceList = resultList.getResultList();
								for (Object o : deviceList) {
			              			Device d1 = (com.samsung.magicinfo.openapi.custom.openEntity.device.Device) o;
			              			logger.debug("DeviceId : " + d1.getDeviceId());
									logger.debug("IpAddress : " + d1.getIpAddress());
									logger.debug("IsApproved : " + d1.getIsApproved());
								}
							} catch(OpenApiResponseException re) {
								logger.debug(re.getCode() + " : " + re.getMessage());						
							}
						}
						logger.debug("#########################################");
					}catch(ConversionException cx){
						
						// A ConversionException means the fetched XML did not match the expected
						// entities, so the output becomes an error response with the E010 code and
						// message.
						OpenApiResponse oaResp = new OpenApiResponse();
						oaResp.setErrorCode( OpenApiExceptionCode.E010[0] );
						oaResp.setMessage( OpenApiExceptionCode.E010[1] );		
						xml = oaResp.serializeXST();
						
					}catch(Exception ex){
						logger.error("", ex);
					}
				}catch(Exception e){}
				// Whatever xml holds at this point is shown, whether fetched, replaced by the
				// error response or empty.
				mav.addObject("xmldoc", xml);
			} else {
				mav.setViewName("/index");
				// Without a user container the client is redirected to the application's context
				// root.
				response.sendRedirect(request.getContextPath());
			}
		} else {
			mav.setViewName("/index");
			response.sendRedirect(request.getContextPath());
		}
		return mav;
	}
}
