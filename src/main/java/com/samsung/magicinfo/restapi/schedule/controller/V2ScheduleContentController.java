/*
 * Exposes content-schedule management over HTTP: creating, reading, updating, copying, listing,
 * exporting, deleting and restoring schedules, editing their channels, frames and schedule items,
 * and managing frame templates, device tags, disk checks and publishing progress. Every handler
 * follows the same path: Spring binds and validates the input, the handler checks a BindingResult
 * where one is declared, forwards the values to the injected V2ScheduleContentService, wraps the
 * returned object with RestAPIUtil.successResponseBodyBuilder and returns it in a ResponseEntity
 * with a chosen HTTP status. The only state held here is the service reference and a logger.
 * Channel, frame and schedule-item operations also pass the caller's HTTP session id or the whole
 * request, so a sequence of those calls carries the same id only while the client keeps one
 * session.
 */
package com.samsung.magicinfo.restapi.schedule.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteResult;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTagResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.ContentScheduleFrameResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2FrameTemplateResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ProgramResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ProgramSummaryInfo;
import com.samsung.magicinfo.restapi.schedule.model.TTV2PublishingProgress;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleAllListResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleBlockResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleDiskCheckInfo;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleItemResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleTemplateResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleAddChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleCommonDeletionResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeleteChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeleteParam;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleEditChannelFilter;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleEditChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleFilter;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleLoadChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleRestoreResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleSelectChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleUpdateFrameResource;
import com.samsung.magicinfo.restapi.schedule.model.V2SchedulegetFrameResource;
import com.samsung.magicinfo.restapi.schedule.model.V2scheduleDelResource;
import com.samsung.magicinfo.restapi.schedule.service.V2ScheduleContentService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@Api(value = "Content Schedules Management System Rest api"
, description = "Operations pertaining to content in Content Schedules Management System"
, tags = "Schedule API Group")
@RestController
@RequestMapping(value = "/restapi/v2.0/dms/content-schedules")
@Validated
@ApiVersion(2.0)
public class V2ScheduleContentController {
	
	/**
	 * The one collaborator every handler delegates to. Apart from building a filter or taking the
	 * session id, inputs reach it unchanged, so schedule rules and permission checks are not
	 * applied in this class; the only exception this class raises itself is the
	 * invalid-request-body RestServiceException.
	 */
	@Autowired private V2ScheduleContentService v2ScheduleContentService;
	
	/**
	 * Logger named after the runtime class. Most handlers log a start line and a finish line, so
	 * for those a start entry with no matching finish entry marks a request that ended by
	 * throwing.
	 */
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());
	
	@KPI
	@LogProperty(eventType = "00")
	@ApiOperation(
			value = "Create the content schedule", 
			notes = "Create the content schedule.", 
			authorizations = @Authorization(value = "api_key")
			)
	@ApiImplicitParams({ 
          @ApiImplicitParam(name = "contentSchedule", value = "Resource for content-schedule creating", required = true, dataType = "TTV2ProgramResource")
		})
	@ApiResponses({ 
		  // This method raises only the invalid-request-body exception itself, so every other code
		  // listed here can only come from the service call.
		  @ApiResponse(code = 400, message =
				  "Bad Request \n"
				  +"errorCode : 400014, The value corresponding to RequestBody is invalid.")
		, @ApiResponse(code = 404, message =
			  "Not Found\n"
			  +"errorCode : 404500, No content list can be found that matches the playlist ID. \n"
			  +"errorCode : 404501, No playlist can be found that matches the content ID of event schedule.")
		, @ApiResponse(code = 500, message =
			  "Internal Server Error\n"
			  +"errorCode : 500015, Not enough storage space. Free some space and retry. \n"
			  +"errorCode : 500501, It is failed to deploy the created content schedule." )
		})
	@PostMapping(value = "", produces = MediaType.APPLICATION_JSON_VALUE , consumes = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<ResponseBody<TTV2ProgramResource>> createContentSchedule( @Valid @RequestBody TTV2ProgramResource contentSchedule, BindingResult result ) throws Exception{
		logger.info("[REST_v2.0][SCHEDULE][createContentSchedule] Create the content schedule");
		TTV2ProgramResource resource;
		// A BindingResult declared right after the @Valid body stops Spring from throwing on
		// validation failure; errors are collected instead, and this check turns any number of
		// them into one BAD_REQUEST_REQUESTBODY_INVALID exception, with the individual field
		// errors not passed on.
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		// The service is reached only after validation passed, so it never receives a body that
		// broke the resource's constraints.
		resource = v2ScheduleContentService.createContentSchedule(contentSchedule);
		ResponseBody<TTV2ProgramResource> responseBody = RestAPIUtil.successResponseBodyBuilder( resource );
		logger.info("[REST_v2.0][SCHEDULE][createContentSchedule] finish successfully.");
		
		// Creation answers 201 CREATED, and the body carries the resource the service returned
		// rather than the one that was posted.
		return new ResponseEntity<ResponseBody<TTV2ProgramResource>>( responseBody, HttpStatus.CREATED );
	}
	
	@ApiOperation(value = "Get details of content-schedule"
			, notes = "Get details of content-schedule.\r\n"
					+ "You can check the list and ID at GET .../dms/content-schedules."
			, authorizations = @Authorization(value = "api_key") )
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "programId", value = "Id of specific program"
				, required = true, dataType = "String")
		})
	@ApiResponses({ 
		  @ApiResponse(code = 400, message =
				  "Bad Request \n"
				  +"errorCode : 400014, The value corresponding to RequestBody is invalid.")
		, @ApiResponse(code = 404, message =
			  "Not Found\n"
			  +"errorCode : 404500, No content list can be found that matches the playlist ID. \n"
			  +"errorCode : 404501, No playlist can be found that matches the content ID of event schedule."  )
		, @ApiResponse(code = 500, message =
			  "Internal Server Error\n"
			  +"errorCode : 500015, Not enough storage space. Free some space and retry. \n"
			  +"errorCode : 500501, It is failed to deploy the created content schedule." )
		})
	@GetMapping(value = "/{programId}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<TTV2ProgramResource>> getContentSchedule(@PathVariable String programId) throws Exception{
		logger.info("[REST_v2.0][SCHEDULE][getContentSchedule] Get details of content-schedule");
		// Nothing here checks for null or absence: whatever the service returns is wrapped as a
		// 200 success, so an unknown programId can only become an error by the service throwing.
		TTV2ProgramResource resource = v2ScheduleContentService.getContentSchedule(programId);
		ResponseBody<TTV2ProgramResource> responseBody = RestAPIUtil.successResponseBodyBuilder( resource );
		logger.info("[REST_v2.0][SCHEDULE][getContentSchedule] finish successfully.");
		return new ResponseEntity<ResponseBody<TTV2ProgramResource>>( responseBody, HttpStatus.OK );
	}
	
	@KPI
	@LogProperty(eventType = "01")
	@ApiOperation(
			value = "Update the content schedule"
			, notes = "Update the specified schedule.\r\n"
						+ "You can check the current status of the specified content ID at GET .../content-schedules/{programId}.\n"
						+ "The frames (if any) for which current user does not have permission, shall not be updated.\n"
						+ "Please check the returned schedule info and compare with sent data."
			, authorizations = @Authorization(value = "api_key")
			)
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "programId", value = "Id of specific program", required = true, dataType = "String"),
		@ApiImplicitParam(name = "contentSchedule", value = "Model object that contain information about the content-schedule", required = true, dataType = "TTV2ProgramResource")
		})
	@ApiResponses({ 
		  @ApiResponse(code = 400, message =
				  "Bad Request \n"
				  +"errorCode : 400014, The value corresponding to RequestBody is invalid. \n"
				  +"errorCode : 400020, The programId value cannot be null or empty.")
		, @ApiResponse(code = 404, message =
			  "Not Found\n"
			  +"errorCode : 404500, No content list can be found that matches the playlist ID. \n"
			  +"errorCode : 404501, No playlist can be found that matches the content ID of event schedule." )
		, @ApiResponse(code = 500, message =
			  "Internal Server Error\n"
			  +"errorCode : 500015, Not enough storage space. Free some space and retry. \n"
			  +"errorCode : 500501, It is failed to deploy the created content schedule.")
		})
	@PutMapping(value = "/{programId}", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<ResponseBody<TTV2ProgramResource>> updateContentSchedule(@PathVariable("programId") String programId, @Valid @RequestBody TTV2ProgramResource contentSchedule, BindingResult result) throws Exception{
		logger.info("[REST_v2.0][SCHEDULE][updateContentSchedule] Update the content schedule");
		
		TTV2ProgramResource resource;
		// Same BindingResult handling as createContentSchedule; the check runs before programId is
		// used, so an invalid body never reaches the update.
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		// The path id and the body are forwarded separately and nothing here compares programId
		// with any id inside the body, so which one identifies the schedule is decided by the
		// service.
		resource = v2ScheduleContentService.updateContentSchedule(programId, contentSchedule);
		ResponseBody<TTV2ProgramResource> responseBody = RestAPIUtil.successResponseBodyBuilder( resource );
		logger.info("[REST_v2.0][SCHEDULE][updateContentSchedule] finish successfully.");
		// The operation notes say frames the user has no permission for are left unchanged, so
		// callers should compare this returned schedule with what they sent instead of assuming it
		// echoes the request.
		return new ResponseEntity<ResponseBody<TTV2ProgramResource>>( responseBody, HttpStatus.OK );
	}
	
	@ApiOperation(value = "Modify schedule information including name, group, description"
			, notes = "Modify schedule name, schedule group, schedule description "
					+ "without any other changes or deployment."
			, authorizations = @Authorization(value = "api_key") )
	@ApiImplicitParams({ 
          @ApiImplicitParam(name = "programId", value = "Id of specific program", required = true, dataType = "String"),
          @ApiImplicitParam(name = "summary", value = "Model object that contain schedule name, schedule group, schedule description", required = true, dataType = "TTV2ProgramSummaryInfo")
		})
	@ApiResponses({
		  @ApiResponse(code = 400, message =
				  "Bad Request \n"
				  +"errorCode : 400002, The programId value cannot be null or empty.")
		, @ApiResponse(code = 500, message =
			  "Internal Server Error\n"
			  +"errorCode : 500502, It is failed to update the content schedule file.")
		})
	@PutMapping(value = "/{programId}/simple", produces = MediaType.APPLICATION_JSON_VALUE , consumes = MediaType.APPLICATION_JSON_VALUE  )
	public ResponseEntity<ResponseBody<TTV2ProgramResource>> simpleUpdateContentSchedule(@PathVariable String programId, @Valid @RequestBody TTV2ProgramSummaryInfo summary, BindingResult result) throws Exception{
		logger.info("[REST_v2.0][SCHEDULE][simpleUpdateContentSchedule] Modify schedule information including name, group, description");
		
		TTV2ProgramResource resource;
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		// Only the summary object is forwarded; per the operation notes this path changes name,
		// group and description without the deployment that the full update may trigger.
		resource = v2ScheduleContentService.simpleUpdateContentSchedule(programId, summary);
		ResponseBody<TTV2ProgramResource> responseBody = RestAPIUtil.successResponseBodyBuilder( resource );
		logger.info("[REST_v2.0][SCHEDULE][simpleUpdateContentSchedule] finish successfully.");
		return new ResponseEntity<ResponseBody<TTV2ProgramResource>>( responseBody, HttpStatus.OK );
	}
	
	@ApiOperation(value = "Copy the content schedule"
			, notes = "Create a new schedule by copying a content-schedule that already exists.\r\n"
					+ "Check schedule list at GET .../dms/content-schedules."
			, authorizations = @Authorization(value = "api_key") )
	@ApiImplicitParams({ 
	      @ApiImplicitParam(name = "programId", value = "Id of specific program", required = true, dataType = "string"),
	      @ApiImplicitParam(name = "contentSchedule", value = "Model object that contain information about the content-schedule", required = true, dataType = "TTV2ProgramResource")
		})
	@ApiResponses({
		  @ApiResponse(code = 400, message =
				  "Bad Request \n"
				  +"errorCode : 400014, The value corresponding to RequestBody is invalid. \n"
				  +"errorCode : 400020, The programId value cannot be null or empty.")
		, @ApiResponse(code = 404, message =
			  "Not Found\n"
			  +"errorCode : 404500, No content list can be found that matches the playlist ID. \n"
			  +"errorCode : 404501, No playlist can be found that matches the content ID of event schedule.")
		, @ApiResponse(code = 500, message =
			  "Internal Server Error\n"
			  +"errorCode : 500015, Not enough storage space. Free some space and retry. \n"
			  +"errorCode : 500501, It is failed to deploy the created content schedule." )
		})
	@PostMapping(value = "/{programId}/copy", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<ResponseBody<TTV2ProgramResource>> copyContentSchedule(@PathVariable String programId, @Valid @RequestBody TTV2ProgramResource contentSchedule, BindingResult result ) throws Exception{
		logger.info("[REST_v2.0][SCHEDULE][copyContentSchedule] Copy the content schedule");
		TTV2ProgramResource resource;
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		// Copying maps to saveAsNewContentSchedule: programId names the existing schedule to copy
		// and the validated body supplies the new schedule's data, and the 201 status below
		// reflects that a new schedule is created.
		resource = v2ScheduleContentService.saveAsNewContentSchedule(programId, contentSchedule);
		ResponseBody<TTV2ProgramResource> responseBody = RestAPIUtil.successResponseBodyBuilder( resource );
		logger.info("[REST_v2.0][SCHEDULE][copyContentSchedule] finish successfully.");
		return new ResponseEntity<ResponseBody<TTV2ProgramResource>>( responseBody, HttpStatus.CREATED );
	}
	
	
	@ApiOperation(value = "Republish device-group of specific content-schedule",
			notes = "You can update the groups of devices that are being distributed in a content-schedule, "
					+ "You can specify multiple devices.",
			authorizations = @Authorization(value = "api_key")
			)
	@ApiImplicitParams({ 
			@ApiImplicitParam(name = "programId",
				value = "Id of specific program", required = true, dataType = "String"),
			@ApiImplicitParam(name = "deviceGroupIds",
				value = "Model object that contain device groupId list to be deployed", required = true, dataType = "V2CommonIds") })
	@ApiResponses({@ApiResponse(code = 403, message = "Forbidden \n" + "errorCode : 403003, You do not have add & write permission." ),
				@ApiResponse(code = 404, message = "Not Found\n" + "errorCode : 404001, The program information is not found"),
				@ApiResponse(code = 500, message = "Internal Server Error\n" + "errorCode : 500003, SQL Error was encountered.") })
	@PutMapping(value = "/{programId}/re-publish" , produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<ResponseBody<TTV2ProgramResource>> updateDevGroups( 
			@NotNull @PathVariable("programId") String programId, 
			@NotNull @RequestBody V2CommonIds deviceGroupIds,
			BindingResult result ) throws  Exception{

		// Here the error check comes before the start log line, so a rejected request leaves no
		// log entry, while the other handlers log first and check afterwards.
		if(result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		logger.info("[REST_v2.0][SCHEDULES][updateDevGroup] Modify group of specific content schedule device");
		
		// The id list is forwarded whole; the program resource the service returns is what the 200
		// response carries.
		TTV2ProgramResource programResource = v2ScheduleContentService.updateDevGroups( programId, deviceGroupIds);
		
		ResponseBody<TTV2ProgramResource> responseBody = RestAPIUtil.successResponseBodyBuilder( programResource );
		logger.info("[REST_v2.0][SCHEDULES][updateProgGroup] finish successfully.");
		return new ResponseEntity<ResponseBody<TTV2ProgramResource>>( responseBody, HttpStatus.OK );
	}
	
	@ApiOperation(value = "Get all content-schedule list", 
			notes = "View a list of all the schedules and information\r\n"
					+ "When calling API, query schedules from startIndex and return as many as pageSize.",
			authorizations = @Authorization(value = "api_key") )
	@ApiImplicitParams({ 
	      @ApiImplicitParam(name = "startIndex", value = "Index of start page. Default value is \"1\"", required = true, dataType = "int"),
	      @ApiImplicitParam(name = "pageSize", value = "Count of contents to be queried at once.", required = true, dataType = "int")
		})
	@GetMapping(value = "", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2ContentScheduleAllListResource>>> listContentScheduleAll( 
			@RequestParam(value = "startIndex", required = true) 
			@Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
			@RequestParam(value = "pageSize", required = true) 
			@Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize) throws Exception{
		logger.info("[REST_v2.0][SCHEDULES][listContentScheduleAll] List all content schedules");
		// The two query parameters are copied into a new V2ScheduleFilter with nothing else set,
		// so this GET makes the same service call as POST /filter with only paging filled in. Both
		// @Min bounds are enforced by @Validated before this runs, so 0 or a negative value for
		// either never gets here.
		V2ScheduleFilter filter = new V2ScheduleFilter();
		filter.setStartIndex(startIndex);
		filter.setPageSize(pageSize);
		V2PageResource list = v2ScheduleContentService.listContentScheduleAll(filter);
		// Page metadata is read back from the V2PageResource, not echoed from the query, so the
		// response reports whatever start index, page size and total the service settled on.
		ResponseBody<List<V2ContentScheduleAllListResource>> responseBody = RestAPIUtil.successResponseBodyBuilder( list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal() );
		return new ResponseEntity<ResponseBody<List<V2ContentScheduleAllListResource>>>( responseBody, HttpStatus.OK );
	}

	
	@ApiOperation(value = "Search for content-schedules based on filter", 
			notes = "This API is based on GET /restapi/v2.0/dms/content-schedules\r\n"
					+ "It is designed so that you can search by entering only one or several items.",
			authorizations = @Authorization(value = "api_key")
			)
	@ApiImplicitParams(
		        @ApiImplicitParam(name = "filter", 
		        	value = "Search filter for content-schedule list condition", 
		        	required = true, dataType = "V2ScheduleFilter" )
		        )		        
	@PostMapping(value = "/filter", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2ContentScheduleAllListResource>>> listContentScheduleAllWithFilter( 
			@Valid @RequestBody V2ScheduleFilter filter) throws Exception{
		logger.info("[REST_v2.0][SCHEDULES][listContentScheduleAll] List all content schedules");
		
		// Unlike the GET list, no @Min limits are applied here to the filter's paging values; only
		// constraints declared on V2ScheduleFilter itself are checked, and with no BindingResult a
		// failure surfaces as Spring's MethodArgumentNotValidException rather than a
		// RestServiceException.
		V2PageResource list = v2ScheduleContentService.listContentScheduleAll(filter);
		
		ResponseBody<List<V2ContentScheduleAllListResource>> responseBody = RestAPIUtil.successResponseBodyBuilder( list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal() );
		
		return new ResponseEntity<ResponseBody<List<V2ContentScheduleAllListResource>>>( responseBody, HttpStatus.OK );
	}
	
	@ApiOperation(value = "Export content-schedule list using filter",  
			notes = "Download a list of content as an Excel or PDF file based on a filter. \r\n"
					+ "To include only the values you want, set only the tables you need as a filter.",
			authorizations = @Authorization(value = "api_key")
			)
	@ApiImplicitParams({
		 @ApiImplicitParam(name = "filter", 
		        	value = "Search filter for content-schedule list condition", 
		        	required = true, dataType = "V2ScheduleFilter" ),
	      @ApiImplicitParam(name = "exportType", value = "Export file type", 
	    		  required = true, dataType = "string", 
	    		  allowableValues = "EXCEL,PDF"),
		  @ApiImplicitParam(name = "locale", 
	    		  value = "Locale information", 
	    		  required = false, dataType = "string", 
	    		  allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw")
		  })
	
	@ApiResponses(
			@ApiResponse(code = 200, message = "Download completed successfully.\n" 
	     + "The model below is not related to response.\n" + "(When download is complete, 'Code: 200' is transmitted without a response model)"))
	@PostMapping (value = "/filter/export" , produces = MediaType.APPLICATION_JSON_VALUE)
	public ModelAndView contentScheduleExport(			
			@Valid @RequestBody V2ScheduleFilter filter,
			@RequestParam(value = "exportType", required = true, defaultValue = "EXCEL") String exportType,
			@RequestParam(value = "locale", required = false) String locale,
			HttpServletResponse response) throws Exception{
		logger.info("[REST_v2.0][Device][contentScheduleExport] Export contents list of schedule");
		
		// Because exportType declares a defaultValue, Spring treats it as optional despite
		// required = true, so an absent exportType arrives as EXCEL, while an absent locale
		// arrives as null. The raw HttpServletResponse goes to the service so it can write the
		// file, and the ModelAndView it returns is handed back unchanged for Spring MVC to render.
		ModelAndView result = v2ScheduleContentService.contentScheduleExport(filter, exportType, response, locale);
		return result;
	}
	
	@ApiOperation(value = "Get content schedule channel",  
			notes = "Get specific channel of specific content schedule.",
			authorizations = @Authorization(value = "api_key")
			)
	@ApiImplicitParams(
		        {@ApiImplicitParam(name = "programId", 
		        	value = "Id of specific program", 
		                required = true, dataType = "string", defaultValue = "8b68c641-cdd6-4341-a55a-ee3aa49a99e5"),
		         @ApiImplicitParam(name = "channelNo", 
					value = "Id of specific channel.", 
		                required = true, dataType = "string", example = "1")
		        })
	@ApiResponses({
		  @ApiResponse(code = 404, message = "Not Found \n " +
							"errorCode : 404001, The program is not found.")
		})
	@GetMapping(value = "/{programId}/channels/{channelNo}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2ScheduleSelectChannelResource>> scheduleSelectChannel(
			@PathVariable String programId, @PathVariable String channelNo, HttpServletRequest request) throws Exception {
		logger.info("[REST_v2.0][SCHEDULE][scheduleSelectChannel] get all schedule list");

		// getSession() creates a session when the request has none, so an id is always available;
		// repeated calls share an id only while the client keeps sending the same session cookie,
		// and that id is what links this call to the other channel and frame operations.
		String sessionId = request.getSession().getId();
		// channelNo stays a string and reaches the service unparsed, so its accepted format is set
		// by the service, not by this handler.
		V2ScheduleSelectChannelResource result = v2ScheduleContentService.scheduleSelectChannel(programId,channelNo,sessionId);

		ResponseBody<V2ScheduleSelectChannelResource> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		logger.info("[REST_v2.0][SCHEDULE][scheduleSelectChannel] finish successfully.");

		return new ResponseEntity<ResponseBody<V2ScheduleSelectChannelResource>>(responseBody, HttpStatus.OK);
	}
	
	
	
	@ApiOperation(value = "Create a content-schedule channel", notes = "Create specific content schedule channel. \r\n"
			+ "The channel with the next number will be created.",
	        authorizations = @Authorization(value = "api_key") )
	@ApiImplicitParams({
		      @ApiImplicitParam(name = "programId", value = "Id of specific program", required = true,
					dataType = "string", defaultValue = "a586a697-85a4-4efc-aa87-f623b75b0135")
		})
		@PostMapping(value = "/{programId}/channels", produces = MediaType.APPLICATION_JSON_VALUE )
		public ResponseEntity<ResponseBody<V2ScheduleAddChannelResource>> scheduleAddChannel(
				@PathVariable String programId, HttpServletRequest request) throws Exception {
			logger.info("[REST_v2.0][SCHEDULE][scheduleAddChannel] Post content schedule channel");
			
			String sessionId = request.getSession().getId();
			// No channel number is supplied; per the operation notes the service creates the
			// channel with the next number. The result is returned with 200, not the 201 used for
			// schedule creation.
			V2ScheduleAddChannelResource result = v2ScheduleContentService.scheduleAddChannel(programId,sessionId);

			ResponseBody<V2ScheduleAddChannelResource> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
			logger.info("[REST_v2.0][SCHEDULE][scheduleAddChannel] finish successfully.");

			return new ResponseEntity<ResponseBody<V2ScheduleAddChannelResource>>(responseBody, HttpStatus.OK);
		}

	
	@ApiOperation(value = "Delete content schedule channel", notes = "Includes deletion information for new or existing channels in the schedule.\r\n"
			+ "Check basic information about channel No. at GET .../dms/content-schedules/{programId}/channels/{channelNo}",
        authorizations = @Authorization(value = "api_key") )
	@ApiImplicitParams({
		      @ApiImplicitParam(name = "programId", value = "Id of specific program", required = true,
					dataType = "string", defaultValue = "a586a697-85a4-4efc-aa87-f623b75b0135"),
			  @ApiImplicitParam(name = "channelNo", value = "Number of specific channel.", 
					  required = true, dataType = "int", example = "2") 
		})
		@DeleteMapping(value = "/{programId}/channels/{channelNo}", produces = MediaType.APPLICATION_JSON_VALUE )
		public ResponseEntity<ResponseBody<V2ScheduleDeleteChannelResource>> scheduleDelChannel(
				@PathVariable(value = "programId", required = true) String programId,
				@PathVariable(value = "channelNo", required = true) int channelNo,
				HttpServletRequest request) throws Exception {
			logger.info("[REST_v2.0][SCHEDULE][scheduleDelChannel] Delete specific content schedule channel");

			String sessionId = request.getSession().getId();
			// Here channelNo is bound as int, unlike the other channel endpoints, so a non-numeric
			// segment such as "abc" fails Spring's type conversion and the request is rejected
			// before this method runs.
			V2ScheduleDeleteChannelResource result = v2ScheduleContentService.scheduleDelChannel(programId,channelNo,sessionId);

			ResponseBody<V2ScheduleDeleteChannelResource> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
			logger.info("[REST_v2.0][SCHEDULE][scheduleDelChannel] finish successfully.");

			return new ResponseEntity<ResponseBody<V2ScheduleDeleteChannelResource>>(responseBody, HttpStatus.OK);
		}

	@ApiOperation(value = "Edit content schedule channel",  
			notes = "Allows you to edit channels and display their lists on a specific schedule.\r\n"
					+ "Check basic information about channel No. at GET .../dms/content-schedules/{programId}/channels/{channelNo}."
			, authorizations = @Authorization(value = "api_key")
			)
	@ApiImplicitParams(
					{
							@ApiImplicitParam(name = "programId", value = "Id of specific program",
									required = true, dataType = "string", defaultValue = "a586a697-85a4-4efc-aa87-f623b75b0135"),
							@ApiImplicitParam(name = "channelNo", value = "Number of specific channel.",
									required = true, dataType = "string", example = "1:1:새 채널,2:2:새 채널,3:3:새 채널,4:4:새 채널"),
							@ApiImplicitParam(name = "filter", value = "Resource for schedule channel",
									required = true, dataType = "V2ScheduleEditChannelFilter")
					})
		
		@PutMapping(value = "/{programId}/channels/{channelNo}", produces =  MediaType.APPLICATION_JSON_VALUE )
		public ResponseEntity<ResponseBody<V2ScheduleEditChannelResource>> scheduleEditChannel(
				@PathVariable(value = "programId", required = true) String programId,
				@PathVariable(value = "channelNo", required = true) String channelNo,
				@Valid @RequestBody V2ScheduleEditChannelFilter filter, HttpServletRequest request) throws Exception{
			logger.info("[REST_v2.0][SCHEDULE][scheduleEditChannel] Modify specific content schedule specific channel");

			String sessionId = request.getSession().getId();
			// channelNo is taken as free text and forwarded unparsed, so its format is defined by
			// the service. The filter body is checked with @Valid but, with no BindingResult
			// parameter, a failure surfaces as MethodArgumentNotValidException.
			V2ScheduleEditChannelResource newResource = v2ScheduleContentService.scheduleEditChannel(programId, channelNo, filter, sessionId);

			ResponseBody<V2ScheduleEditChannelResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
			logger.info("[REST_v2.0][SCHEDULE][scheduleEditChannel] finish successfully.");

			return new ResponseEntity<ResponseBody<V2ScheduleEditChannelResource>>(responseBody, HttpStatus.OK);
		}
		
	@ApiOperation(value = "Get the channel list of specific content schedule",  
			notes = "Get channel list including frame information of specific content schedule.\r\n"
					+ "Basic information about frames and channels can be found at GET .../dms/content-schedules/{programId}.",
			authorizations = @Authorization(value = "api_key")
			)
	@ApiImplicitParams(
		        {@ApiImplicitParam(name = "programId", 
		        	value = "Id of specific program", 
		                required = true, dataType = "string", defaultValue = "bf1a4cc8-9e32-4a06-848e-fd993fb40736"),
		         @ApiImplicitParam(name = "elementId", 
					value = "Id of specific element", 
		                required = true, dataType = "string", defaultValue = "newScheduleCreate")
		        })
	@ApiResponses({
		  @ApiResponse(code = 404, message = "Not Found \n " +
							"errorCode : 404001, The program is not found.")
		})
	@GetMapping(value = "/{programId}/channels", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2ScheduleLoadChannelResource>> scheduleLoadChannel(
			@PathVariable String programId, 
			@RequestParam(value = "elementId", required = true) String elementId, HttpServletRequest request) throws Exception{
		logger.info("[REST_v2.0][SCHEDULE][scheduleLoadChannel] Get specific content schedule list");
		
		String sessionId = request.getSession().getId();
		// The service takes sessionId before elementId, which is not the order the values appear
		// in the request, so the arguments must not be reordered to match it. elementId is a
		// required query parameter, so a request without it is rejected by Spring.
		V2ScheduleLoadChannelResource result = v2ScheduleContentService.scheduleLoadChannel(programId, sessionId, elementId);
		
		ResponseBody<V2ScheduleLoadChannelResource> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		logger.info("[REST_v2.0][SCHEDULE][scheduleLoadChannel] finish successfully.");
		
		return new ResponseEntity<ResponseBody<V2ScheduleLoadChannelResource>>(responseBody, HttpStatus.OK);
	}
	
	
	@ApiOperation(value = "Get specific channel information contained in a specific content-schedule.",  
			notes = "Get specific channel information contained in a specific content-schedule. "
					+ "That information also includes frame basic information.",
	        authorizations = @Authorization(value = "api_key") )
	@ApiImplicitParams({
		      @ApiImplicitParam(name = "programId", value = "Id of specific program", required = true,
					dataType = "string", defaultValue = "3854ec28-e39f-4566-86fd-72434ed43365"),
		      @ApiImplicitParam(name = "channelNo", value = "Number of specific channel", 
				required = true, dataType = "string",example = "1"),
			  @ApiImplicitParam(name = "frameId", value = "Id of specific frame", 
	    		  required = true, dataType = "string", defaultValue = "0b772419-4097-44d9-9d65-33b930f65209")
		})
	@ApiResponses({
		  @ApiResponse(code = 404, message = "Not Found \n " +
							"errorCode : 404001, The frame list in the program is not found.\n"
							+ " errorCode : 404001, The channel list in the program in the program is not found.\n"
							+ " errorCode : 404001, The program in the program is not found.")
		})
		
		@GetMapping(value = "/{programId}/channels/{channelNo}/frames/{frameId}/schedules", produces = MediaType.APPLICATION_JSON_VALUE )
		public ResponseEntity<ResponseBody<List<V2ContentScheduleBlockResource>>> scheduleGetEvent(
				@PathVariable(value = "programId", required = true) String programId,
				@PathVariable(value = "channelNo", required = true) String channelNo,
				@PathVariable(value = "frameId", required = true) String frameId,
				HttpServletRequest request) throws Exception {
			logger.info("[REST_v2.0][SCHEDULE][scheduleGetEvent] Get content schedule channel frame");
			
			String sessionId = request.getSession().getId();
			// The service signature puts sessionId second, ahead of channelNo and frameId, so
			// calls must follow that order rather than the path's. The list comes back as-is, and
			// an empty list is still wrapped as a 200 success.
			List<V2ContentScheduleBlockResource> resultMap = v2ScheduleContentService.scheduleGetEvent(programId, sessionId, channelNo, frameId);
			
			ResponseBody<List<V2ContentScheduleBlockResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resultMap);
			logger.info("[REST_v2.0][SCHEDULE][scheduleGetEvent] finish successfully.");
			return new ResponseEntity<ResponseBody<List<V2ContentScheduleBlockResource>>>(responseBody, HttpStatus.OK);
		}

	
	
	@ApiOperation(value = "Get detail content schedule channel frame",  
			notes = "Get specific channel information contained in a specific content-schedule. "
					+ "You must include a channel frame value for a specific content schedule."
			, authorizations = @Authorization(value = "api_key") )
	@ApiImplicitParams({
		      @ApiImplicitParam(name = "programId", value = "Id of specific program", required = true,
					dataType = "string", defaultValue = "3854ec28-e39f-4566-86fd-72434ed43365"),
			  @ApiImplicitParam(name = "channelNo", value = "Number of specific channel", required = true,
						dataType = "string", example = "1"),
			  @ApiImplicitParam(name = "frameId", value = "Id of specific frame",
	    		  required = true, dataType = "string", defaultValue = "0b772419-4097-44d9-9d65-33b930f65209"),
			  @ApiImplicitParam(name = "scheduleId", value = "Id of specific schedule",
	    		  required = true, dataType = "string", defaultValue = "14d81369-e94d-4ee7-b08a-b8884039df29")
		})
	@ApiResponses({
		  @ApiResponse(code = 404, message = "Not Found \n " +
							"errorCode : 404001, The frame list in the program is not found.\n"
							+ " errorCode : 404001, The channel list in the program in the program is not found.\n"
							+ " errorCode : 404001, The program in the program is not found.")
		})
		@GetMapping(value = "/{programId}/channels/{channelNo}/frames/{frameId}/schedules/{scheduleId}", produces = MediaType.APPLICATION_JSON_VALUE )

		public ResponseEntity<ResponseBody<List<V2ContentScheduleBlockResource>>> scheduleGetDetailEvent(
				@PathVariable(value = "programId", required = true) String programId,
				@PathVariable(value = "channelNo", required = true) String channelNo,
				@PathVariable(value = "frameId", required = true) String frameId,
				@PathVariable(value = "scheduleId", required = true) String scheduleId, HttpServletRequest request) throws Exception {
			logger.info("[REST_v2.0][SCHEDULE][scheduleGetDetailEvent] Get detail content schedule channel frame");
			
			
			String sessionId = request.getSession().getId();
			// Same argument order as scheduleGetEvent with scheduleId appended at the end; the
			// result is still a list even though one scheduleId is named.
			List<V2ContentScheduleBlockResource> result = v2ScheduleContentService.scheduleGetDetailEvent(programId, sessionId, channelNo, frameId, scheduleId);
			
			ResponseBody<List<V2ContentScheduleBlockResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
			logger.info("[REST_v2.0][SCHEDULE][scheduleGetEvent] finish successfully.");
			
			return new ResponseEntity<ResponseBody<List<V2ContentScheduleBlockResource>>>(responseBody, HttpStatus.OK);
		}

	
	@ApiOperation(value = "Update user-defined frame template",  
			notes="Update user-defined frame template. Note that default frame template can not be changed."
			,authorizations = @Authorization(value = "api_key") 
			)
	@ApiImplicitParams({
		  @ApiImplicitParam(name = "templateId", value = "Id of specific template", required = true,
					dataType = "string", example = "1"),
		  @ApiImplicitParam(name = "resource", value = "Resource for schedule-template", required = true, dataType = "V2ContentScheduleTemplateResource")
		})
	
	@PutMapping(value = "/content-schedules/frames/{templateId}" , produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2ContentScheduleTemplateResource>> scheduleUpdateTemplate(
			@PathVariable(value = "templateId", required = true)  String templateId,
			@Valid @RequestBody V2ContentScheduleTemplateResource resource) throws Exception{
		logger.info("[REST_v2.0][SCHEDULE][scheduleUpdateTemplate] Put frame template");
		
		// Resolved against the class prefix, this handler answers at
		// .../content-schedules/content-schedules/frames/{templateId}, and it binds templateId as
		// a string while the /frame-templates handlers bind it as long. The body is checked with
		// @Valid and, with no BindingResult, a failure raises MethodArgumentNotValidException.
		V2ContentScheduleTemplateResource newResource = v2ScheduleContentService.scheduleUpdateTemplate(templateId, resource);
		
		ResponseBody<V2ContentScheduleTemplateResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
		logger.info("[REST_v2.0][SCHEDULE][scheduleUpdateTemplate] finish successfully.");
		
		return new ResponseEntity<ResponseBody<V2ContentScheduleTemplateResource>>( responseBody, HttpStatus.OK );
	}
	
	
	@ApiOperation(value = " Edit specific frame",  
			notes = "Edit the frame belonging to the specified channel of the specified shedule.\r\n"
					+ "Check basic information about channel No. at GET .../dms/content-schedules/{programId}/channels{channelNo}/frames."
			, authorizations = @Authorization(value = "api_key")
			)
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "programId", value = "programId", required = true,
				dataType = "string", example = "a586a697-85a4-4efc-aa87-f623b75b0135"),
		@ApiImplicitParam(name = "channelNo", value = "channelNo", required = false,
				dataType = "string", example = "1"),
		@ApiImplicitParam(name = "frameId", value = "frameId", required = true,
				dataType = "string", example = "a3b4c0b0-4289-4a67-8bb4-8766ca2d401b")
	})
	
	@PutMapping(value = "/{programId}/channels/{channelNo}/frames/{frameId}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2ScheduleUpdateFrameResource>> scheduleUpdateFrame(
			@PathVariable(value = "programId", required = true) String programId, @PathVariable(value = "channelNo", required = false) String channelNo,
			@PathVariable(value = "frameId", required = true) String frameId,
			@Valid @RequestBody ContentScheduleFrameResource resource, HttpServletRequest request) throws Exception {
		logger.info("[REST_v2.0][SCHEDULE][scheduleUpdateFrame] Edit frame");
		
		// The whole HttpServletRequest is forwarded here instead of only a session id, so the
		// service can read the session or anything else from the request. channelNo is declared
		// required = false, but as a variable inside the mapped path it is always present whenever
		// this handler matches.
		V2ScheduleUpdateFrameResource resultMap = v2ScheduleContentService.scheduleUpdateFrame(programId, channelNo, frameId, resource, request);
		
		ResponseBody<V2ScheduleUpdateFrameResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resultMap);
		logger.info("[REST_v2.0][SCHEDULE][scheduleUpdateFrame] finish successfully.");
		return new ResponseEntity<ResponseBody<V2ScheduleUpdateFrameResource>>(responseBody, HttpStatus.OK);
	}
	
	
	@ApiOperation(value = "Edit modifying information in content schedules",  
			notes = "Edit the lowest level schedule information.\r\n"
					+ "Check basic information at GET .../dms/content-schedules/{programId}/channels/{channelNo}/frames/{frameId}/schedules/{scheduleId}.\r\n"
					+ "You must include a channel frame value for a specific content schedule."
			, authorizations = @Authorization(value = "api_key")
			)
	@ApiImplicitParams({
		  @ApiImplicitParam(name = "programId", value = "programId", required = true,
					dataType = "string", example = "a586a697-85a4-4efc-aa87-f623b75b0135"),
	      @ApiImplicitParam(name = "channelNo", value = "channelNo", required = true,
						dataType = "string", example = "1"),
	      @ApiImplicitParam(name = "frameId", value = "frameId", required = true,
				dataType = "string", example = "a3b4c0b0-4289-4a67-8bb4-8766ca2d401b"),
	      @ApiImplicitParam(name = "scheduleId", value = "scheduleId", required = true,
			dataType = "string", example = "019dbea4-93e0-42e9-a31b-b8c89e079e99")
		})
	@ApiResponses({
		  @ApiResponse(code = 404, message = "Not Found \n " +
							"errorCode : 404001, The frame list in the program is not found.\n"
							+ " errorCode : 404001, The channel list in the program in the program is not found.\n"
							+ " errorCode : 404001, The program in the program is not found."
							)
		})
		@PutMapping(value = "/{programId}/channels/{channelNo}/frames/{frameId}/schedules/{scheduleId}"
				, produces = MediaType.APPLICATION_JSON_VALUE )
		public ResponseEntity<ResponseBody<V2ContentScheduleItemResource>> scheduleUpdate(
				@PathVariable String programId, @PathVariable String channelNo, @PathVariable String frameId,
				@PathVariable String scheduleId, @Valid @RequestBody V2ContentScheduleItemResource resrouce,
				HttpServletRequest request) throws Exception {
			logger.info("[REST_v2.0][SCHEDULE][scheduleUpdate] Modifying Information in Content Schedules");
			
			// As in scheduleUpdateFrame the full request is forwarded, and the ids inside the body
			// are not compared here with the four ids taken from the path.
			V2ContentScheduleItemResource result = v2ScheduleContentService.scheduleUpdate(programId, channelNo, frameId, scheduleId, resrouce, request);
			
			ResponseBody<V2ContentScheduleItemResource> responseBody = RestAPIUtil.successResponseBodyBuilder( result );
			logger.info("[REST_v2.0][SCHEDULE][scheduleUpdate] finish successfully.");
			
			return new ResponseEntity<ResponseBody<V2ContentScheduleItemResource>> ( responseBody, HttpStatus.OK );
		}

	
	@ApiOperation(value = "Delete frames of a specific content schedule",  
			notes="Delete the lowest level schedule information.\r\n"
					+"Check schedule list at GET .../dms/content-schedules/{programId}/channels/{channelNo}/frames/{frameId}/schedueles.\r\n"
					+"You must include a channel frame value for a specific content schedule."
			, authorizations = @Authorization(value = "api_key")
			)
	@ApiImplicitParams({
	      @ApiImplicitParam(name = "programId", value = "Id of specific program", required = true,
					dataType = "string", defaultValue = "a586a697-85a4-4efc-aa87-f623b75b0135"),
	      @ApiImplicitParam(name = "channelNo", value = "Number of specific channel", 
		required = true, dataType = "string", example = "1"),
	      @ApiImplicitParam(name = "frameId", value = "Id of specific frame", 
    		  required = true, dataType = "string", example = "a3b4c0b0-4289-4a67-8bb4-8766ca2d401b"),
		  @ApiImplicitParam(name = "scheduleId", value = "Id of specific schedule", 
    		  required = true, dataType = "string", defaultValue = "019dbea4-93e0-42e9-a31b-b8c89e079e99")
		})
	@ApiResponses({
		  @ApiResponse(code = 404, message = "Not Found \n " +
							"errorCode : 404001, The frame list in the program is not found.\n"
							+ " errorCode : 404001, The channel list in the program in the program is not found.\n"
							+ " errorCode : 404001, The program in the program is not found. \n"
							+ " errorCode : 404001, The content schedule list in the program in the program is not found.")
		})
		@DeleteMapping(value = "/{programId}/channels/{channelNo}/frames/{frameId}/schedules/{scheduleId}", produces =  MediaType.APPLICATION_JSON_VALUE )
		public ResponseEntity<ResponseBody<V2scheduleDelResource>> scheduleDel(
				@PathVariable String programId, @PathVariable String channelNo,
				@PathVariable String frameId, @PathVariable String scheduleId, HttpServletRequest request) throws Exception {
			logger.info("[REST_v2.0][SCHEDULE][scheduleDel] Delete specific content schedule");
			
			String sessionId = request.getSession().getId();
			// Removes one schedule item inside one frame using the session id like the other
			// channel operations; removing whole schedules is the separate bulk
			// deleteContentSchedule operation.
			V2scheduleDelResource result = v2ScheduleContentService.scheduleDel(programId, channelNo, frameId, scheduleId, sessionId);
			ResponseBody<V2scheduleDelResource> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
			logger.info("[REST_v2.0][SCHEDULE][scheduleDel] finish successfully.");
			return new ResponseEntity<ResponseBody<V2scheduleDelResource>>(responseBody, HttpStatus.OK);
		}

	
	
	@LogProperty(eventType = "02")
	@ApiOperation(value = "Delete content-schedules in several ways",  
			notes="Delete schedule content with way to delete.\r\n"
					+ "You can choose the way to delete as Allowable deleteMethod values are 'GO_TO_RECYCLEBIN', 'DELETE_FORCE'\r\n"
					+ "'successList' of the response data is List&#60;String&#62; type and this value consists of scheduleIds that not processed successfully.\r\n"
					+ "'failList' of the response data is List&#60;V2CommonDeleteFail&#62; type and this value consists of fail information for scheduleId that was not processed."
			, authorizations = @Authorization(value = "api_key")
			)
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "resource", value = "Resource for content-schedule deletion", 
				required = true, dataType = "V2ScheduleDeleteParam")
	})
	@ApiResponses({@ApiResponse(code = 403, message = "Forbidden \n" + "errorCode : 403001, You are not allowed permission."),
					@ApiResponse(code = 500, message = "Internal Server Error\n" + "errorCode : 500003, SQL Error was encountered.") })
	@PostMapping(value = "/deleted-schedules", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonResultResource<String,V2CommonDeleteFail>>> deleteContentSchedule(@Valid @RequestBody V2ScheduleDeleteParam resource) throws Exception{

		// This empty result only gives the variable a value before the branch; one of the two
		// service calls always replaces it.
		V2CommonResultResource<String, V2CommonDeleteFail> result = new V2CommonResultResource<String, V2CommonDeleteFail>();
		// Starts as 200 and changes only to 400, when the service reports failures.
		HttpStatus status = HttpStatus.OK;
		logger.info("[REST_v2.0][SCHEDULE][scheduleDel] Delete specific content schedule");
		// any delete method other than GO_TO_RECYCLEBIN deletes permanently
		if ("GO_TO_RECYCLEBIN".equalsIgnoreCase(resource.getDeleteMethod())){
			// The comparison ignores case, so "go_to_recyclebin" also goes to the recycle bin, and
			// because equalsIgnoreCase is called on the constant, a null deleteMethod does not
			// throw but falls through to deletePermanently.
			result = v2ScheduleContentService.delete(resource);
		}else {
			result = v2ScheduleContentService.deletePermanently(resource);
		}
		// The total passed here is the number of ids requested, not the number processed. Worked
		// example: 3 ids with 1 failure gives recordsTotal 3 and one failList entry, and the check
		// below then sets status "Fail" and HTTP 400 while the successList is still returned.
		ResponseBody<V2CommonResultResource<String,V2CommonDeleteFail>> responseBody = RestAPIUtil.successResponseBodyBuilder( result, null, null, resource.getIds().size() );
		// Any non-empty failList, even one failure among many successes, marks the whole call as
		// failed; a null or empty failList leaves the 200.
		if(result.getFailList()!=null && result.getFailList().size()>0){
			responseBody.setStatus("Fail");
			status = HttpStatus.BAD_REQUEST;
		}
		return new ResponseEntity<ResponseBody<V2CommonResultResource<String,V2CommonDeleteFail>>>( responseBody, status );
	}
	
	
	@LogProperty(eventType = "Content Schedule Restore")
	@ApiOperation(value = "Restore from recycle-bin",  
			notes = "Restore deleted-content-schedules from recycle bin to default group.\r\n"
					+ "'successList' of the response data is List&#60;V2ScheduleRestoreResource&#62; type and this value consists of resources for the scheduleId that was processed successfully.\r\n"
					+ "'failList' of the response data is List&#60;V2ScheduleRestoreResource&#62; type and this value consists of resources for the scheduleId that was not processed."
			, authorizations = @Authorization(value = "api_key") )
	@ApiImplicitParams( { 
		@ApiImplicitParam(name = "groupId" , value = "Id of specific group program", 
				required = true, dataType = "string" ) 
		} )
	@PostMapping(value = "/restored-schedules", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonResultResource<V2ScheduleRestoreResource,V2ScheduleRestoreResource>>> scheduleRestore( 
			@NotNull @Valid @RequestBody V2CommonIds resource, @NotNull @RequestParam("groupId") String groupId,
			HttpServletRequest request ) throws Exception {

		logger.info("[REST_v2.0][SCHEDULE][scheduleRestore] Recycle bin specific content schedule");

		// groupId comes from the query and the ids from the body; @NotNull on both is enforced by
		// the class-level @Validated, and the body's own constraints by @Valid.
		String sessionId = request.getSession().getId();
		V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource> result = v2ScheduleContentService.scheduleRestore(resource, groupId, sessionId);

		// As in deleteContentSchedule, the total counts requested ids, whatever the outcome for
		// each one.
		ResponseBody<V2CommonResultResource<V2ScheduleRestoreResource,V2ScheduleRestoreResource>> responseBody = 
				RestAPIUtil.successResponseBodyBuilder( result, null, null, resource.getIds().size() );

		HttpStatus status = HttpStatus.OK;

		// Same partial-failure rule as deletion: a single failList entry switches the reply to 400
		// with status "Fail", and both lists remain in the body for the caller to inspect.
		if(result.getFailList()!=null && result.getFailList().size()>0) { 
			status = HttpStatus.BAD_REQUEST;
			responseBody.setStatus("Fail");
		}
		// This line is written after the status is chosen, so it also appears for partially failed
		// restores; the id list is logged through its toString.
		logger.info("[REST_v2.0][SCHEDULES][scheduleRestore][" + resource.getIds() + "] finish successfully.");
		return new ResponseEntity<ResponseBody<V2CommonResultResource<V2ScheduleRestoreResource,V2ScheduleRestoreResource>>> ( responseBody, status );
	}
	
	
	@ApiOperation(value = "Get frame list of specific content-schedule-channel",  
			notes = "Contains the contents of the frame for the content channel.\r\n"
					+ "Check basic information about channel No. at GET .../dms/content-schedules/{programId}/channels/{channelNo}."
			,authorizations = @Authorization(value = "api_key"))
	
	
	@ApiImplicitParams({
		@ApiImplicitParam(name = "programId", value = "Id of specific program", required = true,
				dataType = "String", example = "a651a569-77aa-496a-8c4d-be56e06f9e62"),
		@ApiImplicitParam(name = "channelNo", value = "Number of specific channel", required = true,
				dataType = "String", example = "1")
	})
	@ApiResponses({
		@ApiResponse(code = 500, message = "Internal Server Error \n errorCode : 500000, Internal Server Error") 
	})
	
	@GetMapping(value = "/{programId}/channels/{channelNo}/frames", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2SchedulegetFrameResource>> getFrame(
			@PathVariable(value = "programId", required = true) String programId,
			@PathVariable(value = "channelNo", required = true) String channelNo, HttpServletRequest request) throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][getFrame] Display frame list of specific content schedule / channel");
		
		// The full request is forwarded as in scheduleUpdateFrame, and the single resource
		// returned is wrapped without paging metadata.
		V2SchedulegetFrameResource items = v2ScheduleContentService.getFrame(programId, channelNo, request);
		
		ResponseBody<V2SchedulegetFrameResource> responseBody = RestAPIUtil.successResponseBodyBuilder( items );
		
		return new ResponseEntity<ResponseBody<V2SchedulegetFrameResource>>(responseBody, HttpStatus.OK);
	}
	
	
	@ApiOperation(
			value = "Create content in a content schedule",  
			notes = "You must include information on the channels, frames, and contents of the schedule you want to create.",
			authorizations = @Authorization(value = "api_key"))
	
	@ApiImplicitParams({
		@ApiImplicitParam(name = "programId", value = "Id of specific program", required = true, dataType = "String", example = "9695e7d0-f3e8-4683-b120-372293ffea7a"),
		@ApiImplicitParam(name = "channelNo", value = "Number of specific channel", required = true, dataType = "String", example = "1"),
		@ApiImplicitParam(name = "frameId", value = "Id of specific frame", required = true, dataType = "String", example = "f11afa8d-250a-4903-8add-ab0fd7f8852a"),
		@ApiImplicitParam(name = "resource", value = "Resource for content-schedule materials", required = true, dataType = "V2ContentScheduleItemResource")
	})
	
	@ApiResponses({
		@ApiResponse(code = 404, message = "Not Found\n"
				+ "errorCode : 404001, The frame list in the program is not found. \n"
				+ "errorCode : 404001, The channel list in the program is not found.\n"
				+ "errorCode : 404001, The program in the program is not found." ) 
	})
	
	@PostMapping(value = "/content-schedules/{programId}/channels/{channelNo}/frames/{frameId}/schedules", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2ContentScheduleItemResource>> addScheduleSimple(
			@PathVariable(value = "programId", required = true) String programId,
			@PathVariable(value = "channelNo", required = true) String channelNo,
			@PathVariable(value = "frameId", required = true) String frameId, 
			@Valid @RequestBody V2ContentScheduleItemResource resource, HttpServletRequest request
			) throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][tagMappingSync] Create content for specific content schedule");
		
		// Resolved against the class prefix, this handler answers at
		// .../content-schedules/content-schedules/{programId}/channels/{channelNo}/frames/{frameId}/schedules.
		// The item is created by the service and returned with 200, not 201.
		V2ContentScheduleItemResource newResource = v2ScheduleContentService.addScheduleSimple(programId, channelNo, frameId, resource, request);
		
		ResponseBody<V2ContentScheduleItemResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
		return new ResponseEntity<ResponseBody<V2ContentScheduleItemResource>>( responseBody, HttpStatus.OK );
	}
	
	
	@ApiOperation(value = "Before deploying a schedule, ensure that the deployed devices have sufficient disk space.", 
			notes = "Check disk for specific content schedule.",
			authorizations = @Authorization(value = "api_key"))
	
	@ApiImplicitParams({
		@ApiImplicitParam(name = "diskCheckInfo", value = "Container containing information for checking disk capacity.", required = true, dataType = "V2ContentScheduleDiskCheckInfo")
		})

	@PostMapping(value = "/disk-check", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2ContentScheduleDiskCheckInfo>> checkDisk(@Valid @RequestBody V2ContentScheduleDiskCheckInfo diskCheckInfo, BindingResult result) throws Exception{
		logger.info("[REST_v2.0][SCHEDULES][checkDisk] Check disk for specific content schedule");
		
		// Same BindingResult handling as the other creating handlers: any validation error becomes
		// a single invalid-request-body exception before the service is reached.
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		
		// The service returns an object of the same type as the request, and it becomes the 200
		// body whatever it reports; this handler never sets an error status on its own.
		V2ContentScheduleDiskCheckInfo checkResult = v2ScheduleContentService.checkDisk(diskCheckInfo);
		
		ResponseBody<V2ContentScheduleDiskCheckInfo> responseBody = RestAPIUtil.successResponseBodyBuilder(checkResult);
		return new ResponseEntity<ResponseBody<V2ContentScheduleDiskCheckInfo>>( responseBody, HttpStatus.OK );
	}
	
	
	@ApiOperation(value = "Empty the recycle-bin",  
			notes = "Delete all content-schedules in recycle-bin.",
			authorizations = @Authorization(value = "api_key"))
	@DeleteMapping(value = "/recycle-bin", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2ScheduleCommonDeletionResource>> deleteAllInRecycleBin() throws Exception{
		logger.info("[REST_v2.0][SCHEDULE][deleteAllContentSchedule] Delete specific content schedule");
		
		// Takes no parameters and no id list: the whole recycle bin is emptied in one service
		// call, and the result is always wrapped as 200, unlike deleteContentSchedule, which
		// switches to 400 on failures.
		V2ScheduleCommonDeletionResource result = v2ScheduleContentService.deleteAllInRecycleBin();
		
		ResponseBody<V2ScheduleCommonDeletionResource> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<ResponseBody<V2ScheduleCommonDeletionResource>>( responseBody, HttpStatus.OK );
	}
	
	
	@ApiOperation(value = "Get publishing progress of contents",  
			notes = "Get publishing progress of contents for each device group.",
			authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "programId", 
				required = true, value = "Id of specific program",
				dataType = "string")
	})
	
	@GetMapping(value = "/{programId}/publishing-progress", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<TTV2PublishingProgress>> getPublishingProgress(
			@Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$",
			message = "[programId] Not UUID pattern." ) 
			@PathVariable("programId") String programId
			) throws Exception{
		// The @Pattern on programId is enforced by the class-level @Validated: five
		// hyphen-separated hex groups of 8, 4, 4, 4 and 12 characters, in either case. For example
		// 1234abcd-0000-4fff-8aaa-0123456789AB passes, while the same value without hyphens or
		// with a 7-character first group is rejected with a ConstraintViolationException before
		// this body runs.
		logger.info("[REST_v2.0][SCHEDULES][getPublishingProgress] Get publishing progress of contents");
		
		// This is the only handler that checks the id format before delegating; the other
		// programId handlers pass any string through to the service.
		TTV2PublishingProgress progress = v2ScheduleContentService.getPublishingProgress(programId);
		
		ResponseBody<TTV2PublishingProgress> responseBody = RestAPIUtil.successResponseBodyBuilder( progress );
		logger.info("[REST_v2.0][SCHEDULE][getPublishingProgress] finish successfully.");
		return new ResponseEntity<ResponseBody<TTV2PublishingProgress>>( responseBody, HttpStatus.OK );	
	}
	
	@ApiOperation(value = "Create user-defined frame template",  
			notes="Create user-defined frame template."
			, authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "resource", value = "Resource of creating user-defined frame template", 
				required = true, dataType = "TTV2FrameTemplateResource")		
	})
	@ApiResponses({
		@ApiResponse(code = 400, message = "Bad Request \n" + 
				"errorCode : 400014, The value corresponding to RequestBody is invalid."),
		@ApiResponse(code = 500, message = "Internal Server Error\n" + 
				"errorCode : 500504, Fail to create frame template. \n" + 
				"errorCode : 500505, Succeed to create frame template but cannot found it.")
	})
	@PostMapping(value = "/frame-templates", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<TTV2FrameTemplateResource>> createFrameTemplate(
			@Valid @RequestBody TTV2FrameTemplateResource resource,
			BindingResult result) throws Exception {
		logger.info("[REST_v2.0][SCHEDULE][createFrameTemplate] Post frame template");
		// Invalid bodies become the single invalid-request-body exception before anything is
		// created.
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		TTV2FrameTemplateResource newResource = v2ScheduleContentService.createUserDefinedFrameTemplate(resource);
		ResponseBody<TTV2FrameTemplateResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
		logger.info("[REST_v2.0][SCHEDULE][createFrameTemplate] finish successfully.");
		// Creation here answers 200, unlike the 201 that createContentSchedule and
		// copyContentSchedule use.
		return new ResponseEntity<ResponseBody<TTV2FrameTemplateResource>>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Get frame template list"
			, notes = "Get frame template list including user-defined frame templates."
			, authorizations = @Authorization(value = "api_key") )
	@ApiImplicitParams({ 
			@ApiImplicitParam(name = "resolutionWidth", value = "resolutionWidth"
					, required = true, dataType = "int", example = "1920"),
			@ApiImplicitParam(name = "resolutionHeight", value = "resolutionHeight"
					, required = true, dataType = "int", example = "1080")
		})
	@GetMapping(value = "/frame-templates", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<TTV2FrameTemplateResource>> getFrameTemplates( 
			@RequestParam("resolutionWidth") int resolutionWidth, 
			@RequestParam("resolutionHeight") int resolutionHeight
			) throws SQLException {
		logger.info("[REST_v2.0][SCHEDULES][getFrameTemplates] Frame List Lookup");
		// Both resolution values are required int query parameters, so a missing or non-numeric
		// width or height is rejected by Spring before this runs. The method declares only
		// SQLException, so this service call throws no other checked exception.
		List<TTV2FrameTemplateResource> items = v2ScheduleContentService.getUserDefinedFrameTemplates(resolutionWidth, resolutionHeight);
		
		// Start index and page size are passed as null and the total is items.size(), so the whole
		// list comes back in one unpaged response; for example 7 templates for 1920x1080 give
		// recordsTotal 7.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder( items, null, null, items.size() );
		logger.info("[REST_v2.0][SCHEDULE][getFrameTemplates] finish successfully.");
		return new ResponseEntity(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Get user-defined frame template",  
			notes="Get user-defined frame template information. Note that default frame template will be excluded.\r\n"
					+ "Check frame-templates list at GET .../dms/content-schedules/frame-templates."
			, authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
		  @ApiImplicitParam(name = "templateId", value = "Id of specific template", 
				  required = true, dataType = "long")
		})
	@ApiResponses({
		@ApiResponse(code = 404, message = "Not Found\n"
				+ "errorCode : 404502, Cannot find matched user-defined frame template with templateId.")
		})
	@GetMapping(value = "/frame-templates/{templateId}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<TTV2FrameTemplateResource>> getUserDefinedFrameTemplate(
		@PathVariable("templateId") long templateId
		) throws Exception{
		logger.info("[REST_v2.0][SCHEDULE][getUserDefinedFrameTemplate] get all schedule list");
		
		// templateId is bound as long, so a non-numeric path segment fails type conversion and is
		// rejected before this call; an unknown id can only become an error by the service
		// throwing.
		TTV2FrameTemplateResource resource = v2ScheduleContentService.getUserDefinedFrameTemplate(templateId);
		
		ResponseBody<TTV2FrameTemplateResource> responseBody = RestAPIUtil.successResponseBodyBuilder( resource );
		logger.info("[REST_v2.0][SCHEDULE][getUserDefinedFrameTemplate] finish successfully.");
		return new ResponseEntity<ResponseBody<TTV2FrameTemplateResource>>( responseBody, HttpStatus.OK );
	}
	
	@ApiOperation(value = "Update user-defined frame template",  
			notes="Update user-defined frame template. Note that default frame template can not be changed.\r\n"
					+ "Check frame-templates list at GET .../dms/content-schedules/frame-templates/{templateId}."
			,authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "templateId", required = true, 
				value = "Id of specific template", dataType = "long"),
		@ApiImplicitParam(name = "resource", value = "Model object that contains information of user-defined frame template.", 
				required = true, dataType = "TTV2FrameTemplateResource")
	})
	@ApiResponses({
		@ApiResponse(code = 500, message = "Internal Server Error\n" + 
				"errorCode : 500503, Succeed to update frame template but cannot found it. \n" + 
				"errorCode : 500504, Fail to create frame template.")
	})
	@PutMapping(value = "/frame-templates/{templateId}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<TTV2FrameTemplateResource>> updateUserDefinedFrameTemplate(
			@PathVariable(value = "templateId") long templateId,
			@Valid @RequestBody TTV2FrameTemplateResource resource,
			BindingResult result) throws Exception {
		logger.info("[REST_v2.0][SCHEDULE][updateUserDefinedFrameTemplate] Update user-defined frame template");
		// Same BindingResult handling as createFrameTemplate: the update is attempted only for a
		// body that passed validation.
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		// The path id and the body are forwarded separately; nothing here checks that they refer
		// to the same template.
		TTV2FrameTemplateResource newResource = v2ScheduleContentService.updateUserDefinedFrameTemplate(templateId, resource);
		ResponseBody<TTV2FrameTemplateResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
		logger.info("[REST_v2.0][SCHEDULE][updateUserDefinedFrameTemplate] finish successfully.");
		return new ResponseEntity<ResponseBody<TTV2FrameTemplateResource>>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Delete user-defined frame template",  
			notes="Delete user-defined frame template. Note that default frame template can not be removed.\r\n"
					+ "Check frame-templates list at GET .../dms/content-schedules/framee-templates.",
			authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "templateId",  
				value = "Id of specific template", required = true, dataType = "long")
	})
	@DeleteMapping(value = "/frame-templates/{templateId}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonDeleteResult>> deleteUserDefinedFrameTemplate(@PathVariable("templateId") long templateId) {
		logger.info("[REST_v2.0][SCHEDULES][deleteUserDefinedFrameTemplate] Delete frame template");

		// The method declares no checked exceptions, so this service call throws none, and
		// whatever V2CommonDeleteResult it returns is wrapped as a 200 success, so any failure it
		// reports is only visible inside the body.
		V2CommonDeleteResult result = v2ScheduleContentService.deleteUserDefinedFrameTemplate(templateId);
		
		ResponseBody<V2CommonDeleteResult> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		logger.info("[REST_v2.0][SCHEDULE][deleteUserDefinedFrameTemplate] finish successfully.");
		return new ResponseEntity<ResponseBody<V2CommonDeleteResult>>( responseBody, HttpStatus.OK );
	}
	
	@ApiOperation(value = "Get device information",  
			notes="Get device information to assign device tag to playlist group.",
			authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
	  @ApiImplicitParam(name = "deviceGroupIds", value = "deviceGroupId list with comma as separator.", required = true,
			  dataType = "V2CommonGroupIds")
	    })
	@ApiResponses({
	  @ApiResponse(code = 400, message = "Bad Request \n" + 
			  "errorCode : 400014, The value corresponding to RequestBody is invalid.")
	})
	@PostMapping(value = "/device-tags", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2DeviceTagResource>>> getDeviceTags(
			@Valid @RequestBody V2CommonGroupIds deviceGroupIds,
			BindingResult result) throws Exception {
		logger.info("[REST_v2.0][SCHEDULE][getDeviceTags] Get device information");
		// Group ids arrive in the body and are checked with @Valid; any error becomes the single
		// invalid-request-body exception before the service is asked for tags.
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		// The returned list is wrapped without paging metadata, so no total count accompanies it,
		// unlike getFrameTemplates.
		List<V2DeviceTagResource> resource = v2ScheduleContentService.getDeviceTags(deviceGroupIds);
		ResponseBody<List<V2DeviceTagResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		logger.info("[REST_v2.0][SCHEDULE][getDeviceTags] finish successfully.");
		return new ResponseEntity<ResponseBody<List<V2DeviceTagResource>>>(responseBody, HttpStatus.OK);
	}	
	
}
