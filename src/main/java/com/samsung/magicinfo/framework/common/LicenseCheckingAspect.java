package com.samsung.magicinfo.framework.common;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Aspect class for checking license.<br/>
 * It intercepts controller method execution and check available feature through
 * license. <br/>
 */
@Aspect
@Component
public class LicenseCheckingAspect {
    /**
     * Intercepts REST controllers and rejects calls whose menu feature is not licensed, unless the
     * path is on the free list.
     */
    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    /**
     * Constant names must match package name fragments; getMenu finds a menu by substring of the
     * controller's package.
     */
    private enum Menus {
        content, playlist, device, schedule, statistics, dashboard, ruleset
    }

    /**
     * List of URI that do not check license. Use contains method.
     */
    private List<String> freeUriList = new ArrayList<String>();

    /**
     * Intercept Rest Controller and check available feature.
     */
    @Around("within(com.samsung.magicinfo.restapi..*) && @within(org.springframework.web.bind.annotation.RestController)")
    public Object checkLicense(ProceedingJoinPoint joinPoint) throws Throwable {
        // The list is filled on first use; initialize itself checks emptiness again, so a second
        // thread entering after the first is done adds no duplicates.
        if (freeUriList == null || freeUriList.isEmpty()) {
            synchronized (freeUriList) {
                initialize();
            }
        }

        // Assumes a servlet request is bound to this thread; outside a web request
        // getRequestAttributes returns null and this cast dereference fails.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();

        // Free paths skip the license check entirely and go straight to proceed.
        if (!checkFreeUri(getRequestPath(request))) {
            String signatureStr = joinPoint.getSignature().toString();
            ResponseBody<?> responseBody = new ResponseBody<Object>();
            responseBody.setApiVersion("2.0");

            // getMenu returns null for controllers outside any listed menu; what checkAvailable
            // does with null decides whether such calls pass.
            if (!CommonUtils.checkAvailable(getMenu(signatureStr))) {
                responseBody.setStatus("Fail");
                responseBody.setErrorCode(ExceptionCode.HTTP405[0]);
                responseBody.setErrorMessage(ExceptionCode.HTTP405[2]);
                // The target method is not invoked when the feature is unlicensed; the caller gets
                // 405 with a body in the API 2.0 format.
                return new ResponseEntity<ResponseBody<?>>(responseBody, HttpStatus.METHOD_NOT_ALLOWED);
            }
        }

        Object obj = joinPoint.proceed();
        return obj;
    }

    /**
     * Get menu name by signature string.
     */
    private String getMenu(String signature) {
        // split takes a regex, so each dot matches any character; the part before ".controller."
        // is the package prefix searched for menu names.
        String pkgName = signature.split(".controller.")[0];

        // Order of Menus matters: the first name contained in the package wins.
        for (Menus menu : Menus.values()) {
            if (pkgName.contains(menu.name())) {
                return menu.name();
            }
        }

        return null;
    }

    /**
     * Initialize list of URI that do not check license.
     */
    private void initialize() {
        if (freeUriList == null) {
            freeUriList = new ArrayList<String>();
        }

        if (freeUriList.isEmpty()) {
            // Entries carry no leading slash to match getRequestPath; a path matches an entry
            // exactly or below it, so "restapi/v2.0/ums" also frees "restapi/v2.0/ums/users" but
            // not "restapi/v2.0/umsx".
            freeUriList.add("restapi/v2.0/ems/dashboard");
            freeUriList.add("restapi/v2.0/rms/devices/device-types");
            freeUriList.add("restapi/v2.0/sms/system/menus");
            freeUriList.add("restapi/v2.0/ems/settings/my-account");
            freeUriList.add("restapi/v2.0/ems/dashboard/notices");
            freeUriList.add("restapi/v2.0/ems/dashboard/loggedin-user");
            freeUriList.add("restapi/v2.0/ems/settings/logs/system-logs/filter");
            freeUriList.add("restapi/v2.0/ems/settings/logs/alarm-mail-logs");
            freeUriList.add("restapi/v2.0/ums");
            freeUriList.add("restapi/v2.0/ems/settings");
            freeUriList.add("restapi/v2.0/auth");
            freeUriList.add("restapi/v2.0/edge");
            freeUriList.add("restapi/v2.0/rms/devices/filter");
            freeUriList.add("restapi/v2.0/sms/system/alerts");
            freeUriList.add("restapi/v2.0/sms/system/configs");
            freeUriList.add("restapi/v2.0/cms/contents/thumbnails");
            freeUriList.add("restapi/v2.0/location-dates");
        }
    }

    /**
     * Get the decoded and normalized request path within the application,
     * without leading slash.
     */
    private String getRequestPath(HttpServletRequest request) {
        String servletPath = request.getServletPath();
        String pathInfo = request.getPathInfo();
        // Servlet path plus path info gives the path inside the application without the context
        // path, for example "/restapi" + "/v2.0/auth" becomes "restapi/v2.0/auth" after the slash
        // is dropped.
        String path = (servletPath != null ? servletPath : "") + (pathInfo != null ? pathInfo : "");
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /**
     * If request path is one of the registered free uri or lies below it, returns true.
     * otherwise, return false.
     * @param requestUri target request path within the application
     * @return true if free uri, otherwise false.
     */
    private boolean checkFreeUri(String requestUri) {
        for (String uri : freeUriList) {
            // Appending "/" stops a prefix match on sibling names that only share leading
            // characters.
            if (requestUri.equals(uri) || requestUri.startsWith(uri + "/")) {
                logger.info("License-Free URI : " + requestUri);
                return true;
            }
        }

        return false;
    }
}
