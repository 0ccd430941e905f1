-- Device models a software package is for, and whether it updates them automatically (DeviceModelSoftwareMap).
CREATE TABLE mi_dms_map_model_software (
	device_model_name VARCHAR(255) NOT NULL,
	software_id BIGINT NOT NULL,
	software_type VARCHAR(50),
	is_auto_update BOOLEAN DEFAULT FALSE,
	PRIMARY KEY (device_model_name, software_id)
);
