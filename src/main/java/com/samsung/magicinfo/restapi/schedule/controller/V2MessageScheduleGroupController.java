/*
 * Serves the message-schedule group REST endpoints, which create, list, inspect, rename, delete,
 * search and move groups and move message schedules into a group. Most handlers pass path or body
 * values, plus a fixed type key, to the injected group service and wrap what it returns in a
 * ResponseBody. The key varies by call: "MESSAGE_SCHEDULE" for create, rename, delete, search and
 * group moves, "MESSAGE_SCHEDULE_ORGANIZATION" for the top-level list, and
 * "MESSAGE_SCHEDULE_GROUP" for details and sub-groups. Handlers keep no state between requests
 * beyond the injected service and the logger. Rename and delete turn a "Fail" status from the
 * service into HTTP 400, and the batch schedule move turns any failed id into HTTP 500.
 */
package com.samsung.magicinfo.restapi.schedule.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupCreation;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupDeletion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupRename;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.common.model.V2SearchScheduleGroup;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleGroupCreation;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleGroupResource;
import com.samsung.magicinfo.restapi.schedule.model.V2UpdateMessageScheduleResource;
import com.samsung.magicinfo.restapi.schedule.service.V2ScheduleGroupService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Basic Schedules Management System Rest api", description = "Operations pertaining to schedules in Basic Schedules Management System", tags = { "Schedule API Group" })
@RestController
@RequestMapping(value = { "/restapi/v2.0/dms/message-schedules/groups" })
@Validated
@ApiVersion(2.0)
public class V2MessageScheduleGroupController {
	// Only updateMesgGroup writes to this logger, once when it starts and once after the response
	// status has been chosen.
	private final Logger logger = LoggingManagerV2.getLogger(getClass());
	// The field has the same name as its type. Java resolves a simple name to the variable before
	// the type, so the unqualified V2ScheduleGroupService.createGroup call in
	// createContentScheduleGroup calls this injected instance, not a static method.
	@Autowired
	private V2ScheduleGroupService V2ScheduleGroupService;

	@ApiOperation(value = "Create a message-schedule group", notes = "Create a message-schedule group. Input the id of the parent group and the name of the new group you want to create.", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "body", value = "Resource for groups. Resource is commonly used. In the schedule, \"groupType\" is not used.", required = true, dataType = "V2CommonGroupCreation") })
	@PostMapping(value = { "" }, produces = { "application/json" })
	public ResponseEntity<ResponseBody<V2ScheduleGroupCreation>> createContentScheduleGroup(@Valid @RequestBody V2CommonGroupCreation body,
																							 BindingResult result) throws Exception {
		// Because a BindingResult follows the @Valid body, Spring does not throw on constraint
		// failures but records them here. This check turns them into the API's own bad-request
		// exception, and without it an invalid body would reach the service.
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		// Only the parent id and the name are copied from the request, so any groupType sent in
		// the body is dropped.
		ProgramGroup group = new ProgramGroup();
		group.setP_group_id(body.getParentGroupId());
		group.setGroup_name(body.getGroupName());
		// The service call is made on the injected field, not the type; see the field comment.
		V2ScheduleGroupCreation groupCreation = V2ScheduleGroupService.createGroup("MESSAGE_SCHEDULE", group);
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");
		responseBody.setItems(groupCreation);
		// This path always answers 200, so a failed creation can only surface as an exception
		// thrown by the service.
		return new ResponseEntity(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Get all message-schedule group list", notes = "Get all message-schedule group list.\r\n" +
																		 "This function searches the parent-group list.\r\n" +
																		 "You can get the children of a group using GET .../sub-groups.", authorizations = {
			@Authorization(value = "api_key") })
	@GetMapping(value = { "" }, produces = { "application/json" })
	public ResponseEntity<ResponseBody<List<V2ScheduleGroupResource>>> getGroups() throws Exception {
		// The organization-level key is used here, unlike the plain "MESSAGE_SCHEDULE" key used
		// for create. The result is returned as is, with no filtering or paging in this method.
		List<V2ScheduleGroupResource> groups = this.V2ScheduleGroupService.getGroups("MESSAGE_SCHEDULE_ORGANIZATION");
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");
		responseBody.setItems(groups);
		return new ResponseEntity(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Get specific the message-schedule group information", notes = "Get basic information about the specified group, including the number of schedules.", authorizations = {
			@Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "groupId", value = "Id of specific content-schedule group", required = true, dataType = "String") })
	@GetMapping(value = { "/{groupId}" }, produces = { "application/json" })
	public ResponseEntity<ResponseBody<V2ScheduleGroupResource>> getGroupDetails(@PathVariable String groupId)
			throws Exception {
		// The path id is handed over as a raw string, so any parsing or not-found handling happens
		// inside the service.
		V2ScheduleGroupResource groupDetails = this.V2ScheduleGroupService.getGroupDetails("MESSAGE_SCHEDULE_GROUP", groupId);
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");
		responseBody.setItems(groupDetails);
		return new ResponseEntity(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Get sub-group list of specified group", notes = "Get a list of one-depth sub-groups for the specified group.", authorizations = {
			@Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "groupId", value = "Id of specific content-schedule group", required = true, dataType = "String") })
	@GetMapping(value = { "/{groupId}/sub-groups" }, produces = { "application/json" })
	public ResponseEntity<ResponseBody<List<V2ScheduleGroupResource>>> getChildGroups(@PathVariable("groupId") String groupId)
			throws Exception {
		// This uses the same group-level key as getGroupDetails, so both resolve groupId the same
		// way.
		List<V2ScheduleGroupResource> childGroups = this.V2ScheduleGroupService.getChildGroups("MESSAGE_SCHEDULE_GROUP", groupId);
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");
		responseBody.setItems(childGroups);
		return new ResponseEntity(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Rename the message-schedule group", notes = "Change the name of a specific message-schedule group.", authorizations = {
			@Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "groupId", value = "Id of specific message-schedule group", required = true, dataType = "String"),
			@ApiImplicitParam(name = "body", value = "Model object that contains the items required to rename a group of message-schedule", required = true, dataType = "V2CommonGroupRename") })
	@PutMapping(value = { "/{groupId}" }, produces = { "application/json" })
	public ResponseEntity<ResponseBody<V2CommonGroupRename>> renameGroup(@PathVariable("groupId") String groupId,
																		 @Valid @RequestBody V2CommonGroupRename body,
																		 BindingResult result) throws Exception {
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		// The service reports the outcome in the returned object's status instead of throwing.
		V2CommonGroupRename group = this.V2ScheduleGroupService.renameGroup("MESSAGE_SCHEDULE", groupId, body);
		ResponseBody<V2CommonGroupRename> responseBody = RestAPIUtil.successResponseBodyBuilder(group);
		HttpStatus status = HttpStatus.OK;
		// A status of "Fail" switches the HTTP code to 400 and copies "Fail" into the response
		// body over the success status. Any other value keeps 200, so "Success" and an unexpected
		// string are both answered with 200.
		if (group.getStatus().equals("Fail")) {
			status = HttpStatus.BAD_REQUEST;
			responseBody.setStatus(group.getStatus());
		}
		return new ResponseEntity(responseBody, status);
	}

	@ApiOperation(value = "Delete message-schedule group", notes = "Delete message-schedule group.", authorizations = {
			@Authorization(value = "api_key") })
	@DeleteMapping(value = { "/{groupId}" }, produces = { "application/json" })
	public ResponseEntity<ResponseBody<V2CommonGroupDeletion>> deleteGroup(@PathVariable("groupId") String groupId)
			throws Exception {
		// Deletion reports its outcome through the returned status, which is checked below the
		// same way as in renameGroup.
		V2CommonGroupDeletion groupDeletion = this.V2ScheduleGroupService.deleteGroup("MESSAGE_SCHEDULE", groupId);
		ResponseBody<V2CommonGroupDeletion> responseBody = RestAPIUtil.successResponseBodyBuilder(groupDeletion);
		HttpStatus status = HttpStatus.OK;
		// Only the exact string "Fail" yields 400, and the deletion object is still returned as
		// the response items.
		if (groupDeletion.getStatus().equals("Fail")) {
			status = HttpStatus.BAD_REQUEST;
			responseBody.setStatus(groupDeletion.getStatus());
		}
		return new ResponseEntity(responseBody, status);
	}

	@ApiOperation(value = "Search by group name", notes = "The API is based on text-like match.\r\n" +
			"Get all the groups that contain the search word, up to the parent-group ID of the searched group.", authorizations = {
			@Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchText", value = "searchText.", required = false, dataType = "String", defaultValue = "") })
	@PostMapping(value = { "/searched-groups" }, produces = { "application/json" })
	public ResponseEntity<ResponseBody<List<V2SearchScheduleGroup>>> getMessageSchGroupBySearchText(
			@RequestParam(value = "searchText", required = false) String searchText) throws Exception {
		// searchText is optional, so it can reach the service as null when the parameter is left
		// out.
		List<V2SearchScheduleGroup> list = this.V2ScheduleGroupService.getScheduleGroupBySearchText(searchText, "MESSAGE_SCHEDULE");
		// Both paging arguments are fixed at 0 and the total is the size of the returned list, so
		// three matching groups give a total of 3.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(list, Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(list.size()));
		return new ResponseEntity(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Change parent-group of specified group", notes = "Changes the parent-group ID of the specified group.\r\n"
																			+ "Group moves can only be moved within the same organization.", authorizations = {
			@Authorization(value = "api_key") })
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "groupId", value = "Id of specific content group", required = true, dataType = "Long"),
		@ApiImplicitParam(name = "destinationGroupId", value = "Target parent group ID", required = true, dataType = "Long") })
	@PutMapping(value = { "/{groupId}/destination-groups/{destinationGroupId}" }, produces = { "application/json" })
	public ResponseEntity<ResponseBody<V2CommonGroupResource>> moveGroup(@PathVariable(value = "groupId", required = true) Long groupId,
																		 @PathVariable(value = "destinationGroupId", required = true) Long destinationGroupId) throws Exception {
		// Both ids are bound as Long, so a non-numeric path segment fails conversion before this
		// method runs. The other group endpoints take the id as a String.
		V2CommonGroupResource resource = this.V2ScheduleGroupService.moveGroup(groupId, destinationGroupId, "MESSAGE_SCHEDULE");
		// A group move returns a single resource, so the paging fields and the total are all set
		// to 0.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource, Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
		return new ResponseEntity(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Change group of message-schedules", notes = "Move multiple message-schedules to one specified group.\r\n"
																	   + "The multiple messageId can be specified in an array-list\r\n" +
																	   "'successList' of the response data is List&#60;V2ScheduleUpdateProgGroupResource&#62; type " +
																	   "and this value consists of resources for the schedule group that was processed successfully.\r\n" +
																	   "'failList' of the response data is List&#60;V2ScheduleUpdateProgGroupResource&#62; type " +
																	   "and this value consists of resources for the schedule group that was not processed.", authorizations = {
			@Authorization(value = "api_key") })
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "groupId", value = "Id of specific group", required = true, dataType = "String"),
		@ApiImplicitParam(name = "resource", value = "Resource for message-schedule group control.", required = true, dataType = "V2CommonIds") })
	@PostMapping(value = { "/{groupId}/moved-schedules" }, produces = { "application/json" })
	public ResponseEntity<ResponseBody<V2CommonResultResource<V2UpdateMessageScheduleResource, V2UpdateMessageScheduleResource>>> updateMesgGroup(
			@PathVariable(value = "groupId", required = true) String groupId, @RequestBody V2CommonIds resource)
			throws Exception {
		this.logger.info("[REST_v2.0][SCHEDULES][updateMesgGroup] Put message group"); 
		V2CommonResultResource<V2UpdateMessageScheduleResource, V2UpdateMessageScheduleResource> items = this.V2ScheduleGroupService
																																						  .updateMesgGroup(
																																								  resource,
																																								  groupId);
		// The total is the number of requested ids, not the number moved. For example, five ids
		// with two failures still report a total of 5.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(items, null, null, Integer.valueOf(resource.getIds().size()));
		HttpStatus status = HttpStatus.OK;
		// A non-empty failList makes the whole request 500 with status "Fail", even if other
		// schedules were moved. A null or empty failList keeps 200.
		if ((items.getFailList() != null) && (items.getFailList().size() > 0)) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}
		// This line runs after the status is chosen and logs the full list of requested ids.
		this.logger.info("[REST_v2.0][SCHEDULES][updateMesgGroup][" + resource.getIds() + "] finish successfully.");
		return new ResponseEntity(responseBody, status);
	}

	@ApiOperation(value = "Get default message-schedule group", notes = "Get default message-schedule group.", authorizations = {
			@Authorization(value = "api_key") })
	@GetMapping(value = { "/default-group" }, produces = { "application/json" })
	public ResponseEntity<ResponseBody<V2ScheduleGroupResource>> getDefaultGroup() throws Exception {
		// No type key is passed, because the service call used here is specific to message
		// schedules.
		V2ScheduleGroupResource defaultGroup = this.V2ScheduleGroupService.getMessageScheduleDefaultGroup();
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(defaultGroup);
		return new ResponseEntity(responseBody, HttpStatus.OK);
	}
}
