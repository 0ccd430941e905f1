-- Device groups a preset is given to (one preset per group).
CREATE TABLE mi_dms_map_preconfig_group (
	device_group_id BIGINT NOT NULL,
	preconfig_id VARCHAR(100) NOT NULL,
	PRIMARY KEY (device_group_id)
);
