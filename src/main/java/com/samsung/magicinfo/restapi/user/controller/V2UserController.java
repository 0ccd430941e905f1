/*
 * Exposes the version 2.0 user-management REST endpoints under /restapi/v2.0/ums. Each handler
 * turns query, path or validated JSON input into exactly one call on the injected V2UserService,
 * then wraps the result in a ResponseBody through RestAPIUtil.successResponseBodyBuilder. The
 * controller keeps no per-request state, and it catches nothing: exceptions thrown by the service
 * leave the handlers unchanged and carry the documented error codes. What the handlers decide
 * themselves is the HTTP status. Most answer 200, user creation answers 201, edits answer 201 or
 * 202 depending on the returned administrators, and the two bulk-deletion endpoints switch to 400
 * with status "Fail" when any id fails. Paged results copy start index, page size and total count
 * from the service's V2PageResource into the envelope.
 */
package com.samsung.magicinfo.restapi.user.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupTreeResource;
import com.samsung.magicinfo.restapi.user.model.V2AllQueryUserListsFilter;
import com.samsung.magicinfo.restapi.user.model.V2ApprovalResource;
import com.samsung.magicinfo.restapi.user.model.V2CheckIdDuplicationResource;
import com.samsung.magicinfo.restapi.user.model.V2CurrentLocaleUserResource;
import com.samsung.magicinfo.restapi.user.model.V2CurrentOrgUserResource;
import com.samsung.magicinfo.restapi.user.model.V2EditUserFilter;
import com.samsung.magicinfo.restapi.user.model.V2EditUserResource;
import com.samsung.magicinfo.restapi.user.model.V2ErrorMessageResource;
import com.samsung.magicinfo.restapi.user.model.V2OrganizationId;
import com.samsung.magicinfo.restapi.user.model.V2ResetPasswordResource;
import com.samsung.magicinfo.restapi.user.model.V2SaveUserResource;
import com.samsung.magicinfo.restapi.user.model.V2UserDeleteResource;
import com.samsung.magicinfo.restapi.user.model.V2UserEncyptionTokenResource;
import com.samsung.magicinfo.restapi.user.model.V2UserExportResource;
import com.samsung.magicinfo.restapi.user.model.V2UserInfoResource4Password;
import com.samsung.magicinfo.restapi.user.model.V2UserPasswordEncyptionTokenResource;
import com.samsung.magicinfo.restapi.user.model.V2UserResource;
import com.samsung.magicinfo.restapi.user.model.V2UserWithdrawalResource;
import com.samsung.magicinfo.restapi.user.service.V2UserService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;
import javax.validation.constraints.Min;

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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@Api(value = "User Basic Management System",
	description = "Operations pertaining to User Basic in User Basic Management System",
	tags = {"User API Group"})
@RestController
@RequestMapping({"/restapi/v2.0/ums"})
@Validated
@ApiVersion(2.0)
public class V2UserController
{
	// Field-injected service that holds every business rule, permission check and persistence
	// step. Each handler calls one of its methods, so behaviour changes belong there rather than
	// in this controller.
	@Autowired
	private V2UserService v2UserService;
	
	// Logger bound to the runtime class. Only a few handlers log a start and a finish line, so a
	// missing "finish successfully" entry marks a call that threw before returning.
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());
	
	/**
	 * Get all users information
	 * @param pageSize
	 * @param startIndex
	 * @throws Exception
	 */
	@ApiOperation(value = "Get all users information",
		notes = "Get all users information which contain relavant organizations, roles, groups and user profiles.",
		authorizations = {@Authorization(value = "api_key")}
	)
	@ApiImplicitParams({
		// Documentation only: the real defaults of 100 and 1 come from the @RequestParam
		// declarations below, which are used when the query string omits the parameter.
		@ApiImplicitParam(name = "pageSize", value = "Count of user to be queried at once.", dataType = "int", required = true, example = "100"),
		@ApiImplicitParam(name = "startIndex", value = "Index of start page.", dataType = "int", required = true, example = "1")
	})
	@ApiResponses(value = {
		@ApiResponse(code = 400, message = "Bad Request \n errorCode : 400002, sortColumn is invalid value.")
	})
	@GetMapping(value = "/users", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2UserResource>>> allQueryUserLists(
		@RequestParam(value = "pageSize", required = true, defaultValue = "100") @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize,
		@RequestParam(value = "startIndex", required = true, defaultValue = "1") @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex)
		throws Exception
	{
		// Start marker, paired with the finish line below, for tracing a single listing call in
		// the log.
		logger.info("[REST_v2.0][USER][queryUserList] get all user list");
		// Builds the same filter type that the POST variant receives as a body, so both listing
		// endpoints share one service method. For example, GET /users?pageSize=20&startIndex=3
		// yields a filter holding only 20 and 3, with every other condition left at the filter's
		// defaults.
		V2AllQueryUserListsFilter filter = new V2AllQueryUserListsFilter();
		// Value already checked to be at least 1 by the @Min constraint enforced through
		// @Validated.
		filter.setPageSize(pageSize);
		filter.setStartIndex(startIndex);
		// Returns one page plus paging metadata. The filter here carries no search conditions, so
		// any narrowing beyond paging depends on the service's handling of unset filter fields.
		V2PageResource<V2UserResource> list = this.v2UserService.allQueryUserLists(filter);
		// The envelope takes start index, page size and total from the returned page rather than
		// from the request parameters, so whatever values the service reports are the ones the
		// client sees.
		ResponseBody<List<V2UserResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(list
			.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
		// Only reached when the service did not throw.
		logger.info("[REST_v2.0][USER][queryUserList] finish successfully.");
		// A successful listing always answers 200, even when the page is empty.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	
	/**
	 * Get users which satisfy specific filter conditions
	 * @param filter
	 * @throws Exception
	 */
	@ApiOperation(value = "Get users which satisfy specific filter conditions",
		notes = "Get users which satisfy specific filter conditions such as group, organization, role and searching by string contained in user id.",
		authorizations = {@Authorization(value = "api_key")}
	)
	@ApiImplicitParams({
		// Documentation only; the actual body is bound by @RequestBody and checked by @Valid
		// before the method runs.
		@ApiImplicitParam(name = "filter", value = "Search filter for user list conditions.", dataType = "V2AllQueryUserListsFilter")
	})
	@PostMapping(value = "/users/filter", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2UserResource>>> allQueryUserLists(
		@Valid @RequestBody V2AllQueryUserListsFilter filter)
		throws Exception
	{
		// Same log tag as the GET listing, so the two endpoints cannot be told apart from these
		// lines alone.
		logger.info("[REST_v2.0][USER][queryUserList] get all user list");
		// Same service overload as the GET listing, but with the client's full filter, including
		// conditions such as group, organization and role plus its own paging values.
		// Bean-validation failures on the body are rejected by Spring before this line is reached.
		V2PageResource<V2UserResource> list = this.v2UserService.allQueryUserLists(filter);
		// Paging metadata is echoed from the service result, exactly as in the GET variant.
		ResponseBody<List<V2UserResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(list
			.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
		// Only reached when the service call returned normally.
		logger.info("[REST_v2.0][USER][queryUserList] finish successfully.");
		// An empty match list still answers 200.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Multiple user organization change
	 * @param body
	 * @throws Exception
	 */
	@ApiOperation(value = "Multiple user organization change",
		notes = "Users with multiple organizations can change the organization.",
		authorizations = {@Authorization(value = "api_key")}
	)
	@ApiImplicitParams({
		// Documentation only; the body type V2OrganizationId is validated with @Valid on binding.
		@ApiImplicitParam(name = "body", value = "Specified organization Id for change current organization.", dataType = "V2OrganizationId")
	})
	@ApiResponses(value = {
		@ApiResponse(code = 403, message = "Forbidden \n errorCode : 403701, The user ID does not have permission. (Does not belong to multiple organizations.)"),
		@ApiResponse(code = 404, message = "Data not found \n errorCode : 404702, It has multiple organizations but is not included in the user's organization ID."),
		@ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500003, SQL Error was encountered.")
	})
	@PutMapping(value = "/users/current-managed-organization", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CurrentOrgUserResource>> currentMngOrganization(
		@Valid @RequestBody V2OrganizationId body)
		throws Exception
	{
		// Start marker for the organization switch.
		logger.info("[REST_v2.0][USER][currentMngOrganization] Multiple user organization change");
		// The service performs the switch for the logged-in user. The documented 403701, 404702
		// and 500003 responses arise inside that call and propagate as exceptions, so this handler
		// only ever builds the success response.
		V2CurrentOrgUserResource resource = this.v2UserService.currentMngOrganization(body);
		// Wraps the single result object without paging metadata.
		ResponseBody<V2CurrentOrgUserResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		// Only logged after the switch succeeded.
		logger.info("[REST_v2.0][USER][currentMngOrganization] finish successfully.");
		// A completed switch always answers 200.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	


    /**
     * Change the currently connected user language
     * @param locale
     * @throws Exception
     */
	@KPI
    @ApiOperation(value = "Change the currently connected user language",
            notes = "Change the currently connected user language.",
            authorizations = {@Authorization(value = "api_key")}
    )

    @ApiImplicitParams({
            // The allowable locale list is documentation only. The handler itself passes the raw
            // string through without checking it against this list.
            @ApiImplicitParam(name = "locale", value = "language to use", allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw", required = true, dataType = "String")
    })


    @ApiResponses(value = {
            @ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500003, SQL Error was encountered.")
    })
    @PutMapping(value = "/users/current-managed-locale", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CurrentLocaleUserResource>> currentMngLocale(
    	@RequestParam(value = "locale", required = true) String locale
    ) throws Exception {
        // Start marker for the language change; the method also carries @KPI, whose processing is
        // not part of this class.
        logger.info("[REST_v2.0][USER][currentMngLocale] Change the currently connected user language");
        // The locale string goes to the service unmodified. It is a required query parameter, so
        // Spring rejects a request that omits it before this method runs.
        V2CurrentLocaleUserResource resource = this.v2UserService.currentMngLocale(locale);
        // The service's result object is wrapped as the response data.
        ResponseBody<V2CurrentLocaleUserResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        // Only logged when the service returned normally.
        logger.info("[REST_v2.0][USER][currentMngLocale] finish successfully.");
        // Answers 200 on success.
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }
	
	
    /**
	 * Update one user information
	 *
	 * @param userId
	 * @param filter
	 * @param request
	 * @throws Exception
	 **/
	@KPI
	@LogProperty(eventType = "Edit User")
	@ApiOperation(value = "Update one specific user information",
		notes = "Update one specific user information which contains relavant organization, role, group and user profile.",
		authorizations = {@Authorization(value = "api_key")}
	)

	@ApiImplicitParams({
		// Documentation only; the path variable itself is declared as required in the method
		// signature.
		@ApiImplicitParam(name = "userId", value = "Id of a specific user.", required = false, dataType = "String"),
		@ApiImplicitParam(name = "filter", value = "Resource for user information editing.", dataType = "V2EditUserFilter")
	})

	@ApiResponses(value = {
		@ApiResponse(code = 400, message = "Bad Request \n errorCode : 400716, At least one administrator is required for an organization." +
				"\n errorCode : 400718, You can assign Rulemanager ability only for the Administrators Group." +
				"\n errorCode : 400743, The organization name and group name of users who are Server Administrator must be 'ROOT'." +
				"\n errorCode : 400744, Users who are Server Administrator cannot have organization group."),
		@ApiResponse(code = 401, message = "Unauthorized \n errorCode : 401001, You are unauthorized. Access denied."),
		@ApiResponse(code = 403, message = "Forbidden \n errorCode : 403001, You are not allowed permission.")
	})
	@PutMapping(value = "/users/{userId}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2EditUserResource>> editUser(
		@PathVariable(value = "userId", required = true) String userId,
		@Valid @RequestBody V2EditUserFilter filter,
		HttpServletRequest request)
		throws Exception
	{
		// The raw servlet request goes to the service together with the path id and the validated
		// edit filter. The documented 400, 401 and 403 errors are thrown from there before any
		// status is chosen.
		V2EditUserResource resource = this.v2UserService.editUser(userId, filter, request);
		// Return 202 if administrator users are returned, otherwise 201
		HttpStatus hs = HttpStatus.CREATED;
		// Both the null check and the emptiness check are needed before choosing the status. For
		// example, adminUsers of null or an empty list keeps 201 CREATED, while a list with one
		// entry switches the response to 202 ACCEPTED.
		if (resource.getAdminUsers() != null && !resource.getAdminUsers().isEmpty()) {
			// The returned administrator list stays in the body, so the client can read it
			// alongside the 202 status.
			hs = HttpStatus.ACCEPTED;
		}
		// The envelope is built after the status decision; the status does not change the body.
		ResponseBody<V2EditUserResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		// Sends the body with whichever of 201 or 202 was selected above.
		return new ResponseEntity<>(responseBody, hs);
	}

	
	/**
	 * Add a new user
	 * @param request
	 * @param resource
	 * @throws Exception
	 */
	@KPI
	@LogProperty(eventType = "Add User")
	@ApiOperation(value = "Add a new user",
		notes = "Add a new user, in which you have to define organization group, organization, role and profile of the user.",
		authorizations = {@Authorization(value = "api_key")}
	)
	@ApiImplicitParams({
		// Documentation only; the same V2SaveUserResource type is both the request body and the
		// response data.
		@ApiImplicitParam(name = "resource", value = "Resource for user creation.", dataType = "V2SaveUserResource")
	})
	@ApiResponses(value = {
		@ApiResponse(code = 400, message = "Bad Request \n errorCode : 400717, The login user cannot create new user." + "\n errorCode : 400718, You can assign Rulemanager ability only for the Administrators Group." + "\n errorCode : 400743, The organization name and group name of users who are Server Administrator must be 'ROOT'." + "\n errorCode : 400744, Users who are Server Administrator cannot have organization group."),
		@ApiResponse(code = 401, message = "Unauthorized \n errorCode : 401001, You are unauthorized. Access denied.")
	})
	@PostMapping(value = "/users", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2SaveUserResource>> saveUser(HttpServletRequest request,
		@Valid @RequestBody V2SaveUserResource resource)
		throws Exception
	{
		// The service receives the servlet request and the validated resource and returns a new
		// resource for the response rather than echoing the input. Rule failures such as 400717 or
		// 400743 surface as exceptions from this call.
		V2SaveUserResource newResource = this.v2UserService.saveUser(request, resource);
		// The returned resource becomes the response data.
		ResponseBody<V2SaveUserResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
		// Creation always answers 201 when no exception was thrown.
		return new ResponseEntity<>(responseBody, HttpStatus.CREATED);
	}
	
	/**
	 * Get the status of current login user
	 * @throws Exception
	 */
	@ApiOperation(value = "Get the status of current login user",
		notes = "Get the status of current login user.",
		authorizations = {@Authorization(value = "api_key")}
	)
	@GetMapping(value = "/users/me", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2UserResource>> getMe(
		HttpServletRequest request
	)
		throws Exception
	{
		// Uses the same service lookup as getUser, but with an id that does not come from the
		// request. The servlet request parameter of this method is not used in the body.
		V2UserResource resource = this.v2UserService.getUser("");
		// The current user's resource is wrapped without paging metadata.
		ResponseBody<V2UserResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		// Extra headers are needed only by this endpoint among the ones here.
		HttpHeaders headers = new HttpHeaders();
		// This Cache-Control value forbids browsers and proxies from storing or reusing the
		// response, so every call reaches the server and reflects the session's current state.
		headers.setCacheControl("no-cache, no-store, max-age=0, must-revalidate");
		// Answers 200 with the no-cache headers attached.
		return new ResponseEntity<>(responseBody, headers, HttpStatus.OK);
	}
	
	/**
	 * Get one specific user information
	 * @param userId
	 * @throws Exception
	 */
	@ApiOperation(value = "Get one specific user information",
		notes = "Get one specific user information which contains relavant organization, role, group and user profile.\r\nCheck userId value at GET /restapi/v2.0/ums/users",
		authorizations = {@Authorization(value = "api_key")}
	)
	@ApiImplicitParams({
		// Documentation only; the userId comes from the path segment after /users/.
		@ApiImplicitParam(name = "userId", dataType = "String", required = true, value = "Id of specific user.")
	})
	@ApiResponses(value = {
		@ApiResponse(code = 403, message = "Forbidden \n errorCode : 403003, You do not have read permission.")
	})
	@GetMapping(value = "/users/{userId}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2UserResource>> getUser(
		@PathVariable(value = "userId", required = true) String userId)
		throws Exception
	{
		// Looks up the user named in the path. A missing read permission is reported by the
		// service as a 403003 exception rather than by a null result handled here.
		V2UserResource resource = this.v2UserService.getUser(userId);
		// The single resource is wrapped without paging metadata.
		ResponseBody<V2UserResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		// A found user always answers 200.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	
	/**
	 * Delete users
	 *
	 * @param request
	 * @param resource
	 * @throws Exception
	 */
	@ApiOperation(value = "Delete users",
		notes = "Delete users. It returns which of users have been deleted successfully and which haven't.\r\n'successList' of the response data is List&#60;String&#62; type and this value consists of userIds that was processed successfully.\r\n'failList' of the response data is List&#60;String&#62; type and this value consists of userIds that were not processed.",
		authorizations = {@Authorization(value = "api_key")}
	)
	@ApiImplicitParams({
		// Documentation only; the body is a V2UserDeleteResource validated on binding.
		@ApiImplicitParam(name = "resource", value = "Resource for withdrawn users control.", dataType = "V2UserDeleteResource")
	})
	@ApiResponses(value = {
		@ApiResponse(code = 400, message = "Bad Request \n errorCode : 400002, userId is invalid value." + "\n errorCode : 400716, At least one administrator is required for an organization." + "\n errorCode : 400719, Unable to delete yourself."),
		@ApiResponse(code = 401, message = "Unauthorized \n errorCode : 401001, You are unauthorized. Access denied."),
		@ApiResponse(code = 403, message = "Forbidden \n errorCode : 403001, You are not allowed permission." + "\n errorCode : 403704, You cannot delete a server administrator." + "\n errorCode : 403705, You are not a server administrator."),
	})
	@PostMapping(value = "/users/withdrawn-users", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2UserWithdrawalResource>> deleteUser(
		HttpServletRequest request, @Valid @RequestBody V2UserDeleteResource resource) throws Exception
	{
		// The service handles each listed user and reports the outcome per id in the returned
		// resource instead of throwing for individual failures. Request-level problems such as
		// 400719 for self-deletion still surface as exceptions.
		V2UserWithdrawalResource newResource = this.v2UserService.withdrawnUser(request, resource);
		// The envelope is built before the status check so that its status text can be overwritten
		// below.
		ResponseBody<V2UserWithdrawalResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
		// Starts from 200 and only switches when something failed.
		HttpStatus status = HttpStatus.OK;
		// A single failed id turns the whole response into 400 with status "Fail", even if other
		// ids were withdrawn. For example, withdrawing three users where one fails returns 400,
		// and the full result remains in the body. A null fail list counts as no failures.
		if (newResource.getWithdrawalFailList() != null && newResource.getWithdrawalFailList().size() > 0) {
			// Overrides the success status text that successResponseBodyBuilder placed in the
			// envelope.
			responseBody.setStatus("Fail");
			// The status change happens only together with the "Fail" text on the line above.
			status = HttpStatus.BAD_REQUEST;
		}
		// Returns the per-id result with the selected status, 200 or 400.
		return new ResponseEntity<>(responseBody, status);
	}
	
	/**
	 * Delete user
	 * @param body
	 * @throws Exception
	 */
	@LogProperty(eventType = "Delete User")
	@ApiOperation(value = "Specified user Ids for deletion.",
		notes = "Delete users. It returns which of users have been deleted successfully and which aren't able to be deleted and the reason why they aren't.\r\n'successList' of the response data is List&#60;String&#62; type and this value consists of userIds that was processed successfully.\r\n'failList' of the response data is List&#60;String&#62; type and this value consists of userIds that were not processed.",
		authorizations = {@Authorization(value = "api_key")}
	)
	@ApiImplicitParams({
		// Documentation only; the body holds the ids to delete as a V2CommonIds.
		@ApiImplicitParam(name = "body", value = "Specified user Ids for deletion.", dataType = "V2CommonIds", required = true)
	})
	@ApiResponses(value = {
		@ApiResponse(code = 401, message = "Unauthorized \n errorCode : 401001, You are unauthorized. Access denied.")
	})
	@PostMapping(value = "/users/deleted-users", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, V2CommonDeleteFail>>> removeUser(
		@Valid @RequestBody V2CommonIds body)
		throws Exception
	{
		// The service deletes what it can and returns a bulk result. Failed ids come back as
		// V2CommonDeleteFail entries, which carry a reason, instead of as an exception.
		V2CommonBulkResultResource<String, V2CommonDeleteFail> result = this.v2UserService.removeUser(body);
		// The envelope is built first so that its status can be overwritten below.
		ResponseBody<V2CommonBulkResultResource<String, V2CommonDeleteFail>> responseBody
			= RestAPIUtil.successResponseBodyBuilder(result);
		// Starts from 200, the outcome when nothing failed.
		HttpStatus status = HttpStatus.OK;
		// Same rule as the withdrawal endpoint: any non-empty fail list yields 400 with status
		// "Fail". For example, deleting ids a and b where only b fails answers 400, and the body
		// still lists both the success and the failure. A null fail list means success.
		if (result.getFailList() != null && result.getFailList().size() > 0) {
			// Overrides the success text set by successResponseBodyBuilder.
			responseBody.setStatus("Fail");
			// Status and status text are switched together.
			status = HttpStatus.BAD_REQUEST;
		}
		// Returns the bulk result with either 200 or 400.
		return new ResponseEntity<>(responseBody, status);
	}
	
	/**
	 * Approval/Reject unauthorized users
	 * @param resource
	 * @throws Exception
	 */
	@ApiOperation(value = "Approve or reject a user",
		notes = "Change the status of unauthorized users.\r\nUnapproved status means \"Organization Movement\" and \"New User\".\r\n\"Organization Movement\" is only \"APPROVED\".\r\nThe list of unauthorized users can be obtained using GET .../users/filter",
		authorizations = {@Authorization(value = "api_key")}
	)
	@ApiImplicitParams({
		// Documentation only; the body is a V2ApprovalResource validated on binding.
		@ApiImplicitParam(name = "resource", value = "Resource for change the status of unauthorized users.", dataType = "V2ApprovalResource")
	})
	@ApiResponses(value = {
		@ApiResponse(code = 400, message = "Bad Request \n" +
				" errorCode : 400001, roleId is required value.\n" +
				" errorCode : 400001, groupId is required value.\n" +
				" errorCode : 400732, Organizational move cannot be rejected.\n" +
				" errorCode : 400742, The server administrator role cannot be applied to sub-organization users."),
		@ApiResponse(code = 401, message = "Unauthorized \n errorCode : 401001, You are unauthorized. Access denied.")
	})
	@PutMapping(value = "/users/unapproved-users", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2ApprovalResource>> approval(
		@Valid @RequestBody V2ApprovalResource resource)
		throws Exception
	{
		// The service applies the approve or reject decision and returns the resulting resource.
		// The documented 400 errors, for example 400732 for rejecting an organization move, come
		// back as exceptions from this call.
		V2ApprovalResource newResource = this.v2UserService.approvalCheck(resource);
		// The returned resource becomes the response data.
		ResponseBody<V2ApprovalResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
		// A processed decision always answers 200.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	// Answers with a bare boolean wrapped in the standard envelope. Both true and false are
	// returned with status 200.
	@ApiOperation(value = "Check whether user id is present or not",
		notes = "It returns boolean response.",
		authorizations = {@Authorization(value = "api_key")}
	)
	@ApiImplicitParams({
		// Documentation only; the userId comes from the path segment.
		@ApiImplicitParam(name = "userId", value = "Id of a specific user.", required = true, dataType = "String"),
	})
	@GetMapping(value = "/users/{userId}/check-user-id", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<Boolean>> checkUserIdPresent(
		@PathVariable(value = "userId", required = true) String userId)
		throws Exception
	{
		// The service performs the existence check for the path id.
		boolean resource = this.v2UserService.checkUserIdPresent(userId);
		// The boolean is wrapped as the response data without paging metadata.
		ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		// The status stays 200 whether or not the id exists.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	

	// Unlike the presence check, this returns a resource with a duplicated flag and also takes an
	// optional LDAP full id.
	@ApiOperation(value = "Check whether user id input is newly registerable id or not",
			notes = "Check whether user id input is newly registerable id or not. It returns duplicated:true or duplicated:false.",
			authorizations = {@Authorization(value = "api_key")}
	)
	@ApiImplicitParams({
			// Documentation only; the sample value shows the shape of an LDAP distinguished name.
			@ApiImplicitParam(name = "userId", value = "Id of a specific user.", required = true, dataType = "String"),
			@ApiImplicitParam(name = "ldapFullId", value = "A specific ldap full-Id.", required = false, dataType = "String", example = "cn=adam,ou=contacts,dc=maxcrc,dc=com"),
	})
	@GetMapping(value = "/users/{userId}/available-user-id", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CheckIdDuplicationResource>> checkIdDuplication(
			@PathVariable(value = "userId", required = true) String userId,
			@RequestParam(value = "ldapFullId", required = false) String ldapFullId)
			throws Exception
	{
		// ldapFullId is null when the query parameter is omitted, and it is passed to the service
		// as is.
		V2CheckIdDuplicationResource resource = this.v2UserService.checkIdDuplication(userId, ldapFullId);
		// The resource with its duplicated flag is wrapped as the response data.
		ResponseBody<V2CheckIdDuplicationResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		// A duplicate id is reported in the body, not by a non-200 status.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	
	// First step of the password-reset flow: an authentication code is sent by e-mail. The
	// documented 404 and 503 errors come from the service, for example when SMTP settings are
	// absent.
	@ApiOperation(value = "Send password token to e-mail",
		notes = "The password token is sent to the specified email."
	)
	@ApiImplicitParams({
		// Documentation only; the body type V2UserInfoResource4Password is validated on binding.
		@ApiImplicitParam(name = "resource", value = "Resource for password token.", dataType = "V2UserInfoResource4Password")
	})
	@PostMapping(value = "/users/passwords/token", produces = MediaType.APPLICATION_JSON_VALUE)
	@ApiResponses(value = {
		@ApiResponse(code = 404, message = "User Id or User email is not exist."),
		@ApiResponse(code = 503, message = "Service Unavailable \n errorcode : 503900, SMTP information do not exists on the server settings.")
	})
	public ResponseEntity<ResponseBody<V2UserInfoResource4Password>> sendValidationTokenToEmail(
		@Valid @RequestBody V2UserInfoResource4Password resource)
		throws Exception
	{
		// Sending the mail happens inside the service, and the resource it returns is sent back to
		// the client.
		V2UserInfoResource4Password ret = this.v2UserService.sendEmailForAuthenticationCode(resource);
		// The returned resource becomes the response data.
		ResponseBody<V2UserInfoResource4Password> responseBody = RestAPIUtil.successResponseBodyBuilder(ret);
		// Answers 200 once the service returned normally.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	// Checks a previously issued authentication code. Mismatched, missing or expired codes are
	// raised by the service as the documented 400, 404 and 408 errors.
	@ApiOperation(value = "Check if the password token is valid",
		notes = "Check if the password token is valid."
	)
	@ApiImplicitParams({
		// Documentation only; the body is a V2UserEncyptionTokenResource validated on binding.
		@ApiImplicitParam(name = "resource", value = "Resource for validation token.", dataType = "V2UserEncyptionTokenResource")
	})
	@PostMapping(value = "/users/passwords/token/valid", produces = MediaType.APPLICATION_JSON_VALUE)
	@ApiResponses(value = {
		@ApiResponse(code = 400, message = "Bad Request \n"
			+ "errorCode : 400729, The authentication code do not match.."),
		@ApiResponse(code = 404, message = "Data not Found \n"
			+ "errorCode : 404001, The authentication token is not found."),
		@ApiResponse(code = 408, message = "Request timeout \n"
			+ "errorCode : 408700, The authentication code has expired.")
	})
	public ResponseEntity<ResponseBody<V2UserEncyptionTokenResource>> isValidationToken(
		@Valid @RequestBody V2UserEncyptionTokenResource resource)
		throws Exception
	{
		// Only the check happens here; the password itself is changed by the PUT /users/passwords
		// endpoint.
		V2UserEncyptionTokenResource ret = this.v2UserService.isValidEmailAuthenticationCode(resource);
		// The service's result becomes the response data.
		ResponseBody<V2UserEncyptionTokenResource> responseBody = RestAPIUtil.successResponseBodyBuilder(ret);
		// A valid code answers 200.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	// Final step of the reset flow: stores a new password together with the token data. All
	// password-policy errors listed below are thrown by the service.
	@ApiOperation(value = "Change password of one specific user",
		notes = "Change password of one specific user."
	)
	@ApiImplicitParams({
		// Documentation only; the body is a V2UserPasswordEncyptionTokenResource validated on
		// binding.
		@ApiImplicitParam(name = "resource", value = "Resource for password change.", dataType = "V2UserPasswordEncyptionTokenResource")
	})
	@PutMapping(value = "/users/passwords", produces = MediaType.APPLICATION_JSON_VALUE)
	@ApiResponses(value = {
		@ApiResponse(code = 400, message = "Bad Request \n"
			+ "errorCode : 400729, The authentication code do not match.\n"
			+ "errorCode : 400701, Enter your new password.\n"
			+ "errorCode : 400722, Enter the confirm password.\n"
			+ "errorCode : 400724, The confirmation password must be identical with the new password.\n"
			+ "errorCode : 400704, Your password cannot include your user ID.\n"
			+ "errorCode : 400705, For your password, you cannot use a three digit serial number or repeat the same character three or more times.\n"
			+ "errorCode : 400723, A password must be 10 to 50 characters long.\n"
			+ "errorCode : 400706, New password cannot be the same as old password.\n"
			+ "errorCode : 400708, Recently used passwords cannot be used.\n"),
		@ApiResponse(code = 404, message = "Data not Found \n"
			+ "errorCode : 404701, The authentication token is not found.")
	})
	public ResponseEntity<ResponseBody<V2UserPasswordEncyptionTokenResource>> isValidatdionToken(
		@Valid @RequestBody V2UserPasswordEncyptionTokenResource resource)
		throws Exception
	{
		// The service checks the token and the password rules and then saves the new password. Any
		// violation aborts the call with an exception, so nothing past this line runs.
		V2UserPasswordEncyptionTokenResource ret = this.v2UserService.saveResetPassword(resource);
		// The service's result becomes the response data.
		ResponseBody<V2UserPasswordEncyptionTokenResource> responseBody = RestAPIUtil.successResponseBodyBuilder(ret);
		// A saved password answers 200.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	// Looks up a user-input validation message by the code given in the path; the code-to-message
	// mapping is held by the service.
	@ApiOperation(value = "Check user information input",
		notes = "Input value validation when creating user Id.\r\nThis is a set of messages that can be used for User Id, e-mail type, password check, etc.\r\nThe range of values is 1 to 48, and 93 to 109. (95 is removed.)\r\nReference.\r\nAllowed (approved) messages (8, 26, 36, 40, 44, 45, 100)\r\nInput value request or error messages (11 to 20, 22 to 24, 28, 31, 34, 35, 38, 42, 43, 46, 48, 99)\r\nFailed or disallowed messages (2 to 5, 25, 27, 29, 30, 32, 33, 41, 101, 104, 106)\r\nLimit number of characters or types messages (6, 7, 10, 21, 93, 94, 96, 97, 103, 105, 107, 108, 109)\r\nSame value exists messages (1, 9, 37, 39, 47, 98, 102)\r\n",
		authorizations = {@Authorization(value = "api_key")}
	)
   @ApiImplicitParams({
       // Documentation only; the path value is typed as a string.
       @ApiImplicitParam(name = "errorCode", value = "errorCode.", required = true, dataType = "String"),
   })
	@GetMapping(value = "/users/error-message/{errorCode}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2ErrorMessageResource>> getErrorMessage(
		@PathVariable(value = "errorCode", required = true) String errorCode)
		throws Exception
	{
		// The code is passed as the raw path string without being parsed here, so any
		// interpretation of its value happens in the service.
		V2ErrorMessageResource resource = this.v2UserService.getErrorMessage(errorCode);
		// The message resource is wrapped as the response data.
		ResponseBody<V2ErrorMessageResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		// A found message answers 200.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	

	
	/**
	 * Issue temporary password for specific user
	 * @param userId
	 * @param request
	 * @throws Exception
	 */
	@ApiOperation(value = "Issue temporary password",
		notes = "Modify the password of the specified user to an arbitrary value.",
		authorizations = {@Authorization(value = "api_key")}
	)
	@ApiImplicitParams({
		// Documentation only; the userId comes from the path segment.
		@ApiImplicitParam(name = "userId", dataType = "String", required = true, value = "Id of a specific user.")
	})
	@PutMapping(value = "/users/{userId}/temporary-password", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2ResetPasswordResource>> issueTemporaryPassword(
		@PathVariable(value = "userId", required = true) String userId,
		HttpServletRequest request
	)
		throws Exception
	{
		// The service sets a new arbitrary password for the path user and receives the servlet
		// request as well. The returned V2ResetPasswordResource is the client's only view of the
		// result.
		V2ResetPasswordResource resource = this.v2UserService.issueTemporaryPassword(userId, request);
		// The returned resource becomes the response data.
		ResponseBody<V2ResetPasswordResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		// A successful reset answers 200.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	// Unlike the other handlers, this returns a ModelAndView instead of a ResponseEntity, so
	// Spring MVC renders whatever view the service chose rather than the JSON envelope.
	@ApiOperation(value = "Download users information excel or pdf file which satisfy specific filter conditions",
		notes = "Download users information excel or pdf file which satisfy specific filter conditions such as group, organization, role and searching by string contained in user id.",
		authorizations = {@Authorization(value = "api_key")}
	)
	@ApiImplicitParams({
		// Documentation only; the real default of EXCEL comes from the @RequestParam declaration
		// of exportType.
		@ApiImplicitParam(name = "exportType", value = "Export file type", dataType = "string", required = true, allowableValues = "EXCEL,PDF"),
		@ApiImplicitParam(name = "filter", value = "Export filter condition", dataType = "V2UserExportResource", required = true),
		@ApiImplicitParam(name = "locale", value = "Locale information", dataType = "string", required = false, allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw"),
	})
	
	@ApiResponses(value = {
		@ApiResponse(code = 200, message = "Download completed successfully.\n"
				+ "The model below is not related to response.\n(When download is complete, 'Code: 200' is transmitted without a response model)"
		)
	})
	@PostMapping(value = "/users/filter/export", produces = MediaType.APPLICATION_JSON_VALUE)
	public ModelAndView userExport(
		@Valid @RequestBody V2UserExportResource filter,
		@RequestParam(value = "exportType", required = true, defaultValue = "EXCEL") String exportType,
		@RequestParam(value = "locale", required = false) String locale,
		HttpServletResponse response
	) throws Exception
	{
		// Start marker for the export request.
		logger.info("[REST_v2.0][Device][userExport] Get export list of user by filter");
		// The service receives the servlet response together with the validated filter, the export
		// type and the locale. locale is null when the query parameter is omitted, and exportType
		// falls back to EXCEL.
		ModelAndView result = v2UserService.userExport(filter, exportType, response, locale);
		// The view is handed back to Spring MVC unchanged.
		return result;
	}
	
	
	// Returns the device group tree visible to either a user or a group. Both parameters are
	// optional at binding, and the documented rules that exactly one must be given (400020,
	// 400033) are enforced by the service.
	@ApiOperation(value = "Get devices that one specific user and group id can control",
			notes = "Get devices information that one specific user or group Id can control by device group. Select and use 'groupId' and 'userId' depending on the situation.",
			authorizations = {@Authorization(value = "api_key")}
	)
	@ApiImplicitParams({
			// Documentation only; both query parameters are declared with required set to false.
			@ApiImplicitParam(name = "userId", value = "Id of specific user", dataType = "String", required = false),
			@ApiImplicitParam(name = "groupId", value = "Id of specific group", dataType = "Long", required = false)
	})
	@ApiResponses(value = {
			@ApiResponse(code = 400, message = "Bad Request \n"
					+ " errorCode : 400016, The login information does not exist for the user.\n"
					+ " errorCode : 400020, The userId and groupId value cannot be null or empty.\n"
					+ " errorCode : 400033, The parameter userId and groupId must not be entered at the same time."),
			@ApiResponse(code = 403, message = "Forbidden \n"
					+ " errorCode : 403001, You are not allowed permission.\n"
					+ " errorCode : 403003, You do not have %s permission.\n"
					+ " errorCode : 403700, The user ID does not have permission. (It belongs to multi organizations or has an Administrator role or has a Server Administrator or does not have device read permission.)"),
			@ApiResponse(code = 404, message = "Data not found \n"
					+" errorCode : 404001, The device information is not found.")
	})
	@GetMapping(value = "/users/devices", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2DeviceGroupTreeResource>>> permissionGroup(
			@RequestParam(value = "userId", required = false) String userId,
			@RequestParam(value = "groupId", required = false) Long groupId)
			throws Exception
	{
		// Each parameter is null when it is omitted, and both are passed to the service as is.
		List<V2DeviceGroupTreeResource> resource = this.v2UserService.permissionGroup(userId, groupId);
		// The tree is returned whole, so start index and page size are sent as 0 and the total is
		// the number of top-level entries. For example, five returned groups give recordsTotal 5.
		ResponseBody<List<V2DeviceGroupTreeResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource,
				0, 0, resource.size());
		// The permission tree answers 200.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	// Refreshes the security-guide notice setting for one user. The notes state it is set to seven
	// days from the current date, a computation done inside the service.
	@ApiOperation(value = "Update Security Guide Notice Visibility Days",
			notes = "Sets securityGuideNoticeDays to 7 days from current date for the specified user",
			authorizations = {@Authorization(value = "api_key")}
	)
	@ApiImplicitParams({
			// Documentation only; the userId comes from the path segment.
			@ApiImplicitParam(name = "userId", value = "Id of a specific user.", required = true, dataType = "String")
	})
	@PutMapping(value = "/users/{userId}/securityGuideVisibility", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<Void> updateSecurityGuideNoticeVisibility(
			@PathVariable(value = "userId", required = true) String userId)
			throws Exception
	{
		// The update returns nothing, so only a thrown exception can signal failure.
		this.v2UserService.updateSecurityGuideNoticeVisibility(userId);
		// Answers 200 with an empty body rather than the ResponseBody envelope used elsewhere.
		return ResponseEntity.ok().build();
	}
	
}
