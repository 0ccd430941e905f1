/*
 * Exposes one authenticated GET endpoint under /restapi/v2.0/ems that asks V2EnvironmentService
 * for a license and device-count report and turns the returned ResponseBody into an HTTP response.
 * The service builds the body. The controller only reads its status string and picks 200 or 500,
 * or rewrites status and message before answering when it catches an exception.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.setting.service.V2EnvironmentService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Setting Management System", description = "Operations pertaining to setting in Statistics Management System", tags = {"Setting API Group"})
@RestController
@RequestMapping("/restapi/v2.0/ems")
@Validated
@ApiVersion(2.0)
public class V2EnvironmentController {
	// Source of the license report; the controller adds no data of its own to what this service
	// returns.
	@Autowired
	private V2EnvironmentService environmentService;

	private final org.apache.logging.log4j.Logger logger = LoggingManagerV2.getLogger(this.getClass());

		
	@ApiOperation(value = "check license and device count", notes = "check license and device count(license_key, product_code, product_name, license_type, max_clients, start_date, end_date, reg_date).", authorizations = { @Authorization(value="api_key") })
	@GetMapping(value = "/license/check/detail", produces="application/json")
	@ApiResponses({ @ApiResponse(code = 200, message = "Get License Status and Device Count"),
					@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })		
	public ResponseEntity<ResponseBody> getLicenseCheckDetail() throws Exception {
		logger.info("[REST][EMS][getLicenseCheckDetail] check whether there exist excess devices over the count of license.");
		// Called before the try block, so an exception thrown by the service is not caught here
		// and leaves through the throws clause instead of becoming a Fail body.
		ResponseBody licenseInfo = environmentService.getLicenseCheckDetail();
		// Only the exact status string Success yields 200; any other status, such as Fail, sends
		// the same body back with 500. A null status throws NullPointerException on equals, which
		// the generic catch below turns into a 500.
		try {
			// How to respond by information.
			if (licenseInfo.getStatus().equals("Success")) {
				logger.info("[REST][EMS][getLicenseCheckDetail] finish successfully.");
				return new ResponseEntity<ResponseBody>(licenseInfo, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][getLicenseCheckDetail] Internal Error is occured. " + licenseInfo.getErrorMessage());
				return new ResponseEntity<ResponseBody>(licenseInfo, HttpStatus.INTERNAL_SERVER_ERROR );
			}
		} catch (AccessDeniedException e) {			
			// The service's body is reused, so its items and other fields stay as the service set
			// them while only status and message are overwritten; the reply is 401.
			licenseInfo.setStatus("Fail");
			licenseInfo.setErrorMessage(e.getMessage());
			logger.error("[REST][EMS][getLicenseCheckDetail] access denied.");
			return new ResponseEntity<ResponseBody>(licenseInfo, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {			
			// Any other exception raised by the status check or logging is answered with 500, and
			// its toString() text, class name plus message, becomes the error message.
			licenseInfo.setStatus("Fail");
			licenseInfo.setErrorMessage(e.toString());
			logger.error("[REST][EMS][getLicenseCheckDetail] Exception is occured. " + e.toString());
			return new ResponseEntity<ResponseBody>(licenseInfo, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
}
