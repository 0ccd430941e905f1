/*
 * Serves organization-group endpoints under /restapi/v2.0/ums: a paged listing, create, fetch one,
 * edit, bulk delete, a deletability check, and a filter that keeps only users who hold the
 * administrator role. Each handler delegates to the injected V2OrganizationGroupService and wraps
 * the result with RestAPIUtil.successResponseBodyBuilder. The listing handler first copies its
 * query parameters into a V2ListGroupInquiryFilter. Most handlers answer 200, but two pick the
 * status from the result. The edit handler answers 202 when the service reports administrator
 * users. The bulk delete answers 400 and marks the body "Fail" when any id could not be deleted.
 */
package com.samsung.magicinfo.restapi.user.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.user.model.V2AdminInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2DeleteCheckGroupInquiryResource;
import com.samsung.magicinfo.restapi.user.model.V2ListGroupInquiryFilter;
import com.samsung.magicinfo.restapi.user.model.V2OrganizationGroupResource;
import com.samsung.magicinfo.restapi.user.model.V2SaveGroupInquiryFilter;
import com.samsung.magicinfo.restapi.user.model.V2SaveGroupInquiryResource;
import com.samsung.magicinfo.restapi.user.service.V2OrganizationGroupService;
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
import javax.validation.Valid;
import javax.validation.constraints.Min;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "User Management System", description = "Operations pertaining to User in Statistics Management System", tags = "User API Group")
@RestController
@RequestMapping(value = "/restapi/v2.0/ums")
@Validated
@ApiVersion(2.0)
public class V2OrganizationGroupController {

    /**
     * This is the single collaborator for every handler. It is injected by Spring and holds all
     * the group logic.
     */
    @Autowired
	private V2OrganizationGroupService v2OrganizationGroupService;

	/**
	 * The logger takes its category from the runtime class. Only listGroupInquiry writes to it.
	 */
	private final Logger logger = LoggingManagerV2.getLogger(getClass());

	
	@ApiOperation(
	        value = "Get all organization groups and organizations list", 
	        notes = "Get all organization groups and all organization information belonging to the organization groups.",
	        authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({
	        // These Swagger entries only describe the parameters. The actual binding and defaults
	        // come from the @RequestParam annotations on the method.
	        @ApiImplicitParam(
	                name = "searchText", 
	                value = "Search for organization-group name.", 
	                required = false, dataType = "String"),
	        @ApiImplicitParam(
			        name = "startIndex",
			        value = "Index of start page.",
			        required = true, dataType = "int", example = "1"),
	        @ApiImplicitParam(
			        name = "pageSize",
			        value = "Count of organization group to be queried at once.",
			        required = true, dataType = "int", example = "100"),
	        @ApiImplicitParam(
	                name = "sortColumn", value = "Sort by column name.", required = false,
	                dataType = "string", defaultValue = "organization_group_name",
	                allowableValues = "organization_group_name"),
	        @ApiImplicitParam(
	                name = "sortOrder", value = "Sort by order.", required = false,
	                dataType = "string", defaultValue = "asc"), })
	@GetMapping(value = "/organization-groups", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2OrganizationGroupResource>>> listGroupInquiry(
		    @RequestParam(value = "searchText", required = false) String searchText,
			@RequestParam(value = "startIndex", required = true, defaultValue = "1") @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
			@RequestParam(value = "pageSize", required = true, defaultValue = "100") @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize,
			@RequestParam(value = "sortColumn", required = false) String sortColumn,
			@RequestParam(value = "sortOrder", required = false) String sortOrder) throws Exception {
		
	    // This entry log line runs before the filter is built, so it is written even when the
	    // service call later throws.
	    logger.info("[REST_v2.0][USER][listGroupInquiry] get all user list");

		// The filter is filled field by field from the query parameters. Absent searchText,
		// sortColumn or sortOrder reach the service as null, because the Swagger defaults are not
		// applied by the @RequestParam.
		V2ListGroupInquiryFilter filter = new V2ListGroupInquiryFilter();
		filter.setSearchText(searchText);
		filter.setStartIndex(startIndex);
		filter.setPageSize(pageSize);
		// The request name sortColumn maps to the filter's sort field, and sortOrder maps to dir.
		filter.setSort(sortColumn);
		filter.setDir(sortOrder);

		// The service returns a single page together with the total record count across all pages.
		V2PageResource<V2OrganizationGroupResource> list = v2OrganizationGroupService.listGroupInquiry(filter);

		// The page list, the echoed startIndex and pageSize, and the total are combined into one
		// body. For example, startIndex 2, pageSize 100 and 250 matching groups give the second
		// page's list, 2, 100 and a total of 250.
		ResponseBody<List<V2OrganizationGroupResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), startIndex, pageSize, list.getRecordsTotal());

		// This completion message is logged only when the service call and the body building both
		// succeed.
		logger.info("[REST_v2.0][USER][listGroupInquiry] finish successfully.");

		return new ResponseEntity<>(responseBody, HttpStatus.OK);

	}

	@ApiOperation(
	        value = "Create an organization group", 
	        notes = "Create an organization group and assign organizations to the organization group.",
	        authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ 
	        @ApiImplicitParam(name = "body", 
	                value = "Resource for the organization group name to be created and the Ids of the organizations to be included in the group.", 
	                required = true, dataType = "V2SaveGroupInquiryFilter") })
	@ApiResponses({
	        @ApiResponse(
	                code = 400, 
	                message = "Bad Request \n" +
	                        " errorCode : 400021, Enter the name.\n" +
	                        " errorCode : 400711, Only Server Administrator can connect.\n" +
	                        " errorCode : 400721, Please select at least 2 organizations to create an Organization Group."),
			@ApiResponse(
			        code = 404,
			        message = "Data not found \n" +
	                        " errorCode : 404001, The organization Id is not found."),
			@ApiResponse(
			        code = 500, 
			        message = "Internal Server Error \n" +
			                " errorCode : 500003, SQL Error was encountered.") })
	@PostMapping(value = "/organization-groups", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2SaveGroupInquiryResource>> saveGroupInquiry(
			@Valid @RequestBody V2SaveGroupInquiryFilter body, 
			HttpServletRequest request) throws Exception {

		// The body has already passed @Valid. The servlet request is forwarded with it so the
		// service can use request-level data.
		V2SaveGroupInquiryResource newResource = v2OrganizationGroupService.saveGroupInquiry(body, request);
		ResponseBody<V2SaveGroupInquiryResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
		
		return new ResponseEntity<>(responseBody, HttpStatus.OK);

	}
	
	@ApiOperation(
	        value = "Get one specific organization group", 
	        notes = "Get one specific organization group and all organization information belonging to the organization group.",
	        authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ 
            @ApiImplicitParam(
                    name = "organizationGroupId",
                    value = "organizationGroupId.",
                    required = true, dataType = "string") })
	@GetMapping(value = "/organization-groups/{organizationGroupId}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2OrganizationGroupResource>> editGroupInquiry(
			@PathVariable String organizationGroupId)
			throws Exception {
		
		// Despite its name, this call only reads one group and its organizations for display.
		// Nothing is changed here.
		V2OrganizationGroupResource resource = v2OrganizationGroupService.editGroupInquiry(organizationGroupId);

		ResponseBody<V2OrganizationGroupResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		
		return new ResponseEntity<>(responseBody, HttpStatus.OK);

	}
	
	
	@ApiOperation(
	        value = "Edit one specific organization group", 
	        notes = "Redefine organizations in an organization group.",
	        authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ 
        @ApiImplicitParam(
                name = "organizationGroupId",
                value = "organizationGroupId.",
                required = true, 
                dataType = "string",
                example = "10") })
	@ApiResponses({
        @ApiResponse(
                code = 400, 
                message = "Bad Request \n" +
                        " errorCode : 400002, organizationGroupId is invalid value.\n" +
                        " errorCode : 400711, Only Server Administrator can connect.\n" +
                        " errorCode : 400721, Please select at least 2 organizations to create an Organization Group."),
		@ApiResponse(
		        code = 404,
		        message = "Data not found \n" +
                        " errorCode : 404001, The organizationId is not found."),
		@ApiResponse(
		        code = 500, 
		        message = "Internal Server Error \n" +
		                " errorCode : 500008, Failed to save organizationGroup") })
	@PutMapping(value = "/organization-groups/{organizationGroupId}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2SaveGroupInquiryResource>> saveEditGroupInquiry(
			@PathVariable String organizationGroupId,
			@Valid @RequestBody V2SaveGroupInquiryFilter filter, 
			HttpServletRequest request) throws Exception {
		
		// The path id picks the group, and the validated body supplies its new definition. The
		// service both saves the change and reports any administrator users.
		V2SaveGroupInquiryResource newResource = v2OrganizationGroupService.saveEditGroupInquiry(
		                organizationGroupId, filter, request);
		
        ResponseBody<V2SaveGroupInquiryResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
        // The status defaults to 200 OK. It is raised to 202 ACCEPTED only when the result carries
        // at least one administrator user. A null list and an empty list both keep 200, and the
        // body is the same in both cases.
        HttpStatus hs = HttpStatus.OK;
        if(newResource.getAdminUsers() != null && !newResource.getAdminUsers().isEmpty()){
            hs = HttpStatus.ACCEPTED;
        }
		
		return new ResponseEntity<>(responseBody, hs);

	}
	
	@ApiOperation(
	        value = "Delete organization groups", 
	        notes = "Delete organization groups. It returns which of organization groups have been deleted successfully and which aren't able to be deleted.\r\n" +
	                "'successList' of the response data is List&#60;String&#62; type and this value consists of organizationGroupIds that was processed successfully.\r\n" +
	                "'failList' of the response data is List&#60;String&#62; type and this value consists of organizationGroupIds that were not processed.",
	        authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ 
			@ApiImplicitParam(
			        name = "body", 
					value = "Resource for orgainzation-group Ids for deletion.",
					required = true, dataType = "V2CommonIds") })
	@ApiResponses({
	        @ApiResponse(
	                code = 400, 
	                message = "Bad Request \n" +
	                        " errorCode : 400002, organizationGroupId is invalid value.\n" + 
	                        " errorCode : 400018, The organizationGroupId in use elsewhere cannot be deleted.") })
	@PostMapping(value = "/organization-groups/deleted-organizationGroups", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, V2CommonDeleteFail>>> deleteGroupInquiry(
	                @Valid @RequestBody V2CommonIds body, 
	                HttpServletRequest request) throws Exception {
		
	    // The service processes every id in the body and splits them into a success list and a
	    // fail list instead of stopping at the first failure.
	    V2CommonBulkResultResource<String, V2CommonDeleteFail> resource = v2OrganizationGroupService.deleteGroupInquiry(body, request);
		
	    ResponseBody<V2CommonBulkResultResource<String, V2CommonDeleteFail>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
	    // A single failure turns the whole response into 400, with its status overwritten to
	    // "Fail", even though successList still shows the ids that were deleted. For example, 3
	    // ids with 1 failure give 400, 2 entries in successList and 1 in failList. Only an empty
	    // or null fail list keeps 200.
	    HttpStatus status = HttpStatus.OK;
	    if(resource.getFailList() != null && resource.getFailList().size() > 0){
            responseBody.setStatus("Fail");
            status = HttpStatus.BAD_REQUEST;
	    }
		return new ResponseEntity<>(responseBody, status);
	}
	

	@ApiOperation(
	        value = "Get deletabilities for organization groups", 
	        notes = "Get whether each input organization group is deletable or not, if it is not deletable, it retrieves multi-user ids causing the organization group to be deletable also.",
	        authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ 
	        @ApiImplicitParam(
	                name = "body", 
	                value = "Organization group Ids",
	                required = true, dataType = "V2CommonIds") })
	@ApiResponses({
	        @ApiResponse(
	                code = 404,
	                message = "Data not found \n" +
	                        " errorCode : 404001, The organization Id is not found.") })
	@PostMapping(value = "/organization-groups/deletability", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2DeleteCheckGroupInquiryResource>> deleteCheckGroupInquiry(
	        @Valid @RequestBody V2CommonIds body) throws Exception {
		
		// This is a read-only check. For each group it reports whether the group can be deleted
		// and, if not, which users block it.
		V2DeleteCheckGroupInquiryResource resource = v2OrganizationGroupService.deleteCheckGroupInquiry(body);
		
        ResponseBody<V2DeleteCheckGroupInquiryResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	
	
	@ApiOperation(
        value = "Check whether users input have administrator role or not", 
        notes = "Check whether users input have administrator role or not. It returns only users have administrator role, except users who don't.",
        authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ 
	        @ApiImplicitParam(
	                name = "body", 
	                value = "Specified user Ids for check",
	                required = true, dataType = "V2CommonIds") })
	@PostMapping(value = "/users/contents/administrators", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2AdminInfoResource>>> getAdminInfo(
			    @Valid @RequestBody V2CommonIds body) throws Exception {
		
        // The service returns only the ids from the body that hold the administrator role. The
        // others are left out instead of being flagged.
        List<V2AdminInfoResource> resource = v2OrganizationGroupService.getAdminInfo(body);
		
        ResponseBody<List<V2AdminInfoResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
	
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
}
