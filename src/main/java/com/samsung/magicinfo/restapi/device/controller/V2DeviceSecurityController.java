/*
 * Exposes REST endpoints under /restapi/v2.0/rms/devices for reading, filtering and updating
 * device security settings, plus two endpoints that register and check a per-device unique code.
 * Each bulk handler passes its validated body to the injected V2DeviceSecurityService and wraps
 * the result with RestAPIUtil.successResponseBodyBuilder. When the service reports failed device
 * IDs, the handler marks the response as failed. Reading the current security status takes two
 * calls: first POST current-security-info/request-ticket for a list of devices, then POST
 * current-security-info with a V2DeviceReqServiceConf to collect the results. The unique-code
 * endpoints check the device ID, and the code length, in this class before handing storage and
 * lookup to the service.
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
import com.samsung.magicinfo.restapi.device.model.V2DeviceSecurityListResource;
import com.samsung.magicinfo.restapi.device.service.V2DeviceSecurityService;
import com.samsung.magicinfo.restapi.device.utils.RESTDeviceUtils;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.rms.model.DeviceSecurityConfResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.StringUtils;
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
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Device Management System", description = "Operations pertaining to device in Device Management System", tags = {
        "Device API Group" })
@RestController
@Validated
@ApiVersion(2.0)
@RequestMapping(value = "/restapi/v2.0/rms/devices")
public class V2DeviceSecurityController {

    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    // Exact number of characters registerUniqueCode accepts for a code: a 19- or 21-character
    // value gets 400 "Invalid Input".
    public static final int LENGTH_OF_UNIQUE_CODE = 20;

    // Injected by Spring. Every endpoint in this class delegates its work to this service, and the
    // class keeps no other state between requests.
    @Autowired
    private V2DeviceSecurityService v2DeviceSecurityService;

    /**
     * get security control Information
     *
     *
     * @return ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceSecurityConfResource, String>>>
     * @throws Exception
     */
    @ApiOperation(
            value = "get security control info",
            notes = "get security control info \r\n"
                    + "See 'Models' at the bottom of Swagger\r\n"
                    + "'successList' of the response data is List&#60;DeviceSecurityConfResource&#62; \r\n"
                    + "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
            authorizations = @Authorization(value = "api_key"), tags = { "Device API Group" })
    @ApiImplicitParams({
            @ApiImplicitParam(
                    name = "deviceIds", dataType = "V2CommonIds", required = true,
                    value = "Value of device IDs.") })
    @PostMapping(value = "/security-info", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceSecurityConfResource, String>>> getSecurityInfo(
            @Valid @RequestBody V2CommonIds deviceIds)
            throws Exception {

        logger.info("[REST_v2.0][DEVICE SECURITY][getSecurityInfo] device security details : " + deviceIds.getIds().toString());
        // The service splits the requested IDs into a successList of DeviceSecurityConfResource
        // and a failList of device ID strings for the devices it could not process.
        V2CommonBulkResultResource<DeviceSecurityConfResource, String> result = v2DeviceSecurityService.getSecurityInfo(deviceIds);

        // The bulk response carries no paging, so start and page size are 0. The total is the
        // number of requested IDs, not the number that succeeded: 3 IDs with 1 failure still
        // report a total of 3.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, deviceIds.getIds().size());
        HttpStatus status = HttpStatus.OK;
        // One failed device is enough to turn the whole reply into HTTP 500 with status "Fail".
        // The result object, including any successful entries, stays in the body, so callers must
        // read failList to see which IDs went wrong.
        if (!result.getFailList().isEmpty()) {
            status = HttpStatus.INTERNAL_SERVER_ERROR;
            responseBody.setStatus("Fail");
        }

        logger.info("[REST_v2.0][DEVICE SECURITY][getSecurityInfo] done.");
        return new ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceSecurityConfResource, String>>>(responseBody,
                status);
    }

    /**
     * get list of devices in security-tab based on filter Information
     *
     *
     * @return ResponseEntity<ResponseBody<List<V2DeviceSecurityListResource>>
     * @throws Exception
     */
    @ApiOperation(
            value = "Search for list of devices in security-tab based on filters",
            notes = "This API is based on GET /restapi/v2.0/rms/devices/security.\r\n"
                    + "It is designed so that you can search by using one or several filter-items. Clearing all values returns all lists.",
            authorizations = @Authorization(value = "api_key"), tags = { "Device API Group" })
    @ApiImplicitParams({
            @ApiImplicitParam(
                    name = "filter", value = "Search filter for device list condition. ",
                    dataType = "V2DeviceFilter") })
    @PostMapping(value = "/security/filter", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2DeviceSecurityListResource>>> filterDeviceSecurityList(
            @Valid @RequestBody V2DeviceFilter filter, HttpServletRequest request, HttpServletResponse response) throws Exception {
        logger.info("[REST_v2.0][Device][list] device software save  ");
        // The servlet request and response are passed to the service unchanged, together with the
        // filter. The filter body may leave every item empty to list all devices.
        V2PageResource<V2DeviceSecurityListResource> result = v2DeviceSecurityService.filterDeviceSecurityList(filter, request,
                response);

        // Unlike the bulk endpoints, the paging values come from the service's page result: its
        // start index, page size and total record count, not the size of the returned list.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result.getList(), result.getStartIndex(),
                result.getPageSize(), result.getRecordsTotal());

        logger.info("[REST][DEVICE][filterDeviceList] finish successfully.");
        // Always HTTP 200 on return. This endpoint has no fail list, so a failure can only surface
        // as an exception thrown from the service.
        return new ResponseEntity<ResponseBody<List<V2DeviceSecurityListResource>>>(responseBody, HttpStatus.OK);

    }

    /**
     * Update security
     *
     *
     * @return ResponseEntity
     * @throws Exception
     */
    @KPI
    @ApiOperation(
            value = "Update device security settings",
            notes = "Resource for current security information editing. \r\n"
                    + "'successList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were processed successfully. \r\n"
                    + "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
            authorizations = @Authorization(value = "api_key"), tags = { "Device API Group" })
    @ApiImplicitParams({
            @ApiImplicitParam(
                    name = "params", dataType = "DeviceSecurityConfResource", required = true,
                    value = "Resources for device security information") })
    @PutMapping(value = "/current-security-info", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> updateSecurityInfo(
            @Valid @RequestBody DeviceSecurityConfResource params) throws Exception {

        logger.info("[REST_v2.0][Device][updateSecurityInfo] get device detail information by deviceid." + params.getDeviceIds().toString());
        // Applies the settings in params to every device in params.getDeviceIds(). Both result
        // lists hold plain device ID strings, with succeeded IDs in successList and the rest in
        // failList.
        V2DeviceReqServiceResource<String, String> result = v2DeviceSecurityService.updateSecurityInfo(params);

        // The total is the number of target devices in the request, whatever the outcome.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, params.getDeviceIds().size());
        HttpStatus status = HttpStatus.OK;
        // Same rule as the other bulk handlers: any entry in failList gives HTTP 500 and status
        // "Fail", and the body still lists the IDs that succeeded.
        if (!result.getFailList().isEmpty()) {
            status = HttpStatus.INTERNAL_SERVER_ERROR;
            responseBody.setStatus("Fail");
        }
        return new ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>>(responseBody, status);

    }

    /**
     * Request to get current status of security
     *
     *
     * @return ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>>
     * @throws Exception
     */
    @ApiOperation(
            value = "Request to get result of security MO from device",
            notes = "Request to get result of security MO from device \r\n"
                    + "'successList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were processed successfully. \r\n"
                    + "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
            authorizations = @Authorization(value = "api_key"), tags = { "Device API Group" })
    @ApiImplicitParams({
            @ApiImplicitParam(
                    name = "deviceIds", dataType = "V2CommonIds", required = true,
                    value = "Value of device IDs.") })
    @PostMapping(value = "/current-security-info/request-ticket", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> getCurrentStatusSecurity(
            @Valid @RequestBody V2CommonIds deviceIds) throws Exception {
        logger.info(
                "[REST_v2.0][DEVICE SECURITY][getCurrentStatusSecurity] request to get result of security GET MO from device."
                        + deviceIds.getIds().toString());

        // First of the two status calls. The service returns the device IDs for which a status
        // request was issued, and the later POST to current-security-info collects the results.
        V2DeviceReqServiceResource<String, String> result = v2DeviceSecurityService.getCurrentStatusSecurity(deviceIds);

        // The total counts every requested ID, including any that end up in failList.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, deviceIds.getIds().size());
        HttpStatus status = HttpStatus.OK;
        if (!result.getFailList().isEmpty()) {
            status = HttpStatus.INTERNAL_SERVER_ERROR;
            responseBody.setStatus("Fail");
        }

        logger.info("[REST_v2.0][DEVICE SECURITY][getCurrentStatusSecurity] done.");
        return new ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>>(responseBody, status);

    }

    /**
     * get Current Status security Info With RequestId
     *
     *
     * @return ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceSecurityConfResource, String>>>
     * @throws Exception
     */
    @ApiOperation(
            value = "Get Current Status security Info With Request Id",
            notes = "Request the current status of security information for one device or multiple devices with issued request ID. \r\n"
                    + "See 'Models' at the bottom of Swagger\r\n"
                    + "'successList' of the response data is List&#60;DeviceSecurityConfResource&#62; \r\n"
                    + "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
            authorizations = @Authorization(value = "api_key"), tags = { "Device API Group" })
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(
                            name = "body", dataType = "V2DeviceReqServiceConf",
                            value = "Resource to request current security information.") })
    @PostMapping(value = "/current-security-info", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceSecurityConfResource, String>>> getCurrentStatusSecurityResult(
            @Valid @RequestBody V2DeviceReqServiceConf body) throws Exception {
        logger.info("[REST_v2.0][DEVICE SECURITY][getCurrentStatusSecurityResult] get current security status");

        // Second of the two status calls. The body names the devices whose results are wanted and,
        // according to the Swagger notes, the request ID issued by the request-ticket call.
        V2CommonBulkResultResource<DeviceSecurityConfResource, String> result = v2DeviceSecurityService
                .getCurrentStatusSecurityResult(body);
        // The total is taken from body.getDeviceIds(), so it counts the devices named in the
        // result request.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, body.getDeviceIds().size());

        HttpStatus status = HttpStatus.OK;
        // Unlike the other bulk handlers, failures here only set the body status to "Fail". status
        // is never reassigned, so the HTTP code stays 200 and callers must check the body.
        if (!result.getFailList().isEmpty()) {
            responseBody.setStatus("Fail");
        }
        logger.info("[REST_v2.0][DEVICE SECURITY][getCurrentStatusSecurityResult] done.");
        return new ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceSecurityConfResource, String>>>(responseBody,
                status);
    }

    // Stores a unique code for one device, taken from the "data" entry of a JSON object body; any
    // other keys are ignored. Replies 400 for a bad device ID or code, an empty 200 when the
    // service stores the code, and 403 "Already Present" when it does not.
    @PostMapping(value = "/{deviceId}/init")
    public ResponseEntity<String> registerUniqueCode(@PathVariable(value = "deviceId", required = true) @NotEmpty @NotNull String deviceId,
            @RequestBody Map<String, String> body) throws Exception {
        logger.info("[REST_v2.0][Device][RegisterUniqueCode]: start for deviceID " + deviceId);

        // Validate the device id
        if (!RESTDeviceUtils.isValidDeviceId(deviceId)) {
            logger.error("[REST_v2.0][Device][RegisterUniqueCode] end for deviceID " + deviceId + " Invalid deviceID");
            return ResponseEntity.status(HttpStatus.BAD_REQUEST).body("Invalid deviceID");
        }
        // Map.get returns null when "data" is absent, and StringUtils.isBlank treats null as
        // blank, so a body without that key is rejected with 400 below.
        String UniqueCode = body.get("data");

        // Validate the Unique Code
        if (StringUtils.isBlank(UniqueCode) || UniqueCode.length() != LENGTH_OF_UNIQUE_CODE) {
            // Reached for a blank value or a wrong length. A 20-character value passes even with
            // some spaces in it, as long as it is not all whitespace; a 20-space value is blank
            // and is rejected.
            logger.error("[REST_v2.0][Device][RegisterUniqueCode] end for deviceID " + deviceId + " Invalid input");
            return ResponseEntity.status(HttpStatus.BAD_REQUEST).body("Invalid Input");
        }

        // A false return is treated here as "a code is already stored" and answered with 403.
        // Nothing in this handler separates that case from any other reason the service might
        // return false.
        boolean res = v2DeviceSecurityService.setUniqueCode(deviceId, UniqueCode);
        if (res)
        {
            logger.info("[REST_v2.0][Device][RegisterUniqueCode] end for deviceID " + deviceId + " registered");
            // Success returns 200 with no body text, unlike the error branches, which return a
            // short message.
            return ResponseEntity.ok().build();
        }
        logger.info("[REST_v2.0][Device][RegisterUniqueCode] end for deviceID " + deviceId + " Already there");
        return ResponseEntity.status(HttpStatus.FORBIDDEN).body("Already Present");
    }

    // Reports whether a unique code is already stored for the device: empty 200 when one exists,
    // 403 "Need Key" when none does. An invalid device ID gets 400 "Invalid Input", while the
    // register endpoint uses "Invalid deviceID" for the same case.
    @GetMapping(value = "/{deviceId}/init")
    public ResponseEntity<String> hasUniqueCode(@PathVariable(value = "deviceId", required = true) @NotEmpty @NotNull String deviceId)
            throws Exception {
        logger.info("[REST_v2.0][Device][checkUniqueCode] start for devcieID " + deviceId);
        // Validate the device id
        if (!RESTDeviceUtils.isValidDeviceId(deviceId)) {
            logger.error("[REST_v2.0][Device][checkUniqueCode] end for deviceID " + deviceId + " Invalid input");
            return ResponseEntity.status(HttpStatus.BAD_REQUEST).body("Invalid Input");
        }

        // True means the service holds a code for this device, so the caller does not need to
        // register one.
        boolean res = v2DeviceSecurityService.hasUniqueCode(deviceId);
        if (!res)
        {
            logger.info("[REST_v2.0][Device][checkUniqueCode] end for deviceID " + deviceId + " Need Key");
            return ResponseEntity.status(HttpStatus.FORBIDDEN).body("Need Key");
        }
        logger.info("[REST_v2.0][Device][checkUniqueCode] end for deviceID " + deviceId + " No need key");
        return ResponseEntity.ok().build();
    }
}
