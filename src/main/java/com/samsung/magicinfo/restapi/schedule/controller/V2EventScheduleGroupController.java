/*
 * Exposes REST endpoints under /restapi/v2.0/dms/event-schedules/groups for creating, listing,
 * reading, renaming, deleting, searching and moving event-schedule groups, and for moving
 * schedules between groups. Every handler hands the work to the injected group service together
 * with a fixed group-type string and wraps what comes back in a ResponseBody inside a
 * ResponseEntity. The type string differs by operation: "EVENT_SCHEDULE" for create, rename,
 * delete, search and move; "EVENT_SCHEDULE_ORGANIZATION" for the full list; "EVENT_SCHEDULE_GROUP"
 * for details and sub-groups. Apart from the injected service and the logger, the controller holds
 * no state, so handlers can be called in any order.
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

@Api(value="Basic Schedules Management System Rest api", description="Operations pertaining to schedules in Basic Schedules Management System", tags = {"Schedule API Group"})
@RestController
@RequestMapping("/restapi/v2.0/dms/event-schedules/groups")
@Validated
@ApiVersion(2.0)
public class V2EventScheduleGroupController {
    // Only updateScheduleGroup writes to this logger.
    private final Logger logger = LoggingManagerV2.getLogger(getClass());
    // The field has the same name as its type, so every V2ScheduleGroupService.method(...) call in
    // this class resolves to this injected instance rather than to a static call, because Java
    // gives a variable name precedence over a type name.
    @Autowired
    private V2ScheduleGroupService V2ScheduleGroupService;
    
    // Adds a group under the parent given in the body, always with the type string
    // "EVENT_SCHEDULE", and returns the service's creation result with HTTP 200.
    @ApiOperation(value = "Create a event-schedule group", 
        notes    = "Create a event-schedule group.\r\n" + 
                "It can be specified as the parentGroupId value and can be created for each group-type.",
        authorizations = { @Authorization(value = "api_key") })
    @ApiImplicitParams({@ApiImplicitParam(name = "body", value = "Resource is commonly used. In the schedule, \"groupType\" is not used.", required = true, dataType = "V2CommonGroupCreation")})
    @ApiResponses(@ApiResponse(code = 400, message = "Bad Request \n" + 
                                                      "errorCode : 400016, The login information does not exist for the user."))
    @PostMapping(value="", produces = "application/json")
    public ResponseEntity<ResponseBody<V2ScheduleGroupCreation>> createContentScheduleGroup (
            @Valid @RequestBody V2CommonGroupCreation body, BindingResult result) throws Exception {
            // BindingResult directly follows the @Valid parameter, so Spring records validation
            // errors there instead of throwing; without this explicit check an invalid body would
            // reach the service.
            if (result.hasErrors()) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
            }
            
            // Only the parent id and the name are copied from the body, so any groupType sent by
            // the client has no effect here.
            ProgramGroup group = new ProgramGroup();
        group.setP_group_id(body.getParentGroupId());
        group.setGroup_name(body.getGroupName());
        V2ScheduleGroupCreation groupCreation = V2ScheduleGroupService.createGroup("EVENT_SCHEDULE", group);
        // Unlike the later handlers, this one fills the response by hand, setting apiVersion "2.0"
        // and status "Success", so it always answers 200 when the service returns normally.
        ResponseBody<V2ScheduleGroupCreation> responseBody = new ResponseBody<V2ScheduleGroupCreation>();
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setItems(groupCreation);
        return new ResponseEntity<ResponseBody<V2ScheduleGroupCreation>>(responseBody, HttpStatus.OK);
    }


    // Lists groups using the type string "EVENT_SCHEDULE_ORGANIZATION", which differs from the
    // "EVENT_SCHEDULE" value that create, rename and delete pass.
    @ApiOperation(value = "Get all event-schedule group list", 
        notes    = "Get all event-schedule group list.",
        authorizations = { @Authorization(value = "api_key") })
    @GetMapping(value="", produces = "application/json")
    public ResponseEntity<ResponseBody<List<V2ScheduleGroupResource>>> getGroups() throws Exception {
        List<V2ScheduleGroupResource> groups = V2ScheduleGroupService.getGroups("EVENT_SCHEDULE_ORGANIZATION");
        ResponseBody<List<V2ScheduleGroupResource>> responseBody = new ResponseBody<List<V2ScheduleGroupResource>>();
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setItems(groups);
        return new ResponseEntity<ResponseBody<List<V2ScheduleGroupResource>>>(responseBody, HttpStatus.OK);
    }
    
    // The @PathVariable here has no explicit name, so Spring binds it through the compiled
    // parameter name groupId; renaming the parameter would break the binding unless a name is
    // added to the annotation.
    @ApiOperation(value = "Get the specific event-schedule group information", 
                  notes = "Get the specific event-schedule group information.\r\n" + 
                          "You can get group basic information including parent-group and schedule count.",
                  authorizations = { @Authorization(value = "api_key") })
    @ApiImplicitParams({@ApiImplicitParam(name = "groupId", value = "Id of specific event-schedule group", required = true, dataType = "String")})
    @GetMapping(value="/{groupId}", produces = "application/json")
    public ResponseEntity<ResponseBody<V2ScheduleGroupResource>> getGroupDetails(@PathVariable String groupId) throws Exception {
        // Uses "EVENT_SCHEDULE_GROUP", the same type string as getChildGroups.
        V2ScheduleGroupResource groupDetails = V2ScheduleGroupService.getGroupDetails("EVENT_SCHEDULE_GROUP", groupId);
        ResponseBody<V2ScheduleGroupResource> responseBody = new ResponseBody<V2ScheduleGroupResource>();
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setItems(groupDetails);
        return new ResponseEntity<ResponseBody<V2ScheduleGroupResource>>(responseBody, HttpStatus.OK);
    }
    
	// Returns the direct children of groupId, wrapped the same way as the full list and always
	// with HTTP 200.
	@ApiOperation(value = "Get sub-group list of specified group", 
		notes    = "Get a list of one-depth sub-groups for the specified group.",
 		authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({@ApiImplicitParam(name = "groupId", value = "Id of specific event-schedule group", required = true, dataType = "String")})
    @GetMapping(value="/{groupId}/sub-groups", produces = "application/json")
    public ResponseEntity<ResponseBody<List<V2ScheduleGroupResource>>> getChildGroups(@PathVariable("groupId") String groupId) throws Exception {
        List<V2ScheduleGroupResource> childGroups = V2ScheduleGroupService.getChildGroups("EVENT_SCHEDULE_GROUP", groupId);
        ResponseBody<List<V2ScheduleGroupResource>> responseBody = new ResponseBody<List<V2ScheduleGroupResource>>();
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setItems(childGroups);
        return new ResponseEntity<ResponseBody<List<V2ScheduleGroupResource>>>(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Rename the event-schedule group", 
        notes    = "Change the name of a specific group of event-schedule.\r\n" + 
                "This API uses a common model. The values required for the API are groupId, groupName.",
        authorizations = { @Authorization(value = "api_key") })
    @ApiImplicitParams({@ApiImplicitParam(name = "groupId", value = "Id of specific event-schedule group", required = true, dataType = "String"),
        @ApiImplicitParam(name = "body", value = "Model object that contains the items required to rename a group of event-schedule", required = true, dataType = "V2CommonGroupRename") })
    @PutMapping(value="/{groupId}", produces = "application/json")
    public ResponseEntity<ResponseBody<V2CommonGroupRename>> renameGroup(@PathVariable("groupId") String groupId,
                                                                               @Valid @RequestBody V2CommonGroupRename body, BindingResult result) throws Exception {
        // As in create, validation errors collected in BindingResult become a RestServiceException
        // before the service is called.
        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }
        
        // The service returns the rename model with its own status field, and that field decides
        // the HTTP status below.
        V2CommonGroupRename group = V2ScheduleGroupService.renameGroup("EVENT_SCHEDULE", groupId, body);
        ResponseBody<V2CommonGroupRename> responseBody = RestAPIUtil.successResponseBodyBuilder(group);
        
        HttpStatus status = HttpStatus.OK;
        // Maps a service-level failure to HTTP status: a status of "Fail" gives 400 and replaces
        // the body's status with "Fail"; any other value keeps 200 and the status set by the
        // success builder.
        if(group.getStatus().equals("Fail")) {
        	status = HttpStatus.BAD_REQUEST;
        	responseBody.setStatus(group.getStatus());
        }
        
        return new ResponseEntity<ResponseBody<V2CommonGroupRename>>(responseBody, status);
    }
    
    // Deletion follows the same result-to-status rule as rename: the service's deletion result
    // carries a status, and "Fail" turns into 400.
    @ApiOperation(value = "Delete event-schedule group", 
        notes    = "Delete a specific event-schedule group.",
        authorizations = { @Authorization(value = "api_key") })
    @DeleteMapping(value="/{groupId}", produces = "application/json")
    public ResponseEntity<ResponseBody<V2CommonGroupDeletion>> deleteGroup(@PathVariable("groupId") String groupId) throws Exception {
    	V2CommonGroupDeletion groupDeletion = V2ScheduleGroupService.deleteGroup("EVENT_SCHEDULE", groupId);
        ResponseBody<V2CommonGroupDeletion> responseBody = RestAPIUtil.successResponseBodyBuilder(groupDeletion);
        
        HttpStatus status = HttpStatus.OK;
        // For example, a deletion result with status "Fail" is sent back with HTTP 400 and body
        // status "Fail", while the deletion details stay in the items.
        if(groupDeletion.getStatus().equals("Fail")) {
        	status = HttpStatus.BAD_REQUEST;
        	responseBody.setStatus(groupDeletion.getStatus());
        }
        
        return new ResponseEntity<ResponseBody<V2CommonGroupDeletion>>(responseBody, status);
    }
    
    // The search term arrives as an optional query parameter on a POST, not in a request body;
    // when it is absent, null goes to the service unchanged.
    @ApiOperation(value = "Search by group name",
		notes = "The API is based on text-like match.\r\n" + 
		        "Get all the groups that contain the search word, up to the parent-group ID of the searched group.",
		authorizations = { @Authorization(value = "api_key") })
    @ApiImplicitParams({ @ApiImplicitParam(name = "searchText", value = "searchText.", required = false, dataType = "String", defaultValue = "")})
    @PostMapping(value="/searched-groups", produces = "application/json")
    public ResponseEntity<ResponseBody<List<V2SearchScheduleGroup>>> getEventSchGroupBySearchText (
    		@RequestParam(value = "searchText", required = false) String searchText) throws Exception {   	
		// The argument order here is search text first, then type, which is the reverse of most
		// other service calls in this controller.
		List<V2SearchScheduleGroup> list = V2ScheduleGroupService.getScheduleGroupBySearchText(searchText, "EVENT_SCHEDULE");
        // The builder gets 0 and 0 plus the number of matches, so three matching groups produce a
        // total count of 3 in the response.
        ResponseBody<List<V2SearchScheduleGroup>> responseBody = RestAPIUtil.successResponseBodyBuilder(list, 0, 0, list.size());
        return new ResponseEntity<ResponseBody<List<V2SearchScheduleGroup>>>(responseBody, HttpStatus.OK);
    }

	// Both ids are bound as Long, so a non-numeric path segment fails Spring's type conversion
	// before this method runs.
	@ApiOperation(value = "Change parent-group of specified group", 
		notes    = "Changes the parent-group ID of the specified group.\r\n" + 
				"Group moves can only be moved within the same organization.",
 		authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({@ApiImplicitParam(name = "groupId", value = "Id of specific content group", required = true, dataType = "Long"),
        @ApiImplicitParam(name = "destinationGroupId", value = "Target parent group ID", required = true, dataType = "Long")})
    @PutMapping(value="/{groupId}/destination-groups/{destinationGroupId}", produces = "application/json")
	public ResponseEntity<ResponseBody<V2CommonGroupResource>> moveGroup(@PathVariable(value = "groupId", required = true) Long groupId,
																   @PathVariable(value = "destinationGroupId", required = true) Long destinationGroupId) throws Exception {
        
        // The ids come before the type string in this call; the service alone decides whether a
        // move across organizations is rejected.
        V2CommonGroupResource resource = V2ScheduleGroupService.moveGroup(groupId, destinationGroupId, "EVENT_SCHEDULE");
        // A single resource is returned, so the count arguments are all 0.
        ResponseBody<V2CommonGroupResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource, 0, 0, 0);
        return new ResponseEntity<ResponseBody<V2CommonGroupResource>>(responseBody, HttpStatus.OK);
	}
	
	// Uses a dedicated service method instead of a type string, and answers 200 with whatever
	// group the service returns.
	@ApiOperation(value = "Get default event-schedule group", 
		notes = "Get default event-schedule group.",
		authorizations = { @Authorization(value = "api_key") })
	@GetMapping(value="/default-group", produces = "application/json")
	public ResponseEntity<ResponseBody<V2ScheduleGroupResource>> getDefaultGroup() throws Exception {
		V2ScheduleGroupResource defaultGroup = V2ScheduleGroupService.getEventScheduleDefaultGroup();
		ResponseBody<V2ScheduleGroupResource> responseBody = RestAPIUtil.successResponseBodyBuilder(defaultGroup);
		return new ResponseEntity<ResponseBody<V2ScheduleGroupResource>>(responseBody, HttpStatus.OK);
	}
	
	// Moves several schedules into groupId and reports per-schedule outcomes in the service's
	// success and fail lists.
	@ApiOperation(value = "Change group of schedules", 
		notes = "Move multiple event-schedule to one specified group.\r\n"+
				"The multiple scheduleIds can be specified in an array-list \r\n"+
				"'successList' of the response data is List&#60;V2ScheduleUpdateProgGroupResource&#62; type and this value consists of resources for the schedule group that was processed successfully.\r\n"+
				"'failList' of the response data is List&#60;V2ScheduleUpdateProgGroupResource&#62; type and this value consists of resources for the schedule group that was not processed.",
		authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({@ApiImplicitParam(name = "groupId", value = "Id of specific group", required = true, dataType = "String"),
        @ApiImplicitParam(name = "resource", value = "Resource for event-schedule group control", required = true, dataType = "V2CommonIds") })
	@PostMapping(value="/{groupId}/moved-schedules", produces = "application/json")
    public ResponseEntity<ResponseBody<V2CommonResultResource<V2ScheduleUpdateProgGroupResource, V2ScheduleUpdateProgGroupResource>>> updateScheduleGroup(
    		@NotNull @PathVariable(value ="groupId", required = true) String groupId,
    		@NotNull @RequestBody V2CommonIds resource,
    		HttpServletRequest request
            ) throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][updateScheduleGroup] Modify group of specific event schedule");

    	// The service processes every id in resource and sorts each outcome into the success list
    	// or the fail list of the returned result.
    	V2CommonResultResource<V2ScheduleUpdateProgGroupResource, V2ScheduleUpdateProgGroupResource> items = V2ScheduleGroupService.updateEventScheduleGroup(resource, groupId);
		// The total count is the number of ids requested, not the number moved; five ids give a
		// count of 5 however many succeed, and null is passed for the two paging arguments.
		ResponseBody<V2CommonResultResource<V2ScheduleUpdateProgGroupResource, V2ScheduleUpdateProgGroupResource>> responseBody 
			= RestAPIUtil.successResponseBodyBuilder(items, null, null, resource.getIds().size());
		
        HttpStatus status = HttpStatus.OK;
        // One failed schedule is enough to turn the whole response into HTTP 500 with status
        // "Fail", while the success list still reports the moves that went through; this method
        // does not undo them.
        if(items.getFailList() != null && items.getFailList().size() > 0) {
        	status = HttpStatus.INTERNAL_SERVER_ERROR;
        	responseBody.setStatus("Fail");
        }
    	
		// The requested id list is written into the log text through the list's toString.
		logger.info("[REST_v2.0][SCHEDULES][updateProgGroup][" + resource.getIds() + "] finish successfully.");
        
    	// The status chosen above, 200 or 500, is sent with the body built from the service
    	// result.
    	return new ResponseEntity<ResponseBody<V2CommonResultResource<V2ScheduleUpdateProgGroupResource, V2ScheduleUpdateProgGroupResource>>>(responseBody, status);
    }
}
