/*
 * Maps five URLs to admin JSP pages that let the open service be used without programming: method
 * and service descriptions, document generation and two URL-call test forms. Every handler goes
 * through handleRequest, which renews the session idle timeout and returns the named view with an
 * empty model.
 */
package com.samsung.magicinfo.openapi.admin;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * 프로그래밍을 하지 않고 오픈 서비스 사용할 수 있도록 페이지를 배치한다.
 */
@Controller
public class SimpleOpenApiRedirectController {

    static Logger logger = LoggingManagerV2.getLogger(SimpleOpenApiRedirectController.class);

    @RequestMapping(value = "/methodDesc")
    public ModelAndView methodDesc(HttpServletRequest request, HttpServletResponse response) throws Exception {
        return handleRequest(request, response, "/WEB-INF/jsp/admin/openServiceMethodDesc");
    }

    @RequestMapping(value = "/serviceDesc")
    public ModelAndView serviceDesc(HttpServletRequest request, HttpServletResponse response) throws Exception {
        return handleRequest(request, response, "/WEB-INF/jsp/admin/openServiceDesc");
    }

    @RequestMapping(value = "/genDoc")
    public ModelAndView genDoc(HttpServletRequest request, HttpServletResponse response) throws Exception {
        return handleRequest(request, response, "/WEB-INF/jsp/admin/genDoc");
    }

    /**
     * Clients reach this form at /testFrom exactly as spelled; the method name has no effect on
     * the URL.
     */
    @RequestMapping(value = "/testFrom")
    public ModelAndView testForm(HttpServletRequest request, HttpServletResponse response) throws Exception {
        return handleRequest(request, response, "/WEB-INF/jsp/admin/testUrlCall");
    }

    /**
     * The same path spelling applies here: /testFrom2 serves the second URL-call form.
     */
    @RequestMapping(value = "/testFrom2")
    public ModelAndView testForm2(HttpServletRequest request, HttpServletResponse response) throws Exception {
        return handleRequest(request, response, "/WEB-INF/jsp/admin/testUrlCall2");
    }

    /**
     * All five handlers share this method, so every page view renews the session timeout before
     * its JSP renders.
     */
    private ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response, String viewName) throws Exception {
        ModelAndView mav = new ModelAndView();
        // getSession() creates a session when none exists, so the timeout is always applied to a
        // live session.
        HttpSession session = request.getSession();
        int timeout = SecurityUtils.getMaxInactiveInterval();
        session.setMaxInactiveInterval(timeout);
        mav.setViewName(viewName);
        return mav;
    }

}
