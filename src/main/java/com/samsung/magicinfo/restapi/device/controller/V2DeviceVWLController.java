/*
 * Serves video wall layout queries and device replacement checks under /restapi/v2.0/rms/devices,
 * delegating each operation to the injected V2DeviceVWLService and wrapping its answer in a
 * ResponseBody. Two routes reach the same service method, checkReplaceDevice. The GET route builds
 * one-element ID lists from its path and query values. The POST route takes the lists from a
 * V2DeviceReplaceConfig body and passes empty strings for the fault ID and state. The layout
 * handlers and the single GET check return 200 whenever the service returns; only the bulk check
 * inspects the result and maps "failure" to 400.
 */
package com.samsung.magicinfo.restapi.device.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.device.model.V2DeletedDevice;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReplaceConfig;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReplaceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSignageSlaveResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceVwlLayoutResource;
import com.samsung.magicinfo.restapi.device.service.V2DeviceVWLService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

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

/**
 * Provide REST API for device Video Wall Layout
 *
 */
@Api(
        value = "Device Management System",
        description = "Operations pertaining to device in Device Management System",
        tags = "Device API Group")
@RestController
@Validated
@ApiVersion(2.0)
@RequestMapping("/restapi/v2.0/rms/devices")
public class V2DeviceVWLController {
    private final Logger logger = LoggingManagerV2.getLogger(this.getClass());

    /**
     * Package-private and set by Spring field injection. All five handlers delegate to it, so it
     * must be present before any request is served.
     */
    @Autowired
    V2DeviceVWLService deviceServiceV2;

    @ApiOperation(
            value = "Check the validity of the device group",
            notes = "This API check the validity after selecting a device group in the device approval process.",
            authorizations = { @Authorization(value = "api_key") },
            tags = "Device API Group")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "deviceId", value = "Id of specific device", required = true, dataType = "String", example = "24-f5-aa-de-62-1d"),
            @ApiImplicitParam(name = "groupId", value = "Id of specific group", required = true, dataType = "String", example = "2"),
            @ApiImplicitParam(name = "faultId", value = "Id of specific fault", required = false, dataType = "String", example = "" ),
            @ApiImplicitParam(name = "asState", value = "Unused parameter", required = false, dataType = "String", example = ""),
            @ApiImplicitParam(name = "modelName", value = "Model name", required = true, dataType = "String", example = "Custom"),
            @ApiImplicitParam(name = "selDeviceId", value = "The device has the same parameter as 'deviceId'", required = false, dataType = "String", example = "24-f5-aa-de-62-1d")
    })
    @GetMapping(value = "/{deviceId}/groups/{groupId}/replacement-check",produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody> checkReplaceDevice(
            @PathVariable(value="deviceId", required=true ) @NotEmpty @NotNull String deviceId,
            @PathVariable(value="groupId", required=true ) @NotEmpty @NotNull String groupId,
            @RequestParam(value="faultId", required=false) String faultId,
            @RequestParam(value="asState", required=false) String asState,
            @RequestParam(value="modelName", required=true) String modelName,
            @RequestParam(value="selDeviceId", required=false) String selDeviceId)throws Exception{

        logger.info("[REST_v2.0][Device][checkReplaceDevice] Device check replace device");

        // The service takes lists so that the single and bulk routes can share it. Here each list
        // holds exactly one entry; for example, deviceId 24-f5-aa-de-62-1d becomes the list
        // [24-f5-aa-de-62-1d].
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);
        // selDeviceId is optional, so when the query omits it this list is [null] rather than
        // empty, and the service receives that single null entry.
        List<String> selDeviceIds = new ArrayList<>();
        selDeviceIds.add(selDeviceId);
        // faultId and asState are forwarded as received, which means null when the query leaves
        // them out, whereas the bulk route passes empty strings for both.
        V2DeviceReplaceResource resource = deviceServiceV2.checkReplaceDevice(faultId, asState, groupId, modelName, deviceIds, selDeviceIds);

        // The envelope is filled in by hand instead of through RestAPIUtil, with version 2.0 and
        // status Success fixed. The HTTP status is therefore 200 whatever the replacement resource
        // reports.
        ResponseBody responseBody = new ResponseBody();
        responseBody.setItems(resource);
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");

        return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.OK );
    }

    @ApiOperation(
	    	value = "Get video wall layout (VWL) information for a specified device",
	    	notes = "Get layout information of the device based on the signage-device ID.",
	    	authorizations = { @Authorization(value = "api_key") },
	    	tags = "Device API Group")
    @ApiImplicitParams(
    		@ApiImplicitParam(name = "deviceId", value = "Id of specific device", required = true, dataType = "String", example = "fe-cd-67-86-d4-b7")
    )
    @GetMapping(value = "/layouts/{deviceId}/show-signage-layout", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceVwlLayoutResource>> showSignageLayout(
    		@PathVariable(value="deviceId", required=true ) @NotEmpty @NotNull String deviceId
    		)throws Exception{

    	logger.info("[REST_v2.0][Device][showSignageLayout] get device detail information by deviceid. ");

    	// The layout resource is wrapped without inspecting any of its fields, so a failure can
    	// reach the client only as an exception from the service.
    	V2DeviceVwlLayoutResource result = deviceServiceV2.showSignageLayout(deviceId);

    	ResponseBody<V2DeviceVwlLayoutResource> responseBody = RestAPIUtil.successResponseBodyBuilder(result);

    	return new ResponseEntity<ResponseBody<V2DeviceVwlLayoutResource>>(responseBody,HttpStatus.OK);
    }
    
    @ApiOperation(
	    	value = "Change signage screen settings",
	    	notes = "\r\nSelect the signageType to change the screen setting for the signage. You can specify SHOW, HIDE, or AUTOSET as the signageType value.",
	    	authorizations = { @Authorization(value = "api_key") },
	    	tags = "Device API Group")
    @ApiImplicitParams({
    	// Spring does not enforce the allowableValues in the Swagger annotation. Any signageType
    	// string reaches the service as given, and checking it is left to the service.
    	@ApiImplicitParam(name = "deviceId", value = "Id of specific device", required = true, dataType = "String", example = "fe-cd-67-86-d4-b7"),
    	@ApiImplicitParam(name = "signageType", value = "Signage display setting type", required = true, dataType = "String", example = "SIGNAGE_ID_SHOW",
    			allowableValues = "SIGNAGE_ID_SHOW, SIGNAGE_ID_HIDE, SIGNAGE_ID_AUTOSET, SCAN_CHILD_INFO")
    })
    @PutMapping(value = "/layouts/{deviceId}/signage-display-setting", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeletedDevice>> signageDisplaySetting(
    		@PathVariable(value="deviceId", required=true ) @NotEmpty @NotNull String deviceId,
    		@RequestParam(value="signageType", required=true) String signageType
    		)throws Exception{

    	logger.info("[REST_v2.0][Device][signageDisplaySetting] get device detail information by deviceid. ");

    	// The service's answer, typed V2DeletedDevice, is wrapped unchanged, and the response is
    	// 200 whenever the call returns.
    	V2DeletedDevice result = deviceServiceV2.signageDisplaySetting(deviceId, signageType);

    	ResponseBody<V2DeletedDevice> responseBody = RestAPIUtil.successResponseBodyBuilder(result);

    	return new ResponseEntity<ResponseBody<V2DeletedDevice>>(responseBody,HttpStatus.OK);
    }
    
    @ApiOperation(
	    	value = "Get child-devices information of the specified signage device",
	    	notes = "Get child-devices information of the specified signage device.",
	    	authorizations = { @Authorization(value = "api_key") },
	    	tags = "Device API Group")
    @ApiImplicitParams(
    		@ApiImplicitParam(name = "deviceId", value = "Id of specific device", required = true, dataType = "String", example = "fe-cd-67-86-d4-b7")
    )
    @GetMapping(value = "/layouts/{deviceId}/signage-slave-info", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2DeviceSignageSlaveResource>>> signageSlaveInfo(
    		@PathVariable(value="deviceId", required=true ) @NotEmpty @NotNull String deviceId
    		)throws Exception{

    	logger.info("[REST_v2.0][Device][signageSlaveInfo] get device detail information by deviceid. ");

    	// The child-device list is wrapped without inspection, so an empty list still returns HTTP
    	// 200.
    	List<V2DeviceSignageSlaveResource> result = deviceServiceV2.signageSlaveInfo(deviceId);

    	ResponseBody<List<V2DeviceSignageSlaveResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(result);

    	return new ResponseEntity<ResponseBody<List<V2DeviceSignageSlaveResource>>>(responseBody,HttpStatus.OK);
    }
    
    @ApiOperation(
            value = "Check the validity of the devices group",
            notes = "This API check the validity after selecting a device group in the devices approval process.",
            authorizations = { @Authorization(value = "api_key") },
            tags = "Device API Group")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "resource", value = "Resource for check device group", required = false, dataType = "V2DeviceReplaceConfig")
    })
    @PostMapping(value = "/groups/replacement-check",produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceReplaceResource>> checkReplaceBulkDevice(
    		@RequestBody(required = true) V2DeviceReplaceConfig resource
            )throws Exception{

        logger.info("[REST_v2.0][Device][checkReplaceBulkDevice] Check the validity of the device group");

        // The parameter has no @Valid, so nothing checks the config's fields here. Each getter's
        // value, null included, goes straight to the service.
        List<String> deviceIds = resource.getDeviceIds();
        String groupId = resource.getGroupId();
        String modelName = resource.getModelName();
        List<String> selDeviceIds = resource.getSelDeviceIds();


        // On this route the fault ID and state are fixed to empty strings; the GET route forwards
        // them from the query instead.
        V2DeviceReplaceResource newResource = deviceServiceV2.checkReplaceDevice("", "", groupId, modelName, deviceIds, selDeviceIds);

        
        ResponseBody<V2DeviceReplaceResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
    	
    	HttpStatus status = HttpStatus.OK;
		// The comparison ignores case, so "failure" or "FAILURE" gives HTTP 400 with body status
		// Fail. Any other result, for example "success", stays at 200 with the body as built.
		if(newResource.getResult().equalsIgnoreCase("failure")){
		   status = HttpStatus.BAD_REQUEST;
		   responseBody.setStatus("Fail");
		}
		
        logger.info("[REST_v2.0][DEVICE][checkReplaceBulkDevice] done.");

        return new ResponseEntity<ResponseBody<V2DeviceReplaceResource>>(responseBody,status);
    }
}
