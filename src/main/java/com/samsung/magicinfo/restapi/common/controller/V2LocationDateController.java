/*
 * Serves a GET endpoint that returns a JSON map of dates for a country code taken from the URL
 * path. The controller checks the code itself and answers a blank one with status 400 and an empty
 * body. Otherwise it passes the code to the injected location service and wraps the returned map
 * with the shared success-body builder under status 200. Its only state is the service reference.
 */
package com.samsung.magicinfo.restapi.common.controller;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.service.V2LocationService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/restapi/v2.0/location-dates")
@Api(value = "Location Date API", description = "API for retrieving dates based on location/country")
@Validated
@ApiVersion(2.0)
public class V2LocationDateController {

    @Autowired
    private V2LocationService v2LocationService;

    @GetMapping(value = "/countries/{countryCode}", produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiOperation(value = "Get dates for a specific country", notes = "Retrieves dates from file system for the given country code")
    public ResponseEntity<ResponseBody<Map<String, Object>>> getDatesByCountry(
            @NotNull @NotEmpty @PathVariable(value = "countryCode", required = true) String countryCode) {
        
        // A missing path segment never reaches this method, because the route needs it. This check
        // catches a whitespace-only code such as "  ", which passes @NotEmpty since its length is
        // above zero, and answers 400 with a null body without calling the service.
        if (countryCode == null || countryCode.trim().isEmpty()) {
            ResponseBody<Map<String, Object>> bodyWithEmpty = null;
            return new ResponseEntity<>(bodyWithEmpty, HttpStatus.BAD_REQUEST);
        }
        
        // The code is passed untrimmed, so any leading or trailing spaces reach the service
        // unchanged.
        Map<String, Object> data = v2LocationService.getDatesByCountry(countryCode);
        ResponseBody<Map<String, Object>> body = RestAPIUtil.successResponseBodyBuilder(data);
        return new ResponseEntity<>(body, HttpStatus.OK);
    }
}
