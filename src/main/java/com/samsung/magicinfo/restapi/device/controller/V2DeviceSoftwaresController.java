/*
 * Exposes the version 2.0 REST endpoints for device software and logo files: listing, uploading,
 * editing, deleting and downloading registered files, and scheduling, cancelling, retrying and
 * exporting their deployments. Most handlers follow one path: log a fixed info message, pass the
 * bound request values to the injected V2DeviceSoftwaresService, wrap the result with
 * RestAPIUtil.successResponseBodyBuilder and return it in a ResponseEntity. The two export
 * handlers instead return the service's ModelAndView directly, and the download handler builds its
 * response body by hand. Apart from constant strings, the only members are the logger and the
 * injected service, and no handler stores anything on the controller, so requests can arrive in
 * any order and run concurrently. Paging, sorting and search values reach the service unchanged,
 * except where bean-validation bounds are declared on a parameter.
 */
package com.samsung.magicinfo.restapi.device.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonUpdateResult;
import com.samsung.magicinfo.restapi.device.model.V2DeviceModelNameResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSoftwareDeploy;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSoftwareDeployResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSoftwareItem;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSoftwareResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSwDeployInfoResource;
import com.samsung.magicinfo.restapi.device.model.V2ReservedSoftwareResource;
import com.samsung.magicinfo.restapi.device.model.V2SoftwareDeploymentStatus;
import com.samsung.magicinfo.restapi.device.model.V2SoftwareFileResource;
import com.samsung.magicinfo.restapi.device.service.V2DeviceSoftwaresService;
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
import javax.validation.constraints.Min;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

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
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

@Api(value = "Device Management System", description = "Operations pertaining to device in Device Management System", tags = {"Device API Group"})
@RestController
@Validated
@ApiVersion(2.0)
@RequestMapping("/restapi/v2.0/rms/devices/software")
public class V2DeviceSoftwaresController {
    // The logger is created per controller instance and named after the runtime class. Every
    // handler writes one info line tagged [REST_v2.0][Device], plus its own method tag, before it
    // calls the service, so each log line can be traced back to its endpoint.
    private final Logger logger = LoggingManagerV2.getLogger(this.getClass());
    final String REQUEST_ID = "requestId";

    // Spring injects this field after the controller is constructed. Every handler delegates to
    // this single service, so any replacement must provide all the methods called below and accept
    // their arguments in the same order.
    @Autowired
    V2DeviceSoftwaresService deviceSoftwareServiceV2;

    final String DISPLAY = "display";
    final String TIME = "time";
    final String SETUP = "setup";
    final String GENERAL = "general";

    // Lists registered files one page at a time. startIndex and pageSize must each be at least 1,
    // and softwareType must be non-null and non-empty; these checks are enforced through
    // @Validated. searchText, sortColumn and sortOrder have no defaultValue on their
    // @RequestParam, so they arrive as null when omitted. The desc default shown for sortOrder in
    // Swagger is documentation only.
    @ApiOperation(value = "Get registered software or logo file list to deploy", notes = "Get registered software or logo file list to deploy.\r\n" +
            "Available softwaretype values are 'LOG', 'DEFAULT', 'CUSTOM', 'APPLICATION'."
            , authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "startIndex", value = "Index of start page.", required = true, dataType = "int", allowableValues = "range[1, infinity]"),
            @ApiImplicitParam(name = "pageSize", value = "Count of contents to be queried at once.", required = true, dataType = "int", allowableValues = "range[1, infinity]"),
            @ApiImplicitParam(name = "softwareType", value = "Software type. LOGO, DEFAULT, CUSTOM or APPLICATION is available.", required = true, dataType = "string", allowableValues = "LOGO,DEFAULT,CUSTOM,APPLICATION"),
            @ApiImplicitParam(name = "searchText", value = "search text.", required = false, dataType = "string"),
            @ApiImplicitParam(name = "sortColumn", value = "Sort by column.", required = false, dataType = "string", allowableValues = "create_date,software_version,software_name,device_model_name"),
            @ApiImplicitParam(name = "sortOrder", value = "Sort by order.", required = false, dataType = "string", defaultValue = "desc"),
    })
    @GetMapping(value = "/registered-software", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2SoftwareFileResource>>> getRegisteredSoftwareList(
            @RequestParam(value = "startIndex", required = true) @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
            @RequestParam(value = "pageSize", required = true) @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize,
            @RequestParam(value = "softwareType", required = true) @NotNull @NotEmpty String softwareType,
            @RequestParam(value = "searchText", required = false) String searchText,
            @RequestParam(value = "sortColumn", required = false) String sortColumn,
            @RequestParam(value = "sortOrder", required = false) String sortOrder) throws Exception {
        logger.info("[REST_v2.0][Device][softwareFileList] Software Registration & Distribution Inquiry. ");
        // The service returns a V2PageResource that holds the page items together with paging
        // metadata. Arguments go in the order startIndex, pageSize, softwareType, searchText,
        // sortColumn, sortOrder. This order differs from the reserved-software list call, so keep
        // both calls aligned when editing either one.
        V2PageResource<V2SoftwareFileResource> list = deviceSoftwareServiceV2.getRegisteredSoftwareList(startIndex, pageSize, softwareType, searchText, sortColumn, sortOrder);
        // The start index, page size and records total in the response are read from the page
        // resource rather than from the request parameters. The envelope therefore reports
        // whatever values the service placed there.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(),
                list.getPageSize(), list.getRecordsTotal());
        // The handler answers 200 whenever the service returns. Errors reach the client only as
        // exceptions, which the declared throws Exception lets propagate to Spring's exception
        // handling.
        return new ResponseEntity<ResponseBody<List<V2SoftwareFileResource>>>(responseBody, HttpStatus.OK);
    }

    // Uploads a software file as multipart form data together with its metadata. The file part
    // must be present: required=true makes Spring reject a request without it, and @NotNull adds a
    // method-level check on top. passphrase, deviceModel and keyFile are optional and arrive as
    // null when the client omits them.
    @ApiOperation(value = "Register the software of the device", notes = "Register the software of the device", tags = {"Device API Group"},
            authorizations = @Authorization(value = "api_key")
    )
    @ApiImplicitParams({
            @ApiImplicitParam(name = "deviceType", value = "Refer to GET /restapi/v2.0/rms/devices/device-types", required = true, dataType = "String"),
            @ApiImplicitParam(name = "softwareName", value = "Software name", required = true, dataType = "String"),
            @ApiImplicitParam(name = "softwareType", value = "Software type", required = true, dataType = "String"),
            @ApiImplicitParam(name = "deviceModel", value = "Refer to GET .../rms/devices/{deviceType}/registered-software", required = false, dataType = "String", example = "Default"),
            @ApiImplicitParam(name = "file", value = "Register a software file of zip file type.", required = true, dataType = "MultipartFile")
    })
    @ApiResponses(value = {
            @ApiResponse(code = 400, message = "Bad Request \n errorCode : 400002, The version information of file is invalid value."),
            @ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500601, It is failed to upload the software file."),
    })
    @PostMapping(value = "/registered-software", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceSoftwareResource>> registeredSoftware(
            @RequestParam(value = "deviceType", required = true) String deviceType,
            @RequestParam(value = "softwareName", required = true) String softwareName,
            @RequestParam(value = "passphrase", required = false) String passphrase,
            @RequestParam(value = "softwareType", required = true) String softwareType,
            @RequestParam(value = "deviceModel", required = false) String deviceModel,
            @RequestPart(value = "keyFile", required = false) MultipartFile keyFile,
            @NotNull @RequestPart(value = "file", required = true) MultipartFile file,
            HttpServletRequest request) throws Exception {
        logger.info("[REST_v2.0][Device][registeredSoftware] The function that registers the device's software.");
        // The arguments are reordered for the service: file comes before keyFile and passphrase,
        // and the servlet request is passed last, unchanged. Changing either signature means
        // keeping this order in step, because passphrase, softwareType, deviceModel and the other
        // string arguments could be swapped without a compile error.
        V2DeviceSoftwareResource result = deviceSoftwareServiceV2.saveSw(deviceType, softwareName, softwareType, deviceModel, file, keyFile, passphrase, request);
        // On success the saved software resource is wrapped with status 200. This method only ever
        // builds a 200 response, so the 400 and 500 codes documented above can only come from
        // exceptions thrown by saveSw.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        return new ResponseEntity<ResponseBody<V2DeviceSoftwareResource>>(responseBody, HttpStatus.OK);
    }

    // Deletes several software entries in one call. The body is a JSON array of software ids. A
    // request with no body is rejected by Spring, because @RequestBody is required by default.
    @ApiOperation(value = "Delete device software", notes = "Software multiple delete feature on the device.", tags = {"Device API Group"},
            authorizations = @Authorization(value = "api_key"))
    @ApiResponses(value = {
            @ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500630, Failed to delete a software."),
    })
    @ApiImplicitParams({
            @ApiImplicitParam(name = "softwareIds", value = "Resources for list of device software Id", required = true, dataType = "List"),
    })
    @PostMapping(value = "/deleted-softwares", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, V2CommonDeleteFail>>> deletedSoftwares(@Valid @RequestBody List<String> softwareIds, HttpServletRequest request) throws Exception {
        logger.info("[REST_v2.0][Device][deletedSoftwares] delete device software ");
        // The service reports the outcome for each id in a bulk result. Failures come back in the
        // fail list rather than as an exception, which is why the HTTP status has to be decided
        // here.
        V2CommonBulkResultResource<String, V2CommonDeleteFail> result = deviceSoftwareServiceV2.deleteSw(softwareIds, request);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        HttpStatus status = HttpStatus.OK;
        // The body is first built by the success builder, and only its status field is overwritten
        // afterwards, so the payload has the same shape on success and on failure. Any single
        // failed id turns the whole response into HTTP 500 with status Fail. For example, three
        // ids with one failure give a fail list of size one: the client gets 500, and the body
        // still carries the bulk result with its fail list.
        if (result.getFailList().size() > 0) {
            status = HttpStatus.INTERNAL_SERVER_ERROR;
            responseBody.setStatus("Fail");
        }
        return new ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, V2CommonDeleteFail>>>(responseBody, status);
    }

    // Loads one software entry for the edit form, passing the path id to the service unchanged.
    // The documented 404 with error 404001 can only come from an exception thrown by editSw,
    // because this method always builds a 200 response.
    @ApiOperation(value = "Get editing information when editing software on your device.", notes = "Get editing information when editing software on your device.", tags = {"Device API Group"},
            authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "softwareId", value = "Software identification ID of the device", required = true, dataType = "String"),
    })
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "Data not found \n errorCode : 404001, The device software information is not found."),
    })
    @GetMapping(value = "/{softwareId}/edit-software-info", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceSoftwareResource>> getEditSoftware(@PathVariable String softwareId) throws Exception {
        logger.info("[REST_v2.0][Device][getEditSoftware] Get editing information when editing software on your device.");
        V2DeviceSoftwareResource result = deviceSoftwareServiceV2.editSw(softwareId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        return new ResponseEntity<ResponseBody<V2DeviceSoftwareResource>>(responseBody, HttpStatus.OK);
    }

    // Saves edits to one software entry. @Valid checks the JSON body before the method runs, so
    // constraint failures on V2DeviceSoftwareItem stop the request with a binding error and never
    // reach the service. The service takes the body first and the path id second, the reverse of
    // this method's parameter order.
    @ApiOperation(value = "Software editing function of the device.", notes = "Software edit processing function of the device.", tags = {"Device API Group"},
            authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "softwareId", value = "Software identification ID of the device", required = true, dataType = "String"),
    })
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "Data not found \n errorCode : 404001, The device software information is not found."),
            @ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500603, It is failed to update the software file."),
    })
    @PutMapping(value = "/{softwareId}/edit-software-save", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceSoftwareResource>> editSoftware(@PathVariable String softwareId, @Valid @RequestBody V2DeviceSoftwareItem body) throws Exception {
        logger.info("[REST_v2.0][Device][editSoftware] The software edit processing function of the device.");
        V2DeviceSoftwareResource result = deviceSoftwareServiceV2.editSwSave(body, softwareId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        return new ResponseEntity<ResponseBody<V2DeviceSoftwareResource>>(responseBody, HttpStatus.OK);
    }

    /**
     * About the Edit Screen in Software Distribution Status
     */
    @ApiOperation(value = "About the Edit Screen in Software Distribution Status of the Device.", notes = "Edit screen information of the software selected in the device's software distribution status.", tags = {"Device API Group"},
            authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "softwareId", value = "Software identification ID of the device", required = true, dataType = "String"),
    })
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "Data not found \n errorCode : 404001, The device software information is not found."),
    })
    @GetMapping(value = "/{softwareId}/edit-software-deploy", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceSoftwareDeployResource>> editSwDeploy(@PathVariable String softwareId) throws Exception {
        logger.info("[REST_v2.0][Device][editSwDeploy] About the Edit Screen in Software Distribution Status of the Device.");
        // This GET shares its path with the PUT handler saveSwDeploy, and Spring chooses between
        // them by HTTP method. A GET on the path returns the edit-screen data; a PUT changes the
        // reservation date.
        V2DeviceSoftwareDeployResource result = deviceSoftwareServiceV2.editSwDeploy(softwareId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        return new ResponseEntity<ResponseBody<V2DeviceSoftwareDeployResource>>(responseBody, HttpStatus.OK);
    }

    // Cancels one deployment reservation through a DELETE request. The servlet request is
    // forwarded to the service as is. Three distinct 500 codes are documented, but any of them can
    // reach the client only as an exception, because this method answers 200 whenever
    // cancelSwDeploy returns.
    @ApiOperation(value = "Cancel the software distribution of the device", notes = "This function cancels the software distribution selected in the software distribution status of the device.", tags = {"Device API Group"},
            authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "swReservationId", value = "Cancels the software distribution selected in the software distribution status of the device.", required = true, dataType = "String"),
    })
    @ApiResponses(value = {
            @ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500620, Failed to cancel the software deployment reservation. \n errorCode : 500621, Failed to cancel the job. \n errorCode : 500622, Software reservation information cancellation processing is failed."),
    })
    @DeleteMapping(value = "/{swReservationId}/cancel-software-deploy", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceSoftwareDeployResource>> cancelSwDeploy(@PathVariable String swReservationId, HttpServletRequest request) throws Exception {
        logger.info("[REST_v2.0][Device][cancelSwDeploy] Undeploy software selected for device's software distribution status.");
        V2DeviceSoftwareDeployResource result = deviceSoftwareServiceV2.cancelSwDeploy(swReservationId, request);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        return new ResponseEntity<ResponseBody<V2DeviceSoftwareDeployResource>>(responseBody, HttpStatus.OK);
    }

    // Changes the scheduled deployment time of an existing reservation identified by the path.
    // rsvDate is a required query parameter and is passed to the service as a raw string. This
    // controller does no parsing of it, so any format check happens in saveSwDeploy.
    @ApiOperation(value = "Edit specified software-reservation information", notes = "Get specified software reservation information.\r\n" +
            "rsvDate means scheduled deployment time.", tags = {"Device API Group"},
            authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "softwareId", value = "Software identification ID of the device", required = true, dataType = "String"),
            @ApiImplicitParam(name = "rsvDate", value = "Reservation deployment time", required = true, dataType = "String")
    })
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "Data not found \n errorCode : 404001, The deploy start date is not found."),
            @ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500003, SQL Error was encountered. \n errorCode : 500012, Conversion to timestamp is failed."),

    })
    @PutMapping(value = "/{swRsvId}/edit-software-deploy", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceSoftwareDeployResource>> saveSwDeploy(@PathVariable String swRsvId,
                                                                                     @RequestParam(value = "rsvDate", required = true) String rsvDate,
                                                                                     HttpServletRequest request) throws Exception {
        logger.info("[REST_v2.0][Device][saveSwDeploy] get device detail information by deviceid. ");
        V2DeviceSoftwareDeployResource result = deviceSoftwareServiceV2.saveSwDeploy(swRsvId, rsvDate);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        return new ResponseEntity<ResponseBody<V2DeviceSoftwareDeployResource>>(responseBody, HttpStatus.OK);
    }

    // Reads the data the deployment dialog needs for one registered software entry. It is paired
    // with the POST on the same path, which carries out the deployment.
    @ApiOperation(value = "Deployment popup window on the device's software registration screen", notes = "Bring up the deployment popup information of the device's software registration.", tags = {"Device API Group"},
            authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "softwareId", value = "Software identification ID of the device", required = true, dataType = "String"),
    })
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "Data not found \n errorCode : 404001, The device software information is not found."),
    })
    @GetMapping(value = "/{softwareId}/registered-deploy-popup", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceSoftwareResource>> publishPopup(@PathVariable String softwareId) throws Exception {
        logger.info("[REST_v2.0][Device][publishPopup] This function is to bring up the deployment popup information of the device's software registration. ");
        V2DeviceSoftwareResource result = deviceSoftwareServiceV2.publishPopup(softwareId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        return new ResponseEntity<ResponseBody<V2DeviceSoftwareResource>>(responseBody, HttpStatus.OK);
    }

    // Starts deploying registered software using the V2DeviceSoftwareDeploy body, which @Valid
    // checks before the method runs. As with the bulk delete, a partial failure is reported in the
    // result's fail list rather than as an exception.
    @ApiOperation(value = "Software distribution processing capability on the device.", notes = "The ability to handle the software distribution of a device.", tags = {"Device API Group"},
            authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "body", value = "Resource for software distribution.", required = true, dataType = "V2DeviceSoftwareDeploy"),
    })
    @ApiResponses(value = {
            @ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500633, Failed ready firmware \n errorCode : 500634, Failed Firmware offline device \n errorCode : 500635, Failed Firmware no target"),
    })
    @PostMapping(value = "/registered-deploy-popup", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonUpdateResult>> publishSave(@Valid @RequestBody V2DeviceSoftwareDeploy body) throws Exception {
        logger.info("[REST_v2.0][Device][publishSave] The ability to handle the software distribution of a device. ");
        V2CommonUpdateResult result = deviceSoftwareServiceV2.publishSave(body);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        HttpStatus status = HttpStatus.OK;
        // A non-empty fail list changes the answer to HTTP 500 with status Fail, while the result
        // stays in the body. For example, if the service reports one failed target out of five,
        // the client still receives 500 and must read the fail list to see which target failed.
        if (result.getFailList().size() > 0) {
            status = HttpStatus.INTERNAL_SERVER_ERROR;
            responseBody.setStatus("Fail");
        }
        return new ResponseEntity<ResponseBody<V2CommonUpdateResult>>(responseBody, status);
    }

    // Returns the per-device detail of one reservation, one page at a time. Because defaultValue
    // is set, Spring treats startIndex and pageSize as optional despite required=true, so a
    // request without them uses 1 and 3. Values given explicitly must still be at least 1. All
    // filters and sort options travel as query parameters, even though the mapping is POST.
    @ApiOperation(value = "Software Details Selected in Device Software Distribution Status.", notes = "The software details selected in the device software distribution status are imported.", tags = {"Device API Group"},
            authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "swReservationId", required = true, dataType = "String", value = "Reservation number on distribution status."),
            @ApiImplicitParam(name = "startIndex", required = true, dataType = "int", value = "Index of start page. ", allowableValues = "range[0, infinity]"),
            @ApiImplicitParam(name = "pageSize", required = true, dataType = "int", value = "Count of contents to be queried at once.", allowableValues = "range[1, infinity]"),
            @ApiImplicitParam(name = "searchText", required = false, dataType = "string", value = "Search for depoly status", defaultValue = ""),
            @ApiImplicitParam(name = "sortColumn", required = false, dataType = "string", value = "Sort by column name.", defaultValue = "device_name"
                    , allowableValues = "device_name, device_model_name, group_name, service_start_date, application_version, progress, download_status"),
            @ApiImplicitParam(name = "sortOrder", required = false, dataType = "string", value = "Sort by order.", defaultValue = "asc"),
    })
    @PostMapping(value = "/{swReservationId}/detail-software-deploy", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceSwDeployInfoResource>> deployDetail(@PathVariable String swReservationId,
                                                                                   @RequestParam(value = "startIndex", required = true, defaultValue = "1") @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
                                                                                   @RequestParam(value = "pageSize", required = true, defaultValue = "3") @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize,
                                                                                   @RequestParam(value = "searchText", required = false) String searchText,
                                                                                   @RequestParam(value = "sortColumn", required = false) String sortColumn,
                                                                                   @RequestParam(value = "sortOrder", required = false) String sortOrder) throws Exception {
        logger.info("[REST_v2.0][Device][publishDetail] Software Details Selected in Device Software Distribution Status.");
        V2DeviceSwDeployInfoResource result = deviceSoftwareServiceV2.swPublishDetail(swReservationId, startIndex, pageSize, searchText, sortColumn, sortOrder);
        // The record count passed to the builder is the size of the returned list, while
        // startIndex and pageSize are echoed from the request. With pageSize 3 and three rows
        // returned, the response reports 3, so the count covers only this page.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, startIndex, pageSize, result.getList().size());
        return new ResponseEntity<ResponseBody<V2DeviceSwDeployInfoResource>>(responseBody, HttpStatus.OK);
    }

    // Redeploys the failed entries of a reservation. rsvDate is required and is passed to
    // swDeployRetry unchanged. The Swagger example shows the literal NOW as a value; this
    // controller gives it no special handling.
    @ApiOperation(value = "This feature is used to redeploy a list that has failed in deployment.", notes = "This feature is used to redeploy a list that has failed in deployment.", tags = {"Device API Group"},
            authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "swReservationId", required = true, dataType = "String", value = "Reservation number on distribution status."),
            @ApiImplicitParam(name = "rsvDate", value = "Reservation deployment time", required = true, dataType = "String", example = "NOW")
    })
    @ApiResponses(value = {
            @ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500602, It is failed to deploy the software file to devices. \n errorCode : 500633, Failed ready firmware \n errorCode : 500634, Failed Firmware offline device \n"),
    })
    @PostMapping(value = "/{swReservationId}/retry-software-deploy", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceSoftwareDeployResource>> deployRetry(@PathVariable String swReservationId, @RequestParam(value = "rsvDate", required = true) String rsvDate) throws Exception {
        logger.info("[REST_v2.0][Device][deployRetry] This feature is used to redeploy a list that has failed in deployment.");
        V2DeviceSoftwareDeployResource result = deviceSoftwareServiceV2.swDeployRetry(swReservationId, rsvDate);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        return new ResponseEntity<ResponseBody<V2DeviceSoftwareDeployResource>>(responseBody, HttpStatus.OK);
    }

    // Filters the devices of one reservation by a status keyword and returns them a page at a
    // time. Unlike the registered-software list, startIndex and pageSize carry no @Min bound here,
    // so zero or negative values reach the service. status is a free string, and its allowed
    // values are listed only in Swagger.
    @ApiOperation(value = "Get status of reserved device for software deployment", notes = "Get status of reserved device for software deployment with status condition.", authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "reservationId", value = "reservationId", required = true, dataType = "string"),
            @ApiImplicitParam(name = "status", value = "status", required = true, dataType = "string", allowableValues = "ALL,DOWNLOADING,DOWNLOAD_FINISHED,UPGRADE_SUCCESS,UPGRADE_FAIL"),
            @ApiImplicitParam(name = "startIndex", value = "startIndex", required = true, dataType = "int"),
            @ApiImplicitParam(name = "pageSize", value = "pageSize", required = true, dataType = "int"),
    })
    @GetMapping(value = "/reserved-software/{reservationId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2SoftwareDeploymentStatus>> getReservedSoftwareDeploymentStatusDetail(@PathVariable(value = "reservationId", required = true) String reservationId,
                                                                                                              @RequestParam(value = "status", required = true) String status,
                                                                                                              @RequestParam(value = "startIndex", required = true) int startIndex,
                                                                                                              @RequestParam(value = "pageSize", required = true) int pageSize) throws Exception {
        logger.info("[REST_v2.0][Device][getReservedSoftwareDeploymentStatusDetail] Get status of reserved device for software deployment with status condition.");
        V2SoftwareDeploymentStatus result = deviceSoftwareServiceV2.getReservedSoftwareDeploymentStatusDetail(reservationId, status, startIndex, pageSize);
        // Unlike the list endpoints, no paging values are passed to the builder. The whole
        // V2SoftwareDeploymentStatus object is wrapped as a single result.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        return new ResponseEntity<ResponseBody<V2SoftwareDeploymentStatus>>(responseBody, HttpStatus.OK);
    }

    // Lists deployment reservations a page at a time. The search and sort values are optional and
    // arrive as null when omitted, because the Swagger defaults are not @RequestParam defaults. As
    // with the reservation detail, startIndex and pageSize have no minimum check here.
    @ApiOperation(value = "Get the list of software that has been reserved for deployment.", notes = "Get the list of software that has been reserved for deployment.\r\n" +
            "Available softwaretype values are 'LOG', 'APPLICATION'.", authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "startIndex", value = "startIndex", required = true, dataType = "int"),
            @ApiImplicitParam(name = "pageSize", value = "pageSize", required = true, dataType = "int"),
            @ApiImplicitParam(name = "softwareType", value = "Software type. LOGO or APPLICATION are available.", required = true, dataType = "string", allowableValues = "LOGO,APPLICATION"),
            @ApiImplicitParam(name = "searchText", value = "Search for playlist name.", required = false, dataType = "string", defaultValue = ""),
            @ApiImplicitParam(name = "sortColumn", value = "Sort by column name.", required = false, dataType = "string", defaultValue = "create_date"),
            @ApiImplicitParam(name = "sortOrder", value = "Sort by order.", required = false, dataType = "string", defaultValue = "desc"),
    })
    @GetMapping(value = "/reserved-software", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2ReservedSoftwareResource>>> getReservedSoftwareDeploymentStatusList(
            @RequestParam(value = "startIndex", required = true) int startIndex,
            @RequestParam(value = "pageSize", required = true) int pageSize,
            @RequestParam(value = "softwareType", required = true) String softwareType,
            @RequestParam(value = "searchText", required = false) String searchText,
            @RequestParam(value = "sortColumn", required = false) String sortColumn,
            @RequestParam(value = "sortOrder", required = false) String sortOrder) throws Exception {
        logger.info("[REST_v2.0][Device][getReservedSoftwareDeploymentStatusList] Get the list of software that has been reserved for deployment.");
        // Here softwareType is the first argument to the service and the paging values follow it,
        // the reverse of getRegisteredSoftwareList. Swapping softwareType with an int would not
        // compile, but the three trailing strings could be mixed up silently.
        V2PageResource<V2ReservedSoftwareResource> list = deviceSoftwareServiceV2
                .getReservedSoftwareDeploymentStatusList(softwareType, startIndex, pageSize, searchText, sortColumn, sortOrder);
        // As in the registered-software list, the envelope's paging fields come from the page
        // resource rather than from the request.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(),
                list.getPageSize(), list.getRecordsTotal());
        return new ResponseEntity<ResponseBody<List<V2ReservedSoftwareResource>>>(responseBody, HttpStatus.OK);
    }

    // Returns the model names that can be used for one device type during registration. The type
    // comes from the path and is not checked against the Swagger list in this method. GET
    // /{x}/registered-software and GET /registered-software/{x} are different patterns, so a
    // device type in the first segment never reaches registeredDetail.
    @ApiOperation(value = "Get list of device model names by device type", notes = "You can get a list of device model names by device type."
            , authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "deviceType", value = "Device type required for software registration.", required = true, dataType = "string", allowableValues = "SPLAYER,SIGNAGE,LPLAYER,LEDBOX,FLIP,WPLAYER"),
    })
    @GetMapping(value = "/{deviceType}/registered-software", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2DeviceModelNameResource>> getDeviceNameListByDeviceType(
            @PathVariable(value = "deviceType", required = true) String deviceType) throws Exception {
        logger.info("[REST_v2.0][Device][getDeviceNameListByDeviceType] get list of device model names by device type.");
        V2DeviceModelNameResource list = deviceSoftwareServiceV2.getDeviceNameListByDeviceType(deviceType);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(list);
        return new ResponseEntity<ResponseBody<V2DeviceModelNameResource>>(responseBody, HttpStatus.OK);
    }

    // Builds an Excel or PDF export of registered software. exportType falls back to EXCEL when
    // omitted, because of its defaultValue, and softwareType must be non-empty. The ModelAndView
    // returned by the service is handed back to Spring for view resolution and is not wrapped in a
    // ResponseBody.
    @ApiOperation(value = "Get Export of Distribution & Registration from Software", notes = "Download the list of distribution & registration in the software as an Excel or PDF file.\r\n" +
            "Available softwaretype values are 'LOG', 'APPLICATION'.", tags = {"Device API Group"},
            authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "exportType", value = "Export file type", required = true, dataType = "string", allowableValues = "EXCEL,PDF"),
            @ApiImplicitParam(name = "softwareType", value = "Software type. LOGO or APPLICATION are available.", required = true, dataType = "string", allowableValues = "LOGO,APPLICATION"),
            @ApiImplicitParam(name = "searchText", value = "Search for softwaer name.", required = false, dataType = "string", defaultValue = ""),
            @ApiImplicitParam(name = "sortColumn", value = "Sort by column name.", required = false, dataType = "string", defaultValue = "create_date"
                    , allowableValues = "device_model_name, software_name, software_version, create_date"),
            @ApiImplicitParam(name = "sortOrder", value = "Sort by order.", required = false, dataType = "string", defaultValue = "asc"),
            @ApiImplicitParam(name = "locale", value = "Locale information", required = false, dataType = "string"
                    , allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw"),
    })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Download completed successfully.\n" +
                    "The model below is not related to response.\n" +
                    "(When download is complete, 'Code: 200' is transmitted without a response model)")
    })
    @PostMapping(value = "/registered-software/export", produces = MediaType.APPLICATION_JSON_VALUE)
    public ModelAndView softwareExport(@RequestParam(value = "exportType", required = true, defaultValue = "EXCEL") String exportType,
                                       @RequestParam(value = "softwareType", required = true) @NotNull @NotEmpty String softwareType,
                                       @RequestParam(value = "searchText", required = false) String searchText,
                                       @RequestParam(value = "sortColumn", required = false) String sortColumn,
                                       @RequestParam(value = "sortOrder", required = false) String sortOrder,
                                       @RequestParam(value = "locale", required = false) String locale,
                                       HttpServletResponse response) throws Exception {
        logger.info("[REST_v2.0][Device][softwareExport] Get Export of Distribution & Registration from Software");

        // The service expects the response before the locale, which differs from this method's
        // parameter order. locale is null when the client omits it.
        ModelAndView result = deviceSoftwareServiceV2.softwareExport(exportType, softwareType, searchText, sortColumn, sortOrder, response, locale);
        return result;
    }

    // Exports deployment reservations in the same way as softwareExport. It takes the same
    // parameters, uses the same EXCEL default for exportType and returns the service's
    // ModelAndView directly; only the service method and the documented sort columns differ.
    @ApiOperation(value = "Get Export from software to deployment", notes = "Download the distribution status list in Excel or PDF file from the software.\r\n" +
            "Available softwaretype values are 'LOG', 'APPLICATION'.", tags = {"Device API Group"},
            authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "exportType", value = "Export file type", required = true, dataType = "string", allowableValues = "EXCEL,PDF"),
            @ApiImplicitParam(name = "softwareType", value = "Software type. LOGO or APPLICATION are available.", required = true, dataType = "string", allowableValues = "LOGO,APPLICATION"),
            @ApiImplicitParam(name = "searchText", value = "Search for softwaer name.", required = false, dataType = "string", defaultValue = ""),
            @ApiImplicitParam(name = "sortColumn", value = "Sort by column name.", required = false, dataType = "string", defaultValue = "create_date"
                    , allowableValues = "software_rsv_id, software_name, reservation_date, create_date, subscriber_id"),
            @ApiImplicitParam(name = "sortOrder", value = "Sort by order.", required = false, dataType = "string", defaultValue = "desc"),
            @ApiImplicitParam(name = "locale", value = "Locale information", required = false, dataType = "string"
                    , allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw"),
    })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Download completed successfully.\n" +
                    "The model below is not related to response.\n" +
                    "(When download is complete, 'Code: 200' is transmitted without a response model)")
    })
    @PostMapping(value = "/reserved-software/export", produces = MediaType.APPLICATION_JSON_VALUE)
    public ModelAndView softwareDepolyExport(@RequestParam(value = "exportType", required = true, defaultValue = "EXCEL") String exportType,
                                             @RequestParam(value = "softwareType", required = true) @NotNull @NotEmpty String softwareType,
                                             @RequestParam(value = "searchText", required = false) String searchText,
                                             @RequestParam(value = "sortColumn", required = false) String sortColumn,
                                             @RequestParam(value = "sortOrder", required = false) String sortOrder,
                                             @RequestParam(value = "locale", required = false) String locale,
                                             HttpServletResponse response) throws Exception {
        logger.info("[REST_v2.0][Device][softwareDepolyExport] Get Export from software to deploymentt");

        // The argument order matches the registered export: the filters first, then the servlet
        // response, then the locale.
        ModelAndView result = deviceSoftwareServiceV2.softwareDepolyExport(exportType, softwareType, searchText, sortColumn, sortOrder, response, locale);
        return result;
    }

    // Sends a registered file to the client through the servlet response. The required filepath
    // query parameter goes to the service unchanged, together with the request and the response.
    @ApiOperation(value = "Software download.", notes = "Download the device's software", authorizations = @Authorization(value = "api_key"),
            tags = {"Device API Group"})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "filepath", value = "File path", required = true, dataType = "string"),
    })
    @GetMapping(value = "/registered-software/download", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody> softwareDownload(@RequestParam(value = "filepath", required = true) String filepath,
                                                         HttpServletRequest request,
                                                         HttpServletResponse response) throws Exception {
        logger.info("[REST_v2.0][Device][softwareDownload] This is a download function for software registration and distribution of devices.");
        // The envelope is assembled by hand instead of with RestAPIUtil, and only apiVersion 2.0
        // and status Success are set. Both are set after softwareDownload returns, so if the
        // service throws, the exception propagates before any Success status is recorded.
        ResponseBody responseBody = new ResponseBody();
        deviceSoftwareServiceV2.softwareDownload(filepath, request, response);
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.OK);
    }

    // Returns the device and file details of one registered entry. Spring prefers literal path
    // segments over variables, so GET /registered-software/download is routed to softwareDownload,
    // and a softwareId equal to download never reaches this handler. The export paths use POST, so
    // they do not overlap with this GET.
    @ApiOperation(value = "Get software details.", notes = "Get device and file information of the software.", tags = {"Device API Group"},
            authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({
            @ApiImplicitParam(name = "softwareId", value = "Software identification ID of the device", required = true, dataType = "String"),
    })
    @GetMapping(value = "/registered-software/{softwareId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2SoftwareFileResource>> registeredDetail(@PathVariable String softwareId) throws Exception {
        logger.info("[REST_v2.0][Device][registeredDetail] Get device and file information of the software.");
        V2SoftwareFileResource result = deviceSoftwareServiceV2.registeredDetail(softwareId);
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        return new ResponseEntity<ResponseBody<V2SoftwareFileResource>>(responseBody, HttpStatus.OK);
    }
}
