-- The code a device authenticates with (DeviceCode).
CREATE TABLE mi_dms_info_device_code (
	device_id VARCHAR(100) NOT NULL,
	unique_code VARCHAR(500),
	is_valid BOOLEAN DEFAULT TRUE,
	hash_algo VARCHAR(50),
	PRIMARY KEY (device_id)
);
