/*
 * Exposes read-only system endpoints under the v2 system path: menus, server version, time,
 * configuration values, login configuration, rule-manager and insight information, and
 * content-download throttling status. It also exposes database-scheme checks that can be read,
 * rerun or resolved per test, a login page image upload, and license alerts. Almost every handler
 * passes its inputs to the injected V2SystemService, wraps the result with
 * RestAPIUtil.successResponseBodyBuilder and returns HTTP 200. The alert handler is the exception:
 * it builds its list itself from SlmLicenseManager results and returns the bare list without that
 * wrapper. Because the class is @Validated, Spring checks the constraint annotations on method
 * parameters before a handler body runs.
 */
package com.samsung.magicinfo.restapi.system.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSoftwareResource;
import com.samsung.magicinfo.restapi.system.model.V2ContentDownloadThrottling;
import com.samsung.magicinfo.restapi.system.model.V2DbSchemeResource;
import com.samsung.magicinfo.restapi.system.model.V2InsightSystemInfoResource;
import com.samsung.magicinfo.restapi.system.model.V2L1MenuResource;
import com.samsung.magicinfo.restapi.system.model.V2LoginConfigResource;
import com.samsung.magicinfo.restapi.system.model.V2MagicInfoConfigResource;
import com.samsung.magicinfo.restapi.system.model.V2MagicInfoVersionResource;
import com.samsung.magicinfo.restapi.system.model.V2RuleManagerSystemInfoResource;
import com.samsung.magicinfo.restapi.system.model.V2SystemAlertResource;
import com.samsung.magicinfo.restapi.system.service.V2SystemService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.util.WebUtils;

@Api(value = " APIs to Get System Information", description = "System Related API Group", tags = "System API Group")
@RestController
@RequestMapping("/restapi/v2.0/sms/system")
@Validated
@ApiVersion(2.0)
public class V2SystemController {

    /**
     * Single service that every handler except getAlertList delegates to; the controller keeps no
     * other shared state.
     */
    @Autowired
    private V2SystemService v2SystemService;

    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    @ApiOperation(value = "Get all menu information", notes = "Get all menu information.", authorizations = @Authorization(value = "api_key"))
    @GetMapping(value = "/menus", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2L1MenuResource>>> getMenus(HttpServletRequest request
            , @RequestParam(value = "onlyMenu", required = false, defaultValue = "false") Boolean onlyMenu) throws Exception {
        logger.info("[REST_v2.0][SYSTEM][getMenus] Get all menu information");

        List<V2L1MenuResource> menus = v2SystemService.getMenus(onlyMenu);
        ResponseBody<List<V2L1MenuResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(menus);
        logger.info("[REST_v2.0][SYSTEM][getMenus] finish successfully.");

        HttpHeaders headers = new HttpHeaders();
        // This header tells browsers and proxies not to store or reuse the menu list, so each call
        // reaches the server. Only this handler sets cache headers.
        headers.setCacheControl("no-cache, no-store, max-age=0, must-revalidate");
        return new ResponseEntity(responseBody, headers, HttpStatus.OK);
    }

    @KPI
    @ApiOperation(value = "Get specific menu information", notes = "Get specific menu information.", authorizations = @Authorization(value = "api_key"))
    @GetMapping(value = "/menus/{menuId}", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "menuId", value = "Id value of specific menu", allowableValues = "RULESET, CONTENT, PLAYLIST, SCHEDULE, DEVICE, STATISTICS, USER, SETTING", required = true, dataType = "string")
    })
    public ResponseEntity<ResponseBody<V2L1MenuResource>> getMenu(@Pattern(regexp = "RULESET|CONTENT|PLAYLIST|SCHEDULE|DEVICE|STATISTICS|USER|SETTING|INSIGHT", message = "[menuId] Not allowed value.") @NotNull @NotEmpty @PathVariable("menuId") String menuId
            , @RequestParam(value = "onlyMenu", required = false, defaultValue = "false") Boolean onlyMenu) throws Exception {
        logger.info("[REST_v2.0][SYSTEM][getMenu] Get specific menu information");

        V2L1MenuResource menu = v2SystemService.getMenu(menuId, onlyMenu);
        ResponseBody<V2L1MenuResource> responseBody = RestAPIUtil.successResponseBodyBuilder(menu);
        logger.info("[REST_v2.0][SYSTEM][getMenu] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    @KPI
    @ApiOperation(value = "Get system information of the 'Insight'.", notes = "Get system information of the 'Insight'.", authorizations = @Authorization(value = "api_key"))
    @GetMapping(value = "/insight/systems", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2InsightSystemInfoResource>> getInsightSystemInformation(HttpServletRequest request) throws Exception {
        // The auth token is read from the header whose name TokenUtils.tokenHeader holds, and it
        // is forwarded so the service can use it.
        String token = request.getHeader(TokenUtils.tokenHeader);

        String cookieValue = null;
        // The language cookie is optional. When it is absent, cookieValue stays null and the
        // service receives null for the language.
        Cookie cookie = WebUtils.getCookie(request, "MagicInfoPremiumLanguage");
        if (cookie != null) {
            cookieValue = cookie.getValue();
        }
        V2InsightSystemInfoResource resource = v2SystemService.getInsightSystemInfo(token, cookieValue);

        ResponseBody<V2InsightSystemInfoResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Get alerts.", notes = "Get alerts.", authorizations = @Authorization(value = "api_key"))
    @GetMapping(value = "/alerts", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<List<V2SystemAlertResource>> getAlertList(HttpServletRequest request) throws Exception {

        List<V2SystemAlertResource> result = new ArrayList<>();

        // Role names are compared without regard to case, so "administrator" also passes. Any
        // other role gets null instead of a list, and no alert check runs.
        User currentUser = SecurityUtils.getUserContainer().getUser();
        if (!"Server Administrator".equalsIgnoreCase(currentUser.getRole_name()) && !"Administrator".equalsIgnoreCase(currentUser.getRole_name())) {
            return null;
        }

        V2SystemAlertResource alert;
        // All three checks below query the same license manager instance in sequence. Each check
        // is independent, so any combination of alerts can appear.
        SlmLicenseManager slmMgr = SlmLicenseManagerImpl.getInstance();
        // old Licence
        if (slmMgr.hasOldLicense()) {
            // The single map binds the unified-license label to the <<A>> placeholder, and both
            // messages of this alert share it.
            List<Map<String, String>> params = new ArrayList<>();
            Map<String, String> temp = new HashMap<>();
            temp.put("MIS_SID_CAAPR_UNIFIED_LICENSE", "Unified License 2(BW-MIP70PA)");
            params.add(temp);
            alert = new V2SystemAlertResource(V2SystemAlertResource.AlertLevel.ALERT, "licence_info_1");
            alert.addMultiLanguage("MIS_SID_MIX_CAAPR_CURRENT_SVR_RECOMMEND_USING", params, "Current server recommends using <<A>>.");
            alert.addMultiLanguage("MIS_SID_MIX_CAAPR_FOR_SEAMLESS_UPGRADE_URL_OR_PURCHASE", params, "For seamless server use, such as upgrades, visit www.license-portal.example or contact the place of purchage to change to <<A>>.");
            result.add(alert);
        }

        // Migration Licence
        long expired = slmMgr.hasMigrationLicense();
        // A negative value means no migration alert is built. Any value of zero or more is treated
        // as epoch milliseconds and shown as a date.
        if (expired >= 0) {
            // SimpleDateFormat uses the server's default time zone, so the same instant can print
            // as a different day on servers in different zones. For example, 0 prints as
            // 1970-01-01 on a UTC server.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            List<Map<String, String>> params = new ArrayList<>();
            Map<String, String> temp = new HashMap<>();
            temp.put("MIS_SID_CAAPR_MIGRATION_LICENSE", "Migration License");
            params.add(temp);

            // A new map is created rather than reusing temp, so the label and the date stay
            // separate list entries. Their order matches the <<A>> and <<B>> placeholders in the
            // default text.
            temp = new HashMap<>();
            temp.put("EXPIRED_DATE", sdf.format(new Date(expired)));
            params.add(temp);

            alert = new V2SystemAlertResource(V2SystemAlertResource.AlertLevel.ALERT, "licence_info_2");
            alert.addMultiLanguage("MIS_SID_MIX_CAAPR_EXPIREATION_DATE_FOR", params, "The expiration date for <<A>> is <<B>>.");
            // A null params list is passed because this message has no placeholders.
            alert.addMultiLanguage("MIS_SID_CAAPR_U_MUST_NEW_LICENSE_BEFORE_EXPIRATION", null, "You must obtain a new license before it expires.");
            result.add(alert);
        }

        // Maintenance Licence
        long expiredTime = slmMgr.chkValidationOfServerVersion();
        // Here the test is against zero, not against negatives, so only exactly 0 suppresses the
        // alert. A negative value would still be formatted as a date before 1970.
        if (expiredTime != 0L) {
            List<Map<String, String>> params = new ArrayList<>();
            Map<String, String> temp = new HashMap<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            // The date is the only parameter, filling <<A>> in the second message, while the first
            // message takes none.
            temp.put("EXPIRED_DATE", sdf.format(new Date(expiredTime)));
            params.add(temp);
            alert = new V2SystemAlertResource(V2SystemAlertResource.AlertLevel.ALERT, "maintenance_license_alert");
            alert.addMultiLanguage("MIS_SID_CAFEB_PLZ_OBTAIN_NEW_MT_LICENSE", null, "Please obtain a new maintenance license.");
            alert.addMultiLanguage("MIS_SID_MIX_CAFEB_EXPIRATION_CURRENT_IF_NOT_ISSUE_WILL_LIMIT", params, "The expiration date for current server license is <<A>>.\nIf you are not issued with a maintenance license in that time, your server use will be limited.");
            result.add(alert);

        }
        return new ResponseEntity(result, HttpStatus.OK);
    }

    @KPI
    @ApiOperation(value = "Get system information of the rule manager.", notes = "Get system information of the rule manager.")
    @GetMapping(value = "/rulemanager/systems", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2RuleManagerSystemInfoResource>> getRuleManagerSystemInformation(HttpServletRequest request) throws Exception {
        // Takes no input from the request; the request parameter is unused and the service
        // supplies all data.
        V2RuleManagerSystemInfoResource resource = v2SystemService.getRuleManagerSystemInfo();
        ResponseBody<V2RuleManagerSystemInfoResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Get MagicInfo version.", notes = "Get MagicInfo version.")
    @GetMapping(value = "/versions", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2MagicInfoVersionResource>> getMagicInfoVersion(HttpServletRequest request) throws Exception {
        V2MagicInfoVersionResource resource = v2SystemService.getMagicInfoVersion();
        ResponseBody<V2MagicInfoVersionResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Get Time of MagicInfo Server.", notes = "Get Time of MagicInfo Server.", authorizations = @Authorization(value = "api_key"))
    @GetMapping(value = "/time", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<String>> getTimeOfMagicServer(HttpServletRequest request) throws Exception {

        // The service returns the server time already formatted as a String, and it is wrapped
        // without change.
        String timestamp = v2SystemService.getTimeOfMagicInfoServer();

        ResponseBody<String> responseBody = RestAPIUtil.successResponseBodyBuilder(timestamp);
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }


    @ApiOperation(value = "Get MagicINFO Server Config", notes = "Get MagicINFO Server Config")
    @GetMapping(value = "/configs/{configIds}", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "configIds",
                    value = "You can enter it alone, or you can enter multiples separated by ','.\nAvailable IDs: MAGICINFO_VERSION, SCHEDULE_MAX_CHANNEL_COUNT", dataType = "string", required = true)
    })
    public ResponseEntity<ResponseBody<V2MagicInfoConfigResource>> getConfigs(@PathVariable("configIds") String configIds) throws Exception {

        logger.info("[REST_v2.0][SYSTEM][getConfigs] start.");

        // String.split(",") does not trim entries, so "A, B" passes " B" with a leading space, and
        // "A,,B" passes an empty middle entry. Trailing empty entries are dropped, so "A," yields
        // just ["A"].
        V2MagicInfoConfigResource resource = v2SystemService.getConfig(configIds.split(","));
        ResponseBody<V2MagicInfoConfigResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][SYSTEM][getConfigs] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Get Content Download Throttling Status", notes = "", authorizations = @Authorization(value = "api_key"))
    @GetMapping(value = "/content-download/throttling", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ContentDownloadThrottling>> getDownloadThrottlingStatus() throws Exception {

        // Returns the current throttling state as the service reports it, with no parameters.
        V2ContentDownloadThrottling pool = v2SystemService.getDownloadThrottlingStatus();

        ResponseBody<V2ContentDownloadThrottling> responseBody = RestAPIUtil.successResponseBodyBuilder(pool);

        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Get result of checking db-scheme and checking items",
                  notes = "",
                  authorizations = @Authorization(value = "api_key"))
    @GetMapping(value = "/db-scheme", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2DbSchemeResource>>> getDbScheme() throws Exception {
        // Reads stored check results, while the POST on the same path runs the checks again. The
        // names suggest both go through JSON held by the service.
        List<V2DbSchemeResource> dbSchemeResourceList = v2SystemService.getResultOfCheckingDbSchemeAndItemsFromJson();
        ResponseBody<List<V2DbSchemeResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(dbSchemeResourceList);

        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Check DB scheme and checking items",
                  notes = "",
                  authorizations = @Authorization(value = "api_key"))
    @PostMapping(value = "/db-scheme", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2DbSchemeResource>>> checkDbSchemeAndCheckingItems() throws Exception {

        // Runs the scheme and item checks and returns the fresh results, so a following GET can
        // show them.
        List<V2DbSchemeResource> v2DbSchemeResource = v2SystemService.checkDbSchemeAndItemsFromJson();
        ResponseBody<List<V2DbSchemeResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(v2DbSchemeResource);

        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Solve the problematic items.",
                  notes = "",
                  authorizations = @Authorization(value = "api_key"))
    @PutMapping(value = "/db-scheme/{testId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DbSchemeResource>> resolveDbSchemeIssue(@PathVariable("testId") int testId) throws  Exception{

        // Resolves one check selected by its test id and returns that single updated result
        // instead of the whole list.
        V2DbSchemeResource v2DbSchemeResource = v2SystemService.resolveDbSchemeIssue(testId);
        ResponseBody<V2DbSchemeResource> responseBody = RestAPIUtil.successResponseBodyBuilder(v2DbSchemeResource);

        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Get MagicINFO Server Login Config", notes = "Get MagicINFO Server Login Config")
    @GetMapping(value = "/login-config", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2LoginConfigResource>> getLoginConfig() throws Exception {

        logger.info("[REST_v2.0][SYSTEM][getLoginConfig] start.");

        // This handler declares no api_key authorization in its Swagger annotation.
        V2LoginConfigResource resource = v2SystemService.getLoginConfig();
        ResponseBody<V2LoginConfigResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][SYSTEM][getLoginConfig] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Upload login page image file",
            notes = "Upload login page image file",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "file", value = "login page image file", required = true, dataType = "MultipartFile")
    })
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n errorCode : 400002, The version information of file is invalid value."),
            @ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500601, It is failed to upload the software file.")
    })
    @PostMapping(value = "/upload-login-page-image", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceSoftwareResource>> uploadLoginPageImageFile(@NotNull @RequestPart(value = "file", required = true) MultipartFile file,
            HttpServletRequest request) throws Exception {
        logger.info("[REST_v2.0][SYSTEM][uploadLoginPageImageFile] The function that upload login page image file.");
        // The whole servlet request is passed along with the file, so the service can read
        // whatever else it needs from the request. The saved result comes back as a login
        // configuration resource.
        V2LoginConfigResource result = v2SystemService.saveLoginPageImage(file, request);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }
}
