/*
 * Exposes two POST endpoints that start PII data migration and its rollback through
 * V2PIIMigrationService. Both return void, so a normal run answers 200 with an empty body, and any
 * exception from the service propagates.
 */
package com.samsung.magicinfo.restapi.user.controller;

import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.user.service.V2PIIMigrationService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/restapi/v2.0/ums")
@Validated
@ApiVersion(2.0)
public class V2PIIMigrationController {

    @Autowired
    private V2PIIMigrationService v2PIIMigrationService;
    
    /**
     * Migrates user data holding PII.
     * @throws Exception 
     */
    @PostMapping(value = "/pii/migrate", produces = MediaType.APPLICATION_JSON_VALUE)
    public void migrateUser() throws Exception {
        // The whole migration runs within this request, and the endpoint replies only after the
        // service call returns.
        v2PIIMigrationService.PIIDataMigrator();
    }

    /**
     * Restores the data changed by the PII migration.
     * @throws Exception 
     */
    @PostMapping(value = "/pii/rollback", produces = MediaType.APPLICATION_JSON_VALUE)
    public void rollBackUser() throws Exception {
        v2PIIMigrationService.PIIDataRollBack();
    }
    
}
