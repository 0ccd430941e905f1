/*
 * Serves the /access page for allowing or blocking the open service. It first renews the session's
 * idle timeout. A user who is not signed in, or who holds neither the server-admin role nor the
 * admin role, is sent to the index view with a redirect marker; everyone else gets the control
 * page.
 */
package com.samsung.magicinfo.openapi.admin;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * Open Service의 허용 및 차단을 설정한다..
 */
@Controller
public class AdminAccessController {

    static Logger logger = LoggingManagerV2.getLogger(AdminAccessController.class);

    @RequestMapping(value = "/access")
    public ModelAndView configOpenServiceControl(HttpServletRequest request, HttpServletResponse response) throws Exception {
        ModelAndView mav = new ModelAndView();

        HttpSession session = request.getSession();
        int timeout = SecurityUtils.getMaxInactiveInterval();
        session.setMaxInactiveInterval(timeout);

        UserContainer userContainer = SecurityUtils.getUserContainer();
        // A null container counts as not signed in, and the null test runs first, so getUser() is
        // never reached on a null container.
        if (null == userContainer || (!RoleUtils.isServerAdminRole(userContainer.getUser().getRole_name()) && !RoleUtils.isAdminRole(userContainer.getUser().getRole_name()))) {
            // These two entries tell the index view to redirect and give it openapi/access as the
            // path to return to.
            mav.addObject("redirectURLforInit", "openapi/access");
            mav.addObject("isNormal", "redirect");
            mav.setViewName("/index");
        } else {
            mav.setViewName("/WEB-INF/jsp/admin/configOpenServiceControl");
        }

        return mav;
    }

}
