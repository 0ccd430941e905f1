/*
 * Exposes REST endpoints under the device group path that list, look up, create, delete and filter
 * device groups, each delegating to DeviceGroupService and turning its ResponseBody into an HTTP
 * status. Every handler builds an empty ResponseBody first, replaces it with the service result,
 * and answers 401 on an AccessDeniedException and 500 on any other exception. The read handlers
 * map a null service result to 204, while create and delete decide by comparing the returned
 * status text with "Success". The filter handler adds a feature-availability check and bean
 * validation before it calls the service.
 */
package com.samsung.magicinfo.rms.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.CommonUtils;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.rms.model.DeviceGroupFilter;
import com.samsung.magicinfo.rms.model.DeviceGroupResource;
import com.samsung.magicinfo.rms.service.DeviceGroupService;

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
import org.springframework.security.access.AccessDeniedException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Device Management System",description = "Operations pertaining to device in Device Management System", tags = { "Device API Group" })
@RestController
@Validated
@RequestMapping(value = "/restapi/v1.0/rms/devices/groups")
public class DeviceGroupController {

	private final Logger logger = LoggingManagerV2.getLogger(getClass());

	// Field-injected service that all handlers share; the controller holds no request state of its
	// own beyond this and the logger.
	@Autowired
	DeviceGroupService deviceGroupService;
	
	@ApiVersion(1.0)
	@ApiOperation(value = "get all device group organization", notes = "get all device group organization.", authorizations = { @Authorization(value="api_key") })
	@RequestMapping(value = "", method = RequestMethod.GET, produces="application/json")
	public ResponseEntity<ResponseBody> listDeviceGroupOrgan() throws SQLException
	{
		String id = "";
		// The catch blocks report on this pre-built body: when the service throws, the assignment
		// below never completes, so the error status and message are set on this fresh object.
		ResponseBody responsebody = new ResponseBody<DeviceGroupResource>();
		
		try {
			// Uses the same service method as the child listing, but passes an empty id instead of
			// a path value.
			responsebody = deviceGroupService.listGroups(id);

			if(responsebody != null) {
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.OK);
			} else {
				// A null result yields 204 with a null body rather than an error.
				return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.NO_CONTENT);
			}
		} catch(AccessDeniedException e) {
			logger.error("[REST][DEVICE GROUP][listDeviceGroupOrgan] access denied.");
			
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			// The full e.toString() goes to the log while only getMessage() goes to the client,
			// and getMessage() may be null.
			logger.error("[REST][DEVICE GROUP][listDeviceGroupOrgan] Exception is occured. "+e.toString());
			
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			return new ResponseEntity<ResponseBody>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	
	@ApiOperation(value = "get device group information by groupId", notes = "get device group information by groupId.", authorizations = { @Authorization(value="api_key") })
	@RequestMapping(value = "/{groupId}", method = RequestMethod.GET, produces="application/json")
	public ResponseEntity<ResponseBody<DeviceGroupResource>> listDeviceGroupInfo(@PathVariable Long groupId) throws Exception
	{
		ResponseBody responsebody = new ResponseBody<DeviceGroupResource>();
		
		try {
			responsebody = deviceGroupService.listGroupInfo(groupId);

			if(responsebody != null) {
				return new ResponseEntity<ResponseBody<DeviceGroupResource>>(responsebody, HttpStatus.OK);
			} else {
				return new ResponseEntity(HttpStatus.NO_CONTENT);
			}
		} catch(AccessDeniedException e) {
			logger.error("[REST][DEVICE GROUP][listDeviceGroupInfo] access denied.");
			
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			return new ResponseEntity<ResponseBody<DeviceGroupResource>>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][DEVICE GROUP][listDeviceGroupInfo] Exception is occured. "+e.toString());
			
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			return new ResponseEntity<ResponseBody<DeviceGroupResource>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	
	@ApiOperation(value = "get multi device group information", notes = "get multi device group information.", authorizations = { @Authorization(value="api_key") })
	@RequestMapping(value = "/multi", method = RequestMethod.GET, produces="application/json")
	public ResponseEntity<ResponseBody<List<DeviceGroupResource>>> listDeviceGroupsInfo(@RequestParam("groupIds") String groupIds) throws Exception
	{
		ResponseBody responsebody = new ResponseBody<DeviceGroupResource>();
		
		try {
			// groupIds is forwarded as one unparsed string; splitting it into ids is left to the
			// service.
			responsebody = deviceGroupService.listGroupsInfo(groupIds);

			if(responsebody != null) {
				return new ResponseEntity<ResponseBody<List<DeviceGroupResource>>>(responsebody, HttpStatus.OK);
			} else {
				return new ResponseEntity(HttpStatus.NO_CONTENT);
			}
		} catch(AccessDeniedException e) {
			logger.error("[REST][DEVICE GROUP][listDeviceGroupsInfo] access denied.");
			
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			return new ResponseEntity<ResponseBody<List<DeviceGroupResource>>>(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][DEVICE GROUP][listDeviceGroupsInfo] Exception is occured. "+e.toString());
			
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			return new ResponseEntity<ResponseBody<List<DeviceGroupResource>>>(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	
	@ApiOperation(value = "get child device group lists by group id", notes = "get child device group lists by group id.", authorizations = { @Authorization(value="api_key") })
	@RequestMapping(value = "/{groupId}/child", method = RequestMethod.GET, produces="application/json")
	public ResponseEntity<ResponseBody> listDeviceGroupChild(@PathVariable("groupId") String groupId) throws SQLException
	{
		ResponseBody responsebody = new ResponseBody<DeviceGroupResource>();
		
		try {
			responsebody = deviceGroupService.listGroups(groupId);

			if(responsebody != null) {
				return new ResponseEntity(responsebody, HttpStatus.OK);
			} else {
				return new ResponseEntity(responsebody, HttpStatus.NO_CONTENT);
			}
			
		} catch(AccessDeniedException e) {
			logger.error("[REST][DEVICE GROUP][listDeviceGroupChild] access denied.");
			
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			return new ResponseEntity(responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][DEVICE GROUP][listDeviceGroupChild] Exception is occured. "+e.toString());
			
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			
			return new ResponseEntity(responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	
	@ApiOperation(value = "create device group", notes = "create device group.", authorizations = { @Authorization(value="api_key") })
	@RequestMapping(value = "/{parentGroupId}", method = RequestMethod.POST, produces="application/json")
	public ResponseEntity<ResponseBody<DeviceGroupResource>> createDeviceGroup(@PathVariable("parentGroupId") String parentGroupId,
																			   @RequestBody String name) throws Exception
	{
		ResponseBody responsebody = new ResponseBody();
		
		try {
			DeviceGroupResource deviceGroupResource = new DeviceGroupResource();
			// Long.valueOf throws NumberFormatException for a value such as "abc", which the
			// general catch turns into 500 with the still-empty body.
			deviceGroupResource.setParentGroupId(Long.valueOf(parentGroupId));
			deviceGroupResource.setGroupName(name);
			
			responsebody = deviceGroupService.createGroup(deviceGroupResource);
			
			// The check is an exact, case-sensitive match, so any other status, including "Fail"
			// from the service, is reported as 500.
			if(responsebody.getStatus().equals("Success")) {
				return new ResponseEntity<ResponseBody<DeviceGroupResource>>((ResponseBody<DeviceGroupResource>) responsebody, HttpStatus.CREATED);
			} else {
				return new ResponseEntity<ResponseBody<DeviceGroupResource>>((ResponseBody<DeviceGroupResource>) responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
			
		} catch(AccessDeniedException e) {
			logger.error("[REST][DEVICE GROUP][createDeviceGroup] access denied.");
			

			// Here the body is returned as first constructed, with no status or error message
			// filled in.
			return new ResponseEntity<ResponseBody<DeviceGroupResource>>((ResponseBody<DeviceGroupResource>) responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][DEVICE GROUP][createDeviceGroup] Exception is occured. "+e.toString());
			
			return new ResponseEntity<ResponseBody<DeviceGroupResource>>((ResponseBody<DeviceGroupResource>) responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	
	@ApiOperation(value = "delete device group", notes = "delete device group.", authorizations = { @Authorization(value="api_key") })
	@RequestMapping(value = "/{groupId}", method = RequestMethod.DELETE, produces="application/json")
	public ResponseEntity<ResponseBody<DeviceGroupResource>> deleteDeviceGroup(@PathVariable("groupId") String groupId) throws Exception
	{
		ResponseBody responsebody = new ResponseBody();
		
		try {
			DeviceGroupResource deviceGroupResource = new DeviceGroupResource();
			// Same parsing rule as create: a non-numeric id ends in the general catch with 500.
			deviceGroupResource.setGroupId(Long.valueOf(groupId));
			
			responsebody = deviceGroupService.deleteGroup(deviceGroupResource);
			
			// A successful delete answers 200, where a successful create answers 201.
			if(responsebody.getStatus().equals("Success")) {
				return new ResponseEntity<ResponseBody<DeviceGroupResource>>((ResponseBody<DeviceGroupResource>) responsebody, HttpStatus.OK);
			} else {
				return new ResponseEntity<ResponseBody<DeviceGroupResource>>((ResponseBody<DeviceGroupResource>) responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
			
		} catch(AccessDeniedException e) {
			logger.error("[REST][DEVICE GROUP][deleteDeviceGroup] access denied.");
			

			return new ResponseEntity<ResponseBody<DeviceGroupResource>>((ResponseBody<DeviceGroupResource>) responsebody, HttpStatus.UNAUTHORIZED);
		} catch (Exception e) {
			logger.error("[REST][DEVICE GROUP][deleteDeviceGroup] Exception is occured. "+e.toString());
			
			return new ResponseEntity<ResponseBody<DeviceGroupResource>>((ResponseBody<DeviceGroupResource>) responsebody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	
	@ApiOperation(value = "get filtered device group list", notes = "get filtered device group list.", authorizations = { @Authorization(value="api_key") })
	@RequestMapping(value = "/filter", method = RequestMethod.POST, produces="application/json")
	public ResponseEntity<ResponseBody<List<DeviceGroupResource>>> filterDeviceGroupList(@Valid @RequestBody DeviceGroupFilter params, BindingResult bindingResult)
			throws Exception 
	{
		logger.info("[REST][DEVICE GROUP][filterDeviceGroupList] get filtered device group list");

		ResponseBody responseBody = new ResponseBody();
		
		try {
			// When the device feature is unavailable the request is refused with 405 and an empty
			// body, before validation results are consulted.
			if(!CommonUtils.checkAvailable("device")) {
				return new ResponseEntity<ResponseBody<List<DeviceGroupResource>>>((ResponseBody<List<DeviceGroupResource>>)responseBody, HttpStatus.METHOD_NOT_ALLOWED);
			}
			//  valid error check
			if(bindingResult.hasErrors()) {
				responseBody.setStatus("Fail");
				// Only the first field error's default message is sent, so with several invalid
				// fields the client learns about one of them.
				responseBody.setErrorMessage(bindingResult.getFieldError().getDefaultMessage());
				
				return new ResponseEntity<ResponseBody<List<DeviceGroupResource>>>((ResponseBody<List<DeviceGroupResource>>)responseBody, HttpStatus.PRECONDITION_FAILED);
			}
			
			// The version reaches only the inner catch responses; on success the body is replaced
			// by the object the service returns.
			responseBody.setApiVersion("1.0");
			
			// Inner try covers the service call itself and keeps the version set above; the outer
			// catch covers the availability and validation steps.
			try {
				// service call
				responseBody = deviceGroupService.getDeviceGroupList(params);
				
				logger.info("[REST][DEVICE][filterDeviceList] finish successfully.");
				return new ResponseEntity<ResponseBody<List<DeviceGroupResource>>>((ResponseBody<List<DeviceGroupResource>>)responseBody, HttpStatus.OK);
			} catch(AccessDeniedException e) {
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage(e.getMessage());

				logger.error("[REST][DEVICE][filterDeviceList] access denied.");
				return new ResponseEntity<ResponseBody<List<DeviceGroupResource>>>((ResponseBody<List<DeviceGroupResource>>)responseBody, HttpStatus.UNAUTHORIZED);
			} catch (Exception e) {
				logger.error("[REST][DEVICE][filterDeviceList] Exception is occured. "+e.toString());
				
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage(e.getMessage());
				
				return new ResponseEntity<ResponseBody<List<DeviceGroupResource>>>((ResponseBody<List<DeviceGroupResource>>)responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (Exception e) {
			
			logger.error("[REST][DEVICE GROUP][filterDeviceGroupList] Exception is occured. "+e.toString());
			responseBody.setStatus("Fail");
			// The outer handler sends e.toString(), which includes the exception class name,
			// whereas the inner handlers send getMessage().
			responseBody.setErrorMessage(e.toString());
			return new ResponseEntity<ResponseBody<List<DeviceGroupResource>>>((ResponseBody<List<DeviceGroupResource>>)responseBody, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

}
