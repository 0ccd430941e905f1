/*
 * Serves device REST endpoints under /restapi/v1.0/rms/devices, turning each request into a
 * DeviceService call and mapping the returned ResponseBody to an HTTP status. Most handlers share
 * one shape: create a placeholder body, optionally check feature availability and bean-validation
 * errors, delegate, send 200 for a "Success" status and 500 otherwise, and map
 * AccessDeniedException to 401 and other exceptions to 500. Settings are read back in two steps:
 * one call starts the work, and a later GET with a requestId path segment fetches its result. The
 * rule-deploy, monitoring and health handlers read multipart form fields straight from the
 * request.
 */
package com.samsung.magicinfo.rms.controller;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.rmrule.entity.DeviceRMRule;
import com.samsung.magicinfo.framework.device.rmrule.manager.DeviceRMRuleInfo;
import com.samsung.magicinfo.framework.device.rmrule.manager.DeviceRMRuleInfoImpl;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.rms.model.CamelCabinetGroup;
import com.samsung.magicinfo.rms.model.DeviceApproveResource;
import com.samsung.magicinfo.rms.model.DeviceDashboardResource;
import com.samsung.magicinfo.rms.model.DeviceDisplayConfResource;
import com.samsung.magicinfo.rms.model.DeviceFilter;
import com.samsung.magicinfo.rms.model.DeviceGeneralConfResource;
import com.samsung.magicinfo.rms.model.DeviceLedCabinetResource;
import com.samsung.magicinfo.rms.model.DeviceMonitoringResource;
import com.samsung.magicinfo.rms.model.DeviceResource;
import com.samsung.magicinfo.rms.model.DeviceRmMonitoring;
import com.samsung.magicinfo.rms.model.DeviceSecurityConfResource;
import com.samsung.magicinfo.rms.model.DeviceSystemSetupConfResource;
import com.samsung.magicinfo.rms.model.DeviceTagAssignment;
import com.samsung.magicinfo.rms.model.DeviceTimeconfResource;
import com.samsung.magicinfo.rms.model.GeneralInfoResource;
import com.samsung.magicinfo.rms.model.SettingResultByTime;
import com.samsung.magicinfo.rms.service.DeviceService;
import com.samsung.magicinfo.rms.util.DeviceModelUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.Authorization;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.ws.rs.BadRequestException;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Api(value = "Device Management System", description = "Operations pertaining to device in Device Management System", tags = { "Device API Group" })
@RestController
@RequestMapping(value = "/restapi/v1.0/rms/devices")
@SuppressWarnings("rawtypes")
public class DeviceController {
    // One logger per controller instance. Most handlers tag their lines with
    // "[REST][DEVICE][methodName]", and many add the device id, so a log search can follow one
    // request from entry to outcome.
    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    // This is a final field initialised with a literal, so it is a compile-time constant, and that
    // is what lets the @PathVariable(value = REQUEST_ID) annotations below use it. Its text must
    // match the {requestId} segment in those mappings, or binding of that parameter fails.
    final String REQUEST_ID = "requestId";
    final String DISPLAY = "display";
    final String TIME = "time";
    final String SETUP = "setup";
    final String GENERAL = "general";

    // Field-injected by Spring. The handlers delegate all device work here, so the controller only
    // works once the container has wired it, not as a plain new DeviceController().
    @Autowired
    DeviceService deviceService;

    // Returns the dashboard summary that the service builds. This handler does no
    // feature-availability check and no input validation, because it takes no parameters.
    @ApiOperation(value = "Get device dashboard info", notes = "Get device dashboard info(connection, disConnection, nonApproval, fault, alarm).", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/dashboard", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<DeviceDashboardResource>> getDashboardDeviceInfo() {

        logger.info("[REST][DEVICE][getDashboardDeviceInfo] get dashboard device info");

        // Created up front so the catch blocks have an object to fill even when the service call
        // throws before result is reassigned.
        ResponseBody<DeviceDashboardResource> result = new ResponseBody<>();

        try {
            // The service builds the entire body, including its status and items. This assignment
            // replaces the placeholder, so the version stamp on the next line lands on the body
            // that is actually returned.
            result = deviceService.getDashboardDeviceInfo();
            result.setApiVersion("1.0");
            logger.info("[REST][DEVICE][getDashboardDeviceInfo] finish successfully.");

            return new ResponseEntity<ResponseBody<DeviceDashboardResource>>(result, HttpStatus.OK);
        } catch (AccessDeniedException accessException) {
            result.setStatus("Fail");
            result.setErrorMessage(accessException.getMessage());
            result.setStatus("Fail");
            result.setErrorMessage(accessException.getMessage());
            logger.error("[REST][DEVICE][getDashboardDeviceInfo] access denied.");
            return new ResponseEntity<ResponseBody<DeviceDashboardResource>>(HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][getDashboardDeviceInfo] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<DeviceDashboardResource>>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Lists devices one page at a time. startIndex and pageSize are required query parameters, so
    // Spring answers a request that lacks either, or carries a non-integer value, with 400 before
    // this method runs. Unlike the per-device handlers, the result is returned as 200 without
    // inspecting its status field.
    @ApiOperation(value = "Get all device list", notes = "Get all device information (pagenated).", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<List<DeviceMonitoringResource>>> listAllDevice(
            @RequestParam(value = "startIndex", required = true) int startIndex,
            @RequestParam(value = "pageSize", required = true)int pageSize) throws Exception {

        logger.info("[REST][DEVICE][listAllDevice] get all device list");

        ResponseBody<List<DeviceMonitoringResource>> result = new ResponseBody<>();
        try {
            // When CommonUtils.checkAvailable("device") reports the device feature unavailable,
            // the handler stops with 405 and an empty body and never calls the service.
            if (!CommonUtils.checkAvailable("device")) {
                return new ResponseEntity<ResponseBody<List<DeviceMonitoringResource>>>(result, HttpStatus.METHOD_NOT_ALLOWED);
            }
            result.setApiVersion("1.0");

            // Only paging and group mode are set; every other filter field keeps its DeviceFilter
            // default. For ?startIndex=0&pageSize=20 the service receives start_index 0, page_size
            // 20 and group_mode "GROUP".
            DeviceFilter params = new DeviceFilter();
            params.setStart_index(startIndex);
            params.setPage_size(pageSize);
            params.setGroup_mode("GROUP");
            result = deviceService.getAllDeviceList(params);
            logger.info("[REST][DEVICE][listAllDevice] finish successfully.");
            return new ResponseEntity<ResponseBody<List<DeviceMonitoringResource>>>(result, HttpStatus.OK);
        } catch (AccessDeniedException e) {
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            logger.error("[REST][DEVICE][listAllDevice] access denied.");
            return new ResponseEntity<ResponseBody<List<DeviceMonitoringResource>>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][listAllDevice] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<List<DeviceMonitoringResource>>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Searches devices with a JSON DeviceFilter. A BindingResult parameter follows the @Valid
    // body, so constraint violations do not throw; Spring collects them there and the handler must
    // check them itself. The isApproved field chooses between two different service queries.
    @KPI
    @ApiOperation(value = "Get all device list", notes = "Get all device information (pagenated).", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/filter", method = RequestMethod.POST, produces = { "application/json" })
    public ResponseEntity<ResponseBody<List<DeviceMonitoringResource>>> filterDeviceList(@Valid @RequestBody DeviceFilter params
    		, BindingResult bindingResult) throws SQLException {

        logger.info("[REST][DEVICE][filterDeviceList] get filtered device list");

        ResponseBody<List<DeviceMonitoringResource>> responseBody = new ResponseBody<>();

        try {
            // The availability check runs before validation, so with the device feature
            // unavailable even an invalid body gets 405 rather than 412.
            if (!CommonUtils.checkAvailable("device")) {
                return new ResponseEntity<ResponseBody<List<DeviceMonitoringResource>>>(responseBody, HttpStatus.METHOD_NOT_ALLOWED);
            }

            // Only the first field error's default message is reported. A client with several bad
            // fields therefore sees them one request at a time, each answered with 412.
            if (bindingResult.hasErrors()) {
                // Validation error
                responseBody.setStatus("Fail");
                responseBody.setErrorMessage(bindingResult.getFieldError().getDefaultMessage());
                return new ResponseEntity<ResponseBody<List<DeviceMonitoringResource>>>(responseBody, HttpStatus.PRECONDITION_FAILED);
            }

            responseBody.setApiVersion("1.0");

            // The value is compared case-insensitively with "true", so "true" or "TRUE" selects
            // getUnapprovedDeviceList. Null, "false" or any other text falls through to
            // getAllDeviceList with the filter unchanged.
            if (params.getIsApproved() != null && "true".equalsIgnoreCase(params.getIsApproved())) {
                try {
                	// The unapproved-device query is given src_name as its common search keyword,
                	// so a name filter sent in src_name still narrows that list.
                	params.setCommonSearchKeyword(params.getSrc_name());
                    responseBody = deviceService.getUnapprovedDeviceList(params);
                    logger.info("[REST][DEVICE][filterDeviceList][unapproved] finish successfully.");
                    return new ResponseEntity<ResponseBody<List<DeviceMonitoringResource>>>(responseBody, HttpStatus.OK);

                } catch (AccessDeniedException e) {
                    responseBody.setStatus("Fail");
                    responseBody.setErrorMessage(e.getMessage());
                    logger.error("[REST][DEVICE][filterDeviceList][unapproved] access denied.");
                    return new ResponseEntity<ResponseBody<List<DeviceMonitoringResource>>>(responseBody, HttpStatus.UNAUTHORIZED);
                } catch (Exception e) {
                    logger.error("[REST][DEVICE][filterDeviceList][unapproved] Exception is occured. " + e.toString());
                    responseBody.setStatus("Fail");
                    responseBody.setErrorMessage(e.getMessage());
                    return new ResponseEntity<ResponseBody<List<DeviceMonitoringResource>>>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
                }
            } else {
                try {
                    // The filter goes to the service exactly as the client sent it; no group mode
                    // is forced here, unlike in listAllDevice.
                    responseBody = deviceService.getAllDeviceList(params);
                    logger.info("[REST][DEVICE][filterDeviceList] finish successfully.");
                    return new ResponseEntity<ResponseBody<List<DeviceMonitoringResource>>>(responseBody, HttpStatus.OK);
                } catch (AccessDeniedException e) {
                    responseBody.setStatus("Fail");
                    responseBody.setErrorMessage(e.getMessage());
                    logger.error("[REST][DEVICE][filterDeviceList] access denied.");
                    return new ResponseEntity<ResponseBody<List<DeviceMonitoringResource>>>(responseBody, HttpStatus.UNAUTHORIZED);
                } catch (Exception e) {
                    logger.error("[REST][DEVICE][filterDeviceList] Exception is occured. " + e.toString());
                    responseBody.setStatus("Fail");
                    responseBody.setErrorMessage(e.getMessage());
                    return new ResponseEntity<ResponseBody<List<DeviceMonitoringResource>>>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
                }
            }
        } catch (Exception e) {
            logger.error("[REST][DEVICE][filterDeviceList] Exception is occured. " + e.toString());
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<List<DeviceMonitoringResource>>>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Deletes a device and returns the service's body. The id handed to the service is
    // params.getDeviceId(), taken from the JSON request body.
    @KPI
    @ApiOperation(value = "Delete device(s)", notes = "Delete device(s).", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}", method = RequestMethod.DELETE, produces = { "application/json" })
    public ResponseEntity<ResponseBody> deleteDevice(@PathVariable(value = "deviceId") String deviceId, @RequestBody DeviceFilter params) throws SQLException, BasicException, ConfigException {
        logger.info("[REST][DEVICE][deleteDevice] delete device");

        ResponseBody result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            result = deviceService.deleteDevice(params.getDeviceId());
            // The status is compared with equals, so only the exact text "Success" gives 200;
            // "success" or any other value leads to the 500 branch.
            if (result.getStatus().equals("Success")) {
                logger.info("[REST][DEVICE][deleteDevice] finish successfully.");
                return new ResponseEntity<ResponseBody>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][deleteDevice] Internal Error is occured. " + result.getErrorMessage());
                // On the non-success path the status is forced to "Fail", whatever non-success
                // text the service returned, while the service's error message is kept.
                result.setStatus("Fail");
                return new ResponseEntity<ResponseBody>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][deleteDevice] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody>(HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][deleteDevice] Exception is occured. " + e.toString());
            result.setErrorMessage(e.toString());
            result.setStatus("Fail");
            return new ResponseEntity<ResponseBody>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Moves one device to another group. The path id and the whole DeviceFilter body are both
    // passed to the service unchanged.
    @ApiOperation(value = "move device", notes = "move device from another device group.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/move", method = RequestMethod.PUT, produces = { "application/json" })
    public ResponseEntity<ResponseBody> moveDevice(@PathVariable(value = "deviceId") String deviceId, @RequestBody DeviceFilter params) throws SQLException, BasicException, ConfigException {
        logger.info("[REST][DEVICE][moveDevice] move device to other group.");

        ResponseBody result = new ResponseBody<>();
        result.setApiVersion("1.0");
        try {
            result = deviceService.moveDevice(deviceId, params);

            // An exact "Success" gives 200. Otherwise the service's own body, including its status
            // and error message, is returned with 500 without being rewritten.
            if (result.getStatus().equals("Success")) {
                logger.info("[REST][DEVICE][moveDevice] finish successfully.");
                return new ResponseEntity<ResponseBody>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][moveDevice] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException accessException) {
            result.setStatus("Fail");
            result.setErrorMessage(accessException.getMessage());
            logger.error("[REST][DEVICE][moveDevice] access denied.");
            return new ResponseEntity<ResponseBody>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            logger.error("[REST][DEVICE][moveDevice] Exception is occured. " + e.toString());
            return new ResponseEntity<ResponseBody>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Approves a device on the approval list. The DeviceApproveResource body is bean-validated,
    // and a violation returns 412 with the first field message before the service is called.
    @KPI
    @ApiOperation(value = "approve device", notes = "approve device on the approval list.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/approval", method = RequestMethod.PUT, produces = { "application/json" })
    public ResponseEntity<ResponseBody> approveDevice(@PathVariable(value = "deviceId") String deviceId, @Valid @RequestBody DeviceApproveResource params, BindingResult bindingResult) throws SQLException, BasicException, ConfigException {
        logger.info("[REST][DEVICE][approveDevice] approve device");

        ResponseBody responseBody = new ResponseBody<>();
        try {
            if (bindingResult.hasErrors()) {
                // Validation error
                responseBody.setStatus("Fail");
                responseBody.setErrorMessage(bindingResult.getFieldError().getDefaultMessage());
                return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.PRECONDITION_FAILED);
            }

            responseBody.setApiVersion("1.0");

            // The path id and the validated body reach the service together. The exact "Success"
            // test below decides between 200 and 500.
            responseBody = deviceService.approveDevice(deviceId, params);

            if (responseBody.getStatus().equals("Success")) {
                logger.info("[REST][DEVICE][approveDevice] finish successfully.");
                return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][approveDevice] Internal Error is occured. " + responseBody.getErrorMessage());
                return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException accessException) {
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(accessException.getMessage());
            logger.error("[REST][DEVICE][approveDevice] access denied.");
            return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][approveDevice] Exception is occured. " + e.toString());
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // Returns the general configuration of one device. The mapping uses headers =
    // "Accept=application/json" instead of produces; Spring treats an Accept header condition like
    // a produces condition, so the route still only serves clients that accept JSON.
    @ApiOperation(value = "device general info", notes = "show selected device's general information.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/general", method = RequestMethod.GET, headers = "Accept=application/json")
    public ResponseEntity<ResponseBody<DeviceGeneralConfResource>> getGeneralInfo(@PathVariable(value = "deviceId") String deviceId) {

        logger.info("[REST][DEVICE][getGeneralInfo][" + deviceId + "] get general information");

        ResponseBody<DeviceGeneralConfResource> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            result = deviceService.getGeneralInfo(deviceId);

            // Same exact "Success" test as elsewhere. Any other status sends the service's body
            // with 500 and logs its error message with the device id.
            if (result.getStatus().equals("Success")) {
                logger.info("[REST][DEVICE][getGeneralInfo][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<DeviceGeneralConfResource>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][getGeneralInfo][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<DeviceGeneralConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException accessException) {
            result.setStatus("Fail");
            result.setErrorMessage(accessException.getMessage());
            logger.error("[REST][DEVICE][getGeneralInfo][" + deviceId + "] access denied.");
            return new ResponseEntity<ResponseBody<DeviceGeneralConfResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][getGeneralInfo][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<DeviceGeneralConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Reads one device's time settings through the service. The status-to-HTTP mapping matches
    // getGeneralInfo, but the JSON restriction is expressed with produces.
    @ApiOperation(value = "device time info", notes = "show selected device's time information.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/time", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<DeviceTimeconfResource>> getTimeInfo(@PathVariable(value = "deviceId") String deviceId) {

        logger.info("[REST][DEVICE][getTimeInfo][" + deviceId + "] get time information");

        ResponseBody<DeviceTimeconfResource> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            result = deviceService.getTimeInfo(deviceId);

            if (result.getStatus().equals("Success")) {
                logger.info("[REST][DEVICE][getTimeInfo][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<DeviceTimeconfResource>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][getTimeInfo][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<DeviceTimeconfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException accessException) {
            result.setStatus("Fail");
            result.setErrorMessage(accessException.getMessage());
            logger.error("[REST][DEVICE][getTimeInfo][" + deviceId + "] access denied.");
            return new ResponseEntity<ResponseBody<DeviceTimeconfResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][getTimeInfo][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<DeviceTimeconfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Reads one device's system setup settings. For unexpected exceptions the error paths report
    // e.toString(), so the message includes the exception class name.
    @ApiOperation(value = "device setup info", notes = "show selected device's setup information.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/setup", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<DeviceSystemSetupConfResource>> getSetupInfo(@PathVariable(value = "deviceId") String deviceId) {

        logger.info("[REST][DEVICE][getSetupInfo][" + deviceId + "] get setup information");

        ResponseBody<DeviceSystemSetupConfResource> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            result = deviceService.getSetupInfo(deviceId);

            if (result.getStatus().equals("Success")) {
                logger.info("[REST][DEVICE][getSetupInfo][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<DeviceSystemSetupConfResource>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][getSetupInfo][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<DeviceSystemSetupConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][getSetupInfo][" + deviceId + "] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<DeviceSystemSetupConfResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][getSetupInfo][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<DeviceSystemSetupConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Reads one device's display control settings. A result whose status is not exactly "Success"
    // is logged with its error message and returned as 500.
    @ApiOperation(value = "device display control info", notes = "show selected device's display control information.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/display", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<DeviceDisplayConfResource>> getDisplayControlInfo(@PathVariable(value = "deviceId") String deviceId) {

        logger.info("[REST][DEVICE][getDisplayControlInfo][" + deviceId + "] get display control info");

        ResponseBody<DeviceDisplayConfResource> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            result = deviceService.getDisplayControlInfo(deviceId);

            if (result.getStatus().equals("Success")) {
                logger.info("[REST][DEVICE][getDisplayControlInfo][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][getDisplayControlInfo][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            logger.error("[REST][DEVICE][getDisplayControlInfo][" + deviceId + "] access denied.");
            return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            logger.error("[REST][DEVICE][getDisplayControlInfo][" + deviceId + "] Exception is occured. " + e.toString());
            return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // Reads one device's security control settings, with the same exact "Success" to 200 mapping
    // and the same 401 and 500 handling as the other per-device reads.
    @ApiOperation(value = "get security control info", notes = "get security control info.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/security", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<DeviceSecurityConfResource>> getSecurityControlInfo(@PathVariable(value = "deviceId") String deviceId) {

        logger.info("[REST][DEVICE][getSecurityControlInfo][" + deviceId + "] get security control info");
        ResponseBody<DeviceSecurityConfResource> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            result = deviceService.getSecurityControlInfo(deviceId);

            if (result.getStatus().equals("Success")) {
                logger.info("[REST][DEVICE][getSecurityControlInfo][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<DeviceSecurityConfResource>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][getSecurityControlInfo][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<DeviceSecurityConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][getSecurityControlInfo][" + deviceId + "] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<DeviceSecurityConfResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            logger.error("[REST][DEVICE][getSecurityControlInfo][" + deviceId + "] Exception is occured. " + e.toString());
            return new ResponseEntity<ResponseBody<DeviceSecurityConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // Updates general information on one device's information tab through updateGeneralInfo. The
    // sibling PUT on /{deviceId}/general takes the same DeviceGeneralConfResource type but calls
    // updateGeneral instead.
    @KPI
    @ApiOperation(value = "edit general info : location, device model name", notes = "edit selected device's general(informationTab) information.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/general/info", method = RequestMethod.PUT, produces = { "application/json" })
    public ResponseEntity<ResponseBody<GeneralInfoResource>> updateGeneralInfo(@PathVariable(value = "deviceId") String deviceId, @Valid @RequestBody DeviceGeneralConfResource params
    		, BindingResult bindingResult) {

        logger.info("[REST][DEVICE][updateGeneralInfo][" + deviceId + "] update general information.");

        ResponseBody<GeneralInfoResource> responseBody = new ResponseBody<>();

        try {
            if (bindingResult.hasErrors()) {
                // Validation error
                responseBody.setStatus("Fail");
                responseBody.setErrorMessage(bindingResult.getFieldError().getDefaultMessage());
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.PRECONDITION_FAILED);
            }

            // The controller sets no version here, so the body keeps whatever apiVersion the
            // service gave it.
            responseBody = deviceService.updateGeneralInfo(deviceId, params);

            // Written as "Success".equals(...), so a null status takes the 500 branch instead of
            // throwing. The match is still case-sensitive.
            if ("Success".equals(responseBody.getStatus())) {
                logger.info("[REST][DEVICE][updateGeneralInfo][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][updateGeneralInfo][" + deviceId + "] Internal Error is occured. " + responseBody.getErrorMessage());
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException e) {
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
            logger.error("[REST][DEVICE][updateGeneralInfo][" + deviceId + "] access denied.");
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][updateGeneralInfo][" + deviceId + "] Exception is occured. " + e.toString());
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Second PUT for general data, bound to /{deviceId}/general. It validates the same body type
    // and calls updateGeneral, with the same 412, 200, 500 and 401 mapping as updateGeneralInfo.
    @KPI
    @ApiOperation(value = "edit general info : deviceName", notes = "edit selected device's general(informationTab) information.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/general", method = RequestMethod.PUT, produces = { "application/json" })
    public ResponseEntity<ResponseBody<GeneralInfoResource>> updateGeneral(@PathVariable(value = "deviceId") String deviceId, @Valid @RequestBody DeviceGeneralConfResource params
    		, BindingResult bindingResult) {

        logger.info("[REST][DEVICE][updateGeneral][" + deviceId + "] update general information.");

        ResponseBody<GeneralInfoResource> responseBody = new ResponseBody<>();

        try {
            if (bindingResult.hasErrors()) {
                // Validation error
                responseBody.setStatus("Fail");
                responseBody.setErrorMessage(bindingResult.getFieldError().getDefaultMessage());
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.PRECONDITION_FAILED);
            }
            // The validated body and the path id go to the service together, and the service's
            // body is returned as it is on both success and failure.
            responseBody = deviceService.updateGeneral(deviceId, params);
            if ("Success".equals(responseBody.getStatus())) {
                logger.info("[REST][DEVICE][updateGeneral][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][updateGeneral][" + deviceId + "] Internal Error is occured. " + responseBody.getErrorMessage());
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][updateGeneral][" + deviceId + "] access denied.");
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][updateGeneral][" + deviceId + "] Exception is occured. " + e.toString());
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Sends new time settings for one device. The outcome of a request is read separately through
    // GET /{deviceId}/time/{requestId}.
    @KPI
    @ApiOperation(value = "edit time info", notes = "edit selected device's time information.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/time", method = RequestMethod.PUT, produces = { "application/json" })
    public ResponseEntity<ResponseBody<GeneralInfoResource>> updateTimeInfo(@PathVariable(value = "deviceId") String deviceId, @RequestBody DeviceTimeconfResource params
    		, BindingResult bindingResult) {

        logger.info("[REST][DEVICE][updateTimeInfo][" + deviceId + "] update time information.");

        ResponseBody<GeneralInfoResource> result = new ResponseBody<>();

        try {
            // The body carries no @Valid, so Spring runs no bean validation on it, and constraint
            // annotations on DeviceTimeconfResource do not add errors to this BindingResult.
            if (bindingResult.hasErrors()) {
                // Validation error
                result.setStatus("Fail");
                result.setErrorMessage(bindingResult.getFieldError().getDefaultMessage());
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.PRECONDITION_FAILED);
            }
            result.setApiVersion("1.0");
            result = deviceService.updateTimeInfo(deviceId, params);
            // Here equalsIgnoreCase is used, unlike in the GET handlers, so "success" or "SUCCESS"
            // also count as 200, and a null status goes to the 500 branch without throwing.
            if ("Success".equalsIgnoreCase(result.getStatus())) {
                logger.info("[REST][DEVICE][updateTimeInfo][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][updateTimeInfo][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException accessException) {
            result.setStatus("Fail");
            result.setErrorMessage(accessException.getMessage());
            logger.error("[REST][DEVICE][updateTimeInfo][" + deviceId + "] access denied.");
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][updateTimeInfo][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Sends new system setup settings. The flow matches updateTimeInfo, including the
    // case-insensitive success test and the body bound without @Valid.
    @KPI
    @ApiOperation(value = "edit setup info", notes = "edit selected device's setup information.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/setup", method = RequestMethod.PUT, produces = { "application/json" })
    public ResponseEntity<ResponseBody<GeneralInfoResource>> updateSetupInfo(@PathVariable(value = "deviceId") String deviceId, @RequestBody DeviceSystemSetupConfResource params
    		, BindingResult bindingResult) {

        logger.info("[REST][DEVICE][updateSetupInfo][" + deviceId + "] update setup information.");

        ResponseBody<GeneralInfoResource> result = new ResponseBody<>();

        try {
            if (bindingResult.hasErrors()) {
                // Validation error
                result.setStatus("Fail");
                result.setErrorMessage(bindingResult.getFieldError().getDefaultMessage());
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.PRECONDITION_FAILED);
            }
            result.setApiVersion("1.0");
            // The path id and the setup body go to the service, and its body is what the client
            // receives on every non-exception path.
            result = deviceService.updateSetupInfo(deviceId, params);
            if ("Success".equalsIgnoreCase(result.getStatus())) {
                logger.info("[REST][DEVICE][updateSetupInfo][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][updateSetupInfo][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][updateSetupInfo][" + deviceId + "] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][updateSetupInfo][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Sends new display control settings. The version is stamped before validation, so even the
    // 412 response carries apiVersion "1.0".
    @KPI
    @ApiOperation(value = "edit display controller info", notes = "edit selected device's display controller information.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/display", method = RequestMethod.PUT, produces = { "application/json" })
    public ResponseEntity<ResponseBody<GeneralInfoResource>> updateDisplayInfo(@PathVariable(value = "deviceId") String deviceId, @RequestBody DeviceDisplayConfResource params
    		, BindingResult bindingResult) {

        logger.info("[REST][DEVICE][updateDisplayInfo][" + deviceId + "] update display control info");

        ResponseBody<GeneralInfoResource> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            if (bindingResult.hasErrors()) {
                // Validation error
                result.setStatus("Fail");
                result.setErrorMessage(bindingResult.getFieldError().getDefaultMessage());
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.PRECONDITION_FAILED);
            }

            result = deviceService.updateDisplayInfo(deviceId, params);
            if ("Success".equalsIgnoreCase(result.getStatus())) {
                logger.info("[REST][DEVICE][updateDisplayInfo][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][updateDisplayInfo][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][updateDisplayInfo][" + deviceId + "] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][updateDisplayInfo][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Reads the outcome of an earlier display-control request identified by requestId. This is the
    // second half of the two-step pattern.
    @ApiOperation(value = "get updated display control result after sending MO", notes = "get updated display control result after sending MO.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/display/{requestId}", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<DeviceDisplayConfResource>> getUpdatedDisplayInfoResult(@PathVariable(value = "deviceId") String deviceId
    		, @PathVariable(value = REQUEST_ID) String requestId) {

        logger.info("[REST][DEVICE][getUpdatedDisplayInfoResult][" + deviceId + "] get updated display control result after sending MO");

        ResponseBody<DeviceDisplayConfResource> result = new ResponseBody<>();

        try {
            result = deviceService.getUpdatedDisplayInfoResult(deviceId, requestId);

            // The version is stamped after the service call, so it applies to the body actually
            // returned on both the 200 and 500 paths.
            result.setApiVersion("1.0");
            if (result.getStatus().equals("Success")) {
                logger.info("[REST][DEVICE][getUpdatedDisplayInfoResult][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][getUpdatedDisplayInfoResult][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException accessException) {
            logger.error("[REST][DEVICE][getUpdatedDisplayInfoResult][" + deviceId + "] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(accessException.getMessage());
            return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][getUpdatedDisplayInfoResult][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // Sends new security control settings. The flow matches updateDisplayInfo, including the early
    // version stamp and the case-insensitive success test.
    @KPI
    @ApiOperation(value = "edit security controller info", notes = "edit selected device's security controller information.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/security", method = RequestMethod.PUT, produces = { "application/json" })
    public ResponseEntity<ResponseBody<GeneralInfoResource>> updateSecurityInfo(@PathVariable(value = "deviceId") String deviceId, @RequestBody DeviceSecurityConfResource params
    		, BindingResult bindingResult) {

        logger.info("[REST][DEVICE][updateSecurityInfo][" + deviceId + "] update security control info");

        ResponseBody<GeneralInfoResource> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            if (bindingResult.hasErrors()) {
                // Validation error
                result.setStatus("Fail");
                result.setErrorMessage(bindingResult.getFieldError().getDefaultMessage());
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.PRECONDITION_FAILED);
            }
            // The path id and the security body are passed to the service together; a thrown
            // AccessDeniedException becomes 401 with the placeholder body.
            result = deviceService.updateSecurityInfo(deviceId, params);
            if ("Success".equalsIgnoreCase(result.getStatus())) {
                logger.info("[REST][DEVICE][updateSecurityInfo][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][updateSecurityInfo][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][updateSecurityInfo][" + deviceId + "] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][updateSecurityInfo][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Reads the outcome of an earlier general-information request by requestId. This handler sets
    // no version of its own, so the service's body is returned untouched.
    @ApiOperation(value = "get updated general result after sending MO", notes = "get updated general result after sending MO.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/general/{requestId}", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<DeviceGeneralConfResource>> getUpdatedGeneralInfoResult(@PathVariable(value = "deviceId") String deviceId
    		, @PathVariable(value = REQUEST_ID) String requestId) {
        logger.info("[REST][DEVICE][getUpdatedGeneralInfoResult][" + deviceId + "] get updated general result after sending MO");

        ResponseBody<DeviceGeneralConfResource> result = new ResponseBody<>();

        try {
            result = deviceService.getUpdatedGeneralInfoResult(deviceId, requestId);
            if (result.getStatus().equals("Success")) {
                logger.info("[REST][DEVICE][getUpdatedGeneralInfoResult][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<DeviceGeneralConfResource>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][getUpdatedGeneralInfoResult][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<DeviceGeneralConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException accessException) {
            logger.error("[REST][DEVICE][getUpdatedGeneralInfoResult][" + deviceId + "] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(accessException.getMessage());
            return new ResponseEntity<ResponseBody<DeviceGeneralConfResource>>(result, HttpStatus.UNAUTHORIZED);

        } catch (Exception e) {
            logger.error("[REST][DEVICE][getUpdatedGeneralInfoResult][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<DeviceGeneralConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // Reads the outcome of an earlier setup request by requestId. It logs on success, denial and
    // exceptions, but a non-success status from the service is returned as 500 without a log line.
    @ApiOperation(value = "get updated setup result after sending MO", notes = "get updated setup result after sending MO.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/setup/{requestId}", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<DeviceSystemSetupConfResource>> getUpdatedSetupInfoResult(@PathVariable(value = "deviceId") String deviceId
    		, @PathVariable(value = REQUEST_ID) String requestId) {

        ResponseBody<DeviceSystemSetupConfResource> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            result = deviceService.getUpdatedSetupInfoResult(deviceId, requestId);
            if (result.getStatus().equals("Success")) {
                logger.info("[REST][DEVICE][getUpdatedSetupInfoResult][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<DeviceSystemSetupConfResource>>(result, HttpStatus.OK);
            } else {

                return new ResponseEntity<ResponseBody<DeviceSystemSetupConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException accessException) {
            logger.error("[REST][DEVICE][getUpdatedSetupInfoResult][" + deviceId + "] access denied.");

            result.setStatus("Fail");
            result.setErrorMessage(accessException.getMessage());
            return new ResponseEntity<ResponseBody<DeviceSystemSetupConfResource>>(result, HttpStatus.UNAUTHORIZED);

        } catch (Exception e) {

            logger.error("[REST][DEVICE][getUpdatedSetupInfoResult][" + deviceId + "] Exception is occured. " + e.toString());

            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<DeviceSystemSetupConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // Reads the outcome of an earlier time request by requestId. The payload type is
    // SettingResultByTime, not the DeviceTimeconfResource used by the plain time read.
    @ApiOperation(value = "get updated time result after sending MO", notes = "get updated time result after sending MO.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/time/{requestId}", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<SettingResultByTime>> getUpdatedTimeInfoResult(@PathVariable(value = "deviceId") String deviceId
    		, @PathVariable(value = REQUEST_ID) String requestId) {

        logger.info("[REST][DEVICE][getUpdatedTimeInfoResult][" + deviceId + "] get updated time result after sending MO");

        ResponseBody<SettingResultByTime> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            result = deviceService.getUpdatedTimeInfoResult(deviceId, requestId);
            if (result.getStatus().equals("Success")) {
                logger.info("[REST][DEVICE][getUpdatedTimeInfoResult][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<SettingResultByTime>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][getUpdatedTimeInfoResult][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<SettingResultByTime>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException accessException) {

            logger.error("[REST][DEVICE][getUpdatedTimeInfoResult][" + deviceId + "] access denied.");

            result.setStatus("Fail");
            result.setErrorMessage(accessException.getMessage());
            return new ResponseEntity<ResponseBody<SettingResultByTime>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][getUpdatedTimeInfoResult][" + deviceId + "] Exception is occured. " + e.toString());

            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<SettingResultByTime>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // Sends LED cabinet settings for one device. The body is a DeviceLedCabinetResource bound
    // without @Valid, and the raw ResponseBody lets the service return any item type.
    @ApiOperation(value = "edit cabinet controller info", notes = "edit selected device's cabinet controller information.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/cabinet", method = RequestMethod.PUT, produces = { "application/json" })
    public ResponseEntity<ResponseBody> updateCabinetInfo(@PathVariable(value = "deviceId") String deviceId, @RequestBody DeviceLedCabinetResource params
    		, BindingResult bindingResult) {

        logger.info("[REST][DEVICE][updateCabinetInfo] get updated time result after sending MO");

        ResponseBody result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");

            if (bindingResult.hasErrors()) {
                // Validation error
                result.setStatus("Fail");
                result.setErrorMessage(bindingResult.getFieldError().getDefaultMessage());
                return new ResponseEntity<ResponseBody>(result, HttpStatus.PRECONDITION_FAILED);
            }

            // Case-insensitive success test, as in the other update handlers. Any other status is
            // logged and returned as 500 with the service's body.
            result = deviceService.updateCabinetInfo(deviceId, params);
            if ("Success".equalsIgnoreCase(result.getStatus())) {
                logger.info("[REST][DEVICE][updateCabinetInfo] finish successfully.");
                return new ResponseEntity<ResponseBody>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][updateCabinetInfo] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][updateCabinetInfo] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][updateCabinetInfo] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // Returns the device detail used by the monitoring pop-up. @PathVariable has no name here, so
    // Spring takes the name from the Java parameter deviceId at runtime; renaming that parameter
    // changes the bound name.
    @ApiOperation(value = "get device info", notes = "get device detail info for pop up on the monitoring page.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<DeviceResource>> getDevice(@PathVariable String deviceId) throws SQLException {
        logger.info("[REST][DEVICE][getDevice][" + deviceId + "] get device detail information by deviceid. ");

        ResponseBody<DeviceResource> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");

            result = deviceService.getDevice(deviceId);

            // An exact "Success" gives 200, and anything else sends the service's body with 500
            // after logging its error message.
            if (result.getStatus().equals("Success")) {
                logger.info("[REST][DEVICE][getDevice][" + deviceId + "] finish successfully.");
                return new ResponseEntity<ResponseBody<DeviceResource>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][getDevice][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<DeviceResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][getDevice][" + deviceId + "] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<DeviceResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][getDevice][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<DeviceResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // Starts a live read of the device's time settings. It shares the name getCurrentStatusTime
    // with the overload below. Spring tells the two apart by path, and the service tells them
    // apart by the requestId argument, which is null here.
    @ApiOperation(value = "Get Current Status Time Info", notes = "Get a device's current time info.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/status/time", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<GeneralInfoResource>> getCurrentStatusTime(@PathVariable String deviceId) throws SQLException {
        logger.info("[REST][DEVICE][getCurrentStatusTime][" + deviceId + "] send time GET MO.");

        ResponseBody<GeneralInfoResource> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            result = deviceService.getCurrentStatusTime(deviceId, null);

            // Either "Success" or "finished" counts as a good outcome and yields 200. Any other
            // status is logged and returned as 500.
            if (result.getStatus().equals("Success") || result.getStatus().equals("finished")) {
                logger.info("[REST][DEVICE][getCurrentStatusTime][" + deviceId + "] send MO successfully.");
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][getCurrentStatusTime][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][getCurrentStatusTime][" + deviceId + "] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][getCurrentStatusTime][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // Fetches the result of a live time read by the requestId in the path. The unnamed
    // @PathVariable parameters rely on runtime parameter names, as in getDevice.
    @ApiOperation(value = "wait and get result of time GET MO from device", notes = "wait and get result of time GET MO from device.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/status/time/{requestId}", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<DeviceTimeconfResource>> getCurrentStatusTime(@PathVariable String deviceId
    		, @PathVariable String requestId) throws SQLException {

        ResponseBody<DeviceTimeconfResource> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            result = deviceService.getCurrentStatusTime(deviceId, requestId);

            // Accepts the same two statuses. A non-success result is returned as 500 without a log
            // line, unlike in the starting call.
            if (result.getStatus().equals("Success") || result.getStatus().equals("finished")) {
                logger.info("[REST][DEVICE][getCurrentStatusTime][" + deviceId + "] get MO results successfully.");
                return new ResponseEntity<ResponseBody<DeviceTimeconfResource>>(result, HttpStatus.OK);
            } else {

                return new ResponseEntity<ResponseBody<DeviceTimeconfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][getCurrentStatusTime][" + deviceId + "] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<DeviceTimeconfResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][getCurrentStatusTime][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<DeviceTimeconfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // Starts a live read of display control settings by passing null as requestId. It is paired
    // with the overload below, which passes the id from the path.
    @ApiOperation(value = "Get Current Status DisplayControl Info", notes = "Get a device's current display control info.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/status/display", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<DeviceDisplayConfResource>> getCurrentStatusDisplay(@PathVariable String deviceId) throws SQLException {
        logger.info("[REST][DEVICE][getCurrentStatusDisplay][" + deviceId + "] send display GET MO.");
        ResponseBody<DeviceDisplayConfResource> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            result = deviceService.getCurrentStatusDisplay(deviceId, null);

            // "Success" and "finished" both map to 200; other statuses are logged with the
            // service's error message and returned as 500.
            if (result.getStatus().equals("Success") || result.getStatus().equals("finished")) {
                logger.info("[REST][DEVICE][getCurrentStatusDisplay][" + deviceId + "] send MO successfully.");
                return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][getCurrentStatusDisplay][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][getCurrentStatusDisplay][" + deviceId + "] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][getCurrentStatusDisplay][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // Fetches the live display-control result for requestId. The accepted statuses and the error
    // mapping match the time pair.
    @ApiOperation(value = "wait and get result of display GET MO from device", notes = "wait and get result of display GET MO from device.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/status/display/{requestId}", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<DeviceDisplayConfResource>> getCurrentStatusDisplay(@PathVariable String deviceId
    		, @PathVariable String requestId) throws SQLException {

        ResponseBody<DeviceDisplayConfResource> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            result = deviceService.getCurrentStatusDisplay(deviceId, requestId);
            if (result.getStatus().equals("Success") || result.getStatus().equals("finished")) {
                logger.info("[REST][DEVICE][getCurrentStatusDisplay][" + deviceId + "] get MO results successfully.");
                return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.OK);
            } else {
                return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][getCurrentStatusDisplay][" + deviceId + "] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][getCurrentStatusDisplay][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<DeviceDisplayConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // Starts a live read of security control settings with a null requestId, following the same
    // pattern as the time and display starters.
    @ApiOperation(value = "Get Current Status Security Info", notes = "Get a device's current security control info.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/status/security", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<DeviceSecurityConfResource>> getCurrentStatusSecurity(@PathVariable String deviceId) throws SQLException {
        logger.info("[REST][DEVICE][getCurrentStatusSecurity][" + deviceId + "] send security GET MO.");

        ResponseBody<DeviceSecurityConfResource> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            result = deviceService.getCurrentStatusSecurity(deviceId, null);

            if (result.getStatus().equals("Success") || result.getStatus().equals("finished")) {
                logger.info("[REST][DEVICE][getCurrentStatusSecurity][" + deviceId + "] send MO successfully.");
                return new ResponseEntity<ResponseBody<DeviceSecurityConfResource>>(result, HttpStatus.OK);
            } else {
                logger.error("[REST][DEVICE][getCurrentStatusSecurity][" + deviceId + "] Internal Error is occured. " + result.getErrorMessage());
                return new ResponseEntity<ResponseBody<DeviceSecurityConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][getCurrentStatusSecurity][" + deviceId + "] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<DeviceSecurityConfResource>>(result, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][getCurrentStatusSecurity][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<DeviceSecurityConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // Fetches the live security result for requestId. Unlike the other two fetch handlers, it also
    // logs on entry, but without the device id.
    @ApiOperation(value = "wait and get result of security GET MO from device", notes = "wait and get result of security GET MO from device.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/status/security/{requestId}", method = RequestMethod.GET, produces = { "application/json" })
    public ResponseEntity<ResponseBody<DeviceSecurityConfResource>> getCurrentStatusSecurity(@PathVariable String deviceId
    		, @PathVariable String requestId) throws SQLException {

        logger.info("[REST][DEVICE][getCurrentStatusSecurity] wait and get result of security GET MO from device.");

        ResponseBody<DeviceSecurityConfResource> result = new ResponseBody<>();

        try {
            result.setApiVersion("1.0");
            result = deviceService.getCurrentStatusSecurity(deviceId, requestId);
            if (result.getStatus().equals("Success") || result.getStatus().equals("finished")) {
                logger.info("[REST][DEVICE][getCurrentStatusSecurity][" + deviceId + "] get MO results successfully.");
                return new ResponseEntity<ResponseBody<DeviceSecurityConfResource>>(result, HttpStatus.OK);
            } else {

                return new ResponseEntity<ResponseBody<DeviceSecurityConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
            }

        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][getCurrentStatusSecurity][" + deviceId + "] access denied.");
            result.setStatus("Fail");
            result.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<DeviceSecurityConfResource>>(result, HttpStatus.UNAUTHORIZED);

        } catch (Exception e) {
            logger.error("[REST][DEVICE][getCurrentStatusSecurity][" + deviceId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            result.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<DeviceSecurityConfResource>>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Lists LED cabinet groups for one device, using a POSTed, bean-validated DeviceFilter for
    // paging and filtering.
    @ApiOperation(value = "get Cabinet List for LEDBOX", notes = "get Cabinet List for LEDBOX (pagenated).", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/cabinet", method = RequestMethod.POST, produces = { "application/json" })
    public ResponseEntity<ResponseBody<List<CamelCabinetGroup>>> getCabinetList(@PathVariable(value = "deviceId") String deviceId, @Valid @RequestBody DeviceFilter params
    		, BindingResult bindingResult) throws SQLException {
        logger.info("[REST][DEVICE][getCabinetList][" + deviceId + "] get LED cabinet list");

        ResponseBody<List<CamelCabinetGroup>> responseBody = new ResponseBody<>();
        try {
            responseBody.setApiVersion("1.0");
            // Availability is checked before validation, so an unavailable device feature wins
            // over a bad body and the client gets 405 rather than 412.
            if (!CommonUtils.checkAvailable("device")) {
                return new ResponseEntity<ResponseBody<List<CamelCabinetGroup>>>(responseBody, HttpStatus.METHOD_NOT_ALLOWED);
            }

            if (bindingResult.hasErrors()) {
                // Validation error
                responseBody.setStatus("Fail");
                responseBody.setErrorMessage(bindingResult.getFieldError().getDefaultMessage());
                return new ResponseEntity<ResponseBody<List<CamelCabinetGroup>>>(responseBody, HttpStatus.PRECONDITION_FAILED);
            }

            // Returned as 200 without looking at the service's status, as in listAllDevice.
            responseBody = deviceService.getCabinetList(deviceId, params);

            logger.info("[REST][DEVICE][getCabinetList][" + deviceId + "] finish successfully.");
            return new ResponseEntity<ResponseBody<List<CamelCabinetGroup>>>(responseBody, HttpStatus.OK);

        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][getCabinetList][" + deviceId + "] access denied.");
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<List<CamelCabinetGroup>>>(responseBody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][getCabinetList][" + deviceId + "] Exception is occured. " + e.toString());
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<List<CamelCabinetGroup>>>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Calls the service with the action "start" for the rm server of one device. The raw servlet
    // request is passed through unchanged, and only the availability check happens before the
    // call.
    @KPI
    @ApiOperation(value = "get url for starting rm server" , notes = "get url for starting rm server." , authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/rmserver/start" , method = RequestMethod.GET , produces = { "application/json" })
    public ResponseEntity<ResponseBody<GeneralInfoResource>> startRmServerVnc(@PathVariable(value = "deviceId") String deviceId
    		, HttpServletRequest request) throws SQLException {
        logger.info("[REST][DEVICE][getRmServerVnc][" + deviceId + "] get url for starting rm server");

        ResponseBody<GeneralInfoResource> responseBody = new ResponseBody<>();

        try {

            responseBody.setApiVersion("1.0");

            if (!CommonUtils.checkAvailable("device")) {
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.METHOD_NOT_ALLOWED);
            }

            // Returned as 200 whatever status the service put in the body; only a thrown exception
            // changes the HTTP code.
            responseBody = deviceService.getRmServerVnc(deviceId, "start", request);

            logger.info("[REST][DEVICE][getRmServerVnc][" + deviceId + "] finish successfully.");
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.OK);

        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][getRmServerVnc][" + deviceId + "] access denied.");
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][getRmServerVnc][" + deviceId + "] Exception is occured. " + e.toString());
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Mirror of startRmServerVnc that passes the action "stop" to the same service method. The
    // checks and error mapping are otherwise identical.
    @KPI
    @ApiOperation(value = "get url for stopping rm server" , notes = "get url for stopping rm server." , authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/{deviceId}/rmserver/stop" , method = RequestMethod.GET , produces = { "application/json" })
    public ResponseEntity<ResponseBody<GeneralInfoResource>> stopRmServerVnc(@PathVariable(value = "deviceId") String deviceId
    		, HttpServletRequest request) throws SQLException {
        logger.info("[REST][DEVICE][getRmServerVnc][" + deviceId + "] get url for stopping rm server");

        ResponseBody<GeneralInfoResource> responseBody = new ResponseBody<>();

        try {

            responseBody.setApiVersion("1.0");

            if (!CommonUtils.checkAvailable("device")) {
                return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.METHOD_NOT_ALLOWED);
            }

            responseBody = deviceService.getRmServerVnc(deviceId, "stop", request);

            logger.info("[REST][DEVICE][getRmServerVnc][" + deviceId + "] finish successfully.");
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.OK);

        } catch (AccessDeniedException e) {
            logger.error("[REST][DEVICE][getRmServerVnc][" + deviceId + "] access denied.");
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.UNAUTHORIZED);
        } catch (Exception e) {
            logger.error("[REST][DEVICE][getRmServerVnc][" + deviceId + "] Exception is occured. " + e.toString());
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.toString());
            return new ResponseEntity<ResponseBody<GeneralInfoResource>>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Uploads a customize file as a multipart request with the query parameters type and name.
    // Every failure, including a file that is too large or of the wrong type, is answered with 500
    // and a text chosen from the exception message.
    @ApiOperation(value = "upload customize (default content, custom logo) file to server", notes = "upload customize (default content, custom logo) file to server.", authorizations = { @Authorization(value = "api_key") })
    @ApiImplicitParams({
			@ApiImplicitParam(name = "type", value = "customize file type, 1:default content, 2:custom logo", required = true, dataType = "int", paramType = "query", defaultValue = "1"),
			@ApiImplicitParam(name = "name", value = "content name", required = true, dataType = "String", paramType = "query") })

    @RequestMapping(value = "/customize", method = RequestMethod.POST, produces = { "application/json" })
    public ResponseEntity<ResponseBody> uploadCustomizeFile(@RequestParam("type") int type, @RequestParam("name") String name, @RequestParam("file") MultipartFile file) {

        logger.info("[REST][DEVICE][uploadCustomizeFile][" + name + "] update security control info");

        ResponseBody result = new ResponseBody<>();
        String swType = null;

        // Defaults to 0 and is only overwritten by a successful upload; on failure it is never
        // sent.
        Long software_id = 0L;
        // A LinkedHashMap keeps insertion order. Here it holds the single key "software_id", so
        // the items of a success body look like {"software_id": 42}.
        Map<String, Object> map = new LinkedHashMap<String, Object>();

        try {
            result.setApiVersion("1.0");

            // Type 1 maps to "defaultContent" and 2 to "customLogo". Any other value, such as 3,
            // leaves swType null, and the service receives null as the type.
            if (type == 1) {
                swType = "defaultContent";
            } else if (type == 2) {
                swType = "customLogo";
            }

            // The service returns only the new id, not a body, so the controller itself builds the
            // items and sets status "Success".
            software_id = deviceService.uploadCustomizeFile(swType, name, file);
            map.put("software_id", software_id);
            result.setItems(map);

            logger.info("[REST][DEVICE][uploadCustomizeFile][" + name + "] finish successfully.");
            result.setStatus("Success");
            return new ResponseEntity<ResponseBody>(result, HttpStatus.OK);

        } catch (Exception e) {

            // Known message codes are turned into readable texts: "FileSizeExceed",
            // "FileTypeError", "WrongType" and "software_file_upload_fail". Any other exception
            // gets its toString text and a full stack trace in the log.
            if (e.getMessage().equals("FileSizeExceed")) {
                result.setErrorMessage("File size exceed");
            } else if (e.getMessage().equals("FileTypeError")) {
                result.setErrorMessage("Not supported file type. Custom Logo : movie up to 150MB/picture up to 50MB, " + "Default Content: only video ");
            } else if (e.getMessage().equals("WrongType")) {
                result.setErrorMessage("Wrong customize file type. Should be 1 for Default Content, 2 for Custom Logo");
            } else if (e.getMessage().equals("software_file_upload_fail")) {
                result.setErrorMessage("Faled to upload customize file");
            } else {
                result.setErrorMessage(e.toString());
                logger.error("", e);
            }
            logger.error("[REST][DEVICE][uploadCustomizeFile][" + name + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            return new ResponseEntity<ResponseBody>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Publishes an uploaded customize file to a device group. Parameter names are case-sensitive,
    // so the group must be sent as groupID, not groupId.
    @ApiOperation(value = "publish customize (default content, custom logo) file to a group", notes = "publish customize (default content, custom logo) file to a group.", authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/customize", method = RequestMethod.PUT, produces = { "application/json" })
    public ResponseEntity<ResponseBody> publishCustomizeFile(@RequestParam("softwareId") String softwareId, @RequestParam("groupID") String groupID) {

        logger.info("[REST][DEVICE][publishCustomizeFile][softwareId:" + softwareId + "] update security control info");

        ResponseBody result = new ResponseBody<>();
        try {
            result.setApiVersion("1.0");

            // No return value is used here; reaching the next line is treated as success.
            deviceService.publishCustomizeFile(softwareId, groupID);

            logger.info("[REST][DEVICE][publishCustomizeFile][softwareId:" + softwareId + "] finish successfully.");
            result.setStatus("Success");
            return new ResponseEntity<ResponseBody>(result, HttpStatus.OK);

        } catch (Exception e) {
            // The toString text is set first and then replaced on both branches. Only
            // "software_file_deploy_fail" gets a readable message; other failures keep the
            // toString text and log a stack trace.
            result.setErrorMessage(e.toString());
            if (e.getMessage().equals("software_file_deploy_fail")) {
                result.setErrorMessage("Customize File publish failed");
            } else {
                result.setErrorMessage(e.toString());
                logger.error("", e);
            }
            logger.error("[REST][DEVICE][publishCustomizeFile][softwareId:" + softwareId + "] Exception is occured. " + e.toString());
            result.setStatus("Fail");
            return new ResponseEntity<ResponseBody>(result, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Stores a rule file, records it with a version and a description, assigns it to up to 100
    // listed devices, and pushes it at once to those that are connected. The record-keeping goes
    // through the DeviceRMRuleInfo and DeviceInfo singletons rather than DeviceService.
    @ApiOperation(value = "deploy rmrule to assigned device group", notes = "deploy rmrule to assigned device group." , authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/rmrule/{version}/deploy", method = RequestMethod.POST, produces = {MediaType.APPLICATION_JSON_VALUE}, consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    public ResponseEntity<ResponseBody> deployRmRule(@ApiParam("Rule Version") @PathVariable String version
    		, @ApiParam("deviceId list, Separator(,)") @RequestPart(value="deviceIds", required = false) String deviceIds
    		, @ApiParam("description") @RequestPart(value="description", required = false) String description
            , @ApiParam("Rule File") @RequestPart(value="file", required = false) MultipartFile file
            , MultipartHttpServletRequest request) throws SQLException{

        ResponseBody responseBody = new ResponseBody<>();
        DeviceRMRuleInfo rmruleInfo = DeviceRMRuleInfoImpl.getInstance();
        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();

        // Both values are re-read with request.getParameter, replacing what Spring bound from the
        // request parts, so they come from multipart form fields. An absent field leaves the
        // variable null.
        description = request.getParameter("description");
        deviceIds = request.getParameter("deviceIds");

        try {
            // A null or empty deviceIds is rejected as "NoTarget" before anything is saved.
            if (deviceIds == null || "".equals(deviceIds)) {
                throw new Exception("NoTarget");
            }

            // String.split drops trailing empty strings: ",," splits to a zero-length array, which
            // the length test rejects as "NoTarget", while "a,,b" gives three entries with an
            // empty one in the middle.
            String[] deviceIdList = deviceIds.split(",");

            if (deviceIdList == null || deviceIdList.length <= 0) {
                throw new Exception("NoTarget");
            } else if (deviceIdList.length > 100) {
                throw new Exception("TooManyTargets");
            }

            // Trims each id in place, so "d1, d2 " becomes ["d1", "d2"]. The trimming happens
            // after the count checks, so blank entries still count toward the limit.
            for (int i = 0; i < deviceIdList.length; i++) {
                deviceIdList[i] = deviceIdList[i].trim();
            }
            logger.info("device_id : " + deviceIdList.length + ", version : " + version);

            // The file is saved before the rule record is created. The "FileIsEmpty" and
            // "NotValidFile" messages mapped in the catch block are not thrown by this method
            // itself.
            String filename = deviceService.saveRmRuleFile(file);
            logger.info("file is saved as " + filename);

            DeviceRMRule rmrule = new DeviceRMRule();
            // The stored path is relative and uses the platform separator: a file saved as
            // rule.xml is recorded as "/rm_rule/rule.xml" on Unix-like systems.
            rmrule.setFile_path(File.separator + "rm_rule" + File.separator + filename);
            rmrule.setVersion(version);
            rmrule.setDescription(description);
            // addRMRule returns the new rule id. A negative value is treated as failure and
            // becomes "FailedToAdd", which the catch block reports with the version.
            long result = rmruleInfo.addRMRule(rmrule);

            if (result < 0) {
                throw new Exception("FailedToAdd");
            } else {
                // The id must be on rmrule before the next two calls, which use the same object
                // both to link devices and to deploy.
                rmrule.setRmrule_id(result);
            }


            // The assignment is recorded for every listed id, connected or not; only the loop
            // below is limited to connected devices.
            rmruleInfo.addRMRuleDevice(rmrule, deviceIdList);

            // Only devices that DeviceUtils reports as connected get an immediate push. A failure
            // for one device is logged and skipped, so the rest still receive the rule and the
            // request still ends with 200.
            for (String deviceId : deviceIdList) {
                if (DeviceUtils.isConnected(deviceId)) {
                    Device device = null;
                    try {
                        device = deviceInfo.getDevice(deviceId);
                        rmruleInfo.deployToDevice(device, rmrule);
                    } catch (Exception e) {
                        logger.error("Failed to send rmrule. ", e);
                    }
                }
            }

            // The body is the ResponseBody created at the start; this method sets no status or
            // items on success.
            return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.OK);
        } catch (Exception e) {
            // Known message codes become readable texts. Anything else is only logged with its
            // stack trace and leaves the error message unset. Every failure here is answered with
            // 500.
            if ("FileIsEmpty".equals(e.getMessage())) {
                responseBody.setErrorMessage("File is required.");
            } else if ("NotValidFile".equals(e.getMessage())) {
                responseBody.setErrorMessage("File is not valid. Only xml file is supported");
            } else if ("FailedToAdd".equals(e.getMessage())) {
                responseBody.setErrorMessage("Failed to add new RM Rule. " + version);
            } else if ("NoTarget".equals(e.getMessage())) {
                responseBody.setErrorMessage("Target Id (deviceIds) should be set.");
            } else if ("TooManyTargets".equals(e.getMessage())) {
                responseBody.setErrorMessage("Target Ids (deviceIds) count is limited to 100.");
            } else {
                logger.error("rm rule deploy failed." , e);
            }

            return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Returns DeviceRmMonitoring data for a comma-separated device list. errorPeriod,
    // rmMonitoringPeriod and startTime are required query parameters, so Spring rejects a request
    // missing any of them with 400.
    @ApiOperation(value = "get device monitoring data", notes = "get device monitoring data." , authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/monitoring", method = RequestMethod.POST, produces = {MediaType.APPLICATION_JSON_VALUE}, consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    public ResponseEntity<ResponseBody<List<DeviceRmMonitoring>>> getDeviceMonitoring(@ApiParam("deviceId list, Separator(,)") @RequestPart(value="deviceIds", required = false) String deviceIds
    		, @ApiParam(value = "Error/Warning Period(min)", required = true) @RequestParam Integer errorPeriod
    		, @ApiParam(value = "RM Monitoring Period(min)", required = true) @RequestParam Integer rmMonitoringPeriod
    		, @ApiParam(value = "Start time for getting monitoring data(GMT,format : yyyy-MM-ddTHH:mm:ss)", required = true) @RequestParam String startTime
    		, MultipartHttpServletRequest request) throws SQLException {
    	ResponseBody responseBody = new ResponseBody<>();

    	// Read again from the request parameters, as in deployRmRule, so the multipart form field
    	// is the value that counts.
    	deviceIds = request.getParameter("deviceIds");
    	logger.info("device_id : " + deviceIds);
    	
    	try {
            // Only null is rejected. An empty string passes, and "".split(",") yields one empty
            // id, which is sent to the service.
            if (deviceIds == null) {
                throw new Exception("NoTarget");
            }

            // The periods are passed as text under DeviceModelUtils keys, so errorPeriod 30 and
            // rmMonitoringPeriod 5 become "30" and "5".
            Map<String, String> periodMap = new HashMap<>();
            periodMap.put(DeviceModelUtils.PERIOD_DEVICE_ERROR_WARNING, errorPeriod.toString());
            periodMap.put(DeviceModelUtils.PERIOD_RM_MONITORING, rmMonitoringPeriod.toString());

            // startTime is forwarded unparsed. The format named in the API doc, GMT
            // yyyy-MM-ddTHH:mm:ss, is not checked here.
            periodMap.put(DeviceModelUtils.OFFSET_RM_MONITORING_DATA, startTime);

    		// Ids are split on "," but not trimmed, so "d1, d2" sends " d2" with its leading
    		// space, unlike deployRmRule.
    		responseBody = deviceService.getDeviceMonitoring(deviceIds.split(","), periodMap);

            return new ResponseEntity<>(responseBody, HttpStatus.OK);

    	} catch (Exception e) {
    		// Only "NoTarget" gets a readable message. Other failures are logged with the raw
    		// deviceIds and returned as 500 with no message set.
    		if ("NoTarget".equals(e.getMessage())) {
    			responseBody.setErrorMessage("No Target Id (deviceIds) for getting data.");
    		} else {
                logger.error("Failed to get rm monitoring." + deviceIds , e);
    		}

            return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
    	}

    }

    // Returns ClientFaultEntity items for a comma-separated device list. type, period and status
    // are passed to the service as sent; the API doc lists ALL/ERROR/WARNING for type and 0, 1 or
    // 2 for status, but nothing here checks those values.
    @ApiOperation(value = "get errors", notes = "get errors." , authorizations = { @Authorization(value = "api_key") })
    @RequestMapping(value = "/health", method = RequestMethod.POST, produces = {MediaType.APPLICATION_JSON_VALUE}, consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    public ResponseEntity<ResponseBody<List<ClientFaultEntity>>> getError(@ApiParam("deviceIds") @RequestPart(value="deviceIds", required = false) String deviceIds
    		, @ApiParam("ALL / ERROR / WARNING") @RequestParam String type
    		, @ApiParam("Error/Warning Period(min)") @RequestParam Integer period
    		, @ApiParam("0-Resolved/1-In progress/2-All") @RequestParam Integer status
    		, MultipartHttpServletRequest request) throws SQLException {
        ResponseBody responseBody = new ResponseBody<>();

        // Re-read from the multipart form field, as in the other multipart handlers; a missing
        // field leads to "NoTarget".
        deviceIds = request.getParameter("deviceIds");
        logger.info("device_id : " + deviceIds);

        try {
            if (deviceIds == null) {
                throw new Exception("NoTarget");
            }

            // Uses the same split without trimming as getDeviceMonitoring, so spaces around commas
            // stay in the ids.
            responseBody = deviceService.getError(deviceIds.split(","), type, period, status);

            return new ResponseEntity<>(responseBody, HttpStatus.OK);

        } catch (Exception e) {
            // The error mapping follows getDeviceMonitoring: a readable message only for
            // "NoTarget", a logged stack trace otherwise, and 500 either way.
            if ("NoTarget".equals(e.getMessage())) {
                responseBody.setErrorMessage("No Target Id (deviceIds) for getting data.");
            } else {
                logger.error("Failed to get rm monitoring." + deviceIds , e);
            }

            return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // Assigns tags to one device. Unlike the other handlers it has no try/catch, so exceptions
    // from the service leave the method and are handled by Spring's exception handling.
    @ApiOperation(value = "Assign tag to device", notes = "Assign tag to device.", authorizations = {
    		@Authorization(value = "api_key") }, tags = { "Device API Group", })
    @ApiImplicitParams({
    	@ApiImplicitParam(name = "deviceId", value = "Id of specific device", required = true, dataType = "String"),
    	@ApiImplicitParam(name = "tagInfo", value = "Tag information to assign to device.", required = true, paramType = "body", dataType = "DeviceTagAssignment") })
    @PutMapping(value = "/{deviceId}/tags", produces = { "application/json" })
    public ResponseEntity<ResponseBody> assignTags(@PathVariable("deviceId") @NotEmpty @NotNull String deviceId, @Valid @RequestBody DeviceTagAssignment tagInfo
    		, BindingResult result) throws Exception {

        // A validation error throws the JAX-RS BadRequestException instead of building a 412 body
        // as the other handlers do. The HTTP response it becomes depends on the application's
        // exception handling.
        if(result.hasErrors())
            throw new BadRequestException();

        ResponseBody responseBody = new ResponseBody<>();
        responseBody = deviceService.assignTag(deviceId, tagInfo);

        // After the service call the controller sets the version to "2.0" and the status to
        // "Success", and takes the error code and message from entries 0 and 2 of
        // ExceptionCode.HTTP200, whatever the service set.
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }
}
