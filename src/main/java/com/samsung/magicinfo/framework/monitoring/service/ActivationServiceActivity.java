/*
 * Handles a device's activation event by checking the activation code it reports and, when the
 * device is not yet approved, approving it into a "basic" child group of the organization tied to
 * that code. The device id, event path and event id come from the incoming result set. The code
 * must be present, must not be one that isNewActivationCode flags, and must not be past its expiry
 * date. Replies are NOTIFY messages with RESULT SUCCESS or FAIL, built by RMQLInstanceCreator and
 * turned into a response by the web-service RMQL driver. An exception in the main block leads to a
 * second block that rebuilds a FAIL reply, and only a failure there is thrown as a
 * ServiceException.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.common.constants.GroupConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.ActivationEntity;
import com.samsung.magicinfo.framework.setup.manager.ActivationInfo;
import com.samsung.magicinfo.framework.setup.manager.ActivationInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLDriverUtil;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class ActivationServiceActivity extends ServiceOpActivity {
	
	Logger logger = LoggingManagerV2.getLogger(ActivationServiceActivity.class);

	public Object process(HashMap params) throws ServiceException {
		ResultSet rs = null;
		try{
			// If the map has no ResultSet under "resultset", rs stays null, both blocks fail and
			// the method ends in a ServiceException.
			rs = (ResultSet)params.get("resultset");
			String deviceId = rs.getAttribute("DEVICE_ID");
			String eventPath = rs.getAttribute("MO_EVENT");
			String eventID= rs.getAttribute("EVENT_ID");
			
			// These ServiceExceptions are caught by the outer catch below, so a missing attribute
			// produces a FAIL reply instead of propagating.
			if(deviceId == null)
				throw new ServiceException("No device_sn found");
			if(eventPath == null)
				throw new ServiceException("No mo_event found");
			if(eventID == null)
				throw new ServiceException("No event_id found");

			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
			Device device = deviceDao.getDevice(deviceId);
			
			logger.error("[Activation Code start] deviceId " + deviceId);
			
			// Only the ACTIVATION event path for a known device runs the checks. Any other event
			// path, or an unknown device id, skips to the SUCCESS reply at the end.
			if(device != null && eventPath != null && eventPath.equals(".MO.MONITORING_INFO.ACTIVATION"))
			{
				// A missing or empty activation code is answered with FAIL at once.
				if(rs.getString(".MO.MONITORING_INFO.ACTIVATION.ACTIVATION_CODE") == null || rs.getString(".MO.MONITORING_INFO.ACTIVATION.ACTIVATION_CODE").equals(""))
				{
					logger.error("No activation code found");
					RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
					rmql.addParam("RESULT", "FAIL");
					
					RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
					return driver.createAppBOForResponse(rmql);
				}
				else
				{
					String activation_code = rs.getString(".MO.MONITORING_INFO.ACTIVATION.ACTIVATION_CODE");
					logger.error("[FET Activation Code] activation_code value " + activation_code);
					ActivationInfo acDao = ActivationInfoImpl.getInstance();
					
					// When isNewActivationCode returns true the reply is FAIL; only codes for
					// which it returns false reach the expiry check.
					if(acDao.isNewActivationCode(activation_code))
					{
						logger.error("[Activation Code] this is not saved AC " + activation_code);
						RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
						rmql.addParam("RESULT", "FAIL");
						
						RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
						return driver.createAppBOForResponse(rmql);
					}
					else
					{
						logger.error("[Activation Code] this is saved AC " + activation_code);
						ActivationEntity aEntity = acDao.getActivationInfo(activation_code);
						
						// A negative comparison means the expiry time lies before now. For
						// example, expiry 10:00 and current time 10:05 give comp < 0 and a FAIL
						// reply, while an expiry equal to the current instant gives 0 and passes.
						int comp = aEntity.getExpired_date().compareTo(new Timestamp(System.currentTimeMillis()));
						
						if(comp < 0){
							logger.error("[Activation Code] this is expired AC " + activation_code);
							logger.error("expired time : " + aEntity.getExpired_date().toLocaleString());
							logger.error("curr time : " + new Timestamp(System.currentTimeMillis()).toLocaleString());
							RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
							rmql.addParam("RESULT", "FAIL");
							
							RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
							return driver.createAppBOForResponse(rmql);
						}
						
						// Any exception thrown while approving is caught below and answered with
						// FAIL directly, without reaching the outer fallback.
						try {
							if (deviceId == null) {
								logger.error("[Activation Code - approving] Null device ID");	
							} else {
								Device targetDev = deviceDao.getDevice(deviceId);
								// For an unknown or already approved device nothing is changed,
								// and control falls through to the SUCCESS reply.
								if (targetDev == null) {
									logger.error("[Activation Code - approving] No device in DB : " + deviceId);
								} else if(targetDev.getIs_approved()) {
									logger.error("[Activation Code - approving] Already approved device : " + deviceId);
								} else {
									// The organization is resolved in three steps: the code's
									// organ id gives a user group name, and that name gives the
									// device organization group id.
									Long userOrgGrpId = aEntity.getOrgan_id();
									logger.error("[Activation Code] userOrgGrpId "+userOrgGrpId);
									UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
									DeviceGroupInfo dgInfo = DeviceGroupInfoImpl.getInstance();
									String orgName = userGroupInfo.getGroupNameByGroupId(userOrgGrpId);
									if(orgName == null) {
										logger.error("[Activation Code - approving] invalid orgName. userOrgGrpId : "+userOrgGrpId);
									}
									logger.error("[Activation Code] orgName "+orgName);
									
									Long devOrgGrpId = dgInfo.getOrganGroupIdByName(orgName);
									if (devOrgGrpId == null) {
										logger.error("[Activation Code - approving] invalid devOrgGrpId. orgName : "+orgName);
									}
									logger.error("[Activation Code] devOrgGrpId "+devOrgGrpId);
									
									List <DeviceGroup> childGrps = dgInfo.getChildGroupList(devOrgGrpId.intValue(),true);
									Long basicDevGrpId = null;
									// The loop does not stop at a match, so if several child
									// groups are described as "basic" (in any case), the last one
									// wins.
									for (DeviceGroup devGrp : childGrps) {
										logger.error("[Activation Code] devGrp.getGroup_name() "+devGrp.getGroup_name());
										logger.error("[Activation Code] devGrp.getGroup_id() "+devGrp.getGroup_id());
										
										if (devGrp.getDescription().equalsIgnoreCase("basic")) {
											basicDevGrpId = devGrp.getGroup_id();
											logger.error("[Activation Code] basic group found ");
										}
									}
									// No group is marked "basic": mark the first child group as the basic one
									if (basicDevGrpId == null) {
										logger.error("[Activation Code] No basic group found ");
										// With no child groups, get(0) throws, and the catch below
										// turns that into a FAIL reply.
										DeviceGroup targetDevGrp = childGrps.get(0);
										basicDevGrpId = targetDevGrp.getGroup_id();
										logger.error("[Activation Code] basicDevGrpId "+basicDevGrpId);
										targetDevGrp.setDescription("basic");
										// Storing the new description lets later activations for
										// this organization find the same basic group in the loop
										// above.
										dgInfo.setGroup(targetDevGrp);
									}
									
									if(orgName.length() > 60) {
										logger.error("[Activation Code] too long orgName "+orgName);
										// A name longer than 60 characters is cut to its first 59;
										// a 75-character name keeps characters 0 to 58.
										orgName = orgName.substring(0, 59);
										logger.error("[Activation Code] change orgName to " + orgName);
									}
									String autoDevNamePrefix = orgName;
									logger.error("[Activation Code] autoDevNamePrefix " + autoDevNamePrefix);
									
									DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
									Map param = new HashMap();
									param.put("device_name",autoDevNamePrefix);
									param.put("device_id",deviceId);
									param.put("device_type",device.getDevice_type());
									param.put("group_id",basicDevGrpId);
									param.put("current_group_id",GroupConstants.NON_APPROVAL_GROUP_ID);
									param.put("device_model_name",null);
									param.put("location","");
									param.put("is_approved",true);
									param.put("calDate","");
									param.put("orgGroupId",devOrgGrpId);						
									
									// The sequence number returned here becomes part of the
									// generated device name.
									int seq = deviceInfo.setApprovalWithSeq(param);
									// %04d pads the sequence to four digits. Prefix "Retail", seq
									// 7 and device id "ab-12" give "Retail_0007_ab-12", and a
									// sequence above 9999 keeps all its digits.
									String autoDevName = autoDevNamePrefix + "_" + String.format("%04d",seq) + "_" + deviceId;
									logger.error("[Activation Code] autoDevName "+autoDevName);

									DeviceUtils.approveDevice("", basicDevGrpId, autoDevName, "", deviceId,null, "sessionId", "admin", "", "", "activationService");
									
									DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
									// Refreshes the cached device groups after the approval and
									// any group description change.
									groupDao.updateCacheDeviceGroup();
								}
							}
						} catch (Exception e) {
							logger.error("Error in auto-approving logic", e);
							RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
							rmql.addParam("RESULT", "FAIL");
							
							RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
							return driver.createAppBOForResponse(rmql);								
						}
					}
				}					
			}
			
			// Reached after a successful approval, after a skipped approval for an unknown or
			// already approved device, and for non-activation events.
			logger.error("[Activation Code] This AC is available AC ");
			RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
			rmql.addParam("RESULT", "SUCCESS");
			
			RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
			return driver.createAppBOForResponse(rmql);
			
		}catch (Exception e) {
			logger.error("[Activation Code] Exception",e);
		}

		// This fallback looks the device up again from the result set and sends FAIL. An error
		// here is wrapped in a ServiceException, which is the only way this method throws.
		try{
			String deviceId = rs.getAttribute("DEVICE_ID");
			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
			Device device = deviceDao.getDevice(deviceId);
			RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
			rmql.addParam("RESULT", "FAIL");
			
			RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
			return driver.createAppBOForResponse(rmql);
		}catch(Exception ee) {
			throw new ServiceException(ee);
		}
	}
}
