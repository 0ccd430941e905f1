/*
 * Produces an open API auth token by calling OpenApiAuthorizationController.getAuthToken and
 * reading the XML it stores under xmldoc. The /getAuthToken request returns that XML as is through
 * the rest/result view. The two test requests pull the token string out of the XML with
 * XStreamFromXmlUtil and pass it as myToken to a GET or POST admin test page. Every handler starts
 * by setting UTF-8 and renewing the session idle timeout.
 */
package com.samsung.magicinfo.openapi.admin;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.openapi.impl.XStreamFromXmlUtil;
import com.samsung.magicinfo.openapi.web.OpenApiAuthorizationController;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * 토큰을 발급받아 관리자 서비스 테스트 페이지를 띄운다.
 */
@Controller
public class GetAuthTokenController {

    private static final String XMLDOC = "xmldoc";
    private static final String MY_TOKEN = "myToken";
    static Logger logger = LoggingManagerV2.getLogger(GetAuthTokenController.class);

    /**
     * The delegate that actually issues tokens; this class only reads its model.
     */
    private final OpenApiAuthorizationController authController;

    @Autowired
    public GetAuthTokenController(OpenApiAuthorizationController authController) {
        this.authController = authController;
    }

    @RequestMapping(value = "/getAuthToken")
    public ModelAndView getAuthToken(final HttpServletRequest request, final HttpServletResponse response, UserContainer userContainer) throws Exception {
        setMaxInactiveInterval(request, response);

        ModelAndView mav = new ModelAndView();
        mav.setViewName("rest/result");
        // The raw XML is passed through unchanged, so the caller sees exactly what the delegate
        // produced, error documents included.
        mav.addObject(XMLDOC, getTokenAsXml(request, response, userContainer));
        return mav;
    }

    @RequestMapping(value = "/testOpenApi")
    public ModelAndView testOpenApi(final HttpServletRequest request, final HttpServletResponse response, UserContainer userContainer) throws Exception {
        return getModelAndView(request, response, userContainer, "/WEB-INF/jsp/admin/testOpenServiceMethod");
    }

    @RequestMapping(value = "/testOpenApiPost")
    public ModelAndView testOpenApiPost(final HttpServletRequest request, final HttpServletResponse response, UserContainer userContainer) throws Exception {
        return getModelAndView(request, response, userContainer, "/WEB-INF/jsp/admin/testOpenServicePostMethod");
    }

    private String getToken(final HttpServletRequest request, final HttpServletResponse response, final UserContainer userContainer) throws Exception {
        String xml = getTokenAsXml(request, response, userContainer);
        // Works only on XML from getTokenAsXml, so each test page triggers a full token request
        // through the delegate.
        return XStreamFromXmlUtil.getAuthToken(xml);
    }

    private String getTokenAsXml(final HttpServletRequest request, final HttpServletResponse response, final UserContainer userContainer) throws Exception {
        ModelAndView mav = authController.getAuthToken(request, response);
        Map<String, Object> model = mav.getModel();
        // The cast assumes the delegate stores a String under xmldoc. A missing entry yields null,
        // and any other type throws ClassCastException.
        String xml = (String) model.get(XMLDOC);
        return xml;
    }

    private void setMaxInactiveInterval(final HttpServletRequest request, final HttpServletResponse response) throws UnsupportedEncodingException {
        // The request encoding only affects parameters read after this call, which is why every
        // handler calls this method before any other step.
        request.setCharacterEncoding("UTF-8");
        response.setContentType("text/html; charset=UTF-8");

        // getSession() creates a session when none exists, so each request ends with a session
        // whose timeout comes from SecurityUtils.
        HttpSession session = request.getSession();
        int timeout = SecurityUtils.getMaxInactiveInterval();
        session.setMaxInactiveInterval(timeout);
    }

    private ModelAndView getModelAndView(final HttpServletRequest request, final HttpServletResponse response, UserContainer userContainer, String viewName) throws UnsupportedEncodingException, Exception {
        setMaxInactiveInterval(request, response);

        ModelAndView mav = new ModelAndView();
        // The token is fetched anew through the delegate each time a test page is rendered.
        mav.addObject(MY_TOKEN, getToken(request, response, userContainer));
        mav.setViewName(viewName);
        return mav;
    }

}
