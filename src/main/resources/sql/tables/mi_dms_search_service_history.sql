-- Saved searches of the service history list (ServiceHistorySearch).
CREATE TABLE mi_dms_search_service_history (
	search_id BIGINT NOT NULL,
	creator_id VARCHAR(255),
	tid BIGINT,
	svc_name VARCHAR(255),
	svc_status VARCHAR(255),
	device_id VARCHAR(255),
	device_name VARCHAR(255),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	is_share BOOLEAN DEFAULT FALSE,
	is_save BOOLEAN DEFAULT FALSE,
	start_start_time TIMESTAMP,
	start_end_time TIMESTAMP,
	finish_start_time TIMESTAMP,
	finish_end_time TIMESTAMP,
	PRIMARY KEY (search_id)
);
