/*
 * Reassigns a set of users to one role through PUT /restapi/v2.0/ums/users/roles/{roleId}. The
 * role id comes from the path, and the users plus a contents-auth flag travel in a
 * V2RoleMovedWrapper body that @Valid checks before the handler runs. The handler forwards both,
 * with the servlet request, to V2UserEditUserRoleService.userRoleSave and wraps the returned
 * V2UserRoleSaveResource in a 200 response. The controller keeps no state beyond the injected
 * service and a logger.
 */
package com.samsung.magicinfo.restapi.user.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.user.model.V2RoleMovedWrapper;
import com.samsung.magicinfo.restapi.user.model.V2UserRoleSaveResource;
import com.samsung.magicinfo.restapi.user.service.V2UserEditUserRoleService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "User Management System", description = "Operations pertaining to User in Statistics Management System", tags = "User API Group")
@RestController
@RequestMapping("/restapi/v2.0/ums")
@Validated
@ApiVersion(2.0)
public class V2UserEditUserRoleController {
	
	/**
	 * The handler forwards every input to this service and performs no role or permission logic
	 * itself.
	 */
	@Autowired
	private V2UserEditUserRoleService v2UserEditUserRoleService;
	
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());
	
	@ApiOperation(value = "Change the role of users into one specific role", 
			notes = "Change the role of users into one specific role.", 
			authorizations = { @Authorization(value="api_key") })
	@ApiImplicitParams({ 
		// The wrapper also carries the contents-auth check described here, which is why it is a
		// wrapper rather than a plain list of ids.
		@ApiImplicitParam(name = "roleId", value = "Id of specific role.", required = true, dataType = "string"),
		@ApiImplicitParam(name = "wrapper", value = "Resource for users list and contents auth check.", dataType ="V2RoleMovedWrapper")
	})
	@ApiResponses({ 
			// The 400716 rule, that each organization needs an administrator, and the 403
			// permission codes are documented here but not raised in this method.
			@ApiResponse(code = 400, message = "Bad Request \n" + 
					" errorCode : 400716, At least one administrator is required for an organization."),
			@ApiResponse(code = 403, message = "Forbidden \n" + 
					" errorCode : 403001, You are not allowed permission.\n" +
	    			" errorCode : 403003, You do not have write permission."),
	})
	@PutMapping(value="/users/roles/{roleId}", produces=MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2UserRoleSaveResource>> userRoleSave ( 
			@PathVariable(value="roleId", required = true) String roleId,
			@Valid @RequestBody V2RoleMovedWrapper wrapper, HttpServletRequest request) throws Exception {
		
		// roleId is passed as received, with no null or format check beyond what path binding
		// guarantees. The body has already passed @Valid by this point.
		V2UserRoleSaveResource newResource = v2UserEditUserRoleService.userRoleSave(roleId, wrapper, request);
			
		// Whatever the service returns is wrapped and sent with 200, so any failure reaches the
		// client as an exception thrown by the service.
		ResponseBody<V2UserRoleSaveResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
		return new ResponseEntity<ResponseBody<V2UserRoleSaveResource>>(responseBody, HttpStatus.OK);
		
	}
}
