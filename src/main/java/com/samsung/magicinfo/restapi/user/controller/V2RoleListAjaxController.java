/*
 * Declares a deprecated controller on the same /restapi/v2.0/ums base path as the other user
 * controllers. It maps no endpoints, so no request is routed to it.
 */
package com.samsung.magicinfo.restapi.user.controller;

import com.samsung.magicinfo.mvc.handler.ApiVersion;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Deprecated
@Api(value = "User Management System", description = "Operations pertaining to User in Statistics Management System", tags = "User API Group")
@RestController
@RequestMapping("/restapi/v2.0/ums")
@Validated
@ApiVersion(2.0)
public class V2RoleListAjaxController {
}
