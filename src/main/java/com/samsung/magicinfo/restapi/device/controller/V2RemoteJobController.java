/*
 * Exposes REST endpoints under /restapi/v2.0/rms for remote jobs: a paged, searchable job list, a
 * bulk cancel, and three downloads for adding, editing or reusing a job. Each handler logs, passes
 * its input unchanged to the injected V2RemoteJobService and wraps what comes back in a
 * ResponseBody. The three download handlers let the service write straight to the servlet
 * response, and build a JSON envelope only when nothing has been committed. No state is kept
 * between requests beyond the logger and the service reference.
 */
package com.samsung.magicinfo.restapi.device.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonUpdateResult;
import com.samsung.magicinfo.restapi.device.model.V2RemoteJobResource;
import com.samsung.magicinfo.restapi.device.service.V2RemoteJobService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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

@Api(value = "Device Management System", description = "Operations pertaining to Device in Device Management System", tags = {"Device API Group"})
@RestController
@Validated
@ApiVersion(2.0)
@RequestMapping("/restapi/v2.0/rms")
public class V2RemoteJobController {

    // The logger is looked up with the runtime class, so a subclass would log under its own name.
    private final Logger logger = LoggingManagerV2.getLogger(this.getClass());

    // The only collaborator. The controller does no paging, sorting, cancelling or file building
    // itself; every handler delegates here.
    @Autowired
    private V2RemoteJobService remoteJobService;

    // Both startIndex and pageSize must be at least 1, which the @Min checks enforce. searchText,
    // sortColumn and sortOrder are optional and no default is bound in the @RequestParam, so when
    // they are omitted they reach the service as null; the Swagger defaults only describe the API.
    @ApiOperation(value = "Get remote job list", notes = "Get remote job list with startIndex, pageSize.", authorizations = { @Authorization(value = "api_key") }, tags = { "Device API Group" })
    @ApiImplicitParams({
            @ApiImplicitParam(name = "startIndex", value = "Index of start page. ", required = true, dataType = "int", allowableValues = "range[0, infinity]"),
            @ApiImplicitParam(name = "pageSize", value = "Count of contents to be queried at once.", required = true, dataType = "int", allowableValues = "range[1, infinity]"),
            @ApiImplicitParam(name = "searchText", value = "Search for device name, mac, ip, model, firmware.", required = false, dataType = "string", defaultValue = ""),
            @ApiImplicitParam(name = "sortColumn", value = "Sort by column name.", required = false, dataType = "string", defaultValue = "CREATE_DATE", allowableValues = "JOB_NAME,JOB_TYPE,IS_CANCELED,USER_ID,CREATE_DATE"),
            @ApiImplicitParam(name = "sortOrder", value = "Sort by order.", required = false, dataType = "string", defaultValue = "asc") })
    @GetMapping(value = "/remote-jobs", produces = { MediaType.APPLICATION_JSON_VALUE })
    public ResponseEntity<ResponseBody<List<V2RemoteJobResource>>> getRemoteJobs(
            @RequestParam(value = "startIndex", required = true) @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
            @RequestParam(value = "pageSize", required = true) @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize,
            @RequestParam(value = "searchText", required = false) String searchText,
            @RequestParam(value = "sortColumn", required = false) String sortColumn,
            @RequestParam(value = "sortOrder", required = false) String sortOrder) throws Exception {
        logger.info("[REST_v2.0][Device][jobListAjax] get device detail information by deviceid. ");

        // Whatever list, start index, page size and total the service reports are copied unchanged
        // into the response body, so paging metadata comes from the service, not from the request
        // values.
        V2PageResource<V2RemoteJobResource> list = remoteJobService.getRemoteJobList(startIndex, pageSize, searchText, sortColumn, sortOrder);

        ResponseBody responseBody =
                RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());

        // The list endpoint always answers 200 once the service returns; an exception from the
        // service propagates out of the handler instead.
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Cancels multiple remote control lists added.", notes = "Cancels multiple remote control lists added.", authorizations = { @Authorization(value = "api_key") }, tags = { "Device API Group" })
    @PostMapping(value = "/remote-job/canceled-jobs", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonUpdateResult>> cancelJobs(@Valid @RequestBody V2CommonIds jobIds) throws Exception {
        logger.info("[REST_v2.0][Device][jobCancel] Cancels multiple job files from the IPlayer remote control of the device.");

        // The result reports the outcome for each requested id; the controller looks only at its
        // fail list.
        V2CommonUpdateResult result = remoteJobService.cancelJobs(jobIds);

        // Paging fields do not apply to a cancel, so the start index and page size are 0 and the
        // total is the number of ids sent. Cancelling 3 ids gives a total of 3 however many of
        // them succeed.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, jobIds.getIds().size());

        // Any single failure turns the whole call into a 500 with status Fail, but the body still
        // carries the full result so the client can see which ids were cancelled. With 3 ids and 1
        // failure the response is 500, status Fail, total 3. getFailList() must be non-null, since
        // isEmpty is called on it directly.
        if (!result.getFailList().isEmpty()) {
            responseBody.setStatus("Fail");
            return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
        }

        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    // The service writes the download (the JNLP file) straight to the servlet response; once it has
    // been sent nothing more is written (a JSON body cannot follow a file of another content type),
    // otherwise the fixed success body is returned.
    @ApiOperation(value = "Download to add remote control.", notes = "Download to add remote control.", authorizations = {@Authorization(value = "api_key")}, tags = {"Device API Group"})
    @PostMapping(value = "/remote-job", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody> downloadToAddRemoteControl(HttpServletRequest request, HttpServletResponse response) throws Exception {
        logger.info("[REST_v2.0][Device][jobJnlp] I Player This function downloads jnpl file when clicking Add button of remote operation. ");

        remoteJobService.downloadToAddRemoteControl(request, response);
        if (response.isCommitted()) {
            return null;
        }
        // This is the fallback when the service wrote nothing. The apiVersion and status are set
        // by hand, and there is no payload or paging data.
        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    // Follows the same flow as the add download, but is mapped to PUT and keyed by the path jobId.
    // The jobId is handed to the service as given, with no check here that the job exists.
    @ApiOperation(value = "Download to edit remote control settings.", notes = "Download to edit remote control settings.", authorizations = {@Authorization(value = "api_key")}, tags = {"Device API Group"})
    @ApiImplicitParams(value = { @ApiImplicitParam(name = "jobId", value = "Remote job identification ID.", required = true, dataType = "String") })
    @PutMapping(value = "/remote-job/{jobId}/edit", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody> downloadToEditRemoteControlSettings(@PathVariable("jobId") String jobId, HttpServletRequest request, HttpServletResponse response) throws Exception {
        logger.info("[REST_v2.0][Device][jobJnlpEdit] This function downloads the jnlp file when the edit button is pressed on the I Player remote control of the device.");

        // The committed check must come after the service call. Returning null for a committed
        // response makes Spring MVC skip writing a body, so the JSON envelope is built only when
        // the service sent nothing.
        remoteJobService.downloadToEditRemoteControlSettings(jobId, request, response);
        if (response.isCommitted()) {
            return null;
        }
        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    // Mirrors the edit download under POST .../{jobId}/reuse. Only the service method differs; the
    // committed-response check that follows plays the same role.
    @ApiOperation(value = "Download to reuse the remote control.", notes = "Download to reuse the remote control.", authorizations = {@Authorization(value = "api_key")}, tags = {"Device API Group"})
    @ApiImplicitParams(value = { @ApiImplicitParam(name = "jobId", value = "Remote job identification ID", required = true, dataType = "String") })
    @PostMapping(value = "/remote-job/{jobId}/reuse", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody> downloadToReuseRemoteControl(@PathVariable("jobId") String jobId, HttpServletRequest request, HttpServletResponse response) throws Exception {
        logger.info("[REST_v2.0][Device][jobJnlpReuse] This function downloads the jnlp file when the reuse button is clicked on the device's I Player remote control. ");

        remoteJobService.downloadToReuseRemoteControl(jobId, request, response);
        if (response.isCommitted()) {
            return null;
        }
        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

}
