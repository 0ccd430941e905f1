/*
 * Serves the version 2.0 dashboard REST endpoints under /restapi/v2.0/ems/dashboard. Each handler
 * logs its start, gets a ready-made resource from V2DashboardService (or from V2UserService for
 * the user summary), wraps it with RestAPIUtil.successResponseBodyBuilder and returns it in a
 * ResponseEntity with a fixed HTTP status. The controller keeps no state of its own between calls;
 * the data lives behind the injected services. A few handlers shape their input first: notice
 * paging builds a V2ListQueryFilter, a notice update copies the path id into the body, the
 * category endpoint picks one of four service calls, and the widget update writes and then reads
 * back. Exceptions from the services are not caught here; they propagate out of the handler to
 * Spring.
 */
package com.samsung.magicinfo.restapi.dashboard.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;
import com.samsung.magicinfo.restapi.dashboard.model.V2ActiveWidgetResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2ActiveWidgets;
import com.samsung.magicinfo.restapi.dashboard.model.V2AddDashboardResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2BaseDashboard;
import com.samsung.magicinfo.restapi.dashboard.model.V2ConnectedDevicesResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DashboardDeviceStatusResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DashboardListResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DashboardStorageInfoResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DeleteDashboardResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DeviceCategoryErrorWarningResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DeviceHealthByDateResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DeviceHealthResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DeviceSummaryResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2EnvironmentNoticeResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2EnvironmentPriorityResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2GetDeviceConnectResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2GetDeviceDayConnectResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2ListDashboardLoginInfoResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2ListDashboardNoticeInfoResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2MagicInfoUpdatesResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2NoticeResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2OrderedDashboardResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2ServerListResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2SoftwareDeployInfo;
import com.samsung.magicinfo.restapi.dashboard.model.V2UnapprovedResource;
import com.samsung.magicinfo.restapi.dashboard.service.V2DashboardService;
import com.samsung.magicinfo.restapi.user.model.V2DashboardUserInfoResource;
import com.samsung.magicinfo.restapi.user.service.V2UserService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.rms.service.DeviceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;
import javax.validation.constraints.Min;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "DashBoard Management System", description = "Operations pertaining to DashBoard in " +
        "DashBoard Management System", tags = "Dashboard API Group")
@RestController
@RequestMapping("/restapi/v2.0/ems/dashboard")
@Validated
@ApiVersion(2.0)
public class V2DashboardController {

    /**
     * Source of every resource in this controller except the user summary; the handlers only wrap
     * what it returns and add no checks of their own.
     */
    @Autowired
    private V2DashboardService v2DashboardService;

    /**
     * Used only by listDashboardUserInfo, which takes its user counts from the user service rather
     * than from the dashboard service.
     */
    @Autowired
    private V2UserService v2UserService;

    @Autowired
    DeviceService deviceService;

    /**
     * Logger named after the runtime class. Every handler logs a start line, and most also log a
     * finish line, all under the [REST_v2.0][DASHBOARD] prefix followed by a method tag.
     */
    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    /**
     * Adds the card named by dashboardName to the dashboard panel and returns the service's result
     * with 201 CREATED. The name is passed to the service unchecked. The names meant for it are
     * the ones served by GET /all-cards, so how an unknown name is handled is decided by the
     * service.
     */
    @PostMapping(produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Add dashboard card item into dashBoard panel", notes = "Add dashboard card item " +
            "which is specified with name of the item into dashBoard panel.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            // Swagger metadata only. The required flag Spring enforces is the one on
            // @RequestParam, which rejects a request that lacks dashboardName with a 400 error
            // before the method runs.
            @ApiImplicitParam(name = "dashboardName", value = "Refer to dashboard list at GET " +
                    ".../dashboard/all-cards", dataType = "String", required = true)})
    public ResponseEntity<ResponseBody<V2AddDashboardResource>> addDashboard(@RequestParam(value = "dashboardName",
            required = true) String dashboardName) throws Exception {

        logger.info("[REST_v2.0][DASHBOARD][addDashboard] Add Dashboard List");
        V2AddDashboardResource resource = v2DashboardService.addDashboard(dashboardName);
        // successResponseBodyBuilder wraps the resource in the shared ResponseBody envelope; the
        // HTTP status is chosen separately, in the return statement.
        ResponseBody<V2AddDashboardResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][DASHBOARD][addDashboard] finish successfully.");
        // 201 rather than 200, matching createNoticeInfo, the other handler here that adds an
        // item.
        return new ResponseEntity<ResponseBody<V2AddDashboardResource>>(responseBody, HttpStatus.CREATED);
    }

    @PutMapping(value = "/cards/priorities", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Change priority(=order) of each dashboard menu", notes = "Change priority(=order) " +
            "of each dashboard menu. New ordered dashboard item list will be served.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            // Documentation only; the body type and its validation come from the @RequestBody
            // parameter declaration, not from this annotation.
            @ApiImplicitParam(name = "resource", value = "Resource for dashboard card priorities.",
                    dataType = "V2EnvironmentPriorityResource")})
    public ResponseEntity<ResponseBody<List<V2OrderedDashboardResource>>> updateDashboardPriority(@Valid @RequestBody
                                                                                        V2EnvironmentPriorityResource resource) throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][updateDashboardPriority] Change dashboard priority.");
        // The list the client receives is exactly what the service returns from this call; no
        // separate read of the order is made here.
        List<V2OrderedDashboardResource> result = v2DashboardService.updateDashboardPriority(resource);

        ResponseBody<List<V2OrderedDashboardResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        logger.info("[REST_v2.0][DASHBOARD][updateDashboardPriority] finish successfully.");
        return new ResponseEntity<ResponseBody<List<V2OrderedDashboardResource>>>(responseBody, HttpStatus.OK);
    }

    /**
     * Removes one card, named in the URL path, from the panel and answers 200 with the service's
     * deletion result. The path segment carries the same kind of card name that addDashboard takes
     * as a query parameter, drawn from the /all-cards list.
     */
    @DeleteMapping(value = "/{dashboardName}", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Delete dashboard item from dashboard panel", notes = "Delete dashboard card item " +
            "which is specified with name of the item into dashBoard panel",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "dashboardName", value = "Refer to dashboard list at GET " +
                    ".../dashboard/all-cards", dataType = "String", required = true)})
    public ResponseEntity<ResponseBody<V2DeleteDashboardResource>> deleteDashboard(@PathVariable("dashboardName")
                                                                                           String dashboardName) throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][deleteDashboard] Remove dashboard");
        // The name reaches the service as Spring decoded it from the path, with no check against
        // the available card list.
        V2DeleteDashboardResource resource = v2DashboardService.deleteDashboard(dashboardName);
        ResponseBody<V2DeleteDashboardResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][DASHBOARD][deleteDashboard] finish successfully.");
        return new ResponseEntity<ResponseBody<V2DeleteDashboardResource>>(responseBody, HttpStatus.OK);
    }

    /**
     * Returns a summary of the signed-in user, which the API notes describe as id, name, role and
     * last sign-in time. No user id is passed, so the service works out the current user by
     * itself.
     */
    @GetMapping(value = "/loggedin-user", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary of current login user", notes = "Basic user information will be served " +
            "such as id, name, role, last sign-in time.", authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<V2ListDashboardLoginInfoResource>>
    listDashboardLoginInfo(HttpServletRequest request) throws Exception {

        logger.info("[REST_v2.0][DASHBOARD][listDashboardLoginInfo] Get the login information Summary for dashboard.");

        // No arguments: whose summary this is depends on the service's view of the current request
        // or session, not on anything the controller passes.
        V2ListDashboardLoginInfoResource resource = v2DashboardService.listDashboardLoginInfo();
        ResponseBody<V2ListDashboardLoginInfoResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][DASHBOARD][listDashboardLoginInfo] finish successfully.");

        // Cache-Control forbids storing or reusing this response, because it describes whoever is
        // signed in at that moment. Without the header, a browser or proxy could serve an earlier
        // copy after a sign-in change.
        HttpHeaders headers = new HttpHeaders();
        headers.setCacheControl("no-cache, no-store, max-age=0, must-revalidate");
        return new ResponseEntity<ResponseBody<V2ListDashboardLoginInfoResource>>(responseBody, headers, HttpStatus.OK);
    }


    /**
     * Lists disk space figures for the server's storage, one resource per entry. An empty list is
     * wrapped and returned with 200 like any other result.
     */
    @GetMapping(value = "/storages", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary of all storage in server", notes = "Get simple data for all storage " +
            "in server. Data about disk space will be served as a list.",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<List<V2DashboardStorageInfoResource>>>
    listDashboardStorageInfo(HttpServletRequest request) throws Exception {

        logger.info("[REST_v2.0][DASHBOARD][listDashboardStorageInfo] Get Storage Information Summary");
        List<V2DashboardStorageInfoResource> resources = v2DashboardService.listDashboardStorageInfo();
        ResponseBody<List<V2DashboardStorageInfoResource>> responseBody =
                RestAPIUtil.successResponseBodyBuilder(resources);

        logger.info("[REST_v2.0][DASHBOARD][listDashboardStorageInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<List<V2DashboardStorageInfoResource>>>(responseBody, HttpStatus.OK);
    }


    /**
     * Playlist summary. The same service call also backs /resource/PLAYLIST, so both endpoints
     * return the same data.
     */
    @GetMapping(value = "/playlist", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary data of playlists", notes = "Get summary data of playlists",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<V2DashboardListResource>> getDashboardPlaylistInfo(HttpServletRequest request) throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][getDashboardPlaylistInfo] Get Playlist Summary Information used in the Dashboard");

        // Single object, not a list; the builder is called without a count, unlike the card and
        // notice handlers.
        V2DashboardListResource resource = v2DashboardService.getDashboardPlaylistInfo();
        ResponseBody<V2DashboardListResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][DASHBOARD][getDashboardPlaylistInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<V2DashboardListResource>>(responseBody, HttpStatus.OK);
    }

    /**
     * Schedule usage counts. The same service call backs /resource/SCHEDULE, so the two endpoints
     * stay in step.
     */
    @GetMapping(value = "/schedule", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary of schedules", notes = "Get summary data of schedules. " +
            "All kind of count data about schedule usage will be served.",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<V2DashboardListResource>> getDashboardScheduleInfo(HttpServletRequest request) throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][getDashboardScheduleInfo] Get Schedule Summary Information used in the Dashboard");
        V2DashboardListResource resource = v2DashboardService.getDashboardScheduleInfo();
        ResponseBody<V2DashboardListResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][DASHBOARD][getDashboardScheduleInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<V2DashboardListResource>>(responseBody, HttpStatus.OK);
    }

    /**
     * Content summary. The same service call backs /resource/CONTENT.
     */
    @GetMapping(value = "/content", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary of contents", notes = "Get summary data of contents.",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<V2DashboardListResource>> getDashboardContentInfo(HttpServletRequest request) throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][getDashboardContentInfo] Get Contents Summary Information used in the Dashboard");
        V2DashboardListResource resource = v2DashboardService.getDashboardContentInfo();
        ResponseBody<V2DashboardListResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][DASHBOARD][getDashboardContentInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<V2DashboardListResource>>(responseBody, HttpStatus.OK);
    }


    /**
     * Returns the list of unapproved items exactly as the service builds it. The handler takes no
     * parameters, so any narrowing by user, group or type is left to the service.
     */
    @GetMapping(value = "/unapproved-resources", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary information of resource used in the Dashboard.", notes = "Get summary information of resource used in the Dashboard.",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<List<V2UnapprovedResource>>> getUnapprovedResources() throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][getUnapprovedResources] Get summary information of resource used in the Dashboard");
        List<V2UnapprovedResource> unapprovedResources = v2DashboardService.getUnapprovedResources();

        ResponseBody<List<V2UnapprovedResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(unapprovedResources);
        logger.info("[REST_v2.0][DASHBOARD][getDashboardContentInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<List<V2UnapprovedResource>>>(responseBody, HttpStatus.OK);
    }

    /**
     * Returns every resource summary at once as a list, whereas /resource/{category} returns a
     * single summary chosen by category.
     */
    @GetMapping(value = "/resource", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary information of resource used in the Dashboard.", notes = "Get summary information of resource used in the Dashboard.",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<List<V2DashboardListResource>>>
    getDashboardContentsInfo(HttpServletRequest request) throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][getDashboardContentInfo] Get summary information of resource used in the Dashboard");
        List<V2DashboardListResource> dashboardContentsInfo = v2DashboardService.getDashboardContentsInfo();

        ResponseBody<List<V2DashboardListResource>> responseBody =
                RestAPIUtil.successResponseBodyBuilder(dashboardContentsInfo);
        logger.info("[REST_v2.0][DASHBOARD][getDashboardContentInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<List<V2DashboardListResource>>>(responseBody, HttpStatus.OK);
    }

    /**
     * Returns one resource summary picked by the category path segment. It reuses the service
     * calls behind /content, /playlist and /schedule, plus the rule set summary, which has no
     * endpoint of its own in this controller.
     */
    @GetMapping(value = "/resource/{category}", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary information of resource used in the Dashboard", notes = "Get summary information " +
            "of resource used in the Dashboard.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            // allowableValues only feeds the Swagger page; the string matching is done in the
            // method body.
            @ApiImplicitParam(name = "category", value = "category", required = true, dataType = "string", allowableValues = "CONTENT, PLAYLIST, RULESET, SCHEDULE")
    })

    public ResponseEntity<ResponseBody<V2DashboardListResource>> getDashboardContentsInfoByCategory(@PathVariable("category") String category) throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][getDashboardContentsInfoByCategory] Get summary information of resource used in the Dashboard");

        // Stays null unless one of the four checks matches. Matching is exact and case-sensitive,
        // so "content" or "RULES" leaves it null, and that null is wrapped and returned with 200.
        V2DashboardListResource resource = null;

        // Four independent ifs rather than else-if. At most one can match because the literals
        // differ, so their order does not change the result; each matching value makes exactly one
        // service call.
        if (category.equals("CONTENT"))
            resource = v2DashboardService.getDashboardContentInfo();

        if (category.equals("PLAYLIST"))
            resource = v2DashboardService.getDashboardPlaylistInfo();

        if (category.equals("RULESET"))
            resource = v2DashboardService.getDashboardRuleSetInfo();

        if (category.equals("SCHEDULE"))
            resource = v2DashboardService.getDashboardScheduleInfo();

        // Built the same way whether or not a category matched.
        ResponseBody<V2DashboardListResource> responseBody =
                RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][DASHBOARD][getDashboardContentsInfoByCategory] finish successfully.");
        return new ResponseEntity<ResponseBody<V2DashboardListResource>>(responseBody, HttpStatus.OK);
    }


    /**
     * Counts of users by status, taken from V2UserService rather than from the dashboard service.
     */
    @GetMapping(value = "/user", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary of MagicINFO users", notes = "Get summary of MagicINFO users. " +
            "Count data of users status will be served.",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<V2DashboardUserInfoResource>> listDashboardUserInfo(HttpServletRequest request) throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][listDashboardUserInfo] Get User Summary Information used in the Dashboard");
        V2DashboardUserInfoResource resource = v2UserService.listDashboardUserInfo();
        ResponseBody<V2DashboardUserInfoResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        // Sets the API version string on the body explicitly, which no other handler in this
        // controller does. The handler also returns without a finish log line.
        responseBody.setApiVersion("2.0");
        return new ResponseEntity<ResponseBody<V2DashboardUserInfoResource>>(responseBody, HttpStatus.OK);
    }

    @GetMapping(value = "/notices", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary of notice", notes = "All notice items and details of each item " +
            "will be served.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            // The range text here is documentation; the @Min annotations on the parameters are
            // what reject values below 1.
            @ApiImplicitParam(name = "startIndex", value = "Notice query starting point.",
                    required = true, dataType = "int", allowableValues = "range[1, infinity]"),
            @ApiImplicitParam(name = "pageSize", value = "The number of notice lists to show.",
                    required = true, dataType = "int", allowableValues = "range[1, infinity]")
    })
    public ResponseEntity<ResponseBody<V2ListDashboardNoticeInfoResource>>
    listDashboardNoticeInfo(@RequestParam(value = "startIndex", required = true)
                            @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
                            @RequestParam(value = "pageSize", required = true)
                            @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize)
            throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][listDashboardNoticeInfo] Get Notice Summary Information used in the Dashboard");

        // The two request values are copied unchanged into the shared list filter the service
        // takes. For example, startIndex=11 and pageSize=10 reach the service as 11 and 10, and
        // the service decides how they map to rows.
        V2ListQueryFilter filter = new V2ListQueryFilter();
        filter.setStartIndex(startIndex);
        filter.setPageSize(pageSize);

        V2ListDashboardNoticeInfoResource resource = v2DashboardService.listDashboardNoticeInfo(filter);
        ResponseBody<V2ListDashboardNoticeInfoResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][DASHBOARD][listDashboardNoticeInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<V2ListDashboardNoticeInfoResource>>(responseBody, HttpStatus.OK);
    }

    /**
     * Fetches one notice by id for viewing or editing. The four-argument builder receives a fixed
     * count of 1 because the body holds a single notice rather than a list; the two nulls are
     * passed as they stand.
     */
    @GetMapping(value = "/notices/{noticeId}", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get details of notice item", notes = "Details of notice item will " +
            "be served.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "noticeId", value = "Refer to dashboard list at GET " +
                    ".../dashboard/notices", dataType = "String", required = true)})
    public ResponseEntity<ResponseBody<V2NoticeResource>> listEditNoticeInfo(@PathVariable String noticeId)
            throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][listEditNoticeInfo] Get Notice Information by selected notice id.");
        // The id is a free-form string from the path; what happens for an id with no notice
        // depends on the service.
        V2NoticeResource resource = v2DashboardService.listEditNoticeInfo(noticeId);
        ResponseBody<V2NoticeResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource, null, null, 1);

        logger.info("[REST_v2.0][DASHBOARD][listEditNoticeInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<V2NoticeResource>>(responseBody, HttpStatus.OK);
    }

    /**
     * Deletes the notice named in the path and returns the resource the service reports for it. It
     * uses the one-argument builder with no count, unlike the read, create and update notice
     * handlers.
     */
    @DeleteMapping(value = "/notices/{noticeId}", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Delete notice item", notes = "Delete notice item",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "noticeId", value = "Refer to dashboard list at GET " +
                    ".../dashboard/notices", dataType = "String", required = true)})
    public ResponseEntity<ResponseBody<V2NoticeResource>> deleteNoticeInfo(@PathVariable String noticeId)
            throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][deleteNoticeInfo] Delete Notice Information");
        V2NoticeResource resource = v2DashboardService.deleteNoticeInfo(noticeId);
        ResponseBody<V2NoticeResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][DASHBOARD][deleteNoticeInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<V2NoticeResource>>(responseBody, HttpStatus.OK);
    }

    /**
     * Edits an existing notice. The path id is written into the body, then the shared
     * createNoticeInfo service method is called with its boolean set to false, where the create
     * handler passes true.
     */
    @PutMapping(value = "/notices/{noticeId}", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Edit details of notice item", notes = "Edit details of notice item.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "noticeId", value = "Refer to dashboard list at GET " +
                    ".../dashboard/notices", dataType = "String", required = true),
            @ApiImplicitParam(name = "resource", value = "Resource for notice item editing.",
                    dataType = "V2EnvironmentNoticeResource")
    })
    public ResponseEntity<ResponseBody<V2NoticeResource>> updateNoticeInfo(@PathVariable String noticeId,
                                                                           @Valid @RequestBody V2EnvironmentNoticeResource resource) throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][updateNoticeInfo] Update Notice Information");
        // Overwrites any noticeId sent in the body, so the URL alone decides which notice is
        // changed. Without this line, a body id could differ from the path or be missing.
        resource.setNoticeId(noticeId);
        V2NoticeResource result = v2DashboardService.createNoticeInfo(resource, false);
        // Same fixed count of 1 as the single-notice read, since one notice comes back.
        ResponseBody<V2NoticeResource> responseBody = RestAPIUtil.successResponseBodyBuilder(result, null, null, 1);

        logger.info("[REST_v2.0][DASHBOARD][updateNoticeInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<V2NoticeResource>>(responseBody, HttpStatus.OK);
    }

    @PostMapping(value = "/notices", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Create notice item", notes = "Create new notice item.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "resource", value = "Resource for notice creation. The noticeTitle is required value.",
                    dataType = "V2EnvironmentNoticeResource")
    })
    public ResponseEntity<ResponseBody<V2NoticeResource>> createNoticeInfo(@Valid @RequestBody V2EnvironmentNoticeResource resource) throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][createNoticeInfo] Create Notice Information.");
        // Apart from the path id copied in by updateNoticeInfo, this true is the only difference
        // between the arguments of the create and update calls to the service. Here any noticeId
        // in the body is left as sent.
        boolean create = true;
        V2NoticeResource result = v2DashboardService.createNoticeInfo(resource, create);
        ResponseBody<V2NoticeResource> responseBody = RestAPIUtil.successResponseBodyBuilder(result, null, null, 1);

        logger.info("[REST_v2.0][DASHBOARD][createNoticeInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<V2NoticeResource>>(responseBody, HttpStatus.CREATED);
    }

    /**
     * Connection status counts for all devices. This is the only handler that logs at debug level,
     * so its lines do not appear when logging is at info. It answers a GET with 201 CREATED, as do
     * /devices/health, /devices/health/{deviceType}, /connection-history, /devices and
     * /devices/{deviceType}, so clients must accept 201 as success on these paths.
     */
    @GetMapping(value = "/devices/connection-status", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get connection status of devices.", notes = "Get connection status of devices.",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<V2GetDeviceConnectResource>>
    getDeviceConnectionStatus() throws Exception {
        logger.debug("[REST_v2.0][DASHBOARD][getDeviceConnectionStatus] Get connection status of devices.");
        V2GetDeviceConnectResource getDeviceConnectResource = v2DashboardService.getDeviceConnectionStatus();
        ResponseBody<V2GetDeviceConnectResource> responseBody = RestAPIUtil.successResponseBodyBuilder(getDeviceConnectResource);

        logger.debug("[REST_v2.0][DASHBOARD][getDeviceConnectionStatus] finish successfully.");
        return new ResponseEntity<ResponseBody<V2GetDeviceConnectResource>>(responseBody, HttpStatus.CREATED);
    }

    /**
     * Error and warning totals over all devices.
     */
    @GetMapping(value = "/devices/health", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get errors and warnings total statistics received from devices.", notes = "Get errors and warnings total statistics received from devices.",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<V2DeviceHealthByDateResource>> getDeviceErrorWarning(HttpServletRequest request) throws Exception {

        logger.info("[REST_v2.0][DASHBOARD][getDeviceErrorWarning] Get errors and warnings total statistics received from devices.");
        // No device type, a null second argument and true as the third argument. The per-type
        // endpoint passes the type, null and false to the same method.
        V2DeviceHealthByDateResource resource = v2DashboardService.getDeviceErrorWarning(null,null,true);
        ResponseBody<V2DeviceHealthByDateResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][DASHBOARD][getDeviceErrorWarning] finish successfully.");
        return new ResponseEntity<ResponseBody<V2DeviceHealthByDateResource>>(responseBody, HttpStatus.CREATED);
    }

    /**
     * The same service call scoped to one device type. The listed allowable values only document
     * the choice: the path string reaches the service unchecked, so the service decides what an
     * unlisted type returns.
     */
    @GetMapping(value = "/devices/health/{deviceType}", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get errors and warnings total statistics by specific device type.", notes = "Get errors and warnings total statistics by specific device type.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "deviceType", value = "Device type",
                    required = true, dataType = "string", allowableValues = "SPLAYER,RSPLAYER,SIGNAGE,LPLAYER,LEDBOX,FLIP,WPLAYER,RKIOSK")
    })
    public ResponseEntity<ResponseBody<V2DeviceHealthByDateResource>>
    getDeviceErrorWarningByDeviceType(@PathVariable("deviceType") String deviceType) throws Exception {

        logger.info("[REST_v2.0][DASHBOARD][getDeviceErrorWarningByDeviceType] Get errors and warnings total statistics by specific device type.");
        V2DeviceHealthByDateResource resource = v2DashboardService.getDeviceErrorWarning(deviceType,null,false);

        ResponseBody<V2DeviceHealthByDateResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][DASHBOARD][getDeviceErrorWarningByDeviceType] finish successfully.");
        return new ResponseEntity<ResponseBody<V2DeviceHealthByDateResource>>(responseBody, HttpStatus.CREATED);
    }

    /**
     * Connected-device figures for yesterday and today in one resource. There are no parameters,
     * so which two days are covered is fixed inside the service.
     */
    @GetMapping(value = "/devices/connection-history", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get connected devices status list of yesterday & today", notes = "Get connected devices status list of yesterday & today",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<V2GetDeviceDayConnectResource>> getDeviceDayConnect(HttpServletRequest request) throws Exception {

        logger.info("[REST_v2.0][DASHBOARD][getDeviceDayConnect] Connected Devices(Yesterday/Today)");
        V2GetDeviceDayConnectResource resource = v2DashboardService.getDeviceDayConnect();
        ResponseBody<V2GetDeviceDayConnectResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][DASHBOARD][getDeviceDayConnect] finish successfully.");
        return new ResponseEntity<ResponseBody<V2GetDeviceDayConnectResource>>(responseBody, HttpStatus.CREATED);
    }

    /**
     * Device connection summary with an optional byDeviceTypeVersion flag.
     */
    @GetMapping(value = "/devices", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary data of device connecting status.", notes = "Get summary data of device connecting status.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
                @ApiImplicitParam(name = "byDeviceTypeVersion", value = "Whether to respond differently by device " +
                        "version.", dataType = "Boolean", example = "true")
    })
    public ResponseEntity<ResponseBody<V2DeviceSummaryResource>> getDeviceSummaryInfo(@RequestParam(value = "byDeviceTypeVersion", required = false) Boolean byDeviceTypeVersion) throws Exception {

        logger.info("[REST_v2.0][DASHBOARD][getDeviceSummaryInfo] Get summary data of device connecting status.");
        // The nullable Boolean is passed through as received, so an absent parameter reaches the
        // service as null. /connection-info and /health-resource instead turn null into false
        // before calling.
        V2DeviceSummaryResource v2DeviceSummaryResource = v2DashboardService.getDeviceSummaryInfo(byDeviceTypeVersion);

        ResponseBody<V2DeviceSummaryResource> responseBody = RestAPIUtil.successResponseBodyBuilder(v2DeviceSummaryResource);
        logger.info("[REST_v2.0][DASHBOARD][getDeviceConnect] finish successfully.");
        return new ResponseEntity<ResponseBody<V2DeviceSummaryResource>>(responseBody, HttpStatus.CREATED);
    }

    /**
     * Connecting-status summary for one device type. It reuses the service's
     * getDeviceConnectingInfo with the path type and a null second argument; as with the health
     * endpoint, the type is not checked against the listed values.
     */
    @GetMapping(value = "/devices/{deviceType}", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary data of device connecting status by specific device type.", notes = "Get summary data of device connecting status by specific device type.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "deviceType", value = "Device type",
                    required = true, dataType = "string", allowableValues = "SPLAYER,RSPLAYER,SIGNAGE,LPLAYER,LEDBOX,FLIP,WPLAYER,RKIOSK")
    })
    public ResponseEntity<ResponseBody<V2GetDeviceConnectResource>>
    getDeviceConnectByDeviceType(@PathVariable("deviceType") String deviceType) throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][getDeviceConnectByDeviceType] Get summary data of device connecting status by specific device type.");
        V2GetDeviceConnectResource resource = v2DashboardService.getDeviceConnectingInfo(deviceType, null);
        ResponseBody<V2GetDeviceConnectResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][DASHBOARD][getDeviceConnectByDeviceType] finish successfully.");
        return new ResponseEntity<ResponseBody<V2GetDeviceConnectResource>>(responseBody, HttpStatus.CREATED);
    }

    /**
     * Lists every card name that addDashboard and deleteDashboard expect.
     */
    @GetMapping(value = "/all-cards", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get all dashboard name list", notes = "Get all allowable dashboard name list to use other dashboard api.",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<List<V2BaseDashboard>>> getAvailableDashboardList(HttpServletRequest request) throws Exception {

        logger.info("[REST_v2.0][DASHBOARD][getAvailableDashboardList] get available dashboard kind list.");
        List<V2BaseDashboard> dashboards = v2DashboardService.getAvailableDashboardList();
        // The count given to the builder is the list size, so seven cards give 7 and an empty list
        // gives 0. The service must not return null here, or size() throws before a response is
        // built.
        ResponseBody<List<V2BaseDashboard>> responseBody = RestAPIUtil.successResponseBodyBuilder(dashboards, null, null, dashboards.size());

        logger.info("[REST_v2.0][DASHBOARD][getAvailableDashboardList] finish successfully.");
        return new ResponseEntity<ResponseBody<List<V2BaseDashboard>>>(responseBody, HttpStatus.OK);
    }

    /**
     * Returns the current activated cards with their order, which the add, delete and priority
     * endpoints above act on.
     */
    @GetMapping(value = "/activated-cards", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get current my dashboard activated-cards", notes = "My dashboard items and order of each cards " +
            "in dashboard will be served.", authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<List<V2OrderedDashboardResource>>> getMyDashboardList(HttpServletRequest request) throws Exception {

        logger.info("[REST_v2.0][DASHBOARD][getMyDashboardList] Get all my dashboard list which has priority value.");
        List<V2OrderedDashboardResource> dashboards = v2DashboardService.getMyDashboardList();
        // Same count rule as /all-cards: the count equals the number of activated cards.
        ResponseBody<List<V2OrderedDashboardResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(dashboards, null, null, dashboards.size());

        logger.info("[REST_v2.0][DASHBOARD][getMyDashboardList] finish successfully.");
        // Same no-store Cache-Control as /loggedin-user, so after an add, delete or reorder the
        // client fetches the fresh list instead of reusing a stored copy.
        HttpHeaders headers = new HttpHeaders();
        headers.setCacheControl("no-cache, no-store, max-age=0, must-revalidate");
        return new ResponseEntity<ResponseBody<List<V2OrderedDashboardResource>>>(responseBody, headers, HttpStatus.OK);
    }

    /**
     * A list of external server summaries from one service call. Unlike the remote and datalink
     * endpoints below, no count is passed to the builder.
     */
    @GetMapping(value = "/external-servers", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary data of external servers", notes = "Get summary data of external servers",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<List<V2ServerListResource>>> getExternalServersInfo(HttpServletRequest request) throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][getExternalServersInfo] Get summary data of external servers");
        List<V2ServerListResource> serverListResources = v2DashboardService.getExternalServersInfo();
        ResponseBody<List<V2ServerListResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(serverListResources);

        logger.info("[REST_v2.0][DASHBOARD][getExternalServersInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<List<V2ServerListResource>>>(responseBody, HttpStatus.OK);
    }

    /**
     * Remote server summary in a single V2ServerListResource whose inner list sets the count.
     */
    @GetMapping(value = "/remote-server", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary data of remote servers", notes = "Get summary data of remote servers",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<V2ServerListResource>> getDashboardRMServerInfo(HttpServletRequest request) throws Exception {

        logger.info("[REST_v2.0][DASHBOARD][getDashboardRMServerInfo] Get Rmserver Summary Information used in the Dashboard");
        V2ServerListResource resource = v2DashboardService.getDashboardRMServerInfo();
        // Three entries in getSeverInfolist() give a count of 3. The service must return a
        // resource whose list is not null, otherwise size() throws before the body is built.
        ResponseBody<V2ServerListResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource, null, null, resource.getSeverInfolist().size());

        logger.info("[REST_v2.0][DASHBOARD][getDashboardRMServerInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<V2ServerListResource>>(responseBody, HttpStatus.OK);
    }

    /**
     * Same shape and count rule as /remote-server, with the data taken from the datalink server
     * query.
     */
    @GetMapping(value = "/datalink-server", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary data of datalink servers", notes = "Get summary data of datalink servers",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<V2ServerListResource>> getDashboardDatalinkServerInfo(HttpServletRequest request) throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][getDashboardDatalinkServerInfo] Get datalinkServer Summary Information used in the Dashboard");
        V2ServerListResource resource = v2DashboardService.getDashboardDatalinkServerInfo();
        // As in /remote-server, both the resource and its inner list must be non-null for size()
        // to succeed.
        ResponseBody<V2ServerListResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource, null, null, resource.getSeverInfolist().size());
        logger.info("[REST_v2.0][DASHBOARD][getDashboardDatalinkServerInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<V2ServerListResource>>(responseBody, HttpStatus.OK);
    }

    /**
     * Edge server summary in the same V2ServerListResource type, but wrapped with the plain
     * builder, so no count is attached and the inner list is never read here.
     */
    @GetMapping(value = "/edge-server", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary data of Edge servers", notes = "Get summary data of Edge servers",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<V2ServerListResource>> getDashboardEdgeServerInfo(HttpServletRequest request) throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][getDashboardEdgeServerInfo] Get Edgeservers Summary Information used in the Dashboard");
        V2ServerListResource resource = v2DashboardService.getDashboardEdgeServerInfo();
        ResponseBody<V2ServerListResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][DASHBOARD][getDashboardEdgeServerInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<V2ServerListResource>>(responseBody, HttpStatus.OK);
    }


    /**
     * Software deployment status summary as one resource from the service, returned with 200.
     */
    @GetMapping(value = "/software-update-status", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get summary data of Software deploy", notes = "Get summary data of Softwaredeploy used in the Dashboard",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<V2SoftwareDeployInfo>> getSoftwareDeployInfo(HttpServletRequest request) throws Exception {

        logger.info("[REST_v2.0][DASHBOARD][getSoftwareDeployInfo] Get summary data of softwareDeploy Information used in the Dashboard");
        V2SoftwareDeployInfo resource = v2DashboardService.getSoftwareDeployInfo()  ;
        ResponseBody<V2SoftwareDeployInfo> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][DASHBOARD][getSoftwareDeployInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<V2SoftwareDeployInfo>>(responseBody, HttpStatus.OK);
    }

    /**
     * Error and warning figures as a list of the same resource type that /devices/health returns
     * as a single object.
     */
    @GetMapping(value = "/devices/health-daily", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get errors and warnings daily statistics received from devices.", notes = "Get errors and warnings daily statistics received from devices.",
            authorizations = {@Authorization(value = "api_key")})

    public ResponseEntity<ResponseBody<List<V2DeviceHealthByDateResource>>> getErrorWarningDailyStatics() throws Exception {

        logger.info("[REST_v2.0][DASHBOARD][getErrorWarningDailyStatics] Get errors and warnings daily statistics received from devices.");
        // The list is passed on exactly as returned; any ordering of its entries comes from the
        // service.
        List<V2DeviceHealthByDateResource> resource = v2DashboardService.getErrorWarningDailyStatics();

        ResponseBody<List<V2DeviceHealthByDateResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][DASHBOARD][getErrorWarningDailyStatics] finish successfully.");
        return new ResponseEntity<ResponseBody<List<V2DeviceHealthByDateResource>>>(responseBody, HttpStatus.OK);
    }


    /**
     * Error and warning figures grouped by category, from the service's
     * getHealthCategoryStaticInfo.
     */
    @GetMapping(value = "/devices/health-category", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get errors and warnings category statistics received from devices.", notes = "Get errors and warnings category statistics received from devices.",
            authorizations = {@Authorization(value = "api_key")})

    public ResponseEntity<ResponseBody<List<V2DeviceCategoryErrorWarningResource>>> getErrorWarningCategoryStatics() throws Exception {

        logger.info("[REST_v2.0][DASHBOARD][getErrorWarningCategoryStatics] Get errors and warnings category statistics received from devices.");
        List<V2DeviceCategoryErrorWarningResource> resource = v2DashboardService.getHealthCategoryStaticInfo();

        ResponseBody<List<V2DeviceCategoryErrorWarningResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][DASHBOARD][getErrorWarningCategoryStatics] finish successfully.");
        return new ResponseEntity<ResponseBody<List<V2DeviceCategoryErrorWarningResource>>>(responseBody, HttpStatus.OK);
    }

    /**
     * Connected-device list by device type, with an optional byDeviceTypeVersion flag that is
     * reduced to a primitive before the call.
     */
    @GetMapping(value = "/devices/connection-info", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get errors and warnings category statistics received from devices.", notes = "Get errors and warnings category statistics received from devices.",
            authorizations = {@Authorization(value = "api_key")})

    public ResponseEntity<ResponseBody<List<V2ConnectedDevicesResource>>> getConnectedDevicesByDeviceType(@RequestParam(value = "byDeviceTypeVersion", required = false) Boolean byDeviceTypeVersion) throws Exception {

        logger.info("[REST_v2.0][DASHBOARD][getConnectedDeviceInfo] Get errors and warnings category statistics received from devices.");
        // Short-circuit evaluation means a null Boolean is never unboxed. An absent parameter or
        // false gives false; only an explicit true gives true.
        List<V2ConnectedDevicesResource> resource = v2DashboardService.getConnectedDevicesByDeviceType(byDeviceTypeVersion != null && byDeviceTypeVersion);
        ResponseBody<List<V2ConnectedDevicesResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][DASHBOARD][getConnectedDeviceInfo] finish successfully.");
        return new ResponseEntity<ResponseBody<List<V2ConnectedDevicesResource>>>(responseBody, HttpStatus.OK);
    }

    /**
     * Error and warning resources by device type, with the optional byDeviceTypeVersion flag whose
     * effect is decided by the service.
     */
    @GetMapping(value = "/devices/health-resource", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get errors and warnings by device type and version", notes = "Get errors and warnings category statistics received from devices.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "byDeviceTypeVersion", value = "Whether to respond differently by device " +
                    "version.", dataType = "Boolean", example = "true")
    })
    public ResponseEntity<ResponseBody<List<V2DeviceHealthResource>>> getDeviceHealthResourceByDeviceType(@RequestParam(value = "byDeviceTypeVersion", required = false) Boolean byDeviceTypeVersion) throws Exception {

        logger.info("[REST_v2.0][DASHBOARD][getHealthResource] Get errors and warnings by device type version.");
        // Same null-safe reduction as /connection-info: absent or false becomes false, and only
        // true passes true.
        List<V2DeviceHealthResource> resource = v2DashboardService.getDeviceHealthResourceByDeviceType(byDeviceTypeVersion != null && byDeviceTypeVersion);
        ResponseBody<List<V2DeviceHealthResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][DASHBOARD][getHealthResource] finish successfully.");

        return new ResponseEntity<ResponseBody<List<V2DeviceHealthResource>>>(responseBody, HttpStatus.OK);
    }

   /**
    * Error, warning and connection counts combined in one resource from a single service call, so
    * a client reads all three from one response.
    */
   @GetMapping(value = "/devices/status", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get errors,warnings,connection count", notes = "Get errors,warnings,connection count",
           authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<V2DashboardDeviceStatusResource>>
           getDeviceConnectionAndHealthStatus() throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][getDeviceConnectionAndHealthStatus] Get errors,warnings,connection count.");
        V2DashboardDeviceStatusResource resource = v2DashboardService.getDeviceConnectionAndHealthStatus();
        ResponseBody<V2DashboardDeviceStatusResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][DASHBOARD][getDeviceConnectionAndHealthStatus] finish successfully.");
        return new ResponseEntity<ResponseBody<V2DashboardDeviceStatusResource>>(responseBody, HttpStatus.OK);
    }

    /**
     * Current active status of each widget as the service holds it. setActiveWidgets below returns
     * the same read after a write.
     */
    @GetMapping(value = "/widgets", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get active status info of widgets.", notes = "Get active status info of widgets.",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<List<V2ActiveWidgetResource>>>
        getWidgetActiveStatus() throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][getActiveWidgets] Get active status info of widgets.");

        List<V2ActiveWidgetResource> resource = v2DashboardService.getWidgetActiveStatus();
        ResponseBody<List<V2ActiveWidgetResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][DASHBOARD][getActiveWidgets] finish successfully.");
        return new ResponseEntity<ResponseBody<List<V2ActiveWidgetResource>>>(responseBody, HttpStatus.OK);
    }

    @PutMapping(value = "/widgets", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Set active status info of widgets.", notes = "Set active status info of widgets.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "activeWidgets", value = "Resource for active status info of widgets.",
                    dataType = "V2ActiveWidgets")
    })
    public ResponseEntity<ResponseBody<List<V2ActiveWidgetResource>>> setActiveWidgets(@Valid @RequestBody V2ActiveWidgets activeWidgets) throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][setActiveWidgets] Set active status info of widgets.");

        // The write comes first and nothing it returns is used. The response is built from the
        // following read, so the client sees what the service holds after the write rather than an
        // echo of the request.
        v2DashboardService.setWidgetActiveStatus(activeWidgets.getActiveWidgetResources());

        List<V2ActiveWidgetResource> resource = v2DashboardService.getWidgetActiveStatus();
        ResponseBody<List<V2ActiveWidgetResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][DASHBOARD][setActiveWidgets] finish successfully.");
        return new ResponseEntity<ResponseBody<List<V2ActiveWidgetResource>>>(responseBody, HttpStatus.OK);
    }

    /**
     * Lists the MagicInfo update entries from getAllMagicInfoUpdates. Its log lines carry the
     * getActiveWidgets tag and text, so search the logs by that tag when tracing this endpoint.
     */
    @GetMapping(value = "/user-manual", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get active MagicInfoUpdates", notes = "Get active MagicInfoUpdates",
            authorizations = {@Authorization(value = "api_key")})
    public ResponseEntity<ResponseBody<List<V2MagicInfoUpdatesResource>>>
    getAllMagicInfoUpdates() throws Exception {
        logger.info("[REST_v2.0][DASHBOARD][getActiveWidgets] Get active status info of widgets.");

        // Every entry the service returns is wrapped; the handler takes no filter or paging
        // parameters.
        List<V2MagicInfoUpdatesResource> resource = v2DashboardService.getAllMagicInfoUpdates();
        ResponseBody<List<V2MagicInfoUpdatesResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][DASHBOARD][getActiveWidgets] finish successfully.");
        return new ResponseEntity<ResponseBody<List<V2MagicInfoUpdatesResource>>>(responseBody, HttpStatus.OK);
    }
}
