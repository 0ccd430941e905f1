/*
 * Exposes REST endpoints under /restapi/v2.0/ems/settings/external-servers for managing remote
 * control servers and datalink servers. Every handler returns HTTP 200 with its result wrapped by
 * RestAPIUtil.successResponseBodyBuilder, and reports failures by throwing BaseRestException or
 * RestServiceException. Most handlers delegate directly to an injected service, and the list
 * endpoints turn paging and sort parameters into a filter or condition map and echo the page
 * metadata back. The datalink table-assignment endpoints combine the organization service, which
 * resolves organization names to group ids, with the datalink service. Two endpoints contact
 * datalink servers through a DataLinkOpenApiManager built per request, and the table-content
 * endpoint first checks that its URL's host is a registered datalink server.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import com.google.gson.Gson;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.manager.DataLinkOpenApiManager;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerEntity;
import com.samsung.magicinfo.framework.setup.entity.RmServerEntity;
import com.samsung.magicinfo.framework.setup.manager.DatalinkServer;
import com.samsung.magicinfo.framework.setup.manager.DatalinkServerImpl;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.exception.BaseRestException;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.RemoteServerListFilter;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkEditByPassResource;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkOrgToTableInfoResource;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkServerOrgNameResource;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkServerTableEntity;
import com.samsung.magicinfo.restapi.setting.service.V2DatalinkService;
import com.samsung.magicinfo.restapi.setting.service.V2RemoteServerServiceImpl;
import com.samsung.magicinfo.restapi.user.service.V2OrganizationService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;
import java.net.MalformedURLException;
import java.net.URL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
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

/**
 * REST API external systems management controller
 * 
 */
@Api(value = "Setting Management System", description = "Operations pertaining to setting in Statistics Management System", tags = { "Setting API Group" })
@RestController
@RequestMapping("/restapi/v2.0/ems/settings/external-servers")
@Validated
@ApiVersion(2.0)
public class V2ExternalServerManagementController {

	private final Logger logger = LoggingManagerV2.getLogger(getClass());

	// Used only by the datalink table-assignment endpoints, to resolve an organization name to its
	// group id.
	@Autowired
	private V2OrganizationService v2OrganizationService;
	@Autowired
	private V2DatalinkService v2DatalinkService;
	// Injected as the concrete implementation class; it serves every remote-control-server
	// endpoint.
	@Autowired
	private V2RemoteServerServiceImpl v2RemoteControlServerService;

	/**
	 * 
	 * <b>addRemoteControlServer</b>
	 * 
	 * Add remote control server
	 * 
	 * @param rmServerEntity
	 * @return
	 * @throws Exception
	 */

	@ApiOperation(value = "Add remote control server", notes = "", authorizations = { @Authorization(value = "api_key") })
	@PostMapping("/remote-control-servers")
	public ResponseEntity<ResponseBody> addRemoteControlServer(
			@Valid @RequestBody RmServerEntity rmServerEntity) throws Exception {
		// The name is looked up before the insert, so a name that is already registered is
		// rejected with the error code below and addRmServer is never reached.
		RmServerEntity rmServer = v2RemoteControlServerService.getRmServer(rmServerEntity.getServer_name());

		if (rmServer != null) {
			throw new BaseRestException(
					RestExceptionCode.BAD_REQUEST_EDGE_SERVER_CANNOT_CHANGE_MASTER_TO_SLAVE_WHEN_SLAVE_PRESENT
							.getCode(),
							RestExceptionCode.BAD_REQUEST_EDGE_SERVER_CANNOT_CHANGE_MASTER_TO_SLAVE_WHEN_SLAVE_PRESENT
							.getMessage());
		}
		// The Integer from addRmServer is not checked here and goes back unchanged as the response
		// data.
		Integer result = v2RemoteControlServerService.addRmServer(rmServerEntity);
		ResponseBody<Integer> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * 
	 * <b>editRemoteControlServer</b>
	 * 
	 * Edit remote control server
	 * 
	 * @param serverName
	 * @param rmServerEntity
	 * @return
	 * @throws Exception
	 */
	@ApiOperation(value = "Edit remote control server", notes = "", authorizations = { @Authorization(value = "api_key") })
	@PutMapping("/remote-control-servers/{serverName}")
	public ResponseEntity<ResponseBody> editRemoteControlServer(@PathVariable("serverName") String serverName,
			@Valid @RequestBody RmServerEntity rmServerEntity) throws Exception {
		// The update target and its new values both come from the request body entity, and the
		// service's Integer result is returned as-is.
		Integer result = v2RemoteControlServerService.updateRmServer(rmServerEntity);
		ResponseBody<Integer> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * 
	 * <b>checkRemoteControlServerName</b>
	 * 
	 * Check remote server name
	 * 
	 * @param serverName
	 * @return
	 * @throws Exception
	 */
	@ApiOperation(value = "Check remote server name", notes = "", authorizations = { @Authorization(value = "api_key") })
	@GetMapping(value = "/remote-control-servers/{serverName}/name-check", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<Boolean>> checkRemoteControlServerName(@PathVariable String serverName)
			throws Exception {
		// Starts false so that an unknown name answers false; true means a server with this name
		// already exists, that is, the name is taken.
		Boolean result = false;

		RmServerEntity rmServer = v2RemoteControlServerService.getRmServer(serverName);
		if (null != rmServer) {
			result = true;
		}

		ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * 
	 * <b>deleteRemoteControlServer</b>
	 * 
	 * Delete one remote control server
	 * 
	 * @param serverName
	 * @return
	 * @throws Exception
	 */
	@ApiOperation(value = "Delete one remote control server", notes = "", authorizations = { @Authorization(value = "api_key") })
	@DeleteMapping(value = "/remote-control-servers/{serverName}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<Integer>> deleteRemoteControlServer(@Valid @PathVariable("serverName") String serverName)
			throws Exception {
		// No existence lookup happens here, unlike the status endpoint, so how an unknown name is
		// handled is left to deleteRmServer and its Integer result.
		Integer result = v2RemoteControlServerService.deleteRmServer(serverName);
		ResponseBody<Integer> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * 
	 * <b>getRemoteServerStatus</b>
	 * 
	 * Get state of one remote server
	 * 
	 * @param serverName
	 * @return
	 * @throws Exception
	 */
	@ApiOperation(value = "Get state of one remote server", notes = "", authorizations = { @Authorization(value = "api_key") })
	@GetMapping(value = "/remote-control-servers/{serverName}/status", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<String>> getRemoteServerStatus(@PathVariable("serverName") String serverName)
			throws Exception {
		// An unknown name throws BAD_REQUEST_REMOTE_SERVER_NOT_FOUND in the else branch instead of
		// returning empty data.
		RmServerEntity rmServer = v2RemoteControlServerService.getRmServer(serverName);
		ResponseBody<String> responseBody = null;

		if (rmServer != null) {
			// The state is queried through the service for the stored entity; it is also set on
			// that entity, but only the state string goes into the response.
			String remoteServerState = v2RemoteControlServerService.getRemoteServerState(rmServer);
			rmServer.setStatus(remoteServerState);

			responseBody = RestAPIUtil.successResponseBodyBuilder(remoteServerState);
			return new ResponseEntity<>(responseBody, HttpStatus.OK);
		} else {
			throw new BaseRestException(RestExceptionCode.BAD_REQUEST_REMOTE_SERVER_NOT_FOUND.getCode(),
					RestExceptionCode.BAD_REQUEST_REMOTE_SERVER_NOT_FOUND.getMessage());
		}
	}

	/**
	 * 
	 * <b>filterRemoteControlServers</b>
	 * 
	 * Get remote control servers' list
	 * 
	 * @param startIndex
	 * @param pageSize
	 * @param sortColumn
	 * @param sortOrder
	 * @return
	 * @throws Exception
	 */
	@ApiOperation(value = "Get remote control servers' list", notes = "", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({
			@ApiImplicitParam(name = "startIndex", value = "Content query starting point.", required = true, dataType = "int"),
			@ApiImplicitParam(name = "pageSize", value = "The number of content lists to show.", required = true, dataType = "int"),
			@ApiImplicitParam(name = "sortColumn", value = "Sort by column name.", required = false, dataType = "string", defaultValue = "server_name"),
			@ApiImplicitParam(name = "sortOrder", value = "Sort by order.", required = false, dataType = "string", defaultValue = "desc") })
	@GetMapping(value = "/remote-control-servers", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<RmServerEntity>>> filterRemoteControlServers(
			@RequestParam(value = "startIndex", required = false, defaultValue = "1") Integer startIndex,
			@RequestParam(value = "pageSize", required = false, defaultValue = "15") Integer pageSize,
			@RequestParam(value = "sortColumn", required = false) String sortColumn,
			@RequestParam(value = "sortOrder", required = false) String sortOrder
			) throws Exception {
		// The filter takes paging values as strings. Spring applies the defaults 1 and 15 when the
		// parameters are absent, so toString never sees null; for example, an omitted startIndex
		// becomes "1". sortColumn and sortOrder have no request-parameter default and are passed
		// as null when omitted.
		RemoteServerListFilter filter = new RemoteServerListFilter();
		filter.setStartIndex(startIndex.toString());
		filter.setPageSize(pageSize.toString());
		filter.setOrderCol(sortColumn);
		filter.setOrderDir(sortOrder);

		V2PageResource<RmServerEntity> list = v2RemoteControlServerService.getRmServerList(filter);
		// The page metadata comes from the returned page resource rather than from the request
		// arguments, so the response reflects what the service actually used.
		ResponseBody<List<RmServerEntity>> responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(),
				list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}


	// ############## DATALINK ############

	@ApiOperation(value = "Get Datalink server list registered in the MagicINFO Server.", notes = "Get Datalink server list registered in the MagicINFO Server.", authorizations = {
			@Authorization(value = "api_key") })
	@ApiImplicitParams({
			@ApiImplicitParam(name = "startIndex", value = "Index of start page.", required = true, dataType = "int"),
			@ApiImplicitParam(name = "pageSize", value = "Count of items to be queried at once.", required = true, dataType = "int"),
			@ApiImplicitParam(name = "sortColumn", value = "Sort by column name.", required = false, dataType = "string", allowableValues = "server_name,ip_address,port,ftp_port,period,use_ssl,bypass"),
			@ApiImplicitParam(name = "sortOrder", value = "Sort by order.", required = false, dataType = "string", defaultValue = "desc") })
	@GetMapping(value = "/datalink-servers", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<DatalinkServerEntity>>> getDatalinks(
			@RequestParam(value = "startIndex", required = false, defaultValue = "1") Integer startIndex,
			@RequestParam(value = "pageSize", required = false, defaultValue = "15") Integer pageSize,
			@RequestParam(value = "sortColumn", required = false, defaultValue = "server_name") String sortColumn,
			@RequestParam(value = "sortOrder", required = false, defaultValue = "desc") String sortOrder)
					throws Exception {
		// Unlike the remote-server list, Spring fills in the defaults server_name and desc, so
		// both map keys always hold non-null values. Paging is passed separately as Integers.
		Map<String, String> condition = new HashMap<>();
		condition.put("sortColumn", sortColumn);
		condition.put("sortOrder", sortOrder);
		V2PageResource<DatalinkServerEntity> list = v2DatalinkService.getDatalinkList(condition, startIndex, pageSize);
		ResponseBody<List<DatalinkServerEntity>> responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(),
				list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Register Datalink server", notes = "Register Datalink server", authorizations = {
			@Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "Datalink server information", value = "Resource for Datalink server creation.", dataType = "DatalinkServerEntity") })
	@PostMapping(value = "/datalink-servers", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> addDatalink(@Valid @RequestBody DatalinkServerEntity datalinkServerEntity)
			throws Exception {
		// Creation is delegated entirely to the service, and its Boolean result becomes the
		// response data.
		Boolean result = v2DatalinkService.addDatalink(datalinkServerEntity);
		ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}


	@ApiOperation(value = "Edit detail value of specified datalink server.", notes = "Edit detail value of specified datalink server.", authorizations = {
			@Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "Datalink server information", value = "Resource for Datalink server edition.", dataType = "V2DevicePreconfigData") })
	@PutMapping(value = "/datalink-servers", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> editDatalink(@Valid @RequestBody DatalinkServerEntity datalinkServerEntity)
			throws Exception {
		// The body entity is handed to saveDatalink as the full set of new values, and its Boolean
		// result is returned unchanged.
		Boolean result = v2DatalinkService.saveDatalink(datalinkServerEntity);
		ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Verify datalink server name is duplicated.", notes = "Verify datalink server name is duplicated. The datalink server name can't be duplicated in MagicINFO server.", authorizations = {
			@Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "serverName", value = "Datalink server name to be verified.", required = true, dataType = "String") })
	@GetMapping(value = "/datalink-servers/{serverName}/name-check", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> checkDatalinkServerName(@PathVariable String serverName) throws Exception {
		// Whether true means taken or free is decided by checkDatalinkServerName; this handler
		// only wraps its Boolean.
		Boolean result = v2DatalinkService.checkDatalinkServerName(serverName);
		ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Delete Datalink Server registered in the MagicINFO server.", notes = "Delete Datalink Server registered in the MagicINFO server.", authorizations = {
			@Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "serverName", value = "Datalink server name to be deleted.", required = true, dataType = "String") })
	@DeleteMapping(value = "/datalink-servers/{serverName}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> deleteDatalink(@PathVariable("serverName") String serverName) throws Exception {
		// The Integer returned by deleteDatalinkServer is passed through without any check on
		// whether a server was found.
		Integer result = v2DatalinkService.deleteDatalinkServer(serverName);
		ResponseBody<Integer> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Edit bypass value for specific datalink server.", notes = "Edit bypass value for specific datalink server.", authorizations = {
			@Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "Datalink Bypass mapping", value = "Datalink Bypass mapping information", required = true, dataType = "Object") })
	@PutMapping(value = "/datalink-servers/bypass", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody> editDatalinkBypass(
			@Valid @RequestBody V2DatalinkEditByPassResource v2DatalinkEditByPassResource) throws Exception {
		// The bypass mapping in the body is validated by @Valid before the service applies it.
		Boolean result = v2DatalinkService.editDatalinkBypass(v2DatalinkEditByPassResource);
		ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Get Datalink table lists for users to choose from", notes = "Retrieve all datalink tables of one, selected datalink server", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "serverName", value = "Datalink server name.", required = true, dataType = "String")
	})
	@GetMapping(value = "/datalink-servers/{serverName}/table", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2DatalinkServerTableEntity>>> getDatalinkServerTable(
			@PathVariable("serverName") String serverName) throws Exception {
		// Returns every table the service knows for this server, with no organization filter; the
		// saved-table endpoint below narrows this per organization.
		List<V2DatalinkServerTableEntity> result = v2DatalinkService.getAllDatalinkServerTable(serverName);
		ResponseBody<List<V2DatalinkServerTableEntity>> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Update table information of datalink servers registered in MagicInfo Server, on clicking [table assign]", notes = "Table information can be changed in Datalink Server; and this method is for updating those changes to MIS", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "serverName", value = "Datalink server name.", required = true, dataType = "String")
	})
	@GetMapping(value = "/datalink-servers/{serverName}/table-refresh", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<String>> updateDatalinkServerTables(
			@PathVariable("serverName") String serverName) throws Exception {
		String result = "";
		// Although mapped to GET, this triggers the service's table update for the named server
		// and returns the service's status string.
		result = v2DatalinkService.updateDatalinkServerTables(serverName);
		ResponseBody<String> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Save Datalink Table-Org mapping information set by the user", notes = "", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "serverName", value = "Datalink server name.", required = true, dataType = "String")
	})
	@PostMapping(value = "/datalink-servers/{serverName}/table", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<Boolean>> setDatalinkServerTableAssign(
			@RequestBody List<V2DatalinkServerTableEntity> tableList,
			@PathVariable("serverName") String serverName) throws Exception {
		int insertResult = 0;
		// StringUtils.isEmpty covers both null and "", so either is rejected before any mapping is
		// touched.
		if (StringUtils.isEmpty(serverName))
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "serverName");
		
		// Existing mappings for this server are removed first, so the request body replaces the
		// whole mapping set; an empty list simply clears every mapping.
		v2DatalinkService.deleteOrgToTableMappingInfoByServerName(serverName);
		for (V2DatalinkServerTableEntity table : tableList) {
			// Each entry's organization name is resolved separately, so a name repeated across
			// entries is looked up once per entry.
			Long orgGroupIdByName = v2OrganizationService.getOrgGroupIdByName(table.getOrganizationName());	//get org_id
			insertResult = v2DatalinkService.addOrgToTableMapping(orgGroupIdByName, table);
			// The first insert that returns 0 aborts with
			// INTERNAL_SERVER_ERROR_DATALINK_TABLE_INSERT; this method does not restore the
			// mappings deleted above or undo earlier inserts from this loop.
			if (insertResult == 0) {
				throw new BaseRestException(RestExceptionCode.INTERNAL_SERVER_ERROR_DATALINK_TABLE_INSERT.getCode(),
						RestExceptionCode.INTERNAL_SERVER_ERROR_DATALINK_TABLE_INSERT.getMessage());
			}	
		}
		
		// The result is true when the last insert returned 1 or the list was empty. For example,
		// three entries that each return 1 give true, and an empty list leaves insertResult at 0
		// but still gives true. A last insert returning any value other than 0 or 1 gives false.
		ResponseBody<Boolean> responseBody = RestAPIUtil
				.successResponseBodyBuilder((insertResult == 1 || tableList.size() == 0) ? true : false);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Load user-assigned datalink server table information", notes = "Receives organization names as parameter", authorizations = {
			@Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "serverName", value = "Datalink server name.", required = true, dataType = "String")
	})
	@PostMapping(value = "/datalink-servers/{serverName}/saved-table", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2DatalinkOrgToTableInfoResource>>> getDatalinkServerTableAssign(
			@RequestBody List<V2DatalinkServerOrgNameResource> orgNameList,
			@PathVariable("serverName") String serverName) throws Exception {
		Long orgGroupIdByName;
		List<V2DatalinkServerTableEntity> tableList;
		List<V2DatalinkOrgToTableInfoResource> v2DatalinkOrgToTableInfoResourceList = new ArrayList<V2DatalinkOrgToTableInfoResource>();
		V2DatalinkOrgToTableInfoResource orgToTable;

		// A null body skips the loop and returns an empty list rather than failing.
		if (orgNameList != null) {
			for (V2DatalinkServerOrgNameResource orgName : orgNameList) {
				// Each organization name is resolved to its group id, and that id together with
				// the server name selects the tables assigned to that organization.
				orgGroupIdByName = v2OrganizationService.getOrgGroupIdByName(orgName.getOrgName());
				tableList = v2DatalinkService.getDatalinkServerTableByOrgIdAndServerName(orgGroupIdByName, serverName);
				// One result entry is built per requested name, in request order, and duplicates
				// in the request produce duplicate entries.
				orgToTable = new V2DatalinkOrgToTableInfoResource();
				orgToTable.setOrganizationName(orgName.getOrgName());
				orgToTable.setV2DatalinkServerTableList(tableList);
				// Make the list of org-tables assign object
				v2DatalinkOrgToTableInfoResourceList.add(orgToTable);
			}
		}
		ResponseBody<List<V2DatalinkOrgToTableInfoResource>> responseBody = RestAPIUtil
				.successResponseBodyBuilder(v2DatalinkOrgToTableInfoResourceList);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}



	@ApiOperation(value = "Get datalink server list registered in the MagicINFO server.", notes = "Get datalink server list registered in the MagicINFO server.", authorizations = {
			@Authorization(value = "api_key") })
	@GetMapping(value = "/datalink-servers/server", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List>> getDatalinkServerList() throws Exception {		
		// The logged-in user's organization scopes which datalink tables are returned.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String loginUserOrganization = userContainer.getUser().getOrganization();
		DataLinkOpenApiManager dataLinkOpenApiManager = new DataLinkOpenApiManager();
		
		// The singleton supplies every registered datalink server; that whole list is passed on
		// and filtered by organization inside getDataLinkServerTableList2.
		DatalinkServer datalinkServerInfo = DatalinkServerImpl.getInstance();
		List<DatalinkServerEntity> ipList = datalinkServerInfo.getDatalinkServerList();
		List<LinkedHashMap<String, Object>> groupList = null;
		
		groupList = dataLinkOpenApiManager.getDataLinkServerTableList2(ipList, loginUserOrganization);
		ResponseBody<List> responseBody = RestAPIUtil.successResponseBodyBuilder(groupList);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	
	@ApiOperation(value = "Get Datalink Table Conetent", notes = "Database Server table url is needed as parameter", authorizations = { @Authorization(value = "api_key") })
	@GetMapping(value = "/datalink-servers/table", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<String>> getDatalinkTableContent(
			@RequestParam(value="url") String url) throws Exception {
		DataLinkOpenApiManager dataLinkOpenApiManager = new DataLinkOpenApiManager();
		Map<String, List<Map<String, String>>> resultMap = null;
		
		// A missing url parameter is rejected by Spring before this method runs because the
		// parameter is required; an empty string reaches the else branch instead.
		if(url != null && !url.equals("")) {
		// The host check runs before any request is made to the URL, so only registered datalink
		// servers are ever contacted here.
		if (!isDatalinkServerUrl(url)) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SERVER_URL_KNOWN_HOST);
		}
		resultMap = dataLinkOpenApiManager.getTableDataList(url);
		Gson gson = new Gson();
		
		// Gson turns the map into JSON text, so the response data field is a string that the
		// client must parse again; a null map becomes the text "null".
		ResponseBody<String> responseBody = RestAPIUtil.successResponseBodyBuilder(gson.toJson(resultMap));
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
		}
		else {
			// Reached only when url is the empty string; the error reported is
			// INTERNAL_SERVER_ERROR_DATALINK_TABLE_UPDATE.
			throw new BaseRestException(RestExceptionCode.INTERNAL_SERVER_ERROR_DATALINK_TABLE_UPDATE.getCode(),
					RestExceptionCode.INTERNAL_SERVER_ERROR_DATALINK_TABLE_UPDATE.getMessage());
		}
		
	}

	/**
	 * True when url names the host of a server registered under datalink-servers; table content is
	 * read only from those servers.
	 */
	private static boolean isDatalinkServerUrl(String url) throws Exception {
		String host;
		try {
			// getHost returns only the host part, without port or path, so any port or path on a
			// registered host passes the check.
			host = new URL(url).getHost();
		} catch (MalformedURLException e) {
			// A malformed URL counts as not registered, so the caller answers it with the same
			// bad-request error as an unknown host.
			return false;
		}
		// The server list is read afresh on each call, so a newly registered server is accepted at
		// once.
		for (DatalinkServerEntity server : DatalinkServerImpl.getInstance().getDatalinkServerList()) {
			// The comparison ignores letter case; an entry whose ip_address is null never matches,
			// because equalsIgnoreCase returns false for null.
			if (host.equalsIgnoreCase(server.getIp_address())) {
				return true;
			}
		}
		return false;
	}

}
