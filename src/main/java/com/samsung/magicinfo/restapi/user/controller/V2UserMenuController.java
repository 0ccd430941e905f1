/*
 * Declares a deprecated REST controller for the user menu under /restapi/v2.0/ums/users, with
 * version 2.0 and Swagger tags. It has no handler methods, so the mapping prefix routes no
 * requests here.
 */
package com.samsung.magicinfo.restapi.user.controller;

import com.samsung.magicinfo.mvc.handler.ApiVersion;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Deprecated
@Api( value = "User Menu Management System", description = "Operations pertaining to User Menu in User Menu Management System", tags = {"User API Group"} )
@RestController
@RequestMapping( "/restapi/v2.0/ums/users" )
@Validated
@ApiVersion( 2.0 )
public class V2UserMenuController {

}
