/*
 * Exposes the v2.0 REST endpoints for message schedules: listing, detail, create, edit, copy, name
 * and group checks, device-group changes, recycle-bin handling and export. Each handler takes its
 * path, query or body input, passes it to the injected V2ScheduleMessageService and wraps the
 * result in a ResponseBody inside a ResponseEntity, mostly through
 * RestAPIUtil.successResponseBodyBuilder. Paged and batch results also pass a start index, page
 * size and total count to that builder. The batch endpoints (delete, restore, device-group
 * re-publish) turn a non-empty failList into status "Fail" with HTTP 400. The only state is the
 * injected service and a logger, so requests need no call order between them.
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
import com.samsung.magicinfo.restapi.schedule.model.CopyMessageScheduleFilter;
import com.samsung.magicinfo.restapi.schedule.model.TTV2MessageSummaryInfo;
import com.samsung.magicinfo.restapi.schedule.model.V2DeleteAllMsgScheduleResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageDeviceCheckResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageEntity;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageGroupCheckResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageNameCheckResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageScheduleFilter;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageScheduleResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageUpdateDevGroupResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeleteParam;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleRestoreResource;
import com.samsung.magicinfo.restapi.schedule.service.V2ScheduleMessageService;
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

@Api(value = "Message Schedules Management System Rest api", description = "Operations pertaining to schedules in Message Schedules Management System", tags = {"Schedule API Group"})
@RestController
@RequestMapping("/restapi/v2.0/dms/message-schedules")
@Validated
@ApiVersion(2.0)
public class V2ScheduleMessageController
{
	// Spring fills this field at startup, and every handler sends its business work through it. An
	// instance built with new outside Spring leaves it null, and each endpoint would then fail on
	// its first service call.
	@Autowired
	private V2ScheduleMessageService v2ScheduleMessageService;

	// The logger is created for the concrete runtime class. Messages carry a
	// "[REST_v2.0][SCHEDULES][method]" style prefix so that lines from each endpoint can be told
	// apart.
	private final Logger logger = LoggingManagerV2.getLogger(getClass());

	// The search criteria travel in a POST body, so the filter can hold many fields. This handler
	// has no BindingResult parameter, so a body that fails @Valid is rejected by Spring with an
	// exception before this method runs.
	@ApiOperation(value = "Search for message-schedules based on filters", notes = "This API is based on GET /restapi/v2.0/dms/message-schedules\r\n" +
			"It is designed so that you can search by entering only one or several items.", authorizations = @Authorization(value = "api_key"))
    @ApiImplicitParams({ @ApiImplicitParam(name = "filter", value = "Search filter for message-schedule list condition", required = true, dataType = "V2MessageScheduleFilter") })
    @PostMapping(value="/filter", produces="application/json")
	public ResponseEntity<ResponseBody<V2PageResource<V2MessageScheduleResource>>> listMessageWithFilter(@Valid @RequestBody V2MessageScheduleFilter filter) throws Exception 
	{
		logger.info("[REST_v2.0][SCHEDULES][listMessage] Query events for a specific message schedule");

		// The service returns one page together with its paging data. The builder receives the
		// page items plus startIndex, pageSize and recordsTotal, so a client can tell how many
		// records exist beyond this page.
		V2PageResource<V2MessageScheduleResource> list = v2ScheduleMessageService.listMessage(filter);
		// The raw ResponseBody type lets the paged body go into the generic ResponseEntity below
		// through an unchecked conversion. Changing the builder's return type may therefore not
		// cause a compile error here.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
		return new ResponseEntity<ResponseBody<V2PageResource<V2MessageScheduleResource>>>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Get all message-schedules list ", notes = "Get a list of all the message-schedules and information\r\n" + 
			"When calling API, query schedules from startIndex and return as many as pageSize.", authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
		    @ApiImplicitParam(name = "startIndex", value = "Index of start page. Default value is \"1\"", required = true, dataType = "int"),
		    @ApiImplicitParam(name = "pageSize", value = "Count of contents to be queried at once.", required = true, dataType = "int")
		})
	@GetMapping(value="", produces="application/json")
	public ResponseEntity<ResponseBody<V2PageResource<V2MessageScheduleResource>>> listMessage(@RequestParam(value="startIndex", required=true) @Min(value = 1, message = "Minimum value of startIndex is 1") int startIndex,
			@RequestParam(value = "pageSize", required = true) @Min(value = 1, message = "Minimum value of pageSize is 1") int pageSize) throws Exception
	{
		// startIndex and pageSize are both required. Because of the class-level @Validated, a
		// value below 1, for example pageSize=0, is rejected with a constraint violation before
		// the service is called.
		logger.info("[REST_v2.0][SCHEDULES][listMessage] Query events for a specific message schedule");

		// Only the paging fields are set on this filter, and all other criteria are left unset.
		// The GET endpoint can therefore use the same service method as the POST filter endpoint
		// and return the unfiltered list one page at a time.
		V2MessageScheduleFilter filter = new V2MessageScheduleFilter();
		filter.setStartIndex(startIndex);
		filter.setPageSize(pageSize);

		V2PageResource<V2MessageScheduleResource> list = v2ScheduleMessageService.listMessage(filter);
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
		return new ResponseEntity<ResponseBody<V2PageResource<V2MessageScheduleResource>>>(responseBody, HttpStatus.OK);
	}
	
	// This endpoint only asks whether the message could move to the given group and changes
	// nothing itself. Both path segments go to the service as strings, without conversion or
	// validation in this controller.
	@ApiOperation(value = "Get message schedule group check", notes = "Check availability before moving message schedule group.", authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
	  @ApiImplicitParam(name = "messageId", value = "Id of specific message", required = true, dataType = "String", defaultValue="6b38d6b0-6ccf-4b0a-9599-e8d522409319"),
	  @ApiImplicitParam(name = "groupId", value = "Id of specific group", required = true, dataType = "String", example = "7")
	})
	@GetMapping(value="/{messageId}/groups/{groupId}/possibility-check", produces="application/json")
	public ResponseEntity<ResponseBody<V2MessageGroupCheckResource>> updateMesgGroupCheck(@PathVariable(value="messageId", required=true) String messageId,
			@PathVariable(value = "groupId", required = true) String groupId) throws Exception
	{
		logger.info("[REST_v2.0][SCHEDULES][updateMesgGroupCheck] Get mesg group check");

		// The service alone decides the check result. Unless it throws, this handler always
		// answers 200 and leaves the caller to read the outcome from the returned resource.
		V2MessageGroupCheckResource items = v2ScheduleMessageService.updateMessageGroupCheck(messageId, groupId);

		ResponseBody<V2MessageGroupCheckResource> responseBody = RestAPIUtil.successResponseBodyBuilder(items);
		return new ResponseEntity<ResponseBody<V2MessageGroupCheckResource>>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Get specific message-schedule information", 
			notes = "Get information about specific content-schedule based on messageId. In this API, you can check all the detailed information of the resource such as message-list.\r\n" + 
			"You can check basic information about message-list at GET .../dms/message-schedules.", 
			authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
			@ApiImplicitParam(name = "messageId", value = "Id of specific message", 
			required = true, dataType = "String", defaultValue="6b38d6b0-6ccf-4b0a-9599-e8d522409319")
		})
	@GetMapping(value="/{messageId}", produces="application/json")
	public ResponseEntity<ResponseBody<V2MessageScheduleResource>> getMessageInfo(@PathVariable(value="messageId", required=true) String messageId) throws Exception
	{
		logger.info("[REST_v2.0][SCHEDULES][getMessageInfo] Query specific message schedule");

		// Whatever the service returns is wrapped with HTTP 200. An unknown messageId can only
		// produce an error response if the service throws.
		V2MessageScheduleResource resource = v2ScheduleMessageService.getMessageInfo(messageId);
		

		ResponseBody<V2MessageScheduleResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody<V2MessageScheduleResource>>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Create new message schedule", notes = "Create new message schedule.", authorizations = @Authorization(value = "api_key"))
	@PostMapping(value="", produces="application/json")
	public ResponseEntity<ResponseBody<V2MessageScheduleResource>> createMessageSchedule(@Valid @RequestBody V2MessageScheduleResource params, BindingResult result) throws Exception
	{
		// The request body is checked with @Valid, and here a BindingResult follows it. In that
		// case Spring does not throw on validation errors, so the check below is the only thing
		// that stops an invalid body from reaching the service.
		logger.info("[REST_v2.0][SCHEDULES][createMessageSchedule] Create message schedule");
		if (result.hasErrors()) {
			// When validation fails, the handler throws BAD_REQUEST_REQUESTBODY_INVALID. The
			// exception carries that code, and the exact field errors are not passed on to the
			// client.
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}

		// This service method returns a complete ResponseBody instead of a bare resource. Since
		// RestAPIUtil's builder is not used on this path, the API version has to be set by hand.
		ResponseBody<V2MessageScheduleResource> responseBody = v2ScheduleMessageService.createMessageSchedule(params);
		responseBody.setApiVersion("2.0");

		HttpStatus status = HttpStatus.OK;
		// The service reports failure through the status string instead of an exception. The value
		// "Fail" maps to 400, and any other value keeps 200.
		if (responseBody.getStatus().equals("Fail")) status = HttpStatus.BAD_REQUEST;

		return new ResponseEntity<ResponseBody<V2MessageScheduleResource>>(responseBody, status);
	}

	@ApiOperation(value = "Edit message schedule", notes = "Edit the basic information and detailed message content of a specific message-schedule.\r\n" + 
			"You can check the current status of the specified content ID at GET .../message-schedules/{messageId}.", 
			authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
			@ApiImplicitParam(name = "messageId", value = "Id of specific message", 
			required = true, dataType = "String")
		})
	@PutMapping(value="/{messageId}", produces="application/json")
	public ResponseEntity<ResponseBody<V2MessageScheduleResource>> editMsgSchedule(
		@PathVariable(value="messageId", required=true) String messageId,
       	@RequestBody V2MessageScheduleResource params) throws Exception
	{
		logger.info("[REST_v2.0][SCHEDULES][editMsgSchedule] Edit a specific message schedule");

		// The body here has no @Valid annotation, so no bean validation runs on this path. All
		// checks on the edited schedule are therefore left to editMsgSchedule, which receives the
		// messageId from the path separately from the body.
		V2MessageScheduleResource newResource = v2ScheduleMessageService.editMsgSchedule(messageId, params);

		ResponseBody<V2MessageScheduleResource> responseBody = RestAPIUtil.successResponseBodyBuilder(newResource);
		return new ResponseEntity<ResponseBody<V2MessageScheduleResource>>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Modify schedule information including name, group", notes = "Modify message name, message group, without any other changes or deployment.", authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "summary", value = "Model object that contain message name, message group", required = true, dataType = "TTV2MessageSummaryInfo") })
    @PutMapping(value="/{messageId}/simple", produces="application/json", consumes="application/json")
	public ResponseEntity<ResponseBody<V2MessageScheduleResource>> simpleUpdateMessageSchedule(
					@PathVariable String messageId,
					@Valid @RequestBody TTV2MessageSummaryInfo summary, 
					BindingResult result) throws Exception
	{
		// This is the same BindingResult check as in create. Only the name and group fields from
		// the summary are sent on, and no other changes or deployment take place.
		if (result.hasErrors()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUESTBODY_INVALID);
		}

		// The service applies the summary to the schedule named by messageId and returns the
		// updated resource. This handler then wraps that resource with HTTP 200.
		V2MessageScheduleResource resource = v2ScheduleMessageService.simpleUpdateMessageSchedule(messageId, summary);
		ResponseBody<V2MessageScheduleResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody<V2MessageScheduleResource>>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Delete message-schedules in several ways", 
		notes = "Integrate multiple delete functions.\r\n" + 
		"You can delete one or multiple contentst.\r\n" + 
		"Available deleteMethod values are 'GO_TO_RECYCLEBIN','DELETE_FORCE'.\r\n" + 
		"'successList' of the response data is List&#60;String&#62; type and this value consists of scheduleIds that not processed successfully.\r\n" + 
		"'failList' of the response data is List&#60;V2CommonDeleteFail&#62; type and this value consists of fail information for scheduleId that was not processed.", 
		authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "resource", value = "Resource for message-schedule deletion.", required = true, dataType = "V2ScheduleDeleteParam")
	  })
	@PostMapping(value="/deleted-schedules", produces="application/json")
	public ResponseEntity<ResponseBody<V2CommonResultResource<String, V2CommonDeleteFail>>> deletionMessages(@Valid @RequestBody V2ScheduleDeleteParam resource) throws Exception
	{
		// This result is overwritten by whichever service branch runs below. Both branches report
		// per-id outcomes as successList and failList.
		V2CommonResultResource<String, V2CommonDeleteFail> result = new V2CommonResultResource<String, V2CommonDeleteFail>();
		// The status stays OK unless the fail check below finds at least one failed id.
		HttpStatus status = HttpStatus.OK;

		// Any delete method other than GO_TO_RECYCLEBIN deletes permanently
		if("GO_TO_RECYCLEBIN".equalsIgnoreCase(resource.getDeleteMethod()))
			result = v2ScheduleMessageService.gotoRecyclebin(resource);
		else
			result = v2ScheduleMessageService.permanentlyDeletePlaylist(resource);

		// The total passed to the builder is the number of ids requested, not the number deleted.
		// For example, 3 ids with 1 failure still report a total of 3, while the lists show the
		// split.
		ResponseBody<V2CommonResultResource<String, V2CommonDeleteFail>> responseBody = RestAPIUtil.successResponseBodyBuilder(result, null, null, resource.getIds().size());
		// A null or empty failList leaves 200. A single failed id turns the whole response into
		// "Fail" with 400, even though the successful ids in the same request were still
		// processed, for example 2 deleted and 1 failed.
		if(result.getFailList() != null && result.getFailList().size() > 0)
		{
			responseBody.setStatus("Fail");
			status = HttpStatus.BAD_REQUEST;
		}
		return new ResponseEntity<ResponseBody<V2CommonResultResource<String, V2CommonDeleteFail>>>(responseBody, status);

	}

	@ApiOperation(value = "Restore from recycle-bin", 
		notes = "Restore deleted message-schedules from recycle-bin to default group.", 
		authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
		    @ApiImplicitParam(name = "groupId", value = "Id of specific group", required = true, dataType = "String"),
		})
	@ApiResponses({
        @ApiResponse(code = 500, message = "Internal Server Error \n" + 
        		"errorCode : 500003, SQL Error was encountered.")
      })
	@PostMapping(value="/restored-schedules", produces="application/json")
	public ResponseEntity<ResponseBody<V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource>>> restoreMsgSchedule(
		@NotNull @Valid @RequestBody V2CommonIds resource,
		@NotNull @RequestParam(value="groupId", required=true) String groupId) throws Exception
	{
		// The schedules are identified by the ids in the body, and groupId is the group they are
		// restored into. Both arguments are marked @NotNull, so a missing body or missing groupId
		// is rejected before the service is called.
		logger.info("[REST_v2.0][SCHEDULES][restoreMsgSchedule] Recover specific message schedules to the trash");

		// The service takes the whole id list and the target group in one call and returns a
		// result for each id in either the success list or the fail list.
		V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource> result = v2ScheduleMessageService.restoreMsgSchedule(resource, groupId);

		// As in the delete endpoint, the total is the number of requested ids. A client can
		// compare it with the sizes of the two lists.
		ResponseBody<V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(result, null, null, resource.getIds().size());

		HttpStatus status = HttpStatus.OK;
		// The restore follows the same rule as the delete endpoint: one failed id is enough to
		// make the response 400 with status "Fail", while the restored ids stay restored.
		if(result.getFailList() != null && result.getFailList().size() > 0) 
		{
			status = HttpStatus.BAD_REQUEST;	
			responseBody.setStatus("Fail");
		}

		// This line is reached whenever the service returns, including partial failures. The
		// logged id list is the one from the request, not only the ids that were restored.
		logger.info("[REST_v2.0][SCHEDULES][restoreMsgSchedule][" + resource.getIds() + "] finish successfully.");

		return new ResponseEntity<ResponseBody<V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource>>>(responseBody, status);
	}
	
	@ApiOperation(value = "Check for available message name", notes = "When creating a message, check for duplicate name. Returns whether it can be used." , authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "Id of specific group", required = true, dataType = "String"),
			@ApiImplicitParam(name = "messageId", value = "Id of specific message", required = true, dataType = "String", defaultValue="6b38d6b0-6ccf-4b0a-9599-e8d522409319"),
			@ApiImplicitParam(name = "messageName", value = "Name of specific message", required = true, dataType = "String", example = "123141"),
			@ApiImplicitParam(name = "messageGroupId", value = "Id of specific message group", required = true, dataType = "String", example = "5")
	})
	@GetMapping(value="/{messageId}/groups/{groupId}/name-check", produces="application/json")
	public ResponseEntity<ResponseBody<V2MessageNameCheckResource>> existMsgSchedule(@PathVariable(value="messageId", required=true) String messageId,
			@PathVariable(value="groupId", required=false) String groupId,
			@RequestParam(value="messageName", required=true) String messageName,
			@RequestParam(value="messageGroupId", required=true) String messageGroupId) throws Exception
	{
		logger.info("[REST_v2.0][SCHEDULES][existMsgSchedule] Check for the existence of a specific message schedule name");

		// The service compares messageName within messageGroupId. The messageId is passed so the
		// service can identify the message that is being checked.
		V2MessageNameCheckResource items = v2ScheduleMessageService.existMsgSchedule(messageId,  messageName, messageGroupId);

		// The outcome of the name check is inside the returned resource. The HTTP status stays 200
		// whether or not the name is free.
		ResponseBody<V2MessageNameCheckResource> responseBody = RestAPIUtil.successResponseBodyBuilder(items);
		return new ResponseEntity<ResponseBody<V2MessageNameCheckResource>>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Update device-group of specific message-schedule", notes = "You can update the groups of devices that are being distributed in a message-schedule", authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "messageId", value = "Id of specific message", required = true, dataType = "String", defaultValue="6b38d6b0-6ccf-4b0a-9599-e8d522409319"),
		@ApiImplicitParam(name = "groupId", value = "Id of specific group", required = true, dataType = "String", example = "5")
	})
	@PutMapping(value="/{messageId}/device-groups/{groupId}", produces="application/json")
	public ResponseEntity<ResponseBody<V2MessageDeviceCheckResource>> updateDevGroup(
			@PathVariable(value="messageId", required=true) String messageId,
			@PathVariable(value="groupId", required=true) String groupId) throws Exception
	{
		logger.info("[REST_v2.0][SCHEDULES][updateDevGroup] Modify device group for specific message schedule");
	
		// This is the single-group PUT form. A method of the same name further down takes a list
		// of group ids in a POST body. Spring tells the two apart by their mappings, and Java
		// tells them apart by their parameters.
		V2MessageDeviceCheckResource items = v2ScheduleMessageService.updateDevGroup(messageId, groupId);
		
		ResponseBody<V2MessageDeviceCheckResource> responseBody = RestAPIUtil.successResponseBodyBuilder(items);
		return new ResponseEntity<ResponseBody<V2MessageDeviceCheckResource>>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Copy message-schedule", 
			notes = "Copy the properties of the specified message-schedule and save it with a new message name.\r\n" + 
			"You can check basic information about message-list at GET .../dms/message-schedules.", 
			authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
			@ApiImplicitParam(name = "messageId", value = "Id of specific message", required = true, dataType = "String", defaultValue="6a4f5680-db8a-467e-aa89-65cb6e046e8b"),
			@ApiImplicitParam(name = "filter", value = "Resource for message copy", required = true, dataType = "CopyMessageScheduleFilter")
	})

	@PostMapping(value="/{messageId}/copy", produces="application/json")
	public ResponseEntity<ResponseBody> copyMessageSchedule(
			@PathVariable(value="messageId", required=true) String messageId,
			@Valid @RequestBody CopyMessageScheduleFilter filter) throws Exception
	{
		// The copy endpoint returns ResponseEntity with a raw ResponseBody. The copied
		// V2MessageEntity is wrapped without a typed generic signature.
		logger.info("[REST_v2.0][SCHEDULES][copyMessageSchedule] Put message schedule");

		// The service reads the source schedule given by messageId and applies the
		// CopyMessageScheduleFilter, which has already passed @Valid. It returns the new entity,
		// which is then sent back with 200.
		V2MessageEntity resource = v2ScheduleMessageService.copyMessageSchedule(messageId, filter);
		ResponseBody<V2MessageEntity> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.OK);
	}


	@ApiOperation(value = "Empty the recycle-bin", 
		notes = "Delete all message-schedules in recycle-bin.", 
		authorizations = @Authorization(value = "api_key"))
	@ApiResponses({
        @ApiResponse(code = 400, message = "Bad Request \n" + 
        		" errorCode : 400012, The recycle bin is already empty.")
    })
	@DeleteMapping(value="/recycle-bin", produces="application/json")
	public ResponseEntity<ResponseBody<List<V2DeleteAllMsgScheduleResource>>> deleteAllMsgSchedule() throws Exception
	{
		// This endpoint takes no arguments and acts on every message schedule in the recycle bin
		// at once. It does not pick single ids.
		logger.info("[REST_v2.0][SCHEDULES][deleteAllMsgSchedule] Delete specific message schedule");

		// result must not be null, because its size is used as the total in the next step. An
		// empty list gives a total of 0.
		List<V2DeleteAllMsgScheduleResource> result = v2ScheduleMessageService.deleteAllMsgSchedule();

		// Here the count is the number of entries the service returned, unlike the batch
		// endpoints, which count the requested ids.
		ResponseBody<List<V2DeleteAllMsgScheduleResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(result, null, null, result.size());
		return new ResponseEntity<ResponseBody<List<V2DeleteAllMsgScheduleResource>>>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Export message-schedule list using filters", 
		notes = "Download a list of content as an Excel or PDF file based on a filter. \r\n" + 
	        "To include only the values you want, set only the tables you need as a filter.", 
		authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "filter", value = "Search filter for message-schedule list condition", required = true, dataType = "V2MessageScheduleFilter"),
		@ApiImplicitParam(name = "exportType", value = "Export file type", required = true, dataType = "string", allowableValues = "EXCEL,PDF"),
		@ApiImplicitParam(name = "locale", value = "Locale information", required = false, dataType = "string", 
		allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw")
	})
	@ApiResponses({
        @ApiResponse(code = 200, message = "Download completed successfully.\n" + 
        		"The model below is not related to response.\n" + 
        		"(When download is complete, 'Code: 200' is transmitted without a response model)")
      })
	@PostMapping(value= "/filter/export", produces = "application/json")
	public ModelAndView messageScheduleExport(@Valid @RequestBody V2MessageScheduleFilter filter, 
		@RequestParam(value = "exportType", required = true, defaultValue = "EXCEL") String exportType,
		@RequestParam(value = "locale", required = false) String locale,
          HttpServletResponse response) throws Exception
	{
		// The service writes the file through the HttpServletResponse or through the returned
		// ModelAndView. This handler passes that object on unchanged, so a successful download
		// carries no JSON body.
		logger.info("[REST_v2.0][Device][messageScheduleExport] Export message list of schedule");
		// exportType is marked required but has a default value, and with a default Spring treats
		// it as optional, so a missing value becomes "EXCEL". locale may be null, and the service
		// receives it as is.
		ModelAndView result = v2ScheduleMessageService.messageScheduleExport(filter, exportType, response, locale);
		return result;
	}
	
	@ApiOperation(value = "Update device-group of specific message-schedule", 
			notes = "You can update the groups of devices that are being distributed in a message-schedule\r\n" +
			"'successList' of the response data is List&#60;V2MessageUpdateDevGroupResource&#62; type and it's values are composed of normal processed messageId \r\n" + 
			"'failList' of the response data is List&#60;V2MessageUpdateDevGroupResource&#62; type and it's values are composed of normal processed messageId.", authorizations = @Authorization(value = "api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "messageId", value = "Id of specific message", required = true, dataType = "String"),
		@ApiImplicitParam(name = "resource", value = "Ids of spedific device group", required = true, dataType = "V2CommonIds")
	})
	@PostMapping(value="/{messageId}/device-groups/re-publish", produces="application/json")
	public ResponseEntity<ResponseBody<V2CommonResultResource<V2MessageUpdateDevGroupResource, V2MessageUpdateDevGroupResource>>> updateDevGroup(
				@NotNull @PathVariable(value="messageId", required=true) String messageId,
				@NotNull @RequestBody V2CommonIds resource) throws Exception
	{
		// This is the batch form of updateDevGroup. The device-group ids come from the V2CommonIds
		// body, and each group's outcome goes into either successList or failList.
		logger.info("[REST_v2.0][SCHEDULES][updateDevGroup] Modify device group for specific message schedule");
		V2CommonResultResource<V2MessageUpdateDevGroupResource, V2MessageUpdateDevGroupResource> items 
				= v2ScheduleMessageService.updateDevGroups(messageId, resource);
		
		// The total is the number of device-group ids sent in the request. For example, 4 groups
		// with 1 failure report a total of 4, and the call answers 400.
		ResponseBody<V2CommonResultResource<V2MessageUpdateDevGroupResource, V2MessageUpdateDevGroupResource>> responseBody 
					= RestAPIUtil.successResponseBodyBuilder(items, null, null, resource.getIds().size());
		
		HttpStatus status = HttpStatus.OK;
		// A null failList and an empty failList are handled alike and both keep 200. Any entry in
		// failList turns the response into "Fail" with 400.
		if(items.getFailList() != null && items.getFailList().size() > 0) 
		{
			status = HttpStatus.BAD_REQUEST;	
			responseBody.setStatus("Fail");
		}
		
		logger.info("[REST_v2.0][SCHEDULES][updateProgGroup][" + resource.getIds() + "] finish successfully.");
		
		// The diamond operator picks up the generic type from responseBody. The status is the one
		// chosen above.
		return new ResponseEntity<>(responseBody, status);
	}
}
