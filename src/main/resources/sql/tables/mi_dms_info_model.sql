-- Device models (DeviceModel).
CREATE TABLE mi_dms_info_model (
	device_model_name VARCHAR(255) NOT NULL,
	device_model_code VARCHAR(100),
	device_model_type VARCHAR(100),
	vendor VARCHAR(255),
	creator_id VARCHAR(100),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (device_model_name)
);
