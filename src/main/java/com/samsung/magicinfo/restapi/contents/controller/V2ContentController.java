/*
 * Exposes the version 2.0 content REST endpoints under /restapi/v2.0/cms/contents. Each handler
 * logs entry, checks its input, makes one call to the injected content service and wraps the
 * result in a ResponseBody inside a ResponseEntity. Input is bound and validated by Spring,
 * checked again through an explicit BindingResult test where the handler declares one, handed to
 * the service, and returned through RestAPIUtil's success builder or a hand-built ResponseBody.
 * Batch handlers read the failList of the returned V2CommonResultResource and set a non-OK HTTP
 * status and the body status Fail when that list is non-empty. The controller's only state is the
 * service reference and the logger, so it keeps no request data between calls.
 */
package com.samsung.magicinfo.restapi.contents.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.auth.model.V2AuthenticationResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentSettingResource;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentSuggestionResource;
import com.samsung.magicinfo.restapi.contents.model.V2AuthorityToMoveContent;
import com.samsung.magicinfo.restapi.contents.model.V2CifsContentSettingResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentAdvertisementEditResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentAdvertisementMultiEditResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentAdvertisementResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentApproval;
import com.samsung.magicinfo.restapi.contents.model.V2ContentApprovals;
import com.samsung.magicinfo.restapi.contents.model.V2ContentCategoryResourceRequestWrapper;
import com.samsung.magicinfo.restapi.contents.model.V2ContentCheckResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentConvertibility;
import com.samsung.magicinfo.restapi.contents.model.V2ContentConvertibilityList;
import com.samsung.magicinfo.restapi.contents.model.V2ContentDeleteFail;
import com.samsung.magicinfo.restapi.contents.model.V2ContentDeleteParam;
import com.samsung.magicinfo.restapi.contents.model.V2ContentEdit;
import com.samsung.magicinfo.restapi.contents.model.V2ContentExpireDate;
import com.samsung.magicinfo.restapi.contents.model.V2ContentFileResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentIds;
import com.samsung.magicinfo.restapi.contents.model.V2ContentListFilter;
import com.samsung.magicinfo.restapi.contents.model.V2ContentResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentShare;
import com.samsung.magicinfo.restapi.contents.model.V2ContentTagAssignment;
import com.samsung.magicinfo.restapi.contents.model.V2ContentThumbnailResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentUse;
import com.samsung.magicinfo.restapi.contents.model.V2ContentVersion;
import com.samsung.magicinfo.restapi.contents.model.V2ContentWebAuthorResource;
import com.samsung.magicinfo.restapi.contents.model.V2FtpContentSettingResource;
import com.samsung.magicinfo.restapi.contents.model.V2PlaylistAddData;
import com.samsung.magicinfo.restapi.contents.model.V2PlaylistAddResource;
import com.samsung.magicinfo.restapi.contents.model.V2UrlContentSettingResource;
import com.samsung.magicinfo.restapi.contents.service.V2ContentService;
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
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

@Api(value = "Content Management System Rest api", description = "Operations pertaining to content in Content " +
        "Management System", tags = "Content API Group")
@RestController
@RequestMapping("/restapi/v2.0/cms/contents")
@Validated
@ApiVersion(2.0)
public class V2ContentController {

    /**
     * The field has the same simple name as its type. Java resolves such an ambiguous name to the
     * variable before the type, so every V2ContentService.method(...) call below is an instance
     * call on this injected bean and not a static call. If the field is renamed without updating
     * those calls, they would resolve to the type and fail to compile, because the methods are not
     * static.
     */
    @Autowired
    private V2ContentService V2ContentService;
    /**
     * One logger per controller instance, named after the runtime class. Handlers write a start
     * line tagged [REST_v2.0] plus the area and handler name, and most also write a finish line
     * once the response body is built.
     */
    private final Logger logger = LoggingManagerV2.getLogger(this.getClass());

    @ApiOperation(value = "Get all content list",
            notes = "View a list of all the contents and information\r\n" +
                    "When calling API, query contents from startIndex and return as many as pageSize.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "startIndex", value = "Content query starting point.", required = true,
                    dataType = "int", allowableValues = "range[1, infinity]"),
            @ApiImplicitParam(name = "pageSize", value = "The number of content lists to show.", required = true,
                    dataType = "int", allowableValues = "range[1, infinity]")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n"
                    + " errorCode : 400002, groupId is invalid value.\n"
                    + " errorCode : 400002, sizeFilter is invalid value.")})
    @RequestMapping(value = "", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2PageResource<V2ContentResource>>>
    getContents(@RequestParam("startIndex") @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
                @RequestParam("pageSize") @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize)
            throws Exception {
        logger.info("[REST_v2.0][CONTENTS][getContents] get all content list");

        // Only paging is set on a new filter, so every other filter field keeps the default that
        // V2ContentListFilter gives it. The /filter endpoint below sends a client-built filter
        // through the same service method.
        V2ContentListFilter filter = new V2ContentListFilter();
        filter.setStartIndex(startIndex);
        filter.setPageSize(pageSize);

        V2PageResource<V2ContentResource> resources = V2ContentService.getContents(filter);

        // The four-argument builder form carries the item list plus startIndex, pageSize and
        // recordsTotal. For example, the second page of 10 out of 37 records gives a list of 10
        // items, startIndex 11, pageSize 10 and total 37, provided the service reports those
        // figures.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resources.getList(),
                resources.getStartIndex(), resources.getPageSize(), resources.getRecordsTotal());

        logger.info("[REST_v2.0][CONTENTS][getContents] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Same listing as getContents, but the whole V2ContentListFilter comes from the JSON body, so
     * paging and search criteria arrive together. Per the operation notes, a filter with every
     * criterion cleared returns the full list.
     */
    @ApiOperation(value = "Search for content based on filters",
            notes = "This feature is based on GET /restapi/v2.0/cms/contents\r\n"
                    + "It is designed so that you can search by using "
                    + "one or several filter-items. Clearing all values "
                    + "returns all lists.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "filter", value = "Search filter for list of contents condition.",
                    dataType = "V2ContentListFilter")})
    @RequestMapping(value = "/filter", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2PageResource<V2ContentResource>>> getContentsWithFilter(
            @Valid @RequestBody V2ContentListFilter filter, BindingResult result) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][getContentsWithFilter] get content list with filter");

        // A BindingResult parameter follows the @Valid body, so Spring records validation errors
        // there instead of throwing. This check is what turns those errors into
        // BAD_REQUEST_REQUESTBODY_INVALID. Without it, an invalid filter would reach the service.
        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        // The client-built filter goes to the same getContents service method that the plain
        // listing uses. Both endpoints therefore share paging and total-count behaviour.
        V2PageResource<V2ContentResource> pageResource = V2ContentService.getContents(filter);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(pageResource.getList(),
                pageResource.getStartIndex(), pageResource.getPageSize(), pageResource.getRecordsTotal());

        logger.info("[REST_v2.0][CONTENTS][getContentsWithFilter] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Returns one content's details. The path value must fully match the 8-4-4-4-12 hexadecimal
     * UUID layout, in either letter case; the documented example
     * 94656F46-D6D1-454A-A08C-2250D367F615 passes. Anything else, such as an id with braces or one
     * missing a group, fails with the message "Not UUID pattern." before the lookup runs.
     */
    @ApiOperation(value = "Get specific content information",
            notes = "Get information about specific content based on contentId.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "Enter a content ID.", required = true, dataType = "string",
                    example = "94656F46-D6D1-454A-A08C-2250D367F615")})
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "Data not found \n"
                    + " errorCode : 404001, The contentId is not found.")})
    @GetMapping(value = "/{contentId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ContentResource>>
    getContent(@PathVariable("contentId") @Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$", message = "Not UUID pattern.") @NotEmpty @NotNull String contentId) throws Exception {

        logger.info("[REST_v2.0][CONTENTS][getContent] get content detail");

        V2ContentResource resource = V2ContentService.getContent(contentId);

        // The single-argument builder form wraps one object and carries no paging figures, unlike
        // the list endpoints.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][CONTENTS][getContent] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Approves or rejects one content: the id comes from the path and the decision from the body.
     * This contentId carries no format constraint, unlike getContent, so any string is handed to
     * the service.
     */
    @ApiOperation(value = "Approve or disapprove for a content",
            notes = "Approve or disapprove for a unauthorized content",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "Id of specific content", dataType = "String",
                    required = true),
            @ApiImplicitParam(name = "approval", value = "Choose whether to approve content",
                    dataType = "V2ContentApproval", required = true)})
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "Data not found \n"
                    + " errorCode : 404001, The contentId information is not found.")})
    @PutMapping(value = "/unapproved-contents/{contentId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ContentResource>> approveContent(
            @PathVariable String contentId, @Valid @RequestBody V2ContentApproval approval, BindingResult result)
            throws Exception {
        logger.info("[REST_v2.0][CONTENT][approveContent][" + contentId + "] approve/reject by contentId");

        // Body validation errors are collected in result and rejected here, before the service
        // changes any approval state.
        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        V2ContentResource resource = V2ContentService.approveContent(contentId, approval);

        ResponseBody<V2ContentResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][CONTENTS][approveContent] finish successfully.");

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Batch form of approveContent, taking a list wrapper in the body. The service returns the
     * resulting resources as a plain list, not as a success and fail split, so this handler always
     * answers 200 when the service returns normally.
     */
    @ApiOperation(value = "Approve or disapprove for multiple contents",
            notes = "Approve or disapprove for multiple unauthorized contents",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "approvals", value = "Resource for approved contents list.",
                    dataType = "V2ContentApprovals", required = true)})
    @PutMapping(value = "/unapproved-contents", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2ContentResource>>> approveContents(
            @Valid @RequestBody V2ContentApprovals approvals, BindingResult result) throws Exception {
        logger.info("[REST_v2.0][CONTENT][approveContents] approve/reject with " +
                "V2ContentApproval model list");

        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        List<V2ContentResource> resource = V2ContentService.approveContents(approvals);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        // totalCount is the number of resources the service returned, not the number of approvals
        // sent. If 3 approvals are sent and the service returns 2 resources, the client sees 2.
        responseBody.setTotalCount(resource.size());

        logger.info("[REST_v2.0][CONTENTS][approveContents] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Registers content held on a remote CIFS share, described entirely by the body. The name is
     * concatenated into the log line before the validation check, so a missing name is logged as
     * the text null instead of causing a failure there.
     */
    @ApiOperation(value = "Create CIFS content",
            notes = "Create CIFS content",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "resource", value = "Parameter group for creating CIFS type "
                    + "content. The values of the sub-parameters are all required.", required = true,
                    dataType = "V2CifsContentSettingResource")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n"
                    + " errorCode : 400308, Failed to connect to the Remote Server.\n"
                    + " errorCode : 400309, The available files do not exist in the server.\n"
                    + " errorCode : 400310, One or more parameter(s) are invalid in Remote Content.\n"
                    + " errorCode : 400311, Failed to login to the remote server.\n"
                    + " errorCode : 400312, The same content already exists in the Content List.\n"
                    + " errorCode : 400313, Invalid directory path of remote server.")})
    @PostMapping(value = "/cifs-settings", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CifsContentSettingResource>> createCifsContent(
            @Valid @RequestBody V2CifsContentSettingResource resource,
            BindingResult result) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][createCifsContent][" + resource.getCifsContentName() + "]");

        // This rejects the body before any remote settings reach the service, so a request that
        // fails validation creates nothing.
        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        // The resource returned by the service, not the request body, is echoed back. This lets
        // the client read any values the service filled in or changed.
        V2CifsContentSettingResource newResource = V2ContentService.createCifsContent(resource);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);

        logger.info("[REST_v2.0][CONTENTS][createCifsContent] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);

    }

    @ApiOperation(value = "Get specific CIFS content information",
            notes = "Information query function for CIFS type contents.\r\n"
                    + "Results are displayed based on CIFS information.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "A specific content ID.", required = true,
                    dataType = "String")})
    @GetMapping(value = "/cifs-settings/{contentId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CifsContentSettingResource>>
    getCifsContent(@NotEmpty @NotNull @PathVariable("contentId") String contentId) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][getCifsContent][" + contentId + "]");

        V2CifsContentSettingResource resource = V2ContentService.getCifsContentSetting(contentId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][CONTENTS][getCifsContent] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Edits an existing CIFS content. The id comes only from the path and the new values from the
     * body, and the two are passed to the service separately, so the body does not need to repeat
     * the id.
     */
    @ApiOperation(value = "Edit the specific CIFS content information",
            notes = "Edit the specific CIFS content information",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "A specific content ID.", required = true,
                    dataType = "String"),
            @ApiImplicitParam(name = "resource", value = "Parameter group for creating "
                    + "CIFS type content. Enter only the values of sub- parameters you want to edit.",
                    required = true, dataType = "V2CifsContentSettingResource")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n"
                    + " errorCode : 400010, No changes have been made.\n"
                    + " errorCode : 400301, One or more parameter(s) are invalid in Remote Content.\n"
                    + " errorCode : 400302, You cannot edit while download is in progress.\n"
                    + " errorCode : 400308, Failed to connect to the Remote Server.\n"
                    + " errorCode : 400311, Failed to login to the remote server.\n"
                    + " errorCode : 400312, The same content already exists in the Content List.\n"
                    + " errorCode : 400313, Invalid directory path of remote server."),
            @ApiResponse(code = 404, message = "Data not found \n"
                    + " errorCode : 404001, The content is not found.")})
    @PutMapping(value = "/cifs-settings/{contentId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CifsContentSettingResource>> updateCifsContent(
            @NotEmpty @NotNull @PathVariable("contentId") String contentId,
            @Valid @RequestBody V2CifsContentSettingResource resource,
            BindingResult result) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][updateCifsContent][" + contentId + "]");

        // The check must come before the service call. Once the update call runs, the stored
        // settings may already be changed.
        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        V2CifsContentSettingResource updatedResource = V2ContentService.updateCifsContentSetting(contentId,
                resource);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(updatedResource);

        logger.info("[REST_v2.0][CONTENTS][updateCifsContent] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Registers FTP-hosted content. The flow matches createCifsContent: validate the body, create
     * the content through the service, and echo the stored setting with 200.
     */
    @ApiOperation(value = "Create FTP content",
            notes = "Create FTP content.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n"
                    + " errorCode : 400308, Failed to connect to the Remote Server.\n"
                    + " errorCode : 400309, The available files do not exist in the server.\n"
                    + " errorCode : 400310, One or more parameter(s) are invalid in Remote Content.\n"
                    + " errorCode : 400311, Failed to login to the remote server.\n"
                    + " errorCode : 400312, The same content already exists in the Content List.\n"
                    + " errorCode : 400313, Invalid directory path of remote server.")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "resource", required = true, value =
                    "Parameter group for creating FTP type"
                            + " content. The values of the sub-parameters are all required.",
                    dataType = "V2FtpContentSettingResource")})
    @PostMapping(value = "/ftp-settings", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2FtpContentSettingResource>> createFtpContent(
            @Valid @RequestBody V2FtpContentSettingResource resource, BindingResult result) throws Exception {
        // The whole resource is concatenated into the log line, so what is written depends on that
        // class's toString.
        logger.info("[REST_v2.0][CONTENTS][createFtpContent][" + resource + "]");

        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        V2FtpContentSettingResource newResource = V2ContentService.createFtpContent(resource);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);

        logger.info("[REST_v2.0][CONTENTS][createFtpContent] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);

    }

    @ApiOperation(value = "Get a specific FTP content information",
            notes = "Information query function for FTP type contents.\r\n"
                    + "Results are displayed based on FTP information.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "ID of specific content.", dataType = "String",
                    required = true)})
    @RequestMapping(value = "/ftp-settings/{contentId}", method = RequestMethod.GET,
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2FtpContentSettingResource>> getFtpContent(
            @Valid @PathVariable String contentId) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][getFtpContent][" + contentId + "]");

        V2FtpContentSettingResource resource = V2ContentService.getFtpContent(contentId);
        ResponseBody<V2FtpContentSettingResource> responseBody
                = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][CONTENTS][getFtpContent] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Edits an existing FTP content. As in updateCifsContent, the path supplies the id, the body
     * supplies the changes, and validation failures are rejected before the service runs.
     */
    @ApiOperation(value = "Edit specific FTP content information",
            notes = "Edit specific FTP content information",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "ID of specific content.", dataType = "String",
                    required = true),
            @ApiImplicitParam(name = "resource", value = "Resource for FTP content information edit.",
                    dataType = "V2FtpContentSettingResource")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n"
                    + " errorCode : 400002, Remote Content is invalid value.\n"
                    + " errorCode : 400002, Remote directory is invalid value.\n"
                    + " errorCode : 400009, The same Content List exists.\n"
                    + " errorCode : 400010, No changes have been made.\n"
                    + " errorCode : 400011, The FTP connection is failed.\n"
                    + " errorCode : 400011, The time out in ftp server connection is failed.\n"
                    + " errorCode : 400300, You failed to login to the FTP server. Please check your login information.\n"
                    + " errorCode : 400302, You cannot edit while download is in progress."),
            @ApiResponse(code = 500, message = "Internal Server Error \n"
                    + " errorCode : 500302, An unexpected error has occurred while updating the CIFS content.")})
    @PutMapping(value = "/ftp-settings/{contentId}",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2FtpContentSettingResource>> updateFtpContent(
            @NotEmpty @NotNull @PathVariable("contentId") String contentId,
            @Valid @RequestBody V2FtpContentSettingResource resource, BindingResult result)
            throws Exception {
        logger.info("[REST_v2.0][CONTENTS][updateFtpContent][" + contentId + "]");

        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        V2FtpContentSettingResource updatedResource = V2ContentService.updateFtpContent(contentId,
                resource);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(updatedResource);
        logger.info("[REST_v2.0][CONTENTS][updateFtpContent] finish successfully.");

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Creates URL-type content. V2UrlContentSettingResource is shared with the streaming
     * endpoints, so any change to that model affects createUrlContent and createStrmContent alike.
     */
    @ApiOperation(value = "Create URL type content",
            notes = "Create URL type content.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "resource", required = true, value = "Resource for URL type content setting. This model is used in common with streaming type.", dataType = "V2UrlContentSettingResource")})
    @PostMapping(value = "/url-settings",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2UrlContentSettingResource>> createUrlContent(
            @Valid @RequestBody V2UrlContentSettingResource resource, BindingResult result) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][createUrlContent][" + resource.getUrlContentName() + "]");

        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        V2UrlContentSettingResource newResource = V2ContentService.createUrlContent(resource);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
        logger.info("[REST_v2.0][CONTENTS][createUrlContent] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Returns only the URL-related settings of one content. The full record is available through
     * getContent, and this id has no UUID constraint.
     */
    @ApiOperation(value = "Get specific URL type content information",
            notes = "This API shows only URL related information among specific content information.\r\n" +
                    "More information can be found in GET .../cms/contents  & GET .../cms/contents/{contentId}.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "ID of specific content.",
                    required = true, dataType = "String")})
    @GetMapping(value = "/url-settings/{contentId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2UrlContentSettingResource>> getUrlContent(
            @Valid @PathVariable String contentId) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][getUrlContent][" + contentId + "]");

        V2UrlContentSettingResource resource = V2ContentService.getUrlContent(contentId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][CONTENTS][getUrlContent] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Updates URL settings for the content named in the path, using the same shared model that
     * updateStrmContent uses.
     */
    @ApiOperation(value = "Edit specific URL type content information",
            notes = "Edit specific URL type content information",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "ID of specific content.", required = true,
                    dataType = "String"),
            @ApiImplicitParam(name = "resource", value = "Resource for URL type content setting edit. " +
                    "This model is used in common with streaming type.", dataType = "V2UrlContentSettingResource")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n"
                    + " errorCode : 400002, contentId is invalid value.")})
    @PutMapping(value = "/url-settings/{contentId}",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2UrlContentSettingResource>> updateUrlContent(
            @NotEmpty @NotNull @PathVariable("contentId") String contentId,
            @Valid @RequestBody V2UrlContentSettingResource resource, BindingResult result) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][updateUrlContent][" + contentId + "]");

        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        V2UrlContentSettingResource updatedResource
                = V2ContentService.updateUrlContent(contentId, resource);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(updatedResource);
        logger.info("[REST_v2.0][CONTENTS][updateUrlContent] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Takes no input. The whole result comes from the service and is wrapped unchanged, with
     * status 200.
     */
    @ApiOperation(value = "Get ADS content suggestion information",
            notes = "Get suggestions for pulisher info and ad unit id",
            authorizations = {@Authorization(value = "api_key")})
    @GetMapping(value = "/ads-content-suggestion-info", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2AdsContentSuggestionResource>> getAdsContentSuggestionInfo() throws Exception {
        logger.info("[REST_v2.0][CONTENTS][getAdsContentSuggestionInfo]");

        V2AdsContentSuggestionResource resource = V2ContentService.getAdsContentSuggestionInfo();

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][CONTENTS][getAdsContentSuggestionInfo] finish successfully.");

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Delete ADS content suggestion information",
            notes = "Delete suggestions for publisher info and ad unit id",
            authorizations = {@Authorization(value = "api_key")})
    @DeleteMapping(value = "/ads-content-delete-suggestion-info/{suggestionType}/{suggestionId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource>> deleteAdsContentSuggestionInfo(
            @Pattern(regexp = "AD_UNIT_ID_LIST|PUBLISHER_INFO_LIST", message = "Not supported suggestion type.") @NotNull @NotEmpty @PathVariable String suggestionType,
            @NotNull @NotEmpty @PathVariable String suggestionId) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][deleteAdsContentSuggestionInfo]");

        V2CommonResultResource resource = V2ContentService.deleteAdsContentSuggestionInfo(suggestionType, suggestionId);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][CONTENTS][deleteAdsContentSuggestionInfo] finish successfully.");

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Creates ADS content from a JSON body. Because consumes is limited to application/json,
     * Spring refuses other request content types with 415 before this method is entered.
     */
    @ApiOperation(value = "Create Ads content type",
            notes = "Create Ads content type",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "resource", required = true, value =
                    "Resource for ads type content setting.", dataType = "V2AdsContentSettingResource")})
    @PostMapping(value = "/ads-settings",
            consumes = MediaType.APPLICATION_JSON_VALUE,
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2AdsContentSettingResource>> createAdsContent(
            @RequestBody V2AdsContentSettingResource resource, BindingResult result) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][createAdsContent][]");

        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        // The created resource from the service is returned as is. This handler writes no finish
        // log line after building the response.
        V2AdsContentSettingResource newResource
                = V2ContentService.createAdsContent(resource);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Edits an existing ADS content. The path supplies the id and the validated body supplies the
     * new settings.
     */
    @ApiOperation(value = "Edit specific ADS content",
            notes = "Edit specific ADS content",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "ID of specific content.", dataType = "String",
                    required = true),
            @ApiImplicitParam(name = "resource", value = "Resource for ADS content edit.",
                    dataType = "V2AdsContentSettingResource")})
    @PutMapping(value = "/ads-settings/{contentId}",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2AdsContentSettingResource>> updateAdsContent(
            @NotEmpty @NotNull @PathVariable("contentId") String contentId,
            @Valid @RequestBody V2AdsContentSettingResource resource, BindingResult result)
            throws Exception {
        logger.info("[REST_v2.0][CONTENTS][updateAdsContent][" + contentId + "]");

        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        V2AdsContentSettingResource updatedResource
                = V2ContentService.updateAdsContent(contentId, resource);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(updatedResource);

        logger.info("[REST_v2.0][CONTENTS][updateAdsContent] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Reads the ADS settings of one content. The path id carries no format constraint here.
     */
    @ApiOperation(value = "Get a specific ADS content information",
            notes = "Information query function for ADS type contents.\r\n"
                    + "Results are displayed based on ADS information.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "ID of specific content.", dataType = "String",
                    required = true)})
    @RequestMapping(value = "/ads-settings/{contentId}", method = RequestMethod.GET,
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2AdsContentSettingResource>> getAdsContent(
            @Valid @PathVariable String contentId) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][getAdsContent][" + contentId + "]");

        V2AdsContentSettingResource resource = V2ContentService.getAdsContent(contentId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][CONTENTS][getAdsContent] finish successfully.");

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Creates streaming content using the URL settings model. It differs from createUrlContent
     * only in the service method it calls, so any difference in stored type or checks lies in the
     * service.
     */
    @ApiOperation(value = "Create STRM (Streaming) content type",
            notes = "Create STRM (Streaming) content type.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "resource", required = true, value =
                    "Resource for streaming type content setting. "
                            + "The values of the sub-parameters are all required.",
                    dataType = "V2UrlContentSettingResource")})
    @PostMapping(value = "/strm-settings", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2UrlContentSettingResource>> createStrmContent(
            @Valid @RequestBody V2UrlContentSettingResource resource, BindingResult result) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][createStrmContent][" + resource.getUrlContentName() + "]");

        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        V2UrlContentSettingResource newResource = V2ContentService.createStrmContent(resource);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);

        logger.info("[REST_v2.0][CONTENTS][createStrmContent] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }


    /**
     * Returns only the streaming-related settings of one content. The contentId is passed to the
     * service without format validation.
     */
    @ApiOperation(value = "Get specific STRM (Streaming) type content information",
            notes = "This API shows only streaming related information among specific content information.\r\n" +
                    "More information can be found in GET /restapi/v2.0/cms/contents/{contentId}.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "ID of specific content.",
                    required = true, dataType = "String")})
    @GetMapping(value = "/strm-settings/{contentId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2UrlContentSettingResource>> getStrmContent(
            @Valid @PathVariable String contentId) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][getStrmContent][" + contentId + "]");

        V2UrlContentSettingResource resource = V2ContentService.getStrmContent(contentId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][CONTENTS][getStrmContent] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Updates streaming settings for the content named in the path. The body is the shared URL
     * model and is validated before the service call.
     */
    @ApiOperation(value = "Edit specific STRM (Streaming) type content information",
            notes = "Edit specific STRM (Streaming) type content information.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "ID of specific content.", required = true,
                    dataType = "String"),
            @ApiImplicitParam(name = "resource", value = "Resource for streaming content setting edit.",
                    dataType = "V2UrlContentSettingResource")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n"
                    + " errorCode : 400002, contentId and expirationDate is invalid value.")})
    @PutMapping(value = "/strm-settings/{contentId}",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2UrlContentSettingResource>> updateStrmContent(
            @NotEmpty @NotNull @PathVariable("contentId") String contentId,
            @Valid @RequestBody V2UrlContentSettingResource resource, BindingResult result) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][updateStrmContent][" + contentId + "]");

        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        V2UrlContentSettingResource updatedResource
                = V2ContentService.updateStrmContent(contentId, resource);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(updatedResource);
        logger.info("[REST_v2.0][CONTENTS][updateStrmContent] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Change group of contents",
            notes = "Move multiple contents to one specified group.\r\n"
                    + "The contents can be specified in an array-list.\r\n"
                    + "See 'Models' at the bottom of Swagger\r\n"
                    + "'successList' of the response data is List&#60;V2ContentResource&#62; "
                    + "type and this value consists of resources for the contentId "
                    + "that was processed successfully.\r\n"
                    + "'failList' of the response data is List&#60;V2ContentResource&#62; "
                    + "type and this value consists of resources for the contentId "
                    + "that was not processed.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "groupId", value = "Id of specific group.", required = true,
                    dataType = "string"),
            @ApiImplicitParam(name = "body", value = "specific content IDs.",
                    required = true, dataType = "V2ContentIds")})
    @PostMapping(value = "/{groupId}/moved-contents",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource<V2ContentResource, V2ContentResource>>> changeGroup(
            @Valid @RequestBody V2ContentIds body, @PathVariable("groupId") String groupId) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][changeGroup] change group");

        // The service returns a split result: moved contents go in successList and the rest in
        // failList, both typed as V2ContentResource.
        V2CommonResultResource<V2ContentResource, V2ContentResource> resource = V2ContentService.changeGroup(body,
                groupId);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        HttpStatus status = HttpStatus.OK;
        // Partial success is reported as a failure. Any entry in failList switches the HTTP status
        // to 400 and the body status to Fail, although successList still carries the contents that
        // did move. For example, with 3 ids where 1 fails, the client gets 400, status Fail and
        // one entry in failList.
        if (resource.getFailList() != null && resource.getFailList().size() > 0) {
            status = HttpStatus.BAD_REQUEST;
            responseBody.setStatus("Fail");
        }
        // totalCount counts the ids requested, not the ones moved. In the example above it is 3,
        // whatever the split between the two lists.
        responseBody.setTotalCount(body.getContentIds().size());

        logger.info("[REST_v2.0][CONTENTS][changeGroup][" + body.getContentIds() + "] finish successfully.");
        return new ResponseEntity<>(responseBody, status);
    }

    /**
     * Restores contents from the recycle bin. It follows the same partial-failure rule as
     * changeGroup: success and fail lists hold content id strings, any failure gives 400 with
     * status Fail, and totalCount is the number of ids sent.
     */
    @LogProperty(eventType = "Restore content")
    @ApiOperation(value = "Restore from recycle-bin",
            notes = "Restore deleted contents from recycle bin to default group.\r\n"
                    + "'successList' of the response data is List&#60;String&#62; "
                    + "type and this value consists of contentIds that was processed successfully.\r\n"
                    + "'failList' of the response data is List&#60;String&#62; "
                    + "type and this value consists of contentIds that were not processed.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "body", value = "IDs of specific contents.", dataType = "V2ContentIds")})
    @RequestMapping(value = "/restored-contents",
            method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource<String, String>>>
    contentsRestore(@Valid @RequestBody V2ContentIds body) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][contentsRestore] contents restore");

        V2CommonResultResource<String, String> resource = V2ContentService.contentRestore(body);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        HttpStatus status = HttpStatus.OK;
        if (resource.getFailList() != null && resource.getFailList().size() > 0) {
            status = HttpStatus.BAD_REQUEST;
            responseBody.setStatus("Fail");
        }
        responseBody.setTotalCount(body.getContentIds().size());
        logger.info("[REST_v2.0][CONTENTS][contentsRestore] finish successfully.");
        return new ResponseEntity<>(responseBody, status);
    }

    /**
     * Checks one LFD content for template convertibility. The id comes straight from the path with
     * no constraint, and the service's verdict is wrapped as a single object.
     */
    @ApiOperation(value = "Check LFD file can be converted to template",
            notes = "Check LFD file can be converted to template.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "Content ID. Refer to POST .../contents/filter and \"contentType\", \"contentTypes\".",
                    required = true, dataType = "string")})
    @GetMapping(value = "/{contentId}/template-convertibility",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ContentConvertibility>>
    checkConvertibility(@PathVariable("contentId") String contentId) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][checkConvertibility] Check can convert");
        V2ContentConvertibility convertibility = V2ContentService.checkConvertibility(contentId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(convertibility);
        logger.info("[REST_v2.0][CONTENTS][checkConvertibility] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Overload of checkConvertibility for many contents at once. It is told apart from the
     * single-id form by its HTTP method and path, not by its Java signature alone.
     */
    @ApiOperation(value = "Check multiple LFD files can be converted to template",
            notes = "Check multiple LFD files can be converted to template.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "list", value = "V2ContentConvertibility list including contentId to check convertibility.",
                    required = true, dataType = "V2ContentConvertibilityList")})
    @PostMapping(value = "/template-convertibility",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2ContentConvertibility>>>
    checkConvertibility(@Valid @RequestBody V2ContentConvertibilityList list, BindingResult result) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][checkConvertibility] Check can convert");
        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }
        V2ContentConvertibilityList convertibilityList = V2ContentService.checkConvertibility(list);
        // The list is not paged, so startIndex and pageSize are sent as 0 and the total is the
        // list size. For 4 checked contents the builder receives the list, 0, 0 and 4.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(convertibilityList.getConvertibilityList(), 0, 0, convertibilityList.getConvertibilityList().size());
        logger.info("[REST_v2.0][CONTENTS][checkConvertibility] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Assigns categories to several contents in one call. Unlike the move and share handlers,
     * failures here produce 500 instead of 400, and totalCount is left as the builder set it.
     */
    @ApiOperation(value = "Change multiple categories by specified multiple contents",
            notes = "Specify categories of multiple contents.\r\n"
                    + "The categories and contents can be specified in an array-list.\r\n"
                    + "See 'Models' at the bottom of Swagger\r\n"
                    + "'successList' of the response data is List&#60;V2ContentResource&#62; "
                    + "type and this value consists of resources for the contentId "
                    + "that was processed successfully.\r\n"
                    + "'failList' of the response data is List&#60;String&#62; "
                    + "type and this value consists of contentIds that were not processed.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "categories", value = "Specific a single or multiple"
                    + " content and category IDs.",
                    required = true, dataType = "V2ContentCategoryResourceRequestWrapper")})
    @RequestMapping(value = "/categories", method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource<V2ContentResource, String>>> updateCategory(
            @Valid @RequestBody V2ContentCategoryResourceRequestWrapper categories) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][updateCategory] update category");

        HttpStatus status = HttpStatus.OK;

        V2CommonResultResource<V2ContentResource, String> resource = V2ContentService.updateCategory(categories);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        // Any failed content id sets status 500 and body status Fail, even when other contents
        // were updated and appear in successList.
        if (resource.getFailList() != null && resource.getFailList().size() > 0) {
            status = HttpStatus.INTERNAL_SERVER_ERROR;
            responseBody.setStatus("Fail");
        }

        return new ResponseEntity<>(responseBody, status);
    }

    /**
     * Overload of updateCategory that moves the listed contents into the single category given in
     * the path. It answers with a plain list, not a success and fail split.
     */
    @ApiOperation(value = "Change category of multiple contents",
            notes = "Change category of multiple contents with contentId and target categoryId to move.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "categoryId", value = "A specific category ID.", required = true,
                    dataType = "string"),
            @ApiImplicitParam(name = "body", value = "Specific content IDs.",
                    required = true, dataType = "V2ContentIds")})
    @PutMapping(value = "/categories/{categoryId}",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2ContentResource>>> updateCategory(
            @NotEmpty @NotNull @PathVariable("categoryId") String categoryId,
            @Valid @RequestBody V2ContentIds body, BindingResult result)
            throws Exception {
        logger.info("[REST_v2.0][CONTENTS][updateCategory] content restore");

        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }
        // The service returns a page resource, but only its list and total are used. The paging
        // figures are written as 0 and 0 because this result is not a page of a larger query.
        V2PageResource<V2ContentResource> pageResource = V2ContentService.updateCategory(body, categoryId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(pageResource.getList(),
                0, 0, pageResource.getRecordsTotal());

        logger.info("[REST_v2.0][CONTENTS][updateCategory] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Lists every stored version of one content. The id must be non-empty but, unlike
     * getContentVersion, it is not checked against the UUID pattern.
     */
    @ApiOperation(value = "Get content version list",
            notes = "Get all version list about  related content version information.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "ID of specific content. Refer to GET .../contents.", required = true, dataType = "string")})
    @GetMapping(value = "/{contentId}/versions",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2ContentVersion>>>
    getVersionList(
            @NotNull @NotEmpty @PathVariable String contentId) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][getVersionList] Check Moveable");

        List<V2ContentVersion> contentVersionResources = V2ContentService.getVersionList(contentId);

        // The versions are returned unpaged, with startIndex and pageSize 0 and the total equal to
        // the list size. Three versions give list, 0, 0, 3.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(contentVersionResources, 0, 0, contentVersionResources.size());
        logger.info("[REST_v2.0][CONTENTS][getVersionList] finish successfully.");

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Lists the playlists and schedules that use the content. It uses the single-argument builder,
     * so no paging figures or totalCount are added to the response.
     */
    @ApiOperation(value = "Get list of Playlist and Schedule having this content",
            notes = "Get all Playlists and Schedules using the content",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "ID of specific content. Refer to GET .../contents.", required = true, dataType = "string")})
    @GetMapping(value = "/content-use/{contentId}",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2ContentUse>>>
    getContentUseList(
            @NotNull @NotEmpty @PathVariable String contentId) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][getContentUseList] Content Use in Playlist and Schedule");

        List<V2ContentUse> contentUseResources = V2ContentService.getContentUseList(contentId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(contentUseResources);
        logger.info("[REST_v2.0][CONTENTS][getContentUseList] finish successfully.");

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Switches the content to the version named in the path. versionId is a String here, whereas
     * getContentVersion binds the same path segment as a Long with a minimum of 1.
     */
    @ApiOperation(value = "Update content version",
            notes = "Update version of specified content.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "Id value of content", required = true, dataType = "string"),
            @ApiImplicitParam(name = "versionId", value = "Id value of version to be changed", required = true, dataType = "string")})
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "Data not found \n"
                    + " errorCode : 404001, contentId is not found."),
            @ApiResponse(code = 500, message = "Internal Server Error")})
    @PutMapping(value = "/{contentId}/versions/{versionId}",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ContentResource>> updateContentVersion(
            @NotNull @NotEmpty @PathVariable String contentId,
            @NotNull @NotEmpty @PathVariable String versionId) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][updateContentVersion] Update version of content");

        V2ContentResource contentResource
                = V2ContentService.updateContentVersion(contentId, versionId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(contentResource);

        logger.info("[REST_v2.0][CONTENTS][updateContentVersion] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    @KPI
    @LogProperty(eventType = "Edit content")
    @ApiOperation(value = "Update the content details",
            notes = "Update details of specified content. \r\n"
                    + "contentName, shareFlag, groupID, versionID, content_type, strmAddress, expirationDate " +
                    "are " +
                    "able to be updated.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "Id value of content", required = true, dataType = "string"),
            @ApiImplicitParam(name = "resource", value = "Model object which include fields could be changed", required = true, dataType = "V2ContentEdit")})
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "Data not found \n"
                    + " errorCode : 404001, contentId is not found.")})
    @PutMapping(value = "/{contentId}",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ContentResource>>
    updateContentDetail(
            @Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$", message = "Not UUID pattern.") @NotNull @NotEmpty @PathVariable("contentId") String contentId,
            @Valid @RequestBody V2ContentEdit resource, BindingResult result) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][updateContentDetail] Update details of content");

        // Rejecting here keeps a body with invalid fields from reaching updateContentDetail. The
        // UUID check on the path has already run through method validation before this line.
        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        V2ContentResource contentResource = V2ContentService.updateContentDetail(contentId, resource);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(contentResource);

        logger.info("[REST_v2.0][CONTENTS][updateContentDetail] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Accepts a multipart upload of one or more files and creates or updates content from them.
     * groupId and contentType are required and non-empty. The web-content fields (webContentName,
     * startPage, refreshInterval, mode) and updatedContentId are optional, and categoryIds may be
     * repeated or omitted. The Swagger defaults such as 00:01:00 are documentation only: Spring
     * binds a missing optional parameter as null.
     */
    @KPI
    @LogProperty(eventType = "Add content")
    @ApiOperation(value = "Upload file for content creation",
            notes = "Upload the content file to MagicINFO server.\r\n" +
                    "Supports all file types required for creation, including images, videos, " +
                    "and web content package files.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "files", value = "Target file to upload", paramType = "form", dataType = "__file", required = true),
            @ApiImplicitParam(name = "groupId", value = "Group id to be uploaded", dataType = "string", defaultValue = "0", example = "0", required = true),
            @ApiImplicitParam(name = "contentType", value = "Type of file to upload (example : IMAGE,MOVIE,OFFICE,PDF,FLASH,SOUND,HTML)",
                    dataType = "string", allowableValues = "IMAGE,MOVIE,OFFICE,PDF,FLASH,SOUND,HTML",
                    example = "HTML", required = true),
            @ApiImplicitParam(name = "updatedContentId", value = "Content id to be updated", dataType = "string",
                    example = "3B55D68D-AB22-4EB8-AE1A-5976057F912A", allowEmptyValue = true),
            @ApiImplicitParam(name = "webContentName", value = "Name of web content(web content only)",
                    dataType = "string", example = "webContentFile.zip", allowEmptyValue = true),
            @ApiImplicitParam(name = "startPage", value = "Start page name of web content such as \"index.html\"(web content only)",
                    dataType = "string", example = "index.html", allowEmptyValue = true),
            @ApiImplicitParam(name = "refreshInterval", value = "Refresh interval of web content. Format is \"hh:mm:ss\"(web content only, SSSP Web App only)",
                    dataType = "string", defaultValue = "00:01:00", example = "00:01:00", allowEmptyValue = true),
            @ApiImplicitParam(name = "mode", value = "If you want to change web content package or SSSP Web App, input \"UPDATE\"(web content, SSSP Web App only)"
                    , dataType = "string", allowableValues = ",UPDATE", example = "UPDATE", allowEmptyValue = true),
            @ApiImplicitParam(name = "categoryIds", value = "Set categories for files")
    })
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n"
                    + " errorCode : 400002, multipart content is invalid value.\n"
                    + " errorCode : 400305, The media file type does not support content upload."),
            @ApiResponse(code = 404, message = "Data not found \n"
                    + " errorCode : 404001, CONTENTS_HOME or THUMBNAIL_HOME is invalid value.\n"
                    + " errorCode : 404001, server setup info is invalid value.\n"
                    + " errorCode : 404001, file is invalid value."),
            @ApiResponse(code = 500, message = "Internal Server Error \n"
                    + " errorCode : 500000, Internal Server Error\n"
                    + " errorCode : 500013, It is failed to sssp content file upload.\n"
                    + " errorCode : 500013, It is failed to content file upload.\n"
                    + " errorCode : 500300, The SSSP Web App content creation is failed.\n"
                    + " errorCode : 500300, The WEB content creation is failed.\n"
                    + " errorCode : 500301, An error occurred while creating the thumbnail file.\n"
                    + " errorCode : 500305, Thumbnail file exists but cannot be load.")})
    @PostMapping(value = "/files",
            consumes = {MediaType.MULTIPART_FORM_DATA_VALUE},
            produces = {MediaType.APPLICATION_JSON_VALUE})
    public ResponseEntity<ResponseBody<V2ContentFileResource>> uploadContentFile(
            @NotNull @RequestPart("files") MultipartFile[] files,
            @NotNull @NotEmpty @RequestParam("groupId") String groupId,
            @NotNull @NotEmpty @RequestParam("contentType") @KPI(value = "mediaType") String contentType,
            @RequestParam(value = "updatedContentId", required = false) String updatedContentId,
            @RequestParam(value = "webContentName", required = false) String webContentName,
            @RequestParam(value = "startPage", required = false) String startPage,
            @RequestParam(value = "refreshInterval", required = false) String refreshInterval,
            @RequestParam(value = "mode", required = false) String mode,
            @RequestParam(value = "categoryIds", required = false) List<String> categoryIds,
            HttpServletRequest request) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][uploadContentFile] upload file to create content");

        // The service takes updatedContentId before contentType, which is the reverse of this
        // method's parameter order, so the two must not be swapped when this call is edited. Each
        // string argument goes through StrUtils.nvl, while categoryIds and the raw request pass
        // through unchanged.
        V2ContentFileResource resource = V2ContentService.uploadContentFile(files,
                StrUtils.nvl(groupId),
                StrUtils.nvl(updatedContentId), StrUtils.nvl(contentType),
                StrUtils.nvl(webContentName), StrUtils.nvl(startPage),
                StrUtils.nvl(refreshInterval), StrUtils.nvl(mode), categoryIds, request);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST_v2.0][CONTENTS][uploadContentFile] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Creates a new template from an existing LFD content. groupId and templateName are optional
     * despite the documentation, so either may reach the service as null when the query parameter
     * is absent.
     */
    @ApiOperation(value = "Create new template file with LFD content",
            notes = "Create new template file using already existing LFD content",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "Content ID. Refer to POST .../contents/filter and \"contentType\", \"contentTypes\".", dataType = "string", required = true),
            @ApiImplicitParam(name = "groupId", value = "Id of target group that created template would be located.", dataType = "string", defaultValue = "0", example = "0", required = true),
            @ApiImplicitParam(name = "templateName", value = "Name of template which is newly created.", dataType = "string", example = "webContentFile.zip")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n" +
                    " errorCode : 400316, Can not find matched group with groupId: groupId."),
            @ApiResponse(code = 404, message = "Data not found \n"
                    + " errorCode : 404001, The contentId is not found.")})
    @PostMapping(value = "/{contentId}/templates",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ContentResource>>
    convertTemplate(@PathVariable String contentId,
                    @RequestParam(value = "groupId", required = false) String groupId,
                    @RequestParam(value = "templateName", required = false) String templateName) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][convertTemplate][" + contentId + "]");

        V2ContentResource resource = V2ContentService.convertTemplate(contentId, groupId, templateName);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

        logger.info("[REST][DASHBOARD][uploadContentFile] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Deletes contents in one of three ways, chosen by deleteMethod and compared
     * case-insensitively: GO_TO_RECYCLEBIN, GO_TO_RECYCLEBIN_FORCE or DELETE_FORCE. The response
     * body is built by hand here, not through RestAPIUtil, so status, items, total count and API
     * version are each set explicitly.
     */
    @LogProperty(eventType = "Delete content")
    @ApiOperation(value = "Delete contents in several ways",
            notes = "Integrate multiple delete functions.\r\n" +
                    "You can delete one or multiple contents.\r\n" +
                    "Available deleteMethod values are 'GO_TO_RECYCLEBIN', 'GO_TO_RECYCLEBIN_FORCE', 'DELETE_FORCE'.\r\n"
                    + "See 'Models' at the bottom of Swagger\r\n"
                    + "'successList' of the response data is List&#60;String&#62; "
                    + "type and this value consists of contentIds that was processed successfully.\r\n"
                    + "'failList' of the response data is List&#60;V2ContentDeleteFail&#62; "
                    + "type and this value consists of fail information for the contentId "
                    + "that was not processed.\r\n",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "resource", value = "Resource for contents deletion.", dataType = "V2ContentDeleteParam")})
    @ApiResponses(value = {
            @ApiResponse(code = 500, message = "Internal Server Error \n"
                    + " errorCode : 500001, Unknown error occurred.\n"
                    + " errorCode : 500304, This content cannot be managed and cannot be deleted.")})
    @PostMapping(value = "/deleted-contents",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource<String, V2ContentDeleteFail>>>
    deletionContents(@Valid @RequestBody V2ContentDeleteParam resource) throws Exception {

        // Starts with an empty result, so a deleteMethod that matches none of the three names, or
        // is null, calls no service method. The handler then answers with this untouched object.
        V2CommonResultResource<String, V2ContentDeleteFail> result = new V2CommonResultResource<>();

        ResponseBody responseBody = new ResponseBody();
        HttpStatus status = HttpStatus.OK;

        responseBody.setStatus("Success");

        // equalsIgnoreCase accepts mixed case, so go_to_recyclebin selects the same branch as
        // GO_TO_RECYCLEBIN. Because the constant is on the left, a null deleteMethod simply
        // matches no branch instead of throwing.
        if ("GO_TO_RECYCLEBIN".equalsIgnoreCase(resource.getDeleteMethod())) {
            result = V2ContentService.gotoRecyclebin(resource);
        } else if ("GO_TO_RECYCLEBIN_FORCE".equalsIgnoreCase(resource.getDeleteMethod())) {
            result = V2ContentService.forceGotoRecyclebin(resource);
        } else if ("DELETE_FORCE".equalsIgnoreCase(resource.getDeleteMethod())) {
            // DELETE_FORCE is routed to the service method named permanentlyDeletePlaylist, with
            // the same content delete parameter as the other two branches.
            result = V2ContentService.permanentlyDeletePlaylist(resource);
        }

        // Any failed id sets body status Fail and HTTP 400. The null check covers a result whose
        // failList was never filled, such as the default object when no branch ran.
        if (result.getFailList() != null && result.getFailList().size() > 0) {
            responseBody.setStatus("Fail");
            status = HttpStatus.BAD_REQUEST;
        }

        responseBody.setItems(result);
        // totalCount is the number of ids in the request. For 5 ids with 2 failures, the body
        // reports 5, and the split appears in successList and failList.
        responseBody.setTotalCount(resource.getContentIds().size());
        responseBody.setApiVersion("2.0");

        return new ResponseEntity<>(responseBody, status);
    }

    /**
     * Assigns tags and tag conditions to the contents named in the body. After validation, any
     * entry in failList gives HTTP 500 with status Fail, and successList still holds the updated
     * contents.
     */
    @ApiOperation(value = "Assign tags to content",
            notes = "Assign tags and tag conditions to specified content.\r\n"
                    + "See 'Models' at the bottom of Swagger\r\n"
                    + "'successList' of the response data is List&#60;V2ContentResource&#62; "
                    + "type and this value consists of resources for the contentId "
                    + "that was processed successfully.\r\n"
                    + "'failList' of the response data is List&#60;String&#62; "
                    + "type and this value consists of contentIds that were not processed.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "body", value = "Resource for assigned tags edit.", dataType = "V2ContentTagAssignment")})
    @PutMapping(value = "/tags",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource<V2ContentResource, String>>> assignTagToContent(
            @Valid @RequestBody V2ContentTagAssignment body, BindingResult result) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][assignTagToContent] Assign tag and tag conditions to specified content");

        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        HttpStatus status = HttpStatus.OK;
        V2CommonResultResource<V2ContentResource, String> resource
                = V2ContentService.assignTagToContent(body);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        if (resource.getFailList() != null && resource.getFailList().size() > 0) {
            status = HttpStatus.INTERNAL_SERVER_ERROR;
            responseBody.setStatus("Fail");

        }

        return new ResponseEntity<>(responseBody, status);
    }

    /**
     * Moves contents into a shared contents group. The BindingResult check runs before the log
     * line, so a request rejected for an invalid body leaves no start-of-handler log entry.
     */
    @ApiOperation(value = "Share content in a shared folder",
            notes = "Shares multiple contents in MY CONTENTS groups to the specified SHARED CONTENTS group.\r\n"
                    + "See 'Models' at the bottom of Swagger\r\n"
                    + "'successList' of the response data is List&#60;V2ContentResource&#62; "
                    + "type and this value consists of resources for the contentId "
                    + "that was processed successfully.\r\n"
                    + "'failList' of the response data is List&#60;String&#62; "
                    + "type and this value consists of contentIds that were not processed.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "body", value = "Model object which include contentId list to be shared",
                    required = true, dataType = "V2ContentShare")})
    @PostMapping(value = "/groups/shared-contents",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource<V2ContentResource, String>>> shareContents(
            @Valid @RequestBody V2ContentShare body, BindingResult result) throws Exception {
        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        logger.info("[REST_v2.0][CONTENTS][shareContents]");
        V2CommonResultResource<V2ContentResource, String> sharing
                = V2ContentService.shareContents(body);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(sharing);
        HttpStatus status = HttpStatus.OK;
        // As with changeGroup, one failed id makes the whole response 400 with status Fail, while
        // totalCount still reports every id that was sent.
        if (sharing.getFailList() != null && sharing.getFailList().size() > 0) {
            status = HttpStatus.BAD_REQUEST;
            responseBody.setStatus("Fail");
        }
        responseBody.setTotalCount(body.getContentIds().size());

        logger.info("[REST_v2.0][CONTENTS][shareContents] finish successfully.");
        return new ResponseEntity<>(responseBody, status);
    }

    /**
     * Releases the sharing of the listed contents. It has the same validation, status and
     * totalCount rules as shareContents, and its service call is identical to the one made by
     * releaseSharingContents further down.
     */
    @ApiOperation(value = "Release sharing of shared contents",
            notes = "Release sharing of shared contents.\r\n"
                    + "See 'Models' at the bottom of Swagger\r\n"
                    + "'successList' of the response data is List&#60;V2ContentResource&#62; "
                    + "type and this value consists of resources for the contentId "
                    + "that was processed successfully.\r\n"
                    + "'failList' of the response data is List&#60;String&#62; "
                    + "type and this value consists of contentIds that were not processed.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "body", value = "Model object which include contentId list to be released shared status.",
                    required = true, dataType = "V2ContentShare")})
    @PostMapping(value = "/unshared-contents",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource<V2ContentResource, String>>> releaseSharing(
            @Valid @RequestBody V2ContentShare body, BindingResult result) throws Exception {
        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        logger.info("[REST_v2.0][CONTENTS][releaseSharing]");
        V2CommonResultResource<V2ContentResource, String> sharing
                = V2ContentService.releaseSharing(body);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(sharing);
        HttpStatus status = HttpStatus.OK;
        if (sharing.getFailList() != null && sharing.getFailList().size() > 0) {
            status = HttpStatus.BAD_REQUEST;
            responseBody.setStatus("Fail");
        }
        responseBody.setTotalCount(body.getContentIds().size());

        logger.info("[REST_v2.0][CONTENTS][releaseSharing] finish successfully.");
        return new ResponseEntity<>(responseBody, status);
    }

    /**
     * Reports, per content, whether it may be moved to another group. It answers 200 with the
     * service's list, and totalCount is set to that list's length.
     */
    @ApiOperation(value = "Check authority for contents to move another group",
            notes = "Check authority for contents to move another group.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "body", value = "V2ContentIds including contentId list to move another group.",
                    required = true, dataType = "V2ContentIds")})
    @PostMapping(value = "/groups/authority-check",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2AuthorityToMoveContent>>> checkAuthorityToMoveContent(
            @Valid @RequestBody V2ContentIds body, BindingResult result) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][checkAuthorityToMoveContent] authority-check");

        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        List<V2AuthorityToMoveContent> list = V2ContentService.checkAuthorityToMoveContent(body);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(list);
        responseBody.setTotalCount(list.size());
        logger.info("[REST_v2.0][CONTENTS][checkAuthorityToMoveContent] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }


    /**
     * Returns thumbnail data for a content, a built-in placeholder, a custom logo or a device
     * capture, selected by thumbnailId. width and height are Integer and have no Spring default,
     * so they reach the service as null when omitted; the 100 and 56 shown in the Swagger
     * annotations are documentation only. resolution falls back to MEDIUM when absent.
     */
    @ApiOperation(value = "Download thumbnail image of specified content",
            notes = "Download thumbnail image of specified content.\r\nRefer to detail information of content " +
                    "to fill input parameters.\r\nIf can't find thumbnail file for thumbnailId, thumbnail of no image will be returned.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "thumbnailId", value = "Id of thumbnail or " +
                    "MOVIE_THUMBNAIL, OFFICE_THUMBNAIL, FLASH_THUMBNAIL, PDF_THUMBNAIL, SOUND_THUMBNAIL," +
                    " ETC_THUMBNAIL, NOIMAGE_THUMBNAIL, STRM_THUMBNAIL, URL_THUMBNAIL, HTML_THUMBNAIL," +
                    " SAPP_THUMBNAIL, FTP_THUMBNAIL, CIFS_THUMBNAIL, DLK_THUMBNAIL, MEDIASLIDE_THUMBNAIL " +
                    "are allowable. To download custom logo image, fill CUSTOM_LOGO as a thumbnailId and logoFilePath." +
                    " Fill CAPTURE as a thumbnailId to get current captured image of device.",
                    required = true, dataType = "string"),
            @ApiImplicitParam(name = "width", value = "Width of thumbnail image.", dataType = "int", defaultValue = "100"),
            @ApiImplicitParam(name = "height", value = "Height of thumbnail image.", dataType = "int", defaultValue = "56"),
            @ApiImplicitParam(name = "resolution", value = "Resolution of thumbnail image.", dataType = "string", defaultValue = "MEDIUM", allowableValues = "SMALL,MEDIUM,HD,ORIGIN"),
            @ApiImplicitParam(name = "logoFilePath", value = "filePath including file name of custom logo image.", dataType = "string"),
            @ApiImplicitParam(name = "capturedFileName", value = "fileName composed with mac address of device to get captured image.", dataType = "string"),
            @ApiImplicitParam(name = "lastLoginDate", value = "Needed for set response' cache Header(Expires), If null, will not caching on browser side.", dataType = "string")
    })
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n"
                    + " errorCode : 400020, The logoFilePath value cannot be null or empty."),
            @ApiResponse(code = 403, message = "Forbidden \n"
                    + " errorCode : 403001, You are not allowed permission.\n"
                    + " errorCode : 403003, You do not have content read permission."),
            @ApiResponse(code = 404, message = "Data not found \n"
                    + " errorCode : 404001, The thumbnailId is not found.\n"
                    + " errorCode : 404001, The CUSTOM_LOGO_HOME is not found.\n"
                    + " errorCode : 404001, The THUMBNAIL_HOME is not found.\n"
                    + " errorCode : 404001, The file path is not found."),
            @ApiResponse(code = 500, message = "Internal Server Error \n"
                    + " errorCode : 500001, Unknown error occurred.\n"
                    + " errorCode : 500304, This content cannot be managed and cannot be deleted.")})
    @GetMapping(value = "/thumbnails/{thumbnailId}",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ContentThumbnailResource>> downloadThumbnail(
            @PathVariable("thumbnailId") String thumbnailId,
            @RequestParam(value = "width", required = false) Integer width,
            @RequestParam(value = "height", required = false) Integer height,
            @RequestParam(value = "resolution", required = false, defaultValue =
                    "MEDIUM") String resolution,
            @RequestParam(value = "logoFilePath", required = false) String logoFilePath,
            @RequestParam(value = "capturedFileName", required = false) String capturedFileName,
            @RequestParam(value = "lastLoginDate", required = false) String lastLoginDate)
            throws Exception {
        logger.info("[REST_v2.0][CONTENTS][downloadThumbnail] download thumbnail image");

        // logoFilePath and capturedFileName are forwarded as given, so they are null unless the
        // caller supplies them. Per the parameter docs, they matter only for the CUSTOM_LOGO and
        // CAPTURE ids.
        V2ContentThumbnailResource resource
                = V2ContentService.downloadThumbnail(thumbnailId, width, height, resolution,
                logoFilePath, capturedFileName);
        ResponseBody<V2ContentThumbnailResource> responseBody
                = RestAPIUtil.successResponseBodyBuilder(resource);

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Empties the recycle bin with no input. The raw V2CommonResultResource from the service is
     * wrapped, and HTTP status stays 200 whatever the result holds.
     */
    @LogProperty(eventType = "Delete content permanently")
    @ApiOperation(value = "Empty the recycle-bin",
            notes = "Delete all contents in recycle-bin.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n"
                    + " errorCode : 400012, The recycle bin is already empty.")
    })
    @DeleteMapping(value = "/recycle-bin",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource>> deleteAll() throws Exception {
        logger.info("[REST_v2.0][CONTENTS][deleteMethod] move recycle content");

        V2CommonResultResource result = V2ContentService.deleteAll();
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Returns one version of a content. contentId must match the UUID pattern, and versionId binds
     * as a Long that must be at least 1. A path such as /{uuid}/versions/0 fails validation, and a
     * non-numeric segment fails type conversion, before the service runs.
     */
    @ApiOperation(value = "Get each version of content",
            notes = "Get version information including thumbnail information for each content version.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "Id value of content", required = true, dataType = "string"),
            @ApiImplicitParam(name = "versionId", value = "Version information to check.", required = true, dataType = "Long")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n"
                    + " errorCode : 400002, version id is invalid value."),
            @ApiResponse(code = 404, message = "Data not found \n"
                    + " errorCode : 404001, The content id and version id is not found.")})
    @GetMapping(value = "/{contentId}/versions/{versionId}",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ContentVersion>> getContentVersion(
            @PathVariable @NotNull @NotEmpty @Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$", message = "Not UUID pattern.") String contentId,
            @PathVariable @NotNull @Min(value = 1, message = "Minimum value of versionId is 1") Long versionId) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][getContentVersion] Update version of content");

        V2ContentVersion contentResource
                = V2ContentService.getContentVersion(contentId, versionId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(contentResource);

        logger.info("[REST_v2.0][CONTENTS][getContentVersion] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Checks authority and availability for a set of content ids before they are put into a
     * playlist. The body must be present and valid, and validation failures surface as exceptions
     * because there is no BindingResult.
     */
    @ApiOperation(value = "Check the availability of various contents",
            notes = "Check the authority and return the availability result before applying the content to the playlist.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "body", value = "Specific contents IDs.", dataType = "V2ContentIds")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n" +
                    " errorCode : 400002, contentIds is invalid value.")
    })
    @PostMapping(value = "/availability", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ContentCheckResource>> contentIdCheck(@Valid @NotNull @RequestBody V2ContentIds body) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][contentIdCheck] Check authority of content");

        V2ContentCheckResource contentResource = V2ContentService.contentIdCheck(body);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(contentResource);

        logger.info("[REST_v2.0][CONTENTS][contentIdCheck] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Downloads the files of the listed contents. The service writes through the servlet request
     * and response objects it is given. The controller then returns its own hand-built body with
     * status Success and API version 2.0, not a service result.
     */
    @ApiOperation(value = "Download content resources",
            notes = "Download resources of the specified content.\r\nDownload in the format of each content type.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentIds", value = "Specific content IDs.", dataType = "V2ContentIds")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n" +
                    " errorCode : 400002, contentIds is invalid value.")
    })
    @PostMapping(value = "/download", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody> contentDownload(@Valid @NotNull @RequestBody V2ContentIds contentIds, HttpServletRequest request, HttpServletResponse response) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][contentDownload] This function file downloads of content");

        ResponseBody responseBody = new ResponseBody();
        // This call is the only step that touches the file data. Everything after it just fills
        // the JSON envelope.
        V2ContentService.contentDownload(contentIds, request, response);

        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        logger.info("[REST_v2.0][CONTENTS][contentDownload] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }


    /**
     * Single-content download keyed by a path id, which must match the UUID pattern; on failure
     * the message is "Invalid Content Id". Like contentDownload, it leaves the transfer to the
     * service through the servlet response and then returns a fixed success envelope.
     */
    @ApiOperation(value = "Download content resources",
            notes = "Download resource of the specified content.\r\nDownload in the format of each content type.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "Specific content ID.", required = true, dataType = "String")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n" +
                    " errorCode : 400002, contentIds is invalid value.")
    })
    @GetMapping(value = "/mediaDownload/{contentId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody> mediaContentDownload(
            @NotNull @NotEmpty @PathVariable @Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$", message = "Invalid Content Id") String contentId,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][contentDownload] This function file downloads of content");

        ResponseBody responseBody = new ResponseBody();
        V2ContentService.mediaContentDownload(contentId, request, response);

        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        logger.info("[REST_v2.0][CONTENTS][contentDownload] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * GET form that takes no input and returns the Web Author user information produced by the
     * service.
     */
    @ApiOperation(value = "Transfer user information to Web Author",
            notes = "transfer user information by external link. \r\n"
                    + "(web-author, content(*exclude image file) edit).\r\n"
                    + "Send User ID and token authentication information.",
            authorizations = {@Authorization(value = "api_key")})
    @GetMapping(value = "/web-author/authorized-user", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ContentWebAuthorResource>> contentWebAuthor()
            throws Exception {
        logger.info("[REST_v2.0][CONTENTS][contentWebAuthor] Web Author user infomation");
        V2ContentWebAuthorResource resource = V2ContentService.contentWebAuthor();

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][CONTENTS][contentWebAuthor] finish successfully.");

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Transfer user information to Web Author",
            notes = "transfer user information by external link. \r\n"
                    + "(web-author, content(*exclude image file) edit).\r\n"
                    + "Send User ID and token authentication information.",
            authorizations = {@Authorization(value = "api_key")})
    @PostMapping(value = "/web-author/authorized-user", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ContentWebAuthorResource>> contentWebAuthor(@RequestBody V2AuthenticationResource reqResource)
            throws Exception {
        logger.info("[REST_v2.0][CONTENTS][contentWebAuthor] Web Author user information");
        V2ContentWebAuthorResource resource = V2ContentService.contentWebAuthor(reqResource);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        logger.info("[REST_v2.0][CONTENTS][contentWebAuthor] finish successfully.");

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Exports a filtered content list as a file. Because exportType has a defaultValue, Spring
     * treats it as optional despite required=true, so a missing value becomes EXCEL. locale may be
     * null. The service builds and returns the ModelAndView that renders the export, and the
     * servlet response is passed in alongside.
     */
    @ApiOperation(value = "Export content list using filters",
            notes = "Download a list of content as an Excel or PDF file based on a filter. \r\n"
                    + "To include only the values you want, set only the tables you need as a filter.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "exportType", value = "Export file type", required = true,
                    dataType = "string", allowableValues = "EXCEL,PDF"),
            @ApiImplicitParam(name = "filter", value = "Export filter condition",
                    required = true, dataType = "V2ContentListFilter"),
            @ApiImplicitParam(name = "locale", value = "Locale information", required = false,
                    dataType = "string", allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw")})
    @ApiResponses({
            @ApiResponse(code = 200, message = "Download completed successfully.\n"
                    + "The model below is not related to response.\n"
                    + "(When download is complete, 'Code: 200' is transmitted without a response model)"),
            @ApiResponse(code = 400, message = "Bad Request \n" +
                    " errorCode : 400002, groupId is required value.\n" +
                    " errorCode : 400002, sizeFilter is required value.")
    })
    @PostMapping(value = "/filter/export", produces = MediaType.APPLICATION_JSON_VALUE)
    public ModelAndView contentExport(@Valid @RequestBody V2ContentListFilter filter,
                                      @RequestParam(value = "exportType", required = true, defaultValue = "EXCEL") String exportType,
                                      @RequestParam(value = "locale", required = false) String locale,
                                      HttpServletResponse response) throws Exception {
        logger.info("[REST_v2.0][Device][contentExport] Get export list of content by filter");

        ModelAndView result = V2ContentService.contentExport(filter, exportType, response, locale);

        return result;
    }

    /**
     * Lists the contents that share one uploaded file. fileId must match the UUID pattern, and the
     * paging figures in the response are whatever the service's page resource holds.
     */
    @ApiOperation(value = "Get contents information by file ID",
            notes = "Of the uploaded content, the original file get the same contents",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "fileId", value = "ID of specific file.", dataType = "String",
                    example = "7153036D-6612-4956-B2CD-42D483C36307")})
    @GetMapping(value = "/files/{fileId}/contents", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2PageResource<V2ContentResource>>>
    getContentsByFileId(
            @PathVariable("fileId") @Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$", message = "Not UUID pattern.") @NotEmpty @NotNull String fileId)
            throws Exception {
        logger.info("[REST_v2.0][CONTENTS][getContentsByFileId] get content list by file id.");

        V2PageResource<V2ContentResource> pageResource = V2ContentService.getContentsByFileId(fileId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(pageResource.getList(),
                pageResource.getStartIndex(), pageResource.getPageSize(), pageResource.getRecordsTotal());

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Sets an expiry date on one or more contents. Any failed id turns the response into HTTP 500
     * with status Fail, and no totalCount is set.
     */
    @ApiOperation(value = "Edit expire date to contents",
            notes = "Edit expire date one or multiple contents.\r\n"
                    + "See 'Models' at the bottom of Swagger\r\n"
                    + "'successList' of the response data is List&#60;V2ContentResource&#62; "
                    + "type and this value consists of resources for the contentId "
                    + "that was processed successfully.\r\n"
                    + "'failList' of the response data is List&#60;String&#62; "
                    + "type and this value consists of contentIds that were not processed.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "body", value = "Resource for expired-date of contents edit", dataType = "V2ContentExpireDate")})
    @PutMapping(value = "/expiration-date",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource<V2ContentResource, String>>>
    expireDateToContent(@Valid @RequestBody V2ContentExpireDate body) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][expireDateToContent] expire date to specified content");

        HttpStatus status = HttpStatus.OK;
        V2CommonResultResource<V2ContentResource, String> resource
                = V2ContentService.expireDateToContent(body);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        if (resource.getFailList() != null && resource.getFailList().size() > 0) {
            status = HttpStatus.INTERNAL_SERVER_ERROR;
            responseBody.setStatus("Fail");

        }

        return new ResponseEntity<>(responseBody, status);
    }

    /**
     * Returns the playlists that the given contents can be added to. The body is validated and the
     * service's single resource is wrapped with status 200.
     */
    @ApiOperation(value = "Get a list of available playlists",
            notes = "Get a list of playlists to which you can add the specified contents.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "body", value = "Resource for check contents list.", dataType = "V2PlaylistAddData")})
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n" +
                    " errorCode : 400002, contentIds is invalid value.")
    })
    @PostMapping(value = "/playlists/available-playlists", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2PlaylistAddResource>> playListAddContent(@Valid @RequestBody V2PlaylistAddData body) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][playListAddContent] add content to playlist");

        V2PlaylistAddResource contentResource
                = V2ContentService.playListAddContent(body);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(contentResource);

        logger.info("[REST_v2.0][CONTENTS][playListAddContent] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Second route for releasing shared contents, under /groups/unshared-contents. It calls the
     * same service method with the same validation, status and totalCount rules as releaseSharing.
     */
    @ApiOperation(value = "Release sharing of shared contents",
            notes = "Release sharing of shared contents.\r\n"
                    + "See 'Models' at the bottom of Swagger\r\n"
                    + "'successList' of the response data is List&#60;V2ContentResource&#62; "
                    + "type and this value consists of resources for the contentId "
                    + "that was processed successfully.\r\n"
                    + "'failList' of the response data is List&#60;String&#62; "
                    + "type and this value consists of contentIds that were not processed.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "body", value = "Model object which include contentId list to be released shared status.",
                    required = true, dataType = "V2ContentShare")})
    @PostMapping(value = "/groups/unshared-contents",
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource<V2ContentResource, String>>> releaseSharingContents(
            @Valid @RequestBody V2ContentShare body, BindingResult result) throws Exception {
        if (result.hasErrors()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
        }

        logger.info("[REST_v2.0][CONTENTS][releaseSharing]");
        V2CommonResultResource<V2ContentResource, String> sharing
                = V2ContentService.releaseSharing(body);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(sharing);
        HttpStatus status = HttpStatus.OK;
        if (sharing.getFailList() != null && sharing.getFailList().size() > 0) {
            status = HttpStatus.BAD_REQUEST;
            responseBody.setStatus("Fail");
        }
        responseBody.setTotalCount(body.getContentIds().size());

        logger.info("[REST_v2.0][CONTENTS][releaseSharing] finish successfully.");
        return new ResponseEntity<>(responseBody, status);
    }

    /**
     * Handles cancellation for the uploads named in a V2CommonIds body. Any entry in failList
     * gives HTTP 400 with status Fail, and totalCount is the number of ids in the body. For 4 ids
     * where 1 fails, the response is 400 with total 4.
     */
    @ApiOperation(value = "Cancel content upload",
            notes = "If you want to cancel the content upload, the content id that is not currently available " +
                    "will not be uploaded.\r\n" +
                    "Multi id can be set, and the appropriate contents id can be added. " +
                    "If the upload is successful, it will be included in the success list and if it is cancelled," +
                    " it will be included in the cancellation list.\r\n" +
                    "'successList' of the response data is List&#60;String&#62; "
                    + "type and this value consists of contentIds that was processed successfully.\r\n"
                    + "'failList' of the response data is List&#60;String&#62; "
                    + "type and this value consists of contentIds that were not processed.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "resource", value = "Specific contents IDs.", dataType = "V2CommonIds", required = true)})
    @RequestMapping(value = "/cancel-upload-contents", method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource<String, String>>> completeUploadContents(
            @NotNull @Valid @RequestBody V2CommonIds resource) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][completeUploadContents]");
        V2CommonResultResource<String, String> result = V2ContentService.completeUploadContents(resource);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        HttpStatus status = HttpStatus.OK;
        if (result.getFailList() != null && result.getFailList().size() > 0) {
            status = HttpStatus.BAD_REQUEST;
            responseBody.setStatus("Fail");
        }
        responseBody.setTotalCount(resource.getIds().size());
        logger.info("[REST_v2.0][CONTENTS][releaseSharing] finish successfully.");
        return new ResponseEntity<>(responseBody, status);
    }

    /**
     * Reads the advertisement data attached to one content. The id must be non-empty but has no
     * UUID check.
     */
    @ApiOperation(value = "Get Advertisement", authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "Enter a Content ID.", required = true, dataType = "string")})
    @GetMapping(value = "/{contentId}/advertisement", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ContentAdvertisementResource>> getAdvertisement(@PathVariable("contentId") @NotEmpty @NotNull final String contentId)
            throws Exception {
        logger.info("[REST_v2.0][CONTENTS][getAdvertisement] Get Advertisement");

        V2ContentAdvertisementResource result = V2ContentService.getAdvertisement(contentId);

        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        logger.info("[REST_v2.0][CONTENTS][getAdvertisement] finish successfully.");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Set Advertisement", authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contentId", value = "Enter a Content ID.", required = true, dataType = "string")})
    @PutMapping(value = "/{contentId}/advertisement", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource<String, String>>> setAdvertisement(
            @PathVariable("contentId") @NotEmpty @NotNull final String contentId,
            @RequestBody V2ContentAdvertisementEditResource resource) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][setAdvertisement] Set Advertisement");

        // The path id overwrites any contentId the body carried, so the URL always decides which
        // content is edited. A body naming a different content is silently redirected to the
        // path's content.
        resource.setContentId(contentId);
        V2CommonResultResource<String, String> result = V2ContentService.setAdvertisement(resource);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        logger.info("[REST_v2.0][CONTENTS][setAdvertisement] finish successfully.");

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /**
     * Multi-content form of setAdvertisement. Content ids come only from the body, which is bound
     * without validation, and the service's result is wrapped with 200 even when its fail list is
     * not empty.
     */
    @ApiOperation(value = "Set Advertisement Multi", authorizations = {@Authorization(value = "api_key")})
    @PostMapping(value = "/advertisements", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource<String, String>>> setAdvertisementMulti(
            @RequestBody V2ContentAdvertisementMultiEditResource resource) throws Exception {
        logger.info("[REST_v2.0][CONTENTS][setAdvertisementMulti] Set Advertisement");

        V2CommonResultResource<String, String> result = V2ContentService.setAdvertisementMulti(resource);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        logger.info("[REST_v2.0][CONTENTS][setAdvertisementMulti] finish successfully.");

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }
}
