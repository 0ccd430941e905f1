/*
 * Exposes the edge server REST endpoints under /restapi/v2.0/edge. Through them, edge servers
 * register themselves, report license and IP changes, and pull file and software data, while
 * administrators list, edit and delete those servers. Most handlers read or write records through
 * the injected V2EdgeService, wrap the outcome with RestAPIUtil into a ResponseBody, and answer
 * HTTP 200; failures leave as BaseRestException, RestServiceException or NotFoundException.
 * Master/slave grouping is carried by each record's connected master UUID, and the save, delete
 * and license handlers inspect a master's slave list before changing it. The private helpers near
 * the end hold the checks that saveEdgeInfo runs in sequence, plus the administrator role check
 * used by the token and software endpoints.
 */
package com.samsung.magicinfo.restapi.edge.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.framework.common.manager.ExtendedPasswordEncoderImpl;
import com.samsung.magicinfo.framework.device.software.entity.SoftwareReservation;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.protocol.file.ChecksumCRC32;
import com.samsung.magicinfo.restapi.edge.model.EdgeFileDto;
import com.samsung.magicinfo.restapi.edge.model.EdgeServer;
import com.samsung.magicinfo.restapi.edge.model.EdgeServerFilter;
import com.samsung.magicinfo.restapi.edge.model.EdgeStatus;
import com.samsung.magicinfo.restapi.edge.model.V2EdgeUpdateIpResource;
import com.samsung.magicinfo.restapi.edge.model.V2EdgeUpdateLicenseStatusResource;
import com.samsung.magicinfo.restapi.edge.model.V2ReservedSoftwareInfoForEdgeResource;
import com.samsung.magicinfo.restapi.edge.service.V2EdgeService;
import com.samsung.magicinfo.restapi.exception.BaseRestException;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.apache.ibatis.javassist.NotFoundException;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "EdgeServer API", description = "Operations pertaining to EdgeServer", tags = {"EdgeServer API Group"})
@RestController
@RequestMapping(value = "/restapi/v2.0/edge")
@Validated
@ApiVersion(2.0)
public class V2EdgeController {
	// Logger bound to the runtime class, used only for success messages in device authentication
	// and software reservation lookups.
	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());
	
	// Service behind nearly every lookup and update here; the software reservation and software
	// list endpoints use SoftwareManagerImpl and ChecksumCRC32 instead.
	@Autowired
	V2EdgeService v2EdgeService;
	
	// Created directly with new, so one TokenUtils instance serves every generateToken call on
	// this controller.
	private TokenUtils tokenUtils = new TokenUtils();
	
	// Used only by generateToken, to load the UserDetails of the calling user before a token is
	// built for them.
	@Autowired
    private UserDetailsService userDetailsService;
	
	@ApiOperation(value = "update information of edge server.", 
			notes = "Called when changing the set value of the edge server."
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "edgeServerToSave", value = "Information of edge server.",
				required = true, dataType = "EdgeServer")
	})
	@PutMapping(value = "/edge-server", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<Integer>> saveEdgeInfo(@Valid @RequestBody EdgeServer edgeServerToSave) throws Exception{
		
		// The stored record is loaded first, so the checks below compare the request against
		// persisted state, such as the stored status and host name, rather than against the
		// request's own values.
		EdgeServer edgeServer = v2EdgeService.selectEdgeServerByUuid(edgeServerToSave.getUuid());
		// A master's connected master UUID is set to its own UUID. For a slave, the requested
		// master UUID is replaced by the UUID of the stored record found for it.
		if(edgeServerToSave.isMaster()) {
			edgeServerToSave.setConnectedMasterUuid(edgeServerToSave.getUuid());
		} else {
			EdgeServer connectedMasterName = v2EdgeService.selectEdgeServerByUuid(edgeServerToSave.getConnectedMasterUuid());
			edgeServerToSave.setConnectedMasterUuid(connectedMasterName.getUuid());
		}
		
		// Order matters: existence, license and name checks run first. The host name rename is
		// then written before the master/slave checks, so a rename is persisted even when a later
		// check rejects the request.
		checkNull(edgeServer, RestExceptionCode.BAD_REQUEST_EDGE_SERVER_NOT_FOUND);
		checkLicenseStatus(edgeServer, RestExceptionCode.BAD_REQUEST_EDGE_SERVER_NEED_LICENSE);
		checkBadName(edgeServerToSave.getHostName(), RestExceptionCode.BAD_REQUEST_EDGE_SERVER_WRONG_SERVER_NAME);
		updateServerNameChange(edgeServerToSave, edgeServer, RestExceptionCode.INTERNAL_SERVER_ERROR_EDGE_HOSTNAME_UPDATE_FAIL);
		
		// Only a stored master whose status is REGISTRATION_COMPLETE triggers slave handling.
		// Turning it into a slave is refused while it has slaves. Keeping it a master copies its
		// storage, sync and delete policy onto its slaves.
		if(edgeServer.isMaster() && edgeServer.getStatus().equals(EdgeStatus.REGISTRATION_COMPLETE)) {
			List<EdgeServer> servers = v2EdgeService.selectAllSlaveEdgeFromMasterByUuid(edgeServer.getUuid());
			if (!edgeServerToSave.isMaster()) {
				checkValidMasterChangeToSlave(servers);
			} else {
				updatedSlaves(edgeServerToSave, servers);
				edgeServerToSave.setConnectedMasterUuid(edgeServerToSave.getUuid());
			}
		}
		// The first save of a NEED_REGISTRATION server stores it as REGISTRATION_COMPLETE. Later
		// saves therefore pass the stored-status tests in updateServerNameChange and in the master
		// branch above.
		if(edgeServerToSave.getStatus() == EdgeStatus.NEED_REGISTRATION){
			edgeServerToSave.setStatus(EdgeStatus.REGISTRATION_COMPLETE);
		}
		
		// Runs before the server row is updated; whether a record is actually added is decided
		// inside the service.
		v2EdgeService.insertFtpUserInfoIfNew(edgeServerToSave);

		// The service's integer result is returned unchanged in the response body.
		Integer result = v2EdgeService.updateEdgeServer(edgeServerToSave);
		ResponseBody<Integer> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
		
	@ApiOperation(value = "Delete EdgeServer", 
			notes = "Deletes the selected edge server."
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "uuid", value = "ID of edge server",
				required = true, dataType = "String")
	})
	@DeleteMapping(value = "/edge-server/{uuid}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<Integer>> updateLicenseInfo(
			@PathVariable(value = "uuid") String uuid)
			throws Exception {

		// Handles DELETE despite sharing the name updateLicenseInfo with the license endpoint. A
		// missing uuid is reported with the host-name-list-not-found code.
		EdgeServer edgeServer = v2EdgeService.selectEdgeServerByUuid(uuid);
		
		checkNull(edgeServer, RestExceptionCode.BAD_REQUEST_EDGE_SERVER_HOST_NAME_LIST_NOT_FOUND);
		if (edgeServer.isMaster()) {
			List<EdgeServer> slaveServers = v2EdgeService.selectAllSlaveEdgeFromMasterByUuid(edgeServer.getUuid());
			// A master with at least one slave cannot be deleted while its status is
			// REGISTRATION_COMPLETE, NEED_TO_ADD_MORE_CORES, LICENSE_EXPIRED or STORAGE_ALERT. For
			// example, a master in NEED_LICENSE with two slaves is still deleted. A slave or a
			// master with no slaves is always deleted.
			if(slaveServers != null && slaveServers.size() > 0 ) {
				if (edgeServer.getStatus() == EdgeStatus.REGISTRATION_COMPLETE
						|| edgeServer.getStatus() == EdgeStatus.NEED_TO_ADD_MORE_CORES 
						|| edgeServer.getStatus() == EdgeStatus.LICENSE_EXPIRED
						|| edgeServer.getStatus() == EdgeStatus.STORAGE_ALERT) {
					throw new BaseRestException(RestExceptionCode.BAD_REQUEST_EDGE_SERVER_CANNOT_DELETE_MASTER_WITH_SLAVE.getCode(), RestExceptionCode.BAD_REQUEST_EDGE_SERVER_CANNOT_DELETE_MASTER_WITH_SLAVE.getMessage());
				}
			}
		}

		Integer result = v2EdgeService.deleteEdgeServer(edgeServer.getUuid());
		ResponseBody<Integer> responseBody = RestAPIUtil.successResponseBodyBuilder(result);

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Update the edge server license status.", 
			notes = "If you have registered a license with an edge server, use this function to update the status. It is also used if a license-related error occurs."
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "v2EdgeUpdateLicenseStatusResource", value = "ID of edge server and status of license ",
				required = true, dataType = "V2EdgeUpdateLicenseStatusResource")
	})
	@PutMapping(value = "/license", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<Boolean>> updateLicenseInfo(
			@Valid @RequestBody V2EdgeUpdateLicenseStatusResource v2EdgeUpdateLicenseStatusResource) throws Exception{

		// Applies the status reported by the server. For NEED_LICENSE it first detaches the server
		// from slaves and devices.
		EdgeServer edgeServer = v2EdgeService.selectEdgeServerByUuid(v2EdgeUpdateLicenseStatusResource.getUuid());

		// A missing server here raises NotFoundException, not the BaseRestException used by the
		// other lookups in this controller.
		if (edgeServer == null) {
			throw new NotFoundException("No EdgeServer found");
		}
		// The requested status is copied onto the loaded record whatever its value; it is only
		// saved by updateEdgeServer below.
		edgeServer.setStatus(v2EdgeUpdateLicenseStatusResource.getEdgeStatus());
		
		// When the status drops to NEED_LICENSE, a master is passed to updateSlaveToMaster with
		// its uuid, and then deleteEdgeFromDevice runs for any server. Both happen before the new
		// status is saved.
		if(v2EdgeUpdateLicenseStatusResource.getEdgeStatus() == EdgeStatus.NEED_LICENSE){
			if (edgeServer.isMaster()) {
				v2EdgeService.updateSlaveToMaster(edgeServer.getUuid());
			}
			
			v2EdgeService.deleteEdgeFromDevice(edgeServer);
		}

		Integer updateReturn = v2EdgeService.updateEdgeServer(edgeServer);
		// True only when the update reports exactly one row; 0, or any other count, yields false
		// while the HTTP status stays 200.
		Boolean result = updateReturn == 1 ? true : false;
		ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Update IP of Edge server", notes = ""
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "v2EdgeUpdateIpResource", value = "ID of edge server and IP of edge server",
				required = true, dataType = "V2EdgeUpdateIpResource")
	})
	@PutMapping(value = "/ip", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<Boolean>> updateIpInfo(
			@Valid @RequestBody V2EdgeUpdateIpResource v2EdgeUpdateIpResource) throws Exception{

		// Replaces the stored IP address of the server named by uuid and then tells its devices
		// about the change.
		EdgeServer edgeServer = v2EdgeService.selectEdgeServerByUuid(v2EdgeUpdateIpResource.getUuid());
		if (edgeServer == null) {
			throw new NotFoundException("No EdgeServer found");
		}
		edgeServer.setIpAddress(v2EdgeUpdateIpResource.getIp());
		Integer updateReturn = v2EdgeService.updateEdgeServer(edgeServer);
		
		// Devices are notified after the update call whatever updateReturn is, so they are
		// informed even when the returned count is not 1.
		v2EdgeService.notifyIpChangeToDevices(edgeServer);
		
		Boolean result = updateReturn == 1 ? true : false;
		ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Verify that you have an Edge server with the same name.", 
			notes = "Used when setting the name of an Edge server to check name duplication."
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "serverName", value = "Name of the server you want to check for duplicates",
				required = true, dataType = "String")
	})
	@GetMapping(value={"/server-name/{serverName}"})
	public ResponseEntity<ResponseBody<Boolean>> checkServerName(
			@PathVariable(value = "serverName") String serverName) throws Exception {
		// The service is queried first, but the name "-" always yields false, which agrees with
		// checkBadName rejecting "-" when a server is saved.
		Boolean result = v2EdgeService.checkServerName(serverName);
		if (serverName.equals("-")) {
			result = false;
		}
		ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	

	@ApiOperation(value = "Register edgeServer", 
			notes = "Invoke this function to the MagicInfo server when the Edge server starts.\r\n" + 
					"When this function is called from an already registered edge server, it returns the UUID.\r\n" + 
					"If you receive this function from an Edge server that upgraded to V8 on a V4 or V7 version, you generate a new UUID and return the new UUID.\r\n" + 
					"The first time you receive this function from an Edge server installed with V8 version, you generate a new UUID and return the new UUID."
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "edgeServer", value = "Information of edge server.",
				required = true, dataType = "EdgeServer")		
	})
	@PostMapping(value = "/edge-server", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<String>> registerEdge(@Valid @RequestBody EdgeServer edgeServer) throws Exception {
		// The incoming server is matched by IP address. The stored record, if any, decides among
		// three outcomes: return the existing UUID, migrate the old record, or create a new one.
		EdgeServer edgeServerByIp = v2EdgeService.selectEdgeServerByIp(edgeServer.getIpAddress());
		String result;
		// Example: a stored record whose connected master UUID is "m1" returns its own UUID. One
		// with a null connected master UUID is updated from the request. No record at all
		// registers a new server. A record whose connected master UUID is an empty string fits
		// none of the three and reaches the failure below.
		if (isAlreadyRegisteredEdgeServer(edgeServerByIp)) {
			result = edgeServerByIp.getUuid();
		} else if (isUpgradedEdgeServerFromV7(edgeServerByIp)) {
			result = v2EdgeService.updateEdgeServerByIp(edgeServerByIp, edgeServer);
		} else if (isNotRegisteredEdgeServer(edgeServerByIp)){
			result = v2EdgeService.registerEdge(edgeServer);
			// A null UUID from registration is treated as a failed registration, not returned as
			// an empty success.
			if (null == result) {
				throw new BaseRestException(RestExceptionCode.INTERNAL_SERVER_ERROR_EDGE_REGISTRATION_FAIL.getCode(), RestExceptionCode.INTERNAL_SERVER_ERROR_EDGE_REGISTRATION_FAIL.getMessage());
			}
		} else {
			throw new BaseRestException(RestExceptionCode.INTERNAL_SERVER_ERROR_EDGE_REGISTRATION_FAIL.getCode(), RestExceptionCode.INTERNAL_SERVER_ERROR_EDGE_REGISTRATION_FAIL.getMessage());
		}

		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	// True for a stored record that already carries a non-empty connected master UUID.
	private boolean isAlreadyRegisteredEdgeServer(EdgeServer edgeServer) {
		return edgeServer != null && edgeServer.getConnectedMasterUuid() != null && !edgeServer.getConnectedMasterUuid().isEmpty();
	}

	private boolean isNotRegisteredEdgeServer(EdgeServer edgeServer) {
		return edgeServer == null;
	}

	// True for a stored record that has no connected master UUID at all. An empty string does not
	// count, so the three predicates never overlap.
	private boolean isUpgradedEdgeServerFromV7(EdgeServer edgeServer) {
		return edgeServer != null && edgeServer.getConnectedMasterUuid() == null;
	}

	

	@ApiOperation(value = "Full-sync files", 
			notes = "Obtain file list information registered with MagicInfo server."
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "type", value = "File Type", allowableValues = "CONTENT, SW", example = "CONTENT",
				required = true, dataType = "String"),
		@ApiImplicitParam(name = "startDate", value = "information of edge server.",
				required = true, dataType = "String"),
		@ApiImplicitParam(name = "startIndex", value = "Query starting point.", required = true, dataType = "int"),
		@ApiImplicitParam(name = "pageSize", value = "The number of content lists to show.", required = true, dataType = "int")
		
	})
	@GetMapping(value={"/full-sync"})
	public ResponseEntity<ResponseBody<List<EdgeFileDto>>> fullSyncEdge(@RequestParam String type, @RequestParam String startDate, 
			@RequestParam int startIndex, @RequestParam int pageSize) throws Exception{

		// Returns one page of file records changed since startDate, with the total count, so a
		// caller can page through a full synchronisation.
		int count = 0;
		
		// An empty startDate becomes a fixed epoch timestamp string, so the service always
		// receives a lower date bound.
		if(startDate.isEmpty()){
			startDate = "1970-01-01 00:00:00";
		}
		List<EdgeFileDto> edgeFileDtos;
		
		// A case-sensitive substring test. "SW" selects software files, while "CONTENT", "sw" or
		// any other value falls into the content branch.
		if(type.contains("SW")){
			count = v2EdgeService.getCountAllSWFiles(startDate);
			edgeFileDtos = v2EdgeService.selectAllSWFiles(startDate, startIndex, pageSize);
		} else{
			count = v2EdgeService.getCountAllEdgeFiles(startDate);
			edgeFileDtos = v2EdgeService.selectAllEdgeFiles(startDate, startIndex, pageSize);
		}

		// The total from the count query goes into the body next to startIndex and pageSize, so
		// the page and its total come from two separate service calls.
		ResponseBody<List<EdgeFileDto>> responseBody = RestAPIUtil.successResponseBodyBuilder(edgeFileDtos, startIndex,pageSize, count);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Get the information of file.", 
			notes = "Use to obtain file information individually."
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "fileId", value = "File id", required = true, example = "000AEFC6-E3F0-4FC3-A03E-94EFC6FDEF47", dataType = "String")
		
	})
	@GetMapping(value={"/full-sync/{fileId}"})
	public ResponseEntity<ResponseBody<List<EdgeFileDto>>> selectSubEdgeFilesOfFtpCifs(@PathVariable String fileId) throws Exception {
		// Returns whatever list the service builds for the file id, wrapped without further
		// checks.
		List<EdgeFileDto> edgeFileDtos = v2EdgeService.selectSubEdgeFilesOfFtpCifs(fileId);
		ResponseBody<List<EdgeFileDto>> responseBody = RestAPIUtil.successResponseBodyBuilder(edgeFileDtos);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
 
	@ApiOperation(value = "Get file corresponding to fileID", 
			notes = ""
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "fileId", value = "File Type",
				required = true, example = "000AEFC6-E3F0-4FC3-A03E-94EFC6FDEF47", dataType = "String"),
		@ApiImplicitParam(name = "type", value = "File Type", 
						allowableValues = "CONTENT, SW", example = "CONTENT",
						required = true, dataType = "String")					
	})
	@GetMapping(value={"/edge-file/{type}/{fileId}"})
 	public ResponseEntity<ResponseBody<EdgeFileDto>> getEdgeFileInfo(@PathVariable String type, 
 			@PathVariable String fileId) throws Exception {
		
		EdgeFileDto edgeFileDto;
		
		// Unlike full-sync, the type is compared case-insensitively here, and any value other than
		// "content" is treated as software.
		if(type.equalsIgnoreCase("content")){
			edgeFileDto = v2EdgeService.getEdgeFileInfo(fileId);
			// The type tag is set only when a record is found; a null result is sent back inside a
			// success body.
			if(edgeFileDto != null){
				edgeFileDto.setType(EdgeFileDto.TYPE.CONTENT);
			}
		} else{
			edgeFileDto = v2EdgeService.getSWEdgeFileInfo(fileId);
			if(edgeFileDto != null){
				edgeFileDto.setType(EdgeFileDto.TYPE.SW);
			}
		}
		ResponseBody<EdgeFileDto> responseBody = RestAPIUtil.successResponseBodyBuilder(edgeFileDto);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Authenticate Device by device info", notes = "authenticate Device by device info"
			, authorizations = @Authorization(value="api_key"))
	@PostMapping(value = "/device-ftp-auth")
	public ResponseEntity<ResponseBody<String>> getDeviceFtpPassword(@RequestBody HashMap<String, String> deviceInfo) throws Exception{
		
		// Absent keys yield null values from the map, which are passed on as they are to the
		// service and to the password encoder.
		String deviceId = deviceInfo.get("deviceId");
		String devicePassword = deviceInfo.get("devicePassword");
		
		ExtendedPasswordEncoderImpl instance = ExtendedPasswordEncoderImpl.INSTANCE;
		String DBPassword = v2EdgeService.getDeviceFtpPassword(deviceId);
		
		// The raw device password is checked against the stored encoded password by the shared
		// ExtendedPasswordEncoderImpl instance. A match returns "Authenticated"; anything else
		// raises the device-authentication-failed error.
		if (instance.matches(devicePassword, DBPassword)) {
			logger.info("[edge][Authentication] Device authentication success.");
			
			String result = "Authenticated";
			ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
			return new ResponseEntity<>(responseBody, HttpStatus.OK);
			
		} else {
			throw new BaseRestException(RestExceptionCode.BAD_REQUEST_DEVICE_AUTHENTICATION_FAILED.getCode(), RestExceptionCode.BAD_REQUEST_DEVICE_AUTHENTICATION_FAILED.getMessage());
		}
	}
	
	@ApiOperation(value = "Get software reservation Info", notes = "Get software reservation Info by reservation ID."
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "rsvId", required = true,
				value = "reservation ID", dataType = "string")
	})
	@GetMapping(value = "/software-info/{rsvId}")
	public ResponseEntity<ResponseBody<V2ReservedSoftwareInfoForEdgeResource>> getSoftwareInfoNeededByEdgeByRsvId(
			@PathVariable(value = "rsvId") @NotEmpty @NotNull String rsvId) throws Exception {
		// Looks up a software reservation and returns its software id, reservation id and file
		// path.
		SoftwareManager softwareManager = SoftwareManagerImpl.getInstance();

		V2ReservedSoftwareInfoForEdgeResource resource = new V2ReservedSoftwareInfoForEdgeResource();
		// rsvId is parsed with Long.valueOf twice, once per manager call; a non-numeric value
		// throws NumberFormatException before any response is built.
		SoftwareReservation reservationInfo = softwareManager.getReservationInfo(Long.valueOf(rsvId));
		resource.setSoftwareId(reservationInfo.getSoftware_id());
		resource.setSoftwareRsvId(reservationInfo.getSoftware_rsv_id());
		resource.setSoftwarePath(softwareManager.getFilePathFromRsvId(Long.valueOf(rsvId)));
	
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		logger.info("[REST_v2.0][EDGE][getSoftwareInfoNeededByEdgeByRsvId] finish successfully.");
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Obtain information from edge servers with uuid.", 
			notes = "Obtain information from edge servers with uuid."
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "uuid", value = "uuid of edge server.",
				required = true, dataType = "String")					
	})
	@GetMapping(value = "/edge-server/uuid/{uuid}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> getEdgeServerByUuid(
			@PathVariable("uuid") String uuid) throws Exception {
		// Only a found server leads to updateHitLastDate, so this read also writes to the store;
		// the host name lookup below does not.
		EdgeServer edgeServerByUuid = v2EdgeService.selectEdgeServerByUuid(uuid);
		if (edgeServerByUuid == null) {
			throw new BaseRestException(RestExceptionCode.BAD_REQUEST_EDGE_SERVER_NOT_FOUND.getCode(), RestExceptionCode.BAD_REQUEST_EDGE_SERVER_NOT_FOUND.getMessage());
		}
		v2EdgeService.updateHitLastDate(uuid);
		ResponseBody<EdgeServer> responseBody = RestAPIUtil.successResponseBodyBuilder(edgeServerByUuid);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Obtain information about the edge server with host name.", 
			notes = "Obtain information about the edge server with host name."
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "hostName", value = "name of edge server.",
				required = true, dataType = "String")					
	})
	@GetMapping(value = "/edge-server/{hostName}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> getEdgeServerByHostName(
			@PathVariable("hostName") String hostName) throws Exception {
		// Same not-found handling as the uuid lookup, keyed on host name instead.
		EdgeServer edgeServerByHostName = v2EdgeService.selectEdgeServerByHostName(hostName);
		if (edgeServerByHostName == null) {
			throw new BaseRestException(RestExceptionCode.BAD_REQUEST_EDGE_SERVER_NOT_FOUND.getCode(),
					RestExceptionCode.BAD_REQUEST_EDGE_SERVER_NOT_FOUND.getMessage());
		}
		ResponseBody<EdgeServer> responseBody = RestAPIUtil.successResponseBodyBuilder(edgeServerByHostName);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Get all Master edge server List", 
			notes = "Get all Master edge server List"
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "startIndex", value = "Query starting point.", required = true, dataType = "int"),
		@ApiImplicitParam(name = "pageSize", value = "The number of content lists to show.", required = true, dataType = "int"),
		@ApiImplicitParam(name = "sortColumn", value = "Sort by column name.", required = true, dataType = "String"),
		@ApiImplicitParam(name = "sortOrder", value = "Sort by order.", required = true, dataType = "String")
	})
	@GetMapping(value = "/master-edge-servers", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<EdgeServer>>> filterAllMasterEdgeServers(
			@RequestParam(value = "startIndex", required = false, defaultValue = "1") Integer startIndex,
			@RequestParam(value = "pageSize", required = false, defaultValue = "15") Integer pageSize,
			@RequestParam(value = "sortColumn", required = false) String sortColumn,
			@RequestParam(value = "sortOrder", required = false) String sortOrder)
			throws Exception {

		// When omitted, startIndex defaults to 1 and pageSize to 15. Both are turned into strings
		// for the filter, and sort column and order may remain null.
		EdgeServerFilter filter = new EdgeServerFilter();
		filter.setStartIndex(startIndex.toString());
		filter.setPageSize(pageSize.toString());
		filter.setOrderCol(sortColumn);
		filter.setOrderDir(sortOrder);
		
		V2PageResource<EdgeServer> edgeServers = v2EdgeService.filterAllMasterEdge(filter);
		// The paging values in the response come from the service's page resource, not from the
		// request parameters.
		ResponseBody<List<EdgeServer>> responseBody = RestAPIUtil.successResponseBodyBuilder(edgeServers.getList(),
				edgeServers.getStartIndex(), edgeServers.getPageSize(), edgeServers.getRecordsTotal());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Get all edge server list", 
			notes = "Get all edge server list"
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "filter", value = "filter.",
				required = true, dataType = "EdgeServerFilter")					
	})
	@PostMapping(value = "/edge-servers", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<EdgeServer>>> filterEdgeServers(
			@Valid @RequestBody EdgeServerFilter filter)
			throws Exception {

		// The posted filter goes to the service unchanged, with @Valid applying its constraints
		// first.
		V2PageResource<EdgeServer> edgeServers = v2EdgeService.getEdgeServerList(filter);
		ResponseBody<List<EdgeServer>> responseBody = RestAPIUtil.successResponseBodyBuilder(edgeServers.getList(),
				edgeServers.getStartIndex(), edgeServers.getPageSize(), edgeServers.getRecordsTotal());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Obtain the server list of Slave Edge and master Edge server associated with the corresponding UUID.", 
			notes = "Obtain the server list of Slave Edge and master Edge server associated with the corresponding UUID."
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "connectedMasterUuid", value = "Id of master edge server.",
				required = true, dataType = "int")					
	})
	@RequestMapping(value = "/edge-server-group/{connectedMasterUuid}", method = RequestMethod.GET,
			produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<EdgeServer>>> getAllEdgeServerGroup(
			@PathVariable("connectedMasterUuid") String connectedMasterUuid) throws Exception {
		// Returns the group the service assembles for the given master UUID, whereas the endpoint
		// below asks only for that master's slaves.
		List<EdgeServer> slaveEdgeServers = v2EdgeService.getEdgeServerGroupByUUID(connectedMasterUuid);
		ResponseBody<List<EdgeServer>> responseBody = RestAPIUtil.successResponseBodyBuilder(slaveEdgeServers);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Obtain the Slave Edge server list associated with the master edge server.", 
			notes = "Gets the Slave Edge server list that designated the corresponding Edge server as the master Edge server."
			, authorizations = @Authorization(value="api_key"))
	@ApiImplicitParams({
		@ApiImplicitParam(name = "connectedMasterUuid", value = "Id of master edge server.",
				required = true, dataType = "int")					
	})
	@RequestMapping(value = "/slave-edge-servers/{connectedMasterUuid}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<EdgeServer>>> getSlaveEdgeServerGroup(
			@PathVariable("connectedMasterUuid") String connectedMasterUuid) throws Exception {
		// The same slave lookup that saveEdgeInfo and the delete handler use to decide whether a
		// master still has slaves.
		List<EdgeServer> slaveEdgeServers = v2EdgeService.selectAllSlaveEdgeFromMasterByUuid(connectedMasterUuid);
		ResponseBody<List<EdgeServer>> responseBody = RestAPIUtil.successResponseBodyBuilder(slaveEdgeServers);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Generate Token", notes = "Generate Token"
			, authorizations = @Authorization(value="api_key"))
	@GetMapping(value = "/token", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<String>> generateToken() throws Exception {
		
		// The user container is read before checkAuthority runs. A non-administrator is rejected
		// before any token work starts.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		checkAuthority();
		
		// The expiry is ten minutes after the current time; a request at 12:00 gets a token that
		// expires at 12:10.
		Calendar c1 = new GregorianCalendar();
		c1.add(Calendar.MINUTE, 10);
		
		// The caller's own user id is reloaded through UserDetailsService, so the token carries
		// the stored details of the authenticated user.
		UserDetails userDetails = userDetailsService.loadUserByUsername(userContainer.getUser().getUser_id());
		String token = tokenUtils.generateToken(userDetails,c1.getTime());
		
		ResponseBody<String> responseBody = RestAPIUtil.successResponseBodyBuilder(token);
		
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	// Copies six policy fields from the saved master onto each slave and saves each slave
	// separately. The loop stops at the first entry flagged as master, so entries after it keep
	// their old policy.
	private void updatedSlaves(@RequestBody @Valid EdgeServer edgeServerToSave, List<EdgeServer> slaveServers) throws Exception {
		for (EdgeServer slave : slaveServers) {
			if (slave.isMaster()) {
				return;
			}
			slave.setStorageManagePolicy(edgeServerToSave.getStorageManagePolicy());
			slave.setStorageLimitByGB(edgeServerToSave.getStorageLimitByGB());
			slave.setSyncCondition(edgeServerToSave.getSyncCondition());
			slave.setSyncPeriod(edgeServerToSave.getSyncPeriod());
			slave.setDeleteCondition(edgeServerToSave.getDeleteCondition());
			slave.setDeleteNotUsedInDays(edgeServerToSave.getDeleteNotUsedInDays());
			
			v2EdgeService.updateSlaveEdgeServer(slave);
		}
	}

	// Refuses to turn a master into a slave while its slave list is non-empty; a null or empty
	// list passes.
	private void checkValidMasterChangeToSlave(@RequestBody @Valid List<EdgeServer> slaveServers) {
		if (null != slaveServers && slaveServers.size() > 0) {
			throw new BaseRestException(RestExceptionCode.BAD_REQUEST_EDGE_SERVER_CANNOT_CHANGE_MASTER_TO_SLAVE_WHEN_SLAVE_PRESENT.getCode(), RestExceptionCode.BAD_REQUEST_EDGE_SERVER_CANNOT_CHANGE_MASTER_TO_SLAVE_WHEN_SLAVE_PRESENT.getMessage());
		}
	}

	// A rename is written only when the stored status is REGISTRATION_COMPLETE and the host name
	// differs. The service receives the old name, the uuid and the new name. For example, "edgeA"
	// renamed to "edgeB" calls the service with ("edgeA", uuid, "edgeB"), and a result below 1
	// raises the given code.
	private void updateServerNameChange(@RequestBody @Valid EdgeServer edgeServerToSave, EdgeServer edgeServer, RestExceptionCode restExceptionCode) throws Exception {
		if (edgeServer.getStatus().equals(EdgeStatus.REGISTRATION_COMPLETE)
				&& !edgeServer.getHostName().equals(edgeServerToSave.getHostName())) {
			Integer nameUpdateResult = v2EdgeService.updateEdgeServerHostName(edgeServer.getHostName(),
					edgeServerToSave.getUuid(), edgeServerToSave.getHostName());
			if (nameUpdateResult < 1) {
				throw new BaseRestException(restExceptionCode.getCode(), restExceptionCode.getMessage());
			}
		}
	}

	// The single name "-" is rejected; any other string passes this check.
	private void checkBadName(String nameToTest, RestExceptionCode badRequestEdgeServerWrongServerName) {
		if (nameToTest.equals("-")) {
			throw new BaseRestException(badRequestEdgeServerWrongServerName.getCode(), badRequestEdgeServerWrongServerName.getMessage());
		}
	}

	// Throws the NEED_LICENSE error code when the stored status is NEED_LICENSE, so an unlicensed
	// server cannot be edited through saveEdgeInfo.
	private void checkLicenseStatus(EdgeServer edgeServer, RestExceptionCode restExceptionCode) {
		if (edgeServer.getStatus().equals(EdgeStatus.NEED_LICENSE)) {
			throw new BaseRestException(RestExceptionCode.BAD_REQUEST_EDGE_SERVER_NEED_LICENSE.getCode(), RestExceptionCode.BAD_REQUEST_EDGE_SERVER_NEED_LICENSE.getMessage());
		}
	}

	// Throws the supplied code when the lookup found nothing, letting each caller pick its own
	// not-found error.
	private void checkNull(EdgeServer edgeServer, RestExceptionCode restExceptionCode) {
		if (edgeServer == null) {
			throw new BaseRestException(restExceptionCode.getCode(), restExceptionCode.getMessage());
		}
	}
	
	@ApiOperation(value = "Get software list", 
			notes = "Get software list"
			, authorizations = @Authorization(value="api_key"))
	@GetMapping(value = "/software", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<HashMap<String, String>>> getSWType() {
		// Only server administrators may fetch the map returned by
		// ChecksumCRC32.getAllContentFilePath.
		checkAuthority();
		
		ResponseBody<HashMap<String, String>> responseBody = RestAPIUtil.successResponseBodyBuilder(ChecksumCRC32.getAllContentFilePath());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	// Compares the current user's role name case-insensitively with "Server Administrator". Any
	// other role raises a RestServiceException with the server-admin-only code.
	private void checkAuthority() throws RestServiceException {
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String roleName = userContainer.getUser().getRole_name();
		if (!roleName.equalsIgnoreCase("Server Administrator")) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONNECT_ONLY_SERVER_ADMIN);
		}
	}
}
