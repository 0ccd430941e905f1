/*
 * Exposes content management as a Spring REST controller under /restapi/v1.0/cms/contents; each
 * handler that gets past its early checks calls the injected ContentService and turns the result
 * into an HTTP response. Most handlers share one shape: start from an empty ResponseBody, call the
 * service, stamp API version 1.0, then map the body's status string to 200 on "Success" and to 500
 * otherwise, with AccessDeniedException mapped to 401 and any other exception to 500. Some
 * handlers first check that the content feature is available and answer 405 if not, and those
 * taking a validated body answer early when binding records errors. The URL-content and
 * file-upload handlers leave this shape and build their response bodies themselves.
 */
package com.samsung.magicinfo.cms.controller;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.cms.model.ContentApproveResource;
import com.samsung.magicinfo.cms.model.ContentDeleteResource;
import com.samsung.magicinfo.cms.model.ContentFileMapResource;
import com.samsung.magicinfo.cms.model.ContentFileResource;
import com.samsung.magicinfo.cms.model.ContentFilter;
import com.samsung.magicinfo.cms.model.ContentResource;
import com.samsung.magicinfo.cms.model.ContentTagMappingResource;
import com.samsung.magicinfo.cms.model.DashboardContentResource;
import com.samsung.magicinfo.cms.model.UrlContentSettingResource;
import com.samsung.magicinfo.cms.service.ContentService;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.Authorization;

import java.sql.SQLException;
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
import org.springframework.security.access.AccessDeniedException;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Api(value = "Content Management System Rest api", description = "Operations pertaining to content in Content Management System", tags = { "Content API Group" })
@RestController
@RequestMapping(value = { "/restapi/v1.0/cms/contents" })
public class ContentController {
    // Built from the runtime class of this instance; most handlers tag their messages with a
    // [REST][CONTENT][method] prefix, followed by the path id where the route has one.
    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    // Field-injected by Spring and the single injected dependency, so the real work of every
    // endpoint happens in ContentService while this class only translates results and exceptions
    // into HTTP statuses.
    @Autowired
    private ContentService contentService;

    // Paged listing with no filter criteria. startIndex and pageSize are both required query
    // parameters, so Spring rejects the request before this method runs if either is missing or is
    // not an integer.
    @ApiOperation(value = "get all content list", notes = "get all content list without filter.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = { "" }, method = { RequestMethod.GET }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<List<ContentResource>>> listAllContent(@RequestParam(value = "startIndex", required = true) int startIndex, @RequestParam(value = "pageSize", required = true) int pageSize)
            throws Exception {

        logger.info("[REST][CONTENT][listAllContent] get all content list");

        // Created before the try so the catch blocks always have a body to fill; if the service
        // call throws, this empty instance is what the client receives, while a failure after the
        // call leaves the service's own body in place.
        ResponseBody<List<ContentResource>> responsebody = new ResponseBody();
        try {
            // Unlike the other handlers that make this check, it sits inside the try here, so an
            // exception from the availability check becomes a 500 instead of escaping the method.
            // When the check returns false the reply is 405 with the untouched body, before any
            // API version is set.
            if (!CommonUtils.checkAvailable("content"))
                return new ResponseEntity<ResponseBody<List<ContentResource>>>(responsebody, HttpStatus.METHOD_NOT_ALLOWED);
            
            // Only the two paging values are copied into a fresh ContentFilter; every other filter
            // field keeps whatever default ContentFilter gives it, so this route lists without
            // narrowing.
            ContentFilter contentFilter = new ContentFilter();
            contentFilter.setStartIndex(startIndex);
            contentFilter.setPageSize(pageSize);
            
            // The service's body replaces the local one, and from here on its status string alone
            // decides the HTTP code.
            responsebody = contentService.listContent(contentFilter);
            responsebody.setApiVersion("1.0");
            // The comparison is exact and case-sensitive, so only "Success" gives 200; any other
            // value gives 500 with the service's own error message kept. A null status makes
            // equals throw NullPointerException, which the generic catch turns into a 500 with
            // status "Fail".
            if (responsebody.getStatus().equals("Success")) {
                logger.info("[REST][CONTENT][listAllContent] finish successfully.");
                return new ResponseEntity(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT][listAllContent] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][CONTENT][listAllContent] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT][listAllContent] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Filtered, paged listing. Because BindingResult directly follows the @Valid body, Spring does
    // not reject an invalid ContentFilter on its own; it records the errors and this method
    // answers them itself.
    @KPI
    @ApiOperation(value = "get content list", notes = "get content list by filter.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = { "/filter" }, method = { RequestMethod.POST }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<List<ContentResource>>> listContent(@Valid @RequestBody ContentFilter filter, BindingResult result) throws Exception {

        logger.info("[REST][CONTENT][listContent] get content list by filter");

        ResponseBody<List<ContentResource>> responsebody = new ResponseBody();
        // The availability check runs before validation and outside the try, so a disabled feature
        // answers 405 even for an invalid body, and an exception from the check propagates out of
        // the method.
        if (!CommonUtils.checkAvailable("content"))
            return new ResponseEntity<ResponseBody<List<ContentResource>>>(responsebody, HttpStatus.METHOD_NOT_ALLOWED);

        if (result.hasErrors()) {
            responsebody.setStatus("Fail");
            // getFieldError returns the first field-level error, so with several invalid fields
            // only that one message reaches the client, sent with a 500.
            responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
            return new ResponseEntity<ResponseBody<List<ContentResource>>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }

        try {
            //  get content
            responsebody = contentService.listContent(filter);
            responsebody.setApiVersion("1.0");
            if (responsebody.getStatus().equals("Success")) {
                logger.info("[REST][CONTENT][listContent] finish successfully.");
                return new ResponseEntity(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT][listContent] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][CONTENT][listContent] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT][listContent] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Single-content lookup by the path id, with no availability check in front of it. Although
    // the signature declares SQLException, every exception from the service is caught below and
    // mapped to 401 or 500.
    @ApiOperation(value = "get details for the content", notes = "get details for selected content by content id.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = { "/{contentId}" }, method = { RequestMethod.GET }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<ContentResource>> getActiveContentInfo(@PathVariable String contentId) throws SQLException {

        logger.info("[REST][CONTENT][getActiveContentInfo][" + contentId + "] get content detail information by contentId");

        ResponseBody<ContentResource> responsebody = new ResponseBody();
        try {
            // The path value goes to the service as received; this layer neither trims nor checks
            // its format, so an unknown id is reported only through whatever status the service
            // returns.
            responsebody = contentService.getActiveContentInfo(contentId);
            responsebody.setApiVersion("1.0");
            if (responsebody.getStatus().equals("Success")) {
                logger.info("[REST][CONTENT][getActiveContentInfo][" + contentId + "] finish successfully.");
                return new ResponseEntity(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT][getActiveContentInfo][" + contentId + "] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][CONTENT][getActiveContentInfo][" + contentId + "] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT][getActiveContentInfo][" + contentId + "] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Looks up several contents in one call. Spring binds the required contentIds query parameter
    // into the array either from repeated parameters (contentIds=a&contentIds=b) or from one
    // comma-separated value (contentIds=a,b), both giving the array {"a", "b"}.
    @ApiOperation(value = "get content detail information", notes = "get content detail information by contentId.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = { "/details" }, method = { RequestMethod.GET }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<List<ContentResource>>> getContentInfoList(@ApiParam(value = "contentIds") @RequestParam String[] contentIds) throws SQLException {

        logger.info("[REST][CONTENT][getContentInfoList] get content detail information by contentId");

        ResponseBody<List<ContentResource>> responsebody = new ResponseBody();
        try {
            //  get content by contentId
            responsebody = contentService.getContentInfoList(contentIds);
            responsebody.setApiVersion("1.0");
            if (responsebody.getStatus().equals("Success")) {
                logger.info("[REST][CONTENT][getContentInfoList]finish successfully.");
                return new ResponseEntity(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT][getContentInfoList]Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][CONTENT][getContentInfoList]access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT][getContentInfoList] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Resolves one file id through the service into a ContentFileMapResource. The route starts
    // with the literal segment files, so it does not clash with GET /{contentId}, which has only
    // one segment.
    @ApiOperation(value = "get details for the content", notes = "get details for selected content by file id.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = { "/files/{fileId}" }, method = { RequestMethod.GET }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<ContentFileMapResource>> getContentFileInfo(@PathVariable String fileId)
            throws SQLException {

        logger.info("[REST][CONTENT][getContentFileInfo][" + fileId + "] get content detail information by fileId");

        ResponseBody<ContentFileMapResource> responsebody = new ResponseBody();
        try {
            //  get content by fileId
            responsebody = contentService.getContentFileInfo(fileId);
            responsebody.setApiVersion("1.0");
            if (responsebody.getStatus().equals("Success")) {
                logger.info("[REST][CONTENT][getContentFileInfo][" + fileId + "] finish successfully.");
                return new ResponseEntity(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT][getContentFileInfo][" + fileId + "] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][CONTENT][getContentFileInfo][" + fileId + "] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT][getContentFileInfo][" + fileId + "] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Same validation and availability flow as the filtered content listing, but the service
    // returns ContentFile entities directly rather than ContentResource views, so the JSON items
    // have the entity's shape.
    @ApiOperation(value = "get content list", notes = "get content list by filter.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = { "/files/filter" }, method = { RequestMethod.POST }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<List<ContentFile>>> listContentFile(@Valid @RequestBody ContentFilter filter, BindingResult result) throws Exception {

        logger.info("[REST][CONTENT][listContent] get content list by filter");

        ResponseBody<List<ContentFile>> responsebody = new ResponseBody();
        if (!CommonUtils.checkAvailable("content"))
            return new ResponseEntity<ResponseBody<List<ContentFile>>>(responsebody, HttpStatus.METHOD_NOT_ALLOWED);
        
        // Validation failure answers 500 with status "Fail" and the first field error's message;
        // the service is not called in that case.
        if (result.hasErrors()) {
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
            return new ResponseEntity<ResponseBody<List<ContentFile>>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }

        try {
            //  get content files
            responsebody = contentService.listContentFile(filter);
            responsebody.setApiVersion("1.0");
            if (responsebody.getStatus().equals("Success")) {
                logger.info("[REST][CONTENT][listContent] finish successfully.");
                return new ResponseEntity(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT][listContent] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][CONTENT][listContent] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT][listContent] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // The raw HttpServletRequest is handed to the service, so whatever the service needs from the
    // request body or its parts it reads itself; this controller parses nothing for this route and
    // makes no availability check.
    @ApiOperation(value = "update content file", notes = "update content file by contentId.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = { "/{contentId}/fileUpdate" }, method = { RequestMethod.POST }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<ContentResource>> updateContentFile(@PathVariable String contentId, HttpServletRequest request)
            throws SQLException {

        logger.info("[REST][CONTENT][updateContentFile][" + contentId + "] update content file by contentId");

        ResponseBody<ContentResource> responsebody = new ResponseBody();
        try {
            //  update content file by contentId
            responsebody = contentService.updateContentFile(contentId, request);
            responsebody.setApiVersion("1.0");
            if (responsebody.getStatus().equals("Success")) {
                logger.info("[REST][CONTENT][updateContentFile][" + contentId + "] finish successfully.");
                return new ResponseEntity(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT][updateContentFile][" + contentId + "] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][CONTENT][updateContentFile][" + contentId + "] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT][updateContentFile][" + contentId + "] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Ordinary delete keyed by the path id. The HTTP code follows the service's status, so any
    // status other than "Success", whatever its cause, reaches the client as 500 with the
    // service's error message.
    @ApiOperation(value = "delete content", notes = "delete content by contentId.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = { "/{contentId}" }, method = { RequestMethod.DELETE }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<ContentDeleteResource>> deleteContent(@PathVariable("contentId") String contentId)
            throws SQLException {

        logger.info("[REST][CONTENT][deleteContent][" + contentId + "] delete content by contentId");

        ResponseBody<ContentDeleteResource> responsebody = new ResponseBody();
        try {
            //  delete content by contentId
            responsebody = contentService.deleteContent(contentId);
            responsebody.setApiVersion("1.0");
            if (responsebody.getStatus().equals("Success")) {
                logger.info("[REST][CONTENT][deleteContent][" + contentId + "] finish successfully.");
                return new ResponseEntity(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT][deleteContent][" + contentId + "] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][CONTENT][deleteContent][" + contentId + "] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT][deleteContent][" + contentId + "] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Lives under /force/{contentId}, a two-segment path, so it never collides with the
    // one-segment DELETE /{contentId}; apart from the service method it calls, its handling
    // matches the ordinary delete.
    @ApiOperation(value = "force delete specific contents", notes = "force delete selected contents by contentId.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = { "/force/{contentId}" }, method = { RequestMethod.DELETE }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<ContentDeleteResource>> forceDeleteContent(@PathVariable("contentId") String contentId)
            throws SQLException {

        logger.info("[REST][CONTENT][forceDeleteContent][" + contentId + "] force delete content by contentId");

        ResponseBody<ContentDeleteResource> responsebody = new ResponseBody();
        try {
            //  force delete content by contentId
            responsebody = contentService.forceDeleteContent(contentId);
            responsebody.setApiVersion("1.0");
            if (responsebody.getStatus().equals("Success")) {
                logger.info("[REST][CONTENT][forceDeleteContent][" + contentId + "] finish successfully.");
                return new ResponseEntity(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT][forceDeleteContent][" + contentId + "] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][CONTENT][forceDeleteContent][" + contentId + "] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT][forceDeleteContent][" + contentId + "] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Takes no parameters and returns the service's aggregate resource unchanged apart from the
    // API version; no availability check guards it.
    @ApiOperation(value = "get content information for dashboard", notes = "get content information for dashboard(totalCount, usedCount, unapprovedCount, rejectCount).", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = { "/dashboard" }, method = { RequestMethod.GET }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<DashboardContentResource>> listDashboardContentInfo() throws Exception {

        logger.info("[REST][CONTENT][listDashboardContentInfo] get contents information used in the dashboard");

        ResponseBody<DashboardContentResource> responsebody = new ResponseBody();
        try {
            responsebody = contentService.getDashboardContentInfo();
            responsebody.setApiVersion("1.0");
            if (responsebody.getStatus().equals("Success")) {
                logger.info("[REST][CONTENT][listDashboardContentInfo] finish successfully.");
                return new ResponseEntity(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT][listDashboardContentInfo] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][CONTENT][listDashboardContentInfo] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT][listDashboardContentInfo] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Validation of the body runs first and answers 500 on error; only after it passes is the path
    // id written into the resource.
    @ApiOperation(value = "change status of unapproved contents", notes = "change status of unapproved contents(approved, rejected).", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = { "/{contentId}/approval" }, method = { RequestMethod.PUT }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody> approveContents(@PathVariable String contentId, @Valid @RequestBody ContentApproveResource resource, BindingResult result)
            throws Exception {

        logger.info("[REST][CONTENT][approveContents][" + contentId + "] approve/reject by contentId");

        ResponseBody responsebody = new ResponseBody();
        if (result.hasErrors()) {
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
            return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }

        try {
            // Needed because the service receives only the resource, not the path variable; it
            // also means the path id always replaces any contentId sent in the body.
            resource.setContentId(contentId);
            responsebody = contentService.approveContents(resource);
            responsebody.setApiVersion("1.0");
            if (responsebody.getStatus().equals("Success")) {
                logger.info("[REST][CONTENT][approveContents][" + contentId + "] finish successfully.");
                return new ResponseEntity(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT][approveContents][" + contentId + "] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][CONTENT][approveContents][" + contentId + "] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT][approveContents][" + contentId + "] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Uploads into the group named by the path. The raw request goes to the service unparsed, and
    // this layer applies no availability check and no validation before that call.
    @KPI
    @ApiOperation(value = "upload content", notes = "upload content by groupId.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = { "/{groupId}" }, method = { RequestMethod.POST }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<Content>> uploadContent(@PathVariable("groupId") String groupId, HttpServletRequest request)
            throws Exception {

        logger.info("[REST][CONTENT][uploadContent] upload content by groupId");

        ResponseBody responsebody = new ResponseBody();

        try {
            // The service returns a ResponseBody whose items are expected to be a Content, but the
            // body is held as a raw type here, so nothing in this method checks the item type.
            responsebody = contentService.uploadContent(groupId, request);
            responsebody.setApiVersion("1.0");
            if (responsebody.getStatus().equals("Success")) {
                logger.info("[REST][CONTENT][uploadContent][" + groupId + "] finish successfully.");
                return new ResponseEntity(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT][uploadContent][" + groupId + "] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][CONTENT][uploadContent][" + groupId + "] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT][uploadContent][" + groupId + "] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // newContentName is a required query parameter, so a request without it is rejected by Spring
    // before the service is called; no other check on the name is made in this layer.
    @ApiOperation(value = "rename content", notes = "change the name of content.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = { "/{contentId}/rename" }, method = { RequestMethod.PUT }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody> renameContent(@PathVariable String contentId, @RequestParam("newContentName") String newContentName)
            throws SQLException {
        ResponseBody responsebody = new ResponseBody();

        logger.info("[REST][CONTENT][renameContent][" + contentId + "]");

        try {
            // The service gets both the id and the new name; whether the name is acceptable is
            // decided there and reported back only through the returned status and error message.
            responsebody = contentService.renameContent(contentId, newContentName);
            responsebody.setApiVersion("1.0");
            if (responsebody.getStatus().equals("Success")) {
                logger.info("[REST][CONTENT][renameContent][" + contentId + "] finish successfully.");
                return new ResponseEntity(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT][renameContent][" + contentId + "] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][CONTENT][renameContent][" + contentId + "] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT][renameContent][" + contentId + "] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Takes one or more ids through the contentId query parameter, bound into the array the same
    // way as contentIds in the detail lookup, and is guarded by the availability check before the
    // try.
    @ApiOperation(value = "get tag mapping", notes = "get tag mapping information.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = { "/tag" }, method = { RequestMethod.GET }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<List<ContentTagMappingResource>>> getTagMapping(@ApiParam(value = "contentId") @RequestParam String[] contentId)
            throws Exception {

        logger.info("[REST][CONTENT][getTagMapping] get tag mapping");

        ResponseBody<List<ContentTagMappingResource>> responsebody = new ResponseBody();
        // A false result answers 405 before any service call, and since the check sits outside the
        // try, an exception from it leaves the method instead of becoming a 500.
        if (!CommonUtils.checkAvailable("content"))
            return new ResponseEntity<ResponseBody<List<ContentTagMappingResource>>>(responsebody, HttpStatus.METHOD_NOT_ALLOWED);

        try {
            responsebody = contentService.getTagMapping(contentId);
            responsebody.setApiVersion("1.0");
            if (responsebody.getStatus().equals("Success")) {
                logger.info("[REST][CONTENT][getTagMapping] finish successfully.");
                return new ResponseEntity(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT][getTagMapping] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][CONTENT][getTagMapping] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT][getTagMapping] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // PATCH whose body is a JSON array of TagEntity objects bound to the list; binding errors
    // answer 500 with the first field error's message before the service sees the list.
    @ApiOperation(value = "assign tags", notes = "assign tags to content.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = { "/{contentId}/tags" }, method = { RequestMethod.PATCH }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<ContentResource>> assignTags(@PathVariable String contentId, @Valid @RequestBody List<TagEntity> tags, BindingResult result)
            throws Exception {

        logger.info("[REST][CONTENT][uploadContent] upload content by groupId");

        ResponseBody responsebody = new ResponseBody();
        if (result.hasErrors()) {
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
            return new ResponseEntity<ResponseBody<ContentResource>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }

        try {
            // The path id and the whole tag list go to the service together; the body it returns,
            // items included, is passed through unchanged apart from the API version.
            responsebody = contentService.assignTags(contentId, tags);
            responsebody.setApiVersion("1.0");
            if (responsebody.getStatus().equals("Success")) {
                logger.info("[REST][CONTENT][assignTags][" + contentId + "] finish successfully.");
                return new ResponseEntity(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT][assignTags][" + contentId + "] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][CONTENT][assignTags][" + contentId + "] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT][assignTags][" + contentId + "] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Departs from the common shape: validation failure answers 400 instead of 500, and the
    // service returns a UrlContentSettingResource rather than a ResponseBody, so this method
    // builds the body around it.
    @ApiOperation(value = "Create URL content", notes = "Create URL content.", authorizations = { @Authorization(value = "api_key") })
    @PostMapping(value = { "/url-settings" }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<UrlContentSettingResource>> createUrlContent(@Valid @RequestBody UrlContentSettingResource resource, BindingResult result)
            throws Exception {
        ResponseBody responseBody = new ResponseBody();

        if (result.hasErrors()) {
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(result.getFieldError().getDefaultMessage());
            return new ResponseEntity<ResponseBody<UrlContentSettingResource>>(responseBody, HttpStatus.BAD_REQUEST);
        }
        try {
            // The service returns the created resource rather than a ResponseBody; it carries a
            // content id only when the content was created. Items are set only on the "Success"
            // branch.
            UrlContentSettingResource newResource = contentService.createUrlContent(resource);
            // Stamped only after the service returns, so a reply produced by either catch block
            // below carries no API version.
            responseBody.setApiVersion("1.0");
            // Status comes from the returned id alone: a returned resource whose contentId is
            // "abc" gives "Success" and 200 with that resource as items, while a null contentId
            // gives "Fail" and 500 with no error message set. A null resource makes getContentId
            // throw, which the generic catch turns into a 500.
            responseBody.setStatus(newResource.getContentId() != null ? "Success" : "Fail");
            if (responseBody.getStatus().equals("Success")) {
                logger.info("[REST_v2.0][CONTENTS][createUrlContent][" + resource.getUrlContentName() + "]");
                responseBody.setItems(newResource);
                return new ResponseEntity(responseBody, HttpStatus.OK);
            } else {
                logger.info("[REST_v2.0][CONTENTS][createUrlContent][" + resource.getUrlContentName() + "]");
                return new ResponseEntity(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException e) {
            // These catch blocks set status and message but do not log, so a failure here is
            // visible to the client through the 401 or 500 reply only.
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responseBody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
            return new ResponseEntity(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Multipart upload of a file that becomes content. The @ApiImplicitParams entries only shape
    // the Swagger documentation; actual binding comes from the @RequestPart and @RequestParam
    // annotations on the parameters. That documentation gives mode as either empty or UPDATE and
    // refreshInterval in hh:mm:ss form, such as 00:01:00.
    @ApiOperation(value = "File upload to create content", notes = "Upload file to MagicINFO server which is used as content.(Image, Movie, Web content package file..)", authorizations = { @Authorization(value = "api_key") })
    @ApiImplicitParams({@ApiImplicitParam(name = "file", value = "Target file to upload", paramType = "form", dataType = "__file", required = true),
            @ApiImplicitParam(name = "groupId", value = "Group id to be uploaded", dataType = "string", defaultValue = "0", example = "0", required = true),
            @ApiImplicitParam(name = "contentType", value = "Type of file to upload", dataType = "string", allowableValues = "IMAGE,MOVIE,OFFICE,PDF,FLASH,SOUND,HTML", example = "HTML", required = true),
            @ApiImplicitParam(name = "updatedContentId", value = "Content id to be updated", dataType = "string", example = "3B55D68D-AB22-4EB8-AE1A-5976057F912A", allowEmptyValue = true),
            @ApiImplicitParam(name = "webContentName", value = "Name of web content(web content only)", dataType = "string", example = "webContentFile.zip", allowEmptyValue = true),
            @ApiImplicitParam(name = "startPage", value = "Start page name of web content such as \"index.html\"(web content only)", dataType = "string", example = "index.html", allowEmptyValue = true),
            @ApiImplicitParam(name = "refreshInterval", value = "Refresh interval of web content. Format is \"hh:mm:ss\"(web content only)", dataType = "string", defaultValue = "00:01:00", example = "00:01:00", allowEmptyValue = true),
            @ApiImplicitParam(name = "mode", value = "If you want to change web content package, input \"UPDATE\"(web content only)", dataType = "string", allowableValues = ",UPDATE", example = "UPDATE", allowEmptyValue = true),})
    @PostMapping(value = { "/files" }, consumes = { MediaType.MULTIPART_FORM_DATA_VALUE }, produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<List<ContentFileResource>>> uploadContentFile(@NotNull @RequestPart("file") MultipartFile file,
                                                                                     @NotNull @NotEmpty @RequestParam("groupId") String groupId,
                                                                                     @NotNull @NotEmpty @RequestParam("contentType") String contentType,
                                                                                     @RequestParam(value = "updatedContentId", required = false) String updatedContentId,
                                                                                     @RequestParam(value = "webContentName", required = false) String webContentName,
                                                                                     @RequestParam(value = "startPage", required = false) String startPage,
                                                                                     @RequestParam(value = "refreshInterval", required = false) String refreshInterval,
                                                                                     @RequestParam(value = "mode", required = false) String mode,
                                                                                     HttpServletRequest request) throws Exception {

        // Each string goes through StrUtils.nvl before the call, and the service takes its
        // arguments in a different order from the request parameters: updatedContentId comes
        // second, ahead of contentType. With no try/catch here, any exception from the service
        // leaves this method, so none of the 401/500 mapping used by the other handlers applies.
        List<ContentFileResource> resources = contentService.uploadContentFile(file, StrUtils.nvl(groupId), StrUtils.nvl(updatedContentId), StrUtils.nvl(contentType), StrUtils.nvl(webContentName), StrUtils.nvl(startPage), StrUtils.nvl(refreshInterval),
                StrUtils.nvl(mode), request);

        ResponseBody responseBody = new ResponseBody();
        // This handler reports API version 2.0 while the others report 1.0. Reaching this line
        // means the service returned normally, so status, code and message are set to success
        // without inspecting the result.
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        // totalCount mirrors the list size: an upload for which the service returns one resource
        // gives totalCount 1 with that one-element list as items.
        responseBody.setTotalCount(resources.size());
        responseBody.setItems(resources);

        logger.info("[REST][DASHBOARD][uploadContentFile] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }
 
}
