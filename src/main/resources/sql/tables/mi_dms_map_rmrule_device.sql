-- The remote management rule deployed to each device.
CREATE TABLE mi_dms_map_rmrule_device (
	device_id VARCHAR(100) NOT NULL,
	rmrule_id BIGINT NOT NULL,
	PRIMARY KEY (device_id)
);
