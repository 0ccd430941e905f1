-- The rank of each device type and type version: a group's priority is the lowest rank of its devices,
-- and a schedule made for a type fits a group whose priority is not below the type's rank.
CREATE TABLE mi_dms_info_device_type_priority (
	device_type VARCHAR(50) NOT NULL,
	device_type_version REAL NOT NULL,
	priority BIGINT NOT NULL,
	PRIMARY KEY (device_type, device_type_version)
);
