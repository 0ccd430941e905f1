-- External power units of an LED box device (DeviceSboxResource).
CREATE TABLE mi_dms_info_external_power (
	device_id VARCHAR(100) NOT NULL,
	external_power_model_name VARCHAR(255),
	external_power_status VARCHAR(255),
	external_power_index BIGINT,
	external_power_total_number BIGINT,
	last_scanned_time TIMESTAMP
);
