/*
 * Serves the version 2.0 REST endpoints under /restapi/v2.0/rms/devices for device warning rules
 * and device error and warning status. It covers reading, listing, creating, updating and
 * bulk-deleting rules, paged status lists with per-device detail and history, an export download,
 * and assigning device groups to rules. Each handler logs one line, hands its bound arguments to
 * the injected V2DeviceWarningService and wraps the result with
 * RestAPIUtil.successResponseBodyBuilder. Paged handlers copy the paging fields of the returned
 * V2PageResource into the body, and the two bulk handlers switch to 500 when any item fails. The
 * only state across requests is the logger and the service reference.
 */
package com.samsung.magicinfo.restapi.device.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2ClientFaultResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceErrorWarning;
import com.samsung.magicinfo.restapi.device.model.V2DeviceErrorWarningResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGetWarningResources;
import com.samsung.magicinfo.restapi.device.model.V2DeviceWarningGroupConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceWarningRule;
import com.samsung.magicinfo.restapi.device.model.V2DeviceWarningRuleElement;
import com.samsung.magicinfo.restapi.device.model.V2DeviceWarningRuleElementResoruce;
import com.samsung.magicinfo.restapi.device.service.V2DeviceWarningService;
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

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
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
import org.springframework.web.servlet.ModelAndView;

@Api(value = "Device Management System", description = "Operations pertaining to device in Device Management System", tags = {"Device API Group"})
@RestController
@Validated
@ApiVersion(2.0)
@RequestMapping(value = "/restapi/v2.0/rms/devices")
public class V2DeviceWarningController {
	// The logger is resolved from the runtime class. Every handler logs a fixed message tagged
	// with its name, and no request values are logged.
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());
	
	// Field-injected service that does all the work. Handlers only bind parameters, delegate and
	// shape the HTTP response. Any exception the service throws is not caught here and propagates
	// out of the handler.
	@Autowired
	V2DeviceWarningService deviceServiceV2;
	
	/**
	 * @DESC Gets the details of Warning-rule.
	 * @PARAM String ruleId
	 * @THROWS Exception
	 */
	@ApiOperation(value = "Gets the details of Warning-rule.", notes = "Gets the details of Warning-rule. The list of available Thresholds and organizational lists is also brought.", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ruleId", value = "Id of specific rule", required = true, dataType = "string"),
	})
	@GetMapping(value = "/warning-rules/{ruleId}", produces = {"application/json"})
	public ResponseEntity<ResponseBody<V2DeviceGetWarningResources>> getWarningRuleElement(
			@PathVariable(value="ruleId", required=true) @NotEmpty @NotNull String ruleId) throws Exception {
		logger.info("[REST_v2.0][Device][getWarningRuleElement] Gets the details of Warning-rule.");
		// The service alone decides what happens for an unknown ruleId. Any exception it throws
		// leaves this method before a response is built.
		V2DeviceGetWarningResources result = deviceServiceV2.getWarningRuleElement(ruleId);
		
		// ResponseBody is used as a raw type here and in the other handlers, so the generic type
		// in the method signature is not checked against the payload at compile time.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * @DESC Get warning-rule list
	 * @PARAM int startIndex
	 * @PARAM int pageSize
	 * @PARAM String searchText
	 * @PARAM String sortColumn
	 * @PARAM String sortOrder
	 * @THROWS Exception
	 */
	@ApiOperation(value = "Get warning-rule list", notes = "Get warning-rule list. Search is possible by adding keywords.", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({
		// These ranges and defaults only document the API. This handler has no @Min on startIndex
		// or pageSize, so any int the client sends, including 0 or a negative value, reaches the
		// service unchanged.
		@ApiImplicitParam(name = "startIndex", value = "Index of start page.", required = true, dataType = "int", allowableValues = "range[0, infinity]"),
		@ApiImplicitParam(name = "pageSize", value = "Count of contents to be queried at once.", required = true, dataType = "int", allowableValues = "range[1, infinity]"),
		@ApiImplicitParam(name = "searchText", value = "Keyword to search", required = false, dataType = "string"),
		@ApiImplicitParam(name = "sortColumn", value = "Sort by column name.", required = false, dataType = "string", defaultValue = "create_date", allowableValues = "device_type, rule_name, rule_description, create_date"), 
		@ApiImplicitParam(name = "sortOrder", value="Sort by order.", required = false, dataType = "string", defaultValue = "desc")	
	})
	@GetMapping(value = "/warning-rules", produces = {"application/json"})
	public ResponseEntity<ResponseBody<List<V2DeviceWarningRule>>> getWarningRules(
			@RequestParam(value="startIndex", required=true) int startIndex,
			@RequestParam(value="pageSize", required=true) int pageSize,
			@RequestParam(value="searchText", required=false) String searchText,
			@RequestParam(value="sortColumn", required=false) String sortColumn,
			@RequestParam(value="sortOrder", required=false) String sortOrder) throws Exception {
		logger.info("[REST_v2.0][Device][getWarningRules] Get warning-rule list.");
		// The @RequestParam declarations give no defaultValue, so an omitted searchText,
		// sortColumn or sortOrder arrives as null. The Swagger defaults such as create_date and
		// desc are not applied at this layer.
		V2PageResource<V2DeviceWarningRule> list = deviceServiceV2.getWarningRules(startIndex, pageSize, searchText, sortColumn, sortOrder);
		
		// The paging fields in the body come from the V2PageResource the service returned, not
		// from the request. The service can therefore report its own startIndex and pageSize
		// alongside recordsTotal.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * @DESC Create a new warning-rule.
	 * @PARAM V2DeviceWarningRuleElement
	 * @THROWS Exception
	 */
	@ApiOperation(value = "Create a new warning-rule.", notes = "Create a new Warning-rule. Only the elementId and elementValue values are set for the threshold item. Please refer to Model for acceptable elementId values.", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({
		@ApiImplicitParam(name = "element", value = "Warning-rule object to create", required = true, paramType = "body", dataType = "V2DeviceWarningRuleElement"),
	})
	@ApiResponses(
		@ApiResponse(code = 400, message = "Bad Request \n"
				+ " errorCode : 400002, elementId is invalid value."))
	@PostMapping(value = "/warning-rules", produces = {"application/json"})
	public ResponseEntity<ResponseBody<V2DeviceWarningRuleElementResoruce>> warningRuleElement(
			@Valid @RequestBody V2DeviceWarningRuleElement element) throws Exception {
		logger.info("[REST_v2.0][Device][warningRuleElement] Create a new warning-rule. ");
		
		// The body has already passed bean validation through @Valid. The service builds and
		// stores the rule and returns the resource echoed to the client.
		V2DeviceWarningRuleElementResoruce result = deviceServiceV2.createWarningRuleElement(element);
		
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		// A successful create answers 200 with the created resource in the body, the same status
		// as the read endpoints.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * @DESC Update specific warning-rule
	 * @PARAM String ruleId
	 * @PARAM V2DeviceWarningRuleElement
	 * @THROWS Exception
	 */
	@ApiOperation(value = "Update specific warning-rule", notes = "Update specific warning-rule. Only the elementId and elementValue values are set for the threshold item. Please refer to Model for acceptable elementId values.", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ruleId", value = "Id of specific rule", required = true, dataType = "String", example="2"),
		@ApiImplicitParam(name = "element", value = "Warning-rule object to update", required = true, paramType = "body", dataType = "V2DeviceWarningRuleElement")
	})
	@ApiResponses(
		@ApiResponse(code = 400, message = "Bad Request \n"
				+ " errorCode : 400002, elementId is required value."))
	@PutMapping(value = "/warning-rules/{ruleId}", produces = {"application/json"})
	public ResponseEntity<ResponseBody<V2DeviceWarningRuleElementResoruce>> warningRuleElementEdit(
			@PathVariable(value="ruleId", required=true) @NotEmpty @NotNull String ruleId,
			@Valid @RequestBody V2DeviceWarningRuleElement element) throws Exception {
		logger.info("[REST_v2.0][Device][warningRuleElementEdit] Update specific warning-rule.");
		
		// The path ruleId selects the rule and the validated body carries the new values. Both go
		// to the service, which decides how a mismatch or an unknown id is reported.
		V2DeviceWarningRuleElementResoruce result = deviceServiceV2.updateWarningRuleElement(ruleId, element);
		
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * @DESC delete specific warning-rule.
	 * @PARAM V2CommonIds
	 * @THROWS Exception
	 */
	@ApiOperation(value = "Delete a specific warning-rule.", notes = "Delete a specific warning-rule.\r\n"
			+ "See 'Models' at the bottom of Swagger\r\n"
			+ "'successList' of the response data is List&#60;String&#62; type and this value consists of ruleIds that were processed successfully.\r\n"
			+ "'failList' of the response data is List&#60;V2CommonDeleteFail&#62; type and this value consists of fail information for ruleId that was not processed."
			, 
			authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ruleIds", value = "Value of rule IDs.", required = true, dataType = "V2CommonIds")
	})
	@ApiResponses({
		@ApiResponse(code=400, message="Bad Request \n"
				+ " errorCode : 400002, ruleId is invalid value."),
		@ApiResponse(code=500, message="Internal Server Error \n"
				+ " errorCode : 500001, Unknown error occurred. \n"
				+ " errorCode : 500631, Failed to delete a warning rule element.")
	})
	@PostMapping(value = "/warning-rules/deleted-rules", produces = {"application/json"})
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, V2CommonDeleteFail>>> deleteWarningRuleElement(
			@Valid @RequestBody V2CommonIds ruleIds) throws Exception {
		logger.info("[REST_v2.0][Device][deleteWarningRuleElement] Delete a specific warning-rule. ");
		
		// The service returns per-id outcomes: successList holds the ruleIds removed and failList
		// holds a V2CommonDeleteFail for each id that was not removed.
		V2CommonBulkResultResource<String, V2CommonDeleteFail> result = deviceServiceV2.deleteWarningRuleElement(ruleIds);
		
		// The paged builder is used with startIndex 0 and pageSize 0 and a total equal to the
		// number of ids requested, not the number deleted. For example, sending 3 ids yields a
		// total of 3 even if only 2 succeed.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result, 0, 0, 
				ruleIds.getIds().size());
		HttpStatus status = HttpStatus.OK;
		// One failure is enough to mark the whole response: status becomes 500 and the body status
		// becomes "Fail", while the body still carries both lists. With 3 ids and 1 failure, the
		// client gets 500 with 2 entries in successList and 1 in failList.
		if (result.getFailList().size() > 0) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}
		return new ResponseEntity<>(responseBody, status);
	}
	
	/**
	 * @DESC warning error list
	 * @PARAM int startIndex
	 * @PARAM int pageSize
	 * @PARAM String type
	 * @PARAM String warningType
	 * @PARAM String searchText
	 * @PARAM String sortColumn
	 * @PARAM String sortOrder
	 * @PARAM List<String> warningTypes
	 * @THROWS Exception 
	 */
	@ApiOperation(
			value = "Get device error list", 
			notes = "Get a list of device errors.", 
			authorizations = { @Authorization(value = "api_key") },
			tags = { "Device API Group" }
	)
	@ApiImplicitParams({
		// The type value decides which sort columns are meaningful: client_time for ERROR,
		// in_progress_count for WARNING and resolved_count for RESOLVED. This handler passes
		// sortColumn through without checking that pairing.
		@ApiImplicitParam(name = "startIndex", value = "Index of start page. ", required = true, dataType = "int", allowableValues = "range[0, infinity]"),
		@ApiImplicitParam(name = "pageSize", value = "Count of contents to be queried at once.", required = true, dataType = "int", allowableValues = "range[1, infinity]"),
		@ApiImplicitParam(name = "type", value = "Type of errors.", required = true, dataType = "string", defaultValue="ERROR", allowableValues = "ERROR,WARNING,RESOLVED"),
		@ApiImplicitParam(name = "warningType", value = "Type of warning.", required = false, dataType = "string", defaultValue="HW", allowableValues = "HW,SW"),
		@ApiImplicitParam(name = "warningTypes", value = "Types of warning.", required = false, dataType = "List", defaultValue="HW", allowableValues = "HW,SW"),
		@ApiImplicitParam(name = "searchText", value = "Search for device name.", required = false, dataType = "string", defaultValue=""),
		@ApiImplicitParam(name = "sortColumn", value = "Sort by column name. In sort,\r\n" + 
				"type In case of ERROR, \"client_time\" is available, in case of WARNING, \"in_progress count\" is available, in case of RESOLVED, resolved_count is available", 
				required = false, dataType = "string", defaultValue="client_time", 
			  allowableValues = "device_name, device_id, client_time, in_progress_count, resolved_count"), 
		@ApiImplicitParam(name = "sortOrder", value = "Sort by order.", required = false, dataType = "string", defaultValue="desc")
	})
	@GetMapping(value = "/status", produces = {"application/json"})
	public ResponseEntity<ResponseBody<List<V2DeviceErrorWarningResource>>> errorWarningList(
			@Min(value=0L, message="Minimum value of startIndex is 1")
			@RequestParam(value="startIndex", required=true) int startIndex,
			@Min(value=1L, message="Minimum value of pageSize is 1")
			@RequestParam(value="pageSize", required=true) int pageSize,
			@RequestParam(value="type", required=true) String type,
			@RequestParam(value="warningType", required=false) String warningType,
			@RequestParam(value="searchText", required=false) String searchText,
			@RequestParam(value="sortColumn", required=false) String sortColumn,
			@RequestParam(value="sortOrder", required=false) String sortOrder,
			@RequestParam(value="warningTypes", required=false) List<String> warningTypes) throws Exception {
		logger.info("[REST_v2.0][Device][errorWarningList] get device error list");
				
		// The call order differs from the parameter order of this handler: warningType and
		// warningTypes are passed last, after the sort arguments. Both the single warningType and
		// the warningTypes list are forwarded, and the service decides how they combine. Spring
		// binds warningTypes from repeated or comma-separated query values, and it is null when
		// absent.
		V2PageResource<V2DeviceErrorWarningResource> list = deviceServiceV2.errorWarningList(startIndex, pageSize, type, searchText, sortColumn, sortOrder, warningType,warningTypes);
		
		// Same paging pattern as the rule list: list, startIndex, pageSize and recordsTotal are
		// all taken from the service result.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
		
	}
	
	/**
	 * @DESC Get warning-rule element.
	 * @RETURN V2DeviceWarningRule
	 * @THROWS Exception
	 */
	@ApiOperation(value = "Get warning-rule elements.", notes = "Warning-rules elements(ic,lod,power,temperature) when adding a role", authorizations = { @Authorization(value = "api_key") })
	@ApiResponses(@ApiResponse(code=404, message="Data not found \n"
			+ " errorCode : 404001, The list of the warning-rule element is not found."))
	@GetMapping(value = "/warning-rules/elements", produces = {"application/json"})
	public ResponseEntity<ResponseBody<V2DeviceWarningRule>> getWarningRuleElements() throws Exception {
		logger.info("[REST_v2.0][Device][getWarningRuleElement] Get warning-rule element. ");
		
		// No input is needed. The service returns a V2DeviceWarningRule describing the available
		// threshold elements, which a client uses as the template when creating a rule. The
		// documented 404 comes from the service, not from this handler.
		V2DeviceWarningRule result = deviceServiceV2.getWarningRuleElements();
		
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * @DESC Get export from device status
	 * @PARAM String warningType 
	 * @PARAM String type 
	 * @PARAM String locale 
	 * @PARAM String searchText 
	 * @PARAM HttpServletResponse response 
	 * @RETURN ModelAndView
	 * @THROWS Exception
	 */
	@ApiOperation(value = "Get export from device status", notes = "Download as Excel or PDF file when exporting from device status.", authorizations = { @Authorization(value = "api_key") }, tags = {"Device API Group"})
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "warningType", value = "Type of warning.", required = false, dataType = "string", defaultValue = "HW", allowableValues = "HW,SW"),
		@ApiImplicitParam(name = "type", value = "Type of errors.", required = true,  dataType = "string", defaultValue="ERROR", allowableValues = "ERROR,WARNING,RESOLVED"),
		@ApiImplicitParam(name = "locale", value = "Locale information", required = false, dataType = "string", allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw"),
		@ApiImplicitParam(name = "searchText", value = "Search by device name", required = false, dataType = "string")
	})
	@ApiResponses({
		// The documented 200 has no response model because the export is a file download rather
		// than a ResponseBody.
		@ApiResponse(code=200, message="Download completed successfully.\nThe model below is not related to response.\n(When download is complete, 'Code: 200' is transmitted without a response model)")
	})
	@PostMapping(value = "/status/export", produces = { "application/json" })
	public ModelAndView errorWarningExport(
			@RequestParam(value = "warningType", required = false) String warningType,
			@RequestParam(value = "type", required = true)  String type,
			@RequestParam(value = "locale", required = false) String locale,
			@RequestParam(value = "searchText", required = false) String searchText,
			HttpServletResponse response
			) throws Exception {
		logger.info("[REST_v2.0][Device][errorWarningExport] Get export from device status");
		
		// The service receives the raw HttpServletResponse and returns a ModelAndView. That object
		// goes to Spring's view handling as-is instead of being serialized as JSON, so the
		// downloaded file's format and headers are set up inside the service. Argument order is
		// warningType, type, response, locale, searchText, and the optional ones are null when
		// omitted.
		ModelAndView result = deviceServiceV2.errorWarningExport(warningType, type, response, locale, searchText);

		return result;
	}
	
	/**
	 * @DESC get error warning log detail data
	 * @PARAM String deviceId
	 * @PARAM int startIndex
	 * @PARAM int pageSize
	 * @PARAM String warningType
	 * @PARAM Long postTime
	 * @PARAM String type
	 * @THROWS Exception 
	 */
	@ApiOperation(
			value = "Detailed screen of recent occurrences in errorWarning list by device", 
			notes = "The list of recently generated information from the errorWarning list for each device is taken.", 
			authorizations = { @Authorization(value = "api_key") },
			tags = { "Device API Group" }
	)
	@ApiImplicitParams({
		@ApiImplicitParam(name = "deviceId", value = "Id of specific device.", required = true, dataType = "string"),
		@ApiImplicitParam(name = "startIndex", value = "Index of start page. ", required = true, dataType = "int", allowableValues = "range[0, infinity]"),
		@ApiImplicitParam(name = "pageSize", value = "Count of contents to be queried at once.", required = true, dataType = "int", allowableValues = "range[1, infinity]"),
		@ApiImplicitParam(name = "warningType", value = "Type of warning.", required = false, dataType = "string", defaultValue = "HW", allowableValues = "HW,SW"),
		@ApiImplicitParam(name = "postTime", value = "post Time", required = false, dataType = "Long", defaultValue="0"),
		@ApiImplicitParam(name = "type", value = "Type of errors.",  required = true,  dataType = "string", defaultValue="ERROR", allowableValues = "ERROR,WARNING,RESOLVED")
	})
	@GetMapping(value = "/{deviceId}/warning-error-info", produces = {"application/json"})
	public ResponseEntity<ResponseBody<List<V2DeviceErrorWarning>>> errorWarningDetail(
			@PathVariable(value="deviceId", required=true) @NotEmpty @NotNull String deviceId,
			@Min(value=1L, message="Minimum value of startIndex is 1")
			@RequestParam(value="startIndex", required=true) int startIndex,
			@Min(value=1L, message="Minimum value of pageSize is 1")
			@RequestParam(value="pageSize", required=true) int pageSize,
			@RequestParam(value="warningType", required=false) String warningType,
			@RequestParam(value="postTime", required=false) Long postTime,
			@RequestParam(value="type", required=true) String type			
			) throws Exception {
		logger.info("[REST_v2.0][Device][errorWarningDetail] The list of recently generated information from the errorWarning list for each device is taken.");
		
		// Unlike the status list and history handlers, startIndex here is checked with @Min(1), so
		// startIndex 0 is rejected before this call. postTime is a boxed Long with no default, so
		// it is null when omitted, not the documented 0. Note that type is passed before postTime
		// in the service call.
		V2PageResource<V2DeviceErrorWarning> list = deviceServiceV2.errorWarningDetail(deviceId, startIndex, pageSize, warningType, type, postTime);
		
		// Paging fields come back from the service result, as in the other list handlers.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * @DESC History of list of recent occurrences
	 * @PARAM String deviceId 
	 * @PARAM String errorCode 
	 * @PARAM String startId 
	 * @PARAM String endId 
	 * @PARAM String warningType 
	 * @PARAM int startIndex 
	 * @PARAM int pageSize 
	 * @PARAM String type 
	 * @THROWS Exception
	 */
	@ApiOperation(value = "History of list of recent occurrences", notes = "Get history information about the most recent items in progress.", authorizations = { @Authorization(value = "api_key") }, tags = {"Device API Group"})
	@ApiImplicitParams({
		// errorCode is required and, together with deviceId and type, identifies which accumulated
		// log entries the history covers. startId and endId optionally narrow that range.
		@ApiImplicitParam(name = "deviceId", value = "Id of specific device.", required = true, dataType = "string"),
		@ApiImplicitParam(name = "errorCode", value = "Refer to http://docs.example/pages/viewpage.action?pageId=15859974", required = true, dataType = "String"),
		@ApiImplicitParam(name = "startId", value = "History list start Id. This is the starting number to be searched among the logs accumulated in errorCode.", required = false, dataType = "String"),
		@ApiImplicitParam(name = "endId", value = "History list end Id. This is the last number to be searched among the logs accumulated in errorCode.", required = false, dataType = "String"),
		@ApiImplicitParam(name = "warningType", value = "Type of warning.", required = false, dataType = "string", defaultValue = "HW", allowableValues = "HW,SW"),
		@ApiImplicitParam(name = "startIndex", value = "Index of start page. ", required = true, dataType = "int", allowableValues = "range[0, infinity]"),
		@ApiImplicitParam(name = "pageSize", value = "Count of contents to be queried at once.", required = true, dataType = "int", allowableValues = "range[1, infinity]"),
		@ApiImplicitParam(name = "type", value = "Type of errors.", required = true, dataType = "string", defaultValue="ERROR", allowableValues = "ERROR,WARNING,RESOLVED")
	})
	@GetMapping(value = "/{deviceId}/warning-error-info/history", produces = { "application/json" })
	public ResponseEntity<ResponseBody<List<V2ClientFaultResource>>> errorWarningDetailHistory(
			@PathVariable(value = "deviceId", required = true) @NotEmpty @NotNull String deviceId,
			@RequestParam(value = "errorCode", required = true) String errorCode,
			@RequestParam(value = "startId", required = false) String startId,
			@RequestParam(value = "endId", required = false) String endId,
			@RequestParam(value = "warningType", required = false)  String warningType,
			@Min(value = 0L, message = "Minimum value of startIndex is 1")
			@RequestParam(value = "startIndex", required = true) int startIndex,
			@Min(value = 1L, message = "Minimum value of pageSize is 1")
			@RequestParam(value = "pageSize", required = true) int pageSize,
			@RequestParam(value = "type", required = true) String type
			) throws Exception {
		logger.info("[REST_v2.0][Device][errorWarningDetailHistory] Get history information about the most recent items in progress.");
		
		// startId and endId are plain strings that are null when absent. The paging pair sits
		// between endId and warningType in this call, unlike the handler's own parameter order.
		V2PageResource<V2ClientFaultResource> list = deviceServiceV2.errorWarningDetailHistory(deviceId, errorCode, startId,
				endId, startIndex, pageSize, warningType, type);
		
		// Paging fields come from the service result, so recordsTotal reflects the history entries
		// the service counted.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * @DESC Modify device group in device warning rule
	 * @PARAM V2DeviceWarningGroupConf resource 
	 * @THROWS Exception
	 */
	@ApiOperation(
			value = "Modify device group in device warning rule", 
			notes = "Change one or multiple device groups in the device's alert rule list. \r\n"
					+ "See 'Models' at the bottom of Swagger\r\n"
					+ "'successList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were processed successfully. \r\n"
					+ "'failList' of the response data is List&#60;V2CommonDeleteFail&#62; type and this value consists of fail information for deviceId that was not processed.", 
			authorizations = { @Authorization(value = "api_key") }, 
			tags = { "Device API Group" }
	)
	@ApiImplicitParams(
		@ApiImplicitParam(name = "resource", value = "Warning-rule group object to update", required = true, dataType = "V2DeviceWarningGroupConf")
	)
	@ApiResponses({
		// The documented errors come from the service. On partial failure this handler itself
		// answers 500, as coded further down.
		@ApiResponse(code=400, message="Bad Request \n"
				+ " errorCode : 400002, groupIds is invalid value. \n"
				+ " errorCode : 400002, ruleId is invalid value."),
		@ApiResponse(code=500, message="Internal Server Error \n"
				+ " errorCode : 500003, SQL Error was encountered. \n"
				+ " errorCode : 500011, Failed to delete group mapped with ruleId \n"
				+ " errorCode : 500011, Failed to delete group")
	})
	@PutMapping(value = "/groups/warning-rules", produces = { "application/json" })
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, V2CommonDeleteFail>>> waringGroupUpdate(
			@Valid @RequestBody V2DeviceWarningGroupConf resource
			) throws Exception {
		
		logger.info("[REST_v2.0][Device][waringGroupUpdate] modify device group in device warning rule");

		// The service applies the group-to-rule changes from the validated body. It returns
		// per-device outcomes as successList entries and V2CommonDeleteFail entries in failList.
		V2CommonBulkResultResource<String, V2CommonDeleteFail> result = deviceServiceV2.waringGroupUpdate(resource);
		// The non-paged builder is used here, so unlike the bulk delete, the body carries no
		// request-count total.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		
		HttpStatus status = HttpStatus.OK;
		// The same all-or-nothing status rule as the bulk delete: a single entry in failList turns
		// the response into 500 with status "Fail", even though the successful updates have
		// already been applied by the service.
		if (result.getFailList().size() > 0) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}
		
		// The status chosen above is used with the body built before the check, so the 500
		// response still contains the full success and fail lists.
		return new ResponseEntity<>(responseBody, status);
	}
}
