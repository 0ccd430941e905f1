/*
 * Implements the notification settings calls through the NotificationInfo, UserInfo and
 * DeviceGroupInfo singletons, fetched on each call, so the class keeps no per-request state
 * besides its logger. Every public method requires the 'Server Setup Manage Authority' authority,
 * and all but getUsersForNotification also pass RestAPIAuthorityCheckUtil's USER check before
 * touching data. Reads join approved users with their stored notification rows, or filter
 * notification types by category. Writes turn the request models into maps or comma-joined ids,
 * hand them to the managers and return the request input unchanged, inside the class-level Spring
 * transaction.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.NotificationTypeEntity;
import com.samsung.magicinfo.framework.setup.entity.NotificationUserEntity;
import com.samsung.magicinfo.framework.setup.manager.NotificationInfo;
import com.samsung.magicinfo.framework.setup.manager.NotificationInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.V2SettingNotificationUpdateResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Function: SETTING / NOTIFICATION FUNCTIONS<br>
 */

@Service("V2SettingNotificationService")
@Transactional
public class V2SettingNotificationServiceImpl implements V2SettingNotificationService {
    protected Logger logger = LoggingManagerV2.getLogger(V2SettingNotificationServiceImpl.class);

    /**
     * Builds the user list for the organization, adds organization 0 users, and attaches each
     * stored notification type to its matching user.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
    public List<NotificationUserEntity> getUsersForNotification(Long organizationId) throws Exception {
    	
    	// Checked first because organizationId.longValue() below would otherwise throw a
    	// NullPointerException.
    	if(organizationId == null) {
    		throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "organizationId");
    	}
    	
        NotificationInfo notificationInfo = NotificationInfoImpl.getInstance();
        UserInfo userInfo = UserInfoImpl.getInstance();
        List<Map<String, Object>> userNotificationList = notificationInfo.getUserNotification(organizationId);
        List<Map> userList = userInfo.getAllApprovalUserByRootGroupId(organizationId, true);

        // Add super admin user (organization 0) to the non super admin user list
        if(organizationId.longValue() != 0L) {
            // Skipped when the organization already is 0, since the first query returned those
            // users and adding them again would list each one twice.
            userList.addAll(userInfo.getAllApprovalUserByRootGroupId(Long.valueOf(0L), true));
        }

        Gson gson = new Gson();
        // Round-trips the raw maps through Gson JSON to get typed entities; map keys must match
        // the entity's field names such as user_id, and keys with no matching field are dropped.
        List<NotificationUserEntity> users = gson.fromJson(
                gson.toJson(userList),
                new TypeToken<List<NotificationUserEntity>>(){}.getType()
        );

        // For each stored row, the notification type goes to the first user whose id matches; rows
        // for users not in the list are ignored.
        for(Map<String, Object> notification : userNotificationList)
        {
            String notiUserId = notification.get("user_id").toString();
            for(NotificationUserEntity user : users)
            {
                if(notiUserId.equals(user.getUser_id()))
                {
                    user.addNotifications(notification.get("notification_type").toString());
                    // Stops at the first match, so a user id present twice in the list gets the
                    // type only on its first copy.
                    break;
                }
            }
        }

        return users;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
    public List<V2SettingNotificationUpdateResource> setUserNotification(List<V2SettingNotificationUpdateResource> resources, Long organizationId) throws Exception {
    	
    	// The authority check runs before any conversion or write, so a rejected call stores
    	// nothing.
    	RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, organizationId);
    	
    	Gson gson = new Gson();
    	// Gson writes the resources as JSON and Jackson reads it back as a list of maps, so the
    	// keys passed to addUserNotification are the field names Gson serializes.
    	List<Map<String, Object>> dataList = new ObjectMapper().readValue(gson.toJson(resources), List.class);

        NotificationInfo notificationInfo = NotificationInfoImpl.getInstance();
        notificationInfo.addUserNotification(organizationId, dataList);

        // Returns the request list as given, not values re-read from storage.
        return resources;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
    public List<NotificationTypeEntity> getNotifications(String noti_category, Long organizationId) throws Exception {
        NotificationInfo notificationInfo = NotificationInfoImpl.getInstance();
    	RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER , organizationId);

        List<NotificationTypeEntity> notiList = new ArrayList<>();

        // noti_category must be non-null; "device-status" in any letter case becomes
        // "DEVICE_STATUS", so "Device-Status" and "DEVICE_STATUS" request the same category.
        if(noti_category.equalsIgnoreCase("device-status"))
        {
            noti_category = "DEVICE_STATUS";
        }

        // Upper-casing makes the checks below and the manager lookup case-insensitive, e.g. "etc"
        // becomes "ETC" and "all" becomes "ALL".
        noti_category = noti_category.toUpperCase();

        // organization 0: only content and playlist notifications of the ETC category
        if(organizationId.longValue() == 0L && noti_category.equalsIgnoreCase("ETC"))
        {
            List<NotificationTypeEntity> list = notificationInfo.getNotificationTypeByCategory("ETC");

            for(NotificationTypeEntity entity : list)
            {
                // Only the six content and playlist add, edit and delete types are kept; any other
                // ETC type falls to default and is dropped.
                switch (entity.getType()) {
                    case "ADD_CONTENT":
                    case "EDIT_CONTENT":
                    case "DELETE_CONTENT":
                    case "ADD_PLAYLIST":
                    case "EDIT_PLAYLIST":
                    case "DELETE_PLAYLIST":
                        notiList.add(entity);
                        break;
                    default:
                        break;
                }
            }
        }
        else if (noti_category.equalsIgnoreCase("ALL"))
        {
            // "ALL" returns device status types first, then ETC types, in that order.
            notiList.addAll(notificationInfo.getNotificationTypeByCategory("DEVICE_STATUS"));
            notiList.addAll(notificationInfo.getNotificationTypeByCategory("ETC"));
        }
        else
        {
            // Any other category is passed through upper-cased; what an unknown name yields
            // depends on getNotificationTypeByCategory.
            notiList.addAll(notificationInfo.getNotificationTypeByCategory(noti_category));
        }

        return notiList;
    }

    /**
     * Turns the mail option on for listed users and off for every other approved user in the
     * organization.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
    public String[] setMailNotification(String[] userIds, String notificationType, Long organizationId) throws Exception {
    	RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, organizationId);
    	UserInfo userInfo = UserInfoImpl.getInstance();
        List<Map> userList = userInfo.getAllApprovalUserByRootGroupId(organizationId, true);

        for(Map user : userList)
        {
            String userId = (String)user.get("user_id");

            // Membership uses String.equals, so ids must match exactly, including case.
            List<String> userIdList = Arrays.asList(userIds);

            // Example: userIds ["a","b"] with approved users a and c sets a to true and c to
            // false; "b" is not an approved user here, so nothing is written for it, but it is
            // still returned.
            if(userIdList.contains(userId))
            {
                userInfo.setEmailNotificationOption(organizationId, userId, notificationType, true);
            }
            else
            {
                userInfo.setEmailNotificationOption(organizationId, userId, notificationType, false);
            }
        }
        // Returns the input array unchanged, including ids that matched no user.
        return userIds;
    }

    /* set alarm device groups */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")	
	public V2CommonIds setAlarmDeviceGroups(Long organId, V2CommonIds resource) throws Exception{
		// Stores the given device group ids as the alarm groups of the organization's device
		// organization group.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, organId);

		DeviceGroupInfo deviceGroup = DeviceGroupInfoImpl.getInstance();
		// Resolves the device-side organization group for the user organization; its id and name
		// are the keys under which the alarm groups are stored.
		DeviceGroup deviceOrgan = deviceGroup.getDeviceOrgGroupByUserOrgId(organId);
		if (deviceOrgan == null){
		    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_DEVICE_GROUP_NOT_EXIST);
		}
			
		long deviceOrganizationId = deviceOrgan.getGroup_id();
		String orgName = deviceOrgan.getGroup_name();
		// Ids are joined with commas, e.g. [3, 7] becomes "3,7", and stored as one string.
		String groupIds = StringUtils.join(resource.getIds(), ",");		
        DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
        deviceGroupDao.addAlarmDeviceGroup(deviceOrganizationId, orgName, groupIds);	
		
    	// Returns the request resource as given.
    	return resource;
	}

}
