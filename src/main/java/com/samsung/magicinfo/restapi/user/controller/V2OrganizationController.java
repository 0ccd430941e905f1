/*
 * Serves the organization endpoints under /restapi/v2.0/ums/organizations: listing organizations,
 * creating one, deleting one, and an anonymous list of all organizations. Each handler passes its
 * request data straight to the injected V2OrganizationService. It then wraps the returned value
 * with RestAPIUtil.successResponseBodyBuilder and sends it with status 200. The handlers share no
 * state other than that service and need no call order. Any exception the service throws leaves
 * the handler unchanged, because each method declares throws Exception.
 */
package com.samsung.magicinfo.restapi.user.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.user.model.V2OrganizationCreation;
import com.samsung.magicinfo.restapi.user.model.V2OrganizationResource;
import com.samsung.magicinfo.restapi.user.model.V2UserData;
import com.samsung.magicinfo.restapi.user.model.V2UserGroupResource;
import com.samsung.magicinfo.restapi.user.service.V2OrganizationService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "User Organization System", description = "Operations pertaining to User Organization in User Main Management System", tags = "User API Group")
@RestController
@RequestMapping(value = "/restapi/v2.0/ums")
@Validated
@ApiVersion(2.0)
public class V2OrganizationController {

	/**
	 * Spring fills this field by injection. Every handler in this class depends on it, so it must
	 * be set before any request is served.
	 */
	@Autowired
	private V2OrganizationService v2OrganizationService;

	/**
	 * The logger is created for the runtime class through getClass(), so a subclass would log
	 * under its own name.
	 */
	private final Logger logger = LoggingManagerV2.getLogger(getClass());

    @ApiOperation(
            value = "Get all user organizations",
            notes = "Get all user organizations. (non-required parameters)",
            authorizations = { @Authorization(value = "api_key") })
    @ApiImplicitParams({
            // Swagger documents subGroup and count as boolean, but the handler receives them as
            // strings and converts them itself.
            @ApiImplicitParam(name = "subGroup", value = "whether to include the group of users",
                    required = true, dataType="boolean"),
            @ApiImplicitParam(name = "count", value = "whether to include the number of users", required = true,
                    dataType="boolean"), })
    @GetMapping(value = "/organizations", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2UserGroupResource>>> listOrgan(@RequestParam("subGroup") String subGroup,
            @RequestParam("count") String count) throws Exception {

        // Boolean.valueOf yields true only for "true" in any letter case, so "1", "yes" or "TRUE "
        // all become false. A missing parameter never reaches this line, because the @RequestParam
        // is required and Spring rejects the request first.
        List<V2UserGroupResource> resource = v2OrganizationService.getUserGroupList(Boolean.valueOf(subGroup), Boolean.valueOf(count));

        // This list is not paged, so the start index and page size are passed as null and the
        // total count is the list size. For example, 7 groups returned gives a total of 7.
        ResponseBody<List<V2UserGroupResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource, null, null, resource.size());

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    @KPI
    @ApiOperation(
            value = "Create a new organization",
            notes = "Create a new organization. It works only if log-in user must have administrator privileges. \r\n" + 
                    "Due to the characteristics of the function, " + 
                    "not only the organization but also the administrator user ID of the organization is created together.",
            authorizations = { @Authorization(value = "api_key") })
    @ApiImplicitParams({
            @ApiImplicitParam(
                    name = "body", 
                    value = "Resource for organization creation.",
                    dataType = "V2OrganizationCreation") })
    @ApiResponses({
            @ApiResponse(
                    code = 400,
                    message = "Bad Request \n" +
                            " errorCode : 400009, The same organization name exists.\n" +
                            " errorCode : 400730, organization name cannot be ROOT."),
            @ApiResponse(
                    code = 401,
                    message = "Unauthorized \n" +
                            " errorCode : 401001, You are unauthorized. Access denied."),
            @ApiResponse(
                    code = 403,
                    message = "Forbidden \n" +
                            " errorCode : 403702, Only Server Administrator can control it.") })
    @PostMapping(value = "/organizations", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2UserData>> saveOrganization(
                HttpServletRequest request,
                @Valid @RequestBody V2OrganizationCreation body) throws Exception {

        // The servlet request goes to the service together with the body. @Valid has already
        // rejected a body that breaks its constraints before this line runs.
        V2UserData resource = v2OrganizationService.saveOrganization(request, body);
        
        // Only the single-value builder is used here, so the response carries no paging or count
        // fields.
        ResponseBody<V2UserData> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }
    
    @ApiOperation(
            value = "Delete a single organization",
            notes = "Delete a single organization. It works only if log-in user must have administrator privileges.",
            authorizations = { @Authorization(value = "api_key") })
    @ApiImplicitParams({
            @ApiImplicitParam(
                    name = "organizationId", 
                    value = "Id of specific group.",
                    required = true, dataType = "string") })
    @ApiResponses({
            @ApiResponse(
                    code = 400,
                    message = "Bad Request \n" +
                            " errorCode : 400002, organizationId is invalid value."),
            @ApiResponse(
                    code = 403,
                    message = "Forbidden \n" +
                            " errorCode : 403702, Only Server Administrator can control it."),
            @ApiResponse(
                    code = 404,
                    message = "Data not found \n" +
                            " errorCode : 404001, The organization information is not found."),
            @ApiResponse(
                    code = 500,
                    message = "Bad Request \n" +
                            " errorCode : 500704, Contents owned by the organization exist. First delete all content.") })
    @DeleteMapping(value = "/organizations/{organizationId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonIds>> deleteUserGroup(@PathVariable("organizationId") String organizationId) throws Exception {
        
        // The path id is handed over as a raw string. The documented 400, 404 and 500 error codes
        // all come from inside the service call.
        V2CommonIds groupDeletion = v2OrganizationService.deleteOrganization(organizationId);

        ResponseBody<V2CommonIds> responseBody = RestAPIUtil.successResponseBodyBuilder(groupDeletion);

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }
    
    /**
     * Unlike the other operations in this class, this one lists no api_key authorization in its
     * Swagger metadata.
     */
    @ApiOperation(
        value = "Get all organizations information", 
        notes = "Get all organizations information, which includes name, ID, ldap status for each organization.")
    @GetMapping(value = "/organizations/anonymous", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2OrganizationResource>>> getOrganizationList4Signup() throws Exception {
        
        // A null from the service becomes an empty list, so clients get [] instead of null. The
        // orElse argument is built on every call, even when the service returns a list.
        List<V2OrganizationResource> resource = Optional
                                                .ofNullable(v2OrganizationService.getAllOrganizationList())
                                                .orElse(new ArrayList<>());

        ResponseBody<List<V2OrganizationResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
    
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }
}
