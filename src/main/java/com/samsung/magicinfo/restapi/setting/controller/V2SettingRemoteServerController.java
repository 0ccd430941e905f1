/*
 * Declares only the base path /restapi/v2.0/ems/remote-control-server and its Swagger grouping.
 * The class has no handler methods, so no request to that path is served here.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import com.samsung.magicinfo.mvc.handler.ApiVersion;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "RemoteControlServer API",
    description = "Operations pertaining to RemoteControl Server",
    tags = {"RemoteControl Server API Group"})
@Validated
@RestController
@RequestMapping ( value = "/restapi/v2.0/ems/remote-control-server" )
@ApiVersion(2.0)
public class V2SettingRemoteServerController {
}
