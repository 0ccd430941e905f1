/*
 * Serves the REST endpoints under /restapi/v2.0/rms/devices that deal with devices waiting for
 * approval. They page the unapproved list, check whether devices may move to a group, export
 * lists, approve devices, scan for child devices, swap a device in a VWL layout and report license
 * usage. Each handler writes one info log line and then passes its inputs unchanged to the
 * injected V2DeviceApprovalService. JSON handlers wrap the service result with
 * RestAPIUtil.successResponseBodyBuilder in a ResponseEntity, and the two export handlers return
 * the service's ModelAndView as is. The controller keeps no per-request state, so calls need no
 * particular order.
 */
package com.samsung.magicinfo.restapi.device.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.device.model.V2ChildDeviceScanInfo;
import com.samsung.magicinfo.restapi.device.model.V2DeviceApproval;
import com.samsung.magicinfo.restapi.device.model.V2DeviceApprovalResources;
import com.samsung.magicinfo.restapi.device.model.V2DeviceApproveResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReplacementInfo;
import com.samsung.magicinfo.restapi.device.model.V2DeviceResource;
import com.samsung.magicinfo.restapi.device.model.V2LicenseUsageResource;
import com.samsung.magicinfo.restapi.device.model.V2VwlLayoutResource;
import com.samsung.magicinfo.restapi.device.service.V2DeviceApprovalService;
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

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@Api(value = "Device Management System", description = "Operations pertaining to device in Device Management System", tags = {"Device API Group"})
@RestController
@Validated
@ApiVersion(2.0)
@RequestMapping("/restapi/v2.0/rms/devices")
public class V2DeviceApprovalController {

	// The logger is created from the runtime class, so log lines are attributed to this controller
	// or to any subclass that extends it.
	private final Logger logger = LoggingManagerV2.getLogger(getClass());
	
    // All business logic, persistence and file generation live behind this service. The controller
    // only adapts HTTP input and output around it.
    @Autowired 
    private V2DeviceApprovalService deviceApprovalServiceV2;

    // Both paging parameters are required, so a request missing either is rejected by Spring
    // before the method body runs.
    @ApiOperation(
            value = "Get unapproved device list",
            notes = "Get unapproved device list.",
            authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
        @ApiImplicitParam(name = "startIndex", value = "Index of start page", dataType = "int", required = true),
        @ApiImplicitParam(name = "pageSize", value = "Count of device to be queried at once", dataType = "int", required = true),
    })
    @GetMapping(
    		value = "/unapproved-devices",
    		produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2DeviceResource>>> approvalListAjax(
    												@RequestParam("startIndex") int startIndex, 
    												@RequestParam("pageSize") int pageSize) 
    														throws Exception {
			
        logger.info("[REST_v2.0][Device][approvalListAjax] get device detail information by deviceid. ");
        // The service returns a V2PageResource that holds the page of devices together with its
        // own start index, page size and total record count.
        V2PageResource list = deviceApprovalServiceV2.getUnapprovedDevices(startIndex, pageSize);

		// The paging metadata in the reply is taken from the service result, not from the request
		// parameters. Whatever the service does to the paging values is what the client sees. The
		// raw ResponseBody type lets this value be passed into the generically typed
		// ResponseEntity below.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
    	return new ResponseEntity<ResponseBody<List<V2DeviceResource>>>(responseBody, HttpStatus.OK);
    }
    
	// The device ids arrive as a JSON array in the body and the target group comes from the path.
	// The service decides whether the move is allowed for each device.
	@ApiOperation(
			value = "Check authority for approved device to move group",
			notes = "Checks whether the device can be moved to the specified group.",
			authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({
		@ApiImplicitParam(name = "groupId", value = "Id of specific group", dataType = "String", example = "4", required = true) })
	@PostMapping(
			value = "/groups/{groupId}/check-approved-devices",
			produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2DeviceApprovalResources>> approvalCheckApproval(
			@RequestBody @Valid List<String> deviceIds,
			@PathVariable("groupId") @NotEmpty @NotNull String groupId) throws Exception {

		logger.info("[REST_v2.0][Device][approvalCheckApproval] get device detail information by deviceid. ");
		// The check outcome is carried inside V2DeviceApprovalResources. This handler always
		// answers 200 when the service returns normally, whatever the result says.
		V2DeviceApprovalResources result = deviceApprovalServiceV2.getPossibilityOfGroupMovement(deviceIds, groupId);

		final ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	// Only exportType has a server-side default (EXCEL). The defaults listed in the Swagger
	// parameters for searchText, sortColumn and sortOrder are documentation only; those parameters
	// arrive as null when omitted, so the service must cope with null.
	@ApiOperation(
        value = "Export function from unauthorized list of device", 
        notes = "Eexport function from the list of unauthorized devices.", 
        authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
    		@ApiImplicitParam(name = "exportType", value = "Export file type", dataType = "string", allowableValues = "EXCEL,PDF", required = true),
    		@ApiImplicitParam(name = "searchText", value = "Search for device name, mac, ip, model, firmware.", dataType = "string", defaultValue = "", required = false),
    		@ApiImplicitParam(name = "sortColumn", value = "Sort by column name.", dataType = "string", allowableValues = "DEVICE_NAME,DEVICE_ID,IP_ADDRESS,DEVICE_MODEL_NAME,CREATE_DATE", defaultValue = "CREATE_DATE", required = false),
    		@ApiImplicitParam(name = "sortOrder", value = "Sort by order.", dataType = "string", defaultValue = "desc", required = false),
    		@ApiImplicitParam(name = "locale", value = "Locale information", dataType = "string", allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw", required = false),
    })
	@ApiResponses(value = {
        @ApiResponse(code = 200, message = "Download completed successfully.\n"
                + "The model below is not related to response.\n"
                + "(When download is complete, 'Code: 200' is transmitted without a response model)"
        )
    })
    @PostMapping(
    		value = "/unapproved/export", 
    		produces = MediaType.APPLICATION_JSON_VALUE)
    public ModelAndView unapprovedDevicesExport(
    		@RequestParam(value = "exportType", required = true, defaultValue = "EXCEL") String exportType, 
                                              	@RequestParam(value = "searchText", required = false) String searchText,
                                              	@RequestParam(value = "sortColumn", required = false) String sortColumn, 
                                              	@RequestParam(value = "sortOrder", required = false) String sortOrder,
                                              	@RequestParam(value = "locale", required = false) String locale,
                                              	HttpServletResponse response) throws Exception {
    	
        logger.info("[REST_v2.0][Device][unapprovedDevicesExport] get export function from unauthorized list of device. ");
        
        // The HttpServletResponse is handed to the service, which produces the download. The
        // argument order here places response before locale, unlike the request parameter order.
        return deviceApprovalServiceV2.exportUnapprovedDevice(exportType, searchText, sortColumn, sortOrder, response, locale);
    }
    
	// This export takes no filter or sort input; locale is the only client option, and it is
	// optional.
	@ApiOperation(
		value = "Export group code for unauthorized devices",
		notes = "Download the group code list of unauthorized devices as an Excel or PDF file.",
		authorizations = { @Authorization(value = "api_key")})
	@ApiImplicitParams({
		@ApiImplicitParam(name = "locale", value = "Locale information", dataType = "string", allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw", required = false), })
	@ApiResponses(value = {
		@ApiResponse(code = 200, message = "Download completed successfully.\n"
				+ "The model below is not related to response.\n"
				+ "(When download is complete, 'Code: 200' is transmitted without a response model)") })
	@PostMapping(
			value = "/unapproved-code/export",
			produces = MediaType.APPLICATION_JSON_VALUE)
	public ModelAndView unapprovedGroupDevicesExport(
			@RequestParam(value = "locale", required = false) String locale,
			HttpServletResponse response) throws Exception {

		logger.info("[REST_v2.0][Device][unapprovedGroupDevicesExport] get device detail information by deviceid. ");

		// As with the other export, the service receives the raw servlet response and returns the
		// ModelAndView that Spring renders.
		return deviceApprovalServiceV2.exportUnapprovedGroupDevice(response, locale);
	}
    
	// This is the only handler in the controller that carries the @KPI and @LogProperty
	// annotations. The eventType value is a key string, and its meaning is resolved outside this
	// class.
	@KPI
    @LogProperty(eventType = "TEXT_TITLE_NON_APPROVAL_DEVICE_APPROVAL_P")
    @ApiOperation(value = "Approve multiple devices", 
    	notes = "Approve multiple unauthorized devices by specifying the device name, group, and expiration date. The API also allows you to disapprove devices.", 
    	authorizations = { @Authorization(value = "api_key") })
    @ApiImplicitParams(
        @ApiImplicitParam(name = "body", value = "Resource for approval function.", dataType = "V2DeviceApproval"))
    @PostMapping(
    		value = "/approved-devices", 
    		produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceApproveResource>> approveDevices(@Valid @RequestBody V2DeviceApproval body,
			BindingResult result) throws Exception {

		logger.info("[REST_v2.0][Device][approveDevices] request to approve devices.");
		// The BindingResult parameter must directly follow the @Valid body so that validation
		// failures land here instead of raising Spring's own exception. Any field error is turned
		// into the application's BAD_REQUEST_REQUESTBODY_INVALID code.
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}

		// Approval and disapproval both run inside the service call. The returned resource reports
		// which devices could not be approved.
		V2DeviceApproveResource resource = deviceApprovalServiceV2.approveDevices(body);
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		HttpStatus status = HttpStatus.OK;
		// The status stays 200 unless the service reports unapproved devices. A single entry in
		// unapprovedList turns the whole reply into 400 with status "Fail", and the body still
		// carries the full resource so the caller can see which devices failed. A null list is
		// treated the same as an empty one.
		if (null != resource.getUnapprovedList() && !resource.getUnapprovedList().isEmpty()) {
			status = HttpStatus.BAD_REQUEST;
			responseBody.setStatus("Fail");
		}

		return new ResponseEntity<ResponseBody<V2DeviceApproveResource>>(responseBody, status);
	}

	// childDeviceCount is bound from the path as an int. A non-numeric segment such as "two" fails
	// type conversion before the method runs, so the service only ever sees a parsed integer.
	@ApiOperation(
			value = "Send a scanning message to the sub-device",
			notes = "Send a scanning message to the sub-device of the specified device and receive the request ID.",
			authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({
			@ApiImplicitParam(name = "deviceId", value = "Id of specific device", dataType = "String", example = "24-f5-aa-df-8c-de", required = true),
			@ApiImplicitParam(name = "childDeviceCount", value = "Defines the number of sub-devices for the specified device.", dataType = "String", example = "1", required = true) })
	@ApiResponses(value = {
			@ApiResponse(code = 500, message = "Internal Server Error \n" 
					+ " errorCode : 500003, SQL Error was encountered.")})
	@PostMapping(
    		value = "/{deviceId}/child-devices/{childDeviceCount}", 
    		produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ChildDeviceScanInfo>> scanChildDevices(
    		@PathVariable(value = "deviceId", required = true) @NotEmpty @NotNull String deviceId, 
    		@PathVariable(value = "childDeviceCount", required = true) int childDeviceCount) throws Exception {
    	
        logger.info("[REST_v2.0][Device][scanChildDevices] sends a scanning message to the device for sub-devices ");
        // The service sends the scan message and returns scan info that includes a request id,
        // which callers use to follow up on the scan.
        V2ChildDeviceScanInfo result = deviceApprovalServiceV2.scanChildDevices(deviceId, childDeviceCount);
        
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        return new ResponseEntity<ResponseBody<V2ChildDeviceScanInfo>>(responseBody, HttpStatus.OK);
    }
    
    // Both device ids come from the path and the replacement details come from the body. All three
    // are checked before the service is called: the path ids by @NotEmpty/@NotNull, and the body
    // by @Valid with the BindingResult test below.
    @ApiOperation(value = "Replace VWL device", 
    		notes = "Replace one of the devices that make up the VWL with a new one.", 
    		authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
    		@ApiImplicitParam(name = "currentDeviceId", value = "Id of specific current device", dataType = "string", required = true),
    		@ApiImplicitParam(name = "newDeviceId", value = "Id of specific new device", dataType = "string", required = true),
    		@ApiImplicitParam(name = "body", value = "Information of device to be replaced", dataType = "V2DeviceReplacementInfo", required = true)
    })
    @ApiResponses(value={
    		@ApiResponse(code = 400, message = "Bad Request \n"
    				+ " errorCode : 400014, The value corresponding to RequestBody is invalid.\n"
    				+ " errorCode : 400611, The device approval maximum exceeded."),
    		@ApiResponse(code = 500, message = "Internal Server Error \n"
    				+ " errorCode : 500003, SQL Error was encountered. \n"
    				+ " errorCode : 500605, It is failed to create the vwl file.")
    })
    @PutMapping(
    		value = "/{currentDeviceId}/replace/{newDeviceId}",
			produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2VwlLayoutResource>>> replaceDevice(
			@PathVariable(value = "currentDeviceId", required = true) @NotEmpty @NotNull String currentDeviceId,
			@PathVariable(value = "newDeviceId", required = true) @NotEmpty @NotNull String newDeviceId,
			@Valid @RequestBody V2DeviceReplacementInfo body,
			BindingResult result) throws Exception {

		logger.info("[REST_v2.0][Device][approvalReplaceDevice] get device detail information by deviceid.");
		// This mirrors approveDevices: body validation errors become
		// BAD_REQUEST_REQUESTBODY_INVALID, which matches the 400014 code documented in the Swagger
		// annotation above.
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}

		// The service performs the swap and returns the resulting VWL layout entries, which are
		// wrapped and returned with 200.
		final List<V2VwlLayoutResource> resources = deviceApprovalServiceV2.replaceDevice(currentDeviceId, newDeviceId, body);
		final ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resources);
		return new ResponseEntity<ResponseBody<List<V2VwlLayoutResource>>>(responseBody, HttpStatus.OK);
	}
    
    // The endpoint takes no parameters; it only reads current license usage from the service.
    @ApiOperation(
            value = "Get status of license usage",
            notes = "Get license usage information, including license type and number being used.",
            authorizations = {@Authorization(value = "api_key")})
    @GetMapping(
    		value = "/license-usage",
    		produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2LicenseUsageResource>>> getLicenseUsage() throws Exception {
        logger.info("[REST_v2.0][Device][approvalCheckLicCount] get device detail information by deviceid. ");
        // Each V2LicenseUsageResource holds one license type and its usage count. The list is
        // returned as the service built it, with no filtering or sorting here.
        List<V2LicenseUsageResource> result = deviceApprovalServiceV2.getLicenseUsage();
        
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

}
