/*
 * Manages notification settings for one organization under
 * /restapi/v2.0/ems/settings/notifications. It lists the users who can receive notifications and
 * the notification types in a category. It also saves per-user settings, the mail recipients for a
 * notification type and the device groups tied to email alarms. Each of the five handlers takes
 * the organization id from the path, passes its path and body values to
 * V2SettingNotificationService unchanged, and wraps the returned data in a success ResponseBody
 * with HTTP 200.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.setup.entity.NotificationTypeEntity;
import com.samsung.magicinfo.framework.setup.entity.NotificationUserEntity;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.setting.model.V2SettingNotificationUpdateResource;
import com.samsung.magicinfo.restapi.setting.service.V2SettingNotificationService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Setting Basic Management System",
    description = "Operations pertaining to Setting Basic in Setting Basic Management System",
    tags = {"Setting API Group"})
@Validated
@RestController
@RequestMapping ( value = "/restapi/v2.0/ems/settings/notifications" )
@ApiVersion(2.0)
public class V2SettingNotificationController {
	
	
	@Autowired
	private V2SettingNotificationService v2SettingNotificationService;
	
	//log4j2
	private final Logger logger = LoggingManagerV2.getLogger(getClass());
	
	

	// GET /users/{orgId} also fits the /{orgId}/{category} pattern, with "users" as orgId. Spring
	// prefers the pattern with a literal segment, so this handler wins.
	@ApiOperation(value = "Get user list for notification", 
			notes = "Get user list for notification",
			authorizations = {@Authorization(value = "api_key") }
	)
	@ApiImplicitParams({
		@ApiImplicitParam(name = "orgId", value = "Organization Id value.", required = true, dataType = "long", example = "0"),
	})
    @GetMapping(value = "/users/{orgId}" 
            , produces = MediaType.APPLICATION_JSON_VALUE
     )
    public ResponseEntity<ResponseBody<List<NotificationUserEntity>>> getUsersForNotification( 		
            @PathVariable(value="orgId", required = true ) Long orgId
    ) throws Exception{
        
    	
        // The whole list is returned with no paging, so its size depends entirely on the
        // organization.
        List<NotificationUserEntity> list = v2SettingNotificationService.getUsersForNotification(orgId);
        
        ResponseBody<List<NotificationUserEntity>> responseBody = 
        		RestAPIUtil.successResponseBodyBuilder(list);
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }
    
    // Path variables are bound by name, so declaring category before orgId in the signature, the
    // opposite of the URL order, has no effect. The allowableValues are Swagger documentation and
    // are not checked here.
    @ApiOperation(
            value = "Get notifications",
            notes = "Get available notifications",
            authorizations = {@Authorization(value = "api_key")}
    )
    @ApiImplicitParams({
        @ApiImplicitParam(name = "orgId", value = "Organization Id", required = true, dataType = "long"),
        @ApiImplicitParam(name = "category", value = "Options for getting notifications.", allowableValues = "device-status, etc",required = true, dataType = "string")
    })
    @GetMapping(value = "/{orgId}/{category}" 
        , produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<ResponseBody<List<NotificationTypeEntity>>> getNotifications(
    	@PathVariable(value="category", required = true ) String category,
    	@PathVariable(value="orgId", required = true ) Long orgId
    ) throws Exception{
    	
        // The arguments are passed as (category, orgId), the same order as the signature.
        List<NotificationTypeEntity> result = v2SettingNotificationService.getNotifications(category, orgId);
        
        ResponseBody<List<NotificationTypeEntity>> responseBody = 
        		RestAPIUtil.successResponseBodyBuilder(result); 
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK); 
    }
    
	// The body is a JSON array of per-user settings applied within the orgId from the path.
	@ApiOperation(
            value = "Set notifications for each user",
            notes = "set notifications for each user",
            authorizations = {@Authorization(value = "api_key")}
    )
    @ApiImplicitParams({
         @ApiImplicitParam(name = "orgId", value = "OrgId to be entered", required = true, dataType = "String", example = ""),        
     })
    @PutMapping(value = "/{orgId}", produces = MediaType.APPLICATION_JSON_VALUE )
    public ResponseEntity<ResponseBody<List<V2SettingNotificationUpdateResource>>> setUserNotification(       
         @Valid @RequestBody List<V2SettingNotificationUpdateResource> resources,
		@PathVariable(value="orgId", required = true ) Long orgId
    ) throws Exception {
    	
    	// The response carries the list the service returns, not the request body.
    	List<V2SettingNotificationUpdateResource> updates = v2SettingNotificationService.setUserNotification(resources, orgId);
    	
        ResponseBody<List<V2SettingNotificationUpdateResource>> responseBody = 
        		RestAPIUtil.successResponseBodyBuilder(updates); 
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK); 
    }
	
	// The body is a bare JSON array of user ids, taken without @Valid, and notificationType is
	// free text from the path.
	@ApiOperation(
            value = "Set email notifications for each user",
            notes = "set email notifications for each user",
            authorizations = {@Authorization(value = "api_key")}
    )
    @PutMapping(value = "/external-server/{orgId}/{notificationType}", produces = MediaType.APPLICATION_JSON_VALUE )
    public ResponseEntity<ResponseBody<String[]>> setMailNotification(       
		@RequestBody String[] userIds,
		@PathVariable(value="orgId", required = true ) Long orgId, 
		@PathVariable(value="notificationType", required = true ) String notificationType
    ) throws Exception {
    	
    	// The service receives (userIds, notificationType, orgId), an order that differs from the
    	// parameter list above.
    	String[] updates = v2SettingNotificationService.setMailNotification(userIds, notificationType, orgId);
    	
        ResponseBody<String[]> responseBody = 
        		RestAPIUtil.successResponseBodyBuilder(updates); 
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK); 
    }
	
	// Segment counts keep this apart from the other PUT mappings: /{orgId} has one segment and
	// /external-server/{orgId}/{notificationType} has three.
	@ApiOperation(
            value = "Set device groups for email notifications",
            notes = "Set device groups for email notifications",
            authorizations = {@Authorization(value = "api_key")}
    )
    @PutMapping(value = "/{orgId}/device-groups", produces = MediaType.APPLICATION_JSON_VALUE )
    public ResponseEntity<ResponseBody<V2CommonIds>> setAlarmDeviceGroups(
    		@PathVariable(value="orgId", required = true ) Long orgId,
    		@RequestBody V2CommonIds groupIds
    ) throws Exception {
    	
    	// The group ids arrive wrapped in V2CommonIds, and the V2CommonIds returned by the service
    	// is what the client sees.
    	V2CommonIds updates = v2SettingNotificationService.setAlarmDeviceGroups(orgId, groupIds);
    	
        ResponseBody<V2CommonIds> responseBody = 
        		RestAPIUtil.successResponseBodyBuilder(updates); 
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK); 
    }
}
