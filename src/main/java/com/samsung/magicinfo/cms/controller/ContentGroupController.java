/*
 * Serves REST endpoints under /restapi/v1.0/cms/contents/groups that list the default content
 * groups, read one group, list a group's children and create a group. The three read handlers
 * share one flow: they ask ContentGroupService for a ready-made response body, stamp API version
 * 1.0 on it, and turn its status string into HTTP 200 or 500. AccessDeniedException becomes 401
 * and any other exception becomes 500, each with status "Fail" and the exception message in the
 * body. The create handler builds a Group and takes its HTTP status from the service's result map
 * instead.
 */
package com.samsung.magicinfo.cms.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.cms.model.ContentGroupResource;
import com.samsung.magicinfo.cms.service.ContentGroupService;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.mvc.handler.ApiVersion;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Content Management System Rest api", description = "Operations pertaining to content in Content Management System",
                tags = "Content API Group")
@RestController
@RequestMapping("/restapi/v1.0/cms/contents/groups")
public class ContentGroupController {

    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    /**
     * Field-injected by Spring; every handler goes through it, and the controller keeps no state
     * of its own beyond it and the logger.
     */
    @Autowired
    private ContentGroupService contentGroupService;

    @ApiOperation(value = "get default content list", notes = "get default content list.",
                    authorizations = @Authorization("api_key"))
    @RequestMapping(value = "", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<ContentGroupResource>>> listDefaultGroup() throws Exception {

        logger.info("[REST][CONTENT GROUP][listDefaultGroup] get content default group");

        // Pre-filled so the catch blocks always have a body to fill; if the service call throws,
        // this empty instance is what goes back with status "Fail".
        ResponseBody<List<ContentGroupResource>> responsebody = new ResponseBody<List<ContentGroupResource>>();

        try {
            // The service's body replaces the placeholder; the version is set after it, so any
            // version the service wrote is overwritten with "1.0".
            responsebody = contentGroupService.listDefaultGroup();
            responsebody.setApiVersion("1.0");

            // The comparison ignores case, so "SUCCESS" also passes; any other status yields 500.
            // A null status throws NullPointerException, which the generic catch turns into a 500.
            if (responsebody.getStatus().equalsIgnoreCase("Success") == true) {
                logger.info("[REST][CONTENT GROUP][listDefaultGroup] finish successfully.");
                return new ResponseEntity<ResponseBody<List<ContentGroupResource>>>(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT GROUP][listDefaultGroup] Internal Error is occured. "
                                + responsebody.getErrorMessage());
                return new ResponseEntity<ResponseBody<List<ContentGroupResource>>>(responsebody,
                                HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException ex) {
            // Access denial is answered with 401 and the exception message, not 500.
            logger.error("[REST][CONTENT GROUP][listDefaultGroup] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(ex.getMessage());
            return new ResponseEntity<ResponseBody<List<ContentGroupResource>>>(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            // Catches everything else, including failures inside the service, and logs the
            // exception text before returning 500.
            logger.error("[REST][CONTENT GROUP][listDefaultGroup] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<List<ContentGroupResource>>>(responsebody,
                            HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    /**
     * Follows the same flow as listDefaultGroup for a single group; groupId is passed to the
     * service as the raw path string and appears in every log line.
     */
    @ApiOperation(value = "get content group information", notes = "get selected group information by id.",
                    authorizations = @Authorization("api_key"))
    @RequestMapping(value = "/{groupId}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<ContentGroupResource>> getGroup(@PathVariable String groupId) throws Exception {

        logger.info("[REST][CONTENT GROUP][getGroup][" + groupId + "] get group information by groupId");

        ResponseBody<ContentGroupResource> responsebody = new ResponseBody<ContentGroupResource>();

        try {
            // If the service throws here, the empty placeholder body is the one returned with the
            // failure status.
            responsebody = contentGroupService.getGroup(groupId);
            responsebody.setApiVersion("1.0");

            if (responsebody.getStatus().equalsIgnoreCase("Success") == true) {
                logger.info("[REST][CONTENT GROUP][getGroup][" + groupId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<ContentGroupResource>>(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT GROUP][getGroup][" + groupId + "] Internal Error is occured. "
                                + responsebody.getErrorMessage());
                return new ResponseEntity<ResponseBody<ContentGroupResource>>(responsebody,
                                HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException ex) {
            logger.error("[REST][CONTENT GROUP][getGroup][" + groupId + "] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(ex.getMessage());
            return new ResponseEntity<ResponseBody<ContentGroupResource>>(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT GROUP][getGroup][" + groupId + "] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<ContentGroupResource>>(responsebody,
                            HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Lists the groups under the given parent; the response shape, status mapping and error
     * handling match listDefaultGroup.
     */
    @ApiOperation(value = "get child group", notes = "get child group included to selected group.",
                    authorizations = @Authorization("api_key"))
    @RequestMapping(value = "/{groupId}/child", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<ContentGroupResource>>> listChildGroup(@PathVariable String groupId)
                    throws Exception {

        logger.info("[REST][CONTENT GROUP][listChildGroup][" + groupId + "] get child group by groupId");

        ResponseBody<List<ContentGroupResource>> responsebody = new ResponseBody<List<ContentGroupResource>>();

        try {
            responsebody = contentGroupService.listChildGroup(groupId);
            responsebody.setApiVersion("1.0");

            if (responsebody.getStatus().equalsIgnoreCase("Success") == true) {
                logger.info("[REST][CONTENT GROUP][listChildGroup][" + groupId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<List<ContentGroupResource>>>(responsebody, HttpStatus.OK);
            } else {
                logger.error("[REST][CONTENT GROUP][listChildGroup][" + groupId + "] Internal Error is occured. "
                                + responsebody.getErrorMessage());
                return new ResponseEntity<ResponseBody<List<ContentGroupResource>>>(responsebody,
                                HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException ex) {
            logger.error("[REST][CONTENT GROUP][listChildGroup][" + groupId + "] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(ex.getMessage());
            return new ResponseEntity<ResponseBody<List<ContentGroupResource>>>(responsebody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][CONTENT GROUP][listChildGroup][" + groupId + "] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<List<ContentGroupResource>>>(responsebody,
                            HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    /**
     * The path variable is the parent group id, not the id of the new group; it goes into
     * p_group_id, and the name comes from a request parameter. Unlike the read handlers, this one
     * logs nothing, sets no API version and never sets a "Fail" status.
     */
    @ApiVersion(1.0)
    @ApiOperation(value = "create new group", notes = "create new content group.",
                    authorizations = @Authorization("api_key"))
    @RequestMapping(value = "/{groupId}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<Map>> createGroup(@PathVariable Long groupId, @RequestParam String name)
                    throws Exception {

        // Stays null until the service returns, so a failure inside createGroup produces a
        // response with a status code and no body.
        ResponseBody<Map> responseBody = null;

        try {

            Group group = new Group();
            group.setP_group_id(groupId);
            group.setGroup_name(name);

            // The service's map decides the outcome: its "HttpStatus" entry becomes the response
            // code, and the whole map, including that entry, is also sent back as items.
            Map resultMap = contentGroupService.createGroup(group);
            responseBody = new ResponseBody<Map>();
            responseBody.setItems(resultMap);

            // If the entry is not an HttpStatus, or resultMap is null, the resulting exception is
            // caught below and the already-built body goes back with 500.
            return new ResponseEntity<ResponseBody<Map>>(responseBody,
                            (HttpStatus)resultMap.get("HttpStatus"));

        } catch (AccessDeniedException ex) {
            // A denial raised by the service leaves responseBody null, so the 401 carries no body.
            return new ResponseEntity<ResponseBody<Map>>(responseBody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            // Covers every other failure with 500 and no error message; the body is null unless
            // the failure came after it was built.
            return new ResponseEntity<ResponseBody<Map>>(responseBody,
                            HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

}
