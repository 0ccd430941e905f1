/*
 * Maps an empty REST controller to /restapi/v2.0/dms for API version 2.0, with method validation
 * on; having no handler methods, it adds only its path mapping and its Swagger group.
 */
package com.samsung.magicinfo.restapi.schedule.controller;

import com.samsung.magicinfo.mvc.handler.ApiVersion;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Deprecated
@Api(value = "View Schedules Management System Rest api", description = "Operations pertaining to schedules in View Schedules Management System", tags = { "Schedule API Group" })
@RestController
@RequestMapping("/restapi/v2.0/dms")
@Validated
@ApiVersion(2.0)
public class V2ScheduleViewController {

}
