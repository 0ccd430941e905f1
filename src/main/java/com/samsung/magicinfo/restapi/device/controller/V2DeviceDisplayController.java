/*
 * Serves display-related device operations under /restapi/v2.0/rms/devices: reading and updating
 * display settings, a two-step read of live display status, a filtered device list, and a web
 * start/end command. Every handler sends its request body to V2DeviceDisplayService and wraps the
 * result with RestAPIUtil.successResponseBodyBuilder. The bulk handlers get back a success list
 * and a fail list, and any entry in the fail list marks the envelope status "Fail". The
 * live-status read takes two calls: first POST /current-display-info/request-ticket, then POST
 * /current-display-info with the device IDs and the request ID from the first call. The web
 * endpoint builds a DeviceDisplayConfResource from query parameters and sends it through the same
 * service update as PUT /current-display-info.
 */
package com.samsung.magicinfo.restapi.device.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2DeviceDisplayListResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.restapi.device.service.V2DeviceDisplayService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.rms.model.DeviceDisplayConfResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The only state is the logger and the injected service, and no handler stores anything between
 * requests. All mappings below are relative to the base path set here.
 */
@Api(value="Device Management System", description="Operations pertaining to device in Device Management System", tags="Device API Group")
@RestController
@Validated
@ApiVersion(2.0)
@RequestMapping("/restapi/v2.0/rms/devices")
public class V2DeviceDisplayController {

    /**
     * The logger is resolved from the runtime class, so log output is attributed to this
     * controller type.
     */
    private final Logger logger = LoggingManagerV2.getLogger(this.getClass());


    /**
     * Every handler below delegates to this field-injected service and adds only envelope and
     * status handling of its own.
     */
    @Autowired
    private V2DeviceDisplayService v2DeviceDisplayService;


	/**
	 * Reads the stored display configuration for all requested device IDs in one service call.
	 * Devices whose data is returned appear as DeviceDisplayConfResource entries, and the rest
	 * come back as bare ID strings in failList.
	 */
	@ApiOperation(value="Get Display Information",
				   notes="Get display details of the device. "
					   + "\r\nSee 'Models' at the bottom of Swagger"
         			   +"\r\n'successList' of the response data is List&#60;DeviceDisplayConfResource&#62; "
         			   +"\r\n'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
				   authorizations = @Authorization(value = "api_key"),
		   		   tags="Device API Group")
	@ApiImplicitParams({
         @ApiImplicitParam(name = "deviceIds", value = "Value of device IDs.", required=true, dataType = "V2CommonIds")
	 })
	@PostMapping (value = "/display-info", produces = "application/json")
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceDisplayConfResource, String>>> getDisplayInfo(@Valid @RequestBody(required = true) V2CommonIds deviceIds) throws Exception {

		logger.info("[REST_v2.0][DEVICE DISPLAY][getDisplayInfo] get device display information by deviceId : " +deviceIds.getIds());
	    V2CommonBulkResultResource<DeviceDisplayConfResource, String> result = v2DeviceDisplayService.getDisplayControlInfo(deviceIds);
	    // Start index and page size are passed as 0 because the result is not paged. The total is
	    // the number of requested IDs, not the number that succeeded: 5 IDs with 2 failures still
	    // report a total of 5.
	    ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, deviceIds.getIds().size());
		HttpStatus status = HttpStatus.OK;

		// One failed device is enough to turn the whole reply into HTTP 500 with status "Fail",
		// yet successList still carries every device that worked. Clients must read both lists
		// instead of trusting the status code alone.
		if(result.getFailList().size() > 0) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
    	}

		logger.info("[REST_v2.0][DEVICE DISPLAY][getDisplayInfo] done. ");
	    return new ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceDisplayConfResource, String>>>(responseBody, status);

	}


	/**
	 * Applies a single DeviceDisplayConfResource to every device in its deviceIds list. The
	 * service reports each device's outcome by putting its ID string in either the success list or
	 * the fail list.
	 */
	@KPI
	@ApiOperation(value="Update device's display control information",
			       notes="Updates current display-control information for multiple specified devices. "
			       		+ "\r\n'successList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were processed successfully. "
         			    + "\r\n'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
			       authorizations = @Authorization(value = "api_key"),
		   		   tags="Device API Group")
	@ApiImplicitParams({
         @ApiImplicitParam(name = "param", value = "Resources for device display information", required=true, dataType = "DeviceDisplayConfResource")
	 })
    @PutMapping (value = "/current-display-info", produces = "application/json")
    public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> updateDisplayInfo(@Valid @RequestBody(required = true) DeviceDisplayConfResource param) throws Exception {

		// If getDeviceIds() returns null, this log line throws before the service is called, so
		// the device list is effectively required.
		logger.info("[REST_v2.0][DEVICE DISPLAY][updateDisplayInfo] update device display information by deviceId : " +param.getDeviceIds().toString());
	    V2DeviceReqServiceResource<String, String> result = v2DeviceDisplayService.updateDisplayInfo(param);
	    // As in the read endpoint, the reported total is the count of requested IDs, whatever
	    // number of them succeeded.
	    ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, param.getDeviceIds().size());
		HttpStatus status = HttpStatus.OK;

		// Partial failure is reported the same way as in getDisplayInfo: HTTP 500 with "Fail",
		// with the successful IDs still included in the body.
		if(result.getFailList().size() > 0) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
    	}

		logger.info("[REST_v2.0][DEVICE DISPLAY][updateDisplayInfo] done. ");
	    return new ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>>(responseBody, status);

	}


    
	/**
	 * First step of the live-status read: this asks the service to start a display-status request
	 * for the listed devices. Per the operation notes, the client then posts the returned request
	 * ID together with the same device IDs to POST /current-display-info.
	 */
	@ApiOperation(value="Create device's display control Request ID",
				    notes="Create request ID to request the current status of display control for one or multiple devices "
         			    + "\r\n'successList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were processed successfully. "
         			    + "\r\n'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
				    authorizations = @Authorization(value = "api_key"),
		   		   	tags="Device API Group")
	 @ApiImplicitParams({
         @ApiImplicitParam(name = "deviceIds", value = "Value of device IDs.", required=true, dataType = "V2CommonIds")
	 })
	@PostMapping (value = "/current-display-info/request-ticket", produces = "application/json")
	public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> getCurrentStatusDisplay(@Valid @RequestBody(required = true) V2CommonIds deviceIds) throws Exception {

		logger.info("[REST_v2.0][DEVICE DISPLAY][getCurrentStatusDisplay] Request to get current status of display MO from device : " +deviceIds.getIds().toString());
	    // The service result is returned unchanged as the ticket response. Device IDs that could
	    // not be requested end up in its fail list.
	    V2DeviceReqServiceResource<String, String> result = v2DeviceDisplayService.getCurrentStatusDisplay(deviceIds);
	    ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result , 0, 0, deviceIds.getIds().size());

		HttpStatus status = HttpStatus.OK;
		// A device that could not be requested makes the ticket call answer HTTP 500 with status
		// "Fail", even when other devices were accepted.
		if(result.getFailList().size() > 0) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
    	}

		logger.info("[REST_v2.0][DEVICE DISPLAY][getCurrentStatusDisplay] done. ");
		return new ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>>(responseBody, status);

	}


	/**
	 * Second step of the live-status read: it collects display data for the device IDs that were
	 * requested under body.getRequestId().
	 */
	@ApiOperation(value="Get Current Status DisplayControl Info With Request Id",
				  notes="Get device information based on RequestID. Request ID can be obtained from /request-ticket."
					  + "See 'Models' at the bottom of Swagger"
        			  +"\r\n'successList' of the response data is List&#60;DeviceDisplayConfResource&#62; "
        			  +"\r\n'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
				  authorizations = @Authorization(value = "api_key"),
				  tags="Device API Group")
	@ApiImplicitParams({
         @ApiImplicitParam(name = "body", value = "Resource to request display information.", dataType = "V2DeviceReqServiceConf")
	 })
	@PostMapping (value = "/current-display-info", produces = "application/json")
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceDisplayConfResource, String>>> getCurrentStatusDisplayWithRequestId(@Valid @RequestBody(required = true) V2DeviceReqServiceConf body) throws Exception {

		logger.info("[REST_v2.0][DEVICE DISPLAY][getCurrentStatusDisplayWithRequestId] Get Current Status DisplayControl Info ");
		logger.info("[REST_v2.0][DEVICE DISPLAY][getCurrentStatusDisplayWithRequestId] "+ body.getDeviceIds().toString()+ " , "+ body.getRequestId() );

	    V2CommonBulkResultResource<DeviceDisplayConfResource, String> result = v2DeviceDisplayService.getCurrentStatusDisplayWithRequestId(body);
	    // body.getDeviceIds() is read a second time here to set the envelope total, so the request
	    // body has to carry the device list as well as the request ID.
	    ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, body.getDeviceIds().size());

		HttpStatus status = HttpStatus.OK;
		// Here the HTTP status stays 200 OK even when failList is non-empty; only the envelope
		// status becomes "Fail". Callers polling this endpoint must check the body to detect
		// devices without data.
		if(result.getFailList().size() > 0) {responseBody.setStatus("Fail");}

		logger.info("[REST_v2.0][DEVICE DISPLAY][getCurrentStatusDisplayWithRequestId] done. ");
	    return new ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceDisplayConfResource, String>>>(responseBody, status);

	}


	/**
	 * Returns one page of the display-tab device list that matches the filter. The raw servlet
	 * response is passed to the service together with the filter.
	 */
	@ApiOperation(value="Search for list of devices in display-tab based on filters",
				   notes="This API is based on GET /restapi/v2.0/rms/devices/display."
						+ "\r\nIt is designed so that you can search by using one or several filter-items. Clearing all values returns all lists.",
				   authorizations = @Authorization(value = "api_key"),
		   		   tags="Device API Group")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "filter", value = "Search filter for device list condition. ", dataType = "V2DeviceFilter")
	})
	@PostMapping (value = "/display/filter", produces = "application/json")
	public ResponseEntity<ResponseBody<List<V2DeviceDisplayListResource>>> filterDeviceDisplayList(@Valid @RequestBody(required=true) V2DeviceFilter filter, HttpServletResponse response) throws Exception {

		logger.info("[REST_v2.0][Device][configDisplayList] get device detail information by deviceid. ");
		V2PageResource<V2DeviceDisplayListResource> result = v2DeviceDisplayService.filterDeviceDisplayList(filter, response);
		// Unlike the bulk handlers, the envelope's start index, page size and total come from the
		// service's V2PageResource, and only its list becomes the response data.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result.getList(), result.getStartIndex(), result.getPageSize(), result.getRecordsTotal());

		logger.info("[REST][DEVICE][filterDeviceList] finish successfully.");
		// The status here is always 200 OK; a failure can surface only as an exception propagated
		// out of the service call.
		return new ResponseEntity<ResponseBody<List<V2DeviceDisplayListResource>>>(responseBody, HttpStatus.OK);
	}


	/**
	 * Turns a command query parameter and an optional URL into a display update for the devices in
	 * the body, without the client building a DeviceDisplayConfResource itself.
	 */
	@ApiOperation(value="Setting web info by device ID",  notes="Setting web info by device ID", authorizations = @Authorization(value = "api_key"), tags="Device API Group")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "deviceIds", value = "Value of device IDs.", required=true, dataType = "V2CommonIds"),
		@ApiImplicitParam(name = "command", value = "command", required=true, dataType = "String", allowableValues = "START, END"),
		@ApiImplicitParam(name = "url", value = "url", required=false, dataType = "String")
	})	
	@PutMapping (value = "/web", produces = "application/json")
    public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> setCurrentWebSettingInfo(@RequestBody(required = true) V2CommonIds deviceIds, 
    		@RequestParam("command") String command, @RequestParam(value = "url", required = false) String url)  throws Exception {

		logger.info("[REST_v2.0][DEVICE DISPLAY][setCurrentWebSettingInfo] update device web setting by deviceId : " +deviceIds.toString());

		// web command: 1 = start, 2 = end
		DeviceDisplayConfResource param = new DeviceDisplayConfResource();
		param.setDeviceIds(deviceIds.getIds());
		// The comparison is an exact, case-sensitive equals, so only "START" yields 1. "END",
		// "start" or any other value yields 2: a request with command=start sends the end command.
		param.setWeb_command(command.equals("START") ? 1L : 2L);
		// When the url parameter is absent, null is stored here and passed on to the service
		// unchanged.
		param.setWeb_url(url);
		
	    // This reuses the same service update as PUT /current-display-info, so every field not set
	    // above keeps whatever the no-argument constructor gave it.
	    V2DeviceReqServiceResource<String, String> result = v2DeviceDisplayService.updateDisplayInfo(param);
	    ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, param.getDeviceIds().size());
		HttpStatus status = HttpStatus.OK;

		// Partial failure gives HTTP 500 with "Fail", the same as the other update endpoints.
		if(result.getFailList().size() > 0) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
    	}

		logger.info("[REST_v2.0][DEVICE DISPLAY][setCurrentWebSettingInfo] done. ");
	    return new ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>>(responseBody, status);

	}
	
	
}
