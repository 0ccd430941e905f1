/*
 * Exposes REST endpoints under /restapi/v2.0/cms/contents for content groups: creating, renaming,
 * moving and deleting groups, listing and searching them, listing users and groups by user or
 * organization, and reading or editing shared groups. Each handler passes its path, query or body
 * values to the injected V2ContentGroupService, wraps the result with
 * RestAPIUtil.successResponseBodyBuilder and returns it in a ResponseEntity. Only deleteGroup,
 * moveGroup and createGroup look at the status on the service result; a "Fail" status becomes HTTP
 * 400. Every other handler returns 200 when the service call returns, and any exception is left to
 * propagate. The only state shared across requests is the injected service and the logger.
 */
package com.samsung.magicinfo.restapi.contents.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupCreation;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupDeletion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupRename;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2SearchGroup;
import com.samsung.magicinfo.restapi.contents.model.V2ContentGroupResource;
import com.samsung.magicinfo.restapi.contents.model.V2SharedGroupResource;
import com.samsung.magicinfo.restapi.contents.service.V2ContentGroupService;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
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

/**
 * It manages folders in the content menu.
 */
@Api( value = "Content Management System Rest api", description = "Operations pertaining to content in Content Management System"  , tags = {"Content API Group"})
@RestController
@RequestMapping( "/restapi/v2.0/cms/contents" )
@Validated
@ApiVersion( 2.0 )
public class V2ContentGroupController {
	// Spring injects the service bean here. The field has the same name as its type, and Java
	// resolves a simple name to a variable in scope before a type, so calls such as
	// V2ContentGroupService.deleteGroup(...) below are instance calls on this injected bean, not
	// static calls.
	@Autowired
	private V2ContentGroupService V2ContentGroupService;
	// Logger obtained from LoggingManagerV2 for the runtime class; every handler writes its
	// progress messages through it.
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());
	
	// Deletes one group by ID. The service result decides the HTTP status: 200 normally, 400 when
	// the result's status is "Fail". The deletion result is returned in the body in both cases.
	@ApiOperation(
			value = "Delete content group",
			notes= "Delete a specific group of content.",
			authorizations = {
				@Authorization(value="api_key")
			}
	)
	@ApiImplicitParams(value = {
			@ApiImplicitParam (
					name = "groupId",
					value = "group ID or shared-group ID",
					required = true,
					dataType = "string"
			),
			@ApiImplicitParam (
					name = "parentGroupId",
					dataType = "string"
			),
			@ApiImplicitParam(
					name = "groupType",
					required = true,
					dataType = "string",
					allowableValues = "MY_CONTENT_GROUP, SHARED_GROUP, TEMPLATE_GROUP"
			)
	})
	@ApiResponses(value = {
			@ApiResponse ( 
					code = 400,
					message = "Bad Request \n"
							+ " errorCode : 400002, groupType is invalid value.\n"
							+ " errorCode : 400034, Cannot delete the root group.\n"
							+ " errorCode : 400035, This group contains contents that is referenced elsewhere."
			),
			@ApiResponse ( 
					code = 500,
					message = "Internal Server Error \n"
							+ " errorCode : 500016, Failed to delete the group."
			)
	})
	@DeleteMapping(value = "/groups/{groupId}", produces = "application/json")
	public ResponseEntity<ResponseBody<V2CommonGroupDeletion>> deleteGroup(
			@PathVariable(value = "groupId") String groupId
			, @RequestParam(value = "parentGroupId", required = false) String parentGroupId
			, @RequestParam("groupType") String groupType
			) throws Exception {
		
		// parentGroupId is optional and arrives as null when absent; groupType is required by
		// Spring, but its value is passed through here without any check.
		V2CommonGroupDeletion deletedGroup = V2ContentGroupService.deleteGroup(groupId, parentGroupId, groupType);
		
		// The envelope is built before the status check, so a failed deletion still carries the
		// service's deletion result as its payload.
		ResponseBody<V2CommonGroupDeletion> responseBody 
			= RestAPIUtil.successResponseBodyBuilder(deletedGroup);
		
		HttpStatus status = HttpStatus.OK;

		// Example: if the service returns a result whose status is "Fail", the response goes out
		// as 400 Bad Request instead of 200, with the same payload.
		if(deletedGroup.getStatus().equals("Fail")) {
			status = HttpStatus.BAD_REQUEST;
			// Copying the result's status onto the envelope lets a client see the failure at the
			// top level of the response as well as inside the payload.
			responseBody.setStatus(deletedGroup.getStatus());
		}
		logger.info("[REST_v2.0][CONTENT GROUP][deleteFolder][" + groupId + "] finish successfully.");
		
		return new ResponseEntity<ResponseBody<V2CommonGroupDeletion>>(responseBody, status);
	}

	// Renames a group. groupId comes from the path, while the new name and the group type come
	// from the validated body; on a normal return the response is 200 with the rename result.
	@ApiOperation(
			value = "Rename the content group",
			notes= "Change the name of a specific group of content.\r\n"
					+ "This API uses a common model. The values required for the API are groupId, groupType, and groupName.",
			authorizations = {
				@Authorization(value="api_key")
			}
	)
	@ApiImplicitParams (value = {
			@ApiImplicitParam(
					name = "groupId",
					value = "Id of specific content group",
					required = true,
					dataType = "String"
			),
			@ApiImplicitParam(
					name = "body",
					value = "Model object that contains the items required to rename a group of contents. "
							+ "You only need to fill the groupName and groupType values. "
							+ "For groupType values, only MY_CONTENT_GROUP, TEMPLATE_GROUP, SHARED_GROUP can be entered.",
					required = true,
					dataType = "V2ContentGroupResource"
			)
	})
	@ApiResponses(value = {
			@ApiResponse ( 
					code = 400,
					message = "Bad Request \n"
							+ " errorCode : 400002, groupType is invalid value.\n"
							+ " errorCode : 400034, Cannot delete the root group."
			),
			@ApiResponse ( 
					code = 403,
					message = "Forbidden \n"
							+ " errorCode : 403002, You are access denied."
			),
			@ApiResponse ( 
					code = 500,
					message = "Internal Server Error \n"
							+ " errorCode : 500022, Failed to rename share group."
			)
	})
	@PutMapping(value = "/groups/{groupId}", produces = "application/json")
	public ResponseEntity<ResponseBody<V2CommonGroupRename>> editGroup (
			@PathVariable(value = "groupId") String groupId
			, @Valid @RequestBody V2ContentGroupResource body
			, BindingResult result) throws Exception {
		// Because a BindingResult parameter directly follows the @Valid body, Spring records
		// validation errors there instead of throwing. Without this check, an invalid body would
		// reach the service. Any error is turned into the REST error code for an invalid request
		// body.
		if(result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		
		// Unlike delete, move and create, this handler does not look at a status on the result, so
		// any value the service returns is sent with 200.
		V2CommonGroupRename resource = V2ContentGroupService.renameGroup(groupId, body);
		ResponseBody<V2CommonGroupRename> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

		logger.info("[REST_v2.0][CONTENT GROUP][editGroup] finish successfully.");
		
		return new ResponseEntity<ResponseBody<V2CommonGroupRename>>(responseBody, HttpStatus.OK);
	}

	// Moves a group under a new parent given by destinationGroupId. The body supplies groupType
	// and groupName, and a "Fail" status from the service becomes 400.
	@ApiOperation(
			value = "Change parent-group of specified group",
			notes = "Changes the parent-group ID of the specified group.\r\n"
					+ "This API is performed by drag & drop function on the Web UI.",
			authorizations = {
					@Authorization(value="api_key")
			}
	)
	@ApiImplicitParams(value = {
		@ApiImplicitParam (
				name = "groupId",
				value = "Id of specific content group",
				required = true,
				dataType = "Long"
		),
		@ApiImplicitParam (
				name = "destinationGroupId",
				value = "Specify the parent group to move",
				required = true,
				dataType = "Long"
		),
		@ApiImplicitParam (
				name = "body",
				value = "Unified public model used by content groups. "
						+ "The values used are groupType, groupName",
				required = true,
				dataType = "V2ContentGroupResource"
		)
	})
	@ApiResponses(value = {
			@ApiResponse ( 
					code = 400,
					message = "Bad Request \n"
							+ " errorCode : 400002, groupType is invalid value.\n"
							+ " errorCode : 400002, destinationGroupId is invalid value.\n"
							+ " errorCode : 400202, You have to move the group at same organization."
			),
			@ApiResponse ( 
					code = 500,
					message = "Internal Server Error \n"
							+ " errorCode : 500023, Failed to move group."
			)
	})
	@PutMapping(value = "/groups/{groupId}/destination-groups/{destinationGroupId}", produces = "application/json")
	public ResponseEntity<ResponseBody<V2ContentGroupResource>> moveGroup (
			@PathVariable(value = "groupId") Long groupId
			, @PathVariable(value = "destinationGroupId") Long destinationGroupId
			, @Valid @RequestBody V2ContentGroupResource body
			, BindingResult result) throws Exception {
		// Same body-validation guard as in editGroup. It must stay ahead of the service call so
		// that a malformed body never reaches the move.
		if(result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		
		// Both IDs are Long path variables, so a non-numeric path segment is rejected by Spring's
		// type conversion before this method runs. The IDs are not checked here beyond that
		// conversion.
		V2ContentGroupResource resource = V2ContentGroupService.moveGroup(groupId, destinationGroupId, body);
		ResponseBody<V2ContentGroupResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		
		HttpStatus status = HttpStatus.OK;
		
		// A "Fail" status returns 400 with the status copied onto the envelope, as in deleteGroup.
		// Any other status keeps 200.
		if (resource.getStatus().equals("Fail")) {
			status = HttpStatus.BAD_REQUEST;
			responseBody.setStatus(resource.getStatus());
		}

		logger.info("[REST_v2.0][CONTENT GROUP][moveGroup] finish successfully.");
		
		return new ResponseEntity<ResponseBody<V2ContentGroupResource>>(responseBody, status);
	}

	// Creates a group under the given parent for the requested group type. The request model is
	// copied into a Group entity, and a "Fail" status from the service becomes 400.
	@ApiOperation(
			value = "Creates a content group",
			notes = "It can be specified as the parentGroupId value and can be created for each group-type within the content category.",
			authorizations = {
					@Authorization(value="api_key")
			}
	)
	@ApiResponses(value = {
			@ApiResponse ( 
					code = 403,
					message = "Forbidden \n"
							+ " errorCode : 403002, You are access denied."
			)
	})
	@ApiImplicitParams(
		value = {
			@ApiImplicitParam(
					name = "resource",
					value = "Model object that contains the items required to create a group of content",
					required = true,
					dataType = "V2CommonGroupCreation"
			)
		}
	)
	@PostMapping(value="/groups", produces = "application/json")
	public ResponseEntity<ResponseBody<V2ContentGroupResource>> createGroup (
			@Valid @RequestBody V2CommonGroupCreation resource
			, BindingResult result) throws Exception {
		// Rejects a body that failed bean validation before any entity is built, using the same
		// pattern as the other body-taking handlers.
		if(result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}

		// Only the parent group ID and the group name are set on the new entity. The group type is
		// not stored on the Group; it is passed to the service as a separate argument.
		Group group = new Group();
		group.setP_group_id(resource.getParentGroupId());
		group.setGroup_name(resource.getGroupName());
		String groupType = resource.getGroupType();

		// The service receives the partly filled entity plus the type string and returns the
		// resource that is sent back to the client.
		V2ContentGroupResource newResource = V2ContentGroupService.createGroup(group, groupType);
		ResponseBody<V2ContentGroupResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
		
		HttpStatus status = HttpStatus.OK;

		// The same "Fail" to 400 mapping as in delete and move; the created resource is still the
		// payload.
		if(newResource.getStatus().equals("Fail")) {
			status = HttpStatus.BAD_REQUEST;
			responseBody.setStatus(newResource.getStatus());
		}
		
		logger.info("[REST_v2.0][CONTENT GROUP][createGroup] finish successfully.");
		
		return new ResponseEntity<ResponseBody<V2ContentGroupResource>>(responseBody, status);
	}
	
	// Lists the groups of one group type, with optional filters for shared group, device type and
	// version, expiry, approval and media types. It returns the whole list in one response, with
	// its total count set to the list size.
	@ApiOperation (
			value = "Get list of groups by group type",
			notes = "Specific a group type and execute it to see the list of groups.",
			authorizations = {
					@Authorization(value="api_key")
			}
	)
	@ApiImplicitParams ( value = {
			@ApiImplicitParam(
					name = "groupType",
					required = true,
					dataType = "string",
					allowableValues = "MY_CONTENT_GROUP, "
							+ "SHARED_GROUP, "
							+ "TEMPLATE_GROUP, "
							+ "ORGANIZATION"
			),
			@ApiImplicitParam(
					name = "sharedGroupId",
					required = false,
					dataType = "string"
			)
	})
	@ApiResponses ( value = {
			@ApiResponse ( 
					code = 403,
					message = "Forbidden \n"
							+ " errorCode : 403002, You are access denied."
			)
	})
	@GetMapping(value = "/groups", produces = "application/json")
	public ResponseEntity<ResponseBody<List<V2ContentGroupResource>>> getGroups (
			@RequestParam("groupType") String groupType
			,@RequestParam(value = "sharedGroupId", required = false) String sharedGroupId
			,@RequestParam(value = "deviceType", required = false) String deviceType
			,@RequestParam(value = "deviceTypeVersion", required = false) String deviceTypeVersion
			,@RequestParam(value = "isValidExpired", required = false) boolean isValidExpired
			,@RequestParam(value = "isApproval", required = false) boolean isApproval
			,@RequestParam(value = "mediaTypes", required = false) String mediaTypes
			
			) throws Exception {
		logger.info("[REST_v2.0][CONTENT GROUP][getGroups] get content default group");
		
		// A filter whose value is the literal text "undefined", in any letter case, counts as
		// absent. Example: deviceType=Undefined becomes null here, so the service sees no
		// device-type filter. The same rule is applied to deviceTypeVersion, mediaTypes and
		// sharedGroupId below.
		if(deviceType != null) {
			if(deviceType.equalsIgnoreCase("undefined")) {
				deviceType = null;
			}
		}
		
		if(deviceTypeVersion != null) {
			if(deviceTypeVersion.equalsIgnoreCase("undefined")) {
				deviceTypeVersion = null;
			}
		}
		
		if(mediaTypes != null) {
			if(mediaTypes.equalsIgnoreCase("undefined")) {
				mediaTypes = null;
			}
		}
		
		// sharedGroupId gets the same treatment, so a client sending "undefined" gets the same
		// result as one that omits the parameter.
		if(sharedGroupId != null){
			if(sharedGroupId.equalsIgnoreCase("undefined")){
				sharedGroupId = null;
			}
		}
		
		
		// isValidExpired and isApproval are primitive booleans with required = false. Spring
		// supplies false when either is missing, so the service always gets a definite true or
		// false for them.
		V2PageResource<V2ContentGroupResource> pageResource 
			= V2ContentGroupService.getGroups(groupType, sharedGroupId, deviceType, deviceTypeVersion, isValidExpired, isApproval, mediaTypes);

		// The list is passed with 0, 0 and its own size as the extra builder arguments. The
		// endpoint does no paging, and the result list is returned whole.
		ResponseBody<List<V2ContentGroupResource>> responseBody 
			= RestAPIUtil.successResponseBodyBuilder(pageResource.getList(), 0, 0, pageResource.getList().size());
		
		// The total count is set to the number of returned groups. Example: five groups give a
		// totalCount of 5.
		responseBody.setTotalCount(pageResource.getList().size());
		HttpStatus status = HttpStatus.OK;
		
		logger.info("[REST_v2.0][CONTENT GROUP][getGroups] finish successfully.");
		
		return new ResponseEntity<ResponseBody<List<V2ContentGroupResource>>>(responseBody, status);
	}
	
	// Returns one group's details for the given ID and group type, logging once before the lookup
	// and once after it succeeds.
	@ApiOperation(
			value = "Get specific content group information",
			notes = "You can get one group details.\r\n"
					+ "In addition to the basic information, "
					+ "you can also see the contents of the group.",
			authorizations = {
					@Authorization(value="api_key")
			}
	)
	@ApiImplicitParams(
		value = {
			@ApiImplicitParam(
					name = "groupId",
					value = "Id of specific group.",
					required = true,
					dataType = "string"
			),
			@ApiImplicitParam(
					name = "groupType",
					required = true,
					dataType = "string",
					allowableValues = "MY_CONTENT_GROUP, SHARED_GROUP, TEMPLATE_GROUP, ORGANIZATION"
				)
		}
	)
	@GetMapping(value = "/groups/{groupId}", produces = "application/json")
	public ResponseEntity<ResponseBody<V2ContentGroupResource>> getGroup(
			@PathVariable String groupId, @RequestParam("groupType") String groupType) throws Exception {
		logger.info("[REST_v2.0][CONTENT GROUP][getGroup][" + groupId + "] get group information by groupId");
		// groupId stays a string and groupType is passed through unchecked. Interpreting them is
		// left to the service, and any exception it throws propagates instead of producing a 200.
		V2ContentGroupResource resource = V2ContentGroupService.getGroup(groupId, groupType);
		
		ResponseBody<V2ContentGroupResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		logger.info("[REST_v2.0][CONTENT GROUP][getGroup][" + groupId + "] finish successfully.");
		
		return new ResponseEntity<ResponseBody<V2ContentGroupResource>>(responseBody, HttpStatus.OK);
	}
	
	// Lists the direct sub-groups of one group. Its documentation lists only the MY_CONTENT_GROUP
	// and TEMPLATE_GROUP types, but the value is passed to the service unchecked.
	@ApiOperation(
			value = "Get sub-group list of specified group",
			notes = "Get a list of one-depth sub-groups for the specified group.",
			authorizations = {
					@Authorization(value="api_key")
			}
	)
	@ApiImplicitParams(
		value = {
			@ApiImplicitParam(
					name="groupId",
					value = "Id of specific folder.",
					required = true,
					dataType = "string"
			),
			@ApiImplicitParam(
					name = "groupType",
					required = true,
					dataType = "string",
					allowableValues = "MY_CONTENT_GROUP, TEMPLATE_GROUP"
			)
		}
	)
	@GetMapping(value = "/groups/{groupId}/sub-groups", produces = "application/json")
	public ResponseEntity<ResponseBody<List<V2ContentGroupResource>>> listChildGroup(
			@PathVariable String groupId, @RequestParam("groupType") String groupType) throws Exception {
		List<V2ContentGroupResource> resource = V2ContentGroupService.getSubgroups(groupId, groupType);
		
		// The two nulls replace the paging arguments, and the list size is passed as the count.
		// Example: three sub-groups give a count of 3.
		ResponseBody<List<V2ContentGroupResource>> responsebody = 
				RestAPIUtil.successResponseBodyBuilder(resource, null, null, resource.size());
		
		return new ResponseEntity<ResponseBody<List<V2ContentGroupResource>>>(responsebody, HttpStatus.OK);
	}
	
	// Lists the groups owned by one user with no organization filter. It shares its method name
	// with the organization-scoped overload below, and both delegate to the same service method.
	@ApiOperation(
			value = "Get group list belonging to User ID",
			notes = "Get group list owned by specified User ID.",
			authorizations = {
					@Authorization(value="api_key")
			}
	)
	@ApiImplicitParams(
			value = {
				@ApiImplicitParam(
						name = "userId",
						required = true,
						value ="ID of specific user. Refer to GET .../ums/users.",
						dataType = "string"
				)
			}
	)
	@ApiResponses(
		value = {
			@ApiResponse(
					code = 400,
					message = "Bad Request \n"
							+ " errorCode : 400700, Enter the user ID."
			)
		}
	)
	@GetMapping(value = "/users/{userId}/groups", produces = "application/json")
	public ResponseEntity<ResponseBody<List<V2ContentGroupResource>>> userGroupList(
			@PathVariable String userId) throws Exception {
		// A null organization ID is how this endpoint asks the service for the user's groups
		// without limiting them to an organization.
		List<V2ContentGroupResource> resource = V2ContentGroupService.userGroupList(userId, null);
		
		ResponseBody<List<V2ContentGroupResource>> responsebody = 
				RestAPIUtil.successResponseBodyBuilder(resource, null, null, resource.size());
		
		return new ResponseEntity<ResponseBody<List<V2ContentGroupResource>>>(responsebody, HttpStatus.OK);
	}
	
	// Same as the user-only listing, but scoped to one organization. Spring converts the
	// organizationId path segment to a Long and rejects non-numeric values before this method
	// runs.
	@ApiOperation(
			value = "Get group list belonging to User ID and Organization ID",
			notes = "Get group list owned by specified User ID.",
			authorizations = {
					@Authorization(value="api_key")
			}
	)
	@ApiImplicitParams(
			value = {
				@ApiImplicitParam(
						name = "userId",
						required = true,
						value ="ID of specific user. Refer to GET .../ums/users.",
						dataType = "string"
				),
				@ApiImplicitParam(
						name = "organizationId",
						required = true,
						value ="ID of specific Organization ID.",
						dataType = "Long"
				)
			}
	)
	@ApiResponses(
		value = {
			@ApiResponse(
					code = 400,
					message = "Bad Request \n"
							+ " errorCode : 400700, Enter the user ID."
			)
		}
	)
	@GetMapping(value = "/users/{userId}/groups/{organizationId}", produces = "application/json")
	public ResponseEntity<ResponseBody<List<V2ContentGroupResource>>> userGroupList(
			@PathVariable("userId") String userId, @PathVariable("organizationId") Long organizationId) throws Exception {
		// The organization ID is passed straight through, so this overload and the one above
		// differ only in the second argument to userGroupList.
		List<V2ContentGroupResource> resource = V2ContentGroupService.userGroupList(userId, organizationId);
		
		ResponseBody<List<V2ContentGroupResource>> responsebody = 
				RestAPIUtil.successResponseBodyBuilder(resource, null, null, resource.size());
		
		return new ResponseEntity<ResponseBody<List<V2ContentGroupResource>>>(responsebody, HttpStatus.OK);
	}
	
	// Lists the users of one organization. Each entry comes back as a V2ContentGroupResource, and
	// organizationId stays a string.
	@ApiOperation(
			value = "Get user ID belonging to organization ID",
			notes = "Get the userlist owned by the specified organization ID.",
			authorizations = {
					@Authorization(value="api_key")
			}
	)
	@ApiImplicitParams(
		value = {
			@ApiImplicitParam(
					name = "organizationId",
					required = true,
					value = "ID of specific organization.",
					dataType = "string"
			)
		}
	)
	@GetMapping(value = "/organizations/{organizationId}/users", produces = "application/json")
	public ResponseEntity<ResponseBody<List<V2ContentGroupResource>>> orgUserList(@PathVariable String organizationId) throws Exception {
		List<V2ContentGroupResource> resource = V2ContentGroupService.orgUserList(organizationId);
		
		// The envelope is built without a count argument, so the total is set afterwards from the
		// number of users returned.
		ResponseBody<List<V2ContentGroupResource>> responsebody = RestAPIUtil.successResponseBodyBuilder(resource);
		responsebody.setTotalCount(resource.size());
		
		return new ResponseEntity<ResponseBody<List<V2ContentGroupResource>>>(responsebody, HttpStatus.OK);
	}

	// Searches groups by name text and returns search entries. Its documentation says the results
	// also include the parent-group IDs of each match. Both parameters are optional.
	@ApiOperation(
			value = "Search by group name",
			notes = "The API is based on text-like match.\r\n"
					+ "Get all the groups that contain the search word, "
					+ "up to the parent-group ID of the searched group.",
			authorizations = {
					@Authorization(value="api_key")
			}
	)
	@ApiImplicitParams(
		value = {
			@ApiImplicitParam(
					name = "searchText",
					value = "Group name search based on like search.",
					required = false,
					dataType = "String",
					defaultValue = ""
			),
			@ApiImplicitParam(
					name = "groupType",
					required = false,
					dataType = "String",
					allowableValues = "MY_CONTENT_GROUP, SHARED_GROUP, TEMPLATE_GROUP"
			)
		}
	)
	@PostMapping(value = "/groups/searched-groups", produces = "application/json")
	public ResponseEntity<ResponseBody<List<V2SearchGroup>>> getContentGroupBySearchText(
			@RequestParam(value = "searchText", required = false) String searchText
			, @RequestParam(value = "groupType", required = false) String groupType
			) throws Exception{
		logger.info("[REST_v2.0][PlayList][getPlayListGroupBySearchText] You can get the group id and parent node by searching. ");
		
		// searchText and groupType are null when omitted. They go to the service as given; this
		// handler applies no default and no "undefined" normalization.
		List<V2SearchGroup> list = V2ContentGroupService.getContentGroupBySearchText(searchText, groupType);
		
		ResponseBody<List<V2SearchGroup>> responseBody = RestAPIUtil.successResponseBodyBuilder(list);
		// The total count equals the number of search entries returned, because the service hands
		// back the whole result in one list.
		responseBody.setTotalCount(list.size());
		
		return new ResponseEntity<ResponseBody<List<V2SearchGroup>>>(responseBody, HttpStatus.OK);
	}	
	

	/* Get one folder that shared group */
	@ApiOperation(
			value = "Get one specific share folder",
			notes = ".",
			authorizations = {
					@Authorization(value="api_key")
			}
	)
	@ApiImplicitParams ( value = {
			@ApiImplicitParam(
					name = "shareFolderId",
					required = true,
					value = "ID of specific shared group.",
					dataType = "string"
			)
	})
	@ApiResponses ( value = {
			@ApiResponse ( 
					code = 403,
					message = "Forbidden \n"
							+ " errorCode : 403300, The user ID does not have permission. (No organization belongs to)"
			)
	})
	@GetMapping(value = "/shared-groups/{shareFolderId}", produces = "application/json")
	public ResponseEntity<ResponseBody<V2SharedGroupResource>> sharedGroupOrgList(@PathVariable String shareFolderId) throws Exception {
		// Reads one shared group, identified by its path ID, and returns the service's
		// V2SharedGroupResource unchanged with 200.
		V2SharedGroupResource resource = V2ContentGroupService.sharedGroupOrgList(shareFolderId);
		
		ResponseBody<V2SharedGroupResource> responsebody = RestAPIUtil.successResponseBodyBuilder(resource);
		
		return new ResponseEntity<ResponseBody<V2SharedGroupResource>>(responsebody, HttpStatus.OK);
	}	
	
	/* edit one folder that shared group */
	@ApiOperation(
			value = "Edit one specific share group",
			notes = ".",
			authorizations = {
					@Authorization(value="api_key")
			}
	)
	@ApiImplicitParams (value = {
			@ApiImplicitParam(
					name = "shareFolderId",
					required = true,
					value = "Ids of specific shared group.",
					dataType = "string"
			),
			@ApiImplicitParam(
					name = "body",
					value = "Ids of specific organizations.",
					dataType = "V2CommonIds"
			)
	})
	@ApiResponses ( value = {
			@ApiResponse ( 
					code = 404,
					message = "Data not found \n"
							+ " errorCode : 404001, The OrganizationID is not found."
			),
			@ApiResponse ( 
					code = 500,
					message = "Internal Server Error \n"
							+ " errorCode : 500303, It is failed to save the share folder information."
			)
	})
	@PutMapping(value = "/shared-groups/{shareFolderId}", produces = "application/json")
	public ResponseEntity<ResponseBody<V2SharedGroupResource>> editSharedGroup (
			@PathVariable String shareFolderId
			, @Valid @RequestBody V2CommonIds body) throws Exception {
		
		// With no BindingResult parameter here, a body that fails @Valid makes Spring throw a
		// validation exception before this method runs. That error reaches the caller without the
		// REST error code the other body-taking handlers use.
		V2SharedGroupResource resource = V2ContentGroupService.editSharedGroup(shareFolderId, body);
		
		// The edited shared-group resource from the service is wrapped as it comes. There is no
		// status check, so any value the service returns is sent with 200.
		ResponseBody<V2SharedGroupResource> responsebody = RestAPIUtil.successResponseBodyBuilder(resource);
		
		return new ResponseEntity<ResponseBody<V2SharedGroupResource>>(responsebody, HttpStatus.OK);
	}
}
