package com.samsung.magicinfo.restapi.setting.model;

/**
 * Result type named by V2ExternalServerManagementService, an interface that nothing implements or
 * calls; no member of it is read.
 */
public class V2DatalinkServerTablesUpdate {
}
