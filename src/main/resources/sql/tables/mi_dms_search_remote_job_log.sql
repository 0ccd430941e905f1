-- Saved searches of the remote job log list (RemoteJobLogSearch).
CREATE TABLE mi_dms_search_remote_job_log (
	search_id BIGINT NOT NULL,
	creator_id VARCHAR(255),
	job_id BIGINT,
	job_name VARCHAR(255),
	device_id VARCHAR(255),
	device_name VARCHAR(255),
	result BOOLEAN,
	exe_date TIMESTAMP,
	job_type VARCHAR(255),
	is_share BOOLEAN DEFAULT FALSE,
	is_save BOOLEAN DEFAULT FALSE,
	exe_start_date TIMESTAMP,
	exe_end_date TIMESTAMP,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (search_id)
);
