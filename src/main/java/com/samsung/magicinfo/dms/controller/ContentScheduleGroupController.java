/*
 * Exposes REST endpoints under /restapi/v1.0/dms/schedule/contents/groups to list root content
 * schedule groups, read one group, list its children and create a child group. Each handler
 * delegates to ContentScheduleGroupService, stamps API version 1.0 on the returned body and maps
 * its status: "Success" in any letter case gives 200, and anything else gives 500. An
 * AccessDeniedException becomes 401 and any other exception becomes 500, both with status "Fail"
 * and the exception message.
 */
package com.samsung.magicinfo.dms.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.dms.model.ScheduleGroupResource;
import com.samsung.magicinfo.dms.service.ContentScheduleGroupService;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value="Basic Schedules Management System Rest api", description="Operations pertaining to schedules in Basic Schedules Management System",tags = {"Schedule API Group"})
@RestController
@RequestMapping("/restapi/v1.0/dms/schedule/contents/groups")
public class ContentScheduleGroupController {

	private final Logger logger = LoggingManagerV2.getLogger(getClass());
	
	// The field is named like its type. In the method bodies, ContentScheduleGroupService resolves
	// to this injected field, because Java prefers a variable over a type for a simple name.
	@Autowired
	private ContentScheduleGroupService ContentScheduleGroupService;

	// GET on the base path delegates to getRootGroups with no arguments.
	@ApiOperation(value = "ProgramGroup list", notes = "get all content schedule group organization.", authorizations = {@Authorization(value="api_key")})
	@RequestMapping(value = "", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<ScheduleGroupResource>>> getRootGroups() {
		logger.info("[REST][CONTENT SCHEDULE GROUP][getRootGroups] get content default group");
		// Pre-built so the catch blocks have a body to fill. If the service throws, the assignment
		// never happens, and the error body carries no apiVersion.
		ResponseBody responsebody = new ResponseBody();
		try {
			responsebody = ContentScheduleGroupService.getRootGroups();			
			responsebody.setApiVersion("1.0");
			
			// A null status throws NullPointerException. The generic catch turns it into a 500
			// that carries the service's own body, now marked Fail.
			if(responsebody.getStatus().equalsIgnoreCase("Success")){
				logger.info("[REST][CONTENT SCHEDULE GROUP][getRootGroups] finish successfully.");
				return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody, HttpStatus.OK);
			}else{
				logger.error("[REST][CONTENT SCHEDULE GROUP][getRootGroups] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}

		}catch (AccessDeniedException e) {
			logger.error("[REST][CONTENT SCHEDULE GROUP][getRootGroups] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody, HttpStatus.UNAUTHORIZED);
		}catch (Exception e) {
			logger.error("[REST][CONTENT SCHEDULE GROUP][getRootGroups] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// GET /{groupId} binds the id as a Long. A non-numeric segment is rejected by Spring's
	// argument conversion before this method runs, so these handlers never see it.
	@ApiOperation(value = "get contents group information by groupId", notes = "get contents group information by groupId.", authorizations = {@Authorization(value="api_key")})
	@RequestMapping(value = "/{groupId}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<ScheduleGroupResource>> listContentScheduleGroupInfo(
			@PathVariable Long groupId)
			throws Exception {
		logger.info("[REST][CONTENT SCHEDULE GROUP][listContentScheduleGroupInfo] get group information by groupId");
		ResponseBody responsebody = new ResponseBody();
		try {
			responsebody =  ContentScheduleGroupService.listGroupInfo(groupId);
			responsebody.setApiVersion("1.0");
			
			if(responsebody.getStatus().equalsIgnoreCase("Success")){
				logger.info("[REST][CONTENT SCHEDULE GROUP][listContentScheduleGroupInfo][" + groupId + "] finish successfully.");
				return new ResponseEntity<ResponseBody<ScheduleGroupResource>>(responsebody, HttpStatus.OK);
			}else{
				logger.error("[REST][CONTENT SCHEDULE GROUP][listContentScheduleGroupInfo]["+ groupId + "] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody<ScheduleGroupResource>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}

		}catch (AccessDeniedException e) {
			logger.error("[REST][CONTENT SCHEDULE GROUP][listContentScheduleGroupInfo][" + groupId + "] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<ScheduleGroupResource>>(responsebody, HttpStatus.UNAUTHORIZED);
		}catch (Exception e) {
			logger.error("[REST][CONTENT SCHEDULE GROUP][listContentScheduleGroupInfo]["+ groupId + "] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<ScheduleGroupResource>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// Unlike the other endpoints, the id stays a String and is passed to getChildGroups unchanged,
	// leaving parsing and checks to the service.
	@ApiOperation(value = "Program list", notes = "get child content schedule group lists by group id.", authorizations = {@Authorization(value="api_key")})
	@RequestMapping(value = "/{groupId}/child", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<ScheduleGroupResource>>> getChildGroups(
			@PathVariable("groupId") String groupId) {
		logger.info("[REST][CONTENT SCHEDULE GROUP][getChildGroups] get group information by groupId");
		ResponseBody responsebody = new ResponseBody();
		try {
			responsebody =  ContentScheduleGroupService.getChildGroups(groupId);
			responsebody.setApiVersion("1.0");
			
			if(responsebody.getStatus().equalsIgnoreCase("Success")){
				logger.info("[REST][CONTENT SCHEDULE GROUP][getChildGroups][" + groupId + "] finish successfully.");
				return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody, HttpStatus.OK);
			}else{
				logger.error("[REST][CONTENT SCHEDULE GROUP][getChildGroups][" + groupId + "] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}

		}catch (AccessDeniedException e) {
			logger.error("[REST][CONTENT SCHEDULE GROUP][getChildGroups][" + groupId + "] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody, HttpStatus.UNAUTHORIZED);
		}catch (Exception e) {
			logger.error("[REST][CONTENT SCHEDULE GROUP][getChildGroups][" + groupId + "] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// POST on the same path as the group read creates a child group. The path id becomes the
	// parent and the required query parameter name becomes the group name. A request without name
	// is rejected by Spring before the method runs.
	@ApiOperation(value = "get group information by groupId", notes = "get group information by groupId.", authorizations = {@Authorization(value="api_key")})
	@RequestMapping(value = "/{groupId}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> createContentScheduleGroupInfo(
			@PathVariable Long groupId, @RequestParam("name") String name)
					throws Exception {
		logger.info("[REST][CONTENT SCHEDULE GROUP][createContentScheduleGroupInfo] get group information by groupId");
		ResponseBody responsebody = new ResponseBody();
		try {
			// Only the parent id and name are set; every other field of the new group is left to
			// the service.
			ProgramGroup group = new ProgramGroup();
			group.setP_group_id(groupId);
			group.setGroup_name(name);
			responsebody =  ContentScheduleGroupService.createGroup(group);
			responsebody.setApiVersion("1.0");
			
			if(responsebody.getStatus().equalsIgnoreCase("Success")){
				logger.info("[REST][CONTENT SCHEDULE GROUP][createContentScheduleGroupInfo][" + groupId + "] finish successfully.");
				// Creation answers 200 rather than 201, with the service's body.
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.OK);
			}else{
				logger.error("[REST][CONTENT SCHEDULE GROUP][createContentScheduleGroupInfo][" + groupId + "] Internal Error is occured. " + responsebody.getErrorMessage());
				// Any non-Success status from the service is reported as 500, whatever its cause.
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}

		}catch (AccessDeniedException e) {
			logger.error("[REST][CONTENT SCHEDULE GROUP][createContentScheduleGroupInfo][" + groupId + "] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.UNAUTHORIZED);
		}catch (Exception e) {
			logger.error("[REST][CONTENT SCHEDULE GROUP][createContentScheduleGroupInfo][" + groupId + "] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
}
