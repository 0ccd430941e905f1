/*
 * Exposes REST endpoints under the ruleset group path that create, rename, list, list the children
 * of, delete, move and search ruleset groups. Each handler reads path variables, query parameters
 * or a JSON body and hands the work to the injected group service. It then wraps the returned
 * model in a response envelope with an HTTP status. Create and rename check the body's validation
 * result and throw before the service is ever called. Rename and delete read a status string from
 * the service result and turn "Fail" into 400. The other handlers answer 200 whenever the service
 * returns normally, and any exception from the service propagates out of the handler.
 */
package com.samsung.magicinfo.restapi.ruleset.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.ruleset.entity.RulesetGroup;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupCreation;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupDeletion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupRename;
import com.samsung.magicinfo.restapi.common.model.V2SearchGroup;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetGroupCreation;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetGroupResource;
import com.samsung.magicinfo.restapi.ruleset.service.V2RulesetGroupService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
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

@Api(value="Ruleset Management System", description="Operations pertaining to Ruleset in Ruleset Management System", tags="Ruleset API Group")
@RestController
@RequestMapping(value = "/restapi/v2.0/cms/rulesets/groups")
@Validated
@ApiVersion(2.0)
public class V2RulesetGroupController {
    private final Logger logger = LoggingManagerV2.getLogger(getClass());
    
    /**
     * Set by Spring after construction; every handler delegates to it and none checks it for null.
     */
    @Autowired
    private V2RulesetGroupService rulesetGroupService;
    
    /**
     * create a group
     */
    @ApiOperation(value="Create a Ruleset group", notes="Create a Ruleset. Enter the id of the parent group and the name of the new group you want to create.",
    authorizations = {@Authorization(value="api_key")})
    @ApiImplicitParams({
        @ApiImplicitParam(name="body", value="Model object that contains the items required to create a group of Ruleset",required=true,dataType="V2CommonGroupCreation")
        })
    @PostMapping(value = "", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2RulesetGroupCreation>> createRulesetGroup(@Valid @RequestBody V2CommonGroupCreation body, BindingResult result) throws Exception {
        // validate params
        if (result.hasErrors()) {
            // Because a BindingResult parameter directly follows the @Valid body, Spring records
            // bean-validation errors there instead of rejecting the request itself, so this check
            // is what stops an invalid body; the field-level messages are dropped and only this
            // generic message is thrown.
            throw new IllegalArgumentException("Invalid request body");
        }
        
        // Only the parent id and the name are copied into the new entity; every other field keeps
        // whatever the entity's no-argument constructor gives it.
        RulesetGroup group = new RulesetGroup();
        group.setP_group_id(body.getParentGroupId());
        group.setGroup_name(body.getGroupName());
        
        //create a group
        V2RulesetGroupCreation groupCreation = rulesetGroupService.createGroup(group);
        
        //generate response
        ResponseBody<V2RulesetGroupCreation> responseBody = new ResponseBody<>();
        // The envelope is built by hand with version "2.0" and a fixed "Success" status, so this
        // handler has no failure path other than an exception thrown by the service.
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setItems(groupCreation);
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }
    
    /**
     * rename a group
     */
    @ApiOperation(value="Rename the Ruleset group", notes="Change the name of a specific group of Ruleset.\r\n" + 
            "This API uses a common model. The values required for the API are groupId, groupType, and groupName.",
    authorizations = {@Authorization(value="api_key")})
    @ApiImplicitParams({
        @ApiImplicitParam(name="groupId",value="Id of specific ruleset group",required=true,dataType="String"),
        @ApiImplicitParam(name="body",value="Model object that contains the items required to rename a group of ruleset",required=true,dataType="V2CommonGroupRename")
        })
    @PutMapping("/{groupId}")
    public ResponseEntity<ResponseBody<V2CommonGroupRename>> renameGroup(
            @PathVariable(value="groupId") Long groupId,
            @Valid @RequestBody V2CommonGroupRename body,
            BindingResult result) throws Exception {
        // validate params
        if (result.hasErrors()) {
            // Same guard as creation: the BindingResult must stay directly after the @Valid body
            // parameter, or Spring would reject invalid input before this method runs and this
            // branch would never be reached.
            throw new IllegalArgumentException("Invalid request body");
        }
        
        //rename a group
        V2CommonGroupRename group = rulesetGroupService.renameGroup(groupId, body);
        
        //generate response
        ResponseBody<V2CommonGroupRename> responseBody = RestAPIUtil.successResponseBodyBuilder(group);
        // Starts at 200 and switches to 400 only when the service result's status is exactly
        // "Fail", case-sensitive; the envelope's status is then overwritten with that value so the
        // body and the HTTP code agree. The comparison needs the service to return a result whose
        // status is set.
        HttpStatus status = HttpStatus.OK;
        if (group.getStatus().equals("Fail")) {
            status = HttpStatus.BAD_REQUEST;
            responseBody.setStatus(group.getStatus());
        }
        return new ResponseEntity<>(responseBody, status);
    }
    
    /**
     * get ruleset group list
     */
    @ApiOperation(value="Get list of Ruleset groups.", notes="This API returns all Ruleset group list. ",
    authorizations = {@Authorization(value="api_key")})
    @GetMapping(value = "", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2RulesetGroupResource>>> getGroups() throws Exception {
        //Get ruleset group list
        List<V2RulesetGroupResource> groups = rulesetGroupService.getGroups();
        
        //generate response
        ResponseBody<List<V2RulesetGroupResource>> responseBody = new ResponseBody<>();
        // The whole list goes back in one envelope without paging, and an empty list still yields
        // 200 with "Success".
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setItems(groups);
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }
    
    /**
     * get ruleset group list by parent-group id
     */
    @ApiOperation(value="Get a list of subgroups of a particular Ruleset group", notes="Get a list of one-depth sub-groups for the specified group.",
    authorizations = {@Authorization(value="api_key")})
    @ApiImplicitParams({
        @ApiImplicitParam(name="groupId",value="Id of specific ruleset group",required=true,dataType="Long")
        })
    @GetMapping(value = "/{groupId}/sub-groups", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2RulesetGroupResource>>> getChildGroups(@PathVariable(value="groupId") Long groupId) throws Exception {
        //Get ruleset group list by parent group id
        List<V2RulesetGroupResource> groups = rulesetGroupService.getChildGroups(groupId);
        
        //generate response
        ResponseBody<List<V2RulesetGroupResource>> responseBody = new ResponseBody<>();
        // A group with no sub-groups still answers 200, and the handler itself does not check that
        // groupId exists.
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setItems(groups);
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }
    
    /**
     * delete a group
     */
    @ApiOperation(value="Delete a Ruleset group", notes="Delete a specific group of Ruleset.",
    authorizations = {@Authorization(value="api_key")})
    @DeleteMapping(value = "/{groupId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonGroupDeletion>> deleteGroup(@PathVariable(value="groupId") Long groupId) throws Exception {
        //delete a group
        V2CommonGroupDeletion groupDeletion = rulesetGroupService.deleteGroup(groupId);
        
        //generate response
        ResponseBody<V2CommonGroupDeletion> responseBody = RestAPIUtil.successResponseBodyBuilder(groupDeletion);
        HttpStatus status = HttpStatus.OK;
        // Same mapping as rename: a deletion result whose status is "Fail" yields 400 and copies
        // "Fail" into the envelope, while any other status keeps 200 and the builder's body
        // unchanged.
        if (groupDeletion.getStatus().equals("Fail")) {
            status = HttpStatus.BAD_REQUEST;
            responseBody.setStatus(groupDeletion.getStatus());
        }
        return new ResponseEntity<>(responseBody, status);
    }
    
    /**
     * move a group
     */
    @ApiOperation(value="Change parent group of specified group", notes="Changes the parent group ID of the specified group.\r\n" + 
            "Group moves can only be moved within the same organization.",
    authorizations = {@Authorization(value="api_key")})
    @PutMapping("/{groupId}/destination-groups/{destinationGroupId}")
    public ResponseEntity<ResponseBody<V2RulesetGroupResource>> moveGroup(@PathVariable(value="groupId") Long groupId,
            @PathVariable(value="destinationGroupId") Long destinationGroupId) throws Exception {
        //move a group
        V2RulesetGroupResource resource = rulesetGroupService.moveGroup(groupId, destinationGroupId);
        
        //generate response
        ResponseBody<V2RulesetGroupResource> responseBody = new ResponseBody<>();
        // If the service returns normally the answer is always 200 with "Success", so a rejected
        // move can only be reported by an exception from the service.
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setItems(resource);
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }
    
    /**
     * search by group name
     */
    @ApiOperation(value="Search by group name", notes="The API is based on text-like match.\r\n" + 
            "Get all the groups that contain the search word, up to the parent-group ID of the searched group.",
    authorizations = {@Authorization(value="api_key")})
    @ApiImplicitParams({
        // searchText is optional and is null when the parameter is omitted; the handler passes it
        // on unchanged, and Spring reads it as a query or form parameter even though the request
        // is a POST.
        @ApiImplicitParam(name="searchText",value="searchText.",required=false,dataType="String", defaultValue="")
        })
    @PostMapping(value = "/searched-groups", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2SearchGroup>>> getRulesetGroupBySearchText(@RequestParam(value="searchText", required = false) String searchText) throws Exception {
        //Search by group name
        List<V2SearchGroup> list = rulesetGroupService.getRulesetGroupBySearchText(searchText);
                
        //generate response
        ResponseBody<List<V2SearchGroup>> responseBody = RestAPIUtil.successResponseBodyBuilder(list, 0, 0, list.size());
        // The envelope built above got zero for its two leading numeric arguments and the list
        // size for the last, so 7 matching groups give (list, 0, 0, 7); calling list.size() there
        // requires the service to return a list rather than null.
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }
}
