/*
 * Spring REST controller for content-schedule groups: creating, listing, reading, renaming,
 * deleting, searching and moving groups, and moving schedules between groups. Each handler hands
 * its input to the injected V2ScheduleGroupService, usually with a group-type string, and wraps
 * the result in a ResponseBody. The group-type string varies by handler ("CONTENT_SCHEDULE",
 * "CONTENT_SCHEDULE_ORGANIZATION", "CONTENT_SCHEDULE_GROUP"), so a new endpoint must copy the
 * string its nearest sibling uses. The only state is the service and a logger, so handlers do not
 * depend on call order. Rename, delete and schedule-move turn a failure reported by the service
 * into an error HTTP status.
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
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleUpdateProgGroupResource;
import com.samsung.magicinfo.restapi.schedule.service.V2ScheduleGroupService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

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
import javax.validation.constraints.NotNull;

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
@RequestMapping(value = "/restapi/v2.0/dms/content-schedules")
@Validated
@ApiVersion(2.0)
public class V2ContentScheduleGroupController {

  // Only updateProgGroup writes to this logger.
  private final Logger logger = LoggingManagerV2.getLogger(getClass());


  // The field has the same name as its type. In an expression, Java resolves that simple name to
  // the field, so the calls below reach the injected instance and not a static member.
  @Autowired
  private V2ScheduleGroupService V2ScheduleGroupService;

  // Validates the body, builds a ProgramGroup from it and asks the service to create it under the
  // "CONTENT_SCHEDULE" type. The reply is 200 with status "Success" whatever the service returns,
  // so any failure must come back as an exception.
  @ApiOperation(value = "Create a content-schedule group", notes = "Create a content-schedule group.\r\n" + "It can be specified as the parentGroupId value and can be created for each group-type.", authorizations = { @Authorization(value = "api_key") })
  @ApiImplicitParams({
      @ApiImplicitParam(name = "body", value = "Resource for groups. Resource is commonly used. In the schedule, \"groupType\" is not used.", required = true, dataType = "V2CommonGroupCreation") })
  @ApiResponses({ @ApiResponse(code = 400, message = "Bad Request \nerrorCode : 400014, The value corresponding to RequestBody is invalid.\n" + "errorCode : 400016, The login information does not exist for the user.") })
  @PostMapping(value = { "/groups" }, produces = "application/json")
  public ResponseEntity<ResponseBody<V2ScheduleGroupCreation>> createContentScheduleGroup(@Valid @RequestBody V2CommonGroupCreation body, BindingResult result) throws Exception {
    // The BindingResult must be the parameter right after the @Valid body. Spring then puts
    // validation errors here instead of throwing, and this check turns them into the
    // request-body-invalid error.
    if (result.hasErrors()) {
      throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
    }
    // Only the parent id and the name are copied. Any other field of the body, including a group
    // type, never reaches the service.
    ProgramGroup group = new ProgramGroup();
    group.setP_group_id(body.getParentGroupId());
    group.setGroup_name(body.getGroupName());
    V2ScheduleGroupCreation groupCreation = this.V2ScheduleGroupService.createGroup("CONTENT_SCHEDULE", group);
    // A raw ResponseBody is filled by hand here, unlike the later handlers, which use
    // RestAPIUtil.successResponseBodyBuilder.
    ResponseBody responseBody = new ResponseBody();
    responseBody.setApiVersion("2.0");
    responseBody.setStatus("Success");
    responseBody.setItems(groupCreation);
    return new ResponseEntity(responseBody, HttpStatus.OK);
  }

  @ApiOperation(value = "Get all content-schedule group list", notes = "Get all content-schedule group list.", authorizations = { @Authorization(value = "api_key") })
  @GetMapping(value = { "/groups" }, produces = "application/json")
  public ResponseEntity<ResponseBody<List<V2ScheduleGroupResource>>> getGroups() throws Exception {
    // The listing uses the "CONTENT_SCHEDULE_ORGANIZATION" key, not the "CONTENT_SCHEDULE" key
    // used for create, rename and delete.
    List<V2ScheduleGroupResource> groups = this.V2ScheduleGroupService.getGroups("CONTENT_SCHEDULE_ORGANIZATION");

    ResponseBody responseBody = new ResponseBody();
    responseBody.setApiVersion("2.0");
    responseBody.setStatus("Success");
    responseBody.setItems(groups);
    return new ResponseEntity(responseBody, HttpStatus.OK);
  }

  @ApiOperation(value = "Get the specific content-schedule group information", notes = "Get the specific content-schedule group information.\r\n" + "You can get group basic information including parent-group and schedule count.", authorizations = { @Authorization(value = "api_key") })
  @ApiImplicitParams(@ApiImplicitParam(name = "groupId", value = "Id of specific content-schedule group", required = true, dataType = "String"))
  @GetMapping(value = { "/groups/{groupId}" }, produces = "application/json")
  public ResponseEntity<ResponseBody<V2ScheduleGroupResource>> getGroupDetails(@PathVariable String groupId) throws Exception {
    // The single-group lookup passes "CONTENT_SCHEDULE_GROUP" and the raw path string. Any parsing
    // or existence check happens in the service.
    V2ScheduleGroupResource groupDetails = this.V2ScheduleGroupService.getGroupDetails("CONTENT_SCHEDULE_GROUP", groupId);

    ResponseBody responseBody = new ResponseBody();
    responseBody.setApiVersion("2.0");
    responseBody.setStatus("Success");
    responseBody.setItems(groupDetails);
    return new ResponseEntity(responseBody, HttpStatus.OK);
  }

  @ApiOperation(value = "Get sub-group list of specified group", notes = "Get a list of one-depth sub-groups for the specified group.", authorizations = { @Authorization(value = "api_key") })
  @ApiImplicitParams(@ApiImplicitParam(name = "groupId", value = "Id of specific content-schedule group", required = true, dataType = "String"))
  @GetMapping(value = { "/groups/{groupId}/sub-groups" }, produces = "application/json")
  public ResponseEntity<ResponseBody<List<V2ScheduleGroupResource>>> getChildGroups(@PathVariable("groupId") String groupId) throws Exception {
    // Uses the same "CONTENT_SCHEDULE_GROUP" key as the detail lookup. The result comes straight
    // from the service, and an empty list still returns 200.
    List<V2ScheduleGroupResource> childGroups = this.V2ScheduleGroupService.getChildGroups("CONTENT_SCHEDULE_GROUP", groupId);

    ResponseBody responseBody = new ResponseBody();
    responseBody.setApiVersion("2.0");
    responseBody.setStatus("Success");
    responseBody.setItems(childGroups);
    return new ResponseEntity(responseBody, HttpStatus.OK);
  }

  @ApiOperation(value = "Rename the content-schedule group", notes = "Change the name of a specific group of content-schedule.\r\n"
      + "This API uses a common model. The values required for the API are groupId, groupName.", authorizations = { @Authorization(value = "api_key") })
  @ApiImplicitParams({
      @ApiImplicitParam(name = "groupId", value = "Id of specific content-schedule group", required = true, dataType = "String"),
      @ApiImplicitParam(name = "body", value = "Model object that contains the items required to rename a group of content-schedule", required = true, dataType = "V2CommonGroupRename") })
  @ApiResponses({ @ApiResponse(code = 400, message = "Bad Request \nerrorCode : 400014, The value corresponding to RequestBody is invalid.\r\n" + "errorCode : 400016, The login information does not exist for the user.") })
  @PutMapping(value = { "/groups/{groupId}" }, produces = "application/json")
  public ResponseEntity<ResponseBody<V2CommonGroupRename>> renameGroup(@PathVariable("groupId") String groupId, @Valid @RequestBody V2CommonGroupRename body, BindingResult result) throws Exception {
    // Same binding-error check as in create. Invalid bodies stop here before the service is
    // called.
    if (result.hasErrors()) {
      throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
    }
    // The service returns the rename model with its own status field, which the lines below read
    // to choose the HTTP status.
    V2CommonGroupRename group = this.V2ScheduleGroupService.renameGroup("CONTENT_SCHEDULE", groupId, body);
    ResponseBody<V2CommonGroupRename> responseBody = RestAPIUtil.successResponseBodyBuilder(group);
    HttpStatus status = HttpStatus.OK;

    // Only a status exactly equal to "Fail" gives a 400, with "Fail" copied into the body. For
    // example, a service status of "Success" keeps 200 and the body status set by the builder.
    if (group.getStatus().equals("Fail")) {
      status = HttpStatus.BAD_REQUEST;
      responseBody.setStatus(group.getStatus());
    }
    return new ResponseEntity(responseBody, status);
  }

  @ApiOperation(value = "Delete content-schedule group", notes = "Delete a specific content-schedule group.", authorizations = { @Authorization(value = "api_key") })
  @ApiResponses({ @ApiResponse(code = 400, message = "Bad Request \nerrorCode : 400014, The value corresponding to RequestBody is invalid.") })
  @DeleteMapping(value = { "/groups/{groupId}" }, produces = "application/json")
  public ResponseEntity<ResponseBody<V2CommonGroupDeletion>> deleteGroup(@PathVariable("groupId") String groupId) throws Exception {
    // The service reports the outcome through the status of the returned deletion model, not by
    // throwing. It is checked below in the same way as in renameGroup.
    V2CommonGroupDeletion groupDeletion = this.V2ScheduleGroupService.deleteGroup("CONTENT_SCHEDULE", groupId);
    ResponseBody<V2CommonGroupDeletion> responseBody = RestAPIUtil.successResponseBodyBuilder(groupDeletion);
    HttpStatus status = HttpStatus.OK;

    // "Fail" gives a 400 and overrides the body status. Any other value leaves the success
    // response built above.
    if (groupDeletion.getStatus().equals("Fail")) {
      status = HttpStatus.BAD_REQUEST;
      responseBody.setStatus(groupDeletion.getStatus());
    }
    return new ResponseEntity(responseBody, status);
  }

  @ApiOperation(value = "Search by group name", notes = "The API is based on text-like match.\r\n" + "Get all the groups that contain the search word, up to the parent-group ID of the searched group.", authorizations = { @Authorization(value = "api_key") })
  @ApiImplicitParams(@ApiImplicitParam(name = "searchText", value = "searchText.", required = false, dataType = "String", defaultValue = ""))
  @PostMapping(value = { "/groups/searched-groups" }, produces = "application/json")
  public ResponseEntity<ResponseBody<List<V2SearchScheduleGroup>>> getContentSchGroupBySearchText(@RequestParam(value = "searchText", required = false) String searchText) throws Exception {
    // searchText is optional and is passed on as received, so it may be null. The order of
    // arguments here is text first, then type, unlike the other service calls.
    List<V2SearchScheduleGroup> list = this.V2ScheduleGroupService.getScheduleGroupBySearchText(searchText, "CONTENT_SCHEDULE");

    // The list size is passed as the last count, with zeros before it. For example, three matching
    // groups give counts of 0, 0 and 3.
    ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(list, Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(list.size()));
    return new ResponseEntity(responseBody, HttpStatus.OK);
  }

  @ApiOperation(value = "Change parent-group of specified group", notes = "Changes the parent-group ID of the specified group.\r\n" + "Group moves can only be moved within the same organization.", authorizations = { @Authorization(value = "api_key") })
  @ApiImplicitParams({ @ApiImplicitParam(name = "groupId", value = "Id of specific content group", required = true, dataType = "Long"), @ApiImplicitParam(name = "destinationGroupId", value = "Target parent group ID", required = true, dataType = "Long") })
  @ApiResponses({ @ApiResponse(code = 400, message = "Bad Request \nerrorCode : 400002, destinationGroupId is invalid value.\r\n" + "errorCode : 400002, groupId is invalid value.\r\n" + "errorCode : 400202, You have to move the group at same organization.") })
  @PutMapping(value = { "/groups/{groupId}/destination-groups/{destinationGroupId}" }, produces = "application/json")
  public ResponseEntity<ResponseBody<V2CommonGroupResource>> moveGroup(@PathVariable(value = "groupId", required = true) Long groupId, @PathVariable(value = "destinationGroupId", required = true) Long destinationGroupId) throws Exception {
    // Both ids are bound as Long, so Spring converts the path segments before this method runs,
    // and non-numeric values never reach the service. The group-type string comes last in this
    // call.
    V2CommonGroupResource resource = this.V2ScheduleGroupService.moveGroup(groupId, destinationGroupId, "CONTENT_SCHEDULE");

    // All three counts are zero because the result is a single moved-group resource, not a list.
    ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource, Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
    return new ResponseEntity(responseBody, HttpStatus.OK);
  }

  @ApiOperation(value = "Change group of schedules", notes = "Move multiple content-schedule to one specified group.\r\n" + "The multiple programIds can be specified in an array-list.\r\n"
      + "'successList' of the response data is List&#60;V2ScheduleUpdateProgGroupResource&#62; type and this value consists of resources for the schedule group that was processed successfully.\r\n"
      + "'failList' of the response data is List&#60;V2ScheduleUpdateProgGroupResource&#62; type and this value consists of resources for the schedule group that was not processed.", authorizations = {
          @Authorization(value = "api_key") })
  @ApiImplicitParams({ @ApiImplicitParam(name = "groupId", value = "Id of specific group", required = true, dataType = "String"),
      @ApiImplicitParam(name = "resource", value = "Resource for content-schedule group control", required = true, dataType = "V2CommonIds") })
  @ApiResponses({ @ApiResponse(code = 403, message = "Forbidden \nerrorCode : 403003, You do not have add & write permission."),
      @ApiResponse(code = 500, message = "Internal Server Error\nerrorCode : 500000, Internal Server Error \nerrorCode : 500003, SQL Error was encountered.") })
  @PostMapping(value = { "/groups/{groupId}/moved-schedules" }, produces = "application/json")
  public ResponseEntity<ResponseBody<V2CommonResultResource<V2ScheduleUpdateProgGroupResource, V2ScheduleUpdateProgGroupResource>>> updateProgGroup(
      @NotNull @PathVariable(value = "groupId", required = true) String groupId, @NotNull @RequestBody V2CommonIds resource, HttpServletRequest request) throws Exception {
    // The servlet request is handed to the service unchanged, together with the id list and the
    // target group id.
    this.logger.info("[REST_v2.0][SCHEDULES][updateProgGroup] Modify group of specific content schedule");
    V2CommonResultResource<V2ScheduleUpdateProgGroupResource, V2ScheduleUpdateProgGroupResource> items = this.V2ScheduleGroupService.updateProgGroup(resource, groupId, request);

    // The reported count is the number of submitted ids, not the number processed. For example,
    // five ids give a count of 5 even if two of them fail.
    ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(items, null, null, Integer.valueOf(resource.getIds().size()));
    HttpStatus status = HttpStatus.OK;

    // A single failed id makes the whole reply a 500 with status "Fail", even when other ids
    // succeeded. The body still carries both the success list and the fail list, so callers can
    // see which ids failed.
    if ((items.getFailList() != null) && (items.getFailList().size() > 0)) {
      status = HttpStatus.INTERNAL_SERVER_ERROR;
      responseBody.setStatus("Fail");
    }
    // This log line runs on both the 200 path and the 500 path. Only an exception thrown by the
    // service skips it.
    this.logger.info("[REST_v2.0][SCHEDULES][updateProgGroup][" + resource.getIds() + "] finish successfully.");
    return new ResponseEntity(responseBody, status);
  }

  @ApiOperation(value = "Get default content-schedule group", notes = "Get default content-schedule group.", authorizations = { @Authorization(value = "api_key") })
  @GetMapping(value = { "/groups/default-group" }, produces = "application/json")
  public ResponseEntity<ResponseBody<V2ScheduleGroupResource>> getDefaultGroup() throws Exception {
    // No group-type string is passed, because the service has a dedicated method for the
    // content-schedule default group.
    V2ScheduleGroupResource defaultGroup = this.V2ScheduleGroupService.getContentScheduleDefaultGroup();
    // The single-argument builder makes a success body around the default group. The reply is 200
    // unless the service throws.
    ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(defaultGroup);
    return new ResponseEntity(responseBody, HttpStatus.OK);
  }

}
