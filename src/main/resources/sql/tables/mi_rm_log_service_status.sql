CREATE TABLE mi_rm_log_service_status (
	tid BIGINT PRIMARY KEY,
	svc_type VARCHAR(100),
	svc_name VARCHAR(200),
	start_time TIMESTAMP,
	finish_time TIMESTAMP,
	user_id VARCHAR(100),
	device_id VARCHAR(250),
	contents_seq BIGINT,
	software_seq BIGINT,
	svc_status VARCHAR(20),
	error TEXT
);
