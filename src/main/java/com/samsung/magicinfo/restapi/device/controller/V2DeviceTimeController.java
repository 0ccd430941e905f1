/*
 * Serves device time endpoints under /restapi/v2.0/rms/devices. Each handler logs the request,
 * hands its body or path variable to the injected V2DeviceTimeService, and wraps the returned
 * result in a ResponseBody through RestAPIUtil. The bulk handlers judge success by the result's
 * failList: a non-empty list marks the body status "Fail", and most of them also switch the HTTP
 * status to 500. Current time is read in two steps: a POST to the request-ticket path obtains a
 * request ID, and a later POST to /current-time-info sends that ID back with the device IDs to
 * collect the values. The filter handler is the only paged one, and it copies its page metadata
 * from the service's V2PageResource.
 */
package com.samsung.magicinfo.restapi.device.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonStatusResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTimeListResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTimeconfResource;
import com.samsung.magicinfo.restapi.device.service.V2DeviceTimeService;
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
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Provide REST API for device time information
 *
 */
@Api(
        value = "Device Management System",
        description = "Operations pertaining to Device in Device Management System",
        tags = "Device API Group")
@RestController
@Validated
@ApiVersion(2.0)
@RequestMapping("/restapi/v2.0/rms/devices")
public class V2DeviceTimeController {

	/**
	 * Keyed by the runtime class, so log lines carry the concrete controller type.
	 */
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());

    final String REQUEST_ID = "requestId";
    final String DISPLAY = "display";
    final String TIME = "time";
    final String SETUP = "setup";
    final String GENERAL = "general";

    /**
     * Spring sets this by field injection and every handler delegates to it, so an instance built
     * with new outside the container fails with a NullPointerException on its first call.
     */
    @Autowired
	private V2DeviceTimeService v2DeviceTimeService;

    @ApiOperation(
            value= "Get time information of device",
            notes= "Get time information of device from MagicINFO DB server. It' will be returned not real-time data but cached data. \r\n" +
                   "See 'Models' at the bottom of Swagger\r\n" +
                   "'successList' of the response data is List&#60;V2DeviceTimeconfResource&#62; \r\n" +
                   "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
            authorizations = { @Authorization(value = "api_key") } )
    @ApiImplicitParams({
    	@ApiImplicitParam(name="body", value="Resource to use device Ids in bulk.", required=true, dataType = "V2CommonIds")
    })
    @PostMapping(value="/time-info", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<V2DeviceTimeconfResource, String>>> getTimeInfo(
			@Valid @RequestBody V2CommonIds body) throws Exception {
		
		// body.getIds() is dereferenced here and again for the total below. @Valid runs bean
		// validation on V2CommonIds before the method body, so any constraints declared there
		// reject a bad request before this line.
		logger.info("[REST_v2.0][DEVICE TIME][getTimeInfo] Get time information of device. : "+body.getIds().toString());
		
		V2CommonBulkResultResource<V2DeviceTimeconfResource, String> result = v2DeviceTimeService.getTimeInfo(body);
		// The three trailing arguments fill the slots that filterDeviceTimeList uses for start
		// index, page size and total records. Here they are 0, 0 and the number of requested IDs,
		// so a request for 3 devices reports a total of 3 however many succeed.
		ResponseBody<V2CommonBulkResultResource<V2DeviceTimeconfResource, String>> responseBody = 
				RestAPIUtil.successResponseBodyBuilder(result, 0, 0, body.getIds().size());
		
		HttpStatus status = HttpStatus.OK;
		// A partial failure counts as a failure. With ids [A, B, C] and a failList of [C], the
		// body still carries A and B in successList, but the response is HTTP 500 with status
		// Fail.
		if(result.getFailList().size() > 0) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}
		
		logger.info("[REST_v2.0][DEVICE TIME][getTimeInfo] done.");
		
		return new ResponseEntity<ResponseBody<V2CommonBulkResultResource<V2DeviceTimeconfResource, String>>>(responseBody, status);
	}
    

    @KPI
    @ApiOperation(
    		value = "Update time info", 
    		notes = "Update selected device's time information. \r\n" +
    				"'successList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were processed successfully. \r\n" +
    				"'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
    	    authorizations = { @Authorization(value = "api_key") } ,
    	    tags = "Device API Group" )
	@ApiImplicitParams({
		@ApiImplicitParam(name="resource", value="Resource to set current time information.", required=true, dataType = "V2DeviceTimeconfResource")
	})
	@ApiResponses(value = {
			@ApiResponse(code = 400, message = "Bad Request \n errorCode : 400006, The parameter TimerConfTimerList : Timer Sequence[] must match sequence number of the array[].")
	})
    @PutMapping(value="/current-time-info", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> updateTimeInfo(
			@Valid @RequestBody V2DeviceTimeconfResource resource) throws Exception{

		// The device IDs come from the time-config resource itself, and the size of that same list
		// becomes the reported total below.
		logger.info("[REST_v2.0][DEVICE TIME][updateTimeInfo] update time information of device. : "+resource.getDeviceIds().toString());
		
    	// The service returns success and fail ID lists. The failList drives the 500 decision
    	// below in the same way as in getTimeInfo.
    	V2DeviceReqServiceResource<String, String> result = v2DeviceTimeService.updateTimeInfo(resource);
    	
    	ResponseBody<V2DeviceReqServiceResource<String, String>> responseBody = 
    			RestAPIUtil.successResponseBodyBuilder(result, 0, 0, resource.getDeviceIds().size());
    	
    	HttpStatus status = HttpStatus.OK;
		if(result.getFailList().size() > 0) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}
		logger.info("[REST_v2.0][DEVICE TIME][updateTimeInfo] done.");
		
		return new ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>>(responseBody, status);
	}
    

    /**
     * First half of the two-step read: this handler only obtains a request ID for the given
     * devices. The time values themselves are collected later through getCurrentStatusTimeResult,
     * which needs that ID.
     */
    @ApiOperation(
    		value = "Create device's time Request ID", 
    		notes = "Create request ID to request the current  status  of time for one or multiple devices. \r\n" +
    				"'successList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were processed successfully. \r\n" +
    				"'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
	    	authorizations = { @Authorization(value = "api_key") } ,
	    	tags = "Device API Group")
	@ApiImplicitParams({
		@ApiImplicitParam(name="deviceIds", value=" Value of device IDs.", required=true, dataType = "V2CommonIds")
	})
    @PostMapping(value="/current-time-info/request-ticket", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> getCurrentStatusTime(
			@Valid @RequestBody V2CommonIds deviceIds) throws Exception{
		
		logger.info("[REST_v2.0][DEVICE TIME][getCurrentStatusTime] Request to get result of time MO from device");
		
		// As in the other bulk handlers, the result's failList decides between 200 and 500, and
		// the total reported is the count of IDs sent in.
		V2DeviceReqServiceResource<String, String> result = v2DeviceTimeService.getCurrentStatusTime(deviceIds);
		
		ResponseBody<V2DeviceReqServiceResource<String, String>> responseBody = 
				RestAPIUtil.successResponseBodyBuilder(result, 0, 0, deviceIds.getIds().size());
		
		HttpStatus status = HttpStatus.OK;
		if(result.getFailList().size() > 0) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}
		
		logger.info("[REST_v2.0][DEVICE TIME][getCurrentStatusTime] done.");
		
	    return new ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>>(responseBody, status);
	}
    
    @ApiOperation(
    		value= "Get Current Status time Info With Request Id",
    		notes= "Get device time information based on RequestID. Request ID can be obtained from /request-ticket. \r\n" +
                    "See 'Models' at the bottom of Swagger\r\n" +
                    "'successList' of the response data is List&#60;V2DeviceTimeconfResource&#62; \r\n" +
                    "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.", 
            authorizations = { @Authorization(value = "api_key") })
    @ApiImplicitParams({
    	@ApiImplicitParam(name="body", value="Resource to request current time information.", dataType = "V2DeviceReqServiceConf")
    })
    @PostMapping(value="/current-time-info", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<V2DeviceTimeconfResource, String>>> getCurrentStatusTimeResult(
			@Valid @RequestBody V2DeviceReqServiceConf body) throws Exception {
		
		logger.info("[REST_v2.0][DEVICE TIME][getCurrentStatusTimeWithRequestId] Get result updated time information of device.");
		
		
		// Both the device IDs and the request ID are logged, so a result fetch can be matched to
		// the ticket issued by getCurrentStatusTime.
		logger.info("[REST_v2.0][DEVICE TIME][getCurrentStatusTimeWithRequestId] "+body.getDeviceIds().toString() + " , "+body.getRequestId());
		
		V2CommonBulkResultResource<V2DeviceTimeconfResource, String> result = v2DeviceTimeService.getCurrentStatusTimeResult(body);
		
		ResponseBody<V2CommonBulkResultResource<V2DeviceTimeconfResource, String>> responseBody = 
				RestAPIUtil.successResponseBodyBuilder(result, 0, 0, body.getDeviceIds().size());
		
		// Unlike the other bulk handlers, a non-empty failList here only marks the body status
		// Fail and the HTTP status stays 200. Clients must read the body status to notice devices
		// that returned no data.
		HttpStatus status = HttpStatus.OK;
		if(result.getFailList().size() > 0){
		   responseBody.setStatus("Fail");
		}
		logger.info("[REST_v2.0][DEVICE TIME][getCurrentStatusTimeWithRequestId] done.");
		
		return new ResponseEntity<ResponseBody<V2CommonBulkResultResource<V2DeviceTimeconfResource, String>>>(responseBody, status);
	}

	@ApiOperation(
			value = "Get the status according to the current time information request response of the device.",
			notes = "Get the status according to the current time information request response of the device.",
			authorizations = { @Authorization(value = "api_key") },
			tags = "Device API Group")
	@ApiImplicitParams(
			@ApiImplicitParam(name = "deviceId", value = "Id of specific device", required = true, dataType = "string")
	)
	@ApiResponses(value = {
			@ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500000, Internal Server Error \n")
	})
	@PostMapping(value = "/{deviceId}/currunt-time-status",
			produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonStatusResource>> reqSetTimeToDevice(
			@PathVariable(value="deviceId", required=true ) @NotEmpty @NotNull String deviceId
            ,HttpServletRequest request
			)throws Exception {

		logger.info("[REST_v2.0][DEVICE][reqSetTimeToDevice] clear backup information for devices in a group.");

		logger.info("[REST_v2.0][DEVICE][reqSetTimeToDevice] "+deviceId);

		// The servlet request is passed to the service unchanged along with the path's device ID;
		// the controller reads nothing from it.
		V2CommonStatusResource result = v2DeviceTimeService.reqSetTimeToDevice(deviceId, request);

		ResponseBody<V2CommonStatusResource> responseBody = RestAPIUtil.successResponseBodyBuilder(result);

		HttpStatus status = HttpStatus.OK;
		// Only an exact, case-sensitive "error" status maps to HTTP 500 with body status Fail. Any
		// other value, "Error" included, is returned as 200.
		if(result.getStatus().equals("error")) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}

		logger.info("[REST_v2.0][DEVICE][reqSetTimeToDevice] done. ");

		return new ResponseEntity<ResponseBody<V2CommonStatusResource>>(responseBody,status);
	}
	
	
	/**
	 * Of this controller's handlers, only this one is paged.
	 */
	@ApiOperation(
    		value = "Search for list of devices in time-tab based on filters", 
    		notes = "\r\nThis API is based on GET /restapi/v2.0/rms/devices/time.\r\n"
    		         + "It is designed so that you can search by using one or several filter-items. "
    		         + "Clearing all values returns all lists.",
        	authorizations = { @Authorization(value = "api_key") } ,
        	tags = "Device API Group")
	@ApiImplicitParams({
				@ApiImplicitParam(name="filter", value="Search filter for device list condition. ", dataType = "V2DeviceFilter")
	})
    @PostMapping(value="/time/filter", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2DeviceTimeListResource>>> filterDeviceTimeList(
			@Valid @RequestBody V2DeviceFilter filter, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		logger.info("[REST][DEVICE][filterDeviceTimeList] post filter all device time list");
		
		// The servlet request and response are passed through to the service untouched; the
		// controller itself uses neither.
		V2PageResource<V2DeviceTimeListResource> list = v2DeviceTimeService.filterDeviceTimeList(filter, request, response);
    	
	    // Paging fields come from the service's V2PageResource rather than fixed zeros. For
	    // example, start index 0, page size 25 and 120 matching records give a body listing the
	    // page's entries with a total of 120.
	    ResponseBody<List<V2DeviceTimeListResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(
	    																	list.getList(), 
	    																	list.getStartIndex(), 
	    																	list.getPageSize(), 
	    																	list.getRecordsTotal());
		
		logger.info("[REST][DEVICE][filterDeviceTimeList] finish successfully.");
		// The status is always 200 here. A failure can only show up as an exception thrown from
		// the service, which the throws clause propagates.
		return new ResponseEntity<ResponseBody<List<V2DeviceTimeListResource>>>(responseBody, HttpStatus.OK);
	}
}
