/*
 * Exposes reading, editing and deleting of a per-device memo at /{deviceId}/memo. Each handler
 * passes the path ID, and for edit also the memo text, to V2DeviceMemoService and wraps the
 * returned V2DeviceMemoResource in a single-object success envelope. Every handler answers 200 OK
 * when the service returns; the 403 and 500 codes documented for edit and delete can only come
 * from exceptions thrown out of the service. The class-level @Validated lets Spring enforce
 * @NotEmpty and @NotNull on the path variables.
 */
package com.samsung.magicinfo.restapi.device.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.device.model.V2DeviceMemo;
import com.samsung.magicinfo.restapi.device.model.V2DeviceMemoResource;
import com.samsung.magicinfo.restapi.device.service.V2DeviceMemoService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The controller is stateless and uses the same base path as the other device controllers, so only
 * the /memo suffix tells these mappings apart.
 */
@Api(value="Device Management System", description="Operations pertaining to device in Device Management System", tags="Device API Group")
@RestController
@Validated
@ApiVersion(2.0)
@RequestMapping("/restapi/v2.0/rms/devices")
public class V2DeviceMemoController {
	
    /**
     * The logger is taken from the runtime class, so log lines are attributed to this controller.
     */
    private final Logger logger = LoggingManagerV2.getLogger(this.getClass());

    /**
     * This is the only dependency, injected by field, and every handler delegates to it.
     */
    @Autowired
	V2DeviceMemoService deviceServiceV2;
        
    
    
	/**
	 * Reads one device's memo together with basic device information, as produced by the service.
	 */
	@ApiOperation(value="Get memo info for specified device", 
				   notes="Get memo and basic information written on the specified device.",
				   authorizations = @Authorization(value = "api_key"),
		   		   tags="Device API Group")
	@ApiImplicitParams({
          @ApiImplicitParam(name = "deviceId", value = "Id of specific device", required=true, dataType = "String", example = "24-f5-aa-df-8c-de")
    })
    @GetMapping (value = "/{deviceId}/memo", produces = "application/json")
    public ResponseEntity<ResponseBody<V2DeviceMemoResource>> getDeviceMemo(@PathVariable(value = "deviceId", required = true) @NotEmpty @NotNull String deviceId) throws Exception {			
		logger.info("[REST_v2.0][Device][getDeviceMemo] get device detail information by deviceid. ");		
		V2DeviceMemoResource resource = deviceServiceV2.getDeviceMemo(deviceId);
		// The single-argument builder is used because this is one resource with no paging or
		// record totals.
		ResponseBody<V2DeviceMemoResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		logger.info("[REST_v2.0][Device][getDeviceMemo] finish successfully.");
			
		return new ResponseEntity<ResponseBody<V2DeviceMemoResource>>(responseBody, HttpStatus.OK);
    }
    
    
    
	/**
	 * Replaces the memo of the device named in the path with the text in the request body.
	 */
	@ApiOperation(value="Edit memo for specified device",
			   notes="Edit the memo contents of the specified device.",
			   authorizations = @Authorization(value = "api_key"),
	   		   tags="Device API Group")
	@ApiImplicitParams({
		  @ApiImplicitParam(name = "deviceId", value = "Id of specific device", required=true, dataType = "String", example = "24-f5-aa-df-8c-de" ),
          @ApiImplicitParam(name = "memo", value = "Memo of specific device", required=true, dataType = "V2DeviceMemo", example = "Write a test note" )
    })
	@ApiResponses(value = {
		    @ApiResponse(code=403, message="Forbidden \n errorCode"+ " : 403001, " +"You are not allowed permission."),
			@ApiResponse(code=500, message="Internal Server Error \n errorCode"+ " : 500008, " +"Failed to save memo.")
    })
    @PutMapping (value = "/{deviceId}/memo", produces = "application/json")
    public ResponseEntity<ResponseBody<V2DeviceMemoResource>> editDeviceMemo(@PathVariable(value = "deviceId", required = true) @NotEmpty @NotNull String deviceId,
																			 @RequestBody(required = true) V2DeviceMemo memo) throws Exception {
		logger.info("[REST_v2.0][Device][editDeviceMemo] edit the memo contents of the specified device.");
		// Only the memo string from the body reaches the service; if the body carries no memo
		// field, null is passed on. For example, {"memo":"Write a test note"} sends that text for
		// device 24-f5-aa-df-8c-de.
		V2DeviceMemoResource resource = deviceServiceV2.editDeviceMemo(deviceId, memo.getMemo());
		// Whatever resource the service returns after saving is sent back to the client.
		ResponseBody<V2DeviceMemoResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		logger.info("[REST_v2.0][Device][editDeviceMemo] finish successfully.");
		
		return new ResponseEntity<ResponseBody<V2DeviceMemoResource>>(responseBody, HttpStatus.OK);
    } 
    
    
    
	/**
	 * Clears the memo of the device named in the path.
	 */
	@ApiOperation(value="Delete the memo contents", 
			   notes="Delete the memo contents of the specified device.",
			   authorizations = @Authorization(value = "api_key"),
	   		   tags="Device API Group")
	@ApiImplicitParams({
           @ApiImplicitParam(name = "deviceId", value = "Id of specific device", required=true, dataType = "String", example = "24-f5-aa-df-8c-de")
    })
	@ApiResponses(value = {
		    @ApiResponse(code=403, message="Forbidden \n errorCode"+ " : 403001, " +"You are not allowed permission."),
			@ApiResponse(code=500, message="Internal Server Error \n errorCode"+ " : 500011, " +"Failed to delete memo.")
	})
    @DeleteMapping (value = "/{deviceId}/memo", produces = "application/json")
    public ResponseEntity<ResponseBody<V2DeviceMemoResource>> delDeviceMemo(@PathVariable(value = "deviceId", required = true) @NotEmpty @NotNull String deviceId) throws Exception {
		logger.info("[REST_v2.0][Device][delDeviceMemo] delete the memo contents of the specified device. ");
		// The service returns a resource even for a delete, so the client gets the device's memo
		// data back instead of an empty body.
		V2DeviceMemoResource resource = deviceServiceV2.delDeviceMemo(deviceId);
		ResponseBody<V2DeviceMemoResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

		logger.info("[REST_v2.0][Device][delDeviceMemo] finish successfully.");
		// Success always answers 200 OK with the returned resource; delete failures reach the
		// client only as exceptions from the service.
		return new ResponseEntity<ResponseBody<V2DeviceMemoResource>>(responseBody, HttpStatus.OK);
    }

}
