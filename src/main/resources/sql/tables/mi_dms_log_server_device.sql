-- Events the server logged about devices (ServerLogEntity).
CREATE TABLE mi_dms_log_server_device (
	log_id BIGINT NOT NULL,
	event_type VARCHAR(100),
	event_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	device_id VARCHAR(100),
	device_name VARCHAR(255),
	user_id VARCHAR(100),
	PRIMARY KEY (log_id)
);
