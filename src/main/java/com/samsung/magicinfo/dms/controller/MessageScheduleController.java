/*
 * Exposes message-schedule operations as JSON REST endpoints and hands each one to
 * MessageScheduleService, turning the ResponseBody it returns into an HTTP status. Every handler
 * takes the same path: log the call, create an empty ResponseBody as a fallback, run its
 * pre-checks, call the service, stamp the result with API version "1.0", then map a "Success"
 * status to 200 or 201 and anything else to 500. An AccessDeniedException raised in the try block
 * becomes 401, and any other exception becomes 500; both put the exception message in the body.
 * The controller keeps no request state; its only fields are the logger and the injected service.
 */
package com.samsung.magicinfo.dms.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.CommonUtils;
import com.samsung.magicinfo.dms.model.MessageScheduleFilter;
import com.samsung.magicinfo.dms.model.MessageScheduleResource;
import com.samsung.magicinfo.dms.service.MessageScheduleService;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.sql.SQLException;
import java.util.List;

import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class-level mapping prefixes every handler path below, so "/{messageId}/deploy" resolves to
 * /restapi/v1.0/dms/schedule/messages/{messageId}/deploy. The Swagger annotations only feed API
 * documentation and have no effect on routing.
 */
@Api(value = "Basic Schedules Management System Rest api", description = "Operations pertaining to schedules in Basic Schedules Management System", tags = "Schedule API Group")
@RestController
@RequestMapping("/restapi/v1.0/dms/schedule/messages")
public class MessageScheduleController {
	
	/**
	 * One logger for the controller class. Every log line carries a [REST][MESSAGE
	 * SCHEDULE][handler] tag, and the handlers that take an id also append [messageId].
	 */
	private final Logger logger = LoggingManagerV2.getLogger(getClass());
	/**
	 * Injected by Spring and shared by all handlers. It does all the schedule work, and each
	 * handler only adapts the service's ResponseBody to an HTTP status.
	 */
	@Autowired
	private MessageScheduleService messageScheduleService;
	
	/**
	 * get all message schedule list.
	 * @throws Exception
	 */
	@ApiOperation(value = "get all message schedule list", notes = "get all message schedule list.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(method = RequestMethod.GET, 
					value = "", 
					produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<MessageScheduleResource>>> listAllMessageSchedule(
			@RequestParam(value="startIndex", required=true) int startIndex,
			@RequestParam(value="pageSize", required=true) int pageSize) throws Exception {
		
		logger.info("[REST][MESSAGE SCHEDULE][listAllMessageSchedule] get all message schedule list");
		
		// Fallback body. The availability gate returns it as is, and the catch blocks fill it in
		// when the service throws before its own result has been assigned.
		ResponseBody responsebody = new ResponseBody();
		
		// Feature gate checked before anything else runs. When the schedule module is unavailable,
		// the empty body goes back with 405 and the service is never called. Only the two list
		// handlers perform this check.
		if(!CommonUtils.checkAvailable("schedule")) {
			return new ResponseEntity(responsebody, HttpStatus.METHOD_NOT_ALLOWED);
		}
		
		try {
			
			// The query parameters are folded into a filter, so this GET shares
			// MessageScheduleService.listMessage with the POST /filter handler; no other filter
			// fields are set here. Both parameters are required and typed int, so Spring rejects a
			// request missing either one, or carrying a non-integer value, before this method
			// runs.
			MessageScheduleFilter filter = new MessageScheduleFilter();
			filter.setStartIndex(startIndex);
			filter.setPageSize(pageSize);
			
			// The service's body replaces the fallback. From here on, the catch blocks modify the
			// service's object rather than the empty one.
			responsebody = messageScheduleService.listMessage(filter); 
			responsebody.setApiVersion("1.0");
			
			// Status matching ignores case, so "success" and "SUCCESS" both give 200, and any
			// other value, such as "Fail", gives 500. A null status makes this call throw, and the
			// generic catch below turns that into a 500.
			if(responsebody.getStatus().equalsIgnoreCase("Success") ) {
				logger.info("[REST][MESSAGE SCHEDULE][listAllMessageSchedule] finish successfully.");
				return new ResponseEntity(responsebody, HttpStatus.OK);
			}
			else {
				logger.error("[REST][MESSAGE SCHEDULE][listAllMessageSchedule] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		
		} catch(AccessDeniedException e) {
			// Access denial is reported as 401, not 403, with the exception text as the error
			// message.
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][listAllMessageSchedule] access denied.");
			
			return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
		}
		catch (Exception e) {
			// Catch-all for every other failure, including runtime errors raised by the service or
			// while reading its result. It always answers 500.
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][listAllMessageSchedule] Exception is occured. " + e.toString());
			
			return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * get message list by filter.
	 * @throws Exception
	 */
	@KPI
	@ApiOperation(value = "get message by filter", notes = "get message by filter.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(	method = RequestMethod.POST, 
						value = "/filter",
						produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<MessageScheduleResource>>> listMessage(
			@Valid
			@RequestBody
			MessageScheduleFilter filter,
			BindingResult result) throws Exception {
		
		logger.info("[REST][MESSAGE SCHEDULE][listMessage] get message schedule list by filter");
		
		// Same fallback role as in listAllMessageSchedule: it stays empty for the 405 gate and is
		// filled in for validation failures.
		ResponseBody responsebody = new ResponseBody();
		
		// The availability gate runs before validation, so a disabled module answers 405 even for
		// an invalid filter.
		if(!CommonUtils.checkAvailable("schedule")) {
			return new ResponseEntity(responsebody, HttpStatus.METHOD_NOT_ALLOWED);
		}
		
		// BindingResult directly follows the @Valid argument, so Spring records constraint
		// violations here instead of throwing. The handler therefore has to check this itself
		// before it uses the filter.
		if(result.hasErrors()){
			responsebody.setStatus("Fail");
			// Only the first field error's default message is reported, and any other violations
			// are dropped. Validation failures on this route answer 500, not 400.
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
		try {
			
			// The client's filter goes to the service unchanged, including whatever paging values
			// it carries.
			responsebody = messageScheduleService.listMessage(filter); 
			responsebody.setApiVersion("1.0");
			
			if(responsebody.getStatus().equalsIgnoreCase("Success") ) {
				logger.info("[REST][MESSAGE SCHEDULE][listMessage] finish successfully.");
				return new ResponseEntity(responsebody, HttpStatus.OK);
			}
			else {
				logger.error("[REST][MESSAGE SCHEDULE][listMessage] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch(AccessDeniedException e) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][listMessage] access denied.");
			
			return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
		}
		catch (Exception e) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][listMessage] Exception is occured. " + e.toString());
			
			return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * get message information by messageId.
	 * @param messageId
	 * @throws SQLException 
	 */
	@ApiOperation(value = "get message information", notes = "get message information.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value="/{messageId}", method=RequestMethod.GET, produces=MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<MessageScheduleResource>> getMessageInfo(@PathVariable String messageId) throws SQLException, ConfigException {
		
		// This handler has no availability gate and no body validation. The path id goes straight
		// to the service and is echoed in every log line.
		logger.info("[REST][MESSAGE SCHEDULE][getProgramInfo][" + messageId + "] get message schedule detail information by messageId");
		ResponseBody responsebody = new ResponseBody();
		
		try {
			// The service decides whether an unknown id counts as a failure. Because every status
			// other than Success maps to 500, this handler cannot tell "not found" apart from
			// other errors.
			responsebody = messageScheduleService.getMessageInfo(messageId);
			responsebody.setApiVersion("1.0");
			
			if(responsebody.getStatus().equalsIgnoreCase("Success") ) {
				logger.info("[REST][MESSAGE SCHEDULE][getProgramInfo][" + messageId + "] finish successfully.");
				return new ResponseEntity(responsebody, HttpStatus.OK);
			}
			else {
				logger.error("[REST][MESSAGE SCHEDULE][getProgramInfo][" + messageId + "] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		
		} catch(AccessDeniedException e) {
			// Reached only if the service throws. In that case responsebody is still the empty
			// fallback, so the client sees just "Fail" and the exception message.
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][getProgramInfo][" + messageId + "] access denied.");
			
			return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
		} 
		catch (Exception e) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][getProgramInfo][" + messageId + "] Exception is occured. " + e.toString());
			
			return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * create the message schedule.
	 * @param params
	 * @throws SQLException 
	 */
	@ApiOperation(value = "create new message schedule", notes = "create new message schedule.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(method = RequestMethod.POST, 
						value = "", 
						produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> createMessageSchedule(
			@Valid 
			@RequestBody 
			MessageScheduleResource params, 
			BindingResult result) throws SQLException, ConfigException {
		
		logger.info("[REST][MESSAGE SCHEDULE][createMessageSchedule] create the message schedule");
		ResponseBody responsebody = new ResponseBody();
		
		// The body is validated before the service is reached, so an invalid resource is never
		// inserted; the first field error's message comes back with 500.
		if(result.hasErrors()) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
		try {
			// The whole resource goes to the service, which builds the new schedule. No id is
			// taken from the path on this route.
			responsebody = messageScheduleService.createMessageSchedule(params);
			responsebody.setApiVersion("1.0");
			
			if(responsebody.getStatus().equalsIgnoreCase("Success") ) {
				logger.info("[REST][MESSAGE SCHEDULE][createMessageSchedule] finish successfully.");
				// Creation answers 201 rather than 200. copyMessageSchedule is the only other
				// handler that does so.
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.CREATED);
			}
			else {
				logger.error("[REST][MESSAGE SCHEDULE][createMessageSchedule] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		
		} catch(AccessDeniedException e) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][createMessageSchedule] access denied.");
			
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.UNAUTHORIZED);
		} 
		catch(Exception e) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][createMessageSchedule] Exception is occured. " + e.toString());
			
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * edit the message schedule by messageId.
	 * @param messageId
	 * @param params
	 * @throws SQLException 
	 */
	@ApiOperation(value = "edit message schedule", notes = "edit message schedule.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{messageId}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<MessageScheduleResource>> editMessageSchedule(
			@PathVariable String messageId,
			@Valid 
			@RequestBody 
			MessageScheduleResource params, 
			BindingResult result) throws SQLException, ConfigException {
		
		logger.info("[REST][MESSAGE SCHEDULE][editMessageSchedule][" + messageId + "] edit the message schedule by messageId");
		ResponseBody responsebody = new ResponseBody();
		
		// Validation runs first, so an invalid body never reaches editMessageSchedule in the
		// service.
		if(result.hasErrors()) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
		try {
			// The path id and the body are passed separately. This method does not compare them,
			// so any id inside params is left for the service to deal with.
			responsebody = messageScheduleService.editMessageSchedule(messageId, params);
			responsebody.setApiVersion("1.0");
			
			if(responsebody.getStatus().equalsIgnoreCase("Success") ) {
				logger.info("[REST][MESSAGE SCHEDULE][editMessageSchedule][" + messageId + "] finish successfully.");
				// A successful edit answers 200 with the service's body, which may carry the
				// updated resource as the declared return type suggests.
				return new ResponseEntity(responsebody, HttpStatus.OK);
			}
			else {
				logger.error("[REST][MESSAGE SCHEDULE][editMessageSchedule][" + messageId + "] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		
		} catch(AccessDeniedException e) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][editMessageSchedule][" + messageId + "] access denied.");
			
			return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
		} 
		catch(Exception e) 
		{
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][editMessageSchedule][" + messageId + "] Exception is occured. " + e.toString());
			
			return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * deploy the message schedule by messageId.
	 * @param messageId
	 * @param params
	 * @throws SQLException 
	 */
	@ApiOperation(value = "deploy message schedule", notes = "deploy message schedule.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{messageId}/deploy", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> deployMessageSchedule(
			@PathVariable String messageId,
			@Valid 
			@RequestBody 
			MessageScheduleResource params, 
			BindingResult result) throws SQLException, ConfigException {
		
		logger.info("[REST][MESSAGE SCHEDULE][deployMessageSchedule][" + messageId + "] deploy the message schedule by messageId");
		ResponseBody responsebody = new ResponseBody();
		
		// Deploy requires a full, validated MessageScheduleResource rather than just the id, so
		// the same constraints apply as for create and edit.
		if(result.hasErrors()) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
		try {
			// Deployment is delegated entirely; the controller only reports the status the service
			// returns.
			responsebody = messageScheduleService.deployMessageSchedule(messageId, params);
			responsebody.setApiVersion("1.0");
			
			if(responsebody.getStatus().equalsIgnoreCase("Success") ) {
				logger.info("[REST][MESSAGE SCHEDULE][deployMessageSchedule][" + messageId + "] finish successfully.");
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.OK);
			}
			else {
				logger.error("[REST][MESSAGE SCHEDULE][deployMessageSchedule][" + messageId + "] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		
		} catch(AccessDeniedException e) {
			// An access denial during deployment answers 401 and carries the exception text, in
			// the same way as the other handlers.
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][deployMessageSchedule][" + messageId + "] access denied.");
			
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.UNAUTHORIZED);
		} 
		catch(Exception e) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][deployMessageSchedule][" + messageId + "] Exception is occured. " + e.toString());
			
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * delete the message schedule by messageId (move to recycle bin unless permanently is set).
	 * @param messageId
	 * @throws SQLException 
	 */
	@ApiOperation(value = "move message schedule to recyclebin", notes = "move message schedule to recyclebin.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{messageId}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> deleteMessageSchedule(
			@PathVariable String messageId,
			@RequestParam(value="permanently", required=false) Boolean permanently) throws SQLException {
		
		logger.info("[REST][MESSAGE SCHEDULE][deleteMessageSchedule][" + messageId + "] delete message schedule by messageId");
		ResponseBody responsebody = new ResponseBody();
		
		try {
			
			// permanently is a nullable Boolean. If it is absent or false, the recycle-bin path
			// runs, and only an explicit true calls the permanent delete. The null check must come
			// first, because unboxing a null Boolean would throw a NullPointerException.
			if(permanently != null && permanently) {
				responsebody = messageScheduleService.permanentlyDeleteMessageSchedule(messageId);
				
			} else {
				responsebody = messageScheduleService.deleteMessageSchedule(messageId);
			}
			
			// The version is stamped after either branch, so both delete variants share one
			// success and failure mapping.
			responsebody.setApiVersion("1.0");
			
			// Both delete variants answer 200 on success. A failure reported by the service gives
			// 500 whichever variant ran.
			if(responsebody.getStatus().equalsIgnoreCase("Success") ) {
				logger.info("[REST][MESSAGE SCHEDULE][deleteMessageSchedule][" + messageId + "] finish successfully.");
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.OK);
			}
			else {
				logger.error("[REST][MESSAGE SCHEDULE][deleteMessageSchedule][" + messageId + "] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
			
		} catch(AccessDeniedException e) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][deleteMessageSchedule][" + messageId + "] access denied.");
			
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.UNAUTHORIZED);
		} 
		catch(Exception e) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][deleteMessageSchedule][" + messageId + "] Exception is occured. " + e.toString());
			
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * copy the message schedule by messageId.
	 * @param params
	 * @throws SQLException 
	 */
	@ApiOperation(value = "copy the message schedule by messageId", notes = "copy the message schedule by messageId.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{messageId}/copy", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> copyMessageSchedule(
			@PathVariable String messageId,
			@Valid @RequestBody MessageScheduleResource params,
			BindingResult result) throws SQLException, ConfigException {
		
		logger.info("[REST][MESSAGE SCHEDULE][copyMessageSchedule][" + messageId + "] copy the message schedule by messageId");
		ResponseBody responsebody = new ResponseBody();
		
		// Validation is checked before the copy is attempted, so the source schedule is never read
		// with an invalid body.
		if(result.hasErrors()){
			
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			// Unlike the other handlers, a validation failure on copy answers 422
			// (UNPROCESSABLE_ENTITY) instead of 500.
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.UNPROCESSABLE_ENTITY);
		}
		
		try {
			// The source id comes from the path, and the body supplies the data for the new copy.
			// A Success status answers 201, the same as create.
			responsebody = messageScheduleService.copyMessageSchedule(messageId, params);
			responsebody.setApiVersion("1.0");
			
			if(responsebody.getStatus().equalsIgnoreCase("Success") ) {
				logger.info("[REST][MESSAGE SCHEDULE][copyMessageSchedule][" + messageId + "] finish successfully.");
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.CREATED);
			}
			else {
				logger.error("[REST][MESSAGE SCHEDULE][copyMessageSchedule][" + messageId + "] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
			
		} catch(AccessDeniedException e) {
			// If the service had already returned, this modifies the service's body; otherwise it
			// modifies the empty fallback. Only the error message is written here.
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][copyMessageSchedule][" + messageId + "] access denied.");
			
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.UNAUTHORIZED);
		}
		catch (Exception e) {
			// Any other exception ends in 500, with the exception's message as the only field
			// written to the body.
			responsebody.setErrorMessage(e.getMessage());
			
			logger.error("[REST][MESSAGE SCHEDULE][copyMessageSchedule][" + messageId + "] Exception is occured. " + e.toString());
			
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
}
