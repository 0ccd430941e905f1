/*
 * Serves the signed-in user's own account under /restapi/v2.0/ems/settings/my-account: reading and
 * updating profile data, checking the current password and withdrawing the account. Each handler
 * delegates to V2SettingMyAccountService and wraps its result in a success ResponseBody via
 * RestAPIUtil with HTTP 200. No handler takes a user id, so which account is read or changed is
 * decided outside this class. Only the withdraw endpoint reads the login id here, through
 * SecurityUtils.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.setting.model.V2SettingMyAccountResource;
import com.samsung.magicinfo.restapi.setting.service.V2SettingMyAccountService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.sql.SQLException;

import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Validated
@Api(value = "Setting Management System",
    description = "Operations pertaining to Setting in Setting Management System",
    tags = {"Setting API Group"})
@RestController
@RequestMapping ( value = "/restapi/v2.0/ems/settings" )
@ApiVersion(2.0)
public class V2SettingMyAccountController {

	@Autowired
	private V2SettingMyAccountService v2SettingMyAccountService;
	
	//log4j2
	private final Logger logger = LoggingManagerV2.getLogger(getClass());
		
	

    @ApiOperation(
            value = "Get my Information",
            notes = "View on initial page of My account in settings."
                    ,
            authorizations = {@Authorization(value = "api_key")}
    )
    @GetMapping(value = "/my-account", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2SettingMyAccountResource>> getMyInformation() throws Exception {
        
        // There are no parameters; the service alone decides whose data is returned.
        V2SettingMyAccountResource resource = v2SettingMyAccountService.getMyInformation();
        
        ResponseBody<V2SettingMyAccountResource> responseBody = RestAPIUtil
                .successResponseBodyBuilder(resource);
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }
    
    @ApiOperation(
            value = "Update user information",
            notes = "Update my information",
            authorizations = {@Authorization(value = "api_key")}
    )
    @PutMapping(value = "/my-account", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2SettingMyAccountResource>> updateMyInformation (
            @Valid @RequestBody V2SettingMyAccountResource resource,
            BindingResult result)
        throws Exception {
        
        // Because a BindingResult directly follows the @Valid body, Spring passes validation
        // errors in here instead of throwing. Only the first field error's message becomes the
        // IllegalArgumentException, so one problem is reported even when several fields fail.
        if (result.hasErrors()) {
            throw new IllegalArgumentException(result.getFieldError().getDefaultMessage());
        }
        
        // This runs only for a body that passed validation. The response echoes the resource the
        // service returns, not the request body.
        V2SettingMyAccountResource updated = v2SettingMyAccountService.updateMyInformation(resource);
        
        ResponseBody<V2SettingMyAccountResource> responseBody = RestAPIUtil
                .successResponseBodyBuilder(updated);
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    // The password travels as a query parameter of a GET request. Whatever Boolean the service
    // returns is wrapped with HTTP 200, so a false result comes back in the body rather than as an
    // error status.
    @ApiOperation(value = "Check my edit password",
            notes = "Check password and check user information data when password is entered in edit",
            authorizations = {@Authorization(value = "api_key") }
            )
    @GetMapping(value = "/my-account/current-password-check", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "password", value = "password", required = true, dataType = "String")
    })
    public ResponseEntity<ResponseBody<Boolean>> settingUserCheckPassword(
            @RequestParam(value = "password", required = true) String password) throws Exception {
        
        Boolean check = v2SettingMyAccountService.checkPassword(password);
        
        ResponseBody<Boolean> responseBody = RestAPIUtil
                .successResponseBodyBuilder(check);
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    @ApiOperation(value = "Query member withdraw", 
            notes = "Inquire the withdrawn member.",
            authorizations = {@Authorization(value = "api_key") }
            )
    @PostMapping(value = "/my-account/withdraw", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<String>> withdrawMyAccount() 
            throws SQLException, Exception {
        
        // The withdrawal runs first, and the response is then filled with the login id read from
        // SecurityUtils. The client therefore gets back the id of the account it just withdrew.
        v2SettingMyAccountService.withdrawMyAccount();
        
        ResponseBody<String> responseBody = 
                RestAPIUtil.successResponseBodyBuilder(SecurityUtils.getLoginUserId());
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }
}
