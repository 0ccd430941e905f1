/*
 * Exposes POST endpoints under /restapi/v2.0/ems/statistics that pass request input straight to
 * V2StatisticsBasicService and wrap what it returns. The summary endpoint is keyed by a data
 * string. The device endpoint returns a list of device statistics. The export endpoint produces
 * device statistics as a file. The controller holds no state apart from the injected service and
 * its logger, so the handlers are independent and can be called in any order. JSON results go
 * through RestAPIUtil.successResponseBodyBuilder with HTTP 200. The export instead returns the
 * service's ModelAndView unchanged, for Spring MVC to render.
 */
package com.samsung.magicinfo.restapi.statistics.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsBasicParam;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsDeviceResource;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsSummaryResource;
import com.samsung.magicinfo.restapi.statistics.service.V2StatisticsBasicService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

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

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * Provide statistics API
 *
 */
@Api(value = "Statistics Management System", description = "Operations Pertaining to Statistics in Content Management System", tags = "Statistics API Group")
@RestController
@RequestMapping("/restapi/v2.0/ems/statistics")
@Validated
@ApiVersion(2.0)
public class V2StatisticsBasicController {

	/**
	 * Filled in by Spring field injection, so the controller works only when Spring creates it as
	 * a bean; if it is built with new, this stays null and each handler fails on its first service
	 * call.
	 */
	@Autowired
	private V2StatisticsBasicService v2StatisticsBasicService;
	/**
	 * Taken from the runtime class, so log lines fall under this controller's logger category.
	 */
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());

	/**
	 * Handles POST /summary. The data parameter is handed to the service as is: allowableValues in
	 * the Swagger annotation only documents connectionStatus, approvalStatus and
	 * registeredContents, and nothing here enforces that list. A request without data is rejected
	 * by Spring before the method runs, because the parameter is marked required.
	 */
	@ApiOperation(value = "Get Integrated statistics summary", notes = "Get summary information for \"connection status for all devices\", \"approval status\" and \"registered content by type\". You can use it by specifying the data type.", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "data", value = "Summary function type.", required = true, dataType = "string", allowableValues = "connectionStatus,approvalStatus,registeredContents") })
	@PostMapping(value = "/summary", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2StatisticsSummaryResource>> integratedStatisticsSummary(@RequestParam(value = "data", required = true) String data) throws Exception {
		logger.info("[REST_v2.0][STATISTICS][panel_status] get all content list");
		V2StatisticsSummaryResource resultMap = v2StatisticsBasicService.integratedStatisticsSummary(data);
		// The service result is wrapped in the common success body and sent with HTTP 200; any
		// exception from the service propagates out of the method instead of becoming a body here.
		ResponseBody<V2StatisticsSummaryResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resultMap);
		logger.info("[REST_v2.0][STATISTICS][panel_status] finish successfully.");
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Get Integrated device statistics", notes = "Device related statistics function. If you want your data query that contains a date, enter a value for the startDate and endDate.", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "body", value = "Resource for statistics of devices. Combination of \"data\" and date paramters.", required = false, dataType = "V2StatisticsBasicParam") })
	@PostMapping(value = "/devices", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2StatisticsDeviceResource>>> integratedStatisticsDevice(@Valid @RequestBody V2StatisticsBasicParam body) throws Exception {
		List<V2StatisticsDeviceResource> resource = v2StatisticsBasicService.integratedStatisticsDevice(body);
		// The list size goes in as the builder's last argument, so a service result of 5 devices
		// passes 5. The service must return a non-null list, since size() is called on it.
		ResponseBody<List<V2StatisticsDeviceResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource, null, null, resource.size());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Handles POST /devices/export. It forwards exportType (documented as EXCEL or PDF), the
	 * optional locale, the validated body and the raw servlet request and response to the service.
	 * The locale is null when the parameter is omitted.
	 */
	@ApiOperation(value = "Export device statistics", notes = "This API is device statistics exporting. \"data\" is required, you can refer to the type in \"Array\". You can search for a condition by inserting the date value you want to search together.", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "exportType", value = "Export file type", required = true, dataType = "string", allowableValues = "EXCEL,PDF"),
			@ApiImplicitParam(name = "locale", value = "Locale information", required = false, dataType = "string", allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw"),
			@ApiImplicitParam(name = "body", value = "Device statistics function type and required data.", required = false, dataType = "V2StatisticsBasicParam") })
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Download completed successfully.\n" + "The model below is not related to response.\n" + "(When download is complete, 'Code: 200' is transmitted without a response model)") })
	@PostMapping(value = "/devices/export", produces = MediaType.APPLICATION_JSON_VALUE)
	public ModelAndView deviceGroupConnectionExport(@RequestParam(value = "exportType", required = true) String exportType,
			@RequestParam(value = "locale", required = false) String locale,
			@Valid @RequestBody V2StatisticsBasicParam body,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		logger.info("[REST_v2.0][STATISTICS][deviceExport] export filtered device statistics");

		// The service's ModelAndView is returned untouched, so Spring MVC renders whatever view
		// and model it chose; no JSON body is built here.
		ModelAndView result = v2StatisticsBasicService.deviceExport(exportType, body, request, response, locale);
		return result;
	}

}
