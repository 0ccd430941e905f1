/*
 * Declares PIIDataMigrator and PIIDataRollBack, each allowed to throw Exception.
 */
package com.samsung.magicinfo.restapi.user.service;

public interface V2PIIMigrationService {
	void PIIDataMigrator() throws Exception;
	
	void PIIDataRollBack() throws Exception;
}
