/*
 * Registers a versioned REST controller under the external-servers settings path that holds an
 * injected V2RmServerAjaxService and a logger but declares no request handler methods, so it maps
 * no endpoints of its own.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.setting.service.V2RmServerAjaxService;

import io.swagger.annotations.Api;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Setting Management System", description = "Operations pertaining to Setting in Setting Management System", tags = {"Setting API Group"})
@RestController
@RequestMapping(path = "/restapi/v2.0/ems/settings/external-servers")
@Validated
@ApiVersion(2.0)
public class V2RmServerAjaxController {
	// Set by Spring field injection when the controller bean is created.
	@Autowired
	private V2RmServerAjaxService v2RmServerAjaxService;

	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());
}
