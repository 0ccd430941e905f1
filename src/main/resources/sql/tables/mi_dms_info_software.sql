-- Software and firmware packages registered for devices (Software).
CREATE TABLE mi_dms_info_software (
	software_id BIGINT NOT NULL,
	software_name VARCHAR(255),
	software_version VARCHAR(255),
	software_type VARCHAR(50),
	file_name VARCHAR(500),
	file_path VARCHAR(1000),
	file_size BIGINT,
	mime_type VARCHAR(255),
	is_auto_update BOOLEAN DEFAULT FALSE,
	device_model_name VARCHAR(255),
	device_type VARCHAR(50),
	upgrade_version VARCHAR(255),
	passphrase VARCHAR(255),
	transfer_mode VARCHAR(50),
	status VARCHAR(50),
	firmware_indicators VARCHAR(255),
	creator_id VARCHAR(100),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (software_id)
);
