/*
 * Exposes REST endpoints under the users path to read and update the caller's own profile, read
 * dashboard counts and organization data, and create users either as an administrator or through
 * sign-up. Each handler delegates to the injected UserService. Most handlers then turn the status
 * string of the returned ResponseBody into an HTTP status: exactly "Success" maps to 200 or 201,
 * and any other value maps to 400. The create and update handlers check bean-validation results
 * first and answer 422 before they call the service. Only the dashboard and admin-create handlers
 * catch exceptions and turn them into 401 or 500 responses; the other handlers let exceptions
 * propagate.
 */
package com.samsung.magicinfo.ums.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.ums.model.DashboardUserResource;
import com.samsung.magicinfo.ums.model.UserFilter;
import com.samsung.magicinfo.ums.model.UserResource;
import com.samsung.magicinfo.ums.service.UserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;
import io.swagger.models.Response;

import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "User Basic Management System",
    description = "Operations pertaining to User Basic in User Basic Management System",
    tags={"User API Group"})
@RestController
@RequestMapping(value="/restapi/v1.0/ums/users")
public class UserController {
	// Used only by the dashboard and admin-create handlers, which log each failure before turning
	// it into an error response.
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());
	
	// Spring injects this field; every handler reads or writes through it, and the controller
	// keeps no user state of its own.
	@Autowired
	private UserService userService;

	@KPI
	@RequestMapping(value="/me", method=RequestMethod.GET, produces = "application/json")
	@ApiOperation(value = "Get specific admin", httpMethod = "GET", notes = "Fetch the admin user details", response = Response.class, authorizations = {
			@Authorization(value = "api_key") })
	@ApiResponses({ @ApiResponse(code = 200, message = "Given admin user found"),
			@ApiResponse(code = 404, message = "Given admin user not found"),
			@ApiResponse(code = 500, message = "Internal server error due to encoding the data"),
			@ApiResponse(code = 400, message = "Bad request due to decoding the data"),
			@ApiResponse(code = 412, message = "Pre condition failed due to required data not found") })
	public ResponseEntity<ResponseBody<UserResource>> listMyInfo() throws Exception {		
		// This result is returned as 200 whatever its status says, unlike the other handlers,
		// which inspect the status; any exception from the service propagates to the framework.
		ResponseBody responseBody = userService.listMyInfo();
		
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
			
	@ApiOperation(value = "get edit page information", notes = "get edit page information(basic, organization information).",
			authorizations = {@Authorization(value="api_key")})
	@RequestMapping(value="/me", method=RequestMethod.PUT, produces = "application/json")
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "MyInfo was updated"),
            @ApiResponse(code = 422, message = "incorrect input entity"),
    		@ApiResponse(code = 500, message = "Internal server error due to incorrect user information")})
	public ResponseEntity<ResponseBody<UserResource>> updateMyInfo(@Valid @RequestBody UserFilter filter, BindingResult result) throws Exception {
		// The BindingResult parameter must directly follow the @Valid parameter so that Spring
		// hands validation errors to this method instead of rejecting the request itself; this
		// fresh body is used only on that error path.
		ResponseBody responseBody = new ResponseBody();

		// Only the first field error's default message is reported, so a request with three
		// invalid fields still yields a single message and a 422.
		if(result.hasErrors()) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity<>(responseBody, HttpStatus.UNPROCESSABLE_ENTITY);
        }
		
		// The service's status string decides the code: exactly "Success" gives 200, and anything
		// else, such as "Fail", gives 400 with the service's body returned unchanged.
		responseBody = userService.updateMyInfo(filter);
		
		// result 객체에 따른 응답값 달리
		if (responseBody.getStatus().equals("Success")) {
			return new ResponseEntity<ResponseBody<UserResource>>(responseBody, HttpStatus.OK);
		} else {
			return new ResponseEntity<ResponseBody<UserResource>>(responseBody, HttpStatus.BAD_REQUEST);
		}
	}
	
	
	@ApiOperation(value = "get user information summary", notes = "get user information summary(totalOutCount, nonApprovalCount, totalInCount).",
			authorizations = {@Authorization(value="api_key")})
	@RequestMapping(value="/dashboard", method=RequestMethod.GET, produces = "application/json")
    
	@ApiResponses(value = {
            @ApiResponse(code = 200, message = "Found the current user dashboard data"),
            @ApiResponse(code = 500, message = "Internal server error due to incorrect user information")})
	public ResponseEntity<ResponseBody<DashboardUserResource>> listDashboardUserInfo() throws Exception {
		// Created before the call so the catch blocks always have a body to fill.
		ResponseBody responseBody = new ResponseBody();		
		
		try {
			responseBody = userService.listDashboardUserInfo();			
			
			if (responseBody.getStatus().equals("Success")) {
				return new ResponseEntity<>(responseBody, HttpStatus.OK);
			} else {
				return new ResponseEntity<>(responseBody, HttpStatus.BAD_REQUEST);
			}
		} catch (AccessDeniedException e) {
			// AccessDeniedException is caught before the general Exception handler so that
			// permission failures become 401 rather than 500; the exception's message is copied
			// into the body.
			logger.error("[REST][USER][listDashboardUserInfo] access denied.");
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			// Any other failure is logged with its toString, but the client receives only
			// getMessage, which can be null for some exceptions.
			logger.error("[REST][USER][listDashboardUserInfo] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
			
	
	@KPI
	@ApiOperation(value = "create new user(approve)", notes = "create new user(approve)(basic, organization information).",
			authorizations = {@Authorization(value="api_key")})
	@RequestMapping(value="", method=RequestMethod.POST, produces = "application/json")
    @ApiResponses(value = {
    		@ApiResponse(code = 201, message = "New User was created"),
    		@ApiResponse(code = 409, message = "Duplicated user id"),
    		@ApiResponse(code = 422, message = "incorrect input entity"),
    		@ApiResponse(code = 500, message = "Internal server error due to incorrect user information")})
	public ResponseEntity<ResponseBody<UserResource>> createUser(@Valid @RequestBody UserFilter filter, BindingResult result) throws Exception {
		ResponseBody responseBody = new ResponseBody();
		
		try {
			// The checks run in a fixed order: validation (422), duplicate id (409), reserved role
			// (422), then creation. For example, a valid body with an existing userId and the role
			// "Server Administrator" gets 409, because the role check is never reached.
			if(result.hasErrors()) {
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage(result.getFieldError().getDefaultMessage());
				return new ResponseEntity<>(responseBody, HttpStatus.UNPROCESSABLE_ENTITY);
	        }
			
			if(userService.checkDuplicatedUser(filter.getUserId()).getStatus().equals("Fail")) {
				// The 409 carries the freshly created body, so no status or error message is set
				// on it.
				return new ResponseEntity<>(responseBody, HttpStatus.CONFLICT);
			} 
			
			// The comparison ignores case, so "server administrator" is refused too; a null role
			// skips this check and is left to the service.
			if(filter.getRole() != null && filter.getRole().equalsIgnoreCase("Server Administrator")) {
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage("Can not create the user with the role 'Server Administrator'");
				return new ResponseEntity<>(responseBody, HttpStatus.UNPROCESSABLE_ENTITY);
			}
			
			// The value false marks this as the administrator path; the sign-up handler passes
			// true to the same service method.
			boolean signUpPage = false;		
			responseBody = userService.createUser(filter, signUpPage);
			
			// result 객체에 따른 응답값 달리
			if (responseBody.getStatus().equals("Success")) {
				return new ResponseEntity<>(responseBody, HttpStatus.CREATED);
			} else {
				return new ResponseEntity<>(responseBody, HttpStatus.BAD_REQUEST);
			}
		} catch (RestServiceException rse) {
			// Caught first so that service-defined REST errors propagate unchanged instead of
			// becoming a 500 in the catch-all below.
			throw rse;
		} catch (AccessDeniedException e) {
			logger.error("[REST][USER][createUser] access denied.");
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][USER][createUser] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			
			return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		} 
	}
	
	
	@ApiOperation(value = "create new user at SignUp page(not approved)", notes = "create new user at SignUp page(not approved)(basic, organization information).",
			authorizations = {@Authorization(value="api_key")})
	@RequestMapping(value="/signup", method=RequestMethod.POST, produces = "application/json")
    @ApiResponses(value = {
    		@ApiResponse(code = 201, message = "New User was created"),
    		@ApiResponse(code = 409, message = "Duplicated user id"),
    		@ApiResponse(code = 422, message = "incorrect input entity"),
    		@ApiResponse(code = 500, message = "Internal server error due to incorrect user information")})
	public ResponseEntity<ResponseBody<UserResource>> createUserSignUp(@Valid @RequestBody UserFilter filter, BindingResult result) throws Exception {
		ResponseBody responseBody = new ResponseBody();
		// Runs the same validation and duplicate-id steps as the admin create path, but without
		// the reserved-role check or any exception handling, so failures propagate to the
		// framework.
		if(result.hasErrors()) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity<>(responseBody, HttpStatus.UNPROCESSABLE_ENTITY);
        }
		
		// Because the constant is compared first, a null status counts as not duplicated and
		// creation proceeds.
		if("Fail".equals(userService.checkDuplicatedUser(filter.getUserId()).getStatus())) {
				return new ResponseEntity<>(responseBody, HttpStatus.CONFLICT);
        } 
		
		// The value true tells the service that the account comes from the sign-up page; the HTTP
		// mapping of the result is the same as in createUser.
		boolean signUpPage = true;		
		responseBody = userService.createUser(filter, signUpPage);
		
		// result 객체에 따른 응답값 달리
		if (responseBody.getStatus().equals("Success")) {
			return new ResponseEntity<>(responseBody,HttpStatus.CREATED);
		} else {
			return new ResponseEntity<>(responseBody, HttpStatus.BAD_REQUEST);
		}
	}
	
	@ApiOperation(value = "get user organization", notes = "get user organization(organization name, organization id).",
			authorizations = {@Authorization(value="api_key")})
	@RequestMapping(value="/organization", method=RequestMethod.GET, produces = "application/json")
    
	@ApiResponses(value = {
            @ApiResponse(code = 200, message = "Found the organization information"),
            @ApiResponse(code = 500, message = "Internal server error due to incorrect user information")})
	public ResponseEntity<ResponseBody> listUserOrgan() throws Exception {
		// As in the other status-mapped handlers, exactly "Success" yields 200 and any other
		// status yields 400; exceptions are not caught here.
		ResponseBody result = userService.listUserOrgan();
		
		if (result.getStatus().equals("Success")) {
			return new ResponseEntity<>(result, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(result, HttpStatus.BAD_REQUEST);
		}
		
	}
	

}
