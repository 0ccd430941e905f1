/*
 * Decides whether an open API service and method pair belongs to a fixed set of names by joining
 * them as "Service.method" and testing membership in a HashSet. The set is filled once by the
 * static initializer when the class is initialized, and nothing shown changes it afterward.
 * Matching is exact and case-sensitive.
 */
package com.samsung.magicinfo.openapi.custom.service;

import java.util.HashSet;
import java.util.Set;

public class OpenApiServiceMethodsToNullAuthorization {
	
	/**
	 * For example, ("DeviceService", "getDeviceList") becomes "DeviceService.getDeviceList" and
	 * returns true, while ("DeviceService", "getdevicelist") returns false. A null argument is
	 * joined as the text "null" and matches no entry.
	 */
	public static boolean shouldReturnNull(String serviceId, String serviceMethodId) {
		return SERVICES_WITH_NULL_AUTHORIZATION.contains(constructServiceAndMethodId(serviceId, serviceMethodId));
	}
	
	/**
	 * The dot is not escaped, so ("a.b", "c") and ("a", "b.c") both produce "a.b.c" and count as
	 * the same pair.
	 */
	private static String constructServiceAndMethodId(String serviceId, String serviceMethodId) {
		return serviceId + "." + serviceMethodId;
	}
	
	// Entries are "ServiceName.methodName"
	private static final Set<String> SERVICES_WITH_NULL_AUTHORIZATION = new HashSet<String>();
	
	static {		
		// Eight ContentService methods covering content, playlists and their groups.
		SERVICES_WITH_NULL_AUTHORIZATION.add("ContentService.getContentList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("ContentService.getContentGroupList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("ContentService.getUserList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("ContentService.getContentInfo");
		SERVICES_WITH_NULL_AUTHORIZATION.add("ContentService.getMediaTypeList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("ContentService.getPlaylistList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("ContentService.getPlaylistGroupList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("ContentService.getPlaylistInfo");
		
		// Three DeviceApproveService methods, of which approveDevice is the only one that is not a
		// getter.
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceApproveService.getNonApprovedDeviceList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceApproveService.getModelNameList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceApproveService.approveDevice");
		
		// Fifteen DeviceService methods, two of them setters: setDeviceDisplayInfo and
		// setMagicInfoServer.
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceService.getAlarmInfo");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceService.getAlarmList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceService.getDeviceBasicInfo");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceService.getDeviceDisplayInfo");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceService.getDeviceList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceService.getDeviceSystemInfo");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceService.getDeviceTimeInfo");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceService.getFaultInfo");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceService.getFaultList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceService.getGroupList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceService.getMagicInfoServer");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceService.getRemoteJobList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceService.setDeviceDisplayInfo");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceService.setMagicInfoServer");
		SERVICES_WITH_NULL_AUTHORIZATION.add("DeviceService.getDeviceVncInfo");
		
		// Single-entry services: EtcService here and PremiumDeviceService below.
		SERVICES_WITH_NULL_AUTHORIZATION.add("EtcService.getNoticeList");
		
		SERVICES_WITH_NULL_AUTHORIZATION.add("PremiumDeviceService.getRemoteJobList");
		
		// PremiumScheduleService and VwlScheduleService both list modifyProgramGroup,
		// modifyProgramGroupName and modifyProgramWithBasicInformation, and each needs its own
		// entry because the service name is part of the key.
		SERVICES_WITH_NULL_AUTHORIZATION.add("PremiumScheduleService.modifyProgramGroup");
		SERVICES_WITH_NULL_AUTHORIZATION.add("PremiumScheduleService.modifyProgramGroupName");
		SERVICES_WITH_NULL_AUTHORIZATION.add("PremiumScheduleService.modifyProgramWithBasicInformation");
		
		// For the same reason, ScheduleService.getProgramList does not cover
		// VwlScheduleService.getProgramList below.
		SERVICES_WITH_NULL_AUTHORIZATION.add("ScheduleService.getProgramList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("ScheduleService.getGroupList");
		
		// Both the getter and the setter for the monitoring interval are listed.
		SERVICES_WITH_NULL_AUTHORIZATION.add("SettingService.getMonitoringInterval");
		SERVICES_WITH_NULL_AUTHORIZATION.add("SettingService.setMonitoringInterval");
		
		// Eleven VwlScheduleService methods, mixing reads with add, modify and delete operations.
		SERVICES_WITH_NULL_AUTHORIZATION.add("VwlScheduleService.getProgramList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("VwlScheduleService.getProgramGroupList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("VwlScheduleService.getMessageGroupList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("VwlScheduleService.getMessageList");
		SERVICES_WITH_NULL_AUTHORIZATION.add("VwlScheduleService.addProgramWithFrameAndHWControlAndContent");
		SERVICES_WITH_NULL_AUTHORIZATION.add("VwlScheduleService.modifyProgramGroup");
		SERVICES_WITH_NULL_AUTHORIZATION.add("VwlScheduleService.modifyProgramGroupName");
		SERVICES_WITH_NULL_AUTHORIZATION.add("VwlScheduleService.modifyProgramWithFrameAndHWControlAndContent");
		SERVICES_WITH_NULL_AUTHORIZATION.add("VwlScheduleService.modifyProgramWithBasicInformation");
		SERVICES_WITH_NULL_AUTHORIZATION.add("VwlScheduleService.deleteProgramGroup");
		SERVICES_WITH_NULL_AUTHORIZATION.add("VwlScheduleService.getProgramIdByProgramName");
		
	}
}
