/*
 * Exposes content-schedule operations as REST endpoints and turns each ContentScheduleService
 * result into an HTTP response. Every handler follows one path: log the request, start with an
 * empty ResponseBody, optionally stop early on feature availability or bean validation, delegate
 * to the service, then map the returned body's status to an HTTP code. A status of "Success" gives
 * 200 or 201, any other status gives 500, AccessDeniedException gives 401, and any other exception
 * gives 500 with its message in the body. The only shared state is the logger and the injected
 * service, so handlers need no call order.
 */
package com.samsung.magicinfo.dms.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.CommonUtils;
import com.samsung.magicinfo.dms.model.ContentScheduleDashboardResource;
import com.samsung.magicinfo.dms.model.ContentScheduleResource;
import com.samsung.magicinfo.dms.model.DeletedContentScheduleResource;
import com.samsung.magicinfo.dms.model.PublishStatusResource;
import com.samsung.magicinfo.dms.model.ScheduleFilter;
import com.samsung.magicinfo.dms.service.ContentScheduleService;
import com.samsung.magicinfo.framework.common.ListEntity;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.sql.SQLException;

import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * All handler paths below are relative to this base; for example, DELETE
 * /restapi/v1.0/dms/schedule/contents/P1 reaches deleteContentSchedule with programId P1. The
 * Swagger annotations only feed generated API documentation and leave request handling unchanged.
 */
@Api(value = "Basic Schedules Management System Rest api", description = "Operations pertaining to schedules in Basic Schedules Management System", tags = {
		"Schedule API Group" })
@RestController
@RequestMapping("/restapi/v1.0/dms/schedule/contents")
public class ContentScheduleController {

	// Obtained once per controller instance and keyed by the runtime class. Every log line carries
	// a [REST][CONTENT SCHEDULE][method] prefix, with programId and scheduleId appended in
	// brackets where the handler has them, so lines for one request can be searched together.
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());

	// Injected by Spring through field injection. Every handler delegates its real work here and
	// expects back a complete ResponseBody whose status string decides the HTTP code.
	@Autowired
	private ContentScheduleService contentScheduleService;

	// Spring prefers the literal /dashboard segment over the /{programId} template, so GET
	// .../dashboard reaches this handler rather than getProgramInfo with programId set to
	// dashboard. It takes no parameters and passes the service's body straight through.
	@ApiOperation(value = "get schedule information at dashboard", notes = "get schedule information at dashboard(runningCount, totalCount, reservedCount, notSetDeviceCount).", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/dashboard", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<ContentScheduleDashboardResource>> listDashboardScheduleInfo() {
		logger.info("[REST][CONTENT SCHEDULE][listDashboardScheduleInfo] get content schedule information used in the dashboard");
		// Placeholder that the catch blocks write into when the service throws before returning,
		// because the assignment below then never happens.
		ResponseBody responsebody = new ResponseBody();

		try {
			// The service builds the whole body, including the dashboard counts and the status,
			// and it replaces the placeholder.
			responsebody = contentScheduleService.listDashboardScheduleInfo();
			responsebody.setApiVersion("1.0");
						
			// The status is compared as an exact string. A service body whose status is null makes
			// equals throw a NullPointerException, which lands in the generic catch and becomes a
			// 500.
			if (responsebody.getStatus().equals("Success")) {
				logger.info("[REST][CONTENT SCHEDULE][listDashboardScheduleInfo] finish successfully.");
				return new ResponseEntity(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][CONTENT SCHEDULE][listDashboardScheduleInfo] Internal Error is occured. "
						+ responsebody.getErrorMessage());
				return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException e) {
			// This clause must stay ahead of the generic Exception clause: AccessDeniedException
			// is itself an Exception, and Java rejects a catch for a subtype placed after one for
			// its supertype. Here it becomes 401 with the exception message as the error text.
			responsebody.setErrorMessage(e.getMessage());	
			logger.error("[REST][CONTENT SCHEDULE][listDashboardScheduleInfo] access denied.");
			return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			// Any other failure, checked or runtime, is logged with its toString and reported as
			// 500 instead of propagating, which is why this method needs no throws clause.
			logger.error("[REST][CONTENT SCHEDULE][listDashboardScheduleInfo] Exception is occured. " + e.toString());
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// Deletes the program named in the path on behalf of the user in the security context,
	// choosing between the normal delete and the permanent one.
	@ApiOperation(value = "delete content schedule by programId", notes = "delete content schedule by programId.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{programId}", method = RequestMethod.DELETE)
	public ResponseEntity<ResponseBody<DeletedContentScheduleResource>> deleteContentSchedule(
			@PathVariable String programId, @RequestParam(value = "permanently", required = false) Boolean permanently)
			throws SQLException {
		logger.info("[REST][CONTENT SCHEDULE][deleteContentSchedule][" + programId
				+ "] delete content schedule by programId");
		ResponseBody responsebody = new ResponseBody();

		try {
			// The acting user comes from Spring Security's thread-bound context, not from request
			// parameters, and is handed to the service as userId.
			Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
			// A missing authentication or a principal without a name is turned into
			// AccessDeniedException on purpose, so it follows the same 401 path as refusals raised
			// by the service.
			if (authentication == null || authentication.getName() == null) {
				throw new AccessDeniedException("access denied");
			}
			// This is read only after the null check above, so userId is never null when it
			// reaches the service.
			String userId = authentication.getName();

			// The query flag is a nullable Boolean. ?permanently=true picks
			// permanentlyDeleteContentSchedule, while ?permanently=false or no flag at all (null)
			// picks deleteContentSchedule. Checking for null first avoids a NullPointerException
			// from unboxing.
			if (permanently != null && permanently) {
				responsebody = contentScheduleService.permanentlyDeleteContentSchedule(programId, userId);
			} else {
				responsebody = contentScheduleService.deleteContentSchedule(programId, userId);
			}

			// The version is stamped after the assignment, on the body the service returned, so it
			// is the one sent to the client.
			responsebody.setApiVersion("1.0");

			if (responsebody.getStatus().equals("Success")) {
				logger.info("[REST][CONTENT SCHEDULE][deleteContentSchedule][" + programId
						+ "] finish successfully.");
				return new ResponseEntity(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][CONTENT SCHEDULE][deleteContentSchedule][" + programId
						+ "] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][deleteContentSchedule][" + programId + "] access denied.");
			return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][CONTENT SCHEDULE][deleteContentSchedule][" + programId + "] Exception is occured. "
					+ e.toString());
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// Lists schedules page by page with no filtering criteria. Both paging parameters are
	// mandatory, so Spring rejects a request that lacks either one or carries a non-integer before
	// this method runs.
	@ApiOperation(value = "get contentSchedule list all", notes = "get contentSchedule list.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<ListEntity>> listContentScheduleAll(
			@RequestParam(value = "startIndex", required = true) int startIndex,
			@RequestParam(value = "pageSize", required = true) int pageSize) throws Exception {
		logger.info("[REST][CONTENT SCHEDULE][listContentScheduleAll] get all content schedule list");
		ResponseBody responsebody = new ResponseBody();
		// When the schedule feature is reported unavailable, the call stops here with 405 and an
		// empty body, before the try block, so no service call or version stamping happens.
		if(!CommonUtils.checkAvailable("schedule")){
			return new ResponseEntity(responsebody, HttpStatus.METHOD_NOT_ALLOWED);
		}
		try {
			// A freshly constructed filter is passed so this path shares listContentSchedules with
			// the filtered endpoint. Only startIndex and pageSize come from the query string.
			ScheduleFilter filter = new ScheduleFilter();
			responsebody = contentScheduleService.listContentSchedules(startIndex, pageSize, filter);
			responsebody.setApiVersion("1.0");

			if (responsebody.getStatus().equals("Success")) {
				logger.info("[REST][CONTENT SCHEDULE][listContentScheduleAll] finish successfully.");
				return new ResponseEntity(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][CONTENT SCHEDULE][listContentScheduleAll] Internal Error is occured. "
						+ responsebody.getErrorMessage());
				return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][listContentScheduleAll] access denied.");
			return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][CONTENT SCHEDULE][listContentScheduleAll] Exception is occured. " + e.toString());
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// Gives the same listing as listContentScheduleAll, but driven entirely by the JSON filter,
	// including its own paging values. Because BindingResult directly follows the @Valid argument,
	// validation failures arrive in result instead of being thrown before the method runs.
	@KPI
	@ApiOperation(value = "get contentSchedule list by filter", notes = "get contentSchedule list by filter.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/filter", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<ListEntity>> listContentScheduleByGroup(
			@Valid @RequestBody ScheduleFilter filter, BindingResult result) throws Exception {
		logger.info("[REST][CONTENT SCHEDULE][listContentScheduleByGroup] get content schedule list by filter");
		ResponseBody responsebody = new ResponseBody();
		if(!CommonUtils.checkAvailable("schedule")){
			return new ResponseEntity(responsebody, HttpStatus.METHOD_NOT_ALLOWED);
		}
		// validation check
		if (result.hasErrors()) {
			// Invalid input gets 422 with status Fail and the default message of the first field
			// error, without calling the service. This check sits outside the try, so nothing it
			// throws is mapped by the catch blocks below.
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity(responsebody, HttpStatus.UNPROCESSABLE_ENTITY);
		}

		try {
			// Paging is read from the filter itself, so one object supplies both the page window
			// and the criteria.
			responsebody = contentScheduleService.listContentSchedules(filter.getStartIndex(), filter.getPageSize(),
					filter);
			responsebody.setApiVersion("1.0");
			
			if (responsebody.getStatus().equals("Success")) {
				logger.info("[REST][CONTENT SCHEDULE][listContentScheduleByGroup] finish successfully.");
				return new ResponseEntity(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][CONTENT SCHEDULE][listContentScheduleByGroup] Internal Error is occured. "
						+ responsebody.getErrorMessage());
				return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][listContentScheduleByGroup] access denied.");
			return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][CONTENT SCHEDULE][listContentScheduleByGroup] Exception is occured. " + e.toString());
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// Returns the detail of one program. This handler produces only 200, 401 and 500, so a
	// non-Success status of any kind is reported as 500.
	@ApiOperation(value = "get contentSchedule view when user clicked", notes = "get contentSchedule view.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{programId}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<ContentScheduleResource>> getProgramInfo(@PathVariable String programId)
			throws Exception {
		logger.info("[REST][CONTENT SCHEDULE][getProgramInfo][" + programId
				+ "] get content schedule detail information by programId");
		ResponseBody responsebody = new ResponseBody();

		try {
			// programId goes to the service unchanged; the controller does no format or existence
			// check of its own.
			responsebody = contentScheduleService.getContentSchedule(programId);
			responsebody.setApiVersion("1.0");
						
			if (responsebody.getStatus().equals("Success")) {
				logger.info("[REST][CONTENT SCHEDULE][getProgramInfo][" + programId
						+ "] finish successfully.");
				return new ResponseEntity(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][CONTENT SCHEDULE][getProgramInfo][" + programId
						+ "] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][getProgramInfo][" + programId + "] access denied.");
			return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][getProgramInfo][" + programId + "] Exception is occured. "
					+ e.toString());
			return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// Creates a schedule from the validated JSON body and answers 201 Created on success.
	// Validation failures get 422 before the service is touched.
	@KPI
	@ApiOperation(value = "create the content schedule", notes = "create the content schedule.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<ContentScheduleResource>> createContentSchedule(
			@Valid @RequestBody ContentScheduleResource params, BindingResult result)
			throws SQLException, ConfigException {
		logger.info("[REST][CONTENT SCHEDULE][createContentSchedule] create the content schedule");
		ResponseBody responsebody = new ResponseBody();

		// validation check
		if (result.hasErrors()) {
			// Only one message is returned even when several fields fail, because just the first
			// field error is read.
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity(responsebody, HttpStatus.UNPROCESSABLE_ENTITY);
		}

		try {
			responsebody.setApiVersion("1.0");
			// The service receives the whole resource and builds the returned body, including its
			// status.
			responsebody = contentScheduleService.createContentSchedule(params);

			if (responsebody.getStatus().equals("Success")) {
				logger.info("[REST][CONTENT SCHEDULE][createContentSchedule] finish successfully.");
				// The response carries no headers such as Location, so clients read the outcome
				// only from the body.
				return new ResponseEntity(responsebody, HttpStatus.CREATED);
			} else {
				logger.error("[REST][CONTENT SCHEDULE][createContentSchedule] Internal Error is occured. "
						+ responsebody.getErrorMessage());
				return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][createContentSchedule] access denied.");
			return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][createContentSchedule] Exception is occured. " + e.toString());
			return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// Updates the program named in the path with the validated body. The path id and the body are
	// passed to the service separately, and the controller does not compare them. Success answers
	// 200.
	@KPI
	@ApiOperation(value = "edit the content schedule by programId", notes = "edit the content schedule by programId.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{programId}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> editContentSchedule(@PathVariable("programId") String programId,
			@Valid @RequestBody ContentScheduleResource params, BindingResult result)
			throws SQLException, ConfigException {
		logger.info("[REST][CONTENT SCHEDULE][editContentSchedule][" + programId
				+ "] edit the content schedule by programId");
		ResponseBody responsebody = new ResponseBody();

		// validation check
		if (result.hasErrors()) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.UNPROCESSABLE_ENTITY);
		}

		try {
			responsebody.setApiVersion("1.0");
			// The returned body replaces the local one, and its status alone decides between 200
			// and 500.
			responsebody = contentScheduleService.editContentSchedule(programId, params);

			if (responsebody.getStatus().equals("Success")) {
				logger.info("[REST][CONTENT SCHEDULE][editContentSchedule][" + programId
						+ "] finish successfully.");
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][CONTENT SCHEDULE][editContentSchedule][" + programId
						+ "] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][editContentSchedule][" + programId + "] access denied.");
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][editContentSchedule][" + programId + "] Exception is occured. "
					+ e.toString());
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// Deploys the program named in the path, using the validated body as input. It is a PUT on a
	// /deploy sub-path, answers 200 on success and otherwise follows the shared status mapping.
	@ApiOperation(value = "deploy the content schedule by programId", notes = "deploy the content schedule by programId.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{programId}/deploy", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> deployContentSchedule(@PathVariable String programId,
			@Valid @RequestBody ContentScheduleResource params, BindingResult result)
			throws SQLException, ConfigException {
		logger.info("[REST][CONTENT SCHEDULE][deployContentSchedule][" + programId
				+ "] deploy the content schedule by programId");
		ResponseBody responsebody = new ResponseBody();

		// validation check
		if (result.hasErrors()) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.UNPROCESSABLE_ENTITY);
		}

		try {
			responsebody.setApiVersion("1.0");
			// The service gets both the path id and the full resource; the controller passes them
			// through without changing them.
			responsebody = contentScheduleService.deployContentSchedule(programId, params);

			if (responsebody.getStatus().equals("Success")) {
				logger.info("[REST][CONTENT SCHEDULE][deployContentSchedule][" + programId
						+ "] finish successfully.");
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][CONTENT SCHEDULE][deployContentSchedule][" + programId
						+ "] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][deployContentSchedule][" + programId + "] access denied.");
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][deployContentSchedule][" + programId + "] Exception is occured. "
					+ e.toString());
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// Copies the program named in the path, taking settings from the validated body. Success
	// answers 201 Created, like createContentSchedule, rather than the 200 used by edit and
	// deploy.
	@ApiOperation(value = "copy the content schedule by programId", notes = "copy the content schedule by programId.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{programId}/copy", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> copyContentSchedule(@PathVariable String programId,
			@Valid @RequestBody ContentScheduleResource params, BindingResult result)
			throws SQLException, ConfigException {
		logger.info("[REST][CONTENT SCHEDULE][copyContentSchedule][" + programId
				+ "] copy the content schedule by programId");
		ResponseBody responsebody = new ResponseBody();

		// validation check
		if (result.hasErrors()) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.UNPROCESSABLE_ENTITY);
		}

		try {
			responsebody.setApiVersion("1.0");
			responsebody = contentScheduleService.copyContentSchedule(programId, params);

			if (responsebody.getStatus().equals("Success")) {
				logger.info("[REST][CONTENT SCHEDULE][copyContentSchedule][" + programId
						+ "] finish successfully.");
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.CREATED);
			} else {
				logger.error("[REST][CONTENT SCHEDULE][copyContentSchedule][" + programId
						+ "] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][copyContentSchedule][" + programId + "] access denied.");
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][copyContentSchedule][" + programId + "] Exception is occured. "
					+ e.toString());
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// Reports the publish status of one program as a PublishStatusResource. It only reads, takes
	// no body and runs no validation, so its only failure codes are 401 and 500.
	@ApiOperation(value = "check the content schedule publish status by programId", notes = "check the content schedule publish status by programId.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{programId}/publishStatus", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<PublishStatusResource>> getPublishStatus(@PathVariable String programId)
			throws Exception {
		logger.info("[REST][CONTENT SCHEDULE][getPublishStatus][" + programId
				+ "] check the content schedule publish status by programId");
		ResponseBody responsebody = new ResponseBody();

		try {
			responsebody = contentScheduleService.getPublishStatus(programId);
			responsebody.setApiVersion("1.0");

			if (responsebody.getStatus().equals("Success")) {
				logger.info("[REST][CONTENT SCHEDULE][getPublishStatus][" + programId + "] finish successfully.");
				return new ResponseEntity(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][CONTENT SCHEDULE][getPublishStatus][" + programId
						+ "] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][getPublishStatus][" + programId + "] access denied.");
			return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][getPublishStatus][" + programId + "] Exception is occured. "
					+ e.toString());
			return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// Changes the priority of one schedule within a program. Both ids come from the path and the
	// priority data from the validated ContentScheduleResource body, the same type the create and
	// edit endpoints accept. Success answers 201 Created.
	@ApiOperation(value = "edit the content schedule priority by programId and scheduleId", notes = "edit the content schedule priority by programId and scheduleId.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{programId}/schedules/{scheduleId}/priority", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> editContentSchedulePriority(@PathVariable("programId") String programId,
			@PathVariable("scheduleId") String scheduleId,
			@Valid @RequestBody ContentScheduleResource params, BindingResult result)
			throws SQLException, ConfigException {
		logger.info("[REST][CONTENT SCHEDULE][Priority][" + programId + "][" + scheduleId
				+ "] edit the content schedule priority by programId and scheduleId");
		ResponseBody responsebody = new ResponseBody();

		// validation check
		if (result.hasErrors()) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.UNPROCESSABLE_ENTITY);
		}

		try {
			responsebody.setApiVersion("1.0");
			// Both path ids and the body go to the service together; the controller does not check
			// that scheduleId belongs to programId.
			responsebody = contentScheduleService.editContentSchedulePriority(programId, scheduleId, params);

			if (responsebody.getStatus().equals("Success")) {
				logger.info("[REST][CONTENT SCHEDULE][Priority][" + programId + "][" + scheduleId
						+ "] finish successfully.");
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.CREATED);
			} else {
				logger.error("[REST][CONTENT SCHEDULE][Priority][" + programId + "][" + scheduleId
						+ "] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][Priority][" + programId + "][" + scheduleId + "] access denied.");
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			responsebody.setErrorMessage(e.getMessage());
			logger.error("[REST][CONTENT SCHEDULE][Priority][" + programId + "][" + scheduleId
					+ "] Exception is occured. " + e.toString());
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
}
