/*
 * Exposes REST endpoints under /restapi/v1.0/cms/playlists/groups that list the default playlist
 * groups, fetch one group, list a group's children, and create a child group. Each handler
 * delegates to PlaylistGroupService, which returns a ResponseBody. The handler maps that body's
 * status string to an HTTP code: "Success" gives 200 and anything else gives 500. Exceptions
 * raised inside each try block are caught: AccessDeniedException is answered as 401 and every
 * other exception as 500. The three GET handlers also put apiVersion "1.0" on the body and log
 * entry, success and failure.
 */
package com.samsung.magicinfo.cms.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.cms.model.PlaylistGroupResource;
import com.samsung.magicinfo.cms.service.PlaylistGroupService;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.mvc.handler.ApiVersion;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Every handler path below is relative to this base mapping, so the group id in the GET and POST
 * paths is the segment after /groups.
 */
@Api(value = "Playlist Management System", description = "Operations pertaining to Playlist in Playlist Management System", tags = "Playlist API Group")
@RestController
@RequestMapping("/restapi/v1.0/cms/playlists/groups")
public class PlaylistGroupController
{
    /**
     * Built from the runtime class, so a subclass would log under its own name; the bracketed tags
     * in each message name the handler and, where there is one, the group id.
     */
    private final Logger logger = LoggingManagerV2.getLogger(this.getClass());

    /**
     * Field injection: Spring fills this after construction, so it stays null if the controller is
     * created with new outside the container.
     */
    @Autowired
    private PlaylistGroupService  playlistGroupService;

    /**
     * GET on the base path with no parameters; the service alone decides which groups count as
     * default.
     */
    @ApiOperation(value = "get default group", notes = "get default group.", authorizations = {@Authorization(value = "api_key")})
    @RequestMapping(value = "", method = RequestMethod.GET, produces = "application/json")
    public ResponseEntity<ResponseBody<List<PlaylistGroupResource>>> listDefaultGroup() throws Exception
    {
        logger.info("[REST][PLAYLIST GROUP][listDefaultGroup] get playlist default group");

        // Created up front so the catch blocks have an object to fill in when the service call
        // itself throws; once the service returns, its body replaces this one.
        ResponseBody<List<PlaylistGroupResource>> responsebody = new ResponseBody<>();

        try
        {

            responsebody = playlistGroupService.listDefaultGroup();
            // Set after the call because the service's object replaces the local one, so a value
            // set earlier would be lost.
            responsebody.setApiVersion("1.0");

            // The comparison ignores case, so "SUCCESS" also maps to 200; a null status throws
            // NullPointerException, which the generic catch turns into a 500 on the service's
            // body.
            if (responsebody.getStatus().equalsIgnoreCase("Success"))
            {
                logger.info("[REST][PLAYLIST GROUP][listDefaultGroup] finish successfully.");
                return new ResponseEntity<>(responsebody, HttpStatus.OK);
            }
            else
            {
                logger.error("[REST][PLAYLIST GROUP][listDefaultGroup] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity<>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        }
        catch (AccessDeniedException ade)
        {
            logger.error("[REST][PLAYLIST GROUP][listDefaultGroup] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(ade.getMessage());
            return new ResponseEntity<>(responsebody, HttpStatus.UNAUTHORIZED);
        }
        catch (Exception e)
        {
            logger.error("[REST][PLAYLIST GROUP][listDefaultGroup] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity<>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    /**
     * The group id stays a string here, so any parsing or checking of it happens in the service;
     * the flow otherwise matches listDefaultGroup.
     */
    @ApiOperation(value = "get playlist group information", notes = "get selected group information by id.", authorizations = {@Authorization(value = "api_key")})
    @RequestMapping(value = "/{groupId}", method = RequestMethod.GET, produces = "application/json")
    public ResponseEntity<ResponseBody<PlaylistGroupResource>> getGroup(@PathVariable String groupId) throws Exception
    {
        logger.info("[REST][PLAYLIST GROUP][getGroup][" + groupId + "] get group information by groupId");

        ResponseBody<PlaylistGroupResource> responsebody = new ResponseBody<>();

        try{

            responsebody = playlistGroupService.getGroup(groupId);
            responsebody.setApiVersion("1.0");

            if (responsebody.getStatus().equalsIgnoreCase("Success"))
            {
                logger.info("[REST][PLAYLIST GROUP][getGroup][" + groupId + "] finish successfully." );
                return new ResponseEntity<>(responsebody, HttpStatus.OK);
            }
            else
            {
                logger.error("[REST][PLAYLIST GROUP][getGroup]["+ groupId +"] Internal Error is occured. " + responsebody.getErrorMessage() );
                return new ResponseEntity<>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        }catch (AccessDeniedException ade)
        {
            logger.error("[REST][PLAYLIST GROUP][getGroup][" + groupId + "] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(ade.getMessage());
            return new ResponseEntity<>(responsebody, HttpStatus.UNAUTHORIZED);
        }
        catch (Exception e)
        {
            logger.error("[REST][PLAYLIST GROUP][getGroup][" + groupId + "] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity<>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    /**
     * Same status mapping as the other GET handlers, applied to the children of the group named in
     * the path.
     */
    @ApiOperation(value = "get child group", notes = "get child group included to selected group.", authorizations = {@Authorization(value = "api_key")})
    @RequestMapping(value = "/{groupId}/child", method = RequestMethod.GET, produces = "application/json")
    public ResponseEntity<ResponseBody<List<PlaylistGroupResource>>> listChildGroup(@PathVariable String groupId) throws Exception
    {

        logger.info("[REST][PLAYLIST GROUP][listChildGroup][" + groupId + "] get child group by groupId");

        ResponseBody<List<PlaylistGroupResource>> responsebody = new ResponseBody<>();
        try
        {
            responsebody = playlistGroupService.listChildGroup(groupId);
            responsebody.setApiVersion("1.0");

            if (responsebody.getStatus().equalsIgnoreCase("Success"))
            {
                logger.info("[REST][PLAYLIST GROUP][listChildGroup]["+groupId+"] finish successfully.");
                return new ResponseEntity<>(responsebody, HttpStatus.OK);
            }
            else
            {
                logger.error("[REST][PLAYLIST GROUP][listChildGroup]["+groupId+"] Internal Error is occured. " + responsebody.getErrorMessage());
                return new ResponseEntity<>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }
        catch (AccessDeniedException ade)
        {
            logger.error("[REST][PLAYLIST GROUP][listChildGroup][" + groupId + "] access denied.");
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(ade.getMessage());
            return new ResponseEntity<>(responsebody, HttpStatus.UNAUTHORIZED);
        }
        catch (Exception e)
        {
            logger.error("[REST][PLAYLIST GROUP][listChildGroup][" + groupId + "] Exception is occured. " + e.toString());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            return new ResponseEntity<>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }


    /**
     * Creates a group under the parent id given in the path and names it with the text/plain
     * request body, which is passed on unchanged.
     */
    @ApiVersion(1.0)
    @ApiOperation(value = "create new playlist group", notes = "create new playlist group.", authorizations = {@Authorization(value = "api_key")})
    @RequestMapping(value = "/{groupId}", method = RequestMethod.POST, consumes = "text/plain", produces = "application/json")
    public ResponseEntity<ResponseBody<PlaylistGroupResource>> createGroup(@PathVariable String groupId, @RequestBody String name) throws Exception
    {

        // Starts as null, so if Long.valueOf or the service throws before assignment, the catch
        // blocks answer with no body.
        ResponseBody<PlaylistGroupResource> responsebody = null;
        try
        {
            Group group = new Group();
            // "12" becomes parent id 12L; a non-numeric id such as "abc" makes Long.valueOf throw
            // NumberFormatException, which the generic catch answers with 500.
            group.setP_group_id(Long.valueOf(groupId));
            group.setGroup_name(name);

            responsebody = playlistGroupService.createGroup(group);

            // Case-sensitive, unlike the GET handlers, so only the exact string "Success" gives
            // 200; no apiVersion is set on this body.
            if(responsebody.getStatus().equals("Success")){
                return new ResponseEntity<>(responsebody, HttpStatus.OK);
            }
            else
            {
                return new ResponseEntity<>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        }
        catch (AccessDeniedException ade)
        {
            // Logged with an empty message plus the full stack trace.
            logger.error("", ade);
            return new ResponseEntity<>(responsebody, HttpStatus.UNAUTHORIZED);
        }
        catch (Exception e)
        {
            logger.error("", e);
            return new ResponseEntity<>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

}
