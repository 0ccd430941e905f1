/*
 * Declares the contract for handling devices that are waiting for approval: paging through them,
 * checking a group move, approving them, scanning child devices, replacing one device with
 * another, reading license usage and exporting lists. Every method declares throws Exception, so
 * callers must handle any failure an implementation raises.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.magicinfo.restapi.device.model.V2ChildDeviceScanInfo;
import com.samsung.magicinfo.restapi.device.model.V2DeviceApproval;
import com.samsung.magicinfo.restapi.device.model.V2DeviceApprovalResources;
import com.samsung.magicinfo.restapi.device.model.V2DeviceApproveResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReplacementInfo;
import com.samsung.magicinfo.restapi.device.model.V2DeviceResource;
import com.samsung.magicinfo.restapi.device.model.V2LicenseUsageResource;
import com.samsung.magicinfo.restapi.device.model.V2VwlLayoutResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public interface V2DeviceApprovalService {

	/**
	 * The page size and page number arrive as plain ints, and the result comes back wrapped in
	 * V2PageResource.
	 */
	V2PageResource<V2DeviceResource> getUnapprovedDevices(int limit, int page) throws Exception;
	
	V2DeviceApprovalResources getPossibilityOfGroupMovement(List<String> deviceIds, String groupId) throws Exception;
	
	V2DeviceApproveResource approveDevices(V2DeviceApproval approveDevices) throws Exception;
	
	V2ChildDeviceScanInfo scanChildDevices(String deviceId, int limit) throws Exception;
	
	/**
	 * A replacement returns a list of V2VwlLayoutResource items rather than a single status value.
	 */
	List<V2VwlLayoutResource> replaceDevice(String deviceId, String targetDeviceId, V2DeviceReplacementInfo replacementInfo) throws Exception;
	
	List<V2LicenseUsageResource> getLicenseUsage() throws Exception;
	
	/**
	 * The HTTP response is passed in and a ModelAndView is also returned, so an implementation may
	 * write the export through either path.
	 */
	ModelAndView exportUnapprovedDevice(String sessionId, String searchValue, String sortField, String sortOrder, HttpServletResponse response, String locale) throws Exception ;
	
	ModelAndView exportUnapprovedGroupDevice(HttpServletResponse response, String extraInfo) throws Exception;
}
