/*
 * Exposes read-only REST endpoints for user groups: the full group list, one group by id, and a
 * group's child groups, each delegating to the injected UserGroupService. Each handler returns the
 * service's ResponseBody with 200. It returns 204 when the service gives nothing usable, 401 when
 * access is denied, and 500 with the exception text otherwise. Error bodies are the empty
 * ResponseBody created before the call, so their status field is never set in this class.
 */
package com.samsung.magicinfo.ums.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.ums.model.UserGroupResource;
import com.samsung.magicinfo.ums.service.UserGroupService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Users Group Management System", description = "Operations pertaining to content in Users Group Management System", tags = {
		"User API Group" })

@RestController
@RequestMapping(value = "/restapi/v1.0/ums/users/groups")

public class UserGroupController {
	// Used only in the catch blocks, to record access denials and other failures.
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());	
	
	@Autowired
	private UserGroupService userGroupService;
	
	@ApiOperation(
			value = "Get all user groups" , 
			notes = "Get all user groups." , 		
			authorizations = {@Authorization(value="api_key")}
			)
	@RequestMapping (value = "" , method = RequestMethod.GET, produces="application/json")
	public ResponseEntity<ResponseBody<List<UserGroupResource>>> listUserGroupOrgan() throws Exception {
		ResponseBody result = new ResponseBody();
		try {
			result = userGroupService.getUserGroupList();
			// Emptiness is judged by the items list: a body whose items are null gets a bare 204
			// with no body, while an empty but non-null list still gets 200.
			if(result.getItems() != null) {
				return new ResponseEntity<>(result, HttpStatus.OK);
			}else {
				return new ResponseEntity<>(HttpStatus.NO_CONTENT);
			}
		}catch (AccessDeniedException e) {
			logger.error("[REST][USERGROUP][listUserGroupOrgan] access denied.");
			// The 401 body carries no error message, unlike the 500 branch below.
			return new ResponseEntity<>(result, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][USERGROUP][listUserGroupOrgan] Exception is occured. " + e.toString());
			// toString includes the exception's class name as well as its message, so the client
			// sees the exception type along with the text.
			result.setErrorMessage(e.toString()); 
			return new ResponseEntity<>(result, HttpStatus.INTERNAL_SERVER_ERROR);
		}}
	
	
	
	@ApiOperation(
			value = "Gets the information of a specific user group using groupId" , 
			notes = "Gets the information of a specific user group using groupId." , 		
			authorizations = {@Authorization(value="api_key")}
			)
	@RequestMapping (value = "/{groupId}" , method = RequestMethod.GET, produces="application/json")
	public ResponseEntity<ResponseBody<UserGroupResource>> listUserGroupInfo(@PathVariable String groupId) throws Exception{
		ResponseBody result = new ResponseBody();
		try {
			result = userGroupService.getUserGroup(groupId);
			// Here the body itself is tested, not its items; a null result yields 204 with no
			// body.
			if(result != null) {
				return new ResponseEntity<>(result, HttpStatus.OK);
			}else {
				return new ResponseEntity<>(HttpStatus.NO_CONTENT);
			}
		}catch (AccessDeniedException e) {
			logger.error("[REST][USERGROUP][listUserGroupInfo] access denied.");
			return new ResponseEntity<>(result, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][USERGROUP][listUserGroupOrgan] Exception is occured. " + e.toString());
			result.setErrorMessage(e.toString()); 
			return new ResponseEntity<>(result, HttpStatus.INTERNAL_SERVER_ERROR);
		}
				
		
		
		
	}
	
	@ApiOperation(
			value = "Gets the list information of subgroups that belong to a specific user group" , 
			notes = "Gets the list information of subgroups that belong to a specific user group." , 		
			authorizations = {@Authorization(value="api_key")}
			)
	@RequestMapping (value = "/{groupId}/child" , method = RequestMethod.GET, produces="application/json")
	public ResponseEntity<ResponseBody<List<UserGroupResource>>> listUserGroupChild(@PathVariable String groupId) throws Exception{
		ResponseBody result = new ResponseBody();
		try {
			// groupId is passed through as the raw path string; any exception the service raises
			// for it, other than AccessDeniedException, becomes a 500 below.
			result = userGroupService.getChildUserGroupList(groupId);
			if(result != null) {
				return new ResponseEntity<>(result, HttpStatus.OK);
			}else {
				// result is null on this branch, so the 204 is sent without a body.
				return new ResponseEntity<>(result, HttpStatus.NO_CONTENT);
			}
		}catch (AccessDeniedException e) {
			logger.error("[REST][USERGROUP][listUserGroupOrgan] access denied.");
			return new ResponseEntity<>(result, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][USERGROUP][listUserGroupOrgan] Exception is occured. " + e.toString());
			result.setErrorMessage(e.toString()); 
			return new ResponseEntity<>(result, HttpStatus.INTERNAL_SERVER_ERROR);
		}
		

	}

}
