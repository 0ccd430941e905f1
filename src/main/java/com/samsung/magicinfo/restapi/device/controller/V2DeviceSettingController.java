/*
 * Exposes REST endpoints under /restapi/v2.0/rms/devices for the device settings tab: a filtered
 * paged list, plus reading, updating and polling of device setup information. Each handler
 * forwards its validated body to the injected V2DeviceSettingService and wraps the result with
 * RestAPIUtil.successResponseBodyBuilder. Handlers whose result carries a failList mark the
 * response as failed when that list is non-empty. Reading the current setup takes two calls: POST
 * current-setup-info/request-ticket asks for a device's state, then POST current-setup-info with a
 * V2DeviceReqServiceConf fetches what came back.
 */
package com.samsung.magicinfo.restapi.device.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSettingListResource;
import com.samsung.magicinfo.restapi.device.service.V2DeviceSettingService;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.rms.model.DeviceSystemSetupConfResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Device Management System", description = "Operations pertaining to device in Device Management System", tags = {
        "Device API Group" })
@RestController
@Validated
@ApiVersion(2.0)
@RequestMapping(value = "/restapi/v2.0/rms/devices")
public class V2DeviceSettingController {

  private final Logger logger = LoggingManagerV2.getLogger(getClass());

  final String REQUEST_ID = "requestId";
  final String DISPLAY = "display";
  final String TIME = "time";
  final String SETUP = "setup";
  final String GENERAL = "general";

  // Injected by Spring with package-private access. Every handler here delegates to it.
  @Autowired
  V2DeviceSettingService deviceSettingServiceV2;

  /**
   * get list of devices in settings-tab based on filter
   * @return ResponseEntity<ResponseBody<List<V2DeviceSettingListResource>>>
   * @throws Exception
   */
  @ApiOperation(value = "Search for list of devices in settings-tab based on filters", notes = "This API is based on GET /restapi/v2.0/rms/devices/setting.\r\n"
      + "It is designed so that you can search by using one or several filter-items. Clearing all values returns all lists.", authorizations = @Authorization(value = "api_key"), tags = {
          "Device API Group" })
  @ApiImplicitParams({
      @ApiImplicitParam(name = "filter", value = "Search filter for device list condition. ", dataType = "V2DeviceFilter") })
  @PostMapping(value = "/setting/filter", produces = MediaType.APPLICATION_JSON_VALUE)
  public ResponseEntity<ResponseBody< List<V2DeviceSettingListResource>>> filterDeviceSettingList(@Valid @RequestBody V2DeviceFilter filter,
      HttpServletRequest request, HttpServletResponse response) throws Exception {
    logger.info("[REST_v2.0][Device][filterDeviceSettingList] get device detail information by deviceid. ");
    // The filter, servlet request and response go to the service unchanged, and it returns one
    // page of settings rows.
    V2PageResource<V2DeviceSettingListResource> result = deviceSettingServiceV2.filterDeviceSettingList(filter, request, response);
    // Paging values come from the page result: start index, page size and total record count. The
    // reply is always HTTP 200 unless an exception is thrown.
    ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result.getList(), result.getStartIndex(), result.getPageSize(),
        result.getRecordsTotal());
    logger.info("[REST][DEVICE][filterDeviceSettingList] finish successfully.");
    return new ResponseEntity<ResponseBody<List<V2DeviceSettingListResource>>>(responseBody, HttpStatus.OK);
  }

  /**
   * get setup Information
   * @return ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceSystemSetupConfResource, String>>>
   * @throws Exception
   */
  @ApiOperation(value = "Get setup information of device", notes = "Get setup information of device with deviceId \r\n"
      + "See 'Models' at the bottom of Swagger\r\n" + "'successList' of the response data is List&#60;DeviceSystemSetupConfResource&#62; \r\n"
      + "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.", authorizations = @Authorization(value = "api_key"))
  @ApiImplicitParams({
      @ApiImplicitParam(name = "deviceIds", value = " Value of device IDs.", required = true, dataType = "V2CommonIds") })
  @PostMapping(value = "/setup-info", produces = MediaType.APPLICATION_JSON_VALUE)
  public ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceSystemSetupConfResource, String>>> getSetupInfo(
      @Valid @RequestBody V2CommonIds deviceIds) throws Exception {
    logger.info("[REST][DEVICE][getSetupInfo][" + deviceIds.getIds().toString() + "] get setup information");
    // The service returns setup resources in successList and the IDs it could not read in
    // failList.
    V2CommonBulkResultResource<DeviceSystemSetupConfResource, String> result = deviceSettingServiceV2.getSetupInfo(deviceIds);

    // No paging, so start and page size are 0. The total is the number of requested IDs, counting
    // failures too: 4 requested with 1 failed still reports 4.
    ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, deviceIds.getIds().size());
    HttpStatus status = HttpStatus.OK;
    // A single failed ID gives HTTP 500 with status "Fail", while the successful entries stay in
    // the body.
    if (result.getFailList().size() > 0) {
      status = HttpStatus.INTERNAL_SERVER_ERROR;
      responseBody.setStatus("Fail");
    }
    return new ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceSystemSetupConfResource, String>>>(responseBody, status);
  }

  /**
   * set setup.
   * @return ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>>
   * @throws Exception
   */
  @KPI
  @ApiOperation(value = "Update device setup information", notes = "Update device setup information \r\n"
      + "'successList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were processed successfully. \r\n"
      + "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.", authorizations = @Authorization(value = "api_key"), tags = {
          "Device API Group" })
  @ApiImplicitParams({
      @ApiImplicitParam(name = "params", dataType = "DeviceSystemSetupConfResource", required = true, value = "Resources for device setup information") })
  @PutMapping(value = "/current-setup-info", produces = MediaType.APPLICATION_JSON_VALUE)
  public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> updateSetup(
      @Valid @RequestBody DeviceSystemSetupConfResource params, BindingResult bindingResult) throws Exception {

    // A BindingResult placed directly after the @Valid body makes Spring hand validation errors to
    // this method instead of throwing. This check turns them into a RestServiceException with
    // BAD_REQUEST_REQUESTBODY_INVALID, before any logging or service call.
    if (bindingResult.hasErrors()) {
      throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
    }

    logger.info("[REST_v2.0][Device][updateSetup] get device detail information by deviceid. ");
    // Applies the setup values in params to every device in params.getDeviceIds(). Both result
    // lists hold device ID strings.
    V2DeviceReqServiceResource<String, String> result = deviceSettingServiceV2.updateSetupInfo(params);

    // The total is the number of target devices in the request, whatever the outcome.
    ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, params.getDeviceIds().size());
    HttpStatus status = HttpStatus.OK;
    if (result.getFailList().size() > 0) {
      status = HttpStatus.INTERNAL_SERVER_ERROR;
      responseBody.setStatus("Fail");
    }
    return new ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>>(responseBody, status);
  }

  /**
   * request ID
   * @return ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>>
   * @throws Exception
   */
  @ApiOperation(value = "Create device's display control Request ID", notes = "Create request ID to request the current status of display control for one or multiple devices \r\n"
      + "'successList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were processed successfully. \r\n"
      + "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.", authorizations = @Authorization(value = "api_key"), tags = {
          "Device API Group" })
  @ApiImplicitParams({
      @ApiImplicitParam(name = "deviceIds", value = "Value of device IDs.", required = true, dataType = "V2CommonIds") })
  @PostMapping(value = "/current-setup-info/request-ticket", produces = MediaType.APPLICATION_JSON_VALUE)
  public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> getCurrentStatusSetup(@Valid @RequestBody V2CommonIds deviceIds) throws Exception{

    logger.info("[REST_v2.0][DEVICE SETUP][getCurrentStatusSetup] Request to get current status of setup MO from device : " + deviceIds.getIds().toString());
    // First of the two setup-status calls. The service returns the IDs for which a status request
    // was issued; the results are read later through POST current-setup-info.
    V2DeviceReqServiceResource<String, String> result = deviceSettingServiceV2.getCurrentStatusSetup(deviceIds);

    // Same shape as the other bulk replies: start and page size are 0, and the total is the number
    // of requested IDs.
    ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, deviceIds.getIds().size());
    HttpStatus status = HttpStatus.OK;
    // Any failed ID turns the reply into HTTP 500 with status "Fail".
    if (result.getFailList().size() > 0) {
        status = HttpStatus.INTERNAL_SERVER_ERROR;
        responseBody.setStatus("Fail");
    }

    logger.info("[REST_v2.0][DEVICE SETUP][getCurrentStatusSetup] done. ");
    return new ResponseEntity<>(responseBody, status);
  }

  /**
   * get Current Setup Info With RequestId
   * @return ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceSystemSetupConfResource, String>>>
   * @throws Exception
   */
  @ApiOperation(value = "Get Current Status setup Info With Request Id", notes = "Request the current status of setup  information for one device or multiple  devices with issued request ID. \r\n"
      + "See 'Models' at the bottom of Swagger\r\n" + "'successList' of the response data is List&#60;DeviceSystemSetupConfResource&#62; \r\n"
      + "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.", authorizations = @Authorization(value = "api_key"), tags = {
          "Device API Group" })
  @ApiImplicitParams({
      @ApiImplicitParam(name = "body", required = true, dataType = "V2DeviceReqServiceConf", value = "Resource to request current setup information.") })
  @PostMapping(value = "/current-setup-info", produces = MediaType.APPLICATION_JSON_VALUE)
  public ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceSystemSetupConfResource, String>>> getCurrentStatusSetupWithRequestId(
      @Valid @RequestBody V2DeviceReqServiceConf body) throws Exception {
    logger.info("[REST_v2.0][Device][getCurrentStatusSetupWithRequestId] get device detail information by deviceid. " + body.getDeviceIds().toString());
    // Second of the two status calls. The body names the target devices and, according to the
    // Swagger notes, the request ID issued by the request-ticket call.
    V2CommonBulkResultResource<DeviceSystemSetupConfResource, String> result = deviceSettingServiceV2.getCurrentStatusSetupWithRequestId(body);
    // Uses the single-argument builder, so unlike the other bulk handlers no start, page size or
    // device-count total is passed here.
    ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
    HttpStatus status = HttpStatus.OK;
    // Failures only set the body status to "Fail". status stays HTTP 200 because it is never
    // reassigned, so callers must inspect the body.
    if (result.getFailList().size() > 0) {
      responseBody.setStatus("Fail");
    }
    return new ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceSystemSetupConfResource, String>>>(responseBody, status);
  }
}
