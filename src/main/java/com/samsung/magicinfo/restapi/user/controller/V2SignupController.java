/*
 * Handles self sign-up of a new user at POST /restapi/v2.0/ums/users/signup. The JSON body is
 * checked with @Valid and passed to V2SignupService.createUserSignUp. The returned user is wrapped
 * by RestAPIUtil.successResponseBodyBuilder and sent with 201 Created. Unlike the other operations
 * in these controllers, its Swagger operation declares no api_key authorization.
 */
package com.samsung.magicinfo.restapi.user.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.user.model.V2SignUpUserInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2UserResource;
import com.samsung.magicinfo.restapi.user.service.V2SignupService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "User Sign-up Management System", description = "Operations pertaining to User Sign-up in User Sign-up Management System", tags = "User API Group")
@RestController
@RequestMapping("/restapi/v2.0/ums/users/signup")
@Validated
@ApiVersion(2.0)
public class V2SignupController {
	
	@Autowired
	private V2SignupService v2SignupService;
	
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());
	

	@ApiOperation(value = "Add a new user",
					notes = "Add a new user, in which you have to define organization, password and profile of the user. "
							+ "This API is identical to the signup page function.")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "resource", value = "Resource for sign up for new user.", dataType = "V2SignUpUserInfoResource")
	})
	@PostMapping(produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2UserResource>> createUserSignUp( 
			@Valid @RequestBody V2SignUpUserInfoResource resource 
			) throws Exception {
		
		// This empty body is replaced once the service returns. If the service throws, the
		// exception propagates before any response is built.
		ResponseBody<V2UserResource> responseBody = new ResponseBody<>();

		V2UserResource user = v2SignupService.createUserSignUp(resource);
		
		responseBody = RestAPIUtil.successResponseBodyBuilder(user);
		
		// Returns 201 Created rather than the 200 used by the other user endpoints in these
		// controllers, because the call creates a resource.
		return new ResponseEntity<ResponseBody<V2UserResource>>(responseBody, HttpStatus.CREATED);
	}
}
