/*
 * Key string used as the config entry and the migration thread type.
 */
package com.samsung.magicinfo.framework.migration.constants;

public class MigrationConstants {
	public static final String DATABASE_MIGRATION_DATALINK_VER1 = "database.migration.datalink.ver1";
}
