-- Saved searches of the device log list (DeviceLogSearch).
CREATE TABLE mi_dms_search_device_log (
	search_id BIGINT NOT NULL,
	creator_id VARCHAR(255),
	log_id BIGINT,
	event_type VARCHAR(255),
	event_time TIMESTAMP,
	device_id VARCHAR(255),
	device_name VARCHAR(255),
	user_id VARCHAR(255),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	is_share BOOLEAN DEFAULT FALSE,
	is_save BOOLEAN DEFAULT FALSE,
	event_start_time TIMESTAMP,
	event_end_time TIMESTAMP,
	PRIMARY KEY (search_id)
);
