/*
 * Moves a set of users into one organization through PUT
 * /restapi/v2.0/ums/users/organizations/{organizationId}. The target id comes from the path and
 * the users to move come from a V2OrganSaveWrapper body. Both are handed, together with the
 * servlet request, to V2UserEditOrganService.organSave, whose result is wrapped with
 * RestAPIUtil.successResponseBodyBuilder and returned with 200. The controller has no state
 * besides the injected service and a logger, and it makes no decisions of its own.
 */
package com.samsung.magicinfo.restapi.user.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.user.model.V2OrganSaveResource;
import com.samsung.magicinfo.restapi.user.model.V2OrganSaveWrapper;
import com.samsung.magicinfo.restapi.user.service.V2UserEditOrganService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import javax.servlet.http.HttpServletRequest;
import javax.validation.constraints.NotNull;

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
public class V2UserEditOrganController {
	
	/**
	 * All checks on the move, such as the documented 400712 and 403703 cases, are left to this
	 * service. The handler raises neither of them itself.
	 */
	@Autowired
	private V2UserEditOrganService v2UserEditOrganService;
	
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());
	
	@ApiOperation(value = "Assign users into one specific organization", 
			notes = "Assign users into one specific organization. It returns which of users have been assigned successfully and which haven't.", 
			authorizations = { @Authorization(value="api_key") })
	@ApiImplicitParams({ 
		// Only the organization id is marked required in this documentation. The body parameter is
		// still bound from the request by @RequestBody.
		@ApiImplicitParam(name = "organizationId", value = "Id of specific organization.", required = true, dataType = "string"),
		@ApiImplicitParam(name = "body", value = "Resource for users list to move organization.", dataType ="V2OrganSaveWrapper")
	})
	@ApiResponses({ 
			@ApiResponse(code = 400, message = "Bad Request \n" + 
					" errorCode : 400712, You cannot move to current organization."),
			@ApiResponse(code = 403, message = "Forbidden \n" + 
	    			" errorCode : 403703, You cannot move the organization of administrator."),
	})
	@PutMapping(value="/users/organizations/{organizationId}", produces=MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2OrganSaveResource>> organSave( @NotNull @PathVariable(value="organizationId", required = true) String organizationId,
			@NotNull @RequestBody V2OrganSaveWrapper body, HttpServletRequest request) throws Exception {
		
		// The body carries @NotNull but not @Valid, so only its presence is checked here and
		// constraints declared inside V2OrganSaveWrapper are not cascaded. The raw servlet request
		// goes to the service unchanged.
		V2OrganSaveResource resource = v2UserEditOrganService.organSave(organizationId, body, request);
			
		// The organSave result is sent back with 200 whenever the service returns without
		// throwing.
		ResponseBody<V2OrganSaveResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody<V2OrganSaveResource>>(responseBody, HttpStatus.OK);
	}
}
