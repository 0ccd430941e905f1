/*
 * Serves the environment-settings REST endpoints under /restapi/v1.0/ems: dashboard menus and
 * their order, storage, notices, login summaries, licenses, menus and menu counts, tags,
 * categories, server setup and device status. Each handler logs its entry and hands the request to
 * the injected EnvironmentService. It then turns the ResponseBody it gets back into an HTTP status
 * by reading the body's status string: "Success" gives 200, or 201 for dashboard and notice
 * creation, and any other value gives 500. Exceptions caught inside a handler are written back
 * into a body as status "Fail" with an error message, and AccessDeniedException is answered with
 * 401. The controller keeps no per-request state of its own beyond the service and the logger.
 */
package com.samsung.magicinfo.ems.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.CommonUtils;
import com.samsung.magicinfo.ems.model.CategoryResource;
import com.samsung.magicinfo.ems.model.DashboardEnvironmentResource;
import com.samsung.magicinfo.ems.model.DashboardEnvironmentStorageResource;
import com.samsung.magicinfo.ems.model.DashboardLicenceResource;
import com.samsung.magicinfo.ems.model.DashboardLoginResource;
import com.samsung.magicinfo.ems.model.DashboardNoticeResource;
import com.samsung.magicinfo.ems.model.DashboardTagResource;
import com.samsung.magicinfo.ems.model.EditTagInfoFilter;
import com.samsung.magicinfo.ems.model.EnvironmentNoticeFilter;
import com.samsung.magicinfo.ems.model.EnvironmentPriorityFilter;
import com.samsung.magicinfo.ems.model.LicenceCheckResource;
import com.samsung.magicinfo.ems.model.LicenseDetailResource;
import com.samsung.magicinfo.ems.model.MenuCountResource;
import com.samsung.magicinfo.ems.model.ServerSetupResource;
import com.samsung.magicinfo.ems.model.Tag;
import com.samsung.magicinfo.ems.model.TagResource;
import com.samsung.magicinfo.ems.service.EnvironmentService;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Setting Management System", description = "Operations pertaining to Setting in Setting Management System", tags = {
		"Setting API Group" })
@RestController
@RequestMapping("/restapi/v1.0/ems")
public class EnvironmentController {

	// Filled by Spring through field injection. Every handler delegates its real work to this
	// service and only translates the ResponseBody it returns, so no handler here reads or writes
	// data on its own.
	@Autowired
	private EnvironmentService environmentService;

	// Built from getClass(), so log entries are attributed to the runtime class of the controller.
	// It is shared by all requests and is only read, never reassigned.
	private final Logger logger = LoggingManagerV2.getLogger(getClass());

	/**
	 * get dashboard information (dashboard name, dashboardId)
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "get dashboard list", notes = "get dashboard list(dashboardName, dashboardId).", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/dashboard", method = RequestMethod.GET, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Get the current using dashboard information"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody> listDashboardInfo() throws Exception {
		// The service call on the next line runs before the try block. Anything it throws,
		// AccessDeniedException included, leaves through the method's throws clause to Spring
		// rather than reaching the catches below. Those catches guard only the status check and
		// the building of the ResponseEntity.
		logger.info("[REST][EMS][listDashboardInfo] get dashboard information.");
		ResponseBody responseBody = environmentService.listDashboardInfo();
		try {
			// The comparison is case-sensitive: only the exact string "Success" maps to 200, and
			// "success", "Fail" or any other value gives 500. If getStatus() returns null, equals
			// throws a NullPointerException, which the generic catch turns into a 500 with status
			// "Fail".
			if (responseBody.getStatus().equals("Success")) {
				logger.info("[REST][EMS][listDashboardInfo] finish successfully.");
				return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][listDashboardInfo] Internal Error is occured. " + responseBody.getErrorMessage());
				// The service's own error message is logged, and its body goes back unchanged, so
				// the client sees the status and message the service set.
				return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			// AccessDeniedException must be caught before the generic Exception branch because it
			// is a subclass; Java rejects the reverse order. It becomes 401 UNAUTHORIZED carrying
			// the exception message.
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][listDashboardInfo] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			// This branch stores e.toString(), which is the exception class name followed by its
			// message. The client therefore still gets some text when the message itself is null.
			logger.error("[REST][EMS][listDashboardInfo] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.toString());
			return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * create dashboard menu (require: dashboardName)
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "create dashboard menu", notes = "create dashboard menu(dashboardName, priority).", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/dashboard/create", method = RequestMethod.GET, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 201, message = "Get the current using dashboard information"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody<DashboardEnvironmentResource>> createDashboard(@RequestParam(value = "dashboardName", required = true) String dashboardName)
			throws Exception {
		// Exposed through GET, with dashboardName as a required query parameter. Spring answers a
		// request that lacks it with a missing-parameter error before this body runs. As in
		// listDashboardInfo, the service call comes before the try block.
		logger.info("[REST][EMS][createDashboard] get updated time result after sending MO");
		ResponseBody responseBody = environmentService.createDashboard(dashboardName);
		try {
			// Success maps to 201 CREATED here rather than 200. The diamond ResponseEntity lets
			// the raw ResponseBody from the service stand in for the declared
			// ResponseBody<DashboardEnvironmentResource>.
			if (responseBody.getStatus().equals("Success")) {
				logger.info("[REST][EMS][createDashboard] finish successfully.");
				return new ResponseEntity<>(responseBody, HttpStatus.CREATED);
			} else {
				logger.error("[REST][EMS][createDashboard] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][createDashboard] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][createDashboard] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			// getMessage() returns null for exceptions built without a message, and in that case
			// the body carries status "Fail" with a null error message.
			responseBody.setErrorMessage(e.getMessage());
			return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * delete dashboard (require: dashboardName)
	 */
	@ApiOperation(value = "delete dashboard menu", notes = "delete dashboard menu(dashboardName).", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/dashboard", method = RequestMethod.DELETE, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Selected dashboard item was deleted"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody> deleteDashboard(@RequestParam(value = "dashboardName", required = true) String dashboardName) {
		// dashboardName is a required query parameter on DELETE /dashboard. This method declares
		// no checked exceptions, so the service call can only throw unchecked ones, and since that
		// call precedes the try, they leave the method uncaught.
		logger.info("[REST][EMS][deleteDashboard] get updated time result after sending MO");
		ResponseBody responseBody = environmentService.deleteDashboard(dashboardName);
		try {
			// The controller only picks 200 or 500 from the status. Whether deleting an unknown
			// name counts as success is decided entirely by the service.
			if (responseBody.getStatus().equals("Success")) {
				logger.info("[REST][EMS][deleteDashboard] finish successfully.");
				return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][deleteDashboard] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][deleteDashboard] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][deleteDashboard] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * update dashboard priority(require: dashboardName, priority)
	 */
	@ApiOperation(value = "update priority dashboard menu(move)", notes = "priority list(dashboard name and dashboard priority number).", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/dashboard", method = RequestMethod.PUT, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Selected dashboard item was updated"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody> updateDashboardPriority(@Valid @RequestBody EnvironmentPriorityFilter environmentPriorityFilter, BindingResult bindingResult) {
		// Bean validation of the @Valid body runs before this method. Because a BindingResult
		// parameter follows the body, Spring hands the errors in here instead of rejecting the
		// request, which is why the handler checks hasErrors itself.
		logger.info("[REST][EMS][updateDashboardPriority] update dashboard priority.");
		// A fresh body is created up front so the validation branch and the catch blocks have
		// something to fill. Once validation passes, the service's body replaces it; if the
		// service throws, the catches write into this empty one instead.
		ResponseBody responseBody = new ResponseBody<>();
		try {
			if (bindingResult.hasErrors()) {
				responseBody.setStatus("Fail");
				// Only the first field error's default message is reported, and a validation
				// failure gets 500, the same as a service failure. getFieldError() returns null
				// when every error is object-level, and the resulting NullPointerException falls
				// through to the generic catch.
				responseBody.setErrorMessage(bindingResult.getFieldError().getDefaultMessage());
				return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			} else {
				// The service is called only after validation passes. It is inside the try here,
				// so an AccessDeniedException from the service reaches the 401 branch, unlike the
				// handlers whose service call comes first.
				responseBody = environmentService.updateDashboardPriority(environmentPriorityFilter);
				if (responseBody.getStatus().equals("Success")) {
					logger.info("[REST][EMS][updateDashboardPriority] finish successfully.");
					return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.OK);
				} else {
					logger.error("[REST][EMS][updateDashboardPriority] Internal Error is occured. " + responseBody.getErrorMessage());
					return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
				}
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][updateDashboardPriority] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][updateDashboardPriority] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	

	/**
	 * get storage status
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "get storage information summary", notes = "get storage information summary(rootPath, freeSize, usedSize, totalSize, percent).", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/dashboard/storage", method = RequestMethod.GET, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Get the storage information"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody<DashboardEnvironmentStorageResource>> listDashboardStorageInfo() throws Exception {
		logger.info("[REST][EMS][listDashboardStorageInfo] get storage information for dashboard.");
		// The storage summary comes entirely from the service. The controller adds no fields and,
		// as elsewhere, picks 200 or 500 from the status string; the service call again precedes
		// the try.
		ResponseBody responseBody = environmentService.listDashboardStorageInfo();
		try {
			if (responseBody.getStatus().equals("Success")) {
				logger.info("[REST][EMS][listDashboardStorageInfo] finish successfully.");
				return new ResponseEntity<>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][listDashboardStorageInfo] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][listDashboardStorageInfo] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][listDashboardStorageInfo] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * get dashboard notice informations
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "get notice information summary", notes = "get notice information summary(noticeTitle, noticeId, noticeUserId, noticeWriteDate, noticeImportant).", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/dashboard/notice", method = RequestMethod.GET, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Get the notice information"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody<DashboardNoticeResource>> listDashboardNoticeInfo() throws Exception {
		logger.info("[REST][EMS][listDashboardNoticeInfo] get updated time result after sending MO");
		// No request input is read. The notice summary is whatever the service assembles, passed
		// through with 200 on "Success" and 500 otherwise.
		ResponseBody responseBody = environmentService.listDashboardNoticeInfo();
		try {
			if (responseBody.getStatus().equals("Success")) {
				logger.info("[REST][EMS][listDashboardNoticeInfo] finish successfully.");
				return new ResponseEntity<>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][listDashboardNoticeInfo] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][listDashboardNoticeInfo] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][listDashboardNoticeInfo] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.toString());
			return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * get edit dashboard notice informations which are required. (require: notice_id)
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "get notice information by selected notice id(click notice)", notes = "get notice information by selected notice id(click notice)(noticeId, title, notice, important, startDate, endDate, mode).", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/dashboard/notice/edit", method = RequestMethod.GET, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Get the notice detail view information"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody> listEditNoticeInfo(@RequestParam(value = "noticeId", required = true) String noticeId) throws Exception {
		logger.info("[REST][EMS][listEditNoticeInfo] get editable notice list.");
		// noticeId is a required query parameter passed on as a raw string. The controller neither
		// parses it nor checks that it exists, so a not-found outcome depends on the status the
		// service sets; anything other than "Success" becomes 500.
		ResponseBody responseBody = environmentService.listEditNoticeInfo(noticeId);
		try {
			if (responseBody.getStatus().equals("Success")) {
				logger.info("[REST][EMS][listEditNoticeInfo] finish successfully.");
				return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][listEditNoticeInfo] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][listEditNoticeInfo] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][listEditNoticeInfo] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.toString());
			return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * update notice informations which are required. (Call when specific notice name is clicked and edit it)
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "update notice information", notes = "update notice information(noticeId, title, notice, important, startDate, endDate).", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/dashboard/notice/edit", method = RequestMethod.PUT, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Selected notice information was updated"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody> updateNoticeInfo(@Valid @RequestBody EnvironmentNoticeFilter filter, BindingResult bindingResult) throws Exception {
		logger.info("[REST][EMS][updateNoticeInfo] update notice.");
		// Follows the validate-then-delegate shape of updateDashboardPriority: binding errors
		// arrive through BindingResult and are answered before the service is touched, with the
		// fresh body as the fallback for the catches.
		ResponseBody responseBody = new ResponseBody<>();
		try {
			if (bindingResult.hasErrors()) {
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage(bindingResult.getFieldError().getDefaultMessage());
				return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			} else {
				// Update and create share environmentService.createNoticeInfo. This PUT handler
				// passes mode false and the POST handler below passes true. Apart from that flag,
				// the only difference between the two is 200 versus 201 on success.
				boolean mode = false;
				responseBody = environmentService.createNoticeInfo(filter, mode);
				if (responseBody.getStatus().equals("Success")) {
					logger.info("[REST][EMS][updateNoticeInfo] finish successfully.");
					return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.OK);
				} else {
					logger.error("[REST][EMS][updateNoticeInfo] Internal Error is occured. " + responseBody.getErrorMessage());
					return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
				}
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][updateNoticeInfo] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][updateNoticeInfo] Exception is occured. " + e.toString());
			// The message is e.toString(), set before the status, which is the reverse of most
			// handlers. Both are plain field writes on the returned body, so the order has no
			// effect.
			responseBody.setErrorMessage(e.toString());
			responseBody.setStatus("Fail");
			return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * create notice informations which are required. (Call when add new notice is clicked and edit it)
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "create notice information", notes = "create notice information(noticeId, title, notice, important, startDate, endDate).", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/dashboard/notice/edit", method = RequestMethod.POST, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 201, message = "Selected notice information was created"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody> createNoticeInfo(@Valid @RequestBody EnvironmentNoticeFilter filter, BindingResult bindingResult) throws Exception {
		// POST on the same /dashboard/notice/edit path that PUT uses for updates and DELETE uses
		// for removal; Spring chooses the handler by HTTP method. Validation errors are handled as
		// in updateNoticeInfo.
		logger.info("[REST][EMS][createNoticeInfo] create new notice.");
		ResponseBody responseBody = new ResponseBody<>();
		try {
			if (bindingResult.hasErrors()) {
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage(bindingResult.getFieldError().getDefaultMessage());
				return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			} else {
				// true is the only value that distinguishes this service call from the one in
				// updateNoticeInfo. On success the response is 201 CREATED rather than 200.
				boolean mode = true;
				responseBody = environmentService.createNoticeInfo(filter, mode);
				if (responseBody.getStatus().equals("Success")) {
					logger.info("[REST][EMS][createNoticeInfo] finish successfully.");
					return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.CREATED);
				} else {
					logger.error("[REST][EMS][createNoticeInfo] Internal Error is occured. " + responseBody.getErrorMessage());
					return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
				}
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][createNoticeInfo] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][createNoticeInfo] Exception is occured. " + e.toString());
			responseBody.setErrorMessage(e.toString());
			responseBody.setStatus("Fail");
			return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * delete notice informations which are required. (Call when specific notice is selected and delete it)
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "delete notice information", notes = "delete notice information(noticeId, title, notice, important, startDate, endDate).", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/dashboard/notice/edit", method = RequestMethod.DELETE, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Selected notice information was deleted"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody> deleteNoticeInfo(@RequestParam(value = "noticeId", required = true) String noticeId) throws Exception {
		logger.info("[REST][EMS][deleteNoticeInfo] delete notice.");
		// DELETE on /dashboard/notice/edit, with noticeId as a required query parameter passed to
		// the service unparsed. The service call precedes the try, so only the status check and
		// response building are guarded.
		ResponseBody responseBody = environmentService.deleteNoticeInfo(noticeId);
		try {
			if (responseBody.getStatus().equals("Success")) {
				logger.info("[REST][EMS][deleteNoticeInfo] finish successfully.");
				return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][deleteNoticeInfo] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			// The log line comes before the body is changed here. The outcome is the same as in
			// the other handlers: status "Fail", the exception message, and 401.
			logger.error("[REST][EMS][deleteNoticeInfo] access denied.");
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][deleteNoticeInfo] Exception is occured. " + e.toString());
			responseBody.setErrorMessage(e.toString());
			responseBody.setStatus("Fail");
			return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * get login informations for the dashboard
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "get login information summary", notes = "get login information summary(userId, userName, role, lastSignIn).", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/dashboard/login", method = RequestMethod.GET, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Get the login information"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody<DashboardLoginResource>> listDashboardLoginInfo() throws Exception {
		logger.info("[REST][EMS][listDashboardLoginInfo] get login information for dashboard.");
		// The login summary comes entirely from the service. No parameters are read from the
		// request, and the result is passed through with 200 or 500.
		ResponseBody responseBody = environmentService.listDashboardLoginInfo();
		try {
			if (responseBody.getStatus().equals("Success")) {
				logger.info("[REST][EMS][listDashboardLoginInfo] finish successfully.");
				return new ResponseEntity<>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][listDashboardLoginInfo] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][listDashboardLoginInfo] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][listDashboardLoginInfo] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.toString());
			return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * get license information
	 * 
	 * @throws Exception
	 */
	@KPI
	@ApiOperation(value = "get license list", notes = "get license list(license_key, product_code, product_name, license_type, max_clients, start_date, end_date, reg_date).", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/license", method = RequestMethod.GET, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Get the license information"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody<DashboardLicenceResource>> listLicense() throws Exception {
		// This is the only handler in the class annotated with @KPI. Otherwise it follows the same
		// pattern: the service call before the try, then 200 on an exact "Success" and 500
		// otherwise.
		logger.info("[REST][EMS][listLicense] get license list.");
		ResponseBody responseBody = environmentService.listLicense();
		try {
			if (responseBody.getStatus().equals("Success")) {
				logger.info("[REST][EMS][listLicense] finish successfully.");
				return new ResponseEntity<>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][listLicense] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][listLicense] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][listLicense] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.toString());
			return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * get available menu information
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "get menu list", notes = "get menu list.", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/menu", method = RequestMethod.GET, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Get the available menu"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody<List<String>>> listMenu() throws Exception {
		logger.info("[REST][EMS][listMenu] Get the available menu.");
		// The declared body type is a list of strings, but the controller passes the service's raw
		// ResponseBody through unchanged and neither checks nor converts its contents.
		ResponseBody responseBody = environmentService.listMenu();
		try {
			if (responseBody.getStatus().equals("Success")) {
				logger.info("[REST][EMS][listMenu] finish successfully.");
				return new ResponseEntity<>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][listMenu] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][listMenu] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][listMenu] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.toString());
			return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * get organization list and tag list
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "get organization list and tag list", notes = "get organization list and tag list.", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/tag", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<ResponseBody<TagResource>> getTagListInfo(@RequestBody TagResource filter, BindingResult bindingResult) throws Exception {
		// The query is read from a POST body bound to TagResource. There is no @Valid on that
		// parameter, so no bean validation runs on it, and no checkAvailable gate applies, unlike
		// the other tag handlers.
		logger.info("[REST][EMS][getTagListInfo] get tag list.");
		// Created before the try so the catches still have a body if the service throws. It is
		// discarded as soon as the service returns one.
		ResponseBody responsebody = new ResponseBody<>();
		try {
			responsebody = environmentService.getTagListInfo(filter);
			// apiVersion "1.0" is stamped on the service's body before the status check, so both
			// success and service-reported failure carry it. A body filled in by the catches after
			// the service threw is the initial empty one and has no version set.
			responsebody.setApiVersion("1.0");
			// This uses equalsIgnoreCase, unlike the dashboard handlers, so "SUCCESS" or "success"
			// also gives 200. A null status still throws and ends in the generic catch.
			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][EMS][getTagListInfo] finish successfully.");
				return new ResponseEntity<>(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][getTagListInfo] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity<>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			logger.error("[REST][DEVICE][getTagListInfo] access denied.");
			responsebody.setStatus("Fail");
			// AccessDeniedException is reported with toString(), so the body holds the class name
			// as well as the message, whereas the dashboard handlers store only getMessage().
			responsebody.setErrorMessage(ex.toString());
			return new ResponseEntity<>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][getTagListInfo] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.toString());
			return new ResponseEntity<>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * create tag informnation
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "create Tag", notes = "create Tag.", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/tag/create", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<ResponseBody<DashboardTagResource>> createTag(@RequestBody List<Tag> filter, BindingResult bindingResult) throws Exception {
		logger.info("[REST][EMS][createTag] create Tag.");
		// The request body is a JSON array of Tag objects, and the whole list goes to the service
		// in one call. There is no per-tag loop or check here, so empty lists or duplicate entries
		// reach the service as sent.
		ResponseBody responsebody = new ResponseBody<>();
		try {
			// When CommonUtils.checkAvailable("playlist") is false, the handler answers 405 at
			// once with the empty body, with no status or message set, and the service is never
			// called. The same gate guards the tag-by-id and category handlers below.
			if (!CommonUtils.checkAvailable("playlist")) {
				return new ResponseEntity<>(responsebody, HttpStatus.METHOD_NOT_ALLOWED);
			}
			responsebody = environmentService.createTag(filter);
			responsebody.setApiVersion("1.0");
			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][EMS][createTag] finish successfully.");
				// Tag creation reports 200 on success, not the 201 used for dashboard and notice
				// creation.
				return new ResponseEntity<>(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][createTag] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity<>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			logger.error("[REST][EMS][createTag] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(ex.toString());
			return new ResponseEntity<>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][createTag] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.toString());
			return new ResponseEntity<>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	

	/**
	 * get Tag information by tagId
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "Search detail tag  ", notes = "Inquire detailed information about tag. ", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/tag/{tagId}", method = RequestMethod.GET, produces = "application/json")
	@ApiImplicitParams(value = {
			@ApiImplicitParam(name = "tagId", value = "tagId", required = false, dataType = "String") })
	public ResponseEntity<ResponseBody> getTagInfo(@PathVariable("tagId") String tagId) throws Exception {
		logger.info("[REST][SETTING][getTagInfo] Detail Tag Inforamtion Search ");
		// tagId comes from the /tag/{tagId} path as a raw string. The Swagger annotation marks it
		// as not required, but that only affects the docs: Spring matches this mapping only when
		// the segment is present.
		ResponseBody responseBody = new ResponseBody<>();
		try {
			// Same playlist availability gate as createTag, checked before any service work,
			// returning 405 with an empty body.
			if (!CommonUtils.checkAvailable("playlist")) {
				return new ResponseEntity<>(responseBody, HttpStatus.METHOD_NOT_ALLOWED);
			}
			responseBody = environmentService.getTagInfo(tagId);

			// The version is stamped before the case-insensitive status check, so both success and
			// service-reported failure carry "1.0".
			responseBody.setApiVersion("1.0");
			if (responseBody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][EMS][createTag] finish successfully.");
				return new ResponseEntity<>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][createTag] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}

		} catch (AccessDeniedException ex) {
			logger.error("[REST][EMS][createTag] access denied.");
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.toString());
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][createTag] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.toString());
			return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	/**
	 * update Tag information by tagId
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "Edit tag", notes = "Called when specific tag name is clicked and clicked save button.", authorizations = {
			@Authorization(value = "api_key") })
	@ApiImplicitParams(value = {
			@ApiImplicitParam(name = "tagId", value = "tagId", required = false, dataType = "String", example = "2") })
	@RequestMapping(value = "/tag/{tagId}", method = RequestMethod.PUT, produces = "application/json")
	public ResponseEntity<ResponseBody> editTagInfo(@PathVariable("tagId") String tagId, @Valid @RequestBody EditTagInfoFilter filter) throws Exception {
		logger.info("[REST][SETTING][editTagInfo] Edit Tag Infomation");

		ResponseBody responseBody = new ResponseBody<>();
		try {
			if (!CommonUtils.checkAvailable("playlist")) {
				return new ResponseEntity<>(responseBody, HttpStatus.METHOD_NOT_ALLOWED);
			}
			// The path tagId and the validated filter are passed side by side. Any matching
			// between the two is left to the service.
			responseBody = environmentService.editTagInfo(tagId, filter);

			responseBody.setApiVersion("1.0");
			if (responseBody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][EMS][createTag] finish successfully.");
				return new ResponseEntity<>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][createTag] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}

		} catch (AccessDeniedException ex) {
			logger.error("[REST][EMS][createTag] access denied.");
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.toString());
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][createTag] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.toString());
			return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * delete Tag information by tagId
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "Delete tag", notes = "Select list to view details and delete tags.", authorizations = {
			@Authorization(value = "api_key") })
	@DeleteMapping(value = "/tag/{tagId}", produces = "application/json")
	@ApiImplicitParams(value = {
			@ApiImplicitParam(name = "tagId", value = "tagId", required = false, dataType = "String") })
	public ResponseEntity<ResponseBody> deleteTagInfo(@PathVariable("tagId") String tagId) throws Exception {
		logger.info("[REST][SETTING][deleteTagInfo] Delete Tag Inforamtion");
		// @DeleteMapping is shorthand for RequestMethod.DELETE. This handler shares /tag/{tagId}
		// with the GET and PUT handlers, and Spring picks among them by HTTP method.
		ResponseBody responseBody = new ResponseBody<>();
		try {
			// A 405 here comes from the availability gate, not from the HTTP method, so it carries
			// an empty body like the other gated handlers.
			if (!CommonUtils.checkAvailable("playlist")) {
				return new ResponseEntity<>(responseBody, HttpStatus.METHOD_NOT_ALLOWED);
			}
			responseBody = environmentService.deleteTagInfo(tagId);
			responseBody.setApiVersion("1.0");
			if (responseBody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][EMS][createTag] finish successfully.");
				return new ResponseEntity<>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][createTag] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}

		} catch (AccessDeniedException ex) {
			logger.error("[REST][EMS][createTag] access denied.");
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.toString());
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][createTag] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.toString());
			return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * get Category information
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "get category list", notes = "get category list.", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/category/{categoryId}", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<ResponseBody<List<CategoryResource>>> getCategoryInfo(@PathVariable String categoryId) throws Exception {
		logger.info("[REST][EMS][getCategoryInfo] get category list.");
		// @PathVariable has no explicit name, so it binds by the parameter name; the parameter
		// must stay named categoryId to match {categoryId} in the path.
		ResponseBody responsebody = new ResponseBody<>();
		try {
			// The same playlist gate applies, answering 405 with an empty body and no service call
			// when it is false.
			if (!CommonUtils.checkAvailable("playlist")) {
				return new ResponseEntity<>(responsebody, HttpStatus.METHOD_NOT_ALLOWED);
			}
			responsebody = environmentService.getCategoryInfo(categoryId);
			// apiVersion is set before the case-insensitive status check, as in the tag handlers.
			responsebody.setApiVersion("1.0");
			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][EMS][getCategoryInfo] finish successfully.");
				return new ResponseEntity<>(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][getCategoryInfo] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity<>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			logger.error("[REST][DEVICE][getCategoryInfo] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(ex.getMessage());
			return new ResponseEntity<>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][getCategoryInfo] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			// getMessage() may be null, which leaves a "Fail" body with no error text. The log
			// line above still records e.toString().
			return new ResponseEntity<>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * (check recent licence and current device count)
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "check license and device count", notes = "check license and device count(license_key, product_code, product_name, license_type, max_clients, start_date, end_date, reg_date).", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/license/check", method = RequestMethod.GET, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Get License Status"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody<LicenceCheckResource>> checkLicenseStatus() throws Exception {
		logger.info("[REST][EMS][checkLicenseStatus] get updated time result after sending MO");
		// Parameterless license check whose result the service builds in full. The service call
		// precedes the try, and the status maps to 200 or 500.
		ResponseBody responseBody = environmentService.checkLicenseStatus();
		try {
			if (responseBody.getStatus().equals("Success")) {
				logger.info("[REST][EMS][checkLicenseStatus] finish successfully.");
				return new ResponseEntity<>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][checkLicenseStatus] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][checkLicenseStatus] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][EMS][checkLicenseStatus] Exception is occured. " + e.toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * (check recent licence and current device count)
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "check license and device count", notes = "check license and device count(license_key, product_code, product_name, license_type, max_clients, start_date, end_date, reg_date).", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/license/check/detail", method = RequestMethod.GET, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Get License Status and Device Count"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })

	public ResponseEntity<ResponseBody<LicenseDetailResource>> getLicenseCheckDetail() throws Exception {
		logger.info("[REST][EMS][getLicenseCheckDetail] check whether there exist excess devices over the count of license.");
		// A separate endpoint under /license/check/detail for the detailed result. It follows the
		// same pattern, and its generic catch stores e.toString() rather than the message.
		ResponseBody responseBody = environmentService.getLicenseCheckDetail();
		try {
			if (responseBody.getStatus().equals("Success")) {
				logger.info("[REST][EMS][getLicenseCheckDetail] finish successfully.");
				return new ResponseEntity<>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][getLicenseCheckDetail] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][getLicenseCheckDetail] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.toString());
			logger.error("[REST][EMS][getLicenseCheckDetail] Exception is occured. " + e.toString());
			return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * get server setup information
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "get server setup info", notes = "get server setup info.", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/setup", method = RequestMethod.GET, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "get server setup info"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody<ServerSetupResource>> getServerSetupInfo() throws Exception {
		logger.info("[REST][EMS][getServerSetupInfo] get server setup information.");
		// Setup information comes entirely from the service. An exact "Success" gives 200 and
		// anything else 500, and the generic catch stores getMessage(), which may be null.
		ResponseBody responseBody = environmentService.getServerSetupInfo();
		try {
			if (responseBody.getStatus().equals("Success")) {
				logger.info("[REST][EMS][getUpdatedTimeInfoResult] finish successfully.");
				return new ResponseEntity<>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][getUpdatedTimeInfoResult] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][getUpdatedTimeInfoResult] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			logger.error("[REST][EMS][getUpdatedTimeInfoResult] Exception is occured. " + e.toString());
			return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * get used device type information by license.
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "get device status info", notes = "get device status info.", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/device/check", method = RequestMethod.GET, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "get server setup info"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })

	public ResponseEntity<ResponseBody> getDeviceStatusInfo() throws Exception {
		logger.info("[REST][EMS][getServerSetupInfo] get device status information.");
		// The handler's name and its /device/check path differ from the service method it calls.
		// The body returned is exactly what getUsedDeviceTypeInfoByLicense produces.
		ResponseBody responseBody = environmentService.getUsedDeviceTypeInfoByLicense();
		try {
			if (responseBody.getStatus().equals("Success")) {
				logger.info("[REST][EMS][getDeviceStatusResult] finish successfully.");
				return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][getDeviceStatusResult] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][getDeviceStatusResult] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			logger.error("[REST][EMS][getDeviceStatusResult] Exception is occured. " + e.toString());
			return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * get menu item count
	 * 
	 * @throws Exception
	 */
	@ApiOperation(value = "get menu item count", notes = "get menu item count.", authorizations = {
			@Authorization(value = "api_key") })
	@RequestMapping(value = "/menu/count", method = RequestMethod.GET, produces = "application/json")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "get server setup info"),
			@ApiResponse(code = 500, message = "Internal server error due to incorrect dashboard information") })
	public ResponseEntity<ResponseBody<MenuCountResource>> getMenuItemCount() throws Exception {
		logger.info("[REST][EMS][getMenuItemCount] get device status information.");
		// Menu counts come from the service unchanged. Like the other parameterless handlers, it
		// maps only the status string, and the service call sits outside the try.
		ResponseBody responseBody = environmentService.getMenuItemCount();
		try {
			if (responseBody.getStatus().equals("Success")) {
				logger.info("[REST][EMS][getMenuItemCount] finish successfully.");
				return new ResponseEntity<>(responseBody, HttpStatus.OK);
			} else {
				logger.error("[REST][EMS][getMenuItemCount] Internal Error is occured. " + responseBody.getErrorMessage());
				return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (AccessDeniedException ex) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(ex.getMessage());
			logger.error("[REST][EMS][getMenuItemCount] access denied.");
			return new ResponseEntity<>(responseBody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			logger.error("[REST][EMS][getMenuItemCount] Exception is occured. " + e.toString());
			return new ResponseEntity<>(responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
}
