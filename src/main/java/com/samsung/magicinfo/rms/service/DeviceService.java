package com.samsung.magicinfo.rms.service;

import com.samsung.common.exception.BasicException;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.rms.model.DeviceApproveResource;
import com.samsung.magicinfo.rms.model.DeviceDisplayConfResource;
import com.samsung.magicinfo.rms.model.DeviceFilter;
import com.samsung.magicinfo.rms.model.DeviceGeneralConfResource;
import com.samsung.magicinfo.rms.model.DeviceLedCabinetResource;
import com.samsung.magicinfo.rms.model.DeviceSecurityConfResource;
import com.samsung.magicinfo.rms.model.DeviceSystemSetupConfResource;
import com.samsung.magicinfo.rms.model.DeviceTagAssignment;
import com.samsung.magicinfo.rms.model.DeviceTimeconfResource;

import java.sql.SQLException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;

/**
 * Service contract for device operations. Most methods report their outcome in a ResponseBody. The
 * exceptions are uploadCustomizeFile, which returns a Long, publishCustomizeFile, which returns
 * nothing, and saveRmRuleFile, which returns a String. Device ids arrive as one String, except in
 * getDeviceMonitoring and getError, which take an array. The getUpdated...Result and
 * getCurrentStatus... methods take a single device id plus a request id.
 */
public interface DeviceService {

	/**
	 * Get the device information for the dashboard.
	 */
	ResponseBody getDashboardDeviceInfo() throws SQLException;

	/**
	 * Get the device list matching the given filter.
	 * @param deviceFilter
	 */
	ResponseBody getAllDeviceList(DeviceFilter deviceFilter) throws SQLException;

	/**
	 * Delete the devices selected by the user.
	 * @param deviceIds
	 */
	ResponseBody deleteDevice(String deviceIds) throws SQLException, BasicException, ConfigException;
	
	/**
	 * Move devices to a target group.
	 * @param deviceIds
	 * @param deviceFilter
	 */
	ResponseBody moveDevice(String deviceIds, DeviceFilter deviceFilter) throws SQLException, BasicException, ConfigException;
	
	/**
	 * Approve the devices.
	 * @param deviceIds
	 * @param deviceApproveResource
	 */
	ResponseBody approveDevice(String deviceIds, DeviceApproveResource deviceApproveResource) throws SQLException, BasicException, ConfigException;
	
	/**
	 * @param deviceIds
	 */
	ResponseBody getGeneralInfo(String deviceIds);
	
	/**
	 * @param deviceIds
	 */
	ResponseBody getTimeInfo(String deviceIds);

	/**
	 * @param deviceIds
	 */
	ResponseBody getSetupInfo(String deviceIds);

	/**
	 * @param deviceIds
	 */
	ResponseBody getDisplayControlInfo(String deviceIds);

	/**
	 * @param deviceIds
	 */
	ResponseBody getSecurityControlInfo(String deviceIds);
	
	/**
	 * @param deviceIds
	 * @param deviceGeneralConfResource
	 */
	ResponseBody updateGeneralInfo(String deviceIds, DeviceGeneralConfResource deviceGeneralConfResource);
	
	/**
	 * @param deviceIds
	 * @param deviceGeneralConfResource
	 */
	ResponseBody updateGeneral(String deviceIds, DeviceGeneralConfResource deviceGeneralConfResource);
	
	/**
	 * Return the result of the general info set by the user.
	 * @param device_id
	 * @param request_id
	 */
	ResponseBody getUpdatedGeneralInfoResult(String device_id, String request_id);
	
	
	/**
	 * @param deviceIds
	 * @param deviceTimeconfResource
	 */
	ResponseBody updateTimeInfo(String deviceIds, DeviceTimeconfResource deviceTimeconfResource);
	
	/**
	 * Return the result of the time info set by the user.
	 * @param deviceId
	 * @param requestId
	 */
	ResponseBody getUpdatedTimeInfoResult(String deviceId, String requestId);
	
	
	/**
	 * @param deviceIds
	 * @param deviceSystemSetupConfResource
	 */
	ResponseBody updateSetupInfo(String deviceIds,
			DeviceSystemSetupConfResource deviceSystemSetupConfResource);	
	
	/**
	 * @param deviceId
	 * @param requestId
	 */
	ResponseBody getUpdatedSetupInfoResult(String deviceId, String requestId);	
		
	
	/**
	 * @param deviceIds
	 * @param deviceDisplayConfResource
	 */
	ResponseBody updateDisplayInfo(String deviceIds,
			DeviceDisplayConfResource deviceDisplayConfResource) throws Exception;
	
	/**
	 * @param deviceId
	 * @param requestId
	 */
	ResponseBody getUpdatedDisplayInfoResult(String deviceId, String requestId);	
	
	/**
	 * @param deviceIds
	 * @param deviceSecurityConfResource
	 */
	ResponseBody updateSecurityInfo(String deviceIds,
			DeviceSecurityConfResource deviceSecurityConfResource);
	
	/**
	 * @param deviceId
	 */
	ResponseBody getDevice(String deviceId);

	/**
	 * @param deviceId
	 * @param requestId
	 */
	ResponseBody getCurrentStatusTime(String deviceId, String requestId);

	/**
	 * @param deviceId
	 * @param requestId
	 */
	ResponseBody getCurrentStatusDisplay(String deviceId, String requestId);

	/**
	 * @param deviceId
	 * @param requestId
	 */
	ResponseBody getCurrentStatusSecurity(String deviceId, String requestId);

	/**
	 * Get a list of unapproved devices.
	 * @param params
	 */
	ResponseBody getUnapprovedDeviceList(DeviceFilter params);

	/**
	 * @param deviceId
	 * @param params
	 */
	ResponseBody getCabinetList(String deviceId, DeviceFilter params);

	/**
	 * @param deviceId
	 * @param ledCabinetResource
	 */
	ResponseBody updateCabinetInfo(String deviceId,
			DeviceLedCabinetResource ledCabinetResource);

	/**
	 * Get the VNC information of the remote management server.
	 * @param deviceId
	 * @param rmServerId
	 * @param request
	 */
	ResponseBody getRmServerVnc(String deviceId, String rmServerId, HttpServletRequest request) throws Exception;
	
	/**
	 * @param deviceIds
	 * @param file_name
	 * @param file
	 */
	Long uploadCustomizeFile(String deviceIds, String file_name, MultipartFile file) throws Exception;
	
	/**
	 * @param deviceIds
	 * @param mrxFileName
	 */
	void publishCustomizeFile(String deviceIds, String mrxFileName) throws Exception;
	
	/**
	 * Save an uploaded rm rule file.
	 * @param file rule file
	 */
	String saveRmRuleFile(MultipartFile file) throws Exception;
	
	/**
	 * Monitoring data for devices.
	 * @param deviceIds
	 * @param params
	 */
	ResponseBody getDeviceMonitoring(String[] deviceIds, Map <String,String> params) throws Exception;

	/**
	 * Errors of devices.
	 * @param deviceIds List of device ids
	 * @param type
	 * @param startIndex Start index for pagination
	 * @param pageSize Page size to show
	 * @return ResponseBody object
	 * @throws SQLException if a database access error occurs
	 */
	ResponseBody getError(String[] deviceIds, String type, Integer startIndex, Integer pageSize) throws SQLException;
	
	/**
	 * Assign tags to the device with the given id.
	 * @param deviceId Device id
	 * @param deviceTagAssignment Tags to assign to the device
	 * @return ResponseBody object
	 */
	ResponseBody assignTag(String deviceId, DeviceTagAssignment deviceTagAssignment) throws Exception;
}
