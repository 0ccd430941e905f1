/*
 * REST controller under /restapi/v2.0/ems/settings/summary that reports device and system
 * summaries, per-device queue and keepalive history, and exports the device summary. Each handler
 * passes its inputs to V2SettingSummaryService and wraps the result with
 * RestAPIUtil.successResponseBodyBuilder in a 200 response. No handler here checks the caller's
 * organization, so access rules beyond the mapping belong to the service and the surrounding
 * security setup. The export handler hands the servlet request and response to the service, which
 * writes the output itself.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.setting.model.V2SettingDeviceKeepaliveResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingDeviceQueueResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingDeviceSummaryResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingSystemSummaryResource;
import com.samsung.magicinfo.restapi.setting.service.V2SettingSummaryService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The mapping nests under the settings base path, so these routes sit beside those of
 * V2SettingServerController without clashing.
 */
@Api(value = "Setting Management System", description = "Operations pertaining to setting in Statistics Management System", tags = {
        "Setting API Group" })
@RestController
@RequestMapping("/restapi/v2.0/ems/settings/summary")
@Validated
@ApiVersion(2.0)
public class V2SettingSummaryController {

    // The only collaborator, and every handler in this class delegates to it.
    @Autowired
    private V2SettingSummaryService v2SettingSummaryService;

    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    @ApiOperation(value = "Get device summary list", notes = "Query list when searching device summary.", authorizations = {
            @Authorization(value = "api_key") })
    @GetMapping(value = "/devices", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2SettingDeviceSummaryResource>> getDeviceSummary() throws Exception {
        // Takes no parameters, so the summary's scope is decided entirely by the service.
        V2SettingDeviceSummaryResource resources = v2SettingSummaryService.getDeviceSummary();

        ResponseBody<V2SettingDeviceSummaryResource> responseBody = RestAPIUtil
                .successResponseBodyBuilder(resources);
        return new ResponseEntity<ResponseBody<V2SettingDeviceSummaryResource>>(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Get system information summary", notes = "Query list when searching system information summary", authorizations = {
            @Authorization(value = "api_key") })
    @GetMapping(value = "/systems", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2SettingSystemSummaryResource>> getSystemSummary() throws Exception {
        // The system summary resource is returned exactly as the service builds it.
        V2SettingSystemSummaryResource resources = v2SettingSummaryService.getSystemSummary();

        ResponseBody<V2SettingSystemSummaryResource> responseBody = RestAPIUtil
                .successResponseBodyBuilder(resources);
        return new ResponseEntity<ResponseBody<V2SettingSystemSummaryResource>>(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Detailed service history search(Queue)", notes = "Inquiry list when pressing '+' button in Requested Queue after pressing inquiry button in server management service history.", authorizations = {
            @Authorization(value = "api_key") })
    @GetMapping(value = "/{deviceId}/queue", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParams({ @ApiImplicitParam(name = "deviceId", value = "Id of specific device", required = false, dataType = "String", example = "98-83-89-9b-a4-b9") })
    public ResponseEntity<ResponseBody<List<V2SettingDeviceQueueResource>>> getDeviceQueue(@PathVariable String deviceId) throws Exception {
        // deviceId is taken from the path as given (for example, 98-83-89-9b-a4-b9) and passed on
        // without a format check here.
        List<V2SettingDeviceQueueResource> resources = v2SettingSummaryService.getDeviceQueue(deviceId);
        ResponseBody<List<V2SettingDeviceQueueResource>> responseBody = RestAPIUtil
                .successResponseBodyBuilder(resources);
        return new ResponseEntity<ResponseBody<List<V2SettingDeviceQueueResource>>>(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Detailed service history search(Keepalive)", notes = "List search when pressing '+' button in Keepalive after pressing inquiry button in server management service history", authorizations = {
            @Authorization(value = "api_key") })
    @GetMapping(value = "/{deviceId}/keepalive", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParams({ @ApiImplicitParam(name = "deviceId", value = "Id of specific device", required = false, dataType = "String", example = "98-83-89-9b-a4-b9") })
    public ResponseEntity<ResponseBody<V2SettingDeviceKeepaliveResource>> getKeepalive(@PathVariable String deviceId) throws Exception {
        // Returns a single keepalive resource for the device, not a list like the queue endpoint
        // above.
        V2SettingDeviceKeepaliveResource resources = v2SettingSummaryService.getKeepaliveHistory(deviceId);

        ResponseBody<V2SettingDeviceKeepaliveResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resources);
        return new ResponseEntity<ResponseBody<V2SettingDeviceKeepaliveResource>>(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "export device summary", notes = "export device summary", authorizations = {
            @Authorization(value = "api_key") })
    @PostMapping(value = "/devices/export", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParams({
        @ApiImplicitParam(name = "locale", value = "Locale information", required = false, dataType = "string")
    })
    public ResponseEntity<ResponseBody<Boolean>> exportDeviceSummary(@RequestParam(value = "locale", required = false) String locale, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // locale is null when the query parameter is missing, and the service receives it as is.
        // The service also gets the request and response to write the export.
        v2SettingSummaryService.exportDeviceSummary(request, response, locale);

        // The true body is sent after the service has written to the response, so a failed export
        // surfaces only as an exception from the service.
        ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(true);
        return new ResponseEntity<ResponseBody<Boolean>>(responseBody, HttpStatus.OK);
    }

}
