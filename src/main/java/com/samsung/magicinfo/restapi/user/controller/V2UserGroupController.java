/*
 * Serves the REST endpoints for user groups: it creates, renames, deletes, reads and moves them,
 * lists sub-groups, reads and redefines a user's device-group permissions, and searches groups by
 * name. Each handler turns path or body input into a UserGroup, an id string or Long ids, and
 * hands it to the injected V2UserGroupService. It wraps the result with successResponseBodyBuilder
 * and returns HTTP 200. updateDeviceGroup is the one exception: it returns 500 when some device
 * groups fail. The controller keeps no state of its own apart from the service and a logger.
 */
package com.samsung.magicinfo.restapi.user.controller;

import static com.samsung.magicinfo.restapi.utils.RestAPIUtil.successResponseBodyBuilder;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupCreation;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonUpdateResult;
import com.samsung.magicinfo.restapi.common.model.V2SearchGroup;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupTreeResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.user.model.V2UserGroupCreation;
import com.samsung.magicinfo.restapi.user.model.V2UserGroupRename;
import com.samsung.magicinfo.restapi.user.model.V2UserGroupResource;
import com.samsung.magicinfo.restapi.user.service.V2UserGroupService;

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
 * The class-level mapping prefixes every handler path. Spring joins patterns with or without a
 * leading slash, so "{userId}/device-permission" also resolves to
 * /restapi/v2.0/ums/users/groups/{userId}/device-permission. A group id and a user id take the
 * same path position, and only the trailing segment tells the routes apart.
 */
@Api( value = "Users Group Management System", description = "Operations pertaining to content in Users Group Management System", tags = {"User API Group"} )
@RestController
@RequestMapping( "/restapi/v2.0/ums/users/groups" )
@Validated
@ApiVersion( 2.0 )
public class V2UserGroupController {
	// Spring injects this field. The field has the same name as its type, and Java resolves a
	// simple name to the variable before the type. Every "V2UserGroupService.x(...)" call below is
	// therefore an instance call on this injected bean.
	@Autowired
	private V2UserGroupService V2UserGroupService;
	// Only updateDeviceGroup writes to this logger.
	private final Logger logger = LoggingManagerV2.getLogger( getClass() );

	/**
	 * 그룹 추가
	 * @param group
	 * @return
	 * @throws Exception
	 */
	@ApiVersion( 2.0 )
	@ApiOperation( value = "Add a new user group", notes = "Add a new user group, in which group type and parent user group id must be defined.", authorizations = {
			@Authorization( value = "api_key" ) } )
	@ApiImplicitParams( {
			@ApiImplicitParam( name = "group", value = "Model object that contains the items required to create a group of user", required = true, dataType = "V2CommonGroupCreation" )
	} )
	@ApiResponses( value = {
			@ApiResponse( code = 400, message = "Bad Request \n errorCode : 400002, parent groupId is invalid value." ),
			@ApiResponse( code = 500, message = "Internal Server Error \n errorCode : 500003, SQL Error was encountered." )
	} )
	@PostMapping( value = "", produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<ResponseBody<V2UserGroupCreation>> createUserGroup( @Valid @RequestBody V2CommonGroupCreation group, BindingResult result ) throws Exception
	{
		// BindingResult comes straight after the @Valid parameter, so Spring passes validation
		// errors here instead of throwing before the method runs. Any number of field errors
		// collapses into one generic invalid-request-body code that carries no field details.
		if ( result.hasErrors() )
		{
			throw new RestServiceException( RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID );
		}

		// Only the parent id and the name are copied from the request. Every other UserGroup field
		// stays at its default, and the service works from these two values.
		UserGroup userGroup = new UserGroup();
		userGroup.setP_group_id( group.getParentGroupId() );
		userGroup.setGroup_name( group.getGroupName() );

		// The service decides whether the parent exists and stores the group. Its result is
		// returned unchanged inside the body.
		V2UserGroupCreation groupCreation = V2UserGroupService.createUserGroup( userGroup );

		ResponseBody<V2UserGroupCreation> responseBody = successResponseBodyBuilder( groupCreation );

		// A successful creation answers 200, not 201, the same as every other success path in this
		// class.
		return new ResponseEntity<>( responseBody, HttpStatus.OK );
	}

	/**
	 * 그룹 이름 변경
	 * @param groupId
	 * @param group
	 * @return
	 * @throws Exception
	 */
	@ApiVersion( 2.0 )
	@ApiOperation( value = "Rename the group name of one specific user group", notes = "Rename the group name of one specific user group.", authorizations = {
			@Authorization( value = "api_key" ) } )
	@ApiImplicitParams( {
			@ApiImplicitParam( name = "groupId", value = "Id of specific playlist group", required = true, dataType = "String" ),
			@ApiImplicitParam( name = "group", value = "Model object that contains the items required to rename a group of user", required = true, dataType = "V2UserGroupRename" )
	} )
	@ApiResponses( value = {
			@ApiResponse( code = 400, message = "Bad Request \n errorCode : 400009, The same organization name exists." ),
			@ApiResponse( code = 403, message = "Forbidden \n errorCode : 403705, You are not a server administrator." )
	} )
	@PutMapping( value = "/{groupId}", produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<ResponseBody<V2UserGroupRename>> renameUserGroup( @PathVariable( "groupId" ) String groupId,
			@Valid @RequestBody V2UserGroupRename group, BindingResult result ) throws Exception
	{
		// This uses the same validation pattern as createUserGroup. A body that fails its
		// constraints becomes BAD_REQUEST_REQUESTBODY_INVALID before any parsing or service call.
		if ( result.hasErrors() )
		{
			throw new RestServiceException( RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID );
		}

		UserGroup userGroup = new UserGroup();
		// The path value arrives as a String and is parsed here. "12" becomes 12L, while "abc" or
		// an empty value throws NumberFormatException before the service is called. The method's
		// throws clause lets that exception propagate.
		userGroup.setGroup_id( Long.parseLong( groupId ) );
		userGroup.setGroup_name( group.getGroupName() );

		// The UserGroup carries only the id and the new name. The service handles checks such as a
		// duplicate organization name or the caller's role.
		V2UserGroupRename groupRename = V2UserGroupService.renameUserGroup( userGroup );

		ResponseBody<V2UserGroupRename> responseBody = successResponseBodyBuilder( groupRename );

		return new ResponseEntity<>( responseBody, HttpStatus.OK );
	}

	/**
	 * 그룹 삭제
	 * @param groupId
	 * @return
	 * @throws Exception
	 */
	@ApiVersion( 2.0 )
	@ApiOperation( value = "Delete one specific user group", notes = "Delete one specific user group.", authorizations = {
			@Authorization( value = "api_key" ) } )
	@ApiImplicitParams( { @ApiImplicitParam( name = "groupId", value = "Id of specific group.", required = true, dataType = "string" ) } )
	@ApiResponses( value = {
			@ApiResponse( code = 400, message = "Bad Request \n errorCode : 400002, groupId is invalid value." ),
			@ApiResponse( code = 404, message = "Data not found \n errorCode : 404001, The group information is not found." )
	} )
	@DeleteMapping( value = "/{groupId}", produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<ResponseBody<V2CommonIds>> deleteUserGroup( @PathVariable( "groupId" ) String groupId ) throws Exception
	{
		// Unlike renameUserGroup, this passes the id to the service as the raw path string.
		// Parsing and existence checks happen in the service, which returns the ids it deleted.
		V2CommonIds groupDeletion = V2UserGroupService.deleteUserGroup( groupId );

		ResponseBody<V2CommonIds> responseBody = successResponseBodyBuilder( groupDeletion );

		return new ResponseEntity<>( responseBody, HttpStatus.OK );
	}

	/**
	 * 그룹 정보 보기
	 * @param groupId
	 * @return
	 * @throws Exception
	 */
	@ApiOperation( value = "Get one specific user group", notes = "Get one specific user group which contains its parent group depth, group id, number of users and etc.", authorizations = {
			@Authorization( value = "api_key" ) } )
	@ApiImplicitParams( { @ApiImplicitParam( name = "groupId", value = "Id of specific group.", required = true, dataType = "string" ) } )
	@GetMapping( value = "/{groupId}", produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<ResponseBody<V2UserGroupResource>> listUserGroupInfo( @PathVariable String groupId ) throws Exception
	{
		// The id is again passed as a string. The service builds the resource with the group's
		// details.
		V2UserGroupResource resource = V2UserGroupService.getUserGroup( groupId );
		ResponseBody<V2UserGroupResource> responseBody = successResponseBodyBuilder( resource );

		return new ResponseEntity<>( responseBody, HttpStatus.OK );
	}

	/**
	 * 그룹의 자식 그룹 보기
	 * @param groupId
	 * @return
	 * @throws Exception
	 */
	@ApiOperation( value = "Get sub groups of one specific user group", notes = "Get sub groups of one specific user group", authorizations = {
			@Authorization( value = "api_key" ) } )
	@ApiImplicitParams( { @ApiImplicitParam( name = "groupId", value = "Id of specific group. Refer to GET .../organizations and GET.../groups/{groupId}", required = true, dataType = "string" ) } )
	@GetMapping( value = "/{groupId}/sub-groups", produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<ResponseBody<List<V2UserGroupResource>>> listUserGroupChild( @PathVariable String groupId ) throws Exception
	{
		// The child groups of the given id are returned as a list. The service supplies the list,
		// and the controller adds no paging or total count here.
		List<V2UserGroupResource> resource = V2UserGroupService.getChildUserGroupList( groupId );
		ResponseBody<List<V2UserGroupResource>> responseBody = successResponseBodyBuilder( resource );

		return new ResponseEntity<>( responseBody, HttpStatus.OK );
	}

	/**
	 * 그룹 이동
	 * 그룹을 다른 그룹의 하위로 이동
	 * @param groupId
	 * @param destinationGroupId
	 * @return
	 * @throws Exception
	 */
	@ApiOperation( value = "Move one specific user group under another user group", notes = "Move one specific user group under another user group, which becomes new parent group of the specific user group.", authorizations = {
			@Authorization( value = "api_key" ) } )
	@ApiImplicitParams( {
			@ApiImplicitParam( name = "groupId", value = "Id of specific user group.", required = true, dataType = "Long" ),
			@ApiImplicitParam( name = "destinationGroupId", value = "Specify the parent group to move", required = true, dataType = "Long" ) } )
	@ApiResponses( value = {
			@ApiResponse( code = 400, message = "Bad Request \n errorCode : 400002, destinationGroupId is invalid value.\n errorCode : 400202, You have to move the group at same organization." ),
			@ApiResponse( code = 500, message = "Internal Server Error \n errorCode : 500003, SQL Error was encountered." )
	} )
	@PutMapping( value = "/{groupId}/destination-groups/{destinationGroupId}", produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<ResponseBody<V2CommonGroupResource>> moveGroup(
			@PathVariable( value = "groupId", required = true ) Long groupId,
			@PathVariable( value = "destinationGroupId", required = true ) Long destinationGroupId ) throws Exception
	{
		// Spring converts both path segments to Long before the method runs, so a non-numeric
		// segment fails at binding and the service is never reached. The service checks that the
		// destination is valid and that both groups share an organization.
		V2CommonGroupResource resource = V2UserGroupService.moveGroup( groupId, destinationGroupId );
		// The four-argument builder overload takes three numbers. They are all zero here because a
		// single moved group is returned. The list endpoints below pass the list size as the third
		// number.
		ResponseBody<V2CommonGroupResource> responseBody = successResponseBodyBuilder( resource, 0, 0, 0 );

		return new ResponseEntity<>( responseBody, HttpStatus.OK );
	}

	/**
	 * 사용자가 권한을 갖고 있는 디바이스 그룹 보기
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	@ApiOperation( value = "Get devices that one specific user can control", notes = "Get devices information that one specific user can control by device group. \r\n" +
			"First of all, you should check the value of your setting. (device-permission must be enabled.)"
			, authorizations = {
			@Authorization( value = "api_key" ) } )
	@ApiImplicitParams( {
			@ApiImplicitParam( name = "userId", value = "Id of specific user", required = true, dataType = "String" )
	} )
	@ApiResponses( value = {
			@ApiResponse( code = 403, message = "Forbidden \n errorCode : 403001, You are not allowed permission.\n"
					+ " errorCode : 403700, The user ID does not have permission. (It belongs to multi organizations or has an Administrator role or has a Server Administrator or does not have device read permission.)" ),
			@ApiResponse( code = 404, message = "Data not found \n errorCode : 404001, The device information is not found." )
	} )
	@GetMapping( value = "{userId}/device-permission", produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<ResponseBody<List<V2DeviceGroupTreeResource>>> permissionGroup( @PathVariable( value = "userId", required = true ) String userId ) throws Exception
	{
		// This returns the device-group tree the given user may control. Permission checks and the
		// user lookup happen in the service.
		List<V2DeviceGroupTreeResource> resource = V2UserGroupService.permissionGroup( userId );

		// The third number is the list size, so a list of 4 trees reports 4, and the first two
		// stay 0.
		ResponseBody<List<V2DeviceGroupTreeResource>> responseBody = successResponseBodyBuilder( resource, 0, 0, resource.size() );

		return new ResponseEntity<>( responseBody, HttpStatus.OK );
	}

	/**
	 * 할당된 디바이스 그룹을 재설정
	 * 실패시 실패한 정보를 재전송
	 * @param userId
	 * @param deviceGroupIds
	 * @return
	 * @throws Exception
	 */
	@ApiOperation( value = "Redefine device groups that one specific user can control", notes = "Redefine device groups that one specific user can control. It returns which of device groups have been applied successfully and which haven't.\r\n" +
			"'successList' of the response data is List&#60;String&#62; type and this value consists of deviceGroupIds that was processed successfully.\r\n" +
			"'failList' of the response data is List&#60;String&#62; type and this value consists of deviceGroupIds that were not processed."
			, authorizations = {
			@Authorization( value = "api_key" ) } )
	@ApiImplicitParams( {
			@ApiImplicitParam( name = "userId", value = "Id of specific user. Refer to GET...ums/users", required = true, dataType = "String" ),
			@ApiImplicitParam( name = "deviceGroupIds", value = "Refer to GET ...rms/devices/groups and GET ...rms/devices/groups/{groupId}/sub-groups for device group Id.", dataType = "V2CommonIds" )
	} )
	@ApiResponses( value = {
			@ApiResponse( code = 400, message = "Bad Request \n errorCode : 400001, userId is required value." )
	} )
	@PutMapping( value = "/{userId}/device-permission", produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<ResponseBody<V2CommonUpdateResult>> updateDeviceGroup(
			@PathVariable( value = "userId", required = true ) String userId,
			@Valid @RequestBody V2CommonIds deviceGroupIds ) throws Exception
	{
		// The log line is fixed text and does not include the userId or the ids. The @Valid body
		// here has no BindingResult, so a body that breaks its constraints makes Spring reject the
		// request before this method runs.
		logger.info( "[REST_v2.0][USER][updateDeviceGroup] the ability to modify the permissions of a user's device group." );

		// The service applies each device-group id and sorts it into the success list or the fail
		// list of the result. It does not stop at the first failure.
		V2CommonUpdateResult resource = V2UserGroupService.updateDeviceGroup( userId, deviceGroupIds );

		ResponseBody<V2CommonUpdateResult> responseBody = successResponseBodyBuilder( resource );
		HttpStatus status = HttpStatus.OK;
		// One failed id is enough to turn the whole response into HTTP 500 with status "Fail". The
		// body still holds both lists, so a client can see what was applied. For example, with 3
		// ids of which 1 fails, the client gets 500, a successList of 2 and a failList of 1. The
		// body is built first and then changed, so setStatus must come after
		// successResponseBodyBuilder.
		if ( resource.getFailList().size() > 0 ) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus( "Fail" );
		}

		return new ResponseEntity<>( responseBody, status );
	}

	/**
	 * searchText가 포함된 그룹명으로 검색
	 * @param searchText
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	@ApiOperation( value = "Search by group name", notes = "The API is based on text-like match.\r\n"
			+ "Get all the groups that contain the search word, up to the parent-group ID of the searched group.", authorizations = { @Authorization( value = "api_key" ) } )
	@ApiImplicitParams( {
			// Both request parameters are optional. When they are absent they reach the service as
			// null, not as the documented empty default, and the service decides how a null search
			// text or user id is handled.
			@ApiImplicitParam( name = "searchText", value = "searchText.", required = false, dataType = "String", defaultValue = "" ),
			@ApiImplicitParam( name = "userId", value = "userId.", required = false, dataType = "String", defaultValue = "" )
	} )
	@PostMapping( value = "/searched-groups", produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<ResponseBody<List<V2SearchGroup>>> getUserGroupBySearchText(
			@RequestParam( value = "searchText", required = false ) String searchText,
			@RequestParam( value = "userId", required = false ) String userId ) throws Exception
	{
		// The result contains the groups whose names contain the text, together with their parent
		// groups up to the group that was searched.
		List<V2SearchGroup> list = V2UserGroupService.getUserGroupBySearchText( searchText, userId );

		// As in permissionGroup, the total count is the list size and the first two numbers are 0.
		ResponseBody responseBody = successResponseBodyBuilder( list, 0, 0, list.size() );

		return new ResponseEntity<>( responseBody, HttpStatus.OK );
	}

}
