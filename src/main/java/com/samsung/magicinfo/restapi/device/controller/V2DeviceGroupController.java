/*
 * Serves device-group operations under /restapi/v2.0/rms/devices as Spring REST endpoints. Each
 * handler hands the real work to the injected V2DeviceGroupService and wraps the result in a
 * ResponseBody inside a ResponseEntity. Handlers that take a request body with a BindingResult
 * check it first and throw a RestServiceException with BAD_REQUEST_REQUESTBODY_INVALID on any
 * error. Three handlers get a finished ResponseBody from the service and only set the version and
 * status on it; the others build one through RestAPIUtil.successResponseBodyBuilder. The three
 * bulk operations answer HTTP 500 with status "Fail" whenever the service's fail list is not
 * empty.
 */
package com.samsung.magicinfo.restapi.device.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupCreation;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceAvailableMenuResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceBackupModeResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceBackupPlayInfoReq;
import com.samsung.magicinfo.restapi.device.model.V2DeviceBackupPlayInfoRes;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupChildResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupCreation;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupDeletion;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupMovement;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupRename;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupSearch;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupTreeResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSetSboxLayoutResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTag;
import com.samsung.magicinfo.restapi.device.model.V2DeviceVwlPreviewResorce;
import com.samsung.magicinfo.restapi.device.model.V2VwlLayoutManagerResource;
import com.samsung.magicinfo.restapi.device.service.V2DeviceGroupService;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.V2TagResource;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.rms.model.DeviceGroupResource;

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
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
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
 * Device API
 */
@Api(value = "Device Management System", description = "Operations pertaining to device in Device Management System", tags = {
	"Device API Group"
})
@RestController
@Validated
@ApiVersion(2.0)
@RequestMapping("/restapi/v2.0/rms/devices")
public class V2DeviceGroupController {

	// Logger tied to the runtime class of this controller; many handlers write start and finish
	// lines here, and nothing in this class reads it back.
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());

	// The only collaborator, injected into the field by Spring. Every handler calls it, so the
	// controller itself keeps no state between requests besides this reference and the logger.
	@Autowired
	private V2DeviceGroupService deviceGroupServiceV2;

	// GET /groups/{groupId}: Spring must convert the path value to a Long before this method runs.
	// The service returns a complete ResponseBody, and this method only sets apiVersion "2.0" and
	// status "Success" on it before answering 200.
	@ApiOperation(value = "Get a specific device group information", notes = "Get basic information about the specified group.", authorizations = {
		@Authorization(value = "api_key") })
	@ApiImplicitParams(value = {
		@ApiImplicitParam(
			name = "groupId",
			value = "Id of specific group",
			required = true,
			dataType = "Long"
		)
	})
	@GetMapping(
			value = "/groups/{groupId}",
			produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<DeviceGroupResource>> listDeviceGroupInfo(
			@PathVariable Long groupId)
					throws Exception {

		logger.info("[REST_v2.0][Device][listDeviceGroupInfo] get device detail information by deviceid. ");

		// The service builds the whole body, payload included; the controller neither inspects nor
		// wraps the payload.
		ResponseBody responseBody = this.deviceGroupServiceV2.listGroupInfo(groupId);
		
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");
		
		return new ResponseEntity(responseBody, HttpStatus.OK);
	}
	
	// POST /groups/filter: the filter criteria arrive as a JSON V2ListQueryFilter and go whole to
	// getDeviceGroupList. As in listDeviceGroupInfo, the service supplies the finished body and
	// only the version and status are set here.
	@ApiOperation(
		value = "Search for device group list based on filters",
		notes = "This API is based on GET /restapi/v2.0/rms/devices/groups.\r\nIt is designed so that you can search by using one or several filter-items. Clearing all values returns all lists.",
		authorizations = { @Authorization(value = "api_key") }
	)
	@ApiImplicitParams(
		value = {
			@ApiImplicitParam(
				name = "params",
				value = "Resource for group filter.",
				dataType = "V2ListQueryFilter"
			)
		}
	)
	@PostMapping(
		value = "/groups/filter",
		produces = MediaType.APPLICATION_JSON_VALUE
	)
	public ResponseEntity<ResponseBody<List<DeviceGroupResource>>> filterDeviceGroupList(
		@Valid @RequestBody V2ListQueryFilter params, BindingResult bindingResult
	) throws Exception {
		// Because a BindingResult parameter follows the @Valid argument, Spring records validation
		// errors there instead of throwing. This check turns any such error into a
		// RestServiceException, so the service is never called with a filter that failed
		// validation.
		if (bindingResult.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		logger.info("[REST][DEVICE GROUP][filterDeviceGroupList] get filtered device group list");
		ResponseBody responseBody = deviceGroupServiceV2.getDeviceGroupList(params);

		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");

		return new ResponseEntity(responseBody, HttpStatus.OK);
	}

    // GET /groups/{groupId}/sub-groups: the id stays a String and goes unchanged to listGroups.
    // The returned list is wrapped by the builder, and any error status can only come from an
    // exception thrown below this method.
    @ApiOperation(value = "Get sub-group list of specified group", 
	    			notes = "Get a list of one-depth sub-groups for the specified group.", 
	    			authorizations = {@Authorization(value = "api_key")})
	    @ApiImplicitParams(value = {@ApiImplicitParam(name = "groupId", 
	    											  value = "Id of specific group", 
	    											  required = true, 
	    											  dataType = "String")})
	    @io.swagger.annotations.ApiResponses(value = {
	    	@ApiResponse(code = 403, 
				message = "Forbidden \n errorCode : 403003, You do not have device groups permission.")
	    	,
	    	@ApiResponse(code = 500, 
				message = "Internal Server Error \n errorCode : 500000, Internal Server Error"),
	    	})
	    @GetMapping(value = "/groups/{groupId}/sub-groups", 
	        produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2DeviceGroupChildResource>>> listDeviceGroupChild(
			@PathVariable("groupId") String groupId) throws Exception {

	    List<V2DeviceGroupChildResource> result = deviceGroupServiceV2.listGroups(groupId);

	    // The two null arguments fill the builder's middle slots, and the list size is passed as
	    // the count. For example, three children give a count of 3, and an empty list gives 0.
	    ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, null, null, result.size());
		return new ResponseEntity<ResponseBody<List<V2DeviceGroupChildResource>>>(responseBody, HttpStatus.OK);
	}
	
	// GET /groups/multi: Spring binds groupIds to a String array from either repeated parameters
	// (?groupIds=1&groupIds=2) or one comma-separated value (?groupIds=1,2). The array goes
	// unchanged to listGroupsInfo, which, like listGroupInfo, returns the finished body.
	@ApiOperation(value = "Get information by specifying multiple groups", 
		  		  notes = "Get information from multiple groups in a list.\r\nExpand the slot with Add-item to specify the group ID.", 
		  		  authorizations = { @Authorization(value = "api_key") })
	@ApiResponses(value = {
		@ApiResponse(code = 401, 
    		message = "Unauthorized \n errorCode : 401001, You are unauthorized. Access denied.")
	})
	@ApiImplicitParams(value = {
		@ApiImplicitParam(name = "groupIds", 
						  value = "Ids of specific group", 
						  required = true,
						  allowMultiple = true, 
						  paramType = "query") })
	@GetMapping(value = "/groups/multi", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<DeviceGroupResource>>> listDeviceGroupsInfo(
			@RequestParam("groupIds") String[] groupIds) throws Exception {

		ResponseBody responseBody = this.deviceGroupServiceV2.listGroupsInfo(groupIds);
		
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");
		
		return new ResponseEntity<ResponseBody<List<DeviceGroupResource>>>(responseBody,HttpStatus.OK);

	}

    // GET /groups: uses the same listGroups service method as the sub-group endpoint, so which
    // groups come back is decided entirely inside the service.
    @ApiOperation(value = "Get all organizations list", 
    			notes = "Get the list of groups in the top hierarchy from device group.\r\nIts value is the same as \"Organizaion\".", 
    			authorizations = { @Authorization(value = "api_key") })
    @GetMapping(value = "/groups", 
    			produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2DeviceGroupChildResource>>> listDeviceGroupOrgan() throws Exception {

		// An empty string is passed where listDeviceGroupChild passes the path id. The list then
		// goes through the same builder call, with its size as the count.
		List<V2DeviceGroupChildResource> result = deviceGroupServiceV2.listGroups("");

		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, null, null, result.size());
		return new ResponseEntity<ResponseBody<List<V2DeviceGroupChildResource>>>(responseBody, HttpStatus.OK);
    }
    
	// POST /groups: the common creation model is copied into a DeviceGroupResource before the
	// service call. Only the parent group id and the group name are carried across, so any other
	// field in the body, such as the groupType mentioned in the notes, never reaches the service.
	@ApiOperation(value = "Create device group", 
				notes = "It can specify as the parent GroupId value and can be created. This API uses a common model."
				+ " There is no groupType value in the device category."
				+ " Therefore, delete and use groupType in request body.", 
				authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams(value = {
		@ApiImplicitParam(name = "deviceGroupCreation", 
						  value = " Resource for device group creation.", 
						  required = true,
						  dataType = "V2CommonGroupCreation")
	  })
	@PostMapping(value = "/groups",
	             produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2DeviceGroupCreation>> createDeviceGroup(
			@Valid @RequestBody V2CommonGroupCreation deviceGroupCreation, BindingResult result) throws Exception {

		// Same BindingResult check as in filterDeviceGroupList. It runs before the copy, so no
		// resource is ever built from a body that failed validation.
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
				
		DeviceGroupResource resource = new DeviceGroupResource();
		
		resource.setParentGroupId(deviceGroupCreation.getParentGroupId());
		resource.setGroupName(deviceGroupCreation.getGroupName());
		
		// The service gets the two-field resource and returns the creation result. That result is
		// sent back with 200, whereas saveBackupPlayConfiguration answers 201.
		V2DeviceGroupCreation groupCreation = deviceGroupServiceV2.createGroup(resource);

		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(groupCreation);
		return new ResponseEntity<ResponseBody<V2DeviceGroupCreation>>(responseBody, HttpStatus.OK);
	}
	
    // DELETE /groups/{groupId}: the path id is placed in an otherwise empty DeviceGroupResource.
    // The deletion result from the service is wrapped and returned with 200.
    @ApiOperation(value = "Delete device group", 
    			notes = "Delete a specific device group.", 
    			authorizations = {@Authorization(value = "api_key")})
	@DeleteMapping(value = "/groups/{groupId}",
	               produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2DeviceGroupDeletion>> deleteDeviceGroup(
			@PathVariable("groupId") String groupId) throws Exception {
		
		DeviceGroupResource deviceGroupResource = new DeviceGroupResource();
		// Long.valueOf turns "42" into 42L but throws NumberFormatException for a value such as
		// "abc". Such a request therefore ends here, before deleteGroup is reached.
		deviceGroupResource.setGroupId(Long.valueOf(groupId));
		
		V2DeviceGroupDeletion groupDeletion = deviceGroupServiceV2.deleteGroup(deviceGroupResource);
		
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(groupDeletion);
		return new ResponseEntity<ResponseBody<V2DeviceGroupDeletion>>(responseBody, HttpStatus.OK);
	}
    
    // PUT /groups/{groupId}: the String id and the validated body go unchanged to renameGroup, and
    // the V2DeviceGroupRename it returns is echoed back. The finish log is written only after the
    // body is built, so it does not appear if the service throws.
    @ApiOperation(value = "Rename the device group", 
	    		  notes = "Change the name of a specific device group."
	    				+ " In the body, only the newGroupName value is required.",
	    		  authorizations = { @Authorization(value = "api_key") })
    @ApiResponses(value = {
	    @ApiResponse(code = 401,
		    		 message = "Unauthorized \n errorCode : 401001, You are unauthorized. Access denied.")
	})
    @ApiImplicitParams(value = { 
		@ApiImplicitParam(name = "groupId", 
						  value = "Id of specific playlist group", 
						  required = true,
						  dataType = "String"),
		@ApiImplicitParam(name = "body",
						  value = "Model object that contains the items required to rename a group of device",
						  required = true,
						  dataType = "V2DeviceGroupRename") })
    @PutMapping(value = "/groups/{groupId}", 
    		    produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2DeviceGroupRename>> renameGroup(
		@PathVariable("groupId") String groupId, @Valid @RequestBody V2DeviceGroupRename body, BindingResult result
	) throws Exception {
    	// A rename body that failed validation stops here, before any service call.
    	if (result.hasErrors()) {
    		throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
    	}
    	
        V2DeviceGroupRename group = deviceGroupServiceV2.renameGroup(groupId, body);
        
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(group);
        logger.info("[REST_v2.0][GROUPCONTENT][UPDATE] finish successfully.");
		return new ResponseEntity<ResponseBody<V2DeviceGroupRename>>(responseBody, HttpStatus.OK);
    }
    
    // POST /searched-groups: both the search body and the raw servlet request go to
    // getDeviceGroupsWithChildren, so anything the service needs from the request is read there.
    // No BindingResult follows the @Valid body, so a body that fails validation makes Spring throw
    // its own validation exception before this method runs.
    @ApiOperation(value = "Post device group id by search text", 
	    		  notes = "You can get the group id and parent node by searching", 
	    		  authorizations = {
	    			@Authorization(value = "api_key") })
	@ApiResponses(value = {
		@ApiResponse(
			code = 400,
			message = "Bad Request \n errorCode : 400613, The parameter videowallmode and syncMode cannot be true at the same time.") })
	@ApiImplicitParams(value = {
		@ApiImplicitParam(name = "body", 
						  value = "Model object that contains the items required to search a group of device",
						  required = true, 
						  dataType = "V2DeviceGroupSearch") })
	@PostMapping(value = "/searched-groups", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<List<V2DeviceGroupTreeResource>>>> getDeviceGroupBySearchText(
			@Valid @RequestBody V2DeviceGroupSearch body,
			HttpServletRequest request) throws Exception {

		logger.info("[REST_v2.0][PlayList][getDeviceGroupBySearchText] You can get the group id and parent node by searching. ");

		List<V2DeviceGroupTreeResource> list = deviceGroupServiceV2.getDeviceGroupsWithChildren(body, request);

		// The count passed to the builder equals the number of entries the service returned.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(list, null, null, list.size());

		return new ResponseEntity<ResponseBody<List<List<V2DeviceGroupTreeResource>>>>(responseBody, HttpStatus.OK);
	}

	// PUT /groups/{groupId}/destination-groups/{destinationGroupId}/{changeInGroupDepth}: all
	// three path values must convert to Long, or Spring rejects the request before the method body
	// runs. They are passed to moveGroup in path order, and the depth change is neither checked
	// nor recomputed here.
	@ApiOperation(
		value = "Change parent-group of specified group",
		notes = "Changes the parent-group ID of the specified group.\r\nThis API is performed by drag & drop function on the Web UI.", 
		authorizations = {
			@Authorization(value = "api_key")
		}
	)
	@ApiResponses(value = {
		@ApiResponse(
			code = 400,
			message = "Bad Request \n " 
					+ "errorCode : 400002,"
					+ " destination group ID is invalid value."
		),
		@ApiResponse(
			code = 400,
			message = "Bad Request \n " 
				+ "errorCode : 400202," 
				+ " You have to move the group at same organization."
		),
		@ApiResponse(
			code = 500,
			message = "Internal Server Error \n " 
					+ "errorCode : 500003," 
					+ " SQL Error was encountered."
		)
	})
	@ApiImplicitParams(value = {
		@ApiImplicitParam(name = "groupId", 
						  value = "Id of specific content group",
						  required = true, 
						  dataType = "Long"),
		@ApiImplicitParam(name = "destinationGroupId", 
						  value = "Specify the parent group to move",
						  required = true, 
						  dataType = "Long"),
		@ApiImplicitParam(name = "changeInGroupDepth", 
						  value = "Specify the change in group depth if the group is moved to new parent",
						  required = true, 
						  dataType = "Long")
	})
	@PutMapping(value = "/groups/{groupId}/destination-groups/{destinationGroupId}/{changeInGroupDepth}", 
				produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonGroupResource>> moveGroup(
			@PathVariable(value="groupId", required=true) Long groupId,
			@PathVariable(value="destinationGroupId", required=true) Long destinationGroupId,
			@PathVariable(value="changeInGroupDepth", required=true) Long changeInGroupDepth) throws Exception {
		
		V2CommonGroupResource resource = deviceGroupServiceV2.moveGroup(groupId, destinationGroupId, changeInGroupDepth);

		// Fixed zeros go into all three extra builder arguments, unlike the list endpoints, which
		// pass a size.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource, 0, 0, 0);
		return new ResponseEntity<ResponseBody<V2CommonGroupResource>>(responseBody, HttpStatus.OK);
	}
	
	// POST /groups/{groupId}/moved-devices: the id list from the body and the target group id go
	// to moveDevices. The service reports per-device outcomes in a success list and a fail list,
	// and the HTTP status is decided from the fail list alone.
	@ApiOperation(
		value = "Change group of devices",
		notes = "Move multiple devices to one specified group.\r\n"
		+ "The devices can be specified in an array-list. \r\n"
		+ "See 'Models' at the bottom of Swagger\r\n"
		+ "'successList' of the response data is List&#60;V2DeviceGroupMovement&#62; \r\n"
		+ "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed."
		,authorizations = { @Authorization(value = "api_key") }
	)
	@ApiResponses(value =@ApiResponse(code = 401, message = "Unauthorized \n errorCode : 401001, You are unauthorized. Access denied."))
	@ApiImplicitParams(value = {
			@ApiImplicitParam(name = "groupId", value = "group code", required = true, dataType = "String", example = "3")
		})
	@PostMapping(
		value = "/groups/{groupId}/moved-devices", 
		produces = MediaType.APPLICATION_JSON_VALUE
	)
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<V2DeviceGroupMovement, String>>> moveDevices(
			@Valid @RequestBody V2CommonIds deviceIds, @PathVariable(value="groupId", required=true) String groupId) throws Exception {
		logger.info("[REST_v2.0][Device][moveDevices] get device detail information by deviceid.");
		// The count passed to the builder is the number of requested ids, not the number of
		// devices moved. For example, 5 ids with 1 failure still report a count of 5.
		V2CommonBulkResultResource<V2DeviceGroupMovement, String> result = deviceGroupServiceV2.moveDevices(deviceIds.getIds(), groupId);

		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, deviceIds.getIds().size());
		HttpStatus status = HttpStatus.OK;

		// A single failure turns the whole response into HTTP 500 with status "Fail", even when
		// other devices moved. For example, 4 successes and 1 failure answer 500, and both lists
		// are still in the payload. The status is set after the builder runs, so it replaces
		// whatever status the builder gave.
		if (!result.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}

		return new ResponseEntity<ResponseBody<V2CommonBulkResultResource<V2DeviceGroupMovement, String>>>(responseBody, status);

	}

	// POST /groups/{groupId}/backup-tag-check: the String group id carries @NotEmpty and @NotNull,
	// which are checked on the method parameter because of the class-level @Validated rather than
	// through a BindingResult. The result holds success and fail lists, and the HTTP status
	// follows the same fail-list rule as moveDevices.
	@ApiOperation(value = "Check the device's tag backup", 
			  notes = "Check tag information of devices in group.\r\n"
					+ "See 'Models' at the bottom of Swagger\r\n"
					+ "'successList' of the response data is List&#60;V2DeviceTag&#62; \r\n"
					+ "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
			  authorizations = { @Authorization(value = "api_key") },
			  tags = { "Device API Group" })
	@ApiImplicitParams(value = { 
			@ApiImplicitParam(name = "groupId", 
					          value = "Id of specific group", 
					          required = true, 
					          dataType = "string") })
	@PostMapping(value = "/groups/{groupId}/backup-tag-check", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<V2DeviceTag, String>>> backupTagChecking( 
			@PathVariable(value="groupId", required = true) @NotEmpty @NotNull String groupId) throws Exception {

		 logger.info("[REST_v2.0][DEVICE][backupTagChecking] check the device's tag backup");
		 logger.info("[REST_v2.0][DEVICE][backupTagChecking] " + groupId) ;
		 V2CommonBulkResultResource<V2DeviceTag, String> result = deviceGroupServiceV2.backupTagChecking(groupId);

		 // There is no request list to count, so the total is rebuilt from the result: 3 successes
		 // and 2 failures give 5.
		 int totalCount = result.getSuccessList().size() + result.getFailList().size();
		 ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, totalCount);
		 HttpStatus status = HttpStatus.OK;

 		// One entry in the fail list is enough to switch the answer to 500 and "Fail".
 		if(!result.getFailList().isEmpty()) {
 			status = HttpStatus.INTERNAL_SERVER_ERROR;
 			responseBody.setStatus("Fail");
 		}

		 logger.info("[REST_v2.0][DEVICE][backupTagChecking] done. ");

		 return new ResponseEntity<ResponseBody<V2CommonBulkResultResource<V2DeviceTag, String>>>(responseBody, status);

	 }

	// PUT /groups/{groupId}/backup-clear: takes the same validated String id as backupTagChecking,
	// and also passes the servlet request on to backupClear. Both result lists hold Strings, and
	// the status handling matches the other bulk endpoints.
	@ApiOperation(value = "Clear backup information for devices in a group.", 
			  notes = "Clear backup play information of devices in group.\r\n"
					+ "See 'Models' at the bottom of Swagger\r\n"
					+ "'successList' of the response data is List&#60;String&#62; type and this value consists of ldapOrganizationIds that was processed successfully. \r\n"
					+ "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
			  authorizations = { @Authorization(value = "api_key") },
			  tags = { "Device API Group" })
	@ApiResponses(value = {
			@ApiResponse(code = 500, 
			 	 message = "Internal Server Error \n " + "errorCode : 500003," + " SQL Error was encountered.") })
	@ApiImplicitParams(value = {
			@ApiImplicitParam(name = "groupId", 
			 	 			  value = "Id of specific device group", 
			 	 			  required = true, 
			 	 			  dataType = "string") })
	@PutMapping(value = "/groups/{groupId}/backup-clear", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, String>>> backupClear(
			@PathVariable(value="groupId", required = true) @NotEmpty @NotNull String groupId, HttpServletRequest request) throws Exception {

		logger.info("[REST_v2.0][DEVICE][backupClear] clear backup information for devices in a group.");
		logger.info("[REST_v2.0][DEVICE][backupClear] " + groupId);
		V2CommonBulkResultResource<String, String> result = deviceGroupServiceV2.backupClear(groupId, request);

		// For example, 2 successes and 0 failures give a count of 2 and a 200 answer; any entry in
		// the fail list switches the answer to 500 below.
		int totalCount = result.getSuccessList().size() + result.getFailList().size();
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, totalCount);
		HttpStatus status = HttpStatus.OK;

		if(!result.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}

		logger.info("[REST_v2.0][DEVICE][backupClear] done. ");

		return new ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, String>>>(responseBody, status);
	}

	
	// GET /groups/{groupId}/connections-checked: the Long id goes to connectionCheckByGroupId. The
	// returned resource is wrapped unchanged and always answered with 200 here, so an error status
	// can only come from an exception thrown by the service.
	@ApiOperation(value = "Get device connection status by group id", notes = "This is to check the connection status of devices.\r\n"
			+ "Return connection success and failure", authorizations = { @Authorization(value = "api_key") })
	@io.swagger.annotations.ApiResponses(value = {
			@ApiResponse(code = 500, message = "Internal Server Error \n "
					+ "errorCode : 500615," + " It can be available when all devices are connected.") })
	@ApiImplicitParams(value = {
		@ApiImplicitParam(name = "groupId", value = "Id of specific group", required = true, dataType = "Long")
	})
	@GetMapping(value = "/groups/{groupId}/connections-checked", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2DeviceSetSboxLayoutResource>> connectionCheckByGroupId(
			@PathVariable(value = "groupId", required = true) Long groupId) throws Exception {

		logger.info("[REST_v2.0][DEVICE][connectionCheckByGroupId][" + groupId + "] Get device connection status");

		V2DeviceSetSboxLayoutResource resource = deviceGroupServiceV2.connectionCheckByGroupId(groupId);
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

		logger.info("[REST][DEVICE][connectionCheckByGroupId][" + groupId + "] finish successfully.");
		return new ResponseEntity<ResponseBody<V2DeviceSetSboxLayoutResource>>(responseBody, HttpStatus.OK);
	}
	
	// GET /groups/{groupId}/vwl-info: returns the layout resource from the service as it is, with
	// 200.
	@ApiOperation(value = "Get video wall layout infomation", 
			  notes = "You can get the video vall layout information in the device group.",
			  authorizations = { @Authorization(value = "api_key") }, tags = {
					"Device API Group"
			  })
	@ApiImplicitParams(value = {
		@ApiImplicitParam(name = "groupId", value = "Id of specific group", required = true, dataType = "Long")
	})
	@GetMapping(value = "/groups/{groupId}/vwl-info", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2VwlLayoutManagerResource>> vwlLayoutManager(
			@PathVariable(value = "groupId", required = true) Long groupId) throws Exception {

		logger.info("[REST_v2.0][Device][vwlLayoutManager] Get video wall layout infomation. ");

		V2VwlLayoutManagerResource result = deviceGroupServiceV2.vwlLayoutManager(groupId);
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);

		return new ResponseEntity<ResponseBody<V2VwlLayoutManagerResource>>(responseBody, HttpStatus.OK);
	}

	// POST /groups/{groupId}/backup-mode: the group id and the device ids from the body go to
	// backupModeSelect. The body is @Valid without a BindingResult, so a body that fails
	// validation makes Spring throw before this method runs.
	@ApiOperation(value = "Specifies the device to backup", 
			  notes = "Specify devices in backup play for the specified group",
			  authorizations = { @Authorization(value = "api_key") },
			  tags = { "Device API Group" })
	@ApiResponses(value = {
			@ApiResponse(code = 400, 
						 message = "Bad Request \n " + "errorCode : 400002," + " groupId is invalid value."),
			@ApiResponse(code = 404, 
					 	 message = "Data not found \n "
					 	          + "errorCode : 404001," + " The device information is not found. \n "
					 	          + "errorCode : 404001," + " The list of device information by groupId information is not found.")})
	@ApiImplicitParams(value = {
			@ApiImplicitParam(name = "groupId", 
		 	 				  value = "Id of specific device group", 
		 	 				  required = true, 
		 	 				  dataType = "string") })
	@PostMapping(value = "/groups/{groupId}/backup-mode", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2DeviceBackupModeResource>> backupModeSelect( 
			@PathVariable(value="groupId", required = true) @NotEmpty @NotNull String groupId, @Valid @RequestBody V2CommonIds deviceIds) throws Exception {
		
		 logger.info("[REST_v2.0][DEVICE][backupModeSelect] specifies the device to back up");
		 // The id list is written to the log through its toString form, for example "[A, B]",
		 // before the service is called.
		 logger.info("[REST_v2.0][DEVICE][backupModeSelect] group : " + groupId + " deviceIds : " + deviceIds.getIds().toString());
		 
		 V2DeviceBackupModeResource result  = deviceGroupServiceV2.backupModeSelect(groupId, deviceIds);
		 
		 // The count adds the sizes of the backup list and the target list, so 1 backup device and
		 // 3 targets give 4. Unlike the bulk endpoints, neither list changes the HTTP status.
		 int totalCount = result.getBackupList().size() + result.getTargetList().size();
		 ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, totalCount);
		 
		 logger.info("[REST_v2.0][DEVICE][backupModeSelect] done. ");
		 
		 return new ResponseEntity<ResponseBody<V2DeviceBackupModeResource>>(responseBody, HttpStatus.OK);
	}

	// POST /groups/{groupId}/backup-config: accepts only a JSON body and binds groupId to a
	// primitive long. It is the only handler in this controller that answers 201 Created instead
	// of 200.
	@ApiOperation(
		value = "Save configuration for backup playing.",
		notes = "Save configuration for backup playing.",
		authorizations = { @Authorization(value = "api_key") }
	)
	@ApiImplicitParams(
		value = {
			@ApiImplicitParam(
				name = "groupId",
				value = "Id of specific device group",
				required = true,
				dataType = "long"
			),
			@ApiImplicitParam(
				name = "config",
				value = "Model object that contains some configuration for backup playing.",
				required = true,
				dataType = "V2DeviceBackupPlayInfoReq"	
			)
		}
	)
	@PostMapping(
		value = "/groups/{groupId}/backup-config",
		produces = MediaType.APPLICATION_JSON_VALUE,
		consumes = MediaType.APPLICATION_JSON_VALUE
	)
	public ResponseEntity<ResponseBody<V2DeviceBackupPlayInfoRes>> saveBackupPlayConfiguration(
			@PathVariable("groupId") long groupId, @Valid @RequestBody V2DeviceBackupPlayInfoReq config, BindingResult result) throws Exception {
		// A configuration body that failed validation stops here, before anything is saved.
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}

		V2DeviceBackupPlayInfoRes resource = deviceGroupServiceV2.saveBackupPlayConfiguration(groupId, config);
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		
		return new ResponseEntity<ResponseBody<V2DeviceBackupPlayInfoRes>>(responseBody, HttpStatus.CREATED);
	}
	
	// POST /groups/{groupId}/available-functions: passes the validated String id to availableMenu
	// and wraps the resource it returns with zero extra builder arguments. The answer is 200
	// unless the service throws.
	@ApiOperation(
		value = "API for replaying backup and activating VWL menu", 
		notes = "API for replaying backup and activating VWL menu", 
		authorizations = { @Authorization(value = "api_key") },
		tags = { "Device API Group" })
	@ApiImplicitParams(
		value = { 
			@ApiImplicitParam(
				name = "groupId",
				value = "Id of specific device group",
				required = true,
				dataType = "string"
			) 
		}
	)
	@PostMapping(
		value = "/groups/{groupId}/available-functions",
		produces = MediaType.APPLICATION_JSON_VALUE
	)
	public ResponseEntity<ResponseBody<V2DeviceAvailableMenuResource>> availableMenu(
		@PathVariable(value="groupId", required = true) @NotEmpty @NotNull String groupId) throws Exception {
		
		logger.info("[REST_v2.0][DEVICE][availableMenu] specifies the device to back up");
		logger.info("[REST_v2.0][DEVICE][availableMenu] group : " + groupId);

		V2DeviceAvailableMenuResource result  = deviceGroupServiceV2.availableMenu(groupId);
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, 0);

		 logger.info("[REST_v2.0][DEVICE][availableMenu] done. ");

		 return new ResponseEntity<ResponseBody<V2DeviceAvailableMenuResource>>(responseBody, HttpStatus.OK);
	}
	
	// GET /groups/{groupId}/vwl-preview: follows the same steps as availableMenu (validated String
	// id, one service call, builder with zeros, 200), but calls vwlPreview.
	@ApiOperation(value = "Get the VWL LAYOUT preview information of your device.", 
				  notes = "Get the preview screen information with the VWL LAYOUT preview feature on your device.",
				  authorizations = { @Authorization(value = "api_key") },
				  tags = { "Device API Group" })
	@ApiResponses(value = {
		@ApiResponse(code = 404, 
		 	 		 message = "Data not found \n "
					 + "errorCode : 404001," + " The vwtId is not found.") 
	})
	@ApiImplicitParams(value = { 
		@ApiImplicitParam(name = "groupId",
						  value = "Id of specific device group",
						  required = true,
						  dataType = "string") 
	})
	@GetMapping(value = "/groups/{groupId}/vwl-preview",
	            produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2DeviceVwlPreviewResorce>> vwlPreview(
			@PathVariable(value="groupId", required = true) @NotEmpty @NotNull String groupId) throws Exception {
	
		logger.info("[REST_v2.0][DEVICE][vwlPreview] get the vwl layout preview information of your device.");
		logger.info("[REST_v2.0][DEVICE][vwlPreview] group : " + groupId);

		V2DeviceVwlPreviewResorce result  = deviceGroupServiceV2.vwlPreview(groupId);
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, 0);

		logger.info("[REST_v2.0][DEVICE][vwlPreview] done. ");

		return new ResponseEntity<ResponseBody<V2DeviceVwlPreviewResorce>>(responseBody, HttpStatus.OK);
	}
	
	// PUT /groups/{groupId}/vwl-cancel: the service returns a plain String, which becomes the
	// response payload unchanged.
	@ApiOperation(value = "This is an API to handle VWL LAYOUT cancellation of a device.", 
				  notes = "This is an API to handle VWL LAYOUT cancellation of a device.",
				  authorizations = { @Authorization(value = "api_key") },
				  tags = { "Device API Group" })
	@ApiResponses(value = {
		@ApiResponse(code = 500, 
		 	 		 message = "Internal Server Error \n "
					 + "errorCode : 500001," + " Unknown error occurred.") 
   })
	@ApiImplicitParams(value = { 
			@ApiImplicitParam(name = "groupId",
							  value = "Id of specific device group",
							  required = true,
							  dataType = "string") 
		})
	@PutMapping(value = "/groups/{groupId}/vwl-cancel",
	            produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<String>> vwlCancel(
			@PathVariable(value="groupId", required = true) @NotEmpty @NotNull String groupId) throws Exception {
		
		logger.info("[REST_v2.0][DEVICE][vwlCancel] this is an api to handle vwl layout cancellation of a device.");
		logger.info("[REST_v2.0][DEVICE][vwlCancel] group : " + groupId);

		String result  = deviceGroupServiceV2.cancelVwl(groupId);
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, 0);

		logger.info("[REST_v2.0][DEVICE][vwlCancel] done. ");

		return new ResponseEntity<ResponseBody<String>>(responseBody, HttpStatus.OK);
	}

	// POST /groups/tags: takes the group ids as a V2CommonGroupIds body and returns the list of
	// tags that getDeviceTagsByGroupIds collects for them.
	@ApiOperation(value = "Get tag list using device groupId list", 
			      notes = "Get tag list which are assigned device groupId list.",
			      authorizations = { @Authorization(value = "api_key") })
	@PostMapping(value = "/groups/tags", 
		   produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2TagResource>>> getTagsByGroupIds(
    	@Valid @RequestBody V2CommonGroupIds ids, BindingResult result
    ) throws Exception {
		// An id body that failed validation stops here with BAD_REQUEST_REQUESTBODY_INVALID.
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
    	
		logger.info("[REST][DEVICE GROUP][filterDeviceGroupList] get filtered device group list");
		
        List<V2TagResource> resources = deviceGroupServiceV2.getDeviceTagsByGroupIds(ids);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resources);
        return new ResponseEntity<ResponseBody<List<V2TagResource>>>(responseBody, HttpStatus.OK);
    }

	
	// POST /groups/analystic-enable: groupId is a required query parameter rather than a path
	// value. A request that lacks it, or whose value does not convert to Long, is rejected by
	// Spring before this method runs. The V2CommonGroupIds returned by the service is sent back
	// with 200.
	@ApiOperation(value = "Change the analysis status of the device to enable", 
				  notes = "Change the analysis status of the device to enable",
				  authorizations = { @Authorization(value = "api_key") },
				  tags = {"Device API Group"})
	@ApiResponses(value = {
			@ApiResponse(code = 400, 
    			         message = "Bad Reqeust \n" 
    					           + "errorCode : 400001," + " groupId is required value.\n"
    					           + "errorCode : 400607," + " The license quantity exceeded. \n"
    					           + "errorCode : 400612," + " The device group does not exist. \n"	)
	})
	@ApiImplicitParams(value = {
			@ApiImplicitParam(name="groupId",
					          value = "group id of specific device",
					          required = true,
					          dataType = "Long")
    })
	@PostMapping(value = "/groups/analystic-enable", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonGroupIds>> analysticEnable(
			@RequestParam(value="groupId", required=true) Long groupId) throws Exception {
		
		logger.info("[REST_v2.0][DEVICE][analysticEnable] Change the analysis status of the device to enable.");

		V2CommonGroupIds result = deviceGroupServiceV2.analysticEnable(groupId);
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		
		logger.info("[REST_v2.0][DEVICE][analysticEnable] done.");
		
		return new ResponseEntity<ResponseBody<V2CommonGroupIds>>(responseBody, HttpStatus.OK);
	}
	
	
	// POST /groups/analystic-cancel: follows the same steps as analysticEnable, with the same
	// required Long query parameter, but calls analysticCancel.
	@ApiOperation(value = "Change the analysis status of the device to cancel", 
				  notes = "Change the analysis status of the device to cancel",
				  authorizations = { @Authorization(value = "api_key") },
				  tags = {"Device API Group"})
	@ApiResponses(value = {
			@ApiResponse(code = 400, 
    			         message = "Bad Reqeust \n" 
    					           + "errorCode : 400001," + " groupId is required value.\n"
    					           + "errorCode : 400612," + " The device group does not exist. \n"	)
	})
	@ApiImplicitParams(value = {
			@ApiImplicitParam(name="groupId",
					          value = "group id of specific device",
					          required = true,
					          dataType = "Long")
    })
	@PostMapping(value = "/groups/analystic-cancel", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonGroupIds>> analysticCancel(
			@RequestParam(value="groupId", required=true) Long groupId) throws Exception {

		logger.info("[REST_v2.0][DEVICE][analysticCancel] Change the analysis status of the device to cancel.");

		V2CommonGroupIds result = deviceGroupServiceV2.analysticCancel(groupId);
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);

		logger.info("[REST_v2.0][DEVICE][analysticCancel] done.");

		return new ResponseEntity<ResponseBody<V2CommonGroupIds>>(responseBody, HttpStatus.OK);
	}

	// POST /groups/check-all-devices-tagged: returns the Boolean from checkAllDevicesTagged as the
	// payload. The answer is 200 for both true and false, so the caller must read the payload, not
	// the status.
	@ApiOperation(value = "Check that devices registered in the device group are tagged one by one.",
				  notes = "It is used to determine which groups of devices can deploy sync play schedules.",
				  authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams(
		value = {
			@ApiImplicitParam(
				name = "groupId",
				value = "group id of specific device",
				required = true,
				dataType = "Long"
			)
		}
	)
	@ApiResponses(
		value = {
			@ApiResponse(
				code = 400,
				message = "Bad Reqeust \nerrorCode : 400001, groupId is required value.\n"
			)
		}
	)
	@PostMapping(value = "/groups/check-all-devices-tagged", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<Boolean>> checkAllDevicesTagged(
		@RequestParam(value = "groupId", required = true) Long groupId
	)
		throws Exception
	{
		logger.info("[REST_v2.0][DEVICE][checkAllDevicesTagged] Check that devices registered in the device group are tagged one by one.");

		Boolean result = this.deviceGroupServiceV2.checkAllDevicesTagged(groupId);
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		
		logger.info("[REST_v2.0][DEVICE][checkAllDevicesTagged] done.");

		return new ResponseEntity<ResponseBody<Boolean>>(responseBody, HttpStatus.OK);
	}
}
