/*
 * Exposes playlist operations as JSON REST endpoints under /restapi/v1.0/cms/playlists. Each
 * handler passes its inputs to the injected PlaylistService and turns the ResponseBody that comes
 * back into an HTTP status. Every handler follows one sequence: an optional feature gate, an
 * optional bean-validation check, the service call, stamping apiVersion "1.0", then choosing a
 * status from the body's status string. Access denials raised during the call become 401 and any
 * other exception becomes 500, both with status "Fail" and the exception message. The controller
 * holds only the logger and the service reference, so handlers share no request state and can be
 * called in any order.
 */
package com.samsung.magicinfo.cms.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.CommonUtils;
import com.samsung.magicinfo.cms.model.DashboardPlaylistResource;
import com.samsung.magicinfo.cms.model.DeletedPlaylistResource;
import com.samsung.magicinfo.cms.model.PlaylistFilter;
import com.samsung.magicinfo.cms.model.PlaylistResource;
import com.samsung.magicinfo.cms.model.SyncPlaylistResource;
import com.samsung.magicinfo.cms.service.PlaylistService;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.sql.SQLException;
import java.util.List;

import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class-level RequestMapping prefix is prepended to each method's own path, so "/filter" below
 * is served at /restapi/v1.0/cms/playlists/filter, and "/{playlistId}/copy" at the prefix plus the
 * id and "/copy".
 */
@Api(value = "Playlist Management System", description = "Operations pertaining to Playlist in Playlist Management System", tags = {"Playlist API Group"})
@RestController
@RequestMapping(value = "/restapi/v1.0/cms/playlists")
public class PlaylistController {

	// Built from getClass(), so records carry the runtime class name; every message is tagged
	// "[REST][PLAYLIST][handler]" so each endpoint's lines can be filtered in the log.
	private final Logger logger = LoggingManagerV2.getLogger(getClass());

	// Filled by Spring field injection; all business work, including permission checks that
	// surface here as AccessDeniedException, happens behind this service, and the controller only
	// maps its results to HTTP.
	@Autowired
	private PlaylistService playlistService;

	/**
	 * @function get all playlist list
	 * @param startIndex
	 * @param pageSize
	 */
	@ApiOperation(value = "get all playlist list", notes = "get all playlist list.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<ResponseBody<List<PlaylistResource>>> listAllPlaylist(
			@RequestParam(value = "startIndex", required = true) int startIndex,
			@RequestParam(value = "pageSize", required = true) int pageSize) throws Exception {
		// Both query parameters are required ints, so Spring rejects a request missing either one,
		// or carrying a non-integer value, before this body runs; their range is not checked here.
		logger.info("[REST][PLAYLIST][listAllPlaylist] get all playlist list");
		// Created up front so the early return and the catch blocks always have a body to fill;
		// after a successful service call it is replaced by the service's own object.
		ResponseBody<List<PlaylistResource>> responsebody = new ResponseBody<List<PlaylistResource>>();
		// When the "playlist" check fails, the request ends at once with 405 and this fresh body,
		// on which no status, message or version has been set.
		if (!CommonUtils.checkAvailable("playlist")) {
			return new ResponseEntity<ResponseBody<List<PlaylistResource>>>(responsebody, HttpStatus.METHOD_NOT_ALLOWED);
		}

		try {
			// Only paging is set, so every other filter field keeps its PlaylistFilter default;
			// this lets the GET endpoint reuse the same service query as POST /filter. For example
			// startIndex=0 and pageSize=20 ask the service for a page of twenty under default
			// criteria.
			final PlaylistFilter filter = new PlaylistFilter();
			filter.setStartIndex(startIndex);
			filter.setPageSize(pageSize);
			responsebody = playlistService.listPlaylist(filter);
			// Stamped after the service returns, so the version appears on success and on
			// service-reported failure bodies, but not on bodies filled by the catch blocks when
			// the call itself throws.
			responsebody.setApiVersion("1.0");
			// The comparison ignores case, so "Success" and "SUCCESS" both give 200; any other
			// string takes the else branch, and a null status throws inside the try and is
			// answered by the generic catch below.
			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][PLAYLIST][listAllPlaylist] finish successfully.");
				return new ResponseEntity<ResponseBody<List<PlaylistResource>>>(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][PLAYLIST][listAllPlaylist] Internal Error is occured. "
						+ responsebody.getErrorMessage());
				// A non-success listing is answered with 204 rather than 500; the POST /filter
				// handler uses the same mapping, while the single-resource handlers below use 500.
				return new ResponseEntity<ResponseBody<List<PlaylistResource>>>(responsebody, HttpStatus.NO_CONTENT);
			}
		} catch (org.springframework.security.access.AccessDeniedException e) {
			// This catch must come before the generic Exception catch: Java rejects a subclass
			// catch placed after its superclass, and this order is what gives denials 401 instead
			// of 500.
			logger.error("[REST][PLAYLIST][listAllPlaylist] access denied.");
			// When the denial is thrown by the service call, the assignment above never happened,
			// so this is still the empty up-front body and only status and message get set.
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<List<PlaylistResource>>>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			// Catches everything else thrown in the try, including unchecked errors from the
			// service or from reading its result; e.toString() logs the exception class too, while
			// the client gets only getMessage(), which can be null.
			logger.error("[REST][PLAYLIST][listAllPlaylist] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<List<PlaylistResource>>>(responsebody,
					HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * @function get playlist list by filter
	 * @param filter
	 * @param result
	 */
	@KPI
	@ApiOperation(value = "get playlist list by filter", notes = "get playlist list by filter.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/filter", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<ResponseBody<List<PlaylistResource>>> listPlaylist(
			@Valid @RequestBody PlaylistFilter filter, BindingResult result)
			throws Exception {
		// The POST body is bound to a PlaylistFilter and validated through @Valid; because
		// BindingResult directly follows that parameter, validation failures are handed to this
		// method instead of Spring rejecting the request.
		logger.info("[REST][PLAYLIST][listPlaylist] get playlist list by filter");
		ResponseBody<List<PlaylistResource>> responsebody = new ResponseBody<List<PlaylistResource>>();
		// The same feature gate as the GET listing, checked before validation, so a failed gate
		// yields 405 even for an invalid body.
		if (!CommonUtils.checkAvailable("playlist")) {
			return new ResponseEntity<ResponseBody<List<PlaylistResource>>>(responsebody, HttpStatus.METHOD_NOT_ALLOWED);
		}

		// Validation failures are answered with 500 and the default message of the first field
		// error only; the check sits before the try, so nothing thrown while reading the errors is
		// handled by the catch blocks below.
		if (result.hasErrors()) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity<ResponseBody<List<PlaylistResource>>>(responsebody,
					HttpStatus.INTERNAL_SERVER_ERROR);
		}

		try {
			// The client's filter reaches the service unchanged, so paging and search semantics
			// are decided there, not here.
			responsebody = playlistService.listPlaylist(filter);
			responsebody.setApiVersion("1.0");
			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][PLAYLIST][listPlaylist] finish successfully.");
				return new ResponseEntity<ResponseBody<List<PlaylistResource>>>(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][PLAYLIST][listPlaylist] Internal Error is occured. "
						+ responsebody.getErrorMessage());
				// As in listAllPlaylist, a non-success result maps to 204 with the error message
				// logged.
				return new ResponseEntity<ResponseBody<List<PlaylistResource>>>(responsebody, HttpStatus.NO_CONTENT);
			}
		} catch (org.springframework.security.access.AccessDeniedException e) {
			logger.error("[REST][PLAYLIST][listPlaylist] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<List<PlaylistResource>>>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][PLAYLIST][listPlaylist] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<List<PlaylistResource>>>(responsebody,
					HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * @function get playlist detail information by playlistId
	 * @param playlistId
	 */
	@ApiOperation(value = "GET PLAYLIST INFO", notes = "GET PLAYLIST INFO.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{playlistId}", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<ResponseBody<PlaylistResource>> getActivePlaylistInfo(
			@PathVariable(value = "playlistId") String playlistId) throws SQLException {
		// The path id is forwarded as a raw string with no format check, and unlike the two
		// listing handlers there is no checkAvailable gate, so this runs whatever that check would
		// return.
		logger.info("[REST][PLAYLIST][getActivePlaylistInfo][" + playlistId
				+ "] get playlist detail information by playlistId");
		ResponseBody<PlaylistResource> responsebody = new ResponseBody<PlaylistResource>();
		try {
			responsebody = playlistService.getActivePlaylistInfo(playlistId);
			responsebody.setApiVersion("1.0");
			// Unlike the listings, a non-success lookup maps to 500, so a missing playlist and a
			// server fault share one status code and only errorMessage tells them apart.
			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][PLAYLIST][getActivePlaylistInfo][" + playlistId
						+ "] finish successfully.");
				return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][PLAYLIST][getActivePlaylistInfo][" + playlistId
						+ "] Internal Error is occured. " + responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody,
						HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (org.springframework.security.access.AccessDeniedException e) {
			logger.error("[REST][PLAYLIST][getActivePlaylistInfo][" + playlistId + "] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][PLAYLIST][getActivePlaylistInfo][" + playlistId
					+ "] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody,
					HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * @function create new playlist
	 * @param params
	 * @param result
	 */
	@KPI
	@ApiOperation(value = "create playlist", notes = "create new playlist.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<ResponseBody<PlaylistResource>> createPlaylist(
			@Valid @RequestBody PlaylistResource params, BindingResult result) throws SQLException {
		// Creates from a validated PlaylistResource; there is no feature gate, and an invalid body
		// is answered with 500 before the service is reached.
		logger.info("[REST][PLAYLIST][createPlaylist] create the playlist");
		ResponseBody<PlaylistResource> responsebody = new ResponseBody<PlaylistResource>();

		if (result.hasErrors()) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}

		try {
			// The service returns the body to send back; success answers 201 CREATED,
			// distinguishing creation from the 200 used by reads and edits.
			responsebody = playlistService.createPlaylist(params);
			responsebody.setApiVersion("1.0");
			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][PLAYLIST][createPlaylist] finish successfully.");
				return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody, HttpStatus.CREATED);
			} else {
				logger.error("[REST][PLAYLIST][createPlaylist] Internal Error is occured. "
						+ responsebody.getErrorMessage());
				// Any status other than success is treated as a server error here; the service's
				// errorMessage is passed through untouched.
				return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody,
						HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (org.springframework.security.access.AccessDeniedException e) {
			logger.error("[REST][PLAYLIST][createPlaylist] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][PLAYLIST][createPlaylist] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody,
					HttpStatus.INTERNAL_SERVER_ERROR);
		}

	}

	/**
	 * @function edit the playlist
	 * @param playlistId
	 * @param params
	 * @param result
	 */
	@KPI
	@ApiOperation(value = "edit playlist", notes = "edit selected playlist.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{playlistId}", method = RequestMethod.PUT, produces = "application/json")
	public ResponseEntity<ResponseBody<PlaylistResource>> editPlaylist(
			@PathVariable("playlistId") String playlistId, @Valid @RequestBody PlaylistResource params, BindingResult result) throws SQLException {
		// The path id and the body are forwarded separately; nothing in this method compares the
		// path id with any id inside params, so how a mismatch is handled is left to the service.
		logger.info("[REST][PLAYLIST][editPlaylist][" + playlistId + "] edit the playlist by playlistId");
		ResponseBody<PlaylistResource> responsebody = new ResponseBody<PlaylistResource>();

		if (result.hasErrors()) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}

		try {
			// Validation has already passed at this point, so the service only ever sees bodies
			// that satisfied the PlaylistResource constraints.
			responsebody = playlistService.editPlaylist(playlistId, params);
			responsebody.setApiVersion("1.0");
			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][PLAYLIST][editPlaylist][" + playlistId + "] finish successfully.");
				// A successful edit answers 200 with the service's body, whereas create and copy
				// answer 201.
				return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][PLAYLIST][editPlaylist][" + playlistId + "] Internal Error is occured. "
						+ responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody,
						HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (org.springframework.security.access.AccessDeniedException e) {
			logger.error("[REST][PLAYLIST][editPlaylist][" + playlistId + "] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][PLAYLIST][editPlaylist][" + playlistId + "] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody,
					HttpStatus.INTERNAL_SERVER_ERROR);
		}

	}

	/**
	 * @function copy the playlist
	 * @param playlistId
	 * @param params
	 * @param result
	 */
	@ApiOperation(value = "copy playlist", notes = "copy selected playlist.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{playlistId}/copy", method = RequestMethod.PUT, produces = "application/json")
	public ResponseEntity<ResponseBody<PlaylistResource>> copyPlaylist(
			@PathVariable(value = "playlistId") String playlistId, @Valid @RequestBody PlaylistResource params, BindingResult result) throws SQLException {
		// Mapped as PUT on "/{playlistId}/copy"; the path id and the validated PlaylistResource
		// body go to the service together, with the same 500 answer for validation errors as
		// create and edit.
		logger.info("[REST][PLAYLIST][copyPlaylist][" + playlistId + "] copy the playlist by playlistId");
		ResponseBody<PlaylistResource> responsebody = new ResponseBody<PlaylistResource>();

		if (result.hasErrors()) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}

		try {
			responsebody = playlistService.copyPlaylist(playlistId, params);
			responsebody.setApiVersion("1.0");
			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][PLAYLIST][copyPlaylist][" + playlistId + "] finish successfully.");
				// Success answers 201, matching createPlaylist rather than editPlaylist.
				return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody, HttpStatus.CREATED);
			} else {
				logger.error("[REST][PLAYLIST][copyPlaylist][" + playlistId + "] Internal Error is occured. "
						+ responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody,
						HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (org.springframework.security.access.AccessDeniedException e) {
			logger.error("[REST][PLAYLIST][copyPlaylist][" + playlistId + "] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][PLAYLIST][copyPlaylist][" + playlistId + "] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<PlaylistResource>>(responsebody,
					HttpStatus.INTERNAL_SERVER_ERROR);
		}

	}

	/**
	 * @function get playlist information used in the dashboard
	 */
	@ApiOperation(value = "get playlist information for dashboard", notes = "get playlist information for dashboard(totalCount, usedCount).", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/dashboard", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<ResponseBody<DashboardPlaylistResource>> getDashboardPlaylistInfo() throws Exception {
		// Takes no input and has no feature gate or validation; the whole summary is produced by
		// the service.
		logger.info("[REST][PLAYLIST][getDashboardPlaylistInfo] get playlist information used in the dashboard");
		ResponseBody<DashboardPlaylistResource> responsebody = new ResponseBody<DashboardPlaylistResource>();
		try {
			// This method only stamps the version and maps the status: 200 on success, 500 for any
			// other status string, 401 or 500 for thrown exceptions.
			responsebody = playlistService.getDashboardPlaylistInfo();
			responsebody.setApiVersion("1.0");
			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][PLAYLIST][getDashboardPlaylistInfo] finish successfully.");
				return new ResponseEntity<ResponseBody<DashboardPlaylistResource>>(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][PLAYLIST][getDashboardPlaylistInfo] Internal Error is occured. "
						+ responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody<DashboardPlaylistResource>>(responsebody,
						HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (org.springframework.security.access.AccessDeniedException e) {
			logger.error("[REST][PLAYLIST][getDashboardPlaylistInfo] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<DashboardPlaylistResource>>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][PLAYLIST][getDashboardPlaylistInfo] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<DashboardPlaylistResource>>(responsebody,
					HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * @function delete selected playlist
	 * @param playlistId
	 * @param permanently
	 * @param force
	 */
	@ApiOperation(value = "delete playlist", notes = "delete selected playlist.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/{playlistId}", method = RequestMethod.DELETE, produces = "application/json")
	public ResponseEntity<ResponseBody<DeletedPlaylistResource>> deletePlaylist(
			@PathVariable(value = "playlistId") String playlistId,
			@RequestParam(value = "permanently", required = false) Boolean permanently,
			@RequestParam(value = "force", required = false) Boolean force) throws SQLException {
		// Both flags are optional Boolean objects, so each is null when absent from the query
		// string; the path id is forwarded unchecked.
		logger.info("[REST][PLAYLIST][deletePlaylist][" + playlistId + "] delete playlist by playlistId");
		ResponseBody<DeletedPlaylistResource> responsebody = new ResponseBody<DeletedPlaylistResource>();
		try {
			// The null check comes first so an absent flag is not unboxed into a
			// NullPointerException; only an explicit permanently=true picks permanent deletion.
			// For example "?permanently=true&force=true" calls permanentlyDeletePlaylist(id,
			// true), while a request with no parameters calls deletePlaylist(id, null).
			if (permanently != null && permanently) {
				responsebody = playlistService.permanentlyDeletePlaylist(playlistId, force);
			} else {
				// force is forwarded as received, possibly null, on both paths, so how an absent
				// force is treated is decided by the service.
				responsebody = playlistService.deletePlaylist(playlistId, force);
			}
			// Both delete paths share the version stamp and status mapping that follow, so they
			// differ only in which service method ran.
			responsebody.setApiVersion("1.0");
			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][PLAYLIST][deletePlaylist][" + playlistId + "] finish successfully.");
				// Either delete path answers 200 with a DeletedPlaylistResource on success;
				// failures reported in the body answer 500.
				return new ResponseEntity<ResponseBody<DeletedPlaylistResource>>(responsebody, HttpStatus.OK);
			} else {
				logger.error("[REST][PLAYLIST][deletePlaylist][" + playlistId + "] Internal Error is occured. "
						+ responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody<DeletedPlaylistResource>>(responsebody,
						HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (org.springframework.security.access.AccessDeniedException e) {
			logger.error("[REST][PLAYLIST][deletePlaylist][" + playlistId + "] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<DeletedPlaylistResource>>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][PLAYLIST][deletePlaylist][" + playlistId + "] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<DeletedPlaylistResource>>(responsebody,
					HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * @function create new syncplaylist
	 * @param params
	 * @param result
	 */
	@ApiOperation(value = "create syncplaylist", notes = "create syncplaylist.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/syncplay", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<ResponseBody<SyncPlaylistResource>> createSyncPlaylist(
			@Valid @RequestBody SyncPlaylistResource params, BindingResult result) throws SQLException {
		// Sync playlists use their own SyncPlaylistResource type and "/syncplay" path, but follow
		// the same validate, call and map sequence as createPlaylist, answering 201 on success.
		logger.info("[REST][PLAYLIST][createSyncPlaylist] create the playlist");
		ResponseBody<SyncPlaylistResource> responsebody = new ResponseBody<SyncPlaylistResource>();

		if (result.hasErrors()) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity<ResponseBody<SyncPlaylistResource>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}

		try {
			// Only a body that passed validation reaches the service; its own failures come back
			// either as a non-success status or as an exception.
			responsebody = playlistService.createSyncPlaylist(params);
			responsebody.setApiVersion("1.0");
			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][PLAYLIST][createSyncPlaylist] finish successfully.");
				return new ResponseEntity<ResponseBody<SyncPlaylistResource>>(responsebody, HttpStatus.CREATED);
			} else {
				logger.error("[REST][PLAYLIST][createSyncPlaylist] Internal Error is occured. "
						+ responsebody.getErrorMessage());
				return new ResponseEntity<ResponseBody<SyncPlaylistResource>>(responsebody,
						HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (org.springframework.security.access.AccessDeniedException e) {
			logger.error("[REST][PLAYLIST][createSyncPlaylist] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<SyncPlaylistResource>>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][PLAYLIST][createSyncPlaylist] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<SyncPlaylistResource>>(responsebody,
					HttpStatus.INTERNAL_SERVER_ERROR);
		}

	}

	/**
	 * @function edit the syncPlaylist
	 * @param playlistId
	 * @param params
	 * @param result
	 */
	@ApiOperation(value = "update syncplaylist", notes = "update syncplaylist.", authorizations = @Authorization(value = "api_key"))
	@RequestMapping(value = "/syncplay/{playlistId}", method = RequestMethod.PUT, produces = "application/json")
	public ResponseEntity<ResponseBody<SyncPlaylistResource>> updateSyncPlaylist(
			@PathVariable("playlistId") String playlistId, @Valid @RequestBody SyncPlaylistResource params, BindingResult result) throws SQLException {
		// Log lines in this handler are tagged "editSyncPlaylist", so searching the log for this
		// endpoint needs that tag rather than the method name.
		logger.info("[REST][PLAYLIST][editSyncPlaylist] create the playlist");
		ResponseBody<SyncPlaylistResource> responsebody = new ResponseBody<SyncPlaylistResource>();

		if (result.hasErrors()) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(result.getFieldError().getDefaultMessage());
			return new ResponseEntity<ResponseBody<SyncPlaylistResource>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}

		try {
			// The path id and the validated body are forwarded separately, as in editPlaylist; no
			// comparison between them happens here.
			responsebody = playlistService.updateSyncPlaylist(playlistId, params);
			responsebody.setApiVersion("1.0");
			if (responsebody.getStatus().equalsIgnoreCase("Success")) {
				logger.info("[REST][PLAYLIST][editSyncPlaylist] finish successfully.");
				// Success answers 201 here, not the 200 editPlaylist uses, so clients of the two
				// update endpoints receive different success codes.
				return new ResponseEntity<ResponseBody<SyncPlaylistResource>>(responsebody, HttpStatus.CREATED);
			} else {
				logger.error("[REST][PLAYLIST][editSyncPlaylist] Internal Error is occured. "
						+ responsebody.getErrorMessage());
				// As with the other writes, any non-success status string is answered with 500 and
				// the service's message.
				return new ResponseEntity<ResponseBody<SyncPlaylistResource>>(responsebody,
						HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (org.springframework.security.access.AccessDeniedException e) {
			logger.error("[REST][PLAYLIST][editSyncPlaylist] access denied.");
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<SyncPlaylistResource>>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][PLAYLIST][editSyncPlaylist] Exception is occured. " + e.toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return new ResponseEntity<ResponseBody<SyncPlaylistResource>>(responsebody,
					HttpStatus.INTERNAL_SERVER_ERROR);
		}

	}
}
