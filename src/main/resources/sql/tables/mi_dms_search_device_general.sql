-- Saved searches of the device list list (DeviceGeneralSearch).
CREATE TABLE mi_dms_search_device_general (
	search_id BIGINT NOT NULL,
	creator_id VARCHAR(255),
	device_id VARCHAR(255),
	device_name VARCHAR(255),
	group_id BIGINT,
	group_name VARCHAR(255),
	ip_address VARCHAR(255),
	device_model_name VARCHAR(255),
	firmware_version VARCHAR(255),
	os_image_version VARCHAR(255),
	application_version VARCHAR(255),
	location VARCHAR(255),
	approval_date TIMESTAMP,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	is_share BOOLEAN DEFAULT FALSE,
	is_save BOOLEAN DEFAULT FALSE,
	approval_start_date TIMESTAMP,
	approval_end_date TIMESTAMP,
	PRIMARY KEY (search_id)
);
