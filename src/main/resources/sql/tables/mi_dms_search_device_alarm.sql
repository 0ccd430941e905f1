-- Saved searches of the device alarm list (DeviceAlarmSearch).
CREATE TABLE mi_dms_search_device_alarm (
	search_id BIGINT NOT NULL,
	creator_id VARCHAR(255),
	device_id VARCHAR(255),
	device_name VARCHAR(255),
	device_model_name VARCHAR(255),
	event_name VARCHAR(255),
	alarm_type VARCHAR(255),
	event_start_date TIMESTAMP,
	event_end_date TIMESTAMP,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	is_share BOOLEAN DEFAULT FALSE,
	is_save BOOLEAN DEFAULT FALSE,
	PRIMARY KEY (search_id)
);
