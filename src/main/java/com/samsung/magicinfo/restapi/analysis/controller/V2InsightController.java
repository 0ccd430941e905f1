/*
 * Exposes two authenticated GET endpoints under the v2 analysis insight path. Each one passes the
 * caller's token, language and connection scheme to V2InsightService, wraps the result in a
 * success body and returns HTTP 200. Both handlers build their inputs the same way. The token
 * comes from the request header that TokenUtils names, the language from a cookie, and the secure
 * flag from the servlet request. No state is kept between calls apart from the injected service.
 */
package com.samsung.magicinfo.restapi.analysis.controller;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.analysis.model.V2InsightStatisticsDurationResultResource;
import com.samsung.magicinfo.restapi.analysis.service.V2InsightService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.util.WebUtils;

@Api(
        value = "Analysis",
        description = "Analysis",
        tags = {"Analysis API Group"}
)
@RestController
@RequestMapping({"/restapi/v2.0/analysis/insight"})
@Validated
@ApiVersion(2)
public class V2InsightController {
    @Autowired
    private V2InsightService v2InsightService;

    @ApiOperation(value = "Get Insight Top 10 Contents List.", authorizations = {@Authorization("api_key")})
    @GetMapping(value = {"/top10s"}, produces = {"application/json"})
    public ResponseEntity<ResponseBody<V2InsightStatisticsDurationResultResource>> getTop10s(HttpServletRequest httpServletRequest) throws Exception {
        // The token is handed to the service as it is; a request without the header passes null.
        String insightToken = httpServletRequest.getHeader(TokenUtils.tokenHeader);
        // isSecure reports whether the request arrived over HTTPS, and the service passes this on
        // to the insight calls.
        boolean isHttps = httpServletRequest.isSecure();
        Cookie misLanguageCookie = WebUtils.getCookie(httpServletRequest, "MagicInfoPremiumLanguage");
        String language = null;
        if(misLanguageCookie != null)
            language = misLanguageCookie.getValue();

        // With no cookie, or a cookie whose value is empty or whitespace, the language falls back
        // to English, so the service always receives a non-blank language.
        if(StringUtils.isBlank(language))
            language = "en";

        V2InsightStatisticsDurationResultResource result = this.v2InsightService.getStatisticsDuration(insightToken, language, isHttps);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);

        // Any exception from the service propagates out of the handler, so only a successful
        // result reaches this 200 response.
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Get Insight Information by Content ID.", authorizations = {@Authorization("api_key")})
    @GetMapping(value = {"/information/{contentId}"}, produces = {"application/json"})
    public ResponseEntity<ResponseBody<Map<String, Object>>> getInsightInformation(HttpServletRequest httpServletRequest, @PathVariable String contentId) throws Exception {
        String insightToken = httpServletRequest.getHeader(TokenUtils.tokenHeader);
        boolean isHttps = httpServletRequest.isSecure();
        Cookie misLanguageCookie = WebUtils.getCookie(httpServletRequest, "MagicInfoPremiumLanguage");
        String language = null;
        if(misLanguageCookie != null)
            language = misLanguageCookie.getValue();

        if(StringUtils.isBlank(language))
            language = "en";

        Map<String, Object> result = this.v2InsightService.getInsightInformation(insightToken, language, isHttps, contentId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);

        return new ResponseEntity(responseBody, HttpStatus.OK);
    }
}
