/*
 * Declares a deprecated, empty REST controller for menu schedules at /restapi/v2.0/dms, tagged
 * "Schedule API Group", which defines no endpoints.
 */
package com.samsung.magicinfo.restapi.schedule.controller;

import com.samsung.magicinfo.mvc.handler.ApiVersion;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class body is empty, so the mapping, validation and version annotations below apply to no
 * handlers.
 */
@Deprecated
@Api(value = "Menu Schedules Management System Rest api", description = "Operations pertaining to schedules in Menu Schedules Management System", tags = { "Schedule API Group" })
@RestController
@RequestMapping(value = { "/restapi/v2.0/dms" })
@Validated
@ApiVersion(2.0)
public class V2ScheduleMenuController {
}
