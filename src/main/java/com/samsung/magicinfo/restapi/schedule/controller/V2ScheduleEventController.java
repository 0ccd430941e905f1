/*
 * Exposes a Spring REST API for event schedules and the events they are built from, all under the
 * /restapi/v2.0/dms/event-schedules base path. Each handler logs its call and hands the real work
 * to V2ScheduleEventService. Most handlers wrap the result with
 * RestAPIUtil.successResponseBodyBuilder and return it inside a ResponseEntity. The bulk delete
 * and restore handlers turn any reported failure into a 400 response with status "Fail", while
 * still returning the partial result. The controller keeps no per-request state, so its handlers
 * can be called in any order.
 */
package com.samsung.magicinfo.restapi.schedule.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.TTV2EventResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2EventSummaryInfo;
import com.samsung.magicinfo.restapi.schedule.model.V2EventDataResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventDeleteResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventIdDeleteResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventListResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventNameCheckResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleAllListResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleEdit;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleEditResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleEventSending;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleFilter;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeleteParam;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleRestoreResource;
import com.samsung.magicinfo.restapi.schedule.service.V2ScheduleEventService;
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

import javax.annotation.Nullable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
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

@Api(value = "Event Schedules Management System Rest api", description = "Operations pertaining to schedules in Event Schedules Management System", tags = { "Schedule API Group" })
@RestController
@RequestMapping(value = "/restapi/v2.0/dms/event-schedules")
@Validated
@ApiVersion(2.0)
public class V2ScheduleEventController {
	// Single collaborator that every handler delegates to; the controller itself only adapts
	// request parameters and wraps results.
	@Autowired
	private V2ScheduleEventService v2ScheduleEventService;

	// Obtained through getClass(), so log lines are attributed to the runtime class of this
	// controller.
	private final Logger logger = LoggingManagerV2.getLogger(getClass());

	// Paged listing with no search criteria. It builds an otherwise empty filter and runs the same
	// service query as the /filter endpoint. Because of @Validated, @Min rejects startIndex or
	// pageSize of 0 or below before the body runs, so the service never sees a non-positive page
	// value from this route.
	@ApiOperation(value = "Get all event-schedule list", notes = "View a list of all the event-schedules and information."
			+ "\r\n" + "When calling API, query schedules from startIndex and return as many as pageSize.", authorizations = {
					@Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "startIndex", value = "Index of start page.  Default value is \"1\".", required = true, dataType = "int"),
			@ApiImplicitParam(name = "pageSize", value = "Count of contents to be queried at once.", required = true, dataType = "int") })
	@GetMapping(value = { "" }, produces = "application/json")
	public ResponseEntity<ResponseBody<List<V2EventScheduleAllListResource>>> getQuery(
			@RequestParam("startIndex") @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
			@RequestParam("pageSize") @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize) throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][getQuery] Query list of all event schedules");
		// A fresh filter carries only the two paging values set below; every other criterion keeps
		// the filter's default, which is what makes this an unfiltered query.
		V2EventScheduleFilter v2EventScheduleFilter = new V2EventScheduleFilter();
		v2EventScheduleFilter.setStartIndex(startIndex);
		v2EventScheduleFilter.setPageSize(pageSize);		
		V2PageResource list = v2ScheduleEventService.getQuery(v2EventScheduleFilter);
		// The paging metadata echoed to the client is taken from the service's page resource, not
		// from the request parameters, so it reflects what the service actually applied. The
		// records total lets a client work out page counts; for example, 25 total records at
		// pageSize 10 means startIndex values 1, 2 and 3 cover everything.
		ResponseBody<List<V2EventScheduleAllListResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(),
				list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
		return new ResponseEntity<ResponseBody<List<V2EventScheduleAllListResource>>>(responseBody, HttpStatus.OK);
	}

	// Same query and response shape as getQuery, but the client supplies the whole filter, paging
	// included. There is no BindingResult parameter after the @Valid body, so a constraint
	// violation in the filter is raised by the framework before this method runs, instead of being
	// handled here.
	@ApiOperation(value = "Search for content-schedules based on filter", notes = "This API is based on GET /restapi/v2.0/dms/event-schedules"
			+ "\r\n" + "It is designed so that you can search by entering only one or several items.", authorizations = {
					@Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "filter", value = "The model object containing the items needed to change the list of event groups", required = true,
			dataType = "V2EventScheduleFilter") })
	@PostMapping(value = { "/filter" }, produces = "application/json")
	public ResponseEntity<ResponseBody<List<V2EventScheduleAllListResource>>> getQueryWithFilter(@Valid @RequestBody V2EventScheduleFilter filter)
			throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][getQuery] Query list of all event schedules");		
		// The filter is passed through unchanged; any defaulting of absent criteria is left to the
		// service.
		V2PageResource list = v2ScheduleEventService.getQuery(filter);
		ResponseBody<List<V2EventScheduleAllListResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
		return new ResponseEntity<ResponseBody<List<V2EventScheduleAllListResource>>>(responseBody, HttpStatus.OK);
	}

	// Returns the full event list as one resource without paging metadata, because the
	// single-argument builder is used.
	@ApiOperation(value = "Get a list of all events", notes = "Get a list of all registered events with the event name and event ID.", authorizations = {
			@Authorization(value = "api_key") })
	@GetMapping(value = { "/events" }, produces = "application/json")
	public ResponseEntity<ResponseBody<V2EventListResource>> getEventSchedules() throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][getEventList] Event list query");
		V2EventListResource items = v2ScheduleEventService.getEventSchedules();
		ResponseBody<V2EventListResource> responseBody = RestAPIUtil.successResponseBodyBuilder(items);
		return new ResponseEntity<ResponseBody<V2EventListResource>>(responseBody, HttpStatus.OK);
	}

	// Looks up one schedule by its path id and returns the full event list together with the
	// events selected for that schedule. The id is forwarded without any check, so handling of an
	// unknown id comes entirely from the service.
	@ApiOperation(value = "Get a list of all events and the events that belong to the specified schedule", notes = "The eventIdList of the API shows the complete event list, and selectedEventList shows the list of events that belong to the specified schedule.", authorizations = {
								@Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "scheduleId", value = "scheduleId", required = true, dataType = "String",
			defaultValue = "a6620889-2838-4a01-b3bc-c0d2f15773b9") })
	@GetMapping(value = { "/{scheduleId}" }, produces = "application/json")
	public ResponseEntity<ResponseBody<V2EventDataResource>> getEventSchedule(
			@PathVariable(value = "scheduleId", required = true) String scheduleId) throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][getEventListAll] Query list of all event schedules");
		V2EventDataResource items = v2ScheduleEventService.getEventSchedule(scheduleId);
		ResponseBody<V2EventDataResource> responseBody = RestAPIUtil.successResponseBodyBuilder(items);
		return new ResponseEntity<ResponseBody<V2EventDataResource>>(responseBody, HttpStatus.OK);
	}
	
	// Deletes several schedules at once, using the delete method carried in the parameter object.
	// The result separates processed ids from failures; see below for how failures affect the
	// status code.
	@ApiOperation(value = "Delete Schedule event with way to delete", notes = "Delete schedule event with way to delete.\nYou can choose the way to delete as Allowable deleteMethod values are \"GO_TO_RECYCLEBIN\", \"DELETE_FORCE\"" + "\r\n" + "'successList' of the response data is List&#60;String&#62; type and this value consists of scheduleIds that not processed successfully." + "\r\n" + "'failList' of the response data is List&#60;V2CommonDeleteFail&#62; type and this value consists of fail information for scheduleId that was not processed.", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "resource", value = "Resource for event-schedule deletion.", required = true, dataType = "V2ScheduleDeleteParam") })
	@PostMapping(value = { "/deleted-schedules" }, produces = "application/json")
	public ResponseEntity<ResponseBody<V2CommonResultResource<String, V2CommonDeleteFail>>> deletionEvent(@Valid @RequestBody V2ScheduleDeleteParam resource) throws Exception {	
		V2CommonResultResource<String, V2CommonDeleteFail> result = v2ScheduleEventService.deletionEvent(resource);
		// The total passed to the builder is the number of requested ids, not the number that
		// succeeded. For example, 3 ids with 1 failure still report 3. Start index and page size
		// are null because this is not a paged result.
		ResponseBody<V2CommonResultResource<String, V2CommonDeleteFail>> responseBody = RestAPIUtil.successResponseBodyBuilder(result, null, null, resource.getIds().size());
		HttpStatus status = HttpStatus.OK;
		// Any non-empty fail list makes the whole response 400 with status "Fail", even when other
		// ids succeeded. Clients must therefore read both lists rather than rely on the status
		// code. A null fail list counts as no failures.
		if(result.getFailList() != null && result.getFailList().size() > 0) {
			status = HttpStatus.BAD_REQUEST;
			responseBody.setStatus("Fail");
		}
		logger.info("[REST_v2.0][SCHEDULES][deletionEvent][" + resource.getIds() + "] finish successfully.");
		return new ResponseEntity<ResponseBody<V2CommonResultResource<String, V2CommonDeleteFail>>>(responseBody, status);
	}	

	// A single POST covers two actions chosen by the required action parameter. The body is
	// @Nullable because it can be absent. Because a BindingResult follows the @Valid body,
	// validation errors land in that object instead of aborting the request, and the handler
	// converts them itself.
	@ApiOperation(value = "Send event condition or stop applied event condition", notes = "Send event condition or stop applied event condition. Note. If the \"action\" value is \"STOP\", the \"eventInfo\" information is not used.", authorizations = { @Authorization(value = "api_key") })		
	@ApiImplicitParams({ @ApiImplicitParam(name = "action", value = "Action to send", required = true, dataType = "String", allowableValues = "SEND,STOP"),
			               @ApiImplicitParam(name = "eventInfo", value = "Event info to send", dataType = "V2EventScheduleEventSending")})
	@PostMapping(value = { "/event-send" }, produces = "application/json")		
	public ResponseEntity<ResponseBody<V2EventScheduleEventSending>> sendEventConditionBulk(@RequestParam("action") String action,
			@Valid @Nullable @RequestBody V2EventScheduleEventSending eventInfo, BindingResult result	) throws Exception {
        logger.info("[REST_v2.0][SCHEDULES][stopEventSchedule] Post specific event schedule");

        // This check runs before the action is examined, so an invalid body is rejected even for
        // STOP, which does not otherwise look at eventInfo here.
        if(result.hasErrors()) { throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID); }
		
		// Built directly rather than through RestAPIUtil, so only the fields set in this method
		// are filled in; the rest keep whatever the ResponseBody constructor gives them.
		ResponseBody<V2EventScheduleEventSending> responseBody = new ResponseBody<V2EventScheduleEventSending>();

		// Matching is case-insensitive, so "send" and "Send" both take this branch. Since action
		// is a required request parameter, it is present by the time this line runs.
		if (action.equalsIgnoreCase("SEND")) {		  
		  // The null test comes first so that || stops before the field getters are called on a
		  // missing body. An empty eventId or condition name is rejected in the same way as a
		  // missing body, and the error names the "eventInfo" parameter.
		  if(eventInfo == null || eventInfo.getEventId().isEmpty() || eventInfo.getEventConditionName().isEmpty())
			{ throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "eventInfo"); }		  
			V2EventScheduleEventSending resource = v2ScheduleEventService.sendCondition(eventInfo);
			responseBody.setItems(resource);
	    }
		else if (action.equalsIgnoreCase("STOP")) {						
			// No presence check is made for STOP, so eventInfo is forwarded exactly as received,
			// which may be null when no body was sent.
			V2EventScheduleEventSending items = v2ScheduleEventService.stopEventSchedule(eventInfo);
			responseBody.setItems(items);
	    }
		else
		{ throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "action"); }
		
		// Set by hand because this response was not produced by the shared builder.
		responseBody.setApiVersion("2.0");
		return new ResponseEntity<ResponseBody<V2EventScheduleEventSending>>(responseBody, HttpStatus.OK);	    
	}

	// Restores schedules from the recycle bin into the group named by groupId. @NotNull on both
	// parameters is enforced by method validation. The status handling for partial failures
	// matches deletionEvent.
	@ApiOperation(value = "Restore event-schedule from recycle-bin", notes = "Restore deleted-event-schedules from recycle bin to default group." + "\r\n"
			+ "'successList' of the response data is List&#60;V2ScheduleRestoreResource&#62; type and this value consists of resources for the scheduleId that was processed successfully."
			+ "\r\n"
			+ "'failList' of the response data is List&#60;V2ScheduleRestoreResource&#62; type and this value consists of resources for the scheduleId that was not processed.", authorizations = {
					@Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "resource", value = "Resource for restore feature", required = true, dataType = "V2CommonIds"),
			@ApiImplicitParam(name = "groupId", value = "Id of specific group", required = true, dataType = "String") })
	@PostMapping(value = { "/event-schedules/restored-schedules" }, produces = "application/json")		
	public ResponseEntity<ResponseBody<V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource>>> recoveryEventSchedule(
			@NotNull @Valid @RequestBody V2CommonIds resource, @NotNull @RequestParam("groupId") String groupId) 
			throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][recoveryEventSchedule] Recover specific event schedules to the trash");
		// The service takes the group id first and the id list second, which is the reverse of the
		// handler's parameter order.
		V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource> result = v2ScheduleEventService.recoveryEventSchedule(groupId, resource);
		// As with deletion, the reported total is the count of requested ids, whatever the outcome
		// of each.
		ResponseBody<V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(result, null, null, resource.getIds().size());
		HttpStatus status = HttpStatus.OK;
		// Any non-empty fail list turns the response into a 400 with status "Fail"; a null fail
		// list counts as full success.
		if(result.getFailList() != null && result.getFailList().size() > 0) {
			status = HttpStatus.BAD_REQUEST;
			responseBody.setStatus("Fail");
		}
		logger.info("[REST_v2.0][SCHEDULES][recoveryEventSchedule][" + resource.getIds() + "] finish successfully.");
		return new ResponseEntity<ResponseBody<V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource>>>(responseBody, status);
	}	
	
	// Removes one event by id through the service's permanent-delete call; this path does not go
	// through a recycle bin. The path variable is not checked here.
	@ApiOperation(value = "Delete specific event", notes = "Delete specific event.", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "eventId", value = "Id of specific event", required = true, dataType = "String") })
	@DeleteMapping(value = { "/events/{eventId}" }, produces = "application/json")
	public ResponseEntity<ResponseBody<V2EventIdDeleteResource>> deleteEvent(
			@PathVariable(value = "eventId", required = true) final String eventId) throws Exception {

		logger.info("[REST_v2.0][SCHEDULES][deleteEvent] Delete specific event");
		V2EventIdDeleteResource items = v2ScheduleEventService.permanentDeleteEvent(eventId);
		ResponseBody<V2EventIdDeleteResource> responseBody = RestAPIUtil.successResponseBodyBuilder(items);
		return new ResponseEntity<ResponseBody<V2EventIdDeleteResource>>(responseBody, HttpStatus.OK);
	}

	// Deletes several events through the permanent-delete service call. Unlike the schedule bulk
	// endpoints, there is no mapping from failures to 400 here. The response is always 200, and
	// each item's own resource must be read to learn its outcome.
	@ApiOperation(value = "Delete multiple events", notes = "Delete multiple events.", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "Object containing a list of eventId", required = true, dataType = "V2CommonIds") })
	@PostMapping(value = { "/events/delete-events" }, produces = "application/json")
	public ResponseEntity<ResponseBody<List<V2EventIdDeleteResource>>> deleteMultipleEvents(@Valid @RequestBody V2CommonIds ids, BindingResult result) throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][deleteMultipleEvents] Delete multiple events");
		// Validation errors on the id list are collected in the BindingResult because it follows
		// the @Valid body. This check converts them into a bad-request service exception before
		// anything is deleted.
		if(result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		List<V2EventIdDeleteResource> items = v2ScheduleEventService.permanentDeleteEvents(ids);
		ResponseBody<List<V2EventIdDeleteResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(items);
		return new ResponseEntity<ResponseBody<List<V2EventIdDeleteResource>>>(responseBody, HttpStatus.OK);
	}	
	
	// POST on the base path both creates and deploys a schedule. The servlet request is handed on
	// with the body, so the service can read from it. The returned resource comes from the service
	// rather than echoing the input.
	@ApiOperation(value = "Create and deploy event-schedule", notes = "Distribution of specific event schedules. You can save after creating an event schedule."
			+ "\r\n"
			+ "Create event-schedule based on registered events. Reference to URL event-creation or list : POST (or GET) .../dms/event-schedules/events.", authorizations = { @Authorization(value = "api_key")} )
	@ApiImplicitParams({ @ApiImplicitParam(name = "resource", value = "Resource for event-schedule creating and deploying.", required = true,
			dataType = "V2EventScheduleEditResource") })
	@PostMapping(value = { "" }, produces = "application/json")	
	public ResponseEntity<ResponseBody<V2EventScheduleEditResource>> deployEventSchedule(@Valid @RequestBody V2EventScheduleEditResource resource,
			HttpServletRequest request) throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][deployEventSchedule] Distribution of specific event schedules");
		// The response carries newResource, so any identifiers or values assigned during
		// deployment reach the client.
		V2EventScheduleEditResource newResource = v2ScheduleEventService.deployEventSchedule(resource, request);
		ResponseBody<V2EventScheduleEditResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
		return new ResponseEntity<ResponseBody<V2EventScheduleEditResource>>(responseBody, HttpStatus.OK);
	}
	
	// Replaces the events of an existing schedule. The target comes from the path id and the new
	// content from the body, and both go to the service along with the servlet request.
	@ApiOperation(value = "Edit the specific event-schedule information", notes = "Edit the events that belong to the event-schedule.", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "scheduleId", value = "Id of specific schedule", required = true, dataType = "String"),
			@ApiImplicitParam(name = "body", value = "Resource for event-schedule editing.", required = true, dataType = "V2EventScheduleEdit") })
	@PutMapping(value = { "/{scheduleId}" }, produces = "application/json")
	public ResponseEntity<ResponseBody<V2EventScheduleEditResource>> editEventSchedule(
			@PathVariable(value = "scheduleId", required = true) String scheduleId,
			@Valid @RequestBody V2EventScheduleEdit body, HttpServletRequest request)
			throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][editEventSchedule] Edit specific event schedule");		
		V2EventScheduleEditResource newResource = v2ScheduleEventService.editEventSchedule(scheduleId, body,  request);
		ResponseBody<V2EventScheduleEditResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
		return new ResponseEntity<ResponseBody<V2EventScheduleEditResource>>(responseBody, HttpStatus.OK);		
	}
	
	// Changes only the summary fields (name and group) of an existing schedule. The service
	// receives just the path id and the summary.
	@ApiOperation(value = "Modify schedule information including name, group", notes = "Modify event schedule name, event schedule group, without any other changes or deployment.", authorizations = { @Authorization(value = "api_key")})
	@ApiImplicitParams({ @ApiImplicitParam(name = "summary", value = "Model object that contain event schedule name, event schedule group", required = true, dataType = "TTV2EventSummaryInfo") })
	@PutMapping(value = { "/{scheduleId}/simple" }, produces = "application/json")	
	public ResponseEntity<ResponseBody<V2EventScheduleResource>> simpleUpdateEventSchedule(
			@PathVariable(value = "scheduleId", required = true) String scheduleId, @Valid @RequestBody TTV2EventSummaryInfo summary,
			HttpServletRequest request) throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][editEventSchedule] Edit specific event schedule");
		V2EventScheduleResource newResource = v2ScheduleEventService.simpleUpdateEventSchedule(scheduleId, summary);
		ResponseBody<V2EventScheduleResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
		return new ResponseEntity<ResponseBody<V2EventScheduleResource>>(responseBody, HttpStatus.OK);
	}
	
	// The name travels as a path segment, so a client must URL-encode names that contain reserved
	// characters such as '/' or '?'. The service decides availability, and the result object
	// reports whether the name can be used.
	@ApiOperation(value = "Check for available event name", notes = "When creating an event, check for duplicate name. Returns whether it can be used.", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "eventName", value = "Name of specific event", required = true, dataType = "String", example = "test") })
	@GetMapping(value = { "/events/{eventName}/name-check" }, produces = "application/json")
	public ResponseEntity<ResponseBody<V2EventNameCheckResource>> checkEventScheduleName(
			@PathVariable(value = "eventName", required = true) String eventName) throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][checkEventScheduleName] Check for the presence of a specific event schedule name");
		V2EventNameCheckResource items = v2ScheduleEventService.checkEventScheduleName(eventName);
		ResponseBody<V2EventNameCheckResource> responseBody = RestAPIUtil.successResponseBodyBuilder(items);
		return new ResponseEntity<ResponseBody<V2EventNameCheckResource>>(responseBody, HttpStatus.OK);
	}

	// Takes no parameters and acts on everything currently in the recycle bin. Per-item results
	// come back as a list, and the status from this handler is always 200.
	@ApiOperation(value = "Empty the recycle-bin ", notes = "Delete all content-schedules in recycle-bin.", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ })
	@DeleteMapping(value = { "/recycle-bin" }, produces = "application/json")	
	public ResponseEntity<ResponseBody<List<V2EventDeleteResource>>> schPermDelete() throws Exception
	{		
       logger.info("[REST_v2.0][SCHEDULES][schPermDelete] Check for the presence of a specific event schedule name");
       // The service is called once for the whole bin; this handler does not select or filter any
       // entries.
       List<V2EventDeleteResource> result = v2ScheduleEventService.schPermDelete();
       ResponseBody<List<V2EventDeleteResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
       return new ResponseEntity<ResponseBody<List<V2EventDeleteResource>>>(responseBody, HttpStatus.OK);
    }
	
	// Export uses the same filter model as the /filter search, plus a file type and an optional
	// locale. Nothing is wrapped in ResponseBody. The service gets the servlet response and
	// returns a ModelAndView, which Spring then renders to produce the download. A missing locale
	// is passed on as null.
	@ApiOperation(value = "Export event-schedule list using filter", notes = "Download a list of event-schedule as an Excel or PDF file based on a filter. "
			+ "\r\n"
			+ "To include only the values you want, set only the tables you need as a filter.", authorizations = {
					@Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "exportType", value = "Export file type", required = true, dataType = "string", allowableValues = "EXCEL,PDF"),
			@ApiImplicitParam(name = "locale", value = "Locale information", required = false,
					dataType = "string", allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw") })
	@ApiResponses({ @ApiResponse(code = 200, message = "Download completed successfully.\nThe model below is not related to response.\n(When download is complete, 'Code: 200' is transmitted without a response model)") })
	@PostMapping(value = { "/filter/export" }, produces = {	"application/json" })	
	public ModelAndView eventScheduleExport(@Valid @RequestBody V2EventScheduleFilter filter, 
			@RequestParam(value = "exportType", required = true, defaultValue = "EXCEL") String exportType,
			@RequestParam(value = "locale", required = false) String locale, HttpServletResponse response
	) throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][eventScheduleExport] Export event list of schedule");				
		ModelAndView result = v2ScheduleEventService.eventScheduleExport(filter, exportType, response, locale);
		return result;
	}		

	// Creates an event from the body. Body validation errors are collected through the following
	// BindingResult and turned into a bad-request service exception before the service is called.
	@ApiOperation(value = "Create a new event", notes = "Create new event which have some conditions.", authorizations = {
			@Authorization(value = "api_key") })
	@PostMapping(value = { "/events" }, produces = "application/json")
	public ResponseEntity<ResponseBody<TTV2EventResource>> addEvent(@Valid @RequestBody TTV2EventResource resource, BindingResult result)
			throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][addEvent] Add event");
		// If this guard is skipped, an invalid resource would reach addEvent, because the
		// BindingResult parameter stops the framework from rejecting the body itself.
		if(result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		TTV2EventResource eventResource = v2ScheduleEventService.addEvent(resource);
		ResponseBody<TTV2EventResource> responseBody = RestAPIUtil.successResponseBodyBuilder(eventResource);
		logger.info("[REST_v2.0][SCHEDULE][addEvent] finish successfully.");

		return new ResponseEntity<ResponseBody<TTV2EventResource>>(responseBody, HttpStatus.OK);
	}

	// Fetches one event's details. @NotEmpty on the path variable is enforced by the class-level
	// @Validated, so an empty id is rejected before the service is reached.
	@ApiOperation(value = "Get event details", notes = "Get event details."
			+ "\r\n"
			+ "You can check the list and ID at GET .../dms/event-schedules/events."
			, authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "eventId", value = "Id of specific event", required = true, dataType = "String") })
	@GetMapping(value = { "/events/{eventId}" }, produces = "application/json")
	public ResponseEntity<ResponseBody<TTV2EventResource>> getEvent(@NotEmpty @PathVariable(value = "eventId") String eventId)
			throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][getEvent] Get detail information of event");
		TTV2EventResource resource = v2ScheduleEventService.getEvent(eventId);
		ResponseBody<TTV2EventResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		logger.info("[REST_v2.0][SCHEDULE][getEvent] finish successfully.");

		return new ResponseEntity<ResponseBody<TTV2EventResource>>(responseBody, HttpStatus.OK);
	}

	// Updates an existing event. The id comes from the path and the new details from the body, and
	// both are passed to the service. Validation errors in the body are converted to a bad-request
	// exception here, matching addEvent.
	@ApiOperation(value = "Modify a details of existing event", notes = "Modify a details of existing event."
			+ "\r\n"
			+ "You can check the current status of the specified content ID at GET .../event-schedules/events/{eventId}."
			, authorizations = { @Authorization(value = "api_key") })
	@PutMapping(value = { "/events/{eventId}" }, produces = "application/json")
	public ResponseEntity<ResponseBody<TTV2EventResource>> updateEvent(@NotEmpty @PathVariable(value = "eventId") String eventId, @Valid @RequestBody TTV2EventResource resource, BindingResult result)
			throws Exception {
		logger.info("[REST_v2.0][SCHEDULES][updateEvent] update event");
		// The check comes before the service call, so a malformed update never reaches the stored
		// event.
		if(result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}
		TTV2EventResource eventResource = v2ScheduleEventService.updateEvent(eventId, resource);
		ResponseBody<TTV2EventResource> responseBody = RestAPIUtil.successResponseBodyBuilder(eventResource);
		logger.info("[REST_v2.0][SCHEDULE][updateEvent] finish successfully.");

		return new ResponseEntity<ResponseBody<TTV2EventResource>>(responseBody, HttpStatus.OK);
	}
}
