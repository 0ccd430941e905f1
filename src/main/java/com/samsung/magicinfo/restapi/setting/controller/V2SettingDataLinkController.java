/*
 * Registers a versioned REST controller under the datalink path that receives a V2DatalinkService
 * and a V2OrganizationService by injection but declares no request handler methods, so it maps no
 * endpoints.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.setting.service.V2DatalinkService;
import com.samsung.magicinfo.restapi.user.service.V2OrganizationService;

import io.swagger.annotations.Api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Setting Management System", description = "Datalink controller", tags = {"Setting API Group"})
@RestController
@RequestMapping(path = "/restapi/v2.0/ems/datalink")
@Validated
@ApiVersion(2.0)
public class V2SettingDataLinkController {
	
	// Set by Spring field injection when the bean is created.
	@Autowired
	private V2DatalinkService v2DatalinkService;
	// Injected the same way as the datalink service.
	@Autowired
	private V2OrganizationService v2OrganizationService;
}
