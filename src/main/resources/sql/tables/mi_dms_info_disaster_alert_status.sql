-- Disaster alerts sent to devices and what each device did with it (DisasterAlertStatusEntity).
CREATE TABLE mi_dms_info_disaster_alert_status (
	alert_id VARCHAR(255) NOT NULL,
	device_id VARCHAR(100) NOT NULL,
	file_name VARCHAR(255),
	play_end_time VARCHAR(255),
	status VARCHAR(255),
	mo_value TEXT,
	update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (alert_id, device_id)
);
