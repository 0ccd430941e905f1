/*
 * Exposes the role-management REST endpoints under /restapi/v2.0/ums/roles: paged role listing,
 * the ability catalogue and a role's abilities, role creation, ability edits, bulk deletion,
 * role-name checking, a role's users and the assignable roles. Every handler takes the same path:
 * Spring binds and validates the request, the handler passes it to the injected V2RoleService, and
 * the result is wrapped by RestAPIUtil.successResponseBodyBuilder inside a ResponseEntity. The
 * controller keeps no state beyond the service and the logger, so the handlers do not depend on
 * each other and can be called in any order. Only deleteRole looks at the service result to pick a
 * status other than 200.
 */
package com.samsung.magicinfo.restapi.user.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.user.model.V2CheckRoleNameResource;
import com.samsung.magicinfo.restapi.user.model.V2RoleAbilityResource;
import com.samsung.magicinfo.restapi.user.model.V2RoleCreation;
import com.samsung.magicinfo.restapi.user.model.V2RoleEditResource;
import com.samsung.magicinfo.restapi.user.model.V2RoleListQueryDataResource;
import com.samsung.magicinfo.restapi.user.model.V2RoleListQueryFilter;
import com.samsung.magicinfo.restapi.user.model.V2RoleSaveResource;
import com.samsung.magicinfo.restapi.user.service.V2RoleService;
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
import javax.validation.Valid;
import javax.validation.constraints.Min;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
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

@Api(value = "User Management System", description = "Operations pertaining to User in Users Management System", tags = "User API Group")
@RestController
@RequestMapping("/restapi/v2.0/ums")
@Validated
@ApiVersion(2.0)
public class V2RoleController {
	
	/**
	 * Every handler hands its work to this service. The controller adds nothing beyond parameter
	 * validation and deleteRole's choice of status.
	 */
	@Autowired
	private V2RoleService v2RoleService;
	
	/**
	 * Only the two list handlers write to this logger.
	 */
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());
	
	@ApiOperation(value = "Get all roles list",
					notes = "Get all roles list.",
					authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ 
		// These Swagger entries only document the parameters, and the binding comes from
		// @RequestParam. Each parameter has a defaultValue, so Spring treats it as optional even
		// where required=true is set. A bare GET /roles therefore runs with startIndex 1, pageSize
		// 100 and isSearch false, and only an explicit value below 1 trips the @Min check.
		@ApiImplicitParam(name = "startIndex", value = "Index of start page.", required = true, dataType = "int", example = "1"),
		@ApiImplicitParam(name = "pageSize", value = "Count of schedule to be queried at once.", required = true, dataType = "int", example = "100"),
		@ApiImplicitParam(name = "isSearch", value = "Parameter to check call is coming from user search", required = false, dataType = "boolean", example = "false")
	})
	@GetMapping(value="/roles", produces=MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2RoleListQueryDataResource>>> roleListQuery (
			@RequestParam(value="startIndex", required=true, defaultValue="1") @Min(value = 1 , message = "Minimum value of startIndex is 1") final int startIndex,
			@RequestParam(value="pageSize", required=true, defaultValue="100") @Min(value = 1 , message = "Minimum value of pageSize is 1") final int pageSize,
			@RequestParam(value="isSearch", required=false, defaultValue="false") final boolean isSearch) throws Exception {
		logger.info("[REST_v2.0][USER][roleListGuery] get all user list");
		// Builds the same filter type that POST /roles/filter receives, so both list endpoints
		// share one service call. Fields other than these three keep whatever value the filter's
		// constructor gives them.
		V2RoleListQueryFilter filter = new V2RoleListQueryFilter();
		filter.setStartIndex(startIndex);
		filter.setPageSize(pageSize);
		filter.setSearch(isSearch);
		
		// The page resource's list, startIndex, pageSize and recordsTotal are copied unchanged
		// into the response body's paging fields. A request with startIndex 1 and pageSize 100
		// gets back the startIndex and pageSize that the service reports, not necessarily the
		// values that were sent.
		V2PageResource<V2RoleListQueryDataResource> list = v2RoleService.roleListQuery(filter);
		ResponseBody<List<V2RoleListQueryDataResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(
				list.getList(),
				list.getStartIndex(),
				list.getPageSize(),
				list.getRecordsTotal());
		
		logger.info("[REST_v2.0][USER][roleListGuery] finish successfully.");
		return new ResponseEntity<ResponseBody<List<V2RoleListQueryDataResource>>>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Get roles which satisfy specific filter conditions",
			notes = "Get roles which satisfy specific filter condition to search by string contained in "
					+ "role name.",
			authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({
		// In this variant the whole filter arrives as JSON and @Valid applies only the constraints
		// declared on V2RoleListQueryFilter. The @Min checks on the GET query parameters do not
		// apply here.
		@ApiImplicitParam(name = "filter", value = "Search filter for roles list.", dataType = "V2RoleListQueryFilter")
	})
	@PostMapping(value="/roles/filter", produces=MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2RoleListQueryDataResource>>> roleListQueryByFilter (@Valid @RequestBody V2RoleListQueryFilter filter) throws Exception {
		logger.info("[REST_v2.0][USER][roleListGuery] get all user list");
		// Uses the same service call and response shape as the GET listing, so clients can switch
		// between the two endpoints without changing how they parse the result.
		V2PageResource<V2RoleListQueryDataResource> list = v2RoleService.roleListQuery(filter);
		ResponseBody<List<V2RoleListQueryDataResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(
				list.getList(),
				list.getStartIndex(),
				list.getPageSize(),
				list.getRecordsTotal());
		
		logger.info("[REST_v2.0][USER][roleListGuery] finish successfully.");
		return new ResponseEntity<ResponseBody<List<V2RoleListQueryDataResource>>>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Get all ability groups and all abilities for each ability group",
					notes = "Get all ability groups and all abilities for each ability group. This list means the detailed functions assigned to the role.",
					authorizations = { @Authorization(value = "api_key") })
	@GetMapping(value="/roles/abilities", produces=MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2RoleAbilityResource>> abilityList () throws Exception {

		// The handler takes no input, and the catalogue is wrapped without paging metadata.
		V2RoleAbilityResource resource = v2RoleService.abilityList();
			
		ResponseBody<V2RoleAbilityResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody<V2RoleAbilityResource>>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Get abilities information of a role",
					notes = "Get all abilities which one specific role has.",
					authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "roleId", value = "Refer to GET .../roles.", required = true, dataType = "String")
	})
	@GetMapping(value="/roles/{roleId}/abilities", produces=MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2RoleEditResource>> roleEdit (@PathVariable String roleId) throws Exception {
		
		// roleId is passed through from the path exactly as received. The handler does no format
		// or existence check of its own.
		V2RoleEditResource resource = v2RoleService.roleEdit(roleId);
			
		ResponseBody<V2RoleEditResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody<V2RoleEditResource>>(responseBody, HttpStatus.OK);
	}
	
	@KPI
	@ApiOperation(value = "Add a new role",
					notes = "Add a new role, in which you have to define at least one ability of the role.",
					authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ 
		// The 400009 and 500003 codes listed below are documentation only, and this method raises
		// neither of them itself.
		@ApiImplicitParam(name = "body", value = "Resource for role creation. For information on ability, see GET .../roles/abilities.", required = true, dataType = "V2RoleCreation")
	})
	@ApiResponses({
		@ApiResponse(code = 400, message = "Bad Request \n" + 
				" errorCode : 400009, The same role name exists."),
        @ApiResponse(code = 500, message = "Internal Server Error \n" + 
        		" errorCode : 500003, SQL Error was encountered."),
	})
	@PostMapping(value="/roles", produces=MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2RoleSaveResource>> roleSave (@Valid @RequestBody V2RoleCreation body,
			HttpServletRequest request) throws Exception {

        // The validated body and the raw servlet request are both forwarded as they are. Whatever
        // the service returns is sent back with 200.
        V2RoleSaveResource resource = v2RoleService.roleSave(body, request);
        ResponseBody<V2RoleSaveResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
    		
    	return new ResponseEntity<ResponseBody<V2RoleSaveResource>>(responseBody, HttpStatus.OK);
	}
	
	@KPI
	@ApiOperation(value = "Change abilities of a role",
					notes = "Change abilities which a specific role. "
							+ "Basic information about what to change can be found at GET ... /{roleId}/abilities.",
					authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ 
		// The listed error codes, including 400736 for default roles, are not raised in this
		// method. Any such rejection happens inside the service call.
		@ApiImplicitParam(name = "roleId", value = "Refer to GET .../roles.", required = true, dataType = "String"),
		@ApiImplicitParam(name = "body", value = "List of ability Ids. Resource for change abilites.", required = true, dataType = "V2CommonIds")
	})
	@ApiResponses({
	    @ApiResponse(code = 400, message = "Bad Request \n" + 
	    		" errorCode : 400001, roleId is required value.\n"
	    		+ " errorCode : 400736, You cannot edit the default roles.")
	})
	@PutMapping(value="/roles/{roleId}/abilities", produces=MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2RoleSaveResource>> roleEditSave (HttpServletRequest request,
			@PathVariable(value="roleId", required = true) String roleId,
			@Valid @RequestBody V2CommonIds body) throws Exception {

        // The ability ids from the body and the roleId from the path go to the service together
        // with the servlet request. The result comes back with 200 unless the service throws.
        V2RoleSaveResource res = v2RoleService.roleEditSave(body, roleId, request);
        ResponseBody<V2RoleSaveResource> resBody = RestAPIUtil.successResponseBodyBuilder(res);
    		
    	return new ResponseEntity<ResponseBody<V2RoleSaveResource>>(resBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Delete roles",
					notes = "Delete roles. It returns which of roles have been deleted successfully "
							+ "and which aren't able to be deleted and the reason why they aren't.\r\n"
							+ "'successList' of the response data is List&#60;String&#62; type and this value "
							+ "consists of roleIds that were processed successfully.\r\n"
							+ "'failList' of the response data is List&#60;String&#62; type and this"
							+ " value consists of roleIds that were not processed.",
					authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "body", value = "Ids of specificed role.", required = true, dataType = "V2CommonIds")
	})
	@PostMapping(value="/roles/deleted-roles", produces=MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, V2CommonDeleteFail>>> deleteRole ( @Valid @RequestBody V2CommonIds body,
			HttpServletRequest request) throws Exception {

		// The service returns per-id outcomes rather than failing the whole request, so one
		// response can report a mix of deleted and rejected roles.
		V2CommonBulkResultResource<String, V2CommonDeleteFail> resource = v2RoleService.deleteRole(body, request);
			
		ResponseBody<V2CommonBulkResultResource<String, V2CommonDeleteFail>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		HttpStatus status = HttpStatus.OK;
		// Any non-empty failList turns the whole response into status "Fail" with HTTP 400, but
		// the body still carries the full bulk result. For example, with three ids of which one is
		// rejected, the client receives 400 and must read the result to see that two succeeded. A
		// null or empty failList keeps 200.
		if(resource.getFailList() != null && resource.getFailList().size() > 0){
			responseBody.setStatus("Fail");
			status = HttpStatus.BAD_REQUEST;
		}
		
		return new ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, V2CommonDeleteFail>>>(responseBody, status);
	}
	
	@ApiOperation(value = "Check whether the log-in user has one specific role or not",
					notes = "Check whether the log-in user has one specific role or not. "
							+ "It returns a string \"unavailable\" or \"available\".",
					authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "roleName", value = "roleName", required = true, dataType = "String")
	})
	@GetMapping(value="/roles/available-role-name", produces=MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CheckRoleNameResource>> checkRoleName(@RequestParam(value="roleName", required=true) String roleName) throws Exception {
		
		// Availability is reported inside the body, and this handler returns 200 whichever answer
		// the service gives.
		V2CheckRoleNameResource checkRoleNameResource = v2RoleService.checkRoleName(roleName);
			
		ResponseBody<V2CheckRoleNameResource> responseBody = RestAPIUtil.successResponseBodyBuilder(checkRoleNameResource);
		return new ResponseEntity<ResponseBody<V2CheckRoleNameResource>>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Get userlist of role",
					notes = "Get list of users assigned to a specific role",
					authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "roleId", value = "roleId", required = true, dataType = "String")
	})
	@GetMapping(value="/roles/{roleId}/users", produces=MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonIds>> roleUsers(
			@PathVariable(value="roleId", required = true) String roleId) throws Exception {
		
		// The users are returned as a V2CommonIds without paging metadata.
		V2CommonIds resource = v2RoleService.roleUsers(roleId);
			
		ResponseBody<V2CommonIds> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody<V2CommonIds>>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Get assignable role list",
					notes = "Get a list of roles that can be assigned to a specific user",
					authorizations = { @Authorization(value = "api_key") })
	@GetMapping(value="/roles/assignable-roles", produces=MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2RoleListQueryDataResource>>> assignableRoles() throws Exception {
		
		List<V2RoleListQueryDataResource> resources = v2RoleService.assignableRoles();
			
		// This list is not paged, so startIndex and pageSize are passed as null and the total
		// equals the list size. With 5 assignable roles, for example, the body reports
		// recordsTotal 5 and carries all 5 entries.
		ResponseBody<List<V2RoleListQueryDataResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resources, null, null, resources.size());
		return new ResponseEntity<ResponseBody<List<V2RoleListQueryDataResource>>>(responseBody, HttpStatus.OK);
	}
}
