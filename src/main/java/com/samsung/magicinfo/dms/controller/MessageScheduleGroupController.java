/*
 * Serves read-only REST endpoints for message schedule groups: the default groups, one group by
 * id, and the child groups of a group. Each handler passes its input to the injected service,
 * which returns a ready ResponseBody. The handler stamps API version 1.0 on that body and chooses
 * the HTTP status from the body's status string: "Success" in any letter case gives 200, and any
 * other status gives 500 with the body unchanged. An AccessDeniedException gives 401 and any other
 * exception gives 500; in both cases the body's status is set to "Fail" and its error message to
 * the exception's message.
 */
package com.samsung.magicinfo.dms.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.dms.model.ScheduleGroupResource;
import com.samsung.magicinfo.dms.service.MessageScheduleGroupService;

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
import org.springframework.web.bind.annotation.RestController;

/**
 * Swagger grouping only; the class-level mapping prefixes every handler, so the child route below
 * resolves to /restapi/v1.0/dms/schedule/messages/groups/{groupId}/child.
 */
@Api(value = "Basic Schedules Management System Rest api", description = "Operations pertaining to schedules in Basic Schedules Management System", tags = "Schedule API Group")
@RestController
@RequestMapping("/restapi/v1.0/dms/schedule/messages/groups")

public class MessageScheduleGroupController {

	private final Logger logger = LoggingManagerV2.getLogger(getClass());

	/**
	 * The field's name equals its type's simple name. In expressions such as
	 * MessageScheduleGroupService.getRootGroups(), Java resolves the name to this field, so the
	 * calls below are instance calls on the injected bean, not static calls.
	 */
	@Autowired
	private MessageScheduleGroupService MessageScheduleGroupService;
	
	
	/**
	 * The empty value maps GET on the bare base path; nothing from the request reaches the
	 * service.
	 */
	@ApiOperation(value = "get message default group", notes = "get message default group.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "", method = RequestMethod.GET, produces = {MediaType.APPLICATION_JSON_VALUE})
	public ResponseEntity<ResponseBody<List<ScheduleGroupResource>>> getRootGroups() {
		logger.info("[REST][MESSAGE SCHEDULE GROUP][getRootGroups] get message default group");

		// Fallback body: if the service call throws, responsebody is never reassigned, and the
		// catch blocks fill in this empty object instead.
		ResponseBody<List<ScheduleGroupResource>> responsebody = new ResponseBody<List<ScheduleGroupResource>>();
		try {
		    responsebody = MessageScheduleGroupService.getRootGroups();
			// Reached only when the service returned normally; bodies finished in the catch blocks
			// get no version from this handler.
			responsebody.setApiVersion("1.0");

			// The match ignores case, so "SUCCESS" and "success" both give 200. A null status
			// makes equalsIgnoreCase throw NullPointerException, which lands in the generic catch
			// and yields 500 with status "Fail".
			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][MESSAGE SCHEDULE GROUP][getRootGroups] finish successfully.");
				return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody, HttpStatus.OK);
			}
			// The service reported a non-success status without throwing; its own error message is
			// logged and its body is returned as is.
			logger.error("[REST][MESSAGE SCHEDULE GROUP][getRootGroups] Internal Error is occured. "
					+ responsebody.getErrorMessage());
			return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		} catch (AccessDeniedException e) {
			// Maps authorization failure to 401 rather than 403.
			logger.error("[REST][MESSAGE SCHEDULE GROUP][getRootGroups] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][MESSAGE SCHEDULE GROUP][getRootGroups] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody,
					HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * GET /{groupId}. The path segment is bound to a Long, so an id such as "abc" fails Spring's
	 * conversion before this method runs, and none of the catches below see it.
	 */
	@ApiOperation(value = "get message group information by groupId", notes = "get message group information by groupId.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value="/{groupId}", method = RequestMethod.GET, produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<ScheduleGroupResource>> listMessageScheduleGroupInfo(@PathVariable Long groupId) throws Exception {
		logger.info("[REST][MESSAGE SCHEDULE GROUP][listMessageScheduleGroupInfo] get group information by groupId");

		ResponseBody<ScheduleGroupResource> responsebody = new ResponseBody<ScheduleGroupResource>();
		try {
		    responsebody = MessageScheduleGroupService.listGroupInfo(groupId);
			responsebody.setApiVersion("1.0");

			// Same status mapping as getRootGroups, with the groupId added to each log line.
			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][MESSAGE SCHEDULE GROUP][listMessageScheduleGroupInfo][" + groupId + "] finish successfully.");
				return new ResponseEntity<ResponseBody<ScheduleGroupResource>>(responsebody, HttpStatus.OK);
			}
			logger.error("[REST][MESSAGE SCHEDULE GROUP][listMessageScheduleGroupInfo][" + groupId + "] Internal Error is occured. "
					+ responsebody.getErrorMessage());
			return new ResponseEntity<ResponseBody<ScheduleGroupResource>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		} catch (AccessDeniedException e) {
			logger.error("[REST][MESSAGE SCHEDULE GROUP][listMessageScheduleGroupInfo]["+groupId+"] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());

			return new ResponseEntity<ResponseBody<ScheduleGroupResource>>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][MESSAGE SCHEDULE GROUP][listMessageScheduleGroupInfo][" + groupId + "] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<ScheduleGroupResource>>(responsebody,
					HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * GET /{groupId}/child. Unlike listMessageScheduleGroupInfo, this handler binds the id as a
	 * String and passes it to the service as received, so a non-numeric id reaches the service
	 * instead of failing at binding.
	 */
	@ApiOperation(value = "get group information by groupId", notes = "get group information by groupId.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{groupId}/child", method = RequestMethod.GET, produces = {MediaType.APPLICATION_JSON_VALUE})
	public ResponseEntity<ResponseBody<List<ScheduleGroupResource>>> getChildGroups(@PathVariable("groupId") String groupId) {
		logger.info("[REST][MESSAGE SCHEDULE GROUP][getChildGroups] get group information by groupId");

		ResponseBody<List<ScheduleGroupResource>> responsebody = new ResponseBody<List<ScheduleGroupResource>>();
		try {
		    responsebody = MessageScheduleGroupService.getChildGroups(groupId);
			responsebody.setApiVersion("1.0");

			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][MESSAGE SCHEDULE GROUP][getChildGroups]["+groupId+"] finish successfully.");
				return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody, HttpStatus.OK);
			}
			logger.error("[REST][MESSAGE SCHEDULE GROUP][getChildGroups]["+groupId+"] Internal Error is occured. "
					+ responsebody.getErrorMessage());
			return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		} catch (AccessDeniedException e) {
			logger.error("[REST][MESSAGE SCHEDULE GROUP][getChildGroups]["+groupId+"] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][MESSAGE SCHEDULE GROUP][getChildGroups]["+groupId+"] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<List<ScheduleGroupResource>>>(responsebody,
					HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
}
