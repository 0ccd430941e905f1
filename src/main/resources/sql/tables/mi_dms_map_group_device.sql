-- The group of each device (one row per device).
CREATE TABLE mi_dms_map_group_device (
	group_id BIGINT NOT NULL,
	device_id VARCHAR(100) NOT NULL,
	PRIMARY KEY (device_id)
);
