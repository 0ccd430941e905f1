/*
 * Exposes the version 2.0 device-management REST endpoints, each of which validates or reshapes
 * the HTTP input, delegates the real work to a service, and wraps the result in a ResponseBody
 * with an HTTP status. Four general-info endpoints go through V2DeviceGeneralService. Every other
 * endpoint goes through V2DeviceService, and the RM-rule deploy also drives the rule and device
 * singletons directly. Several features are two-step ticket flows: one call issues request ids and
 * a later call reads the result for those ids. Bulk endpoints share one convention: a non-empty
 * fail list sets the body status to "Fail", and most of them also raise the HTTP status.
 */
package com.samsung.magicinfo.restapi.device.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.rmrule.entity.DeviceRMRule;
import com.samsung.magicinfo.framework.device.rmrule.manager.DeviceRMRuleInfo;
import com.samsung.magicinfo.framework.device.rmrule.manager.DeviceRMRuleInfoImpl;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.constants.CommonConstants;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonStatusResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonUpdateResult;
import com.samsung.magicinfo.restapi.device.model.V2DeletedDevice;
import com.samsung.magicinfo.restapi.device.model.V2DeviceCabinetScanInfo;
import com.samsung.magicinfo.restapi.device.model.V2DeviceCabinetSendCmdWrapper;
import com.samsung.magicinfo.restapi.device.model.V2DeviceConversion;
import com.samsung.magicinfo.restapi.device.model.V2DeviceDeleteResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceDepolyFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceExpireResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceExternalPowerResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFlipConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFlipResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGeneral;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGeneralResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLedCabinetResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLedCabinetWithGroupResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLicenseConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceListResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLogFileResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLogProcess;
import com.samsung.magicinfo.restapi.device.model.V2DeviceNoticeListResource;
import com.samsung.magicinfo.restapi.device.model.V2DevicePreconfigData;
import com.samsung.magicinfo.restapi.device.model.V2DevicePreconfigResource;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetCopyParam;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetDeleteResource;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetDeployStatusResource;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetFilter;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetResource;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetResultResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceQuickControl;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSaveChannelConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceScheduleInfo;
import com.samsung.magicinfo.restapi.device.model.V2DeviceServerStatus;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSetSboxLayoutResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceStatusResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSystemUsageResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTag;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTagAssignment;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTagResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceVncConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceWarningRule;
import com.samsung.magicinfo.restapi.device.model.V2DownloadContentResource;
import com.samsung.magicinfo.restapi.device.model.V2FlipResource;
import com.samsung.magicinfo.restapi.device.model.V2RemoteControlIds;
import com.samsung.magicinfo.restapi.device.model.V2ServerConfig;
import com.samsung.magicinfo.restapi.device.model.V2UpcommingExpirySchedule;
import com.samsung.magicinfo.restapi.device.service.V2DeviceGeneralService;
import com.samsung.magicinfo.restapi.device.service.V2DeviceService;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResourceResponse;
import com.samsung.magicinfo.restapi.setting.model.V2SettingLogFileResource;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.rms.model.DeviceGeneralConfResource;
import com.samsung.magicinfo.rms.model.GeneralInfoResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@Api(
  value = "Device Management System",
  description = "Operations pertaining to device in Device Management System",
  tags = "Device API Group"
  )
@RestController
@Validated
@ApiVersion(2.0)
@RequestMapping("/restapi/v2.0/rms/devices")
public class V2DeviceController {	
	/**
	 * One logger per controller instance, taken from the shared logging manager. Messages use
	 * bracketed tags such as [REST_v2.0][Device][method], so a log search by method name finds
	 * both the start and the done entry of a call.
	 */
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());

	/**
	 * Main service for this controller; every endpoint except the four general-info ones delegates
	 * to it. The field is injected by Spring and is never reassigned, so concurrent requests share
	 * the single service instance.
	 */
	@Autowired
	private V2DeviceService v2DeviceService;

	/**
	 * Used only by the general-info endpoints: the bulk read, the location/model update, the
	 * request-ticket issue and the ticket result read. These four are the only methods in this
	 * class that touch this field.
	 */
	@Autowired
	private V2DeviceGeneralService v2DeviceGeneralService;

	/**
	 * Gets general information of the requested devices.
	 * 
	 * @param deviceIds ids of the devices
	 * @return general information per device, with the ids that failed
	 */
	@ApiOperation(
			value = "Get device general info",
			notes = "Get device's general information."
					+ "\r\n"
					+ "See 'Models' at the bottom of Swagger\r\n"
					+ "'successList' of the response data is List&#60;V2DeviceGeneralResource&#62; \r\n"
					+ "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
					authorizations = {   
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // The body is a V2CommonIds wrapper; its ids list drives the service call, the log line and
	  // the reported total.
	  @ApiImplicitParam(
	      name = "deviceIds",
	      value = "Value of device IDs.",
	      required = true,
	      dataType = "V2CommonIds")})
	@PostMapping(value = "/general-info", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<V2DeviceGeneralResource, String>>> getGeneralInfo(
			@Valid @RequestBody V2CommonIds deviceIds) throws Exception {
		// getIds() must be non-null at this point, because its toString is taken for the log
		// before the service is called.
		logger.info("[REST_v2.0][DEVICE][getGeneralInfo] get device detail information by deviceid. : " + deviceIds.getIds().toString());

		V2CommonBulkResultResource<V2DeviceGeneralResource, String> result;

		// The general service returns successes and failures together in one resource; this method
		// does not filter or reorder either list.
		result = v2DeviceGeneralService.getGeneralInfo(deviceIds);

		// The three trailing numbers are passed in the same order other endpoints use for page
		// start, page size and total. Here start and size are 0 and the total is the number of
		// requested ids. For example, three ids give a total of 3 even when one of them fails.
		ResponseBody<V2CommonBulkResultResource<V2DeviceGeneralResource, String>> responseBody = RestAPIUtil.successResponseBodyBuilder(result,0,0,deviceIds.getIds().size());

		HttpStatus status = HttpStatus.OK;

		// A partial failure still returns the full result. For ids [a, b] where b fails, the reply
		// is 500 with status "Fail", successList holds a's resource and failList holds b, so
		// clients must read both lists.
		if(!result.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}
		logger.info("[REST_v2.0][DEVICE][getGeneralInfo] done.");

		// The status is either 200 or 500 here; exceptions thrown by the service propagate out of
		// the method instead of producing a Fail body.
		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * Updates general info.
	 * @param param (deviceIds,Location,Model Name)
	 * @return successList/failList
	 * @throws Exception
	 */
	@KPI
	@LogProperty(eventType = "TEXT_TITLE_EDIT_GENERAL_CONF_P")
	@ApiOperation(
			value = "Update general info : location, device model name",
			notes = "Update selected device's general(informationTab) information. \r\n"
			   + "'successList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were processed "
			   + "successfully.\r\n"
			   + "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
					authorizations = {    
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // The body carries the target device ids plus the new location and model name. Only the
	  // location length is checked in this controller; all other fields go to the service as
	  // received.
	  @ApiImplicitParam(
	      name = "param",
	      value = "Resource for current general inormation editing.",
	      dataType = "V2DeviceGeneral")})
	@PutMapping(value = "/current-general-info", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> updateCurrentGeneralInfo(
	    @Valid @RequestBody V2DeviceGeneral param) throws Exception {
		// The device ids are logged before validation, so a request rejected for length still
		// leaves this entry in the log.
		logger.info("[REST_v2.0][DEVICE][updateCurrentGeneralInfo] update general info : location, device model "
		    + "name : " + param.getDeviceIds().toString());

		// StringUtils.length returns 0 for null, so omitting the location passes this check. The
		// count is in Java chars. A location exactly equal to the limit is accepted; one char over
		// is rejected.
		if(StringUtils.length(param.getLocation()) > CommonConstants.LOCATION_MAX_LENGTH) {
			// The rejection happens before the service call, so no device is changed when the
			// location is too long.
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INPUT_LENGTH_LIMIT);
		}

		// The service result lists device ids on both sides: the ids that were updated and the ids
		// that were not.
		V2DeviceReqServiceResource<String, String> result = v2DeviceGeneralService.updateGeneralInfo(param);

		// No paging values are supplied here, unlike the bulk read above, so the builder's own
		// defaults apply to this response.
		ResponseBody<V2DeviceReqServiceResource<String, String>> responseBody = RestAPIUtil.successResponseBodyBuilder(result);

		HttpStatus status = HttpStatus.OK;

		// Any failed device turns the whole reply into 500 with "Fail", while the ids that did
		// succeed remain in successList.
		if(!result.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}
		logger.info("[REST_v2.0][DEVICE][updateCurrentGeneralInfo] done.");

		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * Gets the updated general result after sending MO.
	 * @param reqServiceConf (deviceIds, requestIds)
	 * @return successList/failList
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get updated general result after sending MO",
			notes = "Get updated general result after sending MO \r\n"
					+ "See 'Models' at the bottom of Swagger\r\n"
					+ "'successList' of the response data is List&#60;DeviceGeneralConfResource&#62; \r\n"
					+ "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
					authorizations = {    
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // The body pairs device ids with the request ids issued earlier by the current-general-info
	  // request-ticket endpoint. That endpoint must therefore be called first.
	  @ApiImplicitParam(
	      name = "body",
	      value = "request id for getting current peripherals info for specified device",
	      dataType = "V2DeviceReqServiceConf")})
	@PostMapping(value = "/current-general-info", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<DeviceGeneralConfResource, String>>> getUpdatedGeneralInfoResult(
			@Valid @RequestBody V2DeviceReqServiceConf reqServiceConf) throws Exception {
		// The log tag here is [REST] rather than [REST_v2.0], so searches on the v2.0 tag miss
		// this endpoint.
		logger.info("[REST][DEVICE][getUpdatedGeneralInfoResult][" + reqServiceConf.getDeviceIds().toString()
				+ "] get updated general result after sending MO");

		// Second half of the general-info ticket flow. The service reads back, per device, the
		// general configuration answered for the given request ids.
		V2CommonBulkResultResource<DeviceGeneralConfResource, String> result = v2DeviceGeneralService.getCurrentGeneralWithRequestId(reqServiceConf);
		ResponseBody<V2CommonBulkResultResource<DeviceGeneralConfResource, String>> responseBody = RestAPIUtil.successResponseBodyBuilder(result);

		HttpStatus status = HttpStatus.OK;

		// Devices whose answer cannot be read, for example because a request id is unknown or not
		// yet answered, end up in failList and raise the status to 500.
		if(!result.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}

		logger.info("[REST][DEVICE][getUpdatedGeneralInfoResult] done.");

		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * Creates a request ticket for getting current general info of the specified devices.
	 *
	 * @param deviceIds (deviceIds)
	 * @return request ticket
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get a request ticket for getting current general info for specified device",
			notes = "Get a request ticket for getting current general info for specified device.\r\n",
					authorizations = {    
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // Only device ids are needed; the service returns the request ids that the POST
	  // /current-general-info call expects later.
	  @ApiImplicitParam(
	      name = "deviceIds",
	      value = "Value of device IDs.",
	      required = true,
	      dataType = "V2CommonIds")})
	@PostMapping(value = "/current-general-info/request-ticket", produces = { "application/json" })
	public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> reqGetCurrentGeneralInfo(
	    @Valid @RequestBody V2CommonIds deviceIds) throws Exception {
		logger.info("[REST_v2.0][Device][reqGetCurrentGeneralInfo] Get a request ticket for getting current general info for specified device.");

		// First half of the general-info ticket flow. The returned resource carries the issued
		// tickets, and any ids that could not get one.
		V2DeviceReqServiceResource<String, String> result = v2DeviceGeneralService.reqGetGeneral(deviceIds);

		ResponseBody<V2DeviceReqServiceResource<String, String>> responseBody = RestAPIUtil.successResponseBodyBuilder(result);

		// This endpoint returns 200 whenever the service does not throw. The fail list is not
		// inspected, so clients have to check it themselves.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Checks whether the specified devices are connected.
	 *
	 * @param deviceIds (deviceIds)
	 * @return connected and failed device ids
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get device connection status",
			notes = "Get connection status results for multiple devices.\r\n"
					+ "'successList' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
			    + "that were processed successfully.\r\n"
			    + "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
			    + "that were not processed.",
					authorizations = {    
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // Despite the path, nothing is changed on the devices; the service only reports which ids
	  // are currently connected.
	  @ApiImplicitParam(
	      name = "deviceIds",
	      value = "Value of device IDs.",
	      required = true,
	      dataType = "V2CommonIds")})
	@PostMapping(value = "/connections-checked", produces =  { "application/json" })
	public ResponseEntity<ResponseBody<V2CommonUpdateResult>> isConnected(
	    @Valid @RequestBody V2CommonIds deviceIds) throws Exception {
		// This logs the V2CommonIds wrapper's own toString, not the ids list that other endpoints
		// log.
		logger.info("[REST_v2.0][Device][isconnected][" + deviceIds.toString() + "] update general information.");

		// Connected ids are placed in successList and the remaining ids in failList, so a single
		// offline device is enough to make the call report failure.
		V2CommonUpdateResult result = v2DeviceService.isConnected(deviceIds);

		// The total is the number of ids requested, not the number of ids found connected.
		ResponseBody<V2CommonUpdateResult> responseBody = RestAPIUtil.successResponseBodyBuilder(result,0,0,deviceIds.getIds().size());

		HttpStatus status = HttpStatus.OK;

		// A disconnected device is reported through the same 500 plus "Fail" path used for
		// processing errors elsewhere in this class.
		if(!result.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}

		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * To get device detail information
	 * 
	 * @param deviceId
	 * @param reqeust
	 */
	@ApiOperation(
			value = "Get specific device information",
			notes = "Get basic information and detailed information related to various categories.",
					authorizations = {    
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // GET paths in this class that are plain literals, such as /device-types or /preset, are
	  // matched by Spring before this /{deviceId} pattern. A device id that equals one of those
	  // literals is therefore routed to the literal endpoint instead.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true,
	      dataType = "String")})
	@GetMapping(value = "/{deviceId}", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceResource>> getDeviceView(
			@PathVariable(value = "deviceId", required = true) @NotEmpty @NotNull String deviceId,
			HttpServletRequest reqeust) throws Exception {
		logger.info("[REST_v2.0][Device][getDeviceView] get device detail information by deviceid.");

		// The servlet request is passed through because the service builds the detail view with
		// information from the current request.
		V2DeviceResource result = v2DeviceService.getDevice(deviceId, reqeust);

		ResponseBody<V2DeviceResource> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);

		// A single resource is returned with status 200; an unknown id surfaces only through an
		// exception thrown by the service.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Gets schedule info of the devices.
	 */
	@ApiOperation(
			value = "Get schedule information of all devices",
			notes = "Get basic information Schedule.",
					authorizations = {
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // The @Min constraints in the signature are what actually gets enforced: startIndex and
	  // pageSize must each be at least 1, otherwise the call is rejected before the body runs.
	  @ApiImplicitParam(
	      name = "startIndex", 
	      value = "Index of start page", 
	      required = true, 
	      dataType = "int"),
	  @ApiImplicitParam(
	      name = "pageSize", 
	      value = "Count of Device to be queried at once", 
	      required = true, 
	      dataType = "int"),
	  @ApiImplicitParam(name = "groupId", value = "Device GroupId", required = false, dataType = "String") })
	@GetMapping(value = "/getDevicesScheduleInfo", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DeviceScheduleInfo>>> getDevicesScheduleInfo(
			@RequestParam(value = "startIndex", required = true) @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
			@RequestParam(value = "pageSize", required = true) @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize,
			@RequestParam(value = "groupId", required = false) String groupId) throws Exception {
		logger.info("[REST_v2.0][Device][getDevicesScheduleInfo] get schedule Info of all devices");

		// An absent groupId arrives here as null and is passed on unchanged; the service decides
		// what a null group means for the query.
		V2PageResource<V2DeviceScheduleInfo> result = v2DeviceService.getDevicesScheduleInfo(startIndex, pageSize,
				groupId);

		// Start index, page size and total are read back from the service's page, not echoed from
		// the request. A service that clamps pageSize therefore reports the clamped value.
		ResponseBody<List<V2DeviceScheduleInfo>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result.getList(), result.getStartIndex(), result.getPageSize(),
						result.getRecordsTotal());
		logger.info("[REST][DEVICE][getDevicesScheduleInfo] finish successfully.");
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * To get tag of the device
	 * 
	 * @param deviceId, type
	 * @return tagInfo list
	 */
	@ApiOperation(
			value = "Get tag list information for specified device",
			notes = "Get tag information associated with the specified device.\r\n"
					+ "Separated by \"media\" and \"variable\" type values.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group" 
			)
	@ApiImplicitParams({
	  // The type parameter is documented as media or variable, but this method passes any string
	  // through unchecked; interpreting it is left to the service.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true,
	      dataType = "String"), 
	  @ApiImplicitParam(
	      name = "type", 
	      value = "type", 
	      required = true, 
	      dataType = "String",
	      allowableValues = "media,variable") })
	@GetMapping(value = "/{deviceId}/tags", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DeviceTag>>> getTagList(
			@PathVariable(value = "deviceId", required = true) @NotEmpty @NotNull String deviceId,
			@RequestParam(value = "type", required = true) String type
			) throws Exception {
		logger.info("[REST_v2.0][Device][getTagList] get device detail information by deviceid.");

		// The service returns a plain list with no paging, so the whole tag set of the device
		// comes back in one reply.
		List<V2DeviceTag> result = v2DeviceService.getTagList(deviceId, type);

		// The total is simply the list size. For example, four tags give a start of 0, a size of 0
		// and a total of 4.
		ResponseBody<List<V2DeviceTag>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result,0,0,result.size());

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Assigns tags to devices.
	 *
	 * @param tagInfo
	 * @param result binding result of the request body
	 */
	@KPI
	@ApiOperation(
			value = "Assign tags to multiple devices",
			notes = "Assign tags to multiple devices.\r\n"
					+ "There are two types of tag: \"MEDIA\" and \"VARIABLE\".\r\n"
					+ "The concept of assigning multiple tags of one type to multiple devices. \r\n"
					+ "See 'Models' at the bottom of Swagger\r\n"
					+ "'successList' of the response data is List&#60;V2DeviceTagResource&#62; \r\n"
					+ "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group" 
			)
	@ApiImplicitParams({
	  // The body names the tag type, the tag ids and the target devices; field constraints on
	  // V2DeviceTagAssignment are applied because of @Valid.
	  @ApiImplicitParam(
	      name = "tagInfo",
	      value = "Tag information to assign to device.",
	      required = true,
	      dataType = "V2DeviceTagAssignment") })
	@PutMapping(value = "/tags", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<V2DeviceTagResource, String>>> assignTags(
	    @Valid @RequestBody V2DeviceTagAssignment tagInfo, BindingResult result) throws Exception {
		// Because a BindingResult parameter directly follows the @Valid body, Spring does not
		// throw on validation errors and records them here instead. This check converts any such
		// error into the controller's own invalid-request-body exception.
		if( result.hasErrors() ) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}

		// Assignment is done per device. successList carries a tag resource for each assigned
		// device, and failList carries the ids that failed.
		V2CommonBulkResultResource<V2DeviceTagResource, String> resources = v2DeviceService.assignTag(tagInfo);

		ResponseBody<V2CommonBulkResultResource<V2DeviceTagResource, String>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(resources); 

		HttpStatus status = HttpStatus.OK;

		// Failures are reported through the same 500 plus "Fail" rule as the other bulk endpoints
		// in this class.
		if(!resources.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}

		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * Gets playlists whose expiry date is upcoming.
	 * 
	 * @return page of playlists
	 * @throws Exception
	 */ 
	@ApiOperation(
			value = "Get list of playlists to expire",
			notes = "Get a list of playlists whose expiration date is upcoming.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					}
			)
	@ApiImplicitParams({
	  // The defaultValue entries in these Swagger annotations are documentation only. The
	  // @RequestParam declarations have no defaults, so an omitted searchText, sortColumn or
	  // sortOrder reaches the service as null.
	  @ApiImplicitParam(name = "startIndex", value = "Index of start page", required = true, dataType = "int"),
			@ApiImplicitParam(name = "pageSize", value = "Count of Playlist to be queried at once", required = true, dataType = "int"),
			@ApiImplicitParam(name = "searchText", value = "Search for playlist name.", required = false, dataType = "string", defaultValue = ""),
			@ApiImplicitParam(name = "sortColumn", value = "Sort by column name.", required = false, dataType = "string", defaultValue = "playlist_name", 
			allowableValues = "playlist_name, last_modified_date, creator_id"),
			@ApiImplicitParam(name = "sortOrder", value = "Sort by order.", required = false, dataType = "string", defaultValue = "asc") })
	@GetMapping(value = "/playlists/upcoming-expiries", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2PlaylistResourceResponse>>> checkUpcomingExpiryDatePlaylist(
			@RequestParam(value = "startIndex", required = true) @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
			@RequestParam(value = "pageSize", required = true) @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize,
			@RequestParam(value = "searchText", required = false) String searchText,
			@RequestParam(value = "sortColumn", required = false) String sortColumn,
			@RequestParam(value = "sortOrder", required = false) String sortOrder
			) throws Exception {
		logger.info("[REST_v2.0][Device][checkUpcomingExpiryDatePlaylist] get device detail information by deviceid. ");

		// All five query values are forwarded unchanged; validating the sort column and sort order
		// against the allowed names is left to the service.
		V2PageResource<V2PlaylistResourceResponse> list = v2DeviceService.checkUpcomingExpiryDateOnPlaylist(startIndex, pageSize, searchText, sortColumn, sortOrder);

		// Paging values again come from the service page, so the total is the number of matching
		// playlists, not the size of this page.
		ResponseBody<List<V2PlaylistResourceResponse>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Gets schedules whose expiry date is upcoming.
	 * 
	 * @return page of schedules
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get list of schedules to expire",
			notes = "Get a list of schedules whose expiration date is upcoming.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					} 
			)
	@ApiImplicitParams({
	  // As with the playlist variant, the documented defaults of stop_date and desc are not
	  // applied here; missing values arrive as null.
	  @ApiImplicitParam(
	      name = "startIndex",
	      value = "Index of start page",
	      required = true,
	      dataType = "int"), 
	  @ApiImplicitParam(
	      name = "pageSize",
	      value = "Count of Schedule to be queried at once",
	      required = true,
	      dataType = "int"), 
	  @ApiImplicitParam(
	      name = "searchText", 
	      value = "Search for Schedule name.", 
	      required = false,
	      dataType = "string",
	      defaultValue = ""),
			@ApiImplicitParam(
			    name = "sortColumn",
			    value = "Sort by column name.",
			    required = false,
			    dataType = "string",
			    defaultValue = "stop_date", 
			    allowableValues = "program_name, stop_date, modify_date"), 
			@ApiImplicitParam(
			    name = "sortOrder", 
			    value = "Sort by order.", 
			    required = false, 
			    dataType = "string", 
			    defaultValue = "desc")})
	@GetMapping(value = "/schedules/upcoming-expiries", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2UpcommingExpirySchedule>>> checkUpcomingExpiryDate(
			@RequestParam(value = "startIndex", required = true) @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
			@RequestParam(value = "pageSize", required = true) @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize,
			@RequestParam(value = "searchText", required = false) String searchText,
			@RequestParam(value = "sortColumn", required = false) String sortColumn,
			@RequestParam(value = "sortOrder", required = false) String sortOrder
			) throws Exception {
		logger.info("[REST_v2.0][Device][checkUpcomingExpiryDate] get device detail information by deviceid. ");

		// Same shape as the playlist query, but it reads schedules whose expiry is near, using the
		// service's schedule-specific method.
		V2PageResource<V2UpcommingExpirySchedule> list = v2DeviceService.checkUpcomingExpiryDateOnSchedule(startIndex, pageSize, searchText, sortColumn, sortOrder);

		// The page is unwrapped into its list and three paging values so that the JSON matches the
		// other paged endpoints.
		ResponseBody<List<V2UpcommingExpirySchedule>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Gets devices whose schedule expiry date is upcoming,
	 * in device notifications
	 * @return page of devices
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get device tab list of expired schedules in device notifications",
			notes = "Get device tab list of expired schedules in device notifications.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					} 
			)
	@ApiImplicitParams({
	  // The sort columns include device_group_name and program_name, because each row pairs a
	  // device with the schedule that is about to expire.
	  @ApiImplicitParam(
	      name = "startIndex",
	      value = "Index of start page", 
	      required = true, 
	      dataType = "int"),
	  @ApiImplicitParam(
	      name = "pageSize", 
	      value = "Count of device to be queried at once",
	      required = true, 
	      dataType = "int"), 
	  @ApiImplicitParam(
	      name = "searchText", 
	      value = "Search for device name.", 
	      required = false, 
	      dataType = "string", 
	      defaultValue = ""),
			@ApiImplicitParam(
			    name = "sortColumn",
			    value = "Sort by column name.",
			    required = false,
			    dataType = "string",
			    defaultValue = "stop_date",
			    allowableValues = "device_name, device_group_name, program_name, stop_date"), 
			@ApiImplicitParam(
			    name = "sortOrder", 
			    value = "Sort by order.", 
			    required = false, 
			    dataType = "string",
			    defaultValue = "desc") })
	@GetMapping(value = "/upcoming-expiries", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DeviceExpireResource>>> checkUpcomingExpiryDateDevice(
			@RequestParam(value = "startIndex", required = true) @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
			@RequestParam(value = "pageSize", required = true) @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize,
			@RequestParam(value = "searchText", required = false) String searchText,
			@RequestParam(value = "sortColumn", required = false) String sortColumn,
			@RequestParam(value = "sortOrder", required = false) String sortOrder
			) throws Exception {
		logger.info("[REST_v2.0][Device][checkUpcomingExpiryDateDevice] get device detail information by deviceid. ");

		// The service returns rows per device rather than per schedule, which is why this endpoint
		// is separate from /schedules/upcoming-expiries.
		V2PageResource<V2DeviceExpireResource> list = v2DeviceService.checkUpcomingExpiryDateDevice(startIndex, pageSize, searchText, sortColumn, sortOrder);

		ResponseBody<List<V2DeviceExpireResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * @param filter search filter for the device list
	 * @param request
	 * @param response
	 * @return V2DeviceListResource list
	 * @throws Exception
	 */ 
	@ApiOperation(
			value = "Search for device list based on filters",
			notes = "This API is based on GET /restapi/v2.0/rms/devices.\r\n"
					+ "It is designed so that you can search by using one or several filter-items. "
					+ "Clearing all values returns all lists.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					} ,
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // One filter object carries paging, search and grouping values. Leaving all of its fields
	  // empty returns the full device list.
	  @ApiImplicitParam(
	      name = "filter",
	      value = "Search filter for device list condition. ",
	      dataType = "V2DeviceFilter")})
	@PostMapping(value = "/filter", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DeviceListResource>>> filterDeviceList(
			@Valid @RequestBody V2DeviceFilter filter, 
			HttpServletRequest request,
			HttpServletResponse response
			) throws Exception {
		logger.info("[REST_v2.0][Device][filterDeviceList] get all device list with filter.");
		V2PageResource<V2DeviceListResource> result;
		// The group type must be exactly "unapproval", case-sensitive, to pick the unapproved
		// list. Any other value, including a missing one, takes the general branch.
		if("unapproval".equals(StrUtils.nvl(filter.getGroupType()))) {
			// Unapproved devices are listed from the filter alone; no request or response object
			// is passed on this branch.
			result = v2DeviceService.getUnapprovedDeviceList(filter);
		} else {
			// The general listing also receives the servlet request and response, so it can read
			// request data or write to the response while it builds the page.
			result = v2DeviceService.getAllDeviceList(filter, request, response);
		}
		// Both branches return the same page type, so the response shape does not depend on which
		// branch ran.
		ResponseBody<List<V2DeviceListResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result.getList(),result.getStartIndex(), result.getPageSize(), result.getRecordsTotal());
		logger.info("[REST][DEVICE][filterDeviceList] finish successfully.");

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Edits quick-control values for specific devices.
	 *
	 * @param deviceQuickControl device ids, menu, value and product type
	 * @return result resource
	 * @throws Exception
	 */
	@KPI
	@ApiOperation(
			value = "Edit Quick-Control Values for Specific Devices",
			notes = "Quick controller for specified device. You can change some values of device using this API. \r\n"
					+ "\'successList\' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were processed successfully. \r\n"
					+ "\'failList\' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
					authorizations = {
					  @Authorization(value = "api_key") 
					} 
			)
	@ApiImplicitParams({ 
	  // The body has no @Valid, so V2DeviceQuickControl constraints are not checked here; the ids,
	  // menu, value and product type reach the service as sent.
	  @ApiImplicitParam(
	      name = "deviceQuickControl",
	      value = "Resource for quick-control function",
	      required = true,
	      dataType = "V2DeviceQuickControl")})
	@PutMapping( value = "/quick-control", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceReqServiceResource>> 
	quickControl(@RequestBody V2DeviceQuickControl deviceQuickControl) 
	    throws Exception {
		logger.info("[REST_v2.0][Device][quickControl] get device detail information by deviceid. ");

		// The four fields are passed separately rather than as the wrapper, so the service never
		// sees any other field the body might carry.
		V2DeviceReqServiceResource result = v2DeviceService.quickControl(
				deviceQuickControl.getDeviceIds(), 
				deviceQuickControl.getMenu(), 
				deviceQuickControl.getValue(), 
				deviceQuickControl.getProductType()
				);

		// The resource type is raw here, so successList and failList are not typed at compile time
		// on this path.
		ResponseBody<V2DeviceReqServiceResource> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);

		// The status is 200 for any outcome that does not throw; per-device failures are visible
		// only inside the body.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Gets the schedule download status of a device.
	 * 
	 * @param deviceId
	 * @param scheduleType content or event
	 * @return download status list
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get schedule download status information",
			notes = "Get content-schedule or event-schedule download status information for a specific device. "
					+ "You can specify the CONTENT or EVENT type in scheduleType.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					}
			)
	@ApiImplicitParams({
	  // The scheduleType values content and event are documented, but this method checks neither
	  // the value nor its case.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true,
	      dataType = "string"), 
	  @ApiImplicitParam(
	      name = "scheduleType", 
	      value = "Type of schedule such as content or event", 
	      required = true, 
	      dataType = "string", 
	      allowableValues = "content, event") })
	@GetMapping(value = "/{deviceId}/contents/download-status", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DownloadContentResource>>> getContentsDownloadStatus(
			@PathVariable(value = "deviceId") @NotEmpty @NotNull String deviceId,
			@RequestParam(value = "scheduleType", required = true) String scheduleType) throws Exception {
		logger.info("[REST_v2.0][Device][contentDownload] get device detail information by deviceid. ");

		// The service result is cast to the response body type, so the service must return a
		// ResponseBody. Anything else fails here with a ClassCastException, and the list element
		// type is not checked at runtime.
		ResponseBody<List<V2DownloadContentResource>> responseBody = (ResponseBody<List<V2DownloadContentResource>>) v2DeviceService
				.getContentsDownloadStatus(deviceId, scheduleType);
		// Version and status are overwritten after the service has built the body, so whatever
		// status the service set is replaced by "Success".
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Deletes the specified devices.
	 * @param deviceIds
	 * @param request
	 * @param response
	 * @return result resource
	 * @throws Exception
	 */
	@KPI
	@LogProperty(eventType = "TEXT_TITLE_DELETE_DEVICE_P")
	@ApiOperation(
			value = "Delete specified devices",
			notes = "Delete multiple specified devices. The API checks whether it can be deleted and returns the result.",
					authorizations = {
					                  @Authorization(value = "api_key") 
					}
			)
	@ApiImplicitParams({
	  // The body is a bare JSON array of id strings, not a V2CommonIds wrapper like most bulk
	  // endpoints here.
	  @ApiImplicitParam(
	      name = "deviceIds",
	      value = "Value of device IDs.",
	      required = true,
	      dataType = "List")})
	@PostMapping(value = "/deleted-devices", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceDeleteResource>> deviceDelete(
			@Valid @RequestBody List<String> deviceIds, 
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		logger.info("[REST_v2.0][Device][deviceDelete] delete requested devices.");

		// The service checks whether each device can be deleted and returns the outcome per
		// device. The request and response are handed on for its use.
		V2DeviceDeleteResource result = v2DeviceService.deleteDevice(deviceIds, request, response);

		// The total is the number of ids submitted, whatever the number actually deleted.
		ResponseBody<V2DeviceDeleteResource> responseBody = RestAPIUtil
		    .successResponseBodyBuilder(result,0,0,deviceIds.size());

		// The status stays 200 even when some devices are refused, since this method never reads
		// the delete result.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * To get content check list
	 * @param startIndex
	 * @param pageSize
	 * @param searchText
	 * @param sortColumn
	 * @param sortOrder
	 * @param response
	 * @return page of devices with content errors
	 * @throws Exception
	 */ 
	@ApiOperation(
			value = "Get list of device content errors",
			notes = "Get list of device content errors",
					authorizations = {    
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // The Swagger range for startIndex begins at 0, but the @Min in the signature requires at
	  // least 1, and that constraint is what runs.
	  @ApiImplicitParam(
	      name = "startIndex",
	      value = "Index of start page. ",
	      required = true,
	      dataType = "int",
	      allowableValues = "range[0, infinity]"), 
			@ApiImplicitParam(
			    name = "pageSize",
			    value = "Count of contents to be queried at once.",
			    required = true, 
			    dataType = "int",
			    allowableValues = "range[1, infinity]"),
			@ApiImplicitParam(
			    name = "searchText", 
			    value = "Search for device name, mac, ip, model, firmware.", 
			    required = false,
			    dataType = "string",
			    defaultValue = ""),
			@ApiImplicitParam(
			    name = "sortColumn", 
			    value = "Sort by column name.", 
			    required = false, 
			    dataType = "string", 
			    defaultValue = "device_name",
			    allowableValues = "device_name, device_id, group_name, device_model_name, last_connection_time"),
			@ApiImplicitParam(
			    name = "sortOrder",
			    value = "Sort by order.", 
			    required = false,
			    dataType = "string", 
			    defaultValue = "asc") })
	@GetMapping(value = "/content-check", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DeviceNoticeListResource>>> checkContent(
			@RequestParam(value = "startIndex", required = true) @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
			@RequestParam(value = "pageSize", required = true) @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize,
			@RequestParam(value = "searchText", required = false) String searchText,
			@RequestParam(value = "sortColumn", required = false) String sortColumn,
			@RequestParam(value = "sortOrder", required = false) String sortOrder,
			HttpServletResponse response
			) throws Exception {
		logger.info("[REST_v2.0][Device][checkContent] get Device check contents. ");

		// The servlet response is passed into the service together with the five query values; the
		// paged result is still returned through the normal JSON body.
		V2PageResource<V2DeviceNoticeListResource> list = v2DeviceService.checkContent(startIndex, pageSize, searchText, sortColumn, sortOrder, response);

		ResponseBody<List<V2DeviceNoticeListResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * to check device schedule
	 * @param startIndex
	 * @param pageSize
	 * @param searchText
	 * @param sortColumn
	 * @param sortOrder
	 * @param response
	 * @return result
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get a list of undeployed schedules",
			notes = "Get a list of devices that have undeployed schedules.\r\n"
			    + "You can also use search features such as device name, mac, and IP. ",
			    authorizations = {    
			      @Authorization(value = "api_key") 
			    },
			    tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // The documented parameters are identical to the content check; only the service method
	  // called below differs.
	  @ApiImplicitParam(
	      name = "startIndex", 
	      value = "Index of start page. ", 
	      required = true, 
	      dataType = "int", 
	      allowableValues = "range[0, infinity]"),
			@ApiImplicitParam(
			    name="pageSize",
			    value = "Count of contents to be queried at once.",
			    required = true,
			    dataType = "int", 
			    allowableValues = "range[1, infinity]"),
			@ApiImplicitParam(
			    name = "searchText",
			    value = "Search for device name, mac, ip, model, firmware.",
			    required = false,
			    dataType = "string", 
			    defaultValue = ""),
			@ApiImplicitParam(
			    name = "sortColumn",
			    value = "Sort by column name.",
			    required = false,
			    dataType = "string",
			    defaultValue = "device_name",
			    allowableValues = "device_name, device_id, group_name, device_model_name, last_connection_time"),
			@ApiImplicitParam(
			    name = "sortOrder",
			    value = "Sort by order.",
			    required = false, 
			    dataType = "string", 
			    defaultValue = "asc") })
	@GetMapping(value = "/schedule-check", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DeviceNoticeListResource>>> checkSchedule(
			@RequestParam(value = "startIndex", required = true) @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
			@RequestParam(value = "pageSize", required = true) @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize,
			@RequestParam(value = "searchText", required = false) String searchText,
			@RequestParam(value = "sortColumn", required = false) String sortColumn,
			@RequestParam(value = "sortOrder", required = false) String sortOrder,
			HttpServletResponse response
			) throws Exception {
		logger.info("[REST_v2.0][Device][checkSchedule] Check the schedule of the device.");

		// Lists devices that have undeployed schedules, using the same paging, search and sort
		// contract as the other notice lists.
		V2PageResource<V2DeviceNoticeListResource> list = v2DeviceService.checkSchedule(startIndex, pageSize, searchText, sortColumn, sortOrder, response);

		// The four notice endpoints share the V2DeviceNoticeListResource row type, so a single
		// client table can render any of them.
		ResponseBody<List<V2DeviceNoticeListResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * To checkStorage
	 *
	 * @param startIndex
	 * @param pageSize
	 * @param searchText
	 * @param sortColumn
	 * @param sortOrder
	 * @param response
	 * @return result
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Device check low storage space",
			notes = "Get a list of devices with low storage space.",
					authorizations = {
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // The same five query parameters as the other notice lists; an unlisted sortColumn is not
	  // rejected by this method.
	  @ApiImplicitParam(
	      name = "startIndex", 
	      value = "Index of start page. ", 
	      required = true, 
	      dataType = "int", 
	      allowableValues = "range[0, infinity]"),
	  @ApiImplicitParam(
	      name="pageSize", 
	      value = "Count of contents to be queried at once.", 
	      required = true, dataType = "int", 
	      allowableValues = "range[1, infinity]"),
	  @ApiImplicitParam(
	      name = "searchText", 
	      value = "Search for device name, mac, ip, model, firmware.",
	      required = false,
	      dataType = "string", 
	      defaultValue = ""),
			@ApiImplicitParam(
			    name = "sortColumn",
			    value = "Sort by column name.",
			    required = false, 
			    dataType = "string", 
			    defaultValue = "device_name",
			    allowableValues = "device_name, device_id, group_name, device_model_name, last_connection_time"),
			@ApiImplicitParam(
			    name = "sortOrder",
			    value = "Sort by order.",
			    required = false,
			    dataType = "string", 
			    defaultValue = "asc") })
	@GetMapping(value = "/storage-check", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DeviceNoticeListResource>>> checkStorage(
			@RequestParam(value = "startIndex", required = true) @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
			@RequestParam(value = "pageSize", required = true) @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize,
			@RequestParam(value = "searchText", required = false) String searchText,
			@RequestParam(value = "sortColumn", required = false) String sortColumn,
			@RequestParam(value = "sortOrder", required = false) String sortOrder,
			HttpServletResponse response
			) throws Exception {
		logger.info("[REST_v2.0][Device][checkStorage] get device detail information by deviceid. ");

		// Selects devices reported as low on storage; which devices count as low is decided
		// entirely by the service.
		V2PageResource<V2DeviceNoticeListResource> list = v2DeviceService.checkStorage(startIndex, pageSize, searchText, sortColumn, sortOrder, response);

		ResponseBody<List<V2DeviceNoticeListResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * To checkTimezone
	 * 
	 * @param startIndex
	 * @param pageSize
	 * @param searchText
	 * @param sortColumn
	 * @param sortOrder
	 * @param response
	 * @return result
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get a list of Timezone Not Set devices",
			notes = "API to get device list of Timezone Not Set.",
					authorizations = {    
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // The documented sort columns match the other notice endpoints, so a client can switch
	  // notice type without changing its sort options.
	  @ApiImplicitParam(
	      name = "startIndex",
	      value = "Index of start page. ",
	      required = true,
	      dataType = "int",
	      allowableValues = "range[0, infinity]"), 
			@ApiImplicitParam(
			    name = "pageSize", 
			    value = "Count of contents to be queried at once.",
			    required = true, 
			    dataType = "int", 
			    allowableValues = "range[1, infinity]"),
			@ApiImplicitParam(
			    name = "searchText",
			    value = "Search for device name, mac, ip, model, firmware.",
			    required = false, 
			    dataType = "string", 
			    defaultValue = ""),
			@ApiImplicitParam(
			    name = "sortColumn",
			    value = "Sort by column name.",
			    required = false, 
			    dataType = "string", 
			    defaultValue = "device_name",
			    allowableValues = "device_name, device_id, group_name, device_model_name, last_connection_time"),
			@ApiImplicitParam(
			    name = "sortOrder",
			    value = "Sort by order.",
			    required = false, 
			    dataType = "string",
			    defaultValue = "asc") })
	@GetMapping(value = "/timezone-check", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DeviceNoticeListResource>>> checkTimezone(
			@RequestParam(value = "startIndex", required = true) @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
			@RequestParam(value = "pageSize", required = true) @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize,
			@RequestParam(value = "searchText", required = false) String searchText,
			@RequestParam(value = "sortColumn", required = false) String sortColumn,
			@RequestParam(value = "sortOrder", required = false) String sortOrder,
			HttpServletResponse response
			) throws Exception {
		logger.info("[REST_v2.0][Device][checkTimezone] get device detail information by deviceid. ");

		// Selects devices whose time zone has not been set; the result is paged like the other
		// notice lists.
		V2PageResource<V2DeviceNoticeListResource> list = v2DeviceService.checkTimezone(startIndex, pageSize, searchText, sortColumn, sortOrder, response);

		ResponseBody<List<V2DeviceNoticeListResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * to get preset information list
	 * 
	 * @param startIndex
	 * @param pageSize
	 * @return page of presets
	 */
	@ApiOperation(
			value = "Get a list of device preset",
			notes = "Get a list of preset information including the number of deploys.",
					authorizations = {    
					  @Authorization(value = "api_key") 
					}
			)
	@ApiImplicitParams({ 
	  // Only paging is accepted here; search and sorting are available through POST /preset/filter
	  // instead.
	  @ApiImplicitParam(
	      name = "startIndex", 
	      value = "Index of start page.", 
	      required = true, 
	      dataType = "int",
	      allowableValues = "range[0, infinity]"),
			@ApiImplicitParam(
			    name = "pageSize", 
			    value = "Count of contents to be queried at once.",
			    required = true,
			    dataType = "int",
			    allowableValues = "range[1, infinity]") })
	@GetMapping(value = "/preset", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DevicePreconfigResource>>> getPresetList(
			@RequestParam(value = "startIndex", required = true) @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
			@RequestParam(value = "pageSize", required = true) @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize
			) throws Exception {
		logger.info("[REST_v2.0][Device][getPresetList] get device detail information by deviceid.");

		// A fresh filter is built from the two query values, leaving every other filter field at
		// its default. The GET and POST preset listings can therefore share one service method.
		V2DevicePresetFilter filter = new V2DevicePresetFilter();
		filter.setStartIndex(startIndex);
		filter.setPageSize(pageSize);
		// This is the same service call that /preset/filter makes, so both endpoints return
		// identical rows for equivalent filters.
		V2PageResource<V2DevicePreconfigResource> list = v2DeviceService.getPresetList(filter);

		ResponseBody<List<V2DevicePreconfigResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Searches the preset list with a filter.
	 * @param filter search filter for presets
	 * @return result resource
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Search for preset-list based on filters",
			notes = "This API is based on GET /restapi/v2.0/rms/devices/preset.\r\n"
				+ "It is designed so that you can search by using one or several filter-items. "
				+ "Clearing all values returns all lists.",
				authorizations = {    
				  @Authorization(value = "api_key") 
				}
			)
	@ApiImplicitParams({ 
	  // The filter body includes paging and search fields. Clearing all of its values returns the
	  // full preset list.
	  @ApiImplicitParam(
	      name = "filter",
	      value = "Search filter for preset list.",
	      dataType = "V2DevicePresetFilter")})
	@PostMapping(value = "/preset/filter", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DevicePreconfigResource>>> getPresetFilterList(
			@Valid @RequestBody V2DevicePresetFilter filter
			) throws Exception {
		logger.info("[REST_v2.0][Device][getPresetList] get device detail information by deviceid.");

		// The client's filter is passed unchanged; any paging values it omits take whatever
		// defaults V2DevicePresetFilter carries.
		V2PageResource<V2DevicePreconfigResource> list = v2DeviceService.getPresetList(filter);

		ResponseBody<List<V2DevicePreconfigResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Gets the items of the specified preset.
	 * @param presetId
	 * @return result preconfigResource
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get detailed information of the specified preset.",
			notes = "\r\nGet the value information set in the preset.\r\n"
					+ "preconfigId is the same as presetId.\r\n"
					+ "If you want to know the preconfigId, you can find it in /restapi/v2.0/rms/devices/preset.",
					authorizations = {    
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // presetId is the same value as the preconfigId shown in the preset listing.
	  @ApiImplicitParam(
	      name = "presetId",
	      value = "Id of specific preset",
	      required = true,
	      dataType = "String") })
	@GetMapping(value = "/preset/{presetId}", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DevicePresetResource>> preconfigitems(
			@PathVariable String presetId
			) throws Exception {
		logger.info("[REST_v2.0][Device][preconfigitems] get device detail information by deviceid. ");

		// The service loads the stored preset values for this id; an unknown id can only be
		// reported by an exception thrown from the service.
		V2DevicePresetResource result = v2DeviceService.preconfigitems(presetId);

		ResponseBody<V2DevicePresetResource> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Saves a new preset.
	 * 
	 * @param preconfig
	 */
	@ApiOperation(
			value = "Create and deploy a preset",
			notes = "API to create, save or deploy new presets.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // The same V2DevicePreconfigData body is used to create a preset here and to edit one
	  // through PUT /preset/{presetId}.
	  @ApiImplicitParam(
	      name = "preconfig",
	      value = "Resource for preset creatation.",
	      dataType = "V2DevicePreconfigData")})
	@PostMapping(value = "/preset", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DevicePresetResource>> savePreconfig(
			@Valid @RequestBody V2DevicePreconfigData preconfig
			) throws Exception {
		logger.info("[REST_v2.0][Device][savePreconfig] save device preset.");

		// Creating and deploying both happen inside the service; this method only wraps the
		// returned preset resource.
		V2DevicePresetResource result = v2DeviceService.savePreconfig(preconfig);

		ResponseBody<V2DevicePresetResource> responseBody = 
		RestAPIUtil.successResponseBodyBuilder(result);

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Edits the specified preset.
	 * 
	 * @param preconfig
	 * @param presetId
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Edit detail value of specified preset",
			notes = "Edit and distribute the preset values.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  @ApiImplicitParam(
	      name = "presetId",
	      value = "Id of specific preset",
	      required = true,
	      dataType = "String"), 
	  @ApiImplicitParam(
	      name = "preconfig",
	      value = "Resource for preset information editing.", 
	      dataType = "V2DevicePreconfigData")})
	@PutMapping(value = "/preset/{presetId}", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DevicePresetResource>> editPreconfig(
			@Valid @RequestBody V2DevicePreconfigData preconfig,
			@PathVariable String presetId
			) throws Exception {
		logger.info("[REST_v2.0][Device][editPreconfig] edit device preset. ");

		// The preset id comes from the path and is passed next to the body, so the id is not read
		// from the body for edits.
		V2DevicePresetResource result = v2DeviceService.editPreconfig(preconfig, presetId);

		ResponseBody<V2DevicePresetResource> responseBody = RestAPIUtil.successResponseBodyBuilder(result);

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Deletes the specified presets.
	 * 
	 * @param presetIds
	 */
	@ApiOperation(
			value = "Preset delete function",
			notes = "API for deleting an existing preset.",
					authorizations = {
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // The body is the common ids wrapper, and its ids are preset ids rather than device ids.
	  @ApiImplicitParam(
	      name = "presetIds",
	      value = "Ids of specificed preset.",
	      dataType = "V2CommonIds")})
	@PostMapping(value = "/preset/deleted-presets", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DevicePresetDeleteResource<String, String>>> deletePreconfig(
			@Valid @RequestBody V2CommonIds presetIds
			) throws Exception {
		logger.info("[REST_v2.0][Device][deletePreconfig] delete device preset.");

		// The result lists which presets were deleted and which were not.
		V2DevicePresetDeleteResource<String, String> result = v2DeviceService.deletePreconfig(presetIds);

		ResponseBody<V2DevicePresetDeleteResource<String, String>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);

		HttpStatus status = HttpStatus.OK;
		// Unlike the device bulk endpoints, a failed preset delete answers 400, not 500, and a
		// null fail list counts as no failures.
		if(null != result.getFailList() && !result.getFailList().isEmpty()) {
			status = HttpStatus.BAD_REQUEST;
			responseBody.setStatus("Fail");
		}

		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * Copies the specified preset.
	 *
	 * @param presetId
	 * @param param
	 * @return result resource
	 */
	@ApiOperation(
			value = "Copy specified preset",
			notes = "Copy the properties of the specified preset and save it with a new preset name.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // The source preset is identified by the path; the copy parameters, including the new name,
	  // come in the body.
	  @ApiImplicitParam(
	      name = "presetId",
	      value = "Id of specific preset",
	      required = true,
	      dataType = "String"),
			@ApiImplicitParam(
			    name = "param",
			    value = "Resource for preset information copy.",
			    dataType = "V2DevicePresetCopyParam")
	})
	@PostMapping(value = "/preset/{presetId}/copy", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DevicePresetResource>> copyPreconfig(
			@PathVariable String presetId,
			@Valid @RequestBody V2DevicePresetCopyParam param
			) throws Exception {
		logger.info("[REST_v2.0][Device][preconfigitems] get device detail information by deviceid. ");

		// The copy is saved as a new preset, and the returned resource describes the new preset
		// rather than the source.
		V2DevicePresetResource result = v2DeviceService.copyPreconfig(presetId, param);

		ResponseBody<V2DevicePresetResource> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Deploys an RM rule to the given devices.
	 *
	 * @param version
	 * @param filter device ids, rule file and description
	 * @return result resource
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Deploy RM-rule of devices",
			notes = "Deploy version-specific RM rules to assigned devices.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // The endpoint consumes multipart form data, so filter fields are bound from form parts
	  // through @ModelAttribute rather than from a JSON body.
	  @ApiImplicitParam(
	      name = "version",
	      value = "Rule Version",
	      required = true,
	      dataType = "String"), 
	  @ApiImplicitParam(
	      name = "filter",
	      value = "Resources for deploying device rmserver rules",
	      dataType = "V2DeviceDepolyFilter") })
	@ApiResponses({
	  @ApiResponse(
	      code = 400,
	      message =
	        "Bad Request \n"
	        + " errorCode : 400002, The remote server information is invalid value.\n"
	        + " errorCode : 400002, content type of file data of filter is invalid value.\n"
	        + " errorCode : 400020, The file data of filter value cannot be null or empty.\n"
	        + " errorCode : 400600, More than 100 device IDs have been entered."),
			@ApiResponse(
			    code = 404,
			    message =
			    "Data not found \n"
			    + " errorCode : 404001, The deviceId is not found. \n"
			    + " errorCode : 404001, The list information of the deviceId is not found."),
			@ApiResponse(
			    code = 500,
			    message =
			    "Internal Server Error \n"
			    + " errorCode : 500009, Failed to download rm rule file(s). \n"
			    + " errorCode : 500611, It is failed to create a home directory of the RM Rule file." 
			    ) })
	@PostMapping(value = "/rmrule/{version}/deploy", 
			produces = { MediaType.APPLICATION_JSON_VALUE }, 
			consumes = { MediaType.MULTIPART_FORM_DATA_VALUE })
	public ResponseEntity<ResponseBody> deployRmRule(
			@PathVariable String version,
			@Valid @ModelAttribute V2DeviceDepolyFilter filter
			) throws Exception {
		// The device ids arrive as one comma-separated string, for example "a, b", rather than as
		// a list.
		String deviceIds = filter.getDeviceIds();
		// A missing or empty id string is reported as data not found, not as a bad request.
		if(null == deviceIds || "".equals(deviceIds)) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "deviceId");
		}
		// String.split drops trailing empty strings, so "," yields an empty array and reaches the
		// check below, while "a,,b" keeps an empty middle entry.
		String [] deviceIdList = deviceIds.split(",");
		// split never returns null, so in practice only the length test applies here; an input
		// such as ",," produces length 0.
		if(null == deviceIdList || deviceIdList.length == 0) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "list information of the deviceId");
		}

		// error check -> 100 over device deployment error
		Integer targetLimit = 100;
		// The count is taken before trimming and includes any blank entries. For example, 101
		// comma-separated ids are rejected with the limit "100" put in the message.
		if(deviceIdList.length > targetLimit) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_TARGET_LIMIT_EXCEED, targetLimit.toString());
		}

		// Trimming runs after the limit check, so "a, b" becomes ["a", "b"] before the ids are
		// stored or used for lookups.
		for (int i = 0; i < deviceIdList.length; i++) {
			deviceIdList[i] = deviceIdList[i].trim();
		}
		// Only the number of ids is logged, not the ids themselves.
		logger.info("device_id : " + deviceIdList.length + ", version : " + version);

		// filename saving to the server
		String filename = v2DeviceService.saveRmRuleFile(filter.getFile());
		// The saved name logged here is the one stored in the rule's file path below, so this line
		// ties a rule back to its stored file.
		logger.info("file is saved as " + filename);

		// The rule record is built only after the file has been stored, because its path points at
		// the stored name.
		DeviceRMRule rmRule = new DeviceRMRule();
		String description = null;
		// description stays null when the form omits it, and it is stored that way.
		if(null != filter.getDescription()) {
			description = filter.getDescription();
		}
		// The stored path is relative to a rm_rule folder. On a Unix-style host, a saved file name
		// n gives /rm_rule/n.
		rmRule.setFile_path(File.separator + "rm_rule" + File.separator + filename);
		rmRule.setVersion(version);
		rmRule.setDescription(description);

		// The rule manager is a process-wide singleton and is not injected like the two services.
		DeviceRMRuleInfo rmRuleInfo = DeviceRMRuleInfoImpl.getInstance();

		// register the RM rule
		long result = rmRuleInfo.addRMRule(rmRule);
		// A negative id from addRMRule is treated as a failed registration and stops the call
		// before any device is linked or contacted.
		if(result < 0) throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "The remote server information");

		// The new rule id must be set before addRMRuleDevice, which links the devices to this
		// rule.
		rmRule.setRmrule_id(result);
		// add device list
		rmRuleInfo.addRMRuleDevice(rmRule, deviceIdList);

		// deployment operation
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		// Every listed device is linked to the rule above, but the rule is sent only to devices
		// that are connected at this moment.
		for(String deviceId : deviceIdList) {
			// deploy only to connected devices
			if(DeviceUtils.isConnected(deviceId)) {
				// Each send is isolated, so one failing device is logged and the loop continues to
				// the next.
				try {
					// The device record is loaded per id; a lookup failure is caught by the same
					// handler as a send failure.
					Device device = deviceInfo.getDevice(deviceId);
					// The send uses both the full device record and the rule, including the stored
					// file path set above.
					rmRuleInfo.deployToDevice(device, rmRule);
				} catch(Exception e) {
					// Failures are only logged; they do not change the response, which reports
					// Success whenever the method reaches its end.
					logger.error("Failed to send rmrule. ", e);
				}
			}
		}

		// The body is built by hand with no data, so it holds only the API version and the status.
		ResponseBody<V2DeviceResource> responseBody = new ResponseBody<>();
		responseBody.setApiVersion("2.0");
		// "Success" here means the rule was stored and linked; it does not confirm that any device
		// received the rule.
		responseBody.setStatus("Success");
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * to get device list of all.
	 * 
	 * @param startIndex
	 * @param pageSize
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get all device list",
			notes = "Get all device information.",
					authorizations = {
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // Only paging is accepted; filtered listings use POST /filter instead.
	  @ApiImplicitParam(
	      name = "startIndex", 
	      value = "Index of start page.", 
	      required = true,
	      dataType = "int"),
			@ApiImplicitParam(
			    name = "pageSize",
			    value = "Count of device to be queried at once.",
			    required = true,
			    dataType = "int")
	})
	@GetMapping(value = "", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceListResource>> listAllDevice(
			@RequestParam(value = "startIndex", required = true) @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
			@RequestParam(value = "pageSize", required = true) @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize,
			HttpServletRequest request,
			HttpServletResponse response
			) throws Exception {
		logger.info("[REST][DEVICE][listAllDevice] get all device list");

		// A filter is built from the paging values, with the group mode fixed to "GROUP", and
		// every other field left at its default.
		V2DeviceFilter params = new V2DeviceFilter();
		params.setStartIndex(startIndex);
		params.setPageSize(pageSize);
		params.setGroupMode("GROUP");

		// This is the same service call that POST /filter uses for non-unapproved group types, so
		// the rows have the same shape.
		V2PageResource<V2DeviceListResource> result = v2DeviceService.getAllDeviceList(params, request, response);
		// The body carries a list of rows, while the declared generic type names a single
		// resource. Because the ResponseEntity below is raw, this compiles, and JSON output
		// follows the list actually returned.
		ResponseBody<List<V2DeviceListResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(result.getList(),result.getStartIndex(),result.getPageSize(), result.getRecordsTotal());
		logger.info("[REST][DEVICE][listAllDevice] finish successfully.");

		// The raw ResponseEntity constructor skips generic checking; the status is always 200
		// here.
		return new ResponseEntity(responseBody, HttpStatus.OK);
	}

	/**
	 * Get led-cabinets information belonging to the specified device
	 *
	 * @param deviceId
	 * @param groupId
	 * @return  cabinets information list
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get led-cabinets information belonging to the specified device",
			notes = "Get basic information including power status, resolution, etc. of led-cabinets belonging to the specified device.\r\n"
			    + "ly devices with led-cabinets will respond properly.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // groupId is optional. When present it must be at least 1; when omitted it is null, and Bean
	  // Validation treats null as passing @Min.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device ",
	      required = true,
	      dataType = "String",
	      example = "24-f5-aa-df-8c-de"), 
	  @ApiImplicitParam(
	      name = "groupId",
	      value = "Id of specific cabinet group ",
	      required = false,
	      dataType = "Long",
	      example = "1")
	})
	@GetMapping(value = { "/{deviceId}/led-cabinets" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DeviceLedCabinetWithGroupResource>>> getDeviceLedCabinets(
			@PathVariable(value="deviceId") String deviceId,
			@RequestParam(value="groupId", required = false) @Min(value = 1, message = "Minimum value of groupId is 1") Long groupId
			) throws Exception {

		// A null groupId is passed through unchanged; the service returns a page of cabinets,
		// either with or without a group filter.
		V2PageResource<V2DeviceLedCabinetWithGroupResource> list = v2DeviceService.getDeviceLedCabinets(deviceId, groupId);
		// As in other paged endpoints, the paging values come from the service page rather than
		// from the request.
		ResponseBody<List<V2DeviceLedCabinetWithGroupResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
		
		// flags whether the cabinets belong to an outdoor S-Box device
		responseBody.setIsOutDoorSBox(list.getIsOutDoorSBox());
		
		// The reply is 200 whenever the service does not throw.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Creates a request id for checking the cabinet connection status of the device.
	 *
	 * @param deviceId
	 * @param cabinetIds
	 * @throws Exception
	 */
	@ApiOperation(
	    value = "Request for issuing session ID according to cabinet connection status of device",
	    notes = "To check the cabinet connection status of the device, create a requestId and register it with the service. \r\n"
	            + "\'successList\' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
	            + "that were processed successfully. \r\n"
	            + "\'failList\' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
	            + "that were not processed.",
        authorizations = { 
          @Authorization(value = "api_key") 
        },
        tags = "Device API Group"
    )
	@ApiImplicitParams({ 
	  // cabinetIds uses the common ids wrapper, but its values are cabinet ids of the device named
	  // in the path.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true,
	      dataType = "string"),
	  @ApiImplicitParam(
	      name = "cabinetIds",
	      value = "Ids of specific cabinet. For information on \"Cabinet Id\", refter to [GET] /restapi/v2.0/rms/devices/{deviceId}/led-cabinets",
	      required = true,
	      dataType = "V2CommonIds")})
	@PostMapping(value = "/{deviceId}/current-led-cabinets/request-ticket", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> reqDeviceLedCabinetsMdc(
			@PathVariable(value = "deviceId") String deviceId,
			@Valid @RequestBody V2CommonIds cabinetIds
			) throws Exception {
		logger.info("[REST_v2.0][Device][reqDeviceCabinetMdc] request for issuing session ID according to cabinet connection status of device.");

		// First half of the cabinet-status ticket flow; the returned tickets are later passed to
		// GET /{deviceId}/current-led-cabinets/{requestId}.
		V2DeviceReqServiceResource<String, String> result = v2DeviceService.reqCabinetMdc(deviceId, cabinetIds);

		ResponseBody<V2DeviceReqServiceResource<String, String>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);

		HttpStatus status = HttpStatus.OK;

		// A cabinet that could not get a ticket raises the status to 500 and marks the body
		// "Fail".
		if(!result.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");  
		}

		return new ResponseEntity<>(responseBody, status);
	}
  
	/**
	 * Checks the cabinet connection status of the device using the issued requestId
	 *
	 * @param deviceId
	 * @param requestId
	 * @return          cabinet information list
	 * @throws Exception
	 */
	@ApiOperation(
	    value = "Function to check the connection status of the device using the issued requestId",
	    notes = "The ability to check the connection status of a device using the issued requestId. \r\n"
	            + "See 'Models' at the bottom of Swagger\r\n"
	            + "'successList' of the response data is List&#60;V2DeviceLedCabinetResource&#62; \r\n"
	            + "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
	            + "that were not processed.",
	        authorizations = { 
	          @Authorization(value = "api_key") 
	        },
	        tags = "Device API Group"
	    )
	@ApiImplicitParams({ 
	  // requestId must be one issued by the matching request-ticket call for this same device.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true,
	      dataType = "string"), 
	  @ApiImplicitParam(
	      name = "requestId",
	      value = "Request ID issued after registering with the service",
	      required = true,
	      dataType = "string") })
	@GetMapping(value = "/{deviceId}/current-led-cabinets/{requestId}", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<V2DeviceLedCabinetResource, String>>> resDeviceLedCabinetsDetails(
			@PathVariable(value = "deviceId") String deviceId,
			@PathVariable(value = "requestId") String requestId
			) throws Exception {
		logger.info("[REST_v2.0][Device][reqDeviceCabinetInfo] function to check the connection status of the device using the issued requestId.");
		// Second half of the cabinet ticket flow; the service resolves the request id into cabinet
		// resources for the device.
		V2CommonBulkResultResource<V2DeviceLedCabinetResource, String> result = v2DeviceService.getCabinetInfo(deviceId, requestId);
		ResponseBody<V2CommonBulkResultResource<V2DeviceLedCabinetResource, String>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);

		HttpStatus status = HttpStatus.OK;

		// Unlike the ticket issue, failures here leave the HTTP status at 200 and only set the
		// body status to "Fail".
		if(!result.getFailList().isEmpty()) {
			responseBody.setStatus("Fail");
		}
		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * Gets the information used when modifying the S-Box cabinet layout.
	 *
	 * @param deviceId
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Information retrieved when modifying the layout of the device cabinet",
			notes = "Login user information and device group IDs obtained when modifying the layout of the device cabinet.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // A read-only lookup; despite the "set" in the service name, this endpoint is mapped to GET.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true,
	      dataType = "string")
	})
	@GetMapping(value = "/{deviceId}/led-cabinets/layout", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceSetSboxLayoutResource>> deviceSetSboxLayout(
			@PathVariable(value = "deviceId") String deviceId
			) throws Exception {

		// This log text matches the cabinet ticket result endpoint, so log entries for the two
		// calls cannot be told apart by message.
		logger.info("[REST_v2.0][Device][reqDeviceCabinetInfo] function to check the connection status of the device using the issued requestId.");
		// The service gathers the user and cabinet-group data that a layout editor needs for this
		// device.
		V2DeviceSetSboxLayoutResource result = v2DeviceService.setSboxLayout(deviceId);
		ResponseBody<V2DeviceSetSboxLayoutResource> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Get detailed information about led-cabinets
	 *
	 * @param deviceId
	 * @param cabinetIds
	 * @param blockId
	 * @return cabinet information list
	 */
	@ApiOperation(
			value = "Get detailed information about led-cabinets",
			notes = "Get detailed information about led-cabinets of a specified device by cabinetIds & deviceId",
			authorizations = { 
			  @Authorization(value = "api_key") 
			},
			tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // Each cabinet id combines a cabinet group id and a cabinet id with a hyphen, for example
	  // 1-2.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device ",
	      required = true,
	      dataType = "String",
	      example = "24-f5-aa-df-8c-de"),
			@ApiImplicitParam(
			    name = "cabinetIds",
			    value = "caninet id(CABINET_GROUPID + \"-\" + CABINET_ID)'s array.",
			    required = false,
			    dataType = "String",
			    example = "1-2,2-2")
	})
	@GetMapping(value = "/{deviceId}/led-cabinets/details", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DeviceLedCabinetResource>>> getDeviceLedCabinetsDetails(
			@PathVariable(value="deviceId") String deviceId, 
			@RequestParam(value = "cabinetIds", required = false, defaultValue = "") List<String> cabinetIds,
			@RequestParam(value="blockId", required = false) Long blockId,
			HttpServletRequest request,
			HttpServletResponse response
			) throws Exception {
		// Spring splits one comma-separated cabinetIds value into the list, so "1-2,2-2" becomes
		// ["1-2", "2-2"]. The empty default gives an empty list, and blockId stays null when
		// absent.
		List<V2DeviceLedCabinetResource> list = v2DeviceService.getDeviceLedCabinetsDetails(deviceId, cabinetIds, blockId);

		// This passes 1 as the start value with a size of 0 and the list length as the total,
		// unlike the 0, 0, n used elsewhere.
		ResponseBody<List<V2DeviceLedCabinetResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(list, 1, 0, list.size());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Edit led-cabinets control information for specified device
	 *
	 * @param deviceId
	 * @param cabinetIds
	 * @param resource
	 * @return cabinet information list
	 */
	@ApiOperation(
			value = "Edit led-cabinets control information for specified device",
			notes = "Edit led-cabinets control information for specified device",
			authorizations = { 
			  @Authorization(value = "api_key") 
			},
			tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // The body holds the cabinet control values; cabinetIds in the query picks the cabinets to
	  // change, in the same hyphenated form as the details endpoint.
	  @ApiImplicitParam(
	      name = "resource",
	      value = "Resource for led-cabninets device editing.",
	      required = true,
	      dataType = "V2DeviceLedCabinetResource"),
			@ApiImplicitParam(
			    name = "deviceId",
			    value = "Id of specific device ",
			    required = true,
			    dataType = "String",
			    example = "24-f5-aa-df-8c-de"),
			@ApiImplicitParam(
			    name = "cabinetIds",
			    value = "caninet id(CABINET_GROUPID + \"-\" + CABINET_ID)'s array.",
			    required = false,
			    dataType = "String",
			    example = "1-2,2-2") })
	@PutMapping(value = "/{deviceId}/led-cabinets", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DeviceLedCabinetResource>>> updateDeviceCabinetInfo(
			@PathVariable(value="deviceId") String deviceId,
			@RequestParam(value = "cabinetIds", required = false, defaultValue = "") List<String> cabinetIds,
			@Valid @RequestBody V2DeviceLedCabinetResource resource,
			HttpServletRequest request,
			HttpServletResponse response
			) throws Exception {
		// The caller's session id is passed to the service. getSession() creates a session when
		// none exists, so this call never passes null.
		List<V2DeviceLedCabinetResource> list = v2DeviceService.updateDeviceCaninetInfo(
				deviceId, cabinetIds, resource, request.getSession().getId()
		);

		// The updated cabinets are returned with the same 1, 0, size paging values as the details
		// endpoint.
		ResponseBody<List<V2DeviceLedCabinetResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(list, 1, 0, list.size());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Scans the led-cabinets of the specified device.
	 *
	 * @param deviceId
	 * @param scanInfos
	 * @return result
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Scan led-cabninets of specified device",
			notes = "Scan led-cabninets of specified device",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // The body is a JSON array of scan entries. @NotNull rejects a missing body, but an empty
	  // array passes.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device ",
	      required = true,
	      dataType = "String",
	      example = "24-f5-aa-df-8c-de"),
			@ApiImplicitParam(
			    name = "scanInfos",
			    value = "Resource for cabinet-scan information. List use it as an array.",
			    required = true,
			    dataType = "V2DeviceCabinetScanInfo") })
	@PostMapping(value = "/{deviceId}/led-cabinets/scan", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody> scanDeviceCabinets(
			@PathVariable(value="deviceId") String deviceId,
			@NotNull @Valid @RequestBody List<V2DeviceCabinetScanInfo> scanInfos
			) throws Exception {
		// The scan is started through the service, and nothing from it is returned; failures
		// surface only as exceptions.
		v2DeviceService.scanDeviceCabinets(deviceId, scanInfos);

		// The body is an empty list with zero paging values, which the sibling command endpoints
		// also return.
		ResponseBody responseBody = RestAPIUtil
				.successResponseBodyBuilder(new ArrayList<>(), 0, 0, 0);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Sends a command to the led-cabinets of the specified device.
	 *
	 * @param deviceId (Target device id)
	 * @param commonWrapper command and target cabinets
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Cabinet ID SHOW and Automatic Setup of Devices",
			notes = "Cabinet ID SHOW and Automatic Setup of Devices",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // The wrapper carries the command and the cabinets it targets.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device ",
	      required = true,
	      dataType = "String",
	      example = "24-f5-aa-df-8c-de"),
			@ApiImplicitParam(
			    name = "commonWrapper",
			    value = "Device cabinet information resource",
			    required = true,
			    dataType = "V2DeviceCabinetSendCmdWrapper")
	})
	@PostMapping(value = "/{deviceId}/led-cabinets/commands", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody> sendCommandOnCabinets(
			@PathVariable(value="deviceId") String deviceId,
			@NotNull @Valid @RequestBody V2DeviceCabinetSendCmdWrapper commonWrapper
			) throws Exception {

		// The command is forwarded for the device in the path, and no outcome data is returned.
		v2DeviceService.sendCommandOnCabinets(deviceId, commonWrapper);

		ResponseBody responseBody = RestAPIUtil
				.successResponseBodyBuilder(new ArrayList<>(), 0, 0, 0);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Get external power information belonging to the specified device
	 *
	 * @param deviceId
	 * @return external power information
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get external power information belonging to the specified device",
			notes = "Get status information of external power belonging to the specified device.\r\n",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // Only the device id is needed; the result describes the current external power status as
	  // the service sees it.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device ",
	      required = true,
	      dataType = "String",
	      example = "24-f5-aa-df-8c-de")
	})
	@GetMapping(value = "/{deviceId}/external-power", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceExternalPowerResource>> getDeviceExternalPower(
			@PathVariable(value="deviceId") String deviceId
			) throws Exception {

		// A single resource is returned; a device without external power is handled inside the
		// service.
		V2DeviceExternalPowerResource v2DeviceExternalPowerResource = v2DeviceService.getDeviceExternalPower(deviceId);

		ResponseBody<V2DeviceExternalPowerResource> responseBody =
		    RestAPIUtil
				.successResponseBodyBuilder(v2DeviceExternalPowerResource);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Creates a request id for checking the external power status of the device.
	 *
	 * @param deviceId
	 * @return result
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Request for issuing session ID according to external power status of device",
			notes = "To check the external power status of the device, create a requestId and register it with the service. \r\n"
			    + "\'successList\' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
			    + "that were processed successfully. \r\n"
			    + "\'failList\' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
			    + "that were not processed.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // Unlike the cabinet ticket call, no body is needed; the device id alone selects what is
	  // asked for.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true,
	      dataType = "string") })
	@PostMapping(value = "/{deviceId}/current-external-power/request-ticket", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> reqDeviceExternalPowerMdc(
			@PathVariable(value = "deviceId") String deviceId
			) throws Exception {
		logger.info("[REST_v2.0][Device][reqDeviceExternalPowerMdc] request for issuing session ID according to external power status of device.");

		// First half of the external-power ticket flow; the issued request id is later read back
		// through GET /{deviceId}/current-external-power/{requestId}.
		V2DeviceReqServiceResource<String, String> result = v2DeviceService.reqExternalPowerMdc(deviceId);

		ResponseBody<V2DeviceReqServiceResource<String, String>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);

		HttpStatus status = HttpStatus.OK;

		// A ticket failure raises the status to 500 and marks the body "Fail", as in the cabinet
		// variant.
		if(!result.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");  
		}

		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * Checks the external power status of the device using the issued requestId
	 *
	 * @param deviceId
	 * @param requestId
	 * @return external power information list
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Function to check the connection status of the device using the issued requestId",
			notes = "The ability to check the connection status of a device using the issued requestId. \r\n"
			    + "See 'Models' at the bottom of Swagger\r\n"
			    + "'successList' of the response data is List&#60;V2DeviceLedCabinetResource&#62; \r\n"
			    + "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
			    + "that were not processed.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // requestId must come from the external-power ticket call for the same device.
	  @ApiImplicitParam(
	      name = "deviceId", value = "Id of specific device",
	      required = true,
	      dataType = "string"
	      ), 
	  @ApiImplicitParam(
	      name = "requestId",
	      value = "Request ID issued after registering with the service",
	      required = true,
	      dataType = "string") })
	@GetMapping(value = "/{deviceId}/current-external-power/{requestId}", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<V2DeviceLedCabinetResource, String>>> resDeviceExternalPowerDetails(
			@PathVariable(value = "deviceId") String deviceId,
			@PathVariable(value = "requestId") String requestId
			) throws Exception {
		logger.info("[REST_v2.0][Device][resDeviceExternalPowerDetails] function to check the connection status of the device using the issued requestId.");
		// The result holds external-power resources, while the method signature names cabinet
		// resources. The raw ResponseBody below lets that compile, and JSON output follows the
		// actual objects.
		V2CommonBulkResultResource<V2DeviceExternalPowerResource, String> result = v2DeviceService.getExternalPowerInfo(deviceId, requestId);
		ResponseBody responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);

		HttpStatus status = HttpStatus.OK;

		// As in the cabinet result call, failures only set the body status; the HTTP status stays
		// 200.
		if(!result.getFailList().isEmpty()) {
			responseBody.setStatus("Fail");
		}

		// The raw ResponseEntity constructor carries the raw body through without generic checks.
		return new ResponseEntity(responseBody, status);
	}

	/**
	 *
	 * Edit external-power control information for specified device
	 *
	 * @param deviceId
	 * @param resource
	 * @return cabinet information list
	 */
	@ApiOperation(
			value = "Edit led-cabinets control information for specified device",
			notes = "Edit led-cabinets control information for specified device",
			authorizations = { 
			  @Authorization(value = "api_key") 
			},
			tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // The Swagger text lists cabinetIds, but this method binds no such parameter; only the path
	  // id and the body are read.
	  @ApiImplicitParam(
	      name = "resource",
	      value = "Resource for led-cabninets device editing.",
	      required = true, 
	      dataType = "V2DeviceLedCabinetResource"),
			@ApiImplicitParam(
			    name = "deviceId",
			    value = "Id of specific device ",
			    required = true,
			    dataType = "String", 
			    example = "24-f5-aa-df-8c-de"),
			@ApiImplicitParam(
			    name = "cabinetIds",
			    value = "caninet id(CABINET_GROUPID + \"-\" + CABINET_ID)'s array.",
			    required = false,
			    dataType = "String",
			    example = "1-2,2-2") })
	@PutMapping(value = "/{deviceId}/external-power", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DeviceLedCabinetResource>>> updateDeviceExternalPowerInfo(
			@PathVariable(value="deviceId") String deviceId,
			@Valid @RequestBody V2DeviceLedCabinetResource resource,
			HttpServletRequest request,
			HttpServletResponse response
			) throws Exception {
		// The cabinet update path is reused with null cabinet ids, so the service has to treat
		// null as "no cabinet selection". The session id is passed as in the cabinet update.
		List<V2DeviceLedCabinetResource> list = v2DeviceService.updateDeviceCaninetInfo(
				deviceId, null, resource, request.getSession().getId()
		);

		// The response uses the same 1, 0, size paging values as the cabinet update.
		ResponseBody<List<V2DeviceLedCabinetResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(list, 1, 0, list.size());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Scan external-power of specified device
	 *
	 * @param deviceId
	 * @param count
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Scan external-power of specified device",
			notes = "Scan external-power of specified device",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // count is an int path segment, so a non-numeric value is rejected by Spring's type
	  // conversion before this method runs.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device ",
	      required = true,
	      dataType = "String", 
	      example = "24-f5-aa-df-8c-de") })
	@GetMapping(value = "/{deviceId}/external-power/scan/{count}", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody> scanDeviceExternalPower(
			@PathVariable(value="deviceId") String deviceId,
			@PathVariable(value="count") int count
	) throws Exception {
		// The count is sent as text with the fixed command name. For example, /scan/5 sends "5"
		// with the SCAN_EXTERNAL_POWER command.
		v2DeviceService.sendCommandToSbox(deviceId, "SCAN_EXTERNAL_POWER", Integer.toString(count));
		// Nothing from the scan itself is returned; the body is an empty list.
		ResponseBody responseBody = RestAPIUtil
				.successResponseBodyBuilder(new ArrayList<>(), 0, 0, 0);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Sends a command to the external power of the specified device.
	 *
	 * @param deviceId
	 * @param commonWrapper
	 * @throws Exception
	 */
	@ApiOperation(
			value = "External Power of Devices",
			notes = "External Power of Devices",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // The same cabinet command wrapper is used for external power.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device ",
	      required = true,
	      dataType = "String", 
	      example = "24-f5-aa-df-8c-de"),
			@ApiImplicitParam(
			    name = "commonWrapper",
			    value = "Device cabinet information resource",
			    required = true,
			    dataType = "V2DeviceCabinetSendCmdWrapper")
	})
	@PutMapping(value = "/{deviceId}/external-power/commands", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody> sendCommandOnExternalPower(
			@PathVariable(value="deviceId") String deviceId,
			@NotNull @Valid @RequestBody V2DeviceCabinetSendCmdWrapper commonWrapper
			) throws Exception {
		// External-power commands go through the cabinet command method unchanged, so the wrapper
		// contents alone decide what the device does.
		v2DeviceService.sendCommandOnCabinets(deviceId, commonWrapper);

		ResponseBody responseBody = RestAPIUtil
				.successResponseBodyBuilder(new ArrayList<>(), 0, 0, 0);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Gets the list of device types.
	 * 
	 * @return types
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get a list of device types",
			notes = "Get a list of device types",
					authorizations = { 
					  @Authorization(value = "api_key") 
					}
			)
	@GetMapping(value = "/device-types", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceStatusResource>> getDeviceListByUserId() throws Exception {
		logger.info("[REST_v2.0][Device][getDeviceListByUserId] get list of device by user id.");

		// Despite the service method's name, no user id is passed from here; any user-specific
		// filtering has to happen inside the service.
		V2DeviceStatusResource list = v2DeviceService.getDeviceListByUserId();

		// The body wraps a single status resource, with no paging values.
		ResponseBody<V2DeviceStatusResource> responseBody = RestAPIUtil
				.successResponseBodyBuilder(list);

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Exports device notifications.
	 *
	 * @param exportType
	 * @param type
	 * @param searchText
	 * @param sortColumn
	 * @param sortOrder
	 * @param locale
	 * @param response
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Export device notifications",
			notes = "Export various notification types of device list  to PDF or EXCEL. "
					+ "The available values of type are \"TIMEZONE\", \"STOREGE\", \"SCHEDULE\", \"CONTENT\".",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // exportType has a defaultValue, which makes Spring treat it as optional despite required =
	  // true; an omitted value becomes "EXCEL".
	  @ApiImplicitParam(
	      name = "exportType",
	      value = "Export file type",
	      required = true,
	      dataType = "string",
	      allowableValues = "EXCEL,PDF"),
			@ApiImplicitParam(
			    name = "type",
			    value = "Category type in the notification of the device",
			    required = true,
			    dataType = "string",
			    defaultValue = "CONTENT",
			    allowableValues = "TIMEZONE,STOREGE,SCHEDULE,CONTENT"),
			@ApiImplicitParam(
			    name = "searchText",
			    value = "Search for device name, mac, ip, model, firmware.",
			    required = false,
			    dataType = "string", 
			    defaultValue = ""),
			@ApiImplicitParam(
			    name = "sortColumn",
			    value = "Sort by column name.",
			    required = false, 
			    dataType = "string",
			    defaultValue = "device_name"),
			@ApiImplicitParam(
			    name = "sortOrder",
			    value = "Sort by order.",
			    required = false,
			    dataType = "string", 
			    defaultValue = "asc"),
			@ApiImplicitParam(
			    name = "locale",
			    value = "Locale information",
			    required = false,
			    dataType = "string", 
			    allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw") })
	@ApiResponses(value = {
	  @ApiResponse(
	      code = 200,
	      message = 
	        "Download completed successfully.\n"
	        + "The model below is not related to response.\n"
	        + "(When download is complete, 'Code: 200' is transmitted without a response model)"
			) })
	@PostMapping(value = "/notification/export", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ModelAndView noticeExport(
			@RequestParam(value = "exportType", required = true, defaultValue = "EXCEL") String exportType,
			@RequestParam(value = "type", required = true) String type,
			@RequestParam(value = "searchText", required = false) String searchText,
			@RequestParam(value = "sortColumn", required = false) String sortColumn,
			@RequestParam(value = "sortOrder", required = false) String sortOrder,
			@RequestParam(value = "locale", required = false) String locale,
			HttpServletResponse response
			) throws Exception {
		logger.info("[REST_v2.0][Device][noticeExport] Get from notifications on the device Incomplete download of content, Unscheduled, time zone setting, Export to lack of capacity");

		// The service receives the servlet response and returns the view; this method adds nothing
		// and returns whatever ModelAndView it gets.
		ModelAndView result = v2DeviceService.noticeExport(exportType, type, searchText, sortColumn, sortOrder, response, locale);
		return result;
	}

	/**
	 * Exports the playlists whose expiry date is upcoming.
	 *
	 * @param exportType
	 * @param searchText
	 * @param sortColumn
	 * @param sortOrder
	 * @param locale
	 * @param response
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Export device notifications",
			notes = "Export playlist expiration date list during device notification to PDF or EXCEL. \r\n"
					+ "This API is developed separately with different types and different data structures. "
			    + "Return data based on GET restapi/v2.0/rms/devices/playlists/upcoming-expiries.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // As with the notice export, a missing exportType becomes "EXCEL", while the other filters
	  // arrive as null when omitted.
	  @ApiImplicitParam(
	      name = "exportType",
	      value = "Export file type",
	      required = true,
	      dataType = "string",
	      allowableValues = "EXCEL,PDF"),
			@ApiImplicitParam(
			    name = "searchText",
			    value = "Search for device name, mac, ip, model, firmware.",
			    required = false,
			    dataType = "string",
			    defaultValue = ""),
			@ApiImplicitParam(
			    name = "sortColumn",
			    value = "Sort by column name.",
			    required = false,
			    dataType = "string",
			    defaultValue = "playlist_name", 
			    allowableValues = "playlist_name, last_modified_date, creator_id"),
			@ApiImplicitParam(
			    name = "sortOrder",
			    value = "Sort by order.",
			    required = false,
			    dataType = "string", 
			    defaultValue = "desc"),
			@ApiImplicitParam(
			    name = "locale", 
			    value = "Locale information",
			    required = false,
			    dataType = "string",
			    allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw") })
	@ApiResponses(value = { 
	  @ApiResponse(
	      code = 200, 
	      message =
	        "Download completed successfully.\n"
	        + "The model below is not related to response.\n"
	        + "(When download is complete, 'Code: 200' is transmitted without a response model)")
	})
	@PostMapping(value = "/playlists/upcoming-expiries/export", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ModelAndView expiryDatePlaylistExport(
			@RequestParam(value = "exportType", required = true, defaultValue = "EXCEL") String exportType,
			@RequestParam(value = "searchText", required = false) String searchText,
			@RequestParam(value = "sortColumn", required = false) String sortColumn,
			@RequestParam(value = "sortOrder", required = false) String sortOrder,
			@RequestParam(value = "locale", required = false) String locale,
			HttpServletResponse response
			) throws Exception { 
		logger.info("[REST_v2.0][Device][expiryDatePlaylistExport] Get export to playlists to expire on notifications");

		// This export is separate from the notice export because playlist rows have a different
		// structure; the query values mirror GET /playlists/upcoming-expiries.
		ModelAndView result = v2DeviceService.expiryDatePlaylistExport(exportType, searchText, sortColumn, sortOrder, response, locale);
		return result;
	}

	/**
	 * Exports the schedules whose expiry date is upcoming.
	 *
	 * @param exportType
	 * @param searchText
	 * @param sortColumn
	 * @param sortOrder
	 * @param locale
	 * @param response
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Export device notifications",
			notes = "Export schedule expiration date list during device notification to PDF or EXCEL. \r\n"
					+ "This API is developed separately with different types and different data structures. "
			    + "Return data based on GET restapi/v2.0/rms/devices/schedules/upcoming-expiries.",
					authorizations = {    
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group" 
			)
	@ApiImplicitParams({
	  // The sort columns match GET /schedules/upcoming-expiries, so an export can reuse the sort
	  // chosen in that view.
	  @ApiImplicitParam(
	      name = "exportType",
	      value = "Export file type",
	      required = true,
	      dataType = "string",
	      allowableValues = "EXCEL,PDF"),
			@ApiImplicitParam(
			    name = "searchText",
			    value = "Search for device name",
			    required = false, dataType = "string", 
			    defaultValue = ""),
			@ApiImplicitParam(
			    name = "sortColumn",
			    value = "Sort by column name.",
			    required = false, 
			    dataType = "string", 
			    defaultValue = "stop_date", 
			    allowableValues = "program_name, stop_date, modify_date"),
			@ApiImplicitParam(
			    name = "sortOrder",
			    value = "Sort by order.",
			    required = false, 
			    dataType = "string", 
			    defaultValue = "desc"),
			@ApiImplicitParam(
			    name = "locale",
			    value = "Locale information",
			    required = false,
			    dataType = "string",
			    allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw")
	  })
	@ApiResponses(value = {
	  @ApiResponse(
	      code = 200,
	      message =
	        "Download completed successfully.\n"
	        + "The model below is not related to response.\n"
	        + "(When download is complete, 'Code: 200' is transmitted without a response model)"
		) })
	@PostMapping(value = "/schedules/upcoming-expiries/export", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ModelAndView expiryDateExport(
			@RequestParam(value = "exportType", required = true, defaultValue = "EXCEL") String exportType,
			@RequestParam(value = "searchText", required = false) String searchText,
			@RequestParam(value = "sortColumn", required = false) String sortColumn,
			@RequestParam(value = "sortOrder", required = false) String sortOrder,
			@RequestParam(value = "locale", required = false) String locale,
			HttpServletResponse response
			) throws Exception { 
		logger.info("[REST_v2.0][Device][expiryDateExport] Get export of schedules to expire from notifications");

		// The locale is passed last to the service, after the response, as in the other export
		// calls.
		ModelAndView result = v2DeviceService.expiryDateExport(exportType, searchText, sortColumn, sortOrder, response, locale);
		return result;
	}

	/**
	 * Exports the devices whose schedule expiry date is upcoming.
	 *
	 * @param exportType
	 * @param searchText
	 * @param sortColumn
	 * @param sortOrder
	 * @param locale
	 * @param response
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get export device tab of schedule to expire from notification",
			notes = "Download a list of device tabs of the schedule that will expire from the notification as an Excel or PDF file.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // The rows here are device rows, matching GET /upcoming-expiries rather than the schedule
	  // export.
	  @ApiImplicitParam(
	      name = "exportType",
	      value = "Export file type", 
	      required = true, 
	      dataType = "string", 
	      allowableValues = "EXCEL,PDF"),
			@ApiImplicitParam(
			    name = "searchText", 
			    value = "Search for device name", 
			    required = false, 
			    dataType = "string", 
			    defaultValue = ""),
			@ApiImplicitParam(
			    name = "sortColumn", 
			    value = "Sort by column name.",
			    required = false, 
			    dataType = "string", 
			    defaultValue = "stop_date",
			    allowableValues = "device_name, device_group_name, program_name, stop_date"),
			@ApiImplicitParam(
			    name = "sortOrder",
			    value = "Sort by order.", 
			    required = false,
			    dataType = "string", 
			    defaultValue = "desc"),
			@ApiImplicitParam(
			    name = "locale",
			    value = "Locale information",
			    required = false, 
			    dataType = "string",
			    allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw") })
	@ApiResponses(value = {
	  @ApiResponse(
	      code = 200, 
	      message =
	        "Download completed successfully.\n"
	        + "The model below is not related to response.\n"
	        + "(When download is complete, 'Code: 200' is transmitted without a response model)")
	})
	@PostMapping(value = "/upcoming-expiries/export", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ModelAndView expiryDateDeviceExport(
			@RequestParam(value = "exportType", required = true, defaultValue = "EXCEL") String exportType,
			@RequestParam(value = "searchText", required = false) String searchText,
			@RequestParam(value = "sortColumn", required = false) String sortColumn,
			@RequestParam(value = "sortOrder", required = false) String sortOrder,
			@RequestParam(value = "locale", required = false) String locale,
			HttpServletResponse response
			) throws Exception { 
		logger.info("[REST_v2.0][Device][expiryDateDeviceExport] Get export device tab of schedule to expire from notification");

		// Only parameter forwarding happens here; file format and content are decided by the
		// service.
		ModelAndView result = v2DeviceService.expiryDateDeviceExport(exportType, searchText, sortColumn, sortOrder, response, locale);
		return result;
	}

	/**
	 * Exports the approved device list to PDF or Excel.
	 *
	 * @param filter
	 * @param exportType
	 * @param category
	 * @param locale
	 * @param response
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Export approved-devices list using filters",
			notes = "This is a function to download a list of all approved devices as an Excel or PDF file.",
			authorizations = {   
			  @Authorization(value = "api_key") 
			},
			tags = "Device API Group" 
			)
	@ApiImplicitParams({
	  // The filter comes as a JSON body while the export options come as query parameters, so the
	  // request mixes both forms.
	  @ApiImplicitParam(
	      name = "filter",
	      value = "Search filter for device list condition.",
	      dataType = "V2DeviceFilter"),
			@ApiImplicitParam(
			    name = "exportType", 
			    value = "Export file type",
			    required = true, 
			    dataType = "string", 
			    allowableValues = "EXCEL,PDF"),
			@ApiImplicitParam(
			    name = "locale",
			    value = "Locale information",
			    required = false, 
			    dataType = "string",
			    allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw")
			})
	@ApiResponses(value = {
	  @ApiResponse(
	      code = 200,
	      message = 
	        "Download completed successfully.\n"
	        + "The model below is not related to response.\n"
	        + "(When download is complete, 'Code: 200' is transmitted without a response model)")
	})
	@PostMapping(value = "/filter/export", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ModelAndView deviceExport(
			@Valid @RequestBody V2DeviceFilter filter,
			@RequestParam(value = "exportType", required = true, defaultValue = "EXCEL") String exportType,
			@RequestParam(value = "category", required = false, defaultValue = "DEVICE_INFORMATION") String category,
			@RequestParam(value = "locale", required = false) String locale,
			HttpServletResponse response
			) throws Exception {
		logger.info("[REST_v2.0][Device][deviceExport] Get export list of all approved devices");

		// category defaults to "DEVICE_INFORMATION" when omitted, and exportType defaults to
		// "EXCEL".
		ModelAndView result = v2DeviceService.deviceExport(filter, exportType, category, response, locale);
		return result;
	}

	/**
	 * Processes a log request for the device.
	 * 
	 * @param deviceId
	 * @param body
	 * @param request
	 * @return status resource
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Device process log",
			notes = "Device process log.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // The body carries the log-process request fields; @Valid enforces whatever constraints
	  // V2DeviceLogProcess declares.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true, 
	      dataType = "String"),
	  @ApiImplicitParam(
	      name="body",
	      value="This feature is PUT .../rms/devices{deviceId}/log/process \r\n"
	          + "It is an item to receive when modifying log data and "
	          + "requesting service, and some required parameter items must be entered and used.",
	      required = true,
	      dataType = "V2DeviceLogProcess" )
	})
	@PutMapping(value = "/{deviceId}/log/process", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2CommonStatusResource>> logProcess(
			@PathVariable(value = "deviceId", required = true) @NotEmpty @NotNull String deviceId,
			@Valid @RequestBody V2DeviceLogProcess body,
			HttpServletRequest request
			) throws Exception {
		logger.info("[REST_v2.0][logProcess] Device process log.");
		// The request is handed to the service along with the device id and the body.
		V2CommonStatusResource result = v2DeviceService.logProcess(deviceId, body, request);

		ResponseBody<V2CommonStatusResource> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * To delete device log Collected
	 * 
	 * @param deviceId
	 * @param script
	 * @return deleted device
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Delete collected logs on the specified device",
			notes = "Delete all collected logs of the specified device.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // script is required. A request without it fails parameter binding before this method runs.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true, 
	      dataType = "String", example = "24-f5-aa-df-8c-de"),
	  @ApiImplicitParam(
	      name = "script", 
	      value = "script", 
	      required = true, 
	      allowableValues = "platform, wplayer, third_application", 
	      dataType = "String")
	})
	@DeleteMapping(value = "/{deviceId}/log/clear-collected", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeletedDevice>> clearCollected(
			@PathVariable(value = "deviceId", required = true) @NotEmpty @NotNull String deviceId,
			@RequestParam("script") String script
			) throws Exception {
		logger.info("[REST_v2.0][Device][clearCollected] Device log clear collected.");
		// The collected logs for the given script are removed, and the service reports the
		// affected device.
		V2DeletedDevice result = v2DeviceService.clearCollected(deviceId, script);
		ResponseBody<V2DeletedDevice> responseBody = RestAPIUtil
		    .successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * To download collected device log file
	 * 
	 * @param deviceId
	 * @param filepath
	 * @param script
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Download the collected log data.",
			notes = "Download the collected log data.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // script is optional here, unlike in clear-collected, so it can reach the service as null.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true, dataType = "String",
	      example = "fe-34-e3-35-99-3c"),
	  @ApiImplicitParam(
	      name = "filepath",
	      value = "File path",
	      required = true,
	      dataType = "string", 
	      example = "log_2020-02-13-19-48-12_fe-34-e3-35-99-3c.info")
	})
	@GetMapping(value = "/{deviceId}/log/download", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody> logDownload(
			@PathVariable(value = "deviceId", required = true) @NotEmpty @NotNull String deviceId,
			@RequestParam(value = "filepath", required = true) String filepath,
			@RequestParam(value = "script", required = false) String script,
			HttpServletRequest request,
			HttpServletResponse response
	) throws Exception {
		logger.info("[REST_v2.0][Device][logDownload] Device log file download.");
		// The service writes the file to the response itself; this JSON body only signals success
		// when no exception is thrown.
		ResponseBody<V2DeviceResource> responseBody = new ResponseBody<>();
		// This must run before the body fields are set, so a service exception leaves the method
		// without a Success status.
		v2DeviceService.logDownload(deviceId, script, filepath, request, response);
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Gets the collected log files of the device.
	 * 
	 * @param deviceId
	 * @return log file list
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get collected logs for specified device",
			notes = "Get collected logs for specified device",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true,
	      dataType = "String",
	      example = "24-f5-aa-df-8c-de")
	})
	@GetMapping(value = "/{deviceId}/log/collected", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DeviceLogFileResource>>> getLogCollected(
			@PathVariable(value = "deviceId", required = true) @NotEmpty @NotNull String deviceId
			) throws Exception {
		logger.info("[REST_v2.0][Device][getLogCollected][" + deviceId + "] Get device log collected.");

		// The collected log files are returned as a plain list, with no paging values.
		List<V2DeviceLogFileResource> result = v2DeviceService.getLogCollected(deviceId);

		ResponseBody<List<V2DeviceLogFileResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Checks whether the devices can be converted.
	 *
	 * @param deviceIds
	 * @return result
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Check for available conversions devices",
			notes = "Check whether the specified devices can be converted. Convertible device targets are S, W, Lite Type.",
					authorizations = {
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // Device types outside the convertible set are expected to land in the fail list.
	  @ApiImplicitParam(
	      name = "deviceIds",
	      value = "Value of device IDs.",
	      required = true,
	      dataType = "V2CommonIds" )
	})
	@PostMapping(value = "/conversions/available-devices", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2CommonUpdateResult>> getConvertibleDevices(
	    @Valid @RequestBody V2CommonIds deviceIds) throws Exception {
		logger.info("[REST_v2.0][Device][getConvertibleDevice] get device detail information by deviceid. ");

		// Despite its generic name, this service call decides which of the given devices can be
		// converted.
		V2CommonUpdateResult result = v2DeviceService.getDeviceInfo(deviceIds);

		ResponseBody<V2CommonUpdateResult> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);

		HttpStatus status = HttpStatus.OK;

		// Any device that cannot be converted raises the status to 500, so a 500 here can simply
		// mean that some devices do not qualify.
		if(!result.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}

		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * Requests the device conversion (S, W, Lite).
	 *
	 * @param body
	 * @return result
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Request the device conversion and get the request id for this action",
			notes = "Issue a request ID for the device conversion feature.\r\n"
					+ "ID issued by this function can be used in POST method. \r\n"
					+ "\'successList\' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
					+ "that were processed successfully. \r\n"
					+ "\'failList\' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
			    + "that were not processed.",
					authorizations = {    
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // The body names the devices and the target conversion; the returned ids are later used with
	  // POST /conversions.
	  @ApiImplicitParam(
	      name = "body",
	      value = "Resource for conversions.",
	      required = true,
	      dataType = "V2DeviceConversion")
	})
	@PutMapping(value = "/conversions", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> requestDeviceConversion(
			@Valid @RequestBody V2DeviceConversion body
			) throws Exception {
		logger.info("[REST_v2.0][Device][requestDeviceConversion] request the device conversion and get the request id.");

		// First half of the conversion flow; the tickets are returned to the client and nothing is
		// converted yet.
		V2DeviceReqServiceResource<String, String> result = v2DeviceService.requestDeviceConversion(body);

		ResponseBody<V2DeviceReqServiceResource<String, String>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);

		HttpStatus status = HttpStatus.OK;

		// Failed devices only set the body status to "Fail"; the HTTP status stays 200.
		if(!result.getFailList().isEmpty()) {
			responseBody.setStatus("Fail");
		}

		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * Gets the device conversion result.
	 *
	 * @param body
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Convert device type",
			notes = "It is a function that requests the device connection and converts the device type if successful. The request ID can be issued at PUT method.",
			authorizations = { 
			  @Authorization(value = "api_key") 
			},
			tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // The body pairs device ids with the request ids from PUT /conversions, which must therefore
	  // be called first.
	  @ApiImplicitParam(
	      name = "body",
	      value = "Resource for conversions.",
	      required = true,
	      dataType = "V2DeviceReqServiceConf")
	})
	@PostMapping(value = "/conversions", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2CommonStatusResource>>> getDeviceConversionResult(
			@Valid @RequestBody V2DeviceReqServiceConf body 
	) throws Exception {
		logger.info("[REST_v2.0][Device][getDeviceConversionResult] convert device type");
		// One status resource per device is returned, so the outcome is read per element rather
		// than from a fail list.
		List<V2CommonStatusResource> result = v2DeviceService.getDeviceConversionResult(body);

		ResponseBody<List<V2CommonStatusResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Sets the license expiration date of devices.
	 *
	 * @param body
	 * @return          update result
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Set license expiration date for devices",
			notes = "The ability to change the license expiration date of a device.",
					authorizations = {   
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@PutMapping(value ="/licenses/expiration-date",  produces = { MediaType.APPLICATION_JSON_VALUE})
	public ResponseEntity<ResponseBody<V2CommonUpdateResult>> deviceLicenseExpirationDate(
			@Valid @RequestBody V2DeviceLicenseConf body 
	) throws Exception {
		logger.info("[REST_v2.0][Device][deviceLicenseExpirationDate] set license expiration date for devices");
		// The body carries the devices and the new license expiry; each device is recorded as
		// updated or failed.
		V2CommonUpdateResult result = v2DeviceService.saveExpiration(body);

		ResponseBody<V2CommonUpdateResult> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);

		HttpStatus status = HttpStatus.OK;

		// Any device whose expiry could not be saved raises the status to 500.
		if(!result.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}
		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * Requests network mode on devices.
	 *
	 * @param deviceIds
	 * @return          update result
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Request network mode to device",
			notes = "The ability to request network mode on a device.",
					authorizations = {   
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@PostMapping(value ="/network-mode",  produces = { MediaType.APPLICATION_JSON_VALUE})
	public ResponseEntity<ResponseBody<V2CommonUpdateResult>> deviceNetworkMode(
			@Valid @RequestBody V2CommonIds deviceIds
	) throws Exception {
		logger.info("[REST_v2.0][Device][deviceNetworkMode] request network mode to device");
		// Network mode is requested for every listed device; the result splits the ids into
		// succeeded and failed.
		V2CommonUpdateResult result = v2DeviceService.networkMode(deviceIds);

		ResponseBody<V2CommonUpdateResult> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);

		HttpStatus status = HttpStatus.OK;

		// Uses the same partial-failure rule as the other bulk endpoints.
		if(!result.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}
		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * Downloads a registered customize resource.
	 *
	 * @param filePath
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Download registried resource",
			notes = "Download registried resources at server.\r\n"
					+ "Resource types are logo and general contents. (IMAGE,MOV)",
					authorizations = {   
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  // filePath names the stored resource to send back; this method passes it to the service
	  // unchanged.
	  @ApiImplicitParam(
	      name = "filePath", 
	      value = "File path",
	      required = true, 
	      dataType = "string")
	})
	@GetMapping(value = { "/customize/download" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody> customizeDownload(
			@RequestParam(value = "filePath", required = true) String filePath,
			HttpServletRequest request,
			HttpServletResponse response
			) throws Exception {
		logger.info("[REST_v2.0][Device][customizeDownload] this is a download function for customize registration and distribution of devices.");

		ResponseBody<V2DeviceResource> responseBody = new ResponseBody<>();
		// The service streams the file into the response; the JSON body returned afterwards
		// carries no data.
		v2DeviceService.customizeDownload(filePath, request, response);
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Gets the system usage of the device.
	 *
	 * @param deviceId
	 * @param request
	 * @param response
	 * @return          system usage of the device
	 * @throws Exception
	 */
	@ApiOperation(
			value = "System usage of the device.",
			notes = "This function is to check the system usage status of the device in real time.",
					authorizations = {   
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true, 
	      dataType = "string")
	})
	@GetMapping(value = { "/{deviceId}/system-usage" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceSystemUsageResource>> systemUsage(
			@PathVariable("deviceId") String deviceId, 
			HttpServletRequest request, 
			HttpServletResponse response
			) throws Exception {
		logger.info("[REST_v2.0][Device][systemUsage] system usage of the device.");

		// The request and response go to the service, which returns a usage snapshot for the
		// device.
		V2DeviceSystemUsageResource result = v2DeviceService.deviceUsage(deviceId, request, response);

		ResponseBody<V2DeviceSystemUsageResource> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * VNC remote control of the device.
	 *
	 * @param deviceId
	 * @param body
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Vnc(Virtual Network Computing) remote control of device",
			notes = "Vnc(Virtual Network Computing) remote control of device",
					authorizations = {   
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // The body carries the VNC settings; the service receives the request and response as well.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true,
	      dataType = "string"),
	  @ApiImplicitParam(
	      name = "body",
	      value = "Resource for vnc config.",
	      required = true, 
	      dataType = "V2DeviceVncConf")
	})
	@PostMapping(value = {"/{deviceId}/vnc"}, produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody> deviceVNC(
			@PathVariable("deviceId") String deviceId,
			@Valid @RequestBody V2DeviceVncConf body, 
			HttpServletRequest request, 
			HttpServletResponse response
			) throws Exception {
		// The body is created before the service call, but it is only returned when the call
		// completes without throwing.
		ResponseBody<V2DeviceResource> responseBody = new ResponseBody<>();
		logger.info("[REST_v2.0][Device][deviceVNC] vnc remote control of device");
		// The outcome of the VNC call is not read back; the reply is Success whenever no exception
		// occurs.
		v2DeviceService.deviceVnc(deviceId, body, request, response);
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Exports the led box cabinets of the device.
	 *
	 * @param deviceId
	 * @param locale
	 * @param response
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Export function of the led box cabinet of the device",
			notes = "It is a function to download the led box cabinet items of the device as an Excel file.",
					authorizations = {   
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // When locale is omitted, the service falls back to the locale stored in the user's
	  // information.
	  @ApiImplicitParam(name = "deviceId",
	      value = "Id of specific device",
	      required = true,
	      dataType = "string"),
	  @ApiImplicitParam(
	      name = "locale",
	      value = "Locale information. If there is no input value, it is set as the locale value of user information.",
	      required = false,
	      dataType = "string",
	      allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw")
	})
	@ApiResponses(value = { 
	  @ApiResponse(
	      code = 200,
	      message =
	        "Download completed successfully.\n"
	        + "The model below is not related to response.\n"
	        + "(When download is complete, 'Code: 200' is transmitted without a response model)") })
	@PostMapping(value = {"/{deviceId}/led-cabinets/export"}, produces = { MediaType.APPLICATION_JSON_VALUE })
	public ModelAndView ledCabinetsExport(
			@PathVariable("deviceId") String deviceId,
			@RequestParam(value = "locale", required = false) String locale,
			HttpServletResponse response
			) throws Exception {
		logger.info("[REST_v2.0][Device][ledCabinetsExport] export function of the led box cabinet of the device");

		// The export is delegated with the device id, the response and the locale.
		ModelAndView result = v2DeviceService.ledCabinetsExport(deviceId, response, locale);
		
		return result;
	}

	/**
	 * Gets the warning rule of the led type device.
	 *
	 * @param deviceId
	 * @return result
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Warning roll of led type device",
			notes = "This function is used to query the alert roll list of the LED type device.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group" 
			)
	@ApiImplicitParams({ 
	  // The rule is read for the device in the path; the result is a single resource.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device", 
	      required = true, 
	      dataType = "string") })
	@GetMapping(value = "/{deviceId}/led-cabinets/warning-rule", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceWarningRule>> warningCabinets(
			@PathVariable(value = "deviceId") String deviceId
			) throws Exception {
		logger.info("[REST_v2.0][Device][warningCabinets] warning roll of led type device.");

		// A device without LED cabinets is handled inside the service; nothing is checked here.
		V2DeviceWarningRule result = v2DeviceService.getWarningRuleInfo(deviceId);

		ResponseBody<V2DeviceWarningRule> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Gets the url for starting or stopping the RM server VNC.
	 *
	 * @param deviceId
	 * @param command start or stop
	 * @param request
	 * @return result
	 * @throws Exception
	 */
	@KPI
	@ApiOperation(
			value = "get url for starting and stop rm server",
			notes = "get url for starting and stop rm server.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					})
	@ApiImplicitParams({ 
	  // command is documented as start or stop, but any text reaches the service.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true,
	      dataType = "string"),
	  @ApiImplicitParam(
	      name = "command",
	      value = "start or stop",
	      required = true,
	      dataType = "string",
	      example = "start") })
	@GetMapping(value = { "/{deviceId}/rmserver/{command}" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<GeneralInfoResource>> startRmServerVnc(
			@PathVariable("deviceId") String deviceId, 
			@PathVariable("command") String command, 
			HttpServletRequest request
			) throws Exception {
		logger.info("[REST_v2.0][DEVICE][getRmServerVnc][" + deviceId + "] get url for starting rm server");

		HttpStatus status = HttpStatus.OK;

		// A null resource is the service's way of signalling failure for this endpoint.
		GeneralInfoResource resource = v2DeviceService.getRmServerVnc(deviceId, command, request);
		ResponseBody<GeneralInfoResource> responseBody =
		    RestAPIUtil.successResponseBodyBuilder(resource);

		// A null result gives 500 and "Fail"; the body is built first, so it may carry no data.
		if(resource == null) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}
		
		// This message is logged whether or not the result was null.
		logger.info("[REST][DEVICE][getRmServerVnc][" + deviceId+ "] finish successfully.");

		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * Gets the url for starting or stopping the remote control server.
	 *
	 * @param command
	 * @param remoteControlIds
	 * @param protocol
	 * @param request
	 * @return result
	 * @throws Exception
	 */
	@KPI
	@ApiOperation(
			value = "get url for starting and stop remote control server",
			notes = "get url for starting and stop remote control server.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					}
			)
	@ApiImplicitParams({ 
	  // protocol is the browser scheme including its colon, for example "https:", and is required
	  // as a query parameter.
	  @ApiImplicitParam(
	      name = "command",
	      value = "start or stop", 
	      required = true, 
	      dataType = "string", 
	      example = "start"),
	  @ApiImplicitParam(
	      name = "deviceIds", 
	      value = "Ids of specific device", 
	      required = true, 
	      dataType = "list"),
	  @ApiImplicitParam(
	      name = "protocol", 
	      value = "Browser protocol (http: or https:)", 
	      required = true, 
	      dataType = "string", 
	      example = "https:") })
	@PostMapping(value = { "/rc/{command}" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<GeneralInfoResource, String>>> startRemoteControlServerVnc( 
			@PathVariable("command") String command, 
			@RequestBody V2RemoteControlIds remoteControlIds,
			@RequestParam("protocol") String protocol,
			HttpServletRequest request
			) throws Exception {
		HttpStatus status = HttpStatus.OK;

		// The body is not marked @Valid, so the ids wrapper is passed unchecked; the service
		// returns one resource per device with failed ids listed separately.
		V2CommonBulkResultResource<GeneralInfoResource, String> resource = v2DeviceService.getRCServerVnc(remoteControlIds, command, protocol, request);
		ResponseBody<V2CommonBulkResultResource<GeneralInfoResource, String>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);

		// Only a null result counts as failure here; a non-empty fail list does not change the
		// status.
		if(resource == null) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");   
		}
		// This line is logged on every path that reaches it, including the failure case.
		logger.info("[REST][DEVICE][getRCServerVnc] finish successfully.");

		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * To save channel List of Devices
	 *
	 * @param body
	 * @param request
	 * @return successList/failList
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Save channel information of one or multiple devices",
			notes = "Save channel information of one or multiple devices \r\n"
					+ "See 'Models' at the bottom of Swagger\r\n"
					+ "'successList' of the response data is List&#60;V2DeviceGeneralResource&#62; \r\n"
					+ "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
			    + "that were not processed.", 
					authorizations = {    
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group" 
	)
	@ApiImplicitParams({ 
	  // The body carries the device ids and the channel data to save.
	  @ApiImplicitParam(
	      name = "body",
	      value = "Resource for channel-saving.", 
	      required = true, 
	      dataType = "V2DeviceSaveChannelConf") })
	@PostMapping(value = "/save-channel", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, String>>> saveChannel(
			@Valid @RequestBody V2DeviceSaveChannelConf body,
			HttpServletRequest request
	) throws Exception {
		logger.info("[REST_v2.0][DEVICE][saveChannel] Save channel information of one or multiple devices");
		// getDeviceIds() must be non-null, since it is logged here and its size is used for the
		// total below.
		logger.info("[REST_v2.0][DEVICE][saveChannel] " + body.getDeviceIds().toString());

		// The request is passed to the service along with the body.
		V2CommonBulkResultResource<String, String> result = v2DeviceService.saveChannel(body, request);

		// The total is the number of ids submitted.
		ResponseBody<V2CommonBulkResultResource<String, String>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result,0,0,body.getDeviceIds().size());

		HttpStatus status = HttpStatus.OK;

		// A device whose channels could not be saved raises the status to 500.
		if(!result.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}
		logger.info("[REST_v2.0][DEVICE][saveChannel] done. ");

		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * To deploy Schedule
	 * 
	 * @param deviceId
	 * @return deployed ids
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Deploy schedule of devices",
			notes = "This is used when distributing schedules\r\n"
					+ "You must add deviceId as a required value.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					}
	)
	@ApiImplicitParams({
	  // The device id in the path selects the device whose schedule is deployed.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device", 
	      required = true, 
	      dataType = "string") })
	@PostMapping(value = "/{deviceId}/schedule-deploy", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2CommonIds>> deploySchedule(
			@PathVariable String deviceId
	) throws Exception {
		logger.info("[REST_v2.0][DEVICE][deploySchedule][" + deviceId + "] deploy schedule");
		// The service returns the ids that the deploy reached, wrapped in the common ids type.
		V2CommonIds resource = v2DeviceService.deploySchedule(deviceId);

		ResponseBody<V2CommonIds> responseBody = RestAPIUtil
				.successResponseBodyBuilder(resource);
		logger.info("[REST][DEVICE][deploySchedule][" + deviceId + "] finish successfully.");

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Gets all info of Flip devices.
	 *
	 * @param deviceIds
	 * @return successList/failList
	 * @throws Exception
	 */
	@ApiOperation(
	    value = "Get information about one or multiple devices whose device type is Flip.",
	    notes = "Get information about one or multiple devices whose device type is Flip. \r\n"
	            + "See 'Models' at the bottom of Swagger\r\n"
	            + "'successList' of the response data is List&#60;V2DeviceFlipResource&#62; \r\n"
	            + "'failList' of the response data is List&#60;String&#62; type and this value consists of deviceIds that were not processed.",
	        authorizations = { 
	          @Authorization(value = "api_key") 
	        },
	        tags = "Device API Group"
	)
	@ApiImplicitParams({ 
	  // Devices that are not Flip devices or cannot be read are expected to end up in the fail
	  // list.
	  @ApiImplicitParam(
	      name = "deviceIds",
	      value = "Value of device IDs.",
	      required = true, 
	      dataType = "V2CommonIds") })
	@PostMapping(value = "/all-info", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<V2DeviceFlipResource, String>>> getFlipInfo(
			@Valid @RequestBody V2CommonIds deviceIds
	) throws Exception {
		logger.info("[REST_v2.0][DEVICE][getFlipInfo] get device flip to detail information by deviceid. : " + deviceIds.getIds().toString());

		// Each requested id is answered with a Flip resource or listed as failed.
		V2CommonBulkResultResource<V2DeviceFlipResource, String> result = v2DeviceService.getFlipInfo(deviceIds);

		// The total is the number of requested ids.
		ResponseBody<V2CommonBulkResultResource<V2DeviceFlipResource, String>> responseBody = RestAPIUtil.successResponseBodyBuilder(result,0,0,deviceIds.getIds().size());

		HttpStatus status = HttpStatus.OK;

		// Uses the same partial-failure rule: any failed id gives 500 and "Fail".
		if(!result.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}
		logger.info("[REST_v2.0][DEVICE][getFlipInfo] done.");

		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * Issues request ids for applying control values to Flip devices; the body holds the ids and
	 * the values. Any device without a ticket raises the status to 500 and marks the body "Fail".
	 * The total in the reply is the number of ids in the body.
	 */
	@ApiOperation(
	    value = "Create device's flip device control Request ID.",
	    notes = "Create device's flip device control Request ID. \r\n"
	            + "\'successList\' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
	            + "that were processed successfully. \r\n"
	            + "\'failList\' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
			    + "that were not processed.",
	        authorizations = { 
	          @Authorization(value = "api_key") 
	        },
	        tags = "Device API Group"
	)
	@ApiImplicitParams({
	  @ApiImplicitParam(
	      name = "body",
	      value = "Resource for current general-info editing.",
	      required = true, 
	      dataType = "V2DeviceFlipConf")
	})
	@PutMapping(value = { "/current-all-info" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> reqSetCommonToDevice(
			@Valid @RequestBody V2DeviceFlipConf body
	) throws Exception {
		logger.info("[REST_v2.0][DEVICE][reqSetCommonToDevice] create device's flip device control Request ID. deviceIds : " + body.getIds().toString());

		// The tickets are later read back through POST /current-all-info.
		V2DeviceReqServiceResource<String, String> result = v2DeviceService.reqSetCommonToDevice(body);

		ResponseBody<V2DeviceReqServiceResource<String, String>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result,0,0,body.getIds().size());

		HttpStatus status = HttpStatus.OK;

		// Failures here raise the HTTP status, unlike the read-back endpoint.
		if(!result.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}
		logger.info("[REST_v2.0][DEVICE][reqSetCommonToDevice] done.");

		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * Requests the current status of Flip devices.
	 * 
	 * @param deviceIds
	 * @return successList/failList
	 * @throws Exception
	 */
	@ApiOperation(
	    value = "Get status based on all current status information request responses from Flip devices.",
	    notes = "Get status based on all current status information request responses from Flip devices. \r\n"
	            + "See 'Models' at the bottom of Swagger\r\n"
	            + "\'successList\' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
	            + "that were processed successfully. \r\n"
	            + "\'failList\' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
	        + "that were not processed.",
	        authorizations = { 
	          @Authorization(value = "api_key") 
	        },
	        tags = "Device API Group"
	)
	@ApiImplicitParams({ 
	  @ApiImplicitParam(
	      name = "deviceIds",
	      value = "Value of device IDs.",
	      required = true, 
	      dataType = "V2CommonIds")
	})
	@PostMapping(value = "/current-all-info/request-ticket", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<String, String>>> reqGetCommonAllStatus(
			@Valid @RequestBody V2CommonIds deviceIds
	) throws Exception {
		logger.info("[REST_v2.0][DEVICE][reqGetCommonAllStatus] get status based on all current status information request responses from Filp devices. deviceIds : " + deviceIds.getIds().toString());

		// The result is a bulk resource, while the method signature names the request-service
		// type. The raw ResponseEntity below lets that compile, and the JSON follows the actual
		// object.
		V2CommonBulkResultResource<String, String> result = v2DeviceService.reqGetCommonAllStatus(deviceIds);

		// The total is the number of ids requested.
		ResponseBody<V2CommonBulkResultResource<String, String>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result,0,0,deviceIds.getIds().size());

		HttpStatus status = HttpStatus.OK;

		// A device that could not get a ticket raises the status to 500.
		if(!result.getFailList().isEmpty()) {
			status = HttpStatus.INTERNAL_SERVER_ERROR;
			responseBody.setStatus("Fail");
		}
		logger.info("[REST_v2.0][DEVICE][reqGetCommonAllStatus] done.");

		// The raw constructor passes the body through without generic checks.
		return new ResponseEntity(responseBody, status);
	}

	@ApiOperation(
	    value = "Get current status flip device control Info with request id",
	    notes = "Get flip type device information based on request id.\r\n" + "Request id can be obtained from POST /restapi/v2.0/rms/devices/flips/current-status.\r\n"
	            + "See 'Models' at the bottom of Swagger\r\n"
	            + "\'successList\' of the response data is List&#60;DeviceControl&#62; type and this value consists of resources for the deviceId that was processed successfully.\r\n"
	            + "\'failList\' of the response data is List&#60;String&#62; type and this value consists of deviceIds "
	            + "that were not processed.",
	        authorizations = { 
	          @Authorization(value = "api_key") 
	        },
	        tags = "Device API Group"
	)
	@ApiImplicitParams({
	  @ApiImplicitParam(
	      name = "body",
	      value = "Resource to request current time information.",
	      dataType = "V2DeviceReqServiceConf")
	})
	@PostMapping(value = "/current-all-info", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceReqServiceResource<V2FlipResource, String>>> getCommonGetResult(
			@Valid @RequestBody V2DeviceReqServiceConf body
	) throws Exception {
		logger.info("[REST_v2.0][DEVICE][getCommonGetResult] get current status flip device control Info with request Id. deviceId : " + body.getDeviceIds().toString());

		// Each answered device yields a Flip resource; unanswered or failed devices go to the fail
		// list.
		V2DeviceReqServiceResource<V2FlipResource, String> result = v2DeviceService.getCommonGetResult(body);

		ResponseBody<V2DeviceReqServiceResource<V2FlipResource, String>> responseBody = RestAPIUtil.successResponseBodyBuilder(result);

		HttpStatus status = HttpStatus.OK;

		// Only the body status changes on failure; the HTTP status stays 200.
		if(!result.getFailList().isEmpty()) {
			responseBody.setStatus("Fail");
		}
		logger.info("[REST_v2.0][DEVICE][getCommonGetResult] done.");

		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * to get preconfig deploy status 
	 * 
	 * @param presetId 
	 * @return deploy status list
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get deploy status information of the specified preset.",
			notes = "Get deploy status information of the specified preset.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // presetId selects the preset whose per-device deploy status is listed.
	  @ApiImplicitParam(
	      name = "presetId",
	      value = "Id of specific preset",
	      required = true,
	      dataType = "String")})
	@GetMapping(value = { "/preset/{presetId}/deploy-status" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2DevicePresetDeployStatusResource>>> preconfigDeployStatus(
			@PathVariable String presetId
			) throws Exception {
		// The log tag says preconfigitems, so searches for this endpoint's name do not match this
		// line.
		logger.info("[REST_v2.0][Device][preconfigitems] Get deploy status information of the specified preset. ");

		// One status row is returned per device the preset was deployed to.
		List<V2DevicePresetDeployStatusResource> result = v2DeviceService.preconfigDeployStatus(presetId);

		ResponseBody<List<V2DevicePresetDeployStatusResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Sends a post-boot request to the device.
	 *
	 * @param deviceId
	 * @return result
	 * @throws Exception
	 */
	@ApiOperation(
	    value = "Get the request response from the service.",
	    notes = "Get the request response from the service.",
	    authorizations = { 
	      @Authorization(value = "api_key") 
	    },
	    tags = "Device API Group"
	)
	@ApiImplicitParams({ 
	  // The device id alone identifies the boot request target.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true,
	      dataType = "String",
	      example = "24-f5-aa-df-8c-de")})
	@PostMapping(value = {"/{deviceId}/send-boot"}, produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<String>> sendPostboot(
			@PathVariable String deviceId
	) throws Exception {
		logger.info("[REST_v2.0][DEVICE][sendPostboot]Get the request response from the service.");
		// The service returns a plain string result, which is wrapped with zero paging values.
		String result = v2DeviceService.sendPostboot(deviceId);

		ResponseBody<String> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result,0,0,0);
		logger.info("[REST_v2.0][DEVICE][sendPostboot] done.");
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Return Preset information from the device general configuration.
	 *
	 * @param deviceId
	 * @param count
	 * @return result
	 * @throws Exception
	 */
	@ApiOperation(
			value = "Get preset information of device general information.",
			notes = "Get preset information of device general information.",
					authorizations = { 
					  @Authorization(value = "api_key") 
					},
					tags = "Device API Group"
			)
	@ApiImplicitParams({ 
	  // count is documented as a string, but it binds as an int, so non-numeric input fails
	  // conversion.
	  @ApiImplicitParam(
	      name = "deviceId",
	      value = "Id of specific device",
	      required = true,
	      dataType = "String",
	      example = "24-f5-aa-df-8c-de"),
	  @ApiImplicitParam(
	      name = "count",
	      value = "Preset service run count",
	      required = true,
	      dataType = "String",
	    example = "0") })
	@GetMapping(value = "/{deviceId}/managed-preset", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DevicePresetResultResource>> getDevicePreconfigResult(
			@PathVariable String deviceId,
			@RequestParam(value = "count", required = true, defaultValue = "0") int count
	) throws Exception {
		// A missing count becomes 0 through the default value, despite required = true.
		logger.info("[REST_v2.0][DEVICE][getDevicePreconfigResult] Get preset information of device general information.");

		// The device id and the count are passed to the service; the result describes the preset
		// applied to the device.
		V2DevicePresetResultResource result = v2DeviceService.getDevicePreconfigResult(deviceId, count);

		ResponseBody<V2DevicePresetResultResource> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result, 0, 0, 0);
		logger.info("[REST_v2.0][DEVICE][getDevicePreconfigResult] done.");
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Gets the preset server settings.
	 *
	 * @throws Exception
	 */
	@ApiOperation(
	    value = "Get preset server settings",
	    notes = "Check preconfig.server.enable value in config.properties\r\nIf true,"
	        + " activate the service tab of the preset.",
	        authorizations = { 
	          @Authorization(value = "api_key") 
	        }
	)
	@GetMapping(value = "/preset/server-settings", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2ServerConfig>> serverSettings() throws Exception {
		// The service reads the preset server settings; this method only wraps them.
		V2ServerConfig resource = v2DeviceService.serverSettings();

		ResponseBody<V2ServerConfig> responseBody =
		    RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Checks the connection status of a server.
	 *
	 * @param serverUrl
	 * @return Result of V2DeviceServerStatus type
	 * @throws Exception
	 */
	@ApiOperation(
	    value = "Get to know server connection status",
	    notes = "Get to know server connection status",
	    authorizations = {   
	      @Authorization(value = "api_key") 
	    },
	    tags = "Device API Group"
    )
	@ApiImplicitParams({ 
	  // The server URL is passed to the service as text; this method does not parse it.
	  @ApiImplicitParam(
	      name = "serverUrl",
	      value = "Url of specific server",
	      required = true,
	      dataType = "String")})
	@GetMapping(value = "/check-server-status", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2DeviceServerStatus>> checkServerStatus(
			@RequestParam(value = "serverUrl", required = true) String serverUrl
	) throws Exception {
		logger.info("[REST_v2.0][DEVICE][checkServerStatus] Get to know server connection status.");
		// random delay before checking the server
		int delay = ThreadLocalRandom.current().nextInt(100, 3000);
		// Every call blocks the request thread for 100 to 2999 ms before the check, so clients
		// must allow for that wait on top of the check itself. An interrupt during the sleep
		// propagates as InterruptedException.
		Thread.sleep(delay);
		// The check result must be non-null with a non-null result string, because that string is
		// compared directly below.
		V2DeviceServerStatus result = v2DeviceService.checkServerStatus(serverUrl);
		ResponseBody<V2DeviceServerStatus> responseBody = 
		    RestAPIUtil.successResponseBodyBuilder(result);
		HttpStatus status = HttpStatus.OK;
		// The comparison ignores case, so "fail" in any casing gives 400 and "Fail"; any other
		// value keeps 200.
		if(result.getResult().equalsIgnoreCase("fail")) {
			status = HttpStatus.BAD_REQUEST;
			responseBody.setStatus("Fail");
		}
		logger.info("[REST_v2.0][DEVICE][checkServerStatus] done.");

		return new ResponseEntity<>(responseBody, status);
	}

	/**
	 * Sends a process command to the specified devices.
	 *
	 * @param  deviceIds
	 * @param  command
	 * @param  option
	 * @return result
	 * @throws Exception
	 */
	@ApiOperation(
	    value = "process command to specified device",
	    notes = "process command to specified device.\r\n",
	    authorizations = {    
	      @Authorization(value = "api_key") 
	    },
	    tags = "Device API Group"
    )
	@ApiImplicitParams({ 
	  // command and option are documented as fixed values, but any text is forwarded; option may
	  // be null.
	  @ApiImplicitParam(
	      name = "deviceIds",
	      value = "Value of device IDs.",
	      required = true,
	      dataType = "V2CommonIds"),
	  @ApiImplicitParam(
	      name = "command",
	      value = "command",
	      required = true,
	      allowableValues = "CLEANUP_THIRD_APPLICATION_LOG, UNINSTALL_THIRD_APPLICATION",
	      dataType = "String"),
	  @ApiImplicitParam(
	      name = "option",
	      value = "option", 
	      allowableValues = "KEEP, DELETE", 
	      dataType = "String") })
	@PutMapping(value = "/process-command", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<V2CommonBulkResultResource<String, String>>> processCommand(
			@Valid @RequestBody V2CommonIds deviceIds,
			@RequestParam("command") String command,
			@RequestParam(value = "option", required = false) String option
	) throws Exception {
		logger.info("[REST_v2.0][Device][processCommand] process command to specified device.");

		// The command is applied to each listed device, with the outcome split into succeeded and
		// failed ids.
		V2CommonBulkResultResource<String, String> result = v2DeviceService.processCommand(deviceIds, command, option);

		ResponseBody<V2CommonBulkResultResource<String, String>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(result);

		// The reply is 200 even when some devices fail, because this method never reads the fail
		// list.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Gets the jwt session expiry for remote control.
	 *
	 * @throws ConfigException
	 */
	@ApiOperation(
	    value = "get jwt session expiry for remote control",
	    notes = "get jwt session expiry for remote control"
	)
	@GetMapping("/sessionExpiry")
	public ResponseEntity<ResponseBody<Integer>> getSessionExpiry() throws ConfigException {
		logger.info("[REST_v2.0][Device][getSessionExpiry] jwt session expiry for remote control");
		// Only ConfigException can escape this method; the value is the configured session expiry.
		Integer result = v2DeviceService.getSessionExpiry();

		ResponseBody<Integer> responseBody =
		    RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Gets the remote logger settings.
	 *
	 * @throws Exception
	 */
	@ApiOperation(
	    value = "Get remote logger settings",
	    notes = "Check remote.logger.scripts.path & remote.logger.url value in config.properties\r\n",
	    authorizations = { 
	      @Authorization(value = "api_key") 
	    }
	)
	@GetMapping(value = "/remote-logger", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<String>> remoteLoggerSettings() throws Exception {
		// The service returns the logger settings as one string.
		String resource = v2DeviceService.remoteLoggerSettings();

		ResponseBody<String> responseBody =
		    RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Gets the list of remote log scripts.
	 *
	 * @throws Exception
	 */
	@ApiOperation(
	    value = "Get remote logger settings",
	    notes = "Check remote.logger.scripts.path & remote.logger.url value in config.properties\r\n",
	    authorizations = {    
	      @Authorization(value = "api_key") 
	    }
	)
	@GetMapping(value = "/fetch-remote-log-scripts-list", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2SettingLogFileResource>>> fetchRemoteLogScriptsList() throws Exception {
		// The list of log scripts comes from the service.
		List<V2SettingLogFileResource> resource = v2DeviceService.fetchRemoteLogScriptsList();

		ResponseBody<List<V2SettingLogFileResource>> responseBody =
		    RestAPIUtil
		                         .successResponseBodyBuilder(resource);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Gets the parsed content of a log script file.
	 *
	 * @param filePath
	 * @throws Exception
	 */
	@ApiOperation(
	    value = "Get parsed Log Script File in a String",
	    notes = "Check the selected Filepath if size greater than 0 than parse it "
	        + "and return in a String.\r\n",
	    authorizations = {   
	      @Authorization(value = "api_key") 
	    }
	)
	@ApiImplicitParams({ 
	  // filePath names the script file to parse and is passed to the service unchanged.
	  @ApiImplicitParam(name = "filePath", value = "full path of specific logScript file",
		required = true, dataType = "String")
	})
	@GetMapping(value = "/get-log-script", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<String>> getLogScript(
			@RequestParam(value = "filePath", required = true) String filePath
	) throws Exception {
		// An empty string from the service means there was nothing to parse or return; the result
		// must be non-null for the check below.
		String resource = v2DeviceService.parseLogScriptFile(filePath);

		ResponseBody<String> responseBody =
		    RestAPIUtil.successResponseBodyBuilder(resource);

		HttpStatus status = HttpStatus.OK;
		// An empty script result gives 404 and "Fail"; any non-empty text keeps 200.
		if(resource.isEmpty()) {
			status = HttpStatus.NOT_FOUND;
			responseBody.setStatus("Fail");
		}

		return new ResponseEntity<>(responseBody, status);
	}
}
