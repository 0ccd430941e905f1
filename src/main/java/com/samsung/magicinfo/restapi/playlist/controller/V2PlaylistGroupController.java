/*
 * Serves the version 2.0 REST endpoints for playlist groups under /restapi/v2.0/cms/playlists:
 * listing default groups, creating, renaming, moving and deleting groups, reading a group or its
 * sub-groups, listing a user's or organization's groups, searching groups by name, and checking
 * whether playlists can be moved. Each handler takes its path, query or body values and hands them
 * to the injected V2PlaylistGroupService. It wraps what comes back with
 * RestAPIUtil.successResponseBodyBuilder and returns it in a ResponseEntity. List endpoints pass
 * the list size as the count argument. Delete, rename and check-move change the HTTP status to 400
 * and set the body status to "Fail" when the service reports failure. The controller keeps no
 * state of its own apart from the logger and the service reference, which every handler shares.
 */
package com.samsung.magicinfo.restapi.playlist.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupCreation;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupDeletion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupRename;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.common.model.V2SearchGroup;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistGroupCreation;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistGroupResource;
import com.samsung.magicinfo.restapi.playlist.service.V2PlaylistGroupService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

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
 * Playlists Group Controller
 * Provides HTTP interface functions for managing playlists group.
 *
 */
@Api(value = "PlayList Management System", description = "Operations pertaining to PlayList in PlayList Management System", tags = {"Playlist API Group"})
@RestController
@Validated
@ApiVersion(2.0)
@RequestMapping("/restapi/v2.0/cms/playlists")
public class V2PlaylistGroupController {
    // The logger is resolved from getClass(), so its entries are attributed to the runtime class
    // of this controller, not to a fixed name.
    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    // Spring injects this field after the controller is constructed, so no handler may be called
    // before injection; every endpoint delegates its real work through this single service
    // instance.
    @Autowired
    V2PlaylistGroupService v2PlaylistGroupService;

    /**
     * list Default Folder
     *
     * @param groupType group type to list
     * @return ResponseEntity instance containing list of default group.
     * @throws Exception
     */
    @ApiOperation(value = "Get list of groups by group type",
            notes = "Specific a group type and execute it to see the list of groups.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams(
            @ApiImplicitParam(name = "groupType", required = true, dataType = "string",
                    allowableValues = "MY_PLAYLIST_GROUP,ORGANIZATION"))
    @ApiResponses(value =
            {
                    @ApiResponse(code = 401, message = "Unauthorized \n" + "errorCode : 401001, You are unauthorized. Access denied."),
            }
    )
    @GetMapping(value = "/groups"
            , produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2PlaylistGroupResource>>> listDefaultGroup(
            @RequestParam("groupType") String groupType,
            @RequestParam(value = "deviceType", required = false) String deviceType,
            @RequestParam(value = "deviceTypeVersion", required = false) String deviceTypeVersion,
            @RequestParam(value = "playlistTypes", required = false) String playlistTypes) throws Exception {
        // The message is logged before the service call, so the entry appears even when the lookup
        // then throws.
        this.logger.info("[REST_v2.0][PLAYLIST][listDefaultGroup] Get list of groups by group type. ");
        // The three optional parameters reach the service as null when the client omits them; only
        // groupType is mandatory, and Spring rejects a request without it before this method runs.
        List<V2PlaylistGroupResource> result = this.v2PlaylistGroupService.listDefaultGroup(groupType, deviceType, deviceTypeVersion, playlistTypes);
        // The last argument is the list size, so a service result of 3 groups is passed as
        // (result, 0, 0, 3). This handler passes 0 for the middle arguments, where the other list
        // endpoints pass null. The list must not be null, or size() throws.
        ResponseBody<List<V2PlaylistGroupResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, result.size());
        // Always 200 here; failures surface only as exceptions thrown by the service or the
        // builder.
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Create playlist group
     *
     * @param resource group creation request
     * @param result validation result of the request body
     * @return created group
     * @throws Exception
     */
    @ApiVersion(2.0)
    @ApiOperation(value = "Create a playlist group",
            notes = "It can be specified as the parentGroupId value and can be created for each group-type within the playlist category.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams(
            @ApiImplicitParam(name = "resource",
                    value = "Model object that contains the items required to create a group of playlist",
                    required = true, dataType = "V2CommonGroupCreation"))
    @ApiResponses(value =
            {
                    @ApiResponse(code = 400, message = "Bad Request \n" + "errorCode : 400014, The value corresponding to RequestBody is invalid."),
                    @ApiResponse(code = 401, message = "Unauthorized \n" + "errorCode : 401001, You are unauthorized. Access denied."),
                    @ApiResponse(code = 404, message = "Not Found \n" + "errorCode : 404001, The parentGroupId is not found."),
                    @ApiResponse(code = 500, message = "Internal Server Error \n" + "errorCode : 500003, SQL Error was encountered."),
            }
    )
    @PostMapping(value = "/groups"
            , produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2PlaylistGroupCreation>> createGroup(
            @Valid @RequestBody V2CommonGroupCreation resource
            , BindingResult result
    ) throws Exception {
        // Because a BindingResult parameter follows the @Valid body, Spring collects validation
        // errors instead of throwing. This check turns any such error into the API's own
        // invalid-request-body exception before anything is logged or written.
        if (result.hasErrors()) throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);

        // Logged only after validation has passed, so rejected bodies leave no entry here.
        this.logger.info("[REST_v2.0][PLAYLIST][createGroup] Create a playlist group.");

        // Only the parent id and name are copied from the request into a new Group. Every other
        // field keeps the Group default, so the service is left to fill or derive the rest.
        Group group = new Group();
        // The parent id taken from the request decides where the new group is placed; the
        // documented 404 for an unknown parent comes from the service, not from this method.
        group.setP_group_id(resource.getParentGroupId());
        group.setGroup_name(resource.getGroupName());

        // The service receives the partially filled Group and returns the creation result that
        // becomes the response data.
        V2PlaylistGroupCreation groupCreation = this.v2PlaylistGroupService.createGroup(group);
        ResponseBody<V2PlaylistGroupCreation> responseBody = RestAPIUtil.successResponseBodyBuilder(groupCreation);
        // Creation answers 200 rather than 201, and the client reads the created group from the
        // body.
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * delete folder
     *
     * @param groupId id of the group to delete
     * @return deletion result; BAD_REQUEST when the deletion failed
     * @throws Exception
     */
    @ApiOperation(value = "Delete content group",
            notes = "Delete a specific group of content.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams(
            @ApiImplicitParam(name = "groupId",
                    value = "Id of specific group.",
                    required = true, dataType = "string"))
    @ApiResponses(value =
            {
                    @ApiResponse(code = 400, message = "Bad Request \n" + "errorCode : 400001, groupId is required value.\n" +
                            "errorCode : 400034, Cannot delete the root group.\n" +
                            "errorCode : 400035, This group contains %s that is referenced elsewhere."),
                    @ApiResponse(code = 401, message = "Unauthorized \n" + "errorCode : 401001, You are unauthorized. Access denied."),
                    @ApiResponse(code = 404, message = "Unauthorized \n" + "errorCode : 404001, The group information is not found."),
            }
    )
    @DeleteMapping(value = "/groups/{groupId}"
            , produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonGroupDeletion>> deleteFolder(
            @PathVariable("groupId") String groupId
    ) throws Exception {
        // No validation of groupId happens here; a missing or root group is for the service to
        // detect, and it reports that through the returned status or an exception.
        V2CommonGroupDeletion deletedGroup = this.v2PlaylistGroupService.deleteFolder(groupId);
        // The body is built with the success builder first. Its status is overwritten below only
        // when the service marks the deletion as failed.
        ResponseBody<V2CommonGroupDeletion> responseBody = RestAPIUtil.successResponseBodyBuilder(deletedGroup);
        // The status defaults to 200 and changes only in the branch below.
        HttpStatus status = HttpStatus.OK;

        // Only the exact string "Fail" counts as failure; any other status value leaves the
        // response at 200. For example, a group still referenced elsewhere gives "Fail" and
        // therefore a 400.
        if (deletedGroup.getStatus().equals("Fail")) {
            status = HttpStatus.BAD_REQUEST;
            // The service's "Fail" is copied onto the envelope, so a client checking only the body
            // status also sees the failure despite the success builder.
            responseBody.setStatus(deletedGroup.getStatus());
        }
        // This line runs on both the success path and the "Fail" path, so it is written whether
        // the status is 200 or 400.
        this.logger.info("[REST][CONTENT][deleteFolder][" + groupId + "] finish successfully.");
        // The data returned by the service is sent back whether the status is 200 or 400, so a
        // failed deletion still carries its details.
        return new ResponseEntity<>(responseBody, status);
    }

    /**
     * editGroup
     *
     * @param groupId id of the group to rename
     * @param body rename request
     * @param result validation result of the request body
     * @return {@code ResponseEntity<ResponseBody<V2CommonGroupRename>>}
     * @throws Exception
     */
    @ApiOperation(value = "Rename the playlist group",
            notes =
                    "Change the name of a specific group of playlist.\r\n" +
                            "This API uses a common model. The values required for the API are groupId, groupType, and groupName.",
            authorizations = {@Authorization(value = "api_key")})

    @ApiImplicitParams({
            // Swagger documentation only: the actual binding comes from the @PathVariable and
            // @RequestBody parameters below, so changing these annotations does not change request
            // handling.
            @ApiImplicitParam(name = "groupId",
                    value = "Id of specific playlist group",
                    required = true, dataType = "String"),
            @ApiImplicitParam(name = "body",
                    value = "Model object that contains the items required to rename a group of playlist",
                    required = true, dataType = "V2CommonGroupRename")
    })
    @ApiResponses(value =
            {
                    @ApiResponse(code = 400, message = "Bad Request \n"
                            + "errorCode : 400001, groupId is required value. \n"
                            + "errorCode : 400034, Cannot delete the root group."),
                    @ApiResponse(code = 401, message = "Unauthorized\n"
                            + "errorCode : 401001, You are unauthorized. Access denied")
            }
    )
    @PutMapping(
            value = "/groups/{groupId}"
            , produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<ResponseBody<V2CommonGroupRename>> editGroup(
            @PathVariable("groupId") String groupId
            , @Valid @RequestBody V2CommonGroupRename body
            , BindingResult result
    ) throws Exception {
        // As in createGroup, a BindingResult parameter makes Spring collect validation errors
        // rather than throw, and this line turns them into the invalid-request-body exception
        // before the service is reached.
        if (result.hasErrors()) throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        // The path groupId and the body are passed to the service separately, so which one
        // identifies the group is decided in the service.
        V2CommonGroupRename group = this.v2PlaylistGroupService.renameGroup(groupId, body);

        // The success builder is used even for a failed rename; the status correction follows
        // below.
        ResponseBody<V2CommonGroupRename> responseBody = RestAPIUtil.successResponseBodyBuilder(group);

        // The status defaults to 200 and changes only in the branch below.
        HttpStatus status = HttpStatus.OK;

        // As with deletion, only the literal "Fail" switches to 400. For example, a service result
        // whose status is "Fail" yields a 400 whose body status is also "Fail".
        if (group.getStatus().equals("Fail")) {
            status = HttpStatus.BAD_REQUEST;
            // The rename result's status is copied into the envelope so the body agrees with the
            // HTTP status.
            responseBody.setStatus(group.getStatus());

        }
        // The rename result is returned with either 200 or 400, so clients get the group data in
        // both cases.
        return new ResponseEntity<>(responseBody, status);

    }

    /**
     * get group information
     *
     * @param groupId id of the group
     * @return group information
     * @throws Exception
     */
    @ApiOperation(value = "Get specific content group information",
            notes = "You can get  a group default information.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams(
            @ApiImplicitParam(name = "groupId",
                    value = "Id of specific group.",
                    required = true, dataType = "string"))
    @ApiResponses(value =
            {
                    @ApiResponse(code = 400, message = "Bad Request \n" + "errorCode : 400001, groupId is required value."),
            }
    )
    @GetMapping(value = "/groups/{groupId}"
            , produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2PlaylistGroupResource>> getGroup(
            @PathVariable String groupId
    ) throws Exception {
        // The group id is logged before and after the service call; if only the first entry
        // appears, the service threw.
        this.logger.info("[REST][PLAYLIST GROUP][getGroup][" + groupId + "] Get specific content group information");
        // Any lookup failure for the id must come from the service as an exception; this method
        // has no not-found branch.
        V2PlaylistGroupResource result = this.v2PlaylistGroupService.getGroup(groupId);
        // A single group is wrapped without count arguments, unlike the list endpoints.
        ResponseBody<V2PlaylistGroupResource> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        this.logger.info("[REST][PLAYLIST GROUP][getGroup][" + groupId + "] finish successfully.");
        // The status is always 200; errors reach the client only through exceptions.
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * sub groups
     *
     * @param groupId id of the parent group
     * @return one-depth sub-groups of the group
     * @throws Exception
     */
    @ApiOperation(value = "Get sub-group list of specified group",
            notes = "Get a list of one-depth sub-groups for the specified group.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams(
            value = @ApiImplicitParam(name = "groupId",
                    value = "Id of specific folder.",
                    required = true, dataType = "string"))
    @ApiResponses(value =
            {
                    @ApiResponse(code = 400, message = "Bad Request \n" + "errorCode : 400001, groupId is required value."),
            }
    )
    @GetMapping(value = "/groups/{groupId}/sub-groups"
            , produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2PlaylistGroupResource>>> listChildGroup(
            @PathVariable String groupId
    ) throws Exception {
        // Only the direct children of groupId are returned, per the endpoint's contract; deeper
        // levels need further calls with each child's id.
        List<V2PlaylistGroupResource> resource = this.v2PlaylistGroupService.listChildGroup(groupId);
        // null is passed for the two middle arguments and the list size as the count, so 4
        // sub-groups give (resource, null, null, 4). The list must be non-null for size() to work.
        ResponseBody<List<V2PlaylistGroupResource>> responsebody = RestAPIUtil.successResponseBodyBuilder(resource, null, null, resource.size());
        // Always 200, even for an empty list.
        return new ResponseEntity<>(responsebody, HttpStatus.OK);
    }

    /**
     * Group by user
     *
     * @param userId id of the user
     * @return user group list
     * @throws Exception
     */
    @ApiOperation(value = "Get user group list",
            notes = "Get user group list of selected group.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams(
            value = @ApiImplicitParam(name = "userId",
                    required = true,
                    value = " ID of specific user. Refer to GET...cms/playlists/organizations/{organizationId}/users and \"USER\" controller.",
                    dataType = "string")
    )
    @ApiResponses(value =
            {
                    @ApiResponse(code = 400, message = "Bad Request \n" + "errorCode : 400001, UserId is required value."),
                    @ApiResponse(code = 404, message = "Data not found \n" + "errorCode : 404001, The user group list is not found"),
            }
    )
    @GetMapping(value = "/users/{userId}/groups"
            , produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2PlaylistGroupResource>>> userGroupList(
            @PathVariable String userId
    ) throws Exception {
        // This overload passes null as the organization, so the service is asked for the user's
        // groups without an organization id. The sibling handler with the /groups/{organizationId}
        // path supplies one.
        List<V2PlaylistGroupResource> resource = this.v2PlaylistGroupService.userGroupList(userId, null);
        // The count argument is the size of the returned list, so an empty result is sent as 0
        // with status 200.
        ResponseBody<List<V2PlaylistGroupResource>> responsebody = RestAPIUtil.successResponseBodyBuilder(resource, null, null, resource.size());
        // Always 200 here; the documented 404 for a missing list can only come from the service
        // throwing.
        return new ResponseEntity<>(responsebody, HttpStatus.OK);
    }

    /**
     * Get user group list
     *
     * @param userId id of the user
     * @param organizationId id of the organization
     * @return ResponseEntity<ResponseBody < List < V2PlaylistGroupResource>>> user group list
     * @throws Exception exception
     */
    @ApiOperation(value = "Get user group list",
            notes = "Get user group list of selected group.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams(
            value = {
                    @ApiImplicitParam(name = "userId",
                            required = true,
                            value = " ID of specific user. Refer to GET...cms/playlists/organizations/{organizationId}/users and \"USER\" controller.",
                            dataType = "string"),
                    @ApiImplicitParam(name = "organizationId",
                            required = true,
                            value = "ID of specific Organization ID.",
                            dataType = "Long")
            }
    )
    @ApiResponses(value =
            {
                    @ApiResponse(code = 400, message = "Bad Request \n" + "errorCode : 400001, UserId is required value."),
                    @ApiResponse(code = 404, message = "Data not found \n" + "errorCode : 404001, The user group list is not found"),
            }
    )
    @GetMapping(value = "/users/{userId}/groups/{organizationId}"
            , produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2PlaylistGroupResource>>> userGroupList(
            @PathVariable String userId, @PathVariable(value = "organizationId") Long organizationId
    ) throws Exception {
        // Same service method as the path without an organization, but with the bound Long; a
        // non-numeric organizationId segment fails conversion before this method is entered.
        List<V2PlaylistGroupResource> resource = this.v2PlaylistGroupService.userGroupList(userId, organizationId);
        // The count argument is the list size, and null is passed for the middle arguments,
        // matching the other overload.
        ResponseBody<List<V2PlaylistGroupResource>> responsebody = RestAPIUtil.successResponseBodyBuilder(resource, null, null, resource.size());
        // Always 200 here; errors reach the client only through exceptions.
        return new ResponseEntity<>(responsebody, HttpStatus.OK);
    }

    /**
     * Organnization's user list
     *
     * @param organizationId id of the organization
     * @return user list of the organization
     * @throws Exception
     */
    @ApiOperation(value = "Get organnization user list",
            notes = "Get organization users list",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams(
            value = @ApiImplicitParam(name = "organizationId", required = true,
                    value = "ID of specific organization. Refer to GET .../groups.",
                    dataType = "string")
    )
    @ApiResponses(value =
            {
                    @ApiResponse(code = 400, message = "Bad Request \n" + "errorCode : 400001, organizationId is required value.")
            }
    )
    @GetMapping(value = "/organizations/{organizationId}/users"
            , produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2PlaylistGroupResource>>> orgUserList(
            @PathVariable String organizationId
    ) throws Exception {
        // organizationId is passed on as the raw path string, unlike the Long used by the
        // userGroupList overload, so any parsing or validation is left to the service.
        List<V2PlaylistGroupResource> resource = this.v2PlaylistGroupService.orgUserList(organizationId);
        // The count argument is the number of users returned; the elements are still typed as
        // V2PlaylistGroupResource.
        ResponseBody<List<V2PlaylistGroupResource>> responsebody = RestAPIUtil.successResponseBodyBuilder(resource, null, null, resource.size());
        // Always 200, even when the organization has no users.
        return new ResponseEntity<>(responsebody, HttpStatus.OK);
    }

    /**
     * search by group name
     *
     * @param searchText text searched for in group names
     * @return ResponseEntity<ResponseBody < List < V2SearchGroup>>>
     * @throws Exception exception
     */
    @ApiOperation(value = "Search by group name",
            notes = "The API is based on text-like match.\r\n"
                    + "Get all the groups that contain the search word, up to the parent-group ID of the searched group.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams(
            value = @ApiImplicitParam(name = "searchText",
                    value = " Group name search based on like search.",
                    required = false, dataType = "String", defaultValue = "")
    )
    @PostMapping(
            value = "/groups/searched-groups",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<ResponseBody<List<V2SearchGroup>>> getPlayListGroupBySearchText(
            @RequestParam(value = "searchText", required = false) String searchText) throws Exception {
        // The log entry carries no search text, so searches cannot be told apart from one another
        // in the log.
        this.logger.info("[REST_v2.0][PlayList][getPlayListGroupBySearchText] Search by group name. ");
        // searchText is optional and reaches the service as null when omitted; how null or empty
        // text matches groups is decided in the service.
        List<V2SearchGroup> list = this.v2PlaylistGroupService.getPlayListGroupBySearchText(searchText);
        // Like listDefaultGroup, 0 is passed for the middle arguments and the list size as the
        // count, so 2 matches give (list, 0, 0, 2).
        ResponseBody<List<V2SearchGroup>> responseBody = RestAPIUtil.successResponseBodyBuilder(list, 0, 0, list.size());
        // Always 200, including when nothing matches.
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * move Group
     *
     * @param groupId id of the group to move
     * @param destinationGroupId id of the new parent group
     * @return moved group
     * @throws Exception exception
     */
    @ApiOperation(value = "Change parent-group of specified group",
            notes = "Changes the parent-group ID of the specified group.\r\n"
                    + "This API is performed by drag & drop function on the Web UI.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId",
                    value = "Id of specific playlists group.",
                    required = true, dataType = "Long"),
            @ApiImplicitParam(name = "destinationGroupId",
                    value = "Specify the parent group to move",
                    required = true, dataType = "Long")
    })
    @ApiResponses(value =
            {
                    @ApiResponse(code = 400, message = "Bad Request \n" + "errorCode : 400002, DestinationGroupId is invalid value."),
                    @ApiResponse(code = 404, message = "Not Found\n" + "errorCode : 404500, No content list can be found that matches the playlist ID."),
            }
    )
    @PutMapping(value = "/groups/{groupId}/destination-groups/{destinationGroupId}",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonGroupResource>> moveGroup(
            @PathVariable(value = "groupId", required = true) Long groupId
            , @PathVariable(value = "destinationGroupId", required = true) Long destinationGroupId)
            throws Exception {
        // Both ids are bound as Long, so a non-numeric segment fails conversion before this call.
        // Checks such as an invalid destination are left to the service, which must signal them by
        // throwing, because this method always answers 200.
        V2CommonGroupResource resource = this.v2PlaylistGroupService.moveGroup(groupId, destinationGroupId);
        // The moved group's resource is wrapped as is, without any status correction.
        ResponseBody<V2CommonGroupResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        // Always 200 here, since the move result is not inspected.
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Checks whether the given playlists can be moved; BAD_REQUEST when any of them cannot.
     */
    @ApiOperation(value = "Change group of playlists check",
            notes = "Check if multiple playlists can be moved to one specified group.\r\n"
                    + "'successList' of the response data is List&#60;String&#62; type and this value consists of playlistIds that was processed successfully.\r\n"
                    + "'failList' of the response data is List&#60;String&#62; type and this value consists of playlistIds that were not processed.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            // Documents the request body for Swagger only; @Valid below triggers the real
            // validation.
            @ApiImplicitParam(name = "body",
                    value = "Resources that use a common Ids model. In this feature, it means \"playlist Ids\"",
                    required = true, dataType = "V2CommonIds")}
    )
    @PostMapping(value = "/groups/check-move"
            , produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource<String, String>>> checkMove(
            @Valid @RequestBody V2CommonIds body
    ) throws Exception {
        // Without a BindingResult parameter, an invalid body makes Spring throw before this line,
        // so the service only ever receives a body that passed validation.
        V2CommonResultResource<String, String> resource = this.v2PlaylistGroupService.checkMove(body);
        // The response is built from the whole result, so both lists are sent even when the move
        // is refused.
        ResponseBody<V2CommonResultResource<String, String>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        // The status defaults to 200 and changes only in the branch below.
        HttpStatus status = HttpStatus.OK;
        // A null or empty failList counts as success. One entry is enough to fail: for example,
        // failList ["p2"] with successList ["p1"] gives a 400 whose body status is "Fail" and
        // still lists both.
        if (resource.getFailList() != null && resource.getFailList().size() > 0) {
            // The envelope status is set directly to "Fail" because the result has no status of
            // its own to copy.
            responseBody.setStatus("Fail");
            status = HttpStatus.BAD_REQUEST;
        }

        // The same body is returned with 200 or 400, so callers read the successList and failList
        // in both cases.
        return new ResponseEntity<>(responseBody, status);
    }

}
