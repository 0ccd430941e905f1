/*
 * Handles a request for the open API class list. After setting UTF-8 and renewing the session idle
 * timeout, it calls the class-list service on localhost:7001 as the signed-in user. Aliases from
 * the returned XML are registered with XStreamFromXmlUtil, and the XML is rendered through
 * rest/result under xmldoc.
 */
package com.samsung.magicinfo.openapi.admin;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.RequestUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.openapi.impl.OpenApiGetClassException;
import com.samsung.magicinfo.openapi.impl.WebCallTest;
import com.samsung.magicinfo.openapi.impl.XStreamFromXmlUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

public class GetClassList extends AbstractController {
    static Logger logger = LoggingManagerV2.getLogger(GetClassList.class);

    @Override
    public ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {

        // Set before anything reads request parameters; the encoding has no effect once they are
        // parsed.
        request.setCharacterEncoding("UTF-8");
        response.setContentType("text/html; charset=UTF-8");

        HttpSession session = request.getSession();
        int timeout = SecurityUtils.getMaxInactiveInterval();

        session.setMaxInactiveInterval(timeout);

        return getModelAndView(request);
    }

    private ModelAndView getModelAndView(HttpServletRequest request) {
        ModelAndView mav = new ModelAndView();
        mav.setViewName("rest/result");

        // Any exception from the call lands in the outer catch, so the view is still returned but
        // without an xmldoc entry.
        String xml = "";

        try {
            // The class list asks for no password: the call is made as the signed-in user, without one.
            xml = WebCallTest.getClassList("localhost:7001", SecurityUtils.getUserContainer().getUsername(), null, RequestUtils.getProtocolScheme(request));
            try {
                // An alias failure is only logged at debug level with its code, so the XML is
                // still put in the model afterwards.
                XStreamFromXmlUtil.setClassAlias(xml);
            } catch (OpenApiGetClassException e) {
                logger.debug(e.getCode());
            }
            mav.addObject("xmldoc", xml);

        } catch (Exception e) {
        }

        return mav;

    }

}
