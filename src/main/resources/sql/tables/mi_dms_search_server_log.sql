-- Saved searches of the server log list (ServerLogSearch).
CREATE TABLE mi_dms_search_server_log (
	search_id BIGINT NOT NULL,
	creator_id VARCHAR(255),
	log_id BIGINT,
	event_type VARCHAR(255),
	event_time TIMESTAMP,
	device_id VARCHAR(255),
	user_id VARCHAR(255),
	is_share BOOLEAN DEFAULT FALSE,
	is_save BOOLEAN DEFAULT FALSE,
	event_start_time TIMESTAMP,
	event_end_time TIMESTAMP,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	device_name VARCHAR(255),
	PRIMARY KEY (search_id)
);
