/*
 * Exposes the version 2.0 REST endpoints under /restapi/v2.0/ums for managing links between local
 * user groups and LDAP organizations. These cover listing links page by page, creating, editing,
 * reading and deleting them, checking whether a group or remote organization is already linked,
 * browsing and searching the remote directory, starting synchronization and reading server
 * settings. Every handler passes its bound request data to the injected V2LdapUserService, wraps
 * the result with RestAPIUtil.successResponseBodyBuilder and returns it in a ResponseEntity. Only
 * the two bulk handlers, delete and synchronization, change the HTTP status, and they set it to
 * 400 when any id fails.
 */
package com.samsung.magicinfo.restapi.user.controller;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;
import com.samsung.magicinfo.restapi.user.model.V2LdapCheckGroupResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapGroupDetailResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapGroupParam;
import com.samsung.magicinfo.restapi.user.model.V2LdapGroupResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapOrganizationIds;
import com.samsung.magicinfo.restapi.user.model.V2LdapOrganizationName;
import com.samsung.magicinfo.restapi.user.model.V2LdapSearchUserParam;
import com.samsung.magicinfo.restapi.user.model.V2LdapServerSetupResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapUserOrgListsResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapUserResource;
import com.samsung.magicinfo.restapi.user.model.V2RemoteLdapOrganizationData;
import com.samsung.magicinfo.restapi.user.model.V2UserLdapSyncListsResource;
import com.samsung.magicinfo.restapi.user.service.V2LdapUserService;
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

import javax.validation.Valid;
import javax.validation.constraints.Min;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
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

@Api(value = "User Ladp Management System", description = "Operations pertaining to User Ladp in User Ladp Management System", tags = "User API Group")
@RestController
@RequestMapping(value = "/restapi/v2.0/ums")
@Validated
@ApiVersion(2.0)
public class V2LdapUserController {

	/**
	 * Field-injected service that holds the LDAP logic; each handler makes exactly one call to it
	 * and adds no lookups, checks or transactions of its own.
	 */
	@Autowired
	private V2LdapUserService v2LdapUserService;
	
	/**
	 * Logger for the runtime class. Only the two list handlers write to it, once on entry and once
	 * after the body is built, so a start line without a finish line means the service call or
	 * body building threw.
	 */
	private final Logger logger = LoggingManagerV2.getLogger(getClass());
	
	/**
	 * Paged list driven by query parameters. Absent values default to 1 and 25, and each must be
	 * at least 1, so 0 or a negative number is rejected by validation before the body runs.
	 */
	@ApiOperation(value = "Get all ldaps",
			notes = "Get all ldaps.",
			authorizations = { @Authorization(value = "api_key") }
	)
	@ApiImplicitParams({
		// These Swagger entries only document the parameters; the binding, defaults and minimums
		// actually enforced come from the @RequestParam and @Min annotations on the method.
		@ApiImplicitParam(name = "startIndex", value = "Index of start page", required = true, dataType = "int", example = "1"),
		@ApiImplicitParam(name = "pageSize", value = "Count of Schedule to be queried at once", required = true, dataType = "int", example = "25")
	})
	@GetMapping(value = "/ldap-organizations", produces = { APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2UserLdapSyncListsResource>>> ldapListQuery(
			@RequestParam(value = "startIndex", required = true, defaultValue = "1") @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
			@RequestParam(value = "pageSize", required = true, defaultValue = "25") @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize) throws Exception {
		logger.info("[REST_v2.0][USER][roleListGuery] get all ldap list");
		// A fresh filter carrying only startIndex and pageSize, so every other field stays at the
		// filter's defaults; for example ?startIndex=1 with no pageSize gives startIndex 1 and
		// pageSize 25. Clients needing sort or search use the POST filter endpoint, which makes
		// the same service call.
		V2ListQueryFilter filter = new V2ListQueryFilter();
		filter.setStartIndex(startIndex);
		filter.setPageSize(pageSize);
		V2PageResource<V2UserLdapSyncListsResource> list = v2LdapUserService.ldapSyncListAjax(filter);
		// Paging metadata is read back from the page resource rather than from the request values,
		// so the response reports what the service actually used, together with its recordsTotal.
		ResponseBody<List<V2UserLdapSyncListsResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
		logger.info("[REST_v2.0][USER][roleListGuery] finish successfully.");
		return new ResponseEntity<ResponseBody<List<V2UserLdapSyncListsResource>>>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Get ldaps which satisfy specific filter conditions",
			notes = "Get ldaps which satisfy specific filter condition to search by string contained in ldap group name.",
			authorizations = { @Authorization(value = "api_key") }
	)
	@ApiImplicitParams({ 
		// The sortOrder values listed here are documentation only; nothing in this controller
		// checks them, so any value the client sends reaches the service as is.
		@ApiImplicitParam(name = "filter", value = "Search filter for ldap-organizations list condition. In paramerters, sortOrder's enum values are 'ID', 'ORG_NAME', 'GROUP_NAME', 'LDAP_GROUP', 'ROLE_NAME', 'LAST_SYNC_TIME'.", dataType = "V2ListQueryFilter")
	})
	@PostMapping(value = "/ldap-organizations/filter", produces = { APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2UserLdapSyncListsResource>>> roleListQueryByFilter(@Valid @RequestBody V2ListQueryFilter filter) throws Exception {
		logger.info("[REST_v2.0][USER][roleListGuery] get all ldap list");
		V2PageResource<V2UserLdapSyncListsResource> list = v2LdapUserService.ldapSyncListAjax(filter);
		// The response has the same shape as the GET list, so clients parse both endpoints the
		// same way.
		ResponseBody<List<V2UserLdapSyncListsResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
		logger.info("[REST_v2.0][USER][roleListGuery] finish successfully.");
		return new ResponseEntity<ResponseBody<List<V2UserLdapSyncListsResource>>>(responseBody, HttpStatus.OK);
	}

	/**
	 * Creates a link between a local group and an LDAP group from the validated body. The listed
	 * 400 and 500 error codes come from the service as exceptions through the throws clause; the
	 * handler itself only ever returns 200 with the created resource.
	 */
	@ApiOperation(value = "Add a new ldap group",
			notes = "Add a new ldap group.",
			authorizations = { @Authorization(value = "api_key") }
	)
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "body", value = "Resource for ldap-organizations addition.", dataType = "V2LdapGroupParam")
	})
	@ApiResponses(value = {
			@ApiResponse(code = 400, message = "Bad Request \n errorCode : 400002, groupId is invalid value.\n errorCode : 400002, notificationSetting is invalid value.\n errorCode : 400002, roleId is invalid value.\n errorCode : 400002, The LDAP information entered is invalid value.\n errorCode : 400002, deviceGroupId is invalid value."),
			@ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500001, Unknown error occurred.\n errorCode : 500702, This group is already syncing."),
	})	
	@PostMapping(value = "/ldap-organizations", produces = { APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2LdapGroupResource>> createLdap(@Valid @RequestBody V2LdapGroupParam body) throws Exception {
		V2LdapGroupResource resource = v2LdapUserService.createLdap(body);
		ResponseBody<V2LdapGroupResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody<V2LdapGroupResource>>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * Updates the link named by the path id using the body fields. The id is passed through as a
	 * raw string, so its format and existence are left to the service; the error model matches
	 * createLdap.
	 */
	@ApiOperation(value = "Edit one specific ldap group",
			notes = "Edit one specific ldap group.",
			authorizations = { @Authorization(value = "api_key") }
	)
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "ldapOrganizationId", value = "ldap organization id.", dataType = "String"),
		@ApiImplicitParam(name = "body", value = "Resource for ldap-organization editing.", dataType = "V2LdapGroupParam")
	})
	@ApiResponses(value = {
			@ApiResponse(code = 400, message = "Bad Request \n errorCode : 400002, groupId is invalid value.\n errorCode : 400002, notificationSetting is invalid value.\n errorCode : 400002, roleId is invalid value.\n errorCode : 400002, The LDAP information entered is invalid value.\n errorCode : 400002, deviceGroupId is invalid value."),
			@ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500001, Unknown error occurred.\n errorCode : 500702, This group is already syncing."),
	})	
	@PutMapping(value = "/ldap-organizations/{ldapOrganizationId}", produces = { APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2LdapGroupResource>> editLdap(
			@PathVariable String ldapOrganizationId, 
			@Valid @RequestBody V2LdapGroupParam body) throws Exception {
		V2LdapGroupResource result = v2LdapUserService.editLdap(ldapOrganizationId, body);
		ResponseBody<V2LdapGroupResource> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<ResponseBody<V2LdapGroupResource>>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * Takes no input and returns the V2LdapUserOrgListsResource built by the service's
	 * addOrganization. The handler performs no checks, so any permission test behind the
	 * documented 403 happens in the service.
	 */
	@ApiOperation(value = "Get ldap status by ldap server",
			notes = "Get ldap status by ldap server.",
			authorizations = { @Authorization(value = "api_key") }
	)
	@ApiResponses(value = {
			@ApiResponse(code = 403, message = "Forbidden \n errorCode : 403003, You do not have write permission."),
	})	
	@GetMapping(value = "/remote-ldap-organizations", produces = { APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2LdapUserOrgListsResource>> getUserOrganization() throws Exception {
		V2LdapUserOrgListsResource resource = v2LdapUserService.addOrganization();
		ResponseBody<V2LdapUserOrgListsResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody<V2LdapUserOrgListsResource>>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * Checks by local group id whether an LDAP organization link already exists, for use before
	 * adding one. The path value binds to Long, so a non-numeric id fails Spring's type conversion
	 * before the service is reached.
	 */
	@ApiOperation(value = "Check ldap organization",
			notes = "Check if there is an ldap organization corresponding to ldap group when adding ldap organization.",
			authorizations = { @Authorization(value = "api_key") }
	)
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "groupId", value = "Id of specific group. Refer to GET .../organizations and GET.../groups/{groupId}", required = true, dataType = "Long")
	})
	@ApiResponses(value = {
			@ApiResponse(code = 400, message = "Bad Request \n errorCode : 400002, groupId is invalid value."),
			@ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500001, Unknown error occurred."),
	})	
	@GetMapping(value = "/users/groups/{groupId}/ldap-organizations/in-use-check", produces = { APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2LdapCheckGroupResource>> ldapOrganizationCheck(@PathVariable Long groupId) throws Exception {
		V2LdapCheckGroupResource resource = v2LdapUserService.ldapOrganizationCheck(groupId);
		ResponseBody<V2LdapCheckGroupResource> responseBody =  RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody<V2LdapCheckGroupResource>>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * Counterpart of ldapOrganizationCheck keyed by the remote side. The LDAP organization name,
	 * for example ou=contracts, arrives in a validated POST body rather than the path. Both checks
	 * return V2LdapCheckGroupResource, so callers read the answer the same way.
	 */
	@ApiOperation(value = "Check ldap organization",
			notes = "Check if there is an ldap organization corresponding to ldap group when adding ldap organization.",
			authorizations = { @Authorization(value = "api_key") }
	)
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "body", value = "ldap organization name (ex> \"ou=contracts\")", dataType = "V2LdapOrganizationName")
	})
	@ApiResponses(value = {
			@ApiResponse(code = 400, message = "Bad Request \n errorCode : 400002, ldapOrganizationName is invalid value."),
			@ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500001, Unknown error occurred."),
	})	
	@PostMapping(value = "/remote-ldap-organizations/in-use-check", produces = { APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2LdapCheckGroupResource>> remoteLdapOrganizationCheck(@Valid @RequestBody V2LdapOrganizationName body) throws Exception {
		V2LdapCheckGroupResource resource = v2LdapUserService.remoteLdapOrganizationCheck(body);
		ResponseBody<V2LdapCheckGroupResource> responseBody =  RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody<V2LdapCheckGroupResource>>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * Bulk delete of links by id that reports the outcome per id instead of failing as a whole.
	 */
	@ApiOperation(value = "Delete ldap groups",
			notes = "Delete ldap groups. It returns which of ldap groups have been deleted successfully and which aren't able to be deleted and the reason why they aren't.\r\n"
					+ "'successList' of the response data is List&#60;String&#62; type and this value consists of ldapOrganizationIds that was processed successfully.\r\n"
					+ "'failList' of the response data is List&#60;String&#62; type and this value consists of ldapOrganizationIds that were not processed.",
			authorizations = { @Authorization(value = "api_key") }
	)
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "body", value = "Resource for ldap-organization Id deletion. Refer to GET .../ums/ldap-organizations.", dataType = "V2LdapOrganizationIds")
	})
	@PostMapping(value = "/ldap-organizations/deleted-ldap-organizations", produces = { APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, V2CommonDeleteFail>>> ldapSyncDelete(@Valid @RequestBody V2LdapOrganizationIds body) throws Exception {
		V2CommonBulkResultResource<String, V2CommonDeleteFail> result = v2LdapUserService.ldapSyncDelete(body);
		ResponseBody<V2CommonBulkResultResource<String, V2CommonDeleteFail>> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		// Status rule: 200 only when failList is null or empty. If even one id fails, the body
		// status becomes Fail and HTTP 400 is returned while successList keeps the ids that were
		// deleted. A result with two successes and one failure is therefore still a 400, so
		// clients must read the lists rather than treat 400 as nothing deleted.
		HttpStatus status = HttpStatus.OK;
		// The null test comes first, so a result without a fail list counts as full success
		// instead of throwing NullPointerException on size().
		if(result.getFailList() != null && result.getFailList().size() > 0) {
			responseBody.setStatus("Fail");
			status = HttpStatus.BAD_REQUEST;
		}
		return new ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, V2CommonDeleteFail>>>(responseBody, status);
	}
	
	/**
	 * Despite its name this is a read. It loads one link plus the role data used to fill an edit
	 * form; the update itself goes through PUT on the same path, handled by editLdap.
	 */
	@ApiOperation(value = "Get one specific ldap group",
			notes = "Get all roles and selected ldap organization related data when editing ldap organization.",
			authorizations = { @Authorization(value = "api_key") }
	)
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "ldapOrganizationId", value = "Refer to GET .../ums/ldap-organizations", required = true, dataType = "String")
	})
	@GetMapping(value = "/ldap-organizations/{ldapOrganizationId}", produces = { APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2LdapGroupDetailResource>> editLdapSync(@PathVariable String ldapOrganizationId) throws Exception {
		V2LdapGroupDetailResource resource = v2LdapUserService.editLdapSync(ldapOrganizationId);
		ResponseBody<V2LdapGroupDetailResource> responseBody =  RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody<V2LdapGroupDetailResource>>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * Lists the remote LDAP groups available to the given user group. Here groupId binds as a
	 * String, unlike the Long in the in-use check, so parsing and validity are left to the
	 * service.
	 */
	@ApiOperation(value = "Get ldap groups which belong to one specific user group",
			notes = "Get ldap groups which belong to one specific user group. It is identical to LDAP organization inquiry function when adding or editing ldap organization.",
			authorizations = { @Authorization(value = "api_key") }
	)
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "groupId", value = "Id of specific group. Refer to GET .../organizations and GET .../groups/{groupId}", required = true, dataType = "String")
	})
	@ApiResponses(value = {
			@ApiResponse(code = 400, message = "Bad Request \n errorCode : 400002, groupId is invalid value.")
	})	 
	@GetMapping(value = "/users/groups/{groupId}/remote-ldap-organizations", produces = { APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2RemoteLdapOrganizationData>>> getLdapGroupList(@PathVariable String groupId) throws Exception {
		List<V2RemoteLdapOrganizationData> result = v2LdapUserService.getLdapGroupList(groupId);
		ResponseBody<List<V2RemoteLdapOrganizationData>> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<ResponseBody<List<V2RemoteLdapOrganizationData>>>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * Returns the root level of the remote LDAP organizations for one user organization. The
	 * documented 400710 and 404700 cases are raised in the service; the handler returns 200
	 * whenever the service returns normally.
	 */
	@ApiOperation(value = "Get ldaps which belong to one specific user organization",
			notes = "Get ldaps which belong to one specific user organization.",
			authorizations = { @Authorization(value = "api_key") }
	)
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "groupId", value = "Id of specific group. Refer to GET .../organizations and GET .../groups/{groupId}", required = true, dataType = "String")
	})
	@ApiResponses(value = {
			@ApiResponse(code = 400, message = "Bad Request \n errorCode : 400002, groupId is invalid value.\n errorCode : 400710, This organization does not use the LDAP."),
			@ApiResponse(code = 404, message = "Data not found \n errorCode : 404700, The LDAP organization is not obtained.")
	})	
	@GetMapping(value = "/users/groups/{groupId}/remote-ldap-organizations/root", produces = { APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2LdapUserOrgListsResource>> getLdapOrgList(@PathVariable String groupId) throws Exception {
		V2LdapUserOrgListsResource resource = v2LdapUserService.getLdapOrgList(groupId);
		ResponseBody<V2LdapUserOrgListsResource> responseBody =  RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody<V2LdapUserOrgListsResource>>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * Searches remote LDAP users with the criteria in the validated body. The documented 404 must
	 * come from the service, since this handler would wrap an empty list in an ordinary 200.
	 */
	@ApiOperation(value = "Get ldaps which satisfy specific filter conditions",
			notes = "Get ldaps which satisfy specific filter condition such as ldap location, organization name, ldap id.",
			authorizations = { @Authorization(value = "api_key") }
	)
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "body", value = "Search conditions for ldap user.", dataType = "V2LdapSearchUserParam")
	})
	@ApiResponses(value = {
			@ApiResponse(code = 404, message = "Data not found \n errorCode : 404000, Data not found."),
	})	
	@PostMapping(value = "/organizations/remote-ldap-organizations/searched-ldap-user", produces = { APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2LdapUserResource>>> searchLDAPUser(@Valid @RequestBody V2LdapSearchUserParam body) throws Exception {
		List<V2LdapUserResource> resource = v2LdapUserService.searchLDAPUser(body);
		ResponseBody<List<V2LdapUserResource>> responseBody =  RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody<List<V2LdapUserResource>>>(responseBody, HttpStatus.OK);
	}

	/**
	 * Starts synchronization for the given link ids. It uses the same partial-failure rule as
	 * ldapSyncDelete, except that failList holds plain strings instead of V2CommonDeleteFail
	 * objects.
	 */
	@ApiOperation(value = "Synchronize ldaps",
			notes = "Synchronize specific ldaps. It returns list of ldaps which have synchronized successfully.\r\n"
					+ "'successList' of the response data is List&#60;String&#62; type and this value consists of ldapOrganizationIds that was processed successfully.\r\n"
					+ "'failList' of the response data is List&#60;String&#62; type and this value consists of ldapOrganizationIds that were not processed.",
			authorizations = { @Authorization(value = "api_key") }
	)
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "body", value = "ldap organization ids.", dataType = "V2LdapOrganizationIds")
	})
	@ApiResponses(value = {
			@ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500001, Unknown error occurred."),
	})	
	@PostMapping(value = "/ldap-organizations/synchronization", produces = { APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, String>>> startLdapSync(@Valid @RequestBody V2LdapOrganizationIds body) throws Exception {
		V2CommonBulkResultResource<String, String> result = v2LdapUserService.startLdapSync(body);
		ResponseBody<V2CommonBulkResultResource<String, String>> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		// Any non-empty failList turns the whole response into 400 with status Fail even if other
		// ids started syncing, so clients must check the lists per id.
		HttpStatus status = HttpStatus.OK;
		if(result.getFailList() != null && result.getFailList().size() > 0) {
			responseBody.setStatus("Fail");
			status = HttpStatus.BAD_REQUEST;
		}
		return new ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, String>>>(responseBody, status);
	}
	
	/**
	 * Reads the server setup information for one user group; groupId is taken from the path
	 * segment and handed to the service as a string without conversion.
	 */
	@ApiOperation(value = "Get servers setup information",
			notes = "Get servers setup information which belong to one specific user group.",
			authorizations = { @Authorization(value = "api_key") }
	)
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "groupId", value = "Id of specific group. Refer to GET .../organizations and GET .../groups/{groupId}", required = false, dataType = "String")
	})
	@GetMapping(value = "/users/groups/{groupId}/server-settings", produces = { APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2LdapServerSetupResource>> getServerSetup(@PathVariable String groupId) throws Exception {
		V2LdapServerSetupResource resource = v2LdapUserService.getServerSetup(groupId);
		ResponseBody<V2LdapServerSetupResource> responseBody =  RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody<V2LdapServerSetupResource>>(responseBody, HttpStatus.OK);
	}
		
}
