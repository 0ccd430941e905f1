-- Saved searches of the device fault list (DeviceFaultSearch).
CREATE TABLE mi_dms_search_device_fault (
	search_id BIGINT NOT NULL,
	creator_id VARCHAR(255),
	device_id VARCHAR(255),
	device_name VARCHAR(255),
	device_model_name VARCHAR(255),
	event_name VARCHAR(255),
	alarm_type VARCHAR(255),
	as_state VARCHAR(255),
	receiptor_id VARCHAR(255),
	processor_id VARCHAR(255),
	event_start_date TIMESTAMP,
	event_end_date TIMESTAMP,
	receipt_start_date TIMESTAMP,
	receipt_end_date TIMESTAMP,
	process_start_date TIMESTAMP,
	process_end_date TIMESTAMP,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	is_share BOOLEAN DEFAULT FALSE,
	is_save BOOLEAN DEFAULT FALSE,
	PRIMARY KEY (search_id)
);
