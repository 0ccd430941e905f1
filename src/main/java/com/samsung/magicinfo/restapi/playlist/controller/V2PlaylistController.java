/*
 * Exposes the version 2.0 playlist REST endpoints. Each handler relies on bean validation for its
 * inputs, passes the work to V2PlaylistService, and wraps the result in a ResponseBody inside a
 * ResponseEntity. Create, edit and save-as share makeIncludeExpireContentResponse, which turns a
 * service result flagged for expired content into a 400 response that still carries the playlist
 * data. The bulk delete, restore and move handlers receive success and fail lists from the service
 * and switch to 400 with status "Fail" when the fail list is non-empty. Both listing endpoints,
 * plain GET and POST /filter, go through getPlaylistList, which checks the date formats before
 * querying. The only state the handlers share is the injected service and the logger.
 */
package com.samsung.magicinfo.restapi.playlist.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.playlist.model.V2ContentTagLogResource;
import com.samsung.magicinfo.restapi.playlist.model.V2DeletePlaylistRequestWrapper;
import com.samsung.magicinfo.restapi.playlist.model.V2DeleteSuccessResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistAddContentsResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistCategoryResourceRequestWrapper;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistCommonResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentResourceIdWrapper;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistCopyResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistDeleteAllRecycleResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistDeleteFail;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistFilter;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistListResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistScheduleMappingResource;
import com.samsung.magicinfo.restapi.playlist.service.V2PlaylistService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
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
import org.springframework.web.servlet.ModelAndView;

@Api(value = "Playlist Management System", description = "Operations pertaining to Playlist in Playlist Management System", tags = "Playlist API Group")
@RestController
@RequestMapping("/restapi/v2.0/cms/playlists")
@Validated
@ApiVersion(2.0)
public class V2PlaylistController {

    /**
     * The service is field-injected, and every endpoint below delegates its real work to it. Apart
     * from the logger, the controller keeps no other instance state, so handlers do not depend on
     * one another or on call order.
     */
    @Autowired
    private V2PlaylistService v2PlaylistService;

    /**
     * The logger is obtained once per instance from LoggingManagerV2 and keyed by the runtime
     * class. Every handler writes an info line through it when it is entered.
     */
    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    /**
     * The HTTP status comes from the service result rather than from any exception. When
     * includeExpireContent is TRUE, the reply is a 400 whose body still holds the created playlist
     * data. When the flag is FALSE or null, the result is wrapped as a normal 200 success.
     */
    @KPI
    @LogProperty(eventType = "Add playlist")
    @ApiOperation(value = "Create Playlist", notes = "Create all type of playlist.\r\nThe playlistType can be from 0 to 6.", authorizations = {@Authorization(value = "api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \nerrorCode : 400000, Bad Request")}
    )
    @PostMapping(value = "", produces = "application/json")
    @ApiImplicitParams({@ApiImplicitParam(name = "resource", value = "Parameters needed to create a playlist", dataType = "V2PlaylistResource")})
    public ResponseEntity<ResponseBody<V2PlaylistResourceResponse>> createPlaylist(@Valid @RequestBody V2PlaylistResource resource)
            throws Exception {
        logger.info("[REST][PLAYLIST][createPlaylist] Create Playlist Information");

        V2PlaylistResourceResponse ret = v2PlaylistService.createPlaylist(resource);

        // includeExpireContent is a boxed Boolean, so the null check must come before unboxing, or
        // a null flag would throw NullPointerException. A null flag is treated the same as false.
        if (ret.isIncludeExpireContent() != null && ret.isIncludeExpireContent()) {
            return new ResponseEntity<ResponseBody<V2PlaylistResourceResponse>>(
                    makeIncludeExpireContentResponse(ret), HttpStatus.BAD_REQUEST);
        }
        // The success path uses the shared RestAPIUtil builder, so the body format matches every
        // other 200 reply in this controller.
        return new ResponseEntity<ResponseBody<V2PlaylistResourceResponse>>(
                RestAPIUtil.successResponseBodyBuilder(ret), HttpStatus.OK);

    }

    /**
     * This builds the failure body by hand instead of through RestAPIUtil, because it needs status
     * "Fail" together with the BAD_REQUEST_EXPIRED_CONTENT_NOT_ADD code and message, while still
     * returning the service result as items. Create, edit and save-as all call it, so changing it
     * changes all three error replies.
     */
    private ResponseBody<V2PlaylistResourceResponse> makeIncludeExpireContentResponse(
            V2PlaylistResourceResponse ret) {
        ResponseBody<V2PlaylistResourceResponse> responseBody = new ResponseBody<V2PlaylistResourceResponse>();
        // The API version is hard-coded to match the @ApiVersion(2.0) on the class.
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Fail");
        responseBody.setErrorCode(RestExceptionCode.BAD_REQUEST_EXPIRED_CONTENT_NOT_ADD.getCode());
        responseBody.setErrorMessage(RestExceptionCode.BAD_REQUEST_EXPIRED_CONTENT_NOT_ADD.getMessage());
        // This mutates the caller's response object: the flag that selected this branch is reset
        // to null before the object is attached as items. As a result, the returned items carry
        // null rather than true for that field.
        ret.setIncludeExpireContent(null);
        responseBody.setItems(ret);
        return responseBody;
    }

    /**
     * Same branching as createPlaylist, but the path id and the HttpServletRequest are passed to
     * the service as well. Per the API notes, omitted fields in the body are saved as empty, so
     * callers must send the full playlist except when changing only the name, group or
     * description.
     */
    @KPI
    @LogProperty(eventType = "Edit playlist")
    @ApiOperation(value = "Update the playlist details", notes = "This API is a detailed edit and update function of the playlist.\nWhen editing a playlist, you must also enter all unchanged items." +
            "\nIf there is any missing item, it will be saved as empty.\nExceptionally, when you change the playlist name, group id, and description, you can edit them without sending other items together.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "playlistId", value = "ID value of playlist", required = true, dataType = "String", example = "72e179d2-6380-4304-aea3-f2d1d497e8c1"),
            @ApiImplicitParam(name = "resource", value = "Resource for playlist information editing.", required = true, dataType = "V2PlaylistResource")})
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "Not Found \nerrorCode : 404001, The playlist information is not found.")}
    )
    @PutMapping(value = "/{playlistId}", produces = "application/json")
    public ResponseEntity<ResponseBody<V2PlaylistResourceResponse>> editPlaylist(HttpServletRequest request, @PathVariable("playlistId") String playlistId,
                                                                                 @Valid @RequestBody V2PlaylistResource resource)
            throws Exception {

        logger.info("[REST][PLAYLIST][editPlaylist] Edit Playlist Information");

        // The raw servlet request goes to the service along with the id and the validated body.
        // Any use the service makes of it, such as reading the caller's session or headers,
        // happens there rather than here.
        V2PlaylistResourceResponse response = v2PlaylistService.editPlaylist(playlistId, resource, request);
        if (response.isIncludeExpireContent() != null && response.isIncludeExpireContent()) {
            return new ResponseEntity<ResponseBody<V2PlaylistResourceResponse>>(
                    makeIncludeExpireContentResponse(response), HttpStatus.BAD_REQUEST);
        }
        return new ResponseEntity<ResponseBody<V2PlaylistResourceResponse>>(
                RestAPIUtil.successResponseBodyBuilder(response), HttpStatus.OK);

    }


    /**
     * Saves an existing playlist under a new identity, using the same resource model as creation.
     * It applies the same expired-content check, turning a TRUE flag into a 400 through
     * makeIncludeExpireContentResponse and otherwise returning 200.
     */
    @ApiOperation(value = "Save as Playlist", notes = "Save an existing playlist with a new name.", authorizations = {@Authorization(value = "api_key")})
    @PostMapping(value = "/{playlistId}/save-as", produces = "application/json")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "playlistId", value = "ID value of playlist", required = true, dataType = "String", example = "72e179d2-6380-4304-aea3-f2d1d497e8c1"),
            @ApiImplicitParam(name = "resource", value = "Resource for playlists save-as function. The model is the same as playlists creation.", required = true, dataType = "V2PlaylistResource")})
    public ResponseEntity<ResponseBody<V2PlaylistResourceResponse>> playlistSaveAs(@PathVariable String playlistId, @Valid @RequestBody V2PlaylistResource resource)
            throws Exception {

        logger.info("[REST][PLAYLIST][copyPlaylist] Edit Syncplay Playlist Information");

        // The source playlist id from the path and the new playlist properties from the body are
        // both handed to the service in a single call.
        V2PlaylistResourceResponse response = v2PlaylistService.playlistSaveAs(playlistId, resource);
        if (response.isIncludeExpireContent() != null && response.isIncludeExpireContent()) {
            return new ResponseEntity<ResponseBody<V2PlaylistResourceResponse>>(
                    makeIncludeExpireContentResponse(response), HttpStatus.BAD_REQUEST);
        }
        return new ResponseEntity<ResponseBody<V2PlaylistResourceResponse>>(
                RestAPIUtil.successResponseBodyBuilder(response), HttpStatus.OK);
    }


    /**
     * Single-playlist delete, built on the bulk delete service. The id is wrapped in a one-element
     * request, and only the first successful id is reported back. The reply is 200 even when the
     * service put the id in its fail list, in which case deletedPlaylistId is the empty string.
     */
    @LogProperty(eventType = "Delete playlist")
    @ApiOperation(value = "Delete playlist in several ways", notes = "Integrate multiple delete functions.\r\nAvailable deleteMethod values are GO_TO_RECYCLEBIN, DELETE_FORCE, GO_TO_RECYCLEBIN_FORCE.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "playlistId", value = "ID value of playlist", required = true, dataType = "String"),
            @ApiImplicitParam(name = "deleteMethod", value = "Options for way to delete.", allowableValues = "GO_TO_RECYCLEBIN,DELETE_FORCE,GO_TO_RECYCLEBIN_FORCE", required = true, dataType = "string")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \nerrorCode : 400400, You cannot delete the playlist : playlistId "),
            @ApiResponse(code = 500, message = "Internal Server Error\nerrorCode : 500001, Unknown error occurred.")}
    )
    @DeleteMapping(value = "/{playlistId}", produces = "application/json")
    public ResponseEntity<ResponseBody<V2DeleteSuccessResource>> deletePlaylist(
            @Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$", message = "[playlistId] Not UUID pattern.")
            @PathVariable String playlistId,
            @RequestParam(value = "deleteMethod", required = true) String deleteMethod,
            HttpServletRequest request) throws Exception {
        logger.info("[REST][PLAYLIST][permanentlyDeletePlaylist] Delete playlist information");

        // The bulk wrapper is rebuilt here so that the single and bulk endpoints share one service
        // path. deleteMethod is passed through unchecked, so the service is responsible for
        // handling a method name it does not know.
        V2DeletePlaylistRequestWrapper wrapper = new V2DeletePlaylistRequestWrapper();
        List<String> tempList = new ArrayList<>();
        tempList.add(playlistId);
        wrapper.setIds(tempList);
        wrapper.setDeleteMethod(deleteMethod);

        V2CommonResultResource<String, V2PlaylistDeleteFail> resource = v2PlaylistService.deletePlaylistByDeleteMethod(wrapper, request);
        V2DeleteSuccessResource deleteResource = new V2DeleteSuccessResource();

        // With one id submitted, the success list holds at most that id. Example: a successList of
        // [X] gives deletedPlaylistId X, while a null or empty successList gives "". The else
        // branch keeps the field non-null in both cases.
        if (resource.getSuccessList() != null && resource.getSuccessList().size() > 0) {
            deleteResource.setDeletedPlaylistId(resource.getSuccessList().get(0).toString());
        } else {
            deleteResource.setDeletedPlaylistId("");
        }

        return new ResponseEntity<ResponseBody<V2DeleteSuccessResource>>(
                RestAPIUtil.successResponseBodyBuilder(deleteResource), HttpStatus.OK);
    }

    /**
     * Empties the recycle bin in one call. The service result is returned with 0 in the two paging
     * arguments and the size of its playlist list as the final count argument. This is the same
     * argument order getPlaylistList uses for startIndex, pageSize and total.
     */
    @ApiOperation(value = "Empty the recycle-bin", notes = "Delete all playlists in recycle-bin.", authorizations = {@Authorization(value = "api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \nerrorCode : 400012, The recycle bin is already empty.")}
    )
    @DeleteMapping(value = "/recycle-bin", produces = "application/json")
    public ResponseEntity<ResponseBody<V2PlaylistDeleteAllRecycleResource>> permanentlyAllDeletePlaylist(HttpServletRequest request) throws Exception {
        logger.info("[REST][PLAYLIST][permanentlyAllDeletePlaylist] Delete all playlist information");

        // The request is passed along so the service has the caller's context. The returned
        // resource is expected to carry a non-null playlist list, because its size is read right
        // after without a null check.
        V2PlaylistDeleteAllRecycleResource result = v2PlaylistService.deleteAllRecycle(request);

        return new ResponseEntity<ResponseBody<V2PlaylistDeleteAllRecycleResource>>(
                RestAPIUtil.successResponseBodyBuilder(result, 0, 0, result.getPlaylistList().size()),
                HttpStatus.OK);

    }

    /**
     * Bulk delete by method. The validated wrapper goes straight to the service, which splits the
     * ids into successList and failList. A partial result is reported rather than rolled back
     * here: the body still lists the ids that were deleted even when the status turns to failure.
     */
    @LogProperty(eventType = "Delete playlist")
    @ApiOperation(value = "Delete playlists in several ways", notes = "Integrate multiple delete functions.\r\n" +
            "You can delete one or multiple contentst.\r\n" +
            "Available deleteMethod values are 'GO_TO_RECYCLEBIN', 'GO_TO_RECYCLEBIN_FORCE', 'DELETE_FORCE'.\r\n" +
            "'successList' of the response data is List&#60;String&#62; type and this value consists of playlistIds that was processed successfully.\r\n" +
            "'failList' of the response data is List&#60;V2PlaylistDeleteFail&#62; type and this value consists of fail information for playlistId that was not processed.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({@ApiImplicitParam(name = "wrapper", value = "Resource for playlists deletion.", required = true, dataType = "V2DeletePlaylistRequestWrapper")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \nerrorCode : 400400, You cannot delete the playlist : playlistId"),
            @ApiResponse(code = 500, message = "Internal Server Error\nerrorCode : 500001, Unknown error occurred.\nerrorCode : 500003, SQL Error was encountered.")}
    )
    @PostMapping(value = "/deleted-playlists", produces = "application/json")
    public ResponseEntity<ResponseBody<V2CommonResultResource<String, V2PlaylistDeleteFail>>> deletePlaylists(@Valid @RequestBody V2DeletePlaylistRequestWrapper wrapper, HttpServletRequest request)
            throws Exception {

        logger.info("[REST][PLAYLIST][deletePlaylists] Delete playlists in several ways");

        V2CommonResultResource<String, V2PlaylistDeleteFail> result = v2PlaylistService.deletePlaylistByDeleteMethod(wrapper, request);

        ResponseBody<V2CommonResultResource<String, V2PlaylistDeleteFail>> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        HttpStatus status = HttpStatus.OK;

        // Example: with three ids sent, two deleted and one refused, the reply is 400 with status
        // "Fail". Its successList holds the two ids and its failList holds one entry. Only when
        // the fail list is null or empty does the reply stay 200 "Success".
        if (result.getFailList() != null && result.getFailList().size() > 0) {
            responseBody.setStatus("Fail");
            status = HttpStatus.BAD_REQUEST;
        }

        logger.info("[REST_v2.0][PLAYLIST][deletePlaylists] finish successfully.");
        return new ResponseEntity<ResponseBody<V2CommonResultResource<String, V2PlaylistDeleteFail>>>(responseBody, status);

    }

    @LogProperty(eventType = "Restore playlist")
    @ApiOperation(value = "Restore from recycle-bin", notes = "Restore deleted-playlists from recycle bin to default group." +
            "\r\n'successList' of the response data is List&#60;V2PlaylistResourceResponse&#62; type and this value consists of resources for the playlistId that was processed successfully." +
            "\r\n'failList' of the response data is List&#60;V2PlaylistCommonResource&#62; type and this value consists of fail information for playlistId that was not processed.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({@ApiImplicitParam(name = "resource", value = "Playlist Ids to restore from recycle-bin.", required = true, dataType = "V2CommonIds")})
    @ApiResponses(value = {
            @ApiResponse(code = 403, message = "Forbidden \nerrorCode : 403001, You are not allowed permission."),
            @ApiResponse(code = 500, message = "Internal Server Error\nerrorCode : 500001, Unknown error occurred." +
                    " \nerrorCode : 500003, SQL Error was encountered.")}
    )
    @PostMapping(value = "/restored-playlists", produces = "application/json")
    public ResponseEntity<ResponseBody<V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource>>> recoveryRecycle(
            @NotNull @Valid @RequestBody V2CommonIds resource) throws Exception {

        logger.info("[REST][PLAYLIST][recoveryRecycle] Playlist Infomation Recycle Restore");

        V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource> result = v2PlaylistService.recoveryRecycle(resource);

        // The total count is the number of ids requested, not the number restored. Example:
        // sending five ids of which four are restored gives a total of 5, a successList of four,
        // and status 400 because one id failed.
        ResponseBody<V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, resource.getIds().size());

        HttpStatus status = HttpStatus.OK;
        if (result.getFailList() != null && result.getFailList().size() > 0) {
            status = HttpStatus.BAD_REQUEST;
            responseBody.setStatus("Fail");
        }
        logger.info("[REST_v2.0][PLAYLIST][recoveryRecycle][" + resource.getIds() + "] finish successfully.");
        return new ResponseEntity<ResponseBody<V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource>>>(responseBody, status);
    }

    /**
     * Returns the active information for one playlist. totalCount is set to 1 when the service
     * returned a resource and 0 when it returned null.
     */
    @ApiOperation(value = "Get specific playlist information", notes = "Get information about specific playlist based on playlistId.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({@ApiImplicitParam(name = "playlistId", value = "ID value of playlist", required = true, dataType = "String")}
    )
    @GetMapping(value = "/{playlistId}", produces = "application/json")
    public ResponseEntity<ResponseBody<V2PlaylistResourceResponse>> getActivePlaylistInfo(@PathVariable String playlistId) throws Exception {
        logger.info("[REST][PLAYLIST][getActivePlaylistInfo] Old Playlist Infomation Search");


        V2PlaylistResourceResponse resource = v2PlaylistService.getActivePlaylistInfo(playlistId);

        ResponseBody<V2PlaylistResourceResponse> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        // A null result still produces a 200 reply, with null items and a total count of 0, unless
        // the service raises an exception itself.
        responseBody.setTotalCount(resource != null ? 1 : 0);
        logger.info("[REST_v2.0][CONTENTS][getContentsWithFilter] finish successfully.");

        return new ResponseEntity<ResponseBody<V2PlaylistResourceResponse>>(responseBody, HttpStatus.OK);
    }

    /**
     * Looks up one specific version through the two-argument getActivePlaylistInfo overload. The
     * reply shape and the 1-or-0 total count are the same as for the active-version lookup.
     */
    @ApiOperation(value = "Get each version of playlist", notes = "Get version information including contents information for each playlist version.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "Not Found\nerrorCode : 404001, The playlist information is not found.")}
    )
    @GetMapping(value = "/{playlistId}/versions/{versionId}", produces = "application/json")
    @ApiImplicitParams({@ApiImplicitParam(name = "playlistId", value = "playlistId", required = true, dataType = "String"),
            @ApiImplicitParam(name = "versionId", value = "Id value of version", required = true, dataType = "Long")})
    public ResponseEntity<ResponseBody<V2PlaylistResourceResponse>> getActivePlaylistInfoVersion(
            @PathVariable String playlistId,
            @PathVariable @NotNull @Min(value = 1, message = "Minimum value of versionId is 1") Long versionId)
            throws Exception {

        logger.info("[REST][PLAYLIST][getActivePlaylistInfoVersion] version Playlist Infomation Search");

        V2PlaylistResourceResponse resource = v2PlaylistService.getActivePlaylistInfo(playlistId, versionId);

        ResponseBody<V2PlaylistResourceResponse> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        responseBody.setTotalCount(resource != null ? 1 : 0);
        logger.info("[REST_v2.0][CONTENTS][getActivePlaylistInfoVersion] finish successfully.");

        return new ResponseEntity<ResponseBody<V2PlaylistResourceResponse>>(responseBody, HttpStatus.OK);

    }

    /**
     * Returns the content entries of one playlist. The list is wrapped through the one-argument
     * builder, so no paging values or explicit total count are set here.
     */
    @ApiOperation(value = "Get contents list of specified playlist", notes = "Information query function for contents list of playlist.\r\nResults are displayed based on contents information.",
            authorizations = {@Authorization(value = "api_key")})
    @GetMapping(value = "/{playlistId}/contents", produces = "application/json")
    @ApiImplicitParams({@ApiImplicitParam(name = "playlistId", value = "ID value of playlist", required = true, dataType = "String")})
    public ResponseEntity<ResponseBody<List<V2PlaylistContentResourceResponse>>> getPlaylistContents(@PathVariable String playlistId)
            throws Exception {
        logger.info("[REST][PLAYLIST][getPlaylistContents] Get Content information from playlist id");

        List<V2PlaylistContentResourceResponse> ret = v2PlaylistService.getPlaylistContents(playlistId);

        ResponseBody<List<V2PlaylistContentResourceResponse>> responseBody = RestAPIUtil.successResponseBodyBuilder(
                ret);
        return new ResponseEntity<ResponseBody<List<V2PlaylistContentResourceResponse>>>(responseBody, HttpStatus.OK);
    }

    /**
     * Detailed playlist view. Unlike the active-info endpoint, no total count is set, and the
     * product type is forwarded so the service can tailor the details.
     */
    @ApiOperation(value = "Get specific playlist information", notes = "Get information about specific playlist based on playlistId.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "Bad Request \nerrorCode : 404001, The playlist information is not found.")}
    )
    @GetMapping(value = "/{playlistId}/details", produces = "application/json")
    @ApiImplicitParams({@ApiImplicitParam(name = "playlistId", value = "ID value of playlist", required = true, dataType = "String"),
            @ApiImplicitParam(name = "productType", value = "productType", required = false, dataType = "String", example = "PREMIUM")}
    )
    public ResponseEntity<ResponseBody<V2PlaylistResourceResponse>> getDetailPlaylistInfo(@PathVariable String playlistId,
                                                                                          @RequestParam(value = "productType", required = false, defaultValue = "PREMIUM") String productType)
            throws Exception {

        logger.info("[REST][PLAYLIST][logger.info(\"[REST][PLAYLIST][getDetailPlaylistInfo]");

        V2PlaylistResourceResponse resource = v2PlaylistService.getPlaylistDetails(playlistId, productType);

        ResponseBody<V2PlaylistResourceResponse> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        return new ResponseEntity<ResponseBody<V2PlaylistResourceResponse>>(responseBody, HttpStatus.OK);
    }

    /**
     * Copies a playlist under a new name given in the copy resource. The servlet request, the
     * source id and the validated body are all passed to the service. Per the API notes, a blank
     * name is stored as "NO_TITLE".
     */
    @ApiOperation(value = "Copy playlist", notes = "Copy the properties of the specified playlist and save it with a new name.If excute is blank, it is created as \"NO_TITLE\".",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "playlistId", value = "Id value of playlist", required = true, dataType = "String", example = "d3235d34-b5d3-4f17-b3b1-0f11ae36ff2b"),
            @ApiImplicitParam(name = "resource", value = "Resource for playlist copy function.", required = true, dataType = "V2PlaylistCopyResource")})
    @ApiResponses(value = {
            @ApiResponse(code = 500, message = "Internal Server Error\nerrorCode : 500001, Unknown error occurred. \nerrorCode : 500003, SQL Error was encountered.")}
    )
    @PostMapping(value = "/{playlistId}/copy", produces = "application/json")
    public ResponseEntity<ResponseBody<V2PlaylistResourceResponse>> copyPlaylist(HttpServletRequest request,
                                                                                 @PathVariable(value = "playlistId", required = true) @NotEmpty @NotNull String playlistId,
                                                                                 @Valid @RequestBody V2PlaylistCopyResource resource)
            throws Exception {

        logger.info("[REST][PLAYLIST][logger.info(\"[REST][PLAYLIST][copyPlaylist] Copy Playlist Infomation");

        V2PlaylistResourceResponse result = v2PlaylistService.copyPlaylist(request, playlistId, resource);
        ResponseBody<V2PlaylistResourceResponse> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        return new ResponseEntity<ResponseBody<V2PlaylistResourceResponse>>(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Update plalists categories", notes = "Specify multiple playlist category values. \r\nthe category value is newly assigned, ignoring the existing value.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 500, message = "Internal Server Error\nerrorCode : 500003, SQL Error was encountered.")}
    )
    @PostMapping(value = "/categories", produces = "application/json")
    public ResponseEntity<ResponseBody<List<V2PlaylistResourceResponse>>> updatePlaylistCategory(HttpServletRequest request,
                                                                                                 @RequestBody V2PlaylistCategoryResourceRequestWrapper categories) throws Exception {
        logger.info("[REST][PLAYLIST][logger.info(\"[REST][PLAYLIST][UPDATE CATEGORIES] Playlist Playlist Categories");

        return new ResponseEntity<ResponseBody<List<V2PlaylistResourceResponse>>>(
                RestAPIUtil.successResponseBodyBuilder(v2PlaylistService.updatePlaylistCategories(categories)),
                HttpStatus.OK);
    }

    /**
     * Returns the schedule mappings for a set of playlists. Spring binds a comma-separated
     * playlistIds value into the list.
     */
    @ApiOperation(value = "Get Schedules for Playlists", notes = "Get Shchedules mapping information by playlist ID",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "playlistIds", value = "IDs value of playlist", required = true, dataType = "array", example = "d3235d34-b5d3-4f17-b3b1-0f11ae36ff2b,d3235d34-b5d3-4f17-b3b1-0f11ae36ff2b")})
    @GetMapping(value = "/schedules", produces = "application/json")
    public ResponseEntity<ResponseBody<List<V2PlaylistScheduleMappingResource>>> getPlaylistSchedulesMappingInfo(HttpServletRequest request,
                                                                                                                 @RequestParam(value = "playlistIds", required = true, defaultValue = "") List<String> playlistIds) throws Exception {
        logger.info("[REST][PLAYLIST][logger.info(\"[REST][PLAYLIST][UPDATE CATEGORIES] Get Shchedules for Playlists");

        List<V2PlaylistScheduleMappingResource> res = v2PlaylistService.getPlaylistScheduleMappingInfo(playlistIds);

        return new ResponseEntity<ResponseBody<List<V2PlaylistScheduleMappingResource>>>(
                RestAPIUtil.successResponseBodyBuilder(res), HttpStatus.OK);
    }

    /**
     * Adds several contents to several playlists in one PUT. The id wrapper and the servlet
     * request go to the service unvalidated, and the service's response object is wrapped as the
     * items.
     */
    @ApiOperation(value = "Apply contents to playlists", notes = "Apply multiple contents to multiple playlists.\r\nBoth contentIds and playlistIds use array-list.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({@ApiImplicitParam(name = "pcr", value = "playlistIds and contentIds", required = true, dataType = "V2PlaylistContentResourceIdWrapper")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \nerrorCode : 400002, The content id is invalid value."),
            @ApiResponse(code = 500, message = "Internal Server Error\nerrorCode : 500003, SQL Error was encountered.")}
    )
    @PutMapping(value = "/contents", produces = "application/json")
    public ResponseEntity<ResponseBody<V2PlaylistAddContentsResponse>> addContentsToPlaylists(
            HttpServletRequest request,
            @RequestBody V2PlaylistContentResourceIdWrapper pcr) throws Exception {
        logger.info("[REST][PLAYLIST][logger.info(\"[REST][PLAYLIST][ADD CONTENTS TO PLAYLISTS] Apply contents to playlists");

        V2PlaylistAddContentsResponse res = v2PlaylistService.addContentsToPlaylists(pcr, request);

        return new ResponseEntity<ResponseBody<V2PlaylistAddContentsResponse>>(
                RestAPIUtil.successResponseBodyBuilder(res), HttpStatus.OK);
    }

    /**
     * Returns the tag history recorded for a tag-type playlist. The list size is used as the total
     * count, with 0 in the two paging arguments.
     */
    @ApiOperation(value = "Get tag-playlist history information", notes = "Get history-information of tag registered in Tag-playlist.\r\nPlaylist ID is a tag-playlist type.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "Not Found \nerrorCode : 400401, There is no active version infomation for playlistId. : playlistId")}
    )
    @GetMapping(value = "/{playlistId}/tag-history", produces = "application/json")
    @ApiImplicitParams({@ApiImplicitParam(name = "playlistId", value = "Id value of playlist", required = true, dataType = "String", example = "")})
    public ResponseEntity<ResponseBody<List<V2ContentTagLogResource>>> getContentTagList(
            @NotEmpty @NotNull @PathVariable(value = "playlistId", required = true) String playlistId) throws Exception {
        logger.info("[REST][SETTING][getContentTagList] Get content history tag into tag playlist");

        List<V2ContentTagLogResource> resource = v2PlaylistService.getContentTagList(playlistId);

        // The service must return a non-null list, because size() is called on it directly to fill
        // in the total.
        ResponseBody<List<V2ContentTagLogResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource,
                0, 0, resource.size());
        return new ResponseEntity<ResponseBody<List<V2ContentTagLogResource>>>(responseBody, HttpStatus.OK);
    }

    /**
     * Moves the listed playlists into the group named in the path. Per-id outcomes come back in
     * success and fail lists, and any failure switches the reply to 400 "Fail".
     */
    @ApiOperation(value = "Change group of playlists", notes = "Move multiple playlists to one specified group.\r\nThe playlists can be specified in an array-list.\r\n'successList' of the response data is List&#60;V2PlaylistResourceResponse&#62; type and this value consists of resources for the playlistId that was processed successfully.\r\n'failList' of the response data is List&#60;V2PlaylistCommonResource&#62; type and this value consists of fail information for playlistId that was not processed.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \nerrorCode : 400401, There is no active version infomation for playlistId. : groupId"),
            @ApiResponse(code = 500, message = "Internal Server Error\nerrorCode : 500003, SQL Error was encountered.")}
    )
    @PostMapping(value = "/groups/{groupId}/moved-playlists", produces = "application/json")
    @ApiImplicitParams({@ApiImplicitParam(name = "groupId", value = "ID value of group", required = true, dataType = "String", example = "237"),
            @ApiImplicitParam(name = "resource", value = "Resources that use a common Ids model. In this feature, it means \"playlist Ids\" ", required = true, dataType = "V2CommonIds")})
    public ResponseEntity<ResponseBody<V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource>>> movePlaylist(@Valid @RequestBody V2CommonIds resource, @PathVariable String groupId)
            throws Exception {
        logger.info("[REST][PLAYLIST][logger.info(\"[REST][PLAYLIST][movePlaylist] Change group of playlists");

        V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource> result = v2PlaylistService.movePlaylist(resource, groupId);
        ResponseBody<V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        HttpStatus status = HttpStatus.OK;

        if (result.getFailList() != null && result.getFailList().size() > 0) {
            status = HttpStatus.BAD_REQUEST;
            responseBody.setStatus("Fail");
        }
        // The total count is set after the body is built and reflects the number of ids requested,
        // not the number moved. Example: four ids with one failure gives a total of 4 and status
        // 400.
        responseBody.setTotalCount(resource.getIds().size());
        logger.info("[REST_v2.0][PLAYLIST][movePlaylist][" + resource.getIds() + "] finish successfully.");
        return new ResponseEntity<ResponseBody<V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource>>>(responseBody, status);
    }

    /**
     * Plain paged listing. It builds a filter holding only startIndex and pageSize, so every other
     * filter field keeps its default, and then reuses the same path as the filter search.
     */
    @ApiOperation(value = "Get all playlists", notes = "View a list of all the playlists and information.\r\nWhen calling API, query playlists from startIndex and return as many as pageSize.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({@ApiImplicitParam(name = "startIndex", value = "Index of start page.", required = true, dataType = "int"),
            @ApiImplicitParam(name = "pageSize", value = "Count of contents to be queried at once.", required = true, dataType = "int")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \nerrorCode : 400002, StartModifiedDate is invalid value.\nerrorCode : 400002, EndModifiedDate is invalid value.\nerrorCode : 400036, SPLAYER and DeviceTypeVersion must be used together."),
            @ApiResponse(code = 500, message = "Internal Server Error\nerrorCode : 500003, SQL Error was encountered.")}
    )
    @GetMapping(value = "", produces = "application/json")
    public ResponseEntity<ResponseBody<List<V2PlaylistListResourceResponse>>> getPlaylist(
            @RequestParam(value = "startIndex", required = true, defaultValue = "1") @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
            @RequestParam(value = "pageSize", required = true, defaultValue = "25") @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize,
            HttpServletResponse response)
            throws Exception {

        logger.info("[REST_v2.0][PlayList][getMain] Load all playlists to playlist initial screen. ");

        V2PlaylistFilter filter = new V2PlaylistFilter();
        filter.setStartIndex(startIndex);
        filter.setPageSize(pageSize);

        return getPlaylistList(filter, response);
    }

    /**
     * Filtered listing. The validated filter body takes the same getPlaylistList path as the GET
     * endpoint, so the date checks and the paging in the reply are identical for both.
     */
    @ApiOperation(value = "Search for playlists based on filters", notes = "This API is based on GET /restapi/v2.0/cms/playlists" +
            "\r\nIt is designed so that you can search by using one or several filter-items. Clearing all values returns all lists.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({@ApiImplicitParam(name = "filter", value = "Search filter for list of playlists condition", required = true, dataType = "V2PlaylistFilter")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \nerrorCode : 400002, StartModifiedDate is invalid value.\nerrorCode : 400002, EndModifiedDate is invalid value.\nerrorCode : 400036, SPLAYER and DeviceTypeVersion must be used together."),
            @ApiResponse(code = 500, message = "Internal Server Error\nerrorCode : 500003, SQL Error was encountered.")}
    )
    @PostMapping(value = "/filter", produces = "application/json")
    public ResponseEntity<ResponseBody<List<V2PlaylistListResourceResponse>>> getPlaylistByFilter(@Valid @RequestBody V2PlaylistFilter filter, HttpServletResponse response) throws Exception {
        logger.info("[REST_v2.0][PlayList][getPlayListByFilter] You can use filters to get all playlists, my playlists, views by users, and trash lists " +
                "in playlists, and to process search, category, and playlist types all at once. ");
        return getPlaylistList(filter, response);
    }


    /**
     * Shared by both listing endpoints. It checks the optional modified-date bounds, queries one
     * page from the service, and copies that page's startIndex, pageSize and total record count
     * into the body.
     */
    private ResponseEntity<ResponseBody<List<V2PlaylistListResourceResponse>>> getPlaylistList(V2PlaylistFilter filter, HttpServletResponse response) throws Exception {
        // Modified dates must be given as yyyy-MM-dd
        java.util.regex.Pattern DATE_PATTERN = java.util.regex.Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");
        // Only a non-empty value, as judged by StrUtils.isNotEmpty, is tested, so an absent bound
        // skips the check. Only the digit layout is enforced, not whether the month or day are in
        // range. A value with slashes or a time part fails and throws before the service is
        // called.
        if (StrUtils.isNotEmpty(filter.getStartModifiedDate()) && DATE_PATTERN.matcher(filter.getStartModifiedDate()).matches() == false) {
            // The thrown exception names the offending field, "startModifiedDate" here and
            // "endModifiedDate" below, so the client can tell which bound was rejected.
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "startModifiedDate");
        }
        if (StrUtils.isNotEmpty(filter.getEndModifiedDate()) && DATE_PATTERN.matcher(filter.getEndModifiedDate()).matches() == false) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "endModifiedDate");
        }

        // The paging figures in the body come from the page the service returned, not from the
        // incoming filter. The reply therefore reflects whatever paging the service actually
        // applied.
        V2PageResource<V2PlaylistListResourceResponse> list = v2PlaylistService.getPlaylistByFilter(filter);
        ResponseBody<List<V2PlaylistListResourceResponse>> responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());


        return new ResponseEntity<ResponseBody<List<V2PlaylistListResourceResponse>>>(responseBody, HttpStatus.OK);
    }

    /**
     * Exports the filtered playlist list as a file. The filter, the export type (default "EXCEL"),
     * an optional locale that may be null, and the servlet response all go to the service.
     * Whatever ModelAndView the service returns is passed straight back to Spring to render the
     * download.
     */
    @ApiOperation(value = "Export playlist-list using filters", notes = "Download a list of content as an Excel or PDF file based on a filter. \r\nTo include only the values you want, set only the tables you need as a filter.",
                  authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({@ApiImplicitParam(name = "exportType", value = "Export file type", required = true, dataType = "string", allowableValues = "EXCEL,PDF"),
                        @ApiImplicitParam(name = "filter", value = "Export filter condition", required = true, dataType = "V2PlaylistFilter"),
                        @ApiImplicitParam(name = "locale", value = "Locale information", required = false, dataType = "string", allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw")})
    @ApiResponses(value = { @ApiResponse(code = 200, message ="Download completed successfully.\n" +
                                 "The model below is not related to response.\n" + "(When download is complete, 'Code: 200' is transmitted without a response model)")})
    @PostMapping(value = "/filter/export", produces = "application/json")
    public ModelAndView playlistExport(@Valid @RequestBody V2PlaylistFilter filter,
                                       @RequestParam(value = "exportType", required = true, defaultValue = "EXCEL") String exportType,
                                       @RequestParam(value = "locale", required = false) String locale,
                                       HttpServletResponse response) throws Exception {
        logger.info("[REST_v2.0][Device][playlistExport] Get export list of playlist by filter");

        // The HttpServletResponse is handed to the service so the export can be written through
        // it. This handler adds nothing to the result and does not wrap it in a ResponseBody.
        ModelAndView result = v2PlaylistService.playlistExport(filter, exportType, response, locale);
        return result;
    }

}
